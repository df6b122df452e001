/*
 * Connects this screen's view to two use cases: loadPage asks for one page of subscribed videos
 * and loadClassify fetches the category list, each composed with SchedulerCompat.ioToMain. The
 * subscribers register their Disposables with this holder and reach the view through a weak
 * reference, so the presenter does not hold the view strongly. Both use-case fields are set by
 * injection after construction and must be set before either load is called.
 */
package com.tv.wellavex.ui.shortvideo.subscribe;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.MainShortVideoApi;
import com.wellavex.provider.bll.interactor.api.ShortVideoSubscribeApi;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;

import java.lang.ref.WeakReference;

public class ShortVideoSubscribePresenter extends BaseDisposableHolder implements ShortVideoSubscribeContract.Presenter {
    ShortVideoSubscribeApi subscribeUseCase;
    MainShortVideoApi classifyUseCase;
    WeakReference<ShortVideoSubscribeContract.Viewer> viewRef;

    ShortVideoSubscribePresenter(final View2 view) {
        viewRef = new WeakReference<>((ShortVideoSubscribeContract.Viewer) view);
    }


    public void loadPage(String originPathUrl, int num) {
        // originPathUrl receives the activity's tid, num its page number, and the current time in
        // milliseconds goes along as a string.
        subscribeUseCase.loadShortVideoSubscribe(originPathUrl, num, System.currentTimeMillis() + "")
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new CombSubscriber(this));
    }


    public void loadClassify() {
        classifyUseCase.getShortVideoClassifies()
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new ClassifyListSubscriber(this));
    }
}
