/*
 * Wraps one inflated row view. The holder stores itself as the view's tag so a recycled
 * convertView gives back the same holder, and it caches child views by id so findViewById runs
 * once per id for each row view.
 */
package com.tv.wellavex.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 封装的ViewHolder
 */
public class ViewHolder {
    private View itemView;
    private SparseArray<View> views;
    private int position;

    public ViewHolder(Context context, int layoutId, int position, ViewGroup parent) {
        this.position = position;
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
        views = new SparseArray<>();
    }

    //获取itemView的ViewHolder
    public static ViewHolder get(Context context, int layoutId, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return new ViewHolder(context, layoutId, position, parent);
        }
        // A recycled view must have been built by this class, because its tag is cast to
        // ViewHolder. Only the position is refreshed.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    //获取convertView
    public View getView() {
        return itemView;
    }

    //因为使用了缓存，不需要每次都findViewById
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }
}
