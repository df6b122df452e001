/*
 * Shows one recommended video on the detail screen as a focusable poster tile, bound to a
 * DetailRecommendEntity. bindData fills two copies of the title, a VIP or prevue badge, the
 * episode update text with its digits coloured, and the poster. Focus swaps the plain title for a
 * sliding focused title, shows a ring and scales the tile, and a click opens DetailActivity for
 * the item's id. When the entity marks itself as the left or right end of the row, the left or
 * right key scrolls the host list after a 50 ms delay, but only once setRecyclerView has supplied
 * that list.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;
import java.util.List;

public class DetailRecommendItemView extends LeanbackRelativeLayout<DetailRecommendEntity> {
    private ImageView picImage;
    private TextView titleFocusText;
    private TextView titleFocusOneText;
    private RelativeLayout moveLayout;
    private ImageView focusImage;
    private TextView episodeText;
    private View episodeIcon;
    private ImageView iconImage;
    private DalsariaHorizontalRecyclerView recyclerView;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so the delayed
     * scrolls run on that thread.
     */
    private Handler handler = new Handler();

    public DetailRecommendItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates the tile layout, scales its root to the screen, then caches the child views. The
     * constructor calls it before any binding.
     */
    public void initView() {
        addChildLayout(R.layout.activity_detail_video_recommend);
        ScreenAdapter.scaleViewTree((RelativeLayout) findViewById(R.id.activity_detail_video_recommend_rl_root));

        picImage = findViewById(R.id.img_pic);
        titleFocusText = findViewById(R.id.tv_title_focus);
        titleFocusOneText = findViewById(R.id.tv_title_focus_one);
        moveLayout = findViewById(R.id.rl_move);

        episodeText = findViewById(R.id.tv_episode);

        focusImage = findViewById(R.id.img_focus);
        // Uses the same rectangle stroke drawable as the player tile for the focus ring.
        ImageBackgroundUtils.setImageDrawable(focusImage, DrawableUtils.createDefaultRectStrokeLayer(getContext()));

        episodeIcon = findViewById(R.id.v_episode_ic);
        iconImage = findViewById(R.id.img_icon);
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS,1.1f, null, true);
    }

    /**
     * Works like DetailPlayerView.highlightDigits, but takes the text as an argument instead of
     * reading the view. It returns before touching the view when the text is empty, so the caller
     * decides visibility.
     */
    public void highlightDigits(String text, TextView tv) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (tv == null) {
            return;
        }

        SpannableStringBuilder sp = new SpannableStringBuilder(text);

        if (TextUtils.isEmpty(text)) {
            return;
        }

        List<Integer> digitCharSeq = new ArrayList<>();

        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i)) || "-".equals(String.valueOf(text.charAt(i)))) {
                digitCharSeq.add(i);
            }
        }

        for (int i = 0; i < digitCharSeq.size(); i++) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffae00"));
            sp.setSpan(foregroundColorSpan, digitCharSeq.get(i), digitCharSeq.get(i) + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(sp);
    }

    /**
     * Opens the detail screen for this item's id whether the click came from touch or a key.
     */
    @Override
    public void onClick(boolean byTouch) {
        // 更换视频
        DetailActivity.startWithId(getContext(), data.getId());
    }

    @Override
    public void onLeftKey() {
        // Acts only on the entity flagged as the left end. The 50 ms delay lets the key's own
        // focus move settle first.
        if (data != null) {
            if (data.isLeft()) {
                if (recyclerView != null) {
                    handler.postDelayed(DetailRecommendItemView.this::scrollToRecommendIndex, 50);
                }
                return;
            }
        }
    }

    private void scrollToRecommendIndex() {
        int recommendIndex = data.getRecommendIndex();
        // -1 means there is no stored index, and the list is left where it is.
        if (recommendIndex != -1) {
            recyclerView.scrollToIndex(recommendIndex);
        }
    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onRightKey() {
        // At the right end, the list is scrolled back to index 0 after the same 50 ms delay.
        if (data != null) {
            if (data.isRight()) {
                if (recyclerView != null) {
                    handler.postDelayed(DetailRecommendItemView.this::scrollToFirst, 50);
                }
                return;
            }
        }
    }

    private void scrollToFirst() {
        recyclerView.scrollToIndex(0);
    }

    @Override
    public void bindData() {
        if (data == null) {
            return;
        }
        titleFocusText.setText(data.getTitle());
        titleFocusOneText.setText(data.getTitle());
        // Only the value 1 counts for either flag, and VIP wins over prevue. The last branch
        // passes 0, so every bind sets the badge explicitly.
        int isVip = data.getVip();
        int isPr = data.getPrevue();
        if (isVip == 1) {
            ImageBackgroundUtils.setBackgroundRes(iconImage, R.drawable.lable_pay);
        } else if (isPr == 1) {
            ImageBackgroundUtils.setBackgroundRes(iconImage, R.drawable.tab_announce1);
        } else {
            ImageBackgroundUtils.setBackgroundRes(iconImage, 0);
        }

        String area_update_info = data.getEpupdnm();
        // A non-empty update string is shown with its digits highlighted.
        if (!TextUtils.isEmpty(area_update_info)) {
            highlightDigits(area_update_info, episodeText);
            episodeText.setVisibility(VISIBLE);
            episodeIcon.setVisibility(VISIBLE);
        } else {
            // The empty case hides these views. The non-empty branch sets them back to visible.
            episodeText.setVisibility(INVISIBLE);
            episodeIcon.setVisibility(INVISIBLE);
        }
        ImageLoader.loadWithPlaceholder(data.getImg(), picImage, R.drawable.normal_shu_argb);

        // The focused title is hidden when the entity has no title.
        if (!TextUtils.isEmpty(titleFocusText.getText().toString())) {
            titleFocusText.setVisibility(VISIBLE);
        } else {
            titleFocusText.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onFocusGained() {
        // Shows the sliding title layer and the ring, fades out the single-line title, slides the
        // focused title in and scales the tile to 1.08.
        moveLayout.setVisibility(VISIBLE);
        focusImage.setVisibility(VISIBLE);
        if (titleFocusOneText != null)
            FocusAnimator.animateFade(titleFocusOneText, 1.0f, 0.0f, 200);
        if (moveLayout != null) {
            FocusAnimator.animateSlide(titleFocusText, 62, 0, 200);
        }
        FocusAnimator.animateFocusScale(this, 1.08f);
        // Selecting the TextView is what lets a marquee-ellipsized title scroll while focused.
        titleFocusText.setSelected(true);
    }

    @Override
    protected void onFocusLost() {
        // Hides the title layer and the ring, and stops the title marquee by clearing selection.
        moveLayout.setVisibility(INVISIBLE);
        focusImage.setVisibility(INVISIBLE);
        FocusAnimator.animateFocusOut(this);
        titleFocusText.setSelected(false);
    }

    /**
     * The up, menu, back and down keys take no action on this tile.
     */
    @Override
    public void onUpKey() {

    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    /**
     * Until this is called, the edge scrolls in onLeftKey and onRightKey do nothing.
     */
    public void setRecyclerView(DalsariaHorizontalRecyclerView recommendRill) {
        recyclerView = recommendRill;
    }
}
