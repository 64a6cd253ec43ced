/*
 * Reads the default display's metrics from a WindowManager to give the screen size in pixels and
 * to convert between dp, sp and px. Each call fetches fresh metrics.
 */
package com.android.anshuang.util;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil {
	
	public static int getScreenWidth(WindowManager wm) {
		 Display display = wm.getDefaultDisplay();
		 DisplayMetrics metrics = new DisplayMetrics();
		 display.getMetrics(metrics);
		 return metrics.widthPixels;
	}
	
	public static int getScreenHeight(WindowManager wm) {
		 Display display = wm.getDefaultDisplay();
		 DisplayMetrics metrics = new DisplayMetrics();
		 display.getMetrics(metrics);
		 return metrics.heightPixels;
	}
	
	public static int dpToPx(WindowManager wm, int dp) {
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// Adding 0.5 before the int cast rounds positive results to the nearest integer; for
		// example, 11 dp at density 1.5 gives 16.5 + 0.5 = 17.
		return (int) (dp * metrics.density + 0.5f);
	}

	public static int pxToDp(WindowManager wm, int px) {
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return (int) (px / metrics.density + 0.5f);
	}

	public static int spToPx(WindowManager wm, float sp) {
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// scaledDensity includes the user's font-size setting, so the result can differ from
		// dpToPx for the same number.
		return (int) (sp * metrics.scaledDensity + 0.5f);
	}

	public static int pxToSp(WindowManager wm, float px) {
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// This conversion truncates without adding 0.5; for example, 25 px at scaledDensity 1.5
		// gives 16.67, which becomes 16.
		return (int) (px / metrics.scaledDensity);
	}
}
