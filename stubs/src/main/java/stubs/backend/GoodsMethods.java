// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// GoodsMethods: a store's details and goods, a product's details and comments, the shopping cart
// (table "carts": one record per user and goods), orders made from the cart, and the user's orders
// (table "orders", which createOrder fills too) with cancelling.
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class GoodsMethods {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private GoodsMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getStoreDetails", p -> getStoreDetails(state, p));
        methods.put("getGoodsList", p -> getGoodsList(state, p));
        methods.put("hasCouponOfStore", p -> hasCouponOfStore(state, p));
        methods.put("getGoodsDetails", p -> getGoodsDetails(state, p));
        methods.put("getGoodsCommentList", p -> getGoodsCommentList(state, p));
        methods.put("addToGoodsCart", p -> addToGoodsCart(state, p));
        methods.put("getGoodsCartList", p -> getGoodsCartList(state, p));
        methods.put("changeGoodsCartNum", p -> changeGoodsCartNum(state, p));
        methods.put("deleteFromGoodsCart", p -> deleteFromGoodsCart(state, p));
        methods.put("createOrderFromCart", p -> createOrderFromCart(state, p));
        methods.put("getMyOrderList", p -> getMyOrderList(state, p));
        methods.put("deleteMyOrder", p -> deleteMyOrder(state, p));
    }

    /** The store objectId with its distance in metres from params lat/lng ("0" without them). */
    static Reply getStoreDetails(BackendState state, Params p) {
        JSONObject store = BackendState.find(state.table("stores"), "id", p.get("objectId"));
        if (store == null) {
            return Reply.fail("店铺不存在");
        }
        JSONObject data = copy(store, "id", "name", "phone", "address", "serviceareas", "cartypes", "lng", "lat", "banner");
        data.put("avgScore", store.getIntValue("avgScore"));
        long distance = 0;
        if (isNumber(p.get("lat")) && isNumber(p.get("lng")) && isNumber(store.getString("lat")) && isNumber(store.getString("lng"))) {
            distance = Math.round(StoreMethods.distance(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lng")),
                    store.getDoubleValue("lat"), store.getDoubleValue("lng")));
        }
        data.put("distance", String.valueOf(distance));
        return Reply.ok("获取成功", data);
    }

    /** The goods of store objectId, of goods type "type" when given (goods without a type always match). */
    static Reply getGoodsList(BackendState state, Params p) {
        String type = p.get("type").equals("null") ? "" : p.get("type");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject goods : state.table("goods")) {
            if (p.get("objectId").equals(goods.getString("storeid"))
                    && (type.isEmpty() || goods.getString("type") == null || type.equals(goods.getString("type")))) {
                JSONObject row = copy(goods, "name", "price", "exprice", "pricedesc", "typeone");
                row.put("goodsId", goods.getString("id"));
                row.put("id", goods.getIntValue("id"));
                rows.add(row);
            }
        }
        return StoreMethods.page(rows, p, null, null);
    }

    /** The user's coupons for the store objectId (an empty list when there are none). */
    static Reply hasCouponOfStore(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        List<JSONObject> coupons = state.table("coupons").stream()
                .filter(c -> user.getString("userId").equals(c.getString("userId")))
                .filter(c -> p.get("objectId").equals(either(c, "storeid", "objectId")))
                .collect(Collectors.toList());
        return Reply.ok("获取成功", coupons, coupons.size());
    }

    /** A product with its pictures, its store and its comments. */
    static Reply getGoodsDetails(BackendState state, Params p) {
        JSONObject goods = BackendState.find(state.table("goods"), "id", p.get("objectId"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        JSONObject data = copy(goods, "name", "price", "exprice", "type", "typename");
        data.put("goodsIds", goods.getString("id"));
        List<JSONObject> comments = comments(state, goods.getString("id"));
        data.put("commentnum", String.valueOf(comments.size()));
        data.put("comments", comments);
        JSONArray images = new JSONArray();
        for (String image : images(goods)) {
            images.add(new JSONObject(true).fluentPut("imagepath", image));
        }
        data.put("images", images);
        JSONObject store = BackendState.find(state.table("stores"), "id", String.valueOf(goods.getString("storeid")));
        data.put("store", store == null ? null : copy(store, "id", "name", "address", "phone", "lng", "lat"));
        return Reply.ok("获取成功", data);
    }

    static Reply getGoodsCommentList(BackendState state, Params p) {
        List<JSONObject> comments = comments(state, p.get("objectId"));
        return Reply.ok("获取成功", comments, comments.size());
    }

    /** Puts number more of goods objectId in the user's cart. */
    static Reply addToGoodsCart(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject goods = BackendState.find(state.table("goods"), "id", p.get("objectId"));
        if (goods == null) {
            return Reply.fail("商品不存在");
        }
        if (!p.get("number").matches("[1-9]\\d{0,3}")) {
            return Reply.fail("商品数量不正确");
        }
        int number = Integer.parseInt(p.get("number"));
        for (JSONObject row : cart(state, user)) {
            if (row.getString("goods").equals(goods.getString("id"))) {
                row.put("number", String.valueOf(row.getIntValue("number") + number));
                return Reply.ok("加入购物车成功", null);
            }
        }
        state.table("carts").add(new JSONObject(true).fluentPut("id", state.nextId())
                .fluentPut("userId", user.getString("userId")).fluentPut("goods", goods.getString("id"))
                .fluentPut("number", String.valueOf(number)));
        return Reply.ok("加入购物车成功", null);
    }

    /** The user's cart rows with the goods' name, prices and picture; amount = number of rows. */
    static Reply getGoodsCartList(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : cart(state, user)) {
            JSONObject goods = BackendState.find(state.table("goods"), "id", row.getString("goods"));
            if (goods != null) {
                rows.add(new JSONObject(true).fluentPut("id", row.getString("id")).fluentPut("goods", row.getString("goods"))
                        .fluentPut("goodsname", goods.getString("name")).fluentPut("goodsprice", text(goods, "price"))
                        .fluentPut("goodsexprice", text(goods, "exprice")).fluentPut("goodsimage", images(goods).isEmpty() ? "" : images(goods).get(0))
                        .fluentPut("number", row.getString("number")).fluentPut("totalprice", total(goods, row.getIntValue("number"))));
            }
        }
        return StoreMethods.page(rows, p, null, null);
    }

    static Reply changeGoodsCartNum(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject row = BackendState.find(cart(state, user), "id", p.get("objectId"));
        if (row == null) {
            return Reply.fail("购物车中没有该商品");
        }
        if (!p.get("number").matches("[1-9]\\d{0,3}")) {
            return Reply.fail("商品数量不正确");
        }
        row.put("number", p.get("number"));
        return Reply.ok("修改成功", null);
    }

    /** Removes the user's cart rows whose ids objectId lists (comma-separated). */
    static Reply deleteFromGoodsCart(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        List<String> ids = Arrays.asList(p.get("objectId").split(","));
        List<JSONObject> rows = cart(state, user).stream().filter(r -> ids.contains(r.getString("id"))).collect(Collectors.toList());
        if (rows.isEmpty()) {
            return Reply.fail("请选择要删除的商品");
        }
        state.table("carts").removeAll(rows);
        return Reply.ok("删除成功", null);
    }

    /**
     * One unpaid order (status "1") of the user's cart rows objectId lists, which leave the cart.
     * While the user has an unpaid order it answers respcode 3 (the app then shows the orders).
     */
    static Reply createOrderFromCart(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        String userId = user.getString("userId");
        if (state.table("orders").stream().anyMatch(o -> userId.equals(o.getString("userId")) && "1".equals(o.getString("status")))) {
            return new Reply(3, "您还有未支付的订单，请先支付或取消", null);
        }
        List<String> ids = Arrays.asList(p.get("objectId").split(","));
        List<JSONObject> rows = cart(state, user).stream().filter(r -> ids.contains(r.getString("id"))).collect(Collectors.toList());
        if (rows.isEmpty()) {
            return Reply.fail("请选择要购买的商品");
        }
        BigDecimal price = BigDecimal.ZERO;
        JSONArray goodsList = new JSONArray();
        JSONObject first = null;
        for (JSONObject row : rows) {
            JSONObject goods = BackendState.find(state.table("goods"), "id", row.getString("goods"));
            if (goods == null) {
                return Reply.fail("商品已下架");
            }
            first = first == null ? goods : first;
            price = price.add(new BigDecimal(total(goods, row.getIntValue("number"))));
            goodsList.add(new JSONObject(true).fluentPut("goodsId", goods.getString("id")).fluentPut("goodsname", goods.getString("name"))
                    .fluentPut("goodsprice", text(goods, "price")).fluentPut("goodsexprice", text(goods, "exprice"))
                    .fluentPut("goodsimage", images(goods).isEmpty() ? "" : images(goods).get(0)).fluentPut("number", row.getString("number")));
        }
        JSONObject store = BackendState.find(state.table("stores"), "id", String.valueOf(first.getString("storeid")));
        String id = state.nextId();
        LocalDateTime now = LocalDateTime.now();
        JSONObject order = new JSONObject(true).fluentPut("id", id).fluentPut("userId", userId)
                .fluentPut("type", text(first, "type")).fluentPut("typename", "商品").fluentPut("ordertypename", "商品")
                .fluentPut("storeid", text(first, "storeid")).fluentPut("storename", store == null ? "" : store.getString("name"))
                .fluentPut("orderno", "SP" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id)
                .fluentPut("price", price.toPlainString()).fluentPut("status", "1").fluentPut("createtime", now.format(TIME))
                .fluentPut("platform", p.get("platform")).fluentPut("remark", p.get("remark")).fluentPut("goodsList", goodsList);
        state.table("orders").add(order);
        state.table("carts").removeAll(rows);
        return Reply.ok("订单生成成功", new JSONObject(true).fluentPut("orderId", id).fluentPut("orderno", order.getString("orderno"))
                .fluentPut("totalprice", order.getString("price")).fluentPut("ordername", "购物车商品"));
    }

    /**
     * The user's orders whose status is one of orderStatus (comma-separated) and, when type is
     * given, of that type; newest first.
     */
    static Reply getMyOrderList(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        List<String> statuses = Arrays.asList(p.get("orderStatus").split(","));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : state.table("orders")) {
            if (user.getString("userId").equals(order.getString("userId")) && statuses.contains(order.getString("status"))
                    && (p.get("type").isEmpty() || p.get("type").equals(order.getString("type")))) {
                rows.add(new JSONObject(true).fluentPut("id", either(order, "id", "orderId"))
                        .fluentPut("storeid", either(order, "storeid", "objectId")).fluentPut("storename", either(order, "storename", "name"))
                        .fluentPut("price", either(order, "price", "totalprice")).fluentPut("orderno", text(order, "orderno"))
                        .fluentPut("ordertypename", either(order, "ordertypename", "typename")).fluentPut("status", order.getString("status"))
                        .fluentPut("createtime", text(order, "createtime")));
            }
        }
        rows.sort(Comparator.comparing((JSONObject o) -> o.getString("createtime")).reversed());
        return StoreMethods.page(rows, p, null, null);
    }

    /** Cancels the user's order objectId if its status is still orderStatus, keeping cancelreason; its coupon comes back. */
    static Reply deleteMyOrder(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject order = state.table("orders").stream()
                .filter(o -> user.getString("userId").equals(o.getString("userId")))
                .filter(o -> p.get("objectId").equals(either(o, "id", "orderId")))
                .findFirst().orElse(null);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!p.get("orderStatus").isEmpty() && !p.get("orderStatus").equals(order.getString("status"))) {
            return Reply.fail("订单状态已改变，不能取消");
        }
        order.put("status", "0");
        order.put("cancelreason", p.get("cancelreason"));
        JSONObject coupon = BackendState.find(state.table("coupons"), "id", text(order, "couponId"));
        if (coupon != null) {
            coupon.put("used", "0");
        }
        return Reply.ok("订单已取消", null);
    }

    // ---- helpers ----

    private static List<JSONObject> cart(BackendState state, JSONObject user) {
        return state.table("carts").stream().filter(r -> user.getString("userId").equals(r.getString("userId")))
                .collect(Collectors.toList());
    }

    private static List<JSONObject> comments(BackendState state, String goodsId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject comment : state.table("comments")) {
            if (goodsId.equals(comment.getString("goodsid"))) {
                rows.add(copy(comment, "member", "nickname", "content", "score", "image", "createtime"));
            }
        }
        rows.sort(Comparator.comparing((JSONObject c) -> c.getString("createtime")).reversed());
        return rows;
    }

    /** The picture names of a goods record: its "images" list, else its "image" when set. */
    private static List<String> images(JSONObject goods) {
        List<String> images = new ArrayList<>();
        if (goods.getJSONArray("images") != null) {
            goods.getJSONArray("images").forEach(i -> images.add(String.valueOf(i)));
        } else if (!text(goods, "image").isEmpty()) {
            images.add(goods.getString("image"));
        }
        return images;
    }

    /** price x number, to the cent. */
    private static String total(JSONObject goods, int number) {
        return new BigDecimal(text(goods, "price").isEmpty() ? "0" : goods.getString("price"))
                .multiply(BigDecimal.valueOf(number)).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    private static JSONObject copy(JSONObject record, String... fields) {
        JSONObject row = new JSONObject(true);
        for (String field : fields) {
            row.put(field, text(record, field));
        }
        return row;
    }

    private static String text(JSONObject record, String field) {
        String value = record.getString(field);
        return value == null ? "" : value;
    }

    private static String either(JSONObject record, String field, String other) {
        return record.getString(field) != null ? record.getString(field) : text(record, other);
    }

    private static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }
}
