/*
 * Covers the RedPed 2.0 screen opened for a Red_SmartSystem_1_0 module. Before each test a bonded
 * module is connected and sends two read-write packets: type 0 carries the settings and type 1 the
 * module name. The tests then add notification packets and check the labels, the light-activation
 * commands, a help dialog, and hiding the help buttons from the menu. Each test shares the module
 * and screen fields that this setup fills.
 */
package lordelin.single;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import lordelin.ebt.R;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static lordelin.ebt.BasicMethods.ONLY_NOTIFICATIONS_UUID;
import static lordelin.ebt.BasicMethods.READ_WRITE_NOTIFICATE_UUID;
import static lordelin.single.Screens.click;
import static lordelin.single.Screens.lastWritten;
import static lordelin.single.Screens.openConnected;
import static lordelin.single.Screens.packet;
import static lordelin.single.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** RedPed 2.0 family, through Red_SmartSystem_1_0 (same shape as Red_Shimano_2_0). */
@RunWith(RobolectricTestRunner.class)
public class RedSmartSystemTest {
    /**
     * Filled anew by openScreen before each test and used by every test.
     */
    private Module module;
    private Activity screen;

    /**
     * Opens the screen; the module sends its settings (visibility 45, wheel 216, divider 25, speed-to-divide 12,
     * tuning light 3, visibility light 20, timer 0, PIN 1234) and its name EBT-SMART.
     */
    @Before
    public void openScreen() throws Exception {
        Phone.start();
        module = Module.named("REDPED_SMARTSYSTEM_1_0", "Red Smart", "00:11:22:33:44:41").bond();
        screen = openConnected(module);
        // The settings packet leads with type 0 and ends with the PIN 1234 as 0xD2, 0x04, 0, 0.
        module.notify(READ_WRITE_NOTIFICATE_UUID, packet(0, 0, 0, 45, 216, 25, 12, 3, 20, 0, 0xD2, 0x04, 0, 0));
        module.notify(READ_WRITE_NOTIFICATE_UUID, packet(1, 'E', 'B', 'T', '-', 'S', 'M', 'A', 'R', 'T'));
        Phone.idle();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void screenShowsTheModulesPacketsAndSendsTheLightActivation() {
        module.notify(ONLY_NOTIFICATIONS_UUID, packet(1, 25, 18, 41));
        // The type-5 packet is expected to give the tuning light counter of 4 and the visibility
        // light counter of 2 checked below.
        module.notify(ONLY_NOTIFICATIONS_UUID, packet(5, 1, 3, 12, 104, 2));
        Phone.idle();

        assertEquals("25", text(screen, R.id.txt_CurrentSpeed_Value));
        assertEquals("001234", text(screen, R.id.txt_PIN_Value));
        assertEquals("EBT-SMART", text(screen, R.id.txt_ModuleName_Status));
        assertEquals(screen.getString(R.string.visibility_modus_light) + " 3", text(screen, R.id.txt_TuningActivation_Light_Label));
        assertEquals(screen.getString(R.string.counter) + " 4", text(screen, R.id.txt_TuningActivation_Light_Counter));
        assertEquals(screen.getString(R.string.counter) + " 2", text(screen, R.id.txt_VisibilityActivation_Light_Counter));

        click(screen, R.id.btn_TuningActivation_Light_Plus);
        // The tuning light setting 3 from the settings goes out as 4 after one press, opcode 6
        // followed by four bytes.
        assertArrayEquals(new byte[]{6, 4, 0, 0, 0}, lastWritten(module));
        click(screen, R.id.btn_VisibilityActivation_Light_Plus);
        // The visibility light button uses opcode 15, followed by four zero bytes.
        assertArrayEquals(new byte[]{15, 0, 0, 0, 0}, lastWritten(module));
    }

    @Test
    public void lightQuestionMarkExplainsTheLightActivation() {
        click(screen, R.id.btn_TuningActivation_Light_Question);

        // The Smart System screen shows the help text written for the Red_Shimano_2_0 light
        // activation.
        assertEquals(screen.getString(R.string.tap_Question_TuningActivation_Light_Red_Shimano_2_0),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void hidingTheQuestionMarksHidesTheUnlockHelpToo() {
        shadowOf(screen).clickMenuItem(R.id.opt_hidequestionmarks);
        Phone.idle();

        assertEquals(View.GONE, screen.findViewById(R.id.btn_Divider_Question).getVisibility());
        // The unlock help button is hidden by the same menu item as the divider help.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_Unlock_MaxSpeed_Question).getVisibility());
    }
}
