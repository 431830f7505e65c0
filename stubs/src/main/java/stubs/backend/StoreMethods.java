// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// StoreMethods: the mall (goods types, goods list with filter, search text, sort and paging) and the
// store lists near a position (by store type, or the stores running an event), nearest first.
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class StoreMethods {

    /** The store fields the list screens read (VioateConditionResponse, CampaignResponse, DesignatedDriverRespose). */
    private static final String[] STORE_FIELDS = {"id", "name", "address", "phone", "avgScore", "image",
            "serviceareas", "cartypes", "moredesc", "lat", "lng", "eventcaption"};
    private static final String[] GOODS_FIELDS = {"id", "name", "price", "exprice", "image", "avgScore"};

    private StoreMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getGoodsTypes", p -> getGoodsTypes(state));
        methods.put("getMallGoodsList", p -> getMallGoodsList(state, p));
        methods.put("getStoreList", p -> storeList(state, p, s -> s.getString("type").equals(p.get("type"))));
        methods.put("getEventStoreList", p -> storeList(state, p, s -> !s.getString("eventcaption").isEmpty()
                && (!p.get("type").matches("\\d+") || s.getString("type").equals(p.get("type")))));
    }

    static Reply getGoodsTypes(BackendState state) {
        return Reply.ok("获取成功", state.table("goodsTypes"));
    }

    /**
     * Goods of the mall: typeId filters by goods type, queryStr finds by name; isnew / comment (any
     * value) put the newest / most commented first, column (price, salenum) sorts ascending, or
     * descending when desc is "1".
     */
    static Reply getMallGoodsList(BackendState state, Params p) {
        List<JSONObject> goods = state.table("goods").stream()
                .filter(g -> "1".equals(g.getString("mall")))
                .filter(g -> p.get("typeId").isEmpty() || p.get("typeId").equals(g.getString("typeId")))
                .filter(g -> g.getString("name").contains(p.get("queryStr")))
                .collect(Collectors.toList());
        Comparator<JSONObject> order = null;
        if (!p.get("isnew").isEmpty()) {
            order = Comparator.comparing((JSONObject g) -> g.getString("createtime")).reversed();
        } else if (!p.get("comment").isEmpty()) {
            order = Comparator.comparingInt((JSONObject g) -> g.getIntValue("commentnum")).reversed();
        } else if (p.get("column").equals("price") || p.get("column").equals("salenum")) {
            order = Comparator.comparingDouble(g -> g.getDoubleValue(p.get("column")));
            order = p.get("desc").equals("1") ? order.reversed() : order;
        }
        if (order != null) {
            goods.sort(order);
        }
        return page(goods, p, GOODS_FIELDS, null);
    }

    /** Stores that pass the filter, nearest first from params lng/lat, one page of them. */
    static Reply storeList(BackendState state, Params p, Predicate<JSONObject> filter) {
        return page(storeRows(state, p, filter), p, null, null);
    }

    /** The list rows (with distance in metres) of the stores that pass the filter, nearest first. */
    static List<JSONObject> storeRows(BackendState state, Params p, Predicate<JSONObject> filter) {
        double lng = number(p.get("lng"));
        double lat = number(p.get("lat"));
        List<JSONObject> stores = new ArrayList<>();
        for (JSONObject store : state.table("stores")) {
            if (filter.test(withDefaults(store))) {
                JSONObject row = new JSONObject(true);
                for (String field : STORE_FIELDS) {
                    row.put(field, store.getString(field) == null ? "" : store.getString(field));
                }
                row.put("distance", String.valueOf(Math.round(distance(lat, lng, store.getDoubleValue("lat"), store.getDoubleValue("lng")))));
                stores.add(row);
            }
        }
        stores.sort(Comparator.comparingLong(s -> Long.parseLong(s.getString("distance"))));
        return stores;
    }

    private static JSONObject withDefaults(JSONObject store) {
        JSONObject copy = new JSONObject(store);
        copy.putIfAbsent("type", "");
        copy.putIfAbsent("eventcaption", "");
        return copy;
    }

    /** One page (params page, pageSize or pagesize; 1 and 10 when absent) with amount = all matches. */
    static Reply page(List<JSONObject> records, Params p, String[] fields, Function<JSONObject, JSONObject> extra) {
        int page = Math.max(1, (int) number(p.get("page"), 1));
        int size = (int) number(p.get("pageSize").isEmpty() ? p.get("pagesize") : p.get("pageSize"), 10);
        List<JSONObject> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            JSONObject row = records.get(i);
            if (fields != null) {
                row = new JSONObject(true);
                for (String field : fields) {
                    row.put(field, records.get(i).get(field));
                }
            }
            rows.add(extra == null ? row : extra.apply(row));
        }
        return Reply.ok("获取成功", rows, records.size());
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(String text) {
        return number(text, 0);
    }

    static double number(String text, double otherwise) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
