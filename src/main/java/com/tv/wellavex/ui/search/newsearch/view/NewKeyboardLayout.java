/*
 * Builds a D-pad driven on-screen search keyboard: a 6x6 grid of letter and digit keys created in
 * code, plus back, clear, delete and two input-mode buttons bound from the layout. Each key press
 * appends to the edit box, and every text change is passed to the hosting NewSearchActivity's
 * search, so typing, deleting and clearing each start a new search. The chosen input mode (grid
 * keys or the system soft keyboard) is saved in preferences and restored at the next init.
 * Right-edge views carry rowTag so D-pad right hands focus to the activity, and restoreKeyFocus
 * later returns it to the view that was left.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSEditText;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * Acts as its own TextWatcher for the edit box, and as the OnKeyListener for the edit box, the
 * four control buttons and the right-column grid keys.
 */
public class NewKeyboardLayout extends KSRelativeLayout implements TextWatcher, View.OnKeyListener {

    /**
     * Fetched once in init; used to hide the soft keyboard at start and to show it when system
     * input is chosen.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Last right-edge view that handed focus to the activity through D-pad right; null until that
     * first happens, in which case restoreKeyFocus falls back to the delete key.
     */
    private View lastKeyView;

    //键盘按键字符
    private String [][] keyLabels = new String[][]{{"A","B","C","D","E","F"},
            {"G","H","I","J","K","L"},
            {"M","N","O","P","Q","R"},
            {"S","T","U","V","W","X"},
            {"Y","Z","1","2","3","4"},
            {"5","6","7","8","9","0"}};

    /**
     * Marks views on the right edge of the keyboard (edit box, delete button, system-input button
     * and the last grid column); onKey checks for it to decide when D-pad right leaves the
     * keyboard.
     */
    private final String rowTag = "right_row_tag";

    @BindView(R.id.new_keyboard_back_iv)
    KSImageView newKeyboardBackIv;
    @BindView(R.id.new_keyboard_edit)
    KSEditText newKeyboardEdit;
    @BindView(R.id.new_keyboard_edit_line)
    KSView newKeyboardEditLine;
    @BindView(R.id.new_keyboard_clear_iv)
    KSImageView newKeyboardClearIv;
    @BindView(R.id.new_keyboard_clear_tv)
    KSTextViewRemovePadding newKeyboardClearTv;
    @BindView(R.id.new_keyboard_clear_rl)
    KSRelativeLayout newKeyboardClearRl;
    @BindView(R.id.new_keyboard_delete_iv)
    KSImageView newKeyboardDeleteIv;
    @BindView(R.id.new_keyboard_delete_tv)
    KSTextViewRemovePadding newKeyboardDeleteTv;
    @BindView(R.id.new_keyboard_delete_rl)
    KSRelativeLayout newKeyboardDeleteRl;
    @BindView(R.id.new_keyboard_ll_keys)
    KSLinearLayout newKeyboardLlKeys;
    @BindView(R.id.new_keyboard_key_input_check)
    KSImageView newKeyboardKeyInputCheck;
    @BindView(R.id.new_keyboard_key_input_tv)
    KSTextViewRemovePadding newKeyboardKeyInputTv;
    @BindView(R.id.new_keyboard_key_input_rl)
    KSRelativeLayout newKeyboardKeyInputRl;
    @BindView(R.id.new_keyboard_system_input_check)
    KSImageView newKeyboardSystemInputCheck;
    @BindView(R.id.new_keyboard_system_input_tv)
    KSTextViewRemovePadding newKeyboardSystemInputTv;
    @BindView(R.id.new_keyboard_system_input_rl)
    KSRelativeLayout newKeyboardSystemInputRl;

    public NewKeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        setBackgroundDrawable(DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.RIGHT_LEFT, new int[]{0x07ffffff, 0x00ffffff}));
        // Inflating with this as root attaches the layout's children to this view, and
        // ButterKnife.bind must follow so the bound fields and the @OnClick/@OnFocusChange
        // handlers exist before any line below uses them.
        View rootView = inflate(getContext(), R.layout.layout_new_keyboard, this);
        ButterKnife.bind(this, rootView);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every change, including the setText calls from clear, delete and setSearchText, reaches
        // afterTextChanged and so starts a search.
        newKeyboardEdit.addTextChangedListener(this);
        // Posted so it runs once the view is attached; during the constructor the edit box has no
        // window token yet.
        newKeyboardEdit.post(() -> inputMethodManager.hideSoftInputFromWindow(newKeyboardEdit.getWindowToken(), 0));
        // The lambda returns true for IME_ACTION_NEXT, consuming that editor action; any other
        // action returns false and gets default handling.
        newKeyboardEdit.setOnEditorActionListener((v, actionId, event) -> isSearchAction(v, actionId, event) );

        SpannableString ss ;
        // The hint string must be at least 11 characters long, because the spans below end at 5, 8
        // and 11 and setSpan throws IndexOutOfBoundsException past the end.
        ss = new SpannableString(AppResUtils.getStringRes(R.string.search_edit_hint_tip1));
        //设置提示文字颜色
        ss.setSpan(new ForegroundColorSpan(AppResUtils.getColorRes(R.color.eeeeee_fifty)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Characters 5 to 7 get the focus color and the pieces on either side the dimmed color, so
        // the hint shows three colored parts.
        ss.setSpan(new ForegroundColorSpan(AppResUtils.getColorRes(R.color.primary_focus)),5, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(AppResUtils.getColorRes(R.color.eeeeee_fifty)),8, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        newKeyboardEdit.setHint(ss);
        // Only these three plus the last grid column are tagged; clear and key-input are not, so
        // D-pad right on clear moves to delete instead of leaving.
        newKeyboardEdit.setTag(rowTag);
        newKeyboardDeleteRl.setTag(rowTag);
        newKeyboardSystemInputRl.setTag(rowTag);
        newKeyboardEdit.setOnKeyListener(this);
        newKeyboardClearRl.setOnKeyListener(this);
        newKeyboardDeleteRl.setOnKeyListener(this);
        newKeyboardKeyInputRl.setOnKeyListener(this);
        newKeyboardSystemInputRl.setOnKeyListener(this);
        // Restores system-input mode saved by onClick; it is posted with a 50 ms delay rather than
        // run inline, so it happens after construction has returned.
        boolean isInputMethod = SpUtil.getBoolean(SpUtil.SpKey.IS_INPUT_METHOD, false);
        if (isInputMethod){
            postDelayed(this::clickSystemInput,50);
        }
        //创建按钮
        for (int i = 0; i < 6; i++) {
            // One horizontal row per keyLabels row; six rows of six give 36 keys.
            LinearLayout ll = new LinearLayout(getContext());
            ll.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

            for (int j = 0; j < 6; j++) {
                String key = keyLabels[i][j];
                TextView tv = new TextView(getContext());
                tv.setFocusable(true);
                tv.setGravity(Gravity.CENTER);
                // Only the last column (j == 5) is tagged and listened to, so D-pad right leaves
                // the keyboard from there; within a row, right moves between keys by normal focus
                // search.
                if (j == 5) {
                    tv.setOnKeyListener(this);
                    tv.setTag(rowTag);
                }
                tv.setTextColor(AppResUtils.getColorRes(R.color.white_eeeeee));
                ScreenAdapter.setScaledTextSize(tv, 38f);
                tv.setText(key);
                // Each key highlights itself while focused; see applyKeyFocus.
                tv.setOnFocusChangeListener((view, hasFocus) -> applyKeyFocus(tv,view,hasFocus));

                // The top-left key takes initial focus; when system input is restored, the delayed
                // click later moves focus to the edit box.
                if (i == 0 && j == 0){
                    tv.requestFocus();
                }
                // Clicks go to onKeyItemClick, which appends the key's label within appendText's
                // 15-character limit.
                tv.setOnClickListener(this::onKeyItemClick);
                ll.addView(tv);
                ScreenAdapter.setScaledLayout(tv, 68, 68, 7, 9, 7, 9);
            }

            newKeyboardLlKeys.addView(ll);
        }
    }

    /**
     * Triggers the system-input button's click listener just as a user press would, so the same
     * view changes, preference write and statistics event happen.
     */
    private void clickSystemInput() {
        newKeyboardSystemInputRl.performClick();
    }

    /**
     * tv and view are the same key here, since init passes the key for both; focus gives an orange
     * gradient and the focus-in animation, losing focus clears the background and animates out.
     */
    private static void applyKeyFocus(TextView tv, View view, boolean hasFocus) {
        if (hasFocus) {
            ImageBackgroundUtils.setBackground(tv, DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
            FocusAnimator.animateFocusIn(tv);
        } else {
            ImageBackgroundUtils.setBackground(tv, null);
            FocusAnimator.animateFocusOut(tv);
        }
    }

    /**
     * Labels are single characters, so each click adds one character, e.g. clicking "7" on "AB"
     * gives "AB7".
     */
    private void onKeyItemClick(View view) {
        TextView tv = (TextView) view;
        String key = tv.getText().toString();
        appendText(key);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Searches only when the context is a NewSearchActivity; in any other context typing changes
     * the text but starts no search. An empty string is searched too, e.g. after clear.
     */
    @Override
    public void afterTextChanged(Editable s) { // 监听输入框
        if (getContext() instanceof NewSearchActivity)
            ((NewSearchActivity)getContext()).search(s.toString());
    }

    /**
     * 删除最后一个字符
     */
    private void deleteLastChar() {
        // Rebuilds the text from a copy and sets it back; setText fires afterTextChanged once with
        // the shorter text, e.g. "ABC" becomes "AB" and "AB" is searched.
        StringBuilder sb = new StringBuilder(newKeyboardEdit.getText().toString());
        int length = sb.length();
        // Empty text is left alone, so no search is started.
        if (length > 0) {
            sb.deleteCharAt(length - 1);
            newKeyboardEdit.setText(sb.toString());
            Editable editable = newKeyboardEdit.getText();
            // Moves the caret to the end of the new text, so further appends and soft-keyboard
            // typing continue from the end.
            Selection.setSelection(editable, editable.length());
        }
    }

    /**
     * Back-key handling: with an empty box it finishes the hosting Activity (the context must be
     * an Activity or the cast throws ClassCastException), otherwise it deletes one character.
     * After finish, deleteLastChar still runs but does nothing on empty text.
     */
    public void handleBack(){
        if (newKeyboardEdit.length() == 0) {
            ((Activity)getContext()).finish();
        }
        deleteLastChar();
    }

    public void appendText(String content) {
        // Caps the box at 15 characters: at length 14 one more key fits, at 15 the key is ignored.
        // Only the current length is checked, so content longer than one character passed at
        // length 14 is appended whole; setSearchText does not go through this cap.
        if (newKeyboardEdit.length() < 15) {
            newKeyboardEdit.append(content);
        }
    }

    /**
     * Only ACTION_DOWN is handled; every key-up and every unhandled key returns false, so default
     * focus search and click handling still run.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // D-pad right on any rowTag view leaves the keyboard: the view is remembered for
            // restoreKeyFocus and NewSearchActivity.restoreFocus takes over. This check comes
            // before the switch, so right on the delete button never reaches its case.
            if (KeyEvent.KEYCODE_DPAD_RIGHT == i && rowTag.equals(view.getTag()) && getContext() instanceof NewSearchActivity) {
                lastKeyView = view;
                NewSearchActivity newSearchActivity = (NewSearchActivity) getContext();
                newSearchActivity.restoreFocus();
                return true;
            }

            switch (view.getId()) {
                case R.id.new_keyboard_clear_rl:
                    // Clear sits left of delete, so right moves straight to delete.
                    if (KeyEvent.KEYCODE_DPAD_RIGHT == i) {
                        newKeyboardDeleteRl.requestFocus();
                        return true;
                    } else if (KeyEvent.KEYCODE_DPAD_UP == i) {
                        // Up is always consumed, even when the edit box is unfocusable in grid-key
                        // mode, so focus then stays on this button instead of moving by default
                        // search.
                        if (newKeyboardEdit.isFocusable())
                            newKeyboardEdit.requestFocus();
                        return true;
                    }
                    break;
                case R.id.new_keyboard_delete_rl:
                    if (KeyEvent.KEYCODE_DPAD_LEFT == i) {
                        newKeyboardClearRl.requestFocus();
                        return true;
                    } else if (KeyEvent.KEYCODE_DPAD_UP == i) {
                        // Same rule as for clear: up goes to the edit box only when it is
                        // focusable, and is consumed either way.
                        if (newKeyboardEdit.isFocusable())
                            newKeyboardEdit.requestFocus();
                        return true;
                    }
                    break;
                case R.id.new_keyboard_key_input_rl:
                case R.id.new_keyboard_system_input_rl:
                    // Down is swallowed on both mode buttons, so focus cannot leave the bottom of
                    // the keyboard.
                    if (KeyEvent.KEYCODE_DPAD_DOWN == i) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Wired through ButterKnife to the five bound buttons; the grid keys use onKeyItemClick
     * instead.
     */
    @OnClick({R.id.new_keyboard_back_iv, R.id.new_keyboard_clear_rl, R.id.new_keyboard_delete_rl, R.id.new_keyboard_key_input_rl, R.id.new_keyboard_system_input_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back button finishes the hosting Activity whatever the text, unlike handleBack.
            case R.id.new_keyboard_back_iv:
                ((Activity)getContext()).finish();
                break;
            case R.id.new_keyboard_clear_rl:
                // Clearing fires afterTextChanged with an empty string.
                newKeyboardEdit.setText("");
                break;
            case R.id.new_keyboard_delete_rl:
                deleteLastChar();
                break;
            // Grid-key mode: the edit box is disabled and made unfocusable so D-pad navigation
            // skips it and onKey's up handling keeps focus on the buttons; the choice is saved for
            // the next init.
            case R.id.new_keyboard_key_input_rl:
                newKeyboardSystemInputCheck.setVisibility(GONE);
                newKeyboardKeyInputCheck.setVisibility(VISIBLE);
                newKeyboardEdit.setEnabled(false);
                newKeyboardEdit.setFocusable(false);
                newKeyboardEdit.setFocusableInTouchMode(false);
                SpUtil.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD, false);
                StatisticsReporter.getInstance().reportEvent("click_search_pinyin");
                break;
            case R.id.new_keyboard_system_input_rl:
                newKeyboardKeyInputCheck.setVisibility(GONE);
                newKeyboardSystemInputCheck.setVisibility(VISIBLE);
                newKeyboardEdit.setEnabled(true);
                newKeyboardEdit.setFocusable(true);
                newKeyboardEdit.setFocusableInTouchMode(true);
                // Focus is requested before showSoftInput so the soft keyboard has a focused
                // target.
                newKeyboardEdit.requestFocus();
                inputMethodManager.showSoftInput(newKeyboardEdit, 0);
                SpUtil.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD, true);
                StatisticsReporter.getInstance().reportEvent("click_search_xitongshuru");
                break;
            default:
                break;
        }
    }

    /**
     * Focused control buttons get the orange gradient; when unfocused, clear and delete use
     * translucent_white_93, while the two mode buttons use translucent_white_90 and also switch
     * their label color.
     */
    @OnFocusChange({R.id.new_keyboard_clear_rl, R.id.new_keyboard_delete_rl, R.id.new_keyboard_key_input_rl, R.id.new_keyboard_system_input_rl})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.new_keyboard_clear_rl:
                if (hasFocus) {
                    ImageBackgroundUtils.setBackground(newKeyboardClearRl, DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
                } else {
                    ImageBackgroundUtils.setBackgroundRes(newKeyboardClearRl, R.color.translucent_white_93);
                }
                break;
            case R.id.new_keyboard_delete_rl:
                if (hasFocus) {
                    ImageBackgroundUtils.setBackground(newKeyboardDeleteRl, DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
                } else {
                    ImageBackgroundUtils.setBackgroundRes(newKeyboardDeleteRl, R.color.translucent_white_93);
                }
                break;
            case R.id.new_keyboard_key_input_rl:
                if (hasFocus) {
                    ImageBackgroundUtils.setBackground(newKeyboardKeyInputRl, DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
                    newKeyboardKeyInputTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                } else {
                    ImageBackgroundUtils.setBackgroundRes(newKeyboardKeyInputRl, R.color.translucent_white_90);
                    newKeyboardKeyInputTv.setTextColor(AppResUtils.getColorRes(R.color.white_eeeeee));
                }
                break;
            case R.id.new_keyboard_system_input_rl:
                if (hasFocus) {
                    ImageBackgroundUtils.setBackground(newKeyboardSystemInputRl, DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}));
                    newKeyboardSystemInputTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                } else {
                    ImageBackgroundUtils.setBackgroundRes(newKeyboardSystemInputRl, R.color.translucent_white_90);
                    newKeyboardSystemInputTv.setTextColor(AppResUtils.getColorRes(R.color.white_eeeeee));
                }
            default:
                break;
        }

        // Runs for each bound button after its background update.
        if (hasFocus) {
            FocusAnimator.animateFocusIn(view);
        } else {
            FocusAnimator.animateFocusOut(view);
        }
    }

    /**
     * True when the edit box holds text.
     */
    public boolean hasInput() {
        // The null check covers the field being cleared, as the binding's unbind does.
        return newKeyboardEdit != null && newKeyboardEdit.length() > 0;
    }

    /**
     * Empties the edit box, as the clear button does; afterTextChanged then searches with "".
     */
    public void clearInput() {
        newKeyboardEdit.setText("");
    }

    /**
     * Puts text into the edit box as the query (afterTextChanged searches it), caret at the end.
     */
    public void setSearchText(String text) {
        // Does not go through appendText, so the 15-character cap does not apply here.
        newKeyboardEdit.setText(text);
        Editable editable = newKeyboardEdit.getText();
        Selection.setSelection(editable, editable.length());
    }

    /**
     * 让删除键获取焦点
     */
    public void focusDeleteKey() {
        if (newKeyboardDeleteRl != null) {
            newKeyboardDeleteRl.requestFocus();
        }
    }

    /**
     * Counterpart to onKey's right-edge exit: returns focus to the view that was left, or to
     * delete when the keyboard has not been left that way yet.
     */
    public void restoreKeyFocus() {
        if (lastKeyView != null) {
            lastKeyView.requestFocus();
        } else {
            focusDeleteKey();
        }
    }

    /**
     * True when none of the four control buttons holds focus; grid keys and the edit box are not
     * checked, so focus on a grid key still counts as true.
     */
    public boolean hasNoKeyFocus() {
        return !(newKeyboardClearRl != null && newKeyboardClearRl.hasFocus())
                && !(newKeyboardDeleteRl != null && newKeyboardDeleteRl.hasFocus())
                && !(newKeyboardKeyInputRl != null && newKeyboardKeyInputRl.hasFocus())
                && !(newKeyboardSystemInputRl != null && newKeyboardSystemInputRl.hasFocus());
    }

    /**
     * Returning true for IME_ACTION_NEXT marks the action handled, so the edit box does not run
     * its default next-focus handling; other actions return false.
     */
    private static boolean isSearchAction(TextView v, int actionId, KeyEvent event){
        if(EditorInfo.IME_ACTION_NEXT == actionId){
            return true;
        }
        return false;
    }
}
