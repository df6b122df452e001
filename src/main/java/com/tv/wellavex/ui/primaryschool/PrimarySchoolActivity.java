/*
 * Builds the primary-school screen: it inflates the layout, scales the view tree to the screen,
 * makes the title finish the activity when clicked and attaches focus handling to each grade tab.
 * Each tab gets a FocusHolder stored as its view tag, and the activity itself is every tab's focus
 * listener. onFocusChange reads that tag back to show the tab's nail and select its text while the
 * tab has focus, and to hide and deselect them when focus leaves.
 */
package com.tv.wellavex.ui.primaryschool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.utils.layout.ScreenAdapter;

/**
 * 小学主页面
 */
public class PrimarySchoolActivity extends AppCompatActivity implements View.OnFocusChangeListener {

    private DalsariaRecyclerView recyclerView;
    private TextView topShade, bottomShade;
    private ImageView arrowDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school);
        // 布局适配
        ScreenAdapter.scaleViewTree(getWindow().getDecorView());
        // 初始化View
        initViews();
    }

    private void initViews() {
        // 顶部返回View
        findViewById(R.id.primary_title).setOnClickListener(this::onBackClick);
        // 标签
        ViewGroup gradeTabs = findViewById(R.id.primary_school_tab);
        // Every direct child of the tab container is cast to ViewGroup, so each tab must be a
        // layout that contains its own nail and text views.
        for (int i = 0; i < gradeTabs.getChildCount(); i++) {
            setupTabFocus((ViewGroup) gradeTabs.getChildAt(i));
        }
        recyclerView = findViewById(R.id.activity_short_video_info_drv_view);

        topShade = findViewById(R.id.activity_short_video_info_tv_left_nav_top_shade);
        bottomShade = findViewById(R.id.activity_short_video_info_tv_left_nav_bottom_shade);
        arrowDown = findViewById(R.id.activity_short_video_info_iv_arrow_down);
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View view) {
        //  退出该页面
        this.finish();
    }

    /**
     * 为选项卡设置焦点监听
     */
    private void setupTabFocus(ViewGroup gradeTabView) {
        // The tab's two child views are looked up once here and kept in the tag, so later focus
        // changes do no view searches.
        gradeTabView.setTag(new FocusHolder(gradeTabView));
        gradeTabView.setOnFocusChangeListener(this);
    }

    /**
     * 选项卡焦点改变事件
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only views registered through setupTabFocus carry a FocusHolder tag; the null check
        // skips any view whose tag was never set.
        FocusHolder holder = (FocusHolder) view.getTag();
        if (holder != null) {
            if (hasFocus) {
                holder.focusNail.setVisibility(View.VISIBLE);
                holder.textView.setSelected(true);
            } else {
                holder.focusNail.setVisibility(View.GONE);
                holder.textView.setSelected(false);
            }
        }
    }

    /**
     * Holds the nail and label of one tab, found by id inside that tab's own subtree, so tabs that
     * reuse the same ids do not interfere with each other.
     */
    private class FocusHolder {
        View focusNail;
        View textView;

        public FocusHolder(ViewGroup viewGroup) {
            focusNail = viewGroup.findViewById(R.id.primary_school_focus_nail);
            textView = viewGroup.findViewById(R.id.primary_school_tv);
        }
    }
}
