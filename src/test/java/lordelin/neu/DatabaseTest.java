/*
 * Exercises the module list built from stored XML files and the Shimano 2.0 screen it opens. Setup
 * writes one module file holding two data packets and two settings packets. The Database activity
 * lists that file beside a demo module, and tapping its row starts Red_Shimano_2_0_Main with the
 * file's path. The tests then check that the screen shows the stored values and keeps every
 * sending control off. Phone.start runs before each test, and Phone.idle follows each tab change
 * before the new tab's views are read.
 */
package lordelin.neu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

import lordelin.ebt.R;
import lordelin.red_shimano_2.Red_Shimano_2_0_Main;
import lordelin.standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The file-based module list of another version and the Shimano 2.0 screen it opens for a stored module. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    /**
     * Path of the module file written in setup. The list must pass it on as the intent extra, and
     * delete-all must remove it.
     */
    private File stored;

    @Before
    public void storeShimanoModule() throws Exception {
        Phone.start();
        // Where Database_Filemanager keeps one XML file per module, named by its address.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "RedPed_App");
        dir.mkdirs();
        // The file name is the module's address, the same value as the uuid attribute and the UUID
        // line the list shows.
        stored = new File(dir, "00:11:22:33:44:55");
        try (FileWriter out = new FileWriter(stored)) {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                    + "<module name=\"Shimano 2\" time=\"01.02.2024 10:30\" firmware=\"2\" uuid=\"00:11:22:33:44:55\">"
                    // data 1: speed 25, average 18, max 40, total 123456, trip 100000, duration 3600
                    + paket("data", 1, 25, 18, 40, 64, 226, 1, 0, 160, 134, 1, 0, 16, 14)
                    + paket("data", 5, 1)
                    // settings 0: visibility 45, wheel 200, PIN 1234 from byte 10 (low first); settings 1: the name
                    + paket("settings", 0, 0, 0, 45, 200, 22, 25, 3, 2, 0, 210, 4)
                    + paket("settings", 1, 'S', 'h', 'i', 'm', 'a', 'n', 'o', ' ', '2')
                    + "</module>");
        }
    }

    @Test
    public void listsTheStoredModuleAndTapOpensItsTabs() throws Exception {
        // The list comes up holding the stored module and the demo. Its title sits on the
        // AppCompat support bar, so the platform action bar is null.
        Database list = Robolectric.buildActivity(Database.class).setup().get();
        assertEquals("Database", list.getSupportActionBar().getTitle());
        assertNull(list.getActionBar());
        ListView rows = list.findViewById(R.id.manuals_list);
        int row = rowNamed(rows, "Shimano 2");
        // The row's four texts come from the module element's attributes, with firmware 2 shown as
        // a descriptive line.
        assertEquals(Arrays.asList("Shimano 2", "Firmware: RedPed 2 for Shimano FW 1.0", "Date: 01.02.2024 10:30",
                "UUID: 00:11:22:33:44:55"), Phone.texts(rows.getAdapter().getView(row, null, rows)));

        // The row click must start the Shimano 2.0 screen and pass the stored file's path under
        // Database.EXTRA_MESSAGE. peekNextStartedActivity leaves the intent in place for
        // Phone.openNext.
        shadowOf(rows).performItemClick(row);
        Intent started = shadowOf(list).peekNextStartedActivity();
        assertEquals(Red_Shimano_2_0_Main.class.getName(), started.getComponent().getClassName());
        assertEquals(stored.getPath(), started.getStringExtra(Database.EXTRA_MESSAGE));

        Activity screen = Phone.openNext(list);
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(Arrays.asList("Speedometer", "Tuning", "Settings", "Security"),
                Arrays.asList(title(tabs, 0), title(tabs, 1), title(tabs, 2), title(tabs, 3)));
        // The Speedo tab replays the stored packets and tells it is showing the database.
        assertEquals("25", text(screen, R.id.txt_CurrentSpeed_Value));
        // The stored 123456 and 100000 are shown scaled, each with three decimals.
        assertEquals("12.345", text(screen, R.id.txt_TotalDistance_Value));
        assertEquals("1.000", text(screen, R.id.txt_Distance_Value));
        assertEquals("3600", text(screen, R.id.txt_Duration_Value));
        assertEquals("Shimano 2", text(screen, R.id.txt_ModuleName_Status_Speedo));
        assertEquals(screen.getString(R.string.database_big), text(screen, R.id.txt_Connection_Status_Speedo));
        assertFalse(screen.findViewById(R.id.btn_Reset_Speedo).isEnabled());

        // Every button that would write to the module is off for stored data.
        tabs.getTabAt(1).select();
        Phone.idle();
        assertFalse(screen.findViewById(R.id.btn_Divider_Set_Value).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_TuningTimer_Set_Value).isEnabled());

        tabs.getTabAt(3).select();
        Phone.idle();
        assertEquals("Shimano 2", screen.getActionBar().getTitle().toString());
        // The stored PIN bytes 210 and 4 give 210 + 4·256 = 1234, padded to six digits.
        assertEquals("001234", text(screen, R.id.txt_PIN_Value));
        assertFalse(screen.findViewById(R.id.btn_SetPin).isEnabled());
        assertFalse(screen.findViewById(R.id.btn_Visibility_Set_Value).isEnabled());
    }

    @Test
    public void aPinWithAPhoneKeyIsDroppedWithoutACrash() {
        // Opened without a stored module, so the PIN button is on; the PIN field offers the phone keys.
        Activity screen = Robolectric.buildActivity(Red_Shimano_2_0_Main.class).setup().get();
        Phone.idle();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(3).select();
        Phone.idle();
        screen.findViewById(R.id.btn_SetPin).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("12#4");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPinAboveSixteenMillionShowsEveryDigit() {
        // Bytes are read low first: 0x15 + 0xCD·256 + 0x5B·65536 + 0x07·16777216 = 0x075BCD15 =
        // 123456789. That is nine digits, more than the six a PIN is padded to, and none of them
        // may be cut.
        assertEquals("123456789", Red_3_Strings.get_String_For_Pin(0x15, 0xCD, 0x5B, 0x07));
    }

    @Test
    public void theDemoModuleOpensNothingAndDeleteAllEmptiesTheList() {
        Database list = Robolectric.buildActivity(Database.class).setup().get();
        ListView rows = list.findViewById(R.id.manuals_list);
        // Two rows: the module stored in setup and the demo module.
        assertEquals(2, rows.getAdapter().getCount());
        // The demo written on the first start is a RedPed 3 Bosch (firmware 1): this version opens only Shimano 2.0.
        shadowOf(rows).performItemClick(rowNamed(rows, "RedPed 3"));
        assertNull(shadowOf(list).peekNextStartedActivity());

        // Delete-all must empty the list and also remove the stored file from disk.
        shadowOf(list).clickMenuItem(R.id.opt_delete_all);
        assertEquals(0, rows.getAdapter().getCount());
        assertFalse(stored.exists());
    }

    /**
     * Builds one paket element with exactly 20 value elements, numbered 0 to 19. Missing values
     * become 0 and any past the twentieth are dropped. For example, paket("data", 5, 1) gives
     * value 0 = 5, value 1 = 1 and zeros for values 2 to 19.
     */
    private static String paket(String type, int... values) {
        StringBuilder xml = new StringBuilder("<paket type=\"" + type + "\">");
        for (int i = 0; i < 20; i++) {
            xml.append("<value number=\"").append(i).append("\">").append(i < values.length ? values[i] : 0).append("</value>");
        }
        return xml.append("</paket>").toString();
    }

    /**
     * Returns the first row whose first text starts with name, so a longer name beginning with
     * RedPed 3 still matches. A name that is not listed fails the test with an AssertionError that
     * names it.
     */
    private static int rowNamed(ListView rows, String name) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            List<String> texts = Phone.texts(rows.getAdapter().getView(i, null, rows));
            if (texts.get(0).startsWith(name)) {
                return i;
            }
        }
        throw new AssertionError("not listed: " + name);
    }

    private static String title(TabLayout tabs, int i) {
        return tabs.getTabAt(i).getText().toString();
    }

    /**
     * Reads a TextView's current text. The id must belong to a TextView, or the cast throws.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
