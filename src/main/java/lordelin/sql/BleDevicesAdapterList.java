/*
 * Feeds an AdapterView with rows built from Database_Object records. Callers add records and look
 * them up by a BluetoothDevice's hardware address, and the framework calls getCount and getView to
 * draw each row. Row position indexes leDevices, while lePaired and leMotor are caller-owned lists
 * held by reference, read by getModul and emptied by clear. getView parses each record's DREI
 * field as a number and uses it to pick the firmware, motor and module labels and the name colour.
 * Recycled rows are reused through a ViewHolder stored in the view's tag.
 */
package lordelin.sql;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lordelin.ebt.Constants;
import lordelin.ebt.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BleDevicesAdapterList extends BaseAdapter {
	/**
	 * Backing rows; an index here is the adapter position used by getView, getItem and getDevice.
	 */
	private final ArrayList<Database_Object> leDevices;
	/**
	 * Kept by reference from the constructor, so clear() also empties the caller's list.
	 */
	private final ArrayList<String> lePaired;
	/**
	 * Indexed by getModul with the same position as leDevices but filled only by the caller;
	 * removeDevice touches only leDevices, not this list.
	 */
	private final ArrayList<Integer> leMotor;
	private final LayoutInflater inflater;
	private final HashMap<BluetoothDevice, Integer> rssiMap = new HashMap<BluetoothDevice, Integer>();
	private final Context cont;

	/**
	 * Two contexts are taken: c only builds the inflater, and cont supplies the resources for the
	 * name colours.
	 */
	public BleDevicesAdapterList(Context c, ArrayList<String> lePaired, ArrayList<Integer> leMotor, Context cont) {
		this.lePaired = lePaired;
		this.leMotor = leMotor;
		leDevices = new ArrayList<Database_Object>();
		inflater = LayoutInflater.from(c);
		this.cont = cont;
	}

	/**
	 * The duplicate check relies on Database_Object.equals, not on the address match used by
	 * indexOfDevice.
	 */
	public void addDevice(Database_Object device) {
		if (!leDevices.contains(device)) {
			leDevices.add(device);
		}
	}

	public int getPosition(BluetoothDevice device) {
		return indexOfDevice(device);
	}

	/**
	 * Linear scan that compares the device's address string with each record's EINS field and
	 * returns the first match's position, or -1 when none matches.
	 */
	private int indexOfDevice(BluetoothDevice device) {
		String address = device.getAddress();
		for (int i = 0; i < leDevices.size(); i++) {
			if (address.equals(leDevices.get(i).EINS)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * True when some record's EINS equals the device's address.
	 */
	public boolean contains(BluetoothDevice device) {
		if (indexOfDevice(device) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	public Database_Object getDevice(int position) {
		return leDevices.get(position);
	}

	/**
	 * Reads leMotor, not the record's DREI field that getView uses for its labels.
	 */
	public Integer getModul(int position) {
		return leMotor.get(position);
	}

	/**
	 * Empties all three lists; no notifyDataSetChanged call is made here.
	 */
	public void clear() {
		leDevices.clear();
		lePaired.clear();
		leMotor.clear();
	}

	/**
	 * Removes only the first record with a matching address and does nothing when the device is
	 * absent.
	 */
	public void removeDevice(BluetoothDevice device) {
		int position = indexOfDevice(device);
		if (position >= 0) {
			leDevices.remove(position);
		}
	}

	@Override
	public int getCount() {
		return leDevices.size();
	}

	@Override
	public Object getItem(int i) {
		return leDevices.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids shift when rows are inserted or removed.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		Database_Object device = leDevices.get(i);
		// Throws NumberFormatException if DREI is null or not a decimal integer.
		Integer modul = Integer.parseInt(leDevices.get(i).DREI);

		// A new row is inflated and its TextViews are looked up once; a recycled row brings back
		// its cached ViewHolder through the tag.
		if (view == null) {
			// Inflated with a null parent, so the layout params on the XML root are not applied.
			view = inflater.inflate(R.layout.scan_screen_list_element, null);
			viewHolder = new ViewHolder();
			viewHolder.deviceAddress = (TextView) view.findViewById(R.id.device_address);
			viewHolder.deviceName = (TextView) view.findViewById(R.id.device_name);

			viewHolder.deviceRssi = (TextView) view.findViewById(R.id.device_rssi);
			viewHolder.deviceMotor = (TextView) view.findViewById(R.id.device_motor);
			viewHolder.deviceFirmware = (TextView) view.findViewById(R.id.device_firmware);
			viewHolder.deviceModul = (TextView) view.findViewById(R.id.device_modul);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Each independent if below sets the firmware, motor and module text and the name colour
		// for one module code. For example, a DREI matching MODUL_REDPED_GIANT_FW_1_1 yields
		// FIRMWARE:1.1, MOTOR:GIANT CAN and MODUL:REDPED, with the name in holo_red_light.
		if (modul == Constants.MODUL_BLACKPED_OHNE_PIN) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.1");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH|YAMAHA");
			viewHolder.deviceModul.setText("MODUL:BLACKPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
		}

		if (modul == Constants.MODUL_BLACKPED_MIT_PIN) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH|YAMAHA");
			viewHolder.deviceModul.setText("MODUL:BLACKPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
		}

		if (modul == Constants.MODUL_BLUEPED_FW_1_0) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:YAMAHA PW ");
			viewHolder.deviceModul.setText("MODUL:BLUEPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_blue_light));
		}

		if (modul == Constants.MODUL_BLUEPED_FW_1_1) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.1");
			viewHolder.deviceMotor.setText("MOTOR:YAMAHA PW ");
			viewHolder.deviceModul.setText("MODUL:BLUEPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_blue_light));
		}

		// The BLACKPED+ codes share holo_red_dark and the firmware 1.0 label; they differ only in
		// the motor text.
		if (modul == Constants.MODUL_BLACKPED_PLUS_GIANT_FW_1_0) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:GIANT CAN ");
			viewHolder.deviceModul.setText("MODUL:BLACKPED+");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));

		}

		if (modul == Constants.MODUL_BLACKPED_PLUS_PWX_FW_1_0) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:YAMAHA PWX ");
			viewHolder.deviceModul.setText("MODUL:BLACKPED+");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));

		}

		if (modul == Constants.MODUL_BLACKPED_PLUS_BOSCH_FW_1_0) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH");
			viewHolder.deviceModul.setText("MODUL:BLACKPED+");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));

		}

		// The REDPED codes share holo_red_light and differ in the motor and firmware text.
		if (modul == Constants.MODUL_REDPED_BOSCH_FW_1_0) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH");
			viewHolder.deviceModul.setText("MODUL:REDPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
		}

		if (modul == Constants.MODUL_REDPED_GIANT_FW_1_0) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:GIANT CAN");
			viewHolder.deviceModul.setText("MODUL:REDPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
		}

		if (modul == Constants.MODUL_REDPED_GIANT_FW_1_1) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.1");
			viewHolder.deviceMotor.setText("MOTOR:GIANT CAN");
			viewHolder.deviceModul.setText("MODUL:REDPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
		}

		if (modul == Constants.MODUL_REDPED_PWXSE_FW_1_0) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:PW-X | PW-SE");
			viewHolder.deviceModul.setText("MODUL:REDPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
		}

		if (modul == Constants.MODUL_GREENPED_FW_1_0) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:GIANT SERIAL ");
			viewHolder.deviceModul.setText("MODUL:GREENPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_green_light));

		}

		// The two PUMAPED codes differ only in their module text and name colour.
		if (modul == Constants.MODUL_PUMAPED2) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH|YAMAHA ");
			viewHolder.deviceModul.setText("MODUL:PUMAPED 2");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_orange_dark));
		}

		if (modul == Constants.MODUL_PUMAPED1) {
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH|YAMAHA ");
			viewHolder.deviceModul.setText("MODUL:PUMAPED 1");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_purple));
		}

		// The name falls back to the unknown_device string when it is null or empty; the address
		// text comes from EINS.
		final String deviceName = device.ZWEI;
		if (deviceName != null && deviceName.length() > 0) {
			viewHolder.deviceName.setText(deviceName);
		} else {
			viewHolder.deviceName.setText(R.string.unknown_device);
		}
		viewHolder.deviceAddress.setText(device.EINS);

		return view;
	}

	/**
	 * Caches a row's TextView lookups and is stored as the row view's tag.
	 */
	private static class ViewHolder {
		TextView deviceName;
		TextView deviceAddress;
		TextView deviceBonded;
		TextView deviceRssi;
		TextView deviceMotor;
		TextView deviceFirmware;
		TextView deviceModul;
	}

}
