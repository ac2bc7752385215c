package com.velmevan.todo.home;

import com.common.lib.request.RequestCallback;
import com.common.lib.request.Result;
import com.velmevan.todo.bean.WeatherInfo;

/**
 * 天气加载成功回调
 */
class WeatherLoadCallback implements RequestCallback<WeatherInfo> {
    /**
     * Shows today's weather when data is present.
     */
    final HomeFragment2 owner;

    WeatherLoadCallback(HomeFragment2 homefragment) {
        owner = homefragment;
    }

    @Override
    public void onSuccess(Result<WeatherInfo> result) {
        // 显示天气
        if (result.getData() != null) {
            // Failures and empty data leave the weather as it was.
            owner.showWeather(result.getData().getToday());
        }
    }

    @Override
    public void onFailure(Result<WeatherInfo> weatherinfoProvider) {
    }
}
