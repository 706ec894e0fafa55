/*
 * Defines the local SQLite database: its file name, its version, and the user, usertask and config
 * tables created the first time it is opened.
 */
package com.milelia.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用于创建本地数据库
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
    public AppDatabaseHelper(Context context) {
        // The version is 6; raising it calls onUpgrade.
        super(context, "acme_recorder22.db", null, 6);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (id integer primary key , account varchar(50),name varchar(10),sex varchar(10),age varchar(100),nation text,address text,phone varchar(50),alipay varchar(100),cardaccount varchar(10),cardno varchar(100),sessionkey varchar(100))");
        db.execSQL("CREATE TABLE usertask (id integer primary key ,usertaskid integer,userid integer,taskid integer,taskcontentid integer,content text, taskname varchar(200),filename text,number integer, status integer)");
        db.execSQL("CREATE TABLE config (id integer primary key ,name text,value text)");
    }

    /**
     * Left empty, so a version bump keeps the existing tables as they are; table changes made in
     * onCreate reach new databases only.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
