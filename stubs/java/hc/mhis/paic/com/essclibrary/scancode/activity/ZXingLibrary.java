// Stand-in for the card SDK's scanner set-up.
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.app.Application;

public class ZXingLibrary {

    /**
     * Sizes the scanner's viewfinder to the screen; the stand-in scanner draws none, so there is
     * nothing to do.
     */
    public static void initDisplayOpinion(Application application) {
    }
}
