/*
 * Checks the two PumaPed screens, which use one characteristic per setting instead of opcode
 * packets. Each test registers the module's answers to reads of those characteristics, opens the
 * screen from the scan and then accepts the connection. The screen reads the characteristics and
 * fills its labels and buttons from the answers. The tests then press buttons and release seek
 * bars and check, with Screens.assertWrote, which characteristic received which byte in order. The
 * V1 test also checks that a module with a generic name and service UUID opens PumaPed_1, and
 * PUMAPED_2 opens PumaPed_2.
 */
package lordelin.single;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.pumaped.PumaPed_1;
import lordelin.pumaped.PumaPed_2;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PumaPedTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }


    @Test
    public void pumaPedV1ReadsItsSettingsInTurnAndWritesTheWheelSizeAndDividerIndex() throws Exception {
        Phone.start();
        // This module is built from a name and a service UUID rather than Module.named, and that
        // is what selects PumaPed_1.
        Module module = new Module("PumaPed V1", "00:11:22:33:44:21", UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"));
        // The answers must be registered before the connection is accepted, since the screen reads
        // them while connecting.
        module.answerReads(BasicMethods.ALWAYS_UUID, new byte[]{1});
        module.answerReads(BasicMethods.TEMPORARY_UUID, new byte[]{1});
        module.answerReads(BasicMethods.SPEED_TO_DIVIDE_UUID, new byte[]{20});
        module.answerReads(BasicMethods.DIVIDER_UUID, new byte[]{1});
        module.answerReads(BasicMethods.WHEEL_SIZE_UUID, new byte[]{3});
        module.answerReads(BasicMethods.MOTOR_UUID, new byte[]{0});

        Activity screen = Screens.openFromScan(module);
        // The scan result picks the screen class, and a wrong choice fails here before any view
        // lookup.
        assertTrue(screen instanceof PumaPed_1);
        module.acceptConnection(true);
        // Phone.idle lets the reads run in turn before the labels are checked.
        Phone.idle();

        assertEquals("Tuning an", Screens.text(screen, R.id.txt_Tuning_Status));
        assertEquals(Color.BLACK, ((Button) screen.findViewById(R.id.btn_Always_On)).getCurrentTextColor());
        assertEquals(screen.getString(R.string.speedtodivide) + " 20km/h", Screens.text(screen, R.id.txt_SpeedToDivide_Label));
        assertEquals("DIVIDER: 3", Screens.text(screen, R.id.txt_Divider_Label));
        // The raw wheel size 3 is highlighted as the 28-inch button, and the 29-inch button below
        // writes 4.
        assertEquals(Color.BLACK, ((Button) screen.findViewById(R.id.btn_WheelSize_28)).getCurrentTextColor());

        // The wheel-size write is expected at index before, and the divider write at before + 1,
        // so no other write may come between them.
        int before = module.written().size();
        screen.findViewById(R.id.btn_WheelSize_29).performClick();
        Screens.assertWrote(module, before, BasicMethods.WHEEL_SIZE_UUID, new byte[]{4});

        SeekBar divider = screen.findViewById(R.id.sb_Divider);
        divider.setProgress(divider.getMax());
        // Only onStopTrackingTouch sends the value; setting the progress alone is not enough, so
        // the listener is called by hand.
        shadowOf(divider).getOnSeekBarChangeListener().onStopTrackingTouch(divider);
        // The divider seek bar at its maximum writes index 2.
        Screens.assertWrote(module, before + 1, BasicMethods.DIVIDER_UUID, new byte[]{2});
    }

    @Test
    public void pumaPed2ShowsItsValuesAndWritesAntiTheftOnAndAnEndlessVisibility() throws Exception {
        Phone.start();
        Module module = Module.named("PUMAPED_2", "Puma", "00:11:22:33:44:22");
        module.answerReads(BasicMethods.ALWAYS_UUID, new byte[]{0});
        module.answerReads(BasicMethods.TEMPORARY_UUID, new byte[]{0});
        module.answerReads(BasicMethods.MAX_SPEED_UUID, new byte[]{40});
        module.answerReads(BasicMethods.AVERAGE_SPEED_UUID, new byte[]{18});
        // 0x40, 0x0D, 0x03, 0 is 200000 read low byte first, which is why the distance below reads
        // 2.00.
        module.answerReads(BasicMethods.DISTANCE_UUID, new byte[]{0x40, 0x0D, 0x03, 0});
        module.answerReads(BasicMethods.TOTAL_DISTANCE_UUID, new byte[]{0x40, 0x0D, 0x03, 0});
        module.answerReads(BasicMethods.MODE_UUID, new byte[]{0});
        module.answerReads(BasicMethods.SPEED_TO_DIVIDE_UUID, new byte[]{25});
        module.answerReads(BasicMethods.DIVIDER_UUID, new byte[]{12});
        module.answerReads(BasicMethods.WHEEL_SIZE_UUID, new byte[]{2});
        module.answerReads(BasicMethods.MODULE_NAME_UUID, "Puma".getBytes());
        module.answerReads(BasicMethods.MOTOR_UUID, new byte[]{0});
        // The raw visibility 45 is shown as 90 seconds.
        module.answerReads(BasicMethods.VISIBILITY_UUID, new byte[]{45});
        module.answerReads(BasicMethods.ANTI_THEFT_UUID, new byte[]{0});

        Activity screen = Screens.openFromScan(module);
        assertTrue(screen instanceof PumaPed_2);
        module.acceptConnection(true);
        Phone.idle();

        assertEquals("Connected", Screens.text(screen, R.id.txtConnectionStatus));
        assertEquals("Tuning aus", Screens.text(screen, R.id.txt_Tuning_Status));
        assertEquals("40", Screens.text(screen, R.id.txt_MaxSpeed_Value));
        assertEquals("18", Screens.text(screen, R.id.txt_AverageSpeed_Value));
        assertEquals("2.00", Screens.text(screen, R.id.txt_Distance_Value));
        assertEquals("MAX: 30 KM/H", Screens.text(screen, R.id.txt_Divider_Label));
        assertEquals("SPEED TO DIVIDE: 25 KM/H", Screens.text(screen, R.id.txt_SpeedToDivide_Label));
        assertEquals("VISIBILITY: 90 SEC", Screens.text(screen, R.id.txt_Visibility_Label));
        assertEquals(Color.BLACK, ((Button) screen.findViewById(R.id.btn_WheelSize_27)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((Button) screen.findViewById(R.id.btn_AntiTheft_Off)).getCurrentTextColor());

        // the trip distance decodes its four bytes as the total distance does, whatever the top byte
        byte[] far = {0x40, 0x0D, 0x03, (byte) 0x80};
        module.notify(BasicMethods.TOTAL_DISTANCE_UUID, far);
        module.notify(BasicMethods.DISTANCE_UUID, far);
        // Current speed arrives only by notification; no read answer is registered for it.
        module.notify(BasicMethods.CURRENT_SPEED_UUID, new byte[]{27});
        Phone.idle();
        assertEquals(Screens.text(screen, R.id.txt_TotalDistance_Value), Screens.text(screen, R.id.txt_Distance_Value));
        assertEquals("27", Screens.text(screen, R.id.txt_CurrentSpeed_Value));

        // The anti-theft write is expected at index before and the visibility write at before + 1.
        int before = module.written().size();
        screen.findViewById(R.id.btn_AntiTheft_On).performClick();
        Screens.assertWrote(module, before, BasicMethods.ANTI_THEFT_UUID, new byte[]{1});

        SeekBar visibility = screen.findViewById(R.id.sb_Visibility);
        visibility.setProgress(visibility.getMax());
        // Dragging to the maximum already relabels the bar as infinite before anything is sent.
        assertEquals("VISIBILITY: INFINITE", Screens.text(screen, R.id.txt_Visibility_Label));
        shadowOf(visibility).getOnSeekBarChangeListener().onStopTrackingTouch(visibility);
        // On release the infinite setting goes out as 0x7F.
        Screens.assertWrote(module, before + 1, BasicMethods.VISIBILITY_UUID, new byte[]{0x7F});
    }
}
