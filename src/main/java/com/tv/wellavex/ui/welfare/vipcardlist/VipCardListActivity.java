/*
 * Hosts the VIP card list screen and drives its coupon flow through the presenter. onCreate
 * injects and attaches the presenter, reads the is_coupon flag, sets up the grid, then loads
 * cards. Once cards arrive, and only when the screen was not opened for coupons, it requests
 * coupon-dialog content for the stored user id or "0". A non-null coupon triggers an immediate
 * claim for a logged-in user or opens the dialog otherwise. The dialog's get button claims
 * directly, or starts a login and claims after onLoginSucceeded. A claim status of 1 shows the
 * success state, 2 an already-claimed toast, and anything else a failure toast.
 */
package com.tv.wellavex.ui.welfare.vipcardlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.adapter.VipCardListAdapter;
import com.tv.wellavex.ui.welfare.vipcardlist.dialog.CouponDialog;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardTitleView;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

/**
 * @desc VIP 会员
 */
public class VipCardListActivity extends BaseActivity
        implements BaseGridView.ChildFocusListener, CouponDialog.OnGetClickListener,
        VipCardListContract.View, VipCardTitleView.LoginStateListener {

    /**
     * Set by the members injector in onCreate, before attachView; package-private so the injector
     * can assign it.
     */
    VipCardListPresenter presenter;
    private VipCardTitleView titleView;
    private DalsariaRecyclerView recyclerView;
    /**
     * Read from preferences in initData and set to true by onLoginSucceeded. It decides whether
     * the user id or "0" is sent and whether a claim goes straight to the presenter.
     */
    private boolean isLoggedIn;
    /**
     * True only between onResume and onPause; passed to the dialog's showWithFocus.
     */
    private boolean isResumed;
    private VipCardListAdapter adapter;
    private CouponDialog couponDialog;
    /**
     * Set only when the get button forced a login, so onLoginSucceeded claims for that login alone
     * and then clears the flag.
     */
    private boolean loginRequested;
    private boolean isCoupon;                           // 由 is_coupon 参数传入
    private static final String TAG = "VipCardListActivity";


    public static void start(Context context) {
        context.startActivity(new Intent(context, VipCardListActivity.class));
    }

    /**
     * onCreate reads the extra back under the same is_coupon key. start leaves it absent, which
     * reads as false.
     */
    public static void startForCoupon(Context context, boolean isCoupon) {
        Intent intent = new Intent(context, VipCardListActivity.class);
        intent.putExtra("is_coupon", isCoupon);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_welfare);
        setContentView(R.layout.activity_welfare);
        // Injection must come before attachView, because presenter is null until then.
        getActivityComponent().inject(this);
        presenter.attachView(this);

        Intent intent = getIntent();
        // Read before initViews, because initViews reports an event when the flag is set.
        if (intent != null)
            isCoupon = intent.getBooleanExtra("is_coupon", false);

        initViews();
        initData();
    }

    private void initData() {
        // Also the retry action of the error view, so a retry re-reads login state and reloads.
        // The presenter hides this progress when the load finishes, whether it succeeds or fails.
        showProgress("");
        isLoggedIn = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        presenter.loadVipCards();
    }

    private void initViews() {
        titleView = findViewById(R.id.activity_welfare_title_view);
        titleView.setLoginStateListener(this);
        recyclerView = findViewById(R.id.activity_welfare_vgv);
        ScreenAdapter.setScaledMargins(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 3);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setChildFocusListener(this);
        recyclerView.setupLayoutManager(this);
        recyclerView.addItemDecoration(new VipCardItemDecoration(this));
        adapter = new VipCardListAdapter();
        recyclerView.setAdapter(adapter);

        // 领取代金券的
        if (isCoupon) {
            StatisticsReporter.getInstance().reportEvent("click_fulishe");
        }
    }

    /**
     * One dialog is reused for the activity's lifetime. The first entity creates it and registers
     * this activity as its listener; later entities replace its content.
     */
    private void showCouponDialog(CouponDialogEntity couponDialogEntity) {
        if (couponDialog == null) {
            couponDialog = new CouponDialog(this, couponDialogEntity);
            couponDialog.setListener(this);
        } else {
            couponDialog.setEntity(couponDialogEntity);
        }
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }


    @Override
    public void showVipCards(List<VipCardListEntity> cards) {
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setCardList(cards);
        adapter.notifyDataSetChanged();
        recyclerView.requestFocus();
        // 不是从弹框领取优惠券跳转,才会去拉取优惠券内容
        if (!isCoupon) {
            // A logged-out user, or a missing stored id, sends "0".
            String userId = isLoggedIn ? SpUtil.getString(SpUtil.SpKey.USER_ID, "0") : "0";
            presenter.fetchCouponDialog(userId);
        }
    }

    @Override
    public void showLoadError(Throwable throwable) {
        onError(throwable);
        recyclerView.setVisibility(View.GONE);
        showErrorView(true, this::initData, 0);
    }

    @Override
    public void onClaimResult(Integer status) {
        XLog.info(TAG, "领取状态：" + status);

        switch (status) {
            case 1:
                couponDialog.showWithFocus(isResumed);
                couponDialog.showSucceedState();
                StatisticsReporter.getInstance().reportEvent("click_lingqu");
                break;
            case 2:
                showToast("本月已经领取过了!");
                break;
            default:
                showToast("领取失败,返回重试");
                break;
        }
    }

    @Override
    public void showCoupon(CouponDialogEntity entity) {
        if (entity != null) {
            showCouponDialog(entity);
            // A logged-in user claims at once, and the dialog appears only when the claim returns
            // 1. A logged-out user sees the dialog with its fade-in and claims through the get
            // button.
            if (isLoggedIn) {
                presenter.claimVipCard(SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
            } else {
                couponDialog.showWithFocus(isResumed);
                couponDialog.getFadeInAnimation();
            }
        }
    }

    @Override
    public void showError(RxCompatException e) {
        // Claim failures arrive here from ClaimStatusSubscriber.
        if (e.isNetWorkError()) {
            showToast("网络异常,返回重试");
        } else {
            showToast("领取失败,返回重试");
        }
    }

    @Override
    public void onGetClicked() {
        if (isLoggedIn) {
            // The dialog closes before the claim; status 1 in onClaimResult reopens it in its
            // success state.
            couponDialog.dismiss();
            presenter.claimVipCard(SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
        } else {
            showToast("请先登陆");
            // Set before the login starts so that onLoginSucceeded knows to claim.
            loginRequested = true;
            couponDialog.dismiss();
            titleView.onLoginClicked();
        }
    }

    @Override
    public void onLoginSucceeded() {
        isLoggedIn = true;
        // A login started from the title view without the get button only updates isLoggedIn and
        // claims nothing.
        if (loginRequested) {
            loginRequested = false;
            presenter.claimVipCard(SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (recyclerView == null) {
            return false;
        }
        // Pressing up while the first grid item is selected calls titleView.focusRecord and
        // consumes the key; any other key is left unhandled.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && recyclerView.getSelectedPosition() == 0) {
            titleView.focusRecord();
            return true;
        }

        return false;
    }

    @Override
    public boolean shouldShowBgView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        getWindow().setBackgroundDrawable(null);
        super.onDestroy();
    }
}
