package com.wellavex.provider.dal.db.dao.contract;

import com.wellavex.provider.dal.db.dao.Dao;
import com.wellavex.provider.dal.db.model.User;

/**
 * Adds no methods of its own; everything comes from Dao bound to User.
 */
public interface UserDao extends Dao<User> {

}
