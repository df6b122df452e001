/*
 * Loads the three parts of the recommend page through HomeMovieApi, each as its own Rx stream on
 * SchedulerCompat's schedulers. Each stream ends in a subscriber class that registers its
 * Disposable here and forwards results to the view. The view is held weakly, and every subscriber
 * checks it before calling in. For app rows, the presenter drops empty rows and
 * single-installed-app rows, then reorders and trims items by row type before delivering the list.
 */
package com.tv.wellavex.ui.main.recommend2;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.HomeMovieApi;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class RecommendPresenter extends BaseDisposableHolder implements RecommendContract.RecommendPresenterContract {


    /**
     * A weak reference, so pending requests do not keep the view reachable; the subscriber classes
     * read it and skip delivery once it is cleared.
     */
    WeakReference<RecommendContract.RecommendView> viewRef;
    /**
     * Set by RecommendPresenter_MembersInjector after construction, so it is still null inside the
     * constructor.
     */
    @Inject
    HomeMovieApi homeInteractor;
    public RecommendPresenter(View2 view) {
        // The cast requires the injected View2 to be a RecommendContract.RecommendView; otherwise
        // construction throws a ClassCastException.
        viewRef = new WeakReference<>((RecommendContract.RecommendView) view);
    }



    public void loadTopRecommend() {
        homeInteractor
                .getMoviesTopRecommend()
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new TopRecommendSubscriber(this));
    }

    public void loadMoviesClassify() {
        homeInteractor
                .getMoviesClassifyList()
                .compose(SchedulerCompat.<MoviesClassifyComb>applySchedulers())
                .subscribe(new MoviesClassifySubscriber(this));
    }

    public void loadAppRows() {
        homeInteractor
                .getMoviesHomeRows()
                .compose(SchedulerCompat.applySchedulers())
                .flatMap((Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable)
                .filter(RecommendPresenter::hasItems)
                .map(HomeAppRowVM::new)
                .filter(RecommendPresenter::shouldShowRow)
                .map(RecommendPresenter::sortRow)
                .toList()
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new AppRowsSubscriber(this));
    }


    /**
     * Rows without items are dropped before a HomeAppRowVM is built from them.
     */
    private static boolean hasItems(HomeRowEntity rowEntity) throws Exception {
        return !CollectionUtils.isEmpty(rowEntity.getItems());
    }

    private static boolean shouldShowRow(HomeAppRowVM rowVM) throws Exception {
        return !rowVM.isSingleAppAndInstalled();
    }

    /**
     * The row's model type must be a numeric string. Types 4 to 7 are sorted with uninstalled apps
     * first, keeping the original order within each group, and types 4 and 5 are then cut to their
     * first four items. For example, a type-5 row of A installed, B not, C installed, D not, E not
     * sorts to B, D, E, A, C and keeps B, D, E, A.
     */
    private static HomeAppRowVM sortRow(HomeAppRowVM rowVM) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> itemVMs = rowVM.getItemVMs();
        int type = Integer.parseInt(rowVM.getModel().getType());
        switch (type) {
            case 4:
            case 5:
            case 6:
            case 7:
                Collections.sort(itemVMs, (o1, o2) ->
                        compareInstalled(o1, o2));

                break;
        }
        if (4 == type || 5 == type) {
            if (!CollectionUtils.isEmpty(itemVMs)) {
                if (itemVMs.size() > 4)
                    rowVM.setItemVMs(itemVMs.subList(0, 4));
            }
        }
        return rowVM;
    }

    /**
     * Compares only the first item VM of each entry, putting uninstalled before installed; equal
     * install states return 0, so Collections.sort keeps their order.
     */
    private static int compareInstalled(HomeAppRowVM.HomeAppItemDataVM o1, HomeAppRowVM.HomeAppItemDataVM o2) {
        HomeAppItemVM o1ItemVMS = o1.getItemVMS().get(0);
        HomeAppItemVM o2ItemVMS = o2.getItemVMS().get(0);
        boolean o1Installed = o1ItemVMS.getViewVM().isInstalled();
        boolean o2Installed = o2ItemVMS.getViewVM().isInstalled();
        if (!o1Installed && o2Installed)
            return -1;
        else if (o1Installed == o2Installed) {
            return 0;
        } else {
            return 1;
        }
    }
}
