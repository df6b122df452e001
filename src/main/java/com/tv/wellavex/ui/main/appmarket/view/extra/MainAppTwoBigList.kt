/*
 * Builds a scrollable titled row whose cells are MainAppTwoBigView cards, with a row height equal
 * to the card height of 424. The inner adapter creates and binds every card and acts as its
 * listener, forwarding chosen items to onAppItemClick.
 */
package com.tv.wellavex.ui.main.appmarket.view.extra

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener
import com.tv.wellavex.ui.main.home.view.extra.HomeAppTitledRowView
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM

/**
 * "应用商城"模块
 */
open class MainAppTwoBigList(context: Context) : HomeAppTitledRowView(context) {

    init {
        setRowHeight(424).setScrollEnabled(true).setAdapter(Adapter()).setSpacing(-26).applyLayout()
    }

    inner class Adapter : RowAdapter(), HomeAppItemListener {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(MainAppTwoBigView(context).apply {
                // The row title becomes the card's type, so it must be integer text when it is
                // non-null.
                setType(rowTitle)
                setItemListener(this@Adapter)
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = (holder.itemView as MainAppTwoBigView)
            val homeAppItemDataVM = this.items[position]
            // Recycled holders get new data here, and bindData overwrites both the resting and the
            // focus layers.
            itemView.bindData(homeAppItemDataVM)
        }

        override fun onItemSelected(vm: HomeAppItemVM?) {
            // Every card reports OK presses here. A null item is ignored.
            vm?.let {
                onAppItemClick(it)
            }
        }
    }
}
