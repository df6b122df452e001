/*
 * Extends the fixed horizontal video item with a gradient mask and a title overlay. initView looks
 * up both child views and styles the mask. bind fills the title from the first item view model of
 * the data, then makes the title and the mask visible. bind relies on initView having already set
 * both fields.
 */
package com.tv.wellavex.ui.main.common.card;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoHorizontalFixedItemView;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

public class HomeVideoThreeFixedView extends HomeVideoHorizontalFixedItemView {

    private View mask;
    private TextView title;

    public HomeVideoThreeFixedView(Context context) {
        this(context, null);
    }

    public HomeVideoThreeFixedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVideoThreeFixedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mask = mask;
    }

    @Override
    public void initView() {
        super.initView();
        mask = findViewById(R.id.item_home_video_three_fixed_mask);
        title = findViewById(R.id.item_home_video_three_fixed_title);
        // The mask runs from opaque black at the bottom, through 0x66 black, to transparent at the
        // top, and is drawn at half alpha, so the item is darkest along its bottom edge.
        mask.setAlpha(0.5f);
        ImageBackgroundUtils.setBackground(mask, DrawableUtils.createGradientCorner(0.0f, GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xff000000, 0x66000000, 0x00000000}));
    }

    @Override
    public void bind(HomeAppRowVM.HomeAppItemDataVM dataVM) {
        super.bind(dataVM);
        // Only the first item view model of the entry supplies the title; the base bind has
        // already run.
        title.setText(dataVM.getItemVMS().get(0).getModel().getTitle());
        title.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
    }
}
