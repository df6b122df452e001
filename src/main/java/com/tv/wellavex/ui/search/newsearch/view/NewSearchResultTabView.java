/*
 * Draws one result category tab with three looks: selected shows accent text and a gradient bar,
 * focused shows a rounded gradient background with white text, and idle shows only dimmed text.
 * bind picks selected or idle from the entity. A click, or gaining focus while
 * AppResUtils.getFlag() is true, hands the entity to NewSearchActivity.onTabClick. The selected
 * flag decides whether losing focus returns the tab to the idle look.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultTabEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSFrameLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;

public class NewSearchResultTabView extends KSFrameLayout {

    @BindView(R.id.item_new_search_result_tab_fl)
    KSFrameLayout resultTabFl;
    @BindView(R.id.item_new_search_result_tab_tv)
    KSTextViewRemovePadding resultTabTv;
    @BindView(R.id.item_new_search_result_tab_select_view)
    KSView resultTabSelectView;

    /**
     * Set by bind and passed on by onClick, so bind must run before the tab can be clicked.
     */
    private NewSearchResultTabEntity tabEntity;

    /**
     * Set by select and cleared by deselect and by gaining focus; while it is false, losing focus
     * restores the idle look.
     */
    private boolean selected = false;

    public NewSearchResultTabView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_new_search_result_tab, this);
        ButterKnife.bind(this, this);

        // 设置底部选中时的颜色
        GradientDrawable gradientDrawable = (GradientDrawable) DrawableUtils.createGradientCorner(
                ScreenAdapter.toPxWidth(2),
                GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xfff19f02, 0xfffe7a00}
        );

        // The bar gets a left-to-right two-color gradient built from a scaled 2; onFocusChange
        // builds the same colors from 30 for the focused background.
        ImageBackgroundUtils.setBackground(resultTabSelectView, gradientDrawable);
    }

    public void bind(NewSearchResultTabEntity tabEntity) {
        this.tabEntity = tabEntity;
        resultTabTv.setText(tabEntity.getCateName());

        // 默认选中显示选中状态
        if (tabEntity.isSelected()) {
            select();
        } else {
            deselect();
        }
    }

    @OnFocusChange(R.id.item_new_search_result_tab_fl)
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            // Gaining focus clears selected but leaves the bar's visibility alone, so a selected
            // tab keeps its bar while focused. If select is not called again, losing focus then
            // hides the bar and dims the text.
            selected = false;
            GradientDrawable gradientDrawable = (GradientDrawable) DrawableUtils.createGradientCorner(
                    ScreenAdapter.toPxWidth(30), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff19f02, 0xfffe7a00}
            );
            ImageBackgroundUtils.setBackground(resultTabFl, gradientDrawable);
            resultTabTv.setTextColor(AppResUtils.getColorRes(R.color.white));
            // When the flag is true, moving focus onto a tab acts like clicking it.
            if (AppResUtils.getFlag())
                onClick(view);
        } else if (!selected) {
            resultTabSelectView.setVisibility(GONE);
            ImageBackgroundUtils.setBackground(resultTabFl, null);
            resultTabTv.setTextColor(AppResUtils.getColorRes(R.color.eeeeee_fifty));
        }
    }

    @OnClick(R.id.item_new_search_result_tab_fl)
    public void onClick(View view) {
        // The context must be an Activity or this cast throws; for any Activity other than
        // NewSearchActivity the click is ignored.
        Activity activity = (Activity) getContext();

        if (activity instanceof NewSearchActivity) {
            NewSearchActivity newSearchActivity = (NewSearchActivity) activity;
            newSearchActivity.onTabClick(tabEntity);

            XLog.debug("cq", "titleTabItem click");
        }
    }

    public void select() {
        selected = true;
        // Clearing the background here replaces the focused look when the tab is selected while it
        // holds focus.
        ImageBackgroundUtils.setBackground(resultTabFl, null);
        resultTabTv.setTextColor(AppResUtils.getColorRes(R.color.color_F19F02));
        resultTabSelectView.setVisibility(VISIBLE);
    }

    private void deselect() {
        selected = false;
        resultTabSelectView.setVisibility(GONE);
        ImageBackgroundUtils.setBackground(resultTabFl, null);
        resultTabTv.setTextColor(AppResUtils.getColorRes(R.color.eeeeee_fifty));
    }

}
