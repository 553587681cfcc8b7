package com.icbc.hsm.software.exception;

// Stands in for the security-module client's parameter-error exception.
public class ParmErrorException extends Exception {

    public ParmErrorException(String message) {
        super(message);
    }
}
