/*
 * Backs a list of scanned Bluetooth devices using three parallel lists (devices, pairing-state
 * strings and module codes), plus a map holding each device's latest signal strength. addDevice
 * adds a row only for a device that is not yet listed, but it always updates the device's RSSI.
 * Repeated scan results therefore refresh the signal value without duplicating rows. getView
 * recycles row views through a ViewHolder and fills the module, motor and firmware labels and a
 * name colour from the module code. It also colours the RSSI text by strength band. The paired and
 * motor lists come from the caller and are changed here, so the caller shares them.
 */
package lordelin.ebt.adapters;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lordelin.ebt.Constants;
import lordelin.ebt.R;

import java.util.ArrayList;
import java.util.HashMap;

// Adapter for holding devices found through scanning.
public class BleDevicesAdapter extends BaseAdapter {
	/**
	 * Index i in this list and in lePaired and leMotor describes the same device, so every insert
	 * or removal must touch all three.
	 */
	private final ArrayList<BluetoothDevice> leDevices;
	private final ArrayList<String> lePaired;
	private final  ArrayList<Integer> leMotor;
	private final LayoutInflater inflater;
	private final Context cont;
    /**
     * Keyed by device and overwritten on each addDevice call; clear and removeDevice leave its
     * entries in place.
     */
    private final HashMap<BluetoothDevice, Integer> rssiMap = new HashMap<BluetoothDevice, Integer>();

	/**
	 * context is used only to build the inflater, while cont supplies the colour resources in
	 * getView.
	 */
	public BleDevicesAdapter(Context context, ArrayList<String> paired, ArrayList<Integer> motor, Context cont) {
		super();
		lePaired = paired;
		leMotor = motor;
		leDevices = new ArrayList<BluetoothDevice>();
		inflater = LayoutInflater.from(context);
		this.cont = cont;
	}

	/**
	 * For example, a device reported first at -70 and then at -85 gets one row, which shows -85
	 * dBm.
	 */
	public void addDevice(BluetoothDevice device, int rssi, String paired, int modulMotor) {
		if (!leDevices.contains(device)) {
			leDevices.add(device);
			lePaired.add(paired);
			leMotor.add(modulMotor);
		}

		rssiMap.put(device, rssi);
	}

	public int getPosition(BluetoothDevice device) {
		// Returns -1 when the device is not listed.
		return leDevices.indexOf(device);
	}
	
	public boolean contains(BluetoothDevice device) {
		if(leDevices.contains(device)) return true;
		else return false;
	}

	public BluetoothDevice getDevice(int position) {
		// Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
		return leDevices.get(position);
	}
	
	public String getPairingState(int position) {
		return lePaired.get(position);
	}
	
	public Integer getModul(int position) {
		return leMotor.get(position);
	}

	public void clear() {
		leDevices.clear();
		lePaired.clear();
		leMotor.clear();
	}
	
	/**
	 * Matches by equals and removes by index, which keeps the three lists aligned; a device that
	 * is not listed is a no-op.
	 */
	public void removeDevice(BluetoothDevice device){
		int index = leDevices.indexOf(device);
		if (index >= 0) {
			leDevices.remove(index);
			lePaired.remove(index);
			// An int index selects the remove(int) overload, so this removes by position and not
			// the first Integer equal to index.
			leMotor.remove(index);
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
		// Uses the position as the id, so ids shift after removeDevice.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		ViewHolder viewHolder;
		// General ListView optimization code.
		
		BluetoothDevice device = leDevices.get(i);
		String paired = lePaired.get(i);
		
		Integer modul = leMotor.get(i);
		
		if (view == null) {
			// Inflates without a parent; the child lookups below are cached in the holder so
			// findViewById runs once per new row.
			view = inflater.inflate(R.layout.scan_screen_list_element, null);
			viewHolder = new ViewHolder();
			viewHolder.deviceAddress = (TextView) view
					.findViewById(R.id.device_address);
			viewHolder.deviceName = (TextView) view
					.findViewById(R.id.device_name);
			viewHolder.deviceRssi = (TextView) view
					.findViewById(R.id.device_rssi);
			viewHolder.deviceMotor = (TextView) view
					.findViewById(R.id.device_motor);
			viewHolder.deviceFirmware = (TextView) view
					.findViewById(R.id.device_firmware);
			
			viewHolder.deviceModul = (TextView) view
					.findViewById(R.id.device_modul);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// Each module check is a separate if. A code matching none of them sets no labels or
		// colour, so a recycled row keeps what it showed before.
		if(modul.intValue() == Constants.MODUL_BLACKPED_OHNE_PIN){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.1");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH|YAMAHA");
			viewHolder.deviceModul.setText("MODUL:BLACKPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
		}
		
		if(modul.intValue() == Constants.MODUL_BLACKPED_MIT_PIN){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH|YAMAHA");
			viewHolder.deviceModul.setText("MODUL:BLACKPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
		}
		
		if(modul.intValue() == Constants.MODUL_BLUEPED_FW_1_0){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:YAMAHA PW ");
			viewHolder.deviceModul.setText("MODUL:BLUEPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_blue_light));
		}
		
		if(modul.intValue() == Constants.MODUL_BLUEPED_FW_1_1){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.1");
			viewHolder.deviceMotor.setText("MOTOR:YAMAHA PW ");
			viewHolder.deviceModul.setText("MODUL:BLUEPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_blue_light));
		}
		
		if(modul.intValue() == Constants.MODUL_BLACKPED_PLUS_GIANT_FW_1_0){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:GIANT CAN ");
			viewHolder.deviceModul.setText("MODUL:BLACKPED+");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
		}
		
		if(modul.intValue() == Constants.MODUL_BLACKPED_PLUS_PWX_FW_1_0){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:YAMAHA PWX ");
			viewHolder.deviceModul.setText("MODUL:BLACKPED+");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
		}
		
		if(modul.intValue() == Constants.MODUL_BLACKPED_PLUS_BOSCH_FW_1_0){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH");
			viewHolder.deviceModul.setText("MODUL:BLACKPED+");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
		}
		
		if(modul.intValue() == Constants.MODUL_REDPED_BOSCH_FW_1_0){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH");
			viewHolder.deviceModul.setText("MODUL:REDPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
		}
		
		if(modul.intValue() == Constants.MODUL_REDPED_GIANT_FW_1_0){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:GIANT CAN");
			viewHolder.deviceModul.setText("MODUL:REDPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
		}
		
		if(modul.intValue() == Constants.MODUL_REDPED_GIANT_FW_1_1){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.1");
			viewHolder.deviceMotor.setText("MOTOR:GIANT CAN");
			viewHolder.deviceModul.setText("MODUL:REDPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
		}
		
		if(modul.intValue() == Constants.MODUL_REDPED_PWXSE_FW_1_0){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:PW-X | PW-SE");
			viewHolder.deviceModul.setText("MODUL:REDPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
		}
		
		if(modul.intValue() == Constants.MODUL_GREENPED_FW_1_0){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:GIANT SERIAL ");
			viewHolder.deviceModul.setText("MODUL:GREENPED");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_green_light));
		}
		
		if(modul.intValue() == Constants.MODUL_PUMAPED2){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH|YAMAHA ");
			viewHolder.deviceModul.setText("MODUL:PUMAPED 2");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_orange_dark));
		}
		
		if(modul.intValue() == Constants.MODUL_PUMAPED1){
			viewHolder.deviceFirmware.setText("FIRMWARE:1.0");
			viewHolder.deviceMotor.setText("MOTOR:BOSCH|YAMAHA ");
			viewHolder.deviceModul.setText("MODUL:PUMAPED 1");
			viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_purple));
		}
		
		// A null or empty name falls back to the unknown_device string.
		final String deviceName = device.getName();
		if (deviceName != null && deviceName.length() > 0) {
			viewHolder.deviceName.setText(deviceName);
		} else {
			viewHolder.deviceName.setText(R.string.unknown_device);
		}
		viewHolder.deviceAddress.setText(device.getAddress());
		
		// Bands are: -90 and below red, -89 to -80 yellow, above -80 green. For example, -85 is
		// yellow and -79 is green. Every listed device went through addDevice, so the lookup has
		// an entry to unbox.
		if (rssiMap.get(device) <= -90)
		{
			viewHolder.deviceRssi.setTextColor(Color.RED);
		}
		else if (rssiMap.get(device) > -90 && rssiMap.get(device) <= -80)
		{
			viewHolder.deviceRssi.setTextColor(Color.YELLOW);
		}
		else if (rssiMap.get(device) > -80)
		{
			viewHolder.deviceRssi.setTextColor(Color.GREEN);
		}
		// Renders, for example, "-85 dBm".
		viewHolder.deviceRssi.setText(String.valueOf(rssiMap.get(device)) + " dBm");
		
		return view;
	}

	/**
	 * Holds a row's TextViews, stored as the view tag, so recycled rows skip the lookups.
	 */
	private static class ViewHolder {
		TextView deviceName;
		TextView deviceAddress;
		TextView deviceRssi;
		TextView deviceBonded;
		TextView deviceMotor;
		TextView deviceFirmware;
		TextView deviceModul;
	}
}
