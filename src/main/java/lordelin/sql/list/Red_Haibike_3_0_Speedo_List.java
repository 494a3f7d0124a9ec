/*
 * Shows live ride data and module settings for one connected module, and keeps the user's layout
 * choices for those views. onCreateView inflates the layout, then initControls binds the views,
 * wires listeners and restores saved visibility, colour and text size; only after that does
 * onDataAvailable accept packets. Each incoming byte array is routed by its uuid and first byte to
 * one of four decoders, which fill the views, call the set helpers and copy results into
 * BasicMethods static fields. Label taps, long presses and the zoom and reset buttons change the
 * value views and save each change through BasicMethods.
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

public class Red_Haibike_3_0_Speedo_List extends Fragment {
	private static final String TAG = "Red_Bosch_3_0_Speedo_List";

    /**
     * Points at the fragment whose view is currently inflated. onCreateView stores this, and
     * onDestroy clears it only while it still refers to the same object, so destroying an older
     * fragment after a newer one has registered leaves the newer one in place. Being public and
     * static, it is the route by which code outside this class can reach the public views and
     * setters below. It is null before the first inflation and after the registered fragment is
     * destroyed.
     */
    public static Red_Haibike_3_0_Speedo_List mInstance=null;
    private Context mContext;
    /**
     * The hosting activity, cast in onCreateView. getContext and most label formatting calls go
     * through it, so they all need onCreateView to have run first; before that this field is null.
     */
    private Red_Haibike_3_0_Main_List mActivity;

    /**
     * Becomes true only after initControls has bound the view fields. onDataAvailable returns
     * early while it is false, so a packet that arrives before inflation finishes cannot write to
     * views that are still null.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;

    /**
     * Gate for the Always and Temporary buttons: 1 lets setAlways and setTemporary enable and
     * highlight them, 0 greys and disables them. Only settings packet 0 changes it, from its bytes
     * 7 to 10. The value lasts until the next such packet, so data packet 1 uses whatever the last
     * settings packet decided. Before any settings packet it stays 1.
     */
    private int tuning_activation_app_flag =1;

    //Connection status variables
    private boolean connection_status_data_paket_1 = false;
    /**
     * These connection flags each turn true once the matching packet has been decoded, and this
     * class never resets them. onDataAvailable shows the connected state only once settings
     * packets 0 and 1 and data packets 1 and 2 have all been decoded.
     */
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 =false;
    private boolean connection_status_data_paket_4 =false;
    private boolean connection_status_settings_paket_0 =false;
    private boolean connection_status_settings_paket_1 =false;

    private LinearLayout linLayoutSettings = null;

    /**
     * Value views that the packet decoders write into. They are public, so other classes can reach
     * them through mInstance. They stay null until initControls binds them, which is why
     * onDataAvailable checks controlsInitialised first.
     */
    public TextView     txt_CurrentMotorPWR_Value=null,txt_AverageMotorPWR_Value =null,txt_MaxMotorPWR_Value =null,
            txt_CurrentSpeed_Value =null,txt_AverageSpeed_Value =null,txt_MaxSpeed_Value =null,txt_CurrentTorque_Value =null,
            txt_AverageTorque_Value =null,txt_MaxTorque_Value =null,txt_CurrentUserPWR_Value =null,txt_AverageUserPWR_Value =null,
            txt_MaxUserPWR_Value =null,txt_CurrentRPM_Value =null,txt_AverageRPM_Value =null,txt_MaxRPM_Value =null,
            txt_Distance_Value =null,txt_TotalDistance_Value =null,txt_Duration_Value =null,txt_Battery_Value =null,
            txt_BatteryCycles_Value =null,txt_KCAL_Value =null;

    private TextView    txt_AverageBattPerKM_Value =null;

    public TextView     txt_ModuleRange_Value =null,txt_MotorMode_Value =null,txt_PIN_Value=null;

    /**
     * Row and column headings. Besides naming rows, the headings bound in initControls carry the
     * tap listeners that cycle colours and the long-press listeners that hide rows, and their
     * visibility is restored from saved state at each inflation.
     */
    private TextView    txt_Speed_Label =null,txt_RPM_Label =null,txt_Torque_Label =null, txt_UserPWR_Label =null,
            txt_MotorPWR_Label =null,txt_Current_Label =null, txt_Average_Label =null,txt_Max_Label =null,txt_Battery_Label =null,
            txt_AverageBattPerKM_Label =null,txt_ModuleRange_Label =null,txt_Duration_Label=null,txt_BatteryCycles_Label=null,
            txt_KCAL_Label =null,txt_Distance_Label =null,txt_TotalDistance_Label =null,txt_Divider_Label =null,
            txt_TuningMode_Label =null, txt_SpeedToDivide_Label =null,txt_WheelSize_Label =null,txt_Visibility_Label =null,
            txt_EbikeDisplayOffset_Label =null;

    /**
     * Labels show each activation setting read from the settings packets, and counters show the
     * counts from data packets 1 and 2, coloured by get_Color_Counter_Red_Bosch_2_0 from the same
     * number they display.
     */
    public TextView txt_TuningActivation_ModeHigh_Label =null,txt_TuningActivation_ModeOff_Label =null, txt_TuningActivation_Light_Label =null,
            txt_TuningActivation_Walk_Label =null, txt_VisibilityActivation_ModeHigh_Label =null, txt_VisibilityActivation_ModeOff_Label =null,txt_VisibilityActivation_Light_Label =null,
            txt_VisibilityActivation_Walk_Label =null,txt_TuningActivation_ModeHigh_Counter =null,txt_TuningActivation_ModeOff_Counter =null,txt_TuningActivation_Light_Counter =null,
            txt_TuningActivation_Walk_Counter =null,txt_VisibilityActivation_ModeHigh_Counter =null,txt_VisibilityActivation_ModeOff_Counter =null,
            txt_VisibilityActivation_Light_Counter =null, txt_VisibilityActivation_Walk_Counter =null;

    private TextView    txt_AntiTheft_Label =null, txt_AntiTheft_Timer_Label =null;

    /**
     * Status bar views. setHeadlightStatus recolours their backgrounds, and set_ConnectionStatus
     * writes the connection text into the first one.
     */
    public TextView     txtConnectionStatus =null, txt_ModuleName_Status =null;

    /**
     * Written by setTuningStatusLabel and then read back into BasicMethods.dTuningStatus by data
     * packet 1.
     */
    private TextView    txt_Tuning_Status =null;

    private Switch      sw_Settings=null;

    private Button      btn_TextZoomPlus =null,btn_TextZoomMinus =null, btn_ResetView =null,
            btn_SetModuleName =null,btn_Temporary_On =null,btn_Temporary_Off =null,
            btn_Always_On =null,btn_Always_Off =null;

    public Button       btn_VisibilityActivation_ModeHigh_Minus =null,
            btn_VisibilityActivation_ModeHigh_Plus =null,btn_VisibilityActivation_ModeOff_Minus =null,
            btn_VisibilityActivation_ModeOff_Plus =null,btn_VisibilityActivation_Light_Minus =null,
            btn_VisibilityActivation_Light_Plus =null,btn_VisibilityActivation_Walk_Minus =null,
            btn_VisibilityActivation_Walk_Plus =null,btn_VisibilityActivation_Reset =null,
            btn_TuningActivation_ModeHigh_Minus =null,btn_TuningActivation_ModeHigh_Plus =null,
            btn_TuningActivation_ModeOff_Minus =null,btn_TuningActivation_ModeOff_Plus =null,
            btn_TuningActivation_Light_Minus =null,btn_TuningActivation_Light_Plus =null,
            btn_TuningActivation_Walk_Minus =null,btn_TuningActivation_Walk_Plus =null,
            btn_TuningActivation_Reset =null,btn_TuningMode_Divide =null,btn_TuningMode_Freeze =null,
            btn_ShowRealValues_On =null,btn_ShowRealValues_Off =null;

    private Button      btn_SetPin =null,btn_Reset_Speedo =null,
            btn_AntiTheft_On =null,btn_AntiTheft_Off =null;

    /**
     * Each slider's progress is the setting minus a fixed base: wheel size minus 150, divider
     * minus 15, speed to divide minus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, and the anti-theft
     * timer minus BasicMethods.TROLL_TIMER_OFFSET when it is on. Visibility and display offset use
     * the raw value. The setters subtract the base, and the change listeners add it back before
     * formatting a label.
     */
    private SeekBar     sb_WheelSize=null,sb_Divider=null,sb_Visibility=null,sb_SpeedToDivide=null,sb_EbikeDisplayOffset=null,
            sb_AntiTheft_Timer=null;

    /**
     * Root of the inflated layout. initControls and the connected-status code in onDataAvailable
     * look up their views inside it.
     */
    View view;

    /**
     * Inflates the layout without attaching it to the container, because the fragment framework
     * attaches the returned view itself. The steps must run in this order. mActivity must be set
     * before initControls, which loads saved state through getContext, which in turn goes through
     * mActivity. controlsInitialised is set only after binding, so onDataAvailable stays idle
     * until then. Finally onViewInflated tells the activity, under the tag "Speedo", that the
     * views now exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInstance= this;
        mActivity = (Red_Haibike_3_0_Main_List) getActivity();
        view = inflater.inflate(R.layout.red_bosch_3_0_speedo, container, false);
        this.initControls();
        controlsInitialised = true;

        mActivity.onViewInflated("Speedo");
        return view;
    }

    /**
     * Replaces Fragment.getContext with the context the activity's getContext returns, and every
     * save, load and formatting call in this class uses it. It dereferences mActivity, so it only
     * works after onCreateView; called earlier it throws NullPointerException.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) mInstance = null;
    }

    /**
     * Entry point for every incoming packet. deviceAddress and characteristicUuid are not read;
     * routing depends on uuid and on the first byte, which names the packet type. Null data and
     * calls made before initControls are dropped silently. Packets on ONLY_NOTIFICATIONS_UUID with
     * type 1 or 2 carry ride data and must pass a checksum. Packets on READ_WRITE_NOTIFICATE_UUID
     * with type 0 or 1 carry settings. For any other uuid or type byte, only the connected check
     * at the top runs.
     */
    public void  onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        if(data==null) return;
        if (!controlsInitialised) return;

        // Converts the bytes to ints once. The decoders below read single fields and the checksum
        // from intData, and they use the raw data bytes where several bytes are combined through
        // getInt32FromBytes or passed to the speed formatters.
        int[] intData =  BasicMethods.byteToIntArray(data);

        //data received --> check if all pakets settings and data are send and connect
        if((connection_status_settings_paket_0 == true)&&(connection_status_settings_paket_1 == true)&&(connection_status_data_paket_1 == true)&&(connection_status_data_paket_2 == true)) {
            // Looks the status view up again by R.id.txtConnectionStatus, the same id that
            // initControls used to bind txtConnectionStatus, so both refer to one view.
            TextView textview = (TextView) view.findViewById(R.id.txtConnectionStatus);
            textview.setText(getResources().getText(R.string.connected));
            textview.setTextColor(Color.GREEN);
            // These are static fields, so the connected state recorded here stays in BasicMethods
            // after this fragment is destroyed.
            BasicMethods.received_all_pakets=1;

            BasicMethods.dConnectionStatus = "Connected";
        }

        // Ride data arrives on this uuid. The two type checks below are separate ifs, not else-if,
        // but a packet has only one first byte, so at most one of them runs.
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {

            //display data first paket
            if(intData[0]==1) { //check if first value that defines data paket type is 1

                // Checksum: the ints at indexes 0 to 18 are summed, and the sum modulo 256 must
                // equal the int at index 19. If it does not, the whole packet is dropped with no
                // view changed and no flag set. For example, if the first nineteen values add up
                // to 300, index 19 must hold 44. The loop and the comparison read up to index 19,
                // so a data packet must carry at least 20 bytes.
                int data_sum = 0;
                for (int i = 0; i < 19; i++) {
                    data_sum = data_sum + intData[i];
                }
                if (data_sum%256 != intData[19]){
                    return;
                }

                // The three speeds are passed as raw bytes to their BasicMethods formatters, which
                // decide how each byte is read; the other single-byte fields in this packet go
                // through intData.
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[1]));
                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[2]));
                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));
                // Total distance comes from bytes 4 and 5, and trip distance from bytes 6 and 7.
                // Each pair is padded with two zero bytes into the four bytes getInt32FromBytes
                // expects, so neither value can be wider than 16 bits.
                txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4],data[5],0,0})));
                txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6],data[7],0,0})));
                // Bytes 8 to 11 are the tuning activation counters for ModeHigh, ModeOff, Light
                // and Walk. Colour and text both come from the same int, so each counter's colour
                // always matches its number.
                txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(intData[8]));
                txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(intData[9]));
                txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(intData[10]));
                txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(intData[11]));

                // The counter strings need a context for their resources, which getContext
                // supplies from the activity.
                txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(),intData[8]));
                txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(),intData[9]));
                txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(),intData[10]));
                txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(),intData[11]));


                txt_CurrentMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(intData[12]));
                // RPM and torque are shown as plain decimal numbers with no formatter, unlike the
                // power fields around them.
                txt_CurrentRPM_Value.setText(Integer.toString(intData[13]));
                txt_CurrentTorque_Value.setText(Integer.toString(intData[14]));
                txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(intData[15]));
                // Byte 16 feeds two displays: the motor mode text and setHeadlightStatus, which
                // compares the same value against 100.
                txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(intData[16]));
                setHeadlightStatus(intData[16]);
                txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(intData[17]));
                // Byte 18 also feeds three displays: the battery text, setTemporary and
                // setTuningStatusLabel. Both setters split at 150, so while the Temporary buttons
                // are enabled, their highlight and the tuning status label agree.
                txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(intData[18]));
                setTemporary(intData[18]);
                setTuningStatusLabel(intData[18]);


                //Update BasicMethods Static Variables //displayed 1. data string
                BasicMethods.dCurrentSpeed=txt_CurrentSpeed_Value.getText().toString();
                // Copies the values into BasicMethods static fields only after the views are set,
                // so most copies are exactly the text just displayed, read back with getText. The
                // copies outlive this view and can be read without it.
                BasicMethods.dAverageSpeed=txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed=txt_MaxSpeed_Value.getText().toString();
                // Distance, total distance, range and battery are formatted a second time from the
                // packet rather than read back from their views.
                BasicMethods.dTotalDistance=BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4],data[5],0,0}));
                BasicMethods.dDistance=BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6],data[7],0,0}));
                BasicMethods.dCurrentMotorPWR=txt_CurrentMotorPWR_Value.getText().toString();
                BasicMethods.dCurrentRPM=txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dCurrentTorque=txt_CurrentTorque_Value.getText().toString();
                BasicMethods.dCurrentUserPWR=txt_CurrentUserPWR_Value.getText().toString();
                BasicMethods.dMotorMode=txt_MotorMode_Value.getText().toString();

                BasicMethods.dModuleRange=BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(intData[17]);
                BasicMethods.dBattery=BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(intData[18]);
                BasicMethods.dHeadlightStatus=txt_MotorMode_Value.getText().toString();
                BasicMethods.dTemporary=intData[18];
                BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
                // Every valid type 1 packet records MODUL_REDPED_BOSCH_2_0 as the module type.
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_BOSCH_2_0;

                // Set last, so a packet that fails the checksum, or throws partway through
                // decoding, never counts toward the connected state.
                this.connection_status_data_paket_1 = true;

            }//Ende der ersten einzulesenden Daten

            //display data second paket
            if(intData[0]==2) { //check if first value that defines data paket type is 2

                // Same rule as the type 1 packet: ints 0 to 18 summed modulo 256 must equal int
                // 19, or the packet is dropped without any change.
                int data_sum = 0;
                for (int i = 0; i < 19; i++) {
                    data_sum = data_sum + intData[i];
                }
                if (data_sum%256 != intData[19]){
                    return;
                }

                // Calories come from bytes 1 and 2, padded to four bytes for getInt32FromBytes in
                // the same way as the distances.
                txt_KCAL_Value.setText(BasicMethods.get_String_KCAL_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[1],data[2],0,0}))) ;
                // Battery cycles form a two-byte count built here, with the low part at index 3
                // and the high part at index 4. For example, 44 and 1 give 44 + 1 × 256 = 300.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(intData[3] + intData[4] * 256));
                txt_AverageRPM_Value.setText(Integer.toString(intData[5]));
                txt_MaxRPM_Value.setText(Integer.toString(intData[6]));
                txt_AverageTorque_Value.setText(Integer.toString(intData[7]));
                txt_MaxTorque_Value.setText(Integer.toString(intData[8]));
                // Average and maximum user power use the same formatter as the current value in
                // packet 1, so the three columns of that row read alike.
                txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(intData[9]));
                txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(intData[10]));

                // Duration is shown as the plain integer from bytes 11 and 12 with no time
                // formatting applied here.
                txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12],0,0})));
                txt_AverageMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(intData[13]));
                txt_MaxMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(intData[14]));

                // Bytes 15 to 18 are the visibility activation counters. Text and colour both come
                // from the same int, as for the tuning counters in packet 1.
                txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(),intData[15]));
                txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(),intData[16]));
                txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(),intData[17]));
                txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(),intData[18]));

                txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(intData[15]));
                txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(intData[16]));
                txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(intData[17]));
                txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(intData[18]));

                //Update BasicMethods Static Variables
                BasicMethods.dKCAL=txt_KCAL_Value.getText().toString();
                BasicMethods.dBatteryCycles=txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dAverageRPM=txt_AverageRPM_Value.getText().toString();
                BasicMethods.dMaxRPM=txt_MaxRPM_Value.getText().toString();
                BasicMethods.dAverageTorque=txt_AverageTorque_Value.getText().toString();
                BasicMethods.dMaxTorque=txt_MaxTorque_Value.getText().toString();
                BasicMethods.dAverageUserPWR=txt_AverageUserPWR_Value.getText().toString();
                BasicMethods.dMaxUserPWR=txt_MaxUserPWR_Value.getText().toString();
                BasicMethods.dDuration=txt_Duration_Value.getText().toString();
                // dDurationRAW is built from bytes 11 and 12 again, not read back from the view.
                BasicMethods.dDurationRAW= Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12],0,0}));
                BasicMethods.dAverageMotorPWR=txt_AverageMotorPWR_Value.getText().toString();
                BasicMethods.dMaxMotorPWR=txt_MaxMotorPWR_Value.getText().toString();

                // Set only after every field is written, as for packet 1.
                this.connection_status_data_paket_2 = true;

            }//Ende der zweiten einzulesenden Daten

        }//Ende der Daten, aufgerufen über "ONLY_NOTIFICATIONS_UUID"

        // Settings arrive on this uuid. Neither settings packet is tested against a checksum here,
        // so every field is applied as received.
        if(uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())){
            //display data settings paket 1
            if(intData[0]==0) { //check if first value that defines data paket type is 0

                // The flag is decided before setAlways runs below, so the Always buttons react to
                // this same packet. Both tests read signed Java bytes: a byte of 128 or more is
                // negative, passes neither test, and leaves the flag as it was. Bytes 7 to 10 of
                // 0, 0, 0, 0 give 1; bytes 0, 3, 0, 0 give 0.
                if(data[7]==0&&data[8]==0&&data[9]==0&&data[10]==0){ // if tuning activations are all zero enable the tuning activations
                    tuning_activation_app_flag=1;
                }

                if(data[7]>0||data[8]>0||data[9]>0||data[10]>0){ // if any tuning activation is set disable the tuning activations
                    tuning_activation_app_flag=0;
                }

                // Settings packet 0 as read here: 1 always, 3 visibility, 4 wheel size, 5 divider,
                // 6 speed to divide with 11 as tuning mode, 7 to 10 tuning activations, 12 display
                // offset, 13 real-values switch, 14 to 17 PIN, 18 anti-theft. Byte 2 is not read.
                setAlways(intData[1]);
                setVisibilitySlider(intData[3]);
                setWheelSizeSlider(intData[4]);
                setDivider(intData[5]);
                // Byte 11 travels with byte 6 so that the speed label gets divide or freeze
                // wording; the slider position depends only on byte 6.
                setSpeedToDivide(intData[6],intData[11]);
                // The activation settings come in the order ModeOff, Light, ModeHigh, Walk at
                // bytes 7 to 10. That differs from the counter order in data packet 1, so check
                // the index before moving a label.
                txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this.getContext(),intData[7]));
                txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this.getContext(), intData[8]));
                txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this.getContext(),intData[9]));
                txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this.getContext(),intData[10]));
                set_EBikeDisplayOffset(intData[12]);
                set_ShowRealValues(intData[13]);
                // The PIN is shown from four separate values by getStringForPin. Below, the same
                // four values are stored as one number built by getInt32FromBytes.
                txt_PIN_Value.setText(BasicMethods.getStringForPin(intData[14],intData[15],intData[16],intData[17]));
                // Byte 18 drives the anti-theft buttons and timer slider and is stored as
                // dTrollMode below.
                set_AntiTheft(intData[18]);

                //Updating Data Static Variables
                BasicMethods.dAlways=intData[1];
                // Settings are mirrored as raw ints, not display text. The plus and minus
                // listeners further down later step the activation counts from these stored
                // values.
                BasicMethods.dVisibility=intData[3];
                BasicMethods.dWheelSize=intData[4];
                BasicMethods.dDivider=intData[5];
                BasicMethods.dSpeedToDivide=intData[6];
                BasicMethods.dTuningActivationModeOff=intData[7];
                BasicMethods.dTuningActivationLight=intData[8];
                BasicMethods.dTuningActivationModeHigh=intData[9];
                BasicMethods.dTuningActivationWalk=intData[10];
                BasicMethods.dTuningMode=intData[11];
                BasicMethods.dSpeedOffset=intData[12];
                BasicMethods.dWorkshopMode=intData[13];
                BasicMethods.dPIN=BasicMethods.getInt32FromBytes(intData[14],intData[15],intData[16],intData[17]);
                BasicMethods.dTrollMode=intData[18];
                // Set only after every setting is applied, so the connected check counts this
                // packet only once it is fully decoded.
                connection_status_settings_paket_0 = true;
            }

            //display data settings paket 2
            if(intData[0]==1) { //check if first value that defines data paket type is 1

                // The module name is the nine values at indexes 1 to 9; the end index 10 of
                // copyOfRange is exclusive.
                txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(intData, 1, 10)));

                // Bytes 10 to 13 are the visibility activation settings, shown with the same
                // formatters as the tuning activation labels; byte 10 goes to the ModeHigh row
                // through the turbo formatter.
                txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this.getContext(),intData[10]));
                txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this.getContext(), intData[11]));
                txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this.getContext(),intData[12]));
                txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this.getContext(),intData[13]));

                //Updating Data Static Variables
                BasicMethods.dModuleName=txt_ModuleName_Status.getText().toString();
                // These raw values are what the visibility plus and minus listeners later step up
                // and down.
                BasicMethods.dVisibilityActivationModeHigh=intData[10];
                BasicMethods.dVisibilityActivationModeOff=intData[11];
                BasicMethods.dVisibilityActivationLight=intData[12];
                BasicMethods.dVisibilityActivationWalk=intData[13];

                // Marks settings packet 1 as received once the name and all four labels are
                // written.
                connection_status_settings_paket_1=true;

            }
        }
    }

    /**
     * Darkens the three status bars to dark grey when the value is 100 or more and returns them to
     * black otherwise: 99 gives black and 100 gives dark grey. Data packet 1 calls it with byte
     * 16, the same value shown as motor mode.
     */
    public void setHeadlightStatus(int intHeadlightStatus){
        if (intHeadlightStatus>=100){
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }
        else{
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);

        }


    }

    /**
     * Highlights exactly one of the two mode buttons: 0 activates Divide, and every other value,
     * negatives included, activates Freeze.
     */
    private void setTuningMode(int intTuningMode) {

        if (intTuningMode==0){
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
        }
        else{
            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }


    }


    /**
     * Stores the value in BasicMethods.dTemporary first, even when the buttons end up disabled.
     */
    public void setTemporary(int intTemporary) {

        BasicMethods.dTemporary=intTemporary;


        // With the flag at 0, both buttons turn grey and stop responding. Otherwise they are
        // enabled again, which is needed because an earlier settings packet may have disabled
        // them. The highlight then splits at 150: 149 highlights Off, and 150 or more highlights
        // On.
        if(tuning_activation_app_flag==0) {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        }
        else{ //Show visible Buttons

            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);

            if (intTemporary < 150) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
            } else {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
            }

        }

    }

    /**
     * Uses the same 150 split as setTemporary but ignores tuning_activation_app_flag, so the red
     * or green status text keeps updating while the Temporary buttons are greyed out.
     */
    public void setTuningStatusLabel(int intTuningOnOff) {
        if(intTuningOnOff<150){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);

        }
        else {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }

    }

    /**
     * Unlike setTemporary, this writes BasicMethods.dAlways only when the buttons are enabled; the
     * settings packet also stores the value separately after calling this.
     */
    public void setAlways(int intAlways) {
        if(tuning_activation_app_flag==0) {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        }
        else{
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
            BasicMethods.dAlways=intAlways;

            // 0 highlights Off and 1 highlights On. Any other value enables the buttons but leaves
            // their previous highlight untouched.
            if (intAlways==0){
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            }
            else if(intAlways==1){
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }

        }
    }

    /**
     * 1 highlights btn_ShowRealValues_Off and 0 highlights btn_ShowRealValues_On. Any other value
     * changes neither button.
     */
    public void set_ShowRealValues(int intShowRealValues) {
        if(intShowRealValues==1){
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        }
        else if(intShowRealValues==0){
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    /**
     * The offset is used as slider progress with no base subtracted. The slider's change listener
     * therefore formats the same number, and the label stays the same when setProgress fires it.
     */
    public void set_EBikeDisplayOffset(int intEBikeDisplayOffset) {
        txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), intEBikeDisplayOffset));
        sb_EbikeDisplayOffset.setProgress(intEBikeDisplayOffset);
    }

    /**
     * Picks the label wording: tuning mode 0 uses the divide formatter, and any other mode uses
     * the freeze formatter.
     */
    private String getStringForSpeedToDivideSlider(int intSpeed, int  intTuningMode){

        if(intTuningMode==0){
            return BasicMethods.getStringForSpeedToDivideSlider(mActivity.getContext(), intSpeed);
        }
        else{
            return BasicMethods.getStringForSpeedToFreezeSlider(mActivity.getContext(), intSpeed);
        }
    }

    /**
     * The slider range starts at 150: a wheel size of 210 gives progress 60. setProgress can fire
     * the wheel-size listener, which rewrites the label from 150 plus the progress; for in-range
     * values that is the same text set just before. A value below 150 gives negative progress,
     * which SeekBar clamps to its minimum.
     */
    public void setWheelSizeSlider(int intWheelSize) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), intWheelSize));
        sb_WheelSize.setProgress(intWheelSize-150);
    }

    /**
     * 0 means off: Off is highlighted and the slider goes to 0. Any other value means on, and the
     * slider shows the value minus TROLL_TIMER_OFFSET. The label is written after setProgress in
     * both branches, and that order matters: setProgress can fire the timer listener, which labels
     * from progress plus the offset, so the off case would briefly show the offset instead of 0
     * until the later setText overwrites it.
     */
    public void set_AntiTheft(int intTrollMode) {
        if(intTrollMode==0){
            BasicMethods.setButtonActivated(btn_AntiTheft_Off);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
            sb_AntiTheft_Timer.setProgress(intTrollMode);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), intTrollMode));
        }
        else{
            BasicMethods.setButtonActivated(btn_AntiTheft_On);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
            sb_AntiTheft_Timer.setProgress(intTrollMode-BasicMethods.TROLL_TIMER_OFFSET);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), intTrollMode));

        }
    }

    /**
     * The slider is moved before the label is written. setProgress can fire the speed listener,
     * which always labels with tuning mode 0, and the setText that follows replaces that text with
     * the wording for the real intTuningMode.
     */
    public void setSpeedToDivide(int intSpeedToDivide, int  intTuningMode) {
        sb_SpeedToDivide.setProgress(intSpeedToDivide-BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE); //set speed to divide level
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(intSpeedToDivide, intTuningMode));//show speed number on label
    }

    /**
     * Visibility uses the raw value as progress. The label is written after the slider, so even if
     * setProgress fires the listener, the final text comes from the same value.
     */
    public void setVisibilitySlider(int intVisibility) {
        sb_Visibility.setProgress(intVisibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), intVisibility));
    }

    /**
     * The divider slider starts at 15: a divider of 25 gives progress 10, and the listener formats
     * 15 + 10 = 25 again. getStringForDividerSlider takes the value before the context, the
     * reverse of the other formatters.
     */
    public void setDivider(int intDivider) {
        sb_Divider.setProgress(intDivider-15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(intDivider, mActivity.getContext()));
    }

    /**
     * Returns every value view to BasicMethods.defaultTextSize pixels, makes them visible and
     * white, shows the headings again, and writes the same choices to storage so initControls
     * restores them at the next inflation. The keys are the field names as strings, and they tie
     * this method to initControls and to the label listeners.
     */
    public void ResetView() {
        this.txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        this.txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        this.txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        this.txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        this.txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        this.txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        this.txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        this.txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        // A single size is stored for all value views, read back from txt_TotalDistance_Value
        // after resizing. initControls loads that one size and applies it to each value view.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(),mActivity.getContext());

        // Undoes the hiding done by the long-press listeners, which set these views to GONE.
        this.txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        this.txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        this.txt_MaxSpeed_Value.setVisibility(View.VISIBLE);

        this.txt_CurrentRPM_Value.setVisibility(View.VISIBLE);
        this.txt_AverageRPM_Value.setVisibility(View.VISIBLE);
        this.txt_MaxRPM_Value.setVisibility(View.VISIBLE);

        this.txt_CurrentTorque_Value.setVisibility(View.VISIBLE);
        this.txt_AverageTorque_Value.setVisibility(View.VISIBLE);
        this.txt_MaxTorque_Value.setVisibility(View.VISIBLE);

        this.txt_CurrentUserPWR_Value.setVisibility(View.VISIBLE);
        this.txt_AverageUserPWR_Value.setVisibility(View.VISIBLE);
        this.txt_MaxUserPWR_Value.setVisibility(View.VISIBLE);

        this.txt_CurrentMotorPWR_Value.setVisibility(View.VISIBLE);
        this.txt_AverageMotorPWR_Value.setVisibility(View.VISIBLE);
        this.txt_MaxMotorPWR_Value.setVisibility(View.VISIBLE);

        this.txt_Battery_Value.setVisibility(View.VISIBLE);
        this.txt_BatteryCycles_Value.setVisibility(View.VISIBLE);
        this.txt_ModuleRange_Value.setVisibility(View.VISIBLE);
        this.txt_Duration_Value.setVisibility(View.VISIBLE);
        this.txt_KCAL_Value.setVisibility(View.VISIBLE);
        this.txt_Distance_Value.setVisibility(View.VISIBLE);
        this.txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        this.txt_MotorMode_Value.setVisibility(View.VISIBLE);

        this.txt_Current_Label.setVisibility(View.VISIBLE);
        this.txt_Average_Label.setVisibility(View.VISIBLE);
        this.txt_Max_Label.setVisibility(View.VISIBLE);

        this.txt_Speed_Label.setVisibility(View.VISIBLE);
        this.txt_RPM_Label.setVisibility(View.VISIBLE);
        this.txt_Torque_Label.setVisibility(View.VISIBLE);

        this.txt_UserPWR_Label.setVisibility(View.VISIBLE);
        this.txt_MotorPWR_Label.setVisibility(View.VISIBLE);

        this.txt_Duration_Label.setVisibility(View.VISIBLE);
        this.txt_BatteryCycles_Label.setVisibility(View.VISIBLE);

        this.txt_KCAL_Label.setVisibility(View.VISIBLE);

        this.txt_Distance_Label.setVisibility(View.VISIBLE);
        this.txt_TotalDistance_Label.setVisibility(View.VISIBLE);

        this.txt_Battery_Label.setVisibility(View.VISIBLE);
        this.txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        this.txt_ModuleRange_Label.setVisibility(View.VISIBLE);

        // Resets to white the colours that the heading tap listeners cycle.
        this.txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        this.txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        this.txt_MaxSpeed_Value.setTextColor(Color.WHITE);

        this.txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        this.txt_AverageRPM_Value.setTextColor(Color.WHITE);
        this.txt_MaxRPM_Value.setTextColor(Color.WHITE);

        this.txt_CurrentTorque_Value.setTextColor(Color.WHITE);
        this.txt_AverageTorque_Value.setTextColor(Color.WHITE);
        this.txt_MaxTorque_Value.setTextColor(Color.WHITE);

        this.txt_CurrentUserPWR_Value.setTextColor(Color.WHITE);
        this.txt_AverageUserPWR_Value.setTextColor(Color.WHITE);
        this.txt_MaxUserPWR_Value.setTextColor(Color.WHITE);

        this.txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        this.txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        this.txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

        this.txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        this.txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        this.txt_CurrentTorque_Value.setTextColor(Color.WHITE);
        this.txt_CurrentUserPWR_Value.setTextColor(Color.WHITE);
        this.txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);

        this.txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        this.txt_AverageRPM_Value.setTextColor(Color.WHITE);
        this.txt_AverageTorque_Value.setTextColor(Color.WHITE);
        this.txt_AverageUserPWR_Value.setTextColor(Color.WHITE);
        this.txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);

        this.txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        this.txt_MaxRPM_Value.setTextColor(Color.WHITE);
        this.txt_MaxTorque_Value.setTextColor(Color.WHITE);
        this.txt_MaxUserPWR_Value.setTextColor(Color.WHITE);
        this.txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

        this.txt_Battery_Value.setTextColor(Color.WHITE);
        this.txt_ModuleRange_Value.setTextColor(Color.WHITE);
        this.txt_Duration_Value.setTextColor(Color.WHITE);
        this.txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        this.txt_KCAL_Value.setTextColor(Color.WHITE);
        this.txt_Distance_Value.setTextColor(Color.WHITE);
        this.txt_TotalDistance_Value.setTextColor(Color.WHITE);

        // These keys must match the keys in the loadLabelColor calls of initControls exactly, or a
        // reset colour would not come back after the next inflation.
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

        // Writes true for every visibility key that the long-press listeners can set to false, so
        // no row or column stays hidden after the next inflation.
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
     * Reads the current pixel size of txt_CurrentSpeed_Value as the size of all value views and
     * drops the fraction, so 42.7 px comes back as 42.
     */
    public int get_TextSize(){

        int iTextSize=(int)txt_CurrentSpeed_Value.getTextSize();
        return  iTextSize;
    }

    /**
     * Sets all value views to one absolute pixel size and saves it, unlike ZoomPlus and ZoomMinus,
     * which step each view from its own current size. Passing get_TextSize back in keeps the sizes
     * apart from the fraction dropped there.
     */
    public void Zoom(int iTextSize) {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);

        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);

        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);

        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);

        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,iTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, iTextSize);


        BasicMethods.saveLabelTextSize(iTextSize, mActivity.getContext());
    }

    /**
     * Grows each value view by BasicMethods.TextZoomConstant pixels from its own current size.
     * Views that share a size stay equal: with a step of 4, every 40 px view becomes 44 px.
     */
    public void ZoomPlus() {

        this.txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_AverageSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_MaxSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);

        this.txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_Distance_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_TotalDistance_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_Duration_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_Battery_Value.getTextSize()+BasicMethods.TextZoomConstant);

        this.txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentRPM_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_AverageRPM_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_MaxRPM_Value.getTextSize()+BasicMethods.TextZoomConstant);


        this.txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_ModuleRange_Value.getTextSize()+BasicMethods.TextZoomConstant);

        this.txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentMotorPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_AverageMotorPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_MaxMotorPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_BatteryCycles_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_KCAL_Value.getTextSize()+BasicMethods.TextZoomConstant);


        this.txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentTorque_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_AverageTorque_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_MaxTorque_Value.getTextSize()+BasicMethods.TextZoomConstant);


        this.txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentUserPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_AverageUserPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
        this.txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_MaxUserPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);

        // Stores the size after this increment. ZoomMinus
        // stores the size after its step.
        BasicMethods.saveLabelTextSize(this.txt_MaxUserPWR_Value.getTextSize(), this.getContext());
    }

    /**
     * Shrinks by the same constant as ZoomPlus, so one plus followed by one minus returns every
     * view to its previous size. The size it stores is read from txt_MaxUserPWR_Value, the last
     * view changed.
     */
    private void ZoomMinus() {

        this.txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_AverageSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_MaxSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);

        this.txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_Distance_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_TotalDistance_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_Duration_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_Battery_Value.getTextSize()-BasicMethods.TextZoomConstant);

        this.txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_AverageRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_MaxRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);


        this.txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_ModuleRange_Value.getTextSize()-BasicMethods.TextZoomConstant);

        this.txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_AverageMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_MaxMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_BatteryCycles_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_KCAL_Value.getTextSize()-BasicMethods.TextZoomConstant);


        this.txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentTorque_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_AverageTorque_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.txt_MaxTorque_Value.getTextSize()-BasicMethods.TextZoomConstant);

        this.txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_CurrentUserPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_AverageUserPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
        this.txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.txt_MaxUserPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);

        BasicMethods.saveLabelTextSize(this.txt_MaxUserPWR_Value.getTextSize(), this.getContext());
    }


    /**
     * Must run after view is inflated and mActivity is set, because it calls findViewById on view
     * and loads saved state through getContext. It binds the fields; wires the sliders, the zoom
     * and reset buttons and the heading listeners; and then restores per-view visibility and
     * colour and one shared text size from storage.
     */
    private void initControls() {

        //Objekt referenz von »linLayout_Settings« ermitteln und in »linLayoutSettings« sichern
        linLayoutSettings = (LinearLayout) view.findViewById(R.id.linLayout_Settings);
        sw_Settings = (Switch) view.findViewById(R.id.sw_Settings);
        txt_Divider_Label =(TextView) view.findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label=(TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label=(TextView) view.findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label=(TextView) view.findViewById(R.id.txt_Visibility_Label);
        txt_Speed_Label=(TextView) view.findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label =(TextView) view.findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label =(TextView) view.findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label =(TextView) view.findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label =(TextView) view.findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label =(TextView) view.findViewById(R.id.txt_Current_Label);
        // The Average and Max column headings are bound from the ids txt_AverageSpeed_Label and
        // txt_MaxSpeed_Label; those views act as the column headings for all five rows.
        txt_Average_Label =(TextView) view.findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label =(TextView) view.findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label =(TextView) view.findViewById(R.id.txt_Battery_Label);
        txt_ModuleRange_Label =(TextView) view.findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label =(TextView) view.findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label =(TextView) view.findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label=(TextView) view.findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label=(TextView) view.findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label=(TextView) view.findViewById(R.id.txt_TotalDistance_Label);
        txt_SpeedToDivide_Label=(TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_EbikeDisplayOffset_Label=(TextView) view.findViewById(R.id.txt_EbikeDisplayOffset_Label);
        txt_TuningActivation_ModeHigh_Label=(TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        txt_TuningActivation_ModeOff_Label=(TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label=(TextView) view.findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label=(TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Label);
        txt_TuningActivation_ModeHigh_Counter=(TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter=(TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter=(TextView) view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter=(TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Counter);

        txt_VisibilityActivation_ModeHigh_Label=(TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        txt_VisibilityActivation_ModeOff_Label=(TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        txt_VisibilityActivation_Light_Label=(TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_Walk_Label=(TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Label);
        txt_VisibilityActivation_ModeHigh_Counter=(TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        txt_VisibilityActivation_ModeOff_Counter=(TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        txt_VisibilityActivation_Light_Counter=(TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Walk_Counter=(TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Counter);

        txt_AntiTheft_Label=(TextView) view.findViewById(R.id.txt_TuningMode_Label);
        txt_AntiTheft_Timer_Label=(TextView) view.findViewById(R.id.txt_AntiTheft_Countdown_Label);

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

        // Sliders are bound and given their listeners together, before any settings packet can
        // reach their setters.
        sb_WheelSize =(SeekBar) view.findViewById(R.id.sb_WheelSize);
        sb_Divider =(SeekBar) view.findViewById(R.id.sb_Divider);
        sb_Visibility=(SeekBar) view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide=(SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset=(SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer=(SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);
        // Because the listeners are attached here, every setProgress made by a settings setter
        // also passes through these listeners and updates the slider's label.
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_EbikeDisplayOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_EBikeDisplayOffset);
        sb_AntiTheft_Timer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_AntiTheftTimer);

        // Only the zoom, reset and reset-speedo buttons get click listeners in this method.
        btn_TextZoomPlus = (Button) view.findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button) view.findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button) view.findViewById(R.id.btn_ResetView);
        btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
        btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
        btn_ResetView.setOnClickListener(btnResetViewListener);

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
        btn_VisibilityActivation_Reset= (Button) view.findViewById(R.id.btn_VisibilityActivation_Reset);

        btn_TuningActivation_ModeHigh_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningActivation_Reset= (Button) view.findViewById(R.id.btn_TuningActivation_Reset);

        btn_TuningMode_Divide = (Button) view.findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze= (Button) view.findViewById(R.id.btn_TuningMode_Freeze);

        btn_ShowRealValues_On= (Button) view.findViewById(R.id.btn_ShowRealValues_On);
        btn_ShowRealValues_Off= (Button) view.findViewById(R.id.btn_ShowRealValues_Off);

        btn_SetPin = (Button) view.findViewById(R.id.btn_SetPin);

        btn_Reset_Speedo = (Button) view.findViewById(R.id.btn_Reset_Speedo);

        btn_AntiTheft_On = (Button) view.findViewById(R.id.btn_AntiTheft_On);
        btn_AntiTheft_Off = (Button) view.findViewById(R.id.btn_AntiTheft_Off);

        // The status views are bound last. The methods that recolour them run only from packets,
        // and packets wait for controlsInitialised.
        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

            // A long press on a heading hides its row or column and saves that choice. A plain
            // tap, attached further down, cycles the colour of the values under that heading.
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

            // The long press on the mode value hides the mode text together with the five row
            // headings, but not the values in those rows.
            txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
            txt_ModuleRange_Value.setOnLongClickListener(mModuleRangeClickListener);
            txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
            txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);


        // Taps recolour values and save the new colours under the keys that the loadLabelColor
        // calls below read.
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

        // loadLabelVisibility returns the visibility constant that setVisibility takes, so a row
        // hidden by a long press stays hidden across inflations until ResetView saves it visible.
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label",this.getContext()));
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label",this.getContext()));
        txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Torque_Label",this.getContext()));
        txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_UserPWR_Label",this.getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label",this.getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label",this.getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label",this.getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label",this.getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label",this.getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label",this.getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label",this.getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label",this.getContext()));
        txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Label",this.getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label",this.getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label",this.getContext()));

        // Value views are restored one by one, so a value hidden through its column stays hidden
        // even when its row heading is visible.
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value",this.getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value",this.getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value",this.getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value",this.getContext()));

        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value",this.getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value",this.getContext()));
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value",this.getContext()));
        txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value",this.getContext()));

        txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value",this.getContext()));
        txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value",this.getContext()));
        txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value",this.getContext()));

        txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value",this.getContext()));

        txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value",this.getContext()));
        txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value",this.getContext()));
        txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value",this.getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Value",this.getContext()));

        txt_CurrentTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentTorque_Value",this.getContext()));
        txt_AverageTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageTorque_Value",this.getContext()));
        txt_MaxTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxTorque_Value",this.getContext()));

        txt_CurrentUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentUserPWR_Value",this.getContext()));
        txt_AverageUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageUserPWR_Value",this.getContext()));
        txt_MaxUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxUserPWR_Value",this.getContext()));

        // Colours come back per value view. Headings keep their layout colour, because only value
        // views have colours saved.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", this.getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", this.getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value",this.getContext()));

        txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", this.getContext()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", this.getContext()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value",this.getContext()));

        txt_CurrentTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentTorque_Value",this.getContext()));
        txt_AverageTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageTorque_Value",this.getContext()));
        txt_MaxTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxTorque_Value",this.getContext()));

        txt_CurrentUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentUserPWR_Value",this.getContext()));
        txt_AverageUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageUserPWR_Value",this.getContext()));
        txt_MaxUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxUserPWR_Value",this.getContext()));

        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value",this.getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value",this.getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value",this.getContext()));


        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value",this.getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value",this.getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value",this.getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value",this.getContext()));
        txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value",this.getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value",this.getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value",this.getContext()));

        // One shared size is read once and applied to every value view, matching the single size
        // that the zoom methods and ResetView save.
        float textSize = BasicMethods.loadLabelTextSize(this.getContext());
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }//End of initControls()


    //Button Listener

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset = new SeekBar.OnSeekBarChangeListener() {

        // Updates only the label while the slider moves. The raw progress is the offset value, the
        // same number set_EBikeDisplayOffset uses.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(),progress));

        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_AntiTheftTimer = new SeekBar.OnSeekBarChangeListener() {

        // Adds TROLL_TIMER_OFFSET back to the progress, the inverse of set_AntiTheft, so progress
        // 0 labels the offset value rather than 0.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(),progress+ BasicMethods.TROLL_TIMER_OFFSET));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };//End Listener_OnSeekBarChangeAntiTheft


    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {

        // Visibility uses the raw progress, with no base to add back.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(),progress));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };//End Listener_OnSeekBarChange_Visibility

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {

        // Adds back the base of 150 that setWheelSizeSlider subtracts: progress 60 labels 210.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(),150+progress));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };//End Listener_OnSeekBarChange_WheelSize


    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {

        // Adds back the base of 15 that setDivider subtracts: progress 10 labels 25.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(15+progress, mActivity.getContext()));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            if(seekBar.getProgress()+15<=BasicMethods.dSpeedToDivide){
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };//End Listener_OnSeekBarChange_Divider

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {

        // Adds back DIVIDE_SPEED_AT_MIN_VALUE and always formats with mode 0, the divide wording.
        // When setSpeedToDivide moves the slider itself, it rewrites the label afterwards with the
        // packet's mode.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress+ BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, 0));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };//End Listener_OnSeekBarChange_SpeedToDivide



    private View.OnClickListener btnSetModuleNameListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private View.OnClickListener btnTextZoomMinusListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZoomMinus();
        }
    };
    private View.OnClickListener btnTextZoomPlusListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZoomPlus();
        }
    };
    private View.OnClickListener btnResetViewListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ResetView();
        }
    };
    private View.OnClickListener btnSetPINListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {
        @Override

        public void onClick(View v) {


        }
    };

    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }

    };

    private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }


    };

    private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }

    };

    private View.OnClickListener btnShowRealValuesOnListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }

    };

    private View.OnClickListener btnShowRealValuesOffListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }

    };
    private View.OnClickListener btnVisibilityActivationResetListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }

    };

    private View.OnClickListener btn_TuningActivation_Reset_Listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }

    };

    private View.OnClickListener btn_Reset_Speedo_Listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }

    };

    /**
     * Each plus and minus pair edits the shared BasicMethods count in place and keeps it within 0
     * to 10: plus at 10 and minus at 0 leave it unchanged. The count starts from the value that
     * settings packet 0 last stored, and each click then calls TuningActivation.
     */
    private View.OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            if(BasicMethods.dTuningActivationModeHigh<10)BasicMethods.dTuningActivationModeHigh++;
            TuningActivation();

        }
    };

    /**
     * Clamped at 0, so a count of 0 stays 0 and never goes negative.
     */
    private View.OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dTuningActivationModeHigh>0)BasicMethods.dTuningActivationModeHigh--;
            TuningActivation();


        }
    };

    private View.OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dTuningActivationModeOff<10)BasicMethods.dTuningActivationModeOff++;
            TuningActivation();

        }
    };

    private View.OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dTuningActivationModeOff>0)BasicMethods.dTuningActivationModeOff--;
            TuningActivation();


        }
    };

    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dTuningActivationLight<10)BasicMethods.dTuningActivationLight++;
            TuningActivation();

        }
    };

    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dTuningActivationLight>0)BasicMethods.dTuningActivationLight--;
            TuningActivation();

        }
    };

    private View.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dTuningActivationWalk<10)BasicMethods.dTuningActivationWalk++;
            TuningActivation();

        }
    };

    private View.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dTuningActivationWalk>0)BasicMethods.dTuningActivationWalk--;
            TuningActivation();

        }
    };

    /**
     * Same 0 to 10 limit, applied to the visibility activation counts that settings packet 1
     * stored, followed by VisibilityActivation.
     */
    private View.OnClickListener btnVisibilityActivationModeHighPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dVisibilityActivationModeHigh<10)BasicMethods.dVisibilityActivationModeHigh++;
            VisibilityActivation();

        }
    };

    private View.OnClickListener btnVisibilityActivationModeHighMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dVisibilityActivationModeHigh>0)BasicMethods.dVisibilityActivationModeHigh--;
            VisibilityActivation();


        }
    };

    private View.OnClickListener btnVisibilityActivationModeOffPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dVisibilityActivationModeOff<10)BasicMethods.dVisibilityActivationModeOff++;
            VisibilityActivation();

        }
    };

    private View.OnClickListener btnVisibilityActivationModeOffMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dVisibilityActivationModeOff>0)BasicMethods.dVisibilityActivationModeOff--;
            VisibilityActivation();


        }
    };

    private View.OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dVisibilityActivationLight<10)BasicMethods.dVisibilityActivationLight++;
            VisibilityActivation();


        }
    };

    private View.OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dVisibilityActivationLight>0)BasicMethods.dVisibilityActivationLight--;
            VisibilityActivation();


        }
    };

    private View.OnClickListener btnVisibilityActivationWalkPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dVisibilityActivationWalk<10)BasicMethods.dVisibilityActivationWalk++;
            VisibilityActivation();


        }
    };

    private View.OnClickListener btnVisibilityActivationWalkMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(BasicMethods.dVisibilityActivationWalk>0)BasicMethods.dVisibilityActivationWalk--;
            VisibilityActivation();


        }
    };

    private View.OnClickListener btn_AntiTheftOn_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }

    };

    private View.OnClickListener btn_AntiTheftOff_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap replaces a value's colour with getTextColorForValues of its current colour,
            // so repeated taps step through whatever sequence that method defines. The save reads
            // the colour back from the view, so the stored value is exactly the one shown.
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
     * The Current column heading recolours the same five value views that the row headings
     * recolour three at a time, so row and column taps both act on one shared per-view colour.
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
     * A single-value heading recolours and saves just its one value view.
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

    /**
     * GONE lets the layout close the gap. Saving false for each key keeps the views hidden after
     * later inflations, and only ResetView saves them visible again. Returning true consumes the
     * long press, so no click follows it.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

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
        public boolean onLongClick(View v) {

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
        public boolean onLongClick(View v) {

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
        public boolean onLongClick(View v) {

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
        public boolean onLongClick(View v) {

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
        public boolean onLongClick(View v) {

            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the mode text and the five row headings and saves each key as false, leaving the
     * values under those headings visible.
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
     * Column long press: hides the heading and its five values. A value can be hidden by both its
     * row and its column, and ResetView clears both.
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
        public boolean onLongClick(View v) {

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
        public boolean onLongClick(View v) {

            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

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

    /**
     * Hides the battery pair for the current view only. Unlike the long-press listeners it saves
     * nothing, so initControls shows the pair again at the next inflation according to the stored
     * visibility.
     */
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


    /**
     * Returns true to consume the long press on the total distance value, so no click follows it.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener=new View.OnLongClickListener(){
        public boolean onLongClick(View v){

            return true;
        }
    };

    private View.OnLongClickListener mModuleRangeClickListener=new View.OnLongClickListener(){
        public boolean onLongClick(View v){

            return true;

        }
    };

    private View.OnLongClickListener mBatteryCyclesClickListener=new View.OnLongClickListener(){
        public boolean onLongClick(View v){

            return true;

        }
    };

    private View.OnLongClickListener Listener_LongClick_AvBattPerKM=new View.OnLongClickListener(){
        public boolean onLongClick(View v){
            return true;
        }
    };

    private void TuningActivation(){
    }

    private void VisibilityActivation(){
    }

    /**
     * Only 1 writes the connected text in green. Any other value leaves the label as it was. It
     * writes to txtConnectionStatus, the same view that onDataAvailable updates by id.
     */
    public void set_ConnectionStatus(int intConnectionStatus){
        if(intConnectionStatus==1){
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }

    }
}
