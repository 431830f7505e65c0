/*
 * Opens or creates the local SQLite file through SQLiteOpenHelper. The weizhang table is created
 * on first open, and every column except the autoincrement key is text.
 */
package com.main.app.aichebangbang.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地违章缓存库：表 weizhang 存每辆车（hphm 车牌）未处理的违章。
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "weizhang.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" keeps this statement harmless if the table is already in the file.
        db.execSQL("create table if not exists weizhang (_id integer primary key autoincrement, hphm text, date text,"
                + " area text, act text, fen text, money text, handled text)");
    }

    /**
     * Raising VERSION triggers this empty method, so the existing table and its rows stay as they
     * are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
