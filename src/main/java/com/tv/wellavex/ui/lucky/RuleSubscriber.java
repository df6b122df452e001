/*
 * Handles LuckyPresenter.loadRule: the subscription is registered with the presenter, and only the
 * rule text from RuleEntity is passed to showRule.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.RuleEntity;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

class RuleSubscriber extends CompatObserver<RuleEntity> {

    final LuckyPresenter presenter;

    RuleSubscriber(LuckyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribeCompat(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNextCompat(RuleEntity ruleEntity) {
        presenter.viewRef.get().showRule(ruleEntity.getRule());
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        // Errors go only to the superclass handler; nothing is shown on the view, since the
        // contract has no rule-error method.
        super.onErrorCompat(e);
    }
}
