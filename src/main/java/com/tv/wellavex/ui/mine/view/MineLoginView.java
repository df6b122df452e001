/*
 * Account header showing an avatar, a user name, a login/logout button and a message icon. The
 * constructor reads the stored login flag, which decides what a button click does; setLoginState
 * updates that flag and fills the avatar and texts from preferences. The generated binding routes
 * clicks and focus changes of the button and the message icon to onClick and onFocusChange. Focus
 * swaps each control between a translucent solid background and a two-color gradient. The
 * constructor only reads the flag; the avatar and texts change only when setLoginState is called.
 */
package com.tv.wellavex.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.dalsaria.flames.MessageManager;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.login.NewLoginDialog;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;
import com.tv.wellavex.wxapi.WXEntryActivity;

public class MineLoginView extends RelativeLayout {
    @BindView(R.id.view_login_user_pic_iv)
    ImageView loginUserPicIv;
    @BindView(R.id.view_login_btn)
    TextView loginBtn;
    @BindView(R.id.view_login_msg_iv)
    ImageView loginMsgIv;
    @BindView(R.id.view_login_username)
    TextView loginUsername;

    @BindView(R.id.view_login_msg_tip_iv)
    ImageView viewLoginMsgTipIv;

    /**
     * Chooses the click action: true posts a logout event, false opens a login screen.
     */
    private boolean isLoggedIn;

    public MineLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MineLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isLoggedIn = SpUtil.getBoolean(SpUtil.SpKey.IS_LOGIN, false);
        initView();
    }

    private void initView() {
        // Inflating with this view as parent attaches the layout's children directly to it, which
        // ButterKnife.bind then searches.
        View.inflate(getContext(), R.layout.view_mine_login, MineLoginView.this);
        ButterKnife.bind(this, MineLoginView.this);

        // These initial backgrounds match the unfocused branches of setLoginBtnFocus and
        // setMsgIconFocus.
        ImageBackgroundUtils.setBackground(loginBtn,DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.translucent_white_90), ScreenAdapter.toPxWidth(32)));
        ImageBackgroundUtils.setBackground(loginMsgIv, DrawableUtils.createOvalSolid(getContext(),AppResUtils.getColorRes(R.color.translucent_white_90)));
    }

    public void setMsgTipVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden tip takes no space in the layout.
        viewLoginMsgTipIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.view_login_btn,R.id.view_login_msg_iv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_login_btn:
                onLoginButtonClick();
                break;
            case R.id.view_login_msg_iv:
                openMessage();

                break;
        }
    }

    private void openMessage() {
        MessageManager.startMessageList(getContext());
    }

    private void onLoginButtonClick() {
        // The event is reported on every click, whichever branch follows.
        StatisticsReporter.getInstance().reportEvent("click_account");
        //login or log out
        if (isLoggedIn) {
            // Logged in: only posts a LOGIN_TYPE_LOGOUT event on the bus. This view's own state is
            // not changed here.
            EventBus.getInstance().post(new LoginEvent(LoginEvent.LOGIN_TYPE_LOGOUT));
        } else {
            // The flag from AppResUtils selects the login route: WXEntryActivity when true,
            // NewLoginDialog otherwise.
            if (AppResUtils.getFlag()) {
                Intent intent = new Intent(getContext(), WXEntryActivity.class);
                getContext().startActivity(intent);
            } else {
                NewLoginDialog loginDialog = new NewLoginDialog(getContext());
                loginDialog.show();
            }
        }
    }

    @OnFocusChange({R.id.view_login_btn, R.id.view_login_msg_iv})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.view_login_btn:
                setLoginBtnFocus(hasFocus);
                break;
            case R.id.view_login_msg_iv:
                setMsgIconFocus(hasFocus);
                break;
        }
    }

    public void setLoginBtnFocus(boolean isFocus) {
        // The bound fields are null before binding and after unbind, so focus calls at those times
        // are ignored.
        if (loginBtn == null) return;
        if (isFocus) {
            FocusAnimator.focusIn(loginBtn);
            // Focused: a left-to-right two-color gradient with the same scaled corner radius of 32
            // as the unfocused background.
            ImageBackgroundUtils.setBackground(loginBtn, DrawableUtils.createGradientCorner(ScreenAdapter.toPxWidth(32), GradientDrawable.Orientation.LEFT_RIGHT,new int[]{0xFFF19F02, 0xFFFE7A00}));
        } else {
            FocusAnimator.focusOut(loginBtn);
            ImageBackgroundUtils.setBackground(loginBtn,DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.translucent_white_90), ScreenAdapter.toPxWidth(32)));

        }
    }

    public void setMsgIconFocus(boolean isFocus) {
        // Same null guard as the button, for the message icon.
        if (loginMsgIv == null) return;
        if (isFocus) {
            FocusAnimator.focusIn(loginMsgIv);
            ImageBackgroundUtils.setBackground(loginMsgIv,DrawableUtils.createOvalGradient(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{0xFFF19F02, 0xFFFE7A00}));
        } else {
            FocusAnimator.focusOut(loginMsgIv);
            ImageBackgroundUtils.setBackground(loginMsgIv,DrawableUtils.createOvalSolid(getContext(),AppResUtils.getColorRes(R.color.translucent_white_90)));

        }
    }

    private void showLoggedInState() {
        // The avatar URL and name come from preferences and default to empty strings; 0 passes no
        // placeholder resource.
        ImageLoader2.getInstance().loadImage(SpUtil.getString(SpUtil.SpKey.USER_HEADER, ""), loginUserPicIv, 0);
        loginUsername.setText(SpUtil.getString(SpUtil.SpKey.USER_NAME, ""));
        loginBtn.setText(AppResUtils.getStringRes(R.string.logout_name));
    }

    private void showLoggedOutState() {
        // An empty URL is loaded with the default user picture as the fallback resource.
        ImageLoader2.getInstance().loadImage("", loginUserPicIv, R.drawable.icon_mine_login_user_pic);
        loginUsername.setText(AppResUtils.getStringRes(R.string.login_describe));
        loginBtn.setText(AppResUtils.getStringRes(R.string.login_name));
    }

    /**
     * Stores the flag for later clicks and then redraws the header in the matching state.
     */
    public void setLoginState(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
        if (isLoggedIn) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
    }
}
