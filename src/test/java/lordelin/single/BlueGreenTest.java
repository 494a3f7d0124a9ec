/*
 * Checks the Blue and Green screens, which take their values from packed packets: a settings
 * packet read at connect, and main and Yamaha packets sent as notifications. The settings helper
 * and MAIN build those packets. Each test counts the module's writes before an action, then checks
 * which characteristic that action wrote and the exact bytes. Blue also saves the module to the
 * database when paused and stops decoding once destroyed. Green covers its activation byte, whose
 * menu multiplier sits in bits 4-5 with bit 6 set on the writes shown.
 */
package lordelin.single;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import lordelin.blueped.Blue_1_0;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.green.Green_1_0;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.standin.Module;
import lordelin.standin.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlueGreenTest {
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Divider 20, wheel 216, name, visibility 60, PIN 1234 (little endian), activation byte. */
    private static byte[] settings(String name, int activation) {
        // The packet layout as this helper fills it: divider at 2, wheel at 3, name from 4,
        // visibility at 13, PIN 0x04D2 = 1234 in bytes 14 and 15, and activation at 18; all other
        // bytes stay 0.
        byte[] p = new byte[19];
        p[2] = 20;
        // The cast is needed because 216 does not fit a signed byte.
        p[3] = (byte) 216;
        // The name bytes start at index 4; the names used here end well before the visibility byte
        // at 13.
        System.arraycopy(name.getBytes(), 0, p, 4, name.length());
        p[13] = 60;
        p[14] = (byte) 0xD2;
        p[15] = 0x04;
        p[18] = (byte) activation;
        return p;
    }

    /** Max 45, duration 100, average 21, current 30, total and trip count 200000, always off, temporary on. */
    private static final byte[] MAIN = {45, 100, 0, 0, 0, 21, 30, 0x40, 0x0D, 0x03, 0, 0x40, 0x0D, 0x03, 0, 0, 1};

    @Test
    public void blueShowsItsThreePacketsWritesItsSettingsAndSavesTheModuleWhenLeft() throws Exception {
        Phone.start();
        Module module = Module.named("BLUEPED_1_0", "Blue", "00:11:22:33:44:31");
        // An activation byte of 0 means no activation is set on the module yet.
        module.answerReads(BasicMethods.SETTINGS_DATA_UUID, settings("Blue", 0));
        ActivityController<? extends Activity> controller = Screens.openControllerFromScan(module);
        Activity screen = controller.get();
        assertTrue(screen instanceof Blue_1_0);
        module.acceptConnection(true);
        Phone.idle();
        // MAIN gives max 45 and current 30, and its distance bytes 0x030D40 = 200000 read as 2.000
        // for the trip and 2.00 for the total.
        module.notify(BasicMethods.MAIN_DATA_UUID, MAIN);
        // battery 80, motor power 50, rpm 0x2710/10, mode STD, light off, max/avg rpm 90/70, max/avg power 99/40, 2.3 %/km, range 55
        module.notify(BasicMethods.YAMAHA_DATA_UUID, new byte[]{80, 50, 0, 0, 0x10, 0x27, 0, 2, 0, 0, 0, 0, 90, 70, 99, 40, 0, 23, 55});
        Phone.idle();

        assertEquals("Connected", Screens.text(screen, R.id.txtConnectionStatus));
        assertEquals("Blue", Screens.text(screen, R.id.txt_ModuleName_Status).trim());
        assertEquals("001234", Screens.text(screen, R.id.txt_PIN_Value));
        assertEquals("Max speed 20 KM/H", Screens.text(screen, R.id.txt_Divider_Label));
        assertEquals("30", Screens.text(screen, R.id.txt_CurrentSpeed_Value));
        assertEquals("45", Screens.text(screen, R.id.txt_MaxSpeed_Value));
        assertEquals("2.00", Screens.text(screen, R.id.txt_TotalDistance_Value));
        assertEquals("2.000", Screens.text(screen, R.id.txt_Distance_Value));
        assertEquals("Tuning an", Screens.text(screen, R.id.txt_Tuning_Status));
        assertEquals("80", Screens.text(screen, R.id.txt_Battery_Value));
        // The rpm bytes 0x10,0x27 are 0x2710 = 10000; dividing by 10 gives 1000.
        assertEquals("1000", Screens.text(screen, R.id.txt_CurrentRPM_Value));
        assertEquals("STD", Screens.text(screen, R.id.txt_MotorMode_Value));
        // The byte 23 is shown as 2.3.
        assertEquals("2.3", Screens.text(screen, R.id.txt_AverageBattPerKM_Value));
        // a battery byte of 200 is out of range: the packet is dropped
        module.notify(BasicMethods.YAMAHA_DATA_UUID, new byte[]{(byte) 200, 50, 0, 0, 0x10, 0x27, 0, 2, 0, 0, 0, 0, 90, 70, 99, 40, 0, 23, 55});
        // The earlier value of 80 must survive the dropped packet.
        Phone.idle();
        assertEquals("80", Screens.text(screen, R.id.txt_Battery_Value));

        // One Always click writes two values, ALWAYS and then TEMPORARY. Each plus click writes
        // the whole activation byte: from 0, light (bit 0) gives 1, and adding mode high (bit 1)
        // gives 3.
        int before = module.written().size();
        screen.findViewById(R.id.btn_Always_On).performClick();
        screen.findViewById(R.id.btn_TuningActivation_Light_Plus).performClick();
        screen.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus).performClick();
        List<byte[]> written = module.written().subList(before, module.written().size());
        assertEquals(4, written.size());
        assertEquals(BasicMethods.ALWAYS_UUID, module.writtenTo().get(before));
        assertEquals(BasicMethods.TEMPORARY_UUID, module.writtenTo().get(before + 1));
        assertEquals(1, written.get(1)[0]);
        // light is bit 0, mode high bit 1 of the activation byte
        assertEquals(BasicMethods.HEADLIGHT_ACTIVATION_UUID, module.writtenTo().get(before + 3));
        assertEquals(1, written.get(2)[0]);
        assertEquals(3, written.get(3)[0]);
        // a PIN with a keypad symbol is not sent
        screen.findViewById(R.id.btn_SetPin).performClick();
        Screens.confirmDialog("12#4");
        // The refused PIN adds no write, so the count is still before + 4.
        assertEquals(before + 4, module.written().size());

        // Pausing saves the module with the address in EINS, the Blue module type in DREI and the
        // last max speed, 45, in VIER.
        controller.pause();
        Database_Object saved = new Database(RuntimeEnvironment.getApplication()).getAllModules().get(0);
        assertEquals(module.address, saved.EINS);
        assertEquals(String.valueOf(BasicMethods.MODUL_BLUEPED_1_0), saved.DREI);
        assertEquals("45", saved.VIER);

        // a closed screen no longer decodes what the module sends
        controller.stop().destroy();
        // This packet carries max speed 60. After destroy, both the view and the static dMaxSpeed
        // keep 45.
        module.notify(BasicMethods.MAIN_DATA_UUID, new byte[]{60, 100, 0, 0, 0, 21, 30, 0x40, 0x0D, 0x03, 0, 0x40, 0x0D, 0x03, 0, 0, 1});
        Phone.idle();
        assertEquals("45", Screens.text(screen, R.id.txt_MaxSpeed_Value));
        assertEquals("45", BasicMethods.dMaxSpeed);
    }

    @Test
    public void greenBetaGetsItsCharacteristicsShowsItsPacketsAndWritesActivationCyclesAndTotal() throws Exception {
        Phone.start();
        Module module = Module.named("GREENPED_BETA", "Green", "00:11:22:33:44:32");
        // light and sport activation on, menu multiplier 2
        module.answerReads(BasicMethods.SETTINGS_DATA_UUID, settings("Green", 0b00100101));
        Activity screen = Screens.openFromScan(module);
        assertTrue(screen instanceof Green_1_0);
        module.acceptConnection(true);
        Phone.idle();
        module.notify(BasicMethods.MAIN_DATA_UUID, MAIN);
        // battery 75, motor power 128/256, mode SPORT, 1200/100 battery cycles, max/avg power, range unknown
        module.notify(BasicMethods.YAMAHA_DATA_UUID, new byte[]{75, (byte) 128, 0, 0, 0, 0, 0, 11, 1, (byte) 0xB0, 0x04, 0, 0, 0, (byte) 255, 64, 0, 23, (byte) 255});
        module.notify(BasicMethods.MAIN_DATA_UUID, MAIN);
        Phone.idle();

        assertEquals("Connected", Screens.text(screen, R.id.txtConnectionStatus));
        assertEquals("Green", Screens.text(screen, R.id.txt_ModuleName_Status).trim());
        // The multiplier 2 from bits 4-5 of the settings byte is shown as menu button 3.
        assertEquals("Green menu button 3", Screens.text(screen, R.id.txt_TuningActivation_Menu_Label));
        // The same MAIN bytes that read 2.00 on Blue read 20.00 here.
        assertEquals("20.00", Screens.text(screen, R.id.txt_TotalDistance_Value));
        // The cycle bytes 0xB0,0x04 are 0x04B0 = 1200, and dividing by 100 gives 12.
        assertEquals("12", Screens.text(screen, R.id.txt_BatteryCycles_Value));
        assertEquals("SPORT", Screens.text(screen, R.id.txt_MotorMode_Value));
        // A power byte of 128 out of 256 is shown as 50.
        assertEquals("50", Screens.text(screen, R.id.txt_CurrentMotorPWR_Value));
        // A range byte of 255 is shown as ---.
        assertEquals("---", Screens.text(screen, R.id.txt_ModuleRange_Value));
        // activation set on the module: the app's always/temporary buttons are locked
        assertTrue(!screen.findViewById(R.id.btn_Always_On).isEnabled());

        int before = module.written().size();
        // Worked value: 0x40 for bit 6, plus 3 << 4 = 0x30, plus 0x04 for light, plus 0x01 for
        // sport, gives 0x75.
        screen.findViewById(R.id.btn_TuningActivation_Menu_Plus).performClick();
        // bit 6 set on write, multiplier 3 in bits 4-5, light (bit 2) and sport (bit 0) kept
        Screens.assertWrote(module, before, BasicMethods.HEADLIGHT_ACTIVATION_UUID, new byte[]{0x75});

        // A long click on battery cycles writes 0 to the anti-theft characteristic.
        screen.findViewById(R.id.txt_BatteryCycles_Value).performLongClick();
        Screens.assertWrote(module, before + 1, BasicMethods.ANTI_THEFT_UUID, new byte[]{0});

        screen.findViewById(R.id.txt_TotalDistance_Value).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Phone.idle();
        // 1000 is 0x03E8, written as the two little-endian bytes 0xE8 and 0x03.
        Screens.assertWrote(module, before + 2, BasicMethods.TOTAL_DISTANCE_UUID, new byte[]{(byte) 0xE8, 0x03});

        // a PIN with a keypad symbol is not sent
        screen.findViewById(R.id.btn_SetPin).performClick();
        Screens.confirmDialog("12#4");
        // The refused PIN leaves the count at three writes after before.
        assertEquals(before + 3, module.written().size());
    }

    @Test
    public void greenWritesMultiplierZeroWhenActivationIsTappedBeforeItsSettingsArrive() throws Exception {
        Phone.start();
        Module module = Module.named("GREENPED_BETA", "Green", "00:11:22:33:44:33");
        Activity screen = Screens.openFromScan(module);
        module.acceptConnection(true);
        Phone.idle();

        int before = module.written().size();
        // No settings packet is answered, so the light click starts from an empty activation byte:
        // 0x40 for bit 6 plus 0x04 for light gives 0x44, with multiplier 0.
        screen.findViewById(R.id.btn_TuningActivation_Light_Plus).performClick();
        // bit 6 set on write, light (bit 2), multiplier 0
        Screens.assertWrote(module, before, BasicMethods.HEADLIGHT_ACTIVATION_UUID, new byte[]{0x44});
    }
}
