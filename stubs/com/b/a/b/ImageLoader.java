package com.b.a.b;

/**
 * Stands in for Universal Image Loader's ImageLoader under its obfuscated package;
 * getInstance() and displayImage(...) are the library's own.
 */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {

	protected ImageLoader() {
	}
}
