/*
 * Delivers the answer to "has this user bought the video" back to the pay screen. The check flag
 * given at construction is passed through unchanged, which lets the screen tell a first lookup
 * from the confirmation after payment. A transport failure goes to onError2, and a server-side
 * error string is only logged.
 */
package com.tv.wellavex.ui.pay;

import android.util.Log;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

import okhttp3.Call;

class VideoInfoCallback extends HttpCallback<PaymentVideoInfo>
{
    final PayPresenter presenter;
    final boolean checkOnly;

    VideoInfoCallback(PayPresenter context, boolean b)
    {
        this.presenter = context;
        this.checkOnly = b;
    }

    @Override
    public void onSuccess(PaymentVideoInfo info)
    {
        PayLogicActivity fakeRef = presenter.activityRef.get();
        if (fakeRef != null && info != null)
        {
            // userId is passed as null. onPaymentInfo reads the buyer from prefs and never uses
            // this argument.
            fakeRef.onPaymentInfo(info, checkOnly, null);
        }
    }

    @Override
    public void onError(String e)
    {
        // Only logged. The screen gets no callback, so it stays in its current state.
        Log.e("PayLogic", "rawJson=" + e);
    }

    @Override
    public void onFailure(Call call, Exception e)
    {
        PayLogicActivity fakeRef = presenter.activityRef.get();
        if (fakeRef != null)
        {
            fakeRef.onError2(e);
        }
    }
}
