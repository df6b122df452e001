/*
 * Declares the registry through which interactors from the action package register themselves.
 * Each register method is named after the interactor type it accepts and returns nothing, so the
 * caller gets no confirmation or handle back. The interface keeps no state and sets no call order.
 * What a registration stores, whether a repeat call replaces an earlier one, and how null is
 * treated are all up to the implementation.
 */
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
 * Each method takes exactly one interactor, of the type in its signature. Interactors reach this
 * registry through BaseInteractor.getInteractorRegistry(), which reads it from AppConfig's
 * interactorComponent.
 */
public interface InteractorRegistry {

    /**
     * MoviesHomeInteractor here and HomeMoviesInteractor in registerHomeMovies are separately
     * imported types despite their mirrored names. Pick the method by its parameter type.
     */
    void registerMoviesHome(MoviesHomeInteractor interactor);

    /**
     * SportInteractor, HomeSportInteractor and ESportsInteractor are three separate imported
     * types, and each has its own method in this interface.
     */
    void registerSport(SportInteractor interactor);

    /**
     * Takes HomeRowInteractor. registerHomeRowImpl further down takes HomeRowInteractorImpl, a
     * separately imported type, so the two registrations sit side by side.
     */
    void registerHomeRow(HomeRowInteractor interactor);

    void registerHomeSport(HomeSportInteractor interactor);

    void registerBuyRecord(BuyRecordInteractor interactor);

    void registerMemberBuy(MemberBuyInteractor interactor);

    void registerMallVoucher(MallVoucherInteractor interactor);

    void registerSmallVideo(SmallVideoInteractor interactor);

    /**
     * Takes HomeMoviesInteractor, not the MoviesHomeInteractor accepted by registerMoviesHome.
     */
    void registerHomeMovies(HomeMoviesInteractor interactor);

    void registerUser(UserInteractor interactor);

    void registerHomeFeed(HomeFeedInteractor interactor);

    void registerVideoDetail(VideoDetailInteractor interactor);

    /**
     * Accepts HomeRowInteractorImpl exactly as imported, alongside registerHomeRow for
     * HomeRowInteractor.
     */
    void registerHomeRowImpl(HomeRowInteractorImpl interactor);

    void registerShortVideoSubscribe(ShortVideoSubscribeInteractor interactor);

    /**
     * The parameter is the action-package SearchInteractor, not the api-package interface of the
     * same simple name. The import fixes which one is meant, and an object that is only the api
     * type does not compile here.
     */
    void registerSearch(SearchInteractor interactor);

    void registerPay(PayInteractor interactor);

    void registerContentBase(ContentBaseInteractor interactor);

    void registerLucky(LuckyInteractor interactor);

    void registerMine(MineInteractor interactor);

    void registerHomeRecommend(HomeRecommendInteractor interactor);

    void registerLogin(LoginInteractor interactor);

    /**
     * NetInteractor and HttpBaseInteractor in registerHttpBase are taken by separate methods.
     */
    void registerNet(NetInteractor interactor);

    void registerMainShortVideo(MainShortVideoInteractor interactor);

    void registerTeleplayRow(TeleplayRowInteractor interactor);

    /**
     * LiveRoomInteractor, LiveInteractor and LiveChannelMenuInteractor each have their own method
     * here, so each one needs its own call by type.
     */
    void registerLiveRoom(LiveRoomInteractor interactor);

    void registerSplash(SplashInteractor interactor);

    void registerMain(MainInteractor interactor);

    void registerAppRecommendDetail(AppRecommendDetailInteractor interactor);

    void registerESports(ESportsInteractor interactor);

    void registerCinemaMovie(CinemaMovieInteractor interactor);

    void registerCouponList(CouponListInteractor interactor);

    void registerHomeExtra(HomeExtraInteractor interactor);

    void registerHotShowing(HotShowingInteractor interactor);

    /**
     * The type accepted here is LiveInteractor.
     */
    void registerLive(LiveInteractor interactor);

    void registerMainChannel(MainChannelInteractor interactor);

    /**
     * Same single-interactor shape as the others; only the parameter name differs.
     */
    void registerLiveChannelMenu(LiveChannelMenuInteractor liveChannelMenuInteractor);

    /**
     * Takes HttpBaseInteractor, which is distinct from the NetInteractor accepted by registerNet.
     */
    void registerHttpBase(HttpBaseInteractor interactor);


}
