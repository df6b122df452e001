/*
 * Scans every install-output line and fills an InstallBean. A line starting with the success
 * prefix sets the flag, a line starting with the failure prefix supplies the message, and a line
 * containing "pkg:" supplies the file name. Later matches overwrite earlier ones.
 */
package com.dalsaria.carpo.shell.parser;

import com.dalsaria.carpo.shell.bean.InstallBean;

import java.util.List;

@SuppressWarnings("unused")
public class InstallParser extends ResultParser {
    private final String successPrefix = "Success";
    private final String failurePrefix = "Failure";
    private final String packagePrefix = "pkg:";

    @Override
    public Object parse(List list) {
        return parseInstall(list);
    }

    public InstallBean parseInstall(List<String> list) {
        InstallBean installBean = new InstallBean();
        // The list is iterated without a null check, so null input throws NullPointerException.
        for (String s : list) {
            if (s.startsWith(successPrefix)) {
                installBean.setSuccess(true);
            } else if (s.startsWith(failurePrefix)) {
                // "Failure [X]" splits into ["", " [X]"], so the stored message keeps its leading
                // space.
                String[] split = s.split(failurePrefix);
                installBean.setFailureMessage(split[1]);
            } else if (s.contains(packagePrefix)) {
                // "pkg: /data/local/tmp/app.apk" gives app.apk, the text after the last slash.
                String[] split = s.split("/");
                installBean.setApkFileName(split[split.length - 1]);
            }
        }
        return installBean;
    }
}
