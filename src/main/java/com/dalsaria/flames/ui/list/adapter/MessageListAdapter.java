/*
 * RecyclerView adapter for the message grid: it holds a list set from outside, inflates one item
 * layout per holder, and binds each position by handing the message to the holder's
 * MessageListItemView and loading its small image. Callers must call notifyDataSetChanged after
 * setMessages, because the setter does not.
 */
package com.dalsaria.flames.ui.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.flames.R;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter {
    private List<MessageData> messages;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((MessageListViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list, so no binding happens before data arrives.
        return CollectionUtil.isEmpty(messages) ? 0 : messages.size();
    }

    public void setMessages(List<MessageData> messages) {
        this.messages = messages;
    }

    /**
     * viewType is ignored, so every row uses the same layout; the parent's context is kept in the
     * context field.
     */
    public MessageListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fla_message_list_item, parent, false);
        return new MessageListViewHolder(itemView);
    }

    public void bindViewHolder(MessageListViewHolder holder, int position) {
        final MessageData message = messages.get(position);
        // A null entry is skipped, leaving the recycled holder with whatever it last showed.
        if (message == null) return;
        holder.listItemView.setMessageData(message);
        holder.listItemView.loadImage(message.getSmall());
    }

}
