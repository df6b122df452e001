/*
 * Forwards the result of an order-creation request to the pay screen that is still alive. The
 * presenter's weak activity reference is read on each callback, so nothing happens once the screen
 * has been collected. A non-null order id goes to onTip, and a transport failure goes to
 * onFailure.
 */
package com.tv.wellavex.ui.pay;

import com.dalsaria.www.okhttp.callback.HttpCallback;
import com.tv.wellavex.bean.OrderInfo;

import okhttp3.Call;

class OrderCallback extends HttpCallback<OrderInfo>
{

    final PayPresenter presenter;

    OrderCallback(PayPresenter context)
    {
        presenter = context;
    }

    @Override
    public void onSuccess(OrderInfo orderInfo)
    {
        PayLogicActivity fakeRef = presenter.activityRef.get();
        // Both checks are needed: the screen may be gone by the time the response arrives, and a
        // null body carries no order id.
        if (fakeRef != null && orderInfo != null)
        {
            fakeRef.onTip(orderInfo.getOrder_id());
        }
    }

    @Override
    public void onError(String e)
    {

    }

    @Override
    public void onFailure(Call call, Exception e)
    {
        PayLogicActivity fakeRef = presenter.activityRef.get();
        if (fakeRef != null)
        {
            fakeRef.onFailure(e);
        }
    }
}
