/*
 * Builds a system-alert dialog whose message panel slides in from the end edge, with a close
 * button and a clickable message area. create loads screen metrics and sets the window type and
 * gravity. setMessage, setData and setListener are chained before show. onCreate inflates the
 * layout and rescales it with ScreenMetrics. The helper listener classes read the package-private
 * fields data, listener, messageView and focusView. dismiss first plays a slide-out, and only the
 * end of that animation closes the window.
 */
package com.dalsaria.msg.push.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.msg.push.R;
import com.dalsaria.msg.push.util.ScreenMetrics;

public class PushDialog extends Dialog {

  public interface OnConfirmListener {

    void accept(Object data);
  }

  /**
   * Payload passed unchanged to the confirm listener when the message area is clicked.
   */
  Object data;

  /**
   * Null means clicks on the message area do nothing.
   */
  OnConfirmListener listener;

  private String message;

  TextView messageView;

  private LinearLayout messageLayout;
  private ImageButton closeButton;

  /**
   * Stays null until onCreate runs, which is why setListener checks it.
   */
  View focusView;

  public static PushDialog create(@NonNull Context context, boolean top) {

    // Metrics are loaded before the dialog exists, because every scale call in onCreate depends on
    // them.
    ScreenMetrics.loadMetrics(context);
    PushDialog dialog = new PushDialog(context);
    Window window = dialog.getWindow();
    if (window != null) {
      // TYPE_SYSTEM_ALERT
      window.setType(2003);
      // The end edge is used in every case. The flag only chooses the top or the bottom.
      window.setGravity((top ? Gravity.TOP : Gravity.BOTTOM) | Gravity.END);
    }
    return dialog;
  }

  private PushDialog(@NonNull Context context) {
    super(context, R.style.TranslucentNoTitle);
  }

  /**
   * The text is copied into the view only once, in initViews. Set it before the dialog is first
   * shown, because later calls store the string but do not update the view.
   */
  public PushDialog setMessage(String message) {
    this.message = message;
    return this;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_right_message);
    initViews();
  }

  private void initViews() {

    messageView = this.findViewById(R.id.message);
    closeButton = this.findViewById(R.id.cancel_buttom);
    focusView = this.findViewById(R.id.fl_message);

    messageLayout = this.findViewById(R.id.ll_group);

    // This also installs the close and focus click handlers, so a listener set later can replace
    // the focus handler.
    applyScaledLayout();

    // A null or empty message leaves the layout's own text in place.
    if (!TextUtils.isEmpty(message)) {
      messageView.setText(message);
    }
    focusView.setOnFocusChangeListener(new FocusListener(this));
  }

  private void applyScaledLayout() {

    ViewGroup.LayoutParams oldParams = messageLayout.getLayoutParams();
    // When the existing params cannot hold margins, they are wrapped in MarginLayoutParams that
    // copy the width and height, so bottomMargin can be set.
    ViewGroup.MarginLayoutParams messageLayoutParams =
        oldParams instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) oldParams)
            : new ViewGroup.MarginLayoutParams(oldParams);
    messageLayoutParams.bottomMargin = ScreenMetrics.scaleWidth(40);
    messageLayout.setLayoutParams(messageLayoutParams);

    ViewGroup.LayoutParams closeLayoutParams = closeButton.getLayoutParams();
    // Heights go through scaleHeight and widths through scaleWidth, so each axis follows its own
    // screen ratio. These params are changed in place and not set back.
    closeLayoutParams.height =
        ScreenMetrics.scaleHeight(closeLayoutParams.height);
    closeLayoutParams.width =
        ScreenMetrics.scaleWidth(closeLayoutParams.width);
    closeButton.setOnClickListener(new CancelClickListener(this));

    ViewGroup.LayoutParams focusLayoutParams = focusView.getLayoutParams();
    focusLayoutParams.height =
        ScreenMetrics.scaleHeight(focusLayoutParams.height);
    focusLayoutParams.width =
        ScreenMetrics.scaleWidth(focusLayoutParams.width);
    focusView.setOnClickListener(new FocusClickListener(this));

    ViewGroup.LayoutParams textLayoutParams = messageView.getLayoutParams();
    textLayoutParams.height =
        ScreenMetrics.scaleHeight(textLayoutParams.height);
    textLayoutParams.width =
        ScreenMetrics.scaleWidth(textLayoutParams.width);
    // getTextSize is in pixels, truncated to int here, and the scaled value is set back in pixels.
    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        ScreenMetrics.scaleByMinSide((int) messageView.getTextSize()));
    // Horizontal padding is scaled by width and vertical padding by height, matching the sizes
    // above.
    messageView.setPadding(ScreenMetrics.scaleWidth(messageView.getPaddingLeft()),
        ScreenMetrics.scaleHeight(messageView.getPaddingTop()),
        ScreenMetrics.scaleWidth(messageView.getPaddingRight()),
        ScreenMetrics.scaleHeight(messageView.getPaddingBottom()));

    // The initial highlight is applied by hand because FocusListener is attached only after this
    // method returns, so this focus change would not trigger it.
    focusView.requestFocus();
    focusView.setBackgroundResource(R.drawable.text_focused);
    messageView.setTextColor(Color.parseColor("#FF9C00"));
  }

  @Override
  public void show() {
    // Any exception from showing the window is printed and swallowed, and the slide-in is still
    // set up afterwards.
    try {
      super.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The panel starts shifted by its own full width toward the end edge and slides back to its
    // laid-out position over 600 ms.
    TranslateAnimation animation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f);
    animation.setDuration(600);
    animation.setAnimationListener(new FocusAnimationListener(this));
    // setAnimation does not play the animation right away. It runs when the panel is next drawn
    // after the window appears.
    messageLayout.setAnimation(animation);
  }

  @Override
  public void dismiss() {
    // The reverse of the slide-in: the panel moves out by its own width while the window stays
    // open.
    TranslateAnimation animation = new TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 1.0f,
        Animation.RELATIVE_TO_SELF, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.0f);
    animation.setDuration(600);
    animation.setAnimationListener(new DismissAnimationListener(this));
    // startAnimation plays at once because the panel is already on screen. The window closes only
    // when DismissAnimationListener fires.
    messageLayout.startAnimation(animation);
  }

  // Called once the exit animation has ended.
  void superDismiss() {
    // This goes past the animated override above, so it actually closes the window.
    super.dismiss();
  }

  /**
   * Any object, including null, is delivered as it is to the confirm listener.
   */
  public PushDialog setData(Object data) {
    this.data = data;
    return this;
  }

  /**
   * If this is called before onCreate, focusView is still null and FocusClickListener is installed
   * later. That handler reads this same field, so the listener still takes effect.
   */
  public PushDialog setListener(OnConfirmListener listener) {
    this.listener = listener;
    if (focusView != null) {
      focusView.setOnClickListener(new ConfirmClickListener(this));
    }
    return this;
  }
}
