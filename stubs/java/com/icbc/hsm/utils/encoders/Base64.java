package com.icbc.hsm.utils.encoders;

// Stands in for the security-module client's Base64 encoder: bcprov's Base64.
public class Base64 extends org.bouncycastle.util.encoders.Base64 {
}
