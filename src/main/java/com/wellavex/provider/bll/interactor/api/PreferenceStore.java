package com.wellavex.provider.bll.interactor.api;

public interface PreferenceStore {

    long getTimeMillis();

    void setTimeMillis(long timeMillis);

    int getCount();


    void setCount(int count);

    int getIndex();
    void setIndex(int index);


    int getLevel();

    void setLevel(int level);

    boolean isEnabled();

    void setEnabled(boolean enabled);

    int getMode();

    void setMode(int mode);

    /**
     * There is no setter, so the name is read-only through this interface.
     */
    String getName();
}
