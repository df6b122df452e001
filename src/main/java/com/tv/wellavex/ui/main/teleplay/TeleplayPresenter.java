/*
 * Loads the teleplay page's two row groups as HomeAppRowVM lists. Each load takes a HomeRowEntity
 * list from the interactor and flattens it on the work scheduler. It then drops rows without
 * items, maps each row to a view model and collects the results into one list. That list goes to a
 * subscriber on the main scheduler. The extra-row load also drops single installed-app rows and
 * sorts and trims app rows. The interactor is set after construction by
 * TeleplayPresenterMembersInjector.
 */
package com.tv.wellavex.ui.main.teleplay;

import com.wellavex.provider.bll.interactor.api.TeleplayRowInteractor;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.dalsaria.mvparchitecture.view.View2;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class TeleplayPresenter extends BaseDisposableHolder implements TeleplayContract.TeleplayContractPresenter {

    TeleplayRowInteractor interactor;
    /**
     * Held weakly, so the presenter does not keep the fragment alive. Subscribers read it through
     * get() when results arrive.
     */
    WeakReference<TeleplayContract.TeleplayContractView> viewRef;

    TeleplayPresenter(View2 view) {
        // The cast throws at construction if the supplied view does not implement the teleplay
        // contract view.
        this.viewRef = new WeakReference<>((TeleplayContract.TeleplayContractView) view);
    }

    /*****
     * 首页 第一组
     ****/

    public void loadFirstRows() {
        interactor.getRecommendRows()
                .observeOn(SchedulerCompat.getWorkScheduler())
                .flatMap((Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable)
                .filter((Predicate<HomeRowEntity>) TeleplayPresenter::hasItems)
                .map(HomeAppRowVM::new)
                .toList()
                .observeOn(SchedulerCompat.getMainScheduler())
                .subscribe(new TeleplayRowsSubscriber(this));
    }

    private static boolean hasItems(HomeRowEntity row) throws Exception {
        return !CollectionUtils.isEmpty(row.getItems());
    }

    /****
     * 首页其它栏目
     ***/

    public void loadExtraRows() {
        interactor.getHistoryRows()
                .observeOn(SchedulerCompat.getWorkScheduler())
                .flatMap((Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable)
                .filter((Predicate<HomeRowEntity>) TeleplayPresenter::hasItemsForExtra)
                .map(HomeAppRowVM::new)
                .filter((Predicate<HomeAppRowVM>) TeleplayPresenter::isNotSingleInstalledApp)
                .map(TeleplayPresenter::sortAndTrimItems)
                .toList()
                .observeOn(SchedulerCompat.getMainScheduler())
                .subscribe(new TeleplayExtraRowsSubscriber(this));
    }

    private static boolean hasItemsForExtra(HomeRowEntity row) throws Exception {
        return !CollectionUtils.isEmpty(row.getItems());
    }

    private static boolean isNotSingleInstalledApp(HomeAppRowVM row) throws Exception {
        return !row.isSingleAppAndInstalled();
    }

    private static HomeAppRowVM sortAndTrimItems(HomeAppRowVM homeAppRowVM) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> itemDataVMS = homeAppRowVM.getItemVMs();
        // A type that is not a number makes parseInt throw. That ends the whole extra-row stream
        // with an error instead of a list.
        int type = Integer.parseInt(homeAppRowVM.getModel().getType());
        // rows of type 4 to 7 list the apps that are not installed yet first
        if (type == 4
                || type == 5
                || type == 6
                || type == 7) {
            // Collections.sort is stable, so each group keeps its original order. For example,
            // installed A, uninstalled B, installed C, uninstalled D sorts to B, D, A, C.
            Collections.sort(itemDataVMS, (o1, o2) -> {
                // Only the first inner item decides an entry's group. An entry with no inner items
                // makes get(0) throw.
                boolean thisFocus = o1.getItemVMS().get(0).getViewVM().isInstalled();
                boolean oFocus = o2.getItemVMS().get(0).getViewVM().isInstalled();
                if (!thisFocus && oFocus) {
                    return -1;
                } else if (thisFocus == oFocus) {
                    return 0;
                } else {
                    return 1;
                }
            });
        }
        // rows of type 4 and 5 show at most four items
        if ((4 == type || 5 == type) && !CollectionUtils.isEmpty(itemDataVMS) && itemDataVMS.size() > 4) {
            // For example, six items become the first four, through a subList view backed by the
            // original list.
            homeAppRowVM.setItemVMs(itemDataVMS.subList(0, 4));
        }
        return homeAppRowVM;
    }

}
