/*
 * Checks IDCardUtil.is18ByteIdCard on valid and invalid 18-character identity numbers.
 */
package com.belvalin.baseframework.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDCardUtilTest {

    @Test
    public void checks18DigitNumbers() {
        assertTrue(IDCardUtil.is18ByteIdCard("11010519491231002X"));
        // The check character X is accepted in lower case too.
        assertTrue(IDCardUtil.is18ByteIdCard("11010519491231002x"));
        // wrong check digit
        assertFalse(IDCardUtil.is18ByteIdCard("110105194912310021"));
        // no such date
        assertFalse(IDCardUtil.is18ByteIdCard("110105194913310020"));
        // Seventeen characters is too short and must be rejected.
        assertFalse(IDCardUtil.is18ByteIdCard("11010519491231002"));
    }
}
