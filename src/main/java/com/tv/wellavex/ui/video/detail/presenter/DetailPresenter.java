/*
 * Loads the parts of the video detail screen. Each load method asks VideoDetailInteractor for one
 * result, applies SchedulerCompat's transformer and subscribes a fresh observer from this package.
 * That observer registers its Disposable here through addDisposable and pushes the result into the
 * view read from viewRef. The presenter also sends statistics reports, builds the comma-separated
 * id list of installed player apps from visit records and the cached app config, and wraps player
 * items into controllers for the detail activity.
 */
package com.tv.wellavex.ui.video.detail.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dalsaria.mvparchitecture.view.View2;
import com.wellavex.provider.bll.app.util.AppDataCache;
import com.wellavex.provider.bll.interactor.action.VideoDetailInteractor;
import com.wellavex.provider.bll.interactor.api.VideoDetailApi;
import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailMovieInfoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemInfoDetailEntity;
import com.wellavex.provider.dal.net.http.response.MainPublicConfigResponse;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.wellavex.provider.support.bridge.compat.SchedulerCompat;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.c.PlayerVisitDao;
import com.tv.wellavex.ui.base.disposable.BaseDisposableHolder;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.DetailContract.DetailView;
import com.tv.wellavex.ui.video.detail.DetailContract;
import com.tv.wellavex.ui.video.detail.model.PlayerItemDetailController;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailPresenter extends BaseDisposableHolder implements DetailContract.DetailPresenter {
    /**
     * Weak reference to the view, read by each subscriber in this package when it delivers a
     * result.
     */
    WeakReference<DetailView> viewRef;
    VideoDetailApi dataService;

    public DetailPresenter(View2 v) {
        // The cast throws ClassCastException when the given view is not a DetailView.
        this.viewRef = new WeakReference<>((DetailView) v);
        this.dataService = new VideoDetailInteractor();
    }

    public void loadPlayerItems(String videoId, String videoPlayType, String sid) {
        this.dataService.getPlayerItems(videoId, videoPlayType, sid).compose(SchedulerCompat.applySchedulers()).subscribe(new PlayerItemsSubscriber(this));
    }

    public void loadDetailData(String videoId, String sourceType) {
        this.dataService.getDetailData(videoId, sourceType).compose(SchedulerCompat.applySchedulers()).subscribe(new DetailDataSubscriber(this));
    }

    public void loadRecommend(String videoId) {
        this.dataService.getDetailRecommends(videoId).compose(SchedulerCompat.applySchedulers()).subscribe(new RecommendSubscriber(this));
    }

    public void reportInstall(String packName) {
        // The first argument is the current time in milliseconds as a string, followed by a fixed
        // status text and code 2, and the reply only reaches LoggingCallback.
        StatisticsApi.reportDownloadStatus(System.currentTimeMillis() + "", "install success ", 2, packName, new LoggingCallback());
    }

    public void loadActorMovies(String actorId, String tvID) {
        // Entities are mapped to SearchDataBean before the schedulers apply, and anything thrown
        // while mapping reaches ActorMoviesSubscriber as a stream error.
        this.dataService.getActorMovies(actorId, tvID).map(list -> convertActorMovies(list)).compose(SchedulerCompat.applySchedulers()).subscribe(new ActorMoviesSubscriber(this, actorId));
    }

    /**
     * Copies the id, img and title of each ActorMovieEntity into the aid, pic and title of a new
     * SearchDataBean, keeping input order, and an empty list yields an empty result.
     */
    private static ArrayList<SearchDataBean> convertActorMovies(List list) throws Exception {
        ArrayList buf = new ArrayList();
        for (ActorMovieEntity entity : (List<ActorMovieEntity>) list) {
            SearchDataBean bean = new SearchDataBean();
            bean.setAid(entity.getId());
            bean.setPic(entity.getImg());
            bean.setTitle(entity.getTitle());
            buf.add(bean);
        }
        return buf;
    }

    public void loadAnthology(Object appToken, String videoId) {
        this.dataService.getAnthologies(videoId).compose(SchedulerCompat.applySchedulers()).subscribe(new AnthologySubscriber(this));
    }

    // Comma-separated ids of installed player apps, ordered by visit history, always ending with "999" if absent.
    public String buildAppIds(PlayerVisitDao dao, Context context) {
        // Returned when dao is null or when anything inside the try block throws.
        String ids = "";
        if (dao == null) {
            return ids;
        }
        try {
            List<PlayerItemInfoDetailEntity> records = dao.getAllRecords();
            // Records of apps that are no longer installed are deleted first, and the list is
            // fetched again below so those deletions are reflected.
            if (!(records == null || records.isEmpty())) {
                removeUninstalled(dao, records, context);
            }
            List<PlayerItemInfoDetailEntity> remainingRecords = dao.getAllRecords();
            // Uses the record type's own natural ordering, which sets the order of the visited ids
            // in the output.
            Collections.sort(remainingRecords);
            List<String> all = new ArrayList();
            // Collects the installed apps from the cached config, in config order, and a null
            // cache leaves this list empty so that only 999 can then be output.
            if (AppDataCache.appDataList != null) {
                for (MainPublicConfigResponse.AppData data : AppDataCache.appDataList) {
                    String packName = data.getPackname();
                    if (PackageUtil.isPackageInstalled(context, packName)) {
                        all.add(data.getAppid());
                    }
                }
            }
            List<String> sorted = new ArrayList();
            // Visited ids come first, in record order, but only those that are also among the
            // installed config apps.
            for (PlayerItemInfoDetailEntity record : remainingRecords) {
                String appid = record.getAppid();
                if (all.contains(appid)) {
                    sorted.add(appid);
                }
            }
            for (String id : all) {
                if (!sorted.contains(id)) {
                    sorted.add(id);
                }
            }
            if (!sorted.contains("999")) {
                sorted.add("999");
            }
            // Joins the ids with commas and no trailing comma. For example, installed config ids
            // 5, 7, 9 and sorted records with appids 9 and 4 give "9,5,7,999", because 4 is not an
            // installed config id.
            boolean isFirst = true;
            StringBuilder sb = new StringBuilder();
            for (String id : sorted) {
                if (isFirst) {
                    isFirst = false;
                    sb.append(id);
                } else {
                    sb.append(",");
                    sb.append(id);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return ids;
        }
    }

    /**
     * Deletes, by package name, the dao record of each entry whose package is not installed on the
     * device.
     */
    private void removeUninstalled(PlayerVisitDao dao, List<PlayerItemInfoDetailEntity> records, Context context) {
        for (PlayerItemInfoDetailEntity entity : records) {
            if (!PackageUtil.isPackageInstalled(context, entity.getPackname()) && dao != null) {
                dao.deleteRecord(entity.getPackname());
            }
        }
    }

    /**
     * A non-empty objId is reported as a recommend click carrying objId, while a null or empty one
     * is sent as a view report without it, and both carry the stored user id.
     */
    public void upRecommend(String objId, String tvID, String sourceType) {
        if (!TextUtils.isEmpty(objId)) {
            StatisticsApi.reportRecommendClick("upRecommendMovie", SpUtil.getString(SpUtil.SpKey.USER_ID, ""), tvID, "1", objId, sourceType);
        } else {
            StatisticsApi.reportRecommendView("upUnRecommendMovie", SpUtil.getString(SpUtil.SpKey.USER_ID, ""), tvID, "1", sourceType);
        }
    }

    /**
     * Wraps each player item that has info into a configured controller and skips items with null
     * info, while position stays the index in the full list and total its full size. For example,
     * three items with the middle info null give two controllers at positions 0 and 2, each with
     * total 3. The activity also becomes every controller's status listener.
     */
    public List<PlayerItemDetailController> buildEpisodeModels(DetailActivity self, List<PlayerItemDetailEntity> playerItems, DetailMovieInfoEntity detailData, String detailData_id, String playType) {
        List<PlayerItemDetailController> models = new ArrayList();
        for (int i = 0; i < playerItems.size(); i++) {
            PlayerItemDetailEntity entity = playerItems.get(i);
            if (entity.getInfo() != null) {
                PlayerItemDetailDataVM vm = new PlayerItemDetailDataVM(self, entity);
                vm.setMovieDetailData(self, detailData);
                vm.setPosition(i);
                vm.setTj_pgid(detailData_id);
                vm.setTotal(playerItems.size());
                PlayerItemDetailController controller = new PlayerItemDetailController(vm, self, self, playType);
                controller.initDownloader(self);
                controller.setStatusListener(self);
                models.add(controller);
            }
        }
        return models;
    }

    public void loadDanmu(String objId) {
        this.dataService.getDanmus(objId).compose(SchedulerCompat.applySchedulers()).subscribe(new DanmuSubscriber(this));
    }

    public void loadHomeItem() {
        this.dataService.getDetailHomeItem().compose(SchedulerCompat.applySchedulers()).subscribe(new HomeItemSubscriber(this));
    }
}
