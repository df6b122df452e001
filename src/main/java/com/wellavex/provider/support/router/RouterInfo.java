package com.wellavex.provider.support.router;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A server-sent jump target (the "jumpConfig" of an entity), opened by {@link RouterHelper}.
 * <p>
 * packageName names the app to open; empty, or this app's own package, means a screen of this
 * app. className (an activity), action and uri narrow the target; with none of them an other app
 * is opened at its launcher screen. params go into the intent as string extras, e.g. "id".
 */
public class RouterInfo implements Serializable {

    private String packageName;
    private String className;
    private String action;
    private String uri;
    private HashMap<String, String> params;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getAction() {
        return action;
    }

    public String getUri() {
        return uri;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "RouterInfo{" +
                "packageName='" + packageName + '\'' +
                ", className='" + className + '\'' +
                ", action='" + action + '\'' +
                ", uri='" + uri + '\'' +
                ", params=" + params +
                '}';
    }
}
