package lordelin.gps;

import android.content.Context;
import android.location.Location;
import android.os.Environment;
import android.util.Log;

import lordelin.ebt.BasicMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes one ride as a comma-separated file in the BasicMethods.EBT_PATH folder under the app's
 * external Documents directory. The file starts with BasicMethods.writeToFileFirst1 and gets one
 * row per recorded point. It is created with the first point, so a ride without points leaves no
 * file.
 */
public class Rides_Writer {
    private static final String TAG = "Rides_Writer";
    /**
     * Format of the TIME column. RideDetails reads the column back with the same pattern.
     */
    public static final String TIME_PATTERN = "dd.MM.yyyy HH:mm:ss";

    private final File mFile;
    private FileOutputStream out;

    /**
     * The file is named after the start of the ride, e.g. "Ride_2024-05-01_14-30-00.csv", so the
     * names sort by date.
     */
    public Rides_Writer(Context context) {
        String name = "Ride_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".csv";
        mFile = new File(get_RidesDir(context), name);
    }

    /**
     * The folder that holds the ride files; mkdirs creates it on first use.
     */
    public static File get_RidesDir(Context context) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), BasicMethods.EBT_PATH);
        dir.mkdirs();
        return dir;
    }

    /**
     * Appends one row in the header's column order: the point's time, position and altitude, then
     * the module's current readings (empty while none has arrived). The header is written only
     * while the file is still empty.
     */
    public void write_Point(Location location) {
        StringBuilder row = new StringBuilder();
        try {
            if (out == null) {
                boolean empty = mFile.length() == 0;
                out = new FileOutputStream(mFile, true);
                if (empty) {
                    row.append(BasicMethods.writeToFileFirst1);
                }
            }
            row.append(new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date(location.getTime()))).append(',')
                    .append(location.getLatitude()).append(',')
                    .append(location.getLongitude()).append(',')
                    .append(location.getAltitude()).append(',')
                    .append(value(BasicMethods.dTotalDistance)).append(',')
                    .append(value(BasicMethods.dDistance)).append(',')
                    .append(value(BasicMethods.dDuration)).append(',')
                    .append(value(BasicMethods.dBattery)).append(',')
                    .append(value(BasicMethods.dModuleRange)).append(",\n");
            out.write(row.toString().getBytes());
        } catch (IOException e) {
            Log.e(TAG, "write_Point", e);
        }
    }

    public void close() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
        out = null;
    }

    // Readings formatted with a decimal comma would split a column, so the comma becomes a point.
    private static String value(String reading) {
        return reading == null ? "" : reading.replace(',', '.');
    }
}
