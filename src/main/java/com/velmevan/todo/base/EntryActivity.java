/*
 * Splash screen that decides where the app starts. onCreate shows a plain view with the splash
 * background and starts a SplashTask thread, which caches the launcher icon as a PNG file and then
 * calls openNextScreen. That method picks the guide, the main screen or login and finishes this
 * activity.
 */
package com.velmevan.todo.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.common.lib.util.IoUtils;
import com.common.lib.util.MediaScanUtil;
import com.velmevan.todo.AppConfig;
import com.velmevan.todo.R;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.mine.LoginActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class EntryActivity extends BaseActivity {
    /**
     * 2. 把应用程序图标缓存到文件。
     */
    @SuppressLint("NewApi")
    final void cacheLauncherIcon() {
        // The path is stored in AppConfig on every run, even when the file already exists and the
        // method returns early.
        AppConfig.launcherPath = getCacheDir() + "/lancher.png";

        File itemCache = new File(AppConfig.launcherPath);
        if (itemCache.exists()) {
            return;
        }

        Bitmap image;
        // On API 16 and later the icon is requested at xxhdpi density whatever the device; older
        // versions get the device's own density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Drawable drawable = getResources().getDrawableForDensity(R.drawable.ic_launcher, DisplayMetrics.DENSITY_XXHIGH);
            image = MediaScanUtil.drawableToBitmap(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.ic_launcher);
            image = MediaScanUtil.drawableToBitmap(drawable);
        }

        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(
                    new FileOutputStream(AppConfig.launcherPath));

            // PNG is lossless, so the quality value 100 has no effect; any failure is swallowed
            // and the stream is still closed in finally.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * 3. 打开下一屏。
     */
    final void openNextScreen() {
        Intent intent;
        // isGuideShown returns true once the guide has been shown, so a false result here sends a
        // new user to the guide.
        if (!GuideActivity.isGuideShown(this)) {
            intent = new Intent(this, GuideActivity.class);
        } else if (TodoTimesApplication.getInstance().isLoggedIn()) {
            intent = new Intent(this, MainActivity.class);
            TodoTimesApplication.getInstance().restoreLogin();
        } else {
            intent = new Intent(this, LoginActivity.class);
        }

        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View layout = new View(this);
        layout.setBackgroundResource(R.drawable.bg_splash);
        setContentView(layout);

        new Thread(new SplashTask(this)).start();
    }
}
