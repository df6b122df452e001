/*
 * Holds a single collect-status entity, stored as given by the constructor and replaceable through
 * setData; toString prints only that entity.
 */
package com.wellavex.provider.bll.interactor.comb.album;

import com.wellavex.provider.dal.net.http.entity.album.CollectInfoEntity;

import java.io.Serializable;

/**
 * 收藏状态对象
 */

public class CollectInfoComb implements Serializable {
    private CollectInfoEntity data;

    public CollectInfoComb(CollectInfoEntity data) {
        this.data = data;
    }


    public CollectInfoEntity getData() {
        return data;
    }

    public void setData(CollectInfoEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CollectInfoComb{" +
                "data=" + data +
                '}';
    }
}
