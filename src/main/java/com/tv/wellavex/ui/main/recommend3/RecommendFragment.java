/*
 * A fragment that shows the sport recommendation page in a vertical list fed by
 * HomeRecommendAdapter. Loading starts in onCreate, before any view exists, so results are cached
 * in fields and handed to the adapter when onCreateView builds it; results that arrive later go
 * straight to the existing adapter. An empty top recommendation switches the page to an error view
 * whose retry repeats all three loads. The back key, and the up key at the top of the list, post
 * TopRecommendKeyUpEvent on the EventBus.
 */
package com.tv.wellavex.ui.main.recommend3;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.interactor.comb.home.HomeTopRecommendComb;
import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.home.adapter2.HomeRecommendAdapter;
import com.tv.wellavex.utils.AppResUtils;

import java.util.List;

public class RecommendFragment extends BaseFragment implements ErrorView.OnUpKeyListener,
        BaseGridView.ChildFocusListener,
        RecommendContract.RecommendViewContract {

    RecommendPresenter presenter;

    private DalsariaRecyclerView recyclerView;

    private HomeRecommendAdapter adapter;

    private HomeTopRecommendComb topRecommend;
    private List<SportClassifyComb> sportClassifies;
    private List<HomeAppRowVM> appRows;

    @Override
    public String getFragmentTag() {
        return "fit";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because it sets presenter, which attachView and the loads
        // below use.
        createComponent().inject(this);
        presenter.attachView(this);
        onRetry();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_layout, container, false);
        recyclerView = view.findViewById(R.id.fragment_main_film_teleplay_variety_dataRv);
        recyclerView.setChildFocusListener(this);
        adapter = new HomeRecommendAdapter();
        recyclerView.setAdapter(adapter);
        // Passes whatever results arrived before the view was created; a field that is still null
        // means its load has not delivered yet.
        adapter.setData(topRecommend, sportClassifies,appRows);
        return view;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    private void onRetry() {
        presenter.loadTopRecommend();
        presenter.loadSportClassify();
        presenter.loadAppRows();
    }

    @Override
    public void showTopRecommend(HomeTopRecommendComb topRecommend) {
        // A null or empty top recommendation is treated as a failed load and shows the non-network
        // error.
        if (topRecommend == null || CollectionUtils.isEmpty(topRecommend.getItems())) {
            showError(false);
            return;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        this.topRecommend = topRecommend;
        if (this.adapter != null) {
            this.adapter.setTopRecommend(this.topRecommend);
        }
    }

    @Override
    public void showSportClassify(List<SportClassifyComb> sportClassifies) {
        // Empty results are ignored, which keeps any classifications shown earlier.
        if (CollectionUtils.isEmpty(sportClassifies)) {
            return;
        }
        this.sportClassifies = sportClassifies;
        if (this.adapter != null) {
            this.adapter.setSportClassifies(this.sportClassifies);
        }
    }

    @Override
    public void showAppRows(List<HomeAppRowVM> appRows) {
        if (CollectionUtils.isEmpty(appRows)) {
            return;
        }
        this.appRows = appRows;
        if (this.adapter != null) {
            // Unlike the other two show methods, this one refreshes all three data sets at once.
            this.adapter.setData(topRecommend, sportClassifies, this.appRows);
        }
    }

    @Override
    public void onViewHidden() {
        super.onViewHidden();
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public void showError(boolean isNet) {
        // Skipped before onCreateView or after onDestroyView, since the error view is added to the
        // fragment's root and the list must be hidden.
        if (getView() == null || recyclerView == null) {
            return;
        }
        showError((ViewGroup) getView(), isNet, () -> this.onRetry());
        errorView.setKeyListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // When AppResUtils reports its flag, no keys are intercepted.
        if (AppResUtils.getFlag()) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back moves the list to its first position, posts the event and consumes the key.
                recyclerView.selectPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View focusedChild = recyclerView.getFocusedChild();
                // While an error view is shown the event is posted but the key is not consumed;
                // otherwise only an up press on the first adapter position posts the event and
                // consumes the key.
                if (errorView != null) {
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getChildAdapterPosition(focusedChild) == 0) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that callbacks arriving after the view is gone skip the list in
        // showTopRecommend and showError.
        recyclerView = null;
    }
}
