/*
 * Shows the user's play history in a TV grid, with a left navigation list that picks which history
 * to show, plus a retry panel and an empty-state image for failures. loadRecords is the single
 * request path: it sets loadingMore, shows the spinner and asks the presenter for the current page
 * of the selected nav. The public methods onHistoryLoaded, onShortVideoLoaded, showNoDataTip and
 * showNoNet end that request. The fields selectedNav, page, totalPage, loadingMore and the two
 * adapters are package-visible and shared with the scroll and selection listeners, which call
 * loadRecords to fetch further pages. Key handling moves D-pad focus between the nav list, the
 * grid and the retry button according to the noNetShown and noDataShown flags.
 */
package com.tv.wellavex.ui.main.mine.playrecord;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.collect.adapter.CollectLeftNavAdapter;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.ui.main.mine.playrecord.a.ClassifyVideoAdapter;
import com.tv.wellavex.ui.main.mine.playrecord.a.ShortVideoHistoryAdapter;
import com.tv.wellavex.ui.main.mine.playrecord.b.PlayRecordPresenter;
import com.tv.wellavex.ui.main.mine.playrecord.model.ShortVideoHistoryRecordInfo;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.ArrayList;
import java.util.List;

public class PlayRecordActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
        BaseGridView.ChildFocusListener, DeleteVideoDialog.DeleteVideoListener, CollectLeftNavAdapter.OnLeftNavSelectListener {

    private ImageView leftArrow;
    private TextView titleView;
    private View titleLine;
    // 菜单按钮
    private ImageView menuIcon;
    // 左侧导航
    private DalsariaRecyclerView recordRecyclerView;
    // 影片存放容器
    private VerticalGridView gridView;
    // 图片提示
    private ImageView noDataTip;
    // 加载动画提示 root
    private RelativeLayout progressRoot;
    //网络异常 root
    private RelativeLayout noNetRoot;
    private TextView noNetMsg;
    private Button retryButton;
    // 加载视频数据 Dialog
    private LoadingView loadingDialog;

    // 影片 & 综艺
    private List<CollectLeftNavData> navList;

    // 当前的导航选项
    int selectedNav = 0;
    // 页面索引
    int page = 1;
    // 是二级导航
    private boolean isSecondNav = false;
    // 正在加载视频数据
    boolean loadingMore = false;
    // 是否显示无网提示
    private boolean noNetShown = false;
    // 是否由重试触发的加载
    private boolean pendingFocus = false;
    // 是否显示无数据提示
    private boolean noDataShown = false;
    // 总的页面数
    int totalPage = 0;

    // GridAdapter
    ClassifyVideoAdapter historyAdapter;
    ShortVideoHistoryAdapter shortVideoAdapter;
    private CollectLeftNavAdapter navAdapter;

    private PlayRecordPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        ScreenAdapter.scaleViewTree(findViewById(R.id.activity_play_record_root));
        presenter = new PlayRecordPresenter(this);
        initViews();
        initGridSpacing();
        initListeners();
        initLeftNav();
        // Runs last because loadRecords reads selectedNav and touches the loading, no-net and tip
        // views created above.
        loadRecords();
    }

    /*加载历史*/
    final void loadRecords() {
        loadingMore = true;
        noNetShown = false;
        noNetRoot.setVisibility(View.GONE);
        showLoading();
        noDataTip.setVisibility(View.GONE);
        // Derived here on every request so the later layout and bind checks match the nav this
        // request was made for.
        this.isSecondNav = (selectedNav == 1);
        // For example, selectedNav 1 sets isSecondNav true and asks for short-video history at the
        // current page.
        if (selectedNav == 0) {
            presenter.loadHistoryList(page);
        } else if (1 == selectedNav) {
            presenter.loadShortVideoHistory(page);
        }
    }

    // 初始化控件
    private void initViews() {
        leftArrow = findViewById(R.id.activity_play_record_iv_left_arrow);
        titleView = findViewById(R.id.activity_play_record_tv_title);
        titleLine = findViewById(R.id.activity_play_record_v_line);
        menuIcon = findViewById(R.id.activity_play_record_iv_menu);
        // 左侧导航
        recordRecyclerView = findViewById(R.id.activity_play_record_drv_view);
        // 影片显示容器
        gridView = findViewById(R.id.activity_play_record_recycler_view);
        // 无数据提示
        noDataTip = findViewById(R.id.activity_play_record_iv_no_data_tip);
        // 加载进度 & 网络异常
        progressRoot = findViewById(R.id.activity_play_record_rl_progress_root);
        noNetRoot = findViewById(R.id.activity_play_record_rl_no_net_root);
        noNetMsg = findViewById(R.id.activity_play_record_tv_no_net_msg_tip);
        retryButton = findViewById(R.id.activity_play_record_btn_no_net_retry_req);
        // 加载数据提示
        loadingDialog = new LoadingView(this);

        ImageBackgroundUtils.setImageRes(noDataTip, R.drawable.no_search_record);
        ImageBackgroundUtils.setBackgroundRes(retryButton, R.drawable.classify_bt_focus);
        ImageBackgroundUtils.setBackgroundRes(menuIcon, R.drawable.mine_video_delete_icon);
        menuIcon.setVisibility(View.GONE);
    }

    // 初始化左侧影片&综艺导航
    private void initLeftNav() {
        // Only one entry is created, with flag 0, so navList has size 1 and selectedNav 0 is the
        // only index that passes the bounds checks elsewhere.
        navList = new ArrayList<>();
        CollectLeftNavData data = new CollectLeftNavData("影片", true, 0);
        navList.add(data);
        navAdapter = new CollectLeftNavAdapter();
        navAdapter.setOnItemSelectedListener(this);
        navAdapter.setNavItems(navList);
        recordRecyclerView.setAdapter(navAdapter);
        // When this flag is set, the selected entry is drawn highlighted right away by setting
        // normal to false and refreshing that item.
        if (AppResUtils.getFlag()) {
            if (selectedNav < navList.size() && navAdapter != null) {
                navList.get(selectedNav).setNormal(false);
                navAdapter.notifyItemChanged(selectedNav);
            }
        }
    }

    // 设置按键监听
    private void initListeners() {
        retryButton.setOnClickListener(this);
        retryButton.setOnFocusChangeListener(this);
        menuIcon.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        titleView.setOnClickListener(this);
        menuIcon.setOnFocusChangeListener(this);
        recordRecyclerView.setChildFocusListener(this);
        gridView.setChildSelectionListener(new PlayRecordSelectListener(this));
        // Only with this flag does the grid get a GridLayoutManager and scroll-based paging. The
        // column count is fixed here from selectedNav, which is 0 at this point, giving 5 columns.
        if (AppResUtils.getFlag()) {
            int column = (selectedNav == 0 ? 5 : 4);
            GridLayoutManager layoutManager = new GridLayoutManager(this, column);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridView.setLayoutManager(layoutManager);
            // 滑动监听
            gridView.addOnScrollListener(new PlayRecordScrollListener(this));
        }
    }

    // 初始化视频控件间距
    private void initGridSpacing() {
        // Vertical spacing is the only value set here that updateGridLayout, called at the end,
        // does not overwrite.
        gridView.setVerticalSpacing(SizeConverter.toHeightPx(36));
        gridView.setHorizontalSpacing(SizeConverter.toWidthPx(-22));
        gridView.setPadding(SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(20),
                SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15));
        updateGridLayout();
    }

    private void showLoading() {
        loadingDialog.showIn(progressRoot);
    }

    private void hideLoading() {
        loadingDialog.hideFrom(progressRoot);
    }

    // 根据状态显示布局
    private void updateGridLayout() {
        // The second nav uses a scaled width of 1490 and 4 columns of width 386. The first nav
        // passes -1 as the width and uses 5 columns of width 278. All sizes go through
        // SizeConverter or ScreenAdapter so they scale with the screen.
        ScreenAdapter.setScaledMargins(gridView, isSecondNav ? 1490 : -1, ViewGroup.LayoutParams.WRAP_CONTENT, 360, 101);
        gridView.setHorizontalSpacing(SizeConverter.toWidthPx(isSecondNav ? -28 : 22));
        // setupLayout runs only when starting from page 1, so binds of later pages keep the
        // existing layout setup.
        if (page == 1) {
            gridView.setupLayout(this, (isSecondNav ? 4 : 5));
        }
        gridView.setNumColumns((!isSecondNav ? 5 : 4));
        gridView.setColumnWidth(SizeConverter.toWidthPx(isSecondNav ? 386 : 278));
        gridView.setPadding(SizeConverter.toWidthPx(isSecondNav ? 54 : 15), SizeConverter.toHeightPx(35),
                SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15));
    }

    // 点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_play_record_iv_left_arrow:
            case R.id.activity_play_record_tv_title:
                finish();
                break;
            case R.id.activity_play_record_iv_menu://菜单
                showMenu();
                break;
            case R.id.activity_play_record_btn_no_net_retry_req://重试按钮
                onRetryClick();
                break;
        }
    }

    /*重新请求*/
    private void onRetryClick() {
        // Restarting from page 1 makes the bind create a new adapter rather than append to the old
        // one; pendingFocus lets that bind reset the nav highlight.
        page = 1;
        pendingFocus = true;
        loadRecords();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == menuIcon) {
            setMenuFocusIcon(hasFocus);
        }
        if (v == retryButton) {
            setRetryFocusIcon(hasFocus);
        }
    }

    private void setRetryFocusIcon(boolean hasFocus) {
        ImageBackgroundUtils.setBackgroundRes(retryButton, hasFocus ? R.drawable.classify_bt_focus : R.drawable.classify_bt);
    }

    private void setMenuFocusIcon(boolean hasFocus) {
        if (hasFocus) {
            ImageBackgroundUtils.setBackgroundRes(menuIcon, R.drawable.video_classify_menu_focus_pic);
        } else {
            ImageBackgroundUtils.setBackgroundRes(menuIcon, R.drawable.video_classify_menu_normal_pic);
        }
    }

    // 获取视频列表完成
    public void onHistoryLoaded(HistoryListData info) {
        hideLoading();
        loadingMore = false;
        // totalPage is taken from history results only when a user id is stored; otherwise it
        // keeps its previous value.
        if (SpUtil.contains(SpUtil.SpKey.USER_ID)) {
            totalPage = info.page_total;
        }
        // A response whose flag no longer matches selectedNav, such as a history reply arriving
        // after switching to nav 1, is dropped. The spinner and loadingMore were still reset
        // above.
        if (selectedNav == info.flag && !isSecondNav) {
            gridView.setVisibility(View.VISIBLE);
            updateGridLayout();
            bindHistoryList(info);
        }
    }

    // 绑定视频列表
    private void bindHistoryList(HistoryListData info) {
        // Page 1 replaces the adapter; later pages append to the existing one.
        if (page == 1) {
            historyAdapter = new ClassifyVideoAdapter();
            historyAdapter.setItems(info.historyList);
            gridView.setAdapter(historyAdapter);
            if (pendingFocus) {
                setCurrentNavNormal(true);
            }
            menuIcon.setVisibility(View.VISIBLE);
        } else {
            historyAdapter.appendItems(info.historyList);
        }
        // Incremented only after binding: once page 1 is bound, page becomes 2, which is what the
        // next loadRecords requests.
        page++;
    }

    // 显示无数据提示
    public void showNoDataTip() {
        hideLoading();
        loadingMore = false;
        // An empty later page leaves the items already loaded on screen; only an empty first page
        // switches to the no-data image.
        if (page == 1) {
            noDataShown = true;
            menuIcon.setVisibility(View.GONE);
            gridView.setVisibility(View.INVISIBLE);
            noDataTip.setVisibility(View.VISIBLE);
        }
    }

    // 显示无网络
    public void showNoNet() {
        loadingMore = false;
        hideLoading();
        // A failed later page keeps the list. Only a failed first page hides the grid, shows the
        // retry panel and moves focus to the retry button, and noDataShown is cleared so the
        // empty-state key rules stop applying.
        if (1 == page) {
            menuIcon.setVisibility(View.GONE);
            noDataShown = false;
            gridView.setVisibility(View.INVISIBLE);
            setCurrentNavNormal(false);
            noNetShown = true;
            noNetRoot.setVisibility(View.VISIBLE);
            retryButton.requestFocus();
        }
    }

    // 设置导航选择状态
    public void setCurrentNavNormal(boolean flag) {
        // Bounds-checked so an out-of-range selectedNav is ignored; only the data flag changes,
        // and the adapter is not notified here.
        if (navList != null && !navList.isEmpty() &&
                selectedNav < navList.size() && selectedNav >= 0) {
            CollectLeftNavData navData = navList.get(selectedNav);
            if (navData != null) {
                navData.setNormal(flag);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT://向左的时候
                    // Pressing left from the first column hands focus to the nav list. For
                    // example, position 10 with 5 columns gives 10 % 5 == 0, so the key is
                    // consumed and the nav list takes focus.
                    if (gridView != null && gridView.hasFocus()
                            && gridView.getSelectedPosition() % ((!isSecondNav ? 5 : 4)) == 0
                            && gridView.getChildCount() > 0) {
                        setCurrentNavNormal(true);
                        recordRecyclerView.requestFocus();
                        return true;
                    }
                    if (noNetShown) {
                        setCurrentNavNormal(true);
                        recordRecyclerView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // While a request is running, right is swallowed so focus can't enter a grid
                    // that is being rebuilt, unless the no-net panel is shown.
                    if (loadingMore && !noNetShown) {
                        return true;
                    }
                    // The three nav-list checks below run in order, and the first one that matches
                    // consumes the key.
                    if (recordRecyclerView != null && recordRecyclerView.hasFocus() && !noDataShown) {
                        setCurrentNavNormal(false);
                        gridView.requestFocus();
                        return true;
                    }
                    if (recordRecyclerView != null && recordRecyclerView.hasFocus() && noDataShown) {
                        return true;
                    }
                    if (recordRecyclerView != null && recordRecyclerView.hasFocus() && noNetShown) {
                        setCurrentNavNormal(false);
                        retryButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // MENU is always consumed; the clear dialog opens only when a list is shown
                    // and no request is running.
                    if (!noDataShown && !noNetShown && !loadingMore) {
                        showMenu();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // While the no-net panel is shown, up is swallowed unless focus is in the nav
                    // list.
                    if (noNetShown) {
                        if (recordRecyclerView != null && !recordRecyclerView.hasFocus()) {
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    // 显示清空菜单
    private void showMenu() {
        DeleteVideoDialog dialog = new DeleteVideoDialog(this);
        dialog.show();
        // The delete type follows the selected nav: 3 for nav 0 and 4 otherwise.
        dialog.setDeleteType((selectedNav == 0 ? 3 : 4));
        dialog.setListener(this);
    }

    // 导航 UP & DOWN
    @Override
    public boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        if (action == KeyEvent.ACTION_UP) {
            // Nav changes made with the keys are handled here only when the flag is false.
            boolean isFreeUser = AppResUtils.getFlag();
            if (!isFreeUser) {
                int selected = recordRecyclerView.getSelectedPosition();
                if (selectedNav != selected) {
                    // The key is consumed whenever the selected position changed, but a reload
                    // happens only if the new position lies within navList.
                    selectedNav = recordRecyclerView.getSelectedPosition();
                    if (navList != null && !navList.isEmpty() && selected < navList.size()) {
                        page = 1;
                        pendingFocus = false;
                        noDataShown = false;
                        noDataTip.setVisibility(View.INVISIBLE);
                        loadRecords();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    // 清空成功
    @Override
    public void onConfirm() {
        // After a clear, page is reset so the next load starts a fresh adapter, and focus returns
        // to the nav list because the grid is gone.
        page = 1;
        noDataShown = true;
        menuIcon.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        recordRecyclerView.requestFocus();
        noDataTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        ToastUtils.showToastIfAllowed("清空记录失败");
    }

    public void onShortVideoLoaded(ShortVideoHistoryRecordInfo info) {
        // Unlike history results, every short-video result sets totalPage, whether or not a user
        // id is stored.
        totalPage = info.getTotalPage();
        hideLoading();
        loadingMore = false;
        noDataTip.setVisibility(View.GONE);
        // Requires isSecondNav, so only replies matching nav 1 are bound.
        if (selectedNav == info.getFlag() && isSecondNav) {
            gridView.setVisibility(View.VISIBLE);
            updateGridLayout();
            bindShortVideoList(info);
        }
    }

    private void bindShortVideoList(ShortVideoHistoryRecordInfo shortVideoHistoryRecordInfo) {
        // Follows the same rule as bindHistoryList: page 1 replaces the adapter, later pages
        // append, and page then advances.
        if (1 == page) {
            shortVideoAdapter = new ShortVideoHistoryAdapter();
            shortVideoAdapter.setItems(shortVideoHistoryRecordInfo.getItems());
            gridView.setAdapter(shortVideoAdapter);
            menuIcon.setVisibility(View.VISIBLE);
            if (pendingFocus) {
                setCurrentNavNormal(true);
            }
        } else {
            shortVideoAdapter.appendItems(shortVideoHistoryRecordInfo.getItems());
        }
        page++;
    }

    // 左侧 RecyclerView 的焦点发生变化的时候
    @Override
    public void onItemSelected(int position) {
        if (this.selectedNav != position) {
            // Moves the highlight from the old item to the new one and resets paging and the empty
            // and no-net states, so the new nav starts again at page 1.
            if (navList != null && !navList.isEmpty() && position < navList.size() && this.selectedNav < navList.size() && navAdapter != null) {
                navList.get(this.selectedNav).setNormal(true);
                navList.get(position).setNormal(false);
                navAdapter.notifyDataSetChanged();
                this.selectedNav = position;
                page = 1;
                pendingFocus = false;
                noDataShown = false;
                noNetRoot.setVisibility(View.GONE);
                loadRecords();
            }
        }
    }
}
