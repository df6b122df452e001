/*
 * A GridView that enlarges the selected child by scale factors read from its AnthologyGridView
 * styleable attributes and resets the child it enlarged before. Each listener passed to
 * setOnItemSelectedListener, including the grid itself from the constructor, is wrapped so the
 * scaling runs before that listener is called. A custom drawing order draws the selected child
 * last, so its enlarged bounds overlap its neighbours.
 */
package com.tv.wellavex.ui.video.detail.dialog.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nineoldandroids.view.ViewHelper;
import com.tv.wellavex.R;

public class AnthologyGridView extends GridView implements
        AdapterView.OnItemSelectedListener {

    private View selectedItemView;
    private float focusScaleX;
    private float focusScaleY;

    public AnthologyGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnthologyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typed = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AnthologyGridView, defStyle, 0);
        try {
            // Indexes 0 and 1 of the styleable array hold the X and Y factors; both default to 1,
            // which means no enlargement.
            focusScaleX = typed.getFloat(0, 1f);
            focusScaleY = typed.getFloat(1, 1f);
        } finally {
            typed.recycle();
        }
        // Without this flag the framework never calls getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
        setOnItemSelectedListener(this);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new OnItemSelectedWrapper(listener));
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // select is the selected item's index among the visible children. When it is negative, the
        // drawing order is left unchanged.
        int select = getSelectedItemPosition() - getFirstVisiblePosition();
        if (select < 0) {
            return i;
        }
        // Swaps two drawing slots: the last slot draws the selected child, and the selected slot
        // draws the last child. Example: with childCount 5 and select 2, slot 4 returns 2, slot 2
        // returns 4, and the rest return themselves. If select is past the last child, nothing is
        // swapped.
        if (i == childCount - 1) {
            return select <= i ? select : i;
        } else if (i == select) {
            return childCount - 1;
        } else {
            return i;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        setSelectedItem(view);
    }

    /**
     * A null view still resets the old child to 1.0, but selectedItemView keeps pointing at that
     * old child.
     */
    public void setSelectedItem(View view) {
        if (selectedItemView != null) {
            ViewHelper.setScaleX(selectedItemView, 1.0f);
            ViewHelper.setScaleY(selectedItemView, 1.0f);
        }
        if (view != null) {
            ViewHelper.setScaleX(view, focusScaleX);
            ViewHelper.setScaleY(view, focusScaleY);
            selectedItemView = view;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private class OnItemSelectedWrapper implements AdapterView.OnItemSelectedListener {

        private AdapterView.OnItemSelectedListener listener;

        public OnItemSelectedWrapper(AdapterView.OnItemSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            setSelectedItem(view);
            // The wrapped listener is called without a null check, so it must be non-null.
            listener.onItemSelected(parent, view, position, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            listener.onNothingSelected(parent);
        }
    }

}
