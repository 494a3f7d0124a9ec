/*
 * Runs the live screen for one Bluetooth LE module. It adds a speedometer page and a settings page
 * to the inherited pager and listens for connection-state broadcasts. Once a GATT connection is
 * reported, it registers a second receiver that passes notified or read characteristic bytes into
 * onDataAvailable. onDataAvailable decodes data packets, which must pass a checksum, and settings
 * packets by their first byte. It writes the results into view text and static fields on
 * BasicMethods and records which packet types have arrived. When data packets 1 and 2 and settings
 * packets 0 and 1 have all been seen, both pages are switched to a connected state; the options
 * menu toggles help markers, resets the speedometer and opens a text-size slider.
 */
package lordelin.red_3;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SeekBar;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.Main_Screen_Manager_Duo;
import lordelin.ebt.R;

import java.util.Arrays;

/**
 * Subclass of Main_Screen_Manager_Duo that adds module-specific decoding on top of the inherited
 * pager adapter, ViewPager position accessors and onDataAvailable.
 */
public class Red_Haibike_3_0_Main extends Main_Screen_Manager_Duo {
	
	private static final String TAG = "Red_Haibike_3_0_Main"; 
	
    /**
     * Holds the menu passed to onCreateOptionsMenu; it stays null until the system creates the
     * options menu.
     */
    private Menu optionsMenu;
    /**
     * Set to this activity in onCreate and returned by getContext, so getContext gives null if
     * called before onCreate.
     */
    private Context mContext;
    
    /**
     * Gate checked by onDataAvailable, so packets are decoded only after onCreate has created both
     * page objects.
     */
    private boolean controlsInitialised = false;
    
    /**
     * Arrival flags, each set after its packet passes its checks and has been decoded. The
     * connected test in onDataAvailable needs data packets 1 and 2 and settings packets 0 and 1
     * all true, and the GATT-disconnected broadcast clears exactly those four.
     */
    private boolean connection_status_data_paket_1 		= false;
    private boolean connection_status_data_paket_2 		= false;
    /**
     * Set when packet 5 has been decoded; the connected test in onDataAvailable does not read it.
     */
    private boolean connection_status_data_paket_5 		= false;
    
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;
    
    /**
     * Page objects created in onCreate. onDataAvailable, both receivers and the menu write to
     * their widgets directly, so they must exist before any broadcast or menu event is handled.
     */
    Red_Haibike_3_0_Settings mSettingsView = null;
    Red_Haibike_3_0_Speedo mSpeedoView = null;
    
    /**
     * Only assigns the inherited layout and pager id fields; because a constructor runs before
     * onCreate, they are in place before super.onCreate runs.
     */
    public Red_Haibike_3_0_Main() {
		super();
		mResourceFragmentPager = R.layout.red_bosch_3_0_fragment_pager;
		mResourceIdPager = R.id.pager;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs before anything here touches the action bar or
        // mSectionsPagerAdapter.
        super.onCreate(savedInstanceState);
         
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display awake while this window is shown, so the live readouts stay visible
        // without touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        mContext			= this;
        // Opens the gate in onDataAvailable; no receiver exists until
        // mModuleConnectionStatusReceiverMaker runs at the end of this method, after both pages
        // are created.
        controlsInitialised = true;
        
        mSpeedoView 		= new Red_Haibike_3_0_Speedo();
        mSectionsPagerAdapter.addSection(mSpeedoView, getResources().getString(R.string.speedometer));
        
        mSettingsView = new Red_Haibike_3_0_Settings();
        mSectionsPagerAdapter.addSection(mSettingsView, getResources().getString(R.string.settings));
        
        // Only the connection-status receiver is registered here; the data receiver is registered
        // later, when a GATT-connected broadcast arrives.
        mModuleConnectionStatusReceiverMaker();
        
    }
	
	void onViewInflated(String msg) {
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
		// Each unregister is wrapped on its own because Android throws IllegalArgumentException
		// for a receiver that is not registered. That is the case for the data receiver if no
		// connection was reported. Failures are ignored so super.onDestroy always runs.
		try {
			unregisterReceiver(mModuleDataReceiver);
		} catch (Exception e){
		}
		try {
			unregisterReceiver(mModuleConnectionStatusReceiver);
		} catch (Exception e){
		}
	    super.onDestroy();
	}


	/**
	 * Decodes one characteristic value. The data receiver puts the characteristic UUID into the
	 * uuid parameter and empty strings into the others, so routing depends on uuid alone. Values
	 * from the notify-only characteristic are 20-byte data packets keyed by first byte 1, 2 or 5.
	 * Values from the read/write/notify characteristic are settings packets keyed by first byte 0
	 * or 1.
	 */
	@Override
	public void onDataAvailable(String deviceAddress,
	        						String uuid,
	        						String characteristicUuid,
			                        byte[] value ){
		
		// The base class sees every value, including null ones and ones arriving before onCreate,
		// before the guards below.
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, value);
		if (value == null) return;
		if (controlsInitialised == false) return;
		
		// The int copy is used for checksums, packet ids and single-byte fields, while multi-byte
		// fields are rebuilt from the raw byte array.
		int[] characteristicvalue2 = BasicMethods.byteToIntArray(value);
		
		// The connected test runs before the current packet is decoded, so the packet that sets
		// the last of the four flags shows as connected only when the next value arrives. After
		// that, every value repeats these calls until a disconnect clears the flags.
		if ((connection_status_settings_paket_0 == true) && (connection_status_settings_paket_1 == true) 
				&& (connection_status_data_paket_1 == true) && (connection_status_data_paket_2 == true)){
			mSettingsView.set_ConnectionStatus(1);
			mSpeedoView.set_ConnectionStatus(1);
			BasicMethods.received_all_pakets = 1;
			BasicMethods.dConnectionStatus = "Connected";
		}
		
		//-------------------------------------------------------------------------------------------------------------
		// SPEEDO DATA PAKET 1
		
		if (BasicMethods.ONLY_NOTIFICATIONS_UUID.toString().equals(uuid)
				&& value.length >= 20 && characteristicvalue2.length >= 20){
			
			// Data packet 1; the length test of at least 20 guarantees that indices 0 to 19 exist
			// here and in packets 2 and 5.
			if (characteristicvalue2[ 0] == 1){
				
				// Checksum: elements 0 to 18 are summed, and the sum modulo 256 must equal element
				// 19; for example, a sum of 300 needs element 19 to be 44. A mismatch returns from
				// the whole method, so nothing from the packet is shown or stored and no flag is
				// set.
				int paket_1_Check_Sum = 0;
				for (int Index = 0; Index < 19; Index++){
					paket_1_Check_Sum += characteristicvalue2[Index];
				}
				if (paket_1_Check_Sum % 256 != characteristicvalue2[19]){
					return;
				}
			
				// The three speed fields are one byte each and are formatted from the raw signed
				// byte, not from the int copy.
				mSpeedoView.txt_CurrentSpeed_Value.setText(			BasicMethods.getStringForCurrentSpeed(		value[1]));
				mSpeedoView.txt_AverageSpeed_Value.setText(			BasicMethods.getStringForAverageSpeed(		value[2]));
				mSpeedoView.txt_MaxSpeed_Value.setText(				BasicMethods.getStringForMaxeSpeed(			value[3]));
				// Two-byte fields are passed as the first two bytes of a four-byte array whose
				// other two bytes are zero: bytes 4 and 5 for the total distance and bytes 6 and 7
				// for the trip distance.
				mSpeedoView.txt_TotalDistance_Value.setText(		BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(		BasicMethods.getInt32FromBytes(new byte[]{value[4], value[5], 0, 0})));
				mSpeedoView.txt_Distance_Value.setText(				BasicMethods.get_String_Distance_Red_Bosch_2_0(				BasicMethods.getInt32FromBytes(new byte[]{value[6], value[7], 0, 0})));
				
				mSpeedoView.txt_CurrentTorque_Value.setText(		Integer.toString(				characteristicvalue2[ 8]));
				
				// Elements 9, 10 and 11 are the tuning activation counters for high, light and
				// off; each one sets both the colour and the text of its label.
				mSettingsView.txt_TuningActivation_ModeHigh_Counter.setTextColor(	BasicMethods.get_Color_Counter_Red_Bosch_2_0(									characteristicvalue2[ 9]));
				mSettingsView.txt_TuningActivation_Light_Counter.setTextColor(		BasicMethods.get_Color_Counter_Red_Bosch_2_0(									characteristicvalue2[10]));
				mSettingsView.txt_TuningActivation_ModeOff_Counter.setTextColor(	BasicMethods.get_Color_Counter_Red_Bosch_2_0(									characteristicvalue2[11]));
				mSettingsView.txt_TuningActivation_ModeHigh_Counter.setText(		BasicMethods.get_String_Counter_Red_Bosch_2_0(				this,								characteristicvalue2[ 9]));
				mSettingsView.txt_TuningActivation_Light_Counter.setText(			BasicMethods.get_String_Counter_Red_Bosch_2_0(				this,								characteristicvalue2[10]));
				mSettingsView.txt_TuningActivation_ModeOff_Counter.setText(		BasicMethods.get_String_Counter_Red_Bosch_2_0(				this,								characteristicvalue2[11]));		
				
				mSpeedoView.txt_CurrentMotorPWR_Value.setText(		Integer.toString(				characteristicvalue2[12]));
				mSpeedoView.txt_CurrentRPM_Value.setText(			Integer.toString(				characteristicvalue2[13]));
				// User power is the only two-byte field shown on the speedometer from this packet,
				// built from bytes 14 and 15.
				mSpeedoView.txt_CurrentUserPWR_Value.setText(		Integer.toString(				BasicMethods.getInt32FromBytes(new byte[]{value[14], value[15], 0, 0})));
				// Element 16 drives the motor mode text and the headlight state on both pages.
				mSpeedoView.txt_MotorMode_Value.setText(			BasicMethods.get_String_MotorMode_Haibike(characteristicvalue2[16]));
				mSettingsView.setHeadlightStatus(                 characteristicvalue2[16]);
				mSpeedoView.setHeadlightStatus(                 characteristicvalue2[16]);
				mSpeedoView.txt_ModuleRange_Value.setText(			BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(	characteristicvalue2[17]));
				// Element 18 drives the battery text, the temporary setting and the tuning status
				// label on both pages.
				mSpeedoView.txt_Battery_Value.setText(				BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(	characteristicvalue2[18]));
				mSettingsView.setTemporary(                        characteristicvalue2[18]);
				mSettingsView.setTuningStatusLabel(               characteristicvalue2[18]);
				mSpeedoView.setTuningStatusLabel(               characteristicvalue2[18]);
				
				// The shared static fields copy what the views now display, so they hold formatted
				// strings rather than raw numbers. The distance, range and battery entries are
				// formatted again from the packet instead of being read back from the labels.
				BasicMethods.dCurrentSpeed					= mSpeedoView.txt_CurrentSpeed_Value.getText().toString();
				BasicMethods.dAverageSpeed					= mSpeedoView.txt_AverageSpeed_Value.getText().toString();
				BasicMethods.dMaxSpeed						= mSpeedoView.txt_MaxSpeed_Value.getText().toString();
				BasicMethods.dTotalDistance					= BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(		BasicMethods.getInt32FromBytes(new byte[]{value[4], value[5], 0, 0}));
				BasicMethods.dDistance						= BasicMethods.get_String_Distance_Red_Bosch_2_0(			BasicMethods.getInt32FromBytes(new byte[]{value[6], value[7], 0, 0}));
				BasicMethods.dCurrentMotorPWR				= mSpeedoView.txt_CurrentMotorPWR_Value.getText().toString();
				BasicMethods.dCurrentRPM					= mSpeedoView.txt_CurrentRPM_Value.getText().toString();
				BasicMethods.dCurrentTorque					= mSpeedoView.txt_CurrentTorque_Value.getText().toString();
				BasicMethods.dCurrentUserPWR				= mSpeedoView.txt_CurrentUserPWR_Value.getText().toString();
				BasicMethods.dMotorMode						= mSpeedoView.txt_MotorMode_Value.getText().toString();
				BasicMethods.dModuleRange					= BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(	characteristicvalue2[17]);
				BasicMethods.dBattery						= BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(	characteristicvalue2[18]);
				
				// The headlight entry is copied from the motor mode text, which also comes from
				// element 16.
				BasicMethods.dHeadlightStatus				= mSpeedoView.txt_MotorMode_Value.getText().toString();
				BasicMethods.dTemporary						= characteristicvalue2[18];
				// Read from the settings page label after the tuning status calls above have run
				// for element 18.
				BasicMethods.dTuningStatus					= mSettingsView.txt_Tuning_Status.getText().toString();
				
				// Marks the shared data as coming from this module type.
				BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_HAIBIKE_3_0;
				
				// Set only after a checksum-valid packet 1 has been fully decoded.
				connection_status_data_paket_1 		= true;
			}
			
			//-------------------------------------------------------------------------------------------------------------
			// SPEEDO DATA PAKET 2
			
			if (characteristicvalue2[ 0] == 2){

				int paket_2_Check_Sum = 0;
				for (int Index = 0; Index < 19; Index++){
					paket_2_Check_Sum += characteristicvalue2[Index];
				}
				if (paket_2_Check_Sum % 256 != characteristicvalue2[19]){
					return;
				}
				
				mSpeedoView.txt_KCAL_Value.setText(				Red_3_Methods.get_String_KCAL_Red_Bosch_3_0(BasicMethods.getInt32FromBytes(new byte[]{value[1], value[2], 0, 0})));
				// Battery cycles are stored low byte first across elements 3 and 4; for example,
				// 16 and 2 give 16 + 2 * 256 = 528.
				mSpeedoView.txt_BatteryCycles_Value.setText(		BasicMethods.getStringForBatteryCycles(		characteristicvalue2[ 3] + characteristicvalue2[ 4]*256));
				mSpeedoView.txt_AverageRPM_Value.setText(			Integer.toString(				characteristicvalue2[ 5]));
				mSpeedoView.txt_MaxRPM_Value.setText(				Integer.toString(				characteristicvalue2[ 6]));
				
				// Average user power, maximum user power and duration are each two-byte fields:
				// bytes 7 and 8, 9 and 10, then 11 and 12.
				mSpeedoView.txt_AverageUserPWR_Value.setText(		Integer.toString(				BasicMethods.getInt32FromBytes(new byte[]{value[ 7] , value[ 8], 0, 0})));
				mSpeedoView.txt_MaxUserPWR_Value.setText(			Integer.toString(				BasicMethods.getInt32FromBytes(new byte[]{value[ 9] , value[10], 0, 0})));		

				mSpeedoView.txt_Duration_Value.setText(			Integer.toString(				BasicMethods.getInt32FromBytes(new byte[]{value[11], value[12], 0, 0})));
					
				mSpeedoView.txt_AverageMotorPWR_Value.setText(		Integer.toString(				characteristicvalue2[13]));
				mSpeedoView.txt_MaxMotorPWR_Value.setText(			Integer.toString(				characteristicvalue2[14]));	
				
				// Elements 16, 17 and 18 are the visibility counters; 17 goes to the light label
				// and 18 to the off label.
				mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setText( 	BasicMethods.get_String_Counter_Red_Bosch_2_0(this,  characteristicvalue2[16]));
				mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setText( 	BasicMethods.get_String_Counter_Red_Bosch_2_0(this,  characteristicvalue2[18]));
				mSettingsView.txt_VisibilityActivation_Light_Counter.setText( 		BasicMethods.get_String_Counter_Red_Bosch_2_0(this,  characteristicvalue2[17]));
				mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setTextColor( 	BasicMethods.get_Color_Counter_Red_Bosch_2_0(  characteristicvalue2[16]));
				mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setTextColor( 	BasicMethods.get_Color_Counter_Red_Bosch_2_0(  characteristicvalue2[18]));
				mSettingsView.txt_VisibilityActivation_Light_Counter.setTextColor( 		BasicMethods.get_Color_Counter_Red_Bosch_2_0(  characteristicvalue2[17]));
				
				BasicMethods.dKCAL							= mSpeedoView.txt_KCAL_Value.getText().toString();
				BasicMethods.dBatteryCycles					= mSpeedoView.txt_BatteryCycles_Value.getText().toString();
				BasicMethods.dAverageRPM					= mSpeedoView.txt_AverageRPM_Value.getText().toString();
				BasicMethods.dMaxRPM						= mSpeedoView.txt_MaxRPM_Value.getText().toString();
				// The average and maximum torque labels are filled by packet 5, so these entries
				// copy whatever packet 5 last wrote, or the labels' earlier text if none has
				// arrived yet.
				BasicMethods.dAverageTorque					= mSpeedoView.txt_AverageTorque_Value.getText().toString();
				BasicMethods.dMaxTorque						= mSpeedoView.txt_MaxTorque_Value.getText().toString();
				BasicMethods.dAverageUserPWR				= mSpeedoView.txt_AverageUserPWR_Value.getText().toString();
				BasicMethods.dMaxUserPWR					= mSpeedoView.txt_MaxUserPWR_Value.getText().toString();
				BasicMethods.dDuration						= mSpeedoView.txt_Duration_Value.getText().toString();
				// Keeps the duration as a plain number string next to the displayed text.
				BasicMethods.dDurationRAW					= Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{value[11] , value[12], 0, 0}));
				BasicMethods.dAverageMotorPWR				= mSpeedoView.txt_AverageMotorPWR_Value.getText().toString();
				BasicMethods.dMaxMotorPWR					= mSpeedoView.txt_MaxMotorPWR_Value.getText().toString();

				connection_status_data_paket_2		= true;
			}

			//-------------------------------------------------------------------------------------------------------------
			// SPEEDO DATA PAKET 5

			if (value[ 0] == 0x05){	
				
				int paket_5_Check_Sum = 0;
				for (int Index = 0; Index < 19; Index++){
					paket_5_Check_Sum += characteristicvalue2[Index];
				}
				if (paket_5_Check_Sum % 256 != characteristicvalue2[19]){
					return;
				}
				
				// Element 5 selects the afterrun label and button state; elements 1 to 4 together
				// give the afterrun value text.
				mSettingsView.txt_Afterrun_Label.setText(			BasicMethods.get_String_Afterrun_Label(			characteristicvalue2[ 5],						getContext()));		
				mSettingsView.txt_Afterrun_Value.setText(         Red_3_Methods.get_String_Afterrun_Value_Haibike(     characteristicvalue2[ 1] , characteristicvalue2[2], characteristicvalue2[3] , characteristicvalue2[4], getContext()));                
				mSettingsView.set_Afterrun_Button( 					characteristicvalue2[5] );	  
				// Elements 8 and 9 feed the tuning timer label.
				mSettingsView.set_TuningTimerLabel(  characteristicvalue2[8], characteristicvalue2[9] );
				
				// The torque average and maximum come from this packet, at elements 13 and 14.
				mSpeedoView.txt_AverageTorque_Value.setText(		Integer.toString(				characteristicvalue2[13]));
				mSpeedoView.txt_MaxTorque_Value.setText(			Integer.toString(				characteristicvalue2[14]));	
							
				BasicMethods.dAfterrunStatus				= characteristicvalue2[5];
				BasicMethods.dAfterrunValue					= Red_3_Methods.get_String_Afterrun_Value_Haibike(characteristicvalue2[ 1] , characteristicvalue2[2], characteristicvalue2[3] , characteristicvalue2[4], getContext());
				
				connection_status_data_paket_5		= true;
			}

		}
		
		//*************************************************************************************************************
		// START SETTINGS
		//*************************************************************************************************************
		//-------------------------------------------------------------------------------------------------------------
		// SETTINGS DATA PAKET 0
		if (BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString().equals(uuid)){

			// Settings packet 0 needs first element 0 and at least 19 elements. Unlike the data
			// packets it carries no checksum, so any value of this shape from the read/write
			// characteristic is accepted.
			if (characteristicvalue2.length >= 19 && characteristicvalue2[ 0] == 0){
				mSettingsView.setAlways(				 	characteristicvalue2[ 1]);
				mSettingsView.setVisibilitySlider(			characteristicvalue2[ 3]);
				mSettingsView.set_WheelSize(				characteristicvalue2[ 4]);
				mSettingsView.setDivider(					characteristicvalue2[ 5]);
				// Speed-to-divide is set together with element 11, which is also stored below as
				// the tuning mode.
				mSettingsView.setSpeedToDivide(				characteristicvalue2[ 6],			characteristicvalue2[11]);
				// The tuning activation labels use element 9 for off, 8 for light and 7 for high;
				// element 10 is stored below but not shown.
				mSettingsView.txt_TuningActivation_ModeOff_Label.setText(		Red_3_Methods.get_String_Level_Off(			this,	characteristicvalue2[ 9]));
				mSettingsView.txt_TuningActivation_Light_Label.setText(			BasicMethods.getStringForTuningActivationLightLabel(	this,	characteristicvalue2[ 8]));
				mSettingsView.txt_TuningActivation_ModeHigh_Label.setText(		Red_3_Methods.get_String_Level_High(			this,	characteristicvalue2[ 7]));
				mSettingsView.set_SpeedOffset(				characteristicvalue2[12]);
				mSettingsView.set_WorkshopMode(				characteristicvalue2[13]);
				// Elements 14 to 17 form the PIN. The text comes from getStringForPin and the
				// stored number from the four-int overload of getInt32FromBytes.
				mSettingsView.txt_PIN_Value.setText(		BasicMethods.getStringForPin(										characteristicvalue2[14], 			characteristicvalue2[15], 			characteristicvalue2[16], 			characteristicvalue2[17]));
				mSettingsView.set_TrollMode(				characteristicvalue2[18]);
				
				BasicMethods.dAlways						= characteristicvalue2[ 1];
				BasicMethods.dVisibility					= characteristicvalue2[ 3];
				BasicMethods.dWheelSize						= characteristicvalue2[ 4];
				BasicMethods.dDivider						= characteristicvalue2[ 5];
				BasicMethods.dSpeedToDivide					= characteristicvalue2[ 6];
				BasicMethods.dTuningActivationModeOff		= characteristicvalue2[ 9];
				BasicMethods.dTuningActivationLight			= characteristicvalue2[ 8];
				BasicMethods.dTuningActivationModeHigh		= characteristicvalue2[ 7];
				BasicMethods.dTuningActivationWalk			= characteristicvalue2[10];
				BasicMethods.dTuningMode					= characteristicvalue2[11];
				BasicMethods.dSpeedOffset					= characteristicvalue2[12];
				BasicMethods.dWorkshopMode					= characteristicvalue2[13];
				BasicMethods.dPIN							= BasicMethods.getInt32FromBytes(characteristicvalue2[14], 	characteristicvalue2[15], 			characteristicvalue2[16], 			characteristicvalue2[17]);
				BasicMethods.dTrollMode						= characteristicvalue2[18];
					
				connection_status_settings_paket_0		= true;
			}
				
			// Settings packet 1 needs first element 1 and at least 16 elements.
			if (characteristicvalue2.length >= 16 && characteristicvalue2[ 0] == 1){
				// dModuleName here still holds the label text from before this packet; it is
				// assigned again below after the label has been updated.
				BasicMethods.dModuleName 					= mSettingsView.txt_ModuleName_Status.getText().toString();
				BasicMethods.dVisibilityActivationModeHigh	= characteristicvalue2[10];
				BasicMethods.dVisibilityActivationModeOff	= characteristicvalue2[11];
				BasicMethods.dVisibilityActivationLight		= characteristicvalue2[12];
				BasicMethods.dVisibilityActivationWalk		= characteristicvalue2[13];
				BasicMethods.dAfterrunAuto					= characteristicvalue2[14];
				BasicMethods.dTuningTimer					= characteristicvalue2[15];
				
				// The module name is elements 1 to 9, because copyOfRange excludes index 10; it is
				// turned into text and shown on both pages.
				mSettingsView.txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(        	Arrays.copyOfRange(characteristicvalue2,  1, 10)));
				mSpeedoView.txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(        	Arrays.copyOfRange(characteristicvalue2,  1, 10)));
				
				// Visibility labels: element 10 gives the high label, 12 the off label and 11 the
				// light label.
				mSettingsView.txt_VisibilityActivation_ModeHigh_Label.setText( 		Red_3_Methods.get_String_Level_High(this,		characteristicvalue2[10]));
				mSettingsView.txt_VisibilityActivation_ModeOff_Label.setText( 		Red_3_Methods.get_String_Level_Off(this,   	characteristicvalue2[12]));
				mSettingsView.txt_VisibilityActivation_Light_Label.setText( 		BasicMethods.getStringForTuningActivationLightLabel(	this,	characteristicvalue2[11]));
				
				mSettingsView.set_Afterrun_Auto(			characteristicvalue2[14]);
				mSettingsView.set_TuningTimer(				characteristicvalue2[15]);
				
				// These assignments run after the labels are set, so they decide the values left
				// in the shared fields for this packet.
				BasicMethods.dModuleName 					= mSettingsView.txt_ModuleName_Status.getText().toString();
				BasicMethods.dVisibilityActivationModeHigh	= characteristicvalue2[10];
				BasicMethods.dVisibilityActivationModeOff	= characteristicvalue2[12];
				BasicMethods.dVisibilityActivationLight		= characteristicvalue2[11];
				BasicMethods.dVisibilityActivationWalk		= characteristicvalue2[13];
				BasicMethods.dAfterrunAuto					= characteristicvalue2[14];
				BasicMethods.dTuningTimer					= characteristicvalue2[15];
				
				connection_status_settings_paket_1 		= true;
			}
			
		}
		
	}
	
	//*****************************************************************************************************************
	// BROADCASTRECEIVERS AND FILTER	
	//*****************************************************************************************************************
	//----------------------------------------------------------------------------------------------
	public  Context getContext(){
		// Returns the activity stored in onCreate; the menu code and packet 5 use it for
		// preferences and string lookup.
		return mContext;
	}
	
	/**
	 * Filter for the data receiver: services discovered, plus three action strings for notified,
	 * written and read values.
	 */
	private static IntentFilter mModuleDataReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        	intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);      		
        	intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");	 
        	intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
        	intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");
        	
        return intentFilter;
    }
	
	//----------------------------------------------------------------------------------------------
	
	private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	            final String action = intent.getAction();

	            // Service discovery resets the shared all-packets marker to 0; onDataAvailable
	            // sets it back to 1 once the four flags are true.
	            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
	            	BasicMethods.received_all_pakets = 0;	        		
	            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
		            	// Notify and read broadcasts are handled the same way: the raw bytes and
		            	// the UUID extra are passed on, with the UUID placed in onDataAvailable's
		            	// uuid parameter.
		            	byte[] data_notification = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
	        			String servicename = "";
	        			String characteristicname = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");	
	        			String characteristicvalue = "";
	        			
	        			onDataAvailable(servicename, characteristicname, characteristicvalue, data_notification);
	        			Log.d("scheissdebug","onDataavailable2");
	            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
	            	
	            } else 	if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
	            	byte[] data_notification = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
    			
	            	String servicename = "";
        			String characteristicname = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
            	
            		String characteristicvalue = "";	        			
        			onDataAvailable(servicename, characteristicname, characteristicvalue, data_notification);
        			Log.d("scheissdebug","onDataavailable3");
	            }
	        	
	      
	        }
	    };

	
	//----------------------------------------------------------------------------------------------
	
	private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        // Filter for the connection-status receiver: adapter state changes, the four GATT
        // connection states, and characteristic write and read events.
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTING);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTING);
        intentFilter.addAction(BleService_Methods.ACTION_WRITE_CHARACTERISTIC);    
        intentFilter.addAction(BleService_Methods.ACTION_READ_CHARACTERISTIC); 
        return intentFilter;
    }
	
	private final BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Adapter state changes are received but not acted on.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){
            	
            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
            	// Registering the data receiver on connect means values are decoded only after a
            	// GATT connection. If registerReceiver throws, the receiver is removed and
            	// registered again.
            	try {
        			registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
        		} catch (Exception e){
        			unregisterReceiver(mModuleDataReceiver);
        			registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
        		}
            	// Every branch below gives both pages the same status text and colour.
            	mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
            	mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            	
            	mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
            	mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
            	// Clears the four flags used by the connected test, so all four packets must
            	// arrive again after reconnecting; the data receiver stays registered.
            	connection_status_settings_paket_0 = connection_status_settings_paket_1 = connection_status_data_paket_1 = connection_status_data_paket_2 = false;
            	mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
            	mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            	
            	mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
            	mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
            	mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.connecting));
            	mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            	
            	mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.connecting));
            	mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
            	mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
            	mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            	
            	mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
            	mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_WRITE_CHARACTERISTIC.equals(action)) {
            	mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.data_sent));
            	mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            	
            	mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.data_sent));
            	mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else if (BleService_Methods.ACTION_READ_CHARACTERISTIC.equals(action)) {
            	mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
            	mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            	
            	mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
            	mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));           
            }
        }
    };
	
    
    /**
     * Registers the connection-status receiver. On failure it unregisters and retries once, and a
     * second failure is ignored so onCreate still completes.
     */
    private void 	mModuleConnectionStatusReceiverMaker(){
		try {
        	registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
		} catch (Exception e){
			try {
				unregisterReceiver(mModuleConnectionStatusReceiver);
				registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
			} catch (Exception f){
				
			} 
		}
	}
	 
	//*****************************************************************************************************************
	// MENU 	
	//*****************************************************************************************************************
	//----------------------------------------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Keeps the menu reference and inflates the screen menu before passing the menu to the
		// base class, whose result is returned.
		optionsMenu = menu;
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.main_screen_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	//----------------------------------------------------------------------------------------------

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// The pager position is read once before the switch. Reset and text size both move to
		// position 0 first, so the first page is showing when they act on the speedometer view.
		int CurrentPosition = super.get_ViewPager_Postition();
		
		switch (item.getItemId()) {
			case R.id.opt_hidequestionmarks:
				// Toggles the saved preference: if it is true, the marks are hidden and false is
				// saved; otherwise they are shown and true is saved.
				if (BasicMethods.load_QuestionMarks_Visibility(getContext()) == true){
					mSettingsView.hide_question_marks();
					BasicMethods.save_QuestionMarks_Visibility(getContext(), false);
				}
				else if (BasicMethods.load_QuestionMarks_Visibility(getContext()) == false){
					mSettingsView.show_question_marks();
					BasicMethods.save_QuestionMarks_Visibility(getContext(), true);
				}
		        break;
		    case R.id.opt_reset:
		    	if (CurrentPosition != 0){
		    		super.set_ViewPager_Postition(0);
		    	}
		    	mSpeedoView.ResetView();
		    	break;
		    case R.id.opt_textsize:
		    	if (CurrentPosition != 0){
		    		super.set_ViewPager_Postition(0);
		    	}
		    	onTextSize();
		    	break;
		    default:
		    	// Unhandled items, including the home-as-up button, go to the base class; handled
		    	// items return true.
		    	return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	//----------------------------------------------------------------------------------------------
	
	private void onTextSize(){

		// Builds a dialog holding only a slider from 0 to 300. Each change calls Zoom at once, so
		// the text size follows the thumb and the dialog has no confirm or cancel button.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		SeekBar seek = new SeekBar (this);
		seek.setMax(300);

		alert.setTitle(getContext().getResources().getString(R.string.text_size_small));
		alert.setView(seek);

		// SeekBar clamps a size outside 0 to 300. The progress is set before the listener is
		// attached, so the initial value does not call Zoom.
		seek.setProgress(mSpeedoView.get_TextSize());

		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
				mSpeedoView.Zoom(progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar){

			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar){

			}
		});
		alert.show();
	}
	
}
