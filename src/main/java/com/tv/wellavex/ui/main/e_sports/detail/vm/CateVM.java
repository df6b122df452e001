/*
 * Wraps a list of category entities as a view model whose view type is always HOME_CATE, so a list
 * adapter can pick the category layout.
 */
package com.tv.wellavex.ui.main.e_sports.detail.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;

import java.util.List;

public class CateVM extends VM<List<CateListEntity>> {

    public static final int HOME_CATE = 2;

    public CateVM(@NonNull List<CateListEntity> list) {
        super(list);
    }

    @Override
    public int getViewType() {
        return HOME_CATE;
    }
}
