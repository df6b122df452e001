package com.tv.wellavex.ui.main.live.channel.model;

import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.bean.BaseBean;

/**
 * One channel of a list: title, picture and where it jumps to.
 */
public class LiveChannelItemData implements BaseBean {
    private String title;
    private String pic;
    private RouterInfo jumpConfig;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }
}
