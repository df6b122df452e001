/*
 * Offers one static entry point per adb or pm operation. Each builds a command, pairs it with a
 * parser for that command's output and starts it as an AdbTask, so the result reaches the callback
 * on a background thread.
 */
package com.dalsaria.carpo.shell;

import com.dalsaria.carpo.shell.bean.ConnectBean;
import com.dalsaria.carpo.shell.bean.DeviceBean;
import com.dalsaria.carpo.shell.bean.InstallBean;
import com.dalsaria.carpo.shell.bean.UninstallBean;
import com.dalsaria.carpo.shell.callback.ResultCallback;
import com.dalsaria.carpo.shell.parser.ConnectParser;
import com.dalsaria.carpo.shell.parser.DeviceListParser;
import com.dalsaria.carpo.shell.parser.InstallParser;
import com.dalsaria.carpo.shell.parser.UninstallParser;

public class AdbCommands {

    public static void listDevices(ResultCallback<DeviceBean> callback) {
        AdbTask.create("adb devices",callback,new DeviceListParser()).start();
    }
    public static void connect(String target,ResultCallback<ConnectBean> callback) {
        AdbTask.create(new String[]{"adb", "connect", target},callback,new ConnectParser()).start();
    }

    /**
     * The path passes through the device shell, so it is quoted. The Local variants hand argument
     * arrays straight to exec with no shell, so they skip quoting.
     */
    public static void installOnDevice(String target, String filePath,ResultCallback<InstallBean> callback) {
        AdbTask.create(new String[]{"adb", "-s", target, "shell", "pm", "install", "-r", "-f", shellQuote(filePath)},callback,new InstallParser()).start();

    }

    public static void installLocal(String filePath,ResultCallback<InstallBean> callback) {
        AdbTask.create(new String[]{"pm", "install", "-r", "-f", filePath},callback,new InstallParser()).start();
    }

    public static void uninstallOnDevice(String target,String packageName,ResultCallback<UninstallBean> callback){
        AdbTask.create(new String[]{"adb", "-s", target, "shell", "pm", "uninstall", shellQuote(packageName)},callback,new UninstallParser()).start();
    }

    public static void uninstallLocal(String packageName,ResultCallback<UninstallBean> callback) {
        AdbTask.create(new String[]{"pm", "uninstall", packageName},callback,new UninstallParser()).start();
    }

    /**
     * Wraps the value in single quotes and turns each inner quote into '\'' (close, escaped quote,
     * reopen), so a'b becomes 'a'\''b'. A null value becomes 'null'.
     */
    private static String shellQuote(String value) {
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }
}
