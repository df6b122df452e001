/*
 * Presenter for the message detail screen. It holds its view only through a weak reference and
 * works through two interactors: one builds and drives app download combs, the other stores
 * history and loads message pages. Download combs are chosen by the message's type code, either
 * from the message's own fields or from a market entry. Background work runs on the io scheduler
 * and is observed on the main thread, with results handed to small observer classes.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.interactor.api.AppDownloadInteractor;
import com.dalsaria.flames.provider.bll.interactor.api.MessageInteractor;
import com.dalsaria.flames.provider.bll.interactor.impl.AppDownloadInteractorImpl;
import com.dalsaria.flames.provider.bll.interactor.impl.MessageInteractorImpl;
import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.db.model.MessageHistory;
import com.dalsaria.flames.provider.dal.net.http.entity.market.DalviNo;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.support.bridge.compat.RxSchedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageDetailPresenter {

    /**
     * Weak, so pending Rx callbacks do not keep the view alive; get() returns null once the view
     * is collected.
     */
    WeakReference<MessageDetailView.ViewCallback> viewRef;
    AppDownloadInteractor downloadInteractor;
    MessageInteractor historyInteractor;

    public MessageDetailPresenter(MessageDetailView.ViewCallback view) {
        this.viewRef = new WeakReference<>(view);
        this.downloadInteractor = new AppDownloadInteractorImpl();
        this.historyInteractor = new MessageInteractorImpl();
    }

    public AppDownloadComb createDownloadComb(MessageData messageData, DalviNo market) throws Exception {
        AppDownloadComb combTemp = null;
        // Types "1" and "7" build the comb from the message's own fields; the parses throw
        // NumberFormatException on a non-numeric appid or content length.
        if (TextUtil.isEquals(messageData.getType(), "1")
                || TextUtil.isEquals(messageData.getType(), "7")) {
            combTemp = downloadInteractor.buildComb(
                    new Integer(messageData.getAppid("-1")),
                    messageData.getDownload_url(),
                    messageData.getDownload_reurl(),
                    messageData.getDownload_reurl2(),
                    new Long(messageData.getContent_length()),
                    messageData.getMd5v(),
                    messageData.getBaoming(),
                    Integer.valueOf(messageData.getAppcode(0))
            );
            // The message's openid is stored on the download entity as extra info.
            combTemp.getAppEntity().setExtraInfo(messageData.getOpenid());
        }
        // Type "4" builds from the market entry instead; any other type returns null.
        if (TextUtil.isEquals(messageData.getType(), "4")) {
            combTemp = createMarketDownloadComb(messageData, market);
            combTemp.getAppEntity().setExtraInfo(messageData.getOpenid());
        }
        return combTemp;
    }

    /**
     * Repeats the type "4" check, so it returns null for other types even when called directly.
     * The last buildComb argument is fixed at 1.
     */
    public AppDownloadComb createMarketDownloadComb(MessageData messageData, DalviNo market) throws Exception {
        AppDownloadComb combTemp = null;
        if (TextUtil.isEquals(messageData.getType(), "4")) {
            combTemp = downloadInteractor.buildComb(
                    new Integer(market.getAppid()),
                    market.getDownurl(),
                    market.getReurl(),
                    market.getReurl2(),
                    new Long(market.getContent_length()),
                    market.getMd5v(),
                    market.getBaoming(),
                    Integer.valueOf(1)
            );
        }
        return combTemp;
    }

    public void refreshDownloadStatus(final MessageDataComb comb) {
        AppDownloadComb appDownloadComb = comb.getAppDownloadComb();
        if (appDownloadComb == null) {
            return;
        }

        // The context is taken from the view when the chain is built, before the 700 ms delay.
        downloadInteractor
                .handleDownload(viewRef.get().getContext(),appDownloadComb)
                .delay(700, TimeUnit.MILLISECONDS)
                .map(new DownloadCombFallbackMapper(this, comb))
                .compose(RxSchedulers.mainTransformer())
                .subscribe(new DownloadCombObserver(this));
    }

    public void saveHistory(MessageData data) {

        // The timestamp is taken when saveHistory is called, not when the write finishes.
        MessageHistory msgHistoryDataDb = new MessageHistory(data.getOpenid(),
                data.getTitle(),
                data.getType(),
                System.currentTimeMillis());
        // The write runs on the io scheduler and the result is observed on the main thread, where
        // HistorySavedObserver updates the view.
        historyInteractor.saveHistory(msgHistoryDataDb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistorySavedObserver(this, data));
    }

    public void loadPageData() {

        historyInteractor
                .loadMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageDataObserver(this));
    }

} // class MessageDetailPresenter
