/*
 * Shows one actor cell in the detail page's horizontal actor row: a header image, a name and a
 * focus frame. bindData fills the name and image from the bound MovieActorEntity. The focus
 * callbacks scale the cell, recolor the name and show or hide the frame. A click reports the actor
 * name to the listener set with setActorClickListener. Left and right keys on an entry flagged as
 * an edge can scroll a separate movie recycler, which must first be supplied through
 * setMovieRecycler; without it those keys do nothing here.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class ActorItemView extends LeanbackRelativeLayout<MovieActorEntity> {

    private ImageView actorHeader;
    private ImageView focusImage;
    private TextView nameText;

    private ActorClickListener clickListener;
    private DalsariaHorizontalRecyclerView movieRecycler;
    /**
     * Created on the constructing thread, so the delayed scrolls run on that thread's looper.
     */
    private Handler handler = new Handler();

    public ActorItemView(Context context) {
        super(context);
        initView();
    }


    public void initView() {
        this.addChildLayout(R.layout.activity_detail_actors);

        RelativeLayout rlRoot = this.findViewById(R.id.rl_root);
        actorHeader = this.findViewById(R.id.iv_actors_header);
        focusImage = this.findViewById(R.id.img_focus);
        // The double-stroke frame is built once and stays hidden until the cell gains focus.
        Drawable focusDrawable = DrawableUtils.createDefaultDoubleStroke(getContext());
        ImageBackgroundUtils.setBackground(focusImage, focusDrawable);
        focusImage.setVisibility(View.INVISIBLE);

        nameText = findViewById(R.id.tv_name);
        ScreenAdapter.scaleViewTree(rlRoot);
        this.setClipToPadding(false);
        // With clipping off, the enlarged cell and its frame may draw beyond the view's bounds.
        this.setClipChildren(false);
        // The cell takes focus itself; the 1.1 passed here is separate from the 1.08 used by the
        // focus callbacks.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }


    @Override
    public void bindData() {
        // Without bound data the views keep whatever they showed before.
        if (data == null) {
            return;
        }
        nameText.setText(data.getName());
        ImageLoader2.getInstance().loadImage(data.getImage(), actorHeader, R.drawable.detail_actors_default_header);

        // Visibility is decided from the text actually set, so a null or empty name leaves the
        // name INVISIBLE, which still keeps its space in the layout.
        if (!TextUtils.isEmpty(nameText.getText().toString())) {
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.INVISIBLE);
        }
        nameText.setEllipsize(TextUtils.TruncateAt.END);
    }


    @Override
    protected void onFocusGained() {
        // The 1.08 scale must match the one in onFocusLost, or the cell will not return to its
        // original size.
        FocusAnimator.focusIn(this, 1.08f);
        nameText.setTextColor(Color.parseColor("#ffffff"));
        focusImage.setVisibility(View.VISIBLE);
        nameText.setSelected(true);
    }

    @Override
    protected void onFocusLost() {
        FocusAnimator.focusOut(this, 1.08f);
        nameText.setTextColor(Color.parseColor("#999999"));
        focusImage.setVisibility(View.INVISIBLE);
        nameText.setSelected(false);
    }



    @Override
    public void onLeftKey() {
        if (data != null && data.isLeft() && movieRecycler != null) {
            // Only an entry flagged isLeft scrolls, and the scroll is posted 50 ms later rather
            // than run inside the key callback.
            handler.postDelayed(() -> scrollToMovie(), 50L);
        }
    }

    private void scrollToMovie() {
        int movieIndex = data.getMovieIndex();
        // A movie index of -1 skips the scroll; any other value is passed to scrollToIndex
        // unchanged.
        if (movieIndex != -1) {
            movieRecycler.scrollToIndex(movieIndex);
        }
    }

    @Override
    public void onDownKey() {

    }


    @Override
    public void onRightKey() {
        if (data != null && data.isRight() && movieRecycler != null) {
            // Mirrors onLeftKey for entries flagged isRight, but always returns the movie row to
            // its first item.
            handler.postDelayed(() -> scrollToFirst(), 50L);
        }
    }


    private void scrollToFirst() {
        movieRecycler.scrollToIndex(0);
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    /**
     * Reports the actor name on any click, whatever the flag's value.
     */
    @Override
    public void onClick(boolean byTouch) {
        if (clickListener != null && data != null) {
            clickListener.onActorClick(data.getName());
        }
    }

    public void setActorClickListener(ActorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onUpKey() {

    }

    /**
     * Must be called before the edge keys can scroll anything; passing null turns that scrolling
     * off.
     */
    public void setMovieRecycler(DalsariaHorizontalRecyclerView movieRecycler) {
        this.movieRecycler = movieRecycler;
    }

    public interface ActorClickListener {
        void onActorClick(String name);
    }
}
