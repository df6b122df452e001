/*
 * A focusable navigation row that shows one classify's name and keeps its look in sync with three
 * inputs: the entity's normal flag, the focus callbacks, and AppResUtils.getFlag(). The adapter
 * calls setPosition and setClassify while binding. Enter reports that position to the
 * PositionListener only when the flag is true. Text size, text color and navView state are set
 * together in updateTitle, initListeners and onFocusLost, so a change to one look should be made
 * in all three.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class ClassifyNavItemView extends BaseKeyLayout
        implements BaseKeyLayout.FocusCallback{

    private PositionListener positionListener;

    private TextView titleView;
    private ShortVideoSubscribeNavView navView;

    public ClassifyNavItemView(Context context) {
        super(context);
        initView();
    }

    private RelativeLayout rootLayout;
    private void initView(){
        inflateLayout(R.layout.adapter_short_video_left_nav);
        rootLayout = findViewById(R.id.adapter_short_video_left_nav_rl_root);
        titleView = findViewById(R.id.adapter_short_video_left_nav_tv_title_name);
        navView = findViewById(R.id.adapter_short_video_left_nav_tv_title);
        ScreenAdapter.scaleViewTree(rootLayout);
        // Registers this view as its own focus callback, so initListeners and onFocusLost handle
        // the focus styling.
        setFocusCallback(this);
    }

    private ShortVideoClassifyInfoEntity classify;

    public void setClassify(ShortVideoClassifyInfoEntity classify){
        this.classify = classify;
        updateTitle();
    }

    /**
     * With no classify set, the row keeps whatever it showed before.
     */
    private void updateTitle(){
        if ( classify == null )
            return;
        String title = classify.getName();
        if(!TextUtils.isEmpty(title)){
            // A two-character name is shown with two spaces between its characters, e.g. "AB"
            // becomes "A  B". Other lengths are shown as they are. An empty name leaves the
            // existing text in place.
            if(title.length() == 2) {
                titleView.setText(title.substring(0, 1) + "  " + title.subSequence(1, 2));
            } else {
                titleView.setText(title);
            }
        }
        // Only under the flag: a non-normal classify gets the focused look (size 40, white, nav
        // focus state), and a normal one gets size 34, the normal color and the nav normal state.
        if(AppResUtils.getFlag()){
            if(!classify.isNormal()) {
                ScreenAdapter.setScaledTextSize(titleView, 40);
                titleView.setTextColor(Color.WHITE);
                navView.setStateFocus();
            } else {
                ScreenAdapter.setScaledTextSize(titleView, 34);
                titleView.setTextColor(Color.parseColor("#99eeeeee"));
                navView.setStateNormal();
            }
        }
    }

    @Override
    public boolean onEnter() {
        // The key is consumed (returns true) even when the flag is false or no listener is set.
        if(AppResUtils.getFlag()){
            if (positionListener != null)
                positionListener.onPositionSelected(position);
        }
        return true;
    }

    /**
     * Applies the focused look with the same size, color and nav state that updateTitle uses for a
     * non-normal classify, plus the focus-in animation.
     */
    @Override
    public void initListeners() {
        FocusAnimator.animateFocusIn(this);
        ScreenAdapter.setScaledTextSize(titleView, 40);
        titleView.setTextColor(Color.WHITE);
        navView.setStateFocus();
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.animateFocusOut(this);
        ScreenAdapter.setScaledTextSize(titleView, 34);
        // After focus leaves, the size is always 34. A non-normal classify stays white with the
        // nav move state, so the current item still stands out. A classify must have been set by
        // then.
        if(classify.isNormal()){
            titleView.setTextColor(Color.parseColor("#99eeeeee"));
            navView.setStateNormal();
        } else {
            titleView.setTextColor(Color.WHITE);
            navView.setStateMove();
        }
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public interface PositionListener {

        void onPositionSelected(int position);
    }

    /**
     * Stays 0 until the adapter binds the row.
     */
    private int position = 0;
    public void setPosition(int position) {
        this.position = position;
    }
}
