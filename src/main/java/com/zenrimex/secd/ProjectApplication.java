/*
 * Process-wide setup. Before onCreate runs, attachBaseContext initialises Sophix. onCreate then
 * configures the image loader, listens for the expired-login broadcast, installs the crash handler
 * and asks Sophix for a new patch. A worker HandlerThread and a main Handler, made when the class
 * loads, let any code post work to either thread.
 */
package com.zenrimex.secd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import java.io.IOException;

public class ProjectApplication extends MultiDexApplication {

	public static final String TAG = ProjectApplication.class.getSimpleName();

	/**
	 * 工作线程
	 */
	protected static HandlerThread workerThread = new HandlerThread("workerThread");

	/**
	 * 工作线程 Handler
	 */
	protected static Handler workerHandler;

	/**
	 * 主线程 Handler
	 */
	protected static Handler mainHandler;

	static {
		// The thread must be started first, because getLooper returns null for a thread that is
		// not alive.
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
		// A no-argument Handler binds to the loading thread's looper, which is the main one when
		// the class loads during app creation.
		mainHandler = new Handler();

	}

	/**
	 * 往 Worker thread 发送一个 Runnable
	 *
	 * @param r Runnable to post
	 */
	public static void postToWorker(Runnable r) {
		workerHandler.post(r);
	}

	/**
	 * 往 Main thread 发送一个 Runnable
	 *
	 * @param r Runnable to post
	 */
	public static void postToMain(Runnable r) {
		mainHandler.post(r);
	}

	/**
	 * Post a runnable to Main thread with a delay
	 *
	 * @param r      Runnable to post
	 * @param millis the delay
	 */
	public static void postToMainDelayed(Runnable r, long millis) {
		mainHandler.postDelayed(r, millis);
	}


	/**
	 * Shared options for round images: disk cache only, RGB_565 to halve bitmap memory, and a
	 * 360-pixel corner radius, which fully rounds images up to 720 pixels across.
	 */
	public static DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.mipmap.default_error)
			.showImageOnFail(R.mipmap.default_error).cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.resetViewBeforeLoading(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new RoundedBitmapDisplayer(360)).build();

	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Shows the expired-login toast only for the action registered in onCreate.
			if ("login.by.orther.client".equals(intent
					.getAction())) {
				Toast.makeText(context, "登录失效，请重新登录", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// A setup IOException is only printed, and startup goes on.
		try {
			initImageLoader(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("login.by.orther.client");
		registerReceiver(loginReceiver, filter);
		// CrashHandler reads the current default handler during this call and chains to it.
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler
				.getUncaughtExceptionHandler(this));

		// Depends on the initialize call in attachBaseContext, which Android runs before onCreate.
		SophixManager.getInstance().queryAndLoadNewPatch();
	}

	private void initImageLoader(Context context) throws IOException {
		// Defaults for display calls without their own options: the same placeholder for loading,
		// empty and failed images, and a 100 ms fade-in.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.default_error).cacheOnDisk(true)
				.showImageForEmptyUri(R.mipmap.default_error)
				.showImageOnFail(R.mipmap.default_error).cacheInMemory(false).bitmapConfig(Bitmap.Config.RGB_565)
				.resetViewBeforeLoading(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.displayer(new FadeInBitmapDisplayer(100)).build();

		HashCodeFileNameGenerator fileNameGenerator = new HashCodeFileNameGenerator();
		// Capped at 20 * 1024 * 1024 = 20,971,520 bytes. The same name generator goes to the
		// config, so both agree on file names.
		LruDiskCache diskCache = new LruDiskCache(context.getFilesDir(),
				fileNameGenerator, 20 * 1024 * 1024);
		// LIFO loads the newest queued image first, ten threads work in parallel, and memory keeps
		// only one size per image.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).diskCache(diskCache)
				.defaultDisplayImageOptions(options).threadPoolSize(10)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(fileNameGenerator)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		ImageLoader.getInstance().init(config);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Sophix is set up here so patching is ready before onCreate; its load listener ignores
		// every result.
		SophixManager.getInstance().setContext(this).setAppVersion("2.1.3")
				.setAesKey(null).setEnableDebug(false)
				.setPatchLoadStatusStub(new PatchLoadStatusListener()
				{
					@Override
					public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion)
					{
					}
				})
				.initialize();
	}
}
