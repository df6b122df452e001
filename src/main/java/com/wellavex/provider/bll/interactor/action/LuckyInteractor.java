/*
 * Wraps the lucky-draw endpoints: each of the seven methods builds one request on the shared
 * RequestFactory, decodes a response class and hands its getData to responseTransformer, observing
 * on the main thread. GET is used for the draw info and the rule, POST for the rest, with
 * parameters added only where the method takes them.
 */
package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.LuckyApi;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.RuleEntity;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.net.http.response.lucky.CommonResponse;
import com.wellavex.provider.dal.net.http.response.lucky.DrawInfoResponse;
import com.wellavex.provider.dal.net.http.response.lucky.DrawResponse;
import com.wellavex.provider.dal.net.http.response.lucky.LuckyInfoResponse;
import com.wellavex.provider.dal.net.http.response.lucky.MyRewardResponse;
import com.wellavex.provider.dal.net.http.response.lucky.RuleResponse;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;

import io.reactivex.Observable;

public class LuckyInteractor extends BaseInteractor
    implements LuckyApi {

  /**
   * Never assigned in this class; it must be set before any method is called, or building the
   * request throws a NullPointerException.
   */
  RequestFactory httpClient;

  public LuckyInteractor() {
    getInteractorRegistry().registerLucky(this);
  }

  @Override
  public Observable<LuckyInfoDataEntity> getLuckyInfo(String userId) {
    // userId goes out under the key user_id; getMyReward sends it the same way.
    return httpClient.fromPath(ApiEndpoints.DrawPaths.INFO)
        .post()
        .addParameter("user_id", userId)
        .observable(LuckyInfoResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(LuckyInfoResponse::getData));
  }

  @Override
  public Observable<DrawInfoDataEntity> getDrawInfo() {
    return httpClient.fromPath(ApiEndpoints.DrawPaths.DRAW_INFO)
        .get()
        .observable(DrawInfoResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(DrawInfoResponse::getData));
  }

  @Override
  public Observable<LuckyCommonDataEntity> getLuckyCommonData(String appid, int position) {
    // position is passed as an int; the same CommonResponse and LuckyCommonDataEntity types come
    // back as from getLuckyCommonDataAll, which hits the CHECK_IN endpoint instead.
    return httpClient.fromPath(ApiEndpoints.DrawPaths.DOWN_APP)
        .post()
        .addParameter("appid", appid)
        .addParameter("position", position)
        .observable(CommonResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(CommonResponse::getData));
  }

  @Override public Observable<LuckyCommonDataEntity> getLuckyCommonDataAll() {
    // POST with no parameters at all, unlike the DOWN_APP call that shares its response type.
    return httpClient.fromPath(ApiEndpoints.DrawPaths.CHECK_IN)
        .post()
        .observable(CommonResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(CommonResponse::getData));
  }

  @Override
  public Observable<DrawResultEntity> drawLucky(String nickname) {
    // The draw is keyed by nickname, not by user id as the info and reward calls are.
    return httpClient.fromPath(ApiEndpoints.DrawPaths.DRAW)
        .post()
        .addParameter("nickname", nickname)
        .observable(DrawResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(DrawResponse::getData));
  }

  @Override
  public Observable<MyRewardEntity> getMyReward(String userId) {
    return httpClient.fromPath(ApiEndpoints.DrawPaths.MY_REWARD)
        .post()
        .addParameter("user_id", userId)
        .observable(MyRewardResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(MyRewardResponse::getData));
  }

  @Override public Observable<RuleEntity> getLuckyRule() {
    // Rule and draw info are the only GET calls here, and neither carries parameters.
    return httpClient.fromPath(ApiEndpoints.DrawPaths.DRAW_RULE)
        .get()
        .observable(RuleResponse.class)
        .observeOn(SchedulerCompat.mainThread())
        .compose(responseTransformer(RuleResponse::getData));
  }
}
