/*
 * Helpers for package checks and for recognising typed string values.
 */
package com.dalsaria.msg.push.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 包上的Util类
 */
public class PackageUtil {

    /**
     * 判断给定包名列表中是否有已经安装的应用
     *
     * @param packageNames 包名列表
     * @return 如果有任何一个已经安装的应用，则返回true，否则返回false
     */
    public static boolean hasInstalledPackage(Context context, String[] packageNames) {
        PackageManager pm = context.getPackageManager();
        // The installed package names are collected once, and each requested name is then checked
        // against that list with a linear contains. An empty request array returns false.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                pName.add(pinfo.get(i).packageName);
            }
        }

        for (int i = 0; i < packageNames.length; i++) {
            if (pName.contains(packageNames[i])) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断给定的消息值是否为布尔值的字符串表示的值
     *
     * @param value 给定的table值
     * @return 如果是，则返回true，否则返回false
     */
    public static boolean isBooleanString(String value) {
        // Matches only the exact lowercase strings; "True" or null give false.
        return "true".equals(value) || "false".equals(value);
    }

    /**
     * 判断给定的消息值是否是int类型的字符串表示值
     * <p>
     * 规则为：值以"int$"为开头，后面跟实际的数字
     *
     * @param value 给定的table值
     * @return 如果是，则返回true，否则返回false
     */
    public static boolean isIntString(String value) {
        // "int$42" passes, while "int$-5" and "int$4.2" fail because '-' and '.' are not digits.
        // Null, empty, or a missing prefix give false.
        return value != null && !TextUtils.isEmpty(value) && value.startsWith("int$")
                && TextUtils.isDigitsOnly(value.substring("int$".length()));
    }
}
