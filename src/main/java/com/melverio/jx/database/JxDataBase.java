/*
 * Opens or creates jxsource.db at schema version 1 with one table, jxdata, holding an integer
 * primary key and two text columns for keys and values, whose names JxDao reuses.
 */
package com.melverio.jx.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * 对数据库的管理创建等操作的类 
 */

public class JxDataBase extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "jxsource.db";
	private static final int DATABASE_VERSION= 1;
	public static final String CONTENT_KEY = "jxkey";
	public static final String CONTENT_VALUE = "jxvalue";
	public static final String ID = "_id";
	public static final String BIGGER_DATA_NAME = "jxdata";

	
	public JxDataBase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created; an existing file keeps whatever
		// schema it already has.
		db.execSQL("create table " + BIGGER_DATA_NAME + " ( "
				+ ID + " integer primary key, "
				+ CONTENT_KEY + " text, " + CONTENT_VALUE + " text " + ")");

	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
