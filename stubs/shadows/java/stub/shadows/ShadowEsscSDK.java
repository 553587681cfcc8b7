// Stand-in for the e-card SDK's native half: its card pages end at once and hand back the session's serial.
package stub.shadows;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * The serial (busiSeq) is the sign number the pages were opened with; the backend judges it.
 */
@Implements(EsscSDK.class)
public class ShadowEsscSDK {

    @Implementation
    protected void startSdk(Context activity, String sscToken, ESSCCallBack callBack) {
        callBack.onESSCResult("{\"busiSeq\":\"" + sscToken + "\"}");
    }
}
