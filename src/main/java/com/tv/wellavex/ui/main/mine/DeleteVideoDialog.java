/*
 * A confirmation dialog for clearing one category of collection or playback records. The caller
 * sets a type code from 0 to 5 with setDeleteType, which also writes the subtitle with the
 * category name highlighted. onCreate inflates and scales the layout, builds a
 * CollectClearPresenter bound to this dialog, then finds views, sizes them and attaches listeners,
 * in that order. Cancel dismisses at once. Delete maps the type to one presenter clear call and
 * does not dismiss by itself. notifyConfirm and notifyCancel dismiss the dialog and forward to the
 * listener, but only when a listener is set.
 */
package com.tv.wellavex.ui.main.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.mine.collect.request.CollectClearPresenter;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

/**
 * 收藏-删除记录提示弹框
 */

public class DeleteVideoDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {
    private TextView titleText;
    private TextView subTitleText;
    private Button cancelButton;
    private Button deleteButton;
    private View divider;
    private CollectClearPresenter presenter;
    private DeleteVideoListener listener;

    /**
     * The type selects both the subtitle text and the presenter call on delete; values outside 0
     * to 5 match no case, so delete then does nothing.
     */
    private int type;//0：影片收藏，1：专题收藏，2：短视频收藏，3：影片播放，4：短视频播放，5：视频播放

    public interface DeleteVideoListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * @param context 上下文
     */
    public DeleteVideoDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_delete_video);
        ViewGroup contentRoot = findViewById(android.R.id.content);
        // The root child of the content frame is scaled to 600 by 350 design units.
        ScreenAdapter.setScaledSize(contentRoot.getChildAt(0), 600, 350);
        presenter = new CollectClearPresenter(this);
        setup();
    }

    /**
     * 创建视图
     */
    private void setup() {
        // Views must be looked up before sizes and listeners are applied, since the later steps
        // use those fields.
        findViews();
        applySizes();
        bindListeners();
    }

    /**
     * 设置按钮的焦点和点击监听
     */
    private void bindListeners() {

        cancelButton.setOnFocusChangeListener(this);
        deleteButton.setOnFocusChangeListener(this);

        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void applySizes() {
        ScreenAdapter.setScaledTextSize(cancelButton, 34.0F);
        ScreenAdapter.setScaledTextSize(deleteButton, 34.0F);
        ScreenAdapter.setScaledTextSize(titleText, 34.0F);
        ScreenAdapter.setScaledTextSize(subTitleText, 30.0F);

        ScreenAdapter.setScaledMargins(titleText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 64);
        ScreenAdapter.setScaledMargins(subTitleText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 137);
        // Each button spans 300 units; the delete button's 300-unit left offset puts the two side
        // by side.
        ScreenAdapter.setScaledMargins(cancelButton, 300, 102, 0, 248);
        ScreenAdapter.setScaledMargins(deleteButton, 300, 102, 300, 248);
        ScreenAdapter.setScaledMargins(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1, 0, 249);
    }

    /**
     * findview
     */
    private void findViews() {
        divider = findViewById(R.id.dialog_delete_video_v_line);
        deleteButton = findViewById(R.id.dialog_delete_video_btn_delete);
        cancelButton = findViewById(R.id.dialog_delete_video_btn_cancel);
        titleText = findViewById(R.id.dialog_delete_video_tv_title);
        subTitleText = findViewById(R.id.dialog_delete_video_tv_sub_title);

        titleText.setTextColor(Color.WHITE);
        subTitleText.setTextColor(Color.WHITE);

        subTitleText.setGravity(Gravity.CENTER);
        cancelButton.setTextColor(Color.WHITE);
        deleteButton.setTextColor(Color.WHITE);
        titleText.setGravity(Gravity.CENTER);

    }

    @Override
    public void onFocusChange(View view, boolean focused) {
         /*
         * 删除焦点框设置
         */

        if (view == deleteButton) {
            setDeleteFocusBackground(focused);
        }
         /*
         * 取消焦点框设置
         */
        if (view == cancelButton) {
            setCancelFocusBackground(focused);
        }
    }

    /**
     * 取消焦点
     *
     * @param focused
     */
    private void setCancelFocusBackground(boolean focused) {
        cancelButton.setBackgroundResource(focused ? R.drawable.delete_video_button_bg_left : R.color.transparent);
    }

    /**
     * 删除焦点
     *
     * @param focused
     */
    private void setDeleteFocusBackground(boolean focused) {

        deleteButton.setBackgroundResource(focused ? R.drawable.delete_video_button_bg_right : R.color.transparent);
    }


    /**
     * 0：影片收藏，1：专题收藏，2：短视频收藏，3：影片播放，4：短视频播放，5：视频播放
     *
     * @param type 删除的类型
     */
    public void setDeleteType(int type) {
        // The type is stored even if the views do not exist yet. The subtitle is only written when
        // this runs after onCreate, because subTitleText is null before then and highlightRange
        // returns early.
        this.type = type;
        switch (type) {
            case 0:
                // Indices 4 to 10 cover the quoted name including both quote marks: “ sits at
                // index 4, 影片收藏 fills 5 to 8 and ” is at 9. The span ends before index 10, which
                // is 的. The five-character names use an end of 11 instead.
                highlightRange("是否删除“影片收藏”的全部记录?", 4, 10);
                break;
            case 1:
                highlightRange("是否删除“专题收藏”的全部记录?", 4, 10);
                break;
            case 2:
                highlightRange("是否删除“短视频收藏”的全部记录?", 4, 11);
                break;
            case 3:
                highlightRange("是否删除“影片播放”的全部记录?", 4, 10);
                break;
            case 4:
                highlightRange("是否删除“短视频播放”的全部记录?", 4, 11);
                break;
            case 5:
                highlightRange("是否删除“视频播放”的全部记录?", 4, 10);
                break;
        }
    }

    /**
     * 点击事件
     * 0：影片收藏，1：专题收藏，2：短视频收藏，3：影片播放，4：短视频播放，5：视频播放
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_delete_video_btn_cancel:
                dismiss();
                break;
            case R.id.dialog_delete_video_btn_delete:
                // The presenter is created in onCreate, so a click before that point is ignored.
                if (presenter == null) {
                    return;
                }
                switch (type) {
                    case 0:
                        // 0：影片收藏
                        presenter.clearCollectionByKey(String.valueOf(1));
                        break;
                    case 1:
                        // 1：专题收藏
                        presenter.clearCollectionByKey(String.valueOf(2));
                        break;
                    case 2:
                        // 2：短视频收藏
                        presenter.clearAllCollections();
                        break;
                    case 3:
                        //3: 影片播放
                        presenter.clearCollectionType("page");
                        break;
                    case 4:
                        //4: 短视频播放
                        presenter.clearCollectionType("svd");
                        break;
                    case 5:
                        //5: 视频播放
                        presenter.clearAllCaches();
                        break;
                }
                break;
        }
    }

    /**
     * 修改部分文字的颜色和大小
     *
     * @param start
     * @param end
     */
    private void highlightRange(String str, int start, int end) {
        // Both bounds must lie strictly inside the string and be positive with start before end;
        // for example, start 0 or an end equal to the length leaves the subtitle unchanged.
        if (subTitleText == null || TextUtils.isEmpty(str) || str.length() <= end || str.length() <= start || end <= 0 || start <= 0 || end <= start) {
            return;
        }
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#FFA800"));
        final SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        // The span sets the colour to #FFA800 and the size to SizeConverter.toHeightPxAlias(30).
        final TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, SizeConverter.toHeightPxAlias(30), colorStateList, null);
        spannableString.setSpan(highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        subTitleText.setText(spannableString);
    }

    public void notifyConfirm() {
        // With no listener set, neither method dismisses the dialog.
        if (listener != null) {
            dismiss();
            listener.onConfirm();
        }
    }

    public void notifyCancel() {
        if (listener != null) {
            dismiss();
            listener.onCancel();
        }
    }

    public void setListener(DeleteVideoListener listener) {
        this.listener = listener;
    }
}
