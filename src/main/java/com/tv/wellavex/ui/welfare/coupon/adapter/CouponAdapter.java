/*
 * Supplies the coupon grid with one CouponItemView per entry in a list set from outside.
 * setCoupons stores the caller's list by reference and does not notify, so the caller must call
 * notifyDataSetChanged.
 */
package com.tv.wellavex.ui.welfare.coupon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.ui.welfare.coupon.view.CouponItemView;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    /**
     * Null until setCoupons is called. getItemCount reports 0 until then, so bindItem is not
     * reached without a list.
     */
    private List<CouponEntity> coupons;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same view.
        return new ViewHolder(new CouponItemView(parent.getContext()));
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        CouponEntity entity = coupons.get(position);
        // Null entries are skipped, which leaves the holder's view as it was.
        if (entity != null) {
            ((CouponItemView) viewHolder.itemView).bind(entity);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(coupons) ? 0 : coupons.size();
    }

    public void setCoupons(List<CouponEntity> coupons) {
        this.coupons = coupons;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
