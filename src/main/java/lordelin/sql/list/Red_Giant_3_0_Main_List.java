/*
 * Runs the screen for one stored module as a two-page pager, with a speedometer page and a
 * settings page, titled with the device name and address and keeping the display on. onCreate adds
 * both pages, and onViewInflated notes each page as it reports itself inflated. Once both have
 * reported, initControls reads the database row at the base class's position and copies its fields
 * into the two pages. The listeners and private setters here change colour, visibility and button
 * states on this class's own view fields, and save colour and visibility choices through
 * BasicMethods under keys equal to the field names. The options menu brings the first page forward
 * for text size and reset, and toggles the question-mark hints.
 */
package lordelin.sql.list;

import java.util.List;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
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
import lordelin.sql.Main_Screen_Manager_Duo_List;

	/**
	 * Extends the base pager screen, which supplies the pager adapter, the selected-module
	 * position and the pager position accessors used below, while this class supplies the layout
	 * IDs and the two pages.
	 */
	public class Red_Giant_3_0_Main_List extends Main_Screen_Manager_Duo_List {
   
		private final static String TAG = Red_Giant_3_0_Main_List.class.getSimpleName();	
		
		/**
		 * Keeps the menu in optionsMenu before inflating main_screen_menu into it, then leaves the
		 * decision on showing the menu to the base class.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			optionsMenu = menu;
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main_screen_menu, menu);
			return super.onCreateOptionsMenu(menu);
		}
		
    	/**
    	 * Sets the inherited layout and pager view IDs at construction, so they are already in
    	 * place by the time onCreate passes control to the base class.
    	 */
    	public Red_Giant_3_0_Main_List()
    	{
    		mResourceFragmentPager = R.layout.red_bosch_2_0_fragment_pager;												
    		mResourceIdPager = R.id.pager;
    	}   
    	
		/**
		 * Set to this activity in onCreate, so getContext returns null if it is called before
		 * onCreate has run.
		 */
		private Context mContext;
		
		private Menu optionsMenu;
		
		/**
		 * Package-visible page objects, null until onCreate creates them; initControls
		 * dereferences both, so it needs onCreate to have run first.
		 */
		Red_Giant_3_0_Settings_List mSettingsView = null;
		Red_Giant_3_0_Speedo_List   mSpeedoView = null;	
		
		/**
		 * Each flag turns true once onViewInflated receives the matching page name, and nothing in
		 * this class sets it back to false.
		 */
		private boolean settings_view_loaded = false;
		private boolean speedo_view_loaded = false;
		
	@Override
		public void onCreate(Bundle savedInstanceState)
		{
			// Runs the base setup first, because the action bar, window and pager adapter used on
			// the following lines are reached only after it.
			super.onCreate(savedInstanceState);
																		
			getActionBar().setTitle(getDeviceName());											
			getActionBar().setSubtitle(getDeviceAddress());	
			getActionBar().setDisplayHomeAsUpEnabled(true);
					
			// Keeps the display on for as long as this activity's window is shown.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			mContext = this;
			
			// Marked true here, before either page has been inflated and before initControls has
			// run.
			controlsInitialised = true;							
			
			// The sections are added in this order, so the speedometer page is pager position 0
			// and the settings page comes next; onOptionsItemSelected relies on position 0 being
			// the speedometer.
			mSpeedoView = new Red_Giant_3_0_Speedo_List();
			mSectionsPagerAdapter.addSection(mSpeedoView, getResources().getString(R.string.speedometer));	
			mSettingsView = new Red_Giant_3_0_Settings_List();
			mSectionsPagerAdapter.addSection(mSettingsView, getResources().getString(R.string.settings));				

					
		}
		
		// Controls are initialised once both pages have been inflated
		void onViewInflated(String view_name)
		
		{																
			// Only the exact strings "Settings" and "Speedo" count, and any other name is ignored.
			// A null name throws NullPointerException on equals. Because the flags stay set, every
			// call that comes after both pages have reported runs initControls again.
			if (view_name.equals("Settings")) settings_view_loaded = true;
			if (view_name.equals("Speedo"))   speedo_view_loaded = true;
			
			if ((settings_view_loaded == true) && (speedo_view_loaded == true))
			
			{			
				initControls();
			}			
			
		}
		

		/**
		 * Returns the activity stored in onCreate, which the listeners pass to BasicMethods when
		 * saving colour and visibility choices.
		 */
		public Context getContext()
		{
			return mContext;
		}
		
		@Override
		public void onResume()
		{
			super.onResume();												
	
			
		}
 
		@Override
		public void onPause()
		{
			super.onPause();			

			
		}	

		@Override
		public void onDestroy()
		{
	    	super.onDestroy();	
	    	
			
	    }	
	    
			
		/**
		 * Container that swSettingsListener shows or hides.
		 */
		private LinearLayout 	linLayoutSettings = null;	
		/**
		 * The value views form groups: current, average and max readings for speed, motor power,
		 * torque, user power and RPM, plus single readings such as distance, duration, battery and
		 * KCAL. The label listeners below recolour or hide these views one row or one column at a
		 * time.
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
		 * Row labels (Speed, RPM, Torque, UserPWR, MotorPWR) and column labels (Current, Average,
		 * Max). Each has click and long-click listeners that act on the matching row or column of
		 * values.
		 */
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
		private TextView txt_TuningActivation_Walk_Label = null;	
		private TextView txt_VisibilityActivation_ModeHigh_Label = null;
		private TextView txt_VisibilityActivation_ModeOff_Label = null;
		private TextView txt_VisibilityActivation_Light_Label = null;
		private TextView txt_VisibilityActivation_Walk_Label = null;	
		
		private TextView txt_TuningActivation_ModeHigh_Counter = null;
		private TextView txt_TuningActivation_ModeOff_Counter = null;
		private TextView txt_TuningActivation_Light_Counter = null;
		private TextView txt_TuningActivation_Walk_Counter = null;	
		private TextView txt_VisibilityActivation_ModeHigh_Counter = null;
		private TextView txt_VisibilityActivation_ModeOff_Counter = null;
		private TextView txt_VisibilityActivation_Light_Counter = null;
		private TextView txt_VisibilityActivation_Walk_Counter = null;	
		
		private TextView txt_AntiTheft_Label = null;
		private TextView txt_AntiTheft_Timer_Label = null;								
		
		/**
		 * The three status views whose backgrounds setHeadlightStatus recolours together.
		 */
		private TextView txtConnectionStatus = null;  // TextView for Connection Status 
		private TextView txt_ModuleName_Status = null;
		private TextView txt_Tuning_Status = null;

		
		private Switch	 sw_Settings;	
		
		private Button btn_TextZoomPlus = null;
		private Button btn_TextZoomMinus = null;
		private Button btn_ResetView = null;
		private Button btn_SetModuleName = null;
		
		private Button btn_Temporary_On = null;
		private Button btn_Temporary_Off = null;
		
		private Button btn_Always_On = null;
		private Button btn_Always_Off = null;
		
		private Button btn_VisibilityActivation_ModeHigh_Minus = null;
		private Button btn_VisibilityActivation_ModeHigh_Plus = null;
		private Button btn_VisibilityActivation_ModeOff_Minus = null;
		private Button btn_VisibilityActivation_ModeOff_Plus = null;
		private Button btn_VisibilityActivation_Light_Minus = null;
		private Button btn_VisibilityActivation_Light_Plus = null;
		private Button btn_VisibilityActivation_Walk_Minus = null;
		private Button btn_VisibilityActivation_Walk_Plus = null;	
		private Button btn_VisibilityActivation_Reset = null;
		
		private Button btn_TuningActivation_ModeHigh_Minus = null;
		private Button btn_TuningActivation_ModeHigh_Plus = null;
		private Button btn_TuningActivation_ModeOff_Minus = null;
		private Button btn_TuningActivation_ModeOff_Plus = null;
		private Button btn_TuningActivation_Light_Minus = null;
		private Button btn_TuningActivation_Light_Plus = null;
		private Button btn_TuningActivation_Walk_Minus = null;
		private Button btn_TuningActivation_Walk_Plus = null;	
		private Button btn_TuningActivation_Reset = null;
		
		private Button btn_TuningMode_Divide = null;
		private Button btn_TuningMode_Freeze = null;
		
		private Button btn_ShowRealValues_On = null;
		private Button btn_ShowRealValues_Off = null;
		
		private Button btn_SetPin = null;
		private Button btn_Reset_Speedo = null;
				
		private Button btn_AntiTheft_On = null;
		private Button btn_AntiTheft_Off = null;
		private Button btn_Afterrun_Start = null;
		private Button btn_Afterrun_Stop = null;
		private Button btn_Afterrun_Auto_On = null;
		private Button btn_Afterrun_Auto_Off = null;
		

		
		
		/**
		 * Each slider's progress relates to its stored value in its own way. Wheel size is shifted
		 * by 150, divider by 15, speed-to-divide by BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, and
		 * the anti-theft timer by BasicMethods.TROLL_TIMER_OFFSET when it is on. Visibility and
		 * display offset use the raw value.
		 */
		private SeekBar sb_WheelSize = null;				
		private SeekBar sb_Divider = null;
		private SeekBar sb_Visibility = null;
		private SeekBar sb_SpeedToDivide = null;
		private SeekBar sb_EbikeDisplayOffset = null;
		private SeekBar sb_AntiTheft_Timer = null;
		
		
		private boolean controlsInitialised = false;
		private boolean serviceInitialised = false;
		
		/**
		 * Starts at 1, and initControls sets it to 0 when any of Modul.ZWEIUNDZWANZIG,
		 * Modul.DREIUNDZWANZIG or Modul.ACHTUNDZWANZIG is above 0. While it is 0, setTemporary and
		 * setAlways grey out and disable their On and Off buttons.
		 */
		private int tuning_activation_app_flag = 1;

		private boolean connection_status_data_paket_1 = false;
		private boolean connection_status_data_paket_2 = false;
		private boolean connection_status_data_paket_3 = false;
		private boolean connection_status_data_paket_4 = false;
		private boolean connection_status_data_paket_5 = false;
		private boolean connection_status_settings_paket_0 = false;
		private boolean connection_status_settings_paket_1 = false;
		

		
		/**
		 * Shows or hides the settings container and saves the same boolean in both branches, so
		 * the stored flag always matches the visibility just applied.
		 */
		private OnCheckedChangeListener swSettingsListener = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked) 
				{
					linLayoutSettings.setVisibility(View.VISIBLE);	
					BasicMethods.saveSettingsVisibility(true, getContext());
				}
				else
				{
					linLayoutSettings.setVisibility(View.GONE);
					BasicMethods.saveSettingsVisibility(false,getContext());
				}
			}
		};
		
		/**
		 * Each click passes a value's current colour to BasicMethods.getTextColorForValues,
		 * applies the result, and then saves the colour under a key equal to the field's name.
		 * Because setting comes before saving, the stored colour is the one now shown. The
		 * Current, Average and Max column listeners reuse these keys, so row clicks and column
		 * clicks update the same stored entries.
		 */
		private OnClickListener txt_SpeedLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
				 txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
			     txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
				 BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
				 BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
			} };

			/**
			 * Same recolour-then-save sequence as the speed row, applied to the three RPM values.
			 */
			private OnClickListener txt_RPMLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
				 txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
			     txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
				 BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
				 BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
			} };

			/**
			 * Same sequence for the three torque values.
			 */
			private OnClickListener txt_TorqueLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
				 txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
			     txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
				 BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
				 BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
			} };

			/**
			 * Same sequence for the three user power values.
			 */
			private OnClickListener txt_UserPWRLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
				 txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
			     txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
				 BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
				 BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
			} };

			/**
			 * Same sequence for the three motor power values.
			 */
			private OnClickListener txt_MotorPWRLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
				 txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
			     txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
				 BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
				 BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
			} };

			/**
			 * Column version of the same sequence: it recolours the current value of all five rows
			 * rather than one row's three values. For example, clicking this label and then the
			 * speed row label moves txt_CurrentSpeed_Value through getTextColorForValues twice.
			 */
			private OnClickListener txt_CurrentLabel_OnClickListener   = new View.OnClickListener() {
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
			} };

			/**
			 * Recolours and saves the average value of each of the five rows.
			 */
			private OnClickListener txt_AverageLabel_OnClickListener   = new View.OnClickListener() {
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
			} };

			/**
			 * Recolours and saves the max value of each of the five rows.
			 */
			private OnClickListener txt_MaxLabel_OnClickListener   = new View.OnClickListener() {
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
			} };

			/**
			 * A single reading gets one recolour and one save, keyed by its value view's field
			 * name; the next five listeners do the same for their own readings.
			 */
			private OnClickListener txt_BatteryLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
			} };

			private OnClickListener txt_ModuleRangeLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
			} };

			private OnClickListener txt_DurationLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
			} };

			private OnClickListener txt_BatteryCyclesLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
			} };

			private OnClickListener txt_KCALLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
			} };

			private OnClickListener txt_DistanceLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
			} };

			private OnClickListener txt_TotalDistanceLabel_OnClickListener   = new View.OnClickListener() {
			 public void onClick(View v) {
				 txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
				 BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
			} };
							

			/**
			 * A long press hides the row label and its three values and saves false for each under
			 * its field name. Returning true consumes the long press, so Android delivers no click
			 * for that same press.
			 */
			private OnLongClickListener txtSpeedLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_Speed_Label.setVisibility(View.GONE);
					txt_CurrentSpeed_Value.setVisibility(View.GONE);
					txt_AverageSpeed_Value.setVisibility(View.GONE);
					txt_MaxSpeed_Value.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
				}
		        
					 
		         return true;
			} };

			/**
			 * Same hide-and-save sequence for the RPM label and its three values.
			 */
			private OnLongClickListener txtRPMLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_RPM_Label.setVisibility(View.GONE);
					txt_CurrentRPM_Value.setVisibility(View.GONE);
					txt_AverageRPM_Value.setVisibility(View.GONE);
					txt_MaxRPM_Value.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
				}
		        
					 
		         return true;
			} };

			/**
			 * Same hide-and-save sequence for the torque row.
			 */
			private OnLongClickListener txtTorqueLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_Torque_Label.setVisibility(View.GONE);
					txt_CurrentTorque_Value.setVisibility(View.GONE);
					txt_AverageTorque_Value.setVisibility(View.GONE);
					txt_MaxTorque_Value.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
				}
		        
					 
		         return true;
			} };

			/**
			 * Same hide-and-save sequence for the user power row.
			 */
			private OnLongClickListener txtUserPWRLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_UserPWR_Label.setVisibility(View.GONE);
					txt_CurrentUserPWR_Value.setVisibility(View.GONE);
					txt_AverageUserPWR_Value.setVisibility(View.GONE);
					txt_MaxUserPWR_Value.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
				}
		        
					 
		         return true;
			} };

			/**
			 * Same hide-and-save sequence for the motor power row.
			 */
			private OnLongClickListener txtMotorPWRLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_MotorPWR_Label.setVisibility(View.GONE);
					txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
					txt_AverageMotorPWR_Value.setVisibility(View.GONE);
					txt_MaxMotorPWR_Value.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
				}
		        
					 
		         return true;
			} };

			/**
			 * Hides the battery label and value as a pair and saves false for both; the next
			 * listeners do the same for their own label and value pairs.
			 */
			private OnLongClickListener txtBatteryLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_Battery_Label.setVisibility(View.GONE);
					txt_Battery_Value.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
				}
		        
					 
		         return true;
			} };

			private OnLongClickListener txtModuleRangeLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_ModuleRange_Value.setVisibility(View.GONE);
					txt_ModuleRange_Label.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
				}
		        
					 
		         return true;
			} };

			private OnLongClickListener txtDurationLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_Duration_Value.setVisibility(View.GONE);
					txt_Duration_Label.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
				}
		        
					 
		         return true;
			} };

			private OnLongClickListener txtBatteryCyclesLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_BatteryCycles_Value.setVisibility(View.GONE);
					txt_BatteryCycles_Label.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
				}
		        
					 
		         return true;
			} };

			
			/**
			 * Hides the motor mode value and all five row labels but leaves every row's values
			 * visible, saving false for each of the six hidden views.
			 */
			private OnLongClickListener txtMotorModeValueListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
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
				}
		        
					 
		         return true;
			} };

			/**
			 * Hides the Average column label and the average value in each of the five rows,
			 * saving false for all six.
			 */
			private OnLongClickListener txtAverageLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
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
				}
		        
					 
		         return true;
			} };

			
			/**
			 * Hides the Max column label and the max value in each of the five rows, saving false
			 * for all six.
			 */
			private OnLongClickListener txtMaxLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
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
				}
		        
					 
		         return true;
			} };

			
			/**
			 * Hides the distance value and label and saves false for both; the KCAL and total
			 * distance listeners below follow the same pattern.
			 */
			private OnLongClickListener txtDistanceLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_Distance_Value.setVisibility(View.GONE);
					txt_Distance_Label.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
				}
				 
		         return true;
			} };

			private OnLongClickListener txtKCALLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_KCAL_Value.setVisibility(View.GONE);
					txt_KCAL_Label.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
				}
				 
		         return true;
			} };

			private OnLongClickListener txtTotalDistanceLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
				{
					txt_TotalDistance_Value.setVisibility(View.GONE);
					txt_TotalDistance_Label.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
					BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
				}
				 
		         return true;
			} };

			
			/**
			 * Hides the Current column label and the current value in each of the five rows,
			 * saving false for all six.
			 */
			private OnLongClickListener txtCurrentLabelListener   = new View.OnLongClickListener() {
			public boolean onLongClick(View v) { 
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
				}
				 
		         return true;
			} };

			/**
			 * A plain click hides the pair without saving anything, unlike
			 * txtBatteryLabelListener, so the saved visibility for these views stays as it was.
			 */
			private OnClickListener txtBatteryValueListener = new View.OnClickListener() {
				public void onClick(View v) 
				{				
					txt_Battery_Label.setVisibility(View.GONE);
					txt_Battery_Value.setVisibility(View.GONE);
					
				}
			};
			/**
			 * Hides the module range pair without saving its visibility.
			 */
			private OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
				public void onClick(View v) 
				{				
					txt_ModuleRange_Value.setVisibility(View.GONE);
					txt_ModuleRange_Label.setVisibility(View.GONE);
					
				}
			};
			/**
			 * Hides the duration pair without saving its visibility.
			 */
			private OnClickListener txtDurationValueListener = new View.OnClickListener() {
				public void onClick(View v) 
				{				
					txt_Duration_Value.setVisibility(View.GONE);
					txt_Duration_Label.setVisibility(View.GONE);
					
				}
			};
			/**
			 * Hides the battery cycles pair without saving its visibility.
			 */
			private OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
				public void onClick(View v) 
				{				
					txt_BatteryCycles_Value.setVisibility(View.GONE);
					txt_BatteryCycles_Label.setVisibility(View.GONE);
					
				}
			};
			
			/**
			 * Hides the KCAL pair without saving its visibility.
			 */
			private OnClickListener txtKCALValueListener = new View.OnClickListener() {
				public void onClick(View v) 
				{				
					txt_KCAL_Value.setVisibility(View.GONE);
					txt_KCAL_Label.setVisibility(View.GONE);
					
				}
			};
			

			/**
			 * Hides the distance pair without saving its visibility.
			 */
			private OnClickListener txtDistanceValueListener = new View.OnClickListener() {
				public void onClick(View v) 
				{				
					txt_Distance_Value.setVisibility(View.GONE);
					txt_Distance_Label.setVisibility(View.GONE);
					
				}
			};

			/**
			 * Hides the total distance pair without saving its visibility.
			 */
			private OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
				public void onClick(View v) 
				{				
					txt_TotalDistance_Value.setVisibility(View.GONE);
					txt_TotalDistance_Label.setVisibility(View.GONE);
					
				}
			};

			
			
			/**
			 * Sets the backgrounds of all three status views together. A value of 100 or more
			 * gives dark grey and exactly 1 gives black. Any other value, such as 0, 2 or 99,
			 * leaves the backgrounds as they were.
			 */
			private void setHeadlightStatus(int headlight_status) 
			{
				if (headlight_status >= 100)
				{
					txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
					txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
					txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);	
					
				}
				else if (headlight_status == 1)
				{
					txtConnectionStatus.setBackgroundColor(Color.BLACK);
					txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
					txt_Tuning_Status.setBackgroundColor(Color.BLACK);
				}
			}
			
			
			/**
			 * Highlights exactly one of the two mode buttons: 0 selects Divide, and every other
			 * value, for example 1 or -1, selects Freeze.
			 */
			private void setTuningMode(int mode_active)
			{								
				if (mode_active == 0)
				{										
					BasicMethods.setButtonActivated(btn_TuningMode_Divide);
					BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
				}
				else
				{										
					BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
					BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);					
				}											
		      								
				

		
			}
			
			/**
			 * Stores the value in BasicMethods.dTemporary before checking the flag, so it is
			 * recorded even while the buttons are greyed out. When the flag is 0, both buttons are
			 * greyed and disabled. Otherwise both are enabled and 150 is the threshold: 149
			 * highlights Off and 150 highlights On.
			 */
			private void setTemporary(int dTemporary)
			{
				BasicMethods.dTemporary = dTemporary; 
				
				if (tuning_activation_app_flag == 0)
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
			 * Uses the same 150 threshold as setTemporary. Values from 0 to 149 show
			 * R.string.tuning_aus in red, and 150 or more show R.string.tuning_an in green.
			 */
			private void setTuningStatusLabel(int value)			
			{
				if (value < 150) 
				{
					txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
					txt_Tuning_Status.setTextColor(Color.RED);
				}
				else 
				{
					txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
					txt_Tuning_Status.setTextColor(Color.GREEN);		
				}				
			}
			
			
			/**
			 * Unlike setTemporary, this updates BasicMethods.dAlways only when the flag is not 0.
			 * With the flag set, 0 highlights Off and 1 highlights On. Any other value, such as 2,
			 * still enables both buttons and stores the value, but leaves their highlight
			 * unchanged.
			 */
			private void setAlways(int dAlways) 
			{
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
					BasicMethods.dAlways = dAlways; 
										
					if (dAlways == 0) 
					{
						BasicMethods.setButtonActivated(btn_Always_Off);
						BasicMethods.setButtonDeactivated(btn_Always_On);						
					}
					else if (dAlways == 1)
					{
						BasicMethods.setButtonDeactivated(btn_Always_Off);
						BasicMethods.setButtonActivated(btn_Always_On);																								
					}					
				}
			}
		
			/**
			 * A value of 1 highlights the Off button and 0 highlights On; any other value changes
			 * neither button.
			 */
			private void set_ShowRealValues(int value) 
			{				
				if (value == 1) 
				{
					BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
					BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
				}
				else if (value == 0)
				{
					BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
					BasicMethods.setButtonActivated(btn_ShowRealValues_On);																								
				}				
			}
			
			/**
			 * The slider takes the stored offset unchanged, and the label text comes from
			 * BasicMethods for that same value.
			 */
			private void set_EBikeDisplayOffset(int offset_value) {
										
					txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), offset_value));	
					sb_EbikeDisplayOffset.setProgress(offset_value);
								
			}
						
			/**
			 * Picks the wording by mode: 0 gives the divide text and any other mode gives the
			 * freeze text, with both built from the same speed value.
			 */
			private String getStringForSpeedToDivideSlider(int speed_to_divide_value, int tuning_mode)
			{
				
				if (tuning_mode == 0 )
				{
					return BasicMethods.getStringForSpeedToDivideSlider(getContext(), speed_to_divide_value);	
				}
				else 
				{
					return BasicMethods.getStringForSpeedToFreezeSlider(getContext(), speed_to_divide_value);	
				}
			}
				

			/**
			 * The slider's zero point is a wheel size of 150, so a stored 280 becomes progress
			 * 130. The label is built from the unshifted value.
			 */
			public void setWheelSizeSlider(int wheel_size)
			{
					txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), wheel_size));
					sb_WheelSize.setProgress(wheel_size - 150);
			}
			
			
			/**
			 * A value of 0 means off: Off is highlighted and the timer slider is set to 0. Any
			 * other value highlights On and shifts the slider down by
			 * BasicMethods.TROLL_TIMER_OFFSET. In both cases the label is built from the raw
			 * value.
			 */
			private void set_AntiTheft(int trollWert) 
			{				
				if (trollWert == 0) 
				{
					BasicMethods.setButtonActivated(btn_AntiTheft_Off);
					BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
					sb_AntiTheft_Timer.setProgress(trollWert);
					txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), trollWert));
				}
				else
				{
					BasicMethods.setButtonActivated(btn_AntiTheft_On);
					BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
					sb_AntiTheft_Timer.setProgress(trollWert - BasicMethods.TROLL_TIMER_OFFSET);
					txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), trollWert));
				}
				
			}
					
		
			/**
			 * Progress counts up from BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, so that stored
			 * minimum maps to progress 0. The label uses the unshifted value, with the mode
			 * choosing divide or freeze wording.
			 */
			private void setSpeedToDivide(int speed_to_divide_value, int tuning_mode)
			{				
				sb_SpeedToDivide.setProgress(speed_to_divide_value - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
				txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(speed_to_divide_value, tuning_mode));
								
			}
			
			/**
			 * Progress is the raw stored value, and the activity itself is passed as the context
			 * for the label text.
			 */
			public void setVisibilitySlider(int visibility)
			{
				sb_Visibility.setProgress(visibility);
				txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, visibility));		
			}
			
			/**
			 * Progress counts up from 15, so a divider of 20 becomes progress 5 while the label is
			 * built from 20.
			 */
			public void setDivider(int divider)
			{
				sb_Divider.setProgress(divider - 15);
				txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider, getContext()));
			}
			
			 
			/**
			 * Resets the speedometer's live readings to "0" and marks both pages OFFLINE in red.
			 * It then reads the module row at the base class position and copies its fields into
			 * the two pages. Text views take the stored strings as they are, while setters and
			 * label helpers receive them through Integer.parseInt, which throws
			 * NumberFormatException for any text that is not a whole number.
			 */
			private void initControls()
			{
			
				
				mSpeedoView.txt_CurrentSpeed_Value.setText("0");
				mSpeedoView.txt_CurrentMotorPWR_Value.setText("0");												
				mSpeedoView.txt_CurrentRPM_Value.setText("0");
				mSpeedoView.txt_CurrentTorque_Value.setText("0");	
				mSpeedoView.txt_CurrentUserPWR_Value.setText("0");

				// Fixed starting states for the afterrun controls, not taken from the module row.
				mSettingsView.set_Afterrun_Button(0);
				mSettingsView.set_Afterrun_Auto(1);
				mSpeedoView.txtConnectionStatus.setText("OFFLINE");
				mSettingsView.txtConnectionStatus.setText("OFFLINE");
				
				mSettingsView.txtConnectionStatus.setTextColor(Color.RED);
				mSpeedoView.txtConnectionStatus.setTextColor(Color.RED);
				
				
				// The position is used as the index into the module list, so the row at that
				// index must exist. Otherwise get throws IndexOutOfBoundsException.
				int gewaehltesModul = super.getPosition();
				// Opens a new Database each time initControls runs and loads the whole module list
				// to pick one row from it.
				Database mDatabase = new Database(getContext());
				List<Database_Object> map = mDatabase.getAllModules();
				Database_Object Modul = map.get(gewaehltesModul);
				
				
				// Taken together, the two tests work like this: all three values at 0 set the flag
				// to 1, and any value above 0 sets it to 0. A mix such as -1, 0, 0 matches neither
				// test, so the flag keeps its previous value, which is 1 on the first run.
				if ((Integer.parseInt(Modul.ZWEIUNDZWANZIG) == 0) && (Integer.parseInt(Modul.DREIUNDZWANZIG) == 0) && (Integer.parseInt(Modul.ACHTUNDZWANZIG) == 0))
				{
					tuning_activation_app_flag = 1;	// Aktivieren verfügbar					
				}
				
				if ((Integer.parseInt(Modul.ZWEIUNDZWANZIG) > 0) || (Integer.parseInt(Modul.DREIUNDZWANZIG) > 0) || (Integer.parseInt(Modul.ACHTUNDZWANZIG) > 0))
				{
					tuning_activation_app_flag = 0;	// Aktivieren nicht verfügbar
					
				}
		

				
				// The stored module name goes into the status view on both pages.
				mSettingsView.txt_ModuleName_Status.setText(Modul.ZWEI);
				mSpeedoView.txt_ModuleName_Status.setText(Modul.ZWEI);	
				mSpeedoView.txt_MaxSpeed_Value.setText(Modul.VIER);
				
				mSpeedoView.txt_Duration_Value.setText(Modul.FUENF);
				mSpeedoView.txt_AverageSpeed_Value.setText(Modul.SECHS);
				mSpeedoView.txt_MotorMode_Value.setText(Modul.SIEBEN); 
								
				// This label is written again below from Modul.EINUNDZWANZIG, and that later value
				// is the one left on screen.
				mSettingsView.txt_Afterrun_Value.setText(Modul.ACHT);
				mSpeedoView.txt_AverageRPM_Value.setText(Modul.NEUN);
				mSpeedoView.txt_MaxRPM_Value.setText(Modul.ZEHN);
				mSpeedoView.txt_Distance_Value.setText(Modul.ELF);
				mSpeedoView.txt_BatteryCycles_Value.setText(Modul.ZWOELF);	
				mSpeedoView.txt_ModuleRange_Value.setText(Modul.DREIZEHN); 
				mSpeedoView.txt_Battery_Value.setText(Modul.VIERZEHN);
				mSpeedoView.txt_TotalDistance_Value.setText(Modul.FUENFZEHN);
				mSettingsView.set_AntiTheft(Integer.parseInt(Modul.SECHZEHN));
				mSettingsView.txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, Integer.parseInt(Modul.SIEBZEHN)));	
				mSettingsView.setDivider(Integer.parseInt(Modul.ACHTZEHN));
				mSettingsView.setAlways(Integer.parseInt(Modul.NEUNZEHN));	
				// The tuning state on both pages starts from 0 here, not from a field of the
				// module row.
				mSettingsView.setTemporary(0);
				mSettingsView.setTuningStatusLabel(0);
				mSpeedoView.setTuningStatusLabel(0);	
				mSettingsView.txt_Afterrun_Value.setText(Modul.EINUNDZWANZIG);					
				mSettingsView.txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(Modul.ZWEIUNDZWANZIG)));		
				mSettingsView.txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationSelectLabel(this,Integer.parseInt(Modul.DREIUNDZWANZIG)));
				mSettingsView.setVisibilitySlider(Integer.parseInt(Modul.VIERUNDZWANZIG));
				mSettingsView.setWheelSizeSlider(Integer.parseInt(Modul.FUENFUNDZWANZIG));					
				mSettingsView.set_EBikeDisplayOffset(Integer.parseInt(Modul.SECHSUNDZWANZIG));	
				mSettingsView.set_ShowRealValues(Integer.parseInt(Modul.SIEBENUNDZWANZIG));
				mSettingsView.txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, Integer.parseInt(Modul.ACHTUNDZWANZIG)));	
				mSpeedoView.txt_MaxMotorPWR_Value.setText(Modul.NEUNUNDZWANZIG);
				mSpeedoView.txt_AverageMotorPWR_Value.setText(Modul.DREISSIG);
				mSettingsView.setSpeedToDivide(Integer.parseInt(Modul.EINUNDDREISSIG), 0);	
				mSpeedoView.txt_AverageTorque_Value.setText(Modul.ZWEIUNDDREISSIG);
				mSpeedoView.txt_MaxTorque_Value.setText(Modul.DREIUNDDREISSIG);
				mSpeedoView.txt_AverageUserPWR_Value.setText(Modul.VIERUNDDREISSIG);
				mSpeedoView.txt_MaxUserPWR_Value.setText(Modul.FUENFUNDDREISSIG);
				mSpeedoView.txt_KCAL_Value.setText(Modul.SECHSUNDDREISSIG);
				mSettingsView.txt_PIN_Value.setText(BasicMethods.getStringForPin(Integer.parseInt(Modul.SIEBENUNDDREISSIG)));
				mSettingsView.txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationSelectLabel(this, Integer.parseInt(Modul.ACHTUNDDREISSIG)));		
				mSettingsView.set_TuningTimer(Integer.parseInt(Modul.NEUNUNDDREISSIG));		
				mSettingsView.txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(Modul.VIERZIG)));
				
				// Six of the settings page counters, ModeHigh, Light and Walk under both
				// visibility and tuning, start from the counter text for 0. The ModeOff counters
				// are not set here.
				mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));	
				mSettingsView.txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));	
				mSettingsView.txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));	
				
				mSettingsView.txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));	
				mSettingsView.txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));	
				mSettingsView.txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));	
				
			}
			
			@Override
		    public boolean onOptionsItemSelected(MenuItem item) 
			{
				 // Reads the pager position before the switch, so that text size and reset can
				 // bring position 0, the speedometer page added first in onCreate, into view.
				 int pos = super.get_ViewPager_Postition();
		        int id = item.getItemId();
		        switch (id) 
		        {
		        case R.id.opt_textsize:
		        	if (pos != 0)
		        	{
		        		super.set_ViewPager_Postition(0);
		        	}
		            // The dialog opens after the pager has been moved to the speedometer page,
		            // whose text it resizes.
		            onTextSize();
		            break;
		        case R.id.opt_reset:
		        	if (pos != 0)
		        	{
		        		super.set_ViewPager_Postition(0);
		        	}
		            // Resets the speedometer page after it has been brought into view.
		            mSpeedoView.ResetView();
		            break;
		            
		            
		        // Toggles the saved hint flag. When it is true, the settings page hides its
		        // question marks and false is saved; otherwise they are shown and true is saved.
		        case R.id.opt_hidequestionmarks:
		        	if (BasicMethods.load_QuestionMarks_Visibility(getContext()))
		        	{
		        		mSettingsView.hide_question_marks();
		        		BasicMethods.save_QuestionMarks_Visibility(getContext(), false);
		        	}
		        	else if (BasicMethods.load_QuestionMarks_Visibility(getContext()) == false)
		        	{
		        		mSettingsView.show_question_marks();
		        		BasicMethods.save_QuestionMarks_Visibility(getContext(), true);
		        	}

		            break;


		        // Items not handled here go to the base class, and every item handled here returns
		        // true.
		        default:
		        	return super.onOptionsItemSelected(item);
		        }
		        return true;
			}
		   
				
			
			/**
			 * Opens a dialog holding a single slider from 0 to 300, starting at the speedometer's
			 * current text size, and zooms live as the slider moves. No buttons are added, so the
			 * dialog closes only by being cancelled, and this method saves nothing itself.
			 */
			private void onTextSize() {
				
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				SeekBar seekbar = new SeekBar(this);
				
				// Sets the maximum before the progress, so a starting size above the default
				// maximum of 100, such as 180, is not clamped.
				seekbar.setMax(300);
				alert.setTitle(getContext().getResources().getString(R.string.text_size_small));
				alert.setView(seekbar);
				seekbar.setProgress(mSpeedoView.get_TextSize());
			
				
				// Registered after setProgress, so setting the starting size does not itself call
				// Zoom.
				seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Runs for every change, including ones not made by the user, and passes
						// the progress straight through as a value from 0 to 300.
						mSpeedoView.Zoom(progress);						
					}
				});
				alert.show();
			
			}
			  							
	}
