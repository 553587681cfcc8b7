package com.belvalin.baseframework.base.common;

/**
 * LocalData parses these Base64 strings. The public key encrypts stored fields, and the private
 * key decrypts them.
 */
public class RsaKey {
    public static String LOCAL_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwk0gBtVSHEj7hGWYVCCqPDUkbYaM00cg2kp4t9yzbnKpHoIM+pZyhPZyK8aeRv51o2rYz2BBXAT3N9tnyPPLobMxw5LANgXC9aInDtmR+pmC6Q7GeACc6ywcC4OxKNDpK+iBWbZmUreIF7jKp9GiphVMuj4vLUZzkNQGlkzibpQIDAQAB";
    public static String LOCAL_PRIVATE_KEY = "YOUR_LOCAL_PRIVATE_KEY";
}
