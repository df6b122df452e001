/*
 * Reads only the first line of uninstall output into an UninstallBean. Null input, empty input or
 * an empty first line returns a bean with success false and a null result.
 */
package com.dalsaria.carpo.shell.parser;

import android.text.TextUtils;

import com.dalsaria.carpo.shell.bean.UninstallBean;

import java.util.List;

@SuppressWarnings("unused")
public class UninstallParser extends ResultParser {

    private final String successPrefix = "Success";
    private final String failurePrefix = "Failure";

    @Override
    public Object parse(List list) {
        return parseUninstall(list);
    }

    public UninstallBean parseUninstall(List<String> list) {
        UninstallBean uninstallBean = new UninstallBean();
        if (list == null || list.isEmpty()) {
            return uninstallBean;
        }
        String lineResult = list.get(0);
        if (TextUtils.isEmpty(lineResult)) {
            return uninstallBean;
        }
        // A line such as "Success" sets the flag. "Failure [X]" or any other text leaves it false,
        // and in every case the full line is stored as the result.
        if (lineResult.startsWith(successPrefix)) {
            uninstallBean.setSuccess(true);
        } else {
            // 失败时 isSuccess 保持默认的 false
            lineResult.startsWith(failurePrefix);
        }
        uninstallBean.setResult(lineResult);
        return uninstallBean;
    }

}
