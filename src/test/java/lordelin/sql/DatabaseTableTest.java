/*
 * Drives the saved-modules list and the 1.0 offline screens under Robolectric. Each change is
 * checked on screen, through the list adapter, and in storage, through a fresh Database on the
 * application context. The list tests rely on the three demo rows at positions 0 to 2 that setting
 * up Database_Table leaves in the store. openSaved writes its own row and starts a screen with the
 * same three extras that a tap on the list puts on its intent.
 */
package lordelin.sql;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lordelin.ebt.R;
import lordelin.sql.list.Blue_1_0_List;
import lordelin.sql.list.Green_1_0_List;
import lordelin.sql.list.Red_Bosch_1_0_List;

/** The saved-modules list: demo entries, opening a row, long-press delete, delete all; the 1.0 offline screens. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTableTest {

    private static Database_Table open() {
        return Robolectric.buildActivity(Database_Table.class).setup().get();
    }

    /**
     * Reads the names back from storage rather than from the screen, so a test can tell a change
     * kept only on screen from one that was saved.
     */
    private static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (Database_Object o : new Database(RuntimeEnvironment.getApplication()).getAllModules())
            names.add(o.ZWEI);
        return names;
    }

    private static List<String> shownNames(Database_Table table) {
        ListView list = table.getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.add(((Database_Object) list.getAdapter().getItem(i)).ZWEI);
        return names;
    }

    /** Saves a row with every column "0" and opens it on screen as Database_Table does. */
    private static <T extends Activity> T openSaved(Class<T> screen, String type, String column, String value)
            throws Exception {
        Database_Object row = new Database_Object();
        // Sets every public String field to "0" through reflection, so no column of the saved row
        // is left null.
        for (Field f : Database_Object.class.getFields())
            if (f.getType() == String.class) f.set(row, "0");
        row.EINS = "00:11:22:33:44:55";
        row.ZWEI = "Saved";
        row.DREI = type;
        // Optionally overrides one more column by its field name, such as EINUNDZWANZIG in the
        // Always test; a name that does not exist throws NoSuchFieldException.
        if (column != null) Database_Object.class.getField(column).set(row, value);
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.addModule(row);
        // The new row is added last, so its position is the row count minus one, passed as a
        // decimal string in the same form the list uses for a tapped position (2 becomes "2").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DEVICE_NAME", row.ZWEI).putExtra("DEVICE_ADDRESS", row.EINS)
                .putExtra("DATABASE_NUMBER", Integer.toString(db.getAllModules().size() - 1));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static float averageSpeedSize(Activity screen) {
        return ((TextView) screen.findViewById(R.id.txt_AverageSpeed_Value)).getTextSize();
    }

    @Test
    public void zoomInIsKeptWhenTheOfflineScreenIsOpenedAgain() throws Exception {
        for (Class<? extends Activity> screen : List.of(Blue_1_0_List.class, Green_1_0_List.class, Red_Bosch_1_0_List.class)) {
            // Each 1.0 screen is saved under its own type string in DREI.
            String type = screen == Blue_1_0_List.class ? "40" : screen == Green_1_0_List.class ? "31" : "70";
            Activity first = openSaved(screen, type, null, null);
            // One zoom-in on the first instance; a second instance, built from a newly saved row,
            // must come up at the same size within 0.01, so the size outlives the activity.
            first.findViewById(R.id.btn_TextSizePlus).performClick();
            float zoomed = averageSpeedSize(first);

            assertEquals(screen.getSimpleName(), zoomed, averageSpeedSize(openSaved(screen, type, null, null)), 0.01f);
        }
    }

    @Test
    public void alwaysButtonsFollowTheSavedTuningActivation() throws Exception {
        // Blue: a saved mode-high value with the third field 0 keeps Always locked.
        Activity blue = openSaved(Blue_1_0_List.class, "40", "EINUNDZWANZIG", "1");
        assertEquals(false, blue.findViewById(R.id.btn_Always_On).isEnabled());
        // Green: no activation bit set, so Always can be used.
        Activity green = openSaved(Green_1_0_List.class, "31", "NEUNUNDDREISSIG", "0");
        assertEquals(true, green.findViewById(R.id.btn_Always_On).isEnabled());
    }

    @Test
    public void tappingDemoRowOpensItsOfflineScreenWithTheSavedValues() {
        Database_Table table = open();
        ListView list = table.getListView();

        // Position 2 is the last demo row, "Demo BluePed"; the tap only starts an activity, so its
        // intent is taken from the shadow and built by hand.
        list.performItemClick(null, 2, 2);

        Intent started = shadowOf(table).getNextStartedActivity();
        assertEquals(Blue_1_0_List.class.getName(), started.getComponent().getClassName());
        assertEquals("Demo BluePed", started.getStringExtra("DEVICE_NAME"));
        assertEquals("00:00:00:00:00:00", started.getStringExtra("DEVICE_ADDRESS"));
        assertEquals("2", started.getStringExtra("DATABASE_NUMBER"));

        // Built from that intent, the offline screen shows the row's name as its title, the saved
        // max speed 42 and the status OFFLINE.
        Blue_1_0_List screen = Robolectric.buildActivity(Blue_1_0_List.class, started).setup().get();
        assertEquals("Demo BluePed", screen.getActionBar().getTitle());
        assertEquals("42", ((TextView) screen.findViewById(R.id.txt_MaxSpeed_Value)).getText().toString());
        assertEquals("OFFLINE", ((TextView) screen.findViewById(R.id.txtConnectionStatus)).getText().toString());
    }

    @Test
    public void demoEntriesAreWrittenOnlyOnTheFirstStart() {
        List<String> demos = List.of("Demo RedPed 3", "Demo RedPed 2", "Demo BluePed");
        assertEquals(demos, shownNames(open()));

        // A second start of the list must not add the demo rows again: both the shown list and
        // storage still hold exactly these three names.
        Database_Table again = open();

        assertEquals(demos, shownNames(again));
        assertEquals(demos, storedNames());
    }

    @Test
    public void longPressDeletesThePressedRowAndKeepsTheRestInOrder() {
        Database_Table table = open();
        ListView list = table.getListView();

        // Calls the long-click listener directly at position 1 ("Demo RedPed 2"); it must report
        // the press as consumed, and the two remaining rows keep their order on screen and in
        // storage.
        boolean consumed = list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);

        assertEquals(true, consumed);
        List<String> rest = List.of("Demo RedPed 3", "Demo BluePed");
        assertEquals(rest, shownNames(table));
        assertEquals(rest, storedNames());
    }

    @Test
    public void deleteAllEmptiesListAndDatabase() {
        Database_Table table = open();

        shadowOf(table).clickMenuItem(R.id.opt_deleteall);

        assertEquals(0, table.getListView().getAdapter().getCount());
        assertEquals(0, storedNames().size());
    }
}
