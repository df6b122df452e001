package com.wellavex.provider.dal.net.http.response.welfare;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of the voucher dialog.
 */
public class CouponResponse extends BaseHttpResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A picture of the voucher dialog; imgtype "1" is the offer, "2" the success picture.
     */
    public static class DataBean implements Serializable {

        private String img;
        private String imgtype;

        public String getImg() {
            return img;
        }

        public String getImgtype() {
            return imgtype;
        }
    }
}
