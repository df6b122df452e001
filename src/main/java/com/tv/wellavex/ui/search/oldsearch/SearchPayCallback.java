/*
 * Pay listener for the search screen that keeps the activity it is given; onPaied returns false
 * for every link and uses nothing from it.
 */
package com.tv.wellavex.ui.search.oldsearch;

import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

class SearchPayCallback implements PayLogicActivity.PaidListener {

    final SearchActivity activity;

    SearchPayCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPaied(PaymentVideoInfo.LinkBean linkData) {
        return false;
    }
}
