/*
 * Base adapter for list views over items of one type. It supplies the count, the item and a
 * position-based id, and builds each row by getting a recycled or fresh ViewHolder for the layout
 * and passing it to the subclass's convert to bind data.
 */
package com.tv.wellavex.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装的适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private Context context;
    private int layoutId;
    private List<T> items;

    public BaseListAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // A null list becomes an empty one, so getCount returns 0 instead of failing. A non-null
        // list is kept by reference.
        items = datas == null ? new ArrayList<T>() : datas;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, layoutId, position, convertView, parent);
        convert(context, viewHolder, position);
        return viewHolder.getView();
    }

    protected abstract void convert(Context context, ViewHolder viewHolder, int position);
}
