/*
 * Shows AppDialog fragments on a Scan screen and checks their messages and buttons. Cancelling the
 * enable-Bluetooth dialog finishes Scan. The error dialog shows the string resource it was created
 * with, and OK closes only the dialog. After the activity is recreated, the fragment found again
 * by its tag still shows that message.
 */
package lordelin.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import lordelin.ebt.R;
import lordelin.scan_view.Scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AppDialog subclasses hosted by Scan, which is their listener. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDialogsTest {

    /**
     * executePendingTransactions commits the show at once, so getDialog is non-null on return; the
     * cast fails if a dialog does not build an AlertDialog.
     */
    private static AlertDialog show(Scan scan, AppDialog<?> fragment) {
        fragment.show(scan.getFragmentManager(), "dialog");
        scan.getFragmentManager().executePendingTransactions();
        return (AlertDialog) fragment.getDialog();
    }

    /**
     * AlertDialog delivers button clicks through a handler message, so the main looper must idle
     * before the click's effects can be checked.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enableBluetoothCancelClosesTheScanScreen() {
        Scan scan = ScanScreen.open(false);
        AlertDialog dialog = show(scan, new Dialog_EnableBluetooth());
        assertEquals(scan.getString(R.string.enable_bluetooth_message), shadowOf(dialog).getMessage().toString());

        click(dialog, DialogInterface.BUTTON_NEGATIVE);

        assertTrue(scan.isFinishing());
    }

    @Test
    public void errorDialogShowsItsMessageResourceAndOkCloses() {
        Scan scan = ScanScreen.open();
        AlertDialog dialog = show(scan, Dialog_Error.newInstance(R.string.give_permissions));
        assertEquals(scan.getString(R.string.give_permissions), shadowOf(dialog).getMessage().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertFalse(dialog.isShowing());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void errorDialogKeepsItsMessageWhenTheScreenIsRecreated() {
        // The controller stays in the test's hand so it can recreate Scan; the fragment is later
        // found by the same "dialog" tag that show uses.
        ActivityController<Scan> controller = ScanScreen.openController(true);
        show(controller.get(), Dialog_Error.newInstance(R.string.give_permissions));

        Scan scan = controller.recreate().get();
        // The restored fragment's transaction may still be pending after recreation, so it is run
        // before the lookup by tag.
        scan.getFragmentManager().executePendingTransactions();

        AlertDialog dialog = (AlertDialog) ((Dialog_Error) scan.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals(scan.getString(R.string.give_permissions), shadowOf(dialog).getMessage().toString());
    }
}
