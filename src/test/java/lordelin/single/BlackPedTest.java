/*
 * Runs one BlackPed screen end to end against a simulated module that answers each characteristic
 * read with fixed bytes. Once the connection is accepted, the screen's read chain fetches the
 * values, and the test checks how each one is decoded. It then sends a current-speed notification
 * and checks the writes for anti-theft on, a PIN from the dialog, and two inputs that must be
 * refused. Screens.closeAll runs after the test to close the screens it opened.
 */
package lordelin.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import lordelin.black.BlackPed;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackPedTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }


    @Test
    public void readsEveryValueAtConnectShowsNotificationsAndWritesWhatThePinDialogAndAntiTheftOnSay() throws Exception {
        Phone.start();
        Module module = Module.named("BLACKPED_MIT_PIN", "Black", "00:11:22:33:44:10");
        module.answerReads(BasicMethods.MAX_SPEED_UUID, new byte[]{45});
        // Multi-byte values are little endian: 100,0,0,0 is 100. The distance bytes
        // 0x40,0x0D,0x03,0 are 0x030D40 = 200000, shown as 2.000 for the trip and 2.00 for the
        // total.
        module.answerReads(BasicMethods.DURATION_UUID, new byte[]{100, 0, 0, 0});
        module.answerReads(BasicMethods.AVERAGE_SPEED_UUID, new byte[]{21});
        module.answerReads(BasicMethods.DISTANCE_UUID, new byte[]{0x40, 0x0D, 0x03, 0});
        module.answerReads(BasicMethods.TOTAL_DISTANCE_UUID, new byte[]{0x40, 0x0D, 0x03, 0});
        module.answerReads(BasicMethods.DIVIDER_UUID, new byte[]{10});
        module.answerReads(BasicMethods.ALWAYS_UUID, new byte[]{0});
        module.answerReads(BasicMethods.TEMPORARY_UUID, new byte[]{1});
        module.answerReads(BasicMethods.MODE_UUID, new byte[]{0});
        module.answerReads(BasicMethods.SPEED_TO_DIVIDE_UUID, new byte[]{25});
        module.answerReads(BasicMethods.MODULE_NAME_UUID, "Black".getBytes());
        // 0xD2,0x04 is 0x04D2 = 1234, shown zero-padded to six digits as 001234.
        module.answerReads(BasicMethods.PIN_UUID, new byte[]{(byte) 0xD2, 0x04, 0, 0});
        module.answerReads(BasicMethods.HEADLIGHT_ACTIVATION_UUID, new byte[]{0});
        module.answerReads(BasicMethods.VISIBILITY_UUID, new byte[]{60});
        // The cast is needed because 216 does not fit a signed byte; the screen shows this as
        // 27.0" and 2160 mm.
        module.answerReads(BasicMethods.WHEEL_SIZE_UUID, new byte[]{(byte) 216});
        module.answerReads(BasicMethods.ANTI_THEFT_UUID, new byte[]{0});

        Activity screen = Screens.openFromScan(module);
        assertTrue(screen instanceof BlackPed);
        module.acceptConnection(true);
        // Idling lets the whole read chain finish before any value is checked.
        Phone.idle();

        // the read chain started by the connection has read every value
        assertEquals("Connected", Screens.text(screen, R.id.txtConnectionStatus));
        assertEquals("45", Screens.text(screen, R.id.txt_MaxSpeed_Value));
        assertEquals("21", Screens.text(screen, R.id.txt_AverageSpeed_Value));
        assertEquals("100", Screens.text(screen, R.id.txt_Duration_Value));
        assertEquals("2.000", Screens.text(screen, R.id.txt_Distance_Value));
        assertEquals("2.00", Screens.text(screen, R.id.txt_TotalDistance_Value));
        assertEquals("001234", Screens.text(screen, R.id.txt_PIN_Value));
        assertEquals("Black", Screens.text(screen, R.id.txt_ModuleName_Status));
        assertEquals("Tuning an", Screens.text(screen, R.id.txt_Tuning_Status));
        assertEquals(screen.getString(R.string.wheelsize) + " 27.0\" | 2160 mm", Screens.text(screen, R.id.txt_WheelSize_Label));

        module.notify(BasicMethods.CURRENT_SPEED_UUID, new byte[]{30});
        Phone.idle();
        assertEquals("30", Screens.text(screen, R.id.txt_CurrentSpeed_Value));

        // Counting the writes before each action lets assertWrote look only at the writes that
        // action caused.
        int before = module.written().size();
        screen.findViewById(R.id.btn_AntiTheft_On).performClick();
        Phone.idle();
        Screens.assertWrote(module, before, BasicMethods.ANTI_THEFT_UUID, new byte[]{1});

        before = module.written().size();
        screen.findViewById(R.id.btn_SetPin).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("123456");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        // little endian: 123456 = 0x0001E240
        Screens.assertWrote(module, before, BasicMethods.PIN_UUID, new byte[]{0x40, (byte) 0xE2, 0x01, 0x00});

        // a PIN with a keypad symbol and an empty total distance are not taken
        screen.findViewById(R.id.btn_SetPin).performClick();
        // 12#4 holds a keypad symbol and is refused, and so is an empty total distance. As a
        // result only the earlier PIN write is counted, and the total still reads 2.00.
        Screens.confirmDialog("12#4");
        screen.findViewById(R.id.txt_TotalDistance_Value).performLongClick();
        Screens.confirmDialog("");
        assertEquals(before + 1, module.written().size());
        assertEquals("2.00", Screens.text(screen, R.id.txt_TotalDistance_Value));
    }
}
