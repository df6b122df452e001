/*
 * Builds the object graph that AppComponent describes and hands out one shared instance per
 * interactor or API type. The nested Builder collects an InteractorModule, which defaults to a new
 * one, and a required InteractorComponent. build then calls the private constructor, which runs
 * initialize to wrap each factory in a caching provider. No module method runs during setup: a
 * getter's first call goes through its cached provider to the factory and then to the matching
 * InteractorModule method. Later calls on the same component return the stored object. All
 * providers share the one module instance held by the builder.
 */
package com.tv.wellavex.di.app;

import com.wellavex.provider.bll.interactor.api.AlbumInteractor;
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
import com.wellavex.provider.bll.interactor.api.PreferenceStore;
import com.wellavex.provider.bll.interactor.api.SearchInteractor;
import com.wellavex.provider.bll.interactor.api.ShortVideoSubscribeApi;
import com.wellavex.provider.bll.interactor.api.SmallVideoApi;
import com.wellavex.provider.bll.interactor.api.SplashApi;
import com.wellavex.provider.bll.interactor.api.SportApi;
import com.wellavex.provider.bll.interactor.api.UserInfoInteractor;
import com.wellavex.provider.bll.interactor.api.VideoDetailApi;
import com.wellavex.provider.bll.interactor.api.VipCardApi;
import com.tv.wellavex.di.component.InteractorComponent;
import com.tv.wellavex.di.module.AlbumInteractorFactory;
import com.tv.wellavex.di.module.RoomInteractorFactory;
import com.tv.wellavex.di.module.CacheInteractorFactory;
import com.tv.wellavex.di.module.FavoriteInteractorFactory;
import com.tv.wellavex.di.module.CommentApiFactory;
import com.tv.wellavex.di.module.RankingInteractorFactory;
import com.tv.wellavex.di.module.FeedInteractorFactory;
import com.tv.wellavex.di.module.OrderInteractorFactory;
import com.tv.wellavex.di.module.HomeChannelApiFactory;
import com.tv.wellavex.di.module.HomeInteractorFactory;
import com.tv.wellavex.di.module.HomeMainApiFactory;
import com.tv.wellavex.di.module.HomeMovieApiFactory;
import com.tv.wellavex.di.module.TeleplayRowInteractorFactory;
import com.tv.wellavex.di.module.DetailInteractorFactory;
import com.tv.wellavex.di.module.RecommendInteractorFactory;
import com.tv.wellavex.di.module.RankInteractorFactory;
import com.tv.wellavex.di.module.HistoryInteractorFactory;
import com.tv.wellavex.di.module.InteractorModule;
import com.tv.wellavex.di.module.ProfileInteractorFactory;
import com.tv.wellavex.di.module.LiveInteractorFactory;
import com.tv.wellavex.di.module.PayInteractorFactory;
import com.tv.wellavex.di.module.ChannelInteractorFactory;
import com.tv.wellavex.di.module.FeedbackInteractorFactory;
import com.tv.wellavex.di.module.MainApiFactory;
import com.tv.wellavex.di.module.MainShortVideoApiFactory;
import com.tv.wellavex.di.module.MemberBuyInteractorFactory;
import com.tv.wellavex.di.module.MineInteractorFactory;
import com.tv.wellavex.di.module.SyncInteractorFactory;
import com.tv.wellavex.di.module.VipInteractorFactory;
import com.tv.wellavex.di.module.UserInteractorFactory;
import com.tv.wellavex.di.module.MessageInteractorFactory;
import com.tv.wellavex.di.module.CommentInteractorFactory;
import com.tv.wellavex.di.module.SportApiFactory;
import com.tv.wellavex.di.module.UserInfoInteractorFactory;
import com.tv.wellavex.di.module.CategoryInteractorFactory;
import com.tv.wellavex.di.module.WatchInteractorFactory;

import javax.inject.Provider;

/**
 * Instances exist only through Builder.build, since the constructor is private. Each instance owns
 * its own caches, so two built components never share objects created by their providers, even
 * when they share a module.
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Wraps ComponentProvider, which asks the InteractorComponent for a PreferenceStore on every get
   * call instead of caching it.
   */
  private Provider<PreferenceStore> preferenceStoreProvider;

  /**
   * This field and every provider field after it are assigned exactly once in initialize, which
   * the constructor runs before the object is returned. The fields can therefore be non-final and
   * still are never seen unset by a caller of a getter.
   */
  private Provider<CommentApi> commentApiProvider;

  private Provider<AlbumInteractor> albumInteractorProvider;

  private Provider<CinemaDetailApi> cinemaDetailApiProvider;

  private Provider<HotShowingApi> hotShowingApiProvider;

  private Provider<VideoDetailApi> videoDetailApiProvider;

  private Provider<HomeRowsApi> homeRowsApiProvider;

  private Provider<HomeRowInteractor> homeRowInteractorProvider;

  private Provider<HomeTopRecommendApi> homeTopRecommendApiProvider;

  private Provider<ShortVideoSubscribeApi> shortVideoSubscribeApiProvider;

  private Provider<MainShortVideoApi> mainShortVideoApiProvider;

  private Provider<HomeChannelApi> homeChannelApiProvider;

  private Provider<TeleplayRowInteractor> teleplayRowInteractorProvider;

  private Provider<FeedInteractor> feedInteractorProvider;

  private Provider<MineInteractor> mineInteractorProvider;

  private Provider<MainApi> mainApiProvider;

  private Provider<HomeMainApi> homeMainApiProvider;

  private Provider<HomeInteractor> homeInteractorProvider;

  private Provider<LuckyApi> luckyApiProvider;

  private Provider<HomeCategoryApi> homeCategoryApiProvider;

  private Provider<SmallVideoApi> smallVideoApiProvider;

  private Provider<SplashApi> splashApiProvider;

  private Provider<MemberBuyInteractor> memberBuyInteractorProvider;

  private Provider<AppRecommendDetailApi> appRecommendDetailApiProvider;

  private Provider<HomeMovieApi> homeMovieApiProvider;

  private Provider<SportApi> sportApiProvider;

  private Provider<VipCardApi> vipCardApiProvider;

  private Provider<CouponApi> couponApiProvider;

  private Provider<BuyRecordApi> buyRecordApiProvider;

  private Provider<PayApi> payApiProvider;

  private Provider<UserInfoInteractor> userInfoInteractorProvider;

  private Provider<LiveInteractor> liveInteractorProvider;

  private Provider<LiveChannelApi> liveChannelApiProvider;

  private Provider<LiveSportApi> liveSportApiProvider;

  private Provider<LiveRoomApi> liveRoomApiProvider;

  private Provider<SearchInteractor> searchInteractorProvider;

  /**
   * The assert runs only when assertions are enabled. build has already checked that dependencies
   * is set, so initialize can read the builder's fields directly.
   */
  private AppComponentImpl(AppComponentImpl.Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call; dependencies must be called on it before build, or
   * build throws.
   */
  public static Builder builder() {
    return new AppComponentImpl.Builder();
  }

  /**
   * The lines below only construct factory and wrapper objects, so their order does not matter and
   * no InteractorModule method is invoked yet. The first getter call pays the creation cost.
   */
  private void initialize(final Builder builder) {
    // dependencies is non-null here because build refuses to continue without it.
    this.preferenceStoreProvider = new ComponentProvider(builder.dependencies);
    // DoubleCheck.provider wraps the factory so that its first get calls the factory once under a
    // lock and stores the result. Every later get returns that stored object, even across threads.
    this.commentApiProvider = dagger.internal.DoubleCheck.provider(CommentApiFactory.create(builder.interactorModule));
    this.albumInteractorProvider = dagger.internal.DoubleCheck.provider(AlbumInteractorFactory.create(builder.interactorModule));
    // Field names and factory class names do not line up from here on; to find which module method
    // backs a getter, follow the factory named on that field's own line.
    this.cinemaDetailApiProvider = dagger.internal.DoubleCheck.provider(FavoriteInteractorFactory.create(builder.interactorModule));
    this.hotShowingApiProvider = dagger.internal.DoubleCheck.provider(HistoryInteractorFactory.create(builder.interactorModule));
    this.videoDetailApiProvider = dagger.internal.DoubleCheck.provider(CategoryInteractorFactory.create(builder.interactorModule));
    this.homeRowsApiProvider = dagger.internal.DoubleCheck.provider(RecommendInteractorFactory.create(builder.interactorModule));
    this.homeRowInteractorProvider = dagger.internal.DoubleCheck.provider(DetailInteractorFactory.create(builder.interactorModule));
    this.homeTopRecommendApiProvider = dagger.internal.DoubleCheck.provider(RankInteractorFactory.create(builder.interactorModule));
    this.shortVideoSubscribeApiProvider = dagger.internal.DoubleCheck.provider(UserInteractorFactory.create(builder.interactorModule));
    // getMainShortVideoApi reaches InteractorModule.provideSettingInteractor through
    // MainShortVideoApiFactory.provide. A null from that method raises a NullPointerException on
    // first access and leaves nothing cached.
    this.mainShortVideoApiProvider = dagger.internal.DoubleCheck.provider(MainShortVideoApiFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideSubscribeInteractor via HomeChannelApiFactory.
    this.homeChannelApiProvider = dagger.internal.DoubleCheck.provider(HomeChannelApiFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideTopicInteractor via TeleplayRowInteractorFactory.
    this.teleplayRowInteractorProvider = dagger.internal.DoubleCheck.provider(TeleplayRowInteractorFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideTagInteractor via FeedInteractorFactory.
    this.feedInteractorProvider = dagger.internal.DoubleCheck.provider(FeedInteractorFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideUpdateInteractor via MineInteractorFactory.
    this.mineInteractorProvider = dagger.internal.DoubleCheck.provider(MineInteractorFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideVideoInteractor via MainApiFactory.
    this.mainApiProvider = dagger.internal.DoubleCheck.provider(MainApiFactory.create(builder.interactorModule));
    this.homeMainApiProvider = dagger.internal.DoubleCheck.provider(HomeMainApiFactory.create(builder.interactorModule));
    this.homeInteractorProvider = dagger.internal.DoubleCheck.provider(HomeInteractorFactory.create(builder.interactorModule));
    this.luckyApiProvider = dagger.internal.DoubleCheck.provider(FeedbackInteractorFactory.create(builder.interactorModule));
    this.homeCategoryApiProvider = dagger.internal.DoubleCheck.provider(OrderInteractorFactory.create(builder.interactorModule));
    this.smallVideoApiProvider = dagger.internal.DoubleCheck.provider(MessageInteractorFactory.create(builder.interactorModule));
    this.splashApiProvider = dagger.internal.DoubleCheck.provider(CommentInteractorFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideAuthInteractor via MemberBuyInteractorFactory.
    this.memberBuyInteractorProvider = dagger.internal.DoubleCheck.provider(MemberBuyInteractorFactory.create(builder.interactorModule));
    this.appRecommendDetailApiProvider = dagger.internal.DoubleCheck.provider(RoomInteractorFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideNoticeInteractor via HomeMovieApiFactory.
    this.homeMovieApiProvider = dagger.internal.DoubleCheck.provider(HomeMovieApiFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideShareInteractor via SportApiFactory.
    this.sportApiProvider = dagger.internal.DoubleCheck.provider(SportApiFactory.create(builder.interactorModule));
    this.vipCardApiProvider = dagger.internal.DoubleCheck.provider(WatchInteractorFactory.create(builder.interactorModule));
    this.couponApiProvider = dagger.internal.DoubleCheck.provider(RankingInteractorFactory.create(builder.interactorModule));
    this.buyRecordApiProvider = dagger.internal.DoubleCheck.provider(CacheInteractorFactory.create(builder.interactorModule));
    this.payApiProvider = dagger.internal.DoubleCheck.provider(SyncInteractorFactory.create(builder.interactorModule));
    // Backed by InteractorModule.provideDownloadInteractor via UserInfoInteractorFactory.
    this.userInfoInteractorProvider = dagger.internal.DoubleCheck.provider(UserInfoInteractorFactory.create(builder.interactorModule));
    this.liveInteractorProvider = dagger.internal.DoubleCheck.provider(LiveInteractorFactory.create(builder.interactorModule));
    this.liveChannelApiProvider = dagger.internal.DoubleCheck.provider(ProfileInteractorFactory.create(builder.interactorModule));
    this.liveSportApiProvider = dagger.internal.DoubleCheck.provider(ChannelInteractorFactory.create(builder.interactorModule));
    this.liveRoomApiProvider = dagger.internal.DoubleCheck.provider(PayInteractorFactory.create(builder.interactorModule));
    this.searchInteractorProvider = dagger.internal.DoubleCheck.provider(VipInteractorFactory.create(builder.interactorModule));
  }

  /**
   * Every getter below follows the same pattern: it calls get on its DoubleCheck provider. The
   * first call on a component creates the object, and later calls return that same object.
   */
  @Override
  public MemberBuyInteractor getMemberBuyInteractor() {
    // Worked case: the first call runs MemberBuyInteractorFactory.get, then provide, then
    // InteractorModule.provideAuthInteractor, checks that the result is non-null and stores it. A
    // second call skips all of that and returns the stored reference.
    return memberBuyInteractorProvider.get();
  }

  @Override
  public UserInfoInteractor getUserInfoInteractor() {
    return userInfoInteractorProvider.get();
  }

  @Override
  public BuyRecordApi getBuyRecordApi() {
    return buyRecordApiProvider.get();
  }

  @Override
  public CinemaDetailApi getCinemaDetailApi() {
    return cinemaDetailApiProvider.get();
  }

  @Override
  public CouponApi getCouponApi() {
    return couponApiProvider.get();
  }

  @Override
  public HotShowingApi getHotShowingApi() {
    return hotShowingApiProvider.get();
  }

  @Override
  public VideoDetailApi getVideoDetailApi() {
    return videoDetailApiProvider.get();
  }

  @Override
  public HomeRowsApi getHomeRowsApi() {
    return homeRowsApiProvider.get();
  }

  @Override
  public HomeRowInteractor getHomeRowInteractor() {
    return homeRowInteractorProvider.get();
  }

  @Override
  public HomeTopRecommendApi getHomeTopRecommendApi() {
    return homeTopRecommendApiProvider.get();
  }

  @Override
  public ShortVideoSubscribeApi getShortVideoSubscribeApi() {
    return shortVideoSubscribeApiProvider.get();
  }

  @Override
  public SearchInteractor getSearchInteractor() {
    // Served by the provider built from VipInteractorFactory in initialize.
    return searchInteractorProvider.get();
  }

  @Override
  public MainShortVideoApi getMainShortVideoApi() {
    return mainShortVideoApiProvider.get();
  }

  @Override
  public PayApi getPayApi() {
    return payApiProvider.get();
  }

  @Override
  public FeedInteractor getFeedInteractor() {
    return feedInteractorProvider.get();
  }

  @Override
  public HomeMainApi getHomeMainApi() {
    return homeMainApiProvider.get();
  }

  @Override
  public HomeChannelApi getHomeChannelApi() {
    return homeChannelApiProvider.get();
  }

  @Override
  public TeleplayRowInteractor getTeleplayRowInteractor() {
    return teleplayRowInteractorProvider.get();
  }

  @Override
  public MainApi getMainApi() {
    return mainApiProvider.get();
  }

  @Override
  public LiveInteractor getLiveInteractor() {
    return liveInteractorProvider.get();
  }

  @Override
  public LiveChannelApi getLiveChannelApi() {
    return liveChannelApiProvider.get();
  }

  @Override
  public MineInteractor getMineInteractor() {
    return mineInteractorProvider.get();
  }

  @Override
  public HomeInteractor getHomeInteractor() {
    return homeInteractorProvider.get();
  }

  @Override
  public LuckyApi getLuckyApi() {
    return luckyApiProvider.get();
  }

  @Override
  public HomeCategoryApi getHomeCategoryApi() {
    return homeCategoryApiProvider.get();
  }

  @Override
  public SmallVideoApi getSmallVideoApi() {
    return smallVideoApiProvider.get();
  }

  @Override
  public SplashApi getSplashApi() {
    return splashApiProvider.get();
  }

  @Override
  public CommentApi getCommentApi() {
    return commentApiProvider.get();
  }

  @Override
  public AppRecommendDetailApi getAppRecommendDetailApi() {
    return appRecommendDetailApiProvider.get();
  }

  @Override
  public HomeMovieApi getHomeMovieApi() {
    return homeMovieApiProvider.get();
  }

  @Override
  public SportApi getSportApi() {
    return sportApiProvider.get();
  }

  @Override
  public VipCardApi getVipCardApi() {
    return vipCardApiProvider.get();
  }

  @Override
  public LiveSportApi getLiveSportApi() {
    return liveSportApiProvider.get();
  }

  @Override
  public LiveRoomApi getLiveRoomApi() {
    return liveRoomApiProvider.get();
  }

  /**
   * Collects the component's two inputs. Setters return this for chaining and can be called in any
   * order, and a later call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Optional: if this is left null, build creates a default InteractorModule.
     */
    private InteractorModule interactorModule;

    /**
     * Required: build throws IllegalStateException while this is null. The value ends up inside
     * ComponentProvider.
     */
    private InteractorComponent dependencies;

    private Builder() {
    }

    /**
     * Calling build twice yields two independent components that share the same InteractorModule
     * object, because the default created on the first call stays stored in the builder.
     */
    public AppComponent build() {
      if (interactorModule == null) {
        this.interactorModule = new InteractorModule();
      }
      // The message carries InteractorComponent's canonical class name, which identifies the
      // missing input.
      if (dependencies == null) {
        throw new IllegalStateException(InteractorComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder interactorModule(InteractorModule interactorModule) {
      // A null argument throws NullPointerException immediately instead of falling back to the
      // default module at build time.
      this.interactorModule = dagger.internal.Preconditions.checkNotNull(interactorModule);
      return this;
    }

    public Builder dependencies(InteractorComponent dependencies) {
      // Rejects null the same way, so the only way to reach build without dependencies is never to
      // call this method.
      this.dependencies = dagger.internal.Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  /**
   * Adapts the InteractorComponent into a Provider of PreferenceStore by delegating to its
   * interactor method.
   */
  private static class ComponentProvider implements Provider<PreferenceStore> {
    private final InteractorComponent dependencies;

    ComponentProvider(InteractorComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public PreferenceStore get() {
      // Calls dependencies.interactor on each get with no caching, so whatever that method returns
      // at call time is passed through. A null result throws NullPointerException with the given
      // message.
      return dagger.internal.Preconditions.checkNotNull(dependencies.interactor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
