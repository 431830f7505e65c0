// Replacement for the app's backend server (stand-in for the real service), used by tests and the start command.
// MapMethods: the parking-lot map (parking lots near a position, nearest first).
package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class MapMethods {

    /** Lots farther than this from the position sent are not "near" it. */
    private static final double NEAR_METRES = 10000;

    private MapMethods() {
    }

    static void install(Map<String, Function<Params, Reply>> methods, BackendState state) {
        methods.put("getParkingLotList", p -> getParkingLotList(state, p));
    }

    /** Table "parkingLots": id, name, bill_standard, empty_num, lng, lat. Adds distance (metres). */
    static Reply getParkingLotList(BackendState state, Params p) {
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(p.get("lng"));
            lat = Double.parseDouble(p.get("lat"));
        } catch (NumberFormatException e) {
            return Reply.fail("缺少位置信息");
        }
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject lot : state.table("parkingLots")) {
            double metres = StoreMethods.distance(lat, lng, lot.getDoubleValue("lat"), lot.getDoubleValue("lng"));
            if (metres <= NEAR_METRES) {
                near.add(new JSONObject(true).fluentPutAll(lot).fluentPut("distance", String.valueOf(Math.round(metres))));
            }
        }
        near.sort(Comparator.comparingLong(lot -> Long.parseLong(lot.getString("distance"))));
        return Reply.ok("获取成功", near);
    }
}
