/*
 * Wraps one image URL in a Serializable object; review image lists hold it.
 */
package com.android.anshuang.bean;

import java.io.Serializable;

/**
 * 图片
 */
public class StoreImgBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
