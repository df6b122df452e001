/*
 * Carries one AgreementDataEntity as the data payload, with a getter and setter that store and
 * return the reference as it is.
 */
package com.wellavex.provider.dal.net.http.response.splash;

import com.wellavex.provider.dal.net.http.entity.splash.AgreementDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class AgreementResponse extends BaseHttpResponse {

    private AgreementDataEntity data;

    public AgreementDataEntity getData() {
        return data;
    }

    public void setData(AgreementDataEntity data) {
        this.data = data;
    }
}
