/*
 * Stores string values as one UTF-8 file per key under an ACache folder in the app's cache
 * directory, and getInstance hands out one shared object per folder path. put writes the value to
 * a temporary file and then renames it onto the key's file, and get reads the whole file back.
 * Both methods are synchronized on the instance, so calls through the shared object do not
 * interleave. fileOf turns each key into a file name, so the same key reaches the same file.
 */
package com.zenrimex.secd.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 字符串文件缓存：每个键一个文件（键的 MD5 为文件名），位于应用的 cache 目录，重启后仍在
 */
public class ACache {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * Keyed by the folder's absolute path and guarded by the synchronized getInstance.
	 */
	private static final Map<String, ACache> instances = new HashMap<>();

	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	public static synchronized ACache getInstance(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		ACache cache = instances.get(dir.getAbsolutePath());
		if (cache == null) {
			cache = new ACache(dir);
			instances.put(dir.getAbsolutePath(), cache);
		}
		return cache;
	}

	/**
	 * 先写临时文件再改名，读者看不到写了一半的内容
	 */
	public synchronized void put(String key, String value) {
		if (key == null || value == null) {
			return;
		}
		// The folder is created on the first write; if it is missing and cannot be created, the
		// value is dropped without notice.
		if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
			return;
		}
		File file = fileOf(key);
		File tmp = new File(cacheDir, file.getName() + ".tmp");
		OutputStream out = null;
		try {
			out = new FileOutputStream(tmp);
			out.write(value.getBytes(UTF_8));
			// Closed explicitly before the rename so the bytes are written out; out is then nulled
			// so the finally block does not close it a second time.
			out.close();
			out = null;
			// If the rename fails, the temporary file is removed and any earlier value for the key
			// stays readable.
			if (!tmp.renameTo(file)) {
				tmp.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
			tmp.delete();
		} finally {
			closeQuietly(out);
		}
	}

	/**
	 * 未缓存时返回 null
	 */
	public synchronized String get(String key) {
		if (key == null) {
			return null;
		}
		File file = fileOf(key);
		if (!file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, read);
			}
			// An empty file yields an empty string, while a missing file yields null.
			return new String(bytes.toByteArray(), UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	private File fileOf(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
			// BigInteger with signum 1 treats the digest as non-negative, and %032x restores the
			// leading zeros it drops, so a digest whose first byte is 0x0a still gives a
			// 32-character name starting with "0a".
			return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
		} catch (NoSuchAlgorithmException e) {
			// The fallback name comes from String.hashCode, which can be negative and can be the
			// same for two different keys.
			return new File(cacheDir, String.valueOf(key.hashCode()));
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignored) {
			}
		}
	}
}
