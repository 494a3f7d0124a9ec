/*
 * Shows live ride data from a connected Bluetooth LE module and lets the user change the module's
 * settings. Two broadcast receivers drive it. The connection-status receiver, registered in
 * onCreate, registers the data receiver once a GATT connection is reported. The data receiver
 * hands every notified or read value to onDataAvailable, which picks the packet kind by its UUID
 * string, fills the text views, copies the shown strings into static fields of BasicMethods and,
 * once all three packet kinds have arrived, shows the connection as connected. User actions go the
 * other way: buttons, dialogs and seek bars put bytes into characteristic objects held by
 * BasicMethods and call writeCharacteristic, while label visibility, colors and text size are
 * saved through BasicMethods and loaded back in initControls under matching string keys.
 */
package lordelin.blueped;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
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
 * Inherits readCharacteristic, writeCharacteristic, getDeviceName and getDeviceAddress from
 * main_screen_manager, since none of them is defined here. onDataAvailable overrides a method of
 * that superclass and calls the superclass version before its own parsing.
 */
public class Blue_1_0 extends main_screen_manager {

    private static final String TAG = "Blue_1_0";

    //Statusflaghs, um zu checken ob die Pakete vollständig empfangen wurden
    private boolean receivedPaket1 = false;
    /**
     * Each packet flag is set only by its own branch in onDataAvailable, and nothing in this class
     * clears them. Once all three are true, the connected status is rewritten on every later
     * packet, including the first packet after a reconnect.
     */
    private boolean receivedPaket2 = false;
    private boolean receivedPaket3 = false;
    private boolean receivedSettingsPaket = false;
    /**
     * These two fields are the bits of the tuning-activation code: light counts 1 and mode-high
     * counts 2, so the code written is btnLighOnStatus + 2 * btnModeHighStatus.
     * setTuningActivationButtons sets both from each settings packet. Each of the four activation
     * button listeners changes one of them and resends the combined code, so a click keeps the
     * other bit as last reported or clicked.
     */
    private int btnLighOnStatus = 0;
    private int btnModeHighStatus = 0;
    /**
     * Starts at 0 and becomes 1 only when a settings packet reports activation code 0; any code
     * above 0 sets it back to 0. While it is 0, setAlways and setTemporary gray out and disable
     * the Always and Temporary buttons instead of showing their state.
     */
    private int tuning_activation_app_flag;

    /**
     * Container of the settings controls. Its visibility follows sw_Settings and is saved through
     * BasicMethods, so initControls can restore it together with the switch position.
     */
    private LinearLayout linLayoutSettings = null;

    /**
     * Set to this activity in onCreate before initControls runs. Every save and load call passes
     * getContext(), so those calls would receive null before onCreate assigns the field.
     */
    private  Context mContext;

    /**
     * Return the Context of this activity
     *
     * @return Activity context.
     */
    public  Context getContext(){
        return mContext;
    }

    //Textfelder HMI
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

    private TextView txt_MaxSpeed_Label = null;
    private TextView txt_AverageSpeed_Label = null;
    private TextView txt_CurrentRPM_Label = null;
    private TextView txt_AverageRPM_Label = null;
    private TextView txt_MaxRPM_Label = null;
    private TextView txt_CurrentMotorPWR_Label = null;
    private TextView txt_AverageMotorPWR_Label = null;
    private TextView txt_MaxMotorPWR_Label = null;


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
    private TextView txt_Duration_Label  = null;
    private TextView txt_BatteryCycles_Label  = null;
    private TextView txt_KCAL_Label = null;
    private TextView txt_Distance_Label = null;
    private TextView txt_TotalDistance_Label = null;

    private TextView txt_Divider_Label = null;
    private TextView txt_TuningMode_Label = null;
    private TextView txt_SpeedToDivide_Label  = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_EbikeDisplayOffset_Label = null;

    private TextView txt_TuningActivation_ModeHigh_Label= null;
    private TextView txt_TuningActivation_ModeOff_Label  = null;
    private TextView txt_TuningActivation_Light_Label  = null;
    private TextView txt_VisibilityActivation_ModeHigh_Label  = null;
    private TextView txt_VisibilityActivation_ModeOff_Label  = null;
    private TextView txt_VisibilityActivation_Light_Label  = null;
    private TextView txt_TuningActivation_ModeHigh_Counter  = null;
    private TextView txt_TuningActivation_ModeOff_Counter  = null;
    private TextView txt_TuningActivation_Light_Counter  = null;
    private TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    private TextView txt_VisibilityActivation_ModeOff_Counter  = null;
    private TextView txt_VisibilityActivation_Light_Counter  = null;

    /**
     * Shared by onDataAvailable, setHeadlightStatus and the status receiver. Its text and text
     * color show the connection stage, and its background follows the headlight byte of the third
     * packet.
     */
    private TextView txtConnectionStatus = null;
    private TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;


    /**
     * The checked state of this switch shows or hides linLayoutSettings. The state is saved on
     * every change and reapplied at the end of initControls.
     */
    private Switch sw_Settings = null;
    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;
    private Button btn_SetPin = null;
    /**
     * The enabled state and highlight of the Always and Temporary button pairs are recomputed on
     * every main packet by setAlways and setTemporary, based on tuning_activation_app_flag.
     */
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On  = null;
    private Button btn_Always_Off = null;
    /**
     * These four buttons are looked up by layout ids ending in Minus and Plus; the Minus buttons
     * act as Off and the Plus buttons as On for the light and mode-high activation bits.
     */
    private Button btn_TuningActivation_ModeHigh_Off = null;
    private Button btn_TuningActivation_ModeHigh_On = null;
    private Button btn_TuningActivation_Light_Off = null;
    private Button btn_TuningActivation_Light_On = null;
    private Button btn_Reset_Speedo  = null;

    /**
     * The progress of each seek bar is the value minus a fixed offset: 150 for wheel size, 15 for
     * the divider and 0 for visibility. The setters and listeners add or subtract the same
     * offsets, so values round-trip unchanged.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;

    //zur Initialisierung der Gui Elemente
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById call below and before initControls;
        // otherwise every lookup would return null.
        setContentView(R.layout.blue_1_0);

        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display on while this activity's window is visible, so the ride data stays
        // readable without touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Assigned before initControls because the loads there call getContext() for each saved
        // label setting.
        mContext = this;

        // Views are looked up before the status receiver is registered, because that receiver
        // writes to txtConnectionStatus, which initControls assigns.
        initControls();
        mModuleConnectionStatusReceiverMaker();

    }

    //Falls die Activity wieder vorgeholt wird
    @Override
    public void onResume(){
        super.onResume();
    }

    //Falls die Acitvity in den Backround gelangt
    @Override
    public void onPause(){
        // Neither receiver is unregistered on pause. Both stay active while the activity is in the
        // background and are removed only in onDestroy.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Each unregister has its own try, so a failure on the first does not skip the second.
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which is the case for the data receiver when no connection was ever
        // reported.
        try {unregisterReceiver(mModuleDataReceiver);}
            catch (Exception e){
            }
        try{unregisterReceiver(mModuleConnectionStatusReceiver);}
            catch (Exception e){
        }

        // The superclass teardown runs only after both receivers have been removed.
        super.onDestroy();
    }


    //Callback Methode für empfangene Daten des Services
    @Override
    public void onDataAvailable(String deviceAddress, final String uuid, final String characteristicUuid,byte[] BLE_INCOMING_DATA) {
        // Called by the data receiver with an empty device address and characteristic UUID, so
        // only the uuid string chooses the branch. The three branches are independent ifs. Each
        // needs an exact string match with a UUID constant's toString form and a minimum length,
        // and a packet that matches none is ignored apart from the final connected check.
        // Receivers registered without a handler run on the main thread, so the views can be
        // updated directly here.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, BLE_INCOMING_DATA);

        // A null payload, which getByteArrayExtra returns when the intent carries no such extra,
        // leaves every view and flag unchanged.
        if (BLE_INCOMING_DATA == null) {
            // return here to get rid of redundant check in below cases
            return;
        }

        //Konvertiere byte[] array aus empfangenen Daten in int[] array ohne Vorzeichen
        final int[] IntArray = new int[BLE_INCOMING_DATA.length];
        // Builds an unsigned copy of the payload. A byte of -1 (0xFF) becomes -1 + 256 = 255, and
        // 0x7F stays 127, so every IntArray entry lies in 0..255. Some calls below use IntArray
        // and others the raw signed bytes.
        for (int I = 0; I < BLE_INCOMING_DATA.length; I++) {
            IntArray[I] = BLE_INCOMING_DATA[I];
            if (IntArray[I] < 0) {
                IntArray[I] += 256;
            }
        }

        // At least 17 bytes are needed because index 16 is read. Layout as read here: [0] max
        // speed, [1..4] duration, [5] average speed, [6] current speed, [7..10] total distance,
        // [11..14] trip distance, [15] always flag, [16] temporary flag, which also drives the
        // tuning status text. Shorter packets are skipped without error.
        if (uuid.equals(BasicMethods.MAIN_DATA_UUID.toString()) && BLE_INCOMING_DATA.length >= 17) {

                    // The speed formatters receive raw signed bytes rather than IntArray values,
                    // so a byte of 0xC8 arrives as -56, not 200. How that is read is left to
                    // BasicMethods.
                    txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(BLE_INCOMING_DATA[0]));
                    txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(BLE_INCOMING_DATA[5]));
                    txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(BLE_INCOMING_DATA[6]));
                    // The four bytes are passed in packet order (7, 8, 9, 10). getInt32FromBytes
                    // decides the byte order, and the same helper serves the trip distance and the
                    // duration below.
                    txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistance(BasicMethods.getInt32FromBytes(
                            new byte[]{BLE_INCOMING_DATA[7], BLE_INCOMING_DATA[8], BLE_INCOMING_DATA[9], BLE_INCOMING_DATA[10]})));
                    txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(
                            new byte[]{BLE_INCOMING_DATA[11], BLE_INCOMING_DATA[12], BLE_INCOMING_DATA[13], BLE_INCOMING_DATA[14]})));
                    // The duration comes from bytes 1..4. It is formatted with the activity
                    // context, while dDurationRAW further down keeps the plain integer from the
                    // same four bytes.
                    txt_Duration_Value.setText(BasicMethods.getStringForDuration3(
                            getContext(), BasicMethods.getInt32FromBytes(
                                    new byte[]{BLE_INCOMING_DATA[1], BLE_INCOMING_DATA[2], BLE_INCOMING_DATA[3], BLE_INCOMING_DATA[4]})));
                    // Both setters act only on the values 0 and 1, so passing the signed byte
                    // makes no difference there. Both also read tuning_activation_app_flag, which
                    // only a settings packet sets, so until one arrives the Always and Temporary
                    // buttons stay gray and disabled.
                    setAlways(BLE_INCOMING_DATA[15]);
                    setTemporary(BLE_INCOMING_DATA[16]);
                    // Byte 16 drives both the temporary buttons and the tuning status, so
                    // temporary-on and tuning-on always arrive together in this packet.
                    set_TuningActivationStatus(IntArray[16]);

            // Aktuelle Daten in BasicMethods ablegen
            BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
            BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
            BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
            BasicMethods.dTotalDistance = txt_TotalDistance_Value.getText().toString();
            BasicMethods.dDistance = txt_Distance_Value.getText().toString();
            BasicMethods.dDuration = txt_Duration_Value.getText().toString();
            BasicMethods.dAlways = IntArray[15];
            BasicMethods.dTemporary = IntArray[16];
            // dTuningStatus is read after set_TuningActivationStatus. If byte 16 is neither 0 nor
            // 1, the text is unchanged and the previous status is stored again.
            BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
            // Decimal text of the raw duration integer: if the helper yields 3600, the field holds
            // "3600".
            BasicMethods.dDurationRAW = String.valueOf(BasicMethods.getInt32FromBytes(new byte[]{
                    BLE_INCOMING_DATA[1], BLE_INCOMING_DATA[2], BLE_INCOMING_DATA[3], BLE_INCOMING_DATA[4]}));
            BasicMethods.dModulTyp = BasicMethods.MODUL_BLUEPED_1_0;


            // The services-discovered broadcast sets this flag and the settings branch clears it.
            // After each discovery the first main packet requests one settings read, and until a
            // settings packet arrives every further main packet requests it again.
            if (BasicMethods.READ_ALL_CHAR_AT_START) //Lese alle Charakteristiken nach Verbindungsaufbau aus
                characteristics_lesen(BasicMethods.SETTINGS_DATA_CHAR); //Lese die Einstllungen aus

            receivedPaket1 = true;
        }

        // At least 19 bytes are needed because index 18 is read. Layout as read here: [2] divider,
        // [3] wheel size, [4..12] nine module name characters, [13] visibility, [14..17] PIN
        // bytes, [18] tuning activation code. Bytes 0 and 1 are not read. All values come from
        // IntArray and so lie in 0..255.
        if (uuid.equals(BasicMethods.SETTINGS_DATA_UUID.toString()) && BLE_INCOMING_DATA.length >= 19) {

                    // Moving the seek bars from incoming data fires their onProgressChanged, which
                    // only rewrites labels. Writes to the module happen only in
                    // onStopTrackingTouch, so a settings packet is not echoed back as a write.
                    setDivider(IntArray[2]);
                    setWheelSizeSlider(IntArray[3]);
                    // copyOfRange(4, 13) takes indices 4 through 12, nine values. That matches the
                    // nine-character limit of the module name dialog.
                    txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(IntArray, 4, 13)));
                    setVisibilitySlider(IntArray[13]);
                    // The four PIN bytes are passed separately in packet order. How they combine
                    // into the shown text is up to getStringForPin.
                    txt_PIN_Value.setText(BasicMethods.getStringForPin(IntArray[14],IntArray[15],IntArray[16],IntArray[17]));
                    // Besides the button highlights, this updates tuning_activation_app_flag. That
                    // flag is read by setAlways and setTemporary only when the next main packet
                    // arrives, so the Always and Temporary buttons follow a settings change one
                    // main packet later.
                    setTuningActivationButtons(IntArray[18]);

            //Speicher die Activity daten in BasicMethods

            BasicMethods.dDivider = IntArray[2];
            BasicMethods.dWheelSize = IntArray[3];
            BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
            BasicMethods.dVisibility = IntArray[13];
            BasicMethods.dModeOffMultiplikator = IntArray[18];

            //Setze den Read All char from Chip Status in der Basic Metods auf false
            BasicMethods.READ_ALL_CHAR_AT_START = false;

            receivedPaket2 = true;
        }

             // Same 19-byte minimum as the settings packet. The whole packet is dropped if any
             // checked byte exceeds its bound, and then receivedPaket3 keeps its earlier value.
             // For example, a mode byte of 67 exceeds 66, so nothing from that packet is shown or
             // stored.
             if (uuid.equals(BasicMethods.YAMAHA_DATA_UUID.toString()) && BLE_INCOMING_DATA.length >= 19) {
                 //Plausibilitätsprüfung der empfangenen Werte
                 if (IntArray[0] <= 100 && IntArray[1] <= 100  && IntArray[7] <= 66 && IntArray[12] <= 200 && IntArray[13] <= 200 && IntArray[14] <= 100
                         && IntArray[15] <= 100 && IntArray[16] <= 100) {
                     // Bytes 17 and 18 go through BasicMethods formatters, while battery (byte 0)
                     // and current motor power (byte 1) are shown as plain integers.
                     txt_AverageBattPerKM_Value.setText(BasicMethods.getStringForAverageBattPerKM(IntArray[17]));

                     txt_ModuleRange_Value.setText(BasicMethods.getStringForBRange(IntArray[18]));
                     txt_Battery_Value.setText(Integer.toString(IntArray[0]));
                     txt_CurrentMotorPWR_Value.setText(Integer.toString(IntArray[1]));

                     // The mode byte, already limited to 66 by the check above, is turned into
                     // text by getStringForModeYamahaPW.
                     txt_MotorMode_Value.setText(BasicMethods.getStringForModeYamahaPW(IntArray[7]));
                     // Byte 8 switches the status bar backgrounds; see setHeadlightStatus for
                     // which values have an effect.
                     setHeadlightStatus(IntArray[8]);
                     // Bytes 4 and 5 form a little-endian 16-bit value, divided by 10 with integer
                     // division. With byte 4 = 0x34 (52) and byte 5 = 0x12 (18): 52 + 18 * 256 =
                     // 4660, shown as 466. The largest possible result is 65535 / 10 = 6553.
                     txt_CurrentRPM_Value.setText(Integer.toString((IntArray[4] + IntArray[5] * 256) / 10));
                     // Bytes 12 to 15 are single-byte statistics shown unchanged; their bounds
                     // were checked above.
                     txt_MaxRPM_Value.setText(Integer.toString(IntArray[12]));
                     txt_AverageRPM_Value.setText(Integer.toString(IntArray[13]));
                     txt_MaxMotorPWR_Value.setText(Integer.toString(IntArray[14]));
                     txt_AverageMotorPWR_Value.setText(Integer.toString(IntArray[15]));

                     // Copies read back from the views after setText, so they hold exactly the
                     // strings on screen.
                     BasicMethods.dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();
                     BasicMethods.dAverageBattPerKM = txt_AverageBattPerKM_Value.getText().toString();
                     BasicMethods.dModuleRange = txt_ModuleRange_Value.getText().toString();
                     BasicMethods.dBattery = txt_Battery_Value.getText().toString() ;
                     BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
                     BasicMethods.dCurrentRPM = txt_CurrentRPM_Value.getText().toString();
                     BasicMethods.dMaxRPM = txt_MaxRPM_Value.getText().toString();
                     BasicMethods.dAverageRPM = txt_AverageRPM_Value.getText().toString();
                     BasicMethods.dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();
                     BasicMethods.dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();

                     // Set only when the range check passes, so a rejected packet cannot complete
                     // the connected condition.
                     receivedPaket3 = true;
                 }
             }

        //Wenn die Pakete 1 - 3 empfangen wurden, kann die Verbindung als stabil betrachtet werden
        if (receivedPaket1 && receivedPaket2 && receivedPaket3) {
            // Looks up the same view as the txtConnectionStatus field. Because this runs on every
            // packet once all three flags are true, it replaces the orange reading-profile text
            // set by the status receiver and keeps restoring the green text after a disconnect, as
            // soon as any packet arrives.
            TextView txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
            txtConnectionStatus.setText(getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
            BasicMethods.received_all_pakets = 1;
            BasicMethods.dConnectionStatus = "Connected";
            }

                }//OndataAvailable ende

    // ##################  ONDATAAVAILABLE ENDE  ###################

    private void setHeadlightStatus(int IntArray) {

        // 0 gives dark gray and 1 gives black backgrounds on the three status bars. Any other
        // value leaves the backgrounds as they were.
        if(  IntArray == 0 ){
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);

        }

        else if(  IntArray == 1){
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Two phases. While tuning_activation_app_flag is 0, both Temporary buttons are grayed and
     * disabled whatever the value. When it is 1, both are enabled, and the value picks the
     * highlighted one: 0 highlights Off, 1 highlights On. Any other value enables the buttons but
     * keeps their previous colors.
     */
    private void setTemporary(int wert) {

        if(tuning_activation_app_flag == 0){

            //Button 1
            BasicMethods.setButtonGray(btn_Temporary_On);

            //Button 2
            BasicMethods.setButtonGray(btn_Temporary_Off);

            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
            }

        if(tuning_activation_app_flag == 1){
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);

            if( wert  == 0 ){

                //Button 1
                BasicMethods.setButtonActivated(btn_Temporary_Off);

                //Button 2
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
            }

            else if( wert  == 1){

                //Button 1
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);

                //Button 2
                BasicMethods.setButtonActivated(btn_Temporary_On);

            }
        }
    }


    /**
     * 0 shows the tuning-off text in red and 1 the tuning-on text in green. Other values keep the
     * previous text and color, which dTuningStatus then copies unchanged.
     */
    private void set_TuningActivationStatus(int wert) {

          if( wert == 0 )
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }

          if (wert == 1)
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
      }


    /**
     * Same two-phase logic as setTemporary, applied to the Always pair: gray and disabled while
     * the flag is 0; enabled with 0 highlighting Off and 1 highlighting On once it is 1.
     */
    private void setAlways(int wert) {

        if(tuning_activation_app_flag == 0){

            //Button 1
            BasicMethods.setButtonGray(btn_Always_On);

            //Button 2
            BasicMethods.setButtonGray(btn_Always_Off);

            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
                    }

        if(tuning_activation_app_flag == 1){
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);

            if( wert  == 0 ){

                //Button 1
                BasicMethods.setButtonActivated(btn_Always_Off);

                //Button 2
                BasicMethods.setButtonDeactivated(btn_Always_On);
                    }

            else if( wert  == 1){

                //Button 1
                BasicMethods.setButtonDeactivated(btn_Always_Off);

                //Button 2
                BasicMethods.setButtonActivated(btn_Always_On);

                }
            }
        }



    /**
     * Decodes the activation code into two bits, light = bit 0 and mode-high = bit 1: 0 is none, 1
     * is light, 2 is mode-high, 3 is both. For each bit it highlights the On or Off button of its
     * pair and stores the bit, so later button clicks start from the reported state. Codes above 3
     * leave the bits and highlights unchanged but still set the app flag to 0 below.
     */
    public void setTuningActivationButtons(int Data) {

        //OFF

        if (Data == 0) {
            btnLighOnStatus = 0;
            btnModeHighStatus = 0;

            //Button 1
            BasicMethods.setButtonActivated(btn_TuningActivation_Light_Off );

            //Button 2
            BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_Off);


            //Button 3
            BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_On);

            //Button 4
            BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_On);

            }

        //Light ON
        else if (Data == 1) {
            btnLighOnStatus = 1;
            btnModeHighStatus = 0;

            //Button 1
            BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_Off);

            //Button 2
            BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_Off);

            //Button 3
            BasicMethods.setButtonActivated(btn_TuningActivation_Light_On);

            //Button 4
            BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_On);

            }

        //ModeHigh On
        else if (Data == 2) {
            btnLighOnStatus = 0;
            btnModeHighStatus = 1;

            //Button 1
            BasicMethods.setButtonActivated(btn_TuningActivation_Light_Off);

            //Button 2
            BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_Off);

            //Button 3
            BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_On);

            //Button 4
            BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_On);

        }

        //Mode and Light ON
        else if (Data == 3) {
            btnLighOnStatus = 1;
            btnModeHighStatus = 1;

            //Button 1
            BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_Off);

            //Button 2
            BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_Off);

            //Button 3
            BasicMethods.setButtonActivated(btn_TuningActivation_Light_On);

            //Button 4
            BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_On);
        }

        // Aktivierung per Licht/Mode am Chip: Buttons in der App sperren
       if(Data > 0 ) tuning_activation_app_flag = 0;

       //Aktivation der Buttons in der App zulassen
       if(Data == 0) tuning_activation_app_flag = 1;
        }


    /**
     * The label is built from Value, and the progress is Value minus 150: a wheel size of 200
     * gives progress 50. The label is set before setProgress, so if the progress changes, the
     * listener rewrites the label from progress + 150, which equals Value while Value - 150 lies
     * within the bar's range.
     */
    public void setWheelSizeSlider(int Value) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(this,Value));
        //Der Seekbar beginnt bei 150, daher Value um 150 reduzieren
        sb_WheelSize.setProgress(Value - 150);
        }


    /**
     * Visibility uses the value as progress directly, with no offset, and builds the label from
     * the same value.
     */
    public void setVisibilitySlider(int Value) {
        sb_Visibility.setProgress(Value);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this,Value));

        }


    /**
     * The progress is Value minus 15: a divider of 20 gives progress 5. The label is set after
     * setProgress, so it ends up showing Value itself, even though the listener has already
     * written progress + 15 to it.
     */
    public void setDivider(int Value) {
        sb_Divider.setProgress(Value - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(Value,this));

        }


    /**
     * A thin wrapper around the inherited readCharacteristic. The reply comes back as a read
     * broadcast and is parsed by onDataAvailable.
     */
    private void characteristics_lesen(BluetoothGattCharacteristic Char) {
        readCharacteristic(Char);
    }


     /**
      * Stores the bytes in the shared characteristic object and writes it. The name dialog always
      * passes 16 bytes.
      */
     public void onBtnSendModuleName(byte[] Data) {
        BasicMethods.MODULE_NAME_CHAR.setValue(Data);
        writeCharacteristic(BasicMethods.MODULE_NAME_CHAR);
    }

    /**
     * The cast keeps the low 8 bits: a wheel size of 250 becomes the byte -6, bit pattern 0xFA,
     * which onDataAvailable's unsigned conversion reads back as 250.
     */
    public void onSeekBarWheelSize(int Data) {
        BasicMethods.DIAMETER_CHAR.setValue(new byte[]{(byte)Data});
        writeCharacteristic(BasicMethods.DIAMETER_CHAR);
    }

    /**
     * Same single-byte cast as the wheel size. The listener passes progress + 15, so the value on
     * the wire is the real divider, not the bar position.
     */
    public void onSeekBarDivider(int Data) {
        BasicMethods.DIVIDER_CHAR.setValue(new byte[]{(byte)Data});
        writeCharacteristic(BasicMethods.DIVIDER_CHAR);
    }

    /**
     * Values from 0 to 120 are sent unchanged; anything above 120 is sent as 127. For example, 121
     * and 200 both write 127.
     */
    public void onSeekBarVisibility(int Data) {
        if (Data <= 120) {
            BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{(byte)Data});
        }
        else {
            BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{127});
        }
        writeCharacteristic(BasicMethods.VISIBILITY_CHAR);
    }

    /**
     * Writes the four PIN bytes prepared by the PIN dialog, which arranges them low byte first.
     */
    public void onBtnSendPin(byte[] Data) {
        BasicMethods.PIN_CHAR.setValue(Data);
        writeCharacteristic(BasicMethods.PIN_CHAR);
    }

    /**
     * Writes a single 0 to the current speed characteristic, the same write the reset speedo
     * button makes.
     */
    public void onSpeedLongClick() {
        BasicMethods.CURRENT_SPEED_CHAR.setValue(new byte[]{0});
        writeCharacteristic(BasicMethods.CURRENT_SPEED_CHAR);
    }

    /**
     * Writes 1 when the argument is true and 0 otherwise. The long-click listener on the total
     * distance value always passes true.
     */
    public void onEbikeTotalDistanceSetToChipClick(boolean longClickEnable) {
        byte[] Data =new byte[1];
        if (longClickEnable) Data[0] = 1; else Data[0] = 0;
        BasicMethods.EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR.setValue(Data);
        writeCharacteristic(BasicMethods.EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR);
    }

    /**
     * Builds the same code that setTuningActivationButtons decodes: the first flag adds 1 and the
     * second adds 2. (false, false) gives 0, (true, false) 1, (false, true) 2 and (true, true) 3.
     * The four branches cover every combination, so Data[0] is always assigned.
     */
    public void onTuningActivationModeHighClick(boolean longClickEnable,boolean longClickEnable2) {
        byte[] Data =new byte[1];

        if (!longClickEnable && !longClickEnable2) Data[0] = 0;
        else if (longClickEnable && !longClickEnable2) Data[0] = 1;
        else if (!longClickEnable && longClickEnable2) Data[0] = 2;
        else if (longClickEnable && longClickEnable2) Data[0] = 3;

        BasicMethods.HEADLIGHT_ACTIVATION_CHAR.setValue(Data);
        writeCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);
    }

    /**
     * Restores the default layout in three steps. Text sizes return to defaultTextSize, with
     * current speed scaled by CURRENT_SPEED_TEXT_SIZE_FAKTOR. Values and labels are made visible
     * and white. Then color and visibility are saved for every key, including keys of views this
     * method does not touch, so the next initControls loads them all visible and white.
     */
    private void ResetView() {
        //Speed
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        //RPM
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        //MotorPwr
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        //Modulbattery
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        //Motormode
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        //Distance
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        //Textgröße speichern
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(),getContext());

        //SetLabelVisible
        txt_CurrentSpeed_Value.setVisibility( View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility( View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility( View.VISIBLE);
        txt_CurrentRPM_Value.setVisibility( View.VISIBLE);
        txt_AverageRPM_Value.setVisibility( View.VISIBLE);
        txt_MaxRPM_Value.setVisibility( View.VISIBLE);
        txt_CurrentMotorPWR_Value.setVisibility( View.VISIBLE);
        txt_AverageMotorPWR_Value.setVisibility( View.VISIBLE);
        txt_MaxMotorPWR_Value.setVisibility( View.VISIBLE);
        txt_Battery_Value.setVisibility( View.VISIBLE);
        txt_ModuleRange_Value.setVisibility( View.VISIBLE);
        txt_Duration_Value.setVisibility( View.VISIBLE);
        txt_AverageBattPerKM_Value.setVisibility( View.VISIBLE);
        txt_Distance_Value.setVisibility( View.VISIBLE);
        txt_TotalDistance_Value.setVisibility( View.VISIBLE);

        //Labels
        txt_MotorMode_Value.setVisibility( View.VISIBLE);

        txt_AverageSpeed_Label.setVisibility( View.VISIBLE);
        txt_MaxSpeed_Label.setVisibility( View.VISIBLE);

        txt_CurrentRPM_Label.setVisibility( View.VISIBLE);
        txt_AverageRPM_Label.setVisibility( View.VISIBLE);
        txt_MaxRPM_Label.setVisibility( View.VISIBLE);

        txt_CurrentMotorPWR_Label.setVisibility( View.VISIBLE);
        txt_AverageMotorPWR_Label.setVisibility( View.VISIBLE);
        txt_MaxMotorPWR_Label.setVisibility( View.VISIBLE);

        //MotorMode Labels reset
        txt_Duration_Label.setVisibility( View.VISIBLE);
        txt_Distance_Label.setVisibility( View.VISIBLE);
        txt_TotalDistance_Label.setVisibility( View.VISIBLE);

        //Modulbattery
        txt_Battery_Label.setVisibility( View.VISIBLE);
        txt_AverageBattPerKM_Label.setVisibility( View.VISIBLE);
        txt_ModuleRange_Label.setVisibility( View.VISIBLE);


        //Resert on/off status

        //Speed
        txt_AverageSpeed_Label.setVisibility( View.VISIBLE);
        txt_MaxSpeed_Label.setVisibility( View.VISIBLE);

        //RPM
        txt_CurrentRPM_Label.setVisibility( View.VISIBLE);
        txt_AverageRPM_Label.setVisibility( View.VISIBLE);
        txt_MaxRPM_Label.setVisibility( View.VISIBLE);

        //MotorPwr
        txt_CurrentMotorPWR_Label.setVisibility( View.VISIBLE);
        txt_AverageMotorPWR_Label.setVisibility( View.VISIBLE);
        txt_MaxMotorPWR_Label.setVisibility( View.VISIBLE);

        //resume das reset der Farben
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

        //MotorMode
        txt_Battery_Value.setTextColor(Color.WHITE);
        txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
        txt_ModuleRange_Value.setTextColor(Color.WHITE);

        //Info
        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);


        //Werte speichern
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value",getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value",getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value",getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value",getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_Battery_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageBattPerKM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_ModuleRange_Value",getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_Duration_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_BatteryCycles_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_KCAL_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Distance_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_TotalDistance_Value",getContext());
        

        // txt Value speichern
        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Battery_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Battery_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Label",getContext());


        BasicMethods.saveLabelVisibility(true,"txt_MotorMode_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Average_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageRPM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Max_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Distance_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Distance_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Label",getContext());


        BasicMethods.saveLabelVisibility(true,"txt_Current_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageRPM_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Label",getContext());
    }

    /**
     * Adds TextZoomConstant pixels to every value view, and adds the constant times
     * CURRENT_SPEED_TEXT_SIZE_FAKTOR to current speed. With base size S, step c and factor F,
     * current speed goes from F·S to F·S + F·c = F·(S + c), so the ratio to the other values
     * holds. getTextSize returns pixels and COMPLEX_UNIT_PX sets pixels, so no unit conversion is
     * needed.
     */
    private void ZoomPlus() {
        //Speed
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);

        //Modulbattery
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);


        //RPM
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);

        //AverageBattPerKM
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);

        //MotorPwr
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);

        //Textgröße speichern
        BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());



        }

    /**
     * Subtracts the same steps ZoomPlus adds, so one ZoomPlus followed by one ZoomMinus returns
     * every view to its previous size. It saves the new base size the same way.
     */
    private void ZoomMinus() {
        //Speed
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);

        //Distance / Duration
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);

        // Modulbattery
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant);

        //RPM
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);

        //AverageBattPerKM
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);

        //MotorPwr
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);

        //Textgröße speichern
        BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());


    }

    /**
     * Registers the status receiver. If registration throws, it unregisters and registers again,
     * and a second failure is swallowed, leaving the activity without connection status updates.
     */
    private void mModuleConnectionStatusReceiverMaker() {
        try {
            registerReceiver(mModuleConnectionStatusReceiver,
                    mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception e){

            try {
                //Unregister mModuleConnectionStatusReceiver, ignoring unregister exceptions, register it again
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver,
                        mModuleConnectionStatusReceiverIntentFilter());
            } catch(Exception e1){
            }
        }
    }

   // Empfängt die Daten der Charakteristiken vom Service
   private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        // Receives the broadcasts listed in mModuleDataReceiverIntentFilter. It is registered only
        // after a GATT connection broadcast and removed in onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
                // Marks that all characteristics should be read after this discovery. The first
                // main packet then requests the settings characteristic, and the settings branch
                // clears the flag.
                if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                    BasicMethods.READ_ALL_CHAR_AT_START = true;
            }

                else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // The payload comes from EXTRA_DATA and the UUID from a named string extra. Device
                // address and characteristic UUID are passed empty because onDataAvailable selects
                // packets by the uuid argument alone.
                byte[] Daten = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String sUDI = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", sUDI, "", Daten);
            }
            else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {

                // Schreibbestätigungen werden nicht ausgewertet
                }

            else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // Read replies go through the same parsing as notifications, so the settings read
                // requested from the main packet branch is handled like any other packet.
                byte[] Daten = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String sUDI = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", sUDI, "", Daten);
            }
        }
    };
 // Empfängt Änderungen des Verbindungsstatus
    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        // Maps connection broadcasts to the status text and color, and registers the data receiver
        // when a connection is established.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Adapter state changes are matched here so that they reach none of the other
            // branches. They leave the status text unchanged.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
                // The data receiver is registered on every connected broadcast. If registering
                // throws, the catch unregisters it and registers it again; the catch itself has no
                // try around it.
                try{
                    //Register mModuleDataReceiver; on failure unregister it and register it again
                    registerReceiver(mModuleDataReceiver,
                            mModuleDataReceiverIntentFilter());
                } catch(Exception e){
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver,
                            mModuleDataReceiverIntentFilter());
                }

                // Orange reading-profile text stays until all three packet kinds have been
                // received, when onDataAvailable switches it to green connected.
                txtConnectionStatus.setText(getResources()
                        .getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(getResources()
                        .getColor(android.R.color.holo_orange_light));


            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED
                    .equals(action)) {

                // Only the text changes here; the packet flags stay set. The next packet after a
                // reconnect that reaches onDataAvailable therefore shows connected again at once.
                txtConnectionStatus.setText(getResources()
                        .getText(R.string.reconnecting));
                txtConnectionStatus.setTextColor(getResources()
                        .getColor(android.R.color.holo_red_dark));


            } else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
                txtConnectionStatus.setText(getResources()
                        .getText(R.string.connecting));
                txtConnectionStatus.setTextColor(getResources()
                        .getColor(android.R.color.holo_red_dark));

            } else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
                txtConnectionStatus.setText(getResources()
                        .getText(R.string.disconnecting));
                txtConnectionStatus.setTextColor(getResources()
                        .getColor(android.R.color.holo_red_dark));
            }
        }
    };

    //Fired wenn der Swich zum anzeigen der Settings geändert wird
    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        // Shows or hides the settings block and saves the choice, so initControls can restore it
        // the next time the activity is created.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                linLayoutSettings.setVisibility(View.VISIBLE);
                BasicMethods.saveSettingsVisibility(true, getContext());
            } else {
                linLayoutSettings.setVisibility(View.GONE);
                BasicMethods.saveSettingsVisibility(false, getContext());
            }
        }
    };

    /**
     * Accepts four actions. Notify and read deliver packets, discovery sets the read-all flag, and
     * write confirmations are received but their branch does nothing.
     */
    private static IntentFilter mModuleDataReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");
        return intentFilter;
    }

    /**
     * Matches adapter state changes plus GATT connected and disconnected broadcasts. The receiver
     * acts only on actions that this filter lets through.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);

        return intentFilter;
    }


    /**
     * Switching Always on also writes Temporary on, so both module flags agree after one tap.
     */
    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{1}); writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);

            //Temporary ist mit der On Funktion auch an, daher muss das versendet werden, damit
            //der Chip synchron ist
            try {
                // Waits 500 ms between the two writes. An interrupt ends the wait early, and the
                // Temporary write still follows.
                Thread.sleep(500);
            } catch (InterruptedException ex) {

            }
            BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{1}); writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
            }
        };

    /**
     * Only the Always flag is cleared; the Temporary flag keeps its current state on the module.
     */
    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{0}); writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
            }
        };


    /**
     * Writes 1 to the shared temporary characteristic. The Off listener below writes 0 to the same
     * characteristic.
     */
    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{1}); writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
            }
        };

    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
        BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{0});writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
                }
         };


    /**
     * Long-clicking a label hides it with its value and saves both as hidden under their
     * field-name keys. Returning true consumes the long click, so the color-toggle click listener
     * on the same label does not also fire.
     */
    private View.OnLongClickListener txt_MaxSpeed_Label_OnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Label",getContext());

            return true;
        }
    };

    /**
     * Same pattern for average speed: hides the label and value, then saves both as hidden. Only
     * ResetView shows them again.
     */
    private View.OnLongClickListener txt_AverageSpeed_Label_OnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Label",getContext());

            return true;
        }
    };

    /**
     * Hides the current RPM label and value and saves both as hidden. The other RPM and motor
     * power listeners below follow the same pattern for their own pairs.
     */
    private View.OnLongClickListener txt_CurrentRPM_Label_OnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Label",getContext());

            return true;
        }
    };

    private View.OnLongClickListener txt_AverageRPM_Label_OnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_AverageRPM_Label.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value",getContext());

            return true;
        }
    };


    private View.OnLongClickListener txt_MaxRPM_Label_OnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_MaxRPM_Label.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value",getContext());

            return true;
        }
    };

    private View.OnLongClickListener txt_CurrentMotorPWR_Label_OnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_CurrentMotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Label",getContext());

            return true;
        }
    };

    private View.OnLongClickListener txt_AverageMotorPWR_Label_OnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_AverageMotorPWR_Label.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value",getContext());

            return true;
        }
    };

    private View.OnLongClickListener txt_MaxMotorPWR_Label_OnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_MaxMotorPWR_Label.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value",getContext());

            return true;
        }
    };


    /**
     * Hides the speed section header together with all three speed values and saves each of the
     * four as hidden, so one long click removes the whole row.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Speed_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_Speed_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value",getContext());

            return true;
        }
    };


    /**
     * Same group pattern for the RPM header and its current, average and max values.
     */
    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_RPM_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value",getContext());

            return true;
        }
    };


    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View v) {

             txt_Torque_Label.setVisibility(View.GONE);
             txt_CurrentTorque_Value.setVisibility(View.GONE);
             txt_AverageTorque_Value.setVisibility(View.GONE);
             txt_MaxTorque_Value.setVisibility(View.GONE);

             //Labels speichern
             BasicMethods.saveLabelVisibility(false,"txt_Torque_Label",getContext());
             BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value",getContext());
             BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value",getContext());
             BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value",getContext());

                return true;
                }
        };

  private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);


                //Labels speichern
                BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label",getContext());
                BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value",getContext());
                BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value",getContext());
                BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value",getContext());


                return true;
                }
            };


    /**
     * Same group pattern for the motor power header and its three values.
     */
    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_MotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);


            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value",getContext());


            return true;
        }
    };

    /**
     * Hides the battery label and value and saves both. The click listener on the same label
     * changes the color instead.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_Battery_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Battery_Value",getContext());

            return true;
        }
    };


    private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_AverageBattPerKM_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageBattPerKM_Label",getContext());

            return true;
        }
    };


    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Label",getContext());

            return true;
        }
    };

   private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_Duration_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Duration_Label",getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Label",getContext());
            return true;
        }
    };


    /**
     * Long-clicking the motor mode text hides it together with the current speed value, and saves
     * both as hidden.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_MotorMode_Value.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_MotorMode_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value",getContext());


            return true;
        }
    };

    /**
     * Hides the Average column header with every average value in it and saves each as hidden, so
     * the column stays hidden after a restart until ResetView.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Average_Label.setVisibility(View.GONE);

            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);


            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_Average_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value",getContext());


            return true;
        }
    };

    /**
     * Same column pattern for the Max header and every max value.
     */
    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Max_Label.setVisibility(View.GONE);

            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);


            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_Max_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value",getContext());


            return true;
        }
    };

    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {


            txt_Distance_Value.setVisibility(View.GONE);

            txt_Distance_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_Distance_Value",getContext());

            BasicMethods.saveLabelVisibility(false,"txt_Distance_Label",getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Label",getContext());

            return true;
        }
    };


  private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                txt_TotalDistance_Value.setVisibility(View.GONE);
                txt_TotalDistance_Label.setVisibility(View.GONE);

            //Labels speichern
                BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Value",getContext());
                BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Label",getContext());

            return true;
        }
    };

    /**
     * Same column pattern for the Current header and every current value.
     */
    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Current_Label.setVisibility(View.GONE);

            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);


            //Labels speichern
            BasicMethods.saveLabelVisibility(false,"txt_Current_Label",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value",getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value",getContext());


            return true;
        }
    };

    /**
     * A short click on the motor mode text changes the current speed color to the one
     * getTextColorForValues derives from the present color. The saved color is read back from the
     * view, so it is exactly the one applied.
     */
    private View.OnClickListener txt_MotorMode_Value_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            //Labels speichern
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value",getContext());
        }
    };


    /**
     * Color listeners share one pattern: derive the next color from the current one, apply it,
     * then save what the view now reports. Repeated clicks step through whatever sequence
     * getTextColorForValues defines.
     */
    private View.OnClickListener txt_MaxSpeed_Label_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            //Labels speichern
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value",getContext());
        }
    };

  private View.OnClickListener txt_AverageSpeed_Label_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            //Labels speichern
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value",getContext());
            }
        };

 private View.OnClickListener txt_CurrentRPM_Label_OnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            //Labels speichern
    BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value",getContext());
            }
    };

 private View.OnClickListener txt_AverageRPM_Label_OnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            //Labels speichern
    BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value",getContext());
            }
    };

 private View.OnClickListener txt_MaxRPM_Label_OnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            //Labels speichern
    BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value",getContext());
            }
    };

 private View.OnClickListener txt_CurrentMotorPWR_Label_OnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            //Labels speichern
    BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value",getContext());
            }
    };


 private View.OnClickListener txt_AverageMotorPWR_Label_OnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            //Labels speichern
    BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value",getContext());
            }
    };


 private View.OnClickListener txt_MaxMotorPWR_Label_OnClickListener = new View.OnClickListener() {
  @Override
    public void onClick(View v) {
    txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
            //Labels speichern
    BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value",getContext());
            }
    };

 /**
  * Long-clicking the total distance value writes 1 to the total-distance characteristic and
  * consumes the long click.
  */
 private View.OnLongClickListener txt_TotalDistance_Value_OnLongClickListener = new View.OnLongClickListener() {
  @Override
    public boolean onLongClick(View v) {
     onEbikeTotalDistanceSetToChipClick(true);
     return true;
   }
   };



 /**
  * Clicking the speed header recolors all three speed values. Each value derives its next color
  * from its own current color, so values with different colors stay different.
  */
 private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
    txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
    txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            //Labels speichern
    BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value",getContext());
    }
    };

 private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
    txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
    txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
    txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

            //Labels speichern
    BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value",getContext());
    }
    };

 private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
     @Override
     public void onClick(View v) {
    txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
    txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
    txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

            //Labels speichern
    BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value",getContext());
    }
    };


 private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
     @Override
     public void onClick(View v) {
    txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
    txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
    txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            //Labels speichern
    BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value",getContext());
    }
    };


 private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
     @Override
     public void onClick(View v) {
    txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
    txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
    txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            //Labels speichern
    BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value",getContext());

            }
    };

 private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
     @Override
     public void onClick(View v) {
    txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
    txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
    txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
    txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
    txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            //Labels speichern
    BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value",getContext());
    BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value",getContext());
    BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value",getContext());
    BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value",getContext());
    BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value",getContext());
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

            //Labels speichern
    BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value",getContext());
    BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value",getContext());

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

            //Labels speichern
    BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value",getContext());
    BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value",getContext());


    }
    };


    /**
     * Short-click hide listeners hide the pair for this session only. Unlike the long-click
     * listeners they save nothing, so initControls restores the saved visibility the next time the
     * activity is created.
     */
    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

        }
    };

    private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);

        }
    };


    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

        }
    };

    private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

        }
    };
    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

        }
    };

    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

        }
    };

    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);

            txt_Distance_Label.setVisibility(View.GONE);


        }
    };

    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

        }
    };


    /**
     * Per-value color toggle for the battery, with the same derive, apply and save steps as the
     * other color listeners.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

            //Labels speichern
            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(),"txt_Battery_Value",getContext());
        }
    }; //OnClickListener

    private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));

            //Labels speichern
            BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(),"txt_AverageBattPerKM_Value",getContext());
        }
    }; //OnClickListener

    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

            //Labels speichern
            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(),"txt_ModuleRange_Value",getContext());
        }
    }; //OnClickListener

    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

            //Labels speichern
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(),"txt_Duration_Value",getContext());
        }
    }; //OnClickListener

    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

            //Labels speichern
            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(),"txt_BatteryCycles_Value",getContext());
        }
    }; //OnClickListener

    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

            //Labels speichern
            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(),"txt_KCAL_Value",getContext());
        }
    }; //OnClickListener

    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

            //Labels speichern
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(),"txt_Distance_Value",getContext());
        }
    }; //OnClickListener

    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

            //Labels speichern
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(),"txt_TotalDistance_Value",getContext());
        }
    }; //OnClickListener



    /**
     * Opens a text dialog for the module name and, on OK, writes it as a 16-byte value padded with
     * zero bytes.
     */
    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Create Dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(Blue_1_0.this.getContext());
            builder.setTitle(getResources().getString(R.string.modulename_eingeben));

            //Editable EditText
            final EditText input = new EditText(Blue_1_0.this.getContext());
            // Nine characters match the nine name bytes the settings packet returns, indices 4 to
            // 12.
            final int maxLength = 9;
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(maxLength);
            input.setFilters(fArray);
            //Empty data
            final byte[] Daten = new byte[16];
            builder.setView(input);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(input.getText().length() > 0) {

                        // Each char is cast to a byte, which keeps only its low 8 bits: 'A' (65)
                        // stays 65, and a character above 255 loses its high byte.
                        for (int l = 0; l < input.getText().length(); l++) {

                            Daten[l] = (byte) input.getText().charAt(l);
                        }
                    }

                    // Zeroes from the text length up to index 15. For "Bike", bytes 4 to 15 are
                    // set to 0, twelve bytes. Empty text gives sixteen zero bytes, which are still
                    // sent.
                    for (int l = input.getText().length(); l <= 15; l++) {

                        Daten[l] = (byte)0x00;
                    };

                    onBtnSendModuleName(Daten);

                    //Tastatur ausblenden
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(),0);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    //Tastatur ausblenden wie bei einem normalen dialog nach abbruch
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(),0);
                }
            });

            builder.show();


        }
    };

    /**
     * Opens a numeric dialog for the PIN and, on OK, writes it as a four-byte little-endian
     * integer.
     */
    private View.OnClickListener btnSetPINListener = new View.OnClickListener() {
        @Override
            public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Blue_1_0.this.getContext());
            builder.setTitle(getResources().getString(R.string.pin_eingeben));
            InputFilter[] fArray2 = new InputFilter[1];
            // At most six characters, so any all-digit input fits in an int: the largest is
            // 999999.
            fArray2[0] = new InputFilter.LengthFilter(6);
            final EditText input2 = new EditText(Blue_1_0.this.getContext());
            // Phone input type brings up a numeric keypad; characters such as '#' or '*' can still
            // be typed.
            input2.setInputType(InputType.TYPE_CLASS_PHONE);
            input2.setRawInputType(InputType.TYPE_CLASS_PHONE);
            input2.setFilters(fArray2);
            builder.setView(input2);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    byte[] Daten2 = new byte[4];
                    byte[] Daten3 = new byte[4];

                    try {
                        // ByteBuffer writes big-endian by default: 1234 = 0x000004D2 becomes {00,
                        // 00, 04, D2}. Empty text or any non-digit character makes parseInt throw,
                        // and the handler returns without writing anything.
                        Daten3 = ByteBuffer.allocate(4).putInt(Integer.parseInt(input2.getText().toString())).array();
                    } catch (Exception e){
                        return;
                    }
                   // Reverses the four bytes, so 1234 goes out as {D2, 04, 00, 00}, low byte
                   // first.
                   if(input2.getText().length() > 0) {
                       //Byte-Reihenfolge umkehren (Little Endian)
                       Daten2[3] = Daten3[0];
                       Daten2[2] = Daten3[1];
                       Daten2[1] = Daten3[2];
                       Daten2[0] = Daten3[3];

                       onBtnSendPin(Daten2);

                       InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                       inputMethodManager.hideSoftInputFromWindow(input2.getWindowToken(),0);
                   };

                }
            });

            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(input2.getWindowToken(),0);
                }
            });

            builder.show();
        }
    };

    /**
     * Writes a single 0 to the current speed characteristic, the same write onSpeedLongClick
     * makes.
     */
    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            BasicMethods.CURRENT_SPEED_CHAR.setValue(new byte[]{0});

            writeCharacteristic(BasicMethods.CURRENT_SPEED_CHAR);


        }
    };


    /**
     * Zoom and reset buttons delegate to ZoomMinus, ZoomPlus and ResetView, which also save the
     * resulting text size.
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

    private View.OnClickListener btnResetViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ResetView();
            }
        };


    /**
     * Sets the mode-high bit and resends the whole code from both bits. With light already on (1),
     * the code becomes 1 + 2 = 3, and the highlights update only when the next settings packet
     * reports it.
     */
    private View.OnClickListener btn_TuningActivation_ModeHigh_On_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] Daten = new byte[1];
            btnModeHighStatus = 1;
            //OFF
            if (btnLighOnStatus == 0 && btnModeHighStatus == 0) {Daten[0] = 0;}
            //Light ON
            else if (btnLighOnStatus == 1 && btnModeHighStatus == 0) {Daten[0] = 1;}
            //ModeHigh ON
            else if (btnLighOnStatus == 0 && btnModeHighStatus == 1) {Daten[0] = 2;}
            //Mode and Light ON
            else if (btnLighOnStatus == 1 && btnModeHighStatus == 1){ Daten[0] = 3;}
            BasicMethods.HEADLIGHT_ACTIVATION_CHAR.setValue(Daten);
            writeCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);
            }
        };

    /**
     * Clears the mode-high bit and resends. With light on, the code goes from 3 to 1; with light
     * off, it goes to 0.
     */
    private View.OnClickListener btn_TuningActivation_ModeHigh_Off_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] Daten = new byte[1];
            btnModeHighStatus = 0;
            if (btnLighOnStatus == 0 && btnModeHighStatus == 0) {Daten[0] = 0;}//OFF
            else if (btnLighOnStatus == 1 && btnModeHighStatus == 0) {Daten[0] = 1;}//Light ON
            else if (btnLighOnStatus == 0 && btnModeHighStatus == 1) {Daten[0] = 2;}//Mode High ON
            else if (btnLighOnStatus == 1 && btnModeHighStatus == 1) {Daten[0] = 3;}//ModeHigh and Light ON

            BasicMethods.HEADLIGHT_ACTIVATION_CHAR.setValue(Daten);
            writeCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);
            }
        };

    /**
     * Clears the light bit and resends. With mode-high on, the code goes from 3 to 2.
     */
    private View.OnClickListener btn_TuningActivation_Light_Off_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] Daten = new byte[1];
            btnLighOnStatus = 0;
            //OFF
            if (btnLighOnStatus == 0 && btnModeHighStatus == 0) {Daten[0] = 0;}
             //Light ON
            else if (btnLighOnStatus == 1 && btnModeHighStatus == 0) {Daten[0] = 1;}
            //ModeHigh ON
            else if (btnLighOnStatus == 0 && btnModeHighStatus == 1) {Daten[0] = 2;}
             //Mode and Light ON
            else if (btnLighOnStatus == 1 && btnModeHighStatus == 1) {Daten[0] = 3;}


            BasicMethods.HEADLIGHT_ACTIVATION_CHAR.setValue(Daten);
            writeCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);
            }
        };

    /**
     * Sets the light bit and resends. With mode-high off, the code becomes 1.
     */
    private View.OnClickListener btn_TuningActivation_Light_On_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] Daten = new byte[1];
            btnLighOnStatus = 1;

            //OFF
            if (btnLighOnStatus == 0 && btnModeHighStatus == 0){ Daten[0] = 0;}
            //Light ON
            else if (btnLighOnStatus == 1 && btnModeHighStatus == 0){Daten[0] = 1;}
            //ModeHigh ON
            else if (btnLighOnStatus == 0 && btnModeHighStatus == 1){Daten[0] = 2;}
            //Mode and Light ON
            else if (btnLighOnStatus == 1 && btnModeHighStatus == 1){Daten[0] = 3;}

            BasicMethods.HEADLIGHT_ACTIVATION_CHAR.setValue(Daten);
            writeCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);
            }
        };


    /**
     * Runs once from onCreate, after setContentView. It looks up views, attaches listeners, then
     * applies saved visibility, colors, text size and settings visibility. The loads come after
     * the listeners, so the switch listener sees the restored state.
     */
    private void initControls() {
        linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
        sw_Settings = (Switch) findViewById(R.id.sw_Settings);

        txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Label = (TextView)findViewById(R.id.txt_Distance_Label);
        txt_Distance_Value = (TextView)findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Label = (TextView)findViewById(R.id.txt_TotalDistance_Label);
        txt_TotalDistance_Value = (TextView)findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Label = (TextView)findViewById(R.id.txt_Duration_Label);
        txt_Duration_Value = (TextView)findViewById(R.id.txt_Duration_Value);

        txt_Battery_Value = (TextView)findViewById(R.id.txt_Battery_Value);
        txt_Battery_Label = (TextView)findViewById(R.id.txt_Battery_Label);


        txt_CurrentRPM_Value = (TextView)findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = (TextView)findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value = (TextView)findViewById(R.id.txt_MaxRPM_Value);

        txt_AverageBattPerKM_Value = (TextView)findViewById(R.id.txt_AverageBattPerKM_Value);
        txt_AverageBattPerKM_Label = (TextView)findViewById(R.id.txt_AverageBattPerKM_Label);

        txt_ModuleRange_Value = (TextView)findViewById(R.id.txt_ModuleRange_Value);
        txt_ModuleRange_Label = (TextView)findViewById(R.id.txt_ModuleRange_Label);

        txt_CurrentMotorPWR_Value = (TextView)findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = (TextView)findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = (TextView)findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_MaxUserPWR_Value = (TextView)findViewById(R.id.txt_MaxUserPWR_Value);
        txt_MotorMode_Value = (TextView)findViewById(R.id.txt_MotorMode_Value);
        txt_PIN_Value = (TextView)findViewById(R.id.txt_PIN_Value);

        txt_Divider_Label = (TextView)findViewById(R.id.txt_Divider_Label);
        txt_WheelSize_Label = (TextView)findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView)findViewById(R.id.txt_Visibility_Label);

        txt_MaxSpeed_Label = (TextView)findViewById(R.id.txt_MaxSpeed_Label);
        txt_AverageSpeed_Label = (TextView)findViewById(R.id.txt_AverageSpeed_Label);

        txt_CurrentRPM_Label = (TextView)findViewById(R.id.txt_CurrentRPM_Label);
        txt_AverageRPM_Label = (TextView)findViewById(R.id.txt_AverageRPM_Label);
        txt_MaxRPM_Label = (TextView)findViewById(R.id.txt_MaxRPM_Label);

        txt_CurrentMotorPWR_Label = (TextView)findViewById(R.id.txt_CurrentMotorPWR_Label);
        txt_AverageMotorPWR_Label = (TextView)findViewById(R.id.txt_AverageMotorPWR_Label);
        txt_MaxMotorPWR_Label = (TextView)findViewById(R.id.txt_MaxMotorPWR_Label);

        txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView)findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView)findViewById(R.id.txt_Tuning_Status);

        btn_TextZoomPlus = (Button)findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button)findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button)findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button)findViewById(R.id.btn_SetModuleName);
        btn_Reset_Speedo = (Button)findViewById(R.id.btn_Reset_Speedo);
        btn_SetPin = (Button)findViewById(R.id.btn_SetPin);
        btn_Temporary_On = (Button)findViewById(R.id.btn_Temporary_On );
        btn_Temporary_Off = (Button)findViewById(R.id.btn_Temporary_Off );
        btn_Always_On = (Button)findViewById(R.id.btn_Always_On);
        btn_Always_Off  = (Button)findViewById(R.id.btn_Always_Off);

        // Minus ids are stored as the Off buttons and Plus ids as the On buttons of each
        // activation pair.
        btn_TuningActivation_ModeHigh_Off = (Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_On = (Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_Light_Off = (Button)findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_On = (Button)findViewById(R.id.btn_TuningActivation_Light_Plus);


        sb_WheelSize = (SeekBar)findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar)findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar)findViewById(R.id.sb_Visibility);

        //Event Seek Bars
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);

        //Event Switch
        sw_Settings.setOnCheckedChangeListener(swSettingsListener);

        //EVent Labels
        txt_MaxSpeed_Label.setOnLongClickListener(txt_MaxSpeed_Label_OnLongClickListener);
        txt_AverageSpeed_Label.setOnLongClickListener(txt_AverageSpeed_Label_OnLongClickListener);

        txt_CurrentRPM_Label.setOnLongClickListener(txt_CurrentRPM_Label_OnLongClickListener);
        txt_AverageRPM_Label.setOnLongClickListener(txt_AverageRPM_Label_OnLongClickListener);
        txt_MaxRPM_Label.setOnLongClickListener( txt_MaxRPM_Label_OnLongClickListener);

        txt_CurrentMotorPWR_Label.setOnLongClickListener(txt_CurrentMotorPWR_Label_OnLongClickListener);
        txt_AverageMotorPWR_Label.setOnLongClickListener(  txt_AverageMotorPWR_Label_OnLongClickListener);
        txt_MaxMotorPWR_Label.setOnLongClickListener(txt_MaxMotorPWR_Label_OnLongClickListener);


        //Modulbattery Labels
        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
        txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);

        //Motormode Labels
        txt_Duration_Label.setOnLongClickListener(  txtDurationLabelListener);

        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener( txtTotalDistanceLabelListener);

        //Motor mode
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);

        //Gesamtdistanz an den Chip übertragen
        txt_TotalDistance_Value.setOnLongClickListener(txt_TotalDistance_Value_OnLongClickListener);

        txt_MotorMode_Value.setOnClickListener(txt_MotorMode_Value_OnClickListener);

        //Labels
        txt_MaxSpeed_Label.setOnClickListener(txt_MaxSpeed_Label_OnClickListener);
        txt_AverageSpeed_Label.setOnClickListener(txt_AverageSpeed_Label_OnClickListener);
        txt_CurrentRPM_Label.setOnClickListener(txt_CurrentRPM_Label_OnClickListener);
        txt_AverageRPM_Label.setOnClickListener(txt_AverageRPM_Label_OnClickListener);
        txt_MaxRPM_Label.setOnClickListener( txt_MaxRPM_Label_OnClickListener);
        txt_CurrentMotorPWR_Label.setOnClickListener(txt_CurrentMotorPWR_Label_OnClickListener);
        txt_AverageMotorPWR_Label.setOnClickListener(  txt_AverageMotorPWR_Label_OnClickListener);
        txt_MaxMotorPWR_Label.setOnClickListener(txt_MaxMotorPWR_Label_OnClickListener);

        //Button Reset View
        btn_ResetView.setOnClickListener(btnResetViewListener);

        //Button Text Zoom
        btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
        btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);

        //Button set ModuleName
        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);

        //Button reset Speedo
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        //Button set Pin
        btn_SetPin.setOnClickListener(btnSetPINListener);

        //Button set HeadLight
        btn_TuningActivation_Light_Off.setOnClickListener(btn_TuningActivation_Light_Off_Listener);
        btn_TuningActivation_Light_On.setOnClickListener(btn_TuningActivation_Light_On_Listener);

        //Button set ModeHigh
        btn_TuningActivation_ModeHigh_Off.setOnClickListener(btn_TuningActivation_ModeHigh_Off_Listener);
        btn_TuningActivation_ModeHigh_On.setOnClickListener(btn_TuningActivation_ModeHigh_On_Listener);

        //Button set Always/Temporary ON/OFF
        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);

        //Modulebattery Labels
        txt_Battery_Label.setOnClickListener(   txt_BatteryLabel_OnClickListener);
        txt_AverageBattPerKM_Label.setOnClickListener( txt_AverageBattPerKMLabel_OnClickListener);
        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);

        //motormode Labels
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);

        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);

        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);


        //Load saved Values
        //Labels
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));



        //motor pwr
        txt_CurrentMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Label", getContext()));
        txt_AverageMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Label", getContext()));
        txt_MaxMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Label", getContext()));

        //rpm
        txt_CurrentRPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Label", getContext()));
        txt_AverageRPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Label", getContext()));
        txt_MaxRPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Label", getContext()));

        //speed
        txt_AverageSpeed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Label", getContext()));
        txt_MaxSpeed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Label", getContext()));

        //Motor mode label
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));


        //Values visibility
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));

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

        //Values colors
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


        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        //Loading Text size
        float RawTextSize = BasicMethods.loadLabelTextSize(getContext());


        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR * RawTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,RawTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, RawTextSize);

        //SettingsVisibility
        if(BasicMethods.loadSettingsVisibility(getContext()) == true) {linLayoutSettings.setVisibility(View.VISIBLE);  sw_Settings.setChecked(true);}
        else{linLayoutSettings.setVisibility(View.GONE); sw_Settings.setChecked(false);}
    }

    //##################### Setup Callback Handler für die Seekbars im Bereich Settings###################################
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        // onProgressChanged only relabels using progress + 150. onStopTrackingTouch sends once per
        // drag: releasing at progress 50 writes a wheel size of 200.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            txt_WheelSize_Label.setText( BasicMethods.getStringForWheelSize(getContext(),progress + 150));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onSeekBarWheelSize(seekBar.getProgress() + 150);

        }
        };


    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        // No offset here: the label shows the progress, and the release writes it, with values
        // above 120 capped at 127 by onSeekBarVisibility.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            txt_Visibility_Label.setText( BasicMethods.getStringForVisibilitySlider(getContext(),progress));
            }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onSeekBarVisibility(seekBar.getProgress());

        }
        };


    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        // The label shows progress + 15, the same value the release writes, so what the user reads
        // is what the module receives.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15,getContext()));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        //Minimum progress is 15
        int i = seekBar.getProgress() + 15;
        // A bar at progress 5 writes a divider of 20. Because of the offset, values below 15
        // cannot be sent from this bar.
        onSeekBarDivider(i);
            }
        };


}
