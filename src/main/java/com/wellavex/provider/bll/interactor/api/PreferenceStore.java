package com.wellavex.provider.bll.interactor.api;

public interface PreferenceStore {

    long getUserId();

    void setUserId(long userId);

    int getBarrageLocation();


    void setBarrageTextTrans(int transparency);

    int getBarrageTextSize();
    void setDefinition(int definition);


    int getBarrageTextTrans();

    void setBarrageTextSize(int size);

    boolean isBarrageOpen();

    void setBarrageOpen(boolean open);

    int getDefinition();

    void setBarrageLocation(int location);

    /**
     * There is no setter, so the player model is read-only through this interface.
     */
    String getPlayerModel();
}
