// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// VehicleMethods: the user's cars (list, view, add, edit, delete), the brand / type / model lists,
// the car photo upload (reply "…###name0#,#,#name1") and the traffic violation query (replacing the
// outside violation service: {error_code, reason, result:{city, hphm, lists:[...]}}).
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

final class VehicleMethods {

    /** The car fields the app sends on add / edit and reads back. */
    private static final String[] CAR_FIELDS = {"brand", "brandname", "type", "typename", "propertyid",
            "propertyname", "area", "abc", "number", "carframe", "city", "cityname", "citysimpname"};

    private VehicleMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getCarBrandList", p -> Reply.ok("成功", state.table("carBrands")));
        methods.put("getCarTypeList", p -> Reply.ok("成功", children(state.table("carTypes"), "brandId", p.get("objectId"))));
        methods.put("getCarPropertyList", p -> Reply.ok("成功", children(state.table("carProperties"), "typeId", p.get("objectId"))));
        methods.put("getMyCarList", p -> getMyCarList(state, p));
        methods.put("viewMyCar", p -> Reply.ok("成功", myCar(state, p)));
        methods.put("addMyCar", p -> addMyCar(state, p));
        methods.put("editMyCar", p -> editMyCar(state, p));
        methods.put("deleteMyCar", p -> deleteMyCar(state, p));
    }

    private static List<JSONObject> children(List<JSONObject> table, String key, String parentId) {
        return table.stream().filter(r -> parentId.equals(r.getString(key))).collect(Collectors.toList());
    }

    private static List<JSONObject> cars(BackendState state) {
        return state.table("cars");
    }

    static Reply getMyCarList(BackendState state, Params p) {
        String userId = state.checkLogin(p).getString("userId");
        return StoreMethods.page(children(cars(state), "userId", userId), p, null, null);
    }

    /** The logged-in user's car named by objectId; otherwise ends with a failure. */
    private static JSONObject myCar(BackendState state, Params p) {
        String userId = state.checkLogin(p).getString("userId");
        JSONObject car = BackendState.find(cars(state), "id", p.get("objectId"));
        if (car == null || !userId.equals(car.getString("userId"))) {
            throw new Reply.Abort(Reply.fail("车辆不存在"));
        }
        return car;
    }

    private static Reply checkFields(Params p) {
        if (p.get("area").isEmpty() || p.get("abc").isEmpty() || p.get("number").isEmpty()
                || p.get("carframe").isEmpty() || p.get("brand").isEmpty() || p.get("city").isEmpty()) {
            return Reply.fail("请填写完整的车辆信息");
        }
        return null;
    }

    static Reply addMyCar(BackendState state, Params p) {
        String userId = state.checkLogin(p).getString("userId");
        Reply invalid = checkFields(p);
        if (invalid != null) {
            return invalid;
        }
        JSONObject car = new JSONObject(true).fluentPut("id", state.nextId()).fluentPut("userId", userId)
                .fluentPut("image", "").fluentPut("ismember", "0").fluentPut("iswholecar", "0")
                .fluentPut("wholecarduetime", "");
        put(car, p);
        cars(state).add(car);
        return Reply.ok("添加成功", new JSONObject());
    }

    static Reply editMyCar(BackendState state, Params p) {
        JSONObject car = myCar(state, p);
        Reply invalid = checkFields(p);
        if (invalid != null) {
            return invalid;
        }
        put(car, p);
        car.put("image", p.get("image"));
        return Reply.ok("修改成功", new JSONObject());
    }

    private static void put(JSONObject car, Params p) {
        for (String field : CAR_FIELDS) {
            car.put(field, p.get(field));
        }
        car.put("name", p.get("brandname"));
    }

    static Reply deleteMyCar(BackendState state, Params p) {
        cars(state).remove(myCar(state, p));
        return Reply.ok("删除成功", new JSONObject());
    }

    /** POST multipart userId + image0..image2: stores the files, answers "上传成功###name0#,#,#name1…". */
    static void upload(HttpExchange exchange, BackendState state) throws IOException {
        Params p = Params.read(exchange, state);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (!p.get("image" + i).isEmpty()) {
                names.add(p.get("image" + i));
            }
        }
        boolean known;
        synchronized (state) {
            known = BackendState.find(state.users(), "userId", p.get("userId")) != null;
        }
        send(exchange, known && !names.isEmpty() ? "上传成功###" + String.join("#,#,#", names) : "");
    }

    /** GET city, hphm (plate), classno (frame number): the violations held for that car. */
    static void queryViolations(HttpExchange exchange, BackendState state) throws IOException {
        Params p = Params.read(exchange, state);
        JSONObject reply = new JSONObject(true);
        synchronized (state) {
            List<JSONObject> found = children(state.table("violations"), "hphm", p.get("hphm"));
            if (p.get("city").isEmpty() || p.get("hphm").isEmpty() || p.get("classno").isEmpty()) {
                reply.fluentPut("error_code", 203603).fluentPut("reason", "城市、车牌号和车架号不能为空");
            } else if (found.stream().anyMatch(v -> !p.get("classno").equals(v.getString("classno")))) {
                reply.fluentPut("error_code", 203606).fluentPut("reason", "车架号不正确");
            } else {
                JSONArray lists = new JSONArray();
                found.stream().filter(v -> p.get("city").equals(v.getString("city"))).forEach(lists::add);
                reply.fluentPut("error_code", 0).fluentPut("reason", "查询成功").fluentPut("result", new JSONObject(true)
                        .fluentPut("city", p.get("city")).fluentPut("hphm", p.get("hphm")).fluentPut("lists", lists));
            }
        }
        send(exchange, JSON.toJSONString(reply));
    }

    private static void send(HttpExchange exchange, String text) throws IOException {
        byte[] body = text.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
