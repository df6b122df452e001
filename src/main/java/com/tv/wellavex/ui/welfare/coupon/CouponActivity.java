/*
 * Shows the stored user's coupons in a two-column grid, or an image when there are none. onCreate
 * injects the presenter, binds it, builds the grid and then asks the presenter for coupons using
 * the user id from preferences. Results come back through showCoupons or showError, which switch
 * between the grid, the empty image and a network error view with a retry action. Pressing Enter
 * or the centre key while any coupon is listed opens the VIP card list in coupon mode.
 */
package com.tv.wellavex.ui.welfare.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.welfare.coupon.adapter.CouponAdapter;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class CouponActivity extends BaseActivity implements BaseGridView.ChildFocusListener, CouponContract.View {

    private static final String TAG = "CouponActivity";

    /**
     * Filled by injection in onCreate and null before that, so presenter.bind must come after
     * inject.
     */
    CouponPresenter presenter;

    private KSImageView noCouponView;
    private KSVerticalGridView recyclerView;
    private CouponAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CouponActivity.class));
    }

    /**
     * Order matters: initViews must run before loadData, because the result callbacks use
     * recyclerView and adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_welfare);
        setContentView(R.layout.activity_coupon);
        getViewerComponent().inject(this);
        presenter.bind(this);
        initViews();
        loadData();
    }

    /**
     * Reads the user id on each call, defaulting to "0" when none is stored, so a retry from the
     * error view uses the current value. The presenter's retry callback hides the progress shown
     * here.
     */
    private void loadData() {
        showProgress("");
        presenter.loadCoupons(SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
    }

    private void initViews() {
        ScreenAdapter.scaleTextSize((TextView) findViewById(R.id.activity_coupon_welfare_tv));
        View line = findViewById(R.id.activity_coupon_line);
        noCouponView = findViewById(R.id.activity_coupon_no_coupon_iv);
        recyclerView = findViewById(R.id.activity_coupon_recycler_view);
        recyclerView.setChildFocusListener(this);
        // Both branches give two columns, which CouponDecoration relies on when it finds the last
        // row.
        if (AppResUtils.getFlag()) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            recyclerView.setNumColumns(2);
            recyclerView.setColumnWidth(ScreenAdapter.toPxWidth(910));
        }
        recyclerView.addItemDecoration(new CouponDecoration(this));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
        ScreenAdapter.setScaledLayout(line, ViewGroup.LayoutParams.MATCH_PARENT, 1, 80, 30, 80, 0);
    }

    @Override
    public void showCoupons(List<CouponEntity> coupons) {
        // A non-empty list replaces the adapter's list by reference and redraws every item. Null
        // and empty lists only show the empty image.
        if (!CollectionUtils.isEmpty(coupons)) {
            noCouponView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            CouponAdapter adapter = this.adapter;
            adapter.setCoupons(coupons);
            adapter.notifyDataSetChanged();
        } else {
            noCouponView.setVisibility(View.VISIBLE);
            XLog.info(TAG,"没有订单");
        }

    }

    @Override
    public void showError(RxCompatException e) {
        // Network errors hide the grid and show an error view whose action calls loadData again.
        // Any other error shows the empty image.
        if (e.isNetWorkError()) {
            recyclerView.setVisibility(View.GONE);
            showErrorView(true, () -> loadData(), 0);
        }else{
            noCouponView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldShowBgView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Clears the window background set in onCreate before the base class tears down.
        getWindow().setBackgroundDrawable(null);
        super.onDestroy();
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Only when at least one coupon is listed does an Enter or centre key press open the VIP
        // card list and get consumed. Key-up events and other keys return false.
        if (adapter != null && adapter.getItemCount() > 0) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                VipCardListActivity.startForCoupon(this, true);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


}
