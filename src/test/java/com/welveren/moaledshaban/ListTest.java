/*
 * Robolectric tests of the List screen: its right-to-left list of seventeen suras with a banner,
 * the links that rows open, the timed ad dialog and interstitial, and the back transition. setUp
 * records the uptime before it builds the activity, so at() measures every step from that moment,
 * however much looper time setup used. Strings are looked up by name, so the tests compare pairs
 * such as Sura3 and Link3.
 */
package com.welveren.moaledshaban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    private List activity;
    private ListView listView;
    private long opened;

    @Before
    public void setUp() {
        opened = SystemClock.uptimeMillis();
        activity = Robolectric.buildActivity(List.class).setup().get();
        listView = activity.findViewById(R.id.listviewid);
    }

    private String string(String name) {
        // getIdentifier gives 0 for an unknown name, and getString then throws, so a misspelt or
        // absent resource fails the test.
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    /** Moves the main looper's clock on to this long after the screen opened. */
    private void at(int millis) {
        // The idle span is the target minus the time already elapsed. With opened at 1000 ms and
        // the clock at 1300 ms, at(3100) idles 2800 ms and leaves the clock at 4100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(opened + millis - SystemClock.uptimeMillis()));
    }

    @Test
    public void showsOneRowForEachSura() {
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(17, listView.getAdapter().getCount());
        for (int i = 0; i < 17; i++) {
            TextView row = (TextView) listView.getAdapter().getView(i, null, listView);
            // Rows skip Sura2: row 0 expects Sura1, row 1 expects Sura3, and row 16 expects
            // Sura18.
            assertEquals(string("Sura" + (i == 0 ? 1 : i + 2)), row.getText().toString());
        }
    }

    @Test
    public void tappingARowOpensItsOwnLink() {
        // Children exist because setup laid the list out. The second child opens Link3, matching
        // the skipped second sura.
        listView.getChildAt(0).performClick();
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals(string("Link1"), first.getDataString());
        listView.getChildAt(1).performClick();
        assertEquals(string("Link3"), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void adDialogShowsAtThreeSecondsThenTheInterstitial() {
        // Showing and closing the dialog moves the clock on by a few frames: a margin of 100 ms.
        int shown = ShadowDialog.getShownDialogs().size();
        at(2900);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        at(3100);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pBar) != null);
        at(5900);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is still up at 5.9 s and gone by 6.2 s, while the interstitial is logged only
        // between 6.4 and 6.7 s, so the dialog closes before the 6.5 s show.
        at(6200);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        at(6400);
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        at(6700);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void backOpensTheMainMenuWithTheReverseSlide() {
        int shown = ShadowDialog.getShownDialogs().size();
        activity.onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.slide_in_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertTrue(activity.isFinishing());
        // Once it has finished, the screen must not fire its three-second dialog.
        at(3100);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
