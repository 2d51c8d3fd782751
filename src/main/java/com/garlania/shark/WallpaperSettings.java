/*
 * A preferences screen that switches the preference manager to the file named by
 * MyLiveWallpaperService.SHARED_PREFS_NAME before inflating the layout, so the preferences read
 * and write that file.
 */
package com.garlania.shark;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class WallpaperSettings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(MyLiveWallpaperService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings_layout);
	}
}
