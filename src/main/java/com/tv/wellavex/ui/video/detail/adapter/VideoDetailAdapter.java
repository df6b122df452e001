/*
 * Builds the vertical list of a video detail page from rows added piece by piece as data arrives:
 * danmu, header, episode selector, short videos, recommendations, actors and an ad. viewTypes
 * holds one type code per position in display order, and itemCount is increased with every
 * insertion so the two stay equal. addDanmu inserts at the front, bindData puts the header right
 * after any danmu row, and addAdItem puts the ad right after the header. addRecommend follows the
 * short-video, episode or ad row, and bindActors appends, so the final order depends on which
 * calls have run. Types 3 to 6 all use DetailRecommendView, each filled by its own setter.
 */
package com.tv.wellavex.ui.video.detail.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.ui.main.home.view.extra.HomeAdSquareView;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.ui.video.detail.view.ActorItemView;
import com.tv.wellavex.ui.video.detail.view.DanmuRecyclerView;
import com.tv.wellavex.ui.video.detail.view.DetailEpisodeView;
import com.tv.wellavex.ui.video.detail.view.DetailHeaderView;
import com.tv.wellavex.ui.video.detail.view.DetailRecommendView;
import com.tv.wellavex.ui.video.detail.view.DetailShowEpisodeView;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter implements FocusCallback {

    private final int VIEW_TYPE_DANMU = 0;
    private final int VIEW_TYPE_HEADER = 1;
    private final int VIEW_TYPE_EPISODE = 2;
    private final int VIEW_TYPE_RECOMMEND = 3;
    private final int VIEW_TYPE_EPISODEDETAIL = 4;
    private final int VIEW_TYPE_ACTOR = 5;

    private final int VIEW_TYPE_AD = 7;

    private List<MovieActorEntity> actorList = null;

    private List<CommendShortVideoEntity> shortVideoList = null;

    /**
     * Position-to-type table read by getItemViewType; every insertion here is paired with an
     * itemCount increment, because getItemCount returns itemCount rather than this size.
     */
    private List<Integer> viewTypes = new ArrayList<>();

    /**
     * Reassigned each time a header row is inflated; for the header type, onCreateViewHolder wraps
     * this field rather than the local view.
     */
    private DetailHeaderView headerView;

    private DetailMovieInfoEntity movieInfo;

    private List<DetailRecommendEntity> recommendList;

    /**
     * List given to bindData; its first element decides the episode row's layout, and the whole
     * list feeds the header and type-6 rows.
     */
    private List<PlayerItemDetailController> episodeList;

    private ActorItemView.ActorClickListener detailListener;

    private HomeItemEntity adItem;

    private DetailHeaderView.OnActionListener headerListener;

    private List<DanmuEntity> danmuList;

    /**
     * Makes bindData refresh the danmu row at position 0 only on its first run with danmu present.
     */
    private boolean danmuNotified = false;

    /**
     * Stored by bindWithAutoPlay and passed to the header's setCollected on special channels.
     */
    private boolean autoPlay;

    private int itemCount = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_DANMU:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_detail_danmu, parent, false);
                break;
            case VIEW_TYPE_HEADER:
                headerView = (DetailHeaderView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_header_detail, parent, false);
                ScreenAdapter.scaleViewTree(headerView);
                break;
            case VIEW_TYPE_EPISODE:
                // The same isShow() test picks the cast in onBindViewHolder, so both places must
                // agree or the bind cast fails. This needs episodeList to be non-empty, which
                // bindData ensures before adding this row.
                if (episodeList.get(0).isShow()) {
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_detail_show_episode, parent, false);
                    ScreenAdapter.scaleViewTree(view);
                } else {
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_detail_episode, parent, false);
                    ScreenAdapter.scaleViewTree(view);
                }
                break;
            case VIEW_TYPE_ACTOR:
                // Types 5, 3, 4 and 6 share DetailRecommendView and pass their type into it;
                // onBindViewHolder calls the matching setter for each type.
                view = new DetailRecommendView(parent.getContext(), viewType);
                break;
            case VIEW_TYPE_RECOMMEND:
                view = new DetailRecommendView(parent.getContext(), viewType);
                break;
            case VIEW_TYPE_EPISODEDETAIL:
                view = new DetailRecommendView(parent.getContext(), viewType);
                break;
            case 6:
                view = new DetailRecommendView(parent.getContext(), viewType);
                break;
            // The margin casts rely on HomeAdSquareView already having MarginLayoutParams. The
            // values are design units converted by ScreenAdapter.toPxWidth, and the negative
            // bottom margin makes the next row overlap by 17 units.
            case VIEW_TYPE_AD:
                view = new HomeAdSquareView(parent.getContext());
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = ScreenAdapter.toPxWidth(43);
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin = ScreenAdapter.toPxWidth(71);
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = ScreenAdapter.toPxWidth(-17);
                break;
        }

        // For the header case the local view stays null, so the holder wraps the headerView that
        // was just inflated.
        return viewType == VIEW_TYPE_HEADER ? new VideoDetailHolder(headerView) : new VideoDetailHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A position beyond viewTypes throws, so itemCount must never exceed this list's size.
        return viewTypes.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_DANMU:
                ((DanmuRecyclerView) holder.itemView).setData(danmuList);
                break;
            case VIEW_TYPE_HEADER:
                ((DetailHeaderView) holder.itemView).bindMovieInfo(movieInfo).bindPlayerList(episodeList)
                        .setListener(headerListener);
                // Only special channels get setCollected, using the flag stored by
                // bindWithAutoPlay.
                if (ChannelUtils.isSpecialChannel())
                    ((DetailHeaderView) holder.itemView).setCollected(autoPlay, true);
                break;
            case VIEW_TYPE_EPISODE:
                if (episodeList.get(0).isShow()) {
                    ((DetailShowEpisodeView) holder.itemView).bindData(episodeList.get(0));
                } else {
                    ((DetailEpisodeView) holder.itemView).setData(episodeList.get(0));
                }
                break;

            case VIEW_TYPE_ACTOR:
                ((DetailRecommendView) holder.itemView).setActors(actorList, viewType, detailListener);
                break;
            case VIEW_TYPE_RECOMMEND:
                ((DetailRecommendView) holder.itemView).setRecommendItems(recommendList, viewType);
                break;
            case VIEW_TYPE_EPISODEDETAIL:
                ((DetailRecommendView) holder.itemView).setShortVideos(shortVideoList, viewType);
                break;
            case 6:
                ((DetailRecommendView) holder.itemView).setPlayerItems(episodeList);
                break;
            // A switch dispatches by value, so the ad case placed after default still runs for
            // type 7.
            default:
                break;
            case VIEW_TYPE_AD:
                ((HomeAdSquareView) holder.itemView).bindAd(adItem);
                ((HomeAdSquareView) holder.itemView).setAdTag("click_deatil_AD");
        }
    }

    @Override
    public void onFocusAnimate(View focusView, View lastView, boolean bigger, boolean isMoveByKeyDown, float zoom) {
    }

    /**
     * 电影信息+电影集数
     */
    public void bindData(DetailDataComb comb, List<PlayerItemDetailController> episodeList) {

        // If either argument is null, both the rows and the stored data stay unchanged.
        if (comb == null || episodeList == null) {
            return;
        }

        this.episodeList = episodeList;
        this.movieInfo = comb.getInfo();
        shortVideoList = comb.getVdlist();

        // The header goes at index 1 when danmu already holds index 0, otherwise at 0; the
        // contains check stops repeat calls from adding a second header.
        if (!viewTypes.contains(VIEW_TYPE_HEADER)) {
            viewTypes.add(danmuList == null ? 0 : 1, VIEW_TYPE_HEADER);
            itemCount++;
        }

        if (!episodeList.isEmpty()) {
            ArrayList<DetailEpisodePageEntity> episodes = this.episodeList.get(0).getPlayerItemDetail().getEpisode();
            if (episodes != null && !episodes.isEmpty()) {
                // The selector is skipped only for a single page holding one item; one page of 12
                // items, or two pages, adds it. The contains check also prevents duplicates.
                if (!viewTypes.contains(VIEW_TYPE_EPISODE)
                        && !(episodes.size() == 1 && episodes.get(0).getItems().size() == 1)) {
                    viewTypes.add(VIEW_TYPE_EPISODE);
                    itemCount++;
                }
            }
        }

        if (shortVideoList != null && !shortVideoList.isEmpty() && !viewTypes.contains(VIEW_TYPE_EPISODEDETAIL)) {
            viewTypes.add(VIEW_TYPE_EPISODEDETAIL);
            itemCount++;
        }

        // Refreshes every row after the danmu row. With danmu and four rows that is start 1, count
        // 3; without danmu it is every row from 0.
        notifyItemRangeChanged(danmuList == null ? 0 : 1, danmuList == null ? viewTypes.size() : viewTypes.size() - 1);

        // The danmu row at 0 is refreshed once, on the first bindData after addDanmu.
        if (danmuList != null && !danmuNotified) {
            notifyItemChanged(0);
            danmuNotified = true;
        }
    }

    public void bindWithAutoPlay(DetailDataComb comb, List<PlayerItemDetailController> episodeList,
                                 boolean autoPlay) {
        // Stored before bindData so the header binding triggered by its notifies sees the new
        // value.
        this.autoPlay = autoPlay;
        bindData(comb, episodeList);
    }

    /**
     * 演员表
     */
    public void bindActors(DetailDataComb comb) {
        if (comb == null) {
            return;
        }
        // When the list is non-empty the actor row is appended at the end, and no notify is made
        // here.
        actorList = comb.getActors();
        if (actorList != null && !actorList.isEmpty()) {
            viewTypes.add(VIEW_TYPE_ACTOR);
            itemCount++;
        }
    }

    public void addAdItem(HomeItemEntity item) {
        this.adItem = item;
        // indexOf returns -1 when there is no header row, which puts the ad at index 0; with
        // [danmu, header] the ad lands at 2.
        viewTypes.add(viewTypes.indexOf(VIEW_TYPE_HEADER) + 1, VIEW_TYPE_AD);
        itemCount++;
        // The insert is announced only when the list holds at least 2 rows without danmu, or 3
        // with it; viewTypes.indexOf(1) finds the header, so the announced position equals the
        // ad's index.
        if (danmuList == null) {
            if (viewTypes.size() >= 2)
                notifyItemInserted(viewTypes.indexOf(1) + 1);
        } else {
            if (viewTypes.size() >= 3)
                notifyItemInserted(viewTypes.indexOf(1) + 1);
        }
    }

    /**
     * 视频推荐
     */
    public void addRecommend(List<DetailRecommendEntity> recommendList) {
        if (recommendList == null || recommendList.isEmpty()) {
            return;
        }

        this.recommendList = recommendList;

        // Examples: [danmu, header, ad, episode, short videos] puts recommendations at 5, right
        // after the short videos; [header] alone with no danmu gives 1; [danmu, header] keeps the
        // default 2.
        int position = 2;

        if (viewTypes.contains(VIEW_TYPE_EPISODEDETAIL)) {
            position = viewTypes.indexOf(VIEW_TYPE_EPISODEDETAIL) + 1;
        } else if (viewTypes.contains(VIEW_TYPE_EPISODE)) {
            position = viewTypes.indexOf(VIEW_TYPE_EPISODE) + 1;
        } else if (viewTypes.contains(VIEW_TYPE_AD)) {
            position = viewTypes.indexOf(VIEW_TYPE_AD) + 1;
        } else if (danmuList == null) {
            position = 1;
        }

        viewTypes.add(position, VIEW_TYPE_RECOMMEND);

        notifyItemInserted(position);

        itemCount++;

    }

    public void addDanmu(List<DanmuEntity> entities) {

        if (entities == null) {
            return;
        }
        this.danmuList = entities;
        // Inserted at the front without a notify; the other adders treat a non-null danmuList as
        // meaning position 0 is the danmu row, and bindData later refreshes that row once.
        viewTypes.add(0, VIEW_TYPE_DANMU);
        itemCount++;
    }

    @Override
    public int getItemCount() {
        // Returns the running counter, which matches viewTypes.size() through the paired
        // increments.
        return itemCount;
    }

    public void setDetailListener(ActorItemView.ActorClickListener detailListener) {
        this.detailListener = detailListener;
    }

    public void setHeaderListener(DetailHeaderView.OnActionListener listener) {
        this.headerListener = listener;
    }

    /**
     * Holds no state of its own; binding casts itemView according to the position's type.
     */
    private class VideoDetailHolder extends RecyclerView.ViewHolder {
        View view;

        VideoDetailHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
