/*
 * Binds each LiveJumpApp into a scaled grid tile showing a shortened title, an install-status
 * label and an icon. Recycled views carry a FindLiveAppsViewHolder as their tag, but the child
 * views are looked up again on every bind. Install status is checked on each getView, so
 * notifyDataSetChanged after a download refreshes the labels and icon opacity.
 */
package com.tv.wellavex.ui.live.findlive.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveJumpApp;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScaleFacade;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class FindLiveAppsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<LiveJumpApp> items;
    private boolean enableFocus;
    private int selectedPosition = -1;
    private Context context;

    public FindLiveAppsAdapter(Context ctx, ArrayList<LiveJumpApp> items, boolean enableFocus) {
        inflater = LayoutInflater.from(ctx);
        this.items = items;
        context = ctx;
        this.enableFocus = enableFocus;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero.
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null for every position, and getItemId returns 0; getView reads items straight from
     * the list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        FindLiveAppsViewHolder holder = null;
        if (convertView == null) {
            holder = new FindLiveAppsViewHolder();
            // Inflated with no parent, so the tile's size comes from the scaled layout calls
            // below.
            convertView = inflater.inflate(R.layout.item_findapps, null);
            convertView.setTag(holder);
        } else {
            holder = (FindLiveAppsViewHolder) convertView.getTag();
        }

        // 388 by 218 scaled units per tile; 388 is also the per-column width FindLiveAppsActivity
        // multiplies when sizing the grid.
        int btnWidth = 388;
        int btnHeight = 218;
        RelativeLayout btn_chanel = convertView.findViewById(R.id.findapp_item);
        ScaleFacade.setScaledLayout(btn_chanel, btnWidth, btnHeight, 0, 0, 0, 0);

        holder.titleView = convertView.findViewById(R.id.title);
        holder.statusView = convertView.findViewById(R.id.ZhuangTai);
        holder.iconView = convertView.findViewById(R.id.img);

        ScaleFacade.setScaledTextSize(holder.titleView, 40);
        ScaleFacade.setScaledTextSize(holder.statusView, 28);
        ScaleFacade.setScaledLayout(holder.iconView, 120, 120, 47, 50, 0, 0);

        LiveJumpApp info = items.get(position);
        // Cleared first so a reused view does not keep the previous title when this item has no
        // title or is null.
        holder.titleView.setText("");
        if (info != null) {
            String title = info.getApp().getApptitle();
            if (!TextUtils.isEmpty(title)) {
                // Titles longer than four characters become their first three plus "...", so a
                // five-character title shows as three characters and an ellipsis, while a
                // four-character title is shown whole.
                if (title.length() > 4) {
                    title = title.substring(0, 3) + "...";
                    holder.titleView.setText(title);
                } else {
                    holder.titleView.setText(title);
                }
            }
        }
        boolean isInstall = PackageUtil.isPackageInstalled(context, items.get(position).getApp().getPackname());

        // Installed apps get a full-opacity icon and a play label; others get 60% opacity and a
        // not-downloaded label.
        if (isInstall) {
            if (holder.iconView != null) {
                com.nineoldandroids.view.ViewHelper.setAlpha(holder.iconView, 1f);
            }
            holder.statusView.setText("立即播放");
        } else {
            if (holder.iconView != null) {
                com.nineoldandroids.view.ViewHelper.setAlpha(holder.iconView, 0.6f);
            }
            holder.statusView.setText("未下载");
        }

        ImageLoader2.getInstance().load(items.get(position).getApp().getIcon(), holder.iconView);

        return convertView;
    }

    /**
     * Holds the title, status and icon views of one tile and is stored as the tile's tag.
     */
    public final class FindLiveAppsViewHolder {
        public TextView titleView;
        public TextView statusView;

        public ImageView iconView;
    }

}
