/*
 * Minimal view that shows messages as a centered short Toast and in a single ProgressDialog. Both
 * are skipped when the inherited context check says the Context is no longer usable.
 */
package com.dalsaria.mvparchitecture.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 一个最简单View的实现方式
 * 只实现Toast 和进度框的展示
 */
public class DefaultView extends BaseView {

    private Toast toast;
    private ProgressDialog progressDialog;

    public DefaultView(Context mContext) {
        super(mContext);
    }

    @Override
    public void showToast(String msg) {
        if (!isContextAlive()) {
            return;
        }
        // One Toast is created lazily and reused, so a new message replaces the text on screen
        // instead of queueing another toast.
        if (toast == null) {
            toast = Toast.makeText(contextRef.get(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.setText(msg);
        toast.show();
    }

    @Override
    public void showProgress(String msg) {
        if (!isContextAlive()) {
            return;
        }
        // Created once and reused for later messages; touches outside the dialog do not cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(contextRef.get());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (!isContextAlive() && progressDialog == null) {
            return;
        }
        // Cancels the dialog if one was ever created; with none created this does nothing.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
