package com.icbc.hsm.software.basic;

// Stands in for a handle on a key held inside the security module.
public class HsmKeyParameter {
}
