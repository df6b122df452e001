/*
 * Creates the two DAO implementations; each call builds a new object, so sharing one instance
 * depends on the cached providers that wrap these methods.
 */
package com.wellavex.provider.bll.di.db;

import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import com.wellavex.provider.dal.db.dao.contract.UserDao;
import com.wellavex.provider.dal.db.dao.impl.LiveRoomDaoImpl;
import com.wellavex.provider.dal.db.dao.impl.UserDaoImpl;

/**
 * 提供数据库 DAO 的实现
 */
public class DbModule {
    public UserDao createDao() {  //创建 UserDao 的实现
        return new UserDaoImpl();
    }

    public LiveRoomDao createHistoryDao() {
        return new LiveRoomDaoImpl();
    }
}
