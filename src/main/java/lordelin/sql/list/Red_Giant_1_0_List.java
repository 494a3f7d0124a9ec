/*
 * Shows one stored module record from Database as a statistics screen and lets the user change how
 * the values look, saving those changes through BasicMethods. onCreate inflates the layout and
 * sets up the action bar, then initControls binds the views, attaches listeners, restores saved
 * visibility, colors, text size and the settings panel, and finally copies the record chosen by
 * getPosition() into views and sliders. Tapping a label steps its values' colors, long-pressing
 * hides them, the zoom buttons resize them and ResetView restores defaults. Slider listeners and
 * setters share fixed offsets, and the tuning helpers write static state in BasicMethods.
 */
package lordelin.sql.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
 * Relies on Main_Screen_Manager_List for getDeviceName() and getDeviceAddress(), shown in the
 * action bar, and for getPosition(), which picks the module record to show. The rest of its state
 * lives in the fields below and in static members of BasicMethods.
 */
public class Red_Giant_1_0_List  extends Main_Screen_Manager_List {
	
	private static final String TAG = Red_Giant_1_0_List.class .getSimpleName(); 
	/**
	 * Set to this in onCreate just before initControls runs. getContext() returns it, and most
	 * listeners and persistence calls here go through getContext(), so any such call made before
	 * that assignment would hand null to BasicMethods.
	 */
	private Context mContext = null;
	
	/**
	 * Gate for the temporary and always buttons. initControls sets it to 1 when the record's
	 * NEUNUNDDREISSIG, VIERZIG, ZWEIUNDZWANZIG and DREIUNDZWANZIG fields are all zero, and to 0
	 * when any of them is positive. While it is 0, setTemporary and setAlways gray out and disable
	 * both of their buttons.
	 */
	private int tuning_activation_app_flag = 0;
	/**
	 * Chooses the wording of the speed slider label. A value of 0 gives the divide wording and any
	 * other value gives the freeze wording (see getStringForSpeedToDivideSlider). initControls
	 * copies it from the record's SECHZEHN field before setSpeedToDivide runs, so the first label
	 * already uses the record's mode.
	 */
	private int tuningmode = 0;

	/**
	 * Settings panel. sw_Settings shows or hides it, and initControls restores it from the saved
	 * settings visibility.
	 */
	private LinearLayout linLayoutSettings = null;
	/**
	 * The value views come in current/average/max triples for each quantity: motor power, speed,
	 * torque, user power and RPM. Their field names double as the preference keys given to
	 * saveLabelColor, saveLabelVisibility and the matching load calls. Changing a key string
	 * therefore breaks the link to values that were saved earlier.
	 */
	private TextView txt_CurrentMotorPWR_Value = null;
	private TextView txt_AverageMotorPWR_Value = null;
	private TextView txt_MaxMotorPWR_Value = null;

	private TextView	txt_CurrentSpeed_Value = null;
	private TextView	txt_AverageSpeed_Value = null;
	private TextView	txt_MaxSpeed_Value = null;

	private TextView	txt_CurrentTorque_Value = null;
	private TextView	txt_AverageTorque_Value = null;
	private TextView	txt_MaxTorque_Value = null;

	private TextView	txt_CurrentUserPWR_Value = null;
	private TextView	txt_AverageUserPWR_Value = null;
	private TextView	txt_MaxUserPWR_Value = null;

	private TextView	txt_CurrentRPM_Value = null;
	private TextView	txt_AverageRPM_Value = null;
	private TextView	txt_MaxRPM_Value = null;

	/**
	 * Single values that have no triple. initControls fills each one from a text field of the
	 * module record. All of them except txt_MotorMode_Value share the zoomable text size.
	 */
	private TextView	txt_Distance_Value = null;
	private TextView	txt_TotalDistance_Value = null;
	private TextView	txt_Duration_Value = null;
	private TextView	txt_Battery_Value = null;
	private TextView	txt_BatteryCycles_Value = null;
	private TextView	txt_KCAL_Value = null;
	private TextView	txt_AverageBattPerKM_Value = null;
	private TextView	txt_ModuleRange_Value = null;
	private TextView txt_MotorMode_Value = null;

	/**
	 * Row label. This one and the four labels below it each get two listeners: a click listener
	 * that steps the colors of the row's three values, and a long-click listener that hides the
	 * row.
	 */
	private TextView 	txt_Speed_Label = null;

	private TextView	txt_RPM_Label = null;
	private TextView	txt_Torque_Label = null;
	private TextView	txt_UserPWR_Label = null;
	private TextView	txt_MotorPWR_Label = null;

	/**
	 * Column labels. A click steps the colors of the five values in that column, and a long click
	 * hides the column. Two of them are bound to ids whose names differ from the field names (see
	 * initControls).
	 */
	private TextView	txt_Current_Label = null;
	private TextView	txt_Average_Label = null;
	private TextView	txt_Max_Label = null;

	/**
	 * Labels for the single values. Clicking one steps the color of its value, and long-clicking
	 * hides the label together with its value.
	 */
	private TextView	txt_Battery_Label = null;

	private TextView 	txt_AverageBattPerKM_Label = null;
	private TextView 	txt_ModuleRange_Label = null;
	private TextView 	txt_Duration_Label = null;

	private TextView 	txt_BatteryCycles_Label = null;
	private TextView 	txt_KCAL_Label = null;

	private TextView	txt_Distance_Label = null;
	private TextView	txt_TotalDistance_Label = null;

	/**
	 * txt_Divider_Label and the three slider labels below show text built from their slider's
	 * value. Both the slider listener and the matching setter method write that text.
	 */
	private TextView	txt_Divider_Label = null;
	private TextView	txt_TuningMode_Label = null;

	private TextView	txt_SpeedToDivide_Label = null;
	private TextView 	txt_WheelSize_Label = null;
	private TextView 	txt_Visibility_Label = null;

	/**
	 * Labels of the tuning activation section. initControls fills the select, light and walk
	 * labels from the record's VIERZIG, ZWEIUNDZWANZIG and NEUNUNDDREISSIG fields.
	 */
	private TextView 	txt_TuningActivation_ModeHigh_Label = null;
	private TextView 	txt_TuningActivation_Select_Label = null;
	private TextView 	txt_TuningActivation_Light_Label = null;
	private TextView 	txt_TuningActivation_Walk_Label = null;


	private TextView	txt_TuningActivation_Select_Counter = null;		// Anzahl der Auswahl-Druecke
	private TextView	txt_TuningActivation_ModeOff_Counter = null;	// Anzahl der Modus-Ausschalt-Tuningdruecke
	private TextView	txt_TuningActivation_Light_Counter = null;			// Anzahl der Licht-Druecke
	private TextView	txt_TuningActivation_Walk_Counter = null;				// Anzahl der Schiebehilfe-Druecke

	/**
	 * Status line. initControls sets the connection status to a red "OFFLINE" and puts the
	 * record's ZWEI field into the module name view. setTemporary writes the tuning state text.
	 */
	private TextView  txtConnectionStatus = null;
	private TextView	txt_ModuleName_Status = null;
	private TextView	txt_Tuning_Status = null;

	private Switch sw_Settings = null;
	private Button btn_TextZoomPlus = null;
	private Button btn_TextZoomMinus = null;
	private Button btn_ResetView = null;
	private Button btn_SetModuleName = null;
	private Button btn_Temporary_On = null;
	private Button btn_Temporary_Off = null;
	private Button btn_Always_On = null;
	private Button btn_Always_Off = null;

	/**
	 * Plus/minus pairs for the four tuning activation counters. Their listeners change static
	 * counters in BasicMethods within 0 to 4 and refresh no view in this screen.
	 */
	private Button btn_TuningActivation_ModeHigh_Minus = null;
	private Button btn_TuningActivation_ModeHigh_Plus = null;

	private Button btn_TuningActivation_ModeOff_Minus = null;
	private Button btn_TuningActivation_ModeOff_Plus = null;

	private Button btn_TuningActivation_Light_Minus = null;
	private Button btn_TuningActivation_Light_Plus = null;

	private Button btn_TuningActivation_Walk_Minus = null;
	private Button btn_TuningActivation_Walk_Plus = null;

	private Button 	btn_TuningMode_Divide = null;
	private Button 	btn_TuningMode_Freeze = null;
	private Button  btn_Reset_Speedo = null;

	/**
	 * Settings sliders. Each maps progress to a value by a fixed offset: wheel size adds 150,
	 * divider adds 15, speed adds BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, and visibility adds
	 * nothing. The listeners add the offset and the setters subtract it, so any change to an
	 * offset must be made in both places.
	 */
	private SeekBar sb_WheelSize = null;
	private SeekBar sb_Divider = null;
	private SeekBar sb_Visibility = null;
	private SeekBar sb_SpeedToDivide = null;

	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			// Runs both for user drags and for programmatic setProgress calls. The progress is
			// used as the value itself, because setVisibilitySlider stores the value unchanged as
			// the progress.
			txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) { }

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) { }
	};

	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			// Adds back the 150 that setWheelSizeSlider subtracted to get the wheel size. Progress
			// 0 shows 150, and progress 130 shows 280.
			txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) { }

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) { }
	};
	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			// The divider value is the progress plus 15, so progress 5 shows 20. Unlike the other
			// formatting helpers, getStringForDividerSlider takes the value first and the context
			// second.
			txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) { }

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) { }
	};
	private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			// Adds DIVIDE_SPEED_AT_MIN_VALUE back and formats the result through the local helper.
			// The text therefore depends on tuningmode at the moment the slider moves; changing
			// tuningmode on its own does not refresh this label.
			txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) { }

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) { }
	};
	private OnClickListener btnSetModuleNameListener = new OnClickListener() { public void onClick(View view) { } };
	/**
	 * The zoom and reset buttons call private methods that change the value views and also save
	 * the result, so the next initControls run restores it.
	 */
	private OnClickListener btnTextZoomMinusListener = new OnClickListener() { public void onClick(View view) {ZoomMinus();} };
	private OnClickListener btnTextZoomPlusListener = new OnClickListener() { public void onClick(View view) {ZoomPlus();} };
	private OnClickListener btnResetViewListener = new OnClickListener() { public void onClick(View view) {ResetView();}  };
	private OnClickListener btnSetPINListener = new OnClickListener() { public void onClick(View view) { } };
	private OnClickListener btnAlwaysOnListener = new OnClickListener() { public void onClick(View view) { } };
	private OnClickListener btnAlwaysOffListener = new OnClickListener() { public void onClick(View view) { } };
	private OnClickListener btnTemporaryOnListener = new OnClickListener() { public void onClick(View view) { } };
	private OnClickListener btnTemporaryOffListener = new OnClickListener() { public void onClick(View view) { } };

	private OnClickListener btnTuningModeDivideListener = new OnClickListener() { public void onClick(View view) {

		} };

	private OnClickListener btnTuningModeFreezeListener = new OnClickListener() { public void onClick(View view) {

		}
	};
	private OnClickListener btn_Reset_Speedo_Listener = new OnClickListener() { public void onClick(View view) {

		} };

	private OnClickListener btnTuningActivationModeHighPlusListener = new OnClickListener() { public void onClick(View view) {
			// Raises the shared static counter by one, up to 4; a press at 4 changes nothing. The
			// counter is static in BasicMethods, so it outlives this screen, and no view here is
			// refreshed after the change.
			if (BasicMethods.dTuningActivationModeHigh < 4) { BasicMethods.dTuningActivationModeHigh++; } } };

	private OnClickListener btnTuningActivationModeHighMinusListener = new OnClickListener() { public void onClick(View view) {
		// Lowers the same counter by one, down to 0. A counter that starts between 0 and 4 stays
		// in that range. A value outside the range is moved toward it only by the button that
		// points inward.
		if (BasicMethods.dTuningActivationModeHigh > 0) { BasicMethods.dTuningActivationModeHigh--; } } };

	private OnClickListener btnTuningActivationModeOffPlusListener = new OnClickListener() { public void onClick(View view) {
		// Same 0-to-4 stepping as the ModeHigh pair, applied to dTuningActivationModeOff.
		if (BasicMethods.dTuningActivationModeOff < 4) { BasicMethods.dTuningActivationModeOff++; } } };

	private OnClickListener btnTuningActivationModeOffMinusListener = new OnClickListener() { public void onClick(View view) {
		if (BasicMethods.dTuningActivationModeOff > 0) { BasicMethods.dTuningActivationModeOff--; } } };

	private OnClickListener btnTuningActivationLightPlusListener = new OnClickListener() { public void onClick(View view) {
			// Same 0-to-4 stepping, applied to dTuningActivationLight.
			if (BasicMethods.dTuningActivationLight < 4) { BasicMethods.dTuningActivationLight++; } } };

	private OnClickListener btnTuningActivationLightMinusListener = new OnClickListener() { public void onClick(View view) {
			if (BasicMethods.dTuningActivationLight > 0) { BasicMethods.dTuningActivationLight--; } } };

	private OnClickListener btnTuningActivationWalkPlusListener = new OnClickListener() { public void onClick(View view) {
			// Same 0-to-4 stepping, applied to dTuningActivationWalk.
			if (BasicMethods.dTuningActivationWalk < 4) { BasicMethods.dTuningActivationWalk++; } } };

	private OnClickListener btnTuningActivationWalkMinusListener = new OnClickListener() { public void onClick(View view) {
			if (BasicMethods.dTuningActivationWalk > 0) { BasicMethods.dTuningActivationWalk--; } } };

	// View.OnClickListener

	private OnClickListener txt_SpeedLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
			
			// getTextColorForValues maps a view's present color to the next one, so each tap moves
			// the three speed values one step. Each value steps from its own color, so values that
			// differ before the tap can still differ after it.
			txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
			txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
			txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
			
			// Saving reads getCurrentTextColor after setTextColor, so the stored color is the new
			// one. Moving these lines above the setters would store the previous color. The keys
			// match the field names that initControls loads.
			BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
			
		}
	};
	private OnClickListener txt_RPMLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Same step-and-save pattern for the RPM row; the three saves below must stay after these
		// setters.
		txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
		txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
		txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
		
		BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
		BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
		BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
		}
	};
	private OnClickListener txt_TorqueLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Same step-and-save pattern for the torque row.
		txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
		txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
		txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
		BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
		BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
		}
	};
	private OnClickListener txt_UserPWRLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Same step-and-save pattern for the user power row.
		txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
		txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
		txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
		
		BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
		}
	};
	private OnClickListener txt_MotorPWRLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Same step-and-save pattern for the motor power row.
		txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
		txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
		txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
		
		BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
		BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
		BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
		}
	};
	private OnClickListener txt_CurrentLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Column version: steps the current value of all five quantities. It uses the same keys as
		// the row listeners, so for a value that belongs to both a row and a column, whichever tap
		// came last decides the stored color.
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
	private OnClickListener txt_AverageLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Column version for the average values. It shares keys with the row listeners, so the
		// last tap on either label wins.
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
	private OnClickListener txt_MaxLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Column version for the max values, following the same key-sharing rule as the other two
		// columns.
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
	private OnClickListener txt_BatteryLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Single-value labels step and save only their own value. The label's own color is neither
		// changed nor saved.
		txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
		}
	};
	private OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// Steps and saves the battery-per-km value under its own key, as for the battery label.
		txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
		}
	};
	private OnClickListener txt_ModuleRangeLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
		}
	};
	private OnClickListener txt_DurationLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
		}
	};
	private OnClickListener txt_BatteryCyclesLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
		}
	};
	private OnClickListener txt_KCALLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {

		txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
		}
	};
	private OnClickListener txt_DistanceLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		// The distance and total distance labels each step only their own value, so the two can
		// end up in different colors.
		txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
		}
	};
	private OnClickListener txt_TotalDistanceLabel_OnClickListener = new OnClickListener() {
		public void onClick(View view) {
		txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
		BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
		}
	};
	
	
	// OnLongClickListener
	
	private OnLongClickListener txtSpeedLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			// Hides the speed label and its three values, and saves false under the same four keys
			// that initControls reads. In this class, only ResetView shows them again and saves
			// true.
			txt_Speed_Label.setVisibility(View.GONE);
			
			txt_CurrentSpeed_Value.setVisibility(View.GONE);
			txt_AverageSpeed_Value.setVisibility(View.GONE);
			txt_MaxSpeed_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
			
			// Returning true consumes the long press, so the click listener on the same label does
			// not also step the row's colors.
			return true;
		}
	};
	private OnLongClickListener txtRPMLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			// Same hide-and-save for the RPM row: the label and its three values.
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
	private OnLongClickListener txtTorqueLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			// Same hide-and-save for the torque row.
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
	private OnLongClickListener txtUserPWRLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			// Same hide-and-save for the user power row.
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
	private OnLongClickListener txtMotorPWRLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			// Same hide-and-save for the motor power row.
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
	private OnLongClickListener txtBatteryLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			// Hides the battery label with its single value and saves both as hidden.
			txt_Battery_Label.setVisibility(View.GONE);
			txt_Battery_Value.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
			
			return true;
		}
	};
	private OnLongClickListener txtAverageBattPerKMLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			// Hides the pair and saves both keys as false. The order of the two calls does not
			// matter, because both are saved the same way.
			txt_AverageBattPerKM_Value.setVisibility(View.GONE);
			txt_AverageBattPerKM_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());
			
			return true;
		}
	};
	private OnLongClickListener txtModuleRangeLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			txt_ModuleRange_Value.setVisibility(View.GONE);
			txt_ModuleRange_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
			
			return true;
		}
	};
	private OnLongClickListener txtDurationLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			txt_Duration_Value.setVisibility(View.GONE);
			txt_Duration_Label.setVisibility(View.GONE);
			
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
			
			return true;
		}
	};
	
	private OnLongClickListener txtBatteryCyclesLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			txt_BatteryCycles_Value.setVisibility(View.GONE);
			txt_BatteryCycles_Label.setVisibility(View.GONE);
			
			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
			
			return true;
		}
	};

	private OnLongClickListener txtMotorModeValueListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {


			// Long-pressing the motor mode value hides it together with all five row labels, while
			// the row values stay visible. The saved keys are the same ones the row long-click
			// listeners write, so ResetView brings all of them back together.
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


	
	private OnLongClickListener txtAverageLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			// Hides the average column header and the five average values; the row labels stay
			// visible.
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

	private OnLongClickListener txtMaxLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			// Hides the max column header and the five max values, saving each as hidden.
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
	private OnLongClickListener txtDistanceLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
			return true;
		}
	};
	private OnLongClickListener txtKCALLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {

			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
			return true;
		}
	};

	private OnLongClickListener txtTotalDistanceLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);

			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());

			return true;
		}
	};
	private OnLongClickListener txtCurrentLabelListener = new OnLongClickListener() {
		public boolean onLongClick(View view) {
			
		// Hides the current column header and the five current values, saving each as hidden.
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

	private OnClickListener txtBatteryValueListener = new OnClickListener() {
		public void onClick(View view) {
			
			// Hides the battery pair without any save call. The hidden state lasts only until
			// initControls reloads the saved visibility.
			txt_Battery_Label.setVisibility(View.GONE);
			txt_Battery_Value.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtAverageBattPerKMValueListener = new OnClickListener() {
		public void onClick(View view) {
			
			// Same hide without saving, for the battery-per-km pair.
			txt_AverageBattPerKM_Value.setVisibility(View.GONE);
			txt_AverageBattPerKM_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtModuleRangeValueListener = new OnClickListener() {
		public void onClick(View view) {
			
			txt_ModuleRange_Value.setVisibility(View.GONE);
			txt_ModuleRange_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtDurationValueListener = new OnClickListener() {
		public void onClick(View view) {
			
			
			txt_Duration_Value.setVisibility(View.GONE);
			txt_Duration_Label.setVisibility(View.GONE);

		}
	};
	
	private OnClickListener txtBatteryCyclesValueListener = new OnClickListener() {
		public void onClick(View view) {


			txt_BatteryCycles_Value.setVisibility(View.GONE);
			txt_BatteryCycles_Label.setVisibility(View.GONE);

		}
	};

	private OnClickListener txtKCALValueListener = new OnClickListener() {
		public void onClick(View view) {


			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtDistanceValueListener = new OnClickListener() {
		public void onClick(View view) {
			
			
			// Same hide without saving, for the distance pair; the saved visibility is untouched.
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);

		}
	};
	private OnClickListener txtTotalDistanceValueListener = new OnClickListener() {
		public void onClick(View view) {
			
			
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);

		}
	};
	
	
	private OnCheckedChangeListener swSettingsListener = new OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The switch state mirrors the panel: checked shows it and saves true, unchecked hides
			// it and saves false. initControls calls setChecked after attaching this listener, so
			// a restored state that differs from the switch's layout default runs this method and
			// saves the same value again.
			if(isChecked)
			{
				 linLayoutSettings.setVisibility(View.VISIBLE); 
				 BasicMethods.saveSettingsVisibility(true, getContext());
			}
			else
			{
				linLayoutSettings.setVisibility(View.GONE);
				BasicMethods.saveSettingsVisibility(false, getContext());
			}

		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first. setContentView then inflates red_giant_1_0, which every
		// findViewById in this class depends on.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_giant_1_0);

		// Forces the connection status view visible regardless of the layout; initControls later
		// sets its text to OFFLINE.
		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

		// Title and subtitle come from getDeviceName() and getDeviceAddress() of
		// Main_Screen_Manager_List.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());

		// Action Bar Home Button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		
		// mContext must be assigned before initControls, which loads preferences and opens
		// Database through getContext().
		mContext = this;

		initControls();

	}
	
	
	/**
	 * Returns the activity stored in onCreate, or null before that assignment.
	 */
	public Context getContext() {
		return mContext;
	}

	private void setTuningMode(int mode)
	{
			// Exactly one of the two mode buttons is styled as active. Mode 0 picks Divide, and
			// any other value, such as 1 or -1, picks Freeze. Only the styling changes; the caller
			// sets tuningmode separately.
			if (mode == 0) {
				BasicMethods.setButtonActivated(btn_TuningMode_Divide);
				BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
			} else {
				BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
				BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
			}

	}

	private void setModuleName(String name)
	{
		// Writes to static views held in BasicMethods, not to views of this layout, so those
		// statics must already refer to live views when this runs.
		BasicMethods.txtModuleName.setText(name);
		BasicMethods.txtModuleName.setEnabled(true);
		// The send button is enabled and unchecked only when the static setModuleName flag is
		// true; otherwise its state is left as it was.
		if(BasicMethods.setModuleName == true)
		{
			BasicMethods.btnSendModuleName.setEnabled(true);
			BasicMethods.btnSendModuleName.setChecked(false);
		}

	}

	private void setTemporary(int temporary)
	{
		// While the flag is 0, both buttons are grayed and disabled, and txt_Tuning_Status keeps
		// whatever text it had before.
		if(tuning_activation_app_flag == 0x00)
		{
			BasicMethods.setButtonGray(btn_Temporary_On);
			BasicMethods.setButtonGray(btn_Temporary_Off);
			btn_Temporary_On.setEnabled(false);
			btn_Temporary_Off.setEnabled(false);
		}
		else
		{
			btn_Temporary_On.setEnabled(true);
			btn_Temporary_Off.setEnabled(true);
		// Value 0 marks Off and shows the tuning_aus string in red; value 1 marks On and shows
		// tuning_an in green. Any other value only enables the buttons and leaves their styling
		// and the status text unchanged.
		if(temporary == 0) {
			BasicMethods.setButtonActivated(btn_Temporary_Off);
			BasicMethods.setButtonDeactivated(btn_Temporary_On);
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
			txt_Tuning_Status.setTextColor(Color.RED);
		}
		else if(temporary == 1)
		{
			BasicMethods.setButtonDeactivated(btn_Temporary_Off);
			BasicMethods.setButtonActivated(btn_Temporary_On);
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
			txt_Tuning_Status.setTextColor(Color.GREEN);
		}
		}
	}

	private void setAlways(int always)
	{
		// Same gate as setTemporary, but no status text is written here.
		if (tuning_activation_app_flag == 0x00)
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
			// 0 highlights Off and 1 highlights On; any other value enables the buttons and leaves
			// their styling as it was.
			if(always == 0) {
				BasicMethods.setButtonActivated(btn_Always_Off);
				BasicMethods.setButtonDeactivated(btn_Always_On);
			}
			else if(always == 1)
			{
				BasicMethods.setButtonDeactivated(btn_Always_Off);
				BasicMethods.setButtonActivated(btn_Always_On);
			}
		}
	}

	private String getStringForSpeedToDivideSlider(int value)
	{
		// tuningmode 0 formats the speed as a divide threshold, and any other mode uses the freeze
		// formatter. Both setSpeedToDivide and the slider listener depend on this choice.
		if(tuningmode == 0) {
			return BasicMethods.getStringForSpeedToDivideSlider(getContext(),value);
		}

			return BasicMethods.getStringForSpeedToFreezeSlider(getContext(),value);


	}

	private void setTuningActivationButtons(int walk, int light, int mode_high, int mode_off)
	{
		// The parameters are copied into the static multipliers first, and the rest of the method
		// reads those statics back, so the two always agree here.
		BasicMethods.WalkMultiplikator = walk;
		BasicMethods.LightMultiplikator = light;
		BasicMethods.ModeTurboMultiplikator = mode_high;
		BasicMethods.ModeOffMultiplikator = mode_off;
		String tmp;

		// Each button label is the count, then "x ", then a string resource. For example, light 2
		// gives "2x " plus the lightbutton text in green, while a count of 0 is shown in red.
		tmp = Integer.toString(BasicMethods.LightMultiplikator) + "x " + getResources().getString(R.string.lightbutton);
		BasicMethods.btnLight.setText(tmp);
		if(BasicMethods.LightMultiplikator == 0)
			BasicMethods.btnLight.setTextColor(Color.RED);
		else
			BasicMethods.btnLight.setTextColor(Color.GREEN);

		tmp = Integer.toString(BasicMethods.WalkMultiplikator) + "x " + getResources().getString(R.string.walkbutton);
		BasicMethods.btnWalk.setText(tmp);
		if(BasicMethods.WalkMultiplikator == 0)
			BasicMethods.btnWalk.setTextColor(Color.RED);
		else
			BasicMethods.btnWalk.setTextColor(Color.GREEN);

		tmp = Integer.toString(BasicMethods.ModeTurboMultiplikator) + "x " + getResources().getString(R.string.modus_turbo);
		BasicMethods.btnModeTurbo.setText(tmp);
		if(BasicMethods.ModeTurboMultiplikator == 0)
			BasicMethods.btnModeTurbo.setTextColor(Color.RED);
		else
			BasicMethods.btnModeTurbo.setTextColor(Color.GREEN);

		tmp = Integer.toString(BasicMethods.ModeOffMultiplikator) + "x "  + getResources().getString(R.string.mode_off);
		BasicMethods.btnModeOff.setText(tmp);
		if(BasicMethods.ModeOffMultiplikator == 0)
			BasicMethods.btnModeOff.setTextColor(Color.RED);
		else
			BasicMethods.btnModeOff.setTextColor(Color.GREEN);

		// Wenn alle Multiplikatoren auf 0 sind (Tuning komplett aus), dann darf Tuningfreigabe aktiviert werden
		// Ansonsten darf dieser Button nicht freigegeben werden
		if(BasicMethods.LightMultiplikator == 0 && BasicMethods.WalkMultiplikator == 0 &&
				BasicMethods.ModeTurboMultiplikator == 0 && BasicMethods.ModeOffMultiplikator == 0)
		{
			BasicMethods.btnTemporary.setEnabled(true);
			BasicMethods.btnAlways.setEnabled(true);
		}
		// Matches the tuning_activation_app_flag rule in initControls: all four counts at zero
		// enables both buttons, and any positive count disables them. If no count is positive but
		// one is negative, neither branch runs and the buttons keep their previous state.
		if(BasicMethods.LightMultiplikator > 0 || BasicMethods.WalkMultiplikator > 0 ||
				BasicMethods.ModeTurboMultiplikator > 0 || BasicMethods.ModeOffMultiplikator > 0)
		{
			BasicMethods.btnTemporary.setEnabled(false);
			BasicMethods.btnAlways.setEnabled(false);
		}
	}



	
	public void setWheelSizeSlider(int value)
	{
		// The label is set from the raw value and the slider from value minus 150. For example,
		// 280 gives progress 130, and the listener then formats 130 + 150 = 280 again. A value
		// below 150 gives a negative progress, which SeekBar clamps to its minimum.
		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), value));
		sb_WheelSize.setProgress(value - 150);
	}
	private void setSpeedToDivide(int value)
	{
		// Setting the progress first also runs the slider listener when the position changes. The
		// explicit setText afterwards covers the case where the progress was already at that
		// position, so no callback fired.
		sb_SpeedToDivide.setProgress(value - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
		txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(value));
	}
	
	public void setVisibilitySlider(int value)
	{
		// Visibility progress is the value itself, with no offset; the label is then written
		// directly in case the position did not change.
		sb_Visibility.setProgress(value);
		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, value));
	}
	
	public void setDivider(int value)
	{
		// Subtracts the divider offset of 15, so value 20 sets progress 5, which the listener
		// turns back into 20.
		sb_Divider.setProgress(value-15);
		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(value, this));
	}


	/**
	 * Restores the default look. The value views get BasicMethods.defaultTextSize in pixels, every
	 * label and value listed here becomes visible, and the value colors become white. The same
	 * defaults are then written to storage, so initControls restores them next time.
	 */
	private void ResetView()
	{
		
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
		
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);	
		
		// Only one text size is stored for all value views. It is read back from one view after
		// the reset, so the stored number equals what the views now hold.
		BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());
		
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
		txt_AverageBattPerKM_Value.setVisibility(View.VISIBLE);
		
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
		txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);
		txt_ModuleRange_Label.setVisibility(View.VISIBLE);
		
		// White is the default color for the value views; the labels keep their layout colors.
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
		txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
		txt_ModuleRange_Value.setTextColor(Color.WHITE);
		txt_Duration_Value.setTextColor(Color.WHITE);
		txt_BatteryCycles_Value.setTextColor(Color.WHITE);
		txt_KCAL_Value.setTextColor(Color.WHITE);
		txt_Distance_Value.setTextColor(Color.WHITE);
		txt_TotalDistance_Value.setTextColor(Color.WHITE);
		
		// The saved colors match the white just applied, keyed by the same names the click
		// listeners and initControls use.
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
		
		// Saves true for the keys that the long-click listeners set to false, so hidden rows,
		// columns and single values return on the next start.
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

	
	private void ZoomPlus()
	{
		
		// Each value view grows by TextZoomConstant from its own current size. COMPLEX_UNIT_PX
		// matters here: getTextSize returns pixels, while the one-argument setTextSize would treat
		// the sum as sp and scale it by the display density again on every press.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);		
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);		
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize()+BasicMethods.TextZoomConstant);		
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize()+BasicMethods.TextZoomConstant);		
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize()+BasicMethods.TextZoomConstant);
		
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize()+BasicMethods.TextZoomConstant);		
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize()+BasicMethods.TextZoomConstant);		
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
		
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize()+BasicMethods.TextZoomConstant);
		
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize()+BasicMethods.TextZoomConstant);	
		
		// Stores one view's size as the shared size. initControls gives all these views the same
		// loaded size, so they stay equal: for example, 40 px with a constant of 4 becomes 44 in
		// every view and 44 is stored.
		BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(),  getContext());
	}
	
	
	/**
	 * Mirror of ZoomPlus: subtracts TextZoomConstant from each value view in pixels and stores the
	 * size of txt_MaxUserPWR_Value as the shared size.
	 */
	private void ZoomMinus()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
		
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize()-BasicMethods.TextZoomConstant);
		
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);		
		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize()-BasicMethods.TextZoomConstant);		
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
		
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize()-BasicMethods.TextZoomConstant);
		
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);	
	
		BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(),  getContext());
	}

	/**
	 * Runs once from onCreate, after the layout and mContext are set. The order matters: views are
	 * looked up first, listeners are attached next, then saved appearance is restored, and last
	 * the module record fills the views and sliders. Because of that order, the slider listeners
	 * already run when the record's values are applied.
	 */
	private void initControls() {

		linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
		sw_Settings = (Switch) findViewById(R.id.sw_Settings);
		
		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
		txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
		
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);
		
		txt_Speed_Label = (TextView) findViewById(R.id.txt_Speed_Label);

		txt_RPM_Label = (TextView) findViewById(R.id.txt_RPM_Label);
		txt_Torque_Label = (TextView) findViewById(R.id.txt_Torque_Label);
		txt_UserPWR_Label = (TextView) findViewById(R.id.txt_UserPWR_Label);
		txt_MotorPWR_Label = (TextView) findViewById(R.id.txt_MotorPWR_Label);

		txt_Current_Label = (TextView) findViewById(R.id.txt_Current_Label);
		// These column headers bind to the ids txt_AverageSpeed_Label and txt_MaxSpeed_Label,
		// while their saved keys are "txt_Average_Label" and "txt_Max_Label".
		txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
		txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);

		txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);

		txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
		txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);
		txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);

		txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
		txt_KCAL_Label = (TextView) findViewById(R.id.txt_KCAL_Label);

		txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
		txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);

		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		txt_TuningActivation_Select_Label = (TextView) findViewById(R.id.txt_TuningActivation_Select_Label);
		txt_TuningActivation_Light_Label = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
		txt_TuningActivation_Walk_Label = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Label);

		// Only the select, light and walk counters are looked up here; nothing in this class
		// writes text to them.
		txt_TuningActivation_Select_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Select_Counter);
		txt_TuningActivation_Light_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
		txt_TuningActivation_Walk_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Counter);


		txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
		txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
		txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
		
		txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
		txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
		txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);
		txt_Battery_Value = (TextView) findViewById(R.id.txt_Battery_Value);
		
		txt_CurrentRPM_Value = (TextView) findViewById(R.id.txt_CurrentRPM_Value);
		txt_AverageRPM_Value = (TextView) findViewById(R.id.txt_AverageRPM_Value);
		txt_MaxRPM_Value = (TextView) findViewById(R.id.txt_MaxRPM_Value);

		txt_AverageBattPerKM_Value = (TextView) findViewById(R.id.txt_AverageBattPerKM_Value);
		txt_ModuleRange_Value = (TextView) findViewById(R.id.txt_ModuleRange_Value);
		txt_CurrentMotorPWR_Value = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Value);
		
		txt_AverageMotorPWR_Value = (TextView) findViewById(R.id.txt_AverageMotorPWR_Value);
		txt_MaxMotorPWR_Value = (TextView) findViewById(R.id.txt_MaxMotorPWR_Value);
		txt_BatteryCycles_Value = (TextView) findViewById(R.id.txt_BatteryCycles_Value);
		txt_KCAL_Value = (TextView) findViewById(R.id.txt_KCAL_Value);	
		
		txt_CurrentTorque_Value = (TextView) findViewById(R.id.txt_CurrentTorque_Value);
		txt_AverageTorque_Value = (TextView) findViewById(R.id.txt_AverageTorque_Value);
		txt_MaxTorque_Value = (TextView) findViewById(R.id.txt_MaxTorque_Value);

		txt_CurrentUserPWR_Value = (TextView) findViewById(R.id.txt_CurrentUserPWR_Value);
		txt_AverageUserPWR_Value = (TextView) findViewById(R.id.txt_AverageUserPWR_Value);
		txt_MaxUserPWR_Value = (TextView) findViewById(R.id.txt_MaxUserPWR_Value);

		txt_MotorMode_Value = (TextView) findViewById(R.id.txt_MotorMode_Value);
		
		// The sliders must be found before their listeners are attached and before the record's
		// values set their progress.
		sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
		sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
		sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);
		sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);
		
		// The zoom buttons bind to ids named btn_TextSizePlus and btn_TextSizeMinus.
		btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
		btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
		btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
		btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
		btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
		btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
		btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
		btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);

		btn_TuningActivation_ModeHigh_Minus = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
		btn_TuningActivation_ModeHigh_Plus = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);

		btn_TuningActivation_ModeOff_Minus = (Button) findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
		btn_TuningActivation_ModeOff_Plus = (Button) findViewById(R.id.btn_TuningActivation_ModeOff_Plus);

		btn_TuningActivation_Light_Minus = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
		btn_TuningActivation_Light_Plus = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);

		btn_TuningActivation_Walk_Minus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Minus);
		btn_TuningActivation_Walk_Plus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Plus);

		btn_TuningMode_Divide = (Button) findViewById(R.id.btn_TuningMode_Divide);
		btn_TuningMode_Freeze = (Button) findViewById(R.id.btn_TuningMode_Freeze);
		btn_Reset_Speedo = 	(Button) findViewById(R.id.btn_Reset_Speedo);

		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
		txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);
		
		// Attaching the listeners before the record's values are applied lets them rewrite the
		// slider labels whenever setProgress changes a position.
		sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
		sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
		sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
		sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);

		// Attached before the saved settings state is applied with setChecked below.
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
		btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

		// Each plus/minus pair is wired to the listeners that step the matching static counter in
		// BasicMethods.
		btn_TuningActivation_ModeHigh_Minus.setOnClickListener(btnTuningActivationModeHighMinusListener);
		btn_TuningActivation_ModeHigh_Plus.setOnClickListener(btnTuningActivationModeHighPlusListener);
		btn_TuningActivation_ModeOff_Minus.setOnClickListener(btnTuningActivationModeOffMinusListener);
		btn_TuningActivation_ModeOff_Plus.setOnClickListener(btnTuningActivationModeOffPlusListener);
		btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
		btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
		btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
		btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);

		// OnLongClickListener
		
		txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
		// The same labels carry both a long-click and a click listener. The long-click listeners
		// return true, so a long press hides the group without also stepping its colors.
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

		// The motor mode value is the only value view with a long-click listener; it hides the row
		// labels, not a value group.
		txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
		// onClickListener
		
		txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
		// Click listeners for the row and column labels step colors across the values they head.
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

		
		// loadLabelVisibility yields the int that is passed straight to setVisibility. It is keyed
		// by the same strings that the long-click listeners and ResetView save under.
		txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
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
		
		// Restores the value colors saved by the label click listeners or by ResetView.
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
		txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
		txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
		txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
		txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
		txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value", getContext()));
		txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

		// The panel and the switch are set together. setChecked may fire swSettingsListener, which
		// saves the same value back.
		if(BasicMethods.loadSettingsVisibility(getContext()))
		{
			linLayoutSettings.setVisibility(View.VISIBLE);
			sw_Settings.setChecked(true);

		}
		else
		{
			linLayoutSettings.setVisibility(View.GONE);
			sw_Settings.setChecked(false);
		}

		// One stored size, in pixels, is applied to the same value views that ZoomPlus and
		// ZoomMinus resize; txt_MotorMode_Value keeps its layout size.
		float loadValueTextSize = BasicMethods.loadLabelTextSize(getContext());
				
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);	
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		
		txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);

		txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		
		txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		
		txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);
		txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadValueTextSize);	
		
		// The status is fixed to OFFLINE in red. The current values are set to "0" because no
		// record field is written to them below.
		txtConnectionStatus.setText("OFFLINE");
		txtConnectionStatus.setTextColor(Color.RED);
		
		txt_CurrentSpeed_Value.setText("0");
		txt_CurrentMotorPWR_Value.setText("0");
		txt_CurrentRPM_Value.setText("0");
		txt_CurrentTorque_Value.setText("0");
		txt_CurrentUserPWR_Value.setText("0");

		// Stored module record for the selected list position
		int position = super.getPosition();
		// Opens Database and takes the stored module at the position given by
		// Main_Screen_Manager_List. The record's fields are strings: some go straight into views,
		// and others go through Integer.parseInt. That call throws NumberFormatException on a
		// non-numeric or null field, which stops initControls before the remaining views are
		// filled.
		Database_Object module = new Database(getContext()).getAllModules().get(Integer.valueOf(position));

		// Tuning release buttons are only usable while all tuning activations are off
		if(Integer.parseInt(module.NEUNUNDDREISSIG) == 0 && Integer.parseInt(module.VIERZIG) == 0 &&
				Integer.parseInt(module.ZWEIUNDZWANZIG) == 0 && Integer.parseInt(module.DREIUNDZWANZIG) == 0)
		{
			// For example, fields 0,0,0,0 set the flag to 1, and 0,3,0,0 set it to 0. If none is
			// positive but one is negative, neither branch matches and the flag keeps its initial
			// 0. The flag must be set before setAlways and setTemporary run below.
			tuning_activation_app_flag = 1;
		}
		if(Integer.parseInt(module.NEUNUNDDREISSIG) > 0 || Integer.parseInt(module.VIERZIG) > 0 ||
				Integer.parseInt(module.ZWEIUNDZWANZIG) > 0 || Integer.parseInt(module.DREIUNDZWANZIG) > 0)
		{
			tuning_activation_app_flag = 0;
		}

		// Text fields are copied as stored, without any formatting or unit conversion.
		txt_ModuleName_Status.setText(module.ZWEI);
		txt_MaxSpeed_Value.setText(module.VIER);
		txt_Duration_Value.setText(module.FUENF);
		txt_AverageSpeed_Value.setText(module.SECHS);
		txt_MotorMode_Value.setText(module.SIEBEN);
		txt_AverageRPM_Value.setText(module.NEUN);
		txt_MaxRPM_Value.setText(module.ZEHN);
		txt_Distance_Value.setText(module.ELF);
		txt_BatteryCycles_Value.setText(module.ZWOELF);
		txt_ModuleRange_Value.setText(module.DREIZEHN);
		txt_Battery_Value.setText(module.VIERZEHN);
		txt_TotalDistance_Value.setText(module.FUENFZEHN);

		// setTuningMode only styles the buttons. tuningmode is assigned right after from the same
		// field, and it must be set before setSpeedToDivide, whose label text depends on it.
		setTuningMode(Integer.parseInt(module.SECHZEHN));
		tuningmode = Integer.parseInt(module.SECHZEHN);
		setDivider(Integer.parseInt(module.ACHTZEHN));
		// setAlways and setTemporary read the tuning_activation_app_flag set above. setTemporary
		// is given 0, so when the flag is 1 the tuning status starts as off, in red.
		setAlways(Integer.parseInt(module.NEUNZEHN));
		setTemporary(0);

		// These labels are formatted by BasicMethods from the same counts that decided the flag
		// above.
		txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(module.ZWEIUNDZWANZIG)));
		txt_TuningActivation_Select_Label.setText(BasicMethods.getStringForTuningActivationSelectLabel(this, Integer.parseInt(module.VIERZIG)));
		txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, Integer.parseInt(module.NEUNUNDDREISSIG)));

		// The sliders are set while their listeners are attached, so a changed position also
		// rewrites the label through the listener.
		setVisibilitySlider(Integer.parseInt(module.VIERUNDZWANZIG));
		setWheelSizeSlider(Integer.parseInt(module.FUENFUNDZWANZIG));

		txt_AverageBattPerKM_Value.setText(module.ACHTUNDZWANZIG);
		txt_MaxMotorPWR_Value.setText(module.NEUNUNDZWANZIG);
		txt_AverageMotorPWR_Value.setText(module.DREISSIG);
		// Runs after tuningmode is assigned, so the speed label uses the record's mode rather than
		// the initial 0.
		setSpeedToDivide(Integer.parseInt(module.EINUNDDREISSIG));
		txt_AverageTorque_Value.setText(module.ZWEIUNDDREISSIG);
		txt_MaxTorque_Value.setText(module.DREIUNDDREISSIG);
		txt_AverageUserPWR_Value.setText(module.VIERUNDDREISSIG);
		txt_MaxUserPWR_Value.setText(module.FUENFUNDDREISSIG);
		txt_KCAL_Value.setText(module.SECHSUNDDREISSIG);

		// The four sliders are set again from the same fields. The progress is already at those
		// positions, so no listener fires, and only the setters' own setText calls rewrite the
		// labels.
		setWheelSizeSlider(Integer.parseInt(module.FUENFUNDZWANZIG));
		setVisibilitySlider(Integer.parseInt(module.VIERUNDZWANZIG));
		setDivider(Integer.parseInt(module.ACHTZEHN));
		setSpeedToDivide(Integer.parseInt(module.EINUNDDREISSIG));

	}

}
