/*
 * Shows a modal guide with four agreement links and Agree and Exit buttons, all wired in one setup
 * pass after the layout is added. Each link opens a web page at a stored or default address, with
 * an encrypted page index as a query parameter. Agree records the pending version code, if there
 * is one, then notifies the listener and closes. Exit notifies and closes. The back key does
 * nothing, so only the two buttons close the dialog.
 */
package com.tv.wellavex.ui.main.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.wellavex.provider.dal.net.http.api.ApiEndpoints
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.api.ApiClient
import com.tv.wellavex.common.dialog.BaseDialog
import com.tv.wellavex.common.view.leanback.common.FocusAnimator
import com.tv.wellavex.ui.web.CommonWebViewActivity
import com.tv.wellavex.utils.AppResUtils
import com.tv.wellavex.utils.DrawableUtils
import com.tv.wellavex.utils.layout.ScreenAdapter
import kotlinx.android.synthetic.main.dialog_user_guide.*
import java.net.URLEncoder

class UserGuideDialog(context: Context) : BaseDialog(context), View.OnClickListener, View.OnFocusChangeListener {

    private var listener: UserGuideListener? = null
    private var vCode: Int? = null
    private var agreementUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be added before fadeInAnimation, which touches its views and moves focus
        // to Agree.
        addLayout(R.layout.dialog_user_guide)
        fadeInAnimation()
        // Read here, then replaced in openWebPage with the default endpoint if it is empty.
        agreementUrl = SpUtil.getString(SpUtil.SpKey.SP_KEY_AGREEMENT_URL, ApiEndpoints.SERVICE_LIST)
    }

    private fun fadeInAnimation() {

        userGuideAgree.background = DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.translucent_white_90), ScreenAdapter.toPxWidth(44).toFloat())
        userGuideExit.background = DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.translucent_white_90), ScreenAdapter.toPxWidth(44).toFloat())

        userGuideServer.onFocusChangeListener = this
        userGuideSecret.onFocusChangeListener = this
        userGuideVip.onFocusChangeListener = this
        userGuideAutoBuy.onFocusChangeListener = this
        userGuideAgree.onFocusChangeListener = this
        userGuideExit.onFocusChangeListener = this

        userGuideServer.setOnClickListener(this)
        userGuideSecret.setOnClickListener(this)
        userGuideVip.setOnClickListener(this)
        userGuideAutoBuy.setOnClickListener(this)
        userGuideAgree.setOnClickListener(this)
        userGuideExit.setOnClickListener(this)

        // The listeners are set before this call, so the focus gained here goes through
        // onFocusChange.
        userGuideAgree.requestFocus()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        // The buttons use a 44-unit corner radius, change their text color and run the focus-in
        // and focus-out animations, which is why both are cast to TextView. The link rows use a
        // 10-unit radius and lose their background entirely when focus leaves.
        if (v == userGuideAgree || v == userGuideExit) {
            if (hasFocus) {
                v.background = DrawableUtils.createGradientCorner(ScreenAdapter.toPxWidth(44).toFloat(),
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        *intArrayOf(0xfff19f02.toInt(), 0xfffe7a00.toInt()))
                (v as TextView).setTextColor(AppResUtils.getColorRes(R.color.white))
                FocusAnimator.focusInDefault(v)
            } else {
                v.background = DrawableUtils.createSolidCorner(AppResUtils.getColorRes(R.color.translucent_white_90),
                        ScreenAdapter.toPxWidth(44).toFloat())
                (v as TextView).setTextColor(AppResUtils.getColorRes(R.color.translucent_white_30))
                FocusAnimator.focusOutDefault(v)
            }
        } else {
            if (hasFocus) {
                v.background = DrawableUtils.createGradientCorner(ScreenAdapter.toPxWidth(10).toFloat(),
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        *intArrayOf(0xfff19f02.toInt(), 0xfffe7a00.toInt()))
            } else {
                v.background = null
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            userGuideServer ->
                openWebPage(0)
            userGuideSecret ->
                openWebPage(1)
            userGuideVip ->
                openWebPage(2)
            // The link indices sent are 0, 1, 2 and 4; this dialog never sends 3.
            userGuideAutoBuy ->
                openWebPage(4)
            userGuideAgree -> {
                // Without a code set through setVCode, nothing is saved and only the listener is
                // told.
                if (vCode != null) {
                    SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, vCode!!.toInt())
                }
                // The listener is optional; with none set, the dialog still closes.
                listener?.onAgree()
                dismiss()
            }
            userGuideExit -> {
                listener?.onExit()
                dismiss()
            }
        }
    }

    private fun openWebPage(index: Int) {
        if (TextUtils.isEmpty(agreementUrl)) {
            agreementUrl = ApiEndpoints.SERVICE_LIST
        }
        // For index 2, the string "2" goes through ApiClient.encrypt and is then URL-encoded
        // before being appended as the index query value.
        CommonWebViewActivity.start(context, agreementUrl + "?index=" + URLEncoder.encode(ApiClient.encrypt(index.toString())))
    }

    fun setVCode(vCode: Int?) {
        this.vCode = vCode
    }

    fun setListener(listener: UserGuideListener) {
        this.listener = listener
    }

    interface UserGuideListener {
        fun onAgree()
        fun onExit()
    }

    override fun onBackPressed() {
        // the back key is ignored
    }

    override fun dismiss() {
        super.dismiss()
    }
}
