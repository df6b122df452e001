/*
 * Carries the result of one install run as InstallParser fills it: a success flag, the text after
 * a failure marker, and the last path segment of a package line.
 */
package com.dalsaria.carpo.shell.bean;

@SuppressWarnings("unused")
public class InstallBean {
    private boolean isSuccess;
    private String failureMessage;
    private String apkFileName;
    private String errMessage;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public void setFailureMessage(String failureMessage) {
        this.failureMessage = failureMessage;
    }

    /**
     * There is no matching getter, so the file name can only be seen through toString.
     */
    public void setApkFileName(String apkFileName) {
        this.apkFileName = apkFileName;
    }

    @Override
    public String toString() {
        return "InstallBean{" +
                "isSuccess=" + isSuccess +
                ", failureMessage='" + failureMessage + '\'' +
                ", apkFileName='" + apkFileName + '\'' +
                ", errMessage='" + errMessage + '\'' +
                '}';
    }
}
