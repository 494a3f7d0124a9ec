/*
 * Shows live ride data and device settings on one page and turns the user's edits back into device
 * commands. `onCreateView` inflates the layout, binds every control in `initControls`, and only
 * then lets `onDataAvailable` run. Broadcast receivers pass raw packets to `onDataAvailable`,
 * which picks a branch by characteristic UUID and first byte. Each branch fills the views through
 * the small setters, copies the values into static fields of `BasicMethods` and sets a per-packet
 * arrival flag. Slider releases and button taps read or change those same statics and send
 * commands through the host activity's send methods; the screen catches up only when the device
 * reports back in a later packet.
 */
package lordelin.red_2;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

import java.util.Arrays;

/**
 * The fragment keeps no model object of its own. Apart from a few flags, incoming values go
 * straight into views and are copied into static fields of `BasicMethods`. Outgoing changes go
 * through the host activity, so the views, those statics and the device hold the state between
 * packets.
 */
public class Red_Bosch_2_0_Settings extends Fragment {
    
    private static final String TAG = "Red_Bosch_2_0_Settings";
    
    /**
     * Root of the inflated layout, assigned in `onCreateView` before `initControls` runs.
     * `initControls` and `onDataAvailable` look up child views in it, so it must not be null when
     * either runs.
     */
    View view;
    
    /**
     * Becomes true only after `initControls` has bound every view. `onDataAvailable` returns early
     * while it is false, so packets that arrive before the layout exists are dropped instead of
     * reaching null fields.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    
    /**
     * Controls whether the Always and Temporary buttons can be used: 1 leaves them enabled, 0
     * grays and disables them. It starts at 1 and is worked out again from the four tuning
     * activation counts in each settings packet 0x00. `set_Tuning_Activation_App_Flag` can also
     * override it.
     */
    private int tuning_activation_app_flag = 1;
    
    /**
     * Context taken from the host activity in `onCreateView` and returned by the `getContext`
     * override. It is null until `onCreateView` has run, so nothing that reads it may run earlier.
     */
    private Context mContext;
    
    /**
     * Per-packet arrival flags. Each turns true once its packet type has been parsed, and this
     * class never sets any back to false. When settings packets 0x00 and 0x01 and data packets
     * 0x01 and 0x02 have all been seen, `onDataAvailable` marks the connection as complete.
     */
    private boolean
            connection_status_data_paket_1 = false,
            connection_status_data_paket_2 = false,
            connection_status_data_paket_3 = false,
            connection_status_data_paket_4 = false,
            connection_status_settings_paket_0 = false,
            connection_status_settings_paket_1 = false;
    
    private LinearLayout
            linLayoutSettings;
    
    /**
     * Value views filled from the two checksummed data packets. All are bound in `initControls`
     * and stay null before that, so the setters and `onDataAvailable` depend on
     * `controlsInitialised`.
     */
    private TextView
            txt_CurrentMotorPWR_Value,
            txt_AverageMotorPWR_Value,
            txt_MaxMotorPWR_Value,
            txt_CurrentSpeed_Value,
            txt_AverageSpeed_Value,
            txt_MaxSpeed_Value,
            txt_CurrentTorque_Value,
            txt_AverageTorque_Value,
            txt_MaxTorque_Value,
            txt_CurrentUserPWR_Value,
            txt_AverageUserPWR_Value,
            txt_MaxUserPWR_Value,
            txt_CurrentRPM_Value,
            txt_AverageRPM_Value,
            txt_MaxRPM_Value,
            txt_Distance_Value,
            txt_TotalDistance_Value,
            txt_Duration_Value,
            txt_Battery_Value,
            txt_BatteryCycles_Value,
            txt_KCAL_Value,
            txt_AverageBattPerKM_Value,
            txt_ModuleRange_Value,
            txt_MotorMode_Value = null;
    
    /**
     * Public, so the PIN text can be reached from outside the fragment, for example through
     * `mInstance`. It is filled from index 14 to 17 of settings packet 0x00.
     */
    public  TextView
            txt_PIN_Value = null;
    
    /**
     * Row and column captions. The long-click and click listeners below hide them together with
     * their values, and `ResetView` makes them visible again.
     */
    private TextView
            txt_Speed_Label,
            txt_RPM_Label,
            txt_Torque_Label,
            txt_UserPWR_Label,
            txt_MotorPWR_Label,
            txt_Current_Label,
            txt_Average_Label,
            txt_Max_Label,
            txt_Battery_Label,
            txt_AverageBattPerKM_Label,
            txt_ModuleRange_Label,
            txt_Duration_Label,
            txt_BatteryCycles_Label,
            txt_KCAL_Label,
            txt_Distance_Label,
            txt_TotalDistance_Label,
            txt_Divider_Label,
            txt_TuningMode_Label,
            txt_SpeedToDivide_Label,
            txt_WheelSize_Label,
            txt_Visibility_Label,
            txt_EbikeDisplayOffset_Label
                    = null;
    
    /**
     * Captions and counters for the tuning and visibility activation settings. The counter views
     * get both text and color from the counter helpers in `BasicMethods`, using index 8 to 11 of
     * data packet 0x01 and 15 to 18 of data packet 0x02. The captions come from the two settings
     * packets.
     */
    public  TextView
            txt_TuningActivation_ModeHigh_Label,
            txt_TuningActivation_ModeOff_Label,
            txt_TuningActivation_Light_Label,
            txt_TuningActivation_Walk_Label,
            txt_VisibilityActivation_ModeHigh_Label,
            txt_VisibilityActivation_ModeOff_Label,
            txt_VisibilityActivation_Light_Label,
            txt_VisibilityActivation_Walk_Label,
            txt_TuningActivation_ModeHigh_Counter,
            txt_TuningActivation_ModeOff_Counter,
            txt_TuningActivation_Light_Counter,
            txt_TuningActivation_Walk_Counter,
            txt_VisibilityActivation_ModeHigh_Counter,
            txt_VisibilityActivation_ModeOff_Counter,
            txt_VisibilityActivation_Light_Counter,
            txt_VisibilityActivation_Walk_Counter
                    = null;
    
    private TextView
            txt_AntiTheft_Label,
            txt_AntiTheft_Timer_Label
                    = null;
    
    /**
     * Status bar views. `setHeadlightStatus` switches the background of the first three together.
     * `txtConnectionStatus` is rewritten by the connection receiver, by `set_ConnectionStatus` and
     * by `onDataAvailable`.
     */
    public  TextView
            txtConnectionStatus,
            txt_ModuleName_Status,
            txt_Tuning_Status,
            txt_Afterrun_Label,
            txt_Afterrun_Value
                    = null;
    
    private Switch
            sw_Settings
                    = null;
    
    /**
     * Buttons whose look follows device data. The Temporary and Always pairs are grayed and
     * disabled by their setters whenever `tuning_activation_app_flag` is 0.
     */
    private Button
            btn_TextZoomPlus,
            btn_TextZoomMinus,
            btn_ResetView,
            btn_SetModuleName,
            btn_Temporary_On,
            btn_Temporary_Off,
            btn_Always_On,
            btn_Always_Off = null;
    
    /**
     * The activation plus and minus buttons change the shared counters in `BasicMethods` and send
     * all four again. The tuning mode pair and the show-real-values pair show values from settings
     * packet 0x00.
     */
    public  Button
            btn_VisibilityActivation_ModeHigh_Minus,
            btn_VisibilityActivation_ModeHigh_Plus,
            btn_VisibilityActivation_ModeOff_Minus,
            btn_VisibilityActivation_ModeOff_Plus,
            btn_VisibilityActivation_Light_Minus,
            btn_VisibilityActivation_Light_Plus,
            btn_VisibilityActivation_Walk_Minus,
            btn_VisibilityActivation_Walk_Plus,
            btn_VisibilityActivation_Reset,
            btn_TuningActivation_ModeHigh_Minus,
            btn_TuningActivation_ModeHigh_Plus,
            btn_TuningActivation_ModeOff_Minus,
            btn_TuningActivation_ModeOff_Plus,
            btn_TuningActivation_Light_Minus,
            btn_TuningActivation_Light_Plus,
            btn_TuningActivation_Walk_Minus,
            btn_TuningActivation_Walk_Plus,
            btn_TuningActivation_Reset,
            btn_TuningMode_Divide,
            btn_TuningMode_Freeze,
            btn_ShowRealValues_On,
            btn_ShowRealValues_Off = null;
    
    /**
     * Anti-theft and afterrun buttons. Each pair is shown as one activated and one deactivated
     * button by `set_AntiTheft`, `set_Afterrun_Auto` or `set_Afterrun_Button`.
     */
    private Button
            btn_SetPin,
            btn_Reset_Speedo,
            btn_AntiTheft_On,
            btn_AntiTheft_Off,
            btn_Afterrun_Start,
            btn_Afterrun_Stop,
            btn_Afterrun_Auto_On,
            btn_Afterrun_Auto_Off = null;
    
    /**
     * Slider progress is the device value minus a fixed offset: 150 for wheel size, 15 for the
     * divider, `DIVIDE_SPEED_AT_MIN_VALUE` for speed-to-divide and `TROLL_TIMER_OFFSET` for the
     * anti-theft timer. Visibility and display offset use no offset. Setters subtract the offset
     * and the listeners add it back before sending, so one round trip gives back the same number.
     */
    private SeekBar
            sb_WheelSize,
            sb_Divider,
            sb_Visibility,
            sb_SpeedToDivide,
            sb_EbikeDisplayOffset,
            sb_AntiTheft_Timer;
    
    /**
     * Static handle to the most recently created fragment. It is set in `onCreateView` and cleared
     * in `onDestroy` only if it still points to that same instance. While it is set, the fragment
     * and its whole view tree stay reachable.
     */
    public static Red_Bosch_2_0_Settings mInstance = null;
    
    /**
     * Host activity, cast in `onCreateView`. Every outgoing command and dialog goes through it,
     * and several setters read resources or the context from it.
     */
    private Red_Bosch_2_0_Main mActivity;
    
    /**
     * Order matters here. `mActivity` must be set before `mContext` is read from it, and the
     * layout must be inflated and stored in `view` before `initControls` looks up children.
     * `controlsInitialised` turns true only after all lookups, so `onDataAvailable` never sees
     * half-bound fields. The cast throws `ClassCastException` if another kind of activity hosts
     * this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
               {
        mInstance = this;
        mActivity = (Red_Bosch_2_0_Main) getActivity();
        mContext = mActivity.getContext();
        View layoutView = inflater.inflate(R.layout.red_bosch_2_0_settings, container, false);
        view            = layoutView;
        initControls();
        controlsInitialised = true;
        // Tells the host that the page named "Settings" now has a view, after the controls can
        // already take data.
        mActivity.onViewInflated("Settings");
        return layoutView;
    }
    
    /**
     * Updates the status text for adapter and GATT connection broadcasts. On GATT connect it also
     * registers `mModuleDataReceiver`, so data packets reach this fragment only after a connection
     * has been reported here.
     */
    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // adapter state changes are ignored here
            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
                try {
                    // If registering throws, the receiver is unregistered and registered again
                    // with a fresh filter. An exception from that second attempt is not caught and
                    // propagates out of `onReceive`.
                    mActivity.registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                } catch (Exception e) {
                    mActivity.unregisterReceiver(mModuleDataReceiver);
                    mActivity.registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }
                // Orange `reading_profile` means the link is up but no complete set of profile
                // packets has been parsed yet. Green `connected` is set later by `onDataAvailable`
                // or `set_ConnectionStatus`.
                txtConnectionStatus.setText(mActivity.getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(mActivity.getResources().getColor(android.R.color.holo_orange_light));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
                // Disconnected, connecting and disconnecting all use dark red. Only orange and
                // green therefore stand for a live link.
                txtConnectionStatus.setText(mActivity.getResources().getText(R.string.reconnecting));
                txtConnectionStatus.setTextColor(mActivity.getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
                txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connecting));
                txtConnectionStatus.setTextColor(mActivity.getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
                txtConnectionStatus.setText(mActivity.getResources().getText(R.string.disconnecting));
                txtConnectionStatus.setTextColor(mActivity.getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_WRITE_CHARACTERISTIC.equals(action)) {
                // A confirmed characteristic write shows orange `data_sent`, the same color as
                // reading, so the user sees activity without the link looking lost.
                txtConnectionStatus.setText(mActivity.getResources().getText(R.string.data_sent));
                txtConnectionStatus.setTextColor(mActivity.getResources().getColor(android.R.color.holo_orange_light));
            
            } else if (BleService_Methods.ACTION_READ_CHARACTERISTIC.equals(action)) {
                txtConnectionStatus.setText(mActivity.getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(mActivity.getResources().getColor(android.R.color.holo_orange_light));
            }
        }
    };
    
    /**
     * Handles GATT service discovery and raw data broadcasts. Notifications and reads take the
     * same path: both pull the byte payload and the characteristic UUID from the intent and pass
     * them to `onDataAvailable`. The device address and characteristic arguments are empty
     * strings, and `onDataAvailable` does not read either.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            
            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                // A new service discovery clears the shared all-packets marker. `onDataAvailable`
                // sets it back to 1 when it next finds all four packet types seen.
                BasicMethods.received_all_pakets = 0;
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // `getByteArrayExtra` returns null when the extra is missing, and
                // `onDataAvailable` returns at once for null data.
                final byte[]    data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                // A missing UUID extra gives null here, and `onDataAvailable` calls `equals` on
                // the UUID, so the UUID extra must always be present.
                final String    uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", uuid, "", data);
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
                // write confirmations carry nothing to display
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                final byte[]    data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String    uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", uuid, "", data);
            }
        }
    };
    
    /**
     * Actions for `mModuleDataReceiver`. A new filter is built on every call, so the retry path in
     * the connection receiver registers with an equal but separate filter object.
     */
    private static IntentFilter mModuleDataReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");
        return intentFilter;
    }
    
    /**
     * Actions for `mModuleConnectionStatusReceiver`: adapter state changes plus GATT connect and
     * disconnect.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        return intentFilter;
    }
    
    /**
     * Registers the connection receiver on the host activity. On a first failure it unregisters
     * and registers again; a failure in that retry is swallowed, and the receiver stays in
     * whatever state the second attempt reached.
     */
    private void mModuleConnectionStatusReceiverMaker() {
        try {
            mActivity.registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception e) {
            try {
                mActivity.unregisterReceiver(mModuleConnectionStatusReceiver);
                mActivity.registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
            } catch (Exception ee) {
                
            }
        }
    }
    
    /**
     * Overrides `Fragment.getContext` to return the activity context stored in `onCreateView`
     * instead of the framework's host context. Resource lookups and the saved label settings in
     * this class use it, and it returns null before `onCreateView`.
     */
    @Override
    public Context getContext() {
        return mContext;
    }
    
    /**
     * Only status 1 has an effect: green `connected` text. Any other value leaves text and color
     * as they are. Calling it before `onCreateView` dereferences null fields.
     */
    public void set_ConnectionStatus(int status) {
        if (status == 1) {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle only while it still refers to this fragment. A newer instance
        // created before this one is destroyed therefore keeps its handle.
        if (mInstance == this) {
            mInstance = null;
        }
    }
    
    /**
     * Parses one packet and routes it by characteristic UUID and first value. The data
     * characteristic carries types 0x01 and 0x02, each 20 values with a checksum in the last one.
     * The settings characteristic carries types 0x00 and 0x01 with no checksum. The branches read
     * up to index 19 with no length check, so a shorter payload throws
     * `ArrayIndexOutOfBoundsException`. `uuid` must not be null.
     */
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        if (data == null) {
            return;
        }
        if (!controlsInitialised) {
            return;
        }
        // Converted once. `int_data` is used for sums, comparisons and most display calls, while a
        // few calls below pass the original signed bytes from `data` instead.
        int[] int_data = BasicMethods.byteToIntArray(data);
        // The completeness test runs before this packet's own flag is set. The status therefore
        // turns green on the first packet after all four types have been parsed, not on the fourth
        // type itself. Example: settings 0x00, settings 0x01, data 0x01 and data 0x02 arrive in
        // turn; only the next packet after them shows connected.
        if (connection_status_settings_paket_0 && connection_status_settings_paket_1) {
            if(connection_status_data_paket_1 && connection_status_data_paket_2) {
                TextView txtConnectionStatus = view.findViewById(R.id.txtConnectionStatus);
                txtConnectionStatus.setText(getResources().getText(R.string.connected));
                txtConnectionStatus.setTextColor(Color.GREEN);
                // Because the four flags are never cleared here, this block runs again on every
                // later packet and keeps writing the same status and shared markers.
                BasicMethods.received_all_pakets = 1;
                BasicMethods.dConnectionStatus = "Connected";
            }
        }
        // Data characteristic. The first value picks the packet type, and types other than 0x01
        // and 0x02 fall through with no effect.
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {
            if (int_data[0] == 0x01) {
                // Checksum rule: the sum of index 0 to 18, modulo 256, must equal index 19.
                // Otherwise the whole packet is ignored and no view, static or flag changes.
                // Example: if index 0 to 18 add up to 300, index 19 must be 44.
                int sum = 0;
                for (int x = 0; x < 19; x++) {
                    sum = sum + int_data[x];
                }
                if (sum % 256 != int_data[19]) {
                    return;
                }
                // Speeds are passed as the raw signed bytes from `data`, not the converted
                // `int_data` values, so the helpers get each byte exactly as the device sent it.
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[1]));
                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[2]));
                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));
                // Each distance is made of two bytes placed in the first two slots of a four-byte
                // array, followed by two zero bytes. At most 16 bits of the 32-bit result come
                // from the packet.
                txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], 0, 0})));
                txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6], data[7], 0, 0})));
                // Index 8 to 11 are the four tuning activation counters. Each one drives both the
                // color and the text of its counter view, using the same value for both calls.
                txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[8]));
                txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[9]));
                txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[10]));
                txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[11]));
                txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), int_data[8]));
                txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), int_data[9]));
                txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), int_data[10]));
                txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), int_data[11]));
                // Index 12 to 15 are current motor power, RPM, torque and rider power. RPM and
                // torque are shown as plain integers, and the two power values go through
                // formatting helpers.
                txt_CurrentMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(int_data[12]));
                txt_CurrentRPM_Value.setText(Integer.toString(int_data[13]));
                txt_CurrentTorque_Value.setText(Integer.toString(int_data[14]));
                txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(int_data[15]));
                // Index 16 is used twice: its text is the motor mode, and `setHeadlightStatus`
                // darkens the status bar when the value is 100 or more.
                txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(int_data[16]));
                setHeadlightStatus(int_data[16]);
                txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(int_data[17]));
                // Index 18 feeds three things: the battery text through its helper, and
                // `setTemporary` and `setTuningStatusLabel`, which both split at 150.
                txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(int_data[18]));
                
                setTemporary(int_data[18]);
                setTuningStatusLabel(int_data[18]);
                
                
                // The shared statics are read back from the views just written, so they hold
                // exactly the formatted strings on screen. The two distance statics are built
                // again with the same helper calls and come out equal to the displayed text.
                BasicMethods.dCurrentSpeed  = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dAverageSpeed  = txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed      = txt_MaxSpeed_Value.getText().toString();
                BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], 0, 0}));
                BasicMethods.dDistance      = BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6], data[7], 0, 0}));
                
                BasicMethods.dCurrentMotorPWR   = txt_CurrentMotorPWR_Value.getText().toString();
                BasicMethods.dCurrentRPM        = txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dCurrentTorque     = txt_CurrentTorque_Value.getText().toString();
                BasicMethods.dCurrentUserPWR    = txt_CurrentUserPWR_Value.getText().toString();
                BasicMethods.dMotorMode         = txt_MotorMode_Value.getText().toString();
                BasicMethods.dModuleRange       = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(int_data[17]);
                BasicMethods.dBattery           = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(int_data[18]);
                
                BasicMethods.dHeadlightStatus   = txt_MotorMode_Value.getText().toString();
                // `setTemporary` has already stored the same index 18 value in `dTemporary`, so
                // this write changes nothing in between.
                BasicMethods.dTemporary         = int_data[18];
                BasicMethods.dTuningStatus      = txt_Tuning_Status.getText().toString();
    
                BasicMethods.dModulTyp          = BasicMethods.MODUL_REDPED_BOSCH_2_0;
                
                
                // Marks data packet 0x01 as seen for the completeness check at the top of this
                // method. A packet that fails its checksum returns before reaching this point.
                connection_status_data_paket_1 = true;
            }
            // Data packet 0x02 uses the same checksum rule as 0x01, again over index 0 to 18
            // against index 19.
            if (int_data[0] == 0x02) {
                int sum = 0;
                for (int x = 0; x < 19; x++) {
                    sum = sum + int_data[x];
                }
                if (sum % 256 != int_data[19]) {
                    return;
                }
                // Kilocalories use the same two-byte padding as the distances, taken from index 1
                // and 2.
                txt_KCAL_Value.setText(BasicMethods.get_String_KCAL_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[1], data[2], 0, 0})));
                // Battery cycles are stored low byte first. Example: index 3 = 0x10 and index 4 =
                // 0x02 give 16 + 2 × 256 = 528.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(int_data[3] + int_data[4] * 256));
                // Index 5 to 10 hold average and maximum for RPM, torque and rider power, in that
                // order. Only the rider power pair goes through a formatter.
                txt_AverageRPM_Value.setText(Integer.toString(int_data[5]));
                txt_MaxRPM_Value.setText(Integer.toString(int_data[6]));
                txt_AverageTorque_Value.setText(Integer.toString(int_data[7]));
                txt_MaxTorque_Value.setText(Integer.toString(int_data[8]));
                txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(int_data[9]));
                txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(int_data[10]));
                // Duration comes from index 11 and 12, padded like the distances, and is shown as
                // the bare integer without formatting.
                txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12], 0, 0}) ));
                // Index 13 and 14 are average and maximum motor power. Index 15 to 18 are the four
                // visibility activation counters, shown with the same helpers as the tuning
                // counters in packet 0x01.
                txt_AverageMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(int_data[13]));
                txt_MaxMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(int_data[14]));
                txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(),int_data[15]));
                txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(),int_data[16]));
                txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(),int_data[17]));
                txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(),int_data[18]));
                txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[15]));
                txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[16]));
                txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[17]));
                txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[18]));
                
                
                BasicMethods.dKCAL                  = txt_KCAL_Value.getText().toString();
                BasicMethods.dBatteryCycles         = txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dAverageRPM            = txt_AverageRPM_Value.getText().toString();
                BasicMethods.dMaxRPM                = txt_MaxRPM_Value.getText().toString();
                BasicMethods.dAverageTorque         = txt_AverageTorque_Value.getText().toString();
                BasicMethods.dMaxTorque             = txt_MaxTorque_Value.getText().toString();
                BasicMethods.dAverageUserPWR        = txt_AverageUserPWR_Value.getText().toString();
                BasicMethods.dMaxUserPWR		    = txt_MaxUserPWR_Value.getText().toString();
                BasicMethods.dDuration              = txt_Duration_Value.getText().toString();
                // `dDurationRAW` is built from the same two bytes as the duration view, so it
                // always equals `dDuration` as a string.
                BasicMethods.dDurationRAW           = Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12], 0, 0}) );
                BasicMethods.dAverageMotorPWR       = txt_AverageMotorPWR_Value.getText().toString();
                BasicMethods.dMaxMotorPWR           = txt_MaxMotorPWR_Value.getText().toString();
                // Marks data packet 0x02 as seen; like packet 0x01, a checksum failure returns
                // before reaching this.
                connection_status_data_paket_2      = true;
            }
        }
        // Settings characteristic. Neither packet type here is checked with a checksum, so any
        // payload with the right first value is applied.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {
            // Settings packet 0x00 holds one setting per position: 1 Always, 3 visibility, 4 wheel
            // size, 5 divider, 6 speed to divide, 7 to 10 tuning activation counts, 11 tuning
            // mode, 12 display offset, 13 show real values, 14 to 17 PIN, 18 anti-theft. Index 2
            // is not read.
            if (int_data[0] == 0x00) {
                // The app flag is set before `setAlways` runs, because `setAlways` reads it. All
                // four counts zero gives 1, and any positive count gives 0. These tests use signed
                // bytes, so a count byte of 0x80 or more is negative; with the other counts zero,
                // it matches neither test and the flag keeps its old value.
                if(data[7] == 0 && data[8] == 0 && data[9] == 0 && data[10] == 0) {
                    tuning_activation_app_flag = 1;
                }
                if(data[7] > 0 || data[8] > 0 || data[9] > 0 || data[10] > 0) {
                    tuning_activation_app_flag = 0;
                }
                setAlways(int_data[1]);
                setVisibilitySlider(int_data[3]);
                setWheelSizeSlider(int_data[4]);
                setDivider(int_data[5]);
                // `setSpeedToDivide` takes the tuning mode straight from index 11, so it does not
                // depend on `setTuningMode` running first.
                setSpeedToDivide(int_data[6], int_data[11]);
                setTuningMode(int_data[11]);
                // The tuning captions use index 7 to 10 in the order ModeOff, Light, ModeHigh,
                // Walk. `TuningActivation` sends the counts back in that same order.
                txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), int_data[7]));
                txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), int_data[8]));
                txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), int_data[9]));
                txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), int_data[10]));
                set_EBikeDisplayOffset(int_data[12]);
                set_ShowRealValues(int_data[13]);
                // The PIN text is built from four separate values. `dPIN` below packs the same
                // four into one integer through the four-argument overload.
                txt_PIN_Value.setText(BasicMethods.getStringForPin(int_data[14],int_data[15],int_data[16],int_data[17]));
                set_AntiTheft(int_data[18]);
    
                // The divider, speed-to-divide and tuning mode statics set here are read later by
                // the slider listeners. The four activation counts are the starting point for the
                // plus and minus buttons, so they must be current before the user edits anything.
                BasicMethods.dAlways                    =	int_data[1];
                BasicMethods.dVisibility                =	int_data[3];
                BasicMethods.dWheelSize                 =	int_data[4];
                BasicMethods.dDivider                	=	int_data[5];
                BasicMethods.dSpeedToDivide             =	int_data[6];
                BasicMethods.dTuningActivationModeOff	=	int_data[7];
                BasicMethods.dTuningActivationLight     =	int_data[8];
                BasicMethods.dTuningActivationModeHigh	=	int_data[9];
                BasicMethods.dTuningActivationWalk      =	int_data[10];
                BasicMethods.dTuningMode                =	int_data[11];
                BasicMethods.dSpeedOffset               =	int_data[12];
                BasicMethods.dWorkshopMode              =	int_data[13];
                BasicMethods.dPIN                       =	BasicMethods.getInt32FromBytes(int_data[14], int_data[15], int_data[16], int_data[17]);
                BasicMethods.dTrollMode                 =	int_data[18];
                
                // Marks settings packet 0x00 as seen for the completeness check.
                connection_status_settings_paket_0 = true;
            }
            // Settings packet 0x01: index 1 to 9 are the module name characters, since
            // `copyOfRange(1, 10)` leaves out index 10. Index 10 to 13 are the visibility
            // activation counts in the order ModeHigh, ModeOff, Light, Walk.
            if (int_data[0] == 0x01) {
                txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(int_data, 1, 10)));
                txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), int_data[10]));
                txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), int_data[11]));
                txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), int_data[12]));
                txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), int_data[13]));
                
                // The name static is read back from the view after conversion, so it matches the
                // displayed text.
                BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
                BasicMethods.dVisibilityActivationModeHigh  = int_data[10];
                BasicMethods.dVisibilityActivationModeOff   = int_data[11];
                BasicMethods.dVisibilityActivationLight     = int_data[12];
                BasicMethods.dVisibilityActivationWalk      = int_data[13];
                
                
                // Marks settings packet 0x01 as seen, which completes the settings half of the
                // check at the top of this method.
                connection_status_settings_paket_1 = true;
            }
        }
    }
    
    /**
     * Overrides the gate used by `setAlways` and `setTemporary` until the next settings packet
     * 0x00 works it out again. The buttons change state only on the next call to one of those
     * setters.
     */
    public void set_Tuning_Activation_App_Flag(int value) {
        tuning_activation_app_flag = value;
    }
    /**
     * 1 activates the auto On button. Any other value, including 0, activates auto Off.
     */
    public void set_Afterrun_Auto(int value){
        if(value == 1){
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_On);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_Off);
        }else{
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_Off);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_On);
        }
    }
    /**
     * 1 activates Start. Any other value activates Stop.
     */
    public void set_Afterrun_Button(int value){
        if(value == 1){
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        }else{
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }
    /**
     * Threshold on the motor mode value: 100 and above gives dark gray, below 100 gives black, for
     * all three status views at once. Example: 99 gives black and 100 gives dark gray.
     */
    public void setHeadlightStatus(int value) {
        if(value >= 100){
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }else{
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }
    /**
     * 0 selects Divide and every other value selects Freeze, matching the 0x00 and 0x01 that the
     * two buttons send.
     */
    public void setTuningMode(int value) {
        if(value == 0) {
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
        }else{
            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }
    }
    /**
     * Called with index 18 of data packet 0x01. With the app flag at 0, both buttons are grayed
     * and disabled whatever the value. Otherwise values below 150 activate Off and 150 or more
     * activate On. Example: 149 shows Off and 150 shows On. `dTemporary` is stored in either case.
     */
    public void setTemporary(int value) {
        BasicMethods.dTemporary = value;

        if(tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        }else{
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);
            if (value < 150) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
            } else {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
            }
        }
    }
    /**
     * Uses the same 150 split as `setTemporary`. The status label and the Temporary buttons
     * therefore show the same state whenever the buttons are enabled.
     */
    public void setTuningStatusLabel(int value) {
        if (value < 150) {
            txt_Tuning_Status.setText( mActivity.getResources().getString(R.string.tuning_aus) );
            txt_Tuning_Status.setTextColor(Color.RED);
        } else {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }
    /**
     * When the app flag is 0, the buttons are grayed and disabled and `dAlways` is not touched
     * here. Otherwise 0 activates Off and 1 activates On. Any other value enables both buttons
     * again but leaves their look as it was.
     */
    public void setAlways(int value) {
        if(tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        }else{
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
            BasicMethods.dAlways = value;
            
            if(value == 0) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            }else if(value == 1){
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
        
    }
    /**
     * The mapping runs against the button names: 1 activates the Off button and 0 the On button.
     * This matches the listeners, which send 0x00 for On and 0x01 for Off. Other values change
     * nothing.
     */
    public void set_ShowRealValues(int value) {
        if(value == 1) {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        }else if(value == 0){
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }
    /**
     * Display offset needs no conversion: the raw value is both the slider progress and the label
     * input. When the progress really changes, `setProgress` also calls `onProgressChanged`, which
     * writes the same label again.
     */
    public void set_EBikeDisplayOffset(int value) {
        txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), value));
        sb_EbikeDisplayOffset.setProgress(value);
    }
    
    /**
     * Mode 0 gives the divide wording and any other mode the freeze wording. Both helpers get the
     * same speed value.
     */
    private String getStringForSpeedToDivideSlider(int value, int mode) {
        if (mode == 0) {
            return BasicMethods.getStringForSpeedToDivideSlider(mActivity.getContext(), value);
        } else {
            return BasicMethods.getStringForSpeedToFreezeSlider(mActivity.getContext(), value);
        }
    }
    /**
     * The slider starts at 150: a wheel size of 220 becomes progress 70, and the listener adds 150
     * back before sending. A value below 150 gives a negative progress, which `SeekBar` clamps to
     * 0.
     */
    public void setWheelSizeSlider(int value) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), value));
        sb_WheelSize.setProgress(value - 150);
    }
    /**
     * 0 means off and puts the timer slider at 0. Any other value counts as on, and the slider
     * shows the value minus `TROLL_TIMER_OFFSET`, the inverse of the listener, which adds that
     * offset before sending. The label always gets the raw value.
     */
    public void set_AntiTheft(int value) {
        if(value == 0) {
            BasicMethods.setButtonActivated(btn_AntiTheft_Off);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
            sb_AntiTheft_Timer.setProgress(value);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), value));
        }else{
            BasicMethods.setButtonActivated(btn_AntiTheft_On);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
            sb_AntiTheft_Timer.setProgress(value - BasicMethods.TROLL_TIMER_OFFSET);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), value));
        }
    }
    /**
     * `value1` is the speed and `value2` the tuning mode that picks the label wording. The slider
     * is offset by `DIVIDE_SPEED_AT_MIN_VALUE`, the same amount the listener adds back.
     */
    public void setSpeedToDivide(int value1, int value2) {
        sb_SpeedToDivide.setProgress(value1 - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(value1, value2));
    }
    /**
     * Visibility has no offset, so progress equals the device value and the listener sends
     * progress unchanged.
     */
    public void setVisibilitySlider(int value) {
        sb_Visibility.setProgress(value);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), value));
    }
    /**
     * The divider slider starts at 15: a device value of 25 becomes progress 10, and the listener
     * sends progress plus 15. This helper takes the value first and the context second, the
     * reverse of the other label helpers.
     */
    public void setDivider(int value) {
        sb_Divider.setProgress(value - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(value, mActivity.getContext()));
    }
    /**
     * Sends all four tuning activation counts from the shared statics in the order ModeOff, Light,
     * ModeHigh, Walk. That is the order of index 7 to 10 in settings packet 0x00.
     */
    private void TuningActivation() {
        mActivity.send_TUNING_ACTIVATION_COMMAND(BasicMethods.dTuningActivationModeOff,
                BasicMethods.dTuningActivationLight,
                BasicMethods.dTuningActivationModeHigh,
                BasicMethods.dTuningActivationWalk);
    }
    /**
     * Sends the four visibility activation counts in the order ModeHigh, ModeOff, Light, Walk,
     * matching index 10 to 13 of settings packet 0x01.
     */
    private void VisibilityActivation() {
        mActivity.send_VISIBILITY_ACTIVATION_COMMAND(BasicMethods.dVisibilityActivationModeHigh,
                BasicMethods.dVisibilityActivationModeOff,
                BasicMethods.dVisibilityActivationLight,
                BasicMethods.dVisibilityActivationWalk);
    }
    /**
     * Returns every value view to the default pixel size, makes labels and values visible and
     * white, and then saves all three kinds of settings. The views are updated first and the
     * stored settings afterwards.
     */
    private void ResetView() {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        // One shared text size is saved for all value views, read back from the total distance
        // view just after it was reset.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());
        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
        txt_CurrentRPM_Value.setVisibility(View.VISIBLE);
        txt_AverageRPM_Value.setVisibility(View.VISIBLE);
        txt_MaxRPM_Value.setVisibility(View.VISIBLE);
        txt_CurrentTorque_Value.setVisibility(View.VISIBLE);
        txt_AverageTorque_Value.setVisibility(View.VISIBLE);
        txt_MaxTorque_Value.setVisibility(View.VISIBLE);
        txt_CurrentUserPWR_Value.setVisibility(View.VISIBLE);
        txt_AverageUserPWR_Value.setVisibility(View.VISIBLE);
        txt_MaxUserPWR_Value.setVisibility(View.VISIBLE);
        txt_CurrentMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_AverageMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_MaxMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_Battery_Value.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Value.setVisibility(View.VISIBLE);
        txt_ModuleRange_Value.setVisibility(View.VISIBLE);
        txt_Duration_Value.setVisibility(View.VISIBLE);
        txt_KCAL_Value.setVisibility(View.VISIBLE);
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        txt_MotorMode_Value.setVisibility(View.VISIBLE);
        txt_Current_Label.setVisibility(View.VISIBLE);
        txt_Average_Label.setVisibility(View.VISIBLE);
        txt_Max_Label.setVisibility(View.VISIBLE);
        txt_Speed_Label.setVisibility(View.VISIBLE);
        txt_RPM_Label.setVisibility(View.VISIBLE);
        txt_Torque_Label.setVisibility(View.VISIBLE);
        txt_UserPWR_Label.setVisibility(View.VISIBLE);
        txt_MotorPWR_Label.setVisibility(View.VISIBLE);
        txt_Duration_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_KCAL_Label.setVisibility(View.VISIBLE);
        txt_Distance_Label.setVisibility(View.VISIBLE);
        txt_TotalDistance_Label.setVisibility(View.VISIBLE);
        txt_Battery_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_ModuleRange_Label.setVisibility(View.VISIBLE);
        // Every value text goes back to white, both on screen here and in the saved colors below.
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        txt_AverageRPM_Value.setTextColor(Color.WHITE);
        txt_MaxRPM_Value.setTextColor(Color.WHITE);
        txt_CurrentTorque_Value.setTextColor(Color.WHITE);
        txt_AverageTorque_Value.setTextColor(Color.WHITE);
        txt_MaxTorque_Value.setTextColor(Color.WHITE);
        txt_CurrentUserPWR_Value.setTextColor(Color.WHITE);
        txt_AverageUserPWR_Value.setTextColor(Color.WHITE);
        txt_MaxUserPWR_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        txt_CurrentTorque_Value.setTextColor(Color.WHITE);
        txt_CurrentUserPWR_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageRPM_Value.setTextColor(Color.WHITE);
        txt_AverageTorque_Value.setTextColor(Color.WHITE);
        txt_AverageUserPWR_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxRPM_Value.setTextColor(Color.WHITE);
        txt_MaxTorque_Value.setTextColor(Color.WHITE);
        txt_MaxUserPWR_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);
        txt_Battery_Value.setTextColor(Color.WHITE);
        txt_ModuleRange_Value.setTextColor(Color.WHITE);
        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        txt_KCAL_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);
        
        // Colors are saved under keys that spell the view field names as strings, so renaming a
        // field does not rename its saved setting.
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
        
        
        // Visibility true is stored for every label and value key, including keys for captions and
        // values that this method does not show on screen.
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
    /**
     * Grows each value view by `TextZoomConstant` pixels from its own current size. It then saves
     * the size of the last view as the shared stored size. Views that differed in size before
     * still differ by the same amount afterwards.
     */
    private void ZoomPlus() {
        // `getTextSize` returns pixels, so the unit must be `COMPLEX_UNIT_PX`. With the default
        // scaled unit, every step would also be multiplied by the display's scaled density and the
        // text would grow much faster.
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
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
        
    }
    /**
     * Mirror of `ZoomPlus`: shrinks each value view by `TextZoomConstant` pixels and saves the
     * size of the last one.
     */
    private void ZoomMinus() {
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
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }
    
    /* INITIALISIERUNG ALLER CONTROLS */
    private void initControls() {
        // Looks up every control in the inflated view and then attaches listeners. It must run
        // after `view` is assigned and before `controlsInitialised` is set, because the setters
        // and `onDataAvailable` use these fields without null checks. The Average and Max captions
        // are bound to the average-speed and max-speed label ids.
        linLayoutSettings = (LinearLayout) view.findViewById(R.id.linLayout_Settings);
        sw_Settings = (Switch) view.findViewById(R.id.sw_Settings);
        txt_Divider_Label = (TextView) view.findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) view.findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView) view.findViewById(R.id.txt_Visibility_Label);
        txt_Speed_Label = (TextView) view.findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView) view.findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = (TextView) view.findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView) view.findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView) view.findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView) view.findViewById(R.id.txt_Current_Label);
        txt_Average_Label = (TextView) view.findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView) view.findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView) view.findViewById(R.id.txt_Battery_Label);
        txt_ModuleRange_Label = (TextView) view.findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = (TextView) view.findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = (TextView) view.findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label = (TextView) view.findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label = (TextView) view.findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView) view.findViewById(R.id.txt_TotalDistance_Label);
        txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_EbikeDisplayOffset_Label = (TextView) view.findViewById(R.id.txt_EbikeDisplayOffset_Label);
        txt_TuningActivation_ModeHigh_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        txt_TuningActivation_ModeOff_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Label);
        txt_TuningActivation_ModeHigh_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Counter);
        txt_VisibilityActivation_ModeHigh_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        txt_VisibilityActivation_ModeOff_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        txt_VisibilityActivation_Light_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_Walk_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Label);
        txt_VisibilityActivation_ModeHigh_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        txt_VisibilityActivation_ModeOff_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        txt_VisibilityActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Walk_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Counter);
        txt_AntiTheft_Label = (TextView) view.findViewById(R.id.txt_TuningMode_Label);
        txt_AntiTheft_Timer_Label = (TextView) view.findViewById(R.id.txt_AntiTheft_Countdown_Label);
        txt_Afterrun_Label = (TextView) view.findViewById(R.id.txt_Afterrun_Label);
        txt_CurrentSpeed_Value = (TextView) view.findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView) view.findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView) view.findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = (TextView) view.findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = (TextView) view.findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = (TextView) view.findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = (TextView) view.findViewById(R.id.txt_Battery_Value);
        txt_CurrentRPM_Value = (TextView) view.findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = (TextView) view.findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value = (TextView) view.findViewById(R.id.txt_MaxRPM_Value);
        txt_ModuleRange_Value = (TextView) view.findViewById(R.id.txt_ModuleRange_Value);
        txt_CurrentMotorPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = (TextView) view.findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = (TextView) view.findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Value = (TextView) view.findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value = (TextView) view.findViewById(R.id.txt_KCAL_Value);
        txt_CurrentTorque_Value = (TextView) view.findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value = (TextView) view.findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value = (TextView) view.findViewById(R.id.txt_MaxTorque_Value);
        txt_CurrentUserPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value = (TextView) view.findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value = (TextView) view.findViewById(R.id.txt_MaxUserPWR_Value);
        txt_MotorMode_Value = (TextView) view.findViewById(R.id.txt_MotorMode_Value);
        txt_PIN_Value = (TextView) view.findViewById(R.id.txt_PIN_Value);
        txt_Afterrun_Value = (TextView) view.findViewById(R.id.txt_Afterrun_Value);
        sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);
        btn_TextZoomPlus = (Button) view.findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button) view.findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button) view.findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button) view.findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On = (Button) view.findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button) view.findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button) view.findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button) view.findViewById(R.id.btn_Always_Off);
        btn_VisibilityActivation_ModeHigh_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
        btn_VisibilityActivation_ModeHigh_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
        btn_VisibilityActivation_ModeOff_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
        btn_VisibilityActivation_ModeOff_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
        btn_VisibilityActivation_Light_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        btn_VisibilityActivation_Walk_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Walk_Minus);
        btn_VisibilityActivation_Walk_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Walk_Plus);
        btn_VisibilityActivation_Reset = (Button) view.findViewById(R.id.btn_VisibilityActivation_Reset);
        btn_TuningActivation_ModeHigh_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningActivation_Reset = (Button) view.findViewById(R.id.btn_TuningActivation_Reset);
        btn_TuningMode_Divide = (Button) view.findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = (Button) view.findViewById(R.id.btn_TuningMode_Freeze);
        btn_ShowRealValues_On = (Button) view.findViewById(R.id.btn_ShowRealValues_On);
        btn_ShowRealValues_Off = (Button) view.findViewById(R.id.btn_ShowRealValues_Off);
        btn_SetPin = (Button) view.findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = (Button) view.findViewById(R.id.btn_Reset_Speedo);
        btn_AntiTheft_On = (Button) view.findViewById(R.id.btn_AntiTheft_On);
        btn_AntiTheft_Off = (Button) view.findViewById(R.id.btn_AntiTheft_Off);
        btn_Afterrun_Auto_Off = (Button) view.findViewById(R.id.btn_Afterrun_Auto_Off);
        btn_Afterrun_Auto_On = (Button) view.findViewById(R.id.btn_Afterrun_Auto_On);
        btn_Afterrun_Start = (Button) view.findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button) view.findViewById(R.id.btn_Stop_Afterrun);
        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);
        
        // Listeners are attached only after all lookups. Setters call `setProgress` on these
        // sliders, which reaches `onProgressChanged` and updates the label. Commands are sent only
        // from `onStopTrackingTouch`, which runs when the user releases the thumb, so values
        // arriving from the device are not sent straight back.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_EbikeDisplayOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_EBikeDisplayOffset);
        sb_AntiTheft_Timer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_AntiTheftTimer);
        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
        btn_ShowRealValues_Off.setOnClickListener(btnShowRealValuesOffListener);
        btn_ShowRealValues_On.setOnClickListener(btnShowRealValuesOnListener);
        btn_TuningActivation_ModeHigh_Plus.setOnClickListener(btnTuningActivationModeHighPlusListener);
        btn_TuningActivation_ModeHigh_Minus.setOnClickListener(btnTuningActivationModeHighMinusListener);
        btn_TuningActivation_ModeOff_Minus.setOnClickListener(btnTuningActivationModeOffMinusListener);
        btn_TuningActivation_ModeOff_Plus.setOnClickListener(btnTuningActivationModeOffPlusListener);
        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
        btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);
        btn_VisibilityActivation_ModeHigh_Plus.setOnClickListener(btnVisibilityActivationModeHighPlusListener);
        btn_VisibilityActivation_ModeHigh_Minus.setOnClickListener(btnVisibilityActivationModeHighMinusListener);
        btn_VisibilityActivation_ModeOff_Minus.setOnClickListener(btnVisibilityActivationModeOffMinusListener);
        btn_VisibilityActivation_ModeOff_Plus.setOnClickListener(btnVisibilityActivationModeOffPlusListener);
        btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
        btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);
        btn_VisibilityActivation_Walk_Minus.setOnClickListener(btnVisibilityActivationWalkMinusListener);
        btn_VisibilityActivation_Walk_Plus.setOnClickListener(btnVisibilityActivationWalkPlusListener);
        btn_SetPin.setOnClickListener(btnSetPINListener);
        btn_VisibilityActivation_Reset.setOnClickListener(btnVisibilityActivationResetListener);
        btn_TuningActivation_Reset.setOnClickListener(btn_TuningActivation_Reset_Listener);
        btn_TuningMode_Divide.setOnClickListener(btnTuningModeDivideListener);
        btn_TuningMode_Freeze.setOnClickListener(btnTuningModeFreezeListener);
        btn_AntiTheft_Off.setOnClickListener(btn_AntiTheftOff_Listener);
        btn_AntiTheft_On.setOnClickListener(btn_AntiTheftOn_Listener);
        btn_Afterrun_Auto_Off.setOnClickListener(btn_Afterrun_Auto_Off_Listener);
        btn_Afterrun_Auto_On.setOnClickListener(btn_Afterrun_Auto_On_Listener);
        btn_Afterrun_Start.setOnClickListener((btn_Afterrun_Start_Listener));
        btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);
    }
    
    /* OnSeekBarChangeListener */
    private SeekBar.OnSeekBarChangeListener
            Listener_OnSeekBarChange_EBikeDisplayOffset = new SeekBar.OnSeekBarChangeListener() {
        // The label follows the thumb while dragging. The raw progress is sent once, when the user
        // lets go.
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), i));
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mActivity.send_SPEED_OFFSET_COMMAND(seekBar.getProgress());
        }
    };
    
    /**
     * Progress 0 stands for `TROLL_TIMER_OFFSET`, so both the label and the command add that
     * offset. Releasing at progress 0 sends exactly the value the anti-theft On button sends.
     */
    private SeekBar.OnSeekBarChangeListener
            Listener_OnSeekBarChange_AntiTheftTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), i + BasicMethods.TROLL_TIMER_OFFSET));
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        
        }
        
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mActivity.send_TROLL_MODE_COMMAND(seekBar.getProgress() + BasicMethods.TROLL_TIMER_OFFSET);
        }
    };
    
    /**
     * The label follows the thumb while dragging. On release, the progress is sent unchanged as
     * the visibility value.
     */
    private SeekBar.OnSeekBarChangeListener
            Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), i));
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
        }
    };
    
    /**
     * Both label and command add 150 to the progress. Example: releasing at progress 70 shows and
     * sends a wheel size of 220.
     */
    private SeekBar.OnSeekBarChangeListener
            Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), i + 150));
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mActivity.send_WHEEL_SIZE_COMMAND(seekBar.getProgress() + 150);
        }
    };
    
    /**
     * The label shows progress plus 15 while dragging, so progress 0 reads as 15.
     */
    private SeekBar.OnSeekBarChangeListener
            Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(i + 15, mActivity.getContext()));
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        // After sending the new maximum, a second command sets speed-to-divide to 10 after a 200
        // ms pause, but only if the new maximum is at or below the stored speed-to-divide.
        // Example: with a stored speed-to-divide of 25, releasing at progress 8 sends a maximum of
        // 23; since 23 ≤ 25, it then sends 10. The test uses `dSpeedToDivide` from the last
        // settings packet.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mActivity.send_MAX_SPEED_COMMAND(seekBar.getProgress() + 15);
            if (seekBar.getProgress() + 15 <= BasicMethods.dSpeedToDivide) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // If the pause is interrupted, the trace is printed and the second command is
                    // still sent.
                    e.printStackTrace();
                }
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };
    
    
    private SeekBar.OnSeekBarChangeListener
            Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // While dragging, the label uses the wording of the tuning mode from the last settings
            // packet.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(i + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, BasicMethods.dTuningMode));
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        // On release, a speed at or below the stored divider is sent as chosen, and a higher one
        // is replaced by 10. Example with `dDivider` at 25: releasing at a speed of 20 sends 20,
        // and at 30 sends 10. `dDivider` comes from the last settings packet, not from the divider
        // slider's current position.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE <= BasicMethods.dDivider) {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
            } else {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };
    
    
    // OnClickListener
    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        // Opens the host's module name dialog. Nothing is sent from here.
        @Override
        public void onClick(View v) {
            mActivity.show_Alert_ModuleName();
        }
    };
    /**
     * Text zoom handlers. Each calls a zoom helper, which resizes the views and saves the new size
     * in one step.
     */
    private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZoomMinus();
        }
    };
    private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZoomPlus();
        }
    };
    /**
     * Runs `ResetView`, which restores size, visibility and color together and overwrites the
     * saved values for all three.
     */
    private View.OnClickListener btnResetViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ResetView();
        }
    };
    /**
     * Opens the host's PIN dialog. The PIN shown on this page changes only when a later settings
     * packet 0x00 carries the new digits.
     */
    private View.OnClickListener btnSetPINListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.show_Alert_PIN();
        }
    };
    /**
     * Always On and Off send 0x01 and 0x00, the values `setAlways` expects back in settings packet
     * 0x00. The buttons change look only when that packet arrives.
     */
    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_ALWAYS_COMMAND(0x01);
        }
    };
    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_ALWAYS_COMMAND(0x00);
        }
    };
    /**
     * Temporary On and Off send 0x01 and 0x00. The state shown comes back as index 18 of data
     * packet 0x01, which is split at 150 rather than compared with 0 or 1.
     */
    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_TEMPORARY_COMMAND(0x01);
        }
    };
    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_TEMPORARY_COMMAND(0x00);
        }
    };
    /**
     * Divide sends 0x00 and Freeze sends 0x01, the two cases `setTuningMode` tells apart.
     */
    private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_TUNING_MODE_COMMAND(0x00);
        }
    };
    private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_TUNING_MODE_COMMAND(0x01);
        }
    };
    /**
     * On sends workshop mode 0x00 and Off sends 0x01, the reverse of what the names suggest.
     * `set_ShowRealValues` applies the same mapping when the value comes back.
     */
    private View.OnClickListener btnShowRealValuesOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_WORKSHOP_MODE_COMMAND(0x00);
        }
    };
    private View.OnClickListener btnShowRealValuesOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_WORKSHOP_MODE_COMMAND(0x01);
        }
    };
    /**
     * The reset buttons differ only in the code passed to `send_RESET_COMMAND`. Each handler sends
     * its code once, without a confirmation step.
     */
    private View.OnClickListener btnVisibilityActivationResetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_RESET_COMMAND(0x0A);
        }
    };
    private View.OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_RESET_COMMAND(0x09);
        }
    };
    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_RESET_COMMAND(0x07);
        }
    };
    /**
     * Each plus handler stops at 10 and each minus handler at 0, then sends all four counts
     * anyway, so a click at a limit resends unchanged values. Only the shared static changes
     * locally. The caption on screen changes when the next settings packet 0x00 is parsed.
     */
    private View.OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationModeHigh < 10) {
                BasicMethods.dTuningActivationModeHigh++;
            }
            TuningActivation();
        }
    };
    /**
     * Example: with ModeHigh at 0, a minus click leaves it at 0 and still sends the current four
     * tuning counts.
     */
    private View.OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationModeHigh > 0) {
                BasicMethods.dTuningActivationModeHigh--;
            }
            TuningActivation();
        }
    };
    private View.OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationModeOff < 10) {
                BasicMethods.dTuningActivationModeOff++;
            }
            TuningActivation();
        }
    };
    private View.OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationModeOff > 0) {
                BasicMethods.dTuningActivationModeOff--;
            }
            TuningActivation();
        }
    };
    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationLight < 10) {
                BasicMethods.dTuningActivationLight++;
            }
            TuningActivation();
        }
    };
    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationLight > 0) {
                BasicMethods.dTuningActivationLight--;
            }
            TuningActivation();
        }
    };
    private View.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationWalk < 10) {
                BasicMethods.dTuningActivationWalk++;
            }
            TuningActivation();
        }
    };
    private View.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationWalk > 0) {
                BasicMethods.dTuningActivationWalk--;
            }
            TuningActivation();
        }
    };
    /**
     * The visibility counters follow the same 0 to 10 clamp and resend rule as the tuning
     * counters, but go through `VisibilityActivation` with its own order. Their captions refresh
     * from settings packet 0x01.
     */
    private View.OnClickListener btnVisibilityActivationModeHighPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationModeHigh < 10) {
                BasicMethods.dVisibilityActivationModeHigh++;
            }
            VisibilityActivation();
        }
    };
    private View.OnClickListener btnVisibilityActivationModeHighMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationModeHigh > 0) {
                BasicMethods.dVisibilityActivationModeHigh--;
            }
            VisibilityActivation();
        }
    };
    private View.OnClickListener btnVisibilityActivationModeOffPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationModeOff < 10) {
                BasicMethods.dVisibilityActivationModeOff++;
            }
            VisibilityActivation();
        }
    };
    private View.OnClickListener btnVisibilityActivationModeOffMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationModeOff > 0) {
                BasicMethods.dVisibilityActivationModeOff--;
            }
            VisibilityActivation();
        }
    };
    private View.OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationLight < 10) {
                BasicMethods.dVisibilityActivationLight++;
            }
            VisibilityActivation();
        }
    };
    private View.OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationLight > 0) {
                BasicMethods.dVisibilityActivationLight--;
            }
            VisibilityActivation();
        }
    };
    private View.OnClickListener btnVisibilityActivationWalkPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationWalk < 10) {
                BasicMethods.dVisibilityActivationWalk++;
            }
            VisibilityActivation();
        }
    };
    private View.OnClickListener btnVisibilityActivationWalkMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationWalk > 0) {
                BasicMethods.dVisibilityActivationWalk--;
            }
            VisibilityActivation();
        }
    };
    /**
     * On sends `TROLL_TIMER_OFFSET`, which `set_AntiTheft` treats as on with timer progress 0. Off
     * sends 0, the one value `set_AntiTheft` treats as off.
     */
    private View.OnClickListener btn_AntiTheftOn_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_TROLL_MODE_COMMAND(BasicMethods.TROLL_TIMER_OFFSET);
        }
    };
    private View.OnClickListener btn_AntiTheftOff_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_TROLL_MODE_COMMAND(0x00);
        }
    };
    /**
     * Start and Stop pass the stored auto flag `dAfterrunAuto` as the second argument, so they
     * carry the current auto setting along unchanged. The auto buttons instead pass 1 or 0
     * explicitly.
     */
    private View.OnClickListener btn_Afterrun_Start_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_AFTERRUN_COMMAND(0x92, BasicMethods.dAfterrunAuto);
        }
    };
    private View.OnClickListener btn_Afterrun_Stop_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_AFTERRUN_COMMAND(0x48, BasicMethods.dAfterrunAuto);
        }
    };
    /**
     * Auto On passes 0x00 as the first argument. Auto Off passes 0x48, the same first argument
     * Stop uses, together with an auto flag of 0.
     */
    private View.OnClickListener btn_Afterrun_Auto_On_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_AFTERRUN_COMMAND(0x00, 1);
        }
    };
    private View.OnClickListener btn_Afterrun_Auto_Off_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_AFTERRUN_COMMAND(0x48, 0);
        }
    };
    
    /**
     * Each tap replaces each color in the row with what `getTextColorForValues` returns for its
     * current color. It then saves the color now shown, read back from the view, so the stored
     * value is the one actually applied.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };
    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };
    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        }
    };
    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        }
    };
    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };
    /**
     * Column versions of the row handlers: they change one column across all five quantities. A
     * value that sits in both a row and a column changes again when either caption is tapped.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
    
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
        }
    };
    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
        }
    };
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
    
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };
    /**
     * Single-value versions for statistics that have no columns. Each changes and saves one view's
     * color.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };
    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };
    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };
    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };
    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };
    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };
    
    /*
     *  LONG_CLICK_LISTENER
     * */
    
    private View.OnLongClickListener
            txt_TotalDistance_LongClickListener = new View.OnLongClickListener() {
        // Opens the host's total distance dialog. Returning true marks the long press as handled,
        // so no click follows it.
        @Override
        public boolean onLongClick(View v) {
            mActivity.show_Alert_TotalDistance();
            return true;
        }
    };
    
    private View.OnLongClickListener
            txt_BatteryCycles_LongClickListener = new View.OnLongClickListener() {
        // Opens the host's battery cycles dialog and likewise consumes the long press.
        @Override
        public boolean onLongClick(View v) {
            mActivity.show_Alert_BatteryCycles();
            return true;
        }
    };
    
    private View.OnLongClickListener
            Listener_LongClick_AvBattPerKM = new View.OnLongClickListener() {
        // A long press sends reset code 0x08 at once, with no dialog. The total distance and
        // battery cycles long presses open dialogs in the host instead.
        @Override
        public boolean onLongClick(View v) {
            mActivity.send_RESET_COMMAND(0x08);
            return true;
        }
    };
    /**
     * Long presses that hide a group set each view to GONE, which frees its layout space, and save
     * false under each key. `ResetView` undoes both.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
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
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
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
    /**
     * Hides the mode value and the five row captions but leaves the values of those rows visible.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_MotorMode_Value.setVisibility(View.GONE);
            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            txt_Torque_Label.setVisibility(View.GONE);
            txt_UserPWR_Label.setVisibility(View.GONE);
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
    /**
     * Hides the Average caption together with the whole average column, and saves false for all
     * six keys.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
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
    /**
     * Hides the Max caption together with the whole maximum column, and saves false for all six
     * keys.
     */
    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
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
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
            return true;
        }
    };
    /**
     * Hides the Current caption together with the whole current column, and saves false for all
     * six keys.
     */
    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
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
    
    /*
     *  ON_CLICK_LISTENER
     * */
    
    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        // The tap versions hide the same pairs as their long-press counterparts but save nothing.
        // Only the views change, and the stored visibility keeps its old value.
        @Override
        public void onClick(View view) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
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
}
