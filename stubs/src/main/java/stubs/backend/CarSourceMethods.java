// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// CarSourceMethods: the cars on offer of the car-source and car-rental screens ("carSources":
// the list fields of CheYuanResponse plus colorId, storeId, the store, images and the detail
// fields of CheYuanParticularsResponse) and their colours ("carColors": id, name).
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class CarSourceMethods {

    private CarSourceMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getCarList", p -> getCarList(state, p));
        methods.put("getCarColors", p -> Reply.ok("查询成功", state.table("carColors")));
        methods.put("getCarDetails", p -> getCarDetails(state, p));
    }

    /** A filter the caller left unset: not sent, empty, or a null extra sent as text. */
    private static boolean unset(String value) {
        return value.isEmpty() || value.equals("null");
    }

    private static boolean matches(JSONObject car, String key, String wanted) {
        return unset(wanted) || wanted.equals(car.getString(key));
    }

    static Reply getCarList(BackendState state, Params p) {
        String queryStr = p.get("queryStr");
        List<JSONObject> found = state.table("carSources").stream()
                .filter(c -> matches(c, "isnew", p.get("isnew")) && matches(c, "colorId", p.get("color"))
                        && matches(c, "storeId", p.get("storeId"))
                        && (unset(queryStr) || c.getString("name").contains(queryStr)))
                .collect(Collectors.toList());
        int page = unset(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
        int pageSize = unset(p.get("pageSize")) ? 10 : Integer.parseInt(p.get("pageSize"));
        int from = Math.min(found.size(), (page - 1) * pageSize);
        return Reply.ok("查询成功", found.subList(from, Math.min(found.size(), from + pageSize)), found.size());
    }

    static Reply getCarDetails(BackendState state, Params p) {
        JSONObject car = BackendState.find(state.table("carSources"), "id", p.get("objectId"));
        return car == null ? Reply.fail("车源不存在") : Reply.ok("查询成功", car);
    }
}
