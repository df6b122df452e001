/*
 * Shows a web page in a WebView for a URL given as the "url" intent extra, after adding device,
 * channel and setting parameters to the query string, each value passed through ApiClient.encrypt
 * first. onCreate subscribes to LoginEvent before building the WebView. A login event with
 * loginType 2 runs the WebView setup again, which reloads the page with fresh parameters and sets
 * a flag that the page client reads to clear the back history. onDestroy tears down the WebView
 * and unregisters the event stream.
 */
package com.tv.wellavex.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalsaria.xlog.XLog
import com.wellavex.provider.bll.app.util.DeviceInfo
import com.wellavex.provider.support.bus.RxEventCenter
import com.wellavex.provider.support.bridge.compat.SchedulerCompat
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.api.ApiClient
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.utils.AppConfigUtils
import com.tv.wellavex.utils.AppResUtils
import com.tv.wellavex.utils.ChannelUtils
import com.tv.wellavex.utils.appUtil.DeviceIdUtils
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import kotlinx.android.synthetic.main.activity_common_webview.*
import java.net.URLEncoder

class CommonWebViewActivity : BaseActivity() {
    /**
     * Set by the login consumer and reset in onPageFinished, so only the first page that finishes
     * after a reload wipes the back history.
     */
    private var needClearHistory = false

    /**
     * Kept so onDestroy can hand the same stream back to RxEventCenter.unregister.
     */
    private var loginEventStream: Flowable<LoginEvent>? = null

    @SuppressLint("AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivityComponent().inject(this)
        setContentView(R.layout.activity_common_webview)

        subscribeLoginEvent()
        setupWebView()
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun setupWebView() {
        val url = intent.getStringExtra("url")
        var newUrl = ""
        // A null or empty extra leaves newUrl empty, so the page client gets "" and nothing is
        // loaded.
        if (url != null && url.isNotEmpty()) {
            newUrl = appendCommonParams(url)
        }

        XLog.debug("whc_test", "url = $url  || newUrl = $newUrl")

        // The same bridge goes to the page client and is exposed to page script under the name
        // "javaInterface".
        val jsBridge = JsBridge(this, commonWebView)

        // A transparent background lets the activity layout show behind the page until it paints.
        commonWebView.setBackgroundColor(Color.TRANSPARENT)
        commonWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        val settings = commonWebView.settings
        settings.setRenderPriority(WebSettings.RenderPriority.LOW)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.savePassword = false
        settings.useWideViewPort = false
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.allowFileAccess = true

        commonWebView.webViewClient = CommonWebViewClient(this, jsBridge, newUrl)
        commonWebView.addJavascriptInterface(jsBridge, "javaInterface")

        if (newUrl.isNotEmpty()) {
            commonWebView.loadUrl(newUrl)
        }
    }

    /**
     * Shows the activity's progress indicator when any page starts and hides it when the page
     * finishes.
     */
    private class CommonWebViewClient(private val activity: CommonWebViewActivity, private val bridge: JsBridge, private val url: String?) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            activity.showProgress("")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            activity.hideProgress()
            // History is cleared only after the load finishes, so the reloaded page stays and
            // earlier entries are dropped. Clearing the flag lets later navigations build history
            // again.
            if (activity.needClearHistory) {
                activity.commonWebView.clearHistory()
                activity.needClearHistory = false
            }
        }

    }

    private fun subscribeLoginEvent() {
        this.loginEventStream = RxEventCenter.getInstance().register(LoginEvent::class.java)
        // Events are observed on the main scheduler because the consumer reconfigures and reloads
        // the WebView.
        loginEventStream!!
                .subscribeOn(SchedulerCompat.workScheduler())
                .observeOn(SchedulerCompat.mainScheduler())
                .doOnNext(LoginEventConsumer(this))
                .subscribe()
    }

    private class LoginEventConsumer(private val activity: CommonWebViewActivity) : Consumer<LoginEvent> {
        override fun accept(t: LoginEvent?) {
            // A null event throws here.
            onLoginEvent(t!!)
        }

        private fun onLoginEvent(loginEvent: LoginEvent) {
            // Only loginType 2 is handled; any other type is ignored.
            when (loginEvent.loginType) {
                2 -> {
                    activity.needClearHistory = true
                    // The call rebuilds the URL with a new time value, replaces the client and
                    // bridge, and reloads.
                    activity.setupWebView()
                }
            }
        }
    }

    private fun appendCommonParams(url: String): String {
        var tempUrl = url
        tempUrl = appendQueryParam(tempUrl, "isencrypt", "1")
        tempUrl = appendQueryParam(tempUrl, "time", System.currentTimeMillis().toString())

        tempUrl = appendQueryParam(tempUrl, "isTouchMode", AppResUtils.getFlag().toString())
        val channel = ChannelUtils.getChannel()

        tempUrl = appendQueryParam(tempUrl, "channel", channel)
        tempUrl = appendQueryParam(tempUrl, "vname", "3.0.3")
        tempUrl = appendQueryParam(tempUrl, "version", 150.toString())
        tempUrl = appendQueryParam(tempUrl, "compact", "")
        // 增加关于童锁状态信息的字段
        tempUrl = appendQueryParam(tempUrl, "child", if (AppConfigUtils.isChildLockOn()) "1" else "0")

        tempUrl = appendQueryParam(tempUrl, "model", DeviceInfo.getModel())
        tempUrl = appendQueryParam(tempUrl, "brand", DeviceInfo.getBrand())
        tempUrl = appendQueryParam(tempUrl, "device_id", DeviceIdUtils().getDeviceId(TV_application.getInstance()))
        return tempUrl
    }


    /**
     * A "&" is appended and then deleted, so the net result is one separator plus key=value. The
     * key is added as given. The value is encrypted, stripped of spaces, and then URL-encoded.
     */
    private fun appendQueryParam(url: String?, key: String, value: String): String {
        val encryptedValue = ApiClient.encrypt(value).replace(" ".toRegex(), "")
        val sb = StringBuilder()
        sb.append(url)
        val flag = if (url?.contains("?") ?: false) "&" else "?"
        sb.append(flag)
                .append(key)
                .append("=")
                .append(URLEncoder.encode(encryptedValue))
                .append("&")
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    override fun onBackPressed() {
        // The back key steps back through the page history first and leaves the activity only when
        // there is none.
        if (commonWebView.canGoBack()) {
            commonWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (commonWebView != null) {
            // The WebView is paused and emptied before destroy.
            commonWebView.onPause()
            commonWebView.removeAllViews()
            commonWebView.destroy()
        }

        if (loginEventStream != null) {
            RxEventCenter.getInstance().unregister(LoginEvent::class.java, loginEventStream!!)
            loginEventStream = null
        }
    }

    companion object {
        /**
         * An empty url launches nothing. The given context is returned either way.
         */
        fun start(context: Context, url: String): Context {
            if (url.isNotEmpty()) {
                val intent = Intent(context, CommonWebViewActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
            return context
        }
    }
}
