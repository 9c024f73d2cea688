/*
 * Shows a right-to-left screen listing items, each pairing a name string resource with a link
 * string resource, and hands them to SuraAdapter for the ListView. On creation it initializes
 * AdMob, loads a banner into the layout's adView and loads an interstitial. After 3000 ms it shows
 * a timed ad dialog that leads into the interstitial. The interstitial field is shared by loading,
 * showing and its close listener, which reloads it so a later show has a fresh ad. Back returns to
 * MainActivity with a slide animation instead of leaving the app.
 */
package com.welveren.moaledshaban;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.welveren.moaledshaban.adapter.SuraAdapter;
import com.welveren.moaledshaban.adapter.SuraItem;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class List extends AppCompatActivity {

    /**
     * Banner view taken from the layout; its listener shows it once an ad loads and hides it when
     * a request fails.
     */
    private AdView bannerAd;
    Dialog adDialog;
    /**
     * Created by loadInterstitialAd in onCreate, so showInterstitialAd must not run before
     * onCreate has called it.
     */
    public InterstitialAd interstitialAd;

    /**
     * Uses the app id string resource and runs before both load calls in onCreate, so the SDK is
     * set up before any request is sent.
     */
    private void initAds() {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

    }

    private void loadBannerAd() {
        bannerAd = this.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        // The same AdHelper extras go on every request built here, including the reload after an
        // interstitial closes.
        builder.addNetworkExtrasBundle(AdMobAdapter.class, AdHelper.getNetworkExtras(this));
        AdRequest adRequest = builder.build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {
            //Called when the ad is loaded into the view.
            @Override
            public void onAdLoaded() {
                bannerAd.setVisibility(View.VISIBLE);
            }

            //Called when an ad request failed.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE rather than INVISIBLE, so a failed banner takes no layout space.
                bannerAd.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        Log.d("MainActivity", "AdMob Banner is Enabled");
    }

    private void loadInterstitialAd() {
        Log.d("TAG", "showAd");
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, AdHelper.getNetworkExtras(this));
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads with the same extras once the user closes the ad, so the next isLoaded
                // check can succeed again.
                interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,
                        AdHelper.getNetworkExtras(List.this)).build());
            }
        });
    }

    private void showInterstitialAd() {
        // If nothing has loaded yet the call does nothing, and no retry is scheduled.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Timeline from the call: the ads layout dialog shows at once, is dismissed after 3000 ms, and
     * 500 ms after that the interstitial is shown if loaded, 3500 ms in all.
     */
    public void showAdDialog() {
        adDialog = new Dialog(this);
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        adDialog.setContentView(R.layout.ads);
        adDialog.setTitle("Ads");
        adDialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                adDialog.dismiss();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        showInterstitialAd();
                    }
                }, 500);
            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {
        // Back reopens MainActivity, which its play card finished when it opened this screen;
        // finishing here keeps the two screens from stacking.
        startActivity(new Intent(List.this, MainActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);

        // setLayoutDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        initAds();
        loadBannerAd();
        loadInterstitialAd();

        // Together with showAdDialog's own delays, the interstitial is tried about 6500 ms after
        // onCreate: 3000 here, 3000 for the dialog, then 500 more.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back may have finished this screen within the 3000 ms.
                if (!isFinishing()) {
                    showAdDialog();
                }

            }
        }, 3000);

        AdHelper.init(this);
        ListView listView = findViewById(R.id.listviewid);
        String Sura_name[] = {getString(R.string.Sura1), getString(R.string.Sura3), getString(R.string.Sura4),getString(R.string.Sura5),
                getString(R.string.Sura6),getString(R.string.Sura7),getString(R.string.Sura8),
                getString(R.string.Sura9),getString(R.string.Sura10),getString(R.string.Sura11),
                getString(R.string.Sura12),getString(R.string.Sura13),getString(R.string.Sura14),
                getString(R.string.Sura15),getString(R.string.Sura16),getString(R.string.Sura17),
                getString(R.string.Sura18)};

        String Sura_url[] = {getString(R.string.Link1),getString(R.string.Link3),getString(R.string.Link4),getString(R.string.Link5),getString(R.string.Link6),getString(R.string.Link7),
                getString(R.string.Link8),getString(R.string.Link9),getString(R.string.Link10),getString(R.string.Link11),getString(R.string.Link12),getString(R.string.Link13),
                getString(R.string.Link14),getString(R.string.Link15),getString(R.string.Link16),getString(R.string.Link17),getString(R.string.Link18), getString(R.string.Link19),
                getString(R.string.Link20),getString(R.string.Link21)};


        // The loop is bounded by the name array, so entry i takes name i and link i; the link
        // array must be at least as long as the name array for every index to stay in range.
        for (int i = 0; i < Sura_name.length; ++i) {
            SuraItem item = new SuraItem(Sura_name[i], Sura_url[i]);
            items.add(item);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        // The adapter gets the list filled above, so it must be built after the loop.
        SuraAdapter adapter = new SuraAdapter(this, items);
        listView.setAdapter(adapter);
    }

    /**
     * An instance field initializer, so the list exists before onCreate runs even though it is
     * declared last.
     */
    private ArrayList<SuraItem> items = new ArrayList<SuraItem>();
}
