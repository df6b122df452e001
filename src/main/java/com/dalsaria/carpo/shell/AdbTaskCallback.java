/*
 * Turns a finished command's output into one callback. The process is destroyed first. Empty
 * stdout goes to onError with the stderr text, or with null when stderr is empty too. Non-empty
 * stdout is logged line by line and parsed for onSuccess, and stderr is then ignored.
 */
package com.dalsaria.carpo.shell;

import android.text.TextUtils;

import com.dalsaria.carpo.core.CarpoManager;
import com.dalsaria.carpo.shell.callback.OutputListener;

import java.util.List;

class AdbTaskCallback implements OutputListener {

    final AdbTask task;
    final Process process;
    AdbTaskCallback(AdbTask task,Process process){
        this.task = task;
        this.process = process;
    }

    @Override
    public void onLine(String error,List<String> lines) {
        if (process != null) {
            process.destroy();
        }
        // A command that succeeds but prints nothing on stdout is therefore still reported through
        // onError.
        if (lines == null || lines.isEmpty()) {
            if (!TextUtils.isEmpty(error)) {
                if (task.callback != null) {
                    task.callback.onError(error);
                }
            }else{
                if (task.callback != null) {
                    task.callback.onError(null);
                }
            }
        }else{
            for (String msg : lines) {
                CarpoManager.log("exe "+task.command + " messageIn "+ msg);
            }
            if (task.callback != null) {
                if (task.outputParser != null) {
                    task.callback.onSuccess(task.outputParser.parse(lines));
                } else {
                    task.callback.onSuccess(null);
                }
            }
        }
    }
}
