/*
 * Loads the three parts of the sport recommendation page through SportApi and delivers each part
 * to the view through its own subscriber class. Requests run off the main thread and results come
 * back on it through SchedulerCompat. The view is held weakly so it can be collected while
 * requests are in flight, and the subscribers check it before use. The interactor field is filled
 * after construction by RecommendPresenterInjector, so the load methods must not run before
 * injection.
 */
package com.tv.wellavex.ui.main.recommend3;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.SportApi;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class RecommendPresenter extends BaseDisposableHolder implements RecommendContract.RecommendPresenterContract {

    SportApi interactor;

    WeakReference<RecommendContract.RecommendViewContract> viewRef;

    public RecommendPresenter(View2 view) {
        // The cast throws ClassCastException if the supplied view does not implement
        // RecommendViewContract.
        this.viewRef = new WeakReference<>((RecommendContract.RecommendViewContract) view);
    }

    public void loadTopRecommend() {
        interactor.getSportTopRecommend()
                .compose(SchedulerCompat.singleIoToMain())
                .subscribe(new TopRecommendSubscriber(this));
    }

    public void loadSportClassify() {
        interactor.getSportClassify()
                .compose(SchedulerCompat.singleIoToMain())
                .subscribe(new SportClassifySubscriber(this));
    }

    public void loadAppRows() {
        // Each emitted list is flattened into single rows, and each row is wrapped as a
        // HomeAppRowVM. Rows holding one installed app are dropped, the remaining rows have their
        // items sorted, and everything is gathered back into one list for the subscriber.
        interactor.getSportHomeRows()
                .compose(SchedulerCompat.observableIoToMain())
                .flatMap(RecommendPresenter::toObservable)
                .map(HomeAppRowVM::new)
                .filter(RecommendPresenter::shouldShowRow)
                .map(RecommendPresenter::sortAppItems)
                .toList()
                .compose(SchedulerCompat.singleIoToMain())
                .subscribe(new AppRowSubscriber(this));
    }

    private static <T> ObservableSource<T> toObservable(List<T> s) throws Exception {
        return Observable.fromIterable(s);
    }

    private static boolean shouldShowRow(HomeAppRowVM vm) throws Exception {
        return !vm.isSingleAppAndInstalled();
    }

    private static HomeAppRowVM sortAppItems(HomeAppRowVM vm) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> appVMs = vm.getItemVMs();
        // A non-numeric type throws NumberFormatException, which ends the stream with an error
        // instead of a list.
        int type = Integer.parseInt(vm.getModel().getType());
        if (type == 4 || type == 5 || type == 6 || type == 7) {
            // not-installed apps first
            Collections.sort(appVMs, (o1, o2) -> {
                HomeAppItemVM o1VM = o1.getItemVMS().get(0);
                HomeAppItemVM o2VM = o2.getItemVMS().get(0);
                boolean o1Installed = o1VM.getViewVM().isInstalled();
                boolean o2Installed = o2VM.getViewVM().isInstalled();
                if (!o1Installed && o2Installed) {
                    return -1;
                } else if (o1Installed == o2Installed) {
                    return 0;
                } else {
                    return 1;
                }
            });
        }
        return vm;
    }

}
