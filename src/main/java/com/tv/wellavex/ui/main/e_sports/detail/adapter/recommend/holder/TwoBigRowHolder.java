/*
 * Holder for modules shown as an optional title above one big-picture row. The row is set up with
 * its default layout at construction and scaled to the parent's width. On bind it reads the module
 * at its position from the adapter's ModuleVM, hides the title when it is empty, and binds the
 * module's items list to the row.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.RecommendAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view.ESportsBigPicRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class TwoBigRowHolder extends BaseViewHolder {

    private final TitleTextView titleView;

    private final ESportsBigPicRowView bigPicView;

    private final RecommendAdapter adapter;

    public TwoBigRowHolder(ViewGroup parent, RecommendAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.seize_e_sports_two_big_row,
                parent, false));
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.seize_e_sports_two_big_row_title_tv);
        ScreenAdapter.setScaledTextSize(titleView, 36.0F);
        // The title's size and margins are fixed numbers that ScreenAdapter scales, the same
        // values the other module holders use.
        ScreenAdapter.setScaledMargins(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 7, 53);

        bigPicView = itemView.findViewById(R.id.seize_e_sports_two_big_row_big_pic_row_view);
        // Unlike BigPicRowsHolder, which passes explicit item arguments, this row uses the view's
        // default item setup.
        bigPicView.initDefaultLayout();
        // Width is MATCH_PARENT here, while BigPicRowsHolder wraps its big-picture row.
        ScreenAdapter.setScaledLayout(bigPicView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 33, 0, 0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        int realPosition = seizePosition.getSubSourcePosition();
        ModuleVM module = adapter.getModuleVm();

        if (module != null) {
            ModuleEntity entity = module.getModel().get(realPosition);
            String title = entity.getTitle();
            // A null or empty title hides the title view. Both branches set visibility so a
            // recycled holder does not carry over a hidden title from an earlier module.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            // This module binds the entity's items list rather than its first and second row
            // lists.
            bigPicView.bindRooms(entity.getItems());
        }
    }
}
