// Stand-in for lib_banner's catalogue of page transitions.
package com.lanrelio.lib_banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    /**
     * Plain sliding: pages move with no further effect.
     */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
