// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// AccountMethods: login, registration, password recovery and password change.
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.function.Function;

final class AccountMethods {

    private static final String[] LOGIN_FIELDS = {"userId", "nickname", "onlinetag", "image", "gradesort",
            "type", "invitationcode", "address", "storeid", "storename", "storephone", "storeaddress"};

    private AccountMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("login", p -> login(state, p));
        methods.put("registerCode", p -> registerCode(state, p));
        methods.put("register", p -> register(state, p));
        methods.put("getBackPhoneCode", p -> getBackPhoneCode(state, p));
        methods.put("resetPassword", p -> resetPassword(state, p));
        methods.put("modifyPassword", p -> modifyPassword(state, p));
    }

    private static JSONObject user(BackendState state, String phone) {
        return BackendState.find(state.users(), "phone", phone);
    }

    static Reply login(BackendState state, Params p) {
        String phone = p.get("username");
        String password = p.get("password");
        if (phone.isEmpty() || password.isEmpty()) {
            return Reply.fail("用户名和密码不能为空");
        }
        JSONObject user = user(state, phone);
        if (user == null || !password.equals(user.getString("password"))) {
            return Reply.fail("用户名或密码错误");
        }
        String token = state.newSession(user.getString("userId"));
        JSONObject data = new JSONObject(true);
        for (String field : LOGIN_FIELDS) {
            String value = field.equals("onlinetag") ? token : user.getString(field);
            data.put(field, value == null ? "" : value);
        }
        data.put("loginip", p.get("ip"));
        data.put("logintime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return Reply.ok("登录成功", data);
    }

    static Reply registerCode(BackendState state, Params p) {
        String phone = p.get("phone");
        if (!phone.matches("\\d{11}")) {
            return Reply.fail("手机号格式不正确");
        }
        if (user(state, phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        state.issueCode(phone);
        return Reply.ok("验证码已发送", null);
    }

    static Reply register(BackendState state, Params p) {
        String phone = p.get("username");
        if (!state.codeMatches(phone, p.get("code"))) {
            return Reply.fail("验证码错误");
        }
        if (p.get("password").isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        if (user(state, phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        state.users().add(new JSONObject(true)
                .fluentPut("userId", state.nextId()).fluentPut("phone", phone)
                .fluentPut("password", p.get("password")).fluentPut("nickname", phone)
                .fluentPut("type", "1").fluentPut("gradesort", "1").fluentPut("image", "")
                .fluentPut("invitationcode", BackendState.randomCode(6)).fluentPut("invitedBy", p.get("inviCode"))
                .fluentPut("epurse", "0"));
        state.consumeCode(phone);
        return Reply.ok("注册成功", null);
    }

    static Reply getBackPhoneCode(BackendState state, Params p) {
        String phone = p.get("phone");
        if (phone.isEmpty() || user(state, phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        state.issueCode(phone);
        return Reply.ok("验证码已发送", null);
    }

    static Reply resetPassword(BackendState state, Params p) {
        String phone = p.get("phone");
        JSONObject user = user(state, phone);
        if (user == null || !state.codeMatches(phone, p.get("code"))) {
            return Reply.fail("验证码错误");
        }
        if (p.get("newPassword").isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        user.put("password", p.get("newPassword"));
        state.consumeCode(phone);
        return Reply.ok("密码修改成功", null);
    }

    static Reply modifyPassword(BackendState state, Params p) {
        JSONObject user = state.checkSession(p);
        if (!p.get("password").equals(user.getString("password"))) {
            return Reply.fail("原密码错误");
        }
        if (p.get("newPassword").isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        user.put("password", p.get("newPassword"));
        return Reply.ok("密码修改成功", null);
    }
}
