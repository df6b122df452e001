/*
 * Shows a horizontal list of player choices under a fixed title in a dialog. The inflated
 * dialog_player_movie layout uses the same view ids as the actor dialog, and initViews scales it
 * and attaches a PlayerItemAdapter over the players list given at construction. getRecyclerView
 * exposes the list to callers.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.BaseDialog;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.adapter.PlayerItemAdapter;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class PlayerSelectDialog extends BaseDialog {
    private DalsariaHorizontalRecyclerView recyclerView;
    /**
     * Handed straight to PlayerItemAdapter; this class keeps no copy of its own.
     */
    private List<PlayerItemDetailController> players;

    public PlayerSelectDialog(@NonNull Context context, List<PlayerItemDetailController> players) {
        super(context);
        this.players = players;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLayout(R.layout.dialog_player_movie);
        initViews();
    }

    private void initViews() {
        // The ids are shared with the actor dialog's layout.
        recyclerView = findViewById(R.id.dialog_actor_movie_list);
        TextView titleView = findViewById(R.id.dialog_actor_movie_name);
        titleView.setText("选择播放器");
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        ScreenAdapter.scaleViewTree(findViewById(R.id.dialog_actor_root_fl));
        recyclerView.setKeyInterval(150);
        recyclerView.setItemSpacing(22);
        recyclerView.setAdapter(new PlayerItemAdapter(players));
    }

    /**
     * Returns null until onCreate has run initViews.
     */
    public DalsariaHorizontalRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
