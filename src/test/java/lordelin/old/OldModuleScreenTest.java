package lordelin.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lordelin.black.BP_mit_PIN;
import lordelin.blackplus.BPP_Bosch_1_0_easy;
import lordelin.ble.BleService;
import lordelin.blueped.BLUE_1_1_pro;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.Constants;
import lordelin.ebt.R;

/**
 * Old module screens (lordelin.ebt.ble.BleServiceBindingActivity) on the bound BleService, with a
 * module made of ShadowBluetoothGatt services.
 */
@RunWith(RobolectricTestRunner.class)
public class OldModuleScreenTest {

    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final int RWN = BluetoothGattCharacteristic.PROPERTY_READ
            | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;

    private BleService service;

    @Before
    public void bindService() {
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(BleService.class).create().startCommand(0, 0).get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BleService.class), service.onBind(null));
    }

    private <T extends Activity> T start(Class<T> screen, String firmware) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DEVICE_NAME", "Module").putExtra("DEVICE_ADDRESS", ADDRESS)
                .putExtra("DEVICE_FIRMWARE", firmware);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Offers the module's service and lets the gatt discover it, as on connection. */
    private BluetoothGatt discover(BluetoothGattService module) {
        BluetoothGatt gatt = service.getBleManager();
        shadowOf(gatt).addDiscoverableService(module);
        gatt.discoverServices();
        shadowOf(Looper.getMainLooper()).idle();
        return gatt;
    }

    private static BluetoothGattService module(java.util.UUID serviceUuid, java.util.UUID... chars) {
        BluetoothGattService s = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (java.util.UUID c : chars) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(c, RWN, 0);
            ch.setValue(new byte[20]);
            s.addCharacteristic(ch);
        }
        return s;
    }

    private static void notify(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value) {
        c.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, c);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blue11ProShowsNotifiedSpeedAndWritesTemporaryCommand() {
        BLUE_1_1_pro screen = start(BLUE_1_1_pro.class, BasicMethods.PARCEL_ADVERTISING_BLUEPED_FW_1_1_UUID.toString());
        BluetoothGatt gatt = discover(module(Constants.BLACKPED_PLUS_SERVICE_UUID,
                Constants.ONLY_NOTIFICATIONS_UUID, Constants.READ_WRITE_NOTIFICATE_UUID));

        byte[] packet = new byte[20];
        packet[0] = 1;
        packet[2] = 27;
        notify(gatt, Constants.ONLY_NOTIFICATIONS_CHAR, packet);
        assertEquals("27", ((TextView) screen.findViewById(R.id.txtCurrentSpeed)).getText().toString());

        screen.findViewById(R.id.btnTemporary).performClick();
        assertArrayEquals(new byte[]{1, 1}, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void screenReadingTheUuidFromTheThirdArgumentGetsPackets() {
        BPP_Bosch_1_0_easy screen = start(BPP_Bosch_1_0_easy.class, BasicMethods.PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID.toString());
        BluetoothGatt gatt = discover(module(Constants.BLACKPED_PLUS_SERVICE_UUID,
                Constants.ONLY_NOTIFICATIONS_UUID, Constants.READ_WRITE_NOTIFICATE_UUID));

        byte[] packet = new byte[20];
        packet[0] = 1;
        packet[2] = 31;
        notify(gatt, Constants.ONLY_NOTIFICATIONS_CHAR, packet);
        assertEquals("31", ((TextView) screen.findViewById(R.id.txtCurrentSpeed)).getText().toString());
    }

    @Test
    public void bpMitPinTemporaryReplySetsTheTemporaryToggleOnly() {
        BP_mit_PIN screen = start(BP_mit_PIN.class, BasicMethods.PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID.toString());

        screen.onDataAvailable(ADDRESS, "f000fff2-0452-4000-b000-000000000000", "", new byte[]{1});

        assertEquals(true, Constants.btnTemporary.isChecked());
        assertEquals(false, Constants.btnAlways.isChecked());
    }

    @Test
    public void moduleDisconnectClosesPumaPed1() {
        lordelin.pumaped.PumaPed1 screen = start(lordelin.pumaped.PumaPed1.class, "0000fff0-0000-1000-8000-00805f9b34fb");

        BluetoothGatt gatt = service.getBleManager();
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(true, screen.isFinishing());
    }
}
