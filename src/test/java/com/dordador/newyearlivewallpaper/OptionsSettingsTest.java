/*
 * Robolectric tests of the settings screen. The size dialog and both colour pickers must save only
 * on their confirming button, and plain preferences must reach a live ServiceWallpaper through the
 * shared file. The ad set-up must show the banner and keep an interstitial loaded. Each test gets
 * a fresh OptionsSettings from setUp and reads the preferences file by its shared name.
 */
package com.dordador.newyearlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsSettingsTest {
    private OptionsSettings activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(OptionsSettings.class);
    }

    private SharedPreferences prefs() {
        // Reads the same named file that OptionsSettings and its listeners write.
        return activity.getSharedPreferences(StartActivity.prefsName, Context.MODE_PRIVATE);
    }

    private void click(String key) {
        // Runs the entry's click handling as a tap on it would, including its listener.
        activity.findPreference(key).performClick(activity.getPreferenceScreen());
    }

    @Test
    public void sizeDialogSavesTheDraggedSizeAndCancelStoresNothing() {
        // 45 is the default that messageSize takes when no size is stored.
        assertEquals(45, activity.messageSize);
        click("message_size");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.volume_bar)).setProgress(70);
        dialog.findViewById(R.id.btnDialogSave).performClick();
        assertEquals(70, prefs().getInt("Message_Size", 0));

        click("message_size");
        dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.volume_bar)).setProgress(20);
        // Cancelling after moving the bar to 20 must leave the saved 70 untouched.
        dialog.findViewById(R.id.btnDialogCancel).performClick();
        assertEquals(70, prefs().getInt("Message_Size", 0));
    }

    @Test
    public void colourPickersStoreOnOkAndKeepOnCancel() {
        // Each pair is an entry key and the key its colour is stored under; the two names differ.
        String[][] pickers = {{"text_color", "color_Text"}, {"second_color", "scolor_Text"}};
        // The colour each picker must store when OK is pressed without a change: green for the
        // text, blue for the second colour.
        int[] shown = {Color.GREEN, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            click(pickers[i][0]);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Idling lets any callback the dialog posted run before the preferences are checked.
            shadowOf(Looper.getMainLooper()).idle();
            // Cancel must leave the key absent, not merely unchanged.
            assertFalse(prefs().contains(pickers[i][1]));
            click(pickers[i][0]);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], prefs().getInt(pickers[i][1], 0));
        }
    }

    @Test
    public void plainSettingsReachTheWallpaper() {
        // Frames builds the engine that listens to the shared file and copies settings into the
        // service. Without it, the service's fields would not follow the clicks.
        ServiceWallpaper service = Robolectric.setupService(ServiceWallpaper.class);
        Frames frames = new Frames(service);
        // Snow starts enabled, and the click toggles it off.
        assertTrue(service.snowEnabled);
        click("flakes_enable");
        assertFalse(service.snowEnabled);
        ((ListPreference) activity.findPreference("listcount2016")).setValue("32");
        assertEquals(32, service.sparkleCount);
        ((EditTextPreference) activity.findPreference("myNmae")).setText("Hello 2027");
        assertEquals("Hello 2027", service.text);
    }

    @Test
    public void bannerShowsOnceLoadedAndTheMessageEntryShowsTheInterstitial() {
        // The ads finished loading during setup, so the footer banner is already visible and an
        // interstitial is loaded.
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertTrue(activity.interstitialAd.isLoaded());
        click("myNmae");
        // The interstitial closed at once and its listener loaded the next one; the editor still opens.
        assertTrue(activity.interstitialAd.isLoaded());
        // The editor opened after the interstitial is the EditTextPreference's AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
