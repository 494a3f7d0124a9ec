/*
 * Keeps the devices found by a Bluetooth scan in four index-aligned lists and binds each one to a
 * row of a list widget. A caller feeds results through addDevice. It appends a device with its
 * pairing text, module code and advertised UUID only the first time that device is seen, while its
 * signal strength in rssiMap is overwritten on every call. getCount, getItem and getView then read
 * the lists by position, so all four must stay the same length, with index i describing the same
 * device; removeDevice and clear keep that by changing all four together. getView labels each row
 * from its UUID, module code or name and colours the signal reading by strength.
 */
package lordelin.scan_view;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter whose row i is built from leDevices, lePaired, leMotor and leUuid at index i plus the
 * rssiMap entry for that device.
 */
public class Scan_Table_Cell extends BaseAdapter {
    /**
     * Created empty and owned by the adapter; it sets the order of rows and is the list every
     * lookup by device searches, using BluetoothDevice.equals.
     */
    private final ArrayList<BluetoothDevice> leDevices;
    /**
     * Stored by reference from the constructor, so the caller's list and this field are the same
     * object and a change from either side shifts its alignment with leDevices.
     */
    private final ArrayList<String> lePaired;
    /**
     * Module code per row, compared against MODUL_PUMAPED1 in getView.
     */
    private final ArrayList<Integer> leMotor;
    /**
     * Advertised UUID text per row; getView calls equals on each entry, so no entry may be null.
     */
    private final ArrayList<String> leUuid;

    private final LayoutInflater inflater;
    /**
     * Last signal strength in dBm per device. It is keyed by device rather than by position, so
     * removeDevice and clear leave entries behind, and a re-added device simply overwrites its own
     * entry.
     */
    private final HashMap<BluetoothDevice,Integer> rssiMap=new HashMap<>();
    /**
     * Used only to look up strings and colours in getView, kept apart from the context handed to
     * the inflater.
     */
    private final Context cont;

    /**
     * The first context feeds the LayoutInflater and con is kept for resources. Because leDevices
     * starts empty, the three passed lists must also start empty for index i to match across all
     * four.
     */
    public Scan_Table_Cell(Context context,ArrayList<String> lePaired,ArrayList<Integer> leMotor,Context con,ArrayList<String> leUuid){

        this.lePaired=lePaired;
        this.leMotor=leMotor;
        this.leUuid=leUuid;
        leDevices = new ArrayList<BluetoothDevice>();
        inflater = LayoutInflater.from(context);
        cont=con;
    }

    /**
     * A repeat call for a device already listed keeps its original paired, modul and uuid values
     * and only refreshes the signal; adding the same device at -70 and then at -85 leaves one row
     * showing -85 dBm.
     */
    public void addDevice(BluetoothDevice device,int rssi,String paired,int modul,String uuid){
        if(!leDevices.contains(device)) {
            leDevices.add(device);
            lePaired.add(paired);
            leMotor.add(modul);
            leUuid.add(uuid);
        }

        // Runs for new and known devices alike, which is what guarantees getView an rssiMap entry
        // for every listed device.
        rssiMap.put(device,rssi);

    }
    /**
     * Returns -1 when the device is not listed, as ArrayList.indexOf does.
     */
    public int getPosition(BluetoothDevice device){
        return leDevices.indexOf(device);
    }
    /**
     * Same test as getPosition(device) >= 0, answered by a linear search of leDevices.
     */
    public boolean contains(BluetoothDevice device){
        if(leDevices.contains(device)){
            return true;
        }
        return false;
    }
    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1; the getters below
     * behave the same way on their lists.
     */
    public BluetoothDevice getDevice(int position){
        return leDevices.get(position);
    }
    public String getPairingState(int pos){
        return lePaired.get(pos);
    }
    public Integer getModul(int pos){
        return leMotor.get(pos);
    }
    public String getUuid(int pos){
        return leUuid.get(pos);
    }
    /**
     * Empties all four lists in one step to keep them aligned; since three of them are the
     * caller's lists, the caller sees them emptied as well.
     */
    public void clear(){
        leDevices.clear();
        lePaired.clear();
        leMotor.clear();
        leUuid.clear();
    }
    /**
     * Finds the row index once and removes that same index from each list, so the rows after it
     * shift up together; an unknown device is ignored.
     */
    public void removeDevice(BluetoothDevice device){
        int i=leDevices.indexOf(device);
        if(i<0){
            return;
        }
        leDevices.remove(i);
        lePaired.remove(i);
        leMotor.remove(i);
        leUuid.remove(i);
    }

    @Override
    public int getCount() {
        return leDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return leDevices.get(position);
    }

    /**
     * The id is just the position, so a row's id changes when an earlier row is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when the list hands one back, otherwise inflates the row layout and
     * caches its TextViews in a ViewHolder. It then fills in the module details, name, address and
     * signal for this position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;


       // Reads index position from all four lists, relying on them being aligned.
       BluetoothDevice device=leDevices.get(position);
        String pairing=lePaired.get(position);
        Integer modul=leMotor.get(position);
        String uuid=leUuid.get(position);

        if(view==null){
            view=inflater.inflate(R.layout.scan_screen_list_element,null);
            viewHolder=new ViewHolder();
            viewHolder.deviceAddress=(TextView)view.findViewById(R.id.device_address);
            viewHolder.deviceName=(TextView)view.findViewById(R.id.device_name);
            viewHolder.deviceRssi=(TextView)view.findViewById(R.id.device_rssi);
            viewHolder.deviceMotor=(TextView)view.findViewById(R.id.device_motor);
            viewHolder.deviceFirmware=(TextView)view.findViewById(R.id.device_firmware);
            viewHolder.deviceModul=(TextView)view.findViewById(R.id.device_modul);

            // Storing the holder as the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }

        // The blocks below are separate ifs, not else-if, so when more than one matches, the last
        // one to run sets the text and colour. A row named PumaPed V1 is matched by its name here;
        // the others are matched by advertised UUID or module code.
        if("PumaPed V1".equals(device.getName())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": PumaPed V1");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }
        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SHIMANO_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Shimano");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SHIMANO_2_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Shimano");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 2");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_BLACKPED_OHNE_PIN_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.1");
            viewHolder.deviceMotor.setText("Motor: Bosch|Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }

        if(uuid.equals(BasicMethods.PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch|Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_BLUEPED_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Yamaha PW");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BluePed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_blue_light));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_BPP_GIANT_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Giant SyncDrive");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed+");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_BPP_HAIBIKE_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Haibike Yamaha 2018");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed+");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": BlackPed+");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.darker_gray));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_2_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 2");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_3_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Giant SyncDrive");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 3");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 3");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.1");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 3");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_2_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.2");
            viewHolder.deviceMotor.setText("Motor: Bosch");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 3");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_3_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Haibike Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 3");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_FW_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Giant SyncDrive");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Haibike Yamaha 2018");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_light));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_2_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Haibike Yamaha 2019");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed 2");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_GREENPED_FW_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Giant SyncDrive");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": GreenPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_green_light));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_PUMAPED_2_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch|Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": PumaPed 2");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_orange_dark));
        }

        // Matches on the module code instead of the UUID. It runs after the UUID checks above, so
        // it overrides them for a row carrying that code, and the SmartSystem check below can
        // override it in turn.
        if(modul==BasicMethods.MODUL_PUMAPED1){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch|Yamaha");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": PumaPed 1");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_purple));
        }

        if(uuid.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SMARTSYSTEM_1_0_UUID.toString())){
            viewHolder.deviceFirmware.setText("Firmware: 1.0");
            viewHolder.deviceMotor.setText("Motor: Bosch Smart System");
            viewHolder.deviceModul.setText(cont.getResources().getString(R.string.module)+": RedPed");
            viewHolder.deviceName.setTextColor(cont.getResources().getColor(android.R.color.holo_red_dark));
        }

            // The name text is set after the module blocks, which change only its colour; a null
            // or empty name shows the unknown-device string.
            final String deviceName = device.getName();
            if (deviceName != null && deviceName.length() > 0) {
                viewHolder.deviceName.setText(deviceName);
            } else {
                viewHolder.deviceName.setText(R.string.unknown_device);
            }


            // Shows the hardware address returned by getAddress under the "UUID: " label.
            viewHolder.deviceAddress.setText("UUID: " + device.getAddress());

            // Colours the reading in three bands: -90 dBm or lower is red, -89 to -80 is yellow,
            // and above -80 is green, so -90 is red, -85 yellow and -79 green. Each lookup unboxes
            // the stored Integer, which addDevice puts in place for every listed device.
            if(rssiMap.get(device)<=-90){
                viewHolder.deviceRssi.setTextColor(Color.RED);
            }
            else if(rssiMap.get(device)>-90 &&rssiMap.get(device)<=-80){
                viewHolder.deviceRssi.setTextColor(Color.YELLOW);
            }
            else if(rssiMap.get(device)>(-80)){
                viewHolder.deviceRssi.setTextColor(Color.GREEN);
            }
            // Shows the raw value with its unit, for example -72 dBm.
            viewHolder.deviceRssi.setText(String.valueOf(rssiMap.get(device))+" dBm");

        return view;
    }

    /**
     * Holds the TextViews looked up once when a row is inflated, so that binds of a recycled row
     * reach them through the view's tag.
     */
    private static class ViewHolder{
        TextView deviceName;
        TextView deviceAddress;
        TextView deviceRssi;
        TextView deviceBonded;
        TextView deviceMotor;
        TextView deviceFirmware;
        TextView deviceModul;
    }

}
