/*
 * Copies one regular file to a destination path, creating missing parent folders and streaming the
 * bytes in 1 KB chunks; it returns true only when the whole copy finishes.
 */
package com.common.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {
	
	/**
	 * 复制文件到指定路径
	 * 
	 * @param source
	 *            源文件对象
	 * @param destPath
	 *            目标文件路径
	 * @return boolean
	 */
	public static boolean copyFile(File source, String destPath) {
		boolean flag = false;
		// A null, missing or directory source, or a null or empty destination, skips the copy and
		// returns false.
		if (source != null && source.exists() && source.isFile()
				&& destPath != null && destPath.length() != 0) {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				// 생성파일
				File df = new File(destPath);
				File dir = df.getParentFile();
				// 생성폴다
				if (!dir.exists()) {
					dir.mkdirs();
				}
				fis = new FileInputStream(source);
				fos = new FileOutputStream(destPath);
				// Each read fills at most 1024 bytes, and only the count actually read is written,
				// so the last partial chunk is copied exactly.
				byte[] buf = new byte[1024];
				int i = 0;
				while ((i = fis.read(buf)) != -1) {
					fos.write(buf, 0, i);
				}
				fis.close();
				fos.close();
				// This is set only after both streams close, so a failure in any read, write or
				// close leaves the result false.
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				IoUtils.closeQuietly(fis);
				IoUtils.closeQuietly(fos);
			}
		}
		return flag;
	}
}
