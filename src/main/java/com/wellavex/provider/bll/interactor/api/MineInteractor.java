package com.wellavex.provider.bll.interactor.api;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.bll.interactor.comb.mine.MineWxComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import java.util.List;

import io.reactivex.Observable;

/**
 * 我的页面
 */
public interface MineInteractor {

    //获取微信登录二维码
    Observable<MineWxComb> getMineWx();

    //获取我的页面的推荐内容
    Observable<List<HomeRowEntity>> getMineRows();

    /**
     * Loads the mine page's "more" data for the given package names, as a MineMoreComb.
     */
    Observable<MineMoreComb> getMineMore(String packName);

}
