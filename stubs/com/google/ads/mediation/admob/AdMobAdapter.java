// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ads and
// reaches no server.
package com.google.ads.mediation.admob;

/** Names the AdMob network whose extras an ad request carries. */
public class AdMobAdapter {
}
