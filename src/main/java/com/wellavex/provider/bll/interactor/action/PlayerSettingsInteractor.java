package com.wellavex.provider.bll.interactor.action;

import com.wellavex.provider.bll.interactor.api.PreferenceStore;
import com.wellavex.provider.bll.interactor.base.BaseInteractor;
import com.wellavex.provider.dal.db.model.User;
import com.wellavex.provider.dal.prefs.PrefsHelper;

/**
 * Each getter reads the key that the setter of the same name writes.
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
  public long getUserId() {
    // Reads the same key that setUserId writes.
    return prefs.getLong("PREFS_GLOBAL_USER_ID", User.USER_NOT_LOGIN_USER_ID);
  }

  @Override
  public void setUserId(long userId) {
    prefs.putLong("PREFS_GLOBAL_USER_ID", userId).commit();
  }

  @Override
  public String getPlayerModel() {
    return prefs.getString("player_model", "hard");
  }

  @Override
  public int getDefinition() {
    // This key is written by setDefinition.
    int definition = prefs.getInt("definition", 1);
    // A stored 0 falls back to definition 1.
    return (definition == 0) ? 1 : definition;
  }

  @Override
  public void setDefinition(int definition) {
    prefs.putInt("definition", definition).commit();
  }

  @Override
  public boolean isBarrageOpen() {
    return prefs.getBoolean("bullet_screen_state", true);
  }

  @Override
  public void setBarrageOpen(boolean open) {
    prefs.putBoolean("bullet_screen_state", open).commit();
  }

  @Override
  public int getBarrageLocation() {
    // This key is written by setBarrageLocation.
    return prefs.getInt("barrage_location", 2);
  }

  @Override
  public void setBarrageLocation(int location) {
    prefs.putInt("barrage_location", location).commit();
  }

  @Override
  public int getBarrageTextSize() {
    // This key is written by setBarrageTextSize.
    return prefs.getInt("barrage_text_size", 2);
  }

  @Override
  public void setBarrageTextSize(int size) {
    prefs.putInt("barrage_text_size", size).commit();
  }

  @Override
  public int getBarrageTextTrans() {
    // This key is written by setBarrageTextTrans.
    return prefs.getInt("barrage_text_trans", 0);
  }

  @Override
  public void setBarrageTextTrans(int transparency) {
    prefs.putInt("barrage_text_trans", transparency).commit();
  }
}
