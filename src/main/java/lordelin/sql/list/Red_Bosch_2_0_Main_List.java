/*
 * Runs the screen for one stored module as a two-page pager: onCreate creates a speedometer page
 * and a settings page and adds both to the inherited pager adapter. Each page reports through
 * onViewInflated, and only when both have reported does initControls read the module's row from
 * Database at the inherited position and push its values into the pages' widgets. Private helpers
 * turn raw module numbers into button highlighting, slider positions and label text. The listener
 * fields recolour or hide metric rows and store each choice through BasicMethods. The options menu
 * switches back to the speedometer page, then resets its layout or resizes its text live.
 */
package lordelin.sql.list;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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
import lordelin.sql.Main_Screen_Manager_Duo_List;

/**
 * Subclass of the shared pager screen. The constructor hands the superclass its pager layout and
 * pager id, and the state below is reached through the two page objects, the flags and the widget
 * fields.
 */
public class Red_Bosch_2_0_Main_List extends Main_Screen_Manager_Duo_List {
	/**
	 * Simple class name kept as a tag. Inside onViewInflated a parameter with the same name hides
	 * this field.
	 */
	private final static String TAG = Red_Bosch_2_0_Main_List.class.getSimpleName();
	/**
	 * Holds this screen itself and is assigned in onCreate. Until then getContext returns null, so
	 * listeners and helpers that pass getContext() to BasicMethods or Database must not run before
	 * onCreate.
	 */
	private Context mContext;
	
    // Menu icon
 	private Menu optionsMenu;
 	
    /**
     * Set to true in onCreate once the superclass setup has run, before the two pages are added.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    /**
     * A value of 1 lets setTemporary and setAlways enable their buttons, and 0 greys them out and
     * disables them. It starts at 1 and is recomputed in initControls from four stored columns. A
     * combination that passes neither of those tests leaves the previous value in place.
     */
    private int tuning_activation_app_flag = 1;
    // Flags for the different data paket of the Red Bosch 2.0 BLE Module
    private boolean connection_status_data_paket_1 = false;
	private boolean connection_status_data_paket_2 = false;
	private boolean connection_status_data_paket_3 = false;
	private boolean connection_status_data_paket_4 = false;
	private boolean connection_status_data_paket_5 = false;
	// Flags for the settings paket
	private boolean connection_status_settings_paket_0 = false;
	private boolean connection_status_settings_paket_1 = false;
	
	/**
	 * Container that swSettingsListener switches between VISIBLE and GONE. GONE also gives up its
	 * layout space, so the views below it move up.
	 */
	private LinearLayout linLayoutSettings = null;
	
	// Current value label
    private TextView txt_CurrentMotorPWR_Value = null;					// Current MotorPWR value
    /**
     * Each value and label field name in these groups is also written as a literal key string in
     * the listeners below, for saveLabelColor and saveLabelVisibility. Renaming a field without
     * renaming its key literals would leave the stored preferences under the old key.
     */
    private TextView txt_AverageMotorPWR_Value = null;					// Average MotorPWR value
    private TextView txt_MaxMotorPWR_Value = null;						// Max MotorPWR
    private TextView txt_CurrentSpeed_Value = null;						// Current speed value
    private TextView txt_AverageSpeed_Value = null;						// Average speed value 
    private TextView txt_MaxSpeed_Value = null;							// Max speed value
    private TextView txt_CurrentTorque_Value = null;					// Current torque value
    private TextView txt_AverageTorque_Value = null;					// Average torque value
    private TextView txt_MaxTorque_Value = null;						// Max torque
    private TextView txt_CurrentUserPWR_Value = null;					// Current user power value
    private TextView txt_AverageUserPWR_Value = null;					// Average user power value
    private TextView txt_MaxUserPWR_Value = null;						// Max user power value
    private TextView txt_CurrentRPM_Value = null;						// Current RPM value
    private TextView txt_AverageRPM_Value = null;						// Average RPM value
    private TextView txt_MaxRPM_Value = null;							// Max RPM
    private TextView txt_Distance_Value = null;							// Distance value
    private TextView txt_TotalDistance_Value = null;					// Total Distance value   
    private TextView txt_Duration_Value = null;							// Duration value
    private TextView txt_Battery_Value = null;							// Battery value
    private TextView txt_BatteryCycles_Value = null;					// Battery cycles value
    private TextView txt_KCAL_Value = null;								// KCAL value
    private TextView txt_AverageBattPerKM_Value = null;					// Average battery value per kilometer
    private TextView txt_ModuleRange_Value = null;						// Module range value
    private TextView txt_MotorMode_Value = null;						// Motor mode value
    private TextView txt_PIN_Value = null;    					     	// PIN value

    // Value label
    private TextView txt_Speed_Label = null;							// Speed label
    private TextView txt_RPM_Label = null;								// RPM label
    private TextView txt_Torque_Label = null;							// Torque label
    private TextView txt_UserPWR_Label = null;							// User power label
    private TextView txt_MotorPWR_Label = null;				        	// Motor power label
    private TextView txt_Current_Label = null;							// Current label
    private TextView txt_Average_Label = null;							// Average label  
    private TextView txt_Max_Label = null;								// Max label
    private TextView txt_Battery_Label = null;							// Battery label
    private TextView txt_AverageBattPerKM_Label = null;					// Average battery per kilometer label
    private TextView txt_ModuleRange_Label = null;						// Module range label
    private TextView txt_Duration_Label = null;							// Duration label
    private TextView txt_BatteryCycles_Label = null;					// battery cycles label  
    private TextView txt_KCAL_Label = null;								// KCAL label
    private TextView txt_Distance_Label = null;							// Distance label
    private TextView txt_TotalDistance_Label = null;					// Total distance label
	private TextView txt_Divider_Label = null;							// Divider label
	private TextView txt_TuningMode_Label = null;						// Tuning mode label
	private TextView txt_SpeedToDivide_Label = null;					// Speed divide label
	private TextView txt_WheelSize_Label = null;						// Wheel size label
	private TextView txt_Visibility_Label = null;						// Visibility label
	private TextView txt_EbikeDisplayOffset_Label = null;				// ebike display offset label
	private TextView txt_TuningActivation_ModeHigh_Label = null;		// Tuning turbo mode label
	private TextView txt_TuningActivation_ModeOff_Label = null;			// Tuning off mode label
	private TextView txt_TuningActivation_Light_Label = null;			// Headlight mode label
	private TextView txt_TuningActivation_Walk_Label = null;			// Walk label
	private TextView txt_VisibilityActivation_ModeHigh_Label = null;	// Assist mode turbo label
	private TextView txt_VisibilityActivation_ModeOff_Label = null;		// Assist mode off label
	private TextView txt_VisibilityActivation_Light_Label = null;		// Light mode label
	private TextView txt_VisibilityActivation_Walk_Label = null;		// Walk label
	private TextView txt_TuningActivation_ModeHigh_Counter = null;		// Tuning turbo mode counter
	private TextView txt_TuningActivation_ModeOff_Counter = null;		// Tuning off mode counter
	private TextView txt_TuningActivation_Light_Counter = null;			// Tuning light mode counter
	private TextView txt_TuningActivation_Walk_Counter = null;			// Tuning walk mode counter
	private TextView txt_VisibilityActivation_ModeHigh_Counter = null;	// Assist mode turbo counter
	private TextView txt_VisibilityActivation_ModeOff_Counter = null;		// Assist mode off counter
	private TextView txt_VisibilityActivation_Light_Counter = null;		// Assist mode light counter
	private TextView txt_VisibilityActivation_Walk_Counter = null;		// Assist mode walk counter
	private TextView txt_AntiTheft_Label = null;						// Antitheft label
	private TextView txt_AntiTheft_Timer_Label = null;					// Antitheft timer label
	
    // Status label
  	private TextView txtConnectionStatus = null;	// Connection status label
  	private TextView txt_ModuleName_Status = null;	// Module Name label
  	private TextView txt_Tuning_Status = null;		// Tuning status label

  	// Button objects
  	private Switch sw_Settings = null;							    // Switch button for the visibility of the settings
  	private Button btn_TextZoomPlus = null;							// Button for increased text size
	private Button btn_TextZoomMinus = null;						// Button for decreased text size
	private Button btn_ResetView = null;							// Button for resetting the view layout
	private Button btn_SetModuleName = null;						// Button for entering a module name
	private Button btn_Temporary_On = null;							// Button for temp mode for assist mode turbo
	private Button btn_Temporary_Off = null;						// Button for temp mode for assist mode off	
	private Button btn_Always_On = null;							// Button for always on mode for assist mode turbo
	private Button btn_Always_Off = null;							// Button for always off mode for assist mode off
	private Button btn_VisibilityActivation_ModeHigh_Minus = null;	// Button for assist mode turbo minus
	private Button btn_VisibilityActivation_ModeHigh_Plus = null;	// Button for assist mode turbo plus
	private Button btn_VisibilityActivation_ModeOff_Minus = null;	// Button for assist mode off minus
	private Button btn_VisibilityActivation_ModeOff_Plus = null;	// Button for assist mode off plus
	private Button btn_VisibilityActivation_Light_Minus = null;		// Button for assist light minus
	private Button btn_VisibilityActivation_Light_Plus = null;		// Button for assist light plus
	private Button btn_VisibilityActivation_Walk_Minus = null;		// Button for assist walk minus
	private Button btn_VisibilityActivation_Walk_Plus = null;		// Button for assist walk plus
	private Button btn_VisibilityActivation_Reset = null;			// Button for assist reset all counters
	private Button btn_TuningActivation_ModeHigh_Minus = null;		// Button for tuning mode turbo minus 
	private Button btn_TuningActivation_ModeHigh_Plus = null;		// Button for tuning mode turbo plus
	private Button btn_TuningActivation_ModeOff_Minus = null;		// Button for tuning mode off minus
	private Button btn_TuningActivation_ModeOff_Plus = null;		// Button for tuning mode off plus
	private Button btn_TuningActivation_Light_Minus = null;			// Button for tuning light minus
	private Button btn_TuningActivation_Light_Plus = null;			// Button for tuning light plus
	private Button btn_TuningActivation_Walk_Minus = null;			// Button for tuning walk minus
	private Button btn_TuningActivation_Walk_Plus = null;			// Button for tuning walk plus
	private Button btn_TuningActivation_Reset = null;				// Button for tuning reset all counter
	private Button btn_TuningMode_Divide = null;					// Button for tuning mode divide
	private Button btn_TuningMode_Freeze = null;					// Button for tuning mode freeze
	private Button btn_ShowRealValues_On = null;					// Button for show real values on 
	private Button btn_ShowRealValues_Off = null;					// Button for show real values off
	private Button btn_SetPin = null;								// Button to set new pin
	private Button btn_Reset_Speedo = null;							// Button to reset the speedometer
	private Button btn_AntiTheft_On = null;							// Button to switch on aniteftmode
	private Button btn_AntiTheft_Off = null;						// Button to switch off aniteftmode
	private Button btn_Afterrun_Start = null;						// Button to start the light after run
	private Button btn_Afterrun_Stop = null;						// Button to stop the light after run
	private Button btn_Afterrun_Auto_On = null;						// Button to enable the light after run automatically
	private Button btn_Afterrun_Auto_Off = null;					// Button to disable the light after run automatically
	
	// Slider objects
  	private SeekBar sb_WheelSize = null;							// Wheel size slider
	private SeekBar sb_Divider = null;								// Divider slider
	private SeekBar sb_Visibility = null;							// Visibility slider
	private SeekBar sb_SpeedToDivide = null;						// Speeddivide slider
	private SeekBar sb_EbikeDisplayOffset = null;					// Ebike display offset slider
	private SeekBar sb_AntiTheft_Timer = null;						// Slider antitheft timer
	
	/**
	 * Package-private page objects created in onCreate. initControls writes straight into their
	 * widget fields and calls their own setters, so both pages must have inflated their views
	 * first, which onViewInflated enforces.
	 */
	Red_Bosch_2_0_Settings_List mSettingsView = null;
	/**
	 * Added to the pager before the settings page. The menu handlers treat pager position 0 as
	 * this page when they switch back before calling into it.
	 */
	Red_Bosch_2_0_Speedo_List mSpeedoView = null;
	
	/**
	 * Latch flags that this class only ever sets to true. Each page report sets one flag, and
	 * initControls starts once both are set.
	 */
	private boolean settings_view_loaded = false;
	private boolean speedo_view_loaded = false;
	
    // ----------------------------------------- Listener ------------------------------------------------------------
    // Settings view activation# -> Visibility settings
  	private CompoundButton.OnCheckedChangeListener swSettingsListener = 
  			new CompoundButton.OnCheckedChangeListener() {
  	    // The same boolean drives both the live visibility and the stored setting, so the screen
  	    // and the saved preference stay in step. This requires linLayoutSettings to be non-null
  	    // when the switch changes state.
  	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
  	        // Checked shows the settings container; unchecked removes it from the layout with GONE
  	        // rather than only hiding it.
  	        if (isChecked) {
  	            linLayoutSettings.setVisibility(View.VISIBLE);
  	            BasicMethods.saveSettingsVisibility(true, getContext());
  	        } else {
  	            linLayoutSettings.setVisibility(View.GONE);
  	            BasicMethods.saveSettingsVisibility(false, getContext());
  	        }
  	    }
  	};

	// Speedo view# -> Button OnClickListener for each label
  	// -> Speed label button color switch listener
   	private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
   	    // Each tap passes the current colour of each of the three speed values to
   	    // BasicMethods.getTextColorForValues, which returns the colour to apply next. The colours
   	    // are then read back and saved.
   	    public void onClick(View v) { 
   	     
   	            // Each view is stepped from its own current colour. If the three speed values
   	            // differ in colour, they stay out of step after the tap.
   	            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
   	            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
   	            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
   	     
   	        // The save reads getCurrentTextColor after setTextColor, so the stored value is the
   	        // new colour. Saving before recolouring would store the colour being replaced.
   	        BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
   	        BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
   	        BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
   	    }
   	};

   	// -> RPM label button color switch listener
  	private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
  	    // Same toggle-then-save sequence as the speed listener, applied to the RPM row. The extra
  	    // braces only group the recolouring and change no behaviour.
  	    public void onClick(View v) {
  	        {
  	            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
  	            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
  	            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
  	        }

  	        // The keys match the RPM field names, and the column listeners below write the same
  	        // keys for the views they share with this row.
  	        BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
  	    }
  	};

  /// -> Torque label button color switch listener
  	private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
  	    // Torque row: recolours current, average and maximum torque from their own colours, then
  	    // persists the results under their field-name keys.
  	    public void onClick(View v) {
  	        {
  	            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
  	            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
  	            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
  	    }
  	};

  	//....-> User Power label button color switch listener
  	private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
  	    // User power row: works like the torque listener, so one tap moves all three user power
  	    // values one colour step.
  	    public void onClick(View v) {
  	        {
  	            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
  	            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
  	            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
  	    }
  	};
  	
  	// ...-> Motor Power label button color switch listener
  	private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
  	    // Motor power row: recolours its three values and stores each under a key spelled exactly
  	    // like its field.
  	    public void onClick(View v) {
  	        {
  	            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
  	            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
  	            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
  	    }
  	};

  	// ...-> Current label button color switch listener
  	private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
  	    // Column variant: recolours the current value of every row rather than one row's three
  	    // values. A view shared by a row and a column, such as txt_CurrentSpeed_Value, is stored
  	    // under the same key by both listeners, so whichever listener ran last decides the saved
  	    // colour.
  	    public void onClick(View v) {
  	        {
  	            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
  	            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
  	            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
  	            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
  	            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
  	    }
  	};

  	// ...-> Average label button color switch listener
  	private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
  	    // Average column: steps the average value of each of the five rows. The speed, RPM, torque
  	    // and power row listeners also step these views, so tapping a row and then this column
  	    // moves a shared view two colour steps.
  	    public void onClick(View v) {
  	        {
  	            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
  	            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
  	            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
  	            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
  	            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
  	    }
  	};

  	// ...-> Max label button color switch listener
  	private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
  	    // Max column: same pattern over the five maximum values, saved under the keys the row
  	    // listeners use for them.
  	    public void onClick(View v) {
  	        {
  	            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
  	            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
  	            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
  	            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
  	            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
  	        BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
  	    }
  	};

  	// -> Battery label button color switch listener
  	private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
  	    // Single-value form of the colour toggle: only the battery value is recoloured and stored.
  	    public void onClick(View v) {
  	        {
  	            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
  	    }
  	};

  	// -> Module range label button color switch listener
  	private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
  	    // Module range: steps one view and stores one key, with no row or column sharing.
  	    public void onClick(View v) {
  	        {
  	            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
  	    }
  	};

  	// -> Duration label button color switch listener
  	private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
  	    // Duration: one view recoloured, then saved under txt_Duration_Value.
  	    public void onClick(View v) {
  	        {
  	            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
  	    }
  	};

  	// -> Battery Cycles label button color switch listener
  	private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
  	    // Battery cycles: the colour is read back after the change, so the stored value is the new
  	    // colour.
  	    public void onClick(View v) {
  	        {
  	            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
  	    }
  	};

  	// -> KCAL label label button color switch listener
  	private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
  	    public void onClick(View v) {
  	        {
  	            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
  	    }
  	};

  	// -> Distance label button color switch listener
  	private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
  	    // Distance and total distance have separate listeners and separate keys, so each keeps its
  	    // own colour.
  	    public void onClick(View v) {
  	        {
  	            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
  	    }
  	};

  	// -> Total Distance label button color switch listener
  	private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
  	    public void onClick(View v) {
  	        {
  	            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
  	        }

  	        BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
  	    }
  	};

  	// Speedo view# -> Long click listeners hide a label with its values
  	// -> Speed label hide listener
  	private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
  	    // Hides the label and its three values with GONE, so the row collapses, and stores false
  	    // for each under its field-name key. Returning true marks the long press as consumed, so a
  	    // click listener on the same view does not also fire for it.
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

  	// -> RPM label hide listener
  	private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
  	    // RPM row: each of the four views gets its own stored false, so each one's saved
  	    // visibility is set individually.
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

  	// -> Torque label hide listener
  	private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
  	    // Torque row: same hide-and-store pattern, consuming the long press by returning true.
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

  	// -> User power label hide listener
  	private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
  	    // User power row: hides heading and values together so no values are left without a row
  	    // label.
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

  	// -> Motor power label hide listener
  	private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
  	    // Motor power row: collapses the row and writes four false entries.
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

  	// -> Battery label hide listener
  	private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
  	    // The label and value are both set to GONE in the same handler, before the next layout
  	    // pass, so the order of the two calls makes no difference on screen.
  	    public boolean onLongClick(View v) {
  	        txt_Battery_Label.setVisibility(View.GONE);
  	        txt_Battery_Value.setVisibility(View.GONE);

  	        BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
  	        BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
  	        return true;
  	    }
  	};

  	// -> Module range label hide listener
  	private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
  	    // Same pair that txtModuleRangeValueListener hides on a plain click, but only this
  	    // long-click version stores the hidden state.
  	    public boolean onLongClick(View v) {
  	        txt_ModuleRange_Value.setVisibility(View.GONE);
  	        txt_ModuleRange_Label.setVisibility(View.GONE);

  	        BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
  	        BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
  	        return true;
  	    }
  	};

  	// -> Duration label hide listener
  	private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
  	    // Duration: long press hides and saves; a plain click on the value only hides.
  	    public boolean onLongClick(View v) {
  	        txt_Duration_Value.setVisibility(View.GONE);
  	        txt_Duration_Label.setVisibility(View.GONE);

  	        BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
  	        BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
  	        return true;
  	    }
  	};

  	// -> Battery cycles label hide listener
  	private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
  	    // Battery cycles: hides the value and its label and stores false for both keys.
  	    public boolean onLongClick(View v) {
  	        txt_BatteryCycles_Value.setVisibility(View.GONE);
  	        txt_BatteryCycles_Label.setVisibility(View.GONE);

  	        BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
  	        BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
  	        return true;
  	    }
  	};

  	// -> Motor mode value hides the motor mode and the row labels
  	private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
  	    // Hides the motor mode value and the five row headings but not the rows' values, so the
  	    // numbers stay on screen without their headings. Each hidden view gets its own stored
  	    // false.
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

  	// -> Average label hide listener
  	private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
  	    // Hides the average column heading and the average value of every row. Nothing in this
  	    // file sets these views back to VISIBLE.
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

  	// -> Max label hide listener
  	private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
  	    // A value that sits in both a row and this column, such as txt_MaxSpeed_Value, is hidden
  	    // here and by its row listener under the same key, so either gesture stores the same
  	    // false.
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

  	// -> Distance label hide listener
  	private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
  	    // Distance: the value is hidden before its label, and the keys are written in the same
  	    // order.
  	    public boolean onLongClick(View v) {
  	        txt_Distance_Value.setVisibility(View.GONE);
  	        txt_Distance_Label.setVisibility(View.GONE);

  	        BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
  	        BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
  	        return true;
  	    }
  	};

  	// -> KCAL label hide listener
  	private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
  	    // KCAL: hides and stores the value and label pair, returning true to consume the press.
  	    public boolean onLongClick(View v) {
  	        txt_KCAL_Value.setVisibility(View.GONE);
  	        txt_KCAL_Label.setVisibility(View.GONE);

  	        BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
  	        BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
  	        return true;
  	    }
  	};

  	// -> Total distance label hide listener
  	private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
  	    // Total distance: same pattern, independent of the distance listener above.
  	    public boolean onLongClick(View v) {
  	        txt_TotalDistance_Value.setVisibility(View.GONE);
  	        txt_TotalDistance_Label.setVisibility(View.GONE);

  	        BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
  	        BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
  	        return true;
  	    }
  	};

  	// -> Current label hide listener
  	private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
  	    // Current column: hides the heading and the current value of every row, storing false
  	    // under the keys the row listeners also use.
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

  	// Speedo view# -> Click listeners hide a value with its label (not saved)
  	private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
  	    // Unlike the long-click listeners, these only change the live visibility and store
  	    // nothing, so the saved visibility for the pair is left as it was.
  	    public void onClick(View v) {
  	        txt_Battery_Label.setVisibility(View.GONE);
  	        txt_Battery_Value.setVisibility(View.GONE);
  	    }
  	};

  	/**
  	 * Module range: hides the pair on a plain click without touching saved state.
  	 */
  	private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
  	    public void onClick(View v) {
  	        txt_ModuleRange_Value.setVisibility(View.GONE);
  	        txt_ModuleRange_Label.setVisibility(View.GONE);
  	    }
  	};

  	private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
  	    public void onClick(View v) {
  	        txt_Duration_Value.setVisibility(View.GONE);
  	        txt_Duration_Label.setVisibility(View.GONE);
  	    }
  	};

  	private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
  	    public void onClick(View v) {
  	        txt_BatteryCycles_Value.setVisibility(View.GONE);
  	        txt_BatteryCycles_Label.setVisibility(View.GONE);
  	    }
  	};

  	/**
  	 * KCAL: plain-click hide, not persisted.
  	 */
  	private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
  	    public void onClick(View v) {
  	        txt_KCAL_Value.setVisibility(View.GONE);
  	        txt_KCAL_Label.setVisibility(View.GONE);
  	    }
  	};

  	private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
  	    public void onClick(View v) {
  	        txt_Distance_Value.setVisibility(View.GONE);
  	        txt_Distance_Label.setVisibility(View.GONE);
  	    }
  	};

  	/**
  	 * Total distance: plain-click hide of value and label, with no stored change.
  	 */
  	private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
  	    public void onClick(View v) {
  	        txt_TotalDistance_Value.setVisibility(View.GONE);
  	        txt_TotalDistance_Label.setVisibility(View.GONE);
  	    }
  	};
    
	//---------------------------------------- Constructor --------------------------------------
	// Constructor
    public Red_Bosch_2_0_Main_List() {
        // Sets the inherited layout and pager ids in the constructor, so they are already in place
        // when super.onCreate runs.
        mResourceFragmentPager = R.layout.red_bosch_2_0_fragment_pager;
        mResourceIdPager = R.id.pager;
    }

    //--------------------------------- Initialisation / Early creation of views----
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Runs the superclass setup before this method uses inherited members such as
		// mSectionsPagerAdapter, getDeviceName and getDeviceAddress.
		super.onCreate(savedInstanceState);
		
		// The title shows the device name and the subtitle its address. The up arrow is enabled so
		// that the home item reaches onOptionsItemSelected, where the default branch passes it to
		// the superclass.
		getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        // Keep the screen always on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Assigned before any page is created, so getContext is non-null for the code that follows
        // and for every listener and helper.
        mContext = this;
        
        controlsInitialised = true; // Pager ready
        
        // The speedometer page is added first and the settings page second. The menu handlers rely
        // on position 0 being the speedometer page when they switch back before calling into
        // mSpeedoView. Tab titles come from string resources.
        mSpeedoView = new Red_Bosch_2_0_Speedo_List();
        mSectionsPagerAdapter.addSection(mSpeedoView,this.getResources().getString(R.string.speedometer));

        mSettingsView = new Red_Bosch_2_0_Settings_List();
        mSectionsPagerAdapter.addSection(mSettingsView,this.getResources().getString(R.string.settings));
	}

	/**
	 * Meeting point for the two pages: each reports with "Settings" or "Speedo", any other string
	 * changes nothing, and the call that completes the pair runs initControls. Because neither
	 * flag is ever cleared, every later report reruns initControls and reloads all values from the
	 * database. Example: Speedo reports and nothing runs; Settings reports, both flags are true,
	 * and initControls runs.
	 */
	void onViewInflated(String TAG) {
		if (TAG.equals("Settings")) {
			settings_view_loaded = true;
		}
	
		if (TAG.equals("Speedo")) {
			speedo_view_loaded = true;
		}
	
		// Both flags must be true. Checking only the reporting page's flag would start
		// initControls while the other page's widgets may not exist yet.
		if (settings_view_loaded == true && speedo_view_loaded == true) {
			initControls();
		}
	}
	
	// Getter method for the context of the Main_Screen
    public Context getContext(){
    	// Returns the stored screen reference. It is null before onCreate assigns mContext.
    	return mContext;
    }
	
    //----------------------------------- Activity functions -------------------------------------
	@Override
	public void onResume() {
		// Only forwards to the superclass; this class adds no resume, pause or destroy handling.
		super.onResume();
	}
	
	@Override
	  public void onPause() {
	    super.onPause();
	  }
	
	@Override
	  public void onDestroy() {
	    super.onDestroy();
	  }
    
    //---------------------- initControls -----------------------------------------
	// initControls() will  get called after the Speedometer & Settings view is inflated
    //---------------------- initControls -----------------------------------------	
    private void setHeadlightStatus(int dLicht) {
		// Chooses the status-bar background from the raw value: 100 or more gives dark grey, and
		// exactly 1 gives black. Any other value, for example 50 or 0, leaves all three
		// backgrounds as they were.
		if (dLicht >= 100) { 	
	    	txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
	    	txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
	    	txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
	    } else if (dLicht == 0x01) {
	    	txtConnectionStatus.setBackgroundColor(Color.BLACK);
	    	txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
	    	txt_Tuning_Status.setBackgroundColor(Color.BLACK);
	    }	
	}
    
    private void setTuningMode(int mode) {
    	// Only 0 selects divide. Every other value, negatives included, selects freeze, and
    	// exactly one of the two buttons ends up activated.
    	if (mode == 0) {
    		BasicMethods.setButtonActivated(btn_TuningMode_Divide);
    		BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
    	} else {
    		BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
    		BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
    	}
    }
    
    // Set the temp mode
    private void setTemporary(int temp) {
    	// Stores the raw value in the shared static BasicMethods.dTemporary before checking the
    	// flag, so the value is recorded even when the buttons are about to be disabled.
    	BasicMethods.dTemporary = temp;
    	// With the flag at 0, both buttons are greyed and disabled and the threshold below is
    	// skipped, so neither is shown as active.
    	if (tuning_activation_app_flag == 0) {
    		BasicMethods.setButtonGray(btn_Temporary_On);
    		BasicMethods.setButtonGray(btn_Temporary_Off);
    		btn_Temporary_On.setEnabled(false);
    		btn_Temporary_Off.setEnabled(false);
    	} else {
    		// Re-enables both buttons on every call, because an earlier call with the flag at 0
    		// may have disabled them.
    		btn_Temporary_On.setEnabled(true);
    		btn_Temporary_Off.setEnabled(true);
    		// Values below 150 count as off and 150 and above as on: 149 activates the Off button
    		// and 150 the On button. setTuningStatusLabel uses the same cut-off.
    		if (temp < 150) {
    			BasicMethods.setButtonActivated(btn_Temporary_Off);
    			BasicMethods.setButtonDeactivated(btn_Temporary_On);
    		} else {
    			BasicMethods.setButtonDeactivated(btn_Temporary_Off);
    			BasicMethods.setButtonActivated(btn_Temporary_On);
    		}
    	}
    }
    
    // Tuning on/off label
    private void setTuningStatusLabel(int status) {	
    	// Same 150 cut-off as setTemporary, so the status text and the temporary buttons agree for
    	// the same input. For example, 0 shows the off string in red and 200 the on string in
    	// green.
    	if (status < 150) {
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus)); // Off
			txt_Tuning_Status.setTextColor(Color.RED);
		} else {   			
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an)); // On
			txt_Tuning_Status.setTextColor(Color.GREEN);
		}    	
    }
    
    // Set the always mode
    private void setAlways(int dAlways) {		
		// Unlike setTemporary, this disabled branch does not store the value, so
		// BasicMethods.dAlways keeps whatever it held while the flag is 0.
		if (tuning_activation_app_flag == 0) {
    		BasicMethods.setButtonGray(btn_Always_On);
    		BasicMethods.setButtonGray(btn_Always_Off);
    		btn_Always_On.setEnabled(false);
    		btn_Always_Off.setEnabled(false);
		} else {
			// Re-enables the buttons first, since an earlier call with the flag at 0 may have
			// disabled them.
			btn_Always_On.setEnabled(true);
    		btn_Always_Off.setEnabled(true);    		

			// Stored before the value is tested, so a value other than 0 or 1 is still written to
			// dAlways while both buttons keep their previous highlighting.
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
    
    // Show real values
    private void set_ShowRealValues(int data) {
    	// The mapping is crossed: 1 activates the Off button and 0 the On button. Any other value
    	// changes neither button.
    	if (data == 1) {
    		BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
    		BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
		} else if (data == 0) {
			BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
			BasicMethods.setButtonActivated(btn_ShowRealValues_On);
		}
    }
    
    // Set the ebike display offset
    private void set_EBikeDisplayOffset(int data) {	    	
    	// The label is built from the raw value, and the slider takes the raw value as progress
    	// with no offset, unlike the wheel size, divider, speed-to-divide and antitheft sliders.
    	txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), data));
    	sb_EbikeDisplayOffset.setProgress(data);
    }
        
    // Set the divide speed slider label
	private String getStringForSpeedToDivideSlider(int data, int mode) {
		// Mode 0 picks the divide wording and any other mode the freeze wording, matching how
		// setTuningMode treats 0 against non-zero.
		if (mode == 0) {
			return BasicMethods.getStringForSpeedToDivideSlider(getContext(), data);
		} else {
			return BasicMethods.getStringForSpeedToFreezeSlider(getContext(), data);
		}
	}
        
    // Wheel Size                                                     
	public void setWheelSizeSlider(int size) {	
		// The slider counts from 150: size 150 maps to progress 0 and size 280 to 130, while the
		// label is built from the unshifted size. SeekBar clamps progress into its range, so a
		// size below 150 shows progress 0.
		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), size));
		sb_WheelSize.setProgress(size - 150);
	}
	
	// Antitheft
	private void set_AntiTheft(int data) {
		// 0 means off: the Off button is active and the slider sits at 0. Any other value,
		// including a negative one, counts as on, and the slider is shifted down by
		// BasicMethods.TROLL_TIMER_OFFSET. Both branches build the label from the raw value, not
		// the shifted progress.
		if (data == 0) {
			BasicMethods.setButtonActivated(btn_AntiTheft_Off);
			BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
			
			sb_AntiTheft_Timer.setProgress(data);
			txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), data));
		} else {
			BasicMethods.setButtonActivated(btn_AntiTheft_On);
			BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
			
			sb_AntiTheft_Timer.setProgress(data - BasicMethods.TROLL_TIMER_OFFSET);
			txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), data));
		}
	}
	
	// Speed to divide slider
	private void setSpeedToDivide(int data, int mode) {
		// The slider starts at BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, so progress is the value
		// minus that minimum. The label uses the raw value and the mode to choose its wording.
		sb_SpeedToDivide.setProgress(data - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
		txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(data, mode));
	}

	// Visibility 
	public void setVisibilitySlider(int visibility) {	
		// Visibility uses the raw value as progress. The label is built with this screen as
		// context, which is the same object getContext returns after onCreate.
		sb_Visibility.setProgress(visibility);  
		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this , visibility));	
	}

	// Slider divider
	public void setDivider(int data) {	    	
		// The divider slider starts at 15: a stored 25 gives progress 10, while the label is
		// formatted from the raw 25.
		sb_Divider.setProgress(data - 15);

		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(data, getContext()));
	}
	
	// initControls() will get called to inizialize the screen
	private void initControls() {			
		// Display the initial values
    	mSpeedoView.txt_CurrentSpeed_Value.setText("0");
    	// These are the speedometer page's fields, not this class's fields with the same names.
    	// The current readings start at "0" because they are written here as fixed text and not
    	// taken from the stored row.
    	mSpeedoView.txt_CurrentMotorPWR_Value.setText("0");
    	mSpeedoView.txt_CurrentRPM_Value.setText("0");
    	mSpeedoView.txt_CurrentTorque_Value.setText("0");
    	mSpeedoView.txt_CurrentUserPWR_Value.setText("0");
    	// The after-run state is set through the settings page's own setters with fixed starting
    	// values, 0 for the button and 1 for the automatic mode, not from the database.
    	mSettingsView.set_Afterrun_Button(0);
    	mSettingsView.set_Afterrun_Auto(1); 

		// Each page has its own status view, so OFFLINE in red must be written to both separately.
		mSpeedoView.txtConnectionStatus.setText("OFFLINE");
		mSettingsView.txtConnectionStatus.setText("OFFLINE");
		mSettingsView.txtConnectionStatus.setTextColor(Color.RED);
		mSpeedoView.txtConnectionStatus.setTextColor(Color.RED);
		
		// getPosition comes from the superclass and chooses which stored module this screen shows.
		int pos = getPosition();
		
	    Database db;
		// Database is built from getContext, so initControls must not run before onCreate has set
		// mContext.
		db = new Database(getContext());	
		Database_Object databaseDuoObjTuning;
		// pos must be a valid index into what getAllModules returns. Every later Integer.parseInt
		// on a column throws NumberFormatException for null or for text that is not a whole
		// number, which would stop initControls partway through filling the pages.
		databaseDuoObjTuning = db.getAllModules().get(pos);
		
		// Check if all external module tuning parameter are not set -> enable tuning in this app
		if ((Integer.parseInt(databaseDuoObjTuning.EINUNDZWANZIG) == 0)		&&
			(Integer.parseInt(databaseDuoObjTuning.ZWEIUNDZWANZIG) == 0)		&&
			(Integer.parseInt(databaseDuoObjTuning.DREIUNDZWANZIG) == 0)		&&
			(Integer.parseInt(databaseDuoObjTuning.ACHTUNDZWANZIG) == 0)) {
			// Reached only when all four columns parse to exactly 0.
			tuning_activation_app_flag = 1;
		}
		
		// Tuning is enabled in the external module -> disable tuning in this app
		if ((Integer.parseInt(databaseDuoObjTuning.EINUNDZWANZIG) > 0)		||
			(Integer.parseInt(databaseDuoObjTuning.ZWEIUNDZWANZIG) > 0)		||
			(Integer.parseInt(databaseDuoObjTuning.DREIUNDZWANZIG) > 0)		||
			(Integer.parseInt(databaseDuoObjTuning.ACHTUNDZWANZIG) > 0)) {
			// Reached when any of the four is positive. The two tests are not exact opposites: for
			// 0, 0, -1, 0 neither matches and the flag keeps its earlier value, initially 1.
			tuning_activation_app_flag = 0;
		}
		
		// Module name label
	    mSettingsView.txt_ModuleName_Status.setText(databaseDuoObjTuning.ZWEI); 
	    // From here, columns that go straight into text views are shown as stored, while columns
	    // passed to setters or formatters are parsed first, so only those have to hold whole
	    // numbers.
	    mSpeedoView.txt_ModuleName_Status.setText(databaseDuoObjTuning.ZWEI);
	    
	    // Max Speed
    	mSpeedoView.txt_MaxSpeed_Value.setText(databaseDuoObjTuning.VIER);
    	
    	// Duration    	
    	mSpeedoView.txt_Duration_Value.setText(databaseDuoObjTuning.FUENF);
    	
    	// Average Speed	    
    	mSpeedoView.txt_AverageSpeed_Value.setText(databaseDuoObjTuning.SECHS);
    	   	    	
    	// Motor mode
    	mSpeedoView.txt_MotorMode_Value.setText(databaseDuoObjTuning.SIEBEN);
    	
    	// Auto after run
    	mSettingsView.txt_Afterrun_Value.setText(databaseDuoObjTuning.ACHT);

    	// Average RPM
    	mSpeedoView.txt_AverageRPM_Value.setText(databaseDuoObjTuning.NEUN);
    	
    	// Max RPM
    	mSpeedoView.txt_MaxRPM_Value.setText(databaseDuoObjTuning.ZEHN);
    	
    	// Distance
    	mSpeedoView.txt_Distance_Value.setText(databaseDuoObjTuning.ELF);
    	
    	// Battery cycles
    	mSpeedoView.txt_BatteryCycles_Value.setText(databaseDuoObjTuning.ZWOELF);
    	
    	// Module range
    	mSpeedoView.txt_ModuleRange_Value.setText(databaseDuoObjTuning.DREIZEHN);
    	
    	// Battery value
    	mSpeedoView.txt_Battery_Value.setText(databaseDuoObjTuning.VIERZEHN);
    			
    	// Total distance
    	mSpeedoView.txt_TotalDistance_Value.setText(databaseDuoObjTuning.FUENFZEHN);
    	
    	// antitheft
    	mSettingsView.set_AntiTheft(Integer.parseInt(databaseDuoObjTuning.SECHZEHN));
		
		// Assist walk label
    	String walkTempLabel = BasicMethods.getStringForTuningActivationWalkLabel(this, Integer.parseInt(databaseDuoObjTuning.SIEBZEHN));
		// SIEBZEHN goes through the same walk formatter that is used later for ACHTUNDZWANZIG, but
		// it lands on the visibility walk label instead of the tuning walk label.
		mSettingsView.txt_VisibilityActivation_Walk_Label.setText(walkTempLabel);
		
		// Slider divider
		mSettingsView.setDivider(Integer.parseInt(databaseDuoObjTuning.ACHTZEHN));
		
		// Always mode for assist mode turbo
		mSettingsView.setAlways(Integer.parseInt(databaseDuoObjTuning.NEUNZEHN));
		
		// Temporary
		mSettingsView.setTemporary(0);

		// Tuning status label
		mSettingsView.setTuningStatusLabel(0);
		// Temporary and tuning status receive a fixed 0 rather than a stored column. The
		// speedometer page is also given the tuning status because it has its own status view.
		mSpeedoView.setTuningStatusLabel(0);
    	
    	// Tuning mode off label
		String tuningModeOffString = BasicMethods.getStringForTuningActivationModeOffLabel(this, Integer.parseInt(databaseDuoObjTuning.EINUNDZWANZIG));
		// EINUNDZWANZIG, ZWEIUNDZWANZIG, DREIUNDZWANZIG and ACHTUNDZWANZIG, the four columns that
		// decided tuning_activation_app_flag above, each feed one tuning activation label here and
		// below.
		mSettingsView.txt_TuningActivation_ModeOff_Label.setText(tuningModeOffString);
		
		// Tuning light mode label
		String tuningLightModeString = BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(databaseDuoObjTuning.ZWEIUNDZWANZIG));
		mSettingsView.txt_TuningActivation_Light_Label.setText(tuningLightModeString);
		
		// Tuning mode high label
		String tuningModeString = BasicMethods.getStringForTuningActivationModeTurboLabel(this, Integer.parseInt(databaseDuoObjTuning.DREIUNDZWANZIG));
		// The turbo, off and light formatters are each used twice: once for a tuning label here
		// and once further down for the matching visibility label.
		mSettingsView.txt_TuningActivation_ModeHigh_Label.setText(tuningModeString);
		
		// Visibility slider
		mSettingsView.setVisibilitySlider(Integer.parseInt(databaseDuoObjTuning.VIERUNDZWANZIG));

		// Wheel size
		mSettingsView.setWheelSizeSlider(Integer.parseInt(databaseDuoObjTuning.FUENFUNDZWANZIG));
		
		// Ebike display offset
		mSettingsView.set_EBikeDisplayOffset(Integer.parseInt(databaseDuoObjTuning.SECHSUNDZWANZIG));
		
		// Show real values
		mSettingsView.set_ShowRealValues(Integer.parseInt(databaseDuoObjTuning.SIEBENUNDZWANZIG));
		
		// Walk mode label
		String walkModeString = BasicMethods.getStringForTuningActivationWalkLabel(this, Integer.parseInt(databaseDuoObjTuning.ACHTUNDZWANZIG));
		mSettingsView.txt_TuningActivation_Walk_Label.setText(walkModeString);

		// The motor power, torque, user power and KCAL statistics follow the earlier speed
		// pattern: stored text shown unchanged on the speedometer page.
		mSpeedoView.txt_MaxMotorPWR_Value.setText(databaseDuoObjTuning.NEUNUNDZWANZIG);
		
		mSpeedoView.txt_AverageMotorPWR_Value.setText(databaseDuoObjTuning.DREISSIG);
    	
		// Slider speed to divide
		mSettingsView.setSpeedToDivide(Integer.parseInt(databaseDuoObjTuning.EINUNDDREISSIG), 0);

		// The speed-to-divide call above always passes mode 0, so its label uses the divide
		// wording whatever tuning mode the module uses.
		mSpeedoView.txt_AverageTorque_Value.setText(databaseDuoObjTuning.ZWEIUNDDREISSIG);
		
		mSpeedoView.txt_MaxTorque_Value.setText(databaseDuoObjTuning.DREIUNDDREISSIG);
		
		mSpeedoView.txt_AverageUserPWR_Value.setText(databaseDuoObjTuning.VIERUNDDREISSIG);
		
		mSpeedoView.txt_MaxUserPWR_Value.setText(databaseDuoObjTuning.FUENFUNDDREISSIG);
		
		mSpeedoView.txt_KCAL_Value.setText(databaseDuoObjTuning.SECHSUNDDREISSIG);
		
		// The PIN column is parsed to an int and turned back into text by
		// BasicMethods.getStringForPin, so the shown form is whatever that formatter produces, not
		// the raw stored string.
		mSettingsView.txt_PIN_Value.setText(BasicMethods.getStringForPin(Integer.parseInt(databaseDuoObjTuning.SIEBENUNDDREISSIG)));
		
		// Assist mode turbo label
		String tuningTurboModeString = BasicMethods.getStringForTuningActivationModeTurboLabel(this, Integer.parseInt(databaseDuoObjTuning.ACHTUNDDREISSIG));
		// ACHTUNDDREISSIG, NEUNUNDDREISSIG and VIERZIG feed the visibility labels through the
		// formatters already used for the tuning labels.
		mSettingsView.txt_VisibilityActivation_ModeHigh_Label.setText(tuningTurboModeString);
		
		// Assist mode off label
		String tuningOffModeString = BasicMethods.getStringForTuningActivationModeOffLabel(this, Integer.parseInt(databaseDuoObjTuning.NEUNUNDDREISSIG));
		mSettingsView.txt_VisibilityActivation_ModeOff_Label.setText(tuningOffModeString);
		
		// Assist light mode label
		String tuningLightModeString2 = BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(databaseDuoObjTuning.VIERZIG));
		mSettingsView.txt_VisibilityActivation_Light_Label.setText(tuningLightModeString2);
		
		// Init all counters
		mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		// Every counter, visibility and tuning alike, shows the formatted text for 0. No counter
		// value is read from the stored row.
		mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
		mSettingsView.txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
	}
	
	//-------------------------------------------- OnOptionsItem Selected ---------------------------------------
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// Read before the switch so that both menu actions can tell whether the pager must first
    	// move back to the speedometer page.
    	int position = get_ViewPager_Postition();
    	
		switch (item.getItemId()) {
		// Both handled items change pages only when the pager is elsewhere, so a press while the
		// speedometer page is showing causes no page change.
		case R.id.opt_reset:
			// Set the view to the Speedo view
			if(position != 0) set_ViewPager_Postition(0); 			        	
			// The speedometer page performs the reset itself. This screen only makes sure that
			// page is the one showing.
			mSpeedoView.ResetView();
			
			break; 
		case R.id.opt_textsize:			
			// Set the view to the Speedo view
			if(position != 0) set_ViewPager_Postition(0);			
			
			// The dialog opens after the page switch, so the live zoom is visible on the page it
			// changes.
			onTextSize();
			
			break;
		default:
			// Unhandled items, including the home arrow enabled in onCreate, go to the superclass
			// and its result is returned directly.
			return super.onOptionsItemSelected(item);
		}
		// Handled items leave the switch through break and return true to mark the event as
		// consumed.
		return true;
	}
   
    /**
     * Shows a dialog whose only content is a slider. Each move applies the size at once through
     * mSpeedoView.Zoom, and no confirm or cancel button is set, so the last slider position stays
     * in effect after the dialog closes.
     */
    private void onTextSize() {
    	// Text size slider
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final SeekBar timeSlider = new SeekBar(this);
        // 300 is the slider maximum. The starting size from the page is clamped by SeekBar into 0
        // to 300.
        timeSlider.setMax(300);
        alert.setTitle(getContext().getResources().getString(R.string.text_size_small));
        alert.setView(timeSlider);
              
        // Set before the listener is attached, so placing the slider at the current size does not
        // trigger a Zoom call.
        timeSlider.setProgress(mSpeedoView.get_TextSize());
     
        // Only onProgressChanged does any work. It ignores fromUser, so any later progress change,
        // whether made by the user or by code, is forwarded to Zoom.
        timeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
              
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
             
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, 
              int progress, boolean fromUser) {
            	
					// Zoom receives the raw progress value from 0 to 300 with no scaling here.
					mSpeedoView.Zoom(progress);
						
            	
            }
        });
        // show() returns at once. The resizing happens later in the slider callbacks, not after
        // this line.
        alert.show();
   	}
	
  //--------------------------------------- Options Menu ----------------------------------------------------------
  	// Menu for text size zoom
  	@Override
  	public boolean onCreateOptionsMenu(Menu menu) {
  	    // Keeps the menu reference in optionsMenu before inflating. onOptionsItemSelected handles
  	    // the ids opt_reset and opt_textsize.
  	    optionsMenu = menu;
  	    getMenuInflater().inflate(R.menu.main_screen_menu, menu);
  	   
  	    // Returns the superclass result instead of true, so whether the menu is shown follows the
  	    // superclass decision.
  	    return super.onCreateOptionsMenu(menu);
  	}
}
