/*
 * Drives the BlackPed Plus screens for the Bosch, Giant and Haibike modules through the simulated
 * phone and module. Each test opens a connected screen and feeds it packets on the read-write and
 * notifications-only characteristics. It then checks the shown text, or the last command the
 * screen wrote back as an opcode byte followed by its arguments. Phone.start before and
 * Screens.closeAll after every test give each test a fresh phone and leave no screen open behind
 * it.
 */
package lordelin.single;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static lordelin.ebt.BasicMethods.ONLY_NOTIFICATIONS_UUID;
import static lordelin.ebt.BasicMethods.READ_WRITE_NOTIFICATE_UUID;
import static lordelin.single.Screens.click;
import static lordelin.single.Screens.confirmDialog;
import static lordelin.single.Screens.lastWritten;
import static lordelin.single.Screens.openConnected;
import static lordelin.single.Screens.packet;
import static lordelin.single.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** BlackPed Plus screens (BPP_Bosch/Giant/Haibike_1_0). */
@RunWith(RobolectricTestRunner.class)
public class BppTest {
    /** Settings: visibility 45, wheel 216, divider 25, speed-to-divide 12, walk/light/turbo, PIN 1234, name EBT-BPP01. */
    private static byte[] settings(int walk, int light, int turbo) {
        // The PIN goes out little-endian: 0xD2 + 0x04·256 = 1234. The eight bytes before it follow
        // the order in the doc comment, and the name is padded to nine characters.
        return packet(45, 216, 25, 12, walk, light, turbo, 0xD2, 0x04, 0, 0, 'E', 'B', 'T', '-', 'B', 'P', 'P', '0', '1');
    }

    @Before
    public void phone() {
        Phone.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void boschScreenShowsTheModulesPacketsAndSendsItsButtonCommands() throws Exception {
        Module module = Module.named("BPP_BOSCH_1_0", "Bpp Bosch", "00:11:22:33:44:21");
        Activity screen = openConnected(module);

        // The settings packet comes first, then a live-data packet and a tuning packet, all before
        // one Phone.idle, so the assertions see the state after all three.
        module.notify(READ_WRITE_NOTIFICATE_UUID, settings(0, 0, 0));
        module.notify(ONLY_NOTIFICATIONS_UUID, packet(1, 18, 25, 41, 0x40, 0xE2, 0x01, 0));
        byte[] tuning = packet(3);
        // Only byte 19 of the tuning packet is set, and the tuning status then reads as on.
        tuning[19] = 1;
        module.notify(ONLY_NOTIFICATIONS_UUID, tuning);
        Phone.idle();

        assertEquals("25", text(screen, R.id.txt_CurrentSpeed_Value));
        // 0x40, 0xE2, 0x01, 0 is 123456 read low byte first, and the screen shows it as 12.34.
        assertEquals("12.34", text(screen, R.id.txt_TotalDistance_Value));
        // The PIN 1234 from the settings appears zero-padded to six digits.
        assertEquals("001234", text(screen, R.id.txt_PIN_Value));
        assertEquals("EBT-BPP01", text(screen, R.id.txt_ModuleName_Status));
        assertEquals(screen.getString(R.string.tuning_an), text(screen, R.id.txt_Tuning_Status));

        click(screen, R.id.btn_Temporary_Off);
        // Temporary off is opcode 1 with argument 0. The reset button below sends opcode 9 with
        // argument 7.
        assertArrayEquals(new byte[]{1, 0}, lastWritten(module));
        click(screen, R.id.btn_Reset_Speedo);
        assertArrayEquals(new byte[]{9, 7}, lastWritten(module));
    }

    @Test
    public void haibikeKeepsTheTurboReadFromTheModuleWhenWalkChanges() throws Exception {
        Module module = Module.named("BPP_HAIBIKE_1_0", "Bpp Haibike", "00:11:22:33:44:22");
        Activity screen = openConnected(module);
        // The static ModeTurbo is forced to 0, so a turbo of 1 in the command can only have come
        // from the settings packet.
        BasicMethods.ModeTurbo = 0;

        module.notify(READ_WRITE_NOTIFICATE_UUID, settings(1, 2, 1));
        Phone.idle();
        click(screen, R.id.btn_TuningActivation_Walk_Plus);

        // Opcode 6 carries walk, light and turbo: walk 1 + 1 = 2, light 2 and turbo 1 as read.
        assertArrayEquals(new byte[]{6, 2, 2, 1}, lastWritten(module));
    }

    @Test
    public void giantTotalDistanceDialogSendsTheEnteredKilometres() throws Exception {
        Module module = Module.named("BPP_GIANT_1_0", "Bpp Giant", "00:11:22:33:44:23");
        Activity screen = openConnected(module);
        module.notify(READ_WRITE_NOTIFICATE_UUID, settings(0, 0, 0));
        Phone.idle();

        screen.findViewById(R.id.txt_TotalDistance_Value).performLongClick();
        // confirmDialog types the text into the open dialog and confirms it.
        confirmDialog("1000");

        // 1000 = 0x03E8, sent as opcode 10 then 0xE8, 0x03.
        assertArrayEquals(new byte[]{10, (byte) 0xE8, 0x03}, lastWritten(module));
    }

    @Test
    public void haibikeMotorModeLongPressHidesTheModeRow() throws Exception {
        Module module = Module.named("BPP_HAIBIKE_1_0", "Bpp Haibike", "00:11:22:33:44:24");
        Activity screen = openConnected(module);

        // No settings are sent first, so the long press acts on the screen as it is right after
        // connecting.
        screen.findViewById(R.id.txt_MotorMode_Value).performLongClick();

        assertEquals(View.GONE, screen.findViewById(R.id.txt_MotorMode_Value).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_MotorPWR_Label).getVisibility());
    }

    @Test
    public void haibikeTotalDistanceDialogSendsNothingForAnEmptyField() throws Exception {
        Module module = Module.named("BPP_HAIBIKE_1_0", "Bpp Haibike", "00:11:22:33:44:25");
        Activity screen = openConnected(module);
        // The write count is taken before the dialog, so any write it caused would raise it.
        int before = module.written().size();

        screen.findViewById(R.id.txt_TotalDistance_Value).performLongClick();
        confirmDialog("");

        assertEquals(before, module.written().size());
    }
}
