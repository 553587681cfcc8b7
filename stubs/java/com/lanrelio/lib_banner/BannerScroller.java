// Stand-in for lib_banner's BannerScroller: a pager scroller whose page changes take a set time.
package com.lanrelio.lib_banner;

import android.content.Context;
import android.widget.Scroller;

public class BannerScroller extends Scroller {

    private int mDuration = 800;

    public BannerScroller(Context context) {
        super(context);
    }

    /**
     * Every scroll, whatever length the pager asks for, takes this many milliseconds.
     */
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
