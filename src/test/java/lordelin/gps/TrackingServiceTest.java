/*
 * Runs TrackingService under Robolectric with a shadowed LocationManager and checks what it leaves
 * on disk. With fine location granted and GPS enabled, simulated locations end up as a Ride_*.csv
 * file that Rides_List lists. Without the permission, the service still posts its foreground
 * notification, then stops itself, registers no location listener and writes no file. In both
 * tests the service is destroyed before the rides directory is read.
 */
package lordelin.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class TrackingServiceTest {

    // Fixes closer in time than the service's interval of 1 s are not delivered.
    private static Location fix(double latitude, double longitude, int second) {
        // Both clocks come from the same second count. For example, second 2 gives 2000 ms and
        // 2,000,000,000 ns, so locations one second apart meet the interval on either clock.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(second * 1000L);
        location.setElapsedRealtimeNanos(second * 1_000_000_000L);
        return location;
    }

    @Test
    public void recordsTheFixesAsARideThatRidesListShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        locations.simulateLocation(fix(48.0, 11.0, 1));
        locations.simulateLocation(fix(48.001, 11.0, 2));
        // Idling the main looper runs whatever the two simulated locations queued before the
        // service is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // The service is destroyed before the list is built, and only then is the file counted and
        // read.
        service.destroy();

        Rides_List list = Robolectric.buildActivity(Rides_List.class).setup().get();
        assertEquals(1, list.getListView().getAdapter().getCount());
        String name = (String) list.getListView().getAdapter().getItem(0);
        // The file name only has to start with Ride_ and end with .csv. The part between them is
        // not checked.
        assertTrue(name.startsWith("Ride_") && name.endsWith(".csv"));
        // The header and one row per fix.
        assertEquals(3, Files.readAllLines(new File(Rides_Writer.get_RidesDir(app), name).toPath()).size());
    }

    @Test
    public void withoutLocationPermissionItStopsAndRecordsNothing() {
        ServiceController<TrackingService> service = Robolectric.buildService(TrackingService.class).create().startCommand(0, 1);
        // A foreground notification is posted even on this path, before the service stops itself.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The service must not be among the LocationManager's registered listeners.
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().contains(service.get()));
        service.destroy();
        // No location was received, so the rides directory stays empty, as an empty ride does in
        // Rides_WriterTest.
        assertEquals(0, Rides_Writer.get_RidesDir(RuntimeEnvironment.getApplication()).listFiles().length);
    }
}
