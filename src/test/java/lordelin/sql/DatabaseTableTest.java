package lordelin.sql;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import lordelin.ebt.R;
import lordelin.sql.list.Blue_1_0_List;

/** The saved-modules list: demo entries, opening a row, long-press delete, delete all. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTableTest {

    private static Database_Table open() {
        return Robolectric.buildActivity(Database_Table.class).setup().get();
    }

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

    @Test
    public void tappingDemoRowOpensItsOfflineScreenWithTheSavedValues() {
        Database_Table table = open();
        ListView list = table.getListView();

        list.performItemClick(null, 2, 2);

        Intent started = shadowOf(table).getNextStartedActivity();
        assertEquals(Blue_1_0_List.class.getName(), started.getComponent().getClassName());
        assertEquals("Demo BluePed", started.getStringExtra("DEVICE_NAME"));
        assertEquals("00:00:00:00:00:00", started.getStringExtra("DEVICE_ADDRESS"));
        assertEquals("2", started.getStringExtra("DATABASE_NUMBER"));

        Blue_1_0_List screen = Robolectric.buildActivity(Blue_1_0_List.class, started).setup().get();
        assertEquals("Demo BluePed", screen.getActionBar().getTitle());
        assertEquals("42", ((TextView) screen.findViewById(R.id.txt_MaxSpeed_Value)).getText().toString());
        assertEquals("OFFLINE", ((TextView) screen.findViewById(R.id.txtConnectionStatus)).getText().toString());
    }

    @Test
    public void demoEntriesAreWrittenOnlyOnTheFirstStart() {
        List<String> demos = List.of("Demo RedPed 3", "Demo RedPed 2", "Demo BluePed");
        assertEquals(demos, shownNames(open()));

        Database_Table again = open();

        assertEquals(demos, shownNames(again));
        assertEquals(demos, storedNames());
    }

    @Test
    public void longPressDeletesThePressedRowAndKeepsTheRestInOrder() {
        Database_Table table = open();
        ListView list = table.getListView();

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
