/*
 * Checks the Database store directly on the Robolectric application context. getAllModules returns
 * rows in insertion order with increasing ids, columns that were never set come back null, and
 * deleteModule removes by id. A fresh Database is built before each test, and the helper fills
 * only the columns the asserts read.
 */
package lordelin.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Rules of the saved-modules store: insertion order, fresh ids, delete by id. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Database db;

    @Before
    public void setUp() {
        db = new Database(RuntimeEnvironment.getApplication());
    }

    private static Database_Object module(String address, String name) {
        Database_Object o = new Database_Object();
        o.EINS = address;
        o.ZWEI = name;
        o.DREI = "40";
        o.VIERZEHN = "75";
        o.VIERZIG = "7";
        return o;
    }

    @Test
    public void modulesComeBackInInsertionOrderWithIdsAndFields() {
        db.addModule(module("AA", "first"));
        db.addModule(module("BB", "second"));

        List<Database_Object> all = db.getAllModules();

        assertEquals(2, all.size());
        assertEquals("first", all.get(0).ZWEI);
        assertEquals("BB", all.get(1).EINS);
        assertEquals("75", all.get(1).VIERZEHN);
        assertEquals("7", all.get(1).VIERZIG);
        // module() never sets VIER, so it is read back as null rather than an empty string.
        assertNull(all.get(1).VIER);
        assertTrue(all.get(0).id < all.get(1).id);
    }

    @Test
    public void reAddedModuleGetsNewIdAndGoesLast() {
        db.addModule(module("AA", "first"));
        db.addModule(module("BB", "second"));
        Database_Object first = db.getAllModules().get(0);

        // Deleting and adding the same object gives it a new, larger id and moves it to the end,
        // so editing a row this way changes its list position.
        db.deleteModule(first);
        db.addModule(first);

        List<Database_Object> all = db.getAllModules();
        assertEquals("second", all.get(0).ZWEI);
        assertEquals("first", all.get(1).ZWEI);
        assertTrue(all.get(1).id > first.id);
    }

    @Test
    public void deleteRemovesOnlyTheRowWithThatId() {
        // Same address for all rows, as the demo entries have.
        db.addModule(module("00:00:00:00:00:00", "a"));
        db.addModule(module("00:00:00:00:00:00", "b"));
        db.addModule(module("00:00:00:00:00:00", "c"));

        // All three rows share one address, so removing the middle one shows that deletion picks
        // the row by id and not by address.
        db.deleteModule(db.getAllModules().get(1));

        List<Database_Object> all = db.getAllModules();
        assertEquals(2, all.size());
        assertEquals("a", all.get(0).ZWEI);
        assertEquals("c", all.get(1).ZWEI);
    }
}
