/*
 * Builds, in code rather than from an XML layout, a TV prompt asking whether to turn on automatic
 * player installation, with a confirm and a decline button. Fixed design sizes go through
 * ScaleFacade and SizeConverter so they scale to the screen. Focus changes swap each button
 * between focused and plain backgrounds, and clicks or the Back key call the registered listeners
 * before the dialog closes. Declining and Back both store true under AutoInstaller.autoKey via
 * SaveSet before notifying.
 */
package com.tv.wellavex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.appUtil.installer.AutoInstaller;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScaleFacade;
import com.tv.wellavex.utils.layout.SizeConverter;

public class AutoInstallDialog  extends Dialog implements View.OnFocusChangeListener,View.OnClickListener{

    public AutoInstallDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Holds the DismissListener, which only the confirm path calls.
     */
    private DismissListener cancelListener;
    public void setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener=confirmListener;
    }
    public void setDismissListener(DismissListener cancelListener){
        this.cancelListener=cancelListener;
    }
    private ConfirmListener confirmListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout relativeLayout=new RelativeLayout(getContext());
        setContentView(relativeLayout);
        ImageBackgroundUtils.setBackgroundRes(relativeLayout, R.drawable.playerror_bg);
        TextView textView = new TextView(getContext());
        relativeLayout.addView(textView);
        textView.setTextColor(Color.WHITE);
        textView.setIncludeFontPadding(false);
        ScaleFacade.setScaledLayout(textView, 500, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 60, 0, 0);
        textView.setGravity(Gravity.CENTER);
        ScaleFacade.setScaledTextSize(textView, 30);
        textView.setLineSpacing((float) SizeConverter.toHeightPx(13), 1f);
        // The params are read back after ScaleFacade has set them, so the centering rule is added
        // to the scaled params instead of replacing them.
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(textParams);
        textView.setText("您的电视支持自动安装播放器功能，是否开启？");

        TextView hintView = new TextView(getContext());
        relativeLayout.addView(hintView);
        hintView.setTextColor(Color.WHITE);
        hintView.setIncludeFontPadding(false);
        ScaleFacade.setScaledLayout(hintView, 670, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 175, 0, 0);
        hintView.setGravity(Gravity.CENTER);
        ScaleFacade.setScaledTextSize(hintView, 24);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) hintView.getLayoutParams();
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hintView.setLayoutParams(lp);
        hintView.setText("提示：“找到星河播放助手智能安装功能”确定开启即可");

        confirmButton = new Button(getContext());
        relativeLayout.addView(confirmButton);
        confirmButton.setIncludeFontPadding(false);
        // Both buttons get the same arguments except the third, 64 here and 340 for cancel, which
        // differ by 276, the 266 width plus 10.
        ScaleFacade.setScaledLayout(confirmButton, 266, 110, 64, 268, 0, 0);
        // With only horizontal gravity, this top padding of 38 scaled pixels is what moves the
        // label down inside the 110-high button.
        confirmButton.setPadding(0, SizeConverter.toHeightPx(38), 0, 0);
        confirmButton.setGravity(Gravity.CENTER_HORIZONTAL);
        confirmButton.setTextColor(Color.WHITE);
        ScaleFacade.setScaledTextSize(confirmButton, 30);
        confirmButton.setText("立即设置");

        cancelButton = new Button(getContext());
        relativeLayout.addView(cancelButton);
        cancelButton.setIncludeFontPadding(false);
        ScaleFacade.setScaledLayout(cancelButton, 266, 110, 340, 268, 0, 0);
        cancelButton.setPadding(0, SizeConverter.toHeightPx(38), 0, 0);
        cancelButton.setGravity(Gravity.CENTER_HORIZONTAL);
        cancelButton.setTextColor(Color.WHITE);
        ScaleFacade.setScaledTextSize(cancelButton, 30);
        cancelButton.setText("不需要");
        // The focus listeners are attached only below, so this first focus fires no callback; the
        // focused background is therefore set by hand on the next line.
        confirmButton.requestFocus();
        ImageBackgroundUtils.setBackgroundRes(confirmButton, R.drawable.button_1_focus);
        ImageBackgroundUtils.setBackgroundRes(cancelButton, R.drawable.button_1);
        confirmButton.setOnFocusChangeListener(this);
        cancelButton.setOnFocusChangeListener(this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    private Button confirmButton;
    private Button cancelButton;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // One listener serves both buttons, told apart by comparing identity with the two fields.
        if(v == confirmButton) {
            if (hasFocus) {
                ImageBackgroundUtils.setBackgroundRes(confirmButton, R.drawable.button_1_focus);
            }else {
                ImageBackgroundUtils.setBackgroundRes(confirmButton, R.drawable.button_1);
            }
        }else if(v == cancelButton){
            if (hasFocus) {
                ImageBackgroundUtils.setBackgroundRes(cancelButton, R.drawable.button_1_focus);
            }else {
                ImageBackgroundUtils.setBackgroundRes(cancelButton, R.drawable.button_1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm notifies only when a DismissListener is set: onConfirm first, if present, then
        // onDismiss; with no DismissListener, neither runs.
        if(v==confirmButton){
            if(cancelListener!=null){
                if(confirmListener!=null){
                    confirmListener.onConfirm();
                }
                cancelListener.onDismiss();
            }
        }else if(v==cancelButton){
            // Declining stores the flag first, so a listener reading SaveSet in onConfirm already
            // sees true.
            SaveSet.putBoolean(getContext(), AutoInstaller.autoKey,true);
            if (confirmListener!= null){
                confirmListener.onConfirm();
            }

        }
        // Either button closes the dialog after its listeners have run.
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same path as declining; returning true consumes the key, so Dialog's own
        // Back handling does not cancel it a second time. Other keys fall through to the default
        // handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            SaveSet.putBoolean(getContext(), AutoInstaller.autoKey,true);
            if(confirmListener!=null){
                confirmListener.onConfirm();
            }
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onConfirm gets no argument, so it cannot tell the buttons apart by itself; only decline and
     * Back set the SaveSet flag beforehand.
     */
    public interface ConfirmListener{
        void onConfirm();
    }
    public interface DismissListener{
        void onDismiss();
    }
}
