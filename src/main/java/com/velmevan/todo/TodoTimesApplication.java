package com.velmevan.todo;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.common.lib.image.CloseConnectionImageDownloader;
import com.common.lib.image.ExifImageDecoder;
import com.common.lib.image.ImageLoader;
import com.common.lib.util.NetworkObserver;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.net.NetworkReceiver;
import com.velmevan.todo.net.UserApi;
import com.velmevan.todo.session.PrefsUtils;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application: holds the logged-in user (kept in the preferences across starts) and the
 * network state.
 */
public class TodoTimesApplication extends Application {
    private static TodoTimesApplication instance;

    private User currentUser;
    private NetworkObserver networkMonitor;

    public static TodoTimesApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        initImageLoader();

        networkMonitor = new NetworkObserver();
        networkMonitor.onNetworkChanged(this);
        registerReceiver(new NetworkReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_stub)
                .showImageOnFail(R.drawable.ic_stub)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .imageDownloader(new CloseConnectionImageDownloader(this))
                .imageDecoder(new ExifImageDecoder(false))
                .defaultDisplayImageOptions(options)
                .build();
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        loader.init(config);
        ImageLoader.init(loader, options);
    }

    public NetworkObserver getNetworkMonitor() {
        return networkMonitor;
    }

    /**
     * The logged-in user, set by login or restoreLogin.
     */
    public User getCurrentUser() {
        return currentUser;
    }

    /**
     * A user saved by an earlier login is still there.
     */
    public boolean isLoggedIn() {
        return PrefsUtils.getUser(this) != null;
    }

    /**
     * Takes the user saved by an earlier login as the current one.
     */
    public void restoreLogin() {
        currentUser = PrefsUtils.getUser(this);
    }

    /**
     * Logs in with the user's cellphone and (encoded) password; on success keeps the user and
     * opens the main screen.
     */
    public void login(Activity activity, User user) {
        JSONObject request = new JSONObject();
        try {
            request.put("member_name", user.getCellphone()); // the API's name for the phone (UserApi.loginByPassword, register)
            request.put("password", user.getPassword());
            request.put("mobile_sn", PushAgent.getInstance(activity).getRegistrationId());
            request.put("login_type", "1");
            // a WeChat login names the WeChat user instead (wxapi.WXEntryActivity)
            request.put("wechat_openid", user.getWechat_openid());
            request.put("wechat_name", user.getWechat_name());
            request.put("header_pic", user.getHeader_pic());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new UserApi(activity).login(request, new LoginResultListener(this, activity));
    }

    /**
     * Keeps the logged-in user (with its session id) across starts.
     */
    final void onLoggedIn(User user) {
        PrefsUtils.saveUser(this, user);
        currentUser = user;
    }
}
