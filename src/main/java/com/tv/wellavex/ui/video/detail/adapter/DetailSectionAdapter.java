/*
 * Supplies the rows of one horizontal strip on the detail page, where a single int chosen at
 * construction decides both the view class built for every row and which BaseDetailData list is
 * counted and bound: 6 player controllers, 3 recommendations, 4 short videos, 5 actors. The host
 * stores the data with setDetailData, the horizontal list with setRecyclerView and the actor click
 * listener with setDetailListener. The last two reach item views only when holders are created, so
 * they must be set before the RecyclerView first lays out. During binding, the recommendation,
 * short-video and actor entities have left and right edge flags written into them.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.ui.video.detail.view.ActorItemView;
import com.tv.wellavex.ui.video.detail.view.DetailPlayerView;
import com.tv.wellavex.ui.video.detail.view.DetailRecommendItemView;
import com.tv.wellavex.ui.video.detail.view.DetailShortVideoRecommendView;

import java.util.List;

public class DetailSectionAdapter extends RecyclerView.Adapter implements FocusCallback {

    /**
     * Fixed for the adapter's lifetime; this one value governs every row, and getItemCount returns
     * 0 for any value other than 3, 4, 5 or 6.
     */
    private int viewType;
    private BaseDetailData detailData;
    /**
     * Handed only to ActorItemView rows, at creation time.
     */
    private ActorItemView.ActorClickListener detailListener;
    /**
     * Passed to recommendation and actor item views when they are created; replacing it later does
     * not reach holders that already exist.
     */
    private DalsariaHorizontalRecyclerView recyclerView;

    public DetailSectionAdapter(Context context, int viewType) {
        this.viewType = viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Log.i("viewType---->", "onCreateViewHolder: " + viewType);
        // Branches on the field, not on the viewType parameter logged above, so every holder of
        // this adapter is the same class; any value besides 6, 3 and 4 falls through to the actor
        // view at the end.
        if (this.viewType == 6) {
            view = new DetailPlayerView(parent.getContext());
            return new DetailSectionHolder(view);
        } else if (this.viewType == 3) {
            DetailRecommendItemView recommendView = new DetailRecommendItemView(parent.getContext());
            recommendView.setRecyclerView(recyclerView);
            view = recommendView;
            return new DetailSectionHolder(view);
        } else if (this.viewType == 4) {
            // The cast needs activity_detail_short_video to have a DetailShortVideoRecommendView
            // root; refreshRootView runs once per created holder, before any bind.
            DetailShortVideoRecommendView shortVideoRecommendView = (DetailShortVideoRecommendView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_detail_short_video, parent, false);
            shortVideoRecommendView.refreshRootView();
            view = shortVideoRecommendView;
            return new DetailSectionHolder(view);
        }
        // Default branch, reached for 5 and for any unmatched value.
        ActorItemView actorItemView = new ActorItemView(parent.getContext());
        actorItemView.setMovieRecycler(recyclerView);
        actorItemView.setActorClickListener(detailListener);
        view = actorItemView;
        return new DetailSectionHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each list case sets edge flags on the entity at this position before binding it: right
        // is true only for the last position and false elsewhere, and left is true only for
        // position 0 and false elsewhere. A one-element list gets no flags written, since both
        // blocks need a size above 1.
        switch (viewType) {
            case 5:
                if (detailData != null) {
                    List<MovieActorEntity> itemEntities = detailData.getMovieActorses();
                    if (itemEntities != null && !itemEntities.isEmpty()) {
                        if (itemEntities.size() > 1) {
                            if (position == itemEntities.size() - 1) {
                                // The flag is stored on the entity inside detailData's list, so it
                                // stays set after binding and is rewritten with the same value
                                // whenever this position binds again.
                                itemEntities.get(position).setRight(true);
                            } else {
                                itemEntities.get(position).setRight(false);
                            }
                        }
                        if (itemEntities != null && !itemEntities.isEmpty()) {
                            if (itemEntities.size() > 1) {
                                if (position == 0) {
                                    // Only the first entity stores an index, and it is the last
                                    // position; with 5 actors, position 0 stores 4.
                                    itemEntities.get(position).setMovieIndex(itemEntities.size() - 1);
                                    itemEntities.get(position).setLeft(true);
                                } else {
                                    itemEntities.get(position).setLeft(false);
                                }
                            }
                        }
                    }
                    ((ActorItemView) holder.itemView).setData(itemEntities.get(position));
                }
                break;
            case 4:
                if (detailData != null) {
                    // Same edge-flag rule as the actor case, applied to short-video entities, with
                    // the index stored through setVideoIndex.
                    List<CommendShortVideoEntity> itemEntities = detailData.getReCommendShortVideos();
                    if (itemEntities != null && !itemEntities.isEmpty()) {
                        if (itemEntities.size() > 1) {
                            if (position == itemEntities.size() - 1) {
                                itemEntities.get(position).setRight(true);
                            } else {
                                itemEntities.get(position).setRight(false);
                            }
                        }
                        if (itemEntities != null && !itemEntities.isEmpty()) {
                            if (itemEntities.size() > 1) {
                                if (position == 0) {
                                    itemEntities.get(position).setVideoIndex(itemEntities.size() - 1);
                                    itemEntities.get(position).setLeft(true);
                                } else {
                                    itemEntities.get(position).setLeft(false);
                                }
                            }
                        }
                    }
                    ((DetailShortVideoRecommendView) holder.itemView).bindEntity(itemEntities.get(position));
                }
                break;
            case 3:
                if (detailData != null) {
                    // Same edge-flag rule for recommendation entities, with the index stored
                    // through setRecommendIndex.
                    List<DetailRecommendEntity> itemEntities = detailData.getItemEntities();
                    if (itemEntities != null && !itemEntities.isEmpty()) {
                        if (itemEntities.size() > 1) {
                            if (position == itemEntities.size() - 1) {
                                itemEntities.get(position).setRight(true);
                            } else {
                                itemEntities.get(position).setRight(false);
                            }
                        }
                        if (itemEntities != null && !itemEntities.isEmpty()) {
                            if (itemEntities.size() > 1) {
                                if (position == 0) {
                                    itemEntities.get(position).setRecommendIndex(itemEntities.size() - 1);
                                    itemEntities.get(position).setLeft(true);
                                } else {
                                    itemEntities.get(position).setLeft(false);
                                }
                            }
                        }
                    }
                    ((DetailRecommendItemView) holder.itemView).setData(itemEntities.get(position));
                }
                break;
            case 6:
                if (detailData != null) {
                    // Player controllers get no edge flags, and an empty list skips the bind.
                    List<PlayerItemDetailController> itemEntities = detailData.getPlayerItemDetailDataControllers();
                    if (itemEntities != null && !itemEntities.isEmpty())
                        ((DetailPlayerView) holder.itemView).setData(itemEntities.get(position));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 when no data has been set, when the matching list is null, or when the type is
        // not one of the four handled, so no rows are created in those cases.
        int count = 0;
        if (detailData != null) {
            if (viewType == 6) {
                List<PlayerItemDetailController> itemEntities = detailData.getPlayerItemDetailDataControllers();
                if (itemEntities != null)
                    count = itemEntities.size();
            } else if (viewType == 3) {
                List<DetailRecommendEntity> itemEntities = detailData.getItemEntities();
                if (itemEntities != null)
                    count = itemEntities.size();
            } else if (viewType == 4) {
                List<CommendShortVideoEntity> itemEntities = detailData.getReCommendShortVideos();
                if (itemEntities != null)
                    count = itemEntities.size();
            } else if (viewType == 5) {
                List<MovieActorEntity> itemEntities = detailData.getMovieActorses();
                if (itemEntities != null)
                    count = itemEntities.size();
            }
        }
        return count;
    }

    public void setDetailListener(ActorItemView.ActorClickListener actorClickListener) {
        this.detailListener = actorClickListener;
    }


    /**
     * Only swaps the reference and makes no notify call, so rows already bound keep their old
     * content until the RecyclerView is told to refresh.
     */
    public void setDetailData(BaseDetailData detailData) {
        this.detailData = detailData;
    }

    @Override
    public void onFocusAnimate(View focusView, View lastView, boolean bigger, boolean isMoveByKeyDown, float zoom) {
    }

    /**
     * Holds no state of its own; binding reaches the view through itemView and casts it according
     * to the adapter's type.
     */
    private class DetailSectionHolder extends RecyclerView.ViewHolder {
        View view;

        DetailSectionHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Read in onCreateViewHolder, so only holders created after this call receive it.
     */
    public void setRecyclerView(DalsariaHorizontalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
