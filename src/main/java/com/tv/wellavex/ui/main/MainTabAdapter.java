/*
 * Drives a RecyclerView row of main-screen tabs from a list of MainTabEntity, where each entity
 * becomes either a text tab (view type 1) or an icon tab (view type 2), chosen by its id and icon.
 * Holders receive the key and click listeners stored when they are created, so those setters must
 * be called before the first holder is built. selectPosition moves the single selected index and
 * asks for the old and new rows to be rebound. bindTab then styles each row from that index, the
 * entity's select flag and whether the row view has focus.
 */
package com.tv.wellavex.ui.main;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.util.ArrayList;

public class MainTabAdapter extends RecyclerView.Adapter implements View.OnFocusChangeListener {

    /**
     * Backing list read by position in every bind, id lookup and view-type lookup.
     */
    private ArrayList<MainTabEntity> entities = new ArrayList<>();

    /**
     * -1 means no tab is selected; otherwise it is an index into entities that bindTab compares
     * with each position.
     */
    private int selectedPosition = -1;

    private View.OnKeyListener keyListener;
    private View.OnFocusChangeListener focusChangeListener;
    private View.OnClickListener clickListener;

    /**
     * Both this and selectedDrawable must be non-null for createTabHolder to give a row the
     * state-list background.
     */
    private Drawable focusedDrawable;
    private Drawable selectedDrawable;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTab((TabViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTabHolder(parent, viewType);
    }

    public TabViewHolder createTabHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the text layout; any other type gets the image layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 1 ? R.layout.item_main_tab : R.layout.item_main_img_tab, parent, false);
        if (keyListener != null) {
            view.setOnKeyListener(keyListener);
        }
        // The focus listener is always the adapter itself, read at event time, so
        // setFocusChangeListener works even after holders exist. The key and click listeners are
        // attached only if they are already set.
        view.setOnFocusChangeListener(this);
        if (clickListener != null) {
            view.setOnClickListener(clickListener);
        }
        if (focusedDrawable != null && selectedDrawable != null) {
            view.setBackgroundDrawable(createFocusBackground());
        }
        ScreenAdapter.scaleViewTree(view);

        return new TabViewHolder(view, viewType);
    }

    /**
     * Text-tab style depends on selection and on focus read at bind time. Selected and focused
     * gives white plain text, selected but unfocused gives bold color_F19F02, and every other row
     * gets color_cccccc. A row therefore restyles only when it is rebound.
     */
    public void bindTab(TabViewHolder holder, int position) {
        MainTabEntity entity = entities.get(position);
        holder.setTabId(entity.getId());
        if (holder.getItemViewType() == 1) {
            //文字 tab
            holder.titleView.setText(entity.getTitle(getTabTitle(entity.getId())));

            holder.itemView.setSelected(position == selectedPosition);
            TextPaint tp = holder.titleView.getPaint();
            if (position == selectedPosition) {
                if (holder.itemView.isFocused()) {
                    tp.setFakeBoldText(false);
                    holder.titleView.setTextColor(AppResUtils.getColorRes(R.color.white));
                } else {
                    tp.setFakeBoldText(true);
                    holder.titleView.setTextColor(AppResUtils.getColorRes(R.color.color_F19F02));
                }
            } else {
                tp.setFakeBoldText(false);
                holder.titleView.setTextColor(AppResUtils.getColorRes(R.color.color_cccccc));
            }
        } else {
            //icon tab形式
            holder.itemView.setSelected(position == selectedPosition);

            // Only ids 8 and 9 reach this branch, because getItemViewType returns 2 for no other
            // id. Both check focus first and then the entity's select flag, which selectPosition
            // updates.
            if (entity.getId() == 8) {
                //少儿
                holder.itemView.setBackgroundResource(holder.itemView.isFocused() ? R.drawable.icon_child_bg_focus
                        : entity.isSelect() ? R.drawable.icon_child_bg_selected : R.color.transparent);
                holder.iconView.setSelected(entity.isSelect());
                holder.iconView.setImageResource(R.drawable.main_tab_item_child_text);
            } else if (entity.getId() == 9) {
                //世界杯banner
                if (holder.itemView.isFocused()) {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    ImageLoader.loadWithResource(entity.getActive_icon(), holder.iconView, R.drawable.icon_worldcup_foc);
                } else if (entity.isSelect()) {
                    holder.itemView.setBackgroundResource(R.drawable.nav_select_tab);
                    ImageLoader.loadWithResource(entity.getSelected_icon(), holder.iconView, R.drawable.icon_worldcup_nor);
                } else {
                    holder.itemView.setBackgroundResource(R.color.transparent);
                    ImageLoader.loadWithResource(entity.getIcon(), holder.iconView, R.drawable.icon_worldcup_nor);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the entity id, the same value each holder keeps through setTabId.
        return entities.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        int id = entities.get(position).getId();
        // Id 8 is always an icon tab. Id 9 is an icon tab only when its icon string is non-empty;
        // otherwise it becomes a text tab titled through getTabTitle.
        if (8 == id || (9 == id && !StringUtils.isEmpty(entities.get(position).getIcon()))) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The outside listener is called first, and only if one was set.
        if (null != focusChangeListener) focusChangeListener.onFocusChange(v, hasFocus);

        if (v instanceof ViewGroup) {
            // Child 1 is the divider in the text layout; it is hidden whenever it is visible on a
            // focus change.
            View divider = ((ViewGroup) v).getChildAt(1);
            if (divider != null && divider.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.GONE);

                if (CollectionUtils.isEmpty(entities)) {
                    return;
                }
            }
        }
    }

    private StateListDrawable createFocusBackground() {
        StateListDrawable drawable = new StateListDrawable();
        // The focused state is added first, so a row that is both focused and selected shows
        // focusedDrawable.
        drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        return drawable;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the backing list itself, so changes made through it appear only after a notify call
     * on this adapter.
     */
    public ArrayList<MainTabEntity> getEntities() {
        return entities;
    }

    /**
     * Returns false for -1 and for reselecting the current text tab. With 3 selected, selecting
     * text tab 3 is refused, while icon tab 3 passes and row 3 is rebound.
     */
    public boolean selectPosition(int position) {
        if (position == -1) return false;
        if (!(selectedPosition == -1 || getItemViewType(position) == 2 || position != selectedPosition)) return false;

        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;
        // On the first selection only the index is stored: no entity flag changes and no row is
        // rebound.
        if (oldSelectedPosition != -1) {
            entities.get(oldSelectedPosition).setSelect(false);
            entities.get(selectedPosition).setSelect(true);
            notifyItemChanged(oldSelectedPosition);
            notifyItemChanged(position);
        }
        return true;
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Fixed title for each id, passed to the entity's getTitle; ids outside 1 to 9 give an empty
     * string.
     */
    private String getTabTitle(int tabId) {
        switch (tabId) {
            case 1:
                return "分类";
            case 2:
                return "直播";
            case 3:
                return "短视频";
            case 4:
                return "电影";
            case 5:
                return "电视剧";
            case 6:
                return "综艺";
            case 7:
                return "VIP精选";
            case 8:
                return "少儿";
            case 9:
                return "聚体育";
            default:
                return "";
        }
    }

    /**
     * Holds either the title view and divider of a text tab or the image view of an icon tab,
     * depending on the type given at construction; the other fields stay null.
     */
    class TabViewHolder extends RecyclerView.ViewHolder {

        private int tabId;

        public TextView titleView;
        private View divider;

        private ImageView iconView;

        public TabViewHolder(View itemView, int itemViewType) {
            super(itemView);

            if (itemViewType == 1) {
                //文字 tab
                ViewGroup parent = (ViewGroup) itemView;
                // The text layout must be a ViewGroup whose child 0 is the TextView and child 1
                // the divider, which starts hidden.
                titleView = (TextView) parent.getChildAt(0);
                divider = parent.getChildAt(1);
                divider.setVisibility(View.GONE);
            } else {
                //icon tab
                iconView = itemView.findViewById(R.id.iv_main_tab);
            }
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public int getTabId() {
            return tabId;
        }

        /**
         * The null check is needed because icon-tab holders have no title view.
         */
        public void setTitleSelected(boolean selected) {
            if (titleView != null) {
                titleView.setSelected(selected);
            }
        }
    }

}
