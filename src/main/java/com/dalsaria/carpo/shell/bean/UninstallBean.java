/*
 * Carries the outcome of one uninstall run. Success is true only when the first output line starts
 * with the success marker, and result keeps that whole line either way.
 */
package com.dalsaria.carpo.shell.bean;

@SuppressWarnings("unused")
public class UninstallBean {
    private boolean isSuccess;
    private String result;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "UninstallBean{" +
                "isSuccess=" + isSuccess +
                ", result='" + result + '\'' +
                '}';
    }
}
