package lordelin.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;

import lordelin.black.BP_mit_PIN;
import lordelin.blackplus.BPP_Bosch_1_0_easy;
import lordelin.blueped.BLUE_1_1_pro;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.pumaped.PumaPed1;
import lordelin.standin.Module;
import lordelin.standin.Phone;

/**
 * Old module screens (lordelin.ebt.ble.BleServiceBindingActivity) on the bound BleService, each
 * started by an explicit intent and connected to the stand-in module.
 */
@RunWith(RobolectricTestRunner.class)
public class OldModuleScreenTest {

    private static final String ADDRESS = "00:11:22:33:44:55";

    @Before
    public void phone() {
        Phone.start();
    }

    private <T extends Activity> T start(Class<T> screen, Module module) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DEVICE_NAME", module.name).putExtra("DEVICE_ADDRESS", module.address)
                .putExtra("DEVICE_FIRMWARE", module.firmware.toString());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Phone.idle();
        module.acceptConnection();
        Phone.idle();
        return activity;
    }

    private static UUID sig(int shortUuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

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

        module.notify(Constants.ONLY_NOTIFICATIONS_UUID, speedPacket(27));
        Phone.idle();
        assertEquals("27", ((TextView) screen.findViewById(R.id.txtCurrentSpeed)).getText().toString());

        screen.findViewById(R.id.btnTemporary).performClick();
        List<byte[]> written = module.written();
        assertArrayEquals(new byte[]{1, 1}, written.get(written.size() - 1));
    }

    @Test
    public void screenReadingTheUuidFromTheThirdArgumentGetsPackets() throws Exception {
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

        screen.onDataAvailable(ADDRESS, "f000fff2-0452-4000-b000-000000000000", "", new byte[]{1});

        assertEquals(true, Constants.btnTemporary.isChecked());
        assertEquals(false, Constants.btnAlways.isChecked());
    }

    @Test
    public void moduleDisconnectClosesPumaPed1() throws Exception {
        Module module = new Module("PumaPed V1", ADDRESS, sig(0xfff0));
        // The old screen looks its characteristics up in the module's 16-bit config service.
        module.serve(sig(0xfff0), sig(0xfff1), sig(0xfff2), sig(0xfff3), sig(0xfff4), sig(0xfff5), sig(0xfff6));
        module.answerReads(sig(0xfff1), new byte[]{0});
        PumaPed1 screen = start(PumaPed1.class, module);

        module.disconnect();
        Phone.idle();

        assertEquals(true, screen.isFinishing());
    }
}
