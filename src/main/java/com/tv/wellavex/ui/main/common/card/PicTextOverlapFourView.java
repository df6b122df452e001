/*
 * A fixed-size app card that shows a picture with a darkened lower edge and a title over it. init
 * inflates and scales the card's layout, looks up the picture, mask and title views, and styles
 * the mask. bind passes the view model to the base AppItemView first, then loads the picture with
 * a default placeholder and sets the title.
 */
package com.tv.wellavex.ui.main.common.card;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.main.channel.view.AppItemView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class PicTextOverlapFourView extends AppItemView {

    private ImageView pic;

    private TextView title;

    public PicTextOverlapFourView(Context context) {
        this(context, null);
    }

    public PicTextOverlapFourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicTextOverlapFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        //初始化
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_pic_text_overlap_four_view));
        ScreenAdapter.setScaledSize(this, 422, 241);

        pic = findViewById(R.id.item_pic_text_overlap_four_view_pic_iv);
        View mask = findViewById(R.id.item_pic_text_overlap_four_view_mask);
        title = findViewById(R.id.item_pic_text_overlap_four_view_title_tv);
        // The mask is only needed here for styling, so it stays a local: half alpha over a
        // bottom-to-top gradient from black to transparent.
        mask.setAlpha(0.5f);
        ImageBackgroundUtils.setBackground(mask, DrawableUtils.createGradientCorner(0.0f, GradientDrawable.Orientation.BOTTOM_TOP, new int[]{0xff000000, 0x66000000, 0x00000000}));
        setFocusCallback(this);
    }

    @Override
    public void bind(HomeAppItemVM homeAppItemVM) {
        super.bind(homeAppItemVM);
        // super.bind always runs, even with null; for a null view model only this card's picture
        // and title are skipped, so they keep whatever they showed before.
        if (homeAppItemVM != null) {
            ImageLoader.loadWithPlaceholder(homeAppItemVM.getModel().getPic(), pic, R.drawable.icon_channel_top_item_default);
            title.setText(homeAppItemVM.getModel().getTitle());
        }
    }
}
