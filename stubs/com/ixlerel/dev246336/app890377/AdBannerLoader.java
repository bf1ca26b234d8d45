/*
 * Stand-in for the banner-ad network, which this build does not include: no ad is shown, so the
 * ad layouts stay empty and are hidden.
 */
package com.ixlerel.dev246336.app890377;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdBannerLoader {

    private AdBannerLoader() {
    }

    public static void load(Activity activity, LinearLayout adLayout) {
        hide(adLayout);
    }

    public static void loadContentAd(Activity activity, LinearLayout adLayout) {
        hide(adLayout);
    }

    private static void hide(LinearLayout adLayout) {
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
        }
    }

    public static void onDashboardCreated() {
    }

    public static void onInterstitialClosed() {
    }
}
