package org.xutils.core.module.db;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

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
}
