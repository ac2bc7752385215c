/*
 * Fades an image view in over 2000 ms the first time each URI finishes loading with a bitmap. The
 * URI list is static and synchronized, so every instance and thread shares it for the life of the
 * process.
 */
package com.common.lib.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInLoadingListener extends SimpleImageLoadingListener {

    static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && !loadedUris.contains(imageUri)) {
            FadeInBitmapDisplayer.animate(view, 2000);
            loadedUris.add(imageUri);
        }
    }
}
