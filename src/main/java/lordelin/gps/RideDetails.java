/*
 * Reads a ride file written by Rides_Writer line by line, skipping the header. It turns each row
 * into a list line and sums the straight-line distance between consecutive points. The time span
 * runs from the first valid row to the last one read. The totals line and the list are filled
 * after reading, even if reading stopped early.
 */
package lordelin.gps;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import lordelin.ebt.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows one ride file (extra "DEVICE_NAME" = its name in the rides folder): the totals (points,
 * distance between them, time from first to last point) and one line per recorded point.
 */
public class RideDetails extends Activity {
    private static final String TAG = "RideDetails";
    public final static String EXTRAS_DEVICE_NAME = "DEVICE_NAME";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ride_details);
        String fileName = getIntent().getStringExtra(EXTRAS_DEVICE_NAME);
        setTitle(fileName);

        ArrayList<String> points = new ArrayList<String>();
        // Must match the pattern Rides_Writer uses to write the TIME column, or every row fails to
        // parse.
        SimpleDateFormat timeFormat = new SimpleDateFormat(Rides_Writer.TIME_PATTERN, Locale.US);
        double meters = 0;
        long firstTime = 0;
        long lastTime = 0;
        // Stays null until the first valid row, which is how that row is recognised as the start
        // time with no distance.
        double[] last = null;
        try (BufferedReader reader = new BufferedReader(new FileReader(new File(Rides_Writer.get_RidesDir(this), fileName)))) {
            // The first line is the header.
            String line = reader.readLine();
            while ((line = reader.readLine()) != null) {
                // TIME, LATITUDE, LONGITUDE, ALTITUDE come first; a row cut short is skipped.
                String[] values = line.split(",");
                // split drops trailing empty strings, so the empty reading columns at a row's end
                // vanish, but the first four columns remain.
                if (values.length < 4) {
                    continue;
                }
                double[] point = {Double.parseDouble(values[1]), Double.parseDouble(values[2])};
                long time = timeFormat.parse(values[0]).getTime();
                if (last == null) {
                    firstTime = time;
                } else {
                    float[] result = new float[1];
                    // distanceBetween writes the distance in metres into result[0]. With n points,
                    // n-1 distances are summed.
                    Location.distanceBetween(last[0], last[1], point[0], point[1], result);
                    meters += result[0];
                }
                last = point;
                lastTime = time;
                points.add(values[0] + "  " + values[1] + ", " + values[2] + "  " + values[3] + " m");
            }
        } catch (IOException | ParseException | NumberFormatException e) {
            // Any unparsable time or number ends the loop, so rows after a bad one are not shown.
            // The points read before it still fill the screen.
            Log.e(TAG, "reading " + fileName, e);
        }

        // Example: a first point at 14:30:00 and a last at 15:45:30 give 4530 s, shown as
        // "1:15:30". With zero or one point the duration is 0:00:00.
        long seconds = (lastTime - firstTime) / 1000;
        String duration = String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        TextView txtTotals = (TextView) findViewById(R.id.txt_Ride_Totals);
        // meters / 1000 passes the distance to the string resource in kilometres.
        txtTotals.setText(getString(R.string.ride_totals, points.size(), meters / 1000, duration));
        ListView lstPoints = (ListView) findViewById(R.id.lst_Ride_Points);
        lstPoints.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, points));
    }
}
