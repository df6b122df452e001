/*
 * Holds the row's MessageListItemView found by id in the inflated item and fixes its scaled size
 * at 1580 by 270, the same size the item view sets on itself.
 */
package com.dalsaria.flames.ui.list.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.ui.list.view.MessageListItemView;

public class MessageListViewHolder extends RecyclerView.ViewHolder {

    MessageListItemView listItemView;

    public MessageListViewHolder(View itemView) {
        super(itemView);
        listItemView = itemView.findViewById(R.id.fla_message_list_item_root);
        listItemView.setScaledSize(1580, 270);
    }
}
