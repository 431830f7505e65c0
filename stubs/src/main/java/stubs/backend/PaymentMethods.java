// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// PaymentMethods: wallet, store orders with coupons, the whole-car and membership orders,
// Alipay settings and its signed payment notice, pay confirmations, order details and reviews, coupons
// and red packets; and the pages that present the whole-car and membership offers.
// Tables: orders, coupons, redenvelopes, comments, payments (Alipay notices), buyconfig, products,
// goods. Order status: 1 unpaid, 2 paid (to review; goods orders), 5 done (reviewed, or a product
// order paid). A paid order of a store is credited to its merchant (MerchantMethods.settle). ActPayment also pays the insurance
// orders (carinsure), wedding-car requests (merryCars) and applications (merryCarApplies): PAYABLES.
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class PaymentMethods {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PaymentMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, Map<String, Function<Params, String>> pages,
                        BackendState state) {
        methods.put("getMyAccount", p -> getMyAccount(state, p));
        methods.put("payByEPurse", p -> payByEPurse(state, p));
        methods.put("searchBuyConfig", p -> searchBuyConfig(state, p));
        methods.put("alipayNotify", p -> alipayNotify(state, p));
        for (String[] confirm : new String[][]{{"payOrder", "orders"}, {"payOrderMerryCar", "merryCars"},
                {"payOrderApplyMerryCar", "merryCarApplies"}, {"payWholeCarOrder", "orders"}}) {
            methods.put(confirm[0], p -> confirmPaid(state, p, confirm[1]));
        }
        methods.put("getCarInsureOrders", p -> p.get("orderId").isEmpty() ? InsuranceMethods.getCarInsureOrders(state, p)
                : confirmPaid(state, p, "carinsure"));
        methods.put("createWholeCarOrder", p -> createProductOrder(state, p));
        methods.put("createMemshipOrder", p -> createProductOrder(state, p));
        methods.put("createOrder", p -> createOrder(state, p));
        methods.put("getMyCouponList", p -> mine(state, p, "coupons", r -> !"1".equals(r.getString("used"))));
        methods.put("getMyRedenveList", p -> mine(state, p, "redenvelopes", r -> true));
        methods.put("getMyOrderDetails", p -> getMyOrderDetails(state, p));
        methods.put("saveComment", p -> saveComment(state, p));
        pages.put("wholeCarPage", p -> productPage(state, "createWholeCarOrder"));
        pages.put("memshipPage", p -> productPage(state, "createMemshipOrder"));
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static BigDecimal money(String value) {
        return new BigDecimal(value == null || value.isEmpty() ? "0" : value).setScale(2, RoundingMode.HALF_UP);
    }

    /** The records of a page: params page (from 1) and pageSize (default 10). */
    static List<JSONObject> page(List<JSONObject> records, Params p) {
        int page = p.get("page").isEmpty() ? 1 : Integer.parseInt(p.get("page"));
        int size = p.get("pageSize").isEmpty() ? 10 : Integer.parseInt(p.get("pageSize"));
        return records.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
    }

    /**
     * What ActPayment pays, one row per table: the field its orderId names, the order number (Alipay's
     * out_trade_no), the price, the owner, the pay state, its unpaid value and its paid value (an
     * order's paid value depends on its kind: markPaid).
     */
    private static final String[][] PAYABLES = {
            {"orders", "id", "orderno", "price", "userId", "status", "1", null},
            {"carinsure", "id", "orderno", "price", "userId", "status", "1", "2"},
            {"merryCars", "orderId", "ordernumber", "price", "userId", "payStatus", "0", "1"},
            {"merryCarApplies", "payOrderNum", "payOrderNum", "payMoney", "applyUserId", "payStatus", "0", "1"},
    };

    /** A record ActPayment pays, with its row of PAYABLES. */
    private static final class Payable {
        final String[] kind;
        final JSONObject record;

        Payable(String[] kind, JSONObject record) {
            this.kind = kind;
            this.record = record;
        }

        String field(int column) {
            return record.getString(kind[column]);
        }

        boolean unpaid() {
            return kind[6].equals(field(5));
        }
    }

    /** The first payable of these tables (all when none are named) that passes the test, or null. */
    private static Payable payable(BackendState state, Predicate<Payable> test, String... tables) {
        for (String[] kind : PAYABLES) {
            if (tables.length == 0 || Arrays.asList(tables).contains(kind[0])) {
                for (JSONObject record : state.table(kind[0])) {
                    Payable candidate = new Payable(kind, record);
                    if (test.test(candidate)) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    /** The user's own payable of this orderId in these tables (all when none); otherwise ends with a failure. */
    private static Payable ownPayable(BackendState state, JSONObject user, String id, String... tables) {
        Payable payable = payable(state, x -> id.equals(x.field(1)) && user.getString("userId").equals(x.field(4)), tables);
        if (payable == null) {
            throw new Reply.Abort(Reply.fail("订单不存在"));
        }
        return payable;
    }

    /** The user's own order of this id; otherwise ends with a failure. */
    private static JSONObject ownOrder(BackendState state, JSONObject user, String id) {
        return ownPayable(state, user, id, "orders").record;
    }

    private static Reply getMyAccount(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONArray data = new JSONArray();
        data.add(new JSONObject(true).fluentPut("epurse", money(user.getString("epurse")).toPlainString()));
        return Reply.ok("获取成功", data);
    }

    private static Reply payByEPurse(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        Payable order = ownPayable(state, user, p.get("orderId"));
        if (!order.unpaid()) {
            return Reply.fail("该订单已支付");
        }
        BigDecimal balance = money(user.getString("epurse"));
        BigDecimal price = money(order.field(3));
        if (balance.compareTo(price) < 0) {
            return Reply.fail("余额不足");
        }
        user.put("epurse", balance.subtract(price).toPlainString());
        markPaid(state, user, order, "epurse");
        return Reply.ok("支付成功", null);
    }

    private static Reply searchBuyConfig(BackendState state, Params p) {
        state.checkLogin(p);
        JSONObject config = BackendState.find(state.table("buyconfig"), "searchType", p.get("searchType"));
        if (config == null) {
            return Reply.fail("暂不支持该支付方式");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(config);
        data.remove("id");
        data.remove("searchType");
        return Reply.ok("获取成功", data);
    }

    /** Alipay's notice (to the notify_url of the order string) that an order was paid. */
    private static Reply alipayNotify(BackendState state, Params p) {
        String number = p.get("out_trade_no");
        Payable order = payable(state, x -> !number.isEmpty() && number.equals(x.field(2)));
        if (order == null || !"TRADE_SUCCESS".equals(p.get("trade_status")) || !signedByAlipay(state, p)
                || money(p.get("total_fee")).compareTo(money(order.field(3))) != 0) {
            return Reply.fail("fail");
        }
        state.table("payments").add(new JSONObject(true).fluentPut("orderno", number)
                .fluentPut("total_fee", p.get("total_fee")).fluentPut("time", now()));
        return Reply.ok("success", null);
    }

    /** Whether the notice's sign is Alipay's (checked with payPublic, Alipay's public key). */
    private static boolean signedByAlipay(BackendState state, Params p) {
        String notice = "out_trade_no=" + p.get("out_trade_no") + "&total_fee=" + p.get("total_fee")
                + "&trade_status=" + p.get("trade_status");
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder()
                    .decode(BackendState.find(state.table("buyconfig"), "searchType", "1").getString("payPublic")))));
            signature.update(notice.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(p.get("sign")));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The app's confirmation after Alipay answered paid: holds only when Alipay's notice came. */
    private static Reply confirmPaid(BackendState state, Params p, String table) {
        JSONObject user = state.checkLogin(p);
        Payable order = ownPayable(state, user, p.get("orderId"), table);
        if (order.unpaid()) {
            if (BackendState.find(state.table("payments"), "orderno", order.field(2)) == null) {
                return Reply.fail("未收到支付结果");
            }
            markPaid(state, user, order, "alipay");
            order.record.put("confirmedBy", p.get("method"));
        }
        return Reply.ok("支付成功", null);
    }

    private static void markPaid(BackendState state, JSONObject user, Payable paid, String payType) {
        JSONObject order = paid.record;
        order.put("paytype", payType);
        order.put("paytime", now());
        if (paid.kind[7] != null) {
            order.put(paid.kind[5], paid.kind[7]);
            return;
        }
        String kind = order.getString("kind");
        JSONObject product = BackendState.find(state.table("products"), "kind", kind == null ? "" : kind);
        order.put("status", product == null ? "2" : "5");
        if (product != null && product.getString("gradesort") != null) {
            user.put("gradesort", product.getString("gradesort"));
        }
        MerchantMethods.settle(state, order);
    }

    private static JSONObject newOrder(BackendState state, JSONObject user, String kind, String price) {
        String id = state.nextId();
        JSONObject order = new JSONObject(true).fluentPut("id", id).fluentPut("userId", user.getString("userId"))
                .fluentPut("kind", kind).fluentPut("orderno", "NO" + System.currentTimeMillis() + id)
                .fluentPut("price", price).fluentPut("status", "1").fluentPut("createtime", now());
        state.table("orders").add(order);
        return order;
    }

    /** createWholeCarOrder / createMemshipOrder: an unpaid order for the product the method sells. */
    private static Reply createProductOrder(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject product = BackendState.find(state.table("products"), "method", p.get("method"));
        JSONObject order = newOrder(state, user, product.getString("kind"), money(product.getString("price")).toPlainString());
        order.fluentPut("storename", product.getString("name")).fluentPut("ordertypename", product.getString("name"))
                .fluentPut("goodsList", new JSONArray());
        return Reply.ok("下单成功", new JSONObject(true).fluentPut("price", order.getString("price"))
                .fluentPut("ordernumber", order.getString("orderno")).fluentPut("orderId", Integer.parseInt(order.getString("id"))));
    }

    private static JSONObject goods(BackendState state, String id) {
        JSONObject goods = BackendState.find(state.table("goods"), "goodsId", id);
        return goods != null ? goods : BackendState.find(state.table("goods"), "id", id);
    }

    /** A store order of goodsIds × numbers ("1,2" / "1,1"), less the coupon couponId if sent. */
    private static Reply createOrder(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        String[] ids = p.get("goodsIds").split(",");
        String[] numbers = p.get("numbers").split(",");
        if (p.get("goodsIds").isEmpty() || ids.length != numbers.length) {
            return Reply.fail("请选择商品");
        }
        BigDecimal total = BigDecimal.ZERO;
        JSONArray goodsList = new JSONArray();
        for (int i = 0; i < ids.length; i++) {
            JSONObject goods = goods(state, ids[i]);
            if (goods == null || !numbers[i].matches("[1-9]\\d*")) {
                return Reply.fail("商品不存在");
            }
            total = total.add(money(goods.getString("price")).multiply(new BigDecimal(numbers[i])));
            goodsList.add(new JSONObject(true).fluentPut("goodsId", ids[i]).fluentPut("goodsname", goods.getString("name"))
                    .fluentPut("goodsprice", goods.getString("price")).fluentPut("goodsexprice", goods.getString("exprice"))
                    .fluentPut("goodsimage", goods.getString("image")).fluentPut("number", numbers[i]));
        }
        JSONObject coupon = null;
        if (!p.get("couponId").isEmpty()) {
            coupon = BackendState.find(state.table("coupons"), "id", p.get("couponId"));
            if (coupon == null || !user.getString("userId").equals(coupon.getString("userId")) || "1".equals(coupon.getString("used"))) {
                return Reply.fail("代金券不可用");
            }
            if (coupon.getString("duetime").compareTo(now()) <= 0) {
                return Reply.fail("代金券已过期");
            }
            String storeId = coupon.getString("storeid");
            if (storeId != null && !storeId.isEmpty() && !storeId.equals(p.get("objectId"))) {
                return Reply.fail("该代金券不能在本店使用");
            }
            if (total.compareTo(money(coupon.getString("mainamount"))) < 0) {
                return Reply.fail("未满" + coupon.getString("mainamount") + "元，不能使用该代金券");
            }
            total = total.subtract(money(coupon.getString("amount"))).max(BigDecimal.ZERO);
            coupon.put("used", "1");
        }
        String typeName = p.get("typename").isEmpty() ? p.get("mettypenamehod") : p.get("typename");
        JSONObject order = newOrder(state, user, "store", total.toPlainString());
        order.fluentPut("storeid", p.get("objectId")).fluentPut("storename", p.get("name"))
                .fluentPut("goodstype", p.get("type")).fluentPut("ordertypename", typeName)
                .fluentPut("platform", p.get("platform")).fluentPut("couponId", coupon == null ? "" : coupon.getString("id"))
                .fluentPut("goodsList", goodsList);
        return Reply.ok("下单成功", new JSONObject(true).fluentPut("totalprice", order.getString("price"))
                .fluentPut("ordername", p.get("name")).fluentPut("orderno", order.getString("orderno"))
                .fluentPut("orderId", order.getString("id")));
    }

    /** The user's records of a table that pass the filter, paged. */
    private static Reply mine(BackendState state, Params p, String table, java.util.function.Predicate<JSONObject> filter) {
        JSONObject user = state.checkLogin(p);
        List<JSONObject> records = state.table(table).stream()
                .filter(r -> user.getString("userId").equals(r.getString("userId"))).filter(filter)
                .collect(Collectors.toList());
        return Reply.ok("获取成功", page(records, p));
    }

    private static Reply getMyOrderDetails(BackendState state, Params p) {
        JSONObject order = ownOrder(state, state.checkLogin(p), p.get("objectId"));
        JSONObject detail = new JSONObject(true);
        for (String field : new String[]{"price", "status", "orderno", "createtime", "storeid", "goodsList"}) {
            detail.put(field, order.get(field));
        }
        // One entry per goods line (each with the whole goodsList): the app's list shows row i's goods i.
        List<JSONObject> data = new ArrayList<>();
        JSONArray goods = order.getJSONArray("goodsList");
        for (int i = 0; i < Math.max(1, goods == null ? 0 : goods.size()); i++) {
            data.add(detail);
        }
        return Reply.ok("获取成功", data);
    }

    private static Reply saveComment(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject order = ownOrder(state, user, p.get("objectId"));
        if (!"2".equals(order.getString("status"))) {
            return Reply.fail("该订单不能评价");
        }
        if (p.get("content").trim().isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        // One comment per goods line, so that each product's page shows it.
        JSONArray lines = order.getJSONArray("goodsList");
        for (int i = 0; i < Math.max(1, lines == null ? 0 : lines.size()); i++) {
            state.table("comments").add(new JSONObject(true).fluentPut("id", state.nextId())
                    .fluentPut("orderId", order.getString("id")).fluentPut("storeid", order.getString("storeid"))
                    .fluentPut("goodsid", lines == null || lines.isEmpty() ? null : lines.getJSONObject(i).getString("goodsId"))
                    .fluentPut("userId", user.getString("userId")).fluentPut("nickname", user.getString("nickname"))
                    .fluentPut("image", user.getString("image")).fluentPut("member", user.getString("gradesort"))
                    .fluentPut("score", p.get("score")).fluentPut("goodsScore", p.get("goodsScore"))
                    .fluentPut("expressScore", p.get("expressScore")).fluentPut("serviceScore", p.get("serviceScore"))
                    .fluentPut("content", p.get("content")).fluentPut("createtime", now()));
        }
        order.put("status", "5");
        return Reply.ok("评论成功", null);
    }

    /** The page presenting what the product sold by this method is and costs. */
    private static String productPage(BackendState state, String method) {
        JSONObject product = BackendState.find(state.table("products"), "method", method);
        return HelpMethods.html(product.getString("name"), product.getString("description")
                + "\n价格：" + money(product.getString("price")).toPlainString() + "元");
    }
}
