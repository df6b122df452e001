/*
 * Wraps a collect-info result and exposes whether the item is collected. The value is fixed at
 * construction and there is no setter.
 */
package com.tv.wellavex.ui.video.album.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.album.CollectInfoComb;
import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.util.StringUtils;

public class CollectInfoVM extends VM<CollectInfoComb> {

    private boolean isCollect;

    public CollectInfoVM(@NonNull CollectInfoComb collectInfoComb) {
        super(collectInfoComb);
        // getType is called with "0" as its argument, and the flag is true only when the value it
        // returns equals "1".
        isCollect = StringUtils.isEqual("1", getModel().getData().getType("0"));
    }

    public boolean isCollect() {
        return isCollect;
    }
}
