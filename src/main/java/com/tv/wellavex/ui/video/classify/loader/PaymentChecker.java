/*
 * Runs the entitlement chain for a paid item. checkAuth registers the stored user id with PaySdk.
 * LoginCallback then calls checkSeries to authorise the link's content and series codes,
 * AuthResultCallback calls checkProgram on success, and PurchaseCallback hands the play URL back
 * to the view. setLink must come before checkAuth, because both later steps stop silently while
 * link is null. The view is held only weakly.
 */
package com.tv.wellavex.ui.video.classify.loader;

import android.content.Context;
import android.text.TextUtils;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.pay.PaySdk;
import com.tv.wellavex.ui.video.classify.view.TopicVideoItemView;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

import java.lang.ref.WeakReference;

public class PaymentChecker {

    WeakReference<TopicVideoItemView> viewRef;
    private PaymentVideoInfo.LinkBean link;

    public PaymentChecker(TopicVideoItemView topicVideoItemView) {
        this.viewRef = new WeakReference<>(topicVideoItemView);
    }

    public void checkAuth(){
        if (viewRef != null){
            TopicVideoItemView topicVideoItemView = viewRef.get();
            if (topicVideoItemView != null){
                // An empty or absent user id ends the chain here, and no callback ever fires.
                String userId = SpUtil.getString(SpUtil.SpKey.USER_ID,"");
                if (!TextUtils.isEmpty(userId)) {
                    PaySdk.register(topicVideoItemView.getContext(), userId, "YOUR_APP_ID", "YOUR_APP_KEY", new LoginCallback(this,topicVideoItemView));
                }
            }
        }
    }

    void checkSeries(Context context) {
        if (link != null){
            PaySdk.auth(context, link.getContent_id(), link.getSeries_code(), new AuthResultCallback(this,context));
        }
    }

    final void checkProgram(Context context) {
        if (link != null){
            PaySdk.queryPlayUrl(context, link.getProgram_code(), new PurchaseCallback(this));
        }
    }


    public void setLink(PaymentVideoInfo.LinkBean link) {
        this.link = link;
    }
}
