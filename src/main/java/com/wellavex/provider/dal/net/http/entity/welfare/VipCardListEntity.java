/*
 * Groups a list of VipCardEntity items under a card type id, a mark and a position. Groups are
 * ordered by their position parsed as an integer, so sorting gives ascending numeric position.
 */
package com.wellavex.provider.dal.net.http.entity.welfare;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class VipCardListEntity implements Serializable, Comparable<VipCardListEntity> {
    private String cardtypeid;
    private List<VipCardEntity> items;
    private String mark;
    private String position;

    public String getMark() {
        return mark;
    }

    public void setMark(String pMark) {
        mark = pMark;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String pCardtypeid) {
        cardtypeid = pCardtypeid;
    }

    public List<VipCardEntity> getItems() {
        return items;
    }

    public void setItems(List<VipCardEntity> pItems) {
        items = pItems;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String pPosition) {
        position = pPosition;
    }

    @Override
    public int compareTo(@NonNull VipCardListEntity pO) {
        // Both positions must hold decimal integers, since Integer.valueOf throws
        // NumberFormatException on null or non-numeric text, which ends the sort.
        Integer otherPosition = Integer.valueOf(pO.getPosition());
        Integer thisPosition = Integer.valueOf(getPosition());
        int returnPosition;
        // The comparison is numeric rather than by string. With this at "2" and the other at "10",
        // 10 > 2 gives -1, so "2" comes first, where String comparison would put "10" first.
        if (otherPosition > thisPosition) {
            returnPosition = -1;
        } else if (otherPosition < thisPosition) {
            returnPosition = 1;
        } else {
            returnPosition = 0;
        }

        return returnPosition;
    }
}
