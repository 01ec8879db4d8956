/*
 * Robolectric tests of the launcher screen. They cover its two buttons and banner, the wallpaper
 * button's direct request and its chooser fallback with a toast, the options button, and the
 * rating prompt's marker. Rate and decline both store NewyearRate 1 and close the screen,
 * differing only in isFirstt. A later back press then leaves without a dialog.
 */
package com.dordador.newyearlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StartActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(StartActivity.class);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
    }

    @Test
    public void showsTheTwoButtonsAndTheBanner() {
        // The labels come from the app's string resources.
        assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.btnSetWallpaper)).getText().toString());
        assertEquals("Options", ((Button) activity.findViewById(R.id.btnOptions)).getText().toString());
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void setWallpaperAsksForThisWallpaper() {
        activity.findViewById(R.id.btnSetWallpaper).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The direct request must name ServiceWallpaper in this package in the component extra.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        assertEquals(new ComponentName(activity, ServiceWallpaper.class),
                intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void setWallpaperFallsBackToTheChooser() {
        // With activity checking on, starting an intent that nothing resolves throws. The direct
        // request therefore fails, and only the chooser registered below can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new android.content.pm.ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "Chooser";
        // A resolver is registered for the chooser action only.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), chooser);
        activity.findViewById(R.id.btnSetWallpaper).performClick();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(activity).getNextStartedActivity().getAction());
        // The fallback also shows the choose_app_name toast.
        assertEquals(activity.getString(R.string.choose_app_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionsOpensTheSettings() {
        activity.findViewById(R.id.btnOptions).performClick();
        assertEquals(OptionsSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateWritesTheMarkerAndBackThenJustLeaves() {
        // The first back press shows the prompt instead of leaving.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        // Rate opens this package's store page.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, prefs().getInt("NewyearRate", 0));
        // Rate sets isFirstt to true, while decline sets it to false.
        assertTrue(prefs().getBoolean("isFirstt", false));
        assertTrue(activity.isFinishing());

        // Reset so the null check below sees only dialogs from the new activity.
        ShadowDialog.reset();
        StartActivity again = Robolectric.setupActivity(StartActivity.class);
        // With the marker stored, back finishes at once and shows no dialog.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateWithNoStoreStillWritesTheMarkerAndCloses() {
        // Nothing resolves the store intent, so starting it fails. The test shows the listener
        // still stores the marker and finishes.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRate).performClick();
        assertEquals(1, prefs().getInt("NewyearRate", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineWritesTheMarkerAndCloses() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDecline).performClick();
        assertEquals(1, prefs().getInt("NewyearRate", 0));
        // The default is true, so this passes only if decline wrote false.
        assertFalse(prefs().getBoolean("isFirstt", true));
        assertTrue(activity.isFinishing());
    }
}
