/*
 * Maps interactor types from the api package to concrete classes from the action package,
 * constructing a new object on every call with no fields, caching or arguments. The factories in
 * this package each wrap one of these methods and reject a null result, so the methods they call
 * must not return null. Method names are no guide to the returned type (provideHistoryInteractor
 * returns a HotShowingInteractor), so match a factory to its method by the call it makes. Where an
 * api type and an action class share a simple name, the return type is written fully qualified.
 */
package com.tv.wellavex.di.module;

import com.wellavex.provider.bll.interactor.action.AlbumInteractor;
import com.wellavex.provider.bll.interactor.action.AppRecommendDetailInteractor;
import com.wellavex.provider.bll.interactor.action.BuyRecordInteractor;
import com.wellavex.provider.bll.interactor.action.CinemaMovieInteractor;
import com.wellavex.provider.bll.interactor.action.CouponListInteractor;
import com.wellavex.provider.bll.interactor.action.ESportsInteractor;
import com.wellavex.provider.bll.interactor.action.HomeExtraInteractor;
import com.wellavex.provider.bll.interactor.action.HomeFeedInteractor;
import com.wellavex.provider.bll.interactor.action.HomeMoviesInteractor;
import com.wellavex.provider.bll.interactor.action.HomeRecommendInteractor;
import com.wellavex.provider.bll.interactor.action.HomeRowInteractor;
import com.wellavex.provider.bll.interactor.action.TeleplayRowInteractor;
import com.wellavex.provider.bll.interactor.action.HomeRowInteractorImpl;
import com.wellavex.provider.bll.interactor.action.HomeSportInteractor;
import com.wellavex.provider.bll.interactor.action.HotShowingInteractor;
import com.wellavex.provider.bll.interactor.action.LiveChannelMenuInteractor;
import com.wellavex.provider.bll.interactor.action.LiveInteractor;
import com.wellavex.provider.bll.interactor.action.LiveRoomInteractor;
import com.wellavex.provider.bll.interactor.action.LoginInteractor;
import com.wellavex.provider.bll.interactor.action.LuckyInteractor;
import com.wellavex.provider.bll.interactor.action.MainChannelInteractor;
import com.wellavex.provider.bll.interactor.action.MainInteractor;
import com.wellavex.provider.bll.interactor.action.MainShortVideoInteractor;
import com.wellavex.provider.bll.interactor.action.MallVoucherInteractor;
import com.wellavex.provider.bll.interactor.action.MemberBuyInteractor;
import com.wellavex.provider.bll.interactor.action.MineInteractor;
import com.wellavex.provider.bll.interactor.action.MoviesHomeInteractor;
import com.wellavex.provider.bll.interactor.action.PayInteractor;
import com.wellavex.provider.bll.interactor.action.SearchInteractor;
import com.wellavex.provider.bll.interactor.action.ShortVideoSubscribeInteractor;
import com.wellavex.provider.bll.interactor.action.SmallVideoInteractor;
import com.wellavex.provider.bll.interactor.action.SplashInteractor;
import com.wellavex.provider.bll.interactor.action.SportInteractor;
import com.wellavex.provider.bll.interactor.action.UserInteractor;
import com.wellavex.provider.bll.interactor.action.VideoDetailInteractor;
import com.wellavex.provider.bll.interactor.api.AppRecommendDetailApi;
import com.wellavex.provider.bll.interactor.api.BuyRecordApi;
import com.wellavex.provider.bll.interactor.api.CinemaDetailApi;
import com.wellavex.provider.bll.interactor.api.CouponApi;
import com.wellavex.provider.bll.interactor.api.FeedInteractor;
import com.wellavex.provider.bll.interactor.api.HomeCategoryApi;
import com.wellavex.provider.bll.interactor.api.HomeChannelApi;
import com.wellavex.provider.bll.interactor.api.HomeInteractor;
import com.wellavex.provider.bll.interactor.api.HomeMainApi;
import com.wellavex.provider.bll.interactor.api.HomeMovieApi;
import com.wellavex.provider.bll.interactor.api.HomeRowsApi;
import com.wellavex.provider.bll.interactor.api.HomeTopRecommendApi;
import com.wellavex.provider.bll.interactor.api.HotShowingApi;
import com.wellavex.provider.bll.interactor.api.LiveChannelApi;
import com.wellavex.provider.bll.interactor.api.LiveRoomApi;
import com.wellavex.provider.bll.interactor.api.LiveSportApi;
import com.wellavex.provider.bll.interactor.api.LuckyApi;
import com.wellavex.provider.bll.interactor.api.MainApi;
import com.wellavex.provider.bll.interactor.api.MainShortVideoApi;
import com.wellavex.provider.bll.interactor.api.PayApi;
import com.wellavex.provider.bll.interactor.api.ShortVideoSubscribeApi;
import com.wellavex.provider.bll.interactor.api.SmallVideoApi;
import com.wellavex.provider.bll.interactor.api.SplashApi;
import com.wellavex.provider.bll.interactor.api.SportApi;
import com.wellavex.provider.bll.interactor.api.UserApi;
import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;
import com.wellavex.provider.bll.interactor.api.VideoDetailApi;
import com.wellavex.provider.bll.interactor.api.VipCardApi;

public class InteractorModule {
    /**
     * Returns a new UserInteractor as UserApi; TaskInteractorFactory is the caller, while
     * provideUserInteractor returns a different type.
     */
    public UserApi provideTaskInteractor(){
        return new UserInteractor();
    }
    /**
     * Return type is the api AlbumInteractor, qualified because the imported simple name is the
     * action class built here.
     */
    public com.wellavex.provider.bll.interactor.api.AlbumInteractor provideHomeInteractor(){
        return new AlbumInteractor();
    }
    /**
     * Called by HistoryInteractorFactory; the result is a HotShowingInteractor.
     */
    public HotShowingApi provideHistoryInteractor(){
        return new HotShowingInteractor();
    }
    public CinemaDetailApi provideFavoriteInteractor(){
        return new CinemaMovieInteractor();
    }
    public VideoDetailApi provideCategoryInteractor(){
        return new VideoDetailInteractor();
    }
    public HomeRowsApi provideRecommendInteractor(){
        return new HomeExtraInteractor();
    }
    /**
     * Returns HomeRowInteractorImpl under the api HomeRowInteractor, which is qualified because
     * the imported HomeRowInteractor is the action class.
     */
    public com.wellavex.provider.bll.interactor.api.HomeRowInteractor provideDetailInteractor(){
        return new HomeRowInteractorImpl();
    }
    /**
     * Returns HomeRecommendInteractor for RankInteractorFactory; provideRankingInteractor below is
     * a separate mapping to CouponApi.
     */
    public HomeTopRecommendApi provideRankInteractor(){
        return new HomeRecommendInteractor();
    }
    public ShortVideoSubscribeApi provideUserInteractor(){
        return new ShortVideoSubscribeInteractor();
    }
    /**
     * Builds the action HomeRowInteractor, the imported simple name, and hands it out as
     * HomeChannelApi; compare provideDetailInteractor.
     */
    public HomeChannelApi provideSubscribeInteractor(){
        return new HomeRowInteractor();
    }
    /**
     * Qualified because the action TeleplayRowInteractor is imported under the same simple name.
     */
    public com.wellavex.provider.bll.interactor.api.TeleplayRowInteractor provideTopicInteractor(){
        return new TeleplayRowInteractor();
    }
    public FeedInteractor provideTagInteractor(){
        return new HomeFeedInteractor();
    }
    public MainShortVideoApi provideSettingInteractor(){
        return new MainShortVideoInteractor();
    }
    /**
     * Qualified api MineInteractor as return type, action MineInteractor as object; the same
     * pattern holds for MemberBuyInteractor, LiveInteractor and SearchInteractor below.
     */
    public com.wellavex.provider.bll.interactor.api.MineInteractor provideUpdateInteractor(){
        return new MineInteractor();
    }
    public MainApi provideVideoInteractor(){
        return new MainInteractor();
    }
    public HomeMainApi provideLiveInteractor(){
        return new HomeMoviesInteractor();
    }
    /**
     * HomeInteractorFactory calls this one, so the HomeInteractor it supplies is a
     * HomeSportInteractor.
     */
    public HomeInteractor providePlayInteractor(){
        return new HomeSportInteractor();
    }
    /**
     * OrderInteractorFactory's source; the HomeCategoryApi it hands out is a
     * MainChannelInteractor.
     */
    public HomeCategoryApi provideOrderInteractor(){
        return new MainChannelInteractor();
    }
    public SplashApi provideCommentInteractor(){
        return new SplashInteractor();
    }
    /**
     * FeedbackInteractorFactory's source, a new LuckyInteractor typed LuckyApi.
     */
    public LuckyApi provideFeedbackInteractor(){
        return new LuckyInteractor();
    }
    public SmallVideoApi provideMessageInteractor(){
        return new SmallVideoInteractor();
    }
    /**
     * RoomInteractorFactory's source, an AppRecommendDetailInteractor typed AppRecommendDetailApi.
     */
    public AppRecommendDetailApi provideRoomInteractor(){
        return new AppRecommendDetailInteractor();
    }
    public com.wellavex.provider.bll.interactor.api.MemberBuyInteractor provideAuthInteractor(){
        return new MemberBuyInteractor();
    }
    public HomeMovieApi provideNoticeInteractor(){
        return new MoviesHomeInteractor();
    }
    public SportApi provideShareInteractor(){
        return new SportInteractor();
    }
    /**
     * WatchInteractorFactory calls this; the VipCardApi it returns is a MallVoucherInteractor.
     */
    public VipCardApi provideWatchInteractor(){
        return new MallVoucherInteractor();
    }
    public CouponApi provideRankingInteractor(){
        return new CouponListInteractor();
    }
    /**
     * Returns BuyRecordInteractor for CacheInteractorFactory.
     */
    public BuyRecordApi provideCacheInteractor(){
        return new BuyRecordInteractor();
    }
    /**
     * Builds PayInteractor as PayApi for SyncInteractorFactory; the similarly named
     * providePayInteractor returns LiveRoomApi.
     */
    public PayApi provideSyncInteractor(){
        return new PayInteractor();
    }
    /**
     * Returns LoginInteractor typed as UserInfoInteractor.
     */
    public UserInfoInteractor provideDownloadInteractor(){
        return new LoginInteractor();
    }
    /**
     * LiveInteractorFactory calls this one; both the return type and the built class are named
     * LiveInteractor, from the api and action packages respectively.
     */
    public com.wellavex.provider.bll.interactor.api.LiveInteractor provideHistoryListInteractor(){
        return new LiveInteractor();
    }
    public LiveChannelApi provideProfileInteractor(){
        return new LiveChannelMenuInteractor();
    }
    /**
     * Source for ChannelInteractorFactory, typed LiveSportApi and built as ESportsInteractor.
     */
    public LiveSportApi provideChannelInteractor(){
        return new ESportsInteractor();
    }
    /**
     * PayInteractorFactory's source: a new LiveRoomInteractor as LiveRoomApi.
     */
    public LiveRoomApi providePayInteractor(){
        return new LiveRoomInteractor();
    }
    /**
     * VipInteractorFactory's source; returns the action SearchInteractor as the api
     * SearchInteractor.
     */
    public com.wellavex.provider.bll.interactor.api.SearchInteractor provideVipInteractor(){
        return new SearchInteractor();
    }
}
