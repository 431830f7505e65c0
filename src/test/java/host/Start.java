/*
 * Runs as one JUnit test under Robolectric. The backend replacement starts on its default port
 * before any screen opens, and the finally block stops it even when a launch fails. Launcher
 * activities are found through the package manager and built with the intent a launcher sends. For
 * each one, its visible text and latest toast are written to standard output as one block.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host (see README, "Start"): starts the backend replacement, prepares the
 * device (external storage mounted, a position set), opens each activity that the manifest names
 * MAIN/LAUNCHER as a launcher would, one after the other, lets it load, prints what its screen
 * shows, and ends.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(BackendServer.DEFAULT_PORT);
        try {
            Context context = RuntimeEnvironment.getApplication();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            setPosition(context);

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The query is limited to this package, so only the app's own launcher entries are
            // found. An empty result ends the run with an exception instead of printing nothing.
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
            }
            for (ResolveInfo each : found) {
                ActivityInfo info = each.activityInfo;
                // The one intent is pointed at each found activity in turn, so every build has an
                // explicit target.
                launch.setClassName(info.packageName, info.name);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
                // Cleared for each activity so that a toast printed below was raised by this
                // screen, not left over from the previous one.
                ShadowToast.reset();
                Activity activity = Robolectric.buildActivity(type, launch).setup().get();

                // Let the screen's requests come back (they are answered on the main looper).
                long until = System.currentTimeMillis() + 3000;
                // A single idle would run only what is already queued. Replies that arrive later
                // are posted later, so the looper is idled every 50 ms for a fixed 3 seconds.
                while (System.currentTimeMillis() < until) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }

                StringBuilder out = new StringBuilder();
                // Writes a heading line such as "==== x.Main (Home) shows:" for an activity x.Main
                // titled Home.
                out.append("==== ").append(info.name).append(" (").append(activity.getTitle()).append(") shows:\n");
                print(activity.getWindow().getDecorView(), out);
                if (ShadowToast.getTextOfLatestToast() != null) {
                    out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
                }
                out.append("====\n");
                // Printed in one call so each screen's block stays together on standard output.
                System.out.print(out);
            }
        } finally {
            backend.stop();
        }
    }

    /** A position for the location providers (Beijing, Tian'anmen), as a device with a fix has. */
    private static void setPosition(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the same fix, so code that asks either one, or picks the newest
        // across enabled providers, finds it. Stamping it with the current time makes it the
        // newest known position.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(39.908);
            location.setLongitude(116.397);
            location.setAccuracy(10);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** The texts and labels of the visible views, in layout order. */
    private static void print(View view, StringBuilder out) {
        // Returning here skips the whole subtree, because a hidden view's children are never
        // visited.
        if (!view.isShown()) {
            return;
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        CharSequence label = view.getContentDescription();
        // Text takes precedence over the content description. A view with neither prints nothing,
        // but its children are still visited. For example, a TextView with the text OK prints two
        // spaces followed by "TextView: OK".
        if (text != null && text.length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(text).append('\n');
        } else if (label != null && label.length() > 0) {
            out.append("  ").append(view.getClass().getSimpleName()).append(" [").append(label).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Visits children in index order, depth first, which produces the layout order.
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }
}
