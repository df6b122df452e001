/*
 * Shows a TV-style episode picker: a row of up to six page tabs above a grid of twelve episode
 * slots, with left and right arrows that move between six-tab groups. Pages come from the
 * controller; pageGroupIndex picks which group of six pages fills the tabs, and selectedPageIndex
 * picks the page whose episodes fill the slots, so the two can differ. onViewAdded binds the
 * layout's children into fixed arrays by id. refreshPageButtons repaints the tabs and repaints the
 * episodes only when the selected page lies in the shown group. Clicking a slot passes its episode
 * to the controller. D-pad presses on the first and last slot and on the first and last tab wrap
 * to the neighbouring page or group.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodePageEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;

import java.util.List;

public class DetailEpisodeView extends RelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener {

    private PlayerItemDetailController model;
    private List<DetailEpisodePageEntity> pages;
    /**
     * pageCount counts groups of six tabs, not pages.
     */
    private int pageCount;
    private int pageGroupIndex = 0;
    private int selectedPageIndex = 0;
    /**
     * This is the tab of the selected page; it is null while the selected page is outside the
     * shown group.
     */
    private TextView selectedPageView;

    /**
     * The array sizes of 12 slots and 6 tabs must match the item and page ids handled in
     * onViewAdded.
     */
    private View[] episodeMarks = new View[12];
    private ViewGroup[] episodeViews = new ViewGroup[12];
    private TextView[] pageViews = new TextView[6];

    private View arrowLeft;
    private View arrowRight;

    public DetailEpisodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailEpisodeView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Each slot's child 1 is its vip or prevue mark, and child 0 is the title that
        // showEpisodes fills in. Only the first and last slot and the first and last tab get the
        // key listener, because onKey handles only those edge presses.
        switch (child.getId()) {
            case R.id.episode_item_1:
                episodeViews[0] = (ViewGroup) child;
                episodeMarks[0] = episodeViews[0].getChildAt(1);
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_2:
                episodeViews[1] = (ViewGroup) child;
                episodeMarks[1] = episodeViews[1].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_3:
                episodeViews[2] = (ViewGroup) child;
                episodeMarks[2] = episodeViews[2].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_4:
                episodeViews[3] = (ViewGroup) child;
                episodeMarks[3] = episodeViews[3].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_5:
                episodeViews[4] = (ViewGroup) child;
                episodeMarks[4] = episodeViews[4].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_6:
                episodeViews[5] = (ViewGroup) child;
                episodeMarks[5] = episodeViews[5].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_7:
                episodeViews[6] = (ViewGroup) child;
                episodeMarks[6] = episodeViews[6].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_8:
                episodeViews[7] = (ViewGroup) child;
                episodeMarks[7] = episodeViews[7].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_9:
                episodeViews[8] = (ViewGroup) child;
                episodeMarks[8] = episodeViews[8].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_10:
                episodeViews[9] = (ViewGroup) child;
                episodeMarks[9] = episodeViews[9].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_11:
                episodeViews[10] = (ViewGroup) child;
                episodeMarks[10] = episodeViews[10].getChildAt(1);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_item_12:
                episodeViews[11] = (ViewGroup) child;
                episodeMarks[11] = episodeViews[11].getChildAt(1);
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_1:
                pageViews[0] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_2:
                pageViews[1] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_3:
                pageViews[2] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_4:
                pageViews[3] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_5:
                pageViews[4] = (TextView) child;
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            case R.id.episode_page_6:
                pageViews[5] = (TextView) child;
                child.setOnKeyListener(this);
                child.setOnClickListener(this);
                child.setOnFocusChangeListener(this);
                break;
            // The arrows get click handling only, with no key or focus listener.
            case R.id.episode_arrow_left:
                arrowLeft = child;
                child.setOnClickListener(this);
                break;
            case R.id.episode_arrow_right:
                arrowRight = child;
                child.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    public void setData(PlayerItemDetailController model) {
        this.model = model;
        // model must be non-null here, but its episode page list may be null.
        this.pages = model.getPlayerItemDetail().getEpisode();
        resetPaging();
        if (pages != null) refreshPageButtons();
    }

    private void resetPaging() {
        // With null pages the previous indices and pageCount are left as they were.
        if (pages == null) return;
        selectedPageIndex = pageGroupIndex = 0;
        // For example, 14 pages give ceil(14 / 6.0) = 3 groups, the last one holding pages 12 and
        // 13.
        pageCount = (int) Math.ceil(pages.size() * 1.0 / 6);
    }

    private void selectPage(int index) {
        // Out-of-range indexes are ignored. This method does not touch the group or
        // selectedPageView; its callers do.
        if (index < 0 || index >= pages.size()) return;
        DetailEpisodePageEntity page = pages.get(index);
        selectedPageIndex = index;
        showEpisodes(page);
    }

    private boolean nextPageGroup() {
        // Returning false at either end lets onKey fall back to normal focus movement.
        if (pageGroupIndex + 1 >= pageCount) return false;
        pageGroupIndex++;
        refreshPageButtons();
        return true;
    }

    private boolean prevPageGroup() {
        if (pageGroupIndex == 0) return false;
        pageGroupIndex--;
        refreshPageButtons();
        return true;
    }

    private boolean nextPage() {
        if (selectedPageIndex == pages.size() - 1) return false;
        // The pre-increment already stores the new index, and selectPage stores the same value
        // again.
        selectPage(++selectedPageIndex);
        if (selectedPageView != null) {
            // selectedPageView still points at the old page's tab here. If that was the sixth tab,
            // the new page sits in the next group. For example, page 5 on tab 6 of group 0 moves
            // to page 6, the group becomes 1, and the refresh marks tab 1 as selected.
            if (selectedPageView == pageViews[5] && (pageGroupIndex + 1) != pageCount) {
                pageGroupIndex++;
            }
            refreshPageButtons();
            return true;
        }
        // When the selected page was not in the shown group, the index and episodes still advance,
        // but false keeps onKey from moving focus.
        return false;
    }

    private boolean prevPage() {
        if (selectedPageIndex == 0) return false;
        selectPage(--selectedPageIndex);
        if (selectedPageView != null) {
            // This mirrors nextPage: leaving the first tab of a group steps back one group.
            if (selectedPageView == pageViews[0] && pageGroupIndex != 0) {
                pageGroupIndex--;
            }
            refreshPageButtons();
            return true;
        }
        return false;
    }

    private void refreshPageButtons() {
        // This is cleared first and set again only if the selected page falls in the group being
        // drawn.
        selectedPageView = null;
        for (int i = 0; i < 6; i++) {
            // With 14 pages and group 2, tabs 2 to 5 map to pages 14 to 17 and are hidden.
            if (pageGroupIndex * 6 + i >= pages.size()) {
                pageViews[i].setVisibility(View.GONE);
                continue;
            }

            DetailEpisodePageEntity page = pages.get(pageGroupIndex * 6 + i);
            // A tab for a page with an empty name is hidden and gets no tag.
            if (TextUtils.isEmpty(page.getName())) {
                pageViews[i].setVisibility(View.GONE);
            } else {
                pageViews[i].setText(page.getName());
                pageViews[i].setVisibility(View.VISIBLE);
                pageViews[i].setTag(page);
                if (selectedPageIndex == pageGroupIndex * 6 + i) {
                    pageViews[i].setSelected(true);
                    selectedPageView = pageViews[i];
                    // The episode grid follows the tabs only here, so browsing to a group without
                    // the selected page leaves the slots unchanged.
                    showEpisodes(page);
                } else {
                    pageViews[i].setSelected(false);
                }
            }
        }
    }

    private void showEpisodes(DetailEpisodePageEntity page) {
        // The arrows show or hide by the selected page's position, not by the shown group.
        arrowLeft.setVisibility(selectedPageIndex == 0 ? View.GONE : View.VISIBLE);
        arrowRight.setVisibility(selectedPageIndex == pages.size() - 1
                ? View.GONE : View.VISIBLE);
        List<DetailEpisodeEntity> items = page.getItems();
        // An empty page hides every episode slot.
        for (int i = 0; i < 12; i++) {
            if (items == null || i >= items.size()) {
                episodeViews[i].setVisibility(View.GONE);
            } else {
                DetailEpisodeEntity item = items.get(i);
                ((TextView) episodeViews[i].getChildAt(0)).setText(item.getEp_title());
                episodeViews[i].setVisibility(View.VISIBLE);
                episodeViews[i].setTag(item);
                // A vip episode shows only the vip mark, even if it is also a prevue.
                if (item.isVip()) {
                    episodeMarks[i].setBackgroundResource(R.drawable.episode_sign_vip);
                    episodeMarks[i].setVisibility(View.VISIBLE);
                } else if (item.isPrevue()) {
                    episodeMarks[i].setBackgroundResource(R.drawable.episode_sign_prevue);
                    episodeMarks[i].setVisibility(View.VISIBLE);
                } else {
                    episodeMarks[i].setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up and repeats of other keys fall through to normal
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        switch (v.getId()) {
            case R.id.episode_item_1:
                // When the previous page exists, focus wraps to the last slot of that page.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && prevPage()) {
                    episodeViews[11].requestFocus();
                    return true;
                }
                break;
            case R.id.episode_item_12:
                // When the next page exists, focus wraps to the first slot of that page.
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && nextPage()) {
                    episodeViews[0].requestFocus();
                    return true;
                }
                break;
            case R.id.episode_page_1:
                // Left on the first tab shows the previous group and moves focus to its sixth tab.
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && prevPageGroup()) {
                    pageViews[5].requestFocus();
                    return true;
                }
                break;
            case R.id.episode_page_6:
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && nextPageGroup()) {
                    pageViews[0].requestFocus();
                    return true;
                }
                break;
        }
        // Returning false leaves the key to the default focus search.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.episode_item_1:
            case R.id.episode_item_2:
            case R.id.episode_item_3:
            case R.id.episode_item_4:
            case R.id.episode_item_5:
            case R.id.episode_item_6:
            case R.id.episode_item_7:
            case R.id.episode_item_8:
            case R.id.episode_item_9:
            case R.id.episode_item_10:
            case R.id.episode_item_11:
            case R.id.episode_item_12:
                // The tag is the episode set in showEpisodes for this slot.
                DetailEpisodeEntity item = (DetailEpisodeEntity) v.getTag();
                model.dispatchKeyOk(true, item);
                break;
            case R.id.episode_page_1:
            case R.id.episode_page_2:
            case R.id.episode_page_3:
            case R.id.episode_page_4:
            case R.id.episode_page_5:
            case R.id.episode_page_6:
                // The tag is the page set in refreshPageButtons; tabs are clickable only while
                // visible, so it is set.
                DetailEpisodePageEntity page = (DetailEpisodePageEntity) v.getTag();
                if (selectedPageView != null) {
                    selectedPageView.setSelected(false);
                }
                selectedPageView = (TextView) v;
                selectedPageView.setSelected(true);
                // indexOf matches by equality and returns the first equal page.
                selectedPageIndex = pages.indexOf(page);
                showEpisodes(page);
                break;
            case R.id.episode_arrow_left:
                // The arrows change only the shown group; the episodes change only if the selected
                // page is in the new group.
                prevPageGroup();
                break;
            case R.id.episode_arrow_right:
                nextPageGroup();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Slots and tabs share this focus animation; the arrows are not registered for it.
        if (hasFocus) {
            FocusAnimator.focusIn(v);
        } else {
            FocusAnimator.focusOut(v);
        }
    }

}
