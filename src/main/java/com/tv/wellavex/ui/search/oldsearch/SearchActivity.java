/*
 * TV search screen where an on-screen keyboard layout feeds keywords into search, which swaps the
 * default panel of popular suggestions for a lazily shown result panel with a category list and a
 * paged result list. Every fetch goes through SearchHandler as a delayed message, so keyword,
 * category or paging changes within 200 ms collapse into one fetchResults call. That call requests
 * a page for the selected category or shows a no-network panel. SearchPageCallback writes rows,
 * subtotals and counts back into package-visible fields, and the list listeners restyle rows by
 * hand as focus and selection move between the two lists.
 */
package com.tv.wellavex.ui.search.oldsearch;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.dalsaria.www.okhttp.client.HttpClient;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.AllSearchDataBean;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.SubtotalBean;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.search.oldsearch.view.KeyboardLayout;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnFocusChangeListener,
        View.OnKeyListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Category position styled last, which onItemSelected and search use to clear that row's look
     * before another row is styled.
     */
    private int previousCategory;
    /**
     * Category list position whose results are shown, and positions above 5 are shifted by two
     * before being sent or matched against subtotals.
     */
    public int selectedCategory;
    /**
     * Index among the visible result rows, not the adapter position, and onFocusChange restyles
     * the row at this index.
     */
    private int focusedRow;

    private RelativeLayout defaultContainer;
    /**
     * Made visible by search only for a non-empty keyword, and the first such search then runs
     * initResultViews.
     */
    private ViewStub resultStub;

    RelativeLayout categoryLayout;
    public ListView categoryList;
    CategoryAdapter categoryAdapter;
    ListView resultList;
    SearchResultAdapter resultAdapter;
    ProgressBar progressBar;
    KeyboardLayout keyboardLayout;
    ImageView failImage;

    private LinearLayout popularButtonsLayout;

    private SearchHandler handler;

    /**
     * Set by the back key and consumed by fetchResults, which then returns the category highlight
     * to row 0 if the category list holds focus.
     */
    private boolean backPressed;

    /**
     * Guards initResultViews so the result views are wired once, and until then the result-side
     * fields stay null.
     */
    private boolean viewsInitialized;
    private RelativeLayout noNetLayout;
    private Button retryButton;
    private TextView noNetTitle;

    /**
     * Current keyword, also sent encrypted with the statistics requests.
     */
    String keyword = "";
    /**
     * Page number of the current keyword and category, starting at 1, which search and
     * selectCategory reset and the two paging triggers increment.
     */
    int page = 1;
    /**
     * Per-type counts from the last successful page plus a type-0 total entry, which getVideoCount
     * reads to decide whether more pages exist.
     */
    List<SubtotalBean> subtotals;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The handler must exist before any search can post a fetch, and the popular list is
        // requested only after initKeyboardViews has found the buttons container it fills.
        handler = new SearchHandler(this);
        initKeyboardViews();
        loadPopularSearches();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back only flags the press and delegates to the keyboard, and false is returned without
        // calling the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
            keyboardLayout.handleBack();
        }
        return false;
    }

    private void loadPopularSearches() {

        ApiRequests.getAllSearchData(this, new AllSearchCallback(this));
    }

    /**
     * Builds two rows of four focusable buttons from the popular list, with row 1 using entries 0
     * to 3 and row 2 entries 4 to 7, so the list needs at least eight entries. Each button gets a
     * focus listener for marquee and color and a click listener that maps its row and column back
     * to the same entry.
     */
    void addSuggestionButtons(Context context, List<AllSearchDataBean> suggestions) {

        for (int row = 1; row < 3; ++row) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (int i = 0; i < 4; ++i) {
                TextView textView = new TextView(context);
                textView.setFocusable(true);
                textView.setSingleLine();
                textView.setHorizontallyScrolling(true);
                textView.setMarqueeRepeatLimit(-1);
                ImageBackgroundUtils.setBackgroundRes(textView, R.drawable.focus_keyho_all_search);
                ScreenAdapter.setScaledTextSize(textView, 32f);
                textView.setOnFocusChangeListener(new SuggestionFocusListener(this, i, row, textView));
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // The first three buttons of row 1 get the highlight color, and
                // SuggestionFocusListener recolors only those.
                textView.setTextColor(Color.parseColor((i < 3) && (row == 1) ? "#ffae00" : "#ffffff"));
                textView.setPadding(ScreenAdapter.toPxWidth(20), 0, ScreenAdapter.toPxWidth(20), 0);
                textView.setGravity(Gravity.CENTER);

                if (row == 1) {
                    // Because row is 1 here, row * i equals i, so column 2 reads entry 2.
                    textView.setText(suggestions.get((row * i)).getTitle());
                } else if (row == 2) {
                    textView.setText(suggestions.get((i + 4)).getTitle());
                }

                textView.setOnClickListener(new SuggestionClickListener(this, suggestions, row, i));

                rowLayout.addView(textView);

                ScreenAdapter.setScaledMargins(textView, 242, 92, 19, 6);
            }
            popularButtonsLayout.addView(rowLayout);
        }
    }

    /**
     * Finds, sizes and wires the result panel once, so both lists report selection, focus and key
     * events to this activity and the result list also reports clicks and scrolls for paging.
     */
    private void initResultViews() {

        viewsInitialized = true;
        TextView titleView = findViewById(R.id.txt_search_title);
        ScreenAdapter.setScaledLayout(titleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 57, 90, 0, 45);
        ScreenAdapter.setScaledTextSize(titleView, 36f);

        View line = findViewById(R.id.vertical_line);
        ScreenAdapter.setScaledSize(line, 1, 997);

        categoryLayout = findViewById(R.id.rl_search_category);
        ScreenAdapter.setScaledSize(categoryLayout, 320, ViewGroup.LayoutParams.MATCH_PARENT);
        categoryList = findViewById(R.id.lv_search_category);
        ScreenAdapter.setScaledMargins(categoryList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 150);
        categoryAdapter = new CategoryAdapter(this);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemSelectedListener(this);
        categoryList.setOnFocusChangeListener(this);
        categoryList.setOnKeyListener(this);

        progressBar = findViewById(R.id.progress);
        ScreenAdapter.setScaledSize(progressBar, 100, 100);

        failImage = findViewById(R.id.search_fail);
        ScreenAdapter.setScaledMargins(failImage, 483, 370, 238, 240);
        ImageBackgroundUtils.setBackgroundRes(failImage, R.drawable.search_no_data_default);

        RelativeLayout relativeLayout = findViewById(R.id.rl_content_list);
        ScreenAdapter.setScaledSize(relativeLayout, 959, ViewGroup.LayoutParams.MATCH_PARENT);
        resultAdapter = new SearchResultAdapter(this);
        resultList = findViewById(R.id.lv_search_result);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemSelectedListener(this);
        resultList.setOnItemClickListener(this);
        resultList.setOnKeyListener(this);
        resultList.setOnScrollListener(this);
        resultList.setOnFocusChangeListener(this);
        ScreenAdapter.setScaledMargins(resultList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 45);

        noNetTitle = findViewById(R.id.search_no_net_retry_title_tv);
        ScreenAdapter.setScaledTextSize(noNetTitle, 38f);
        ScreenAdapter.setScaledMargins(noNetTitle, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 300);
        retryButton = findViewById(R.id.search_net_retry_btn);
        retryButton.setOnClickListener(new RetryClickListener(this));
        ScreenAdapter.setScaledTextSize(retryButton, 38f);
        ScreenAdapter.setScaledMargins(retryButton, 242, 110, 0, 390);
        noNetLayout = findViewById(R.id.search_layout_no_net);
        ScreenAdapter.setScaledSize(noNetLayout, ViewGroup.LayoutParams.MATCH_PARENT, 920);

    }

    /**
     * Sizes the keyboard, background, tips, default panel, result stub and popular-buttons
     * container, and popularButtonsLayout must be found here before the popular list arrives.
     */
    private void initKeyboardViews() {

        keyboardLayout = findViewById(R.id.keyboard_view);
        ScreenAdapter.setScaledSize(keyboardLayout, 640, ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView bg = findViewById(R.id.img_search_bg);
        ScreenAdapter.setScaledSize(bg, 1280, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView tipTitle = findViewById(R.id.tv_search_tip1);
        ScreenAdapter.setScaledMargins(tipTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 64, 40);
        ScreenAdapter.setScaledTextSize(tipTitle, 38f);

        TextView tipText = findViewById(R.id.tv_search_tip);
        ScreenAdapter.setScaledMargins(tipText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 35, 6);
        ScreenAdapter.setScaledTextSize(tipText, 32f);

        ImageView tip = findViewById(R.id.img_tip);
        ImageBackgroundUtils.setBackgroundRes(tip, R.drawable.search_tip);
        ScreenAdapter.setScaledLayout(tip, 617, 130, 0, 0, 0, 270);

        defaultContainer = findViewById(R.id.rl_search_default);
        ScreenAdapter.setScaledSize(defaultContainer, 1280, ViewGroup.LayoutParams.MATCH_PARENT);
        resultStub = findViewById(R.id.vs_search_result);
        ScreenAdapter.setScaledSize(resultStub, 1280, ViewGroup.LayoutParams.MATCH_PARENT);


        popularButtonsLayout = findViewById(R.id.ll_popular_button);
        ScreenAdapter.setScaledMargins(popularButtonsLayout, 1044, 196, 0, 10);

        TextView popularText = findViewById(R.id.txt_popular);
        ScreenAdapter.setScaledTextSize(popularText, 38f);
        ScreenAdapter.setScaledMargins(popularText, 242, 92, 64, 100);

        View line = findViewById(R.id.line_view);
        ScreenAdapter.setScaledMargins(line, 1100, 1, 0, 100);

    }

    /**
     * Resets paging and category to 0 and clears category highlights left from the previous
     * search. An empty keyword then shows the default panel and empties the results, while any
     * other keyword shows the result panel and schedules a debounced fetch.
     */
    public void search(String keyword) {
        if (categoryList != null) {
            categoryList.getChildAt(selectedCategory);
        }

        if (categoryAdapter != null && categoryAdapter.getCount() > 0) {

            // Row 0 becomes the selected category, so its background goes back to the plain
            // default look.
            View childAt = categoryList.getChildAt(0);
            if (childAt != null) {
                FrameLayout itemShowtypeClass = (FrameLayout) childAt;
                ImageBackgroundUtils.setBackgroundRes(itemShowtypeClass.getChildAt(0), R.drawable.default_search_category);
            }
        }

        if (categoryAdapter != null && categoryAdapter.getCount() > previousCategory) {
            // Subtracting the first visible position turns the adapter position into a
            // visible-child index, and a row scrolled off screen returns null and is skipped.
            View previousChild = categoryList.getChildAt(previousCategory - categoryList.getFirstVisiblePosition());
            if (previousChild != null) {
                FrameLayout previousItem = (FrameLayout) previousChild;
                ImageBackgroundUtils.setBackgroundRes(previousItem.getChildAt(0), 0);
            }
        }

        this.keyword = keyword;
        page = 1;
        selectedCategory = 0;
        defaultContainer.setVisibility(TextUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
        resultStub.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(keyword)) {
            if (resultAdapter != null) {
                resultAdapter.setItems(new ArrayList<SearchDataBean>());
            }
        } else {
            // The first non-empty keyword wires the result views before any fetch can read them.
            if (!viewsInitialized) {
                initResultViews();
            }
            // Removing the pending message first means only the last call within 200 ms reaches
            // fetchResults.
            handler.removeMessages(870);
            handler.sendEmptyMessageDelayed(870, 200);

        }
    }

    /**
     * Runs on the handler after the debounce and fixes the category highlights for the current
     * focus state. It then maps the category position to a server type and either requests the
     * page or, when offline, reports an empty search and shows the no-network panel. It requires
     * initResultViews to have run, as it reads the result-side views directly.
     */
    private void fetchResults() {

        View firstChild;

        // With category 0 chosen while focus is elsewhere, row 0 shows the selected-but-unfocused
        // background.
        if (selectedCategory == 0 && !categoryList.hasFocus()) {
            firstChild = categoryList.getChildAt(0);
            if (firstChild != null) {
                FrameLayout itemShowtypeClass = (FrameLayout) firstChild;
                ImageBackgroundUtils.setBackgroundRes(itemShowtypeClass.getChildAt(0), R.drawable.sel_search_category_default);
            }
        }
        // After a back press with the category list focused, the highlight returns to row 0 and
        // the old row is cleared, and the flag is reset so this happens once per press.
        if (this.categoryList != null && categoryList.hasFocus() && backPressed) {
            backPressed = false;
            View view = categoryList.getChildAt(0);
            if (view != null) {
                FrameLayout itemShowtypeClass = (FrameLayout) view;
                ImageBackgroundUtils.setBackgroundRes(itemShowtypeClass.getChildAt(0), R.drawable.focus_search_category);
            }
            if (previousCategory != 0) {
                FrameLayout frameLayout = (FrameLayout) categoryList.getChildAt(previousCategory - categoryList.getFirstVisiblePosition());
                if (frameLayout != null) {
                    ImageBackgroundUtils.setBackgroundRes(frameLayout.getChildAt(0), R.drawable.default_search_category);
                }
            }
            categoryList.setSelection(0);
        }
        // categories above 5 skip two type ids on the server side
        int category = selectedCategory > 5 ? selectedCategory + 2 : selectedCategory;
        // The request carries this activity and a SearchPageCallback, which fills the list and
        // hides the progress bar.
        if (NetworkChecker.isNetworkConnected()) {
            categoryList.setVisibility(View.VISIBLE);
            noNetLayout.setVisibility(View.INVISIBLE);
            failImage.setVisibility(View.INVISIBLE);
            ApiRequests.searchVideos(keyword, String.valueOf(category), String.valueOf(page), this, new SearchPageCallback(this));

        } else {

            // Offline handling mirrors a failed request in SearchPageCallback, but shows the
            // no-network panel with its retry button instead of the failure image.
            Map<String, String> params = new HashMap<>();
            params.put("soukey", ApiClient.encrypt(keyword));
            StatisticsApi.sendRequest(" http://api.example/v2/appsou/searchnullcount/", RequestMethod.POST, params);
            resultList.setVisibility(View.GONE);
            failImage.setVisibility(View.INVISIBLE);
            noNetLayout.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.INVISIBLE);
            resultAdapter.setItems(new ArrayList<SearchDataBean>());
            if (selectedCategory == 0) {
                categoryAdapter.updateCounts(new ArrayList<SubtotalBean>());
            }
            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * Returns the video count the server reported for a category position, using the same shift as
     * fetchResults, so position 7 looks up type 9 and position 4 looks up type 4. With no
     * subtotals or no matching type it returns 0, which stops both paging triggers.
     */
    private int getVideoCount(int category) {
        category = category > 5 ? category + 2 : category;
        if (subtotals != null) {
            for (SubtotalBean subtotal : subtotals) {
                if (subtotal != null && category == subtotal.videoType) {
                    return subtotal.videoCount;
                }
            }
        }
        return 0;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.lv_search_category) {

            // getChildAt indexes visible children, hence the subtraction; a previous row scrolled
            // off screen has no child and is left as it is.
            FrameLayout previousItem = (FrameLayout) parent.getChildAt(previousCategory - parent.getFirstVisiblePosition());
            FrameLayout selectedItem = (FrameLayout) parent.getChildAt(position - parent.getFirstVisiblePosition());

            if (previousItem != null) {
                TextView previousText = (TextView) previousItem.getChildAt(0);
                previousText.setTextColor(Color.parseColor("#77ffffff"));
                ImageBackgroundUtils.setBackgroundRes(previousItem.getChildAt(0), 0);
            }

            if (selectedItem != null) {
                TextView selectedText = (TextView) selectedItem.getChildAt(0);
                selectedText.setTextColor(Color.parseColor(parent.hasFocus() ? "#ffffffff" : "#77ffffff"));
                ImageBackgroundUtils.setBackgroundRes(selectedItem.getChildAt(0), parent.hasFocus() ? R.drawable.focus_search_category : R.drawable.default_search_category);
            }

            // Recording the position before selectCategory lets the next selection or search clear
            // this row.
            previousCategory = position;
            categoryLayout.invalidate();
            // Each category change restarts at page 1 through the debounced fetch.
            selectCategory(position);

        } else if (parent.getId() == R.id.lv_search_result) {

            // Stored as a visible index for onFocusChange.
            focusedRow = position - parent.getFirstVisiblePosition();
            // Rows other than the first, or the first while the list has focus, show the
            // focused-item drawable, while the first row without focus gets the pressed variant
            // below.
            if (position != 0 || parent.hasFocus()) {

                FrameLayout selectedRow = (FrameLayout) parent.getChildAt(position - parent.getFirstVisiblePosition());
                if (selectedRow != null) {
                    RelativeLayout displayName = (RelativeLayout) selectedRow.getChildAt(0);
                    ImageView imageView = (ImageView) displayName.getChildAt(0);
                    imageView.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.sel_search_item));
                }
            }

            if (position == 0 && !parent.hasFocus()) {

                FrameLayout firstRow = (FrameLayout) parent.getChildAt(0);
                if (firstRow != null) {
                    RelativeLayout displayName = (RelativeLayout) firstRow.getChildAt(0);
                    ImageView imageView = (ImageView) displayName.getChildAt(0);
                    imageView.setImageDrawable(AppResUtils.getDrawableRes(R.drawable.sel_search_item_press));
                }
            }
            // Reaching the last visible row while fewer rows are loaded than the category count
            // requests the next page, so with 20 rows loaded of 35, page goes from 1 to 2.
            if (position == (resultList.getLastVisiblePosition()) && resultList.getCount() < getVideoCount(selectedCategory)) {
                page++;
                handler.removeMessages(870);
                handler.sendEmptyMessageDelayed(870, 200);
            }
        }
    }

    /**
     * Public entry for a category change that resets paging and posts the same debounced fetch as
     * search.
     */
    public void selectCategory(int category) {

        page = 1;
        selectedCategory = category;

        // 请求结果
        handler.removeMessages(870);
        handler.sendEmptyMessageDelayed(870, 200);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * When the result panel is showing but has no rows, focus goes back to the category list at
     * the selected category and the back flag is cleared.
     */
    public void restoreFocus() {

        if (resultAdapter != null && categoryList != null
                && resultAdapter.getCount() == 0 && defaultContainer != null) {
            if (defaultContainer.getVisibility() != View.VISIBLE) {
                backPressed = false;
                categoryList.requestFocus();
                categoryList.setSelection(selectedCategory);
            }
        }
    }

    /**
     * Reports the click with the encrypted keyword and video id, then routes by item kind in this
     * order. VIP items open the pay flow with a SearchPayCallback, items with a play URL play
     * directly, items whose ismv is "1" go to another app through AppLauncher, and all others open
     * the detail page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A position with no item does nothing.
        SearchDataBean videoInfo = resultAdapter.getItemAt(position);
        if (videoInfo != null) {
            Map<String, String> params = new HashMap<>();
            params.put("soukey", ApiClient.encrypt(keyword));
            params.put("aid", ApiClient.encrypt(videoInfo.getAid()));
            StatisticsApi.sendRequest("http://api.example/v2/appsou/searchcount/"
                    , RequestMethod.POST, params);
            StatisticsReporter.getInstance().reportEvent("click_search_result");
            if (videoInfo.getIs_vip("0").equals("1")) {
                PayLogicActivity.start(this
                        , videoInfo.getGoods()
                        , ""
                        , videoInfo.getPic()
                        , new SearchPayCallback(this));
            } else if (!TextUtils.isEmpty(videoInfo.getPlayUrl())) {

                StatisticsReporter.getInstance().reportEvent("APP_caihong");
                StatisticsReporter.getInstance().reportEvent("APP_waibudiaoyong");
                AnthologyEntity anthologyEntity = new AnthologyEntity();
                anthologyEntity.aid = videoInfo.getAid();
                anthologyEntity.anthologyName = videoInfo.getTitle();
                anthologyEntity.playUrlHd = videoInfo.getPlayUrl();
                VideoActivity.startSingle(this, anthologyEntity);
            } else if ("1".equals(videoInfo.ismv)) {//mv
                AppLauncher.requestJumpApps(this, "com.yusi.app.mv4tv", videoInfo.getUuid13(), videoInfo.getAid(), videoInfo.getTitle());
            } else {
                DetailActivity.startWithPayType(this, videoInfo.getAid(), "");
            }
        }
    }

    @Override
    public void onDestroy() {

        // Hands this activity to HttpClient.cancel, the same object passed to every ApiRequests
        // call in this class, before the base teardown runs.
        HttpClient.cancel(this);
        super.onDestroy();
    }

    /**
     * Restyles the selected category row, or the last selected result row, when its list gains or
     * loses focus, keeping the look in step with onItemSelected.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v.getId() == R.id.lv_search_category) {

            categoryLayout.invalidate();
            // selectedCategory is an adapter position, so the first visible position is subtracted
            // here, while focusedRow below is already a visible index.
            FrameLayout selectedItem = (FrameLayout) ((AdapterView) v).getChildAt(selectedCategory - ((AdapterView) v).getFirstVisiblePosition());
            if (selectedItem != null) {

                ImageBackgroundUtils.setBackgroundRes(selectedItem.getChildAt(0), hasFocus ? R.drawable.focus_search_category : R.drawable.default_search_category);

                TextView selectedText = (TextView) selectedItem.getChildAt(0);
                selectedText.setTextColor(Color.parseColor(hasFocus ? "#ffffffff" : "#77ffffff"));
            }
        } else if (v.getId() == R.id.lv_search_result) {

            FrameLayout itemShowtypeClass = (FrameLayout) ((AdapterView) v).getChildAt(focusedRow);
            if (itemShowtypeClass != null) {
                RelativeLayout displayName = (RelativeLayout) itemShowtypeClass.getChildAt(0);
                ImageView imageView = (ImageView) displayName.getChildAt(0);
                imageView.setImageDrawable(AppResUtils.getDrawableRes(hasFocus ? R.drawable.sel_search_item : R.drawable.sel_search_item_press));
            }
        }
    }

    /**
     * Moves focus between the two lists on key down only. Right from the results jumps to the
     * category list at the current category, and left from the categories jumps to the first
     * result only when results exist. Returning true consumes the key.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v.getId() == R.id.lv_search_result && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && selectedCategory != -1) {
                backPressed = false;
                categoryList.requestFocus();
                categoryList.setSelection(selectedCategory);
                return true;
            } else if (v.getId() == R.id.lv_search_category && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && resultAdapter.getCount() > 0) {
                backPressed = false;
                resultList.requestFocus();
                resultList.setSelection(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // When scrolling stops with the last item in view and the server has more, the next page
        // is requested.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With the last visible index at 19 of 20 adapter rows and a category count of 35, the
            // next page is requested.
            if (resultList.getLastVisiblePosition() + 1 == resultAdapter.getCount()
                    && resultList.getCount() < getVideoCount(selectedCategory)) {
                page++;
                handler.removeMessages(870);
                handler.sendEmptyMessageDelayed(870, 200);
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Static, and it holds the activity weakly, so a pending delayed fetch does not keep a
     * finished activity alive, and messages are dropped once the activity is gone.
     */
    private static class SearchHandler extends Handler {

        private WeakReference<SearchActivity> activityRef;

        public SearchHandler(SearchActivity activity) {

            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            try {
                SearchActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }

                // Only message 870 is handled, which shows the progress bar and fetches, and any
                // exception is printed and swallowed so later messages still run.
                if (msg.what == 870) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.fetchResults();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
