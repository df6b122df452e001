/*
 * Loads the two sets of home rows through HomeRowsApi and turns them into row view models for the
 * view. Each load maps entities on the io scheduler, collects them into one list and delivers it
 * on the main thread to an observer. That observer stores its Disposable in this holder and calls
 * the view through viewRef. The view is held weakly, and homeInteractor is filled by member
 * injection after the constructor runs, so no load may start from inside the constructor.
 */
package com.tv.wellavex.ui.main.home;

import com.wellavex.provider.bll.interactor.api.HomeRowsApi;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class HomePresenter extends BaseDisposableHolder implements HomeContract.Presenter {

    private static final String TAG = "d";

    HomeRowsApi homeInteractor;

    /**
     * ui层
     */
    WeakReference<HomeContract.View2> viewRef;

    /**
     * 构造中初始化Ui层接口
     *
     * @param view Ui层接口
     */
    HomePresenter(com.dalsaria.mvparchitecture.view.View2 view) {
        this.viewRef = new WeakReference<HomeContract.View2>((HomeContract.View2) view);
    }

    /**
     * 加载网络数据
     */
    public void loadTopData() {
        // Pipeline for the secondary rows: it drops entities with no items, wraps the rest, drops
        // rows that are a single installed app, then sorts and trims each row. toList emits one
        // list even when every row is filtered out; that list is empty.
        homeInteractor.getHomeRowsSecondary().observeOn(SchedulerCompat.io())
                .flatMap(Observable::fromIterable)
                .filter(entity -> hasRowItems(entity))
                .map(HomeAppRowVM::new)
                .filter(vm -> isNotSingleInstalledApp(vm))
                .map(vm -> sortAndTrimItems(vm))
                .toList()
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new HomeTopObserver(this));
    }

    private static boolean hasRowItems(HomeRowEntity entity) throws Exception {
        return !CollectionUtils.isEmpty(entity.getItems());
    }

    private static boolean isNotSingleInstalledApp(HomeAppRowVM vm) throws Exception {
        return !vm.isSingleAppAndInstalled();
    }

    /**
     * Worked example: type "5" with six items, three of them installed. Sorting puts the three
     * uninstalled items first, and the trim then keeps those three plus the first installed item.
     * A type string that is not a number makes parseInt throw, and the exception becomes the
     * stream's error.
     */
    private static HomeAppRowVM sortAndTrimItems(HomeAppRowVM vm) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> homeAppItemDataVMS = vm.getItemVMs();

        //界面上的类型
        int type = Integer.parseInt(vm.getModel().getType());

        //当类型为 4、5、6、7 的时候，按是否已安装排序，未安装的在前
        if (type == 4 || type == 5 || type == 6 || type == 7) {
            // Collections.sort is stable, so items with the same installed state keep their server
            // order.
            Collections.sort(homeAppItemDataVMS, (vm1, vm2) -> compareInstalled(vm1, vm2));
        }

        //当类型为 4、5 时，超过 4 个元素则只保留前 4 个
        if (4 == type || 5 == type) {
            if (!CollectionUtils.isEmpty(homeAppItemDataVMS) && homeAppItemDataVMS.size() > 4) {
                // subList is a view backed by the sorted list, not a copy.
                vm.setItemVMs(homeAppItemDataVMS.subList(0, 4));
            }
        }

        return vm;
    }

    private static int compareInstalled(HomeAppRowVM.HomeAppItemDataVM pre, HomeAppRowVM.HomeAppItemDataVM cur) {
        // Only the first sub-item of each item decides its installed state. Uninstalled items sort
        // before installed ones, and equal states compare as 0.
        boolean installed1 = pre.getItemVMS().get(0).getViewVM().isInstalled();
        boolean installed2 = cur.getItemVMS().get(0).getViewVM().isInstalled();
        if (!installed1 && installed2) {
            return -1;
        } else if (installed1 == installed2) {
            return 0;
        } else {
            return 1;
        }
    }


    /**
     * 加载网络数据
     */
    public void loadExtraData() {
        // Pipeline for the primary rows: it drops entities with no items and wraps the rest, with
        // no sorting, trimming or installed-app filter. The result goes to HomeExtraObserver.
        homeInteractor.getHomeRowsPrimary().observeOn(SchedulerCompat.io())
                .flatMap(Observable::fromIterable)
                .filter(entity -> hasExtraRowItems(entity))
                .map(HomeAppRowVM::new)
                .toList()
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new HomeExtraObserver(this));
    }

    private static boolean hasExtraRowItems(HomeRowEntity entity) throws Exception {
        return !CollectionUtils.isEmpty(entity.getItems());
    }


}
