/*
 * Callback that receives a sorted parameter map through toJSData.
 */
package com.belvalin.scsiservicepro.listener;

import java.util.TreeMap;

public interface OnAeyeAuthAddListener2 {
    void toJSData(TreeMap<String, Object> paramMap);
}
