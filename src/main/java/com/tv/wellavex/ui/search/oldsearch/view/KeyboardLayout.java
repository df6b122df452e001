/*
 * Search keyboard panel for a D-pad screen: it inflates its layout, builds a 6×6 grid of letter
 * and digit keys, and offers two input modes, the key grid or the system input method. The chosen
 * mode is stored in SpUtil and restored on the next start by clicking the matching button after a
 * short delay. Each change to the input field, whether from keys, clear, delete or the input
 * method, goes through afterTextChanged to SearchActivity.search when the host context is a
 * SearchActivity. Views tagged rowTag form the right edge; pressing right on them hands focus back
 * to the activity through restoreFocus.
 */
package com.tv.wellavex.ui.search.oldsearch.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.search.oldsearch.SearchActivity;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyboardLayout extends RelativeLayout implements TextWatcher, View.OnClickListener,
        View.OnKeyListener {
    /**
     * Used to hide the soft keyboard at start and to show it when the system input mode is picked.
     */
    private InputMethodManager inputMethodManager;
    /**
     * The two check images mark which input mode is active; onClick shows one and hides the other.
     */
    private ImageView keyboardCheck;
    private ImageView inputMethodCheck;
    private Button emptyButton;
    private Button deleteButton;
    /**
     * Labels for the 6×6 grid, read as keyRows[row][column]; initViews loops with a fixed bound of
     * 6 in both directions, which matches this array.
     */
    private String[][] keyRows = {
            {"A", "B", "C", "D", "E", "F"},
            {"G", "H", "I", "J", "K", "L"},
            {"M", "N", "O", "P", "Q", "R"},
            {"S", "T", "U", "V", "W", "X"},
            {"Y", "Z", "1", "2", "3", "4"},
            {"5", "6", "7", "8", "9", "0",}
    };
    /**
     * Marks views on the right edge of the panel: the last key column, the input method button and
     * the delete button.
     */
    private final String rowTag = "right_row_tag";
    /**
     * Package-visible so KeyboardKeyClickListener can append to it.
     */
    EditText input;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // All views are built while the constructor runs, so the panel is ready once inflated from
        // XML.
        this.initViews();
    }

    private void initViews() {
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Inflates with this view as the parent, so the layout's children are added directly to
        // this RelativeLayout.
        inflate(this.getContext(), R.layout.layout_keyboard, this);

        input = this.findViewById(R.id.edtInput);
        ScreenAdapter.setScaledMargins(input, 542, 78, 0, 46);
        ScreenAdapter.setScaledTextSize(input, 35.0F);
        input.setPadding(ScreenAdapter.toPxWidth(20), 0, 0, 0);
        // From here on, every edit to the field triggers afterTextChanged and therefore a search.
        input.addTextChangedListener(this);
        // Posted so the window token is read after the view is attached, which hides any soft
        // keyboard when the screen opens.
        input.post(() -> inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0));

        ImageView imageView = this.findViewById(R.id.iv_search);
        ImageBackgroundUtils.setImageRes(imageView, R.drawable.dalsaria_center_search_bg);

        Button keyboardButton = this.findViewById(R.id.btn_keyboard);
        ScreenAdapter.setScaledMargins(keyboardButton, 289, 108, 28, 0);
        ScreenAdapter.setScaledTextSize(keyboardButton, 28.0F);
        keyboardButton.setOnClickListener(this);
        keyboardButton.setOnKeyListener(this);

        keyboardCheck = this.findViewById(R.id.img_keyboard_check);
        ScreenAdapter.setScaledMargins(keyboardCheck, 32, 32, 70, 38);

        Button inputMethodButton = this.findViewById(R.id.btn_input_method);
        ScreenAdapter.setScaledSize(inputMethodButton, 289, 108);
        ScreenAdapter.setScaledTextSize(inputMethodButton, 28.0F);
        inputMethodButton.setOnClickListener(this);
        inputMethodButton.setOnKeyListener(this);
        // The tag makes D-pad right on this button return focus to the activity.
        inputMethodButton.setTag(rowTag);

        inputMethodCheck = this.findViewById(R.id.img_input_method_check);
        ScreenAdapter.setScaledMargins(inputMethodCheck, 32, 32, 34, 38);


        TextView tipText = this.findViewById(R.id.txt_tip);
        ScreenAdapter.setScaledLayout(tipText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 52, 0, 0, 26 + 33);
        ScreenAdapter.setScaledTextSize(tipText, 24.0F);

        emptyButton = this.findViewById(R.id.btn_empty);
        ScreenAdapter.setScaledMargins(emptyButton, 188, 94, 37, 20);
        emptyButton.setOnClickListener(this);
        emptyButton.setOnKeyListener(this);

        deleteButton = this.findViewById(R.id.btn_del);
        ScreenAdapter.setScaledMargins(deleteButton, 188, 94, 37 + 100 + 55, 0);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnKeyListener(this);
        // Tagged for the same right-edge focus handoff as the input method button.
        deleteButton.setTag(rowTag);

        LinearLayout keysLayout = this.findViewById(R.id.ll_keys);
        // Builds one horizontal row per keyRows row, with six keys each, and adds the rows to
        // ll_keys in order.
        for (int i = 0; i < 6; i++) {
            LinearLayout line = new LinearLayout(this.getContext());//创建一行容器
            line.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);//居中
            for (int c = 0; c < 6; c++) {
                TextView keyView = new TextView(this.getContext());
                keyView.setFocusable(true);//设置响应焦点
                keyView.setGravity(Gravity.CENTER);//居中

                // Only the last column gets the key listener and the tag, so only those keys
                // trigger the focus handoff on right.
                if (c == 5) {
                    keyView.setOnKeyListener(this);// 设置右侧一列的监听
                    keyView.setTag(rowTag);
                }
                ImageBackgroundUtils.setBackgroundRes(keyView, R.drawable.sel_search_keyword);
                /*数字和字母使用的字体颜色不同*/
                if (isDigits(keyRows[i][c])) {
                    keyView.setTextColor(Color.parseColor("#66ffffff"));
                    keyView.setOnFocusChangeListener(new KeyboardFocusListener(this, keyView));
                } else {
                    keyView.setTextColor(Color.WHITE);
                }

                ScreenAdapter.setScaledTextSize(keyView, 35.0F);
                TextPaint textPaint = keyView.getPaint();
                textPaint.setFakeBoldText(true);
                keyView.setText(keyRows[i][c]);
                //设置首页时，默认获取焦点的控件
                if (i == 0 && c == 0) {
                    keyView.requestFocus();
                }
                // Each key gets its own listener, which appends its label to the input.
                keyView.setOnClickListener(new KeyboardKeyClickListener(this));
                line.addView(keyView);
                // 设置按钮正方形
                ScreenAdapter.setScaledSize(keyView, 95, 95);
            }
            keysLayout.addView(line);
        }
        ImageView imageview = findViewById(R.id.iv_arrow_left);
        ScreenAdapter.setScaledMargins(imageview, 20, 37, 37, 25 + 8);
        imageview.setOnClickListener(this);
        TextView historyTitle = this.findViewById(R.id.tv_title_history);
        ScreenAdapter.setScaledMargins(historyTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, 24);
        ScreenAdapter.setScaledTextSize(historyTitle, 38.0F);
        // Restores the saved mode: if the system input method was chosen last time, its button is
        // clicked after 50 ms. Otherwise the grid mode set up by the layout stays.
        if (SpUtil.getBoolean(SpUtil.SpKey.IS_INPUT_METHOD, false)) {
            this.postDelayed(new DelayedButtonClick(this, inputMethodButton), 50);
        }
        // Returning true consumes the editor action, which isSearchKey does only for
        // IME_ACTION_NEXT.
        input.setOnEditorActionListener((v, actionId, event) -> {

            return isSearchKey(v, actionId, event);
        });
    }

    /**
     * Handles the mode buttons, clear, delete and back arrow; the two mode cases also save the
     * choice and send a statistics event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_keyboard:
                inputMethodCheck.setVisibility(View.INVISIBLE);
                keyboardCheck.setVisibility(View.VISIBLE);
                // With the field disabled and not focusable, D-pad focus stays on the key grid and
                // buttons while typing happens through the keys.
                input.setEnabled(false);
                input.setFocusable(false);
                input.setFocusableInTouchMode(false);
                SpUtil.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD, false);
                StatisticsReporter.getInstance().reportEvent("click_search_pinyin");
                break;
            case R.id.btn_input_method:
                // The field must be enabled and focusable before requestFocus and showSoftInput
                // can open the system keyboard on it.
                input.setEnabled(true);
                input.setFocusable(true);
                input.setFocusableInTouchMode(true);
                input.requestFocus();
                inputMethodManager.showSoftInput(input, 0);
                keyboardCheck.setVisibility(View.INVISIBLE);
                inputMethodCheck.setVisibility(View.VISIBLE);
                SpUtil.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD, true);
                StatisticsReporter.getInstance().reportEvent("click_search_xitongshuru");
                break;
            case R.id.btn_empty:
                // Clearing fires afterTextChanged, so search runs with an empty string.
                input.setText("");
                break;
            case R.id.btn_del:
                deleteLastChar();
                break;
            case R.id.iv_arrow_left:
                // The back arrow only closes the screen when the host is a SearchActivity.
                if (getContext() instanceof SearchActivity) {
                    SearchActivity activity = (SearchActivity) getContext();
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Removes the last character and moves the caret to the end of the shorter text; on an empty
     * field it does nothing, so no search is fired.
     */
    private void deleteLastChar() {
        StringBuilder stringBuilder = new StringBuilder(input.getText().toString());
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            input.setText(stringBuilder.toString());
            Editable editable = input.getText();
            Selection.setSelection(editable, editable.length());
        }
    }

    /**
     * find on a pattern anchored at both ends accepts only strings made entirely of digits, so "7"
     * is true and "A" or "" is false.
     */
    private boolean isDigits(String str) {
        Pattern p = Pattern.compile("^[0-9]+$");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Handles key-down only. The right-edge handoff does not consume the key, so after
     * restoreFocus the switch below still runs and the method can return false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Checks the tag rather than the id, so every right-column key and both tagged
                // buttons share this path.
                if (v.getTag() != null && v.getTag().equals(rowTag)) {
                    if (getContext() instanceof SearchActivity) {
                        SearchActivity activity = (SearchActivity) getContext();
                        activity.restoreFocus();
                    }
                }
            }

            switch (v.getId()) {
                case R.id.btn_keyboard:
                case R.id.btn_input_method:
                    // Swallowing down on the mode buttons keeps focus from moving below them.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {// 拦截向下的按键
                        return true;
                    }
                    break;
                case R.id.btn_empty:
                    // Clear and delete move focus to each other directly with left and right, and
                    // the key is consumed so the default focus search does not run.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        deleteButton.requestFocus();
                        return true;
                    }
                    break;
                case R.id.btn_del:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        emptyButton.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Only IME_ACTION_NEXT counts; other actions return false and keep their default handling.
     */
    private static boolean isSearchKey(TextView ret, int action, KeyEvent event) {
        return action == EditorInfo.IME_ACTION_NEXT;
    }

    /**
     * On an empty field this closes the activity; deleteLastChar then does nothing because the
     * text is empty. Otherwise it deletes one character, which also starts a new search.
     */
    public void handleBack() {
        if (input.length() == 0) {
            ((Activity) getContext()).finish();
        }
        deleteLastChar();
    }

    /**
     * Appends at the end of the field and fires afterTextChanged like any other edit.
     */
    public void appendText(String text) {
        input.append(text);
    }

    /**
     * Runs a search with the current text without any edit, and only when the host is a
     * SearchActivity.
     */
    public void triggerSearch() {
        if (getContext() instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) getContext();
            activity.search(input.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every change, including setText("") and deletions, starts a search with the full current
     * text; if the host is not a SearchActivity, nothing happens.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (getContext() instanceof SearchActivity) {
            SearchActivity activity = (SearchActivity) getContext();
            activity.search(s.toString());
        }
    }
}
