package com.wellavex.provider.bll.di.component;

import com.wellavex.provider.bll.interactor.action.AppRecommendDetailInteractor;
import com.wellavex.provider.bll.interactor.action.BuyRecordInteractor;
import com.wellavex.provider.bll.interactor.action.CinemaMovieInteractor;
import com.wellavex.provider.bll.interactor.action.ContentBaseInteractor;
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
import com.wellavex.provider.bll.interactor.action.HttpBaseInteractor;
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
import com.wellavex.provider.bll.interactor.action.NetInteractor;
import com.wellavex.provider.bll.interactor.action.PayInteractor;
import com.wellavex.provider.bll.interactor.action.SearchInteractor;
import com.wellavex.provider.bll.interactor.action.ShortVideoSubscribeInteractor;
import com.wellavex.provider.bll.interactor.action.SmallVideoInteractor;
import com.wellavex.provider.bll.interactor.action.SplashInteractor;
import com.wellavex.provider.bll.interactor.action.SportInteractor;
import com.wellavex.provider.bll.interactor.action.UserInteractor;
import com.wellavex.provider.bll.interactor.action.VideoDetailInteractor;

/**
 * Each method takes exactly one interactor, of the type in its signature. A method's name does not
 * reliably match its parameter type, so check the parameter type before adding or calling a
 * method. Interactors reach this registry through BaseInteractor.getInteractorRegistry(), which
 * reads it from AppConfig's interactorComponent.
 */
public interface InteractorRegistry {

    void registerUser(MoviesHomeInteractor interactor);

    void registerPay(SportInteractor interactor);

    void registerVipCard(HomeRowInteractor interactor);

    void registerCoupon(HomeSportInteractor interactor);

    void registerHistory(BuyRecordInteractor interactor);

    /**
     * registerMainShortVideo is overloaded; this one accepts MemberBuyInteractor.
     */
    void registerMainShortVideo(MemberBuyInteractor interactor);

    void registerMall(MallVoucherInteractor interactor);

    void registerMovies(SmallVideoInteractor interactor);

    void registerSmallVideo(HomeMoviesInteractor interactor);

    void registerLiveSport(UserInteractor interactor);

    void registerMain(HomeFeedInteractor interactor);

    void registerPreference(VideoDetailInteractor interactor);

    void registerCollect(HomeRowInteractorImpl interactor);

    void registerSport(ShortVideoSubscribeInteractor interactor);

    /**
     * This takes action.SearchInteractor. It is a different type from api.SearchInteractor, so
     * check the import before passing an instance.
     */
    void registerSplash(SearchInteractor interactor);

    void registerAppUpdate(PayInteractor interactor);

    void registerAlbum(ContentBaseInteractor interactor);

    void registerMine(LuckyInteractor interactor);

    void registerHotShowing(MineInteractor interactor);

    void registerWelfareRedeem(HomeRecommendInteractor interactor);

    void registerSearch(LoginInteractor interactor);

    void registerHomeTopRecommend(NetInteractor interactor);

    /**
     * This is the second registerMainShortVideo overload. Java picks between the two by the
     * argument's static type, so casting or widening a variable changes which one runs.
     */
    void registerMainShortVideo(MainShortVideoInteractor interactor);

    void registerHomeRow(TeleplayRowInteractor interactor);

    void registerVideoDetail(LiveRoomInteractor interactor);

    void registerAppRecommendDetail(SplashInteractor interactor);

    void registerCinemaDetail(MainInteractor interactor);

    void registerFavorite(AppRecommendDetailInteractor interactor);

    void registerHomeChannel(ESportsInteractor interactor);

    void registerHomeCategory(CinemaMovieInteractor interactor);

    void registerHomeMainFeed(CouponListInteractor interactor);

    void registerTopic(HomeExtraInteractor interactor);

    void registerRecommend(HotShowingInteractor interactor);

    /**
     * The type accepted here is LiveInteractor.
     */
    void registerLiveChannel(LiveInteractor interactor);

    void registerLiveRoom(MainChannelInteractor interactor);

    /**
     * This is the method that accepts LiveChannelMenuInteractor.
     */
    void registerRank(LiveChannelMenuInteractor liveChannelMenuInteractor);

    void registerHttpBase(HttpBaseInteractor interactor);


}
