/*
 * A focusable card for one short-video subscription category, showing the category name and, when
 * its position has an entry in iconResIds, a background icon. bindData stores the entity and reads
 * the current position, so setPosition must come first for the icon to be chosen. Enter reports a
 * click event and opens the subscription info screen with the entity's id and the list given to
 * setSubscribeList. Menu opens the subscription dialog, and the focus callbacks scale the card by
 * 1.08.
 */
package com.tv.wellavex.ui.main.shortvideo.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.shortvideo.subscribe.ShortVideoSubscribeDialog;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

public class ShortVideoSubscribeView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback{
    /**
     * bindData indexes this array by position and sets a background only when position is in
     * bounds. As declared here the array is empty, so no position passes that check.
     */
    private int[] iconResIds = new int[]{};
    private TextView nameView;
    private ImageView picView;
    private ShortVideoClassifyInfoEntity classifyInfo;
    /**
     * Defaults to 0. The icon is chosen only inside bindData, so a later setPosition call has no
     * effect until the next bind.
     */
    private int position;
    private List<ShortVideoClassifyInfoEntity> subscribeList;

    public ShortVideoSubscribeView(Context context) {
        super(context);
        initViews();
    }
    private void initViews() {
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.adapter_short_video_subscribe));
        ScreenAdapter.setScaledSize(this,338,164);

        nameView = findViewById(R.id.adapter_short_video_subscribe_tv_name);
        picView = findViewById(R.id.adapter_short_video_subscribe_iv_pic);

        // The view registers itself as its focus callback only after the child views are found, so
        // the scale callbacks can run.
        setFocusCallback(this);
    }
    public void bindData(ShortVideoClassifyInfoEntity classifyInfo) {
        if (classifyInfo == null) return;
        this.classifyInfo = classifyInfo;
        String name = classifyInfo.getName();
        // Two-character names are spread apart to fill the label
        if (!TextUtils.isEmpty(name) && name.length() == 2) {
            // For example, "AB" becomes "A  B" with two spaces between the characters. Null, empty
            // and other-length names are set unchanged.
            nameView.setText(name.substring(0, 1) + "  " + name.substring(1, 2));
        } else {
            nameView.setText(name);
        }
        if (position >= 0 && position < iconResIds.length) {
            ImageBackgroundUtils.setBackgroundRes(picView, iconResIds[position]);
        }
    }
    @Override
    public boolean onEnter() {
        StatisticsReporter.getInstance().reportEvent("click_xiaoshipin_topic");
        // The id comes from the entity last passed to bindData, and the list is whatever
        // setSubscribeList last stored, which is null if it was never called.
        ShortVideoSubscribeInfoActivity.start(getContext(),classifyInfo.getId(),subscribeList);
        return true;
    }
    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }
    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNext(this);
    }

    @Override
    public boolean onMenu() {
        new ShortVideoSubscribeDialog(getContext()).show();
        return true;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubscribeList(List<ShortVideoClassifyInfoEntity> subscribeList) {
        this.subscribeList = subscribeList;
    }

    @Override
    public void initListeners() {
        FocusAnimator.scaleUp(this, 1.08f);
    }
    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this, 1.08f);
    }

}
