// Stands for what the kotlin-android-extensions compiler plugin generated from
// res/layout/dialog_user_guide.xml (the plugin cannot run under kotlin-maven-plugin): one property per
// view id the dialog uses. UserGuideDialog keeps its "import kotlinx.android.synthetic.main.dialog_user_guide.*".
package kotlinx.android.synthetic.main.dialog_user_guide

import android.app.Dialog
import android.widget.TextView
import com.tv.wellavex.R

val Dialog.userGuideServer: TextView
    get() = findViewById<TextView>(R.id.userGuideServer)!!

val Dialog.userGuideSecret: TextView
    get() = findViewById<TextView>(R.id.userGuideSecret)!!

val Dialog.userGuideVip: TextView
    get() = findViewById<TextView>(R.id.userGuideVip)!!

val Dialog.userGuideAutoBuy: TextView
    get() = findViewById<TextView>(R.id.userGuideAutoBuy)!!

val Dialog.userGuideAgree: TextView
    get() = findViewById<TextView>(R.id.userGuideAgree)!!

val Dialog.userGuideExit: TextView
    get() = findViewById<TextView>(R.id.userGuideExit)!!
