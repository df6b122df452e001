/*
 * Presenter for the Mine screen. It turns interactor requests into view callbacks delivered on the
 * main thread and holds the view through a weak reference. Each subscriber is handed this
 * presenter, through which it reaches viewRef and registers its disposable.
 */
package com.tv.wellavex.ui.mine;

import com.wellavex.provider.bll.interactor.api.MineInteractor;
import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class MinePresenter extends BaseDisposableHolder implements MineContract.Presenter {
    WeakReference<MineContract.View2> viewRef;
    MineInteractor mineInteractor;
    /**
     * Serves the user-info request in loadAppInfo despite its name.
     */
    UserInfoInteractor appRowInteractor;

    MinePresenter(com.dalsaria.mvparchitecture.view.View2 baseView) {
        this.viewRef = new WeakReference<>((MineContract.View2) baseView);
    }

    public void loadMoreComb(String list) {
        mineInteractor.getMineMore(list).observeOn(SchedulerCompat.mainThread()).subscribe(new MineMoreCombSubscriber(this));
    }

    public void loadMessageData() {
        mineInteractor.getMineWx().observeOn(SchedulerCompat.mainThread()).subscribe(new MineWxSubscriber(this));
    }

    public void loadAppRows() {
        // Rows are processed on the io scheduler. Steps: split into single rows, drop rows with no
        // items, wrap each in a view model, drop a row that is one already-installed app, sort and
        // trim its items, then collect them all into one list for the main thread.
        mineInteractor.getMineRows().observeOn(SchedulerCompat.io()).flatMap((io.reactivex.functions.Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable).filter(MinePresenter::hasItems).map(HomeAppRowVM::new).filter(MinePresenter::isNotSingleInstalled).map(MinePresenter::sortItems).toList().observeOn(SchedulerCompat.mainThread()).subscribe(new MineAppRowsSubscriber(this));
    }

    private static boolean hasItems(HomeRowEntity it) throws Exception {
        return !CollectionUtils.isEmpty(it.getItems());
    }

    private static boolean isNotSingleInstalled(HomeAppRowVM it) throws Exception {
        return !it.isSingleAppAndInstalled();
    }

    private static HomeAppRowVM sortItems(HomeAppRowVM rowVM) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> itemVms = rowVM.getItemVMs();
        // A type that is not a number throws NumberFormatException here, which ends the whole
        // stream with an error, so no rows are delivered.
        int rowType = Integer.parseInt(rowVM.getModel().getType());
        // Row types 4, 5, 6, 7 and 23 put items whose first entry is not installed ahead of
        // installed ones. Collections.sort is stable, so order within each group is kept.
        if (rowType == 4 ||
                rowType == 5 ||
                rowType == 6 ||
                rowType == 7 ||
                rowType == 23) {
            // uninstalled apps are placed before installed ones
            Collections.sort(itemVms, (o1, o2) -> {
                boolean o1Installed = ((HomeAppItemVM) o1.getItemVMS().get(0)).getViewVM().isInstalled();
                boolean o2Installed = ((HomeAppItemVM) o2.getItemVMS().get(0)).getViewVM().isInstalled();
                // Returns -1 when only o1 is uninstalled, 0 when both have the same state, and 1
                // when only o1 is installed.
                if (!o1Installed && o2Installed) {
                    return -1;
                }
                if (o1Installed == o2Installed) {
                    return 0;
                }
                return 1;
            });
        }
        // Types 4 and 5 keep at most 4 items after sorting. For example, 6 items with 2 installed
        // become the 4 uninstalled ones.
        if ((4 == rowType || 5 == rowType)
                && !CollectionUtils.isEmpty(itemVms) && itemVms.size() > 4) {
            rowVM.setItemVMs(itemVms.subList(0, 4));
        }
        return rowVM;
    }

    /**
     * Handled by MineUserInfoSubscriber; MineActivity calls it after logout.
     */
    public void loadAppInfo(String userId) {
        appRowInteractor.getUserInfo(userId).observeOn(SchedulerCompat.mainThread()).subscribe(new MineUserInfoSubscriber(this));
    }
}
