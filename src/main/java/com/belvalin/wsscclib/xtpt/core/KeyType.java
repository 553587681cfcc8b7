/*
 * Key formats: PKCS8 for private keys and X509 for certificates or public keys.
 */
package com.belvalin.wsscclib.xtpt.core;

/**
 * 支持的密钥类型
 */
public enum KeyType {
	PKCS8, X509
}
