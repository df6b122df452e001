/*
 * Event that carries a ConfigEntity. create stores the entity and returns this same instance, so
 * one event can be filled and passed on in a chained call.
 */
package com.wellavex.provider.bll.interactor.event;

import com.wellavex.provider.dal.net.http.entity.ConfigEntity;

import java.io.Serializable;

public class MainHotFilmNewEvent implements Serializable {

    private ConfigEntity configEntity;

    public MainHotFilmNewEvent create(ConfigEntity configEntity){
        this.configEntity = configEntity;
        return this;
    }

    public ConfigEntity getConfigEntity() {
        return configEntity;
    }

    public void setConfigEntity(ConfigEntity configEntity) {
        this.configEntity = configEntity;
    }
}
