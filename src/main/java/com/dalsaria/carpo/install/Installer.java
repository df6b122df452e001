/*
 * Common contract for installing and uninstalling a package described by InstallData, with
 * outcomes reported through an InstallCallback.
 */
package com.dalsaria.carpo.install;

import android.content.Context;

import com.dalsaria.carpo.core.InstallCallback;
import com.dalsaria.carpo.core.InstallData;

public interface Installer {
    /**
     * Callers should not expect a callback on every call, because the installers here return
     * silently on some invalid input.
     */
    void install(Context context, InstallData installData, InstallCallback callback);

    void uninstall(Context context, InstallData installData, InstallCallback callback);
}
