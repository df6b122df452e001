/*
 * Shows an episode picker for one player item: a row of up to ten page buttons, each naming one
 * DetailEpisodePageEntity, and a row of up to five episode buttons for the selected page. Child
 * views are captured by id in onViewAdded as the layout inflates. bindData then reads the page
 * list from the controller and refreshes both rows. episodeIndex marks the selected page and
 * pageGroup picks which ten pages the row shows. Key handlers on the row ends and the arrows move
 * these, and refreshPageButtons and showEpisodes redraw from them.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;

import java.util.List;

/**
 * 描述：详情页剧集View
 */
public class DetailShowEpisodeView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {


    private PlayerItemDetailController playerItem;

    /**
     * 剧集布局
     */
    private TextView[] episodeViews = new TextView[5];

    private View prevArrow;
    private View nextArrow;

    private List<DetailEpisodePageEntity> episodePages;

    /**
     * 分页布局
     */
    private TextView[] pageViews = new TextView[10];
    /**
     * The page button marked selected, or null when the selected page lies outside the shown
     * group.
     */
    private TextView selectedPageView;
    /**
     * Number of ten-page groups; for 23 pages it is ceil(2.3) = 3, and for none it is 0.
     */
    private int pageCount;
    /**
     * Zero-based group shown in the page row; the paging methods never move it below 0.
     */
    private int pageGroup = 0;
    /**
     * Index of the selected page in episodePages.
     */
    private int episodeIndex = 0;


    public DetailShowEpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailShowEpisodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int id = child.getId();
        if (id == R.id.episode_item_1) {
            episodeViews[0] = (TextView) child;
            // Key listeners on the row ends let onKey move to the neighbouring page or group;
            // pages 6 to 9 also get one, but onKey ignores them.
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_item_2) {
            episodeViews[1] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_item_3) {
            episodeViews[2] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_item_4) {
            episodeViews[3] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_item_5) {
            episodeViews[4] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_1) {
            pageViews[0] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_2) {
            pageViews[1] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_3) {
            pageViews[2] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_4) {
            pageViews[3] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_5) {
            pageViews[4] = (TextView) child;
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_6) {
            pageViews[5] = (TextView) child;
            child.setOnFocusChangeListener(this);
            child.setOnKeyListener(this);
        } else if (id == R.id.episode_page_7) {
            pageViews[6] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_8) {
            pageViews[7] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_9) {
            pageViews[8] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_page_10) {
            pageViews[9] = (TextView) child;
            child.setOnKeyListener(this);
            child.setOnFocusChangeListener(this);
        } else if (id == R.id.episode_arrow_left) {
            prevArrow = child;
            child.setOnClickListener(this);
        } else if (id == R.id.episode_arrow_right) {
            nextArrow = child;
            child.setOnClickListener(this);
        }

        // Every child except the title gets this view as its click listener, the arrows a second
        // time.
        if (child.getId() != R.id.episode_title) {
            child.setOnClickListener(this);
        }
    }


    /**
     * 绑定数据
     *
     * @param playerItemDetailController
     */
    public void bindData(PlayerItemDetailController playerItemDetailController) {
        // The controller and its player item detail must be non-null. A null page list leaves the
        // previous counters in place and hides every page button.
        this.playerItem = playerItemDetailController;
        this.episodePages = playerItemDetailController.getPlayerItemDetail().getEpisode();
        computePageCount();
        refreshPageButtons();

    }

    private void computePageCount() {
        if (episodePages == null) {
            return;
        }
        // A new list resets the selection to its first page and first group.
        episodeIndex = 0;
        pageGroup = 0;
        pageCount = (int) Math.ceil(episodePages.size() * 1.0 / 10);
    }

    private void selectIndex(int index) {
        // An out-of-range index leaves the state and the episode row unchanged.
        if (index >= 0 && index < episodePages.size()) {
            DetailEpisodePageEntity currentPage = episodePages.get(index);
            episodeIndex = index;
            showEpisodes(currentPage);
        }
    }

    private boolean nextPageGroup() {
        // With no pages, pageCount is 0, so this returns false at once.
        if (pageGroup >= pageCount - 1) {
            return false;
        }
        pageGroup++;
        refreshPageButtons();
        return true;
    }

    private boolean prevPageGroup() {
        if (pageGroup == 0) {
            return false;
        }
        pageGroup--;
        refreshPageButtons();
        return true;
    }

    private boolean nextEpisode() {
        if (episodeIndex == episodePages.size() - 1) {
            return false;
        }
        episodeIndex++;
        selectIndex(episodeIndex);
        if (selectedPageView == null) {
            return false;
        }
        // When the new page passes the last button of the group, the group moves forward so
        // refreshPageButtons can select it. From index 9 in group 0, a right press selects index
        // 10, which is slot 0 of group 1.
        if (selectedPageView == pageViews[9]) {
            if ((pageGroup + 1) != pageCount) {
                pageGroup++;
            }
        }
        refreshPageButtons();
        return true;
    }

    private boolean prevEpisode() {
        if (episodeIndex == 0) {
            return false;
        }
        episodeIndex--;
        selectIndex(episodeIndex);
        if (selectedPageView == null) {
            return false;
        }
        // The same wrap in reverse: from index 10 in slot 0 of group 1, a left press moves to
        // group 0 and selects index 9 in slot 9.
        if (selectedPageView == pageViews[0]) {
            if (pageGroup != 0) {
                pageGroup--;
            }
        }
        refreshPageButtons();
        return true;
    }


    private void refreshPageButtons() {
        // Cleared first so it stays null when episodeIndex is not in the shown group; in that case
        // the episode row is not redrawn here.
        selectedPageView = null;
        for (int i = 0; i < 10; i++) {
            // A page with a blank name gets no button, though it keeps its index in the list.
            if (episodePages == null || (pageGroup * 10 + i) >= episodePages.size()) {
                pageViews[i].setVisibility(View.GONE);
            } else {
                DetailEpisodePageEntity item = episodePages.get(pageGroup * 10 + i);
                if (TextUtils.isEmpty(item.getName())) {
                    pageViews[i].setVisibility(View.GONE);
                } else {
                    pageViews[i].setText(item.getName());
                    pageViews[i].setVisibility(View.VISIBLE);
                    pageViews[i].setTag(item);
                    // With pageGroup 1, slot 3 shows page 13 and is selected when episodeIndex is
                    // 13.
                    if (episodeIndex == (pageGroup * 10 + i)) {
                        pageViews[i].setSelected(true);
                        selectedPageView = pageViews[i];
                        showEpisodes(item);
                    } else {
                        pageViews[i].setSelected(false);
                    }
                }
            }
        }
    }


    private void showEpisodes(DetailEpisodePageEntity pageEntity) {
        // The arrows hide at the first and last page of the whole list, not of the current group.
        prevArrow.setVisibility(episodeIndex == 0 ? GONE : VISIBLE);
        nextArrow.setVisibility(episodeIndex == (episodePages.size() - 1) ? GONE : VISIBLE);
        List<DetailEpisodeEntity> list = pageEntity.getItems();
        // A null or empty item list hides every episode button.
        // Only the first five items are shown; any further items are not reachable from this row.
        for (int i = 0; i < 5; i++) {
            if (null == list || i >= list.size()) {
                episodeViews[i].setVisibility(GONE);
            } else {
                DetailEpisodeEntity entity = list.get(i);
                episodeViews[i].setText(entity.getEp_title());
                episodeViews[i].setVisibility(VISIBLE);
                episodeViews[i].setTag(entity);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();
        if (id == R.id.episode_item_1) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (prevEpisode()) {
                    episodeViews[4].requestFocus();
                    return true;
                }
            }
        } else if (id == R.id.episode_item_5) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (nextEpisode()) {
                    episodeViews[0].requestFocus();
                    return true;
                }
            }
        } else if (id == R.id.episode_page_1) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (prevPageGroup()) {
                    // After moving back a group, focus goes to its last page slot; after moving
                    // forward, to its first.
                    pageViews[9].requestFocus();
                    return true;
                }
            }
        } else if (id == R.id.episode_page_10) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (nextPageGroup()) {
                    pageViews[0].requestFocus();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.episode_item_1 || id == R.id.episode_item_2 || id == R.id.episode_item_3
                || id == R.id.episode_item_4 || id == R.id.episode_item_5) {
            // The tag is the DetailEpisodeEntity set by showEpisodes.
            DetailEpisodeEntity episode = (DetailEpisodeEntity) v.getTag();
            playerItem.dispatchKeyOk(true, episode);
        } else if (id == R.id.episode_page_1 || id == R.id.episode_page_2 || id == R.id.episode_page_3
                || id == R.id.episode_page_4 || id == R.id.episode_page_5 || id == R.id.episode_page_6
                || id == R.id.episode_page_7 || id == R.id.episode_page_8 || id == R.id.episode_page_9
                || id == R.id.episode_page_10) {
            // The tag is set in refreshPageButtons. indexOf recovers its position so key paging
            // continues from the clicked page, and among equal pages it returns the first one's
            // index.
            DetailEpisodePageEntity currentPage = (DetailEpisodePageEntity) v.getTag();
            if (null != selectedPageView) {
                selectedPageView.setSelected(false);
            }
            selectedPageView = (TextView) v;
            selectedPageView.setSelected(true);
            episodeIndex = episodePages.indexOf(currentPage);
            showEpisodes(currentPage);
        } else if (id == R.id.episode_arrow_left) {
            // The arrows page through groups of ten page buttons and leave episodeIndex unchanged.
            prevPageGroup();
        } else if (id == R.id.episode_arrow_right) {
            nextPageGroup();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Every button registered in onViewAdded uses FocusAnimator's default scale.
            FocusAnimator.focusIn(v);
        } else {
            FocusAnimator.focusOut(v);
        }
    }
}
