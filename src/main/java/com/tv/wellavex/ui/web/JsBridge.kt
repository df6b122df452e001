/*
 * Holds a context and a WebView, which CommonWebViewActivity exposes to page script.
 */
package com.tv.wellavex.ui.web

import android.content.Context
import android.webkit.WebView

class JsBridge(private val context: Context, private val webView: WebView) {

    companion object
}
