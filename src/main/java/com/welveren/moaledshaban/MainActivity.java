/*
 * Home screen of the app: it sets a right-to-left layout, applies asset fonts and plays entrance
 * animations. It wires six cards that each play a click sound and count toward an interstitial,
 * then open the item list, a Facebook group page, a share chooser, the store rating page, a store
 * developer page or a privacy page. Ad loading mirrors the list screen, but here the interstitial
 * shows only on every third counted click, after a 3000 ms ad dialog. Back needs two presses
 * within 2000 ms to exit, and onDestroy dismisses any dialog and releases the click sound player.
 */
package com.welveren.moaledshaban;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    CardView playCard ,facebookCard ,shareCard , rateCard, moreAppsCard, privacyCard;

    Animation slideInRight , slideInLeft ,zoomOutImage, zoomOutText;

    ImageView mainImage , playImage, facebookImage, shareImage, rateImage, moreAppsImage, privacyImage;

    TextView mainTitle , playText, facebookText, shareText, rateText, moreAppsText, privacyText;

    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * Created in onCreate, shared by every card click and released in onDestroy.
     */
    MediaPlayer clickSound;
    Dialog adDialog;
    /**
     * Time in ms of the previous back press; it starts at 0, so the first press always shows the
     * toast.
     */
    long lastBackPressTime;
    /**
     * Counts clicks made while an interstitial is loaded, cycling from 1 to 3; the ad is shown
     * when it reads 3.
     */
    int adCounter =1;

    private void initAds() {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

    }

    private void loadBannerAd() {
        bannerAd = this.findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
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
                interstitialAd.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class,
                        AdHelper.getNetworkExtras(MainActivity.this)).build());
            }
        });
    }
    /**
     * Worked trace with an ad loaded: the first two clicks see the counter at 1 and then 2 and
     * only raise it, and the third sees 3, shows the ad dialog, schedules the interstitial 3000 ms
     * later and resets to 1. Clicks made while no ad is loaded leave the counter unchanged.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            if (adCounter == 3) {
                showAdDialog();
                Handler handler = new Handler();
                // Uses the same 3000 ms as the dialog's dismiss timer, so the interstitial appears
                // as the dialog closes.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        interstitialAd.show();
                    }
                }, 3000);
                adCounter = 1;
            } else {
                adCounter++;
            }

        }
    }
    /**
     * Unlike the list screen's version, this one only dismisses itself after 3000 ms; showing the
     * interstitial is left to showInterstitialAd.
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
            }
        }, 3000);
    }

    @Override
    public void onBackPressed()
    {
        // Example: a press at t=10000 shows the toast, a second at t=11500 passes 10000+2000>11500
        // and exits, and a second at t=12500 instead shows the toast again.
        if(lastBackPressTime+2000>System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getApplicationContext(), "اضغط مرة اخرى للخروج من البرنامج",
                    Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so each toast restarts the 2000 ms window.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // The play card finishes this screen while the ad dialog may still be up.
        if (adDialog != null) {
            adDialog.dismiss();
        }
        // Frees the player created in onCreate; no card click can use it after this.
        clickSound.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        // Ads are set up before the views are bound, and the interstitial must exist before any
        // card click calls showInterstitialAd.
        initAds();
        loadBannerAd();
        loadInterstitialAd();
        AdHelper.init(this);

        playCard = findViewById(R.id.play);
        shareCard = findViewById(R.id.share);
        rateCard = findViewById(R.id.rate);
        facebookCard = findViewById(R.id.facebook);
        moreAppsCard = findViewById(R.id.moreapps);
        privacyCard = findViewById(R.id.privacy);

        mainTitle = findViewById(R.id.tv_main);
        playText = findViewById(R.id.txtplay);
        facebookText = findViewById(R.id.txtfacebook);
        shareText = findViewById(R.id.txtshare);
        rateText = findViewById(R.id.txtrate);
        moreAppsText = findViewById(R.id.txtmoreapps);
        privacyText = findViewById(R.id.txtprivacy);

        mainImage = findViewById(R.id.iv_main);
        playImage = findViewById(R.id.img_play);
        facebookImage = findViewById(R.id.img_facebook);
        shareImage = findViewById(R.id.img_share);
        rateImage = findViewById(R.id.img_rate);
        moreAppsImage = findViewById(R.id.img_moreapps);
        privacyImage = findViewById(R.id.img_privacy);

        slideInRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        zoomOutImage = AnimationUtils.loadAnimation(this, R.anim.zoom_out_image);
        zoomOutText = AnimationUtils.loadAnimation(this, R.anim.zoom_out_text);
        
        // The title uses one asset font and every card label another; both files must be in the
        // app's assets.
        Typeface type = Typeface.createFromAsset(getAssets(), "kofi.ttf");
        mainTitle.setTypeface(type);

        type = Typeface.createFromAsset(getAssets(), "myfaircody.otf");
        playText.setTypeface(type);

        type = Typeface.createFromAsset(getAssets(), "myfaircody.otf");
        facebookText.setTypeface(type);

        type = Typeface.createFromAsset(getAssets(), "myfaircody.otf");
        shareText.setTypeface(type);

        type = Typeface.createFromAsset(getAssets(), "myfaircody.otf");
        rateText.setTypeface(type);

        type = Typeface.createFromAsset(getAssets(), "myfaircody.otf");
        privacyText.setTypeface(type);

        type = Typeface.createFromAsset(getAssets(), "myfaircody.otf");
        moreAppsText.setTypeface(type);

        clickSound = MediaPlayer.create(this , R.raw.button_click);

        // The animations run once per onCreate: the title and main image zoom, and the card images
        // alternate left and right slide-ins.
        mainTitle.startAnimation(zoomOutText);
        mainImage.startAnimation(zoomOutImage);
        playImage.startAnimation(slideInLeft);
        facebookImage.startAnimation(slideInRight);
        rateImage.startAnimation(slideInLeft);
        shareImage.startAnimation(slideInRight);
        moreAppsImage.startAnimation(slideInRight);
        privacyImage.startAnimation(slideInLeft);

        // showInterstitialAd runs first, so on a third counted click the dialog and the delayed
        // show are already queued when this screen finishes and the list opens.
        playCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                showInterstitialAd();
                Intent sura = new Intent(getApplicationContext() ,List.class);
                startActivity(sura);
                finish();
            }
        });

        facebookCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                showInterstitialAd();
                try {
                    // Opens the group link with a plain ACTION_VIEW intent, handled by whatever
                    // app accepts web links.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example-group/"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example-group/"));
                    startActivity(intent);
                }
            }
        });

        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                showInterstitialAd();
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("text/plain");
                shareintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The shared text is a fixed line followed by the store link built from the
                // package name string.
                shareintent.putExtra(Intent.EXTRA_TEXT, "\n  تطبيق جميل انصحك بتحميله\n \n" + "https://play.google.com/store/apps/details?id=" + "com.example.moaledshaban");
                startActivity(Intent.createChooser(shareintent, "choose one"));

            }
        });

        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSound.start();
                showInterstitialAd();
                try {
                    // A market URI needs a store app; without one, ActivityNotFoundException leads
                    // to the web store URL for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.moaledshaban")));
                } catch (ActivityNotFoundException exception) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.moaledshaban")));
                }
            }
        });

        moreAppsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                showInterstitialAd();

                // There is no catch here, so if no app handles the link, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intent);
            }
        });

        privacyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSound.start();
                showInterstitialAd();

                // Same pattern as the more-apps card: a plain ACTION_VIEW on a fixed web page,
                // with no fallback.
                Intent Link = new Intent(Intent.ACTION_VIEW);
                Link.setData(Uri.parse("https://sites.google.com/view/example-app/privacy-policy"));
                startActivity(Link);
            }
        });

    }
}
