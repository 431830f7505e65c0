// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// Reply: the JSON envelope every method answers with: {"respcode":int,"respmessage":String,"data":...}.
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

public record Reply(int respcode, String respmessage, Object data, Integer amount) {

    public Reply(int respcode, String respmessage, Object data) {
        this(respcode, respmessage, data, null);
    }

    /** A success that also names the count of all matching records ("amount"), as paged lists do. */
    public static Reply ok(String message, Object data, int amount) {
        return new Reply(1, message, data, amount);
    }

    public static Reply ok(String message, Object data) {
        return new Reply(1, message, data);
    }

    public static Reply fail(String message) {
        return new Reply(0, message, null);
    }

    public static Reply relogin() {
        return new Reply(4, "请重新登录", null);
    }

    public String toJson() {
        JSONObject json = new JSONObject(true);
        json.put("respcode", respcode);
        json.put("respmessage", respmessage);
        json.put("data", data);
        if (amount != null) {
            json.put("amount", amount);
        }
        return JSON.toJSONString(json, SerializerFeature.WriteMapNullValue);
    }

    /** Thrown by checks (e.g. BackendState.checkLogin) to end a method early with this reply. */
    public static final class Abort extends RuntimeException {
        public final Reply reply;

        public Abort(Reply reply) {
            super(reply.respmessage(), null, false, false);
            this.reply = reply;
        }
    }
}
