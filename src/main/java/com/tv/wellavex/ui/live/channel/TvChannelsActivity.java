/*
 * Shows the live TV channels of one category as a four-column grid, started from either a url or a
 * serialized catalog entry. onCreate finds and sizes the views, installs a default adapter, and
 * then readIntent picks the route: one catalog id hands off to the shopping screen, a fixed list
 * of ids fetches by catId, and other cases fetch by url when one is found. loadChannels sends the
 * request through ChannelDataLoader, and results are applied by onChannelsLoaded,
 * onChannelDataLoaded, showNoData or showNoNet. The area dialog replaces the url and reloads, and
 * the listener classes reach views through package-visible fields.
 */
package com.tv.wellavex.ui.live.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.NoNetLayoutBuilder;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.channel.adapter.ChannelItemAdapter;
import com.tv.wellavex.ui.live.channel.adapter.ChannelsAdapter;
import com.tv.wellavex.ui.live.channel.presenter.ChannelDataLoader;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.ui.live.subject.area.ChannelAreaDialog;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.ui.video.classify.widget.ChannelTabView;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

public class TvChannelsActivity extends BaseActivity
        implements ChannelAreaDialog.AreaSelectListener, ChannelTabView.ChannelSelectListener {
    private ViewGroup rootLayout;
    private VerticalGridView channelGrid;
    private ImageView arrowLeft;
    private TextView nameText;
    /**
     * Package-visible, like noNetRoot and menuIcon, so the listener classes in this package can
     * use these views.
     */
    RelativeLayout menuRoot;
    RelativeLayout noNetRoot;
    private ImageView noDataTip;
    ImageView menuIcon;
    private LoadingView loadingDialog;
    private ChannelDataLoader presenter;
    private ChannelAreaDialog areaDialog;
    /**
     * Catalog entry from the intent. It is null when the screen was started through startWithUrl.
     */
    private MainLiveData.Synthesis synthesis;
    private String url;
    /**
     * Holds either the catalog's id or, on the url route, the text after catid= in the url. It is
     * also handed to channelAdapter as its category name.
     */
    private String catId;
    private ChannelItemAdapter channelAdapter;
    /**
     * Set only by a non-empty result in onChannelsLoaded. It gates showAreaDialog and supplies the
     * area list.
     */
    private LiveChannelsData channelsData;
    /**
     * Picks the fetch path in loadChannels: true fetches by catId, false by url. showLocalTitle
     * clears it and showCatalogTitle sets it.
     */
    private boolean useCatId = true;
    /**
     * Taken from the intent. It decides menu visibility in readIntent and is passed to
     * ChannelsAdapter as setHideCover.
     */
    private boolean isLocal;
    /**
     * Set by setTitle when the title equals one literal name, and never cleared. onChannelsLoaded
     * passes it to the adapter as the default-background switch.
     */
    private boolean isLeTv;

    /**
     * Carries only a url extra, so readIntent sees no synthesis, catId stays null until parsed,
     * and the url route is taken.
     */
    public static void startWithUrl(Context context, String url) {
        Intent intent = new Intent(context, TvChannelsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * readIntent later reads catid, catname and url from this catalog entry.
     */
    public static void startWithCatalog(Context context, MainLiveData.Synthesis
            synthesis, boolean isLocal) {
        Intent intent = new Intent(context, TvChannelsActivity.class);
        intent.putExtra("isLocal", isLocal);
        intent.putExtra("synthesis", synthesis);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_new_channels);
        presenter = new ChannelDataLoader(this);
        initViews();
        initLayout();
        initAdapter();
        // readIntent may already call loadChannels and setTitle, so it has to run after initViews
        // and initAdapter have set up loadingDialog, nameText, menuRoot and the presenter.
        readIntent();
        bindListeners();
    }

    private void initAdapter() {
        channelAdapter = new ChannelItemAdapter();
        channelGrid.setAdapter(channelAdapter);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            synthesis = (MainLiveData.Synthesis) intent.getSerializableExtra("synthesis");
            isLocal = intent.getBooleanExtra("isLocal", false);
            if (synthesis != null) {
                catId = synthesis.getCatid();
            }
            // This catalog id opens the shopping screen and finishes this one, so nothing is
            // loaded here.
            if ("2248".equals(catId)) {
                openShopping();
            } else if ("2109".equals(catId) || "2108".equals(catId) || "2286".equals(catId)
                    || "2285".equals(catId) || "2287".equals(catId) || "2292".equals(catId)
                    || "2299".equals(catId)) {
                // The listed catalog ids fetch by catId and take their title from the catalog
                // entry.
                showCatalogTitle();
            } else {
                // Otherwise the url extra wins, and the catalog's own url is the fallback.
                url = intent.getStringExtra("url");
                if (TextUtils.isEmpty(url)) {
                    if (synthesis != null) {
                        url = synthesis.getUrl();
                    }
                }
                // An empty url leaves the screen with no load, no title and the menu untouched.
                if (!TextUtils.isEmpty(url)) {
                    // catId becomes everything after the first catid=. For example, ...?catid=4
                    // gives 4, but ...?catid=6&x=1 gives 6&x=1, which matches neither id below.
                    // Without catid=, indexOf returns -1 and the substring starts at index 5.
                    catId = url.substring(url.indexOf("catid=") + 6);
                    if ("4".equals(catId)) {
                        showLocalTitle(getString(R.string.cctv));
                    } else if ("6".equals(catId)) {
                        showLocalTitle(getString(R.string.sate));
                    } else {
                        // With no catalog entry and an id other than 4 or 6, no load starts here
                        // unless isLocal is set.
                        if (synthesis != null) {
                            showLocalTitle(synthesis.getCatname());
                        }
                    }
                    // When isLocal is true, showLocalTitle runs a second time, so a second url
                    // load starts and the title ends as the local label. Only this branch sets
                    // menu visibility, which the MENU key and area dialog depend on.
                    if (isLocal) {
                        //地方台
                        showLocalTitle("地方");
                        menuRoot.setVisibility(View.VISIBLE);
                    } else {
                        menuRoot.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * useCatId is cleared before loadChannels so the fetch goes by url.
     */
    private void showLocalTitle(String catName) {
        useCatId = false;
        loadChannels();
        setTitle(catName);
    }

    /**
     * useCatId is set before loadChannels so the fetch goes by catId. The title is left unchanged
     * when there is no catalog entry.
     */
    public void showCatalogTitle() {
        useCatId = true;
        loadChannels();
        if (synthesis != null) {
            setTitle(synthesis.getCatname());
        }
    }

    /**
     * Shows the back arrow but not nameText, which only a successful load makes visible again
     * after showNoData.
     */
    private void setTitle(String title) {
        nameText.setText(title);
        arrowLeft.setVisibility(View.VISIBLE);
        if ("乐视".equals(title)) {
            isLeTv = true;
        }
    }

    private void openShopping() {
        Intent intent = new Intent(TvChannelsActivity.this,
                ShoppingActivity.class);
        intent.putExtra("catid", catId);
        if (synthesis != null) {
            intent.putExtra("url", synthesis.getUrl());
        }
        AppLauncher.launchIntent(this, intent);
        // Finishing right after the launch keeps this screen off the back stack.
        finish();
    }

    private void initViews() {
        loadingDialog = new LoadingView(this);
        noDataTip = findViewById(R.id.activity_tv_new_channels_iv_no_data_tip);
        rootLayout = findViewById(R.id.layout_all);
        channelGrid = findViewById(R.id.activity_tv_new_channels_recycler_view);
        arrowLeft = findViewById(R.id.activity_tv_new_channels_iv_arrow_left);
        nameText = findViewById(R.id.activity_tv_new_channels_tv_name);
        menuRoot = findViewById(R.id.activity_tv_new_channels_rl_root_menu);
        ImageBackgroundUtils.setBackgroundRes(menuRoot, R.drawable.sel_videos_menu);
        noNetRoot = findViewById(R.id.activity_tv_new_channels_rl_root_no_net);
        menuIcon = findViewById(R.id.activity_tv_new_channels_iv_menu);
        ImageBackgroundUtils.setBackgroundRes(menuIcon, R.drawable.classify_menu);
        NoNetLayoutBuilder.buildNoNetLayout(noNetRoot, this);
        nameText.setTextColor(Color.WHITE);
        // The grid starts unfocusable with its descendants blocked, so focus cannot land in an
        // empty grid. enableGridFocus later unblocks only the descendants.
        disableGridFocus();
    }

    /**
     * Sizes are given in design units and scaled by SizeConverter and ScreenAdapter. Four columns
     * are set both on the grid and in setupGridLayout.
     */
    private void initLayout() {
        channelGrid.setHorizontalMargin(SizeConverter.toWidthPx(22));
        channelGrid.setVerticalMargin(SizeConverter.toHeightPx(32));
        channelGrid.setPadding(SizeConverter.toWidthPx(65), SizeConverter.toHeightPx(15),
                SizeConverter.toWidthPx(65), SizeConverter.toHeightPx(15));
        channelGrid.setScrollDelay(150);
        channelGrid.setNumColumns(4);
        channelGrid.setColumnWidth(SizeConverter.toWidthPx(431));
        channelGrid.setupGridLayout(this, 4);
        ScreenAdapter.setScaledLayout(arrowLeft, 20, 37, 37, 60, 0, 0);
        ScreenAdapter.setScaledTextSize(nameText, 38f);
        ScreenAdapter.setScaledLayout(nameText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 81, 51, 0, 0);
        ScreenAdapter.setScaledMargins(menuRoot, 242, 110, 1560, 18);
        ScreenAdapter.setScaledMargins(menuIcon, 193, 33, 24, 40);
        ScreenAdapter.setScaledLayout(channelGrid, 1920, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 120, 0, 0);
        ScreenAdapter.setScaledMargins(noDataTip, 360, 371, 780, 355);
    }

    private void bindListeners() {
        channelGrid.setOnChildViewHolderSelectedListener(new ChildSelectListener(this));
        menuRoot.setOnFocusChangeListener(new MenuFocusListener(this));
        menuRoot.setOnTouchListener(new MenuTouchListener(this));
        menuRoot.setOnClickListener(new MenuClickListener(this));
    }

    /**
     * Package-visible so NoNetRetryListener can retry. It reuses catId or url according to
     * whichever title method ran last.
     */
    final void loadChannels() {
        showLoading();
        if (useCatId) {
            presenter.fetchChannels(catId);
        } else {
            presenter.fetchChannelData(this, url);
        }
    }

    private void showLoading() {
        loadingDialog.showIn(rootLayout);
    }

    private void hideLoading() {
        loadingDialog.hideFrom(rootLayout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // MENU is always consumed. It opens the area dialog only while the menu is visible, which
        // readIntent arranges only for local categories.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (menuRoot.getVisibility() == View.VISIBLE) {
                showAreaDialog();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    final void showAreaDialog() {
        // channelsData is set only by onChannelsLoaded, so after a url load that went through
        // onChannelDataLoaded this returns without showing anything.
        if (channelsData == null) {
            return;
        }
        StatisticsReporter.getInstance().reportEvent("click_localtvselect");
        // The dialog is built once, with the area list from the channelsData of that moment, and
        // later calls only show it again.
        if (areaDialog == null) {
            areaDialog = new ChannelAreaDialog(this, channelsData.getAreslist());
            // Window size and vertical offset go through SizeConverter so the dialog scales like
            // the rest of the layout.
            WindowManager.LayoutParams params = areaDialog.getWindow().getAttributes();
            params.y = SizeConverter.toHeightPx(40);
            params.width = SizeConverter.toWidthPx(540);
            params.height = SizeConverter.toHeightPx(810);
            params.gravity = Gravity.CENTER;
            areaDialog.getWindow().setAttributes(params);
            areaDialog.getWindow().setBackgroundDrawableResource(R.drawable.translate);
            areaDialog.show();
            // This activity serves as both listeners, through onAreaSelected and
            // onChannelSelected.
            areaDialog.setSelectListener(this);
            areaDialog.setAreaListener(this);
        } else {
            areaDialog.show();
        }
    }

    public void onChannelsLoaded(LiveChannelsData channels) {
        hideLoading();
        // A null result, a null list or an empty list all lead to the no-data state.
        if (channels == null || channels.getStrlist() == null || channels.getStrlist().isEmpty()) {
            showNoData();
        } else {
            noDataTip.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            channelsData = channels;
            enableGridFocus();
            channelGrid.setVisibility(View.VISIBLE);
            // Each successful load installs a new ChannelsAdapter in place of whatever the grid
            // held, configured with isLeTv and isLocal before the channels are set.
            ChannelsAdapter adapter = new ChannelsAdapter();
            adapter.setUseDefaultBg(isLeTv);
            adapter.setHideCover(isLocal);
            adapter.setChannels(channels.getStrlist());
            channelGrid.setAdapter(adapter);
        }
    }

    public void disableGridFocus() {
        channelGrid.setFocusable(false);
        channelGrid.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Only descendant focusability changes, and the grid's own focusable flag stays false from
     * disableGridFocus.
     */
    public void enableGridFocus() {
        channelGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Reloads with the new url. The url takes effect only when useCatId is false, since
     * loadChannels otherwise fetches by catId.
     */
    @Override
    public void onAreaSelected(String url) {
        areaDialog.dismiss();
        this.url = url;
        loadChannels();
    }

    @Override
    public void onChannelSelected(int position) {
        areaDialog.dismiss();
        LiveChannelsData.ChannelAreaEntity channelAreaEntity =
                (LiveChannelsData.ChannelAreaEntity) channelsData.getAreslist().get(position);
        url = channelAreaEntity.getUrl();
        loadChannels();
        // The chosen area's catid is saved in preferences under USER_SELECT_LOCAL_ID after the
        // reload starts.
        SpUtil.putString(SpUtil.SpKey.USER_SELECT_LOCAL_ID, channelAreaEntity.getCatid());
    }

    /**
     * Fills channelAdapter, the adapter created in initAdapter, and does not touch channelsData. A
     * null result and an empty item list both lead to showNoData.
     */
    public void onChannelDataLoaded(LiveChannelData data) {
        hideLoading();
        if (data != null) {
            List<LiveChannelItemData> items = data.getItems();
            if (items != null && !items.isEmpty()) {
                noDataTip.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                enableGridFocus();
                channelGrid.setVisibility(View.VISIBLE);
                // catId goes in as the adapter's category name, alongside the cat data from the
                // result.
                channelAdapter.setCatName(catId);
                channelAdapter.setCatData(data.getCat());
                channelAdapter.setChannelItems(items);
                channelAdapter.notifyDataSetChanged();
            } else {
                showNoData();
            }
        } else {
            showNoData();
        }
    }

    public void showNoNet() {
        hideLoading();
        showNoNetView();
    }

    /**
     * Hides the grid but leaves the title, arrow and no-data tip as they were.
     */
    private void showNoNetView() {
        noNetRoot.setVisibility(View.VISIBLE);
        channelGrid.setVisibility(View.INVISIBLE);
        hideLoading();
        // The panel's child at index 1 gets the retry listener and focus, and a new listener
        // object is set on every call.
        noNetRoot.getChildAt(1).setOnClickListener(new NoNetRetryListener(this));
        noNetRoot.getChildAt(1).requestFocus();
    }

    /**
     * The grid's visibility and focus settings are left as they were.
     */
    public void showNoData() {
        hideLoading();
        noDataTip.setVisibility(View.VISIBLE);
        arrowLeft.setVisibility(View.GONE);
        // The next successful load shows nameText again. setTitle shows only the arrow.
        nameText.setVisibility(View.GONE);
    }
}
