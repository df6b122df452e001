/*
 * Adapts app rows for one navigation id: rows are appended through the base adapter and the list
 * refreshed, with no leading rows and no custom holders.
 */
package com.tv.wellavex.ui.main.appRow

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tv.wellavex.ui.main.common.adapter.BaseHomeRowAdapter
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

class AppRowAdapter(private val navId: String, data: List<HomeAppRowVM>) : BaseHomeRowAdapter(navId) {
    init {
        setData(data)
    }

    fun setData(extraData: List<HomeAppRowVM>) {
        addRows(extraData, false)
        // A full refresh follows every append, so views redraw after the base adapter's rows
        // change.
        notifyDataSetChanged()
    }

    override fun getLeadingCount() = 0

    override fun createCustomViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? = null

    override fun bindCustomViewHolder(holder: RecyclerView.ViewHolder?, position: Int) = false
}
