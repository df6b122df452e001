/*
 * Wraps a horizontal list of actor cards. init inflates the layout into this view and attaches a
 * DetailSectionAdapter. bindActors then gives that adapter the click listener, the actors packed
 * into a BaseDetailData, and the list view.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.adapter.DetailSectionAdapter;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;
import com.tv.wellavex.ui.video.detail.view.ActorItemView;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

/**
 * 影片详情页面的演员项
 */

public class CinemaActorView extends RelativeLayout {

    private DalsariaHorizontalRecyclerView actorList;
    private DetailSectionAdapter actorAdapter;

    public CinemaActorView(Context context, int actorItemType) {
        super(context);
        init(actorItemType);
    }

    private void init(int actorItemType) {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.cinema_actor_item, this);
        actorList = child.findViewById(R.id.rv_cinema_actor_list);
        actorList.setHorizontalMargin(48);
        // Clipping is turned off on the list and on this view, so children may draw outside their
        // bounds.
        actorList.setClipChildren(false);
        actorList.setClipToPadding(false);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        actorAdapter = new DetailSectionAdapter(getContext(), actorItemType);
        actorList.setAdapter(actorAdapter);

        // Scales the inflated child here, which is why the owning list adapter does not scale this
        // view again.
        ScreenAdapter.scaleViewTree(child);
    }

    public void bindActors(List<MovieActorEntity> actor, ActorItemView.ActorClickListener actorListener) {
        // A fresh BaseDetailData on each bind, holding only the actor list.
        BaseDetailData detailData = new BaseDetailData();
        detailData.setMovieActorses(actor);
        actorAdapter.setDetailListener(actorListener);
        actorAdapter.setDetailData(detailData);
        actorAdapter.setRecyclerView(actorList);
    }
}
