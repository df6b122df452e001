package com.dalsaria.euthenia.util.image.loader;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * 远程图片加载回调
     */
    public interface RemoteBitmapCallback {
        /**
         * 网络慢或下载失败时回调，改用备用图
         */
        void onFallback();
    }
}
