/*
 * Renders a horizontal row of classify tiles, each an image, and opens VideosActivity when a tile
 * is clicked. ClassifyItemAdapter inflates each tile and wires this view as its click, focus and
 * key listener, so all tiles share this view's handlers. On bind, each holder keeps its
 * MoviesClassifyEntity so onClick can build the Intent extras from it. A single focusView is moved
 * into whichever tile gains focus and taken out when it loses focus. setRowTitle picks that
 * overlay's stroke color from the title's numeric value.
 */
package com.tv.wellavex.ui.main.home.classify;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class ClassifyChildView
        extends BaseRowView<MoviesClassifyEntity>
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener
{

    /**
     * One overlay for the whole row, shared by every tile; at most one tile holds it at a time, so
     * its stroke background is set once in setRowTitle and not per tile.
     */
    private android.view.View focusView;
    /**
     * Sent as the "catName" extra on click; stays null until setCategoryName is called.
     */
    private String categoryName;

    public ClassifyChildView(Context context)
    {
        this(context, null);
    }

    public ClassifyChildView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ClassifyChildView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The 158 row height matches the 332x158 scaled tile size set in onCreateViewHolder.
        setRowHeight(158).setSpacing(-28).
                setAdapter(new ClassifyItemAdapter()).applyLayout();
        // Created only after the super constructor and layout calls, so until this line focusView
        // is null.
        focusView = new android.view.View(context);
    }

    @Override
    public void onClick(View v)
    {
        // v is always a tile root, because only tiles get this listener, so its holder is the
        // ItemViewHolder whose data was set in onBindViewHolder.
        RowAdapter.ItemViewHolder itemViewHolder = (RowAdapter.ItemViewHolder) contentRecycler.getChildViewHolder(v);
        String id = ((MoviesClassifyEntity) itemViewHolder.data).getId();
        Intent intent = new Intent(getContext(), VideosActivity.class);
        intent.putExtra("topId", ((MoviesClassifyEntity) itemViewHolder.data).getTopid());
        intent.putExtra("catName", categoryName);
        // An id of "-1" is sent as an empty vodid; any other id, including null, is passed through
        // unchanged.
        intent.putExtra("vodid", "-1".equals(id) ? "" : id);
        intent.putExtra("isAutoLocationLeftnav", true);
        intent.putExtra("playerPayType", "not_vip");
        getContext().startActivity(intent);
        // Both statistics reports run after startActivity, using the clicked entity's param and
        // ixid.
        StatisticsReporter.getInstance().reportEvent(((MoviesClassifyEntity) itemViewHolder.data).getParam());
        StatisticsApi.reportMainStatistic(
                ((MoviesClassifyEntity) itemViewHolder.data).getIxid(), "common_item_statistics", new LoggingCallback<>());
    }

    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Tiles are inflated as ViewGroups, which the cast and the addView below rely on.
        ViewGroup viewGroup = (ViewGroup) v;
        if (hasFocus)
        {
            // The parent check avoids addView on a view that already has a parent, which Android
            // rejects.
            if (focusView.getParent() == null)
                viewGroup.addView(focusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The focused tile is scaled to 1.08 and scaled back by the same factor when focus
            // leaves.
            FocusAnimator.animateFocusIn(v, 1.08f);
        } else
        {
            if (focusView.getParent() != null)
                viewGroup.removeView(focusView);
            FocusAnimator.animateFocusOut(v, 1.08f);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only key-down events are handled; key-up and any other keys return false, so Android's
        // default focus handling still runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down, left and right all go to ViewFocusHelper, and its result decides
                    // whether the key counts as consumed.
                    return ViewFocusHelper.clickIfAtEdgeIndex(v, 1);
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return ViewFocusHelper.moveToPrevious(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return ViewFocusHelper.moveToNextAtIndex(v, 1);
            }
        }
        return false;
    }

    @Override
    public void setRowTitle(String title) {
        super.setRowTitle(title);

        // setRowTitle can run before the constructor reaches the focusView assignment, and then
        // the stroke is skipped.
        if (focusView != null) {
            // The title must parse as an integer, or parseInt throws NumberFormatException.
            // HomeRowsAdapter sets "8", so its rows get the color_02eeff double stroke; any other
            // number gets a white one.
            if (8 == Integer.parseInt(getRowTitle())) {
                ImageBackgroundUtils.setBackground(focusView,
                        DrawableUtils.createDoubleStroke(getContext(), AppResUtils.getColorRes(R.color.color_02eeff)));
            } else {
                ImageBackgroundUtils.setBackground(focusView,
                        DrawableUtils.createDoubleStroke(getContext(), AppResUtils.getColorRes(R.color.white)));
            }
        }
    }

    private class ClassifyItemAdapter
            extends RowAdapter
    {
        private ClassifyItemAdapter()
        {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View itemView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_classify, parent, false);
            // Each tile sends its click, focus and key events to the outer view, so the handlers
            // above work with tile views.
            itemView.setOnClickListener(ClassifyChildView.this);
            itemView.setOnFocusChangeListener(ClassifyChildView.this);
            itemView.setOnKeyListener(ClassifyChildView.this);
            ScreenAdapter.scaleViewTree(itemView);
            ScreenAdapter.setScaledSize(itemView, 332, 158);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            MoviesClassifyEntity classifyEntity = (MoviesClassifyEntity) getItems().get(position);
            ViewGroup itemGroup = (ViewGroup) holder.itemView;
            // This relies on the item_child_classify layout having its image as the first child of
            // the root.
            ImageView img = (ImageView) itemGroup.getChildAt(0);
            ImageLoader.loadDefault(classifyEntity.getPic(), img);
            ((ItemViewHolder) holder).data = items.get(position);
        }
    }
}
