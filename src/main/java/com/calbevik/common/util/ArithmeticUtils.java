package com.calbevik.common.util;

import java.math.BigDecimal;

public class ArithmeticUtils {

    /** v1 - v2 without binary rounding errors. */
    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
