// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ads and
// reaches no server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** There is no SDK to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
