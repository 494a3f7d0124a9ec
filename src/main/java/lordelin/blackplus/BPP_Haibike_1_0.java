/*
 * Shows live ride data and edits module settings for one BLE-connected module, as an activity
 * built on main_screen_manager. onCreate looks up the views, restores per-view visibility, colour
 * and text size from BasicMethods storage, then registers a connection-status receiver; on
 * GATT_CONNECTED that receiver registers a second receiver whose notify and read broadcasts feed
 * onDataAvailable. onDataAvailable widens the payload to unsigned ints and, by UUID and first
 * byte, fills the three live-data packets or the settings packet, mirrors the shown values into
 * static BasicMethods fields, and sets the flags that together mark the screen connected. Buttons,
 * sliders and dialogs write short command frames through BasicMethods.READ_WRITE_NOTIFICATE_CHAR
 * and writeCharacteristic, and the screen shows a change only when the module reports it back.
 * Long-clicks hide groups of views and clicks cycle their colours, each persisted so the next
 * onCreate restores it.
 */
package lordelin.blackplus;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.ebt.main_screen_manager;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Extends main_screen_manager, from which it inherits the device name and address shown in the
 * action bar, writeCharacteristic used by the command listeners, the show_Alert dialogs and the
 * base onDataAvailable that this class calls first.
 */
public class BPP_Haibike_1_0 extends main_screen_manager {

    private static final String TAG = "BPP_Haibike_1_0";

    /**
     * Returns the activity itself once onCreate has stored it in mContext; before that it returns
     * null, so listeners and helpers that build dialogs or read settings through it must only run
     * after onCreate.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Set to this in onCreate and read only through getContext; it is the context passed to
     * BasicMethods loaders, savers and formatters and to the dialogs built in the listeners.
     */
    private Context mContext;

    /**
     * Becomes true only after initControls has looked up the views; onDataAvailable returns early
     * while it is false, so a packet delivered before the lookup never touches a TextView field
     * that is still null.
     */
    private boolean controlsInitialised = false;
    /**
     * Set to true when the data receiver gets ACTION_GATT_SERVICES_DISCOVERED; no branch in this
     * class sets it back to false, so it stays true for the life of the activity.
     */
    private boolean serviceInitialised = false;

    /**
     * Flags for packet types received since the last disconnect: data_paket_1 to 3 are set by
     * notification packets whose first byte is 1, 2 or 3, settings_paket_0 by a settings packet on
     * the read-write UUID. onDataAvailable shows Connected once those four are true, and the
     * disconnect branch of the status receiver clears the same four.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * Container for the settings controls; its visibility follows sw_Settings and is persisted
     * with saveSettingsVisibility, so initControls can restore it on the next start.
     */
    private LinearLayout linLayoutSettings = null;

    private TextView txt_CurrentMotorPWR_Value = null;
    private TextView txt_AverageMotorPWR_Value = null;
    private TextView txt_MaxMotorPWR_Value = null;
    private TextView txt_CurrentSpeed_Value = null;
    private TextView txt_AverageSpeed_Value = null;
    private TextView txt_MaxSpeed_Value = null;
    private TextView txt_CurrentTorque_Value = null;
    private TextView txt_AverageTorque_Value = null;
    private TextView txt_MaxTorque_Value = null;
    private TextView txt_CurrentUserPWR_Value = null;
    private TextView txt_AverageUserPWR_Value = null;
    private TextView txt_MaxUserPWR_Value = null;
    private TextView txt_CurrentRPM_Value = null;
    private TextView txt_AverageRPM_Value = null;
    private TextView txt_MaxRPM_Value = null;
    private TextView txt_Distance_Value = null;
    private TextView txt_TotalDistance_Value = null;
    private TextView txt_Duration_Value = null;
    private TextView txt_Battery_Value = null;
    private TextView txt_BatteryCycles_Value = null;
    private TextView txt_KCAL_Value = null;
    private TextView txt_AverageBattPerKM_Value = null;
    private TextView txt_ModuleRange_Value = null;
    private TextView txt_MotorMode_Value = null;
    private TextView txt_PIN_Value = null;

    /**
     * Header labels for groups of value views: a long-click hides the header together with its
     * value views and saves that choice, a short click cycles the text colour of the value views
     * under it and saves the colours.
     */
    private TextView txt_Speed_Label = null;
    private TextView txt_RPM_Label = null;
    private TextView txt_Torque_Label = null;
    private TextView txt_UserPWR_Label = null;
    private TextView txt_MotorPWR_Label = null;
    private TextView txt_Current_Label = null;
    private TextView txt_Average_Label = null;
    private TextView txt_Max_Label = null;
    private TextView txt_Battery_Label = null;
    private TextView txt_AverageBattPerKM_Label = null;
    private TextView txt_ModuleRange_Label = null;
    private TextView txt_Duration_Label = null;
    private TextView txt_BatteryCycles_Label = null;
    private TextView txt_KCAL_Label = null;
    private TextView txt_Distance_Label = null;
    private TextView txt_TotalDistance_Label = null;
    private TextView txt_Divider_Label = null;
    private TextView txt_TuningMode_Label = null;
    private TextView txt_SpeedToDivide_Label = null;

    /**
     * Show the formatted slider value, both while the user drags and after a settings packet has
     * moved the slider.
     */
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;

    private TextView txt_TuningActivation_ModeHigh_Label = null;
    private TextView txt_TuningActivation_ModeOff_Label = null;
    private TextView txt_TuningActivation_Light_Label = null;
    private TextView txt_TuningActivation_Walk_Label = null;
    private TextView txt_TuningActivation_ModeHigh_Counter = null;
    private TextView txt_TuningActivation_ModeOff_Counter = null;
    private TextView txt_TuningActivation_Light_Counter = null;
    private TextView txt_TuningActivation_Walk_Counter = null;
    /**
     * Shows the connection phase as text and colour; setHeadlightStatus also changes its
     * background, together with the module-name and tuning status views, to follow byte 2 of
     * packet 2.
     */
    private TextView txtConnectionStatus = null;
    private TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;

    private Switch sw_Settings = null;

    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;
    private Button btn_SetPin = null;
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
    private Button btn_TuningActivation_ModeTurbo_On = null;
    private Button btn_TuningActivation_ModeTurbo_Off = null;
    private Button btn_TuningActivation_ModeOff_Minus = null;
    private Button btn_TuningActivation_ModeOff_Plus = null;
    private Button btn_TuningActivation_Light_Minus = null;
    private Button btn_TuningActivation_Light_Plus = null;
    private Button btn_TuningActivation_Walk_Minus = null;
    private Button btn_TuningActivation_Walk_Plus = null;
    private Button btn_TuningMode_Divide = null;
    private Button btn_TuningMode_Freeze = null;
    private Button btn_Reset_Speedo = null;

    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;

    /**
     * Set from the settings packet: 1 when bytes 4 to 6 are all zero, 0 when any is positive.
     * setAlways and setTemporary grey out and disable their buttons while it is 0; as an int field
     * it starts at 0, so those buttons stay disabled until a settings packet has set it to 1.
     */
    private int tuning_activation_app_flag;
    //1 = on ; 0 = off


    /**
    ONCREATE-ONRESUME-ONDESTROY__________________________________________________________________________________
     */

    // ----------------------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order in onCreate matters: the layout must be inflated before initControls looks up
        // views, controlsInitialised is set only after the lookup, and the status receiver is
        // registered last so no broadcast reaches code that reads the views before they exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpp_haibike_1_0);

        // Makes the status text visible before any connection message is written into it, so the
        // reading, reconnecting and connected states can be seen.
        this.findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this screen is in front, so live values stay visible without
        // the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // mContext must be set before initControls, because initControls passes getContext() to
        // every BasicMethods load call it makes.
        mContext = this;
        initControls();
        controlsInitialised = true;

        // Only the status receiver is registered here; the data receiver is registered later, when
        // the status receiver sees ACTION_GATT_CONNECTED.
        mModuleConnectionStatusReceiverMaker();
    }
    // ----------------------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
    }
    // ----------------------------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();

    }
    // ----------------------------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        // Each unregister is wrapped on its own because Android throws IllegalArgumentException
        // for a receiver that is not registered; the data receiver is registered only after a
        // connect broadcast, so it may never have been, and one failure must not skip the other
        // unregister or super.onDestroy.
        try{
            unregisterReceiver(mModuleDataReceiver);
        }catch (Exception e){}
        try{
            unregisterReceiver(mModuleConnectionStatusReceiver);
        }catch (Exception e){}
        super.onDestroy();
    }
    // ----------------------------------------------------------------------------------------------------------------



    /**
     CONNECTION STATUS LISTENER___________________________________________________________________________________
     */

    // ----------------------------------------------------------------------------------------------------------------
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Routes broadcasts from the BLE service: services-discovered only sets a flag, notify
            // and read both feed the payload into onDataAvailable, and write confirmations pass
            // the filter but change nothing.
            final String action = intent.getAction();
            String UUID = "";

            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                serviceInitialised = true;

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // The payload and source UUID travel as intent extras; device address and
                // characteristic UUID are passed as empty strings because the dispatch in this
                // class uses only uuid and data.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                UUID = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                onDataAvailable("", UUID, "", data);

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // Read results are handled exactly like notifications, so a settings block fetched
                // by a read goes through the same parsing as a pushed one.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                UUID = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                onDataAvailable("", UUID, "", data);
            }



        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private static IntentFilter mModuleDataReceiverIntentFilter() {
        // Matches the four actions that mModuleDataReceiver distinguishes; a fresh filter is built
        // on every registration rather than kept in a field.
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");

        return intentFilter;
    }
    // ----------------------------------------------------------------------------------------------------------------
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter(){
        // Starts from the adapter STATE_CHANGED action and adds the GATT connected and
        // disconnected actions; it is built anew each time mModuleConnectionStatusReceiverMaker
        // registers the receiver.
        final IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");

        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);

        return intentFilter;
    }
    // ----------------------------------------------------------------------------------------------------------------
    private void mModuleConnectionStatusReceiverMaker(){
        // Registers the status receiver; if registration throws, it unregisters and registers
        // again, and a second failure is swallowed so onCreate still completes.
        try {
            registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception e) {
            try{
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
            }
            catch (Exception f){}
        }


    }
    // ----------------------------------------------------------------------------------------------------------------
    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Drives the status text through the connection life cycle and owns the registration
            // of the data receiver, so live data only flows after a connect broadcast.
            String action = intent.getAction();

            // Adapter on/off changes are received but change nothing on screen.
            if("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)){

            }else if(BleService_Methods.ACTION_GATT_CONNECTED.equals(action)){
                try{
                    // Data broadcasts are listened for only once the GATT link is up; after a
                    // reconnect this runs again, and if registration throws, the receiver is
                    // unregistered and registered anew.
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }catch (Exception e){
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }
                // The orange reading-profile text stays until onDataAvailable has seen all four
                // packet types and switches it to green Connected.
                txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            }else if(BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)){
                // Clears the four flags onDataAvailable checks, so after a reconnect the screen
                // goes back through reading profile and shows Connected only once every packet
                // type has arrived again.
                connection_status_settings_paket_0 = connection_status_data_paket_1 = connection_status_data_paket_2 = connection_status_data_paket_3 = false;
                txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }else if(BleService_Methods.ACTION_GATT_CONNECTING.equals(action)){
                txtConnectionStatus.setText(getResources().getText(R.string.connecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }else if(BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)){
                txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
        }
    };


    /**
     DATA SORTING______________________________________________________________________________
     */

    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        // The base class handles the packet first; everything below only runs once initControls
        // has assigned the views.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);
        if (!controlsInitialised) return;

        // A null payload is dropped; an empty one passes here but matches no branch below, because
        // the notification branch needs data.length > 0 and the settings branch at least 11 bytes.
        if (data == null) {
            return;
        }
        int intdata[];
        // Java bytes are signed, so each one is widened to 0..255 for arithmetic and display: a
        // raw byte of -56 becomes -56 + 256 = 200, while 0..127 pass unchanged. The original data
        // array stays signed and is still used for some formatters and checks below.
        intdata = new int[data.length];

        //convert byte-Array into int-Array
        for(int i = 0; i < data.length; i++){
            intdata[i] =  data[i];
            if(intdata[i] < 0) intdata[i] += 256;
        }


        // This check runs before the current packet is parsed, so the packet that sets the last
        // missing flag does not switch the text itself; Connected appears with the next packet
        // after all four flags are true and is then rewritten on every later non-null payload.
        if(connection_status_settings_paket_0 && connection_status_data_paket_1 &&
                connection_status_data_paket_2 && connection_status_data_paket_3){
            TextView textView = (TextView) findViewById(R.id.txtConnectionStatus);
            textView.setText(getResources().getText(R.string.connected));
            textView.setTextColor(Color.GREEN);

            // Publishes the connection state as a static string in BasicMethods alongside the
            // other d-prefixed values this method fills.
            BasicMethods.dConnectionStatus = "Connected";

        }

            // Notification packets are told apart by their first byte; each branch also checks the
            // minimum length it indexes, so a short packet with a known type byte is ignored
            // instead of throwing ArrayIndexOutOfBoundsException.
            if(uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString()) && data.length > 0){
            // Packet 1 needs 17 bytes: speeds at 1 to 3 go to the formatters as raw signed bytes,
            // total and trip distance as the four-byte groups 4-7 and 8-11, duration from 12-13,
            // and cadence at 14 to 16 as unsigned ints shown without formatting.
            if(intdata[0] == 1 && data.length >= 17){
                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[1]));
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[2]));
                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));
                txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistanceGreenPed(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], data[6], data[7]})));
                txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(new byte[]{data[8], data[9], data[10], data[11]})));
                // Duration has only two bytes on the wire, so the other two slots of the four-byte
                // group are filled with zero before getInt32FromBytes.
                txt_Duration_Value.setText(BasicMethods.getStringForDuration3(getContext(), BasicMethods.getInt32FromBytes(new byte[]{data[12], data[13], (byte)0, (byte)0})));
                txt_CurrentRPM_Value.setText(Integer.toString(intdata[14]));
                txt_AverageRPM_Value.setText(Integer.toString(intdata[15]));
                txt_MaxRPM_Value.setText(Integer.toString(intdata[16]));

                //---------------- Variablen setzen -----
                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                // The static copies are read back from the views after formatting, so they hold
                // whatever text the formatters produced rather than the raw numbers.
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
                BasicMethods.dTotalDistance = txt_TotalDistance_Value.getText().toString();
                BasicMethods.dDistance = txt_Distance_Value.getText().toString();
                BasicMethods.dDuration = txt_Duration_Value.getText().toString();
                BasicMethods.dCurrentRPM = txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dAverageRPM = txt_AverageRPM_Value.getText().toString();
                BasicMethods.dMaxRPM = txt_MaxRPM_Value.getText().toString();
                // dDurationRAW repeats the two-byte conversion without formatting, so a numeric
                // duration is kept next to the display string.
                BasicMethods.dDurationRAW = String.valueOf(BasicMethods.getInt32FromBytes(new byte[]{data[12], data[13], (byte) 0, (byte) 0}));
                BasicMethods.dModulTyp = BasicMethods.MODUL_BPP_BOSCH_1_0;
                // Marks packet type 1 as seen for the Connected check; it stays true until a
                // disconnect broadcast clears it.
                connection_status_data_paket_1 = true;
            }
            // Packet 2 needs 20 bytes: motor mode at 1, headlight state at 2, battery at 3 shown
            // as a plain number, range at 7, and three motor-power values as 16-bit pairs at
            // 14-15, 16-17 and 18-19.
            if(intdata[0] == 2 && data.length >= 20){
                txt_MotorMode_Value.setText(BasicMethods.get_String_MotorMode_Haibike(intdata[1]));
                // Byte 2 changes the background of the three status views; values other than 0 and
                // 1 leave the previous background in place.
                setHeadlightStatus(intdata[2]);
                txt_Battery_Value.setText(Integer.toString(intdata[3]));
                txt_ModuleRange_Value.setText(BasicMethods.getStringForBRange(intdata[7]));
                // Each power value is low byte plus high byte times 256, using the unsigned ints:
                // bytes 44 and 1 give 44 + 1 * 256 = 300, and the largest possible is 255 + 255 *
                // 256 = 65535.
                txt_CurrentMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRPWX(intdata[14] + (intdata[15] * 256)));
                txt_AverageMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRPWX(intdata[16] + (intdata[17] * 256)));
                txt_MaxMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRPWX(intdata[18] + (intdata[19] * 256)));



                //---------------- Variablen setzen -----
                BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
                BasicMethods.dBattery = txt_Battery_Value.getText().toString();
                BasicMethods.dModuleRange = txt_ModuleRange_Value.getText().toString();
                BasicMethods.dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();
                BasicMethods.dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();
                BasicMethods.dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();


                connection_status_data_paket_2 = true;

            }
            // Packet 3 needs 20 bytes: battery cycles as a 16-bit pair at 9-10, average battery
            // per km at 12, the always-on state at 18 and the temporary state at 19.
            if(intdata[0] == 3 && data.length >= 20){
                // Same low-plus-high pairing as packet 2: bytes 232 and 3 give 232 + 3 * 256 =
                // 1000 cycles.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(intdata[9] + (intdata[10] * 256)));
                txt_AverageBattPerKM_Value.setText(BasicMethods.getStringForAverageBattPerKM(intdata[12]));
                // Both setters depend on tuning_activation_app_flag, which only the settings
                // packet sets; until one has arrived the flag is 0 and both button pairs are
                // greyed and disabled whatever bytes 18 and 19 say.
                setAlways(intdata[18]);
                setTemporary(intdata[19]);
                // Called after setTemporary with the same byte, so the tuning status text follows
                // byte 19 even when setTemporary left it alone because the flag is 0.
                set_TuningActivationStatus(intdata[19]);

                //---------------- Variablen setzen -----
                BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dAverageBattPerKM = txt_AverageBattPerKM_Value.getText().toString();
                BasicMethods.dAlways = intdata[18];
                BasicMethods.dTemporary = intdata[19];
                // Read from the view after set_TuningActivationStatus, so it holds the tuning text
                // for byte 19 values 0 and 1, or the earlier text for any other value.
                BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();

                connection_status_data_paket_3 = true;
            }
        }

        // The settings packet needs at least 11 bytes: visibility, wheel size, divider and
        // speed-to-divide at 0 to 3, the three tuning activation values at 4 to 6, PIN digits at 7
        // to 10 and the module name from 11 on.
        if(uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString()) && data.length >= 11) {

            // the app may switch tuning only while no activation multiplikator is set (signed byte compare)
            if (data[4] == 0 && data[5] == 0 && data[6] == 0) {
                // The flag is recomputed from every settings packet, so it can switch between 1
                // and 0 during one connection as the module reports new tuning values.
                tuning_activation_app_flag = 1;
            }
            // A byte of 128 or more reads as negative here, so with data[4] = -1 and the others 0
            // neither condition holds and the flag keeps its previous value.
            if (data[4] > 0 || data[5] > 0 || data[6] > 0) {
                tuning_activation_app_flag = 0;
            }

            // Each setter calls setProgress, which makes Android call the slider's
            // onProgressChanged with fromUser false when the value changes; that only refreshes
            // the label, and nothing is written back because writes happen only in
            // onStopTrackingTouch.
            setVisibilitySlider(intdata[0]);
                setWheelSizeSlider(intdata[1]);
                setDivider(intdata[2]);
                setSpeedToDivide(intdata[3]);
                // Stores the three tuning values into the static fields that the plus, minus and
                // turbo listeners send, so the next command starts from what the module reported.
                setTuningActivationButtons(intdata[4], intdata[5], intdata[6]);
                // Bytes 7 to 10 reach the PIN formatter as unsigned values, so a digit byte of 200
                // arrives as 200 and not as -56.
                txt_PIN_Value.setText(BasicMethods.getStringForPin(intdata[7], intdata[8], intdata[9], intdata[10]));
                // copyOfRange takes indices 11 up to but not including 20, nine values; Java pads
                // with zeros past the end of the array, so an 11-byte packet yields nine zeros and
                // a 15-byte packet four name values followed by five zeros.
                txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(intdata, 11, 20)));


                //---------------- Variablen setzen -----
                BasicMethods.dVisibility = intdata[0];
                BasicMethods.dWheelSize = intdata[1];
                BasicMethods.dDivider = intdata[2];
                BasicMethods.dSpeedToDivide = intdata[3];
                BasicMethods.dWalkMultiplikator = intdata[4];
                BasicMethods.dLightMultiplikator = intdata[5];
                BasicMethods.dModeTurboMultiplikator = intdata[6];
                // dPIN packs the same four unsigned bytes through the int overload of
                // getInt32FromBytes, so a numeric PIN sits next to the text shown in the view.
                BasicMethods.dPIN = BasicMethods.getInt32FromBytes(intdata[7], intdata[8], intdata[9], intdata[10]);
                BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();

                // Marks the settings packet as seen; together with the three data flags this lets
                // the next packet switch the status to Connected.
                connection_status_settings_paket_0 = true;
        }
    }
    // ----------------------------------------------------------------------------------------------------------------
    private void setHeadlightStatus(int intdata){

        // Byte value 0 gives dark grey backgrounds and 1 black; any other value changes nothing.
        if(intdata == 0){
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }
        else if(intdata == 1){
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }
    // ----------------------------------------------------------------------------------------------------------------
    private void setTemporary (int intdata){

        // Records the byte even when the buttons end up disabled, unlike setAlways, which returns
        // before storing when the flag is 0.
        BasicMethods.dTemporary = intdata;
       // While the flag is 0 both buttons are greyed and disabled and the tuning text is left
       // alone; set_TuningActivationStatus fills it in afterwards.
       if(tuning_activation_app_flag == 0){
           BasicMethods.setButtonGray(btn_Temporary_On);
           BasicMethods.setButtonGray(btn_Temporary_Off);
           btn_Temporary_On.setEnabled(false);
           btn_Temporary_Off.setEnabled(false);
       }
       else{
           btn_Temporary_On.setEnabled(true);
           btn_Temporary_Off.setEnabled(true);
           // 0 marks Off as active and shows the red tuning-off text, 1 marks On and shows the
           // green tuning-on text; other values enable the buttons but leave their look and the
           // text as before.
           if(intdata == 0){
               BasicMethods.setButtonActivated(btn_Temporary_Off);
               BasicMethods.setButtonDeactivated(btn_Temporary_On);
               txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
               txt_Tuning_Status.setTextColor(Color.RED);
           }
           else if(intdata == 1){
               BasicMethods.setButtonDeactivated(btn_Temporary_Off);
               BasicMethods.setButtonActivated(btn_Temporary_On);
               txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
               txt_Tuning_Status.setTextColor(Color.GREEN);
           }
       }
    }
    // ----------------------------------------------------------------------------------------------------------------
    private void set_TuningActivationStatus (int intdata){

        // Only 0 and 1 change the text, and tuning_activation_app_flag is not consulted, so this
        // also runs while the Temporary buttons are disabled.
        if(intdata == 0){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }
        else if(intdata == 1){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }
    // ----------------------------------------------------------------------------------------------------------------
    private void setAlways (int intdata){

        // With the flag at 0 the pair is greyed and disabled and the method returns, so dAlways is
        // not written here; the caller stores intdata[18] into it right after in any case.
        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);

            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
            return;
        }
        else {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
        }
        BasicMethods.dAlways = intdata;


        // 0 highlights Off and 1 highlights On; any other value only re-enables both buttons
        // without changing their look.
        if(intdata == 0) {
            BasicMethods.setButtonActivated(btn_Always_Off);

            BasicMethods.setButtonDeactivated(btn_Always_On);

        }

        else if(intdata == 1) {
            BasicMethods.setButtonDeactivated(btn_Always_Off);

            BasicMethods.setButtonActivated(btn_Always_On);
        }


    }
    // ----------------------------------------------------------------------------------------------------------------
    private void setTuningActivationButtons(int intwalk, int intlight, int intmode){


        // Copies the reported walk, light and turbo values into the static fields the tuning
        // listeners edit and send. ModeTurbo and ModeTurboMultiplikator both take intmode, so a
        // reported 3 is sent back unchanged as 3 by the light and walk buttons until a turbo
        // button sets it to 0 or 1.
        BasicMethods.WalkMultiplikator = intwalk;
        BasicMethods.LightMultiplikator = intlight;
        BasicMethods.ModeTurboMultiplikator = intmode;
        BasicMethods.ModeTurbo = intmode;

        // The light and walk labels are rebuilt from the stored values by BasicMethods formatters,
        // which take this activity as context.
        txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, BasicMethods.LightMultiplikator));
        txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, BasicMethods.WalkMultiplikator));
        // Any non-zero turbo value counts as on for the button highlight; only 0 highlights Off.
        if(BasicMethods.ModeTurboMultiplikator == 0) {
            BasicMethods.setButtonActivated(btn_TuningActivation_ModeTurbo_Off);
            BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeTurbo_On);
        }
        else {
            BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeTurbo_Off);
            BasicMethods.setButtonActivated(btn_TuningActivation_ModeTurbo_On);
        }
    }
    // ----------------------------------------------------------------------------------------------------------------
    public void setWheelSizeSlider(int wheelsize){
        // ----- wheelsizelabel und slider setzen
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(BPP_Haibike_1_0.this, wheelsize));
        // The wire value is shifted down by 150 to the slider scale and the listener adds 150
        // back: a reported 170 gives progress 20. A value below 150 gives a negative progress,
        // which SeekBar clamps to 0.
        sb_WheelSize.setProgress(wheelsize - 150);
    }
    // ----------------------------------------------------------------------------------------------------------------
    private void setSpeedToDivide(int speedToDivide){

        // Progress is the reported value minus DIVIDE_SPEED_AT_MIN_VALUE, the inverse of the
        // addition the slider listener makes before writing.
        sb_SpeedToDivide.setProgress(speedToDivide - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(this, speedToDivide));
    }
    // ----------------------------------------------------------------------------------------------------------------
    public void setVisibilitySlider(int visibility){
        // ----- visibilitylabel und slider setzen
        sb_Visibility.setProgress(visibility);
        // Visibility uses the raw value as progress with no offset; the label is also set
        // directly, because setProgress does not call onProgressChanged when the slider already
        // has that value.
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, visibility));
    }
    // ----------------------------------------------------------------------------------------------------------------
    public void setDivider(int divider){

        // Offset of 15 both ways: a reported 25 gives progress 10, and releasing the slider at 10
        // sends 10 + 15 = 25.
        sb_Divider.setProgress(divider - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider, getContext()));
    }
// ----------------------------------------------------------------------------------------------------------------






    /**
     INITIALIZE CONTROLS
     */
    // ----------------------------------------------------------------------------------------------------------------
    private void initControls(){

        // Runs once from onCreate in three steps: look up views, attach listeners, then restore
        // saved visibility, colours and text size. The torque and user-power views are not looked
        // up here, so those fields stay null.
        linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
        sw_Settings = (Switch) findViewById(R.id.sw_Settings);
        txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
        txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
        txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);

        txt_Speed_Label = (TextView) findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView) findViewById(R.id.txt_RPM_Label);
        txt_MotorPWR_Label = (TextView) findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView) findViewById(R.id.txt_Current_Label);
        // The Average and Max column headers are found under the AverageSpeed and MaxSpeed label
        // ids of the layout.
        txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);
        txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
        txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label = (TextView) findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label =(TextView) findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);

        txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);

        txt_TuningActivation_ModeHigh_Label = (TextView) findViewById(R.id.txt_TuningActivation_ModeHigh_Label);

        txt_TuningActivation_ModeOff_Label = (TextView) findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Label);
        txt_TuningActivation_ModeHigh_Counter = (TextView) findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter = (TextView) findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Counter);
        txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = (TextView) findViewById(R.id.txt_Battery_Value);
        txt_CurrentRPM_Value = (TextView) findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = (TextView) findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value  = (TextView) findViewById(R.id.txt_MaxRPM_Value);
        txt_AverageBattPerKM_Value = (TextView) findViewById(R.id.txt_AverageBattPerKM_Value);
        txt_ModuleRange_Value = (TextView) findViewById(R.id.txt_ModuleRange_Value);
        txt_CurrentMotorPWR_Value = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = (TextView) findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = (TextView) findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Value = (TextView) findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value = (TextView) findViewById(R.id.txt_KCAL_Value);
        txt_CurrentTorque_Value = (TextView) findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value = (TextView) findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value = (TextView) findViewById(R.id.txt_MaxTorque_Value);
        txt_CurrentUserPWR_Value = (TextView) findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value = (TextView) findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value = (TextView) findViewById(R.id.txt_MaxUserPWR_Value);

        txt_MotorMode_Value = (TextView) findViewById(R.id.txt_MotorMode_Value);
        txt_PIN_Value = (TextView) findViewById(R.id.txt_PIN_Value);

        // Sliders for wheel size, divider, visibility and speed-to-divide; their positions come
        // from the settings packet and their listeners are attached below.
        sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize) ;
        sb_Divider = (SeekBar) findViewById(R.id.sb_Divider) ;
        sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility) ;
        sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);

        btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);
        btn_TuningActivation_ModeTurbo_On = (Button) findViewById(R.id.btn_TuningActivation_ModeTurbo_On);
        btn_TuningActivation_ModeTurbo_Off = (Button) findViewById(R.id.btn_TuningActivation_ModeTurbo_Off);
        btn_TuningActivation_Light_Minus = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningMode_Divide = (Button) findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = (Button) findViewById(R.id.btn_TuningMode_Freeze);

        btn_SetPin = (Button) findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);

        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);



        //Set Listeners
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        // Each slider listener updates its label while the user drags and writes a single command
        // when the finger lifts.
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);


        // The switch listener shows or hides the settings block and persists the choice.
        sw_Settings.setOnCheckedChangeListener(swSettingsListener);
        btn_ResetView.setOnClickListener(btnResetViewListener);
        btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
        btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
        btn_SetPin.setOnClickListener(btnSetPINListener);
        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
        btn_TuningActivation_ModeTurbo_On.setOnClickListener(mBtnTuningActivationModeTurboOnClickListener);
        btn_TuningActivation_ModeTurbo_Off.setOnClickListener(mBtnTuningActivationModeTurboOffClickListener);
        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
        btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);


        // A long-click on a header hides its group and saves false for each key; these handlers
        // return true, so the click handler on the same header does not also fire.
        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
        txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
        txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
        txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
        // Long-clicks on these two value views open editors instead of hiding: total distance
        // opens a numeric dialog and battery cycles calls show_Alert_BatteryCycles.
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

        // Short clicks on headers cycle the value text colours through getTextColorForValues and
        // save them.
        txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
        txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
        txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
        txt_AverageBattPerKM_Label.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // loading configuration
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
        // Keys are the field names as strings and must match the ones the hide handlers and
        // ResetView save, or a saved choice is never read back.
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));
        txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value", getContext()));
        txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value", getContext()));
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", getContext()));
        txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

        // Text colours load under the same per-view keys that the colour click handlers and
        // ResetView write.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
        txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value", getContext()));
        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));
        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
        txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        // The switch listener is already attached here, so checking the switch fires it and it
        // saves the same value back; if the switch is already unchecked, setChecked(false) does
        // not fire it.
        if(BasicMethods.loadSettingsVisibility(getContext())){
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        }
        else{
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }

        //load saved textsize
        float dTextSize = BasicMethods.loadLabelTextSize(getContext());
                // The saved size is applied in pixels, matching getTextSize, which also returns
                // pixels, so zoom steps and the stored value share one unit.
                txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);
                txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextSize);

    }
    // ----------------------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------------------------


    /**
     ZOOM
     */
    // ----------------------------------------------------------------------------------------------------------------
    private void ZoomPlus(){

        // Grows each value view by TextZoomConstant pixels from its current size; since all
        // sixteen start from the same loaded size and change together, they stay equal.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
        // Only one view's size is saved, which is enough because each listed view has the same
        // size after every step.
        BasicMethods.saveLabelTextSize(txt_BatteryCycles_Value.getTextSize(), getContext());

    }
    // ----------------------------------------------------------------------------------------------------------------
    private void ZoomMinus(){

        // Mirror of ZoomPlus, shrinking the same sixteen value views by the same step so they stay
        // equal.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant);
        // Saves the new size of the battery cycles view as the size for all value views on the
        // next start.
        BasicMethods.saveLabelTextSize(txt_BatteryCycles_Value.getTextSize(), getContext());
    }
    // ----------------------------------------------------------------------------------------------------------------
    private void ResetView(){

        // Restores default size, visibility and white text for the value views and headers on
        // screen, then writes those defaults under the stored keys so the next onCreate loads the
        // same state.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        // Saved after the size change, so the stored value is the default just applied, read back
        // through getTextSize.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());

        // Makes the views visible at once; the saves further down make this survive a restart.
        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
        txt_CurrentRPM_Value.setVisibility(View.VISIBLE);
        txt_AverageRPM_Value.setVisibility(View.VISIBLE);
        txt_MaxRPM_Value.setVisibility(View.VISIBLE);
        txt_CurrentMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_AverageMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_MaxMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_Battery_Value.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Value.setVisibility(View.VISIBLE);
        txt_ModuleRange_Value.setVisibility(View.VISIBLE);
        txt_Duration_Value.setVisibility(View.VISIBLE);
        txt_AverageBattPerKM_Value.setVisibility(View.VISIBLE);
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        txt_MotorMode_Value.setVisibility(View.VISIBLE);

        txt_Current_Label.setVisibility(View.VISIBLE);
        txt_Average_Label.setVisibility(View.VISIBLE);
        txt_Max_Label.setVisibility(View.VISIBLE);
        txt_Speed_Label.setVisibility(View.VISIBLE);
        txt_RPM_Label.setVisibility(View.VISIBLE);
        txt_MotorPWR_Label.setVisibility(View.VISIBLE);
        txt_Duration_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_Distance_Label.setVisibility(View.VISIBLE);
        txt_TotalDistance_Label.setVisibility(View.VISIBLE);
        txt_Battery_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);
        txt_ModuleRange_Label.setVisibility(View.VISIBLE);

        // White is applied directly here and saved below under each view's key, which is what
        // loadLabelColor reads in initControls.
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        txt_AverageRPM_Value.setTextColor(Color.WHITE);
        txt_MaxRPM_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageRPM_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxRPM_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);
        txt_Battery_Value.setTextColor(Color.WHITE);
        txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
        txt_ModuleRange_Value.setTextColor(Color.WHITE);
        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);

        // Saving white also resets the starting point of the colour cycle that header clicks
        // advance with getTextColorForValues.
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_Battery_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageBattPerKM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_ModuleRange_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_Duration_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_BatteryCycles_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_KCAL_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_Distance_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_TotalDistance_Value", getContext());

        // Every visibility written here is true, undoing any hide a long-click handler has saved.
        BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Battery_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Battery_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageBattPerKM_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageBattPerKM_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_ModuleRange_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_ModuleRange_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Duration_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Duration_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_BatteryCycles_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_BatteryCycles_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MotorMode_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Average_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Max_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Distance_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Distance_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_KCAL_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_KCAL_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_TotalDistance_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_TotalDistance_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Current_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", getContext());


    }
// ----------------------------------------------------------------------------------------------------------------
// ----------------------------------------------------------------------------------------------------------------
// ----------------------------------------------------------------------------------------------------------------





    /**
    LISTENERS
     */
    // =================================================================================================================
    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // show_Alert_ModuleName is inherited from the base class; this listener only opens it,
            // and the new name appears here once a settings packet reports it.
            show_Alert_ModuleName();     //Alert Dialog for editing the DeviceName
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v){

            // Writes the fixed two-byte frame 9, 7 through the shared characteristic; it takes no
            // input and asks for no confirmation.
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{9, 7});
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnSetPINListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // PIN editing happens in an inherited dialog; the PIN view here changes only when a
            // settings packet reports the new value.
            show_Alert_PIN();     //Alert Dialog for editing the PIN
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Any exception from the inherited dialog is swallowed, and true is returned so the
            // long-click is consumed either way.
            try {

                show_Alert_BatteryCycles();

            } catch (Exception e) {
                //do nothing
            }
            return true;
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Asks for a new total distance and writes it as a three-byte frame; nothing is
            // written on Cancel or on empty, invalid or out-of-range input.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
            final EditText input = new EditText(getContext());
            // TYPE_CLASS_NUMBER without the signed flag limits the keyboard to digits; parsing and
            // the range check below still handle empty or oversized text.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            builder.setView(input);

            // Set up the buttons
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Editable value = input.getText();

                    // The soft keyboard opened for the EditText is hidden explicitly when OK is
                    // pressed.
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);

                    int value2;
                    // Empty text or a number beyond int range throws NumberFormatException; the
                    // handler then returns and the dialog closes with nothing sent.
                    try {
                        value2 = Integer.parseInt(value.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Only 0 to 65535 fit in the two bytes sent; 70000 fails the check and nothing
                    // is written.
                    if (value2 <= 65535 && value2 >= 0) {
                        // putInt writes big-endian, so index 3 is the low byte: 1234 is
                        // 0x000004D2, bytearray holds 0, 0, 4, 0xD2, and the frame becomes 10,
                        // 0xD2, 0x04.
                        byte[] bytearray = ByteBuffer.allocate(4).putInt(value2).array();
                        // command 10, followed by the total distance as two little-endian bytes
                        byte[] array = {10, bytearray[3], bytearray[2]};

                        // The shared characteristic's value is replaced right before each write,
                        // so every command sets its own value and then writes it in that order.
                        BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(array);
                        writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

                    }


                }
            });
            // Cancel closes the dialog without writing anything.
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //do nothing
                }
            });
            builder.show();
            return true;
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // send byte values to Reader Var

            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{1, (byte)1});
            // Temporary On and Off send 1 followed by 1 or 0; the buttons are not restyled here,
            // and the new state shows once packet 3 reports byte 19.
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // send byte values to Reader Var

            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{1, 0});
            // Temporary Off: frame 1, 0, with the same delayed display update as Temporary On.
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // send byte values to Reader Var

            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0, 1});
            // Always On and Off send 0 followed by 1 or 0; the highlight changes only when packet
            // 3 reports byte 18 through setAlways.
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // send byte values to Reader Var
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0, 0});
            // Always Off: frame 0, 0, shown once packet 3 reports it.
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The edit goes into the shared static field, so the value sent is also what the next
            // plus or minus click starts from.
            BasicMethods.LightMultiplikator -= 1;
            // The decrement clamps at zero: from 0 it goes to -1 and is reset to 0, so the frame
            // never carries a negative light value.
            if(BasicMethods.LightMultiplikator <= 0) BasicMethods.LightMultiplikator = 0;
            // Command 6 always carries all three tuning values, walk, light and turbo, so changing
            // one resends the other two as last reported or edited.
            byte[] array = new byte[]{6, (byte) BasicMethods.WalkMultiplikator, (byte) BasicMethods.LightMultiplikator, (byte) BasicMethods.ModeTurbo};
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(array);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BasicMethods.LightMultiplikator += 1;
            // The increment wraps: 4 becomes 5, which is above 4, so it resets to 0; the values
            // cycle through 0 to 4.
            if(BasicMethods.LightMultiplikator > 4) BasicMethods.LightMultiplikator = 0;
            byte[] array = new byte[]{6, (byte) BasicMethods.WalkMultiplikator, (byte) BasicMethods.LightMultiplikator, (byte) BasicMethods.ModeTurbo};
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(array);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);


        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Walk uses the same clamp at zero as light minus.
            BasicMethods.WalkMultiplikator -= 1;
            if(BasicMethods.WalkMultiplikator <= 0) BasicMethods.WalkMultiplikator = 0;
            byte[] array = new byte[]{6, (byte) BasicMethods.WalkMultiplikator, (byte) BasicMethods.LightMultiplikator, (byte) BasicMethods.ModeTurbo};
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(array);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Walk plus wraps from 4 back to 0 like light plus.
            BasicMethods.WalkMultiplikator += 1;
            if(BasicMethods.WalkMultiplikator > 4) BasicMethods.WalkMultiplikator = 0;
            byte[] array = new byte[]{6, (byte) BasicMethods.WalkMultiplikator, (byte) BasicMethods.LightMultiplikator, (byte) BasicMethods.ModeTurbo};
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(array);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener mBtnTuningActivationModeTurboOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sets turbo to 1 whatever non-zero value the module reported, then sends the full
            // three-value frame.
            BasicMethods.ModeTurbo = 1;
            byte[] array = new byte[]{6, (byte) BasicMethods.WalkMultiplikator, (byte) BasicMethods.LightMultiplikator, (byte) BasicMethods.ModeTurbo};
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(array);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener mBtnTuningActivationModeTurboOffClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Turbo off sends 0 in the last slot while keeping walk and light as stored.
            BasicMethods.ModeTurbo = 0;
            byte[] array = new byte[]{6, (byte) BasicMethods.WalkMultiplikator, (byte) BasicMethods.LightMultiplikator, (byte) BasicMethods.ModeTurbo};
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(array);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------


    //----------------- Listener SeekBar ----------------
    //---------------------------------------------------
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The label preview adds the 150 offset back, so progress 20 shows the text for 170;
            // nothing is written during the drag.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), i + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Written once on release: progress 60 sends (byte) 210, whose bit pattern is the
            // unsigned 210 even though Java sees it as -46.
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{3, (byte) (seekBar.getProgress() + 150)});
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The visibility preview uses the progress directly, with no offset.
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), i));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Frame 2 followed by the raw progress, sent on release.
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{2, (byte) seekBar.getProgress()});
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The preview adds 15, matching what onStopTrackingTouch will send.
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(i + 15, getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Frame 4 with progress + 15: progress 0 sends 15.
            int value = seekBar.getProgress() + 15;
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{4, (byte) value});
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // The preview adds DIVIDE_SPEED_AT_MIN_VALUE, the same offset setSpeedToDivide
            // subtracts.
            txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), i + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Frame 5 with progress plus the same minimum, cast to one byte.
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{5, (byte) (seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE)});
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {


            // Hides the speed header and its three values, then saves false under the same keys
            // initControls loads, so the group stays hidden after a restart until ResetView.
            txt_Speed_Label.setVisibility(View.GONE);

            txt_CurrentSpeed_Value.setVisibility(View.GONE);

            txt_AverageSpeed_Value.setVisibility(View.GONE);

            txt_MaxSpeed_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Same hide-and-save pattern for the RPM header and its three values.
            txt_RPM_Label.setVisibility(View.GONE);

            txt_CurrentRPM_Value.setVisibility(View.GONE);

            txt_AverageRPM_Value.setVisibility(View.GONE);

            txt_MaxRPM_Value.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            txt_Torque_Label.setVisibility(View.GONE);

            txt_CurrentTorque_Value.setVisibility(View.GONE);

            txt_AverageTorque_Value.setVisibility(View.GONE);

            txt_MaxTorque_Value.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            txt_UserPWR_Label.setVisibility(View.GONE);

            txt_CurrentUserPWR_Value.setVisibility(View.GONE);

            txt_AverageUserPWR_Value.setVisibility(View.GONE);

            txt_MaxUserPWR_Value.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Same pattern for the motor power header and its three values.
            txt_MotorPWR_Label.setVisibility(View.GONE);

            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

            txt_AverageMotorPWR_Value.setVisibility(View.GONE);

            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {


            // Battery header and value hide together and both keys are saved false.
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Hides value and label as a pair; both keys are saved false so initControls hides
            // them on the next start.
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // A long-click on the motor mode value hides it plus the speed, RPM and motor power
            // headers, while their value views stay visible.
            txt_MotorMode_Value.setVisibility(View.GONE);

            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            // The torque and user-power labels are never looked up in initControls, so they are
            // null-checked here; their keys are saved false all the same.
            if (txt_Torque_Label != null) txt_Torque_Label.setVisibility(View.GONE);
            if (txt_UserPWR_Label != null) txt_UserPWR_Label.setVisibility(View.GONE);
            txt_MotorPWR_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_MotorMode_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Hides the Average header and the average value views, then saves false for each key.
            txt_Average_Label.setVisibility(View.GONE);

            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Average_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Hides the Max header and the max value views, then saves false for each key.
            txt_Max_Label.setVisibility(View.GONE);

            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Max_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Trip distance value and header hide together and are saved as hidden.
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Total distance value and header hide together; the value's own long-click opens the
            // distance dialog instead.
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Hides the Current header and the current value views, then saves false for each key.
            txt_Current_Label.setVisibility(View.GONE);

            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Current_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());

            return true;
        }
    };

    //CLICK LISTENERS

    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Hides battery header and value without saving, so unlike the long-click handlers
            // this change is lost on the next onCreate.
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Hides value and label without saving anything.
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);

        }
    };

    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

        }
    };

    private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Each value's new colour is computed from its own current colour, so values that
            // differ before the click stay different after it.
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

            // Saved after setting, reading the colour back from the view so the stored value is
            // exactly what is shown.
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());

        }
    };

    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Same cycle-then-save pattern for the three RPM values.
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };

    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Same cycle-then-save pattern for the three motor power values.
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The Current header cycles speed, RPM and motor power only; the torque and user-power
            // current values are not touched by clicks.
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());

        }
    };

    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
        }
    };

    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Single-value headers cycle and save just their own value view.
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };

    private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
        }
    };

    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };

    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };

    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };

    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };


    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            // Visibility and the saved flag change together, so initControls restores the same
            // state next time.
            if (b) {
                linLayoutSettings.setVisibility(View.VISIBLE);
                BasicMethods.saveSettingsVisibility(true, getContext());
            } else {
                linLayoutSettings.setVisibility(View.GONE);
                BasicMethods.saveSettingsVisibility(false, getContext());
            }
        }
    };

    private View.OnClickListener btnResetViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reset, zoom out and zoom in buttons delegate to the methods above, which persist
            // their own results.
            ResetView();
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ZoomMinus();
        }
    };
    // ----------------------------------------------------------------------------------------------------------------
    private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ZoomPlus();
        }
    };
// ----------------------------------------------------------------------------------------------------------------
}
