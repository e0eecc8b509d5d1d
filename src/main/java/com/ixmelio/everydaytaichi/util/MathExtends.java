/*
 * Adds and subtracts number strings through BigDecimal, so no binary floating-point rounding
 * creeps in; a string that is not a number throws NumberFormatException.
 */
package com.ixmelio.everydaytaichi.util;

import java.math.BigDecimal;

/**
 * Exact decimal sums of number strings: "12.5" + "30.2" gives "42.7", "5" + "1" gives "6".
 */
public class MathExtends {

    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    public static String subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }
}
