/*
 * Loads the live tab's sections through LiveInteractor and reports each one to the weakly held
 * view on the main thread. Each load method runs one request, and its observer class forwards the
 * result. The fragment calls the next load from each callback, so the order is top, movie classes,
 * app rows, then extra rows. loadHomeApps also reshapes the rows before delivering them.
 */
package com.tv.wellavex.ui.main.live.newlive;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.LiveInteractor;
import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.entity.home.PlayViewEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LivePresenter extends BaseDisposableHolder implements LiveContract.Presenter {
    /**
     * Must be assigned before any load call, because each load method dereferences it.
     */
    LiveInteractor liveInteractor;

    /**
     * The reference is weak, so the presenter does not keep the fragment alive; the observers read
     * the view through it.
     */
    final WeakReference<LiveContract.View2> viewRef;

    public LivePresenter(View2 view) {
        this.viewRef = new WeakReference<>((LiveContract.View2) view);
    }


    //获取top
    public void loadTopData() {
        liveInteractor.getLiveTop()
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new LiveTopSubscriber(this));
    }

    public void loadMoviesClassify() {
        liveInteractor.getMoviesClassify()
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new MoviesClassifySubscriber(this));
    }

    //获取行
    public void loadHomeApps() {
        // Row shaping runs on the io scheduler. The list is split into single rows, rows without
        // items are dropped, each row is wrapped in HomeAppRowVM, and rows that are a single
        // installed app are dropped. The rest are sorted or trimmed, and toList gathers them back
        // in input order before the switch to the main thread. An empty input gives an empty list.
        liveInteractor.getLiveRows()
                .observeOn(SchedulerCompat.io())
                .flatMap((io.reactivex.functions.Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable)
                .filter((io.reactivex.functions.Predicate<HomeRowEntity>) LivePresenter::hasItems)
                .map(HomeAppRowVM::new)
                .filter((io.reactivex.functions.Predicate<HomeAppRowVM>) LivePresenter::isNotSingleInstalledApp)
                .map(LivePresenter::sortRows)
                .toList()
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new TopRowsObserver(this));
    }

    private static boolean hasItems(HomeRowEntity rowsBean) throws Exception{
        //行中要有条目
        return !CollectionUtils.isEmpty(rowsBean.getItems());
    }

    private static boolean isNotSingleInstalledApp(HomeAppRowVM vm) throws Exception{
        //剔除只有一个安装了的应用
        return !vm.isSingleAppAndInstalled();
    }

    private static HomeAppRowVM sortRows(HomeAppRowVM homeAppRowVM) throws Exception{
        //排序已安装应用
        List<HomeAppRowVM.HomeAppItemDataVM> items = homeAppRowVM.getItemVMs();
        // A non-numeric type makes parseInt throw, which ends the stream with an error instead of
        // a list.
        final int type = Integer.parseInt(homeAppRowVM.getModel().getType());
        boolean isApp = type == 4 || type == 5 || type == 6 || type == 7;
        if (isApp) {
            // App rows (types 4 to 7) put not-installed apps first; Collections.sort is stable, so
            // the order within each group is kept.
            Collections.sort(items, LivePresenter::compareInstalled);
        } else if (type == 19) {
            for (HomeAppRowVM.HomeAppItemDataVM itemVM : homeAppRowVM.getItemVMs()) {
                List<HomeAppItemVM> itemVMS = itemVM.getItemVMS();
                List<ShortVideoTopItemEntity> data = new ArrayList<>();
                for (HomeAppItemVM itemVm : itemVMS) {
                    PlayViewEntity view = itemVm.getModel().getView();
                    if (view != null) {
                        ShortVideoTopItemEntity entity = new ShortVideoTopItemEntity();
                        entity.setId(view.getId());
                        entity.setTitle(view.getName());
                        data.add(entity);
                    }
                }
                itemVM.setLiveTvShoppingData(new MainShortVideoTopComb(data));
            }
        }

        // Types 4 and 5 keep only the first four items after sorting; for example, six apps with
        // two installed keep the four that are not installed.
        if ((4 == type || 5 == type) && !CollectionUtils.isEmpty(items) && items.size() > 4) {
            //移除多余的元素
            List<HomeAppRowVM.HomeAppItemDataVM> asSubList = items.subList(0, 4);
            homeAppRowVM.setItemVMs(asSubList);
        }
        return homeAppRowVM;
    }

    /**
     * Compares only the first item's installed flag: not-installed sorts before installed, and
     * equal flags give 0.
     */
    private static int compareInstalled(HomeAppRowVM.HomeAppItemDataVM o1, HomeAppRowVM.HomeAppItemDataVM o2) {
        boolean installed1 = o1.getItemVMS().get(0).getViewVM().isInstalled();
        boolean installed2 = o2.getItemVMS().get(0).getViewVM().isInstalled();
        if (!installed1 && installed2) {
            return -1;
        } else if (installed1 == installed2) {
            return 0;
        } else {
            return 1;
        }
    }

    public void loadExtraData() {
        //获取额外的数据
        liveInteractor.getLiveExtras()
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new ExtraRowsObserver(this));
    }

}
