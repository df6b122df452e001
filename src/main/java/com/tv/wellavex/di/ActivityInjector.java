/*
 * Declares one inject overload for each screen, dialog and fragment class that receives injected
 * dependencies; an implementing component fills the members of the object passed in. Java picks
 * the overload from the argument's compile-time type, so the call must use a reference typed as
 * the exact class. A reference typed only as a shared supertype matches no overload and does not
 * compile. Any new class that needs injection needs its own overload here.
 */
package com.tv.wellavex.di;

import com.tv.wellavex.ui.apprecommenddetail.AppRecommendDetailActivity;
import com.tv.wellavex.ui.hotshowing.HotShowingActivity;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelActivity;
import com.tv.wellavex.ui.login.NewLoginDialog;
import com.tv.wellavex.ui.lucky.LuckyActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.app.AppFragment;
import com.tv.wellavex.ui.main.channel.ChannelFragment;
import com.tv.wellavex.ui.main.e_sports.detail.ESportsDetailFragment;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;
import com.tv.wellavex.ui.main.film.FilmFragment;
import com.tv.wellavex.ui.main.home.HomeFragment;
import com.tv.wellavex.ui.main.live.newlive.LiveFragment;
import com.tv.wellavex.ui.main.mine.MineFragment;
import com.tv.wellavex.ui.main.recommend.RecommendFragment;
import com.tv.wellavex.ui.main.shortvideo.ShortVideoFragment;
import com.tv.wellavex.ui.main.sport.SportFragment;
import com.tv.wellavex.ui.main.teleplay.TeleplayFragment;
import com.tv.wellavex.ui.main.variety.VarietyFragment;
import com.tv.wellavex.ui.main.vip.VipFragment;
import com.tv.wellavex.ui.memberbuy.MemberBuyActivity;
import com.tv.wellavex.ui.mine.MineActivity;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import com.tv.wellavex.ui.shortvideo.subscribe.ShortVideoSubscribeInfoActivity;
import com.tv.wellavex.ui.smallvideo.SmallVideoPlayActivity;
import com.tv.wellavex.ui.splash.SplashActivity;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;
import com.tv.wellavex.ui.web.CommonWebViewActivity;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivity;
import com.tv.wellavex.ui.welfare.coupon.CouponActivity;
import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity;
import com.tv.wellavex.ui.welfare.vipcardlist.VipCardListActivity;

/**
 * 注入器标示
 */
public interface ActivityInjector {

    /**
     * Every overload names its parameter navigationActivity whatever the argument's type; the name
     * plays no part in choosing the overload.
     */
    void inject(AppRecommendDetailActivity navigationActivity);

    void inject(HotShowingActivity navigationActivity);

    void inject(LiveNewChannelActivity navigationActivity);

    /**
     * Takes a dialog class rather than an activity, so the overloads are not limited to
     * activities.
     */
    void inject(NewLoginDialog navigationActivity);

    void inject(LuckyActivity navigationActivity);

    void inject(KSMainActivity navigationActivity);

    /**
     * Fragment classes get their own overloads in the same way as the activities.
     */
    void inject(AppFragment navigationActivity);

    void inject(ChannelFragment navigationActivity);

    /**
     * Three distinct RecommendFragment classes get overloads: this one through the import, and the
     * recommend2 and recommend3 ones through fully qualified names, because only one class with a
     * given simple name can be imported.
     */
    void inject(RecommendFragment navigationActivity);

    void inject(com.tv.wellavex.ui.main.recommend2.RecommendFragment navigationActivity);

    void inject(ESportsDetailFragment navigationActivity);

    void inject(RoomActivity navigationActivity);

    void inject(FilmFragment navigationActivity);

    void inject(com.tv.wellavex.ui.main.recommend3.RecommendFragment navigationActivity);

    void inject(HomeFragment navigationActivity);

    void inject(TeleplayFragment navigationActivity);

    void inject(VarietyFragment navigationActivity);

    void inject(LiveFragment navigationActivity);

    void inject(MineFragment navigationActivity);

    void inject(ShortVideoFragment navigationActivity);

    void inject(SportFragment navigationActivity);

    void inject(VipFragment navigationActivity);

    void inject(MemberBuyActivity navigationActivity);

    void inject(MineActivity navigationActivity);

    void inject(NewSearchActivity navigationActivity);

    void inject(ShortVideoSubscribeInfoActivity navigationActivity);

    void inject(SmallVideoPlayActivity navigationActivity);

    void inject(SplashActivity navigationActivity);

    void inject(CinemaDetailActivity navigationActivity);

    void inject(CommonWebViewActivity navigationActivity);

    void inject(BuyRecordActivity navigationActivity);

    void inject(CouponActivity navigationActivity);

    void inject(WelfarePayActivity navigationActivity);

    void inject(VipCardListActivity navigationActivity);
}
