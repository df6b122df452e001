package com.dalsaria.msg.push.provider.dal.db.helper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context the push database is opened with; it keeps the database with the application's own.
 */
public class DatabaseContext extends ContextWrapper {

    public DatabaseContext(Context base) {
        super(base.getApplicationContext() != null ? base.getApplicationContext() : base);
    }
}
