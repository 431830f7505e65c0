// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// MerchantMethods: a merchant (user of type "3" whose "storeid" names a record of table "stores")
// sees its store's orders (table "orders": "1" waiting for payment, "2"/"5" done), its account
// (the user's "epurse" is the settled amount it may withdraw, raised as customers pay the store's
// orders: settle; withdrawals go to table "withdrawals"), edits its store information, and issues
// orders to customers by phone.
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class MerchantMethods {

    private MerchantMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getStoreOrderList", p -> getStoreOrderList(state, p));
        methods.put("getMyStoreAccountDetails", p -> getMyStoreAccountDetails(state, p));
        methods.put("getBackMyMoney", p -> getBackMyMoney(state, p));
        methods.put("getStoreUserInfo", p -> getStoreUserInfo(state, p));
        methods.put("modifyStoreInfo", p -> modifyStoreInfo(state, p));
        methods.put("createNewOrder", p -> createNewOrder(state, p));
    }

    /** The logged-in merchant's store record; other users end with a failure. */
    private static JSONObject store(BackendState state, JSONObject user) {
        JSONObject store = "3".equals(user.getString("type")) && user.getString("storeid") != null
                ? BackendState.find(state.table("stores"), "id", user.getString("storeid")) : null;
        if (store == null) {
            throw new Reply.Abort(Reply.fail("您还不是商户"));
        }
        return store;
    }

    private static List<JSONObject> storeOrders(BackendState state, JSONObject store, Predicate<String> status) {
        return state.table("orders").stream()
                .filter(o -> store.getString("id").equals(o.getString("storeid")) && status.test(o.getString("status")))
                .collect(Collectors.toList());
    }

    private static boolean done(String status) {
        return "2".equals(status) || "5".equals(status);
    }

    private static BigDecimal sum(List<JSONObject> records) {
        return records.stream().map(r -> new BigDecimal(r.getString("price"))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** Adds a paid order's price to the settled amount of its store's merchant, when the store has one. */
    static void settle(BackendState state, JSONObject order) {
        for (JSONObject user : state.users()) {
            if ("3".equals(user.getString("type")) && user.getString("storeid") != null
                    && user.getString("storeid").equals(order.getString("storeid"))) {
                user.put("epurse", PaymentMethods.money(user.getString("epurse")).add(PaymentMethods.money(order.getString("price"))).toPlainString());
            }
        }
    }

    /** orderStatus "0": orders waiting (for payment); "1": history (done); none: all. */
    static Reply getStoreOrderList(BackendState state, Params p) {
        JSONObject store = store(state, state.checkLogin(p));
        String wanted = p.get("orderStatus");
        Predicate<String> status = wanted.equals("0") ? "1"::equals : wanted.equals("1") ? MerchantMethods::done : s -> true;
        List<JSONObject> data = storeOrders(state, store, status).stream().map(o -> new JSONObject(true)
                .fluentPut("id", o.getString("id")).fluentPut("orderno", o.getString("orderno"))
                .fluentPut("price", o.getString("price"))).collect(Collectors.toList());
        return Reply.ok("成功", data);
    }

    static Reply getMyStoreAccountDetails(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject store = store(state, user);
        List<JSONObject> withdrawals = state.table("withdrawals").stream()
                .filter(w -> user.getString("userId").equals(w.getString("userId"))).collect(Collectors.toList());
        BigDecimal epurse = new BigDecimal(user.getString("epurse"));
        BigDecimal dealing = sum(withdrawals.stream().filter(w -> "dealing".equals(w.getString("status"))).collect(Collectors.toList()));
        BigDecimal bank = sum(withdrawals.stream().filter(w -> "done".equals(w.getString("status"))).collect(Collectors.toList()));
        JSONObject data = new JSONObject(true)
                .fluentPut("total", epurse.add(dealing))
                .fluentPut("wait", sum(storeOrders(state, store, "1"::equals)))
                .fluentPut("recieve", sum(storeOrders(state, store, MerchantMethods::done)))
                .fluentPut("dealing", dealing).fluentPut("bank", bank).fluentPut("epurse", epurse);
        for (String field : new String[]{"bankname", "bankno", "bankaddress", "bankacctname"}) {
            data.put(field, store.getString(field) == null ? "" : store.getString(field));
        }
        return Reply.ok("成功", data);
    }

    /** A withdrawal of "price" from the settled amount; it cannot exceed that amount. */
    static Reply getBackMyMoney(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        store(state, user);
        BigDecimal price;
        try {
            price = new BigDecimal(p.get("price"));
        } catch (NumberFormatException e) {
            return Reply.fail("提现金额不正确");
        }
        BigDecimal epurse = new BigDecimal(user.getString("epurse"));
        if (price.signum() <= 0 || price.compareTo(epurse) > 0) {
            return Reply.fail("提现金额不能超过可提现余额");
        }
        user.put("epurse", epurse.subtract(price).toPlainString());
        state.table("withdrawals").add(new JSONObject(true).fluentPut("id", state.nextId())
                .fluentPut("userId", user.getString("userId")).fluentPut("price", price.toPlainString())
                .fluentPut("status", "dealing"));
        return Reply.ok("提现申请已提交", null);
    }

    static Reply getStoreUserInfo(BackendState state, Params p) {
        JSONObject store = store(state, state.checkLogin(p));
        JSONObject data = new JSONObject(true).fluentPut("storeid", store.getString("id"));
        for (String field : new String[]{"storename", "storeaddress", "storehostname", "storeimage", "storephone"}) {
            data.put(field, store.getString(field) == null ? "" : store.getString(field));
        }
        return Reply.ok("成功", data);
    }

    static Reply modifyStoreInfo(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject store = store(state, user);
        if (p.get("phone").isEmpty() || p.get("name").isEmpty() || p.get("address").isEmpty()) {
            return Reply.fail("请填写联系电话、联系人和地址");
        }
        store.fluentPut("storephone", p.get("phone")).fluentPut("storehostname", p.get("name"))
                .fluentPut("storeaddress", p.get("address"));
        user.fluentPut("storephone", p.get("phone")).fluentPut("storeaddress", p.get("address"));
        return Reply.ok("修改成功", null);
    }

    /** An order of the merchant's store for the customer registered with "phone", to be paid by them. */
    static Reply createNewOrder(BackendState state, Params p) {
        JSONObject store = store(state, state.checkLogin(p));
        JSONObject customer = BackendState.find(state.users(), "phone", p.get("phone"));
        if (customer == null) {
            return Reply.fail("该手机号未注册");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(p.get("price"));
        } catch (NumberFormatException e) {
            return Reply.fail("金额不正确");
        }
        if (price.signum() <= 0) {
            return Reply.fail("金额不正确");
        }
        String id = state.nextId();
        String orderno = "SH" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
        state.table("orders").add(new JSONObject(true).fluentPut("id", id).fluentPut("orderno", orderno)
                .fluentPut("userId", customer.getString("userId")).fluentPut("storeid", store.getString("id"))
                .fluentPut("storename", store.getString("storename")).fluentPut("price", price.toPlainString())
                .fluentPut("type", p.get("type")).fluentPut("ordertypename", p.get("typename"))
                .fluentPut("remark", p.get("remark")).fluentPut("platform", p.get("platform"))
                .fluentPut("status", "1"));
        return Reply.ok("订单创建成功", new JSONObject(true).fluentPut("orderno", orderno));
    }
}
