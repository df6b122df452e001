/*
 * Applies install and update results for a package to the matching MessageDataComb, then refreshes
 * the detail screen. handleNext looks up the comb by package name in the activity's combByPackName
 * map, which MessageDataCombConsumer fills. It moves the AppDownloadComb to a new status according
 * to the result type and reports install statistics. Afterwards, whatever the event type, the item
 * view is refreshed when the package belongs to the current message or to its market entry.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.phrike.core.DownloadManager;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.EmCarpoEventType;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.EmAppStatusType;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.support.bus.EventObservable;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;

@SuppressWarnings("all")
class CarpoEventObserver extends EventObservable<CarpoEvent>.ResultSubscriber<CarpoEvent> {

    final MessageDetailActivity activity;

    CarpoEventObserver(MessageDetailActivity activity, EventObservable<CarpoEvent> rxBus, int i) {
        rxBus.super(i);
        this.activity = activity;
    }

    @Override
    public void handleNext(CarpoEvent event) {
        MessageDataComb comb = activity.combByPackName.get(event.getPackageName());
        // Events for packages with no entry in the map are dropped before any state or view
        // changes.
        if (comb == null) {
            return;
        }
        AppDownloadComb appDownloadComb = comb.getAppDownloadComb();
        // Only install and update events change status; other event types still reach the view
        // refresh below.
        if (event.getCarpoEventType() == EmCarpoEventType.INSTALL || event.getCarpoEventType() == EmCarpoEventType.UPDATE) {
            switch (event.getCarpoEventResultType()) {
                case WAITING:

                    appDownloadComb.setInstallWaiting(true);
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.INSTALL_WAITING);

                    break;
                case START:

                    appDownloadComb.setInstalling(true);
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.INSTALLING);

                    break;
                // Cancel and failure both clear the installing flag and return the status to
                // DOWNLOAD_COMPLETED; only failure also sends a statistic.
                case CANCEL:

                    appDownloadComb.setInstalling(false);
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);

                    break;
                case FAILURE:
                    appDownloadComb.setInstalling(false);
                    appDownloadComb.setEmAppStatusType(EmAppStatusType.DOWNLOAD_COMPLETED);

                    StatisticsReporter.getInstance().reportDownload(appDownloadComb.getAppEntity(), "install failed", "install failed", StatisticsType.DOWN_INSTALL_FAILED);

                    break;
                case SUCCESS:

                    appDownloadComb.setEmAppStatusType(EmAppStatusType.INSTALLED_RUN);
                    appDownloadComb.appStatus = AppDownloadComb.AppStatus.installed;

                    // For messages of type code "7", a successful install also saves the message
                    // to history and marks it read.
                    if (TextUtil.isEquals(comb.getMessageData().getType(), "7")) {
                        activity.presenter.saveHistory(comb.getMessageData());
                        comb.getMessageData().setIsRead("read_yes");
                    }
                    // The INSTALL report reads the entity id before the entry is passed to
                    // DownloadManager.remove below.
                    StatisticsReporter.getInstance().report(comb.getMessageData().getType(), comb.getMessageData().getOpenid(), ((DownloadEntry) comb.getAppDownloadComb().getAppEntity()).id, StatisticsType.INSTALL);

                    DownloadManager.getInstance().remove(comb.getAppDownloadComb().getAppEntity());

                    StatisticsReporter.getInstance().reportDownload(appDownloadComb.getAppEntity(), "install success", "install success", StatisticsType.DOWN_INSTALL_SUCCEED);


                    break;
            }
        }

        // Both checks below can match the same event, in which case updateProgress runs twice.
        if (TextUtil.isEquals(event.getPackageName(), activity.currentMessage.getBaoming())) {
            activity.itemView.updateProgress(
                    comb.getMessageData().getType(),
                    comb.getAppDownloadComb()
            );
        }

        // When isMarketMessage accepts the package for the current message, visibility is
        // refreshed in addition to progress.
        if (activity.isMarketMessage(event.getPackageName(), activity.currentMessage)) {
            activity.itemView.updateVisibility(comb.getMessageData().getType(), comb.getAppDownloadComb());
            activity.itemView.updateProgress(
                    comb.getMessageData().getType(),
                    comb.getAppDownloadComb()
            );
        }
    }
}
