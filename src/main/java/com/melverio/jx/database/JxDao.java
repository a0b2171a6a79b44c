/*
 * Key/value store over the single jxdata table that JxDataBase creates, reached through one lazily
 * built shared instance. Each synchronized method opens the writable database from the helper,
 * runs one insert, delete, update or query, and closes the database before returning, so the db
 * field only holds the handle of the call in progress. Updates and lookups match on the key column
 * alone. searchData returns the value of the first matching row, or null when no row matches.
 */
package com.melverio.jx.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * 
 * 对数据库操作的类 
 *
 */
public class JxDao {
	private Context mContext;
	private SQLiteDatabase db;
	private JxDataBase biggerHelper;
	/**
	 * Created by the first getInstance call; the context passed then is the one the helper keeps.
	 */
	private static JxDao dao;
	/**
	 * Holds the value found by the latest successful searchData; the log at the start of a lookup
	 * prints the previous one before it is overwritten.
	 */
	private String cursorStrg = ""; 
	/**
	 * 构造私有化
	 * @param context
	 */
	private JxDao(Context context) {
		super();
		this.mContext = context;
		biggerHelper = new JxDataBase(mContext);
	}

	/**
	 * 单例模式
	 * @param context
	 * @return
	 */
	public static JxDao getInstance(Context context) {
		// Once the instance exists, later context arguments are ignored.
		if (dao == null) {
			dao = new JxDao(context);
		}
		return dao;
	}

	/**
	 * 往数据库中插入一条条数据
	 * @param contentKey
	 * @param contentValue
	 * @return
	 */
	public synchronized boolean insertOneData(String contentKey,
			String contentValue){
		db = biggerHelper.getWritableDatabase();
		ContentValues initialValues = new ContentValues();
		initialValues.put(JxDataBase.CONTENT_KEY, contentKey);
		initialValues.put(JxDataBase.CONTENT_VALUE, contentValue);
		long rowId = db.insert(JxDataBase.BIGGER_DATA_NAME, null, initialValues);
		db.close();
		Log.i("info", "插入数据");
		// SQLiteDatabase.insert returns the new row id, or -1 on error, which maps to false.
		if (rowId != -1) {
			return true;
		} else {
			return false;
		}
	
	}

	
	/**
	 * 删掉全部数据
	 * @return
	 */
	public synchronized int deleteAllData() {
		db = biggerHelper.getWritableDatabase();
		// A null where clause removes every row; the return value is how many were removed.
		int count = db.delete(JxDataBase.BIGGER_DATA_NAME, null, null);
		db.close();
		return count;
	}
	/**
	 * 更新函数（根据关键key）
	 * @param contentKey
	 * @param contentValue
	 * @return
	 */
	public synchronized int updateData(String contentKey,String contentValue) {
		db = biggerHelper.getWritableDatabase();
		int count = -1;
		ContentValues values = new ContentValues();
		values.put(JxDataBase.CONTENT_VALUE, contentValue);
		// Only the value column changes. The key column has no unique constraint, so every row
		// with this key is updated and count can exceed 1; it is 0 when nothing matches.
		count = db.update(JxDataBase.BIGGER_DATA_NAME,
				values, JxDataBase.CONTENT_KEY + " =?",
				new String[] { contentKey });
		Log.i("info", "count==update==" + count);
		db.close();
		return count;
	}
	
	

	
	public synchronized String searchData(String contentKey){
		Log.i("info", "可以写入之前，5555555能查询吗?"+contentKey);
		db = biggerHelper.getWritableDatabase();
		Cursor cursor = db.query(JxDataBase.BIGGER_DATA_NAME,
				new String[] { JxDataBase.CONTENT_VALUE },
				JxDataBase.CONTENT_KEY + " =?", new String[] { contentKey },
				null, null, null);
		int count = cursor.getCount();
		Log.i("info", "可以写入之后，5555555能查询吗?"+count);
		// No match returns null, not an empty string; the cursor and database are closed first.
		if (cursor == null || count == 0) {
			if (cursor != null) cursor.close();
			db.close();
			return null;
		}
		Log.i("info", "可以写入，能查询吗6666?"+cursorStrg);
		if (cursor != null && count != 0) {
			// When several rows share the key, only the first returned row's value is used.
			cursor.moveToFirst();
			cursorStrg = cursor.getString(cursor
					.getColumnIndex(JxDataBase.CONTENT_VALUE));
			Log.i("info", "可以写入，能查询吗?"+cursorStrg);
			cursor.close();
		}
		db.close();
		return cursorStrg;
		
	}
	
	

	/**
	 * Logs every key/value pair and returns nothing.
	 */
	public synchronized void searchAllData(){
		db = biggerHelper.getWritableDatabase();
		Cursor cursor = db.query(JxDataBase.BIGGER_DATA_NAME,
				new String[] { 
				JxDataBase.CONTENT_KEY,
				JxDataBase.CONTENT_VALUE}, null, null, null, null, null, null);
	
  
		if (cursor == null || cursor.getCount() == 0) {
			if (cursor != null) cursor.close();
			db.close();
			return ;
		}
		if (cursor != null && cursor.getCount() != 0){
			// The cursor starts before the first row, so the first moveToNext lands on row one.
			while(cursor.moveToNext()){
				Log.i("info", "key=="+cursor.getString(cursor
					.getColumnIndex(JxDataBase.CONTENT_KEY))+"value===="+
					cursor.getString(cursor
							.getColumnIndex(JxDataBase.CONTENT_VALUE)));
			}
			cursor.close();
			db.close();
		}
	   
		
	}
	
	
	
	
}
