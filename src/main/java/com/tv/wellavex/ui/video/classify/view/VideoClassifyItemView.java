/*
 * A grid cell for the classify listing. It shows a poster, title, score badge and a pay or prevue
 * icon. setData binds the content. initListeners applies the focused look, and onFocusLost
 * reverses it. onEnter chooses between opening or downloading a linked app, launching a fixed app
 * entry, or opening the detail page. The setAppMode and setAppEntity values decide that choice, so
 * they must be set before Enter is pressed.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.AppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.support.router.RouterHelper;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoClassifyItemView extends BaseKeyLayout implements BaseKeyLayout.FocusCallback {

    private ImageView picView;
    private ImageView payIcon;
    private TextView scoreView;
    private VideoItemTitleView titleView;
    /**
     * onEnter reads this without a null check, so setData must run before Enter is handled.
     */
    private SearchDataBean data;
    private View focusView;
    /**
     * A String argument selects setTag(String) over View.setTag(Object), so the value lands in
     * this field and not in the View tag.
     */
    private String tag;
    private boolean appMode;
    private HomeAppEntity appEntity;

    public VideoClassifyItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // The whole inflated tree is scaled in one pass, so the children need no individual
        // sizing.
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.adapter_classify_videos));
        picView = this.findViewById(R.id.adapter_classify_videos_iv_pic);
        payIcon = this.findViewById(R.id.adapter_classify_videos_iv_pay);
        scoreView = this.findViewById(R.id.adapter_classify_videos_tv_show_score);
        titleView = this.findViewById(R.id.adapter_classify_videos_tv_title);
        focusView = this.findViewById(R.id.adapter_classify_videos_iv_focus);
        RelativeLayout view = findViewById(R.id.adapter_classify_videos_rl_root);

        // Registers this view as its own focus callback, so the overrides below receive the focus
        // events.
        setFocusCallback(this);
    }

    public void setData(SearchDataBean data) {
        this.data = data;
        // Binds immediately, so a second setData call overwrites the poster, score and badge.
        bindData();
    }

    private void bindData() {
        if (data == null)
            return;
        ImageLoader.loadWithPlaceholder(data.getPic(), picView, R.drawable.normal_shu_argb1);
        titleView.setTitle(data.getTitle());
        bindScore();
        bindPayBadge();
    }

    @Override
    public void initListeners() {
        FocusAnimator.onViewFocused(this);
        // A new stroke drawable is built on each focus gain. onFocusLost clears it by setting a
        // null background.
        ImageBackgroundUtils.setBackground(focusView, DrawableUtils.createDefaultRectStrokeLayer(getContext()));
        titleView.showFocus();
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.onViewUnfocused(this);
        ImageBackgroundUtils.setBackground(focusView, null);
        titleView.hideFocus();
    }

    /**
     * Returns false only when the app is missing and there is no network. Every other path returns
     * true.
     */
    @Override
    public boolean onEnter() {
        if (appMode) {
            // The installed check and the download need both the app entity and a jump config. If
            // either is missing, the fallback below is used.
            if (appEntity != null && data.getJumpConfig() != null) {
                if (PackageUtil.isPackageInstalled(getContext(), appEntity.getPackname())) {
                    ToastUtils.showToastIfAllowed("正在打开播放器");
                    // If the package is installed, the app opens through the jump config and
                    // nothing is downloaded.
                    RouterHelper.route(getContext(), data.getJumpConfig());
                } else {
                    if (!NetworkChecker.isNetworkConnected()) {
                        ToastUtils.showToastIfAllowed(AppResUtils.getStringRes(R.string.no_net_msg));
                        return false;
                    }
                    DownloadEntry downloadEntry = AppConfigUtils.toDownloadEntry(appEntity);
                    DownloadAppDialog downloadAppDialog = new DownloadAppDialog(getContext(), downloadEntry, appEntity.getApptitle(), data.getJumpConfig(), null);
                    downloadAppDialog.show();
                    // The cast requires this view to live in an Activity context. Any other
                    // context throws ClassCastException here.
                    downloadAppDialog.startBlur((Activity) getContext());
                }
            } else {
                // Builds a single fixed AppEntity that carries this item's aid as param2 and opens
                // it with the item's catid.
                List<AppEntity> appEntities = new ArrayList<>();
                AppEntity entity = new AppEntity();
                entity.setAppid("5198");
                entity.setProduct_name("小学同步课堂");
                entity.setParam2(data.getAid());
                appEntities.add(entity);
                AppLauncher.openLiveApps(getContext(), appEntities, data.getCatid(), entity.getProduct_name());
            }
        } else {
            // When not in app mode, Enter always opens the detail page with the player type.
            DetailActivity.startWithPayType(getContext(), data.getAid(), data.getPlayer());
        }
        return true;
    }

    /**
     * 绑定评分：-1 时不显示，没有分值或分值为 0 时显示默认的 6.0，否则显示真实分值
     */
    private void bindScore() {
        // The checks are exact string matches. For example, "0.00" or " -1" match neither rule and
        // are shown as written.
        String score = data.getScore();
        if ("-1".equals(score)) {
            scoreView.setVisibility(View.GONE);
        } else {
            // Visibility is set again on each bind because an earlier setData may have hidden the
            // view.
            scoreView.setVisibility(View.VISIBLE);
            ImageBackgroundUtils.setBackgroundRes(scoreView, R.drawable.list_film_score);
            scoreView.setTextColor(Color.parseColor("#f7a81f"));
            if (!TextUtils.isEmpty(score)) {
                if (!"0.0".equals(score) && !"0".equals(score)) {
                    scoreView.setText(score);
                } else {
                    scoreView.setText("6.0");
                }
            } else {
                scoreView.setText("6.0");
            }
        }
    }

    /**
     * 绑定徽标信息
     */
    private void bindPayBadge() {
        // vip takes precedence. With vip 1 and prevue 1, only the pay icon shows. Any value other
        // than 1 counts as unset.
        int vipFlag = data.getVip();
        int announceFlag = data.getPrevue();
        if (1 == vipFlag) {
            payIcon.setVisibility(View.VISIBLE);
            ImageBackgroundUtils.setImageRes(payIcon, R.drawable.tab_pay);
        } else if (1 == announceFlag) {
            payIcon.setVisibility(View.VISIBLE);
            ImageBackgroundUtils.setImageRes(payIcon, R.drawable.tab_announce);
        } else {
            payIcon.setVisibility(View.GONE);
        }
    }


    public void setAppMode(boolean appMode) {
        this.appMode = appMode;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * A null entity sends onEnter to the fixed-entry fallback, even in app mode.
     */
    public void setAppEntity(HomeAppEntity appEntity) {
        this.appEntity = appEntity;
    }
}
