/*
 * Shows the detail screen for one video on a TV launcher and handles the steps from choosing an
 * episode to playback, payment and login. Startup is chained: the danmu reply starts the detail
 * and player-item requests, and tryRenderDetail waits until both have answered before it builds
 * episode controllers and binds them to the adapter. Episode playback goes through PlayVideoApi:
 * playSelected asks for VIP preview or payment info, and the replies in onPrevueInfo and
 * onPaymentInfo lead to a preview, a paid playback, an order request or the login dialog.
 * anthologyList and selectedIndex hold the current episode across these callbacks, login and
 * activity results. The activity also observes package installs and downloads so that each episode
 * controller can show its app's install state.
 */
package com.tv.wellavex.ui.video.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.dalsaria.carpo.core.CarpoManager;
import com.dalsaria.xlog.XLog;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.observer.EntryObserver;
import com.j256.ormlite.dao.Dao;
import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.c.AnthologyDbHelper;
import com.tv.wellavex.c.PlayerVisitDao;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.receiver.observer.PackageObservable;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.QrCodeLoginDialog;
import com.tv.wellavex.ui.pay.dialog.PayVideoDialog;
import com.tv.wellavex.ui.video.detail.adapter.VideoDetailAdapter;
import com.tv.wellavex.ui.video.detail.listener.EpisodeSelectListener;
import com.tv.wellavex.ui.video.detail.presenter.DetailPresenter;
import com.tv.wellavex.ui.video.detail.dialog.ActorMovieDialog;
import com.tv.wellavex.ui.video.detail.dialog.AnthologyDialog;
import com.tv.wellavex.ui.video.detail.dialog.PlayerSelectDialog;
import com.tv.wellavex.ui.video.detail.dialog.StoryDialog;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.ui.video.detail.view.DanmuRecyclerView;
import com.tv.wellavex.ui.video.detail.view.DetailHeaderView;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;
import com.tv.wellavex.ui.video.playvideo.PlayVideoApi;
import com.tv.wellavex.ui.video.playvideo.PlayVideoListeners;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.PayLauncher;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.stats.PlayTracker;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import io.reactivex.functions.Predicate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * description:详情页
 */
public class DetailActivity extends BaseActivity
        implements QrCodeLoginDialog.LoginCompletedCallback, PayVideoDialog.Listener, DetailContract.DetailView, EpisodeSelectListener, AnthologyDialog.AnthologyClickListener, PlayerItemDetailController.PlayerActionListener, DetailHeaderView.OnActionListener, PlayVideoListeners.VideoCallback, Observer {
    /**
     * start detail activity  with videoId param
     */
    public static void startWithId(Context context, String videoId) {
        // The "id" extra is the key readIntent reads into videoId, which every later request for
        // this screen uses.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", videoId); //videoId
        context.startActivity(intent);
    }

    /**
     * start detail activity  with videoId & playPayType
     */
    public static void startWithPayType(Context context, String videoId, String payType) {
        // Also passes "play_pay_type", which readIntent stores as playPayType and which goes with
        // both the detail and the player-item requests.
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", videoId); //videoId
        intent.putExtra("play_pay_type", payType);
        context.startActivity(intent);
    }

    DetailPresenter presenter;
    private AnthologyDbHelper databaseHelper;
    private Dao<AnthologyRecord, Integer> anthologyDao;

    //页面控件
    private RelativeLayout mainLayout;
    private LoadingView loadingDialog;
    private NoNetView emptyView;
    private DalsariaRecyclerView recyclerView;

    private VideoDetailAdapter adapter;

    //video info
    private String videoId;
    /**
     * Page id from the "tj_pgid" extra, passed to the recommend report and to each episode
     * controller.
     */
    private String trackingPgId; //pgId for reporter
    /**
     * From the "type" extra, -1 when missing; a value of 5 makes tryRenderDetail press OK on the
     * first episode controller once the page is bound.
     */
    private int sourceType;
    private boolean bootRecommended;

    private String fromAd;

    private List<AnthologyEntity> anthologyList; //选集
    /**
     * Position in anthologyList of the episode being played or bought; every payment, login and
     * preview callback reads the entry at this index.
     */
    private int selectedIndex;//选中的剧集
    private String playPayType = "";
    private QrCodeLoginDialog loginDialog;
    private PayVideoDialog payDialog;
    private PlayVideoApi playVideoPresenter;//需付费视频播放类
    private ActorMovieDialog actorDialog;
    private PlayerSelectDialog anthologyDialog;

    private DetailDataComb detailData;
    private String vipType;
    /**
     * Decides what the empty view's button does: true (also the start value) closes the screen,
     * false retries both requests; tryRenderDetail sets it according to which failure case it hit.
     */
    private boolean finishOnBack = true;

    //Detail&Player请求是否完成
    private boolean infoLoaded, playerLoaded;
    /**
     * Episode controllers built by tryRenderDetail; null until both requests have rendered, so
     * onStart and updatePackageState do nothing before then.
     */
    List<PlayerItemDetailController> detailItems;
    private List<PlayerItemDetailEntity> playerItems;
    /**
     * Last package reported as newly installed; an event for the same name again counts as not
     * newly installed. Saved and restored with the instance state.
     */
    private String installedPackageName = "";
    /**
     * Built in onCreate from the visit records and sent with every player-item request, including
     * retries.
     */
    private String pendingToken = "";
    /**
     * A package added here by onDownloadPrepare makes the next matching update pass true as the
     * second flag; the whole set is then cleared.
     */
    private Set<String> followedPackages = new HashSet<>(); //记录点击了下载的应用列表

    private boolean hasDanmu = false;

    boolean paused;
    /**
     * Added to the DownloadManager in onCreate and removed in onDestroy.
     */
    private EntryObserver dataWatcher = new DetailDownloadWatcher(this);
    private boolean isFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: views before the adapter, the adapter before bindListeners (which
        // skips a null adapter), and readIntent before loadDanmu, which needs videoId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        presenter = new DetailPresenter(this);
        presenter.bind(this);
        initViews();
        initAdapter();
        bindListeners();
        PackageObservable.getInstance().addObserver(this);
        databaseHelper = new AnthologyDbHelper(getApplicationContext());
        try {
            // If this fails anthologyDao stays null, and onStart then skips the resume-label
            // refresh.
            anthologyDao = databaseHelper.getDao(AnthologyRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        StatisticsReporter.getInstance().reportEvent("click_detail");
        readIntent();

        PlayerVisitDao visitDao = new PlayerVisitDao(this);
        // Must be set before the danmu reply arrives, since showDanmu sends it with the
        // player-item request.
        pendingToken = presenter.buildAppIds(visitDao, this);
        // Only the danmu request starts here; the detail and player-item requests are sent from
        // showDanmu when its reply comes back.
        presenter.loadDanmu(videoId);
        showLoadingDialog();
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(dataWatcher);
    }

    @Override
    protected void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Set on pause and cleared on resume so other code can tell whether the screen is in the
        // foreground.
        paused = true;
        // Pauses the installer of the app-download feature while the screen is not visible.
        CarpoManager.getInstance().pauseInstall();
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        if (dataWatcher != null) {
            DownloadManager.getInstance(DetailActivity.this).removeObserver(dataWatcher);
        }
        if (databaseHelper != null) {
            databaseHelper.close();
        }

        PackageObservable.getInstance().deleteObserver(this);
        if (anthologyDialog != null && anthologyDialog.isShowing()) {
            anthologyDialog.dismiss();
        }
        if (actorDialog != null && actorDialog.isShowing()) {
            actorDialog.dismiss();
        }
        // Replies that arrive after BACK (see dispatchKeyEvent) find adapter null and skip their
        // work. The presenter's requests end in super.onDestroy, which releases it.
        this.recyclerView = null;
        this.adapter = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only after tryRenderDetail has built the controllers, for example when returning
        // from the player.
        if (detailItems != null && anthologyDao != null) {
            // For each controller of type 0, shows "续播" if the anthology table has any record with
            // this video's aid, otherwise the view model's own label; the query runs once per
            // matching controller.
            io.reactivex.Observable.fromIterable(detailItems)
                    .filter((Predicate<PlayerItemDetailController>) item -> item.getPlayerItemDetail().getType() == 0)
                    .subscribe(item -> item.notifyMessage(anthologyDao.queryBuilder().where().eq("aid", detailData.getInfo().getAid()).query().size() > 0 ? "续播" : item.getViewModel().getAnthologyMsg()));
        }
    }

    private void initAdapter() {
        adapter = new VideoDetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setHeaderListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("isInstalledPackageName", installedPackageName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the last installed package so that a repeated install event after recreation is
        // still seen as not new.
        installedPackageName = savedInstanceState.getString("isInstalledPackageName");
    }

    /**
     * bind listeners
     */
    private void bindListeners() {
        if (adapter != null) {
            // A tapped actor name starts a search for that actor's films in the same category; the
            // result comes back in showSearchResult.
            adapter.setDetailListener(actorName -> loadByActor(actorName));
        }

        emptyView.setRetryListener(() -> onRetry());
    }


    /**
     * retry request data
     */
    private void onRetry() {
        if (finishOnBack) {
            finish();
        } else {
            // Both flags are reset so tryRenderDetail waits for the two new replies before
            // rendering again.
            playerLoaded = infoLoaded = false;
            emptyView.hide();
            showLoadingDialog();
            presenter.loadDetailData(videoId, playPayType); //retry load info
            presenter.loadPlayerItems(videoId, playPayType, pendingToken); //retry load player items
        }
    }

    private void initViews() {
        mainLayout = findViewById(R.id.activity_detail_main_layout_rl);
        recyclerView = findViewById(R.id.activity_detail_content_rv);
        recyclerView.setupLayoutManager(this);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        // Extra scroll offset in pixels that the recycler view keeps when moving focus between
        // rows.
        recyclerView.setScrollOffset(150);

        loadingDialog = new LoadingView(this);
        showLoadingDialog();

        emptyView = new NoNetView(this);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        videoId = intent.getStringExtra("id");
        bootRecommended = intent.getBooleanExtra("bootRecommended", false);
        trackingPgId = intent.getStringExtra("tj_pgid");
        fromAd = intent.getStringExtra("from_ad");
        // Default -1 so that only an explicit type of 5 triggers autoplay.
        sourceType = intent.getIntExtra("type", -1);
        playPayType = intent.getStringExtra("play_pay_type");
        isFavorite = intent.getBooleanExtra("isFavorite", false);

        if (AppResUtils.getFlag()) {
            // Adds a bottom padding of 10 converted to the screen height when the app resource
            // flag is set.
            recyclerView.setPadding(0, 0, 0, SizeConverter.toHeightPx(10));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of BACK is handled here; the event is still passed to super
        // afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (recyclerView != null) {
                // The danmu view, when it is the first child, is released before the list is
                // dropped.
                if (recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0) instanceof DanmuRecyclerView) {
                    ((DanmuRecyclerView) recyclerView.getChildAt(0)).release();
                }
            }

            // Clearing these lets replies that arrive after BACK skip their adapter work, as noted
            // in onDestroy.
            recyclerView = null;
            adapter = null;
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PackageObservable && arg instanceof PackageModel) {
            PackageModel packageModel = (PackageModel) arg;
            String packageName = packageModel.getPackageName();
            // An add is also reported to the presenter; remove, replace and change only refresh
            // the state; any other action is ignored.
            switch (packageModel.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:
                    presenter.reportInstall(packageName);
                    break;
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_CHANGED:
                    break;
                default:
                    return;
            }
            // Example: ADDED for package A with installedPackageName empty stores A and passes
            // true; a later event for A while still installed passes false; an event once A is
            // gone clears the field and passes false.
            if (PackageUtil.isPackageInstalled(this, packageName)) {
                if (!installedPackageName.equals(packageName)) {
                    installedPackageName = packageName;
                    updatePackageState(packageModel.getPackageName(), true);
                } else {
                    updatePackageState(packageModel.getPackageName(), false);
                }
            } else {
                installedPackageName = "";
                updatePackageState(packageModel.getPackageName(), false);
            }
        }
    }

    private void updatePackageState(String packageName, boolean installed) {
        if (TextUtils.isEmpty(packageName) || detailItems == null) {
            return;
        }
        for (PlayerItemDetailController detailController : detailItems) {
            // Only the first controller whose app package matches is updated; the loop stops after
            // it.
            if (packageName.equals(detailController.getPlayerItemDetail().getInfo().getPackname())) {
                if (followedPackages.contains(packageName)) {
                    // The whole set is cleared, not just this name, so any other followed packages
                    // lose their mark too.
                    followedPackages.clear();
                    detailController.initInstallStatus(installed, true);
                } else {
                    detailController.initInstallStatus(installed, false);
                }
                //更新选择弹框中列表的显示状态
                if (anthologyDialog != null && anthologyDialog.getRecyclerView() != null && anthologyDialog.getRecyclerView().getAdapter() != null) {
                    // The select dialog shares the same controllers, so its list is redrawn to
                    // show the new install state.
                    anthologyDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * 隐藏loading
     */
    private void hideLoadingDialog() {
        loadingDialog.hideFrom(mainLayout);
    }

    public void hideLoadingDelayed() {
        // Hides the loading view 500 ms later; mainLayout's handler runs it on the UI thread.
        mainLayout.postDelayed(this::hideLoadingDialog, 500L);
    }

    public void showLoadingDialog() {
        loadingDialog.showIn(mainLayout);
    }

    @Override
    public void showLoading() {
        // Marks the player request as answered, the same as a reply in showPlayerItems, so
        // rendering is not held up.
        playerLoaded = true;
        tryRenderDetail();
    }

    @Override
    public void hideLoading() {
        playerLoaded = true;
        tryRenderDetail();
    }

    @Override
    public void showDetailData(DetailDataComb info) {
        // Stores the detail reply and tries to render; nothing is drawn until the player reply has
        // also come in.
        infoLoaded = true;
        detailData = info;
        tryRenderDetail();
    }

    @Override
    public void showEmpty() {
        // An empty or failed detail reply still counts as answered; tryRenderDetail then shows the
        // matching empty view because detailData stays null.
        infoLoaded = true;
        tryRenderDetail();
    }

    @Override
    public void showError(Exception e) {
        infoLoaded = true;
        tryRenderDetail();
    }

    @Override
    public void showRecommend(List<DetailRecommendEntity> recommends) {
        if (adapter != null) {
            adapter.addRecommend(recommends);
            // Actors are bound after the recommends are added, using the detail data stored
            // earlier.
            adapter.bindActors(detailData);
        }
    }

    private void showAnthologyDialog() {
        if (anthologyDialog == null) {
            // The dialog is built once with the controllers of the first render and then reused.
            anthologyDialog = new PlayerSelectDialog(this, detailItems);
        }

        anthologyDialog.show();

    }

    private void loadByActor(String actorName) {
        // The search is limited to the category id of the video shown here.
        presenter.loadActorMovies(actorName, detailData.getInfo().getCid());
    }

    @Override
    public void showSearchResult(String actor, ArrayList<SearchDataBean> data) {
        if (data.isEmpty()) {
            ToastUtils.showStringRes(R.string.movie_by_actor_no);
            return;
        }
        try {
            // The first search creates the dialog and starts its blur; later searches reuse it
            // with the new data and title.
            if (actorDialog == null) {
                actorDialog = new ActorMovieDialog(this, data, (movieId, justFree) -> dismissActorDialog(movieId, justFree));
                actorDialog.setTitleText(actor);
                actorDialog.show();
                actorDialog.startBlur(this);
            } else {
                actorDialog.setData(data);
                actorDialog.setTitleText(actor);
                actorDialog.show();
            }
        } catch (Exception e) {

        }
    }


    private void dismissActorDialog(String movieId, boolean finish) {
        if (actorDialog != null && actorDialog.isShowing()) {
            // The list is cleared before dismissing so the reused dialog does not keep the old
            // results.
            actorDialog.setData((ArrayList) null);
            actorDialog.dismiss();
        }
    }

    @Override
    public void showPlayerItems(List<PlayerItemDetailEntity> items) {
        playerLoaded = true;
        playerItems = items;

        tryRenderDetail();
    }

    private void tryRenderDetail() {
        // Renders only after both the detail and the player-item requests have answered, in any
        // order.
        if (!infoLoaded || !playerLoaded) {
            return;
        }

        hideLoadingDelayed();

        // Both replies empty is treated as a network failure: the retry view appears and its
        // button reloads instead of closing.
        if (detailData == null && playerItems == null) {
            finishOnBack = false;
            emptyView.attachTo(mainLayout);
            return;
        }

        // Example: a status of null passes, "1" passes, "0" fails; any failure here shows the
        // not-found message and its button closes the screen.
        if (playerItems == null || playerItems.isEmpty() || detailData == null
                || (detailData.getInfo().getStatus() != null && !"1".equals(detailData.getInfo().getStatus()))) {
            finishOnBack = true;
            emptyView.setTexts("影片不存在或已下线，去看看其他影片吧", "返回");
            emptyView.attachTo(mainLayout);
            return;
        }

        presenter.upRecommend(trackingPgId,videoId, detailData.getInfo().getCid());

        //build player item controllers
        detailItems = presenter.buildEpisodeModels(this, playerItems, detailData.getInfo(), trackingPgId, detailData.getInfo().getTitle());

        // A null adapter means BACK was already pressed, so the rest of the rendering is skipped.
        if (adapter == null) {
            return;
        } else if (ChannelUtils.isSpecialChannel()) {
            // Special channels bind with autoplay and the favourite flag from the intent; others
            // bind the plain data.
            adapter.bindWithAutoPlay(detailData, detailItems, isFavorite);
        } else
            adapter.bindData(detailData, detailItems);

        presenter.loadHomeItem();
        // Home item and recommends load only after a successful bind; their replies add rows to
        // the same adapter.
        presenter.loadRecommend(videoId);

        if (sourceType == 5) {
            // Source type 5 opens the first episode controller as if OK were pressed.
            detailItems.get(0).onKeyOk();
        }
    }

    @Override
    public void showAnthology(List<AnthologyEntity> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.anthologyList = list;
        // 只有一集：直接播放
        if (list.size() == 1) {
            selectedIndex = 0;
            playSelected();
        }
        //多集：显示选集弹框
        else if (list.size() > 1) {
            // The dialog gets the DAO so it can read the saved anthology records; its clicks come
            // back in onAnthologySelected.
            AnthologyDialog dialog = new AnthologyDialog(this, R.style.BaseDialog, list, anthologyDao);
            dialog.setAnthologyClickListener(this);
            dialog.show();
        }
    }

    @Override
    public void showDanmu(List<DanmuEntity> danmu) {
        XLog.debug("xyz", "我是弹幕原始数据");
        // Danmu counts as present only when more than 10 entries arrive; null or 10 or fewer gives
        // false.
        hasDanmu = danmu != null && danmu.size() > 10;
        if (adapter != null) {
            adapter.addDanmu(danmu);
        }
        // The detail and player-item requests are started only from here, after the danmu reply,
        // and both send the same pay type.
        presenter.loadDetailData(videoId, playPayType); //load info
        presenter.loadPlayerItems(videoId, playPayType, pendingToken); //load player items
    }

    @Override
    public void showHomeItem(HomeItemEntity item) {
        if (adapter != null) {
            adapter.addAdItem(item);
        }
    }

    @Override
    public void showPlayerError(Exception e) {
        if (adapter != null) {
            // A failed player request still binds the actors and hides the loading view.
            adapter.bindActors(detailData);
        }
        hideLoadingDelayed();
    }

    @Override
    public void onFailure(Throwable e) {
        // Goes to the inherited onError, as onError2 does.
        onError(e);
    }

    @Override
    public void onPrevueInfo(VipPrevueInfo prevue) {
        vipType = prevue.getType();
        if (vipType == null) {
            return;
        }
        // "0" needs a logged-in user before asking for payment info; "1" and "2" carry a preview
        // link; other types do nothing.
        switch (vipType) {
            case "0":
                // A stored id of "0" or empty means no user is logged in; the default "0" covers a
                // missing key.
                String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
                if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
                    showLoginDialog();
                    break;
                }
                // playVideoPresenter was created by playSelected before the preview request, so it
                // exists here.
                playVideoPresenter.requestPaymentVideoInfo(anthologyList.get(selectedIndex).id, userId);
                break;
            case "1":
            case "2":
                playWithUrl(vipType, prevue.getLink());
                break;
        }
    }

    /**
     * 试看：未登录时直接播放预告，已登录时请求付费信息
     */
    private void playWithUrl(String type, String playUrlHd) {
        String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            // Without a user the preview link goes into the selected entry, with the detail image
            // as the goods picture, and the preview player opens at once.
            anthologyList.get(selectedIndex).playUrlHd = playUrlHd;
            anthologyList.get(selectedIndex).goods.setPic(detailData.getInfo().getImg());
            VideoActivity.startPrevue(DetailActivity.this, type, anthologyList.get(selectedIndex));
            return;
        }
        // A logged-in user gets the payment info first; the link comes back as vipPlayUrl in
        // onPaymentInfo.
        playVideoPresenter.requestPaymentVideoInfo(anthologyList.get(selectedIndex).id, userId, playUrlHd);
    }

    /**
     * 跳转登录
     */
    private void showLoginDialog() {
        loginDialog = new QrCodeLoginDialog(this, R.style.FullDialog, true);
        loginDialog.show();
        // onLoggedIn is called back once the QR login succeeds.
        loginDialog.setLoginCallback(this);
    }

    @Override
    public void onPaymentInfo(PaymentVideoInfo data, boolean noPayment, String vipPlayUrl) {
        AnthologyEntity anthology = anthologyList.get(selectedIndex);
        if (anthology == null) {
            return;
        }
        // Error code "0" means the video may be played, "1" that it must be bought, "2" that the
        // video is broken; other codes do nothing.
        if ("0".equals(data.error_code)) { //付费视频观看
            playPaidVideo(data);
        } else if ("1".equals(data.error_code)) { //需付费购买
            // When a preview link came with the request, the preview starts first and no order is
            // placed.
            if (vipPlayUrl != null) { //先播放
                anthology.playUrlHd = vipPlayUrl;
                anthology.goods.setPic(detailData.getInfo().getImg());
                VideoActivity.startPrevue(DetailActivity.this, vipType, anthology);
                return;
            }
            if (noPayment) {
                ToastUtils.showToastIfAllowed("支付状态异常,请重新尝试，或联系QQ群");
                return;
            }
            if (playVideoPresenter == null) {
                playVideoPresenter = new PlayVideoApi(this);
            }
            // Only entries marked "1" as VIP can be ordered; any other value shows the video error
            // and closes the screen.
            if (!"1".equals(anthology.is_vip)) {
                showVideoError();
                return;
            }
            AnthologyEntity.GoodsBean goods = anthology.goods;
            String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
            String userName = SpUtil.getString(SpUtil.SpKey.USER_NAME, null);
            // The order reply arrives in onTip, which shows the pay dialog for that order.
            playVideoPresenter.requestOrder(goods.pId, goods.pName, goods.pDesc, goods.pPrice, userId, userName, goods.validPeriod);
        } else if ("2".equals(data.error_code)) { //视频异常
            showVideoError();
        }
    }

    /**
     * 付费视频播放
     */
    private void playPaidVideo(PaymentVideoInfo data) {
        PaymentVideoInfo.LinkBean videoInfo = data.link;
        AnthologyEntity model = anthologyList.get(selectedIndex);
        // The three returned links fill the high, standard and st quality fields of the selected
        // entry.
        model.playUrlFhd = videoInfo.eplink_hq;
        model.playUrlHd = videoInfo.eplink_sd;
        model.playUrlSt = videoInfo.eplink_st;

        if (anthologyList != null) {
            int index = anthologyList.indexOf(model);
            // The player receives the whole list and the entry's position in it.
            VideoActivity.start(this, anthologyList, index);
        } else {
            VideoActivity.startSingle(this, model);
        }
    }

    /**
     * 视频异常
     */
    private void showVideoError() {
        try {
            ToastUtils.showToastIfAllowed("视频狗带了，请重新尝试！");
            // Closes the detail screen after the toast.
            finish();
        } catch (Exception e) {

        }
    }

    /**
     * 统一数据接口出错显示
     */
    @Override
    public void onError2(Throwable throwable) {
        onError(throwable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 returns from payment: a "back" value of 1 with a logged-in user asks for the
        // payment info again, anything else shows "未支付".
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                int result = extras.getInt("back");

                String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
                AnthologyEntity model = anthologyList.get(selectedIndex);

                if (1 == result && !TextUtils.isEmpty(userId) && model != null) {
                    playVideoPresenter = new PlayVideoApi(this);
                    playVideoPresenter.requestPaymentVideoInfo(model.id, userId, true, null);
                } else {
                    ToastUtils.showToastIfAllowed("未支付");
                }
            }
        } else if (requestCode == 397 && resultCode == RESULT_OK) {
            final List<AnthologyEntity> anthologyList = (List<AnthologyEntity>) data.getSerializableExtra("go_pay_anthology_list");
            int anthologyListPos = data.getIntExtra("go_pay_anthology_list_pos", 0);
            // A missing list or a position at or past its size is ignored, so get below stays in
            // range.
            if (anthologyList == null || anthologyList.size() <= anthologyListPos) {
                return;
            }
            // The list and position from the result replace the current episode state, so later
            // callbacks act on what the other screen chose.
            DetailActivity.this.anthologyList = anthologyList; //分集合
            selectedIndex = anthologyListPos; //分集选中
            int returnReason = data.getIntExtra("return_reason", -1);
            // Reason 723 places an order for the chosen entry, 329 opens the login dialog; other
            // reasons only keep the new list and position.
            switch (returnReason) {
                case 723: //购买
                    String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
                    String userName = SpUtil.getString(SpUtil.SpKey.USER_NAME, null);
                    AnthologyEntity anthologyEntity = anthologyList.get(anthologyListPos);
                    AnthologyEntity.GoodsBean goods = anthologyEntity.goods;
                    if (playVideoPresenter == null) {
                        playVideoPresenter = new PlayVideoApi(DetailActivity.this);
                    }
                    playVideoPresenter.requestOrder(goods.pId, goods.pName, goods.pDesc, goods.pPrice, userId, userName, goods.validPeriod);
                    break;
                case 329: //登录
                    showLoginDialog();
                    break;
            }
        }
    }

    @Override
    public void onLoggedIn() {
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        // After login, payment info is asked again for the same episode that was chosen before the
        // login.
        String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
        if (playVideoPresenter == null) {
            playVideoPresenter = new PlayVideoApi(DetailActivity.this);
        }
        playVideoPresenter.requestPaymentVideoInfo(anthologyList.get(selectedIndex).id, userId);
    }

    @Override
    public void onPayCancelled() {

    }

    /**
     * 自定支付弹框
     */
    @Override
    public void onPayClicked(String payType) {
        startPurchase(anthologyList, selectedIndex, payType);
    }

    private void startPurchase(List<AnthologyEntity> list, int index, String payType) {
        // Example: index -1, an index past the end, an empty list or an empty pay type all return
        // without paying.
        if (TextUtils.isEmpty(payType) || list == null || list.isEmpty() || index >= list.size() || index == -1) {
            return;
        }
        anthologyList = list;
        selectedIndex = index;
        AnthologyEntity anthology = anthologyList.get(selectedIndex);
        AnthologyEntity.GoodsBean good;
        if (anthology != null && anthology.goods != null) {
            good = anthology.goods;
        } else {
            return;
        }
        String validCode = good.pId;
        String name = good.pName;
        String desc = good.pDesc;
        // The price is stored in cents with "0" as the fallback: "1990" becomes 19.9 and is sent
        // as "19.9".
        String price = String.valueOf(Float.parseFloat(good.getpPrice("0")) / 100);//pPrice(允许null)
        //调用支付
        PayLauncher.startPay(this, validCode, name, price, desc, payType);
    }

    /**
     * 弹框商品信息
     */
    @Override
    public void onTip(String orderId) {
        // One pay dialog is made and reused; each call sets the new order id and the selected
        // entry's goods.
        if (payDialog == null) {
            payDialog = new PayVideoDialog(this, R.style.BaseDialog);
            payDialog.setListener(this);
        }
        payDialog.setOrderId(orderId);
        payDialog.show();
        // The picture and goods are set after show, from the detail image and the selected
        // episode.
        payDialog.setPicUrl(detailData.getInfo().getImg());
        payDialog.bindGoods(anthologyList.get(selectedIndex).goods);
    }

    @Override
    public void onSynopsisMore(String synopsis) {
        StringBuilder stringBuffer = new StringBuilder();
        // Eight spaces are put in front of the synopsis as a first-line indent.
        for (int i = 0; i < 8; i++) {
            stringBuffer.append(" ");
        }
        StringBuilder stringBuilder = stringBuffer.append(synopsis);
        StatisticsReporter.getInstance().reportEvent("click_detail_moreinfo");
        StoryDialog storyDialog = new StoryDialog(this, stringBuilder.toString());
        storyDialog.startBlur(this);
        storyDialog.show();
    }


    @Override
    public void onMorePlay() {
        showAnthologyDialog();
    }

    @Override
    public void onEpisodeSelected(DetailEpisodeEntity item, PlayerItemDetailDataVM model) {
        if (item != null) {
            // Tracking uses the view model's aid, title and type; a null item is not tracked.
            PlayTracker.playVideo(model.getAid(), model.getModel().getTitle(), model.getModel().getType());
        }
    }

    @Override
    public void onDownloadPrepare(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            // Remembers the package so its next install event is passed on with the second flag
            // set.
            followedPackages.add(packageName);
        }
    }

    @Override
    public void onPlayerSelected() {
        // The episode list comes back in showAnthology, which plays directly or opens the select
        // dialog.
        presenter.loadAnthology(getClass().getSimpleName(), detailData.getInfo().getAid());
    }

    /**
     * 选中剧集播放
     */
    private void playSelected() {
        //校验可播放状态
        if (playVideoPresenter == null) {
            playVideoPresenter = new PlayVideoApi(this);
        }
        if (anthologyList != null) {
            String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
            AnthologyEntity anthology = anthologyList.get(selectedIndex);
            // VIP episodes ask for a preview by goods id, answered in onPrevueInfo; others ask for
            // payment info with the stored user id or "0".
            if ("1".equals(anthology.is_vip)) {
                playVideoPresenter.requestVipPrevue(anthology.goods.getpId());
            } else {
                playVideoPresenter.requestPaymentVideoInfo(anthology.id, userId);
            }
        }
    }

    /**
     * 分集选择,立即播放
     */
    @Override
    public void onAnthologySelected(int clickPos) {
        // The clicked position becomes the current episode before playSelected reads it.
        selectedIndex = clickPos;
        playSelected();
    }

}
