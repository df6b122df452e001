/*
 * Fixed five-row adapter in which each position is its own view type: 0 head list, 1 optional
 * lottery banner, 2 player row, 3 extra movie row, 4 nearby-cinema footer. onCreateViewHolder
 * builds or inflates the view for each type and wires click and focus listeners. onBindViewHolder
 * pushes HotShowingVMComb data into the three rows that take data. setData has to come before
 * binding, because positions 0, 2 and 3 read the data field.
 */
package com.tv.wellavex.ui.hotshowing.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.StringUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.hotshowing.view.HotShowingExtraListView;
import com.tv.wellavex.ui.hotshowing.view.HotShowingHeadView;
import com.tv.wellavex.ui.hotshowing.view.PremierePlayerListView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;
import com.tv.wellavex.ui.lucky.LuckyActivity;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class HotShowingAdapter extends RecyclerView.Adapter {

    private Context context;
    private HotShowingVMComb data;

    public HotShowingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View contView = null;

        switch (viewType) {

            // The lottery row is built only when the wheel preference flag is true. Otherwise
            // contView stays null and an empty placeholder is returned below.
            case 1:
                // 大转盘
                if (SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_WHEEL_SURF, false)) {
                    contView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_hot_showing_lottery, parent, false);
                    ScreenAdapter.scaleViewTree(contView);

                    ImageView lotteryImg = contView.findViewById(R.id.activity_hot_showing_img);
                    // Focus overlay, toggled visible or gone by animateFocus.
                    View lotteryFoc = contView.findViewById(R.id.activity_hot_showing_foc);

                    ((ViewGroup) contView).getChildAt(0).setOnClickListener(this::openLucky);
                    ((ViewGroup) contView).getChildAt(0).setOnFocusChangeListener((v, hasFocus) -> animateFocus(lotteryFoc, v, hasFocus));

                    // The stored image value is loaded only when it is non-empty. Otherwise
                    // lotteryImg is left as inflated.
                    String json = SpUtil.getString(SpUtil.SpKey.SP_KEY_DRAW_PIC, "");
                    if (!StringUtils.isEmpty(json)) {
                        ImageLoader.loadDefault(json, lotteryImg);
                    }
                }
                break;

            case 0:
                contView = new HotShowingHeadView(context);
                break;


            case 2:
                contView = new PremierePlayerListView(context);
                break;

            case 3:
                contView = new HotShowingExtraListView(context);
                break;

            // The footer's first child opens the nearby-cinema screen, and scaling is then applied
            // to the whole inflated tree.
            case 4:
                //底部
                contView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_common_footer_near_cinema, parent, false);
                ((ViewGroup) contView).getChildAt(0).setOnClickListener(this::openNearbyCinema);
                ScreenAdapter.scaleViewTree(contView);
                break;
        }

        // The fallback is reached for type 1 when the preference is off, or for any type outside 0
        // to 4. The empty View keeps the row count at five without showing content.
        if (contView != null) {
            return new ItemViewHolder(contView);
        }

        // The method must return a non-null RecyclerView.ViewHolder instance.
        return new ItemViewHolder(new View(context));
    }

    private void openLucky(View v) {
        LuckyActivity.start(context);
    }

    /**
     * Scales the target by 1.04 when it gains focus and back when it loses focus, showing the
     * overlay only while focused.
     */
    private static void animateFocus(View focusView, View targetView, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimator.scaleIn(targetView, 1.04f);
            focusView.setVisibility(View.VISIBLE);
        } else {
            FocusAnimator.scaleOut(targetView, 1.04f);
            focusView.setVisibility(View.GONE);
        }
    }

    private void openNearbyCinema(View v) {
        // The click event is reported before NearbyCinemaActivity is started from the adapter's
        // context.
        StatisticsReporter.getInstance().reportEvent("click_localmovie");
        Intent intent = new Intent(context, NearbyCinemaActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position equals view type here. Rows 1 and 4 carry no bound data and match no case.
        switch (position) {
            case 0:
                ((HotShowingHeadView) holder.itemView).bindData(data.getTopVMList(), data.getTitle());
                break;

            case 2:
                ((PremierePlayerListView) holder.itemView).bindRow(data.getPlayerTitle(), data.getPlayerVMList());
                break;

            case 3:
                ((HotShowingExtraListView) holder.itemView).bindRow(data.getMoreTitle(), data.getExtraList());
                break;
        }
    }

    /**
     * Stores the view model and refreshes every row. HotShowingActivity calls this before
     * attaching the adapter, so the first binds already see the data.
     */
    public void setData(HotShowingVMComb viewModel) {
        this.data = viewModel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always five rows, whatever the list sizes in data are. Empty lists are left to the row
        // views to handle.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own holder kind, matching the
        // cases in onCreateViewHolder.
        return position;
    }

    /**
     * Holder with no logic of its own. Binding goes through itemView, which is the same view that
     * contv stores.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {

        View contv;

        ItemViewHolder(View view) {
            super(view);
            contv = view;
        }
    }
}
