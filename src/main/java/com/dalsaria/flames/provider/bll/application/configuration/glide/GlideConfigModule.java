/*
 * Sets Glide-wide defaults: memory caches of a fixed size, lower-memory decoding and no
 * animations.
 */
package com.dalsaria.flames.provider.bll.application.configuration.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfigModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // 5 × 1024 × 1024 = 5,242,880 bytes, applied separately to the resource cache and to the
        // bitmap pool.
        final int size = 1024 * 1024 * 5;
        builder.setMemoryCache(new LruResourceCache(size));
        builder.setBitmapPool(new LruBitmapPool(size));
        // RGB_565 uses 2 bytes per pixel instead of 4, and RESOURCE keeps only the decoded,
        // transformed result on disk.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate());

    }

    /**
     * Returning false stops Glide from scanning the manifest for other modules.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
