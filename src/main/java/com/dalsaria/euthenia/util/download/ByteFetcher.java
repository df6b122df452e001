/*
 * Contract for loading a url's bytes; implementations also receive an ImageLoader callback for the
 * fallback case.
 */
package com.dalsaria.euthenia.util.download;

import com.dalsaria.euthenia.util.image.loader.ImageLoader;

/**
 * 按 url 取得字节数据
 */
public interface ByteFetcher {
    byte[] fetch(String url, ImageLoader.RemoteBitmapCallback remoteBitmapSucceedCallback);
}
