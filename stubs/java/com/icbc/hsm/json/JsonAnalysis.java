package com.icbc.hsm.json;

import java.util.LinkedHashMap;
import java.util.Map;

// Stands in for the security-module client's JSON bean base: the fields by name.
public class JsonAnalysis {

    protected Map<String, String> map = new LinkedHashMap<String, String>();
}
