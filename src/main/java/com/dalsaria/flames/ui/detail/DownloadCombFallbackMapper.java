/*
 * Rx mapping step used in MessageDetailPresenter.refreshDownloadStatus. It passes the emitted
 * AppDownloadComb through unchanged unless the captured MessageDataComb has no download comb, in
 * which case it builds one from the message's own fields.
 */
package com.dalsaria.flames.ui.detail;

import com.dalsaria.flames.provider.bll.interactor.comb.appcomb.AppDownloadComb;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;

import io.reactivex.functions.Function;

class DownloadCombFallbackMapper implements Function<AppDownloadComb, AppDownloadComb> {

    final MessageDataComb comb;
    final MessageDetailPresenter presenter;

    DownloadCombFallbackMapper(MessageDetailPresenter presenter, MessageDataComb comb) {
        this.presenter = presenter;
        this.comb = comb;
    }

    @Override
    public AppDownloadComb apply(AppDownloadComb appDownloadComb) throws Exception {
        AppDownloadComb downloadComb = appDownloadComb;
        // The test is on the captured MessageDataComb, not on the argument, so a non-null argument
        // is still replaced when the message has no comb.
        if (comb.getAppDownloadComb() == null) {
            MessageData messageData = comb.getMessageData();
            // A non-numeric appid or content length throws NumberFormatException here, ending the
            // Rx chain with an error.
            downloadComb = presenter.downloadInteractor.buildComb(
                    Integer.parseInt(messageData.getAppid("-1")),
                    messageData.getDownload_url(),
                    messageData.getDownload_reurl(),
                    messageData.getDownload_reurl2(),
                    Long.parseLong(messageData.getContent_length()),
                    messageData.getMd5v(),
                    messageData.getBaoming(),
                    Integer.valueOf(messageData.getAppcode(0)));
        }
        return downloadComb;
    }

}
