// Stands for what the kotlin-android-extensions compiler plugin generated from
// res/layout/item_time_line.xml (the plugin cannot run under kotlin-maven-plugin): the view id
// TimeLineItemView uses. TimeLineItemView keeps its "import kotlinx.android.synthetic.main.item_time_line.view.*".
package kotlinx.android.synthetic.main.item_time_line.view

import android.view.View
import android.widget.TextView
import com.tv.wellavex.R

val View.timeTv: TextView
    get() = findViewById<TextView>(R.id.timeTv)!!
