// Stand-in for the card SDK's callback of its card screens: the SDK hands the result of its pages to it.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {

    /**
     * The card pages have ended; data is their result as JSON (busiSeq: the serial of the session).
     */
    void onESSCResult(String data);
}
