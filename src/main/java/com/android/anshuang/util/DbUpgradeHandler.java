/*
 * Applies schema changes when DbUtils opens the database at a newer version. For any database
 * older than version 4 that has the ShopCartBean table, it runs the cart and Store alter
 * statements from DbHelper.
 */
package com.android.anshuang.util;

import com.android.anshuang.bean.ShopCartBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * 数据库升级类
 */
class DbUpgradeHandler implements DbUtils.DbUpgradeListener {
    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        try {
            if(oldVersion < 4) {
                if(db.tableIsExist(ShopCartBean.class)) {
                    db.execNonQuery(DbHelper.UPGRADE_SHOP_CHART_SQL);
                    db.b(DbHelper.UPGRADE_STORE_SQL);
                }
            }
        } catch (DbException e) {
            // If the first statement fails, the second is skipped and the error is only printed.
            e.printStackTrace();
        }
    }
}
