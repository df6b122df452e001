/*
 * OkHttp interceptor that passes the request down the chain unchanged and rethrows any failure as
 * an IOException, logging non-IO failures first, so callers see one exception type.
 */
package com.wellavex.provider.dal.net.http

import android.annotation.TargetApi
import android.os.Build
import com.dalsaria.xlog.XLog
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Description : 将请求中的非IO异常包装为IOException<br>
 */
class ExceptionWrappingInterceptor : Interceptor {
    companion object {
        private val TAG = ExceptionWrappingInterceptor::class.java.simpleName
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: Throwable) {
            if (e is IOException) {
                throw e
            } else {
                XLog.error(TAG, "intercept: $e")
                // The original throwable stays as the cause, so its type and stack trace remain
                // available.
                throw IOException(e)
            }
        }
    }
}
