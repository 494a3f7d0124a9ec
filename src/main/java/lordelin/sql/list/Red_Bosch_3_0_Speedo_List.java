/*
 * Fragment screen that shows live ride and motor readings and module settings, and lets the user
 * restyle how those readings look. The host activity passes each incoming packet to
 * onDataAvailable. It checks the packet, decodes it by its first value, writes formatted text into
 * the views and copies every reading into static fields of BasicMethods so code outside this
 * fragment can read them. Setter helpers turn raw setting values into highlighted buttons and
 * offset slider positions. Label clicks and long presses recolour or hide groups of values and
 * save the choice, and initControls restores those choices the next time the layout is inflated.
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
 * View fields are looked up once, in initControls, and kept in fields. Until that has run, every
 * view field is null, so any method that touches a view may only be called after onCreateView has
 * completed. The static mInstance is how code outside the fragment reaches the live screen and its
 * public view fields.
 */
public class Red_Bosch_3_0_Speedo_List extends Fragment {
    private static final String TAG = "Red_Bosch_3_0_Speedo_List";

    /**
     * Host activity, cast and stored in onCreateView. Nearly every method gets its Context and
     * resources through it. Anything that runs before onCreateView would dereference null here,
     * including the overridden getContext below.
     */
    private Red_Bosch_3_0_Main_List mActivity;
    private Context mContext;

    /**
     * Becomes true only as the last statement of initControls. onDataAvailable returns at once
     * while it is false, so packets that arrive before the views are bound are dropped instead of
     * being written into null fields.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    /**
     * Starts at 1, so the Temporary and Always buttons stay enabled until the first settings
     * packet 0 arrives. That packet sets the flag to 1 when its bytes 7 to 10 are all zero, and to
     * 0 when any of them is positive. setTemporary and setAlways grey out and disable their
     * buttons while the flag is 0.
     */
    private int tuning_activation_app_flag = 1;
    /**
     * Each flag becomes true the first time its packet type is decoded, and nothing in this class
     * sets one back to false. onDataAvailable shows the link as connected once settings packets 0
     * and 1 and data packets 1 and 2 have each been seen at least once.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;
    private LinearLayout linLayoutSettings = null;

    /**
     * Value views are public, so code holding mInstance can read or write them directly. Like
     * every view field, they are null until initControls binds them to the inflated layout.
     */
    public TextView txt_CurrentMotorPWR_Value = null;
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

    public TextView txt_Distance_Value = null;
    public TextView txt_TotalDistance_Value = null;
    public TextView txt_Duration_Value = null;
    public TextView txt_Battery_Value = null;
    public TextView txt_BatteryCycles_Value = null;

    public TextView txt_KCAL_Value = null;
    private TextView txt_AverageBattPerKM_Value = null;
    public TextView txt_ModuleRange_Value = null;
    public TextView txt_MotorMode_Value = null;


    public TextView txt_PIN_Value = null;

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
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_EbikeDisplayOffset_Label = null;

    /**
     * Label text for these four comes from settings packet 0, where byte 7 is ModeOff, 8 is Light,
     * 9 is ModeHigh and 10 is Walk. Counter text and colour come from data packet 1, where value 8
     * is ModeHigh, 9 is ModeOff, 10 is Light and 11 is Walk. The two orders differ, so check the
     * index before moving a field.
     */
    public TextView txt_TuningActivation_ModeHigh_Label = null;
    public TextView txt_TuningActivation_ModeOff_Label = null;
    public TextView txt_TuningActivation_Light_Label = null;
    public TextView txt_TuningActivation_Walk_Label = null;

    /**
     * Visibility activation labels come from settings packet 1, values 10 to 13 in the order
     * ModeHigh, ModeOff, Light, Walk. The counters come from data packet 2, values 15 to 18 in the
     * same order.
     */
    public TextView txt_VisibilityActivation_ModeHigh_Label = null;
    public TextView txt_VisibilityActivation_ModeOff_Label = null;
    public TextView txt_VisibilityActivation_Light_Label = null;
    public TextView txt_VisibilityActivation_Walk_Label = null;

    public TextView txt_TuningActivation_ModeHigh_Counter = null;
    public TextView txt_TuningActivation_ModeOff_Counter = null;
    public TextView txt_TuningActivation_Light_Counter = null;
    public TextView txt_TuningActivation_Walk_Counter = null;

    public TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    public TextView txt_VisibilityActivation_ModeOff_Counter = null;
    public TextView txt_VisibilityActivation_Light_Counter = null;
    public TextView txt_VisibilityActivation_Walk_Counter = null;

    private TextView txt_AntiTheft_Label = null;
    private TextView txt_AntiTheft_Timer_Label = null;

    /**
     * Header row. onDataAvailable and set_ConnectionStatus write its text and colour, and
     * setHeadlightStatus switches the backgrounds of all three header views together.
     */
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;

    private Switch sw_Settings = null;

    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;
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
    public Button btn_TuningMode_Divide = null;
    public Button btn_TuningMode_Freeze = null;

    public Button btn_ShowRealValues_On = null;
    public Button btn_ShowRealValues_Off = null;

    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;
    private Button btn_AntiTheft_On = null;
    private Button btn_AntiTheft_Off = null;


    /**
     * A SeekBar's progress starts at 0, so several sliders hold the setting minus a fixed base:
     * wheel size minus 150, divider minus 15, speed-to-divide minus DIVIDE_SPEED_AT_MIN_VALUE, and
     * the anti-theft timer minus TROLL_TIMER_OFFSET. Each matching listener adds the base back
     * before formatting its label. The visibility and display offset sliders use the raw value.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_EbikeDisplayOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;



    /**
     * Root of the inflated layout. initControls and onDataAvailable look views up through it, so
     * it must be assigned before either runs.
     */
    View view;

    /**
     * Points at the fragment that most recently created its view. Outside code reaches the live
     * screen through it, and only the instance it points to may clear it again.
     */
    public static Red_Bosch_3_0_Speedo_List mInstance;
    /**
     * The order of steps matters here. mActivity must be set before initControls, which reads
     * stored preferences through mActivity.getContext(). initControls must then finish, which also
     * sets controlsInitialised, before the activity is told through onViewInflated that the Speedo
     * view exists. The cast throws ClassCastException if the host is any other activity type.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInstance = this;

        mActivity = (Red_Bosch_3_0_Main_List)getActivity();  //this is your activity
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.red_bosch_3_0_speedo, container, false);
        initControls();
        mActivity.onViewInflated("Speedo");

        return view;
    }

    /**
     * Returns the host activity's context instead of Fragment's own lookup. It therefore works
     * only once onCreateView has set mActivity; before that, mActivity is null and the call
     * throws. ResetView calls it for every preference write.
     */
    @Override
    public Context getContext() {
        return mActivity.getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * The static reference is cleared only if it still points here. If an older fragment is
     * destroyed after a newer one has taken over mInstance, the newer one's reference stays
     * intact.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) mInstance = null;
    }

    /**
     * Decodes one incoming packet. values[0] is the packet type, and the UUID the packet arrived
     * on decides whether type 1 means data or settings; deviceAddress and characteristicUuid are
     * not read. Data packets must pass a checksum held in values[19], while settings packets are
     * applied as received. Every decoded packet updates its views, copies its fields into
     * BasicMethods, and then sets its own connection flag.
     */
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        if (data == null) return;
        // Until initControls has finished, the view fields are still null, so early packets are
        // dropped here rather than processed.
        if (controlsInitialised == false) return;

        int[] values;

        // Indices up to 19 are read further down, so a packet must yield at least 20 values.
        // Multi-byte fields are still decoded from the raw data bytes, not from values.
        values = BasicMethods.byteToIntArray(data);

        // The check uses the flags as they stood before this packet is processed. The status
        // therefore turns to connected on the first packet that arrives after all four types have
        // been seen, not on the packet that completes the set. Example: settings 0, settings 1,
        // data 1 and data 2 arrive in that order, and the next packet of any type switches the
        // status.
        boolean alles_vorhanden = false;
        if (
           (connection_status_settings_paket_0)
        && (connection_status_settings_paket_1)
        && (connection_status_data_paket_1)
        && (connection_status_data_paket_2)
           ) alles_vorhanden = true;


        if (alles_vorhanden == true) {

            // Looked up again by id rather than through txtConnectionStatus, although both refer
            // to R.id.txtConnectionStatus. Because the flags never reset, received_all_pakets and
            // dConnectionStatus are rewritten on every later packet as well.
            TextView myText = (TextView) view.findViewById(R.id.txtConnectionStatus);
            myText.setText(getResources().getText(R.string.connected));
            myText.setTextColor(Color.GREEN);
            BasicMethods.received_all_pakets = 1;

            BasicMethods.dConnectionStatus = "Connected";

        }



        // Notification-only channel. Type 1 carries the live readings and type 2 carries the
        // averages, maxima and totals. Any other type is ignored.
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {

            if (values[0] == 1) {
                // Checksum rule: values 0 through 18 are summed, and the sum modulo 256 must equal
                // values[19]. Otherwise the method returns at once, so no view, mirror or flag is
                // touched. Example: if values 0 to 18 add up to 300, values[19] must be 44.
                int data_cs = 0;
                for (int i = 0; i < 19; i++) {
                    data_cs = data_cs + values[i];
                }

                if ((data_cs % 256) != values[19]) return;

                // The speed fields are handed over as raw bytes from data rather than as ints from
                // values. Their scaling and sign handling are left to the BasicMethods formatters.
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed (data [1]));
                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed (data [2]));

                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed (data [3]));

                // Distances are two-byte fields: bytes 4 and 5 hold the total and bytes 6 and 7
                // the trip. Each pair fills the first two slots of a four-byte array, zeros fill
                // the rest, and getInt32FromBytes turns that array into the int the formatter
                // receives. The same decode is repeated further down for the mirror fields.
                txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(
                        BasicMethods.getInt32FromBytes(new byte[]{data[4] , data[5] , 0 , 0})
                ));

                txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(
                        BasicMethods.getInt32FromBytes(new byte[]{data[6] , data[7] , 0 , 0})
                ));


                // Values 8 to 11 set both the colour and the text of the tuning activation
                // counters. The colour helper takes only the value; the text helper also needs a
                // Context for string resources.
                txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(values[8]));
                txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(values[9]));
                txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(values[10]));
                txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(values[11]));

                txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(mActivity.getContext() , values[8]));
                txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(mActivity.getContext() , values[9]));
                txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(mActivity.getContext() , values[10]));
                txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(mActivity.getContext() , values[11]));

                txt_CurrentMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(values[12]));

                // RPM and torque are shown as plain integers, with no formatter or unit.
                txt_CurrentRPM_Value.setText(Integer.toString(values[13]));
                txt_CurrentTorque_Value.setText(Integer.toString(values[14]));
                txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(values[15]));

                // values[16] drives two things: the motor mode text, and the header background
                // through setHeadlightStatus, which switches at 100.
                txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(values[16]));
                setHeadlightStatus(values[16]);

                txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(values[17]));
                // values[18] is used three times. It becomes the battery text, then sets the
                // Temporary buttons, then sets the tuning label. The two setters treat values
                // below 150 as off and 150 or more as on. setTemporary also respects the flag left
                // by the last settings packet 0.
                txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(values[18]));
                setTemporary(values[18]);

                setTuningStatusLabel(values[18]);





                // These mirrors are read back from the views after formatting, so the static
                // strings match exactly what is on screen. Distance, range and battery are
                // formatted a second time straight from the packet instead.
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();

                BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(
                                              BasicMethods.getInt32FromBytes(new byte[]{data[4] , data[5] , 0 , 0}));
                BasicMethods.dDistance = BasicMethods.get_String_Distance_Red_Bosch_2_0(
                                              BasicMethods.getInt32FromBytes(new byte[]{data[6] , data[7] , 0 , 0}));

                BasicMethods.dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();
                BasicMethods.dCurrentRPM = txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dCurrentTorque = txt_CurrentTorque_Value.getText().toString();
                BasicMethods.dCurrentUserPWR = txt_CurrentUserPWR_Value.getText().toString();
                BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
                BasicMethods.dModuleRange = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(values[17]);
                BasicMethods.dBattery = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(values[18]);
                BasicMethods.dHeadlightStatus = txt_MotorMode_Value.getText().toString();
                // Raw byte kept as an int, the same value setTemporary stored a few lines above.
                BasicMethods.dTemporary = values[18];

                BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_BOSCH_2_0;

                // Set only after every view and mirror for this packet has been written. A packet
                // that failed the checksum returned earlier and never reaches this line.
                connection_status_data_paket_1 = true;
            }


            // Data packet 2 uses the same checksum rule as packet 1, with the sum over values 0 to
            // 18 compared to values[19].
            if (values[0] == 2) {
                int data_cs = 0;
                for (int i = 0; i < 19; i++) {
                    data_cs = data_cs + values[i];
                }

                if ((data_cs % 256) != values[19]) return;

                // Kilocalories come from bytes 1 and 2, widened into a four-byte array the same
                // way as the distance fields.
                txt_KCAL_Value.setText(BasicMethods.get_String_KCAL_Red_Bosch_2_0(
                        BasicMethods.getInt32FromBytes(new byte[]{data[1] , data[2] , 0 , 0})
                ));

                // Battery cycles are built low byte first, as values[3] + values[4] * 256.
                // Example: 10 and 2 give 522. This is the only two-byte field in the method
                // assembled by hand rather than through getInt32FromBytes.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(values [3]+values [4]*256));
                txt_AverageRPM_Value.setText(Integer.toString(values[5]));
                txt_MaxRPM_Value.setText(Integer.toString(values[6]));
                txt_AverageTorque_Value.setText(Integer.toString(values[7]));
                txt_MaxTorque_Value.setText(Integer.toString(values[8]));
                txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(values[9]));
                txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(values[10]));

                // Duration comes from bytes 11 and 12 and is shown as a bare integer with no
                // formatter. dDurationRAW below rebuilds the same number from the same bytes.
                txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11] , data[12] , 0 , 0})));
                txt_AverageMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(values[13]));
                txt_MaxMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(values[14]));


                // Values 15 to 18 feed the visibility activation counters, in the order ModeHigh,
                // ModeOff, Light, Walk. Text is set first, then colour.
                txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(mActivity.getContext() , values[15]));
                txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(mActivity.getContext() , values[16]));
                txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(mActivity.getContext() , values[17]));
                txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(mActivity.getContext() , values[18]));

                txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(values[15]));
                txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(values[16]));
                txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(values[17]));
                txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(values[18]));

                BasicMethods.dKCAL = txt_KCAL_Value.getText().toString();
                BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dAverageRPM = txt_AverageRPM_Value.getText().toString();
                BasicMethods.dMaxRPM = txt_MaxRPM_Value.getText().toString();
                BasicMethods.dAverageTorque = txt_AverageTorque_Value.getText().toString();
                BasicMethods.dMaxTorque = txt_MaxTorque_Value.getText().toString();
                BasicMethods.dAverageUserPWR = txt_AverageUserPWR_Value.getText().toString();
                BasicMethods.dMaxUserPWR = txt_MaxUserPWR_Value.getText().toString();
                BasicMethods.dDuration = txt_Duration_Value.getText().toString();
                BasicMethods.dDurationRAW = Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11] , data[12] , 0 , 0}));
                BasicMethods.dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();
                BasicMethods.dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();

                connection_status_data_paket_2 = true;
            }


        }




        // Read/write channel. Type 0 carries the main settings, and type 1 carries the module name
        // and the visibility activation settings. No checksum is compared on this channel; every
        // field is applied as received.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {


            if (values[0] == 0) {

                // Java bytes are signed, so a byte of 0x80 or above is negative: it is neither
                // zero nor greater than zero. If the only nonzero bytes among 7 to 10 are such
                // bytes, neither assignment runs and the flag keeps its previous value.
                if ( (data [7]==0)
                    &&(data [8]==0)
                    &&(data [9]==0)
                    &&(data [10]==0) ) tuning_activation_app_flag = 1;

                if ( (data [7]>0)
                   ||(data [8]>0)
                   ||(data [9]>0)
                   ||(data [10]>0) ) tuning_activation_app_flag = 0;


                   // setAlways reads the flag computed just above, so these setters must stay
                   // after the flag update. setTemporary, which runs on data packets, also sees
                   // this new flag from the next data packet onwards.
                   setAlways(values[1]);
                   setVisibilitySlider(values[3]);
                   setWheelSizeSlider((values[4]));
                   setDivider(values[5]);
                   // The speed value (values[6]) and the tuning mode (values[11]) are passed
                   // together, so the label uses divide wording for mode 0 and freeze wording for
                   // any other mode.
                   setSpeedToDivide(values[6] , values[11]);
                   // Byte 7 is ModeOff, byte 8 Light, byte 9 ModeHigh (formatted with the Turbo
                   // label helper) and byte 10 Walk. Each label string comes from BasicMethods
                   // using the activity context.
                   txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel (mActivity.getContext() , values[7]));
                   txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel (mActivity.getContext() , values[8]));
                   txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel (mActivity.getContext() , values[9]));
                   txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel (mActivity.getContext() , values[10]));

                   set_EBikeDisplayOffset(values[12]);
                   set_ShowRealValues(values[13]);
                   // Four PIN bytes, 14 to 17, are formatted together for display. dPIN below
                   // combines the same four values through the int overload of getInt32FromBytes.
                   txt_PIN_Value.setText(BasicMethods.getStringForPin(values[14] , values[15] , values[16] , values[17]));
                   // values[18]: 0 selects the Off state, and any other value selects On with that
                   // timer value.
                   set_AntiTheft(values[18]);


                    // Unlike the data packets, these settings are copied as raw ints, not as
                    // display text. This includes dAlways, even when setAlways left it untouched
                    // because the flag was 0.
                    BasicMethods.dAlways = values[1];
                    BasicMethods.dVisibility = values[3];
                    BasicMethods.dWheelSize = values[4];
                    BasicMethods.dDivider = values[5];
                    BasicMethods.dSpeedToDivide = values[6];
                    BasicMethods.dTuningActivationModeOff = values[7];
                    BasicMethods.dTuningActivationLight = values[8];
                    BasicMethods.dTuningActivationModeHigh = values[9];
                    BasicMethods.dTuningActivationWalk = values[10];
                    BasicMethods.dTuningMode = values[11];
                    BasicMethods.dSpeedOffset = values[12];
                    BasicMethods.dWorkshopMode = values[13];


                    BasicMethods.dPIN = BasicMethods.getInt32FromBytes(values[14] , values[15] , values[16] , values[17] );
                    BasicMethods.dTrollMode = values[18];


                connection_status_settings_paket_0 = true;
            }

            if (values[0] == 1) {

                // Arrays.copyOfRange excludes its end index, so the module name is taken from
                // values 1 through 9, nine entries in total.
                txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(values, 1, 10)));
                // These visibility labels use the order ModeHigh, ModeOff, Light, Walk (values 10
                // to 13), which differs from the tuning bytes in settings packet 0.
                txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel (mActivity.getContext() , values[10]));
                txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel (mActivity.getContext() , values[11]));
                txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel (mActivity.getContext() , values[12]));
                txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel (mActivity.getContext() , values[13]));

                BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
                BasicMethods.dVisibilityActivationModeHigh = values[10];
                BasicMethods.dVisibilityActivationModeOff = values[11];
                BasicMethods.dVisibilityActivationLight = values[12];
                BasicMethods.dVisibilityActivationWalk = values[13];



                connection_status_settings_paket_1 = true;
            }




        }







    }
    /**
     * Receives the motor mode byte from data packet 1. Below 100, all three header views get a
     * black background; at 100 or more they turn dark grey. Example: 99 gives black and 100 gives
     * dark grey.
     */
    public void setHeadlightStatus(int status) {

        if (status < 100)
        {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }


        else
        {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }
    }

    private void setTuningMode(int dTuningMode) {
        if (dTuningMode == 0) {
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
        }
        else {
            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }
    }

    /**
     * Stores the raw value in BasicMethods.dTemporary whether or not the buttons are usable. When
     * the flag is 0, both buttons are greyed and disabled whatever the value. Otherwise a value
     * below 150 highlights Off and 150 or more highlights On; for example, 149 gives Off and 150
     * gives On.
     */
    public void setTemporary(int dTemporary) {
        BasicMethods.dTemporary = dTemporary;
        if (tuning_activation_app_flag==0)
        {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);

        }
        else
        {
            // Both buttons are re-enabled on every call in this branch. This undoes an earlier
            // disable once a later settings packet has set the flag back to 1.
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);

            if (dTemporary < 150)
            {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
            }
            else
            {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
            }
        }



    }
    /**
     * Uses the same 150 threshold as setTemporary but ignores the flag. Below 150 it shows the
     * tuning_aus string, otherwise tuning_an. Each gets its own packed ARGB colour int, the form
     * TextView.setTextColor takes.
     */
    public void setTuningStatusLabel  (int temp){
        if (temp < 150)
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(-65536);
        }
        else
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(-16711936);
        }
    }

    /**
     * Gated by the flag, like setTemporary. When enabled, it stores the value in
     * BasicMethods.dAlways and highlights Off for 0 or On for 1. Any other value enables both
     * buttons but leaves their highlight unchanged. When disabled, nothing is stored here, though
     * onDataAvailable writes dAlways right after this call anyway.
     */
    public void setAlways(int dAlways) {

        if (tuning_activation_app_flag==0)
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
            BasicMethods.dAlways = dAlways;
            if (dAlways == 0) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            } else if (dAlways == 1) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }

    }

    /**
     * A value of 1 highlights the Off button and 0 highlights the On button. Any other value
     * leaves both buttons as they were. onDataAvailable copies the same byte to dWorkshopMode.
     */
    public void set_ShowRealValues(int dWorkShopMode)
    {
        if (dWorkShopMode == 1) {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        } else if (dWorkShopMode == 0) {
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }
    /**
     * The slider and the value share one scale, with no base offset. When setProgress triggers the
     * listener, it writes the same label that was set just before.
     */
    public void set_EBikeDisplayOffset(int offset)
    {
        txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), offset));
        sb_EbikeDisplayOffset.setProgress(offset);
    }

    /**
     * Mode 0 selects the divide wording. Every other mode, not only 1, selects the freeze wording.
     */
    private String getStringForSpeedToDivideSlider(int speedToDivide, int dTuningMode) {
        if (dTuningMode == 0) return BasicMethods.getStringForSpeedToDivideSlider(mActivity.getContext(), speedToDivide);
        else return BasicMethods.getStringForSpeedToFreezeSlider(mActivity.getContext(), speedToDivide);
    }


    /**
     * The slider holds the wheel value minus 150. Example: 210 becomes progress 60, and the
     * listener adds 150 back, so its label also reads 210. The label is written before the
     * progress here, which works only because both paths produce the same text.
     */
    public void setWheelSizeSlider(int progress) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize (mActivity.getContext(), progress));
        sb_WheelSize.setProgress(progress-150);

    }
    /**
     * A value of 0 means Off: the slider goes to 0 and the label shows 0. Any other value means
     * On: the slider shows the value minus TROLL_TIMER_OFFSET. In both branches the label is
     * written after setProgress. SeekBar calls onProgressChanged when the progress changes, and
     * that listener always adds the offset, so writing last lets the text for 0 win in the Off
     * case.
     */
    public void set_AntiTheft(int dTrollMode)
    {
        if (dTrollMode==0) {
            BasicMethods.setButtonActivated(btn_AntiTheft_Off);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
            sb_AntiTheft_Timer.setProgress(dTrollMode);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), dTrollMode));


        }
        else {
            BasicMethods.setButtonActivated(btn_AntiTheft_On);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
            sb_AntiTheft_Timer.setProgress(dTrollMode-BasicMethods.TROLL_TIMER_OFFSET);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), dTrollMode));


        }

    }

    /**
     * The slider holds the speed minus DIVIDE_SPEED_AT_MIN_VALUE. The label is set after the
     * progress: the slider listener always formats with divide wording, and this second write
     * replaces it with the wording for the current mode.
     */
    public void setSpeedToDivide (int progress, int dTuningMode){
        sb_SpeedToDivide.setProgress(progress-BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress,dTuningMode));
    }
    /**
     * No offset is used: the progress equals the setting, so the listener and this method produce
     * the same text.
     */
    public void setVisibilitySlider(int progress){
        sb_Visibility.setProgress(progress);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), progress));
    }
    /**
     * The slider holds the divider minus 15. Example: 20 becomes progress 5, and the listener
     * turns 5 back into 20 for its label. The divider listener's release handler compares this
     * same progress plus 15 with dSpeedToDivide.
     */
    public void setDivider(int progress){
        sb_Divider.setProgress(progress-15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress, mActivity.getContext()));
    }

    /**
     * Returns every reading to the default size, makes it visible and white, and writes those
     * defaults under the same preference keys initControls reads, so the reset survives the next
     * inflation. In this class, it is the only code that makes hidden views visible again.
     */
    public void ResetView()
    {

        txt_CurrentSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_CurrentRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_CurrentTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_CurrentUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_CurrentUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);


        txt_CurrentMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_Battery_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_ModuleRange_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_Duration_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_KCAL_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        // A single text size is stored for all readings. It is read back from the view after being
        // set, so the stored number is in pixels, as TextView reports it.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());


        // Both labels and values are made visible again, because the long-press handlers hide them
        // in groups of a label plus its values.
        txt_CurrentSpeed_Value.setVisibility (View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility (View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility (View.VISIBLE);

        txt_CurrentRPM_Value.setVisibility (View.VISIBLE);
        txt_AverageRPM_Value.setVisibility (View.VISIBLE);
        txt_MaxRPM_Value.setVisibility (View.VISIBLE);

        txt_CurrentTorque_Value.setVisibility (View.VISIBLE);
        txt_AverageTorque_Value.setVisibility (View.VISIBLE);
        txt_MaxTorque_Value.setVisibility (View.VISIBLE);

        txt_CurrentUserPWR_Value.setVisibility (View.VISIBLE);
        txt_AverageUserPWR_Value.setVisibility (View.VISIBLE);
        txt_MaxUserPWR_Value.setVisibility (View.VISIBLE);

        txt_CurrentMotorPWR_Value.setVisibility (View.VISIBLE);
        txt_AverageMotorPWR_Value.setVisibility (View.VISIBLE);
        txt_MaxMotorPWR_Value.setVisibility (View.VISIBLE);

        txt_Battery_Value.setVisibility (View.VISIBLE);
        txt_BatteryCycles_Value.setVisibility (View.VISIBLE);
        txt_ModuleRange_Value.setVisibility (View.VISIBLE);
        txt_Duration_Value.setVisibility (View.VISIBLE);
        txt_KCAL_Value.setVisibility (View.VISIBLE);
        txt_Distance_Value.setVisibility (View.VISIBLE);
        txt_TotalDistance_Value.setVisibility (View.VISIBLE);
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

        // Keys are the view field names written as strings. They must match the strings passed to
        // loadLabelColor and loadLabelVisibility in initControls exactly, or the restore will read
        // a different entry.
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value", getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value", getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value", getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value", getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value", getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value", getContext());


        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value", getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value", getContext());

        BasicMethods.saveLabelColor(Color.WHITE,"txt_Battery_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageBattPerKM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_ModuleRange_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Duration_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_BatteryCycles_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_KCAL_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Distance_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_TotalDistance_Value", getContext());


        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Battery_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Battery_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MotorMode_Value", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Average_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Max_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext());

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
     * Truncates the pixel size to an int; for example, 42.7 becomes 42. Only the current speed
     * view is read. Every size change shown in this class sets or shifts all readings together, so
     * they stay equal.
     */
    public int get_TextSize()
    {
        return (int)txt_CurrentSpeed_Value.getTextSize();
    }
    /**
     * Sets an absolute size in pixels on the same views ZoomPlus and ZoomMinus change, then stores
     * that size for initControls to apply on the next inflation.
     */
    public void Zoom(int newTextSize)
    {

        txt_CurrentSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_AverageSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_MaxSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);

        txt_Distance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_TotalDistance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_Duration_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_Battery_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);

        txt_CurrentRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_AverageRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_MaxRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);

        txt_ModuleRange_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_CurrentMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_AverageMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_MaxMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);

        txt_BatteryCycles_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_KCAL_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);

        txt_CurrentTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_AverageTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_MaxTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);

        txt_CurrentUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_AverageUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        txt_MaxUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, (float)newTextSize);
        BasicMethods.saveLabelTextSize((float)newTextSize, mActivity.getContext());

    }

    /**
     * Adds TextZoomConstant to each view's own current size in pixels. Example: with 40 px and a
     * constant of 4, each view becomes 44 px. Since all views start from the same size, they stay
     * equal. The size stored afterwards is read from txt_MaxUserPWR_Value, which then stands for
     * all of them.
     */
    public void ZoomPlus()
    {
        txt_CurrentSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_Distance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_CurrentRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_ModuleRange_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_BatteryCycles_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_KCAL_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_CurrentTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_CurrentUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());


    }


    /**
     * Mirror image of ZoomPlus: it subtracts the constant from each view's current size and stores
     * the result read from txt_MaxUserPWR_Value. It is private and reached only through the minus
     * button listener.
     */
    private void ZoomMinus()
    {
        txt_CurrentSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);

        txt_Distance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant);

        txt_CurrentRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);

        txt_ModuleRange_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);

        txt_BatteryCycles_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_KCAL_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() - BasicMethods.TextZoomConstant);

        txt_CurrentTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);

        txt_CurrentUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());

    }
    /**
     * Attached to the total distance value. Android delivers no ordinary click for a long press
     * that returns true, and nothing else is changed.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view)
        {
            return true; // we have consumed the event

        }

    };
    /**
     * Attached to the module range value. It only consumes the long press, so no click is
     * delivered afterwards.
     */
    private View.OnLongClickListener mModuleRangeClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view)
        {
            return true; // we have consumed the event

        }

    };
    /**
     * Attached to the battery cycles value. It consumes the long press and changes nothing.
     */
    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view)
        {
            return true; // we have consumed the event

        }

    };

    private View.OnLongClickListener Listener_LongClick_AvBattPerKM =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            };

    /**
     * Ignores fromUser, so it runs both for drags and for setProgress calls from
     * set_EBikeDisplayOffset. It formats the raw progress without any base offset.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext (), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };
    /**
     * Always adds TROLL_TIMER_OFFSET, so progress 0 is labelled as the offset itself, not as the
     * Off value 0. When set_AntiTheft handles Off, it rewrites the label after this listener has
     * run.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_AntiTheftTimer =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext (), progress+BasicMethods.TROLL_TIMER_OFFSET));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };
    /**
     * Formats the raw progress. The visibility slider has no base offset, so the progress equals
     * the setting value.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext (), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };
    /**
     * Adds back the 150 that setWheelSizeSlider subtracted. Example: progress 60 is labelled as
     * 210.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize (mActivity.getContext (), progress+150));

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };
    /**
     * Adds back the 15 that setDivider subtracted. Example: progress 5 is labelled as a divider of
     * 20.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress+15, mActivity.getContext ()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                // When the released divider (progress + 15) is at or below
                // BasicMethods.dSpeedToDivide, the thread delivering the callback sleeps for 200
                // ms. An interrupt is printed and otherwise swallowed. Example: progress 5 means
                // 20; with dSpeedToDivide at 25 the pause happens, and with 18 it does not.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (seekBar.getProgress()+15 <= BasicMethods.dSpeedToDivide)
                    {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            };
    /**
     * Always formats with mode 0, the divide wording, whatever the current mode. setSpeedToDivide
     * writes its own label after setProgress, so the mode-specific wording replaces this text
     * whenever settings arrive.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress+BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, 0));

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            };
    private View.OnClickListener btnSetModuleNameListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };

    /**
     * Bound to btn_TextSizeMinus in initControls. It shrinks every reading by one step and stores
     * the new size.
     */
    private View.OnClickListener btnTextZoomMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZoomMinus();
                }
            };

    /**
     * Bound to btn_TextSizePlus. It grows every reading by one step and stores the new size.
     */
    private View.OnClickListener btnTextZoomPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZoomPlus();
                }
            };

    /**
     * Bound to btn_ResetView. It restores the default size, visibility and colour for all readings
     * and stores those defaults.
     */
    private View.OnClickListener btnResetViewListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ResetView();
                }
            };

    private View.OnClickListener btnSetPINListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            };
    private View.OnClickListener btnAlwaysOnListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btnAlwaysOffListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btnTemporaryOnListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btnTemporaryOffListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btnTuningModeDivideListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            };
    private View.OnClickListener btnTuningModeFreezeListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btnShowRealValuesOnListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btnShowRealValuesOffListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btnVisibilityActivationResetListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            };

    private View.OnClickListener btn_TuningActivation_Reset_Listener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btn_Reset_Speedo_Listener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };

    private View.OnClickListener btnTuningActivationModeHighPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dTuningActivationModeHigh < 10) BasicMethods.dTuningActivationModeHigh++;

                    TuningActivation();
                }
            };

    private View.OnClickListener btnTuningActivationModeHighMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dTuningActivationModeHigh > 0) BasicMethods.dTuningActivationModeHigh--;
                    TuningActivation();
                }
            };

    private View.OnClickListener btnTuningActivationModeOffPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dTuningActivationModeOff < 10) BasicMethods.dTuningActivationModeOff++;
                    TuningActivation();
                }
            };

    private View.OnClickListener btnTuningActivationModeOffMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dTuningActivationModeOff > 0) BasicMethods.dTuningActivationModeOff--;
                    TuningActivation();
                }
            };


    private View.OnClickListener btnTuningActivationLightPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dTuningActivationLight < 10) BasicMethods.dTuningActivationLight++;
                    TuningActivation();
                }
            };

    private View.OnClickListener btnTuningActivationLightMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dTuningActivationLight > 0) BasicMethods.dTuningActivationLight--;
                    TuningActivation();
                }
            };

    private View.OnClickListener btnTuningActivationWalkPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dTuningActivationWalk < 10) BasicMethods.dTuningActivationWalk++;
                    TuningActivation();
                }
            };

    private View.OnClickListener btnTuningActivationWalkMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dTuningActivationWalk > 0) BasicMethods.dTuningActivationWalk--;
                    TuningActivation();
                }
            };

    private View.OnClickListener btnVisibilityActivationModeHighPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dVisibilityActivationModeHigh < 10) BasicMethods.dVisibilityActivationModeHigh++;
                    VisibilityActivation();
                }
            };

    private View.OnClickListener btnVisibilityActivationModeHighMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dVisibilityActivationModeHigh > 0) BasicMethods.dVisibilityActivationModeHigh--;

                    VisibilityActivation();
                }
            };

    private View.OnClickListener btnVisibilityActivationModeOffPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dVisibilityActivationModeOff < 10) BasicMethods.dVisibilityActivationModeOff++;
                    VisibilityActivation();
                }
            };

    private View.OnClickListener btnVisibilityActivationModeOffMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dVisibilityActivationModeOff > 0) BasicMethods.dVisibilityActivationModeOff--;
                    VisibilityActivation();
                }
            };


    private View.OnClickListener btnVisibilityActivationLightPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dVisibilityActivationLight < 10) BasicMethods.dVisibilityActivationLight++;
                    VisibilityActivation();
                }
            };

    private View.OnClickListener btnVisibilityActivationLightMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dVisibilityActivationLight > 0) BasicMethods.dVisibilityActivationLight--;

                    VisibilityActivation();
                }
            };

    private View.OnClickListener btnVisibilityActivationWalkPlusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dVisibilityActivationWalk < 10) BasicMethods.dVisibilityActivationWalk++;
                    VisibilityActivation();
                }
            };

    private View.OnClickListener btnVisibilityActivationWalkMinusListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BasicMethods.dVisibilityActivationWalk > 0) BasicMethods.dVisibilityActivationWalk--;

                    VisibilityActivation();
                }
            };
    private View.OnClickListener btn_AntiTheftOn_Listener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };
    private View.OnClickListener btn_AntiTheftOff_Listener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            };

    /**
     * Changes each speed value to the colour BasicMethods.getTextColorForValues returns for its
     * current colour. It then stores the colour read back from each view, so the stored value is
     * exactly what is displayed. The label itself keeps its colour.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
                    txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
                    txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));


                    BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", mActivity.getContext());

                }
            };
    /**
     * Same cycle for the RPM row: each of the three values advances from its own current colour,
     * and the result is stored under that view's key.
     */
    private View.OnClickListener txt_RPMLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
                    txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
                    txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

                    BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value", mActivity.getContext());

                }
            };
    /**
     * Torque row. Each value advances from its own colour, so values that differ before the click
     * may still differ after it.
     */
    private View.OnClickListener txt_TorqueLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
                    txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
                    txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

                    BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value", mActivity.getContext());

                }
            };
    /**
     * User power row. The new colours are stored under the keys initControls reads back through
     * loadLabelColor.
     */
    private View.OnClickListener txt_UserPWRLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
                    txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
                    txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

                    BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value", mActivity.getContext());

                }
            };
    /**
     * Motor power row. The colour is written to the view first and only then read back for saving,
     * so this order must stay.
     */
    private View.OnClickListener txt_MotorPWRLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
                    txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
                    txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

                    BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value", mActivity.getContext());

                }
            };
    /**
     * The Current column header recolours the first value of all five rows. A value can be
     * advanced both by its row label and by its column label, and each click starts from the
     * colour the value has at that moment.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
                    txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
                    txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
                    txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
                    txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

                    BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value", mActivity.getContext());

                }
            };

    /**
     * Average column header: advances and stores the colour of all five averages.
     */
    private View.OnClickListener txt_AverageLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
                    txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
                    txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
                    txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
                    txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

                    BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value", mActivity.getContext());

                }
            };
    /**
     * Max column header: advances and stores the colour of all five maxima.
     */
    private View.OnClickListener txt_MaxLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
                    txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
                    txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
                    txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
                    txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

                    BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value", mActivity.getContext());
                    BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value", mActivity.getContext());

                }
            };
    /**
     * Single value: the battery text advances to its next colour and is stored under
     * txt_Battery_Value.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
                    BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(),"txt_Battery_Value", mActivity.getContext());

                }
            };
    /**
     * The module range value advances to its next colour, and the result is stored for the next
     * inflation.
     */
    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
                    BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(),"txt_ModuleRange_Value", mActivity.getContext());

                }
            };

    /**
     * The duration value advances to its next colour and is stored under txt_Duration_Value.
     */
    private View.OnClickListener txt_DurationLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
                    BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(),"txt_Duration_Value",mActivity.getContext());
                }
            };
    /**
     * The battery cycles value advances to its next colour and is stored.
     */
    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
                    BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(),"txt_BatteryCycles_Value", mActivity.getContext());

                }
            };
    /**
     * The kilocalorie value advances to its next colour and is stored.
     */
    private View.OnClickListener txt_KCALLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
                    BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(),"txt_KCAL_Value", mActivity.getContext());

                }
            };
    /**
     * The trip distance value advances to its next colour and is stored.
     */
    private View.OnClickListener txt_DistanceLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
                    BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(),"txt_Distance_Value",mActivity.getContext());

                }
            };
    /**
     * The total distance value advances to its next colour and is stored.
     */
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
                    BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(),"txt_TotalDistance_Value", mActivity.getContext());

                }
            };


    /**
     * Returning true consumes the long press, so the click listener on the same label, which
     * cycles colours, does not also run. Because false is saved for each view, initControls keeps
     * them hidden on later inflations until ResetView stores true again.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Speed_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Speed_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value", mActivity.getContext());

            return true;
        }
    };

    /**
     * Hides the RPM label and its three values, and stores false for all four keys.
     */
    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_RPM_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value", mActivity.getContext());
            return true;
        }
    };

    /**
     * Hides the torque row and stores false for the label and each of its values.
     */
    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Torque_Label.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Torque_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value", mActivity.getContext());
            return true;
        }
    };

    /**
     * Hides the user power row, then stores the hidden state under the same four keys initControls
     * loads.
     */
    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value", mActivity.getContext());
            return true;
        }
    };

    /**
     * Hides the motor power row and stores false for the label and all three values.
     */
    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_MotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value", mActivity.getContext());

            return true;
        }
    };

    /**
     * Battery has only one value, so just the label and that value are hidden and stored.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Battery_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Battery_Value", mActivity.getContext());
            return true;
        }
    };

    /**
     * Hides the module range label and value, storing false for both keys.
     */
    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Label", mActivity.getContext());
            return true;
        }
    };

    /**
     * Hides the duration pair and stores both keys as hidden.
     */
    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Duration_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Duration_Label", mActivity.getContext());
            return true;
        }
    };

    /**
     * Hides the battery cycles pair and stores both keys as hidden.
     */
    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Label", mActivity.getContext());
            return true;
        }
    };


    /**
     * Hides the motor mode value and the five row labels, but leaves the row values visible. Each
     * of the six keys is stored as hidden.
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

            BasicMethods.saveLabelVisibility(false,"txt_MotorMode_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Speed_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_RPM_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Torque_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label", mActivity.getContext());
            return true;


        }
    };

    /**
     * Hides the Average column header and all five averages, storing false for all six keys.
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

            BasicMethods.saveLabelVisibility(false,"txt_Average_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value", mActivity.getContext());
            return true;
        }
    };

    /**
     * Hides the Max column header and all five maxima, storing false for all six keys.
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

            BasicMethods.saveLabelVisibility(false,"txt_Max_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value", mActivity.getContext());
            return true;
        }
    };

    /**
     * Hides the trip distance pair and stores both keys as hidden.
     */
    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Distance_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Distance_Label", mActivity.getContext());
            return true;
        }
    };
    /**
     * Hides the kilocalorie pair and stores both keys as hidden.
     */
    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Label", mActivity.getContext());
            return true;
        }
    };
    /**
     * Hides the total distance pair and stores both keys as hidden.
     */
    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Label", mActivity.getContext());
            return true;
        }
    };
    /**
     * Hides the Current column header and all five current values, storing false for all six keys.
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

            BasicMethods.saveLabelVisibility(false,"txt_Current_Label", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", mActivity.getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", mActivity.getContext());
            return true;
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

    private View.OnClickListener txtDurationValueListener  = new View.OnClickListener() {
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
     * Only a result of 1 is handled: the status shows the connected string in a packed ARGB
     * colour. Any other result leaves the status text and colour unchanged.
     */
    public void set_ConnectionStatus (int result)
    {
        if (result == 1)
        {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(-16711936);

        }

    }


    private void TuningActivation()
    {

    }
    private void VisibilityActivation()
    {

    }
    /**
     * Binds the view fields to the inflated layout, attaches listeners, then restores each view's
     * visibility and colour and one shared text size from preferences keyed by field names. The
     * listener fields are created by field initializers when the fragment is constructed, so they
     * exist before this runs. controlsInitialised is set last, which opens onDataAvailable.
     */
    private void initControls (){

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

        // Each slider is bound before its listener is attached. After that, later setProgress
        // calls from the settings setters also update the labels through these listeners.
        sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_EbikeDisplayOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_EBikeDisplayOffset);
        sb_AntiTheft_Timer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_AntiTheftTimer);


        // Only the zoom, reset and Reset_Speedo buttons, plus the label views, get listeners in
        // this method.
        btn_TextZoomPlus = (Button) view.findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button) view.findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button) view.findViewById(R.id.btn_ResetView);
        btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
        btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
        btn_ResetView.setOnClickListener(btnResetViewListener);
        btn_SetModuleName = (Button) view.findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On= (Button) view.findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off= (Button) view.findViewById(R.id.btn_Temporary_Off);

        btn_Always_On= (Button) view.findViewById(R.id.btn_Always_On);
        btn_Always_Off= (Button) view.findViewById(R.id.btn_Always_Off);

        btn_VisibilityActivation_ModeHigh_Minus= (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
        btn_VisibilityActivation_ModeHigh_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
        btn_VisibilityActivation_ModeOff_Minus= (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
        btn_VisibilityActivation_ModeOff_Plus= (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
        btn_VisibilityActivation_Light_Minus= (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus= (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        btn_VisibilityActivation_Walk_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Walk_Minus);
        btn_VisibilityActivation_Walk_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Walk_Plus);
        btn_VisibilityActivation_Reset =  (Button) view.findViewById(R.id.btn_VisibilityActivation_Reset);

        btn_TuningActivation_ModeHigh_Minus= (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus= (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus= (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus= (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus= (Button) view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus= (Button) view.findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus= (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus= (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningActivation_Reset = (Button) view.findViewById(R.id.btn_TuningActivation_Reset);

        btn_TuningMode_Divide= (Button) view.findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze= (Button) view.findViewById(R.id.btn_TuningMode_Freeze);
        btn_ShowRealValues_On = (Button) view.findViewById(R.id.btn_ShowRealValues_On);
        btn_ShowRealValues_Off = (Button) view.findViewById(R.id.btn_ShowRealValues_Off);

        btn_SetPin = (Button) view.findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo= (Button) view.findViewById(R.id.btn_Reset_Speedo);
        btn_AntiTheft_On= (Button) view.findViewById(R.id.btn_AntiTheft_On);
        btn_AntiTheft_Off= (Button) view.findViewById(R.id.btn_AntiTheft_Off);

        // Header views are bound here, so setHeadlightStatus and set_ConnectionStatus need
        // initControls to have run first.
        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

        // Each row and column label gets a long-click listener that hides and a click listener
        // that recolours. The long-click handlers return true, so a long press only hides.
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);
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
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
        txt_ModuleRange_Value.setOnLongClickListener(mModuleRangeClickListener);
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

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

        // loadLabelVisibility returns a View visibility constant that is passed straight to
        // setVisibility. The keys match those written by the hide handlers and by ResetView.
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", mActivity.getContext()));
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", mActivity.getContext()));
        txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Torque_Label", mActivity.getContext()));
        txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_UserPWR_Label", mActivity.getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", mActivity.getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", mActivity.getContext()));

        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", mActivity.getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", mActivity.getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", mActivity.getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", mActivity.getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", mActivity.getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", mActivity.getContext()));

        txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Label", mActivity.getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", mActivity.getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", mActivity.getContext()));
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", mActivity.getContext()));

        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", mActivity.getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", mActivity.getContext()));

        // Value visibility is restored separately from the labels, because some hide handlers
        // store label and value keys under different groupings.
        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", mActivity.getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", mActivity.getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", mActivity.getContext()));

        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", mActivity.getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", mActivity.getContext()));
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", mActivity.getContext()));
        txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value", mActivity.getContext()));

        txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value", mActivity.getContext()));
        txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value", mActivity.getContext()));
        txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value", mActivity.getContext()));

        txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", mActivity.getContext()));
        txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", mActivity.getContext()));
        txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", mActivity.getContext()));
        txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", mActivity.getContext()));

        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", mActivity.getContext()));
        txt_KCAL_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Value", mActivity.getContext()));

        txt_CurrentTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentTorque_Value", mActivity.getContext()));
        txt_AverageTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageTorque_Value", mActivity.getContext()));
        txt_MaxTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxTorque_Value", mActivity.getContext()));

        txt_CurrentUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentUserPWR_Value", mActivity.getContext()));
        txt_AverageUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageUserPWR_Value", mActivity.getContext()));
        txt_MaxUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxUserPWR_Value", mActivity.getContext()));

        // Colours are restored under the same keys the click listeners and ResetView save.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", mActivity.getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", mActivity.getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", mActivity.getContext()));

        txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", mActivity.getContext()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", mActivity.getContext()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value", mActivity.getContext()));

        txt_CurrentTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentTorque_Value", mActivity.getContext()));
        txt_AverageTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageTorque_Value", mActivity.getContext()));
        txt_MaxTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxTorque_Value", mActivity.getContext()));

        txt_CurrentUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentUserPWR_Value", mActivity.getContext()));
        txt_AverageUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageUserPWR_Value", mActivity.getContext()));
        txt_MaxUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxUserPWR_Value", mActivity.getContext()));

        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", mActivity.getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", mActivity.getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", mActivity.getContext()));

        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", mActivity.getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", mActivity.getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", mActivity.getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", mActivity.getContext()));
        txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value", mActivity.getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", mActivity.getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", mActivity.getContext()));

        // One stored pixel size is applied to every reading, matching how Zoom, ZoomPlus,
        // ZoomMinus and ResetView store it. The views therefore start this inflation at equal
        // size.
        float textsize = BasicMethods.loadLabelTextSize(mActivity.getContext());

        txt_CurrentSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_AverageSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_MaxSpeed_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);

        txt_Distance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_TotalDistance_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_Duration_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_Battery_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);

        txt_CurrentRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_AverageRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_MaxRPM_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);

        txt_ModuleRange_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_CurrentMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_AverageMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_MaxMotorPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);

        txt_BatteryCycles_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_KCAL_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);

        txt_CurrentTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_AverageTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_MaxTorque_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);

        txt_CurrentUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_AverageUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_MaxUserPWR_Value.setTextSize (TypedValue.COMPLEX_UNIT_PX, textsize);

        // Set only after every view is bound and restored. From this point on, onDataAvailable
        // processes packets instead of dropping them.
        controlsInitialised = true;
    }

}
