/*
 * Shows a list of danmu entries as one endless horizontal row that scrolls by itself and fades in
 * the first time it is shown. The inner adapter reports Integer.MAX_VALUE items and binds each
 * position to an entry with a modulo, so the loaded list repeats without end. setData shuffles and
 * loads the list while dataPending is true, builds a fresh ScrollRunnable for it and fades the
 * view in. startScroll posts that runnable, which starts a SlowSmoothScroller only while both
 * scrolling flags are set. stopScroll and release clear the flags and drop pending posts.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.tv.wellavex.common.view.baseView.SpacingItemDecoration;
import com.tv.wellavex.utils.layout.ScreenAdapter;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class DanmuRecyclerView extends GonRecyclerView {
    private DanmuAdapter adapter;
    private ScrollRunnable scrollTask;
    private final long scrollDelay = 5L;
    /**
     * setData loads a new list only while this is true; onAttachedToWindow resumes scrolling only
     * while it is false.
     */
    public boolean dataPending = true;
    private List<DanmuEntity> danmuList;
    private ValueAnimator animator;
    private AlphaAnimation fadeAnimation;

    public DanmuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setFocusable(false);

        //内边距为100
        this.addItemDecoration(new SpacingItemDecoration(ScreenAdapter.toPxWidth(100)));
        adapter = new DanmuAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    /**
     * scrolling and scrollStarted are always set and cleared together; ScrollRunnable needs both
     * true, so stopScroll turns a task that is already queued into a no-op.
     */
    private boolean scrolling = false;
    private boolean scrollStarted = false;

    public void startScroll(int from) {
        XLog.debug("tzy", "开始滚动" + from);
        // Restarting first cancels the animator and removes the queued task, so at most one scroll
        // task is pending.
        if (scrolling) stopScroll();
        scrollStarted = true;
        scrolling = true;
        post(scrollTask);
    }

    public void stopScroll() {
        scrolling = false;
        scrollStarted = false;
        if (animator != null && animator.isRunning()) animator.cancel();
        removeCallbacks(scrollTask);
    }

    public void setData(List<DanmuEntity> list) {
        XLog.debug("tzy", "设置数据了");
        // The outer test passes when nothing is loaded yet, when the new list has entries the
        // current one lacks, or while dataPending is set. Loading also needs a non-null list and
        // dataPending. A list already contained in the current one, with dataPending false,
        // restarts scrolling instead.
        if (danmuList == null || !danmuList.containsAll(list) || dataPending) {
            if (adapter != null) {
                if (list != null && dataPending) {
                    // A new runnable is made for each loaded list, carrying that list's size.
                    scrollTask = new ScrollRunnable(this, list.size());
                    //将数组打乱
                    Collections.shuffle(list);
                    danmuList = list;
                    adapter.setItems(danmuList);
                    adapter.notifyDataSetChanged();
                    setShownAnimated(true);
                }
            }
        } else {
            startScroll(2);
        }
    }

    public void setShownAnimated(boolean isShown) {
        if (!isShown) {
            setVisibility(GONE);
            return;
        } else {
            if (isShown) setVisibility(VISIBLE);
        }
        // The fade-in is built and run only on the first show; later calls only switch visibility.
        if (fadeAnimation != null) return;
        fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(1000L);
        fadeAnimation.setAnimationListener(new DanmuAnimationListener(this));
        startAnimation(fadeAnimation);
    }


    public void release() {
        stopScroll();
        scrollTask = null;
        animator = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Coming back onto the window resumes scrolling only after data has been loaded.
        if (!dataPending) startScroll(3);
    }

    class ScrollRunnable implements Runnable {
        WeakReference<DanmuRecyclerView> viewRef;
        public ScrollRunnable(DanmuRecyclerView view, int count) {
            viewRef = new WeakReference<DanmuRecyclerView>(view);
            this.count = count;
        }

        private int count;


        @Override
        public void run() {
            if (viewRef == null) return;
            // The view is read through the weak reference, and the task returns if it has been
            // cleared.
            final DanmuRecyclerView parent = viewRef.get();
            if (parent == null) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (parent != null && parent.scrollStarted && parent.scrolling) {
                try {
                    SlowSmoothScroller scroller = new SlowSmoothScroller(this, parent.getContext());
                    // The target is the adapter's reported count, Integer.MAX_VALUE, which lies
                    // far past any real item in the repeating row.
                    scroller.setTargetPosition(parent.getAdapter().getItemCount());
                    layoutManager.startSmoothScroll(scroller);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class DanmuAdapter extends RecyclerView.Adapter {
        private List<DanmuEntity> items;

        public void setItems(List<DanmuEntity> list) {
            // The list is held by reference, not copied, so callers must call notifyDataSetChanged
            // themselves.
            if (this.items != list) this.items = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DanmuItemView view = new DanmuItemView(parent.getContext());
            return new DanmuItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (items != null && !items.isEmpty()) {
                // The modulo maps the endless positions back onto the list, e.g. with 5 entries
                // position 12 binds entry 2.
                int index = position % items.size();
                DanmuEntity danmuEntity = items.get(index);
                DanmuItemView itemView = (DanmuItemView) holder.itemView;
                itemView.setContent(danmuEntity.getContent());
                itemView.loadHeadImage(danmuEntity.getAvatar());
            }
        }

        @Override
        public int getItemCount() {
            // Together with the modulo in onBindViewHolder, this huge count makes the row
            // effectively endless.
            return Integer.MAX_VALUE;
        }

        class DanmuItemHolder extends RecyclerView.ViewHolder {
            public DanmuItemHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
