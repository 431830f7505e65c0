/*
 * Checks the map screens (the parking lot map, the rescue shop detail and navigation) against the
 * backend, with the device position fed through Robolectric's LocationManager shadow. Each test
 * builds its activity directly, then reads markers, camera, route points and navigation mode from
 * the AMap and AMapNavi objects. setPosition must run before the screen is built, because the
 * screens read the last known GPS fix while starting. navigate takes the intent a map screen
 * started, builds the navigation activity from it and waits until guidance has begun.
 */
package com.main.app.aichebangbang.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.main.app.aichebangbang.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends BackendTestBase {

    /** The device's position, as the GPS would give it. */
    private static void setPosition(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider gets a fix, and the map screens read it as the last known
        // location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static List<String> titles(List<Marker> markers) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    /** Opens navigation as the caller started it and waits until guidance runs. */
    private static AMapNavi navigate(Intent started) throws Exception {
        assertEquals(ActMapNavigation.class.getName(), started.getComponent().getClassName());
        // setup() runs create, start and resume, so route calculation begins from the intent's
        // extras.
        ActMapNavigation navigation = Robolectric.buildActivity(ActMapNavigation.class, started).setup().get();
        AMapNavi navi = AMapNavi.getInstance(navigation);
        // Guidance mode is reached only after a route has been calculated. Without start and end
        // points the mode stays 0, as the last test shows.
        waitFor(() -> navi.getNaviType() == AMapNavi.GPSNaviMode);
        return navi;
    }

    @Test
    public void parkingMapShowsNearbyLotsAndNavigatesToTheTappedOne() throws Exception {
        setPosition(39.9080, 116.4600);
        ActCarPortMap map = Robolectric.buildActivity(ActCarPortMap.class).setup().get();
        View root = map.getWindow().getDecorView();
        AMap aMap = ((MapView) root.findViewById(R.id.actCarPort_mapView)).getMap();
        waitFor(() -> aMap.getMapScreenMarkers().size() > 0);
        List<Marker> markers = aMap.getMapScreenMarkers();
        // the lots within reach, nearest first; the one in another city is not shown
        assertEquals(List.of("国贸地下停车场", "建外SOHO停车场", "朝阳公园南门停车场"), titles(markers));
        // The camera centres on the device position at zoom 12.
        assertEquals(39.9080, aMap.getCameraTarget().latitude, 1e-9);
        assertEquals(12f, aMap.getCameraZoom(), 0);

        Marker tapped = markers.get(0);
        // Tapping fills the detail panel from that lot's data and swaps its icon to
        // icon_marker_on, while the others keep icon_marker_p.
        aMap.clickMarker(tapped);
        assertEquals(View.VISIBLE, root.findViewById(R.id.actCarPort_detail_layout).getVisibility());
        assertEquals("国贸地下停车场", text(root, R.id.act_jiuyuan_detail_company));
        assertEquals("5元/小时", text(root, R.id.actCarPort_shoufeibiaozhun));
        assertEquals("36", text(root, R.id.actCarPort_kongwei));
        assertEquals(R.drawable.icon_marker_on, tapped.getIcon().getResourceId());
        assertEquals(R.drawable.icon_marker_p, markers.get(1).getIcon().getResourceId());

        click(root, R.id.act_carwash_nav);
        Intent started = shadowOf(map).getNextStartedActivity();
        // The device position goes to navigation as the start point, and the tapped lot's
        // coordinates become the route end.
        assertEquals(39.9080, started.getDoubleExtra("start_lat", 0), 1e-9);
        assertEquals(116.4600, started.getDoubleExtra("start_lng", 0), 1e-9);
        AMapNavi navi = navigate(started);
        assertEquals(39.9087, navi.getRouteEnd().get(0).getLatitude(), 1e-9);
        assertEquals(116.4612, navi.getRouteEnd().get(0).getLongitude(), 1e-9);
        assertEquals(116.4600, navi.getRouteStart().get(0).getLongitude(), 1e-9);
    }

    @Test
    public void parkingMapWithoutPositionShowsLocationError() throws Exception {
        // With no fix set, the screen reports error code 12 and places no markers.
        ActCarPortMap map = Robolectric.buildActivity(ActCarPortMap.class).setup().get();
        waitForToast("定位失败,12: 无法获取位置信息");
        AMap aMap = ((MapView) map.findViewById(R.id.actCarPort_mapView)).getMap();
        assertEquals(0, aMap.getMapScreenMarkers().size());
    }

    @Test
    public void rescueShopMapShowsShopAndNavigates() throws Exception {
        setPosition(39.9080, 116.4600);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActJiuYuanMapDetail.class)
                .putExtra("tel", "010-66668888").putExtra("fenshu", "9").putExtra("company", "快修救援中心")
                .putExtra("start_lat", 39.9080).putExtra("start_lng", 116.4600)
                .putExtra("end_lat", 39.9200).putExtra("end_lng", 116.4300);
        ActJiuYuanMapDetail detail = Robolectric.buildActivity(ActJiuYuanMapDetail.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("快修救援中心", text(root, R.id.act_jiuyuan_detail_company));
        assertEquals("010-66668888", text(root, R.id.act_jiuyuan_detail_phone));
        assertEquals("9分", text(root, R.id.act_carwash_fenshu));
        // The score "9" is shown as 9分 and drawn as 4.5 stars, which is half the score.
        assertEquals(4.5f, ((RatingBar) root.findViewById(R.id.act_jiuyuan_detail_pingfen)).getRating(), 1e-6);
        AMap aMap = ((MapView) root.findViewById(R.id.act_jiuyuan_detail_map)).getMap();
        waitFor(() -> aMap.getMyLocation() != null);

        click(root, R.id.act_carwash_lianxi);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-66668888", dial.getDataString());

        // Navigation starts from the start extras and heads to the end extras, 39.9200 and
        // 116.4300.
        click(root, R.id.act_carwash_nav);
        AMapNavi navi = navigate(shadowOf(detail).getNextStartedActivity());
        assertEquals(39.9200, navi.getRouteEnd().get(0).getLatitude(), 1e-9);
        assertEquals(39.9080, navi.getRouteStart().get(0).getLatitude(), 1e-9);
    }

    @Test
    public void navigationWithoutPointsCalculatesNoRoute() throws Exception {
        // No extras, so there are no points to route between.
        ActMapNavigation navigation = Robolectric.buildActivity(ActMapNavigation.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AMapNavi navi = AMapNavi.getInstance(navigation);
        assertNull(navi.getRouteStart());
        assertEquals(0, navi.getNaviType());
    }
}
