/*
 * Singleton RapidORM connection that remembers the current database file name and swaps the
 * DatabaseProcessor onto a new DatabaseHelper-backed open helper when that name changes. It also
 * registers which table config describes each entity class.
 */
package com.wellavex.provider.dal.db.connection;

import android.support.annotation.NonNull;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.app.AppConfig;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomTable;

import java.util.HashMap;

public class DatabaseManager extends com.wangjie.rapidorm.core.connection.RapidORMConnection {
	
	public static final String TAG = "a";
	
	// 当前数据库文件名称
	private String dbName;
	
	@Override
	protected com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(@NonNull String dbName) {
		return createDatabase(dbName);
	}
	
	public static synchronized DatabaseManager getInstance() {
		return SingletonHolder.instance;
	}
	
	@Override
	public boolean resetDatabase(@NonNull String dbName) {
		// Reusing the current name returns false without touching the processor, e.g.
		// resetDatabase("a") twice gives true then false.
		if(dbName.equals(this.dbName)) {
			return false;
		}
		this.dbName = dbName;
		com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().resetRapidORMDatabaseOpenHelper(createDatabase(dbName));
		
		com.wangjie.rapidorm.core.connection.DatabaseProcessor.getInstance().getDb();
		XLog.debug(TAG, "数据库初始化成功");
		return true;
	}
	
	@Override
	public boolean resetDatabaseIfCrash() {
		// The stored name is cleared first so the reset runs again with that name.
		String name = dbName;
		this.dbName = null;
		
		return resetDatabase(name);
	}
	
	/**
	 * 创建数据库连接
	 */
	protected com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate createDatabase(@NonNull String dbName) {
		// Each call builds a fresh DatabaseHelper from the application context at its default
		// schema version 2.
		return new com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate(new DatabaseHelper(AppConfig.getInstance().getApplication(), dbName));
	}
	
	@Override
	protected void registerTableConfigMapper(HashMap map) {
		// Registers only the LiveRoomEntity table config.
		map.put(LiveRoomEntity.class, new LiveRoomTable());
	}
	
	private static class SingletonHolder {
		
		/**
		 * Built when SingletonHolder is first loaded, which happens on the first getInstance call,
		 * so it is created lazily and only once.
		 */
		private static DatabaseManager instance = new DatabaseManager();
	}
	
	private DatabaseManager() {
				super();
	}
	
	
}
