/*
 * Supplies the rows of the sport page to a RecyclerView. Up to two leading rows come first: a
 * recommendation row when the page data has recommend data, and a sport-type row when the type
 * list is non-empty. The page's extra rows follow, and the position just after them reports type
 * -1. getItemViewType picks a type from the position, and the create and bind methods build only
 * the three custom types, returning null or false for any other. updatePageData swaps in new data
 * and redraws the whole list.
 */
package com.tv.wellavex.ui.main.sport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.view.SportClassifyRow;
import com.tv.wellavex.ui.main.sport.view.SportMixedRow;
import com.tv.wellavex.ui.main.home.top.TopRecommendView;

/**
 * 体育适配
 */
public class SportAdapter extends BaseHomeRowAdapter {

    /**
     * Never null after construction: the constructor dereferences it, and updatePageData ignores
     * null.
     */
    private MainPageCommonData pageData;
    /**
     * Read only when a SportMixedRow holder is created, so setTagName after that does not reach
     * existing rows.
     */
    private String tagName;
    /**
     * Custom view types share one int space with the types parsed from row data. A data row whose
     * type is 0, -2 or -10 is therefore created and bound as the matching custom row.
     */
    private final int recommendViewType = 0;
    private final int sportTypeViewType = -2;
    private final int appRowViewType = -10;

    public SportAdapter(MainPageCommonData pageData, String pageId) {
        super(pageId);
        this.pageData = pageData;
        // The extra rows of the page data become the data rows that follow the leading rows.
        setRows(pageData.getHomeExtraData());
    }

    @Override
    public int getLeadingCount() {
        // Example: recommend data with an empty type list gives 1; recommend data with a non-empty
        // type list gives 2.
        return pageData == null ? 0 : (pageData.getHomeRecommendData() != null ? 1 : 0) + (!CollectionUtils.isEmpty(pageData.getSportTypeDatas()) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the recommendation row if there is one, else the sport-type row. Position
        // 1 is the sport-type row only when both exist. Every other case falls through to the data
        // rows.
        switch (position) {
            case 0:
                if (pageData.getHomeRecommendData() != null) {
                    return recommendViewType;
                } else if (!CollectionUtils.isEmpty(pageData.getSportTypeDatas())) {
                    return sportTypeViewType;
                }
                break;
            case 1:
                if (pageData.getHomeRecommendData() != null && !CollectionUtils.isEmpty(pageData.getSportTypeDatas())) {
                    return sportTypeViewType;
                }
                break;
        }
        // Example: with 3 data rows and 2 leading rows, position 5 is the position right after the
        // last data row and gets -1.
        if (position == (rows == null ? 0 : rows.size()) + getLeadingCount()) {
            return -1;
        }
        if (rows != null) {
            int rowIndex = position - getLeadingCount();
            if (rowIndex >= 0 && rowIndex < rows.size()) {
                HomeRowEntity homeRowEntity = rows.get(rowIndex).getModel();
                // The row type is parsed from the entity's string type; a non-numeric value makes
                // parseInt throw NumberFormatException.
                int type = Integer.parseInt(homeRowEntity.getType());
                // Rows of type 12 with id "142" are drawn as a SportMixedRow instead of by their
                // parsed type.
                if (type == 12 && "142".equals(homeRowEntity.getId())){
                    return appRowViewType;
                }
                return type;
            }
        }
        // Any position outside the leading rows, the data rows and the trailing position falls
        // back to 100, as does any other position when rows is null.
        return 100;
    }

    @Override
    protected boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This index is only used for appRowViewType. Example: position 3 with 2 leading rows
        // reads rows.get(1).
        int rowIndex = position - getLeadingCount();
        int type = holder.getItemViewType();
        switch (type) {
            case recommendViewType:
                TopRecommendView recommendView = (TopRecommendView) holder.itemView;
                // No title is passed; the row takes its items from the recommend data and its
                // category from that data's id.
                recommendView.bindRow(null, pageData.getHomeRecommendData().getItems());
                recommendView.setCategory(pageData.getHomeRecommendData().getId());
                return true;
            case sportTypeViewType:
                SportClassifyRow sportClassifyRow = (SportClassifyRow) holder.itemView;
                sportClassifyRow.bindRow("", pageData.getSportTypeDatas());
                return true;
            case appRowViewType:
                HomeAppRowVM homeAppRowVM = rows.get(rowIndex);
                SportMixedRow sportMixedRow = (SportMixedRow) holder.itemView;
                sportMixedRow.bindRow(homeAppRowVM.getModel().getTitle(), homeAppRowVM.getItemVMs());
                return true;
        }
        // Any other type is reported as not handled.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        // Each custom view gets pageId, as its page id or as its row title. Any other view type
        // returns null.
        switch (viewType) {
            case recommendViewType:
                TopRecommendView topRecommendView = new TopRecommendView(parent.getContext());
                topRecommendView.setPageId(pageId);
                return new BaseHomeRowAdapter.ContentViewHolder(topRecommendView);
            case sportTypeViewType:
                SportClassifyRow sportClassifyRow = new SportClassifyRow(parent.getContext());
                sportClassifyRow.setRowTitle(String.valueOf(pageId));
                return new BaseHomeRowAdapter.ContentViewHolder(sportClassifyRow);
            case appRowViewType:
                SportMixedRow sportMixedRow = new SportMixedRow(parent.getContext());
                sportMixedRow.setRowTitle(String.valueOf(pageId));
                sportMixedRow.setLineText(tagName);
                return new BaseHomeRowAdapter.ContentViewHolder(sportMixedRow);
        }
        return null;
    }

    /**
     * 更新该界面数据
     *
     * @param pageData 数据
     */
    public void updatePageData(MainPageCommonData pageData) {
        // A null update is ignored, keeping the current data and rows.
        if (pageData == null) {
            return;
        }
        this.pageData = pageData;
        setRows(pageData.getHomeExtraData());
        // A full refresh is needed because both the leading-row count and every row's type may
        // change with the new data.
        notifyDataSetChanged();
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
