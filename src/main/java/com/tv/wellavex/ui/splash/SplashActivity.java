/*
 * Entry screen that decides between the agreement dialog, an SDK ad, a server splash image and a
 * plain countdown before opening the main screen. onCreate requests the agreement, and its result
 * or failure leads to checkUrlAndLaunch. That method does a DNS check of the start host, then
 * either tries the ad or goes straight to main. A failed ad loads the splash image, which races a
 * 500 ms timer. Every path ends in the 3-to-0 countdown or a skip, and both call goToMain.
 */
package com.tv.wellavex.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.adsdklibrary.AdContainerFactory;
import com.dalsaria.adsdklibrary.AdController;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.api.ApiEndpoints;
import com.wellavex.provider.dal.net.http.entity.splash.AgreementDataEntity;
import com.wellavex.provider.dal.net.http.entity.splash.SplashIvEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.view.UserGuideDialog;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity implements
        UserGuideDialog.UserGuideListener, SplashContract.View2 {
    /**
     * Holds the activity weakly, so queued delayed countdown messages do not keep a finished
     * activity alive. Messages that arrive after collection are dropped.
     */
    private static class CountdownHandler extends Handler {
        WeakReference<SplashActivity> activityRef;

        CountdownHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_COUNTDOWN) {
                int time = msg.arg1;
                SplashActivity activity = activityRef.get();
                if (activity != null) {
                    activity.updateCountdown(time);
                }
            }
        }
    }

    SplashPresenter presenter;
    ImageView bgImage;
    /**
     * Kept so SplashTimerTask can clear the pending image load when it times out.
     */
    com.bumptech.glide.request.target.SimpleTarget picTarget;
    Timer timer;
    private CountdownHandler handler;
    private static final int WHAT_COUNTDOWN = 666;
    /**
     * Set on the UI thread by SplashTimerTask and read by ImageLoadCallback, so only one of the
     * two outcomes drives the screen.
     */
    boolean timedOut;
    TextView countdownView;
    /**
     * Decides whether goToMain hands splashData to the main screen and delays finishing.
     */
    private boolean skipClicked;
    SplashIvEntity splashData;
    private TimerTask timerTask = new SplashTimerTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The members injector must set presenter before bind is called, or presenter would still
        // be null here.
        super.onCreate(savedInstanceState);
        XLog.error("onCreate", "initUIProcess");
        setContentView(R.layout.activity_splash_iv);
        getViewerComponent().inject(this);
        presenter.bind(this);
        ScreenAdapter.scaleViewTree(getWindow().getDecorView());
        bgImage = findViewById(R.id.activity_splash_bg_img);
        countdownView = findViewById(R.id.activity_splash_countdown_tv);
        presenter.loadAgreement();
    }

    private void showAgreementDialog(AgreementDataEntity agreement) {
        UserGuideDialog dialog = new UserGuideDialog(this);
        dialog.setVCode(agreement.getAgreementCode());
        dialog.setListener(this);
        dialog.show();
    }

    @Override
    public boolean shouldShowBgView() {
        return false;
    }

    @Override
    public void onAgree() {
        checkUrlAndLaunch(ApiEndpoints.StartPaths.START);
    }

    /**
     * Left empty so back is ignored for the whole splash flow.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽实体键盘事件
    }

    @Override
    public void onExit() {
        // Exits the whole process right after finishing, not just this screen.
        finish();
        System.exit(0);
    }

    private void checkUrlAndLaunch(String url) {
        int index = url.startsWith("http://") ? 7 : url.startsWith("https://") ? 8 : -1;
        url = url.substring(index);
        boolean reachable = isHostReachable(url.substring(0, url.indexOf("/")));
        if (reachable) {
            tryShowAd();
        } else {
            goToMain();
        }
    }

    /**
     * Does the name lookup on a worker thread. The synchronized accessors make the result visible
     * to the waiting thread, and resolvedAddress stays null if the lookup fails.
     */
    private static class AddressResolver implements Runnable {
        private String host;
        private InetAddress resolvedAddress;

        AddressResolver(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            try {
                InetAddress inetAddress = InetAddress.getByName(host);
                setResolvedAddress(inetAddress);
            } catch (Exception e) {
                try {
                    handleError(e);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        private void handleError(Exception e) throws IOException {
            if (e instanceof IOException) {
                try {
                    throw e;
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                throw new IOException(e);
            }
        }

        public synchronized void setResolvedAddress(InetAddress address) {
            resolvedAddress = address;
        }

        public synchronized InetAddress getResolvedAddress() {
            return resolvedAddress;
        }
    }

    /**
     * Returns true only if DNS resolved the name within 1000 ms. A timeout, a lookup failure or an
     * interrupt gives false, and a late result from the still-running thread is ignored. No
     * connection is attempted.
     */
    public static boolean isHostReachable(String host) {
        try {
            AddressResolver addressResolver = new AddressResolver(host);
            Thread thread = new Thread(addressResolver);
            thread.start();
            thread.join(1000);
            InetAddress inetAddress = addressResolver.getResolvedAddress();

            if (inetAddress != null) {
                return true;
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any exception from the ad path falls through to goToMain, so startup never stops here.
     */
    private void tryShowAd() {
        try {
            if (NetworkChecker.isNetworkConnected()) {
                loadAd();
            } else {
                showCountdown();
            }
        } catch (Exception e) { // 万一SDK真挂了也不至于连开屏都进不去
            goToMain();
        }
    }

    private void loadAd() {
        AdController controller = AdContainerFactory.getInstance().createSplashAdContainer(this);
        controller.setOnAdDisplayListener(new SplashAdListener(this));
        controller.open(false);
    }

    /**
     * Starts the 500 ms fallback before the load, so whichever finishes first wins through
     * timedOut.
     */
    private void showSplashImage() {
        String pic = splashData.getPic();
        timer = new Timer();
        timer.schedule(timerTask, 500);
        picTarget = ImageLoader.loadWithCallback(this, pic, bgImage, new ImageLoadCallback(this));
    }

    /**
     * A ViewStub can be inflated only once, so this runs at most once per activity, and only from
     * the image-ready callback.
     */
    final void showSkipButton() {
        ViewStub viewStub = (ViewStub) findContentViewById(R.id.activity_splash_view_stu);
        ScreenAdapter.setScaledLayout(viewStub, 300, 300, 0, 0, 100, 100);
        ViewGroup inflate = (ViewGroup) viewStub.inflate();
        LottieAnimationView skipAnimationView = (LottieAnimationView) inflate.getChildAt(0);
        skipAnimationView.requestFocus();
        skipAnimationView.playAnimation();
        skipAnimationView.setOnClickListener(v -> onSkipClick(v));
    }

    private void onSkipClick(View v) {
        // Pending countdown messages are removed so the countdown cannot call goToMain a second
        // time after the skip.
        skipClicked = true;
        handler.removeMessages(WHAT_COUNTDOWN);
        goToMain();
        presenter.reportEvent(splashData.getId(), "click");
    }

    final void showCountdown() {
        countdownView.setVisibility(View.VISIBLE);
        startCountdown();
    }

    final void goToMain() {
        // The splash item is passed only after a skip click. In that case finishing waits 500 ms,
        // otherwise it happens at once.
        KSMainActivity.start(this, skipClicked ? splashData : null);
        if (skipClicked) {
            bgImage.postDelayed(SplashActivity.this::finish, 500);
        } else {
            finish();
        }
    }


    ///
    /// ==============================================================
    ///
    ///                           MVP
    ///
    /// ==============================================================
    ///


    @Override
    public void showAgreement(AgreementDataEntity agreement) {
        // The stored version defaults to -1, so on first run any code of 0 or more shows the
        // dialog. For example, stored 2 and served 3 shows the dialog, while stored 3 goes
        // straight on.
        int vCode = SpUtil.getInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, -1);
        if (vCode < agreement.getAgreementCode()) {
            SpUtil.putString(SpUtil.SpKey.SP_KEY_AGREEMENT_URL, agreement.getOldAgreementUrl());
            showAgreementDialog(agreement);
        } else {
            checkUrlAndLaunch(ApiEndpoints.StartPaths.START);
        }
    }

    @Override
    public void onAgreementError() {
        checkUrlAndLaunch(ApiEndpoints.StartPaths.START);
    }

    @Override
    public void showSplashIv(SplashIvEntity splashIv) {
        splashData = splashIv;
        showSplashImage();
    }

    @Override
    public void onSplashIvError(String message) {
        XLog.debug("onRequestSplashIvDataFail", "onRequestSplashIvDataFail: " + message);
        showCountdown();
    }

    /**
     * Each call creates a new handler and starts at 3.
     */
    final void startCountdown() {
        handler = new CountdownHandler(this);
        Message message = new Message();
        message.what = WHAT_COUNTDOWN;
        message.arg1 = 3;
        handler.sendMessage(message);
    }

    /**
     * Shows the number, then queues the next one a second later: 3, 2, 1, 0. Only 0 opens the main
     * screen, about three seconds after the start.
     */
    private void updateCountdown(int time) {
        countdownView.setText(String.valueOf(time));
        if (time >= 1) {
            Message message = Message.obtain();
            message.what = WHAT_COUNTDOWN;
            message.arg1 = time - 1;
            handler.sendMessageDelayed(message, 1000);
        }
        if (time == 0) {
            goToMain();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps the fallback task from running against a destroyed activity.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

}
