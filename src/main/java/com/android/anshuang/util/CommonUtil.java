/*
 * Provides stateless static helpers for string checks, lenient number parsing, money and time
 * formatting, and MD5 hashing.
 */
package com.android.anshuang.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用工具类
 */
public class CommonUtil {

	/**
	 * null、空串或只含空白字符时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Unlike isBlank, this treats a string of spaces as non-empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	// 11位、以1开头的手机号
	public static boolean isPhoneNumber(String phone) {
		// matches requires the whole string to fit the pattern, so surrounding spaces or any
		// prefix make the result false.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static int parseIntOrDefault(String str, int defaultValue) {
		// Any failure, including null input, yields the default: " 42 " gives 42, while "4.2"
		// gives defaultValue.
		try {
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static double parseDoubleOrDefault(String str, double defaultValue) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	// 金额保留两位小数
	public static String formatDouble(double value) {
		return new DecimalFormat("0.00").format(value);
	}

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
	}

	/**
	 * 时间加上若干分钟，返回 HH:mm
	 */
	public static String addMinutes(String time, String minutes) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time);
			// Minutes must be a whole number, and the result drops the date part: 23:30 plus "45"
			// gives "00:15". Unparseable input of either kind returns an empty string.
			date.setTime(date.getTime() + Long.parseLong(minutes) * 60 * 1000);
			return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 秒数转为 x小时y分钟
	 */
	public static String formatDuration(int seconds) {
		int hours = seconds / 3600;
		// Leftover seconds are dropped: 3725 gives 1小时2分钟, and 125 gives 2分钟.
		int minutes = seconds % 3600 / 60;
		return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
	}

	// 32位小写MD5
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff keeps negative bytes from sign-extending, and %02x pads each
				// byte, so the 16 digest bytes always give 32 hex characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
