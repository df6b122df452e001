/*
 * Starts the two pay requests and links each one to the pay screen through a callback that holds
 * this presenter. The callbacks read activityRef, so every response is dropped once the activity
 * is gone.
 */
package com.tv.wellavex.ui.pay;

import com.tv.wellavex.api.ApiRequests;

import java.lang.ref.WeakReference;

public class PayPresenter
{

    /**
     * A weak reference, so that pending HTTP callbacks do not keep a finished activity in memory.
     */
    WeakReference<PayLogicActivity> activityRef;

    public PayPresenter(PayLogicActivity context)
    {
        activityRef = new WeakReference<>(context);
    }


    /**
     * The check flag is carried unchanged to onPaymentInfo through the callback.
     */
    public void requestVideoInfo(String vid,String userId,boolean check)
    {
        ApiRequests.getPaymentVideoGoodsInfo(vid, userId, "requestPaymentVideoInfo", new VideoInfoCallback(this, check));
    }

    public void requestOrder(String pid, String pname, String pdesc, String price, String buyer_id, String buyer_name,String validPeriod)
    {
        ApiRequests.createOrder(pid, pname, pdesc, price, buyer_id, buyer_name, validPeriod,"requestOrder",new OrderCallback(this));
    }


}
