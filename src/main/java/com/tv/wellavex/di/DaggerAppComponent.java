/*
 * Connects each screen of the app to the presenter it needs, and each presenter to the data source
 * it reads. A Builder collects a WeakViewHolder and an AppComponent. The private constructor then
 * builds one chain per screen, and each inject method passes a screen object to the
 * MembersInjector at the end of its chain. Every chain has the same links: a small Provider class
 * fetches an API or interactor from the AppComponent, a presenter MembersInjector wraps that
 * provider, a presenter factory combines that injector with the shared view provider, and the
 * screen's MembersInjector wraps the presenter factory. initialize must run before
 * initializeFeatures, because the second method reads providers that only the first one assigns.
 */
package com.tv.wellavex.di;

import com.dalsaria.mvparchitecture.view.View2;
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
import com.tv.wellavex.di.app.AppComponent;
import com.tv.wellavex.ui.apprecommenddetail.AppRecommendDetailActivity;
import com.tv.wellavex.ui.apprecommenddetail.AppRecommendDetailActivity_MembersInjector;
import com.tv.wellavex.ui.apprecommenddetail.AppRecommendPresenter;
import com.tv.wellavex.ui.apprecommenddetail.AppRecommendPresenter_Factory;
import com.tv.wellavex.ui.apprecommenddetail.AppRecommendPresenter_MembersInjector;
import com.tv.wellavex.ui.hotshowing.HotShowingActivity;
import com.tv.wellavex.ui.hotshowing.HotShowingActivityMembersInjector;
import com.tv.wellavex.ui.hotshowing.HotShowingPresenter;
import com.tv.wellavex.ui.hotshowing.HotShowingPresenterFactory;
import com.tv.wellavex.ui.hotshowing.HotShowingPresenterMembersInjector;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity_MembersInjector;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelPresenterImpl;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelPresenterImpl_Factory;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelPresenterImpl_MembersInjector;
import com.tv.wellavex.ui.login.LoginPresenter;
import com.tv.wellavex.ui.login.LoginPresenterFactory;
import com.tv.wellavex.ui.login.LoginPresenterMembersInjector;
import com.tv.wellavex.ui.login.NewLoginDialog;
import com.tv.wellavex.ui.login.NewLoginDialog_MembersInjector;
import com.tv.wellavex.ui.lucky.LuckyActivity;
import com.tv.wellavex.ui.lucky.LuckyActivityMembersInjector;
import com.tv.wellavex.ui.lucky.LuckyPresenter;
import com.tv.wellavex.ui.lucky.LuckyPresenterFactory;
import com.tv.wellavex.ui.lucky.LuckyPresenterMembersInjector;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.MainActivity_MembersInjector;
import com.tv.wellavex.ui.main.MainPresenter;
import com.tv.wellavex.ui.main.MainPresenter_Factory;
import com.tv.wellavex.ui.main.MainPresenter_MembersInjector;
import com.tv.wellavex.ui.main.app.AppFragment;
import com.tv.wellavex.ui.main.app.AppPresenter;
import com.tv.wellavex.ui.main.app.InteractorMembersInjector;
import com.tv.wellavex.ui.main.app.PresenterFactory;
import com.tv.wellavex.ui.main.app.PresenterMembersInjector;
import com.tv.wellavex.ui.main.channel.ChannelFragment;
import com.tv.wellavex.ui.main.channel.ChannelFragmentMembersInjector;
import com.tv.wellavex.ui.main.channel.ChannelPresenter;
import com.tv.wellavex.ui.main.channel.ChannelPresenterFactory;
import com.tv.wellavex.ui.main.channel.ChannelPresenterMembersInjector;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailFragment;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailFragment_MembersInjector;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsPresenter;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsPresenterFactory;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsPresenterMembersInjector;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivityMembersInjector;
import com.tv.wellavex.ui.main.e_sports.room.RoomPresenter;
import com.tv.wellavex.ui.main.e_sports.room.RoomPresenterFactory;
import com.tv.wellavex.ui.main.e_sports.room.RoomPresenterMembersInjector;
import com.tv.wellavex.ui.main.film.FilmFragment;
import com.tv.wellavex.ui.main.film.FilmFragmentMembersInjector;
import com.tv.wellavex.ui.main.film.FilmPresenter;
import com.tv.wellavex.ui.main.film.FilmPresenterFactory;
import com.tv.wellavex.ui.main.film.FilmPresenterMembersInjector;
import com.tv.wellavex.ui.main.home.HomeFragment;
import com.tv.wellavex.ui.main.home.HomeFragment_MembersInjector;
import com.tv.wellavex.ui.main.home.HomePresenter;
import com.tv.wellavex.ui.main.home.HomePresenter_Factory;
import com.tv.wellavex.ui.main.home.HomePresenter_MembersInjector;
import com.tv.wellavex.ui.main.live.newlive.LiveFragment;
import com.tv.wellavex.ui.main.live.newlive.LiveFragmentMembersInjector;
import com.tv.wellavex.ui.main.live.newlive.LivePresenter;
import com.tv.wellavex.ui.main.live.newlive.NewLivePresenterFactory;
import com.tv.wellavex.ui.main.live.newlive.NewLivePresenterMembersInjector;
import com.tv.wellavex.ui.main.mine.MineFragment;
import com.tv.wellavex.ui.main.mine.MineFragment_MembersInjector;
import com.tv.wellavex.ui.main.mine.MinePresenter;
import com.tv.wellavex.ui.main.mine.MinePresenter_Factory;
import com.tv.wellavex.ui.main.mine.MinePresenter_MembersInjector;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoFragment;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoFragment_MembersInjector;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoPresenterFactory;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoPresenterMembersInjector;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoTopPresenter;
import com.tv.wellavex.ui.main.sport.SportFragment;
import com.tv.wellavex.ui.main.sport.SportFragmentMembersInjector;
import com.tv.wellavex.ui.main.sport.SportPresenter;
import com.tv.wellavex.ui.main.sport.SportPresenterFactory;
import com.tv.wellavex.ui.main.sport.SportPresenterMembersInjector;
import com.tv.wellavex.ui.main.teleplay.TeleplayFragment;
import com.tv.wellavex.ui.main.teleplay.TeleplayFragmentInjector;
import com.tv.wellavex.ui.main.teleplay.TeleplayPresenter;
import com.tv.wellavex.ui.main.teleplay.TeleplayPresenterFactory;
import com.tv.wellavex.ui.main.teleplay.TeleplayPresenterMembersInjector;
import com.tv.wellavex.ui.main.variety.VarietyFragment;
import com.tv.wellavex.ui.main.variety.VarietyFragmentInjector;
import com.tv.wellavex.ui.main.variety.VarietyPresenter;
import com.tv.wellavex.ui.main.variety.VarietyPresenterFactory;
import com.tv.wellavex.ui.main.variety.VarietyPresenterMembersInjector;
import com.tv.wellavex.ui.main.vip.VipFragment;
import com.tv.wellavex.ui.main.vip.VipFragmentMembersInjector;
import com.tv.wellavex.ui.main.vip.VipPresenter;
import com.tv.wellavex.ui.main.vip.VipPresenterFactory;
import com.tv.wellavex.ui.main.vip.VipPresenterMembersInjector;
import com.tv.wellavex.ui.memberbuy.MemberBuyActivity;
import com.tv.wellavex.ui.memberbuy.MemberBuyActivity_MembersInjector;
import com.tv.wellavex.ui.memberbuy.MemberBuyPresenter;
import com.tv.wellavex.ui.memberbuy.MemberBuyPresenter_Factory;
import com.tv.wellavex.ui.memberbuy.MemberBuyPresenter_MembersInjector;
import com.tv.wellavex.ui.mine.MineActivity;
import com.tv.wellavex.ui.mine.MineActivity_MembersInjector;
import com.tv.wellavex.ui.mine.MineViewPresenterFactory;
import com.tv.wellavex.ui.mine.MineViewPresenterMembersInjector;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity_MembersInjector;
import com.tv.wellavex.ui.search.newsearch.NewSearchPresenter;
import com.tv.wellavex.ui.search.newsearch.NewSearchPresenter_Factory;
import com.tv.wellavex.ui.search.newsearch.NewSearchPresenter_MembersInjector;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity_MembersInjector;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribePresenter;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribePresenter_Factory;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribePresenter_MembersInjector;
import com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivity;
import com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivityMembersInjector;
import com.tv.wellavex.ui.smallvideo.SmallVideoPresenter;
import com.tv.wellavex.ui.smallvideo.SmallVideoPresenter_Factory;
import com.tv.wellavex.ui.smallvideo.SmallVideoPresenter_MembersInjector;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.tv.wellavex.ui.splash.SplashActivityMembersInjector;
import com.tv.wellavex.ui.splash.SplashPresenterFactory;
import com.tv.wellavex.ui.splash.SplashPresenterMembersInjector;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivityInjector;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailPresenter;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailPresenter_Factory;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailPresenter_MembersInjector;
import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaDetailAdapter;
import com.tv.wellavex.ui.video.cinemadetail.adapter.CinemaDetailAdapterFactory;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivity;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivityMembersInjector;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordPresenterFactory;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordPresenterImpl;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordPresenterMembersInjector;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity_MembersInjector;
import com.tv.wellavex.ui.welfare.coupon.CouponPresenter;
import com.tv.wellavex.ui.welfare.coupon.CouponPresenter_Factory;
import com.tv.wellavex.ui.welfare.coupon.CouponPresenter_MembersInjector;
import com.tv.wellavex.ui.welfare.pay.PayPresenterFactory;
import com.tv.wellavex.ui.welfare.pay.PayPresenterImpl;
import com.tv.wellavex.ui.welfare.pay.PayPresenter_MembersInjector;
import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity;
import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity_MembersInjector;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity_MembersInjector;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListPresenter;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListPresenter_Factory;
import com.tv.wellavex.ui.welfare.vipcardlist.*;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements ActivityInjector with one inject overload per screen type. Callers get an instance
 * only through builder().build(), which returns it typed as the interface rather than as this
 * class.
 */
public final class DaggerAppComponent implements ActivityInjector {

    /**
     * All fields are assigned exactly once, from the constructor through initialize and
     * initializeFeatures, and nothing shown reassigns them. Each API provider reads through to the
     * AppComponent whenever get() is called.
     */
    private Provider<MainApi> mainApiProvider;
    private MembersInjector<MainPresenter> mainPresenterMembersInjector;
    /**
     * A single View2 provider made from the WeakViewHolder. Every presenter factory in this class
     * receives this same provider, so all screens resolve their view through one holder.
     */
    private Provider<View2> viewProvider;
    /**
     * Each chain is ordered as API provider, presenter MembersInjector, presenter factory, then
     * screen MembersInjector. A field can only be built once the fields it takes exist, which
     * fixes the assignment order in initialize.
     */
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<KSMainActivity> kSMainActivityMembersInjector;
    private Provider<BuyRecordApi> buyRecordApiProvider;
    private MembersInjector<BuyRecordPresenterImpl> buyRecordPresenterMembersInjector;
    private Provider<BuyRecordPresenterImpl> buyRecordPresenterProvider;
    private MembersInjector<BuyRecordActivity> buyRecordActivityMembersInjector;
    /**
     * Provider for the cinema detail adapter. The only members injector its factory receives is a
     * no-op, so this component sets none of the adapter's fields.
     */
    private Provider<CinemaDetailAdapter> cinemaDetailAdapterProvider;
    private Provider<CinemaDetailApi> cinemaDetailApiProvider;
    /**
     * Read only by the cinema detail presenter injector, which takes it together with
     * CinemaDetailApi.
     */
    private Provider<VideoDetailApi> videoDetailApiProvider;
    private MembersInjector<CinemaDetailPresenter> cinemaDetailPresenterMembersInjector;
    private Provider<CinemaDetailPresenter> cinemaDetailPresenterProvider;
    private MembersInjector<CinemaDetailActivity> cinemaDetailActivityMembersInjector;
    private Provider<HotShowingApi> hotShowingApiProvider;
    private MembersInjector<HotShowingPresenter> hotShowingPresenterMembersInjector;
    private Provider<HotShowingPresenter> hotShowingPresenterProvider;
    private MembersInjector<HotShowingActivity> hotShowingActivityMembersInjector;
    private Provider<HomeRowsApi> homeRowsApiProvider;
    private MembersInjector<HomePresenter> homePresenterMembersInjector;
    private Provider<HomePresenter> homePresenterProvider;
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;
    private Provider<HomeRowInteractor> homeRowInteractorProvider;
    private MembersInjector<AppPresenter> appPresenterMembersInjector;
    private Provider<AppPresenter> appPresenterProvider;
    private MembersInjector<AppFragment> appFragmentMembersInjector;
    private Provider<HomeTopRecommendApi> homeTopRecommendApiProvider;
    private MembersInjector<VipPresenter> vipPresenterMembersInjector;
    private Provider<VipPresenter> vipPresenterProvider;
    private MembersInjector<VipFragment> vipFragmentMembersInjector;
    private Provider<ShortVideoSubscribeApi> shortVideoSubscribeApiProvider;
    /**
     * Shared by two chains: both the short-video subscribe presenter injector and the short-video
     * top presenter injector are built from this one field.
     */
    private Provider<MainShortVideoApi> mainShortVideoApiProvider;
    private MembersInjector<ShortVideoSubscribePresenter> shortVideoSubscribePresenterMembersInjector;
    private Provider<ShortVideoSubscribePresenter> shortVideoSubscribePresenterProvider;
    private MembersInjector<ShortVideoSubscribeInfoActivity> shortVideoSubscribeInfoActivityMembersInjector;
    private Provider<HomeChannelApi> homeChannelApiProvider;
    private MembersInjector<FilmPresenter> filmPresenterMembersInjector;
    private Provider<FilmPresenter> filmPresenterProvider;
    private MembersInjector<FilmFragment> filmFragmentMembersInjector;
    private Provider<TeleplayRowInteractor> teleplayRowInteractorProvider;
    private MembersInjector<TeleplayPresenter> teleplayPresenterMembersInjector;
    private Provider<TeleplayPresenter> teleplayPresenterProvider;
    private MembersInjector<TeleplayFragment> teleplayFragmentMembersInjector;
    private Provider<FeedInteractor> feedInteractorProvider;
    private MembersInjector<VarietyPresenter> varietyPresenterMembersInjector;
    private Provider<VarietyPresenter> varietyPresenterProvider;
    private MembersInjector<VarietyFragment> varietyFragmentMembersInjector;
    /**
     * This chain has no API provider of its own. The top short-video presenter reuses
     * mainShortVideoApiProvider, which is assigned earlier in initialize.
     */
    private MembersInjector<ShortVideoTopPresenter> shortVideoTopPresenterMembersInjector;
    private Provider<ShortVideoTopPresenter> shortVideoTopPresenterProvider;
    private MembersInjector<ShortVideoFragment> shortVideoFragmentMembersInjector;
    private Provider<MineInteractor> mineInteractorProvider;
    private MembersInjector<MinePresenter> minePresenterMembersInjector;
    private Provider<MinePresenter> minePresenterProvider;
    private MembersInjector<MineFragment> mineFragmentMembersInjector;
    private Provider<HomeMainApi> homeMainApiProvider;
    /**
     * Written fully qualified because separate RecommendPresenter and RecommendFragment classes
     * exist in the recommend, recommend2 and recommend3 packages. Each package gets its own set of
     * fields: this set has no suffix, the others end in 2 or 3.
     */
    private MembersInjector<com.tv.wellavex.ui.main.recommend.RecommendPresenter> recommendPresenterMembersInjector;
    private Provider<com.tv.wellavex.ui.main.recommend.RecommendPresenter> recommendPresenterProvider;
    private MembersInjector<com.tv.wellavex.ui.main.recommend.RecommendFragment> recommendFragmentMembersInjector;
    private Provider<HomeInteractor> homeInteractorProvider;
    private MembersInjector<SportPresenter> sportPresenterMembersInjector;
    private Provider<SportPresenter> sportPresenterProvider;
    private MembersInjector<SportFragment> sportFragmentMembersInjector;
    private Provider<HomeCategoryApi> homeCategoryApiProvider;
    private MembersInjector<ChannelPresenter> channelPresenterMembersInjector;
    private Provider<ChannelPresenter> channelPresenterProvider;
    private MembersInjector<ChannelFragment> channelFragmentMembersInjector;
    private Provider<LuckyApi> luckyApiProvider;
    private MembersInjector<LuckyPresenter> luckyPresenterMembersInjector;
    private Provider<LuckyPresenter> luckyPresenterProvider;
    private MembersInjector<LuckyActivity> luckyActivityMembersInjector;
    private Provider<SmallVideoApi> smallVideoApiProvider;
    private MembersInjector<SmallVideoPresenter> smallVideoPresenterMembersInjector;
    private Provider<SmallVideoPresenter> smallVideoPresenterProvider;
    private MembersInjector<SmallVideoPlayActivity> smallVideoPlayActivityMembersInjector;
    private Provider<SplashApi> splashApiProvider;
    private MembersInjector splashPresenterMembersInjector;
    private Provider splashPresenterProvider;
    private MembersInjector<SplashActivity> splashActivityMembersInjector;
    private Provider<MemberBuyInteractor> memberBuyInteractorProvider;
    private MembersInjector<MemberBuyPresenter> memberBuyPresenterMembersInjector;
    private Provider<MemberBuyPresenter> memberBuyPresenterProvider;
    private MembersInjector<MemberBuyActivity> memberBuyActivityMembersInjector;
    private Provider<AppRecommendDetailApi> appRecommendDetailApiProvider;
    private MembersInjector<AppRecommendPresenter> appRecommendPresenterMembersInjector;
    private Provider<AppRecommendPresenter> appRecommendPresenterProvider;
    private MembersInjector<AppRecommendDetailActivity> appRecommendDetailActivityMembersInjector;
    private Provider<HomeMovieApi> homeMovieApiProvider;
    /**
     * Fields with suffix 2 belong to the recommend2 package, and their chain is fed by
     * HomeMovieApi rather than HomeMainApi.
     */
    private MembersInjector<com.tv.wellavex.ui.main.recommend2.RecommendPresenter> recommendPresenterMembersInjector2;
    private Provider<com.tv.wellavex.ui.main.recommend2.RecommendPresenter> recommendPresenterProvider2;
    private MembersInjector<com.tv.wellavex.ui.main.recommend2.RecommendFragment> recommendFragmentMembersInjector2;
    private Provider<SportApi> sportApiProvider;
    /**
     * Fields with suffix 3 serve the recommend3 package, and their chain draws on SportApi.
     */
    private MembersInjector<com.tv.wellavex.ui.main.recommend3.RecommendPresenter> recommendPresenterMembersInjector3;
    private Provider<com.tv.wellavex.ui.main.recommend3.RecommendPresenter> recommendPresenterProvider3;
    private MembersInjector<com.tv.wellavex.ui.main.recommend3.RecommendFragment> recommendFragmentMembersInjector3;
    private Provider<CouponApi> couponApiProvider;
    private MembersInjector<CouponPresenter> couponPresenterMembersInjector;
    private Provider<CouponPresenter> couponPresenterProvider;
    private MembersInjector<CouponActivity> couponActivityMembersInjector;
    private Provider<VipCardApi> vipCardApiProvider;
    private MembersInjector<VipCardListPresenter> vipCardListPresenterMembersInjector;
    private Provider<VipCardListPresenter> vipCardListPresenterProvider;
    private MembersInjector<VipCardListActivity> vipCardListActivityMembersInjector;
    private Provider<PayApi> payApiProvider;
    /**
     * Shared by three presenter injectors: the pay presenter, the login presenter and the
     * MineActivity presenter all take this one provider.
     */
    private Provider<UserInfoInteractor> userInfoInteractorProvider;
    private MembersInjector<PayPresenterImpl> payPresenterMembersInjector;
    private Provider<PayPresenterImpl> payPresenterProvider;
    private MembersInjector<WelfarePayActivity> welfarePayActivityMembersInjector;
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
    private Provider<LoginPresenter> loginPresenterProvider;
    private MembersInjector<NewLoginDialog> newLoginDialogMembersInjector;
    private Provider<LiveInteractor> liveInteractorProvider;
    private MembersInjector<LivePresenter> livePresenterMembersInjector;
    private Provider<LivePresenter> livePresenterProvider;
    private MembersInjector<LiveFragment> liveFragmentMembersInjector;
    private Provider<LiveChannelApi> liveChannelApiProvider;
    private MembersInjector<LiveNewChannelPresenterImpl> liveNewChannelPresenterImplMembersInjector;
    private Provider<LiveNewChannelPresenterImpl> liveNewChannelPresenterImplProvider;
    private MembersInjector<LiveNewChannelActivity> liveNewChannelActivityMembersInjector;
    private Provider<LiveSportApi> liveSportApiProvider;
    private MembersInjector<ESportsPresenter> eSportsPresenterMembersInjector;
    private Provider<ESportsPresenter> eSportsPresenterProvider;
    private MembersInjector<ESportsDetailFragment> eSportsDetailFragmentMembersInjector;
    private Provider<LiveRoomApi> liveRoomApiProvider;
    private MembersInjector<RoomPresenter> roomPresenterMembersInjector;
    private Provider<RoomPresenter> roomPresenterProvider;
    private MembersInjector<RoomActivity> roomActivityMembersInjector;
    private Provider<SearchInteractor> searchInteractorProvider;
    private MembersInjector<NewSearchPresenter> newSearchPresenterMembersInjector;
    private Provider<NewSearchPresenter> newSearchPresenterProvider;
    private MembersInjector<NewSearchActivity> newSearchActivityMembersInjector;
    /**
     * A second MinePresenter, from the ui.mine package, distinct from the ui.main.mine one above.
     * Its injector reuses mineInteractorProvider and adds userInfoInteractorProvider.
     */
    private MembersInjector<com.tv.wellavex.ui.mine.MinePresenter> minePresenterMembersInjector2;
    private Provider<com.tv.wellavex.ui.mine.MinePresenter> minePresenterProvider2;
    private MembersInjector<MineActivity> mineActivityMembersInjector;

    /**
     * Private, so only Builder.build() creates instances, and build has already rejected a missing
     * holder or component by the time this runs. The assert is evaluated only when the JVM runs
     * with assertions enabled.
     */
    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        // Must run first. initializeFeatures reads viewProvider, vipCardApiProvider and
        // mineInteractorProvider, which only initialize assigns; calling the two methods in the
        // other order would hand null providers to those factories and injectors.
        initialize(builder);
        initializeFeatures(builder);
    }

    /**
     * Usage: call builder(), set both weakViewHolder and uiComponent, then call build(). Leaving
     * either one unset makes build throw IllegalStateException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns fields in dependency order. Each create call receives the field values as they stand
     * at that moment, so any field used as an argument must be assigned on an earlier line.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Every API provider class wraps builder.providerComponent, which build() has confirmed is
        // non-null. The actual lookup on the component is deferred until get() is called, not done
        // here.
        this.mainApiProvider = new MainApiProvider(builder.providerComponent);
        this.mainPresenterMembersInjector = MainPresenter_MembersInjector.create(mainApiProvider);
        // Assigned before the first presenter factory on the next line. If it moved lower, any
        // factory created before it would receive null as its view provider.
        this.viewProvider = ViewFactory.create(builder.appModule);
        // The factory takes the presenter injector and the view provider. The activity injector on
        // the next line receives this factory, not a presenter instance.
        this.mainPresenterProvider = MainPresenter_Factory.create(mainPresenterMembersInjector, viewProvider);
        // KSMainActivity is injected through MainActivity_MembersInjector, a class whose name
        // differs from the activity's.
        this.kSMainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
        this.buyRecordApiProvider = new BuyRecordApiProvider(builder.providerComponent);
        this.buyRecordPresenterMembersInjector = BuyRecordPresenterMembersInjector.create(buyRecordApiProvider);
        this.buyRecordPresenterProvider = BuyRecordPresenterFactory.create(buyRecordPresenterMembersInjector, viewProvider);
        this.buyRecordActivityMembersInjector = BuyRecordActivityMembersInjector.create(buyRecordPresenterProvider);
        // Needs no API, so this chain is a single step. MembersInjectors.noOp() supplies an
        // injector whose injectMembers does nothing.
        this.cinemaDetailAdapterProvider = CinemaDetailAdapterFactory.create(MembersInjectors.<CinemaDetailAdapter>noOp());
        this.cinemaDetailApiProvider = new CinemaDetailApiProvider(builder.providerComponent);
        this.videoDetailApiProvider = new VideoDetailApiProvider(builder.providerComponent);
        // The cinema detail presenter reads two APIs, so its injector takes both providers built
        // on the two lines above.
        this.cinemaDetailPresenterMembersInjector = CinemaDetailPresenter_MembersInjector.create(cinemaDetailApiProvider, videoDetailApiProvider);
        this.cinemaDetailPresenterProvider = CinemaDetailPresenter_Factory.create(cinemaDetailPresenterMembersInjector, viewProvider);
        // The activity injector takes two providers, the adapter and the presenter, so one
        // injectMembers call on CinemaDetailActivity fills both.
        this.cinemaDetailActivityMembersInjector = CinemaDetailActivityInjector.create(cinemaDetailAdapterProvider, cinemaDetailPresenterProvider);
        this.hotShowingApiProvider = new HotShowingApiProvider(builder.providerComponent);
        this.hotShowingPresenterMembersInjector = HotShowingPresenterMembersInjector.create(hotShowingApiProvider);
        this.hotShowingPresenterProvider = HotShowingPresenterFactory.create(hotShowingPresenterMembersInjector, viewProvider);
        this.hotShowingActivityMembersInjector = HotShowingActivityMembersInjector.create(hotShowingPresenterProvider);
        this.homeRowsApiProvider = new HomeRowsApiProvider(builder.providerComponent);
        // The home tab presenter reads HomeRowsApi; HomeInteractor and HomeMainApi feed other
        // chains further down.
        this.homePresenterMembersInjector = HomePresenter_MembersInjector.create(homeRowsApiProvider);
        this.homePresenterProvider = HomePresenter_Factory.create(homePresenterMembersInjector, viewProvider);
        this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(homePresenterProvider);
        this.homeRowInteractorProvider = new HomeRowInteractorProvider(builder.providerComponent);
        // The app tab chain uses classes with generic names from the ui.main.app package
        // (InteractorMembersInjector, PresenterFactory, PresenterMembersInjector) and is fed by
        // HomeRowInteractor.
        this.appPresenterMembersInjector = InteractorMembersInjector.create(homeRowInteractorProvider);
        this.appPresenterProvider = PresenterFactory.create(appPresenterMembersInjector, viewProvider);
        this.appFragmentMembersInjector = PresenterMembersInjector.create(appPresenterProvider);
        this.homeTopRecommendApiProvider = new HomeTopRecommendApiProvider(builder.providerComponent);
        // The VIP tab presenter takes HomeTopRecommendApi. VipCardApi feeds only the VIP card list
        // screen, which is wired in initializeFeatures.
        this.vipPresenterMembersInjector = VipPresenterMembersInjector.create(homeTopRecommendApiProvider);
        this.vipPresenterProvider = VipPresenterFactory.create(vipPresenterMembersInjector, viewProvider);
        this.vipFragmentMembersInjector = VipFragmentMembersInjector.create(vipPresenterProvider);
        this.shortVideoSubscribeApiProvider = new ShortVideoSubscribeApiProvider(builder.providerComponent);
        this.mainShortVideoApiProvider = new MainShortVideoApiProvider(builder.providerComponent);
        // This presenter takes two providers. mainShortVideoApiProvider, created on the line
        // above, is reused later by the top short-video presenter.
        this.shortVideoSubscribePresenterMembersInjector = ShortVideoSubscribePresenter_MembersInjector.create(shortVideoSubscribeApiProvider, mainShortVideoApiProvider);
        this.shortVideoSubscribePresenterProvider = ShortVideoSubscribePresenter_Factory.create(shortVideoSubscribePresenterMembersInjector, viewProvider);
        this.shortVideoSubscribeInfoActivityMembersInjector = ShortVideoSubscribeInfoActivity_MembersInjector.create(shortVideoSubscribePresenterProvider);
        this.homeChannelApiProvider = new HomeChannelApiProvider(builder.providerComponent);
        this.filmPresenterMembersInjector = FilmPresenterMembersInjector.create(homeChannelApiProvider);
        this.filmPresenterProvider = FilmPresenterFactory.create(filmPresenterMembersInjector, viewProvider);
        this.filmFragmentMembersInjector = FilmFragmentMembersInjector.create(filmPresenterProvider);
        this.teleplayRowInteractorProvider = new TeleplayRowInteractorProvider(builder.providerComponent);
        this.teleplayPresenterMembersInjector = TeleplayPresenterMembersInjector.create(teleplayRowInteractorProvider);
        this.teleplayPresenterProvider = TeleplayPresenterFactory.create(teleplayPresenterMembersInjector, viewProvider);
        // The teleplay fragment injector is TeleplayFragmentInjector, not a
        // MembersInjector-suffixed class like most of its neighbours.
        this.teleplayFragmentMembersInjector = TeleplayFragmentInjector.create(teleplayPresenterProvider);
        this.feedInteractorProvider = new FeedInteractorProvider(builder.providerComponent);
        // The variety tab presenter reads FeedInteractor, and no other chain here uses that
        // provider.
        this.varietyPresenterMembersInjector = VarietyPresenterMembersInjector.create(feedInteractorProvider);
        this.varietyPresenterProvider = VarietyPresenterFactory.create(varietyPresenterMembersInjector, viewProvider);
        this.varietyFragmentMembersInjector = VarietyFragmentInjector.create(varietyPresenterProvider);
        // Reuses the provider from the short-video subscribe chain rather than creating a second
        // MainShortVideoApiProvider, so both presenters query the component through the same
        // object.
        this.shortVideoTopPresenterMembersInjector = ShortVideoPresenterMembersInjector.create(mainShortVideoApiProvider);
        this.shortVideoTopPresenterProvider = ShortVideoPresenterFactory.create(shortVideoTopPresenterMembersInjector, viewProvider);
        this.shortVideoFragmentMembersInjector = ShortVideoFragment_MembersInjector.create(shortVideoTopPresenterProvider);
        this.mineInteractorProvider = new MineInteractorProvider(builder.providerComponent);
        // mineInteractorProvider feeds this fragment presenter and, in initializeFeatures, the
        // MineActivity presenter as well.
        this.minePresenterMembersInjector = MinePresenter_MembersInjector.create(mineInteractorProvider);
        this.minePresenterProvider = MinePresenter_Factory.create(minePresenterMembersInjector, viewProvider);
        this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(minePresenterProvider);
        this.homeMainApiProvider = new HomeMainApiProvider(builder.providerComponent);
        // The chain for the recommend package is fed by HomeMainApi. Its injector and factory
        // classes have no underscore in their names, unlike the recommend2 classes.
        this.recommendPresenterMembersInjector = com.tv.wellavex.ui.main.recommend.RecommendPresenterInjector.create(homeMainApiProvider);
        this.recommendPresenterProvider = com.tv.wellavex.ui.main.recommend.RecommendPresenterFactory.create(recommendPresenterMembersInjector, viewProvider);
        this.recommendFragmentMembersInjector = com.tv.wellavex.ui.main.recommend.RecommendFragmentInjector.create(recommendPresenterProvider);
        // The sport tab presenter uses HomeInteractor. SportApi, despite its name, feeds the
        // recommend3 presenter instead.
        this.homeInteractorProvider = new HomeInteractorProvider(builder.providerComponent);
        this.sportPresenterMembersInjector = SportPresenterMembersInjector.create(homeInteractorProvider);
        this.sportPresenterProvider = SportPresenterFactory.create(sportPresenterMembersInjector, viewProvider);
        this.sportFragmentMembersInjector = SportFragmentMembersInjector.create(sportPresenterProvider);
        this.homeCategoryApiProvider = new HomeCategoryApiProvider(builder.providerComponent);
        // The channel tab presenter reads HomeCategoryApi.
        this.channelPresenterMembersInjector = ChannelPresenterMembersInjector.create(homeCategoryApiProvider);
        this.channelPresenterProvider = ChannelPresenterFactory.create(channelPresenterMembersInjector, viewProvider);
        this.channelFragmentMembersInjector = ChannelFragmentMembersInjector.create(channelPresenterProvider);
        this.luckyApiProvider = new LuckyApiProvider(builder.providerComponent);
        this.luckyPresenterMembersInjector = LuckyPresenterMembersInjector.create(luckyApiProvider);
        this.luckyPresenterProvider = LuckyPresenterFactory.create(luckyPresenterMembersInjector, viewProvider);
        this.luckyActivityMembersInjector = LuckyActivityMembersInjector.create(luckyPresenterProvider);
        this.smallVideoApiProvider = new SmallVideoApiProvider(builder.providerComponent);
        this.smallVideoPresenterMembersInjector = SmallVideoPresenter_MembersInjector.create(smallVideoApiProvider);
        this.smallVideoPresenterProvider = SmallVideoPresenter_Factory.create(smallVideoPresenterMembersInjector, viewProvider);
        this.smallVideoPlayActivityMembersInjector = SmallVideoPlayActivityMembersInjector.create(smallVideoPresenterProvider);
        this.splashApiProvider = new SplashApiProvider(builder.providerComponent);
        // The splash chain runs through raw types from here on. The presenter factory accepts the
        // raw injector, and the activity injector on the next lines accepts the raw provider.
        this.splashPresenterMembersInjector = SplashPresenterMembersInjector.create(splashApiProvider);
        this.splashPresenterProvider = SplashPresenterFactory.create(splashPresenterMembersInjector, viewProvider);
        this.splashActivityMembersInjector = SplashActivityMembersInjector.create(splashPresenterProvider);
        this.memberBuyInteractorProvider = new MemberBuyInteractorProvider(builder.providerComponent);
        // The member purchase presenter takes MemberBuyInteractor as its single source.
        this.memberBuyPresenterMembersInjector = MemberBuyPresenter_MembersInjector.create(memberBuyInteractorProvider);
        this.memberBuyPresenterProvider = MemberBuyPresenter_Factory.create(memberBuyPresenterMembersInjector, viewProvider);
        this.memberBuyActivityMembersInjector = MemberBuyActivity_MembersInjector.create(memberBuyPresenterProvider);
        this.appRecommendDetailApiProvider = new AppRecommendDetailApiProvider(builder.providerComponent);
        this.appRecommendPresenterMembersInjector = AppRecommendPresenter_MembersInjector.create(appRecommendDetailApiProvider);
        this.appRecommendPresenterProvider = AppRecommendPresenter_Factory.create(appRecommendPresenterMembersInjector, viewProvider);
        this.appRecommendDetailActivityMembersInjector = AppRecommendDetailActivity_MembersInjector.create(appRecommendPresenterProvider);
        this.homeMovieApiProvider = new HomeMovieApiProvider(builder.providerComponent);
        // The recommend2 chain, built from HomeMovieApi, with underscore-named injector, factory
        // and fragment injector classes.
        this.recommendPresenterMembersInjector2 = com.tv.wellavex.ui.main.recommend2.RecommendPresenter_MembersInjector.create(homeMovieApiProvider);
        this.recommendPresenterProvider2 = com.tv.wellavex.ui.main.recommend2.RecommendPresenter_Factory.create(recommendPresenterMembersInjector2, viewProvider);
        this.recommendFragmentMembersInjector2 = com.tv.wellavex.ui.main.recommend2.RecommendFragment_MembersInjector.create(recommendPresenterProvider2);
        this.sportApiProvider = new SportApiProvider(builder.providerComponent);
        // The recommend3 chain, built from SportApi, using the same class names as the recommend
        // package but from the recommend3 package.
        this.recommendPresenterMembersInjector3 = com.tv.wellavex.ui.main.recommend3.RecommendPresenterInjector.create(sportApiProvider);
        this.recommendPresenterProvider3 = com.tv.wellavex.ui.main.recommend3.RecommendPresenterFactory.create(recommendPresenterMembersInjector3, viewProvider);
        this.recommendFragmentMembersInjector3 = com.tv.wellavex.ui.main.recommend3.RecommendFragmentInjector.create(recommendPresenterProvider3);
        this.couponApiProvider = new CouponApiProvider(builder.providerComponent);
        this.couponPresenterMembersInjector = CouponPresenter_MembersInjector.create(couponApiProvider);
        this.couponPresenterProvider = CouponPresenter_Factory.create(couponPresenterMembersInjector, viewProvider);
        this.couponActivityMembersInjector = CouponActivity_MembersInjector.create(couponPresenterProvider);
        // The last assignment in initialize. The VIP card list chain that consumes this provider
        // continues at the top of initializeFeatures.
        this.vipCardApiProvider = new VipCardApiProvider(builder.providerComponent);
    }

    /**
     * Continues the wiring and depends on initialize having run already, because it reads
     * vipCardApiProvider, viewProvider and mineInteractorProvider from it.
     */
    @SuppressWarnings("unchecked")
    private void initializeFeatures(Builder builder) {
        // Written fully qualified because ui.main.app also has a class named
        // PresenterMembersInjector, which is imported above for the app tab.
        this.vipCardListPresenterMembersInjector = com.tv.wellavex.ui.welfare.vipcardlist.PresenterMembersInjector.create(vipCardApiProvider);
        this.vipCardListPresenterProvider = VipCardListPresenter_Factory.create(vipCardListPresenterMembersInjector, viewProvider);
        this.vipCardListActivityMembersInjector = VipCardListActivity_MembersInjector.create(vipCardListPresenterProvider);
        this.payApiProvider = new PayApiProvider(builder.providerComponent);
        // Created once here and passed to three injectors below: the pay presenter, the login
        // presenter and the MineActivity presenter.
        this.userInfoInteractorProvider = new UserInfoInteractorProvider(builder.providerComponent);
        // The pay presenter injector takes PayApi first and UserInfoInteractor second.
        this.payPresenterMembersInjector = PayPresenter_MembersInjector.create(payApiProvider, userInfoInteractorProvider);
        this.payPresenterProvider = PayPresenterFactory.create(payPresenterMembersInjector, viewProvider);
        this.welfarePayActivityMembersInjector = WelfarePayActivity_MembersInjector.create(payPresenterProvider);
        // The login presenter needs only UserInfoInteractor. NewLoginDialog is a dialog, yet it is
        // injected through the same ActivityInjector interface.
        this.loginPresenterMembersInjector = LoginPresenterMembersInjector.create(userInfoInteractorProvider);
        this.loginPresenterProvider = LoginPresenterFactory.create(loginPresenterMembersInjector, viewProvider);
        this.newLoginDialogMembersInjector = NewLoginDialog_MembersInjector.create(loginPresenterProvider);
        this.liveInteractorProvider = new LiveInteractorProvider(builder.providerComponent);
        // The live tab injector and factory carry NewLive names, while the presenter type is
        // LivePresenter.
        this.livePresenterMembersInjector = NewLivePresenterMembersInjector.create(liveInteractorProvider);
        this.livePresenterProvider = NewLivePresenterFactory.create(livePresenterMembersInjector, viewProvider);
        this.liveFragmentMembersInjector = LiveFragmentMembersInjector.create(livePresenterProvider);
        this.liveChannelApiProvider = new LiveChannelApiProvider(builder.providerComponent);
        // The live new-channel presenter reads LiveChannelApi, which is separate from
        // LiveInteractor used by the live tab.
        this.liveNewChannelPresenterImplMembersInjector = LiveNewChannelPresenterImpl_MembersInjector.create(liveChannelApiProvider);
        this.liveNewChannelPresenterImplProvider = LiveNewChannelPresenterImpl_Factory.create(liveNewChannelPresenterImplMembersInjector, viewProvider);
        this.liveNewChannelActivityMembersInjector = LiveNewChannelActivity_MembersInjector.create(liveNewChannelPresenterImplProvider);
        this.liveSportApiProvider = new LiveSportApiProvider(builder.providerComponent);
        // The e-sports detail fragment's presenter is fed by LiveSportApi, not SportApi.
        this.eSportsPresenterMembersInjector = ESportsPresenterMembersInjector.create(liveSportApiProvider);
        this.eSportsPresenterProvider = ESportsPresenterFactory.create(eSportsPresenterMembersInjector, viewProvider);
        this.eSportsDetailFragmentMembersInjector = ESportsDetailFragment_MembersInjector.create(eSportsPresenterProvider);
        this.liveRoomApiProvider = new LiveRoomApiProvider(builder.providerComponent);
        this.roomPresenterMembersInjector = RoomPresenterMembersInjector.create(liveRoomApiProvider);
        this.roomPresenterProvider = RoomPresenterFactory.create(roomPresenterMembersInjector, viewProvider);
        this.roomActivityMembersInjector = RoomActivityMembersInjector.create(roomPresenterProvider);
        this.searchInteractorProvider = new SearchInteractorProvider(builder.providerComponent);
        // The search presenter takes SearchInteractor, and no other chain uses that provider.
        this.newSearchPresenterMembersInjector = NewSearchPresenter_MembersInjector.create(searchInteractorProvider);
        this.newSearchPresenterProvider = NewSearchPresenter_Factory.create(newSearchPresenterMembersInjector, viewProvider);
        this.newSearchActivityMembersInjector = NewSearchActivity_MembersInjector.create(newSearchPresenterProvider);
        // The MineActivity presenter takes two providers: mineInteractorProvider, created in
        // initialize and also used by the MineFragment presenter, and the shared
        // userInfoInteractorProvider.
        this.minePresenterMembersInjector2 = MineViewPresenterMembersInjector.create(mineInteractorProvider, userInfoInteractorProvider);
        this.minePresenterProvider2 = MineViewPresenterFactory.create(minePresenterMembersInjector2, viewProvider);
        this.mineActivityMembersInjector = MineActivity_MembersInjector.create(minePresenterProvider2);
    }

    /**
     * Passes the activity to the injector built around mainPresenterProvider, so its presenter
     * draws on MainApi and the shared view.
     */
    @Override
    public void inject(KSMainActivity ksMainActivity) {
        kSMainActivityMembersInjector.injectMembers(ksMainActivity);
    }

    /**
     * Buy-record screen. Its presenter comes from BuyRecordPresenterFactory, with BuyRecordApi
     * behind it.
     */
    @Override
    public void inject(BuyRecordActivity buyRecordActivity) {
        buyRecordActivityMembersInjector.injectMembers(buyRecordActivity);
    }

    /**
     * A single call fills both the adapter and the presenter of the cinema detail screen, because
     * its injector was given two providers.
     */
    @Override
    public void inject(CinemaDetailActivity cinemaDetailActivity) {
        cinemaDetailActivityMembersInjector.injectMembers(cinemaDetailActivity);
    }

    /**
     * Hot-showing screen, whose presenter is backed by HotShowingApi.
     */
    @Override
    public void inject(HotShowingActivity hotShowingActivity) {
        hotShowingActivityMembersInjector.injectMembers(hotShowingActivity);
    }

    /**
     * Home tab fragment. Its presenter reads HomeRowsApi.
     */
    @Override
    public void inject(HomeFragment homeFragment) {
        homeFragmentMembersInjector.injectMembers(homeFragment);
    }

    /**
     * App tab fragment, fed by HomeRowInteractor through the generically named ui.main.app
     * classes.
     */
    @Override
    public void inject(AppFragment appFragment) {
        appFragmentMembersInjector.injectMembers(appFragment);
    }

    /**
     * VIP tab fragment, whose presenter is backed by HomeTopRecommendApi.
     */
    @Override
    public void inject(VipFragment vipFragment) {
        vipFragmentMembersInjector.injectMembers(vipFragment);
    }

    /**
     * Short-video subscribe screen. Its presenter holds both ShortVideoSubscribeApi and
     * MainShortVideoApi.
     */
    @Override
    public void inject(ShortVideoSubscribeInfoActivity shortVideoSubscribeInfoActivity) {
        shortVideoSubscribeInfoActivityMembersInjector.injectMembers(shortVideoSubscribeInfoActivity);
    }

    /**
     * Film tab fragment, fed by HomeChannelApi.
     */
    @Override
    public void inject(FilmFragment filmFragment) {
        filmFragmentMembersInjector.injectMembers(filmFragment);
    }

    /**
     * Teleplay tab fragment, fed by TeleplayRowInteractor through TeleplayFragmentInjector.
     */
    @Override
    public void inject(TeleplayFragment teleplayFragment) {
        teleplayFragmentMembersInjector.injectMembers(teleplayFragment);
    }

    /**
     * Variety tab fragment, fed by FeedInteractor.
     */
    @Override
    public void inject(VarietyFragment varietyFragment) {
        varietyFragmentMembersInjector.injectMembers(varietyFragment);
    }

    /**
     * Short-video tab fragment. It shares MainShortVideoApiProvider with the subscribe screen.
     */
    @Override
    public void inject(ShortVideoFragment shortVideoFragment) {
        shortVideoFragmentMembersInjector.injectMembers(shortVideoFragment);
    }

    /**
     * MineFragment from ui.main.mine. This is distinct from MineActivity, which has its own
     * presenter chain and its own overload further down.
     */
    @Override
    public void inject(MineFragment mineFragment) {
        mineFragmentMembersInjector.injectMembers(mineFragment);
    }

    /**
     * Overload for the recommend package. The recommend2 and recommend3 fragments have separate
     * overloads, and Java picks among them by the static type of the argument.
     */
    @Override
    public void inject(com.tv.wellavex.ui.main.recommend.RecommendFragment recommendFragment) {
        recommendFragmentMembersInjector.injectMembers(recommendFragment);
    }

    /**
     * Sport tab fragment, fed by HomeInteractor.
     */
    @Override
    public void inject(SportFragment sportFragment) {
        sportFragmentMembersInjector.injectMembers(sportFragment);
    }

    /**
     * Channel tab fragment, fed by HomeCategoryApi.
     */
    @Override
    public void inject(ChannelFragment channelFragment) {
        channelFragmentMembersInjector.injectMembers(channelFragment);
    }

    /**
     * Lucky screen, whose presenter reads LuckyApi.
     */
    @Override
    public void inject(LuckyActivity luckyActivity) {
        luckyActivityMembersInjector.injectMembers(luckyActivity);
    }

    /**
     * Small-video player screen, backed by SmallVideoApi.
     */
    @Override
    public void inject(SmallVideoPlayActivity smallVideoPlayActivity) {
        smallVideoPlayActivityMembersInjector.injectMembers(smallVideoPlayActivity);
    }

    /**
     * Splash screen, injected through the raw-typed splash activity injector.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
        splashActivityMembersInjector.injectMembers(splashActivity);
    }

    /**
     * Member purchase screen, whose presenter reads MemberBuyInteractor.
     */
    @Override
    public void inject(MemberBuyActivity memberBuyActivity) {
        memberBuyActivityMembersInjector.injectMembers(memberBuyActivity);
    }

    /**
     * App recommend detail screen, backed by AppRecommendDetailApi.
     */
    @Override
    public void inject(AppRecommendDetailActivity appRecommendDetailActivity) {
        appRecommendDetailActivityMembersInjector.injectMembers(appRecommendDetailActivity);
    }

    /**
     * recommend2 fragment. Its presenter reads HomeMovieApi.
     */
    @Override
    public void inject(com.tv.wellavex.ui.main.recommend2.RecommendFragment recommendFragment) {
        recommendFragmentMembersInjector2.injectMembers(recommendFragment);
    }

    /**
     * recommend3 fragment. Its presenter reads SportApi.
     */
    @Override
    public void inject(com.tv.wellavex.ui.main.recommend3.RecommendFragment recommendFragment) {
        recommendFragmentMembersInjector3.injectMembers(recommendFragment);
    }

    /**
     * Coupon screen, backed by CouponApi.
     */
    @Override
    public void inject(CouponActivity couponActivity) {
        couponActivityMembersInjector.injectMembers(couponActivity);
    }

    /**
     * VIP card list screen. Its chain is split across the end of initialize and the start of
     * initializeFeatures.
     */
    @Override
    public void inject(VipCardListActivity vipCardListActivity) {
        vipCardListActivityMembersInjector.injectMembers(vipCardListActivity);
    }

    /**
     * Welfare pay screen. Its presenter takes PayApi and the shared UserInfoInteractor.
     */
    @Override
    public void inject(WelfarePayActivity welfarePayActivity) {
        welfarePayActivityMembersInjector.injectMembers(welfarePayActivity);
    }

    /**
     * Login dialog. Its presenter reads only UserInfoInteractor.
     */
    @Override
    public void inject(NewLoginDialog newLoginDialog) {
        newLoginDialogMembersInjector.injectMembers(newLoginDialog);
    }

    /**
     * Live tab fragment, fed by LiveInteractor.
     */
    @Override
    public void inject(LiveFragment liveFragment) {
        liveFragmentMembersInjector.injectMembers(liveFragment);
    }

    /**
     * Live new-channel screen, backed by LiveChannelApi.
     */
    @Override
    public void inject(LiveNewChannelActivity liveNewChannelActivity) {
        liveNewChannelActivityMembersInjector.injectMembers(liveNewChannelActivity);
    }

    /**
     * E-sports detail fragment, whose presenter reads LiveSportApi.
     */
    @Override
    public void inject(ESportsDetailFragment eSportsDetailFragment) {
        eSportsDetailFragmentMembersInjector.injectMembers(eSportsDetailFragment);
    }

    /**
     * Live room screen, backed by LiveRoomApi.
     */
    @Override
    public void inject(RoomActivity roomActivity) {
        roomActivityMembersInjector.injectMembers(roomActivity);
    }

    /**
     * Search screen, whose presenter takes SearchInteractor.
     */
    @Override
    public void inject(NewSearchActivity newSearchActivity) {
        newSearchActivityMembersInjector.injectMembers(newSearchActivity);
    }

    /**
     * MineActivity. Its presenter reads both MineInteractor and UserInfoInteractor.
     */
    @Override
    public void inject(MineActivity mineActivity) {
        mineActivityMembersInjector.injectMembers(mineActivity);
    }

    /**
     * No field holds an injector for this screen. Each call obtains a no-op injector, so this
     * component sets nothing on the activity and the call only satisfies the interface.
     */
    @Override
    public void inject(CommonWebViewActivity commonWebViewActivity) {
        MembersInjectors.<CommonWebViewActivity>noOp().injectMembers(commonWebViewActivity);
    }

    /**
     * Collects both required inputs. The setters return the builder so calls can be chained, and
     * build validates both inputs before constructing.
     */
    public static final class Builder {
        /**
         * Holds the WeakViewHolder, despite the field's name. ViewFactory.create reads it to make
         * the shared view provider.
         */
        private WeakViewHolder appModule;
        /**
         * The source of every API and interactor. Each small Provider class below keeps a
         * reference to this component.
         */
        private AppComponent providerComponent;

        private Builder() {
        }

        /**
         * Checks appModule before providerComponent, so when both are missing only WeakViewHolder
         * is named. Example: builder().build() throws IllegalStateException with the
         * WeakViewHolder canonical name followed by " must be set".
         */
        public ActivityInjector build() {
            if (appModule == null) {
                throw new IllegalStateException(WeakViewHolder.class.getCanonicalName() + " must be set");
            }
            if (providerComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null right here, so a null
         * holder fails at this call rather than in build. Calling the setter twice keeps the last
         * value.
         */
        public Builder weakViewHolder(WeakViewHolder appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * sets the dependent component
         */
        public Builder uiComponent(AppComponent providerComponent) {
            // Rejects null the same way as weakViewHolder. The stored component is the one every
            // API provider class queries.
            this.providerComponent = Preconditions.checkNotNull(providerComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.getMainApi to Provider. Nothing is cached, so each get() asks the
     * component again, and whether the same object comes back depends on the component. Only the
     * MainPresenter injector uses it.
     */
    private static class MainApiProvider implements Provider<MainApi> {
        /**
         * Set once from builder.providerComponent, which build() has confirmed is non-null.
         */
        private final AppComponent appComponent;

        MainApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainApi get() {
            // A null returned by the component becomes a NullPointerException carrying this
            // message, so null never reaches a presenter injector.
            return Preconditions.checkNotNull(
                    appComponent.getMainApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the buy-record presenter injector.
     */
    private static class BuyRecordApiProvider implements Provider<BuyRecordApi> {
        private final AppComponent appComponent;

        BuyRecordApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public BuyRecordApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getBuyRecordApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read by the cinema detail presenter injector alongside VideoDetailApiProvider.
     */
    private static class CinemaDetailApiProvider implements Provider<CinemaDetailApi> {
        private final AppComponent appComponent;

        CinemaDetailApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CinemaDetailApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getCinemaDetailApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Its only consumer is the cinema detail presenter injector, as that presenter's second
     * source.
     */
    private static class VideoDetailApiProvider implements Provider<VideoDetailApi> {
        private final AppComponent appComponent;

        VideoDetailApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public VideoDetailApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getVideoDetailApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the hot-showing presenter injector.
     */
    private static class HotShowingApiProvider implements Provider<HotShowingApi> {
        private final AppComponent appComponent;

        HotShowingApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HotShowingApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getHotShowingApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the home tab presenter injector.
     */
    private static class HomeRowsApiProvider implements Provider<HomeRowsApi> {
        private final AppComponent appComponent;

        HomeRowsApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeRowsApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getHomeRowsApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the app tab injector in ui.main.app.
     */
    private static class HomeRowInteractorProvider implements Provider<HomeRowInteractor> {
        private final AppComponent appComponent;

        HomeRowInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeRowInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getHomeRowInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the VIP tab presenter injector.
     */
    private static class HomeTopRecommendApiProvider implements Provider<HomeTopRecommendApi> {
        private final AppComponent appComponent;

        HomeTopRecommendApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeTopRecommendApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getHomeTopRecommendApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Paired with MainShortVideoApiProvider in the short-video subscribe presenter injector.
     */
    private static class ShortVideoSubscribeApiProvider implements Provider<ShortVideoSubscribeApi> {
        private final AppComponent appComponent;

        ShortVideoSubscribeApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShortVideoSubscribeApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getShortVideoSubscribeApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The only provider in initialize read by two chains: the short-video subscribe chain and the
     * short-video top chain.
     */
    private static class MainShortVideoApiProvider implements Provider<MainShortVideoApi> {
        private final AppComponent appComponent;

        MainShortVideoApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MainShortVideoApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getMainShortVideoApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the film tab presenter injector.
     */
    private static class HomeChannelApiProvider implements Provider<HomeChannelApi> {
        private final AppComponent appComponent;

        HomeChannelApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeChannelApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getHomeChannelApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the teleplay tab presenter injector.
     */
    private static class TeleplayRowInteractorProvider implements Provider<TeleplayRowInteractor> {
        private final AppComponent appComponent;

        TeleplayRowInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TeleplayRowInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getTeleplayRowInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the variety tab presenter injector.
     */
    private static class FeedInteractorProvider implements Provider<FeedInteractor> {
        private final AppComponent appComponent;

        FeedInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public FeedInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getFeedInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read by two injectors: the ui.main.mine presenter injector in initialize and the ui.mine
     * presenter injector in initializeFeatures.
     */
    private static class MineInteractorProvider implements Provider<MineInteractor> {
        private final AppComponent appComponent;

        MineInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MineInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getMineInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the recommend package's presenter injector.
     */
    private static class HomeMainApiProvider implements Provider<HomeMainApi> {
        private final AppComponent appComponent;

        HomeMainApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeMainApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getHomeMainApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the sport tab presenter injector.
     */
    private static class HomeInteractorProvider implements Provider<HomeInteractor> {
        private final AppComponent appComponent;

        HomeInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getHomeInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the channel tab presenter injector.
     */
    private static class HomeCategoryApiProvider implements Provider<HomeCategoryApi> {
        private final AppComponent appComponent;

        HomeCategoryApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeCategoryApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getHomeCategoryApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the lucky screen's presenter injector.
     */
    private static class LuckyApiProvider implements Provider<LuckyApi> {
        private final AppComponent appComponent;

        LuckyApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LuckyApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getLuckyApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the small-video presenter injector.
     */
    private static class SmallVideoApiProvider implements Provider<SmallVideoApi> {
        private final AppComponent appComponent;

        SmallVideoApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SmallVideoApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getSmallVideoApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the splash chain's presenter injector. The get() result is typed, even though the
     * fields that consume it are raw.
     */
    private static class SplashApiProvider implements Provider<SplashApi> {
        private final AppComponent appComponent;

        SplashApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SplashApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getSplashApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the member purchase presenter injector.
     */
    private static class MemberBuyInteractorProvider implements Provider<MemberBuyInteractor> {
        private final AppComponent appComponent;

        MemberBuyInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MemberBuyInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getMemberBuyInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the app recommend detail presenter injector.
     */
    private static class AppRecommendDetailApiProvider implements Provider<AppRecommendDetailApi> {
        private final AppComponent appComponent;

        AppRecommendDetailApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppRecommendDetailApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getAppRecommendDetailApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the recommend2 presenter injector.
     */
    private static class HomeMovieApiProvider implements Provider<HomeMovieApi> {
        private final AppComponent appComponent;

        HomeMovieApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public HomeMovieApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getHomeMovieApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the recommend3 presenter injector, not the sport tab.
     */
    private static class SportApiProvider implements Provider<SportApi> {
        private final AppComponent appComponent;

        SportApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SportApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getSportApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the coupon presenter injector.
     */
    private static class CouponApiProvider implements Provider<CouponApi> {
        private final AppComponent appComponent;

        CouponApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CouponApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getCouponApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Created last in initialize and read first in initializeFeatures, by the VIP card list
     * presenter injector.
     */
    private static class VipCardApiProvider implements Provider<VipCardApi> {
        private final AppComponent appComponent;

        VipCardApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public VipCardApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getVipCardApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the pay presenter injector, as that presenter's first source.
     */
    private static class PayApiProvider implements Provider<PayApi> {
        private final AppComponent appComponent;

        PayApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PayApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getPayApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read by three injectors: pay, login and the MineActivity presenter. A null from
     * getUserInfoInteractor therefore fails whichever of those presenters asks for it.
     */
    private static class UserInfoInteractorProvider implements Provider<UserInfoInteractor> {
        private final AppComponent appComponent;

        UserInfoInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public UserInfoInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getUserInfoInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the live tab presenter injector.
     */
    private static class LiveInteractorProvider implements Provider<LiveInteractor> {
        private final AppComponent appComponent;

        LiveInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LiveInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getLiveInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the live new-channel presenter injector.
     */
    private static class LiveChannelApiProvider implements Provider<LiveChannelApi> {
        private final AppComponent appComponent;

        LiveChannelApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LiveChannelApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getLiveChannelApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the e-sports detail presenter injector.
     */
    private static class LiveSportApiProvider implements Provider<LiveSportApi> {
        private final AppComponent appComponent;

        LiveSportApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LiveSportApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getLiveSportApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the live room presenter injector.
     */
    private static class LiveRoomApiProvider implements Provider<LiveRoomApi> {
        private final AppComponent appComponent;

        LiveRoomApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LiveRoomApi get() {
            return Preconditions.checkNotNull(
                    appComponent.getLiveRoomApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds only the search presenter injector.
     */
    private static class SearchInteractorProvider implements Provider<SearchInteractor> {
        private final AppComponent appComponent;

        SearchInteractorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SearchInteractor get() {
            return Preconditions.checkNotNull(
                    appComponent.getSearchInteractor(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
