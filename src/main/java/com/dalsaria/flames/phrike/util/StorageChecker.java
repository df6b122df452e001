/*
 * Checks whether a directory can be written. It creates the directory if it is missing, then
 * creates a probe file in it, writes a few bytes and deletes the file. A failure at any step
 * returns false, and true is returned only after the probe file has been written and deleted.
 */
package com.dalsaria.flames.phrike.util;

import android.util.Log;

import com.dalsaria.flames.phrike.config.DownloadConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * *SD卡检查类
 */
public class StorageChecker {
    /**
     * 判断SD卡是否有写权限
     */
    public static boolean hasWritePermission(String path) {
        File f = new File(path);
        //要手机执行这段代码，先赋予App具有SD卡读写权限，否则以下代码操作SD卡会失败
        Log.d("test", "downloadManager: " + f.getAbsolutePath());
        DownloadConfig.grantFullPermission(f.getAbsolutePath());
        // Returns false when the path is neither an existing directory nor one that can be
        // created; mkdirs runs only when isDirectory is false.
        if (!(f.isDirectory() || f.mkdirs()))
            return false;


        f = new File(path, "dbmt.txt");
        DownloadConfig.grantFullPermission(f.getAbsolutePath());


        try {
            // An old probe file would make createNewFile return false and be read as no
            // permission, so it is removed first.
            if (f.exists()) {//若之前有过此文件，删了，为后面重建文件做准备
                f.delete();
            }

            if (!f.createNewFile()) { //创建一个文件，若失败，则无权限
                return false;
            }

            //若成功，则写一些东西到这个文件里面
            OutputStream os = new FileOutputStream(f);
            try {
                byte[] bytes = "abcdefghi!@#$%^".getBytes();
                os.write(bytes);
                os.flush();
            } finally {
                os.close();
            }

            //写完后输出文件长度
            Log.d("test", "SDPermission: f's length " + f.length());
            f.delete();//验证结束，删除这个文件

            Log.d("test", "SDPermission: it has the permission to write");
            return true;
        } catch (FileNotFoundException e) {
            //创建文件失败，说明没有写权限
            Log.d("test", "SDPermission: fileNotFoundException");
            // Removes any partly written probe file before returning false.
            f.delete();
            return false;
        } catch (IOException e) {
            Log.d("test", "SDPermission: IOException");
            f.delete();
            return false;
        }
    }
}
