/*
 * Wraps an InteractorComponent whose interactor() serves as the PreferenceStore. Nothing is
 * cached, so each call to getPreferenceStore or liveRoomSettings asks the component again.
 * LiveRoomSettings forwards each danmaku-named getter and setter straight to the barrage methods
 * of that store.
 */
package com.tv.wellavex.di.component;

import com.wellavex.provider.bll.interactor.api.PreferenceStore;

/**
 * The app's player and live-room settings, read from the PreferenceStore of an InteractorComponent.
 */
public class SettingsComponent {

    private final InteractorComponent component;

    public SettingsComponent(InteractorComponent component) {
        this.component = component;
    }

    public PreferenceStore getPreferenceStore() {
        return component.interactor();
    }

    public LiveRoomSettings liveRoomSettings() {
        // Builds a new wrapper on every call, around whatever store interactor() returns at that
        // moment.
        return new LiveRoomSettings(component.interactor());
    }

    /**
     * Live-room names for the PreferenceStore keys (see PlayerSettingsInteractor for which getter
     * and setter share a key).
     */
    public static class LiveRoomSettings {
        private final PreferenceStore store;

        /**
         * Package-private, so callers outside this package get an instance only through
         * liveRoomSettings.
         */
        LiveRoomSettings(PreferenceStore store) {
            this.store = store;
        }

        public boolean isDanmakuOpen() {
            return store.isBarrageOpen();
        }

        public void setDanmakuOpen(boolean open) {
            store.setBarrageOpen(open);
        }

        public int getDanmakuLocation() {
            return store.getBarrageLocation();
        }

        public void setDanmakuLocation(int location) {
            store.setBarrageLocation(location);
        }

        public int getDanmakuTextSize() {
            return store.getBarrageTextSize();
        }

        public void setDanmakuTextSize(int size) {
            store.setBarrageTextSize(size);
        }

        public int getDanmakuTransparency() {
            // Transparency is read from the store's barrage text-trans value, passed through with
            // no conversion.
            return store.getBarrageTextTrans();
        }

        public void setDanmakuTransparency(int transparency) {
            store.setBarrageTextTrans(transparency);
        }

        /**
         * Only a setter exists for definition here; reading it back needs the PreferenceStore from
         * getPreferenceStore.
         */
        public void setDefinition(int definition) {
            store.setDefinition(definition);
        }
    }
}
