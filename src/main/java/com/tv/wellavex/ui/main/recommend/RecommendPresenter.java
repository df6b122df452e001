/*
 * Loads the recommend page's data and reports each result to the view. Each load method builds an
 * RxJava chain on dataInteractor and subscribes a subscriber that holds this presenter. The
 * subscriber registers its subscription through addDisposable and reaches the view through the
 * weak viewRef. The home-row chain also filters and reorders rows before they are delivered.
 */
package com.tv.wellavex.ui.main.recommend;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.HomeMainApi;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

//主推荐页面
public class RecommendPresenter extends BaseDisposableHolder implements MainContract.Presenter {

    /**
     * Held weakly, so get() returns null once the view has been collected; TopRecommendSubscriber
     * checks for that.
     */
    WeakReference<MainContract.View2> viewRef;

    /**
     * Set by RecommendPresenterInjector after construction; the load methods need it in place.
     */
    HomeMainApi dataInteractor;

    RecommendPresenter(View2 viewer) {
        // The viewer must implement MainContract.View2, or this cast throws ClassCastException.
        viewRef = new WeakReference<>((MainContract.View2) viewer);
    }

    //加载首页顶部推荐模块
    public void loadTopRecommend() {
        dataInteractor.getMainTopRecommend()
                .compose(SchedulerCompat.mainTransformer())
                .subscribe(new TopRecommendSubscriber(this));
    }

    //加载首页电影剧集分类数据
    public void loadMoviesClassify() {
        dataInteractor.getMoviesClassify()
                .compose(SchedulerCompat.mainTransformer())
                .subscribe(new MoviesClassifySubscriber(this));
    }

    //加载首页类型及排序规则
    public void loadHomeRows() {
        // Each fetched list is flattened into single rows, which are filtered, turned into view
        // models and reordered, then collected back into one list; toList emits that list once the
        // source completes, and the list is empty if every row was filtered out.
        dataInteractor.getHomeRowsMain()
                .compose(SchedulerCompat.ioTransformer())
                .flatMap((Function<List<HomeRowEntity>, ObservableSource<HomeRowEntity>>) Observable::fromIterable)
                .filter((Predicate<HomeRowEntity>) RecommendPresenter::hasItems)            //检测是否包含内容
                .map(HomeAppRowVM::new)             //转变到VM
                .filter((Predicate<HomeAppRowVM>) RecommendPresenter::isNotSingleAppInstalled)     //过滤已安装的单应用
                .map(RecommendPresenter::sortAndTrimItems)     //按照已安装的排序
                .toList()
                .compose(SchedulerCompat.mainTransformer())
                .subscribe(new HomeRowsSubscriber(this));
    }

    //数据为空过滤
    private static boolean hasItems(HomeRowEntity rowEntity) throws Exception {
        return !CollectionUtils.isEmpty(rowEntity.getItems());
    }

    //过滤已安装的单应用
    private static boolean isNotSingleAppInstalled(HomeAppRowVM homeAppRowVM) throws Exception {
        return !homeAppRowVM.isSingleAppAndInstalled();
    }

    //按照已安装的排序
    private static HomeAppRowVM sortAndTrimItems(HomeAppRowVM homeAppRowVM) throws Exception {
        List<HomeAppRowVM.HomeAppItemDataVM> itemVMs = homeAppRowVM.getItemVMs();
        // The row type is parsed as a decimal integer; a non-numeric value throws
        // NumberFormatException, which ends the stream with an error.
        final int type = Integer.parseInt(homeAppRowVM.getModel().getType());
        if (type == 4
                || type == 5
                || type == 6
                || type == 7) {
            // Rows of types 4 to 7 are reordered by install state; Collections.sort is stable, so
            // items with the same state keep their server order.
            Collections.sort(itemVMs, RecommendPresenter::compareInstalled);
        }
        if ((4 == type || 5 == type) && !CollectionUtils.isEmpty(itemVMs)) {
            //删除多余的item
            if (itemVMs.size() > 4) {
                homeAppRowVM.setItemVMs(itemVMs.subList(0, 4));
            }
        }
        return homeAppRowVM;
    }

    /**
     * Compares the install state of each entry's first item view model, with not installed before
     * installed: [installed A, not installed B, installed C] becomes [B, A, C].
     */
    private static int compareInstalled(HomeAppRowVM.HomeAppItemDataVM itemDataVM0, HomeAppRowVM.HomeAppItemDataVM itemDataVM1) {
        final HomeAppItemVM item0 = itemDataVM0.getItemVMS().get(0);
        final HomeAppItemVM item1 = itemDataVM1.getItemVMS().get(0);
        final boolean installed0 = item0.getViewVM().isInstalled();
        final boolean installed1 = item1.getViewVM().isInstalled();
        if (!installed0 && installed1) {
            return -1;
        }
        if (installed0 == installed1) {
            return 0;
        }
        return 1;
    }
}
