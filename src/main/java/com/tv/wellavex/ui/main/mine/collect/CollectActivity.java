/*
 * Shows a paged grid of collected items for a TV remote, where a left navigation list switches
 * between movie collections (index 0) and topic collections. onCreate finds the views, sizes the
 * grid, wires listeners and builds the nav list, then requestData asks CollectHistoryPresenter for
 * the page held in `page` for the category in `selectedIndex`. Results come back through the
 * public callbacks onHistoryLoaded, showEmpty and showNoNet, which bind or append adapter data and
 * switch between the grid, the no-data tip and the no-network panel. The package-visible fields
 * selectedIndex, page, totalPages, loading and both adapters are shared with GridLoadMoreListener
 * and ScrollLoadMoreListener, which call requestData again as the user nears the loaded end.
 * dispatchKeyEvent and onInterceptKeyEvent move focus between the nav list, the grid and the retry
 * button, guarded by the loading, noDataShown and noNetShown flags.
 */
package com.tv.wellavex.ui.main.mine.collect;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.main.mine.collect.adapter.CollectLeftNavAdapter;
import com.tv.wellavex.ui.main.mine.collect.adapter.EditModeAdapter;
import com.tv.wellavex.ui.main.mine.collect.adapter.SearchDataAdapter;
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData;
import com.tv.wellavex.ui.main.mine.collect.request.CollectHistoryPresenter;
import com.tv.wellavex.ui.main.mine.model.HistoryListData;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的一级界面-我的收藏
 */
public class CollectActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,
        BaseGridView.ChildFocusListener, DeleteVideoDialog.DeleteVideoListener, CollectLeftNavAdapter.OnLeftNavSelectListener {

    private LoadingView loadingDialog;//加载状态
    private ImageView leftArrow;//标题栏左上角默认回退图标
    private TextView titleView;
    private VerticalGridView contentGrid;//右内容区
    private ImageView menuButton;//标题栏右上角菜单
    private RelativeLayout progressRoot;//加载进度视图的根
    private RelativeLayout noNetRoot;//无网状态的根
    private TextView noNetMsg;//无网提示文本
    private Button retryButton;//无网时重新加载按钮
    private ImageView noDataTip;//当列表数据为空时，显示的空界面icon
    private List<CollectLeftNavData> navData;
    private DalsariaRecyclerView navList;/**drv_view*/
    SearchDataAdapter movieAdapter;/**持有引用*/
    EditModeAdapter topicAdapter;/**持有引用*/
    private CollectHistoryPresenter historyPresenter;
    private CollectLeftNavAdapter navAdapter;
    /**
     * 0 loads movies into a five-column grid; any other value loads a three-column grid through
     * EditModeAdapter, and 2 also turns on that adapter's edit mode.
     */
    int selectedIndex = 0;/**默认选中影片*/
    /**
     * Next page to request. It is reset to 1 on a category switch, a retry or a delete, and
     * incremented after each bound result, so a value of 1 makes the bind methods create a fresh
     * adapter.
     */
    int page = 1;/**默认从1开始*/
    private boolean isShowDeleteIcon = false;/**是否为每行3列的布局（非影片收藏）*/
    /**
     * Set by requestData and cleared by each result callback; both load-more listeners and the
     * MENU and right keys check it so that only one request is pending at a time.
     */
    boolean loading = false;/**列表是否正在加载*/
    private boolean noNetShown = false;/**是否显示无网界面*/
    private boolean noDataShown = false;/**是否显示无数据界面*/
    /**
     * When true, the next first-page result puts the current nav item back to normal, undoing the
     * setCurrentNavNormal(false) done by showNoNet.
     */
    private boolean hideOrShow = false;/**请求是否由无网界面的重试按钮发起*/
    /**
     * Page count from the last result; the load-more listeners stop once page grows past it.
     */
    int totalPages = 0;/**分页所需的总页面*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before scaleViewTree and initViews, which look up views from it.
        setContentView(R.layout.activity_collect);
        ScreenAdapter.scaleViewTree(findViewById(R.id.activity_collect_root));
        historyPresenter = new CollectHistoryPresenter(this);
        // initViews runs first because every later init step uses the views it finds; requestData
        // runs last, once the grid and nav list are ready.
        initViews();
        initDimens();
        initListeners();
        initNavData();
        requestData();
    }

    /**收藏一级界面，默认加载影片收藏界面*/
    final void requestData() {
        // Set before the request so the listeners and key handling ignore further loads until a
        // result callback clears it.
        loading = true;
        noNetShown = false;
        showLoading();
        noDataTip.setVisibility(View.GONE);
        // Recomputed on every request, so it always matches the category being loaded;
        // applyGridLayout, the bind choice in onHistoryLoaded and the DPAD_LEFT column check all
        // read it.
        isShowDeleteIcon = selectedIndex != 0;
        // Values outside 0 to 2 send no request.
        switch (selectedIndex) {
            case 0:/**影片收藏*/
                historyPresenter.loadHistoryTypeZero(page);
                break;
            case 1: /**专题收藏*/
                historyPresenter.loadHistoryTypeOne(page);
                break;
            case 2:
                historyPresenter.loadHistoryTypeTwo(page);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the two nav entries, movies at index 0 and topics at index 1, and hooks this activity
     * in as their selection listener.
     */
    private void initNavData() {
        navData = new ArrayList<>();
        CollectLeftNavData movieNav = new CollectLeftNavData("影片收藏", true, 0);
        CollectLeftNavData topicNav = new CollectLeftNavData("专题收藏", true, 1);
        navData.add(movieNav);
        navData.add(topicNav);
        navAdapter = new CollectLeftNavAdapter();
        navAdapter.setOnItemSelectedListener(this);
        navAdapter.setNavItems(navData);
        navList.setAdapter(navAdapter);
        // With the flag set, the entry at selectedIndex (0 at start) gets setNormal(false) and is
        // redrawn, marking the starting category.
        if (AppResUtils.getFlag() && selectedIndex < navData.size() && navAdapter != null) {
            navData.get(selectedIndex).setNormal(false);
            navAdapter.notifyItemChanged(selectedIndex);
        }
    }

    private void initListeners() {
        if (AppResUtils.getFlag()) {
            menuButton.setOnClickListener(this);
        }
        leftArrow.setOnClickListener(this);
        retryButton.setOnFocusChangeListener(this);
        retryButton.setOnClickListener(this);
        menuButton.setOnFocusChangeListener(this);
        navList.setChildFocusListener(this);
        menuButton.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // Grid selection drives paging through GridLoadMoreListener, whatever the flag.
        contentGrid.setChildSelectionListener(new GridLoadMoreListener(this));
        if (AppResUtils.getFlag()) {
            // The column count comes from selectedIndex at creation time, which is still 0 here,
            // so the manager starts with 5 columns; ScrollLoadMoreListener casts it to
            // LinearLayoutManager, which GridLayoutManager extends.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, selectedIndex == 0 ? 5 : 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            contentGrid.setLayoutManager(gridLayoutManager);
            contentGrid.addOnScrollListener(new ScrollLoadMoreListener(this));
        }
    }

    private void initDimens() {
        contentGrid.setVerticalSpacing(SizeConverter.toHeightPx(36));
        contentGrid.setHorizontalSpacing(SizeConverter.toWidthPx(-22));
        contentGrid.setPadding(SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(20),
                SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15));
        // applyGridLayout runs last and replaces the horizontal spacing and padding set just
        // above.
        applyGridLayout();
    }

    /**
     * Column settings follow isShowDeleteIcon: 3 columns of width 428 with left padding 54 for
     * topics, or 5 columns of width 278 with left padding 15 for movies, all in design units
     * converted by SizeConverter.
     */
    private void applyGridLayout() {
        ScreenAdapter.setScaledMargins(contentGrid, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 360, 101);
        contentGrid.setHorizontalSpacing(SizeConverter.toWidthPx(22));
        // setupGrid runs only when the first page is being shown, so appended pages keep the
        // current grid setup even though onHistoryLoaded calls this method on every result.
        if (page == 1) {
            contentGrid.setupGrid(this, isShowDeleteIcon ? 3 : 5);
        }
        contentGrid.setNumColumns(isShowDeleteIcon ? 3 : 5);
        contentGrid.setColumnWidth(SizeConverter.toWidthPx(isShowDeleteIcon ? 428 : 278));
        contentGrid.setPadding(SizeConverter.toWidthPx(isShowDeleteIcon ? 54 : 15), SizeConverter.toHeightPx(35),
                SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15));
    }

    private void initViews() {
        leftArrow = findViewById(R.id.activity_collect_iv_left_arrow);
        titleView = findViewById(R.id.activity_collect_tv_title);
        menuButton = findViewById(R.id.activity_collect_iv_menu);
        navList = findViewById(R.id.activity_collect_drv_view);
        contentGrid = findViewById(R.id.activity_collect_recycler_view);
        noDataTip = findViewById(R.id.activity_collect_iv_no_data_tip);
        progressRoot = findViewById(R.id.activity_collect_rl_progress_root);
        noNetRoot = findViewById(R.id.activity_collect_rl_no_net_root);
        noNetMsg = findViewById(R.id.activity_collect_tv_no_net_msg_tip);
        retryButton = findViewById(R.id.activity_collect_btn_no_net_retry_req);

        loadingDialog = new LoadingView(this);
        ImageBackgroundUtils.setImageRes(menuButton, R.drawable.mine_video_delete_icon);
        ImageBackgroundUtils.setImageRes(noDataTip, R.drawable.no_search_record);
        ImageBackgroundUtils.setBackgroundRes(retryButton, R.drawable.classify_bt_focus);
        noNetMsg.setGravity(Gravity.CENTER);
        // The delete menu stays hidden until a first page of data is bound.
        menuButton.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingDialog.showIn(progressRoot);
    }

    private void hideLoading() {
        loadingDialog.hideFrom(progressRoot);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_collect_btn_no_net_retry_req:/**nonet里的重试按钮*/
                // Retry always restarts from page 1, and hideOrShow makes the first-page result
                // restore the nav item state.
                page = 1;
                hideOrShow = true;
                noNetRoot.setVisibility(View.GONE);
                requestData();
                break;
            case R.id.activity_collect_iv_left_arrow:/**左侧返回箭头*/
            case R.id.activity_collect_tv_title:/**标题栏*/
                finish();
                break;
            case R.id.activity_collect_iv_menu:/**标题栏右上角的菜单图标*/
                showMenuDialog();
                break;
            default:
                break;
        }
    }

    private void showMenuDialog() {
        DeleteVideoDialog dialog = new DeleteVideoDialog(this);
        dialog.show();
        // The dialog gets selectedIndex as its delete type; this activity receives the result
        // through onConfirm and onCancel.
        dialog.setDeleteType(selectedIndex);
        dialog.setListener(this);
    }

    /**
     * 数据加载成功时回调
     * 只处理 flag 与当前选中的左侧选项一致的数据
     */
    public void onHistoryLoaded(HistoryListData data) {
        // A result whose flag differs from selectedIndex is dropped. For example, a movie page
        // (flag 0) that arrives after the user switched to topics (selectedIndex 1) changes
        // nothing, and loading stays true until the topic result arrives.
        if (selectedIndex == data.flag) {/**数据正确*/
            loading = false;
            applyGridLayout();
            hideLoading();
            if (isShowDeleteIcon) {/**当前为非影片收藏视图*/
                bindTopics(data);
            } else {/**当前为影片收藏视图*/
                bindMovies(data);
            }
        }
    }

    /**
     * On page 1 a new SearchDataAdapter replaces the grid contents; later pages are appended. The
     * page++ at the end means that after the first result page is 2, so with totalPages 3 pages 1,
     * 2 and 3 load and then page becomes 4 and paging stops.
     */
    private void bindMovies(HistoryListData data) {
        totalPages = data.pageNum;
        noDataTip.setVisibility(View.GONE);
        contentGrid.setVisibility(View.VISIBLE);
        if (1 == page) {
            menuButton.setVisibility(View.VISIBLE);
            movieAdapter = new SearchDataAdapter();
            movieAdapter.setItems(data.historyList);
            contentGrid.setAdapter(movieAdapter);
            if (hideOrShow) {
                setCurrentNavNormal(true);
            }
        } else {
            movieAdapter.appendItems(data.historyList);
        }
        page++;
    }

    private void bindTopics(HistoryListData data) {
        noDataTip.setVisibility(View.GONE);
        contentGrid.setVisibility(View.VISIBLE);
        totalPages = data.pageNum;
        if (page == 1) {
            menuButton.setVisibility(View.VISIBLE);
            topicAdapter = new EditModeAdapter();
            topicAdapter.setItems(data.historyList);
            contentGrid.setAdapter(topicAdapter);
            if (hideOrShow) {
                setCurrentNavNormal(true);
            }
        } else {
            topicAdapter.appendItems(data.historyList);
        }
        // Edit mode is applied again after every page, so appended items follow it when
        // selectedIndex is 2.
        topicAdapter.setEditMode(selectedIndex == 2);
        page++;
    }

    /**显示暂无内容界面*/
    public void showEmpty() {
        hideLoading();
        loading = false;
        // An empty later page only ends the loading state; an empty first page shows the no-data
        // tip and sets noDataShown, which blocks the MENU key and moving focus right into the
        // grid.
        if (page == 1) {
            menuButton.setVisibility(View.GONE);
            noDataShown = true;
            contentGrid.setVisibility(View.INVISIBLE);
            noDataTip.setVisibility(View.VISIBLE);
        }
    }

    /**显示无网界面*/
    public void showNoNet() {
        loading = false;
        hideLoading();
        // The grid, menu, nav state and retry panel change only when the first page fails.
        if (1 == page) {
            contentGrid.setVisibility(View.INVISIBLE);
            menuButton.setVisibility(View.GONE);
            noNetShown = true;
            setCurrentNavNormal(false);
            noNetRoot.setVisibility(View.VISIBLE);
            // Focus goes to retry so the user can reload straight away with the remote.
            retryButton.requestFocus();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Runs only when the flag is false: on key release, a nav selection that differs from
            // selectedIndex means the user moved within the nav list, so the category switches and
            // page 1 is loaded.
            if (!AppResUtils.getFlag()) {
                /**currentChoosedPos当前焦点，selectedIndex记录上一次焦点*/
                int currentChoosedPos = navList.getSelectedPosition();
                if (selectedIndex != currentChoosedPos) {/**焦点改变时*/
                    selectedIndex = navList.getSelectedPosition();
                    if (navData != null && !navData.isEmpty()) {
                        if (currentChoosedPos < navData.size()) {
                            page = 1;
                            noDataShown = hideOrShow = false;
                            noDataTip.setVisibility(View.INVISIBLE);
                            noNetRoot.setVisibility(View.GONE);
                            requestData();
                        }
                    }
                    // The event is consumed whenever the selection changed, even when the new
                    // position is outside navData and nothing is requested.
                    return true;
                }
            }
        }
        return false;
    }

    public void setCurrentNavNormal(boolean isNormal) {
        // The bounds checks turn this into a no-op for empty nav data or an out-of-range index,
        // such as 2 when only two entries exist. Only the model item changes here.
        if (navData != null && !navData.isEmpty() && selectedIndex < navData.size() && selectedIndex >= 0) {
            CollectLeftNavData itemData = navData.get(selectedIndex);
            if (itemData != null) {
                itemData.setNormal(isNormal);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // BACK closes the screen on key down, before the default handling sees it.
                    finish();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    // The menu opens only while data is on screen: not loading, not empty and not
                    // offline.
                    if (!noDataShown && !noNetShown && !loading) {
                        showMenuDialog();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:

                    // A position that divides evenly by the column count is in the first column.
                    // For example, with 5 columns position 10 starts the third row, so left moves
                    // focus to the nav list instead of staying in the grid.
                    if ((contentGrid != null && contentGrid.hasFocus()) && (contentGrid.getSelectedPosition() % (isShowDeleteIcon ? 3 : 5) == 0) && contentGrid.getChildCount() > 0) {
                        setCurrentNavNormal(true);
                        navList.requestFocus();
                        return true;
                    } else if (noNetShown) {
                        setCurrentNavNormal(true);
                        navList.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // While a request is pending, right is swallowed unless the no-network panel
                    // is showing.
                    if (loading && !noNetShown) {
                        return true;
                    }/**有数据正在加载中*/
                    // These branches are tested in order; with data present, right moves focus
                    // from the nav list into the grid.
                    if (navList != null && navList.hasFocus() && !noDataShown) {
                        setCurrentNavNormal(false);
                        contentGrid.requestFocus();
                        return true;
                    } else if (navList != null && navList.hasFocus() && noDataShown) {/**左->有数据，右->没数据*/
                        return true;
                    } else if (navList != null && navList.hasFocus() && noNetShown) {/**左->有数据，右->无网络*/
                        setCurrentNavNormal(false);
                        retryButton.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:/**上*/
                    // With the no-network panel up, up is consumed unless the nav list has focus,
                    // so focus stays where it is.
                    if (noNetShown) {
                        if (navList != null && !navList.hasFocus()) {
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Keys not consumed above go through the default dispatch.
        return super.dispatchKeyEvent(event);
    }

    private void setRetryFocus(boolean hasFocus) {
        ImageBackgroundUtils.setBackgroundRes(retryButton, hasFocus ? R.drawable.classify_bt_focus : R.drawable.classify_bt);
    }

    private void setMenuFocus(boolean hasFocus) {
        if (hasFocus) {
            ImageBackgroundUtils.setBackgroundRes(menuButton, R.drawable.video_classify_menu_focus_pic);
        } else {
            ImageBackgroundUtils.setBackgroundRes(menuButton, R.drawable.video_classify_menu_normal_pic);
        }
    }

    /**
     * The menu and retry buttons show their focused state by swapping background drawables.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == menuButton) {/**标题栏右上角的菜单按钮*/
            setMenuFocus(hasFocus);
        }
        if (v == retryButton) {/**无网界面重新加载按钮*/
            setRetryFocus(hasFocus);
        }
    }

    /**删除完成后，改状态为暂无内容*/
    @Override
    public void onConfirm() {
        // After a delete the list is treated as empty without reloading: paging restarts at 1, the
        // no-data tip shows and focus returns to the nav list.
        page = 1;
        noDataShown = true;
        setCurrentNavNormal(true);
        menuButton.setVisibility(View.GONE);
        contentGrid.setVisibility(View.GONE);
        navList.requestFocus();
        noDataTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        // Clears the empty flag and only shows a toast; the current grid is left as it was.
        noDataShown = false;
        ToastUtils.showToastIfAllowed("删除失败");
    }

    /**左侧选项对应的选中位置响应监听*/
    @Override
    public void onItemSelected(int position) {
        // Selecting the current entry again does nothing; otherwise, with the flag set, the old
        // and new entries swap normal states and the whole nav list is redrawn.
        if (selectedIndex != position) {
            if (AppResUtils.getFlag() && navData != null && !navData.isEmpty() && position < navData.size() && selectedIndex < navData.size()) {
                navData.get(selectedIndex).setNormal(true);
                navData.get(position).setNormal(false);
                navAdapter.notifyDataSetChanged();
            }
            selectedIndex = position;
            // Paging and the empty and retry flags are reset so the new category starts from its
            // first page.
            page = 1;
            noDataShown = hideOrShow = false;
            noNetRoot.setVisibility(View.GONE);
            requestData();
        }
    }
}
