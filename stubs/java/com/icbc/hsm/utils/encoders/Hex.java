package com.icbc.hsm.utils.encoders;

// Stands in for the security-module client's hex encoder: bcprov's Hex.
public class Hex extends org.bouncycastle.util.encoders.Hex {
}
