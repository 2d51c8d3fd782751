/*
 * Builds the settings activity through its full lifecycle under Robolectric. It checks that the
 * activity uses the wallpaper's preference file, and that the first row of its preference list
 * ends with an AppBrainBanner view.
 */
package com.garlania.shark;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.ListView;

import com.appbrain.AppBrainBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void bannerRowHoldsTheAd() {
		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
		assertEquals(MyLiveWallpaperService.SHARED_PREFS_NAME, settings.getPreferenceManager().getSharedPreferencesName());
		ListView list = settings.getListView();
		// Passing null as the convertView makes the adapter build the first row fresh rather than
		// reuse a view.
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		assertTrue(row.getChildAt(row.getChildCount() - 1) instanceof AppBrainBanner);
	}
}
