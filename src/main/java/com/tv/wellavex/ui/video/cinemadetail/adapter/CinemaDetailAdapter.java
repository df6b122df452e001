/*
 * Builds the rows of the movie detail list from one detail object and a growing list of comments.
 * Header, introduction and actor rows fill positions 0 to 2, a comment title row follows once
 * comments exist, then one row per comment and an optional end row. getItemViewType maps a
 * position to a view type, createHolder inflates the matching view, the holder constructor picks
 * out child views by the root's id or tag, and bindViewHolder fills them from detailComb or the
 * comments list. setDetailComb has to run before the list asks for rows: getItemCount reports zero
 * while it is null, and the actor branch of createHolder reads it.
 */
package com.tv.wellavex.ui.video.cinemadetail.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieActorEntity;
import com.wellavex.provider.dal.net.http.entity.cinemadetail.CinemaMovieCommentEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaActorView;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaDetailHeatMovieCommentContentView;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaDetailHeatMovieDescribeItemView;
import com.tv.wellavex.ui.video.cinemadetail.view.CinemaHeaderView;
import com.tv.wellavex.ui.video.detail.view.ActorItemView;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院电影详情页面的Adapter
 */
public class CinemaDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of the header, introduction, actor and title rows; while it is null the adapter
     * reports no rows at all.
     */
    private CinemaMovieDetailComb detailComb;
    /**
     * Grows only through appendComments; comment rows index into it after the four leading rows.
     */
    private List<CinemaMovieCommentEntity> comments = new ArrayList<>();
    /**
     * Adds one trailing end row when true; the setter sends no notification, so the caller must
     * refresh the list after changing it.
     */
    private boolean hasFooter = false;
    private View.OnFocusChangeListener focusListener;
    private ActorItemView.ActorClickListener actorListener;

    /**
     * Package-private; CinemaDetailAdapterFactory creates the instances.
     */
    CinemaDetailAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates one view per type. The comment layout is tagged with ViewType.COMMENT under
     * R.id.cinema_comment_name, so the holder constructor can recognise it by tag, since it
     * matches the other rows by root id.
     */
    public CinemaDetailViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case ViewType.HEADER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cinema_header, parent, false);
                break;

            case ViewType.INTRODUCE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cinema_intro, parent, false);
                break;

            case ViewType.ACTOR:
                // With no actors an empty View takes the place of the actor row, and
                // bindViewHolder skips it through its instanceof check.
                if (!CollectionUtils.isEmpty(detailComb.getArtors())) {
                    view = new CinemaActorView(parent.getContext(), ACTOR_COUNT);
                } else {
                    view = new View(parent.getContext());
                }
                break;

            case ViewType.TITLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cinema_title_item, parent, false);
                break;

            case ViewType.COMMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cinema_comment_item, parent, false);
                view.setTag(R.id.cinema_comment_name, ViewType.COMMENT);
                break;

            case ViewType.END:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cinema_detail_end, parent, false);
                break;

            default:
                view = new View(parent.getContext());
                break;
        }

        if (view != null) {
            // CinemaActorView already scales its inflated child in init, so it is left out here.
            if (viewType != ViewType.ACTOR) {
                ScreenAdapter.scaleViewTree(view);
            }

            return new CinemaDetailViewHolder(view);
        }

        return null;
    }

    /**
     * Branches on the type the holder was created with, not on position, and touches only the
     * field the holder constructor set for that type.
     */
    public void bindViewHolder(CinemaDetailViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ViewType.HEADER:
                CinemaHeaderView header = (CinemaHeaderView) holder.itemView;
                // bindHeader returns early for the same header object, so rebinding this row while
                // scrolling does not reload its images.
                header.bindHeader(detailComb.getHeaderComb());
                break;

            case ViewType.INTRODUCE:
                holder.describeView.bindComb(detailComb);
                break;

            case ViewType.ACTOR:
                /**演员数据*/
                List<MovieActorEntity> artorEntities = new ArrayList<>();
                List<CinemaMovieActorEntity> artors = detailComb.getArtors();
                if (!CollectionUtils.isEmpty(artors)) {
                    // Copies only avatar and name into the entity type CinemaActorView takes; a
                    // null or empty actor list yields an empty list.
                    for (CinemaMovieActorEntity actor : artors) {
                        MovieActorEntity movieActorEntity = new MovieActorEntity();
                        movieActorEntity.setImage(actor.getAvatar());
                        movieActorEntity.setName(actor.getName());
                        artorEntities.add(movieActorEntity);
                    }
                }
                if (holder.itemView instanceof CinemaActorView) {
                    CinemaActorView actorView = (CinemaActorView) holder.itemView;
                    actorView.bindActors(artorEntities, actorListener);
                }
                break;

            case ViewType.TITLE:
                String title = detailComb.getHeaderComb().getTitle();
                holder.titleText.setText(title);
                break;

            case ViewType.COMMENT:
                // Comments start after the three base rows and the title row, so position 4 maps
                // to comments[0] and position 13 to comments[9].
                int i = position - BASE_COUNT - TITLE_COUNT;
                if (comments.get(i) != null) {
                    holder.commentView.bindEntity(comments.get(i));
                }

                // Set on every bind. Holders are recycled, so this replaces the listener left from
                // the row's previous position.
                holder.commentView.setOnFocusChangeListener((view, hasFocus) -> updateFocusBackground(holder, view, hasFocus));
                break;

            default:
                break;

        }
    }

    /**
     * Swaps the comment row's background between a double-stroke drawable in the highlight colour
     * and one in a fully transparent colour.
     */
    private static void updateFocusBackground(CinemaDetailViewHolder holder, View view, boolean hasFocus) {
        String color = hasFocus ? "#F0C41C" : "#00000000";
        Drawable drawable = DrawableUtils.createDoubleStroke(holder.commentView.getContext(), Color.parseColor(color));
        holder.commentView.setBackgroundDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        if (detailComb == null)
            return 0;

        // Example: 10 comments plus a footer give 3 + 1 + 10 + 1 = 15 rows, with the footer at
        // position 14; with no comments the title row is not counted.
        int count = BASE_COUNT;
        if (!comments.isEmpty()) {
            count += TITLE_COUNT + comments.size();
        }

        return hasFooter ? count + END_COUNT : count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CinemaDetailViewHolder) holder, position);
    }

    public void setDetailComb(CinemaMovieDetailComb detailComb) {
        this.detailComb = detailComb;
    }

    /**
     * Inserts the new rows after the last comment row, and before any footer. The first page also
     * inserts the comment title row. The comments must be appended before the notify call.
     */
    public void appendComments(List<CinemaMovieCommentEntity> moreComments) {
        // A null or empty page changes nothing and sends no notification.
        if (moreComments != null && !moreComments.isEmpty()) {
            // Counts the rows before the insertion point, as getItemCount does without the footer.
            // A first page of 10 inserts 11 rows at 3, and a second page of 10 then inserts 10
            // rows at 3 + 1 + 10 = 14.
            int oldSize = BASE_COUNT + (comments.isEmpty() ? 0 : TITLE_COUNT + comments.size());
            int added = comments.isEmpty() ? TITLE_COUNT + moreComments.size() : moreComments.size();
            comments.addAll(moreComments);
            notifyItemRangeInserted(oldSize, added);
        }
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed positions are checked first. Any later position is the end row when it is the last
        // row and hasFooter is set; otherwise it is a comment.
        switch (position) {
            case HEADER:
                return ViewType.HEADER;

            case INTRODUCE:
                return ViewType.INTRODUCE;

            case ACTOR_TITLE:
                return ViewType.ACTOR;

            case COMMENT_TITLE:
                return ViewType.TITLE;
        }

        if (hasFooter && position == getItemCount() - 1) {
            return ViewType.END;
        }

        return ViewType.COMMENT;
    }


    /**
     * Inner class, so its constructor can read the adapter's focusListener. Each instance sets at
     * most one of its view fields, chosen by the root view's id or, for comment rows, by the tag
     * from createHolder; the other fields stay null.
     */
    public class CinemaDetailViewHolder extends RecyclerView.ViewHolder {
        private CinemaDetailHeatMovieDescribeItemView describeView;
        private CinemaDetailHeatMovieCommentContentView commentView;
        TextView shortText;

        private TextView titleText;

        CinemaDetailViewHolder(View itemView) {
            super(itemView);
            int id = itemView.getId();
            switch (id) {
                case R.id.view_cinema_intro_root:
                    describeView = itemView.findViewById(R.id.view_heat_movie_content);
                    break;

                case R.id.view_cinema_comment_title:
                    shortText = itemView.findViewById(R.id.cinema_comment_short);
                    if (shortText != null && focusListener != null) {
                        View parent = (View) shortText.getParent();
                        parent.setOnFocusChangeListener(focusListener);
                    }
                    break;

                case R.id.tv_cinema_intro_title:
                    titleText = (TextView) itemView;
                    break;

                default:
                    // Comment rows are matched by the tag set in createHolder, not by id.
                    Object tag = itemView.getTag(R.id.cinema_comment_name);
                    if (tag instanceof Integer && ViewType.COMMENT == (int) tag) {
                        // 影片评论
                        commentView = (CinemaDetailHeatMovieCommentContentView) itemView;
                    }
                    break;
            }
        }
    }

    public void setActorListener(ActorItemView.ActorClickListener actorListener) {
        this.actorListener = actorListener;
    }

    /**
     * Row positions; the ViewType codes below share some names but use different values, starting
     * at 1.
     */
    private static final int HEADER = 0;
    private static final int INTRODUCE = 1;
    private static final int ACTOR_TITLE = 2;
    private static final int COMMENT_TITLE = 3;
    /**
     * Header, introduction and actor rows, which are present whenever detailComb is set.
     */
    private static final int BASE_COUNT = 3;
    private static final int TITLE_COUNT = 1;
    private static final int END_COUNT = 1;
    /**
     * Passed to CinemaActorView as its actorItemType.
     */
    private static final int ACTOR_COUNT = 5;


    /**
     * Codes returned by getItemViewType and matched in createHolder and bindViewHolder.
     */
    private class ViewType {
        private static final int HEADER = 1;
        private static final int INTRODUCE = 2;
        private static final int ACTOR = 3;
        private static final int TITLE = 4;
        private static final int COMMENT = 5;
        private static final int END = 6;
    }
}
