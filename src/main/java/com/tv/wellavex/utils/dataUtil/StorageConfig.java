/*
 * Picks one storage directory for the app and keeps it in the public static storagePath. It also
 * records whether external storage is mounted and whether its DCIM directory accepts writes.
 * initStoragePath does its work only while storagePath is null, so later calls keep the first
 * choice. It prefers a wellavex_app folder under the public Downloads directory and otherwise uses
 * the context cache directory.
 */
package com.tv.wellavex.utils.dataUtil;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 软件储存路径设置
 * 需要保证存储路径存在
 *
 */
public class StorageConfig {

	//存储路径设置
	public static 	String storagePath = null ;
	//外部存储是否已挂载
	public static   boolean storageMounted = false;
	//判断外置储存空间是否可写
	public static   boolean dcimWritable =false;

	/**
	 * 初始化存储路径：外部存储已挂载且可写时使用下载目录下的kuaisou_app目录，
	 * 否则（或目录创建失败时）使用缓存目录
	 *
	 * @param mContext 上下文
     */
	public static void initStoragePath(Context mContext) {
		if (storagePath == null) {
			storageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			//判断外置储存空间是否可写
			 dcimWritable = checkDcimWritable();
			if (storageMounted) {
				if (dcimWritable){
				// This path ends with "/" while the cache fallbacks do not, e.g.
				// ".../Download/wellavex_app/" versus ".../cache", so callers must accept both
				// forms.
				storagePath = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/wellavex_app/";
				File file=new File(storagePath);
				// A directory that already exists is used without further checks; only a failed
				// mkdirs falls back to the cache directory.
				if(!file.exists()){
					boolean mkdirs = file.mkdirs();
					if (!mkdirs) {
						storagePath=mContext.getCacheDir().toString();
					}
				}
			}else{
					storagePath=mContext.getCacheDir().toString();
			}
			} else{
				storagePath = mContext.getCacheDir().toString();
			}
		}
	}
	/**
	 * Creates DCIM under the external storage root if it is missing. The directory counts as
	 * writable only if a ".probe" file can be newly created there. The probe is deleted
	 * afterwards, and any existing probe is removed first so that createNewFile can report a fresh
	 * creation.
	 */
	public static boolean checkDcimWritable() {
		String dcimPath = Environment.getExternalStorageDirectory().toString()+"/DCIM";
		File file = new File(dcimPath);
        // 目录不存在且无法创建时视为不可写
        if (!file.isDirectory() && !file.mkdirs()) {
            return false;
        }
        // 创建并删除探测文件以判断是否可写
        file = new File(dcimPath, ".probe");
        try {
            if (file != null && file.exists()) {
                file.delete();
            }
            if (file.createNewFile()) {
                file.delete();
                return true;
            }
        } catch (IOException e) {
            return false;
        }
        return false;
	}

}
