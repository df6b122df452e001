/*
 * One bullet-comment bubble for the detail page: an avatar and a text line inflated into a frame
 * with a rounded background. Callers set the text with setContent and the avatar with
 * loadHeadImage.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonTextView;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageLoader;

/**
 * 描述：详情页弹幕Item布局
 */
public class DanmuItemView extends GonFrameLayout {

    /**
     * 头像
     */
    private GonImageView headImage;

    /**
     * 弹幕内容
     */
    private GonTextView contentText;

    public DanmuItemView(@NonNull Context context) {
        this(context, null);
    }

    public DanmuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so each instance inflates the layout and looks up both child
     * views once.
     */
    public DanmuItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        inflate(getContext(), R.layout.view_detail_danmu_item, this);
        this.setBackgroundDrawable(AppResUtils.getDrawableRes(R.drawable.shape_detail_danmu_item_bg));
        headImage = findViewById(R.id.view_detail_danmu_item_head_iv);
        contentText = findViewById(R.id.view_detail_danmu_item_content_tv);
    }

    /**
     * 设置弹幕内容
     *
     * @param text
     */
    public void setContent(String text) {
        // Null or empty text is ignored, so a reused item keeps its previous text.
        if ((!TextUtils.isEmpty(text))) {
            // Longer text keeps its first 32 characters and gets an ellipsis without trimming, so
            // a 40-character string becomes 35 characters; shorter text is only trimmed.
            if (text.length() > 32) {
                text = text.substring(0, 32) + "...".trim();
            }else{
                text = text.trim();
            }
            contentText.setText(text);
        }
    }


    /**
     * 加载头像
     *
     * @param url
     */
    public void loadHeadImage(String url) {
        // Center-crops the image into the avatar view through the shared ImageLoader.
        ImageLoader.loadCenterCrop(url, headImage, 0);
    }

}
