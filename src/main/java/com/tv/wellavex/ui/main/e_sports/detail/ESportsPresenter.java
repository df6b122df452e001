/*
 * Loads the data for an e-sports detail screen through the injected LiveSportApi and passes the
 * results to a view that it holds only weakly. Each load method builds an Rx chain that maps the
 * API result to a view model, switches threads through SchedulerCompat and subscribes one of this
 * package's observer classes, which read viewRef directly. Watch records take two steps:
 * loadWatchRecord's observer calls queryLiveStates, which requests the live states of those rooms
 * and merges their online flags into the same list before it is shown. The interactor is set by
 * field injection after construction, so the load methods depend on injection having run first.
 */
package com.tv.wellavex.ui.main.e_sports.detail;

import com.dalsaria.mvparchitecture.view.View2;
import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.interactor.api.LiveSportApi;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveStateEntity;
import com.wellavex.provider.dal.util.StringUtils;
import com.wellavex.provider.dal.util.collection.CollectionUtils;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.main.e_sports.detail.vm.CateVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public class ESportsPresenter extends BaseDisposableHolder
        implements ESportsDetailContract.Presenter {

    /**
     * A weak reference keeps the presenter from holding the view reachable, and the observers in
     * this package read it directly.
     */
    final WeakReference<ESportsDetailContract.View2> viewRef;


    /**
     * ESportsPresenterMembersInjector assigns this after the constructor has returned.
     */
    @Inject
    LiveSportApi interactor;

    /**
     * The view must also implement ESportsDetailContract.View2, or this cast throws
     * ClassCastException.
     */
    public ESportsPresenter(View2 view) {
        this.viewRef = new WeakReference<>((ESportsDetailContract.View2) view);
    }


    // 加载标题
    @Override
    public void loadTitle() {
        interactor.getHotLiveRooms()
                .map(TitleVM::new)
                .compose(SchedulerCompat.observableIoToMain())
                .compose(SchedulerCompat.observableFinally(() -> retryTitle()))
                .subscribe(new TitleSubscriber(this));
    }

    private void retryTitle() {
        viewRef.get().hideProgress();
    }

    // 加载分类
    @Override
    public void loadCates() {
        interactor.getCateList()
                .map(CateVM::new)
                .compose(SchedulerCompat.observableIoToMain())
                .compose(SchedulerCompat.observableFinally(() -> retryCates()))
                .subscribe(new CateSubscriber(this));
    }

    private void retryCates() {
        viewRef.get().hideProgress();
    }


    // 加载观看记录
    @Override
    public void loadWatchRecord() {
        // Unlike the other loads, this chain uses the database-to-main scheduler and has no end
        // action, and its observer goes on to call queryLiveStates.
        interactor.getRecommendLiveRooms()
                .compose(SchedulerCompat.observableDbToMain())
                .subscribe(new WatchRecordSubscriber(this));
    }

    // Joins the room ids with commas and requests their live states.
    void queryLiveStates(List<LiveRoomEntity> list) {
        StringBuilder builder = new StringBuilder();
        int length = list.size();
        for (int index = 0; index < length; index++) {
            LiveRoomEntity room = list.get(index);
            if (room != null) {
                int id = room.getId();
                // Null rooms are skipped, and every id except the one at the last index gets a
                // trailing comma, so rooms [7, 9, null] build "7,9," and the check below cuts this
                // to "7,9".
                if (length == 1 && index == 0) {
                    builder.append(id);
                } else if (index == list.size() - 1) {
                    builder.append(id);
                } else {
                    builder.append(id);
                    builder.append(",");
                }
            }
        }
        if (builder.length() > 0 && builder.charAt(builder.length() - 1) == ',') {
            builder.setLength(builder.length() - 1);
        }
        String roomIds = builder.toString();
        XLog.debug("cq", "ESportsPresenter roomIds:" + roomIds);
        // An empty list, or one with only null rooms, gives an empty string, so no live-state
        // request is made and this round never reaches the view.
        if (!StringUtils.isEmpty(roomIds)) {
            interactor.getLiveStatesBySport(roomIds)
                    .map(liveStateList -> mergeWatchRecord(list, liveStateList))
                    .compose(SchedulerCompat.observableIoToMain())
                    .subscribe(new WatchRecordViewSubscriber(this));
        }
    }

    private List<LiveRoomEntity> mergeWatchRecord(List<LiveRoomEntity> liveRoomEntityList,
                                                  List<LiveStateEntity> liveStateEntityList) throws Exception {
        return applyLiveStates(liveRoomEntityList, liveStateEntityList);
    }

    // 其他分类
    @Override
    public void loadExtraRooms() {
        // This uses the same API call and mapping as loadMoreExtraRooms; only the observer
        // differs, since ExtraRoomSubscriber shows the modules and MoreExtraRoomSubscriber
        // refreshes them.
        interactor.getModules()
                .map(ModuleVM::new)
                .compose(SchedulerCompat.observableIoToMain())
                .compose(SchedulerCompat.observableFinally(() -> retryExtraRooms()))
                .subscribe(new ExtraRoomSubscriber(this));
    }

    private void retryExtraRooms() {
        viewRef.get().hideProgress();
    }


    // 更新直播状态
    @Override
    public void requestLiveState(String roomId) {
        // The roomId is sent unchanged, and only the first state in the response decides the
        // result.
        interactor.getLiveStatesBySport(roomId)
                .map(liveStateList -> isFirstLiveOnline(liveStateList))
                .compose(SchedulerCompat.observableIoToMain())
                .subscribe(new LiveStateSubscriber(this));
    }

    /**
     * An empty list or a null first entry gives false, and only index 0 is read, so states
     * [offline, online] also give false.
     */
    private static Boolean isFirstLiveOnline(List<LiveStateEntity> list) throws Exception {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        } else {
            LiveStateEntity firstState = list.get(0);
            return firstState != null && firstState.isOnline();
        }
    }

    // 更多分类
    @Override
    public void loadMoreExtraRooms() {
        interactor.getModules()
                .map(ModuleVM::new)
                .compose(SchedulerCompat.observableIoToMain())
                .compose(SchedulerCompat.observableFinally(() -> retryMoreExtraRooms()))
                .subscribe(new MoreExtraRoomSubscriber(this));
    }

    private void retryMoreExtraRooms() {
        viewRef.get().hideProgress();
    }

    // Copies the online flag of each matching live state onto its room.
    private List<LiveRoomEntity> applyLiveStates(List<LiveRoomEntity> movieList, List<LiveStateEntity> liveStates) {
        XLog.debug("cq", "ESportsPresenter getWatchRecordList");
        // Every room is compared with every state, with ids compared as strings. When several
        // states share a room id, the last one wins. Rooms with no matching state keep their
        // earlier live flag, and the same list instance is returned.
        for (int i = 0; i < movieList.size(); i++) {
            LiveRoomEntity room = movieList.get(i);
            if (room != null) {
                String roomId = room.getId() + "";
                for (int index = 0; index < liveStates.size(); index++) {
                    LiveStateEntity liveState = liveStates.get(index);
                    if (liveState != null) {
                        String liveId = String.valueOf(liveState.getRoomId());
                        if (roomId.equals(liveId)) {
                            room.setLive(liveState.isOnline());
                        }
                    }
                }
            }
        }
        return movieList;
    }

}
