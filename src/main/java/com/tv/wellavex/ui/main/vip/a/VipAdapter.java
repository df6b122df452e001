/*
 * Maps VipDataComb onto grid rows: an optional top-recommendation row at position 0, then one row
 * per home row, then a footer. View types 0 and 3 are local constants, while other values come
 * straight from each home row's numeric type string. createItemHolder builds the view for a type.
 * bindRow looks the type up again and feeds that row's data into the view, shifting the home-row
 * index by one when the top row is present.
 */
package com.tv.wellavex.ui.main.vip.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppCommendByVideoRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppHorizontalRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppMultimediaDownloadRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppMultimediaRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppRowView2;
import com.tv.wellavex.ui.main.home.view.extra.HomeAppVerticalRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoListView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoRowView;
import com.tv.wellavex.ui.main.home.view.top.TopRecommendListView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.vip.model.VipDataComb;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class VipAdapter extends RecyclerView.Adapter {

    /**
     * Home-row types are parsed into the same int range, so server types 1 and 2 also select the
     * video list views below.
     */
    private final int TYPE_TOP = 0;
    private final int TYPE_HORIZONTAL = 1;
    private final int TYPE_VERTICAL = 2;
    private final int TYPE_FOOTER = 3;

    /**
     * Shared with VipFragment, which changes it and then calls notifyDataSetChanged.
     */
    private VipDataComb dataComb;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public VipAdapter(VipDataComb dataComb) {
        this.dataComb = dataComb;
    }

    public ItemViewHolder createItemHolder(ViewGroup parent, int rowType) {
        View view;
        // An unrecognised type, including -1 from getItemViewType, falls back to a plain empty
        // View, so a holder is still returned.
        switch (rowType) {
            case TYPE_TOP:
                view = new TopRecommendListView(parent.getContext(), true);
                ((TopRecommendListView) view).setRowTitle(String.valueOf(7));
                break;
            case TYPE_HORIZONTAL:
                view = new HomeVideoListView(parent.getContext(), HomeVideoItemView.RecommendType.HORIZONTAL_COMMON);
                ((HomeVideoListView) view).setRowTitle(String.valueOf(7));
                break;
            case TYPE_VERTICAL:
                view = new HomeVideoListView(parent.getContext(), HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV);
                ((HomeVideoListView) view).setRowTitle(String.valueOf(7));
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_footer, parent, false);
                // The inflated footer goes through the same ScreenAdapter scaling as the
                // fragment's root layout.
                ScreenAdapter.scaleViewTree(view);
                break;
            case 4:
                view = new HomeAppMultimediaRowView(parent.getContext());
                ((BaseRowView) view).setRowTitle(String.valueOf(7));
                break;
            case 5:
                view = new HomeAppMultimediaDownloadRowView(parent.getContext());
                ((BaseRowView) view).setRowTitle(String.valueOf(7));
                break;
            case 6:
                view = new HomeAppHorizontalRowView(parent.getContext());
                ((BaseRowView) view).setRowTitle(String.valueOf(7));
                break;
            case 7:
                view = new HomeAppVerticalRowView(parent.getContext());
                ((BaseRowView) view).setRowTitle(String.valueOf(7));
                break;
            case 8:
                view = new HomeAppCommendByVideoRowView(parent.getContext());
                ((BaseRowView) view).setRowTitle(String.valueOf(7));
                break;
            case 9:
                view = new HomeVideoRowView(parent.getContext());
                ((BaseRowView) view).setRowTitle(String.valueOf(21));
                break;
            case 10:
                view = new HomeAppRowView2(parent.getContext());
                ((BaseRowView) view).setRowTitle(String.valueOf(21));
                break;
            default:
                view = new View(parent.getContext());
                break;
        }
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so the position equal to dataComb.getCount() is always the footer.
        if (position == dataComb.getCount()) {
            return TYPE_FOOTER;
        } else if (position == 0) {
            // Position 0 is the top row when a recommendation exists; otherwise it is the first
            // home row.
            if (dataComb.getRecommendComb() != null) {
                return TYPE_TOP;
            } else if (dataComb.getHomeExtraData() != null) {
                return getRowType(position);
            }
        } else {
            if (dataComb.getHomeExtraData() != null) {
                return getRowType(position);
            }
        }
        // Reached when no matching data is loaded; createItemHolder then builds an empty View, and
        // bindRow binds nothing.
        return -1;
    }


    private int getRowType(int position) {
        // dev is the offset of the home rows: with a top row, position 2 reads home row index 1;
        // without one, it reads index 2.
        int dev = dataComb.getRecommendComb() == null ? 0 : 1;
        // A type of "6" yields 6 and selects the app horizontal row view; a non-numeric type
        // string throws NumberFormatException.
        return Integer.parseInt(dataComb.getHomeExtraData().get(position - dev).getModel().getType());
    }


    public void bindRow(ItemViewHolder holder, int position) {
        // Same offset as in getRowType, computed before the switch so that each case can index the
        // home rows.
        int dev = dataComb.getRecommendComb() == null ? 0 : 1;
        // The footer and -1 types have no case here, so those holders are left unbound.
        switch (getItemViewType(position)) {
            // The top row requests its data by the recommendation id and is bound with an empty
            // title plus dataComb's top list.
            case TYPE_TOP:
                ((TopRecommendListView) holder.itemView).requestRow(dataComb.getRecommendComb().getId());
                ((TopRecommendListView) holder.itemView).bindRow("", dataComb.getTopDataList());
                break;
            // Video list rows load by row id and bind the raw items, while the app rows below bind
            // the view-model items from getItemVMs.
            case TYPE_HORIZONTAL:
                HomeAppRowVM modelH = dataComb.getHomeExtraData().get(position - dev);
                ((HomeVideoListView) holder.itemView).loadData(modelH.getModel().getId());
                ((HomeVideoListView) holder.itemView).bindRow(modelH.getModel().getTitle(), modelH.getModel().getItems());
                break;
            case TYPE_VERTICAL:
                HomeAppRowVM modelV = dataComb.getHomeExtraData().get(position - dev);
                ((HomeVideoListView) holder.itemView).loadData(modelV.getModel().getId());
                ((HomeVideoListView) holder.itemView).bindRow(modelV.getModel().getTitle(), modelV.getModel().getItems());
                break;
            case 4:
                HomeAppRowVM multimediaModel = dataComb.getHomeExtraData().get(position - dev);
                ((HomeAppMultimediaRowView) holder.itemView).bindRow(multimediaModel.getModel().getTitle(), multimediaModel.getItemVMs());
                break;
            case 5:
                HomeAppRowVM multimediaDownloadModel = dataComb.getHomeExtraData().get(position - dev);
                ((HomeAppMultimediaDownloadRowView) holder.itemView).bindRow(multimediaDownloadModel.getModel().getTitle(), multimediaDownloadModel.getItemVMs());
                break;
            case 6:
                HomeAppRowVM appHorizontalModel = dataComb.getHomeExtraData().get(position - dev);
                ((HomeAppHorizontalRowView) holder.itemView).bindRow(appHorizontalModel.getModel().getTitle(), appHorizontalModel.getItemVMs());
                break;
            case 7:
                HomeAppRowVM appVerticalModel = dataComb.getHomeExtraData().get(position - dev);
                ((HomeAppVerticalRowView) holder.itemView).bindRow(appVerticalModel.getModel().getTitle(), appVerticalModel.getItemVMs());
                break;
            // This row binds raw items like the video lists and also takes the row id as its
            // source id.
            case 8:
                HomeAppRowVM commendByVideoModel = dataComb.getHomeExtraData().get(position - dev);
                ((HomeAppCommendByVideoRowView) holder.itemView).bindRow(commendByVideoModel.getModel().getTitle(), commendByVideoModel.getModel().getItems());
                ((HomeAppCommendByVideoRowView) holder.itemView).setSourceId(commendByVideoModel.getModel().getId());
                break;
            case 9:
                HomeAppRowVM videoRowModel = dataComb.getHomeExtraData().get(position - dev);
                ((HomeVideoRowView) holder.itemView).bindRow(videoRowModel.getModel().getTitle(), videoRowModel.getItemVMs());
                break;
            case 10:
                HomeAppRowVM appRowModel = dataComb.getHomeExtraData().get(position - dev);
                ((HomeAppRowView2) holder.itemView).bindRow(appRowModel.getModel().getTitle(), appRowModel.getItemVMs());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null dataComb counts as zero rows.
        int count = dataComb == null ? 0 : dataComb.getCount();
        // The footer slot exists only when there are more than three rows: a count of 5 gives 6
        // items with the footer at position 5, while a count of 3 stays 3 and shows no footer.
        return count > 3 ? ++count : count;
    }

    /**
     * Plain holder; all row state lives in the view passed as itemView.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
