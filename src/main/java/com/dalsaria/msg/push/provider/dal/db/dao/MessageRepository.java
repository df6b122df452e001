/*
 * Fixes the generic repository contract to MessageBean, and MessageDao implements it.
 */
package com.dalsaria.msg.push.provider.dal.db.dao;

import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;

public interface MessageRepository extends MessageRepositoryBase<MessageBean> {
}
