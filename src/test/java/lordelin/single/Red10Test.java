/*
 * Exercises the RedPed 1.0 screens for Bosch, Giant and Haibike modules. Each test opens a
 * connected screen and usually sends the shared SETTINGS packet. The screen's counters, labels and
 * commands are then checked against notification packets and button presses. The two private
 * helpers hold the checks shared by the three models: an empty total-distance dialog must write
 * nothing, and each on and off button writes its own command whatever state the module last
 * reported. Commands are opcode first, then the argument.
 */
package lordelin.single;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

/** RedPed 1.0 screens (Red_Bosch/Giant/Haibike_1_0). */
@RunWith(RobolectricTestRunner.class)
public class Red10Test {
    /** Settings: visibility 45, wheel 216, divider 25, speed-to-divide 12, no activation, mode divide, name EBT-RED01. */
    private static final byte[] SETTINGS = packet(45, 216, 25, 12, 0, 0, 0, 0, 0, 0, 0, 'E', 'B', 'T', '-', 'R', 'E', 'D', '0', '1');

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
        Module module = Module.named("REDPED_BOSCH_FW_1_0", "Red Bosch", "00:11:22:33:44:31");
        Activity screen = openConnected(module);

        // The settings arrive on the read-write characteristic, and the packets of types 1, 2 and
        // 3 arrive on the notifications-only one.
        module.notify(READ_WRITE_NOTIFICATE_UUID, SETTINGS);
        module.notify(ONLY_NOTIFICATIONS_UUID, packet(1, 18, 25, 41));
        byte[] power = packet(2);
        // Only byte 14 of the type-2 packet is set, and the screen is expected to show 9 as the
        // motor power from it.
        power[14] = 100;
        module.notify(ONLY_NOTIFICATIONS_UUID, power);
        byte[] tuning = packet(3);
        tuning[14] = 105;
        // Byte 14 of the type-3 packet sets the light counter shown below and byte 19 sets
        // temporary on.
        tuning[19] = 1;
        module.notify(ONLY_NOTIFICATIONS_UUID, tuning);
        Phone.idle();

        assertEquals("25", text(screen, R.id.txt_CurrentSpeed_Value));
        assertEquals("9", text(screen, R.id.txt_CurrentMotorPWR_Value));
        assertEquals("4", text(screen, R.id.txt_TuningActivation_Light_Counter));
        assertEquals("EBT-RED01", text(screen, R.id.txt_ModuleName_Status));

        click(screen, R.id.btn_Temporary_On);
        // Temporary on is opcode 1 with 1. Opcode 11 switches the tuning mode: 1 for freeze, 0 for
        // divide.
        assertArrayEquals(new byte[]{1, 1}, lastWritten(module));
        click(screen, R.id.btn_TuningMode_Freeze);
        assertArrayEquals(new byte[]{11, 1}, lastWritten(module));
        click(screen, R.id.btn_TuningMode_Divide);
        assertArrayEquals(new byte[]{11, 0}, lastWritten(module));
    }

    @Test
    public void giantBatteryCyclesLongPressAsksForTheCyclesAndSendsThem() throws Exception {
        Module module = Module.named("REDPED_GIANT_FW_1_0", "Red Giant", "00:11:22:33:44:32");
        Activity screen = openConnected(module);
        module.notify(READ_WRITE_NOTIFICATE_UUID, SETTINGS);
        Phone.idle();

        screen.findViewById(R.id.txt_BatteryCycles_Value).performLongClick();
        confirmDialog("12");

        // 12 cycles × 100 = 1200 = 0x04B0, sent low byte first after opcode 14.
        assertArrayEquals(new byte[]{14, (byte) 0xB0, 0x04}, lastWritten(module));
    }

    @Test
    public void haibikeCountersShowTheTicksOfThePacketJustReceived() throws Exception {
        Module module = Module.named("REDPED_HAIBIKE_1_0", "Red Haibike", "00:11:22:33:44:33");
        Activity screen = openConnected(module);

        // No settings are sent first, so the counters come from this one type-3 packet alone.
        module.notify(ONLY_NOTIFICATIONS_UUID, packet(3, 1, 0, 1, 3, 4, 5));
        Phone.idle();

        // The select, walk and light counters show the packet's values 3, 4 and 5 as they are.
        assertEquals("3", text(screen, R.id.txt_TuningActivation_Select_Counter));
        assertEquals("4", text(screen, R.id.txt_TuningActivation_Walk_Counter));
        assertEquals("5", text(screen, R.id.txt_TuningActivation_Light_Counter));
    }

    @Test
    public void boschOnAndOffButtonsSendTheirOwnCommand() throws Exception {
        Module module = Module.named("REDPED_BOSCH_FW_1_0", "Red Bosch", "00:11:22:33:44:34");
        Activity screen = openConnected(module);

        onAndOffButtonsSendTheirOwnCommand(screen, module);
    }

    @Test
    public void giantTotalDistanceIgnoresAnEmptyFieldAndOnAndOffButtonsSendTheirOwnCommand() throws Exception {
        Module module = Module.named("REDPED_GIANT_FW_1_0", "Red Giant", "00:11:22:33:44:35");
        Activity screen = openConnected(module);

        totalDistanceOkWithTheFieldLeftEmptySendsNothing(screen, module);
        onAndOffButtonsSendTheirOwnCommand(screen, module);
    }

    @Test
    public void haibikeTotalDistanceIgnoresAnEmptyFieldAndOnAndOffButtonsSendTheirOwnCommand() throws Exception {
        Module module = Module.named("REDPED_HAIBIKE_1_0", "Red Haibike", "00:11:22:33:44:36");
        Activity screen = openConnected(module);

        totalDistanceOkWithTheFieldLeftEmptySendsNothing(screen, module);
        onAndOffButtonsSendTheirOwnCommand(screen, module);
    }

    private static void totalDistanceOkWithTheFieldLeftEmptySendsNothing(Activity screen, Module module) {
        // The settings are sent before the dialog opens, so an empty field, not missing settings,
        // is what leaves the count unchanged.
        module.notify(READ_WRITE_NOTIFICATE_UUID, SETTINGS);
        Phone.idle();
        int before = module.written().size();

        screen.findViewById(R.id.txt_TotalDistance_Value).performLongClick();
        confirmDialog("");

        assertEquals(before, module.written().size());
    }

    /** Each Off button sends its off command while already off, each On button its on command while already on. */
    private static void onAndOffButtonsSendTheirOwnCommand(Activity screen, Module module) {
        module.notify(READ_WRITE_NOTIFICATE_UUID, SETTINGS);
        // A type-3 packet of all zeros reports both modes off before the off buttons are pressed.
        module.notify(ONLY_NOTIFICATIONS_UUID, packet(3));
        Phone.idle();

        click(screen, R.id.btn_Temporary_Off);
        assertArrayEquals(new byte[]{1, 0}, lastWritten(module));
        click(screen, R.id.btn_Always_Off);
        // Always is opcode 0 and temporary is opcode 1, each followed by 0 for off or 1 for on.
        assertArrayEquals(new byte[]{0, 0}, lastWritten(module));

        byte[] on = packet(3);
        on[18] = 1; // always on
        on[19] = 1; // temporary on
        // With both modes now reported on, the on buttons below are pressed while already on.
        module.notify(ONLY_NOTIFICATIONS_UUID, on);
        Phone.idle();

        click(screen, R.id.btn_Temporary_On);
        assertArrayEquals(new byte[]{1, 1}, lastWritten(module));
        click(screen, R.id.btn_Always_On);
        assertArrayEquals(new byte[]{0, 1}, lastWritten(module));
    }
}
