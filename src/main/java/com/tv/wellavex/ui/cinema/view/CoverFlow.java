/*
 * Applies a cover-flow page effect to a ViewPager. The Builder collects the pager and four effect
 * amounts, and the constructor installs a CoverFlowTransformer built from them. Any amount left
 * unset stays 0, and the transformer then skips that effect.
 */
package com.tv.wellavex.ui.cinema.view;

import android.support.v4.view.ViewPager;

public class CoverFlow {

    private final ViewPager viewPager;
    private final float scale;
    private final float rotation;
    private final float depth;
    private final float translation;

    public CoverFlow(Builder builder) {

        // A null builder is rejected. A null pager is allowed, and then no transformer is
        // installed.
        if (builder == null)
            throw new IllegalArgumentException("A non-null CoverFlow.Builde must be provided");

        this.viewPager = builder.viewPager;
        this.scale = builder.scale;
        this.rotation = builder.rotation;
        this.depth = builder.depth;
        this.translation = builder.translation;

        // Passing false keeps the pager's forward drawing order while the transformer is in use.
        if (viewPager != null)
            viewPager.setPageTransformer(false, new CoverFlowTransformer(scale, rotation, depth, translation));

    }

    public static class Builder {

        private ViewPager viewPager;
        private float scale;
        private float rotation;
        private float depth;
        private float translation;

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setRotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setDepth(float depth) {
            this.depth = depth;
            return this;
        }

        public Builder setTranslation(float translation) {
            this.translation = translation;
            return this;
        }

        /**
         * For example, new CoverFlow.Builder().setViewPager(pager).setScale(0.3f).build() only
         * scales pages, because rotation, depth and translation stay 0.
         */
        public CoverFlow build() {
            return new CoverFlow(this);
        }

    }

}
