/*
 * Observer for the download reports sent by StatisticsReporter.reportDownload. It ignores the
 * subscription and logs each response along with the package name it was built with, so every log
 * line shows which package the report covered.
 */
package com.dalsaria.flames.ui.base.statistics;

import com.dalsaria.flames.provider.dal.net.http.entity.BaseResponse;
import com.dalsaria.flames.provider.dal.util.LogUtils;
import com.dalsaria.flames.provider.support.bridge.compat.NextObserver;

class StatisticsMessageCallback extends NextObserver<BaseResponse> {
    final StatisticsReporter outer;
    final String msg;

    StatisticsMessageCallback(StatisticsReporter outer, String msg) {
        this.outer = outer;
        this.msg = msg;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

    }

    @Override
    public void doNext(BaseResponse baseResponse) {
        LogUtils.d("dev_test", "统计完成 " + baseResponse.toString() + "  msg = " + msg);
    }
}
