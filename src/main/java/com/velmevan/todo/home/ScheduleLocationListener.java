/*
 * Receives Baidu location fixes for CalendarHomeFragment, keeping the latest one and asking for
 * the weather there.
 */
package com.velmevan.todo.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听器：每次定位结果都记下位置并刷新首页天气。
 */
class ScheduleLocationListener implements BDLocationListener {
    final CalendarHomeFragment owner;

    ScheduleLocationListener(CalendarHomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix leaves lastLocation at the previous one and requests nothing.
        if (location == null) {
            return;
        }
        owner.lastLocation = location;
        owner.requestWeather(location);
    }
}
