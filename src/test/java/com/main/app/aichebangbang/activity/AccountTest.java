/*
 * Robolectric tests that drive the register, login, forgotten-password and change-password screens
 * by typing into fields and clicking buttons. Each then checks dialogs and toasts shown, the next
 * started activity or finishing state, and the records read through backend.state(); login outcome
 * is also read from SFLoginConfig. Replies arrive asynchronously, so checks after a click either
 * wait with waitFor or waitForToast, or test refusals the screen makes before sending anything.
 */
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends BackendTestBase {

    /**
     * setup() runs the activity through create, start and resume; idling the main looper then runs
     * whatever those steps posted, so the screen is ready for input.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void confirmDialog(String message) throws Exception {
        // The message must match exactly, so a different dialog or one not yet showing keeps the
        // wait going.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Clicking the positive button runs the screen's handler; idling afterwards lets work it
        // posts happen before the test reads the next started activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns as soon as the button is clicked, without waiting for the reply, so callers wait on
     * finishing or a toast themselves.
     */
    private static ActLogin login(String phone, String password) throws Exception {
        ActLogin login = open(ActLogin.class);
        View root = login.getWindow().getDecorView();
        type(root, R.id.act_login_shoujihao, phone);
        type(root, R.id.act_login_mima, password);
        click(root, R.id.act_login_button);
        return login;
    }

    /** Types the phone, asks for a code and confirms the "sent" dialog. */
    private static void requestCode(View root, int phoneField, int button, String phone) throws Exception {
        type(root, phoneField, phone);
        click(root, button);
        // The fixed message is the only success sign checked here; the code itself is read from
        // the backend afterwards.
        confirmDialog("验证码已发送，请注意查收！");
    }

    /** Steps two and three of registering: the code, then the password twice. */
    private static void finishRegister(View root, String code, String password) throws Exception {
        type(root, R.id.act_register_verification, code);
        click(root, R.id.act_register_xiayibu);
        // The code step must reveal the password section before the passwords are typed;
        // registerRefusesWrongVerificationCode relies on this holding even for a wrong code, which
        // is refused only after the final click.
        assertEquals(View.VISIBLE, root.findViewById(R.id.act_register_layout3).getVisibility());
        type(root, R.id.act_register_password, password);
        type(root, R.id.act_register_passwordOk, password);
        click(root, R.id.act_register_loginAndenter);
    }

    @Test
    public void registerThenLogin() throws Exception {
        String phone = "13712345678";
        ActRegister1 register = open(ActRegister1.class);
        View root = register.getWindow().getDecorView();
        requestCode(root, R.id.act_register_phone, R.id.act_register_yanzhengma, phone);
        assertEquals(View.VISIBLE, root.findViewById(R.id.act_register_layout2).getVisibility());
        // The backend keeps the code it sent, so the test can type the real one.
        finishRegister(root, backend.state().sentCode(phone), "pass01");
        confirmDialog("账号注册成功，请确认登录");
        // After the success dialog is confirmed the screen opens login and finishes itself.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());

        ActLogin login = login(phone, "pass01");
        // Login finishing marks success; the stored online key must equal the session the backend
        // issued for that user, and the password is saved as well.
        waitFor(login::isFinishing);
        assertTrue(SFLoginConfig.sf_getLoginState());
        String userId = SFLoginConfig.sf_getUserid();
        assertEquals(backend.state().session(userId), SFLoginConfig.sf_getOnLineKey());
        assertEquals("pass01", SFLoginConfig.sf_getUsernameAndPwd().get(SFLoginConfig.LOGIN_PASSWORD));
    }

    @Test
    public void resetForgottenPasswordThenLogin() throws Exception {
        String phone = "13800000002";
        ActForgetPassword forget = open(ActForgetPassword.class);
        View root = forget.getWindow().getDecorView();
        // The forgotten-password screen reuses the login layout's ids for the phone, code and
        // submit views, with its own id only for the code request button.
        requestCode(root, R.id.act_login_shoujihao, R.id.act_forget_getCode, phone);

        type(root, R.id.act_login_mima, backend.state().sentCode(phone));
        type(root, R.id.act_forgetPassword_password, "newpass");
        type(root, R.id.act_forgetPassword_newPassword, "newpass");
        click(root, R.id.act_login_button);
        // Success shows a toast and finishes the screen; the new password must then log in.
        waitForToast("密码又改成功");
        assertTrue(forget.isFinishing());

        ActLogin login = login(phone, "newpass");
        waitFor(login::isFinishing);
        assertTrue(SFLoginConfig.sf_getLoginState());
    }

    @Test
    public void changePasswordSendsUserBackToLogin() throws Exception {
        String phone = "13800000001";
        // Logs in first with an account the backend already holds; waiting for finishing makes
        // sure the session is stored before the change screen opens.
        waitFor(login(phone, "123456")::isFinishing);

        ActChangePw change = open(ActChangePw.class);
        View root = change.getWindow().getDecorView();
        type(root, R.id.act_change_pw_old, "123456");
        type(root, R.id.act_change_pw_new, "654321");
        type(root, R.id.act_change_pw_new_again, "654321");
        click(root, R.id.act_change_pw_commit);
        waitForToast("密码修改成功");
        // Success sends the user to login and finishes the screen, and the backend record holds
        // the new password.
        assertEquals(ActLogin.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
        assertEquals("654321", backend.state().user(phone).get("password"));
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() throws Exception {
        ActLogin login = login("13900000003", "wrong");
        // A wrong password is refused by a toast after the reply arrives; the screen stays open
        // and no login state is saved.
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SFLoginConfig.sf_getLoginState());

        // Clearing toasts makes the next check see only the second attempt's message.
        ShadowToast.reset();
        login = login("13900000003", "");
        // Read straight after the click with no wait, so an empty password is refused before any
        // request goes out.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerRefusesWrongVerificationCode() throws Exception {
        String phone = "13712340000";
        ActRegister1 register = open(ActRegister1.class);
        View root = register.getWindow().getDecorView();
        // A 7-digit number fails the phone check on click, and the backend records no code for it.
        type(root, R.id.act_register_phone, "1371234");
        click(root, R.id.act_register_yanzhengma);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(backend.state().sentCode("1371234"));

        requestCode(root, R.id.act_register_phone, R.id.act_register_yanzhengma, phone);
        String code = backend.state().sentCode(phone);
        // Picks a code that differs from the one sent: if 000000 was sent, 111111 is typed,
        // otherwise 000000.
        finishRegister(root, code.equals("000000") ? "111111" : "000000", "pass01");
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
        // The refusal leaves the screen open and creates no account for the phone.
        assertNull(backend.state().user(phone));
    }
}
