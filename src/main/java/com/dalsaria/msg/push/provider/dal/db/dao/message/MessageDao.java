/*
 * Fits BaseDao to MessageBean and the "messages" table. A save writes nine columns, while lookups
 * by example match on the id column alone. Rows read back are turned into beans by
 * CursorHelper.toMessage, and the DAO adds no locking or transactions of its own beyond what
 * BaseDao does.
 */
package com.dalsaria.msg.push.provider.dal.db.dao.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.msg.push.provider.dal.db.dao.BaseDao;
import com.dalsaria.msg.push.provider.dal.db.dao.MessageRepository;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.provider.dal.db.util.CursorHelper;

/**
 * message 数据库操作
 */
public class MessageDao extends BaseDao<MessageBean> implements MessageRepository {

    @Override
    protected MessageBean fromCursor(Cursor cursor) {
        return cursorToMessage(cursor);
    }

    @NonNull
    @Override
    protected ContentValues toValues(MessageBean entity) {
        return messageToValues(entity);
    }

    @Nullable
    @Override
    protected ContentValues toKeyValues(MessageBean entity) {
        return messageToKeyValues(entity);
    }

    @NonNull
    @Override
    protected String getTableName() {
        return "messages";
    }

    @NonNull
    protected ContentValues messageToValues(MessageBean value) {
        // Each key is a column name of the messages table. A key the table lacks makes
        // insertOrThrow throw, which RetryExecutor passes straight on because it only retries lock
        // errors.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", value.getId());
        contentValues.put("type", value.getType());
        contentValues.put("poptype", value.getPoptype());
        contentValues.put("packname", value.getPackageName());
        contentValues.put("downurl", value.getDownloadUrl());
        contentValues.put("text", value.getText());
        contentValues.put("jumpurl", value.getJumpUrl());
        contentValues.put("appinfo", value.getAppinfo());
        contentValues.put("appname", value.getAppname("000"));
        return contentValues;
    }

    @Nullable
    protected ContentValues messageToKeyValues(MessageBean value) {
        // Only id is put here, so findFirst matches beans by id alone and ignores every other
        // field of the probe.
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", value.getId());
        return contentValues;
    }

    /**
     * The cursor holds whatever columns the query selected, which is all of them when columns is
     * null.
     */
    protected MessageBean cursorToMessage(Cursor cursor) {
        return CursorHelper.toMessage(cursor);
    }
}
