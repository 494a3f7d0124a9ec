/*
 * STAND-IN, not the real device: a plain replacement for an e-bike tuning module (a Bluetooth LE
 * peripheral) for runs under Robolectric, where Robolectric's Bluetooth shadows are the phone.
 * It advertises one firmware's service UUID with a name and an address, is bonded when asked,
 * accepts the connection the app makes, offers the service and characteristics that BleService
 * looks up for that firmware, sends the notification and read bytes it is given, and keeps every
 * value the app writes, in order. It models no module behaviour beyond that.
 */
package lordelin.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lordelin.ebt.BasicMethods;

import static org.robolectric.Shadows.shadowOf;

public class Module {
    /** Firmwares whose characteristics sit in the PUMAPED service, one per value. */
    private static final List<UUID> PUMAPED_FAMILY = Arrays.asList(
            BasicMethods.PARCEL_ADVERTISING_PUMAPED_2_UUID, BasicMethods.PARCEL_ADVERTISING_BLACKPED_OHNE_PIN_UUID,
            BasicMethods.PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID, BasicMethods.PARCEL_ADVERTISING_BLUEPED_1_0_UUID,
            BasicMethods.PARCEL_ADVERTISING_GREENPED_FW_1_0_UUID, BasicMethods.PARCEL_ADVERTISING_GREENPED_BETA_UUID);
    private static final UUID[] PUMAPED_CHARACTERISTICS = {
            BasicMethods.ALWAYS_UUID, BasicMethods.TEMPORARY_UUID, BasicMethods.WHEEL_SIZE_UUID, BasicMethods.MOTOR_UUID,
            BasicMethods.DIVIDER_UUID, BasicMethods.SPEED_TO_DIVIDE_UUID, BasicMethods.AVERAGE_SPEED_UUID,
            BasicMethods.MODULE_NAME_UUID, BasicMethods.VISIBILITY_UUID, BasicMethods.CURRENT_SPEED_UUID, BasicMethods.MODE_UUID,
            BasicMethods.ANTI_THEFT_UUID, BasicMethods.TOTAL_DISTANCE_UUID, BasicMethods.DISTANCE_UUID, BasicMethods.MAX_SPEED_UUID,
            BasicMethods.PIN_UUID, BasicMethods.HEADLIGHT_ACTIVATION_UUID, BasicMethods.DURATION_UUID, BasicMethods.MAIN_DATA_UUID,
            BasicMethods.SETTINGS_DATA_UUID, BasicMethods.YAMAHA_DATA_UUID, BasicMethods.TOT_DIST_BALANCE_COMMAND_UUID,
            BasicMethods.TOTAL_DISTANCE_BALANCE_UUID, BasicMethods.EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__UUID};

    public final String name;
    public final String address;
    public final UUID firmware;
    private final BluetoothDevice device;
    private final List<BluetoothGattService> services = new ArrayList<>();
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();
    private final Map<UUID, byte[]> readValues = new HashMap<>();
    private final List<byte[]> written = new ArrayList<>();
    private final List<UUID> writtenTo = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private CountDownLatch discovered = new CountDownLatch(1);

    public Module(String name, String address, UUID firmware) {
        this.name = name;
        this.address = address;
        this.firmware = firmware;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        if (PUMAPED_FAMILY.contains(firmware) || "PumaPed V1".equals(name)) {
            serve(BasicMethods.PUMAPED_SERVICE_UUID, PUMAPED_CHARACTERISTICS);
        } else {
            serve(BasicMethods.BLACKPED_PLUS_SERVICE_UUID, BasicMethods.ONLY_NOTIFICATIONS_UUID, BasicMethods.READ_WRITE_NOTIFICATE_UUID);
        }
    }

    /** The module whose firmware is named like BasicMethods' PARCEL_ADVERTISING_<name>_UUID, e.g. REDPED_BOSCH_3_0. */
    public static Module named(String firmwareName, String moduleName, String address) {
        for (Field field : BasicMethods.class.getFields()) {
            if (field.getName().startsWith("PARCEL_") && field.getName().endsWith("_" + firmwareName + "_UUID")) {
                try {
                    return new Module(moduleName, address, (UUID) field.get(null));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no advertising UUID for firmware " + firmwareName);
    }

    /** Offers one more service with these characteristics (read, write, notify). */
    public Module serve(UUID serviceUuid, UUID... characteristicUuids) {
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : characteristicUuids) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            service.addCharacteristic(characteristic);
            characteristics.put(uuid, characteristic);
        }
        services.add(service);
        return this;
    }

    public BluetoothDevice device() {
        return device;
    }

    public Module bond() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        return this;
    }

    /** Advertising data: flags, the firmware's 128-bit service UUID and the complete local name. */
    public ScanRecord scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2); out.write(0x01); out.write(0x06);
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(firmware.getLeastSignificantBits()).putLong(firmware.getMostSignificantBits());
        out.write(17); out.write(0x07); out.write(uuid.array(), 0, 16);
        byte[] text = name.getBytes();
        out.write(text.length + 1); out.write(0x09); out.write(text, 0, text.length);
        return ScanRecord.parseFromBytes(out.toByteArray());
    }

    /**
     * Sends one advertisement with this signal strength: every running scan whose filters match
     * hears it, and a scan started later finds it too.
     */
    public void advertise(int rssi) {
        ScanResult result = new ScanResult(device, scanRecord(), rssi, System.nanoTime());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            List<ScanFilter> filters = scan.scanFilters();
            if (scan.scanCallback() != null && (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> f.matches(result)))) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /** Whether the app has asked to connect (connectGatt) to this module. */
    public boolean connectRequested() {
        return !shadowOf(device).getBluetoothGatts().isEmpty();
    }

    /**
     * Accepts the app's latest connection request: offers the services, reports the connection and
     * waits until the app's service discovery has been answered.
     */
    public void acceptConnection() throws InterruptedException {
        acceptConnection(false);
    }

    /**
     * As acceptConnection(); with phoneRuns the phone's main thread keeps running (Phone.idle)
     * while the app discovers the services, as it does on a phone, so the screen has seen the
     * connection before the first answers arrive.
     */
    public void acceptConnection(boolean phoneRuns) throws InterruptedException {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        if (gatts.isEmpty()) {
            throw new IllegalStateException("the app has not connected to " + address);
        }
        gatt = gatts.get(gatts.size() - 1);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(recorder);
        for (BluetoothGattService service : services) {
            shadowOf(gatt).addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                shadowOf(gatt).allowCharacteristicNotification(characteristic);
            }
        }
        discovered = new CountDownLatch(1);
        shadowOf(gatt).notifyConnection(address);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!discovered.await(phoneRuns ? 20 : 10_000, TimeUnit.MILLISECONDS)) {
            if (!phoneRuns || System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("the app did not discover the services of " + address);
            }
            Phone.idle();
        }
    }

    /** The module goes out of range: the connection drops. */
    public void disconnect() {
        shadowOf(gatt).notifyDisconnection(address);
    }

    /** The bytes the module answers to a read of this characteristic. */
    public void answerReads(UUID characteristic, byte[] value) {
        readValues.put(characteristic, value.clone());
        characteristic(characteristic).setValue(value.clone());
    }

    /** Sends a notification with these bytes from this characteristic. */
    public void notify(UUID characteristic, byte[] value) {
        BluetoothGattCharacteristic c = characteristic(characteristic);
        c.setValue(value.clone());
        recorder.onCharacteristicChanged(gatt, c);
    }

    /** Every value the app wrote, in order. */
    public synchronized List<byte[]> written() {
        return new ArrayList<>(written);
    }

    /** The characteristic each value in written() went to. */
    public synchronized List<UUID> writtenTo() {
        return new ArrayList<>(writtenTo);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        BluetoothGattCharacteristic c = characteristics.get(uuid);
        if (c == null) {
            throw new IllegalArgumentException("module " + name + " does not offer " + uuid);
        }
        return c;
    }

    /** Passes every callback on to the app's, keeping what the app writes. */
    private final BluetoothGattCallback recorder = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
            discovered.countDown();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            synchronized (Module.this) {
                written.add(c.getValue().clone());
                writtenTo.add(c.getUuid());
            }
            if (readValues.containsKey(c.getUuid())) {
                c.setValue(readValues.get(c.getUuid()).clone());
            }
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            app.onDescriptorWrite(g, d, status);
        }
    };
}
