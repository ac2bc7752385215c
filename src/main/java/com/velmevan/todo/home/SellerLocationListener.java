package com.velmevan.todo.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.velmevan.todo.bean.Address;

/**
 * 商家首页定位监听器：记下经纬度和地址，再加载附近的商家。
 */
class SellerLocationListener implements BDLocationListener {
    final HomeFragment owner;

    SellerLocationListener(HomeFragment homeFragment) {
        owner = homeFragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix leaves the stored position unchanged and triggers no index load.
        if (location == null) {
            return;
        }
        owner.latitude = location.getLatitude();
        owner.longitude = location.getLongitude();

        Address address = new Address();
        address.setCompany_country(location.getCountry());
        address.setCompany_province(location.getProvince());
        address.setCompany_city(location.getCity());
        address.setCompany_district(location.getDistrict());
        address.setCompany_street(location.getStreet());
        // The address holds latitude and longitude as strings, while owner keeps them as doubles.
        address.setLatitude(String.valueOf(location.getLatitude()));
        address.setLongitude(String.valueOf(location.getLongitude()));
        owner.address = address;

        // The index loads only after a location arrives, so position and address are already set.
        owner.loadIndex();
    }
}
