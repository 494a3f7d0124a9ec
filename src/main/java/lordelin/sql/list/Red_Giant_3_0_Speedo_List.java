/*
 * Shows live ride data and module settings received over Bluetooth, and lets the user hide,
 * recolor and resize the displayed values, with those choices saved through BasicMethods. The
 * hosting activity passes each received message to onDataAvailable. That method checks the
 * payload, branches on the service UUID and on the packet-type byte at index 0, writes formatted
 * text into the bound views, and copies the same values into static fields of BasicMethods.
 * initControls must finish before any message is handled: it binds the layout's views, attaches
 * the label listeners, restores saved visibility, colors and text size, and only then sets
 * controlsInitialised. Four per-packet flags record which packet kinds have arrived, and once all
 * four are true the status bar switches to connected.
 */
package lordelin.sql.list;

import android.content.Context;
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

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

import java.util.Arrays;

/**
 * Fragment that publishes its live instance in the static mInstance. Many view fields are public
 * and are written from onDataAvailable, so no code should touch them before initControls has bound
 * them and set controlsInitialised.
 */
public class Red_Giant_3_0_Speedo_List extends Fragment {

    private static final String TAG = Red_Giant_3_0_Speedo_List.class.getSimpleName();
    /**
     * Set in onCreateView to the latest instance, and cleared in onDestroy while it still points
     * here.
     */
    public static Red_Giant_3_0_Speedo_List mInstance;
    private Context mContext;
    /**
     * Hosting activity, cast in onCreateView. getContext and most label formatters reach resources
     * through it, so it must be assigned before initControls or any setter runs.
     */
    private Red_Giant_3_0_Main_List mActivity;

    /**
     * Set true only as the final step of initControls. onDataAvailable drops every message while
     * it is false, because until then the view fields it writes are still null.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;

    /**
     * A value of 1 enables the temporary and always buttons; 0 grays and disables them. It starts
     * at 1, so those buttons stay enabled until the first settings packet 0 sets it from bytes 7
     * to 10.
     */
    private int tuning_activation_app_flag = 1;

    /**
     * Each flag turns true once its packet kind has been fully applied, and nothing in this class
     * turns it back to false. Data packets 1 and 2 arrive on the notification characteristic, and
     * their flags are combined with the two settings flags in the connected check.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    /**
     * Set after settings packets 0 and 1 from the read-write characteristic have updated their
     * views and globals.
     */
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    private LinearLayout linLayoutSettings = null;

    // Views

    // -> Main
    public TextView txt_CurrentMotorPWR_Value = null;
    /**
     * Average and maximum values are filled from data packet 2, while the current values come from
     * data packet 1.
     */
    public TextView txt_AverageMotorPWR_Value = null;
    public TextView txt_MaxMotorPWR_Value = null;
    public TextView txt_CurrentSpeed_Value = null;
    public TextView txt_AverageSpeed_Value = null;
    public TextView txt_MaxSpeed_Value = null;
    public TextView txt_CurrentTorque_Value = null;
    public TextView txt_AverageTorque_Value = null;
    public TextView txt_MaxTorque_Value = null;
    public TextView txt_CurrentUserPWR_Value = null;
    public TextView txt_AverageUserPWR_Value = null;
    public TextView txt_MaxUserPWR_Value = null;
    public TextView txt_CurrentRPM_Value = null;
    public TextView txt_AverageRPM_Value = null;
    public TextView txt_MaxRPM_Value = null;
    /**
     * Trip distance comes from data packet 1 bytes 6 and 7, and total distance from bytes 4 and 5.
     */
    public TextView txt_Distance_Value = null;
    public TextView txt_TotalDistance_Value = null;
    /**
     * Duration is shown as the bare integer built from data packet 2 bytes 11 and 12, with no unit
     * formatting.
     */
    public TextView txt_Duration_Value = null;
    public TextView txt_Battery_Value = null;
    /**
     * Battery cycles are built from data packet 2 bytes 3 and 4 as a low byte plus a high byte
     * times 256.
     */
    public TextView txt_BatteryCycles_Value = null;
    public TextView txt_KCAL_Value = null;
    private TextView txt_AverageBattPerKM_Value = null;
    public TextView txt_ModuleRange_Value = null;
    /**
     * Motor mode text comes from data packet 1 byte 16; the same byte also sets the status bar
     * background through setHeadlightStatus.
     */
    public TextView txt_MotorMode_Value = null;
    /**
     * PIN text built from settings packet 0 bytes 14 to 17.
     */
    public TextView txt_PIN_Value = null;

    // -> Descriptive
    private TextView txt_Speed_Label = null;
    private TextView txt_RPM_Label = null;
    private TextView txt_Torque_Label = null;
    private TextView txt_UserPWR_Label = null;
    private TextView txt_MotorPWR_Label = null;
    /**
     * Column headers for current, average and max. A click cycles the colors of every value in the
     * column, and a long press hides the whole column.
     */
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
    /**
     * Slider labels, rewritten with each settings packet 0 so they always show the value the
     * slider position stands for.
     */
    private TextView txt_Divider_Label = null;
    private TextView txt_TuningMode_Label = null;
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_EbikeDisplayOffset_Label = null;

    /**
     * Tuning activation labels, filled from settings packet 0: byte 7 goes to ModeOff, 8 to Light,
     * 9 to ModeHigh and 10 to Walk, an order that differs from the order the fields are declared
     * in.
     */
    public TextView txt_TuningActivation_ModeHigh_Label = null;
    public TextView txt_TuningActivation_ModeOff_Label = null;
    public TextView txt_TuningActivation_Light_Label = null;
    public TextView txt_TuningActivation_Walk_Label = null;

    /**
     * Visibility activation labels, filled from settings packet 1 bytes 10 to 13 in the order
     * ModeHigh, ModeOff, Light, Walk.
     */
    public TextView txt_VisibilityActivation_ModeHigh_Label = null;
    public TextView txt_VisibilityActivation_ModeOff_Label = null;
    public TextView txt_VisibilityActivation_Light_Label = null;
    public TextView txt_VisibilityActivation_Walk_Label = null;

    /**
     * Tuning counters get both text and color from data packet 1 bytes 8 to 11, in the order
     * declared here.
     */
    public TextView txt_TuningActivation_ModeHigh_Counter = null;
    public TextView txt_TuningActivation_ModeOff_Counter = null;
    public TextView txt_TuningActivation_Light_Counter = null;
    public TextView txt_TuningActivation_Walk_Counter = null;

    /**
     * Visibility counters get both text and color from data packet 2 bytes 15 to 18, in the order
     * declared here.
     */
    public TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    public TextView txt_VisibilityActivation_ModeOff_Counter = null;
    public TextView txt_VisibilityActivation_Light_Counter = null;
    public TextView txt_VisibilityActivation_Walk_Counter = null;

    private TextView txt_AntiTheft_Label = null;
    private TextView txt_AntiTheft_Timer_Label = null;

    /**
     * The three status views form a bar whose background setHeadlightStatus switches between dark
     * gray and black as one unit.
     */
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;

    private Switch sw_Settings = null;

    // Buttons
    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;

    /**
     * Enabled, or grayed out and disabled, by setTemporary and setAlways according to
     * tuning_activation_app_flag.
     */
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;

    public Button btn_VisibilityActivation_ModeHigh_Minus = null;
    public Button btn_VisibilityActivation_ModeHigh_Plus = null;
    public Button btn_VisibilityActivation_ModeOff_Minus = null;
    public Button btn_VisibilityActivation_ModeOff_Plus = null;
    public Button btn_VisibilityActivation_Light_Minus = null;
    public Button btn_VisibilityActivation_Light_Plus = null;
    public Button btn_VisibilityActivation_Walk_Minus = null;
    public Button btn_VisibilityActivation_Walk_Plus = null;
    public Button btn_VisibilityActivation_Reset = null;

    public Button btn_TuningActivation_ModeHigh_Minus = null;
    public Button btn_TuningActivation_ModeHigh_Plus = null;
    public Button btn_TuningActivation_ModeOff_Minus = null;
    public Button btn_TuningActivation_ModeOff_Plus = null;
    public Button btn_TuningActivation_Light_Minus = null;
    public Button btn_TuningActivation_Light_Plus = null;
    public Button btn_TuningActivation_Walk_Minus = null;
    public Button btn_TuningActivation_Walk_Plus = null;
    public Button btn_TuningActivation_Reset = null;

    /**
     * Highlighted by setTuningMode from settings byte 11: 0 selects Divide and any other value
     * selects Freeze.
     */
    public Button btn_TuningMode_Divide = null;
    public Button btn_TuningMode_Freeze = null;
    /**
     * Highlighted by set_ShowRealValues from settings byte 13.
     */
    public Button btn_ShowRealValues_On = null;
    public Button btn_ShowRealValues_Off = null;

    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;

    /**
     * Highlighted by set_AntiTheft from settings byte 18, which also positions sb_AntiTheft_Timer.
     */
    private Button btn_AntiTheft_On = null;
    private Button btn_AntiTheft_Off = null;

    // SeekBars
    private SeekBar sb_WheelSize = null;
    /**
     * Settings sliders, positioned only from settings packet 0. Wheel size, divider, speed and
     * anti-theft timer subtract a fixed minimum, so progress 0 stands for that minimum. Visibility
     * and display offset use the received value as it is.
     */
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_EbikeDisplayOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;

    /**
     * Root of the inflated layout. Every findViewById in this class, including the one in
     * onDataAvailable, searches beneath it.
     */
    View view;


    /**
     * Registers this instance and inflates the layout without attaching it, since the Fragment
     * framework attaches the returned view itself. It binds all controls before notifying the
     * activity with the tag "Speedo", so any handler the activity runs afterwards finds the fields
     * bound and controlsInitialised already true.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Assigned first, so the static reference is already valid while initControls runs.
        mInstance = this;
        // The cast requires the host to be the main list activity of this package; any other host
        // throws ClassCastException here.
        mActivity = (Red_Giant_3_0_Main_List) getActivity();

        // Initialize the GUI
        view = inflater.inflate(R.layout.red_giant_3_0_speedo, container, false);
        initControls();

        // Notify the activity that the view has been inflated
        mActivity.onViewInflated("Speedo");

        return view;
    }

    /**
     * Replaces the Fragment's own context with the activity's. Every getContext() call in this
     * class, including those in initControls and in the listeners, therefore depends on mActivity
     * having been assigned in onCreateView.
     */
    @Override
    public Context getContext() {
        return (mActivity.getContext());
    }

    /**
     * Nothing is refreshed on resume; the views change only when a message arrives or the user
     * acts on a label or the zoom methods are called.
     */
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
        // Clearing only while mInstance still points here keeps a newer instance, registered by
        // its own onCreateView before this one is destroyed, from being erased.
        if (mInstance == this) mInstance = null;
    }


    /**
     * Called when a Bluetooth message is received,
     * based on the Bluetooth callback that is triggered by the main activity.
     *
     * @param deviceAddress
     * @param uuid
     * @param characteristicUuid
     * @param data
     */
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {

        // A null payload is ignored before anything is indexed.
        if (data == null) return;
        // Messages that arrive before initControls completes are dropped, not queued, so values
        // first appear with the first message received after binding.
        if (!controlsInitialised) {
            // Not every gui item was initialised yet
            return;
        }
        // Data is available for our view - unsigned values
        int[] udata = BasicMethods.byteToIntArray(data);

        // Evaluated at the start of every call, before this message sets its own flag. The status
        // therefore turns connected on the first message after all four packet kinds have been
        // seen. Example: settings 0, settings 1, data 1 and data 2 arrive in that order, and the
        // switch happens on the fifth message. udata holds the same bytes as ints for comparisons
        // and arithmetic, while data keeps the raw bytes for formatters that take bytes.
        if ((connection_status_settings_paket_0 == true && connection_status_settings_paket_1 == true) &&
                (connection_status_data_paket_1 == true && connection_status_data_paket_2 == true)) {     // alle Datenpakete eingelesen
            // Looks the status view up again by id rather than using txtConnectionStatus; both
            // resolve to R.id.txtConnectionStatus under the same root view.
            TextView txtView = (TextView) this.view.findViewById(R.id.txtConnectionStatus);
            txtView.setText(getResources().getText(R.string.connected));
            txtView.setTextColor(Color.GREEN);
            // These two globals are rewritten on every qualifying message, not only the first one.
            BasicMethods.received_all_pakets = 1;
            BasicMethods.dConnectionStatus = "Connected";
        }

        // Notification characteristic: byte 0 selects data packet 1 or data packet 2. Any other
        // type value falls through and changes nothing.
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {

            // Data packet 1 carries current speed, distances, tuning counters, current power
            // values, mode, range and battery. It is applied only if its checksum matches.
            if (udata[0] == 1) {

                // Bytes 0 bis 18 addieren, je als Int
                // data[19] mit Rest von modulo 256 vergleichen

                int working_sum = 0;

                // Sums udata[0] through udata[18], so the packet-type byte counts toward the
                // checksum. Example: bytes 0 to 18 summing to 300 need byte 19 to equal 300 % 256
                // = 44.
                for (int i = 0; i <= 18; i++) {
                    working_sum = working_sum + udata[i];
                }
                // A mismatch drops the whole message before any view, global or flag is touched,
                // so a corrupt packet never counts toward the connected state.
                if (working_sum % 256 != udata[19]) {
                    return;
                }

                // The speed formatters receive the signed bytes from data, so a byte 0xC8 reaches
                // them as -56 rather than 200. Any unsigned handling happens inside those
                // formatters.
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[1]));
                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[2]));
                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));
                // Total distance comes from bytes 4 and 5, extended with two zero bytes to the
                // four-byte input getInt32FromBytes takes. Trip distance is built the same way
                // from bytes 6 and 7 on the next line.
                txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], (byte) (0x00), (byte) (0x00)})));
                txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6], data[7], (byte) (0x00), (byte) (0x00)})));

                // Each counter byte sets both the color and the text of its counter, so the two
                // always describe the same received value.
                txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(udata[8]));
                txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(udata[9]));
                txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(udata[10]));
                txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(udata[11]));

                txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), udata[8]));
                txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), udata[9]));
                txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), udata[10]));
                txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), udata[11]));

                // Bytes 12 to 15 are current motor power, RPM, torque and user power. RPM and
                // torque are shown as plain integers, while the two power values go through
                // formatters.
                txt_CurrentMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(udata[12]));
                txt_CurrentRPM_Value.setText(Integer.toString(udata[13]));
                txt_CurrentTorque_Value.setText(Integer.toString(udata[14]));
                txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(udata[15]));

                // Byte 16 is formatted as the motor mode and is also passed to setHeadlightStatus,
                // which darkens the status bar at 100 and above.
                txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(udata[16]));
                setHeadlightStatus(udata[16]);

                // Bytes 17 and 18 give the range and battery text.
                txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(udata[17]));
                txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(udata[18]));


                // Byte 18 is also the input for the temporary buttons and the tuning status label.
                // setTemporary applies the enable state last decided by settings packet 0.
                setTemporary(udata[18]);
                setTuningStatusLabel(udata[18]);

                // The static snapshot is read back from the views just written, so it holds
                // formatted strings rather than raw numbers; changing a formatter changes what
                // other readers of these fields see.
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
                // The distances are formatted again from the same bytes and the same calls used
                // for the view text above, instead of being read back from the views.
                BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], (byte) (0x00), (byte) (0x00)}));
                BasicMethods.dDistance = BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6], data[7], (byte) (0x00), (byte) (0x00)}));
                BasicMethods.dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();
                BasicMethods.dCurrentRPM = txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dCurrentTorque = txt_CurrentTorque_Value.getText().toString();
                BasicMethods.dCurrentUserPWR = txt_CurrentUserPWR_Value.getText().toString();
                BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
                BasicMethods.dModuleRange = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(udata[17]);
                BasicMethods.dBattery = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(udata[18]);
                BasicMethods.dHeadlightStatus = txt_MotorMode_Value.getText().toString();
                BasicMethods.dTemporary = udata[18];
                BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();

                // Records the module type in BasicMethods each time packet 1 passes its checksum.
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_BOSCH_2_0;

                // Set only after every view and global for packet 1 has been written, so the
                // connected check never counts a packet that was only partly applied.
                connection_status_data_paket_1 = true;


            }

            // Data packet 2 uses the same 20-byte checksum layout as packet 1. It carries
            // kilocalories, battery cycles, averages, maxima, duration and the visibility
            // counters.
            if (udata[0] == 2) {

                // Bytes 0 bis 18 addieren, je als Int
                // data[19] mit Rest von modulo 256 vergleichen

                int working_sum = 0;

                // The same rule as packet 1: bytes 0 to 18 are summed and the sum modulo 256 must
                // equal byte 19. Byte 0 contributes 2 here.
                for (int i = 0; i <= 18; i++) {
                    working_sum = working_sum + udata[i];
                }
                // A failed checksum leaves every packet 2 view and the packet 2 flag untouched.
                if (working_sum % 256 != udata[19]) {
                    return;
                }

                // Kilocalories come from bytes 1 and 2, padded with two zero bytes, the same way
                // the distances are built in packet 1.
                txt_KCAL_Value.setText(BasicMethods.get_String_KCAL_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[1], data[2], (byte) (0x00), (byte) (0x00)})));
                // Low byte 3 plus high byte 4 times 256. For example, 44 and 1 give 44 + 1 * 256 =
                // 300 cycles, so this value ranges from 0 to 65535.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles((udata[3] + udata[4] * 256)));

                // Bytes 5 to 8 hold average and maximum RPM and torque, shown unformatted.
                txt_AverageRPM_Value.setText(Integer.toString(udata[5]));
                txt_MaxRPM_Value.setText(Integer.toString(udata[6]));

                txt_AverageTorque_Value.setText(Integer.toString(udata[7]));
                txt_MaxTorque_Value.setText(Integer.toString(udata[8]));
                // Average and maximum user power use the same formatter as the current value in
                // packet 1, so the three columns show the same format. Motor power at bytes 13 and
                // 14 follows the same pattern below.
                txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(udata[9]));
                txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(udata[10]));
                // Duration is bytes 11 and 12 padded to four bytes and shown as the bare integer.
                // dDurationRAW below stores that same number as a string.
                txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12], (byte) (0x00), (byte) (0x00)})));

                txt_AverageMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(udata[13]));
                txt_MaxMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(udata[14]));

                // Visibility counters: text first, then color, from bytes 15 to 18 in ModeHigh,
                // ModeOff, Light, Walk order.
                txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), udata[15]));
                txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), udata[16]));
                txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), udata[17]));
                txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), udata[18]));

                txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(udata[15]));
                txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(udata[16]));
                txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(udata[17]));
                txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(udata[18]));

                // As with packet 1, these snapshot strings are read back from the views just
                // written.
                BasicMethods.dKCAL = txt_KCAL_Value.getText().toString();
                BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dAverageRPM = txt_AverageRPM_Value.getText().toString();
                BasicMethods.dMaxRPM = txt_MaxRPM_Value.getText().toString();
                BasicMethods.dAverageTorque = txt_AverageTorque_Value.getText().toString();
                BasicMethods.dMaxTorque = txt_MaxTorque_Value.getText().toString();
                BasicMethods.dAverageUserPWR = txt_AverageUserPWR_Value.getText().toString();
                BasicMethods.dMaxUserPWR = txt_MaxUserPWR_Value.getText().toString();
                BasicMethods.dDuration = txt_Duration_Value.getText().toString();
                // Recomputed from the same two bytes so that the raw count is kept alongside the
                // displayed duration text.
                BasicMethods.dDurationRAW = Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12], (byte) (0x00), (byte) (0x00)}));
                BasicMethods.dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();
                BasicMethods.dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();

                // Set last, after the views and the snapshot are stored.
                connection_status_data_paket_2 = true;

            }

        }

        // Read-write characteristic: a byte 0 of 0 marks settings packet 0 and a byte 0 of 1 marks
        // settings packet 1.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {

            // Settings packet 0 carries the always flag, slider values, tuning activation bytes,
            // tuning mode, display offset, show-real-values flag, PIN and anti-theft value.
            if (udata[0] == 0) {

                // Bytes 7 to 10 are compared against zero here. Only the all-zero case
                // re-enables the tuning and always buttons.
                if (data[7] == 0x00 && data[8] == 0x00 && data[9] == 0x00 && data[10] == 0x00) {
                    // Bytes 7 to 10 all zero enable the buttons.
                    tuning_activation_app_flag = 1;
                }
                // Any non-zero unsigned value in bytes 7 to 10 disables the buttons.
                if (udata[7] > 0x00 || udata[8] > 0x00 || udata[9] > 0x00 || udata[10] > 0x00) {
                    // With a non-zero byte this assignment follows the all-zero test, so the
                    // disabled state wins whenever any of the four bytes is set.
                    tuning_activation_app_flag = 0;
                }

                // The flag is decided before this call because setAlways reads it now, and
                // setTemporary reads it when the next data packet 1 arrives.
                setAlways(udata[1]);
                // Each setter positions its slider and rewrites its label: byte 3 is visibility, 4
                // wheel size, 5 divider and 6 the speed threshold.
                setVisibilitySlider(udata[3]);
                setWheelSizeSlider(udata[4]);
                setDivider(udata[5]);
                // Byte 11 is passed with byte 6 so the speed label wording matches the mode that
                // setTuningMode highlights on the next line: 0 gives the divide wording, anything
                // else the freeze wording.
                setSpeedToDivide(udata[6], udata[11]);
                setTuningMode(udata[11]);

                // These four labels are rewritten on every settings packet 0, whatever the value
                // of tuning_activation_app_flag.
                txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), udata[7]));
                txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), udata[8]));
                txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), udata[9]));
                txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), udata[10]));

                // Byte 12 sets the display offset label and slider with no offset subtracted.
                set_EBikeDisplayOffset(udata[12]);

                // Byte 13 decides which show-real-values button is highlighted.
                set_ShowRealValues(udata[13]);

                // The PIN text is built from four separate bytes, 14 to 17.
                txt_PIN_Value.setText(BasicMethods.getStringForPin(udata[14], udata[15], udata[16], udata[17]));

                // Byte 18 drives the anti-theft buttons and timer, and 0 means off.
                set_AntiTheft(udata[18]);

                // Raw byte values are copied into BasicMethods for other readers. Unlike the data
                // packets, these are ints, not formatted strings.
                BasicMethods.dAlways = udata[1];
                BasicMethods.dVisibility = udata[3];
                BasicMethods.dWheelSize = udata[4];
                BasicMethods.dDivider = udata[5];
                BasicMethods.dSpeedToDivide = udata[6];
                BasicMethods.dTuningActivationModeOff = udata[7];
                BasicMethods.dTuningActivationLight = udata[8];
                BasicMethods.dTuningActivationModeHigh = udata[9];
                BasicMethods.dTuningActivationWalk = udata[10];
                BasicMethods.dTuningMode = udata[11];
                BasicMethods.dSpeedOffset = udata[12];
                BasicMethods.dWorkshopMode = udata[13];
                // dPIN uses the getInt32FromBytes variant that takes four ints, so it combines the
                // same four bytes that produce the PIN text.
                BasicMethods.dPIN = BasicMethods.getInt32FromBytes(udata[14], udata[15], udata[16], udata[17]);
                BasicMethods.dTrollMode = udata[18];

                // Set only after every settings value above has been applied.
                connection_status_settings_paket_0 = true;

            }

            // Settings packet 1 carries the module name and the visibility activation values.
            if (udata[0] == 0x01) {

                // The end index of copyOfRange is exclusive, so the name is built from the nine
                // values at indices 1 to 9.
                txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(udata, 1, 10)));

                // The ModeHigh visibility label uses the same turbo formatter as the ModeHigh
                // tuning label, so both show the same wording for the same byte value.
                txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), udata[10]));
                txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), udata[11]));
                txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), udata[12]));
                txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), udata[13]));

                // The stored module name is the text after conversion, read back from the status
                // view.
                BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
                BasicMethods.dVisibilityActivationModeHigh = udata[10];
                BasicMethods.dVisibilityActivationModeOff= udata[11];
                BasicMethods.dVisibilityActivationLight = udata[12];
                BasicMethods.dVisibilityActivationWalk = udata[13];

                // Set after the name, the labels and their globals have been updated.
                connection_status_settings_paket_1 = true;


            }
        }
    }

    /**
     * Takes the motor mode byte from data packet 1 and colors all three status views together. The
     * boundary is inclusive: 99 gives black and 100 gives dark gray.
     */
    public void setHeadlightStatus(int bd_status) {

        //Headlight on: dark gray status bar
        if (bd_status >= 100) {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        } else {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Exactly one of the two mode buttons ends up active. 0 activates Divide, and every other
     * value, including values out of the expected range, activates Freeze.
     */
    private void setTuningMode(int _mode) {
        // The value 0 matches the choice getStringForSpeedToDivideSlider makes for the label
        // wording, so button and label always agree.
        if (_mode == 0) {
            //Divide modus:
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);

        } else {
            //Freeze modus:
            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }
    }

    /**
     * Stores the value in BasicMethods before checking the flag, so dTemporary is updated even
     * while the buttons are disabled. With the flag at 0 both buttons are grayed and disabled.
     * Otherwise both are enabled and 150 is the boundary: 149 highlights Off and 150 highlights
     * On.
     */
    public void setTemporary(int _temporary) {
        BasicMethods.dTemporary = _temporary;
        // When disabled, the buttons keep no highlight; they are only grayed, and the last
        // highlight state is replaced.
        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        }
        else
            {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);

            //Temporary modus:
            if (_temporary < 150) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
            } else {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
            }

        }
    }

    /**
     * Uses the same 150 boundary as setTemporary but ignores tuning_activation_app_flag, so the
     * status text and color update even while the buttons are disabled. Below 150 it shows the off
     * string in red; 150 and above show the on string in green.
     */
    public void setTuningStatusLabel(int currentTemporary) {

        if (currentTemporary < 150) {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        } else {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * With the flag at 0, both always buttons are grayed and disabled and dAlways is not written
     * here. Otherwise both are enabled, dAlways is stored, and 0 or 1 selects the highlighted
     * button. Any other value enables the buttons but keeps whatever highlight they had.
     */
    public void setAlways(int _always) {
        if (tuning_activation_app_flag == 0)
        {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        }
        else
            {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
            BasicMethods.dAlways = _always;
            if (_always == 0) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);

            } else if (_always == 1) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
    }

    /**
     * A value of 0x01 activates btn_ShowRealValues_Off and 0x00 activates btn_ShowRealValues_On.
     * Any other value leaves both buttons as they were. The parameter carries settings packet 0
     * byte 13, not the always value.
     */
    public void set_ShowRealValues(int _always) {

        if (_always == 0x01) {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);

        } else if (_always == 0x00) {
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    /**
     * The label and the slider both take the raw offset. A SeekBar clamps progress to its own
     * range, so a value outside that range puts the slider at an end while the label still shows
     * the exact value.
     */
    public void set_EBikeDisplayOffset(int _offset) {
        txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), _offset));
        sb_EbikeDisplayOffset.setProgress(_offset);
    }

    /**
     * Picks the label wording by tuning mode: mode 0 uses the divide formatter and any other mode
     * the freeze formatter. Both receive the raw position, not the slider progress.
     */
    private String getStringForSpeedToDivideSlider(int _position, int _mode) {

        if (_mode == 0)
            return BasicMethods.getStringForSpeedToDivideSlider(mActivity.getContext(), _position);
        else

            return BasicMethods.getStringForSpeedToFreezeSlider(mActivity.getContext(), _position);
    }

    /**
     * The label gets the raw value while the slider subtracts the start value. For example, 180
     * gives progress 30, and a value below 150 gives a negative progress that the SeekBar clamps
     * to its minimum.
     */
    public void setWheelSizeSlider(int _position) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), _position));
        // Slider starts at a wheel size value of 150
        sb_WheelSize.setProgress(_position - 150);
    }

    /**
     * A value of 0 means off: Off is highlighted and the timer slider goes to 0. Any other value
     * highlights On and lowers the slider by TROLL_TIMER_OFFSET, so a value equal to that offset
     * also lands at progress 0. The timer label gets the raw value in both branches.
     */
    public void set_AntiTheft(int _position) {
        if (_position == 0) {
            BasicMethods.setButtonActivated(btn_AntiTheft_Off);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
            sb_AntiTheft_Timer.setProgress(_position);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), _position));
        } else {
            BasicMethods.setButtonActivated(btn_AntiTheft_On);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
            sb_AntiTheft_Timer.setProgress(_position - BasicMethods.TROLL_TIMER_OFFSET);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), _position));
        }

    }

    /**
     * Slider progress is the position minus DIVIDE_SPEED_AT_MIN_VALUE, while the label uses the
     * raw position with wording chosen by the mode.
     */
    public void setSpeedToDivide(int _position, int _mode) {
        sb_SpeedToDivide.setProgress(_position - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(_position, _mode));
    }

    /**
     * The raw position goes to both the slider and the label, with no offset.
     */
    public void setVisibilitySlider(int _position) {
        sb_Visibility.setProgress(_position);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), _position));
    }

    /**
     * The label receives the raw divider value while the slider is shifted down by 15. For
     * example, 20 shows as 20 on the label and puts the slider at 5.
     */
    public void setDivider(int _position) {
        // Slider starts at a divider value of 15
        sb_Divider.setProgress(_position - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(_position, mActivity.getContext()));
    }

    /**
     * Restores defaults on screen and in storage. The value views go back to
     * BasicMethods.defaultTextSize, the listed labels and values become visible, and value colors
     * become white. The same visibility and white color are then saved under each view's key. Keys
     * are the field names written as strings, the same ones initControls loads, so renaming a
     * field requires keeping its key string.
     */
    public void ResetView() {



        // COMPLEX_UNIT_PX keeps sizes in pixels, the unit getTextSize returns and
        // saveLabelTextSize stores, so a size round-trips through storage without a second density
        // scaling.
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

        // Saves the size read back from one view as the single stored size; initControls later
        // applies that one size to every value view.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());

        // Visibility is restored on screen here, and the matching saved flags follow further down,
        // so the next initControls shows the same state.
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

        // White is both the color applied on screen here and the color saved below under each
        // value key.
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

        //Save it also into storage.

        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
        // Saving white under each key means initControls restores white on the next load; without
        // these writes the old cycled colors would come back.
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

        // Saving true under the label and value keys undoes the hidden state that the long-press
        // listeners saved as false.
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
     * Returns the current speed view's size in pixels, truncated to an int, so 52.7 px becomes 52.
     * It matches the other value views whenever they were last sized together by Zoom, ResetView
     * or initControls.
     */
    public int get_TextSize() {
        return (int) txt_CurrentSpeed_Value.getTextSize();
    }

    /**
     * Applies one absolute pixel size to all value views and stores it so the next initControls
     * reloads it. Unlike ResetView, it leaves visibility, colors and the motor mode view
     * unchanged.
     */
    public void Zoom(int _size) {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, _size);

        // Stored through mActivity's context, the same context getContext returns, so this matches
        // the storage used by the other zoom methods.
        BasicMethods.saveLabelTextSize(_size, mActivity.getContext());

    }

    /**
     * Grows each value view from its own current size by TextZoomConstant pixels, so 48 px becomes
     * 48 + TextZoomConstant. It then stores the resulting size of txt_MaxUserPWR_Value as the
     * shared size.
     */
    public void ZoomPlus() {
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

        // The stored size is taken from the last view changed, and initControls later applies it
        // to every value view.
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    /**
     * Works like ZoomPlus in reverse: each value view shrinks by TextZoomConstant pixels from its
     * current size, and the resulting size of txt_MaxUserPWR_Value is stored.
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

        // As with ZoomPlus, one view's size stands for all value views in storage.
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());

    }

    // textview and button implementation
    private void initControls() {

        // Every findViewById here searches view, so this method must run after the inflate in
        // onCreateView. The order inside is: bind views, attach listeners, apply saved visibility,
        // colors and text size, and only then set controlsInitialised.
        linLayoutSettings = view.findViewById(R.id.linLayout_Settings);

        sw_Settings = view.findViewById(R.id.sw_Settings);

        txt_Divider_Label = view.findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = view.findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = view.findViewById(R.id.txt_Visibility_Label);

        txt_Speed_Label = view.findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = view.findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = view.findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = view.findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = view.findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = view.findViewById(R.id.txt_Current_Label);
        // The average and max column headers are bound to the ids of the speed row's average and
        // max labels.
        txt_Average_Label = view.findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = view.findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = view.findViewById(R.id.txt_Battery_Label);
        txt_ModuleRange_Label = view.findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = view.findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = view.findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label = view.findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label = view.findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = view.findViewById(R.id.txt_TotalDistance_Label);
        txt_SpeedToDivide_Label = view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_EbikeDisplayOffset_Label = view.findViewById(R.id.txt_EbikeDisplayOffset_Label);

        txt_TuningActivation_ModeHigh_Label = view.findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        txt_TuningActivation_ModeOff_Label = view.findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label = view.findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label = view.findViewById(R.id.txt_TuningActivation_Walk_Label);

        txt_TuningActivation_ModeHigh_Counter = view.findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter = view.findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter = view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter = view.findViewById(R.id.txt_TuningActivation_Walk_Counter);

        txt_VisibilityActivation_ModeHigh_Label = view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        txt_VisibilityActivation_ModeOff_Label = view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        txt_VisibilityActivation_Light_Label = view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_Walk_Label = view.findViewById(R.id.txt_VisibilityActivation_Walk_Label);

        txt_VisibilityActivation_ModeHigh_Counter = view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        txt_VisibilityActivation_ModeOff_Counter = view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        txt_VisibilityActivation_Light_Counter = view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Walk_Counter = view.findViewById(R.id.txt_VisibilityActivation_Walk_Counter);

        txt_AntiTheft_Label = view.findViewById(R.id.txt_TuningMode_Label);
        txt_AntiTheft_Timer_Label = view.findViewById(R.id.txt_AntiTheft_Countdown_Label);

        // The value views bound here are the ones that onDataAvailable, Zoom, ZoomPlus, ZoomMinus
        // and ResetView write to.
        txt_CurrentSpeed_Value = view.findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = view.findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = view.findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = view.findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = view.findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = view.findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = view.findViewById(R.id.txt_Battery_Value);
        txt_CurrentRPM_Value = view.findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = view.findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value = view.findViewById(R.id.txt_MaxRPM_Value);
        txt_ModuleRange_Value = view.findViewById(R.id.txt_ModuleRange_Value);
        txt_CurrentMotorPWR_Value = view.findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = view.findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = view.findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Value = view.findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value = view.findViewById(R.id.txt_KCAL_Value);
        txt_CurrentTorque_Value = view.findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value = view.findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value = view.findViewById(R.id.txt_MaxTorque_Value);
        txt_CurrentUserPWR_Value = view.findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value = view.findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value = view.findViewById(R.id.txt_MaxUserPWR_Value);

        txt_MotorMode_Value = view.findViewById(R.id.txt_MotorMode_Value);

        txt_PIN_Value = view.findViewById(R.id.txt_PIN_Value);

        // The sliders are only positioned by the settings setters; this class attaches no change
        // listener to them.
        sb_WheelSize = view.findViewById(R.id.sb_WheelSize);
        sb_Divider = view.findViewById(R.id.sb_Divider);
        sb_Visibility = view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = view.findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset = view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = view.findViewById(R.id.sb_AntiTheft_Timer);

        btn_TextZoomPlus = view.findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = view.findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = view.findViewById(R.id.btn_ResetView);
        btn_SetModuleName = view.findViewById(R.id.btn_SetModuleName);

        btn_Temporary_On = view.findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = view.findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = view.findViewById(R.id.btn_Always_On);
        btn_Always_Off = view.findViewById(R.id.btn_Always_Off);

        btn_VisibilityActivation_ModeHigh_Minus = view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
        btn_VisibilityActivation_ModeHigh_Plus = view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
        btn_VisibilityActivation_ModeOff_Minus = view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
        btn_VisibilityActivation_ModeOff_Plus = view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
        btn_VisibilityActivation_Light_Minus = view.findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus = view.findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        btn_VisibilityActivation_Walk_Minus = view.findViewById(R.id.btn_VisibilityActivation_Walk_Minus);
        btn_VisibilityActivation_Walk_Plus = view.findViewById(R.id.btn_VisibilityActivation_Walk_Plus);
        btn_VisibilityActivation_Reset = view.findViewById(R.id.btn_VisibilityActivation_Reset);

        btn_TuningActivation_ModeHigh_Minus = view.findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus = view.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus = view.findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus = view.findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus = view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = view.findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = view.findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = view.findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningActivation_Reset = view.findViewById(R.id.btn_TuningActivation_Reset);

        btn_TuningMode_Divide = view.findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = view.findViewById(R.id.btn_TuningMode_Freeze);
        btn_ShowRealValues_On = view.findViewById(R.id.btn_ShowRealValues_On);
        btn_ShowRealValues_Off = view.findViewById(R.id.btn_ShowRealValues_Off);
        btn_SetPin = view.findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = view.findViewById(R.id.btn_Reset_Speedo);

        btn_AntiTheft_On = view.findViewById(R.id.btn_AntiTheft_On);
        btn_AntiTheft_Off = view.findViewById(R.id.btn_AntiTheft_Off);


        // Status:
        txtConnectionStatus = view.findViewById(R.id.txtConnectionStatus);
        // Bound before any message can be handled, because setHeadlightStatus and
        // setTuningStatusLabel write to these status views on every accepted data packet 1.
        txt_ModuleName_Status = view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = view.findViewById(R.id.txt_Tuning_Status);


        // Listener:
        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
        txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
        txt_Torque_Label.setOnLongClickListener(txtTorqueLabelListener);
        txt_UserPWR_Label.setOnLongClickListener(txtUserPWRLabelListener);
        txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
        txt_KCAL_Label.setOnLongClickListener(txtKCALLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
        // Long-pressing the motor mode value hides it together with the five row labels.
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);


        // A short click on a label cycles the colors of the values it heads, and a long press
        // hides them, so each label carries both listeners.
        txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
        txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
        txt_Torque_Label.setOnClickListener(txt_TorqueLabel_OnClickListener);
        txt_UserPWR_Label.setOnClickListener(txt_UserPWRLabel_OnClickListener);
        txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
        txt_KCAL_Label.setOnClickListener(txt_KCALLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // Load the visibility
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", getContext()));
        txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Torque_Label", getContext()));
        txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_UserPWR_Label", getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));
        // loadLabelVisibility returns a View visibility constant that is applied directly. The
        // keys are the field names, the same strings the listeners and ResetView save under.
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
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

        // Load the colors - Value
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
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
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value", getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        // Load the Text Value Size:
        float textview_size = BasicMethods.loadLabelTextSize(getContext());
        // The single stored size is applied in pixels, the unit it was saved in, to every value
        // view.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textview_size);

        // Set last so onDataAvailable never reaches a field that is still null.
        controlsInitialised = true;
    }


    /**
     * Only mode 1 acts, setting the connected string in green. Any other value leaves the current
     * text and color as they are. Resources are read through mActivity, like the rest of the
     * class.
     */
    public void set_ConnectionStatus(int _mode) {
        if (_mode == 1) {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }


    /**
     * Hides the speed row label and its three values, then saves false under each key so the row
     * stays hidden after the next initControls. Returning true consumes the long press, so the
     * click listener on the same label does not also run.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Speed_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());

            return true;
        }
    };

    /**
     * Same pattern for the RPM row: the label and its three values are hidden and each key is
     * saved as false.
     */
    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());

            return true;
        }
    };

    /**
     * Same pattern for the torque row: the label and three values are hidden and saved as hidden.
     */
    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Torque_Label.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());

            return true;
        }
    };

    /**
     * Same pattern for the user power row, hiding and saving four keys.
     */
    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Same pattern for the motor power row, hiding and saving four keys.
     */
    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_MotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the battery label and value as a pair and saves both as hidden.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());

            return true;
        }
    };


    /**
     * Hides the range value and label as a pair and saves both keys as hidden.
     */
    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the duration pair and saves both keys as hidden.
     */
    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the battery cycles pair and saves both keys as hidden.
     */
    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the motor mode value and the five row labels but leaves the row values visible. The
     * saved keys match the ones initControls loads.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_MotorMode_Value.setVisibility(View.GONE);

            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            txt_Torque_Label.setVisibility(View.GONE);
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_MotorPWR_Label.setVisibility(View.GONE);

            // Save the Label Visibility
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
     * Hides the average column header and all five average values. txt_AverageSpeed_Value is also
     * hidden by the speed row listener, so either long press can hide it, and ResetView is what
     * shows it again in this class.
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

            // Save the Label Visibility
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
     * Hides the max column header and the five max values and saves each as hidden; the max speed,
     * RPM, torque and power values are also covered by their row listeners.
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

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_Max_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());

            return true;
        }
    };


    /**
     * Hides the trip distance pair and saves both keys as hidden.
     */
    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());

            return true;
        }
    };


    /**
     * Hides the kilocalorie pair and saves both keys as hidden.
     */
    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());

            return true;
        }
    };


    /**
     * Hides the total distance pair and saves both keys as hidden.
     */
    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());

            return true;
        }
    };


    /**
     * Hides the current column header and the five current values, saving each key as hidden.
     * These values overlap with the row listeners, so one view can be hidden from either
     * direction.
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

            // Save the Label Visibility
            BasicMethods.saveLabelVisibility(false, "txt_Current_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());

            return true;
        }
    };


    // Click listeners on the labels that cycle the color of the values:

    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each value advances from its own current color through getTextColorForValues, so
            // values that started in different colors stay out of step. The color saved afterwards
            // is read back from the view, which is the same color the next initControls restores.
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };

    /**
     * Cycles and saves the three RPM values the same way as the speed row.
     */
    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };

    /**
     * Cycles and saves the three torque values the same way as the speed row.
     */
    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        }
    };


    /**
     * Cycles and saves the three user power values.
     */
    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        }
    };


    /**
     * Cycles and saves the three motor power values.
     */
    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };


    /**
     * Cycles the five current values. txt_CurrentSpeed_Value is also cycled by the speed row
     * listener, so a click on either label advances the same color one step.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
        }
    };


    /**
     * Cycles and saves the five average values, each advancing from its own current color.
     */
    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
        }
    };


    /**
     * Cycles and saves the five max values, each advancing from its own current color.
     */
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * Single-value version: the battery value's color advances one step and is saved under its
     * key.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };

    /**
     * Advances and saves the range value's color.
     */
    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };


    /**
     * Advances and saves the duration value's color.
     */
    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };


    /**
     * Advances and saves the battery cycles value's color.
     */
    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };


    /**
     * Advances and saves the kilocalorie value's color.
     */
    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };


    /**
     * Advances and saves the trip distance value's color.
     */
    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

            // Save the colors
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };


    /**
     * Advances and saves the total distance value's color; the saved color is the one initControls
     * restores on the next load.
     */
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

            // Save the color
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };

    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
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

}
