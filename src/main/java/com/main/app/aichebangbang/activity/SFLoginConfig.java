/*
 * Stores and reads the signed-in user's details, saved credentials, remember-password flag, login
 * type and per-vehicle query times in the private SharedPreferences file "login_info", through
 * static methods that open the file again on every call. Writers commit synchronously, and readers
 * fall back to "", false, 0 or LOGIN_REMOTE when a key is missing. sf_saveLoginInfo copies a login
 * response's data into the file, and sf_getLoginInfo rebuilds a data object by reflection,
 * matching each declared field name against a preference key. A second login-type pair keeps its
 * value in a separate file named after LOGIN_TYPE, so the two pairs do not see each other's
 * writes.
 */
package com.main.app.aichebangbang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.main.app.aichebangbang.bean.response.LoginResponse;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xutils.core.app.MainApplication;
import org.xutils.core.module.debug.Debug;

public class SFLoginConfig {

    public static final String TAG = "SFLoginConfig";
    public static final String LOGIN_TABLE_NAME = "login_info";
    public static final String WEIZHANG_TABLE = "WEIZHANG_TABLE";
    /**
     * USER is a plain mutable static that starts at 100 and lives only in memory, so it returns to
     * 100 on each process start; getUSER and setUSER read and write it directly.
     */
    public static int USER = 100;
    public static final String LOGIN_TYPE = "loginType";
    public static final String LOGIN_REMOTE = "1";//注册用户
    public static final String LOGIN_TONGCHENG = "0";//同城用户
    public static final String LOGIN_USERID = "userId"; //用户ID
    public static final String LOGIN_USERNAME = "userName"; //用户手机号
    public static final String LOGIN_PASSWORD = "password"; //用户密码
    public static final String LOGIN_NICKNAME = "nickname"; //用户昵称
    public static final String LOGIN_SEX = "sex"; //用户性别
    public static final String LOGIN_BIRTHDAY = "birthday";//用户生日
    public static final String LOGIN_SCORE = "score"; //用户积分
    public static final String LOGIN_ONLINEKEY = "onlinetag"; //用户在线标记
    public static final String LOGIN_DATELINE = "dateline"; //账号创建时间
    public static final String LOGIN_HEAD = "image"; //用户当前头像
    public static final String LOGIN_REMEMBER_STATE = "remember_state"; // 记住密码
    public static final String COOKIE = "cookie";
    public static final String LOGIN_COMPANY = "company"; //公司
    public static final  String LOGIN_FANNUM = "fanNum";//人气
    public static final  String LOGIN_ORDERNUM = "orderNum";//订单数
    public static final String LOGIN_GRADESORT = "gradesort";//用户类别
    public static final String LOGIN_ASKCODE = "invitationcode";//用户邀请码
    /**
     * Same "loginType" key as LOGIN_TYPE, used here inside login_info, while saveLoginType and
     * getLoginType use that string as both file name and key.
     */
    public static final String LOGIN_LOGIN_TYPE = LOGIN_TYPE;//登录类型
    /**
     * Process-wide flags that are not persisted; they read false after each restart until some
     * code sets them.
     */
    public static boolean isRegisterBroadcast = false;
    public static boolean isNetWork = false;

    public static int getUSER() {
        return USER;
    }

    public static void setUSER(int USER) {
        SFLoginConfig.USER = USER;
    }

    /**
     * The frame number itself is the key, so each vehicle has its own timestamp in login_info; a
     * vehicle never saved returns 0. The lookup runs twice, once for the log and once for the
     * return.
     */
    public static long sf_getWeiZhangQueryTime(String chejiahao) {// 获取上次查询的时间
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);

        Debug.debug(TAG, "获取违章时间=" + sf.getLong(chejiahao, 0));
        return sf.getLong(chejiahao, 0);
    }

    /**
     * commit writes to disk before returning, so a following sf_getWeiZhangQueryTime for the same
     * frame number sees the new time.
     */
    public static void sf_saveWeiZhangQueryTime(String chejiahao, long time) {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        editor.putLong(chejiahao, time);
        Debug.info(chejiahao + "保存当前车架号保存时间=" + time);
        editor.commit();
    }

    /**
     * Stores the flag read back by sf_getLoginState, which returns false until this has been
     * called once.
     */
    public static void sf_saveLoginState(boolean state) {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        editor.putBoolean(LOGIN_REMEMBER_STATE, state);
        editor.commit();
    }

    /**
     * 返回记住密码状态
     */
    public static boolean sf_getLoginState() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_REMEMBER_STATE=" + sf.getBoolean(LOGIN_REMEMBER_STATE, 	false));
        return sf.getBoolean(LOGIN_REMEMBER_STATE, false);
    }

    public static void sf_saveLoginType( String loginType) {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        editor.putString(LOGIN_LOGIN_TYPE, loginType);
        editor.commit();
    }

    /**
     * Falls back to LOGIN_REMOTE ("1") when no type has been saved, so a fresh install counts as a
     * registered user, not a LOGIN_TONGCHENG one.
     */
    public static String sf_getLoginType() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_LOGIN_TYPE=" + sf.getString(LOGIN_LOGIN_TYPE, LOGIN_REMOTE));
        return sf.getString(LOGIN_LOGIN_TYPE, LOGIN_REMOTE);
    }

    /**
     * 保存用户名和密码
     */
    public static void sf_saveUsernameAndPsw(String mUsername, String mPsw) {

        // Both values go through one editor and one commit, so they are written together.
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        editor.putString(LOGIN_USERNAME, mUsername);
        editor.putString(LOGIN_PASSWORD, mPsw);
        Debug.debug(TAG, "LOGIN_USERNAME=" + mUsername);
        editor.commit();
    }

    /**
     * 返回用户名和密码
     *
     * @return Map
     */
    public static Map<String, String> sf_getUsernameAndPwd() {
        // Each call builds a new map; both keys are always present, holding "" when nothing was
        // saved.
        return readUsernameAndPwd();
    }

    /**
     * 读取用户名和密码
     */
    private static Map<String, String> readUsernameAndPwd() {
        Map<String, String> map = new HashMap<String, String>();
        SharedPreferences sharedPrefs = MainApplication.getInstance()
                .getApplicationContext().getSharedPreferences(LOGIN_TABLE_NAME,
                        Context.MODE_PRIVATE);
        map.put(LOGIN_USERNAME, sharedPrefs.getString(LOGIN_USERNAME, ""));
        map.put(LOGIN_PASSWORD, sharedPrefs.getString(LOGIN_PASSWORD, ""));
        Debug.debug(TAG, "LOGIN_USERNAME=" + sharedPrefs.getString(LOGIN_USERNAME, ""));
        return map;
    }

    // ///////////////////////////////////获取登录用户信息/////////////////////////////////////

    /**
     * @param LoginInfo 登录成功后返回的用户信息
     */
    public static void sf_saveLoginInfo(LoginResponse LoginInfo) {
        // LoginInfo and its getData() must be non-null, or the first put throws
        // NullPointerException before anything is committed. Only six keys are written, so score,
        // sex and birthday keep whatever earlier writes left.
        SharedPreferences sf = MainApplication.getInstance() .getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Editor editor = sf.edit();
        editor.putString(LOGIN_USERID, LoginInfo.getData().getUserId());
        editor.putString(LOGIN_NICKNAME, LoginInfo.getData().getNickname());
        editor.putString(LOGIN_ONLINEKEY, LoginInfo.getData().getOnlinetag());
        editor.putString(LOGIN_HEAD, LoginInfo.getData().getImage());
        editor.putString(LOGIN_GRADESORT, LoginInfo.getData().getGradesort());
        editor.putString(LOGIN_ASKCODE, LoginInfo.getData().getInvitationcode());
        editor.commit();
    }

    public static String sf_getUserid() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_USERID=" + sf.getString(LOGIN_USERID, ""));
        return sf.getString(LOGIN_USERID, "");
    }
    /**
     * Returns the value stored under "gradesort" by sf_saveLoginInfo, or "" if absent.
     */
    public static String sf_getSoft() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_USERID=" + sf.getString(LOGIN_GRADESORT, ""));
        return sf.getString(LOGIN_GRADESORT, "");
    }

    public static String sf_getNickName() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        return sf.getString(LOGIN_NICKNAME, "");
    }

    /**
     * No method in this class writes the score key, so this returns "" unless it was stored
     * through the same file elsewhere.
     */
    public static String sf_getScore() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_SCORE=" + sf.getString(LOGIN_SCORE, ""));
        return sf.getString(LOGIN_SCORE, "");
    }

    public static String sf_getHead() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_HEAD=" + sf.getString(LOGIN_HEAD, ""));
        return sf.getString(LOGIN_HEAD, "");
    }

    /**
     * Returns the online tag saved by sf_saveLoginInfo, or "" before any login has been stored.
     */
    public static String sf_getOnLineKey() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_ONLINEKEY=" + sf.getString(LOGIN_ONLINEKEY, ""));
        return sf.getString(LOGIN_ONLINEKEY, "");
    }

    public static String sf_getBirthday() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_BIRTHDAY=" + sf.getString(LOGIN_BIRTHDAY, ""));
        return sf.getString(LOGIN_BIRTHDAY, "");
    }

    public static String sf_getSex() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, "LOGIN_SEX=" + sf.getString(LOGIN_SEX, ""));
        return sf.getString(LOGIN_SEX, "");
    }
    /**
     * Reads any string key of login_info; SharedPreferences.getString throws ClassCastException if
     * the key holds another type, such as the boolean under LOGIN_REMEMBER_STATE.
     */
    public static String sf_getInfo(String login_info) {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences( LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        Debug.debug(TAG, login_info + "=" + sf.getString(login_info, ""));
        return sf.getString(login_info, "");
    }
    /**
     * A new DataEntity is filled by getDataFromSharedPreferences; a field gets a stored value only
     * if its name equals a key in login_info, so a field named userId would pick up what
     * sf_saveLoginInfo wrote under "userId", while unmatched fields get the fallback ("", 0 or
     * false).
     */
    public static LoginResponse.DataEntity sf_getLoginInfo() {
        LoginResponse.DataEntity loginInfoData = new LoginResponse.DataEntity();
        return (LoginResponse.DataEntity) getDataFromSharedPreferences(LOGIN_TABLE_NAME,loginInfoData);
    }
    /**
     * 从SharedPreferences中读取存储的字段,以供下次使用时为其赋值
     *
     * @param tableName FileName
     * @param obj   存储的对象data
     * @return 为其赋值后的对象
     */
    private static Object getDataFromSharedPreferences(String tableName, Object obj) {
        // 缓存文件对象
        SharedPreferences sharedPrefs = MainApplication.getInstance()
                .getApplicationContext().getSharedPreferences(tableName,
                        Context.MODE_PRIVATE);

        // 获取obj 存储的对象的 类型/类名
        Class<?> cls = obj.getClass();
        // 获取obj对象中的所有属性域，指的是用户登录的所有信息字段
        Field[] fields = cls.getDeclaredFields();
        // Only fields declared directly on obj's class are visited, not inherited ones.
        for (int i = 0; i < fields.length; i++) {
            /** 设置对象的访问权限，保证对private的属性的访问 */
            fields[i].setAccessible(true);
            // 属性名
            String fieldName = fields[i].getName();
            // 属性类名
            String fieldType = fields[i].getType().toString();
            // The type test uses Class.toString(): primitives give "boolean", "int" and so on, and
            // String gives "class java.lang.String". A wrapper such as Integer gives "class
            // java.lang.Integer", which matches none of the suffixes, so such fields keep the
            // value the constructor left.
            try {
                if (fieldType.endsWith("boolean")) {
                    // 为其赋值
                    fields[i].set(obj, sharedPrefs.getBoolean(fieldName, false));
                } else if (fieldType.endsWith("float")) {
                    fields[i].set(obj, sharedPrefs.getFloat(fieldName, 0));
                } else if (fieldType.endsWith("int")) {
                    fields[i].set(obj, sharedPrefs.getInt(fieldName, 0));
                } else if (fieldType.endsWith("long")) {
                    fields[i].set(obj, sharedPrefs.getLong(fieldName, 0));
                } else if (fieldType.endsWith("String")) {
                    String value = sharedPrefs.getString(fieldName, "");
                    fields[i].set(obj, value);
                }
            } catch (IllegalAccessException e) {
                // Catching per field lets the loop go on with the remaining fields after one fails
                // to be set.
                Debug.error(TAG, "getDataFromSharedPreferences()...属性访问异常:" + e.toString());
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                Debug.error(TAG, "getDataFromSharedPreferences()...属性访问异常:" + e.toString());
                e.printStackTrace();
            }
        }
        // The same object passed in is returned, now filled, so the caller's cast back to its own
        // type holds.
        return obj;
    }

    /**
     * Written under the key that sf_getSex reads; sf_saveLoginInfo never touches it.
     */
    public static void sf_saveSex(String status) {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        sf.edit().putString(LOGIN_SEX, status).commit();
    }
    /**
     * Written under the key that sf_getBirthday reads; like sex, it is stored only through this
     * method.
     */
    public static void sf_saveBirthday(String birthday) {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TABLE_NAME, Context.MODE_PRIVATE);
        sf.edit().putString(LOGIN_BIRTHDAY, birthday).commit();
    }
    /**
     * Writes to a separate preferences file named "loginType", not login_info, so sf_getLoginType
     * does not see values saved here and getLoginType does not see sf_saveLoginType.
     */
    public static void saveLoginType(String logonTpye) {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TYPE, Context.MODE_PRIVATE);
        sf.edit().putString(LOGIN_TYPE, logonTpye).commit();

    }
    /**
     * Like sf_getLoginType, returns LOGIN_REMOTE when nothing has been saved in this file.
     */
    public static String getLoginType() {
        SharedPreferences sf = MainApplication.getInstance().getSharedPreferences(LOGIN_TYPE, Context.MODE_PRIVATE);
        return sf.getString(LOGIN_TYPE, LOGIN_REMOTE);
    }
}
