/*
 * Robolectric tests of the main menu: its layout, fonts and animations, what each card starts, the
 * ad dialog that every third counted click brings up before an interstitial, and the two-press
 * back exit. Each test builds a fresh activity through setup and keeps the controller, so one test
 * can destroy it. click taps a card and returns the next intent the activity started. assertOpens
 * then checks that this intent is a view intent for the given link.
 */
package com.welveren.moaledshaban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The store path without its scheme, so the tests can build both the https share link and the
     * http fallback from it.
     */
    private static final String STORE = "play.google.com/store/apps/details?id=com.example.moaledshaban";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Gives every data source an empty media info, so the shadowed MediaPlayer behind
        // clickSound can be prepared and started without an error.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Intent click(int card) {
        activity.findViewById(card).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertOpens(int card, String url) {
        Intent intent = click(card);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void opensTheMenuWithItsCardsAdsAndAnimations() {
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        assertNotEquals(Typeface.DEFAULT, activity.mainTitle.getTypeface());
        assertNotEquals(Typeface.DEFAULT, activity.privacyText.getTypeface());
        assertEquals(activity.getString(R.string.moreapps), activity.moreAppsText.getText().toString());
        assertTrue(activity.zoomOutText.hasStarted() && activity.zoomOutImage.hasStarted());
        assertTrue(activity.slideInLeft.hasStarted() && activity.slideInRight.hasStarted());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // With no stored consent answer, the consent question is already showing when setup ends.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playCardClicksThenOpensTheListAndFinishes() {
        Intent intent = click(R.id.play);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(activity.clickSound).getState());
        assertEquals(List.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playCardOnTheThirdCountedClickClosesTheAdDialogWithTheMenu() {
        // Two share clicks and the play click make three counted clicks, so the ad dialog opens
        // even though the menu is finishing.
        click(R.id.share);
        click(R.id.share);
        click(R.id.play);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Destroying the menu must dismiss its dialog. The interstitial is still shown once after
        // the three-second wait.
        controller.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idleFor(3000);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void facebookCardOpensTheGroup() {
        assertOpens(R.id.facebook, "https://www.facebook.com/groups/example-group/");
    }

    @Test
    public void shareCardOffersTheStoreLink() {
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://" + STORE));
    }

    @Test
    public void rateCardOpensTheStoreOrElseItsWebPage() {
        assertOpens(R.id.rate, "market://details?id=com.example.moaledshaban");
        // Once unresolvable intents make startActivity fail, the market link has no handler here.
        // The card then falls back to the http page that is registered below.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + STORE)), browser);
        assertOpens(R.id.rate, "http://" + STORE);
    }

    @Test
    public void moreAppsCardOpensTheDeveloperPage() {
        assertOpens(R.id.moreapps, "https://play.google.com/store/apps/dev?id=0000000000000000000");
    }

    @Test
    public void privacyCardOpensThePolicy() {
        assertOpens(R.id.privacy, "https://sites.google.com/view/example-app/privacy-policy");
    }

    @Test
    public void everyThirdCountedClickShowsTheAdDialogThenTheInterstitial() {
        int shown = ShadowDialog.getShownDialogs().size();
        // Two rounds show that the count starts again after each ad. Clicks one and two show
        // nothing, and click three shows the pBar dialog. That dialog closes at exactly 3000 ms,
        // when the interstitial is logged, giving one log after round 1 and two after round 2.
        for (int round = 1; round <= 2; round++) {
            click(R.id.share);
            click(R.id.share);
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
            click(R.id.share);
            assertEquals(++shown, ShadowDialog.getShownDialogs().size());
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pBar) != null);
            idleFor(2999);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(round - 1, ShadowLog.getLogsForTag("InterstitialAd").size());
            idleFor(1);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals(round, ShadowLog.getLogsForTag("InterstitialAd").size());
        }
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        activity.onBackPressed();
        assertEquals("اضغط مرة اخرى للخروج من البرنامج", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The activity reads the wall clock, which the main looper's clock does not move.
        activity.lastBackPressTime -= 2001;
        // This press falls outside the two-second window, so it counts as a new first press. The
        // next press, made at once, finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
