// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// MerryCarMethods: wedding-car requests ("merryCars", HunChe fields) and the applications to
// serve them ("merryCarApplies", QiangDan fields plus needId, applyUserId, carInfo, payMoney,
// payStatus): a user's request list, one request's offers, the owner's accept / refuse, applying.
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class MerryCarMethods {

    /** What an applicant pays to place an application (pay type QIANG_DAN). */
    static final String APPLY_DEPOSIT = "50.00";
    /** The car pictures an application shows until the applicant's own are stored. */
    static final String DEFAULT_CAR_IMAGES = "hunche_car.png,hunche_car.png,hunche_car.png";

    private MerryCarMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getMyMerryCarList", p -> getMyMerryCarList(state, p));
        methods.put("getNeedCar", p -> getNeedCar(state, p));
        methods.put("updatapplyStatusApplyMerryCar", p -> updateApplyStatus(state, p));
        methods.put("applyMerryCar", p -> applyMerryCar(state, p));
    }

    static Reply getMyMerryCarList(BackendState state, Params p) {
        String userId = state.checkLogin(p).getString("userId");
        List<JSONObject> mine = state.table("merryCars").stream()
                .filter(r -> userId.equals(r.getString("userId")) && "1".equals(r.getString("payStatus")))
                .collect(Collectors.toList());
        return Reply.ok("查询成功", mine);
    }

    static Reply getNeedCar(BackendState state, Params p) {
        state.checkSession(p);
        List<JSONObject> offers = state.table("merryCarApplies").stream()
                .filter(r -> p.get("needId").equals(r.getString("needId")) && "1".equals(r.getString("payStatus")))
                .collect(Collectors.toList());
        return Reply.ok("查询成功", offers);
    }

    static Reply updateApplyStatus(BackendState state, Params p) {
        JSONObject user = state.checkSession(p);
        JSONObject offer = BackendState.find(state.table("merryCarApplies"), "payOrderNum", p.get("payOrderNum"));
        JSONObject need = offer == null ? null : BackendState.find(state.table("merryCars"), "needId", offer.getString("needId"));
        if (need == null || !user.getString("userId").equals(need.getString("userId"))) {
            return Reply.fail("抢单不存在");
        }
        String status = p.get("applyStatus");
        String current = offer.getString("applyStatus");
        boolean allowed = status.equals("1") ? current.equals("0") : status.equals("2") && !current.equals("2");
        if (!allowed) {
            return Reply.fail("该抢单已处理");
        }
        offer.put("applyStatus", status);
        return Reply.ok("操作成功", null);
    }

    static Reply applyMerryCar(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject need = BackendState.find(state.table("merryCars"), "needId", p.get("needId"));
        if (need == null) {
            return Reply.fail("婚车需求不存在");
        }
        if (user.getString("userId").equals(need.getString("userId"))) {
            return Reply.fail("不能抢自己发布的婚车");
        }
        JSONArray cars = JSONArray.parseArray(p.get("carInfo").isEmpty() ? "[]" : p.get("carInfo"));
        if (p.get("applyUserName").isEmpty() || p.get("applyUserTel").isEmpty() || cars.isEmpty()) {
            return Reply.fail("请填写联系人、电话和车辆");
        }
        String payOrderNum = state.nextId();
        state.table("merryCarApplies").add(new JSONObject(true)
                .fluentPut("payOrderNum", payOrderNum).fluentPut("needId", need.getString("needId"))
                .fluentPut("applyUserId", user.getString("userId"))
                .fluentPut("username", user.getString("phone")).fluentPut("nickname", user.getString("nickname"))
                .fluentPut("image", user.getString("image")).fluentPut("carImages", DEFAULT_CAR_IMAGES)
                .fluentPut("applyUserName", p.get("applyUserName")).fluentPut("applyUserTel", p.get("applyUserTel"))
                .fluentPut("carInfo", cars).fluentPut("applyStatus", "0")
                .fluentPut("payMoney", APPLY_DEPOSIT).fluentPut("payStatus", "0"));
        return Reply.ok("抢单已提交", new JSONObject(true)
                .fluentPut("payOrderNum", payOrderNum).fluentPut("payMoney", APPLY_DEPOSIT));
    }
}
