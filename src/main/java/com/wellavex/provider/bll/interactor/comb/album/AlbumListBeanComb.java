/*
 * Wraps one album list entity together with an isEnd flag, both stored exactly as passed to the
 * constructor or setters.
 */
package com.wellavex.provider.bll.interactor.comb.album;

import com.wellavex.provider.dal.net.http.entity.album.AlbumListBeanEntity;

import java.io.Serializable;

/**
 * 专辑列表中的对象
 */
public class AlbumListBeanComb implements Serializable {
    /**
     * A boxed Boolean, so it can be null; unboxing getIsEnd() into a plain boolean would then
     * throw a NullPointerException.
     */
    private Boolean isEnd;

    private AlbumListBeanEntity entity;

    public AlbumListBeanComb(Boolean isEnd, AlbumListBeanEntity entity) {
        this.isEnd = isEnd;
        this.entity = entity;
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Boolean end) {
        isEnd = end;
    }

    public AlbumListBeanEntity getEntity() {
        return entity;
    }

    public void setEntity(AlbumListBeanEntity entity) {
        this.entity = entity;
    }

    @Override
    public String toString() {
        return "AlbumListBeanComb{" +
                "isEnd=" + isEnd +
                ", entity=" + entity +
                '}';
    }
}
