/*
 * RecyclerView adapter for the hot-search list on the search home screen. setHotSearchList stores
 * the list, getItemCount shows at most twelve entries, and bindHolder writes each entry's title
 * and colors its dot by position. Each view holder is bound by ButterKnife, whose generated
 * binding routes clicks and focus changes on the item root to the holder. Focus swaps in highlight
 * colors and an animation, and a click reports the entry to the HotSearchClickListener.
 */
package com.tv.wellavex.ui.search.newsearch.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.net.http.entity.search_new.HotSearchEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.search.newsearch.NewSearchContract;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;

import java.util.List;

public class NewSearchHomeAdapter extends RecyclerView.Adapter<NewSearchHomeAdapter.NewSearchHomeViewHolder> {

    private final Context context;
    /**
     * Receives the clicked entries; clicks are ignored while this is null.
     */
    private final NewSearchContract.HotSearchClickListener listener;
    private List<HotSearchEntity> hotSearchList;

    public NewSearchHomeAdapter(Context context, NewSearchContract.HotSearchClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only stores the reference and makes no notify call, so the adapter must be refreshed
     * separately.
     */
    public void setHotSearchList(List<HotSearchEntity> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }

    @Override
    @NonNull
    public NewSearchHomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds item views itself;
     * viewType is unused since every item shares one layout.
     */
    public NewSearchHomeViewHolder createHolder(@NonNull ViewGroup parent, final int viewType) {
        final View hotSearchView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_search_home_hot, parent, false);
        return new NewSearchHomeViewHolder(hotSearchView);
    }

    @Override
    public void onBindViewHolder(@NonNull NewSearchHomeViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(NewSearchHomeViewHolder holder, final int position) {
        // Binding is skipped when the list is null or empty, and a null entry shows an empty
        // title.
        if (!CollectionUtils.isEmpty(hotSearchList)) {
            String hotSearchText = hotSearchList.get(position) != null ?
                    hotSearchList.get(position).getTitle()
                    : "";
            holder.hotSearchContentTv.setText(hotSearchText);
            // The first six positions get the color_e71414 dot and the rest get color_da9706.
            // onFocusChange restores the same colors when focus leaves, so the two places must
            // change together.
            if (position < 6) {
                ImageBackgroundUtils.setBackground(holder.hotSearchCircleView, DrawableUtils.createOvalSolid(context,
                        AppResUtils.getColorRes(R.color.color_e71414)));
            } else {
                ImageBackgroundUtils.setBackground(holder.hotSearchCircleView, DrawableUtils.createOvalSolid(context,
                        AppResUtils.getColorRes(R.color.color_da9706)));
            }
        }
    }

    @Override
    public int getItemCount() {
        int result = 0;
        if (!CollectionUtils.isEmpty(hotSearchList)) {
            // Caps the count at twelve: a list of 15 shows 12 items, while a list of 5 shows 5.
            result = hotSearchList.size() <= 12 ? hotSearchList.size() : 12;
        }
        return result;
    }

    class NewSearchHomeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_hot_search_root_rl)
        KSRelativeLayout hotSearchRootRl;
        @BindView(R.id.item_hot_search_content_tv)
        KSTextViewRemovePadding hotSearchContentTv;
        @BindView(R.id.item_hot_search_circle_view)
        KSView hotSearchCircleView;

        public NewSearchHomeViewHolder(View itemView) {
            super(itemView);
            // Creates the generated ViewBinding, which fills the three fields and hooks onClick
            // and onFocusChange to the root view.
            ButterKnife.bind(this, itemView);
        }

        @OnFocusChange(R.id.item_hot_search_root_rl)
        public void onFocusChange(View root, boolean hasFocus) {
            // Uses the adapter position so the dot color chosen on focus loss matches the one
            // bindHolder picked.
            int position = getAdapterPosition();
            if (hasFocus) {
                // Focused look: a left-to-right gradient background, a white dot, white text and
                // the focus-in animation.
                ImageBackgroundUtils.setBackground(hotSearchRootRl,
                        DrawableUtils.createGradientCorner(0, GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{0xFFF19F02, 0xFFFE7A00}));
                ImageBackgroundUtils.setBackground(hotSearchCircleView, DrawableUtils.createOvalSolid(context,
                        AppResUtils.getColorRes(R.color.white)));
                hotSearchContentTv.setTextColor(AppResUtils.getColorRes(R.color.white));
                FocusAnimator.focusIn(root);
            } else {
                // When focus is lost, the background is removed, the position-based dot is
                // restored, the text is set to white_eeeeee and the focus-out animation runs.
                ImageBackgroundUtils.setBackground(hotSearchRootRl, null);
                if (position < 6) {
                    ImageBackgroundUtils.setBackground(hotSearchCircleView, DrawableUtils.createOvalSolid(context,
                            AppResUtils.getColorRes(R.color.color_e71414)));
                } else {
                    ImageBackgroundUtils.setBackground(hotSearchCircleView, DrawableUtils.createOvalSolid(context,
                            AppResUtils.getColorRes(R.color.color_da9706)));
                }
                hotSearchContentTv.setTextColor(AppResUtils.getColorRes(R.color.white_eeeeee));
                FocusAnimator.focusOut(root);
            }
        }

        @OnClick(R.id.item_hot_search_root_rl)
        public void onClick(View root) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is not currently tied to an item, for example during a
            // pending layout, so the click is dropped.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onHotSearchClick(hotSearchList.get(position));
            }
        }
    }
}
