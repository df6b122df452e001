/*
 * Drives a RecyclerView of home-page rows. Each HomeAppRowVM in rows is shown by a row view chosen
 * from the numeric type string of its model. The rows come after a subclass-defined number of
 * leading items and before one trailing footer item. getItemViewType maps a position to a type,
 * onCreateViewHolder builds the matching view and hands it the page id, and onBindViewHolder
 * pushes the row's title and items into it. Subclasses supply the leading count and may take over
 * creation and binding through the two custom hooks, which are tried first. addRows, setRows and
 * clearRows change the row list, and none of them notifies the RecyclerView.
 */
package com.tv.wellavex.ui.main.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.app.view.AppMatrixRowView;
import com.tv.wellavex.ui.main.app.view.CateringRowView;
import com.tv.wellavex.ui.main.app.view.QuickEntryRowView;
import com.tv.wellavex.ui.main.app.view.market.AppMarketRowView;
import com.tv.wellavex.ui.main.channel.view.LiveRowView;
import com.tv.wellavex.ui.main.channel.view.RateRowView;
import com.tv.wellavex.ui.main.common.card.LargeCardView;
import com.tv.wellavex.ui.main.common.card.ListTipCardView;
import com.tv.wellavex.ui.main.home.view.extra.AllEntryRowView;
import com.tv.wellavex.ui.main.home.view.extra.AppAreaRowView;
import com.tv.wellavex.ui.main.home.view.extra.ExtendVerticalRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoListView;
import com.tv.wellavex.ui.main.home.view.extra.HorizontalBigRowView;
import com.tv.wellavex.ui.main.home.view.extra.HorizontalSmallRowView;
import com.tv.wellavex.ui.main.home.view.extra.PlayletRowView;
import com.tv.wellavex.ui.main.home.view.extra.RecentExtraRowView;
import com.tv.wellavex.ui.main.home.view.extra.RecentRowView;
import com.tv.wellavex.ui.main.home.view.extra.RecentTipRowView;
import com.tv.wellavex.ui.main.home.view.extra.TvBoxRowView;
import com.tv.wellavex.ui.main.home.view.top.QrCodeRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.live.newlive.view.PayLiveRowView;
import com.tv.wellavex.ui.main.sport.view.SportRowView;
import com.tv.wellavex.ui.main.star.view.row.StarRowView;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.AppResUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.List;

public abstract class BaseHomeRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows shown after the leading items; may be null. After the first addRows into an empty
     * adapter it is the very list the caller passed, so later additions and clearRows change that
     * caller's list too.
     */
    protected List<HomeAppRowVM> rows;
    /**
     * Passed to every created row view. Most cases pass String.valueOf(pageId), which turns a null
     * id into the text "null", while types 23, 25, 28 and 29 pass it unchanged.
     */
    protected String pageId;

    /**
     * Plain holder wrapping whatever view onCreateViewHolder built; it keeps no extra state, so
     * binding works by casting itemView back to the view class its type created.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }

    public BaseHomeRowAdapter(String pageId) {
        super();
        this.pageId = pageId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass hook gets the first chance at any view type, leading-item types included; a
        // non-null holder is returned as is and skips the built-in table below.
        RecyclerView.ViewHolder viewHolder = createCustomViewHolder(parent,viewType);
        if(viewHolder!=null)
            return viewHolder;

        View view ;
        Context context = parent.getContext();
        // The view class created for a type here must match the cast made for the same type in
        // onBindViewHolder. A new type therefore needs a case in both switches, and the model's
        // type string must parse to it.
        switch (viewType) {
            case -1 : //Footer布局
                view = LayoutInflater.from(context).inflate(R.layout.view_common_footer, parent, false);
                // Only the inflated footer is scaled here; the row views are built in code.
                ScreenAdapter.scaleViewTree(view);
                break;
            case 1:
                view = new HomeVideoListView(context, HomeVideoItemView.RecommendType.HORIZONTAL_COMMON);
                ((HomeVideoListView) view).setPageId(String.valueOf(pageId));
                break;
            case 2:
                view = new HomeVideoListView(context, HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV);
                ((HomeVideoListView) view).setPageId(String.valueOf(pageId));
                break;
            case 4:
                view = new ExtendVerticalRowView(context);
                ((ExtendVerticalRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 5:
                view = new RecentTipRowView(context);
                ((RecentTipRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 6:
                view = new RecentRowView(context);
                ((RecentRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 7:
                view = new RecentExtraRowView(context);
                ((RecentExtraRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 8:
                view = new PlayletRowView(context);
                ((PlayletRowView) view).setPageId(String.valueOf(pageId));
                break;
            // Types 9 and 15 share one view class, as 10 and 16 do; the bind step passes the
            // actual type to the view through setViewType.
            case 9:
            case 15:
                view = new HorizontalSmallRowView(context);
                ((HorizontalSmallRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 10:
            case 16:
                view = new HorizontalBigRowView(context);
                ((HorizontalBigRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 11:
                view = new StarRowView(context);
                ((StarRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 12:
                view = new SportRowView(context);
                ((SportRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 13:
                view = new LiveRowView(context);
                ((LiveRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 14:
                view = new RateRowView(context);
                ((RateRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 17:
                view = new ListTipCardView(context);
                ((ListTipCardView) view).setPageId(String.valueOf(pageId));
                break;
            case 18:
                view = new AppAreaRowView(context);
                ((AppAreaRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 19:
                view = new PayLiveRowView(context);
                ((PayLiveRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 20:
                view = new AllEntryRowView(context);
                ((AllEntryRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 22:
                view = new QuickEntryRowView(context);
                ((QuickEntryRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 23:
                view = new CateringRowView(context);
                ((CateringRowView) view).setPageId(pageId);
                break;
            case 24:
                view = new AppMatrixRowView(context);
                ((AppMatrixRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 25:
                view = new AppMarketRowView(context);
                ((AppMarketRowView) view).setPageId(pageId);

                break;
            case 27:
                view = new QrCodeRowView(context);
                ((QrCodeRowView) view).setPageId(String.valueOf(pageId));
                break;
            case 28:
                view = new TvBoxRowView(context);
                ((TvBoxRowView) view).setPageId(pageId);
                break;
            case 29:
                view = new LargeCardView(context);
                ((LargeCardView) view).setPageId(pageId);
                break;


            // Types with no case get an empty placeholder View that the bind step leaves
            // untouched. So does the 100 returned for leading or out-of-range positions when the
            // subclass hook does not handle it.
            default: //默认
                view = new View(context);
                break;
        }
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A subclass that binds the holder itself returns true and stops the default binding; it
        // receives the raw adapter position, before the leading count is subtracted.
        if(bindCustomViewHolder(holder,position))
            return;
        // Turns the adapter position into an index into rows; e.g. with 2 leading items, position
        // 2 binds rows.get(0).
        position -= getLeadingCount();
        if (holder.getItemViewType() == -1) {
            // The footer is hidden when AppResUtils.getFlag() is true. Otherwise it is hidden
            // while the whole list has at most 3 items, counting leading items and the footer
            // itself; with no leading items that means two rows or fewer.
            if (AppResUtils.getFlag()) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                if (getItemCount() <= 3) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Guards every rows.get below: leading positions give a negative index and the footer's
        // index equals rows.size(), so both return here after the footer visibility step above.
        if (rows == null ||position < 0 ||  position>=rows.size()) {
            return;
        }
        switch (holder.getItemViewType()) {
            // Types 1, 2, 8 and 29 bind the raw items of the row's HomeRowEntity model. The other
            // types bind the row's item view models.
            case 1:
                HomeAppRowVM row = rows.get(position);
                ((HomeVideoListView) holder.itemView).loadData(row.getModel().getId());
                ((HomeVideoListView) holder.itemView).bindRow(row.getModel().getTitle(), row.getModel().getItems());
                break;
            case 2:
                row = rows.get(position);
                ((HomeVideoListView) holder.itemView).loadData(row.getModel().getId());
                ((HomeVideoListView) holder.itemView).bindRow(row.getModel().getTitle(), row.getModel().getItems());
                break;
            case 4:
                row = rows.get(position);
                ((ExtendVerticalRowView) holder.itemView).bindRow( row.getModel().getTitle(), row.getItemVMs());
                break;
            case 5:
                row = rows.get(position);
                ((RecentTipRowView) holder.itemView).bindRow( row.getModel().getTitle(), row.getItemVMs());
                break;
            case 6:
                row = rows.get(position);
                ((RecentRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 7:
                row = rows.get(position);
                ((RecentExtraRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 8:
                row = rows.get(position);
                ((PlayletRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getModel().getItems());
                ((PlayletRowView) holder.itemView).setSourceId(row.getModel().getId());
                break;
            case 9:
            case 15:
                row = rows.get(position);
                ((HorizontalSmallRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                ((HorizontalSmallRowView) holder.itemView).setViewType(holder.getItemViewType());
                break;
            case 10:
            case 16:
                row = rows.get(position);
                ((HorizontalBigRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                ((HorizontalBigRowView) holder.itemView).setViewType(holder.getItemViewType());
                break;
            case 11:
                row = rows.get(position);
                ((StarRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 12:
                row = rows.get(position);
                ((SportRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 13:
                row = rows.get(position);
                ((LiveRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 14:
                row = rows.get(position);
                ((RateRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 17:
                row = rows.get(position);
                ((ListTipCardView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 18:
                row = rows.get(position);
                ((AppAreaRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 19:
                row = rows.get(position);
                ((PayLiveRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 20:
                row = rows.get(position);
                ((AllEntryRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;

            case 22:
                row = rows.get(position);
                ((QuickEntryRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 23:
                row = rows.get(position);
                ((CateringRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 24:
                row = rows.get(position);
                ((AppMatrixRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 25:
                row = rows.get(position);
                ((AppMarketRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 27:
                row = rows.get(position);
                ((QrCodeRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());
                break;
            case 28:

                row = rows.get(position);
                ((TvBoxRowView) holder.itemView).bindRow(row.getModel().getTitle(), row.getItemVMs());

                break;

            case 29:
                row = rows.get(position);
                ((LargeCardView) holder.itemView).loadRow(row.getModel().getId());
                ((LargeCardView) holder.itemView).setType(row.getModel().getType());
                ((LargeCardView) holder.itemView).bindRow(row.getModel().getTitle(), row.getModel().getItems());
                break;

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With 5 rows and 2 leading items the count is 8: positions 0–1 leading, 2–6 rows, 7
        // footer. With null rows and no leading items it is 1, the footer alone.
        return (rows == null ? 0 : rows.size())+getLeadingCount() + 1;//加1是为了让底部加一条填充物
    }


    protected abstract int getLeadingCount();

    protected abstract RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType);
    protected abstract boolean bindCustomViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // The footer sits at rows.size() + leading count, the same value as getItemCount() - 1.
        if (position == (rows == null ? 0 : rows.size())+getLeadingCount()) {
            //FooterView 的type
            return -1;
        }
        if(rows != null ){
            int index = position - getLeadingCount();
            if(index>=0 && index<rows.size()) {
                // The model's type string must be a decimal integer. Integer.parseInt throws
                // NumberFormatException for anything else, null included, so an unparsable type
                // fails as soon as RecyclerView asks for the type.
                return Integer.parseInt(rows.get(index).getModel().getType());
            }
        }
        // 100 covers leading positions and any position past the footer; no case in the built-in
        // switches handles it.
        return 100;
    }

    public void clearRows() {
        // Empties the current list in place, which may be a list a caller passed to addRows or
        // setRows, and leaves a null rows null; the RecyclerView is not notified.
        if (!CollectionUtils.isEmpty(rows)) {
            rows.clear();
        }
    }

    /**
     * Merges a batch of rows, and an empty or null batch is ignored. When the adapter holds no
     * rows, the batch list itself becomes rows. Otherwise the whole batch is inserted at the front
     * when addFirst is true, or appended, unless rows already contains every element of it by
     * equals. A batch holding some known and some new rows is added whole. Callers must notify the
     * adapter afterwards.
     */
    public synchronized void addRows(List<HomeAppRowVM> rows,boolean addFirst){
        if (CollectionUtils.isEmpty(rows))
            return;
        if(CollectionUtils.isEmpty(this.rows)){
            this.rows = rows;
        }else{
            if(!this.rows.containsAll(rows)){
                if(addFirst)
                    this.rows.addAll(0,rows);
                else
                    this.rows.addAll(rows);
            }
        }
    }
    /**
     * Swaps in the given list by reference, null included, without notifying; the caller must call
     * notifyDataSetChanged or similar afterwards.
     */
    public void setRows(List<HomeAppRowVM> rows) {
        if (this.rows != rows) {
            this.rows = rows;
        }
    }


}
