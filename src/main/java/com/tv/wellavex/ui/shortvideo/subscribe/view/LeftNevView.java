/*
 * A left navigation column that wraps a DalsariaRecyclerView of ClassifyAdapter rows and tracks
 * the chosen classify in currentPosition. setData installs the list, selects the current index and
 * sets the shade and arrow visibility. The index then changes in two ways: Enter on a row
 * (onClassifyChosen, which reports onItemFocused) or a key-up after the selection has moved
 * (onInterceptKeyEvent, which reports onItemClicked with false). When AppResUtils.getFlag() is
 * true, each entity's normal flag marks the current item; it is flipped as the index moves and the
 * adapter is refreshed. The shade and arrow depend on the selected index compared with list sizes
 * of 8 and 9.
 */
package com.tv.wellavex.ui.shortvideo.subscribe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.common.view.leanback.googlebase.ChildSelectedListener;
import com.tv.wellavex.ui.shortvideo.subscribe.adapter.ClassifyAdapter;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.ArrayList;
import java.util.List;

public class LeftNevView extends RelativeLayout
        implements BaseGridView.ChildFocusListener,
        ChildSelectedListener,
        ClassifyAdapter.OnClassifyChosenListener {

    private TextView topShade;
    private ImageView arrowView;
    private TextView bottomShade;

    private List<ShortVideoClassifyInfoEntity> classifies;
    private int currentPosition;
    private ClassifyAdapter adapter;
    private DalsariaRecyclerView recyclerView;

    /**
     * Builds everything in the constructor, so the view is ready as soon as it is inflated from
     * XML.
     */
    public LeftNevView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The views must exist before bindListeners registers callbacks on recyclerView and the
     * adapter.
     */
    private void init() {
        initViews();
        initAdapter();
        bindListeners();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_short_video_left_nev, this);
        recyclerView = findViewById(R.id.activity_short_video_info_drv_view);
        topShade = findViewById(R.id.activity_short_video_info_tv_left_nav_top_shade);
        bottomShade = findViewById(R.id.activity_short_video_info_tv_left_nav_bottom_shade);
        arrowView = findViewById(R.id.activity_short_video_info_iv_arrow_down);
        // Turns off clipping so rows can draw beyond the list's bounds and padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setCacheCount(100);
        recyclerView.setPadding(0, 0, 0, SizeConverter.toHeightPx(8));
        if(AppResUtils.getFlag()){
            //自定义LayoutManager
            recyclerView.setupLayoutManager(getContext());
        }
        // Starts with an empty list so the other methods see a non-null list before setData is
        // called.
        classifies = new ArrayList<>();
    }

    private void initAdapter(){
        adapter = new ClassifyAdapter();
    }

    private void bindListeners(){
        recyclerView.setChildSelectedListener(this);
        recyclerView.setChildFocusListener(this);
        adapter.setOnClassifyChosenListener(this);
    }

    public void setData(List<ShortVideoClassifyInfoEntity> classifies, int currentPosition){
        this.classifies = classifies;
        this.currentPosition = currentPosition;
        // With null or empty data, nothing is selected and the adapter is never attached.
        if(this.classifies != null && !this.classifies.isEmpty()){
            recyclerView.setSelectedPosition(this.currentPosition,0);
            // With more than 8 items the bottom shade and arrow show unless the current index is
            // the last one. E.g. 10 items: index 9 hides them and index 3 shows them. With 8 or
            // fewer they are always hidden.
            if ( this.currentPosition == this.classifies.size() -1 && this.classifies.size() > 8 ) {
                setShadeVisible(false);
            } else if(this.classifies.size() > 8) {
                setShadeVisible(true);
            } else {
                setShadeVisible(false);
            }
            adapter.setClassifies(this.classifies);
            recyclerView.setAdapter(adapter);
            // Marks the current entity non-normal and rebinds just that row, so updateTitle draws
            // it with the selected look.
            if(AppResUtils.getFlag()){
                if(this.currentPosition < this.classifies.size()) {
                    this.classifies.get(this.currentPosition).setNormal(false);
                    adapter.notifyItemChanged(this.currentPosition);
                }
            }
        }
    }

    private void setShadeVisible(boolean isVisible){
        bottomShade.setVisibility(isVisible?VISIBLE:GONE);
        arrowView.setVisibility(isVisible?VISIBLE:GONE);
    }

    /**
     * Only flips the entity's flag; no adapter refresh happens here. A null entity or an
     * out-of-range index is ignored.
     */
    public void setCurrentNormal(boolean isNormal){
        if(!CollectionUtils.isEmpty(classifies)){
            if(currentPosition < classifies.size()){
                ShortVideoClassifyInfoEntity entity = classifies.get(currentPosition);
                if(entity != null) entity.setNormal(isNormal);
            }
        }
    }

    /**
     * E.g. 12 items: at position 8 the top shade shows and the bottom shade and arrow show. At
     * position 11 (the last) the bottom shade and arrow hide. At position 1 the top shade hides.
     * With exactly 9 items, this method only hides shades and never shows them.
     */
    @Override
    public void onItemSelected(ViewGroup vg, View v, int position, long id) {
        if(classifies != null && position >= 8 && classifies.size() > 9)
            topShade.setVisibility(View.VISIBLE);
        if(classifies != null && position == classifies.size() -1)
            setShadeVisible(false);
        if ( position == 1 ) {
            topShade.setVisibility(View.GONE);
        }
        if(classifies != null && position != classifies.size() -1 && classifies.size() > 9)
            setShadeVisible(true);
    }

    /**
     * Reports whether the inner list has focus, not this layout itself.
     */
    @Override
    public boolean hasFocus() {
        return recyclerView.hasFocus();
    }

    /**
     * Moves the list selection back to the tracked current index.
     */
    public void focusCurrentItem() {
        recyclerView.setSelectedPosition(currentPosition);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Acts only on key release, after the list has moved its selection. Key-down events and
        // unchanged selections return false.
        if ( event.getAction() == KeyEvent.ACTION_UP ) {
            int newPosition = recyclerView.getSelectedPosition();
            if ( currentPosition != newPosition ) {
                // currentPosition is updated before the list is checked, so an empty list or
                // out-of-range index still keeps the new index but returns false.
                currentPosition = recyclerView.getSelectedPosition();
                if ( classifies == null || classifies.isEmpty() || newPosition >= classifies.size() )
                    return false;
                ShortVideoClassifyInfoEntity classify = classifies.get(newPosition);
                if ( classify == null )
                    return false;
                String id = classify.getId();
                if(navListener != null)
                    navListener.onItemClicked(id,false);
                return true;
            }
        }
        return false;
    }

    /**
     * Called through ClassifyItemListener when Enter is pressed on a row. Choosing the current
     * position again does nothing.
     */
    @Override
    public void onClassifyChosen(int position) {
        if(currentPosition != position) {
            if(AppResUtils.getFlag()){
                if(classifies != null && !classifies.isEmpty() && position < classifies.size()){
                    // Under the flag, swaps the marks (old index back to normal, new index
                    // non-normal) and refreshes every row so both update.
                    if(currentPosition < classifies.size()){
                        classifies.get(currentPosition).setNormal(true);
                        classifies.get(position).setNormal(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // The new index is kept even if the checks below then return without notifying.
            currentPosition = position;
            if ( classifies == null || classifies.isEmpty() || position >= classifies.size() )
                return;
            ShortVideoClassifyInfoEntity classify = classifies.get(position);
            if(classify == null) return;
            String id = classify.getId();
            if(navListener != null) navListener.onItemFocused(id);
        }
    }

    private NavListener navListener;


    public void setNavListener(NavListener navListener) {
        this.navListener = navListener;
    }

    /**
     * onItemFocused is sent for Enter on a row. onItemClicked with false is sent when a key
     * release finds the selection moved.
     */
    public interface NavListener{
        void onItemFocused(String id);
        void onItemClicked(String id, boolean isForceRefresh);
    }
}
