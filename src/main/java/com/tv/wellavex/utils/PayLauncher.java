/*
 * Opens the payment SDK's activity with the product id, name, price, description, order id and the
 * channel from ChannelUtils as extras. It uses startActivityForResult with request code 0, so the
 * outcome returns to the calling Activity's onActivityResult.
 */
package com.tv.wellavex.utils;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * 功能：启动支付界面
 */
public class PayLauncher {

    public static void startPay (Activity context, String PId, String PName, String PPrice, String Pdesc, String orderId){

        Intent intent = new Intent();

        intent.setClass(context, DalsaRiaPayActivity.class);

        intent.putExtra("PID", PId); //产品ID
        intent.putExtra("Pname", PName); //产品名称
        intent.putExtra("Pprice", PPrice); //产品价格
        intent.putExtra("Pdesc", Pdesc); //描述
        intent.putExtra("Pchannel", ChannelUtils.getChannel()); //渠道号
        intent.putExtra("order", orderId); //订单号

        context.startActivityForResult(intent, 0);
    }
}
