/*
 * Shows one wide app tile with a large picture, logo, title and subtitle, plus a focusLayout
 * overlay that repeats logo, title and subtitle. Focus gain scales the tile by 1.08 and shows and
 * animates the overlay; onFocusLost scales it back with the same factor and hides it. setData
 * stores a row item and fills both sets of views from its first entry. OK rechecks the install
 * state, reports a navigation click and hands the entry to the adapter's listener.
 */
package com.tv.wellavex.ui.main.appItem

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import com.dalsaria.xlog.XLog
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.api.StatisticsApi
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

class AppThreeBigItemView(context: Context) : KSFocusBaseView(context), BaseKeyLayout.FocusCallback {
    init {
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_main_app_three_horizontal_big_view))
        // 424 scaled units high, the same row height AppThreeBigRowView sets.
        ScreenAdapter.setScaledSize(this, 572, 424)
        setFocusCallback(this)
    }

    override fun initListeners() {
        // The same 1.08 factor must be used in onFocusLost, or the tile would not return to its
        // resting size.
        FocusAnimator.scaleUp(this, 1.08f)
        findViewById<ConstraintLayout>(R.id.focusLayout).visibility = View.VISIBLE
        FocusAnimator.animateIn(findViewById<ConstraintLayout>(R.id.focusLayout), 100, 0, 300)
    }

    override fun onFocusLost() {
        FocusAnimator.scaleDown(this, 1.08f)
        // INVISIBLE keeps the overlay's space, so showing it again on focus does not move the
        // layout.
        findViewById<ConstraintLayout>(R.id.focusLayout).visibility = View.INVISIBLE
    }

    private var rowData: HomeAppRowVM.HomeAppItemDataVM? = null
    private var listener: HomeAppItemListener? = null
    private var pageType: String? = null
    private var installed = false

    override fun onEnter(): Boolean {
        // Returning true even without a listener or data keeps the key consumed.
        listener ?: return true
        val curRowData = rowData ?: return true
        val data = curRowData.itemVMS[0]
        val model = data.viewVM.model
        // Fresh install check on click, written back to the view model; a missing model counts as
        // not installed.
        data.viewVM.isInstalled = if (model != null) PackageUtil.isPackageInstalled(TV_application.getInstance(), model.packname) else false
        installed = data.viewVM.isInstalled
        StatisticsApi.reportNavClick(pageType, curRowData.rowId, data.model.ixId, this)
        listener!!.onItemSelected(data)
        XLog.debug("MainAppHorizontalThreeBigItemView", "baseKeyOk: ")
        return true
    }

    override fun onLeft(): Boolean = ViewFocusHelper.moveToPrevious(this)

    override fun onRight(): Boolean = ViewFocusHelper.moveToNextAtIndex(this, 1)

    override fun onDown(): Boolean = ViewFocusHelper.clickIfAtEdgeIndex(this, 1)

    fun setData(data: HomeAppRowVM.HomeAppItemDataVM) {
        rowData = data
        updateViews()
    }

    private fun updateViews() {
        val curRowData = rowData!!
        val data = curRowData.itemVMS[0]
        // The big picture comes from the item's model with a default drawable as placeholder,
        // while the icon comes from the optional view model and may be null.
        ImageLoader.loadWithPlaceholder(data.model.pic,
                findViewById(R.id.mainAppHorizontalThreeViewImg),
                R.drawable.pic_home_app_multmedia_item_default)
        val img = data.viewVM.model?.icon
        installed = data.viewVM.isInstalled
        findViewById<View>(R.id.mainAppIsInstall).visibility = if (installed) View.VISIBLE else View.INVISIBLE
        ImageLoader.loadDefault(img, findViewById(R.id.mainAppHorizontalThreeViewLogo))
        // Logo, title and subtitle go to both the resting views and the focusLayout copies, so the
        // overlay shows the same content when focus reveals it.
        ImageLoader.loadDefault(img, findViewById(R.id.focusViewLogo))
        findViewById<TextViewRemovePadding>(R.id.mainAppHorizontalThreeViewNameTv).text = data.model.title
        findViewById<TextViewRemovePadding>(R.id.mainAppHorizontalThreeViewSubheadTv).text = data.model.subtitle
        findViewById<TextViewRemovePadding>(R.id.focusNameTv).text = data.model.title
        findViewById<TextViewRemovePadding>(R.id.focusSubheadTv).text = data.model.subtitle
    }

    fun setListener(listener: HomeAppItemListener) {
        this.listener = listener
    }

    fun setPageType(pageType: String?) {
        this.pageType = pageType
        // Any non-null pageType that is not numeric makes toInt throw.
        if (pageType != null && pageType.toInt() == 8) {
            updateFocusColor(true)
        }
    }
}
