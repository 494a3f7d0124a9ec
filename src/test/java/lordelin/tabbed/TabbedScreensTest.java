/*
 * Opens a module screen for each of four firmwares as a user would from Scan. Each test checks the
 * activity class that was started and its two tab titles, feeds DATA_1 and checks the speedometer
 * values. It then taps one on/off button on the Settings tab and checks the last command written
 * to the module. Bosch 2.0 also gets tests for its freeze-mode label while the slider moves and
 * for the connected status after a reconnect. Each test sets the screen field, and @After closes
 * it.
 */
package lordelin.tabbed;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import lordelin.ebt.R;
import lordelin.red_2.Red_Bosch_2_0_Main;
import lordelin.red_3.Red_Bosch_3_0_Main;
import lordelin.red_3.Red_Giant_3_0_Main;
import lordelin.red_3.Red_Haibike_3_0_Main;

import static lordelin.tabbed.Screen.command;
import static lordelin.tabbed.Screen.packet;
import static lordelin.tabbed.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** Each tabbed module screen as the user meets it: opened from Scan, live values, one setting sent. */
@RunWith(RobolectricTestRunner.class)
public class TabbedScreensTest {
    /** Data packet 1: speed 25, average 20, max 30, total 10000 km (bytes 4-5), trip 10.0 km (bytes 6-7). */
    static final byte[] DATA_1 = packet(1, 25, 20, 30, 0x10, 0x27, 100, 0, 0, 0, 0, 0, 50, 60, 70, 80, 2, 40, 160);

    private Screen screen;

    @After
    public void leave() {
        screen.close();
    }

    /**
     * The module name is built from the firmware name, so every test gets a distinct advertised
     * name.
     */
    private void openAndShowData(String firmware, Class<?> expected) throws Exception {
        screen = Screen.open(firmware, "Module " + firmware);
        // The class is whatever activity Scan started for this firmware's advertised UUID.
        assertEquals(expected, screen.activity.getClass());
        // The tab titles are compared as literal English strings.
        assertEquals(Arrays.asList("Speedometer", "Settings"), screen.tabs());

        // packet() sets byte 19 to 693 mod 256 = 181, so DATA_1 passes the checksum rule.
        screen.data(DATA_1);
        View speedo = screen.speedo();
        assertEquals("25", text(speedo, R.id.txt_CurrentSpeed_Value));
        assertEquals("30", text(speedo, R.id.txt_MaxSpeed_Value));
        // Bytes 4 and 5 (0x10, 0x27) low byte first give 0x2710 = 10000.
        assertEquals("10000", text(speedo, R.id.txt_TotalDistance_Value));
        // Bytes 6 and 7 are 100 and 0, giving 100 tenths, shown as "10.0".
        assertEquals("10.0", text(speedo, R.id.txt_Distance_Value));
    }

    @Test
    public void bosch20ShowsBothTabsTheSpeedAndSendsAlwaysOn() throws Exception {
        openAndShowData("REDPED_BOSCH_2_0", Red_Bosch_2_0_Main.class);

        Screen.click(screen.settingsTab(), R.id.btn_Always_On);
        // lastWritten() yields null when nothing was written, so the check also fails if the tap
        // sent no command. The first byte is 0 for Always and 1 for Temporary; the second is 1 for
        // On and 0 for Off.
        assertEquals(command(0, 1), screen.lastWritten());
    }

    @Test
    public void bosch20SettingsTabShowsTheFreezeModeAlsoWhileTheSliderMoves() throws Exception {
        screen = Screen.open("REDPED_BOSCH_2_0", "Bosch Two");
        View settings = screen.settingsTab();
        // Byte 11 is 1, so freeze is selected, as on the 3.0 screen.
        screen.settings(0, 1, 0, 60, 220, 25, 20, 0, 0, 0, 0, 1);
        assertEquals(Color.BLACK, ((Button) settings.findViewById(R.id.btn_TuningMode_Freeze)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((Button) settings.findViewById(R.id.btn_TuningMode_Divide)).getCurrentTextColor());

        // Progress 15 is 10 + 15 km/h.
        Screen.release(settings, R.id.sb_SpeedToDivide, 15);
        // Because byte 11 chose freeze, the label keeps the speed-to-freeze wording after the
        // slider is released, followed by " 25" and the km/h unit.
        assertEquals(screen.activity.getString(R.string.speedtofreeze) + " 25" + screen.activity.getString(R.string.km_h),
                text(settings, R.id.txt_SpeedToDivide_Label));
    }

    @Test
    public void bosch20ShowsConnectedAfterAReconnectOnlyOnceTheProfileIsReadAgain() throws Exception {
        screen = Screen.open("REDPED_BOSCH_2_0", "Bosch Two");
        String connected = screen.activity.getString(R.string.connected);
        screen.profile();
        assertEquals(connected, text(screen.speedo(), R.id.txtConnectionStatus));

        screen.reconnect();
        // The reconnect cleared the received-packet state, so this single packet must not bring
        // back connected.
        screen.data(packet(1, 12));
        assertNotEquals(connected, text(screen.speedo(), R.id.txtConnectionStatus));
        assertNotEquals(connected, text(screen.settingsTab(), R.id.txtConnectionStatus));
    }

    @Test
    public void bosch30ShowsBothTabsTheSpeedAndSendsTemporaryOff() throws Exception {
        openAndShowData("REDPED_BOSCH_3_0", Red_Bosch_3_0_Main.class);
        // Only the Bosch 3.0 test checks the motor mode field after DATA_1.
        assertEquals("TOUR", text(screen.speedo(), R.id.txt_MotorMode_Value));

        Screen.click(screen.settingsTab(), R.id.btn_Temporary_Off);
        // Temporary Off sends first byte 1 and second byte 0.
        assertEquals(command(1, 0), screen.lastWritten());
    }

    @Test
    public void giant30ShowsBothTabsTheSpeedAndSendsAlwaysOff() throws Exception {
        openAndShowData("REDPED_GIANT_3_0", Red_Giant_3_0_Main.class);

        Screen.click(screen.settingsTab(), R.id.btn_Always_Off);
        // Always Off sends 0, 0.
        assertEquals(command(0, 0), screen.lastWritten());
    }

    @Test
    public void haibike30ShowsBothTabsTheSpeedAndSendsTemporaryOn() throws Exception {
        openAndShowData("REDPED_HAIBIKE_3_0", Red_Haibike_3_0_Main.class);

        Screen.click(screen.settingsTab(), R.id.btn_Temporary_On);
        // Temporary On sends 1, 1.
        assertEquals(command(1, 1), screen.lastWritten());
    }
}
