package com.wellavex.provider.bll.interactor.action;

import a.a.a_2;
import com.wellavex.provider.bll.interactor.constant.TagHolder;
import com.wellavex.provider.dal.db.dao.contract.UserDao;
import com.wellavex.provider.dal.net.http.request.RequestFactory;
import com.wellavex.provider.dal.prefs.PrefsHelper;
import dagger.MembersInjector;

/**
 * Fills the five fields of UserInteractor, one provider per field.
 */
public final class UserInteractorInjector implements MembersInjector {
  private final a_2<PrefsHelper> prefsProvider;

  private final a_2<PrefsHelper> userPrefsProvider;

  private final a_2<UserDao> userDaoProvider;

  private final a_2<TagHolder> sessionProvider;

  private final a_2<RequestFactory> httpClientProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFields((UserInteractor) instance);
  }

  /**
   * prefsProvider and userPrefsProvider share a type, so passing them in swapped order compiles
   * and silently swaps prefs and userPrefs.
   */
  public UserInteractorInjector(
      a_2<PrefsHelper> prefsProvider, 
      a_2<PrefsHelper> userPrefsProvider, 
      a_2<UserDao> userDaoProvider, 
      a_2<TagHolder> sessionProvider, 
      a_2<RequestFactory> httpClientProvider) {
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
   * Takes its parameters in the same order as the constructor; keep the two PrefsHelper providers
   * in that order.
   */
  public static MembersInjector<UserInteractor> create(
      a_2<PrefsHelper> prefsProvider, 
      a_2<PrefsHelper> userPrefsProvider, 
      a_2<UserDao> userDaoProvider, 
      a_2<TagHolder> sessionProvider, 
      a_2<RequestFactory> httpClientProvider) {  
    return new UserInteractorInjector(
        prefsProvider, userPrefsProvider, userDaoProvider, sessionProvider, httpClientProvider);
  }

  /**
   * A null target throws NullPointerException before any provider is asked for a value.
   */
  public void injectFields(UserInteractor userInteractor) {
    if (userInteractor == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is read from its own provider. prefs and userPrefs come from separate providers
    // even though both are PrefsHelper.
    userInteractor.prefs = prefsProvider.b();
    userInteractor.userPrefs = userPrefsProvider.b();
    userInteractor.userDao = userDaoProvider.b();
    userInteractor.session = sessionProvider.b();
    userInteractor.httpClient = httpClientProvider.b();
  }

}
