/*
 * A detail-page header layout that captures its child views by id as inflation adds them, then
 * fills them from a movie record and up to three player entries. bindMovieInfo writes the text
 * fields, score and poster and, unless launcher broadcasting is enabled, asks the presenter for
 * the collect state, which comes back through onCollectInfo into setCollected. Each PlayerHolder
 * wraps one player tile, registers itself on its controller and redraws its progress bar and
 * episode label as the controller reports changes. Clicks and focus changes are routed here by
 * view id, so the layout must have been inflated before any bind call.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridelor.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.album.CollectInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.response.album.CollectInfoResponse;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.detail.DetailContract.AlbumCollectCallback;
import com.tv.wellavex.ui.video.detail.presenter.CollectInfoPresenter;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.VideoBroadcaster;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

/**
 * 电影详情头视图
 */

public class DetailHeaderView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, AlbumCollectCallback {

    /**
     * 海报
     */
    private ImageView logoView,
    /**
     * 已收藏icon
     */
            collectIconView;
    /**
     * 电影名称
     */
    private TextView movieNameView,
    /**
     * 电影时间
     */
    movieTimeView,
    /**
     * 观看次数
     */
    playerNumView,
    /**
     * 导演
     */
    directorView,
    /**
     * 标签
     */
    typeView,
    /**
     * 演员
     */
    roleView,
    /**
     * 评分
     */
    scoreView,
    /**
     * 评分姓名
     */
    scoreNameView,
    /**
     * 简介
     */
    synopsisView,
    /**
     * 已收藏text
     */
    collectTextView;
    /**
     * 视图整合器
     */
    private PlayerHolder[] playerHolders;
    /**
     * 简介更多
     */
    private View synopsisMoreView,
    /**
     * 播放器更多
     */
    playerMoreView;

    /**
     * Kept for the collect click; it stays null until bindMovieInfo gets a non-null record, and
     * collect clicks are ignored until then.
     */
    private DetailMovieInfoEntity movieInfo;
    /**
     * 回调
     */
    private OnActionListener listener;
    /**
     * 简介
     */
    private String synopsis;

    /**
     * collectedDrawable is the stroke frame drawn behind whichever player or more view has focus
     * in onFocusChange.
     */
    private Drawable uncollectedDrawable, collectedDrawable;

    private CollectInfoPresenter presenter;

    /**
     * Current collect state: it picks the broadcast or request action and the toast text, is set
     * by setCollected and is flipped by toggleCollect.
     */
    boolean collected;

    public DetailHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Exactly three holders, one per player tile id; index 0 to 2 is shared by onViewAdded,
        // bindPlayerList, onFocusChange and onClick.
        playerHolders = new PlayerHolder[]{new PlayerHolder(), new PlayerHolder(), new PlayerHolder()};
        // The presenter gets this view as its AlbumCollectCallback, so collect-info results arrive
        // in onCollectInfo.
        presenter = new CollectInfoPresenter(this);
        collectedDrawable = DrawableUtils.createDefaultRectStrokeLayer(getContext());
        uncollectedDrawable = DrawableUtils.createTransparentStrokeLayer(getContext());
        // Clipping is off so the FocusAnimator scale-up and the stroke frame of a child can draw
        // beyond the child's and this layout's bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void onViewAdded(View child) {
        // Runs once for each direct child as it is added, so every field below is filled during
        // inflation; ids not listed are ignored.
        super.onViewAdded(child);
        int id = child.getId();
        if (id == R.id.view_detail_header_synopsis_more) {
            child.setOnClickListener(this);
            synopsisMoreView = child;
        } else if (id == R.id.view_detail_header_player_1) {
            playerHolders[0].bindView(child);
            child.setOnFocusChangeListener(this);
            child.setOnClickListener(this);
        } else if (id == R.id.view_detail_header_player_2) {
            playerHolders[1].bindView(child);
            child.setOnFocusChangeListener(this);
            child.setOnClickListener(this);
        } else if (id == R.id.view_detail_header_player_3) {
            playerHolders[2].bindView(child);
            child.setOnFocusChangeListener(this);
            child.setOnClickListener(this);
        } else if (id == R.id.view_detail_header_player_1_episode) {
            playerHolders[0].setEpisodeView((TextView) child);
        } else if (id == R.id.view_detail_header_player_2_episode) {
            playerHolders[1].setEpisodeView((TextView) child);
        } else if (id == R.id.view_detail_header_player_3_episode) {
            playerHolders[2].setEpisodeView((TextView) child);
        } else if (id == R.id.view_detail_header_player_more) {
            child.setOnFocusChangeListener(this);
            child.setOnClickListener(this);
            playerMoreView = child;
        } else if (id == R.id.view_detail_header_collect) {
            // The collect container must hold the text view at index 0 and the icon at index 1, or
            // the casts fail.
            ViewGroup container = (ViewGroup) child;
            collectTextView = (TextView) container.getChildAt(0);
            collectIconView = (ImageView) container.getChildAt(1);
            child.setOnClickListener(this);
        } else if (id == R.id.view_detail_header_movie_name_tv) {
            movieNameView = (TextView) child;
        } else if (id == R.id.view_detail_header_movie_time_tv) {
            movieTimeView = (TextView) child;
        } else if (id == R.id.view_detail_header_director_tv) {
            directorView = (TextView) child;
        } else if (id == R.id.view_detail_header_type_tv) {
            typeView = (TextView) child;
        } else if (id == R.id.view_detail_header_role_tv) {
            roleView = (TextView) child;
        } else if (id == R.id.view_detail_header_synopsis_tv) {
            synopsisView = (TextView) child;
        } else if (id == R.id.view_detail_header_score_t_tv) {
            scoreView = (TextView) child;
        } else if (id == R.id.view_detail_header_score_name_tv) {
            scoreNameView = (TextView) child;
        } else if (id == R.id.view_detail_header_movie_logo_img) {
            logoView = (ImageView) child;
        } else if (id == R.id.view_detail_header_player_num_tv) {
            playerNumView = (TextView) child;
        }
    }

    /**
     * 绑定播放器数据
     */
    public DetailHeaderView bindPlayerList(List<PlayerItemDetailController> playerList) {
        // A null list leaves every holder unbound, but the first tile is still drawn as focused
        // below.
        if (null != playerList) {
            for (int i = 0; i < playerList.size(); i++) {
                // Only the first three entries are bound; a fourth shows the more view and stops
                // the loop. With 5 entries, indexes 0 to 2 are bound, i reaches 3, more becomes
                // visible and the rest are skipped.
                if (i == 3) {
                    playerMoreView.setVisibility(VISIBLE);
                    break;
                }
                else {
                    PlayerHolder holder = playerHolders[i];
                    holder.bind(playerList.get(i));
                }
            }
        }
        // Calls the focus handler directly to draw the first tile as focused (frame, scale,
        // episode animation) without moving real focus; the player_1 view must exist in the
        // layout.
        onFocusChange(playerHolders[0].playerView, true);
        return this;
    }

    /**
     * 绑定电影信息数据
     */
    public DetailHeaderView bindMovieInfo(DetailMovieInfoEntity movieInfo) {
        // A null record keeps whatever the header already shows.
        if (null == movieInfo) {
            return this;
        }
        this.movieInfo = movieInfo;
        movieTimeView.setText(buildAreaYear(movieInfo));
        playerNumView.setText(buildPlayCount(movieInfo));
        // Each empty text field falls back to the R.string.movie_no text.
        movieNameView.setText(TextUtils.isEmpty(movieInfo.getTitle()) ? getResources().getString(R.string.movie_no) : movieInfo.getTitle());
        directorView.setText(TextUtils.isEmpty(movieInfo.getDirector()) ? getResources().getString(R.string.movie_no) : movieInfo.getDirector());
        typeView.setText(TextUtils.isEmpty(movieInfo.getCat()) ? getResources().getString(R.string.movie_no) : movieInfo.getCat());
        roleView.setText(TextUtils.isEmpty(movieInfo.getAct()) ? getResources().getString(R.string.movie_no) : movieInfo.getAct());
        synopsis = movieInfo.getDesc();
        // An empty description becomes the placeholder and hides the more button; otherwise
        // carriage returns and line feeds are stripped so the text flows as one paragraph.
        if (TextUtils.isEmpty(synopsis)) {
            synopsis = getResources().getString(R.string.movie_no);
            synopsisMoreView.setVisibility(GONE);
        } else {
            synopsis = synopsis.replaceAll("[\r\n]", "");
        }
        synopsisView.setText(synopsis);
        // 设置评分
        if ("-1".equals(movieInfo.getScore())) {
            scoreNameView.setVisibility(INVISIBLE);
            scoreView.setVisibility(INVISIBLE);
        } else {
            // A missing score or one of "0" or "0.0" shows as "6.0".
            String scoreValue = "6.0";
            if (!TextUtils.isEmpty(movieInfo.getScore()) && !"0".equals(movieInfo.getScore()) && !"0.0".equals(movieInfo.getScore())) {
                scoreValue = movieInfo.getScore();
            }
            // Characters 1 to 2 get a scaled size of 60: for "8.5" the ".5" is drawn at that size
            // and "8" keeps the view's own size. A two-character score such as "10" is set as
            // plain text.
            if (scoreValue.length() >= 3) {
                SpannableString ss = new SpannableString(scoreValue);
                ss.setSpan(new AbsoluteSizeSpan((int) ScreenAdapter.scaleFloat(60)), 1, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                scoreView.setText(ss);
            } else {
                scoreView.setText(scoreValue);
            }
        }

        ImageLoader.loadWithPlaceholder(movieInfo.getImg(), logoView, R.drawable.detail_pic_default);
        // With launcher broadcasting enabled, the collect state is not queried here.
        if(!ChannelUtils.isLauncherBroadcastEnabled()){
            presenter.loadCollectInfo( "collect_info", movieInfo.getAid(), "1");
        }

        return this;
    }

    /**
     * 设置回调
     */
    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shared by the three player tiles and the more view: a focused view gets the stroke frame
        // and a focus-in scale, and an unfocused one loses the frame and scales back.
        if (hasFocus) {
            ImageBackgroundUtils.setBackground(v, collectedDrawable);
            FocusAnimator.focusIn(v);
        } else {
            ImageBackgroundUtils.setBackground(v, null);
            FocusAnimator.focusOut(v);
        }

        int id = v.getId();
        // For player tiles, the episode label animates only if it is already visible, and the
        // progress bar drops to half opacity when focus leaves.
        if (id == R.id.view_detail_header_player_1) {
            if (playerHolders[0].episodeView.getVisibility() == VISIBLE)
                animateFocus(playerHolders[0].episodeView, hasFocus);
            playerHolders[0].progressBar.setAlpha(hasFocus ? 1f : 0.5f);
        } else if (id == R.id.view_detail_header_player_2) {
            if (playerHolders[1].episodeView.getVisibility() == VISIBLE)
                animateFocus(playerHolders[1].episodeView, hasFocus);
            playerHolders[1].progressBar.setAlpha(hasFocus ? 1f : 0.5f);
        } else if (id == R.id.view_detail_header_player_3) {
            if (playerHolders[2].episodeView.getVisibility() == VISIBLE)
                animateFocus(playerHolders[2].episodeView, hasFocus);
            playerHolders[2].progressBar.setAlpha(hasFocus ? 1f : 0.5f);
        }
    }

    /**
     * 构建地区与年份信息
     */
    private String buildAreaYear(DetailMovieInfoEntity movieInfo) {
        // Joins area and year: "US" and "2019" give "US / 2019". If only one is set it is returned
        // alone; with no area, year is returned as it is, even if empty.
        String area = movieInfo.getArea(), year = movieInfo.getYear();
        if (TextUtils.isEmpty(area)) {
            return year;
        } else {
            return TextUtils.isEmpty(year) ? area : area + " / " + year;
        }
    }

    /**
     * 构建播放信息
     */
    private SpannableStringBuilder buildPlayCount(DetailMovieInfoEntity movieInfo) {
        // The prefix is 已, 播 and a space, so index 2, where the spans below start, is that space.
        StringBuilder sb = new StringBuilder();
        sb.append("已播");
        sb.append(" ");
        String playCount = movieInfo.getAllnum();
        // With no count the play line is blank.
        if (TextUtils.isEmpty(playCount)) {
            return new SpannableStringBuilder("");
        }
        // A count like "12万" becomes "已播 12 万次". The last character is cut, and the span [2, 2+4)
        // = [2, 6) covers " 12 ", which is drawn white at scaled size 30.
        if (playCount.contains("万")) {
            // A count made of only the 万 character shows nothing.
            if (playCount.length() > 1) {
                String play = playCount.substring(0, playCount.length() - 1);
                sb.append(play);
                sb.append(" 万次");
            } else {
                return new SpannableStringBuilder("");
            }
            ColorStateList ssc = ColorStateList.valueOf(Color.parseColor("#ffffff"));
            SpannableStringBuilder ss = new SpannableStringBuilder(sb.toString());
            int start = 2;
            int end = 2 + (playCount.length());
            ss.setSpan(new TextAppearanceSpan(null, 0,
                    (int) ScreenAdapter.scaleFloat(30),
                    ssc, null), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return ss;
        } else {
            // A count like "350" becomes "已播 350 次". The span [2, 3+3) = [2, 6) covers " 350",
            // drawn white at scaled size 30.
            sb.append(playCount);
            sb.append(" 次");
            ColorStateList ssc = ColorStateList.valueOf(Color.parseColor("#ffffff"));
            SpannableStringBuilder ss = new SpannableStringBuilder(sb.toString());
            int start = 2;
            int end = 3 + (playCount.length());
            ss.setSpan(new TextAppearanceSpan(null, 0,
                    (int) ScreenAdapter.scaleFloat(30),
                    ssc, null), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return ss;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dispatches by view id; the ids match the views that onViewAdded gave this listener.
        if (id == R.id.view_detail_header_synopsis_more) {
            // synopsis is null before bindMovieInfo, so nothing is forwarded until a record is
            // bound.
            if (null != listener && !TextUtils.isEmpty(synopsis)) listener.onSynopsisMore(synopsis);
        } else if (id == R.id.view_detail_header_player_1) {
            // A player click goes through updateDownloadProgress, which may show a pending bar
            // before handing the key to the controller.
            updateDownloadProgress(playerHolders[0]);
        } else if (id == R.id.view_detail_header_player_2) {
            updateDownloadProgress(playerHolders[1]);
        } else if (id == R.id.view_detail_header_player_3) {
            updateDownloadProgress(playerHolders[2]);
        } else if (id == R.id.view_detail_header_player_more) {
            if (null != listener) {
                // The more click is reported only when a listener is set.
                StatisticsReporter.getInstance().reportEvent("click_detali_more_play");
                listener.onMorePlay();
            }
        } else if (id == R.id.view_detail_header_collect) {
            if (null == movieInfo) {
                return;
            }
            StatisticsReporter.getInstance().reportEvent("click_detail_shoucang");
            // On launcher-broadcast channels, a cancel or collect broadcast is chosen from the
            // current state, and the state flips locally at once. Otherwise a request goes out
            // with "2" to cancel or "1" to collect, and CollectCallback, holding this view,
            // handles the reply.
            if(ChannelUtils.isLauncherBroadcastEnabled()) {
                if (collected) {
                    VideoBroadcaster.sendCancelCollectBroadcast(getContext(), movieInfo.getAid());
                } else {
                    VideoBroadcaster.sendCollectBroadcast(getContext(), movieInfo.getAid(), movieInfo.getTitle(), movieInfo.getImg());
                }
                toggleCollect();
            }else{
                ApiRequests.postVideoCollect("vedio_collect", movieInfo.getAid(), collected ? "2" : "1", new CollectCallback(this));
            }
        }
    }

    final void toggleCollect() {
        // The toast text is chosen from the state before the flip; initialize=false lets
        // setCollected play the collect animation.
        ToastUtils.showToastIfAllowed(collected ? "取消成功" : "收藏成功");
        setCollected(!collected, false);
    }

    /**
     * 更新下载
     */
    private void updateDownloadProgress(PlayerHolder holder) {
        // When the controller reports status 2 and the bar is hidden, an empty 0-of-1 bar is shown
        // as a pending indicator before the key is handled.
        if (holder.model.getAppStatus() == 2 && holder.progressBar.getVisibility() != VISIBLE) {
            holder.progressBar.setProgress(0);
            holder.progressBar.setMax(1);
            holder.progressBar.setVisibility(VISIBLE);
        }
        if (null != holder.model) {
            // Hands the OK press to this tile's controller, whose listener callbacks then update
            // the holder.
            holder.model.onKeyOkWithDefault(true);
        }
    }

    @Override
    public void onCollectInfo(CollectInfoResponse response) {
        // A response without items leaves the state unchanged.
        CollectInfoEntity entity = response.getItems();
        if (null == entity) {
            return;
        }
        // Only type "1" counts as collected. initialize=true suppresses the animation for this
        // server-loaded state.
        setCollected(!TextUtils.isEmpty(entity.getType()) && "1".equals(entity.getType()), true);
    }

    /**
     * Updates the label and icon to match the state. The icon pulses 1 to 1.4 to 1 on both axes
     * only when collecting by user action, never when uncollecting or loading.
     */
    public void setCollected(boolean collected, boolean initialize) {
        this.collected = collected;
        if (this.collected) {
            collectTextView.setText(R.string.movie_collected);
            collectIconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_header_detail_collected));
            if (!initialize) {
                ObjectAnimator animX = ObjectAnimator.ofFloat(collectIconView, "scaleX", 1f, 1.4f, 1f);
                ObjectAnimator animY = ObjectAnimator.ofFloat(collectIconView, "scaleY", 1f, 1.4f, 1f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(animX, animY);
                set.start();
            }
        } else {
            collectTextView.setText(R.string.movie_collect);
            collectIconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_header_detail_collect));
        }
    }

    /**
     * 动画显示
     */
    private void animateFocus(View view, boolean show) {
        // Showing sets full alpha and then plays a slide-up fade-in. Hiding drops alpha to 0 at
        // once, and the parent is invalidated so the label's area is redrawn without it.
        if (show) {
            view.setAlpha(1f);
            view.startAnimation(createShowAnimation());
        } else {
            view.setAlpha(0f);
            ((View) view.getParent()).invalidate();
        }
    }

    private Animation createShowAnimation() {
        // The set shares one decelerate interpolator across a 0-to-1 fade and a rise from 38
        // scaled pixels below. It runs 250 ms, and fillAfter holds the end state.
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation inAnimation = new AlphaAnimation(0f, 1f);
        TranslateAnimation transAnimation = new TranslateAnimation(0f, 0f, ScreenAdapter.toPxHeight(38), 0f);
        as.addAnimation(inAnimation);
        as.addAnimation(transAnimation);
        as.setInterpolator(new DecelerateInterpolator());
        as.setFillAfter(true);
        as.setDuration(250);
        return as;
    }

    /**
     * Callbacks to the host screen for opening the full synopsis and the full player list.
     */
    public interface OnActionListener {
        void onSynopsisMore(String synopsis);

        void onMorePlay();
    }

    /**
     * 播放视图持有者
     */
    private class PlayerHolder implements PlayerItemDetailController.DetailStatusListener {
        /**
         * Inner views come from bindView; episodeView is set separately because it is a sibling of
         * the tile in this layout, found by onViewAdded.
         */
        View playerView, signView;
        ImageView coverView;
        TextView titleView;
        ProgressBar progressBar;
        PlayerItemDetailController model;
        TextView episodeView;

        public void bind(PlayerItemDetailController model) {
            // Needs bindView to have run first; a missing tile or controller leaves the holder
            // unbound.
            if (null == playerView || null == model) {
                return;
            }
            this.model = model;
            this.titleView.setText(model.getPlayerItemDetail().getTitle());
            //VIP标志
            if (model.isVip()){
                this.signView.setBackgroundResource(R.drawable.view_detail_header_player_sign_vip);
            }else if(model.isPrevue()){
                this.signView.setBackgroundResource(R.drawable.view_detail_header_player_sign_prevue);
            }
            // Type 0 uses a fixed hover icon and the anthology message. Other types load the app
            // icon and show the DRM text, and only when info is present.
            if (0 == model.getPlayerItemDetail().getType()) {
                ImageBackgroundUtils.setImageRes(coverView, R.drawable.icon_player_hover);
                if (!TextUtils.isEmpty(model.getViewModel().getAnthologyMsg()) && null != episodeView) {
                    episodeView.setText(model.getViewModel().getAnthologyMsg());
                    episodeView.setVisibility(VISIBLE);
                }
            } else {
                if (null != model.getPlayerItemDetail().getInfo()) {
                    ImageLoader.loadDefault(model.getPlayerItemDetail().getInfo().getAppico(), coverView, R.drawable.detail_icon_default);
                    if (!TextUtils.isEmpty(model.getPlayerItemDetail().getDrm_info()) && null != episodeView) {
                        episodeView.setText(model.getPlayerItemDetail().getDrm_info());
                        episodeView.setVisibility(VISIBLE);
                    }
                }
            }
            // The tile is shown only once bound, then takes its current install state and listens
            // for controller updates.
            this.playerView.setVisibility(VISIBLE);
            onStatusRefresh();
            model.addListener(this);
        }

        void bindView(View playerView) {
            if (null == playerView) {
                return;
            }
            this.playerView = playerView;
            // Looks up the cover, sign, title and progress bar inside the tile view.
            this.coverView = playerView.findViewById(R.id.view_detail_header_player_img);
            this.signView = playerView.findViewById(R.id.view_detail_header_player_sign);
            this.titleView = playerView.findViewById(R.id.view_detail_header_player_title);
            this.progressBar = playerView.findViewById(R.id.view_detail_header_player_progress);
        }

        void setEpisodeView(TextView episodeView) {
            this.episodeView = episodeView;
        }

        @Override
        public void onMessage(String msg) {
            episodeView.setText(model.getViewModel().getAnthologyMsg());
            // A non-empty message replaces the label text and shows it; an empty one hides the
            // label but keeps its space.
            if (!TextUtils.isEmpty(msg)) {
                episodeView.setText(msg);
                episodeView.setVisibility(VISIBLE);
            } else {
                episodeView.setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onDownloadChanged(DownloadEntry entry) {
            // Completed fills the bar to the total length under the existing max. Downloading sets
            // progress and max and shows the bar, so 40 of 100 draws 40%. Error resets to 0, and
            // other statuses are ignored.
            switch (entry.status) {
                case completed:
                    progressBar.setProgress(entry.totalLength);
                    break;
                case downloading:
                    progressBar.setProgress(entry.currentLength);
                    progressBar.setMax(entry.totalLength);
                    progressBar.setVisibility(VISIBLE);
                    break;
                case error:
                    progressBar.setProgress(0);
                    break;
            }
        }

        @Override
        public void onStatusRefresh() {
            // Installed apps show at full opacity with no bar; otherwise cover and title drop to
            // half opacity and the bar follows the download status.
            if (model.isInstalled()) {
                com.nineoldandroids.view.ViewHelper.setAlpha(coverView, 1f);
                com.nineoldandroids.view.ViewHelper.setAlpha(titleView, 1f);
                progressBar.setVisibility(INVISIBLE);
            } else {
                com.nineoldandroids.view.ViewHelper.setAlpha(coverView, 0.5f);
                com.nineoldandroids.view.ViewHelper.setAlpha(titleView, 0.5f);
                updateAppStatus();
            }
        }

        private void updateAppStatus() {
            // Looks the status up by the package name and app id of the entry's info, so info must
            // be present here.
            DownloadAppStatusUtils.EnumAppStatus status = DownloadAppStatusUtils.getInstance().getAppStatus(model.getPlayerItemDetail().getInfo().getPackname(), model.getPlayerItemDetail().getInfo().getAppid());
            // Wait shows an empty 0-of-1 bar and downloaded a full 1-of-1 bar. Downloading shows
            // the bar with its current values, which onDownloadChanged updates; every other status
            // hides it.
            switch (status) {
                default:
                    progressBar.setVisibility(INVISIBLE);
                    break;
                case AppStatus_downloadTask_wait:
                    progressBar.setProgress(0);
                    progressBar.setMax(1);
                    progressBar.setVisibility(VISIBLE);
                    break;
                case AppStatus_downloadTask_downloaded:
                    progressBar.setProgress(1);
                    progressBar.setMax(1);
                    progressBar.setVisibility(VISIBLE);
                    break;
                case AppStatus_downloadTask_downloading:
                    progressBar.setVisibility(VISIBLE);
                    break;
            }
        }
    }
}
