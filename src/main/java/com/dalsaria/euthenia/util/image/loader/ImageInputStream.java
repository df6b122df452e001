/*
 * No FilterInputStream method is overridden, so every read passes straight to the wrapped stream.
 */
package com.dalsaria.euthenia.util.image.loader;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * 图片下载用的输入流
 */
public class ImageInputStream extends FilterInputStream {

    public ImageInputStream(InputStream in) {
        super(in);
    }
}
