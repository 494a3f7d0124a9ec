/*
 * Pins down the rules the single-module screens share. A Shimano 2.0 module is opened from the
 * scan, connected and given one notification. main_screen_manager's dialogs are then confirmed
 * with typed text, and the first resulting write is compared byte for byte, opcode first and low
 * byte first. Other tests cover leaving the screen after the service connection drops and the
 * options menu. The last three test BasicMethods' static helpers, which read little-endian
 * unsigned counters and turn them into truncated or rounded decimal strings.
 */
package lordelin.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import lordelin.ble.BleService;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.ebt.main_screen_manager;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the single screens rest on: the commands main_screen_manager's dialogs write to the
 * module's read-write characteristic, its menu, and the byte order and display conversions of
 * BasicMethods.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenManagerRulesTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** A connected screen of a module that takes commands on its read-write characteristic. */
    private static main_screen_manager connectedShimano2(Module module) throws Exception {
        // The screen opens from the scan before the module accepts the connection; the cast below
        // only holds for the screen this module's name selects.
        Activity screen = Screens.openFromScan(module);
        module.acceptConnection(true);
        // the first notification ends the service's repeated settings read
        module.notify(BasicMethods.ONLY_NOTIFICATIONS_UUID, new byte[20]);
        // Phone.idle lets the connection and the notification take effect before the screen is
        // handed back.
        Phone.idle();
        return (main_screen_manager) screen;
    }

    /** Types the text into the latest dialog's field and presses OK; returns what the module got. */
    private static byte[] confirm(Module module, String text) {
        // Taking the count before pressing OK means only writes caused by this dialog are
        // inspected, and only the first of them is returned.
        int before = module.written().size();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        // No new write means the dialog dropped the input, which callers see as null.
        if (module.written().size() == before) {
            return null;
        }
        // Every accepted dialog command must go to the read-write characteristic; a write to any
        // other characteristic fails here.
        assertEquals(BasicMethods.READ_WRITE_NOTIFICATE_UUID, module.writtenTo().get(before));
        return module.written().get(before);
    }

    @Test
    public void dialogsWriteOpcodeThenValueLowByteFirstAndDropWhatTheModuleCannotTake() throws Exception {
        Phone.start();
        Module module = Module.named("REDPED_SHIMANO_2_0", "Shimano", "00:11:22:33:44:41").bond();
        main_screen_manager screen = connectedShimano2(module);

        screen.findViewById(R.id.btn_SetPin).performClick();
        assertEquals(screen.getString(R.string.pin_eingeben), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The PIN is opcode 7 followed by four bytes: 1234 = 0x04D2, low byte first, the top two
        // bytes zero.
        assertArrayEquals(new byte[]{7, (byte) 0xD2, 0x04, 0, 0}, confirm(module, "1234"));
        // the phone keypad also offers symbols; such a PIN is not sent
        screen.findViewById(R.id.btn_SetPin).performClick();
        assertEquals(null, confirm(module, "12#"));

        screen.findViewById(R.id.btn_SetModuleName).performClick();
        // The module name is opcode 8 followed by nine bytes, the text padded with zeros.
        assertArrayEquals(new byte[]{8, 'A', 'B', 0, 0, 0, 0, 0, 0, 0}, confirm(module, "AB"));

        screen.show_Alert_TotalDistance();
        // 1000 = 0x03E8, so the bytes are 10, 0xE8, 0x03.
        assertArrayEquals(new byte[]{10, (byte) 0xE8, 0x03}, confirm(module, "1000"));
        screen.show_Alert_TotalDistance();
        // 70000 is more than two bytes hold (65535), and no command is expected.
        assertEquals(null, confirm(module, "70000"));
        screen.show_Alert_TotalDistance();
        // This input is beyond the range of a Java int, and no command is expected either.
        assertEquals(null, confirm(module, "99999999999"));

        // battery cycles go out times 100; 0 is sent as 1 and more than 650 as 65000
        screen.show_Alert_BatteryCycles();
        // 12 cycles × 100 = 1200 = 0x04B0, sent as 0xB0, 0x04.
        assertArrayEquals(new byte[]{14, (byte) 0xB0, 0x04}, confirm(module, "12"));
        screen.show_Alert_BatteryCycles();
        assertArrayEquals(new byte[]{14, 1, 0}, confirm(module, "0"));
        screen.show_Alert_BatteryCycles();
        // 700 is capped to 65000 = 0xFDE8, sent as 0xE8, 0xFD.
        assertArrayEquals(new byte[]{14, (byte) 0xE8, (byte) 0xFD}, confirm(module, "700"));
        screen.show_Alert_BatteryCycles();
        assertEquals(null, confirm(module, ""));
        screen.show_Alert_BatteryCycles();
        assertEquals(null, confirm(module, "99999999999"));

        // after-run: km capped at 100, an empty speed means 50 km/h
        int before = module.written().size();
        screen.findViewById(R.id.btn_Afterrun_Set_KM).performClick();
        AlertDialog afterrun = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.set_km_dialog_title), shadowOf(afterrun).getTitle());
        ((EditText) afterrun.findViewById(R.id.edittext_afterrun_km)).setText("150");
        afterrun.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        // Opcode 14 is followed by the capped km (150 → 100) and the default speed of 50.
        assertArrayEquals(new byte[]{14, 100, 50}, module.written().get(before));
    }

    @Test
    public void backAfterTheServiceConnectionIsLostLeavesTheScreen() throws Exception {
        Phone.start();
        Module module = Module.named("REDPED_SHIMANO_2_0", "Shimano", "00:11:22:33:44:43").bond();
        ActivityController<? extends Activity> controller = Screens.openControllerFromScan(module);
        main_screen_manager screen = (main_screen_manager) controller.get();

        // The service connection is reported lost before back is pressed, so leaving must not rely
        // on a bound service.
        screen.onServiceDisconnected(new ComponentName(screen, BleService.class));
        screen.onBackPressed();
        controller.pause().stop().destroy();

        assertTrue(screen.isDestroyed());
        // The saved device address is expected to be the text "null", not an empty string.
        assertEquals("null", screen.getSharedPreferences("MyPrefsFile", 0).getString("DeviceAdress", ""));
    }

    @Test
    public void menuOffersResetTextSizeAndQuestionMarksWhichHidesTheHelpButtons() throws Exception {
        Phone.start();
        Module module = Module.named("REDPED_SHIMANO_2_0", "Shimano", "00:11:22:33:44:42").bond();
        main_screen_manager screen = connectedShimano2(module);

        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.opt_reset));
        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.opt_textsize));
        // The visibility is read first so the test holds whichever state the help buttons start
        // in.
        int shown = screen.findViewById(R.id.btn_Divider_Question).getVisibility();
        shadowOf(screen).clickMenuItem(R.id.opt_hidequestionmarks);
        // One press of the menu item is expected to flip the help button between VISIBLE and GONE.
        assertEquals(shown == View.VISIBLE ? View.GONE : View.VISIBLE, screen.findViewById(R.id.btn_Divider_Question).getVisibility());
    }

    @Test
    public void countsArriveLittleEndianAndUnsigned() {
        assertEquals(1000, BasicMethods.getInt32FromBytes(new byte[]{(byte) 0xE8, 0x03, 0, 0}));
        // The int[] overload takes a signed value: -24 is the signed reading of 0xE8, and the
        // result still comes out as 1000.
        assertEquals(1000, BasicMethods.getInt32FromBytes(new int[]{-24, 3, 0, 0}));
        assertEquals(1000, BasicMethods.getInt32FromBytes(0xE8, 0x03, 0, 0));
        // 0x34 + 0x12·256 = 4660.
        assertEquals(4660, BasicMethods.getInt16FromBytes(0x34, 0x12));
        // byteToIntArray reads each byte as unsigned: 0xF0 gives 240, not -16.
        assertArrayEquals(new int[]{240, 1}, BasicMethods.byteToIntArray(new byte[]{(byte) 0xF0, 1}));
        // 0xD2, 0x04 give 1234, which is shown zero-padded to six digits.
        assertEquals("001234", BasicMethods.getStringForPin(0xD2, 0x04, 0, 0));
    }

    @Test
    public void valuesAreScaledTruncatedAndLabelledForTheScreens() {
        Context context = RuntimeEnvironment.getApplication();
        // Total distance is the raw count / 100000 with two decimals, while the GreenPed variant
        // divides by 10000: 200000 gives 2.00 and 20.00.
        assertEquals("2.00", BasicMethods.getStringForTotalDistance(200000));
        assertEquals("20.00", BasicMethods.getStringForTotalDistanceGreenPed(200000));
        // Trip distance keeps three decimals of raw / 100000: 1234567 gives 12.345.
        assertEquals("12.345", BasicMethods.getStringForDistance(1234567));
        assertEquals("12", BasicMethods.getStringForBatteryCycles(1200));
        // Battery cycles are raw / 100: 1200 gives 12, and 57 (0.57) is shown as 0.6.
        assertEquals("0.6", BasicMethods.getStringForBatteryCycles(57));
        assertEquals("2.3", BasicMethods.getStringForAverageBattPerKM(23));
        assertEquals("---", BasicMethods.getStringForBRange(255));
        assertEquals("50", BasicMethods.getStringForPWRGiant(128));
        // The millimetres are ten times the raw wheel value: 217 gives 2170 mm.
        assertEquals(context.getString(R.string.wheelsize) + " 27.1\" | 2170 mm", BasicMethods.getStringForWheelSize(context, 217));
        assertEquals("Visibility 240 s", BasicMethods.getStringForVisibilitySlider(context, 120));
        // The raw visibility 120 is shown as 240 seconds, and 127 is the permanent setting.
        assertEquals("Visibility PERMANENT", BasicMethods.getStringForVisibilitySlider(context, 127));
        assertEquals("Max speed 25 KM/H", BasicMethods.getStringForDividerSlider(25, context));
    }

    @Test
    public void shownDecimalsAreTheExactQuotientCutOrRoundedUp() {
        // 157 / 10 is shown as exactly 15.7, with no floating-point error in the last digit.
        assertEquals("15.7", BasicMethods.get_String_Distance_Red_Bosch_2_0(157));
        assertEquals("26.8", BasicMethods.get_String_Distance_Red_Bosch_2_0(268));
        assertEquals("0.7", BasicMethods.get_String_Distance_Red_Bosch_2_0(7));
        assertEquals("1.7", BasicMethods.getStringForAverageBattPerKM(17));
        assertEquals("0.1", BasicMethods.getStringForAverageBattPerKM(1));
        // 2991000 / 100000 = 29.91 exactly, with nothing cut from the last decimal.
        assertEquals("29.91", BasicMethods.getStringForTotalDistance(2991000));
        assertEquals("4.85", BasicMethods.getStringForTotalDistanceGreenPed(48500));
        assertEquals("2.037", BasicMethods.getStringForDistance(203700));
        // the counters are unsigned: a top byte of 0x80 or more is no negative distance
        assertEquals("21474.83", BasicMethods.getStringForTotalDistance(0x80000000));
        assertEquals("214748.36", BasicMethods.getStringForTotalDistanceGreenPed(0x80000000));
        assertEquals("21474.836", BasicMethods.getStringForDistance(0x80000000));
    }
}
