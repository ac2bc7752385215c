package com.common.lib.task;

import android.os.AsyncTask;

import com.common.lib.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saves the image at a URL (http or file) to a path, telling the listener how it goes.
 */
public class ImageSaveTask extends AsyncTask<Void, Integer, Boolean> {
	private final String imageUrl;
	private final String savedPath;
	private final ImageSaveListener listener;

	public ImageSaveTask(String imageUrl, String savedPath, ImageSaveListener listener) {
		this.imageUrl = imageUrl;
		this.savedPath = savedPath;
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onStart();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		InputStream in = null;
		OutputStream out = null;
		try {
			URLConnection connection = new URL(imageUrl).openConnection();
			int length = connection.getContentLength();
			in = connection.getInputStream();
			File file = new File(savedPath);
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int done = 0;
			int n;
			while ((n = in.read(buf)) != -1 && !isCancelled()) {
				out.write(buf, 0, n);
				done += n;
				if (length > 0) {
					publishProgress(done * 100 / length);
				}
			}
			return !isCancelled();
		} catch (IOException e) {
			return false;
		} finally {
			IoUtils.closeQuietly(in);
			IoUtils.closeQuietly(out);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		listener.onProgress(values[0]);
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		if (saved) {
			listener.onSuccess();
		} else {
			listener.onFailure();
		}
	}

	@Override
	protected void onCancelled() {
		listener.onCancel();
	}
}
