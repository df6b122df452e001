/*
 * A focusable tile that shows one classification entity's picture and reacts to remote keys.
 * setClassifyEntity must run before the tile is activated, because onEnter and reportStatistics
 * read the entity. On activation the tile either opens VideosActivity for the classification and
 * reports statistics, or, in app mode, hands the entity's app list to AppLauncher. Gaining focus
 * scales the tile up by 1.08 and losing it scales it back, while the left, right and down keys are
 * delegated to ViewFocusHelper.
 */
package com.tv.wellavex.ui.main.classify;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.api.LoggingCallback;
import com.tv.wellavex.api.StatisticsApi;
import com.tv.wellavex.common.view.baseView.BaseKeyLayout;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.ui.video.classify.VideosActivity;
import com.tv.wellavex.utils.AppLauncher;
import com.tv.wellavex.utils.ViewFocusHelper;
import com.tv.wellavex.utils.image.ImageBackgroundUtils;
import com.tv.wellavex.utils.image.ImageLoader2;
import com.tv.wellavex.utils.layout.ScreenAdapter;
import com.tv.wellavex.utils.stats.StatisticsReporter;

public class FilmClassifyItemView extends KSFocusBaseView implements BaseKeyLayout.FocusCallback {

    private ImageView picView;
    private MoviesClassifyEntity classifyEntity;
    private String catName;
    private boolean appMode;

    public FilmClassifyItemView(Context context, boolean appMode) {
        super(context);
        this.appMode = appMode;
        initView();
    }

    /**
     * Inflates the layout into this view, scales the inflated tree for the screen and gives the
     * tile a scaled 332 by 158 size; the default classification drawable stays visible until a
     * picture is displayed.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.adapter_film_catory_item_view, this);
        ScreenAdapter.scaleViewTree(view);

        ScreenAdapter.setScaledSize(this, 332, 158);
        picView = findViewById(R.id.adapter_film_classify_item_iv_img_pic);
        ImageBackgroundUtils.setImageRes(picView, R.drawable.icon_default_classify);
        setFocusCallback(this);
    }


    @Override
    public void onFocusGained() {
        FocusAnimator.scaleUp(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        FocusAnimator.scaleDown(this, 1.08f);
    }

    public void setClassifyEntity(MoviesClassifyEntity classifyEntity) {
        this.classifyEntity = classifyEntity;
        loadPic();
    }

    private void loadPic() {
        String pic = classifyEntity.getPic();
        ImageLoader2.getInstance().display(pic, picView, R.drawable.icon_default_classify);
    }

    /**
     * Always returns true, so the enter key is consumed even when app mode finds no apps to open.
     */
    @Override
    public boolean onEnter() {
        String id = classifyEntity.getId();
        if (!appMode){
            Intent intent = new Intent(getContext(), VideosActivity.class);
            intent.putExtra("topId", classifyEntity.getTopid());
            intent.putExtra("catName", catName);
            // An id of "-1" is sent as an empty vodid; any other id, such as "12", is passed
            // unchanged.
            intent.putExtra("vodid", "-1".equals(id)?"":id);
            intent.putExtra("isAutoLocationLeftnav", true);
            intent.putExtra("homeclassify",true);
            intent.putExtra("playerPayType", "not_vip");
            getContext().startActivity(intent);
            reportStatistics();
        }else{
            MoviesClassifyEntity.ViewBean view = classifyEntity.getView();
            // Apps are launched only when the entity has a view with a non-empty app list;
            // otherwise the key does nothing.
            if(view!=null && view.getApp()!=null && view.getApp().size()>0){
                AppLauncher.openLiveApps(getContext(),view.getApp(),"","");
            }
        }
        return true;
    }

    @Override
    public boolean onLeft() {
        return ViewFocusHelper.moveToPrevious(this);
    }

    @Override
    public boolean onRight() {
        return ViewFocusHelper.moveToNextAtIndex(this, 1);
    }

    @Override
    public boolean onDown() {
        return ViewFocusHelper.clickIfAtEdgeIndex(this, 1);
    }

    //上报统计
    private void reportStatistics() {
        // Sends the entity's param to StatisticsReporter and its ixid to the main statistics API;
        // only the non-app branch of onEnter calls this.
        StatisticsReporter.getInstance().reportEvent(classifyEntity.getParam());
        StatisticsApi.reportMainStatistic(classifyEntity.getIxid(), "common_item_statistics", new LoggingCallback<>());
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }
}
