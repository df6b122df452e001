/*
 * Shows a pushed message as a dialog-style page built entirely in code. onCreate loads screen
 * metrics, reads the MessageBean from the launching intent, and only then builds the views,
 * because the padding scaling needs the metrics and the texts and button label need the bean. The
 * title shows the app name, the body shows the message text, and one focused button confirms or
 * installs. ConfirmClickListener reads messageBean and noDownloadUrl directly from this activity.
 */
package com.dalsaria.msg.push.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.msg.push.R;
import com.dalsaria.msg.push.provider.dal.db.model.MessageBean;
import com.dalsaria.msg.push.util.LayoutParamsFactory;
import com.dalsaria.msg.push.util.ScreenMetrics;
import com.dalsaria.msg.push.util.TextScaler;

public class DBMessageActivity extends Activity {
    /**
     * Package-private so ConfirmClickListener can read it; it is null if the intent carried no
     * bean.
     */
    MessageBean messageBean;
    /**
     * 是否没有下载链接
     */
    boolean noDownloadUrl = false;

    /**
     * Stays null when no bean arrived, so the body view then gets null text.
     */
    private String messageText;

    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenMetrics.loadMetrics(this);
        loadMessage();
        initViews();
    }

    private void loadMessage() {
        messageBean = (MessageBean) getIntent().getSerializableExtra("bean");
        // True for a missing bean as well as an empty URL, so a bad intent still gives a page
        // whose button only closes it.
        noDownloadUrl = messageBean == null || TextUtils.isEmpty(messageBean.getDownloadUrl());
        if (messageBean != null) {
            messageText = messageBean.getText();
        }
    }

    private void initViews() {

        rootLayout = new RelativeLayout(this);
        // The root is fixed at 1920x1080 raw pixels and carries the shade colour, with the content
        // box laid over it.
        this.setContentView(rootLayout, new FrameLayout.LayoutParams(1920, 1080));

        contentLayout = new RelativeLayout(this);
        contentLayout.setBackgroundResource(R.drawable.bg_db_message);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.message_shade_bg));

        rootLayout.addView(contentLayout, new LayoutParamsFactory().createLayoutParams(539, 292, 842, 496, true));

        TextView txtTitle = new TextView(this);
        contentLayout.addView(txtTitle, new LayoutParamsFactory().createLayoutParams(0, 110, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true));
        // With no bean the title is set to null, so it is left empty instead of throwing.
        txtTitle.setText(messageBean != null ? messageBean.getAppname() : null);
        txtTitle.setSingleLine();
        txtTitle.setTextColor(getResources().getColor(R.color.font_black));
        TextScaler.scaleTextSize(txtTitle, 40);
        // One scaled padding value is shared by the title and the body, so both text blocks keep
        // the same left and right inset.
        int pm = ScreenMetrics.scaleWidth(157);
        txtTitle.setPadding(pm, 0, pm, 20);
        txtTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);

        TextView txtContent = new TextView(this);
        contentLayout.addView(txtContent, new LayoutParamsFactory().createLayoutParams(0, 190, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true));
        txtContent.setText(messageText);
        txtContent.setTextColor(getResources().getColor(R.color.font_gray));
        TextScaler.scaleTextSize(txtContent, 30);

        txtContent.setPadding(pm, 0, pm, 20);
        // The body is capped at two lines, so longer message text is cut off.
        txtContent.setMaxLines(2);
        txtContent.setGravity(Gravity.CENTER_HORIZONTAL);

        Button btnGotoInstall = new Button(this);
        RelativeLayout.LayoutParams lp = new LayoutParamsFactory().createLayoutParams(0, 314, 298, 88, true);
        // The rule centres the button horizontally inside the content box.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayout.addView(btnGotoInstall, lp);
        btnGotoInstall.setBackgroundResource(R.drawable.bg_message_confirm);
        // The label follows noDownloadUrl, in line with ConfirmClickListener: with no URL the
        // button only closes the page.
        if (noDownloadUrl)
            btnGotoInstall.setText("确定");
        else
            btnGotoInstall.setText("安装");
        btnGotoInstall.setTextColor(getResources().getColor(R.color.font_white));
        btnGotoInstall.setTypeface(Typeface.DEFAULT_BOLD);
        TextScaler.scaleTextSize(btnGotoInstall, 36);
        btnGotoInstall.setGravity(Gravity.CENTER);
        // Focus starts on the button so a key press can trigger it without any navigation first.
        btnGotoInstall.requestFocus();
        btnGotoInstall.setOnClickListener(new ConfirmClickListener(this));
    }
}
