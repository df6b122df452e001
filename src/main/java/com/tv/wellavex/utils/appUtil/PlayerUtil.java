package com.tv.wellavex.utils.appUtil;

import android.app.Activity;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.common.dialog.download.DownloadAppDialog;
import com.tv.wellavex.utils.AppConfigUtils;
import com.tv.wellavex.utils.AppLauncher;

/**
 * Opens an app item when its package is installed, otherwise offers its download.
 */
public class PlayerUtil {

    /**
     * The listener hears the package name once the app offered for download is installed.
     */
    public static void openOrDownloadHomeItem(boolean isInstalled, Activity activity, HomeItemEntity item,
                                              DownloadAppDialog.OnInstalledListener listener) {
        if (isInstalled) {
            AppLauncher.launchPackage(activity, item.getApp().getPackname());
            return;
        }
        DownloadAppDialog dialog = new DownloadAppDialog(activity, AppConfigUtils.toDownloadEntry(item.getApp()),
                item.getApp().getApptitle(), item.getJumpConfig(), listener);
        dialog.show();
        dialog.startBlur(activity);
    }

    /**
     * Plays the video (uuid of category type, album aid) in the given player app when it is
     * installed, otherwise offers the player's download. The listener hears the package name once
     * it is installed.
     */
    public static void openOrDownloadPlayer(boolean isInstalled, Activity activity, AppBaseEntity player, String type,
                                            String uuid, String aid, DownloadAppDialog.OnInstalledListener listener) {
        if (isInstalled) {
            AppLauncher.jumpToThirdApp(activity, player.getPackname(), uuid, type, "", aid, false, AppConfigUtils.getPlayMode());
            return;
        }
        DownloadAppDialog dialog = new DownloadAppDialog(activity, AppConfigUtils.toDownloadEntry(player),
                player.getApptitle(), null, listener);
        dialog.show();
        dialog.startBlur(activity);
    }
}
