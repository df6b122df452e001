/*
 * Lays out the live page as one vertical list: up to two leading rows (a banner row from the top
 * comb and a movie category row), then the inherited home rows, then extra rows, then a footer and
 * one final slot. getItemViewType walks these blocks in order to map a position to a type,
 * createCustomViewHolder builds the matching view, and bindCustomViewHolder fills it. Home-row
 * positions are left to the base adapter.
 */
package com.tv.wellavex.ui.main.live.newlive.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.main.classify.FilmClassifyAdapter;
import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.live.newlive.view.FooterView;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTopView;
import com.tv.wellavex.ui.main.live.view.LiveRowView;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.List;

public class LiveAdapter extends BaseHomeRowAdapter {

    /**
     * Either comb may be null, and each non-null one adds a leading row, so all position math
     * shifts with them.
     */
    private LiveTopComb topComb;
    private MoviesClassifyComb moviesComb;

    /**
     * Extra rows follow the home rows, and null and empty both count as none.
     */
    private List<NewLiveExtraResponse.RowsBean> extraRows;

    public LiveAdapter(String pageId) {
        super(pageId);
    }

    /**
     * Returns true for the custom types 0 to 2 and false for anything else, including footer type
     * 3, whose view takes no data.
     */
    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                ((LiveTopView) holder.itemView).setTopComb(topComb);
                ((LiveTopView) holder.itemView).setChannelId(String.valueOf(2));
                return true;
            case 1:
                ((FilmClassifyAdapter) holder.itemView).bindRow(moviesComb.getTitle(), moviesComb.getVod());
                ((FilmClassifyAdapter) holder.itemView).setRowTitle(moviesComb.getTitle());
                return true;
            case 2:
                if (!CollectionUtils.isEmpty(extraRows)) {
                    // This assumes rows is non-null and starts after the leading rows. With both
                    // combs and 3 rows, position 5 maps to extra row 0.
                    int extraRowPosition = position - getLeadingCount() - rows.size();
                    ((LiveRowView) holder.itemView).bindRow(extraRows.get(extraRowPosition), false);
                    // Only the first extra row gets a 7-unit top margin. Later rows reset the
                    // margin to zero, which matters because a recycled view keeps the params set
                    // by an earlier bind.
                    if (extraRowPosition == 0) {
                        RelativeLayout.LayoutParams extraRowtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        extraRowtParams.setMargins(0, SizeConverter.toHeightPx(7), 0, 0);
                        holder.itemView.setLayoutParams(extraRowtParams);
                    } else {
                        RelativeLayout.LayoutParams extraRowtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        extraRowtParams.setMargins(0, 0, 0, 0);
                        holder.itemView.setLayoutParams(extraRowtParams);
                    }
                }
                return true;
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 0 to 3 are the values getItemViewType returns for the custom blocks.
        switch (viewType) {
            case 0:
                LiveTopView liveTopView = new LiveTopView(parent.getContext());
                viewHolder = new ContentViewHolder(liveTopView);
                break;

            case 1:
                FilmClassifyAdapter movClassifyView = new FilmClassifyAdapter(parent.getContext());
                movClassifyView.setAppMode(true);
                viewHolder = new ContentViewHolder(movClassifyView);
                break;

            case 2:
                LiveRowView extraRowView = new LiveRowView(parent.getContext());
                ScreenAdapter.setScaledSize(extraRowView, RelativeLayout.LayoutParams.WRAP_CONTENT, 311);
                viewHolder = new ContentViewHolder(extraRowView);
                break;

            case 3:
                FooterView footerView = new FooterView(parent.getContext());
                viewHolder = new ContentViewHolder(footerView);
                break;
        }
        return viewHolder;
    }

    @Override
    protected int getLeadingCount() {
        int count = 0;
        count = topComb == null ? count : count + 1; //直播banner行
        count = moviesComb == null ? count : count + 1; //电影分类行
        return count;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        count = rows == null ? count : count + rows.size();//首页行
        count = getLeadingCount() + count;
        count = CollectionUtils.isEmpty(extraRows) ? count : count + extraRows.size();
        // The two added slots are the footer, which is second to last, and a last position that
        // getItemViewType maps to -1. For example, both combs, 3 home rows and 2 extra rows give 2
        // + 3 + 2 + 2 = 9.
        count = count + 2;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Home rows start right after the leading rows, one for each comb that has been set.
        int leadingCountFixTop = getLeadingCount();
        // With only the movie comb set, that row takes position 0. Position 1 is a leading row
        // only when both combs are set; otherwise it falls through to the block logic below.
        switch (position) {
            case 0:
                if (topComb != null) {
                    return 0;
                }
                if (moviesComb != null) {
                    return 1;
                }
                break;
            case 1:
                if (topComb != null && moviesComb != null) {
                    return 1;
                }
                break;
        }
        // Positions after the leading rows count as home rows while rows is non-empty.
        if (CollectionUtils.isEmpty(rows) || !(position - leadingCountFixTop <= rows.size() - 1)) {
            //ExtraRows
            leadingCountFixTop = leadingCountFixTop + (CollectionUtils.isEmpty(rows) ? 0 : rows.size());
            // Trace for both combs, 3 home rows and 2 extra rows: position 5 gives 5 - 5 = 0, so
            // it is an extra row. Position 7 gives 2, which is past the extras, and equals 9 - 2,
            // so it is the footer.
            if (CollectionUtils.isEmpty(extraRows) || !(position - leadingCountFixTop <= extraRows.size() - 1)) {
                //Footer view Rows
                if (getItemCount() > 3 && position == getItemCount() - 1 - 1) {
                    // The footer appears only when the count exceeds 3, that is, when there are at
                    // least two rows besides the two trailing slots.
                    return 3;
                }
                return -1;
            } else {
                return 2;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    public void setTopComb(LiveTopComb topComb) {
        this.topComb = topComb;
        // A banner change refreshes the whole list because it shifts every later position.
        notifyDataSetChanged();
    }

    public void setMoviesComb(MoviesClassifyComb moviesComb) {
        this.moviesComb = moviesComb;
        // Notifies one insertion at position 1, which is where the movie row sits when the banner
        // row is also present.
        notifyItemInserted(1);
    }

    public void setHomeRows(List<HomeAppRowVM> rows) {
        setRows(rows);
        // Position 2 is the first home row when both leading rows are present.
        notifyItemInserted(2);
    }

    public void setExtraRows(List<NewLiveExtraResponse.RowsBean> extraRows) {
        this.extraRows = extraRows;
        // rows.size() + 2 is the first extra-row position when both leading rows are present; for
        // example, 3 home rows give 5. rows must already be set before this call.
        notifyItemInserted(rows.size() + 2);
    }
}
