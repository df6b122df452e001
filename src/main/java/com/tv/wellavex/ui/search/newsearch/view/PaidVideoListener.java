/*
 * Holds a search result view and answers the pay flow's paid callback by returning false for every
 * link, without touching the view.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

class PaidVideoListener implements PayLogicActivity.PaidListener {

    final NewSearchResultVideoView resultView;

    PaidVideoListener(NewSearchResultVideoView view) {

        resultView = view;
    }

    @Override
    public boolean onPaied(PaymentVideoInfo.LinkBean bean) {

        return false;
    }

}
