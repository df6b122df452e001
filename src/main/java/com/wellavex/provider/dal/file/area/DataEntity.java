/*
 * Serializable holder pairing a creation-time string with a list of province entries; it only
 * stores and returns them, with no parsing or checks.
 */
package com.wellavex.provider.dal.file.area;

import java.io.Serializable;
import java.util.List;

public class DataEntity implements Serializable {

    private String createtime;

    /**
     * The setter stores the caller's list reference as is, and toString prints it through each
     * element's own toString.
     */
    private List<ProvinceEntity> items;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<ProvinceEntity> getItems() {
        return items;
    }

    public void setItems(List<ProvinceEntity> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "DataEntity{" +
                "createtime='" + createtime + '\'' +
                ", items=" + items +
                '}';
    }
}
