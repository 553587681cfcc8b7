// Stand-in for lib_banner's image loader contract, which the app's banner loader fulfils.
package com.lanrelio.lib_banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Puts one banner image into the page's view; path is an entry of the list given to setImages.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
