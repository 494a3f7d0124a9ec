/*
 * Shows one stored module record as a read-only dashboard and lets the user restyle its value
 * readouts. onCreate sets the layout, then initControls binds the views and attaches the
 * listeners. It then restores each view's saved visibility, color and text size through
 * BasicMethods, fills the values from the Database record at the superclass position, and decodes
 * that record's activation byte into button states. Tapping a label cycles its values' color and
 * long-pressing hides them, and each change is saved under the view's own name as key. The zoom
 * buttons step all value sizes together, and ResetView writes the defaults back to both the views
 * and storage.
 */
package lordelin.sql.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_List;

/**
 * The record shown is chosen by the superclass's getPosition, read once in initControls, and every
 * BasicMethods preference call here goes through getContext. The anonymous listeners are field
 * initializers: they are built with the object but only touch the view fields when an event fires,
 * by which time initControls must have assigned those fields.
 */
public class Green_1_0_List extends Main_Screen_Manager_List
{

	/**
	 * Opened in initControls and used only there, to fetch the record for the current position; a
	 * new instance is made on each initControls run.
	 */
	private Database mDatabase;
	/**
	 * Set to this activity in onCreate just before initControls runs; getContext returns it, so a
	 * BasicMethods call made through getContext before that assignment would receive the field's
	 * default of null.
	 */
	private Context mContext;

	private int btnLighOnStatus = 0;
	private int btnModeHighStatus = 0;

	/**
	 * These three flags hold the mode-high, light and menu bits decoded by the last
	 * setTuningActivationButtons call: true when the bit was 1 and the matching On button was
	 * highlighted, false otherwise.
	 */
	private boolean tuningactivation_mode_sport_status = false;
	private boolean tuningactivation_light_status = false;
	private boolean tuningactivation_menu_status = false;
	/**
	 * Replaced in setTuningActivationButtons by the menu-button index decoded from bits 4-5 of the
	 * activation byte, so after initControls it lies in 0-3; the menu label displays it plus one.
	 */
	private int tuningactivation_menu_multiplikator = 122;

	private static final String TAG = "Green_1_0_List";
	/**
	 * Gate for the always and temporary button pairs. setTuningActivationButtons sets it to 0 when
	 * any of activation bits 0-2 is set and to 1 when none is, and setAlways and setTemporary gray
	 * out and disable both pairs while it is 0.
	 */
	private int tuning_activation_app_flag;

	/**
	 * Container for the settings controls; its visibility follows sw_Settings and the saved
	 * settings-visibility flag.
	 */
	private LinearLayout linLayoutSettings = null;

	/**
	 * Value readouts. Each one's visibility and text color are saved in preferences under its own
	 * field name as key and read back in initControls, so the key strings must stay identical
	 * across every save and load call or a setting will silently not come back.
	 */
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
	 * Labels that act as handles: a tap cycles the colors of the values they head and a long press
	 * hides them along with those values.
	 */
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
	private TextView txt_TuningActivation_ModeHigh_Label = null;
	private TextView txt_TuningActivation_ModeOff_Label = null;
	private TextView txt_TuningActivation_Light_Label = null;
	private TextView txt_TuningActivation_Menu_Label = null;
	private TextView txt_VisibilityActivation_ModeHigh_Label = null;
	private TextView txt_VisibilityActivation_ModeOff_Label = null;
	private TextView txt_VisibilityActivation_Light_Label = null;
	private TextView txt_TuningActivation_ModeHigh_Counter = null;
	private TextView txt_TuningActivation_ModeOff_Counter = null;
	private TextView txt_TuningActivation_Light_Counter = null;
	private TextView txt_VisibilityActivation_ModeHigh_Counter = null;
	private TextView txt_VisibilityActivation_ModeOff_Counter = null;
	private TextView txt_VisibilityActivation_Light_Counter = null;

	/**
	 * Status line: connection text, module name and tuning state, filled in initControls from the
	 * record and from fixed values.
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
	private Button btn_TuningActivation_ModeHigh_Off = null;
	private Button btn_TuningActivation_ModeHigh_On = null;
	private Button btn_TuningActivation_Light_Off = null;
	private Button btn_TuningActivation_Light_On = null;
	private Button btn_TuningActivation_Menu_Off = null;
	private Button btn_TuningActivation_Menu_On = null;
	private Button btn_TuningActivation_Menu_Minus = null;
	private Button btn_TuningActivation_Menu_Plus = null;
	private Button btn_Reset_Speedo = null;

	/**
	 * Each bar's progress is its setting minus a fixed offset, 150 for wheel size, 15 for the
	 * divider and none for visibility; the change listeners add the offset back and the set
	 * methods subtract it, so both sides must change together.
	 */
	private SeekBar sb_WheelSize = null;
	private SeekBar sb_Divider = null;
	private SeekBar sb_Visibility = null;

	/**
	 * Keeps the wheel-size label in step with the bar as it moves, whether the change comes from
	 * the user or from setProgress in setWheelSizeSlider.
	 */
	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener()
	{

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// Adds the 150 offset back before formatting: progress 130 is shown as the label for
			// 280, the inverse of the value - 150 in setWheelSizeSlider.
			txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
		}


		// Drag start and end need no handling; the label is updated continuously and nothing in
		// this listener stores the chosen size.
		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}


		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};

	/**
	 * Visibility bar: progress and setting are the same number, so the helper receives progress
	 * unchanged.
	 */
	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener()
	{

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{

			txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
		}


		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}


		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};


	/**
	 * Divider bar: progress 13 is formatted as divider 28, matching the value - 15 in setDivider.
	 */
	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener()
	{

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			// This helper takes the value first and the context second, the reverse of the
			// wheel-size and visibility helpers.
			txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
		}


		public void onStartTrackingTouch(SeekBar seekBar)
		{
		}


		public void onStopTrackingTouch(SeekBar seekBar)
		{
		}
	};

	/**
	 * Shows or hides the settings panel and saves the choice, which initControls reads back on the
	 * next creation.
	 */
	private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener()
	{

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (isChecked)
			{
				linLayoutSettings.setVisibility(View.VISIBLE);
				// Because every change is saved, the setChecked call in initControls, if it flips
				// the switch, rewrites the same value it was just loaded from.
				BasicMethods.saveSettingsVisibility(true, getContext());

			} else
			{
				linLayoutSettings.setVisibility(View.GONE);
				BasicMethods.saveSettingsVisibility(false, getContext());

			}
		}
	};

	/**
	 * Long press on the max-speed label hides it together with its value and stores both as
	 * hidden, so initControls restores them as GONE on the next creation.
	 */
	private TextView.OnLongClickListener txt_MaxSpeed_Label_OnLongClickListener = new TextView.OnLongClickListener()
	{

		
		public boolean onLongClick(View v)
		{
			txt_MaxSpeed_Value.setVisibility(View.GONE);
			txt_MaxSpeed_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Label", getContext());
			// Returning true consumes the long press, so the tap listener on the same label does
			// not also run and cycle a color.
			return true;

		}

	};

	/**
	 * Same hide-and-save pattern for the average-speed label and its value.
	 */
	private TextView.OnLongClickListener txt_AverageSpeed_Label_OnLongClickListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_AverageSpeed_Value.setVisibility(View.GONE);
			txt_AverageSpeed_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Label", getContext());
			return true;

		}

	};

	/**
	 * Current-RPM label long press: hides the label and value and saves both keys as hidden.
	 */
	private TextView.OnLongClickListener txt_CurrentRPM_Label_OnLongClickListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_CurrentRPM_Value.setVisibility(View.GONE);
			txt_CurrentRPM_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Label", getContext());

			return true;

		}

	};

	/**
	 * Hiding and saving order does not matter here; each key is written independently of the
	 * others.
	 */
	private TextView.OnLongClickListener txt_AverageRPM_Label_OnLongClickListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{

			txt_AverageRPM_Label.setVisibility(View.GONE);
			txt_AverageRPM_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());

			return true;

		}

	};

	/**
	 * Max-RPM label long press: hides the label and its value and saves both keys as hidden.
	 */
	private TextView.OnLongClickListener txt_MaxRPM_Label_OnLongClickListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_MaxRPM_Label.setVisibility(View.GONE);
			txt_MaxRPM_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());

			return true;

		}

	};

	/**
	 * Motor-power labels use the same pattern; each hides only its own label and value, leaving
	 * the other two motor-power columns shown.
	 */
	private TextView.OnLongClickListener txt_CurrentMotorPWR_Label_OnLongClickListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_CurrentMotorPWR_Label.setVisibility(View.GONE);
			txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Label", getContext());

			return true;

		}

	};

	private TextView.OnLongClickListener txt_AverageMotorPWR_Label_OnLongClickListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_AverageMotorPWR_Label.setVisibility(View.GONE);
			txt_AverageMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());

			return true;

		}

	};

	private TextView.OnLongClickListener txt_MaxMotorPWR_Label_OnLongClickListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_MaxMotorPWR_Label.setVisibility(View.GONE);
			txt_MaxMotorPWR_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());

			return true;

		}

	};

	/**
	 * Row handler for speed: hides the row label and all three speed values, saving each as
	 * hidden; the separate max and average speed labels keep their own state.
	 */
	private TextView.OnLongClickListener txtSpeedLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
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

	/**
	 * RPM row: hides the row label and the three RPM values on screen, then writes four hidden
	 * flags.
	 */
	private TextView.OnLongClickListener txtRPMLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_RPM_Label.setVisibility(View.GONE);
			txt_CurrentRPM_Value.setVisibility(View.GONE);
			txt_AverageRPM_Value.setVisibility(View.GONE);
			txt_MaxRPM_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());

			return true;

		}

	};

	/**
	 * Torque row: hides the row label and the current, average and max torque values, saving all
	 * four keys as hidden.
	 */
	private TextView.OnLongClickListener txtTorqueLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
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

	/**
	 * User-power row: hides the row label and its three values, saving each key as hidden.
	 */
	private TextView.OnLongClickListener txtUserPWRLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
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

	/**
	 * Motor-power row: hides the row label and all three motor-power values; the individual
	 * current, average and max motor-power labels stay visible.
	 */
	private TextView.OnLongClickListener txtMotorPWRLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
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

	/**
	 * Battery label long press: hides the label and the battery value and saves both as hidden.
	 */
	private TextView.OnLongClickListener txtBatteryLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{

			txt_Battery_Label.setVisibility(View.GONE);
			txt_Battery_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());

			return true;

		}

	};

	/**
	 * The per-km, range, duration, cycle, distance, kcal and total-distance handlers below each
	 * hide one value with its label and persist both keys the same way.
	 */
	private TextView.OnLongClickListener txtAverageBattPerKMLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_AverageBattPerKM_Value.setVisibility(View.GONE);
			txt_AverageBattPerKM_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());

			return true;

		}

	};

	private TextView.OnLongClickListener txtModuleRangeLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_ModuleRange_Value.setVisibility(View.GONE);
			txt_ModuleRange_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());

			return true;

		}

	};

	private TextView.OnLongClickListener txtDurationLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_Duration_Value.setVisibility(View.GONE);
			txt_Duration_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());

			return true;

		}

	};

	private TextView.OnLongClickListener txtBatteryCyclesLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_BatteryCycles_Value.setVisibility(View.GONE);
			txt_BatteryCycles_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());

			return true;

		}

	};

	/**
	 * Long press on the motor-mode value hides it together with the current-speed value, the same
	 * readout a tap on this view recolors.
	 */
	private TextView.OnLongClickListener txtMotorModeValueListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{

			txt_MotorMode_Value.setVisibility(View.GONE);
			txt_CurrentSpeed_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_MotorMode_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());

			return true;

		}

	};

	/**
	 * Column handler: hides the Average column label and the average value of every measure,
	 * saving each; the per-row labels are left as they are.
	 */
	private TextView.OnLongClickListener txtAverageLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{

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
	 * Max column: hides the column label and the max value of all five measures, saving six hidden
	 * keys.
	 */
	private TextView.OnLongClickListener txtMaxLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{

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

	private TextView.OnLongClickListener txtDistanceLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());

			return true;

		}

	};

	private TextView.OnLongClickListener txtKCALLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{

			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());

			return true;

		}

	};

	private TextView.OnLongClickListener txtTotalDistanceLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());

			return true;

		}

	};

	/**
	 * Current column: hides the column label and the current value of all five measures, saving
	 * six hidden keys.
	 */
	private TextView.OnLongClickListener txtCurrentLabelListener = new TextView.OnLongClickListener()
	{


		public boolean onLongClick(View v)
		{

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
	 * Tap on the motor-mode value cycles the color of the current-speed readout, not of the
	 * motor-mode text itself.
	 */
	private TextView.OnClickListener txt_MotorMode_Value_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			// getTextColorForValues maps the view's present color to the next one in its cycle;
			// the save then reads the color back from the view, so it stores the new color rather
			// than the old one.
			txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
		}
	};

	/**
	 * Max-speed label tap: advances the max-speed value's color and saves it under that value's
	 * key.
	 */
	private TextView.OnClickListener txt_MaxSpeed_Label_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_AverageSpeed_Label_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
		}
	};

	/**
	 * The RPM and motor-power label taps follow the same advance-then-save order for their single
	 * value.
	 */
	private TextView.OnClickListener txt_CurrentRPM_Label_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_AverageRPM_Label_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_MaxRPM_Label_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_CurrentMotorPWR_Label_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_AverageMotorPWR_Label_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_MaxMotorPWR_Label_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
		}
	};

	/**
	 * Row tap: each speed value advances from its own current color, so values that differ before
	 * the tap still differ after it.
	 */
	private TextView.OnClickListener txt_SpeedLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
			txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
			txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());

		}
	};

	/**
	 * RPM row tap: advances and saves each of the three RPM value colors independently.
	 */
	private TextView.OnClickListener txt_RPMLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
			txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
			txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());


		}
	};

	private TextView.OnClickListener txt_TorqueLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
			txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
			txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_UserPWRLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
			txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
			txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_MotorPWRLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
			txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
			txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
		}
	};

	/**
	 * Column tap for Current: advances and saves the color of the current value of each of the
	 * five measures.
	 */
	private TextView.OnClickListener txt_CurrentLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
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

	/**
	 * Column tap for Average: same as the Current column, over the five average values.
	 */
	private TextView.OnClickListener txt_AverageLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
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

	private TextView.OnClickListener txt_MaxLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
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
	 * These tap handlers hide a value and its label without saving anything, so the pair comes
	 * back from stored visibility the next time initControls runs.
	 */
	private TextView.OnClickListener txtBatteryValueListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{

			txt_Battery_Label.setVisibility(View.GONE);
			txt_Battery_Value.setVisibility(View.GONE);

		}
	};

	private TextView.OnClickListener txtAverageBattPerKMValueListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_AverageBattPerKM_Value.setVisibility(View.GONE);
			txt_AverageBattPerKM_Label.setVisibility(View.GONE);
		}
	};

	private TextView.OnClickListener txtModuleRangeValueListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_ModuleRange_Value.setVisibility(View.GONE);
			txt_ModuleRange_Label.setVisibility(View.GONE);
		}
	};

	private TextView.OnClickListener txtDurationValueListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_Duration_Value.setVisibility(View.GONE);
			txt_Duration_Label.setVisibility(View.GONE);
		}
	};

	private TextView.OnClickListener txtBatteryCyclesValueListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_BatteryCycles_Value.setVisibility(View.GONE);
			txt_BatteryCycles_Label.setVisibility(View.GONE);
		}
	};

	private TextView.OnClickListener txtKCALValueListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);
		}
	};

	private TextView.OnClickListener txtDistanceValueListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);
		}
	};

	private TextView.OnClickListener txtTotalDistanceValueListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);
		}
	};

	/**
	 * Battery label tap: cycles and saves the battery value's color; the long-press handler on the
	 * same label hides it instead.
	 */
	private TextView.OnClickListener txt_BatteryLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
		}
	};

	/**
	 * Single-value color handlers for the remaining labels, each advancing one value's color and
	 * saving it under that value's key.
	 */
	private TextView.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_ModuleRangeLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_DurationLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_KCALLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_DistanceLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
		}
	};

	private TextView.OnClickListener txt_TotalDistanceLabel_OnClickListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
		}
	};

	/**
	 * The zoom and reset buttons only delegate; the resizing, resetting and saving happen in
	 * ZoomMinus, ZoomPlus and ResetView.
	 */
	private TextView.OnClickListener btnTextZoomMinusListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			ZoomMinus();

		}
	};

	private TextView.OnClickListener btnTextZoomPlusListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			ZoomPlus();

		}
	};

	private TextView.OnClickListener btnResetViewListener = new TextView.OnClickListener()
	{

		public void onClick(View v)
		{
			ResetView();
		}
	};


	/**
	 * Builds the screen in a fixed order: layout, action bar from the superclass's device name and
	 * address, then the context field, then initControls.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// findViewById here and in initControls can only find views after this layout is set.
		setContentView(R.layout.green_1_0);
		// The connection line is forced visible whatever the layout's default; initControls then
		// sets it to OFFLINE in red.
		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Must come before initControls, since every preference and database call there uses
		// getContext.
		mContext = this;
		initControls();
	}


	/**
	 * Returns the field set in onCreate rather than this, so it yields null until that assignment.
	 */
	public Context getContext()
	{
		return mContext;
	}

	/**
	 * Styles the temporary on/off pair from a stored flag. With tuning_activation_app_flag 0, both
	 * buttons are grayed, disabled and data is ignored. Otherwise both are enabled: data 0
	 * highlights Off and shows the off text in red, data 1 highlights On with the on text in
	 * green, and any other value leaves highlighting and status text as they were.
	 */
	private void setTemporary(int data)
	{
		if (tuning_activation_app_flag == 0)
		{
			BasicMethods.setButtonGray(btn_Temporary_On);
			BasicMethods.setButtonGray(btn_Temporary_Off);

			btn_Temporary_On.setEnabled(false);
			btn_Temporary_Off.setEnabled(false);
		} else
		{

			btn_Temporary_On.setEnabled(true);
			btn_Temporary_Off.setEnabled(true);

			if (data == 0)
			{
				BasicMethods.setButtonActivated(btn_Temporary_Off);
				BasicMethods.setButtonDeactivated(btn_Temporary_On);

				txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
				txt_Tuning_Status.setTextColor(Color.RED);
			} else if (data == 1)
			{
				BasicMethods.setButtonDeactivated(btn_Temporary_Off);
				BasicMethods.setButtonActivated(btn_Temporary_On);

				txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
				txt_Tuning_Status.setTextColor(Color.GREEN);

			}
		}
	}

	/**
	 * Same gating and 0/1 highlighting as setTemporary, applied to the always pair, without
	 * touching the tuning status text.
	 */
	private void setAlways(int data)
	{

		if (tuning_activation_app_flag == 0)
		{
			BasicMethods.setButtonGray(btn_Always_On);
			BasicMethods.setButtonGray(btn_Always_Off);
			btn_Always_On.setEnabled(false);
			btn_Always_Off.setEnabled(false);
		} else
		{
			btn_Always_On.setEnabled(true);
			btn_Always_Off.setEnabled(true);

			if (data == 0)
			{
				BasicMethods.setButtonActivated(btn_Always_Off);
				BasicMethods.setButtonDeactivated(btn_Always_On);
			} else if (data == 1)
			{
				BasicMethods.setButtonDeactivated(btn_Always_Off);
				BasicMethods.setButtonActivated(btn_Always_On);
			}
		}
	}

	

	/**
	 * Takes the real wheel-size setting: 280 writes the label for 280 and puts the bar at 130. The
	 * label is written first, so if setProgress actually moves the bar, its listener rewrites the
	 * label from the bar's position, which gives the same text for values within the bar's range.
	 */
	public void setWheelSizeSlider(int value)
	{
		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(this, value));
		sb_WheelSize.setProgress(value - 150);
	}

	/**
	 * Progress is set first; its listener and the explicit setText then format the same number, so
	 * the label ends matching the value either way.
	 */
	public void setVisibilitySlider(int value)
	{
		sb_Visibility.setProgress(value);
		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, value));
	}

	/**
	 * Divider 28 places the bar at 13; the label is then written from the value itself, after any
	 * listener update.
	 */
	public void setDivider(int value)
	{
		sb_Divider.setProgress(value - 15);
		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(value, getContext()));
	}

		

	/**
	 * Decodes the activation byte into the three on/off pairs, the menu index and the app flag.
	 * Example: 37 is binary 0010 0101, so bits 4-5 give index 2 (label number 3), bit 2 turns
	 * light on, bit 1 leaves menu off, and bit 0 turns mode high on. Because a bit is set, the
	 * flag becomes 0, which setAlways and setTemporary read to disable their buttons.
	 */
	public void setTuningActivationButtons(byte b)
	{
		// Masking with 0xFF and casting back to byte yields b unchanged, sign included; the
		// expressions below cast each masked result to byte before shifting, which drops the
		// sign-extended high bits.
		byte bits = (byte) (b & 0xFF);

		// bits 4-5: menu button index, bit 2: light, bit 1: menu, bit 0: mode high
		int testData = (byte) ((byte) (bits & ~0xcf) >> 4);
		// ~0xfb leaves only bit 2 of the low byte, so after the cast and shift the result is 0 or
		// 1; bit1 and bit0 use the same pattern for bits 1 and 0.
		byte bit2 = (byte) ((byte) (bits & ~0xfb) >> 2);
		byte bit1 = (byte) ((byte) (bits & ~0xfd) >> 1);
		byte bit0 = (byte) (bits & ~0xfe);

		if (testData < 0)
		{
			testData += 4;
		}

		// Overwrites the field's initial value with the decoded 0-3 index.
		tuningactivation_menu_multiplikator = testData;

		// The displayed number is one-based: index 0 appears as 1, index 3 as 4.
		txt_TuningActivation_Menu_Label.setText(getContext().getResources().getString(R.string.green_menu_button) + " " + (tuningactivation_menu_multiplikator + 1));


		// Each pair is set the same way: On highlighted and the flag true when the bit is 1, Off
		// highlighted and the flag false when it is 0.
		if (bit2 >= 1)
		{
			BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_Off);
			BasicMethods.setButtonActivated(btn_TuningActivation_Light_On);
			tuningactivation_light_status = true;
		} else
		{
			BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_On);
			BasicMethods.setButtonActivated(btn_TuningActivation_Light_Off);
			tuningactivation_light_status = false;
		}

		if (bit1 >= 1)
		{
			BasicMethods.setButtonActivated(btn_TuningActivation_Menu_On);
			BasicMethods.setButtonDeactivated(btn_TuningActivation_Menu_Off);
			tuningactivation_menu_status = true;
		} else
		{
			BasicMethods.setButtonActivated(btn_TuningActivation_Menu_Off);
			BasicMethods.setButtonDeactivated(btn_TuningActivation_Menu_On);
			tuningactivation_menu_status = false;
		}

		if (bit0 >= 1)
		{
			BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_On);
			BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_Off);
			tuningactivation_mode_sport_status = true;
		} else
		{
			BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_Off);
			BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_On);
			tuningactivation_mode_sport_status = false;
		}

		// The two checks are complementary, so each call leaves the flag at 0 if any of bits 0-2
		// is set and at 1 if all three are clear; bits 4-5 do not affect it.
		if (bit2 >= 1 || bit1 >= 1 || bit0 >= 1)
		{
			tuning_activation_app_flag = 0;
		}

		if (bit2 == 0 && bit1 == 0 && bit0 == 0)
		{
			tuning_activation_app_flag = 1;
		}
	}

	
	/**
	 * Runs once from onCreate: bind views, attach listeners, restore saved visibility, color and
	 * size, restore the settings panel, read the record and fill values, then decode activation
	 * and slider settings. Listeners are attached before setChecked and the slider setters, so
	 * those later calls refresh labels and re-save the panel setting through them.
	 */
	private void initControls()
	{
		// Each cast assumes the layout declares that id with the matching widget type; a mismatch
		// throws ClassCastException at this point.
		linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
		sw_Settings = (Switch) findViewById(R.id.sw_Settings);

		txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
		txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
		txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);

		txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
		txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
		txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
		txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);

		txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
		txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);

		txt_Battery_Value = (TextView) findViewById(R.id.txt_Battery_Value);
		txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);

		txt_AverageBattPerKM_Value = (TextView) findViewById(R.id.txt_AverageBattPerKM_Value);
		txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);

		txt_ModuleRange_Value = (TextView) findViewById(R.id.txt_ModuleRange_Value);
		txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);

		txt_CurrentMotorPWR_Value = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Value);
		txt_AverageMotorPWR_Value = (TextView) findViewById(R.id.txt_AverageMotorPWR_Value);
		txt_MaxMotorPWR_Value = (TextView) findViewById(R.id.txt_MaxMotorPWR_Value);

		txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
		txt_BatteryCycles_Value = (TextView) findViewById(R.id.txt_BatteryCycles_Value);

		txt_MaxUserPWR_Value = (TextView) findViewById(R.id.txt_MaxUserPWR_Value);
		txt_MotorMode_Value = (TextView) findViewById(R.id.txt_MotorMode_Value);
		txt_PIN_Value = (TextView) findViewById(R.id.txt_PIN_Value);

		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
		txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);

		txt_MaxSpeed_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
		txt_AverageSpeed_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
		txt_CurrentMotorPWR_Label = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Label);
		txt_AverageMotorPWR_Label = (TextView) findViewById(R.id.txt_AverageMotorPWR_Label);
		txt_MaxMotorPWR_Label = (TextView) findViewById(R.id.txt_MaxMotorPWR_Label);

		txt_TuningActivation_Menu_Label = (TextView) findViewById(R.id.txt_TuningActivation_Menu_Label);

		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
		txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);

		btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
		btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);

		btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
		btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
		btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);
		btn_SetPin = (Button) findViewById(R.id.btn_SetPin);
		btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
		btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
		btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
		btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);
		// The mode-high and light Off/On fields bind to the layout's Minus and Plus ids.
		btn_TuningActivation_ModeHigh_Off = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
		btn_TuningActivation_ModeHigh_On = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
		btn_TuningActivation_Light_Off = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
		btn_TuningActivation_Light_On = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);

		btn_TuningActivation_Menu_Off = (Button) findViewById(R.id.btn_TuningActivation_Menu_Off);
		btn_TuningActivation_Menu_On = (Button) findViewById(R.id.btn_TuningActivation_Menu_On);
		btn_TuningActivation_Menu_Minus = (Button) findViewById(R.id.btn_TuningActivation_Menu_Minus);
		btn_TuningActivation_Menu_Plus = (Button) findViewById(R.id.btn_TuningActivation_Menu_Plus);

		// The bars must be bound before the listeners below and before the slider setters at the
		// end of this method.
		sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
		sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
		sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);


		// Attached here so that the set methods called later, through setProgress, also update the
		// labels.
		sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
		sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
		sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);


		sw_Settings.setOnCheckedChangeListener(swSettingsListener);

		// Long-press handlers go on the max and average speed labels, the three motor-power
		// labels, the battery, cycle, per-km, range, duration and distance labels, and the
		// motor-mode value.
		txt_MaxSpeed_Label.setOnLongClickListener(txt_MaxSpeed_Label_OnLongClickListener);
		txt_AverageSpeed_Label.setOnLongClickListener(txt_AverageSpeed_Label_OnLongClickListener);

		txt_CurrentMotorPWR_Label.setOnLongClickListener(txt_CurrentMotorPWR_Label_OnLongClickListener);
		txt_AverageMotorPWR_Label.setOnLongClickListener(txt_AverageMotorPWR_Label_OnLongClickListener);
		txt_MaxMotorPWR_Label.setOnLongClickListener(txt_MaxMotorPWR_Label_OnLongClickListener);


		txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
		txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
		txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
		txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
		txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
		txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
		txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);


		txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);

		// Click and long-click both sit on the motor-mode value; a long press consumes its event,
		// so only one of the two runs per touch.
		txt_MotorMode_Value.setOnClickListener(txt_MotorMode_Value_OnClickListener);
		txt_MaxSpeed_Label.setOnClickListener(txt_MaxSpeed_Label_OnClickListener);
		txt_AverageSpeed_Label.setOnClickListener(txt_AverageSpeed_Label_OnClickListener);
		txt_CurrentMotorPWR_Label.setOnClickListener(txt_CurrentMotorPWR_Label_OnClickListener);
		txt_AverageMotorPWR_Label.setOnClickListener(txt_AverageMotorPWR_Label_OnClickListener);
		txt_MaxMotorPWR_Label.setOnClickListener(txt_MaxMotorPWR_Label_OnClickListener);



		btn_ResetView.setOnClickListener(btnResetViewListener);

		btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
		btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);

		txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
		txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
		txt_AverageBattPerKM_Label.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
		txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
		txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
		txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
		txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);


		// loadLabelVisibility turns each view's saved flag into the value handed to setVisibility;
		// the key strings match the ones the long-press handlers and ResetView save.
		txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
		txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
		txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
		txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
		txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
		txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
		txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));

		txt_CurrentMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Label", getContext()));
		txt_AverageMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Label", getContext()));
		txt_MaxMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Label", getContext()));

		txt_AverageSpeed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Label", getContext()));
		txt_MaxSpeed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Label", getContext()));


		txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));

		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));

		txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));


		txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
		txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));

		txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));
		txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value", getContext()));
		txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
		txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
		txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", getContext()));

		txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
		txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
		txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));


		// Restores the colors saved by the tap handlers and ResetView, under the same key strings.
		txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
		txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
		txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
		txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));
		txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
		txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
		txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
		txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
		txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
		txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

		// One stored size serves all values, with current speed multiplied by
		// CURRENT_SPEED_TEXT_SIZE_FAKTOR: if the stored size were 40 and the factor 2, current
		// speed would be drawn at 80 px and the rest at 40 px.
		float loadedTextSize = BasicMethods.loadLabelTextSize(getContext());

		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadedTextSize);


		// setChecked runs after the listener is attached; if it changes the switch state, the
		// listener also sets the panel visibility and saves the same flag again.
		boolean SettingsVisibility = BasicMethods.loadSettingsVisibility(getContext());

		if (SettingsVisibility)
		{
			linLayoutSettings.setVisibility(View.VISIBLE);
			sw_Settings.setChecked(true);
		} else
		{
			linLayoutSettings.setVisibility(View.GONE);
			sw_Settings.setChecked(false);
		}

		// The superclass position selects which stored module record this screen displays.
		int pos = super.getPosition();

		mDatabase = new Database(getContext());
		// Reads the whole module set and takes the entry for pos; its string fields feed both the
		// text views and the parsed settings below.
		Database_Object myModule = mDatabase.getAllModules().get(Integer.valueOf(pos));


		// The live readouts, current speed and current motor power, start at 0, while values with
		// history come from the record fields.
		txt_CurrentSpeed_Value.setText(("0"));
		txt_MaxSpeed_Value.setText(myModule.VIER);
		txt_AverageSpeed_Value.setText(myModule.SECHS);
		txt_Distance_Value.setText(myModule.ELF);
		txt_TotalDistance_Value.setText(myModule.FUENFZEHN);
		txt_Duration_Value.setText(myModule.FUENF);
		txt_Battery_Value.setText(myModule.VIERZEHN);
		txt_ModuleRange_Value.setText(myModule.DREIZEHN);
		txt_BatteryCycles_Value.setText(myModule.ZWOELF);
		txt_ModuleName_Status.setText(myModule.ZWEI);
		txt_Tuning_Status.setText(myModule.SECHZEHN);
		txt_MotorMode_Value.setText(myModule.SIEBEN);
		txt_AverageBattPerKM_Value.setText(myModule.ACHTUNDZWANZIG);

		txt_CurrentMotorPWR_Value.setText("0");
		txt_AverageMotorPWR_Value.setText(myModule.DREISSIG);
		txt_MaxMotorPWR_Value.setText(myModule.NEUNUNDZWANZIG);


		txt_PIN_Value.setText("000000");

		// The screen starts in the offline state; nothing in this class changes that text
		// afterwards.
		txtConnectionStatus.setText("OFFLINE");
		txtConnectionStatus.setTextColor(Color.RED);

		// The stored string is parsed as an int and narrowed to a byte, keeping its low 8 bits: 37
		// stays 37, 300 becomes 44. A string that is not an integer throws NumberFormatException
		// and stops initControls here.
		setTuningActivationButtons((byte) Integer.parseInt(myModule.NEUNUNDDREISSIG));

		// setAlways and setTemporary run after setTuningActivationButtons, so they read
		// tuning_activation_app_flag as decoded from this record's activation byte.
		setAlways(Integer.parseInt(myModule.NEUNZEHN));
		// Besides styling its buttons, setTemporary may set the tuning status text and color, but
		// the text is replaced again at the end of this method.
		setTemporary(Integer.parseInt(myModule.ZWANZIG));

		// The record strings hold the real settings; each setter converts to bar progress with its
		// own offset, and each parseInt throws on a non-integer string.
		setWheelSizeSlider(Integer.parseInt(myModule.FUENFUNDZWANZIG));
		setVisibilitySlider(Integer.parseInt(myModule.VIERUNDZWANZIG));
		setDivider(Integer.parseInt(myModule.ACHTZEHN));

		// Runs last, so the status text always ends as tuning_aus, replacing both the record text
		// set earlier and any text from setTemporary; a color set by setTemporary is kept.
		txt_Tuning_Status.setText(getContext().getResources().getString(R.string.tuning_aus));

	}

	/**
	 * Restores the default size, visibility and white color for the shown values and labels, and
	 * writes matching defaults to storage so the next initControls gives the same look.
	 */
	private void ResetView()
	{
		// Current speed again gets the default size times the speed factor, the same scaling
		// initControls and the zoom methods apply.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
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

		// Saves the base size read back from a non-speed value, which is the plain default size
		// and not the scaled current-speed size.
		BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());


		// Shows every bound value again, undoing both saved hides and the unsaved ones from the
		// short-tap handlers.
		txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
		txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
		txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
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

	
		txt_AverageSpeed_Label.setVisibility(View.VISIBLE);
		txt_MaxSpeed_Label.setVisibility(View.VISIBLE);

		txt_CurrentMotorPWR_Label.setVisibility(View.VISIBLE);
		txt_AverageMotorPWR_Label.setVisibility(View.VISIBLE);
		txt_MaxMotorPWR_Label.setVisibility(View.VISIBLE);


		txt_Duration_Label.setVisibility(View.VISIBLE);
		txt_Distance_Label.setVisibility(View.VISIBLE);
		txt_TotalDistance_Label.setVisibility(View.VISIBLE);

		txt_Battery_Label.setVisibility(View.VISIBLE);
		txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
		txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);
		txt_ModuleRange_Label.setVisibility(View.VISIBLE);

		txt_AverageSpeed_Label.setVisibility(View.VISIBLE);
		txt_MaxSpeed_Label.setVisibility(View.VISIBLE);

		txt_CurrentMotorPWR_Label.setVisibility(View.VISIBLE);
		txt_AverageMotorPWR_Label.setVisibility(View.VISIBLE);
		txt_MaxMotorPWR_Label.setVisibility(View.VISIBLE);


		// All shown values are set back to white on screen.
		txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
		txt_AverageSpeed_Value.setTextColor(Color.WHITE);
		txt_MaxSpeed_Value.setTextColor(Color.WHITE);
		txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
		txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
		txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);


		txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
		txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
		txt_AverageSpeed_Value.setTextColor(Color.WHITE);
		txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
		txt_MaxSpeed_Value.setTextColor(Color.WHITE);
		txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);
		txt_Battery_Value.setTextColor(Color.WHITE);
		txt_BatteryCycles_Value.setTextColor(Color.WHITE);
		txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
		txt_ModuleRange_Value.setTextColor(Color.WHITE);
		txt_Duration_Value.setTextColor(Color.WHITE);
		txt_Distance_Value.setTextColor(Color.WHITE);
		txt_TotalDistance_Value.setTextColor(Color.WHITE);


		// Stored colors are reset to white for every value key the tap handlers can write, across
		// all measures and columns.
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


		// Visibility keys are rewritten as visible, including the row and column label keys that
		// the long-press handlers can set to hidden.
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

		BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageRPM_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Label", getContext());

		BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Label", getContext());
		BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Label", getContext());
	}

	/**
	 * Grows every value by TextZoomConstant pixels and current speed by that step times the speed
	 * factor, keeping the load-time ratio. Example: with base 40, factor 2 and step 5, sizes go
	 * from 40 and 80 to 45 and 90, and 45 is saved.
	 */
	private void ZoomPlus()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);

		// The saved base comes from a non-speed value; initControls scales it again for current
		// speed on the next creation.
		BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());

	}

	/**
	 * Mirror of ZoomPlus: shrinks every value by the same steps and saves the new base size. No
	 * lower limit is applied here, so each tap keeps reducing the size.
	 */
	private void ZoomMinus()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);

		BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());

	}
}
