/*
 * Parses JSON text with fastjson into either a class or a TypeReference target. When parsing fails
 * it returns null instead of throwing and logs the input through LogUtil.
 */
package com.android.anshuang.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;

public class JsonUtil {
	
	public static <T> T parseJson(Context context, String data, Class<T> clazz) {
		T object = null;
		try {
			object = JSON.parseObject(data, clazz);
		} catch (Exception e) {
			// Logs both the raw input and the exception; the TypeReference variant below logs only
			// the input.
			LogUtil.info("JsonParseUtil", data);
			LogUtil.info("JsonParseUtil", e.toString());
		}
		return object;
	}

	public static <T> T parseJson(Context context, String data, TypeReference<T> type) {
		T object = null;
		try {
			object = JSON.parseObject(data, type,
					new Feature[0]);
		} catch (Exception e) {
			LogUtil.info("JsonParseUtil", data);
		}
		return object;
	}
}
