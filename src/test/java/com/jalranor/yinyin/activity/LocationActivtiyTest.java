/*
 * Drives LocationActivtiy. Granting coarse location and calling startLocation puts the located
 * city first in the province list. Taps in the province and city lists then pick an entry, and the
 * pick comes back as the activity result, read through the shadow's result code and intent. The
 * tap helper scrolls before looking up a view holder, because rows that are not laid out have
 * none.
 */
package com.jalranor.yinyin.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a city: the located city heads the list; the picked province and city go back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivtiyTest {

    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.run(40);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // scroll and the 40 ms run must come first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.run(40);
    }

    @Test
    public void locatedCityHeadsTheListAndThePickedCityGoesBack() {
        LocationActivtiy screen = AppHost.launch(LocationActivtiy.class);
        // What a granted location permission starts; the location comes from the default setting.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // startLocation is called directly after the grant instead of going through a permission
        // prompt.
        screen.startLocation();
        AppHost.run(100);
        // The located city appears as the first city of the first province entry.
        assertEquals("北京市", screen.getProvinces().get(0).getCities().get(0).getName());

        // Province index 3 and city index 1 in the list data give the city that the assertions
        // below expect.
        tap(screen.findViewById(R.id.recycler_province), 3);
        tap(screen.findViewById(R.id.recycler_city), 1);
        screen.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The city comes back as a Serializable extra named data, and the province name as a
        // String extra named province.
        assertEquals("深圳市", ((Province.City) result.getSerializableExtra("data")).getName());
        assertEquals("广东省", result.getStringExtra("province"));
    }
}
