/*
 * A row adapter that can place up to two extra rows, a top-recommend row and a sport-classify row,
 * in front of the rows kept by BaseHomeRowAdapter. getLeadingCount tells the base class how many
 * such positions come first. getItemViewType picks their types, and the two custom hooks create
 * and bind only those types. Each setter replaces its data and refreshes the whole list.
 */
package com.tv.wellavex.ui.main.home.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.view.SportClassifyRow;
import com.tv.wellavex.ui.main.home.top.TopRecommendView;

import java.util.List;

public class HomeRecommendAdapter extends BaseHomeRowAdapter {

    /**
     * Type ids for the two extra rows. Any other type is left to the base class.
     */
    private final int viewTypeTop = 0;
    private final int viewTypeSport = -2;

    private HomeTopRecommendComb topRecommend;
    private List<SportClassifyComb> sportClassifies;

    public HomeRecommendAdapter() {
        super(String.valueOf(12));
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Both extra views get the base class's pageId as their row title. Any other type returns
        // null here.
        switch (viewType) {
            case viewTypeTop:
                TopRecommendView topRecommendView = new TopRecommendView(parent.getContext());
                topRecommendView.setRowTitle(pageId);
                holder = new ContentViewHolder(topRecommendView);
                break;

            case viewTypeSport:
                SportClassifyRow sportClassifyRow = new SportClassifyRow(parent.getContext());
                sportClassifyRow.setRowTitle(pageId);
                holder = new ContentViewHolder(sportClassifyRow);
                break;
        }
        return holder;
    }

    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int realPosition) {
        int leadingCount = getLeadingCount();

        switch (holder.getItemViewType()) {
            // Assumes topRecommend is non-null. getItemViewType gives this type only when it is.
            case viewTypeTop:
                ((TopRecommendView) holder.itemView).bindRow(null, topRecommend.getItems());
                ((TopRecommendView) holder.itemView).setCategory(topRecommend.getId());
                return true;

            // Returns true when this adapter bound the holder, and false for every other type.
            case viewTypeSport:
                ((SportClassifyRow) holder.itemView).bindRow("", sportClassifies);
                return true;
        }

        return false;
    }

    /**
     * Worked example: with topRecommend null and a non-empty sport list, position 0 is the sport
     * row and position 1 falls through to the base class. With both present, position 0 is top and
     * position 1 is sport.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                if (topRecommend != null) {
                    return viewTypeTop;
                } else if (!CollectionUtils.isEmpty(sportClassifies)) {
                    return viewTypeSport;
                }
                break;

            case 1:
                if (topRecommend != null && !CollectionUtils.isEmpty(sportClassifies)) {
                    return viewTypeSport;
                }
                break;
        }
        return super.getItemViewType(position);
    }

    /**
     * Counts 0, 1 or 2 extra rows. It uses the same null and emptiness tests as getItemViewType,
     * so the two stay in step.
     */
    @Override
    protected int getLeadingCount() {
        int count = 0;
        if (topRecommend != null) {
            count++;
        }
        if (!CollectionUtils.isEmpty(sportClassifies)) {
            count++;
        }
        return count;
    }

    public void setTopRecommend(HomeTopRecommendComb homeTopRecommendComb) {
        topRecommend = homeTopRecommendComb;
        notifyDataSetChanged();
    }

    public void setSportClassifies(List<SportClassifyComb> sportClassifies) {
        this.sportClassifies = sportClassifies;
        notifyDataSetChanged();
    }

    /**
     * Replaces all three sources with a single full refresh, instead of the one refresh per change
     * that the separate setters make.
     */
    public void setData(HomeTopRecommendComb top, List<SportClassifyComb> sportClassifies, List<HomeAppRowVM> rows){
        this.topRecommend = top;
        this.sportClassifies = sportClassifies;
        this.setRows(rows);
        notifyDataSetChanged();
    }

}
