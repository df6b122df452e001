package com.wellavex.provider.bll.interactor.api;

/**
 * The search calls under the name the search interactor implements; they are declared in
 * {@link SearchInteractor}.
 */
public interface SearchApi extends SearchInteractor {
}
