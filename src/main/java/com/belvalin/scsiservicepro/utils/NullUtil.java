package com.belvalin.scsiservicepro.utils;

public class NullUtil
{

	/**
	 * 判断是否为空
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str)
	{
		// The literal text "null" counts as empty, as do null and whitespace-only strings.
		if (str == null ||  str.equals("null") || str.trim().length() == 0) return true;
		return false;
	}

	/**
	 * 判断是否不为空
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 如果此字符串为空返回空字符串
	 * @param str
	 * @return
	 */
	public static String formatNullText(String str){
		// An input of "null" or "  " also comes back as "".
		return isNotEmpty(str)? str : "";
	}

	/**
	 * 如果此字符串为空返回该字符串
	 * @param source 源字符串
	 * @param targetNull 要返回的字符串
	 * @return
	 */
	public static String formatNullText(String source, String targetNull){
		return isNotEmpty(source)? source : targetNull;
	}

	/** 不空 or null */
	public static boolean isNotNull(Object obj){
		return !isNull(obj);
	}

	/**
	 * 两个字符串是否相同
	 * @param string1
	 * @param string2
	 * @return
	 */
	public static boolean isSameTxt(String string1, String string2)
	{
		// Two empty values are never the same, so isSameTxt(null, null) and isSameTxt("", "") are
		// both false.
		if (isEmpty(string1)) return false;
		if (isEmpty(string2)) return false;
		if (string1.equals(string2))
		{
			return true;
		} else
		{
			return false;
		}
	}

	/** 空 or null */
	public static boolean isNull(Object obj){
		if (obj == null) {
			return true;
		} else {
			return false;
		}
	}
}
