/*
 * Application subclass that, on start, checks the SD card, initializes xUtils and sets up
 * Universal Image Loader; it also serves as a process-wide holder reached through getInstance().
 * It lazily opens an area database, which it first copies from a raw resource onto the SD card. It
 * keeps shared state for other screens: a one-entry extras map, a download flag, an order id and a
 * pay type that is mirrored into SharedPreferences. getInstance() returns null until onCreate has
 * run, so all static access depends on that call.
 */
package org.xutils.core.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.xutils.DbManager;
import org.xutils.R;
import org.xutils.core.config.Constants;
import org.xutils.core.module.debug.Debug;
import org.xutils.core.module.utils.FileUtil;
import org.xutils.x;

public class MainApplication extends Application {

	private boolean isDownload = false;

	@Override
	public void onCreate() {
		super.onCreate();
		Debug.error("application init SDCard");
		// The instance is set before the init steps run, because initXUtils reads it back through
		// getInstance().
		instance = this;
		initSDCard();
		Debug.error("application init XUtils(");
		initXUtils();
		Debug.error("application init ImageLoader");
		initImageLoader();
		Debug.error("application init ImageLoader finish");
	}

	private void initXUtils() {
		x.Ext.setDebug(false);
		x.Ext.init(MainApplication.getInstance());
	}

	private static MainApplication instance;

	public static MainApplication getInstance() {
		return instance;
	}

	/**
	 * Only warns the user and never stops startup; the free-space threshold of 40 is compared with
	 * whatever unit FileUtil.getFreeSpaceOnSD reports.
	 */
	protected void initSDCard() {
		if (!FileUtil.isSDCardEnable()) {
			Toast.makeText(getApplicationContext(), "sd卡不可用，请检查设置！",
					Toast.LENGTH_SHORT).show();
		} else if (FileUtil.getFreeSpaceOnSD() < 40) {
			Toast.makeText(getApplicationContext(), "sd卡内存不足，快去清理一下吧！",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The disk cache lives under Constants.SDCARD_CACHE_PATH, so this step depends on initSDCard's
	 * directory being usable, though it does not check it.
	 */
	private void initImageLoader() {
		File cacheDir = FileUtil.createDir(Constants.SDCARD_CACHE_PATH);
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.image_default)
				.showImageOnFail(R.drawable.image_load_fail)
				.showImageOnLoading(R.drawable.image_default)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(800))
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();

		// The thread priority is NORM_PRIORITY - 2, which is 5 - 2 = 3. LIFO loads the most
		// recently queued images first. The memory limit is 2 * 1024 * 1024 = 2097152 bytes. The
		// disk size is 2097152 * 50 = 104857600 bytes, capped at 200 files.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.threadPoolSize(8)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024))
				.memoryCacheExtraOptions(1080, 1920).memoryCacheSize(2097152)
				.diskCacheSize(2097152 * 50).diskCacheFileCount(200)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.defaultDisplayImageOptions(defaultOptions);

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
				builder.build());
	}

	private DbManager mDBManager_City = null;

	/**
	 * Returns null when the SD card cannot be used or the bundled database could not be copied, so
	 * callers must check before use; a failed copy is tried again on the next call. The manager is
	 * built once and cached; later calls reuse it.
	 */
	public DbManager getDb_cityManager() {
		Debug.error("初始化dbarea");
		if (!FileUtil.isCanUseSD()) {
			Toast.makeText(this, "sd卡不可用，部分功能不可用，请检查sd卡设置！", Toast.LENGTH_SHORT)
					.show();
			return null;
		} else {
			if (mDBManager_City == null) {
				String savePath = Constants.SDCARD_CACHE_PATH_DATABASE;
				String saveFileName = savePath + "dbarea";
				File dbFile = new File(saveFileName);
				File myPath = new File(savePath);

				if (!myPath.exists()) {
					myPath.mkdirs();
					Debug.error("创建存储目录");
				}
				// The raw resource is copied only when the file is missing, so a file that already
				// exists is reused as it is and never refreshed from the APK.
				if (!dbFile.exists()) {

					Debug.info("该数据库文件不存在,创建改数据库文件");
					try {
						InputStream is = getResources().openRawResource(R.raw.dbarea);
						Debug.error("获取raw文件");
						boolean cancelUpdate = false;
						FileOutputStream fos = new FileOutputStream(dbFile);
						int count = 0;
						byte[] buf = new byte[128];
						Debug.info("开始存文件");
						// Copies 128 bytes at a time. read returns -1 at end of stream, which
						// triggers the break; cancelUpdate never becomes true, so that break is
						// the only exit.
						do {
							int numread = is.read(buf);
							count += numread;
							if (numread <= 0) {
								break;
							}
							fos.write(buf, 0, numread);
						} while (!cancelUpdate);
						Debug.info("结束存文件");
						fos.close();
						is.close();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						// Deletes the partial file so that the exists() check above does not
						// accept a truncated database on the next call.
						dbFile.delete();
						e.printStackTrace();
						return null;
					}
				}
				// Opens the database named "dbarea" in savePath at version 1; the upgrade listener
				// only logs and changes no data.
				DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
						.setDbName("dbarea")
						.setDbDir(new File(savePath))
						.setDbVersion(1)
						.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
							@Override
							public void onUpgrade(DbManager db, int oldVersion,
									int newVersion) {
								Debug.error("更新菜篮数据库数据库");
							}
						});
				Debug.info("返回mDBManager_City");
				mDBManager_City = x.getDb(daoConfig);
			}
			return mDBManager_City;

		}
	}

	/**
	 * Holds at most one entry: each put clears the map first.
	 */
	private Map<String, Object> mExtralData;

	/**
	 * Never returns null. If the package lookup fails, an empty PackageInfo is returned instead.
	 */
	public PackageInfo getPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (info == null)
			info = new PackageInfo();
		return info;
	}

	/**
	 * Replaces any earlier entry, so a second put with a different key makes the first key return
	 * null.
	 */
	public void putExtralsObj(String key, Object data) {
		if (mExtralData == null)
			mExtralData = new HashMap<String, Object>();
		if (!mExtralData.isEmpty()) {
			mExtralData.clear();
		}
		mExtralData.put(key, data);
	}

	public Object getExtralObj(String key) {
		if (mExtralData != null && !mExtralData.isEmpty()) {
			return mExtralData.get(key);
		} else {
			return null;
		}
	}

	public void clearExtralObj() {
		if (mExtralData != null && !mExtralData.isEmpty()) {
			mExtralData.clear();
			mExtralData = null;
		}
	}

	public boolean isDownload() {
		return isDownload;
	}

	public void setIsDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	private String PayType;

	/**
	 * The in-memory value wins. Only when it is null or empty is it read from the "type"
	 * preferences under "payType", with "1" as the default.
	 */
	public String getPayType() {
		Debug.error("11111111111111111111------ 0:  " + PayType);
		if (PayType == null || PayType.equals("")) {
			Debug.error("11111111111111111111------ 1:  " + PayType);
			SharedPreferences shareFavorite = getApplicationContext()
					.getSharedPreferences("type", MODE_PRIVATE);
			PayType = shareFavorite.getString("payType", "1");
		}
		Debug.error("11111111111111111111------ 1:  " + PayType);
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
		// 保存支付类型到sharePrefer
		SharedPreferences shareFavorite = getApplicationContext()
				.getSharedPreferences("type", MODE_PRIVATE);
		// commit() writes synchronously, so the value is on disk before this returns.
		shareFavorite.edit().putString("payType", payType).commit();
		Debug.error("保存type数据" + payType);
	}

}
