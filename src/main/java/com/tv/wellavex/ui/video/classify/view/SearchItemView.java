/*
 * Draws a fixed search entry that, on click, reports a statistics event and opens
 * NewSearchActivity. Setup follows the same order as the live source item: inflate the layout,
 * bind six child views, apply unfocused sizes and margins, then set self-focus. Focus changes run
 * FocusAnimator and restyle the label and title view. bindData (when AppResUtils.getFlag() is
 * true) and onFocusLost choose between the normal and highlighted look by data.isNormal(). The
 * label text never comes from the bound VodItem.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.VodItem;
import com.tv.wellavex.common.view.ShortVideoSubscribeNavView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class SearchItemView extends LeanbackRelativeLayout<VodItem> {

    private TextView nameView;
    private ImageView iconView;
    private ShortVideoSubscribeNavView titleView;
    private RelativeLayout rootLayout;
    private CustomDottedLineView dottedLineView;
    private View vLine;

    public SearchItemView(Context context) {
        super(context);
        onStatusRefresh();
    }

    @Override
    public void onUpKey() {
    }

    //UI加载逻辑写在这里
    private void onStatusRefresh() {
        // The layout must be added before bindViews looks up its children, and the fields must be
        // set before enableChildrenFocus sizes them.
        addChildLayout(R.layout.adapter_video_search_item_view);
        bindViews();
        enableChildrenFocus();
        super.applyFocusType(LeanbackRelativeLayout.FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.0f, null, true);
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void onLeftKey() {

    }

    @Override
    public void onDownKey() {

    }

    @Override
    public void onRightKey() {


    }

    /**
     * Every call reports the search click event and opens NewSearchActivity, whatever the
     * byTouch argument is. The callback runs only when the AppResUtils flag is set.
     */
    @Override
    public void onClick(boolean byTouch) {
        StatisticsReporter.getInstance().reportEvent("click_search_dianbo");
        AppLauncher.launchActivity(getContext(), NewSearchActivity.class);

        if (AppResUtils.getFlag()) {
            if (callback != null) {
                callback.onAction();
            }
        }
    }

    private void enableChildrenFocus() {
        ScreenAdapter.setScaledSize(rootLayout, 220, 96);
        ScreenAdapter.setScaledSize(titleView, 220, 96);

        ScreenAdapter.setScaledMargins(iconView, 34, 34, 55, 31);
        // dottedLineView and vLine get identical arguments (160, 2, 30, 85, 30, 0), so editing one
        // call without the other gives the two lines different layouts.
        ScreenAdapter.setScaledLayout(dottedLineView, 160, 2, 30, 85, 30, 0);
        ScreenAdapter.setScaledLayout(vLine, 160, 2, 30, 85, 30, 0);
        ScreenAdapter.setScaledMargins(nameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 10, 26);

        // 34 is the unfocused text size that onFocusLost and the normal branch of bindData also
        // apply.
        ScreenAdapter.setScaledTextSize(nameView, 34.0F);
    }

    //UI控件初始化
    private void bindViews() {
        vLine = findViewById(R.id.adapter_video_search_item_view_v_line);
        rootLayout = findViewById(R.id.adapter_video_search_item_view_rl_root);
        titleView = findViewById(R.id.adapter_video_search_item_view_tv_title);
        iconView = findViewById(R.id.adapter_video_search_item_view_iv_search_icon);
        nameView = findViewById(R.id.adapter_video_search_item_view_tv_name);
        dottedLineView = findViewById(R.id.adapter_video_search_item_view_dotted_line_view);
        // Starts the name in the same #99eeeeee color that the unfocused state uses.
        nameView.setTextColor(Color.parseColor("#99eeeeee"));
    }

    //每个控件与数据项的绑定逻辑
    @Override
    public void bindData() {
        // The label is the same for every item; data is read below only when the flag is true.
        nameView.setText("搜索");
        if (AppResUtils.getFlag()) {
            // A normal item gets the unfocused color and title state; any other item gets white
            // text and the title focus state even without focus.
            if (data.isNormal()) {
                ScreenAdapter.setScaledTextSize(nameView, 34.0F);
                nameView.setTextColor(Color.parseColor("#99eeeeee"));
                titleView.setStateNormal();
            } else {
                ScreenAdapter.setScaledTextSize(titleView, 40.0F);
                nameView.setTextColor(Color.WHITE);
                titleView.setStateFocus();
            }
        }
    }

    /**
     * 获得焦点后的变动逻辑
     */
    @Override
    protected void onFocusGained() {
        // FocusAnimator.focusIn runs before the style changes, and onFocusLost pairs it with
        // focusOut. Margins are never changed on focus here.
        FocusAnimator.focusIn(this);
        ScreenAdapter.setScaledTextSize(titleView, 40.0F);
        nameView.setTextColor(Color.WHITE);
        titleView.setStateFocus();
    }

    /**
     * 失去焦点后的变动逻辑
     */
    @Override
    protected void onFocusLost() {
        FocusAnimator.focusOut(this);
        ScreenAdapter.setScaledTextSize(nameView, 34.0F);
        // A non-normal item keeps white text and gets setStateMove, so it still looks different
        // from normal items after focus leaves.
        if (data.isNormal()) {
            nameView.setTextColor(Color.parseColor("#99eeeeee"));
            titleView.setStateNormal();
        } else {
            nameView.setTextColor(Color.WHITE);
            titleView.setStateMove();
        }
    }

    /**
     * Read at click time and only when the flag is true; it may be null, in which case nothing
     * extra runs.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onAction();
    }
}
