/*
 * Keeps one bitmap as a PNG file in the app's files directory. saveBitmap writes a temporary file
 * and renames it into place, and loadBitmap decodes the file back.
 */
package com.zenrimex.secd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 启动页广告图的单张缓存，存于应用私有目录，新图覆盖旧图
 */
public class DrawableCache {

	private static final String FILE_NAME = "drawable_cache.png";

	public static synchronized void saveBitmap(Context context, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		File file = new File(context.getFilesDir(), FILE_NAME);
		File tmp = new File(context.getFilesDir(), FILE_NAME + ".tmp");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(tmp);
			boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			out = null;
			// A failed compress or a failed rename discards the temporary file and leaves the
			// previous image in place.
			if (!written || !tmp.renameTo(file)) {
				tmp.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
			tmp.delete();
		} finally {
			// The stream is still open here only when an exception came before the explicit close.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * 没有缓存时返回 null
	 */
	public static synchronized Bitmap loadBitmap(Context context) {
		File file = new File(context.getFilesDir(), FILE_NAME);
		if (!file.isFile()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}
}
