// Stand-in for the Baidu location SDK (not served by any registry), a device: no positioning; once
// started it reports the position set here to its listeners on the main thread: one fix, or one every
// scan span when the span is 1000 ms or more (the SDK's rule), until stop().
// The position is a setting: setPosition(...), or the system properties stub.location.lat /
// stub.location.lng; the default is in Futian, Shenzhen (bd09ll), among the server
// replacement's seed sellers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static double latitude = Double.parseDouble(System.getProperty("stub.location.lat", "22.5431"));
    private static double longitude = Double.parseDouble(System.getProperty("stub.location.lng", "114.0579"));
    private static String[] address = {"中国", "广东省", "深圳市", "福田区", "福华三路"};

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = new BDLocation(latitude, longitude, address[0], address[1], address[2],
                    address[3], address[4]);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Where the device is: bd09ll degrees and its address, country to street. */
    public static void setPosition(double lat, double lng, String country, String province, String city,
            String district, String street) {
        latitude = lat;
        longitude = lng;
        address = new String[] {country, province, city, district, street};
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
