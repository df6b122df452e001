/*
 * Wraps the lucky-info entity and, while being built, marks which of the passed LuckyAppVMs are
 * downloaded and reads the check-in flag. It changes the passed VMs in place rather than copying
 * them.
 */
package com.tv.wellavex.ui.lucky.vm;

import android.support.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyInfoDataEntity;

import java.util.List;

public class LuckyInfoVM extends VM<LuckyInfoDataEntity> {


    //是否已经签到
    private boolean isSign = true;

    public LuckyInfoVM(@NonNull LuckyInfoDataEntity luckyInfoDataEntity, List<LuckyAppVM> luckyAppVM) {
        super(luckyInfoDataEntity);

        // downApp holds comma-separated, 1-based indices of the downloaded apps
        String[] downIds = luckyInfoDataEntity.getDownApp().split(",");

        // Id "2" marks list index 1. Parsing stops at the first bad id but earlier marks stay:
        // "2,x,1" marks index 1 only. An empty string splits into one empty token, which throws at
        // once and marks nothing.
        try {
            for (String id : downIds) {
                int index = Integer.parseInt(id);
                luckyAppVM.get(index - 1).setDown(true);
            }
        } catch (Exception e) {
            // malformed or out-of-range ids are ignored
        }

        // Any non-zero check-in value counts as signed, and 0 means not signed.
        isSign = luckyInfoDataEntity.isCheckin() != 0;
    }

    public boolean isSign() {
        return isSign;
    }

}
