/*
 * Fills interactor objects with their data sources. Builder collects the modules and a required
 * CoreComponent. initialize turns each module into a provider and combines those providers into
 * one MembersInjector per interactor type, and every register method passes its argument to the
 * matching injector. The UserDao, LiveRoomDao, TagHolder, user-prefs PrefsHelper and
 * RequestFactory providers are wrapped in DoubleCheck, so each component hands out one instance of
 * each, while the shared PrefsHelper is fetched from the CoreComponent on every request. Build it
 * only after the CoreComponent exists, as AppConfig.initInteractors does after init.
 */
package com.wellavex.provider.bll.di.component;

import com.wellavex.provider.bll.cache.CoreComponent;
import com.wellavex.provider.bll.di.db.DaoFactory;
import com.wellavex.provider.bll.di.db.DbModule;
import com.wellavex.provider.bll.di.db.HistoryDaoFactory;
import com.wellavex.provider.bll.di.http.HttpModule;
import com.wellavex.provider.bll.di.http.HttpModuleFactory;
import com.wellavex.provider.bll.di.interactor.InteractorFactory;
import com.wellavex.provider.bll.di.interactor.InteractorModule;
import com.wellavex.provider.bll.di.prefs.UserPrefsModule;
import com.wellavex.provider.bll.di.prefs.UserPrefsModuleFactory;
import com.wellavex.provider.bll.interactor.action.AppRecommendDetailInteractor;
import com.wellavex.provider.bll.interactor.action.AppRecommendDetailInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.VideoDetailInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.BaseInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.BuyRecordInteractor;
import com.wellavex.provider.bll.interactor.action.BuyRecordInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.CinemaMovieInteractor;
import com.wellavex.provider.bll.interactor.action.CinemaMovieInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.ContentBaseInteractor;
import com.wellavex.provider.bll.interactor.action.CouponListInteractor;
import com.wellavex.provider.bll.interactor.action.CouponListInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.ESportsInteractor;
import com.wellavex.provider.bll.interactor.action.ESportsInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.HomeExtraInteractor;
import com.wellavex.provider.bll.interactor.action.HomeExtraInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.HomeFeedInteractor;
import com.wellavex.provider.bll.interactor.action.HomeFeedInteractorFactory;
import com.wellavex.provider.bll.interactor.action.HomeMoviesInteractor;
import com.wellavex.provider.bll.interactor.action.HomeMoviesInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.HomeRecommendInteractor;
import com.wellavex.provider.bll.interactor.action.HomeRecommendInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.HomeRowInteractor;
import com.wellavex.provider.bll.interactor.action.TeleplayRowInteractor;
import com.wellavex.provider.bll.interactor.action.HomeRowInteractorImpl;
import com.wellavex.provider.bll.interactor.action.TeleplayRowInteractorFactory;
import com.wellavex.provider.bll.interactor.action.HomeRowInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.HomeRowInteractorImplMembersInjector;
import com.wellavex.provider.bll.interactor.action.HomeRowTargetMembersInjector;
import com.wellavex.provider.bll.interactor.action.HomeSportInteractor;
import com.wellavex.provider.bll.interactor.action.HomeSportInteractorFactory;
import com.wellavex.provider.bll.interactor.action.HotShowingInteractor;
import com.wellavex.provider.bll.interactor.action.HotShowingInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.HttpBaseInteractor;
import com.wellavex.provider.bll.interactor.action.HttpBaseInteractorInjector;
import com.wellavex.provider.bll.interactor.action.LiveChannelMenuInteractor;
import com.wellavex.provider.bll.interactor.action.LiveChannelMenuInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.LiveInteractor;
import com.wellavex.provider.bll.interactor.action.LiveInteractorFactory;
import com.wellavex.provider.bll.interactor.action.LiveRoomInteractor;
import com.wellavex.provider.bll.interactor.action.LiveRoomInteractorInjector;
import com.wellavex.provider.bll.interactor.action.LoginInteractor;
import com.wellavex.provider.bll.interactor.action.LoginInteractorFactory;
import com.wellavex.provider.bll.interactor.action.LuckyInteractor;
import com.wellavex.provider.bll.interactor.action.MainChannelInteractor;
import com.wellavex.provider.bll.interactor.action.MainChannelInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.MainInteractor;
import com.wellavex.provider.bll.interactor.action.MainInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.MainShortVideoInteractor;
import com.wellavex.provider.bll.interactor.action.MainShortVideoInteractorFactory;
import com.wellavex.provider.bll.interactor.action.MallVoucherInteractor;
import com.wellavex.provider.bll.interactor.action.MallVoucherInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.MemberBuyInteractor;
import com.wellavex.provider.bll.interactor.action.MemberBuyInteractorFactory;
import com.wellavex.provider.bll.interactor.action.MineInteractor;
import com.wellavex.provider.bll.interactor.action.MineInteractorFactory;
import com.wellavex.provider.bll.interactor.action.MoviesHomeInteractor;
import com.wellavex.provider.bll.interactor.action.MoviesHomeInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.NetInteractor;
import com.wellavex.provider.bll.interactor.action.NetInteractorInjector;
import com.wellavex.provider.bll.interactor.action.PayInteractor;
import com.wellavex.provider.bll.interactor.action.PayInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.PlayerSettingsInteractor;
import com.wellavex.provider.bll.interactor.action.PlayerSettingsMembersInjector;
import com.wellavex.provider.bll.interactor.action.ShortVideoSubscribeInteractor;
import com.wellavex.provider.bll.interactor.action.ShortVideoSubscribeInteractorInjector;
import com.wellavex.provider.bll.interactor.action.SearchInteractor;
import com.wellavex.provider.bll.interactor.action.SearchInteractorInjector;
import com.wellavex.provider.bll.interactor.action.SmallVideoInteractor;
import com.wellavex.provider.bll.interactor.action.SmallVideoInteractorInjector;
import com.wellavex.provider.bll.interactor.action.SplashInteractor;
import com.wellavex.provider.bll.interactor.action.SplashInteractorInjector;
import com.wellavex.provider.bll.interactor.action.SportInteractor;
import com.wellavex.provider.bll.interactor.action.SportInteractorMembersInjector;
import com.wellavex.provider.bll.interactor.action.UserInteractor;
import com.wellavex.provider.bll.interactor.action.UserInteractorInjector;
import com.wellavex.provider.bll.interactor.action.VideoDetailInteractor;
import com.wellavex.provider.bll.interactor.constant.TagHolder;
import com.wellavex.provider.dal.db.dao.contract.LiveRoomDao;
import com.wellavex.provider.dal.db.dao.contract.UserDao;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.prefs.PrefsHelper;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class InteractorComponentImpl implements InteractorRegistry {
  /**
   * DoubleCheck wrapper over DbModule.createDao: the first get builds a UserDao and later gets
   * return that same object; only the user injector takes it.
   */
  private Provider<UserDao> userDaoProvider;

  /**
   * Cached TagHolder from InteractorModule; like the UserDao, it reaches only the user injector.
   */
  private Provider<TagHolder> tagHolderProvider;

  /**
   * Not wrapped in DoubleCheck; each get goes through the CoreComponent, whose own cached provider
   * keeps one PrefsHelper for both components.
   */
  private Provider<PrefsHelper> prefsProvider;

  /**
   * A separate PrefsHelper from UserPrefsModule, cached per component and kept apart from
   * prefsProvider; the user injector receives both.
   */
  private Provider<PrefsHelper> userPrefsProvider;

  /**
   * One cached RequestFactory from HttpModule; every injector except playerSettingsInjector is
   * built over it.
   */
  private Provider<RequestFactory> requestFactoryProvider;

  /**
   * Injector fields are assigned once in initialize; each register method delegates to one of
   * them.
   */
  private MembersInjector<UserInteractor> userInjector;

  private MembersInjector<ContentBaseInteractor> contentBaseInjector;

  private MembersInjector<PlayerSettingsInteractor> playerSettingsInjector;

  private MembersInjector<HotShowingInteractor> hotShowingInjector;

  private MembersInjector<CinemaMovieInteractor> cinemaMovieInjector;

  private MembersInjector<VideoDetailInteractor> videoDetailInjector;

  private MembersInjector<HomeExtraInteractor> homeExtraInjector;

  private MembersInjector<HomeRowInteractorImpl> homeRowImplInjector;

  private MembersInjector<HomeRecommendInteractor> homeRecommendInjector;

  private MembersInjector<ShortVideoSubscribeInteractor> shortVideoSubscribeInjector;

  private MembersInjector<MainShortVideoInteractor> mainShortVideoInjector;

  private MembersInjector<HomeRowInteractor> homeRowInjector;

  private MembersInjector<TeleplayRowInteractor> teleplayRowInjector;

  private MembersInjector<HomeFeedInteractor> homeFeedInjector;

  private MembersInjector<MineInteractor> mineInjector;

  private MembersInjector<MainInteractor> mainInjector;

  private MembersInjector<HomeMoviesInteractor> homeMoviesInjector;

  private MembersInjector<HomeSportInteractor> homeSportInjector;

  private MembersInjector<LuckyInteractor> luckyInjector;

  private MembersInjector<MainChannelInteractor> mainChannelInjector;

  private MembersInjector<SmallVideoInteractor> smallVideoInjector;

  private MembersInjector<SplashInteractor> splashInjector;

  private MembersInjector<MemberBuyInteractor> memberBuyInjector;

  private MembersInjector<HttpBaseInteractor> httpBaseInjector;

  private MembersInjector<NetInteractor> netInjector;

  private MembersInjector<AppRecommendDetailInteractor> appRecommendDetailInjector;

  private MembersInjector<MoviesHomeInteractor> moviesHomeInjector;

  private MembersInjector<SportInteractor> sportInjector;

  private MembersInjector<MallVoucherInteractor> mallVoucherInjector;

  private MembersInjector<CouponListInteractor> couponListInjector;

  private MembersInjector<BuyRecordInteractor> buyRecordInjector;

  private MembersInjector<PayInteractor> payInjector;

  private MembersInjector<LoginInteractor> loginInjector;

  private MembersInjector<LiveInteractor> liveInjector;

  private MembersInjector<LiveChannelMenuInteractor> liveChannelMenuInjector;

  /**
   * Cached LiveRoomDao from DbModule.createHistoryDao, used by the e-sports and live room
   * injectors alone.
   */
  private Provider<LiveRoomDao> liveRoomDaoProvider;

  private MembersInjector<ESportsInteractor> esportsInjector;

  private MembersInjector<LiveRoomInteractor> liveRoomInjector;

  private MembersInjector<SearchInteractor> searchInjector;

  /**
   * Private, so instances come only from Builder.build, after defaults are filled in and the
   * CoreComponent is checked; the assert runs only when Java assertions are enabled.
   */
  private InteractorComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Start here: set coreComponent, which is required, optionally set dbModule and userPrefsModule,
   * then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the provider references it is passed, so every
   * provider must be assigned before the injectors that use it.
   */
  private void initialize(final Builder builder) {

    // The same dbModule instance also backs liveRoomDaoProvider further down.
    this.userDaoProvider = DoubleCheck.provider(DaoFactory.create(builder.dbModule)); //api 的实际实现类

    // interactorModule has no setter in Builder, so build always supplies a new InteractorModule
    // here, and likewise a new HttpModule below.
    this.tagHolderProvider =
        DoubleCheck.provider(InteractorFactory.create(builder.interactorModule));

    // Wraps the CoreComponent rather than a module; the adapter calls getPrefs lazily, on each
    // get.
    this.prefsProvider = new PrefsProviderAdapter(builder.coreComponent);
    this.userPrefsProvider =
        DoubleCheck.provider(UserPrefsModuleFactory.create(builder.userPrefsModule));
    this.requestFactoryProvider =
        DoubleCheck.provider(HttpModuleFactory.create(builder.httpModule));

    // The only injector with five sources: both PrefsHelper providers, the UserDao, the TagHolder
    // and the RequestFactory, all assigned above.
    this.userInjector = UserInteractorInjector.create(prefsProvider, userPrefsProvider,
        userDaoProvider, tagHolderProvider, requestFactoryProvider);

    // Most injectors from here take requestFactoryProvider alone; playerSettingsInjector takes
    // prefsProvider, and the e-sports and live room ones add liveRoomDaoProvider.
    this.contentBaseInjector = HomeRowTargetMembersInjector.create(requestFactoryProvider);
    this.playerSettingsInjector = PlayerSettingsMembersInjector.create(prefsProvider);
    this.hotShowingInjector = HotShowingInteractorMembersInjector.create(requestFactoryProvider);
    this.cinemaMovieInjector = CinemaMovieInteractorMembersInjector.create(requestFactoryProvider);
    this.videoDetailInjector = VideoDetailInteractorMembersInjector.create(requestFactoryProvider);
    this.homeExtraInjector = HomeExtraInteractorMembersInjector.create(requestFactoryProvider);
    this.homeRowImplInjector = HomeRowInteractorImplMembersInjector.create(requestFactoryProvider);
    this.homeRecommendInjector =
        HomeRecommendInteractorMembersInjector.create(requestFactoryProvider);
    this.shortVideoSubscribeInjector =
        ShortVideoSubscribeInteractorInjector.create(requestFactoryProvider);
    this.mainShortVideoInjector = MainShortVideoInteractorFactory.create(requestFactoryProvider);
    this.homeRowInjector = HomeRowInteractorMembersInjector.create(requestFactoryProvider);
    this.teleplayRowInjector = TeleplayRowInteractorFactory.create(requestFactoryProvider);
    this.homeFeedInjector = HomeFeedInteractorFactory.create(requestFactoryProvider);
    this.mineInjector = MineInteractorFactory.create(requestFactoryProvider);
    this.mainInjector = MainInteractorMembersInjector.create(requestFactoryProvider);
    this.homeMoviesInjector = HomeMoviesInteractorMembersInjector.create(requestFactoryProvider);
    this.homeSportInjector = HomeSportInteractorFactory.create(requestFactoryProvider);
    this.luckyInjector = BaseInteractorMembersInjector.create(requestFactoryProvider);
    this.mainChannelInjector = MainChannelInteractorMembersInjector.create(requestFactoryProvider);
    this.smallVideoInjector = SmallVideoInteractorInjector.create(requestFactoryProvider);
    this.splashInjector = SplashInteractorInjector.create(requestFactoryProvider);
    this.memberBuyInjector = MemberBuyInteractorFactory.create(requestFactoryProvider);
    this.httpBaseInjector = HttpBaseInteractorInjector.create(requestFactoryProvider);
    this.netInjector = NetInteractorInjector.create(requestFactoryProvider);
    this.appRecommendDetailInjector =
        AppRecommendDetailInteractorMembersInjector.create(requestFactoryProvider);
    this.moviesHomeInjector = MoviesHomeInteractorMembersInjector.create(requestFactoryProvider);
    this.sportInjector = SportInteractorMembersInjector.create(requestFactoryProvider);
    this.mallVoucherInjector = MallVoucherInteractorMembersInjector.create(requestFactoryProvider);
    this.couponListInjector = CouponListInteractorMembersInjector.create(requestFactoryProvider);
    this.buyRecordInjector = BuyRecordInteractorMembersInjector.create(requestFactoryProvider);
    this.payInjector = PayInteractorMembersInjector.create(requestFactoryProvider);
    this.loginInjector = LoginInteractorFactory.create(requestFactoryProvider);
    this.liveInjector = LiveInteractorFactory.create(requestFactoryProvider);
    this.liveChannelMenuInjector =
        LiveChannelMenuInteractorMembersInjector.create(requestFactoryProvider);
    // Assigned here, after the request-only injectors but before the two that take it; moving it
    // below them would hand those injectors a null provider.
    this.liveRoomDaoProvider =
        DoubleCheck.provider(HistoryDaoFactory.create(builder.dbModule));
    // The e-sports and live room injectors share the same cached LiveRoomDao and RequestFactory.
    this.esportsInjector =
        ESportsInteractorMembersInjector.create(requestFactoryProvider, liveRoomDaoProvider);
    this.liveRoomInjector =
        LiveRoomInteractorInjector.create(requestFactoryProvider, liveRoomDaoProvider);
    this.searchInjector = SearchInteractorInjector.create(requestFactoryProvider);
  }

  /**
   * Fills a UserInteractor from five providers, four of them DoubleCheck-backed, so those yield
   * the same UserDao, TagHolder, user PrefsHelper and RequestFactory across calls.
   */
  @Override
  public void registerUser(UserInteractor target) {
    userInjector.injectMembers(target);
  }

  /**
   * Uses the injector from HomeRowTargetMembersInjector, built over the RequestFactory provider,
   * for any ContentBaseInteractor.
   */
  @Override
  public void registerContentBase(ContentBaseInteractor target) {
    contentBaseInjector.injectMembers(target);
  }

  /**
   * Backed by HotShowingInteractorMembersInjector over the cached RequestFactory.
   */
  @Override
  public void registerHotShowing(HotShowingInteractor target) {
    hotShowingInjector.injectMembers(target);
  }

  /**
   * Delegates to the cinema movie injector; its only source is requestFactoryProvider.
   */
  @Override
  public void registerCinemaMovie(CinemaMovieInteractor target) {
    cinemaMovieInjector.injectMembers(target);
  }

  /**
   * Video detail injector, built in initialize from requestFactoryProvider alone.
   */
  @Override
  public void registerVideoDetail(VideoDetailInteractor target) {
    videoDetailInjector.injectMembers(target);
  }

  /**
   * Home extra injector; RequestFactory is its sole dependency.
   */
  @Override
  public void registerHomeExtra(HomeExtraInteractor target) {
    homeExtraInjector.injectMembers(target);
  }

  /**
   * Separate from registerHomeRow: HomeRowInteractorImpl has its own injector, also built over
   * requestFactoryProvider.
   */
  @Override
  public void registerHomeRowImpl(HomeRowInteractorImpl target) {
    homeRowImplInjector.injectMembers(target);
  }

  /**
   * Home recommend injector over the cached RequestFactory.
   */
  @Override
  public void registerHomeRecommend(HomeRecommendInteractor target) {
    homeRecommendInjector.injectMembers(target);
  }

  /**
   * Short video subscribe injector, created by ShortVideoSubscribeInteractorInjector with the
   * RequestFactory provider.
   */
  @Override
  public void registerShortVideoSubscribe(ShortVideoSubscribeInteractor target) {
    shortVideoSubscribeInjector.injectMembers(target);
  }

  /**
   * The injector comes from MainShortVideoInteractorFactory.create, which returns a
   * MembersInjector over requestFactoryProvider.
   */
  @Override
  public void registerMainShortVideo(MainShortVideoInteractor target) {
    mainShortVideoInjector.injectMembers(target);
  }

  /**
   * Injector for HomeRowInteractor, distinct from the one used by registerHomeRowImpl.
   */
  @Override
  public void registerHomeRow(HomeRowInteractor target) {
    homeRowInjector.injectMembers(target);
  }

  /**
   * Injector from TeleplayRowInteractorFactory, over requestFactoryProvider.
   */
  @Override
  public void registerTeleplayRow(TeleplayRowInteractor target) {
    teleplayRowInjector.injectMembers(target);
  }

  /**
   * Injector from HomeFeedInteractorFactory; RequestFactory is its only source.
   */
  @Override
  public void registerHomeFeed(HomeFeedInteractor target) {
    homeFeedInjector.injectMembers(target);
  }

  /**
   * Injector from MineInteractorFactory, built over the cached RequestFactory.
   */
  @Override
  public void registerMine(MineInteractor target) {
    mineInjector.injectMembers(target);
  }

  /**
   * Main interactor injector; depends only on requestFactoryProvider.
   */
  @Override
  public void registerMain(MainInteractor target) {
    mainInjector.injectMembers(target);
  }

  /**
   * Home movies injector over requestFactoryProvider, distinct from the one in registerMoviesHome.
   */
  @Override
  public void registerHomeMovies(HomeMoviesInteractor target) {
    homeMoviesInjector.injectMembers(target);
  }

  /**
   * Injector from HomeSportInteractorFactory with the RequestFactory provider.
   */
  @Override
  public void registerHomeSport(HomeSportInteractor target) {
    homeSportInjector.injectMembers(target);
  }

  /**
   * Backed by the injector from BaseInteractorMembersInjector, typed here for LuckyInteractor,
   * over requestFactoryProvider.
   */
  @Override
  public void registerLucky(LuckyInteractor target) {
    luckyInjector.injectMembers(target);
  }

  /**
   * Main channel injector; it takes only the RequestFactory provider.
   */
  @Override
  public void registerMainChannel(MainChannelInteractor target) {
    mainChannelInjector.injectMembers(target);
  }

  /**
   * Small video injector from SmallVideoInteractorInjector over requestFactoryProvider.
   */
  @Override
  public void registerSmallVideo(SmallVideoInteractor target) {
    smallVideoInjector.injectMembers(target);
  }

  /**
   * Splash injector, also fed only by the RequestFactory provider.
   */
  @Override
  public void registerSplash(SplashInteractor target) {
    splashInjector.injectMembers(target);
  }

  /**
   * Injector from MemberBuyInteractorFactory over requestFactoryProvider.
   */
  @Override
  public void registerMemberBuy(MemberBuyInteractor target) {
    memberBuyInjector.injectMembers(target);
  }

  /**
   * HTTP base injector; its sole source is the cached RequestFactory.
   */
  @Override
  public void registerHttpBase(HttpBaseInteractor target) {
    httpBaseInjector.injectMembers(target);
  }

  /**
   * Net interactor injector from NetInteractorInjector over requestFactoryProvider.
   */
  @Override
  public void registerNet(NetInteractor target) {
    netInjector.injectMembers(target);
  }

  /**
   * App recommend detail injector; it takes only the RequestFactory provider.
   */
  @Override
  public void registerAppRecommendDetail(AppRecommendDetailInteractor target) {
    appRecommendDetailInjector.injectMembers(target);
  }

  /**
   * Movies home injector, distinct from the home movies one in registerHomeMovies.
   */
  @Override
  public void registerMoviesHome(MoviesHomeInteractor target) {
    moviesHomeInjector.injectMembers(target);
  }

  /**
   * Sport injector over requestFactoryProvider; registerHomeSport uses a different injector.
   */
  @Override
  public void registerSport(SportInteractor target) {
    sportInjector.injectMembers(target);
  }

  /**
   * Mall voucher injector built from the RequestFactory provider.
   */
  @Override
  public void registerMallVoucher(MallVoucherInteractor target) {
    mallVoucherInjector.injectMembers(target);
  }

  /**
   * Coupon list injector; RequestFactory is its only dependency.
   */
  @Override
  public void registerCouponList(CouponListInteractor target) {
    couponListInjector.injectMembers(target);
  }

  /**
   * Buy record injector over requestFactoryProvider.
   */
  @Override
  public void registerBuyRecord(BuyRecordInteractor target) {
    buyRecordInjector.injectMembers(target);
  }

  /**
   * Pay injector, fed by the cached RequestFactory.
   */
  @Override
  public void registerPay(PayInteractor target) {
    payInjector.injectMembers(target);
  }

  /**
   * Injector from LoginInteractorFactory with requestFactoryProvider.
   */
  @Override
  public void registerLogin(LoginInteractor target) {
    loginInjector.injectMembers(target);
  }

  /**
   * Injector from LiveInteractorFactory over the RequestFactory provider.
   */
  @Override
  public void registerLive(LiveInteractor target) {
    liveInjector.injectMembers(target);
  }

  /**
   * Live channel menu injector; it takes only the RequestFactory provider.
   */
  @Override
  public void registerLiveChannelMenu(LiveChannelMenuInteractor target) {
    liveChannelMenuInjector.injectMembers(target);
  }

  /**
   * One of two injectors that also take liveRoomDaoProvider, so the target is filled using the
   * component's single cached LiveRoomDao alongside the RequestFactory.
   */
  @Override
  public void registerESports(ESportsInteractor target) {
    esportsInjector.injectMembers(target);
  }

  /**
   * Shares the cached LiveRoomDao with registerESports, so both kinds of interactor are filled
   * from the same DAO object.
   */
  @Override
  public void registerLiveRoom(LiveRoomInteractor target) {
    liveRoomInjector.injectMembers(target);
  }

  /**
   * Search injector, the last one built in initialize, over requestFactoryProvider.
   */
  @Override
  public void registerSearch(SearchInteractor target) {
    searchInjector.injectMembers(target);
  }

  // 从 CoreComponent 取得 PrefsHelper
  private static class PrefsProviderAdapter implements Provider<PrefsHelper> {
    /**
     * Held by reference; getPrefs is not called until get runs.
     */
    private final CoreComponent coreComponent;

    PrefsProviderAdapter(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    /**
     * Each call to prefsProvider's get lands here and asks the CoreComponent anew; caching happens
     * on the CoreComponent side.
     */
    @Override
    public PrefsHelper get() {
      return providePrefs();
    }
  
    public PrefsHelper providePrefs() {
      // A null from getPrefs becomes a NullPointerException with this message at lookup time, not
      // at build time.
      return Preconditions.checkNotNull(
          coreComponent.getPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private DbModule dbModule;

    /**
     * Neither this nor httpModule has a setter, so both always get their defaults in build.
     */
    private InteractorModule interactorModule;

    private UserPrefsModule userPrefsModule;

    private HttpModule httpModule;

    /**
     * Required: build throws if this is still null.
     */
    private CoreComponent coreComponent;

    private Builder() {
    }

    public InteractorRegistry build() {
      // Modules left unset get fresh defaults; only coreComponent has none. For example,
      // builder().dbModule(new DbModule()).build() throws IllegalStateException naming
      // CoreComponent's canonical name.
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      if (userPrefsModule == null) {
        this.userPrefsModule = new UserPrefsModule();
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      if (coreComponent == null) {
        throw new IllegalStateException(CoreComponent.class.getCanonicalName() + " must be set");
      }
      return new InteractorComponentImpl(this);
    }

    /**
     * checkNotNull rejects null at once with a NullPointerException, so a null module never
     * reaches build's default logic.
     */
    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder userPrefsModule(UserPrefsModule userPrefsModule) {
      this.userPrefsModule = Preconditions.checkNotNull(userPrefsModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }
}
