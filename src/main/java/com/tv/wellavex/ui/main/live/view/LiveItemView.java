/*
 * Renders one focusable poster tile in a live row and turns focus and key events into animations,
 * navigation and an app jump. The owner passes in the section type, the row and then the item;
 * setItem fills the title views and loads the poster. Focus gain and loss run mirrored animations:
 * scaling, the title fade and slide, and a marquee toggle driven through the title's child-focus
 * listener. Enter reports the row's id and then either shows a download dialog or routes to the
 * item's jump target, using the shared row and item fields.
 */
package com.tv.wellavex.ui.main.live.view;

import android.app.Activity;
import android.content.Context;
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
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.ThreadUtils;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.appUtil.AppInfoUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * 直播每一行里面的每一个item
 */

public class LiveItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {
    private RelativeLayout moveLayout;
    private ImageView posterImage;
    private MarqueeTextView titleMarquee;
    private TextView focusTitle;
    private String sectionType;
    /**
     * The bound item; it stays null until setItem gets a non-null value, and onEnter checks for
     * that.
     */
    private NewLiveExtraResponse.RowsBean.ItemsBean item;
    /**
     * The row this tile belongs to; setRow must be called before Enter is handled, because
     * recordItem and handleJump read it.
     */
    private NewLiveExtraResponse.RowsBean row;

    public LiveItemView(Context context) {
        super(context);
        initViews();
        // The tile registers itself, so the focus and key overrides below receive its own events.
        setFocusCallback(this);
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setRow(NewLiveExtraResponse.RowsBean row) {
        this.row = row;
    }

    private void initViews() {
        inflateLayout(R.layout.item_live_hor_view);
        moveLayout = findViewById(R.id.rl_move);
        // Design-unit sizes are scaled to the screen; the tile itself is 422 by 305 units.
        ScreenAdapter.scaleViewTree((RelativeLayout) findViewById(R.id.item_common_live_hor_view_rl_root));
        ScreenAdapter.setScaledSize(this,
                422, 305);
        ScreenAdapter.setScaledLayout(
                moveLayout,
                414, 64, 0, 0, 0, 4);
        focusTitle = findViewById(R.id.tv_title_focus_one);
        ScreenAdapter.setScaledSize(focusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        posterImage = findViewById(R.id.img_pic);
        ImageBackgroundUtils.setBackgroundRes(posterImage, R.color.translucent);
        titleMarquee = findViewById(R.id.tv_title_focus);


        // The marquee's child-focus listener is the single switch for horizontal scrolling; the
        // focus handlers below call it directly with true or false.
        titleMarquee.setOnChildFocusListener(hasChildFocus -> scheduleMarquee(hasChildFocus));
    }

    private void scheduleMarquee(boolean hasChildFocus) {
        // Deferred through ThreadUtils.post instead of applied inside the listener callback.
        ThreadUtils.post(() -> setMarqueeHorizontal(hasChildFocus));
    }

    private void setMarqueeHorizontal(boolean hasChildFocus) {
        titleMarquee.setHorizontallyScrolling(hasChildFocus);
    }

    public void setItem(NewLiveExtraResponse.RowsBean.ItemsBean item) {
        // A null item is ignored, so the previously bound item and its views stay as they were.
        if (item == null) {
            return;
        }

        this.item = item;
        bindItem(item);
    }

    @Override
    public void initListeners() {
        if (focusTitle != null) {
            FocusAnimator.fade(focusTitle, 1.0F, 0.0F, 300);
        }

        FocusAnimator.scaleUp(this, 1.08F);

        if (titleMarquee.getOnChildFocusListener() != null) {
            titleMarquee.getOnChildFocusListener().onChildFocusChanged(true);
        }

        if (moveLayout != null) {
            FocusAnimator.translate(titleMarquee, 102, 0, 300);
            moveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFocusLost() {
        // Undoes the 1.08 scale from the focus-in path and stops the marquee; the focus title's
        // fade is not reversed here.
        FocusAnimator.scaleDown(this, 1.08F);
        if (titleMarquee.getOnChildFocusListener() != null) {
            titleMarquee.getOnChildFocusListener().onChildFocusChanged(false);
        }
        moveLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onEnter() {
        // Returning false leaves the key unconsumed when nothing is bound; with an item, every
        // path through onItemClick returns true.
        if (item == null) {
            return false;
        }
        return onItemClick();
    }

    private void recordItem(NewLiveExtraResponse.RowsBean row) {
        // One statistics event per Enter, keyed by the row id rather than the item's.
        StatisticsReporter.getInstance().reportEvent(row.getId());
    }

    private boolean onItemClick() {
        recordItem(row);
        //        Activity分发
        RouterInfo userCenterInfo = item.getJumpConfig();
        // An item without a jump config is still reported and the key is still consumed, but
        // nothing opens.
        if (userCenterInfo == null) {
            return true;
        }
        String packagename = userCenterInfo.getPackageName();
        handleJump(packagename, row, item, getContext());
        return true;
    }

    /**
     * If the target package needs an upgrade, a download dialog is built from the row's app info
     * instead of navigating. The context must be an Activity for startBlur. Any exception in here
     * is logged and ends the jump, and onEnter still returns true.
     */
    private void handleJump(String packageName, NewLiveExtraResponse.RowsBean row, NewLiveExtraResponse.RowsBean.ItemsBean item, Context context) {
        try {

            if (AppInfoUtils.needsUpgrade(context, packageName)) {
                DownloadAppDialog downloadAppDialog = new DownloadAppDialog(context, AppConfigUtils.toDownloadEntry(row.getApp()), row.getApp().getApptitle(), item.getJumpConfig());
                downloadAppDialog.show();
                // With auto_download equal to 1 the dialog also gets its fade-in animation; any
                // other value shows it without one.
                if (row.getApp().getAuto_download() == 1) {
                    downloadAppDialog.getFadeInAnimation();
                }
                downloadAppDialog.startBlur((Activity)context);
            } else {
                RouterHelper.navigate(context, item.getJumpConfig());
            }

        } catch (Exception e) {
            Log.e("LiveItemView", "handleJump failed for " + packageName, e);
        }
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onDown() {
        // Down is handled by a ViewFocusHelper edge check; left and right move focus to the
        // neighbouring tile.
        return ViewFocusHelper.clickIfAtEdge(this);
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNext(this);
    }


    private void bindItem(NewLiveExtraResponse.RowsBean.ItemsBean item) {
        if (item == null) {
            return;
        }
        if (this.item.getPic() != null) {
            posterImage.setVisibility(INVISIBLE);
        }

        // Both title views show the same text; focusTitle may be absent from the layout, so it is
        // null-checked.
        titleMarquee.setText(item.getTitle());
        if (focusTitle != null) {
            focusTitle.setText(item.getTitle());
        }

        posterImage.setVisibility(VISIBLE);
        // R.drawable.normal_heng_argb is passed to the loader alongside the picture URL.
        ImageLoader2.getInstance().load(item.getPic(), posterImage, R.drawable.normal_heng_argb);
    }
}
