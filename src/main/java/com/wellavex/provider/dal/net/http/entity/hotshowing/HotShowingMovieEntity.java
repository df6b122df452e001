package com.wellavex.provider.dal.net.http.entity.hotshowing;

import java.io.Serializable;

/**
 * A film of the hot-showing page; pic, pic2 and pic3 are its pictures in three sizes.
 */
public class HotShowingMovieEntity implements Serializable {

    private String id;
    private String ixid;
    private String pic;
    private String pic2;
    private String pic3;
    private String title;

    public String getId() {
        return id;
    }

    public String getIxid() {
        return ixid;
    }

    public String getPic() {
        return pic;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getTitle() {
        return title;
    }
}
