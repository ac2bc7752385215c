/*
 * Image downloader that asks servers to close the connection after each image on Android 14
 * through 17, and otherwise behaves like the base downloader.
 */
package com.common.lib.image;

import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class CloseConnectionImageDownloader extends BaseImageDownloader {

    public CloseConnectionImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {

        // The base class builds the connection, and the header is added before it is returned, so
        // it goes out with the request.
        HttpURLConnection conn = super.createConnection(url, extra);

        // API 14-17 上关闭 keep-alive
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)) {
            conn.setRequestProperty("Connection", "close");
        }

        return conn;
    }
}
