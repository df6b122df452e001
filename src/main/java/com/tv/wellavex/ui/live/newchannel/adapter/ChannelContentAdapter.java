/*
 * Fills a RecyclerView with one of three row kinds, chosen once by the contentType given to the
 * constructor: 1 gives text rows and 2 gives picture-and-text rows, both drawn from
 * channelEntities, while 3 gives ChannelItemView rows drawn from channelItems together with
 * catData. The setters only store list references and call no notify method, so the caller must
 * trigger a refresh after setting data. Every holder passes focus changes and its adapter position
 * to the optional menu listener and restyles itself. Clicks on text and picture rows open the
 * entity's apps through AppLauncher and report a statistics event.
 */
package com.tv.wellavex.ui.live.newchannel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.live.channel.view.ChannelItemView;
import com.tv.wellavex.ui.live.newchannel.LiveNewChannelContract;
import com.tv.wellavex.ui.main.live.channel.model.LiveCatData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.List;

/**
 * 类描述：频道内容列表适配器
 */
public class ChannelContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //  界面类型，来区分文字列表与图文列表
    private int contentType;
    /**
     * Outer context used by the holders' focus drawables and by AppLauncher; layouts are inflated
     * from the parent's context instead.
     */
    private Context context;
    /**
     * Rows for type 3 only; each is bound together with catData.
     */
    private List<LiveChannelItemData> channelItems;
    private LiveCatData catData;
    /**
     * Rows for types 1 and 2, read by binding and by the click handlers.
     */
    private List<LiveChannelsData.LiveChannelsEntity> channelEntities;
    /**
     * May be null; every holder checks it before reporting focus.
     */
    private LiveNewChannelContract.MenuEventListener listener;
    /**
     * Read only by TextHolder clicks; once set to true nothing in this class sets it back to
     * false.
     */
    private boolean cctvMode = false;

    /**
     * contentType has no setter, so the row kind chosen here applies to every holder this adapter
     * creates.
     */
    public ChannelContentAdapter(Context context, int contentType, LiveNewChannelContract.MenuEventListener listener) {
        this.context = context;
        this.contentType = contentType;
        this.listener = listener;
    }

    /**
     * The argument hides the field of the same name; only the value 4 changes state. For example,
     * setCctvMode(4) followed by setCctvMode(1) leaves cctvMode true.
     */
    public void setCctvMode(int contentType){
        if (contentType == 4){
            cctvMode = true;
        }
    }

    /**
     * Holds the caller's list as given, with no notify, so later changes to that list show after
     * the next bind.
     */
    public void setChannelEntities(List<LiveChannelsData.LiveChannelsEntity> entities) {
        this.channelEntities = entities;
    }

    /**
     * Both values must be non-null and non-empty before type 3 rows bind anything.
     */
    public void setCatAndItems(LiveCatData catData, List<LiveChannelItemData> items) {
        this.catData = catData;
        this.channelItems = items;
    }

    /**
     * viewType is ignored because every row shares contentType; a contentType other than 1, 2 or 3
     * returns null here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (contentType) {
            case 1:  //  纯文字列表
                View textView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_live_new_channel_content_text, parent, false);
                return new TextHolder(textView);
            case 2:  //  图片加文字的列表
                View picView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_live_new_channel_content_pic_text, parent, false);
                return new PicTextHolder(picView);
            case 3:   //  自定义列表项的列表
                ChannelItemView itemView = new ChannelItemView(parent.getContext());
                return new CustomViewHolder(itemView);
            default:
                return null;
        }
    }

    /**
     * position indexes directly into the list that getItemCount measured, so it stays in range;
     * each early return leaves the holder's views as they were.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (contentType) {
            case 1:  //  纯文字列表
                if (CollectionUtils.isEmpty(channelEntities)) return;
                ((TextHolder) holder).nameView.setText(channelEntities.get(position).getCatname());
                break;
            case 2:  //  图片加文字的列表
                if (CollectionUtils.isEmpty(channelEntities)) return;
                PicTextHolder picTextHolder = (PicTextHolder) holder;
                picTextHolder.nameView.setText(channelEntities.get(position).getCatname());
                ImageLoader.loadDefault(channelEntities.get(position).getIcon(), picTextHolder.picView);
                break;
            case 3:   //  自定义列表项的列表
                if (catData == null || CollectionUtils.isEmpty(channelItems)) return;
                ((ChannelItemView) holder.itemView).setCatData(catData);
                ((ChannelItemView) holder.itemView).setData(channelItems.get(position));
                break;
        }
    }

    /**
     * Counts come from the same list that binding reads, for example 5 entities under type 2 give
     * 5 rows, and a null channelItems under type 3 gives 0.
     */
    @Override
    public int getItemCount() {
        switch (contentType) {
            case 1:  //  纯文字列表
            case 2:  //  图片加文字的列表
                return CollectionUtils.isEmpty(channelEntities) ? 0 : channelEntities.size();
            case 3:   //  自定义列表项的列表
                return CollectionUtils.isEmpty(channelItems) ? 0 : channelItems.size();
            default:
                return 0;
        }
    }

    /**
     * 类描述：自定义列表项的ViewHolder
     */
    class CustomViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        /**
         * Narrows the base ViewHolder itemView to ChannelItemView so the focus methods can be
         * called without a cast.
         */
        private ChannelItemView itemView;

        public CustomViewHolder(View itemView) {
            super(itemView);
            this.itemView = (ChannelItemView) itemView;
            // The whole custom view takes focus, so its own showFocus and hideFocus methods draw
            // the state.
            this.itemView.setOnFocusChangeListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is changing,
            // and the listener receives it as given.
            if (listener != null) listener.onMenuFocusState(hasFocus, getAdapterPosition());
            if (hasFocus) itemView.showFocus(); else itemView.hideFocus();
        }
    }

    /**
     * 类描述：图片和文字的选项
     */
    class PicTextHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        private KSRelativeLayout rootLayout;
        private KSView focusView;
        private KSImageView picView;
        private KSTextView nameView;
        private final Drawable lineDrawable = DrawableUtils.createRectStroke(ScreenAdapter.toPxWidth(1), AppResUtils.getColorRes(R.color.live_channel_menu_line), AppResUtils.getColorRes(R.color.live_channel_menu_item));
        /**
         * Built from the outer adapter's context, so a holder can only be created through an
         * adapter instance.
         */
        private final Drawable focusDrawable = DrawableUtils.createDoubleStroke(context, Color.parseColor("#F0C41C"));

        public PicTextHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            rootLayout = itemView.findViewById(R.id.item_live_channel_content_pic_text_root_rl);
            focusView = itemView.findViewById(R.id.item_live_channel_content_pic_text_focus_view);
            picView = itemView.findViewById(R.id.item_live_channel_content_tvpic_iv);
            nameView = itemView.findViewById(R.id.item_live_channel_content_tvname_tv);

            // The root starts with the same translucent background that the unfocused branch of
            // onFocusChange restores, while focusView keeps the stroke drawable.
            ImageBackgroundUtils.setBackgroundRes(rootLayout, R.color.translucent_white_95);
            ImageBackgroundUtils.setBackground(focusView, focusDrawable);

            // The root layout, not the whole item, receives focus and clicks.
            rootLayout.setOnFocusChangeListener(this);
            rootLayout.setOnClickListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (listener != null) listener.onMenuFocusState(hasFocus, getAdapterPosition());
            if (hasFocus) {
                nameView.setTextColor(AppResUtils.getColorRes(R.color.FEFEFE));
                // A new gradient drawable is created on each focus gain, and the scale of 1.05
                // must match the scaleDown factor so the row returns to its normal size.
                ImageBackgroundUtils.setBackground(rootLayout, DrawableUtils.createGradientCorner(0f, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFF19F02, 0xFFFE7A00}));
                FocusAnimator.scaleUp(rootLayout, 1.05f);
            } else {
                nameView.setTextColor(AppResUtils.getColorRes(R.color.live_channel_text));
                ImageBackgroundUtils.setBackgroundRes(rootLayout, R.color.translucent_white_95);
                FocusAnimator.scaleDown(rootLayout, 1.05f);
            }
        }

        @Override
        public void onClick(View v) {
            // The NO_POSITION guard stops a click that arrives while the holder is unbound from
            // indexing with -1.
            if (CollectionUtils.isEmpty(channelEntities) || getAdapterPosition() == RecyclerView.NO_POSITION) return;
            LiveChannelsData.LiveChannelsEntity channelsEntity = channelEntities.get(getAdapterPosition());
            // Only entities with a non-empty app list launch anything, and each launch always
            // reports "TV_live_play" with the category name as its label.
            if (channelsEntity != null && !CollectionUtils.isEmpty(channelsEntity.getApp())) {
                AppLauncher.openLiveApps(context, channelsEntity.getApp(), channelsEntity.getCatid(), channelsEntity.getCatname());
                StatisticsReporter.getInstance().reportEventWithLabel("TV_live_play", channelsEntity.getCatname());
            }
        }
    }

    /**
     * 类描述：Item数据就是一个文字，列表
     */
    class TextHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener {
        private KSRelativeLayout rootLayout;
        private KSView focusView;
        private KSTextView nameView;
        private final Drawable lineDrawable = DrawableUtils.createRectStroke(ScreenAdapter.toPxWidth(1), AppResUtils.getColorRes(R.color.live_channel_menu_line), AppResUtils.getColorRes(R.color.live_channel_menu_item));
        /**
         * Same role as in PicTextHolder, but with the default rectangle-stroke layer instead of a
         * double stroke.
         */
        private final Drawable focusDrawable = DrawableUtils.createDefaultRectStrokeLayer(context);

        public TextHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            rootLayout = itemView.findViewById(R.id.item_live_channel_content_text_root_rl);
            focusView = itemView.findViewById(R.id.item_live_channel_content_text_focus_view);
            nameView = itemView.findViewById(R.id.item_live_channel_content_text_tvname);

            ImageBackgroundUtils.setBackgroundRes(rootLayout, R.color.translucent_white_95);
            ImageBackgroundUtils.setBackground(focusView, focusDrawable);

            rootLayout.setOnFocusChangeListener(this);
            rootLayout.setOnClickListener(this);
        }

        /**
         * Styling matches PicTextHolder, with the same colours, gradient and 1.05 scale, so both
         * row kinds look the same under focus.
         */
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (listener != null) listener.onMenuFocusState(hasFocus, getAdapterPosition());
            if (hasFocus) {
                nameView.setTextColor(AppResUtils.getColorRes(R.color.FEFEFE));
                ImageBackgroundUtils.setBackground(rootLayout, DrawableUtils.createGradientCorner(0f, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFF19F02, 0xFFFE7A00}));
                FocusAnimator.scaleUp(rootLayout, 1.05f);
            } else {
                nameView.setTextColor(AppResUtils.getColorRes(R.color.live_channel_text));
                ImageBackgroundUtils.setBackgroundRes(rootLayout, R.color.translucent_white_95);
                FocusAnimator.scaleDown(rootLayout, 1.05f);
            }
        }

        @Override
        public void onClick(View v) {
            if (CollectionUtils.isEmpty(channelEntities) || getAdapterPosition() == RecyclerView.NO_POSITION) return;
            LiveChannelsData.LiveChannelsEntity channelsEntity = channelEntities.get(getAdapterPosition());
            if (channelsEntity != null && !CollectionUtils.isEmpty(channelsEntity.getApp())) {
                AppLauncher.openLiveApps(context, channelsEntity.getApp(), channelsEntity.getCatid(), channelsEntity.getCatname());
                // Unlike picture rows, text rows report an event only in cctvMode, and with the
                // label "CCTV_live_play".
                if (cctvMode)   StatisticsReporter.getInstance().reportEventWithLabel("CCTV_live_play", channelsEntity.getCatname());
            }
        }
    }
}
