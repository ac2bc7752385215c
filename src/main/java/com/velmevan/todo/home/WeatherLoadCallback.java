/*
 * Shows today's weather from a loaded WeatherInfo; null data and failures change nothing.
 */
package com.velmevan.todo.home;

import com.common.lib.net.ResultListener;
import com.common.lib.net.ApiResult;
import com.velmevan.todo.bean.WeatherInfo;

/**
 * 天气加载成功回调
 */
class WeatherLoadCallback implements ResultListener<WeatherInfo> {
    final CalendarHomeFragment owner;

    WeatherLoadCallback(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onSuccess(ApiResult<WeatherInfo> result) {
        // 显示天气
        if (result.getData() != null) {
            // Only getToday() is passed on to showWeather.
            owner.showWeather(result.getData().getToday());
        }
    }

    @Override
    public void onFailure(ApiResult<WeatherInfo> result) {
    }
}
