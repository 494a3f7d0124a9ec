/*
 * Holds the Bluetooth LE helpers for the service: intent action and extra names, the scan filter
 * list, and a store that files numbered packets arriving on two characteristics. save_Paket_Red2
 * is the entry point for incoming values. It verifies each packet and files it by its first byte
 * into static slots, raising a pending flag for that slot. The check methods read those flags to
 * decide whether a full set has arrived. get_Data_Paket and get_Settings_Paket drain the flags one
 * packet per call. All of this state is static, so every instance and caller shares one store.
 */
package lordelin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanFilter;
import android.os.ParcelUuid;

import lordelin.ebt.BasicMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no instance fields, so its instance methods also act on the static store, and a
 * fresh instance sees packets saved through any other.
 */
public class BleService_Methods {

    public static final String TAG = "bl3service";

    /**
     * BleService sits in this package, so the prefix is "lordelin.ble" and, for example, the
     * connected action becomes "lordelin.ble.ACTION_GATT_CONNECTED".
     */
    public static final String INTENT_PREFIX = BleService.class.getPackage().getName();

    /**
     * These action and extra names are built from INTENT_PREFIX, so they follow BleService's
     * package if it moves.
     */
    public static final String ACTION_WRITE_CHARACTERISTIC = INTENT_PREFIX + ".ACTION_WRITE_CHARACTERISTIC";

    public static final String ACTION_READ_CHARACTERISTIC = INTENT_PREFIX + ".ACTION_READ_CHARACTERISTIC";

    public static final String ACTION_GATT_CONNECTED = INTENT_PREFIX + ".ACTION_GATT_CONNECTED";

    public static final String ACTION_GATT_DISCONNECTED = INTENT_PREFIX + ".ACTION_GATT_DISCONNECTED";

    public static final String ACTION_GATT_CONNECTING = INTENT_PREFIX + ".ACTION_GATT_CONNECTING";

    public static final String ACTION_GATT_DISCONNECTING = INTENT_PREFIX + ".ACTION_GATT_DISCONNECTING";

    public static final String ACTION_GATT_SERVICES_DISCOVERED = INTENT_PREFIX + ".ACTION_GATT_SERVICES_DISCOVERED";

    public static final String ACTION_DATA_AVAILABLE = INTENT_PREFIX + ".ACTION_DATA_AVAILABLE";

    public static final String EXTRA_SERVICE_UUID = INTENT_PREFIX + ".EXTRA_SERVICE_UUID";

    public static final String EXTRA_CHARACTERISTIC_UUID = INTENT_PREFIX + ".EXTRA_CHARACTERISTIC_UUI";

    public static final String EXTRA_BYTE_DATA = "";


    public static final String EXTRA_DATA = INTENT_PREFIX + ".EXTRA_DATA";

    public static final String EXTRA_TEXT = INTENT_PREFIX + ".EXTRA_TEXT";

    /**
     * These names use a fixed prefix instead of INTENT_PREFIX, so they stay the same wherever
     * BleService lives and never equal the prefixed names above.
     */
    public final static String ACTION_DATA_NOTIFY =
            "com.ebt.main_screen_manager.ACTION_DATA_NOTIFY";
    public final static String ACTION_DATA_WRITE =
            "com.ebt.main_screen_manager.ACTION_DATA_WRITE";
    public final static String ACTION_DATA_READ =
            "com.ebt.main_screen_manager.ACTION_DATA_READ";
    public final static String SCAN_DATA_NOTIFY =
            "com.ebt.main_screen_manager.SCAN_DATA_NOTIFY";
    public final static String CONNECTION_STATUS =
            "com.ebt.main_screen_manager.CONNECTION_STATUS";
    public final static String EXTRA_ADDRESS =
            "com.ebt.main_screen_manager.EXTRA_ADRESS";
    public final static String EXTRA_UUID =
            "com.ebt.main_screen_manager.EXTRA_UUID";
    public final static String EXTRA_STATUS =
            "com.ebt.main_screen_manager.EXTRA_STATUS";


    /**
     * Latest copy of each settings packet, keyed by the packet's first byte, as stored by
     * save_Paket_Red2.
     */
    private static int[] settings_paket0;
    private static int[] settings_paket1;
    private static int[] settings_paket2;
    /**
     * data_paket1 and data_paket0 are public, and like the other slots they keep their last packet
     * even after get_Data_Paket clears the pending flag.
     */
    public static int[] data_paket1;
    private static int[] data_paket2;
    private static int[] data_paket3;
    private static int[] data_paket4;
    private static int[] data_paket5;
    public static int[] data_paket0;
    /**
     * Status flags are raised together with the settings pending flags, but get_Settings_Paket
     * never clears them. They therefore record that a packet has ever arrived, not that one is
     * waiting.
     */
    private static int settings_paket0_flag_status = 0;
    private static int settings_paket1_flag_status = 0;
    private static int settings_paket2_flag_status = 0;
    /**
     * Pending flags use 1 to mean the slot holds a packet no getter has taken yet. They are boxed
     * Integer, but each comparison is against an int literal, so == unboxes and compares values.
     */
    private static Integer data_paket0_flag = 0;
    private static Integer data_paket1_flag = 0;
    private static Integer data_paket2_flag = 0;
    private static Integer data_paket3_flag = 0;
    private static Integer data_paket4_flag = 0;
    private static Integer data_paket5_flag = 0;
    private static Integer settings_paket0_flag = 0;
    private static Integer settings_paket1_flag = 0;
    private static Integer settings_paket2_flag = 0;
    /**
     * Slot arrays are indexed by the packet's first byte; save_Paket_Red2 fills data slots 0 to 5
     * and settings slots 0 to 2, and entries stay after the pending flag is cleared.
     */
    private static int[][] data_pakets = new int[10][];
    private static int[][] settings_pakets = new int[5][];
    /**
     * Always equals the number of raised pending flags, because each increment happens on a 0-to-1
     * flag change and each decrement on a 1-to-0 change. With six data and three settings slots it
     * ranges from 0 to 9.
     */
    private static Integer number_pakets_received = 0;


    /**
     * Builds 23 filters: one matching the advertised device name and 22 each matching one
     * advertised service UUID from BasicMethods. Android reports a result that passes any filter
     * in the list, so order has no effect and each added filter widens the scan.
     */
    public static List<ScanFilter> get_scanfilter(){
        List<ScanFilter> scanfilter_list = new ArrayList<ScanFilter>();
        ScanFilter scan_filter_puma = new ScanFilter.Builder().setDeviceName("PumaPed V1").build();
        ParcelUuid PUMA = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_SMARTSYSTEM_1_0_UUID);
        ScanFilter scan_filte_puma_1 = new ScanFilter.Builder().setServiceUuid(PUMA).build();
        ParcelUuid RED_SHIMANO = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_SHIMANO_1_0_UUID);
        ScanFilter scan_filte_pshi_1 = new ScanFilter.Builder().setServiceUuid(RED_SHIMANO).build();
        ParcelUuid RED_SHIMANO_2 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_SHIMANO_2_0_UUID);
        ScanFilter scan_filte_pshi_2 = new ScanFilter.Builder().setServiceUuid(RED_SHIMANO_2).build();
        ParcelUuid BLACK = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_BLACKPED_OHNE_PIN_UUID);
        ScanFilter scan_filte_black_neu = new ScanFilter.Builder().setServiceUuid(BLACK).build();
        ParcelUuid BLACK1 = new ParcelUuid(BasicMethods.PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID);
        ScanFilter scan_filter_black_alt = new ScanFilter.Builder().setServiceUuid(BLACK1).build();
        ParcelUuid BLUE = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_BLUEPED_1_0_UUID);
        ScanFilter scan_filter_blue = new ScanFilter.Builder().setServiceUuid(BLUE).build();
        ParcelUuid GREEN = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_GREENPED_BETA_UUID);
        ScanFilter scan_filter_green = new ScanFilter.Builder().setServiceUuid(GREEN).build();
        ParcelUuid GREEN_NEW = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_GREENPED_FW_1_0_UUID);
        ScanFilter scan_filter_green_new = new ScanFilter.Builder().setServiceUuid(GREEN_NEW).build();
        ParcelUuid PUMA2 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_PUMAPED_2_UUID);
        ScanFilter scan_filter_puma2 = new ScanFilter.Builder().setServiceUuid(PUMA2).build();
        ParcelUuid BPP = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID);
        ScanFilter scan_filter_bpp = new ScanFilter.Builder().setServiceUuid(BPP).build();

        ParcelUuid BPP_G = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_BPP_GIANT_1_0_UUID);
        ScanFilter scan_filter_bpp_g = new ScanFilter.Builder().setServiceUuid(BPP_G).build();
        ParcelUuid BPP_H = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_BPP_HAIBIKE_1_0_UUID);
        ScanFilter scan_filter_bpp_h = new ScanFilter.Builder().setServiceUuid(BPP_H).build();

        ParcelUuid RED_BOSCH = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID);
        ScanFilter scan_filter_red_bosch   = new ScanFilter.Builder().setServiceUuid(RED_BOSCH).build();
        ParcelUuid RED_BOSCH_2 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_2_0_UUID);
        ScanFilter scan_filter_red_bosch_2   = new ScanFilter.Builder().setServiceUuid(RED_BOSCH_2).build();
        ParcelUuid RED_GIANT = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_FW_1_0_UUID);
        ScanFilter scan_filter_red_giant   = new ScanFilter.Builder().setServiceUuid(RED_GIANT).build();
        ParcelUuid RED_HAIBIKE = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_1_0_UUID);
        ScanFilter scan_filter_red_haibike   = new ScanFilter.Builder().setServiceUuid(RED_HAIBIKE).build();
        ParcelUuid RED_HAIBIKE_2 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_2_0_UUID);
        ScanFilter scan_filter_red_haibike_2   = new ScanFilter.Builder().setServiceUuid(RED_HAIBIKE_2).build();
        ParcelUuid RED_GIANT_3 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_3_0_UUID);
        ScanFilter scan_filter_red_giant_3   = new ScanFilter.Builder().setServiceUuid(RED_GIANT_3).build();
        ParcelUuid RED_BOSCH_3 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_0_UUID);
        ScanFilter scan_filter_red_bosch_3   = new ScanFilter.Builder().setServiceUuid(RED_BOSCH_3).build();
        ParcelUuid RED_BOSCH_4 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID);
        ScanFilter scan_filter_red_bosch_4   = new ScanFilter.Builder().setServiceUuid(RED_BOSCH_4).build();
        ParcelUuid RED_BOSCH_5 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_2_UUID);
        ScanFilter scan_filter_red_bosch_5   = new ScanFilter.Builder().setServiceUuid(RED_BOSCH_5).build();
        ParcelUuid RED_HAIBIKE_3 = new ParcelUuid(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_3_0_UUID);
        ScanFilter scan_filter_red_haibike_3   = new ScanFilter.Builder().setServiceUuid(RED_HAIBIKE_3).build();

        // Only filters added to the list take part in the scan; building one without adding it has
        // no effect.
        scanfilter_list.add(scan_filter_red_bosch);
        scanfilter_list.add(scan_filter_red_bosch_2);
        scanfilter_list.add(scan_filter_red_bosch_3);
        scanfilter_list.add(scan_filter_red_bosch_4);
        scanfilter_list.add(scan_filter_red_bosch_5);
        scanfilter_list.add(scan_filter_red_haibike_3);
        scanfilter_list.add(scan_filter_red_giant);
        scanfilter_list.add(scan_filter_red_giant_3);
        scanfilter_list.add(scan_filter_red_haibike);
        scanfilter_list.add(scan_filter_red_haibike_2);
        scanfilter_list.add(scan_filter_bpp);
        scanfilter_list.add(scan_filter_bpp_g);
        scanfilter_list.add(scan_filter_bpp_h);
        scanfilter_list.add(scan_filter_green);
        scanfilter_list.add(scan_filter_green_new);
        scanfilter_list.add(scan_filter_blue);
        scanfilter_list.add(scan_filte_black_neu);
        scanfilter_list.add(scan_filter_black_alt);
        scanfilter_list.add(scan_filter_puma2);
        scanfilter_list.add(scan_filte_pshi_1);
        scanfilter_list.add(scan_filte_pshi_2);
        scanfilter_list.add(scan_filter_puma);
        scanfilter_list.add(scan_filte_puma_1);


        return scanfilter_list;
    }



    /**
     * True only when data packets 1, 2 and 5 and settings packets 0 and 1 are all pending. Because
     * it reads the pending flags, it turns false once a getter takes one of them, until that
     * packet arrives again.
     */
    public static Boolean check_all_pakets_received_red_bosch_2_0()
    {
        if (((data_paket1_flag == 1)&&(data_paket2_flag == 1)&&(data_paket5_flag == 1))&&((settings_paket0_flag == 1)&&(settings_paket1_flag == 1)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Needs data packets 1 and 5 to be pending, but checks settings through the status flags,
     * which getters never clear. Once settings 0 and 1 have arrived, only fresh data packets 1 and
     * 5 decide the result.
     */
    public static boolean check_all_pakets_received_red_shimano_2_0()
    {
        return ((data_paket1_flag == 1)&&(data_paket5_flag == 1)&&(settings_paket0_flag_status==1)&&(settings_paket1_flag_status==1));
    }

    /**
     * Returns the lowest-numbered pending settings packet, clears its flag and lowers the count,
     * or returns null when none is pending. Example: with settings 0 and 2 pending, the first call
     * returns packet 0, the second packet 2 and the third null.
     */
    public int[] get_Settings_Paket()
    {
        if (settings_paket0_flag == 1)
        {
            settings_paket0_flag = 0;
            number_pakets_received -= 1;
            return settings_paket0;
        }
        if (settings_paket1_flag == 1)
        {
            settings_paket1_flag = 0;
            number_pakets_received -= 1;
            return settings_paket1;
        }
        if (settings_paket2_flag == 1)
        {
            settings_paket2_flag = 0;
            number_pakets_received -= 1;
            return settings_paket2;
        }
        return null;
    }


    /**
     * Drains data slots 0 to 5 in the same lowest-first order, one packet per call. The returned
     * array is the stored one, so it also stays in data_pakets.
     */
    public int[] get_Data_Paket()
    {
        if (data_paket0_flag == 1)
        {
            number_pakets_received -= 1;
            data_paket0_flag = 0;
            return data_paket0;
        }

        if (data_paket1_flag == 1)
        {
            number_pakets_received -= 1;
            data_paket1_flag = 0;
            return data_paket1;
        }
        if (data_paket2_flag == 1)
        {
            number_pakets_received -= 1;
            data_paket2_flag = 0;
            return data_paket2;
        }
        if (data_paket3_flag == 1)
        {
            data_paket3_flag = 0;
            number_pakets_received -= 1;
            return data_paket3;
        }
        if (data_paket4_flag == 1)
        {
            data_paket4_flag = 0;
            number_pakets_received -= 1;
            return data_paket4;
        }
        if (data_paket5_flag == 1)
        {
            data_paket5_flag = 0;
            number_pakets_received -= 1;
            return data_paket5;
        }
        return null;
    }

    /**
     * Converts the characteristic's current value, files it by its first byte, then returns the
     * pending count. It returns 200 when a notification packet is null, too short or fails the
     * checksum; 200 cannot clash with a count, which never exceeds 9. A characteristic matching
     * neither UUID stores nothing and only returns the count.
     */
    public static Integer save_Paket_Red2(BluetoothGattCharacteristic characteristic)
    {
        // counter is how many leading values are summed and data_pos is where the checksum sits;
        // both are 19, so a notification packet needs at least 20 values.
        int counter = 19;
        int check_sum = 0;
        int data_pos = 19;
        int[] received_Paket = BasicMethods.byteToIntArray(characteristic.getValue());
        if (characteristic.getUuid().equals(BasicMethods.ONLY_NOTIFICATIONS_UUID))
        {
            // Byte 19 holds the sum of bytes 0..18 modulo 256; 200 signals a mismatch
            if (received_Paket == null || received_Paket.length <= data_pos)
            {
                return 200;
            }
            // Example: if values 0 to 18 add up to 300, value 19 must be 44, since 300 % 256 = 44.
            for (int i=0;i<counter;i++)
            {
                check_sum += received_Paket[i];
            }
            if (check_sum%256 != received_Paket[data_pos])
            {
                return 200;
            }
            // The first value selects the slot; a value outside 0 to 5 can pass the checksum and
            // still be stored nowhere. The count rises only if the slot was not already pending,
            // so a repeat replaces the stored array without being counted twice: packets 1, 1, 2
            // give a count of 2.
            if (received_Paket[0] == 0)
            {
                if (data_paket0_flag == 0)
                {
                    number_pakets_received += 1;
                }
                data_paket0 = received_Paket;
                data_paket0_flag = 1;
                data_pakets[0] = received_Paket;
            }
            if (received_Paket[0] == 1)
            {
                if (data_paket1_flag == 0)
                {
                    number_pakets_received += 1;
                }
                data_paket1 = received_Paket;
                data_paket1_flag = 1;
                data_pakets[1] = received_Paket;
            }
            if (received_Paket[0] == 2)
            {
                if (data_paket2_flag == 0)
                {
                    number_pakets_received += 1;
                }
                data_paket2 = received_Paket;
                data_paket2_flag = 1;
                data_pakets[2] = received_Paket;
            }
            if (received_Paket[0] == 3)
            {
                if (data_paket3_flag == 0)
                {
                    number_pakets_received += 1;
                }
                data_paket3 = received_Paket;
                data_paket3_flag = 1;
                data_pakets[3] = received_Paket;
            }
            if (received_Paket[0] == 4)
            {
                if (data_paket4_flag == 0)
                {
                    number_pakets_received += 1;
                }
                data_paket4 = received_Paket;
                data_paket4_flag = 1;
                data_pakets[4] = received_Paket;
            }
            if (received_Paket[0] == 5)
            {
                if (data_paket5_flag == 0)
                {
                    number_pakets_received += 1;
                }
                data_paket5 = received_Paket;
                data_paket5_flag = 1;
                data_pakets[5] = received_Paket;
            }
        }

        // Settings packets get no checksum and need only one value; a null or empty value leaves
        // the store unchanged, and a first value other than 0, 1 or 2 is ignored.
        if (characteristic.getUuid().equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID)
                && received_Paket != null && received_Paket.length > 0)
        {
            if (received_Paket[0] == 0)
            {
                if (settings_paket0_flag == 0)
                {
                    number_pakets_received += 1;
                }
                settings_paket0 = received_Paket;
                settings_paket0_flag = 1;
                // This status flag lets check_all_pakets_received_red_shimano_2_0 still see
                // settings packet 0 after get_Settings_Paket has drained it.
                settings_paket0_flag_status = 1;
                settings_pakets[0] = received_Paket;
            }
            if (received_Paket[0] == 1)
            {
                if (settings_paket1_flag == 0)
                {
                    number_pakets_received += 1;
                }
                settings_paket1 = received_Paket;
                settings_paket1_flag = 1;
                settings_paket1_flag_status = 1;
                settings_pakets[1] = received_Paket;
            }
            if (received_Paket[0] == 2)
            {
                if (settings_paket2_flag == 0)
                {
                    number_pakets_received += 1;
                }
                settings_paket2 = received_Paket;
                settings_paket2_flag = 1;
                settings_paket2_flag_status = 1;
                settings_pakets[2] = received_Paket;
            }
        }
        // Runs after both branches, so it sees the store with this packet already filed.
        check_all_pakets_received_red_bosch_2_0_1();
        return number_pakets_received;
    }

    /**
     * Returns the live array, not a copy, so it may hold packets that were already drained, and
     * writes through it change the store.
     */
    public int[][] get_settings_pakets_database_redped_bosch_2()
    {
        return settings_pakets;
    }

    /**
     * The data array is returned live in the same way; save_Paket_Red2 fills only its slots 0 to
     * 5.
     */
    public int[][] get_data_pakets_database_redped_bosch_2()
    {
        return data_pakets;
    }

    public static void check_all_pakets_received_red_bosch_2_0_1() {
    }

}
