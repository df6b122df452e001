/*
 * Screen that loads a hot-showing page through an injected presenter, shows it in a five-row
 * recycler list, and turns player-row clicks into launches of a player app. onCreate inflates the
 * layout, injects the presenter, attaches itself as the view and starts a load, after which the
 * presenter calls back showData or showError. showData builds a new adapter and subscribes to
 * click events on the shared EventBus, and onDestroy unregisters that stream. Each click event
 * carries a view model and the clicked view, which playItem reports and then hands to PlayerUtil.
 */
package com.tv.wellavex.ui.hotshowing;

import android.os.Bundle;
import android.view.View;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingPlayerEntity;
import com.wellavex.provider.support.bus.EventBus;
import com.wellavex.provider.support.bus.EventSubscriber;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.hotshowing.adapter.HotShowingAdapter;
import com.tv.wellavex.ui.hotshowing.event.PremierePlayerItemClickEvent;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingPlayerVM;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.appUtil.PlayerUtil;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import javax.inject.Inject;

public class HotShowingActivity extends BaseActivity implements HotShowingContract.ContractView {

    @Inject
    HotShowingPresenter presenter;

    private DalsariaRecyclerView recyclerView;
    /**
     * Kept as a field so onDestroy can pass the same stream instance back to EventBus.unregister;
     * it stays null until showData has run.
     */
    private io.reactivex.Flowable<PremierePlayerItemClickEvent> playerClickStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_showing);
        // Applied once to the whole inflated tree from its root, before the recycler is looked up.
        ScreenAdapter.scaleViewTree(findViewById(R.id.activity_hot_showing_root_layout));
        recyclerView = findViewById(R.id.activity_hot_showing_recycler);
        // Injection must run before presenter is touched. Both attachView and load on the next
        // lines depend on the injected field.
        getComponent().inject(this);
        presenter.attachView(this);

        presenter.load();
    }

    @Override
    public void showData(HotShowingVMComb dataVM) {
        HotShowingAdapter adapter = new HotShowingAdapter(this);
        adapter.setData(dataVM);
        recyclerView.setAdapter(adapter);
        // Subscribing here rather than in onCreate means the bus subscription exists only after a
        // load has delivered data.
        subscribePlayerClick();
    }

    private void subscribePlayerClick() {
        playerClickStream = EventBus.getInstance().register(PremierePlayerItemClickEvent.class);
        playerClickStream.subscribe(new PlayerClickSubscriber(this));
    }

    /**
     * Retry callback for the error view, running the same load path that onCreate starts.
     */
    private void reload() {
        presenter.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with subscribePlayerClick. If no load ever succeeded, playerClickStream is still
        // null when passed here.
        EventBus.getInstance().unregister(PremierePlayerItemClickEvent.class, playerClickStream);
    }

    private void playItem(HotShowingPlayerVM vm, View view) {
        // The click is reported before anything opens, using a fixed id string of "1000" and the
        // model's ixid, together with the clicked view.
        StatisticsApi.reportNavClick(String.valueOf(1000), null, vm.getModel().getIxid(), view);
        //play item
        HotShowingPlayerEntity model = vm.getModel();
        // The installed check on the model's package name is computed here and passed as the first
        // argument, together with the type, uuid and aid read from the same model.
        PlayerUtil.openOrDownloadPlayer(
                PackageUtil.isPackageInstalled(TV_application.getInstance(), model.getPackname()),
                HotShowingActivity.this,
                model,
                model.getType(),
                model.getUuid(),
                model.getAid(),
                null);
    }

    @Override
    public void showError(boolean isNetWork) {
        // The method reference lets the error view's retry run presenter.load again without
        // exposing the presenter.
        showErrorView(isNetWork, this::reload);
    }

    /**
     * Static nested subscriber that holds the activity explicitly and forwards each event's view
     * model and view to playItem.
     */
    private static class PlayerClickSubscriber extends EventSubscriber<PremierePlayerItemClickEvent> {

        final HotShowingActivity activity;

        PlayerClickSubscriber(HotShowingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onEvent(PremierePlayerItemClickEvent premierePlayerItemClickEvent) {
            activity.playItem(premierePlayerItemClickEvent.getPlayerVM(), premierePlayerItemClickEvent.getView());
        }
    }
}
