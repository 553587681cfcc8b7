/*
 * Left-pads a digit string with zeros to a given width, keeping a leading minus sign first. A
 * string already as long as the width comes back unchanged, and null gives null.
 */
package com.icbc.hsm.safeParam;

public class BraceString {

	/**
	 * 10000 -> 0000010000  -10000 -> -0000010000
	 * 任意长度的数字字符串,转为指定长度的字符串,不足左补0
	 * @param str
	 * @param length
	 * @return 返回字符串为股份公司标准格式,负数为最高位保留负号
	 */
	public static String leftFillZero(String str,int length){
		if (str == null) return null;
		
		int strLength = str.length();
		
		StringBuffer sb = new StringBuffer(str);
		
		//空串
		if(strLength == 0){
			for(int i=0;i<length;i++){
				sb.insert(0, "0");
			}
			return sb.toString() ;
		}
		
		if(str.charAt(0) == '-') {
			if(strLength > length) return str;
			// A negative string gets length-strLength+1 zeros after the sign, so "-12" at width 5
			// becomes "-00012".
			for(int i=0;i<=length-strLength;i++){
				sb.insert(1, "0");
			}
			return sb.toString() ;
		}else{
			if(strLength >= length) return str; 
			for(int i=0;i<length-strLength;i++){
				sb.insert(0, "0");
			}
			return sb.toString() ;
		}
	}
}
