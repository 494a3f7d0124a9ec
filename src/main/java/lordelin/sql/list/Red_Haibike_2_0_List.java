/*
 * Shows one stored module as a dashboard of ride values (a speed, RPM, torque, user-power and
 * motor-power grid plus battery, distance, duration and energy fields) with a collapsible settings
 * panel of sliders and buttons. onCreate sets the layout, stores the context and calls
 * initControls, which binds the views, attaches listeners, restores each view's saved visibility,
 * color and text size through BasicMethods, and fills fields from the Database record at the
 * inherited position. After that, listeners drive everything: taps recolor values, long presses
 * hide rows or columns, zoom and reset buttons restyle all values, and sliders rewrite their
 * labels. The fields tuning_mode and tuning_activation_app_flag are set while loading and decide
 * how later label and button updates behave.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_List;

/**
 * Extends Main_Screen_Manager_List and calls getPosition, getDeviceName, getDeviceAddress and the
 * show_Alert_* methods it inherits. Every view field below stays null until initControls binds it,
 * so no method that touches a view may run before onCreate has called initControls.
 */
public class Red_Haibike_2_0_List extends Main_Screen_Manager_List {
	
private static final String TAG = Red_Haibike_2_0_List.class.getSimpleName();
	
	/**
	 * Settings panel that sw_Settings shows or collapses. Its state is written with
	 * saveSettingsVisibility when the switch changes and read back with loadSettingsVisibility
	 * near the end of initControls.
	 */
	private LinearLayout linLayoutSettings = null; 
	
	/**
	 * Value cells. Most belong to a grid with one row each for speed, RPM, torque, user power and
	 * motor power, and a Current, Average and Max cell in each row. Most of the rest stand alone
	 * next to a matching label. Visibility and color are saved under the field name written as a
	 * string key. Renaming a field therefore means renaming every matching key string in
	 * ResetView, initControls and the listeners, or the saved state stops being found.
	 */
	private TextView txt_CurrentMotorPWR_Value = null,
			txt_AverageMotorPWR_Value = null,
			txt_MaxMotorPWR_Value = null,
			txt_CurrentSpeed_Value = null,
			txt_AverageSpeed_Value = null,
			txt_MaxSpeed_Value = null,
			txt_CurrentTorque_Value = null,
			txt_AverageTorque_Value = null,
			txt_MaxTorque_Value = null,
			txt_CurrentUserPWR_Value = null,
			txt_AverageUserPWR_Value = null,
			txt_MaxUserPWR_Value = null,
			txt_CurrentRPM_Value = null,
			txt_AverageRPM_Value = null,
			txt_MaxRPM_Value = null,
			txt_Distance_Value = null,
			txt_TotalDistance_Value = null,			
			txt_Duration_Value = null,
			txt_Battery_Value = null,
			txt_BatteryCycles_Value = null,
			txt_KCAL_Value = null,
			txt_AverageBattPerKM_Value = null,
			txt_ModuleRange_Value = null,
			txt_MotorMode_Value = null,
			txt_PIN_Value = null;

	/**
	 * Row labels (Speed, RPM, Torque, UserPWR, MotorPWR), column headers (Current, Average, Max),
	 * labels for the single values, and slider labels. A tap on a row or column label recolors the
	 * values it heads and a long press hides them. A slider label shows the formatted text for its
	 * slider's value.
	 */
	private TextView txt_Speed_Label = null,
			txt_RPM_Label = null,
			txt_Torque_Label = null,
			txt_UserPWR_Label = null,
			txt_MotorPWR_Label = null,
			txt_Current_Label = null, 
			txt_Average_Label = null, 
			txt_Max_Label = null,
			txt_Battery_Label = null,
			txt_AverageBattPerKM_Label = null,
			txt_ModuleRange_Label = null,
			txt_Duration_Label = null,
			txt_BatteryCycles_Label = null,
			txt_KCAL_Label = null,
			txt_Distance_Label = null,
			txt_TotalDistance_Label = null,
			txt_Divider_Label = null,
			txt_TuningMode_Label = null,
			txt_SpeedToDivide_Label = null,
			txt_WheelSize_Label = null,
			txt_Visibility_Label = null,
			txt_EbikeDisplayOffset_Label = null;
	
	/**
	 * Texts for the three tuning-activation counts and, a few fields down, the three
	 * visibility-activation counts. initControls fills them from the record, and the matching plus
	 * and minus listeners rewrite them whenever they change a BasicMethods counter.
	 */
	private TextView txt_TuningActivation_ModeHigh_Label = null;
	private TextView txt_TuningActivation_ModeOff_Label = null;
	private TextView txt_TuningActivation_Light_Label = null;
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
	 * txtConnectionStatus starts as a red OFFLINE. txt_ModuleName_Status shows the stored module
	 * name. Among the methods here, only setTemporary writes txt_Tuning_Status.
	 */
	private TextView txtConnectionStatus = null,
			txt_ModuleName_Status = null,
			txt_Tuning_Status = null;
	
	
	private Switch sw_Settings = null;

	/**
	 * Every button gets its click listener in initControls. The On/Off and Divide/Freeze pairs are
	 * styled together through the BasicMethods activated and deactivated helpers, so one button of
	 * each pair looks selected.
	 */
	private Button btn_TextZoomPlus = null,btn_TextZoomMinus = null,
			btn_ResetView = null,
			btn_SetModuleName = null,
			btn_Temporary_On  = null, btn_Temporary_Off  = null, btn_Always_On  = null, btn_Always_Off  = null,
			btn_VisibilityActivation_ModeHigh_Minus  = null, btn_VisibilityActivation_ModeHigh_Plus  = null,
			btn_VisibilityActivation_ModeOff_Minus  = null, btn_VisibilityActivation_ModeOff_Plus  = null,
			btn_VisibilityActivation_Light_Minus  = null, btn_VisibilityActivation_Light_Plus  = null,
			btn_VisibilityActivation_Reset  = null,
			btn_TuningActivation_ModeHigh_Minus  = null, btn_TuningActivation_ModeHigh_Plus  = null,
			btn_TuningActivation_ModeOff_Minus  = null, btn_TuningActivation_ModeOff_Plus  = null,
			btn_TuningActivation_Light_Minus  = null, btn_TuningActivation_Light_Plus  = null,
			btn_TuningActivation_Reset  = null,
			btn_TuningMode_Divide  = null, btn_TuningMode_Freeze  = null,
			btn_ShowRealValues_On  = null, btn_ShowRealValues_Off  = null,
			btn_SetPin = null,
			btn_Reset_Speedo = null;
	
	
	
	/**
	 * Each slider's progress starts at 0, so stored values are shifted before they go on the bar:
	 * wheel size by 150, divider by 15, and speed-to-divide by
	 * BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE. Visibility and display offset are not shifted. The
	 * setter methods subtract the shift and the registered listeners add it back.
	 */
	private SeekBar sb_WheelSize = null, sb_Divider = null, sb_Visibility = null, sb_SpeedToDivide = null, sb_EbikeDisplayOffset = null;

	/**
	 * Set to this in onCreate before initControls runs. getContext returns this field, so a
	 * getContext call that came before that assignment would get null.
	 */
	private Context mContext;
	/**
	 * Set to 1 when the record's three tuning-activation counts are all zero, and to 0 when any of
	 * them is positive. setTemporary and setAlways gray out and disable their buttons while it is
	 * 0. As an int field it starts at 0 and keeps that value when neither load test matches.
	 */
	private int tuning_activation_app_flag;

	/**
	 * Written only by setTuningMode and read by getStringForSpeedToDivideSlider, so the speed
	 * slider's label wording follows whichever mode was set last.
	 */
	private int tuning_mode;

	/**
	 * Entry point. The layout must be set before initControls looks up views, and mContext must be
	 * set before anything calls getContext. getActionBar returns null when the activity has no
	 * action bar, and the three calls after it then throw.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.red_pwxse_2_0);
		// Title and subtitle come from the inherited device name and address, and the up arrow is
		// shown in the action bar.
		getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
		// Must come before initControls, which reaches the context only through getContext.
		mContext = this;
		initControls();
	}        
        
        /**
         * Returns the activity stored in onCreate. The anonymous listeners below call it to get a
         * Context for formatting strings and saving state.
         */
        public Context getContext(){
    		return mContext;
    	}

    	/**
    	 * Styles the Temporary On/Off pair from flag. 0 marks Off and writes the red tuning-off
    	 * status text. 1 marks On and writes the green tuning-on status text. While
    	 * tuning_activation_app_flag is 0, both buttons are grayed and disabled, flag is ignored
    	 * and txt_Tuning_Status keeps its earlier text. Any flag other than 0 or 1 only enables
    	 * the two buttons and changes neither their styling nor the status text.
    	 */
    	private void setTemporary(int flag){
    		
    		if (tuning_activation_app_flag == 0){
    			BasicMethods.setButtonGray(btn_Temporary_On);
				BasicMethods.setButtonGray(btn_Temporary_Off);
				
				btn_Temporary_On.setEnabled(false);
				btn_Temporary_Off.setEnabled(false);
    		} else {
    			
			btn_Temporary_On.setEnabled(true);
			btn_Temporary_Off.setEnabled(true);
			
				if(flag == 0){
					BasicMethods.setButtonActivated(btn_Temporary_Off);
					BasicMethods.setButtonDeactivated(btn_Temporary_On);
					
					txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
					txt_Tuning_Status.setTextColor(Color.RED);
					
				} else if(flag == 1){
					BasicMethods.setButtonDeactivated(btn_Temporary_Off);
					BasicMethods.setButtonActivated(btn_Temporary_On);
					txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
					txt_Tuning_Status.setTextColor(Color.GREEN);
				}
    		}
    	}

    	/**
    	 * Gated on tuning_activation_app_flag in the same way as setTemporary, but it restyles
    	 * only the Always On/Off pair and never touches the tuning status text. initControls
    	 * passes the stored NEUNZEHN value, so 1 shows Always On selected and 0 shows Always Off
    	 * selected.
    	 */
    	private void setAlways(int flag){
    		if (tuning_activation_app_flag == 0){
    			BasicMethods.setButtonGray(btn_Always_On);
				BasicMethods.setButtonGray(btn_Always_Off);
				
				btn_Always_On.setEnabled(false);
				btn_Always_Off.setEnabled(false);
    		} else {
			
			btn_Always_On.setEnabled(true);
			btn_Always_Off.setEnabled(true);
			
				if(flag == 0){
					BasicMethods.setButtonActivated(btn_Always_Off);
					BasicMethods.setButtonDeactivated(btn_Always_On);
				} else if(flag == 1){
					BasicMethods.setButtonDeactivated(btn_Always_Off);
					BasicMethods.setButtonActivated(btn_Always_On);
				}
    		}
    	}

    	/**
    	 * Stores flag in tuning_mode before styling the buttons. Only 0 selects Divide; 1, 2 or -1
    	 * all select Freeze. The speed-to-divide label is not refreshed here. It takes the new
    	 * wording at the next setSpeedToDivide call or slider move.
    	 */
    	private void setTuningMode(int flag){
    		tuning_mode = flag;
    		if(flag == 0){
    			BasicMethods.setButtonActivated(btn_TuningMode_Divide);
    			BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
    		} else{
    			BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
    			BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
    		}
    		
    	}
        
         
    	/**
    	 * Takes the real speed, not slider progress. The listeners add DIVIDE_SPEED_AT_MIN_VALUE
    	 * to the progress before calling it.
    	 */
    	private String getStringForSpeedToDivideSlider(int slider_value){
    		
    	    // The wording follows the mode last passed to setTuningMode, where 0 is Divide and
    	    // every other value is Freeze.
    	    if(tuning_mode == 0)
    			return BasicMethods.getStringForSpeedToDivideSlider(getContext(), slider_value);
    	    else
    	    	return BasicMethods.getStringForSpeedToFreezeSlider(getContext(), slider_value);
    	    
    	}
        
		/**
		 * Writes the label from the real wheel size, then puts the bar at wheel_size - 150. For
		 * example, 200 puts the bar at progress 50, and the wheel-size listener turns 50 back into
		 * 200. SeekBar clamps progress to its range, so a size under 150 leaves the bar at its
		 * start.
		 */
		public void setWheelSizeSlider(int wheel_size){
			txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), wheel_size));
			sb_WheelSize.setProgress(wheel_size - 150);
		}

    	    /**
    	     * The bar progress is speed minus DIVIDE_SPEED_AT_MIN_VALUE, so the minimum speed sits
    	     * at progress 0. The label is written after setProgress, so it replaces any text the
    	     * registered listener set during that call. Its wording depends on tuning_mode at the
    	     * moment of the call.
    	     */
    	    private void setSpeedToDivide(int speed){
    	        	sb_SpeedToDivide.setProgress(speed - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
    	        	txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(speed));
    		}

    	    /**
    	     * Progress is the stored value with no shift. This matches
    	     * Listener_OnSeekBarChange_Visibility, which passes progress straight to the same
    	     * formatter, so the setter and the listener produce the same label.
    	     */
    	    public void setVisibilitySlider(int visibilitySliderValue){
    	    	sb_Visibility.setProgress(visibilitySliderValue);
    	    	txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, visibilitySliderValue));
    	    }

    	    /**
    	     * The bar progress is the stored divider minus 15, and the listener adds 15 back. A
    	     * stored 20 puts the bar at 5, and both paths label it as 20. The two offsets must
    	     * change together, or the label stops matching the stored value after the first slider
    	     * move.
    	     */
    	    public void setDivider(int divider){
    	    	sb_Divider.setProgress(divider - 15);
    	    	txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider, this));
    	    }
    	    
    	    /**
    	     * Not shifted, like the visibility slider. Because the label is written after
    	     * setProgress, a value outside the bar's range still appears in the label while
    	     * SeekBar clamps the bar.
    	     */
    	    public void setEbikeDisplayOffset(int offset){
    	    	sb_EbikeDisplayOffset.setProgress(offset);
    	    	txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), offset));
    	    }
    	    
    	    /**
    	     * Only 1 and 0 change anything: 1 marks the Off button as selected and 0 marks the On
    	     * button. Any other value leaves both buttons as they were.
    	     */
    	    private void set_ShowRealValues(int errorMode){
    	    	if(errorMode == 1){
    	    		BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
    				BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
    	    	} else if (errorMode == 0){
    	    		BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
    				BasicMethods.setButtonActivated(btn_ShowRealValues_On);
    	    	}
    	    }
    	    
    	/**
    	 * Puts every value view back to the default size, visible state and white color, and
    	 * writes those defaults through BasicMethods so initControls restores them on the next
    	 * start. Labels and headers are made visible and saved as visible too. It is the only
    	 * method in this class that brings back rows, columns or single values hidden by a long
    	 * press.
    	 */
    	private void ResetView()
    	{
    		// COMPLEX_UNIT_PX treats the size as raw pixels, the unit getTextSize returns. The
    		// zoom steps and the saved size therefore all stay in one unit.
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
    		
    		// One text size is saved for all value views and read back from
    		// txt_TotalDistance_Value. After the assignments above, every value view holds the
    		// same default size, so any of them gives the same figure.
    		BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());
    		
    		// set visibility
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
    		
    		// The motor mode value has no label of its own and is hidden only by its own long
    		// press, so it needs its own line here.
    		txt_MotorMode_Value.setVisibility(View.VISIBLE);
    		
    		// Row labels come back as well, because the motor mode long press hides all five of
    		// them without hiding their values.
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
    		
    		
    		// set label color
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
    		
    		// Colors are saved per view under its field name. These keys must match the ones
    		// loadLabelColor reads in initControls, or the white reset will not survive a restart.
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
    		
    		
    		
    		// Every key written here is saved as visible, so after a restart initControls shows
    		// each of these labels and values no matter which ones earlier long presses hid.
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
     * Adds BasicMethods.TextZoomConstant pixels to each value view's own current size, then saves
     * one view's size as the shared size. This relies on all value views being equal in size,
     * which initControls and ResetView set up. From size s, two presses give s + 2 ×
     * TextZoomConstant on every view, and that figure is stored. txt_MotorMode_Value and
     * txt_PIN_Value keep their size.
     */
    private void ZoomPlus()
       	{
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
    	
    	// One saved figure covers all value views, because initControls applies the loaded size to
    	// each of them.
    	BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    	
        	}
        
    /**
     * Mirror of ZoomPlus that subtracts the same step. It checks no lower bound, so each press
     * shrinks the text by another TextZoomConstant pixels.
     */
    private void ZoomMinus()
       	{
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
 * Runs once from onCreate, after the layout is set. It binds views, attaches listeners, restores
 * saved visibility, colors, settings-panel state and text size, then loads the module record and
 * pushes its fields into views and sliders. Listeners are attached before the saved and stored
 * state is applied, so the setChecked and setProgress calls further down can reach them.
 */
private void initControls() {
	
	this.linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
	this.sw_Settings = (Switch) findViewById(R.id.sw_Settings);
	
	this.txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
	this.txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
	this.txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
	this.txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
	this.txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);
	
	this.txt_Speed_Label = (TextView) findViewById(R.id.txt_Speed_Label);
	this.txt_RPM_Label = (TextView) findViewById(R.id.txt_RPM_Label);
	this.txt_Torque_Label = (TextView) findViewById(R.id.txt_Torque_Label);
	this.txt_UserPWR_Label = (TextView) findViewById(R.id.txt_UserPWR_Label);
	this.txt_MotorPWR_Label = (TextView) findViewById(R.id.txt_MotorPWR_Label);
	this.txt_Current_Label = (TextView) findViewById(R.id.txt_Current_Label);
	// The Average and Max column headers are bound to the views whose ids are
	// txt_AverageSpeed_Label and txt_MaxSpeed_Label, so field names and layout ids differ here.
	this.txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
	this.txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
	
	this.txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);
	this.txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
	this.txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);
	this.txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
	this.txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
	this.txt_KCAL_Label = (TextView) findViewById(R.id.txt_KCAL_Label);
	this.txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
	this.txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);

	this.txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
	this.txt_EbikeDisplayOffset_Label = (TextView) findViewById(R.id.txt_EbikeDisplayOffset_Label);

	// Label views for the tuning and visibility activation counts. The end of this method fills
	// them from the record, and the plus and minus listeners rewrite them later.
	this.txt_TuningActivation_ModeHigh_Label = (TextView) findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
	this.txt_TuningActivation_ModeOff_Label = (TextView) findViewById(R.id.txt_TuningActivation_ModeOff_Label);
	this.txt_TuningActivation_Light_Label = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
	
	this.txt_TuningActivation_ModeHigh_Counter = (TextView) findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
	this.txt_TuningActivation_ModeOff_Counter = (TextView) findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
	this.txt_TuningActivation_Light_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
	
	this.txt_VisibilityActivation_ModeHigh_Label = (TextView) findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
	this.txt_VisibilityActivation_ModeOff_Label = (TextView) findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
	this.txt_VisibilityActivation_Light_Label = (TextView) findViewById(R.id.txt_VisibilityActivation_Light_Label);
	
	this.txt_VisibilityActivation_ModeHigh_Counter = (TextView) findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
	this.txt_VisibilityActivation_ModeOff_Counter = (TextView) findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
	this.txt_VisibilityActivation_Light_Counter = (TextView) findViewById(R.id.txt_VisibilityActivation_Light_Counter);
	
	this.txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
	this.txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
	this.txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
	this.txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
	
	this.txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
	this.txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);
	this.txt_Battery_Value = (TextView) findViewById(R.id.txt_Battery_Value);
	this.txt_CurrentRPM_Value = (TextView) findViewById(R.id.txt_CurrentRPM_Value);
	
	this.txt_AverageRPM_Value = (TextView) findViewById(R.id.txt_AverageRPM_Value);
	this.txt_MaxRPM_Value = (TextView) findViewById(R.id.txt_MaxRPM_Value);
	this.txt_AverageBattPerKM_Value = (TextView) findViewById(R.id.txt_AverageBattPerKM_Value);
	this.txt_ModuleRange_Value = (TextView) findViewById(R.id.txt_ModuleRange_Value);
	
	this.txt_CurrentMotorPWR_Value = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Value);
	this.txt_AverageMotorPWR_Value = (TextView) findViewById(R.id.txt_AverageMotorPWR_Value);
	this.txt_MaxMotorPWR_Value = (TextView) findViewById(R.id.txt_MaxMotorPWR_Value);
	this.txt_BatteryCycles_Value = (TextView) findViewById(R.id.txt_BatteryCycles_Value);
	this.txt_KCAL_Value = (TextView) findViewById(R.id.txt_KCAL_Value);
	this.txt_CurrentTorque_Value = (TextView) findViewById(R.id.txt_CurrentTorque_Value);
	this.txt_AverageTorque_Value = (TextView) findViewById(R.id.txt_AverageTorque_Value);
	this.txt_MaxTorque_Value = (TextView) findViewById(R.id.txt_MaxTorque_Value);
	
	
	this.txt_CurrentUserPWR_Value = (TextView) findViewById(R.id.txt_CurrentUserPWR_Value);
	this.txt_AverageUserPWR_Value = (TextView) findViewById(R.id.txt_AverageUserPWR_Value);
	this.txt_MaxUserPWR_Value = (TextView) findViewById(R.id.txt_MaxUserPWR_Value);
	
	this.txt_MotorMode_Value = (TextView) findViewById(R.id.txt_MotorMode_Value);
	this.txt_PIN_Value = (TextView) findViewById(R.id.txt_PIN_Value);
	
	this.sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
	this.sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
	this.sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);
	this.sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);
	this.sb_EbikeDisplayOffset = (SeekBar) findViewById(R.id.sb_EbikeDisplayOffset);
	
	this.btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
	this.btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
	this.btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
	this.btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
	
	this.btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
	this.btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
	this.btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
	this.btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);
	
	this.btn_VisibilityActivation_ModeHigh_Minus  = (Button) findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
	this.btn_VisibilityActivation_ModeHigh_Plus  = (Button) findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
	this.btn_VisibilityActivation_ModeOff_Minus  = (Button) findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
	this.btn_VisibilityActivation_ModeOff_Plus  = (Button) findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
	this.btn_VisibilityActivation_Light_Minus  = (Button) findViewById(R.id.btn_VisibilityActivation_Light_Minus);
	this.btn_VisibilityActivation_Light_Plus  = (Button) findViewById(R.id.btn_VisibilityActivation_Light_Plus);
	this.btn_VisibilityActivation_Reset  = (Button) findViewById(R.id.btn_VisibilityActivation_Reset);
	
	this.btn_TuningActivation_ModeHigh_Minus  = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
    this.btn_TuningActivation_ModeHigh_Plus  = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
    this.btn_TuningActivation_ModeOff_Minus  = (Button) findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
    this.btn_TuningActivation_ModeOff_Plus  = (Button) findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
    this.btn_TuningActivation_Light_Minus  = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
    this.btn_TuningActivation_Light_Plus  = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);
    this.btn_TuningActivation_Reset  = (Button) findViewById(R.id.btn_TuningActivation_Reset);
    
    this.btn_TuningMode_Divide  = (Button) findViewById(R.id.btn_TuningMode_Divide);
    this.btn_TuningMode_Freeze  = (Button) findViewById(R.id.btn_TuningMode_Freeze);
    
    this.btn_ShowRealValues_On = (Button) findViewById(R.id.btn_ShowRealValues_On);
    this.btn_ShowRealValues_Off = (Button) findViewById(R.id.btn_ShowRealValues_Off);
    
    this.btn_SetPin = (Button) findViewById(R.id.btn_SetPin);
    this.btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);

	this.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
	this.txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
	this.txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);        
	     
	// Each slider gets the listener whose offset matches its setter. Divider adds 15, WheelSize
	// adds 150, SpeedToDivide adds DIVIDE_SPEED_AT_MIN_VALUE, and Visibility and
	// EBikeDisplayOffset add nothing.
	this.sb_Divider.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_Divider);
	this.sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
	this.sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
	this.sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
	this.sb_EbikeDisplayOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_EBikeDisplayOffset);

	
	// Attached before the saved panel state is applied below. The setChecked call there can
	// therefore reach this listener, which writes the just-loaded value back through
	// saveSettingsVisibility.
	this.sw_Settings.setOnCheckedChangeListener(swSettingsListener);
	this.btn_ResetView.setOnClickListener(btnResetViewListener);
	this.btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
	this.btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
	this.btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
	this.btn_Always_On.setOnClickListener(btnAlwaysOnListener);
	this.btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
	this.btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
	this.btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
	this.btn_TuningMode_Divide.setOnClickListener(btnTuningModeDivideListener);
	this.btn_TuningMode_Freeze.setOnClickListener(btnTuningModeFreezeListener);
	this.btn_ShowRealValues_Off.setOnClickListener(btnShowRealValuesOffListener);
	this.btn_ShowRealValues_On.setOnClickListener(btnShowRealValuesOnListener);
	
	this.btn_TuningActivation_ModeHigh_Plus.setOnClickListener(btnTuningActivationModeHighPlusListener);
	this.btn_TuningActivation_ModeHigh_Minus.setOnClickListener(btnTuningActivationModeHighMinusListener);
	this.btn_TuningActivation_ModeOff_Minus.setOnClickListener(btnTuningActivationModeOffMinusListener);
	this.btn_TuningActivation_ModeOff_Plus.setOnClickListener(btnTuningActivationModeOffPlusListener);
	this.btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
	this.btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
	
	this.btn_VisibilityActivation_ModeHigh_Plus.setOnClickListener(btnVisibilityActivationModeHighPlusListener);
	this.btn_VisibilityActivation_ModeHigh_Minus.setOnClickListener(btnVisibilityActivationModeHighMinusListener);
	this.btn_VisibilityActivation_ModeOff_Minus.setOnClickListener(btnVisibilityActivationModeOffMinusListener);
	this.btn_VisibilityActivation_ModeOff_Plus.setOnClickListener(btnVisibilityActivationModeOffPlusListener);
	this.btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
	this.btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);
	this.btn_SetPin.setOnClickListener(btnSetPINListener);
	this.btn_VisibilityActivation_Reset.setOnClickListener(btnVisibilityActivationResetListener);
	this.btn_TuningActivation_Reset.setOnClickListener(btn_TuningActivation_Reset_Listener);
	this.btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);
	
	// Each row and column label takes a long press, which hides it along with its values, and a
	// plain tap, registered further down, which cycles those values' colors.
	this.txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
	this.txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
	this.txt_Torque_Label.setOnLongClickListener(txtTorqueLabelListener);
	this.txt_UserPWR_Label.setOnLongClickListener(txtUserPWRLabelListener);
	this.txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
	this.txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
	this.txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
	this.txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
	
	this.txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
	this.txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
	this.txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
	this.txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
	this.txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
	this.txt_KCAL_Label.setOnLongClickListener(txtKCALLabelListener);
	this.txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
	this.txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
	
	// The motor mode value and three other value views take long presses of their own. The total
	// distance and battery cycles presses open inherited alerts.
	this.txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
	
	this.txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
	
	this.txt_AverageBattPerKM_Value.setOnLongClickListener(Listener_LongClick_AvBattPerKM);
	
	this.txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);
	
	// The same labels get tap listeners. The long-press listeners return true, so Android runs
	// either the hide or the color change for one press, not both.
	this.txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
	this.txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
	this.txt_Torque_Label.setOnClickListener(txt_TorqueLabel_OnClickListener);
	this.txt_UserPWR_Label.setOnClickListener(txt_UserPWRLabel_OnClickListener);
	this.txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
	this.txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
	this.txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
	this.txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
	
	this.txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
	this.txt_AverageBattPerKM_Label.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
	this.txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
	this.txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
	this.txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
	this.txt_KCAL_Label.setOnClickListener(txt_KCALLabel_OnClickListener);
	this.txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
	this.txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);
	
	// restore labels
	this.txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
	// loadLabelVisibility returns an int that goes straight to setVisibility. Its keys are the
	// same strings that saveLabelVisibility writes in ResetView and in the long-press listeners.
	this.txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", getContext()));
	this.txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Torque_Label", getContext()));
	this.txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_UserPWR_Label", getContext()));
	this.txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", getContext()));
	this.txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
	this.txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
	this.txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
	this.txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
	this.txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
	this.txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
	this.txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
	this.txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
	this.txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Label", getContext()));
	this.txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
	this.txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));
	
	this.txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
	this.txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
	
	this.txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
	this.txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
	
	this.txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
	this.txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
	this.txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
	
	this.txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
	this.txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
	this.txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));
	
	this.txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value", getContext()));
	
	this.txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value", getContext()));
	this.txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value", getContext()));
	this.txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value", getContext()));
	
	this.txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
	this.txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", getContext()));
	
	this.txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
	this.txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
	this.txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));
	
	this.txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
	this.txt_KCAL_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Value", getContext()));
	
	this.txt_CurrentTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentTorque_Value", getContext()));
	this.txt_AverageTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageTorque_Value", getContext()));
	this.txt_MaxTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxTorque_Value", getContext()));
	
	this.txt_CurrentUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentUserPWR_Value", getContext()));
	this.txt_AverageUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageUserPWR_Value", getContext()));
	this.txt_MaxUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxUserPWR_Value", getContext()));
	
	
	// restore label colors
	this.txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
	this.txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
	this.txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
	
	this.txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", getContext()));
	this.txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", getContext()));
	this.txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value", getContext()));
	
	this.txt_CurrentTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentTorque_Value", getContext()));
	this.txt_AverageTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageTorque_Value", getContext()));
	this.txt_MaxTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxTorque_Value", getContext()));
	
	this.txt_CurrentUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentUserPWR_Value", getContext()));
	this.txt_AverageUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageUserPWR_Value", getContext()));
	this.txt_MaxUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxUserPWR_Value", getContext()));
	
	this.txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
	this.txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
	this.txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));
	
	this.txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
	this.txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
	this.txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
	this.txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
	this.txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
	this.txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value", getContext()));
	
	this.txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
	this.txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));
	
	
	// Applies the saved panel state to both the layout and the switch. After this, the switch
	// listener keeps the panel and the saved flag in step.
	if(BasicMethods.loadSettingsVisibility(getContext())){
		linLayoutSettings.setVisibility(View.VISIBLE);
		sw_Settings.setChecked(true);
	} else {
		linLayoutSettings.setVisibility(View.GONE);
		sw_Settings.setChecked(false);
	}
	
	// One saved size, in pixels, goes to every value view. ZoomPlus, ZoomMinus and ResetView each
	// save a single figure and rely on these views starting equal.
	float fText_size = BasicMethods.loadLabelTextSize(getContext());
	txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	
	txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	
	txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);

	txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	
	txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	
	txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	
	txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	
	txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	
	txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fText_size);
	
	
	// set default color and status
	txtConnectionStatus.setText("OFFLINE");
	txtConnectionStatus.setTextColor(Color.RED);
	
	// Current readings start at 0. The record below supplies averages, maxima and totals, but none
	// of the Current cells.
	txt_CurrentSpeed_Value.setText("0");
	txt_CurrentMotorPWR_Value.setText("0");
	txt_CurrentRPM_Value.setText("0");
	txt_CurrentTorque_Value.setText("0");
	txt_CurrentUserPWR_Value.setText("0");

	// restore elements

	int module_id = super.getPosition();
	// The module record is the entry at the inherited position. It must exist and every field
	// parsed below must hold an integer text; otherwise an exception ends initControls, and
	// onCreate with it.
	Database db = new Database(getContext());
	Database_Object module_object = db.getAllModules().get(Integer.valueOf(module_id));
	
	// Derives the flag from the three activation counts: all zero gives 1, any positive count
	// gives 0. For example, 0,0,0 gives 1 and 0,3,0 gives 0. If no count is positive but one is
	// negative, as in -1,0,0, neither test matches and the field keeps its initial 0.
	if (Integer.parseInt(module_object.EINUNDZWANZIG) == 0 &&
	    Integer.parseInt(module_object.ZWEIUNDZWANZIG) == 0 &&
	    Integer.parseInt(module_object.DREIUNDZWANZIG) == 0){
		tuning_activation_app_flag = 1;
	}
	 
	if (Integer.parseInt(module_object.EINUNDZWANZIG) > 0 ||
		Integer.parseInt(module_object.ZWEIUNDZWANZIG) > 0 ||
		Integer.parseInt(module_object.DREIUNDZWANZIG) > 0){
			tuning_activation_app_flag = 0;
		}
	
	// These record fields go into the value views as stored text, with no parsing or formatting
	// here.
	txt_ModuleName_Status.setText(module_object.ZWEI);
	txt_MaxSpeed_Value.setText(module_object.VIER);
	txt_Duration_Value.setText(module_object.FUENF);
	txt_AverageSpeed_Value.setText(module_object.SECHS);
	txt_MotorMode_Value.setText(module_object.SIEBEN);
	txt_AverageRPM_Value.setText(module_object.NEUN);
	txt_MaxRPM_Value.setText(module_object.ZEHN);
	txt_Distance_Value.setText(module_object.ELF);
	txt_BatteryCycles_Value.setText(module_object.ZWOELF);
	txt_ModuleRange_Value.setText(module_object.DREIZEHN);
	txt_Battery_Value.setText(module_object.VIERZEHN);
	txt_TotalDistance_Value.setText(module_object.FUENFZEHN);
	
	// setTuningMode sets tuning_mode, and setAlways and setTemporary read
	// tuning_activation_app_flag, which must already be set above. setTemporary is always passed
	// 0. When activation is enabled, the screen therefore starts with Temporary Off selected and
	// the tuning status reading off, whatever the record holds.
	setTuningMode(Integer.parseInt(module_object.SECHZEHN));
	setDivider(Integer.parseInt(module_object.ACHTZEHN));
	setAlways(Integer.parseInt(module_object.NEUNZEHN));
	setTemporary(0);
	
	// The three fields that decide tuning_activation_app_flag also feed these labels, in this
	// order: EINUNDZWANZIG for ModeOff, ZWEIUNDZWANZIG for Light and DREIUNDZWANZIG for ModeHigh.
	// The activation plus and minus buttons step on from the stored counts shown here.
	BasicMethods.dTuningActivationModeOff = Integer.parseInt(module_object.EINUNDZWANZIG);
	BasicMethods.dTuningActivationLight = Integer.parseInt(module_object.ZWEIUNDZWANZIG);
	BasicMethods.dTuningActivationModeHigh = Integer.parseInt(module_object.DREIUNDZWANZIG);
	this.txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this, Integer.parseInt(module_object.EINUNDZWANZIG)));
	this.txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(module_object.ZWEIUNDZWANZIG)));
	this.txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeHighLabel(this, Integer.parseInt(module_object.DREIUNDZWANZIG)));
	
	// These setters run after the slider listeners were attached. Each setProgress can also
	// refresh the label through its listener, with the same text for values inside the bar's
	// range.
	setVisibilitySlider(Integer.parseInt(module_object.VIERUNDZWANZIG));
	setWheelSizeSlider(Integer.parseInt(module_object.FUENFUNDZWANZIG));
	setEbikeDisplayOffset(Integer.parseInt(module_object.SECHSUNDZWANZIG));
	set_ShowRealValues(Integer.parseInt(module_object.SIEBENUNDZWANZIG));
	
	txt_AverageBattPerKM_Value.setText(module_object.ACHTUNDZWANZIG);
	txt_MaxMotorPWR_Value.setText(module_object.NEUNUNDZWANZIG);
	txt_AverageMotorPWR_Value.setText(module_object.DREISSIG);
	
	// This runs after setTuningMode, and its label wording depends on the tuning mode set
	// there.
	setSpeedToDivide(Integer.parseInt(module_object.EINUNDDREISSIG));
	
	txt_AverageTorque_Value.setText(module_object.ZWEIUNDDREISSIG);
	txt_MaxTorque_Value.setText(module_object.DREIUNDDREISSIG);
	
	txt_AverageUserPWR_Value.setText(module_object.VIERUNDDREISSIG);
	txt_MaxUserPWR_Value.setText(module_object.FUENFUNDDREISSIG);
	
	txt_KCAL_Value.setText(module_object.SECHSUNDDREISSIG);
	// getStringForPin turns the stored integer into the displayed text. Only the view holds the
	// result; no field here keeps the raw number.
	txt_PIN_Value.setText(BasicMethods.getStringForPin(Integer.parseInt(module_object.SIEBENUNDDREISSIG)));
	
	// The visibility counts come from ACHTUNDDREISSIG, NEUNUNDDREISSIG and VIERZIG in the order
	// ModeHigh, ModeOff, Light, which differs from the tuning counts above. Their labels reuse the
	// tuning-activation formatters. Like the tuning counts, they live in static BasicMethods
	// fields, so they stay set after this screen closes until the next load overwrites them.
	BasicMethods.dVisibilityActivationModeHigh = Integer.parseInt(module_object.ACHTUNDDREISSIG);
	BasicMethods.dVisibilityActivationModeOff = Integer.parseInt(module_object.NEUNUNDDREISSIG);
	BasicMethods.dVisibilityActivationLight = Integer.parseInt(module_object.VIERZIG);
	this.txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeHighLabel(this, Integer.parseInt(module_object.ACHTUNDDREISSIG)));
	this.txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this, Integer.parseInt(module_object.NEUNUNDDREISSIG)));
	this.txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(module_object.VIERZIG)));
}

private void setModuleName(String newModuleName){
	
}

private void setTuningActivationButtons(int valueMoreValues, int valueOneValueMore, int valueTwoValuesMore, int valueThreeValuesMore){
	
}
	
    /**
     * A long press on the total distance value calls the inherited show_Alert_TotalDistance.
     * Returning true consumes the press, so no click follows it.
     */
    private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {
			  public boolean onLongClick(View v) {
			    show_Alert_TotalDistance();
			    return true;
			  }
	};

	/**
	 * A long press on the battery cycles value calls the inherited show_Alert_BatteryCycles and
	 * consumes the press by returning true.
	 */
	private OnLongClickListener mBatteryCyclesClickListener = new OnLongClickListener() {
			  public boolean onLongClick(View v) {
			    show_Alert_BatteryCycles();
			    return true;
			  }
	};

	/**
	 * Consumes a long press on the average battery per km value by returning true, with no other
	 * action, so the press is not treated as a click.
	 */
	private OnLongClickListener Listener_LongClick_AvBattPerKM = new OnLongClickListener() {
		  public boolean onLongClick(View v) {
		    return true;
		  }
};	
	    
	    private OnSeekBarChangeListener mSeekBarEbikeDisplayOffsetChangeListener = new OnSeekBarChangeListener(){
	    	@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    		txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(
	    				getContext(), 
	    				progress));
	    	}
	    	
	    	@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	    	
	    	@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
	};

	    private OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new OnSeekBarChangeListener(){
	    	@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(
	    				getContext(), 
	    				progress));
	    	}
	    	
	    	@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	    	
	    	@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
	};

	    private OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new OnSeekBarChangeListener(){
	    	@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(
	    				getContext(), 
	    				progress + 150));
	    	}
	    	
	    	@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	    	
	    	@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
	};

	    private OnSeekBarChangeListener mSeekBarDividerChangeListener = new OnSeekBarChangeListener(){
	    	@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
	    	}
	    	
	    	@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	    	
	    	@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
	};

	    private OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new OnSeekBarChangeListener(){
	    	@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    		txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
	    	}
	    	
	    	@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	    	
	    	@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
	};

	    /**
	     * Rewrites the offset label on every progress change, whether from a drag or from
	     * setProgress, because fromUser is not checked. Progress is the offset itself, with no
	     * shift. Only the label text is updated here.
	     */
	    private OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset = new OnSeekBarChangeListener(){
	    	@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	    		txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(
	    				getContext(), 
	    				progress));
	    	}
	    	
	    	@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
	    	
	    	@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
	};        

	/**
	 * Passes progress to the formatter unshifted, matching setVisibilitySlider, so progress 0 is
	 * shown as value 0. The label changes during the drag, and the listener reads fromUser for
	 * nothing.
	 */
	private OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new OnSeekBarChangeListener(){
    	@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(
    				getContext(), 
    				progress));
	    	}
    	
    	@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
    	
    	@Override
		public void onStopTrackingTouch(SeekBar seekBar) {			
		}
};        

/**
 * Adds back the 150 that setWheelSizeSlider removed: progress 0 is labelled 150, and progress 50
 * is labelled 200. This offset must match the one in setWheelSizeSlider.
 */
private OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize= new OnSeekBarChangeListener(){
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(
				getContext(), 
				progress + 150));
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {			
	}
};

/**
 * Adds back the 15 that setDivider removed, so progress 5 is labelled as divider 20. This offset
 * must match the one in setDivider.
 */
private OnSeekBarChangeListener Listener_OnSeekBarChange_Divider= new OnSeekBarChangeListener(){
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {			
	}
};

/**
 * Turns progress back into a speed with DIVIDE_SPEED_AT_MIN_VALUE and words it by the current
 * tuning_mode. The same bar position can therefore read differently in Divide and Freeze modes.
 */
private OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide= new OnSeekBarChangeListener(){
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {			
	}
};

/**** Listener ****/
	    
	    private CompoundButton.OnCheckedChangeListener swTemporaryListener = new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	if(isChecked){
	        		setTemporary(1);
	        	}else {
	        		setTemporary(0);
	        	}
	        }
	    };

	    private CompoundButton.OnCheckedChangeListener swAlwaysListener = new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	if(isChecked){
	        		setAlways(1);
	        	}else {
	        		setAlways(0);
	        	}
	        }
	    };

	    /**
	     * Shows or collapses the settings panel and saves the choice, which initControls reads
	     * back on the next start. GONE removes the panel from the layout entirely, so the views
	     * below it move up.
	     */
	    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
	        @Override
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        	if(isChecked){
	        		
		        	linLayoutSettings.setVisibility(View.VISIBLE);
		        	
	        		BasicMethods.saveSettingsVisibility(true, getContext());
	        	}else {
	        		
	        		linLayoutSettings.setVisibility(View.GONE);
	        		
	        		BasicMethods.saveSettingsVisibility(false, getContext());
	        	}
	        }
	    };

	
    private OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener() {	
        public void onClick(View v) {
        	
        }
	};
	
	private OnClickListener btnVisibilityActivationResetListener = new View.OnClickListener() {	
        public void onClick(View v) {
        	
        	
        }
	};

	private OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener() {	
        public void onClick(View v) {
        	
        }
	};

	private OnClickListener btnAlwaysOnListener = new View.OnClickListener() {	
        public void onClick(View v) {
        } 
	};

	private OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
	};
    
    private OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
	};
    
    private OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
	};

    private OnClickListener btnTuningModeDivideListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
	};
    
    private OnClickListener btnTuningModeFreezeListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
	}; 

    private OnClickListener btnShowRealValuesOnListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
	}; 
	
	private OnClickListener btnShowRealValuesOffListener = new View.OnClickListener() {
        public void onClick(View v) {
        }
	}; 
	
	
    /**
     * Raises the shared static count by one, up to 10, and rewrites the label; at 10 a press only
     * refreshes the label. A count loaded above 10 cannot rise any further, and the minus button
     * then lowers it one step at a time, for example from 12 to 11. The new count lives only in
     * BasicMethods; this listener writes nothing to the record.
     */
    private OnClickListener btnVisibilityActivationModeHighPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dVisibilityActivationModeHigh < 10) BasicMethods.dVisibilityActivationModeHigh++;
        	txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeHighLabel(getContext(), BasicMethods.dVisibilityActivationModeHigh));
        }
	};
    
    /**
     * Lowers the count by one, down to 0; at 0 a press only refreshes the label. Together with the
     * plus listener, this keeps a count that starts between 0 and 10 inside that range.
     */
    private OnClickListener btnVisibilityActivationModeHighMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dVisibilityActivationModeHigh > 0) BasicMethods.dVisibilityActivationModeHigh--;
        	txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeHighLabel(getContext(), BasicMethods.dVisibilityActivationModeHigh));
        }
	};
    
    /**
     * The same 0 to 10 stepping, for the visibility ModeOff count and its label.
     */
    private OnClickListener btnVisibilityActivationModeOffPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dVisibilityActivationModeOff < 10) BasicMethods.dVisibilityActivationModeOff++;
        	txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), BasicMethods.dVisibilityActivationModeOff));
        }
	};
    
    /**
     * Lowers the visibility ModeOff count, stopping at 0, and shows the new value.
     */
    private OnClickListener btnVisibilityActivationModeOffMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dVisibilityActivationModeOff > 0) BasicMethods.dVisibilityActivationModeOff--;
        	txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), BasicMethods.dVisibilityActivationModeOff));
        }
	};
	
    /**
     * The same 0 to 10 stepping, for the visibility Light count and its label.
     */
    private OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dVisibilityActivationLight < 10) BasicMethods.dVisibilityActivationLight++;
        	txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dVisibilityActivationLight));
        }
	};
    
    /**
     * Lowers the visibility Light count, stopping at 0, and shows the new value.
     */
    private OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dVisibilityActivationLight > 0) BasicMethods.dVisibilityActivationLight--;
        	txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dVisibilityActivationLight));
        }
	};
    
    /**
     * Raises dTuningActivationModeHigh, stopping at 10. tuning_activation_app_flag is not
     * recomputed here, so whether the Temporary and Always buttons are enabled still follows the
     * counts loaded at start.
     */
    private OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dTuningActivationModeHigh < 10) BasicMethods.dTuningActivationModeHigh++;
        	txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeHighLabel(getContext(), BasicMethods.dTuningActivationModeHigh));
        }
	};
    
    /**
     * Lowers dTuningActivationModeHigh, stopping at 0. As with the plus button, the button gating
     * set at load time stays as it was.
     */
    private OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dTuningActivationModeHigh > 0) BasicMethods.dTuningActivationModeHigh--;
        	txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeHighLabel(getContext(), BasicMethods.dTuningActivationModeHigh));
        }
	};
    
    /**
     * Raises the tuning ModeOff count, stopping at 10, and refreshes its label from the shared
     * static field.
     */
    private OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dTuningActivationModeOff < 10) BasicMethods.dTuningActivationModeOff++;
        	txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), BasicMethods.dTuningActivationModeOff));
        }
	};
    
    /**
     * Lowers the tuning ModeOff count, stopping at 0, and refreshes its label.
     */
    private OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dTuningActivationModeOff > 0) BasicMethods.dTuningActivationModeOff--;
        	txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), BasicMethods.dTuningActivationModeOff));
        }
	};
	
    /**
     * Raises the tuning Light count, stopping at 10, and refreshes its label.
     */
    private OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dTuningActivationLight < 10) BasicMethods.dTuningActivationLight++;
        	txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dTuningActivationLight));
        }
	};
    
    /**
     * Lowers the tuning Light count, stopping at 0, and refreshes its label.
     */
    private OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	if (BasicMethods.dTuningActivationLight > 0) BasicMethods.dTuningActivationLight--;
        	txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dTuningActivationLight));
        }
	};
    
    /**
     * Opens the inherited module-name alert. Any new name is handled there, not in this listener.
     */
    private OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        public void onClick(View v) {
       	show_Alert_ModuleName();
        }
	};

    /**
     * Opens the inherited PIN alert. txt_PIN_Value is written only during initControls here, so it
     * keeps the loaded text.
     */
    private OnClickListener btnSetPINListener = new View.OnClickListener() {
        public void onClick(View v) {
        	
       	show_Alert_PIN();
        	
        }
	};
    
    /**
     * Restores default size, visibility and color for all values and saves them.
     */
    private OnClickListener btnResetViewListener = new View.OnClickListener() {
        public void onClick(View v) {
        	ResetView();
        }
	};
	
	private OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	ZoomPlus();
        }
	};
	
	private OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
        	ZoomMinus();
        }
	};


/**
 * Moves each speed value to the color that getTextColorForValues returns for its current color,
 * then saves the color read back from each view. Each view advances from its own color, so cells
 * already recolored through the Current, Average or Max header can stay out of step with the
 * others.
 */
private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
	   
	public void onClick(View v) {

			txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
			txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
			txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

			BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
	}
};	



/**
 * The same color cycle, for the three RPM values. Each view's color is saved under its own key.
 */
private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
		txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
		txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
		BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
		BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
		
	}
};	

/**
 * The same color cycle, for the three torque values.
 */
private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
		txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
		txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
		BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
		BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
	}
};	

/**
 * The same color cycle, for the three user-power values.
 */
private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
		txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
		txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
		
		BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
	}
};	

/**
 * The same color cycle, for the three motor-power values.
 */
private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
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
 * Cycles the Current column across all five rows. These views also belong to a row, so a later row
 * tap changes them again, and the last color saved is what initControls restores.
 */
private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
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

/**
 * Cycles the Average column across all five rows. It overlaps with the row taps in the same way as
 * the Current column.
 */
private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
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

/**
 * Cycles the Max column across all five rows. It overlaps with the row taps in the same way as the
 * other columns.
 */
private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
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
 * A single-value color cycle: advances the battery value's color and saves it under the view's
 * field name.
 */
private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
	}
};	

/**
 * The same single-value cycle, for the average battery per km value.
 */
private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
	}
};	

/**
 * The same single-value cycle, for the module range value.
 */
private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
	}
};	

/**
 * The same single-value cycle, for the duration value.
 */
private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
	}
};	

/**
 * The same single-value cycle, for the battery cycles value.
 */
private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
	}
};	

/**
 * The same single-value cycle, for the energy value.
 */
private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
	}
};

/**
 * The same single-value cycle, for the distance value.
 */
private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
	}
};

/**
 * The same single-value cycle, for the total distance value.
 */
private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
	public void onClick(View v) {
		txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

		BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
	}
};

/**** Listener ****/
private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
	   
	// Hides the speed label and its three values and saves them as hidden, so initControls keeps
	// them hidden on the next start; only ResetView shows them again. Returning true consumes the
	// press, so the tap listener's color change does not also run.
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
	   
	// Hides and saves the RPM row in the same way. The row then stays hidden across restarts until
	// ResetView.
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
	   
	// Hides and saves the torque row in the same way.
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
	   
	// Hides and saves the user-power row in the same way.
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
	   
	// Hides and saves the motor-power row in the same way.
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
	   
	// Hides the battery label and value and saves both as hidden.
	public boolean onLongClick(View v) {

		txt_Battery_Label.setVisibility(View.GONE);
		txt_Battery_Value.setVisibility(View.GONE);
		
		BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
		BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
		
		return true;
	}
};

private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener() {
	   
	// Hides the average battery per km value and its label and saves both as hidden.
	public boolean onLongClick(View v) {

		txt_AverageBattPerKM_Value.setVisibility(View.GONE);
		txt_AverageBattPerKM_Label.setVisibility(View.GONE);
		
		BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
		BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());
		
		return true;
	}
};
	
private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
	   
	// Hides the module range value and its label and saves both as hidden.
	public boolean onLongClick(View v) {

		txt_ModuleRange_Value.setVisibility(View.GONE);
		txt_ModuleRange_Label.setVisibility(View.GONE);
		
		BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
		BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
		
		return true;
	}
};

private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
	   
	// Hides the duration value and its label and saves both as hidden.
	public boolean onLongClick(View v) {

		txt_Duration_Value.setVisibility(View.GONE);
		txt_Duration_Label.setVisibility(View.GONE);
		
		BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
		BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
		
		return true;
	}
};

private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
	   
	// Hides the battery cycles value and its label and saves both as hidden.
	public boolean onLongClick(View v) {

		txt_BatteryCycles_Value.setVisibility(View.GONE);
		txt_BatteryCycles_Label.setVisibility(View.GONE);
		
		BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
		BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
		
		return true;
	}
};

private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
	   
	// Hides the motor mode value and all five row labels, but leaves the rows' value cells
	// visible, and saves each of those six as hidden. Restoring them takes ResetView.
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

private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
	   
	// Hides the Average header and its column of five values. A cell hidden both here and by its
	// row stays hidden until ResetView, because each hide saves its own key.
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
	   
	// Hides the Max header and its column of five values and saves each as hidden.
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
	   
	// Hides the distance value and its label and saves both as hidden.
	public boolean onLongClick(View v) {

		txt_Distance_Value.setVisibility(View.GONE);
		txt_Distance_Label.setVisibility(View.GONE);
		
		BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
		BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
		
		return true;
	}
};

private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
	   
	// Hides the energy value and its label and saves both as hidden.
	public boolean onLongClick(View v) {

		txt_KCAL_Value.setVisibility(View.GONE);
		txt_KCAL_Label.setVisibility(View.GONE);
		
		BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
		BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
		
		return true;
	}
};

private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
	   
	// Hides the total distance value and its label and saves both as hidden.
	public boolean onLongClick(View v) {

		txt_TotalDistance_Value.setVisibility(View.GONE);
		txt_TotalDistance_Label.setVisibility(View.GONE);
		
		BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
		BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
		
		return true;
	}
};
	   
private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
	   
	// Hides the Current header and its column of five values and saves each as hidden. As with the
	// other columns, ResetView is what brings them back.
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

private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
	   
	public void onClick(View v) {

		txt_Battery_Label.setVisibility(View.GONE);
		txt_Battery_Value.setVisibility(View.GONE);
	}
};

private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {
	   
	public void onClick(View v) {

		txt_AverageBattPerKM_Value.setVisibility(View.GONE);
		txt_AverageBattPerKM_Label.setVisibility(View.GONE);
	}
};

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

private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
	   
	public void onClick(View v) {

		txt_TotalDistance_Value.setVisibility(View.GONE);
		txt_TotalDistance_Label.setVisibility(View.GONE);
	}
};

}
