package lordelin.gps;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import lordelin.dialogs.Dialog_Rides_ShowMap;
import lordelin.ebt.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the ride files that Rides_Writer wrote, oldest first (their names start with the date).
 * A tap on a ride shows Dialog_Rides_ShowMap for it.
 */
public class Rides_List extends ListActivity {
    private File[] rides = new File[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.rides);

        File[] files = Rides_Writer.get_RidesDir(this).listFiles();
        // listFiles gives null when the storage cannot be read; that shows as no rides.
        if (files != null) {
            Arrays.sort(files);
            rides = files;
        }
        ArrayList<String> names = new ArrayList<String>();
        for (File ride : rides) {
            names.add(ride.getName());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        new Dialog_Rides_ShowMap(this, rides[position].getName(), rides[position].getAbsolutePath()).show();
    }
}
