package com.tv.wellavex.bean;

/**
 * A package change broadcast: the intent action and the package name.
 */
public class PackageModel {
    private String packageName;
    private String action;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
