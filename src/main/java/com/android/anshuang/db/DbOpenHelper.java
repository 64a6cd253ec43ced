/*
 * Opens the SQLite file anshuang.db at schema version 1 and, when the file is first created,
 * builds a search_history table of auto-numbered ids and keywords. tableExists checks
 * sqlite_master for a table with a given name.
 */
package com.android.anshuang.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.anshuang.util.LogUtil;

public class DbOpenHelper extends SQLiteOpenHelper {

    private static final String TAG = "DbOpenHelper";


    public DbOpenHelper(Context context) {
        // SQLiteOpenHelper calls onCreate only when the database file does not yet exist, so the
        // table is created once per install.
        super(context, "anshuang.db", null, 1);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table search_history(_id integer primary key autoincrement,keyword varchar(30))";
        LogUtil.info(TAG, sql);
        db.execSQL(sql);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * 判断某张表是否存在
     *
     * @param tabName
     *            表名
     * @return 表存在时返回true
     */
    public boolean tableExists(String tabName) {
        boolean result = false;
        // A null name returns false at once, without opening the database.
        if (tabName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
            // The name is trimmed and bound as a parameter, so " search_history " matches the
            // table created in onCreate.
            cursor = db.rawQuery(sql, new String[]{tabName.trim()});
            // count(*) always gives one row; a count above zero means the table exists. Any
            // exception leaves result false, and the finally block closes the cursor on every
            // path.
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


}
