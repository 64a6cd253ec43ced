/*
 * Provides one lazily created DbUtils database with the name DB_NAME and the version DB_VERSION.
 * DbUpgradeHandler applies the upgrade SQL kept in the two static strings.
 */
package com.android.anshuang.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 数据库工具类
 *
 */
public class DbHelper {

    //数据库名
    private static final String DB_NAME = "xUtils.db";

    //数据库版本号
    private static final int DB_VERSION = 4;

    /**
     * 数据库升级语句
     */
    static String UPGRADE_SHOP_CHART_SQL= "alter table table_shopChart add column shopCardType int;";
    /**
     * Three alter statements joined into one string, which DbUpgradeHandler hands over in a single
     * call.
     */
    static String UPGRADE_STORE_SQL   = "alter table Store add column appoinmentMethod text;" +
            "alter table Store add column appoinmentMethodColor text;" +
            "alter table Store add column orderCount text;";

    private static DbUtils dbUtils = null;

    public static DbUtils getDbUtils(Context context) {
        // The first caller's context creates the instance, and every later call returns it
        // whatever context is passed.
        if (dbUtils == null) {
            dbUtils = DbUtils.create(context, DB_NAME, DB_VERSION, new DbUpgradeHandler());
        }

        return dbUtils;
    }
}
