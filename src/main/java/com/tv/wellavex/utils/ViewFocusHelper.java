/*
 * Handles D-pad focus moves at the edges of nested RecyclerViews, such as a vertical list of rows
 * that each hold a horizontal list. It climbs from a focused view to the item whose parent is a
 * RecyclerView and checks whether that item is first or last in its adapter. It then climbs once
 * more to the outer list and selects the neighbouring row through BaseGridView, or plays a
 * FocusAnimator edge or bottom effect when there is none. Methods return true when they handled
 * the move and false to leave it to default focus search.
 */
package com.tv.wellavex.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;

/**
 * RecycleView Item操作工具
 */
public class ViewFocusHelper {

    /**
     * 寻找第一个RecyclerView
     */
    public static View findFirstRecyclerView(View view) {
        // Depth-first, pre-order search: the view itself wins if it is a RecyclerView; otherwise
        // children are tried in index order and the first match anywhere under a child is
        // returned. A non-ViewGroup gives null.
        if (view != null && view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                return view;
            } else {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View target = findFirstRecyclerView(((ViewGroup) view).getChildAt(i));
                    if (target != null) {
                        return target;
                    }
                }
            }
        }

        return null;
    }

    /**
     * 向上查找直接父容器为RecyclerView的视图（可能是自身）
     */
    public static View findRecyclerChild(View view) {
        // Climbs one parent at a time until it finds a view whose direct parent is a RecyclerView,
        // and returns that item view. It stops with null once the parent is no longer a ViewGroup,
        // as at the top of the hierarchy.
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return null;
        }
        if (parent instanceof RecyclerView) {
            return view;
        } else {
            return findRecyclerChild(parent);
        }
    }

    /**
     * 获取视图在所属RecyclerView中的Adapter位置，找不到返回-1
     */
    public static int getRecyclerPosition(View view) {
        // Uses the same climb as findRecyclerChild; getChildAdapterPosition itself returns -1
        // (NO_POSITION) when the item has no adapter position.
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return -1;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return -1;
        }
        if (parent instanceof RecyclerView) {
            return ((RecyclerView) parent).getChildAdapterPosition(view);
        } else {
            return getRecyclerPosition(parent);
        }
    }

    /**
     * 跳转下一个Item
     * 不管是GridView还是LinearLayoutView
     * 直接兼容
     */
    public static boolean moveToNext(View currentView) {
        return moveToNextOrLoop(currentView, true);
    }

    /**
     * 往下走一个Item
     * 到底之后回弹
     */
    public static boolean moveToNextOrLoop(View currentView, boolean loopInEdge) {
        return moveToNextItem(currentView, 0, loopInEdge);
    }

    /**
     * 同 moveToNextOrLoop(currentView, true)，itemSpaceIntoEdge 未参与计算
     */
    public static boolean moveToNextAtIndex(View currentView, int itemSpaceIntoEdge) {
        return moveToNextItem(currentView, 0, true);
    }

    /**
     * 从当前视图所在列表往下走一个Item，到底时对当前视图回弹
     */
    public static boolean moveToNextDefault(View recyclerView) {
        // Starts the climb from the given view itself, without first checking that it is the last
        // item of an inner list, and plays the edge effect on that view.
        return moveToNextWithFallback(recyclerView, null);
    }

    private static boolean moveToNextWithFallback(View fb, View currentView) {
        return moveToNextFromLast(fb, currentView, 0, true);
    }

    public static boolean moveToNextItem(View currentView, int endOffset, boolean loopInEdge) {
        View itemView = findRecyclerChild(currentView);// focus view
        if (itemView == null) {
            return false;
        }
        RecyclerView rvi = (RecyclerView) itemView.getParent();
        if (rvi == null) {
            return false;
        }
        //首先判断是否是RecyclerView的最后一个child
        if (rvi.getChildAdapterPosition(itemView) != rvi.getAdapter().getItemCount() - 1) {
            // Any item but the last returns false, so normal focus movement within the row
            // continues.
            return false;
        }
        // Passing the inner RecyclerView makes moveToNextFromLast climb from it to the row that
        // contains it, so the move happens in the outer list. E.g. with focus on item 4 of a
        // 5-item row that is row 1 of 3, row 2 is selected and its inner list reset to 0; from row
        // 2 the edge effect plays instead.
        return moveToNextFromLast(rvi, currentView, endOffset, loopInEdge);
    }

    /**
     * 在最后一个Item获得焦点时候，进行的操作：
     * 滚动或者回弹
     *
     * @param loopInEdge  回弹
     */
    private static boolean moveToNextFromLast(View rv, View currentView, int endOffset, boolean loopInEdge) {
        View itemView = findRecyclerChild(rv);// focus view
        if (itemView == null) {
            return false;
        }
        RecyclerView rvi = (RecyclerView) itemView.getParent();
        if (rvi == null) {
            return true;
        }
        int position = rvi.getChildAdapterPosition(itemView);
        // With endOffset 1 and 10 items, position 8 already counts as the end and plays the edge
        // effect.
        if (position == rvi.getAdapter().getItemCount() - 1 - endOffset) {// 直接到底
            if (loopInEdge) {
                // Returns true even when loopInEdge is false, so the key is consumed and nothing
                // moves.
                FocusAnimator.playEdgeEffect(currentView != null ? currentView : rv);
            }
        } else {
            // Only a BaseGridView is moved; any other RecyclerView still returns true with no
            // change.
            if (rvi instanceof BaseGridView) {
                ((BaseGridView) rvi).setSelectedPositionSmooth(position + 1);
                // After the selection, the nested list inside the focused child, if it is a
                // non-empty BaseGridView, is set to its first item.
                RecyclerView recyclerView = (RecyclerView) ViewFocusHelper.findFirstRecyclerView(rvi.getFocusedChild());
                if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getChildCount() != 0) {
                    if (recyclerView instanceof BaseGridView) {
                        ((BaseGridView) recyclerView).setSelectedPosition(0);
                    }
                }
            }
        }
        return true;
    }

    /**
     * 不管是GridView还是LinearLayoutView
     * 直接兼容
     */
    public static boolean moveToPrevious(View currentView) {
        View itemView = findRecyclerChild(currentView);
        if (itemView == null) {
            return false;
        }
        RecyclerView rvi = (RecyclerView) itemView.getParent();
        if (rvi == null) {
            return false;
        }
        // Only the first item of the inner list triggers a row move; other positions return false
        // for default handling.
        if (rvi.getChildAdapterPosition(itemView) != 0) {
            return false;
        }
        return moveToPreviousInternal(rvi, currentView);

    }


    public static boolean movePreviousDefault(View view) {
        // Like moveToNextDefault, this skips the first-item check and plays the edge effect on the
        // given view.
        return moveToPreviousInternal(view, null);
    }

    private static boolean moveToPreviousInternal(View view, View rootView) {
        View itemView = findRecyclerChild(view);// focus view
        if (itemView == null) {
            return false;
        }
        RecyclerView rvi = (RecyclerView) itemView.getParent();
        if (rvi == null) {
            return true;
        }
        int position = rvi.getChildAdapterPosition(itemView);
        if (position == 0) {// 已是第一个Item
            FocusAnimator.playEdgeEffect(rootView != null ? rootView : view);
        } else {
            if (rvi instanceof BaseGridView) {
                ((BaseGridView) rvi).setSelectedPositionSmooth(position - 1);
                // Mirrors moveToNextFromLast, but the nested list of the newly selected row is set
                // to its last item, so focus lands at the end of the row above.
                RecyclerView recyclerView = (RecyclerView) ViewFocusHelper.findFirstRecyclerView(rvi.getFocusedChild());
                if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getChildCount() != 0) {
                    if (recyclerView instanceof BaseGridView)
                        ((BaseGridView) recyclerView).setSelectedPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            }
        }

        return true;
    }

    /**
     * 获得上一个兄弟焦点
     */
    public static boolean focusPreviousSibling(View currentView) {
        View itemView = findRecyclerChild(currentView);// focus view
        if (itemView == null) {
            return false;
        }
        RecyclerView rvi = (RecyclerView) itemView.getParent();
        if (rvi == null) {
            return false;
        }
        int position = rvi.getChildAdapterPosition(itemView);
        // 已是第一个Item
        if (position == 0) {
            return false;
        }
        // Scans backwards from the item before the current one, e.g. from position 3 it tries 2,
        // then 1, then 0, for as many steps as there are attached children. It stops at the first
        // laid-out view that has a focusable descendant.
        if (rvi instanceof BaseGridView) {
            int itemCount = rvi.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View view = rvi.getLayoutManager().findViewByPosition(position - i - 1);
                // 优先查找有焦点的ItemView
                if (view != null && view.hasFocusable()) {
                    // That first candidate alone decides the result; earlier positions are not
                    // tried if its child lookup fails.
                    View focusableChild = FocusViewUtils.findFocusableChild(view, 1);
                    if (focusableChild != null && focusableChild.isFocusable()) {
                        focusableChild.requestFocus();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    public static boolean clickIfAtEdge(View view) {
        return clickIfAtEdgeIndex(view, 0);
    }

    /**
     * 如果当前父容器处于底部，对当前视图播放到底效果
     *
     * @param itemSpaceIntoEdge 距离底部的Item数
     */
    public static boolean clickIfAtEdgeIndex(View view, int itemSpaceIntoEdge) {
        // 首先判断是否是RecyclerView的最后一个child
        View focusView = findRecyclerChild(view);
        if (focusView == null) {
            return false;
        }
        RecyclerView fview = (RecyclerView) focusView.getParent();
        if (fview == null) {
            return false;
        }
        // Climbs a second level: the edge test applies to the outer list's row that contains the
        // inner list, not to the focused item itself.
        View parentRecyclerChild = findRecyclerChild(fview);
        if (parentRecyclerChild == null) {
            return false;
        }
        RecyclerView prec = (RecyclerView) parentRecyclerChild.getParent();
        int position = prec.getChildAdapterPosition(parentRecyclerChild);
        // E.g. 4 rows and itemSpaceIntoEdge 1 put the edge at row 2, so the bottom effect already
        // plays one row before the last.
        if (position == prec.getAdapter().getItemCount() - 1 - itemSpaceIntoEdge) {// 直接到底
            FocusAnimator.playBottomEffect(view);
            return true;
        } else {
            return false;
        }
    }


    public static boolean clickIfLast(View view, int endOffset) {
        View itemView = findRecyclerChild(view);// focus view
        if (itemView == null) {
            return false;
        }
        RecyclerView rvi = (RecyclerView) itemView.getParent();
        // Single-level variant: only the focused item's own list is tested, with no outer climb,
        // and findRecyclerChild guarantees the parent is a RecyclerView.
        int position = rvi.getChildAdapterPosition(itemView);
        if (position == rvi.getAdapter().getItemCount() - 1 - endOffset) {// 直接到底
            FocusAnimator.playBottomEffect(view);
            return true;
        } else {
            return false;
        }
    }

}
