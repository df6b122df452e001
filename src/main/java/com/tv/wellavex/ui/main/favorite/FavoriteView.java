/*
 * A two-icon toggle on a dialog adds or removes a video, given as the string data, from the
 * favourites. The collected flag decides which drawables the icons show: in bindData, on a focus
 * change and after a toggle. A click sends a request whose action code depends on collected.
 * FavoriteCallback then shows a toast and calls toggleCollected only when the server reports
 * success, so the flag changes after the reply, not on the click. The back key dismisses the
 * owning dialog.
 */
package com.tv.wellavex.ui.main.favorite;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.common.view.baseView.BaseFocusView;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.stats.StatisticsReporter;

/**
 * 收藏VIew
 */
public class FavoriteView extends BaseFocusView<String> {

    private ImageView collectIcon;
    public ImageView favIcon;
    /**
     * Read by FavoriteCallback, where the value "history" makes a successful removal set the
     * shared ready flag.
     */
    String source; //来源区分，如"history"
    /**
     * Package-visible so FavoriteCallback can read it. It stays false until setCollected is
     * called, and it picks both the request action and the favIcon drawable.
     */
    boolean collected = false;
    private Dialog dialog;

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public FavoriteView(Context context, Dialog dialog) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public void initViews() {
        favIcon = new ImageView(getContext());
        collectIcon = new ImageView(getContext());
        // collectIcon is added first, so favIcon is the later child of this view.
        addView(collectIcon);
        addView(favIcon);
        setReverseLinkEnabled(true);
    }

    @Override
    public void onMenuKey() {

    }

    @Override
    public void bindData() {
        // collectIcon always starts unfocused here; only favIcon reflects collected.
        if (collected) {
            ImageBackgroundUtils.setBackgroundRes(collectIcon, R.drawable.btn_collection_normal);
            ImageBackgroundUtils.setBackgroundRes(favIcon, R.drawable.btn_shoucang_check);
        } else {
            ImageBackgroundUtils.setBackgroundRes(collectIcon, R.drawable.btn_collection_normal);
            ImageBackgroundUtils.setBackgroundRes(favIcon, R.drawable.btn_shoucang_normal);
        }
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        // Focus decides the collectIcon drawable and collected decides the favIcon drawable, which
        // gives four combinations.
        if (hasFocus) {
            if (collected) {
                ImageBackgroundUtils.setBackgroundRes(favIcon, R.drawable.btn_shoucang_check);
                ImageBackgroundUtils.setBackgroundRes(collectIcon, R.drawable.btn_collection_focus);
            } else {
                ImageBackgroundUtils.setBackgroundRes(collectIcon, R.drawable.btn_collection_focus);
                ImageBackgroundUtils.setBackgroundRes(favIcon, R.drawable.btn_shoucang_normal);
            }
        } else {
            if (collected) {
                ImageBackgroundUtils.setBackgroundRes(collectIcon, R.drawable.btn_collection_normal);
                ImageBackgroundUtils.setBackgroundRes(favIcon, R.drawable.btn_shoucang_check);
            } else {
                ImageBackgroundUtils.setBackgroundRes(collectIcon, R.drawable.btn_collection_normal);
                ImageBackgroundUtils.setBackgroundRes(favIcon, R.drawable.btn_shoucang_normal);
            }
        }
    }

    /**
     * Sends a request on every click, by key or by touch, once data is non-null.
     */
    @Override
    public void onClick(boolean byTouch) {
        if (data == null) return;
        sendCollectRequest();
    }

    @Override
    public void onBackKey() {
        dialog.dismiss();
    }

    private void sendCollectRequest() {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        StatisticsReporter.getInstance().reportEvent("click_exit_shoucang");

        // Action "2" is sent when the item is already collected, to remove it, and "1" otherwise.
        // For example, collected false sends "1", and a success turns it true.
        ApiRequests.postVideoCollect("vedio_collect", data, collected ? "2" : "1", new FavoriteCallback(this));
    }

    /**
     * 设置收藏状态
     */
    final void toggleCollected() {
        // collectIcon gets its focused drawable in both branches, because the toggle follows a
        // click on this focused view.
        if (collected) {
            collected = false;
            ImageBackgroundUtils.setBackgroundRes(favIcon, R.drawable.btn_shoucang_normal);
            ImageBackgroundUtils.setBackgroundRes(collectIcon, R.drawable.btn_collection_focus);
        } else {
            collected = true;
            ImageBackgroundUtils.setBackgroundRes(favIcon, R.drawable.btn_shoucang_check);
            ImageBackgroundUtils.setBackgroundRes(collectIcon, R.drawable.btn_collection_focus);
        }

    }

}
