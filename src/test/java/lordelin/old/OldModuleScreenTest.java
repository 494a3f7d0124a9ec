/*
 * Connects each older module screen to a test Module through the bound BleService, then checks
 * what the screen shows and which bytes it writes. A screen is opened with an intent carrying the
 * module's name, address and firmware UUID. start then lets the module accept the connection and
 * idles so discovery and the connect reads complete. Tests feed packets with module.notify or call
 * onDataAvailable directly, press buttons, and compare the module's recorded writes, mostly the
 * last one or their count. Static Constants fields carry state from one screen to the next, so
 * loops call Phone.start per screen and some tests reset those fields first.
 */
package lordelin.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.UUID;

import lordelin.black.BP_mit_PIN;
import lordelin.black.BP_ohne_PIN;
import lordelin.black.BP_shimano;
import lordelin.blackplus.BPP_Bosch_1_0_easy;
import lordelin.blackplus.BPP_Bosch_1_0_pro;
import lordelin.blackplus.BPP_Giant_1_0_easy;
import lordelin.blackplus.BPP_Giant_1_0_pro;
import lordelin.blackplus.BPP_PWX_1_0_easy;
import lordelin.blackplus.BPP_PWX_1_0_pro;
import lordelin.blueped.BLUE_1_0_pro;
import lordelin.blueped.BLUE_1_1_easy;
import lordelin.blueped.BLUE_1_1_pro;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.green.GREEN_1_0_easy;
import lordelin.green.GREEN_1_0_pro;
import lordelin.pumaped.PumaPed1;
import lordelin.red.Red_Bosch_1_0_easy;
import lordelin.red.Red_Bosch_1_0_pro;
import lordelin.red.Red_Giant_1_0_easy;
import lordelin.red.Red_Giant_1_0_pro;
import lordelin.red.Red_Giant_1_1_pro;
import lordelin.red.Red_PWXSE_1_0_pro;
import lordelin.single.Screens;
import lordelin.standin.Module;
import lordelin.standin.Phone;

/**
 * Old module screens (lordelin.ebt.ble.BleServiceBindingActivity) on the bound BleService, each
 * started by an explicit intent and connected to the stand-in module.
 */
@RunWith(RobolectricTestRunner.class)
public class OldModuleScreenTest {

    /**
     * The address for the single-module tests. redModule varies the last digit per screen instead.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void phone() {
        Phone.start();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Opens the screen, lets the module accept so discovery and the connect reads run, and idles
     * until the screen has handled them. tapsBeforeDiscoverySendNothing uses open alone, to act
     * before this point.
     */
    private <T extends Activity> T start(Class<T> screen, Module module) throws Exception {
        T activity = open(screen, module);
        module.acceptConnection();
        Phone.idle();
        return activity;
    }

    /** Opens the screen bound and connecting; the module has not accepted, so no services are found yet. */
    private <T extends Activity> T open(Class<T> screen, Module module) {
        // Screens.closeAll runs before every open as well as after each test.
        Screens.closeAll();
        // The firmware UUID travels as a string under DEVICE_FIRMWARE, next to DEVICE_NAME and
        // DEVICE_ADDRESS.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DEVICE_NAME", module.name).putExtra("DEVICE_ADDRESS", module.address)
                .putExtra("DEVICE_FIRMWARE", module.firmware.toString());
        T activity = Screens.keep(Robolectric.buildActivity(screen, intent).setup()).get();
        Phone.idle();
        return activity;
    }

    /**
     * Places a 16-bit Bluetooth SIG UUID onto the standard base UUID, so 0xfff1 becomes
     * 0000fff1-0000-1000-8000-00805f9b34fb. The %04x keeps leading zeros.
     */
    private static UUID sig(int shortUuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    /**
     * A 20-byte notification with type 1 in byte 0 and the speed in byte 2, all other bytes 0. The
     * cast keeps the low 8 bits, which for 27 and 31 is the value itself.
     */
    private static byte[] speedPacket(int speed) {
        byte[] packet = new byte[20];
        packet[0] = 1;
        packet[2] = (byte) speed;
        return packet;
    }

    @Test
    public void blue11ProShowsNotifiedSpeedAndWritesTemporaryCommand() throws Exception {
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_ADVERTISING_BLUEPED_FW_1_1_UUID);
        BLUE_1_1_pro screen = start(BLUE_1_1_pro.class, module);

        // Speed 27 goes out on ONLY_NOTIFICATIONS_UUID and must appear as plain text in
        // txtCurrentSpeed.
        module.notify(Constants.ONLY_NOTIFICATIONS_UUID, speedPacket(27));
        Phone.idle();
        assertEquals("27", ((TextView) screen.findViewById(R.id.txtCurrentSpeed)).getText().toString());

        // From a fresh screen, the temporary button writes {1, 1}. temporaryOffWritesTheOffCommand
        // shows that the next press writes {1, 0}.
        screen.findViewById(R.id.btnTemporary).performClick();
        List<byte[]> written = module.written();
        assertArrayEquals(new byte[]{1, 1}, written.get(written.size() - 1));
    }

    @Test
    public void screenReadingTheUuidFromTheThirdArgumentGetsPackets() throws Exception {
        // The same speed path as the BluePed test, with the BlackPed Plus Bosch 1.0 UUID as
        // firmware.
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID);
        BPP_Bosch_1_0_easy screen = start(BPP_Bosch_1_0_easy.class, module);

        module.notify(Constants.ONLY_NOTIFICATIONS_UUID, speedPacket(31));
        Phone.idle();
        assertEquals("31", ((TextView) screen.findViewById(R.id.txtCurrentSpeed)).getText().toString());
    }

    @Test
    public void bpMitPinTemporaryReplySetsTheTemporaryToggleOnly() throws Exception {
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID);
        BP_mit_PIN screen = start(BP_mit_PIN.class, module);

        // The packet goes straight to onDataAvailable, bypassing the module. A 1 here must check
        // the static Constants.btnTemporary and leave Constants.btnAlways unchecked.
        screen.onDataAvailable(ADDRESS, "f000fff2-0452-4000-b000-000000000000", "", new byte[]{1});

        assertEquals(true, Constants.btnTemporary.isChecked());
        assertEquals(false, Constants.btnAlways.isChecked());
    }

    /** The answers of a BlackPed module to the reads at connect: divide mode, speed to divide 25, divider 12, PIN 1234. */
    private static void answerBlackPedReads(Module module) {
        // Every on/off flag read at connect answers 0.
        for (UUID flag : new UUID[]{BasicMethods.ANTI_THEFT_UUID, BasicMethods.ALWAYS_UUID, BasicMethods.TEMPORARY_UUID,
                BasicMethods.MODE_UUID, BasicMethods.MOTOR_UUID, BasicMethods.HEADLIGHT_ACTIVATION_UUID}) {
            module.answerReads(flag, new byte[]{0});
        }
        module.answerReads(BasicMethods.MAX_SPEED_UUID, new byte[]{40});
        module.answerReads(BasicMethods.AVERAGE_SPEED_UUID, new byte[]{20});
        // Duration bytes 100, 0, 0, 0 read low first as 100.
        module.answerReads(BasicMethods.DURATION_UUID, new byte[]{100, 0, 0, 0});
        // 0x80030D40 = 2147683648, past the int range: 21476.83648 km
        module.answerReads(BasicMethods.DISTANCE_UUID, new byte[]{0x40, 0x0D, 0x03, (byte) 0x80});
        module.answerReads(BasicMethods.TOTAL_DISTANCE_UUID, new byte[]{0x40, 0x0D, 0x03, (byte) 0x80});
        module.answerReads(BasicMethods.SPEED_TO_DIVIDE_UUID, new byte[]{25});
        module.answerReads(BasicMethods.DIVIDER_UUID, new byte[]{12});
        module.answerReads(BasicMethods.WHEEL_SIZE_UUID, new byte[]{(byte) 200});
        module.answerReads(BasicMethods.MODULE_NAME_UUID, "Black".getBytes());
        module.answerReads(BasicMethods.VISIBILITY_UUID, new byte[]{30});
        // 0xD2 + 0x04·256 = 210 + 1024 = 1234, which the screen must show as 001234.
        module.answerReads(BasicMethods.PIN_UUID, new byte[]{(byte) 0xD2, 0x04, 0, 0});
    }

    @Test
    public void bpMitPinReadsEverySettingAtConnectAndWritesOnlyWhatIsSent() throws Exception {
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID);
        // The answers are registered before start, so they are ready for the reads made while
        // connecting.
        answerBlackPedReads(module);
        BP_mit_PIN screen = start(BP_mit_PIN.class, module);

        // the chain reads on past the motor to the password and then frees the sliders
        assertEquals("001234", ((TextView) screen.findViewById(R.id.editTextPassword)).getText().toString());
        assertTrue(screen.findViewById(R.id.seekBarSpeedToDivide).isEnabled());
        assertTrue(screen.findViewById(R.id.skDivider).isEnabled());
        assertTrue(screen.findViewById(R.id.skVisibility).isEnabled());
        // the mode read is shown, not written back
        assertEquals(0, module.written().size());
        // The same 2147683648 is shown with three decimals as the distance and with two decimals
        // as the total distance.
        assertEquals("21476.836", ((TextView) screen.findViewById(R.id.textViewDistanceValue)).getText().toString());
        assertEquals("21476.84", ((TextView) screen.findViewById(R.id.textViewTotalDistanceValue)).getText().toString());

        ((TextView) screen.findViewById(R.id.editTextPassword)).setText("");
        screen.findViewById(R.id.btnSendPassword).performClick();
        ((TextView) screen.findViewById(R.id.txtModuleName)).setText("Seventeen letters");
        screen.findViewById(R.id.buttonSend).performClick();
        assertEquals(1, module.written().size());
        // Seventeen letters has 17 characters. The module gets the first 16, without the final s.
        assertArrayEquals("Seventeen letter".getBytes(), module.written().get(0));
    }

    @Test
    public void bpOhnePinKeepsTheSpeedToDivideWhenFreezeIsReadAndWritesOnlyWhatIsSent() throws Exception {
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_ADVERTISING_BLACKPED_OHNE_PIN_UUID);
        answerBlackPedReads(module);
        BP_ohne_PIN screen = start(BP_ohne_PIN.class, module);
        // the mode read at connect is not written back
        assertEquals(0, module.written().size());

        // freeze with a speed to divide of 25 (the divider slider is at 6): nothing to raise
        screen.onDataAvailable(ADDRESS, BasicMethods.MODE_UUID.toString(), "", new byte[]{1});
        ((TextView) screen.findViewById(R.id.txtPin)).setText("");
        // As on the PIN screen, an empty PIN and a 17-character name must give exactly one write,
        // of 16 bytes.
        screen.findViewById(R.id.btnSendPin).performClick();
        ((TextView) screen.findViewById(R.id.txtModuleName)).setText("Seventeen letters");
        screen.findViewById(R.id.btnSendModuleName).performClick();
        assertEquals(1, module.written().size());
        assertArrayEquals("Seventeen letter".getBytes(), module.written().get(0));
    }

    @Test
    public void blue10ProSendsNoPinForAKeypadSymbolAndCutsALongName() throws Exception {
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_ADVERTISING_BLUEPED_1_0_UUID);
        BLUE_1_0_pro screen = start(BLUE_1_0_pro.class, module);

        ((TextView) screen.findViewById(R.id.txtPin)).setText("12#4");
        screen.findViewById(R.id.btnSendPin).performClick();
        ((TextView) screen.findViewById(R.id.txtModuleName)).setText("Seventeen letters");
        screen.findViewById(R.id.btnSendModuleName).performClick();
        assertEquals(1, module.written().size());
        assertArrayEquals("Seventeen letter".getBytes(), module.written().get(0));
    }

    @Test
    public void green10EasyCountsTheMultiplierOnFromTheModulesValue() throws Exception {
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_ADVERTISING_GREENPED_FW_1_0_UUID);
        GREEN_1_0_easy screen = start(GREEN_1_0_easy.class, module);
        byte[] settings = new byte[19];
        settings[18] = 0b01100000; // multiplier 2 ("3x"), no activation
        screen.onDataAvailable(ADDRESS, BasicMethods.SETTINGS_DATA_UUID.toString(), "", settings);
        assertEquals("3x", ((TextView) screen.findViewById(R.id.btnMenuMultiplikator)).getText().toString());

        // The tap counts on from the value just read, so multiplier 2 becomes 3: 0b01000000 | 3 <<
        // 4 = 0x70.
        screen.findViewById(R.id.btnMenuMultiplikator).performClick();
        // bit 6 always set, multiplier 3 in bits 4-5
        assertArrayEquals(new byte[]{0x70}, module.written().get(module.written().size() - 1));
    }

    @Test
    public void pumaPed1ShowsAnAlwaysOnReadWithoutWritingTheTemporaryFlag() throws Exception {
        Module module = new Module("PumaPed V1", ADDRESS, sig(0xfff0));
        module.serve(sig(0xfff0), sig(0xfff1), sig(0xfff2), sig(0xfff3), sig(0xfff4), sig(0xfff5), sig(0xfff6));
        // fff1 answers 1 and fff2 answers 0. The Always ON switch must be checked, and the
        // module's write list must stay empty.
        module.answerReads(sig(0xfff1), new byte[]{1});
        module.answerReads(sig(0xfff2), new byte[]{0});
        PumaPed1 screen = start(PumaPed1.class, module);

        assertEquals(true, ((Switch) screen.findViewById(R.id.switchAlwaysON)).isChecked());
        assertEquals(0, module.written().size());
    }

    @Test
    public void moduleDisconnectClosesPumaPed1() throws Exception {
        Module module = new Module("PumaPed V1", ADDRESS, sig(0xfff0));
        // The old screen looks its characteristics up in the module's 16-bit config service.
        module.serve(sig(0xfff0), sig(0xfff1), sig(0xfff2), sig(0xfff3), sig(0xfff4), sig(0xfff5), sig(0xfff6));
        module.answerReads(sig(0xfff1), new byte[]{0});
        PumaPed1 screen = start(PumaPed1.class, module);

        // A disconnect from the module side must end the screen, so after idling the activity is
        // finishing.
        module.disconnect();
        Phone.idle();

        assertEquals(true, screen.isFinishing());
    }

    /** Types the text into the shown dialog's field and presses its OK button, which must be shown; returns that button. */
    private static Button confirmDialog(String typed) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        // BUTTON_POSITIVE is the OK button. Returning it lets a caller also check its label.
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A hidden OK button fails the test here, before the click.
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        Phone.idle();
        return ok;
    }

    /** The red 1.x screens that share the temporary toggle and the total-distance dialog, with their firmware. */
    private static final Object[][] RED_1_SCREENS = {
            {Red_Bosch_1_0_easy.class, BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID},
            {Red_Bosch_1_0_pro.class, BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID},
            {Red_Giant_1_0_easy.class, BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_FW_1_0_UUID},
            {Red_Giant_1_0_pro.class, BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_FW_1_0_UUID},
            {Red_Giant_1_1_pro.class, BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_FW_1_1_UUID},
            // the PWXSE 1.0 module advertises the same UUID as the Haibike 1.0 one
            {Red_PWXSE_1_0_pro.class, BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_1_0_UUID}};

    /** A red 1.x module; the Giant 1.1 firmware talks on its own service. */
    private static Module redModule(int i) {
        // The address ends in 6 plus the index, for example 00:11:22:33:44:65 for the PWXSE screen
        // at index 5. The firmware UUID comes from the same table row.
        Module module = new Module("Module", "00:11:22:33:44:6" + i, (UUID) RED_1_SCREENS[i][1]);
        module.serve(Constants.BLACKPED_PLUS_SERVICE_UUID1, Constants.ONLY_NOTIFICATIONS_UUID1,
                Constants.ONLY_NOTIFICATIONS_UUID2, Constants.ONLY_NOTIFICATIONS_UUID3, Constants.READ_WRITE_NOTIFICATE_UUID1);
        // the settings packet the screens read at connect
        module.answerReads(Constants.READ_WRITE_NOTIFICATE_UUID, new byte[20]);
        // Both settings characteristics answer 20 zero bytes, whichever one a screen reads.
        module.answerReads(Constants.READ_WRITE_NOTIFICATE_UUID1, new byte[20]);
        return module;
    }

    @SuppressWarnings("unchecked")
    private Activity startRed(int i, Module module) throws Exception {
        // The table stores classes as Object, hence the unchecked cast. Index i picks the class
        // here and the firmware in redModule.
        return start((Class<Activity>) RED_1_SCREENS[i][0], module);
    }

    @Test
    public void red1ScreensSwitchTemporaryTuningOffWhenItIsOn() throws Exception {
        // Covers all six rows, indexes 0 to 5, each with a fresh module.
        for (int i = 0; i < RED_1_SCREENS.length; i++) {
            Module module = redModule(i);
            Activity screen = startRed(i, module);
            byte[] status = new byte[20];
            // Byte 0 = 3 marks the panel packet, as in notifyTemporaryOn.
            status[0] = 3;
            status[19] = 1; // temporary tuning on
            // Index 4, the Giant 1.1 screen, gets the status on ONLY_NOTIFICATIONS_UUID1. The
            // others get it on ONLY_NOTIFICATIONS_UUID.
            module.notify(i == 4 ? Constants.ONLY_NOTIFICATIONS_UUID1 : Constants.ONLY_NOTIFICATIONS_UUID, status);
            Phone.idle();

            screen.findViewById(R.id.btnTemporary).performClick();
            List<byte[]> written = module.written();
            // With temporary tuning already on, the tap must write the off command {1, 0}. The
            // class name labels a failure.
            assertArrayEquals(screen.getClass().getSimpleName(), new byte[]{1, 0}, written.get(written.size() - 1));
            screen.finish();
        }
    }

    @Test
    public void red1TotalDistanceDialogShowsOkIgnoresAnEmptyFieldAndSendsTheKilometres() throws Exception {
        for (int i = 0; i < RED_1_SCREENS.length; i++) {
            Module module = redModule(i);
            Activity screen = startRed(i, module);
            String name = screen.getClass().getSimpleName();
            // An empty entry is tried first and must write nothing, then 1000. Both dialogs must
            // label their OK button with R.string.ok.
            for (String typed : new String[]{"", "1000"}) {
                screen.findViewById(R.id.txtTotalDistance).performLongClick();
                assertEquals(name, screen.getString(R.string.ok), confirmDialog(typed).getText().toString());
            }
            assertEquals(name, 1, module.written().size());
            // 1000 = 0x03E8, sent after command 10 low byte first: E8, then 03. A single write
            // also shows that connecting and the empty entry wrote nothing.
            assertArrayEquals(name, new byte[]{10, (byte) 0xE8, 0x03}, module.written().get(0));
            screen.finish();
        }
    }

    @Test
    public void redPwxse10ProCutsALongModuleName() throws Exception {
        Module module = redModule(5);
        Activity screen = startRed(5, module);

        ((TextView) screen.findViewById(R.id.txtModuleName)).setText("Seventeen letters");
        screen.findViewById(R.id.btnSendModuleName).performClick();
        // This screen cuts the name to nine characters after command byte 8, leaving Seventeen.
        assertArrayEquals(new byte[]{8, 'S', 'e', 'v', 'e', 'n', 't', 'e', 'e', 'n'}, module.written().get(module.written().size() - 1));
    }

    /** Long-presses the screen's battery cycles; the module must get the command for a count of 0. */
    private static void assertBatteryCyclesLongPressWritesZero(Activity screen, Module module) {
        screen.findViewById(R.id.txtBatteryCycles).performLongClick();
        assertArrayEquals(screen.getClass().getSimpleName(), new byte[]{14, 1, 0}, module.written().get(module.written().size() - 1));
    }

    @Test
    public void batteryCyclesLongPressWritesTheZeroCountCommand() throws Exception {
        for (int i : new int[]{1, 3, 4, 5}) { // the red 1.x pro screens
            Module module = redModule(i);
            assertBatteryCyclesLongPressWritesZero(startRed(i, module), module);
        }
        for (Class<? extends Activity> type : List.of(BPP_Bosch_1_0_easy.class, BPP_Giant_1_0_easy.class, BPP_Bosch_1_0_pro.class,
                BPP_Giant_1_0_pro.class, BPP_PWX_1_0_pro.class, BLUE_1_1_easy.class, BLUE_1_1_pro.class, BP_shimano.class)) {
            // Phone.start runs for each screen. Every screen here, BluePed and BP_shimano
            // included, gets a BlackPed Plus module with turbo 0.
            Phone.start();
            Module module = bppModule(0);
            assertBatteryCyclesLongPressWritesZero(start(type, module), module);
        }
    }

    /** A BluePed 1.1 module that answers a read of its settings with a full, zeroed settings packet. */
    private static Module blue11Module() {
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_ADVERTISING_BLUEPED_FW_1_1_UUID);
        module.answerReads(Constants.READ_WRITE_NOTIFICATE_UUID, new byte[20]);
        return module;
    }

    /** Long-presses the total distance, types the value and taps the dialog's Ok, which must be shown. */
    private static void enterTotalDistance(String value) {
        // Reaches the field through the static Constants.txtTotalDistance, not a screen reference.
        // It therefore depends on the screen just started being the one whose view that field
        // holds.
        Constants.txtTotalDistance.performLongClick();
        confirmDialog(value);
    }

    @Test
    public void totalDistanceDialogShowsItsOkButtonAndSendsTheValue() throws Exception {
        for (Class<? extends Activity> type : List.of(BLUE_1_1_easy.class, BLUE_1_1_pro.class)) {
            Module blue = blue11Module();
            start(type, blue);
            enterTotalDistance("500");
            // 500 = 0x01F4, so after command 0x0A the bytes are F4, then 01.
            assertArrayEquals(type.getSimpleName(), new byte[]{0x0A, (byte) 0xF4, 0x01}, blue.written().get(blue.written().size() - 1));
        }

        // BP_shimano gets the RedPed Bosch 1.0 firmware UUID and its own address ending in 57.
        Module shimano = new Module("Module", "00:11:22:33:44:57", BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID);
        shimano.answerReads(Constants.READ_WRITE_NOTIFICATE_UUID, new byte[20]); // a full settings packet
        start(BP_shimano.class, shimano);
        // an empty field sends nothing
        enterTotalDistance("");
        assertEquals(0, shimano.written().size());
        enterTotalDistance("500");
        // The 500 write is the very first, which shows the empty entry before it wrote nothing.
        assertArrayEquals(new byte[]{0x0A, (byte) 0xF4, 0x01}, shimano.written().get(0));
    }

    /** Notifies the panel packet (type 3) with temporary tuning on. */
    private static void notifyTemporaryOn(Module module) {
        byte[] panel = new byte[20];
        panel[0] = 3;
        panel[19] = 1;
        module.notify(Constants.ONLY_NOTIFICATIONS_UUID, panel);
        Phone.idle();
    }

    @Test
    public void temporaryOffWritesTheOffCommand() throws Exception {
        for (Class<? extends Activity> type : List.of(BLUE_1_1_easy.class, BLUE_1_1_pro.class)) {
            Module blue = blue11Module();
            Activity screen = start(type, blue);
            // BluePed needs no notification here. The first tap turns temporary on, and the second
            // must write off, {1, 0}.
            screen.findViewById(R.id.btnTemporary).performClick();
            screen.findViewById(R.id.btnTemporary).performClick();
            assertArrayEquals(type.getSimpleName(), new byte[]{1, 0}, blue.written().get(blue.written().size() - 1));
        }

        Module shimano = new Module("Module", "00:11:22:33:44:57", BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID);
        shimano.answerReads(Constants.READ_WRITE_NOTIFICATE_UUID, new byte[20]); // a full settings packet
        BP_shimano screen = start(BP_shimano.class, shimano);
        // BP_shimano learns from the notification that temporary is on, so a single tap must turn
        // it off.
        notifyTemporaryOn(shimano);
        screen.findViewById(R.id.btnTemporary).performClick();
        assertArrayEquals(new byte[]{1, 0}, shimano.written().get(shimano.written().size() - 1));
    }

    /** The BlackPed Plus easy and pro screens, which share one settings packet and one command set. */
    private static final List<Class<? extends Activity>> BPP_EASY_AND_PRO = List.of(BPP_Bosch_1_0_easy.class,
            BPP_Giant_1_0_easy.class, BPP_PWX_1_0_easy.class, BPP_Bosch_1_0_pro.class, BPP_Giant_1_0_pro.class, BPP_PWX_1_0_pro.class);

    /** Settings: visibility 45, wheel 216, divider 25, speed to divide 12, walk 0, light 0, this turbo, name EBT. */
    private static byte[] bppSettings(int turbo) {
        // Byte 6 carries the turbo value and bytes 11 to 13 spell the name. The rest are 0, for 20
        // bytes in all.
        return new byte[]{45, (byte) 216, 25, 12, 0, 0, (byte) turbo, 0, 0, 0, 0, 'E', 'B', 'T', 0, 0, 0, 0, 0, 0};
    }

    /** A BlackPed Plus module that answers a read of its settings with these settings. */
    private static Module bppModule(int turbo) {
        Module module = new Module("Module", ADDRESS, BasicMethods.PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID);
        // Connect reads of READ_WRITE_NOTIFICATE_UUID get these settings. The walk test also
        // notifies the same bytes.
        module.answerReads(Constants.READ_WRITE_NOTIFICATE_UUID, bppSettings(turbo));
        return module;
    }

    @Test
    public void blackPedPlusEasyAndProKeepTheModulesTurboWhenWalkChanges() throws Exception {
        for (Class<? extends Activity> type : BPP_EASY_AND_PRO) {
            Phone.start();
            // ModeTurbo is static and set to 0 first, so a turbo of 1 in the write can only come
            // from the module's settings.
            Constants.ModeTurbo = 0;
            Module module = bppModule(1);
            Activity screen = start(type, module);
            // The settings are notified again after connect. With turbo 1, the Always button must
            // be disabled.
            module.notify(Constants.READ_WRITE_NOTIFICATE_UUID, bppSettings(1));
            Phone.idle();
            assertEquals(type.getSimpleName(), false, screen.findViewById(R.id.btnAlways).isEnabled());

            screen.findViewById(R.id.btnWalk).performClick();
            // Walk writes {6, 1, 0, 1}. The last byte is the module's turbo 1, kept rather than
            // taken from the cleared ModeTurbo.
            assertArrayEquals(type.getSimpleName(), new byte[]{6, 1, 0, 1}, module.written().get(module.written().size() - 1));
        }
    }

    @Test
    public void blackPedPlusEasyAndProTotalDistanceDialogSendsTheEnteredKilometresOnly() throws Exception {
        for (Class<? extends Activity> type : BPP_EASY_AND_PRO) {
            Phone.start();
            Module module = bppModule(0);
            Activity screen = start(type, module);
            // Writes made while connecting are counted first, so only the dialog's effect is
            // compared.
            int before = module.written().size();

            screen.findViewById(R.id.txtTotalDistance).performLongClick();
            confirmDialog("");
            assertEquals(type.getSimpleName(), before, module.written().size());

            screen.findViewById(R.id.txtTotalDistance).performLongClick();
            confirmDialog("1000");
            assertArrayEquals(type.getSimpleName(), new byte[]{10, (byte) 0xE8, 0x03}, module.written().get(module.written().size() - 1));
        }
    }

    @Test
    public void pinThatIsNoIntSendsNothing() throws Exception {
        for (Class<? extends Activity> type : List.of(BPP_Bosch_1_0_pro.class, BPP_Giant_1_0_pro.class, BPP_PWX_1_0_pro.class, GREEN_1_0_pro.class)) {
            Phone.start();
            // The Green pro screen gets its own firmware UUID with no settings answer. The
            // BlackPed Plus pro screens get bppModule(0).
            Module module = type.getSimpleName().startsWith("GREEN")
                    ? new Module("Module", ADDRESS, BasicMethods.PARCEL_ADVERTISING_GREENPED_FW_1_0_UUID) : bppModule(0);
            Activity screen = start(type, module);
            int before = module.written().size();

            ((TextView) screen.findViewById(R.id.txtPin)).setText("4294967296");
            screen.findViewById(R.id.btnSendPin).performClick();
            assertEquals(type.getSimpleName(), before, module.written().size());
        }
    }

    @Test
    public void blackPedPlusEasyAndProSwitchTemporaryTuningOff() throws Exception {
        for (Class<? extends Activity> type : BPP_EASY_AND_PRO) {
            Phone.start();
            Module module = bppModule(0);
            Activity screen = start(type, module);
            // The panel packet with temporary on arrives before the tap, so the tap must turn it
            // off.
            notifyTemporaryOn(module);

            screen.findViewById(R.id.btnTemporary).performClick();
            assertArrayEquals(type.getSimpleName(), new byte[]{1, 0}, module.written().get(module.written().size() - 1));
        }
    }

    /** Taps a tuning multiplier button and long-presses the speed before discovery; nothing may move or be sent. */
    private void tapsBeforeDiscoverySendNothing(Class<? extends Activity> type, UUID firmware, int button) throws Exception {
        Phone.start();
        Constants.READ_WRITE_NOTIFICATE_CHAR = null; // static: an earlier screen's discovery left it set
        Module module = new Module("Module", ADDRESS, firmware);
        module.answerReads(Constants.READ_WRITE_NOTIFICATE_UUID, new byte[20]); // a full settings packet
        Activity screen = open(type, module);
        // The multipliers are static. Their values before the taps are the baseline that must not
        // move.
        int walk = Constants.WalkMultiplikator;
        int light = Constants.LightMultiplikator;

        // The given button and a long press on the speed are both made before discovery, and
        // neither may throw.
        screen.findViewById(button).performClick();
        screen.findViewById(R.id.txtCurrentSpeed).performLongClick();
        assertEquals(type.getSimpleName(), walk, Constants.WalkMultiplikator);
        assertEquals(type.getSimpleName(), light, Constants.LightMultiplikator);

        // once the services are found, the taps before have sent nothing
        module.acceptConnection();
        Phone.idle();
        // Even after discovery completes the write count stays 0, so no tap was queued and sent
        // later.
        assertEquals(type.getSimpleName(), 0, module.written().size());
    }

    @Test
    public void tapsBeforeTheModulesServicesAreFoundSendNothingAndDoNotCrash() throws Exception {
        // Walk on the BlackPed Plus PWX easy screen and light on the BluePed 1.1 easy screen cover
        // both multiplier buttons.
        tapsBeforeDiscoverySendNothing(BPP_PWX_1_0_easy.class, BasicMethods.PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID, R.id.btnWalk);
        tapsBeforeDiscoverySendNothing(BLUE_1_1_easy.class, BasicMethods.PARCEL_ADVERTISING_BLUEPED_FW_1_1_UUID, R.id.btnLight);
    }
}
