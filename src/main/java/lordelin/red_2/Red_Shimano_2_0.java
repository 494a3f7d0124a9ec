/*
 * Runs one Android screen for a Bluetooth LE module. It shows live ride values and the module's
 * settings, and sends setting changes back as short byte commands. A connection-status receiver is
 * registered in onCreate; on a GATT connect it registers a second receiver, which forwards notify
 * and read results into onDataAvailable. That method splits packets by UUID and by their first
 * byte, then fills the views and the static fields of BasicMethods. Four flags record which packet
 * kinds have arrived, so the status can turn green, and a disconnect clears them. Sliders, buttons
 * and dialogs write commands through READ_WRITE_NOTIFICATE_CHAR or inherited send_* methods, while
 * per-view colour, visibility and text size are stored through BasicMethods and reloaded in
 * initControls.
 */
package lordelin.red_2;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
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
import lordelin.red_3.Red_3_Methods;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

/**
 * The view fields below are null until initControls assigns them in onCreate, so any code that
 * touches them, including every listener, must run only after onCreate has finished that call.
 */
public class Red_Shimano_2_0 extends main_screen_manager {

    private static final String TAG = "Red_Shimano_2_0";
    /**
     * Set true as the last step of initControls; until then onDataAvailable drops every packet, so
     * a packet that arrives early cannot reach a view field that is still null.
     */
    private boolean controlsInitialised = false;
    /**
     * Set true when the data receiver gets the service-discovery broadcast from
     * BleService_Methods.
     */
    private boolean serviceInitialised = false;
    /**
     * These four flags record which packet kinds have arrived since the last connect: notification
     * packets of type 1 and 5, and settings-channel packets of type 0 and 1. onDataAvailable sets
     * each one when its packet is handled, and the disconnect broadcast clears all four at once.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_5 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;
    /**
     * Holds the settings controls; sw_Settings and the stored settings-visibility flag decide
     * whether it is shown or removed from the layout.
     */
    private LinearLayout linLayoutSettings = null;

    private TextView txt_CurrentSpeed_Value = null;
    private TextView txt_AverageSpeed_Value = null;
    private TextView txt_MaxSpeed_Value = null;
    private TextView txt_Distance_Value = null;
    private TextView txt_TotalDistance_Value = null;
    private TextView txt_Duration_Value = null;
    private TextView txt_PIN_Value = null;
    private Button btn_Divider_Question = null;
    private Button btn_TuningTimer_Slider_Question = null, btn_Temporary_Question = null, btn_Always_Question = null;
    private Button btn_TuningActivation_Light_Question = null, btn_SpeedToDivide_Question = null, btn_WheelSize_Question = null;
    private Button btn_Visibility_Question = null, btn_VisibilityCombination_Light_Question = null, btn_PIN_Question = null;
    private Button btn_ModuleName_Question = null, btn_Afterrun_Status_Question = null, btn_Afterrun_Set_KM_Question = null;
    private TextView txt_Current_Label = null;
    private TextView txt_Average_Label = null;
    private TextView txt_Max_Label = null;
    private TextView txt_Duration_Label = null;
    private TextView txt_Distance_Label = null;
    private TextView txt_TotalDistance_Label = null;
    private TextView txt_Divider_Label = null;
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_TuningTimer_Counter_Label = null;
    private TextView txt_TuningActivation_Light_Counter = null, txt_VisibilityActivation_Light_Counter = null;
    private TextView txt_VisibilityActivation_Light_Label = null, txt_TuningActivation_Light_Label = null, txt_TuningTimer_Label = null;
    private TextView txtConnectionStatus = null, txt_ModuleName_Status = null, txt_Tuning_Status = null;
    private Switch sw_Settings = null;
    private TextView txt_Afterrun_Label = null;
    private TextView txt_Afterrun_Value = null;
    private Button btn_SetModuleName = null;

    private Button btn_Temporary_On = null, btn_Temporary_Off = null, btn_Always_On = null, btn_Always_Off = null;
    private Button btn_SetPin = null, btn_Reset_Speedo = null;
    private Button btn_Afterrun_Start = null, btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Set_KM = null;
    private Button btn_VisibilityActivation_Light_Minus = null, btn_VisibilityActivation_Light_Plus = null;
    private Button btn_TuningActivation_Light_Minus = null, btn_TuningActivation_Light_Plus = null;
    /**
     * Each slider shows a device value shifted by its own offset: wheel size by 150, divider by
     * 15, speed-to-divide by BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, while visibility and tuning
     * timer use the value itself. The set_* helpers subtract the offset and the listeners add it
     * back before sending.
     */
    private SeekBar sb_WheelSize = null, sb_Divider = null, sb_Visibility = null, sb_SpeedToDivide = null, sb_TuningTimer = null;
    /**
     * Holds the menu passed to onCreateOptionsMenu; it stays null until the menu has been created.
     */
    private Menu optionsMenu = null;

    /**
     * Set to this activity in onCreate and returned by getContext, which the listeners and helpers
     * use for resources, stored settings and dialogs; it is null before onCreate runs.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before any findViewById call, including every lookup in
        // initControls.
        setContentView(R.layout.red_shimano_2_0);

        TextView txtConnectionStatus = findViewById(R.id.txtConnectionStatus);
        txtConnectionStatus.setVisibility(View.VISIBLE);

        // Title and subtitle show the device name and address from the inherited getters of
        // main_screen_manager; the up arrow is enabled, and the window flag keeps the screen on
        // while this activity is in front.
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Assigned before initControls, because initControls reads stored settings through
        // getContext.
        mContext = this;

        // Views are looked up and listeners attached before the connection receiver is registered,
        // so the first status broadcast already finds txtConnectionStatus assigned.
        initControls();

        // Only the connection-status receiver is registered here; the data receiver is registered
        // later, when ACTION_GATT_CONNECTED arrives.
        mModuleConnectionStatusReceiverMaker();
    }

    /**
     * Returns the activity stored in onCreate; the static helper calls in this class take it
     * wherever they need a Context.
     */
    public Context getContext() {
        return mContext;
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
        // Each unregister has its own try, because unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, for example the data
        // receiver when no connect ever happened, and the second call must still run before
        // super.onDestroy.
        try {
            unregisterReceiver(mModuleDataReceiver);
        } catch (Exception ignore) {
        }
        try {
            unregisterReceiver(mModuleConnectionStatusReceiver);
        } catch (Exception ignore) {
        }
        super.onDestroy();

    }

    //Loading Datas

    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] rawData) {

        // The base class handles the packet first; everything after this call only updates this
        // screen and the static fields of BasicMethods.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, rawData);

        // A null payload is ignored, and so is any packet that arrives before initControls has
        // finished, which the controlsInitialised check below decides.
        if (rawData == null) {

        } else
            {
                if(!controlsInitialised)
                    {

                    }
                else
                    {
                // int_data holds each byte as converted by BasicMethods.byteToIntArray, while
                // rawData keeps the signed Java bytes; the code below reads from both, with the
                // same index naming the same position in each.
                int[] int_data = BasicMethods.byteToIntArray(rawData);

                // The check runs before this packet sets its own flag, so the status turns green
                // on the first packet received after all four kinds have been seen, not on the
                // fourth kind itself. Example: settings 0, settings 1, data 1 and data 5 arrive in
                // that order, and the next packet of any kind switches the label to connected.
                if (connection_status_settings_paket_0 && connection_status_settings_paket_1 && connection_status_data_paket_1 && connection_status_data_paket_5) {

                    TextView txtConnectionStatus = findViewById(R.id.txtConnectionStatus);
                    txtConnectionStatus.setText(getResources().getText(R.string.connected));
                    txtConnectionStatus.setTextColor(Color.GREEN);
                    // These are static fields of BasicMethods, so code outside this activity can
                    // read that every packet kind has been seen.
                    BasicMethods.received_all_pakets = 1;
                    BasicMethods.dConnectionStatus = "Connected";
                }


                // Packets on the notification-only UUID carry live values, and byte 0 picks the
                // layout. equals is called on uuid, so callers must pass a non-null UUID string
                // once the controls are ready.
                if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString()))
                    {

                    // Type 1 layout: bytes 1 to 3 are current, average and max speed, 4 to 7 total
                    // distance, 8 to 11 trip distance, 12 and 13 duration, 14 to 17 the after-run
                    // value and 18 the after-run status. The packet must hold at least 19 bytes,
                    // or an index exception is thrown.
                    if (int_data[0] == 1)
                        {
                        txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(rawData[1]));
                        txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(rawData[2]));
                        txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(rawData[3]));
                        txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistanceGreenPed(BasicMethods.getInt32FromBytes(new byte[]{rawData[4], rawData[5], rawData[6], rawData[7]})));
                        txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(new byte[]{rawData[8], rawData[9], rawData[10], rawData[11]})));
                        // Duration arrives in two bytes; two zero bytes pad it to the four that
                        // getInt32FromBytes takes.
                        txt_Duration_Value.setText(BasicMethods.getStringForDuration3(getContext(), BasicMethods.getInt32FromBytes(new byte[]{rawData[12], rawData[13], (byte) 0, (byte) 0})));
                        // The after-run value goes through this class's own formatter, which
                        // scales and signs it; see get_String_Afterrun_Value.
                        txt_Afterrun_Value.setText(get_String_Afterrun_Value(int_data[14], int_data[15], int_data[16], int_data[17], getContext()));
                        txt_Afterrun_Label.setText(BasicMethods.get_String_Afterrun_Label(int_data[18], getContext()));
                        // The same status byte sets the label text and picks which after-run
                        // button looks active.
                        set_Afterrun_Button(int_data[18]);


                        // The formatted texts are copied into static fields of BasicMethods so
                        // other code can read the latest values; they are read back from the
                        // views, so they match exactly what is on screen.
                        BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                        BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                        BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
                        BasicMethods.dTotalDistance = txt_TotalDistance_Value.getText().toString();
                        BasicMethods.dDistance = txt_Distance_Value.getText().toString();
                        BasicMethods.dDuration = txt_Duration_Value.getText().toString();
                        // Unlike dDuration, this keeps the unformatted two-byte number as a
                        // decimal string, built from the same padded bytes as above.
                        BasicMethods.dDurationRAW = String.valueOf(BasicMethods.getInt32FromBytes(new byte[]{rawData[12], rawData[13], (byte) 0, (byte) 0}));
                        // Records which module type the static values above belong to.
                        BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_SHIMANO_2_0;

                        connection_status_data_paket_1 = true;

                    }


                    // Type 5 layout: byte 1 is the temporary tuning state, bytes 2 and 3 two timer
                    // counts shown as "a | b", bytes 4 and 5 the tuning and visibility activation
                    // counters, so at least six bytes are needed.
                    if (int_data[0] == 5) {

                        set_Temporary(int_data[1]);
                        set_TuningStatusLabel(int_data[1]);
                        set_TuningTimerLabel(int_data[2], int_data[3]);

                        // Colour and text of both counters come from the same BasicMethods
                        // helpers, each given the counter value from its own byte.
                        txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[4]));
                        txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, int_data[4]));

                        txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, int_data[5]));
                        txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(int_data[5]));

                        BasicMethods.dTemporary = int_data[1];
                        // Read after set_TuningStatusLabel so it holds the label just written; for
                        // a state other than 0 or 1 the label keeps its earlier text, and so does
                        // this copy.
                        BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();


                        connection_status_data_paket_5 = true;
                    }
                }

                // Packets on the read/write/notify UUID carry settings; byte 0 picks a settings
                // packet (0) or a module-name packet (1). This test runs on its own, not as an
                // else of the UUID test above.
                if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString()))
                    {

                    if (int_data[0] == 0) {
                        // BLE_SETTING_PAKET

                        BasicMethods.dAlways = int_data[1];
                        // The static fields are filled before the set_* calls below, because
                        // set_Always reads BasicMethods.dTuningTimer; storing the timer first
                        // makes the Always buttons follow the timer from this same packet. The PIN
                        // uses bytes 10 to 13, so this packet needs at least 14 bytes.
                        BasicMethods.dVisibility = int_data[3];
                        BasicMethods.dWheelSize = int_data[4];
                        BasicMethods.dDivider = int_data[5];
                        BasicMethods.dSpeedToDivide = int_data[6];
                        BasicMethods.dTuningActivationLight = int_data[7];
                        BasicMethods.dVisibilityActivationLight = int_data[8];
                        BasicMethods.dTuningTimer = int_data[9];
                        BasicMethods.dPIN = BasicMethods.getInt32FromBytes(int_data[10], int_data[11], int_data[12], int_data[13]);

                        // Each set_* call moves its slider or buttons and rewrites its label from
                        // the packet value; setProgress also fires the slider listener's
                        // onProgressChanged, but no command is sent, because writes happen only in
                        // onStopTrackingTouch.
                        set_Always(int_data[1]);
                        set_Visibility(int_data[3]);
                        set_WheelSize(int_data[4]);
                        set_Divider(int_data[5]);
                        set_DivideSpeedAt(int_data[6]);

                        // Both activation labels use the same text helper, one with byte 7 and one
                        // with byte 8.
                        txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, int_data[7]));
                        txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, int_data[8]));
                        // set_TuningTimer then calls set_Always again with BasicMethods.dAlways,
                        // which already holds byte 1 from this packet, so the result matches the
                        // call above.
                        set_TuningTimer(int_data[9]);
                        // The PIN text is built from the same four bytes that were combined into
                        // dPIN above.
                        txt_PIN_Value.setText(BasicMethods.getStringForPin(int_data[10], int_data[11], int_data[12], int_data[13]));

                        connection_status_settings_paket_0 = true;

                    }

                    // Module-name packet: copyOfRange stops before index 10, so bytes 1 to 9
                    // become the name string.
                    if (int_data[0] == 1) {
                        // BLE_MODUL_NAME_PAKET

                        txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(int_data, 1, 10)));
                        // The shared copy is read back from the view after the name has been set,
                        // so it holds the displayed text.
                        BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();


                        connection_status_settings_paket_1 = true;

                    }


                }
                }
        }
    }

    //Helper


    public static String get_String_Afterrun_Value(int buffer_0, int buffer_1, int buffer_2, int buffer_3, Context context)
        {

        // Combines four bytes into one integer, divides it by 100000 and formats it with three
        // decimals in German number style, which uses a decimal comma. Example: 250000 gives 2.5,
        // printed as "-2,500 km"; 0 gives "0,000 km".
        String value = "";


        float science_value = BasicMethods.getInt32FromBytes(buffer_0, buffer_1, buffer_2, buffer_3) / 100000f;

        // A positive number is printed with a leading minus sign; zero and negative numbers are
        // printed as they are, so -50000 gives "-0,500 km" as well.
        if (science_value > 0)
            {
            value = String.format(Locale.GERMAN, "-%.3f", science_value);
        } else
            {
            value = String.format(Locale.GERMAN, "%.3f", science_value);
        }

        value = value + " km";

        return value;
    }

    /**
     * Sets slider and label from the timer value, then re-applies the Always buttons, because
     * set_Always enables them only while BasicMethods.dTuningTimer is 0. Callers that change the
     * timer must store it in dTuningTimer first, as the settings branch of onDataAvailable does.
     */
    public void set_TuningTimer(int tuning_timer) {
        sb_TuningTimer.setProgress(tuning_timer);
        txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(getContext(), tuning_timer));
        set_Always(BasicMethods.dAlways);
    }

    /**
     * Status 1 highlights Start and dims Stop; every other value, 0 included, highlights Stop and
     * dims Start.
     */
    public void set_Afterrun_Button(int afterrun_status) {
        if (afterrun_status == 1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        } else {
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }

    /**
     * Joins both counts with " | "; for example 12 and 30 show as "12 | 30".
     */
    public void set_TuningTimerLabel(int korrections_timer, int tuning_timer) {
        txt_TuningTimer_Counter_Label.setText(korrections_timer + " | " + tuning_timer);
    }

    /**
     * Stores the state in BasicMethods.dTemporary; only 0 and 1 change the buttons, and any other
     * value leaves them as they were.
     */
    private void set_Temporary(int temporary) {
        BasicMethods.dTemporary = temporary;

        if (temporary == 0) {

            BasicMethods.setButtonActivated(btn_Temporary_Off);
            BasicMethods.setButtonDeactivated(btn_Temporary_On);

        } else if (temporary == 1) {

            BasicMethods.setButtonDeactivated(btn_Temporary_Off);
            BasicMethods.setButtonActivated(btn_Temporary_On);

        }
    }

    /**
     * Only 0 (off text, red) and 1 (on text, green) change the label; any other value keeps the
     * earlier text and colour.
     */
    private void set_TuningStatusLabel(int status) {
        if (status == 0) {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        } else if (status == 1) {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * While the stored tuning timer is not 0, both Always buttons are greyed and disabled whatever
     * always holds; with timer 0 they are enabled and 0 or 1 picks the highlighted one. Example:
     * timer 20 with always 1 gives two grey, disabled buttons.
     */
    private void set_Always(int always) {

        if (BasicMethods.dTuningTimer == 0) {
            btn_Always_Off.setEnabled(true);
            btn_Always_On.setEnabled(true);

            if (always == 0) {

                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);

            } else if (always == 1) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }

        } else {
            BasicMethods.setButtonGray(btn_Always_Off);
            BasicMethods.setButtonGray(btn_Always_On);

            btn_Always_Off.setEnabled(false);
            btn_Always_On.setEnabled(false);
        }
    }

    /**
     * The wheel-size slider starts at 150, so progress is the value minus 150: 180 gives progress
     * 30. A value below 150 gives a negative progress, which the SeekBar clamps to 0, while the
     * label still shows the value itself.
     */
    public void set_WheelSize(int wheel_size) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), wheel_size));
        sb_WheelSize.setProgress(wheel_size - 150);
    }

    /**
     * Same offset scheme, with DIVIDE_SPEED_AT_MIN_VALUE as the slider's zero point; the slider
     * listener adds it back before sending.
     */
    private void set_DivideSpeedAt(int divide_speedat) {
        sb_SpeedToDivide.setProgress(divide_speedat - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), divide_speedat));
    }

    /**
     * Visibility uses no offset: the device value is the slider progress, and the listener sends
     * the progress as it is.
     */
    public void set_Visibility(int visibilty) {
        sb_Visibility.setProgress(visibilty);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, visibilty));
    }

    /**
     * The divider slider starts at 15: a divider of 30 gives progress 15, and its listener sends
     * progress plus 15.
     */
    public void set_Divider(int divider) {
        sb_Divider.setProgress(divider - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider, getContext()));
    }


    //Init
    private void initControls() {

        // Each findViewById result is used without a null check, so every id must exist in the
        // red_shimano_2_0 layout; the lookups come before any listener is attached.
        linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
        sw_Settings = (Switch) findViewById(R.id.sw_Settings);
        txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);

        txt_Current_Label = (TextView) findViewById(R.id.txt_CurrentSpeed_Label);
        txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
        txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
        txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
        txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
        txt_TuningTimer_Counter_Label = (TextView) findViewById(R.id.txt_TuningTimer_Counter_Label);
        txt_VisibilityActivation_Light_Counter = (TextView) findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Light_Label = (TextView) findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_TuningActivation_Light_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Light_Label = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_Afterrun_Label = (TextView) findViewById(R.id.txt_Afterrun_Label);
        txt_TuningTimer_Label = (TextView) findViewById(R.id.txt_TuningTimer_Label);

        txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);

        txt_PIN_Value = (TextView) findViewById(R.id.txt_PIN_Value);
        txt_Afterrun_Value = (TextView) findViewById(R.id.txt_Afterrun_Value);

        sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);
        sb_TuningTimer = (SeekBar) findViewById(R.id.sb_TuningTimer);

        btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);

        btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);
        btn_SetPin = (Button) findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);
        btn_Afterrun_Start = (Button) findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button) findViewById(R.id.btn_Stop_Afterrun);
        btn_Afterrun_Set_KM = (Button) findViewById(R.id.btn_Afterrun_Set_KM);

        btn_TuningActivation_Light_Minus = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_VisibilityActivation_Light_Minus = (Button) findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus = (Button) findViewById(R.id.btn_VisibilityActivation_Light_Plus);

        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);


        // Sliders write to the module only when the finger lifts (onStopTrackingTouch); during a
        // drag they only update their labels.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_TuningTimer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TuningTimer);

        // Attached before the stored settings visibility is applied further down, so the
        // setChecked call there can reach this listener.
        sw_Settings.setOnCheckedChangeListener(swSettingsListener);

        // A short click on a label cycles the colour of its value, and a long click hides label
        // and value; both choices are stored and read back near the end of this method on the next
        // start.
        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // A long click on the total-distance value opens the dialog that writes a new total to the
        // module.
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);

        // The buttons below mostly forward to send_* or dialog methods of main_screen_manager; the
        // activation counters and after-run buttons use methods of this class first.
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);

        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);

        btn_SetPin.setOnClickListener(btnSetPINListener);

        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
        btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);

        btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);
        btn_Afterrun_Set_KM.setOnClickListener(btn_Afterrun_Set_KM_Listener);

        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);

        //Init Questions Marks

        btn_Divider_Question = (Button) findViewById(R.id.btn_Divider_Question);
        btn_TuningTimer_Slider_Question = (Button) findViewById(R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = (Button) findViewById(R.id.btn_Temporary_Question);
        btn_Always_Question = (Button) findViewById(R.id.btn_Always_Question);
        btn_TuningActivation_Light_Question = (Button) findViewById(R.id.btn_TuningActivation_Light_Question);
        btn_SpeedToDivide_Question = (Button) findViewById(R.id.btn_SpeedToDivide_Question);
        btn_WheelSize_Question = (Button) findViewById(R.id.btn_WheelSize_Question);
        btn_Visibility_Question = (Button) findViewById(R.id.btn_Visibility_Question);
        btn_VisibilityCombination_Light_Question = (Button) findViewById(R.id.btn_VisibilityCombination_Light_Question);
        btn_PIN_Question = (Button) findViewById(R.id.btn_PIN_Question);
        btn_ModuleName_Question = (Button) findViewById(R.id.btn_ModuleName_Question);
        btn_Afterrun_Status_Question= (Button) findViewById(R.id.btn_Afterrun_Status_Question);
        btn_Afterrun_Set_KM_Question= (Button) findViewById(R.id.btn_Afterrun_Set_KM_Question);

        // Each help button opens a Red_3_Methods alert chosen by its key string.
        btn_Divider_Question.setOnClickListener(btn_Divider_Question_OnClick_Listener);
        btn_TuningTimer_Slider_Question.setOnClickListener(btn_TuningTimer_Question_OnClick_Listener);
        btn_Temporary_Question.setOnClickListener(btn_Temporary_Question_OnClick_Listener);
        btn_Always_Question.setOnClickListener(btn_Always_Question_OnClick_Listener);
        btn_TuningActivation_Light_Question.setOnClickListener(btn_TuningActivation_Light_Question_OnClick_Listener);
        btn_SpeedToDivide_Question.setOnClickListener(btn_SpeedToDivide_Question_OnClick_Listener);
        btn_WheelSize_Question.setOnClickListener(btn_WheelSize_Question_OnClick_Listener);
        btn_Visibility_Question.setOnClickListener(btn_Visibility_Question_OnClick_Listener);
        btn_VisibilityCombination_Light_Question.setOnClickListener(btn_VisibilityCombination_Light_Question_OnClick_Listener);
        btn_PIN_Question.setOnClickListener(btn_PIN_Question_OnClick_Listener);
        btn_ModuleName_Question.setOnClickListener(btn_ModuleName_Question_OnClick_Listener);
        btn_Afterrun_Status_Question.setOnClickListener(btn_Afterrun_Manual_Question_OnClick_Listener);
        btn_Afterrun_Set_KM_Question.setOnClickListener(btn_Afterrun_Set_KM_Question_OnClick_Listener);

        //Hide&Show Labels
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
        // Visibility and colour of each view come from stored settings keyed by the view's name,
        // the same keys that the click and long-click listeners and ResetView write.
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));

        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));

        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        // setChecked calls swSettingsListener only when the state actually changes, and that
        // listener saves the same value again; the layout visibility is also set here directly, so
        // it is right even when the switch state does not change.
        if (BasicMethods.loadSettingsVisibility(getContext()))
        {
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        }
        else
        {
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }


        // The stored size is in pixels; current speed is drawn at four times it and the other
        // values at the size itself, so 30 px gives 120 px for current speed.
        float textsize = BasicMethods.loadLabelTextSize(getContext());

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize * 4);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);

        // The stored flag decides whether the help buttons start shown or hidden; the menu item
        // flips and re-saves it.
        if (BasicMethods.load_QuestionMarks_Visibility(getContext()))
        {
            show_question_marks();
        } else if(!BasicMethods.load_QuestionMarks_Visibility(getContext()))
        {
            hide_question_marks();
        }


        // Set last, so onDataAvailable starts handling packets only once every view and listener
        // exists.
        controlsInitialised = true;
    }

    /**
     * Restores the default look: default text size (fourfold for current speed), every value and
     * label visible and white text, and writes those defaults to storage so a restart keeps them.
     */
    private void ResetView() {

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize * 4);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        // Saves the pixel size read back from a view that was just set to the default, so the
        // stored size is the default in pixels.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());

        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
        txt_Duration_Value.setVisibility(View.VISIBLE);
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        txt_Current_Label.setVisibility(View.VISIBLE);
        txt_Average_Label.setVisibility(View.VISIBLE);
        txt_Max_Label.setVisibility(View.VISIBLE);
        txt_Duration_Label.setVisibility(View.VISIBLE);
        txt_Distance_Label.setVisibility(View.VISIBLE);
        txt_TotalDistance_Label.setVisibility(View.VISIBLE);

        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);

        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);

        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);

        // Besides this screen's values, the colour keys for RPM, torque, power, battery and other
        // values are set to white as well; no view in this class uses those keys.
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

        // Every visibility key is stored as true, including labels and values of other kinds, so
        // initControls shows every view of this screen on the next start.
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
     * Sends the stored tuning-activation counter followed by three zeros; the plus and minus
     * listeners change BasicMethods.dTuningActivationLight before calling this.
     */
    private void TuningActivation()
    {
        send_TUNING_ACTIVATION_COMMAND(BasicMethods.dTuningActivationLight, 0, 0, 0);
    }

    /**
     * Same as TuningActivation, with the stored visibility-activation counter as the first value.
     */
    private void VisibilityActivation()
    {
        send_VISIBILITY_ACTIVATION_COMMAND(BasicMethods.dVisibilityActivationLight, 0, 0, 0);
    }


    //Broadcast Receiver

    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Service discovery only sets a flag; notify and read results are both passed on to
            // onDataAvailable, and write confirmations are ignored.
            final String action = intent.getAction();

            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                serviceInitialised = true;

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action))
                {
                // Notify and read results go through the same handler. The address and characteristic
                // arguments are passed empty, and only the UUID and the raw bytes are used.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);

                // A missing UUID extra gives null, which onDataAvailable compares with equals once
                // the controls are ready, so the sender must include it.
                final String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                onDataAvailable("", uuid, "", data);
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
                // write confirmations are not evaluated
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // A missing payload extra makes getByteArrayExtra return null, which
                // onDataAvailable ignores.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);

                final String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");


                onDataAvailable("", uuid, "", data);
            }

        }
    };

    /**
     * Covers service discovery and the three data actions; this filter is used only after a GATT
     * connect, when the data receiver is registered.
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
     * If registration throws, the receiver is unregistered and registered once more; a failure on
     * that retry is swallowed, and the screen then gets no status broadcasts.
     */
    private void mModuleConnectionStatusReceiverMaker() {
        try {
            registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception e) {
            try {
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
            } catch (Exception ignore) {
            }
        }
    }

    private final BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Adapter state changes are received but not acted on.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {

                try {
                    // The data receiver is registered on each connect; if that throws, it is
                    // unregistered and registered again, and an exception from that retry is not
                    // caught here.
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                } catch (Exception e) {
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }

                // Orange "reading profile" text covers the wait for the four packet kinds that
                // turn the status green in onDataAvailable.
                txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
                // Clearing all four flags makes the green status wait for a full new set of
                // packets after the next connect.
                connection_status_settings_paket_0 = connection_status_settings_paket_1 = connection_status_data_paket_1 = connection_status_data_paket_5 = false;
                txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            } else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
                // Connecting and disconnecting only change the status text, both in dark red; the
                // packet flags are left as they are.
                txtConnectionStatus.setText(getResources().getText(R.string.connecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            } else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
                txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            }
        }

    };

    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        // Built from the adapter state action plus the four GATT connection actions from
        // BleService_Methods.
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTING);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTING);
        return intentFilter;
    }

    //ActionBarListener

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Reset restores the default look, text size opens the size dialog, and the question-mark
        // item flips and stores the help-button visibility; any other id goes to the base class,
        // and handled ids return true.
        switch (item.getItemId()) {
            case R.id.opt_reset:
                ResetView();
                break;
            case R.id.opt_textsize:
                onTextSize();
                break;
            case R.id.opt_hidequestionmarks:
                // The else branch loads the same stored flag again, so exactly one branch runs and
                // the saved value is the opposite of what was loaded.
                if(BasicMethods.load_QuestionMarks_Visibility(getContext()))
                {
                    hide_question_marks();
                    BasicMethods.save_QuestionMarks_Visibility(getContext(), false);
                } else if (!BasicMethods.load_QuestionMarks_Visibility(getContext()))
                    {
                    show_question_marks();
                    BasicMethods.save_QuestionMarks_Visibility(getContext(), true);
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated from main_screen_menu, and the base class's result is returned.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.main_screen_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void onTextSize() {
        // A dialog with a single slider from 0 to 300 px, starting at the current max-speed text
        // size. Every move calls Zoom, which applies and stores the size at once, so there is
        // nothing to confirm and closing the dialog keeps the last size.
        AlertDialog.Builder textchange = new AlertDialog.Builder(this);
        SeekBar seekBar = new SeekBar(this);

        seekBar.setMax(300);

        textchange.setTitle("Schriftgröße ändern");

        textchange.setView(seekBar);

        // setProgress runs before the listener is attached, so opening the dialog neither resizes
        // nor saves anything.
        seekBar.setProgress(get_TextSize());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Zoom(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        textchange.show();
    }

    public int get_TextSize() {
        // Returns the pixel size of the max-speed view, which Zoom, initControls and ResetView all
        // set to the base size rather than the fourfold one.
        return (int) txt_MaxSpeed_Value.getTextSize();
    }

    public void Zoom(int textsize) {

        // Applies the size in pixels, four times as large for current speed, and stores it; for
        // example 25 gives 100 px for current speed and 25 px for the rest.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize * 4);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        // Saved on every call, so dragging the text-size slider stores each step it passes.
        BasicMethods.saveLabelTextSize(textsize, getContext());


    }

    public void hide_question_marks()
    {
        // Hides all thirteen help buttons with GONE, so they take no space; show_question_marks
        // makes the same thirteen visible again.
        btn_Divider_Question.setVisibility(View.GONE);
        btn_TuningTimer_Slider_Question.setVisibility(View.GONE);
        btn_Temporary_Question.setVisibility(View.GONE);
        btn_Always_Question.setVisibility(View.GONE);
        btn_TuningActivation_Light_Question.setVisibility(View.GONE);
        btn_SpeedToDivide_Question.setVisibility(View.GONE);
        btn_WheelSize_Question.setVisibility(View.GONE);
        btn_Visibility_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.GONE);
        btn_PIN_Question.setVisibility(View.GONE);
        btn_ModuleName_Question.setVisibility(View.GONE);
        btn_Afterrun_Status_Question.setVisibility(View.GONE);
        btn_Afterrun_Set_KM_Question.setVisibility(View.GONE);
    }

    public void show_question_marks() {
        btn_Divider_Question.setVisibility(View.VISIBLE);
        btn_TuningTimer_Slider_Question.setVisibility(View.VISIBLE);
        btn_Temporary_Question.setVisibility(View.VISIBLE);
        btn_Always_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(View.VISIBLE);
        btn_SpeedToDivide_Question.setVisibility(View.VISIBLE);
        btn_WheelSize_Question.setVisibility(View.VISIBLE);
        btn_Visibility_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.VISIBLE);
        btn_PIN_Question.setVisibility(View.VISIBLE);
        btn_ModuleName_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Set_KM_Question.setVisibility(View.VISIBLE);
    }


    //OnLongClickListener

    // Long click on the total distance lets the user enter a new total distance (0..65535)
    private final View.OnLongClickListener mTotalDistanceLongClickListener = view -> {
        // The dialog takes a whole number; nothing is sent unless the user presses Ok with a value
        // that parses and lies in range.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

        final EditText input = new EditText(getContext());
        // setRawInputType after setInputType keeps the digit-only key handling that setInputType
        // installed while asking for the phone keypad.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setRawInputType(InputType.TYPE_CLASS_PHONE);
        builder.setView(input);

        builder.setPositiveButton("Ok", (dialog, which) -> {
            Editable entered = input.getText();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);

            int total_distance;
            try {
                // Empty or non-numeric text fails to parse and closes the dialog without sending.
                total_distance = Integer.parseInt(entered.toString());
            } catch (NumberFormatException e) {
                return;
            }

            if (total_distance <= 65535 && total_distance >= 0) {
                // ByteBuffer writes big-endian, so taking bytes[3] then bytes[2] sends the low
                // byte before the high byte. Example: 1000 is 0x000003E8, giving {10, 0xE8, 0x03}.
                // Values outside 0 to 65535 are dropped, and an exception from the write is
                // swallowed.
                byte[] bytes = ByteBuffer.allocate(4).putInt(total_distance).array();
                byte[] command = {10, bytes[3], bytes[2]};
                try {
                    BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
                    writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                } catch (Exception ignore) {
                }
            }
        });
        // Cancel only closes the dialog.
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
        });
        builder.show();
        return true;
    };

    private final View.OnLongClickListener txtDurationLabelListener = view -> {
        // Hides the label and value and stores both as hidden, so initControls hides them again on
        // the next start; on this screen only ResetView shows them again.
        txt_Duration_Value.setVisibility(View.GONE);
        txt_Duration_Label.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
        return true;
    };

    private final View.OnLongClickListener txtAverageLabelListener = view -> {
        // Besides the speed keys, the RPM, torque and power keys of the same column are stored as
        // hidden too; the max and current columns below do the same.
        txt_Average_Label.setVisibility(View.GONE);
        txt_AverageSpeed_Value.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_Average_Label", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
        return true;
    };

    private final View.OnLongClickListener txtMaxLabelListener = view -> {
        txt_Max_Label.setVisibility(View.GONE);
        txt_MaxSpeed_Value.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_Max_Label", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
        return true;
    };

    private final View.OnLongClickListener txtDistanceLabelListener = view -> {
        txt_Distance_Value.setVisibility(View.GONE);
        txt_Distance_Label.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
        return true;
    };

    private final View.OnLongClickListener txtTotalDistanceLabelListener = view -> {
        txt_TotalDistance_Value.setVisibility(View.GONE);
        txt_TotalDistance_Label.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
        return true;
    };

    private final View.OnLongClickListener txtCurrentLabelListener = view -> {
        txt_Current_Label.setVisibility(View.GONE);
        txt_CurrentSpeed_Value.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_Current_Label", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
        return true;
    };


    //OnClickListener

    private final View.OnClickListener txt_CurrentLabel_OnClickListener = view -> {
        // getTextColorForValues maps the current colour to the next one; the new colour is read
        // back from the view and stored under the value's key, which initControls reloads.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
    };

    private final View.OnClickListener txt_AverageLabel_OnClickListener = view -> {
        txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
    };

    private final View.OnClickListener txt_MaxLabel_OnClickListener = view -> {
        txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
    };

    private final View.OnClickListener txt_DurationLabel_OnClickListener = view -> {
        txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
    };

    private final View.OnClickListener txt_DistanceLabel_OnClickListener = view -> {
        txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
    };

    private final View.OnClickListener txt_TotalDistanceLabel_OnClickListener = view -> {
        txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
    };

    /**
     * These delegate to main_screen_manager: PIN and module name open its dialogs, Always and
     * Temporary send 1 for on and 0 for off, and the reset button sends its command with argument
     * 7.
     */
    private final View.OnClickListener btnSetPINListener = view -> super.show_Alert_PIN();
    private final View.OnClickListener btnAlwaysOnListener = view -> super.send_ALWAYS_COMMAND(1);
    private final View.OnClickListener btnAlwaysOffListener = view -> super.send_ALWAYS_COMMAND(0);
    private final View.OnClickListener btnTemporaryOnListener = view -> super.send_TEMPORARY_COMMAND(1);
    private final View.OnClickListener btnTemporaryOffListener = view -> super.send_TEMPORARY_COMMAND(0);
    private final View.OnClickListener btn_Reset_Speedo_Listener = view -> super.send_RESET_COMMAND(7);
    private final View.OnClickListener btnSetModuleNameListener = view -> super.show_Alert_ModuleName();

    // Counters wrap around between 0 and 20
    private final View.OnClickListener btnTuningActivationLightPlusListener = view -> {
        // A value above 20 also jumps to 0 on plus. The command goes out after each change, so
        // each tap writes the new counter. Example: plus at 20 gives 0, minus at 0 gives 20.
        if (BasicMethods.dTuningActivationLight < 20) {
            BasicMethods.dTuningActivationLight++;
        } else if (BasicMethods.dTuningActivationLight >= 20) {
            BasicMethods.dTuningActivationLight = 0;
        }
        TuningActivation();
    };

    private final View.OnClickListener btnTuningActivationLightMinusListener = view -> {
        // Minus from a value above 20 only steps down by one, so 25 gives 24.
        if (BasicMethods.dTuningActivationLight > 0) {
            BasicMethods.dTuningActivationLight--;
        } else if (BasicMethods.dTuningActivationLight == 0) {
            BasicMethods.dTuningActivationLight = 20;
        }
        TuningActivation();
    };

    private final View.OnClickListener btnVisibilityActivationLightPlusListener = view -> {
        // Same wrap rule for the visibility counter, which is sent through VisibilityActivation.
        if (BasicMethods.dVisibilityActivationLight < 20) {
            BasicMethods.dVisibilityActivationLight++;
        } else if (BasicMethods.dVisibilityActivationLight >= 20) {
            BasicMethods.dVisibilityActivationLight = 0;
        }
        VisibilityActivation();
    };

    private final View.OnClickListener btnVisibilityActivationLightMinusListener = view -> {
        if (BasicMethods.dVisibilityActivationLight > 0) {
            BasicMethods.dVisibilityActivationLight--;
        } else if (BasicMethods.dVisibilityActivationLight == 0) {
            BasicMethods.dVisibilityActivationLight = 20;
        }
        VisibilityActivation();
    };

    /**
     * Start and stop pass fixed values to the inherited send_AFTERRUN_COMMAND; setting the
     * kilometres opens a dialog from the base class.
     */
    private final View.OnClickListener btn_Afterrun_Start_Listener = view -> send_AFTERRUN_COMMAND(146, 0);
    private final View.OnClickListener btn_Afterrun_Stop_Listener = view -> send_AFTERRUN_COMMAND(72, 0);
    private final View.OnClickListener btn_Afterrun_Set_KM_Listener = view -> super.show_Alert_Afterrun_Set_KM();

    /**
     * Red_3_Methods builds the alert for the given key on each tap, and it is shown at once.
     */
    private final View.OnClickListener btn_Divider_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_MaxSpeed").show();
    private final View.OnClickListener btn_TuningTimer_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_TuningTimer").show();
    private final View.OnClickListener btn_Temporary_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Temporary").show();
    private final View.OnClickListener btn_Always_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Always").show();
    private final View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_TuningActivation_Light").show();
    private final View.OnClickListener btn_SpeedToDivide_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_DivideSpeedAt").show();
    private final View.OnClickListener btn_WheelSize_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_WheelSize").show();
    private final View.OnClickListener btn_Visibility_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Visibility").show();
    private final View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_VisibilityCombination_Light").show();
    private final View.OnClickListener btn_PIN_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_PIN").show();
    private final View.OnClickListener btn_ModuleName_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_ModuleName").show();
    private final View.OnClickListener btn_Afterrun_Manual_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Afterrun_Manual").show();
    private final View.OnClickListener btn_Afterrun_Set_KM_Question_OnClick_Listener = view -> Red_3_Methods.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Afterrun_Set_KM").show();


    //SeekBars Listener

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Adding 150 back gives the wheel size, so progress 30 shows 180; during a drag only
            // the label changes.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Command byte 3 carries the wheel size in one byte; the cast keeps the low eight
                // bits, so 200 goes out as 0xC8. An exception while setting or writing is
                // swallowed, and the slider stays where the finger left it until a settings packet
                // redraws it.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{3, (byte) (seekBar.getProgress() + 150)});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Visibility shows the raw progress, with no offset.
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Command byte 2 followed by the raw slider progress.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{2, (byte) seekBar.getProgress()});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label shows progress plus 15, the same divider that is sent on release.
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Command byte 4 with divider = progress + 15, so progress 15 sends 30; write errors
            // are swallowed as in the other sliders.
            int divider = seekBar.getProgress() + 15;
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{4, (byte) divider});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label adds DIVIDE_SPEED_AT_MIN_VALUE back, as set_DivideSpeedAt subtracted it.
            txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Command byte 5 with progress plus the minimum, the inverse of set_DivideSpeedAt.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{5, (byte) (seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE)});
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ignore) {
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The tuning-timer label shows the raw progress, with no offset.
            txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(getContext(), progress));
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // values below 10 switch the tuning timer off
            if (seekBar.getProgress() < 10) {
                // Sent through main_screen_manager rather than the characteristic directly.
                // Release at 7 sends 0, at 10 sends 10; the slider itself stays at 7 until a
                // settings packet redraws it.
                send_TUNING_TIMER_COMMAND(0);
            } else {
                send_TUNING_TIMER_COMMAND(seekBar.getProgress());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }
    };


    //Switches Listener

    private final CompoundButton.OnCheckedChangeListener swSettingsListener = (buttonView, isChecked) -> {
        // The switch shows or removes the settings area and stores the choice, which initControls
        // reads on the next start.
        if (isChecked) {
            linLayoutSettings.setVisibility(View.VISIBLE);
            BasicMethods.saveSettingsVisibility(true, getContext());
        } else {
            linLayoutSettings.setVisibility(View.GONE);
            BasicMethods.saveSettingsVisibility(false, getContext());
        }
    };

}
