/*
 * Observer for the requests sent by StatisticsReporter.report. It ignores the subscription and
 * logs each response under the dev_test tag once the response reaches the main thread.
 */
package com.dalsaria.flames.ui.base.statistics;

import com.dalsaria.flames.provider.dal.net.http.entity.BaseResponse;
import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.provider.support.bridge.compat.NextObserver;

class StatisticsResponseCallback extends NextObserver<BaseResponse> {
    final StatisticsReporter outer;

    StatisticsResponseCallback(StatisticsReporter outer) {
        this.outer = outer;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void doNext(BaseResponse baseResponse) {
        LogUtils.d("dev_test", "统计完成 " + baseResponse.toString());
    }
}
