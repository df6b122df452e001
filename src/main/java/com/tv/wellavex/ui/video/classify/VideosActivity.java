/*
 * Shows a two-pane category browser: a left navigation list of categories (vodList) and a right
 * list or grid of titles that is filled page by page through VideosLoader. A request starts in
 * requestVideos, which sets loadingMore and shows a spinner. The loader answers through
 * onDataLoaded, onSelectableDataLoaded, onDataRefresh or onDataError. A successful page flows
 * through onVodListData into onListLoaded and the append methods, which advance pageNum. Choosing
 * a category, changing the source in VideoSourceDialog, dismissing FilterDialog or pressing retry
 * all reset pageNum to 1 before requesting again, and key handling hands focus between the two
 * lists by blocking and unblocking descendant focus.
 */
package com.tv.wellavex.ui.video.classify;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.MainVideoData;
import com.tv.wellavex.bean.VideosListData;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectedListener;
import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectionListener;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.classify.adapter.MixedVodAdapter;
import com.tv.wellavex.ui.video.classify.adapter.SearchDataAdapter;
import com.tv.wellavex.ui.video.classify.adapter.SearchTagAdapter;
import com.tv.wellavex.ui.video.classify.dialog.FilterDialog;
import com.tv.wellavex.ui.video.classify.dialog.VideoSourceDialog;
import com.tv.wellavex.ui.video.classify.loader.VideosLoader;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.tv.wellavex.utils.layout.SizeConverter.toHeightPx;
import static com.tv.wellavex.utils.layout.SizeConverter.toWidthPx;

/**
 * Acts as the listener for its own views, both lists, the left adapter's header, switch and
 * position callbacks, and the source dialog; bindListeners registers it, so those callbacks only
 * arrive after onCreate has reached that step.
 */
public class VideosActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, BaseGridView.ChildFocusListener,
        ChildSelectedListener, MixedVodAdapter.OnHeaderClickListener,
        MixedVodAdapter.OnSwitchListener,
        MixedVodAdapter.OnPositionClickListener,
        VideoSourceDialog.OnSourceChangedListener
{
    /**
     * True when cate is the literal "2264"; it forces grid mode and changes which header items are
     * inserted into the left list and which index counts as the first real category.
     */
    private boolean isSearchMode;
    private VideoSourceDialog dialogPresenter;
    private VideosLoader videoPresenter;
    private DalsariaRecyclerView leftRecyclerView;
    private DalsariaRecyclerView rightRecyclerView;
    private MixedVodAdapter leftAdapter;
    private SearchDataAdapter filmAdapter;
    private SearchTagAdapter filmAdapterGrid;
    private RelativeLayout progressRoot;
    private RelativeLayout rootLayout;
    private RelativeLayout noNetRoot;
    private RelativeLayout firstNoDataRoot;
    private ImageView noDataIv;
    private Button retryBtn;
    /**
     * Grid mode lays out 3 columns of width 428, list mode 5 columns of width 278; a category
     * turns it on when its vod_type is "3", and search mode always turns it on.
     */
    private boolean isGridMode;
    private boolean isSelectable; //是否是可筛选的数据
    private boolean isNeedUpdate;
    private TextView noNetTipTv;
    private boolean isRetry; //点击重试按钮加载数据是强制刷新请求第一页数据
    private TextView firstNoNetTipTv;
    private View topShadeView;
    private View bottomShadeView;
    private View rightTopShadeView;
    private FilterDialog filterDialog;
    private ImageView menuIv;
    private ImageView downArrowIv;
    private ImageView leftArrowIv;
    private VideosListData videosListData;
    /**
     * Makes setupVodList run only for the first accepted response, so the header items are
     * inserted once and later pages do not rebuild the left list.
     */
    private boolean hasVodListLoaded;
    private List<VodItem> vodList;
    private TextView nameTv;
    private TextView totalNumTv;
    private View lineView;
    private String cate;
    private LoadingView loadingDialog;
    private LoadingView progressDialog;
    private String categoryId; //频道类型
    String topId ="";
    String catName ="";
    Map<String, String> typeNameMap = new HashMap<>();
    /**
     * Items per page; onRightItemSelected divides positions by it to decide which page the
     * selection is in and when to fetch the next one.
     */
    private int pageSize = 40;
    /**
     * Next page to request, starting at 1; it rises only after a non-empty page has been appended,
     * and a new category, source, filter set or retry sets it back to 1.
     */
    private int pageNum = 1;
    /**
     * True while a request is in flight; it holds off scroll-triggered paging, the menu key and
     * moving right into the grid until a loader callback clears it.
     */
    private boolean loadingMore = false;
    private String area = "";
    private String year = "";
    private String sort = "";
    private String letter = "";
    private String status = "";
    /**
     * Id of the current left-list category, "1" when the intent gives none; onVodListData drops
     * responses whose vodId differs from it.
     */
    private String vodId = "1";
    private boolean isCategoryChanged = false; //频道发生变化，类型，排序，年代，地区，字母不改变，只进行请求当前频道的第一页数据
    /**
     * Index in vodList of the highlighted category; it stays -1 until locateSelectedItem runs.
     */
    private int selectedIndex = -1;
    /**
     * Chooses the small spinner over the right pane instead of the full-screen one; it is set once
     * the user switches category, and no code here sets it back to false.
     */
    private boolean isItemSwitched = false;
    private boolean isNoData = false; //显示无数据界面时为true
    private String playerPayType ="";
    private String currentVodId ="";
    /**
     * Read from the "isAutoLocationLeftnav" extra; when true, locateSelectedItem looks for the
     * item matching vodId instead of taking the first category.
     */
    private boolean autoLocateLeftNav;

    /**
     * Order matters: views are bound before sizing, initState needs bound views because
     * checkSearchMode and initTypeNameMap write to text views, and bindListeners needs the adapter
     * created in initState. Search mode loads titles at once; otherwise the source dialog requests
     * its data first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        bindViews();
        initViewSizes();
        initState();
        bindListeners();
        if(isSearchMode) {
            requestVideos();
        }else {
            dialogPresenter.requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the stored unselected-source preference, then lets the dialog release its
        // presenter before the activity is torn down.
        SpUtil.putString(SpUtil.SpKey.SP_KEY_SOURCE_VIDEO_UNSELECTED, "");
        dialogPresenter.releasePresenter();
        super.onDestroy();
    }

    //初始化状态，获取传递过来的数据
    private void initState() {
        // parseIntent must run first because checkSearchMode reads cate and initTypeNameMap shows
        // catName.
        parseIntent();
        initTypeNameMap();
        leftAdapter = new MixedVodAdapter();
        videoPresenter = new VideosLoader(this);
        checkSearchMode();
    }

    private void checkSearchMode() {
        isSearchMode = "2264".equals(cate);
        if(isSearchMode) {
            // Searching clears categoryId, so loadFiltered is sent an empty category.
            categoryId = "";
            firstNoNetTipTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills a display-name to key map and puts catName in the title view, which is why the views
     * must already be bound.
     */
    private void initTypeNameMap() {
        typeNameMap.put("电影","dianying");
        typeNameMap.put("电视剧","dianshiju");
        typeNameMap.put("少儿","shaoer");
        typeNameMap.put("综艺","zongyi");
        typeNameMap.put("动漫","dongman");
        typeNameMap.put("纪录片","jilupian");
        nameTv.setText(catName);
    }

    //获取跳转界面传递过来的数据
    private void parseIntent() {
        // Reads either a serialized entity or individual extras. In the entity branch topId is the
        // URL text after its last '=', so "...?topid=42" gives "42"; a URL with no '=' gives
        // lastIndexOf -1, so the whole URL is kept. vodId and autoLocateLeftNav keep their
        // defaults in that branch.
        Intent intent = getIntent();
        if (intent != null) {
            playerPayType = intent.getStringExtra("playerPayType");
            MainVideoData.MainVideoEntity mainVideoEntity = (MainVideoData.MainVideoEntity) getIntent().getSerializableExtra("video_entity");
            if (mainVideoEntity == null) {
                topId = intent.getStringExtra("topId");
                catName = intent.getStringExtra("catName");
                vodId = intent.getStringExtra("vodid");
                cate = intent.getStringExtra("cate");
                playerPayType = intent.getStringExtra("playerPayType");
                autoLocateLeftNav = intent.getBooleanExtra("isAutoLocationLeftnav", false);
            } else {
                topId = mainVideoEntity.getUrl().substring(mainVideoEntity.getUrl().lastIndexOf("=") + 1);
                cate = mainVideoEntity.cate;
                catName = mainVideoEntity.getCatname();
            }
            // A missing or empty vodid falls back to "1", so the equals calls in
            // locateSelectedItem and onVodListData always have a non-null receiver.
            if(TextUtils.isEmpty(vodId)){
                vodId = "1";
            }
        }
    }

    //显示全界面的加载动画
    public void showLoadingRoot() {
        loadingDialog.showIn(rootLayout);
    }

    //隐藏全界面的加载动画
    public void hideLoadingRoot() {
        loadingDialog.hideFrom(rootLayout);
    }

    //显示点击标签菜单后局部加载loading动画
    private void showProgress() {
        // The two LoadingView instances are separate so the full-screen and right-pane spinners
        // are shown and hidden independently; callers pick one by isItemSwitched.
        progressDialog.showIn(progressRoot);
    }

    //隐藏点击标签菜单后局部加载loading动画
    private void hideLocalProgress() {
        progressDialog.hideFrom(progressRoot);
    }

    /**
     * Starts a load of page pageNum with the current filters; pageNum is not advanced here but in
     * the append methods once a non-empty page arrives.
     */
    private void requestVideos() {
        firstNoDataRoot.setVisibility(View.GONE);
        // Set before the request so the paging check, the menu key and the right-key focus move
        // all wait until a callback clears it.
        loadingMore = true;
        hideNoNetRoot();
        //切换标签菜单loading处理
        if (isItemSwitched) {
            showProgress();
        } else {
            showLoadingRoot();
        }
        // The literal pair topId "1973" with vodId "151" goes through loadVideos, which takes only
        // the page number, so source, sort, area, year, letter and status are not sent.
        if(TextUtils.equals("1973",topId)&&TextUtils.equals("151",vodId)){
            videoPresenter.loadVideos(pageNum);
        }else {
            videoPresenter.loadFiltered(pageNum,playerPayType,topId,categoryId, vodId, sort, area, year, letter,status);
        }
    }

    /**
     * Handles a page after onVodListData has stored it. The right layout is reapplied first so the
     * column count and layout manager match isGridMode before the adapter is set or extended.
     */
    private void onListLoaded(VideosListData data) {
        updateRightLayout();
        if(isRetry){
            setSelectedItemNormal(true);
        }
        rightRecyclerView.setVisibility(View.VISIBLE);
        if (isGridMode) {
            appendFilmGrid(data);
        } else {
            appendFilmList(data);
        }
        // Resets the highlight to the first real category: index 2 after the source and search
        // headers, or 1 in search mode where only the search header precedes it. The new item is
        // marked not-normal only when the left list lacks focus or the flag mode is on.
        if (isNeedUpdate) {
            setSelectedItemNormal(true);
            selectedIndex = isSearchMode?1:2;
            leftRecyclerView.setSelectedPosition(selectedIndex);
            if (!leftRecyclerView.hasFocus() || AppResUtils.getFlag()) {
                setSelectedItemNormal(false);
            }
            leftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On page 1 a fresh SearchDataAdapter replaces any previous one, so switching category drops
     * the old rows; later pages are appended. An empty first page hides the list and shows the
     * no-data view, while an empty later page changes nothing and leaves pageNum as it was.
     */
    private void appendFilmList(VideosListData data) {
        if (data.getFilmlist() == null || data.getFilmlist().isEmpty()) {
            if (pageNum == 1) {
                rightRecyclerView.setVisibility(View.INVISIBLE);
                firstNoDataRoot.setVisibility(View.VISIBLE);
            }
        } else {
            if (pageNum == 1) {
                filmAdapter = new SearchDataAdapter();
                filmAdapter.setDataList(data.getFilmlist());
                rightRecyclerView.setAdapter(filmAdapter);
            } else {
                filmAdapter.addData(data.getFilmlist());
            }
            filmAdapter.setKeyword(playerPayType);
            // Reads the videosListData field, which onVodListData set to this same response just
            // before.
            filmAdapter.setHomeApp(videosListData.getApp());
            filmAdapter.setSelectable(isSelectable);
            pageNum++;
        }
    }

    /**
     * Grid counterpart of appendFilmList with the same paging rules; it passes currentVodId to the
     * adapter and marks items selectable by isSearchMode rather than isSelectable.
     */
    private void appendFilmGrid(VideosListData data) {
        if (data.getFilmlist() == null || data.getFilmlist().isEmpty()) {
            if (pageNum == 1) {
                rightRecyclerView.setVisibility(View.INVISIBLE);
                firstNoDataRoot.setVisibility(View.VISIBLE);
            }
        } else {
            if (pageNum == 1) {
                filmAdapterGrid = new SearchTagAdapter();
                filmAdapterGrid.setDataList(data.getFilmlist());
                rightRecyclerView.setAdapter(filmAdapterGrid);
            } else {
                filmAdapterGrid.addData(data.getFilmlist());
            }
            filmAdapterGrid.setExtra(currentVodId);
            filmAdapterGrid.setKeyword(playerPayType);
            pageNum++;
            filmAdapterGrid.setSelectable(isSearchMode);
        }
    }

    //没有数据显示空界面
    private void showFirstState() {
        // Reached from onDataRefresh on page 1. It hides whichever spinner requestVideos showed,
        // sets isNoData so the arrow keys route to the retry button, and shows the retry view.
        if (isItemSwitched) {
            hideLocalProgress();
        } else {
            hideLoadingRoot();
        }
        isNoData = true;
        rightRecyclerView.setVisibility(View.INVISIBLE);
        setSelectedItemNormal(false);
        showNoNetRoot();
    }

    //显示获取数据空界面或获取网络失败界面
    public void showNoNetRoot() {
        // With no left list yet, the retry view fills the screen and the button sits at scaled x
        // 839; once categories exist, the view starts at the 330 margin so the navigation column
        // stays visible and the button sits at 650. Retry then takes focus.
        if(vodList == null||vodList.isEmpty()) {
            ScreenAdapter.setScaledMargins(retryBtn, 242, 110, 839, 510);
            ScreenAdapter.setScaledSize(noNetRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }else {
            ScreenAdapter.setScaledMargins(retryBtn, 242, 110, 650, 510);
            ScreenAdapter.setScaledMargins(noNetRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 330, 0);
        }
        noNetRoot.setVisibility(View.VISIBLE);
        retryBtn.requestFocus();
    }

    //隐藏获取数据空界面或获取网络失败界面
    public void hideNoNetRoot() {
        noNetRoot.setVisibility(View.GONE);
    }

    /**
     * Positions every view in scaled units through ScreenAdapter. It runs after bindViews, so the
     * right-list padding set here replaces the padding from initRecyclerViews until
     * updateRightLayout runs again.
     */
    private void initViewSizes() {
        ScreenAdapter.setScaledMargins(noNetRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 330, 0);
        ScreenAdapter.setScaledSize(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.setScaledMargins(downArrowIv, 26, 14, 167, 1018);
        ScreenAdapter.setScaledMargins(menuIv, 312, 120, 1570, 30);
        ScreenAdapter.setScaledMargins(lineView, 1, 1000, 330, 80);
        ScreenAdapter.setScaledMargins(leftArrowIv, 20, 38, 78, 65);
        ScreenAdapter.setScaledMargins(nameTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 118, 60);
        ScreenAdapter.setScaledMargins(totalNumTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1, 72);
        ScreenAdapter.setScaledMargins(leftRecyclerView, 220, 874, 78, 140);
        ScreenAdapter.setScaledMargins(progressRoot, 1440, ViewGroup.LayoutParams.WRAP_CONTENT, 330, 80);
        ScreenAdapter.setScaledMargins(rightRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 363, 130);
        ScreenAdapter.setScaledMargins(retryBtn, 242, 110, 650, 510);
        ScreenAdapter.setScaledMargins(noNetTipTv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 420);
        ScreenAdapter.setScaledMargins(noDataIv, 203, 309, 0, 300);
        rightRecyclerView.setPadding(toHeightPx(15),toHeightPx(35),0,toHeightPx(15));
        leftRecyclerView.setPadding(0,0,0,toHeightPx(8));

        ScreenAdapter.setScaledTextSize(nameTv, 38.0F);
        ScreenAdapter.setScaledTextSize(noNetTipTv, 38.0F);
        ScreenAdapter.setScaledTextSize(retryBtn, 38.0F);
        ScreenAdapter.setScaledTextSize(totalNumTv, 24.0F);
        ScreenAdapter.setScaledTextSize(firstNoNetTipTv, 36.0F);
        ScreenAdapter.setScaledMargins(firstNoDataRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 300, 0);
        ScreenAdapter.setScaledMargins(noDataIv, 203, 309, 0, 360);
        ScreenAdapter.setScaledMargins(firstNoNetTipTv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 20);
        ScreenAdapter.setScaledMargins(topShadeView, 204, 170, 78, 139);
        ScreenAdapter.setScaledMargins(bottomShadeView, 204, 170, 78, 850);
        ScreenAdapter.setScaledMargins(rightTopShadeView, 1500, 160, 363, 130);
    }

    //初始化控件
    private void bindViews() {
        // Looks up every view, creates the two spinners and the source dialog, then prepares
        // images and lists; the dialog must exist before bindListeners and onCreate use it.
        firstNoNetTipTv = findViewById(R.id.activity_new_videos_tv_first_no_net_msg_tip);
        noDataIv = findViewById(R.id.activity_new_videos_iv_first_no_data_tip);
        firstNoDataRoot = findViewById(R.id.activity_new_videos_rl_first_no_data_root);
        noNetRoot = findViewById(R.id.activity_new_videos_rl_no_net_root);
        rootLayout = findViewById(R.id.activity_new_videos_rl_root);
        progressRoot = findViewById(R.id.activity_new_videos_rl_progress_root);
        rightRecyclerView = findViewById(R.id.activity_new_videos_right_recycler_view);
        leftRecyclerView = findViewById(R.id.activity_new_videos_recycler_view);
        menuIv = findViewById(R.id.activity_new_videos_iv_menu);
        leftArrowIv = findViewById(R.id.activity_new_videos_iv_left_arrow);
        nameTv = findViewById(R.id.activity_new_videos_tv_name);
        lineView = findViewById(R.id.activity_new_videos_v_line);
        totalNumTv = findViewById(R.id.activity_new_videos_tv_video_total_num);
        downArrowIv = findViewById(R.id.activity_new_videos_iv_down_arrow);
        noNetTipTv = findViewById(R.id.activity_new_videos_tv_no_net_msg_tip);
        retryBtn = findViewById(R.id.activity_new_videos_btn_no_net_retry_req);
        topShadeView = findViewById(R.id.activity_new_videos_top_shade_view);
        bottomShadeView = findViewById(R.id.activity_new_videos_bottom_shade_view);
        rightTopShadeView = findViewById(R.id.activity_new_videos_right_top_shade_view);

        // Turning off clipping lets child views draw beyond the list's bounds and padding.
        leftRecyclerView.setClipChildren(false);
        leftRecyclerView.setClipToPadding(false);
        // The alternate layout manager is installed only when AppResUtils.getFlag() is true; the
        // same flag elsewhere switches highlighting from the list's own selection to each item's
        // normal flag.
        if (AppResUtils.getFlag()) {
            leftRecyclerView.setupLayoutManager(this);
        }
        noNetTipTv.setGravity(Gravity.CENTER);
        lineView.setVisibility(View.INVISIBLE);
        totalNumTv.setTextColor(Color.WHITE);
        downArrowIv.setVisibility(View.VISIBLE);
        nameTv.setTextColor(Color.WHITE);
        firstNoNetTipTv.setTextColor(Color.WHITE);
        firstNoNetTipTv.setGravity(Gravity.CENTER);

        loadingDialog = new LoadingView(this);
        progressDialog = new LoadingView(this);
        dialogPresenter = new VideoSourceDialog(this, R.style.BaseDialog);
        initImages();
        initRecyclerViews();
        rightTopShadeView.setVisibility(View.INVISIBLE);
        bottomShadeView.setVisibility(View.INVISIBLE);
        topShadeView.setVisibility(View.INVISIBLE);
    }

    private void initImages() {
        ImageBackgroundUtils.setBackgroundRes(retryBtn, R.drawable.classify_bt_focus);
        ImageBackgroundUtils.setBackgroundRes(menuIv, R.drawable.video_classify_menu_normal_pic);
    }

    /**
     * Sets spacing and padding, then applies the column layout. It runs from bindViews before
     * initState, so isSearchMode is still false here and the first layout is the five-column list;
     * onListLoaded applies the layout again once data arrives.
     */
    private void initRecyclerViews() {
        rightRecyclerView.setVerticalSpacing(toHeightPx(36));
        rightRecyclerView.setHorizontalSpacing(toWidthPx(-22));
        rightRecyclerView.setPadding(toWidthPx(15),toHeightPx(20),toWidthPx(15),toHeightPx(15));
        updateRightLayout();
    }

    /**
     * 根据isGridMode切换布局
     */
    private void updateRightLayout() {
        // Search mode forces grid here as well, so every call keeps grid on while searching.
        if(isSearchMode){
            isGridMode = true;
        }
        ScreenAdapter.setScaledMargins(rightRecyclerView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,362,130);
        rightRecyclerView.setHorizontalSpacing(toWidthPx(isGridMode ? 22 : 22));
        // The layout manager is replaced only for a first page; appending later pages keeps the
        // existing one.
        if (pageNum == 1) {
            rightRecyclerView.setupGridLayoutManager(this, isGridMode ? 3 : 5);
        }
        rightRecyclerView.setNumColumns(isGridMode ? 3 : 5);
        rightRecyclerView.setColumnWidth(toWidthPx(isGridMode?428:278));
        rightRecyclerView.setPadding(toWidthPx(isGridMode?54:15),toHeightPx(35),toWidthPx(15),toHeightPx(15));
    }

    private void bindListeners() {
        leftAdapter.setPositionListener(this);
        leftAdapter.setSwitchListener(this);
        dialogPresenter.setListener(this);//监听频道切换和来源切换
        leftRecyclerView.setChildFocusListener(this);
        // The right list's selection drives paging and the top shade; the left list's selection
        // only toggles the down arrow.
        rightRecyclerView.setChildSelectionListener((view, holder, position, realposition) -> onRightItemSelected((RecyclerView.ViewHolder) holder, position));
        leftRecyclerView.setChildSelectionListener((view, holder, position, realposition) -> onLeftItemSelected((RecyclerView.ViewHolder) holder,position));
        menuIv.setOnClickListener(this);
        menuIv.setOnFocusChangeListener(this);
        rightRecyclerView.setChildSelectedListener((ChildSelectedListener) this);
        leftAdapter.setHeaderListener(this);
        leftArrowIv.setOnClickListener(this);
        retryBtn.setOnClickListener(this);
        retryBtn.setOnFocusChangeListener(this);
    }

    /**
     * Shows the top shade once the selection leaves the first row. Paging triggers in the second
     * half of each 40-item page: for realposition 25, (25+1)%40 = 26 ≥ 21 and the page is 25/40+1
     * = 1, so if the adapter holds at most 40 items and nothing is loading, the next page is
     * requested. Position 39 gives 0 and does not trigger.
     */
    private void onRightItemSelected(RecyclerView.ViewHolder holder, int realposition) {
        rightTopShadeView.setVisibility(realposition >= (isGridMode ? 3 : 5) ? View.VISIBLE : View.INVISIBLE);

        if (isGridMode) {
            int currentPagenum = (realposition / pageSize) + 1;
            if((realposition+1)%pageSize>=21) {
                if (filmAdapterGrid != null && (filmAdapterGrid.getItemCount() <= currentPagenum * pageSize)&&!loadingMore) {
                    // No request goes out without a network connection or for position 0.
                    if (!NetworkChecker.isNetworkConnected()||realposition<=0) {
                        return;
                    }
                    // loadingMore stays false once pageNum has passed the server's page count, so
                    // no request is made; when one is made, requestVideos sets it true anyway.
                    loadingMore = pageNum <= videosListData.getPagenum();
                    if (pageNum <= videosListData.getPagenum()) {
                        requestVideos();
                    }
                }
            }
        } else {
            int currentPagenum = (realposition / pageSize) + 1;
            if((realposition+1)%pageSize>=21) {
                if (filmAdapter != null&& !loadingMore && (filmAdapter.getItemCount() <= currentPagenum * pageSize)) {
                    if (!NetworkChecker.isNetworkConnected()||realposition<=0) {
                        return;
                    }
                    loadingMore = pageNum <= videosListData.getPagenum();
                    if (pageNum <= videosListData.getPagenum()) {
                        requestVideos();
                    }
                }
            }
        }
    }

    /**
     * The down arrow hides only on the last item; with 10 items only position 9 hides it.
     */
    private void onLeftItemSelected(RecyclerView.ViewHolder holder, int realposition) {
        downArrowIv.setVisibility(realposition < leftAdapter.getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs for the first accepted response. It inserts header items in front of the categories: in
     * search mode a search entry with id "-1"; otherwise a source-choice entry "-1" at 0 and a
     * search entry "-2" at 1. onInterceptKeyEvent skips these ids. An empty list gets no headers
     * but is still given to the adapter.
     */
    private void setupVodList() {
        if(videosListData == null) return;
        vodList = videosListData.getVodlist();
        if(vodList != null&&!vodList.isEmpty()) {
            if(isSearchMode) {
                VodItem insideItem = new VodItem();
                insideItem.setId("-1");
                insideItem.setAlbums("搜索");
                insideItem.setMV(true);
                vodList.add(0, insideItem);
            }else {
                VodItem chooseItem = new VodItem();
                chooseItem.setAddLiveSource(true);
                chooseItem.setAlbums("来源选择");
                chooseItem.setId("-1");
                vodList.add(0, chooseItem);
                VodItem searchItem = new VodItem();
                searchItem.setAlbums("搜索");
                searchItem.setId("-2");
                searchItem.setMV(true);
                vodList.add(1, searchItem);
            }
        }
        locateSelectedItem();
        leftAdapter.setItems(vodList);
        leftRecyclerView.setAdapter(leftAdapter);
    }

    /**
     * With autoLocateLeftNav, the last item whose id equals vodId wins; a match past index 0
     * resets to page 1 and takes grid mode from vod_type "3". No match (index stays -1) or a match
     * at 0 falls back to the first real category, 2 or 1 in search mode.
     */
    private void locateSelectedItem() {
        if (autoLocateLeftNav) {
            if (vodList != null && !vodList.isEmpty()) {
                for (int i = 0; i < vodList.size(); i++) {
                    VodItem vodItem = vodList.get(i);
                    if (vodItem != null) {
                        String vodId = vodItem.getId();
                        if ((this.vodId).equals(vodId)) {
                            selectedIndex = i;
                        }
                    }
                }
                if(selectedIndex > 0){
                try {
                    pageNum = 1;
                    isGridMode = "3".equals(vodList.get(selectedIndex).getVod_type());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                    selectedIndex = isSearchMode?1:2;
                }
            }
        } else {
            selectedIndex = isSearchMode?1:2;
        }
        // In flag mode an in-range item is marked not-normal and redrawn instead of moving the
        // list selection; the return skips selectPosition.
        if(AppResUtils.getFlag()){
            if(vodList != null&&!vodList.isEmpty()&&selectedIndex<vodList.size()) {
                vodList.get(selectedIndex).setNormal(false);
                leftAdapter.notifyItemChanged(selectedIndex);
                return;
            }
        }
        leftRecyclerView.selectPosition(selectedIndex, 0);
    }

    /**
     * Position 0 is a header entry and is neither counted nor reported.
     */
    private void onItemSelected(int position) {
        if(position != 0) {
            playItem(position);
            reportItemClick(position);
        }
    }

    //上报点击的分类
    protected void reportItemClick(int position) {
        // Sends the item id with cate and this class's simple name through StatisticsApi; the
        // result is handed to a LoggingCallback.
        if(position == 0) return;
        if (vodList != null) {
            VodItem todayHotEntity = vodList.get(position);
            if(todayHotEntity != null) {
                StatisticsApi.reportAlbumTrail(todayHotEntity.getId(), cate,
                        getClass().getSimpleName(), new LoggingCallback());
            }
        }
    }

    /**
     * 切换分类，打点统计
     */
    public void playItem(int position) {
        // Reports the item's param as a statistics event; nothing is played here.
        if (vodList != null) {
            VodItem todayHotEntity = vodList.get(position);
            if(todayHotEntity != null)
                StatisticsReporter.getInstance().reportEvent(todayHotEntity.getParam());
        }
    }

    /**
     * 设置共有多少部
     *
     * @param num 部数
     */
    private void setTotalNum(int num) {
        // Builds "（共N部）" and colors only the number: for 128 the text is "（共128部）", and the span
        // runs from index 2 to the index of "部", 5, covering "128".
        String text =String.format(Locale.getDefault(),"（共%d部）",num);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), 2, text.indexOf("部"),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        totalNumTv.setText(style);
    }

    /**
     * First pulls focus from the grid back to the left list and marks the current category normal,
     * then selects left position 2. The dialog is created once and reused, and every dismissal,
     * changed or not, reloads page 1 with its selections.
     */
    private void showFilterDialog() {
        StatisticsReporter.getInstance().reportEvent("click_select");
        if (rightRecyclerView.hasFocus()) {
            vodList.get(selectedIndex).setNormal(true);
            disableRightFocus();
            enableLeftFocus();
            leftRecyclerView.requestFocus();
        }
        leftRecyclerView.setSelectedPosition(2);
        if (filterDialog == null) {
            filterDialog = new FilterDialog(this);
        }
        filterDialog.show();
        filterDialog.bindData(videosListData);
        filterDialog.setOnDismissListener(di -> onFilterDismissed(di));
    }

    /**
     * 筛选对话框隐藏后
     */
    private void onFilterDismissed(DialogInterface dialog) {
        // All five filters are copied from the dialog together, letter coming from
        // getSelectedZone; categoryId and vodId are kept.
        pageNum = 1;
        sort = filterDialog.getSelectedOrder();
        area = filterDialog.getSelectedArea();
        year = filterDialog.getSelectedYear();
        letter = filterDialog.getSelectedZone();
        status = filterDialog.getSelectedStatus();
        requestVideos();
    }

    // 设置左侧边栏未选中的Item
    public void setSelectedItemNormal(boolean isNormal) {
        // Does nothing when the index is -1 or past the end, which covers calls before
        // locateSelectedItem has set an index.
        if(vodList != null&&!vodList.isEmpty()&&selectedIndex<vodList.size()&&selectedIndex>=0) {
            VodItem bean = vodList.get(selectedIndex);
            if(bean != null) {
                bean.setNormal(isNormal);
            }
        }
    }

    //菜单键显示筛选对话框，返回键退出，左右键切换焦点
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled. Menu opens the filter dialog once loading has finished
        // and categories exist. Left leaves the grid only from the first column: grid position 6 %
        // 3 = 0 moves focus left, 7 does not; in the empty state it always goes left. Right enters
        // the grid only when nothing is loading and data is shown, is swallowed while the no-data
        // view is visible, and goes to retry in the empty state. Back finishes the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                    if (!loadingMore) {
                        if (vodList != null&&!vodList.isEmpty()) {
                            showFilterDialog();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (rightRecyclerView != null && rightRecyclerView.hasFocus() && rightRecyclerView.getSelectedPosition() % (isGridMode ? 3 : 5) == 0&&rightRecyclerView.getChildCount()>0) {
                        setSelectedItemNormal(true);
                        disableRightFocus();
                        enableLeftFocus();
                        leftRecyclerView.requestFocus();
                        return true;
                    }else if (isNoData) {
                        setSelectedItemNormal(true);
                        enableLeftFocus();
                        leftRecyclerView.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (leftRecyclerView != null && leftRecyclerView.hasFocus() && !loadingMore && !isNoData && firstNoDataRoot.getVisibility() != View.VISIBLE) {
                        disableLeftFocus();
                        disableLeftRecycler();
                        setSelectedItemNormal(false);
                        rightRecyclerView.requestFocus();
                        return true;
                    }else if (leftRecyclerView != null && leftRecyclerView.hasFocus()&&firstNoDataRoot.getVisibility() ==View.VISIBLE) {
                        return true;
                    }else if (leftRecyclerView != null && leftRecyclerView.hasFocus()&&isNoData) {
                        setSelectedItemNormal(false);
                        retryBtn.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Lets focus enter the right list's children again, undoing disableRightFocus; the right-key
     * path calls it together with disableLeftRecycler to move into the grid.
     */
    public void disableLeftFocus() {
        //进入子view取消自己view获取焦点能力
        rightRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Blocks focus from the right list and its children so the left list keeps it.
     */
    public void disableRightFocus() {
        rightRecyclerView.setFocusable(false);
        rightRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void enableLeftFocus() {
        leftRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Blocks the left list and its children from focus while the grid is in use; enableLeftFocus
     * lifts only the descendant block.
     */
    public void disableLeftRecycler() {
        leftRecyclerView.setFocusable(false);
        leftRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Swaps background images to show whether the menu icon or the retry button has focus.
        if (v == menuIv) {
            updateMenuFocus(hasFocus);
        }
        if (v == retryBtn) {
            updateRetryFocus(hasFocus);
        }
    }

    private void updateRetryFocus(boolean focused) {
        ImageBackgroundUtils.setBackgroundRes(retryBtn, focused ? R.drawable.classify_bt_focus : R.drawable.classify_bt);
    }

    private void updateMenuFocus(boolean focused) {
        if (focused) {
            ImageBackgroundUtils.setBackgroundRes(menuIv, R.drawable.video_classify_menu_focus_pic);
        } else {
            ImageBackgroundUtils.setBackgroundRes(menuIv, R.drawable.video_classify_menu_normal_pic);
        }
    }

    /**
     * Opens the source dialog; in flag mode the source-choice header at index 0 becomes the
     * highlighted item and selectedIndex follows it.
     */
    @Override
    public void onHeaderClicked() {
        StatisticsReporter.getInstance().reportEvent("click_selectsource");
        dialogPresenter.show();
        if (AppResUtils.getFlag()) {
            if(vodList != null&&!vodList.isEmpty()) {
                vodList.get(0).setNormal(false);
                if(selectedIndex != 0) {
                    vodList.get(selectedIndex).setNormal(true);
                    selectedIndex = 0;
                }
                leftAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turns a key-up that moved the left list's selection into a category change, only while the
     * flag is off. Header items (ids "-1" and "-2") update selectedIndex but load nothing. A real
     * category resets to page 1, takes grid mode from vod_type "3" (always grid when searching),
     * switches to the small spinner and requests its first page. The event is consumed whenever
     * the selection changed.
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_UP && !AppResUtils.getFlag()) {
            int index = leftRecyclerView.getSelectedPosition();
            if (selectedIndex != index && index != -1) {
                selectedIndex = leftRecyclerView.getSelectedPosition();
                if (vodList != null && !vodList.isEmpty() && index < vodList.size()) {
                    VodItem vodItem = vodList.get(index);
                    if (vodItem != null && !"-1".equals(vodItem.getId()) && !"-2".equals(vodItem.getId())) {
                        pageNum = 1;
                        isGridMode = "3".equals(vodItem.getVod_type());
                        if(isSearchMode)
                            isGridMode = true;
                        firstNoDataRoot.setVisibility(View.INVISIBLE);
                        isItemSwitched = true;
                        vodId = vodItem.getId();
                        isCategoryChanged = false;
                        isNeedUpdate = false;
                        isRetry = false;
                        onItemSelected(index);
                        requestVideos();
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clears loadingMore; on a first page it shows the empty state, while on a later page the
     * items already shown stay as they are.
     */
    public void onDataRefresh() {
        loadingMore = false;
        if (pageNum == 1) {
            showFirstState();
        }
    }

    /**
     * Marks the data as filterable and stamps the current vodId on it, so the category check in
     * onVodListData accepts it.
     */
    public void onSelectableDataLoaded(VideosListData data) {
        isSelectable = true;
        loadingMore = false;
        data.setVodId(vodId);
        onVodListData(data);
    }

    /**
     * Drops any response whose vodId is not the current one, so a late reply for a category the
     * user has already left does not replace the screen. Otherwise it hides the spinners (both in
     * flag mode), updates the total count, stores the response, builds the left list on the first
     * one and passes the page to onListLoaded.
     */
    private void onVodListData(VideosListData videosListData) {
        if(vodId.equals(videosListData.getVodId())) {
            isNoData = false;
            if (AppResUtils.getFlag()) {
                hideLocalProgress();
                hideLoadingRoot();
            } else {
                if (isItemSwitched) {
                    hideLocalProgress();
                } else {
                    hideLoadingRoot();
                }
            }
            setTotalNum(videosListData.getAllnum());
            if (isCategoryChanged&&dialogPresenter!=null) {
                dialogPresenter.scrollToStart();
            }
            currentVodId = videosListData.getVodId();
            this.videosListData = videosListData;
            lineView.setVisibility(View.VISIBLE);
            firstNoDataRoot.setVisibility(View.GONE);
            if (!hasVodListLoaded) {
                hasVodListLoaded = true;
                setupVodList();
            }
            onListLoaded(videosListData);
        }
    }

    /**
     * Clears loadingMore and the spinner but keeps pageNum, so the next scroll-triggered request
     * asks for the same page again.
     */
    public void onDataError() {
        loadingMore = false;
        if (isItemSwitched) {
            hideLocalProgress();
        } else {
            hideLoadingRoot();
        }
        if (isCategoryChanged&&dialogPresenter!=null) {
            dialogPresenter.scrollToStart();
        }
    }

    /**
     * Unlike onSelectableDataLoaded, this keeps the response's own vodId, so a reply for another
     * category is dropped by onVodListData.
     */
    public void onDataLoaded(VideosListData data) {
        isSelectable = false;
        loadingMore = false;
        currentVodId = data.getVodId();
        onVodListData(data);
    }

    @Override
    public void onClick(View v) {
        if(v == menuIv) {
            showFilterDialog();
        }
        if(v == leftArrowIv){
            finish();
        }
        if(v == retryBtn){
            onRetryClick();
        }
    }

    /**
     * Restarts at page 1; isRetry makes onListLoaded mark the current category normal when the
     * data arrives.
     */
    private void onRetryClick() {
        pageNum = 1;
        isRetry = true;
        requestVideos();
    }

    /**
     * A new source keeps the current category and the sort, area, year, letter and status filters,
     * and reloads page 1; isCategoryChanged makes the next response or error scroll the source
     * dialog back to its start.
     */
    @Override
    public void onSourceChanged(String id) {
        isCategoryChanged = true;
        categoryId = id;
        pageNum = 1;
        isNeedUpdate = false;
        requestVideos();
    }

    /**
     * Adapter-driven counterpart of onInterceptKeyEvent; in flag mode it first moves the normal
     * flag from the old item to the new one. Any in-range item then resets paging, sets vodId from
     * its id and requests its first page.
     */
    @Override
    public void onPositionSelected(int position) {
        if (selectedIndex != position) {
            if(vodList != null&&!vodList.isEmpty()&&position<vodList.size()&&selectedIndex<vodList.size()&&AppResUtils.getFlag()) {
                vodList.get(selectedIndex).setNormal(true);
                vodList.get(position).setNormal(false);
                leftAdapter.notifyDataSetChanged();
            }
            selectedIndex = position;
            if(vodList != null&&!vodList.isEmpty()&&position<vodList.size()) {
                VodItem vodItem = vodList.get(position);
                if (vodItem != null) {
                    pageNum = 1;
                    isGridMode = "3".equals(vodItem.getVod_type());
                    if(isSearchMode)
                        isGridMode = true;
                    firstNoDataRoot.setVisibility(View.INVISIBLE);
                    isItemSwitched = true;
                    vodId = vodItem.getId();
                    isCategoryChanged = false;
                    isNeedUpdate = false;
                    isRetry = false;
                    onItemSelected(position);
                    requestVideos();
                }
            }
        }
    }

    /**
     * In flag mode moves the highlight to the search header, index 0 when searching and 1
     * otherwise, without loading anything.
     */
    @Override
    public void onSwitchRequested() {
        if(vodList != null&&!vodList.isEmpty()&&selectedIndex<vodList.size()&&AppResUtils.getFlag()) {
            vodList.get(selectedIndex).setNormal(true);
            vodList.get(isSearchMode?0:1).setNormal(false);
            leftAdapter.notifyDataSetChanged();
            selectedIndex = isSearchMode?0:1;
        }
    }

    /**
     * Does no work; the right list's selection is handled by the lambda registered in
     * bindListeners.
     */
    @Override
    public void onChildSelected(ViewGroup parent, View child, int position, long id) {

    }
}
