/*
 * Top section of the movie detail page: a background image, title, score, a summary line, a
 * looping photo strip and a buy button. onViewAdded captures child views as the layout adds them;
 * it also starts the arrow animation and wires the strip to a CinemaPhotoAdapter, with this view
 * as the focus and click listener. bindHeader fills everything from a header object. Focusing a
 * photo updates the summary and background and zooms the item; clicking a video entry or the buy
 * button opens another activity.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieHeaderComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMoviePhotoComb;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaPhotoAdapter;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * 影片详情页面 头部
 */

public class CinemaHeaderView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView bgImage;
    private TextView titleText;
    private TextView scoreText;
    private TextView commentsText;
    DalsariaHorizontalRecyclerView scrollView;
    private Animation fadeInAnimation;
    /**
     * Created on the first photo focus, then added to whichever photo gains focus and removed when
     * it loses focus.
     */
    private View photoShade;
    private View buyView;
    private View buyFocusView;
    private View arrowView;
    private AnimationSet arrowAnimation;
    /**
     * Item currently zoomed in by updateFocusedItem.
     */
    private View focusedView;
    private CinemaMovieHeaderComb headerComb;

    public CinemaHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CinemaHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int id = child.getId();

        switch (id) {
            case R.id.cinema_header_buy:
                buyView = child;
                buyView.setOnClickListener(this);
                buyView.setOnFocusChangeListener(this);
                break;

            case R.id.cinema_header_buy_focus:
                buyFocusView = child;
                break;

            case R.id.cinema_header_down_arrow:
                arrowView = child;
                arrowAnimation = new AnimationSet(true);

                // Moves the arrow down by a fifth of its own height while fading it between half
                // and full opacity. Each part lasts 500 ms and reverses without end, so the arrow
                // bobs.
                TranslateAnimation translate = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0.2f
                );
                translate.setDuration(500);
                translate.setRepeatCount(Animation.INFINITE);
                translate.setRepeatMode(Animation.REVERSE);
                arrowAnimation.addAnimation(translate);

                AlphaAnimation alpha = new AlphaAnimation(.5f, 1f);
                alpha.setDuration(500);
                alpha.setRepeatCount(Animation.INFINITE);
                alpha.setRepeatMode(Animation.REVERSE);
                arrowAnimation.addAnimation(alpha);
                arrowView.startAnimation(arrowAnimation);
                break;

            case R.id.cinema_header_comments:
                commentsText = (TextView) child;
                break;

            case R.id.cinema_header_mark:
                scoreText = (TextView) child;
                break;

            case R.id.cinema_header_scroll_view:
                scrollView = (DalsariaHorizontalRecyclerView) child;
                // The adapter is created as soon as the strip is attached, so its listeners are in
                // place before any holder exists.
                setupScrollView();
                break;

            case R.id.cinema_header_title:
                titleText = (TextView) child;
                break;

            case R.id.chiema_header_bg:
                bgImage = (ImageView) child;
                // Fades from transparent to opaque over one second and is reused for every
                // background change.
                fadeInAnimation = new AlphaAnimation(0, 1);
                fadeInAnimation.setDuration(1000);
                break;

            default:
                break;
        }
    }

    private void setupScrollView() {
        // The spacing is a negative width converted to pixels for the screen.
        scrollView.setHorizontalMargin(ScreenAdapter.toPxWidth(-46));
        scrollView.setKeyInterval(150);
        CinemaPhotoAdapter adapter = new CinemaPhotoAdapter();
        // Listeners are set before setAdapter because CinemaPhotoAdapter reads them in each
        // holder's constructor.
        adapter.setFocusListener(this);
        adapter.setClickListener(this);
        scrollView.setAdapter(adapter);
        scrollView.setOnChildSelectedListener(new CinemaHeaderSelectionListener(this));
    }

    View placeholderView;

    public void bindHeader(CinemaMovieHeaderComb header) {
        // Skips repeat binds of the same object, so scrolling the outer list back to the header
        // does not reload images or reset the strip.
        if (headerComb == header || header == null) {
            return;
        }

        this.headerComb = header;
        titleText.setText(header.getTitle());
        scoreText.setText(header.getScore());

        if (!header.isShowBtn()) {
            buyView.setVisibility(GONE);
            buyFocusView.setVisibility(GONE);
        }

        // With no photos, the summary and the strip are hidden.
        if (header.getPhoto() == null || header.getPhoto().isEmpty()) {
            commentsText.setVisibility(INVISIBLE);
            scrollView.setVisibility(GONE);
        } else {
            commentsText.setText(header.getPhoto().get(0).getSummary());
            // Once loaded, the first photo's picture becomes the background through
            // showHeaderImage.
            ImageLoader.loadBitmap(header.getPhoto().get(0).getPic(), (bitmap) -> showHeaderImage(bitmap));

            int oldSize = header.getPhoto().size();
            CinemaPhotoAdapter phtoAdapter = (CinemaPhotoAdapter) scrollView.getAdapter();
            phtoAdapter.setPhotos(header.getPhoto());
            // A full refresh is needed because setPhotos does not notify.
            phtoAdapter.notifyDataSetChanged();

            final int LOOP = 50;
            // Starts in the middle of the 100-fold list. With 4 photos the strip has 400 rows, and
            // 4 × 50 = 200 maps to photo 0, with about 200 rows to scroll either way.
            scrollView.setSelectedPosition(oldSize * LOOP);
        }
    }

    private void showHeaderImage(Bitmap bitmap) {
        // Sets the picture through ImageBackgroundUtils, while showPhotoImage sets it as the image
        // drawable; both fade it in with the shared animation.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        ImageBackgroundUtils.setBackground(bgImage, drawable);
        bgImage.startAnimation(fadeInAnimation);
        bgImage.setVisibility(VISIBLE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();

        switch (id) {
            case R.id.item_cinema_detail_photo:
                ViewGroup parent = (ViewGroup) v;
                if (hasFocus) {
                    if (photoShade == null) {
                        photoShade = new View(getContext());
                        Drawable drawable = DrawableUtils.createDoubleStroke(getContext(),
                                Color.parseColor("#F0C41C"));
                        photoShade.setBackgroundDrawable(drawable);
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        photoShade.setLayoutParams(params);
                    }
                    parent.addView(photoShade);

                    // The tag was set by CinemaPhotoAdapter when it bound this item.
                    CinemaMoviePhotoComb photoComb = (CinemaMoviePhotoComb) v.getTag();
                    updatePhotoInfo(photoComb);
                    updateFocusedItem(v);
                } else {
                    // On focus loss the shade leaves the item that held it.
                    parent.removeView(photoShade);
                }

                break;

            case R.id.cinema_header_buy:
                if (buyFocusView != null) {
                    // The buy button's focus view is visible only while the button has focus.
                    buyFocusView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
                }

                break;

            default:
                break;
        }

        // Runs on every focus change this view listens to. The arrow shows its drawable while the
        // changed view has focus and none otherwise, and its animation restarts if it is missing
        // or has ended.
        arrowView.setBackgroundResource(hasFocus ? R.drawable.ic_cinema_header_down_arrow : 0);
        if (arrowView.getAnimation() == null || arrowView.getAnimation().hasEnded()) {
            arrowView.startAnimation(arrowAnimation);
        }
    }

    private void updatePhotoInfo(CinemaMoviePhotoComb photoComb) {
        commentsText.setText(photoComb.getSummary());

        // The current picture is first copied to this view's background, so it stays behind the
        // new one while the new one fades in.
        if (bgImage.getDrawable() != null) {
            setBackgroundDrawable(bgImage.getDrawable());
        }

        ImageLoader.loadBitmap(photoComb.getPic(), (bitmap) -> showPhotoImage(bitmap));
    }

    private void showPhotoImage(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        bgImage.setImageDrawable(drawable);
        bgImage.startAnimation(fadeInAnimation);
        bgImage.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_cinema_detail_photo) {
            CinemaMoviePhotoComb photoComb = (CinemaMoviePhotoComb) v.getTag();
            // Entries that are not plain pictures open the video player with the movie title.
            if (!photoComb.isPic()) {
                VideoActivity.startFromUrl(getContext(), photoComb.getUrl(), titleText.getText().toString());
            }

            // When AppResUtils.getFlag() returns true, a click also updates the summary and
            // background, selects the clicked row and zooms it, as focus does.
            if (AppResUtils.getFlag()) {
                updatePhotoInfo(photoComb);
                scrollView.setSelectedPosition(scrollView.getChildViewHolder(v).getAdapterPosition());
                updateFocusedItem(v);
            }
        } else if (v.getId() == R.id.cinema_header_buy) {
            StatisticsReporter.getInstance().reportEvent("click_localmovie");
            Intent intent = new Intent(getContext(), NearbyCinemaActivity.class);
            // The nearby-cinema screen receives the movie title under the key hot_movie_name.
            intent.putExtra("hot_movie_name",headerComb.getTitle());
            getContext().startActivity(intent);
        }
    }

    /**
     * Example: when focus moves from photo A to photo B, A gets zoomOut with 1.1f and B gets
     * zoomIn; focusing B again does nothing.
     */
    private void updateFocusedItem(View v) {
        if (focusedView == v) {
            return;
        }

        if (focusedView != null) {
            FocusAnimator.zoomOut(focusedView, 1.1f);
        }

        FocusAnimator.zoomIn(v);
        focusedView = v;
    }
}
