/*
 * Callback that receives one page of all messages as ALLMessagePageData.
 */
package com.dalsaria.flames.provider.bll.application.configuration.message;

import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;

public interface AllMessageListener {

    void onMessagePage(ALLMessagePageData messagePageList);
}
