/*
 * Lists the purchase records of the user whose id is stored in preferences, in a three-column
 * grid, and drives the payment flow for each record. A click either opens the code dialog at once
 * or asks the presenter for pay info. When that answer is not a success, the QR dialog opens, and
 * its show event starts payment polling while its dismiss event stops it. Presenter callbacks then
 * update the list, the QR mask text or the code dialog. currentRecord links the clicked row to
 * every later callback, so one record's flow is tracked at a time.
 */
package com.tv.wellavex.ui.welfare.buyrecord;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.welfare.buyrecord.adapter.BuyRecordAdapter;
import com.tv.wellavex.ui.welfare.buyrecord.dialog.BuyRecordDialog;
import com.tv.wellavex.ui.welfare.buyrecord.dialog.CdkDialog;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class BuyRecordActivity extends BaseActivity implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, BaseGridView.ChildFocusListener, BuyRecordAdapter.OnEntityClickListener, BuyRecordDialog.OrderDialogListener, BuyRecordContract.BuyRecordView {
    private static final String TAG = BuyRecordActivity.class.getSimpleName();
    private DalsariaRecyclerView recyclerView;
    private BuyRecordAdapter adapter;
    BuyRecordPresenterImpl presenter;
    /**
     * The record last clicked; cancel and redeem results change this entry, not the entity a
     * dialog hands back.
     */
    private BuyRecordEntity currentRecord;
    private KSImageView noRecordImage;
    /**
     * Created on the first unpaid record and reused afterwards, with this activity as its
     * listener, show listener and dismiss listener.
     */
    private BuyRecordDialog qrDialog;
    private CdkDialog codeDialog;

    @Override
    public boolean shouldShowBgView() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.drawable.bg_welfare);
        setContentView(R.layout.activity_buy_record);
        //注入
        getActivityComponent().inject(this);
        // presenter is set only by the injection above, so attachView must follow it; initViews
        // must run before loadRecords because showRecords writes to the adapter and views it
        // creates.
        presenter.attachView(this);
        initViews();
        loadRecords();
    }

    private void loadRecords() {
        // The presenter hides this progress view in its finally step, on success and failure
        // alike; "0" is used when no user id is stored.
        showProgress("");
        presenter.loadRecords(SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
    }

    // 初始化界面
    private void initViews() {
        TextView textView = findViewById(R.id.activity_buy_record_record_tv);
        ScreenAdapter.scaleTextView(textView);

        View lineView = findViewById(R.id.activity_buy_record_line);
        noRecordImage = findViewById(R.id.activity_buy_record_no_record_iv);
        ScreenAdapter.setScaledLayout(lineView, ViewGroup.LayoutParams.MATCH_PARENT, 1, 80, 30, 80, 0);
        recyclerView = findViewById(R.id.activity_buy_record_recycler_view);
        ScreenAdapter.setScaledMargins(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
        recyclerView.addItemDecoration(new BuyRecordItemDecoration(this));
        recyclerView.setPadding(ScreenAdapter.toPxWidth(76), ScreenAdapter.toPxHeight(17), ScreenAdapter.toPxWidth(50), 0);
        // Under the flag a GridLayoutManager gives the three columns; otherwise the view's own
        // column API is used, and only then does onInterceptKeyEvent step in.
        if (AppResUtils.getFlag()) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            recyclerView.setNumColumns(3);
            recyclerView.setHorizontalSpacing(ScreenAdapter.toPxWidth(600));
        }
        recyclerView.setOnChildFocusListener(this);
        adapter = new BuyRecordAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rows are three wide, so position / 3 is the row. Example with 7 items (last = 6): from 5
     * (row 1) the slot below, 8, is past the end, so focus goes to min(8, 6) = 6; from 6 (row 2,
     * the last row) the key is consumed and the item only scales up; from 1, with item 4 laid out,
     * false lets normal focus search run.
     */
    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (AppResUtils.getFlag()) {
            return false;
        }
        if (recyclerView == null) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                final int selectedPosition = recyclerView.getSelectedPosition();
                final int lastPosition = recyclerView.getAdapter().getItemCount() - 1;
                if (selectedPosition / 3 == lastPosition / 3) {
                    View itemView = recyclerView.getLayoutManager().findViewByPosition(selectedPosition);
                    FocusAnimator.scaleUp(itemView);
                    return true;
                } else if (selectedPosition + 3 > lastPosition
                        || recyclerView.getLayoutManager().findViewByPosition(selectedPosition + 3) == null) {
                    // Covers the slot below being past the end or having no laid-out view, where
                    // no view exists to move focus to.
                    recyclerView.requestPositionFocus(Math.min(selectedPosition + 3, lastPosition));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        this.getWindow().setBackgroundDrawable(null);
        super.onDestroy();
    }

    @Override
    public void onEntityClick(BuyRecordEntity entity) {
        // Stored first because showQrDialog, onCancelResult and onRedeemSuccess all act on
        // currentRecord.
        currentRecord = entity;
        // 根据状态是否有二维码去显示二维码还是优惠券
        if (entity.getStatus()) {
            showCodeDialog(entity);
        } else {
            // The user id falls back to an empty string here, unlike the "0" used for loading and
            // cancelling; the answer arrives in showQrDialog.
            presenter.queryPayInfo(SpUtil.getString(SpUtil.SpKey.USER_ID, ""),
                    entity.getCardid(), entity.getOrderno());
        }
    }

    // 显示优惠券二维码
    private void showCodeDialog(BuyRecordEntity entity) {
        if (codeDialog == null) {
            codeDialog = new CdkDialog(this, entity);
        } else {
            codeDialog.setEntity(entity);
        }
        codeDialog.show();
    }

    @Override
    public void onCancelClick(BuyRecordEntity entity) {
        // Dismissing also fires onDismiss, which stops polling around the time the cancel request
        // is sent.
        qrDialog.dismiss();
        presenter.cancelOrder(SpUtil.getString(SpUtil.SpKey.USER_ID, "0"),
                entity.getOrderno());
    }

    @Override
    public void onRefresh() {
        // startPollingPayStatus disposes any running poll first, so repeated refreshes do not
        // stack polls.
        queryOrderStatus();
    }

    // 查询订单状态
    private void queryOrderStatus() {
        // Uses the dialog's entity rather than currentRecord; with no entity nothing is polled.
        BuyRecordEntity entity = qrDialog.getEntity();
        if (entity == null) {
            return;
        }
        presenter.startPollingPayStatus(SpUtil.getString(SpUtil.SpKey.USER_ID, ""),
                entity.getCardid(), entity.getOrderno());
    }

    @Override
    public void showQrDialog(RedeemCodeInfo info) {
        // The dialog opens only when the answer is missing or not "success"; opening it fires
        // onShow, which starts polling.
        if (info == null || !"success".equals(info.getMsg())) {
            if (qrDialog == null) {
                qrDialog = new BuyRecordDialog(this, currentRecord);
                qrDialog.setListener(this);
                qrDialog.setOnShowListener(this);
                qrDialog.setOnDismissListener(this);
            } else {
                qrDialog.setEntity(currentRecord);
            }
            qrDialog.show();
        }
    }

    @Override
    public void showRecords(List<BuyRecordEntity> orderRecordList) {
        // A non-empty list hides the empty image, shows the grid and replaces the adapter data; an
        // empty one only shows the empty image and leaves the grid as it was.
        if (!CollectionUtils.isEmpty(orderRecordList)) {
            noRecordImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setEntities(orderRecordList);
            adapter.notifyDataSetChanged();
        } else {
            noRecordImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelResult(String msg) {
        XLog.info(TAG, "取消状态--->" + msg);
        // Matches the message text exactly. A successful cancel or a missing order removes
        // currentRecord, showing the empty image once no rows remain; a paid order asks the user
        // to re-enter the page; anything else, including the "取消失败" sent on request errors, asks
        // for a retry.
        switch (msg) {
            case "取消成功":
            case "未查询到订单":
                List<BuyRecordEntity> entities = adapter.getEntities();

                if (!CollectionUtils.isEmpty(entities)) {
                    // The index is read before removal so notifyItemRemoved gets the row's old
                    // position.
                    int index = entities.indexOf(currentRecord);
                    adapter.notifyItemRemoved(index);
                    entities.remove(currentRecord);
                    if (adapter.getItemCount() == 0) {
                        noRecordImage.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "订单已支付，无法取消":
                showToast("订单已支付,无法取消,请退出页面重进");
                break;
            case "取消失败":
            default:
                showToast("取消失败,请重试");
                break;
        }
    }

    @Override
    public void onLoadError(RxCompatException e) {
        // Network errors hide the grid and show an error view whose retry runs loadRecords again;
        // other errors show the empty image.
        if (e.isNetWorkError()) {
            recyclerView.setVisibility(View.GONE);
            showErrorView(true, this::loadRecords, 0);
        } else {
            noRecordImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRedeemSuccess(RedeemCodeInfo info) {
        if ("success".equals(info.getMsg())) {
            if (qrDialog != null) {
                qrDialog.dismiss();
            }
            // The index is taken before currentRecord's fields are overwritten; the same list is
            // set back and only that row is refreshed.
            List<BuyRecordEntity> entities = adapter.getEntities();
            int index = entities.indexOf(currentRecord);

            currentRecord.setCardid(info.getCardid());
            currentRecord.setCardname(info.getCatename());
            currentRecord.setCode(info.getCode());
            currentRecord.setExch5url(info.getExch5url());
            currentRecord.setOrderno(info.getOrderno());
            currentRecord.setPaytotal(info.getPaytotal());
            // The record gets status "2" and the current time in milliseconds as its creation
            // time, then is shown in the code dialog.
            currentRecord.setStatus("2");
            currentRecord.setCreatetime("" + System.currentTimeMillis());
            adapter.setEntities(entities);
            adapter.notifyItemChanged(index);
            showCodeDialog(currentRecord);
        }
    }

    @Override
    public void showQrExpired() {
        // Sent when polling ran all its ticks without a success.
        qrDialog.setQrMask("支付二维码已过期\n按菜单键(≡)刷新");
    }

    @Override
    public void showQueryFailed() {
        qrDialog.setQrMask("查询支付信息失败\n按菜单键(≡)刷新");
    }

    @Override
    public void showQrExpiredRetry() {
        qrDialog.setQrMask("支付二维码已过期\n按菜单键(≡)刷新重试");
    }

    @Override
    public void onPayStatusError(String msg) {
        // For each of the three matched messages the presenter has already stopped polling; any
        // other message leaves the mask unchanged.
        switch (msg) {
            case "订单不存在":
            case "已取消":
                qrDialog.setQrMask("订单支付超时,已取消\n");
                break;
            case "请求参数错误":
                qrDialog.setQrMask("请求参数错误\n请稍候重试");
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Each time the QR dialog appears, polling starts for its entity.
        queryOrderStatus();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Any close of the dialog, by the user, a redeem success or a cancel, stops polling.
        presenter.cancelPolling();
    }
}
