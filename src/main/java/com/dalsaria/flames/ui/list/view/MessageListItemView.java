/*
 * A focusable message row: it inflates its layout into itself, shows a background image loaded by
 * URL, and on focus shows a focus background and scales itself to 1.04, undoing both when focus
 * leaves. A click goes first to an optional ItemActionListener and then opens the message detail
 * for the message given by setMessageData. The adapter calls setMessageData and loadImage on each
 * bind, so the row always opens the last message bound to it.
 */
package com.dalsaria.flames.ui.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.MessageManager;
import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaRelativeLayout;
import com.dalsaria.flames.ui.install.ImageLoader;
import com.dalsaria.flames.ui.install.ScaleAnimator;

public class MessageListItemView extends FlaRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener{
    /**
     * View的组件
     */
    private FlaImageView backgroundImage;
    private FlaImageView focusBackground;

    /**
     * Checked for null before each call, so clicks and focus changes work without a listener.
     */
    private ItemActionListener actionListener;

    private MessageData messageData;

    public MessageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        setScaledSize(1580, 270);
        setClipChildren(false);
        setClipToPadding(false);
        // Focusable so the row can take focus and drive onFocusChange.
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);

        LayoutInflater.from(getContext()).inflate(R.layout.fla_item_message_list, this);
        backgroundImage = findViewById(R.id.fla_item_message_list_bg_iv);
        focusBackground = findViewById(R.id.fla_item_message_list_focus_bg);
    }

    /**
     * 加载背景图片
     * @param imageUrl 图片地址
     */
    public void loadImage(String imageUrl) {
        ImageLoader.getInstance().loadWithContext(getContext(), imageUrl, backgroundImage, R.drawable.fla_item_default);
    }

    public void setMessageData(MessageData messageData) {
        this.messageData = messageData;
    }

    @Override
    public void onClick(View v) {
        if (actionListener != null) {
            actionListener.onItemClick(v);
        }

        // Runs on every click whether or not a listener is set; if no message was ever set, null
        // is passed.
        MessageManager.startMessageDetail(getContext(), messageData);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusBackground.setBackgroundResource(R.drawable.fla_message_item_foc);
            // scaleTo and scaleFrom use the same 1.04 factor, so a change to one should be made to
            // the other.
            ScaleAnimator.scaleTo(this, 1.04f);
        } else {
            focusBackground.setBackgroundDrawable(null);
            ScaleAnimator.scaleFrom(this, 1.04f);
        }

        if (actionListener != null) {
            actionListener.onItemFocusChange(v, hasFocus);
        }
    }


    /**
     * Lets a host react to clicks and focus changes; each callback gets the view that raised the
     * event.
     */
    public interface ItemActionListener {
        void onItemClick(View v);

        void onItemFocusChange(View v, boolean hasFocus);
    }
}
