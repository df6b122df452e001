package com.wellavex.provider.dal.net.http.entity.mainpush;

import java.io.Serializable;

/**
 * Extra text of a pushed film.
 */
public class ExtraPushEntity implements Serializable {

    private String comment;

    public String getComment() {
        return comment;
    }
}
