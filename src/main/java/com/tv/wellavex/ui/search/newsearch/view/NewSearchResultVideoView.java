/*
 * Shows one search result card with a poster, a hot tag and a title, sized for the large or normal
 * style chosen at construction. bindData loads an entity's image and title. The focus hooks scale
 * the card by 1.08 and toggle the title's focus style. onEnter reports the choice, then opens a
 * pay screen, direct playback, another app or the detail page. The row view creates these cards
 * and calls setMargins and bindData on them.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.HashMap;
import java.util.Map;

public class NewSearchResultVideoView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    @BindView(R.id.new_search_result_video_view_root_rl)
    KSRelativeLayout videoViewRootRl;
    @BindView(R.id.new_search_result_video_view_iv)
    KSImageView videoViewIv;
    @BindView(R.id.new_search_result_hot_tag_iv)
    KSImageView hotTagIv;
    @BindView(R.id.new_search_result_title_view)
    VideoItemTitleView titleView;


    /**
     * 是否使用每行五个的样式
     */
    private final boolean largeStyle;

    /**
     * Posted, encrypted, together with the aid in the statistics request made by onEnter.
     */
    private String searchKey = "";
    /**
     * Null until bindData runs; while it is null, onEnter sends nothing and opens nothing.
     */
    private NewSearchResultVideoEntity videoEntity;

    public NewSearchResultVideoView(Context context, boolean largeStyle) {
        super(context);
        this.largeStyle = largeStyle;
        initView();
        // Registers this view as its own FocusCallback.
        setFocusCallback(this);
    }

    private void initView() {
        View view = inflateLayout(R.layout.item_new_search_result_video_view);
        // The whole inflated tree is scaled before binding; the sizes set below make the root 8
        // design units smaller than the first two margin values in each style, for example 203
        // against 211 and 346 against 354.
        ScreenAdapter.scaleViewTree(view);
        ButterKnife.bind(this, this);

        if (largeStyle) {
            // 批量设置 margin
            ScreenAdapter.setScaledMargins(this, 211, 354, 20, 20);
            ScreenAdapter.setScaledSize(videoViewRootRl, 203, 346);
            // The image keeps the root's width and is 65 units shorter in the large style and 64
            // in the normal one.
            ScreenAdapter.setScaledSize(videoViewIv, 203, 281);
        } else {
            // 批量设置 Margin
            ScreenAdapter.setScaledMargins(this, 272, 438, 20, 20);
            ScreenAdapter.setScaledSize(videoViewRootRl, 264, 430);
            ScreenAdapter.setScaledSize(videoViewIv, 264, 366);
        }
        titleView.clearTitle();
        titleView.setTextSizes(32, 32);
    }

    public void bindData(NewSearchResultVideoEntity data, String searchKey) {
        this.searchKey = searchKey;
        videoEntity = data;
        ImageLoader.loadWithPlaceholder(data.getImg(), videoViewIv, R.drawable.icon_default_home_top_vertical);
        // 显示热门标志
        if (data.getIs_hot() == 1 && !largeStyle) {
            hotTagIv.setVisibility(View.VISIBLE);
        } else {
            hotTagIv.setVisibility(View.GONE);
        }

        // 设置标题
        titleView.setTitle(data.getTitle());
    }

    @Override
    public void initListeners() {
        // Applies the focused look; onFocusLost undoes it with the same 1.08 factor, so the card
        // returns to its original size.
        FocusAnimator.scaleIn(this, 1.08f);
        titleView.showFocus();
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.08f);
        titleView.hideFocus();

    }

    /**
     * 设置 View的 margins
     */
    public void setMargins(int left, int top, int right, int bottom) {
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin = ScreenAdapter.toPxWidth(left);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = ScreenAdapter.toPxHeight(top);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).rightMargin = ScreenAdapter.toPxWidth(right);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = ScreenAdapter.toPxHeight(bottom);
    }

    /**
     * 点击条目时发送统计并跳转
     */
    @Override
    public boolean onEnter() {

        // Statistics go out first for every bound entity, then exactly one route is taken in this
        // order: pay screen, direct play, another app, detail page. For example, is_vip "0", an
        // empty play URL and ismv "1" open the other app. The event is consumed in every case.
        if (null != videoEntity) {
            // 发送搜索统计
            Map<String, String> params = new HashMap<>();
            // Both values pass through ApiClient.encrypt before they are posted.
            params.put("soukey", ApiClient.encrypt(searchKey));
            params.put("aid", ApiClient.encrypt(String.valueOf(videoEntity.getAid())));
            StatisticsApi.sendRequest("http://stats.example/v2/searchcount/", RequestMethod.POST, params);

            StatisticsReporter.getInstance().reportEvent("click_search_result");

            // 需要购买的情况
            if (videoEntity.getIs_vip("0").equals("1")) {
                // Hands this card to the pay flow through PaidVideoListener, along with the
                // entity's goods and picture.
                PayLogicActivity.start(getContext(), videoEntity.getGoods(), "", videoEntity.getPic(), new PaidVideoListener(this));
            } else if (!TextUtils.isEmpty(videoEntity.getPlayUrl())) {
                StatisticsReporter.getInstance().reportEvent("APP_caihong");
                StatisticsReporter.getInstance().reportEvent("APP_waibudiaoyong");
                // 如果是可以直接进行播放的, 就直接播放
                AnthologyEntity anthologyEntity = new AnthologyEntity();
                // Wraps the single play URL as an anthology entry carrying the aid and title, so
                // that VideoActivity.startSingle can play it.
                anthologyEntity.aid = String.valueOf(videoEntity.getAid());
                anthologyEntity.anthologyName = videoEntity.getTitle();
                anthologyEntity.playUrlHd = videoEntity.getPlayUrl();
                VideoActivity.startSingle(getContext(), anthologyEntity);
            } else if("1".equals(videoEntity.ismv)) {
                AppLauncher.requestJumpApps(getContext(), "com.yusi.app.mv4tv", videoEntity.getUuid13(), String.valueOf(videoEntity.getAid()), videoEntity.getTitle());
            } else {
                DetailActivity.startWithPayType(getContext(), String.valueOf(videoEntity.getAid()), "");
            }
        }
        return true;
    }

}
