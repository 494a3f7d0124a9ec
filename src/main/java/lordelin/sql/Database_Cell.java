/*
 * Backs a list view with Database_Object rows. Callers add rows with addDevice, and getView draws
 * each one into the scan_screen_list_element layout, reusing recycled row views through a
 * ViewHolder kept in the view's tag. Rows are found for a BluetoothDevice by comparing its address
 * with each row's EINS field. getView parses each row's DREI field as a module code and uses that
 * code alone to fill in the firmware, motor and module texts and to pick the colour of the name.
 * The paired and motor lists come from the caller and are shared with it, so clear also empties
 * the caller's lists.
 */
package lordelin.sql;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

import java.util.ArrayList;
import java.util.HashMap;

// Adapter, verantwortlich dafür die Geräte in entsprechender Weise der Liste mitzuteilen.
public class Database_Cell extends BaseAdapter {
    /**
     * Rows in display order; the adapter position of a row is its index in this list.
     */
    private final ArrayList<Database_Object> leDevices;
    /**
     * Held by reference from the constructor, so changes made through this adapter are seen by the
     * caller and the other way round.
     */
    private final ArrayList<String> lePaired;
    /**
     * getModul indexes this list by position directly, apart from leDevices; a position past its
     * end throws IndexOutOfBoundsException.
     */
    private final ArrayList<Integer> leMotor;
    private final LayoutInflater inflater;
    private final HashMap<BluetoothDevice, Integer> rssiMap = new HashMap<BluetoothDevice, Integer>();
    /**
     * Used in getView for string and colour resources, while the inflater comes from the first
     * context argument.
     */
    private final Context cont;

    /**
     * Starts with an empty row list. The two context arguments are used separately: one for
     * inflating rows, one for looking up resources.
     */
    public Database_Cell(Context context, ArrayList<String> paired, ArrayList<Integer> motor, Context cont) {
        super();
        lePaired = paired;
        leMotor = motor;
        leDevices = new ArrayList<Database_Object>();
        inflater = LayoutInflater.from(context);
        this.cont = cont;

    }
    /**
     * ArrayList.contains relies on equals, and Database_Object does not override it. So only the
     * very same instance is rejected, and a second object with the same EINS becomes another row.
     * The adapter does not call notifyDataSetChanged itself.
     */
    public void addDevice(Database_Object device) {
        if (!leDevices.contains(device)) {
            leDevices.add(device);
        }
    }

    /**
     * Linear search that returns the index of the first row whose EINS equals device.getAddress(),
     * or -1 when none does. A row with a null EINS just fails to match, because equals is called
     * on the device address.
     */
    private int indexOfAddress(BluetoothDevice device) {
        for (int i = 0; i < leDevices.size(); i++) {
            if (device.getAddress().equals(leDevices.get(i).EINS))
                return i;
        }
        return -1;
    }

    /**
     * Same lookup as indexOfAddress, open to callers; -1 means the device is not listed.
     */
    public int getPosition(BluetoothDevice device) {
        return indexOfAddress(device);
    }

    /**
     * True as soon as some row's EINS matches the device address.
     */
    public boolean contains(BluetoothDevice device) {
        if (indexOfAddress(device) >= 0)
            return true;
        else
            return false;
    }

    public Database_Object getDevice(int position) {
        return leDevices.get(position);
    }

    public Integer getModul(int position) {
        return leMotor.get(position);
    }

    /**
     * Empties the rows and both caller-supplied lists, so the caller sees its paired and motor
     * lists cleared as well.
     */
    public void clear() {
        leDevices.clear();
        lePaired.clear();
        leMotor.clear();
    }
    /**
     * Removes only the first matching row from leDevices, leaving lePaired and leMotor as they
     * are. Nothing happens when the address is not listed.
     */
    public void removeDevice(BluetoothDevice device) {
        int position = indexOfAddress(device);
        if (position >= 0)
            leDevices.remove(position);
    }

    @Override
    public int getCount() {
        return leDevices.size();
    }

    @Override
    public Object getItem(int i) {
        return leDevices.get(i);
    }

    /**
     * The position serves as the id, so a row's id changes when rows before it are removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Database_Object device = leDevices.get(i);
        // DREI must hold a decimal integer. A null or non-numeric value makes parseInt throw
        // NumberFormatException, and the row cannot be drawn.
        Integer modul = Integer.parseInt(leDevices.get(i).DREI);
        final ViewHolder viewHolder;
        // Allgemeines Muster um in die Liste was einzubauen:
        if (view == null) {
            // Inflation and the TextView lookups run only for a new view. A recycled view gets its
            // holder back through getTag, which works because setTag stores the holder right after
            // the lookups.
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
        // Each module code is tested in its own if. For example, a DREI that parses to
        // MODUL_REDPED_BOSCH_1_0 sets "Firmware: 1.0", "Motor: Bosch", the module label with ":
        // RedPed" and a light red name. When no block matches, these three texts and the name
        // colour are not set, so a recycled view keeps what it showed for its previous row.
        if(modul==BasicMethods.MODUL_BLACKPED_OHNE_PIN){
            viewHolder.deviceFirmware.setText("Firmware: 1.1");
            viewHolder.deviceMotor.setText("Motor: Bosch|Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }
        if(modul==BasicMethods.MODUL_BLACKPED_MIT_PIN){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch|Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }
        if(modul==BasicMethods.MODUL_BLUEPED_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Yamaha PW");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BluePed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_blue_light));
        }
        if(modul==BasicMethods.MODUL_BPP_GIANT_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Giant");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed+");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }
        if(modul==BasicMethods.MODUL_BPP_HAIBIKE_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Haibike Yamaha 2018");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed+");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }
        if(modul==BasicMethods.MODUL_BPP_BOSCH_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed+");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }
        if(modul==BasicMethods.MODUL_REDPED_BOSCH_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }
        if(modul==BasicMethods.MODUL_REDPED_GIANT_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Giant");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }
        if(modul==BasicMethods.MODUL_REDPED_HAIBIKE_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Haibike Yamaha 2018");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));

        }
        if(modul==BasicMethods.MODUL_REDPED_HAIBIKE_2_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Haibike Yamaha 2019");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 2");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }
        if(modul==BasicMethods.MODUL_GREENPED_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Giant");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": GreenPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_green_light));
        }
        if(modul==BasicMethods.MODUL_PUMAPED2){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch|Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": PumaPed 2");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_orange_dark));
        }
        if(modul==BasicMethods.MODUL_PUMAPED1){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch|Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": PumaPed 1");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_purple));
        }
        if(modul==BasicMethods.MODUL_REDPED_SHIMANO_1_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Shimano");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }
        if(modul==BasicMethods.MODUL_REDPED_SHIMANO_2_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Shimano");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 2");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }
        if(modul==BasicMethods.MODUL_REDPED_BOSCH_2_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 2");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }
        if(modul==BasicMethods.MODUL_REDPED_BOSCH_3_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 3");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }
        if(modul==BasicMethods.MODUL_REDPED_GIANT_3_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Giant");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 3");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }
        if(modul==BasicMethods.MODUL_REDPED_HAIBIKE_3_0){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Haibike Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 3");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }
        // A null or empty name falls back to the unknown_device string, while the address line
        // shows EINS exactly as stored.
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
     * Caches a row's TextViews so that findViewById runs once per inflated view rather than on
     * every redraw.
     */
    private static class ViewHolder {
        TextView deviceName;
        TextView deviceAddress;
        TextView deviceBonded;
        TextView deviceFirmware;
        TextView deviceModul;
        TextView deviceRssi;
        TextView deviceMotor;


    }
}
