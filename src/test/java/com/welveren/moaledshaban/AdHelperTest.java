/*
 * Robolectric tests of the consent question: it shows only until answered, its answer switches the
 * npa extra, and every ad request from the list screen carries that extra. Each test starts with
 * empty preferences, so the first MainActivity launch shows the dialog.
 */
package com.welveren.moaledshaban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Runs anything the click posted to the main looper before the test checks state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksOnceUntilAnswered() {
        start();
        answer(DialogInterface.BUTTON_NEGATIVE);
        int shown = ShadowDialog.getShownDialogs().size();
        // The second launch finds the stored answer, so init returns early and no new dialog is
        // counted.
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void requestsAreNonPersonalisedUnlessTheUserAgrees() {
        MainActivity activity = start();
        assertEquals("1", AdHelper.getNetworkExtras(activity).getString("npa"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AdHelper.getNetworkExtras(activity).isEmpty());
    }

    @Test
    public void everyAdRequestCarriesTheAnswer() {
        Robolectric.buildActivity(List.class).setup();
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The list shows its interstitial at 6.5 s, and it loads again once closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        java.util.List<ShadowLog.LogItem> requests = ShadowLog.getLogsForTag("AdRequest");
        // The comment above gives the three requests as the banner, the first interstitial load
        // and its reload after closing. Each is logged under AdRequest with its extras map.
        assertEquals(3, requests.size());
        for (ShadowLog.LogItem request : requests) {
            assertTrue(request.msg.contains("npa=1"));
        }
    }
}
