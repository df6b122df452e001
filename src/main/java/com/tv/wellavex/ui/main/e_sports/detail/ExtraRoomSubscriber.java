/*
 * Observer for loadExtraRooms, which passes the module view model to the view's showModules. On
 * error it runs the base handling, logs the message and calls onPageLoaded. Each subscription's
 * Disposable is added to the presenter so it can be disposed with the others.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;

import io.reactivex.disposables.Disposable;

class ExtraRoomSubscriber extends CompatObserver<ModuleVM> {

    final ESportsPresenter presenter;

    ExtraRoomSubscriber(ESportsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.add(d);
    }

    @Override
    public void onNext(ModuleVM moduleVM) {
        presenter.viewRef.get().showModules(moduleVM);
    }

    @Override
    public void onError(RxCompatException compatException) {
        super.onError(compatException);
        XLog.info("ESportsPresenter","------->requestExtraRoomList:"+compatException.getMessage());
        // On failure this calls onPageLoaded, whereas the category observer calls onRetry.
        presenter.viewRef.get().onPageLoaded();
    }
}
