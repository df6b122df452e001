/*
 * Runs the mine screen's eight cards, keeping the deep-clean and app-update cards in step with
 * installed packages and a server reply. Each time the screen becomes visible, a background thread
 * joins the installed third-party package names into a comma list and reports it through
 * MinePresenter. MineMoreSubscriber passes the reply to onMineInfoLoaded, which counts outdated
 * installed apps, adopts and stores the two special package names and binds their entries to the
 * cards. LoginEvent messages from the EventBus and add or remove notices from PackageObservable
 * update the cards between replies, and onDestroy drops both registrations. The card fields exist
 * only after onCreateView has run initViews.
 */
package com.tv.wellavex.ui.main.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.app.util.DeviceInfo;
import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.dal.net.http.entity.mine.MineInfoEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.receiver.observer.PackageObservable;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.mine.view.AppUpdateView;
import com.tv.wellavex.ui.main.mine.view.DeepCleanView;
import com.tv.wellavex.ui.main.mine.view.LoginView;
import com.tv.wellavex.ui.main.mine.view.MineSpeedUpView;
import com.tv.wellavex.ui.main.mine.view.MyCollectionView;
import com.tv.wellavex.ui.main.mine.view.PlayRecordView;
import com.tv.wellavex.ui.main.mine.view.SettingView;
import com.tv.wellavex.ui.main.mine.view.WelfareView;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

/**
 * 我的 fragment。
 */

public class MineFragment extends BaseFragment
        implements MineContract.View2, AppUpdateView.RetryListener, DeepCleanView.RetryListener, Observer {

    private static final String TAG = "b";

    /**
     * Filled by MineFragment_MembersInjector; it is null until the inject call in onCreate, so
     * nothing may use it earlier.
     */
    @Inject
    MinePresenter presenter;
    private ViewGroup container;

    private LoginView loginView;
    private MyCollectionView collectView;
    private PlayRecordView playRecordView;
    private SettingView settingView;
    private WelfareView welfareView;
    private DeepCleanView deepCleanView;
    private AppUpdateView appUpdateView;
    private MineSpeedUpView speedUpView;

    /**
     * Kept so that onDestroy can hand the same Flowable back to EventBus.unregister.
     */
    private io.reactivex.Flowable<LoginEvent> loginEventSubscription;
    private MineMoreComb mineMoreComb;
    /**
     * Comma-joined names from the last package scan, written on the scan thread and resent
     * unchanged by onRetry.
     */
    private String thirdAppPackages;
    /**
     * Number of reply entries whose server appcode exceeds the installed versionCode, as set by
     * checkAppUpdates.
     */
    private int updateCount;
    /**
     * Market entry from the last reply, bound to the update card.
     */
    private MineInfoEntity marketInfo;
    /**
     * Starts from the stored preference or its fixed default, and is replaced and persisted when a
     * server reply names a different package.
     */
    private String marketPackageName;
    /**
     * Same rule as marketPackageName, for the package checked by the deep-clean card.
     */
    private String assistantPackageName;
    private MineInfoEntity assistantInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bind and loadMineInfo, which both dereference presenter;
        // loadMineInfo fetches the MineWxComb that MineWxSubscriber stores in GlobalConfig, while
        // card data comes from reportInstalledApps.
        createComponent().inject(this);
        presenter.bind(this);
        presenter.loadMineInfo();
        //订阅登录事件
        loginEventSubscription = EventBus.getInstance().register(LoginEvent.class);
        // Each LoginEvent posted on the bus is routed to onLoginEvent until onDestroy unregisters
        // the Flowable.
        loginEventSubscription.doOnNext((io.reactivex.functions.Consumer<LoginEvent>) event -> onLoginEvent(event)).subscribe();
    }

    /**
     * Types other than logout and login success are ignored. Events that arrive before
     * onCreateView has found the views are dropped.
     */
    private void onLoginEvent(LoginEvent event) throws Exception {
        if (loginView == null) return;
        switch (event.getLoginType()) {
            case LoginEvent.LOGIN_TYPE_LOGOUT:
                loginView.onLogout();
                break;
            case LoginEvent.LOGIN_TYPE_LOGIN:
                loginView.onLoginSuccess();
                break;
        }
    }

    private void startPackageScan() {
        // The package query runs on a new thread, and reportPackages is then called from that
        // thread, not from the main thread.
        new Thread(() -> collectThirdPartyPackages()).start();
    }

    private void collectThirdPartyPackages() {
        StringBuilder builder = new StringBuilder();
        List<PackageInfo> infoList = PackageUtil.getInstalledPackages(PackageUtil.PackageType.THIRD_APP);
        // Joins names with commas and no trailing separator: packages a, b and c give "a,b,c", and
        // an empty list gives an empty string, which is still reported.
        for (int i = 0; i < infoList.size(); i++) {
            PackageInfo info = infoList.get(i);
            builder.append(info.applicationInfo.packageName);
            if (i != infoList.size() - 1) {
                builder.append(",");
            }
        }
        thirdAppPackages = builder.toString();
        reportPackages(thirdAppPackages);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = (ViewGroup) inflater.inflate(R.layout.fragment_mine_layout, container, false);
        // initViews must run before positionCards, which lays out the card fields that initViews
        // looks up.
        initViews();
        positionCards();
        return this.container;
    }

    /**
     * 定位子View位置
     */
    private void positionCards() {
        // In each row the third argument grows by the previous card's first argument plus 22
        // (71+698+22=791, 791+338+22=1151, 1151+338+22=1511), and the second row's fourth argument
        // is 40+380+22=442.
        ScreenAdapter.setLayout(loginView, 698, 380, 71, 40);
        ScreenAdapter.setLayout(collectView, 338, 380, 791, 40);
        ScreenAdapter.setLayout(playRecordView, 338, 380, 1151, 40);
        ScreenAdapter.setLayout(settingView, 338, 380, 1511, 40);
        ScreenAdapter.setLayout(welfareView, 698, 380, 71, 442);
        ScreenAdapter.setLayout(speedUpView, 338, 380, 791, 442);
        ScreenAdapter.setLayout(deepCleanView, 338, 380, 1151, 442);
        ScreenAdapter.setLayout(appUpdateView, 338, 380, 1511, 442);
    }

    private void initViews() {
        // The stored names, or their fixed defaults, are read first because the
        // refreshInstallState calls below check the cards against them before any server reply
        // arrives.
        marketPackageName = SpUtil.getString(
                SpUtil.SpKey.SP_KEY_SPECIAL_MARKET_PACKAGE_NAME,
                "com.dalvino");
        assistantPackageName = SpUtil.getString(
                SpUtil.SpKey.SP_KEY_SPECIAL_ASSISTANT_PACKAGE_NAME,
                "com.dalsaria.zhushou");
        loginView = container.findViewById(R.id.fragment_mine_layout_login_view);
        collectView = container.findViewById(R.id.fragment_mine_layout_collect_view);
        playRecordView = container.findViewById(R.id.fragment_mine_layout_play_record_view);
        settingView = container.findViewById(R.id.fragment_mine_layout_setting_view);
        welfareView = container.findViewById(R.id.fragment_mine_layout_welfare_view);
        deepCleanView = container.findViewById(R.id.fragment_mine_layout_deep_clean_view);
        appUpdateView = container.findViewById(R.id.fragment_mine_layout_app_update_view);
        speedUpView = container.findViewById(R.id.fragment_mine_layout_seep_up_view);
        deepCleanView.refreshInstallState(assistantPackageName);
        appUpdateView.refreshInstallState(marketPackageName);
        // Both cards report their retries to this fragment's onRetry.
        deepCleanView.setRetryListener(this);
        appUpdateView.setRetryListener(this);
    }

    /**
     * Resets the update counter before a new report. checkAppUpdates recounts it from zero on
     * each call.
     */
    private void reportPackages(String packages) {
        updateCount = 0;
        presenter.reportInstalledApps(packages);
    }

    @Override
    public String getFragmentTag() {
        return "mine";
    }

    @Override
    public VerticalGridView getGridView() {
        // No VerticalGridView is exposed for this screen, so callers get null.
        return null;
    }

    @Override
    public void onDestroyView() {
        // Child views are removed before the reference is dropped; from then on, nothing that uses
        // container may run until onCreateView inflates a new tree.
        container.removeAllViews();
        container = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //自封装的注册
        PackageObservable.getInstance().addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null check and reset make a second pass through this block a no-op for the bus.
        if (loginEventSubscription != null) {
            EventBus.getInstance().unregister(LoginEvent.class, loginEventSubscription);
            loginEventSubscription = null;
        }
        //自封装的解除注册
        PackageObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Every visible transition rescans packages and reports them again, which refreshes the
        // card data through onMineInfoLoaded.
        startPackageScan();
        boolean isLogin = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        // The stored IS_LOGIN flag, which defaults to false, wins over the card's own state; the
        // card is refreshed only when the two differ.
        if (isLogin != loginView.isLoggedIn()) {
            loginView.setLogin(isLogin);
            loginView.refresh();
        }
        appUpdateView.hideInstallStatus();
        deepCleanView.hideInstallStatus();
    }

    @Override
    public void onViewHidden() {
        if (loginView != null) {
            // When the screen is hidden, focus goes to the login card if the views exist.
            loginView.requestFocus();
        }
    }

    @Override
    public void onMineInfoLoaded(MineMoreComb mineMoreComb) {
        // A null comb or a null list drops the reply entirely, so the cards keep their previous
        // data.
        if (mineMoreComb != null && mineMoreComb.getList() != null) {
            //绑定数据
            this.mineMoreComb = mineMoreComb;
            checkAppUpdates();
            applyMineInfo(mineMoreComb);
        }
    }

    private void applyMineInfo(MineMoreComb mineMoreComb) {
        if (mineMoreComb == null) {
            return;
        }
        marketInfo = mineMoreComb.getMarket();
        assistantInfo = mineMoreComb.getZhushou();
        // A server name that differs from the current one replaces it and is written to
        // preferences, so the next initViews starts from it; an equal name causes no write.
        if (!marketPackageName.equals(marketInfo.getBaoming())) {
            marketPackageName = marketInfo.getBaoming();
            SpUtil.putString(
                    SpUtil.SpKey.SP_KEY_SPECIAL_MARKET_PACKAGE_NAME,
                    marketInfo.getBaoming());
        }

        if (!assistantPackageName.equals(assistantInfo.getBaoming())) {
            assistantPackageName = assistantInfo.getBaoming();
            SpUtil.putString(
                    SpUtil.SpKey.SP_KEY_SPECIAL_ASSISTANT_PACKAGE_NAME,
                    assistantInfo.getBaoming());
        }

        ToastUtils.logMessage("brand:" + DeviceInfo.getBrand() + ","
                + "model:" + DeviceInfo.getModel() + "market:" + marketPackageName);

        // The cards are checked again against the possibly new names before their info is bound.
        refreshCleanAndUpdateViews();
        appUpdateView.bindInfo(marketInfo);
        deepCleanView.bindInfo(assistantInfo);
    }

    private void checkAppUpdates() {
        // Reads the stored reply; before any reply, or when the list is empty, the count resets to
        // 0 and the badge is hidden.
        if (mineMoreComb != null && !CollectionUtils.isEmpty(this.mineMoreComb.getList())) {
            int count = 0;
            for (MineInfoEntity infoEntity : mineMoreComb.getList()) {
                // Only installed apps count: an entry whose lookup returns null is skipped.
                PackageInfo info = PackageUtil.getPackageInfo(infoEntity.baoming);
                if (info != null) {
                    // appcode is parsed as a decimal string and compared with the installed
                    // versionCode: "120" against 110 counts, "110" against 110 does not, and a
                    // non-numeric appcode throws NumberFormatException out of this method.
                    if (Integer.parseInt(infoEntity.appcode) > info.versionCode) {
                        count++;
                    }
                }
            }
            updateCount = count;
            // Only the badge visibility reflects the count; the number itself is kept in
            // updateCount.
            if (count > 0) {
                appUpdateView.setCountVisible(true);
            } else {
                appUpdateView.setCountVisible(false);
            }
            return;
        }
        updateCount = 0;
        appUpdateView.setCountVisible(false);
    }

    @Override
    public void onError(Exception ex) {
        // The raw exception message is passed as the toast text.
        ToastUtils.showToastIfAllowed(ex.getMessage());
    }

    @Override
    public void onRetry() {
        // Resends the last scan result without rescanning or resetting updateCount, and sends
        // nothing while StringUtils.isEmpty holds for the stored list.
        if (presenter != null && !StringUtils.isEmpty(thirdAppPackages)) {
            presenter.reportInstalledApps(thirdAppPackages);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only PackageModel notices from PackageObservable that carry a non-empty package name are
        // handled; anything else is ignored.
        if (observable instanceof PackageObservable && o instanceof PackageModel) {
            PackageModel packageModel = (PackageModel) o;
            String packageName = packageModel.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                switch (packageModel.getAction()) {
                    case Intent.ACTION_PACKAGE_ADDED:
                        // A missing launch intent or a detached activity throws, and the throw is
                        // caught here. The cards are refreshed and packages rescanned either way.
                        try {
                            if (isSpecialPackage(packageName)) {
                                refreshCleanAndUpdateViews();
                                getActivity().startActivity(
                                        getActivity().getPackageManager()
                                                .getLaunchIntentForPackage(packageName));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        startPackageScan();
                        break;
                    case Intent.ACTION_PACKAGE_REMOVED:
                        // Removing a special package makes the cards check their install state
                        // again, and every removal triggers a rescan and report.
                        if (isSpecialPackage(packageName)) {
                            refreshCleanAndUpdateViews();
                        }
                        startPackageScan();
                        break;
                    default:
                        // Any other action only recounts updates against the last reply, without a
                        // rescan.
                        checkAppUpdates();
                        break;
                }
            }
        }
    }

    /**
     * Matches by prefix against the fixed default names, and exactly against the names stored from
     * the server.
     */
    private boolean isSpecialPackage(String packageName) {
        return packageName.startsWith("com.dalsaria.zhushou")
                || packageName.startsWith("com.dalvino")
                || packageName.equals(assistantPackageName)
                || packageName.equals(marketPackageName);
    }

    private void refreshCleanAndUpdateViews() {
        // Null-checked because package notices call this as well as view setup.
        if (deepCleanView != null) {
            deepCleanView.refreshInstallState(assistantPackageName);
        }
        if (appUpdateView != null) {
            appUpdateView.refreshInstallState(marketPackageName);
        }
    }

}
