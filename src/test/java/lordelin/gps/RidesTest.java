/*
 * Drives the ride screens end to end on Robolectric. Ride files are written as CSV straight into
 * the directory that Rides_Writer.get_RidesDir returns. Rides_List is then opened, either from the
 * Scan menu or directly, and its rows are tapped. A tap brings up a dialog whose buttons either
 * start RideDetails for the chosen file or share that file through a chooser. Each test writes its
 * files before building the list it checks, because the row count is read right after setup.
 */
package lordelin.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import lordelin.ble.BleService;
import lordelin.dialogs.Dialog_Rides_ShowMap;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.scan_view.Scan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class RidesTest {

    /**
     * Writes one ride file: the BasicMethods.writeToFileFirst1 header as given, then each row with
     * a newline added. Rows are passed raw, so a test can write empty readings or rows cut short,
     * as rideDetailsSkipsARowCutShort does.
     */
    private static void ride(String name, String... rows) throws IOException {
        File dir = Rides_Writer.get_RidesDir(RuntimeEnvironment.getApplication());
        try (FileWriter writer = new FileWriter(new File(dir, name))) {
            writer.write(BasicMethods.writeToFileFirst1);
            for (String row : rows) {
                writer.write(row + "\n");
            }
        }
    }

    /**
     * Reaches Rides_List the way a user would. It sets up Scan, clicks the rides menu item and
     * checks that the started intent targets Rides_List. It then builds the activity from that
     * same intent, so anything Scan put in the intent reaches the list.
     */
    private static Rides_List openFromScanMenu() {
        // Scan binds BleService; the binding gets the real service's binder.
        Application app = RuntimeEnvironment.getApplication();
        BleService bleService = Robolectric.buildService(BleService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), bleService.onBind(null));
        Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
        shadowOf(scan).clickMenuItem(R.id.opt_rides);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(Rides_List.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Rides_List.class, intent).setup().get();
    }

    /**
     * Clicks the row at position, passing the position as the row id as well, and returns the most
     * recent dialog, which is the one the click is expected to open.
     */
    private static Dialog tap(Rides_List list, int position) {
        ListView listView = list.getListView();
        listView.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scanMenuListsRides_tapShowsDialog_showOpensTheRidesPoints() throws IOException {
        ride("Ride_2024-05-01_10-00-00.csv", "01.05.2024 10:00:00,48.0,11.0,500.0,,,,,,");
        ride("Ride_2024-05-02_09-00-00.csv",
                "02.05.2024 09:00:00,48.0,11.0,500.0,120.5,3.2,0:10,80,40,",
                "02.05.2024 09:01:00,48.01,11.0,510.0,121.6,4.3,0:11,79,39,");

        Rides_List list = openFromScanMenu();
        ListView listView = list.getListView();
        // Both files are listed and the 1 May ride comes first. The one-row ride with empty
        // readings still counts as a ride.
        assertEquals(2, listView.getAdapter().getCount());
        assertEquals("Ride_2024-05-01_10-00-00.csv", listView.getAdapter().getItem(0));

        // Position 1 is the 2 May ride, so its file name must come back as the DEVICE_NAME extra
        // of the RideDetails intent.
        Dialog dialog = tap(list, 1);
        assertTrue(dialog instanceof Dialog_Rides_ShowMap);
        dialog.findViewById(R.id.btn_ShowMap).performClick();
        Intent show = shadowOf(list).getNextStartedActivity();
        assertEquals(RideDetails.class.getName(), show.getComponent().getClassName());
        assertEquals("Ride_2024-05-02_09-00-00.csv", show.getStringExtra("DEVICE_NAME"));

        RideDetails details = Robolectric.buildActivity(RideDetails.class, show).setup().get();
        ListView points = (ListView) details.findViewById(R.id.lst_Ride_Points);
        // One list entry per CSV row. The totals below pair the 0.01 degree latitude step with the
        // one-minute gap from 09:00:00 to 09:01:00.
        assertEquals(2, points.getAdapter().getCount());
        // A point row reads: time, two spaces, latitude and longitude, two spaces, altitude in
        // metres.
        assertEquals("02.05.2024 09:01:00  48.01, 11.0  510.0 m", points.getAdapter().getItem(1));
        // 0.01 degrees of latitude are about 1.11 km.
        assertEquals("2 points, 1.11 km, 0:01:00",
                ((TextView) details.findViewById(R.id.txt_Ride_Totals)).getText().toString());
    }

    @Test
    public void withoutRidesTheListIsEmpty() {
        Rides_List list = Robolectric.buildActivity(Rides_List.class).setup().get();
        // No ride file was written, so the list, opened from its own intent, has no rows.
        assertEquals(0, list.getListView().getAdapter().getCount());
    }

    @Test
    public void rideDetailsSkipsARowCutShort() throws IOException {
        // The second row stops after the latitude, so RideDetails must drop it rather than crash.
        // The totals then cover one point, with no distance and no time.
        ride("Ride_2024-05-03_08-00-00.csv", "03.05.2024 08:00:00,48.0,11.0,500.0,,,,,,", "03.05.2024 08:00:01,48.0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RideDetails.class)
                .putExtra("DEVICE_NAME", "Ride_2024-05-03_08-00-00.csv");
        RideDetails details = Robolectric.buildActivity(RideDetails.class, intent).setup().get();
        assertEquals("1 points, 0.00 km, 0:00:00",
                ((TextView) details.findViewById(R.id.txt_Ride_Totals)).getText().toString());
    }

    @Test
    public void shareSendsTheRideAsAReadableContentUri() throws IOException {
        ride("Ride_2024-05-01_10-00-00.csv", "01.05.2024 10:00:00,48.0,11.0,500.0,,,,,,");
        Rides_List list = Robolectric.buildActivity(Rides_List.class).setup().get();

        // Position 0 is the only ride. Its share button starts a chooser, and the chooser carries
        // the sending intent in EXTRA_INTENT.
        tap(list, 0).findViewById(R.id.btn_Share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/Ride_2024-05-01_10-00-00.csv"));
        // The read-grant flag lets the receiving app open the content URI, whose path ends in the
        // ride's file name.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
