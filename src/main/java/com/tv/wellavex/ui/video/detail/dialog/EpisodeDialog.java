/*
 * Lists every episode of a video in a grid and reports the clicked episode object. The constructor
 * flattens the paged input into one list, onCreate sets and scales the same dialog_anthology
 * layout and item_anthology cells that AnthologyDialog uses, and the inner adapter reads that
 * flattened list. Selection changes turn title scrolling on for the new item and off for the
 * previous one. Unlike AnthologyDialog it restores no earlier choice. A listener must be set with
 * setEpisodeClickListener before any click, because onItemClick calls it directly.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.video.detail.dialog.view.AnthologyGridView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集Dialog
 */
public class EpisodeDialog extends Dialog implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Episodes from all pages in page order; pages of 30 and 12 items give 42 cells, with page
     * two's first item at position 30.
     */
    private List<DetailEpisodeEntity> episodes = new ArrayList<>();
    private AnthologyGridView gridView;
    public EpisodeClickListener listener;
    private View selectedView;

    /**
     * Both the page list and each page's getItems result are passed on without null checks.
     */
    public EpisodeDialog(Context context, int themeResId, List<DetailEpisodePageEntity> episodes) {
        super(context, themeResId);

        for (DetailEpisodePageEntity entity : episodes) {
            this.episodes.addAll(entity.getItems());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anthology);
        ScreenAdapter.setScaledSize(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 1496, 478);
        initViews();
    }

    private void initViews() {
        gridView = findViewById(R.id.gv_anthology);
        ScreenAdapter.setScaledSize(gridView, 1400, 362);
        gridView.setVerticalSpacing(SizeConverter.toHeightPx(-20));
        gridView.setHorizontalSpacing(SizeConverter.toWidthPx(-20));
        // The adapter reads the outer episodes list, so grid position and list index always match.
        gridView.setAdapter(new EpisodeAdapter(getContext()));
        gridView.setOnItemSelectedListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The second child of the item's RelativeLayout is its MarqueeTextView title; only the
        // selected title scrolls.
        if (selectedView != null) ((MarqueeTextView) ((RelativeLayout) selectedView).getChildAt(1)).setHorizontallyScrolling(false);
        selectedView = view;
        ((MarqueeTextView) ((RelativeLayout) selectedView).getChildAt(1)).setHorizontallyScrolling(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the flattened list directly, which is why pages were merged in order.
        DetailEpisodeEntity entity = episodes.get(position);
        listener.onItemClick(entity);
    }

    public void setEpisodeClickListener(EpisodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    public interface EpisodeClickListener {
        void onItemClick(DetailEpisodeEntity episode);
    }

    /**
     * An inner class, so it reads the dialog's episodes field instead of holding its own list.
     */
    private class EpisodeAdapter extends BaseAdapter {
        private Context context;

        public EpisodeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return episodes.size();
        }

        @Override
        public Object getItem(int position) {
            return episodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EpisodeViewHolder viewHolder;
            // Fresh cells are inflated and sized to 292 by 134 design units; recycled cells reuse
            // the tagged holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_anthology, parent, false);
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.width = ScreenAdapter.toPxWidth(292);
                params.height = ScreenAdapter.toPxHeight(134);
                viewHolder = new EpisodeViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (EpisodeViewHolder) convertView.getTag();
            }
            viewHolder.titleView.setText(episodes.get(position).getEp_title());
            // VIP wins over prevue when an episode is both.
            if (episodes.get(position).isVip()) {
                ImageBackgroundUtils.setImageRes(viewHolder.statusImage, R.drawable.episode_sign_vip);
            } else if (episodes.get(position).isPrevue()) {
                ImageBackgroundUtils.setImageRes(viewHolder.statusImage, R.drawable.anthology_icon_prevue);
            } else {
                // Clears any badge left on a recycled cell by the item it showed before.
                viewHolder.statusImage.setImageDrawable(null);
            }

            return convertView;
        }

        private class EpisodeViewHolder {
            private MarqueeTextView titleView;
            private ImageView statusImage;

            public EpisodeViewHolder(View itemView) {
                titleView = itemView.findViewById(R.id.txt_anthology);
                titleView.setMaxWidth(ScreenAdapter.toPxWidth(200));
                // The title is not focusable, so focus stays with the grid cell.
                titleView.setFocusable(false);
                ScreenAdapter.setScaledTextSize(titleView, 30.0F);
                statusImage = itemView.findViewById(R.id.anthology_status_img);
                ScreenAdapter.setScaledLayout(statusImage, 48, 40, 0, 10, 10, 0);
                ScreenAdapter.setScaledSize(itemView.findViewById(R.id.anthology_focus_v), 272, 114);
            }
        }
    }
}
