/*
 * Shows one album's episodes in a grid, restores the episode chosen earlier from a stored record
 * and reports clicks by position. onCreate sets and scales the layout, builds the grid, then asks
 * the dao for a record whose aid matches the first episode. A record's anthologyPos becomes the
 * grid selection; otherwise FocusSelectRunnable runs 100 ms later to mark whatever view the grid
 * reports as selected. Selection changes turn title scrolling on for the new item and off for the
 * previous one through selectedView, which FocusSelectRunnable also writes. onItemClick calls the
 * listener directly, so setAnthologyClickListener has to be called before any click.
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

import com.j256.ormlite.dao.Dao;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.ui.video.detail.dialog.view.AnthologyGridView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.sql.SQLException;
import java.util.List;

/**
 * 选集的Dialog
 */
public class AnthologyDialog extends Dialog implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    /**
     * The first element's aid is the lookup key, so the list needs at least one entry whenever dao
     * is non-null.
     */
    private List<AnthologyEntity> episodes;
    /**
     * May be null; then no lookup happens and the delayed focus path runs.
     */
    private Dao<AnthologyRecord, Integer> dao;
    private AnthologyRecord record;
    /**
     * Package-private so FocusSelectRunnable can read the grid.
     */
    AnthologyGridView gridView;
    public AnthologyClickListener listener;

    /**
     * Item whose title is currently scrolling; onItemSelected and FocusSelectRunnable both set it.
     */
    View selectedView;

    public AnthologyDialog(Context context, int themeResId, List<AnthologyEntity> episodes, Dao<AnthologyRecord, Integer> dao) {
        super(context, themeResId);
        this.episodes = episodes;
        this.dao = dao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anthology);
        // Sizes the dialog's root view to 1496 by 478 design units.
        ScreenAdapter.setScaledSize(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), 1496, 478);
        initViews();
        if (dao != null) try {
            List<AnthologyRecord> records = dao.queryBuilder()
                    .where()
                    .eq("aid", episodes.get(0).aid)
                    .query();
            // Only the first matching record is used; an empty result leaves record null.
            record = records.size() > 0 ? records.get(0) : null;
        } catch (SQLException e) {
            // On a query failure record stays null and the delayed focus path runs.
            e.printStackTrace();
        }
        if (record != null) {
            gridView.setSelection(record.anthologyPos);
        } else {
            // If the grid reports no selected view after 100 ms, the runnable does nothing.
            gridView.postDelayed(new FocusSelectRunnable(this), 100);
        }
    }

    private void initViews() {
        gridView = findViewById(R.id.gv_anthology);
        ScreenAdapter.setScaledSize(gridView, 1400, 362);
        // Negative spacing makes neighbouring cells overlap by 20 design units in each direction.
        gridView.setVerticalSpacing(SizeConverter.toHeightPx(-20));
        gridView.setHorizontalSpacing(SizeConverter.toWidthPx(-20));
        gridView.setAdapter(new AnthologyAdapter(getContext(), episodes));
        gridView.setOnItemSelectedListener(this);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // In item_anthology the second child of the root RelativeLayout is the MarqueeTextView
        // title.
        if (selectedView != null)
            ((MarqueeTextView) ((RelativeLayout) selectedView).getChildAt(1)).setHorizontallyScrolling(false);
        selectedView = view;
        ((MarqueeTextView) ((RelativeLayout) selectedView).getChildAt(1)).setHorizontallyScrolling(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is also the index into episodes, since the adapter maps index to item one
        // to one.
        listener.onAnthologySelected(position);
    }

    public void setAnthologyClickListener(AnthologyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    public interface AnthologyClickListener {
        void onAnthologySelected(int position);
    }

    /**
     * Reads the list the dialog was given without copying it.
     */
    private static class AnthologyAdapter extends BaseAdapter {
        private Context context;
        private List<AnthologyEntity> entities;

        public AnthologyAdapter(Context context, List<AnthologyEntity> entities) {
            this.context = context;
            this.entities = entities;
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AnthologyViewHolder viewHolder;
            // New cells are inflated and sized to 292 by 134 design units once; recycled cells
            // reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_anthology, parent, false);
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.width = ScreenAdapter.toPxWidth(292);
                params.height = ScreenAdapter.toPxHeight(134);
                viewHolder = new AnthologyViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AnthologyViewHolder) convertView.getTag();
            }
            viewHolder.titleView.setText(entities.get(position).anthologyName);

            // VIP wins over prevue: with is_vip and prevue both "1" only the VIP badge shows.
            // Values other than "1", including null, count as not set.
            if ("1".equals(entities.get(position).is_vip)) {
                ImageBackgroundUtils.setImageRes(viewHolder.statusImage, R.drawable.episode_sign_vip);
            } else if ("1".equals(entities.get(position).prevue)) {
                ImageBackgroundUtils.setImageRes(viewHolder.statusImage, R.drawable.anthology_icon_prevue);
            } else {
                // Clearing is needed because a recycled cell may still show the badge of its
                // previous item.
                viewHolder.statusImage.setImageDrawable(null);
            }

            return convertView;
        }

        private class AnthologyViewHolder {
            private MarqueeTextView titleView;
            private ImageView statusImage;

            public AnthologyViewHolder(View itemView) {
                titleView = itemView.findViewById(R.id.txt_anthology);
                titleView.setMaxWidth(ScreenAdapter.toPxWidth(200));
                // The title does not take focus, so focus stays with the grid cell.
                titleView.setFocusable(false);
                ScreenAdapter.setScaledTextSize(titleView, 30.0F);
                statusImage = itemView.findViewById(R.id.anthology_status_img);
                ScreenAdapter.setScaledLayout(statusImage, 48, 40, 0, 10, 10, 0);
                ScreenAdapter.setScaledSize(itemView.findViewById(R.id.anthology_focus_v), 272, 114);
            }
        }
    }
}
