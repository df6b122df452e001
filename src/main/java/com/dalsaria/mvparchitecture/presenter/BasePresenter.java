package com.dalsaria.mvparchitecture.presenter;

/***
 * Presenter接口
 */
public interface BasePresenter {
}
