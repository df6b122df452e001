/*
 * Fills UserInteractor's five package-private fields from five Providers on an instance that has
 * already been built and registered.
 */
package com.wellavex.provider.bll.interactor.action;

import javax.inject.Provider;
import com.wellavex.provider.bll.interactor.constant.TagHolder;
import com.wellavex.provider.dal.db.dao.contract.UserDao;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.prefs.PrefsHelper;
import dagger.MembersInjector;

public final class UserInteractorInjector implements MembersInjector {
  /**
   * prefsProvider and userPrefsProvider share the type Provider<PrefsHelper>, so the compiler
   * cannot catch them being swapped. Only their position in the constructor and in create decides
   * which field each one fills.
   */
  private final Provider<PrefsHelper> prefsProvider;

  private final Provider<PrefsHelper> userPrefsProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<TagHolder> sessionProvider;

  private final Provider<RequestFactory> httpClientProvider;

  @Override
  public void injectMembers(Object instance) {
    // The raw MembersInjector accepts Object, so anything other than a UserInteractor throws
    // ClassCastException here.
    injectFields((UserInteractor) instance);
  }

  public UserInteractorInjector(
      Provider<PrefsHelper> prefsProvider, 
      Provider<PrefsHelper> userPrefsProvider, 
      Provider<UserDao> userDaoProvider, 
      Provider<TagHolder> sessionProvider, 
      Provider<RequestFactory> httpClientProvider) {
    // Each null check runs only when assertions are enabled.
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert userPrefsProvider != null;
    this.userPrefsProvider = userPrefsProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  /**
   * The argument order must match the constructor exactly, above all for the two PrefsHelper
   * providers, which would silently trade places if swapped.
   */
  public static MembersInjector<UserInteractor> create(
      Provider<PrefsHelper> prefsProvider, 
      Provider<PrefsHelper> userPrefsProvider, 
      Provider<UserDao> userDaoProvider, 
      Provider<TagHolder> sessionProvider, 
      Provider<RequestFactory> httpClientProvider) {  
    return new UserInteractorInjector(
        prefsProvider, userPrefsProvider, userDaoProvider, sessionProvider, httpClientProvider);
  }

  public void injectFields(UserInteractor userInteractor) {
    if (userInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in declaration order, each from a fresh get(). If a provider throws
    // partway through, the fields after it stay unset.
    userInteractor.prefs = prefsProvider.get();
    userInteractor.userPrefs = userPrefsProvider.get();
    userInteractor.userDao = userDaoProvider.get();
    userInteractor.session = sessionProvider.get();
    userInteractor.httpClient = httpClientProvider.get();
  }

}
