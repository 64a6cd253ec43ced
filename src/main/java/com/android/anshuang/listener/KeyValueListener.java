/*
 * Callback that receives one string key together with its string value.
 */
package com.android.anshuang.listener;

public interface KeyValueListener {
    void onKeyValue(String key, String value);
}
