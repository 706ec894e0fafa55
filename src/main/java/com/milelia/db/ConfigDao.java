/*
 * Stores named string settings as rows of the config table and reads them back, opening the
 * database and closing it again on each call.
 */
package com.milelia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * app的参数配置，保存在sqlite数据库的config表中
 */
public class ConfigDao {
    private AppDatabaseHelper dbHelper;

    public ConfigDao(Context context) {
        dbHelper = new AppDatabaseHelper(context);
    }

    /**
     * Returns the value of the first row with this name, or null when no row matches or the stored
     * value is null.
     */
    public String getConfigValue(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String value = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select value from config where name=?", new String[]{name});
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("value");
                if (columnIndex < 0) {
                    return null;
                }
                value = cursor.getString(columnIndex);
            }
            cursor.close();
            db.close();
        }
        return value;
    }

    /**
     * Replaces any stored value of this name.
     */
    public void setConfigValue(String name, String value) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // Deleting before inserting keeps one row per name for values written through this
            // method; the two statements run one after the other.
            db.execSQL("delete from config where name=?", new String[]{name});
            db.execSQL("insert into config(name,value) values(?,?)", new String[]{name, value});
            db.close();
        }
    }

}
