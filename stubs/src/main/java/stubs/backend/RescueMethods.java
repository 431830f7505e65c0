// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// RescueMethods: roadside rescue and designated driving: the stores of a type with their products
// near a position, the service centre's phone, and requests for help (kept in "helpRequests").
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class RescueMethods {

    /** The product fields DesignatedDriverRespose.GoodsListEntity reads. */
    private static final String[] PRODUCT_FIELDS = {"name", "price", "pricedesc", "moredesc", "typeone"};

    private RescueMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getStoreListWithProducts", p -> getStoreListWithProducts(state, p));
        methods.put("getServiceCenter", p -> getServiceCenter(state));
        methods.put("askHelpRightNow", p -> askHelpRightNow(state, p));
    }

    /** Stores of params type, nearest first, each with goodsList: the goods whose storeid is the store's id. */
    static Reply getStoreListWithProducts(BackendState state, Params p) {
        List<JSONObject> rows = StoreMethods.storeRows(state, p, s -> s.getString("type").equals(p.get("type")));
        return StoreMethods.page(rows, p, null, row -> {
            List<JSONObject> products = new ArrayList<>();
            for (JSONObject goods : state.table("goods")) {
                if (row.getString("id").equals(goods.getString("storeid"))) {
                    JSONObject product = new JSONObject(true);
                    for (String field : PRODUCT_FIELDS) {
                        product.put(field, goods.getString(field) == null ? "" : goods.getString(field));
                    }
                    products.add(product);
                }
            }
            return row.fluentPut("goodsList", products);
        });
    }

    static Reply getServiceCenter(BackendState state) {
        JSONObject settings = state.table("settings").get(0);
        return Reply.ok("获取成功", new JSONObject(true).fluentPut("serviceCenter", settings.getString("serviceCenter")));
    }

    /** Keeps a logged-in user's request for help: type (1 rescue), phone, isvip and content. */
    static Reply askHelpRightNow(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        state.table("helpRequests").add(new JSONObject(true)
                .fluentPut("id", state.nextId()).fluentPut("userId", user.getString("userId"))
                .fluentPut("type", p.get("type")).fluentPut("phone", p.get("phone"))
                .fluentPut("isvip", p.get("isvip")).fluentPut("content", p.get("content"))
                .fluentPut("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        return Reply.ok("求助信息已提交，请保持电话畅通", null);
    }
}
