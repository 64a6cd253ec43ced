/*
 * Gathers app helpers: the installed version name, storage paths and cache-size text, saving
 * bitmaps as JPEG, and looking up interface URLs in the main configuration that
 * MainConfigResponseHandler stores in AppConfig.mainConfig.
 */
package com.android.anshuang.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.android.anshuang.bean.InterfaceBean;
import com.android.anshuang.bean.MainConfigBean;
import com.android.anshuang.config.AppConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class SignUtil {

	private static final String TAG = "AppUtil";

	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo info;
		try {
			// Looks up the package by a fixed name. If that name is not installed, the exception
			// is printed and an empty string is returned, which NetConnChangeReceiver then sends
			// as the version.
			info = pm.getPackageInfo("com.android.anshuang", 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static boolean isSdcardMounted() {
		String state = Environment.getExternalStorageState();

		return state.equals(Environment.MEDIA_MOUNTED);
	}

	public static File getStorageFile(String name, Context context) {
		// Uses the external storage root when it is mounted and the app cache directory otherwise,
		// so the same name can point to two different places.
		String rootPath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ?
				Environment.getExternalStorageDirectory().getPath() :
				context.getCacheDir().getPath();
		return new File(rootPath + File.separator + name);
	}

	public static String getCacheSizeText(Context context) {
		String totalSpaceString = "0.00KB";

		File file = getStorageFile("anshuang/cache", context);
		if (file != null) {
			long totalSpace = getDirSize(file);

			LogUtil.info(TAG, "totalSpace: " + totalSpace);

			DecimalFormat formatter = new DecimalFormat("#.##");
			// The limits are 900 KB and 900 MB in bytes. For example, 900,000 bytes shows as
			// 878.91KB, while 1,048,576 bytes is above 921,600 and shows as 1MB.
			if(totalSpace < 921600L) { // 小于900K
				double totalSpaceKb = totalSpace / 1024.0;
				totalSpaceString = formatter.format(totalSpaceKb) + "KB";
			} else if(totalSpace < 943718400L) { // 小于900M
				double totalSpaceMb = totalSpace / 1048576.0;
				totalSpaceString = formatter.format(totalSpaceMb) + "MB";
			} else {
				double totalSpaceGb = totalSpace / 1073741824.0;
				totalSpaceString = formatter.format(totalSpaceGb) + "GB";
			}
		}
		return totalSpaceString;
	}

	public static File saveBitmap(Bitmap bitmap, String path, String filename) throws IOException {
		File folder = new File(path);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		//压缩图片并写入文件
		File file = new File(path + File.separator + filename);
		BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
		try {
			// Writes JPEG at quality 80 whatever the filename's extension; the finally block
			// closes the stream even if compress or flush throws.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
			bufferedOutputStream.flush();
		} finally {
			bufferedOutputStream.close();
		}
		return file;
	}

	private static long getDirSize(File dir) {
		long dirSize = 0;
		if (dir != null) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isDirectory()) {
						// A subdirectory's contents are added through recursion, and the line
						// below also adds the directory entry's own length().
						dirSize += getDirSize(file); // 递归统计子目录
					}
					dirSize += file.length();
				}
			}
		}
		return dirSize;
	}

	public static String getInterfaceUrl(String interfaceid) {
		String interfaceUrl = "";
		MainConfigBean mainConfig = AppConfig.mainConfig;
		if (CommonUtil.isBlank(interfaceid)) {
			return interfaceUrl;
		}
		// Only a config whose code is "1" is searched, and its getResult() must then be non-null
		// for the loop below to run.
		if (null == mainConfig || !"1".equals(mainConfig.getCode())) {
			return interfaceUrl;
		}
		// The first matching id wins; with no match the empty string is returned.
		for (InterfaceBean bean : mainConfig.getResult()) {
			if (interfaceid.equals(bean.getInterfaceid())) {
				interfaceUrl = bean.getInterfaceUrl();
				LogUtil.debug(TAG, "post url: " + interfaceUrl);
				break;
			}
		}
		return interfaceUrl;
	}
}
