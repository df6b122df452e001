package com.dalsaria.flames.ui.base.statistics;

/**
 * What a statistics report records. SHOW, JUMP_DETAIL, DOWNLOAD and INSTALL go to the message
 * statistics; the DOWN_* types are download log statuses.
 */
public enum StatisticsType {
    SHOW("1"),
    JUMP_DETAIL("2"),
    DOWNLOAD("3"),
    INSTALL("4"),
    DOWN_START("0"),
    DOWN_SUCCEED("1"),
    DOWN_ERROR("2"),
    DOWN_INSTALL_SUCCEED("3"),
    DOWN_INSTALL_FAILED("4");

    public final String code;

    StatisticsType(String code) {
        this.code = code;
    }
}
