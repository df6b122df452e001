package com.wellavex.provider.dal.db.connection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private com.wangjie.rapidorm.c.d.a.b_2 session;
	
	public DatabaseHelper(Context context, String dbName) {
		// The default schema version is 2, the threshold onUpgrade checks.
		this(context, dbName, 2);
	}
	
	public DatabaseHelper(Context context, String dbName, int version) {
		// A null factory makes SQLite use its default cursor.
		this(context, dbName, null, version);
	}
	
	public DatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbName, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		session = new com.wangjie.rapidorm.c.d.a.a_2(db);
		com.wangjie.rapidorm.c.b.a_2.a().b(session);
		com.wangjie.rapidorm.c.b.a_2.a().a(session, true);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		session = new com.wangjie.rapidorm.c.d.a.a_2(database);
		com.wangjie.rapidorm.c.b.a_2 rapidOrm = com.wangjie.rapidorm.c.b.a_2.a();
		rapidOrm.b(session);
		// Failures here are printed and swallowed so that onCreate below still runs.
		if (newVersion >= 2) {
			try {
				rapidOrm.a(session);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// onCreate replaces the session field with a fresh one over the same database.
		onCreate(database);
	}
	
}
