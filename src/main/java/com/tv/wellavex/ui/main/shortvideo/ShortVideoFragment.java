/*
 * Hosts the short video tab. It asks the injected presenter for top videos, classifies and extra
 * videos, caches each result, hands it to the list adapter and, once presenter.allLoaded() is
 * true, chooses between the list and an error view. List key events go through handleKeyEvent,
 * which moves focus between the top view (row 0) and the classify row (row 1). Subscribe and login
 * bus events trigger reloads, and the series and DingCai dialogs are built lazily from the top
 * view's current index. View fields are nulled in onDestroyView while cached data survives, so
 * bindViews can give it to a fresh adapter.
 */
package com.tv.wellavex.ui.main.shortvideo;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bus.EventBus;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.main.fragment.BaseFragment;
import com.tv.wellavex.ui.main.shortvideo.adapter.ShortVideoAdapter;
import com.tv.wellavex.ui.main.shortvideo.event.ShortVideoSubscribeEvent;
import com.tv.wellavex.ui.main.shortvideo.subscribe.ShortVideoSubscribeDialog;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoClassifyAdapter;
import com.tv.wellavex.ui.main.shortvideo.view.ShortVideoTopView;
import com.tv.wellavex.ui.main.shortvideo.view.SimpleHalfScreenVideoView;
import com.tv.wellavex.ui.shortvideo.series.SeriesActionListener;
import com.tv.wellavex.ui.shortvideo.series.dialog.DingCaiDialog;
import com.tv.wellavex.ui.shortvideo.series.dialog.VideoListDialog;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.util.List;

/**
 * Acts as its own retry listener, presenter view, and listener for the top view's series actions
 * and the two dialogs.
 */
public class ShortVideoFragment extends BaseFragment implements ErrorView.OnRetryClickListener, ShortVideoContract.ShortVideoView, SeriesActionListener, DingCaiDialog.DingCaiListener, VideoListDialog.VideoListListener {

    ShortVideoTopPresenter presenter;
    DalsariaRecyclerView recyclerView;
    private ShortVideoAdapter adapter;
    private io.reactivex.Flowable<ShortVideoSubscribeEvent> shortVideoSubscription;
    private io.reactivex.Flowable<LoginEvent> loginSubscription;
    private SimpleHalfScreenVideoView halfScreenVideo;
    private ErrorView shortVideoErrorView;
    /**
     * Set when an error must be shown but the view may not exist yet; onViewCreated shows it then,
     * and only loadData clears it.
     */
    private boolean pendingError = false;
    private DingCaiDialog dingCaiDialog;
    private VideoListDialog seriesDialog;

    /**
     * Tab index set by the host; restoreFocus asks the main activity to scroll back to it.
     */
    private int currentPosition;

    /**
     * These caches outlive the views so a recreated adapter gets them in bindViews, and
     * updateViews reads them to choose between the error view and the list.
     */
    private List<ShortVideoExtraDataEntity> extraDataList;
    private MainShortVideoTopComb topComb;
    private List<ShortVideoClassifyInfoEntity> classifyInfoList;

    @Override
    public String getFragmentTag() {
        return "shortVideoTag";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createComponent().inject(this);
        presenter.attachView(this);
        shortVideoSubscription = EventBus.getInstance().observe(ShortVideoSubscribeEvent.class);
        shortVideoSubscription.subscribe(new ShortVideoSubscribeObserver(this));

        // Loads before any view exists, so results can arrive while adapter is null; the show
        // methods cache them and bindViews picks them up later.
        loadData(false);

        loginSubscription = EventBus.getInstance().observe(LoginEvent.class);
        loginSubscription.doOnNext(event
                -> {
            // Logout and login both reload with isDing true; any other type is ignored.
            switch (event.getLoginType()) {
                case LoginEvent.LOGIN_TYPE_LOGOUT:
                    loadData(true);
                    break;
                case LoginEvent.LOGIN_TYPE_LOGIN:
                    loadData(true);
                    break;
            }
        }).subscribe();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_short_video, container, false);
        // bindViews must run first because it creates the adapter that setupRecyclerView attaches.
        bindViews(rootView);
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Shows an error decided before the view existed; showErrorView needs getView(), which is
        // non-null only after onCreateView has returned.
        if (pendingError){
            showErrorView();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public VerticalGridView getGridView() {
        return recyclerView;
    }

    @Override
    public void loadData(boolean isDing) {
        // Clearing pendingError lets this load decide again; updateViews acts only once allLoaded
        // reports all three requests done.
        pendingError = false;
        presenter.loadExtraVideos(isDing);
        presenter.loadClassifies(isDing,false);
        presenter.loadTopVideos(isDing);
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.main_short_video_main_list);
        adapter = new ShortVideoAdapter();
        adapter.setTopListener((list, i, s) -> playTopVideo(list, i, s));
        adapter.setExtraList(extraDataList);
        adapter.setTopComb(topComb);
        adapter.setClassifyList(classifyInfoList);
    }

    private void playTopVideo(List list, int i, String s) {
        try {
            View view = getView();
            if (view != null) {
                // A non-null halfScreenVideo marks full-screen mode for key handling, back press
                // and onRetry, and onRetry clears it.
                halfScreenVideo = view.findViewById(R.id.short_video_top_video);
                if (halfScreenVideo != null){
                    halfScreenVideo.setSeriesListener(this);
                    halfScreenVideo.setFocusable(true);
                    halfScreenVideo.requestFocus();
                    halfScreenVideo.setFullScreen(true);
                    halfScreenVideo.setBackgroundColor(Color.BLACK);
                    halfScreenVideo.startPlayback();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupRecyclerView() {
        recyclerView.setupLayoutManager(getActivity());
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setItemSpacing(150);
        recyclerView.setAdapter(adapter);
        // Every key event reaching a list child goes to handleKeyEvent, and a true result consumes
        // it.
        recyclerView.setChildFocusListener(event -> handleKeyEvent(event));
    }

    /**
     * Returns true when the key was consumed. UP and DOWN act only in rows 0 and 1 with no error
     * view and no full-screen video, while BACK and MENU are handled whatever is shown.
     */
    private boolean handleKeyEvent(KeyEvent event) {
        // While AppResUtils.getFlag() is true, every key passes through unhandled.
        if (AppResUtils.getFlag()) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (shortVideoErrorView == null && recyclerView.getSelectedPosition() == 0 && halfScreenVideo == null){
                    if (recyclerView.getFocusedChild() instanceof ShortVideoTopView){
                        ViewGroup focusedChild = (ViewGroup) recyclerView.getFocusedChild();
                        View innerFocusedChild = focusedChild.getFocusedChild();
                        if (innerFocusedChild != null){
                            if (innerFocusedChild.getId() != R.id.short_video_top_video_rl && innerFocusedChild.getId() == R.id.short_video_top_list){
                                DalsariaRecyclerView hori = (DalsariaRecyclerView) innerFocusedChild;
                                int adapterPosition = hori.getChildAdapterPosition(hori.getFocusedChild());
                                // Inside the horizontal top list, UP from any item but the first
                                // is left to normal navigation; for example, item 3 returns false
                                // while item 0 falls through to post the event.
                                if (adapterPosition != 0){
                                    return false;
                                }
                            }
                        }
                    }

                    // Reached from row 0 when the top list is at item 0 or when focus is elsewhere
                    // in the top view.
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    focusTopView();
                    return true;
                }else if (shortVideoErrorView == null && recyclerView.getSelectedPosition() == 1 && halfScreenVideo == null && recyclerView.getFocusedChild() instanceof ShortVideoClassifyAdapter){
                    View child = recyclerView.getChildAt(0);
                    if (child != null && child instanceof ShortVideoTopView){
                        child.requestFocus();
                        return true;
                    }
                }
                return false;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (shortVideoErrorView == null && recyclerView.getSelectedPosition() == 0 && halfScreenVideo == null && recyclerView.getFocusedChild() instanceof ShortVideoTopView) {
                    ViewGroup focusedChild = (ViewGroup) recyclerView.getFocusedChild();
                    View innerFocusedChild = focusedChild.getFocusedChild();
                    if (innerFocusedChild != null && innerFocusedChild.getId() == R.id.short_video_top_list){
                        DalsariaRecyclerView hori = (DalsariaRecyclerView) innerFocusedChild;
                        int adapterPosition = hori.getChildAdapterPosition(hori.getFocusedChild());
                        // Only DOWN on the last top-list item (e.g. index 9 of 10) selects row 1
                        // and tells the top view to play on focus; earlier items keep normal
                        // navigation.
                        if (adapterPosition == hori.getAdapter().getItemCount() - 1){
                            recyclerView.setSelectedPosition(1);
                            focusTopView();
                            View child = recyclerView.getChildAt(0);
                            if (child != null && child instanceof ShortVideoTopView){
                                ShortVideoTopView topView = (ShortVideoTopView) child;
                                topView.setPlayOnFocus(true);
                            }
                            return true;
                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
                // BACK is always consumed and resets the selection to row 0, even while an error
                // view is showing.
                recyclerView.setSelectedPosition(0);
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                focusTopView();
                return true;
            }else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU){
                // Reports a statistics event and selects row 1 before the subscribe dialog opens.
                StatisticsReporter.getInstance().reportEvent("click_xiaoshipin_dingyue");
                recyclerView.setSelectedPosition(1);
                showSubscribeDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Package-private so PopupKeyListener can open the dialog from the hint popup.
     */
    final void showSubscribeDialog() {
        new ShortVideoSubscribeDialog(getContext()).show();
    }

    /**
     * Tells the top view whether one of its children holds focus; this acts only while the first
     * attached child is the top view.
     */
    private void focusTopView() {
        View child = recyclerView.getChildAt(0);
        if (child != null && child instanceof ShortVideoTopView){
            ShortVideoTopView shortVideoView = (ShortVideoTopView) child;
            ViewGroup topView = (ViewGroup) child;
            View focusedChild = topView.getFocusedChild();
            shortVideoView.handleWindowFocus(focusedChild != null);
        }
    }

    /**
     * Null-safe counterpart used on pause and when the tab becomes invisible; it makes the top
     * view treat focus as lost.
     */
    private void clearTopFocus(){
        if (recyclerView != null){
            View child = recyclerView.getChildAt(0);
            if (child != null && child instanceof ShortVideoTopView){
                ShortVideoTopView shortVideoView = (ShortVideoTopView) child;
                shortVideoView.handleWindowFocus(false);
            }
        }
    }

    /**
     * Reuses shortVideoErrorView if it exists and detaches it from any old parent before adding it.
     * A view with a parent cannot be added again. Without a root view, only the list is hidden.
     */
    private void showErrorView() {
        if (shortVideoErrorView == null) {
            shortVideoErrorView = new ErrorView(getContext());
            shortVideoErrorView.setRetryListener(this);
            shortVideoErrorView.setBackdropColor(Color.TRANSPARENT);
            shortVideoErrorView.setMessageTopMargin(300);
            shortVideoErrorView.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        recyclerView.setVisibility(View.GONE);
        if (shortVideoErrorView != null && shortVideoErrorView.getParent() != null) {
            ((ViewGroup) shortVideoErrorView.getParent()).removeView(shortVideoErrorView);
        }
        if (getView() != null){
            ((ViewGroup) getView()).addView(shortVideoErrorView);
        }
    }

    /**
     * shortVideoErrorView being null is how key handling and focus logic know no error is shown. It
     * is only cleared while the root view exists.
     */
    private void hideErrorView() {
        if (shortVideoErrorView != null && getView() != null) {
            ((ViewGroup) getView()).removeView(shortVideoErrorView);
            shortVideoErrorView = null;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides where focus goes: to the error view if one is shown, to the first-visit hint if it
     * was never dismissed, otherwise to the list and top view. restoreFocus also calls it.
     */
    @Override
    public void onViewHidden() {
        try {
            // Until all loads finish the hint is never shown, and focus goes to the error view or
            // the list below.
            if (presenter.allLoaded()){
                if (shortVideoErrorView == null) {
                    // First visit: show the one-time hint overlay instead of focusing the list
                    if (!SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_MAIN_SHORT_REMINDED, false)) {
                        showFirstHintWindow();
                        EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                        return;
                    }
                } else {
                    shortVideoErrorView.requestFocus();
                    return;
                }
            }

            if (shortVideoErrorView != null) {
                shortVideoErrorView.requestFocus();
            } else if (recyclerView != null) {
                recyclerView.requestFocus();
                focusTopView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTopComb(MainShortVideoTopComb topComb,boolean isDing) {
        this.topComb = topComb;
        if (adapter != null){
            adapter.setTopComb(topComb);
        }
        updateViews(isDing);
    }

    @Override
    public void showClassifyInfo(List<ShortVideoClassifyInfoEntity> classifyInfoList,boolean isDing, boolean isResubscribe) {
        this.classifyInfoList = classifyInfoList;
        if (adapter != null){
            adapter.setClassifyList(classifyInfoList);
            if (!isResubscribe){
                updateViews(isDing);
            }else {
                View child = recyclerView.getChildAt(1);
                if (child instanceof ShortVideoClassifyAdapter){
                    adapter.notifyItemChanged(1);
                    // restoreFocus runs from the child's message queue after the delay, not inside
                    // this call.
                    child.postDelayed(() -> {
                        restoreFocus();
                    },100);
                }
            }
        }
    }

    /**
     * Reapplies focus through onViewHidden, then has the main activity scroll back to this tab's
     * position.
     */
    private void restoreFocus() {
        onViewHidden();
        if (getActivity() instanceof KSMainActivity) {
            KSMainActivity main = (KSMainActivity) getActivity();
            main.scrollToTab(currentPosition);
        }
    }

    @Override
    public void showExtraData(List<ShortVideoExtraDataEntity> extraDataList,boolean isDing) {
        this.extraDataList = extraDataList;
        if (adapter != null){
            adapter.setExtraList(extraDataList);
        }
        updateViews(isDing);
    }

    @Override
    public void showRefresh(boolean isDing) {
        updateViews(isDing);
    }

    @Override
    public void onDingCaiResult(DingCaiEntity entity, int isDing, int currPos) {
        // An error_code of "0" marks success. The cached item at currPos is updated so a later
        // onReset shows the new state. dingCaiDialog exists here because onReset creates it before
        // onDingCai can send a request.
        if ("0".equals(entity.getError_code())){
            topComb.getItems().get(currPos).setIs_ding(isDing);
            ToastUtils.showStringRes(isDing == 1 ? R.string.hint_zan_success : R.string.hint_cai_success);
            dingCaiDialog.setState(isDing);
        }else {
            ToastUtils.showToastIfAllowed(entity.getInfo());
        }
    }

    /**
     * Acts only once all three loads are done. If the hint was never dismissed, it needs both
     * topComb and a non-empty classify list or it shows an error. After dismissal, any top or
     * classify data shows the list; otherwise extra videos must be non-empty. For example, with
     * the hint dismissed, topComb and classify null and 5 extra items, the list shows; with no
     * extra items, the error shows.
     */
    private void updateViews(boolean isDing) {
        if (presenter.allLoaded()){
            // isDing is the flag the show methods pass along; loadData(true) comes from login,
            // logout and retry.
            if (isDing){
                EventBus.getInstance().post(new TopRecommendKeyUpEvent());
            }
            if (recyclerView != null && recyclerView.getAdapter() != null){
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            if (!SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_MAIN_SHORT_REMINDED, false)){
                if (topComb == null){
                    showErrorViewLater();
                    return;
                }
                if (classifyInfoList == null || classifyInfoList.isEmpty()){
                    showErrorViewLater();
                    return;
                }
            }else{
                if (topComb != null || classifyInfoList != null){
                    hideErrorView();
                    return;
                }
                if (extraDataList == null || extraDataList.isEmpty()){
                    showErrorViewLater();
                    return;
                }
            }
            hideErrorView();
        }
    }

    /**
     * Always records the error so onViewCreated can show it, and shows it now only if the fragment
     * has a context and a view.
     */
    private void showErrorViewLater() {
        pendingError = true;
        if (getContext() != null && getView() != null){
            showErrorView();
        }
    }

    @Override
    public void onRetryClick(View view) {
        // Retry reloads all three sources with isDing true.
        loadData(true);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 801 with result code 596 and non-null data is handled; the position
        // extra, defaulting to 0, becomes the top view's current index.
        if (requestCode == 801 && resultCode == 596 && data != null){
            int pos = data.getIntExtra("extra_video_list_pos",0);
            View child = recyclerView.getChildAt(0);
            if (child != null && child instanceof ShortVideoTopView){
                ShortVideoTopView topView = (ShortVideoTopView) child;
                topView.setCurrentIndex(pos);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with clearTopFocus in onPause, this keeps the top view's focus state in step with
        // the fragment's lifecycle.
        focusTopView();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearTopFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shortVideoSubscription != null){
            EventBus.getInstance().unobserve(ShortVideoSubscribeEvent.class, shortVideoSubscription);
        }
        if (loginSubscription != null) {
            EventBus.getInstance().unobserve(LoginEvent.class, loginSubscription);
        }

    }

    @Override
    public void onUserInvisible() {
        clearTopFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The error view's parent is gone with the view, so it is dropped, while cached data stays
        // for the next onCreateView.
        shortVideoErrorView = null;
        View child = recyclerView.getChildAt(0);
        if (child != null && child instanceof ShortVideoTopView){
            ShortVideoTopView shortVideoView = (ShortVideoTopView) child;
            // Stops top-video playback before the list reference is released.
            shortVideoView.stopVideo();
        }
        halfScreenVideo = null;
        recyclerView = null;
        adapter = null;
    }

    /**
     * Shows a full-screen, focusable popup over the fragment's view. A click or PopupKeyListener
     * dismisses it, and the dismiss listener stores the reminded flag so onViewHidden and
     * updateViews take the post-hint branches afterwards.
     */
    private void showFirstHintWindow() {
        View v = new View(getContext());
        v.setFocusable(true);
        final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        // getDrawable with a theme argument exists from API 21, so older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_short_video_first_hint_window, null));
        } else {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_short_video_first_hint_window));
        }
        window.setOutsideTouchable(true);
        window.setClippingEnabled(false);
        window.setTouchable(true);
        window.setFocusable(true);
        v.setOnKeyListener(new PopupKeyListener(this,window));
        v.setOnClickListener(view -> dismissHintWindow(window, view));
        window.setOnDismissListener(() -> onHintDismissed(window));
        window.showAtLocation(getView(), Gravity.NO_GRAVITY, 0, 0);
    }

    private static void dismissHintWindow(PopupWindow window, View view) {
        window.dismiss();
    }

    /**
     * Runs on every dismissal path, including MENU from PopupKeyListener.
     */
    private static void onHintDismissed(PopupWindow window) {
        window.setBackgroundDrawable(null);
        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_MAIN_SHORT_REMINDED, true);
    }

    /**
     * Leaves full screen by restoring a transparent background, moving focus to the video's parent
     * and clearing halfScreenVideo, so key handling and back press treat full screen as left.
     */
    @Override
    public void onRetry() {
        if (halfScreenVideo != null){
            halfScreenVideo.setFullScreen(false);
            halfScreenVideo.setBackgroundColor(Color.TRANSPARENT);
            ((View)halfScreenVideo.getParent()).requestFocus();
            ((View)halfScreenVideo.getParent()).requestFocus();
            halfScreenVideo.setFocusable(false);
            halfScreenVideo = null;
        }
    }

    /**
     * Returns true when the back press was used to leave full screen; false lets the caller handle
     * back.
     */
    public boolean handleBackPress(){
        if (isHalfScreenPlaying()){
            onRetry();
            return true;
        }
        return false;
    }

    private boolean isHalfScreenPlaying() {
        return halfScreenVideo != null && halfScreenVideo.isFullScreen();
    }
    
    /**
     * Opens the series list for the current top item and does nothing when getCurrentTopIndex
     * returns -1. The dialog is built once with topComb's items at that time and is reused
     * afterwards.
     */
    @Override
    public void onRelease() {
        int currentTopIndex = getCurrentTopIndex();
        if (currentTopIndex >= 0){
            if (seriesDialog == null){
                seriesDialog = new VideoListDialog(getContext(), topComb.getItems());
                seriesDialog.setListener(this);
                seriesDialog.setOnDismissListener(di -> onSeriesDialogDismissed(di));
            }
            seriesDialog.show();
            if (seriesDialog.getRecyclerView() != null && seriesDialog.getRecyclerView().getAdapter() != null){
                seriesDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
            seriesDialog.scrollTo(currentTopIndex);
        }
    }

    private void onSeriesDialogDismissed(DialogInterface di) {
        if (isHalfScreenPlaying()){
            halfScreenVideo.requestFocus();
        }
    }

    /**
     * Returns -1 when there is no view or the view with the short_video_top id is not a
     * ShortVideoTopView; callers treat -1 as nothing to do.
     */
    private int getCurrentTopIndex() {
        if (getView() != null){
            View top = getView().findViewById(R.id.short_video_top);
            if (top instanceof ShortVideoTopView){
                ShortVideoTopView topView = (ShortVideoTopView) top;
                return topView.getCurrentIndex();
            }
        }
        return -1;
    }

    @Override
    public void onReset() {
        int currentTopIndex = getCurrentTopIndex();
        if (currentTopIndex >= 0){
            if (dingCaiDialog == null){
                // Built once, so the constructor's state comes from the first call; setState below
                // applies the current item's state on every show.
                dingCaiDialog = new DingCaiDialog(getContext(),topComb.getItems().get(currentTopIndex).getIs_ding());
                dingCaiDialog.setListener(this);
            }
            dingCaiDialog.show();
            dingCaiDialog.setState(topComb.getItems().get(currentTopIndex).getIs_ding());
        }
    }

    @Override
    public void onDingCai(boolean isDing) {
        int currentTopIndex = getCurrentTopIndex();
        if (currentTopIndex >= 0){
            ShortVideoTopItemEntity itemEntity = topComb.getItems().get(currentTopIndex);
            // Sends 1 for isDing true and 2 otherwise; the user id defaults to "0" when none is
            // stored.
            presenter.loadDingCai(this,itemEntity.getId(), SpUtil.getString(SpUtil.SpKey.USER_ID,"0"),isDing ? 1 : 2, currentTopIndex);
        }
    }

    /**
     * Selects item pos in the top view and keeps the series dialog scrolled to it, refreshing the
     * dialog's list only while it is showing.
     */
    @Override
    public void onDecodeChanged(boolean isHard, int pos) {
        if (getView() != null){
            View top = getView().findViewById(R.id.short_video_top);
            if (top instanceof ShortVideoTopView){
                ShortVideoTopView shortVideoView = (ShortVideoTopView) top;
                shortVideoView.selectItem(pos);
                if (seriesDialog != null){
                    seriesDialog.scrollTo(pos);
                    if (seriesDialog.isShowing() && seriesDialog.getRecyclerView() != null && seriesDialog.getRecyclerView().getAdapter() != null){
                        seriesDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onDecodeModeSelected(int mode) {
        if (getView() != null) {
            View top = getView().findViewById(R.id.short_video_top);
            if (top instanceof ShortVideoTopView) {
                ShortVideoTopView shortVideoView = (ShortVideoTopView) top;
                shortVideoView.stopVideo();
                shortVideoView.releaseSmallVideo();
                AppConfigUtils.setPlayMode(mode);
                shortVideoView.handleSmallVideoFocus(true);
            }
        }
    }
}
