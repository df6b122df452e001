/*
 * Extends TrickFeedItem with a recommendation picture and a package name, so it carries every base
 * field plus these two plain settable strings.
 */
package com.wellavex.provider.dal.net.http.entity.trickfeed;

import java.io.Serializable;

public class TrickFeedAppHorizontalFixed extends TrickFeedItem implements Serializable {
    private String recomPic;
    private String packName;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getRecomPic() {
        return recomPic;
    }

    public void setRecomPic(String recomPic) {
        this.recomPic = recomPic;
    }

}
