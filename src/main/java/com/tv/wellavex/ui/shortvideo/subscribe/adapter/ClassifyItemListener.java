/*
 * Forwards a row's selected position to the adapter's chosen-listener, reading that field on every
 * call so the listener can be set or replaced after rows exist.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.adapter;

import com.tv.wellavex.ui.shortvideo.subscribe.view.ClassifyNavItemView;

class ClassifyItemListener implements ClassifyNavItemView.PositionListener {

    final ClassifyAdapter adapter;

    ClassifyItemListener(ClassifyAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onPositionSelected(int position) {
        if ( adapter.itemSelectedListener != null )
            adapter.itemSelectedListener.onClassifyChosen(position);
    }
}
