/*
 * Passes a source item's selection, with its entry and adapter position, to the adapter's source
 * listener; it reads the field at click time and skips the call while it is unset.
 */
package com.tv.wellavex.ui.video.classify.adapter2;

import com.tv.wellavex.bean.ListVideoSouceData;
import com.tv.wellavex.ui.video.classify.widget.SourceItemView;

class SourceClickBridge implements SourceItemView.SourceItemListener {
    final SourceAdapter adapter;

    SourceClickBridge(SourceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSourceSelected(ListVideoSouceData data, int position) {
        if (adapter.sourceListener != null) {
            adapter.sourceListener.onSourceSelected(data, position);
        }
    }
}
