/*
 * Static front end to the image loader. init stores the loader, the default options and one
 * fade-in listener, and every display method passes that listener on. init must run before any
 * display call, because each call reads these static fields. The rounded variants build fresh
 * options on each call: they cache in memory and on disk, honour EXIF, stretch to the view, and
 * show one stub drawable while loading, for an empty URI and on failure.
 */
package com.common.lib.image;

import android.widget.ImageView;

import com.velmevan.todo.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoader { //封装简化调用

	private static com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private static DisplayImageOptions defaultOptions;
	private static ImageLoadingListener loadingListener;

	public static void init(com.nostra13.universalimageloader.core.ImageLoader imageLoader, DisplayImageOptions defaultOptions) {
		ImageLoader.imageLoader = imageLoader;
		ImageLoader.defaultOptions = defaultOptions;
		loadingListener = new FadeInLoadingListener();
	}
	
	public static void displayImage(String imageUrl, ImageView imageView) {
		imageLoader.displayImage(imageUrl, imageView, defaultOptions,loadingListener);
	}
	
	public static void displayRounded(String imageUrl, ImageView imageView, int radius) {
		displayRoundedWithStub(imageUrl, imageView, radius, R.drawable.ic_stub);
	}

	public static void displayRoundedWithStub(String imageUrl, ImageView imageView, int radius,int loadingStub) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(loadingStub)
        .showImageForEmptyUri(loadingStub)
        .showImageOnFail(loadingStub)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(radius))
        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
        .build();
		displayWithOptions(imageUrl,imageView,options);
	}
	
	public static void displayWithOptions(String imageUrl, ImageView imageView,DisplayImageOptions options) {
		imageLoader.displayImage(imageUrl, imageView, options, loadingListener);
	}
	
	public static void displayCircle(String imageUrl,ImageView imageView){
		// The radius is half the layout-params width, so a width of 120 gives radius 60. The
		// layout params must already be set, because they are read here.
		displayRounded(imageUrl, imageView, imageView.getLayoutParams().width / 2);
	}
	
}
