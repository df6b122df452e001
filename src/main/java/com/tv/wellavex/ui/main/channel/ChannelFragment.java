/*
 * Hosts the channel page: it injects and binds a ChannelPresenter, starts loading rows on
 * creation, and shows the results in a vertical grid whose adapter shares the fragment's own rows
 * list. Loaded rows replace that list in place and refresh the adapter. Errors swap the grid for
 * an error view whose retry reloads and whose up key hands focus to the top bar through an RxBus
 * event. Back and up key handling also posts that event so the top bar can take focus.
 */
package com.tv.wellavex.ui.main.channel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.GridFocusHelper;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.channel.adapter.ChannelAppAdapter;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.AppResUtils;
import com.wellavex.provider.support.bus.RxBus;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseFragment
        implements ErrorView.OnUpKeyListener, GridFocusHelper.ChildFocusListener, ChannelContract.Viewer {

    ChannelPresenter presenter;

    private DalsariaRecyclerView recyclerView;
    private ChannelAppAdapter adapter;
    /**
     * Shared with ChannelAppAdapter by reference, so showRows must change this list in place
     * rather than replace it.
     */
    private ArrayList<HomeAppRowVM> rows = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because bind and loadRows below call the injected presenter
        // field.
        createComponent().inject(this);
        presenter.bind(this);
        presenter.loadRows();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_layout, container, false);
        recyclerView = rootView.findViewById(R.id.fragment_main_film_teleplay_variety_dataRv);
        recyclerView.setChildFocusListener(this);
        adapter = new ChannelAppAdapter(rows, Integer.toString(10));
        recyclerView.setAdapter(adapter);
        // If an error view was attached, the grid stays invisible behind it.
        if (attachErrorView((ViewGroup) rootView)) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a late showError, which checks for null, does nothing once the view is
        // gone.
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewHidden() {
        if (errorView != null) {
            errorView.requestFocus();
        } else if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        // When AppResUtils.getFlag() is true, no key is intercepted.
        if (AppResUtils.getFlag()) return false;

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Back scrolls the grid to its first item, hands focus to the top bar and consumes
                // the key.
                recyclerView.scrollToItem(0);
                RxBus.getInstance().post(new TopRecommendKeyUpEvent());
                return true;
            } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // With an error view, the up event is posted but not consumed, so the key still
                // passes on; without one, the key is consumed only when the grid's scroll offset
                // is 0.
                if (errorView != null) {//如果有ErrorView，切换TopBar的焦点
                    RxBus.getInstance().post(new TopRecommendKeyUpEvent());
                } else if (recyclerView.getScrollOffset() == 0) {//没有ErrorView，是第一行，切换TopBar的焦点
                    RxBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onUpKey() {
        RxBus.getInstance().post(new TopRecommendKeyUpEvent());
    }

    @Override
    public String getFragmentTag() {
        return "channel";
    }

    /**
     * 频道部分
     */
    @Override
    public void showRows(List<HomeAppRowVM> rows) {
        // A null or empty result leaves the current rows on screen.
        if (!CollectionUtils.isEmpty(rows)) {
            this.rows.clear();
            this.rows.addAll(rows);
            adapter.notifyDataSetChanged();
        }
    }

    private void onRetry() {
        presenter.loadRows();
    }

    @Override
    public void showError(boolean isNetError) {
        if (recyclerView == null || getView() == null) return;
        // Retry reloads through the presenter, and the key listener routes up presses on the error
        // view to onUpKey.
        showError((ViewGroup) getView(), isNetError, () -> onRetry());
        errorView.setKeyListener(this);
        recyclerView.setVisibility(View.INVISIBLE);
    }
}
