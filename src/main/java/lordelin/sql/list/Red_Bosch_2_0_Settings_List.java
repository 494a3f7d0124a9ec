/*
 * Runs a settings screen fragment. onCreateView stores the instance in mInstance, inflates the
 * layout, binds every text view, seek bar and button in initControls, and then calls
 * onViewInflated on the host activity. Public setters carry data inward: they turn integer device
 * states into seek bar progress, label text, status colors and button pairs where one button is
 * marked active and the other inactive. Listener fields carry display changes outward: they
 * recolor or hide value views and pass each result to BasicMethods save helpers, keyed by the
 * view's field name. Controls start null, so every setter and listener needs initControls to have
 * run first.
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

import static lordelin.ebt.BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE;
import static lordelin.ebt.BasicMethods.TROLL_TIMER_OFFSET;
import static lordelin.ebt.BasicMethods.TextZoomConstant;
import static lordelin.ebt.BasicMethods.getStringForSpeedToFreezeSlider;
import static lordelin.ebt.BasicMethods.getStringForWheelSize;
import static lordelin.ebt.BasicMethods.getString_AntiTheftTimerLabel;
import static lordelin.ebt.BasicMethods.getTextColorForValues;
import static lordelin.ebt.BasicMethods.saveLabelColor;
import static lordelin.ebt.BasicMethods.saveLabelTextSize;
import static lordelin.ebt.BasicMethods.saveLabelVisibility;
import static lordelin.ebt.BasicMethods.setButtonActivated;
import static lordelin.ebt.BasicMethods.setButtonDeactivated;
import static lordelin.ebt.BasicMethods.setButtonGray;

/**
 * Every lookup and setter works on the one view tree built in onCreateView. The host must be a
 * Red_Bosch_2_0_Main_List, because onCreateView casts getActivity() to that type and any other
 * host throws ClassCastException at that point.
 */
public class Red_Bosch_2_0_Settings_List extends Fragment {

    /**
     * Root of the inflated layout. initControls finds every control through it, so it must be set
     * before initControls runs. A later onCreateView replaces it and rebinds all controls from the
     * new tree.
     */
    View view;
    private Context mContext;
    /**
     * Static handle to the most recently created instance, assigned in onCreateView. Code holding
     * it reaches the public setters and public controls directly. A new instance replaces it, and
     * onDestroy clears it while it still points here.
     */
    public static Red_Bosch_2_0_Settings_List mInstance;

    private static final String TAG = "Red_Bosch_2_0_Settings_List";
    /**
     * Host activity captured in onCreateView. The status and slider setters read string resources
     * and a context from it, so calling any of them before onCreateView dereferences null.
     */
    private Red_Bosch_2_0_Main_List mActivity;

    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    /**
     * Gate for the temporary and always button pairs. While it is 0, setTemporary and setAlways
     * gray out and disable both buttons of their pair; any other value enables them. It starts at
     * 1, so the buttons are usable until set_Tuning_Activation_App_Flag stores something else.
     */
    private int tuning_activation_app_flag = 1;
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    // Create Linear Layout for Settings Menu
    private LinearLayout linLayoutSettings = null;

    // Create text views and assign them to ids out of xml file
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
    /**
     * Public so code holding mInstance can write the PIN text directly; this class only binds it
     * in initControls.
     */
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
     * The tuning and visibility activation labels and counters are public for the same reason.
     * This class binds them but never writes their text, which is left to callers that reach the
     * fragment through mInstance.
     */
    public TextView txt_TuningActivation_ModeHigh_Label = null;
    public TextView txt_TuningActivation_ModeOff_Label = null;
    public TextView txt_TuningActivation_Light_Label = null;
    public TextView txt_TuningActivation_Walk_Label = null;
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
     * Status strip views. setHeadlightStatus repaints the backgrounds of all three together,
     * set_ConnectionStatus writes this one, and setTuningStatusLabel writes txt_Tuning_Status.
     */
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    public TextView txt_Tuning_Status = null;
    /**
     * The afterrun label and value are public and bound in initControls. The afterrun buttons
     * further down are toggled by set_Afterrun_Button and set_Afterrun_Auto.
     */
    public TextView txt_Afterrun_Label = null;
    public TextView txt_Afterrun_Value = null;

    // Create switch objects and assign it to id out of xml file
    private Switch sw_Settings = null;

    // Create buttons and assign them to id out of xml file
    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
    /**
     * The plus, minus and reset buttons for the visibility and tuning activation counters are
     * public so other code can reach them through mInstance; this class only binds them.
     */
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
     * Divide and freeze form one pair, marked by setTuningMode. Mode 0 marks divide active; any
     * other mode marks freeze active.
     */
    public Button btn_TuningMode_Divide = null;

    public Button btn_TuningMode_Freeze = null;

    /**
     * Show-real-values pair, set by set_ShowRealValues with an inverted mapping: state 1 marks the
     * Off button active and state 0 marks On active.
     */
    public Button btn_ShowRealValues_On = null;
    public Button btn_ShowRealValues_Off = null;
    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;
    private Button btn_AntiTheft_On = null;
    private Button btn_AntiTheft_Off = null;
    /**
     * Start and stop are driven by set_Afterrun_Button, auto on and off by set_Afterrun_Auto. In
     * both pairs a state of 1 selects the first button and every other state selects the second.
     */
    private Button btn_Afterrun_Start = null;
    private Button btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Auto_On = null;
    private Button btn_Afterrun_Auto_Off = null;

    // Create SeekBar objects and assign them to id out of xml file
    private SeekBar sb_WheelSize = null;
    /**
     * These seek bars hold shifted values. The divider bar stores divider minus 15,
     * speed-to-divide stores speed minus DIVIDE_SPEED_AT_MIN_VALUE, and wheel size stores size
     * minus 150. The anti-theft bar stores state minus TROLL_TIMER_OFFSET, or 0 when the state is
     * 0. Visibility and display offset store the raw value.
     */
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_EbikeDisplayOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;

    //*********************************************************************************************************************************************************************
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        // Tapping the speed row label steps the color of its three value views: current, average
        // and max. Each view's new color comes from getTextColorForValues applied to that view's
        // own current color. Views recolored separately therefore stay out of step, and each tap
        // moves every view on from wherever it already is.
        @Override
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            // Saving comes after the recolor and reads the color back from the view, so the stored
            // value is the new one. The key is the field name as a string, the same key ResetView
            // writes white into.
            saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };

    /**
     * Same row pattern for RPM. The three RPM value views are recolored from their own current
     * colors, and then the resulting colors go to saveLabelColor under their field names.
     */
    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentRPM_Value.setTextColor(getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            // Reading getCurrentTextColor after setTextColor returns the color just applied, which
            // keeps the stored key equal to what is on screen.
            saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };

    /**
     * Torque row. The three torque value views step to their next color without touching the other
     * rows, and the new colors are stored under the torque field-name keys.
     */
    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentTorque_Value.setTextColor(getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        }
    };

    /**
     * User power row. This follows the same recolor-then-save order, so a failure inside
     * saveLabelColor still leaves the views already recolored.
     */
    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentUserPWR_Value.setTextColor(getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        }
    };

    /**
     * Motor power row, the last of the five rows. The column listeners below also reach these same
     * value views.
     */
    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentMotorPWR_Value.setTextColor(getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
            saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
            saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
            saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * Column counterpart of the row listeners: tapping the current label steps the current value
     * of all five quantities. Rows and columns overlap, so txt_CurrentSpeed_Value moves on for
     * both a speed-row tap and a current-column tap. After one of each it has advanced twice,
     * while txt_AverageRPM_Value has not moved.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            // Colors are stored only after all five views are recolored. Each is read back from
            // its view, so the saved keys match what is shown.
            saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
        }
    };

    /**
     * Average column. It steps the average value of speed, RPM, torque, user power and motor
     * power, each from its own current color.
     */
    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_AverageSpeed_Value.setTextColor(getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            // Stored under the same average keys that the row listeners also write, so whichever
            // tap came last decides the saved color.
            saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
        }
    };

    /**
     * Max column. It is built the same way as the current and average columns and shares its views
     * with the five row listeners.
     */
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_MaxSpeed_Value.setTextColor(getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
            saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
            saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
            saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
            saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * From here down, each listener recolors one view and stores its new color. The battery label
     * reaches only txt_Battery_Value.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Value.setTextColor(getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
            saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };

    /**
     * Module range label tap. It cycles and stores only the module range value's color.
     */
    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setTextColor(getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
            saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };

    /**
     * Duration label tap. It cycles and stores only the duration value's color.
     */
    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    /**
     * Battery cycles label tap. It cycles and stores only the battery cycles value's color.
     */
    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
            saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };

    /**
     * KCAL label tap. It cycles and stores only the KCAL value's color.
     */
    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
            saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };

    /**
     * Distance label tap. It cycles and stores only the trip distance value's color; the total
     * distance value has its own listener.
     */
    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    /**
     * Total distance label tap. It cycles and stores only the total distance value's color.
     */
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };

    //*********************************************************************************************************************************************************************
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        // A long press on the speed label hides the label and its three values with GONE, so they
        // also give up their layout space. It then stores false for each of the four keys.
        // Returning true consumes the press, so Android does not follow it with a normal click on
        // the same view.
        public boolean onLongClick(View v) {
            txt_Speed_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Speed_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
            return true;
        }
    };

    /**
     * RPM row long press. It hides the row label and its three values and stores false under the
     * four matching keys; only ResetView sets them back to visible.
     */
    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_RPM_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            return true;
        }
    };

    /**
     * Torque row long press. It hides the label and three values and stores false for each. The
     * return value of true stops a click event from following.
     */
    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Torque_Label.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Torque_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
            saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
            return true;
        }
    };

    /**
     * User power row long press. It uses the same hide-then-store order as the other rows, with
     * four keys written as false.
     */
    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
            return true;
        }
    };

    /**
     * Motor power row long press. It hides the label and its three values and stores false for all
     * four keys.
     */
    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_MotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
            saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
            saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
            return true;
        }
    };

    /**
     * Battery long press. It hides the battery label and value together and stores false for both
     * keys.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Battery_Label", getContext());
            saveLabelVisibility(false, "txt_Battery_Value", getContext());
            return true;
        }
    };

    /**
     * Module range long press. The value is hidden before the label, but both end up GONE and both
     * keys are stored as false.
     */
    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
            return true;
        }
    };

    /**
     * Duration long press. It hides the value and label and stores false for both keys.
     */
    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Duration_Value", getContext());
            saveLabelVisibility(false, "txt_Duration_Label", getContext());
            return true;
        }
    };

    /**
     * Battery cycles long press. It hides the value and label and stores false for both keys.
     */
    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
            return true;
        }
    };

    /**
     * Hides the motor mode value together with the five row labels but leaves every value view
     * visible. Each of the six keys is stored as false. ResetView is the code here that sets them
     * all back to VISIBLE.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_MotorMode_Value.setVisibility(View.GONE);
            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            txt_Torque_Label.setVisibility(View.GONE);
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_MotorPWR_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_MotorMode_Value", getContext());
            saveLabelVisibility(false, "txt_Speed_Label", getContext());
            saveLabelVisibility(false, "txt_RPM_Label", getContext());
            saveLabelVisibility(false, "txt_Torque_Label", getContext());
            saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
            return true;
        }
    };

    /**
     * Average column long press. It hides the column label and the five average values and stores
     * false under all six keys.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Average_Label.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Average_Label", getContext());
            saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
            saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
            return true;
        }
    };

    /**
     * Max column long press. It hides the column label and the five max values and stores false
     * under all six keys.
     */
    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Max_Label.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Max_Label", getContext());
            saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
            saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
            saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
            return true;
        }
    };

    /**
     * Distance long press. It hides the trip distance value and label and stores false for both
     * keys; total distance is left as it is.
     */
    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Distance_Value", getContext());
            saveLabelVisibility(false, "txt_Distance_Label", getContext());
            return true;
        }
    };

    /**
     * KCAL long press. It hides the value and label and stores false for both keys.
     */
    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            saveLabelVisibility(false, "txt_KCAL_Label", getContext());
            return true;
        }
    };

    /**
     * Total distance long press. It hides the value and label and stores false for both keys.
     */
    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
            return true;
        }
    };

    /**
     * Current column long press. It hides the column label and the five current values and stores
     * false under all six keys. Together with the row listeners, a value view can be hidden
     * through either its row or its column.
     */
    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Current_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Current_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
            return true;
        }
    };

    //*********************************************************************************************************************************************************************
    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        // A plain tap on a single value view hides the value and its label. Unlike the long-press
        // listeners, these pass nothing to saveLabelVisibility, so the stored visibility keys keep
        // their earlier values.
        @Override
        public void onClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };

    /**
     * Module range tap. It hides value and label on screen only, with no key stored.
     */
    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Duration tap. It hides value and label on screen only, with no key stored.
     */
    private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Battery cycles tap. It hides value and label on screen only, with no key stored.
     */
    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };

    /**
     * KCAL tap. It hides value and label on screen only, with no key stored.
     */
    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Distance tap. It hides value and label on screen only, with no key stored.
     */
    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Total distance tap. It hides value and label on screen only, with no key stored.
     */
    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Published before anything else, so mInstance points here even while inflation and
        // binding are still running. A setter reached through it before initControls returns finds
        // null controls.
        mInstance = this;

        // The cast throws ClassCastException if the host is any other activity type. mActivity
        // must be set here because the setters read resources and a context from it.
        mActivity = ((Red_Bosch_2_0_Main_List) getActivity());
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.red_bosch_2_0_settings, container, false);

        // Initialize controls from xml file
        initControls();

        // Called only once the controls are bound, so whatever the host does in response can
        // already use this instance's setters.
        mActivity.onViewInflated("Settings");

        // Return the view
        return view;
    }

    /**
     * Delegates to Fragment.getContext(), which returns null while the fragment is not attached.
     * The listeners and ResetView pass this value to the save helpers, so a call made after detach
     * passes null.
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * These lifecycle hooks add nothing beyond the superclass calls.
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
        if (mInstance == this) mInstance = null;
    }

    /**
     * Only stores the flag. setTemporary and setAlways read it on their next call, so the buttons
     * change only when one of those runs after this.
     */
    public void set_Tuning_Activation_App_Flag(int tuning_activation_app_flag) {
        this.tuning_activation_app_flag = tuning_activation_app_flag;
    }

    /**
     * State 1 marks auto-on active and auto-off inactive. Zero and every other value give the
     * reverse, so there is no neutral state; for example, 2 selects auto-off.
     */
    public void set_Afterrun_Auto(int state)
    {
        if (state == 1) {
            setButtonActivated(btn_Afterrun_Auto_On);
            setButtonDeactivated(btn_Afterrun_Auto_Off);
        } else {
            setButtonActivated(btn_Afterrun_Auto_Off);
            setButtonDeactivated(btn_Afterrun_Auto_On);
        }
    }

    /**
     * Same two-way split for start and stop. Only 1 marks Start active, so a state of 0 or -1
     * marks Stop active.
     */
    public void set_Afterrun_Button(int state)
    {
        if (state == 1) {
            setButtonActivated(btn_Afterrun_Start);
            setButtonDeactivated(btn_Afterrun_Stop);
        } else {
            setButtonActivated(btn_Afterrun_Stop);
            setButtonDeactivated(btn_Afterrun_Start);
        }
    }

    /**
     * The status strip background follows a threshold of 100. A status of 100 or more paints all
     * three status views dark gray; anything lower, including negative values, paints them black.
     * For example, 150 gives dark gray and 99 gives black.
     */
    public void setHeadlightStatus(int status)
    {
        if (status >= 100) {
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
     * Private toggle for the tuning mode pair. Only 0 selects divide, so 1, 2 or -1 all select
     * freeze.
     */
    private void setTuningMode(int mode) {
        if (mode == 0) {
            setButtonActivated(btn_TuningMode_Divide);
            setButtonDeactivated(btn_TuningMode_Freeze);
        } else {
            setButtonActivated(btn_TuningMode_Freeze);
            setButtonDeactivated(btn_TuningMode_Divide);
        }
    }

    public void setTemporary(int dTemporary) {
        // Writes the static BasicMethods.dTemporary before the flag is checked, so the shared
        // value updates even when the buttons end up disabled.
        BasicMethods.dTemporary = dTemporary;

        if (tuning_activation_app_flag == 0) {

            // With the flag at 0, both buttons are grayed and disabled and the passed value is not
            // reflected on them.
            setButtonGray(btn_Temporary_On);
            setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);

        } else {


                // Buttons are re-enabled on every call with a non-zero flag, which undoes an
                // earlier disable.
                btn_Temporary_On.setEnabled(true);
                btn_Temporary_Off.setEnabled(true);

                // A threshold of 150 separates off from on. A value of 149 marks the off button
                // active, while 150 and above mark on active. setTuningStatusLabel uses the same
                // split.
                if (dTemporary < 150) {

                    setButtonActivated(btn_Temporary_Off);
                    setButtonDeactivated(btn_Temporary_On);

                } else {

                    setButtonDeactivated(btn_Temporary_Off);
                    setButtonActivated(btn_Temporary_On);
                }

        }
    }

    /**
     * Writes the status text from string resources through the host activity: red below 150 and
     * green from 150 up. For example, 120 shows the tuning_aus string in red and 200 shows the
     * tuning_an string in green.
     */
    public void setTuningStatusLabel(int value) {

        if (value < 150) {

            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);

        } else {

            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    public void setAlways(int dAlways) {

        // Unlike setTemporary, the static BasicMethods.dAlways is written only when the flag is
        // non-zero. A call while the buttons are disabled leaves the shared value as it was.
        if (tuning_activation_app_flag == 0) {

            setButtonGray(btn_Always_On);
            setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);

        } else {

            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
            BasicMethods.dAlways = dAlways;

            // Only 0 and 1 change the marking. Other values enable the buttons and store the value
            // but leave the previous marking in place.
            if (dAlways == 0) {

                setButtonActivated(btn_Always_Off);
                setButtonDeactivated(btn_Always_On);

            } else if (dAlways == 1) {

                setButtonDeactivated(btn_Always_Off);
                setButtonActivated(btn_Always_On);
            }
        }
    }

    /**
     * The mapping is inverted relative to the button names: 1 marks Off active and 0 marks On
     * active. Any other value changes nothing.
     */
    public void set_ShowRealValues(int state) {

        if (state == 1) {
            setButtonActivated(btn_ShowRealValues_Off);
            setButtonDeactivated(btn_ShowRealValues_On);

        } else if (state == 0) {
            setButtonDeactivated(btn_ShowRealValues_Off);
            setButtonActivated(btn_ShowRealValues_On);

        }
    }

    /**
     * Handles only state 1, writing the connected text in green. Any other state leaves the text
     * and color as they were.
     */
    public void set_ConnectionStatus(int state) {
        if (state == 1) {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * The label text comes from BasicMethods.getStringForEbikeDisplayOffset. The seek bar takes
     * the offset unshifted, and SeekBar clamps progress to its own range. An offset outside that
     * range moves the thumb to the nearest end while the label still shows the given value.
     */
    public void set_EBikeDisplayOffset(int offset) {
        txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), offset));
        sb_EbikeDisplayOffset.setProgress(offset);
    }

    /**
     * Chooses the label builder by mode: 0 uses the divide text and any other mode the freeze
     * text. The divide call is qualified with BasicMethods because an unqualified call of this
     * name would resolve to this private method.
     */
    private String getStringForSpeedToDivideSlider(int speed, int mode) {
        if (mode == 0) {
            return BasicMethods.getStringForSpeedToDivideSlider(mActivity.getContext(), speed);
        } else {
            return getStringForSpeedToFreezeSlider(mActivity.getContext(), speed);
        }
    }

    /**
     * Progress is size minus 150, so a size of 260 puts the thumb at 110. A size below 150 gives
     * negative progress, which SeekBar clamps to its minimum, while the label still gets the
     * unshifted size.
     */
    public void setWheelSizeSlider(int size) {
        txt_WheelSize_Label.setText(getStringForWheelSize(mActivity.getContext(), size));
        sb_WheelSize.setProgress(size - 150);
    }

    /**
     * State 0 means off: the off button is marked active and the timer bar and label are set from
     * 0. Any other state marks on active, sets the bar to state minus TROLL_TIMER_OFFSET and
     * builds the label from the unshifted state. If the offset were 10, a state of 25 would give
     * progress 15.
     */
    public void set_AntiTheft(int state) {

        if (state == 0) {

            setButtonActivated(btn_AntiTheft_Off);
            setButtonDeactivated(btn_AntiTheft_On);
            sb_AntiTheft_Timer.setProgress(state);
            txt_AntiTheft_Timer_Label.setText(getString_AntiTheftTimerLabel(mActivity.getContext(), state));

        } else {

            setButtonActivated(btn_AntiTheft_On);
            setButtonDeactivated(btn_AntiTheft_Off);
            sb_AntiTheft_Timer.setProgress(state - TROLL_TIMER_OFFSET);
            txt_AntiTheft_Timer_Label.setText(getString_AntiTheftTimerLabel(mActivity.getContext(), state));
        }
    }

    /**
     * Progress stores speed minus DIVIDE_SPEED_AT_MIN_VALUE, so progress 0 corresponds to a speed
     * equal to that constant. The label uses the unshifted speed, and the mode chooses between
     * divide and freeze wording.
     */
    public void setSpeedToDivide(int speed, int mode) {
        sb_SpeedToDivide.setProgress(speed - DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(speed, mode));
    }

    /**
     * Visibility goes into the bar unshifted and into the label builder together with the
     * activity's context.
     */
    public void setVisibilitySlider(int visibility) {
        sb_Visibility.setProgress(visibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), visibility));
    }

    /**
     * Bar progress is divider minus 15, so a divider of 25 sits at 10 and 15 sits at the left end.
     * The label builder receives the unshifted divider, with its arguments in divider-then-context
     * order.
     */
    public void setDivider(int divider) {
        sb_Divider.setProgress(divider - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider, mActivity.getContext()));
    }

    //*********************************************************************************************************************************************************************
    private void ResetView() {

        // Restores defaults in three layers, text size, visibility and color, each applied to the
        // views and then handed to the save helpers. Sizes are set in pixels because getTextSize,
        // used below and in the zoom methods, returns pixels.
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
        // One size is passed for all views, read back from the last one set. This works because
        // every value view was just given the same defaultTextSize.
        saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());

        // Value views, including the motor mode value, are made VISIBLE again, which undoes any
        // long press or tap that hid them.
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

        // Row and column labels follow. The status, afterrun and settings controls are not touched
        // by the reset.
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

        // Every value view returns to white, which restarts the color stepping that the label taps
        // apply.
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

        // White is then stored under each color key so the saved colors agree with the screen.
        saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_Battery_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_AverageBattPerKM_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_ModuleRange_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_Duration_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_BatteryCycles_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_KCAL_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_Distance_Value", getContext());
        saveLabelColor(Color.WHITE, "txt_TotalDistance_Value", getContext());

        // Visibility keys are set back to true, covering the keys the long-press listeners set to
        // false.
        saveLabelVisibility(true, "txt_Speed_Label", getContext());
        saveLabelVisibility(true, "txt_CurrentSpeed_Value", getContext());
        saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
        saveLabelVisibility(true, "txt_MaxSpeed_Value", getContext());
        saveLabelVisibility(true, "txt_RPM_Label", getContext());
        saveLabelVisibility(true, "txt_CurrentRPM_Value", getContext());
        saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
        saveLabelVisibility(true, "txt_MaxRPM_Value", getContext());
        saveLabelVisibility(true, "txt_Torque_Label", getContext());
        saveLabelVisibility(true, "txt_CurrentTorque_Value", getContext());
        saveLabelVisibility(true, "txt_AverageTorque_Value", getContext());
        saveLabelVisibility(true, "txt_MaxTorque_Value", getContext());
        saveLabelVisibility(true, "txt_UserPWR_Label", getContext());
        saveLabelVisibility(true, "txt_CurrentUserPWR_Value", getContext());
        saveLabelVisibility(true, "txt_AverageUserPWR_Value", getContext());
        saveLabelVisibility(true, "txt_MaxUserPWR_Value", getContext());
        saveLabelVisibility(true, "txt_MotorPWR_Label", getContext());
        saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", getContext());
        saveLabelVisibility(true, "txt_AverageMotorPWR_Value", getContext());
        saveLabelVisibility(true, "txt_MaxMotorPWR_Value", getContext());
        saveLabelVisibility(true, "txt_Battery_Label", getContext());
        saveLabelVisibility(true, "txt_Battery_Value", getContext());
        saveLabelVisibility(true, "txt_AverageBattPerKM_Value", getContext());
        saveLabelVisibility(true, "txt_AverageBattPerKM_Label", getContext());
        saveLabelVisibility(true, "txt_ModuleRange_Value", getContext());
        saveLabelVisibility(true, "txt_ModuleRange_Label", getContext());
        saveLabelVisibility(true, "txt_Duration_Value", getContext());
        saveLabelVisibility(true, "txt_Duration_Label", getContext());
        saveLabelVisibility(true, "txt_BatteryCycles_Value", getContext());
        saveLabelVisibility(true, "txt_BatteryCycles_Label", getContext());
        saveLabelVisibility(true, "txt_MotorMode_Value", getContext());
        saveLabelVisibility(true, "txt_Speed_Label", getContext());
        saveLabelVisibility(true, "txt_RPM_Label", getContext());
        saveLabelVisibility(true, "txt_Torque_Label", getContext());
        saveLabelVisibility(true, "txt_UserPWR_Label", getContext());
        saveLabelVisibility(true, "txt_MotorPWR_Label", getContext());
        saveLabelVisibility(true, "txt_Average_Label", getContext());
        saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
        saveLabelVisibility(true, "txt_AverageRPM_Value", getContext());
        saveLabelVisibility(true, "txt_AverageTorque_Value", getContext());
        saveLabelVisibility(true, "txt_AverageUserPWR_Value", getContext());
        saveLabelVisibility(true, "txt_AverageMotorPWR_Value", getContext());
        saveLabelVisibility(true, "txt_Max_Label", getContext());
        saveLabelVisibility(true, "txt_MaxSpeed_Value", getContext());
        saveLabelVisibility(true, "txt_MaxRPM_Value", getContext());
        saveLabelVisibility(true, "txt_MaxTorque_Value", getContext());
        saveLabelVisibility(true, "txt_MaxUserPWR_Value", getContext());
        saveLabelVisibility(true, "txt_MaxMotorPWR_Value", getContext());
        saveLabelVisibility(true, "txt_Distance_Value", getContext());
        saveLabelVisibility(true, "txt_Distance_Label", getContext());
        saveLabelVisibility(true, "txt_KCAL_Value", getContext());
        saveLabelVisibility(true, "txt_KCAL_Label", getContext());
        saveLabelVisibility(true, "txt_TotalDistance_Value", getContext());
        saveLabelVisibility(true, "txt_TotalDistance_Label", getContext());
        saveLabelVisibility(true, "txt_Current_Label", getContext());
        saveLabelVisibility(true, "txt_CurrentSpeed_Value", getContext());
        saveLabelVisibility(true, "txt_CurrentRPM_Value", getContext());
        saveLabelVisibility(true, "txt_CurrentTorque_Value", getContext());
        saveLabelVisibility(true, "txt_CurrentUserPWR_Value", getContext());
        saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", getContext());
    }

    //*********************************************************************************************************************************************************************
    private void ZoomPlus() {
        // Each of the 22 value views grows by TextZoomConstant from its own current size.
        // getTextSize returns pixels, so the new size is applied with COMPLEX_UNIT_PX. The default
        // unit is scaled pixels and would scale the pixel value again on every tap. The motor mode
        // value is not resized.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() + TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() + TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() + TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() + TextZoomConstant);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() + TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() + TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() + TextZoomConstant);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() + TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() + TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() + TextZoomConstant);
        // A single size is saved, taken from the last view. After ResetView all views share
        // defaultTextSize, so if that were 40 and TextZoomConstant 5, two taps would leave every
        // view at 50 and 50 would be saved.
        saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    //*********************************************************************************************************************************************************************
    private void ZoomMinus() {
        // Mirror of ZoomPlus, subtracting TextZoomConstant from each view's pixel size. No lower
        // bound is checked here, so each tap keeps shrinking the text.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() - TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() - TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() - TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() - TextZoomConstant);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() - TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() - TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() - TextZoomConstant);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() - TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() - TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() - TextZoomConstant);
        // As in ZoomPlus, the size read from the last view stands for all of them.
        saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    //*********************************************************************************************************************************************************************
    // This function initializes all controls from xml file
    private void initControls() {

        // Get Linear Layout for Settings Menu from xml file
        linLayoutSettings = (LinearLayout) view.findViewById(R.id.linLayout_Settings);

        // Get switch objects from xml file
        sw_Settings = (Switch) view.findViewById(R.id.sw_Settings);

        // Get text views from xml file
        txt_Divider_Label = (TextView) view.findViewById(R.id.txt_Divider_Label);
        // Each lookup casts the result of findViewById. An id absent from this layout gives null,
        // which fails only later when the field is used; a view of another type fails here with
        // ClassCastException.
        txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) view.findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView) view.findViewById(R.id.txt_Visibility_Label);
        txt_Speed_Label = (TextView) view.findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView) view.findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = (TextView) view.findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView) view.findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView) view.findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView) view.findViewById(R.id.txt_Current_Label);
        // The column header fields take the layout views with ids txt_AverageSpeed_Label and
        // txt_MaxSpeed_Label. Those are the views the average and max long-press listeners hide
        // and ResetView shows again.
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
        // Activation labels and counters are bound here so external code can write them through
        // the public fields.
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
        // The anti-theft timer text lives in the layout view with id
        // txt_AntiTheft_Countdown_Label; set_AntiTheft writes its label there.
        txt_AntiTheft_Timer_Label = (TextView) view.findViewById(R.id.txt_AntiTheft_Countdown_Label);
        txt_Afterrun_Label = (TextView) view.findViewById(R.id.txt_Afterrun_Label);

        // Value views that the color, visibility, zoom and reset code all dereference. Any of them
        // left null makes those paths throw NullPointerException.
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
        // PIN and afterrun value views are bound with the other values; both fields are public.
        txt_PIN_Value = (TextView) view.findViewById(R.id.txt_PIN_Value);
        txt_Afterrun_Value = (TextView) view.findViewById(R.id.txt_Afterrun_Value);

        // Get seek bars from xml file
        sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        // Seek bars are only bound here. The setters write their progress, applying each bar's
        // offset.
        sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);

        // Create buttons and assign them to id out of xml file
        btn_TextZoomPlus = (Button) view.findViewById(R.id.btn_TextSizePlus);
        // Zoom and reset buttons for the value display are bound alongside the device setting
        // buttons.
        btn_TextZoomMinus = (Button) view.findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button) view.findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button) view.findViewById(R.id.btn_SetModuleName);
        // The temporary and always pairs are the ones setTemporary and setAlways enable, disable
        // and gray according to tuning_activation_app_flag.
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
        // Start and stop use ids whose word order differs from the field names: btn_Start_Afterrun
        // and btn_Stop_Afterrun.
        btn_Afterrun_Start = (Button) view.findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button) view.findViewById(R.id.btn_Stop_Afterrun);

        // Status views are bound last. setHeadlightStatus, set_ConnectionStatus and
        // setTuningStatusLabel need them.
        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);
    }
}
