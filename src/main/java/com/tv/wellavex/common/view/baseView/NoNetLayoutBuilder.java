/*
 * Fills a caller-supplied RelativeLayout with a no-network message and a retry button, sizing and
 * placing each through ScaleFacade with fixed numbers and text sizes. It then hides the layout and
 * returns that same object.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScaleFacade;

/**
 * 通用的无网络布局
 */
public class NoNetLayoutBuilder {

    public static RelativeLayout buildNoNetLayout(RelativeLayout noNetLayout, Context mContext) {
        // 无网络布局
        ScaleFacade.setScaledLayout(noNetLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, 0);
        // 无网络文本
        TextView noNetTv = new TextView(mContext);
        noNetLayout.addView(noNetTv);
        ScaleFacade.setScaledLayout(noNetTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 676, 474, 0, 0);
        ScaleFacade.setScaledTextSize(noNetTv, 38);
        // Alpha 0x66 makes the white text roughly 40 percent opaque.
        noNetTv.setTextColor(Color.parseColor("#66ffffff"));
        noNetTv.setText(R.string.no_net_msg);
        // 重新加载按钮
        Button bt = new Button(mContext);
        noNetLayout.addView(bt);
        ScaleFacade.setScaledLayout(bt, 242, 110, 839, 560, 0, 0);
        ImageBackgroundUtils.setBackgroundRes(bt, R.drawable.classify_bt_focus);
        ScaleFacade.setScaledTextSize(bt, 38);
        // The negative top padding nudges the button label up.
        ScaleFacade.setScaledPadding(bt, 0, -2, 0, 0);
        bt.setTextColor(Color.parseColor("#ffffff"));
        bt.setText(R.string.no_data_try);

        // INVISIBLE, unlike GONE, still reserves the layout's space; it stays hidden until a
        // caller shows it.
        noNetLayout.setVisibility(View.INVISIBLE);

        // Returns the argument itself, not a new object.
        return noNetLayout;
    }
}
