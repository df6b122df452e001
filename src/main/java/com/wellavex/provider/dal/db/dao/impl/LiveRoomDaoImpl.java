package com.wellavex.provider.dal.db.dao.impl;

import com.wellavex.provider.dal.db.dao.BaseDao;
import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.List;

/**
 * 用于和数据库交互的Dao层标准实现，每个Dao都应该继承自{@link BaseDao}，
 * 通过<strong>范型</strong>表明，该Dao中表所对应的model，如下：
 * 此Dao对应的实体类为<strong>LiveRoomEntity</strong>
 */

public class LiveRoomDaoImpl extends BaseDao<LiveRoomEntity> implements LiveRoomDao {

	/**
	 * 定义根表的默认初始化方法，继承自{@link BaseDao}，
	 * 并传入此Dao对应的实体类Class,一定要保存一致
	 */
	public LiveRoomDaoImpl() {
		super(LiveRoomEntity.class);
	}

	@Override
	public void handle(LiveRoomEntity roomEntity) throws Exception {
		// This runs before the list is fetched, so the list already includes the record just
		// passed in.
		insertOrUpdate(roomEntity);
		List<LiveRoomEntity> liveRoomEntities = getAll();
		// 只保留前8条记录，其余的删除
		if (!CollectionUtils.isEmpty(liveRoomEntities)){
			if (liveRoomEntities.size() > 8){
				// With 11 rows, indices 8, 9 and 10 go to delete. With 8 rows or fewer, nothing is
				// touched. Which rows survive depends on the order getAll() returns.
				for (int i = 8; i < liveRoomEntities.size(); i++) {
					delete(liveRoomEntities.get(i));
				}
			}
		}
	}
}
