/*
 * Renders one large app card from the first item of a HomeAppItemDataVM. The card has a resting
 * layer and a focusLayout overlay that repeats the logo, name, subtitle, rating and download
 * count. bindData fills both layers through cached view lookups, so the overlay already holds the
 * same content when focus reveals it. Focus gain scales the card by 1.05 and fades the overlay in,
 * while focus loss scales it back and hides the overlay at once. OK refreshes the install flag,
 * reports the click to StatisticsApi and passes the item to the listener set by MainAppTwoBigList.
 */
package com.tv.wellavex.ui.main.appmarket.view.extra

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.api.StatisticsApi
import com.tv.wellavex.common.view.RatingBarView
import com.tv.wellavex.common.view.baseView.BaseKeyLayout
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding
import com.tv.wellavex.common.view.leanback.common.FocusAnimator
import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.utils.ViewFocusHelper
import com.tv.wellavex.utils.appUtil.PackageUtil
import com.tv.wellavex.utils.image.ImageLoader
import com.tv.wellavex.utils.layout.ScreenAdapter

class MainAppTwoBigView(context: Context) : KSFocusBaseView(context), BaseKeyLayout.FocusCallback {


    /**
     * Created on first use by findView and maps a view id to the view found under this card.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var listener: HomeAppItemListener? = null
    private var itemData: HomeAppRowVM.HomeAppItemDataVM? = null
    private var type: String? = null
    private var installed: Boolean = false

    init {
        val view = inflateLayout(R.layout.item_main_app_vertical_three)
        ScreenAdapter.scaleViewTree(view)
        // The 424 height here matches the row height set in MainAppTwoBigList.
        ScreenAdapter.setScaledSize(this, 872, 424)
        setFocusCallback(this)
    }

    override fun initListeners() {
        FocusAnimator.scaleUp(this, 1.05f)

        (findView(R.id.focusLayout) as ConstraintLayout).visibility = View.VISIBLE

        // Runs after the overlay is made visible. onFocusLost sets the overlay back to INVISIBLE
        // without a fade.
        FocusAnimator.fadeIn((findView(R.id.focusLayout) as ConstraintLayout),100,0,300)
    }

    override fun onFocusLost() {
        // Uses the same 1.05 factor as the scale-up so the card returns to its resting size.
        FocusAnimator.scaleDown(this, 1.05f)
        (findView(R.id.focusLayout) as ConstraintLayout).visibility = View.INVISIBLE
    }

    override fun onLeft() = ViewFocusHelper.moveToPrevious(this)
    override fun onRight() = ViewFocusHelper.moveToNextAtIndex(this, 1)
    override fun onDown() = ViewFocusHelper.clickIfAtEdgeIndex(this, 1)

    /**
     * Always returns true, so OK counts as handled even when no listener or no data is bound.
     */
    override fun onEnter() = run {
        listener?.run {
            itemData?.let {
                val itemVM = it.itemVMS[0] //只一项
                // Rechecks installation at click time and stores the result in the shared view
                // model, so later binds show the current badge. A null model counts as not
                // installed.
                itemVM.viewVM.isInstalled = itemVM.viewVM.model?.let { model ->
                    PackageUtil.isPackageInstalled(TV_application.getInstance(), model.packname)
                } ?: false
                installed = itemVM.viewVM.isInstalled

                StatisticsApi.reportNavClick(type, it.rowId, itemVM.model.ixId, this@MainAppTwoBigView)
                onItemSelected(itemVM)
            }
        }
        true
    }

    private fun updateView() {
        itemData?.let {
            it.itemVMS.let {
                // Only the first entry is shown, so itemVMS must hold at least one item.
                val itemVM = it[0]
                //图片
                ImageLoader.loadWithPlaceholder(itemVM.model.pic, (findView(R.id.imgBg) as ImageView), R.drawable.pic_home_app_multmedia_item_default)

                //评分
                itemVM.viewVM.model!!.let {
                    val appScore = it.appscore
                    // Halves the score for both rating bars, so an appscore of 7 gives 3.5. The !!
                    // requires a non-null model.
                    val score = (appScore / 2.0).toFloat()
                    (findView(R.id.ratingBar) as RatingBarView).setRatingScore(score)
                    (findView(R.id.focusRatingBar) as RatingBarView).setRatingScore(score)
                }

                //下载量
                itemVM.viewVM.model!!.let {
                    // The download count is shown exactly as stored, in both the resting and the
                    // focus layers.
                    val downnum = it.downnum
                    (findView(R.id.downNumTv) as TextViewRemovePadding).text = downnum
                    (findView(R.id.focusDownNumTv) as TextViewRemovePadding).text = downnum
                }

                //logo
                val imgUrl = itemVM.viewVM.model?.icon
                installed = itemVM.viewVM.isInstalled
                // The badge follows the flag as last stored in the view model, which onEnter
                // refreshes.
                findView(R.id.mainAppIsInstall)?.visibility = if (!installed) View.INVISIBLE else View.VISIBLE
                ImageLoader.loadDefault(imgUrl, (findView(R.id.appLogo) as ImageView))
                // The same icon URL also feeds the overlay logo, so both layers show one image.
                ImageLoader.loadDefault(imgUrl, (findView(R.id.focusAppLogo) as ImageView))

                //标题
                (findView(R.id.appNameTv) as TextViewRemovePadding).text = itemVM.model.title
                // Kept for the focus-layer name label that is filled below.
                val appName=itemVM.model.title

                //副标题
                val appSubHead=itemVM.model.subtitle
                (findView(R.id.subheadTv) as TextViewRemovePadding).text = appSubHead

                (findView(R.id.focusAppNameTv) as TextViewRemovePadding).text = appName
                (findView(R.id.focusSubheadTv) as TextViewRemovePadding).text = appSubHead
            }


        }
    }

    fun bindData(itemData: HomeAppRowVM.HomeAppItemDataVM) {
        this.itemData = itemData
        updateView()
    }

    /**
     * 设置条目选中回调接口
     */
    fun setItemListener(listener: HomeAppItemListener) {
        this.listener = listener
    }

    fun setType(type: String?) {
        this.type = type
        // A non-null type must be integer text because toInt is called on it. Only the value 8
        // calls updateFocusColor(true).
        if (type != null && type.toInt() == 8) {
            updateFocusColor(true)
        }
    }

    fun findView(id: Int): View? {
        if (viewCache == null)
            viewCache = HashMap<Int, View>()

        var findView = viewCache as HashMap<Int, View>
        // Keeps each findViewById result. A null result leaves get returning null, so that id is
        // searched again on the next call.
        if (findView.get(id) == null)
            findView.put(id, findViewById(id))
        return findView.get(id)
    }
}
