// Stands for what the kotlin-android-extensions compiler plugin generated from
// res/layout/fragment_main_app.xml (the plugin cannot run under kotlin-maven-plugin): the view id
// AppFragment uses. AppFragment keeps its "import kotlinx.android.synthetic.main.fragment_main_app.*".
package kotlinx.android.synthetic.main.fragment_main_app

import android.support.v4.app.Fragment
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView

val Fragment.mainAppRecycle: VerticalGridView
    get() = view!!.findViewById<VerticalGridView>(R.id.mainAppRecycle)!!
