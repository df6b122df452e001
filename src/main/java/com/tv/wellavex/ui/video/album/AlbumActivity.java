/*
 * Shows one album screen: it reads the album and top ids from the launching intent, sets up a
 * horizontal row of album items and a collect button, and asks AlbumPresenter to load. The
 * presenter calls back in a fixed order. First comes showAlbumInfo, which sets the background,
 * reports statistics and gives the adapter the values its item views need. Then comes
 * showAlbumList, and finally showCollectInfo, which makes the collect button visible and sets it
 * up. A failed load attaches a retry view that reruns the load. Collect clicks go through the
 * presenter, and the outcome comes back through setCollected.
 */
package com.tv.wellavex.ui.video.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.album.AlbumDataEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.album.adapter.AlbumAdapter;
import com.tv.wellavex.ui.video.album.vm.AlbumInfoVM;
import com.tv.wellavex.ui.video.album.vm.AlbumListBeanVM;
import com.tv.wellavex.ui.video.album.vm.CollectInfoVM;
import com.tv.wellavex.ui.video.detail.dialog.view.AlbumCollectView;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

public class AlbumActivity extends BaseActivity implements AlbumContract.View, AlbumCollectView.AlbumCollectCallback {
    private static String EXTRA_ALBUM_ID = "aid";
    private static String EXTRA_TOP_ID = "topId";


    /**
     * Stores the two ids under the same extra keys that readIntent reads back.
     */
    public static void start(Context context, String albumId, String topId) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra(EXTRA_ALBUM_ID, albumId);
        intent.putExtra(EXTRA_TOP_ID, topId);
        context.startActivity(intent);
    }

    private NoNetView errorView;
    private RelativeLayout rootLayout;

    private ImageView bgImage;
    private DalsariaHorizontalRecyclerView recyclerView;
    private AlbumAdapter adapter;
    private AlbumCollectView collectView;

    private String albumId;
    private String topId;

    AlbumPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        // readIntent has to run before the presenter is created, because loadAlbum receives the
        // ids it sets.
        readIntent();
        initViews();

        presenter = new AlbumPresenter(this);
        presenter.bind(this);
        presenter.loadAlbum(albumId, topId);
    }

    /**
     * Needs a non-empty album id: a missing intent, or a null or empty id, shows a toast and
     * finishes the activity, while topId may stay null.
     */
    private void readIntent() {
        if (getIntent() != null) {
            albumId = getIntent().getStringExtra(EXTRA_ALBUM_ID);
            topId = getIntent().getStringExtra(EXTRA_TOP_ID);
            if (!StringUtils.isEmpty(albumId)) return;
        }
        ToastUtils.showToastIfAllowed("专题不存在");
        finish();
    }

    private void initViews() {
        rootLayout = findViewById(R.id.activity_album_root_layout);
        ScreenAdapter.scaleViewTree(rootLayout);

        bgImage = findViewById(R.id.activity_album_iv_big_bg);

        collectView = findViewById(R.id.activity_album_collect);
        collectView.setNavigator(this);
        // Starts as not collected until showCollectInfo applies the loaded state.
        collectView.setCollected(false);

        recyclerView = findViewById(R.id.activity_album_recycler);
        recyclerView.setRowHeight(SizeConverter.toHeightPx(454));
        recyclerView.setHorizontalMargin(SizeConverter.toWidthPx(22));
        // Turning clipping off lets item views draw outside their own bounds and the recycler
        // padding, for example when a focused item is scaled.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        adapter = new AlbumAdapter();
        recyclerView.setAdapter(adapter);

        // Created once and attached to the root layout only when showError runs.
        errorView = new NoNetView(this);
        errorView.setRetryListener(this::reload);
    }

    /**
     * Hides the error view before loading again, then clears the recycler's child views.
     */
    private void reload() {
        errorView.hide();
        presenter.loadAlbum(albumId, topId);
        recyclerView.removeAllViews();
    }

    protected void reportAlbum(String event) {
        StatisticsApi.fetchAlbumVisit(albumId, new LoggingCallback());
        StatisticsReporter.getInstance().reportEvent(event);
    }

    @Override
    public void onCollectClick() {
        StatisticsReporter.getInstance().reportEvent("click_zhuanti_shoucang");
        // Sends the current collected state, not the target state; CollectToggleSubscriber flips
        // it when the request succeeds.
        presenter.setCollect(albumId, collectView.getCollected());
    }

    @Override
    public void showAlbumList(List<AlbumListBeanVM> albumList) {
        adapter.setAlbums(albumList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        errorView.attachTo(rootLayout);
    }

    @Override
    public void showAlbumInfo(AlbumInfoVM albumInfoVM) {
        AlbumDataEntity albumDataEntity = albumInfoVM.getModel();
        // The reported event name comes from the entity's param1, while the visit call always uses
        // the activity's own albumId.
        reportAlbum(albumDataEntity.getParam1());

        ImageLoader.loadDefault(albumDataEntity.getBgimg(), bgImage);
        // These values must be in place before the adapter creates item views, because
        // onCreateViewHolder reads them only then; the presenter's pipeline delivers album info
        // before the list.
        adapter.setTopId(albumDataEntity.getCatName());
        adapter.setAlbumId(String.valueOf(albumDataEntity.getTopId()));
        adapter.setCollectView(collectView);
    }

    @Override
    public void showCollectInfo(CollectInfoVM collectInfoVM) {
        collectView.setVisibility(View.VISIBLE);
        collectView.setCollected(collectInfoVM.isCollect());
        // The button is left unfocusable here, and onCollectKey also clears focusability on a down
        // key.
        collectView.setFocusable(false);
        collectView.setData(albumId);
        collectView.setOnKeyListener(this::onCollectKey);
    }

    // Pressing down on the collect button makes it unfocusable and consumes the key.
    private boolean onCollectKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    collectView.setFocusable(false);
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setCollected(boolean collected) {
        collectView.updateCollected(collected);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key down finishes at once and is consumed, so the base class never sees it;
        // every other key goes through the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
