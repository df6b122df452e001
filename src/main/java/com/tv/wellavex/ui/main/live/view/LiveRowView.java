/*
 * Lays out one live section: a title above a horizontal list of item tiles, plus an optional
 * "全部频道" button that opens the channel list screen. bindRow picks the list's row height, padding,
 * height and adapter layout type from the row's type string, "1" or "2". It then hands the row to
 * the shared LiveExtraAdapter. The button is created only for type "2" when AppResUtils.getFlag()
 * is false and the caller passes isFlag true. In other type "2" and type "1" cases a previously
 * added button is removed, so reused row views stay consistent. The view itself handles the
 * button's clicks and focus changes.
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.ui.main.live.adapter.LiveExtraAdapter;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.RelativeParamsFactory;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

/**
 * 直播每一行内容
 */

public class LiveRowView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener{
    private TitleTextView titleView;
    private TextView allChannelButton;
    public static int defaultTextSize = 36;
    private LiveExtraAdapter adapter;
    private DalsariaHorizontalRecyclerView recyclerView;

    public LiveRowView(Context context) {
        super(context);
        // Clipping is turned off here and on the list, so children such as a tile scaled up on
        // focus can draw past the row's bounds.
        setClipChildren(false);
        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        addView(recyclerView, RelativeParamsFactory.createLayoutParams
            (81, 0, LayoutParams.WRAP_CONTENT, 438, false));
        recyclerView.setItemSpacing(ScreenAdapter.toPxWidth(28));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);

        // Starts with an empty row so the list has an adapter before bindRow supplies real data.
        adapter = new LiveExtraAdapter(new NewLiveExtraResponse.RowsBean());
        recyclerView.setAdapter(adapter);

        // The row container never takes focus itself; focus goes to the tiles or the button.
        setFocusable(false);

        titleView = new TitleTextView(getContext());
        titleView.setTextColor(Color.parseColor("#EEEEEEEE"));
        titleView.setGravity(Gravity.CENTER);
        ScreenAdapter.setScaledTextSize(titleView, 36.0F);
        addView(titleView, RelativeParamsFactory.createLayoutParams(
            78, 50, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false));
    }

    /**
     * Type "1" gives layout "horizontal_common" with a 311-unit row height and a 433-unit list.
     * Type "2" gives "vertical_movie_tv" with a 454-unit row height, and a 700-unit list with the
     * button or a 576-unit list without it. Any other type keeps "horizontal_common" and leaves
     * sizes and the button as they were.
     */
    public void bindRow(NewLiveExtraResponse.RowsBean row, boolean isFlag){
        String layoutType = "horizontal_common";
        if ("1".equals(row.getType())){
            recyclerView.setRowHeight(SizeConverter.toHeightPx(311));
            recyclerView.setPadding(SizeConverter.toWidthPx(74), SizeConverter.toHeightPx(129), SizeConverter.toWidthPx(52), 0);


            // The global flag is checked first; when it is true, isFlag has no effect.
            if (!AppResUtils.getFlag()){
                if (isFlag) {
                    ScreenAdapter.setScaledSize(recyclerView, LayoutParams.MATCH_PARENT, 433);
                }else {
                    if (null != allChannelButton) {
                        removeView(allChannelButton);
                    }
                    ScreenAdapter.setScaledSize(recyclerView, LayoutParams.MATCH_PARENT, 433);
                }
            }else {
                if (null != allChannelButton) {
                    removeView(allChannelButton);
                }
                ScreenAdapter.setScaledSize(recyclerView, LayoutParams.MATCH_PARENT, 433);
            }

            layoutType = "horizontal_common";
        }else if ("2".equals(row.getType())){
            recyclerView.setRowHeight(SizeConverter.toHeightPx(454));
            recyclerView.setPadding(SizeConverter.toWidthPx(78), SizeConverter.toHeightPx(79), SizeConverter.toWidthPx(52), SizeConverter.toHeightPx(0));


            if (!AppResUtils.getFlag()) {
                if (isFlag) {
                    ScreenAdapter.setScaledSize(recyclerView, LayoutParams.MATCH_PARENT, 700);
                    // Any earlier button is removed before a new one is added, so rebinding the
                    // same view never stacks two buttons.
                    if (null != allChannelButton) {
                        removeView(allChannelButton);
                    }
                    addAllChannelButton();
                } else {
                    if (null != allChannelButton) {
                        removeView(allChannelButton);
                    }
                    ScreenAdapter.setScaledSize(recyclerView, LayoutParams.MATCH_PARENT, 576);
                }
            }else {
                if (null != allChannelButton) {
                    removeView(allChannelButton);
                }
                ScreenAdapter.setScaledSize(recyclerView, LayoutParams.MATCH_PARENT, 576);
            }
            layoutType = "vertical_movie_tv";
        }
        adapter.setLayoutType(layoutType);
        titleView.setText(row.getTitle());

        adapter.setRow(row);
        // The adapter is set again after the new row and layout type are applied, so the list
        // works from the updated data.
        recyclerView.setAdapter(adapter);
    }

    /**
     * 创建全部频道按钮
     */
    private void addAllChannelButton() {
        allChannelButton = new TextView(getContext());
        allChannelButton.setFocusable(true);
        allChannelButton.setOnClickListener(this);
        allChannelButton.setOnFocusChangeListener(this);
        allChannelButton.setGravity(Gravity.CENTER);
        allChannelButton.setTextColor(AppResUtils.getColorRes(R.color.white_eeeeee));
        allChannelButton.setText("全部频道");
        allChannelButton.setBackgroundColor(AppResUtils.getColorRes(R.color.home_recommend_txt_bg_normal_color));
        ScreenAdapter.setScaledTextSize(allChannelButton, 40.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ScreenAdapter.toPxWidth(246), ScreenAdapter.toPxHeight(70));
        // A top margin of 489 units with horizontal centring places the 246 by 70 button inside
        // the 700-unit list area used in this case.
        layoutParams.setMargins(0, ScreenAdapter.toPxHeight(489), 0, 0);
        layoutParams.addRule(CENTER_HORIZONTAL);

        addView(allChannelButton, layoutParams);
    }

    @Override
    public void onClick(View view) {
        // Only the button has this view as its click listener, but the check keeps other views
        // from opening the channel screen.
        if (view == allChannelButton) {
            LiveNewChannelActivity.start(getContext());
        }
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (view == allChannelButton) {
            if (focused) {
                FocusAnimator.focusIn(view);
            } else {
                FocusAnimator.focusOut(view);
            }
            // Background and text colours swap together between the focus and normal resources, in
            // step with the focus animation.
            view.setBackgroundColor(AppResUtils.getColorRes(focused ? R.color.primary_focus : R.color.home_recommend_txt_bg_normal_color));
            ((TextView) view).setTextColor(AppResUtils.getColorRes(focused ? R.color.new_live_bottom_focus : R.color.white_eeeeee));
        }
    }
}
