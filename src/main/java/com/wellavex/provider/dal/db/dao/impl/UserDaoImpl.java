/*
 * Binds the shared BaseDao machinery to User rows without adding queries, so all persistence
 * behavior comes from BaseDao and the UserDao contract.
 */
package com.wellavex.provider.dal.db.dao.impl;

import com.wellavex.provider.dal.db.dao.BaseDao;
import com.wellavex.provider.dal.db.dao.contract.UserDao;
import com.wellavex.provider.dal.db.model.User;

/**
 * 用于和数据库交互的Dao层标准实现，每个Dao都应该继承自{@link BaseDao}，
 * 通过<strong>范型</strong>表明，该Dao中表所对应的model，如下：
 * 此Dao对应的实体类为<strong>User</strong>
 */

public class UserDaoImpl extends BaseDao<User> implements UserDao {

	/**
	 * 定义根表的默认初始化方法，继承自{@link BaseDao}，
	 * 并传入此Dao对应的实体类Class,一定要保存一致
	 */
	public UserDaoImpl() {
		super(User.class);
	}

}
