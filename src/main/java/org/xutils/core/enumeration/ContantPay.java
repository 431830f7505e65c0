/*
 * Three payment categories, used by constant name: ORDER, BAO_XIAN and QUAN_CHE_TUO_GUAN.
 */
package org.xutils.core.enumeration;

public enum ContantPay {
    ORDER, BAO_XIAN, QUAN_CHE_TUO_GUAN
}
