/*
 * Home screen video card in one of two layouts, horizontal or vertical, chosen at construction.
 * setupView inflates the layout and finds the child views. setItemEntity fills in the episode
 * text, title, picture and label icon. Focus changes scale the card to 1.08 and toggle the title
 * focus look. Enter either opens the cinema detail screen or reports the click and jumps through
 * JumpHelper, depending on sourceType and the entity's fid.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class HomeVideoItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    /**
     * Each constant carries a string key in its type field.
     */
    public enum RecommendType {
        HORIZONTAL_COMMON("horizontal_common"),
        VERTICAL_MOVIE_TV("vertical_movie_tv");

        public String type;

        RecommendType(String type) {
            this.type = type;
        }
    }

    private RecommendType recommendType = null;
    private HomeItemEntity itemEntity = null;
    private ImageView picImage;
    private VideoItemTitleView titleView;
    private ImageView typeIcon;
    private TextView episodeText;
    private ImageView focusImage;
    /**
     * The default "-1" keeps handleClick on the general jump path until setSourceType("29") is
     * called.
     */
    private String sourceType = "-1";
    private String apiType;
    private String apiSubType;

    /**
     * The type must be set before setupView, because setupView switches on it.
     */
    public HomeVideoItemView(Context context, RecommendType type) {
        super(context);
        this.recommendType = type;
        setupView();
    }

    public void setupView() {
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                // Only the vertical layout has episode text, so episodeText stays null for
                // horizontal cards. Later code checks for that.
                View view = inflateLayout(R.layout.item_home_video_view_horizontal);
                ScreenAdapter.scaleViewTree(view);
                ScreenAdapter.setScaledSize(this, 422, 305);
                typeIcon = findViewById(R.id.item_home_video_horizontal_img_type_icon);
                break;
            case VERTICAL_MOVIE_TV:
                view = inflateLayout(R.layout.item_home_video_view_vertical);
                ScreenAdapter.scaleViewTree(view);
                ScreenAdapter.setScaledSize(this, 272, 438);
                episodeText = findViewById(R.id.item_home_video_vertical_episode_tv);
                typeIcon = findViewById(R.id.item_home_video_vertical_type_icon_img);
                break;
        }
        // These ids are looked up after the switch, so both layouts must contain them.
        titleView = findViewById(R.id.item_home_video_view_title_view);
        focusImage = findViewById(R.id.img_focus);
        picImage = findViewById(R.id.img_pic);
        setFocusCallback(this);
    }

    /**
     * A null entity is stored, but binding is then skipped, so the views keep whatever they showed
     * before.
     */
    public void setItemEntity(HomeItemEntity itemEntity) {
        this.itemEntity = itemEntity;
        bindData(itemEntity);
    }

    public void setRecommendParams(String apiType, String apiSubType) {
        this.apiType = apiType;
        this.apiSubType = apiSubType;
        // apiType must be null or an integer string, because parseInt throws NumberFormatException
        // otherwise. Only the value 8 switches on the alternate focus colour and the cyan title
        // focus background.
        if (apiType != null && Integer.parseInt(apiType) == 8) {
            updateFocusColor(true);
            titleView.setFocusBackgroundColor(AppResUtils.getColorRes(R.color.color_02eeff));
        }
    }

    @Override
    public void initListeners() {
        FocusAnimator.scaleIn(this, 1.08f);
        // Only vertical cards adjust the episode text. Both branches apply the same scaled values
        // 6 and 316 that bindData and onFocusLost use.
        switch (recommendType) {
            case VERTICAL_MOVIE_TV:
                if (itemEntity != null && !TextUtils.isEmpty(itemEntity.getDesc())) {
                    ScreenAdapter.setScaledMargins(episodeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 6, 316);
                } else {
                    ScreenAdapter.setScaledMargins(episodeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 6, 316);
                }
                break;
        }
        // The title focus look is shown here and hidden again in onFocusLost.
        titleView.showFocus();
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleOut(this, 1.08f);
        switch (recommendType) {
            case VERTICAL_MOVIE_TV:
                if (episodeText != null) {
                    ScreenAdapter.setScaledMargins(episodeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 6, 316);
                }
                break;
        }
        titleView.hideFocus();
    }

    @Override
    public boolean onEnter() {
        // Any exception thrown while handling the click is swallowed, and Enter still returns
        // true.
        try {
            handleClick();
        } catch (Exception e) {
        }
        return true;
    }

    private void sendStatistics(HomeItemEntity entity){
        // The event name reported is the entity's param1 value.
        StatisticsReporter.getInstance().reportEvent(entity.getParam1());
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void handleClick() {
        if(itemEntity == null) {
            return;
        }
        // The detail path needs both a non-null fid and sourceType "29". In that case the report
        // uses type "1000" with no subtype, and sendStatistics is not called.
        if (itemEntity.getFid() != null && sourceType.equals("29")) {
            CinemaDetailActivity.start(getContext(), itemEntity.getFid());
            StatisticsApi.reportNavClick(String.valueOf(1000), null, itemEntity.getIxId(), this);
        } else {
            // The general path reports with the type and subtype from setRecommendParams, sends
            // the param1 event, then jumps to the item.
            StatisticsApi.reportNavClick(apiType, apiSubType, itemEntity.getIxId(), this);
            sendStatistics(itemEntity);
            JumpHelper.getInstance().jumpToHomeItem(itemEntity, getContext());
        }
    }

    private void bindData(HomeItemEntity entity) {
        if (entity == null) {
            return;
        }

        // 集数合集
        if (episodeText != null) {
            // The episode text is shown only when the entity has a view with non-empty drm_info.
            // Otherwise it becomes INVISIBLE and still keeps its layout space.
            if (entity.getView() != null && !TextUtils.isEmpty(entity.getView().getDrm_info())) {
                episodeText.setVisibility(View.VISIBLE);
                ScreenAdapter.setScaledMargins(episodeText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 6, 316);
                highlightDigits(entity.getView().getDrm_info(), episodeText);
            } else {
                episodeText.setVisibility(View.INVISIBLE);
            }
        }

        // 标题
        switch (recommendType) {
            case HORIZONTAL_COMMON:
                // The title width is 8 less than the card width in each layout: 422 - 8 = 414 for
                // horizontal and 272 - 8 = 264 for vertical.
                ScreenAdapter.setScaledLayout(titleView, 414, 64, 0, 0, 0, 4);
                break;
            case VERTICAL_MOVIE_TV:
                ScreenAdapter.setScaledLayout(titleView, 264, 64, 0, 0, 0, 4);
                break;
        }
        titleView.setTitleAndDesc(entity.getTitle(), entity.getDesc());

        // 背景图

        if ("1".equals(entity.getIs_double())) {
            ImageLoader2.getInstance().load(entity.getPic3(), picImage,
                    recommendType == RecommendType.HORIZONTAL_COMMON ? R.drawable.icon_common_horizontal_video_default
                            : R.drawable.icon_common_vertical_video_default);
        } else if ("1".equals(entity.getIs_gif())) {
            ImageLoader.load(entity.getPic(), picImage);
        } else {
            ImageLoader.loadWithPlaceholder(entity.getPic(), picImage,
                    recommendType == RecommendType.HORIZONTAL_COMMON ? R.drawable.icon_common_horizontal_video_default
                            : R.drawable.icon_common_vertical_video_default);
        }

        // 标签图标
        if (typeIcon != null) {
            // A positive resource id means the tag has an icon. Zero or less hides the icon but
            // keeps its space.
            int iconDrawable = AppConfigUtils.getLabelIcon(entity.getTag());
            if (iconDrawable > 0) {
                typeIcon.setImageDrawable(ImageBackgroundUtils.decodeScaledDrawable(getResources(), iconDrawable));
                typeIcon.setVisibility(View.VISIBLE);
            } else {
                typeIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Every character that is a digit or '-' gets its own orange span, one character long. For
     * example, in "Ep 1-12" the characters at indexes 3 to 6 are coloured. An empty string or a
     * null view returns early, so the view keeps its previous text.
     */
    public void highlightDigits(String string, TextView textView) {
        if (TextUtils.isEmpty(string) || textView == null)
            return;

        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        if (!TextUtils.isEmpty(string)) {
            List<Integer> digitList = new ArrayList<>();
            int i = 0;
            for (int index = 0; index < string.length(); index++) {
                // Character.isDigit also accepts Unicode digits outside 0-9.
                if (Character.isDigit(string.charAt(index)) || "-".equals(String.valueOf(string.charAt(index)))) {
                    digitList.add(index);
                }
            }
            for (; i < digitList.size(); i++) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
                builder.setSpan(colorSpan, digitList.get(i), digitList.get(i) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
        }
    }

    @Override
    public boolean onLeft() {
        // The helper's result is passed back, so the key is consumed only when the helper reports
        // it.
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNextAtIndex(this,1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this,1);
    }
}
