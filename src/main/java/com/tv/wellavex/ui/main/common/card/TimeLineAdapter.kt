/*
 * Shows a non-scrolling timeline row in which, for a six-item list, each of the first five items
 * is followed by a decoration cell. bindRow expands the list and sets decorated, and the inner
 * adapter reads that flag to pick a view type for each position. Item cells get a TimeLineItemView
 * bound with the entry, the ids and the type string. loadRow must run before binding, because
 * binding unwraps the ids it stores with !!.
 */
package com.tv.wellavex.ui.main.common.card

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.BaseRowView
import com.tv.wellavex.utils.layout.ScreenAdapter

open class TimeLineAdapter(context: Context) : BaseRowView<HomeItemData>(context) {

    private var type: String = ""

    private var decorated = false

    override fun bindRow(title: String?, data: MutableList<HomeItemData>?) {
        if (null == data) {
            return
        }
        // a full row of six items gets a decoration slot after each item; a row bound again has them already
        if (data.size == 6) {
            // The inserts change the caller's list itself, and each insert shifts the later items,
            // so index 3 then holds the second original item. Traced, [a,b,c,d,e,f] becomes
            // [a,a,b,b,c,c,d,d,e,e,f], and the last item gets no copy.
            data.add(1, data[0])
            data.add(3, data[2])
            data.add(5, data[4])
            data.add(7, data[6])
            data.add(9, data[8])
        }
        // Detects the expanded shape by reference equality of the first two entries, so a list of
        // any other size binds without decorations.
        decorated = data.size == 11 && data[1] === data[0]
        super.bindRow(title, data)
    }

    fun setType(type: String) {
        this.type = type
    }
    fun inflateViews(): String {
        return type
    }

    fun loadRow(rowId: String) {
        adapter.onRowEvent(getRowTitle(), rowId)
    }

    init {
        setRowHeight(494).setAdapter(TimeLineItemAdapter())
                .setScrollEnabled(false)
                .setSpacing(4)
                .applyLayout()
    }

    inner class TimeLineItemAdapter : BaseRowView<HomeItemData>.RowAdapter() {

        private val decorationViewType = 1
        private val itemViewType = 2
        private var navId: String? = null
        private var rowId: String? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == decorationViewType) {
                val decorationItemView = LayoutInflater.from(context).inflate(R.layout.time_line_decoration, parent, false)
                ScreenAdapter.scaleViewTree(decorationItemView)
                return TimeLineViewHolder(decorationItemView)
            } else {
                val itemView = TimeLineItemView(context)
                return ItemViewHolder(itemView)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // With decorations on, the odd positions are the inserted copies: position 3 shows a
            // decoration, while positions 4 and 10 show items.
            return if (decorated && position % 2 != 0) {
                decorationViewType
            } else {
                itemViewType
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Decoration holders fall through here and get no data.
            if (getItemViewType(position) == itemViewType && holder.itemView is TimeLineItemView) {
                (holder.itemView as TimeLineItemView).setItemData(items[position].data[0])
                (holder.itemView as TimeLineItemView).setNavIds(navId!!, rowId!!)
                (holder.itemView as TimeLineItemView).setType(inflateViews())
            }
        }

        override fun onRowEvent(navId: String, rowId: String) {
            this.navId = navId
            this.rowId = rowId
        }

        inner class TimeLineViewHolder(v: View) : RecyclerView.ViewHolder(v)

    }
}
