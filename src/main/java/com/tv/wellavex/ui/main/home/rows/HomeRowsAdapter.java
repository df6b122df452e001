/*
 * Adds up to two custom leading rows, a top recommend row and a classify row, ahead of the regular
 * home rows handled by BaseHomeRowAdapter. getItemViewType and getLeadingCount both read which of
 * topRecommend and classifyComb are non-null. The create and bind hooks then build and fill the
 * matching view for each custom type. Every setter calls notifyDataSetChanged, because adding or
 * removing a leading row shifts every later position.
 */
package com.tv.wellavex.ui.main.home.rows;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter;
import com.tv.wellavex.ui.main.home.classify.ClassifyChildView;
import com.tv.wellavex.ui.main.home.top.TopRecommendView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/**
 * Rows adapter that places an optional top recommend row and an optional classify row
 * ahead of the regular rows.
 */
public class HomeRowsAdapter extends BaseHomeRowAdapter {

    /** 顶部推荐Row的类型 */
    private final int recommendViewType = 0;
    /**
     * Kept distinct from recommendViewType so both custom rows can be told apart in the create and
     * bind switches.
     */
    private final int classifyViewType = -2;
    /** 顶部推荐Row的数据 */
    private HomeTopRecommendComb topRecommend;
    private MoviesClassifyComb classifyComb;


    public HomeRowsAdapter() {
        // The same "8" string is later given as the row title of both custom rows.
        super(Integer.toString(8));
    }

    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        switch (type) {
            case recommendViewType: {
                ((TopRecommendView) holder.itemView).bindRow(null, topRecommend.getItems());
                ((TopRecommendView) holder.itemView).setCategory(topRecommend.getId());
                return true;
            }
            case classifyViewType:{
                ((ClassifyChildView) holder.itemView).bindRow("", classifyComb.getVod());
                ((ClassifyChildView) holder.itemView).setCategoryName("少儿分类");
                return true;
            }
        }
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case recommendViewType: {
                TopRecommendView topView = new TopRecommendView(parent.getContext());
                topView.setRowTitle(Integer.toString(8));
                return new ContentViewHolder(topView);
            }
            case classifyViewType:{
                ClassifyChildView topView = new ClassifyChildView(parent.getContext());
                // Setting "8" makes ClassifyChildView choose the color_02eeff focus stroke.
                topView.setRowTitle(Integer.toString(8));
                return new ContentViewHolder(topView);
            }
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked cases: with both rows set, position 0 is recommend and position 1 is classify
        // (leading count 2). With only classifyComb set, position 0 is classify (leading count 1).
        // With neither set, every position goes to super.
        switch (position) {
            case 0:
                if (topRecommend != null){
                    return recommendViewType;
                }else if (classifyComb != null){
                    return classifyViewType;
                }else {
                    return super.getItemViewType(position);
                }
            case 1:
                if (topRecommend != null && classifyComb != null){
                    return classifyViewType;
                }else {
                    return super.getItemViewType(position);
                }
        }

        return super.getItemViewType(position);
    }

    @Override
    protected int getLeadingCount() {
        return (topRecommend == null ? 0 : 1) + (classifyComb == null ? 0 : 1) ;
    }

    /**
     * A full notify is used because setting or clearing this value changes the leading count and
     * shifts all row positions.
     */
    public void setTopRecommend(HomeTopRecommendComb topRecommend) {
        this.topRecommend = topRecommend;
        this.notifyDataSetChanged();
    }

    public void setClassifyComb(MoviesClassifyComb categoryComb) {
        this.classifyComb = categoryComb;
        this.notifyDataSetChanged();
    }

    /**
     * Sets all three sources before one notify, so the list is redrawn only once.
     */
    public void setData(HomeTopRecommendComb topRecommendComb, MoviesClassifyComb categoryComb, List<HomeAppRowVM> list) {
        this.topRecommend = topRecommendComb;
        this.classifyComb = categoryComb;
        this.setRows(list);
        this.notifyDataSetChanged();
    }
}
