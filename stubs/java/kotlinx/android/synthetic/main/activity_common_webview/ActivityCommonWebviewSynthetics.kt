// Stands for what the kotlin-android-extensions compiler plugin generated from
// res/layout/activity_common_webview.xml (the plugin cannot run under kotlin-maven-plugin): one property per
// view id the web page screen uses. CommonWebViewActivity keeps its "import kotlinx.android.synthetic.main.activity_common_webview.*".
package kotlinx.android.synthetic.main.activity_common_webview

import android.app.Activity
import android.webkit.WebView
import com.tv.wellavex.R

val Activity.commonWebView: WebView
    get() = findViewById<WebView>(R.id.commonWebView)!!
