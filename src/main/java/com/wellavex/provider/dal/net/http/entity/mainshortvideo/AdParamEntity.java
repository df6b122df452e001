/*
 * Serializable holder of one pic string, with a getter and no setter.
 */
package com.wellavex.provider.dal.net.http.entity.mainshortvideo;

import java.io.Serializable;

public class AdParamEntity implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }
}
