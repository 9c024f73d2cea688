/*
 * Keeps the user's one-time answer about personalised ads in the private "ads" preferences and
 * turns it into the extras that every ad request carries. init shows a two-button dialog only
 * while no answer is stored, and either button stores a boolean, with the positive button storing
 * true. getNetworkExtras reads that boolean and treats a missing answer as false, so requests stay
 * non-personalised until the user agrees.
 */
package com.welveren.moaledshaban;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks once whether ads may be personalised, and hands the answer to every ad request as the
 * AdMob adapter's extras.
 */
public class AdHelper {

    private static final String PREFS = "ads";
    private static final String PERSONALISED = "personalised";

    /** Shows the question while the user has not answered it. */
    public static void init(Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.contains(PERSONALISED)) {
            return;
        }
        DialogInterface.OnClickListener keepAnswer = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this listener and which tells them apart. Closing the dialog
                // without a button stores nothing, so the question is asked again on the next
                // init.
                prefs.edit().putBoolean(PERSONALISED, which == DialogInterface.BUTTON_POSITIVE).apply();
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage(R.string.consent_message)
                .setPositiveButton(R.string.consent_yes, keepAnswer)
                .setNegativeButton(R.string.consent_no, keepAnswer)
                .show();
    }

    /** "npa" = "1" asks for non-personalised ads, unless the user agreed to personalised ones. */
    public static Bundle getNetworkExtras(Context context) {
        Bundle extras = new Bundle();
        if (!context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PERSONALISED, false)) {
            extras.putString("npa", "1");
        }
        return extras;
    }
}
