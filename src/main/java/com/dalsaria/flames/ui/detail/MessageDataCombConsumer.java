/*
 * Stores each MessageDataComb in the activity's combByPackName map under a package name, where
 * CarpoEventObserver later looks it up.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.util.TextUtil;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

class MessageDataCombConsumer implements Consumer<MessageDataComb> {

    final MessageDetailActivity activity;

    MessageDataCombConsumer(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(MessageDataComb comb) throws Exception {
        saveComb(comb);
    }

    public void saveComb(MessageDataComb comb) throws Exception {
        // The map is created on first use.
        if (activity.combByPackName == null) {
            activity.combByPackName = new HashMap<>();
        }
        // Combs with type code "4" are keyed by the market's package name instead of the
        // message's. A later comb with the same key replaces the earlier one.
        if (TextUtil.isEquals("4", comb.getMessageData().getType())) {
            activity.combByPackName.put(activity.market.getBaoming(), comb);
        } else {
            activity.combByPackName.put(comb.getMessageData().getBaoming(), comb);
        }
    }
}
