/*
 * Wraps the exit dialog's recommended videos under the data key, beside the inherited business
 * code and message.
 */
package com.wellavex.provider.dal.net.http.response;

import com.wellavex.provider.dal.net.http.entity.MainExitInfoEntity;

import java.util.List;

/**
 * The videos the exit dialog recommends.
 */
public class MainExitInfoResponse extends BaseHttpResponse {

    private List<MainExitInfoEntity> data;

    public List<MainExitInfoEntity> getData() {
        return data;
    }
}
