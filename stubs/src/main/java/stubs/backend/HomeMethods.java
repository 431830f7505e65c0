// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// HomeMethods: the home screen (advertisements, service phone, open statistics, update check), the
// personal centre (user information, logout), QR codes that claim red packets, coupons and member
// cards, the home news, community posts (comments, likes) and wedding-car requests.
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class HomeMethods {

    private HomeMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("queryAdvertisments", p -> queryAdvertisments(state));
        methods.put("openAPP", p -> openAPP(state, p));
        methods.put("checkUpdate", p -> checkUpdate(state));
        methods.put("userInfoByUserId", p -> userInfoByUserId(state, p));
        methods.put("logout", p -> logout(state, p));
        methods.put("getRedenveByQRCode", p -> claimQRCode(state, p, "8989"));
        methods.put("getCouponByQRCode", p -> claimQRCode(state, p, "8099"));
        methods.put("getMemberCardByQRCode", p -> claimQRCode(state, p, "8080"));
        methods.put("queryAdvertismentssecond", p -> queryAdvertismentssecond(state, p));
        methods.put("getCommentList", p -> getCommentList(state, p));
        methods.put("addComment", p -> addComment(state, p));
        methods.put("updateFeedState", p -> updateFeedState(state, p));
        methods.put("publishMerryCar", p -> publishMerryCar(state, p));
    }

    /** A value of the replacement's settings (the "settings" records of the seed). */
    static String setting(BackendState state, String name) {
        return state.table("settings").stream().filter(r -> r.containsKey(name))
                .map(r -> r.getString(name)).findFirst().orElse("");
    }

    static Reply queryAdvertisments(BackendState state) {
        List<JSONObject> ads = state.table("advertisements");
        return new Reply(1, "获取成功", new JSONArray(ads.stream().map(a -> (Object) new JSONObject(true)
                .fluentPut("id", a.getString("id")).fluentPut("image", a.getString("image"))
                .fluentPut("linkadd", a.getString("linkadd"))).collect(Collectors.toList())));
    }

    static Reply openAPP(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        state.table("appOpens").add(new JSONObject(true).fluentPut("id", state.nextId())
                .fluentPut("userId", user.getString("userId")).fluentPut("ip", p.get("ip"))
                .fluentPut("type", p.get("type")).fluentPut("time", PaymentMethods.now()));
        return Reply.ok("统计成功", new JSONObject(true).fluentPut("gradesort", user.getString("gradesort")));
    }

    static Reply checkUpdate(BackendState state) {
        return Reply.ok("获取成功", new JSONObject(true)
                .fluentPut("versionCode", setting(state, "versionCode")).fluentPut("name", setting(state, "versionName"))
                .fluentPut("path", setting(state, "apkPath")).fluentPut("edittime", setting(state, "versionTime")));
    }

    static Reply userInfoByUserId(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject data = new JSONObject(true);
        for (String field : new String[]{"nickname", "image", "sex", "birthday", "gradesort", "type"}) {
            data.put(field, user.getString(field) == null ? "" : user.getString(field));
        }
        return Reply.ok("获取成功", data);
    }

    static Reply logout(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        state.newSession(user.getString("userId"));   // the old onlineKey is no longer valid
        return Reply.ok("退出成功", null);
    }

    /**
     * Claims a QR code the backend issued (a "qrCodes" record with that code, unused, whose
     * characters 21-24 name the kind): a red packet or coupon goes to the user, a member card to
     * the chosen vehicle (objectId). A code is used once.
     */
    static Reply claimQRCode(BackendState state, Params p, String kind) {
        JSONObject user = state.checkLogin(p);
        String code = p.get("name");
        JSONObject qr = BackendState.find(state.table("qrCodes"), "code", code);
        if (qr == null || code.length() != 39 || !code.substring(20, 24).equals(kind)) {
            return Reply.fail("无效的二维码");
        }
        if ("1".equals(qr.getString("used"))) {
            return Reply.fail("该二维码已被使用");
        }
        String userId = user.getString("userId");
        JSONObject record = new JSONObject(true).fluentPut("id", state.nextId()).fluentPut("userId", userId);
        qr.forEach(record::putIfAbsent);   // what the code grants, named as the lists read it (amount, duetime, ...)
        record.fluentPut("qrCode", code).fluentPut("gettime", PaymentMethods.now());
        if (kind.equals("8989")) {
            state.table("redenvelopes").add(record);
        } else if (kind.equals("8099")) {
            state.table("coupons").add(record);
        } else {
            if (p.get("objectId").isEmpty()) {
                return Reply.fail("请选择车辆");
            }
            state.table("memberCards").add(record.fluentPut("carId", p.get("objectId")));
        }
        qr.put("used", "1");
        qr.put("usedBy", userId);
        return Reply.ok("领取成功", new JSONObject(true).fluentPut("orderno", record.getString("id")));
    }

    static Reply queryAdvertismentssecond(BackendState state, Params p) {
        String position = p.get("position");
        JSONObject data = new JSONObject(true);
        data.put("advList", state.table("homeNews").stream().filter(r -> position.equals(r.getString("position")))
                .collect(Collectors.toList()));
        data.put("artList", state.table("homeArticles").stream().filter(r -> position.equals(r.getString("position")))
                .collect(Collectors.toList()));
        return Reply.ok("获取成功", data);
    }

    private static JSONObject feed(BackendState state, String feedId) {
        JSONObject feed = BackendState.find(state.table("feeds"), "feedId", feedId);
        if (feed == null) {
            throw new Reply.Abort(Reply.fail("帖子不存在"));
        }
        return feed;
    }

    private static JSONObject user(BackendState state, String userId) {
        JSONObject user = BackendState.find(state.users(), "userId", userId);
        if (user == null) {
            throw new Reply.Abort(Reply.relogin());
        }
        return user;
    }

    static Reply getCommentList(BackendState state, Params p) {
        String feedId = feed(state, p.get("feedid")).getString("feedId");
        return new Reply(1, "获取成功", state.table("comments").stream()
                .filter(c -> feedId.equals(c.getString("feedid"))).collect(Collectors.toList()));
    }

    static Reply addComment(BackendState state, Params p) {
        JSONObject user = user(state, p.get("userId"));
        JSONObject feed = feed(state, p.get("feedid"));
        if (p.get("contentes").isEmpty()) {
            return Reply.fail("评论内容不能为空！");
        }
        state.table("comments").add(new JSONObject(true).fluentPut("commentId", state.nextId())
                .fluentPut("feedid", feed.getString("feedId")).fluentPut("userId", user.getString("userId"))
                .fluentPut("nickname", user.getString("nickname")).fluentPut("image", user.getString("image"))
                .fluentPut("contentes", p.get("contentes")).fluentPut("create_Time", PaymentMethods.now()));
        feed.put("REPEATNUM", String.valueOf(Integer.parseInt(feed.getString("REPEATNUM")) + 1));
        return Reply.ok("评论成功", null);
    }

    /** islike 1 likes the post for the user, 2 takes the like back. */
    static Reply updateFeedState(BackendState state, Params p) {
        String userId = user(state, p.get("userId")).getString("userId");
        JSONObject feed = feed(state, p.get("feedId"));
        List<JSONObject> likes = state.table("feedLikes");
        boolean liked = likes.stream().anyMatch(l -> feed.getString("feedId").equals(l.getString("feedId"))
                && userId.equals(l.getString("userId")));
        if (p.get("islike").equals("1") && !liked) {
            likes.add(new JSONObject(true).fluentPut("feedId", feed.getString("feedId")).fluentPut("userId", userId));
        } else if (p.get("islike").equals("2") && liked) {
            likes.removeIf(l -> feed.getString("feedId").equals(l.getString("feedId")) && userId.equals(l.getString("userId")));
        } else {
            return Reply.fail(liked ? "已经点过赞了" : "还没有点赞");
        }
        long count = likes.stream().filter(l -> feed.getString("feedId").equals(l.getString("feedId"))).count();
        feed.put("LIKENUM", String.valueOf(count));
        return Reply.ok("操作成功", null);
    }

    /**
     * Publishes a wedding-car request ("merryCars" record, unpaid and unreviewed) with its order
     * (orderId = needId, price = pricePerDay * totalDay), which ActPayment then pays.
     */
    static Reply publishMerryCar(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        BigDecimal price;
        try {
            price = new BigDecimal(p.get("pricePerDay")).multiply(new BigDecimal(p.get("totalDay")));
            Integer.parseInt(p.get("needCarTotal"));
        } catch (NumberFormatException e) {
            return Reply.fail("请填写正确的数量和价格");
        }
        if (p.get("marryCarInfoTille").isEmpty() || price.signum() <= 0) {
            return Reply.fail("请填写完整的用车信息");
        }
        String needId = state.nextId();
        String ordernumber = "HC" + needId;
        JSONObject need = new JSONObject(true).fluentPut("needId", needId).fluentPut("userId", user.getString("userId"));
        for (String field : new String[]{"marryCarInfoTille", "beginTime", "endTime", "needCarTotal", "totalDay",
                "lineInfo", "carType", "pricePerDay"}) {
            need.put(field, p.get(field));
        }
        need.fluentPut("checkStatus", "0").fluentPut("payStatus", "0").fluentPut("orderId", needId)
                .fluentPut("ordernumber", ordernumber).fluentPut("price", price.toPlainString())
                .fluentPut("createtime", PaymentMethods.now());
        state.table("merryCars").add(need);
        return Reply.ok("发布成功", new JSONObject(true).fluentPut("orderId", Integer.parseInt(needId))
                .fluentPut("ordernumber", ordernumber).fluentPut("price", price.toPlainString()));
    }
}
