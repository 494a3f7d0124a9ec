package lordelin.sql;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lordelin.ebt.R;
import lordelin.scan_view.Scan;
import lordelin.sql.list.Red_Bosch_3_0_Main_List;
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

        shadowOf(scan).clickMenuItem(R.id.opt_database);
        Database_Table table = (Database_Table) Phone.openNext(scan);
        table.getListView().performItemClick(null, 0, 0);
        Activity screen = Phone.openNext(table);

        assertTrue(screen instanceof Red_Bosch_3_0_Main_List);
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
        assertEquals("24", ((TextView) screen.findViewById(R.id.txt_AverageSpeed_Value)).getText().toString());
        assertEquals("OFFLINE", ((TextView) screen.findViewById(R.id.txtConnectionStatus)).getText().toString());
    }
}
