/*
 * Wraps a list of LiveJumpApp entries with a String error code and message; only getters are
 * declared, so no method here writes them.
 */
package com.tv.wellavex.bean;

import java.util.ArrayList;

public class LiveJumpApps implements BaseBean {

    private ArrayList<LiveJumpApp> data;

    private String error_code;

    private String message;

    public ArrayList<LiveJumpApp> getData() {
        return data;
    }


    public String getError_code() {
        return error_code;
    }


    public String getMessage() {
        return message;
    }

}
