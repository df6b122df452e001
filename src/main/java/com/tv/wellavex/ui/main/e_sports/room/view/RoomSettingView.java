/*
 * Draws a live-room settings overlay for a remote-controlled screen: an anchor info card, a bottom
 * row of four option tiles (follow, definition, player, barrage) and a slide-in barrage panel with
 * on/off, location and two seek bars. bind copies a RoomSettingVM into the views and finds where
 * the current definition and player sit in their arrays; clicks then cycle or pick values and
 * report each change through RoomSettingCallback, which may be null. Focus changes recolor tiles
 * and options, and dispatchKeyEvent stops left and right at row ends and closes the overlay.
 * Showing and hiding go through animateTranslationY, whose VisibilityAnimationListener sets
 * visibility at the start or end of each slide. bind must run before the follow, definition or
 * player tiles are clicked, since those read the VM.
 */
package com.tv.wellavex.ui.main.e_sports.room.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSSeekBar;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.main.e_sports.room.vm.RoomSettingVM;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 直播间设置界面
 */
public class RoomSettingView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Package-private so VisibilityAnimationListener can tell the bottom bar apart from the
     * barrage panel; sliding this bar out hides the whole overlay.
     */
    KSRelativeLayout bottomView;
    private KSImageView anchorImageView;
    private KSTextViewRemovePadding roomNameTv;
    private KSTextViewRemovePadding anchorNameTv;
    private KSTextViewRemovePadding roomIdTv;
    private KSTextViewRemovePadding anchorFundsTv;
    private KSTextViewRemovePadding watchNumTv;

    private KSRelativeLayout subscribeLayout;
    private KSRelativeLayout qualityLayout;
    private KSRelativeLayout playerLayout;
    private KSRelativeLayout barrageLayout;

    private KSTextViewRemovePadding subscribeTv;
    private KSTextViewRemovePadding qualityTv;
    private KSTextViewRemovePadding playerTv;
    /**
     * The location option currently chosen, set by updateBarrageViews and selectLocation; onClick
     * ignores clicks on it and onFocusChange keeps it in the focus color after it loses focus.
     */
    private KSTextViewRemovePadding selectedLocationTv;
    /**
     * Package-private, as is callback below, so the seek-bar listeners can write into the VM and
     * notify the host; null until bind is called.
     */
    RoomSettingVM roomSettingVM;
    RoomSettingCallback callback;

    private KSRelativeLayout barrageDetailLayout;
    /**
     * The on/off option currently chosen, kept the same way as selectedLocationTv.
     */
    private KSTextViewRemovePadding selectedBarrageTv;
    private KSTextViewRemovePadding barrageOpenTv;
    private KSTextViewRemovePadding barrageCloseTv;
    private KSTextViewRemovePadding barrageAllScreenTv;
    private KSTextViewRemovePadding barrageTopScreenTv;
    private KSTextViewRemovePadding barrageBottomScreenTv;
    private KSSeekBar textSizeSeekBar;
    private KSSeekBar transparencySeekBar;
    private KSImageView subscribeImageView;
    /**
     * Position of the current definition inside roomSettingVM.getDefinitions(); bind sets it, each
     * definition click advances it with wrap-around, and resetQuality puts it back to 0.
     */
    private int definitionIndex = 0;
    /**
     * Position of the current player inside roomSettingVM.getPlayers(), kept the same way as
     * definitionIndex.
     */
    private int playerIndex = 0;

    public RoomSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setBackgroundColor(AppResUtils.getColorRes(R.color.translucent_black_70));
        // inflate 布局
        inflate(getContext(), R.layout.view_room_setting, this);

        bottomView = findViewById(R.id.room_setting_bottom_view);

        // 主播信息
        anchorImageView = findViewById(R.id.room_setting_anchor_iv);
        roomNameTv = findViewById(R.id.room_setting_room_name_tv);
        anchorNameTv = findViewById(R.id.room_setting_anchor_name);
        roomIdTv = findViewById(R.id.room_setting_room_id);
        anchorFundsTv = findViewById(R.id.room_setting_anchor_funs);
        watchNumTv = findViewById(R.id.room_setting_anchor_watch_num);
        Drawable hotDrawable = AppResUtils.getDrawableRes(R.drawable.icon_room_setting_hot);
        // Bounds must be set by hand because setCompoundDrawables uses the drawable's own bounds;
        // the size is scaled through ScreenAdapter.
        hotDrawable.setBounds(1, 1, ScreenAdapter.toPxWidth(20), ScreenAdapter.toPxHeight(22));
        watchNumTv.setCompoundDrawables(hotDrawable, null, null, null);
        KSRelativeLayout anchorRootView = findViewById(R.id.room_setting_anchor_root);
        anchorRootView.setBackgroundDrawable(DrawableUtils.createSolidRounded(AppResUtils.getColorRes(R.color.room_setting_anchor_bg)));

        // 关注，清晰度，播放方式，弹幕
        subscribeLayout = findViewById(R.id.room_setting_subscribe);
        qualityLayout = findViewById(R.id.room_setting_quality);
        playerLayout = findViewById(R.id.room_setting_player);
        barrageLayout = findViewById(R.id.room_setting_barrage);
        // 默认暗色
        setViewBackgroundRes(subscribeLayout, R.color.seventy_333333);
        setViewBackgroundRes(qualityLayout, R.color.seventy_333333);
        setViewBackgroundRes(playerLayout, R.color.seventy_333333);
        setViewBackgroundRes(barrageLayout, R.color.seventy_333333);

        subscribeTv = findViewById(R.id.room_setting_subscribe_tv);
        subscribeImageView = findViewById(R.id.room_setting_subscribe_iv);
        qualityTv = findViewById(R.id.room_setting_quality_tv);
        playerTv = findViewById(R.id.room_setting_player_tv);
        setViewBackgroundAlpha(qualityTv, R.color.white, 5);
        setViewBackgroundAlpha(playerTv, R.color.white, 5);

        subscribeLayout.setOnFocusChangeListener(this);
        qualityLayout.setOnFocusChangeListener(this);
        playerLayout.setOnFocusChangeListener(this);
        barrageLayout.setOnFocusChangeListener(this);
        subscribeLayout.setOnClickListener(this);
        qualityLayout.setOnClickListener(this);
        playerLayout.setOnClickListener(this);
        barrageLayout.setOnClickListener(this);

        // 弹幕详细面板
        barrageDetailLayout = findViewById(R.id.room_setting_barrage_detail_rl);
        barrageOpenTv = findViewById(R.id.barrage_detail_open);
        barrageCloseTv = findViewById(R.id.barrage_detail_close);
        barrageAllScreenTv = findViewById(R.id.barrage_detail_all_screen);
        barrageTopScreenTv = findViewById(R.id.barrage_detail_top_screen);
        barrageBottomScreenTv = findViewById(R.id.barrage_detail_bottom_screen);
        // seek bar
        textSizeSeekBar = findViewById(R.id.barrage_detail_text_size);
        transparencySeekBar = findViewById(R.id.barrage_detail_text_transparency);
        // Text size runs 0 to 9 and transparency 0 to 10; dispatchKeyEvent checks these same
        // maxima to stop the right key at the end of each bar.
        textSizeSeekBar.setMax(9);
        transparencySeekBar.setMax(10);
        // 替换 thumb
        textSizeSeekBar.setThumb(DrawableUtils.createFocusIndicator());
        transparencySeekBar.setThumb(DrawableUtils.createFocusIndicator());

        // 背景色
        setViewBackgroundRes(barrageDetailLayout, R.color.seventy_333333);
        setViewBackgroundAlpha(barrageOpenTv, R.color.color_666666, 28);
        setViewBackgroundAlpha(barrageCloseTv, R.color.color_666666, 28);
        setViewBackgroundAlpha(barrageAllScreenTv, R.color.color_666666, 28);
        setViewBackgroundAlpha(barrageTopScreenTv, R.color.color_666666, 28);
        setViewBackgroundAlpha(barrageBottomScreenTv, R.color.color_666666, 28);

        barrageOpenTv.setOnFocusChangeListener(this);
        barrageCloseTv.setOnFocusChangeListener(this);
        barrageAllScreenTv.setOnFocusChangeListener(this);
        barrageTopScreenTv.setOnFocusChangeListener(this);
        barrageBottomScreenTv.setOnFocusChangeListener(this);
        textSizeSeekBar.setOnFocusChangeListener(this);
        transparencySeekBar.setOnFocusChangeListener(this);

        barrageOpenTv.setOnClickListener(this);
        barrageCloseTv.setOnClickListener(this);
        barrageAllScreenTv.setOnClickListener(this);
        barrageTopScreenTv.setOnClickListener(this);
        barrageBottomScreenTv.setOnClickListener(this);

        // Each listener holds this view and sends progress to the VM and the callback, so
        // setProgress in updateBarrageViews reaches them too.
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener(this));
        transparencySeekBar.setOnSeekBarChangeListener(new TransparencyListener(this));
    }

    /**
     * 背景填充制定颜色，为其加圆角
     *
     * @param viewResId -> 颜色id，从资源文件中拿
     */
    public void setViewBackgroundRes(View view, int viewResId) {
        // Used for the four tiles both at start-up and when onFocusChange toggles their fill.
        view.setBackgroundDrawable(DrawableUtils.createSolidRounded(AppResUtils.getColorRes(viewResId)));
    }

    /**
     * 为 视图背景设置透明度
     *
     * @param viewResId -> 颜色id，从资源文件中拿
     * @param alpha     -> 不透明度
     */
    public void setViewBackgroundAlpha(View view, int viewResId, int alpha) {
        view.setBackgroundDrawable(DrawableUtils.createSolidCorner(AppResUtils.getColorRes(viewResId), alpha));
    }

    /**
     * 绑定设置面板 VM 数据
     *
     * @param roomSettingVM
     */
    public void bind(RoomSettingVM roomSettingVM) {
        // Stored first because updateBarrageViews and the seek-bar listeners read this field
        // rather than the argument.
        this.roomSettingVM = roomSettingVM;
        // 主播信息
        ImageLoader.loadCenterCrop(roomSettingVM.getAnchorPic(), anchorImageView, R.drawable.icon_my_user_pic_default);
        roomNameTv.setText(roomSettingVM.getRoomName());
        anchorNameTv.setText(roomSettingVM.getAnchorName());
        roomIdTv.setText("房间号：" + roomSettingVM.getRoomId());
        anchorFundsTv.setText("粉丝: " + roomSettingVM.getSubscriberCount());
        watchNumTv.setText(roomSettingVM.getWatchNum());

        // 关注，清晰度，播放方式，弹幕
        updateSubscribe(roomSettingVM.isSubscribe());
        updateQualityText(roomSettingVM.getCurrentDefinition());
        updatePlayerText(roomSettingVM.getCurrentPlayer());
        // 更新弹幕
        updateBarrageViews();

        // 查找当前清晰度和播放方式
        int[] definitions = roomSettingVM.getDefinitions();
        if (definitions != null) {
            for (int i = 0; i < definitions.length; i++) {
                if (roomSettingVM.getCurrentDefinition() == definitions[i]) {
                    definitionIndex = i;
                }
            }
        }
        // Same search over the player codes; for players {1, 3} with current 3, playerIndex
        // becomes 1.
        int[] players = roomSettingVM.getPlayers();
        for (int i = 0; i < players.length; i++) {
            if (roomSettingVM.getCurrentPlayer() == players[i]) {
                playerIndex = i;
            }
        }
    }

    // 更新弹幕视图
    private void updateBarrageViews() {
        // 弹幕开或关
        if (roomSettingVM.isBarrageIsOpen()) {
            barrageOpenTv.setTextColor(AppResUtils.getColorRes(R.color.room_setting_focus_color));
            barrageCloseTv.setTextColor(AppResUtils.getColorRes(R.color.white));
            selectedBarrageTv = barrageOpenTv;
        } else {
            barrageOpenTv.setTextColor(AppResUtils.getColorRes(R.color.white));
            barrageCloseTv.setTextColor(AppResUtils.getColorRes(R.color.room_setting_focus_color));
            selectedBarrageTv = barrageCloseTv;
        }
        // 弹幕位置
        switch (roomSettingVM.getBarrageLocation()) {
            case 1:
                barrageAllScreenTv.setTextColor(AppResUtils.getColorRes(R.color.room_setting_focus_color));
                barrageTopScreenTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                barrageBottomScreenTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                selectedLocationTv = barrageAllScreenTv;
                break;
            case 2:
                barrageAllScreenTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                barrageTopScreenTv.setTextColor(AppResUtils.getColorRes(R.color.room_setting_focus_color));
                barrageBottomScreenTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                selectedLocationTv = barrageTopScreenTv;
                break;
            case 3:
                barrageAllScreenTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                barrageTopScreenTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                barrageBottomScreenTv.setTextColor(AppResUtils.getColorRes(R.color.room_setting_focus_color));
                selectedLocationTv = barrageBottomScreenTv;
                break;
        }
        // 弹幕字号和透明度
        textSizeSeekBar.setProgress(roomSettingVM.getBarrageTextSize());
        transparencySeekBar.setProgress(roomSettingVM.getBarrageTextTrans());
    }

    /**
     * Maps definition codes 1 to 4 to their labels.
     */
    private void updateQualityText(int definition) {
        switch (definition) {
            case 1:
                qualityTv.setText("普清");
                break;
            case 2:
                qualityTv.setText("高清");
                break;
            case 3:
                qualityTv.setText("超清");
                break;
            case 4:
                qualityTv.setText("蓝光");
                break;
        }
    }

    /**
     * 重置清晰度选项
     */
    public void resetQuality() {
        // Shows the first label and rewinds the index without touching the VM, so the next quality
        // click moves to definitions[1] if the array has one.
        qualityTv.setText("普清");
        definitionIndex = 0;
    }

    /**
     * Maps player codes 1 to 3 the same way as updateQualityText.
     */
    private void updatePlayerText(int player) {
        switch (player) {
            case 1:
                playerTv.setText("硬解");
                break;
            case 2:
                playerTv.setText("软解");
                break;
            case 3:
                playerTv.setText("系统");
                break;
        }
    }

    /**
     * 更新关注文案及相关图片
     *
     * @param isSubscribe
     */
    public void updateSubscribe(boolean isSubscribe) {
        // onClick reads the follow state back from this label, so the text compared there must
        // match the one set here.
        if (isSubscribe) {
            subscribeTv.setText("已关注");
            ImageBackgroundUtils.setImageRes(subscribeImageView, R.drawable.icon_room_setting_subscribe_yes);
        } else {
            subscribeTv.setText("关注");
            ImageBackgroundUtils.setImageRes(subscribeImageView, R.drawable.icon_room_setting_subscribe_no);
        }
    }

    /**
     * 选择弹幕 开或关
     *
     * @param view
     * @param isOpen
     */
    private void selectBarrage(View view, boolean isOpen) {
        // Does nothing when the option is already chosen. The old choice goes white; the new one
        // needs no recolor here because it holds focus, and onFocusChange gives it the focus color
        // once focus leaves.
        if (view != selectedBarrageTv) {
            selectedBarrageTv.setTextColor(AppResUtils.getColorRes(R.color.white));
            selectedBarrageTv = (KSTextViewRemovePadding) view;
            if (callback != null) {
                callback.onBarrageChanged(isOpen);
            }
        }
    }

    /**
     * 选择弹幕位置
     *
     * @param view -> 被选中的位置视图
     * @param i    -> 弹幕位置
     */
    private void selectLocation(View view, int i) {
        // Same pattern as selectBarrage for the three location options; i is the code 1 to 3
        // passed to onLocationChanged.
        if (view != selectedLocationTv) {
            selectedLocationTv.setTextColor(AppResUtils.getColorRes(R.color.white));
            selectedLocationTv = (KSTextViewRemovePadding) view;
            if (callback != null) {
                callback.onLocationChanged(i);
            }
        }
    }

    public void requestDefaultFocus() {
        // The definition tile takes focus each time the overlay opens.
        qualityLayout.requestFocus();
    }

    public void show() {
        // The barrage panel is closed without animation, so the overlay reopens with the bottom
        // bar alone.
        if (barrageDetailLayout.getVisibility() == VISIBLE) {
            barrageDetailLayout.setVisibility(GONE);
        }
        // Made visible before the slide starts so the animation can be seen; the listener would
        // also do this at start since 210 > 0.
        setVisibility(View.VISIBLE);
        animateTranslationY(bottomView, 210, 0);
        requestDefaultFocus();
    }

    public void hide() {
        // The bar slides 210 when alone and 620 when the barrage panel is open, the panel's own
        // distance. In both cases from < to, so the listener sets the whole overlay GONE when the
        // slide ends; the callback hears of it at once, before the animation finishes.
        if (barrageDetailLayout.getVisibility() != View.VISIBLE) {
            animateTranslationY(bottomView, 0, 210);
        } else {
            animateTranslationY(bottomView, 0, 620);
        }
        if (callback != null) {
            callback.onHidden();
        }
    }

    /**
     * 显示弹幕详细面板
     */
    public void showBarrageDetail() {
        // From 620 to 0: the listener makes the panel visible at the start, then focus moves to
        // the on option.
        animateTranslationY(barrageDetailLayout, 620, 0);
        barrageOpenTv.requestFocus();
    }

    /**
     * 隐藏弹幕详细面板
     */
    private void hideBarrageDetail() {
        // From 0 to 620: the listener sets the panel GONE only at the end, so visibility checks
        // see it as visible during the slide.
        animateTranslationY(barrageDetailLayout, 0, 620);
    }

    @Override
    public void onClick(View v) {
        // A click on the option that is already chosen is ignored before any id test.
        if (selectedBarrageTv == v || selectedLocationTv == v) {
            return;
        }
        switch (v.getId()) {
            case R.id.room_setting_subscribe:
                // The state is read from the label, not the VM; the VM gets the opposite value,
                // while the label and icon stay as they are until updateSubscribe is called.
                boolean isSubscribe = "已关注".equals(subscribeTv.getText().toString().trim());
                roomSettingVM.setSubscribe(!isSubscribe);
                if (callback != null) {
                    callback.onSubscribeChanged(!isSubscribe);
                }
                break;
            case R.id.room_setting_quality:
                // Cycles through the definition codes. For definitions {1, 2, 4} and
                // definitionIndex 2, the index goes to 3, wraps to 0, and the code becomes 1 (普清).
                definitionIndex++;
                int length = roomSettingVM.getDefinitions().length;
                if (definitionIndex >= length) {
                    definitionIndex = 0;
                }
                roomSettingVM.setCurrentDefinition(roomSettingVM.getDefinitions()[definitionIndex]);
                updateQualityText(roomSettingVM.getCurrentDefinition());
                if (callback != null) {
                    // With one definition the index stays 0 and the code is unchanged, so a
                    // message is shown instead of the callback, but only while a callback is set
                    // and the context is an Activity that is not finishing.
                    if (length > 1) {
                        callback.onDefinitionChanged(roomSettingVM.getCurrentDefinition());
                    } else {
                        Context context = getContext();
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            ToastUtils.showDialogOrToast("房间只有一个清晰度哦!");
                        }
                    }
                }
                break;
            case R.id.room_setting_player:
                // Same wrap-around for player codes, and the callback is told on every click.
                playerIndex++;
                if (playerIndex >= roomSettingVM.getPlayers().length) {
                    playerIndex = 0;
                }
                roomSettingVM.setCurrentPlayer(roomSettingVM.getPlayers()[playerIndex]);
                updatePlayerText(roomSettingVM.getCurrentPlayer());
                if (callback != null) {
                    callback.onPlayerChanged(roomSettingVM.getCurrentPlayer());
                }
                break;
            case R.id.room_setting_barrage:
                // The barrage tile toggles the panel; the check uses visibility, which changes
                // only when a slide starts or ends.
                if (barrageDetailLayout.getVisibility() == View.VISIBLE) {
                    hideBarrageDetail();
                } else {
                    showBarrageDetail();
                }
                break;
            case R.id.barrage_detail_open:
                selectBarrage(v, true);
                break;
            case R.id.barrage_detail_close:
                selectBarrage(v, false);
                break;
            case R.id.barrage_detail_all_screen:
                selectLocation(v, 1);
                break;
            case R.id.barrage_detail_top_screen:
                selectLocation(v, 2);
                break;
            case R.id.barrage_detail_bottom_screen:
                selectLocation(v, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Tiles switch between the focus color and the dark fill.
        switch (v.getId()) {
            case R.id.room_setting_subscribe:
            case R.id.room_setting_quality:
            case R.id.room_setting_player:
            case R.id.room_setting_barrage:
                if (hasFocus) {
                    setViewBackgroundRes(v, R.color.room_setting_focus_color);
                } else {
                    setViewBackgroundRes(v, R.color.seventy_333333);
                }
                break;
            case R.id.barrage_detail_open:
            case R.id.barrage_detail_close:
                // A focused option shows white text on a focus-colored fill. On losing focus the
                // fill returns to grey, and only the chosen option gets the focus color back; the
                // others keep the white set while focused.
                if (hasFocus) {
                    KSTextViewRemovePadding tv = (KSTextViewRemovePadding) v;
                    tv.setTextColor(AppResUtils.getColorRes(R.color.white));
                    setViewBackgroundAlpha(v, R.color.room_setting_focus_color, 28);
                } else {
                    if (selectedBarrageTv == v) {
                        KSTextViewRemovePadding tv = (KSTextViewRemovePadding) v;
                        tv.setTextColor(AppResUtils.getColorRes(R.color.room_setting_focus_color));
                    }
                    setViewBackgroundAlpha(v, R.color.color_666666, 28);
                }
                break;
            // Location options follow the same rule, keyed on selectedLocationTv.
            case R.id.barrage_detail_all_screen:
            case R.id.barrage_detail_top_screen:
            case R.id.barrage_detail_bottom_screen:
                if (hasFocus) {
                    KSTextViewRemovePadding tv = (KSTextViewRemovePadding) v;
                    tv.setTextColor(AppResUtils.getColorRes(R.color.white));
                    setViewBackgroundAlpha(v, R.color.room_setting_focus_color, 28);
                } else {
                    if (selectedLocationTv == v) {
                        KSTextViewRemovePadding tv = (KSTextViewRemovePadding) v;
                        tv.setTextColor(AppResUtils.getColorRes(R.color.room_setting_focus_color));
                    }
                    setViewBackgroundAlpha(v, R.color.color_666666, 28);
                }
                break;
            case R.id.barrage_detail_text_size:
            case R.id.barrage_detail_text_transparency:
                // The thumb marks focus: a fixed icon while focused, the DrawableUtils indicator
                // otherwise.
                if (hasFocus) {
                    KSSeekBar seekBar = (KSSeekBar) v;
                    seekBar.setThumb(AppResUtils.getDrawableRes(R.drawable.icon_room_setting_seekbar_circle_focus));
                } else {
                    KSSeekBar seekBar = (KSSeekBar) v;
                    seekBar.setThumb(DrawableUtils.createFocusIndicator());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; every case that does not return true still reaches
        // super, which moves focus and steps the seek bars.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        // Back closes the overlay only while it is shown; otherwise it passes on
                        // to super.
                        if (getVisibility() == View.VISIBLE) {
                            hide();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_MENU:
                        // Menu hides whatever the current visibility and is always consumed.
                        hide();
                        return true;
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // The host is told, and the event still goes on to super.
                        if (callback != null) {
                            callback.onFocusMoved();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Right is swallowed at the right end of each row: the off option, the
                        // lower-screen option, or a bar at its maximum of 9 or 10. Otherwise the
                        // host is told and the key moves on.
                        if (barrageCloseTv.isFocused() || barrageBottomScreenTv.isFocused()
                                || (textSizeSeekBar.isFocused() && textSizeSeekBar.getProgress() == 9)
                                || (transparencySeekBar.isFocused() && transparencySeekBar.getProgress() == 10)) {
                            return true;
                        }
                        if (callback != null) {
                            callback.onFocusMoved();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // The mirror case for left: the on option, the whole-screen option, or a
                        // bar at 0.
                        if (barrageOpenTv.isFocused() || barrageAllScreenTv.isFocused()
                                || (textSizeSeekBar.isFocused() && textSizeSeekBar.getProgress() == 0)
                                || (transparencySeekBar.isFocused() && transparencySeekBar.getProgress() == 0)) {
                            return true;
                        }
                        if (callback != null) {
                            callback.onFocusMoved();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Down from the on/off row jumps straight back to the barrage tile; other
                        // down presses fall through to super.
                        if (getVisibility() == View.VISIBLE && (barrageOpenTv.isFocused() || barrageCloseTv.isFocused())) {
                            barrageLayout.requestFocus();
                            return true;
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 动画 属性动画
     *
     * @param view -> 动画view
     * @param from -> 起始偏移
     * @param to   -> 终止偏移
     */
    public void animateTranslationY(View view, int from, int to) {
        // Animates translationY in pixels over 200 ms, with a new animator on every call; the
        // listener picks visibility from the direction, showing at the start when from > to and
        // hiding at the end when from < to.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(200);
        animator.addListener(new VisibilityAnimationListener(this, from, to, view));
        animator.start();
    }

    /**
     * 回调接口，与业务需要交互的功能，都需要这个回调来实现
     */
    public interface RoomSettingCallback {

        /**
         * 播放模式变换回调
         * <p>1: 硬解
         * <p>2: 软解
         * <p>3: 系统
         *
         * @param player
         */
        void onPlayerChanged(int player);

        /**
         * 直播流清晰度（码率）变换回调
         * <p>1: 普清
         * <p>2: 高清
         * <p>3: 超清
         * <p>4: 蓝光
         *
         * @param definition
         */
        void onDefinitionChanged(int definition);

        /**
         * 弹幕开关变换回调
         *
         * @param isOpen
         */
        void onBarrageChanged(boolean isOpen);

        /**
         * 弹幕位置变换回调
         * <p>1: 全屏
         * <p>2: 上半屏
         * <p>3: 下半屏
         *
         * @param location
         */
        void onLocationChanged(int location);

        /**
         * 弹幕大小变换回调
         *
         * @param textSize
         */
        void onTextSizeChanged(int textSize);

        /**
         * 弹幕透明度变换回调
         *
         * @param transparency
         */
        void onTransparencyChanged(int transparency);

        /**
         * 关注主播开关变换回调
         *
         * @param isSubscribe
         */
        void onSubscribeChanged(boolean isSubscribe);

        /**
         * 按下确认键或左右方向键时回调
         */
        void onFocusMoved();


        /**
         * 视图隐藏回调
         */
        void onHidden();
    }

    public void setCallback(RoomSettingCallback callback) {
        // The callback may be null or replaced at any time; every use checks it for null first.
        this.callback = callback;
    }
}
