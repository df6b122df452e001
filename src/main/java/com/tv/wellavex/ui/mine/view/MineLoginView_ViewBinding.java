/*
 * ButterKnife binding that finds the header's five views by id and assigns them to the target's
 * fields. It also sends clicks and focus changes of the button and the message icon to the
 * target's onClick and onFocusChange. The two listener-bearing views are kept so unbind can detach
 * their listeners. After unbind, both fields and listeners are cleared, and a second call throws.
 */
package com.tv.wellavex.ui.mine.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tv.wellavex.R;

public class MineLoginView_ViewBinding implements Unbinder {
    private MineLoginView target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View loginBtnView;
    private View loginMsgView;

    @UiThread
    public MineLoginView_ViewBinding(final MineLoginView target, View source) {
        this.target = target;

        View view;
        target.loginUserPicIv = Utils.findRequiredViewAsType(source, R.id.view_login_user_pic_iv, "field 'loginUserPicIv'", ImageView.class);
        // The description string names the field and both methods; findRequiredView uses it in the
        // exception it throws when the id is missing.
        view = Utils.findRequiredView(source, R.id.view_login_btn, "field 'loginBtn', method 'onClick', and method 'onFocusChange'");
        target.loginBtn = Utils.castView(view, R.id.view_login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive before clicking is
        // re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        // Same wiring as the button: click and focus listeners forward to the same target methods,
        // which switch on the view id.
        view = Utils.findRequiredView(source, R.id.view_login_msg_iv, "field 'loginMsgIv', method 'onClick', and method 'onFocusChange'");
        target.loginMsgIv = Utils.castView(view, R.id.view_login_msg_iv, "field 'loginMsgIv'", ImageView.class);
        loginMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChange(v, hasFocus);
            }
        });
        target.loginUsername = Utils.findRequiredViewAsType(source, R.id.view_login_username, "field 'loginUsername'", TextView.class);
        target.viewLoginMsgTipIv = Utils.findRequiredViewAsType(source, R.id.view_login_msg_tip_iv, "field 'viewLoginMsgTipIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineLoginView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginUserPicIv = null;
        target.loginBtn = null;
        target.loginMsgIv = null;
        target.loginUsername = null;
        target.viewLoginMsgTipIv = null;

        // The anonymous listeners capture target, so detaching them stops these views from keeping
        // the old view alive.
        loginBtnView.setOnClickListener(null);
        loginBtnView.setOnFocusChangeListener(null);
        loginBtnView = null;
        loginMsgView.setOnClickListener(null);
        loginMsgView.setOnFocusChangeListener(null);
        loginMsgView = null;
    }
}
