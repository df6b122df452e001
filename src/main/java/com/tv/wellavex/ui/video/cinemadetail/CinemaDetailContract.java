/*
 * Defines the view contract for the cinema detail screen: the detail, pages of comments, an error
 * state and the actor-movie dialog. It also defines an empty presenter marker interface.
 */
package com.tv.wellavex.ui.video.cinemadetail;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.tv.wellavex.bean.SearchDataBean;

import java.util.ArrayList;

public class CinemaDetailContract {

    /**
     * Extends the framework's View2, which is where the showProgress and hideProgress calls made
     * by the presenter are declared.
     */
    public interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        /**
         * 影院详情
         *
         * @param comb 影院详情
         */
        void showDetail(CinemaMovieDetailComb comb);

        /**
         * 影片评论
         *
         * @param comb 影片评论
         */
        void showComments(CinemaMovieCommentsComb comb);

        /**
         * 展示错误界面
         *
         * @param isNetworkError 是否网络错误
         */
        void showError(boolean isNetworkError);

        /**
         * 演员影片弹框
         *
         * @param actorName 演员
         * @param movies    影片列表
         */
        void showActors(String actorName, ArrayList<SearchDataBean> movies);
    }

    /**
     * Adds no methods of its own. CinemaDetailPresenter implements it to take part in the
     * framework's presenter type.
     */
    interface Presenter extends com.dalsaria.mvparchitecture.presenter.BasePresenter {

    }
}
