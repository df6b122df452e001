/*
 * Holder for modules shown as a title over two rows of rooms. Construction inflates the layout and
 * scales the title. On bind it reads the module at its position from the adapter's ModuleVM, sets
 * the title, always fills the first row, and shows the second row only when that module has rooms
 * for it.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.RecommendAdapter;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view.ESportsRowView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.BaseViewHolder;

import java.util.List;

public class TitleRowsHolder extends BaseViewHolder {

    private final TitleTextView titleView;

    private final ESportsRowView firstRow;

    private final ESportsRowView secondRow;

    private final RecommendAdapter adapter;

    public TitleRowsHolder(ViewGroup parent, RecommendAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.seize_e_sports_hot_recommend, parent, false));
        this.adapter = adapter;
        // The title's size and margins are fixed numbers that ScreenAdapter scales, the same
        // values the other module holders use.
        titleView = itemView.findViewById(R.id.seize_e_sports_hot_recommend_title_tv);
        ScreenAdapter.setScaledTextSize(titleView, 36.0F);
        ScreenAdapter.setScaledMargins(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 7, 53);
        firstRow = itemView.findViewById(R.id.seize_e_sports_hot_recommend_first_row);
        secondRow = itemView.findViewById(R.id.seize_e_sports_hot_recommend_second_row);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
        // This is the index within the adapter's module list, which is why it matches positions in
        // getModel().
        int realPosition = seizePosition.getSubSourcePosition();
        ModuleVM module = adapter.getModuleVm();

        // With no ModuleVM, the title and both rows keep their previous content.
        if (module != null) {
            ModuleEntity entity = module.getModel().get(realPosition);
            titleView.setText(entity.getTitle());
            // The first row is bound without an emptiness check, so an empty list is passed
            // straight to bindRooms.
            firstRow.bindRooms(entity.getFirstRowList());

            List<LiveRoomEntity> secondRowList = entity.getSecondRowList();
            // A null or empty second row list hides the row entirely instead of binding it.
            // Visibility is set on both branches because a recycled holder may come in with the
            // row hidden by an earlier module that had no second row.
            if (CollectionUtils.isEmpty(secondRowList)) {
                secondRow.setVisibility(View.GONE);
            } else {
                secondRow.setVisibility(View.VISIBLE);
                secondRow.bindRooms(secondRowList);
            }
        }
    }
}
