/*
 * Shows a titled horizontal row of search results in a blurred, shadowed dialog and hands item
 * clicks to the listener given at construction. The constructor keeps the list, onCreate inflates
 * the layout and binds the views, and the adapter is built over that same list. setTitleText works
 * before or after onCreate, while setData refills the shared list in place and refreshes the
 * adapter.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.dialog.BaseDialog;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.adapter.AlbumAdapter;
import com.tv.wellavex.ui.video.detail.dialog.view.SearchAlbumItemView;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;

/**
 * 演员参演作品的Dialog
 */

public class ActorMovieDialog extends BaseDialog {
    private DalsariaHorizontalRecyclerView recyclerView;
    /**
     * The one list object the AlbumAdapter reads; setData clears and refills it instead of
     * replacing it, so the adapter keeps seeing current contents.
     */
    private ArrayList<SearchDataBean> items;
    private SearchAlbumItemView.SearchClickListener listener;
    /**
     * Holds a title set before onCreate so it can be applied once titleView exists.
     */
    private String title;
    private TextView titleView;

    public ActorMovieDialog(Context context, ArrayList<SearchDataBean> items, SearchAlbumItemView.SearchClickListener listener) {
        super(context);
        // A null argument becomes an empty list, so setData's clear and the adapter's reads always
        // have a list to work on.
        this.items = items == null ? new ArrayList<SearchDataBean>() : items;
        this.listener = listener;
        setBlurEnabled(true).setShadowEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLayout(R.layout.dialog_actor_movie);
        getFadeInAnimation();
    }

    /**
     * Binds the title and list views, applies any pending title, scales the layout tree and
     * attaches an AlbumAdapter over items with the stored listener.
     */
    private void getFadeInAnimation() {
        recyclerView = findViewById(R.id.dialog_actor_movie_list);
        titleView = findViewById(R.id.dialog_actor_movie_name);
        findViewById(R.id.dialog_actor_movie_line);
        if (title != null) titleView.setText(title);
        // Turning clipping off lets list items draw past the list's own bounds and padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        ScreenAdapter.scaleViewTree(findViewById(R.id.dialog_actor_root_fl));
        recyclerView.setKeyInterval(150);
        recyclerView.setItemSpacing(22);
        recyclerView.setAdapter(new AlbumAdapter(items, listener));
    }

    public void setTitleText(String desc) {
        title = desc;
        // Before onCreate titleView is null, so only the field is kept and getFadeInAnimation
        // applies it later.
        if (titleView != null) titleView.setText(desc);
    }

    /**
     * Swaps the contents of the shared list, so the adapter sees the new items after the refresh.
     * A null argument leaves the list empty, refreshes it and skips the scroll. Call this only after
     * onCreate, because it uses recyclerView.
     */
    public void setData(ArrayList<SearchDataBean> datas) {
        items.clear();
        if (datas == null) {
            recyclerView.getAdapter().notifyDataSetChanged();
            return;
        }
        if (items != null) items.addAll(datas);
        // Moves back to the first item before the refresh, so new results start at their head.
        recyclerView.scrollToIndex(0);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
