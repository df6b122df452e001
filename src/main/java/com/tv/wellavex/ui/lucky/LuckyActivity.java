/*
 * Runs a TV lottery screen. It loads draw info (app tiles, wheel rewards, a winners log) from the
 * presenter, then requests per-user info when a user id is stored. Button clicks go to presenter
 * calls, and a QR login dialog comes first when no user is logged in. Results return through the
 * LuckyContract.View callbacks. App tiles download APKs through DownloadManager, check their MD5
 * and install them. Install broadcasts from PackageObservable mark an app installed and report a
 * task. Installed but unreported apps are queued and reported one per presenter reply. A draw
 * result spins the LotteryLayout, and onLotteryStop shows the prize dialog.
 */
package com.tv.wellavex.ui.lucky;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelor.downloader.DownloadConfig;
import com.bridelor.downloader.DownloadManager;
import com.bridelor.downloader.entities.DownloadEntry;
import com.bridelor.downloader.observer.EntryObserver;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.RewardEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.DigestUtils;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.bus.RxBus;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.view.PerProgress;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.receiver.observer.PackageObservable;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.QrCodeLoginDialog;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.lucky.result.LuckyResultDialog;
import com.tv.wellavex.ui.lucky.view.lottery.LotteryLayout;
import com.tv.wellavex.ui.lucky.view.lottery.LotteryRotatePan;
import com.tv.wellavex.ui.lucky.vm.DrawInfoVM;
import com.tv.wellavex.ui.lucky.vm.LuckyAppVM;
import com.tv.wellavex.ui.lucky.vm.LuckyInfoVM;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.ApkInstaller;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageUtil;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LuckyActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, LuckyContract.View, LotteryLayout.OnLotteryStopListener, Observer {

    /**
     * The entry click is reported before the activity starts, so every launch made through this
     * method is counted.
     */
    public static void start(Context context) {
        StatisticsReporter.getInstance().reportEvent("click_huodong_rukou");
        context.startActivity(new Intent(context, LuckyActivity.class));
    }

    /**
     * Package-private because LuckyDownloadWatcher walks this list's visible children and reads
     * the adapter's apps.
     */
    DalsariaHorizontalRecyclerView appList;
    private TextView chanceText;
    private TextView exhibitorsText;
    private View ruleButton, raffleButton, signButton, plusOneView;
    private LotteryLayout lotteryLayout;
    private LotteryRotatePan rotatePan;

    LuckyAppAdapter appAdapter;
    LuckyPresenter presenter;

    /**
     * Created with the activity so that onCreate can register it with DownloadManager and
     * onDestroy can remove it.
     */
    private EntryObserver downloadWatcher = new LuckyDownloadWatcher(this);
    private io.reactivex.Flowable<LoginEvent> loginSubscription;
    private QrCodeLoginDialog loginDialog;
    /**
     * Draws left, as last returned by the server. A raffle click calls drawLottery only while this
     * is positive.
     */
    private int chanceCount = 0;
    /**
     * userId is rewritten by each isLoggedIn call, and the presenter calls after such a check rely
     * on that fresh value. rewardName and rewardText are held from showDrawResult until the wheel
     * stops.
     */
    private String userId, rewardName, rewardText;
    /**
     * Rewards in wheel order. onLotteryStop indexes this list by the stop position of the spin.
     */
    private List<RewardEntity> rewards;

    /**
     * FIFO of installed apps whose task is not yet reported. It is null whenever no report chain
     * is running.
     */
    private LinkedList<LuckyAppVM> pendingApps;

    /**
     * Indexed directly by RewardEntity type in setupRewardPan, so every reward type must lie in
     * 0..9.
     */
    public static final int[] prizeIcons = {
            R.drawable.ic_lucky_prize_default,
            R.drawable.ic_lucky_prize_thanks,
            R.drawable.ic_lucky_prize_dalsaria,
            R.drawable.ic_lucky_prize_nangua,
            R.drawable.ic_lucky_prize_4k,
            R.drawable.ic_lucky_prize_youku,
            R.drawable.ic_lucky_prize_souhu,
            R.drawable.ic_lucky_prize_mangguo,
            R.drawable.ic_lucky_prize_tengxun,
            R.drawable.ic_lucky_prize_jutiyu
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky);
        // Scales the whole inflated view tree to the current screen before any view is looked up.
        ScreenAdapter.scaleViewTree(getWindow().getDecorView());
        initViews();
        // Injection fills the presenter field, so it must run before attachView and loadDrawInfo.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        // Starts the load chain: showDrawInfo fills the tiles and the wheel, then asks for user
        // info if a user is logged in.
        presenter.loadDrawInfo();

        PackageObservable.getInstance().addObserver(this);
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
        loginSubscription = RxBus.getInstance().register(LoginEvent.class);
        // Until onLoginEvent unregisters it, every LoginEvent on the bus reaches onLoginEvent.
        loginSubscription.doOnNext((io.reactivex.functions.Consumer<LoginEvent>) this::onLoginEvent).subscribe();
    }

    /**
     * Only a LOGIN_TYPE_LOGIN event is acted on. The subscription is dropped after the first such
     * event, and the field is nulled so onDestroy does not unregister it a second time.
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        // Other login types, such as logout events, are ignored and keep the subscription alive.
        if (event.getLoginType() == LoginEvent.LOGIN_TYPE_LOGIN) {
            RxBus.getInstance().unregister(LoginEvent.class, loginSubscription);
            loginSubscription = null;
            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
                loginDialog = null;
            }
            // Re-reading the stored id here makes userId current before requestLuckyInfo sends it.
            // If no id is stored yet, the QR dialog is opened again.
            if (isLoggedIn()) {
                requestLuckyInfo();
            } else {
                showLoginDialog();
            }
        }
    }

    private boolean isLoggedIn() {
        // The default "0" makes a missing id and a literal "0" both count as logged out. A stored
        // "12345" returns true, while an empty string or "0" returns false.
        userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "0");
        return !TextUtils.isEmpty(userId) && !"0".equals(userId);
    }

    private void showLoginDialog() {
        // Each call builds a new dialog and overwrites the field, so onLoginEvent and onDestroy
        // can only dismiss the most recent one.
        loginDialog = new QrCodeLoginDialog(this, R.style.FullDialog, true, 915);
        loginDialog.showQrCode("抽奖前，请先登录");
    }

    private void requestLuckyInfo() {
        // Sends the adapter's own app list together with userId as set by the caller's isLoggedIn
        // check.
        presenter.queryLuckyInfo(userId, appAdapter.apps);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first so that a spin ending during teardown cannot open a dialog
        // on a dying activity.
        lotteryLayout.setOnLotteryStopListener(null);
        if (downloadWatcher != null) DownloadManager.getInstance(this).removeObserver(downloadWatcher);
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        // Null here means onLoginEvent has already unregistered it.
        if (loginSubscription != null) RxBus.getInstance().unregister(LoginEvent.class, loginSubscription);
        PackageObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    private void initViews() {
        appList = findViewById(R.id.lucky_app_rv);
        // The negative spacing of 26 design units is converted to pixels for the screen width and
        // pulls adjacent tiles together.
        appList.setHorizontalMargin(ScreenAdapter.toPxWidth(-26));
        // Lets D-pad left on the first tile move focus out of the list to the rule button.
        appList.setOnKeyInterceptListener(event -> handleKeyEvent(event));
        appAdapter = new LuckyAppAdapter();
        appList.setAdapter(appAdapter);
        //    抽奖按钮
        raffleButton = findViewById(R.id.lucky_raffle);
        raffleButton.setOnClickListener(this);
        //    我的奖励
        findViewById(R.id.lucky_my_prize).setOnClickListener(this);
        //    规则按钮
        ruleButton = findViewById(R.id.lucky_rule);
        ruleButton.setOnClickListener(this);
        lotteryLayout = findViewById(R.id.lottery);
        rotatePan = findViewById(R.id.lottery_rotate_pan);
        lotteryLayout.setOnLotteryStopListener(this);
        chanceText = findViewById(R.id.lucky_chance_tv);
        signButton = findViewById(R.id.lucky_sign);
        // Starts enabled. showLuckyInfo and applyCommonData turn it off once the server says the
        // user has signed in.
        signButton.setEnabled(true);
        signButton.setOnClickListener(this);
        plusOneView = findViewById(R.id.lucky_plus_one);
        exhibitorsText = findViewById(R.id.lucky_prize_exhibitors);
    }

    private boolean handleKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Only the first tile redirects focus. Returning true consumes the key, so the list
            // does not also move focus.
            if (appList.getSelectedPosition() == 0 && ruleButton != null) {
                ruleButton.requestFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // App tiles have no fixed id, so their clicks land in the default branch.
        switch (v.getId()) {
            case R.id.lucky_rule:
//                打开规则
                presenter.loadRule();
                break;

            case R.id.lucky_raffle:
//                点击抽奖
                if (!isLoggedIn()) {
                    showLoginDialog();
                } else if (chanceCount > 0) {
                    // The stored user name is sent with the draw, and "Unknown people" is used
                    // when none is stored.
                    presenter.drawLottery(SpUtil.getString(SpUtil.SpKey.USER_NAME, "Unknown people"));
                } else {
                    new LuckyResultDialog(this, -2).show();
                }
                break;

            case R.id.lucky_my_prize:
//                打开我的奖励
                if (isLoggedIn()) {
                    presenter.queryReward(userId);
                } else {
                    showLoginDialog();
                }
                break;

            case R.id.lucky_sign:
//                签到
                if (isLoggedIn()) {
                    presenter.loadSignInData();
                } else {
                    showLoginDialog();
                }
                break;

            default:
//                处理app点击事件
                if (isLoggedIn()) {
                    handleAppClick(v);
                } else {
                    showLoginDialog();
                }
                break;
        }
    }

    private void handleAppClick(View appItem) {
        StatisticsReporter.getInstance().reportEvent("click_huodong_xiazai");
        // Resolves the clicked tile to its holder to reach the bound view model. Unbound holders
        // are ignored.
        LuckyAppAdapter.LuckyAppViewHolder viewHolder = (LuckyAppAdapter.LuckyAppViewHolder) appList.getChildViewHolder(appItem);
        if (viewHolder == null || viewHolder.boundApp == null) {
            return;
        }
        // An installed app is launched by package name. Any other app goes into the download state
        // handling.
        if (viewHolder.boundApp.isInstalled()) {
            AppLauncher.launchPackage(this, viewHolder.boundApp.getModel().getPackname());
        } else {
            handleDownloadAction(viewHolder);
        }
    }

    private void handleDownloadAction(LuckyAppAdapter.LuckyAppViewHolder viewHolder) {
        DownloadEntry downloadEntry = viewHolder.toDownloadEntry();
        if (downloadEntry == null) return;

        // The status comes from the package name and entry id. States other than paused, idle and
        // downloaded do nothing on click.
        DownloadAppStatusUtils.EnumAppStatus status = DownloadAppStatusUtils.getInstance().getAppStatus(downloadEntry.packName, downloadEntry.id);
        switch (status) {
            case AppStatus_downloadTask_pause:
                try {
                    // The toast depends on connectivity, but resume is attempted either way. The
                    // bar resets to 0 until LuckyDownloadWatcher delivers progress.
                    ToastUtils.showToastIfAllowed(NetworkChecker.isNetworkConnected() ? "正在下载播放器!" : "当前网络不稳定，稍后重试");
                    DownloadManager.getInstance(TV_application.getInstance()).resume(downloadEntry);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setProgress(0);
                    viewHolder.infoText.setVisibility(View.INVISIBLE);
                } catch (final Exception e) {
                    ToastUtils.showToastIfAllowed("下载失败，请稍后重试");
                }
                break;
            case AppStatus_downloadTask_idle:
                ToastUtils.showToastIfAllowed(NetworkChecker.isNetworkConnected() ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                // Queues a fresh download and swaps the tile's label for an empty progress bar.
                DownloadManager.getInstance(TV_application.getInstance()).add(downloadEntry);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setProgress(0);
                viewHolder.infoText.setVisibility(View.INVISIBLE);
                break;
            case AppStatus_downloadTask_downloaded:
                // A finished file is installed only if its MD5 matches the md5v of the entry,
                // which is rebuilt from the view model.
                File downloadFile = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, this);
                try {
                    String md5 = DigestUtils.fileMd5(downloadFile);
                    // A null or empty digest counts as a mismatch.
                    if (!StringUtils.isEmpty(md5) && md5.equals(downloadEntry.md5v)) {
                        ApkInstaller.install(downloadFile, downloadEntry.packName, true);
                    } else {
                        if (downloadFile.exists()) {
                            downloadFile.delete();
                        }
                        // After the file and the entry are removed, the method runs again so the
                        // status is read afresh for the same holder.
                        DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
                        ToastUtils.logMessage("安装文件有误，尝试重新下载");
                        handleDownloadAction(viewHolder);
                    }
                } catch (Exception e) {
                    // A failure while hashing or installing takes the same delete-and-retry path
                    // as a mismatch.
                    if (downloadFile != null && downloadFile.exists()) downloadFile.delete();
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, downloadEntry.id);
                    ToastUtils.logMessage("安装文件有误，尝试重新下载");
                    handleDownloadAction(viewHolder);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLotteryStop(int targetPos) {
        raffleButton.setEnabled(true);
        // targetPos must be a valid index into rewards. The button is re-enabled even when the
        // activity is finishing.
        int type = rewards.get(targetPos).getType();
        String image = rewards.get(targetPos).getPic();
        if (isFinishing()) {
            return;
        }
        // Combines the prize name and text from the last showDrawResult with the type and picture
        // of the reward where the wheel stopped.
        new LuckyResultDialog(this, type, rewardName, rewardText, image).show();
    }

    /**
     * The focus frame of a tile is shown only while that tile has focus.
     */
    @Override
    public void onFocusChange(View appItem, boolean hasFocus) {
        ((LuckyAppAdapter.LuckyAppViewHolder) appList.getChildViewHolder(appItem)).focusView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateChanceText() {
        chanceText.setText(String.valueOf(chanceCount));
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PackageObservable) {
            //            已安装列表有变化
            if (arg instanceof PackageModel) {
                PackageModel model = (PackageModel) arg;
                String packageName = model.getPackageName();
                if (TextUtils.isEmpty(packageName)) return;
                switch (model.getAction()) {
                    // All four actions fall through to one handler. Whether the package is
                    // installed now decides the outcome, so a removal changes nothing unless the
                    // package is still present.
                    case Intent.ACTION_PACKAGE_ADDED:
                        //    卸载app
                    case Intent.ACTION_PACKAGE_REMOVED:
                        //    替换app
                    case Intent.ACTION_PACKAGE_REPLACED:
                        //    启用禁用app
                    case Intent.ACTION_PACKAGE_CHANGED:
                        // Only installed packages are handled, so an uninstall never resets
                        // isInstalled on a tile.
                        if (PackageUtil.isPackageInstalled(this, packageName) && appAdapter != null && appAdapter.apps != null) {
                            for (LuckyAppVM app : appAdapter.apps) {
                                if (packageName.equals(app.getModel().getPackname())) {
                                    StatisticsReporter.getInstance().reportEvent("down_huodong_anzhuang");
                                    app.setInstalled(true);
                                    // isDown keeps an app from being reported twice, whether the
                                    // report came from here or from the pending queue.
                                    if (!app.isDown()) {
//                                        上报任务，更新状态
                                        app.setDown(true);
                                        // Task numbers are 1-based positions: the tile at position
                                        // 0 reports task 1.
                                        presenter.doTask(app.getModel().getAppid(), app.getPosition() + 1);
                                    }
                                    // The tile is refreshed so that its label and ready marker
                                    // reflect the new state.
                                    appAdapter.notifyItemChanged(app.getPosition());
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    private void playSignAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The four keyframes are spread evenly over 2000 ms. The "+1" fades in while rising from
        // 40 to 0, holds, then fades out while rising to -30.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(plusOneView, "alpha", 0f, 1f, 1f, 0f);
        ObjectAnimator traslate = ObjectAnimator.ofFloat(plusOneView, "translationY", 40f, 0, 0, -30f);
        animatorSet.playTogether(alpha, traslate);
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    @Override
    public void showLuckyInfo(LuckyInfoVM infoVM) {
        // Redraws every tile before the chance count and the sign state are applied.
        appAdapter.notifyDataSetChanged();
        chanceCount = infoVM.getModel().getDrawCount();
        // The sign button stays enabled only while the user has not signed in.
        signButton.setEnabled(!infoVM.isSign());
        updateChanceText();
        // Starts reporting any tile that is already installed but not yet reported.
        queueInstalledApps(appAdapter.apps);
    }

    private void setupRewardPan() {
        // A null or empty reward list leaves the wheel as it is.
        if (rewards == null || rewards.isEmpty()) return;
        Integer[] iconArray = new Integer[rewards.size()];
        String[] titleArray = new String[rewards.size()];
        for (int i = 0; i < rewards.size(); i++) {
            RewardEntity reward = rewards.get(i);
            // Built-in icons are chosen by reward type. Titles come from the reward names in the
            // same order.
            iconArray[i] = prizeIcons[reward.getType()];
            titleArray[i] = reward.getName();
        }
        rotatePan.setData(rewards.size(), iconArray, titleArray);
        for (int i = 0; i < rewards.size(); i++) {
            RewardEntity entity = rewards.get(i);
            if (!TextUtils.isEmpty(entity.getPic())) {
                int position = i;
                // The loop index is copied to a local so the callback can use it. The downloaded
                // bitmap later replaces the wheel slot at that index.
                ImageUtil.loadBitmap(entity.getPic(), bitmap -> setRewardBitmap(position, bitmap));
            }
        }
    }

    private void setRewardBitmap(int position, Bitmap bitmap) {
        // Replaces the slot's bitmap and redraws the wheel.
        rotatePan.getBitmaps().set(position, bitmap);
        rotatePan.invalidate();
    }

    /**
     * 已安装但未上报的应用加入任务队列，然后逐项上报
     */
    private void queueInstalledApps(List<LuckyAppVM> apps) {
        if (apps == null) return;
        for (LuckyAppVM app : apps) {
            if (app.isInstalled() && !app.isDown()) {
                // The queue is created lazily. processNextPendingApp sets it back to null once it
                // is drained.
                if (pendingApps == null) pendingApps = new LinkedList<>();
                pendingApps.add(app);
            }
        }
        // Only one report is sent here. Each later report is triggered by showCommonData or
        // showCommonDataError. With installed apps A and B, A is sent now, B after A's reply, and
        // the next poll returns null and clears the queue.
        processNextPendingApp();
    }

    /**
     * 上报一项安装任务，失败或成功后均调用本方法继续上报余下任务
     */
    private void processNextPendingApp() {
        if (pendingApps != null) {
            // pollFirst returns null on an empty queue, which ends the chain.
            LuckyAppVM app = pendingApps.pollFirst();
            if (app == null) {
                pendingApps = null;
            } else {
                presenter.doTask(app.getModel().getAppid(), app.getPosition() + 1);
                // Marks the app reported and redraws its tile with the ready marker without
                // waiting for the server reply.
                app.setDown(true);
                appAdapter.notifyItemChanged(app.getPosition());
            }
        }
    }

    private void reloadLuckyInfo() {
        presenter.queryLuckyInfo(userId, appAdapter.apps);
    }

    @Override
    public void showInfoError(boolean showToast) {
        // The error view's retry action reloads only the per-user info.
        showErrorView(showToast, this::reloadLuckyInfo);
    }

    @Override
    public void showDrawInfo(DrawInfoVM infoVM) {
        // addApps appends the apps to those the adapter already holds.
        appAdapter.addApps(infoVM.getApp());
        appAdapter.notifyDataSetChanged();
        // Rewards must be stored before the wheel is built and before any spin can stop.
        rewards = infoVM.getModel().getRewards();
        setupRewardPan();
        exhibitorsText.setText(infoVM.getModel().getLog());
        exhibitorsText.setHorizontallyScrolling(true);
        // Logged-out users get no user info here. Their info is loaded after the login event
        // arrives.
        if (isLoggedIn()) {
            requestLuckyInfo();
        }
    }

    private void retryFetch() {
        presenter.loadDrawInfo();
    }

    @Override
    public void showDrawError(boolean showToast) {
        // The retry action reloads the whole draw info, including the tiles and the wheel.
        showErrorView(showToast, this::retryFetch);
    }

    @Override
    public void showSignInData(LuckyCommonDataEntity signInData) {
        applyCommonData(signInData);
    }

    private void applyCommonData(LuckyCommonDataEntity data) {
        playSignAnimation();
        // An IsCheckin of 0 means not signed in yet, so the button stays enabled.
        signButton.setEnabled(data.getIsCheckin() == 0);
        chanceCount = data.getDrawCount();
        updateChanceText();
    }

    @Override
    public void showSignInError(String msg) {
        ToastUtils.showToastIfAllowed(msg);
    }

    @Override
    public void showDrawResult(DrawResultEntity result) {
        // The server returns the chance count left after this draw.
        chanceCount = result.getDrawCount();
        updateChanceText();
        rewardName = result.getReward();
        rewardText = result.getReward_txt();
        // Disabled while the wheel spins. onLotteryStop re-enables it, so a second draw cannot
        // start mid-spin.
        raffleButton.setEnabled(false);
        // Spins to the position chosen by the server, and that position becomes targetPos in
        // onLotteryStop.
        lotteryLayout.startRotate(result.getPosition(), 50);
    }

    @Override
    public void showDrawFailed(String msg) {
        // An empty failure message shows no toast.
        if (StringUtils.isEmpty(msg)) return;
        ToastUtils.showToastIfAllowed(msg);
    }

    @Override
    public void showMyReward(MyRewardEntity myReward) {
        if (myReward == null) {
            return;
        }
        // Falls back to the title "我的奖品" when the reward name is null.
        new LuckyResultDialog(this, myReward.getType(),
                myReward.getReward() == null ? "我的奖品" : myReward.getReward(),
                myReward.getReward_txt(), myReward.getPic())
                .show();
    }

    @Override
    public void showRewardFailed(String msg) {
        ToastUtils.showToastIfAllowed(msg);
    }

    @Override
    public void showCommonData(LuckyCommonDataEntity data) {
        chanceCount = data.getDrawCount();
        updateChanceText();
        // Each successful task reply updates the chances and sends the next queued report.
        processNextPendingApp();
    }

    @Override
    public void showCommonDataError() {
        // A failed report also moves the queue on, so one error does not stop the rest.
        processNextPendingApp();
    }

    @Override
    public void showRule(String content) {
        new LuckyResultDialog(this, -3, "活动规则", content).show();
    }

    /**
     * Adapter over apps, a list that the activity, the presenter and LuckyDownloadWatcher all
     * read.
     */
    class LuckyAppAdapter extends RecyclerView.Adapter {
        /**
         * Grows only through addApps. Positions in this list are the positions used for task
         * numbers and tile refreshes.
         */
        ArrayList<LuckyAppVM> apps = new ArrayList<>();
        private final int[] backgroundIds = {
                R.drawable.bg_lucky_app_one,
                R.drawable.bg_lucky_app_two,
                R.drawable.bg_lucky_app_three,
                R.drawable.bg_lucky_app_four
        };
        private LayoutInflater inflater = LayoutInflater.from(LuckyActivity.this);

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindAppItem((LuckyAppViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        /**
         * Null or empty input is ignored, and new apps are appended rather than replacing the
         * list.
         */
        public void addApps(List<LuckyAppVM> inApps) {
            if (inApps == null || inApps.isEmpty()) return;
            apps.addAll(inApps);
        }

        class LuckyAppViewHolder extends RecyclerView.ViewHolder {
            private View focusView, readyView;
            private ImageView iconView;
            private TextView infoText;
            private PerProgress progressBar;

            private LuckyAppVM boundApp;

            public LuckyAppViewHolder(View itemView) {
                super(itemView);
                // Focus and clicks of each tile go to the activity, whose onClick default branch
                // handles them.
                itemView.setOnFocusChangeListener(LuckyActivity.this);
                itemView.setOnClickListener(LuckyActivity.this);
                focusView = itemView.findViewById(R.id.lucky_app_focus);
                iconView = itemView.findViewById(R.id.lucky_app_icon);
                infoText = itemView.findViewById(R.id.lucky_app_info);
                readyView = itemView.findViewById(R.id.lucky_app_ready);
                progressBar = itemView.findViewById(R.id.lucky_app_progressBar);
                // The progress bar stays hidden until a download starts or bindAppItem restores
                // saved progress.
                progressBar.setShowText(false);
                progressBar.setVisibility(View.INVISIBLE);
                Resources resources = LuckyActivity.this.getResources();
                progressBar.setData(BitmapFactory.decodeResource(resources, R.drawable.detail_install_pg2), BitmapFactory.decodeResource(resources, R.drawable.detail_install_pg1), 1, 0);
            }

            public void bindApp(LuckyAppVM app) {
                this.boundApp = app;
            }

            private DownloadEntry toDownloadEntry() {
                if (boundApp == null) return null;
                // content_length must be a decimal integer string, otherwise Integer.parseInt
                // throws NumberFormatException.
                return new DownloadEntry(boundApp.getModel().getAppid(), boundApp.getModel().getDownurl(), boundApp.getModel().getApptitle(), boundApp.getModel().getAppico(), boundApp.getModel().getPackname(), Integer.parseInt(boundApp.getModel().getContent_length()), boundApp.getModel().getMd5v(), boundApp.getModel().getReurl(), boundApp.getModel().getReurl2());
            }

            void onDownloadUpdate(DownloadEntry downloadEntry) {
                // The watcher sends every entry to every visible holder, so each holder ignores
                // entries for other packages.
                if (boundApp == null || !boundApp.getModel().getPackname().equals(downloadEntry.packName)) {
                    return;
                }
                switch (downloadEntry.status) {
                    // On error the entry is deleted and a fresh one is queued, so the download
                    // restarts from zero.
                    case error:
                        progressBar.setProgress(0);
                        DownloadManager.getInstance(LuckyActivity.this).deleteDownloadEntry(true, downloadEntry.id);
                        DownloadManager.getInstance(LuckyActivity.this).add(toDownloadEntry());
                        break;
                    case downloading:
                        // Shows live progress against the total from the entry and hides the
                        // label.
                        progressBar.setTotal(downloadEntry.totalLength);
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(downloadEntry.currentLength);
                        infoText.setVisibility(View.INVISIBLE);
                        break;
                    case completed:
                        progressBar.setProgress(downloadEntry.currentLength);
                        // Installation runs 500 ms later through a Handler bound to the looper of
                        // the calling thread.
                        new Handler().postDelayed(() -> installDownloadedApk(downloadEntry), 500);
                        break;
                }
            }

            private void installDownloadedApk(DownloadEntry downloadEntry) {
                File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, LuckyActivity.this);
                // A null file ends the install with nothing retried.
                if (file == null) {
                    return;
                }
                String md5 = null;
                try {
                    md5 = DigestUtils.fileMd5(file);
                } catch (Exception e) {
                    // A hashing failure leaves md5 null and so takes the mismatch path below.
                    md5 = null;
                }
                if (!StringUtils.isEmpty(md5) && md5.equals(downloadEntry.md5v)) {
                    ApkInstaller.install(file, downloadEntry.packName, true);
                } else {
                    if (file.exists()) {
                        file.delete();
                    }
                    progressBar.setProgress(0);
                    DownloadManager.getInstance(LuckyActivity.this).deleteDownloadEntry(true, downloadEntry.id);
                    ToastUtils.logMessage("安装文件有误，尝试重新下载");
                    // The retry entry is rebuilt from the bound app and is null if the holder has
                    // since lost its app.
                    DownloadEntry retryEntry = toDownloadEntry();
                    if (retryEntry != null) {
                        DownloadManager.getInstance(LuckyActivity.this).add(retryEntry);
                    }
                }
            }
        }

        public LuckyAppViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_lucky_app, parent, false);
            ScreenAdapter.scaleViewTree(itemView);
            return new LuckyAppViewHolder(itemView);
        }

        public void bindAppItem(LuckyAppViewHolder appViewHolder, int position) {
            LuckyAppVM luckyAppVM = apps.get(position);
            appViewHolder.bindApp(luckyAppVM);
            ImageUtil.loadDefault(luckyAppVM.getModel().getAppico(), appViewHolder.iconView);
            appViewHolder.infoText.setText(luckyAppVM.isInstalled() ? R.string.downloaded : R.string.download_now);
            appViewHolder.readyView.setVisibility(luckyAppVM.isDown() ? View.VISIBLE : View.INVISIBLE);
            // Backgrounds cycle through four drawables by position: position 5 gives 5 % 4 = 1,
            // the second one.
            appViewHolder.itemView.setBackgroundResource(backgroundIds[position % 4]);
//            恢复下载进度
            if (!luckyAppVM.isInstalled() && luckyAppVM.downProgress > 0 && luckyAppVM.downProgress < luckyAppVM.downTotal) {
                appViewHolder.progressBar.setVisibility(View.VISIBLE);
                appViewHolder.infoText.setVisibility(View.INVISIBLE);
                appViewHolder.progressBar.setProgress(luckyAppVM.downProgress);
                appViewHolder.progressBar.setTotal(luckyAppVM.downTotal);
            } else {
                appViewHolder.infoText.setVisibility(View.VISIBLE);
                appViewHolder.progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }
}
