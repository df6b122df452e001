/*
 * Binds a list of MessageData to rows of MainMessageItemView. Row height, text size and colour are
 * fixed at construction and applied once per created view. Each bind then sets only the title,
 * clears the icon and attaches the shared click listener.
 */
package com.dalsaria.flames.ui.main.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.ui.main.view.MainMessageItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message bar: one text row per message, all of the bar's height and text style. The
 * list is held by reference, so the bar can reorder it in place.
 */
public class MainMessageAdapter extends RecyclerView.Adapter<MainMessageAdapter.ItemHolder> {
    private final int itemHeight;
    private final int textSize;
    private final int textColor;
    /**
     * Starts as an empty list. setMessages can replace it with null, which getItemCount treats as
     * zero rows.
     */
    private List<MessageData> messages = new ArrayList<>();
    private MainMessageItemView.ItemClickListener itemClickListener;

    public MainMessageAdapter(int itemHeight, int textSize, int textColor) {
        this.itemHeight = itemHeight;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public void setMessages(List<MessageData> messages) {
        // No change notification is sent here, so the owner must refresh the RecyclerView after
        // replacing the list.
        this.messages = messages;
    }

    public List<MessageData> getMessages() {
        return messages;
    }

    public void setItemClickListener(MainMessageItemView.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MainMessageItemView itemView = new MainMessageItemView(parent.getContext());
        itemView.setHeight(itemHeight);
        itemView.setTextStyle(textSize, textColor);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        MessageData message = messages.get(position);
        holder.rowView.setName(message.getTitle());
        // Cleared on every bind so a recycled row never shows an icon from an earlier message.
        holder.rowView.setIcon(null);
        // Set on each bind, so rows created before setItemClickListener still get the current
        // listener.
        holder.rowView.setClickListener(itemClickListener);
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final MainMessageItemView rowView;

        ItemHolder(MainMessageItemView itemView) {
            super(itemView);
            this.rowView = itemView;
        }
    }
}
