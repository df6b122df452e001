/*
 * Header block for the hot-showing screen, made of a description text and a row of top movies. It
 * inflates and scales its layout once in the constructor, then bindData pushes the text and the
 * list into the two child views.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class HotShowingHeadView extends RelativeLayout {

    private TextView descTv;
    private HotShowingTopRowView topRowView;

    public HotShowingHeadView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The layout is inflated with a null parent and then added by hand, so it is scaled as a
        // detached tree before it is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_hot_showing_head, null);
        ScreenAdapter.scaleViewTree(view);
        descTv = view.findViewById(R.id.activity_hot_showing_desc_tv);
        topRowView = view.findViewById(R.id.activity_hot_showing_view_hot);
        addView(view);
        // With clipping turned off, children may draw outside this layout's bounds, for example
        // while a focused card is scaled up.
        setClipChildren(false);
    }

    public void bindData(List<HotShowingTopVM> items, String desc) {
        descTv.setText(desc);
        topRowView.setItems(items);
    }
}
