/*
 * A titled horizontal row on the detail page: a title text above a DalsariaHorizontalRecyclerView
 * fed by a DetailSectionAdapter. The constructor's type fixes the title and the recycler's size
 * and spacing, and the same type is passed to the adapter. One of the setters then wraps a list in
 * a new BaseDetailData and hands it to the adapter. Each setter fills only one list of that data,
 * so a later call replaces what an earlier one supplied.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.adapter.DetailSectionAdapter;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.utils.layout.RelativeParamsFactory;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

/**
 * 描述：详情页带标题的横向列表view
 */
public class DetailRecommendView extends RelativeLayout {

    private TitleTextView titleText;
    private DalsariaHorizontalRecyclerView recycler;
    private DetailSectionAdapter adapter;

    /**
     * type picks the layout: 3 is related recommendations, 4 short videos, 5 actors and 6 player
     * choice. For unknown types, the constructor does not add the recycler to this view.
     */
    public DetailRecommendView(Context context, int type) {
        super(context);
        this.recycler = new DalsariaHorizontalRecyclerView(this.getContext());
        // Default spacing is 22 scaled pixels; the actor row widens it to 66.
        this.recycler.setItemSpacing(ScreenAdapter.toPxWidth(22));
        this.recycler.setClipChildren(false);
        this.recycler.setClipToPadding(false);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // Right padding leaves space after the last item, and with clipping off on both views,
        // enlarged items may draw outside their bounds.
        this.recycler.setPadding(0, 0, ScreenAdapter.toPxWidth(52), 0);
        // The adapter receives the same type value that picks the layout below.
        this.adapter = new DetailSectionAdapter(this.getContext(), type);
        this.recycler.setAdapter(adapter);
        this.titleText = new TitleTextView(this.getContext());
        this.titleText.setTextColor(getResources().getColor(R.color.detail_title_default));
        this.titleText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        ScreenAdapter.setScaledTextSize(titleText, 36.0F);
        this.addView(this.titleText, RelativeParamsFactory.createLayoutParams(78, 50, -1, -2, false));
        switch (type) {
            case 3:
                // Types 3 to 5 pass the same 125 and 1920 to RelativeParamsFactory and differ only
                // in the first and fourth values.
                this.addView(this.recycler, RelativeParamsFactory.createLayoutParams(78, 125, 1920, 444, true));
                this.titleText.setText("相关推荐：");
                break;
            case 4:
                this.addView(this.recycler, RelativeParamsFactory.createLayoutParams(78, 125, 1920, 134, true));
                this.titleText.setText("短视频推荐：");
                break;
            case 5:
                this.addView(this.recycler, RelativeParamsFactory.createLayoutParams(100, 125, 1920, 296, true));
                this.titleText.setText("相关明星：");
                this.recycler.setItemSpacing(ScreenAdapter.toPxWidth(66));
                break;
            case 6:
                this.titleText.setText(" 选择播放器，..：");
                this.recycler.setRowHeight(ScreenAdapter.toPxHeight(320));
                // The player row sizes the recycler directly, replaces the padding set above, and
                // adds it with default layout params.
                ScreenAdapter.setScaledSize(this.recycler, 1920, 375);
                this.recycler.setPadding(ScreenAdapter.toPxWidth(66), ScreenAdapter.toPxHeight(45), ScreenAdapter.toPxWidth(52), ScreenAdapter.toPxHeight(0));
                this.addView(this.recycler);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the other setters, this one does not pass the recycler to the adapter.
     */
    public void setPlayerItems(List<PlayerItemDetailController> playerItemDetailController) {
        BaseDetailData data = new BaseDetailData();
        data.setPlayerItemDetailDataControllers(playerItemDetailController);
        this.adapter.setDetailData(data);
    }

    public void setRecommendItems(List<DetailRecommendEntity> entities, int adapterType) {
        BaseDetailData data = new BaseDetailData();
        data.setItemEntities(entities);
        this.adapter.setDetailData(data);
        this.adapter.setRecyclerView(this.recycler);
    }

    public void setShortVideos(List<CommendShortVideoEntity> data, int adapterType) {
        BaseDetailData shortVideoData = new BaseDetailData();
        shortVideoData.setReCommendShortVideos(data);
        // 设置推荐短视频数据
        this.adapter.setDetailData(shortVideoData);
        this.adapter.setRecyclerView(this.recycler);
    }

    public void setActors(List<MovieActorEntity> actors, int adapterType, ActorItemView.ActorClickListener clickListener) {
        BaseDetailData performer = new BaseDetailData();
        performer.setMovieActorses(actors);
        // The listener is set before the data, so it is already in place when the adapter receives
        // the actor list.
        adapter.setDetailListener(clickListener);
        adapter.setDetailData(performer);
        adapter.setRecyclerView(this.recycler);
    }
}
