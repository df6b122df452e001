/*
 * Mutable holder for four views (header, footer, left and right), filled by the constructor and
 * replaceable one at a time through setters. It performs no checks, so any slot may be null, and
 * it does nothing with the views itself.
 */
package com.tv.wellavex.common.view.holder;

import android.view.View;

public class FourViewHolder {
    private View headerView;
    private View footerView;
    private View leftView;
    private View rightView;

    /**
     * Parameter order is header, footer, left, right.
     */
    public FourViewHolder(View headerView, View footerView, View leftView, View rightView) {
        this.headerView = headerView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public View getLeftView() {
        return leftView;
    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    public View getRightView() {
        return rightView;
    }

    public void setRightView(View rightView) {
        this.rightView = rightView;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }
}
