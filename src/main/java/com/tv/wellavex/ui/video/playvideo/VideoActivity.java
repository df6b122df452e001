/*
 * Full-screen TV player for one entry from a list of episodes, chosen from Intent extras, from an
 * external data URL, or from a list fetched by aid. Playback always starts through message 117 on
 * PlayHandler, which reads currentPlayUrl and currentAnthology, so each path sets those two and
 * then posts the message. Remote keys toggle pause, seek, and open the clarity or payment screen,
 * and a double back press saves progress to the local database. When an episode ends it moves to
 * the next one through a payment info request, and for prevue content it limits playback position
 * and opens the payment screen.
 */
package com.tv.wellavex.ui.video.playvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalsaria.adsdklibrary.AdContainerFactory;
import com.dalsaria.adsdklibrary.AdController;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.j256.ormlite.dao.Dao;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiRequests;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.c.AnthologyDbHelper;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.receiver.observer.SharedObservable;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.dialog.ClarityDialog;
import com.tv.wellavex.ui.video.playvideo.view.ClarityFullscreenVideoView;
import com.tv.wellavex.utils.AppResUtils;
import com.tv.wellavex.utils.ToastUtils;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 视频播放页
 */

public class VideoActivity extends BaseActivity implements PlayVideoListeners.VideoCallback, ClarityFullscreenVideoView.ClarityListener, Observer {

    /**
     * Episodes in play order; null when the activity is started from an Intent data string.
     */
    List<AnthologyEntity> anthologyList;

    /**
     * Cleared before a source switch or exit so that the next onCompleted call is swallowed once,
     * resetting it to true, instead of moving to the next episode.
     */
    private boolean canAdvance = true;
    /**
     * Set when the payment screen is launched; the following onResume then skips auto-resume once,
     * and showPayDialog does nothing while it is set.
     */
    private boolean skipNextResume = false;
    /**
     * Time of the first back press, used for the double-press exit window.
     */
    private long lastBackTime;

    String currentPlayUrl;
    AnthologyEntity currentAnthology;

    private ClarityDialog clarityDialog;
    private AdController prerollAd;
    private AdController overlayAd;
    private FrameLayout contentLayout;
    private PlayHandler handler;
    PlayVideoApi presenter;
    private AnthologyDbHelper databaseHelper;

    ClarityFullscreenVideoView videoView;
    private RelativeLayout loadingLayout;
    private ImageView switchClarityTip;

    private LoadingView loadingDialog;

    private String videoAid;
    AnthologyEntity.Clarity currentClarity;
    /**
     * Index of the current entry in anthologyList; advanced in onCompleted and saved with the
     * resume record.
     */
    int anthologyPos;
    int videoPos;
    private String prevueId;

    /**
     * Does nothing for an empty list; the list object itself must be Serializable, because it is
     * cast for the Intent extra.
     */
    public static void startForResult(Activity context, @NonNull List<AnthologyEntity> anthlogyList, int anthologyPos) {
        if (anthlogyList.size() == 0) {
            return;
        }

        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("anthology_list", (Serializable) anthlogyList);
        intent.putExtra("anthology_pos", anthologyPos);
        context.startActivityForResult(intent, 397);
    }

    public static void start(Context context, @NonNull List<AnthologyEntity> anthlogyList, int anthologyPos) {
        if (anthlogyList.size() == 0) {
            return;
        }

        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("anthology_list", (Serializable) anthlogyList);
        intent.putExtra("anthology_pos", anthologyPos);
        context.startActivity(intent);
    }

    public static void startSingle(Context context, @NonNull AnthologyEntity anthology) {
        List<AnthologyEntity> anthologyList = new ArrayList<>();
        anthologyList.add(anthology);

        start(context, anthologyList, 0);
    }

    /**
     * Unlike start, this passes the prevue id and fixes the position at 0; prevue ids "1" and "2"
     * turn on the payment limits in this activity.
     */
    public static void startPrevue(Context context, String prevueId, @NonNull AnthologyEntity anthology) {
        List<AnthologyEntity> anthologyList = new ArrayList<>();
        anthologyList.add(anthology);

        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("extra_prevue_id", prevueId);
        intent.putExtra("anthology_list", (Serializable) anthologyList);
        intent.putExtra("anthology_pos", 0);
        context.startActivity(intent);
    }

    /**
     * Builds an entry with only the HD URL set; updatePlayUrl's fall-through reaches that URL from
     * any clarity value.
     */
    public static void startFromUrl(Context context, String url, String name) {
        AnthologyEntity entity = new AnthologyEntity();
        entity.playUrlHd = url;
        entity.anthologyName = name;

        startSingle(context, entity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the network notifications handled in update; onDestroy removes the
        // registration.
        SharedObservable.getInstance().addObserver(this);

        setContentView(R.layout.activity_video);
        initViews();

        handler = new PlayHandler(this);
        databaseHelper = new AnthologyDbHelper(getApplicationContext());
        presenter = new PlayVideoApi(this);

        // A video_aid extra selects the fetch path; without it, the anthology list extra or the
        // Intent's data string supplies what to play.
        videoAid = getIntent().getStringExtra("video_aid");
        if (TextUtils.isEmpty(videoAid)) {
            anthologyList = (List<AnthologyEntity>) getIntent().getSerializableExtra("anthology_list");
            if (anthologyList == null) {
                // 外部调用，播放 Intent 中的地址
                if (getIntent().getDataString() != null) {
                    String path = getIntent().getDataString();
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            currentAnthology = new AnthologyEntity();
                            // The data string is played as given in an HD-only entry, and its last
                            // path segment, URL-decoded as UTF-8, becomes the loading title.
                            currentAnthology.playUrlHd = path;
                            showLoading(getString(R.string.next_up,URLDecoder.decode(new File(path).getName(), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        switchClarityTip.setVisibility(View.INVISIBLE);

                        handler.sendEmptyMessage(117);
                        updatePlayUrl();
                        StatisticsReporter.getInstance().reportEvent("APP_waibudiaoyong");
                    }
                }
            } else {
                anthologyPos = getIntent().getIntExtra("anthology_pos", 0);
                prevueId = getIntent().getStringExtra("extra_prevue_id");

                // An out-of-range position falls back to the first entry: position 5 with 3
                // entries plays entry 0.
                if (anthologyPos >= anthologyList.size() || anthologyPos < 0) {
                    anthologyPos = 0;
                }

                currentAnthology = anthologyList.get(anthologyPos);
                showLoading(getString(R.string.next_up,currentAnthology.anthologyName));
                updatePlayUrl();
                if (TextUtils.isEmpty(videoAid)) {
                    handler.sendEmptyMessage(117);
                }
            }

            switchClarityTip.setVisibility(View.INVISIBLE);

            // The play message can be posted several times on these paths; PlayHandler removes
            // pending copies when it runs, so playback starts once per handling.
            handler.sendEmptyMessage(117);
        } else {
            // The clarity extra must hold an exact Clarity constant name; valueOf throws on null
            // or on an unknown name.
            currentClarity = AnthologyEntity.Clarity.valueOf(getIntent().getStringExtra("video_clarity"));
            videoPos = getIntent().getIntExtra("video_pos", 0);
            anthologyPos = getIntent().getIntExtra("anthology_pos", 0);

            // Playback on this path waits for the aid's episode list, requested with a
            // PlaylistCallback.
            loadVideoDetail(videoAid);
        }
    }

    /**
     * Sets currentPlayUrl from currentAnthology's clarity. For example, clarity ST with only
     * playUrlFhd set ends on the FHD URL. The clarity field and the clarity text keep the
     * requested value even when another URL is chosen, and if all three URLs are empty,
     * currentPlayUrl keeps its old value.
     */
    private void updatePlayUrl() {
        if (currentAnthology != null) {
            // An FHD request without an FHD URL restarts the search from ST, so it tries ST, then
            // HD.
            if (currentAnthology.clarity == AnthologyEntity.Clarity.FHD && TextUtils.isEmpty(currentAnthology.playUrlFhd)) {
                currentAnthology.clarity = AnthologyEntity.Clarity.ST;
            }
            // 当前清晰度无地址时依次尝试更高清晰度
            switch (currentAnthology.clarity) {
                case ST:
                    if (!TextUtils.isEmpty(currentAnthology.playUrlSt)) {
                        currentPlayUrl = currentAnthology.playUrlSt;
                        break;
                    }
                case HD:
                    if (!TextUtils.isEmpty(currentAnthology.playUrlHd)) {
                        currentPlayUrl = currentAnthology.playUrlHd;
                        break;
                    }
                case FHD:
                    if (!TextUtils.isEmpty(currentAnthology.playUrlFhd)) {
                        currentPlayUrl = currentAnthology.playUrlFhd;
                        break;
                    }
            }

            videoView.setClarityText(currentAnthology.clarity.getTitle());
        }

    }

    private void initViews() {
        contentLayout = findViewById(android.R.id.content);
        loadingLayout = findViewById(R.id.rl_loading);
        switchClarityTip = findViewById(R.id.img_switch_clarity_tip);
        ScreenAdapter.setScaledLayout(switchClarityTip,420, 66, 0, 0, 0, 44);


        loadingDialog = new LoadingView(VideoActivity.this);
        loadingDialog.setTextSize(28.0F);
        loadingDialog.setTextLayout(83);

        videoView = findViewById(R.id.activity_video_view);
        videoView.setListener(this);
    }

    /**
     * Shows both the layout overlay and the loading view; an empty info keeps the loading view's
     * previous text.
     */
    final void showLoading(String info) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingDialog.showIn(contentLayout);

        loadingDialog.setImageLayout(200, 200, 312);

        if (!TextUtils.isEmpty(info)) {
            loadingDialog.setText(info);
        }
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        // hideFrom runs only while the loading view is attached, so repeated calls skip detaching.
        if (loadingDialog.isAttached()) {
            loadingDialog.hideFrom(contentLayout);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uses up the one-time skip set by showPayDialog, so coming back from the payment screen
        // does not resume playback by itself.
        if (skipNextResume) {
            skipNextResume = false;
        } else {
            if (videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                resumePlayback();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only a player that is clearly playing gets paused, which also opens the pause ad.
        if (videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
            pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        SharedObservable.getInstance().deleteObserver(this);

        if (databaseHelper != null && databaseHelper.isOpen()) {
            databaseHelper.close();
        }

        if (handler != null) {
            // Pending play messages are dropped and the handler is set to null; later callbacks
            // that check the handler for null then skip posting.
            handler.removeMessages(117);
            handler = null;
        }

        if (clarityDialog != null) {
            clarityDialog.dismiss();
            clarityDialog = null;
        }

        videoView.release();
        super.onDestroy();
    }

    /**
     * The dialog is created once, with the currentAnthology of that moment, and reused on later
     * calls.
     */
    private void showClarityDialog() {
        if (clarityDialog == null) {
            clarityDialog = new ClarityDialog(this, currentAnthology);
            clarityDialog.setOwnerActivity(this);
            clarityDialog.setListener(new ClarityChangeListener(this));
        }

        clarityDialog.show();

        StatisticsReporter.getInstance().reportEvent("APP_wellavex_qingxidu");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            switch (e.getKeyCode()) {
                // Prevue entries ("1" or "2") open the payment screen on MENU instead of the
                // clarity dialog; nothing happens without a current entry.
                case KeyEvent.KEYCODE_MENU:
                    if (currentAnthology != null) {
                        if ("2".equals(prevueId) || "1".equals(prevueId)) {
                            showPayDialog();
                        } else {
                            showClarityDialog();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // With no overlay ad showing and focus on the clarity button, the key goes on
                    // to default dispatch so the focused button receives it; otherwise ENTER
                    // toggles play and pause and is consumed.
                    if (!isOverlayAdShowing() && videoView.hasClarityFocus()) {
                        break;
                    }

                    if (videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK: {

                    // Exiting needs two BACK presses within 5000 ms; the first one only shows a
                    // "press again to exit" toast and is consumed.
                    if (System.currentTimeMillis() - lastBackTime < 5000) {
                        canAdvance = false;
                    } else {
                        ToastUtils.showToastIfAllowed("再按一次退出播放");
                        lastBackTime = System.currentTimeMillis();
                        return true;
                    }

                    // Saves the resume point per aid: an UPDATE by aid, and a new record is
                    // created only when no row matched.
                    try {
                        if (currentAnthology != null) {
                            AnthologyRecord record = new AnthologyRecord();
                            record.playPos = (int) videoView.getCurrentPosition();

                            Dao<AnthologyRecord, String> recordDao = databaseHelper.getDao(AnthologyRecord.class);

                            record.aid = currentAnthology.aid;
                            record.anthologyPos = anthologyPos;
                            record.clarity = currentAnthology.clarity.toString();
                            if (recordDao.executeRaw("update anthology_record set anthology_pos=?,play_pos=?,clarity=? where aid=?", String.valueOf(anthologyPos), String.valueOf(videoView.getCurrentPosition()), currentAnthology.clarity.toString(), currentAnthology.aid) == 0) {
                                recordDao.create(record);
                            }
                        }
                    } catch (SQLException e2) {
                        e2.printStackTrace();
                    }

                    // finish runs even when saving the record failed.
                    finish();
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Seeking is skipped while the overlay ad shows or the player is preparing,
                    // but the key is still consumed; the seek takes effect on key up through
                    // commitSeek.
                    if (!isOverlayAdShowing() && !videoView.isInState(HqPlayerState.PLAYER_STATE_PREPARING)) {
                        videoView.rewind();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!isOverlayAdShowing() && !videoView.isInState(HqPlayerState.PLAYER_STATE_PREPARING)) {
                        videoView.fastForward();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // UP and DOWN move focus to the play or clarity control only while paused;
                    // otherwise they go on to default dispatch.
                    if (videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                        videoView.requestPlayFocus();
                        return true;
                    } else {
                        break;
                    }

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (videoView.isInState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                        videoView.requestClarityFocus();
                        return true;
                    } else {
                        break;
                    }
            }
        } else if (e.getAction() == KeyEvent.ACTION_UP) {
            switch (e.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!isOverlayAdShowing() && !videoView.isInState(HqPlayerState.PLAYER_STATE_PREPARING)) {
                        videoView.commitSeek();
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(e);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof SharedObservable) {
            // The argument is cast to NetworkInfo; a null argument also counts as no connection.
            if (arg == null || !((NetworkInfo) arg).isConnected()) {
                ToastUtils.showToastIfAllowed("无法连接到网络，请检查您的网络配置");
            }
        }
    }

    /**
     * Resumes from currentPlayUrl and closes the pause ad that pausePlayback opened.
     */
    public void resumePlayback() {
        videoView.resume(currentPlayUrl);
        stopPrerollAd();
    }

    private void pausePlayback() {
        videoView.pause();
        showPrerollAd();
    }

    /**
     * Changes clarity mid-episode. The current position goes into playPos so PlayHandler restarts
     * there, and canAdvance is cleared so that one completion is ignored. The clarity is updated
     * before the posted message is handled, since that runs later on the handler's looper.
     */
    public void switchSource(String playUrl, AnthologyEntity.Clarity targetClarity, String titleText) {
        currentAnthology.playPos = (int) videoView.getCurrentPosition();

        canAdvance = false;
        currentPlayUrl = playUrl;
        showLoading(titleText);
        handler.sendEmptyMessage(117);

        currentAnthology.clarity = targetClarity;
        videoView.setClarityText(targetClarity.getTitle());
    }

    private synchronized void loadVideoDetail(String aid) {
        ApiRequests.getAnthology(this, aid, new PlaylistCallback(this));
    }

    @Override
    public void onCompleted() {
        // A cleared canAdvance swallows exactly one completion and re-arms advancing.
        if (!canAdvance) {
            canAdvance = true;
            return;
        }

        if ("1".equals(prevueId)) {
            showPayDialog();
            return;
        }

        anthologyPos++;

        // Past the last entry, or without a list, the saved resume record for the aid is deleted
        // and the activity finishes.
        if (anthologyList == null || anthologyPos >= anthologyList.size()) {
            try {
                databaseHelper.getDao(AnthologyRecord.class).executeRaw("delete from anthology_record where aid=?", currentAnthology.aid);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            finish();
            return;
        }

        // The previous entry's clarity is kept, so the next episode plays at the same level.
        AnthologyEntity.Clarity clarity = currentAnthology.clarity;
        currentAnthology = anthologyList.get(anthologyPos);

        boolean isPaymentVideo = currentAnthology.isPaymentVideo();
        String userId = SpUtil.getString(SpUtil.SpKey.USER_ID, null);

        // A payment episode with no stored user id sends reason 329, with the list and the new
        // position, back to the caller and finishes.
        if (isPaymentVideo && TextUtils.isEmpty(userId)) {
            ToastUtils.showToastIfAllowed("请先扫码登录");

            Intent intent = new Intent();
            intent.putExtra("return_reason", 329);
            intent.putExtra("go_pay_anthology_list", (Serializable) anthologyList);
            intent.putExtra("go_pay_anthology_list_pos", anthologyPos);

            setResult(RESULT_OK, intent);

            finish();

            // Unlike updatePlayUrl, this picks the URL for the kept clarity with no fall-through;
            // if that URL is empty, PlayHandler does not start playback.
            switch (clarity) {
                case ST:
                    currentPlayUrl = currentAnthology.playUrlSt;
                    break;
                case HD:
                    currentPlayUrl = currentAnthology.playUrlHd;
                    break;
                case FHD:
                    currentPlayUrl = currentAnthology.playUrlFhd;
                    break;
            }
            currentAnthology.clarity = clarity;

            showLoading(getString(R.string.next_up,currentAnthology.anthologyName));
            if (handler != null) {
                handler.sendEmptyMessage(117);
            }

            return;
        }

        // Logged-in users, and episodes that need no payment, continue through the payment info
        // request for the new entry.
        presenter.requestPaymentVideoInfo(currentAnthology.id, userId);
    }

    @Override
    public void onClarityClick(View v) {
        showClarityDialog();
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onPlaying() {
        hideLoading();

        // Prevue playback shows the pay button as the menu hint; other playback hides the menu
        // hint 5000 ms after playing starts.
        if ("1".equals(prevueId) || "2".equals(prevueId)) {
            videoView.setMenuHintBackground(R.drawable.btn_watch_pay);
        } else {
            videoView.postDelayed(this::autoPlay, 5000);
        }
    }

    private void autoPlay() {
        videoView.hideMenuHint();
    }

    @Override
    public void onPreparing() {
        // Each preparing state opens the overlay ad unless one is already displaying.
        showOverlayAd();
    }

    @Override
    public void onTip(String info) {

    }

    @Override
    public boolean onSeekIntercept(int newPos) {
        // Prevue "2" caps seeking at position 300000 and opens the payment screen. Prevue "1"
        // pulls a seek to exactly the duration back by 500: with a duration of 600000, a seek to
        // 600000 becomes 599500. These two cases return true; all others return false.
        if ("2".equals(prevueId) && newPos >= 300000L) {
            videoView.onPositionChanged(300000L);
            showPayDialog();
            return true;
        } else if ("1".equals(prevueId) && newPos == videoView.getDuration()) {
            videoView.onPositionChanged(videoView.getDuration() - 500);
            return true;
        }

        return false;
    }

    @Override
    public void onProgressUpdated() {
        // Prevue "2" playback is held at 300000 on each progress tick past it; the skipNextResume
        // check in showPayDialog stops the payment screen from opening again.
        if ("2".equals(prevueId)) {
            if (videoView != null && videoView.getCurrentPosition() >= 300000L) {
                videoView.onPositionChanged(300000L);
                showPayDialog();
            }
        }
    }

    @Override
    public void onFailure(Throwable tr) {

    }

    @Override
    public void onPaymentInfo(PaymentVideoInfo videoInfo, boolean showPayHitn, String moneyUnit) {
        // A reply with links replaces the entry's three URLs (playUrlHd takes eplink_sd), re-picks
        // the URL, posts playback and re-enables advancing. Without links, an error code of "1"
        // with info sends reason 723 back to the caller; the activity finishes either way.
        if (videoInfo != null && videoInfo.link != null) {
            currentAnthology.playUrlSt = videoInfo.link.eplink_st;
            currentAnthology.playUrlHd = videoInfo.link.eplink_sd;
            currentAnthology.playUrlFhd = videoInfo.link.eplink_hq;

            updatePlayUrl();
            showLoading(getString(R.string.next_up,currentAnthology.anthologyName));
            if (handler != null) {
                handler.sendEmptyMessage(117);
            }

            canAdvance = true;
        } else {
            if (videoInfo != null && videoInfo.info != null && "1".equals(videoInfo.error_code)) {
                Intent intent = new Intent();
                intent.putExtra("return_reason", 723);
                intent.putExtra("go_pay_anthology_list", (Serializable) anthologyList);
                intent.putExtra("go_pay_anthology_list_pos", anthologyPos);

                setResult(RESULT_OK, intent);
            }

            finish();
        }
    }

    @Override
    public void onPrevueInfo(VipPrevueInfo prevueInfo) {

    }

    @Override
    public void onError2(Throwable t) {
        onError(t);
    }

    private void showPrerollAd() {
        // A new pause ad container is created on each pause and attached to the player's ad view.
        prerollAd = AdContainerFactory.getInstance().createVideoPauseAdContainer(this);
        prerollAd.setParentView(videoView.getAdView());
        prerollAd.open();
    }

    private void stopPrerollAd() {
        if (prerollAd != null) {
            prerollAd.close();
        }
    }

    private boolean isOverlayAdShowing() {
        return overlayAd != null && overlayAd.isDisplaying();
    }

    private void showOverlayAd() {
        if (isOverlayAdShowing()) {
            return;
        }

        overlayAd = AdContainerFactory.getInstance().createVideoFloatAdContainer(this);
        overlayAd.setParentView(videoView);
        overlayAd.setOnAdDisplayListener(new PlayerAdListener(this));
        overlayAd.open();
    }

    private void showPayDialog() {
        // Once the payment screen has been launched, later calls do nothing until onResume clears
        // the flag.
        if (skipNextResume) {
            return;
        }

        // When AppResUtils.getFlag() is set, playback only pauses with a toast asking the user to
        // watch the full feature on TV, and no payment screen opens.
        if (AppResUtils.getFlag()) {
            videoView.pause();

            Toast.makeText(this, "请在TV端观看正片", Toast.LENGTH_LONG).show();
            return;
        }

        // The flag is set before the goods check, so it also blocks later calls when no goods are
        // attached.
        skipNextResume = true;

        if (currentAnthology != null && currentAnthology.goods != null) {
            videoView.pause();

            PayLogicActivity.start(this, currentAnthology.goods, SpUtil.getString(SpUtil.SpKey.USER_ID, null), currentAnthology.goods.getPic(""), new PayFinishListener(this));
        }
    }

    /**
     * Holds the activity through a weak reference so pending messages do not keep it alive; only
     * message 117 is handled.
     */
    private static class PlayHandler extends Handler {
        private WeakReference<VideoActivity> activityRef;

        PlayHandler(VideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 117) {
                // Removing other queued 117 messages merges several posts into one playback start.
                removeMessages(117);

                VideoActivity act = activityRef.get();
                if (act.videoView != null && !TextUtils.isEmpty(act.currentPlayUrl)) {
                    // A saved playPos above 0, such as the one switchSource stores, becomes the
                    // start position.
                    if (act.currentAnthology != null && act.currentAnthology.playPos > 0) {
                        act.videoView.setStartPosition(act.currentAnthology.playPos);
                    }
                    if (act.currentAnthology != null) {
                        act.videoView.setTitle(act.currentAnthology.anthologyName);
                    }
                    // Any current playback is released before the new URL plays.
                    act.videoView.release();
                    act.videoView.play(act.currentPlayUrl);

                    // If the player already reports playing right after play, canAdvance is
                    // cleared so that the next completion is ignored.
                    if (act.videoView.isInState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                        act.canAdvance = false;
                    }

                    // A play statistic is sent only when both aid and anthologyId are set.
                    if (!TextUtils.isEmpty(act.currentAnthology.aid) && !TextUtils.isEmpty(act.currentAnthology.anthologyId)) {
                        StatisticsApi.reportPlay(act, act.currentAnthology.aid, act.currentAnthology.anthologyId);
                    }
                }
            }
        }
    }
}
