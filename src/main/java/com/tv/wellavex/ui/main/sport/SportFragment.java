/*
 * The sport tab page, a vertical list whose SportAdapter reads from one shared MainPageCommonData.
 * Each show callback fills part of that model and then pushes it to the adapter. onCreate injects
 * the presenter, attaches this view and starts all loads, and onCreateView builds the list and
 * adapter. A 10-second interval timer runs from onCreateView until onDestroyView; it reloads the
 * time list and banner row once they are stale and rotates the current time label through
 * EventBus. BACK, and UP on the first row, hand focus back to the top recommendation area by
 * posting TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.sport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.sport.adapter.SportAdapter;
import com.tv.wellavex.ui.main.sport.event.SportTimeListChangeEvent;
import com.tv.wellavex.utils.AppResUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SportFragment extends BaseFragment implements ErrorView.OnUpKeyListener,
        BaseGridView.ChildFocusListener,
        SportContract.SportView{

    private DalsariaRecyclerView recyclerView;
    /**
     * The single model shared with the adapter. Callbacks change it in place and then call
     * updatePageData or a notify method.
     */
    private MainPageCommonData pageData = new MainPageCommonData();

    SportPresenter presenter;
    private SportAdapter adapter;
    private HomeAppRowVM pendingRow;
    private Disposable timerDisposable;
    private String[] timeList;
    /**
     * Starting at 10000, onCreateView uses timeList[timeIndex] only for a list longer than 10000
     * entries and otherwise shows the placeholder label. showTimeList and showExtraRows reset the
     * index to 0. The first timer tick also wraps it to 0, because 10000 is at least length minus
     * 1.
     */
    private int timeIndex = 10000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createComponent().inject(this);
        presenter.attachView(this);
        loadData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base_layout, container, false);
        recyclerView = root.findViewById(R.id.fragment_main_film_teleplay_variety_dataRv);
        adapter = new SportAdapter(pageData, String.valueOf(9));
        recyclerView.setChildFocusListener(this);
        if (timeList != null && timeList.length > 0 && timeList.length > timeIndex) {
            adapter.setTagName(timeList[timeIndex]);
        } else {
            adapter.setTagName("点击查看精彩赛事");
        }
        recyclerView.setAdapter(adapter);
        // The timer starts here, so it exists only while a view exists, and the guard in onRetry
        // stops a repeated onCreateView from starting a second timer.
        onRetry();
        // When attachErrorView returns true the list stays invisible, and showTopRecommend with
        // items makes it visible again.
        if (attachErrorView((ViewGroup) root)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return root;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    // Every 10 seconds: refresh stale data and rotate the time list
    private synchronized void onRetry() {
        // The method is synchronized and checks for a live disposable, so there is at most one
        // running timer. The interval first fires after 10 seconds, not immediately, and each tick
        // is observed on the main scheduler, so onTimerTick touches the fields on that thread.
        if (timerDisposable != null && !timerDisposable.isDisposed()) return;
        timerDisposable = Observable.interval(10, TimeUnit.SECONDS)
                .observeOn(SchedulerCompat.main())
                .subscribe(aLong -> onTimerTick(aLong));
    }

    private void onTimerTick(Long aLong) throws Exception {
        presenter.loadAppRowsIfStale();
        presenter.loadTimeListIfStale();
        if (timeList != null && timeList.length != 0) {
            // Rotation example for a list of length 3: the index goes 0, 1, 2 and then back to 0.
            // An index past the end, such as 10000, also wraps to 0.
            if (timeIndex >= timeList.length - 1) {
                timeIndex = 0;
            } else {
                timeIndex++;
            }
            EventBus.getInstance().post(new SportTimeListChangeEvent(timeList[timeIndex]));
        } else {
            EventBus.getInstance().post(new SportTimeListChangeEvent("点击查看精彩赛事"));
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops the rotation events and stale reloads once the view is gone, and
        // setting timerDisposable to null lets the next onCreateView start a fresh timer.
        recyclerView = null;
        super.onDestroyView();
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }


    /**
     * Every load reports through its own observer, so the show callbacks need not arrive in this
     * order. The two IfStale calls skip when their last recorded load was under 20 minutes ago.
     */
    private void loadData() {
        presenter.loadTimeListIfStale();
        presenter.loadAppRowsIfStale();
        presenter.loadTopRecommend();
        presenter.loadClassify();
        presenter.loadAppRows();
    }

    @Override
    public void onViewHidden() {
        // Focus goes to the error view when one is attached, and otherwise to the list if it still
        // exists.
        if(errorView != null){
            errorView.requestFocus();
        }else{
            if (recyclerView != null) {
                recyclerView.requestFocus();
            }
        }
    }



    @Override
    public void showTopRecommend(HomeTopRecommendComb data) {
        // A null recommendation, or one with no items, is treated as a non-network error and shows
        // the error view instead of an empty list.
        if(data == null || CollectionUtils.isEmpty(data.getItems())){
            showError(false);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            pageData.setHomeRecommendData(data);
            adapter.updatePageData(pageData);
        }
    }

    @Override
    public void showClassify(List<SportClassifyComb> data) {
        if (data != null) {
            pageData.setSportTypeDatas(data);
            adapter.updatePageData(pageData);
        }
    }

    @Override
    public void showExtraRows(List<HomeAppRowVM> extraRows) {

        // Replaces the whole extra-row list, resets the label to the first time entry and then
        // re-adds pendingRow, so a row received earlier through showAppRow is not lost.
        pageData.setHomeExtraData(extraRows);
        if (timeList != null && timeList.length > 0) {
            adapter.setTagName(timeList[0]);
            timeIndex = 0;
        } else {
            adapter.setTagName("点击查看精彩赛事");
        }

        if (pendingRow != null && !CollectionUtils.isEmpty(pendingRow.getItemVMs())) {
            int sort = pendingRow.getSort();
            // The sort position is clamped to the list size. For example, a sort of 7 with 3 rows
            // is clamped to 3 and the row is appended at the end. A pendingRow with no items is
            // not re-added.
            if (sort > pageData.getHomeExtraData().size()) {
                sort = pageData.getHomeExtraData().size();
            }
            pageData.getHomeExtraData().add(sort, pendingRow);
        }

        adapter.updatePageData(pageData);
    }

    @Override
    public void showAppRow(HomeAppRowVM row) {
        pendingRow = row;
        mergePendingRow();
    }

    // Updates, removes or inserts the pending row in the extra rows
    private void mergePendingRow() {

        if (pageData.getHomeExtraData() == null || pendingRow == null) return;
        // Rows are matched by model id. A match counts only when the existing row's item list is
        // non-null and differs from the pending row's items.
        for (int i = 0; i < pageData.getHomeExtraData().size(); i++) {

            HomeAppRowVM row = pageData.getHomeExtraData().get(i);

            if (StringUtils.isEqual(row.getModel().getId(), pendingRow.getModel().getId())
                    && row.getItemVMs() != null && !row.getItemVMs().equals(pendingRow.getItemVMs())) {

                if (CollectionUtils.isEmpty(pendingRow.getItemVMs())) {
                    pageData.getHomeExtraData().remove(row);
                    // Adapter positions are shifted by getLeadingCount because other rows come
                    // before the extra rows. With a leading count of 2, extra row 0 is adapter
                    // position 2.
                    adapter.notifyItemRemoved(i + adapter.getLeadingCount());
                } else {
                    // Copies the items, title and type into the existing row object, so it keeps
                    // its place in the list.
                    row.setItemVMs(pendingRow.getItemVMs());
                    row.getModel().setTitle(pendingRow.getModel().getTitle());
                    row.getModel().setType(pendingRow.getModel().getType());
                    adapter.notifyItemChanged(i + adapter.getLeadingCount());
                }
                // Only the first matching row is handled.
                return;
            }
        }


        // When no row matched, a non-empty pending row is inserted at its clamped sort position,
        // and an empty one is dropped.
        if (!CollectionUtils.isEmpty(pendingRow.getItemVMs())) {
            int sort = pendingRow.getSort();
            if (sort > pageData.getHomeExtraData().size()) {
                sort = pageData.getHomeExtraData().size();
            }
            pageData.getHomeExtraData().add(sort, pendingRow);
            adapter.notifyItemInserted(sort + adapter.getLeadingCount());
        }

    }

    @Override
    public void showTimeList(String[] timeList) {
        // Stores the list and posts its first entry, but does not touch the adapter's tag;
        // onCreateView and showExtraRows set that.
        this.timeList = timeList;
        if (timeList != null && timeList.length > 0) {
            EventBus.getInstance().post(new SportTimeListChangeEvent(timeList[0]), false);
            timeIndex = 0;
        } else {
            EventBus.getInstance().post(new SportTimeListChangeEvent("点击查看精彩赛事"), false);
        }
    }

    @Override
    public void showError(boolean isNetWorkError) {
        // The retry action reruns every load through loadData.
        showError((ViewGroup) getView(), isNetWorkError, () -> {
            loadData();
        });
        errorView.setKeyListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // No key is intercepted while AppResUtils.getFlag is true. Only ACTION_DOWN is handled, so
        // key-up events always pass through.
        if(AppResUtils.getFlag()) return false;
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // BACK scrolls the list back to row 0 and hands focus upward, consuming the key.
            recyclerView.scrollToRow(0);
            EventBus.getInstance().post(new TopRecommendKeyUpEvent());
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            View focusView = recyclerView.getFocusedChild();
            // With an error view, UP posts the event but returns false, so the key still reaches
            // normal handling. Without one, UP posts and is consumed only when the focused child
            // is at adapter position 0.
            if (errorView != null) {
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
            } else {
                if (recyclerView.getChildAdapterPosition(focusView) == 0) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onUpKey() {
        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
    }

    @Override
    public String getFragmentTag() {
        return "sport";
    }
}
