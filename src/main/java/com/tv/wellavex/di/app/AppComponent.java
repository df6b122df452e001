/*
 * Declares the application graph's accessors: one no-argument getter per interactor or API type,
 * and nothing else. AppComponentImpl implements every getter by reading a provider that its
 * initialize method sets up once. A caller builds the component through
 * AppComponentImpl.builder(), supplies an InteractorComponent, and then fetches whatever it needs.
 * Because the implementation caches each provider's result, repeated calls on one component return
 * the same object. Two separately built components keep separate instances.
 */
package com.tv.wellavex.di.app;

import com.wellavex.provider.bll.interactor.api.AppRecommendDetailApi;
import com.wellavex.provider.bll.interactor.api.BuyRecordApi;
import com.wellavex.provider.bll.interactor.api.CinemaDetailApi;
import com.wellavex.provider.bll.interactor.api.CommentApi;
import com.wellavex.provider.bll.interactor.api.CouponApi;
import com.wellavex.provider.bll.interactor.api.FeedInteractor;
import com.wellavex.provider.bll.interactor.api.HomeCategoryApi;
import com.wellavex.provider.bll.interactor.api.HomeChannelApi;
import com.wellavex.provider.bll.interactor.api.HomeInteractor;
import com.wellavex.provider.bll.interactor.api.HomeMainApi;
import com.wellavex.provider.bll.interactor.api.HomeMovieApi;
import com.wellavex.provider.bll.interactor.api.HomeRowInteractor;
import com.wellavex.provider.bll.interactor.api.TeleplayRowInteractor;
import com.wellavex.provider.bll.interactor.api.HomeRowsApi;
import com.wellavex.provider.bll.interactor.api.HomeTopRecommendApi;
import com.wellavex.provider.bll.interactor.api.HotShowingApi;
import com.wellavex.provider.bll.interactor.api.LiveChannelApi;
import com.wellavex.provider.bll.interactor.api.LiveInteractor;
import com.wellavex.provider.bll.interactor.api.LiveRoomApi;
import com.wellavex.provider.bll.interactor.api.LiveSportApi;
import com.wellavex.provider.bll.interactor.api.LuckyApi;
import com.wellavex.provider.bll.interactor.api.MainApi;
import com.wellavex.provider.bll.interactor.api.MainShortVideoApi;
import com.wellavex.provider.bll.interactor.api.MemberBuyInteractor;
import com.wellavex.provider.bll.interactor.api.MineInteractor;
import com.wellavex.provider.bll.interactor.api.PayApi;
import com.wellavex.provider.bll.interactor.api.SearchInteractor;
import com.wellavex.provider.bll.interactor.api.ShortVideoSubscribeApi;
import com.wellavex.provider.bll.interactor.api.SmallVideoApi;
import com.wellavex.provider.bll.interactor.api.SplashApi;
import com.wellavex.provider.bll.interactor.api.SportApi;
import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;
import com.wellavex.provider.bll.interactor.api.VideoDetailApi;
import com.wellavex.provider.bll.interactor.api.VipCardApi;

/**
 * Definition of the Application graph.
 */
public interface AppComponent {
    /**
     * In AppComponentImpl this resolves through MemberBuyInteractorFactory to
     * InteractorModule.provideAuthInteractor, and the factory turns a null result into a
     * NullPointerException.
     */
    MemberBuyInteractor getMemberBuyInteractor();

    /**
     * Backed by UserInfoInteractorFactory, which calls InteractorModule.provideDownloadInteractor.
     */
    UserInfoInteractor getUserInfoInteractor();
    BuyRecordApi getBuyRecordApi();
    CinemaDetailApi getCinemaDetailApi();
    CouponApi getCouponApi();
    HotShowingApi getHotShowingApi();

    VideoDetailApi getVideoDetailApi();
    HomeRowsApi getHomeRowsApi();
    HomeRowInteractor getHomeRowInteractor();
    HomeTopRecommendApi getHomeTopRecommendApi();

    ShortVideoSubscribeApi getShortVideoSubscribeApi();

    /**
     * Implemented through the provider built from VipInteractorFactory, so search wiring changes
     * go on that factory's line in initialize.
     */
    SearchInteractor getSearchInteractor();
    MainShortVideoApi getMainShortVideoApi();
    PayApi getPayApi();
    /**
     * Supplied by InteractorModule.provideTagInteractor through FeedInteractorFactory.
     */
    FeedInteractor getFeedInteractor();
    HomeMainApi getHomeMainApi();
    HomeChannelApi getHomeChannelApi();
    /**
     * Supplied by InteractorModule.provideTopicInteractor through TeleplayRowInteractorFactory.
     */
    TeleplayRowInteractor getTeleplayRowInteractor();
    MainApi getMainApi();
    LiveInteractor getLiveInteractor();
    LiveChannelApi getLiveChannelApi();
    LiveSportApi getLiveSportApi();
    LiveRoomApi getLiveRoomApi();
    MineInteractor getMineInteractor();

    HomeInteractor getHomeInteractor();
    LuckyApi getLuckyApi();
    HomeCategoryApi getHomeCategoryApi();
    SmallVideoApi getSmallVideoApi();
    SplashApi getSplashApi();
    CommentApi getCommentApi();
    AppRecommendDetailApi getAppRecommendDetailApi();
    HomeMovieApi getHomeMovieApi();
    SportApi getSportApi();

    /**
     * Backed by WatchInteractorFactory. A getter added here also needs a provider field, a line in
     * initialize and an override in AppComponentImpl, or that class stops compiling.
     */
    VipCardApi getVipCardApi();
}
