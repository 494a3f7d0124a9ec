/*
 * Checks how Scan uses the MyPrefsFile preferences. The first start writes "easy" under Ansicht
 * and "ja" under ShowGPSTrackingOffAlert and shows the no-tracking notice, which check_first_start
 * does not show a second time. Every start sets GPSTracking to "nein" and clears
 * BasicMethods.GPSTracking_Flag, while a stored Ansicht value is kept. For a given key,
 * get_Dialog_Show_Status returns false, shows the location dialog and stores "ja" the first time,
 * and later returns true without showing it.
 */
package lordelin.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.scan_view.Scan;
import lordelin.scan_view.Scan_Methods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "MyPrefsFile" rules the dialogs rest on: check_first_start and get_Dialog_Show_Status. */
@RunWith(RobolectricTestRunner.class)
public class ScanPrefsTest {

    @Test
    public void firstStartSetsEasyViewAndShowsTheNoTrackingNoticeOnlyOnce() {
        Scan scan = ScanScreen.open();

        assertEquals("easy", ScanScreen.prefs().getString("Ansicht", null));
        assertEquals("ja", ScanScreen.prefs().getString("ShowGPSTrackingOffAlert", null));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(scan.getString(R.string.no_tracking), shadowOf(notice).getMessage().toString());

        // Called again on the same screen, it leaves the same alert as the latest instance, so the
        // second call shows nothing.
        Scan_Methods.check_first_start(scan);
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void everyStartSwitchesGpsTrackingOffAndKeepsTheChosenView() {
        // The preset values act as a later start: ShowGPSTrackingOffAlert already "ja" means the
        // notice counts as shown, so the assertNull below expects no alert.
        ScanScreen.prefs().edit().putString("Ansicht", "pro").putString("GPSTracking", "ja")
                .putString("ShowGPSTrackingOffAlert", "ja").commit();
        BasicMethods.GPSTracking_Flag = true;

        ScanScreen.open();

        assertEquals("nein", ScanScreen.prefs().getString("GPSTracking", null));
        assertFalse(BasicMethods.GPSTracking_Flag);
        assertEquals("pro", ScanScreen.prefs().getString("Ansicht", null));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void locationDialogShowsOnFirstAskOnlyAndIsThenReportedShown() {
        Scan scan = ScanScreen.open();

        // Opening Scan does not consume this key, so the direct call is the first ask: it returns
        // false and shows the instructions.
        assertFalse(Scan_Methods.get_Dialog_Show_Status("location_permission_dialog_scan", scan));
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions instanceof Dialog_LocationPermission);
        assertEquals("ja", ScanScreen.prefs().getString("location_permission_dialog_scan", null));

        // "ja" is now stored, so the call returns true, and the assertSame proves no new dialog
        // was shown.
        assertTrue(Scan_Methods.get_Dialog_Show_Status("location_permission_dialog_scan", scan));
        assertSame(instructions, ShadowDialog.getLatestDialog());
    }
}
