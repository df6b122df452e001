// Stands for what the kotlin-android-extensions compiler plugin generated from
// res/layout/view_mine_speed.xml (the plugin cannot run under kotlin-maven-plugin): one property per
// view id the memory-boost tile uses. MineSpeedView keeps its "import kotlinx.android.synthetic.main.view_mine_speed.view.*".
package kotlinx.android.synthetic.main.view_mine_speed.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tv.wellavex.R

val View.speedTv: TextView
    get() = findViewById<TextView>(R.id.speedTv)!!

val View.speedBg: ImageView
    get() = findViewById<ImageView>(R.id.speedBg)!!

val View.speedBallIv: ImageView
    get() = findViewById<ImageView>(R.id.speedBallIv)!!

val View.speedCircleIv: ImageView
    get() = findViewById<ImageView>(R.id.speedCircleIv)!!
