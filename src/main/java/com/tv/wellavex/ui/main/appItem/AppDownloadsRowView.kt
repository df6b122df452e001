/*
 * Builds a scrolling titled row of AppDownloadsItemView tiles. Its inner adapter creates each
 * tile, passes it the row title as page type and itself as listener, then forwards each selected
 * item to the row's onAppItemClick.
 */
package com.tv.wellavex.ui.main.appItem

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tv.wellavex.ui.main.home.listener.HomeAppItemListener
import com.tv.wellavex.ui.main.home.view.extra.HomeAppTitledRowView
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM

open class AppDownloadsRowView(context: Context) : HomeAppTitledRowView(context) {

    init {
        // A height of 413 matches the scaled height each AppDownloadsItemView sets for itself.
        setRowHeight(413)
                .setScrollEnabled(true)
                .setAdapter(AppDownloadsRowAdapter())
                .setSpacing(-28)
                .applyLayout()
    }

    inner class AppDownloadsRowAdapter : RowAdapter(), HomeAppItemListener {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every holder holds an AppDownloadsItemView, which makes the cast in onBindViewHolder
            // hold.
            val itemView = AppDownloadsItemView(context)
            itemView.setPageType(rowTitle)
            itemView.setListener(this)
            return ItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as AppDownloadsItemView).setData(items[position])
        }

        override fun onItemSelected(item: HomeAppItemVM?) {
            // A null item is dropped instead of being forwarded.
            item?.also { this@AppDownloadsRowView.onAppItemClick(it) }
        }
    }
}
