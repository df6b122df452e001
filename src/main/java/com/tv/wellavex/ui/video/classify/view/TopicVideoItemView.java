/*
 * A focusable grid cell that shows a SearchDataBean's picture and title. On focus gain it shows a
 * stroke frame and a bottom title bar and animates the title in, and on focus loss it hides both.
 * A click branches on directPlay, categoryId and bean fields. In the pay path, PayLogicActivity
 * reports back through PaidCallback to startPayCheck, which stores the link and runs a
 * PaymentChecker. When that chain yields a URL, playHdUrl builds a playback entry from the stored
 * link.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.album.AlbumActivity;
import com.tv.wellavex.ui.video.classify.loader.PaymentChecker;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * Topic cell. Navigation happens in onClick, which opens playback, payment, detail or
 * album; onRightKey does nothing.
 */
public class TopicVideoItemView extends LeanbackRelativeLayout<SearchDataBean> {

    private ImageView focusView;
    private ImageView picView;
    private TextView nameView;
    private RelativeLayout bottomView;
    private TextView focusTitleView;
    private Drawable focusDrawable;
    /**
     * Defaults to false, so clicks open the album until setDirectPlay(true) is called.
     */
    private boolean directPlay;
    private RelativeLayout rootView;
    /**
     * Set by startPayCheck. playHdUrl does nothing while it is null.
     */
    private PaymentVideoInfo.LinkBean payLink;
    /**
     * Compared with "152" in onClick. It stays null until setCategoryId runs, so the pay branch
     * cannot match before then.
     */
    private String categoryId;

    public TopicVideoItemView(Context context) {
        super(context);
        onStatusRefresh();
    }
    /**
     * The order matters. findViews must fill the fields before enableChildrenFocus passes them to
     * ScreenAdapter, or it would receive nulls.
     */
    private void onStatusRefresh() {
        addChildLayout(R.layout.adapter_topic_classify_videos);
        findViews();
        enableChildrenFocus();
        // The cell scales to 1.1 when it gains focus.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    /**
     * Only sizes and positions the children. It does not change their focusability.
     */
    private void enableChildrenFocus() {


        ScreenAdapter.setScaledSize(rootView,422,305);
        ScreenAdapter.setScaledMargins(picView,414,233,4,4);
        ScreenAdapter.setScaledSize(focusView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ScreenAdapter.setScaledLayout(nameView,414,64,4,0,4,4);
        ScreenAdapter.setScaledTextSize(nameView,32);
        if (AppResUtils.getFlag()) {
            ScreenAdapter.setScaledMargins(picView,414,233,4,4);
        }
        ScreenAdapter.setScaledTextSize(focusTitleView,32);
        ScreenAdapter.setScaledLayout(bottomView,414,64,4,0,0,4);
        ScreenAdapter.setScaledMargins(focusTitleView,414,64,0,0);

        // Lets children draw past this layout's bounds.
        setClipChildren(false);
    }

    private void findViews() {

        rootView = findViewById(R.id.adapter_topic_classify_videos_rl_root);
        focusView = this.findViewById(R.id.adapter_topic_classify_videos_iv_focus);
        picView = this.findViewById(R.id.adapter_topic_classify_videos_iv_pic);
        nameView = this.findViewById(R.id.adapter_topic_classify_videos_tv_video_name);
        focusTitleView = this.findViewById(R.id.adapter_topic_classify_videos_tv_focus_title);
        bottomView = findViewById(R.id.adapter_topic_classify_videos_rl_bottom_title_root);
        nameView.setGravity(Gravity.CENTER);
        focusTitleView.setGravity(Gravity.CENTER);
        nameView.setPadding(SizeConverter.toWidthPx(18), 0, SizeConverter.toWidthPx(18), 0);
        // Created once and reused on every focus gain.
        focusDrawable = DrawableUtils.createDefaultRectStrokeLayer(getContext());
    }

    @Override
    public void bindData() {
        // Null data leaves whatever an earlier bind showed.
        if (data == null)
            return;
        ImageLoader.loadWithPlaceholder(data.getPic(), picView, R.drawable.video_topic_default_pic);
        nameView.setText(data.getTitle());
        // The title is written to both text views, so the bar shown on focus matches the resting
        // label.
        focusTitleView.setText(data.getTitle());
    }

    @Override
    public void onUpKey() {

    }

    public void onUpdate(String error) {

    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    protected void onFocusGained() {
        // The bottom bar is made visible before the title animation starts, so the animation can
        // be seen.
        FocusAnimator.onViewFocused(this);
        focusView.setVisibility(View.VISIBLE);
        ImageBackgroundUtils.setBackground(focusView, focusDrawable);
        bottomView.setVisibility(VISIBLE);
        FocusAnimator.animateIn(focusTitleView,62,0,300);

    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.onViewUnfocused(this);
        focusView.setVisibility(View.INVISIBLE);
        bottomView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRightKey() {

    }

    @Override
    public void onClick(boolean byTouch) {
        // Direct play with a non-empty play URL reports two events and starts single-item playback
        // with that URL, the title and the aid. Without a URL, the choice goes to payment, an
        // external app or the detail page.
        if (directPlay) {
            if (!TextUtils.isEmpty(data.getPlayUrl())) {
                StatisticsReporter.getInstance().reportEvent("APP_caihong");
                StatisticsReporter.getInstance().reportEvent("APP_waibudiaoyong");
                AnthologyEntity anthology = new AnthologyEntity();
                anthology.playUrlHd = data.getPlayUrl();
                anthology.anthologyName = data.getTitle();
                anthology.aid = data.getAid();
                VideoActivity.startSingle(getContext(), anthology);
            } else {

                // Both ids are compared as strings. For example, topId "2264" with categoryId
                // "152" and vip 0 makes the click do nothing.
                if ("2264".equals(data.getTopId()) && "152".equals(categoryId)) {
                    if (data != null && 1 == data.getVip()) {
                        startPayFlow();
                    }
                } else {
                    // An ismv of "1" launches the external app with uuid13, aid and title. Any
                    // other value opens the detail page with the player type.
                    if ("1".equals(((SearchDataBean) data).ismv)) {
                        AppLauncher.requestJumpApps(getContext(), "com.yusi.app.mv4tv", data.getUuid13(), data.getAid(), data.getTitle());
                    } else {
                        DetailActivity.startWithPayType(getContext(), data.getAid(), data.getPlayer());
                    }
                }
            }
        } else {
            // Without direct play, the click always opens the album for this aid and topId.
            AlbumActivity.start(getContext(), data.getAid(), data.getTopId());
        }
    }

    private void startPayFlow() {
        // The user id falls back to an empty string. PaymentChecker later stops at an empty id.
        String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, "");
        PayLogicActivity.start(getContext(), data.getGoods(), userId, data.getPic(),new PaidCallback(this));
    }

    /**
     * The link is stored before the checker starts, because playHdUrl later reads payLink for the
     * aid, episode and id. Each call builds a new checker that holds this view only weakly.
     */
    void startPayCheck(PaymentVideoInfo.LinkBean linkBean) {

        this.payLink = linkBean;

        PaymentChecker checker = new PaymentChecker(this);
        checker.setLink(linkBean);
        checker.checkAuth();
    }


    public void setDirectPlay(boolean directPlay) {
        this.directPlay = directPlay;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Maps the link onto the entry: epid becomes anthologyId, epname becomes anthologyName, and
     * aid and id are copied. The clarity is fixed at HD.
     */
    public void playHdUrl(String hdUrl) {
        if (payLink == null) return;
        AnthologyEntity detail = new AnthologyEntity();
        detail.playUrlHd = hdUrl;
        detail.clarity = AnthologyEntity.Clarity.HD;
        detail.aid = payLink.aid;
        detail.anthologyId = payLink.epid;
        detail.anthologyName = payLink.epname;
        detail.id = payLink.id;
        VideoActivity.startSingle(getContext(), detail);
    }
}
