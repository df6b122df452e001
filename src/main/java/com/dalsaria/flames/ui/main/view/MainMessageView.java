package com.dalsaria.flames.ui.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.MessageManager;
import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.bll.application.configuration.message.FlagListener;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageListener;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.flames.provider.support.bus.EventBus;
import com.dalsaria.flames.provider.support.bus.EventObservable;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.base.view.FlaTextView;
import com.dalsaria.flames.ui.install.ViewUtil;
import com.dalsaria.flames.ui.main.view.adapter.MainMessageAdapter;
import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.gonzalez.view.GonView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Rotating message bar: shows unsaved messages one at a time, or a centered text when there are
 * none; a click opens the list or the first message.
 */
public class MainMessageView extends FlaRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, MainMessageItemView.ItemClickListener {
    /**
     * 父View中的子组件
     */
    private FlaRelativeLayout rootLayout;
    private FlaImageView iconImage;
    private FlaImageView hotImage;
    private FlaTextView centerText;
    private GonRecyclerView messageRecyclerView;
    private GonView dividerLine;

    /**
     * 上下滚动的recycler控件
     */
    private LinearLayoutManager layoutManager;
    private MainMessageAdapter adapter;
    /**
     * 消息列表
     */
    List<MessageData> messages;

    /**
     * 总的消息列表集合
     */
    private List<MessageData> allMessages;

    /**
     * 文本样式相关控制边界
     */
    private int messageWidth;
    private int centerWidth;
    private int viewHeight;
    private boolean centerShow = true;
    private int itemLeftMargin = 0;
    private int itemRightMargin = 0;

    /**
     * 文本显示内容相关设置
     */
    private boolean leftMessageShow = true;
    private int textSize;
    private int textColor;

    /**
     * 焦点变化相关的背景集合的设置
     */
    private Drawable focusBackground;
    private Drawable normalBackground;
    private Drawable centerFocusBackground;
    private Drawable centerNormalBackground;

    /**
     * 控制滚动相关的时间
     */
    private int switchTime;
    private int switchOn;   // 是否允许滚动

    /**
     * 已经有消息
     */
    private boolean hasMessages = false;
    /**
     * 是否暂停滚动
     */
    private boolean scrollPaused = false;

    /**
     * 监听回调控件，用于监听是否发生显示的改变
     */
    private MessageListener messageCallback;

    /**
     * 消息已读的订阅Event message
     */
    private EventObservable<MessageReadEvent> readEventSubscription;


    /**
     * Attributes must be read before initViews, which uses the margins, height, text size and
     * color they set.
     */
    public MainMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);

        initViews();
    }

    /**
     * 从attrs中读取相关的属性设置
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Both branches must keep the same defaults: 483 wide with messages, 290 without, 70 high,
        // margins 27 and 15, text size 26.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainMessageView);
            int leftFocusViewId = ta.getResourceId(R.styleable.MainMessageView_fla_message_foc, R.drawable.fla_message_bg_foc);
            int leftNormalViewId = ta.getResourceId(R.styleable.MainMessageView_fla_message_nor, R.drawable.fla_message_bg_nor);
            int centerFocusViewId = ta.getResourceId(R.styleable.MainMessageView_fla_center_foc, R.drawable.fla_message_bg_foc);
            int centerNormalViewId = ta.getResourceId(R.styleable.MainMessageView_fla_center_nor, R.drawable.fla_message_bg_nor);
            leftMessageShow = ta.getBoolean(R.styleable.MainMessageView_fla_left_msg_show, true);

            focusBackground = getResources().getDrawable(leftFocusViewId);
            normalBackground = getResources().getDrawable(leftNormalViewId);
            messageWidth = ta.getInt(R.styleable.MainMessageView_fla_message_width, 483);

            centerFocusBackground = getResources().getDrawable(centerFocusViewId);
            centerNormalBackground = getResources().getDrawable(centerNormalViewId);
            centerWidth = ta.getInt(R.styleable.MainMessageView_fla_center_width, 290);

            viewHeight = ta.getInt(R.styleable.MainMessageView_fla_view_height, 70);

            centerShow = ta.getBoolean(R.styleable.MainMessageView_fla_center_show, true);
            itemLeftMargin = ta.getInt(R.styleable.MainMessageView_fla_item_left_margin, 27);
            itemRightMargin = ta.getInt(R.styleable.MainMessageView_fla_item_right_margin, 15);

            textSize = ta.getInt(R.styleable.MainMessageView_fla_textsize, 26);
            int colorId = ta.getResourceId(R.styleable.MainMessageView_fla_textcolor, R.color.fla_white);

            textColor = getResources().getColor(colorId);
            // No value may be read from the TypedArray after it is recycled.
            ta.recycle();
        } else {
            focusBackground = getResources().getDrawable(R.drawable.fla_message_bg_foc);
            normalBackground = getResources().getDrawable(R.drawable.fla_message_bg_nor);
            messageWidth = 483;

            centerFocusBackground = getResources().getDrawable(R.drawable.fla_message_bg_foc);
            centerNormalBackground = getResources().getDrawable(R.drawable.fla_message_bg_nor);
            centerWidth = 290;

            viewHeight = 70;

            centerShow = true;
            leftMessageShow = true;
            itemLeftMargin = 27;
            itemRightMargin = 15;

            textSize = 26;
            textColor = getResources().getColor(R.color.fla_white);
        }
    }

    /**
     * 初始化子View
     */
    @SuppressLint("RestrictedApi")
    private void initViews() {
        // Starts hidden; setPageData or notifyVisibility shows it once data arrives.
        ViewUtil.hide(this);
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        LayoutInflater.from(getContext()).inflate(R.layout.fla_view_main_message, this);
        rootLayout = findViewById(R.id.fla_view_main_message_root);
        rootLayout.setScaledMarginLeft(itemLeftMargin);
        rootLayout.setScaledMarginRight(itemRightMargin);

        iconImage = findViewById(R.id.fla_view_main_message_icon_message_iv);
        hotImage = findViewById(R.id.fla_view_main_message_hot_iv);
        centerText = findViewById(R.id.fla_view_main_message_center_tv);
        messageRecyclerView = findViewById(R.id.fla_view_main_message_message_rv);

        dividerLine = findViewById(R.id.fla_view_main_message_line);

        layoutManager = new LinearLayoutManager(getContext());
        messageRecyclerView.setLayoutManager(layoutManager);
        messageRecyclerView.setHasFixedSize(true);
        messageRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // 设置各控件高度
        setScaledHeight(viewHeight);
        rootLayout.setScaledHeight(viewHeight);
        messageRecyclerView.setScaledHeight(viewHeight);

        // The adapter starts on an empty list, so nothing is shown before any page data.
        adapter = new MainMessageAdapter(viewHeight, textSize, textColor);
        adapter.setItemClickListener(this);
        adapter.setMessages(new ArrayList<MessageData>());
        messageRecyclerView.setAdapter(adapter);


        centerText.setScaledTextSize(textSize);
        centerText.setTextColor(textColor);

        subscribeReadEvents();
    }

    /**
     * 订阅消息已读事件
     */
    private void subscribeReadEvents() {
        // The guard keeps at most one read-event subscription per view.
        if (readEventSubscription == null) {
            readEventSubscription = EventBus.getInstance().register(MessageReadEvent.class);
            // Events end up on the main scheduler because the subscriber edits the list and
            // refreshes views.
            readEventSubscription.observeOn(RxSchedulers.configScheduler())
                    .observeOn(RxSchedulers.mainScheduler())
                    .subscribe(new MessageReadSubscriber(this, Objects.requireNonNull(readEventSubscription), 1));
        }
    }

    /**
     * 刷新布局显示
     */
    final void refresh() {
        // Stop any pending rotation first so it cannot act on the list being replaced;
        // scheduleRotation restarts it when messages remain.
        cancelTimer();
        if (CollectionUtil.isEmpty(messages)) {
            hasMessages = false;
            adapter.setMessages(new ArrayList<MessageData>());
            adapter.notifyDataSetChanged();
        } else {
            hasMessages = true;
            adapter.setMessages(messages);
            adapter.notifyDataSetChanged();
            scheduleRotation();
        }
        // Visibility and layout depend on hasMessages, so they must run after it is set above.
        notifyVisibility();

        updateLayout();

        // The background has to match the current focus state too, because onFocusChange only runs
        // when focus changes.
        if (hasFocus()) {
            setBackgroundDrawable(hasMessages ? focusBackground : centerFocusBackground);
        } else {
            setBackgroundDrawable(hasMessages ? normalBackground : centerNormalBackground);
        }
    }

    /**
     * 更新布局的显示效果
     */
    private void updateLayout() {
        // With messages the bar is messageWidth wide and shows the hot mark; without them it
        // narrows to centerWidth and shows the center text.
        if (hasMessages) {
            if (leftMessageShow) {
                ViewUtil.show(hotImage);
            }
            ViewUtil.hide(centerText);
            setScaledWidth(messageWidth);
        } else {
            hasMessages = false;
            ViewUtil.show(centerText);
            ViewUtil.hide(hotImage);
            setScaledWidth(centerWidth);
        }

        // When the left part is turned off, the icon, hot mark and divider stay hidden even with
        // messages.
        if (leftMessageShow) {
            ViewUtil.show(iconImage);
            ViewUtil.show(dividerLine);
            messageRecyclerView.setScaledMarginLeft(89);
        } else {
            ViewUtil.hide(iconImage);
            ViewUtil.hide(hotImage);
            ViewUtil.hide(dividerLine);
            messageRecyclerView.setScaledMarginLeft(6);
        }
    }

    /**
     * 通知可见性的基本情况
     */
    private void notifyVisibility() {
        FlagListener configListener = MessageManager.getInstance().getConfig();
        // Hidden only when there are no messages and centerShow is false; the config listener, if
        // any, is told the resulting visibility.
        if (!hasMessages && !centerShow) {
            ViewUtil.hide(this);

            if (configListener != null ) configListener.onBoolean(false);
        } else {
            ViewUtil.show(this);
            if (configListener != null) configListener.onBoolean(true);
        }
    }

    /**
     * 设置ALLMessagePageData数据
     *
     * @param messageData 信息数据
     */
    public void setPageData(ALLMessagePageData messageData) {
        // Null data, or messageOff equal to "1", hides the view and reports an empty list with no
        // message.
        if (messageData == null) {
            ViewUtil.hide(this);
            notifyCallback(true, null);
            return;
        }

        if (TextUtil.isEquals(messageData.getMessageOff(), "1")) {
            ViewUtil.hide(this);
            notifyCallback(true, null);
            return;
        }

        ViewUtil.show(this);
        // switchTime is used as seconds; rotation only runs when switchOn is 1.
        switchTime = messageData.getSwitchTime(5);
        switchOn = messageData.getSwitchOn(0);
        allMessages = messageData.getMessageList();

        // 过滤得到未保存的message数据
        messages = new ArrayList<>();
        // Only messages whose isSave flag is false are shown; allMessages keeps the full page.
        for (MessageData data : allMessages) {
            if (!data.getIsSave()) {
                messages.add(data);
            }
        }

        refresh();

        // Runs after refresh so listeners learn whether the filtered list is empty.
        notifyCallback(CollectionUtil.isEmpty(messages), null);
    }

    /**
     * 通知变化回调
     *
     * @param isEmpty 是否为空
     * @param message 通知的消息
     */
    void notifyCallback(boolean isEmpty, MessageData message) {
        if (messageCallback != null) {
            messageCallback.onMessage(isEmpty, message);
        }
    }

    /**
     * 通知栏滚动
     */
    private void scheduleRotation() {
        // No rotation while paused, with fewer than two messages, or unless switchOn is 1.
        if (scrollPaused) {
            return;
        }

        if (CollectionUtil.isEmpty(messages) || messages.size() <= 1 || switchOn != 1) {
            return;
        }

        // Only one timer may be pending; its subscriber stores the new disposable for cancelTimer.
        cancelTimer();
        Observable.timer(switchTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageTimerSubscriber(this));
    }

    /**
     * 轮换显示下一条消息
     */
    final void rotateMessage() {
        if (scrollPaused) return;

        List<MessageData> messages = adapter.getMessages();
        if (CollectionUtil.isEmpty(messages)) {
            return;
        }
        // Moves the first message to the end: [A, B, C] becomes [B, C, A], so the next message
        // comes to the top.
        messages.add(messages.get(0));
        messages.remove(0);
        adapter.notifyItemRemoved(0);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());

        // Each completed timer rotates once and schedules the next, looping until cancelTimer runs
        // or rotation is paused.
        scheduleRotation();
    }

    @Override
    public void onClick(View v) {
        // This reads the same adapter list that rotateMessage reorders, so it opens whichever
        // message is first now.
        List<MessageData> messages = adapter.getMessages();
        if (CollectionUtil.isEmpty(messages)) {
            MessageManager.startMessageList(getContext());
        } else {
            MessageData item = messages.get(0);

            // An Activity context picks the Activity overload of startMessageDetail.
            if (getContext() instanceof Activity) {
                MessageManager.startMessageDetail((Activity) getContext(), item);
            } else {
                MessageManager.startMessageDetail(getContext(), item);
            }
        }
    }

    @Override
    public void onItemClick(View v) {
        // Does the same as clicking the bar itself, for taps on a row.
        List<MessageData> messages = adapter.getMessages();
        if (CollectionUtil.isEmpty(messages)) {
            MessageManager.startMessageList(getContext());
        } else {
            MessageData item = messages.get(0);

            if (getContext() instanceof Activity) {
                MessageManager.startMessageDetail((Activity) getContext(), item);
            } else {
                MessageManager.startMessageDetail(getContext(), item);
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogUtils.d("flames_debug", "onAttachedToWindow");
        // Detaching cancels the timer, so rotation restarts here when the view is attached again.
        scheduleRotation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        LogUtils.d("flames_debug", "onDetachedFromWindow");
        // The timer and the read-event subscription are released so neither acts on the view after
        // it is detached.
        cancelTimer();
        if (readEventSubscription != null) {
            EventBus.getInstance().unregister(MessageReadEvent.class, readEventSubscription);
        }
    }

    /**
     * 取消计时订阅
     */
    public void cancelTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Set by MessageTimerSubscriber when a timer starts; package-private for that reason.
     */
    Disposable disposable;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Uses the same rule as refresh: message backgrounds when there are messages, center
        // backgrounds otherwise.
        if (hasFocus) {
            setBackgroundDrawable(hasMessages ? focusBackground : centerFocusBackground);
        } else {
            setBackgroundDrawable(hasMessages ? normalBackground : centerNormalBackground);
        }
    }
}
