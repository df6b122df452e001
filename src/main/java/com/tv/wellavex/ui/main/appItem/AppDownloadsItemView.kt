/*
 * Shows one app tile in a downloads row. setData stores a row item and fills the icon, download
 * count, installed badge, name and genre from the item's first entry. Pressing OK rechecks whether
 * the app is installed, reports a navigation click and passes the entry to the listener set by the
 * row adapter. Focus gain scales the tile up and onFocusLost scales it back down.
 */
package com.tv.wellavex.ui.main.appItem

import android.annotation.SuppressLint
import android.content.Context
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

class AppDownloadsItemView(context: Context) : KSFocusBaseView(context), BaseKeyLayout.FocusCallback {
    init {
        // The layout is inflated and its whole tree scaled for the screen, then the tile is fixed
        // at 272 by 413 scaled units, the height AppDownloadsRowView gives its row.
        ScreenAdapter.scaleViewTree(inflateLayout(R.layout.item_main_app_downloads_view))
        ScreenAdapter.setScaledSize(this, 272, 413)
        setFocusCallback(this)
    }

    override fun initListeners() {
        FocusAnimator.scaleUp(this)
    }

    override fun onFocusLost() {
        FocusAnimator.scaleDown(this)
    }

    private var rowData: HomeAppRowVM.HomeAppItemDataVM? = null
    private var listener: HomeAppItemListener? = null
    private var pageType: String? = null
    private var installed = false

    override fun onEnter(): Boolean {
        // With no listener or no data the key is still consumed (true), so nothing else reacts to
        // it.
        listener ?: return true
        val curRowData = rowData ?: return true
        // Only the first entry of itemVMS is used; an empty list throws IndexOutOfBoundsException
        // here.
        val data = curRowData.itemVMS[0]
        val model = data.viewVM.model
        // Install state is read again at click time and written back into the view model, so the
        // listener sees the current state even if the app changed since binding; no model counts
        // as not installed.
        data.viewVM.isInstalled = if (model != null) PackageUtil.isPackageInstalled(TV_application.getInstance(), model.packname) else false
        installed = data.viewVM.isInstalled
        StatisticsApi.reportNavClick(pageType, curRowData.rowId, data.model.ixId, this)
        listener!!.onItemSelected(data)
        XLog.debug("MainAppHorizontalThreeBigItemView", "baseKeyOk: ")
        return true
    }

    override fun onLeft(): Boolean = ViewFocusHelper.moveToPrevious(this)

    override fun onDown(): Boolean = ViewFocusHelper.clickIfAtEdgeIndex(this, 1)

    override fun onRight(): Boolean = ViewFocusHelper.moveToNextAtIndex(this, 1)

    /**
     * Must run before anything reads rowData, because updateViews dereferences it with !!.
     */
    fun setData(data: HomeAppRowVM.HomeAppItemDataVM) {
        rowData = data
        updateViews()
    }

    @SuppressLint("SetTextI18n")
    private fun updateViews() {
        val curRowData = rowData!!
        val data = curRowData.itemVMS[0]

        // With a null model the icon and download count are left as they were.
        data.viewVM.model?.also {
            ImageLoader.loadDefault(it.icon, findViewById(R.id.mainAppLogo))
            findViewById<TextViewRemovePadding>(R.id.mainAppDownloadCount).text =
                it.downnum
        }

        val installed = data.viewVM.isInstalled

        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift between
        // installed and uninstalled apps.
        findViewById<View>(R.id.mainAppIsInstall).visibility = if (installed) View.VISIBLE else View.INVISIBLE
        val name = data.model.title
        findViewById<TextViewRemovePadding>(R.id.mainAppName).text = name
        findViewById<TextViewRemovePadding>(R.id.mainAppGenre).text = data.model.catename
    }

    fun setListener(listener: HomeAppItemListener) {
        this.listener = listener
    }

    fun setPageType(pageType: String?) {
        this.pageType = pageType
        // pageType must be null or numeric, because toInt throws NumberFormatException on any
        // other string.
        if (pageType != null && pageType.toInt() == 8) {
            updateFocusColor(true)
        }
    }
}
