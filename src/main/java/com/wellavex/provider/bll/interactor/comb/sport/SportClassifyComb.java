/*
 * Links a row id with one sport classification entity; both are set once by the constructor and
 * only read afterwards, as the class offers getters but no setters.
 */
package com.wellavex.provider.bll.interactor.comb.sport;

import com.wellavex.provider.dal.net.http.entity.sport.SportClassifyEntity;

import java.io.Serializable;

public class SportClassifyComb implements Serializable {

    private String rowId;
    private SportClassifyEntity classifyEntity;

    public SportClassifyComb(String rowId, SportClassifyEntity classifyEntity) {
        this.rowId = rowId;
        this.classifyEntity = classifyEntity;
    }

    public String getRowId() {
        return rowId;
    }

    public SportClassifyEntity getClassifyEntity() {
        return classifyEntity;
    }
}
