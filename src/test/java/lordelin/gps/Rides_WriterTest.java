/*
 * Checks the CSV that Rides_Writer produces from Location points: a header line, then one row per
 * point. Each row joins the point's time, position and altitude with readings taken from
 * BasicMethods' static fields. Those readings are set before the writer is built and are not
 * changed between the two points, so both rows end in the same readings columns.
 */
package lordelin.gps;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import lordelin.ebt.BasicMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Rides_WriterTest {

    /**
     * Builds a point whose time is parsed with the writer's own TIME_PATTERN in Locale.US. This
     * lets the first column of a row be compared with the input text unchanged.
     */
    private static Location point(String time, double latitude, double longitude, double altitude) throws Exception {
        Location location = new Location("gps");
        location.setTime(new SimpleDateFormat(Rides_Writer.TIME_PATTERN, Locale.US).parse(time).getTime());
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        return location;
    }

    /**
     * Every file in the rides directory; a count of 0 means no ride was written.
     */
    private static File[] rides() {
        return Rides_Writer.get_RidesDir(RuntimeEnvironment.getApplication()).listFiles();
    }

    @Test
    public void writesTheHeaderOnceThenOneRowPerPoint() throws Exception {
        BasicMethods.dTotalDistance = "1234,5";
        BasicMethods.dDistance = "12.3";
        BasicMethods.dDuration = "0:42";
        BasicMethods.dBattery = "80";
        BasicMethods.dModuleRange = null;
        Rides_Writer writer = new Rides_Writer(RuntimeEnvironment.getApplication());
        // A ride without points leaves no file.
        assertEquals(0, rides().length);

        writer.write_Point(point("01.05.2024 10:00:00", 48.1, 11.5, 520.0));
        writer.write_Point(point("01.05.2024 10:00:01", 48.2, 11.6, 521.0));
        // The file is read back only after close, which ends the writing.
        writer.close();

        File[] rides = rides();
        assertEquals(1, rides.length);
        // Three lines: the header plus one row for each of the two points.
        List<String> lines = Files.readAllLines(rides[0].toPath());
        assertEquals(3, lines.size());
        assertEquals(BasicMethods.writeToFileFirst1.trim(), lines.get(0));
        // A decimal comma in a reading becomes a point; a missing reading stays empty.
        assertEquals("01.05.2024 10:00:00,48.1,11.5,520.0,1234.5,12.3,0:42,80,,", lines.get(1));
        assertEquals("01.05.2024 10:00:01,48.2,11.6,521.0,1234.5,12.3,0:42,80,,", lines.get(2));
    }
}
