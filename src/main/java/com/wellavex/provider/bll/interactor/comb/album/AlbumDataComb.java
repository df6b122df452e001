/*
 * Pairs an album's entity with its list of AlbumListBeanComb entries so both travel as one
 * Serializable object. The constructor stores both references as given, and each setter replaces
 * one of them without touching the other.
 */
package com.wellavex.provider.bll.interactor.comb.album;

import com.wellavex.provider.dal.net.http.entity.album.AlbumDataEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 专辑
 */

public class AlbumDataComb implements Serializable {
    private AlbumDataEntity albumDataEntity;
    /**
     * Each entry carries its own isEnd flag alongside its entity.
     */
    private List<AlbumListBeanComb> albumList;

    public AlbumDataComb(AlbumDataEntity albumDataEntity, List<AlbumListBeanComb> albumList) {
        this.albumDataEntity = albumDataEntity;
        this.albumList = albumList;
    }

    public AlbumDataEntity getAlbumDataEntity() {
        return albumDataEntity;
    }

    public void setAlbumDataEntity(AlbumDataEntity albumDataEntity) {
        this.albumDataEntity = albumDataEntity;
    }

    public List<AlbumListBeanComb> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<AlbumListBeanComb> albumList) {
        this.albumList = albumList;
    }

    @Override
    public String toString() {
        return "AlbumDataComb{" +
                "albumDataEntity=" + albumDataEntity +
                ", albumList=" + albumList +
                '}';
    }
}
