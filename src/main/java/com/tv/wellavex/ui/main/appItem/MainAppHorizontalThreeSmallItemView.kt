/*
 * Renders one home-screen app card from the first item of a HomeAppItemDataVM and handles its
 * remote-key events. bindData stores the row data, then fills the logo, install badge, title,
 * subtitle and halved score through cached view lookups. OK refreshes the install flag, reports
 * the click to StatisticsApi and hands the item to the HomeAppItemListener set by the row adapter.
 * Focus gain and loss scale the card by the same 1.08 factor, and left, right and down keys are
 * delegated to ViewFocusHelper.
 */
package com.tv.wellavex.ui.main.appItem

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.dalsaria.xlog.XLog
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

class MainAppHorizontalThreeSmallItemView(context: Context) : KSFocusBaseView(context), BaseKeyLayout.FocusCallback {


    /**
     * Created on first use by findView and maps a view id to the view found under this card.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var listener: HomeAppItemListener? = null
    private var itemData: HomeAppRowVM.HomeAppItemDataVM? = null
    private var type: String? = null
    /**
     * Install state as last read from the item's view model; it is refreshed on every bind and on
     * every OK press.
     */
    private var installed: Boolean = false

    init {
        val view = inflateLayout(R.layout.item_app_three_horizontal_small_view)
        ScreenAdapter.scaleViewTree(view)
        // The 232 height here matches the row height set in MainAppHorizontalThreeSmallList.
        ScreenAdapter.setScaledSize(this, 572, 232)
        setFocusCallback(this)
    }

    override fun initListeners() {
        // Scales up by 1.08, and onFocusLost must use the same factor or the card will not return
        // to its resting size.
        FocusAnimator.scaleUp(this, 1.08f)
    }

    override fun onFocusLost() {
        FocusAnimator.scaleDown(this, 1.08f)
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
                // Rechecks installation at click time and writes the result back into the shared
                // view model, so the next bind shows the current badge. A null model counts as not
                // installed.
                itemVM.viewVM.isInstalled = itemVM.viewVM.model?.let { model ->
                    PackageUtil.isPackageInstalled(TV_application.getInstance(), model.packname)
                } ?: false
                installed = itemVM.viewVM.isInstalled

                StatisticsApi.reportNavClick(type, it.rowId, itemVM.model.ixId, this@MainAppHorizontalThreeSmallItemView)
                onItemSelected(itemVM)
                XLog.debug("MainAppHorizontalThreeBigItemView", "key_ok: ")
            }
        }
        true
    }

    private fun updateView() {
        itemData?.let {

            val itemVM = it.itemVMS[0]

            //logo
            val imgUrl = itemVM.viewVM.model?.icon
            installed = itemVM.viewVM.isInstalled
            findView(R.id.mainAppIsInstall)?.visibility = if (!installed) View.INVISIBLE else View.VISIBLE
            ImageLoader.loadDefault(imgUrl, (findView(R.id.appLogo) as ImageView))

            //标题
            (findView(R.id.appNameTv) as TextViewRemovePadding).text = itemVM.model.title

            //副标题
            (findView(R.id.subheadTv) as TextViewRemovePadding).text = itemVM.model.subtitle

            //评分
            itemVM.viewVM.model!!.let {
                // Halves the stored score, so an appscore of 9 gives a rating of 4.5. The !! above
                // requires a non-null model.
                val score = (it.appscore / 2.0).toFloat()
                (findView(R.id.appScoreRbv) as RatingBarView).setRating(score)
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
