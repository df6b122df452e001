/*
 * Shows a scrolling row of recommendation tiles, each backed by one HomeItemData whose first
 * HomeItemEntity supplies the picture, title and click target. bindRow stores the list in dataList
 * and installs a fresh CommendAdapter, which picks a video tile or an image-only tile for each
 * position, inflates and scales it, and sends its focus and click events back to this row view.
 * Focus changes animate the tile and move one shared highlight frame onto it. A click reports a
 * statistic, then opens an app dialog, launches an installed package, opens a download dialog or
 * jumps to the item.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridelor.downloader.entities.DownloadEntry;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.home.HomeAppEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.common.dialog.download.withvideo.AppCommendDialog;
import com.tv.wellavex.common.view.baseView.BaseRowView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.JumpHelper;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.appUtil.PackageUtil;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.List;

public class HomeAppCommendByVideoRowView extends BaseRowView<HomeItemData> implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Items read by CommendAdapter for the item count, view types and binding. bindRow replaces
     * the whole list; until then it is null and the adapter reports zero items.
     */
    private List<HomeItemData> dataList;
    /**
     * Passed to StatisticsApi.reportNavClick as the source id of each click; stays null unless
     * setSourceId is called.
     */
    private String sourceId;
    /**
     * One highlight frame shared by all tiles: it is added to the focused tile and removed on
     * focus loss, so at most one tile carries it.
     */
    private View focusBgView;
    /**
     * Animation value holders created on the first focus in or out, then reused for every later
     * tile animation.
     */
    private PropertyValuesHolder scaleXIn;
    private PropertyValuesHolder scaleYIn;
    private PropertyValuesHolder alphaIn;
    private PropertyValuesHolder scaleXOut;
    private PropertyValuesHolder scaleYOut;
    private PropertyValuesHolder alphaOut;

    public HomeAppCommendByVideoRowView(Context context) {
        this(context, null);
    }

    public HomeAppCommendByVideoRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAppCommendByVideoRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        XLog.debug("HomeAppCommendByVideoRowView", "constructor: ");
        // The RowAdapter set here is replaced by a new CommendAdapter each time bindRow runs.
        setRowHeight(310)
                .setScrollEnabled(true)
                .setAdapter(new RowAdapter())
                .setSpacing(-28)
                .applyLayout();
        focusBgView = new View(getContext());
        focusBgView.setBackgroundDrawable(DrawableUtils.createDoubleStroke(getContext(), Color.parseColor("#F0C41C")));
    }

    /**
     * 实现焦点监听
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view is a tile, so its holder is found through the recycler. The type check below
        // guards the video-only fields, which are null on image tiles.
        CommendAdapter.CommendViewHolder holder = (CommendAdapter.CommendViewHolder) contentRecycler.getChildViewHolder(v);
        if (hasFocus) {
            // The row title must parse as an integer. A title of "8" selects the #02EEFF frame,
            // #00EEFF title bar and hb_child_focus background; any other number selects #F0C41C,
            // #f0c41c and hb_focus.
            boolean isChild = Integer.parseInt(getRowTitle()) == 8;
            if (isChild) {
                focusBgView.setBackgroundDrawable(DrawableUtils.createDoubleStroke(getContext(), Color.parseColor("#02EEFF")));
            } else {
                focusBgView.setBackgroundDrawable(DrawableUtils.createDoubleStroke(getContext(), Color.parseColor("#F0C41C")));
            }
            FocusAnimator.scaleUp(v);
            if (holder != null && holder.getItemViewType() == 0) {
                // On a video tile the play icon animates in and the plain title fades out over 300
                // ms. At the same time the coloured focus title slides from an offset of 62 to 0
                // and the focus background appears.
                animateFocusIn(holder.playIcon, holder.smallPlayIcon);
                holder.focusTitleView.setBackgroundColor(Color.parseColor(isChild ? "#00EEFF" : "#f0c41c"));
                holder.focusTitleView.setVisibility(VISIBLE);
                holder.focusView.setBackgroundResource(isChild ? R.drawable.hb_child_focus : R.drawable.hb_focus);
                holder.focusView.setVisibility(VISIBLE);
                FocusAnimator.animateAlpha(holder.titleView, 1f, 0f, 300);
                FocusAnimator.animateTranslate(holder.focusTitleView, 62, 0, 300);
            }
            // The shared frame is attached only when it is free. This relies on the previous
            // tile's focus loss, which removes the frame, being handled before this gain;
            // otherwise the frame keeps its old parent and is not shown here.
            if (focusBgView.getParent() == null) {
                ((ViewGroup) holder.itemView).addView(focusBgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else {
            FocusAnimator.scaleDown(v);
            if (holder != null && holder.getItemViewType() == 0) {
                animateFocusOut(holder.playIcon, holder.smallPlayIcon);
                holder.focusTitleView.setVisibility(GONE);
                holder.focusView.setVisibility(GONE);
                // the plain title faded out on focus comes back
                holder.titleView.setAlpha(1f);
            }
            if (focusBgView.getParent() != null) {
                ((ViewGroup) holder.itemView).removeView(focusBgView);
            }
        }
    }

    /**
     * Focus-in effect: the first view scales from 1.4 down to 1 and fades from 0 to 1 over 280 ms,
     * and the second view is hidden at once. Callers pass playIcon first and smallPlayIcon second.
     */
    private void animateFocusIn(View smallView, View bigView) {
        if (scaleXIn == null) {
            scaleXIn = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1);
        }
        if (scaleYIn == null) {
            scaleYIn = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1);
        }
        if (alphaIn == null) {
            alphaIn = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        }
        ObjectAnimator.ofPropertyValuesHolder(smallView, scaleXIn, scaleYIn, alphaIn).setDuration(280).start();
        bigView.setVisibility(INVISIBLE);
    }

    /**
     * Reverse of animateFocusIn: the first view scales from 1 to 1.4 and fades from 1 to 0 over
     * 280 ms, and the second view becomes visible again at once.
     */
    private void animateFocusOut(View smallView, View bigView) {
        if (scaleXOut == null) {
            scaleXOut = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f);
        }
        if (scaleYOut == null) {
            scaleYOut = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f);
        }
        if (alphaOut == null) {
            alphaOut = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        }
        ObjectAnimator.ofPropertyValuesHolder(smallView, scaleXOut, scaleYOut, alphaOut).setDuration(280).start();
        bigView.setVisibility(VISIBLE);
    }

    /**
     * 设置数据
     */
    @Override
    public void bindRow(String rowTitle, List<HomeItemData> dataList) {
        XLog.debug("HomeAppCommendByVideoRowView", "setList: ");
        this.dataList = dataList;
        title.setText(rowTitle);
        // Each call installs a new CommendAdapter instead of notifying the old one, so every tile
        // is recreated from the new list.
        contentRecycler.setAdapter(new CommendAdapter());
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        CommendAdapter.CommendViewHolder holder = (CommendAdapter.CommendViewHolder) contentRecycler.getChildViewHolder(v);
        // Holder data is null when bindItem failed for that tile, so such tiles ignore clicks.
        if (holder == null || holder.getData() == null) {
            return;
        }
        // Only the first entity is used. Its link decides the tile type in getItemViewType, and
        // its app, if present, decides the action.
        HomeItemEntity entity = holder.getData().getData().get(0);
        StatisticsApi.reportNavClick(getRowTitle(), sourceId, entity.getIxId(), v);
        HomeAppEntity app = entity.getApp();
        // An item without an app is handed to JumpHelper. With an app, a video tile (type 0) opens
        // the recommendation dialog with blur and playback. An image tile launches the package if
        // it is installed and otherwise opens the download dialog. getContext() must be an
        // Activity for the blur calls.
        if (app == null) {
            JumpHelper.getInstance().jumpToHomeItem(entity, getContext());
        } else {
            if (holder.getItemViewType() == 0) {
                AppCommendDialog appCommendDialog = new AppCommendDialog(getContext(), entity);
                appCommendDialog.show();
                appCommendDialog.startBlur((Activity) getContext());
                appCommendDialog.startPlayback();
            } else if (PackageUtil.isPackageInstalled(TV_application.getInstance(), app.getPackname())) {
                AppLauncher.launchPackage(getContext(), app.getPackname());
            } else {
                // The content length arrives as a string and is parsed to an int here. The md5 and
                // both getReurl values are passed through unchanged.
                DownloadEntry entry = new DownloadEntry(
                        app.getAppid(),
                        app.getDownurl(),
                        app.getApptitle(),
                        app.getIcon(),
                        app.getPackname(),
                        Integer.parseInt(app.getContent_length()),
                        app.getMd5v(),
                        app.getReurl(),
                        app.getReurl2()
                );
                DownloadAppDialog downloadAppDialog = new DownloadAppDialog(getContext(), entry, app.getApptitle());
                downloadAppDialog.show();
                downloadAppDialog.startBlur((Activity) getContext());
            }

        }
    }

    /**
     * Adapter over the outer dataList. It is also the key listener of every tile it inflates, so
     * all tiles in the row share the same D-pad handling.
     */
    private class CommendAdapter extends RecyclerView.Adapter implements View.OnKeyListener {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindItem((CommendViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        /**
         * 创建ViewHolder
         */
        public CommendViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_commend_video_image, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_app_commend_video, parent, false);
            }
            view.setOnKeyListener(this);
            ScreenAdapter.scaleViewTree(view);
            // Image tiles get an explicit scaled size of 878 by 310 after the tree scaling,
            // matching the 310 row height.
            if (viewType == 1) {
                ScreenAdapter.setScaledSize(view, 878, 310);
            }
            return new CommendViewHolder(view, viewType);
        }

        /**
         * bind绑定数据
         */
        public void bindItem(CommendViewHolder holder, int position) {
            // If binding fails, the tile is reset to the placeholder with no data and no error is raised.
            try {
                holder.bind(dataList.get(position));
            } catch (Exception e) {
                XLog.debug("HomeAppCommendByVideoRowView", "bindItem failed: " + e);
                holder.data = null;
                holder.poster.setImageResource(R.drawable.ic_home_app_video_image_default);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Example: a first entity whose extra link is "" or null gives type 1, the image tile;
            // a non-empty link gives type 0, the video tile. Any exception, such as an empty
            // entity list or a missing extra, leaves the default of 0.
            int viewType = 0;
            try {
                if (TextUtils.isEmpty(dataList.get(position).getData().get(0).getExtra().getLink())) {
                    viewType = 1;
                } else {
                    viewType = 0;
                }
            } catch (Exception e) {
            }
            return viewType;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events are handled. Key-up events and other keys return false, so
            // default focus handling still applies.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return ViewFocusHelper.moveToPrevious(v);
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return ViewFocusHelper.moveToNextAtIndex(v, 1);
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        return ViewFocusHelper.clickIfAtEdgeIndex(v, 1);
                }
            }
            return false;
        }

        /**
         * Holder for both tile types. Image tiles (type 1) fill only poster, taken from the item
         * view's first child; the icon, title and focus fields stay null, which is why callers
         * check for type 0 first.
         */
        class CommendViewHolder extends RecyclerView.ViewHolder {
            ImageView poster;
            TextView titleView;
            TextView focusTitleView;
            View focusView;
            ImageView playIcon;
            ImageView smallPlayIcon;
            private HomeItemData data;

            public CommendViewHolder(View itemView, int viewType) {
                super(itemView);
                itemView.setOnFocusChangeListener(HomeAppCommendByVideoRowView.this);
                itemView.setOnClickListener(HomeAppCommendByVideoRowView.this);
                if (viewType == 1) {
                    poster = (ImageView) ((ViewGroup) itemView).getChildAt(0);
                } else {
                    poster = itemView.findViewById(R.id.item_home_app_video_img);
                    playIcon = itemView.findViewById(R.id.item_home_app_play_img);
                    smallPlayIcon = itemView.findViewById(R.id.item_home_app_play_small_img);
                    titleView = itemView.findViewById(R.id.item_home_app_video_title);
                    focusTitleView = itemView.findViewById(R.id.item_home_app_video_title_foc);
                    focusView = itemView.findViewById(R.id.item_home_app_video_foc);
                }
            }

            public void bind(HomeItemData data) {
                // Data is stored before loading so onClick can use it. If a later line throws,
                // bindItem clears it and shows the placeholder.
                this.data = data;
                ImageLoader.loadWithPlaceholder(data.getData().get(0).getPic(), poster, R.drawable.ic_home_app_video_image_default);
                // Video tiles get the title on both the plain title and the focus title shown
                // while focused.
                if (getItemViewType() != 1) {
                    titleView.setText(data.getData().get(0).getTitle());
                    focusTitleView.setText(data.getData().get(0).getTitle());
                }
            }

            public HomeItemData getData() {
                return data;
            }
        }
    }
}
