package com.appbrain;

import android.content.Context;
import android.view.View;

/** Stand-in for the AppBrain ad SDK's banner view, which no served package holds: it shows nothing and fetches no ad. */
public class AppBrainBanner extends View {
	public AppBrainBanner(Context context) {
		super(context);
	}

	public void requestAd() {
	}
}
