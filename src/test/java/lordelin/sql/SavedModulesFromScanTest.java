/*
 * Reaches the saved modules as a user does: from Scan's options menu, through Database_Table, to a
 * tabbed offline screen. It also checks zooming on the Bosch 3.0 and Haibike 3.0 speedometer tabs.
 * speedoTab sets up a new list each time, taps a row, builds the main screen from the started
 * intent and returns the speedometer fragment's view. The Haibike row is made by saving the Bosch
 * 3.0 demo again under another type code.
 */
package lordelin.sql;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.scan_view.Scan;
import lordelin.sql.list.Red_Bosch_3_0_Main_List;
import lordelin.sql.list.Red_Bosch_3_0_Speedo_List;
import lordelin.sql.list.Red_Haibike_3_0_Main_List;
import lordelin.sql.list.Red_Haibike_3_0_Speedo_List;
import lordelin.standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved modules as a user reaches them: Scan's menu, the list, a tabbed offline screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedModulesFromScanTest {
    @Test
    public void scanMenuOpensTheSavedModulesAndATapShowsTheTabbedOfflineScreen() throws Exception {
        Phone.start();
        Scan scan = Robolectric.buildActivity(Scan.class).setup().get();
        Phone.idle();

        // Scan's database option starts Database_Table; its row 0 is the Bosch 3.0 demo, whose tap
        // opens the tabbed main screen with two tabs, average speed 24 and status OFFLINE.
        shadowOf(scan).clickMenuItem(R.id.opt_database);
        Database_Table table = (Database_Table) Phone.openNext(scan);
        table.getListView().performItemClick(null, 0, 0);
        Activity screen = Phone.openNext(table);

        assertTrue(screen instanceof Red_Bosch_3_0_Main_List);
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
        assertEquals("24", ((TextView) screen.findViewById(R.id.txt_AverageSpeed_Value)).getText().toString());
        assertEquals("OFFLINE", ((TextView) screen.findViewById(R.id.txtConnectionStatus)).getText().toString());
    }

    // The speedometer tab of the saved row at position, opened from the list.
    private static View speedoTab(int position, Class<? extends Activity> main, Class<? extends Fragment> speedo) {
        Database_Table table = Robolectric.buildActivity(Database_Table.class).setup().get();
        table.getListView().performItemClick(null, position, position);
        // Builds the main screen from the intent the tap started, then searches its support
        // fragments for the first instance of the speedometer class; if none is found, the test
        // fails.
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(main, shadowOf(table).getNextStartedActivity()).setup().get();
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (speedo.isInstance(f)) return f.getView();
        throw new AssertionError("no " + speedo.getSimpleName());
    }

    @Test
    public void speedoZoomPlusEnlargesTheValuesAndKeepsTheSize() {
        // Row 3: the Bosch 3.0 demo saved again as a Haibike 3.0 (same column layout).
        Robolectric.buildActivity(Database_Table.class).setup();
        Database db = new Database(RuntimeEnvironment.getApplication());
        // Row 0 is read back and added again with DREI set to the Haibike 3.0 code; this creates a
        // new row at index 3 after the three demo rows and leaves row 0 in place.
        Database_Object haibike = db.getAllModules().get(0);
        haibike.DREI = Integer.toString(BasicMethods.MODUL_REDPED_HAIBIKE_3_0);
        db.addModule(haibike);

        // Both tabs are built before any click, so each one is checked against the size it started
        // with.
        View[] tabs = {speedoTab(0, Red_Bosch_3_0_Main_List.class, Red_Bosch_3_0_Speedo_List.class),
                speedoTab(3, Red_Haibike_3_0_Main_List.class, Red_Haibike_3_0_Speedo_List.class)};
        for (View speedo : tabs) {
            TextView value = speedo.findViewById(R.id.txt_MaxUserPWR_Value);
            float before = value.getTextSize();

            speedo.findViewById(R.id.btn_TextSizePlus).performClick();

            // One zoom-in adds exactly TextZoomConstant to the value's size, and the stored label
            // size becomes that new size.
            assertEquals(before + BasicMethods.TextZoomConstant, value.getTextSize(), 0f);
            assertEquals(value.getTextSize(), BasicMethods.loadLabelTextSize(RuntimeEnvironment.getApplication()), 0f);
        }
    }
}
