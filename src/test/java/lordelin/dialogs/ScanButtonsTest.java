/*
 * Checks the Scan screen's two buttons. "Can't find module" opens a help dialog that its Cancel
 * button closes. The permissions button changes its label with Bluetooth state. With Bluetooth on
 * it first explains location and then requests ACCESS_FINE_LOCATION with code 100. With Bluetooth
 * off it starts the enable-Bluetooth request with code 1.
 */
package lordelin.dialogs;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import lordelin.ebt.R;
import lordelin.scan_view.Scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Scan screen's buttons "can't find module" and the red permissions button. */
@RunWith(RobolectricTestRunner.class)
public class ScanButtonsTest {

    @Test
    public void cantFindModuleShowsHelpAndOkCloses() {
        Scan scan = ScanScreen.open();

        scan.findViewById(R.id.btnCantFindModule).performClick();

        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof Dialog_CantFindModule);
        assertTrue(ScanScreen.shows(help, scan.getString(R.string.cant_find_module_help)));
        // The help dialog's Cancel button is its close path; isShowing must be false right after
        // the click.
        help.findViewById(R.id.btnCancel).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void permissionsButtonExplainsLocationOnceThenRequestsIt() {
        Scan scan = ScanScreen.open();
        Button permissions = (Button) scan.findViewById(R.id.btnPermissions);
        assertEquals(scan.getString(R.string.location_permission), permissions.getText().toString());

        // The first click only shows the instructions and requests nothing, and the second
        // requests, following the once-only rule checked in ScanPrefsTest.
        permissions.performClick();
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions instanceof Dialog_LocationPermission);
        assertTrue(ScanScreen.shows(instructions, scan.getString(R.string.location_permission_help)));
        assertNull(shadowOf(scan).getLastRequestedPermission());

        permissions.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(scan).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        assertEquals(100, request.requestCode);
    }

    @Test
    public void permissionsButtonWithBluetoothOffAsksToEnableIt() {
        // With Bluetooth off, the same button becomes an enable-Bluetooth button, so both its
        // label and its click differ from the permission path.
        Scan scan = ScanScreen.open(false);
        Button permissions = (Button) scan.findViewById(R.id.btnPermissions);
        assertEquals(scan.getString(R.string.enable_bluetooth), permissions.getText().toString());

        permissions.performClick();

        // The request is started for a result with code 1, so Scan receives the user's answer
        // through onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(1, request.requestCode);
    }
}
