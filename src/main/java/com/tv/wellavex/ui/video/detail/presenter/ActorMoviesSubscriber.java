/*
 * Receives one actor's movie list and hands it to the detail view, tagged with that actor's id. A
 * failure shows a toast first, and then the base observer's error handling runs.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import com.wellavex.provider.support.bridge.compat.CompatObserver;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.utils.ToastUtils;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

class ActorMoviesSubscriber extends CompatObserver<ArrayList<SearchDataBean>> {
    /**
     * Sent back with the results so the view can tell which actor the list belongs to.
     */
    final String actorId;
    final DetailPresenter presenter;

    ActorMoviesSubscriber(DetailPresenter p, String actorId) {
        this.presenter = p;
        this.actorId = actorId;
    }

    @Override
    public void onNextCompat(ArrayList<SearchDataBean> list) {
        this.presenter.viewRef.get().showSearchResult(this.actorId, list);
    }

    @Override
    public void onSubscribeCompat(Disposable disposable) {
        // Registering here puts this subscription under the presenter's disposable holder.
        this.presenter.addDisposable(disposable);
    }

    @Override
    public void onErrorCompat(RxCompatException e) {
        ToastUtils.showStringRes(R.string.movie_by_actor_no);
        super.onErrorCompat(e);
    }
}
