/*
 * Wraps the row list of a home extra-data response in a serializable holder that callers can read
 * or replace.
 */
package com.wellavex.provider.bll.interactor.comb.home;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.home.HomeExtraDataResponse;

import java.io.Serializable;
import java.util.List;

public class HomeExtraDataComb implements Serializable {

    private List<HomeRowEntity> rows;

    /**
     * Stores whatever list getRows() returns, with no copy and no null check, so a null response
     * throws NullPointerException here.
     */
    public HomeExtraDataComb(HomeExtraDataResponse response){
        rows = response.getRows();
    }

    public List<HomeRowEntity> getRows() {
        return rows;
    }

    public void setRows(List<HomeRowEntity> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "HomeExtraDataResponse{" +
                "rows=" + rows +
                '}';
    }

}
