/*
 * Runs a keyword search screen driven by an on-screen keyboard, a presenter that loads hot
 * searches, a recommendation row, result tabs and pages of result rows, and NewSearchView
 * callbacks through which those results come back. Requests are debounced by SearchHandler:
 * message 100 runs a keyword search and message 200 reloads the current tab type, and each is sent
 * 200 ms late after any pending 100 or 200 is removed. Three panels (home with hot searches,
 * results with a tab grid over a row grid, and no-result) are switched by visibility. The whole
 * root slides left by 600 scaled pixels to reveal results and back to show the keyboard. Key,
 * touch and tab-click handling take different paths depending on AppResUtils.getFlag().
 */
package com.tv.wellavex.ui.search.newsearch;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSHorizontalGridView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.GridViewBase;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.search.newsearch.adapter.NewSearchHomeAdapter;
import com.tv.wellavex.ui.search.newsearch.adapter.SearchResultRowAdapter;
import com.tv.wellavex.ui.search.newsearch.adapter.SearchResultTabAdapter;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;
import com.tv.wellavex.ui.search.newsearch.view.NewKeyboardLayout;
import com.tv.wellavex.ui.search.newsearch.view.NewSearchResultRowView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewSearchActivity extends BaseActivity implements
        NewSearchContract.NewSearchView,
        NewSearchContract.HotSearchClickListener,
        GridViewBase.OnKeyInterceptListener,
        GridViewBase.OnKeyDispatchListener {

    @BindView(R.id.new_search_hot_vgv)
    KSVerticalGridView newSearchHotVgv;

    @BindView(R.id.activity_new_search_keyboard_view)
    NewKeyboardLayout newSearchKeyboardView;

    @BindView(R.id.activity_new_search_home_rl)
    KSRelativeLayout newSearchHomeRl;
    @BindView(R.id.activity_new_search_root_rl)
    KSRelativeLayout newSearchRootRl;
    @BindView(R.id.new_search_progress)
    ProgressBar progressBar;

    /**
     * Injected in onCreate before attachView is called, so it must not be used before that point.
     */
    NewSearchPresenter presenter;

    private KSRelativeLayout resultRootRl, noResultRootRl;
    private NewSearchHomeAdapter homeAdapter;

    /**
     * Holds the activity only weakly, so a delayed message does not keep a finished activity
     * alive; a message that arrives after the activity is gone does nothing.
     */
    private static class SearchHandler extends Handler {
        private WeakReference<NewSearchActivity> activityRef;

        private SearchHandler(NewSearchActivity reference) {
            activityRef = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                NewSearchActivity activity = activityRef.get();
                if (activity != null) {
                    switch (msg.what) {
                        // A keyword search; search() has already reset page to 1 before sending
                        // this.
                        case 100:
                            activity.requestSearch();
                            break;
                        case 200:
                            // currentType is read when the message is delivered, not when it was
                            // sent, so the last tab chosen within the 200 ms window is the one
                            // loaded.
                            activity.searchByType(activity.currentType);
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Unbinder unbinder;
    private SearchHandler handler;

    private KSImageView resultBackIv;
    private KSTextViewRemovePadding titleText;
    private KSHorizontalGridView titleGrid;
    private SearchResultTabAdapter titleAdapter;

    private KSVerticalGridView contentGrid;
    private SearchResultRowAdapter contentAdapter;
    private NewSearchResultRowView noResultRow;

    /**
     * The recommendation row from showLikeRecRow; it is appended after the last result row once
     * checkLoadFinished reports that every result is loaded.
     */
    private SearchResultRowData extraRowData;
    private List<NewSearchResultTabEntity> tabList;

    private String keyword = "";
    private int currentType;
    /**
     * The result page last requested; loadMore increments it before asking and showMoreRowsError
     * steps it back when that request fails.
     */
    private int page = 1;

    /**
     * The rows shown in contentGrid; the same list is handed to contentAdapter, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<SearchResultRowData> rowDataList = new ArrayList<>();

    /**
     * Stays -1 until showTabs sets it to 0; onInterceptKeyEvent compares against it to tell a left
     * or right key that really changed tabs from one that did not.
     */
    private int lastTabIndex = -1;

    private GestureDetector gestureDetector;
    private SwipeGestureListener gestureListener;

    /**
     * Acts only on flings; the other gesture callbacks return false so they consume nothing.
     */
    private static class SwipeGestureListener implements GestureDetector.OnGestureListener {
        private WeakReference<NewSearchActivity> activityRef;

        private SwipeGestureListener(NewSearchActivity reference) {
            activityRef = new WeakReference<>(reference);
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
            NewSearchActivity activity = activityRef.get();
            if (AppResUtils.getFlag() && activity.resultRootRl.getVisibility() == View.VISIBLE) {
                // The horizontal distance between the down and up points must exceed 30 scaled
                // pixels: for example down at x=100 and up at x=200 gives 100, a right swipe,
                // which hides a shown result panel. The opposite direction shows it again. Both
                // cases apply only while the flag is true and the result panel is visible.
                if (activity.resultPanelShown && moveEvent.getX() - downEvent.getX() > ScreenAdapter.toPxWidth(30)) {
                    // 右滑
                    Log.i("cq", "向右滑...");
                    activity.hideResultPanel();
                    return true;
                } else if (!activity.resultPanelShown && downEvent.getX() - moveEvent.getX() > ScreenAdapter.toPxWidth(30)) {
                    // 左滑
                    Log.i("cq", "向左滑...");
                    activity.showResultPanel();
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, NewSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        // Order matters: injection supplies presenter, ButterKnife fills the bound views, and only
        // then can attachView and initLayout use them.
        getActivityComponent().inject(this);
        unbinder = ButterKnife.bind(this);
        presenter.attachView(this);

        // Created before initLayout and loadHotSearch, so any search started from a callback
        // already has a handler.
        handler = new SearchHandler(this);

        // Must exist before initLayout, which builds the GestureDetector around it.
        gestureListener = new SwipeGestureListener(this);

        initLayout();
        loadHotSearch();
    }

    private void initLayout() {
        gestureDetector = new GestureDetector(this, gestureListener);
        // The keyboard gets 600 scaled pixels of width, the same distance that showResultPanel and
        // hideResultPanel slide the root.
        ScreenAdapter.setScaledSize(newSearchKeyboardView, 600, ViewGroup.LayoutParams.MATCH_PARENT);
        // A left margin of 1210 is the progress bar position while the result panel is hidden;
        // showResultPanel moves it to 1510 and hideResultPanel puts it back.
        ScreenAdapter.setScaledMargins(progressBar, 100, 100, 1210, 0);
        initHotGrid();
        initResultViews();
        initNoResultViews();
    }

    private void initHotGrid() {
        // Two columns, so even positions are the left column; onKeyDown relies on this to send
        // DPAD_LEFT to the keyboard only from that column.
        newSearchHotVgv.setNumColumns(2);
        newSearchHotVgv.setColumnWidth(ScreenAdapter.toPxWidth(586));
        homeAdapter = new NewSearchHomeAdapter(this, this);
        newSearchHotVgv.setAdapter(homeAdapter);
    }

    private void initResultViews() {
        resultRootRl = findViewById(R.id.layout_new_search_result_root_rl);
        resultBackIv = findViewById(R.id.layout_new_search_result_back_iv);
        titleText = findViewById(R.id.result_title_content);
        titleGrid = findViewById(R.id.result_title_hgv);
        contentGrid = findViewById(R.id.result_content_vgv);

        resultBackIv.setOnClickListener(this::onResultBackClick);

        titleAdapter = new SearchResultTabAdapter(this);
        titleGrid.setAdapter(titleAdapter);
        contentAdapter = new SearchResultRowAdapter(this);
        contentGrid.setAdapter(contentAdapter);
        // Both grids report key dispatch to this activity, but only the tab grid also reports
        // key-ups through onInterceptKeyEvent, which is where tab changes are detected.
        titleGrid.setOnKeyDispatchListener((GridViewBase.OnKeyDispatchListener) this);
        contentGrid.setOnKeyDispatchListener((GridViewBase.OnKeyDispatchListener) this);
        titleGrid.setOnKeyInterceptListener((GridViewBase.OnKeyInterceptListener) this);
    }

    private void onResultBackClick(View view) {
        if (resultPanelShown) {
            hideResultPanel();
        }
    }

    private void initNoResultViews() {
        noResultRootRl = findViewById(R.id.layout_new_search_no_result_root_rl);
        noResultRow = findViewById(R.id.layout_no_search_result_likerc_ll);
    }

    private void loadHotSearch() {
        // The hot search list arrives in showHotSearch, and the recommendation row arrives in
        // showLikeRecRow, where it becomes extraRowData.
        presenter.loadHotSearch();
        presenter.loadLikeRec();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * An empty keyword returns to the home panel and clears the tabs and rows. Any other keyword
     * hides home, resets the tab selection to 0 and sends a debounced search request. Either way
     * page returns to 1. The result panel is not shown here; it appears only when showVideoRows
     * gets rows.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        page = 1;
        if (TextUtils.isEmpty(keyword)) {
            newSearchHomeRl.setVisibility(View.VISIBLE);
            resultRootRl.setVisibility(View.GONE);
            noResultRootRl.setVisibility(View.GONE);
            rowDataList.clear();
            if (titleAdapter != null) {
                titleAdapter.setTabs(new ArrayList<>());
                titleAdapter.notifyDataSetChanged();
            }
            if (contentAdapter != null) {
                contentAdapter.setRows(new ArrayList<>(), "");
                contentAdapter.notifyDataSetChanged();
            }
        } else {
            newSearchHomeRl.setVisibility(View.GONE);
            if (titleText != null) {
                titleText.setText(keyword);
            }
            if (titleGrid != null) {
                titleGrid.setSelectedPosition(0);
            }
            showProgress();
            // Removing both kinds of pending message means typing several characters quickly
            // produces a single search, 200 ms after the last change, and a tab reload still
            // queued from the previous keyword cannot run.
            handler.removeMessages(100);
            handler.removeMessages(200);
            handler.sendEmptyMessageDelayed(100, 200L);
        }
    }

    public void requestSearch() {
        showProgress();
        // The response comes back through showTabs and showVideoRows or showVideoError, each of
        // which hides the progress bar again.
        presenter.searchKeyword(keyword, page);
    }

    /**
     * Chooses the focus target from whichever panel is visible. Home focuses the hot grid and
     * no-result focuses the first recommended item. The result panel is slid in and focused only
     * when animation is enabled and no request is in progress.
     */
    public void restoreFocus() {
        if (newSearchHomeRl.getVisibility() == View.VISIBLE) {
            if (newSearchHotVgv != null) {
                newSearchHotVgv.requestFocus();
            }
        } else if (!TextUtils.isEmpty(keyword) && noResultRootRl.getVisibility() == View.VISIBLE) {
            noResultRow.focusFirstChild();
        } else if (!TextUtils.isEmpty(keyword) && resultRootRl.getVisibility() == View.VISIBLE) {
            if (isAnimationEnabled() && !isProgressShowing()) {
                showResultPanel();
                if (contentGrid != null) {
                    contentGrid.requestFocus();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With the flag set, back only toggles between the result panel and leaving the
                // screen. Otherwise focus in the home or no-result panel first returns to the
                // keyboard's delete key, and on the keyboard back clears any typed input before a
                // second press finishes. The key is consumed in every branch, even when no
                // condition matches.
                if (AppResUtils.getFlag()) {
                    if (resultPanelShown) {
                        hideResultPanel();
                    } else {
                        this.finish();
                    }
                } else if (noResultRootRl.getVisibility() == View.VISIBLE
                        && noResultRootRl.hasFocus()) {
                    newSearchKeyboardView.focusDeleteKey();
                } else if (newSearchHomeRl.getVisibility() == View.VISIBLE
                        && newSearchHomeRl.hasFocus()) {
                    newSearchKeyboardView.focusDeleteKey();
                } else if (newSearchKeyboardView.hasFocus()) {
                    if (newSearchKeyboardView.hasInput()) {
                        newSearchKeyboardView.clearInput();
                    } else {
                        this.finish();
                    }
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!AppResUtils.getFlag()) {
                    if (noResultRootRl.getVisibility() == View.VISIBLE && noResultRootRl.hasFocus()
                            && noResultRow.isChildFocused()) {
                        newSearchKeyboardView.restoreKeyFocus();
                        return true;
                    }
                    if (newSearchHomeRl.getVisibility() == View.VISIBLE && newSearchHomeRl.hasFocus()) {
                        // Position -1 means nothing is selected. An even position is in the left
                        // column, so the keyboard takes focus: for example position 4 goes to the
                        // keyboard, while position 3 stays in the grid and moves to position 2.
                        if (newSearchHotVgv == null || newSearchHotVgv.getSelectedPosition() == -1
                                || newSearchHotVgv.getSelectedPosition() % 2 == 0) {
                            newSearchKeyboardView.restoreKeyFocus();
                            return true;
                        }
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set as soon as a slide starts, not when it ends, so a second key press during the 400 ms
     * animation already sees the new state.
     */
    private boolean resultPanelShown = false;

    /**
     * Gates every panel slide: while false, show and hide do nothing, and the key handlers that
     * test it still consume the key without moving focus.
     */
    boolean animationEnabled = true;

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void hideResultPanel() {
        if (isAnimationEnabled() && newSearchRootRl != null) {
            // Slides the root from -600 scaled pixels back to 0; the Y animator runs from 0 to 0,
            // so only the horizontal position changes.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(newSearchRootRl, "translationX", -ScreenAdapter.toPxWidth(600), 0f);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(newSearchRootRl, "translationY", 0f, 0f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorX, animatorY);
            set.setDuration(400L);
            set.start();
            set.addListener(new SearchAnimationListener(this));
            resultPanelShown = false;
            ScreenAdapter.setScaledMargins(progressBar, 100, 100, 1210, 0);
        }
    }


    public void showResultPanel() {
        if (isAnimationEnabled() && newSearchRootRl != null) {
            // Shifts the whole root left by 600 scaled pixels, the width given to the keyboard in
            // initLayout, bringing the results area into view.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(newSearchRootRl, "translationX", 0f, -ScreenAdapter.toPxWidth(600));
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(newSearchRootRl, "translationY", 0f, 0f);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animatorX, animatorY);
            set.setDuration(400L);
            set.start();
            set.addListener(new SearchAnimationFlagListener(this));
            resultPanelShown = true;
            ScreenAdapter.setScaledMargins(progressBar, 100, 100, 1510, 0);
        }
    }

    @Override
    public void showHotSearch(List<HotSearchEntity> list) {
        homeAdapter.setHotSearchList(list);
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHotSearchError() {

    }

    @Override
    public void showLikeRecError() {

    }

    @Override
    public void showTabs(List<NewSearchResultTabEntity> newSearchResultTabEntities) {
        hideProgress();
        this.tabList = newSearchResultTabEntities;
        if (!CollectionUtils.isEmpty(newSearchResultTabEntities)) {
            newSearchResultTabEntities.get(0).setSelected(true);
            currentType = newSearchResultTabEntities.get(0).getType();
        }
        titleAdapter.setTabs(tabList);
        titleAdapter.notifyDataSetChanged();
        lastTabIndex = 0;
    }

    private boolean loadFinished = false;

    // 每行6条结果，判断当前标签下的结果是否已全部加载
    private boolean checkLoadFinished(List<SearchResultRowData> data) {
        if (CollectionUtils.isEmpty(data)
                || CollectionUtils.isEmpty(data.get(data.size() - 1).getVideoEntityList())
                || data.get(data.size() - 1).getVideoEntityList().size() != 6) {
            return true;
        }
        int i = data.size() * 6;
        if (page > 1 && !CollectionUtils.isEmpty(rowDataList)) {
            i += rowDataList.size() * 6;
        }
        int positionTab = 0;
        if (titleGrid != null && titleGrid.getSelectedPosition() != -1) {
            positionTab = titleGrid.getSelectedPosition();
        }
        return CollectionUtils.isEmpty(tabList) || i >= tabList.get(positionTab).getCount();
    }


    @Override
    public void showVideoRows(List<SearchResultRowData> data) {
        hideProgress();
        if (!CollectionUtils.isEmpty(data)) {
            showResultView();
            if (checkLoadFinished(data)) {
                loadFinished = true;
                if (extraRowData != null) {
                    data.add(extraRowData);
                }
            } else {
                loadFinished = false;
            }
            rowDataList.clear();
            rowDataList.addAll(data);
            contentAdapter.setRows(rowDataList, keyword);
            contentAdapter.notifyDataSetChanged();
            // A new keyword starts at the top even if the grid was scrolled down for the previous
            // one.
            contentGrid.scrollToPosition(0);
        } else {
            showNoResult();
        }
    }

    private void showResultView() {
        // If the keyword was cleared while the request was in flight, search("") resets to the
        // home panel instead of showing stale results.
        if (!TextUtils.isEmpty(keyword)) {
            newSearchHomeRl.setVisibility(View.GONE);
            noResultRootRl.setVisibility(View.GONE);
            resultRootRl.setVisibility(View.VISIBLE);
        } else {
            search(keyword);
        }
    }

    private void showNoResult() {
        newSearchHomeRl.setVisibility(View.GONE);
        resultRootRl.setVisibility(View.GONE);
        noResultRootRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoError() {
        hideProgress();
    }

    @Override
    public void showMoreRows(List<SearchResultRowData> data) {
        hideProgress();
        if (checkLoadFinished(data)) {
            loadFinished = true;
            if (extraRowData != null) {
                data.add(extraRowData);
            }
        } else {
            loadFinished = false;
        }
        // The load-finished check runs before rowDataList changes, because checkLoadFinished
        // counts the rows from earlier pages that rowDataList still holds.
        if (page == 1) {
            rowDataList.clear();
            rowDataList.addAll(data);
            contentAdapter.setRows(rowDataList, keyword);
            contentAdapter.notifyDataSetChanged();
        } else {
            int size = rowDataList.size();
            rowDataList.addAll(data);
            contentAdapter.setRows(rowDataList, keyword);
            contentAdapter.notifyItemRangeInserted(size, data.size());
        }
    }

    @Override
    public void showMoreRowsError() {
        hideProgress();
        // Undoes the increment from loadMore, so the next attempt asks for the same page: a failed
        // page 3 falls back to 2 and is retried as 3. Page 1 never drops below 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void showLikeRecRow(SearchResultRowData data) {
        // Stored even when null, so later finished result lists simply get no extra row; the
        // no-result row is bound only when data exists.
        this.extraRowData = data;
        if (data != null) {
            noResultRow.bindData(data, true, keyword);
        }
    }


    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Runs on key-up, after the tab grid has already moved its selection on key-down, so
        // getSelectedPosition gives the new tab. Only a change to a different, valid tab updates
        // currentType and queues a debounced reload; the key is consumed whenever the tab changed,
        // even if tabList is empty.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!AppResUtils.getFlag() && titleGrid != null) {
                        int currentIndex = titleGrid.getSelectedPosition();
                        if (lastTabIndex != currentIndex && currentIndex != -1) {
                            lastTabIndex = currentIndex;
                            if (!CollectionUtils.isEmpty(tabList)) {
                                currentType = tabList.get(currentIndex).getType();
                                showProgress();
                                handler.removeMessages(100);
                                handler.removeMessages(200);
                                handler.sendEmptyMessageDelayed(200, 200);
                            }
                            return true;
                        }
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // With the tab grid focused: left on the first tab slides the panel away and returns to
        // the keyboard, back does the same but focuses the delete key, and up is consumed. Down is
        // blocked while a request runs; otherwise the current tab is marked selected and false
        // lets the grid move focus down into the rows.
        if (!AppResUtils.getFlag() && titleGrid != null && titleGrid.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            int index = titleGrid.getSelectedPosition();
            if (index == 0 && KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
                if (isAnimationEnabled()) {
                    hideResultPanel();
                    selectTab(index);
                    newSearchKeyboardView.restoreKeyFocus();
                }
                return true;
            } else if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                if (isAnimationEnabled()) {
                    hideResultPanel();
                    selectTab(index);
                    newSearchKeyboardView.focusDeleteKey();
                }
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                if (isProgressShowing()) {
                    return true;
                }
                selectTab(index);
            } else if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                return true;
            }
            return false;
        }
        // With the row grid focused: up on the first row goes to the tabs, left on the first item
        // of a row returns to the keyboard, and back scrolls to the top and focuses the tabs.
        if (!AppResUtils.getFlag() && contentGrid != null && contentGrid.hasFocus() && event.getAction() == KeyEvent.ACTION_DOWN) {
            int index = contentGrid.getSelectedPosition();
            if (index == 0 && KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                titleGrid.requestFocus();
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_LEFT == event.getKeyCode()) {
                View focusView = contentGrid.getFocusedChild();
                // A focused child that is not a result row counts as index 0, so left from it
                // always returns to the keyboard.
                int subIndex = focusView instanceof NewSearchResultRowView ? ((NewSearchResultRowView) focusView).getFocusedIndex() : 0;
                if (subIndex == 0) {
                    if (isAnimationEnabled()) {
                        hideResultPanel();
                        newSearchKeyboardView.restoreKeyFocus();
                    }
                    return true;
                }
            } else if (KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                if (isProgressShowing()) {
                    return true;
                } else if (index >= rowDataList.size() - 2 && !loadFinished) {
                    loadMore();
                    return true;
                }
            } else if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                contentGrid.scrollToPosition(0);
                if (titleGrid != null) {
                    titleGrid.requestFocus();
                } else {
                    hideResultPanel();
                }
                return true;
            }
        }
        return false;
    }

    private void loadMore() {
        showProgress();
        // The page is advanced before the request so that showMoreRows sees page above 1 and
        // appends; showMoreRowsError reverts it if the request fails.
        page++;
        presenter.loadSearchResults(currentType, keyword, page);
    }

    /**
     * This marks the tab at index as selected, clears the others and redraws the tabs. The index
     * must be within tabList.
     */
    private void selectTab(int index) {
        if (titleGrid != null && !CollectionUtils.isEmpty(tabList)) {
            for (int i = 0; i < tabList.size(); i++) {
                tabList.get(i).setSelected(i == index);
            }
            // Rebinds the whole tab range so the previously selected tab also redraws as
            // unselected.
            titleAdapter.notifyItemRangeChanged(0, tabList.size());
        }
    }

    public void onTabClick(NewSearchResultTabEntity entity) {
        // The click path applies only when the flag is true; otherwise tab changes come from
        // key-ups in onInterceptKeyEvent. Both paths use the same debounced message 200.
        if (AppResUtils.getFlag()) {
            currentType = entity.getType();
            showProgress();
            handler.removeMessages(100);
            handler.removeMessages(200);
            handler.sendEmptyMessageDelayed(200, 200);
        }
    }

    private void searchByType(int type) {
        showProgress();
        // Resetting to page 1 makes showMoreRows replace the rows instead of appending to the
        // previous tab's results.
        page = 1;
        presenter.loadSearchResults(type, keyword, page);
    }

    @Override
    public void onHotSearchClick(HotSearchEntity entity) {
        // An entry without an id puts its title into the keyboard's search text and focuses the
        // delete key; an entry with an id opens the detail screen for that id, passing an empty
        // second argument.
        if (TextUtils.isEmpty(entity.getId())) {
            newSearchKeyboardView.focusDeleteKey();
            newSearchKeyboardView.setSearchText(entity.getTitle());
        } else {
            DetailActivity.startWithPayType(this, entity.getId(), "");
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The visible progress bar doubles as a busy flag: the key handlers refuse to move down while
     * it shows, and restoreFocus will not slide in the results.
     */
    private boolean isProgressShowing() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events go only to the gesture detector, so the return value is whether a fling
        // toggled the result panel.
        return gestureDetector.onTouchEvent(event);
    }
}
