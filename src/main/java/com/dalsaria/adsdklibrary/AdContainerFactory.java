/*
 * Builds AdControllers for the splash, pause, float and video-pre ad kinds. Each create method
 * asks the ad manager's shared instance for the matching container and wraps it in a new
 * AdContainerController through setContainer. The static init call passes its setup values
 * straight through to that manager.
 */
package com.dalsaria.adsdklibrary;

import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.IAdContainer;

public class AdContainerFactory {

    private static AdContainerFactory instance;

    public static AdContainerFactory getInstance() {
        return getOrCreateInstance();
    }

    private static AdContainerFactory getOrCreateInstance() {
        return instance != null ? instance : new AdContainerFactory();
    }

    /**
     * Forwards all arguments unchanged to DalsariaAdManager.init.
     */
    public static void init(Context context, String media, String version, String channel) {
        DalsariaAdManager.init(context, media, version, channel);
    }

    /**
     * 创建开机广告
     */
    public AdController createSplashAdContainer(Context context) {
        // If the manager returns null, the wrapper still works, but every call on it becomes a
        // no-op instead of failing.
        IAdContainer container = DalsariaAdManager.getInstance().createSplashAdContainer(context);
        AdContainerController controller = new AdContainerController();
        // This must happen before the controller is returned, because the controller has no other
        // way to get its container.
        controller.setContainer(container);
        return controller;
    }

    /**
     * 创建播放时暂停广告
     */
    public AdController createVideoPauseAdContainer(Context context) {
        IAdContainer container = DalsariaAdManager.getInstance().createVideoPauseAdContainer(context);
        AdContainerController controller = new AdContainerController();
        controller.setContainer(container);
        return controller;
    }

    /**
     * 创建播放时视频悬浮广告
     */
    public AdController createVideoFloatAdContainer(Context context) {
        IAdContainer container = DalsariaAdManager.getInstance().createVideoFloatAdContainer(context);
        AdContainerController controller = new AdContainerController();
        controller.setContainer(container);
        return controller;
    }

    /**
     * Same three steps as the creators above, here for the video-pre container kind.
     */
    public AdController createVideoPreAdContainer(Context context) {
        IAdContainer container = DalsariaAdManager.getInstance().createVideoPreAdContainer(context);
        AdContainerController controller = new AdContainerController();
        controller.setContainer(container);
        return controller;
    }

}
