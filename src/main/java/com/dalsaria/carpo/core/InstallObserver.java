/*
 * Receives job outcomes, state changes and log lines from the manager.
 */
package com.dalsaria.carpo.core;

public interface InstallObserver {

    void onFinished(InstallData installData);

    void onLog(String logMsg);

    void onFailed(InstallData installData);

    void onStateChanged(InstallData installData);

}
