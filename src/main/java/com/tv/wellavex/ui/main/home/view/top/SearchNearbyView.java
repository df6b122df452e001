/*
 * A fixed panel of two focusable tiles, search above and cinema hot-showing below, both 234 by 211
 * scaled units and both instances of one inner class. That class switches on CommonType for its
 * title, icon, click action and stats event, and Up on the hot-showing tile moves focus to the
 * search tile. While the panel is attached it subscribes to MainHotFilmNewEvent on the main thread
 * through HotFilmEventSubscriber, and detaching unregisters the same stream kept in hotFilmEvent,
 * so each detach must follow an attach. updateBadge acts only on the hot-showing tile.
 */
package com.tv.wellavex.ui.main.home.view.top;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.event.MainHotFilmNewEvent;
import com.wellavex.provider.dal.net.http.entity.ConfigEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.hotshowing.HotShowingActivity;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.RelativeParamsFactory;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import io.reactivex.Flowable;

public class SearchNearbyView extends RelativeLayout {


    private NearbyItemView searchView;
    NearbyItemView hotShowingView;
    /*热映事件订阅*/
    private Flowable<MainHotFilmNewEvent> hotFilmEvent;

    public SearchNearbyView(Context context) {
        super(context);

        setLayoutParams(RelativeParamsFactory.createLayoutParams(0, 0, -1, -1, false));
        //搜索
        searchView = new NearbyItemView(getContext(), CommonType.SEARCH);
        super.addView(searchView, RelativeParamsFactory.createLayoutParams(0, 0, 234, 211, false));

        //院线热映
        hotShowingView = new NearbyItemView(getContext(), CommonType.HOT_SHOWING);
        // The same size as the search tile, placed 233 down on the second coordinate; onUp relies
        // on the search tile sitting above this one.
        super.addView(hotShowingView, RelativeParamsFactory.createLayoutParams(0, 233, 234, 211, false));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new stream is made on each attach and kept in the field, because onDetachedFromWindow
        // unregisters by that reference.
        hotFilmEvent = EventBus.getInstance().toObservable(MainHotFilmNewEvent.class);
        /*热映新图标事件订阅*/
        hotFilmEvent
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new HotFilmEventSubscriber(SearchNearbyView.this));

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getInstance().unregister(MainHotFilmNewEvent.class, hotFilmEvent);
    }

    /**
     * 栏目类型
     */
    public enum CommonType {
        SEARCH("search"), HOT_SHOWING("hot_showing");
        public String type;

        CommonType(String type) {
            this.type = type;
        }
    }

    class NearbyItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

        private ImageView newBadge;
        private TextView titleText;
        private CommonType type;
        private ImageView icon;


        public NearbyItemView(Context context, CommonType type) {
            super(context);
            this.type = type;
            initView();
        }

        public void initView() {
            View rootView = inflateLayout(R.layout.item_home_common_view);
            ScreenAdapter.scaleViewTree(rootView);
            // The size again matches the layout params SearchNearbyView gives the tile; the last
            // argument sets a margin of 7.
            ScreenAdapter.setScaledMargins(this, 234, 211, 0, 7);
            /*新标签*/
            newBadge = findViewById(R.id.v_new);
            titleText = findViewById(R.id.tv_home_top_function_title);
            icon = findViewById(R.id.img_nearby);
            setFocusCallback(this);
            // type must already be set, since the icon and title are both chosen from it here.
            applyIcon(this.type);
            applyTitle(this.type);

        }

        /**
         * 显示文字
         */
        private void applyTitle(CommonType type) {
            switch (type) {
                case SEARCH:
                    titleText.setText("搜索");
                    break;
                case HOT_SHOWING:
                    titleText.setText("院线热映");
                    break;
            }
        }

        /**
         * 显示new
         */
        public void updateBadge(ConfigEntity configEntity) {
            // The search tile, or a layout without the badge view, leaves the badge untouched.
            if (this.newBadge != null && this.type == CommonType.HOT_SHOWING) {
                boolean isShowBallon = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_WHEEL_SURF, false);
                String iconUrl = SpUtil.getString(SpUtil.SpKey.SP_KEY_DRAW_ICON, "");
                // When the preference flag is on and an icon URL is stored, that remote icon takes
                // the badge slot and the "new" comparison below is skipped.
                if (isShowBallon && !StringUtils.isEmpty(iconUrl)) {
                    newBadge.setVisibility(VISIBLE);
                    ImageLoader.loadDefault(iconUrl, newBadge);

                } else {
                    String iconString = SpUtil.getString(SpUtil.SpKey.SP_KEY_MAIN_HOT_FILM_NEW, "");
                    // Example: stored "" and config "x" show the badge and store "x"; a later call
                    // with "x" leaves the visibility as it was. configEntity must not be null on
                    // this path.
                    if (!StringUtils.isEqual(iconString, configEntity.getHot_film_new_ico())) {
                        newBadge.setVisibility(VISIBLE);
                        // Storing the value means the badge comes up only once per change of the
                        // config icon.
                        SpUtil.putString(SpUtil.SpKey.SP_KEY_MAIN_HOT_FILM_NEW, configEntity.getHot_film_new_ico());
                        ImageBackgroundUtils.setImageRes(newBadge, R.drawable.icon_nearby_new);
                    }
                }

            }
        }

        @Override
        public void initListeners() {
            FocusAnimator.focusIn(this);
            // The title colour changes on focus here, and onFocusLost sets it back to its resting
            // colour.
            titleText.setTextColor(Color.parseColor("#FFF0C41C"));
        }

        @Override
        public void onFocusLost() {
            FocusAnimator.focusOut(this);
            titleText.setTextColor(Color.parseColor("#FFEEEEEE"));
        }

        @Override
        public boolean onEnter() {
            // Each tile logs its own stats event before opening its screen; the key counts as
            // handled for both types.
            switch (this.type) {
                case SEARCH:
                    StatisticsReporter.getInstance().reportEvent("click_search");
                    NewSearchActivity.start(getContext());
                    break;
                case HOT_SHOWING:
                    StatisticsReporter.getInstance().reportEvent("click_localmovie");
                    getContext().startActivity(new Intent(getContext(), HotShowingActivity.class));
                    break;
            }

            return true;
        }

        @Override
        public boolean onLeft() {
            return ViewFocusHelper.moveToPrevious(this);
        }

        @Override
        public boolean onUp() {
            // Only the hot-showing tile overrides Up; the search tile and a null searchView fall
            // back to the base handling.
            if (this.type == CommonType.HOT_SHOWING) {
                if (searchView != null) {
                    searchView.requestFocus();
                    return true;
                }
            }
            return super.onUp();
        }

        public void applyIcon(CommonType type) {
            switch (type) {
                case SEARCH:
                    ImageBackgroundUtils.setImageRes(icon, R.drawable.icon_search);
                    break;
                case HOT_SHOWING:
                    ImageBackgroundUtils.setImageRes(icon, R.drawable.icon_hotshowing);
                    break;
            }
        }
    }
}
