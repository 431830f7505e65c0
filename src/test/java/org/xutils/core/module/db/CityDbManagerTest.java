/*
 * Checks CityDbManager against the area database bundled with the app, with external storage
 * reported as mounted in each test. One test expects the five cities of the home province in a
 * fixed order. The other runs under an application whose raw resource stream fails after 4096
 * bytes. It checks that the broken copy yields null, and that a later call with storage restored
 * copies again and returns all five cities.
 */
package org.xutils.core.module.db;

import android.content.res.Resources;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.xutils.core.app.MainApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CityDbManagerTest {

    @Test
    public void citiesOfTheHomeProvinceComeFromTheBundledAreaDatabase() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        List<String> names = new ArrayList<String>();
        for (dbarea area : CityDbManager.getCity_parent2()) {
            names.add(area.getA_name());
        }
        assertEquals(Arrays.asList("广州", "深圳", "东莞", "佛山", "珠海"), names);
    }

    /** The application whose bundled area database breaks off mid-copy while storageFull is set. */
    public static class StorageFullApplication extends MainApplication {
        /**
         * Static because Robolectric creates the application from the Config annotation; the test
         * sets it before the failing call and clears it after.
         */
        static boolean storageFull;

        @Override
        public Resources getResources() {
            Resources real = super.getResources();
            // Wraps the real assets, display metrics and configuration, so only openRawResource
            // behaves differently.
            return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                @Override
                public InputStream openRawResource(int id) {
                    InputStream in = real.openRawResource(id);
                    return !storageFull ? in : new InputStream() {
                        int left = 4096;

                        @Override
                        public int read() throws IOException {
                            // Post-decrement means the first 4096 reads pass through to the real
                            // stream and the 4097th throws, as a disk filling up mid-copy would.
                            if (left-- == 0) throw new IOException("No space left on device");
                            return in.read();
                        }
                    };
                }
            };
        }
    }

    @Test
    @Config(application = StorageFullApplication.class)
    public void aCopyBrokenOffIsMadeAgainOnTheNextUse() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageFullApplication.storageFull = true;
        // The copy breaks off, so no city list comes back.
        assertNull(CityDbManager.getCity());
        StorageFullApplication.storageFull = false;
        // Getting five cities shows the truncated copy was not reused but replaced by a full one.
        assertEquals(5, CityDbManager.getCity_parent2().size());
    }
}
