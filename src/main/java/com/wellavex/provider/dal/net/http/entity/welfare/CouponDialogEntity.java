/*
 * Serializable bean carrying two picture strings, getPic and succeedPic, each null until its
 * setter is called.
 */
package com.wellavex.provider.dal.net.http.entity.welfare;

import java.io.Serializable;

public class CouponDialogEntity implements Serializable {
    private String getPic;
    private String succeedPic;

    public String getGetPic() {
        return getPic;
    }

    public void setGetPic(String pGetPic) {
        getPic = pGetPic;
    }

    public String getSucceedPic() {
        return succeedPic;
    }

    public void setSucceedPic(String pSucceedPic) {
        succeedPic = pSucceedPic;
    }
}
