/*
 * Bridges Android's SQLiteOpenHelper lifecycle into RapidORM: each callback wraps the raw
 * SQLiteDatabase in a RapidORM delegate, keeps it in session, and initializes the
 * DatabaseProcessor singleton with it before tables are created or dropped. An upgrade drops the
 * schema and rebuilds it through onCreate.
 */
package com.wellavex.provider.dal.db.connection;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private com.wangjie.rapidorm.engine.database.access.Database session;
	
	public DatabaseHelper(Context context, String dbName) {
		// New files are created at schema version 2, and opening an older file makes
		// SQLiteOpenHelper call onUpgrade.
		this(context, dbName, 2);
	}
	
	public DatabaseHelper(Context context, String dbName, int version) {
		this(context, dbName, null, version);
	}
	
	public DatabaseHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, dbName, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		session = new com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate(db);
		com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().initializeDatabase(session);
		com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().createAllTable(session, true);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		session = new com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate(database);
		com.wangjie.rapidorm.core.connection.DatabaseProcessor rapidOrm = com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance();
		rapidOrm.initializeDatabase(session);
		// SQLiteOpenHelper only upgrades to a version above an existing one of at least 1, so this
		// test holds on every upgrade and all rows are dropped.
		if (newVersion >= 2) {
			try {
				rapidOrm.dropAllTable(session);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs even when the drop failed, so the tables are still recreated.
		onCreate(database);
	}
	
}
