/*
 * A horizontal row that creates a fixed set of CateItemView tiles once, at construction. setItems
 * then binds the leading tiles to the given categories and hides the remaining ones, so views are
 * reused rather than rebuilt on each update.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;

import java.util.List;

public class CateRowView extends KSLinearLayout {

    /**
     * The number of tiles created, and the upper bound on how many categories are ever shown.
     */
    private static final int cnt = 5;

    public CateRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initItems();
    }

    private void initItems() {
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        for (int i = 0; i < cnt; i++) {
            CateItemView itemView = new CateItemView(getContext());
            itemView.setMargins(0, 0, 28, 0);
            itemView.setIndex(i);
            addView(itemView);
        }
    }

    public void setItems(List<CateListEntity> cates) {
        // A null or empty list returns early and leaves the tiles bound earlier visible.
        if (CollectionUtils.isEmpty(cates)) {
            return;
        }
        // The shown count is capped at cnt. With 3 categories, tiles 0 to 2 are bound and tiles 3
        // and 4 become GONE. With 8 categories, only the first 5 are shown.
        int realCnt = cates.size() >= cnt ? cnt : cates.size();
        for (int i = 0; i < cnt; i++) {
            CateItemView itemView = (CateItemView) getChildAt(i);
            if (i >= realCnt) {
                itemView.setVisibility(GONE);
            } else {
                itemView.setVisibility(VISIBLE);
                itemView.bindEntity(cates.get(i));
            }
        }
    }

}
