/*
 * Shows one titled row of search result cards. bindData hides the title when it is empty, fills a
 * horizontal container with NewSearchResultVideoView cards for up to five or six entries, and
 * hides the container when the list is empty. The other methods read or move focus among those
 * cards, for callers that navigate between rows.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wellavex.provider.dal.net.http.entity.search_new.NewSearchResultVideoEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.ui.search.newsearch.adapterdata.SearchResultRowData;

import java.util.List;

public class NewSearchResultRowView extends KSRelativeLayout {

    @BindView(R.id.item_new_search_result_row_title_tv)
    KSTextViewRemovePadding resultRowTitleTv;
    @BindView(R.id.item_new_search_result_row_ll)
    KSLinearLayout resultRowLl;

    /**
     * Kept so that every card bound in bindData receives the same search key.
     */
    private String searchKey = "";

    public NewSearchResultRowView(Context context) {
        super(context);
        initView();
    }

    public NewSearchResultRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Binding must follow inflation, because the fields are found among the inflated children;
     * unclipped children let a focused card, scaled by 1.08, draw past the row's edges.
     */
    private void initView() {
        inflate(getContext(), R.layout.item_new_search_result_row_view, this);
        ButterKnife.bind(this, this);
        setClipChildren(false);
    }


    /**
     * 获取焦点到底是第几个
     */
    public int getFocusedIndex() {
        // hasFocus is also true when a descendant holds focus; focus inside the third card gives
        // 2, and no focused card gives -1.
        if (resultRowLl != null) {
            int childCount = resultRowLl.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (resultRowLl.getChildAt(i).hasFocus()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void focusFirstChild() {
        if (resultRowLl != null && resultRowLl.getChildCount() > 0) {
            resultRowLl.getChildAt(0).requestFocus();
        }
    }

    /**
     * 数据刷新
     */
    public void bindData(SearchResultRowData data, boolean isLargeStyle, String searchKey) {
        this.searchKey = searchKey;

        // 改变标题
        if (TextUtils.isEmpty(data.getTitle())) {
            resultRowTitleTv.setVisibility(GONE);
        } else {
            resultRowTitleTv.setVisibility(VISIBLE);
            resultRowTitleTv.setText(data.getTitle());
         }
        // 刷新 row 条目
        List<NewSearchResultVideoEntity> rowEntityList = data.getVideoEntityList();
        int childDataCount;
        // A null or empty list hides the container but leaves old cards in place; with
        // childDataCount at 0, the loop below only hides them.
        if (CollectionUtils.isEmpty(rowEntityList)) {
            childDataCount = 0;
            resultRowLl.setVisibility(GONE);
        } else {
            childDataCount = rowEntityList.size();
            resultRowLl.setVisibility(VISIBLE);
            // Because every child is removed here, the loop below creates a new card for each
            // entry instead of reusing one.
            resultRowLl.removeAllViews();
        }
        // At most five cards in the large style and six otherwise; with eight entries in the large
        // style, entries 5 to 7 are not shown.
        int childViewCount = isLargeStyle ? 5 : 6;
        for (int i = 0; i < childViewCount; i++) {
            // 检验条目 处理
            if (i < childDataCount) {
                if (i >= resultRowLl.getChildCount()) {
                    resultRowLl.addView(new NewSearchResultVideoView(getContext(), isLargeStyle));
                }

                NewSearchResultVideoView resultVideoView = (NewSearchResultVideoView) resultRowLl.getChildAt(i);
                // 设置两个控件的边距
                resultVideoView.setMargins(0, 20, 30, 0);
                resultVideoView.bindData(rowEntityList.get(i), this.searchKey);
                resultRowLl.getChildAt(i).setVisibility(VISIBLE);

            } else {
                // 如果当前控件数量超过了所需要的数量, 就隐藏多余的控件
                if (i < resultRowLl.getChildCount()) {
                    resultRowLl.getChildAt(i).setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Checks only the first card, so focus on any later card gives false.
     */
    public boolean isChildFocused() {
        return resultRowLl != null && resultRowLl.getVisibility() == VISIBLE
                && resultRowLl.getChildCount() > 0
                && resultRowLl.getChildAt(0).hasFocus();
    }
}
