/*
 * Runs the purchase flow for one paid video whose goods bean comes in the start intent. onCreate
 * resolves a user id, first from the intent, then from prefs, then through a login screen, and
 * asks PayPresenter whether the item is already bought. The answer comes back through
 * onPaymentInfo, which either plays the paid link or creates an order, whose id OrderCallback
 * returns to onTip. onTip shows PayVideoDialog, and its pay click starts PayLauncher. A payment
 * result under request code 0 triggers a second lookup in check mode. Logins finish either through
 * RxBus LoginEvents or through the request-code-1 activity result.
 */
package com.tv.wellavex.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.RxBus;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.login.QrCodeLoginDialog;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.pay.dialog.PayVideoDialog;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.PlayVideoListeners;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.PayLauncher;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.wxapi.WXEntryActivity;

import io.reactivex.Flowable;

public class PayLogicActivity extends BaseActivity implements PayVideoDialog.Listener, PlayVideoListeners.VideoCallback
{

    private AnthologyEntity.GoodsBean goods;
    private String userId;
    private PayPresenter presenter;
    private PayVideoDialog payDialog;
    private String picUrl;
    private QrCodeLoginDialog loginDialog;
    private Flowable<LoginEvent> loginSubscription;
    /**
     * Static because start() is static and has no instance to hold the listener. It stays set from
     * start() until onDestroy clears it, so a second start() replaces the previous screen's
     * listener.
     */
    private static PaidListener paidListener;

    public interface PaidListener
    {
        boolean onPaied(PaymentVideoInfo.LinkBean linkBean);
    }

    /**
     * The goods bean travels as a Serializable extra and is read back by that same key in
     * onCreate. The listener is stored separately because it cannot go into the intent.
     */
    public static void start(Context context, AnthologyEntity.GoodsBean goodsBean, String userId, String picUrl, PaidListener listener)
    {
        Intent intent = new Intent(context, PayLogicActivity.class);
        intent.putExtra("EXTRA_GOODS", goodsBean);
        intent.putExtra("EXTRA_USERID", userId);
        intent.putExtra("EXTRA_PICURL", picUrl);
        context.startActivity(intent);
        addReleasable(listener);
    }

    private static void addReleasable(PaidListener listener)
    {
        paidListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_logic);

        presenter = new PayPresenter(this);

        if (getIntent() != null)
        {
            goods = (AnthologyEntity.GoodsBean) getIntent().getSerializableExtra("EXTRA_GOODS");
            userId = getIntent().getStringExtra("EXTRA_USERID");
            picUrl = getIntent().getStringExtra("EXTRA_PICURL");

            // A goods bean with an empty pId cannot be looked up or ordered, so the screen closes
            // before any request is made.
            if (TextUtils.isEmpty(goods.getpId()))
            {
                ToastUtils.showToastIfAllowed("信息有误");
                finish();
                return;
            }

            // An empty id from the caller falls back to the stored login. Only when both are empty
            // is a login started, and the lookup then waits for the login result.
            if (TextUtils.isEmpty(userId))
            {
                userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
            }

            if (TextUtils.isEmpty(userId))
            {
                requireLogin();
            } else
            {
                presenter.requestVideoInfo(goods.getpId(), userId, false);
            }

        } else
        {
            ToastUtils.showToastIfAllowed("信息有误");
            finish();
        }


        // Registered even on the error paths that call finish(). onDestroy unregisters this same
        // Flowable, so the field must keep the instance that was registered.
        loginSubscription = RxBus.getInstance().register(LoginEvent.class);
        loginSubscription.doOnNext(this::onLoginEvent).subscribe();

    }


    /**
     * Login results arrive on the bus. LOGIN_TYPE_BACK closes the screen. LOGIN_TYPE_LOGIN closes
     * the QR dialog, rereads the user id from prefs and repeats the purchase lookup.
     */
    private void onLoginEvent(LoginEvent event) throws Exception
    {
        switch (event.getLoginType())
        {
            case LoginEvent.LOGIN_TYPE_BACK:
                finish();
                break;
            case LoginEvent.LOGIN_TYPE_LOGIN:
                if (loginDialog != null)
                {
                    loginDialog.dismiss();
                }
                userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
                presenter.requestVideoInfo(goods.getpId(), userId, false);

        }
    }

    @Override
    public void onPrevueInfo(VipPrevueInfo info)
    {

    }

    /**
     * error_code "0" means bought, "1" means not bought, "2" means the video is unavailable. The
     * check flag is true only for the lookup that follows a payment return, so a still-unpaid
     * answer in that case shows an error instead of opening a second order.
     */
    @Override
    public void onPaymentInfo(PaymentVideoInfo info, boolean check, String userId)
    {
        if ("0".equals(info.error_code))
        {
            //已购买
            boolean b = paidListener != null && paidListener.onPaied(info.getLink());
            if(!b){
                playPaidVideo(info);
            }
            finish();
        } else if ("1".equals(info.error_code))
        {
            //没有购买
            if (check)
            {
                ToastUtils.showToastIfAllowed("支付状态异常,请重新尝试，或联系QQ群");
            } else
            {
                // The buyer id and name are reread from prefs rather than taken from the userId
                // field.
                String userId1 = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
                String userName = SpUtil.getString(SpUtil.SpKey.USER_NAME, null);
                presenter.requestOrder(goods.pId, goods.pName, goods.pDesc, goods.pPrice, userId1, userName,goods.validPeriod);
            }
        } else if ("2".equals(info.error_code))
        {
            //视频狗带了
            ToastUtils.showToastIfAllowed("视频狗带了，请重新尝试！");
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the static listener so it does not outlive this screen.
        paidListener = null;
        if (loginSubscription != null)
        {
            RxBus.getInstance().unregister(LoginEvent.class, loginSubscription);
            loginSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError2(Throwable throwable)
    {
        onError(throwable);
    }

    @Override
    public void onTip(String orderId)
    {
        // The dialog closes itself after 1,800,000 ms, which is 30 minutes. show() comes before
        // bindGoods because the dialog's views exist only after its onCreate, which the first
        // show() runs. setPicUrl must come before bindGoods, which loads that URL.
        payDialog = new PayVideoDialog(this, R.style.CustomDialog, 1800000L);
        payDialog.setListener(this);
        payDialog.setOrderId(orderId);
        payDialog.show();
        payDialog.setPicUrl(picUrl);
        payDialog.bindGoods(goods);
    }

    @Override
    public void onFailure(Throwable throwable)
    {
        onError(throwable);
    }


    @Override
    public void onPayClicked(String orderId)
    {
        //请求支付
        final String price = String.valueOf(Float.parseFloat(goods.getpPrice("0")) / 100);

        PayLauncher.startPay(this, goods.pId, goods.pName, price, goods.pDesc, orderId);
    }

    @Override
    public void onPayCancelled()
    {
        finish();
    }


    private void requireLogin()
    {
        ToastUtils.showToastIfAllowed("请先登录");
        // The flag picks the login path. One path starts WXEntryActivity for request code 1,
        // handled in onActivityResult. The other path is a QR dialog, whose success arrives as a
        // LOGIN_TYPE_LOGIN event that dismisses it.
        if (AppResUtils.getFlag())
        {
            Intent intent = new Intent(this, WXEntryActivity.class);
            startActivityForResult(intent, 1);
        } else
        {
            loginDialog = new QrCodeLoginDialog(this, R.style.FullDialog, true);
            loginDialog.show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is treated as the payment screen's return. A "back" value of 1 together
        // with a known user repeats the lookup with check=true, so that the server, not the
        // payment screen, confirms the purchase. Any other value closes the screen.
        if (requestCode == 0 && resultCode == RESULT_OK)
        {
            // 支付页面返回处理
            Bundle bundle = data.getExtras();
            int pay_back = bundle.getInt("back");
            String out_trade_no = bundle.getString("Out_trade_no");
            if (1 == pay_back && !TextUtils.isEmpty(userId))
            {
                presenter.requestVideoInfo(goods.getpId(), userId, true);
            } else
            {
                ToastUtils.showToastIfAllowed("未支付");
                finish();
            }
        } else if (requestCode == 1)
        {
            // Whatever the result code, the login outcome is judged only by whether prefs now hold
            // a user id.
            userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);
            if (TextUtils.isEmpty(userId))
            {
                ToastUtils.showToastIfAllowed("未登录");
                finish();
            } else
            {
                presenter.requestVideoInfo(goods.getpId(), userId, false);
            }
        }

    }

    /**
     * Copies the paid link into a one-episode AnthologyEntity for VideoActivity.
     */
    private void playPaidVideo(PaymentVideoInfo info)
    {
        AnthologyEntity playInfo = new AnthologyEntity();
        playInfo.aid = info.link.aid;
        playInfo.anthologyId = info.link.epid;
        playInfo.anthologyName = info.link.epname;
        playInfo.playUrlFhd = info.link.eplink_hq;
        playInfo.playUrlHd = info.link.eplink_sd;
        playInfo.playUrlSt = info.link.eplink_st;
        playInfo.id = info.link.id;

        // The default clarity is the first non-empty URL in this order: HD (eplink_sd), FHD
        // (eplink_hq), ST. When all three are empty, clarity keeps whatever value the new entity
        // starts with.
        if (!TextUtils.isEmpty(playInfo.playUrlHd))
        {
            playInfo.clarity = AnthologyEntity.Clarity.HD;
        } else if (!TextUtils.isEmpty(playInfo.playUrlFhd))
        {
            playInfo.clarity = AnthologyEntity.Clarity.FHD;
        } else if (!TextUtils.isEmpty(playInfo.playUrlSt))
        {
            playInfo.clarity = AnthologyEntity.Clarity.ST;
        }

        VideoActivity.startSingle(this, playInfo);
        finish();
    }
}
