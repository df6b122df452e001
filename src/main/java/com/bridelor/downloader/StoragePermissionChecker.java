/*
 * Tests whether a directory path can be written by creating the directory if needed, then writing
 * a short probe file into it and deleting that file. The result is true only when the probe file
 * is newly created and written without an I/O error.
 */
package com.bridelor.downloader;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StoragePermissionChecker {


    /**
     * 本地存储空间读写权限判断
     * */
    public static boolean isWritable(String path) {
        File file = new File(path);
        Log.d("test", "downloadManager: " + file.getAbsolutePath());
        DownloadConfig.chmod(file.getAbsolutePath());


        // An existing directory, or one just created, passes; a path naming a regular file fails
        // here and returns false.
        if (file.isDirectory() || file.mkdirs()) {

            File f = new File(path, "dbmt.txt");
            DownloadConfig.chmod(f.getAbsolutePath());

            try {
                // A probe left over from an earlier run is removed first so that createNewFile can
                // report a fresh creation.
                if (f.exists()) {
                    f.delete();
                }

                if (f.createNewFile()) {
                    OutputStream out = new FileOutputStream(f);
                    try {
                        out.write(("abcdefghi!@#$%^").getBytes());
                        out.flush();
                    } finally {
                        out.close();
                    }

                    Log.d("test", "SDPermission: f's length " + f.length());
                    f.delete();

                    Log.d("test", "SDPermission: it has the permission to write");
                    return true;
                }

                // createNewFile returned false, so no file was made and write access stays
                // unconfirmed.
                return false;
            } catch (FileNotFoundException e) {
                Log.d("test", "SDPermission: fileNotFoundException");
                return false;
            } catch (IOException e) {
                Log.d("test", "SDPermission: IOException");
                return false;
            }

        }
        return false;

    }
}
