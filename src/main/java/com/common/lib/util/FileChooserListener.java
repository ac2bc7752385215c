/*
 * Lets a web chrome client ask its host to open a file picker, handing over the callback for the
 * chosen Uri.
 */
package com.common.lib.util;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 网页选择文件事件
 */
public interface FileChooserListener {
	public void openChooser(final ValueCallback<Uri> filePathCallback);
}
