/*
 * Holds the string fields of a key envelope message in the map inherited from JsonAnalysis, with a
 * setter and a getter for each key.
 */
package com.icbc.hsm.json.bean;

import com.icbc.hsm.json.JsonAnalysis;

public class GenerateEnvelopeBean extends JsonAnalysis {
    /**
     * ver, kwAlg and encKey start as null, while kid starts with a fixed non-null default that
     * getKid returns until setKid replaces it.
     */
    public GenerateEnvelopeBean() {
        map.put("ver",null);
        map.put("kwAlg",null);
        map.put("encKey",null);
        map.put("kid","04XY");
    }

    public void setVer(String ver) {
        map.put("ver",ver);
    }
    public void setKwAlg(String kwAlg) {
        map.put("kwAlg",kwAlg);
    }
    public void setEncKey(String encKey) {
        map.put("encKey",encKey);
    }
    public void setKid(String kid) {
        map.put("kid",kid);
    }


    public String getVer() {
        return map.get("ver");
    }
    public String getKwAlg() {
        return map.get("kwAlg");
    }
    public String getEncKey() {
        return map.get("encKey");
    }
    public String getKid() {
        return map.get("kid");
    }


}
