/*
 * Holds the mine screen's data: the top-row comb and the list of app rows. MineTopAdapter writes
 * both fields and reads back only the top comb; the class has no getter for the app rows.
 */
package com.tv.wellavex.ui.mine.model;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

public class MineModel {
    /**
     * 首行
     */
    private MineTopComb topComb;
    /**
     * appRows
     */
    private List<HomeAppRowVM> appRows;

    public void setAppRows(List<HomeAppRowVM> appRows) {
        this.appRows = appRows;
    }

    public MineTopComb getTopComb() {
        return topComb;
    }

    public void setTopComb(MineTopComb topComb) {
        this.topComb = topComb;
    }
}
