package lordelin.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import lordelin.scan_view.Scan;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the BPP and Red screen tests share: opening a screen from Scan as a user does, packets, dialogs. */
final class Single2Screens {
    private Single2Screens() {
    }

    /** Lists the advertising module in Scan, taps it and lets the opened screen connect to it. */
    static Activity openFromScan(Module module) throws Exception {
        Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
        Phone.idle();
        module.advertise(-50);
        Phone.idle();
        shadowOf(scan.getListView()).performItemClick(0);
        Activity screen = Phone.openNext(scan);
        module.acceptConnection();
        Phone.idle();
        return screen;
    }

    /** A 20-byte packet starting with these bytes, the rest zero. */
    static byte[] packet(int... bytes) {
        byte[] out = new byte[20];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) bytes[i];
        }
        return out;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Phone.idle();
    }

    /** Types the text into the shown dialog's field and presses its OK button, which must be shown. */
    static void confirmDialog(String typed) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        TextView ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertTrue(ok.getText().toString().equalsIgnoreCase("ok"));
        ok.performClick();
        Phone.idle();
    }

    /** The last value the app wrote to the module. */
    static byte[] lastWritten(Module module) {
        return module.written().get(module.written().size() - 1);
    }
}
