/*
 * A remote-control purchase dialog that shows the video's poster, name, price and valid period,
 * and reports a pay click or a back press to its Listener. The views exist only after onCreate,
 * which runs on the first show(). setPicUrl and bindGoods therefore have to follow show(), with
 * the picture URL set first. An optional Timer dismisses the dialog after a delay, and onDismiss
 * cancels it. A dismiss caused by the timer calls neither listener method.
 */
package com.tv.wellavex.ui.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.Timer;
import java.util.TimerTask;

public class PayVideoDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnKeyListener
{
    private ImageView picView;
    private TextView titleView;
    private TextView priceView;
    private TextView validPeriodView;
    private TextView videoNameView;
    private TextView priceTipView;
    private TextView validPeriodTipView;
    private Button payButton;
    private TextView feedbackTipView;
    private Listener listener;
    private String orderId;
    /**
     * Created only when a positive delay is given. Otherwise it stays null, and onDismiss skips
     * it.
     */
    private Timer timer;
    private String picUrl;
    private View lineView;
    private ImageView picShadeView;

    public void setPicUrl(String picUrl)
    {
        this.picUrl = picUrl;
    }

    public PayVideoDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        setOnDismissListener(this);
    }

    /**
     * A delay of zero or below leaves the dialog open until it is closed by a key or by code.
     */
    public PayVideoDialog(Context context, int themeResId, long dismissTime)
    {
        this(context, themeResId);
        if (dismissTime > 0)
        {
            timer = new Timer();
            DismissTask task = new DismissTask();
            timer.schedule(task, dismissTime);
        }
    }

    private class DismissTask extends TimerTask
    {

        @Override
        public void run()
        {
            // TimerTask runs on the Timer's own background thread, not on the thread that created
            // the dialog.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_video);
        ViewGroup contentView = this.findViewById(android.R.id.content);
        View child = contentView.getChildAt(0);
        // The first child of the content frame is given a scaled size of 690 by 762.
        ScreenAdapter.setScaledSize(child, 690, 762);

        initViews();
    }



    private void initViews()
    {
        bindViews();
        layoutViews();
        applyTextColors();
        // Only the pay button gets this key listener, and bindViews gives it focus. Every D-pad
        // press therefore arrives in onKey.
        payButton.setOnKeyListener(this);
    }

    private void applyTextColors()
    {
        validPeriodTipView.setTextColor(Color.parseColor("#99ffffff"));
        validPeriodView.setTextColor(Color.parseColor("#99ffffff"));
        priceTipView.setTextColor(Color.parseColor("#99ffffff"));
        feedbackTipView.setTextColor(Color.parseColor("#99ffffff"));
        priceView.setTextColor(Color.parseColor("#99ffffff"));
        payButton.setTextColor(Color.parseColor("#1f1f1f"));
        titleView.setTextColor(Color.WHITE);
    }

    private void layoutViews()
    {
        ScreenAdapter.setScaledMargins(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 40);
        ScreenAdapter.setScaledMargins(picShadeView, 302, 386, 30, 127);
        ScreenAdapter.setScaledMargins(picView, 266, 350, 48, 135);
        ScreenAdapter.setScaledLayout(videoNameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 340, 158, 48, 0);
        ScreenAdapter.setScaledLayout(validPeriodTipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 340, 80, 0, 0);
        ScreenAdapter.setScaledLayout(validPeriodView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 460, 80, 0, 0);
        ScreenAdapter.setScaledLayout(priceTipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 340, 80, 0, 0);
        ScreenAdapter.setScaledLayout(priceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 460, 80, 0, 0);
        ScreenAdapter.setScaledLayout(lineView, ViewGroup.LayoutParams.MATCH_PARENT, 5, 48, 534, 48, 0);
        ScreenAdapter.setScaledLayout(payButton, 242, 112, 224, 0, 224, 34);
        ScreenAdapter.setScaledLayout(feedbackTipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 570, 0, 0);
        ScreenAdapter.setScaledTextSize(videoNameView, 32.0F);
        ScreenAdapter.setScaledTextSize(validPeriodView, 26.0F);
        ScreenAdapter.setScaledTextSize(validPeriodTipView, 26.0F);
        ScreenAdapter.setScaledTextSize(priceView, 26.0F);
        ScreenAdapter.setScaledTextSize(priceTipView, 26.0F);
        ScreenAdapter.setScaledTextSize(feedbackTipView, 26.0F);
        ScreenAdapter.setScaledTextSize(payButton, 32.0F);
        ScreenAdapter.setScaledTextSize(titleView, 36.0F);
        titleView.setGravity(Gravity.CENTER);
        feedbackTipView.setGravity(Gravity.CENTER);
    }

    private void bindViews()
    {
        feedbackTipView = findViewById(R.id.dialog_pay_tv_feedback_tip);
        titleView = findViewById(R.id.dialog_pay_video_tv_title);
        picView = findViewById(R.id.dialog_pay_video_iv_pic);
        videoNameView = findViewById(R.id.dialog_pay_video_tv_video_name);
        validPeriodTipView = findViewById(R.id.dialog_pay_video_tv_valid_period_tip);
        validPeriodView = findViewById(R.id.dialog_pay_video_tv_valid_period);
        priceTipView = findViewById(R.id.dialog_pay_video_tv_price_tip);
        priceView = findViewById(R.id.dialog_pay_video_tv_price);
        lineView = findViewById(R.id.dialog_pay_video_v_line);
        payButton = findViewById(R.id.dialog_pay_video_btn_pay_immediately);
        picShadeView = findViewById(R.id.dialog_pay_video_iv_pic_shade);
        payButton.requestFocus();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Arrow keys are consumed, which keeps focus on the single button. Enter or center
        // dismisses first, which cancels the timer through onDismiss, and then hands the stored
        // order id to the listener. With no listener set, the key is still consumed and nothing
        // else happens.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (listener != null)
                    {
                        dismiss();
                        listener.onPayClicked(orderId);
                    }
                    return true;
            }
        }
        return false;
    }

    public void bindGoods(AnthologyEntity.GoodsBean goods)
    {
        // Uses picUrl as set at the time of this call, which is why setPicUrl must come first.
        ImageLoader2.getInstance().load(picUrl, picView);

        videoNameView.setText(goods.pName);
        showPrivilegeTip();
        // The price is stored in hundredths. For example, "1990" becomes 19.9, which is shown as
        // "19.9元". A missing price shows "0.0元".
        showPrice(String.valueOf(Float.parseFloat(goods.getpPrice("0")) / 100) + "元");

        showValidPeriod(goods);
    }

    private void showValidPeriod(AnthologyEntity.GoodsBean goods)
    {
        // "0" gets its own fixed text. Any other value, including an empty one, goes to the hour
        // formatter, which writes nothing for empty input.
        if("0".equals(goods.validPeriod))
        {
            validPeriodView.setText("无限制");
        }else{
            showValidPeriodText(goods.validPeriod);
        }

    }

    /**
     * validPeriod is a count of hours, split into days and remaining hours. A non-numeric value
     * makes Integer.parseInt throw NumberFormatException. The digits are enlarged and coloured,
     * while the unit words keep the view's style.
     */
    private void showValidPeriodText(String validPeriod)
    {
        if(TextUtils.isEmpty(validPeriod) || "0".equals(validPeriod)) return;
        int i = Integer.parseInt(validPeriod);
        int day = i/24;
        int hour = i%24;
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#ffaa00"));
        SpannableStringBuilder ssb;

        // For example, "5" gives day 0 and hour 5, and is shown as "5 小时" with "5" highlighted.
        if(day<=0)
        {
            String s = hour+" 小时";
            ssb = new SpannableStringBuilder(s);
            ssb.setSpan(new TextAppearanceSpan(null, 0, SizeConverter.toHeightPxAlias(32)
                    , colorStateList, null), 0, String.valueOf(hour).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else if(hour>0){
            String s = day+" 天"+hour+" 小时";
            ssb = new SpannableStringBuilder(s);
            ssb.setSpan(new TextAppearanceSpan(null, 0, SizeConverter.toHeightPxAlias(32)
                    , colorStateList, null), 0, String.valueOf(day).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            ssb.setSpan(new TextAppearanceSpan(null, 0, SizeConverter.toHeightPxAlias(32)
                    , colorStateList, null), String.valueOf(day).length()+2, String.valueOf(day).length()+2+String.valueOf(hour)
                    .length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            String s = day+" 天";
            ssb = new SpannableStringBuilder(s);
            ssb.setSpan(new TextAppearanceSpan(null, 0, SizeConverter.toHeightPxAlias(32)
                    , colorStateList, null), 0, String.valueOf(day).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        validPeriodView.setText(ssb);

    }

    private void showPrice(String price)
    {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#ffaa00"));

        SpannableStringBuilder ssb = new SpannableStringBuilder(price);

        //文字是否为粗体，颜色，字体大小

        ssb.setSpan(new TextAppearanceSpan(null, 0, SizeConverter.toHeightPxAlias(32)
                , colorStateList, null), 0, price.length()-1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        priceView.setText(ssb);
    }

    private void showPrivilegeTip()
    {
        SpannableStringBuilder spannableString = new SpannableStringBuilder("本片需付费后观看");
        // Colours the characters at indices 3 and 4 of the title.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffae00")), 3, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        titleView.setText(spannableString);
    }


    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Stops the pending auto-dismiss, so the task cannot fire after a key or back press has
        // closed the dialog.
        if (timer != null)
        {
            timer.cancel();
        }
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }


    public interface Listener
    {
        void onPayClicked(String orderId);

        void onPayCancelled();
    }

    /**
     * Back both closes the dialog and tells the listener. PayLogicActivity responds by finishing.
     */
    @Override
    public void onBackPressed()
    {
        dismiss();
        if (listener != null)
        {
            listener.onPayCancelled();
        }
    }


}
