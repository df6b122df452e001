/*
 * Shows a fixed-size TV dialog that loads short-video categories, lets the user toggle
 * subscriptions in a six-column grid and sends the changed set on leaving. onCreate sizes the
 * window and then runs init, whose order matters: views must exist before layout scaling and
 * adapter creation, and the adapter must exist before loadData's response reaches
 * ClassifyCallback. ClassifyCallback and SubscribeCallback read and write classifyList, noDataTip,
 * adapter and selectedIds directly. Selections are compared as comma-joined id strings against
 * GlobalConfig.subscribedClassIds, which the dialog seeds from the server list and
 * SubscribeCallback updates after a successful save.
 */
package com.tv.wellavex.ui.main.shortvideo.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.GlobalConfig;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.main.shortvideo.adapter.ShortVideoClassifyAdapter;
import com.tv.wellavex.utils.NetworkChecker;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.layout.SizeConverter;

import java.util.List;

/**
 * 短视频栏目订阅弹窗
 */
public class ShortVideoSubscribeDialog extends Dialog implements DialogInterface.OnDismissListener, ShortVideoClassifyAdapter.ClassifyItemListener {

    ImageView noDataTip;
    private RelativeLayout noDataRoot;

    private TextView titleView;
    private TextView messageView;
    ShortVideoClassifyAdapter adapter;
    private VerticalGridView recyclerView;
    List<ShortVideoClassifyInfoEntity> classifyList;
    /**
     * Holds the comma-joined ids built by submitSubscriptions; SubscribeCallback copies it to
     * GlobalConfig.subscribedClassIds only when the server reports success.
     */
    String selectedIds = "";
    private LoadingView loadingDialog;


    public ShortVideoSubscribeDialog(Context context) {
        super(context, R.style.FullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        // Size and the x/y offset below are design units scaled to the current screen by
        // ScreenAdapter and SizeConverter.
        window.setLayout(ScreenAdapter.toPxWidth(1272), ScreenAdapter.toPxHeight(794));

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = SizeConverter.toWidthPx(324);     //设置x坐标
        layoutParams.y = SizeConverter.toHeightPx(143);    //设置y坐标
        layoutParams.alpha = 1.0f;                         //设置透明度
        layoutParams.dimAmount = 0.5f;                     //设置背景暗度
        window.setAttributes(layoutParams);
        setOnDismissListener(this);
        init();
    }

    private void init() {
        initViews();
        applyLayout();
        setupAdapter();
        bindAdapterListener();
    }

    private void bindAdapterListener() {
        adapter.setListener(this);
    }

    private void setupAdapter() {
        adapter = new ShortVideoClassifyAdapter();
        recyclerView.setAdapter(adapter);
        loadData();//获取接口数据
    }

    /**
     * 获取分类列表
     */
    private void loadData() {
        showLoading();
        // ClassifyCallback hides the loading view on success or failure, so showLoading has to run
        // before the request.
        ApiRequests.getShortVideoSubscribeClassify(new ClassifyCallback(this));
    }

    /**
     * Joins the ids of entries whose is_sub is "1" with commas, skipping null entries, and stores
     * the result as the baseline that submitSubscriptions compares against. For ids 5, 7, 9 with
     * is_sub "1", "0", "1" the result is "5,9". A list with no subscribed entry stores an empty
     * string, while a null or empty list leaves the global unchanged.
     */
    final void cacheSubscribedIds(List<ShortVideoClassifyInfoEntity> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder subscribeIds = new StringBuilder();
            boolean idAdded = false;
            for (ShortVideoClassifyInfoEntity entity : list) {
                if (entity != null && "1".equals(entity.getIs_sub())) {
                    // The flag puts a comma before each id except the first, so the string has no
                    // leading or trailing separator.
                    if (!idAdded) {
                        subscribeIds.append(entity.getId());
                        idAdded = true;
                    } else {
                        subscribeIds.append(",");
                        subscribeIds.append(entity.getId());
                    }
                }
            }

            GlobalConfig.subscribedClassIds = subscribeIds.toString();
        }

    }

    private void applyLayout() {

        ScreenAdapter.setScaledTextSize(titleView, 36.0f);
        ScreenAdapter.setScaledLayout(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 35, 0, 0);

        ScreenAdapter.setScaledTextSize(messageView, 30.0f);
        ScreenAdapter.setScaledLayout(messageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 96, 0, 0);

        ScreenAdapter.setScaledMargins(noDataTip, 203, 309, 534, 275);
        ScreenAdapter.setScaledMargins(noDataRoot, 1272, 664, 0, 140);

        //设置recyclerView边距
        ScreenAdapter.setScaledLayout(recyclerView, 1210, 674, 46, 140, 0, 36);
    }

    private void initViews() {
        setContentView(R.layout.dialog_short_video_subscribe);

        noDataTip = findViewById(R.id.dialog_short_video_subscribe_iv_no_data_tip);
        noDataRoot = findViewById(R.id.dialog_short_video_subscribe_rl_no_data_root);
        titleView = findViewById(R.id.dialog_short_video_subscribe_tv_title);
        messageView = findViewById(R.id.dialog_short_video_subscribe_tv_msg);
        loadingDialog = new LoadingView(getContext());

        recyclerView = findViewById(R.id.dialog_short_video_subscribe_recycler_view);

        titleView.setGravity(Gravity.CENTER);
        messageView.setGravity(Gravity.CENTER);

        //更改文本
        titleView.setText("栏目订阅");
        messageView.setText("订阅你喜欢的栏目,精彩短视频看不停!");

        //更改文本颜色
        titleView.setTextColor(Color.WHITE);
        messageView.setTextColor(Color.WHITE);


        //设置recyclerView样式
        recyclerView.initLayoutManager(getContext(), 6);
        recyclerView.setNumColumns(6);
        // Six 220-unit columns with -28 spacing take 6*220 - 5*28 = 1180 units, and the 15-unit
        // padding on each side brings that to the 1210-unit width set in applyLayout.
        recyclerView.setColumnWidth(SizeConverter.toWidthPx(220));
        recyclerView.setHorizontalMargin(SizeConverter.toWidthPx(-28));
        recyclerView.setVerticalMargin(SizeConverter.toHeightPx(-32));
        recyclerView.setScrollDuration(150);
        //设置边距
        recyclerView.setPadding(SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15), SizeConverter.toWidthPx(15), SizeConverter.toHeightPx(15));
    }

    public void hideLoading() {
        loadingDialog.hideFrom(noDataRoot);
    }

    public void showLoading() {
        // The loading view is placed in noDataRoot, the area that also holds the no-data image,
        // and hideLoading removes it from that same container.
        loadingDialog.setImageLayout(200, 200, 210);
        loadingDialog.showIn(noDataRoot);
    }

    @Override
    public void onItemImageReady(int index, ImageView imageView) {
        // Ignores calls that arrive before the list is loaded or with an index past its end.
        if (classifyList == null || classifyList.isEmpty() || index >= classifyList.size()) return;
        // Index 0 is the "all" entry that ClassifyCallback puts first. Choosing it marks every
        // entry, itself included, as subscribed, whereas any other index toggles that one entry
        // between "1" and "0".
        if (index == 0) {
            for (int i = 0; i < classifyList.size(); i++) {
                classifyList.get(i).setIs_sub("1");
                adapter.notifyDataSetChanged();
            }
        } else {
            ShortVideoClassifyInfoEntity entity = classifyList.get(index);
            if (entity != null) {
                if ("1".equals(entity.getIs_sub())) {
                    entity.setIs_sub("0");
                } else {
                    entity.setIs_sub("1");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing saves only when AppResUtils.getFlag() is true; the back key saves separately
        // through dispatchKeyEvent.
        if (dialog != null && AppResUtils.getFlag()) {
            submitSubscriptions();
        }
    }

    private void submitSubscriptions() {
        // With nothing loaded or no network, no request is sent: a network toast is shown and the
        // dialog closes.
        if (classifyList == null || classifyList.isEmpty() || !NetworkChecker.isNetworkConnected()) {
            ToastUtils.showToastIfAllowed("网络异常,请检查您的网络");
            this.dismiss();
            return;
        }
        StringBuilder subscribeIdsStringBuilder = new StringBuilder();

        boolean idAdded = false;

        // Builds the same comma-joined form as cacheSubscribedIds, but from the current toggled
        // state, so the two strings are equal when nothing changed.
        for (ShortVideoClassifyInfoEntity entity : classifyList) {
            if ("1".equals(entity.getIs_sub())) {
                if (!idAdded) {
                    subscribeIdsStringBuilder.append(entity.getId());
                    idAdded = true;
                } else {
                    subscribeIdsStringBuilder.append(",");
                    subscribeIdsStringBuilder.append(entity.getId());
                }
            }
        }

        //需要发送请求的栏目ids
        selectedIds = subscribeIdsStringBuilder.toString();
        //与已缓存的订阅ids不一致时才发送请求
        if (!selectedIds.equals(GlobalConfig.subscribedClassIds)) {
            // While a save is in progress the dialog stays open until SubscribeCallback dismisses
            // it; an unchanged selection closes it at once.
            ApiRequests.subscribeShortVideo(selectedIds, new SubscribeCallback(this));
        } else {
            this.dismiss();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of BACK is intercepted while showing. Returning true skips the
        // default cancel, so the dialog then closes only through submitSubscriptions or its
        // callback; other keys get the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (isShowing()) {
                        submitSubscriptions();
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }


}
