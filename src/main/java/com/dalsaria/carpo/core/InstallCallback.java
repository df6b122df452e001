/*
 * Result channel installers call when an install or uninstall job ends.
 */
package com.dalsaria.carpo.core;

public interface InstallCallback {

    /**
     * 完成时
     */
    void onSuccess(InstallData installData);

    /**
     * 执行异常时
     */
    void onFailure(InstallData installData);

}
