/*
 * Home row adapter that places up to two custom rows before the base adapter's rows: a
 * top-recommend row and a movie classify row. Which of the two is set decides each leading slot,
 * and getLeadingCount tells the base class how many slots to reserve. Positions and view types
 * this adapter does not claim fall through to the base class. Setting either part, or all data
 * through setData, redraws the whole list.
 */
package com.tv.wellavex.ui.main.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.classify.ClassifyChildView;
import com.tv.wellavex.ui.main.home.top.TopRecommendView;

import java.util.List;

public class HomeRecommendAdapter extends BaseHomeRowAdapter {

    private final int recommendViewType = 0;
    private final int classifyViewType = -2;
    private HomeTopRecommendComb topRecommend;
    private MoviesClassifyComb moviesClassify;

    public HomeRecommendAdapter() {
        super(Integer.toString(11));
    }

    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns true after binding one of the two custom rows and false for any other view type.
        // The classify row gets an empty first argument and a fixed category name.
        switch (holder.getItemViewType()) {
            case classifyViewType:
                ((ClassifyChildView) holder.itemView).bindRow("", moviesClassify.getVod());
                ((ClassifyChildView) holder.itemView).setCategoryName("动漫分类");
                return true;
            case recommendViewType:
                ((TopRecommendView) holder.itemView).bindRow(null, topRecommend.getItems());
                ((TopRecommendView) holder.itemView).setCategory(topRecommend.getId());
                return true;
            default:
                return false;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type other than the two custom ones.
        switch (viewType) {
            case classifyViewType:
                ClassifyChildView classifyChildView = new ClassifyChildView(parent.getContext());
                classifyChildView.setRowTitle(Integer.toString(11));
                return new ContentViewHolder(classifyChildView);
            case recommendViewType:
                TopRecommendView topRecommendView = new TopRecommendView(parent.getContext());
                topRecommendView.setRowTitle(Integer.toString(11));
                return new ContentViewHolder(topRecommendView);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With both parts set, position 0 is the recommend row and position 1 the classify row;
        // with only moviesClassify set, position 0 is classify. All other positions use the base
        // class's view type.
        switch (position) {
            case 0:
                if (topRecommend != null) {
                    return recommendViewType;
                }
                if (moviesClassify != null) {
                    return classifyViewType;
                }
                break;
            case 1:
                if (topRecommend != null && moviesClassify != null) {
                    return classifyViewType;
                }
                break;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected int getLeadingCount() {
        // Yields 0, 1 or 2, which matches the leading positions getItemViewType assigns above.
        return (topRecommend == null ? 0 : 1) + (moviesClassify == null ? 0 : 1);
    }

    public void setTopRecommend(HomeTopRecommendComb topRecommend) {
        this.topRecommend = topRecommend;
        notifyDataSetChanged();
    }

    public void setMoviesClassify(MoviesClassifyComb moviesClassify) {
        this.moviesClassify = moviesClassify;
        notifyDataSetChanged();
    }

    /**
     * Sets all three parts and notifies once, instead of once per setter.
     */
    public void setData(HomeTopRecommendComb topRecommend, MoviesClassifyComb moviesClassify, List<HomeAppRowVM> rowVMs) {
        this.topRecommend = topRecommend;
        this.moviesClassify = moviesClassify;
        setRows(rowVMs);
        notifyDataSetChanged();
    }

}
