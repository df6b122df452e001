/*
 * A card in a row of live-page extras, built in one of two layouts (horizontal or vertical),
 * chosen at construction. setItem binds an item: a "more" item shows a view-more image, and any
 * other item shows its titles, short name and either a GIF or a static picture. Focus gain and
 * loss run zoom, fade and slide animations, show or hide the overlay panel moveLayout, and turn
 * marquee scrolling on or off through the text views' child-focus listeners. Enter reports
 * statistics, then uses isMore, typeCode and the item type to open channel lists, shopping, apps
 * or a router target.
 */
package com.tv.wellavex.ui.main.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.wellavex.provider.support.router.RouterHelper;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.MainLiveData;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.live.channel.TvChannelsActivity;
import com.tv.wellavex.ui.live.shopping.ShoppingActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;
import com.tv.wellavex.utils.AppConfigUtils;

public class LiveExtraDetailView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {
    /**
     * Holds the last non-null item passed to setItem; stays null until then, and onEnter checks
     * for that.
     */
    private NewLiveExtraResponse.RowsBean.ItemsBean item;

    private MarqueeTextView titleFocusView;
    private MarqueeTextView shortNameView;
    private TextView focusTitleView;
    private TextView episodeView;
    private View episodeIconView;
    private ImageView picView;
    private ImageView gifView;
    private RelativeLayout moveLayout;
    private TextView viewMoreView;
    /**
     * Set only by bindItem when is_more is 1; it swaps the focus visuals and sends Enter through
     * the typeCode switch.
     */
    private boolean isMore;

    /**
     * handleItemClick switches on this code and calls equals on it, so it must be set before Enter
     * reaches a bound item.
     */
    private String typeCode;
    /**
     * Supplies the app config for items whose type falls to the default branch; if row is null,
     * those items do nothing on Enter.
     */
    private NewLiveExtraResponse.RowsBean row;

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setRow(NewLiveExtraResponse.RowsBean row) {
        this.row = row;
    }



    /**
     * recommendType must be assigned before initViews, because both the layout inflation and the
     * switches in the focus methods branch on it.
     */
    public LiveExtraDetailView(Context context, RecommendType recommendType) {
        super(context);
        this.recommendType = recommendType;

        initViews();
        setFocusCallback(this);
    }

    private void initViews() {
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                inflateLayout(R.layout.item_common_extra_hor_view);

                // Both layout branches assign moveLayout, so the focus methods can use it without
                // a null check.
                moveLayout = findViewById(R.id.rl_move);

                RelativeLayout itemLayout = findViewById(R.id.item_common_extra_hor_view_rl_root);
                ScreenAdapter.scaleViewTree(itemLayout);

                // Sizes the whole card at 422×305 design units, scaled to the screen; a horizontal
                // "more" card is later resized to 278×311 in bindItem.
                ScreenAdapter.setScaledSize(LiveExtraDetailView.this, 422, 305);
                ScreenAdapter.setScaledLayout(moveLayout, 414, 64, 0, 0, 0, 4);

                gifView = findViewById(R.id.gifview);
                ImageBackgroundUtils.setBackgroundRes(gifView, R.drawable.home_img_big_bg);

                // viewMoreView is looked up only in the horizontal layout, so it stays null for
                // vertical cards.
                viewMoreView = findViewById(R.id.tv_common_recommend_view_more);

                break;
            case VERTICAL_MOVIE_TV:
                inflateLayout(R.layout.item_common_extra_vertical_view);
                ScreenAdapter.scaleViewTree((RelativeLayout) findViewById(R.id.item_common_extra_vertical_view_rl_root));

                ScreenAdapter.setScaledSize(LiveExtraDetailView.this, 302, 454);
                // Only the vertical layout has episode views, so episodeView and episodeIconView
                // stay null on horizontal cards; later code checks episodeView for null.
                episodeView = findViewById(R.id.tv_episode);
                episodeIconView = findViewById(R.id.v_episode_ic);
                moveLayout = findViewById(R.id.rl_move);

                ScreenAdapter.setScaledLayout(moveLayout, 266, 62, 0, 0, 0, 7);

                gifView = findViewById(R.id.gifview);
                ImageBackgroundUtils.setBackgroundRes(gifView, R.drawable.home_img_small_bg);
                break;
        }

        focusTitleView = findViewById(R.id.tv_title_focus_one);

        shortNameView = findViewById(R.id.tv_short_name);
        // The listener may be fired off the UI thread, so the scroll toggle is posted to it before
        // touching the view.
        shortNameView.setOnChildFocusListener(result -> postShortNameScroll(result));

        // focusView comes from the base class and is stretched to fill the card.
        ScreenAdapter.setScaledSize(focusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        picView = findViewById(R.id.img_pic);

        ImageBackgroundUtils.setBackgroundRes(picView, R.color.translucent);

        titleFocusView = findViewById(R.id.tv_title_focus);
        // Same pattern as the short name: the title's marquee toggle is posted to the UI thread.
        titleFocusView.setOnChildFocusListener(result -> postTitleScroll(result));
    }

    private void postShortNameScroll(boolean result) {
        ThreadUtils.runOnUiThread(() -> setShortNameScrolling(result));
    }

    private void setShortNameScrolling(boolean result) {
        shortNameView.setHorizontallyScrolling(result);
    }

    private void postTitleScroll(boolean result) {
        ThreadUtils.runOnUiThread(() -> setTitleScrolling(result));
    }

    private void setTitleScrolling(boolean result) {
        titleFocusView.setHorizontallyScrolling(result);
    }

    public void setItem(NewLiveExtraResponse.RowsBean.ItemsBean item) {
        // A null item is ignored, which leaves the previous binding and item field in place.
        if (item != null) {
            this.item = item;
            bindItem(item);
        }
    }

    @Override
    public void initListeners() {
        // Mirrors onFocusLost: it fades the plain title with alphaAnimate(1f, 0f, 300), slides the
        // episode views and panel text by 98 or 102 units, zooms the card, and starts the
        // marquees.
        if (focusTitleView != null) {
            //详情布局中焦点标题动画
            FocusAnimator.alphaAnimate(focusTitleView, 1f, 0f, 300);
        }

        // 剧集动画
        if (episodeView != null && episodeView.getVisibility() == View.VISIBLE) {
            // The episode slide runs only when the episode view is visible; bindItem hides it for
            // items that have view1.
            FocusAnimator.translateAnimate(episodeView, 98, 0, 300);
            FocusAnimator.translateAnimate(episodeIconView, 98, 0, 300);
        }

        // 获取焦点动画
        FocusAnimator.zoomIn(LiveExtraDetailView.this, 1.08f);

        if (titleFocusView.getOnChildFocusListener() != null) {
            titleFocusView.getOnChildFocusListener().onChildFocusChanged(true);
        }

        // The short-name marquee starts only if the item has a short name, so an empty name never
        // scrolls.
        if (item != null && shortNameView != null && shortNameView.getOnChildFocusListener() != null && !TextUtils.isEmpty(item.getShort_name())) {
            if (titleFocusView.getOnChildFocusListener() != null) {
                shortNameView.getOnChildFocusListener().onChildFocusChanged(true);
            }
        }

        switch (recommendType) {
            case HORIZONTAL_COMMON:
                if (moveLayout != null) {
                    // 详情和剧集动画
                    FocusAnimator.translateAnimate(titleFocusView, 102, 0, 300);
                    FocusAnimator.translateAnimate(shortNameView, 102, 0, 300);

                    moveLayout.setVisibility(View.VISIBLE);
                }

                // Visibility is set again here because bindItem may have run while the card was
                // unfocused.
                if (item != null && !TextUtils.isEmpty(item.getShort_name())) {
                    shortNameView.setVisibility(View.VISIBLE);
                } else {
                    shortNameView.setVisibility(View.INVISIBLE);
                }

                // A "more" card shows no panel or short name; only its view-more label turns gold
                // (#F0C41C).
                if (isMore) {
                    moveLayout.setVisibility(View.INVISIBLE);
                    shortNameView.setVisibility(View.INVISIBLE);
                    viewMoreView.setTextColor(Color.parseColor("#F0C41C"));
                }
                break;
            case VERTICAL_MOVIE_TV:
                if (moveLayout != null) {
                    // 详情和剧集动画
                    FocusAnimator.translateAnimate(titleFocusView, 98, 0, 300);
                    FocusAnimator.translateAnimate(shortNameView, 98, 0, 300);

                    moveLayout.setVisibility(View.VISIBLE);
                }

                if (item != null && !TextUtils.isEmpty(item.getShort_name())) {
                    shortNameView.setVisibility(View.VISIBLE);
                    // The episode views sit at a bottom margin of 282 when a short name is shown
                    // and at 314 when it is not; onFocusLost puts them back at 314.
                    ScreenAdapter.setScaledMargins(episodeView, ViewGroup.LayoutParams.WRAP_CONTENT, 40, 18, 282);
                } else {
                    ScreenAdapter.setScaledMargins(episodeView, ViewGroup.LayoutParams.WRAP_CONTENT, 40, 18, 314);
                    shortNameView.setVisibility(View.INVISIBLE);
                }

                // Unlike the horizontal case, this branch does not recolor viewMoreView, which is
                // null in the vertical layout.
                if (isMore) {
                    moveLayout.setVisibility(View.INVISIBLE);
                    shortNameView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @Override
    public void onFocusLost() {
        // 失去焦点动画
        FocusAnimator.zoomOut(LiveExtraDetailView.this, 1.08f);

        // Firing the listeners with false stops both marquees through the posted
        // setHorizontallyScrolling calls.
        if (titleFocusView.getOnChildFocusListener() != null) {
            titleFocusView.getOnChildFocusListener().onChildFocusChanged(false);
        }

        if (item != null && shortNameView != null && shortNameView.getOnChildFocusListener() != null && !TextUtils.isEmpty(item.getShort_name())) {
            if (titleFocusView.getOnChildFocusListener() != null) {
                shortNameView.getOnChildFocusListener().onChildFocusChanged(false);
            }
        }

        switch (recommendType) {
            case HORIZONTAL_COMMON:
                moveLayout.setVisibility(View.INVISIBLE);

                if (isMore) {
                    // Restores the view-more label from gold to white.
                    viewMoreView.setTextColor(Color.WHITE);
                }
                break;

            case VERTICAL_MOVIE_TV:
                moveLayout.setVisibility(View.INVISIBLE);

                if (episodeView != null) {
                    ScreenAdapter.setScaledMargins(episodeView, ViewGroup.LayoutParams.WRAP_CONTENT, 40, 18, 314);
                }
                break;
        }
    }

    @Override
    public boolean onEnter() {
        // Returning false leaves the Enter key unconsumed when nothing is bound.
        if (item == null)
            return false;

        // 首页推荐item点击上传
        StatisticsApi.reportLiveStatistic(item.getIxId(), "home_item_statistics", new LoggingCallback<>());

        // The click is reported first with the item's ixId; then handleItemClick records param1
        // and dispatches.
        return handleItemClick();
    }

    /**
     * 记录上报
     */
    private void recordParam(NewLiveExtraResponse.RowsBean.ItemsBean item) {
        // param1 is reported as an event name exactly as the item carries it, even when it is null
        // or empty.
        String param1 = item.getParam1();
        StatisticsReporter.getInstance().reportEvent(param1);
    }

    /**
     * 处理点击事件
     */
    private boolean handleItemClick() {
        recordParam(item);

        // "More" cards dispatch only on typeCode. For example, typeCode "14" starts
        // ShoppingActivity with extras catid = ixId and url = the item URL. Any unlisted code does
        // nothing but still returns true.
        if (isMore) {
            switch (typeCode) {
                case "12":
                case "13":
                    TvChannelsActivity.startWithUrl(getContext(), item.getUrl());
                    break;
                case "14":
                    //购物
                    Intent shopIntent = new Intent(getContext(), ShoppingActivity.class);
                    shopIntent.putExtra("catid", item.getIxId());
                    shopIntent.putExtra("url", item.getUrl());
                    AppLauncher.launchIntent(getContext(), shopIntent);
                    break;
                case "15":
                    //应用
                    if (item.getApp() != null && item.getApp().size() > 0) {
                        AppLauncher.openLiveApps(
                                getContext(),
                                item.getApp(),
                                item.getCatid(),
                                item.getCatname(""));

                    }
                    break;
                case "18":
                    MainLiveData.Synthesis synthesis = new MainLiveData.Synthesis();
                    synthesis.setUrl(item.getUrl());
                    TvChannelsActivity.startWithCatalog(getContext(), synthesis, true);
                    break;
            }

            return true;
        }

        // Code "20" opens the catalog with catid, catname and URL, and the item's type is never
        // looked at.
        if (typeCode.equals("20")) {
            MainLiveData.Synthesis synthesis = new MainLiveData.Synthesis();
            synthesis.setCatid(item.getCatid());
            synthesis.setCatname(item.getCatname(""));
            synthesis.setUrl(item.getUrl());
            TvChannelsActivity.startWithCatalog(getContext(), synthesis, false);
            return true;
        }

        // Types 1, 5, 6 and 7 open shopping using view1's catid and id, types 4 and 9 open the
        // item's apps, and any other type goes through the row.
        switch (item.getType()) {
            case 1:
            case 5:
            case 6:
            case 7:
                NewLiveExtraResponse.RowsBean.ItemsBean.View1Bean view1 = item.getView1();
                if (view1 != null) {
                    AppLauncher.openShopping(getContext(), String.valueOf(view1.getCatid()), view1.getId(), item.getUrl());
                }

                break;

            case 4:
            case 9:
                if (item.getApp() != null && item.getApp().size() > 0) {
                    AppLauncher.openLiveApps(getContext(), item.getApp(), item.getCatid(), item.getCatname(""));
                }
                break;

            default:
                if (row != null) {
                    // When the row carries app config, the item's jumpConfig decides between
                    // download and routing; only when it does not are the item's own apps used.
                    if (row.getApp() != null) {
                        RouterInfo jumpConfig = item.getJumpConfig();

                        if (jumpConfig != null)
                            openAppOrRoute(jumpConfig.getPackageName(), row, item, getContext());
                    } else if (item.getApp() != null && item.getApp().size() > 0) {
                        AppLauncher.openLiveApps(getContext(), item.getApp(), item.getCatid(), item.getCatname(""));
                    }
                }
                break;
        }
        // Every path past the null check returns true, even when no branch launched anything.
        return true;
    }

    /**
     * 打开APP应用或打开路由
     *
     * @param packageName
     * @param context
     */
    private void openAppOrRoute(String packageName, NewLiveExtraResponse.RowsBean row, NewLiveExtraResponse.RowsBean.ItemsBean item, Context context) {
        try {
            // needsUpgrade being true means the package is missing or out of date, so a download
            // dialog is shown instead of navigating.
            if (AppInfoUtils.needsUpgrade(context, packageName)) {
                //该包名的应用未安装或者安装了需要更新的apk包
                DownloadAppDialog downloadAppdialog = new DownloadAppDialog(context, AppConfigUtils.toDownloadEntry(row.getApp()), row.getApp().getApptitle(), item.getJumpConfig());
                downloadAppdialog.show();
                // auto_download equal to 1 also starts the dialog's fade-in animation right after
                // show.
                if (row.getApp().getAuto_download() == 1) {//静默下载
                    downloadAppdialog.getFadeInAnimation();
                }
                // startBlur needs the context as an Activity; any exception in this block is
                // logged with the package name and not rethrown.
                downloadAppdialog.startBlur((Activity) context);

            } else {//已经安装了该应用
                RouterHelper.navigate(context, item.getJumpConfig());
            }
        } catch (Exception e) {
            Log.e("LiveExtraDetailView", "openAppOrRoute failed for " + packageName, e);
        }
    }


    @Override
    public boolean onLeft() {
        // Left, Right and Down are handed to ViewFocusHelper, which returns whether the key was
        // consumed.
        return ViewFocusHelper.moveToPrevious(LiveExtraDetailView.this);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdge(LiveExtraDetailView.this);
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNext(LiveExtraDetailView.this);
    }

    /**
     * Chosen at construction; it picks the layout, the sizes and the animation offsets.
     */
    public enum RecommendType {
        HORIZONTAL_COMMON("horizontal_common"), VERTICAL_MOVIE_TV("vertical_movie_tv");

        public String type;

        RecommendType(String type) {
            this.type = type;
        }
    }

    /**
     * 绑定item数据
     *
     * @param itemsBean
     */
    private void bindItem(NewLiveExtraResponse.RowsBean.ItemsBean itemsBean) {
        if (itemsBean == null)
            return;

        // A "more" item hides the panel and picture, clears the title background and shows the
        // layout's view-more image. It returns early, so no text or image is bound.
        if (itemsBean.getIs_more() == 1) {
            isMore = true;
            moveLayout.setVisibility(View.INVISIBLE);
            picView.setVisibility(View.INVISIBLE);
            ImageBackgroundUtils.setBackgroundRes(focusTitleView, R.color.translucent);

            if (recommendType == RecommendType.VERTICAL_MOVIE_TV) {
                findViewById(R.id.item_home_recommend_vertical_view_more_img).setVisibility(View.VISIBLE);
            } else if (recommendType == RecommendType.HORIZONTAL_COMMON) {
                findViewById(R.id.item_common_recommend_view_more_img).setVisibility(View.VISIBLE);
                // Only horizontal "more" cards shrink to 278×311; vertical ones keep 302×454.
                ScreenAdapter.setScaledSize(LiveExtraDetailView.this, 278, 311);
            }

            return;
        }

        // The short name starts hidden and is shown below only when the item has one.
        shortNameView.setVisibility(View.INVISIBLE);
        // Episode views are hidden only when the item has view1; otherwise they keep their
        // previous visibility.
        if (episodeView != null && itemsBean.getView1() != null) {
            episodeView.setVisibility(View.INVISIBLE);
            episodeIconView.setVisibility(View.INVISIBLE);
        }

        if (shortNameView != null && !TextUtils.isEmpty(itemsBean.getShort_name())) {
            shortNameView.setText(itemsBean.getShort_name());

            switch (recommendType) {
                case HORIZONTAL_COMMON:
                    if (!TextUtils.isEmpty(item.getShort_name())) {
                        // The panel grows to fit the short name: 414×114 with it and 414×73
                        // without. In the vertical layout the sizes are 266×98 and 266×62.
                        ScreenAdapter.setScaledLayout(moveLayout, 414, 114, 0, 0, 0, 7);
                        shortNameView.setVisibility(View.VISIBLE);
                    } else {
                        ScreenAdapter.setScaledLayout(moveLayout, 414, 73, 0, 0, 0, 7);
                        shortNameView.setVisibility(View.INVISIBLE);
                    }

                    // If the card already has focus when rebound, the resized panel is made
                    // visible right away instead of waiting for the next focus change.
                    if (hasFocus()) {
                        moveLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case VERTICAL_MOVIE_TV:
                    if (!TextUtils.isEmpty(item.getShort_name())) {
                        ScreenAdapter.setScaledLayout(moveLayout, 266, 98, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.VISIBLE);
                    } else {
                        ScreenAdapter.setScaledLayout(moveLayout, 266, 62, 0, 0, 0, 28);
                        shortNameView.setVisibility(View.INVISIBLE);
                    }

                    if (hasFocus()) {
                        moveLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        // When is_gif is 1, the picture goes into gifView and the static picView stays hidden.
        // Otherwise gifView is removed from layout with GONE.
        if (item.getIs_gif() == 1) {//gif
            picView.setVisibility(View.INVISIBLE);
            if (gifView != null) {
                gifView.setVisibility(View.VISIBLE);
                ImageLoader.load(itemsBean.getPic(), gifView);
            }
        } else {
            if (gifView != null)
                gifView.setVisibility(View.GONE);
        }

        titleFocusView.setText(itemsBean.getName());
        if (focusTitleView != null) {
            focusTitleView.setText(itemsBean.getName());
        }

        // GIF items stop here, so picView is never made visible or loaded for them.
        if (item.getIs_gif() == 1)
            return;

        picView.setVisibility(View.VISIBLE);

        // Despite its name, layoutId holds a drawable: the horizontal variant by default and the
        // vertical one for VERTICAL_MOVIE_TV. It is passed to ImageLoader2 with the picture URL.
        int layoutId = R.drawable.normal_heng_argb;
        if (recommendType == RecommendType.VERTICAL_MOVIE_TV) {
            layoutId = R.drawable.normal_shu_argb;
        }

        ImageLoader2.getInstance().load(itemsBean.getPic(), picView, layoutId);

    }

    /**
     * This null initializer runs before the constructor body, so the assignment there is not
     * overwritten.
     */
    private RecommendType recommendType = null;

}
