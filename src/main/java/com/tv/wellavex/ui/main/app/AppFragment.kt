/*
 * Fragment that shows app rows in a vertical grid and hands focus upward on remote keys. onCreate
 * injects and binds the presenter and starts loading, so rows can arrive before any view exists.
 * In that case showAppRows only keeps them in appRows, and onViewCreated passes appRows into the
 * new adapter. Back, and up on the first row, post TopRecommendKeyUpEvent instead of moving focus
 * inside the grid.
 */
package com.tv.wellavex.ui.main.app

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.support.bus.EventBus
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent
import com.tv.wellavex.ui.main.appRow.AppRowAdapter
import com.tv.wellavex.ui.main.fragment.BaseFragment
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.utils.AppResUtils
import com.tv.wellavex.utils.layout.ScreenAdapter
import kotlinx.android.synthetic.main.fragment_main_app.*
import javax.inject.Inject

class AppFragment : BaseFragment(), BaseGridView.ChildFocusListener, AppContract.View2 {

    override fun getFragmentTag(): String {
        return "app"
    }

    @Inject
    lateinit var presenter: AppPresenter

    private var adapter: AppRowAdapter? = null

    /**
     * Latest rows from showAppRows; starts empty and outlives view teardown, so a recreated view
     * gets the last loaded data.
     */
    private var appRows: MutableList<out HomeAppRowVM> = java.util.ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createComponent().inject(this)
        presenter.bind(this)
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return (inflater.inflate(R.layout.fragment_main_app, container, false) as ViewGroup).also {
            ScreenAdapter.scaleViewTree(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is built from appRows here because rows may have been delivered while no
        // adapter existed.
        adapter = AppRowAdapter(22.toString(), appRows)
        mainAppRecycle.setChildFocusListener(this)
        mainAppRecycle.setAdapter(adapter)
    }


    override fun getGridView(): VerticalGridView {
        return mainAppRecycle as VerticalGridView
    }

    override fun onDestroyView() {
        // Once this is null, later showAppRows calls only update appRows until onViewCreated
        // builds a new adapter.
        adapter = null
        super.onDestroyView()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        presenter.prepare()
        presenter.loadAppRows()
    }

    override fun onViewHidden() {
        mainAppRecycle?.requestFocus()
    }

    override fun showAppRows(appRowVMList: MutableList<out HomeAppRowVM>) {
        this.appRows = appRowVMList
        adapter?.setData(appRowVMList)
    }

    /**
     * 拦截遥控器事件
     */
    override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
        // The !! throws if getFlag returns null; a true flag lets every key pass through
        // unhandled.
        val flag = AppResUtils.getFlag()!!
        if(flag){
            return false
        }
        // Only key-down presses are acted on; key-up and null events pass through.
        if (event == null || event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back resets the selection to the first row before focus is handed upward by the
            // event.
            mainAppRecycle.selectPosition(0)
            EventBus.getInstance().post(TopRecommendKeyUpEvent())
            return true
        }
        if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val focusedChild = mainAppRecycle.getFocusedChild()
            // Up stays with the grid unless the focused child is at adapter position 0.
            if (mainAppRecycle.getChildAdapterPosition(focusedChild) != 0) {
                return false
            }
            EventBus.getInstance().post(TopRecommendKeyUpEvent())
            return true
        }
        return false
    }


}
