/*
 * Runs the launcher screen end to end and prints what a user would see instead of asserting
 * anything. It reads the firmware name from a system property, prepares a bonded module under that
 * name and launches Scan with a launcher intent. It then lets the module advertise, prints each
 * list row, taps the first one and prints the texts of the screen that opens. The Phone.idle calls
 * between steps let queued main-thread work run, so the list and the next screen reflect the
 * latest events.
 */
package lordelin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lordelin.scan_view.Scan;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app's launcher screen Scan under Robolectric with a stand-in module nearby
 * (firmware from -Dfirmware, named as in BasicMethods' PARCEL_ADVERTISING_*_UUID), prints the scan
 * list, taps the module and prints the screen that opens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Without -Dfirmware the run falls back to this default name, so it also works on a plain
        // build.
        String firmware = System.getProperty("firmware", "REDPED_BOSCH_3_0");
        Phone.start();
        Module module = Module.named(firmware, "EBT " + firmware, "00:11:22:33:44:55").bond();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Scan scan = Robolectric.buildActivity(Scan.class, launcher).setup().get();
        Phone.idle();
        // The module advertises only after Scan is set up and idled, so the screen exists before
        // the advertisement arrives.
        module.advertise(-60);
        Phone.idle();

        System.out.println("== " + scan.getTitle());
        ListAdapter rows = scan.getListAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("row " + i + ": " + String.join(" | ", Phone.texts(rows.getView(i, null, scan.getListView()))));
        }
        // An empty list ends the run here, because tapping row 0 would have nothing to open.
        if (rows.getCount() == 0) {
            System.out.println("no module listed");
            return;
        }
        shadowOf(scan.getListView()).performItemClick(0);
        Activity screen = Phone.openNext(scan);
        if (screen == null) {
            System.out.println("no screen opened");
            return;
        }
        // The connection is accepted only when the opened screen asked for one, and the idle lets
        // any work it queues run before the texts are printed.
        if (module.connectRequested()) {
            module.acceptConnection();
            Phone.idle();
        }
        // The subtitle is appended only when an action bar exists and has one, so screens without
        // an action bar still print a plain title.
        System.out.println("== " + screen.getClass().getName() + ": " + screen.getTitle()
                + (screen.getActionBar() != null && screen.getActionBar().getSubtitle() != null ? " / " + screen.getActionBar().getSubtitle() : ""));
        View content = screen.getWindow().getDecorView();
        for (String text : Phone.texts(content)) {
            System.out.println("  " + text);
        }
    }
}
