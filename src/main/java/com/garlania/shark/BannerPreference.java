/*
 * Preference entry that shows an AppBrain banner ad: each time its view is built, it takes the
 * standard preference view, appends a new banner to it and asks that banner for an ad.
 */
package com.garlania.shark;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.appbrain.AppBrainBanner;

public class BannerPreference extends Preference{


public BannerPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
}
public BannerPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
}
public BannerPreference(Context context) {
    super(context);
}
@Override
protected View onCreateView(ViewGroup parent) {

    View view = super.onCreateView( parent );

    AppBrainBanner banner = new AppBrainBanner(getContext());
    ((LinearLayout) view).addView(banner);

    // Runs on every view creation, so each rebuilt view gets a new banner and a new ad request.
    banner.requestAd();

    return view;
}
}
