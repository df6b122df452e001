/*
 * Shows the channel area tab view as a dialog and turns its choices into callbacks. A chosen URL
 * goes through AreaSelectForwarder to the AreaSelectListener, while channel selection goes
 * straight to the tab view's own listener. The tab view is built in the constructor, installed as
 * content in onCreate, and receives keys through dispatchKeyEvent.
 */
package com.tv.wellavex.ui.live.subject.area;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.ui.video.classify.widget.ChannelTabView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

import java.util.List;

public class ChannelAreaDialog extends Dialog {

    private ChannelTabView areaView;
    private List<LiveChannelsData.ChannelAreaEntity> channelAreas;
    /**
     * Package-private so AreaSelectForwarder can read it; while null, chosen URLs are dropped.
     */
    AreaSelectListener listener;

    public interface AreaSelectListener {
        void onAreaSelected(String url);
    }

    public ChannelAreaDialog(Context context, List<LiveChannelsData.ChannelAreaEntity> channelAreas) {
        super(context, R.style.BaseDialog);
        this.channelAreas = channelAreas;
        areaView = new ChannelTabView(getContext(), channelAreas);
        areaView.setChannelUrlListener(new AreaSelectForwarder(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(areaView);
        ImageBackgroundUtils.setBackgroundRes(areaView, R.drawable.zb_sf_bj);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Center or Enter goes to the tab view first so it can act on the choice, then the dialog
        // closes and the event is consumed. Back closes the dialog without forwarding the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            areaView.dispatchKeyEvent(event);
            dismiss();
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            dismiss();
            return true;
        }
        return areaView.dispatchKeyEvent(event);
    }

    /**
     * A null listener is ignored, leaving any earlier one in place.
     */
    public void setSelectListener(ChannelTabView.ChannelSelectListener listener) {
        if (listener != null) {
            areaView.setChannelSelectListener(listener);
        }
    }

    public void setAreaListener(AreaSelectListener listener) {
        this.listener = listener;
    }
}
