/*
 * Builds a crash handler that logs the throwable, appends its text to a file on external storage,
 * prints the trace and then passes the crash on to the previous default handler.
 */
package com.zenrimex.secd;

import android.content.Context;
import android.os.Environment;

import com.zenrimex.secd.log.Logger;

import java.io.File;
import java.io.FileWriter;

public class CrashHandler {

	public static final String TAG = CrashHandler.class.getSimpleName();

	public static Thread.UncaughtExceptionHandler getUncaughtExceptionHandler(final Context context) {
		// Read at build time, before the caller installs the result, so the chain still reaches
		// the old handler.
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		return new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				Logger.logInfo(TAG,
						"崩溃*************CrashHandler****************toString: "
								+ e.toString());
				try {
					File file = new File(Environment
							.getExternalStorageDirectory().getPath()
							+ "/ejy_error.txt");
					// Append mode, so each crash adds to the file.
					FileWriter fw = new FileWriter(file, true);
					fw.write(e.toString());
					fw.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				Logger.logInfo(TAG,
						"崩溃*************CrashHandler****************getMessage: "
								+ e.getMessage());
				e.printStackTrace();
				if (previous != null) {
					previous.uncaughtException(thread, e);
				}
			}
		};
	}

}
