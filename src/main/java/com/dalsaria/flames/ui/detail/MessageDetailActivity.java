/*
 * Shows a set of messages as full-screen pictures in a pager, together with a panel for the
 * current message's title, content, image and download state. On creation it reads the starting
 * message from the "message" extra and asks the presenter for page data. showPageData stores the
 * market info and builds one MessageDataComb per message off the main thread. Pager page i,
 * currentIndex and messageCombs.get(i) all refer to the same message. Left/right keys and the
 * control view's buttons page with wrap-around, while centre or enter opens the market detail for
 * type "4" messages. Download events from the EventBus are matched to combs by package name, and
 * both bus subscriptions are dropped in onDestroy.
 */
package com.dalsaria.flames.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.flames.R;
import com.dalsaria.flames.phrike.entity.DownloadEntry;
import com.dalsaria.flames.provider.bll.application.configuration.carpo.CarpoEvent;
import com.dalsaria.flames.provider.bll.application.configuration.message.MessageReadEvent;
import com.dalsaria.flames.provider.bll.application.configuration.phrike.PhrikeApkDownloadEvent;
import com.dalsaria.flames.provider.bll.interactor.comb.message.MessageDataComb;
import com.dalsaria.flames.provider.dal.net.http.entity.market.DalviNo;
import com.dalsaria.flames.provider.dal.net.http.entity.message.ALLMessagePageData;
import com.dalsaria.flames.provider.dal.net.http.entity.message.MessageData;
import com.dalsaria.flames.provider.dal.util.AppStatusUtil;
import com.dalsaria.flames.provider.dal.util.TextUtil;
import com.dalsaria.flames.provider.dal.util.ToastUtil;
import com.dalsaria.flames.provider.dal.util.collection.CollectionUtil;
import com.dalsaria.flames.provider.support.bridge.compat.RxSchedulers;
import com.dalsaria.flames.provider.support.bus.EventBus;
import com.dalsaria.flames.provider.support.bus.EventObservable;
import com.dalsaria.flames.ui.base.BaseActivity;
import com.dalsaria.flames.ui.base.adapter.PageAdapter;
import com.dalsaria.flames.ui.base.statistics.StatisticsReporter;
import com.dalsaria.flames.ui.base.statistics.StatisticsType;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.flames.ui.base.view.FlaViewPager;
import com.dalsaria.flames.ui.detail.view.LastAndNextView;
import com.dalsaria.flames.ui.detail.view.MessageDetailItemView;
import com.dalsaria.flames.ui.install.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MessageDetailActivity extends BaseActivity implements MessageDetailView.ViewCallback {
    MessageDetailPresenter presenter;
    private FlaViewPager viewPager;
    MessageDetailItemView itemView;
    private LastAndNextView controlView;

    /**
     * Combs in page order; it starts out null, so every method that indexes it needs the comb list
     * to be set first.
     */
    List<MessageDataComb> messageCombs;
    Map<String, MessageDataComb> combByPackName;
    /**
     * The message on screen: first the one from the intent, then whichever one goToPage or
     * showItem selects.
     */
    MessageData currentMessage;
    private PageAdapter pagerAdapter;
    /**
     * Picture URLs in page order; the list starts empty rather than null.
     */
    List<String> picUrls = new ArrayList<>();
    /**
     * Index of the shown page; it starts at 0 and showNext and showPrevious keep it within 0 to
     * count minus 1.
     */
    private int currentIndex;
    private EventObservable<PhrikeApkDownloadEvent> apkEvents;
    EventObservable<CarpoEvent> carpoEvents;
    /**
     * Market app info from the page data; it is null until showPageData. The lookup,
     * isMarketMessage and jump code check it for null before use.
     */
    DalviNo market;

    /**
     * The message is passed as a Serializable extra under "message", which loadIntentData reads
     * back.
     */
    public static void start(Context content, MessageData data) {
        Intent intent = new Intent(content, MessageDetailActivity.class);
        intent.putExtra("message", data);
        content.startActivity(intent);
    }

    /**
     * Works like start but uses request code 5; pressing back sets result code 6 for the caller.
     */
    public static void startForResult(Activity activity, MessageData data) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("message", data);
        activity.startActivityForResult(intent, 5);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeMessages();
        presenter = new MessageDetailPresenter(this);
        setContentView(R.layout.fla_activity_message_detail);

        loadIntentData();

        // initViews must come after setContentView, because its findViewById calls look up views
        // in that layout.
        initViews();

        subscribeEvents();
    }

    /**
     * Runs StatisticsConsumer once on a computation thread with a single empty-string item; the
     * subscriber does nothing with the result.
     */
    private void subscribeMessages() {
        io.reactivex.Observable.just("")
                .doOnNext(new StatisticsConsumer(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MessageDetailSubscriber(this));
    }

    /**
     * The starting message is stored before the presenter is asked for page data.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        currentMessage = (MessageData) intent.getSerializableExtra("message");
        presenter.loadPageData();
    }

    /**
     * 创建适用于UI展示的用于消息数据的数据组合。
     * 这些数据通过相同的包名建立联系。
     *
     * @param messageList 消息列表
     */
    private void buildMessageCombs(List<MessageData> messageList) {
        // Runs on the IO scheduler. MessageListToObservable splits the list into single messages,
        // and each one passes PicCollector, is mapped to a comb and is seen by
        // MessageDataCombConsumer. toList then gathers all combs into one list for
        // MessageDataListObserver on the main thread.
        io.reactivex.Observable.just(messageList)
                .compose(RxSchedulers.ioTransformer())
                .flatMap(new MessageListToObservable(this))
                .doOnNext(new PicCollector(this))
                .map(new MessageDataToCombMapper(this))
                .doOnNext(new MessageDataCombConsumer(this))
                .toList()
                .toObservable()
                .compose(RxSchedulers.mainTransformer())
                .subscribe(new MessageDataListObserver(this));
    }

    private void initViews() {
        viewPager = this.findViewById(R.id.fla_activity_message_detail_view_pager);
        itemView = this.findViewById(R.id.fla_activity_message_detail_item_view);
        // The item panel and the control view both use this activity as their listener.
        itemView.setListener(this);
        controlView = this.findViewById(R.id.fla_activity_message_detail_control_view);
        controlView.setListener(this);

        viewPager.addOnPageChangeListener(new MessageDetailPageChangeListener(this));
        pagerAdapter = new PageAdapter();
        // The adapter is set through setPagerAdapter so that FlaViewPager can route touches to the
        // current page.
        viewPager.setPagerAdapter(pagerAdapter);
    }

    /**
     * The null checks register each event type only once, and onDestroy unregisters the same
     * observables. Download events first pass PhrikeEventConsumer on the config scheduler, which
     * attaches the entry to matching combs, and then reach ApkDownloadEventHandler on the main
     * thread.
     */
    private void subscribeEvents() {
        if (apkEvents == null) {
            apkEvents = EventBus.getInstance().register(PhrikeApkDownloadEvent.class);
            apkEvents
                    .observeOn(RxSchedulers.configScheduler())
                    .doOnNext(new PhrikeEventConsumer(this))
                    .observeOn(RxSchedulers.mainScheduler())
                    .subscribe(new ApkDownloadEventHandler(this, Objects.requireNonNull(apkEvents), 1));
        }
        if (carpoEvents == null) {
            carpoEvents = EventBus.getInstance().register(CarpoEvent.class);
            carpoEvents
                    .observeOn(RxSchedulers.configScheduler())
                    .observeOn(RxSchedulers.mainScheduler())
                    .subscribe(new CarpoEventObserver(this, Objects.requireNonNull(carpoEvents), 1));
        }
    }

    /**
     * 更新相关进度
     */
    void updateDownloadState(PhrikeApkDownloadEvent event, MessageDataComb messageDataComb) {
        DownloadEntry appEntity = event.getApkEntity();
        // For a message of any type other than "4", the event must carry the current message's
        // package. For type "4" it must carry the market's package instead. Example: the current
        // type is "4" and the event package differs from the message's own but equals the
        // market's; the first check passes because the type is "4", the second matches, and the
        // progress is updated.
        if (!TextUtil.isEquals(appEntity.packName, currentMessage.getBaoming()) &&
                !TextUtil.isEquals(currentMessage.getType(), "4")) {
            return;
        }
        if (TextUtil.isEquals(currentMessage.getType(), "4")) {
            if (!TextUtil.isEquals(appEntity.packName, market.getBaoming())) return;
        }

        itemView.updateProgress(currentMessage.getType(), messageDataComb.getAppDownloadComb());
    }

    /**
     * Finds the comb matching the entry and attaches the entry to it.
     */
    MessageDataComb lookupCombForEntry(DownloadEntry entry) {
        MessageDataComb target = null;
        // Every comb is checked, so an entry that matches several combs is attached to each of
        // them and the last match is returned; null means no comb matched. Type "4" combs match on
        // the market package rather than their own.
        for (MessageDataComb combEntity : messageCombs) {
            if (TextUtil.isEquals(combEntity.getMessageData().getBaoming(), entry.packName)) {
                combEntity.getAppDownloadComb().setAppEntity(entry);
                target = combEntity;
            }
            if (TextUtil.isEquals(combEntity.getMessageData().getType(), "4")) {
                if (market != null && TextUtil.isEquals(entry.packName, market.getBaoming())) {
                    combEntity.getAppDownloadComb().setAppEntity(entry);
                    target = combEntity;
                }
            }
        }
        return target;
    }

    /**
     * Works exactly like lookupCombForEntry: it attaches the entry to every matching comb and
     * returns the last match, or null.
     */
    MessageDataComb findCombForEntry(DownloadEntry entry) {
        MessageDataComb target = null;
        for (MessageDataComb combEntity : messageCombs) {
            if (TextUtil.isEquals(combEntity.getMessageData().getBaoming(), entry.packName)) {
                combEntity.getAppDownloadComb().setAppEntity(entry);
                target = combEntity;
            }
            if (TextUtil.isEquals(combEntity.getMessageData().getType(), "4")) {
                if (market != null && TextUtil.isEquals(entry.packName, market.getBaoming())) {
                    combEntity.getAppDownloadComb().setAppEntity(entry);
                    target = combEntity;
                }
            }
        }
        return target;
    }

    /**
     * True only for a type "4" message when market is known and its package equals packName; the
     * message's own package is not compared.
     */
    boolean isMarketMessage(String packName, MessageData data) {
        return TextUtil.isEquals(data.getType(), "4") && market != null && TextUtil.isEquals(packName, market.getBaoming());
    }

    /**
     * 下载完成的回调。
     */
    final void onEntryDownloaded(DownloadEntry entry) {
        // An entry without a file path is ignored; otherwise the matched comb, which is null when
        // nothing matched, goes to the presenter.
        if (!TextUtil.isEmpty(entry.filePath)) {
            MessageDataComb cacheEntity = findCombForEntry(entry);
            presenter.refreshDownloadStatus(cacheEntity);
        }
    }

    final void locateCurrentPic() {
        // With one picture or none, the previous/next controls are hidden.
        if (picUrls != null && picUrls.size() <= 1) {
            controlView.hide();
        }
        setPics(picUrls);

        // indexOf gives the first page holding the current message's picture URL; when nothing
        // matches, currentIndex keeps its previous value.
        if (!CollectionUtil.isEmpty(picUrls)) {
            for (String s : picUrls) {
                if (currentMessage != null && TextUtil.isEquals(s, currentMessage.getPic())) {
                    currentIndex = picUrls.indexOf(s);
                }
            }
        }
        goToPage(currentIndex, false);
        // Page 0 is filled into the item panel here directly, because moving to the page the pager
        // already shows may bring no page-change callback.
        if (currentIndex == 0) {
            this.showItem(currentIndex);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setPics(List<String> pics) {
        if (pics == null) return;
        // A null list is ignored; one page per URL is appended to the pages the adapter already
        // holds, and the adapter is notified once after the loop.
        for (String pic : pics) {
            RelativeLayout layout = new RelativeLayout(this);
            FlaImageView view = new FlaImageView(this);
            // the picture fills its page (FIT_XY)
            layout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.getInstance().loadWithActivity(this, pic, view, -1);
            pagerAdapter.addView(layout);
            layout.setOnTouchListener(new SwipeListener(this));
        }
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * index must be valid in messageCombs. currentMessage is switched first, so the SHOW report,
     * sent on every call even for a message seen before, uses this message's fields.
     */
    void showItem(int index) {
        MessageData messageCache = messageCombs.get(index).getMessageData();
        this.currentMessage = messageCache;
        itemView.updateVisibility(messageCache.getType(), messageCombs.get(index).getAppDownloadComb());
        itemView.loadImage(messageCache.getLitpic());
        itemView.setTitle(messageCache.getTitle());
        itemView.setContent(messageCache.getDetails());
        itemView.updateProgress(messageCache.getType(), messageCombs.get(index).getAppDownloadComb());
        StatisticsReporter.getInstance().report(currentMessage.getType(), currentMessage.getOpenid(), currentMessage.getAppid(""), StatisticsType.SHOW);

        // A message already saved stops here, skipping both the history entry and the read mark.
        if (messageCache.getIsSave()) return;
        if (TextUtil.isEquals(messageCache.getType(), "7")) {
            if (!AppStatusUtil.isAppInstalled(messageCache.getBaoming())) {//详情消息没有安装应用不记录历史
                return;
            }
        }
        presenter.saveHistory(messageCache);
        messageCache.setIsRead("read_yes");
    }

    /**
     * Wraps around: with 3 pages, index 2 goes to 0; nothing happens when the adapter is empty.
     */
    public void showNext() {
        if (pagerAdapter.getCount() > 0) {
            if (currentIndex + 1 < pagerAdapter.getCount()) {
                currentIndex += 1;
                goToPageAnimated(currentIndex);
            } else {
                currentIndex = 0;
                goToPageAnimated(currentIndex);
            }
        }
    }

    /**
     * Wraps around: with 3 pages, index 0 goes to 2.
     */
    public void showPrevious() {
        if (pagerAdapter.getCount() > 0) {
            if (currentIndex > 0) {
                currentIndex -= 1;
                goToPageAnimated(currentIndex);
            } else {
                currentIndex = pagerAdapter.getCount() - 1;
                goToPageAnimated(currentIndex);
            }
        }
    }

    /**
     * The controls are shown only when there is more than one picture, and then set to hide on
     * their own. The page index is also the index into messageCombs, so the pages and the combs
     * must line up one to one.
     */
    public void goToPage(int index, boolean animated) {
        if (picUrls != null && picUrls.size() > 1) controlView.show();
        currentIndex = index;
        currentMessage = messageCombs.get(currentIndex).getMessageData();
        viewPager.setCurrentItem(currentIndex, animated);
        controlView.scheduleAutoHide();
    }


    public void goToPageAnimated(int index) {
        this.goToPage(index, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown runs for every key, so back keeps its usual handling after the result is
        // set; left and right page only when there is more than one picture.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(6);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (picUrls != null && picUrls.size() > 1) showPrevious();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (picUrls != null && picUrls.size() > 1) showNext();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            jumpToDetail();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLastClick(View view) {
        showPrevious();
    }

    @Override
    public void onNextClick(View view) {
        showNext();
    }

    @Override
    public void onDownloadClick() {
        // Passes the comb of the page on screen, so currentIndex must be within messageCombs.
        presenter.refreshDownloadStatus(messageCombs.get(currentIndex));
    }

    @Override
    public void onLaunchClick() {
        jumpToDetail();
    }

    /**
     * Acts only for a type "4" message that has a type id; a missing market package shows a toast
     * and stops before any report. Otherwise it reports JUMP_DETAIL and starts the detail action
     * in the market package, passing a URL built from the type id as "detail_url". SINGLE_TOP
     * reuses that activity if it is already at the top of its task.
     */
    final void jumpToDetail() {
        if (currentMessage != null
                && TextUtil.isEquals("4", currentMessage.getType())
                && !TextUtil.isEmpty(currentMessage.getTypeId())) {
            if (market == null || TextUtil.isEmpty(market.getBaoming())) {
                ToastUtil.toast(MessageDetailActivity.this, "跳转消息有误");
                return;
            }
            StatisticsReporter.getInstance().report(currentMessage.getType(), currentMessage.getOpenid(), currentMessage.getAppid(""), StatisticsType.JUMP_DETAIL);
            Intent intent = new Intent();
            String url = String.format("https://api.example/%s", currentMessage.getTypeId());
            intent.setAction("com.dalvino.action.act.detail");
            intent.putExtra("detail_url", url);
            intent.setPackage(market.getBaoming());
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each observable is handed back to the bus under the same event class it was registered
        // with.
        if (apkEvents != null) {
            EventBus.getInstance().unregister(PhrikeApkDownloadEvent.class, apkEvents);
        }
        if (carpoEvents != null) {
            EventBus.getInstance().unregister(CarpoEvent.class, carpoEvents);
        }
    }

    @Override
    public void showMessage(MessageData msg, boolean success) {
        // On success the message is marked read and a MessageReadEvent with its openid is sent; on
        // failure nothing changes.
        if (success) {
            msg.setIsRead("read_yes");
            EventBus.getInstance().send(new MessageReadEvent(msg.getOpenid()));
        }
    }

    @Override
    public void showPageData(ALLMessagePageData data) {
        // market is stored before the comb list is built, so the matching code finds it in place.
        market = data.getDalviNo();
        buildMessageCombs(data.getMessageList());
    }

    @Override
    public Context getContext() {
        return this;
    }



}
