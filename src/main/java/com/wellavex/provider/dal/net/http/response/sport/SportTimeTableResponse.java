/*
 * Returns the data string array itself, so edits made by a caller change this response.
 */
package com.wellavex.provider.dal.net.http.response.sport;

import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class SportTimeTableResponse extends BaseHttpResponse {

    private String[] data;

    public String[] getData() {
        return data;
    }
}
