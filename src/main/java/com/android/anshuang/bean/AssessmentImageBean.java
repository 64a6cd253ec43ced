/*
 * Pairs the Bitmap of a picked image with the File it was saved to, so one object carries both the
 * picture in memory and its file.
 */
package com.android.anshuang.bean;

import android.graphics.Bitmap;
import java.io.File;

/**
 * 评价时选择的图片及其保存的文件
 */
public class AssessmentImageBean {
	private Bitmap bitmap;
	private File file;

	public AssessmentImageBean() {
	}

	public AssessmentImageBean(Bitmap bitmap, File file) {
		this.bitmap = bitmap;
		this.file = file;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}
}
