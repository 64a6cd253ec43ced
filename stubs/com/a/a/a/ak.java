package com.a.a.a;

/**
 * Stands in for the async HTTP library's request parameters under their obfuscated name.
 */
public class ak extends RequestParams {

	/** put(key, value) */
	public void a(String key, String value) {
		put(key, value);
	}

	/** put(key, value) */
	public void a(String key, int value) {
		put(key, value);
	}

	/** put(key, value) */
	public void a(String key, long value) {
		put(key, value);
	}

	/** put(key, value) */
	public void a(String key, Object value) {
		put(key, value);
	}
}
