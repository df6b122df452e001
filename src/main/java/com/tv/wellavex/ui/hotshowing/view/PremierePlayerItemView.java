/*
 * Focusable card for one premiere player entry. setPlayerVm stores the view model and binds its
 * picture, icon and title. Focus only scales the card by 1.08. Enter does not navigate itself: it
 * posts a PremierePlayerItemClickEvent carrying the view model and this view on the event bus, so
 * a subscriber decides what happens.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.hotshowing.event.PremierePlayerItemClickEvent;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class PremierePlayerItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {
    private ImageView showImg;
    private ImageView iconImg;
    private TextView nameText;
    private HotShowingPlayerVM playerVm;

    public PremierePlayerItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With this as the root, inflate attaches the layout and returns this, so the whole card,
        // not just the content, goes through scaleViewTree.
        ScreenAdapter.scaleViewTree(View.inflate(getContext(), R.layout.item_premiere_player_view, this));
        // Then fixes the card itself at 422 by 319 design units.
        ScreenAdapter.setScaledSize(this, 422, 319);
        showImg = findViewById(R.id.item_premiere_player_view_show_img);
        iconImg = findViewById(R.id.item_premiere_player_view_icon_img);
        nameText = findViewById(R.id.item_premiere_player_view_name_tv);
        setFocusCallback(this);
    }

    public void setPlayerVm(HotShowingPlayerVM vm) {
        this.playerVm = vm;
        bindData();
    }

    @Override
    public void initListeners() {
        FocusAnimator.animateScale(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.resetScale(this, 1.08f);
    }

    /**
     * Any exception, such as a null view model or model, is caught, printed and logged with a
     * class-name prefix. The card then stays partly bound instead of crashing the row.
     */
    private void bindData() {
        try {
            HotShowingPlayerEntity model = playerVm.getModel();
            ImageLoader.loadWithPlaceholder(model.getPic(), showImg, R.drawable.pic_premiere_player_item_default);
            ImageLoader.loadDefault(model.getIcon(), iconImg);
            // getApptitle takes a fallback string argument for the title.
            nameText.setText(model.getApptitle("下载播放器"));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.logMessage(PremierePlayerListView.class.getSimpleName() + ":93:" + e.getMessage());
        }
    }

    @Override
    public boolean onEnter() {
        // A new event is built on every press, so subscribers never share one mutable instance.
        EventBus.getDefault().post(new PremierePlayerItemClickEvent().create(playerVm, this));
        return true;
    }
}
