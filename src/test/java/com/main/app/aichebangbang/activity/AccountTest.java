package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends BackendTestBase {

    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void confirmDialog(String message) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActLogin login(String phone, String password) throws Exception {
        ActLogin login = open(ActLogin.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.act_login_shoujihao, phone);
        type(root, R.id.act_login_mima, password);
        click(root, R.id.act_login_button);
        return login;
    }

    @Test
    public void registerThenLogin() throws Exception {
        String phone = "13712345678";
        ActRegister1 register = open(ActRegister1.class);
        View root = register.getWindow().getDecorView();
        type(root, R.id.act_register_phone, phone);
        click(root, R.id.act_register_yanzhengma);
        confirmDialog("验证码已发送，请注意查收！");
        assertEquals(View.VISIBLE, root.findViewById(R.id.act_register_layout2).getVisibility());

        type(root, R.id.act_register_verification, backend.state().sentCode(phone));
        click(root, R.id.act_register_xiayibu);
        assertEquals(View.VISIBLE, root.findViewById(R.id.act_register_layout3).getVisibility());
        type(root, R.id.act_register_password, "pass01");
        type(root, R.id.act_register_passwordOk, "pass01");
        click(root, R.id.act_register_loginAndenter);
        confirmDialog("账号注册成功，请确认登录");
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());

        ActLogin login = login(phone, "pass01");
        waitFor(login::isFinishing);
        assertTrue(SFLoginConfig.sf_getLoginState());
        String userId = SFLoginConfig.sf_getUserid();
        assertEquals(backend.state().session(userId), SFLoginConfig.sf_getOnLineKey());
        assertEquals("pass01", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
    }
}
