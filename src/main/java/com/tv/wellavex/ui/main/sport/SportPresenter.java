/*
 * Loads the sport page's data through a HomeInteractor and delivers each result to the view
 * through a dedicated observer, which registers its subscription with this BaseDisposableHolder.
 * The view is held through a WeakReference, so the presenter does not keep the fragment alive.
 * loadAppRows turns home rows into view models, drops rows that are a single installed app and,
 * for row types 4 to 7, moves uninstalled apps to the front. The two IfStale loaders skip a
 * request made less than 1,200,000 ms (20 minutes) after their timestamp.
 */
package com.tv.wellavex.ui.main.sport;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.HomeInteractor;
import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class SportPresenter extends BaseDisposableHolder implements SportContract.Presenter {

    WeakReference<SportContract.SportView> viewRef;
    /**
     * Package-visible and assigned outside this class, so it must be non-null before any load
     * method is called.
     */
    HomeInteractor sportInteractor;

    /**
     * Both timestamps start at 0, so the first IfStale call always loads. TimeListObserver sets
     * lastTimeListLoad only on a non-null result, so a failed request leaves it stale and the next
     * tick tries again.
     */
    long lastTimeListLoad = 0L;
    long lastRowsLoad = 0L;

    SportPresenter(View2 view) {
        viewRef = new WeakReference<>((SportContract.SportView) view);
    }

    public void loadTopRecommend() {
        Observable<HomeTopRecommendComb> observable = sportInteractor.getTopRecommend();
        observable.compose(SchedulerCompat.ioToMain())
                .subscribe(new TopRecommendObserver(this));
    }

    public void loadClassify() {
        Observable<List<SportClassifyComb>> observable = sportInteractor.getSportClassify();
        observable.compose(SchedulerCompat.ioToMain())
                .subscribe(new SportClassifyObserver(this));
    }

    public void loadAppRows() {
        Observable<List<HomeRowEntity>> observable = sportInteractor.getHomeRows();
        // The mapping runs on the io scheduler, and toList gathers every surviving row into one
        // list that is delivered after switching to main.
        observable.compose(SchedulerCompat.ioToIo())
                .flatMap(new HomeRowMapper(this))
                .map(HomeAppRowVM::new)
                .filter(SportPresenter::hasUninstalledApp)
                .map(SportPresenter::sortRowItems)
                .toList()
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new AppRowsObserver(this));
    }

    private static boolean hasUninstalledApp(HomeAppRowVM viewModel) throws Exception {
        return !viewModel.isSingleAppAndInstalled();
    }

    private static HomeAppRowVM sortRowItems(HomeAppRowVM vm) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> vms = vm.getItemVMs();
        // The row type must parse as an int. A non-numeric type throws NumberFormatException,
        // which RxJava turns into an error for the observer.
        int page = Integer.parseInt(vm.getModel().getType());
        switch (page) {
            case 4:
            case 5:
            case 6:
            case 7:
                // Collections.sort is stable and sorts the list returned by getItemVMs in place,
                // so apps keep their original order within the uninstalled and installed groups.
                Collections.sort(vms, SportPresenter::compareInstalled);
                break;
        }
        return vm;
    }

    // Uninstalled apps are ordered before installed ones
    private static int compareInstalled(HomeAppRowVM.HomeAppItemDataVM first, HomeAppRowVM.HomeAppItemDataVM second) {
        // Each item is judged by its first inner item, so every item needs at least one inner
        // item.
        boolean installed0 = first.getItemVMS().get(0).getViewVM().isInstalled();
        boolean installed1 = second.getItemVMS().get(0).getViewVM().isInstalled();
        // (uninstalled, installed) returns -1, so the first item goes first; equal states return
        // 0, and (installed, uninstalled) returns 1.
        if(!installed0 && installed1 ){
            return -1;
        }
        if(installed0 == installed1){
            return 0;
        }
        return 1 ;
    }

    public void loadTimeListIfStale() {
        // Example: a load 19 minutes ago gives 1,140,000 ms, which is under 1,200,000, so the
        // request is skipped.
        if ((System.currentTimeMillis() - lastTimeListLoad) < 1200000L) {
            return;
        }
        sportInteractor.getHotKeywords()
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new TimeListObserver(this));
    }

    public void loadAppRowsIfStale() {
        if ((System.currentTimeMillis() - lastRowsLoad) < 1200000L) {
            return;
        }
        // Each emitted banner is wrapped in a HomeAppRowVM off the main thread before it reaches
        // SportRowObserver.
        sportInteractor.getHomeBanner()
                .compose(SchedulerCompat.ioToIo())
                .map(HomeAppRowVM::new)
                .compose(SchedulerCompat.ioToMain())
                .subscribe(new SportRowObserver(this));
    }
}
