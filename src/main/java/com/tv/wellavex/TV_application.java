package com.tv.wellavex;

import android.app.Application;
import android.graphics.Typeface;

import com.dalsaria.adsdklibrary.AdContainerFactory;
import com.dalsaria.carpo.core.CarpoManager;
import com.dalsaria.flames.MessageManager;
import com.dalsaria.msg.push.message.PushManager;
import com.dalsaria.xlog.XLog;
import com.wangjiegulu.dal.request.XHttpManager;
import com.wellavex.provider.dal.db.connection.DatabaseManager;
import com.wellavex.provider.bll.app.AppConfig;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.di.app.AppComponent;
import com.tv.wellavex.di.app.AppComponentImpl;
import com.tv.wellavex.di.component.AppModule;
import com.tv.wellavex.di.component.DaggerInteractorComponent;
import com.tv.wellavex.di.component.InteractorComponent;
import com.tv.wellavex.di.component.SettingsComponent;
import com.tv.wellavex.di.module.InteractorModule;
import com.tv.wellavex.net.interceptor.CommonParamsInterceptor;
import com.tv.wellavex.net.interceptor.HeaderInterceptor;
import com.tv.wellavex.net.interceptor.SignInterceptor;
import com.tv.wellavex.receiver.InstallResultLogger;
import com.tv.wellavex.receiver.PackageChangeReceiver;
import com.tv.wellavex.utils.AppCacheUtils;
import com.tv.wellavex.utils.ChannelUtils;
import com.tv.wellavex.utils.dataUtil.StorageConfig;

/**
 * The application: sets up the data layer, HTTP, the DI graphs, package and install watching, the
 * message centre, ads and push, in that order, before the first screen starts.
 */
public class TV_application extends Application {

    /** Placeholder settings of the outside services (message centre and ad engine). */
    private static final String MESSAGE_APP_ID = "YOUR_MESSAGE_APP_ID";
    private static final String MESSAGE_APP_KEY = "YOUR_MESSAGE_APP_KEY";
    private static final String AD_MEDIA_ID = "YOUR_AD_MEDIA_ID";

    /** The data layer's RapidORM file; the app's OrmLite helpers keep "wellavex.db" at their own version. */
    private static final String DATABASE_NAME = "wellavex_provider.db";

    private static TV_application instance;

    /** The screens' API graph, the dependency of every ActivityInjector. */
    public AppComponent uiComponent;

    /** Player and live-room settings. */
    public SettingsComponent appComponent;

    /** The typeface of titles (TitleTextView). */
    public Typeface typeface;

    public static TV_application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        typeface = Typeface.DEFAULT;
        XLog.setDelegate(null);
        XLog.setEnabled(BuildConfig.DEBUG);

        // HostUrls and ApiEndpoints read AppConfig when they load, so it comes first.
        AppConfig.getInstance().init(this).setChannel(ChannelUtils.getChannel()).setDebuggable(BuildConfig.DEBUG);
        AppConfig.getInstance().initInteractors();
        ApiRequests.initHttp();
        // every provider request gets the common parameters and headers, then is signed over all of them
        XHttpManager.getInstance().setDebug(BuildConfig.DEBUG)
                .addRequestInterceptor(new CommonParamsInterceptor())
                .addRequestInterceptor(new HeaderInterceptor())
                .addRequestInterceptor(new SignInterceptor());
        DatabaseManager.getInstance().resetDatabase(DATABASE_NAME);

        InteractorComponent interactorComponent = DaggerInteractorComponent.builder()
                .setAppModule(new AppModule(this))
                .build();
        uiComponent = AppComponentImpl.builder()
                .interactorModule(new InteractorModule())
                .dependencies(interactorComponent)
                .build();
        appComponent = new SettingsComponent(interactorComponent);

        AppCacheUtils.initCacheDir(this);
        StorageConfig.initStoragePath(this);

        PackageChangeReceiver.register(this);
        CarpoManager.getInstance().init(this, new InstallResultLogger());

        MessageManager.getInstance()
                .setContext(this)
                .setAppId(MESSAGE_APP_ID)
                .setAppKey(MESSAGE_APP_KEY)
                .init();

        AdContainerFactory.init(this, AD_MEDIA_ID, BuildConfig.VERSION_NAME, ChannelUtils.getChannel());

        PushManager.getInstance().attach(this);
    }
}
