/*
 * A schedule tile that shows a picture and a line of text, and updates that text from
 * SportTimeListChangeEvent messages on the event bus. While its window is visible, it listens for
 * those events on the main scheduler. An event with animation flips the old line out and the new
 * line in through a shadow text view. An event without animation sets the text directly, but only
 * when it differs. bindData takes the first item view model of a row item and loads its picture,
 * and onEnter reports the click and jumps to that item. setLineText supplies the starting line,
 * and focus scales the tile by 1.08.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.event.SportTimeListChangeEvent;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import io.reactivex.Flowable;

/**
 * 赛程列表
 */

public class SportTimeListItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView picView;
    private String rowId;
    private String pageName;
    private HomeAppItemVM itemVM;
    /**
     * The line currently shown; each new line is compared with it, so updates that change nothing
     * are skipped.
     */
    TextView timeText;
    /**
     * Second text view that carries the incoming line during the flip animation.
     */
    private TextView timeShadowText;
    /**
     * A new stream is obtained on each visible transition, and it is handed back to the bus when
     * the window stops being visible; only the latest one is held.
     */
    private Flowable<SportTimeListChangeEvent> timeSubscription;

    /**
     * Starting line from the row; event lines change timeText but not this field.
     */
    private String lineText;

    public SportTimeListItemView(Context context) {
        this(context, null);
    }

    public SportTimeListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportTimeListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusCallback(this);
        initViews(context);
    }

    public void initViews(Context context) {
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_sport_time_list));
        // Design size of 572 by 222, the same as the fixed picture tile.
        ScreenAdapter.setScaledSize(this, 572, 222);
        picView = findViewById(R.id.item_sport_fixed_img);
        timeText = findViewById(R.id.item_sport_time_list);
        timeShadowText = findViewById(R.id.item_sport_time_list_shadow);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            timeSubscription = EventBus.getInstance().register(SportTimeListChangeEvent.class)
                    .observeOn(SchedulerCompat.main());
            timeSubscription.subscribe(this::onTimeChanged);
        } else {
            // Any other visibility value, INVISIBLE or GONE, passes the stored stream to
            // unregister.
            EventBus.getInstance().unregister(SportTimeListChangeEvent.class, timeSubscription);
        }
    }

    /**
     * Example: while "A" is shown, an event with line "B" and animation on runs animateLine("B"),
     * and the same event without animation sets "B" directly. In both paths, a line equal to the
     * shown text leaves the tile unchanged.
     */
    private void onTimeChanged(SportTimeListChangeEvent sportTimeListChangeEvent) throws Exception {
        if (sportTimeListChangeEvent.isHasAnim()){
            animateLine(sportTimeListChangeEvent.getLine());
        } else if (!StringUtils.isEqual(timeText.getText(), sportTimeListChangeEvent.getLine())) {
            timeText.setText(sportTimeListChangeEvent.getLine());
        }

    }

    @Override
    public void initListeners() {
        FocusAnimator.scaleUp(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this, 1.08f);
    }

    @Override
    public boolean onEnter() {
        // Before bindData, itemVM is null and Enter is consumed without any action.
        if (itemVM == null) return true;
        StatisticsApi.reportNavClick(pageName, rowId, itemVM.getModel().getIxId(),
                this);
        JumpHelper.getInstance().jumpToHomeItem(itemVM.getModel(), getContext());
        return true;
    }

    /**
     * Only left and down are overridden here; the right key is not.
     */
    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void bindData(HomeAppRowVM.HomeAppItemDataVM homeAppItemDataVM) {
        // Only the first item view model is used. An empty list throws.
        itemVM = homeAppItemDataVM.getItemVMS().get(0);
        // The row id comes from the row item and is sent with the click report.
        rowId = homeAppItemDataVM.getRowId();
        ImageLoader.loadWithPlaceholder(itemVM.getModel().getPic(), picView, R.drawable.item_sport_fixed_default_img);
    }

    private void animateLine(String line) {
        // An unchanged line starts no animation.
        if (StringUtils.isEqual(line, timeText.getText())) return;
        if (timeText == null || timeShadowText == null) {
            return;
        }
        // The pivot sits at the bottom centre of the outgoing text, so it tips around its lower
        // edge while rising.
        timeText.setPivotY(timeText.getHeight());
        timeText.setPivotX(timeText.getWidth() / 2);
        // The shadow text keeps its default vertical pivot; only its horizontal pivot is set to
        // the centre.
        timeShadowText.setPivotX(timeShadowText.getWidth() / 2);
        PropertyValuesHolder outRotX = PropertyValuesHolder.ofFloat("rotationX", 0.0F, 90.0F);
        // Example: with a text height of 40 pixels, the old line moves from 0 to -40 while
        // rotating to 90 degrees and fading out over 600 ms.
        PropertyValuesHolder outTransY = PropertyValuesHolder.ofFloat("translationY", 0f, -timeText.getHeight());
        PropertyValuesHolder outAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F);
        ObjectAnimator outAnim = ObjectAnimator.ofPropertyValuesHolder(timeText, outRotX, outTransY, outAlpha).setDuration(600);
        outAnim.addListener(new NetworkMonitor(this, line));
        // The new line is placed on the shadow view before its animation starts, so it is visible
        // while rotating in from -90 degrees.
        timeShadowText.setText(line);
        PropertyValuesHolder inRotX = PropertyValuesHolder.ofFloat("rotationX", -90.0F, 0.0F);
        // It enters from one text height below its resting place.
        PropertyValuesHolder inTransY = PropertyValuesHolder.ofFloat("translationY", timeShadowText.getHeight(), 0f);
        PropertyValuesHolder inAlpha = PropertyValuesHolder.ofFloat("alpha", 0F, 1.0F);
        ObjectAnimator inAnim = ObjectAnimator.ofPropertyValuesHolder(timeShadowText, inRotX, inTransY, inAlpha).setDuration(600);
        // Both 600 ms animations start together, so the two lines swap in one motion.
        inAnim.start();
        outAnim.start();
    }
    public void setLineText(String string) {
        lineText = string;
        // timeText exists once the constructor has run, so this works before bindData and sets
        // both the stored and the visible line.
        timeText.setText(lineText);
    }
}
