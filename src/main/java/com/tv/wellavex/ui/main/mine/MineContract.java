/*
 * Defines what the mine screen and its presenter exchange: the presenter adds nothing to
 * IPresenter, while the view receives loaded info or an error.
 */
package com.tv.wellavex.ui.main.mine;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;

/**
 * 我的 fragment 与相关业务逻辑类的交互协议层，他定义了一系列交互或操作方法。
 *
 */
public class MineContract {

    interface Presenter extends com.dalsaria.mvparchitecture.presenter.IPresenter {

    }

    interface View2 extends com.dalsaria.mvparchitecture.view.View2 {

        void onMineInfoLoaded(MineMoreComb mineMoreComb);

        void onError(Exception ex);
    }
}
