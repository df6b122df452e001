/*
 * ORMLite row recording a shown message under its openid, with title, type and a time value. Only
 * the id has a getter, so the other columns are set through the constructor and not read through
 * this class.
 */
package com.dalsaria.flames.provider.dal.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A message that has been shown, keyed by its openid.
 */
@DatabaseTable(tableName = "message_history")
public class MessageHistory {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String type;
    @DatabaseField
    private long time;

    public MessageHistory() {
    }

    public MessageHistory(String id, String title, String type, long time) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.time = time;
    }

    public String getId() {
        return id;
    }
}
