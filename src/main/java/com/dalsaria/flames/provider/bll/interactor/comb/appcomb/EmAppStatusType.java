package com.dalsaria.flames.provider.bll.interactor.comb.appcomb;

/**
 * Install stage of a downloaded app, as the detail panel shows it.
 */
public enum EmAppStatusType {
    DOWNLOAD_COMPLETED, INSTALL_WAITING, INSTALLING, INSTALLED_RUN, UNINSTALLING
}
