/*
 * Feeds one RecyclerView with three kinds of VodItem row: an add-live-source entry, an MV search
 * entry and plain navigation entries. getItemKind picks the kind from the item's flags, and both
 * view creation and binding switch on it, so each built view matches the casts in
 * onBindViewHolder. Row actions reach the owner through three listener fields. Small handler
 * classes read these fields when an action happens, so a listener can be set before or after the
 * views exist.
 */
package com.tv.wellavex.ui.video.classify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.view.leanback.common.FocusCallback;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.classify.view.LiveSourceItemView;
import com.tv.wellavex.ui.video.classify.view.SearchItemView;
import com.tv.wellavex.ui.video.classify.view.VideoLeftNavView;
import com.tv.wellavex.utils.AppResUtils;

import java.util.List;

public class MixedVodAdapter extends RecyclerView.Adapter implements FocusCallback {
    private List<VodItem> items;
    /**
     * These three fields are package-private so that the handler classes can read them. Each may
     * be null, and the handlers check for that.
     */
    OnPositionClickListener positionListener;
    OnSwitchListener switchListener;
    OnHeaderClickListener headerListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeanbackRelativeLayout<VodItem> view = null;
        // getItemKind returns only 0, 1 or 2, so one of these cases always builds the view.
        switch (viewType) {
            case 0:
                view = new LiveSourceItemView(parent.getContext());
                ((LiveSourceItemView) view).setCallback(new AddLiveSourceClickHandler(this));
                break;
            case 1:
                view = new SearchItemView(parent.getContext());
                // The search view gets a callback only when this flag is set. Otherwise its action
                // never reaches switchListener.
                if (AppResUtils.getFlag()) {
                    ((SearchItemView) view).setCallback(new MvClickHandler(this));
                }
                break;
            case 2:
                view = new VideoLeftNavView(parent.getContext());
                ((VideoLeftNavView) view).setListener(new VodPositionHandler(this));
                break;
        }

        return new MixedViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemKind(position);
    }

    /**
     * The add-live-source flag is checked before isMV. An item carrying both flags is therefore
     * built as kind 0.
     */
    private int getItemKind(int position) {
        if (items.get(position).isAddLiveSource()) {
            return 0;
        } else {
            if (items.get(position).isMV()) {
                return 1;
            } else {
                return 2;
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This uses the same kind as getItemViewType, so the holder's view is always the class
        // cast below.
        switch (getItemKind(position)) {
            case 0:
                ((LiveSourceItemView) holder.itemView).setData(items.get(position));
                break;
            case 1:
                ((SearchItemView) holder.itemView).setData(items.get(position));
                break;
            case 2:
                ((VideoLeftNavView) holder.itemView).setIndex(position);
                ((VideoLeftNavView) holder.itemView).setData(items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0, so the adapter can be attached before setItems.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    /**
     * The list is kept by reference and nothing is notified. The caller must call a notify method
     * after changing it.
     */
    public void setItems(List<VodItem> items) {
        this.items = items;
    }

    @Override
    public void onFocusAnimate(View v, View focuse, boolean hasFocus, boolean selected, float rateToBig) {

    }

    public void setHeaderListener(OnHeaderClickListener listener) {
        headerListener = listener;
    }

    public void setPositionListener(OnPositionClickListener listener) {
        positionListener = listener;
    }

    public void setSwitchListener(OnSwitchListener listener) {
        switchListener = listener;
    }

    public interface OnPositionClickListener {
        void onPositionSelected(int position);
    }

    public interface OnSwitchListener {
        void onSwitchRequested();
    }

    public interface OnHeaderClickListener {
        void onHeaderClicked();
    }

    private class MixedViewHolder extends RecyclerView.ViewHolder {
        View view;

        MixedViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }
}
