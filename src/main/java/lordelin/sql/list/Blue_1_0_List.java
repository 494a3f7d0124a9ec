/*
 * Shows one stored module record from the local Database as a dashboard of speed, RPM, motor
 * power, battery, distance and duration values, with a settings panel of tuning buttons and
 * wheel-size, divider and visibility sliders. onCreate inflates the layout and calls initControls.
 * initControls binds the views, attaches the listeners, restores each value's saved visibility,
 * color and shared text size through BasicMethods, and then fills the views from the record at the
 * inherited position. Label taps cycle value colors and long presses hide values, and these
 * changes are written back through BasicMethods so the next initControls restores them.
 * tuning_activation_app_flag is derived from the record before the button helpers run, and it
 * decides whether the Always and Temporary buttons can be used.
 */
package lordelin.sql.list;

import static lordelin.ebt.BasicMethods.TextZoomConstant;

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
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_List;

/**
 * Gets getPosition, getDeviceName and getDeviceAddress from Main_Screen_Manager_List. The position
 * chooses which stored module record this screen shows. The name and address only label the action
 * bar.
 */
public class Blue_1_0_List extends Main_Screen_Manager_List  {
		
	private final static String TAG = Blue_1_0_List.class.getSimpleName();
	
	/**
	 * Created anew in initControls and used there only to read the module list for the current
	 * position.
	 */
	private Database mDatabase;

	/**
	 * Assigned to this activity in onCreate before initControls runs. The anonymous listeners
	 * reach storage through getContext(), which returns this field.
	 */
	private Context mContext;
	
	/**
	 * The settings panel holding the tuning buttons and sliders. sw_Settings shows or hides it,
	 * and its state is saved so the panel reopens the same way on the next load.
	 */
	private LinearLayout linLayoutSettings = null;
	
/**
 * Views bound to R.layout.blue_1_0 in initControls. The string keys passed to BasicMethods for
 * colors and visibility repeat these field names exactly, so renaming a field does not rename its
 * stored setting, and the literals must be changed by hand to keep old settings readable.
 */
private TextView 

//top
txt_CurrentMotorPWR_Value = null, 

txt_AverageMotorPWR_Value = null,
txt_MaxMotorPWR_Value = null,

txt_CurrentSpeed_Value = null,
txt_AverageSpeed_Value = null,
txt_MaxSpeed_Value = null ,

txt_CurrentTorque_Value = null ,
txt_AverageTorque_Value = null , 
txt_MaxTorque_Value = null , 

txt_CurrentUserPWR_Value = null , 
txt_AverageUserPWR_Value = null , 
txt_MaxUserPWR_Value = null , 

txt_CurrentRPM_Value = null ,
txt_AverageRPM_Value = null ,
txt_MaxRPM_Value = null ,

txt_Distance_Value = null ,
txt_TotalDistance_Value = null ,
txt_Duration_Value = null , 
txt_Battery_Value = null,
txt_BatteryCycles_Value = null,
txt_KCAL_Value = null,

txt_AverageBattPerKM_Value = null ,
txt_ModuleRange_Value = null ,

txt_MotorMode_Value = null,
txt_PIN_Value = null,

//bottom
txt_MaxSpeed_Label = null ,
txt_AverageSpeed_Label = null ,
txt_CurrentRPM_Label = null ,
txt_AverageRPM_Label = null ,
txt_MaxRPM_Label = null,

txt_CurrentMotorPWR_Label = null,
txt_AverageMotorPWR_Label = null,
txt_MaxMotorPWR_Label = null,

//top labels
txt_Speed_Label = null,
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
txt_EbikeDisplayOffset_Label = null,

txt_TuningActivation_ModeHigh_Label = null,
txt_TuningActivation_ModeOff_Label = null,
txt_TuningActivation_Light_Label = null,

txt_VisibilityActivation_ModeHigh_Label = null,
txt_VisibilityActivation_ModeOff_Label = null,
txt_VisibilityActivation_Light_Label = null,

txt_TuningActivation_ModeHigh_Counter = null,
txt_TuningActivation_ModeOff_Counter = null,
txt_TuningActivation_Light_Counter = null,

txt_VisibilityActivation_ModeHigh_Counter = null,
txt_VisibilityActivation_ModeOff_Counter = null,
txt_VisibilityActivation_Light_Counter = null,


txtConnectionStatus = null ,
txt_ModuleName_Status = null ,
txt_Tuning_Status = null ;



/**
 * Toggles linLayoutSettings through swSettingsListener; initControls sets its checked state from
 * the saved panel visibility.
 */
private Switch
	sw_Settings = null;

/**
 * The zoom and reset buttons call ZoomPlus, ZoomMinus and ResetView. The Temporary, Always and
 * TuningActivation buttons are colored and enabled here by setTemporary, setAlways and
 * setTuningActivationButtons, based on the record and the flag.
 */
private Button 
	btn_TextZoomPlus = null,
	btn_TextZoomMinus = null,
	btn_ResetView = null,
	btn_SetModuleName = null,
	btn_Temporary_On = null,
	btn_Temporary_Off = null,
	btn_Always_On = null,
	btn_Always_Off = null,
	btn_TuningActivation_ModeHigh_Off = null,
	btn_TuningActivation_ModeHigh_On = null,
	btn_TuningActivation_Light_Off = null,
	btn_TuningActivation_Light_On = null;

/**
 * Each slider stores its value with an offset. Wheel size is progress + 150 and divider is
 * progress + 15, while visibility uses the progress as it is. The set methods subtract the offsets
 * and the change listeners add them back when building labels.
 */
private SeekBar 

sb_WheelSize = null,
sb_Divider = null,
sb_Visibility = null;


/**
 * The layout must be inflated before initControls, because every findViewById there searches this
 * content view and would return null without it.
 */
@Override
public void onCreate(Bundle savedInstanceState) 
{
// Activity requires the super call; it runs first so the inherited state used later by getPosition
// and the device accessors is in place.
super.onCreate(savedInstanceState);

setContentView(R.layout.blue_1_0);

// Makes the connection-status view visible; initControls later gives it the text OFFLINE in red.
findViewById( R.id.txtConnectionStatus ).setVisibility(View.VISIBLE);

// The title and subtitle come from the inherited device name and address; the up affordance is
// turned on just after.
getActionBar().setTitle(getDeviceName());
getActionBar().setSubtitle(getDeviceAddress());
getActionBar().setDisplayHomeAsUpEnabled(true);

// Must be set before initControls, which passes getContext() to every BasicMethods load and to the
// Database constructor. Moving this assignment after that call would hand them null.
mContext = this ;	
	
initControls();
	
}

/**
 * Inside the anonymous listeners, 'this' is the listener rather than a Context, so they call this
 * method to get the activity stored in onCreate.
 */
public Context getContext()
{
	return mContext;
}

/**
 * Set to 1 when the record's three tuning-activation fields are all zero and to 0 when any is
 * positive. If one is negative and none positive, neither test in initControls matches and Java's
 * default of 0 stays. At 0, setAlways and setTemporary gray and disable their button pairs.
 */
private int tuning_activation_app_flag;


/**
 * Colors the Temporary On/Off pair for mode 0 or 1 and updates the tuning status text and color to
 * match. With the flag at 0, it only grays and disables both buttons and returns, leaving the
 * status text as initControls loaded it. A mode other than 0 or 1 enables the buttons but changes
 * neither their colors nor the status.
 */
private void setTemporary(int mode){
	
	if(tuning_activation_app_flag ==0){
		
		BasicMethods.setButtonGray(btn_Temporary_On);
		BasicMethods.setButtonGray(btn_Temporary_Off);
		
		// Disabling as well as graying stops taps on buttons that should not be used while the
		// flag is 0.
		btn_Temporary_On.setEnabled(false);
		btn_Temporary_Off.setEnabled(false);
		return;
	}
	
	// Re-enables first so that a pair grayed and disabled by an earlier call becomes usable again
	// once the flag is nonzero.
	btn_Temporary_On.setEnabled(true);
	btn_Temporary_Off.setEnabled(true);

	if(mode==0){			//off aus
		
		BasicMethods.setButtonActivated(btn_Temporary_Off);
		BasicMethods.setButtonDeactivated(btn_Temporary_On);
		
		// Overwrites the status text that initControls set from the record, so the shown status
		// follows the mode passed in rather than the stored string. Red marks tuning off and green
		// marks it on.
		txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
		txt_Tuning_Status.setTextColor(Color.rgb(255, 0, 0));
	}
	else if(mode==1){		//on ein
	
		BasicMethods.setButtonDeactivated(btn_Temporary_Off);
		BasicMethods.setButtonActivated(btn_Temporary_On);
		
		txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
		txt_Tuning_Status.setTextColor(Color.rgb(0, 255, 0));
		
	}

}

/**
 * Uses the same gating as setTemporary, but only the button colors change, because this pair has
 * no status text. A mode other than 0 or 1 enables both buttons without recoloring them.
 */
private void setAlways(int mode){
	if(tuning_activation_app_flag ==0){
		
		BasicMethods.setButtonGray(btn_Always_On);
		BasicMethods.setButtonGray(btn_Always_Off);
		
		btn_Always_On.setEnabled(false);
		btn_Always_Off.setEnabled(false);
		return;
	}
	
	// Enabling comes before the mode check, so even an unknown mode leaves the pair usable when
	// the flag is nonzero.
	btn_Always_On.setEnabled(true);
	btn_Always_Off.setEnabled(true);
	
	if(mode==0){			//off aus
		BasicMethods.setButtonActivated(btn_Always_Off);
		BasicMethods.setButtonDeactivated(btn_Always_On);
	}
	else if(mode==1){		//on ein
		
		BasicMethods.setButtonDeactivated(btn_Always_Off);
		BasicMethods.setButtonActivated(btn_Always_On);
		
	}


}

/**
 * Treats mode as two bits: bit 0 turns Light on and bit 1 turns ModeHigh on. For each pair, the
 * matching On or Off button is marked activated and the other deactivated. For example, mode 2
 * (binary 10) activates Light_Off and ModeHigh_On, and mode 3 (11) activates both On buttons.
 * Values above 3 recolor none of the four but still lock Always and Temporary, while negative
 * values change nothing.
 */
public void setTuningActivationButtons(int mode){
	
	if(mode ==0){
		// Mode 0 means neither Light nor ModeHigh is active, so both Off buttons are marked
		// activated.
		BasicMethods.setButtonActivated(btn_TuningActivation_Light_Off);
		BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_Off);
		BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_On);
		BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_On);
	}
	else if(mode==1){
		BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_Off);
		BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_Off);
		BasicMethods.setButtonActivated(btn_TuningActivation_Light_On);
		BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_On);
	}
	else if(mode==2){
		BasicMethods.setButtonActivated(btn_TuningActivation_Light_Off);
		BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_Off);
		BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_On);
		BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_On);
	}
	else if(mode==3){
		BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_Off);
		BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_Off);
		BasicMethods.setButtonActivated(btn_TuningActivation_Light_On);
		BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_On);
	}
	// Any positive mode grays and disables Always and Temporary, overriding what setAlways and
	// setTemporary did just before. This is why initControls calls this method after those two.
	if(mode>0){
		BasicMethods.setButtonGray(btn_Always_On);
		BasicMethods.setButtonGray(btn_Always_Off);
		BasicMethods.setButtonGray(btn_Temporary_Off);
		BasicMethods.setButtonGray(btn_Temporary_On);
		
		btn_Always_On.setEnabled(false);
		btn_Always_Off.setEnabled(false);
		btn_Temporary_Off.setEnabled(false);
		btn_Temporary_On.setEnabled(false);
	}
	// Re-enables the four buttons without changing their colors, unless the flag is 0 and
	// setAlways and setTemporary have grayed and disabled them.
	if(mode==0 && tuning_activation_app_flag !=0){
		
		btn_Always_On.setEnabled(true);
		btn_Always_Off.setEnabled(true);
		btn_Temporary_Off.setEnabled(true);
		btn_Temporary_On.setEnabled(true);
		
	}
}

/**
 * The label is built from the real wheel size, while the progress stores it minus 150, so a wheel
 * size of 150 maps to progress 0. The wheel-size listener is already attached when initControls
 * calls this, so a changed progress rebuilds the label from progress + 150. That gives the same
 * text unless SeekBar clamped the progress to its range.
 */
public void setWheelSizeSlider(int wheel_size){
	txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(this, wheel_size));
	// A wheel size below 150 gives a negative progress, which SeekBar clamps to its minimum; the
	// listener then labels it as 150.
	sb_WheelSize.setProgress(wheel_size-150);
}

/**
 * Visibility has no offset: the value is the progress itself. Setting the progress first lets the
 * attached listener build a label that the next line then sets again from the raw value.
 */
public void setVisibilitySlider(int visibility){
	sb_Visibility.setProgress(visibility);
	txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, visibility));
}

/**
 * The progress is the divider minus 15, so a divider of 40 gives progress 25. The label takes the
 * real divider value; this helper's arguments are in (value, context) order, unlike the other two
 * label helpers.
 */
public void setDivider(int divider){
	sb_Divider.setProgress(divider-15);
	txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider,this));
}

/**
 * Shows or hides the settings panel and saves the choice. The setChecked calls in initControls
 * also reach this listener when they change the switch state, which just saves the loaded value
 * back again.
 */
private CompoundButton.OnCheckedChangeListener swSettingsListener = new 
        CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton arg0, boolean isChecked)
        {
            if(isChecked)
            {
                // The saved flag is read by loadSettingsVisibility in initControls, so the panel
                // reopens in the state the user left it.
                linLayoutSettings.setVisibility(View.VISIBLE);
                BasicMethods.saveSettingsVisibility(true, getContext());
            }else
            {
                // GONE rather than INVISIBLE makes the panel give up its space, so the dashboard
                // views below move up.
                linLayoutSettings.setVisibility(View.GONE);
                BasicMethods.saveSettingsVisibility(false, getContext());
            }
        }
    };
    
    /**
     * Rebuilds the visibility label on every progress change, whether from the user or from
     * setProgress. Nothing is saved here, so this listener only updates the label text.
     */
    private SeekBar.OnSeekBarChangeListener 
    Listener_OnSeekBarChange_Visibility =
	    new SeekBar.OnSeekBarChangeListener() 
	    {
			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progress, boolean fromUser) {
				
				// The progress is the visibility value itself, so it goes to the label helper with
				// no offset.
				txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
				
			}

			// The tracking callbacks are required by the interface and left empty in all three
			// slider listeners; label updates happen only in onProgressChanged.
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
		
			}
		 };
		 
		 /**
		  * Adds back the 150 offset that setWheelSizeSlider subtracted. For example, progress 130
		  * is labeled as wheel size 280, and progress 0 as 150.
		  */
		 private SeekBar.OnSeekBarChangeListener 
		 Listener_OnSeekBarChange_WheelSize =
		 new SeekBar.OnSeekBarChangeListener() 
		 {
		
				@Override
				public void onProgressChanged(SeekBar seekBar,
						int progress, boolean fromUser) {
					
					txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress+150));
					
				}
		
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
		
				}
		
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
			
				}
		
			 };

			 /**
			  * Adds back the 15 offset, mirroring setDivider. Progress 0 is labeled as divider 15,
			  * and progress 25 as 40.
			  */
			 private SeekBar.OnSeekBarChangeListener 
		     Listener_OnSeekBarChange_Divider =
		     new SeekBar.OnSeekBarChangeListener() 
		     {
				@Override
				public void onProgressChanged(SeekBar seekBar,
						int progress, boolean fromUser) {
					
					txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress+15, getContext()));
					
				}
		
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
		
				}
		
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
			
				}
		
			 };
			 
				 
  /**
   * Restores the default text size, full visibility and white text for the dashboard values, then
   * writes the same defaults to storage so the next initControls starts from them. It also writes
   * white and visible for keys whose views this method leaves alone, such as torque, user power,
   * KCAL and battery cycles, so their stored settings are reset as well.
   */
  private void ResetView()
    {
	
	// Current speed is the one value scaled by CURRENT_SPEED_TEXT_SIZE_FAKTOR; the others use
	// defaultTextSize as it is. COMPLEX_UNIT_PX matches the pixel unit that getTextSize returns
	// and that the zoom helpers add to.
	txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	BasicMethods.defaultTextSize * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
	txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	BasicMethods.defaultTextSize);
	txt_MaxSpeed_Value 	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	BasicMethods.defaultTextSize);

	txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	BasicMethods.defaultTextSize);
	txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	BasicMethods.defaultTextSize);
	txt_MaxRPM_Value 	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	BasicMethods.defaultTextSize);

	txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
	txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
	txt_MaxMotorPWR_Value 	.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

	txt_Battery_Value 		.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
	txt_ModuleRange_Value 	.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
	txt_Duration_Value 	  	.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
	txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
		
	txt_Distance_Value  .setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
	txt_TotalDistance_Value 	.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
	
	// Only one size is stored for all values, and it is read from an unscaled view. Saving the
	// current-speed size instead would store a value already multiplied by the factor, and
	// initControls would multiply it again on the next load.
	BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());
	
	
	//VISIBILITY
	
	txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);		
	txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
	txt_MaxSpeed_Value .setVisibility(View.VISIBLE);
   
	// Shown again are the views that the long-click listeners can hide, which persist GONE for
	// them; the matching keys are set back to visible further down.
	txt_CurrentRPM_Value.setVisibility(View.VISIBLE);		
	txt_AverageRPM_Value.setVisibility(View.VISIBLE);
	txt_MaxRPM_Value .setVisibility(View.VISIBLE);
   
	txt_CurrentMotorPWR_Value.setVisibility(View.VISIBLE);		
	txt_AverageMotorPWR_Value.setVisibility(View.VISIBLE);
	txt_MaxMotorPWR_Value    .setVisibility(View.VISIBLE);
   
	txt_Duration_Value    .setVisibility(View.VISIBLE);
	txt_Battery_Value  .setVisibility(View.VISIBLE);
	txt_ModuleRange_Value  .setVisibility(View.VISIBLE);
	txt_AverageBattPerKM_Value  .setVisibility(View.VISIBLE);
	
	txt_Distance_Value.setVisibility(View.VISIBLE);
	txt_TotalDistance_Value    .setVisibility(View.VISIBLE);
	
	txt_MotorMode_Value.setVisibility(View.VISIBLE);
	
    // The row and column labels are made visible too, because their long-click listeners hide a
    // label together with its value.
    txt_AverageSpeed_Label.setVisibility(View.VISIBLE);
    txt_MaxSpeed_Label    .setVisibility(View.VISIBLE);
    
    txt_CurrentRPM_Label   .setVisibility(View.VISIBLE);
    txt_AverageRPM_Label   .setVisibility(View.VISIBLE);
    txt_MaxRPM_Label       .setVisibility(View.VISIBLE);
    
    txt_CurrentMotorPWR_Label   .setVisibility(View.VISIBLE);
    txt_AverageMotorPWR_Label   .setVisibility(View.VISIBLE);
    txt_MaxMotorPWR_Label       .setVisibility(View.VISIBLE);
    
    txt_Duration_Label.setVisibility(View.VISIBLE);
    txt_Distance_Label  .setVisibility(View.VISIBLE);
    txt_TotalDistance_Label  .setVisibility(View.VISIBLE);
    
    
    txt_Battery_Label  	   .setVisibility(View.VISIBLE);
    txt_AverageBattPerKM_Label  	   .setVisibility(View.VISIBLE);
    txt_ModuleRange_Label  .setVisibility(View.VISIBLE);
    
        
    txt_AverageSpeed_Label.setVisibility(View.VISIBLE);
    txt_MaxSpeed_Label    .setVisibility(View.VISIBLE);
    
    txt_CurrentRPM_Label   .setVisibility(View.VISIBLE);
    txt_AverageRPM_Label   .setVisibility(View.VISIBLE);
    txt_MaxRPM_Label       .setVisibility(View.VISIBLE);
    
    txt_CurrentMotorPWR_Label   .setVisibility(View.VISIBLE);
    txt_AverageMotorPWR_Label   .setVisibility(View.VISIBLE);
    txt_MaxMotorPWR_Label       .setVisibility(View.VISIBLE);
    
    
    //REGULAR COLOR (distance and total distance color)
    
    txt_CurrentSpeed_Value.setTextColor(Color.rgb(255, 255, 255));		
	txt_AverageSpeed_Value.setTextColor(Color.rgb(255, 255, 255));
	txt_MaxSpeed_Value .setTextColor(Color.rgb(255, 255, 255));
   
	txt_CurrentRPM_Value.setTextColor(Color.rgb(255, 255, 255));		
	txt_AverageRPM_Value.setTextColor(Color.rgb(255, 255, 255));
	txt_MaxRPM_Value .setTextColor(Color.rgb(255, 255, 255));
   
	txt_CurrentMotorPWR_Value.setTextColor(Color.rgb(255, 255, 255));		
	txt_AverageMotorPWR_Value.setTextColor(Color.rgb(255, 255, 255));
	txt_MaxMotorPWR_Value    .setTextColor(Color.rgb(255, 255, 255));
	
	txt_CurrentSpeed_Value	 .setTextColor(Color.rgb(255, 255, 255));
	txt_CurrentRPM_Value	 .setTextColor(Color.rgb(255, 255, 255));
	txt_CurrentMotorPWR_Value.setTextColor(Color.rgb(255, 255, 255));
	
	txt_AverageSpeed_Value 	 .setTextColor(Color.rgb(255, 255, 255));
	txt_AverageRPM_Value   	 .setTextColor(Color.rgb(255, 255, 255));
	txt_AverageMotorPWR_Value.setTextColor(Color.rgb(255, 255, 255));
	
	txt_MaxSpeed_Value 	 .setTextColor(Color.rgb(255, 255, 255));
	txt_MaxRPM_Value   	 .setTextColor(Color.rgb(255, 255, 255));
	txt_MaxMotorPWR_Value.setTextColor(Color.rgb(255, 255, 255));
	
	//bottom label
	
	txt_Battery_Value .setTextColor(Color.rgb(255, 255, 255));
	txt_AverageBattPerKM_Value .setTextColor(Color.rgb(255, 255, 255));
	txt_ModuleRange_Value.setTextColor(Color.rgb(255, 255, 255));
	txt_Duration_Value.setTextColor(Color.rgb(255, 255, 255));
	txt_Distance_Value  .setTextColor(Color.rgb(255, 255, 255));
	txt_TotalDistance_Value  .setTextColor(Color.rgb(255, 255, 255));
    
	// Keys are the field names written as strings. They must match exactly what initControls and
	// the click listeners load and save, or the stored color would sit under a key nobody reads.
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentSpeed_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageSpeed_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxSpeed_Value", getContext());
	
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentRPM_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageRPM_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxRPM_Value", getContext());
	
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentTorque_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageTorque_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxTorque_Value", getContext());
	
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentUserPWR_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageUserPWR_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxUserPWR_Value", getContext());
	
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentMotorPWR_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageMotorPWR_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxMotorPWR_Value", getContext());
	
	// Rewriting a key already set above is harmless, since each call stores the same white color
	// under that key.
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentSpeed_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentRPM_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentTorque_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentUserPWR_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_CurrentMotorPWR_Value", getContext());
	
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageSpeed_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageRPM_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageTorque_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageUserPWR_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageMotorPWR_Value", getContext());
	
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxSpeed_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxRPM_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxTorque_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxUserPWR_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_MaxMotorPWR_Value", getContext());
	
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_Battery_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_AverageBattPerKM_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_ModuleRange_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_Duration_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_BatteryCycles_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_KCAL_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_Distance_Value", getContext());
	BasicMethods.saveLabelColor(Color.rgb(255, 255, 255), "txt_TotalDistance_Value", getContext());
	
	
	//saving visibility of labels
	
	BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
	// Each saveLabelVisibility(true, key) here undoes a false that a long-click listener may have
	// written for the same key.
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

	// The bottom rows are reset as label and value pairs, matching how their long-click listeners
	// hide both together.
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
	
	// The Average header key is reset along with the column values that its grouping listener
	// hides.
	BasicMethods.saveLabelVisibility(true, "txt_Average_Label", getContext());
	
	BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", getContext());
	BasicMethods.saveLabelVisibility(true, "txt_AverageRPM_Value", getContext());
	BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value", getContext());
	BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value", getContext());
	BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value", getContext());

	// Max and Current headers are reset the same way, each followed by the five value keys in its
	// column.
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

		
	// The keys of the per-cell labels are reset last; initControls reads them to decide whether
	// each label starts visible.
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
   * Grows each value view by TextZoomConstant pixels from its present size; the current-speed view
   * grows by the constant times the factor so it keeps its ratio. With a shared size S, constant C
   * and factor F, the others become S + C and current speed goes from S·F to (S + C)·F. For
   * instance, S = 30, C = 2 and F = 2 give 32 px and 64 px.
   */
  private void ZoomPlus()
    {
	
	// Reading getTextSize in pixels and writing with COMPLEX_UNIT_PX keeps the step exact. The
	// default sp unit would treat the pixel number as sp and enlarge it on screens where one sp is
	// more than one pixel, even with no step added.
	txt_CurrentSpeed_Value	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_CurrentSpeed_Value.getTextSize() + 
			(TextZoomConstant*BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR)  	);
	txt_AverageSpeed_Value	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_AverageSpeed_Value.getTextSize()	+ TextZoomConstant  	);
	txt_MaxSpeed_Value 		.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_MaxSpeed_Value.getTextSize() 		+ TextZoomConstant  	);
	
	txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 		
			txt_Distance_Value.getTextSize()		+ TextZoomConstant  	);
	txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
			txt_TotalDistance_Value.getTextSize()	+ TextZoomConstant  	);
	txt_Duration_Value 	  .setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_Duration_Value.getTextSize()			+ TextZoomConstant  	);
	txt_Battery_Value 	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_Battery_Value.getTextSize() 		+ TextZoomConstant  	);

	txt_CurrentRPM_Value	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_CurrentRPM_Value.getTextSize() 		+ TextZoomConstant  	);
	txt_AverageRPM_Value	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_AverageRPM_Value.getTextSize() 		+ TextZoomConstant  	);
	txt_MaxRPM_Value 		.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_MaxRPM_Value.getTextSize() 			+ TextZoomConstant  	);
	
	txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_AverageBattPerKM_Value.getTextSize() + TextZoomConstant  	);
	txt_ModuleRange_Value 	  .setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_ModuleRange_Value.getTextSize() 	 + TextZoomConstant  	);
	
	txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_CurrentMotorPWR_Value.getTextSize()  	+ TextZoomConstant  	);
	txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_AverageMotorPWR_Value.getTextSize()  	+ TextZoomConstant  	);
	txt_MaxMotorPWR_Value    .setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_MaxMotorPWR_Value.getTextSize()  	 	+ TextZoomConstant  	);
	
	// Saves the new shared size from an unscaled view. initControls reapplies it to the value
	// views and derives the current-speed size by multiplying by the factor.
	BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());
	
       }
       
       /**
        * Mirrors ZoomPlus, subtracting the same steps. No lower bound is checked here, so each
        * press keeps shrinking both the text and the saved size.
        */
       private void ZoomMinus()
       {
	
	// The current-speed step is again the constant times the factor, so (S − C)·F stays F times
	// the others' S − C.
	txt_CurrentSpeed_Value	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_CurrentSpeed_Value.getTextSize() 		- 
			(TextZoomConstant*BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR)  );
	txt_AverageSpeed_Value	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_AverageSpeed_Value.getTextSize() 		- TextZoomConstant  );
	txt_MaxSpeed_Value 		.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_MaxSpeed_Value.getTextSize() 			- TextZoomConstant  );
	
	txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 		
			txt_Distance_Value.getTextSize()	 	- TextZoomConstant  );
	txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
			txt_TotalDistance_Value.getTextSize()	- TextZoomConstant  );
	txt_Duration_Value 	  .setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_Duration_Value.getTextSize()	 		- TextZoomConstant  );
	txt_Battery_Value 	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_Battery_Value.getTextSize() 	 		- TextZoomConstant  );
	
	txt_CurrentRPM_Value	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_CurrentRPM_Value.getTextSize() 			- TextZoomConstant  );
	txt_AverageRPM_Value	.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_AverageRPM_Value.getTextSize() 			- TextZoomConstant  );
	txt_MaxRPM_Value 		.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_MaxRPM_Value.getTextSize() 				- TextZoomConstant  );
	
	txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_AverageBattPerKM_Value.getTextSize()		- TextZoomConstant  );
	txt_ModuleRange_Value 	  .setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_ModuleRange_Value.getTextSize() 	 	  	- TextZoomConstant  );
	
	txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_CurrentMotorPWR_Value.getTextSize() 	  	- TextZoomConstant  );
	txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_AverageMotorPWR_Value.getTextSize() 	  	- TextZoomConstant  );
	txt_MaxMotorPWR_Value    .setTextSize(TypedValue.COMPLEX_UNIT_PX, 	
			txt_MaxMotorPWR_Value.getTextSize() 		  	- TextZoomConstant  );
	
	// Saved from the same unscaled view as in ZoomPlus, so both directions leave a stored size
	// that initControls can scale consistently.
	BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());
       }
       
 
   /**
    * Hides the max-speed value and its label together and saves both as hidden. Returning true
    * consumes the long press, so the click listener on the same label, which would cycle the
    * color, does not fire as well.
    */
   private OnLongClickListener txt_MaxSpeed_Label_OnLongClickListener 			= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_MaxSpeed_Value.setVisibility(View.GONE);
       txt_MaxSpeed_Label.setVisibility(View.GONE);
       
       // The saved false is read back by initControls, so the pair stays hidden after a restart
       // until ResetView writes true.
       BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Label", getContext());
       
       return true;
       }
    };
   
   /**
    * Same pattern for average speed: both views go, both keys are saved false, and the long press
    * is consumed.
    */
   private OnLongClickListener txt_AverageSpeed_Label_OnLongClickListener 	= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_AverageSpeed_Value.setVisibility(View.GONE);
       txt_AverageSpeed_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Label", getContext());
       
       return true;
       }
    };
   	
   /**
    * Hides the current-RPM value and its label and saves both keys; a short tap on this label
    * cycles the color instead.
    */
   private OnLongClickListener txt_CurrentRPM_Label_OnLongClickListener 			= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_CurrentRPM_Value.setVisibility(View.GONE);
       txt_CurrentRPM_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Label", getContext());
       
       return true;
       }
    };
   	
   /**
    * Hides the average-RPM pair; the order of the two saves does not matter because they use
    * separate keys.
    */
   private OnLongClickListener txt_AverageRPM_Label_OnLongClickListener 			= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_AverageRPM_Label.setVisibility(View.GONE);
       txt_AverageRPM_Value.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Label", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
       
       return true;
       }
    };
   /**
    * Hides the max-RPM pair and saves both as hidden for the next load.
    */
   private OnLongClickListener txt_MaxRPM_Label_OnLongClickListener 			= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_MaxRPM_Label.setVisibility(View.GONE);
       txt_MaxRPM_Value.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Label", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
       
       return true;
       }
    };
   /**
    * The motor-power labels follow the same pattern: each long press removes one value with its
    * label and persists both keys.
    */
   private OnLongClickListener txt_CurrentMotorPWR_Label_OnLongClickListener 	= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_CurrentMotorPWR_Label.setVisibility(View.GONE);
       txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Label", getContext());
       
       return true;
       }
    };
   /**
    * Hides the average motor-power pair and saves both keys as hidden.
    */
   private OnLongClickListener txt_AverageMotorPWR_Label_OnLongClickListener 	= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_AverageMotorPWR_Label.setVisibility(View.GONE);
       txt_AverageMotorPWR_Value.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Label", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
       
       return true;
       }
    };
    /**
     * Hides the max motor-power pair and saves both keys as hidden.
     */
    private OnLongClickListener txt_MaxMotorPWR_Label_OnLongClickListener 		= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_MaxMotorPWR_Label.setVisibility(View.GONE);
       txt_MaxMotorPWR_Value.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Label", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
       
       return true;
       }
    };
   /**
    * Hides the speed row header along with its current, average and max values, and stores all
    * four keys as hidden.
    */
   private OnLongClickListener txtSpeedLabelListener 							= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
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
     * Hides the RPM row header and its three value views, and writes false for the four keys
     * listed below.
     */
    private OnLongClickListener txtRPMLabelListener 							= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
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
    * Hides the torque row header and its three values, and stores all four keys as hidden.
    */
   private OnLongClickListener txtTorqueLabelListener 							= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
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
    * Hides the user-power row header and its three values, and stores all four keys as hidden.
    */
   private OnLongClickListener txtUserPWRLabelListener 							= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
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
    * Hides the motor-power row header and its current, average and max values, and stores all four
    * keys as hidden.
    */
   private OnLongClickListener txtMotorPWRLabelListener 						= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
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
    * The battery label and value disappear as one pair, and both keys are saved so initControls
    * restores them hidden.
    */
   private OnLongClickListener txtBatteryLabelListener 							= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_Battery_Label.setVisibility(View.GONE);
       txt_Battery_Value.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
       
       return true;
       }
    };
   /**
    * Hides the average battery-per-km pair and saves both keys, following the same pairing as the
    * other bottom rows.
    */
   private OnLongClickListener txtAverageBattPerKMLabelListener    				= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_AverageBattPerKM_Value.setVisibility(View.GONE);
       txt_AverageBattPerKM_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());
       
       return true;
       }
    };
   /**
    * Hides the module-range pair and saves both keys as hidden.
    */
   private OnLongClickListener txtModuleRangeLabelListener 						= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_ModuleRange_Value.setVisibility(View.GONE);
       txt_ModuleRange_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
       
       return true;
       }
    };
   /**
    * Hides the duration pair and saves both keys as hidden.
    */
   private OnLongClickListener txtDurationLabelListener 						= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_Duration_Value.setVisibility(View.GONE);
       txt_Duration_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
       
       return true;
       }
    };
    /**
     * Hides the battery-cycles pair and saves both keys as hidden.
     */
    private OnLongClickListener txtBatteryCyclesLabelListener 					= new OnLongClickListener() 
    {
    @Override
    public boolean onLongClick(View arg0) 
       {
       txt_BatteryCycles_Value.setVisibility(View.GONE);
       txt_BatteryCycles_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
       
       return true;
       }
    };
   /**
    * Hiding the motor mode also hides the current-speed view and stores both keys. A tap on the
    * motor-mode value cycles the current-speed color, so the two behave as one unit.
    */
   private OnLongClickListener txtMotorModeValueListener 						= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
       {
       txt_MotorMode_Value.setVisibility(View.GONE);
       txt_CurrentSpeed_Value.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_MotorMode_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext()); 
       
       return true;
       }
    };
   /**
    * Hides the Average column header and every value in its column (speed, RPM, torque, user power
    * and motor power) and saves each key as hidden.
    */
   private OnLongClickListener txtAverageLabelListener 							= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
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
    * Hides the Max column header and its five values, saving each key as hidden, matching the
    * Average column listener.
    */
   private OnLongClickListener txtMaxLabelListener 								= new OnLongClickListener() 
   {
       @Override
       public boolean onLongClick(View arg0) 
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
    /**
     * Hides the distance pair and saves both keys as hidden.
     */
    private OnLongClickListener txtDistanceLabelListener 						= new OnLongClickListener() 
    {
    @Override
    public boolean onLongClick(View arg0) 
       {
       txt_Distance_Value.setVisibility(View.GONE);
       txt_Distance_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
       
       return true;
       }
    };
    /**
     * Hides the KCAL pair and saves both keys as hidden.
     */
    private OnLongClickListener txtKCALLabelListener 						= new OnLongClickListener() 
    {
    @Override
    public boolean onLongClick(View arg0) 
       {
       txt_KCAL_Value.setVisibility(View.GONE);
       txt_KCAL_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
       
       return true;
       }
    };
    /**
     * Hides the total-distance pair and saves both keys as hidden.
     */
    private OnLongClickListener txtTotalDistanceLabelListener 					= new OnLongClickListener() 
    {
    @Override
    public boolean onLongClick(View arg0) 
       {
       txt_TotalDistance_Value.setVisibility(View.GONE);
       txt_TotalDistance_Label.setVisibility(View.GONE);
       
       BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
       BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
       
       return true;
       }
    };
    /**
     * Hides the Current column header and its five live values, saving each key so they stay
     * hidden after a restart.
     */
    private OnLongClickListener txtCurrentLabelListener 						= new OnLongClickListener() 
    {
    @Override
    public boolean onLongClick(View arg0) 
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
     * A tap on the motor-mode value cycles the current-speed color. getTextColorForValues maps the
     * present color to the next one, and the color is read back after being set, so the saved
     * value is the new one.
     */
    private OnClickListener txt_MotorMode_Value_OnClickListener 	= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
      
       txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
       // Reading getCurrentTextColor after setTextColor is what makes the saved color the new one;
       // saving before the set would store the old color.
       BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
       }
    };
    /**
     * Each single-value label's tap cycles only its own value's color and saves it under the
     * value's key, never the label's.
     */
    private OnClickListener txt_MaxSpeed_Label_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
       BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
       }
    };
   /**
    * Cycles and saves the average-speed color, using the same read-after-set order as the other
    * color listeners.
    */
   private OnClickListener txt_AverageSpeed_Label_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
       BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
       }
    };
   /**
    * Cycles and saves the current-RPM color.
    */
   private OnClickListener txt_CurrentRPM_Label_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
       BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
       }
    };
    /**
     * Cycles and saves the average-RPM color.
     */
    private OnClickListener txt_AverageRPM_Label_OnClickListener 	= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
       BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
       }
    };
    /**
     * Cycles and saves the max-RPM color.
     */
    private OnClickListener txt_MaxRPM_Label_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
       BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
       }
    };
   	
   /**
    * Cycles and saves the current motor-power color.
    */
   private OnClickListener txt_CurrentMotorPWR_Label_OnClickListener = new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
       BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
       }
    };
   /**
    * Cycles and saves the average motor-power color.
    */
   private OnClickListener txt_AverageMotorPWR_Label_OnClickListener = new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
       BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
       }
    };
    /**
     * Cycles and saves the max motor-power color.
     */
    private OnClickListener txt_MaxMotorPWR_Label_OnClickListener 	= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
       BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
       }
    };
    
    /**
     * Row header taps cycle every value in the row. Each view advances from its own current color,
     * so values already set to different colors stay out of step after the tap.
     */
    private OnClickListener txt_SpeedLabel_OnClickListener 			= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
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
     * Cycles the three RPM values, each from its own color, and then saves all three.
     */
    private OnClickListener txt_RPMLabel_OnClickListener 			= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
    	   txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
       	   txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
       	   txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
       	   
       	   BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
       	   BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
       	   BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
       	       }
    };
    /**
     * Cycles the three torque values and saves their keys.
     */
    private OnClickListener txt_TorqueLabel_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
   	   txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
   	   txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
   	   
   	   BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
   	   BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
   	   BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
   	       }
    };
    /**
     * Cycles the three user-power values and saves their keys.
     */
    private OnClickListener txt_UserPWRLabel_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
   	   txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
   	   txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
   	   
   	BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
   	BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
   	BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
   	   
   	       }
    };
    /**
     * Cycles the three motor-power values and saves their keys.
     */
    private OnClickListener txt_MotorPWRLabel_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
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
     * Column header: cycles the five current values, each from its own color, and then saves all
     * five keys.
     */
    private OnClickListener txt_CurrentLabel_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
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
     * Cycles the five average values and saves their keys.
     */
    private OnClickListener txt_AverageLabel_OnClickListener 		= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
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
    /**
     * Cycles the five max values and saves their keys.
     */
    private OnClickListener txt_MaxLabel_OnClickListener 			= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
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
    //bottom 
       
    private OnClickListener txtBatteryValueListener 					= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       // Hides the pair for this screen only. No visibility is saved, so the next initControls
       // restores whatever storage holds.
       txt_Battery_Label.setVisibility(View.GONE);
       txt_Battery_Value.setVisibility(View.GONE);
       }
    };
   private OnClickListener txtAverageBattPerKMValueListener    			= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       // As with the battery value, this hiding is not persisted.
       txt_AverageBattPerKM_Value.setVisibility(View.GONE);
       txt_AverageBattPerKM_Label.setVisibility(View.GONE);
       }
    };
   private OnClickListener txtModuleRangeValueListener 				= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       // Hides the module-range pair without saving it.
       txt_ModuleRange_Value.setVisibility(View.GONE);
       txt_ModuleRange_Label.setVisibility(View.GONE);
       }
    };
   private OnClickListener txtDurationValueListener 					= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       // Hides the duration pair without saving it.
       txt_Duration_Value.setVisibility(View.GONE);
       txt_Duration_Label.setVisibility(View.GONE);
       }
    };
   
    private OnClickListener txtBatteryCyclesValueListener 					= new OnClickListener() 
    {
    @Override
    public void onClick(View arg0) 
       {
       // Hides the battery-cycles pair without saving it.
       txt_BatteryCycles_Value.setVisibility(View.GONE);
       txt_BatteryCycles_Label.setVisibility(View.GONE);
       }
    };
   private OnClickListener txtKCALValueListener 					= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       // Hides the KCAL pair without saving it.
       txt_KCAL_Value.setVisibility(View.GONE);
       txt_KCAL_Label.setVisibility(View.GONE);
       }
    };
   
   private OnClickListener txtDistanceValueListener 					= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       // Hides the distance pair without saving it.
       txt_Distance_Value.setVisibility(View.GONE);
       txt_Distance_Label.setVisibility(View.GONE);
       }
    };
    private OnClickListener txtTotalDistanceValueListener 				= new OnClickListener() 
    {
    @Override
    public void onClick(View arg0) 
       {
       // Hides the total-distance pair without saving it.
       txt_TotalDistance_Value.setVisibility(View.GONE);
       txt_TotalDistance_Label.setVisibility(View.GONE);
       }
    };
    
    /**
     * Cycles the battery value color and saves it. Bottom rows have a single value, so the label
     * tap changes only that view.
     */
    private OnClickListener txt_BatteryLabel_OnClickListener 					= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
   	   
   	   BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
   	   
   	       }
    };
    /**
     * Cycles and saves the average battery-per-km color.
     */
    private OnClickListener txt_AverageBattPerKMLabel_OnClickListener 			= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));
   	   
   	   BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
   	   
   	       }
    };
    /**
     * Cycles and saves the module-range color.
     */
    private OnClickListener txt_ModuleRangeLabel_OnClickListener 				= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
   	   
   	   BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
   	   
   	       }
    };
    /**
     * Cycles and saves the duration color.
     */
    private OnClickListener txt_DurationLabel_OnClickListener 					= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
   	   
   	   BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
   	   
   	       }
    };
	    /**
	     * Cycles and saves the battery-cycles color.
	     */
	    private OnClickListener txt_BatteryCyclesLabel_OnClickListener 			  = new OnClickListener() 
	   {
	       @Override
	       public void onClick(View arg0) 
	       {
	       txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
		   BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
		       }
	    };
	    /**
	     * Cycles and saves the KCAL color.
	     */
	    private OnClickListener txt_KCALLabel_OnClickListener 						  = new OnClickListener() 
	    {
	    @Override
	    public void onClick(View arg0) 
	       {
	       txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
		   BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
		       }
	    };
	
    /**
     * Cycles and saves the distance color.
     */
    private OnClickListener txt_DistanceLabel_OnClickListener 					= new OnClickListener() 
   {
       @Override
       public void onClick(View arg0) 
       {
       txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
   	   
   	   BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
   	   
   	       }
    };
    /**
     * Cycles and saves the total-distance color.
     */
    private OnClickListener txt_TotalDistanceLabel_OnClickListener 				= new OnClickListener() 
    {
    @Override
    public void onClick(View arg0) 
       {
       txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
   	   
   	   BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
   	   
   	       }
    };
    
    /**
     * The zoom and reset buttons only forward to the helpers; all saving happens inside ZoomMinus,
     * ZoomPlus and ResetView.
     */
    private OnClickListener btnTextZoomMinusListener					= new OnClickListener() 
    {
    @Override
    public void onClick(View v) 
       {
       ZoomMinus();
       }
    };
   private OnClickListener btnTextZoomPlusListener 						= new OnClickListener() 
   {
   @Override
   public void onClick(View v) 
      {
      ZoomPlus();
      }
   };
   private OnClickListener btnResetViewListener 						= new OnClickListener() 
   {
   @Override
   public void onClick(View v) 
      {
      ResetView();
      }
   };
   
   /**
    * Binds the views, attaches the listeners, restores the saved appearance and fills the screen
    * from the stored module record. Listeners are attached before the values and sliders are set,
    * so setProgress and setChecked here already run them. The record's fields are strings parsed
    * with Integer.parseInt, which throws NumberFormatException on null or on text that is not a
    * whole number, and that ends onCreate.
    */
   private void initControls()
    {

           // Each cast assumes the layout id refers to a widget of that type; a mismatch throws
           // ClassCastException here.
           linLayoutSettings		= (LinearLayout) findViewById(R.id.linLayout_Settings);

           sw_Settings = (Switch) findViewById(R.id.sw_Settings);
           
           txt_CurrentSpeed_Value		= (TextView)findViewById(R.id.txt_CurrentSpeed_Value);
           txt_AverageSpeed_Value		= (TextView)findViewById(R.id.txt_AverageSpeed_Value);
           txt_MaxSpeed_Value		= (TextView)findViewById(R.id.txt_MaxSpeed_Value);
           
           txt_Distance_Label		= (TextView)findViewById(R.id.txt_Distance_Label);
           txt_Distance_Value		= (TextView)findViewById(R.id.txt_Distance_Value);
           
           txt_TotalDistance_Label		= (TextView)findViewById(R.id.txt_TotalDistance_Label);
           txt_TotalDistance_Value		= (TextView)findViewById(R.id.txt_TotalDistance_Value);
           
           txt_Duration_Label		= (TextView)findViewById(R.id.txt_Duration_Label);
           txt_Duration_Value		= (TextView)findViewById(R.id.txt_Duration_Value);
           txt_Battery_Value		= (TextView)findViewById(R.id.txt_Battery_Value);
           txt_Battery_Label		= (TextView)findViewById(R.id.txt_Battery_Label);
         
       txt_CurrentRPM_Value		= (TextView)findViewById(R.id.txt_CurrentRPM_Value);
       txt_AverageRPM_Value	    = (TextView)findViewById(R.id.txt_AverageRPM_Value);
       txt_MaxRPM_Value		    = (TextView)findViewById(R.id.txt_MaxRPM_Value);
           
       txt_AverageBattPerKM_Value	= (TextView)findViewById(R.id.txt_AverageBattPerKM_Value);
       txt_AverageBattPerKM_Label	    = (TextView)findViewById(R.id.txt_AverageBattPerKM_Label);
       txt_ModuleRange_Value		= (TextView)findViewById(R.id.txt_ModuleRange_Value);
       txt_ModuleRange_Label		= (TextView)findViewById(R.id.txt_ModuleRange_Label);
           
       txt_CurrentMotorPWR_Value	= (TextView)findViewById(R.id.txt_CurrentMotorPWR_Value);
       txt_AverageMotorPWR_Value	    = (TextView)findViewById(R.id.txt_AverageMotorPWR_Value);
       txt_MaxMotorPWR_Value		= (TextView)findViewById(R.id.txt_MaxMotorPWR_Value);
       txt_MaxUserPWR_Value			= (TextView)findViewById(R.id.txt_MaxUserPWR_Value);
       
       txt_MotorMode_Value		= (TextView)findViewById(R.id.txt_MotorMode_Value);
       txt_PIN_Value		= (TextView)findViewById(R.id.txt_PIN_Value);
       
       txt_Divider_Label		= (TextView)findViewById(R.id.txt_Divider_Label);
       txt_WheelSize_Label		= (TextView)findViewById(R.id.txt_WheelSize_Label);
       txt_Visibility_Label    	= (TextView)findViewById(R.id.txt_Visibility_Label);
       
    	txt_MaxSpeed_Label   			= (TextView)findViewById(R.id.txt_MaxSpeed_Label);
        txt_AverageSpeed_Label 			= (TextView)findViewById(R.id.txt_AverageSpeed_Label);
        
        txt_CurrentRPM_Label    		= (TextView)findViewById(R.id.txt_CurrentRPM_Label);
        txt_AverageRPM_Label    		= (TextView)findViewById(R.id.txt_AverageRPM_Label);
        txt_MaxRPM_Label        		= (TextView)findViewById(R.id.txt_MaxRPM_Label);
        
        txt_CurrentMotorPWR_Label   	= (TextView)findViewById(R.id.txt_CurrentMotorPWR_Label);
        txt_AverageMotorPWR_Label   	= (TextView)findViewById(R.id.txt_AverageMotorPWR_Label);
        txt_MaxMotorPWR_Label       	= (TextView)findViewById(R.id.txt_MaxMotorPWR_Label);
        
        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);
        
        btn_TextZoomPlus  = (Button)findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button)findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView     = (Button)findViewById(R.id.btn_ResetView);
        btn_SetModuleName     = (Button)findViewById(R.id.btn_SetModuleName);
        
        btn_Temporary_On		= (Button)findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off		= (Button)findViewById(R.id.btn_Temporary_Off);
        btn_Always_On		= (Button)findViewById(R.id.btn_Always_On);
        btn_Always_Off		= (Button)findViewById(R.id.btn_Always_Off);

    	// The Off and On fields are bound to the layout's Minus and Plus ids.
    	btn_TuningActivation_ModeHigh_Off		= (Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_On		= (Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_Light_Off		= (Button)findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_On		= (Button)findViewById(R.id.btn_TuningActivation_Light_Plus);
        
        sb_WheelSize = (SeekBar)findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar)findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar)findViewById(R.id.sb_Visibility);
        
        // The slider listeners go on before setWheelSizeSlider, setVisibilitySlider and setDivider
        // run below, so those calls also refresh the labels through them.
        sb_Divider	.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        
        // Attached before the saved panel state is applied with setChecked, so that call reaches
        // the listener and saves the same state again.
        sw_Settings		       		.setOnCheckedChangeListener(swSettingsListener);
        
        // A label with both a long-click and a click listener hides its pair on a long press and
        // cycles the color on a short tap. The long-click handlers return true, so a long press
        // never triggers both.
        txt_MaxSpeed_Label  			.setOnLongClickListener(txt_MaxSpeed_Label_OnLongClickListener);
        txt_AverageSpeed_Label  		.setOnLongClickListener(txt_AverageSpeed_Label_OnLongClickListener);
        txt_CurrentRPM_Label      		.setOnLongClickListener(txt_CurrentRPM_Label_OnLongClickListener);
        txt_AverageRPM_Label      		.setOnLongClickListener(txt_AverageRPM_Label_OnLongClickListener);
        txt_MaxRPM_Label           		.setOnLongClickListener(txt_MaxRPM_Label_OnLongClickListener);
        
        txt_CurrentMotorPWR_Label   	.setOnLongClickListener(txt_CurrentMotorPWR_Label_OnLongClickListener);
        txt_AverageMotorPWR_Label   	.setOnLongClickListener(txt_AverageMotorPWR_Label_OnLongClickListener);
        txt_MaxMotorPWR_Label       	.setOnLongClickListener(txt_MaxMotorPWR_Label_OnLongClickListener);
        
        //bottom!
    	
        txt_Battery_Label  				.setOnLongClickListener(txtBatteryLabelListener);
        txt_AverageBattPerKM_Label  	.setOnLongClickListener(txtAverageBattPerKMLabelListener);
        txt_ModuleRange_Label      		.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label      		.setOnLongClickListener(txtDurationLabelListener);
        
        // Distance and total distance get long-click hiding here and click color cycling below,
        // like the other bottom rows.
        txt_Distance_Label           		.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label           		.setOnLongClickListener(txtTotalDistanceLabelListener);
        
        
        
        // The motor-mode value has both handlers: a long press hides it together with current
        // speed, and a tap cycles the current-speed color.
        txt_MotorMode_Value        	.setOnLongClickListener(txtMotorModeValueListener);

        txt_MotorMode_Value        	.setOnClickListener(txt_MotorMode_Value_OnClickListener);
        txt_MaxSpeed_Label  			.setOnClickListener(txt_MaxSpeed_Label_OnClickListener);
        txt_AverageSpeed_Label  		.setOnClickListener(txt_AverageSpeed_Label_OnClickListener);
        txt_CurrentRPM_Label      		.setOnClickListener(txt_CurrentRPM_Label_OnClickListener);
        txt_AverageRPM_Label      		.setOnClickListener(txt_AverageRPM_Label_OnClickListener);
        txt_MaxRPM_Label           		.setOnClickListener(txt_MaxRPM_Label_OnClickListener);
        
        txt_CurrentMotorPWR_Label   	.setOnClickListener(txt_CurrentMotorPWR_Label_OnClickListener);
        txt_AverageMotorPWR_Label   	.setOnClickListener(txt_AverageMotorPWR_Label_OnClickListener);
        txt_MaxMotorPWR_Label       	.setOnClickListener(txt_MaxMotorPWR_Label_OnClickListener);
    	
        // Buttons only call the helpers, which read and save the shared text size themselves.
        btn_ResetView           	    .setOnClickListener(btnResetViewListener);
        btn_TextZoomMinus  	    		.setOnClickListener(btnTextZoomMinusListener);
        btn_TextZoomPlus   				.setOnClickListener(btnTextZoomPlusListener);
        
        
        //bottom
        txt_Battery_Label  .setOnClickListener(txt_BatteryLabel_OnClickListener);
        txt_AverageBattPerKM_Label  .setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
        txt_ModuleRange_Label      .setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label      .setOnClickListener(txt_DurationLabel_OnClickListener);
           
        txt_Distance_Label           .setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label           .setOnClickListener(txt_TotalDistanceLabel_OnClickListener);
        
        
        // loadLabelVisibility returns the View visibility constant stored for each key, and it is
        // applied directly. The keys are the same ones written by the long-click listeners and
        // ResetView.
        txt_Battery_Label  	   .setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_AverageBattPerKM_Label  	   .setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
        txt_ModuleRange_Label  .setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label     .setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_Distance_Label  .setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label  .setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));
        
        txt_CurrentMotorPWR_Label   .setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Label", getContext()));
        txt_AverageMotorPWR_Label   .setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Label", getContext()));
        txt_MaxMotorPWR_Label       .setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Label", getContext()));
        
        txt_CurrentRPM_Label      .setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Label", getContext()));
        txt_AverageRPM_Label      .setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Label", getContext()));
        txt_MaxRPM_Label          .setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Label", getContext()));
        
        txt_AverageSpeed_Label .setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Label", getContext()));
        txt_MaxSpeed_Label  .setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Label", getContext()));
        
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
        
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
   
        // The value views are restored after their labels. Each view reads its own key, so a label
        // and its value can differ only if their keys were saved differently.
        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
        
        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
        
        txt_TotalDistance_Value .setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));
        txt_Battery_Value .setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value", getContext()));
        
        txt_CurrentRPM_Value  .setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value  .setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value      .setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value", getContext()));
        
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value     .setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", getContext()));
        
        txt_CurrentMotorPWR_Value .setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value .setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value 	  .setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));
        
        // Colors come back per key, from the same keys the click listeners and ResetView save.
        txt_CurrentSpeed_Value	  .setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value 	  .setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value 	  .setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
        
        txt_CurrentRPM_Value	  .setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value 	  .setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value 	  .setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value", getContext()));
        
        txt_CurrentMotorPWR_Value   .setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value   .setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value       .setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));
        
        txt_Battery_Value        .setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
        txt_AverageBattPerKM_Value .setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value      .setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
        txt_Duration_Value         .setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_Distance_Value         .setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value         .setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));
        
        // One stored pixel size serves all the value views. Current speed gets it times
        // CURRENT_SPEED_TEXT_SIZE_FAKTOR, rebuilding the ratio that ZoomPlus and ZoomMinus keep.
        // If the stored size were 30 px and the factor 2, current speed would be set to 60 px and
        // the rest to 30 px.
        float temp_current_text_size = BasicMethods.loadLabelTextSize(getContext());
        
        txt_CurrentSpeed_Value		.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR * temp_current_text_size);	
        txt_AverageSpeed_Value		.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        txt_MaxSpeed_Value			.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        
        txt_Distance_Value			.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        txt_TotalDistance_Value		.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        txt_Duration_Value			.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        
        txt_Battery_Value			.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        txt_CurrentRPM_Value		.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        
        txt_AverageRPM_Value		.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        txt_MaxRPM_Value			.setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        
        txt_AverageBattPerKM_Value  .setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        txt_ModuleRange_Value       .setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        
        txt_CurrentMotorPWR_Value   .setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        txt_AverageMotorPWR_Value   .setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        txt_MaxMotorPWR_Value       .setTextSize(TypedValue.COMPLEX_UNIT_PX, temp_current_text_size);
        
        // Panel visibility and the switch are set from one saved flag so that they agree when the
        // screen opens.
        if(BasicMethods.loadSettingsVisibility(getContext()))
        {
                linLayoutSettings.setVisibility(View.VISIBLE);
                sw_Settings		       		.setChecked(true);
        }else
        {
                linLayoutSettings.setVisibility(View.GONE);
                sw_Settings		       		.setChecked(false);
        }
        
        
        // The inherited position picks which record from getAllModules this screen shows.
        int position = super.getPosition();
        
        // A new Database helper is created on each run of this method and kept in mDatabase.
        mDatabase = new Database(getContext());
        Database_Object	object = mDatabase.getAllModules().get(Integer.valueOf(position));
        
        // Both tests parse the same three fields. All zero sets the flag to 1, and any positive
        // sets it to 0. For example, the values 0, 0, 2 give 0, so setAlways and setTemporary
        // below gray their buttons.
        if((Integer.parseInt(object.EINUNDZWANZIG) == 0) && (Integer.parseInt(object.ZWEIUNDZWANZIG) == 0) && (Integer.parseInt(object.DREIUNDZWANZIG) == 0) )
        {
        	tuning_activation_app_flag = 1;
        }
        if((Integer.parseInt(object.EINUNDZWANZIG) > 0) || (Integer.parseInt(object.ZWEIUNDZWANZIG) > 0) || (Integer.parseInt(object.DREIUNDZWANZIG)>0) )
        {
        	tuning_activation_app_flag = 0;
        }
        
        // Stored strings go into the views as they are, with no formatting; this block fixes which
        // record field feeds which view.
        txt_CurrentSpeed_Value.setText("0");
        txt_MaxSpeed_Value.setText(object.VIER);
        txt_AverageSpeed_Value.setText(object.SECHS);
        txt_Distance_Value.setText(object.ELF);
        txt_TotalDistance_Value.setText(object.FUENFZEHN);
        txt_Duration_Value.setText(object.FUENF);
        txt_Battery_Value.setText(object.VIERZEHN);
        txt_CurrentRPM_Value.setText("0");
        txt_AverageRPM_Value.setText(object.NEUN);
        txt_MaxRPM_Value.setText(object.ZEHN);
        txt_ModuleRange_Value.setText(object.DREIZEHN);
        txt_ModuleName_Status.setText(object.ZWEI);
        // This stored status text is replaced at once by setTemporary when the flag is nonzero and
        // its mode is 0 or 1.
        txt_Tuning_Status.setText(object.SECHZEHN);
        txt_MotorMode_Value.setText(object.SIEBEN);
        
        // Order matters. setAlways and setTemporary first apply the flag. Then
        // setTuningActivationButtons grays and disables both pairs when its mode is positive, or
        // re-enables them when its mode is 0 and the flag is nonzero.
        setAlways(Integer.parseInt(object.NEUNZEHN));
        setTemporary(Integer.parseInt( object.ZWANZIG));
        setTuningActivationButtons(Integer.parseInt( object.DREIUNDZWANZIG));
        // The slider helpers take raw values and subtract their offsets. A stored wheel size of
        // 280 becomes progress 130, and a divider of 40 becomes progress 25; visibility goes in
        // unchanged.
        setWheelSizeSlider(Integer.parseInt(object.FUENFUNDZWANZIG));
        setVisibilitySlider(Integer.parseInt(object.VIERUNDZWANZIG));
        setDivider(Integer.parseInt(object.ACHTZEHN));
        
        // Current speed, motor power and RPM are set to 0 rather than taken from the record,
        // matching the OFFLINE status set next.
        txt_CurrentSpeed_Value.setText("0");
        txt_CurrentMotorPWR_Value.setText("0");
        txt_CurrentRPM_Value.setText("0");
        
        // The status text and red color mark the screen as offline when it opens.
        txtConnectionStatus .setText("OFFLINE");
        txtConnectionStatus.setTextColor(Color.RED);
            
    } 

	
}
