/*
 * Stores the tasks given to users in the usertask table and looks them up by their usertaskid or
 * by task name plus user. Each method opens the database, runs one statement and closes the
 * database again. The number column is the only field these methods change after insert, through
 * updateTaskNumber, and getTaskNumber reads it back by the same usertaskid key.
 */
package com.milelia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.milelia.entity.UserTask;

import java.util.ArrayList;

/**
 * 用户任务表数据库操作
 */
public class UserTaskDao {
    private AppDatabaseHelper dbHelper;

    public UserTaskDao(Context context) {
        dbHelper = new AppDatabaseHelper(context);
    }

    /**
     * id is left out so SQLite assigns it. taskcontentid is not written and stays null. status
     * always starts at 0.
     */
    public void insertUserTask(UserTask userTask) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            //保存用户任务，状态初始为0
            db.execSQL("INSERT INTO usertask(usertaskid,userid,taskid,content,taskname,filename,number,status) values (?,?,?,?,?,?,?,?)",
                    new Object[]{userTask.getUsertaskid(), userTask.getUserid(), userTask.getTaskid(),
                            userTask.getContent(), userTask.getName(), userTask.getFilename(), userTask.getNumber(), 0
                    });
            db.close();
        }
    }

    /**
     * Looks the task up by the usertaskid column, not by the local id. Only id, content, name,
     * number and status are set on the result, and it is null when nothing matches.
     */
    public UserTask getUserTaskById(int userTaskId) {
        UserTask userTask = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // The key is bound as its decimal text, for example 42 as "42"; the integer column's
            // affinity lets it match the stored number.
            Cursor cursor = db.rawQuery("select id,userid,taskid,content,taskname,number,status from usertask where usertaskid=? ", new String[]{"" + userTaskId});
            if (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("userid");
                if (columnIndex < 0) {
                    return null;
                }
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String name = cursor.getString(cursor.getColumnIndex("taskname"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                userTask = new UserTask();
                userTask.setId(id);
                userTask.setContent(content);
                userTask.setName(name);
                userTask.setNumber(number);
                userTask.setStatus(status);
            }
            cursor.close();
            db.close();
        }
        return userTask;
    }

    /**
     * Returns the first task with this name for the user, or null. userid is taken from the
     * argument, not read from the row.
     */
    public UserTask getUserTaskByNameAndUser(String taskName, int userId) {
        UserTask task = null;
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        if (readableDatabase.isOpen()) {
            Cursor cursor = readableDatabase.rawQuery("select id, userid,taskid,content,taskname,filename,number,status from usertask where taskname=? and userid=?", new String[]{taskName, "" + userId});
            if (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("id");
                if (columnIndex < 0) {
                    return null;
                }
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                int taskId = cursor.getInt(cursor.getColumnIndex("taskid"));
                String content = cursor.getString(cursor.getColumnIndex("content"));
                String name = cursor.getString(cursor.getColumnIndex("taskname"));
                String filename = cursor.getString(cursor.getColumnIndex("filename"));
                int number = cursor.getInt(cursor.getColumnIndex("number"));
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                task = new UserTask();
                task.setId(id);
                task.setUserid(userId);
                task.setTaskid(taskId);
                task.setContent(content);
                task.setName(name);
                task.setFilename(filename);
                task.setNumber(number);
                task.setStatus(status);

            }
            cursor.close();
            readableDatabase.close();
        }

        return task;
    }

    /**
     * Returns an empty list when the user has no tasks; a name appears more than once if several
     * rows share it.
     */
    public ArrayList<String> getTaskNamesByUser(int userId) {
        ArrayList<String> names = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select id ,taskname from usertask where userid=?", new String[]{"" + userId});
            names = new ArrayList<>();
            // Names are added in the order the query returns the rows.
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("id");
                if (columnIndex < 0) {
                    return null;
                }
                String name = cursor.getString(cursor.getColumnIndex("taskname"));
                names.add(name);
            }
            cursor.close();
            db.close();
        }
        return names;
    }

    /**
     * Sets the number on every row with this usertaskid; if none exists, nothing changes.
     */
    public void updateTaskNumber(int number, int userTaskId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("update usertask set number=? where usertaskid=?", new Object[]{number, userTaskId});
            db.close();
        }

    }

    /**
     * Returns -1 when no row has this usertaskid.
     */
    public int getTaskNumber(int userTaskId) {
        int number = -1;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select number from usertask where usertaskid=?", new String[]{"" + userTaskId});
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex("number");
                if (columnIndex < 0) {
                    return -1;
                }
                number = cursor.getInt(cursor.getColumnIndex("number"));
            }
            cursor.close();
            db.close();
        }
        return number;
    }
}
