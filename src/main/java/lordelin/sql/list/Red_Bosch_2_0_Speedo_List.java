/*
 * Shows live ride values and module settings that arrive as byte packets, and lets the user
 * recolour, hide and resize the displayed values, keeping those choices in BasicMethods
 * preferences. onCreateView inflates the layout and calls initControls, which binds every view,
 * attaches the label click and long-press listeners and restores saved visibility, colour and text
 * size before it sets controlsInitialised; until then onDataAvailable drops every packet. Each
 * packet is routed by its UUID and its first value: data packets 1 and 2 must pass a modulo-256
 * checksum before they fill the value views, while settings packets 0 and 1 drive the sliders,
 * mode buttons and activation labels. Every decoded value is also copied into static fields of
 * BasicMethods. The static mInstance lets other code reach the live fragment, and
 * tuning_activation_app_flag, set from settings packet 0, decides whether the Temporary and Always
 * buttons can be used.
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
 * Fragment for the speedo screen. The cast of getActivity() in onCreateView means it only works
 * inside a Red_Bosch_2_0_Main_List; attached to any other activity, that cast throws
 * ClassCastException before any view is bound.
 */
public class Red_Bosch_2_0_Speedo_List extends Fragment {

	private static final String TAG = "Red_Bosch_2_0_Speedo_List";

	/**
	 * Root of the inflated layout. initControls and the connection label lookup in onDataAvailable
	 * both search it with findViewById, so it must be assigned before either of them runs.
	 */
	View view;

	/**
	 * Assigned in onCreateView and cleared in onDestroy only while it still refers to the
	 * destroyed object, so it can be null between fragments. The public view fields below are what
	 * outside code reaches through it, and they are bound only after initControls has run.
	 */
	public static Red_Bosch_2_0_Speedo_List mInstance;

	/**
	 * Becomes true as the last step of initControls and is never set back to false here.
	 * onDataAvailable returns at once while it is false, so packets that arrive before the views
	 * are bound cannot touch null fields; such packets are dropped, not queued.
	 */
	private boolean controlsInitialised = false;

	private boolean serviceInitialised = false;

	private Context mContext;

	/**
	 * 1 lets setTemporary and setAlways enable their buttons, 0 greys and disables them. It starts
	 * at 1 and is recomputed only from bytes 7 to 10 of settings packet 0, so until that packet
	 * arrives the buttons are treated as usable.
	 */
	private int tuning_activation_app_flag = 1;


	// Values waiting for processing
	private boolean connection_status_data_paket_1 = false;
	/**
	 * Each flag becomes true once the matching packet has been fully applied and is never reset in
	 * this class. Data packets 1 and 2, together with settings packets 0 and 1, are the four that
	 * the connection check at the top of onDataAvailable requires.
	 */
	private boolean connection_status_data_paket_2 = false;
	private boolean connection_status_data_paket_3 = false;
	private boolean connection_status_data_paket_4 = false;

	// Values waiting for processing
	private boolean connection_status_settings_paket_0 = false;
	/**
	 * Set by the settings packet 0 and packet 1 handlers respectively. Only their conjunction with
	 * the two data packet flags matters; on their own they change nothing on screen.
	 */
	private boolean connection_status_settings_paket_1 = false;

	/**
	 * Assigned in onCreateView before initControls runs. getContext() below delegates to it, so
	 * every preference load or save in this class depends on it already being set.
	 */
	private Red_Bosch_2_0_Main_List mActivity;

	private LinearLayout linLayoutSettings = null;

	/**
	 * Value views, public so code holding mInstance can read or write them. Each one is bound in
	 * initControls, and the string key used for its saved colour and visibility is spelled exactly
	 * like its field name.
	 */
	public TextView txt_CurrentMotorPWR_Value = null, txt_AverageMotorPWR_Value = null, txt_MaxMotorPWR_Value = null, txt_CurrentSpeed_Value = null,
			txt_AverageSpeed_Value = null, txt_MaxSpeed_Value = null, txt_CurrentTorque_Value = null, txt_AverageTorque_Value = null, txt_MaxTorque_Value = null,
			txt_CurrentUserPWR_Value = null, txt_AverageUserPWR_Value = null, txt_MaxUserPWR_Value = null, txt_CurrentRPM_Value = null, txt_AverageRPM_Value = null,
			txt_MaxRPM_Value = null, txt_Distance_Value = null, txt_TotalDistance_Value = null, txt_Duration_Value = null, txt_Battery_Value = null, txt_BatteryCycles_Value = null,
			txt_KCAL_Value = null;

	private TextView txt_AverageBattPerKM_Value = null;

	/**
	 * txt_ModuleRange_Value and txt_MotorMode_Value are filled from data packet 1; txt_PIN_Value
	 * is filled from settings packet 0.
	 */
	public TextView txt_ModuleRange_Value = null, txt_MotorMode_Value = null, txt_PIN_Value = null;

	/**
	 * Row and column headings. Clicking one steps the colour of the values it heads; long-pressing
	 * one hides it together with those values and saves that choice.
	 */
	private TextView txt_Speed_Label = null, txt_RPM_Label = null, txt_Torque_Label = null, txt_UserPWR_Label = null, txt_MotorPWR_Label = null, txt_Current_Label = null,
			txt_Average_Label = null, txt_Max_Label = null, txt_Battery_Label = null, txt_AverageBattPerKM_Label = null, txt_ModuleRange_Label = null,
			txt_Duration_Label = null, txt_BatteryCycles_Label = null, txt_KCAL_Label = null, txt_Distance_Label = null, txt_TotalDistance_Label = null;

	/**
	 * Captions beside the settings sliders. Each is rewritten by its set method with a string
	 * built from the raw, unshifted setting value, even where the slider itself holds a shifted
	 * progress.
	 */
	private TextView txt_Divider_Label = null, txt_TuningMode_Label = null, txt_SpeedToDivide_Label = null, txt_WheelSize_Label = null, txt_Visibility_Label = null, txt_EbikeDisplayOffset_Label = null;

	/**
	 * Configured tuning activation step per input, written from bytes 7 to 10 of settings packet 0
	 * in the order ModeOff, Light, ModeHigh, Walk.
	 */
	public TextView txt_TuningActivation_ModeHigh_Label = null, txt_TuningActivation_ModeOff_Label = null, txt_TuningActivation_Light_Label = null, txt_TuningActivation_Walk_Label = null;

	/**
	 * Configured visibility activation step per input, written from values 10 to 13 of settings
	 * packet 1 in the order ModeHigh, ModeOff, Light, Walk.
	 */
	public TextView txt_VisibilityActivation_ModeHigh_Label = null, txt_VisibilityActivation_ModeOff_Label = null, txt_VisibilityActivation_Light_Label = null, txt_VisibilityActivation_Walk_Label = null;

	/**
	 * Tuning activation counters from data packet 1, values 8 to 11; one value sets both the text
	 * and the colour of each counter.
	 */
	public TextView txt_TuningActivation_ModeHigh_Counter = null, txt_TuningActivation_ModeOff_Counter = null, txt_TuningActivation_Light_Counter = null, txt_TuningActivation_Walk_Counter = null;

	/**
	 * Visibility activation counters from data packet 2, values 15 to 18; as with the tuning
	 * counters, one value sets both text and colour.
	 */
	public TextView txt_VisibilityActivation_ModeHigh_Counter = null, txt_VisibilityActivation_ModeOff_Counter = null, txt_VisibilityActivation_Light_Counter = null, txt_VisibilityActivation_Walk_Counter = null;

	/**
	 * txt_AntiTheft_Timer_Label shows the caption that set_AntiTheft builds from the raw
	 * anti-theft value.
	 */
	private TextView txt_AntiTheft_Label = null, txt_AntiTheft_Timer_Label = null;

	/**
	 * Header status views. setHeadlightStatus switches their background together with
	 * txt_Tuning_Status so the three always share one colour.
	 */
	public TextView txtConnectionStatus = null, txt_ModuleName_Status = null;

	/**
	 * Shows tuning on or off from data packet 1 value 18; its text is also copied into
	 * BasicMethods.dTuningStatus after each packet.
	 */
	private TextView txt_Tuning_Status = null;

	private Switch sw_Settings = null;

	private Button btn_TextZoomPlus = null, btn_TextZoomMinus = null;

	private Button btn_ResetView = null;

	private Button btn_SetModuleName = null;

	/**
	 * The Temporary and Always pairs are greyed and disabled by setTemporary and setAlways
	 * whenever tuning_activation_app_flag is 0, and re-enabled when it is 1.
	 */
	private Button btn_Temporary_On = null;
	private Button btn_Temporary_Off = null;

	private Button btn_Always_On = null;
	private Button btn_Always_Off = null;

	public Button btn_VisibilityActivation_ModeHigh_Minus = null, btn_VisibilityActivation_ModeHigh_Plus = null, btn_VisibilityActivation_ModeOff_Minus = null, btn_VisibilityActivation_ModeOff_Plus = null, btn_VisibilityActivation_Light_Minus = null, btn_VisibilityActivation_Light_Plus = null, btn_VisibilityActivation_Walk_Minus = null, btn_VisibilityActivation_Walk_Plus = null, btn_VisibilityActivation_Reset = null;

	public Button btn_TuningActivation_ModeHigh_Minus = null, btn_TuningActivation_ModeHigh_Plus = null, btn_TuningActivation_ModeOff_Minus = null, btn_TuningActivation_ModeOff_Plus = null, btn_TuningActivation_Light_Minus = null, btn_TuningActivation_Light_Plus = null, btn_TuningActivation_Walk_Minus = null, btn_TuningActivation_Walk_Plus = null, btn_TuningActivation_Reset = null, btn_TuningMode_Divide = null, btn_TuningMode_Freeze = null;

	/**
	 * Highlighted by set_ShowRealValues from settings packet 0 value 13; exactly one of the pair
	 * is highlighted for the values 0 and 1.
	 */
	public Button btn_ShowRealValues_On = null;
	public Button btn_ShowRealValues_Off = null;

	private Button btn_SetPin = null;

	private Button btn_Reset_Speedo = null;

	/**
	 * Highlighted by set_AntiTheft: Off for a value of 0, On for any other value.
	 */
	private Button btn_AntiTheft_On = null;
	private Button btn_AntiTheft_Off = null;

	/**
	 * Each slider's progress is the raw setting minus a fixed offset applied by its set method:
	 * wheel size minus 150, divider minus 15, speed minus DIVIDE_SPEED_AT_MIN_VALUE, anti-theft
	 * minus TROLL_TIMER_OFFSET when it is not 0. Visibility and display offset use the raw value.
	 */
	private SeekBar sb_WheelSize = null;
	private SeekBar sb_Divider = null;
	private SeekBar sb_Visibility = null;
	private SeekBar sb_SpeedToDivide = null;
	private SeekBar sb_EbikeDisplayOffset = null;
	private SeekBar sb_AntiTheft_Timer = null;

	/**
	 * Steps each of the three speed values to the colour BasicMethods.getTextColorForValues
	 * returns for its current colour. It then saves the new colours under keys equal to the field
	 * names, which are the keys initControls reads back with loadLabelColor, so the choice
	 * survives the next view creation.
	 */
	private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentSpeed_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageSpeed_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxSpeed_Value.getCurrentTextColor()));
			// The colour is read back from the view after setTextColor, so the saved number is
			// exactly what the view now shows rather than a separately computed value.
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Same colour step and save as the speed row, applied to the current, average and maximum RPM
	 * values.
	 */
	private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentRPM_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageRPM_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxRPM_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Same colour step and save, applied to the torque row.
	 */
	private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentTorque_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageTorque_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxTorque_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Same colour step and save, applied to the user power row.
	 */
	private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentUserPWR_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageUserPWR_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxUserPWR_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Same colour step and save, applied to the motor power row.
	 */
	private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentMotorPWR_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageMotorPWR_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxMotorPWR_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Column listener that steps the Current value of all five rows. Its keys overlap those of the
	 * row listeners, so one view can be advanced by either: clicking Speed and then Current moves
	 * txt_CurrentSpeed_Value two steps, and the last save wins.
	 */
	private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentSpeed_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentRPM_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentTorque_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentUserPWR_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_CurrentMotorPWR_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Column listener for the Average values of all five rows, with the same key overlap with the
	 * row listeners.
	 */
	private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageSpeed_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageRPM_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageTorque_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageUserPWR_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_AverageMotorPWR_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Column listener for the Max values of all five rows, with the same key overlap with the row
	 * listeners.
	 */
	private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxSpeed_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxRPM_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxTorque_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxUserPWR_Value.getCurrentTextColor()));
			Red_Bosch_2_0_Speedo_List.this.txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_MaxMotorPWR_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Single-value listener: only the battery value changes colour, saved under its own key.
	 */
	private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_Battery_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Single-value listener for the module range value.
	 */
	private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_ModuleRange_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Single-value listener for the duration value.
	 */
	private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_Duration_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Single-value listener for the battery cycles value.
	 */
	private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_BatteryCycles_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Single-value listener for the calorie value.
	 */
	private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_KCAL_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Single-value listener for the trip distance value.
	 */
	private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_Distance_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Single-value listener for the total distance value.
	 */
	private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(Red_Bosch_2_0_Speedo_List.this.txt_TotalDistance_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(Red_Bosch_2_0_Speedo_List.this.txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
		}
	};

	/**
	 * Hides the speed heading and its three values with GONE, so they also free their layout
	 * space, and saves false for each key. initControls reapplies these flags on the next view
	 * creation and only ResetView sets them visible again. Returning true consumes the long press,
	 * so the click listener on the same label does not also change colours.
	 */
	private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Speed_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentSpeed_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageSpeed_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxSpeed_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Same hide and save as the speed row, for the RPM heading and its three values.
	 */
	private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_RPM_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentRPM_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageRPM_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxRPM_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Same hide and save, for the torque heading and its three values.
	 */
	private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Torque_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentTorque_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageTorque_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxTorque_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Same hide and save, for the user power heading and its three values.
	 */
	private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_UserPWR_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentUserPWR_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageUserPWR_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxUserPWR_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Same hide and save, for the motor power heading and its three values.
	 */
	private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_MotorPWR_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageMotorPWR_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxMotorPWR_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides and saves the battery heading and value as a pair.
	 */
	private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Battery_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_Battery_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides and saves the module range value and its heading as a pair.
	 */
	private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_ModuleRange_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_ModuleRange_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides and saves the duration value and its heading.
	 */
	private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Duration_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_Duration_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides and saves the battery cycles value and its heading.
	 */
	private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_BatteryCycles_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_BatteryCycles_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Long-pressing the motor mode value hides it and all five row headings but leaves the row
	 * values visible. The headings are saved hidden too, so they stay hidden across view creations
	 * until ResetView.
	 */
	private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_MotorMode_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_Speed_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_RPM_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_Torque_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_UserPWR_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MotorPWR_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_MotorMode_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides the Average column heading and the average value of each of the five rows, saving each
	 * key.
	 */
	private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Average_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageSpeed_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageRPM_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageTorque_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageUserPWR_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_AverageMotorPWR_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Average_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides the Max column heading and the maximum value of each of the five rows, saving each
	 * key.
	 */
	private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Max_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxSpeed_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxRPM_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxTorque_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxUserPWR_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_MaxMotorPWR_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Max_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides and saves the trip distance value and heading.
	 */
	private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Distance_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_Distance_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides and saves the calorie value and heading.
	 */
	private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_KCAL_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_KCAL_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides and saves the total distance value and heading.
	 */
	private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_TotalDistance_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_TotalDistance_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides the Current column heading and the current value of each of the five rows, saving each
	 * key.
	 */
	private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
		public boolean onLongClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Current_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentSpeed_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentRPM_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentTorque_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentUserPWR_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Current_Label", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", Red_Bosch_2_0_Speedo_List.this.getContext());
			return true;
		}
	};

	/**
	 * Hides the battery heading and value without saving anything, unlike the long-press handlers,
	 * so initControls restores the saved visibility the next time the view is created.
	 */
	private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Battery_Label.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_Battery_Value.setVisibility(View.GONE);
		}
	};

	/**
	 * Unsaved hide of the module range pair, lasting only for this view.
	 */
	private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_ModuleRange_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_ModuleRange_Label.setVisibility(View.GONE);
		}
	};

	/**
	 * Unsaved hide of the duration pair, lasting only for this view.
	 */
	private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Duration_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_Duration_Label.setVisibility(View.GONE);
		}
	};

	/**
	 * Unsaved hide of the battery cycles pair.
	 */
	private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_BatteryCycles_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_BatteryCycles_Label.setVisibility(View.GONE);
		}
	};

	/**
	 * Unsaved hide of the calorie pair.
	 */
	private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_KCAL_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_KCAL_Label.setVisibility(View.GONE);
		}
	};

	/**
	 * Unsaved hide of the trip distance pair.
	 */
	private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_Distance_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_Distance_Label.setVisibility(View.GONE);
		}
	};

	/**
	 * Unsaved hide of the total distance pair.
	 */
	private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
		public void onClick(View v) {
			Red_Bosch_2_0_Speedo_List.this.txt_TotalDistance_Value.setVisibility(View.GONE);
			Red_Bosch_2_0_Speedo_List.this.txt_TotalDistance_Label.setVisibility(View.GONE);
		}
	};

	/**
	 * Order matters here: mActivity must be set before initControls because getContext() reads
	 * through it, and the layout must be inflated before initControls looks views up.
	 * onViewInflated is called last, so the activity's callback runs with every control already
	 * bound.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Published before the views are bound; outside code reading mInstance in this window sees
		// null view fields, though onDataAvailable itself still returns early until
		// controlsInitialised is set.
		mInstance = this;

		mActivity = (Red_Bosch_2_0_Main_List) getActivity();

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.red_bosch_2_0_speedo, container, false);

		initControls();

		mActivity.onViewInflated("Speedo");

		return view;
	}

	/**
	 * Overrides Fragment.getContext to return the context of the activity captured in
	 * onCreateView. It is only usable after onCreateView has run, since mActivity is null before
	 * that and the call would throw NullPointerException.
	 */
	public Context getContext() {
		return mActivity.getContext();
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points to this fragment, so destroying an
		// older instance after a newer one has registered does not wipe out the newer one.
		if (mInstance == this) mInstance = null;
	}

	/**
	 * Entry point for incoming packets. deviceAddress and characteristicUuid are not read; uuid
	 * selects the data or settings branch and dValues[0] selects the packet within it. Data
	 * packets index up to dValues[19] and settings packet 0 up to dValues[18], so those packets
	 * must carry at least 20 and 19 values respectively.
	 */
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] value_data) {
		// A null payload is ignored without touching any state.
		if (value_data == null)
			return;
		// Packets that arrive before initControls has finished are dropped, not queued.
		if (controlsInitialised == false)
			return;

		// dValues holds the payload as ints from BasicMethods.byteToIntArray. The handlers read
		// both this array and the raw signed bytes in value_data, depending on what the helper for
		// each field takes.
		int[] dValues = BasicMethods.byteToIntArray(value_data);

		// All packages received and the settings, set the module to connected
		// ------------------------------------------------------------------
		if (connection_status_settings_paket_0 && connection_status_settings_paket_1 && connection_status_data_paket_1 && connection_status_data_paket_2) {
			// This check runs before the current packet is handled, so the label turns Connected
			// on the first packet received after all four flags are already true, not on the
			// packet that sets the last flag. The status view is looked up again by the same id
			// that initControls bound to txtConnectionStatus.
			TextView dConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
			dConnectionStatus.setText(getResources().getText(R.string.connected));
			dConnectionStatus.setTextColor(Color.GREEN);

			// Because the flags are never reset, these BasicMethods statics are written again on
			// every later packet once the condition holds.
			BasicMethods.received_all_pakets = 1;

			BasicMethods.dConnectionStatus = "Connected";
		}

		// ------------------------------------------------
		// ---------------------DATA-----------------------
		// ----------------ONLY_NOTIFICATIONS_UUID---------
		// ------------------------------------------------
		if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {
			// ----------------------Paket 1 --------------------------
			// --------------------------------------------------------
			if (dValues[0] == 1) {

				// Checksum of the data
				int crc_data = 0;

				// Add all values to the crc_byte except the last one
				for (int crci = 0; crci < 19; crci++)
					crc_data += dValues[crci];

				// Checksum: the sum of dValues[0] to dValues[18], reduced modulo 256, must equal
				// dValues[19]. For example, if the first 19 values add up to 1000, then 1000 % 256
				// = 232, so dValues[19] must be 232. A mismatch returns before any view or shared
				// field changes, and connection_status_data_paket_1 stays as it was.
				if (crc_data % 256 != dValues[19]) {
					// Checksum not correct, return with no update
					return;
				}

				// The three speed strings are built from the raw byte values in value_data rather
				// than from the int entries of dValues.
				txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(value_data[1]));
				txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(value_data[2]));
				txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(value_data[3]));

				// Total distance is two payload bytes, value_data[4] and value_data[5], padded
				// with two zero bytes into a four-byte array that BasicMethods.getInt32FromBytes
				// turns into an int; the byte order is the one that helper applies.
				byte[] bytearray_total_distance = new byte[] { value_data[4], value_data[5], 0, 0 };
				txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(bytearray_total_distance)));

				// Trip distance uses bytes 6 and 7 in the same padded form.
				byte[] bytearray_distance = new byte[] { value_data[6], value_data[7], 0, 0 };
				txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(bytearray_distance)));

				// Tuning activation counters, values 8 to 11 in the order ModeHigh, ModeOff,
				// Light, Walk; colour is set first and text second, both from the same value.
				txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(dValues[8]));
				txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(dValues[9]));
				txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(dValues[10]));
				txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(dValues[11]));

				txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), dValues[8]));
				txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), dValues[9]));
				txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), dValues[10]));
				txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), dValues[11]));

				// Values 12 to 15 are current motor power, RPM, torque and user power. RPM and
				// torque are printed as plain integers, while the two power values go through the
				// BasicMethods power string helpers.
				txt_CurrentMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(dValues[12]));

				txt_CurrentRPM_Value.setText(Integer.toString(dValues[13]));
				txt_CurrentTorque_Value.setText(Integer.toString(dValues[14]));

				txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(dValues[15]));

				// Value 16 feeds both the motor mode text and setHeadlightStatus, which darkens
				// the header backgrounds when that value is 100 or more.
				txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(dValues[16]));
				setHeadlightStatus(dValues[16]);

				// Value 17 is the module range, formatted by its BasicMethods helper.
				txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(dValues[17]));

				// Value 18 drives the battery text here and is reused by the two calls below.
				txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(dValues[18]));

				// setTemporary and setTuningStatusLabel both split value 18 at 150: for example
				// 149 shows tuning off and, when the buttons are enabled, highlights Temporary
				// Off, while 150 shows tuning on and highlights Temporary On.
				setTemporary(dValues[18]);
				setTuningStatusLabel(dValues[18]);

				// Write data values to the BasicMethods dValues
				BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
				// Copies the shown strings into BasicMethods statics. Distance, module range and
				// battery strings are rebuilt from the same inputs instead of read from their
				// views, which gives the same text.
				BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
				BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
				BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(bytearray_total_distance));
				BasicMethods.dDistance = BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(bytearray_distance));
				BasicMethods.dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();
				BasicMethods.dCurrentRPM = txt_CurrentRPM_Value.getText().toString();
				BasicMethods.dCurrentTorque = txt_CurrentTorque_Value.getText().toString();
				BasicMethods.dCurrentUserPWR = txt_CurrentUserPWR_Value.getText().toString();
				BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
				BasicMethods.dModuleRange = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(dValues[17]);
				BasicMethods.dBattery = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(dValues[18]);
				// dHeadlightStatus receives the same motor mode text as dMotorMode rather than a
				// separate value.
				BasicMethods.dHeadlightStatus = txt_MotorMode_Value.getText().toString();
				BasicMethods.dTemporary = dValues[18];
				// Read after setTuningStatusLabel has run, so it holds the text for this packet,
				// not the previous one.
				BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
				// Records this module type constant alongside the values just stored.
				BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_BOSCH_2_0;

				// Set only after the checksum passed and every field of the packet was written.
				connection_status_data_paket_1 = true;
			}

			// ----------------------Paket 2 --------------------------
			// --------------------------------------------------------
			if (dValues[0] == 2) {

				// Checksum of the data
				int crc_data = 0;

				// Add all values to the crc_byte except the last one
				for (int crci = 0; crci < 19; crci++)
					crc_data += dValues[crci];

				// Same modulo-256 checksum as data packet 1, over values 0 to 18 against value 19;
				// a mismatch leaves every view and static unchanged.
				if (crc_data % 256 != dValues[19]) {
					// Checksum not correct, return with no update
					return;
				}

				// Calories come from bytes 1 and 2, padded with two zero bytes like the distance
				// fields.
				byte[] bArray_KCAL = new byte[] { value_data[1], value_data[2], 0, 0 };
				txt_KCAL_Value.setText(BasicMethods.get_String_KCAL_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(bArray_KCAL)));
				// Battery cycles combine values 3 and 4 low value first: value 3 plus value 4
				// times 256, so 16 and 2 give 16 + 2 * 256 = 528.
				txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(dValues[3] + (dValues[4] * 256)));

				// Values 5 to 10 are pairs of average and maximum: RPM (5, 6), torque (7, 8) and
				// user power (9, 10).
				txt_AverageRPM_Value.setText(Integer.toString(dValues[5]));
				txt_MaxRPM_Value.setText(Integer.toString(dValues[6]));

				txt_AverageTorque_Value.setText(Integer.toString(dValues[7]));
				txt_MaxTorque_Value.setText(Integer.toString(dValues[8]));

				txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(dValues[9]));
				txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(dValues[10]));

				// Ride duration from bytes 11 and 12, shown as the bare integer; the same number
				// is stored unformatted in BasicMethods.dDurationRAW as well.
				byte[] bArray_Duration = new byte[] { value_data[11], value_data[12], 0, 0 };
				txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(bArray_Duration)));

				// Values 13 and 14 are average and maximum motor power, formatted by the same
				// helper as the current motor power.
				txt_AverageMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(dValues[13]));

				txt_MaxMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(dValues[14]));

				// Visibility activation counters, values 15 to 18 in the order ModeHigh, ModeOff,
				// Light, Walk. Here text is set before colour, the reverse of packet 1, with the
				// same result on screen.
				txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), dValues[15]));
				txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), dValues[16]));
				txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), dValues[17]));
				txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), dValues[18]));

				txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(dValues[15]));
				txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(dValues[16]));
				txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(dValues[17]));
				txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(dValues[18]));

				// Write data values to the BasicMethods dValues
				BasicMethods.dKCAL = txt_KCAL_Value.getText().toString();
				// Copies the values of this packet into BasicMethods statics, read back from the
				// views so they match the screen.
				BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
				BasicMethods.dAverageRPM = txt_AverageRPM_Value.getText().toString();
				BasicMethods.dMaxRPM = txt_MaxRPM_Value.getText().toString();
				BasicMethods.dAverageTorque = txt_AverageTorque_Value.getText().toString();
				BasicMethods.dMaxTorque = txt_MaxTorque_Value.getText().toString();
				BasicMethods.dAverageUserPWR = txt_AverageUserPWR_Value.getText().toString();
				BasicMethods.dMaxUserPWR = txt_MaxUserPWR_Value.getText().toString();
				BasicMethods.dDuration = txt_Duration_Value.getText().toString();
				BasicMethods.dDurationRAW = Integer.toString(BasicMethods.getInt32FromBytes(bArray_Duration));
				BasicMethods.dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();
				BasicMethods.dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();

				// Set only after the checksum passed and every field of the packet was written.
				connection_status_data_paket_2 = true;
			}
		}

		// ------------------------------------------------
		// -------------------SETTINGS---------------------
		// -----------------READ_WRITE_NOTIFICATE_UUID-----
		// ------------------------------------------------
		if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {
			// Settings packet 0 carries the mode, slider, activation, PIN and anti-theft settings.
			// Unlike the data packets it is applied without a checksum comparison.
			if (dValues[0] == 0) {

				// The app tuning switch is only enabled when no tuning
				// activation sequence is configured
				if (value_data[7] == 0 && value_data[8] == 0 && value_data[9] == 0 && value_data[10] == 0) {
					// The test uses the raw signed bytes: all four at zero sets the flag to 1.
					tuning_activation_app_flag = 1;
				}

				// Any positive byte sets the flag to 0. A byte read as negative satisfies neither
				// test, so with no positive byte and at least one negative one the flag keeps its
				// previous value.
				if (value_data[7] > 0 || value_data[8] > 0 || value_data[9] > 0 || value_data[10] > 0) {
					tuning_activation_app_flag = 0;
				}

				// The flag is decided before setAlways, which reads it now, and before the next
				// data packet 1, whose setTemporary call reads it.
				setAlways(dValues[1]);

				// Value 3 is visibility, value 4 wheel size and value 5 the divider; each setter
				// moves its slider and rewrites its caption.
				setVisibilitySlider(dValues[3]);

				setWheelSizeSlider(dValues[4]);

				setDivider(dValues[5]);

				// Value 6 is the speed threshold and value 11 the tuning mode, which picks the
				// divide or freeze caption text.
				setSpeedToDivide(dValues[6], dValues[11]);

				// ModeOff
				txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), dValues[7]));

				// Light
				txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), dValues[8]));

				// ModeHigh
				txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), dValues[9]));

				// Walk
				txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), dValues[10]));

				// Value 12 is the display offset; value 13 is the show-real-values setting, where
				// 1 highlights Off and 0 highlights On.
				set_EBikeDisplayOffset(dValues[12]);
				set_ShowRealValues(dValues[13]);

				// The PIN spans values 14 to 17; getStringForPin formats them for display, and the
				// same four values are combined into one int for BasicMethods.dPIN below.
				txt_PIN_Value.setText(BasicMethods.getStringForPin(dValues[14], dValues[15], dValues[16], dValues[17]));

				// Value 18 is the anti-theft setting: 0 means off, any other value means on with a
				// timer.
				set_AntiTheft(dValues[18]);

				// Raw settings stored into BasicMethods statics. Some names differ from the views:
				// value 12 becomes dSpeedOffset, value 13 dWorkshopMode and value 18 dTrollMode.
				BasicMethods.dAlways = dValues[1];
				BasicMethods.dVisibility = dValues[3];
				BasicMethods.dWheelSize = dValues[4];
				BasicMethods.dDivider = dValues[5];
				BasicMethods.dSpeedToDivide = dValues[6];
				BasicMethods.dTuningActivationModeOff = dValues[7];
				BasicMethods.dTuningActivationLight = dValues[8];
				BasicMethods.dTuningActivationModeHigh = dValues[9];
				BasicMethods.dTuningActivationWalk = dValues[10];
				BasicMethods.dTuningMode = dValues[11];
				BasicMethods.dSpeedOffset = dValues[12];
				BasicMethods.dWorkshopMode = dValues[13];
				BasicMethods.dPIN = BasicMethods.getInt32FromBytes(dValues[14], dValues[15], dValues[16], dValues[17]);
				BasicMethods.dTrollMode = dValues[18];

				// Set after every view and static of settings packet 0 has been written.
				connection_status_settings_paket_0 = true;
			}

			// Settings packet 1 holds the module name and visibility activation steps. The name
			// comes from Arrays.copyOfRange(dValues, 1, 10), whose end index is exclusive, so
			// values 1 to 9. Its index order differs from packet 0: here 10 is ModeHigh, 11
			// ModeOff, 12 Light, 13 Walk, while packet 0 uses 7 ModeOff, 8 Light, 9 ModeHigh, 10
			// Walk.
			if (dValues[0] == 1) {

				// Set ModuleName
				txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(dValues, 1, 10)));

				// Set Visibility Activation Labels
				txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), dValues[10]));
				// The visibility labels reuse the tuning activation label helpers, so both groups
				// show their steps in the same wording.
				txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), dValues[11]));
				txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), dValues[12]));
				txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), dValues[13]));

				// The name is read back from the view, so dModuleName holds exactly the displayed
				// text.
				BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
				BasicMethods.dVisibilityActivationModeHigh = dValues[10];
				BasicMethods.dVisibilityActivationModeOff = dValues[11];
				BasicMethods.dVisibilityActivationLight = dValues[12];
				BasicMethods.dVisibilityActivationWalk = dValues[13];

				// Set once the name and the four visibility steps have been applied.
				connection_status_settings_paket_1 = true;
			}
		}
	}

	// *************************************************************************************
	// ********************* setHeadlightStatus
	// *********************************************************************
	// *************************************************************************************
	public void setHeadlightStatus(int dValues) {

		// Threshold of 100 on data packet 1 value 16: 100 or 140 give dark grey, 99 gives black.
		// The three header views switch together on every call.
		if (dValues >= 100) {
			txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
			txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
			txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
		} else {
			txtConnectionStatus.setBackgroundColor(Color.BLACK);
			txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
			txt_Tuning_Status.setBackgroundColor(Color.BLACK);
		}

	}

	// *************************************************************************************
	// ********************* setTuningMode
	// ************************************************************
	// *************************************************************************************
	private void setTuningMode(int dValues) {

		// 0 highlights Divide and any other value Freeze, so exactly one of the pair is
		// highlighted after each call.
		if (dValues == 0) {
			BasicMethods.setButtonActivated(btn_TuningMode_Divide);
			BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
		} else {
			BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
			BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
		}
	}

	// *************************************************************************************
	// ********************* setTemporary
	// **********************************************************
	// *************************************************************************************
	public void setTemporary(int dTemporary) {

		// Stores the raw value before the enable check, so BasicMethods.dTemporary follows the
		// packet even while the buttons are greyed.
		BasicMethods.dTemporary = dTemporary;
		// With a configured activation sequence both buttons are greyed and disabled, and the 150
		// split below is skipped.
		if (tuning_activation_app_flag == 0) {
			BasicMethods.setButtonGray(btn_Temporary_On);
			BasicMethods.setButtonGray(btn_Temporary_Off);

			btn_Temporary_On.setEnabled(false);
			btn_Temporary_Off.setEnabled(false);

		} else {
			// Enabled again on every call, which undoes an earlier greying once settings packet 0
			// reports an empty activation sequence.
			btn_Temporary_On.setEnabled(true);
			btn_Temporary_Off.setEnabled(true);
			// Below 150 highlights Off, 150 and above highlights On: 149 gives Off, 150 gives On.
			if (dTemporary < 150) {
				BasicMethods.setButtonActivated(btn_Temporary_Off);
				BasicMethods.setButtonDeactivated(btn_Temporary_On);
			} else {
				BasicMethods.setButtonDeactivated(btn_Temporary_Off);
				BasicMethods.setButtonActivated(btn_Temporary_On);
			}
		}
	}

	// *************************************************************************************
	// ********************* setTuningStatusLabel
	// ***************************************************
	// *******************************************************
	// *************************************************************************************
	public void setTuningStatusLabel(int dValues) {

		// Same 150 split as setTemporary, but applied whatever tuning_activation_app_flag holds,
		// so the status text always follows the packet.
		if (dValues < 150) {
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
			txt_Tuning_Status.setTextColor(Color.RED);
		} else {
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
			txt_Tuning_Status.setTextColor(Color.GREEN);
		}

	}

	// *************************************************************************************
	// ********************* setAlways
	// ************************************************************
	// *************************************************************************************
	public void setAlways(int dAlways) {
		// Greyed and disabled the same way as the Temporary pair when tuning_activation_app_flag
		// is 0. In that case BasicMethods.dAlways is not written here, though onDataAvailable
		// writes it straight after this call.
		if (tuning_activation_app_flag == 0) {
			BasicMethods.setButtonGray(btn_Always_On);
			BasicMethods.setButtonGray(btn_Always_Off);
			btn_Always_On.setEnabled(false);
			btn_Always_Off.setEnabled(false);
		} else {
			btn_Always_On.setEnabled(true);
			btn_Always_Off.setEnabled(true);
			BasicMethods.dAlways = dAlways;
			// Only 0 and 1 change the highlight; any other value leaves both buttons highlighted
			// as a previous call set them, while still enabling them.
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
	 * 1 highlights Off and 0 highlights On; any other value leaves both buttons as they were.
	 */
	public void set_ShowRealValues(int dValues) {
		if (dValues == 1) {
			BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
			BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
		} else if (dValues == 0) {
			BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
			BasicMethods.setButtonActivated(btn_ShowRealValues_On);
		}
	}

	// *************************************************************************************
	// ********************* setEBikeDisplaySeekBar
	// ******************************************
	// *************************************************************************************
	public void set_EBikeDisplayOffset(int EbikeDisplayOffset) {
		// The caption gets the raw offset and the slider takes it unshifted as progress; SeekBar
		// clamps progress to its range, while the caption still shows the raw value.
		txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), EbikeDisplayOffset));
		sb_EbikeDisplayOffset.setProgress(EbikeDisplayOffset);
	}

	// *************************************************************************************
	// *******************************
	// getStringForSpeedToDivideSlider
	// *****************************************************
	// *************************************************************************************
	private String getStringForSpeedToDivideSlider(int speedvalue, int tuning_mode) {
		// Tuning mode 0 selects the divide caption and any other value the freeze caption, the
		// same split setTuningMode uses for its buttons.
		if (tuning_mode == 0) {
			return BasicMethods.getStringForSpeedToDivideSlider(mActivity.getContext(), speedvalue);
		} else {
			return BasicMethods.getStringForSpeedToFreezeSlider(mActivity.getContext(), speedvalue);
		}
	}

	// *************************************************************************************
	// ********************* setWheelSizeSeekBar
	// *******************************************
	// *************************************************************************************
	public void setWheelSizeSlider(int wheelsize) {
		// The caption uses the unshifted wheel size.
		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), wheelsize));
		// Progress is wheel size minus 150, so a wheel size of 180 puts the slider at 30.
		sb_WheelSize.setProgress(wheelsize - 150);

	}

	public void set_AntiTheft(int Value) {
		// 0 highlights Off and puts the slider at 0 without any offset.
		if (Value == 0) {
			BasicMethods.setButtonActivated(btn_AntiTheft_Off);
			BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
			sb_AntiTheft_Timer.setProgress(Value);
			txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), Value));
		} else {
			BasicMethods.setButtonActivated(btn_AntiTheft_On);
			BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
			// Any other value highlights On and shifts the slider by
			// BasicMethods.TROLL_TIMER_OFFSET, while the caption below is built from the unshifted
			// value.
			sb_AntiTheft_Timer.setProgress(Value - BasicMethods.TROLL_TIMER_OFFSET);
			txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), Value));
		}
	}

	public void setSpeedToDivide(int speedvalue, int tuning_mode) {
		// Progress is the speed minus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, so that minimum
		// speed maps to slider position 0; the caption gets the raw speed.
		sb_SpeedToDivide.setProgress(speedvalue - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
		txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(speedvalue, tuning_mode));
	}

	public void setVisibilitySlider(int visibility) {
		// Visibility is used as progress unshifted; the caption is built from the same raw value.
		sb_Visibility.setProgress(visibility);
		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), visibility));
	}

	public void setDivider(int divider) {
		// Progress is the divider minus 15, so a divider of 20 puts the slider at 5; the caption
		// keeps the raw 20.
		sb_Divider.setProgress(divider - 15);
		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider, mActivity.getContext()));
	}

	// *************************************************************************************
	// ********************* ResetView
	// ***************************************************
	// *************************************************************************************
	public void ResetView() {

		// Restores defaults for the value views in three passes, text size, visibility and colour,
		// then rewrites the matching preferences so the next initControls reapplies the same
		// defaults.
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
		// Only one text size is saved for all value views; it is read back from
		// txt_TotalDistance_Value after the reset, so it is the default as that view stores it in
		// pixels.
		BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());

		// Makes every value view visible again, including txt_MotorMode_Value, which the motor
		// mode long press hides.
		txt_CurrentSpeed_Value.setVisibility(TextView.VISIBLE);
		txt_AverageSpeed_Value.setVisibility(TextView.VISIBLE);
		txt_MaxSpeed_Value.setVisibility(TextView.VISIBLE);
		txt_CurrentRPM_Value.setVisibility(TextView.VISIBLE);
		txt_AverageRPM_Value.setVisibility(TextView.VISIBLE);
		txt_MaxRPM_Value.setVisibility(TextView.VISIBLE);
		txt_CurrentTorque_Value.setVisibility(TextView.VISIBLE);
		txt_AverageTorque_Value.setVisibility(TextView.VISIBLE);
		txt_MaxTorque_Value.setVisibility(TextView.VISIBLE);
		txt_CurrentUserPWR_Value.setVisibility(TextView.VISIBLE);
		txt_AverageUserPWR_Value.setVisibility(TextView.VISIBLE);
		txt_MaxUserPWR_Value.setVisibility(TextView.VISIBLE);
		txt_CurrentMotorPWR_Value.setVisibility(TextView.VISIBLE);
		txt_AverageMotorPWR_Value.setVisibility(TextView.VISIBLE);
		txt_MaxMotorPWR_Value.setVisibility(TextView.VISIBLE);
		txt_Battery_Value.setVisibility(TextView.VISIBLE);
		txt_BatteryCycles_Value.setVisibility(TextView.VISIBLE);
		txt_ModuleRange_Value.setVisibility(TextView.VISIBLE);
		txt_Duration_Value.setVisibility(TextView.VISIBLE);
		txt_KCAL_Value.setVisibility(TextView.VISIBLE);
		txt_Distance_Value.setVisibility(TextView.VISIBLE);
		txt_TotalDistance_Value.setVisibility(TextView.VISIBLE);
		txt_MotorMode_Value.setVisibility(TextView.VISIBLE);

		// Headings hidden by the long-press handlers are made visible here; the restored
		// preferences below make that last beyond this view.
		txt_Current_Label.setVisibility(TextView.VISIBLE);
		txt_Average_Label.setVisibility(TextView.VISIBLE);
		txt_Max_Label.setVisibility(TextView.VISIBLE);
		txt_Speed_Label.setVisibility(TextView.VISIBLE);
		txt_RPM_Label.setVisibility(TextView.VISIBLE);
		txt_Torque_Label.setVisibility(TextView.VISIBLE);
		txt_UserPWR_Label.setVisibility(TextView.VISIBLE);
		txt_MotorPWR_Label.setVisibility(TextView.VISIBLE);
		txt_Duration_Label.setVisibility(TextView.VISIBLE);
		txt_BatteryCycles_Label.setVisibility(TextView.VISIBLE);
		txt_KCAL_Label.setVisibility(TextView.VISIBLE);
		txt_Distance_Label.setVisibility(TextView.VISIBLE);
		txt_TotalDistance_Label.setVisibility(TextView.VISIBLE);
		txt_Battery_Label.setVisibility(TextView.VISIBLE);
		txt_BatteryCycles_Label.setVisibility(TextView.VISIBLE);
		txt_ModuleRange_Label.setVisibility(TextView.VISIBLE);

		// Every value view goes back to white, whatever colour the click listeners had stepped it
		// to.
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

		// Colour preferences are reset to white under the same keys the click listeners write, so
		// the next initControls loads white.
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

		// Visibility preferences are set to true under the keys the long-press handlers save false
		// to, so hidden rows come back on the next view creation too.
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
	 * Returns the current speed value's size in pixels cut to an int, so 42.7 px becomes 42. It
	 * stands for all value views because they share one saved size.
	 */
	public int get_TextSize() {
		return (int) txt_CurrentSpeed_Value.getTextSize();
	}

	/**
	 * Sets every value view listed here to the given pixel size and saves it as the shared size
	 * that initControls loads.
	 */
	public void Zoom(int TextSize) {
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) TextSize);
		BasicMethods.saveLabelTextSize((float) TextSize, mActivity.getContext());
	}

	// *************************************************************************************
	// ********************* ZoomPlus
	// *************************************************
	// *************************************************************************************
	public void ZoomPlus() {
		// Adds BasicMethods.TextZoomConstant to each view's own current size, so views at
		// different sizes keep their gap for now. Only the size of txt_MaxUserPWR_Value is saved,
		// and initControls later applies that one number to all of them.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_KCAL_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentTorque_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageTorque_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxTorque_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant));
		// Saved after all views are updated, so the stored number is the enlarged size.
		BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
	}

	// *************************************************************************************
	// ********************* ZoomMinus
	// ******************************************
	// *************************************************************************************
	private void ZoomMinus() {

		// Mirror of ZoomPlus that subtracts the same constant from each view's own size; with a
		// constant of 4, a 40 px view would go to 36 px.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentRPM_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageRPM_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxRPM_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_KCAL_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentTorque_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageTorque_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxTorque_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_CurrentUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_AverageUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, (txt_MaxUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant));
		// As in ZoomPlus, only the reduced size of txt_MaxUserPWR_Value is saved as the shared
		// size.
		BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
	}

	// *************************************************************************************
	// ********************* initControls
	// **********************************************
	// *************************************************************************************
	private void initControls() {

		// Must run after the layout is inflated and mActivity is set. It binds views first, then
		// attaches listeners, then restores saved state, since each later step dereferences fields
		// bound in the earlier one.
		linLayoutSettings = (LinearLayout) view.findViewById(R.id.linLayout_Settings);

		sw_Settings = (Switch) view.findViewById(R.id.sw_Settings);

		// Labels
		txt_Divider_Label = (TextView) view.findViewById(R.id.txt_Divider_Label);
		// Slider captions and row headings; each is rewritten later by a set method or toggled by
		// the label listeners.
		txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
		txt_WheelSize_Label = (TextView) view.findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) view.findViewById(R.id.txt_Visibility_Label);

		txt_Speed_Label = (TextView) view.findViewById(R.id.txt_Speed_Label);
		txt_RPM_Label = (TextView) view.findViewById(R.id.txt_RPM_Label);
		txt_Torque_Label = (TextView) view.findViewById(R.id.txt_Torque_Label);
		txt_UserPWR_Label = (TextView) view.findViewById(R.id.txt_UserPWR_Label);
		txt_MotorPWR_Label = (TextView) view.findViewById(R.id.txt_MotorPWR_Label);
		txt_Current_Label = (TextView) view.findViewById(R.id.txt_Current_Label);
		// The Average and Max column headings are bound to the txt_AverageSpeed_Label and
		// txt_MaxSpeed_Label ids of the layout.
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

		// TextView
		txt_CurrentSpeed_Value = (TextView) view.findViewById(R.id.txt_CurrentSpeed_Value);
		// Value views that onDataAvailable fills and that the zoom, colour and visibility code
		// restyles.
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

		// SeekBars
		sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
		// Sliders get their progress only through the set methods called from settings packet 0.
		sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
		sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
		sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
		sb_EbikeDisplayOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
		sb_AntiTheft_Timer = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);

		// Buttons
		btn_TextZoomPlus = (Button) view.findViewById(R.id.btn_TextSizePlus);
		// Text size, reset and module name buttons bound from the layout.
		btn_TextZoomMinus = (Button) view.findViewById(R.id.btn_TextSizeMinus);
		btn_ResetView = (Button) view.findViewById(R.id.btn_ResetView);
		btn_SetModuleName = (Button) view.findViewById(R.id.btn_SetModuleName);

		// *****************************************************************************************************
		// **************************Application Always Mode
		btn_Temporary_On = (Button) view.findViewById(R.id.btn_Temporary_On);
		// Bound before any packet can arrive, since setTemporary and setAlways enable, disable and
		// grey them.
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

		// TextView
		txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
		// txtConnectionStatus is the same view that onDataAvailable looks up again by id when it
		// marks the module connected.
		txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
		txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

		// Long press hides; the click listeners attached below step colours. Both sit on the same
		// heading views.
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

		// OnClick -> change the colour of the values
		txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
		// Click listeners on the headings step the colours of the values they head and save them.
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

		// ***************************************************************************
		// *Restore the saved visibility of the labels / values
		// ***************************************************************************
		txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
		// Each loaded entry is passed straight to setVisibility, so
		// BasicMethods.loadLabelVisibility returns a View visibility constant, while the listeners
		// and ResetView save booleans.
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

		// Colours are loaded under the field-name keys that the click listeners and ResetView
		// write.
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

		// Load the text size of the text views
		float valueLoadLabelTextSize = BasicMethods.loadLabelTextSize(getContext());

		// One shared size from loadLabelTextSize goes to every value view, which is why the zoom
		// methods and ResetView save a single number.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);

		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);

		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);

		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);

		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);

		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueLoadLabelTextSize);

		// Set last so onDataAvailable starts processing only once every field it touches is bound.
		controlsInitialised = true;
	}

	// *************************************************************************************
	// ************************* set Connection Status - Main Activity
	// *******************
	// *************************************************************************************
	public void set_ConnectionStatus(int dStatus) {

		// Set Connection status label
		if (dStatus == 1) {
			// Only status 1 changes the label; any other value leaves its text and colour as they
			// were, so this method never switches the label away from Connected.
			txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
			txtConnectionStatus.setTextColor(Color.GREEN);
		}
	}
}
