/*
 * A focusable tile that reacts to remote-control keys and focus. Enter opens one of two channel
 * screens, chosen by commonType. Up posts an event when topRecommend is set. Focus gain and loss
 * zoom the tile and recolor its title.
 */
package com.tv.wellavex.ui.main.live.view;

import android.graphics.Color;
import android.widget.TextView;

import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;

public class LiveCommonView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback{
    private TextView  titleView;
    private boolean topRecommend;

    protected LiveCommonView() {
        super(null);
    }

    @Override
    public boolean onEnter() {
        // A tile with no type still returns true, so Enter is consumed even though no screen
        // opens.
        if (commonType == null) {
            return true;
        }
        switch (commonType) {
            case CCTV:
                LiveNewChannelActivity.start(getContext());
                break;
            case PLACE:
                TvChannelsActivity.startWithUrl(getContext(), URLs.LIVE_PLACE_URL);
                break;
        }
        return true;
    }

    @Override
    public boolean onUp() {
        //如果在第一层按上键弹出首页的top
        if (topRecommend){
            // Returning true keeps the Up key from moving focus; when the flag is off, false lets
            // the default focus search run.
            EventBus.getInstance().post(new TopRecommendKeyUpEvent());
            return true;
        }
        return false;
    }

    @Override
    public void initListeners() {
        // 获取焦点动画
        FocusAnimator.zoomIn(LiveCommonView.this, 1.08f);
        if (titleView != null) {
            // The focused title becomes gold; onFocusLost switches it back to light grey.
            titleView.setTextColor(Color.parseColor("#FFF0C41C"));
        }
    }

    @Override
    public void onFocusLost() {
        // 失去焦点动画
        FocusAnimator.zoomOut(LiveCommonView.this, 1.08f);
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#FFEEEEEE"));
        }
    }

    public enum CommonType {

        CCTV("cctv"), PLACE("place");

        public String type;

        CommonType(String type) {
            this.type = type;
        }
    }
    /**
     * Read only by onEnter; while null, Enter does nothing.
     */
    private CommonType commonType;
}
