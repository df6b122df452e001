/*
 * Shows a TV screen with a category bar on the left and a three-column grid of short videos on the
 * right, loaded page by page. Every load passes through loadPage, which shows the loading view and
 * asks the presenter; its subscribers call back onVideosLoaded or onLoadError, which update page,
 * maxPage and loadingMore and fill or clear the adapter. Next pages are requested from grid
 * selection changes and, on the flag path, from LoadMoreScrollListener. The menu key, the refresh
 * text, a retry, or choosing a category restart at page 1.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectionListener;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.adapter.SubscribeAdapter;
import com.tv.wellavex.ui.shortvideo.subscribe.view.LeftNevView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortVideoSubscribeInfoActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, NoNetView.OnRetryListener,
        ChildSelectionListener, ShortVideoSubscribeContract.Viewer,
        LeftNevView.NavListener {
    private RelativeLayout rootLayout;//根布局
    private LeftNevView leftNavView;//左侧导航栏
    private ImageView noDataTip;//暂无数据提示
    private RelativeLayout rightRootLayout;//右侧根布局
    private View topShade;//顶部渐变阴影
    private TextView refreshText;//自定义按键提示
    private VerticalGridView gridView;//视频列表
    private LinearLayout bottomTipLayout;
    /**
     * Set by injection in onCreate; it must be in place before initData, which calls both
     * presenter loads.
     */
    ShortVideoSubscribePresenter presenter;
    private LoadingView loadingDialog;

    private NoNetView stateView;
    /**
     * True while a next-page request is outstanding; both the selection path and the scroll path
     * check it before asking for another page.
     */
    boolean loadingMore = false;
    // Count of next-page requests still running when the list was reloaded from page 1.
    private int staleLoads = 0;
    private List<ShortVideoClassifyInfoEntity> classifyList;
    /**
     * Set only by a first-page failure; while true, left and right keys move between the category
     * bar and the retry button instead of the grid. Each accepted onVideosLoaded clears it.
     */
    private boolean hasError = false;
    /**
     * Set by requestData and cleared by any category click or focus; while set, each successful
     * load puts the current category item back to its normal state.
     */
    private boolean pullRefresh = false;
    /**
     * When true, a loaded first page sends focus to the current category item instead of back to
     * the grid.
     */
    private boolean refreshByMenu;
    /**
     * Page count for the current category, worked out in onVideosLoaded; it stays 0 after a
     * category click until a result with a nonzero num arrives.
     */
    int maxPage;
    /**
     * Next page to request; it starts at 1, is reset to 1 by every restart, and advances only
     * after a non-empty result for the current tid.
     */
    int page = 1;

    String tid;//分类id
    /**
     * Index in classifyList of the entry whose id equals tid; it keeps its old value, starting at
     * 0, when nothing matches.
     */
    private int selectedIndex = 0;

    // Lets the scroll listener reach the private page loader.
    static void requestPage(ShortVideoSubscribeInfoActivity activity, String tid, int page) {
        activity.loadPage(tid, page);
    }

    // Lets the scroll listener reach the private bottom tip toggle.
    static void toggleBottomTip(ShortVideoSubscribeInfoActivity activity, boolean isShow) {
        activity.setBottomTipShown(isShow);
    }

    /**
     * The list is cast to Serializable for the extra, so the caller must pass a serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Context context, String tid, List<ShortVideoClassifyInfoEntity> videoClassifyEntityList) {
        Intent starter = new Intent(context, ShortVideoSubscribeInfoActivity.class);
        starter.putExtra("extra_list", (Serializable) videoClassifyEntityList);
        starter.putExtra("extra_tid", tid);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_info);
        initViews();
        // Injection must come after initViews but before presenter.bind and initData, since both
        // use presenter.
        getActivityComponent().inject(this);
        presenter.bind(this);
        initData();
        initListeners();
    }

    private void initViews() {
        rootLayout = findViewById(R.id.activity_short_video_info_svknv_rl_root);
        leftNavView = findViewById(R.id.activity_short_video_info_lnv_view);
        noDataTip = findViewById(R.id.activity_short_video_info_iv_no_data_tip);
        rightRootLayout = findViewById(R.id.activity_short_video_info_rl_right_root);
        topShade = findViewById(R.id.activity_short_video_info_tv_top_shade);
        refreshText = findViewById(R.id.activity_short_video_info_svknv_tv_menu_refresh);
        gridView = findViewById(R.id.activity_short_video_info_vertical_recycler_view);
        TextView title = findViewById(R.id.activity_short_video_info_svknv_tv_name);
        // Negative spacing in both directions pulls the cells together, so adjacent item views
        // overlap.
        gridView.setVerticalSpacing(SizeConverter.toHeightPx(-14));
        gridView.setHorizontalSpacing(SizeConverter.toWidthPx(-28));
        gridView.setKeyInterval(150);
        gridView.setupGrid(this, 3);
        // The grid starts unable to take focus; allowGridFocus opens its children again when right
        // is pressed from the category bar.
        blockGridFocus();
        title.setTextColor(Color.WHITE);
        title.setText("短视频");
        refreshText.setTextColor(Color.parseColor("#eeeeee"));
        // The span from 2 to 5 colours the three characters naming the menu key.
        highlightText("按 菜单键 刷新", refreshText);
        stateView = new NoNetView(this);
        loadingDialog = new LoadingView(this);
        stateView.setOffset(340, 0);
        noDataTip.setVisibility(View.INVISIBLE);
        bottomTipLayout = findViewById(R.id.activity_short_video_info_list_bottom_tip);
        gridView.setNumColumns(3);
        gridView.setColumnWidth(SizeConverter.toWidthPx(504));
        bottomTipLayout.setVisibility(View.GONE);
        ScreenAdapter.scaleViewTree(rootLayout);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            tid = intent.getStringExtra("extra_tid");
        }
        // The adapter must exist before the first loadPage, because the result callbacks write
        // into it.
        adapter = new SubscribeAdapter();
        gridView.setAdapter(adapter);
        loadPage(tid, page);
        // classifyList is created before loadClassify so that its callback can clear and refill
        // it.
        classifyList = new ArrayList<>();
        presenter.loadClassify();
    }

    private void initListeners() {
        gridView.setChildSelectionListener(this);
        // Only on this path does the grid get a GridLayoutManager and the scroll-based paging; on
        // the other path next pages come only from onChildViewHolderSelected.
        if (AppResUtils.getFlag()) {
            GridLayoutManager lm = new GridLayoutManager(this, 3);
            lm.setOrientation(GridLayoutManager.VERTICAL);
            gridView.setLayoutManager(lm);
            gridView.addOnScrollListener(new LoadMoreScrollListener(this));
        }
        stateView.setRetryListener(this);
        refreshText.setOnClickListener(this);
        leftNavView.setNavListener(this);
    }

    private void loadPage(String tid, int page) {
        // A restart at page 1 while a next-page request is outstanding counts that request as
        // stale and frees loadingMore. The late reply is then ignored, and next-page requests can
        // resume.
        if (page == 1 && loadingMore) {
            staleLoads++;
            loadingMore = false;
        }
        showLoading();
        presenter.loadPage(tid, page);
    }

    public void hideLoading() {
        loadingDialog.hideFrom(rightRootLayout);
    }


    public void showLoading() {
        noDataTip.setVisibility(View.INVISIBLE);
        loadingDialog.showIn(rightRootLayout);
    }


    /**
     * Empty text or a null view leaves the view unchanged. The span range is fixed at 2 to 5, so
     * the text must have at least 5 characters or setSpan throws.
     */
    public void highlightText(String originText, TextView textView) {
        if (TextUtils.isEmpty(originText) || textView == null) {
            return;
        }
        SpannableStringBuilder mSpannableString = new SpannableStringBuilder(originText);
        ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
        mSpannableString.setSpan(textSpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(mSpannableString);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Menu restarts the current category at page 1 and, when that page arrives, sends
                // focus to the category item.
                case KeyEvent.KEYCODE_MENU:
                    page = 1;
                    refreshByMenu = true;
                    loadPage(tid, page);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the first column, where the position is divisible by 3 (0, 3, 6,
                    // ...), hands focus to the category bar; while an error is shown, left always
                    // does.
                    if (gridView != null && gridView.hasFocus() && gridView.getSelectedPosition() % 3 == 0 && gridView.getChildCount() > 0) {
                        leftNavView.setCurrentNormal(true);
                        leftNavView.requestFocus();
                        return true;
                    }

                    if (hasError) {
                        leftNavView.setCurrentNormal(true);
                        leftNavView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right from the category bar opens and focuses the grid only when there is no
                    // error and no no-data tip; with an error it focuses the retry button instead.
                    // Otherwise the key goes to default handling.
                    if (leftNavView != null && leftNavView.hasFocus() && !hasError && noDataTip != null && noDataTip.getVisibility() != View.VISIBLE) {
                        allowGridFocus();
                        leftNavView.setCurrentNormal(false);
                        gridView.requestFocus();
                        return true;
                    }

                    if (leftNavView != null && leftNavView.hasFocus() && hasError) {
                        leftNavView.setCurrentNormal(false);
                        stateView.getRetryButton().requestFocus();
                        return true;
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void blockGridFocus() {
        gridView.setFocusable(false);
        gridView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void allowGridFocus() {
        gridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onVideosLoaded(ShortVideoSubscribeComb result) {
        // Each stale reply uses up one count and changes nothing on screen.
        if (staleLoads > 0) {
            staleLoads--;
            return;
        }
        hideLoading();
        noDataTip.setVisibility(View.INVISIBLE);
        stateView.hide();
        hasError = false;
        // Results for a category other than the current tid are dropped after the loading view is
        // hidden, for example when the user has moved on before the reply arrived.
        if (!TextUtils.isEmpty(tid) && tid.equals(result.getTid())) {
            if (result.getItems() != null && !result.getItems().isEmpty()) {
                loadingMore = false;
                if (result.getNum() != 0) {
                    // The page count is rounded up: maxcount 25 with num 10 gives 2, and the
                    // remainder 5 adds 1, so 3. A num of 0 leaves maxPage as it was.
                    maxPage = result.getMaxcount() / result.getNum();
                    if (result.getMaxcount() % result.getNum() > 0) {
                        maxPage += 1;
                    }
                }

                // A first page replaces the entries and resets the selection to 0; any later page
                // is appended.
                if (page == 1) {
                    //处理焦点
                    boolean originFocusState = gridView.hasFocus();
                    topShade.setVisibility(View.GONE);
                    adapter.setEntities(result.getItems());
                    gridView.setSelectedPosition(0);
                    adapter.notifyDataSetChanged();

                    if (refreshByMenu) {
                        leftNavView.focusCurrentItem();
                    } else {
                        if (originFocusState) {
                            gridView.postDelayed(this::focusGrid, 50);
                        }
                    }
                } else {
                    adapter.appendEntities(result.getItems());
                }
                page += 1;
                if (pullRefresh) {
                    leftNavView.setCurrentNormal(true);
                }
            } else if (page == 1) {
                adapter.clearEntities();
                noDataTip.setVisibility(View.VISIBLE);
            }
        }
    }

    private void focusGrid() {
        gridView.requestFocus();
    }

    @Override
    public void onLoadError() {
        // Stale failures are consumed in the same way as stale results.
        if (staleLoads > 0) {
            staleLoads--;
            return;
        }
        loadingMore = false;
        noDataTip.setVisibility(View.INVISIBLE);
        hideLoading();

        // Only a first-page failure clears the grid and attaches the retry view. A failed later
        // page just frees loadingMore, and because page did not advance, the next trigger asks for
        // the same page again.
        if (page == 1) {
            hasError = true;
            adapter.clearEntities();
            leftNavView.setCurrentNormal(false);
            stateView.attachTo(rootLayout);
        }
    }

    @Override
    public void onClassifyListLoaded(List<ShortVideoClassifyInfoEntity> entities) {
        // The incoming list is copied into classifyList, and the index of the entry whose id
        // equals tid becomes selectedIndex before the category bar is filled.
        classifyList.clear();
        classifyList.addAll(entities);

        if (classifyList != null && !classifyList.isEmpty() && !TextUtils.isEmpty(this.tid)) {
            for (int i = 0; i < classifyList.size(); i++) {
                if (tid.equals(classifyList.get(i).getId())) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        leftNavView.setData(classifyList, selectedIndex);
    }

    private void setBottomTipShown(boolean isShow) {
        // Only the last layout value depends on isShow: 90 when the tip is shown and 0 when it is
        // hidden, which makes room for the tip under the grid.
        ScreenAdapter.setScaledLayout(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 354, 101, 0, isShow ? 90 : 0);
        bottomTipLayout.setVisibility((isShow ? View.VISIBLE : View.GONE));
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        // The next page is requested when the selected row is the second-to-last one. With 18
        // items the rows are 0 to 5, since (18 - 1) / 3 = 5, so selecting position 12, 13 or 14
        // (row 4) loads a page if page <= maxPage, the network is up and no request is pending.
        if (position > 0 && (position / 3) == ((adapter.getItemCount() - 1) / 3) - 1 && NetworkChecker.isNetworkConnected() && !loadingMore) {
            if (page <= maxPage) {
                loadingMore = true;
                refreshByMenu = false;
                loadPage(tid, page);
            }
        }

        // The tip hides on any row above the last and shows on the last row once every page is
        // loaded; with 18 items that means positions 15 to 17 and page > maxPage.
        if ((position / 3) < (adapter.getItemCount() - 1) / 3) {
            setBottomTipShown(false);
        } else if (position > 0 && (position / 3) == (adapter.getItemCount() - 1) / 3 && page > maxPage) {
            setBottomTipShown(true);
        }

        // The top shade appears once the selection leaves the first row, that is positions 0 to 2.
        if (position >= 3) {
            topShade.setVisibility(View.VISIBLE);
        } else {
            topShade.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private so that LoadMoreScrollListener can read its item count; created in initData.
     */
    SubscribeAdapter adapter;

    @Override
    public void requestData() {
        stateView.hide();
        page = 1;
        pullRefresh = true;
        loadPage(tid, page);
    }

    @Override
    public void onClick(View v) {
        // Registered on refreshText in initListeners, so a click acts like the menu key.
        page = 1;
        refreshByMenu = true;
        loadPage(tid, page);
    }

    @Override
    public void onItemClicked(String tid, boolean isClickSameOne) {
        this.tid = tid;
        refreshByMenu = isClickSameOne;
        maxPage = 0;
        page = 1;
        pullRefresh = false;
        stateView.hide();
        loadPage(tid, page);
    }

    @Override
    public void onItemFocused(String tid) {
        this.tid = tid;
        page = 1;
        pullRefresh = false;
        stateView.hide();
        loadPage(tid, page);
    }
}
