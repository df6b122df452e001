/*
 * Live room DAO contract; handle throws any failure from storing one room entity.
 */
package com.wellavex.provider.dal.db.dao.contract;

import com.wellavex.provider.dal.db.dao.Dao;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

public interface LiveRoomDao extends Dao<LiveRoomEntity> {

    void handle(LiveRoomEntity roomEntity) throws Exception;

}
