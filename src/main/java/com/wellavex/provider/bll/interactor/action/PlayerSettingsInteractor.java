package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.PreferenceStore;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.db.model.User;
import com.wellavex.provider.dal.prefs.PrefsHelper;

/**
 * Getter and setter names don't pair up by key; the notes below say which methods share each key.
 */
public class PlayerSettingsInteractor extends BaseInteractor
    implements PreferenceStore {

  PrefsHelper prefs;

  /**
   * Registered with the data store at construction; prefs is null until
   * PlayerSettingsMembersInjector sets it.
   */
  public PlayerSettingsInteractor() {
    getDataStore().inject(this);
  }

  @Override
  public long getTimeMillis() {
    // Reads the same key that setTimeMillis writes.
    return prefs.getLong("PREFS_GLOBAL_USER_ID", User.USER_NOT_LOGIN_USER_ID);
  }

  @Override
  public void setTimeMillis(long timeMillis) {
    prefs.putLong("PREFS_GLOBAL_USER_ID", timeMillis).commit();
  }

  @Override
  public String getName() {
    return prefs.getString("player_model", "hard");
  }

  @Override
  public int getMode() {
    // This key is written by setIndex.
    int definition = prefs.getInt("definition", 1);
    // A stored 0 falls back to definition 1.
    return (definition == 0) ? 1 : definition;
  }

  @Override
  public void setIndex(int index) {
    prefs.putInt("definition", index).commit();
  }

  @Override
  public boolean isEnabled() {
    return prefs.getBoolean("bullet_screen_state", true);
  }

  @Override
  public void setEnabled(boolean state) {
    prefs.putBoolean("bullet_screen_state", state).commit();
  }

  @Override
  public int getCount() {
    // This key is written by setMode.
    return prefs.getInt("barrage_location", 2);
  }

  @Override
  public void setMode(int position) {
    prefs.putInt("barrage_location", position).commit();
  }

  @Override
  public int getIndex() {
    // This key is written by setLevel.
    return prefs.getInt("barrage_text_size", 2);
  }

  @Override
  public void setLevel(int position) {
    prefs.putInt("barrage_text_size", position).commit();
  }

  @Override
  public int getLevel() {
    // This key is written by setCount.
    return prefs.getInt("barrage_text_trans", 0);
  }

  @Override
  public void setCount(int position) {
    prefs.putInt("barrage_text_trans", position).commit();
  }
}
