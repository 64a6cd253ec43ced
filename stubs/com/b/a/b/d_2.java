package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stands in for Universal Image Loader's ImageLoader under its obfuscated name; every call goes to
 * the library's own singleton.
 */
public class d_2 {

	private static final d_2 instance = new d_2();

	private d_2() {
	}

	/** getInstance() */
	public static d_2 a() {
		return instance;
	}

	/** displayImage(uri, imageView, options) */
	public void a(String uri, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

	/** clearMemoryCache() */
	public void f() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	/** clearDiskCache() */
	public void d() {
		ImageLoader.getInstance().clearDiskCache();
	}
}
