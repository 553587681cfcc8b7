// Stand-in for the card SDK's face-check listener (the SDK's entry points take it; nothing calls it).
package hc.mhis.paic.com.essclibrary.listener;

public interface PingAnFaceLitener {
}
