/*
 * Opens the tabbed screen for one firmware name through Screen and works its Settings and
 * Speedometer tabs with clicks, long presses, dialog answers and slider releases. Each value the
 * screen writes is compared with a byte array built by Screen.command. Settings packets fed in
 * with screen.settings set the counters and flags that later writes start from. Every test first
 * calls settingsOf, which stores the Screen that leave closes afterwards.
 */
package lordelin.tabbed;

import android.app.AlertDialog;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import lordelin.ebt.R;

import static lordelin.tabbed.Screen.command;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The command bytes the screens write when the user works the Settings tab and the Speedometer tab. */
@RunWith(RobolectricTestRunner.class)
public class CommandRulesTest {
    private Screen screen;

    @After
    public void leave() {
        screen.close();
    }

    private View settingsOf(String firmware) throws Exception {
        screen = Screen.open(firmware, "Module");
        return screen.settingsTab();
    }

    @Test
    public void pinGoesLowByteFirstAndTheNameAsNineBytes() throws Exception {
        View settings = settingsOf("REDPED_BOSCH_3_0");

        Screen.click(settings, R.id.btn_SetPin);
        Screen.answer("123456", AlertDialog.BUTTON_POSITIVE);
        // 123456 is 0x01E240, so its four bytes go out lowest first: 0x40, 0xE2, 0x01, 0x00.
        assertEquals(command(7, 0x40, 0xE2, 0x01, 0x00), screen.lastWritten());

        Screen.click(settings, R.id.btn_SetModuleName);
        Screen.answer("Bike", AlertDialog.BUTTON_POSITIVE);
        // "Bike" fills four of the nine name bytes, and the other five are zero.
        assertEquals(command(8, 'B', 'i', 'k', 'e', 0, 0, 0, 0, 0), screen.lastWritten());
    }

    @Test
    public void speedometerLongPressesSetTotalDistanceBatteryCyclesAndResetRange() throws Exception {
        settingsOf("REDPED_BOSCH_3_0");
        View speedo = screen.speedo();

        Screen.longPress(speedo, R.id.txt_TotalDistance_Value);
        Screen.answer("1234", AlertDialog.BUTTON_NEUTRAL);
        // 1234 is 0x04D2, so it is written low byte first as 0xD2, 0x04.
        assertEquals(command(10, 0xD2, 0x04), screen.lastWritten());
        Screen.longPress(speedo, R.id.txt_TotalDistance_Value);
        Screen.answer("", AlertDialog.BUTTON_POSITIVE);
        assertEquals(command(9, 103), screen.lastWritten());

        // Cycles go out in hundredths; 0 is sent as 1 and anything above 650 as 65000.
        Screen.longPress(speedo, R.id.txt_BatteryCycles_Value);
        Screen.answer("12", AlertDialog.BUTTON_POSITIVE);
        // 12 cycles become 1200, which is 0x04B0, sent as 0xB0, 0x04.
        assertEquals(command(14, 0xB0, 0x04), screen.lastWritten());
        Screen.longPress(speedo, R.id.txt_BatteryCycles_Value);
        Screen.answer("0", AlertDialog.BUTTON_POSITIVE);
        assertEquals(command(14, 1, 0), screen.lastWritten());
        Screen.longPress(speedo, R.id.txt_BatteryCycles_Value);
        Screen.answer("700", AlertDialog.BUTTON_POSITIVE);
        // 700 is above 650, so 65000 is sent; that is 0xFDE8, which goes out as 0xE8, 0xFD.
        assertEquals(command(14, 0xE8, 0xFD), screen.lastWritten());

        Screen.longPress(speedo, R.id.txt_ModuleRange_Value);
        // A long press on the range value writes command 9 at once, with no dialog, and the speedo
        // reset button writes command 9 with another value.
        assertEquals(command(9, 11), screen.lastWritten());
        Screen.click(speedo, R.id.btn_Reset_Speedo);
        assertEquals(command(9, 7), screen.lastWritten());
    }

    @Test
    public void activationPlusSendsAllFourCountersAndStopsAt10() throws Exception {
        View settings = settingsOf("REDPED_BOSCH_3_2");
        // Tuning activation off 2, light 3, high 4, walk 10; visibility activation high 1, off 2, light 3, walk 4.
        screen.settings(0, 0, 0, 60, 220, 25, 20, 2, 3, 4, 10);
        screen.settings(1, 'B', 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4);

        Screen.click(settings, R.id.btn_TuningActivation_Light_Plus);
        // Light plus turns 3 into 4, and the command carries all four tuning counters in the order
        // off, light, high, walk: 2, 4, 4, 10.
        assertEquals(command(6, 2, 4, 4, 10), screen.lastWritten());
        Screen.click(settings, R.id.btn_TuningActivation_Walk_Plus);
        // Walk is already at 10, so plus writes the same four counters again, unchanged.
        assertEquals(command(6, 2, 4, 4, 10), screen.lastWritten());
        Screen.click(settings, R.id.btn_VisibilityActivation_Light_Plus);
        // Visibility counters go out as high, off, light, walk, with light raised from 3 to 4.
        assertEquals(command(15, 1, 2, 4, 4), screen.lastWritten());
    }

    @Test
    public void bosch31SendsNoVisibilityActivation() throws Exception {
        View settings = settingsOf("REDPED_BOSCH_3_1");

        Screen.click(settings, R.id.btn_VisibilityActivation_Light_Plus);
        Screen.click(settings, R.id.btn_VisibilityActivation_Reset);
        // On Bosch 3.1, neither the visibility plus button nor its reset writes anything.
        assertEquals(Collections.emptyList(), screen.written());
    }

    @Test
    public void afterrunStartWarnsOnceAndThenKeepsTheAutoSetting() throws Exception {
        View settings = settingsOf("REDPED_BOSCH_3_0");
        screen.settings(1, 'B', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);

        Screen.click(settings, R.id.btn_Start_Afterrun);
        // With settings packet 1 ending in 1, the first start tap only shows a warning dialog and
        // writes nothing; the second tap writes the start command.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(Collections.emptyList(), screen.written());
        Screen.click(settings, R.id.btn_Start_Afterrun);
        assertEquals(command(17, 146, 1), screen.lastWritten());
        Screen.click(settings, R.id.btn_Afterrun_Auto_Off);
        assertEquals(command(17, 72, 0), screen.lastWritten());
    }

    @Test
    public void slidersSendOnReleaseWithTheirOffsets() throws Exception {
        View settings = settingsOf("REDPED_BOSCH_3_0");
        screen.settings(0, 0, 0, 60, 220, 25, 25);

        Screen.release(settings, R.id.sb_TuningTimer, 5);
        // Tuning timer position 5 goes out as 0 and position 30 as 30; wheel size position 70 goes
        // out as 220, which is 150 more.
        assertEquals(command(18, 0), screen.lastWritten());
        Screen.release(settings, R.id.sb_TuningTimer, 30);
        assertEquals(command(18, 30), screen.lastWritten());
        Screen.release(settings, R.id.sb_WheelSize, 70);
        assertEquals(command(3, 220), screen.lastWritten());

        // A max speed at or below the divide-at speed (25) also moves divide-at to 10.
        int before = screen.written().size();
        Screen.release(settings, R.id.sb_Divider, 5);
        // Divider position 5 is sent as 20, which is not above the divide-at speed of 25, so a
        // second write sets divide-at to 10; divide-at position 10 is then sent as 20.
        assertEquals(Collections.singletonList(command(4, 20)), screen.written().subList(before, before + 1));
        assertEquals(command(5, 10), screen.lastWritten());
        Screen.release(settings, R.id.sb_SpeedToDivide, 10);
        assertEquals(command(5, 20), screen.lastWritten());
    }

    @Test
    public void unlockMaxSpeedNeedsTenTaps() throws Exception {
        View settings = settingsOf("REDPED_BOSCH_3_0");

        for (int tap = 1; tap <= 9; tap++) {
            Screen.click(settings, R.id.btn_Unlock_MaxSpeed);
        }
        // Nine taps write nothing; the tenth writes command 19 with 102.
        assertEquals(Collections.emptyList(), screen.written());
        Screen.click(settings, R.id.btn_Unlock_MaxSpeed);
        assertEquals(command(19, 102), screen.lastWritten());

        screen.settings(1, 'B', 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 102);
        // Once packet 1 reports 102 at that position, the unlock button is disabled.
        assertFalse(settings.findViewById(R.id.btn_Unlock_MaxSpeed).isEnabled());
    }

    @Test
    public void tuningModeButtonsSendDivideAndFreeze() throws Exception {
        View settings = settingsOf("REDPED_BOSCH_3_0");

        Screen.click(settings, R.id.btn_TuningMode_Divide);
        assertEquals(command(11, 0), screen.lastWritten());
        Screen.click(settings, R.id.btn_TuningMode_Freeze);
        assertEquals(command(11, 1), screen.lastWritten());
    }

    @Test
    public void bosch20TotalDistanceFitsTwoBytesAndItsTuningModeButtonsSend() throws Exception {
        View settings = settingsOf("REDPED_BOSCH_2_0");

        Screen.longPress(screen.speedo(), R.id.txt_TotalDistance_Value);
        Screen.answer("70000", AlertDialog.BUTTON_POSITIVE);
        // 70000 does not fit in two bytes, whose maximum is 65535, so nothing is written; 65535
        // then goes out as 0xFF, 0xFF.
        assertTrue(screen.written().isEmpty());
        Screen.longPress(screen.speedo(), R.id.txt_TotalDistance_Value);
        Screen.answer("65535", AlertDialog.BUTTON_POSITIVE);
        assertEquals(command(10, 0xFF, 0xFF), screen.lastWritten());

        Screen.click(settings, R.id.btn_TuningMode_Freeze);
        assertEquals(command(11, 1), screen.lastWritten());
    }
}
