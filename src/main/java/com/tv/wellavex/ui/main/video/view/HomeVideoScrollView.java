/*
 * Builds a horizontally scrolling row of video tiles and drives it with D-pad keys and clicks.
 * Data comes through the VideoDataCallback methods from the VideoDataLoader created in the
 * constructor. onDataLoaded hands entities to fillItems, which inflates one tile per entity, sizes
 * it for one of three layouts and chains it to the previous tile with RelativeLayout rules;
 * onError swaps in an ErrorView whose retry asks the loader again. Each tile's tag string carries
 * its layout type and list index, which onFocusChange, dispatchKeyEvent and onClick read back to
 * restyle tiles, stop moves off the row's edges and open the matching entity. focusedView is the
 * shared state that links focus restoring, key handling and the error display.
 */
package com.tv.wellavex.ui.main.video.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.support.bus.AppEventBus;
import com.nineoldandroids.view.ViewHelper;
import com.tv.wellavex.R;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.MainVideoData.MainVideoEntity;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.video.VideoDataContract;
import com.tv.wellavex.ui.main.video.VideoDataLoader;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click, focus, retry and data listener, so every tile, the error view and the
 * loader all report back to this one instance.
 */
public class HomeVideoScrollView extends HorizontalScrollView implements View.OnClickListener, View.OnFocusChangeListener, ErrorView.OnRetryClickListener, VideoDataContract.VideoDataCallback
{
    /**
     * Entities in the order their tiles were added; a tile's tag index is its position in this
     * list, and openEntity reads from it by that index. Null until the first fillItems.
     */
    private List<MainVideoEntity> videoEntities;
    private ErrorView errorView;
    /**
     * Last view whose focus changed, set on both gain and loss. When focus moves between tiles the
     * loss callback comes first, so it ends on the newly focused tile.
     */
    private View focusedView;
    /**
     * Receives loading requests through setLoading and answers through onDataLoaded or onError on
     * this view.
     */
    private VideoDataContract.ViewStateCallback presenter;
    /**
     * Only child of the scroll view, holding every tile and the error view; tiles are positioned
     * against the tile added just before them, so add order matters.
     */
    private RelativeLayout container;
    /**
     * Scaled space kept between a focused tile and the visible edges when scrolling; computed once
     * when the class loads.
     */
    private static final int edgeMargin = ScreenAdapter.toPxWidth(100);

    public HomeVideoScrollView(Context context)
    {
        super(context);
        presenter = new VideoDataLoader(this);
        // Left padding of 31 design units; onError drops it to 0 and onDataLoaded restores it.
        setPadding(ScreenAdapter.toPxWidth(31), 0, 0, 0);
        setHorizontalScrollBarEnabled(false);
        container = new RelativeLayout(getContext());
        container.setFocusable(true);
        addView(container);
    }

    /**
     * A null list is treated as empty. Tiles are laid out left to right in list order, and each
     * tile's layout depends on its own type and its predecessor's.
     */
    private void fillItems(List<MainVideoEntity> videoEntities)
    {
        if (videoEntities == null)
        {
            videoEntities = new ArrayList<>();
        }
        this.videoEntities = videoEntities;
        for (int i = 0; i < videoEntities.size(); i++)
        {
            MainVideoEntity entity = videoEntities.get(i);
            // Inflated without a parent, so the tile only gets RelativeLayout.LayoutParams when
            // container.addView runs below; setRule casts those params and must come after that
            // call.
            FrameLayout item = (FrameLayout) inflate(getContext(), R.layout.item_home, null);
            // The id is looked up by the name video_scrollview_<i>; the next tile's RIGHT_OF or
            // BELOW rule anchors on it, and resetFocus finds tile 0 by it.
            item.setId(getResources().getIdentifier("video_scrollview_" + i, "id", getContext().getPackageName()));
            // The tag becomes "<id>-<type>-<index>"; for example a small tile at index 3 ends in
            // "-2-3", which getTagType and getTagIndex split on '-' to recover.
            setItemTag(item, getLayoutType(entity), i);
            item.setOnFocusChangeListener(this);
            item.setOnClickListener(this);
            container.addView(item);
            // scaled layout according to design
            AutoScrollTextView cornerText = (AutoScrollTextView) item.getChildAt(1), shortText = (AutoScrollTextView)
                    item.getChildAt(4);
            shortText.setGravity(Gravity.BOTTOM);
            shortText.setVisibility(View.INVISIBLE);
            int designHeight = 0, designWidth = 0, imageBg = 0, shortMarginLeft = 0, shortMarginBottom = 0, shortMarginRight = 0,
                    leftMargin = 0, topMargin = 0, titleMarginLeft = 0, bottomMargin = 0;
            float extension = 0, mimicExtension = 0;
            int cornerStartId = 0, start = 0;

            // Every tile after the first is placed relative to the tile at i-1, so its id and
            // layout type are read here.
            if (i > 0)
            {
                cornerStartId = container.getChildAt(i - 1).getId();
                start = getLayoutType(videoEntities.get(i - 1));
            }
            // Type 0 is the large tile, 1 the middle (upper) tile and 2 the small (lower) tile, as
            // mapped by getLayoutType.
            switch (getLayoutType(entity))
            {
                case 0:    //大图
                    designHeight = 700;
                    designWidth = 378;
                    // The two factors set the tile's outer size from the image size; for a large
                    // tile 378*1.247 truncates to 471 and 700*1.177 to 823 design units.
                    extension = 1.247f;
                    mimicExtension = 1.177f;
                    topMargin = 0;
                    leftMargin = 0;
                    titleMarginLeft = 67;
                    bottomMargin = 74;
                    shortMarginBottom = 59;
                    shortMarginLeft = 50;
                    shortMarginRight = 50;
                    imageBg = R.drawable.pic_defalut_big_video;

                    if (i > 0)
                    {
                        // A large tile sits to the right of the previous tile; after a large or
                        // small tile it is pulled 81 design units left so the two overlap.
                        setRule(item, RelativeLayout.RIGHT_OF, cornerStartId);
                        if (start == 0 || start == 2)
                        {
                            leftMargin = -81;                                    //相差81
                        }
                    }
                    break;
                case 1:    //中图
                    designWidth = 378;
                    designHeight = 458;
                    extension = 1.265f;
                    mimicExtension = 1.21f;
                    topMargin = 14;
                    leftMargin = 0;
                    titleMarginLeft = 69;
                    bottomMargin = 60;
                    shortMarginBottom = 44;
                    shortMarginLeft = 50;
                    shortMarginRight = 50;
                    imageBg = R.drawable.pic_defalut_middle;

                    if (i > 0)
                    {
                        setRule(item, RelativeLayout.RIGHT_OF, cornerStartId);
                        // Worked values: after a large tile the left margin is -85, after a small
                        // tile -84, after another middle tile 0.
                        leftMargin = (start == 0 ? -85 : (start == 2 ? -84 : 0));
                        topMargin = 13;
                    }
                    break;
                case 2:    //小图
                    designHeight = 231;
                    designWidth = 378;
                    extension = 1.246f;
                    mimicExtension = 1.352f;
                    topMargin = 0;
                    leftMargin = 0;
                    titleMarginLeft = 65;
                    bottomMargin = 53;
                    shortMarginBottom = 36;
                    shortMarginLeft = 49;
                    shortMarginRight = 47;
                    imageBg = R.drawable.pic_defalut_small;

                    if (i > 0)
                    {
                        // A small tile goes below the previous tile and shares its left edge, so a
                        // middle tile followed by a small one forms a stacked column; the -76 top
                        // margin makes them overlap.
                        setRule(item, RelativeLayout.BELOW, cornerStartId);
                        setRule(item, RelativeLayout.ALIGN_LEFT, cornerStartId);
                        leftMargin = 4;
                        topMargin = -76;
                    }
                    break;
            }
            // Passes the truncated outer size; for a middle tile 378*1.265 gives 478 and 458*1.21
            // gives 554.
            ScreenAdapter.setScaledMargins(item, (int) (designWidth * extension),
                    (int) (designHeight * mimicExtension), leftMargin, topMargin);
            RelativeLayout imageLayout = (RelativeLayout) item.getChildAt(0);
            ScreenAdapter.setScaledSize(imageLayout, designWidth, designHeight);
            ImageView image = (ImageView) imageLayout.getChildAt(0);
            // The type-specific placeholder is set as the background before the entity picture is
            // requested into the same ImageView.
            ImageBackgroundUtils.setBackgroundRes(image, imageBg);
            ImageLoader2.getInstance().load(entity.pic, image);
            ImageView shortTextBg = (ImageView) imageLayout.getChildAt(1);
            ScreenAdapter.setScaledSize(shortTextBg, ViewGroup.LayoutParams.MATCH_PARENT, 110);///////////缩略的图层
            ScreenAdapter.setScaledLayout(shortText, ViewGroup.LayoutParams.MATCH_PARENT, 40, shortMarginLeft, 0,
                    shortMarginRight, shortMarginBottom);
            shortText.setPadding(20, 0, 0, 0);
            ScreenAdapter.setScaledLayout(cornerText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT, titleMarginLeft, 0, 0, bottomMargin);
            ScreenAdapter.setScaledTextSize(cornerText, 32f);
            String shortStr = entity.getShort_name(), bigStr = entity.movie_title;
            // The caption backdrop is hidden only when both the short name and the title are
            // empty.
            if (TextUtils.isEmpty(shortStr) && TextUtils.isEmpty(bigStr))
            {
                shortTextBg.setVisibility(View.INVISIBLE);
            } else
            {
                shortTextBg.setVisibility(View.VISIBLE);
            }
            shortText.setText(shortStr);
            cornerText.setText(bigStr);
        }
        // Once all tiles exist, focus tracking points at tile 0 and the row scrolls back to its
        // start.
        resetFocus();
    }

    /**
     * Restyles a tile from per-type design values chosen by hasFocus alone, so focus loss puts
     * back the unfocused margins, sizes and scale.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        focusedView = v;
        FrameLayout item = (FrameLayout) v;
        AutoScrollTextView cornerText = (AutoScrollTextView) item.getChildAt(1), shortText = (AutoScrollTextView)
                item.getChildAt(4);
        String shortStr = shortText.getText().toString();
        if (hasFocus)
        {
            // Tiles overlap through negative margins, so the focused one goes last in the draw
            // order to keep its enlarged image on top. This reorders container children, so child
            // positions stop matching list positions; only the tag index stays reliable.
            container.bringChildToFront(v);
        }
        // Child 2 is the focus frame image, sized with small per-type insets.
        ImageView rectImg = (ImageView) item.getChildAt(2);
        int focusBg = 0, titleMarginLeft = 0, bottomMargin = 0, shortMarginLeft = 0, shortMarginRight = 0, shortMarginBottom = 0,
                paddingLeft = 0;
        int type = getTagType(v.getTag());
        switch (type)
        {
            case 0:                                                      //大图
                ScreenAdapter.setScaledLayout(rectImg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT, 0, 0, 1, 0);
                focusBg = hasFocus ? R.drawable.focus_big_video : 0;
                shortMarginBottom = hasFocus ? 38 : 59;
                shortMarginLeft = hasFocus ? 25 : 50;
                titleMarginLeft = hasFocus ? 47 : 64;
                shortMarginRight = hasFocus ? 28 : 45;
                // Focused large tile: title bottom margin is 36 with no caption or 70 to clear the
                // caption; unfocused it is 78.
                bottomMargin = hasFocus ? TextUtils.isEmpty(shortStr) ? 36 : 70 : 78;
                cornerText.setHorizontallyScrolling(hasFocus);
                cornerText.setFocusable(hasFocus);
                shortText.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                paddingLeft = 23;
                break;
            case 1:                                                        //中图
                ScreenAdapter.setScaledLayout(rectImg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT, 4, 0, 4, 0);
                focusBg = hasFocus ? R.drawable.focus_middle : 0;
                shortMarginBottom = hasFocus ? 37 : 65;
                shortMarginLeft = hasFocus ? 30 : 50;
                titleMarginLeft = hasFocus ? 51 : 70;
                shortMarginRight = hasFocus ? 50 : 45;
                bottomMargin = hasFocus ? TextUtils.isEmpty(shortStr) ? 36 : 70 : 59;
                cornerText.setHorizontallyScrolling(hasFocus);
                cornerText.setFocusable(hasFocus);
                shortText.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                paddingLeft = 23;
                break;
            case 2:                                                             //小图
                ScreenAdapter.setScaledLayout(rectImg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT, 0, 3, 0, 0);
                cornerText.setFocusable(hasFocus);
                focusBg = hasFocus ? R.drawable.focus_small : 0;
                titleMarginLeft = hasFocus ? 45 : 67;
                shortMarginBottom = hasFocus ? 40 : 52;
                shortMarginLeft = hasFocus ? 26 : 49;
                shortMarginRight = hasFocus ? 50 : 45;
                bottomMargin = hasFocus ? TextUtils.isEmpty(shortStr) ? 41 : 74 : 53;
                cornerText.setHorizontallyScrolling(hasFocus);
                cornerText.setFocusable(hasFocus);
                shortText.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                paddingLeft = 20;
                break;
        }
        rectImg.setImageDrawable(AppResUtils.getDrawableRes(focusBg));
        ScreenAdapter.setScaledTextSize(shortText, 26);
        ScreenAdapter.setScaledTextSize(cornerText, hasFocus ? 34 : 32f);
        ScreenAdapter.setScaledLayout(cornerText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, titleMarginLeft, 0, shortMarginRight, bottomMargin);
        View image = item.getChildAt(0);
        // Only the image layout is scaled, by 1.1 on focus; the text views are moved with margins
        // instead.
        ViewHelper.setScaleX(image, hasFocus ? 1.1f : 1f);
        ViewHelper.setScaleY(image, hasFocus ? 1.1f : 1f);
        ScreenAdapter.setScaledLayout(shortText, ViewGroup.LayoutParams.MATCH_PARENT, 40, shortMarginLeft, 0,
                shortMarginRight, shortMarginBottom);
        // Caption padding is converted with toPxWidth here, unlike the raw value 20 set in
        // fillItems.
        shortText.setPadding(ScreenAdapter.toPxWidth(paddingLeft), 0, 0, 0);
    }

    /**
     * Maps css_type and position to a layout type: "1" gives 0, "2" with "upper" gives 1, "2" with
     * "lower" gives 2, and any other combination falls back to 0, the large tile.
     */
    private int getLayoutType(MainVideoEntity entity)
    {
        if ("1".equals(entity.css_type))
        {                             //大图
            return 0;
        }
        if ("2".equals(entity.css_type))
        {
            if ("upper".equals(entity.position))
            {
                return 1;                                             //中图
            } else if ("lower".equals(entity.position))
            {
                return 2;                                             //小图
            }
        }
        return 0;
    }


    /**
     * Intercepts only key-down events while a view is tracked. Returning true consumes the key; a
     * break passes it on to HorizontalScrollView's default focus handling.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN && focusedView != null)
        {
            int index = getTagIndex(focusedView.getTag());
            int type = getTagType(focusedView.getTag());
            switch (event.getKeyCode())
            {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Large and small tiles are the bottom of their column, so Down only shakes
                    // them; the event still goes on to the default handler.
                    if ((0 == type) || (2 == type))
                    {
                        FocusAnimator.shakeVertical(focusedView);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_UP:
                    // While the error view's retry button has focus, arrow and select keys keep
                    // their default handling.
                    if (errorView != null && errorView.hasRetryFocus())
                    {
                        return super.dispatchKeyEvent(event);
                    }
                    // Up from a large or middle tile, the top of a column, posts
                    // TopRecommendKeyUpEvent and consumes the key; Up from a small tile passes on
                    // to the default handler.
                    if ((0 == type) || (1 == type))
                    {
                        AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());//上方选中
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:                             //是否是左部大图
                    if (errorView != null && errorView.hasRetryFocus())
                    {
                        return super.dispatchKeyEvent(event);
                    }
                    // Left edge: the first tile, or a small tile at index 1, which sits under a
                    // middle tile at index 0.
                    if ((0 == index) || ((1 == index) && (2 == type)))
                    {     //左部大图
                        FocusAnimator.shakeHorizontal(focusedView);
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (errorView != null && errorView.hasRetryFocus())
                    {
                        return super.dispatchKeyEvent(event);
                    }
                    // Right edge: the last child, or a middle tile second from the end whose small
                    // partner below it is last; with 6 children that is a middle tile at index 4.
                    if ((index == container.getChildCount() - 1) || ((1 == type) && (index == container.getChildCount()
                            - 2)))
                    {
                        FocusAnimator.shakeHorizontal(focusedView);
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (errorView != null && errorView.hasRetryFocus())
                    {
                        return super.dispatchKeyEvent(event);
                    }
                    try
                    {
                        // Select opens the entity with isMobile false; if it throws, the trace is
                        // printed and the key goes on to default handling.
                        return openEntity(index, false);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // Back posts the same event as Up and is always consumed, even while the error
                    // view is shown.
                    AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends statistics first, then launches a target chosen by entity.type, falling back to an
     * installed app. Returns true whenever nothing throws; both callers catch exceptions.
     */
    private boolean openEntity(int position, boolean isMobile) throws Exception
    {
        MainVideoEntity entity = videoEntities.get(position);
        // Statistics request keyed by the entity's ixId and its list position as a string.
        StatisticsApi.fetchPtKey(entity.ixId, String.valueOf(position), this, new LoggingCallback());
        // Lower small tiles report param2; every other tile reports param1.
        if (entity.css_type.equals("2") && entity.position.equals("lower"))
        {
            StatisticsReporter.getInstance().reportEvent(entity.param2);
        } else
        {
            StatisticsReporter.getInstance().reportEvent(entity.param1);
        }
        // Type "1" opens the collection screen with the entity and fixed extras.
        if ("1".equals(entity.type))
        {                                 //集合
            Intent intent = new Intent(getContext(), VideosActivity.class);
            intent.putExtra("video_entity", entity);
            intent.putExtra("isMoble", isMobile);
            intent.putExtra("playerPayType", "not_vip");
            AppLauncher.launchIntent(getContext(), intent);
        } else if ("2".equals(entity.type) && entity.view1 != null)
        {                                                // 电影大图
            // With a play URL the video plays directly from a one-item AnthologyEntity built from
            // view1. Otherwise ismv "1" hands off to another app through AppLauncher, and anything
            // else opens the detail screen by aid.
            if (!TextUtils.isEmpty(entity.view1.getPlayUrl()))
            {
                StatisticsReporter.getInstance().reportEvent("APP_caihong");
                StatisticsReporter.getInstance().reportEvent("APP_waibudiaoyong");
                AnthologyEntity anthology = new AnthologyEntity();
                anthology.playUrlHd = entity.view1.getPlayUrl();
                anthology.anthologyName = entity.view1.getTitle();
                anthology.aid = entity.view1.getAid();
                VideoActivity.startSingle(getContext(), anthology);
            } else
            {
                if ("1".equals(entity.view1.ismv))
                {
                    AppLauncher.requestJumpApps(getContext(), "com.yusi.app.mv4tv", entity.view1.getUuid13(), entity.view1.getAid(), entity.view1.getTitle());
                } else
                {
                    DetailActivity.startWithId(getContext(), entity.view1.getAid());
                }
            }
        } else if ("3".equals(entity.type) && entity.view3 != null)
        {         //专题
            AlbumActivity.start(getContext(), entity.view3.topicId, entity.view3.topId);
        } else if (entity.type.equals("5") && entity.view1 != null)
        {
            if (!TextUtils.isEmpty(entity.view1.getPlayUrl()))
            {
                StatisticsReporter.getInstance().reportEvent("APP_caihong");
                StatisticsReporter.getInstance().reportEvent("APP_waibudiaoyong");
                AnthologyEntity anthology = new AnthologyEntity();
                anthology.playUrlHd = entity.view1.getPlayUrl();
                anthology.anthologyName = entity.view1.getTitle();
                anthology.aid = entity.view1.getAid();
                VideoActivity.startSingle(getContext(), anthology);
            } else
            {
                DetailActivity.startWithId(getContext(), entity.view1.getAid());
            }
        } else if (entity.app != null)
        {                                    // App
            if (!AppInfoUtils.needsUpgrade(getContext(), entity.app.getPackname()))
            {
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(entity.app.getPackname());
                getContext().startActivity(intent);
            }
        }
        return true;
    }

    /**
     * Gives focus back to the tracked view, or lets the scroll view pick a child when none is
     * tracked, for example when no tile 0 exists.
     */
    public void focusCurrent()
    {
        if (focusedView != null)
        {
            focusedView.requestFocus();
        } else
        {
            requestFocus();
        }
    }

    /**
     * Adds the rule to the view's existing params in place; the view must already carry
     * RelativeLayout.LayoutParams, which tiles only get after being added to container.
     */
    private void setRule(View view, int verb, int anchor)
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.addRule(verb, anchor);
    }

    /**
     * Reads the second '-' field of a tile tag; non-string tags and unparsable ones give 0, the
     * large-tile type.
     */
    private int getTagType(Object tag)
    {
        int type = 0;
        try
        {
            if (tag instanceof String)
            {
                String[] tags = ((String) tag).split("-");
                type = Integer.parseInt(tags[1]);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * Reads the third '-' field; it defaults to 0, so an untagged view such as the error view
     * reads as index 0.
     */
    private int getTagIndex(Object tag)
    {
        int index = 0;
        try
        {
            if (tag instanceof String)
            {
                String[] tags = ((String) tag).split("-");
                index = Integer.parseInt(tags[2]);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return index;
    }

    private void setItemTag(View view, int type, int index)
    {
        view.setTag(view.getId() + "-" + type + "-" + index);
    }

    /**
     * Click path, opening with isMobile true; exceptions are printed and swallowed.
     */
    @Override
    public void onClick(View v)
    {
        Object tag = v.getTag();
        int position = getTagIndex(tag);
        try
        {
            openEntity(position, true);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only records tile 0 and scrolls to the start; it does not request focus, which focusCurrent
     * does.
     */
    public void resetFocus()
    {
        View view = container.findViewById(R.id.video_scrollview_0);
        if (view != null)
        {
            focusedView = view;
            scrollTo(0, 0);
        }
    }


    /**
     * Replaces the scroll view's scroll-into-view math so a focused tile keeps edgeMargin of space
     * from an edge, except at the content's own start and end. Example with width 1920, scrollX 0,
     * edgeMargin 100 px and content 5000 wide: a rect from 1800 to 2300 gives screenRight 1820, so
     * the delta is 2300-1820 = 480, below distanceToRight 3180.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(final Rect rect)
    {
        if (getChildCount() == 0)
            return 0;

        final int width = getWidth();
        int screenLeft = getScrollX();
        int screenRight = screenLeft + width;

        // No space is kept on the left when the rect starts at 0, so the first tile can sit flush
        // with the start.
        if (rect.left > 0)
        {
            screenLeft += edgeMargin;
        }
        if (rect.right < getChildAt(0).getWidth())
        {
            screenRight -= edgeMargin;
        }

        int scrollXDelta = 0;
        // Scrolls right only when the rect overflows the right edge and does not also start left
        // of the visible area.
        if (rect.right > screenRight && rect.left > screenLeft)
        {
            if (rect.width() > width)
            {
                // item is wider than the screen, align its left edge
                scrollXDelta += (rect.left - screenLeft);
            } else
            {
                // align the right edge to the screen
                scrollXDelta += (rect.right - screenRight);
            }

            // make sure we aren't scrolling beyond the end of our content
            final int right = getChildAt(0).getRight();
            final int distanceToRight = right - screenRight;
            // Caps the delta so the scroll never passes the content's right end.
            scrollXDelta = Math.min(scrollXDelta, distanceToRight);

        } else if (rect.left < screenLeft && rect.right < screenRight)
        {
            if (rect.width() > width)
            {
                // item is wider than the screen, align its right edge
                scrollXDelta -= (screenRight - rect.right);
            } else
            {
                // align the left edge to the screen
                scrollXDelta -= (screenLeft - rect.left);
            }

            // make sure we aren't scrolling any further than the left our content
            scrollXDelta = Math.max(scrollXDelta, -getScrollX());
        }
        return scrollXDelta;
    }

    /**
     * Forwards the loading request to the presenter; retry calls it with true.
     */
    public void setLoading(boolean isLoading)
    {
        presenter.onResult(isLoading);
    }

    /**
     * Clears any error state first: padding goes back to 31, the error view is removed and
     * focusedView is reset so it no longer points at the removed view. A null result leaves
     * existing tiles as they are, and focus is taken only when the caller asks for it.
     */
    @Override
    public void onDataLoaded(List<MainVideoEntity> result, boolean focus)
    {
        if (errorView != null)
        {
            setPadding(ScreenAdapter.toPxWidth(31), 0, 0, 0);
            container.removeView(errorView);
            errorView = null;
            focusedView = null;
        }
        if (result != null)
        {
            fillItems(result);
        }
        if (focus)
        {
            focusCurrent();
        }
    }

    @Override
    public void onError(Exception e)
    {
        // The error view is created only once; further errors while it is shown change nothing.
        if (errorView == null)
        {
            // Padding goes to 0 so the error view, sized 1920 design units wide, starts at the
            // left edge.
            setPadding(0, 0, 0, 0);
            errorView = new ErrorView(getContext());
            errorView.setRetryListener(this);
            errorView.setBackdropColor(Color.TRANSPARENT);
            errorView.setMessageTopMargin(300);
            container.addView(errorView);
            ScreenAdapter.setScaledSize(errorView, 1920, LayoutParams.MATCH_PARENT);
            // Tracking the error view lets focusCurrent move focus to it.
            focusedView = errorView;
        }
    }

    /**
     * Retry asks the presenter to load again; success arrives through onDataLoaded, which removes
     * this error view.
     */
    @Override
    public void onRetryClick(View v)
    {
        setLoading(true);
    }
}
