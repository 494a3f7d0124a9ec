/*
 * Shows live readings from a Bluetooth Low Energy module and sends setting changes back to it, as
 * an Android activity built on main_screen_manager. A connection-status receiver is registered in
 * onCreate; it registers the data receiver once a GATT connection is reported. The data receiver
 * passes each payload to onDataAvailable, which decodes it by its source UUID and first byte,
 * fills the text views and slider positions, and copies the decoded strings and numbers into
 * static BasicMethods fields. Buttons, sliders and a dialog build short byte commands, whose first
 * byte selects the setting, and write them through the shared
 * BasicMethods.READ_WRITE_NOTIFICATE_CHAR characteristic. Which values are shown, their colors and
 * the common text size are saved through BasicMethods under each view's field name and restored by
 * initControls, and the connected banner needs the three measurement packets and the settings
 * payload to have arrived since the last disconnect.
 */
package lordelin.red;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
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
 * Activity for one module layout. It relies on inherited members of main_screen_manager:
 * getDeviceName, getDeviceAddress, the one-argument writeCharacteristic, show_Alert_ModuleName and
 * show_Alert_BatteryCycles. It also relies on static fields of BasicMethods, which hold both the
 * last decoded readings and the tuning multipliers that the plus and minus buttons edit and send.
 */
public class Red_Bosch_1_0 extends main_screen_manager {
    private static final String TAG = "Red_Bosch_1_0";
    /**
     * Set only after initControls has looked up every view. onDataAvailable returns early while
     * this is false, so a broadcast that arrives before the view fields are filled does not reach
     * code that writes to them.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    /**
     * The first three packet flags and settings flag 0 below are raised by onDataAvailable after
     * it decodes a measurement packet of type 1, 2 or 3 or a settings payload. The connected
     * banner needs all four, and a GATT disconnect clears all four in one statement, so a
     * reconnect must deliver a fresh full set.
     */
    private boolean connection_status_data_paket_1 = false; //data packets
    private boolean connection_status_data_paket_2 = false; //data packets
    private boolean connection_status_data_paket_3 = false; //data packets
    private boolean connection_status_data_paket_4 = false; //data packets
    private boolean connection_status_settings_paket_0 = false; //settings paket
    private boolean connection_status_settings_paket_1 = false; //settings paket//not in use
    /**
     * Assigned to the activity itself in onCreate before initControls runs, so getContext() works
     * for the preference and formatter calls made while the views are set up. It is null until
     * then.
     */
    private Context mContext;
    private int zaehl = 0;
    /**
     * Set to 1 when bytes 4 to 7 of the last settings payload were all zero and to 0 when any of
     * them was positive. Being an int field it starts at 0, so the Always and Temporary buttons
     * stay gray and disabled until a settings payload with four zero bytes arrives.
     */
    private int tuning_activation_app_flag;
    private int tuningmode = 0;

    /**
     * The anonymous listeners below call this instead of using this, which inside them would mean
     * the listener object and not the activity.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Builds the screen in a fixed order: layout, action bar and keep-on flag, context, view
     * lookup with restored preferences, readiness flag, and only then the connection-status
     * receiver. Because of that order, every broadcast handled later finds the view fields already
     * filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Der Zustand der App wird wiederhergestellt
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById call, both the one just below and
        // all those in initControls.
        setContentView(R.layout.red_bosch_1_0);
        // The status bar is forced visible whatever the layout declares. Its text is then driven
        // by the connection-status receiver and by the connected check in onDataAvailable.
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        // The title and subtitle come from the inherited device name and address getters, so they
        // show which module this screen is bound to.
        final ActionBar ab = getActionBar();
        ab.setTitle(getDeviceName());
        ab.setSubtitle(getDeviceAddress());
        ab.setDisplayHomeAsUpEnabled(true);

        // Display screen all the times.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before initControls, because initControls passes getContext() to every
        // preference lookup it makes.
        mContext = this;
        // initControls both binds the view fields and restores saved visibility, colors, panel
        // state and text size. The readiness flag is raised only after all of that has completed.
        initControls();
        controlsInitialised = true;

        // Only the connection-status receiver is registered here. The data receiver follows when
        // ACTION_GATT_CONNECTED arrives, so data broadcasts are handled only after a connection
        // has been reported.
        mModuleConnectionStatusReceiverMaker();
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
        // Each unregister has its own try block. The data receiver is registered only after a
        // connection, and unregistering a receiver that is not registered throws
        // IllegalArgumentException. Without the separate blocks, that exception would skip the
        // second unregister and super.onDestroy.
        try {
            unregisterReceiver(mModuleDataReceiver);
        }
        catch(Exception ex){
        }
        try {
            unregisterReceiver(mModuleConnectionStatusReceiver);
        }
        catch(Exception ex){
        }
        super.onDestroy();
    }
    /**
     * Decodes one payload. The data receiver calls this with empty strings for the address and
     * characteristic arguments and with the broadcast's UUID string as uuid. Payloads from
     * ONLY_NOTIFICATIONS_UUID are measurement packets, told apart by byte 0 (1, 2 or 3). Payloads
     * from READ_WRITE_NOTIFICATE_UUID are the settings block. Every branch reads indexes up to 19,
     * so a payload shorter than 20 bytes throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, final byte[] msg){
        /*das wird automatish wider gestartet wen neue Daten komen
        und kriegen wird das array array (die daten) um auswerten*/
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, msg);
        // A broadcast without EXTRA_DATA gives a null array here. It is dropped, but only after
        // the superclass has already received it.
        if (msg == null) {
            return;
        }
        // Ignored until initControls has run, because every branch below writes to view fields.
        if (!controlsInitialised) return;
        final int l = msg.length;
        final int[] data_integer = new int [l];
        // Java bytes are signed, so adding 256 to a negative value gives the unsigned reading:
        // byte 0xFA arrives as -6 and becomes 250. The multi-byte sums and the single counters
        // below use these unsigned values, while a few formatter calls receive the raw msg bytes
        // instead.
        for (int i=0; i<msg.length; i++) {
            data_integer[i] = (int) msg[i];
            if (data_integer[i] < 0) data_integer[i] += 256;
        }
        //Test auf Anmeldung
        if (connection_status_settings_paket_0 && connection_status_data_paket_1 && connection_status_data_paket_2 && connection_status_data_paket_3) {
            //anmelden ist valid. Alle Pakete sind Empfangen
            //Info Text Ändern
            TextView txt;
            // Reached only when all four flags were already set by earlier payloads. The test runs
            // before this payload raises its own flag, so after the last missing packet arrives
            // the banner turns green on the next payload. While the connection lasts, it is
            // rewritten on every payload.
            txt = (TextView) findViewById(R.id.txtConnectionStatus);
            txt.setText(getResources().getText(R.string.connected));
            txt.setTextColor(Color.GREEN);

            //Erklaren flag
            BasicMethods.received_all_pakets = 1;
            // Together with received_all_pakets, this records the completed connection in static
            // BasicMethods state, where it outlives this activity instance.
            BasicMethods.dConnectionStatus = "Connected";
        }
        //Pakete auswerten
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {
            // Packet type 1 layout: speeds in bytes 1 to 3, a four-byte total distance at 4 to 7,
            // a four-byte trip distance at 8 to 11, a two-byte duration at 12 and 13, then three
            // RPM bytes and three torque bytes. The UUID is compared as a string, so the
            // EXTRA_UUID text must equal the constant's toString exactly.
            if(data_integer[0]==1){
                //Messdaten 1
                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(msg[1]));
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(msg[2]));
                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(msg[3]));

                // The four distance bytes are passed in wire order to getInt32FromBytes, which
                // decides how they combine. The trip distance on the next line uses the same
                // helper with bytes 8 to 11.
                txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistanceGreenPed(BasicMethods.getInt32FromBytes(new byte[] {msg[4],msg[5],msg[6],msg[7] })));
                txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(new byte[] {msg[8], msg[9], msg[10], msg[11]})));

                // The duration has only two bytes on the wire. Two zero bytes fill the four-byte
                // input of getInt32FromBytes, and the same expression feeds dDurationRAW below, so
                // the formatted and raw durations come from one number.
                txt_Duration_Value.setText(BasicMethods.getStringForDuration3(getContext(), BasicMethods.getInt32FromBytes(new byte[] {msg[12], msg[13], (byte) 0, (byte) 0})));

                // RPM values are shown as plain unsigned integers from 0 to 255, with no
                // formatter; for example byte 0x5A is displayed as "90".
                txt_CurrentRPM_Value.setText(Integer.toString(data_integer[14]));
                txt_AverageRPM_Value.setText(Integer.toString(data_integer[15]));
                txt_MaxRPM_Value.setText(Integer.toString(data_integer[16]));

                // Torque bytes go through the torque formatter as unsigned values from 0 to 255.
                // The average and maximum fields use the same formatter with bytes 18 and 19.
                txt_CurrentTorque_Value.setText(BasicMethods.getStringForTorque(data_integer[17]));
                txt_AverageTorque_Value.setText(BasicMethods.getStringForTorque(data_integer[18]));
                txt_MaxTorque_Value.setText(BasicMethods.getStringForTorque(data_integer[19]));
                //data Messdaten 1 Ergebenis
                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                // Copies the shown strings into static BasicMethods fields, so the formatted
                // readings stay available after the views change. Most fields copy the view text.
                // The average and maximum RPM and torque are instead rebuilt from the same bytes
                // with the same calls.
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed     = txt_MaxSpeed_Value.getText().toString();
                BasicMethods.dTotalDistance= txt_TotalDistance_Value.getText().toString();
                BasicMethods.dDistance     = txt_Distance_Value.getText().toString();
                BasicMethods.dDuration     = txt_Duration_Value.getText().toString();
                BasicMethods.dCurrentRPM   = txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dAverageRPM   = Integer.toString(data_integer[15]);
                BasicMethods.dMaxRPM       = Integer.toString(data_integer[16]);
                BasicMethods.dCurrentTorque= txt_CurrentTorque_Value.getText().toString();
                BasicMethods.dAverageTorque= BasicMethods.getStringForTorque(data_integer[18]);
                BasicMethods.dMaxTorque    = BasicMethods.getStringForTorque(data_integer[19]);
                //RAW Werten
                BasicMethods.dDurationRAW = String.valueOf(BasicMethods.getInt32FromBytes(new byte[] {msg[12], msg[13], (byte) 0, (byte) 0}));

                //Dateien Empfangen Flag
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_BOSCH_1_0;
                // Records which module layout produced the data, then marks packet 1 as received
                // for the connected check at the top of this method.
                connection_status_data_paket_1 = true;
            }
            // Packet type 2 layout: motor mode in byte 1, headlight state in byte 2, battery in
            // byte 3, range in byte 7, then three two-byte user power values at 8 to 13 and three
            // two-byte motor power values at 14 to 19. This branch reads nothing from bytes 4 to
            // 6.
            if(data_integer[0]==2){//Messdaten 2
                txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(data_integer[1]));
                // Byte 2 sets the background of the three status bars. Only the values 0 and 1
                // change anything; see setHeadlightStatus.
                setHeadlightStatus(data_integer[2]);
                // The battery byte is shown as a bare unsigned number; for example 0x4B is
                // displayed as "75".
                txt_Battery_Value.setText(Integer.toString(data_integer[3]));
                txt_ModuleRange_Value.setText(BasicMethods.getStringForBRange(data_integer[7]));
                // Each power value takes two bytes, low byte first. For example, bytes 0x2C and
                // 0x01 give 44 + 1 * 256 = 300 before formatting. The same pattern holds for every
                // pair up to bytes 18 and 19.
                txt_CurrentUserPWR_Value.setText(BasicMethods.getStringForUserPWRBosch(data_integer[8] + data_integer[9]*256));
                txt_AverageUserPWR_Value.setText(BasicMethods.getStringForUserPWRBosch(data_integer[10] + data_integer[11]*256));
                txt_MaxUserPWR_Value.setText(BasicMethods.getStringForUserPWRBosch(data_integer[12] + data_integer[13]*256));

                txt_CurrentMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(data_integer[14] + data_integer[15]*256));
                txt_AverageMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(data_integer[16] + data_integer[17]*256));
                txt_MaxMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(data_integer[18] + data_integer[19]*256));

                // Mode, battery and range are copied from the view text, so they hold exactly what
                // the formatters produced above.
                BasicMethods.dMotorMode             = txt_MotorMode_Value.getText().toString();
                BasicMethods.dBattery               = txt_Battery_Value.getText().toString();
                BasicMethods.dModuleRange           = txt_ModuleRange_Value.getText().toString();
                // The power strings are formatted again from the byte pairs rather than read back
                // from the views. Changing the combination rule therefore means editing both the
                // display lines and these lines.
                BasicMethods.dCurrentUserPWR        = BasicMethods.getStringForUserPWRBosch(data_integer[8] + data_integer[9]*256);
                BasicMethods.dAverageUserPWR        = BasicMethods.getStringForUserPWRBosch(data_integer[10] + data_integer[11]*256);
                BasicMethods.dMaxUserPWR            = BasicMethods.getStringForUserPWRBosch(data_integer[12] + data_integer[13]*256);
                BasicMethods.dCurrentMotorPWR       = BasicMethods.getStringForMotorPWRBosch(data_integer[14] + data_integer[15]*256);
                BasicMethods.dAverageMotorPWR       = BasicMethods.getStringForMotorPWRBosch(data_integer[16] + data_integer[17]*256);
                BasicMethods.dMaxMotorPWR           = BasicMethods.getStringForMotorPWRBosch(data_integer[18] + data_integer[19]*256);


                // Marks packet 2 as received for the connected check.
                connection_status_data_paket_2 = true;
            }

            // Packet type 3 layout: two two-byte watt-hour-per-km values at 1 to 4, kilocalories
            // at 5 to 8, battery cycles at 9 and 10, current and average battery per km at 11 and
            // 12, four activation counters at 14 to 17, the Always flag at 18 and the Temporary
            // flag at 19.
            if(data_integer[0]==3){//Messdaten 3
                // Kilocalories take four bytes starting at byte 5, passed in wire order to
                // getInt32FromBytes.
                txt_KCAL_Value.setText(BasicMethods.getStringForKCAL(BasicMethods.getInt32FromBytes(new byte[] {msg[5], msg[6], msg[7], msg[8]})));
                // Battery cycles are two bytes, low byte first. For example, bytes 0xF4 and 0x01
                // give 244 + 256 = 500.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(data_integer[9] + data_integer[10]*256));
                txt_AverageBattPerKM_Value.setText(BasicMethods.getStringForAverageBattPerKM(data_integer[12]));
                // The arguments go in the order Light, Walk, ModeHigh, ModeOff, taken from bytes
                // 14, 15, 16 and 17. This differs from the Walk, Light order that the settings
                // block uses for its multipliers.
                setTuningActivationStatus(data_integer[14], data_integer[15], data_integer[16], data_integer[17]);
                // How setAlways and setTemporary draw their buttons depends on
                // tuning_activation_app_flag, which only the settings payload sets.
                // set_TuningActivationStatus then rewrites the status text from byte 19 even when
                // those buttons are disabled.
                setAlways(data_integer[18]);
                setTemporary(data_integer[19]);
                set_TuningActivationStatus(data_integer[19]);
                // The watt-hour-per-km values are only stored, not shown. Each is two bytes, low
                // byte first: bytes 1 and 2 for current, bytes 3 and 4 for average.
                BasicMethods.dCurrentWhPerKM        = BasicMethods.getStringForWhPerKM(data_integer[1] + data_integer[2]*256);
                BasicMethods.dAverageWhPerKM        = BasicMethods.getStringForWhPerKM(data_integer[3] + data_integer[4]*256);
                BasicMethods.dKCAL                  = txt_KCAL_Value.getText().toString();
                BasicMethods.dBatteryCycles         = txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dCurrentBattPerKM      = BasicMethods.getStringForCurrentBattPerKM(data_integer[11]);
                BasicMethods.dAverageBattPerKM      = BasicMethods.getStringForAverageBattPerKM(data_integer[12]);
                // The Always and Temporary flags are stored as raw integers. The Temporary flag
                // was already stored by setTemporary, so both paths leave the same value.
                BasicMethods.dAlways                = data_integer[18];
                BasicMethods.dTemporary             = data_integer[19];
                // Read after set_TuningActivationStatus has run, so it holds the text chosen for
                // byte 19. For a byte other than 0 or 1 it keeps whatever text was there before.
                BasicMethods.dTuningStatus          = txt_Tuning_Status.getText().toString();

                // Marks packet 3 as received for the connected check.
                connection_status_data_paket_3 = true;
            }
        }
        // Settings block layout: bytes 0 to 3 are the visibility, wheel size, divider and
        // speed-to-divide values; bytes 4 to 7 are the Walk, Light, Turbo and Off multipliers;
        // byte 8 is the tuning mode; bytes 11 to 19 are the module name. Unlike the measurement
        // packets, it has no type byte.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {
            // Four zero multipliers enable the Always and Temporary buttons through the flag that
            // setAlways and setTemporary read on the next type 3 packet.
            if (msg[4] == 0 && msg[5] == 0 && msg[6] == 0 && msg[7] == 0) {
                tuning_activation_app_flag = 1;
            }

            // These comparisons use signed bytes, so a byte of 128 or more counts as negative. If
            // such a byte is the only nonzero one among bytes 4 to 7, neither test matches and the
            // flag keeps its previous value.
            if (msg[4] > 0 || msg[5] > 0 || msg[6] > 0 || msg[7] > 0){
                tuning_activation_app_flag = 0;
            }

            // Setting a slider's progress here calls its onProgressChanged whenever the position
            // changes, which rewrites the label. onStopTrackingTouch fires only on a user drag, so
            // these updates do not send a write back to the module.
            setVisibilitySlider(data_integer[0]);
            setWheelSizeSlider(data_integer[1]);
            setDivider(data_integer[2]);

            // The argument order Walk, Light, ModeHigh, ModeOff matches bytes 4 to 7. It is also
            // the order in which every plus and minus button packs the multipliers after command
            // byte 0x06.
            setTuningActivationButtons(data_integer[4], data_integer[5], data_integer[6], data_integer[7]);
            // setSpeedToDivide's label formatter reads BasicMethods.dTuningMode, which this
            // handler assigns only further down. The label therefore uses the mode stored by the
            // previous settings payload, or the field's initial value on the first payload.
            setTuningMode(data_integer[8]);
            setSpeedToDivide(data_integer[3]);

            // copyOfRange's end index is exclusive, so the name comes from the nine values at
            // indexes 11 to 19.
            txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(data_integer, 11, 20)));

            //Daten für Modulsteuerung
            BasicMethods.dVisibility = data_integer[0];
            // The raw settings are kept in static fields. dTuningMode is the value that
            // getStringForSpeedToDivideSlider consults on every later label redraw, including
            // while the user drags that slider.
            BasicMethods.dWheelSize = data_integer[1];
            BasicMethods.dDivider = data_integer[2];
            BasicMethods.dSpeedToDivide = data_integer[3];
            BasicMethods.dWalkMultiplikator = data_integer[4];
            BasicMethods.dLightMultiplikator = data_integer[5];
            BasicMethods.dModeTurboMultiplikator = data_integer[6];
            BasicMethods.dModeOffMultiplikator = data_integer[7];
            BasicMethods.dTuningMode = data_integer[8];
            BasicMethods.dModuleName = BasicMethods.getStringFromCharArray(Arrays.copyOfRange(data_integer, 11, 20));
            // Marks the settings payload as received for the connected check.
            connection_status_settings_paket_0 = true;
        }
    }
    /**
     * Called with the Temporary byte of packet type 3. Value 0 shows the off text in red and value
     * 1 shows the on text in green. Any other value leaves the text and color as they were.
     */
    private void set_TuningActivationStatus(int dTemporary){
        if(dTemporary == 0){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }else{
        if(dTemporary == 1){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
        }
    }
    /**
     * Changes the backgrounds of the connection, module name and tuning status bars: 0 makes them
     * dark gray and 1 makes them black. Any other value leaves the current backgrounds.
     */
    private void setHeadlightStatus(int darkbrightness) {
        if(darkbrightness == 0){
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);

        }else{
            if (darkbrightness == 1){
                txtConnectionStatus.setBackgroundColor(Color.BLACK);
                txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
                txt_Tuning_Status.setBackgroundColor(Color.BLACK);
            }
        }

    }

    /**
     * Each counter byte above 100 is shown in green as the value minus 101; otherwise it is shown
     * in red as the value minus 1. For example, 103 gives green "2", 3 gives red "2", and 0 gives
     * red "-1".
     */
    private void setTuningActivationStatus(int Light, int Walk, int ModeHigh, int ModeOff) {
        if (Light > 100) {
            txt_TuningActivation_Light_Counter.setText(String.valueOf(Light -1 - 100));
            txt_TuningActivation_Light_Counter.setTextColor(Color.GREEN);
        } else {
            txt_TuningActivation_Light_Counter.setText((String.valueOf(Light -1 )));
            txt_TuningActivation_Light_Counter.setTextColor(Color.RED);
        }

        if (Walk > 100) {
            txt_TuningActivation_Walk_Counter.setText(String.valueOf(Walk -1 - 100));
            txt_TuningActivation_Walk_Counter.setTextColor(Color.GREEN);
        } else {
            txt_TuningActivation_Walk_Counter.setText(String.valueOf(Walk -1 ));
            txt_TuningActivation_Walk_Counter.setTextColor(Color.RED);
        }

        if (ModeHigh > 100) {
            txt_TuningActivation_ModeHigh_Counter.setText(String.valueOf(ModeHigh -1 - 100));
            txt_TuningActivation_ModeHigh_Counter.setTextColor(Color.GREEN);
        } else {
            txt_TuningActivation_ModeHigh_Counter.setText(String.valueOf(ModeHigh -1 ));
            txt_TuningActivation_ModeHigh_Counter.setTextColor(Color.RED);
        }

        if (ModeOff > 100) {
            txt_TuningActivation_ModeOff_Counter.setText(String.valueOf(ModeOff -1 - 100));
            txt_TuningActivation_ModeOff_Counter.setTextColor(Color.GREEN);
        } else {
            txt_TuningActivation_ModeOff_Counter.setText(String.valueOf(ModeOff -1 ));
            txt_TuningActivation_ModeOff_Counter.setTextColor(Color.RED);
        }
    }

    /**
     * Value 0 highlights the Divide button and any other value highlights Freeze. This matches the
     * commands those buttons send: 0x0B followed by 0x00 for Divide and 0x0B followed by 0x01 for
     * Freeze.
     */
    private void setTuningMode(int tuningmode) {
        if (tuningmode == 0) {
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);

        } else {
            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }

    }

    /**
     * Stores the flag in BasicMethods before checking tuning_activation_app_flag, so the value is
     * kept even while the buttons are disabled. When enabled, 0 highlights Off with the red off
     * text and 1 highlights On with the green on text. Any other value enables both buttons
     * without changing their styles.
     */
    private void setTemporary(int dTemporary) {
        BasicMethods.dTemporary = dTemporary;
        if (tuning_activation_app_flag == 0) {

            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);

            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        } else {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);
            if (dTemporary == 0) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
                txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
                txt_Tuning_Status.setTextColor(Color.RED);
            } else if (dTemporary == 1) {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
                txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
                txt_Tuning_Status.setTextColor(Color.GREEN);
            }
        }
    }

    /**
     * While tuning_activation_app_flag is 0, both buttons are grayed and disabled. Otherwise 0
     * highlights Off and 1 highlights On. Unlike setTemporary, it stores BasicMethods.dAlways only
     * in the enabled branch, but the packet 3 handler assigns the same field right after this
     * call.
     */
    private void setAlways(int always) {
        if (tuning_activation_app_flag == 0) {

            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);

            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        } else {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);

            BasicMethods.dAlways = always;
            if (always == 0) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            } else if (always == 1) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
    }

    /**
     * Picks the label formatter from the stored tuning mode: 0 uses the divide formatter and any
     * other value uses the freeze formatter. The same slider position can therefore read
     * differently after the mode changes.
     */
    private String getStringForSpeedToDivideSlider(int Value) {
        String s;
        if (BasicMethods.dTuningMode == 0) {
            s = BasicMethods.getStringForSpeedToDivideSlider(getContext(), Value);
        } else {
            s = BasicMethods.getStringForSpeedToFreezeSlider(getContext(), Value);
        }
        return s;
    }

    /**
     * Copies the four multipliers from the settings payload into the static fields that the plus
     * and minus buttons modify and send. Each settings payload thus resets the values those
     * buttons count from, and the four labels are redrawn from them.
     */
    private void setTuningActivationButtons(int Walk, int Light,
                                            int ModeHigh, int ModeOff) {

        BasicMethods.WalkMultiplikator = Walk;
        BasicMethods.LightMultiplikator = Light;
        BasicMethods.ModeTurboMultiplikator = ModeHigh;
        BasicMethods.ModeOffMultiplikator = ModeOff;

        txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeHighLabel(this, BasicMethods.ModeTurboMultiplikator));
        txt_TuningActivation_ModeOff_Label.setText((BasicMethods.getStringForTuningActivationModeOffLabel(this, BasicMethods.ModeOffMultiplikator)));
        txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, BasicMethods.LightMultiplikator));
        txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, BasicMethods.WalkMultiplikator));
    }

    /**
     * The slider position is the wheel value minus 150; for example, 210 gives position 60. The
     * label is set first from the raw value. If setProgress then changes the position, the slider
     * listener rebuilds the same label from position + 150.
     */
    public void setWheelSizeSlider(int WheelSize) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), WheelSize));
        sb_WheelSize.setProgress(WheelSize-150);
    }

    /**
     * Mirrors the speed-to-divide slider listener: the position is the value minus
     * BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, and the listener adds the same constant back when it
     * sends.
     */
    private void setSpeedToDivide(int SpeedToDivide) {
        sb_SpeedToDivide.setProgress(SpeedToDivide - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(SpeedToDivide));
    }

    /**
     * The visibility value maps to the slider position with no offset. Sending it back uses the
     * position directly as well.
     */
    public void setVisibilitySlider(int Value) {

        sb_Visibility.setProgress(Value);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, Value));
    }

    /**
     * The slider position is the value minus 15; for example, 40 gives position 25. The divider
     * listener adds 15 back when it labels and sends.
     */
    public void setDivider(int Value) {

        sb_Divider.setProgress(Value-15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(Value, getContext()));

    }

    /**
     * Packs two bytes, each cast keeping only its low eight bits, so (9, 0x07) becomes {0x09,
     * 0x07}. The value is always set on BasicMethods.READ_WRITE_NOTIFICATE_CHAR, while the write
     * goes to the characteristic passed in. Its only caller, the reset button, passes that same
     * object. Any exception from either step is swallowed.
     */
    private void writeCharacteristic(int cmd, int value, BluetoothGattCharacteristic characteristic) {
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) cmd, (byte) value});
            writeCharacteristic(characteristic);
        }
        catch(Exception ex){
        }
    }

    /**
     * Handles data broadcasts once it has been registered on ACTION_GATT_CONNECTED. Notify and
     * read results both go to onDataAvailable, which runs on the thread delivering the broadcast,
     * so the view updates there happen in onReceive.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Service discovery only raises serviceInitialised. No data is decoded on this action.
            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                serviceInitialised = true;

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // The payload and its UUID string come from the broadcast extras. Empty strings
                // fill the address and characteristic arguments, which the decoding in
                // onDataAvailable does not read.
                final byte[] msg = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String uuid_string = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                final String dName = "";
                final String dSN = "";

                onDataAvailable(dName, uuid_string, dSN, msg);

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // A read result goes through the same decoding as a notification, so reading the
                // settings characteristic refreshes the sliders and buttons just as a settings
                // notification does.
                final byte[] msg = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String uuid_string = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                final String dName = "";
                final String dSN = "";

                onDataAvailable(dName, uuid_string, dSN, msg);
            }
        }
    };

    /**
     * Follows the GATT connection state. It registers the data receiver on connect, resets the
     * packet flags on disconnect and rewrites the status bar text and color on each state it
     * handles.
     */
    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // A change of the adapter's on/off state is delivered here but leads to no action.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
                // Each connect event registers the data receiver again. If registering throws, the
                // receiver is unregistered and registered once more, and an exception from that
                // retry is not caught here.
                try {
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }
                catch(Exception ex) {
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }

                // The orange text is shown from the connect event until onDataAvailable replaces
                // it with the green connected banner.
                final TextView txt = txtConnectionStatus;
                txt.setText(getResources().getText(R.string.reading_profile));
                txt.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
                // Clears all four flags at once, so after reconnecting the banner goes green only
                // when every packet type and the settings payload have arrived again.
                connection_status_settings_paket_0 = connection_status_data_paket_1 = connection_status_data_paket_2 = connection_status_data_paket_3 = false;

                final TextView txt = txtConnectionStatus;
                // Dark red text is shown while the link is down. The connecting and disconnecting
                // texts below use the same color.
                txt.setText(getResources().getText(R.string.reconnecting));
                txt.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {

                // Shows the connecting text in dark red, like the other transitional states.
                final TextView txt = txtConnectionStatus;
                txt.setText(getResources().getText(R.string.connecting));
                txt.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {

                // Shows the disconnecting text in dark red.
                final TextView txt = txtConnectionStatus;
                txt.setText(getResources().getText(R.string.disconnecting));
                txt.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
        }
    };


    /**
     * Lists the four actions that the data receiver tests in onReceive. The literal action strings
     * here must match the ones compared there character for character.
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
     * Lists the adapter state change and GATT connect and disconnect actions. The filter decides
     * which of the branches in the status receiver receive broadcasts.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        return intentFilter;
    }

    /**
     * Registers the status receiver. If that throws, it unregisters and registers once more, and
     * swallows a failure of the retry so that onCreate still finishes.
     */
    private void mModuleConnectionStatusReceiverMaker(){
        try {
            registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
        }
        catch(Exception ex){
            try {
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
            }
            catch(Exception ex1){

            }
        }
    }

    /**
     * The view fields are all null until initControls binds them. Every handler that reads them
     * depends on onCreate having run that method first.
     */
    private LinearLayout        linLayoutSettings       = null;
    private Switch              sw_Settings             = null;
    private TextView            txt_CurrentSpeed_Value  = null;
    private TextView            txt_AverageSpeed_Value  = null;
    private TextView            txt_MaxSpeed_Value      = null;
    private TextView            txt_CurrentRPM_Value    = null;
    private TextView            txt_AverageRPM_Value    = null;
    private TextView            txt_MaxRPM_Value        = null;
    private TextView            txt_CurrentTorque_Value = null;
    private TextView            txt_AverageTorque_Value = null;
    private TextView            txt_MaxTorque_Value     = null;
    private TextView            txt_CurrentUserPWR_Value= null;
    private TextView            txt_AverageUserPWR_Value= null;
    private TextView            txt_MaxUserPWR_Value     = null;
    private TextView            txt_CurrentMotorPWR_Value   = null;
    private TextView            txt_AverageMotorPWR_Value   = null;
    private TextView            txt_MaxMotorPWR_Value       = null;
    private TextView            txt_Distance_Value      = null;
    private TextView            txt_TotalDistance_Value = null;
    private TextView            txt_Duration_Value      = null;
    private TextView            txt_Battery_Value       = null;
    private TextView            txt_BatteryCycles_Value = null;
    private TextView            txt_KCAL_Value          = null;
    private TextView            txt_AverageBattPerKM_Value  = null;
    private TextView            txt_ModuleRange_Value   = null;
    private TextView            txt_MotorMode_Value     = null;
    private TextView txt_Speed_Label        = null;
    private TextView txt_RPM_Label          = null;
    private TextView txt_Torque_Label       = null;
    private TextView txt_UserPWR_Label      = null;
    private TextView txt_MotorPWR_Label     = null;
    private TextView txt_Current_Label      = null;
    private TextView txt_Average_Label      = null;
    private TextView txt_Max_Label          = null;
    private TextView txt_Battery_Label      = null;
    private TextView txt_AverageBattPerKM_Label= null;
    private TextView txt_ModuleRange_Label  = null;
    private TextView txt_Duration_Label     = null;
    private TextView txt_BatteryCycles_Label= null;
    private TextView txt_KCAL_Label         = null;
    private TextView txt_Distance_Label     = null;
    private TextView txt_TotalDistance_Label= null;
    private TextView txt_Divider_Label      = null;
    private TextView txt_TuningMode_Label   =null;
    private TextView txt_SpeedToDivide_Label=null;
    private TextView txt_WheelSize_Label    =null;
    private TextView txt_Visibility_Label   =null;
    private TextView txt_TuningActivation_ModeHigh_Label = null;
    private TextView txt_TuningActivation_ModeOff_Label  = null;
    private TextView txt_TuningActivation_Light_Label    = null;
    private TextView txt_TuningActivation_Walk_Label     = null;
    private TextView txt_TuningActivation_ModeHigh_Counter = null;
    private TextView txt_TuningActivation_ModeOff_Counter  = null;
    private TextView txt_TuningActivation_Light_Counter    = null;
    private TextView txt_TuningActivation_Walk_Counter     = null;
    private TextView txtConnectionStatus    =null;
    private TextView txt_ModuleName_Status  = null;
    private TextView txt_Tuning_Status  = null;
    private Button btn_TextZoomPlus         = null;
    private Button btn_TextZoomMinus        = null;
    private Button btn_ResetView            = null;
    private Button btn_SetModuleName        = null;
    private Button btn_Temporary_On         = null;
    private Button btn_Temporary_Off        = null;
    private Button btn_Always_On            = null;
    private Button btn_Always_Off           = null;
    private Button btn_TuningActivation_ModeHigh_Minus   = null;
    private Button btn_TuningActivation_ModeHigh_Plus    = null;
    private Button btn_TuningActivation_ModeOff_Minus = null;
    private Button btn_TuningActivation_ModeOff_Plus  = null;
    private Button btn_TuningActivation_Light_Minus   = null;
    private Button btn_TuningActivation_Light_Plus    = null;
    private Button btn_TuningActivation_Walk_Minus    = null;
    private Button btn_TuningActivation_Walk_Plus     = null;
    private Button btn_TuningMode_Divide = null;
    private Button btn_TuningMode_Freeze = null;
    private Button btn_Reset_Speedo = null;

    /**
     * The four sliders hold offset positions: the settings value minus 150 for wheel size, minus
     * 15 for the divider, minus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE for speed-to-divide, and
     * the raw value for visibility.
     */
    private SeekBar sb_WheelSize            = null;
    private SeekBar sb_Divider              = null;
    private SeekBar sb_Visibility           = null;
    private SeekBar sb_SpeedToDivide        = null;

    /**
     * Binds every view field, attaches the slider, switch, click and long-click listeners, then
     * restores saved visibility, colors, settings panel state and text size. Preference keys are
     * the field names written as strings, so renaming a field means keeping its key string
     * unchanged, or saved choices stop matching.
     */
    private void initControls() {
        linLayoutSettings           = (LinearLayout) findViewById(R.id.linLayout_Settings);
        sw_Settings                 = (Switch) findViewById(R.id.sw_Settings);
        txt_Divider_Label           = (TextView) findViewById(R.id.txt_Divider_Label);
        txt_TuningMode_Label        = (TextView) findViewById(R.id.txt_TuningMode_Label);
        txt_SpeedToDivide_Label     = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label         = (TextView) findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label        = (TextView) findViewById(R.id.txt_Visibility_Label);
        txt_Speed_Label             = (TextView) findViewById(R.id.txt_Speed_Label);

        txt_RPM_Label               = (TextView) findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label            = (TextView) findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label           = (TextView) findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label          = (TextView) findViewById(R.id.txt_MotorPWR_Label);

        txt_Current_Label           = (TextView) findViewById(R.id.txt_Current_Label);
        // The Average and Max column headers are bound to the views whose ids name the speed row.
        // Their listeners still act on the whole Average or Max column.
        txt_Average_Label           = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label               = (TextView) findViewById(R.id.txt_MaxSpeed_Label);

        txt_Battery_Label           = (TextView) findViewById(R.id.txt_Battery_Label);
        txt_AverageBattPerKM_Label  = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
        txt_ModuleRange_Label       = (TextView) findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label          = (TextView) findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label     = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label              = (TextView) findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label          = (TextView) findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label     = (TextView) findViewById(R.id.txt_TotalDistance_Label);

        txt_SpeedToDivide_Label     = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
        txt_TuningActivation_ModeHigh_Label = (TextView) findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        txt_TuningActivation_ModeOff_Label  = (TextView) findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label    = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label     = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Label);
        txt_TuningActivation_ModeHigh_Counter = (TextView) findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter  = (TextView) findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter    = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter     = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Counter);

        txt_CurrentSpeed_Value      = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value      = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value          = (TextView) findViewById(R.id.txt_MaxSpeed_Value);

        txt_Distance_Value          = (TextView) findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value     = (TextView) findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value          = (TextView) findViewById(R.id.txt_Duration_Value);

        txt_Battery_Value           = (TextView) findViewById(R.id.txt_Battery_Value);
        txt_CurrentRPM_Value        = (TextView) findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value        = (TextView) findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value            = (TextView) findViewById(R.id.txt_MaxRPM_Value);
        txt_AverageBattPerKM_Value  = (TextView) findViewById(R.id.txt_AverageBattPerKM_Value);
        txt_ModuleRange_Value       = (TextView) findViewById(R.id.txt_ModuleRange_Value);

        txt_CurrentMotorPWR_Value      = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value      = (TextView) findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value          = (TextView) findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Value     = (TextView) findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value              = (TextView) findViewById(R.id.txt_KCAL_Value);
        txt_CurrentTorque_Value     = (TextView) findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value     = (TextView) findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value         = (TextView) findViewById(R.id.txt_MaxTorque_Value);
        txt_CurrentUserPWR_Value    = (TextView) findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value    = (TextView) findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value        = (TextView) findViewById(R.id.txt_MaxUserPWR_Value);
        txt_MotorMode_Value         = (TextView) findViewById(R.id.txt_MotorMode_Value);

        sb_WheelSize                = (SeekBar) findViewById(R.id.sb_WheelSize);
        sb_Divider                  = (SeekBar) findViewById(R.id.sb_Divider);
        sb_Visibility               = (SeekBar) findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide            = (SeekBar) findViewById(R.id.sb_SpeedToDivide);

        btn_TextZoomPlus            = (Button) findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus           = (Button) findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView               = (Button) findViewById(R.id.btn_ResetView);
        btn_SetModuleName           = (Button) findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On            = (Button) findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off           = (Button) findViewById(R.id.btn_Temporary_Off);
        btn_Always_On               = (Button) findViewById(R.id.btn_Always_On);
        btn_Always_Off              = (Button) findViewById(R.id.btn_Always_Off);
        btn_TuningActivation_ModeHigh_Minus = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus  = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus  = (Button) findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus   = (Button) findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus    = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus     = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus     = (Button) findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus      = (Button) findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningMode_Divide               = (Button) findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze               = (Button) findViewById(R.id.btn_TuningMode_Freeze);
        btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);

        // This is the same view onCreate made visible. The receivers and the connected check write
        // their status text through this field.
        txtConnectionStatus         = (TextView) findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status       = (TextView) findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status       = (TextView) findViewById(R.id.txt_Tuning_Status);

        //Listeners
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);

        // The switch listener is attached before the saved state is applied further down.
        // setChecked then fires it when the state changes, which writes the same visibility back
        // to preferences.
        sw_Settings.setOnCheckedChangeListener(swSettingsListener);
        btn_ResetView.setOnClickListener(btnResetViewListener);
        btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
        btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
        btn_TuningMode_Divide.setOnClickListener(btnTuningModeDivideListener);
        btn_TuningMode_Freeze.setOnClickListener(btnTuningModeFreezeListener);
        btn_TuningActivation_ModeHigh_Plus.setOnClickListener(btnTuningActivationModeHighPlusListener);
        btn_TuningActivation_ModeHigh_Minus.setOnClickListener(btnTuningActivationModeHighMinusListener);
        btn_TuningActivation_ModeOff_Minus.setOnClickListener(btnTuningActivationModeOffMinusListener);
        btn_TuningActivation_ModeOff_Plus.setOnClickListener(btnTuningActivationModeOffPlusListener);
        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
        btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        //--------Object Longclicker--------
        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
        // Long presses on row and column labels hide the whole group and save the hidden state.
        // Each returns true to consume the event, so the short-click color change on the same
        // label does not also run.
        txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
        txt_Torque_Label.setOnLongClickListener(txtTorqueLabelListener);
        txt_UserPWR_Label.setOnLongClickListener(txtUserPWRLabelListener);
        txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
        txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
        txt_KCAL_Label.setOnLongClickListener(txtKCALLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
        // A long press on the motor mode value hides it together with the five row labels, but not
        // the values in those rows.
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
        // Long presses on the total distance and battery cycles values open dialogs instead of
        // hiding anything.
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);
        //--------Klick listeners--------
        txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
        // A short press on a label moves its group of values to the next text color and saves the
        // result.
        txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
        txt_Torque_Label.setOnClickListener(txt_TorqueLabel_OnClickListener);
        txt_UserPWR_Label.setOnClickListener(txt_UserPWRLabel_OnClickListener);
        txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
        txt_AverageBattPerKM_Label.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
        txt_KCAL_Label.setOnClickListener(txt_KCALLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        //inicierung_gespeicherter_daten
        //--------Object--------
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
        // Each label's visibility is read from preferences under its field name.
        // loadLabelVisibility returns a View visibility constant that is passed straight to
        // setVisibility.
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", getContext()));
        txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Torque_Label", getContext()));
        txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_UserPWR_Label", getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));

        // Values are restored under their own keys, so a value view can stay hidden while its
        // label is shown, or the other way round.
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
        txt_KCAL_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Value", getContext()));
        txt_CurrentTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxTorque_Value", getContext()));
        txt_CurrentUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxUserPWR_Value", getContext()));

        //Werte
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        // Each value's saved text color is applied under the same field-name key that the click
        // listeners and ResetView write.
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));

        txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value", getContext()));

        txt_CurrentTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxTorque_Value", getContext()));

        txt_CurrentUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxUserPWR_Value", getContext()));

        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));

        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
        txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value", getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        //Settings
        if (BasicMethods.loadSettingsVisibility(getContext())) {
            // The saved settings flag controls both the panel and the switch, so they start out in
            // agreement.
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        }
        else {
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }

        // A single saved pixel size is applied to every value view. ZoomPlus, ZoomMinus and
        // ResetView each save the size read back from one view as the new shared value.
        float TextSize = BasicMethods.loadLabelTextSize(getContext());
        
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);

        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);

        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);

        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
    }

    /**
     * Adds BasicMethods.TextZoomConstant pixels to each value view's current size; for example,
     * with a constant of 4, a 48 px view becomes 52 px. All views move by the same step from a
     * common loaded size, so reading one view back gives the size they share.
     */
    private void ZoomPlus() {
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
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);

        // Persists the enlarged size, read from one view, for initControls to apply to all value
        // views on the next start.
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    /**
     * Mirror of ZoomPlus: subtracts the same constant from each value view and saves the size read
     * back from one of them.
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
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() - BasicMethods.TextZoomConstant);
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

    /**
     * Returns the screen to its defaults and saves them: default text size, every value and label
     * visible, and all values white. The saved keys are the same field names that initControls
     * loads, so the reset also survives a restart.
     */
    private void ResetView() {
        //values
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);

        // The saved size is read back after setTextSize, so what is persisted is exactly the pixel
        // size the view now uses.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());


        //visibility
        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        // Every value view, including the motor mode value, is made visible again, whatever was
        // hidden by long presses.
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
        txt_AverageBattPerKM_Value.setVisibility(View.VISIBLE);
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        txt_MotorMode_Value.setVisibility(View.VISIBLE);

        // Every row and column label is shown again as well.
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
        txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);
        txt_ModuleRange_Label.setVisibility(View.VISIBLE);

        //colors
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        // White is applied on screen here, and the saveLabelColor calls below write the same color
        // to preferences.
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
        txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
        txt_ModuleRange_Value.setTextColor(Color.WHITE);
        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        txt_KCAL_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);

        // Writes white under every value key so that initControls restores white on the next
        // start.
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

        // Marks labels and values as visible in preferences under the keys that
        // loadLabelVisibility reads in initControls.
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

        BasicMethods.saveLabelVisibility(true,"txt_Distance_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Distance_Label", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Label", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Label", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Current_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext());
    }

    /**
     * Shows or hides the settings panel and saves the choice, so initControls restores the same
     * panel state next time.
     */
    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                linLayoutSettings.setVisibility(View.VISIBLE);
                BasicMethods.saveSettingsVisibility(true, getContext());
            } else {
                linLayoutSettings.setVisibility(View.GONE);
                BasicMethods.saveSettingsVisibility(false, getContext());
            }
        }
    };
    /**
     * Delegates to ResetView, which rewrites both the views and the saved preferences.
     */
    private View.OnClickListener btnResetViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            ResetView();
        }
    };
    /**
     * Each press shrinks every value text by one BasicMethods.TextZoomConstant step and saves the
     * result.
     */
    private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ZoomMinus();
        }
    };
    /**
     * Each press enlarges every value text by one step and saves the result.
     */
    private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ZoomPlus();
        }
    };
    /**
     * Passes each speed value's current color to BasicMethods.getTextColorForValues and applies
     * the color it returns. The saved color is then read back from the view, so the preference
     * matches what is on screen.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };

    /**
     * Same color cycling and saving as the speed row, applied to the three RPM values.
     */
    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };

    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        }
    };

    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        }
    };
    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * The column labels cycle colors down a column rather than across a row: the Current label
     * recolors the five Current values.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value", getContext());
        }
    };

    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value", getContext());
        }
    };
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value", getContext());
        }
    };
    /**
     * The single-value labels cycle and save only their own value's color, following the same
     * read-back pattern.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(),"txt_Battery_Value", getContext());
        }
    };

    private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
        }
    };

    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };
    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };

    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };
    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };


    //-----Label press settings----
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        // Hides the speed row label and its three values and saves each as hidden under its own
        // key, so initControls keeps them hidden after a restart.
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
    private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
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

    /**
     * Hides the motor mode value and the five row labels and saves them as hidden. The row values
     * are left as they are.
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
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Hides the Average column label and all five Average values and saves them as hidden.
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
    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Hides the Current column label and all five Current values and saves them as hidden.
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

    //-----Values Listeners-----
    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        // These click handlers hide a label and its value without saving anything, so the change
        // lasts only until initControls restores the saved visibility.
        @Override
        public void onClick(View view) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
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

    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            // Opens a numeric dialog. On Ok, it sends the entered total distance as command 0x0A
            // followed by two bytes.
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

            // Set an EditText view to get user input
            final EditText input = new EditText(getContext());
            // The number class with a 12-key raw input type keeps the keyboard to digits, which is
            // why no minus sign is expected.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);                                     //nur Nummer
            input.setRawInputType(Configuration.KEYBOARD_12KEY);                                 //nur zahlen
            alert.setView(input);

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Editable Value = input.getText();

                    // Hides the soft keyboard before parsing, so it closes even when the input is
                    // rejected below.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                    int Value_Int;
                    try {
                        // Empty text or a number too large for int throws NumberFormatException,
                        // and the dialog then closes without sending anything.
                        Value_Int = Integer.parseInt(Value.toString());
                    }
                    catch (NumberFormatException ex) {
                        // empty or out-of-range input
                        return;
                    }
                    // Values outside 0 to 65535 are dropped without a message, because the command
                    // has room for only two bytes.
                    if (Value_Int > 65535 || Value_Int < 0) {
                    } else {
                        // ByteBuffer.putInt writes big-endian, so index 3 is the low byte and
                        // index 2 the next byte. For example, 1000 (0x03E8) is sent as {0x0A,
                        // 0xE8, 0x03}.
                        byte[] KM_bytes = new byte[]{
                                (byte) 0x0A,
                                //-----
                                ByteBuffer.allocate(4).putInt(Value_Int).array()[3],
                                ByteBuffer.allocate(4).putInt(Value_Int).array()[2]
                        };

                        try {
                            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(KM_bytes);
                            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                        }
                        catch(Exception ex){
                        }
                    }
                }
            });

            alert.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Canceled.
                        }
                    });

            alert.show();
            return true;
        }
    };

    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Sends {0x09, 0x07} through the two-byte helper, which already swallows
                // exceptions, so the outer catch rarely has anything to catch.
                writeCharacteristic(9, 0x07, BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception ex) {

            }
        }
    };

    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            try {
                // Opens the inherited battery cycles dialog. Any exception is swallowed, and the
                // long press is consumed either way.
                show_Alert_BatteryCycles();

            }
            catch(Exception ex){
            }

            return true;
        }
    };

    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                // Sends {0x01, 0x01} to switch Temporary on. The buttons are redrawn only when the
                // next type 3 packet reports byte 19.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x01, 0x01});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }

        }
    };

    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                // Sends {0x01, 0x00} to switch Temporary off. As with the on button, the display
                // changes only after the module reports the new state.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x01, 0x00});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }
        }
    };

    private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Sends {0x0B, 0x00}. The value 0 is the one setTuningMode shows as Divide when
                // the settings payload reports it.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x0B, 0x00});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception ex){

            }
        }

    };

    private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // Sends {0x0B, 0x01}, which setTuningMode shows as Freeze once the settings
                // payload reports it.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x0B, 0x01});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception ex){

            }
        }

    };

    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                // Sends {0x00, 0x01} to switch Always on. The buttons change when a later type 3
                // packet reports byte 18.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x00, 0x01});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception ex) {

            }

        }
    };

    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {
                // Sends {0x00, 0x00} to switch Always off.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x00, 0x00});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception ex) {

            }
        }
    };

    private View.OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Raises the shared value only while it is 3 or less, so repeated presses do not lift
            // it past 4. It then sends all four multipliers after 0x06, in the order Walk, Light,
            // Turbo, Off, which is the order the settings payload uses for bytes 4 to 7.
            if (BasicMethods.ModeTurboMultiplikator <= 3) {
                BasicMethods.ModeTurboMultiplikator = (BasicMethods.ModeTurboMultiplikator + 1);
            }
            byte[] ModeTurboMulti_bytes = new byte[]{
                    (byte) 0x06,
                    //-----
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    //-----
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator

            };

            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(ModeTurboMulti_bytes);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }

        }
    };

    private View.OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Lowers the shared value only while it is 1 or more, so repeated presses stop at 0.
            // The full four-multiplier command is sent even when nothing changed.
            if (BasicMethods.ModeTurboMultiplikator >= 1) {
                BasicMethods.ModeTurboMultiplikator = (BasicMethods.ModeTurboMultiplikator - 1);
            }
            byte[] ModeTurboMulti_bytes = new byte[]{
                    (byte) 0x06,
                    //-----
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    //-----
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator

            };
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(ModeTurboMulti_bytes);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }
        }
    };

    private View.OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same floor at 0 for the Off multiplier. The other three multipliers are resent
            // unchanged from the shared fields.
            if (BasicMethods.ModeOffMultiplikator >= 1) {
                BasicMethods.ModeOffMultiplikator = (BasicMethods.ModeOffMultiplikator - 1);
            }
            byte[] ModeOffMulti_bytes = new byte[]{
                    (byte) 0x06,
                    //-----
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    //-----
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator

            };
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(ModeOffMulti_bytes);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){
            }
        }
    };

    private View.OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Same ceiling at 4 for the Off multiplier, followed by the full four-value command.
            if (BasicMethods.ModeOffMultiplikator <= 3) {
                BasicMethods.ModeOffMultiplikator = (BasicMethods.ModeOffMultiplikator + 1);
            }
            byte[] ModeOffMulti_bytes = new byte[]{
                    (byte) 0x06,
                    //-----
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    //-----
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator

            };
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(ModeOffMulti_bytes);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){
            }
        }
    };

    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Raises the Light multiplier up to 4 and resends all four. The labels update only
            // when the next settings payload calls setTuningActivationButtons.
            if (BasicMethods.LightMultiplikator <= 3) {
                BasicMethods.LightMultiplikator = (BasicMethods.LightMultiplikator + 1);
            }
            byte[] LightMulti_bytes = new byte[]{
                    (byte) 0x06,
                    //-----
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    //-----
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator

            };
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(LightMulti_bytes);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }
        }
    };

    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Lowers the Light multiplier down to 0 and resends all four multipliers.
            if (BasicMethods.LightMultiplikator >= 1) {
                BasicMethods.LightMultiplikator = (BasicMethods.LightMultiplikator - 1);
            }
            byte[] LightMulti_bytes = new byte[]{
                    (byte) 0x06,
                    //-----
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    //-----
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator

            };
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(LightMulti_bytes);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }
        }
    };

    private View.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Raises the Walk multiplier up to 4. Walk is the first byte after 0x06 in the
            // command.
            if (BasicMethods.WalkMultiplikator <= 3) {
                BasicMethods.WalkMultiplikator = (BasicMethods.WalkMultiplikator + 1);
            }
            final byte[] WalkMulti_bytes = new byte[]{
                    (byte) 0x06,
                    //-----
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    //-----
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator

            };
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(WalkMulti_bytes);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }

        }
    };

    private View.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Lowers the Walk multiplier down to 0 and resends all four multipliers.
            if (BasicMethods.WalkMultiplikator >= 1) {
                BasicMethods.WalkMultiplikator = (BasicMethods.WalkMultiplikator - 1);
            }
            byte[] WalkMulti_bytes = new byte[]{
                    (byte) 0x06,
                    //-----
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    //-----
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator

            };
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(WalkMulti_bytes);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }

        }
    };

    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Opens the inherited module name dialog. The new name appears only when a settings
            // payload carries bytes 11 to 19 again.
            show_Alert_ModuleName();
        }
    };

    //--------SliderListeners--------
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        // Updates the label live as position + 150 on both user drags and programmatic moves,
        // while nothing is sent until the drag ends.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            try {
                
                // Sends command 0x03 with position + 150. The byte cast keeps only the low eight
                // bits, so position 60 sends 210, and the sum must stay within 0 to 255 to
                // round-trip through setWheelSizeSlider.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte)0x03 , (byte)(seekBar.getProgress() + 150)});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }

        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The visibility label follows the raw position with no offset.
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            try {
                // Sends command 0x02 with the raw position as its value byte, once the user
                // releases the slider.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte)0x02 , (byte)seekBar.getProgress()});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label shows position + 15, matching the offset that setDivider subtracts.
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Position 25 gives value 40, which is sent after command byte 0x04.
            int Value = seekBar.getProgress()+15;
            try {

                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte)0x04 , (byte)Value});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label adds DIVIDE_SPEED_AT_MIN_VALUE back and picks the divide or freeze wording
            // from the stored tuning mode.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            try {

                // Sends command 0x05 with position + DIVIDE_SPEED_AT_MIN_VALUE, the inverse of the
                // subtraction in setSpeedToDivide.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte)0x05 , (byte)(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE)});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception ex){

            }
        }
    };
}
