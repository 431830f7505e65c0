package com.main.app.aichebangbang.Utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.main.app.aichebangbang.activity.ActLogin;

/**
 * Checks a reply parsed by fastjson: respcode 1 is success; 4 opens the login screen; any other
 * code shows the reply's message.
 */
public class JsonUtil {

    public static boolean getReturn(JSONObject jsonObject, Context context) {
        // getIntValue yields 0 when respcode is missing, which lands in the message branch.
        int respcode = jsonObject.getIntValue("respcode");
        if (respcode == 1) {
            return true;
        }
        // No toast on this code; callers still get false.
        if (respcode == 4) {
            context.startActivity(new Intent(context, ActLogin.class));
        } else {
            Toast.makeText(context, jsonObject.getString("respmessage"), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
