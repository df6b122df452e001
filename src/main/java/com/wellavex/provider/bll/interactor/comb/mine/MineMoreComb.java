/*
 * Collects the "more" section of the mine page: a total count, three single MineInfoEntity entries
 * (wellavex, market, zhushou) and a further list of entries. It is either filled from a
 * MineMoreResponse or created empty and filled through setters.
 */
package com.wellavex.provider.bll.interactor.comb.mine;

import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.wellavex.provider.dal.net.http.response.mine.MineMoreResponse;

import java.io.Serializable;
import java.util.List;

public class MineMoreComb implements Serializable {
    /**
     * A primitive int, so it defaults to 0 and can never hold null.
     */
    private int allnum;
    private MineInfoEntity wellavex;
    private MineInfoEntity market;
    private MineInfoEntity zhushou;
    private List<MineInfoEntity> list;

    /**
     * Copies each value from the response getter by getter, keeping the list reference exactly as
     * returned.
     */
    public MineMoreComb(MineMoreResponse response){
        this.allnum = response.getAllnum();
        this.wellavex = response.getWellavex();
        this.market = response.getMarket();
        this.zhushou = response.getZhushou();
        this.list = response.getList();
    }

    /**
     * Leaves allnum at 0 and every reference field null until the setters run.
     */
    public MineMoreComb(){

    }

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public MineInfoEntity getWellavex() {
        return wellavex;
    }

    public void setWellavex(MineInfoEntity wellavex) {
        this.wellavex = wellavex;
    }

    public MineInfoEntity getMarket() {
        return market;
    }

    public void setMarket(MineInfoEntity market) {
        this.market = market;
    }

    public MineInfoEntity getZhushou() {
        return zhushou;
    }

    public void setZhushou(MineInfoEntity zhushou) {
        this.zhushou = zhushou;
    }

    public List<MineInfoEntity> getList() {
        return list;
    }

    public void setList(List<MineInfoEntity> list) {
        this.list = list;
    }
}
