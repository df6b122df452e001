/*
 * Shows extra short-video items as a row of ShortVideoExtraView cards on the shared row view base,
 * which supplies the items list and the row layout settings.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraItemDataEntity;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.ui.main.shortvideo.view.card.ShortVideoExtraView;

public class ShortVideoExtraAdapter extends BaseRowView<ShortVideoExtraItemDataEntity> {
    /**
     * Both shorter constructors end in the three-argument one, with null attributes and style 0,
     * so the layout setup runs once whichever is used.
     */
    public ShortVideoExtraAdapter(Context context) {
        this(context, null);
    }

    public ShortVideoExtraAdapter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoExtraAdapter(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setRowHeight(311)
                .setAdapter(new ExtraItemAdapter())
                .setSpacing(-28)
                .applyLayout();
    }

    /**
     * One new card per holder, bound to the item at the holder's position; the adapter keeps no
     * other per-card state.
     */
    private class ExtraItemAdapter extends BaseRowView<ShortVideoExtraItemDataEntity>.RowAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ShortVideoExtraView extraView = new ShortVideoExtraView(parent.getContext());
            return new ItemViewHolder(extraView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ShortVideoExtraView) holder.itemView).bindData(items.get(position));
        }
    }
}
