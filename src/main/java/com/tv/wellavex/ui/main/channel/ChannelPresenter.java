/*
 * Loads the channel rows from HomeCategoryApi, turns each non-empty backend row into a
 * HomeAppRowVM, drops rows that are a single installed app, sorts and trims the items, and
 * collects the rows into one list for ChannelSubscriber. The subscriber registers its Disposable
 * with this presenter and reaches the view through the weak viewRef. The interactor must be
 * injected before loadRows is called.
 */
package com.tv.wellavex.ui.main.channel;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.HomeCategoryApi;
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
import java.util.Collections;
import java.util.List;

public class ChannelPresenter extends BaseDisposableHolder implements ChannelContract.Presenter {

    HomeCategoryApi interactor;

    WeakReference<ChannelContract.Viewer> viewRef;

    ChannelPresenter(View2 view) {
        // The view must implement ChannelContract.Viewer, or this cast throws ClassCastException;
        // the weak reference does not keep the view reachable.
        this.viewRef = new WeakReference<>((ChannelContract.Viewer) view);
    }

    /**
     * 获取频道-应用频道
     */
    public void loadRows() {

        interactor.getHomeRowsTop()
                // 指定拉数据的线程
                .observeOn(SchedulerCompat.io())
                // 后端给的包含多个频道的Entity
                .flatMap((Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable)
                .filter((Predicate<HomeRowEntity>) ChannelPresenter::hasItems)
                .map(HomeAppRowVM::new)
                // 过滤掉单独安装的项目
                .filter((Predicate<HomeAppRowVM>) ChannelPresenter::isNotSingleInstalledApp)
                // 选出要显示的项目，并排序
                .map(ChannelPresenter::sortAndTrim)
                .toList()
                // 指定显示View的线程
                .observeOn(SchedulerCompat.mainThread())
                .subscribe(new ChannelSubscriber(this));
    }

    private static boolean hasItems(HomeRowEntity homeRowEntity) throws Exception {
        return !CollectionUtils.isEmpty(homeRowEntity.getItems());
    }

    private static boolean isNotSingleInstalledApp(HomeAppRowVM rowVM) throws Exception {
        return !rowVM.isSingleAppAndInstalled();
    }

    /**
     * 继续处理 显示的item数和要显示的内容替代
     */
    private static HomeAppRowVM sortAndTrim(HomeAppRowVM appRowVM) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> datas = appRowVM.getItemVMs();
        // The row type must be numeric text; otherwise parseInt throws and the stream ends in the
        // subscriber's error path.
        int type = Integer.parseInt(appRowVM.getModel().getType());
        if (type == 4 || type == 5 || type == 6 || type == 7) {
            boolean isTop = "1".equals(appRowVM.getModel().getAppsort());
            // Collections.sort is stable, so items with the same installed state keep their
            // backend order.
            Collections.sort(datas, (e1, e2) -> compareByInstalled(isTop, e1, e2));
        }
        // Types 4 and 5 keep only their first four items after sorting, so six items become the
        // first four; subList is a view backed by the sorted list.
        if ((4 == type || 5 == type)
                && !CollectionUtils.isEmpty(datas)
                && datas.size() > 4
                ) {
            appRowVM.setItemVMs(datas.subList(0, 4));
        }
        return appRowVM;
    }

    /**
     * 判断两个小视图位置
     */
    private static int compareByInstalled(boolean isTop, HomeAppRowVM.HomeAppItemDataVM e1, HomeAppRowVM.HomeAppItemDataVM e2) {
        // Only the first item VM of each entry decides its installed state, so every entry needs
        // at least one.
        boolean isInstalled1 = e1.getItemVMS().get(0).getViewVM().isInstalled();
        boolean isInstalled2 = e2.getItemVMS().get(0).getViewVM().isInstalled();
        // With isTop true, installed entries sort first: for uninstalled A and installed B this
        // returns 1, which places B first; with isTop false the order flips.
        if (!isInstalled1 && isInstalled2) {
            return isTop ? 1 : -1;
        }
        if (isInstalled1 == isInstalled2) {
            return 0;
        }
        return isTop ? -1 : 1;
    }

}
