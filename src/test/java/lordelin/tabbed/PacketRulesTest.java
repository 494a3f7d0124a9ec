/*
 * Checks the rules the Bosch 3.0 screen follows when reading module packets. A data packet is used
 * only when its checksum byte matches, and values of several bytes are read low byte first. The
 * connection status turns to connected only after the full set of settings and data packets plus
 * one more. Settings byte 11 picks which tuning-mode button is lit. Each test gets a fresh screen
 * in @Before, which @After closes.
 */
package lordelin.tabbed;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lordelin.ebt.R;

import static lordelin.tabbed.Screen.packet;
import static lordelin.tabbed.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** How the screens read the module's packets: the checksum, the byte order, the connection status. */
@RunWith(RobolectricTestRunner.class)
public class PacketRulesTest {
    private Screen screen;

    @Before
    public void open() throws Exception {
        screen = Screen.open("REDPED_BOSCH_3_0", "Bosch Three");
    }

    @After
    public void leave() {
        screen.close();
    }

    @Test
    public void aDataPacketCountsOnlyWhenByte19IsTheSumOfBytes0To18Mod256() {
        byte[] wrong = packet(1, 41);
        // packet(1, 41) sums to 42; the increment makes byte 19 read 43, so the screen must drop
        // the packet.
        wrong[19]++;
        screen.data(wrong);
        assertNotEquals("41", text(screen.speedo(), R.id.txt_CurrentSpeed_Value));

        // 1 + 41 + 250 = 292: byte 19 must hold 36.
        byte[] right = packet(1, 41, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 250);
        assertEquals(36, right[19]);
        screen.data(right);
        assertEquals("41", text(screen.speedo(), R.id.txt_CurrentSpeed_Value));
        // The same packet carries 250 in byte 18, which the screen shows as battery 100.
        assertEquals("100", text(screen.speedo(), R.id.txt_Battery_Value));
    }

    @Test
    public void valuesOfSeveralBytesComeLowByteFirst() {
        // Data packet 2: battery cycles bytes 3-4 (hundredths), duration bytes 11-12.
        screen.data(packet(2, 0, 0, 0x10, 0x27, 0, 0, 0, 0, 0, 0, 0x2C, 0x01));
        // 0x10 then 0x27 gives 0x2710 = 10000 hundredths, shown as 100.
        assertEquals("100", text(screen.speedo(), R.id.txt_BatteryCycles_Value));
        // 0x2C then 0x01 gives 0x012C = 300.
        assertEquals("300", text(screen.speedo(), R.id.txt_Duration_Value));

        // Settings packet 0: the PIN in bytes 14-17; settings packet 1: the name in bytes 1-9.
        screen.settings(0, 1, 0, 60, 220, 25, 20, 0, 0, 0, 0, 0, 0, 0, 0x40, 0xE2, 0x01, 0x00, 0);
        screen.settings(1, 'E', '-', 'B', 'i', 'k', 'e');
        View settings = screen.settingsTab();
        // 0x40, 0xE2, 0x01, 0x00 low byte first is 0x0001E240 = 123456.
        assertEquals("123456", text(settings, R.id.txt_PIN_Value));
        // "E-Bike" fills name bytes 1 to 6; bytes 7 to 9 stay zero, and trim() removes such
        // characters.
        assertEquals("E-Bike", text(settings, R.id.txt_ModuleName_Status).trim());
        // The name from the settings packet appears on both tabs.
        assertEquals("E-Bike", text(screen.speedo(), R.id.txt_ModuleName_Status).trim());
    }

    @Test
    public void connectedShowsOnTheNextPacketOnceSettings0And1AndData1And2HaveArrived() {
        // The string is read from the activity's resources, so the check does not depend on the
        // locale's wording.
        String connected = screen.activity.getString(R.string.connected);
        screen.settings(0, 1);
        screen.settings(1, 'B');
        screen.data(packet(1, 10));
        screen.data(packet(2));
        // After these four packets the set is complete, but the status has not changed yet.
        assertNotEquals(connected, text(screen.speedo(), R.id.txtConnectionStatus));

        screen.data(packet(1, 11));
        assertEquals(connected, text(screen.speedo(), R.id.txtConnectionStatus));
        // Both tabs show the status, and both must switch on the same packet.
        assertEquals(connected, text(screen.settingsTab(), R.id.txtConnectionStatus));
    }

    @Test
    public void afterAReconnectConnectedWaitsUntilTheProfileIsReadAgain() throws Exception {
        String connected = screen.activity.getString(R.string.connected);
        screen.profile();
        assertEquals(connected, text(screen.speedo(), R.id.txtConnectionStatus));

        // reconnect() returns once BasicMethods.received_all_pakets is back to 0 or 10 seconds
        // have passed.
        screen.reconnect();
        // A lone data packet after the reconnect is not enough, because the full set must arrive
        // again.
        screen.data(packet(1, 12));
        assertNotEquals(connected, text(screen.speedo(), R.id.txtConnectionStatus));
        assertNotEquals(connected, text(screen.settingsTab(), R.id.txtConnectionStatus));
    }

    @Test
    public void settingsByte11LightsDivideOrFreeze() {
        // The buttons are looked up once, so the later colour checks see how these same views were
        // updated by each packet.
        Button divide = screen.settingsTab().findViewById(R.id.btn_TuningMode_Divide);
        Button freeze = screen.settingsTab().findViewById(R.id.btn_TuningMode_Freeze);
        // Byte 11 is 1 here, which selects freeze: the selected button turns black and the other
        // white.
        screen.settings(0, 1, 0, 60, 220, 25, 20, 0, 0, 0, 0, 1);
        assertEquals(Color.BLACK, freeze.getCurrentTextColor());
        assertEquals(Color.WHITE, divide.getCurrentTextColor());
        // With byte 11 set to 0 the colours swap to mark divide.
        screen.settings(0, 1, 0, 60, 220, 25, 20, 0, 0, 0, 0, 0);
        assertEquals(Color.BLACK, divide.getCurrentTextColor());
        assertEquals(Color.WHITE, freeze.getCurrentTextColor());
    }
}
