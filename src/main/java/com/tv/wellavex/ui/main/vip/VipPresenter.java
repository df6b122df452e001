/*
 * Starts the two loads for the VIP screen and keeps one failure flag for each; the subscribers it
 * creates set those flags and call back into the weakly held view. Each load resets its own flag
 * before subscribing, so hasLoadFailed is true only after both of the latest requests have failed.
 */
package com.tv.wellavex.ui.main.vip;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.HomeTopRecommendApi;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.List;

public class VipPresenter extends BaseDisposableHolder implements VipContract.VipPresenterContract {

    static final String TAG = "c";
    /**
     * Held weakly, so the presenter does not keep the view reachable.
     */
    WeakReference<VipContract.VipViewContract> viewRef;

    HomeTopRecommendApi interactor;

    boolean topRecommendFailed = false;
    boolean homeRowsFailed = false;

    VipPresenter(View2 view) {
        this.viewRef = new WeakReference<>((VipContract.VipViewContract) view);
    }

    public void loadTopRecommend() {
        topRecommendFailed = false;
        interactor.getHomeTopRecommend().compose(SchedulerCompat.applySchedulers()).subscribe(new TopRecommendSubscriber(this));
    }

    public void loadHomeRows() {
        homeRowsFailed = false;
        // Flattens the row list, drops rows whose items are empty, wraps each remaining row in
        // HomeAppRowVM and collects them back into one list. For example, rows with 3, 0 and 2
        // items become a two-element list.
        interactor.getHomeRows().flatMap((Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable).filter((Predicate<HomeRowEntity>) VipPresenter::hasItems).map(HomeAppRowVM::new).toList().compose(SchedulerCompat.applySchedulers()).subscribe(new HomeRowsSubscriber(this));
    }

    private static boolean hasItems(HomeRowEntity entity) throws Exception {
        return !CollectionUtils.isEmpty(entity.getItems());
    }

    public boolean hasLoadFailed() {
        // Example: rows failed and top succeeded gives false, so the error view stays hidden.
        return homeRowsFailed && topRecommendFailed;
    }

    public void refresh() {
        loadTopRecommend();
        loadHomeRows();
    }
}
