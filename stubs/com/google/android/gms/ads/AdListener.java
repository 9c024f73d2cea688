// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it shows no ads and
// reaches no server. The first commit calls the listener by these short names.
package com.google.android.gms.ads;

/** Hears an ad's events; each does nothing unless overridden. */
public abstract class AdListener {

    /** The ad was closed. */
    public void a() {
    }

    public void c() {
    }

    /** The ad was loaded. */
    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
