/*
 * Checks the Settings dialog opened from Scan's options menu. The tracking buttons write "ja" or
 * "nein" under GPSTracking in the shared preferences and set BasicMethods.GPSTracking_Flag.
 * Switching tracking on never sticks: it shows either a permission request or the no-tracking
 * notice, and "nein" stays stored. Permission buttons are coloured by grant state, and a click
 * either shows instructions the first time or requests the permission, with code 100 for location
 * and 101 for storage. Permissions are granted before ScanScreen.open, so the screen and the
 * dialog see them from the start.
 */
package lordelin.dialogs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.scan_view.Scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Menu "Settings": Dialog_Settings' permission and tracking buttons. */
@RunWith(RobolectricTestRunner.class)
public class DialogSettingsTest {
    /**
     * ARGB values with full alpha; the buttons' text colours must match them exactly, not just by
     * hue.
     */
    private static final int RED = 0xFFFF0000;
    private static final int GREEN = 0xFF00FF00;

    private Scan scan;

    /**
     * Each test gets a freshly shown dialog this way, and the instanceof check fails fast if the
     * menu item opens anything else.
     */
    private Dialog openSettings() {
        shadowOf(scan).clickMenuItem(R.id.opt_settings);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof Dialog_Settings);
        return settings;
    }

    private static Button button(Dialog dialog, int id) {
        return (Button) dialog.findViewById(id);
    }

    /**
     * Reads the newest AlertDialog, so it must be called right after the action that is expected
     * to show the alert.
     */
    private static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void trackingOffStoresNeinClearsTheFlagAndOkCloses() {
        scan = ScanScreen.open();
        // The "ja" value and the flag are set after opening Scan, because opening switches
        // tracking off (see ScanPrefsTest); this is the state the Off button must undo.
        ScanScreen.prefs().edit().putString("GPSTracking", "ja").commit();
        BasicMethods.GPSTracking_Flag = true;
        Dialog settings = openSettings();
        Button on = button(settings, R.id.btn_Tracking_On);
        Button off = button(settings, R.id.btn_Tracking_Off);
        // Black text marks the active choice; after Off the colours swap, black on Off and white
        // on On.
        assertEquals(Color.BLACK, on.getCurrentTextColor());

        off.performClick();

        assertEquals("nein", ScanScreen.prefs().getString("GPSTracking", null));
        assertFalse(BasicMethods.GPSTracking_Flag);
        assertEquals(Color.BLACK, off.getCurrentTextColor());
        assertEquals(Color.WHITE, on.getCurrentTextColor());
        settings.findViewById(R.id.buttonOK).performClick();
        assertFalse(settings.isShowing());
    }

    @Test
    public void trackingOnAsksForPermissionsWhileOneIsMissing() {
        // Three of the four permissions are granted and write external storage is missing, so On
        // must show the permission message and keep "nein".
        ScanScreen.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        scan = ScanScreen.open();

        button(openSettings(), R.id.btn_Tracking_On).performClick();

        assertEquals(scan.getString(R.string.give_permissions), alertMessage());
        assertEquals("nein", ScanScreen.prefs().getString("GPSTracking", null));
    }

    @Test
    public void trackingOnWithAllPermissionsOnlySaysThereIsNoTracking() {
        ScanScreen.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scan = ScanScreen.open();
        // Remembers the notice shown at first start, so the assertNotSame below proves the click
        // showed a new alert rather than leaving the old one as the latest.
        AlertDialog startNotice = ShadowAlertDialog.getLatestAlertDialog();

        button(openSettings(), R.id.btn_Tracking_On).performClick();

        assertNotSame(startNotice, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(scan.getString(R.string.no_tracking), alertMessage());
        assertEquals("nein", ScanScreen.prefs().getString("GPSTracking", null));
        assertFalse(BasicMethods.GPSTracking_Flag);
    }

    @Test
    public void permissionButtonsAreGreenWhenGrantedAndRedWhenMissing() {
        // Two permissions are granted and two are missing, so both colours appear in a single
        // dialog.
        ScanScreen.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        scan = ScanScreen.open();

        Dialog settings = openSettings();

        assertEquals(GREEN, button(settings, R.id.btn_GPS_Permission).getCurrentTextColor());
        assertEquals(GREEN, button(settings, R.id.btn_read_external_storage_permission).getCurrentTextColor());
        assertEquals(RED, button(settings, R.id.btn_GPS_Background).getCurrentTextColor());
        assertEquals(RED, button(settings, R.id.btn_write_external_storage_permission).getCurrentTextColor());
    }

    @Test
    public void locationButtonsShowInstructionsOnceEachThenRequestWithCode100() {
        scan = ScanScreen.open();
        Dialog settings = openSettings();

        // The first click shows instructions, stores "ja" under
        // location_permission_dialog_settings_1 and requests nothing; only the second click on the
        // same button requests.
        button(settings, R.id.btn_GPS_Permission).performClick();
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions instanceof Dialog_LocationPermission);
        assertTrue(ScanScreen.shows(instructions, scan.getString(R.string.location_permission_help)));
        assertEquals("ja", ScanScreen.prefs().getString("location_permission_dialog_settings_1", null));
        assertNull(shadowOf(scan).getLastRequestedPermission());
        instructions.findViewById(R.id.btnCancel).performClick();
        assertFalse(instructions.isShowing());

        button(settings, R.id.btn_GPS_Permission).performClick();
        assertRequested(Manifest.permission.ACCESS_FINE_LOCATION, 100);

        // The background button has its own key ending in _2, so its instructions still show once
        // even though the foreground instructions were already seen.
        button(settings, R.id.btn_GPS_Background).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Dialog_LocationPermission);
        assertEquals("ja", ScanScreen.prefs().getString("location_permission_dialog_settings_2", null));
        button(settings, R.id.btn_GPS_Background).performClick();
        assertRequested(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 100);
    }

    @Test
    public void storageButtonsRequestTheirPermissionWithCode101() {
        scan = ScanScreen.open();
        Dialog settings = openSettings();

        // A single click is enough to request each storage permission, with request code 101 where
        // location uses 100.
        button(settings, R.id.btn_read_external_storage_permission).performClick();
        assertRequested(Manifest.permission.READ_EXTERNAL_STORAGE, 101);

        button(settings, R.id.btn_write_external_storage_permission).performClick();
        assertRequested(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
    }

    /**
     * The request is read from Scan's shadow, because the dialog asks through its host activity;
     * the array check also fails if extra permissions were requested together.
     */
    private void assertRequested(String permission, int requestCode) {
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        assertEquals(requestCode, request.requestCode);
    }
}
