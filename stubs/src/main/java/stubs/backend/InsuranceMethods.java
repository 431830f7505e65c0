// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// InsuranceMethods: car insurance. A record of table "carinsure" is one vehicle entered for
// insurance (status "4": no quote asked yet) and, once a quote is asked, also the insurance order,
// priced as it comes (status "1" priced and to be paid, "2" bought; "0", waiting for the price, is
// only the app's tab, which nothing here fills). The insurers, cover amounts and kinds of cover are
// the seeded tables "insurecompanies", "insuresanamounts", "insuretakingamounts" and
// "insuretypes"; their "rate" and "premium" price a quote.
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

final class InsuranceMethods {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-M-d");

    private InsuranceMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getCarInsureList", p -> getCarInsureList(state, p));
        methods.put("addCarInsure", p -> addCarInsure(state, p));
        methods.put("getInsureCompList", p -> Reply.ok("成功", state.table("insurecompanies")));
        methods.put("getCarInsureSanAmount", p -> Reply.ok("成功", state.table("insuresanamounts")));
        methods.put("getCarInsureTakingAmount", p -> Reply.ok("成功", state.table("insuretakingamounts")));
        methods.put("getCarInsureType", p -> Reply.ok("成功", state.table("insuretypes")));
        methods.put("addCarInsureOrder", p -> addCarInsureOrder(state, p));
        methods.put("deleteCarInsureOrders", p -> deleteCarInsureOrders(state, p));
    }

    private static List<JSONObject> mine(BackendState state, JSONObject user) {
        return state.table("carinsure").stream()
                .filter(r -> user.getString("userId").equals(r.getString("userId")))
                .collect(Collectors.toList());
    }

    /** Days from today to a "yyyy-M-d" date (negative once it has passed). */
    private static String daysLeft(String date) {
        return String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date, DATE)));
    }

    /** The user's vehicles, each with its insurance state and the days left on both policies. */
    static Reply getCarInsureList(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        List<JSONObject> data = mine(state, user).stream().map(r -> new JSONObject(true)
                .fluentPut("id", r.getString("id")).fluentPut("brandname", r.getString("brandname"))
                .fluentPut("area", r.getString("area")).fluentPut("abc", r.getString("abc"))
                .fluentPut("number", r.getString("number")).fluentPut("status", r.getString("status"))
                .fluentPut("price", r.getString("price")).fluentPut("orderno", r.getString("orderno"))
                .fluentPut("compulsoryend", daysLeft(r.getString("compulsoryend")))
                .fluentPut("commercialend", daysLeft(r.getString("commercialend"))))
                .collect(Collectors.toList());
        return Reply.ok("成功", data);
    }

    static Reply addCarInsure(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        if (p.get("brandname").isEmpty() || p.get("number").isEmpty()) {
            return Reply.fail("请填写车辆品牌和车牌号码");
        }
        try {
            LocalDate.parse(p.get("compulsoryend"), DATE);
            LocalDate.parse(p.get("commercialend"), DATE);
        } catch (DateTimeParseException e) {
            return Reply.fail("保险到期时间不正确");
        }
        JSONObject record = new JSONObject(true).fluentPut("id", state.nextId()).fluentPut("userId", user.getString("userId"));
        for (String field : new String[]{"brand", "brandname", "type", "typename", "area", "abc", "number", "city",
                "cityname", "isown", "compulsoryend", "commercialend", "mycar", "propertyid", "propertyname"}) {
            record.put(field, p.get(field));
        }
        record.fluentPut("status", "4").fluentPut("price", "").fluentPut("orderno", "");
        state.table("carinsure").add(record);
        return Reply.ok("车辆添加成功", new JSONObject(true).fluentPut("orderno", ""));
    }

    /**
     * The quote request (ActInsuranceUploading): the vehicle becomes an order, priced at once as the
     * insurer would: the premiums of the covers and amounts chosen, times the company's rate.
     */
    static Reply addCarInsureOrder(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject record = BackendState.find(mine(state, user), "id", p.get("id"));
        if (record == null) {
            return Reply.fail("车辆不存在");
        }
        if (!"4".equals(record.getString("status"))) {
            return Reply.fail("该车辆已提交询价");
        }
        JSONObject company = BackendState.find(state.table("insurecompanies"), "id", p.get("companyId"));
        if (company == null || p.get("insurancetype").isEmpty()) {
            return Reply.fail("请选择保险公司和险种");
        }
        for (String field : new String[]{"companyId", "companyname", "insurancetype", "sanamount", "taking", "image"}) {
            record.put(field, p.get(field));
        }
        BigDecimal premium = premium(state, "insuresanamounts", p.get("sanamount"))
                .add(premium(state, "insuretakingamounts", p.get("taking")));
        for (String cover : p.get("insurancetype").split(",")) {
            premium = premium.add(premium(state, "insuretypes", cover));
        }
        String price = premium.multiply(new BigDecimal(company.getString("rate"))).setScale(2, RoundingMode.HALF_UP).toPlainString();
        record.fluentPut("status", "1").fluentPut("price", price).fluentPut("orderno", "BX" + state.nextId());
        return Reply.ok("询价提交成功", null);
    }

    /** The premium of the record of this name in a seeded table (none: 0). */
    private static BigDecimal premium(BackendState state, String table, String name) {
        JSONObject record = BackendState.find(state.table(table), "name", name);
        return PaymentMethods.money(record == null ? null : record.getString("premium"));
    }

    /**
     * The user's insurance orders of one status ("0" waiting, "1" priced, "2" bought). Installed by
     * PaymentMethods: the same method with an orderId is ActPayment's pay confirmation.
     */
    static Reply getCarInsureOrders(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        List<JSONObject> data = mine(state, user).stream()
                .filter(r -> p.get("orderStatus").equals(r.getString("status")))
                .map(r -> new JSONObject(true)
                        .fluentPut("id", r.getString("id")).fluentPut("orderno", r.getString("orderno"))
                        .fluentPut("status", r.getString("status")).fluentPut("price", r.getString("price"))
                        .fluentPut("area", r.getString("area")).fluentPut("abc", r.getString("abc"))
                        .fluentPut("number", r.getString("number")).fluentPut("insurancetype", r.getString("insurancetype"))
                        .fluentPut("companyname", r.getString("companyname")).fluentPut("taking", r.getString("taking"))
                        .fluentPut("compulsory", r.getString("compulsoryend")))
                .collect(Collectors.toList());
        return Reply.ok("成功", data);
    }

    static Reply deleteCarInsureOrders(BackendState state, Params p) {
        JSONObject user = state.checkLogin(p);
        JSONObject record = BackendState.find(mine(state, user), "id", p.get("orderId"));
        if (record == null) {
            return Reply.fail("订单不存在");
        }
        state.table("carinsure").remove(record);
        return Reply.ok("订单删除成功", null);
    }
}
