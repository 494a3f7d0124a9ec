package lordelin.tabbed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lordelin.ebt.BasicMethods;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;

import static lordelin.tabbed.Screen.packet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

/** What stays behind when the user leaves a tabbed screen. */
@RunWith(RobolectricTestRunner.class)
public class LeavingScreenTest {
    @Test
    public void leavingA30ScreenSavesItsRowInThe30ColumnLayout() throws Exception {
        Screen screen = Screen.open("REDPED_BOSCH_3_0", "Bosch Three");
        // always 1, visibility 60, wheel size 220, max speed 25, divide at 20; then the name.
        screen.settings(0, 1, 0, 60, 220, 25, 20);
        screen.settings(1, 'B', 'o', 's', 'c', 'h');
        // Data packets 1 and 2 complete the set; the module has not sent data packet 5 yet.
        screen.data(packet(1, 25));
        screen.data(packet(2));
        // This is one more data packet after settings 0 and 1 and data 1 and 2, the point at which
        // PacketRulesTest sees the screen switch to connected.
        screen.data(packet(1, 25));
        screen.close();

        Database_Object row = null;
        // If several rows share the address, the loop keeps the last matching row in the list.
        for (Database_Object saved : new Database(RuntimeEnvironment.getApplication()).getAllModules()) {
            if (screen.module.address.equals(saved.EINS)) {
                row = saved;
            }
        }
        assertNotNull(row);
        assertEquals(Integer.toString(BasicMethods.MODUL_REDPED_BOSCH_3_0), row.DREI);
        assertEquals("25", row.EINUNDZWANZIG);
        assertEquals("1", row.ZWEIUNDZWANZIG);
        assertEquals("60", row.ACHTUNDZWANZIG);
        // packet() stores 220 as a signed byte, so "220" shows the value was read unsigned.
        assertEquals("220", row.VIERUNDDREISSIG);
    }

    @Test
    public void leavingAGiant30ScreenSavesTheNameItWasJustSent() throws Exception {
        Screen screen = Screen.open("REDPED_GIANT_3_0", "Giant Three");
        screen.settings(0, 1, 0, 60, 220, 25, 20);
        screen.settings(1, 'G', 'i', 'a', 'n', 't');
        screen.data(packet(1, 25));
        screen.data(packet(2));
        screen.data(packet(1, 25));
        screen.close();

        Database_Object row = null;
        for (Database_Object saved : new Database(RuntimeEnvironment.getApplication()).getAllModules()) {
            if (screen.module.address.equals(saved.EINS)) {
                row = saved;
            }
        }
        assertNotNull(row);
        // trim() removes any characters up to U+0020, so zero bytes left in the name field after
        // "Giant" do not count.
        assertEquals("Giant", row.ZWEI.trim());
    }

    @Test
    public void aClosedScreenNoLongerReadsTheModulesPackets() throws Exception {
        Screen screen = Screen.open("REDPED_GIANT_3_0", "Giant Three");
        screen.data(packet(1, 21));
        // dCurrentSpeed is static, so it is the same field the closed screen would write to.
        assertEquals("21", BasicMethods.dCurrentSpeed);
        screen.close();

        screen.data(packet(1, 33));
        // Any value other than "33" passes, including the "21" left from before close.
        assertNotEquals("33", BasicMethods.dCurrentSpeed);
    }
}
