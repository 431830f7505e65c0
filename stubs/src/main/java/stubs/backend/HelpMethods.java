// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// HelpMethods: frequent questions (list and answer page), the platform information page
// and feedback. Tables: qna (seeded questions and answers), feedback.
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class HelpMethods {

    private HelpMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, Map<String, Function<Params, String>> pages,
                        BackendState state) {
        methods.put("getQNAList", p -> Reply.ok("获取成功", PaymentMethods.page(state.table("qna"), p).stream()
                .map(q -> new JSONObject(true).fluentPut("id", q.getString("id")).fluentPut("name", q.getString("name")))
                .collect(Collectors.toList())));
        methods.put("feedbackinfo", p -> feedbackinfo(state, p));
        pages.put("getQNADetails", p -> {
            JSONObject q = BackendState.find(state.table("qna"), "id", p.get("objectId"));
            return q == null ? html("常见问题", "该问题不存在") : html(q.getString("name"), q.getString("answer"));
        });
        pages.put("platformInfo", p -> {
            JSONObject info = BackendState.find(state.table("platform"), "id", "1200");
            return html(info.getString("name"), info.getString("content"));
        });
    }

    private static Reply feedbackinfo(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        if (p.get("content").trim().isEmpty()) {
            return Reply.fail("反馈内容不能为空");
        }
        state.table("feedback").add(new JSONObject(true).fluentPut("id", state.nextId())
                .fluentPut("userId", user.getString("userId")).fluentPut("content", p.get("content"))
                .fluentPut("phone", p.get("phone")).fluentPut("type", p.get("type"))
                .fluentPut("createtime", PaymentMethods.now()));
        return Reply.ok("提交成功", null);
    }

    /** A plain HTML page: the title and the text, one paragraph a line. */
    static String html(String title, String text) {
        StringBuilder body = new StringBuilder();
        for (String line : escape(text).split("\n")) {
            body.append("<p>").append(line).append("</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
