/*
 * Builds the film page's row view models from two HomeChannelApi streams. Each load flattens the
 * API's row list, drops rows with no items, wraps each row in HomeAppRowVM and gathers the results
 * back into one list. It switches to the downstream schedulers only for delivery to
 * TopRowsSubscriber or ExtraRowsSubscriber. The secondary load also drops rows that are a single
 * installed app and reorders or trims some row types. homeInteractor is set by injection after
 * construction, and the view is held weakly so the presenter does not keep it alive.
 */
package com.tv.wellavex.ui.main.film;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.HomeChannelApi;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class FilmPresenter extends BaseDisposableHolder implements FilmContract.Presenter {

    HomeChannelApi homeInteractor;

    WeakReference<FilmContract.View> viewRef;

    FilmPresenter(View2 view) {
        this.viewRef = new WeakReference<FilmContract.View>((FilmContract.View) view);
    }

    public void loadTopApps() {
        homeInteractor.getChannelRowsPrimary()
                .observeOn(SchedulerCompat.upstreamSchedulers())
                .flatMap((Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable)
                .filter((Predicate<HomeRowEntity>) FilmPresenter::hasItems)
                .map(HomeAppRowVM::new)
                .toList().toObservable()
                .observeOn(SchedulerCompat.downstreamSchedulers())
                .subscribe(new TopRowsSubscriber(this));
    }

    private static boolean hasItems(HomeRowEntity item) throws Exception {
        return !CollectionUtils.isEmpty(item.getItems());
    }

    public void loadExtraApps() {
        homeInteractor.getChannelRowsSecondary()
                .observeOn(SchedulerCompat.upstreamSchedulers())
                .flatMap((Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable)
                .filter((Predicate<HomeRowEntity>) FilmPresenter::hasExtraItems)
                .map(HomeAppRowVM::new)
                .filter((Predicate<HomeAppRowVM>) FilmPresenter::isNotSingleAppInstalled)
                .map(FilmPresenter::sortAndTrim)
                .toList().toObservable()
                .observeOn(SchedulerCompat.downstreamSchedulers())
                .subscribe(new ExtraRowsSubscriber(this));
    }

    private static boolean hasExtraItems(HomeRowEntity item) throws Exception {
        return !CollectionUtils.isEmpty(item.getItems());
    }

    private static boolean isNotSingleAppInstalled(HomeAppRowVM vm) throws Exception {
        return !vm.isSingleAppAndInstalled();
    }

    /**
     * 排序
     * 未安装-已安装
     */
    private static HomeAppRowVM sortAndTrim(HomeAppRowVM vm) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> itemVMs = vm.getItemVMs();

        // A non-numeric type throws here, which ends the whole secondary stream with an error
        // instead of a list.
        int type = Integer.parseInt(vm.getModel().getType());
        if (type == 4 || type == 5 || type == 6 || type == 7) {
            // Row types 4 to 7 move uninstalled items ahead of installed ones, judged by each
            // item's first sub-item. Collections.sort is stable, so [A installed, B not, C
            // installed, D not] becomes [B, D, A, C]. An item with no sub-items throws here.
            Collections.sort(itemVMs, (o1, o2) -> {
                boolean isInstalled1 = o1.getItemVMS().get(0).getViewVM().isInstalled();
                boolean isInstalled2 = o2.getItemVMS().get(0).getViewVM().isInstalled();
                if (!isInstalled1 && isInstalled2) {
                    return -1;
                } else if (isInstalled1 == isInstalled2) {
                    return 0;
                } else {
                    return 1;
                }
            });
        }

        // Types 4 and 5 then keep only their first 4 items, so 6 items shrink to 4; types 6 and 7
        // keep all of theirs.
        if ((4 == type || 5 == type) && !CollectionUtils.isEmpty(itemVMs) && itemVMs.size() > 4) {
            vm.setItemVMs(itemVMs.subList(0, 4));
        }
        return vm;
    }


}
