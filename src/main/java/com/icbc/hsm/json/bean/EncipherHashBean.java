/*
 * Holds the fields of an encrypted hash message as string entries in the map inherited from
 * JsonAnalysis, with one setter and one getter per key.
 */
package com.icbc.hsm.json.bean;

import com.icbc.hsm.json.JsonAnalysis;

public class EncipherHashBean extends JsonAnalysis {

    /**
     * Pre-registers the five keys with null values so they exist in the map before any setter
     * runs.
     */
    public EncipherHashBean() {
        map.put("ver",null);
        map.put("encAlg",null);
        map.put("encData",null);
        map.put("iv",null);
        map.put("kid",null);
    }

    /**
     * Registers the same five keys plus mac, all as null.
     */
    public EncipherHashBean(String resp) {
        map.put("ver",null);
        map.put("encAlg",null);
        map.put("encData",null);
        map.put("iv",null);
        map.put("kid",null);
        map.put("mac",null);
    }


    public void setVer(String ver){
        map.put("ver",ver);
    }

    public void setEncAlg(String encAlg){
        map.put("encAlg",encAlg);
    }

    public void setEncData(String encData){
        map.put("encData",encData);
    }

    public void setKid(String kid){
        map.put("kid",kid);
    }

    public void setIv(String iv){
        map.put("iv",iv);
    }

    public void setMac(String mac){
        map.put("mac",mac);
    }


    public String getVer() {
        return map.get("ver");
    }

    public String getEncAlg() {
        return map.get("encAlg");
    }

    public String getEncData() {
        return map.get("encData");
    }

    public String getKid() {
        return map.get("kid");
    }

    public String getIv() {
        return map.get("iv");
    }

    /**
     * Returns null until setMac stores a value, including after the no-argument constructor, which
     * never registers mac.
     */
    public String getMac() {
        return map.get("mac");
    }
}
