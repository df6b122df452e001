/*
 * Runs a two-pane live-channel browser, with a category menu grid on the left and a three-column
 * content grid on the right. The injected presenter loads the menus into showMenus, which selects
 * a default menu using the cateId extra or else the first entry. Selecting a menu sends
 * saveChannel for types 1 and 2 and loadChannels for type 3. The replies reach showChannels or
 * showChannel, which bind content only if their cateId still matches the menu at currentPosition.
 * When AppResUtils.getFlag() is true, menu clicks drive selection; otherwise up and down key
 * releases do. The loading overlay and the error view are both added to and removed from rootRl.
 */
package com.tv.wellavex.ui.live.newchannel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.newchannel.adapter.ChannelContentAdapter;
import com.tv.wellavex.ui.live.newchannel.adapter.LiveNewChannelMenuAdapter;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.DrawableUtils;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

/**
 * 直播列表新页面
 */

public class LiveNewChannelActivity extends BaseActivity implements
        ErrorView.OnRetryClickListener,
        BaseGridView.ChildFocusListener,
        BaseGridView.OnChildViewHolderSelectedListener,
        LiveNewChannelContract.MenuEventListener, LiveNewChannelContract.LiveNewChannelView {

    /**
     * Only this overload reports the click_live_all event; the cateId overload passes a category
     * that readCateId defaults to -1 when absent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveNewChannelActivity.class));
        StatisticsReporter.getInstance().reportEvent("click_live_all");
    }

    public static void start(Context context, int cateId) {
        Intent intent = new Intent(context, LiveNewChannelActivity.class);
        intent.putExtra("extral_cateId", cateId);
        context.startActivity(intent);
    }

    @BindView(R.id.activity_live_new_channel_root_rl)
    KSRelativeLayout rootRl;

    @BindView(R.id.activity_live_new_channel_back_iv)
    KSImageView backIv;

    @BindView(R.id.activity_live_new_channel_title_tv)
    KSTextView titleTv;

    @BindView(R.id.activity_live_new_channel_menu_vgv)
    KSVerticalGridView menuVgv;
    @BindView(R.id.activity_live_new_channel_content_vgv)
    KSVerticalGridView contentVgv;

    private Unbinder unbinder;

    private LoadingView loadingDialog;
    private ErrorView errorView;

    /**
     * Set by getComponent().inject in onCreate, which must run before attachView.
     */
    LiveNewChannelPresenterImpl presenter;

    private List<LiveChannelMenuEntity> menuEntities;
    private List<LiveChannelsData.LiveChannelsEntity> channelEntities;

    private LiveNewChannelMenuAdapter menuAdapter;
    private ChannelContentAdapter typeOneAdapter, typeTwoAdapter, typeThreeAdapter;

    /**
     * Index of the menu whose content is current, updated from menu focus; stale channel replies
     * are filtered against it.
     */
    private int currentPosition;
    /**
     * Last menu that was loaded, -1 before any; a key release on the same menu does not trigger a
     * reload.
     */
    private int lastMenuPosition = -1;

    private int cateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_new_channel);
        // Views are bound and the presenter injected and attached first, because initViews and
        // loadData use rootRl, both grids and the presenter.
        unbinder = ButterKnife.bind(this);
        getComponent().inject(this);
        presenter.attachView(this);
        readCateId();
        initViews();
        loadData();
    }

    private void readCateId() {
        cateId = getIntent().getIntExtra("extral_cateId", -1);
    }

    private void initViews() {
        loadingDialog = new LoadingView(this);
        DrawableUtils.createRectStroke(ScreenAdapter.toPxWidth(1),
                AppResUtils.getColorRes(R.color.live_channel_menu_line), 0);
        menuAdapter = new LiveNewChannelMenuAdapter(this, this);
        menuVgv.setAdapter(menuAdapter);
        menuVgv.setOnChildViewHolderSelectedListener(this);
        menuVgv.setOnChildFocusListener(this);
        // handleKeyEvent's down-key logic assumes exactly these three columns.
        contentVgv.setNumColumns(3);
        contentVgv.setOnChildViewHolderSelectedListener(this);
        // In flag mode a custom layout manager is used, and onMenuClick, not onInterceptKeyEvent,
        // loads menus.
        if (AppResUtils.getFlag()) {
            contentVgv.setLayoutManager(new LiveNewChannelGridLayoutManager(this,this,3));
        }
    }

    private void loadData() {
        showLoading();
        presenter.loadMenus();
    }

    @OnClick({R.id.activity_live_new_channel_back_iv, R.id.activity_live_new_channel_title_tv})
    public void onBackClick() {
        finish();
    }


    public void showLoading() {
        // The isAttached checks make showing and hiding idempotent, so the overlay is added at
        // most once.
        if (loadingDialog != null && !loadingDialog.isAttached()) {
            loadingDialog.showIn(rootRl);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isAttached()) {
            loadingDialog.hideFrom(rootRl);
        }
    }


    /**
     * false also hides the menu grid, while true hides only the content. The view is built once,
     * reused until hideError drops it, and added to rootRl only while it has no parent.
     */
    private void showError(boolean hideMenu) {
        if (errorView == null) {
            errorView = new ErrorView(this);
            errorView.setRetryListener(this);
            errorView.setBackdropColor(Color.TRANSPARENT);
            errorView.setMessageTopMargin(300);
            errorView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!hideMenu) {
            menuVgv.setVisibility(View.GONE);
        }
        contentVgv.setVisibility(View.GONE);
        if (rootRl != null && errorView.getParent() == null)
            rootRl.addView(errorView);
    }

    private void hideError() {
        if (errorView != null && rootRl != null) {
            rootRl.removeView(errorView);
            // The reference is dropped, so the next showError builds a fresh view.
            errorView = null;
        }
        if (menuVgv != null) {
            menuVgv.setVisibility(View.VISIBLE);
        }
        if (contentVgv != null) {
            contentVgv.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Types other than 1, 2 and 3 send no request.
     */
    public void onMenuSelected(LiveChannelMenuEntity menu) {
        switch (menu.getType()) {
            case 1:
            case 2:
                presenter.saveChannel(menu.getCateId(), this);
                break;
            case 3:
                presenter.loadChannels(menu.getCateId());
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Acts only on key-down and always returns false, so the event still goes on to normal
     * handling.
     */
    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        if (menuVgv == null || contentVgv == null)
            return false;
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (contentVgv.hasFocus()) {
                    // While the loading overlay is up, the key is left to normal handling.
                    if (loadingDialog.isAttached()) {
                        return false;
                    }
                    int currentPosition = contentVgv.getSelectedPosition();
                    int itemCount = contentVgv.getAdapter().getItemCount();
                    // res is the number of items in the last row. With 7 items (res 1) the last
                    // row holds only index 6, so indexes 5 and 4 have nothing below them. With 8
                    // items (res 2) only index 5 lacks an item below. The loop checks 3 − res
                    // entries, and a match moves the selection to the last item.
                    int res = itemCount % 3;
                    int[] specialPosition = new int[2];
                    switch (res) {
                        case 1:
                            specialPosition[0] = itemCount - 2;
                            specialPosition[1] = itemCount - 3;
                            break;
                        case 2:
                            specialPosition[0] = itemCount - 3;
                            break;
                        case 0:
                            break;
                    }
                    if (res != 0) {
                        for (int i = 0; i < 3 - res; i++) {
                            if (specialPosition[i] == currentPosition) {
                                contentVgv.setSelectedPositionSmooth(itemCount - 1);
                                return false;
                            }
                        }
                        return false;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (menuVgv.hasFocus()) {
                    if (loadingDialog.isAttached()) {
                        return false;
                    }
                    // On right from the menu, the focused item shows its right-side focus view and
                    // gets a two-colour stroked background, so the category stays marked while
                    // focus moves to the content.
                    View view = menuVgv.getFocusedChild();
                    View focusRightView = view.findViewById(R.id.item_live_new_channel_menu_focus_right_view);
                    View menuRootView = view.findViewById(R.id.item_live_new_channel_menu_root_rl);
                    focusRightView.setVisibility(View.VISIBLE);
                    Drawable focusBgDrawable = DrawableUtils.createRectStroke(ScreenAdapter.toPxWidth(1),
                            AppResUtils.getColorRes(R.color.color_6b483b),
                            AppResUtils.getColorRes(R.color.color_5d3e33));
                    ImageBackgroundUtils.setBackground(menuRootView, focusBgDrawable);
                }
        }

        return false;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // On release of up or down, and only outside flag mode, a valid position that differs from
        // lastMenuPosition shows loading, loads that menu and consumes the event.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() ||
                    KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                if (AppResUtils.getFlag()) {
                    return false;
                }
                int position = menuVgv.getSelectedPosition();
                if (lastMenuPosition != position && position != -1) {
                    lastMenuPosition = position;
                    showLoading();
                    onMenuSelected(menuEntities.get(position));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onMenuFocus(boolean focus, int position) {
        // Taking the position from focus makes this the menu whose replies showChannels and
        // showChannel accept. Clipping is turned off only while the menu has focus on its first
        // item.
        currentPosition = position;
        if (menuVgv.hasFocus() && position == 0) {
            rootRl.setClipChildren(false);
        } else {
            rootRl.setClipChildren(true);
        }
    }

    @Override
    public void onMenuClick(int position) {
        // Outside flag mode a click does nothing here, and key releases select instead.
        if (AppResUtils.getFlag()) {
            showLoading();
            onMenuSelected(menuEntities.get(position));
        }
    }

    @Override
    public void onMenuFocusState(boolean flag, int position) {
        // Clipping is off while the content grid has focus on position 0 to 2, which is its first
        // row of three.
        if (contentVgv.hasFocus() && position <= 2) {
            rootRl.setClipChildren(false);
        } else {
            rootRl.setClipChildren(true);
        }
    }

    @Override
    public void onRetryClick(View view) {
        loadData();
    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showMenus(List<LiveChannelMenuEntity> menuEntityList) {
        // The error view is removed and both grids are shown again before the menus are filled.
        hideError();
        menuEntities = menuEntityList;
        menuAdapter.setMenuItems(menuEntities);
        menuAdapter.notifyDataSetChanged();
        selectDefaultMenu();
    }

    /**
     * With a cateId, only a matching menu is selected and loaded, and with no match nothing loads
     * but focus still moves to the menu. Without one (-1), index 0 is used, which needs at least
     * one menu.
     */
    private void selectDefaultMenu() {
        if (cateId != -1) {
            for (int index = 0; index < menuEntities.size(); index++) {
                if (cateId == menuEntities.get(index).getCateId()) {
                    menuVgv.setSelectedPosition(index);
                    // Recording the index stops a key release on this same menu from loading it
                    // again.
                    lastMenuPosition = index;
                    onMenuSelected(menuEntities.get(index));
                    break;
                }
            }
        } else {
            menuVgv.setSelectedPosition(0);
            lastMenuPosition = 0;
            onMenuSelected(menuEntities.get(0));
        }
        menuVgv.requestFocus();
    }

    @Override
    public void showError(Throwable throwable) {
        // Passes true, so the menu stays visible and only the content grid is hidden.
        showError(true);
    }

    @Override
    public void showChannelLoadError() {

    }

    @Override
    public void showChannels(int cateId, LiveChannelsData channelsData) {
        channelEntities = channelsData.getStrlist();
        hideLoading();
        // A reply for a category other than the one at currentPosition is dropped, so a late
        // response cannot overwrite newer content; loading is hidden either way.
        if (menuEntities.get(currentPosition).getCateId() == cateId) {
            bindContent(channelsData);
        }
    }

    @Override
    public void showChannel(int cateId, LiveChannelData channelData) {
        hideLoading();
        if (menuEntities.get(currentPosition).getCateId() == cateId) {
            bindContent(channelData);
        }
    }


    /**
     * data is cast according to the current menu's type, LiveChannelsData for types 1 and 2 and
     * LiveChannelData for type 3. Each type's adapter is created once, reused, and set on the grid
     * again on every bind. Type 3 uses wider columns (450) and more vertical spacing (14) than the
     * others (440 and 10).
     */
    private void bindContent(Object data) {
        if (contentVgv == null) {
            return;
        }
        switch (menuEntities.get(currentPosition).getType()) {
            case 1:
                if (typeOneAdapter == null) {
                    typeOneAdapter = new ChannelContentAdapter(this, 1, this);
                }
                // Only the type-one adapter is given the category id through setCctvMode.
                typeOneAdapter.setCctvMode(menuEntities.get(currentPosition).getCateId());
                typeOneAdapter.setChannelEntities(((LiveChannelsData) data).getStrlist());
                contentVgv.setColumnWidth(ScreenAdapter.toPxWidth(440));
                contentVgv.setVerticalSpacing(ScreenAdapter.toPxHeight(10));
                contentVgv.setAdapter(typeOneAdapter);
                break;
            case 2:
                if (typeTwoAdapter == null) {
                    typeTwoAdapter = new ChannelContentAdapter(this, 2, this);
                }
                typeTwoAdapter.setChannelEntities(((LiveChannelsData) data).getStrlist());
                contentVgv.setColumnWidth(ScreenAdapter.toPxWidth(440));
                contentVgv.setVerticalSpacing(ScreenAdapter.toPxHeight(10));
                contentVgv.setAdapter(typeTwoAdapter);
                break;
            case 3:
                if (this.typeThreeAdapter == null) {
                    typeThreeAdapter = new ChannelContentAdapter(this, 3, this);
                }
                typeThreeAdapter.setCatAndItems(((LiveChannelData) data).getCat(), ((LiveChannelData) data).getItems());
                contentVgv.setColumnWidth(ScreenAdapter.toPxWidth(450));
                contentVgv.setVerticalSpacing(ScreenAdapter.toPxHeight(14));
                contentVgv.setAdapter(typeThreeAdapter);
                break;
        }
    }

}
