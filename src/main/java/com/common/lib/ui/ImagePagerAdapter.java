/*
 * Pager adapter with one PhotoView per URL in the activity's list. Each page is built on demand,
 * loaded through ImageLoader, added to the container and returned as its own key, so
 * isViewFromObject is a plain identity check and destroyItem just removes the view. A tap outside
 * the photo closes the browser, and a tap on the photo steps through the zoom levels.
 */
package com.common.lib.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.image.ImageLoader;
import uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener;
import uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener;
import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter implements OnViewTapListener, OnPhotoTapListener {
	final BaseImageBrowseActivity activity;
	/**
	 * Shared by every page: once any page has been zoomed to medium, a later tap below medium
	 * scale closes the browser instead of zooming.
	 */
	private boolean mediumZoomed = false;

	ImagePagerAdapter(BaseImageBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	public View createPage(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(container.getContext());
		photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// position indexes imageUrls directly; the pager only asks for positions below getCount,
		// so it stays in range.
		ImageLoader.displayImage(activity.imageUrls.get(position), photoView);
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		photoView.setOnViewTapListener(this);
		photoView.setOnPhotoTapListener(this);
		return photoView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return activity.imageUrls == null ? 0 : activity.imageUrls.size();
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.finish();
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		try {
			PhotoView photoView = (PhotoView) view;
			float scale = photoView.getScale();
			// Zoom cycle, for example with scales min 1, medium 1.75, max 3: a tap at 1 goes to
			// 1.75, the next to 3, the next back to 1, and the next finishes the activity because
			// mediumZoomed is already set.
			if (scale < photoView.getMediumScale()) {
				if (mediumZoomed) {
					activity.finish();
				} else {
					photoView.setScale(photoView.getMediumScale(), true);
					mediumZoomed = true;
				}
			} else if (scale >= photoView.getMediumScale() && scale < photoView.getMaximumScale()) {
				photoView.setScale(photoView.getMaximumScale(), true);
			} else {
				photoView.setScale(photoView.getMinimumScale(), true);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
