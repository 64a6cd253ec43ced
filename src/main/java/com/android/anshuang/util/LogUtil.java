/*
 * Static wrappers around android.util.Log that write only while level equals LEVEL_INFO. With
 * level set to LEVEL_DEBUG, as it is here, every method returns without logging.
 */
package com.android.anshuang.util;

import android.util.Log;

/**
 * 日志打印，仅当 level 为 LEVEL_INFO 时输出
 */
public class LogUtil {
    private static final int LEVEL_INFO = 0;
    private static final int LEVEL_DEBUG = 1;

    /**
     * Only LEVEL_INFO enables output, and it does so for all five methods, including debug and
     * error; LEVEL_DEBUG or any other value silences them all.
     */
    private static int level = LEVEL_DEBUG;

    public static void info(String tag, String msg) {
        // Each method switches on the same field, so a change to level affects every call from
        // then on.
        switch (level) {
            case LEVEL_INFO:
                Log.i(tag, msg);
                break;
            default:
                break;
        }
    }

    public static void debug(String tag, String msg) {
        switch (level) {
            case LEVEL_INFO:
                Log.d(tag, msg);
                break;
            default:
                break;
        }
    }

    public static void error(String tag, String msg) {
        switch (level) {
            case LEVEL_INFO:
                Log.e(tag, msg);
                break;
            default:
                break;
        }
    }

    public static void verbose(String tag, String msg) {
        switch (level) {
            case LEVEL_INFO:
                Log.v(tag, msg);
                break;
            default:
                break;
        }
    }

    public static void warn(String tag, String msg) {
        switch (level) {
            case LEVEL_INFO:
                Log.w(tag, msg);
                break;
            default:
                break;
        }
    }
}
