/*
 * Builds a scrollable titled row whose cells are MainAppHorizontalThreeSmallItemView cards, with a
 * row height equal to the card height. The inner adapter creates and binds every card and acts as
 * its listener, forwarding chosen items to onAppItemClick.
 */
package com.tv.wellavex.ui.main.appItem

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener
import com.tv.wellavex.ui.main.home.view.extra.HomeAppTitledRowView
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM

/**
 * "应用"
 */
open class MainAppHorizontalThreeSmallList(context: Context) : HomeAppTitledRowView(context) {

    init {
        setRowHeight(232).setScrollEnabled(true).setAdapter(Adapter()).setSpacing(-28).applyLayout()
    }

    inner class Adapter : RowAdapter(), HomeAppItemListener {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(MainAppHorizontalThreeSmallItemView(context).apply {
                // The row title becomes the card's type, so it must be integer text when it is
                // non-null.
                setType(rowTitle)
                setItemListener(this@Adapter)
            })
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = (holder.itemView as MainAppHorizontalThreeSmallItemView)
            val homeAppItemDataVM = this.items[position]
            // Recycled holders get new data here, and bindData redraws the whole card.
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
