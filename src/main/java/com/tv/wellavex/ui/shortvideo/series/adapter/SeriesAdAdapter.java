/*
 * Fills a RecyclerView with a mixed list of video and ad entries, taking the row type from each
 * entry's isAd flag: 0 for video, 1 for ad. Video rows are SeriesVideoItemView instances that
 * report focus to this adapter, which forwards it with the position to OnAdActionListener. Ad rows
 * are inflated from a layout, scaled, and given the listener from setAdListener. The list object
 * is created once in the constructor and kept, so getEntries returns the live list.
 */
package com.tv.wellavex.ui.shortvideo.series.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesItemAdView;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesVideoItemView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdAdapter extends RecyclerView.Adapter implements SeriesVideoItemView.OnVideoItemListener {

    private List<ShortVideoTopItemEntity> entries;

    public SeriesAdAdapter() {
        this.entries = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            SeriesVideoItemView itemView = new SeriesVideoItemView(parent.getContext());
            itemView.setListener(this);
            return new AdHolder(itemView);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_series_ad_item, parent, false);
            ScreenAdapter.scaleViewTree(view);
            // When AppResUtils.getFlag() is true, the ad row gets a scaled left margin of 23 and a
            // bottom margin of -50. Otherwise it keeps the margins it was inflated with.
            if (AppResUtils.getFlag()) ScreenAdapter.applyScaledMargins(view, 23, 0, 0, AppResUtils.getFlag() ? -50: 0);
            // The listener is attached only when the row is created, so setAdListener must be
            // called before ad rows are first built.
            if (adListener != null) ((SeriesItemAdView) view).setOnAppActionListener(adListener);
            return new AdHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((SeriesVideoItemView)holder.itemView).setPosition(position);
            ((SeriesVideoItemView)holder.itemView).setData(entries.get(position));
        } else {
            ShortVideoTopItemEntity entity = entries.get(position);

            // Ad rows whose entity has no param are left untouched: no image, no report and no tag
            // change.
            if (entity.getParam() != null) {
                // The first entry's id is passed as the parent of every ad, so entry 0 is expected
                // to be the series' own item.
                String parentId = entries.get(0).getId();
                // This runs on every bind, so a row scrolled out and back in is reported again.
                StatisticsApi.reportDetailAdClick(entity.getId(), 0, parentId);
                ((SeriesItemAdView)holder.itemView).setAdInfo(entity.getId(), parentId);
                ImageLoader.loadDefault(entity.getParam().getPic(), ((ImageView) holder.itemView.findViewById(R.id.ad_image)));
                if ("2".equals(entity.getType())) {
                    holder.itemView.setTag(entity.getExtra());
                } else {
                    holder.itemView.setTag(null);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return entries.get(position).isAd() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return entries != null && !entries.isEmpty() ? entries.size() : 0;
    }

    public void appendEntries(List<ShortVideoTopItemEntity> moreEntries) {
        if (entries == null || moreEntries == null || moreEntries.isEmpty()) {
            return;
        }
        // For example, with 5 existing entries and 3 appended, rows 5 to 7 are announced as
        // inserted.
        int start = entries.size();
        entries.addAll(moreEntries);
        notifyItemRangeInserted(start, moreEntries.size());
    }

    @Override
    public void onFocusChanged(boolean focused, int position) {
        if (actionListener != null)
            actionListener.onAdFocusChanged(focused, position);
    }

    public List<ShortVideoTopItemEntity> getEntries() {
        return entries;
    }

    /**
     * Refills the existing list in place but does not notify the RecyclerView, so the refresh is
     * up to the caller.
     */
    public void replaceEntries(List<ShortVideoTopItemEntity> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
    }

    public ShortVideoTopItemEntity getEntry(int position) {
        // Positions at or past the end return null instead of throwing.
        return position < entries.size() ? entries.get(position) : null;
    }

    private class AdHolder extends RecyclerView.ViewHolder {

        View view;

        AdHolder(View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    private OnAdActionListener actionListener;
    public void setActionListener(OnAdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnAdActionListener {
        void onAdFocusChanged(boolean focused, int position);
    }

    private SeriesItemAdView.OnAppActionListener adListener;
    public void setAdListener(SeriesItemAdView.OnAppActionListener adListener) {
        this.adListener = adListener;
    }
}
