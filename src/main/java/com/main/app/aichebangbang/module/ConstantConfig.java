/*
 * Holds shared string constants: keys for passing a coordinate pair, keys plus name and type code
 * pairs for six shop categories, product category type codes, and the Intent extra keys for
 * ActPrePayWeb. Every value is a String, including the numeric codes, so callers compare them with
 * equals rather than ==.
 */
package com.main.app.aichebangbang.module;

public class ConstantConfig {


    /***
     * 坐标
     */
    public final static String Lat = "lat";
    /**
     * Companion key to Lat for the second coordinate; its value is "log".
     */
    public final static String Log = "log";

    /***
     * 根据商铺分类 获得服务项目  最下面
     */
    public final static String shangPinFenLei = "shangPinFenLei";


    /***
     * 商铺分类
     */
    public final static String dianPuFenLei = "shangPuFenLei";
    /**
     * The values of dianPuFenLei and dianPuType begin with shangPu, not dianPu, so code reading
     * this data must use these constants rather than retyping the names.
     */
    public final static String dianPuType = "shangPuType";
    public final static String dianPuFenLei_xiche_name = "洗车";
    /**
     * Each shop category has a display name and a type code, and the codes run from "1" to "6" in
     * the order listed here.
     */
    public final static String dianPuFenLei_xiche_type = "1";

    public final static String dianPuFenLei_baoyang_name = "保养";
    public final static String dianPuFenLei_baoyang_type = "2";

    public final static String dianPuFenLei_meirong_name = "美容";
    public final static String dianPuFenLei_meirong_type = "3";

    public final static String dianPuFenLei_zuche_name = "租车";
    public final static String dianPuFenLei_zuche_type = "4";

    public final static String dianPuFenLei_jiuyuan_name = "救援";
    public final static String dianPuFenLei_jiuyuan_type = "5";

    public final static String dianPuFenLei_daijia_name = "代驾";
    public final static String dianPuFenLei_daijia_type = "6";


    /***
     * 商铺下的商品分类 type
     */
    //代驾--1，dp_sptp--1
    public final static String shangPinFenLeiType = "shangPinFenLeiType";
    /**
     * Product type codes are not contiguous and do not match the shop codes: daijia is shop type
     * "6" but product type "1", and xiche is shop type "1" but product type "21".
     */
    public final static String shangPinFenLei_daijia_type = "1";

    //救援--8,dp_sptp--8
    public final static String shangPinFenLei_jiuyuan_type = "8";

    //租车--10,dp_sptp--10
    public final static String shangPinFenLei_zuche_type = "10";

    //美容--14,dp_sptp--14
    public final static String shangPinFenLei_meirong_type = "14";

    //保养--17,dp_sptp--17
    public final static String shangPinFenLei_baoyang_type = "17";

    //洗车--21,dp_sptp--21
    public final static String shangPinFenLei_xiche_type = "21";


    /**
     * ActPrePayWeb  Intent
     */
    public final static String ActPrePayWeb_order_name = "name";
    /**
     * Extra keys for the Intent that opens ActPrePayWeb; name and method carry the order_ prefix,
     * while url and title do not.
     */
    public final static String ActPrePayWeb_order_method = "method";
    public final static String ActPrePayWeb_url = "url";
    public final static String ActPrePayWeb_title = "title";


}
