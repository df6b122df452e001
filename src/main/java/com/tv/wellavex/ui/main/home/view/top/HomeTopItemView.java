/*
 * A focusable top-of-home card that shows one item as a single picture, a layered double picture
 * or a gif, laid out wide or narrow. init finds the views, picks the focus scale from the
 * horizontal flag and sets the starting width. Each bindEntity then resets the width from the
 * item's pic_type and lays out again, so the size follows the data while placeholders and focus
 * offsets follow the flag. Pressing OK reports the click twice (the nav report, then per-type
 * stats), schedules refresh a second later, and jumps to the item. refresh calls upDateLevel on
 * the view model and rebinds whatever item it then holds.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.home.vm.HomeItemDataVM;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class HomeTopItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private static final String TAG = "a";
    private ImageView doublePicImage;
    private ImageView picImage;
    private ImageView gifImage;
    private HomeItemDataVM itemVM;

    private VideoItemTitleView titleView;
    private boolean horizontal;
    private float scale;
    private String typeCode;
    private String rowId;
    /**
     * Starts at -1 in the constructor and is added to event names, so an unset index reports e.g.
     * "click_movie_-1".
     */
    private int index;
    /**
     * Added to both widths as a gap: a wide card is 724+8=732 and a narrow one 264+8=272; the
     * images and title use width minus this margin.
     */
    private final int margin = 8;
    private final int wideWidth = 724;
    private final int narrowWidth = 264;
    private final int itemHeight = 366;
    /**
     * The card height is always 438, while the image area is 366 of it.
     */
    private final int maxHeight = 438;
    /**
     * Set in init from the horizontal flag, then replaced on each bind from pic_type.
     */
    private int width = 0;
    private int height = 0;

    public void setIndex(int index) {
        this.index = index;
    }


    public HomeTopItemView(Context context, boolean horizontal) {
        super(context);
        index = -1;
        init(horizontal);
    }

    public void setRowIds(String typeCode, String rowId) {
        this.typeCode = typeCode;
        this.rowId = rowId;
    }

    public void init(boolean horizontal) {
        View rootView = inflateLayout(R.layout.item_home_recommend_top_view);
        ScreenAdapter.scaleViewTree(rootView);
        doublePicImage = findViewById(R.id.item_home_top_pic_two_img);
        titleView = findViewById(R.id.item_home_recommend_top_title_view);
        picImage = findViewById(R.id.item_home_top_pic_img);
        gifImage = findViewById(R.id.gifview);
        this.horizontal = horizontal;
        // The focus zoom stays fixed for the view's life, even when a bind changes the width.
        this.scale = this.horizontal ? 1.05F : 1.08F;
        this.width = this.horizontal ? wideWidth + margin : narrowWidth + margin;
        this.height = maxHeight;

        // Laid out once with the flag-based width so the card has a size before any data is bound.
        layoutViews();
        setFocusCallback(this);
    }

    /**
     * Called again on every bind, because width can switch between 732 and 272; e.g. a wide card
     * gets images of 724 by 366 scaled units.
     */
    public void layoutViews() {

        ImageBackgroundUtils.setBackgroundRes(picImage, horizontal ? R.drawable.icon_default_home_top_horizontal : R.drawable.icon_default_home_top_vertical);
        ImageBackgroundUtils.setBackgroundRes(gifImage, horizontal ? R.drawable.icon_default_home_top_horizontal : R.drawable.icon_default_home_top_vertical);

        ScreenAdapter.setScaledSize(this, width, height);
        ScreenAdapter.setScaledLayout(titleView, width - margin, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 4);
        ScreenAdapter.setScaledMargins(picImage, width - margin, itemHeight, 0, 4);
        ScreenAdapter.setScaledMargins(doublePicImage, width - margin, itemHeight, 0, 4);
        ScreenAdapter.setScaledMargins(gifImage, width - margin, itemHeight, 0, 4);
    }

    public void bindData(HomeItemDataVM itemDataVM) {
        this.itemVM = itemDataVM;
        bindEntity(this.itemVM.getHomeItemData());
    }

    @Override
    public void initListeners() {
        FocusAnimator.scaleUp(this, scale);
        if (doublePicImage != null) {
            if (horizontal) {
                // The offset follows the horizontal flag, not pic_type, so a narrow item on a
                // horizontal card still uses 33.
                FocusAnimator.scaleOffsetIn(doublePicImage, scale, 33, -16);
            } else {
                FocusAnimator.scaleOffsetIn(doublePicImage, scale, 12, -16);
            }
        }
        titleView.showFocus();
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this, scale);
        if (doublePicImage != null) {
            if (horizontal) {
                FocusAnimator.scaleOffsetOut(doublePicImage, scale, 33, -16);
            } else {
                FocusAnimator.scaleOffsetOut(doublePicImage, scale, 12, -16);
            }
        }
        titleView.hideFocus();
    }

    @Override
    public boolean onEnter() {
        return onItemClick();
    }

    /**
     * Example: typeCode "4" and index 2 send "click_movie_2" and then the item's param1 event;
     * codes with no case send only param1. A null or non-numeric typeCode throws
     * NumberFormatException, which is logged here, and then neither event is sent.
     */
    private void reportClick(HomeItemEntity homeItemEntity) {
        try {
            int typeCodeInt = Integer.parseInt(this.typeCode);
            switch (typeCodeInt) {
                case 21:
                    StatisticsReporter.getInstance().reportEvent("click_" + index);
                    break;
                case 2: //直播
                    StatisticsReporter.getInstance().reportEvent("click_zhibo_" + index);
                    break;
                case 4: //电影
                    StatisticsReporter.getInstance().reportEvent("click_movie_" + index);
                    break;
                case 5: //电视剧
                    StatisticsReporter.getInstance().reportEvent("click_tv_" + index);
                    break;
                case 6: //综艺
                    StatisticsReporter.getInstance().reportEvent("click_zongyi_" + index);
                    break;
                case 7: //VIP
                    StatisticsReporter.getInstance().reportEvent("click_vip_" + index);
                    break;
                default:
                    break;
            }

            StatisticsReporter.getInstance().reportEvent(homeItemEntity.getParam1());
        } catch (NumberFormatException e) {
            XLog.logThrowable(TAG, e);
        }
    }

    public void refresh() {
        // itemVM must already be bound; this runs only from the delayed post in onItemClick, after
        // bindData.
        itemVM.upDateLevel();
        bindEntity(itemVM.getHomeItemData());
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }

    private boolean onItemClick() {
        // With no item the key is still reported as handled, so nothing else reacts to it.
        if (itemVM.getHomeItemData() == null)
            return true;
        HomeItemEntity thisEntity = itemVM.getHomeItemData();
        StatisticsApi.reportNavClick(typeCode, rowId, thisEntity.getIxId(), HomeTopItemView.this);
        reportClick(thisEntity);
        // The reports run first, then the refresh is queued for 1000 ms later, and the jump starts
        // after that.
        postDelayed(this::refresh, 1000);
        JumpHelper.getInstance().jumpToHomeItem(itemVM.getHomeItemData(), getContext());
        return true;
    }

    private void bindEntity(HomeItemEntity entity) {
        if (entity != null) {
            // Any value but "0", including null, gives the narrow width.
            if ("0".equals(entity.getPic_type())) {
                width = wideWidth + margin;
            } else {
                width = narrowWidth + margin;
            }
            layoutViews();
            titleView.setTitleAndDesc(entity.getTitle(), entity.getDesc());
            // getIs_gif and getIs_double must be non-null here, since equals is called on them.
            // The gif view starts INVISIBLE rather than GONE so it keeps its space until a branch
            // below shows it.
            gifImage.setVisibility(entity.getIs_gif().equals("1") ? View.INVISIBLE : View.GONE);
            doublePicImage.setVisibility(entity.getIs_double().equals("1") ? View.VISIBLE : View.GONE);

            // A double picture takes precedence: if is_gif is also "1", the gif view stays
            // invisible and only the two layers load.
            if (entity.getIs_double().equals("1")) {
                picImage.setVisibility(View.VISIBLE);
                // The base layer takes pic3 and the raised layer pic2, both through ImageLoader2;
                // pic is unused on this path.
                ImageLoader2.getInstance().load(entity.getPic3(), picImage);
                ImageLoader2.getInstance().load(entity.getPic2(), doublePicImage);
            } else if (entity.getIs_gif().equals("1")) {
                // INVISIBLE, not GONE, so the picture's space stays reserved under the gif.
                picImage.setVisibility(View.INVISIBLE);
                gifImage.setVisibility(View.VISIBLE);
                ImageLoader.load(entity.getPic(), gifImage);
            } else {
                picImage.setVisibility(View.VISIBLE);
                ImageLoader.loadFitXY(entity.getPic(), picImage, 0);
            }
        } else {
            // With no entity only the sizes and placeholders are applied again; title, images and
            // visibilities keep their last values.
            layoutViews();
        }
    }
}
