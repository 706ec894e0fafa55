/*
 * Reads and writes the locally stored user profile in the user table. Each method opens the
 * database through a helper kept in a static field, runs one statement and closes the database
 * again. Every new UserDao replaces that static helper, and the static getSessionKey uses
 * whichever helper was set last, so a UserDao must be constructed before getSessionKey is called.
 * The read methods take the first row the query returns, with no ordering, so they assume a single
 * stored user.
 */
package com.milelia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milelia.entity.User;

public class UserDao {
    /**
     * Shared by all instances and by the static getSessionKey; each constructor overwrites it.
     */
    private static AppDatabaseHelper dbHelper;

    public UserDao(Context context) {
        dbHelper = new AppDatabaseHelper(context);
    }

    /**
     * The id is passed in explicitly, so inserting a user whose id is already stored breaks the
     * primary key and execSQL throws.
     */
    public void insertUser(User user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            // Values follow the column list in this statement, not the table's column order:
            // address comes after cardno, and sessionKey comes last.
            db.execSQL("INSERT INTO user(id,account,name,sex,age,nation,phone,alipay,cardaccount,cardno,address,sessionKey) values (?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            user.getId(),
                            user.getAccount(),
                            user.getName(),
                            user.getSex(),
                            user.getAge(),
                            user.getNation(),
                            user.getPhone(),
                            user.getAlipay(),
                            user.getCardAccount(),
                            user.getCardNo(),
                            user.getAddress(),
                            user.getSessionKey()
                    });
            db.close();
        }
    }

    /**
     * Rewrites only the contact fields of the row with the user's id, leaving name, account and
     * session key unchanged; if no row has that id, nothing changes.
     */
    public void updateUserContact(User user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("Update user set phone=?,alipay=?,cardaccount=?,cardno=?,address=? where id=?",
                    new Object[]{
                            user.getPhone(),
                            user.getAlipay(),
                            user.getCardAccount(),
                            user.getCardNo(),
                            user.getAddress(),
                            user.getId()
                    });
            db.close();
        }
    }

    /**
     * Builds a User from the first row, or returns null when the table is empty.
     */
    public User getUser() {
        User user = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select id,account,name,sex,age,nation,address,phone,alipay,cardaccount,cardno,sessionkey from user", new String[]{});
            if (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("id");
                if (columnIndex < 0) {
                    return null;
                }
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String account = cursor.getString(cursor.getColumnIndex("account"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String sex = cursor.getString(cursor.getColumnIndex("sex"));
                String age = cursor.getString(cursor.getColumnIndex("age"));
                String nation = cursor.getString(cursor.getColumnIndex("nation"));
                String phone = cursor.getString(cursor.getColumnIndex("phone"));
                String alipay = cursor.getString(cursor.getColumnIndex("alipay"));
                String cardaccount = cursor.getString(cursor.getColumnIndex("cardaccount"));
                String cardno = cursor.getString(cursor.getColumnIndex("cardno"));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String sessionkey = cursor.getString(cursor.getColumnIndex("sessionkey"));
                user = new User();
                user.setId(id);
                user.setName(name);
                user.setAccount(account);
                user.setSex(sex);
                user.setAge(age);
                user.setNation(nation);
                user.setPhone(phone);
                user.setAlipay(alipay);
                user.setCardAccount(cardaccount);
                user.setAddress(address);
                user.setCardNo(cardno);
                user.setSessionKey(sessionkey);
            }
            cursor.close();
            db.close();
        }
        return user;
    }

    /**
     * Returns 0 when no user is stored.
     */
    public int getUserId() {
        int id = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select id from user", new String[]{});
            if (cursor.moveToFirst()) {
                //获得用户id
                int columnIndex = cursor.getColumnIndex("id");
                if (columnIndex < 0) {
                    return 0;
                }
                id = cursor.getInt(cursor.getColumnIndex("id"));
            }
            cursor.close();
            db.close();
        }
        return id;
    }

    /**
     * Removes every row; afterwards getUser returns null, getUserId returns 0 and getSessionKey
     * returns an empty string.
     */
    public void deleteAllUsers() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("delete from user ", new Object[]{});
            db.close();
        }
    }

    /**
     * Returns an empty string when no user is stored; if the stored session key is null, null is
     * returned.
     */
    public static String getSessionKey() {
        String sessionKey = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select sessionkey from user ", new String[]{});
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("sessionkey");
                if (columnIndex < 0) {
                    return "";
                }
                sessionKey = cursor.getString(cursor.getColumnIndex("sessionkey"));
            }
            cursor.close();
            db.close();
        }
        return sessionKey;
    }
}
