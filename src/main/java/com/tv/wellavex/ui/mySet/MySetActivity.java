/*
 * Settings screen for a TV remote. It has rows for child lock, decode mode, clear history,
 * agreement and about. Every row reacts to clicks, and most of them also to D-pad keys. Each row
 * reads and writes its value through AppConfigUtils and then redraws its arrows and label to
 * match. onCreate inflates and scales the layout, initViews fills the rows from the stored
 * settings, and bindListeners then attaches the activity as the click, focus and key listener. One
 * shared focusView frame moves to whichever row gains focus. Child-lock and decode-mode changes go
 * through setChildMode and setDecodeMode, which save first and redraw second, so the labels stay
 * in step with stored values.
 */
package com.tv.wellavex.ui.mySet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.mine.DeleteVideoDialog;
import com.tv.wellavex.ui.mySet.dialog.AboutDialog;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.tv.wellavex.utils.AppCacheUtils;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.FocusViewUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.UpdateUtil;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.net.URLEncoder;

public class MySetActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, DeleteVideoDialog.DeleteVideoListener {

    private View childModeArrowLeft;
    private View childModeArrowRight;
    private View decodeArrowLeft;
    private View decodeArrowRight;
    private View agreementLayout;
    private View childModeLayout;
    private View decodeModeLayout;
    private View clearHistoryLayout;
    private View aboutLayout;
    private TextView decodeModeText;
    private TextView childModeText;
    /**
     * Shared highlight frame: it is hidden when a row loses focus and realigned over the row that
     * gains it.
     */
    private View focusView;
    /**
     * Built on the first About press and reused after that.
     */
    private AboutDialog aboutDialog;

    public static void start(Context context) {
        Intent starter = new Intent(context, MySetActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        // Scales the whole inflated tree through ScreenAdapter, so it has to run after
        // setContentView. Because it runs before initViews, the pixels initViews adds to focusView
        // are not scaled by this call.
        ScreenAdapter.scaleViewTree(getWindow().getDecorView().getRootView());
        initViews();
        bindListeners();
    }

    private void initViews() {
        childModeArrowLeft = findViewById(R.id.my_set_child_mode_arrow_left);
        childModeArrowRight = findViewById(R.id.my_set_child_mode_arrow_right);
        childModeText = findViewById(R.id.my_set_child_mode_text);
        childModeLayout = findViewById(R.id.rl_my_set_child_mode);

        decodeArrowLeft = findViewById(R.id.my_set_decode_mode_arrow_left);
        decodeArrowRight = findViewById(R.id.my_set_decode_mode_arrow_right);
        decodeModeText = findViewById(R.id.my_set_decode_mode_text);
        decodeModeLayout = findViewById(R.id.rl_my_set_decode_mode);

        agreementLayout = findViewById(R.id.rl_my_set_agreement);
        clearHistoryLayout = findViewById(R.id.rl_my_set_clear_history);
        aboutLayout = findViewById(R.id.rl_my_set_about);
        focusView = findViewById(R.id.set_focus);
        // Makes the focus frame larger than the row it covers. Take a frame placed at the row's
        // top-left: with width +48, height +54 and left/top margins of -24, it sticks out 24 px on
        // the left, top and right, and 24 + 30 = 54 px in height split as 24 above and 30 below.
        ViewGroup.LayoutParams layoutParams = focusView.getLayoutParams();
        layoutParams.width += 48;
        layoutParams.height += 54;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(-24, -24, 0, 0);
            // setMarginStart exists only from API 17, so older devices keep just the left margin
            // set above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(-24);
            }
        }

        // Fills the decode row from the stored mode, then sets the child row from the stored lock
        // flag.
        updateDecodeModeView(AppConfigUtils.getPlayMode());

        // The enabled arrow points to the value a D-pad press can still move to: left turns the
        // lock off and right turns it on.
        if (AppConfigUtils.isChildLockOn()) {
            childModeArrowLeft.setEnabled(true);
            childModeArrowRight.setEnabled(false);
            childModeText.setText("开启");
        } else {
            childModeArrowLeft.setEnabled(false);
            childModeArrowRight.setEnabled(true);
            childModeText.setText("关闭");
        }
    }

    private void bindListeners() {
        // The title and back arrow only get click listeners, and clicking either closes the
        // screen.
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.iv_arrow_left).setOnClickListener(this);
        childModeLayout.setOnClickListener(this);
        decodeModeLayout.setOnClickListener(this);
        clearHistoryLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        // Only the five rows get the focus listener, so only they draw the highlight frame.
        childModeLayout.setOnFocusChangeListener(this);
        decodeModeLayout.setOnFocusChangeListener(this);
        clearHistoryLayout.setOnFocusChangeListener(this);
        agreementLayout.setOnFocusChangeListener(this);
        aboutLayout.setOnFocusChangeListener(this);

        // The about row is not given a key listener here, so its key presses get View's default
        // handling, where Enter or centre triggers onClick.
        childModeLayout.setOnKeyListener(this);
        decodeModeLayout.setOnKeyListener(this);
        clearHistoryLayout.setOnKeyListener(this);
        agreementLayout.setOnKeyListener(this);

        aboutLayout.setOnClickListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. Up events return false and pass on, so each press acts
        // once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (v.getId()) {
            case R.id.rl_my_set_decode_mode:
                // This event is reported on every key-down on this row, navigation keys included,
                // before the key code is checked.
                StatisticsReporter.getInstance().reportEvent("click_jiema");
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        toggleDecodeMode();
                        return true;
                    // Left and right step the mode within 1..3 without wrapping: 2 with right
                    // gives 3, and 3 with right stays 3. They break instead of returning true, so
                    // the key is not consumed.
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        int mode = AppConfigUtils.getPlayMode();
                        if (mode != 3) {
                            setDecodeMode(mode + 1);
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        mode = AppConfigUtils.getPlayMode();
                        if (mode != 1) {
                            setDecodeMode(mode - 1);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rl_my_set_agreement:
                // Only Enter and centre act here; any other key falls through unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    openAgreement();
                    return true;
                }
                break;
            case R.id.rl_my_set_about:
                StatisticsReporter.getInstance().reportEvent("click_about");
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    showAbout();
                    return true;
                }
                break;
            case R.id.rl_my_set_clear_history:
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    showClearHistoryDialog();
                    return true;
                }
                break;
            case R.id.rl_my_set_child_mode:
                // Left only ever turns the lock off and right only turns it on, and each does
                // nothing when the lock is already in that state. Like the decode row, these keys
                // are not consumed.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (AppConfigUtils.isChildLockOn()) {
                            setChildMode(false);
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (!AppConfigUtils.isChildLockOn()) {
                            setChildMode(true);
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        toggleChildMode();
                        return true;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Saves the flag first, then mirrors it in the arrows and the label. For example, true
     * disables the right arrow because no further step toward "on" is possible.
     */
    private void setChildMode(boolean isOpen) {
        AppConfigUtils.setChildLock(isOpen);
        childModeArrowLeft.setEnabled(isOpen);
        childModeArrowRight.setEnabled(!isOpen);
        childModeText.setText(isOpen ? "开启" : "关闭");
    }

    @Override
    public void onClick(View v) {
        // Clicks call the same helpers as onKey, so pointer clicks and remote keys change settings
        // the same way.
        int id = v.getId();
        switch (id) {
            case R.id.rl_my_set_child_mode:
                toggleChildMode();
                break;
            case R.id.rl_my_set_decode_mode:
                toggleDecodeMode();
                break;
            case R.id.rl_my_set_clear_history:
                showClearHistoryDialog();
                break;
            case R.id.rl_my_set_agreement:
                openAgreement();
                break;
            case R.id.rl_my_set_about:
                showAbout();
                break;
            case R.id.tv_title:
            case R.id.iv_arrow_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows the shared frame and tints the row with #19EEEEEE, an ARGB colour whose 0x19 alpha
        // gives a faint light wash. Losing focus hides the frame and clears the tint.
        if (hasFocus) {
            focusView.setVisibility(View.VISIBLE);
            v.setBackgroundColor(Color.parseColor("#19EEEEEE"));
            FocusViewUtils.alignToView(focusView, v);
        } else {
            focusView.setVisibility(View.GONE);
            v.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Saves the mode before redrawing, in the same order setChildMode uses.
     */
    private void setDecodeMode(int newMode) {
        AppConfigUtils.setPlayMode(newMode);
        updateDecodeModeView(newMode);
    }

    private void updateDecodeModeView(int newMode) {
        // Mode 1 disables the left arrow and mode 2 enables both arrows. Any other value, 3
        // included, shows the third label with the right arrow off, so an out-of-range stored
        // value is displayed as the last mode.
        if (newMode == 1) {
            decodeArrowLeft.setEnabled(false);
            decodeArrowRight.setEnabled(true);
            decodeModeText.setText(R.string.set_decode_mode_dxva);
        } else if (newMode == 2) {
            decodeArrowLeft.setEnabled(true);
            decodeArrowRight.setEnabled(true);
            decodeModeText.setText(R.string.set_decode_mode_soft);
        } else {
            decodeArrowLeft.setEnabled(true);
            decodeArrowRight.setEnabled(false);
            decodeModeText.setText(R.string.set_decode_mode_exo);
        }
    }

    /**
     * 显示关于弹框
     */
    private void showAbout() {
        // When AppCacheUtils.enabled is set, the about row starts an update check directly instead
        // of opening the dialog.
        if (AppCacheUtils.enabled) {
            UpdateUtil.startUpdate(this, true);
        } else {
            // The dialog is built once and reused. Its owner activity is set so that
            // AboutDialog.checkUpdate can pass this activity on to UpdateUtil.
            if (aboutDialog == null) {
                aboutDialog = new AboutDialog(MySetActivity.this, R.style.BaseDialog);
                aboutDialog.setOwnerActivity(this);
            }
            aboutDialog.show();
        }
        // Reported on every call, whichever branch ran.
        StatisticsReporter.getInstance().reportEvent("click_about");
    }

    /**
     * 清除本地记录
     */
    private void showClearHistoryDialog() {
        // A new dialog is made on each call. Delete type 5 and this activity as listener are set
        // right after show(), and onConfirm or onCancel below shows the result toast.
        DeleteVideoDialog deleteVideoDialog = new DeleteVideoDialog(MySetActivity.this);
        deleteVideoDialog.show();
        deleteVideoDialog.setDeleteType(5);
        deleteVideoDialog.setListener(MySetActivity.this);
    }

    /**
     * 打开用户协议
     */
    private void openAgreement() {
        // The stored agreement URL is used when one is saved; ApiEndpoints.SERVICE_LIST is used
        // only when none is.
        String agreementUrl = SpUtil.getString(SpUtil.SpKey.SP_KEY_AGREEMENT_URL, ApiEndpoints.SERVICE_LIST);
        // The encrypted index is URL-encoded before it is joined, so its characters cannot break
        // the query string.
        String url = agreementUrl + "?index=" + URLEncoder.encode(ApiClient.encrypt("0"));
        CommonWebViewActivity.Companion.start(this, url);
    }

    /**
     * 切换解码模式
     */
    private void toggleDecodeMode() {
        // Cycles 1 → 2 → 3 → 1, unlike the D-pad steps, which stop at each end. A stored value
        // outside 1..3 just gets +1; for example, 0 becomes 1.
        int mode = AppConfigUtils.getPlayMode();
        if (mode == 3) {
            mode = 1;
        } else {
            mode = mode + 1;
        }
        setDecodeMode(mode);
    }

    @Override
    public void onConfirm() {
        ToastUtils.showStringRes(R.string.set_clear_history_success);
    }

    @Override
    public void onCancel() {
        ToastUtils.showStringRes(R.string.set_clear_history_fail);
    }

    /**
     * 切换儿童模式
     */
    private void toggleChildMode() {
        // Flips the stored lock through setChildMode, so the arrows and label follow the new
        // value.
        if (AppConfigUtils.isChildLockOn()) {
            setChildMode(false);
        } else {
            setChildMode(true);
        }
    }

}
