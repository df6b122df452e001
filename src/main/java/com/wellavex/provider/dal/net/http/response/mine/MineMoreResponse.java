/*
 * Groups a total count, three named MineInfoEntity entries and a list of further entries, each
 * behind a plain getter and setter that does no checking or copying.
 */
package com.wellavex.provider.dal.net.http.response.mine;

import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * description ：更多里面 3个快搜部分
 */
public class MineMoreResponse extends BaseHttpResponse {

    /**
     * allnum is stored exactly as given, and nothing here ties it to the list, so it can differ
     * from list.size().
     */
    private int allnum;
    /**
     * wellavex, market and zhushou are three fixed single entries kept apart from list; each is
     * null when its key is absent.
     */
    private MineInfoEntity wellavex;
    private MineInfoEntity market;
    private MineInfoEntity zhushou;
    /**
     * Null until set; callers should check it before iterating, since the getter returns the field
     * as it is.
     */
    private List<MineInfoEntity> list;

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
