/*
 * Loads hot-showing data from the injected HotShowingApi, turns it into a HotShowingVMComb and
 * delivers it to a view held by weak reference. load shows progress, maps the API result to view
 * models, applies the io-to-main transformer, hides progress on termination and subscribes
 * HotShowingPresenterSubscriber. That subscriber registers its Disposable with this holder and
 * calls showData or showError. The interactor field is set by member injection after construction,
 * so load needs injection to have finished.
 */
package com.tv.wellavex.ui.hotshowing;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.interactor.api.HotShowingApi;
import com.wellavex.provider.bll.interactor.comb.HotShowingComb;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingExtraVM;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HotShowingPresenter extends BaseDisposableHolder implements HotShowingContract.ContractPresenter {

    @Inject
    HotShowingApi interactor;

    /**
     * A weak reference does not keep the view from being collected. Every use calls get()
     * directly, and the field is package-private so the subscriber can reach it.
     */
    WeakReference<HotShowingContract.ContractView> viewRef;

    HotShowingPresenter(View2 view) {
        // The View2 is cast here, so a view that does not implement ContractView fails with
        // ClassCastException at construction.
        viewRef = new WeakReference<>((HotShowingContract.ContractView) view);
    }

    public void load() {
        viewRef
                .get()
                .showProgress("");
        // The mapping step comes before the ioToMain transformer, so it is part of the upstream
        // that transformer schedules.
        interactor.getHotShowing()
                .map(this::buildViewModel)
                .compose(SchedulerCompat.ioToMain())
                .compose(SchedulerCompat.doOnTerminate(this::onComplete))
                .subscribe(new HotShowingPresenterSubscriber(this));
    }

    /**
     * Keeps the entity order for the top and more lists, one view model per entity. Only the
     * player list is reordered and capped.
     */
    private HotShowingVMComb buildViewModel(HotShowingComb dataEntity) throws Exception {

        /*---- Top-List ----*/
        List<HotShowingTopVM> topVMList = new ArrayList<>();
        List<HotShowingMovieEntity> topList = dataEntity.getTopMovieList();
        for (HotShowingMovieEntity entity : topList) {
            topVMList.add(new HotShowingTopVM(entity));
        }

        /*---- Players ----*/
        List<HotShowingPlayerVM> playerVMList = buildPlayerList(dataEntity.getPlayerList());

        /*---- more list ----*/
        List<HotShowingExtraVM> extraVMList = new ArrayList<>();
        List<HotShowingMovieEntity> extraList = dataEntity.getMoreMovieList();
        for (HotShowingMovieEntity entity : extraList) {
            extraVMList.add(new HotShowingExtraVM(entity));
        }

        HotShowingVMComb vmComb = new HotShowingVMComb();
        // getTitle takes a fallback string, passed here as the default page title.
        vmComb.setTitle(dataEntity.getTitle("本月精彩内容"));
        vmComb.setPlayerTitle(dataEntity.getPlayerTitle());
        vmComb.setMoreTitle(dataEntity.getMoreTitle());
        vmComb.setTopVMList(topVMList);
        vmComb.setPlayerVMList(playerVMList);
        vmComb.setExtraList(extraVMList);

        return vmComb;
    }

    /**
     * Wired through doOnTerminate, so the progress shown in load is hidden after both success and
     * error.
     */
    private void onComplete() {
        viewRef
                .get()
                .hideProgress();
    }

    /**
     * Sorts players by isInstalled, keeping the original order inside each group, and caps the
     * result at four. Example: A(installed), B, C(installed), D, E becomes B, D, E, A, C, and
     * after the cap B, D, E, A. The capped result is a subList view backed by result.
     */
    private List<HotShowingPlayerVM> buildPlayerList(List<HotShowingPlayerEntity> entities) {
        List<HotShowingPlayerVM> result = new ArrayList<>();
        List<HotShowingPlayerVM> uninstalled = new ArrayList<>(); //未安装的
        List<HotShowingPlayerVM> installed = new ArrayList<>();  //已安装的

        for (HotShowingPlayerEntity entity : entities) {
            HotShowingPlayerVM vm = new HotShowingPlayerVM(entity);
            if (vm.isInstalled()) {
                installed.add(vm);
            } else {
                uninstalled.add(vm);
            }
        }

        //先未装，后装
        result.addAll(uninstalled);
        result.addAll(installed);

        //最多显示4个
        return result.size() > 4 ? result.subList(0, 4) : result;
    }
}
