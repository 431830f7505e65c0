/*
 * Rounds doubles to decimal text.
 */
package org.xutils.core.module.utils;

import java.math.BigDecimal;

/**
 * 数字格式化
 */
public class FormatUtil {

    /** 保留 decimals 位小数（四舍五入），如 doubleToString(3.456, 2) 为 "3.46" */
    public static String doubleToString(double value, int decimals) {
        // Going through String.valueOf makes 2.675 round to "2.68", where new BigDecimal(2.675)
        // would hold 2.67499… and give "2.67".
        return new BigDecimal(String.valueOf(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
