/*
 * Dialog for claiming a coupon, with two states that reuse the same two buttons: a claim state
 * showing the get picture and a succeed state showing the success picture. getFadeInAnimation and
 * showSucceedState switch between the states. Both need the views found in onCreate, so they work
 * only after the dialog has been created. In the claim state a click on ok reports to the
 * OnGetClickListener. In the succeed state it dismisses the dialog and opens CouponActivity.
 * Cancel always dismisses.
 */
package com.tv.wellavex.ui.welfare.vipcardlist.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponDialogEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.BaseDialog;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class CouponDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView getPicView;

    private ImageView succeedPicView;

    public void setListener(OnGetClickListener listener) {
        this.listener = listener;
    }

    private OnGetClickListener listener;

    private KSTextView okView;
    private KSTextView cancelView;

    /**
     * Both picture URLs come from this entity, read only in loadPics during onCreate, so calling
     * setEntity after creation does not reload the pictures.
     */
    private CouponDialogEntity entity;

    public CouponDialog(@NonNull Context context, CouponDialogEntity entity) {
        super(context);
        this.entity = entity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        initViews();
    }

    private void initViews() {
        succeedPicView = findViewById(R.id.dialog_coupon_get_succeed_pic_iv);
        getPicView = findViewById(R.id.dialog_coupon_get_pic_iv);
        okView = findViewById(R.id.dialog_coupon_ok_tv);
        cancelView = findViewById(R.id.dialog_coupon_cancel_tv);
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        okView.setOnFocusChangeListener(this);
        cancelView.setOnFocusChangeListener(this);
        ImageBackgroundUtils.setBackground(okView, DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.detail_text_color), ScreenAdapter.toPxWidth(35)));
        ImageBackgroundUtils.setBackground(cancelView, DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.detail_text_color), ScreenAdapter.toPxWidth(35)));
        loadPics();
    }

    public void setEntity(CouponDialogEntity entity) {
        this.entity = entity;
    }

    private void loadPics() {
        if (entity != null) {
            ImageLoader.loadWithScaleType(entity.getGetPic(), getPicView, ImageView.ScaleType.FIT_XY);
            ImageLoader.loadWithPlaceholder(entity.getSucceedPic(), succeedPicView, R.drawable.icon_welfare_coupon_dialog_default);
        }
    }

    /**
     * Switches to the claim state; the success picture becomes INVISIBLE and still takes space,
     * and the ok label set here is the one onClick checks before calling the listener.
     */
    public void getFadeInAnimation() {
        getPicView.setVisibility(View.VISIBLE);
        succeedPicView.setVisibility(View.INVISIBLE);
        okView.setText("一键领取");
        cancelView.setText("有钱任性");
    }

    public void showSucceedState() {
        succeedPicView.setVisibility(View.VISIBLE);
        getPicView.setVisibility(View.INVISIBLE);
        okView.setText("查看");
        cancelView.setText("返回");
    }

    /**
     * The dialog is shown and ok gets focus only when focus is true; with false the call does
     * nothing.
     */
    public void showWithFocus(boolean focus) {
        if (focus) {
            super.show();
            // On first display, show runs onCreate, which finds okView, so okView exists by the
            // time focus is requested.
            okView.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_coupon_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_coupon_ok_tv:
                // The current state is read back from the ok label, not a field, so these strings
                // must match those set in getFadeInAnimation and showSucceedState exactly; any
                // other label makes the click do nothing.
                String text = okView.getText().toString().trim();
                if ("一键领取".equals(text)) {
                    if (listener != null) {
                        listener.onGetClicked();
                    }
                } else if ("查看".equals(text)) {
                    dismiss();
                    CouponActivity.start(getContext());
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.scaleUp(v);
            // The cast holds because initViews registers this focus listener only on the two
            // KSTextView buttons.
            KSTextView textView = (KSTextView) v;
            textView.setTextColor(AppResUtils.getColorRes(R.color.dialog_coupon_focus));
            // A focused button gets the welfare focus color with the same 35-unit scaled corner;
            // losing focus restores white text on the detail text color, matching the background
            // set in initViews.
            ImageBackgroundUtils.setBackground(v, DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.welfare_focus_color), ScreenAdapter.toPxWidth(35)));
        } else {
            FocusAnimator.scaleDown(v);
            KSTextView textView = (KSTextView) v;
            textView.setTextColor(Color.WHITE);
            ImageBackgroundUtils.setBackground(v, DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.detail_text_color), ScreenAdapter.toPxWidth(35)));
        }
    }

    public interface OnGetClickListener {
        void onGetClicked();
    }
}
