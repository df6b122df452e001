/*
 * Wraps a draw-info entity and builds one LuckyAppVM per app entry, tagging each with its
 * zero-based index in the entity's list so that later code can address apps by position.
 * LuckyInfoVM later marks entries of such a list as downloaded.
 */
package com.tv.wellavex.ui.lucky.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawInfoDataEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.AppDownloadEntity;

import java.util.ArrayList;
import java.util.List;

public class DrawInfoVM extends VM<DrawInfoDataEntity> {

    private List<LuckyAppVM> app = new ArrayList<>();

    public DrawInfoVM(@NonNull DrawInfoDataEntity drawInfoDataEntity) {
        super(drawInfoDataEntity);
        // Index i becomes the VM's position: three entries give positions 0, 1 and 2, and an empty
        // app list leaves this list empty.
        for (int i = 0; i < drawInfoDataEntity.getApp().size(); i++) {
            AppDownloadEntity appDownloadEntity = drawInfoDataEntity.getApp().get(i);
            app.add(new LuckyAppVM(appDownloadEntity, i));
        }
    }

    /**
     * Returns the field itself, so setDown calls made on its elements change the VMs held here.
     */
    public List<LuckyAppVM> getApp() {
        return app;
    }

    @Override
    public String toString() {
        return "DrawInfoVM{" +
                "app=" + app +
                '}';
    }

}
