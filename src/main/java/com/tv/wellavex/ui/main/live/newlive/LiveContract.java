package com.tv.wellavex.ui.main.live.newlive;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.bll.interactor.comb.movies.MoviesClassifyComb;
import com.wellavex.provider.dal.net.http.response.live.NewLiveExtraResponse;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import java.util.List;

/**
 * Contract between the live tab fragment and its presenter.
 */
public interface LiveContract {

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.BasePresenter {

    }

    /**
     * The fragment calls these in a chain: top, then movie classes, then app rows, then extra
     * rows. showError reports a failed top or movie-class load.
     */
    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        void showLiveTop(LiveTopComb liveTopComb);

        void showMoviesClassify(MoviesClassifyComb moviesClassifyComb);

        void showHomeApps(List<HomeAppRowVM> rows);

        void showError(boolean isNetError);

        void showExtraData(List<NewLiveExtraResponse.RowsBean> rows);
    }
}
