package com.dalsaria.flames.provider.bll.application.configuration.carpo;

/**
 * Stage or outcome of an install, update or uninstall.
 */
public enum EmCarpoEventResultType {
    WAITING, START, CANCEL, FAILURE, SUCCESS
}
