package com.tv.wellavex.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Where the user left a video's episode list (table anthology_record): video id, episode, play
 * position in ms, clarity.
 */
@DatabaseTable(tableName = "anthology_record")
public class AnthologyRecord {
    @DatabaseField(id = true, columnName = "aid")
    public String aid;
    @DatabaseField(columnName = "anthology_pos")
    public int anthologyPos;
    @DatabaseField(columnName = "play_pos")
    public int playPos;
    @DatabaseField(columnName = "clarity")
    public String clarity;
}
