/*
 * Carries an agreement URL and an integer version code, which Gson reads from the keys
 * "oldServiceUrl" and "serviceVerCode" rather than from the field names.
 */
package com.wellavex.provider.dal.net.http.entity.splash;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgreementDataEntity implements Serializable {
    @SerializedName("oldServiceUrl")
    private String oldAgreementUrl;
    /**
     * A primitive int, so a response without "serviceVerCode" leaves 0 instead of null.
     */
    @SerializedName("serviceVerCode")
    private int agreementCode;

    public int getAgreementCode() {
        return agreementCode;
    }

    public void setAgreementCode(int agreementCode) {
        this.agreementCode = agreementCode;
    }

    public String getOldAgreementUrl() {
        return oldAgreementUrl;
    }

    public void setOldAgreementUrl(String oldAgreementUrl) {
        this.oldAgreementUrl = oldAgreementUrl;
    }
}
