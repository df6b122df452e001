/*
 * Holder for modules shown as a title, a row of big pictures and a row of small rooms. It inflates
 * the layout and sizes the title and the big-picture row once. On each bind it looks up the module
 * at its position in the adapter's ModuleVM and passes the entity's first row list to the big row
 * and its second row list to the small row.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.RecommendAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view.ESportsBigPicRowView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

public class BigPicRowsHolder extends BaseViewHolder {

    private final TitleTextView titleView;

    private final ESportsBigPicRowView bigPicView;

    private final ESportsRowView smallRowView;

    private final RecommendAdapter adapter;

    public BigPicRowsHolder(ViewGroup parent, RecommendAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.seize_e_sports_three_big_and_four_small_pic, parent, false));
        this.adapter = adapter;

        titleView = itemView.findViewById(R.id.seize_e_sports_three_big_and_four_small_pic_title_tv);
        // The size and margins are fixed numbers that ScreenAdapter scales, applied once at
        // construction and unchanged by later binds.
        ScreenAdapter.setScaledTextSize(titleView, 36.0F);
        ScreenAdapter.setScaledMargins(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 7, 53);

        bigPicView = itemView.findViewById(R.id.seize_e_sports_three_big_and_four_small_pic_big_row_view);
        smallRowView = itemView.findViewById(R.id.seize_e_sports_three_big_and_four_small_pic_four_small_row_view);

        // The big-picture row's items are set up once, here with the fixed arguments shown. Binds
        // only supply room data to these items.
        bigPicView.initItems(3, 564, 232, 0, 0, 28, 0);
        ScreenAdapter.setScaledLayout(bigPicView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 33, 0, 0);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // The sub-source position indexes this adapter's own module list rather than the whole
        // recycler list, and the ModuleVM model is read with it.
        int realPosition = seizePosition.getSubSourcePosition();

        ModuleVM module = adapter.getModuleVm();

        // With no ModuleVM, the views keep whatever was bound before.
        if (module != null) {
            ModuleEntity entity = module.getModel().get(realPosition);
            titleView.setText(entity.getTitle());

            // The first row list feeds the big pictures and the second row list feeds the small
            // row. Neither is checked for being empty here.
            bigPicView.bindRooms(entity.getFirstRowList());

            smallRowView.bindRooms(entity.getSecondRowList());
        }
    }
}
