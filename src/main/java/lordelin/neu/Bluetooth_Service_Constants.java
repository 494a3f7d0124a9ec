/*
 * Constants shared by the Bluetooth LE code: broadcast action and extra names, integer command
 * codes, module identifiers, and the UUIDs of advertising parcels, the service and its two
 * characteristics. The action and extra names all derive from BleService's class name, so sender
 * and receiver match only if both use these fields. Two static characteristic fields are the only
 * mutable state; they are null until other code assigns them.
 */
package lordelin.neu;

import android.bluetooth.BluetoothGattCharacteristic;

import lordelin.ble.BleService;

import java.util.UUID;

public class Bluetooth_Service_Constants {

    public static final String TAG = "bl3service";

    /**
     * getName yields the fully qualified class name, so GATT_CONNECTED becomes
     * "lordelin.ble.BleService.GATT_CONNECTED"; renaming or moving BleService changes every action
     * string built from it.
     */
    public static final String INTENT_PREFIX = BleService.class.getName();
    public static final String GATT_CONNECTION_STATUS = INTENT_PREFIX + ".CONNECTION_STATUS";
    public static final String BLUETOOTH_CHARACTERISTIC_CHANGED = INTENT_PREFIX + ".BLUETOOTH_CHARACTERISTIC_CHANGED";
    public static final String BLUETOOTH_CHARACTERISTIC_READ = INTENT_PREFIX + ".BLUETOOTH_CHARACTERISTIC_READ";
    public static final String BLUETOOTH_CHARACTERISTIC_WRITE = INTENT_PREFIX + ".BLUETOOTH_CHARACTERISTIC_WRITE";
    public static final String GATT_CONNECTED = INTENT_PREFIX + ".GATT_CONNECTED";
    public static final String GATT_DISCONNECTED = INTENT_PREFIX + ".GATT_DISCONNECTED";
    public static final String GATT_CONNECTING = INTENT_PREFIX + ".GATT_CONNECTING";
    public static final String GATT_DISCONNECTING = INTENT_PREFIX + ".GATT_DISCONNECTING";
    public static final String GATT_SERVICES_DISCOVERED = INTENT_PREFIX + ".GATT_SERVICES_DISCOVERED";
    public static final String WRITE_CHARACTERISTIC = INTENT_PREFIX + ".WRITE_CHARACTERISTIC";
    public static final String READ_CHARACTERISTIC = INTENT_PREFIX + ".READ_CHARACTERISTIC";

    /**
     * These are keys for Intent extras carried by the actions above; the sender's putExtra key
     * must match the receiver's getExtra key exactly.
     */
    public static final String EXTRA_DATA = INTENT_PREFIX + ".EXTRA_DATA";
    public static final String EXTRA_UUID = INTENT_PREFIX + ".EXTRA_UUID";
    public static final String EXTRA_RSSI = INTENT_PREFIX + ".EXTRA_RSSI";
    public static final String EXTRA_STATUS = INTENT_PREFIX + ".EXTRA_STATUS";

    public static final String SCAN_DATA_NOTIFY = INTENT_PREFIX + ".SCAN_DATA_NOTIFY";
    public static final String CONNECTION_TIMEOUT = INTENT_PREFIX + ".CONNECTION_TIMEOUT";
    public static final String BT_ADAPTER_STATE = INTENT_PREFIX + ".BT_ADAPTER_STATE";

    /**
     * Command codes are plain ints, and several values repeat across names: 6, 7, 8, 9, 10 and 11
     * each appear twice, and 0, 1 and 5 are reused by the NACHLAUF and reset constants. A switch
     * over these ints therefore cannot tell such pairs apart by value alone.
     */
    public static final int TEMPORARY_COMMAND = 1;
    public static final int VISIBILITY_COMMAND = 2;
    public static final int WHEEL_SIZE_COMMAND = 3;
    public static final int MAX_SPEED_COMMAND = 4;
    public static final int DIVIDE_SPEED_AT_COMMAND = 5;
    public static final int NACHLAUF_STOP = 72;
    public static final int NACHLAUF_START = 146;
    public static final int NACHLAUF_NULL = 0;
    public static final int NACHLAUF_AUTO_ON = 1;
    public static final int NACHLAUF_AUTO_OFF = 0;
    public static final int NACHLAUF_AUTOMATIK_NULL = 5;
    public static final int TUNING_ACTIVATION_COMMAND = 6;
    public static final int RESET_BATTERY_CYCLES_COMMAND = 6;
    public static final int PIN_COMMAND = 7;
    public static final int MODULE_NAME_COMMAND = 8;
    public static final int RESET_AVBATTPERKM_COMMAND = 8;
    public static final int RESET_SPEEDOMETER_PLUS_COMMAND = 7;
    public static final int RESET_TUNING_ACT_COMMAND = 9;
    public static final int RESET_COMMAND = 9;
    public static final int RESET_SET_EBIKE_TOT_DISTANCE_COMMAND = 103;
    public static final int RESET_VISIBILITY_ACT_COMMAND = 10;
    public static final int ALWAYS_COMMAND = 0;
    public static final int RESET_MAX_SPEED_COMMAND = 1;
    public static final int RESET_AVERAGE_SPEED_COMMAND = 2;
    public static final int RESET_DISTANCE_COMMAND = 3;
    public static final int RESET_SPEEDOMETER_COMMAND = 5;
    public static final int RESET_DURATION_COMMAND = 4;
    /**
     * Identifiers for the four module variants; each has a matching PARCEL_ADVERTISING UUID below,
     * plus a separate UUID for the Bosch 3.1 variant.
     */
    public static final int MODULE_ID_REDPED_SHIMANO_2_0 = 2;
    public static final int MODULE_ID_REDPED_GIANT_3_0 = 3;
    public static final int MODULE_ID_REDPED_HAIBIKE_3_0 = 4;
    public static final int MODULE_ID_REDPED_BOSCH_3_0 = 1;
    public static final int SPEED_OFFSET_COMMAND = 12;
    public static final int WORKSHOP_MODE_COMMAND = 13;
    public static final int SET_TOTAL_DISTANCE_COMMAND = 10;
    public static final int BATTERY_CYCLES_COMMAND = 14;
    public static final int RESET_RANGE_COMMAND = 11;
    public static final int SET_TUNING_MODE = 11;
    public static final int VISIBILITY_ACT_COMMAND = 15;
    public static final int TROLL_TIMER_COMMAND = 16;
    public static final int TUNING_TIMER_COMMAND = 18;
    public static final int UNLOCK_MAX_SPEED_COMMAND = 19;
    public static final int AFTERRUN_COMMAND = 17;

    /**
     * UUID.fromString runs during class initialization, so a string it rejects would throw on
     * first access to this class.
     */
    public static final UUID PARCEL_ADVERTISING_REDPED_SHIMANO_2_0_UUID = UUID.fromString("F000D1FF-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_GIANT_3_0_UUID = UUID.fromString("F0002FF0-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_BOSCH_3_0_UUID = UUID.fromString("F0003FF0-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_HAIBIKE_3_0_UUID = UUID.fromString("F0004FF0-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID = UUID.fromString("F0003FF1-0452-4000-B000-00000000000");

    public static final UUID REDPED_SERVICE_UUID = UUID.fromString("F0001FFF-0452-4000-B000-00000000000");

    public static final UUID ONLY_NOTIFICATIONS_UUID = UUID.fromString("F0002FFF-0452-4000-B000-00000000000");
    /**
     * Static and non-final, so the assigned characteristic object is shared by every user of this
     * class and stays until it is overwritten.
     */
    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR;

    public static final UUID READ_WRITE_NOTIFICATE_UUID = UUID.fromString("F0003FFF-0452-4000-B000-00000000000");
    public static BluetoothGattCharacteristic READ_WRITE_NOTIFICATE_CHAR;
}
