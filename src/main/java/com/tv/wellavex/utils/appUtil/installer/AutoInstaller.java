package com.tv.wellavex.utils.appUtil.installer;

/**
 * 自动安装播放器设置
 */
public class AutoInstaller {

    /**
     * SaveSet中记录用户已回答过自动安装询问的键
     */
    public static final String autoKey = "auto_install";
}
