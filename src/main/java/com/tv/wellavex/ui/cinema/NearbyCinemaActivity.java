/*
 * Shows nearby cinemas and their movies: a horizontal row of cinema items, a cover-flow pager of
 * movies, a synopsis, a showtime grid of at most 8 entries, and a buy-ticket button that opens a
 * QR dialog. Data comes through CinemaPresenter callbacks that chain: onPrevuesLoaded starts the
 * cinema load, onCinemaLoaded stores that result and calls loadPrevuesNext, and
 * onPrevuesPageLoaded keeps the items and builds the cinema row. Listener classes in this package
 * read and write the package-private fields, such as coverFlowPager, scrollX and buyTicketButton.
 * Back saves the selected movie's picture URL before finishing, and onDestroy cancels all three
 * request tags.
 */
package com.tv.wellavex.ui.cinema;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.www.okhttp.client.HttpClient;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.TvHorizontalScrollView;
import com.tv.wellavex.common.view.holder.FourViewHolder;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.cinema.adapter.SmallTimeTableAdapter;
import com.tv.wellavex.ui.cinema.dialog.BuyTicketDialog;
import com.tv.wellavex.ui.cinema.dialog.TimeTableDialog;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;
import com.tv.wellavex.ui.cinema.presenter.CinemaPresenter;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;
import com.tv.wellavex.ui.cinema.view.CoverFlow;
import com.tv.wellavex.ui.cinema.view.CoverFlowLayout;
import com.tv.wellavex.ui.cinema.view.NoDataView;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.LayoutScaler;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class NearbyCinemaActivity extends BaseActivity implements CinemaDataCallback.ViewCallback {

    /**
     * Movies for the current selection; exitWithSave, updateBuyButton and findSelectedMovieIndex
     * index into it.
     */
    List<NearbyCinemaData.ResultEntity.MoviesEntity> movies;
    List<CinemaItemView> cinemaItemViews;

    PrevuesPageData prevuesData;
    /**
     * Filled in onPrevuesLoaded as lists parallel to each other, where index i holds item i's name
     * or page id. A null value becomes the text "null" through the + "" concatenation.
     */
    List<String> prevuesNames;
    List<String> prevuesPageIds;

    Button buyTicketButton;
    private TextView locationText;
    private TvHorizontalScrollView cinemaScrollView;
    private ImageView locationLogo;
    private TextView synopsisText;
    private ImageView menuLogo;
    ViewPager coverFlowPager;
    private ImageView timeTableBg;
    private GridView timeTableGrid;
    private TextView movieTitleText;

    private View contentView;
    private LoadingView loadingDialog;
    NoNetView statusView;
    private NoDataView emptyView;

    private BuyTicketDialog ticketDialog;
    private TimeTableDialog timeTableDialog;

    private List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> timeTableItems;
    /**
     * Backing list of the grid adapter. showMovie clears and refills this same instance so that
     * notifyDataSetChanged shows the change.
     */
    private List<NearbyCinemaData.ResultEntity.MoviesEntity.TimeTableEntity> timeTableDisplayItems = new ArrayList<>();

    private SmallTimeTableAdapter timeTableAdapter;
    private RelativeLayout rootLayout;

    /**
     * cinemaTag, prevuesTag and ticketType tag the requests, and onDestroy cancels by each of
     * them.
     */
    private Object cinemaTag = "nearby_cinema";
    Object prevuesTag = "nearby_prevues";
    private String hotMovieName;

    /**
     * Written by PageTouchListener during a drag; it is positive when the finger has moved left.
     */
    float scrollX;
    /**
     * -1 means no movie is selected, and exitWithSave then saves nothing.
     */
    int selectedIndex = -1;
    private List<PrevuesPageData.ItemEntity> prevuesItems;
    int focusedIndex = -1;
    private NearbyCinemaData cinemaData;
    private String ticketUrl;
    /**
     * Also passed as the request tag for loadPrevuesNext.
     */
    private String ticketType = "TICKET";
    CinemaPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Optional movie name from the launching intent; findSelectedMovieIndex prefers the movie
        // with this name.
        hotMovieName = getIntent().getStringExtra("hot_movie_name");
        // Views are built before the presenter starts loading, so callbacks find the fields
        // already set.
        initViews();
        presenter = new CinemaPresenter(this);
        // First step of the load chain; RetryListener restarts from this same call.
        presenter.loadPrevuesPage(prevuesTag);
    }

    private void showLoading() {
        // Created lazily on first use and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingView(this);
        }
        loadingDialog.showIn(rootLayout);
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideFrom(rootLayout);
        }
    }

    public void showTimeTableDialog() {
        // The dialog only adds something when there are more showtimes than the 8 the grid shows.
        // With 8 or fewer, or no timetable, the menu does nothing and no statistics event is
        // reported.
        if (timeTableItems == null || timeTableItems.size() <= 8) {
            return;
        }
        if (timeTableDialog == null) {
            timeTableDialog = new TimeTableDialog(this);
        }
        StatisticsReporter.getInstance().reportEvent("click_localmovie_select");
        timeTableDialog.showTimeTable(timeTableItems);
    }

    //退出时保存选中的数据
    public void exitWithSave() {
        // Saves only when the list exists and selectedIndex is set and in range; finish runs in
        // every case.
        if (movies != null && selectedIndex != -1 && movies.size() > selectedIndex) {
            SpUtil.putString(SpUtil.SpKey.NEARBY_IMG_URL, movies.get(selectedIndex).getMovie_picture());
        }
        finish();
    }

    protected void initViews() {
        setContentView(R.layout.activity_nearby_cinema);
        rootLayout = findViewById(R.id.activity_cinema_content_rl);
        LayoutScaler.scaleView(rootLayout);

        statusView = new NoNetView(this);
        // Retry from the no-network view restarts the prevues request; see RetryListener.
        statusView.setRetryListener(new RetryListener(this));
        emptyView = new NoDataView(this);
        // Navigating away from the empty view closes the activity.
        emptyView.setNavigator(() -> closeActivity());
        buyTicketButton = findViewById(R.id.btn_buy_ticket);
        buyTicketButton.setFocusable(false);
        contentView = findViewById(R.id.activity_cinema_main_layout);
        // Content stays invisible until showCinemas has at least one cinema to show.
        contentView.setVisibility(View.INVISIBLE);
        // 设置定位位置
        locationText = findViewById(R.id.activity_cinema_main_tv_location);
        // Falls back to a fixed city name when nothing is saved under "nearby_address"; otherwise
        // the saved value is shown.
        locationText.setText(TextUtils.isEmpty(SaveSet.getString(TV_application.getInstance(), "nearby_address"))
                ? "杭州"
                : SaveSet.getString(TV_application.getInstance(), "nearby_address"));

        cinemaScrollView = findViewById(R.id.hv_cinema);

        locationLogo = findViewById(R.id.img_location_logo);

        ImageBackgroundUtils.setBackgroundRes(locationLogo, R.drawable.home_icon_history_small);

        synopsisText = findViewById(R.id.tv_film_synopsis);
        com.nineoldandroids.view.ViewHelper.setAlpha(synopsisText, 0.5f);
        // Adds 10 height units, converted to pixels, between lines, with a multiplier of 1.
        synopsisText.setLineSpacing(SizeConverter.toHeightPx(10), 1f);

        menuLogo = findViewById(R.id.img_menu_logo);

        ImageBackgroundUtils.setBackgroundRes(menuLogo, R.drawable.news_tip_menu);
        menuLogo.setOnClickListener(v -> onMenuClick(v));

        timeTableBg = findViewById(R.id.img_time_table_bg);
        ImageBackgroundUtils.setBackgroundRes(timeTableBg, R.drawable.news_film_timelist_bg);

        timeTableGrid = findViewById(R.id.activity_cinema_time_table_gv);
        // The grid only displays showtimes; the full list opens from the menu key or the menu
        // icon.
        timeTableGrid.setFocusable(false);
        // This fresh list is the one handed to the adapter, so later code must change it in place
        // rather than replace it.
        timeTableDisplayItems = new ArrayList<>();
        timeTableAdapter = new SmallTimeTableAdapter(this, R.layout.item_movie_time_table, timeTableDisplayItems);
        timeTableGrid.setAdapter(timeTableAdapter);
        // Empty until showMovie runs, so an early menu press finds a size of 0 and does nothing.
        timeTableItems = new ArrayList<>();

        FrameLayout titleLayout = findViewById(R.id.fl_movie_title);

        ScreenAdapter.setScaledMargins(titleLayout, 820, FrameLayout.LayoutParams.WRAP_CONTENT, 40, 876);
        // Assumes the title TextView is the first child of the title layout.
        movieTitleText = (TextView) titleLayout.getChildAt(0);
        movieTitleText.setVisibility(View.INVISIBLE);
        ScreenAdapter.setScaledTextSize(movieTitleText, 30f);


        CoverFlowLayout coverFlowLayout = findViewById(R.id.layout_cover_flow);
        ScreenAdapter.setScaledMargins(coverFlowLayout, 760, 600, 88, 370);
        ScreenAdapter.setScaledMargins(buyTicketButton, 248, 88, 346, 950);
        buyTicketButton.setGravity(Gravity.CENTER);
        buyTicketButton.setTextColor(Color.WHITE);
        ScreenAdapter.setScaledTextSize(buyTicketButton, 30f);

        coverFlowPager = coverFlowLayout.getViewPager();
        ScreenAdapter.setScaledSize(coverFlowPager, 453, 584);
        // Each listener keeps this activity and works through its package-private fields.
        buyTicketButton.setOnFocusChangeListener(new BuyButtonFocusListener(this));
        coverFlowPager.setOnFocusChangeListener(new PageFocusListener(this));
        coverFlowPager.setOnTouchListener(new PageTouchListener(this));
        coverFlowPager.addOnPageChangeListener(new MoviePageChangeListener(this));
        coverFlowPager.setOnKeyListener(new PagerKeyListener(this));
        buyTicketButton.setOnClickListener(new ActivityClickListener(this));
        buyTicketButton.setOnKeyListener(new EnterKeyListener(this));

        new CoverFlow.Builder()
                .setViewPager(coverFlowPager)
                .setScale(0.2f)
                .setRotation(ScreenAdapter.toPxWidth(-310))
                .setDepth(0.0f)
                .setTranslation(0.0f)
                .build();
    }

    private void closeActivity() {
        finish();
    }

    private void onMenuClick(View v) {
        showTimeTableDialog();
    }

    /**
     * Shows the buy button only when the movie at position has a prevues item with the same
     * non-empty title, and keeps that item's URL for the QR dialog. For example, a movie named X
     * with an item titled X and URL u sets ticketUrl to u; with no match ticketUrl becomes "" and
     * the button is hidden.
     */
    void updateBuyButton(int position) {
        // Negative positions, such as the -1 "none" value, are ignored and leave the button and
        // the URL unchanged.
        if (position < 0) {
            return;
        }
        boolean isNeedShow = false;
        if (movies != null && !movies.isEmpty()) {
            NearbyCinemaData.ResultEntity.MoviesEntity movie = movies.get(position);
            if (movie != null) {
                String movieName = movie.getMovie_name();
                if (prevuesItems != null && !prevuesItems.isEmpty()) {
                    // The loop does not stop at a match, so when titles repeat, the last matching
                    // item's URL wins.
                    for (PrevuesPageData.ItemEntity item : prevuesItems) {
                        if (item != null) {
                            String name = item.getTitle();
                            if (!TextUtils.isEmpty(name) && name.equals(movieName)) {
                                isNeedShow = true;
                                ticketUrl = item.getUrl();
                            }
                        }
                    }
                }
            }
        }
        if (!isNeedShow) {
            ticketUrl = "";
        }
        // INVISIBLE rather than GONE keeps the button's layout space, so nothing around it shifts.
        buyTicketButton.setVisibility(isNeedShow ? View.VISIBLE : View.INVISIBLE);
    }

    final void showTicketDialog() {
        StatisticsReporter.getInstance().reportEvent("click_movie_ticket");
        // A new dialog is built each time with the ticketUrl from the latest updateBuyButton call;
        // that URL is "" when no movie matched.
        ticketDialog = new BuyTicketDialog(this, R.style.BaseDialog);
        ticketDialog.setQrContent(ticketUrl);
        ticketDialog.show();
    }

    /**
     * Fills in the synopsis, title and showtime grid for one movie; null is ignored and the
     * previous movie stays shown.
     */
    void showMovie(NearbyCinemaData.ResultEntity.MoviesEntity movie) {
        if (movie == null) {
            return;
        }
        // Cleared first so the grid never mixes the showtimes of two movies.
        timeTableDisplayItems.clear();
        // Strips ASCII spaces and full-width U+3000 spaces from the description, which must not be
        // null.
        synopsisText.setText(movie.getMovie_description().replace(" ", "").replace("\u3000", ""));
        timeTableItems = movie.getTime_table();
        // With no timetable, the grid is emptied and the menu icon hidden; timeTableItems stays
        // null, so showTimeTableDialog returns early.
        if (timeTableItems == null) {
            timeTableAdapter.notifyDataSetChanged();
            movieTitleText.setText(movie.getMovie_name());
            menuLogo.setVisibility(View.INVISIBLE);
            return;
        }
        // 保证列表显示不超过8
        if (timeTableItems.size() > 8) {
            // For example, 11 showtimes put the first 8 in the grid, show the menu icon, and let
            // the dialog list all 11. Exactly 8 fill the grid, and the icon stays hidden.
            for (int i = 0; i < timeTableItems.size() && i < 8; i++) {
                timeTableDisplayItems.add(timeTableItems.get(i));
            }
        } else {
            timeTableDisplayItems.addAll(timeTableItems);
        }
        timeTableAdapter.notifyDataSetChanged();
        movieTitleText.setText(movie.getMovie_name());
        if (timeTableItems.size() > 8) {
            menuLogo.setVisibility(View.VISIBLE);
        } else {
            menuLogo.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is handled, so each press acts once; key-up events still go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                showTimeTableDialog();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // 保存选择的数据再退出
                exitWithSave();
                return true;
            }

        }
        return super.dispatchKeyEvent(event);
    }


    public void showCinemas(NearbyCinemaData cinemas) {
        // The list is reset before the empty check, so an empty result leaves an empty list and
        // the content still hidden; cinemas itself must be non-null.
        cinemaItemViews = new ArrayList<>();

        if (cinemas.getResult() == null || cinemas.getResult().size() == 0) {
            return;
        }

        CinemaItemView view;
        for (int i = 0; i < cinemas.getResult().size(); i++) {
            view = new CinemaItemView(this);
            view.setData(cinemas.getResult().get(i));
            // Each item gets a selection listener that knows the item's index and view.
            view.setItemSelectListener(new MovieSelectListener(this, i, view));
            cinemaItemViews.add(view);
        }

        // Item j is placed at x = 58 + 476·j: each item is 536 wide and the next one starts 60
        // before it ends. For example, the third item sits at 58 + 952 = 1010.
        int currentWidth = 58;
        for (int j = 0; j < cinemaItemViews.size(); j++) {
            cinemaScrollView.addChildDelayed(cinemaItemViews.get(j), currentWidth, 170, 536, 176);
            currentWidth += 536;
            currentWidth -= 60;
            // The previous item goes in the holder's first slot, the next item in the second, and
            // the pager in the fourth. The first item has no previous item, and the last has no
            // next.
            if (j == 0) {
                if (cinemaItemViews.size() > 1) {
                    cinemaItemViews.get(j).setNavigator(new FourViewHolder(null, cinemaItemViews.get(j + 1), null, coverFlowPager));
                } else {
                    cinemaItemViews.get(j).setNavigator(new FourViewHolder(null, null, null, coverFlowPager));
                }
            } else if (j == cinemaItemViews.size() - 1) {
                cinemaItemViews.get(j).setNavigator(new FourViewHolder(cinemaItemViews.get(j - 1), null, null, coverFlowPager));
            } else {
                cinemaItemViews.get(j).setNavigator(new FourViewHolder(cinemaItemViews.get(j - 1), cinemaItemViews.get(j + 1), null, coverFlowPager));
            }
            if (j == 0) {
                cinemaItemViews.get(j).notifySelected();
            }
        }
        // Adds an empty trailing view 80 units past where another item would start. With two items
        // currentWidth is 1010, so it goes at 1090.
        cinemaScrollView.addChildDelayed(new View(this), currentWidth + 116 - 36, 0, 0, 0);
        contentView.setVisibility(View.VISIBLE);
        if (cinemaItemViews.size() > 0) {
            // Focus moves to the first item through a posted runnable, after the items have been
            // added.
            requestFocusDelayed(cinemaItemViews.get(0));
        }

    }

    /**
     * Returns the index of the first movie whose name equals hotMovieName, or otherwise the middle
     * index: 7 movies give 3, 6 give 3, and an empty list gives 0. movies must be non-null.
     */
    final int findSelectedMovieIndex() {
        if (!TextUtils.isEmpty(hotMovieName)) {
            for (int i = 0; i < movies.size(); i++) {
                if (hotMovieName.equals(movies.get(i).getMovie_name())) {
                    return i;
                }
            }
        }
        return movies.size() / 2;
    }


    public void requestFocusDelayed(final View view) {
        if (view != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new ViewFocusRunnable(this, view), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cinemaItemViews != null) {
            cinemaItemViews.clear();
        }
        cinemaItemViews = null;
        // Cancels outstanding requests under all three tags this activity uses.
        cancelRequests(cinemaTag);
        cancelRequests(prevuesTag);
        cancelRequests(ticketType);
    }

    private void cancelRequests(Object tag) {
        HttpClient.cancel(tag);
    }

    @Override
    public void onCinemaLoaded(NearbyCinemaData data) {
        // A null result ends the chain; nothing more is loaded or shown.
        if (data == null) {
            return;
        }
        cinemaData = data;
        // Keeps the cinemas, then loads the prevues whose titles drive the buy button; showCinemas
        // waits for onPrevuesPageLoaded.
        presenter.loadPrevuesNext(ticketType);
    }

    @Override
    public void onPrevuesLoaded(PrevuesPageData data) {
        prevuesData = data;
        prevuesNames = new ArrayList<>();
        prevuesPageIds = new ArrayList<>();
        // Expects non-null data and a non-null item list.
        for (int i = 0; i < prevuesData.getItem().size(); i++) {
            prevuesNames.add(prevuesData.getItem().get(i).getName() + "");
            prevuesPageIds.add(prevuesData.getItem().get(i).getPage_id() + "");
        }
        // Uses the location from saved settings for the cinema request.
        presenter.loadNearbyCinemas(cinemaTag, SaveSet.getString(TV_application.getInstance(), "location"));
    }

    @Override
    public void onPrevuesFailed(Exception e) {
        // Shows the no-network view, whose retry restarts the chain from the prevues page.
        hideLoading();
        statusView.attachTo(rootLayout);
    }

    @Override
    public void onCinemaFailed(Exception e) {
        // Shows the status view; its retry listener lets the user reissue the request.
        hideLoading();
        statusView.attachTo(rootLayout);

    }

    @Override
    public void onPrevuesPageLoaded(PrevuesPageData data) {
        // Stored before the row is built because updateBuyButton matches movie names against these
        // items.
        prevuesItems = data.getItem();
        // Relies on onCinemaLoaded having already stored cinemaData.
        showCinemas(cinemaData);
    }

    @Override
    public void onLoadEnd() {
        hideLoading();
    }

    @Override
    public void onEmpty() {
        // Hides the content and shows the empty view, whose navigation closes the activity.
        contentView.setVisibility(View.INVISIBLE);
        emptyView.attachTo(rootLayout);
    }

    @Override
    public void onLoadStart() {
        // Both branches show the loading view; the first call also saves "nearby_located" as true.
        if (SaveSet.getBoolean(TV_application.getInstance(), "nearby_located")) {
            showLoading();
        } else {
            SaveSet.putBoolean(TV_application.getInstance(), "nearby_located", true);
            showLoading();
        }
    }

}
