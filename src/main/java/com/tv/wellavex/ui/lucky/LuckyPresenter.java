/*
 * Drives the lucky-draw screen: each public method starts a LuckyApi request, may map the response
 * into a view model, applies SchedulerCompat's schedulers and hands the stream to a dedicated
 * subscriber that calls back into the view. The view is held through a weak reference, and
 * luckyInteractor is set by injection after construction, so it must be in place before any
 * request method runs. Subscribers register their disposables through addDisposable from
 * BaseDisposableHolder.
 */
package com.tv.wellavex.ui.lucky;

import com.wellavex.provider.bll.interactor.api.LuckyApi;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyInfoDataEntity;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.lucky.vm.DrawInfoVM;
import com.tv.wellavex.ui.lucky.vm.LuckyAppVM;
import com.tv.wellavex.ui.lucky.vm.LuckyInfoVM;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class LuckyPresenter extends BaseDisposableHolder implements LuckyContract.Presenter {

    LuckyApi luckyInteractor;

    WeakReference<LuckyContract.View> viewRef;

    /**
     * The view is cast to LuckyContract.View, so passing any other View2 fails here with a
     * ClassCastException.
     */
    public LuckyPresenter(com.dalsaria.mvparchitecture.view.View2 view) {
        this.viewRef = new WeakReference<>((LuckyContract.View) view);
    }

    /**
     * The apps list is captured by the map step and paired with the server data to build the
     * LuckyInfoVM. Progress is shown at once and hidden through the applyFinally step.
     */
    public void queryLuckyInfo(String quid, List<LuckyAppVM> apps) {
        viewRef.get().showProgress("");
        luckyInteractor.getLuckyInfo(quid)
                .map(data -> buildLuckyInfoVM(apps, data))
                .compose(SchedulerCompat.applySchedulers())
                .compose(SchedulerCompat.applyFinally(() -> hideLuckyInfoLoading()))
                .subscribe(new LuckyInfoSubscriber(this));

    }

    private static LuckyInfoVM buildLuckyInfoVM(List apps, LuckyInfoDataEntity data) throws Exception {
        return new LuckyInfoVM(data, apps);
    }

    private void hideLuckyInfoLoading() {
        viewRef.get().hideProgress();
    }

    /**
     * Mapping order matters: the log text is rewritten first and the view model is then built from
     * that updated entity, so the view model carries the shuffled log.
     */
    public void loadDrawInfo() {
        viewRef.get().showProgress("");
        luckyInteractor.getDrawInfo()
                .map(this::applyFormattedLog)
                .map(LuckyPresenter::buildDrawInfoVM)
                .compose(SchedulerCompat.applySchedulers())
                .compose(SchedulerCompat.applyFinally(() -> hideDrawLoading()))
                .subscribe(new DrawInfoSubscriber(this));
    }

    private DrawInfoDataEntity applyFormattedLog(DrawInfoDataEntity drawInfo) throws Exception {
        drawInfo.setLog(formatLog(drawInfo.getLog()));
        return drawInfo;
    }

    /**
     * Marks each app in the view model as installed when its package name appears in the device's
     * installed-package list.
     */
    private static DrawInfoVM buildDrawInfoVM(DrawInfoDataEntity data) throws Exception {
        final DrawInfoVM vm = new DrawInfoVM(data);
        List<String> packageNames = PackageUtil.getInstalledPackageNames();
        for (LuckyAppVM app : vm.getApp()) {
            app.setInstalled(packageNames.contains(app.getModel().getPackname()));
        }
        return vm;
    }

    private void hideDrawLoading() {
        viewRef.get().hideProgress();
    }

    /**
     * Splits the log on a literal "|", which is escaped because split takes a regex, then shuffles
     * the entries with the first kept in front and joins them with ten spaces. For example,
     * "a|b|c" may become "a          c          b". A null log, or one with no "|", returns null,
     * so setLog then clears the log.
     */
    private String formatLog(String log) {
        if (log != null) {
            String logSplitSymbol = "|";
            String[] split = log.split("\\" + logSplitSymbol);
            if (split.length > 1) {
                StringBuilder result = new StringBuilder();
                String[] randomArray = shuffleArray(split);
                for (int i = 0; i < randomArray.length; i++) {
                    result.append(randomArray[i]);
                    if (i != randomArray.length - 1) {
                        result.append("          ");
                    } else {
                        break;
                    }
                }
                return result.toString();
            }
        }
        return null;
    }

    // Keeps the first entry in place and shuffles the rest
    private String[] shuffleArray(String[] ar) {
        // Draws from a shrinking pool: ar[0] goes to the front and is replaced by the last
        // element, then each pass takes a random pool slot and refills it with the pool's last
        // entry. For ["a","b","c"], result[0] is "a" and the pool becomes {c,b}; picking index 1
        // gives "b" and then "c". The input array is overwritten.
        String[] result = new String[ar.length];
        int len = ar.length;
        int last = len - 1;
        result[0] = ar[0];
        ar[0] = ar[last];
        for (int i = 1; i < len; i++) {
            // nextInt(len - i) yields 0 to len-i-1, which covers exactly the entries still left in
            // the pool.
            int randmonNum = new Random().nextInt(len - i);
            result[i] = ar[randmonNum];
            ar[randmonNum] = ar[len - i - 1];
        }
        return result;
    }


    /**
     * Unlike the two loading methods above, this and the following request methods show no
     * progress and do no mapping; the entity goes straight to its subscriber.
     */
    public void loadSignInData() {
        luckyInteractor.getLuckyCommonDataAll()
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new SignInSubscriber(this));
    }

    public void drawLottery(String quid) {
        luckyInteractor.drawLucky(quid)
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new DrawSubscriber(this));
    }

    public void queryReward(String quid) {
        luckyInteractor.getMyReward(quid)
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new RewardSubscriber(this));
    }


    /**
     * Results go to TaskSubscriber, which calls showCommonData on success or showCommonDataError
     * on failure.
     */
    public void doTask(String quid, int taskId) {
        luckyInteractor.getLuckyCommonData(quid, taskId)
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new TaskSubscriber(this));
    }

    public void loadRule() {
        luckyInteractor.getLuckyRule()
                .compose(SchedulerCompat.applySchedulers())
                .subscribe(new RuleSubscriber(this));
    }

}
