// Stand-in for lib_banner's click listener of a banner page.
package com.lanrelio.lib_banner.listener;

public interface OnBannerListener {

    /**
     * A page was clicked; position is the index of its image in the list given to setImages.
     */
    void OnBannerClick(int position);
}
