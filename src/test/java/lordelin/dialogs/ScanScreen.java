/*
 * Opens Scan for the dialog tests in the environment it needs. It sets the default Bluetooth
 * adapter on or off, creates and starts BleService, and registers its binder so that a bindService
 * call for BleService receives it. Only then is Scan built and set up. The helpers for
 * MyPrefsFile, permissions and dialog views all use the same Robolectric application, so state set
 * before open is seen by the screen.
 */
package lordelin.dialogs;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import lordelin.ble.BleService;
import lordelin.scan_view.Scan;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the Scan screen as the app does: BleService started and bound, Bluetooth on or off.
 */
final class ScanScreen {
    private ScanScreen() {
    }

    static Scan open() {
        return open(true);
    }

    static Scan open(boolean bluetoothOn) {
        return openController(bluetoothOn).get();
    }

    /** As open, keeping the screen's lifecycle in the test's hand. */
    static ActivityController<Scan> openController(boolean bluetoothOn) {
        Application app = RuntimeEnvironment.getApplication();
        // Set before Scan is built, so its setup already sees this adapter state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        // Start flags 0 and start id 1; the service is created and started before Scan exists.
        BleService service = Robolectric.buildService(BleService.class).create().startCommand(0, 1).get();
        // The binder is taken from this one service instance, so Scan and the test share its
        // state.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BleService.class), service.onBind(null));
        // setup drives Scan through create, start, resume and becoming visible before the
        // controller is returned.
        return Robolectric.buildActivity(Scan.class).setup();
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; the file name is the one Dialog_Settings uses, so tests read the
        // same values as the app.
        return RuntimeEnvironment.getApplication().getSharedPreferences(Dialog_Settings.PREFS_NAME, 0);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** True if a TextView in the dialog shows exactly this text. */
    static boolean shows(Dialog dialog, CharSequence text) {
        return shows(dialog.getWindow().getDecorView(), text.toString());
    }

    /**
     * Searches the view tree depth first and returns on the first exact match; partial text does
     * not match, while Buttons match because they are TextViews.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }
}
