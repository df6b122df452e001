/*
 * Binds one row section: an inflated layout with a title and an ESportsRowView of room cards. On
 * bind it looks up the row model in the adapter by sub-source position. It shows or hides the
 * title according to the category name, then passes the room list to the row view.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.row;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.RowVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class ESportsRowViewHolder extends BaseViewHolder {

    private final ESportsRowView rowView;
    private final ESportsRowAdapter adapter;
    private final TitleTextView titleView;

    public ESportsRowViewHolder(ViewGroup parent, ESportsRowAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.cate_detail_row_seize, parent, false));
        this.adapter = adapter;

        titleView = itemView.findViewById(R.id.cate_detail_seize_item_title_tv);
        // Title text size and margins are given in design units and scaled by ScreenAdapter.
        ScreenAdapter.setScaledTextSize(titleView, 36.0f);
        ScreenAdapter.setScaledMargins(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 7, 53);

        rowView = itemView.findViewById(R.id.cate_detail_seize_item_view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder previousHolder, SeizePosition position) {
        int subSourcePosition = position.getSubSourcePosition();
        List<RowVM> rows = adapter.getRows();
        // Missing rows or a null row model leave the holder showing what it was last bound to.
        if (CollectionUtils.isEmpty(rows)) {
            return;
        }
        RowVM rowVM = rows.get(subSourcePosition);
        if (rowVM == null) {
            return;
        }
        // With no category name the title is removed from layout. The row view's fifth layout
        // argument is then 36, against 33 when a title shows; that value is the only difference
        // between the two layouts.
        if (TextUtils.isEmpty(rowVM.getCateName())) {
            titleView.setVisibility(View.GONE);
            ScreenAdapter.setScaledLayout(rowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 36, 0, 0);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(rowVM.getCateName());
            ScreenAdapter.setScaledLayout(rowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 33, 0, 0);
        }
        rowView.bindRooms(rowVM.getList());
    }
}
