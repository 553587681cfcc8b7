// Stand-in for the card SDK's callback of its card screens (the SDK's entry points take it; nothing calls it).
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
}
