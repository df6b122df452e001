/*
 * Connects PayLogicActivity back to the cell. When payment is reported, the returned link goes to
 * startPayCheck on the same view, and true is always returned.
 */
package com.tv.wellavex.ui.video.classify.view;

import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

class PaidCallback implements PayLogicActivity.PaidListener {
    final TopicVideoItemView view;

    PaidCallback(TopicVideoItemView topicVideoItemView) {
        this.view = topicVideoItemView;
    }

    @Override
    public boolean onPaied(PaymentVideoInfo.LinkBean link) {
        view.startPayCheck(link);
        return true;
    }
}
