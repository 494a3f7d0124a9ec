/*
 * Receives packets from two BLE characteristics, files each one by its first value into static
 * slots, and lets callers take them one at a time. save_Pakets stores a packet, sets its pending
 * flag and status, and raises a shared counter only when that slot was not already pending.
 * get_Pakets clears one pending flag per call and lowers the counter. Status fields stay set until
 * a reset method clears them, so the all_pakets_received checks report whether every slot for a
 * device type has been seen since the last reset. The class also supplies the intent filter and
 * scan filters used for adapter tracking and scanning.
 */
package lordelin.neu;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanFilter;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import java.util.ArrayList;
import java.util.List;

public class Bluetooth_Service_Methods {
	/**
	 * Latest packet of each kind; a new arrival with the same leading value replaces it, and each
	 * stays null until its first arrival.
	 */
	public static int[] data_paket1, data_paket2, data_paket4, data_paket5, settings_paket0, settings_paket1;
	/**
	 * A flag of 1 means a packet of that kind is stored but not yet handed out by get_Pakets.
	 * number_pakets_received counts pending packets, not a running total, because get_Pakets
	 * lowers it again.
	 */
	public static Integer  data_paket1_flag = 0, data_paket2_flag = 0, data_paket4_flag = 0, data_paket5_flag = 0, settings_paket0_flag = 0, settings_paket1_flag = 0, number_pakets_received = 0;
	/**
	 * A status of 1 records that a kind has arrived at least once; only the reset methods set it
	 * back to 0.
	 */
	public static int data_paket1_status = 0, data_paket2_status = 0, data_paket4_status = 0, data_paket5_status = 0, settings_paket0_status = 0, settings_paket1_status = 0;
	/**
	 * Indexed by the packet's first value, so data_pakets[1] holds data packet 1 and
	 * settings_pakets[0] the first settings packet; the other slots stay null.
	 */
	public static int[][] data_pakets = new int[10][], settings_pakets = new int[10][];
	/**
	 * These counts match the number of status fields tested by all_pakets_received_Red_3 (six) and
	 * all_pakets_received_Red_Shimano_2_0 (four).
	 */
	public static int NUMBER_OF_PAKETS_TO_RECEIVE_RED_3 = 6, NUMBER_OF_PAKETS_TO_RECEIVE_RED_SHIMANO_2_0 = 4;

	/**
	 * Lets one receiver follow pairing requests, adapter on/off changes, link connects and
	 * disconnects, and bond state changes.
	 */
	public static IntentFilter mBtAdapterStatus_Receiver_IntentFilter() {
		IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
		intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		return intentFilter;
	}

	/** Diese Methode stellt eine Liste zur Verfügung, die BLE Geräte filtert. Es werden alle Red-Peds herausgefiltert
	 */
	public static List<ScanFilter> get_scanfilter() {
		// Each filter matches one advertised service UUID; a scan given this list reports a device
		// that matches any one of them.
		List<ScanFilter> listfilter = new ArrayList<ScanFilter>();
		ParcelUuid parcelUUID_redped_3_giant = new ParcelUuid(Bluetooth_Service_Constants.PARCEL_ADVERTISING_REDPED_GIANT_3_0_UUID), parcelUUID_redped_3_bosch = new ParcelUuid(Bluetooth_Service_Constants.PARCEL_ADVERTISING_REDPED_BOSCH_3_0_UUID), parcelUUID_redped_2_shimano = new ParcelUuid(Bluetooth_Service_Constants.PARCEL_ADVERTISING_REDPED_SHIMANO_2_0_UUID), parcelUUID_redped_3_bosch_outside_modus = new ParcelUuid(Bluetooth_Service_Constants.PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID), parcelUUID_redped_3_haibike = new ParcelUuid(Bluetooth_Service_Constants.PARCEL_ADVERTISING_REDPED_HAIBIKE_3_0_UUID);
		ScanFilter filter_redped_3_giant = new ScanFilter.Builder().setServiceUuid(parcelUUID_redped_3_giant).build(), filter_redped_2_shimano = new ScanFilter.Builder().setServiceUuid(parcelUUID_redped_2_shimano).build(), filter_redped_3_bosch = new ScanFilter.Builder().setServiceUuid(parcelUUID_redped_3_bosch).build(), filter_redped_3_bosch_outside_modus = new ScanFilter.Builder().setServiceUuid(parcelUUID_redped_3_bosch_outside_modus).build(), filter_redped_3_haibike = new ScanFilter.Builder().setServiceUuid(parcelUUID_redped_3_haibike).build();

		listfilter.add(filter_redped_2_shimano);
		listfilter.add(filter_redped_3_bosch);
		listfilter.add(filter_redped_3_giant);
		listfilter.add(filter_redped_3_bosch_outside_modus);
		listfilter.add(filter_redped_3_haibike);

		return listfilter;
	}

	/** Diese Methode speichert die empfangenen Pakete ab und gibt einen Integer zurück, der mit der Anzahl der empfangenen Pakete abgleichbar ist
	 */
	public static Integer save_Pakets(BluetoothGattCharacteristic characteristic) {
		int[] intValues = Basic_Methods.byteToIntArray(characteristic.getValue());

		// Notification packets need at least 20 values: the sum of values 0 to 18 modulo 256 must
		// equal value 19. For example, values summing to 300 need 44 at index 19.
		if (characteristic.getUuid().equals(Bluetooth_Service_Constants.ONLY_NOTIFICATIONS_UUID)) {
			int sum = 0;
			for (int i=0; i<19; i++) {
				sum = sum + intValues[i];
			}
			// On a mismatch nothing is stored and 200 is returned in place of the count.
			if (sum%256 != intValues[19]) {		// check bt transmission by checksum
				return 200;							// bad checksum
			}

			if (intValues[0] == 1) {
				// Counting only while the flag is 0 keeps a repeat of the same kind from being
				// counted twice before get_Pakets takes it; the newer data still replaces the
				// older.
				if (data_paket1_flag == 0) {
					number_pakets_received = number_pakets_received + 1;
				}
				data_paket1 = intValues;
				data_paket1_flag = 1;
				data_paket1_status = 1;

				data_pakets[1] = intValues;
			}

			if (intValues[0] == 2) {
				if (data_paket2_flag == 0) {
					number_pakets_received = number_pakets_received + 1;
				}
				data_paket2 = intValues;
				data_paket2_flag = 1;
				data_paket2_status = 1;

				data_pakets[2] = intValues;
			}

			if (intValues[0] == 4) {
				if (data_paket4_flag == 0) {
					number_pakets_received = number_pakets_received + 1;
				}
				data_paket4 = intValues;
				data_paket4_flag = 1;
				data_paket4_status = 1;

				data_pakets[4] = intValues;
			}

			if (intValues[0] == 5) {
				if (data_paket5_flag == 0) {
					number_pakets_received = number_pakets_received + 1;
				}
				data_paket5 = intValues;
				data_paket5_flag = 1;
				data_paket5_status = 1;

				data_pakets[5] = intValues;
			}


		}

		// Settings packets come from the other characteristic and are stored without a checksum
		// test; a leading value of 0 or 1 picks the slot.
		if (characteristic.getUuid().equals(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_UUID)) {
			if (intValues[0] == 0) {
				if (settings_paket0_flag == 0) {
					number_pakets_received = number_pakets_received + 1;
				}
				settings_paket0 = intValues;
				settings_paket0_flag = 1;
				settings_paket0_status = 1;

				settings_pakets[0] = intValues;
			}

			if (intValues[0] == 1) {
				if (settings_paket1_flag == 0) {
					number_pakets_received = number_pakets_received + 1;
				}
				settings_paket1 = intValues;
				settings_paket1_flag = 1;
				settings_paket1_status = 1;

				settings_pakets[1] = intValues;
			}
		}

		// A characteristic with another UUID, or an unknown leading value, changes nothing and
		// still returns the count. For example, packets 1, 2 and then 1 again, with none taken,
		// give 2.
		return number_pakets_received;
	}

	/**
	 * Entries are null for packets not yet received; packet 4 is not part of this set.
	 */
	public static int[][] get_all_DataPakets_RedPed_3() {
		return new int[][]{data_paket1, data_paket2, data_paket5};
	}

	public static int[][] get_all_DataPakets_RedPed_2_Shimano() {
		return new int[][]{data_paket1, data_paket5};
	}

	public static int[][] get_all_SettingsPakets() {
		return new int[][]{settings_paket0, settings_paket1};
	}

	/** Parst sich immer eines der empfangenen Pakete ein. Somit braucht sich der User auch nicht mehr um die entsprechende Reihenfolge zu kümmern!
	 * @return Returnt int[] paket, mit erhalten "Paketinhalten", name String, der "data_paket" oder "settings_paket" zurück gibt
	 */
	public static Object[] get_Pakets() {
		// Hands out one pending packet per call, in the order data 1, 2, 4, 5, then settings 0, 1,
		// so repeated calls drain them all. When nothing is pending, both entries are null. Status
		// fields are left set.
		Object[] obj = new Object[2];
		if (data_paket1_flag == 1) {
			number_pakets_received = number_pakets_received - 1;
			data_paket1_flag = 0;

			obj[0] = data_paket1;
			obj[1] = "data_paket";

			return obj;
		}
		if (data_paket2_flag == 1) {
			number_pakets_received = number_pakets_received - 1;
			data_paket2_flag = 0;

			obj[0] = data_paket2;
			obj[1] = "data_paket";

			return obj;
		}
		if (data_paket4_flag == 1) {
			number_pakets_received = number_pakets_received - 1;
			data_paket4_flag = 0;

			obj[0] = data_paket4;
			obj[1] = "data_paket";

			return obj;
		}
		if (data_paket5_flag == 1) {
			number_pakets_received = number_pakets_received - 1;
			data_paket5_flag = 0;

			obj[0] = data_paket5;
			obj[1] = "data_paket";

			return obj;
		}
		if (settings_paket0_flag == 1) {
			number_pakets_received = number_pakets_received - 1;
			settings_paket0_flag = 0;

			obj[0] = settings_paket0;
			obj[1] = "settings_paket";

			return obj;
		}
		if (settings_paket1_flag == 1) {
			number_pakets_received = number_pakets_received - 1;
			settings_paket1_flag = 0;

			obj[0] = settings_paket1;
			obj[1] = "settings_paket";

			return obj;
		}
		obj[0] = null;
		obj[1] = null;

		return obj;
	}

	public static boolean all_pakets_received_Red_3() {
		// Tests status rather than pending flags, so packets already taken by get_Pakets still
		// count as received.
		if (data_paket1_status == 1 && data_paket2_status == 1 && data_paket4_status == 1 && data_paket5_status == 1 && settings_paket0_status == 1 && settings_paket1_status == 1) {
			return true;
		}
		return false;
	}

	public static boolean all_pakets_received_Red_Shimano_2_0() {
		if (data_paket1_status == 1 && data_paket5_status == 1 && settings_paket0_status == 1 && settings_paket1_status == 1) {
			return true;
		}
		return false;
	}

	/** Ein Integer Wert
	 * @return Returnt den Wert zurück, wie viele bisher bereits Pakete empfangen wurden.
	 */
	public static int get_Number_Pakets_Received() {
		return number_pakets_received;
	}

	/**
	 * Clears only the settings status; the pending flags and the counter are untouched.
	 */
	public static void reset_Settings_Pakets() {
		settings_paket0_status = 0;
		settings_paket1_status = 0;
	}

	public static void reset_Received_Pakets() {
		data_paket1_status = 0;
		data_paket2_status = 0;
		data_paket4_status = 0;
		data_paket5_status = 0;
		settings_paket0_status = 0;
		settings_paket1_status = 0;
	}

	public static void reset_Number_Pakets_Received(int redped_type) {
		// Pending flags are left as they are, so a kind still flagged is not counted again on
		// arrival until get_Pakets clears its flag.
		number_pakets_received = 0;
	}
}
