/*
 * A web chrome client that sends every file chooser request to a FileChooserListener. Each
 * overload passes on only the result callback and drops the accept type and capture hints.
 */
package com.common.lib.util;

import android.net.Uri;
import android.support.annotation.Keep;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

@Keep
public class GetFileWebChromeClient extends WebChromeClient {

	private FileChooserListener mListener;

	public GetFileWebChromeClient(FileChooserListener listener){
		// Refusing null here means the three overloads can call the listener without checking it.
		if(listener == null){
			throw new IllegalArgumentException();
		}
		this.mListener = listener;
	}

	public void openFileChooser(ValueCallback<Uri> filePathCallback) {
		mListener.openChooser(filePathCallback);
	}

	public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
		mListener.openChooser(filePathCallback);
	}

	public void openFileChooser(final ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
		mListener.openChooser(filePathCallback);
	}

}
