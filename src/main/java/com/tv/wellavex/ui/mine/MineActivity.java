/*
 * Screen of the user's own area, shown as a vertical grid whose top section is driven by one
 * shared MineTopComb. onCreate binds the presenter, shows progress and starts every load: the
 * message list, the more-info request keyed by installed third-party packages (built off the main
 * thread), and the app rows. Login and message-read bus events update topComb and push it back to
 * the adapter; onDestroy unregisters both streams. The Back key first returns the grid selection
 * to position 0 before leaving the screen.
 */
package com.tv.wellavex.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.dalsaria.flames.MessageManager;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.support.bus.EventObservable;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.mine.adapter.MineTopAdapter;
import com.tv.wellavex.ui.mine.model.MineTopComb;
import com.tv.wellavex.ui.mine.view.MineAppUpdateView;
import com.tv.wellavex.ui.mine.view.MineDeepCleanView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import java.util.List;

public class MineActivity extends BaseActivity implements BaseGridView.ChildFocusListener, MineContract.View2, MineAppUpdateView.NetworkPoorListener, MineDeepCleanView.NotInstalledCallback {
    private KSVerticalGridView gridView;
    MineTopAdapter adapter;
    private String appList;
    /**
     * Kept so onDestroy can unregister the same Flowable from the bus.
     */
    private io.reactivex.Flowable<LoginEvent> loginSubscription;
    private EventObservable<MessageReadEvent> messageReadSubscription;
    /**
     * A single instance that every update mutates before passing it again to
     * adapter.updateTopComb.
     */
    MineTopComb topComb = new MineTopComb();
    /**
     * Written by MineMessageCallback with unread messages only, and shrunk by onMessageRead.
     */
    List<MessageData> messages;
    MinePresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        getViewerComponent().inject(this);
        presenter.bind(this);
        // Progress stays up until showAppRows or showError hides it.
        showProgress("");
        initView();
        initData();
        registerEvents();
    }


    private void initView() {
        gridView = findContentViewById(R.id.activity_mine_vgv);
        gridView.setChildFocusListener(this);
        adapter = new MineTopAdapter();
        gridView.setAdapter(adapter);
    }

    private void initData() {
        // Starts as all-read; MineMessageCallback overwrites it when the message page arrives.
        topComb.setMsgAllRead(true);
        MessageManager.getInstance().requestMessages(new MineMessageCallback(this));
        boolean isLogin = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        topComb.setLogin(isLogin);
        loadAppList();
        presenter.loadMessageData();
        presenter.loadAppRows();
    }

    private void registerEvents() {
        loginSubscription = EventBus.get().register(LoginEvent.class);
        // Subscribed with no observeOn, so onLoginEvent runs on the thread that posts the event.
        loginSubscription.doOnNext((io.reactivex.functions.Consumer<LoginEvent>) event -> onLoginEvent(event)).subscribe();
        messageReadSubscription = com.dalsaria.flames.provider.support.bus.EventBus.getInstance().register(MessageReadEvent.class);
        // Unlike login events, read events are moved to the main thread before they touch the list
        // and the adapter.
        messageReadSubscription.observeOn(SchedulerCompat.mainThread()).doOnNext((io.reactivex.functions.Consumer<MessageReadEvent>) event -> onMessageRead(event)).subscribe();
    }

    private void onLoginEvent(LoginEvent event) throws Exception {
        switch (event.getLoginType()) {
            case LoginEvent.LOGIN_TYPE_LOGOUT:
                logout();
                topComb.setLogin(false);
                // USER_ID is read after logout() has removed it.
                presenter.loadAppInfo(SpUtil.getString(SpUtil.SpKey.USER_ID, ""));
                XLog.debug("cq", "退出登录成功！");
                break;
            case LoginEvent.LOGIN_TYPE_LOGIN:
                topComb.setLogin(true);
                break;
        }
        // Runs for every login type, including ones not matched above.
        adapter.updateTopComb(topComb);
    }

    private void onMessageRead(MessageReadEvent event) throws Exception {
        if (!CollectionUtils.isEmpty(messages)) {
            for (MessageData messageData : messages) {
                // Only the first message whose openid matches is removed; the break also stops the
                // for-each before it reaches the changed list, which would throw
                // ConcurrentModificationException.
                if (event.getMessageId().equals(messageData.getOpenid())) {
                    messages.remove(messageData);
                    break;
                }
            }
        }
        // Flips to all-read once, only when the last unread message is gone and the flag is not
        // already set.
        if (CollectionUtils.isEmpty(messages) && !topComb.isMsgAllRead()) {
            topComb.setMsgAllRead(true);
            adapter.updateTopComb(topComb);
        }
    }

    private void logout() {
        ToastUtils.showToastIfAllowed("您已退出帐号");
        SpUtil.remove(SpUtil.SpKey.IS_LOGIN);
        SpUtil.remove(SpUtil.SpKey.USER_NAME);
        SpUtil.remove(SpUtil.SpKey.USER_HEADER);
        SpUtil.remove(SpUtil.SpKey.USER_ID);
    }

    @Override
    public void showMoreComb(MineMoreComb mineMoreComb) {
        // A null comb or a null list inside it is ignored, keeping the previous state.
        if (mineMoreComb != null && mineMoreComb.getList() != null) {
            topComb.setMineMoreComb(mineMoreComb);
            adapter.updateTopComb(topComb);
        }
    }

    @Override
    public void showAppRows(List<HomeAppRowVM> rows) {
        hideProgress();
        if (adapter != null) {
            adapter.updateAppRows(rows);
        }
        // Focus goes to the grid once the rows are in.
        gridView.requestFocus();
    }

    @Override
    public void showError(@NonNull RxCompatException e) {
        hideProgress();
    }

    @Override
    public void showException(Exception e) {
    }

    private void loadAppList() {
        // Package scanning runs on a new thread, and the request in syncAppList starts from that
        // thread too.
        new Thread(this::collectAppPackages).start();
    }

    private void collectAppPackages() {
        StringBuilder sb = new StringBuilder();
        List<PackageInfo> packageInfoList = PackageUtil.getInstalledPackages(PackageUtil.PackageType.THIRD_APP);
        // Joins package names with commas and no trailing comma: a, b, c gives "a,b,c", and no
        // third-party apps gives "".
        for (int i = 0; i < packageInfoList.size(); i++) {
            sb.append(packageInfoList.get(i).applicationInfo.packageName);
            if (i != packageInfoList.size() - 1) {
                sb.append(",");
            }
        }
        // Stored so onNetworkPoor can resend the same list.
        appList = sb.toString();
        syncAppList(appList);
    }

    private void syncAppList(String appList) {
        presenter.loadMoreComb(appList);
    }

    @Override
    protected void onDestroy() {
        if (loginSubscription != null) {
            EventBus.get().unregister(LoginEvent.class, loginSubscription);
            loginSubscription = null;
        }
        if (messageReadSubscription != null) {
            com.dalsaria.flames.provider.support.bus.EventBus.getInstance().unregister(MessageReadEvent.class, messageReadSubscription);
            messageReadSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkPoor() {
        // No retry before the background scan has finished, or when the scan found no packages.
        if (presenter != null && !StringUtils.isEmpty(appList)) {
            presenter.loadMoreComb(appList);
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // When the flag is set, no key is intercepted.
        if (AppResUtils.getFlag()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back first moves the selection to 0, posts a top-recommend event and consumes
                // the key; only at position 0 does it leave the screen.
                if (gridView.getSelectedPosition() != 0) {
                    gridView.setSelectedPosition(0);
                    EventBus.get().post(new TopRecommendKeyUpEvent());
                    return true;
                }else {
                    onBackPressed();
                }

            }
        }
        // Also reached after onBackPressed, so that Back press is not reported as consumed.
        return false;
    }
}
