/*
 * Shows live ride values from a Bluetooth LE module and lets the user change its settings. Each
 * change writes a characteristic, pauses and reads it back. Read results and notifications arrive
 * as broadcasts and all end in onDataAvailable. That method turns the bytes into unsigned values,
 * picks a branch by UUID, and updates both the views and the static d* fields in BasicMethods.
 * After a GATT-connected broadcast, the READ_ALL_CHAR_AT_START flag makes every handled reply
 * request the next characteristic through Read_All_Char_AtStart until the list ends. Label taps,
 * long presses and zoom buttons store per-view color, visibility and text size through
 * BasicMethods, and initControls restores them on the next onCreate.
 */
package lordelin.black;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ble.BleService;
import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.ebt.main_screen_manager;

import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BlackPed extends main_screen_manager {
	private final static String TAG = "BlackPed";
	final Handler myHandlerrr = new Handler();
	private boolean setModuleName = false;
	private boolean setPin = false;
	/**
	 * Timer behind the 3-second speed timeout. It is replaced by a new Timer on every
	 * current-speed value, because a cancelled Timer rejects further tasks with an exception.
	 */
	Timer Geschw_Timer = new Timer();
	/**
	 * Created while the Activity is constructed, so it is bound to the main thread's looper.
	 * Runnables posted from the Timer thread therefore run on the thread that may change views.
	 */
	final Handler myHandler = new Handler();


	/**
	 * Set to this Activity in onCreate and returned by getContext. The anonymous listeners use it
	 * to build dialogs and to read and write saved view settings.
	 */
	private Context mContext;
	
	private int tuning_activation_app_flag;
	private BleService bleService;
	private String deviceName;
	private String deviceAddress;
	Timer mytimers;
	/**
	 * True from a GATT-connected broadcast until the startup read chain reaches its wheel-size
	 * step. While it is set, each handled reply calls Read_All_Char_AtStart, and the mode branch
	 * skips its freeze-speed correction.
	 */
	boolean READ_ALL_CHAR_AT_START=false;	
	int SpeedUnit=0;
    /**
     * Holds the module's mode as last received: 0 for divide, 1 for freeze. It chooses the wording
     * of the speed-slider label and decides whether the minimum speed of 10 is enforced.
     */
    int DivideFreeze=0;
    private boolean visibilityAlertFlag=false;
    // user-defined offset added to the module's total distance
    private int gesamtkilometer_offset=0;
    private int tuningmode=0;

    
    private LinearLayout linLayoutSettings=null;

    private TextView txt_CurrentMotorPWR_Value=null;
    private TextView txt_AverageMotorPWR_Value=null;
    private TextView txt_MaxMotorPWR_Value=null;
    
    private TextView txt_CurrentSpeed_Value=null;
    private TextView txt_AverageSpeed_Value=null;
    private TextView txt_MaxSpeed_Value=null;

    private TextView txt_CurrentTorque_Value=null;
    private TextView txt_AverageTorque_Value=null;
    private TextView txt_MaxTorque_Value=null;
    
    private TextView txt_CurrentUserPWR_Value=null;
    private TextView txt_AverageUserPWR_Value=null;
    private TextView txt_MaxUserPWR_Value=null;

    private TextView txt_CurrentRPM_Value=null;
    private TextView txt_AverageRPM_Value=null;
    private TextView txt_MaxRPM_Value=null;

    private TextView txt_Distance_Value=null;
    private TextView txt_TotalDistance_Value=null;
    private TextView txt_Duration_Value=null;
    
        
    private TextView txt_Battery_Value=null;
    private TextView txt_BatteryCycles_Value=null;
    private TextView txt_KCAL_Value=null;
    private TextView txt_AverageBattPerKM_Value=null;
    private TextView txt_ModuleRange_Value=null;
    private TextView txt_MotorMode_Value=null;

    private TextView txt_PIN_Value=null;

    private TextView txt_Speed_Label=null;
    private TextView txt_RPM_Label=null;
    private TextView txt_Torque_Label=null;
    private TextView txt_UserPWR_Label=null;
    private TextView txt_MotorPWR_Label=null;
    private TextView txt_Current_Label=null;
    private TextView txt_Average_Label=null;
    private TextView txt_Max_Label=null;
    private TextView txt_Battery_Label=null;
    private TextView txt_AverageBattPerKM_Label=null;
    private TextView txt_ModuleRange_Label=null;
    private TextView txt_Duration_Label=null;
    private TextView txt_BatteryCycles_Label=null;
    private TextView txt_KCAL_Label=null;


    
    
    private TextView txt_Distance_Label=null;
    private TextView txt_TotalDistance_Label=null;
    private TextView txt_Divider_Label=null;
    private TextView txt_TuningMode_Label=null;
    private TextView txt_SpeedToDivide_Label=null;
    private TextView txt_WheelSize_Label=null;
    private TextView txt_Visibility_Label=null;

    private TextView txt_TuningActivation_ModeHigh_Label=null;
    private TextView txt_TuningActivation_ModeOff_Label=null;
    private TextView txt_TuningActivation_Light_Label=null;
    private TextView txt_TuningActivation_Walk_Label=null;
    
    private TextView txt_TuningActivation_ModeHigh_Counter=null;
    private TextView txt_TuningActivation_ModeOff_Counter=null;
    private TextView txt_TuningActivation_Light_Counter=null;
    private TextView txt_TuningActivation_Walk_Counter=null;
    
    private TextView txtConnectionStatus=null;
    
    private TextView txt_ModuleName_Status=null;
    private TextView txt_Tuning_Status=null;
    
    private Switch sw_Settings=null;
	private Button btn_TextZoomPlus=null;
    private Button btn_TextZoomMinus=null;
    private Button btn_ResetView=null;
    private Button btn_SetModuleName=null;
    private Button btn_Temporary_On=null;
    private Button btn_Temporary_Off=null;
    private Button btn_Always_On=null;
    private Button btn_Always_Off=null;
    private Button btn_AntiTheft_On=null;
    private Button btn_AntiTheft_Off=null;
    private Button btn_TuningActivation_Light_Off=null;
    private Button btn_TuningActivation_Light_On=null;
    private Button btn_TuningMode_Divide=null;
    private Button btn_TuningMode_Freeze=null;
    private Button btn_Reset_Speedo=null;
    private Button btn_SetPin=null;
    private SeekBar sb_WheelSize=null;
    private SeekBar sb_Divider=null;
    private SeekBar sb_Visibility=null;
    private SeekBar sb_SpeedToDivide=null;

    
    
    // resets the speed display when no speed update has arrived for a while
    final Runnable myRunnable = new Runnable() {
		// Runs on the main thread because UpdateGUI posts it through myHandler. The Timer task
		// that triggers it runs on the Timer's own thread.
		public void run() {
			txt_CurrentSpeed_Value.setText("0");
		}
	};

	/**
	 * Registered in onResume for notifications. It takes the UUID string and the payload out of
	 * the extras and passes them to onDataAvailable. mModuleDataReceiver also listens for this
	 * action once a connection is made, so while both are registered a notification reaches
	 * onDataAvailable through each of them.
	 */
	private BroadcastReceiver mReceiverNotification = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle extras = intent.getExtras();
			String uuid = extras.getString("com.ebt.main_screen_manager.EXTRA_UUID");
			byte[] data = extras.getByteArray(BleService_Methods.EXTRA_DATA);
			onDataAvailable("blab", uuid, "blab", data);
		}
	};

	/**
	 * Forwards the services-discovered broadcast to the inherited onServiceDiscovered while the
	 * Activity is in the foreground.
	 */
	private BroadcastReceiver mReceiverServicesDiscovered = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onServiceDiscovered();
		}
	};

	/**
	 * Routes the results of explicit reads, such as those started by characteristics_lesen, the
	 * same way mReceiverNotification routes notifications.
	 */
	private BroadcastReceiver mReceiverCharRead = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle extras = intent.getExtras();
			String uuid = extras.getString("com.ebt.main_screen_manager.EXTRA_UUID");
			byte[] data = extras.getByteArray(BleService_Methods.EXTRA_DATA);
			onDataAvailable("blab", uuid, "blab", data);
		}
	};
	
	/**
	 * Called from the Timer thread. It only posts myRunnable, so the view update itself happens on
	 * the main thread.
	 */
	private void UpdateGUI()
	{
		myHandler.post(myRunnable);
	}

    /**
     * Returns the Activity stored in onCreate. It is null if called before onCreate has run.
     */
    public Context getContext()
    {
        return mContext;
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blackped);
		mContext = this;
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initControls must run before addListenerOnButton and before the speed text is set,
		// because both use the view fields that initControls fills in.
		initControls();
		// The distance offset is kept as a string in the MyPrefsFile preferences. The
		// total-distance dialog writes it there.
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);

		String text = settings.getString("Gesamtkilometer", "null");
		// getString returns the default when the key is missing, so only a stored value gets
		// parsed. A stored text that is not an integer makes Integer.valueOf throw
		// NumberFormatException here, and it is not caught.
		if (text !="null"){
			gesamtkilometer_offset = Integer.valueOf(text);
		}
		addListenerOnButton();

		txt_CurrentSpeed_Value.setText("0");
		
		
		// Registered once here and removed in onDestroy. Connection changes are therefore seen
		// even while the Activity is paused, unlike the three receivers handled in onResume and
		// onPause.
		mModuleConnectionStatusReceiverMaker();
	
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// These three receivers exist only while the Activity is in the foreground. An exception
		// during registration is swallowed, and the remaining registrations in the block are
		// skipped.
		try {
            registerReceiver(mReceiverNotification,
                    new IntentFilter("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY"));
            registerReceiver(mReceiverServicesDiscovered,
                    new IntentFilter(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED));
            registerReceiver(mReceiverCharRead,
                    new IntentFilter("com.ebt.main_screen_manager.ACTION_DATA_READ"));
		} catch (Exception e){};

	}



	@Override
	public void onPause() {
		super.onPause();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. Because one try block covers all three calls, a failure on one call skips
		// the calls after it.
		try {
            unregisterReceiver(mReceiverNotification);		
            unregisterReceiver(mReceiverServicesDiscovered);		
            unregisterReceiver(mReceiverCharRead);		
		} catch (Exception e){};
	}

	@Override
	public void onDestroy() {

        // mModuleDataReceiver is registered only after a GATT-connected broadcast, so
        // unregistering it throws if no connection ever happened. Each unregister has its own try,
        // so one failure does not skip the other.
        try {

        	unregisterReceiver(mModuleDataReceiver);

         } catch (Exception e){};
         
        try {

            unregisterReceiver(mModuleConnectionStatusReceiver);

         } catch (Exception e){};
         
		super.onDestroy();
	}
	
	
	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] value) {
		// The superclass receives every payload first, null ones included, before this method
		// returns early on null.
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, value);
		int[] value_neww;
		if (value==null){
			return;
		}
		value_neww = new int[value.length];

		// convert signed bytes to unsigned values
		for (int index=0; index<value.length; index++) {
			value_neww[index] = (int) value[index];
			// Example: byte -106 becomes -106 + 256 = 150. Values above 127 are then compared and
			// shown as 0 to 255 instead of negative numbers.
			if (value_neww[index]<0){ value_neww[index] += 256; }
		}

		// Every non-null packet marks the shared module type as this model, so other code reading
		// BasicMethods.dModulTyp sees it once the first packet has arrived.
		BasicMethods.dModulTyp=BasicMethods.MODUL_BLACKPED_OHNE_PIN;
			// The UUID checks are separate ifs, each comparing against the string form of a
			// BasicMethods UUID. Single-byte branches read index 0 and throw on an empty payload.
			// Branches for 32-bit values read indices 0 to 3. Each branch ends by passing its own
			// characteristic to the startup chain when the flag is set.
			if (uuid.equals(BasicMethods.ALWAYS_UUID.toString())){
				BasicMethods.dAlways=value_neww[0];
				// Only 0 and 1 change the buttons. Any other value is still stored in dAlways but
				// leaves both buttons as they were.
				if (value_neww[0]==0){
					BasicMethods.setButtonActivated(btn_Always_Off);
					BasicMethods.setButtonDeactivated(btn_Always_On);
				}
				if (value_neww[0]==1){
					BasicMethods.setButtonDeactivated(btn_Always_Off);
					BasicMethods.setButtonActivated(btn_Always_On);
				}
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.ALWAYS_ON_CHAR);}

			}
			
			
			if (uuid.equals(BasicMethods.TEMPORARY_UUID.toString())){
					BasicMethods.dTemporary=value_neww[0];
					// The tuning status text and color follow the temporary flag. Its text is
					// copied to dTuningStatus afterwards, so a value other than 0 or 1 copies
					// whatever text was shown before.
					if (value_neww[0]==0){
						BasicMethods.setButtonActivated(btn_Temporary_Off);
						BasicMethods.setButtonDeactivated(btn_Temporary_On);
						txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
						txt_Tuning_Status.setTextColor(Color.RED);							
					}
					if (value_neww[0]==1){
						BasicMethods.setButtonDeactivated(btn_Temporary_Off);
						BasicMethods.setButtonActivated(btn_Temporary_On);
						txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
						txt_Tuning_Status.setTextColor(Color.GREEN);
					}
                    BasicMethods.dTuningStatus=txt_Tuning_Status.getText().toString();

                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.TEMPORARY_ON_CHAR);}

			}
			
			if (uuid.equals(BasicMethods.WHEEL_SIZE_UUID.toString())){
                BasicMethods.dWheelSize=value_neww[0];
				txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(this,value_neww[0]) );
				// Slider progress is the byte minus 150, so a byte of 200 gives progress 50. The
				// wheel-size slider listener adds 150 back before writing.
				sb_WheelSize.setProgress(value_neww[0]-150);
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.DIAMETER_CHAR);}

			}
			if (uuid.equals(BasicMethods.DIVIDER_UUID.toString())){
                BasicMethods.dDivider=value_neww[0];
				// Progress is the byte minus 6, and the label input is byte / 10 * 25, truncated.
				// Example: byte 8 gives progress 2 and label input 20. The divider slider listener
				// computes the same number from progress + 6.
				sb_Divider.setProgress(value_neww[0]-6);
				txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider((int)((float)value_neww[0]/10*25),this));
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.DIVIDER_CHAR);}

			}
			if (uuid.equals(BasicMethods.SPEED_TO_DIVIDE_UUID.toString())){
                BasicMethods.dSpeedToDivide=value_neww[0];
				// The byte becomes the progress directly. The label wording depends on
				// DivideFreeze as it was at the moment this reply arrived.
				sb_SpeedToDivide.setProgress(value_neww[0]);
				
				if (DivideFreeze==0){
					txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(this,value_neww[0]));
				}else{
					txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToFreezeSlider(this,value_neww[0]));					
				}
				// freeze mode needs a speed of at least 10
				if (DivideFreeze==1 && value_neww[0]<10){
					 // The module is set to 10, and after 500 ms the value is read back. That
					 // reply passes through this branch again with 10, so the correction does not
					 // repeat.
					 BasicMethods.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte)10});
					 writeCharacteristic(BasicMethods.SPEED_TO_DIVIDE_CHAR);
					 try {
						 Thread.sleep(500);
					 } catch (InterruptedException ie) {
						 ie.printStackTrace();
					 }						
					 characteristics_lesen(BasicMethods.SPEED_TO_DIVIDE_CHAR);							
				}
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.SPEED_TO_DIVIDE_CHAR);}

			}

            if (uuid.equals(BasicMethods.MODULE_NAME_UUID.toString())){
                char[] charArray = new char[value_neww.length];
                for (int i = 0; i < value_neww.length; i++) {
                    charArray[i] = (char) value_neww[i];
                }
                // Each byte becomes one char from 0 to 255, so the name appears in Latin-1
                // characters. Trailing zero bytes from the name dialog are part of the text that
                // is shown and stored.
                txt_ModuleName_Status.setText(charArray, 0, value_neww.length);
                BasicMethods.dModuleName=txt_ModuleName_Status.getText().toString();
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.MODULE_NAME_CHAR);}

            }
			if (uuid.equals(BasicMethods.VISIBILITY_UUID.toString())){
                BasicMethods.dVisibility=value_neww[0];
				// The raw byte becomes the slider progress. When the slider is later released,
				// values above 120 are written as 127.
				sb_Visibility.setProgress(value_neww[0]);
				txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this,value_neww[0]));
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.VISIBILITY_CHAR);}

			}
		
			if (uuid.equals(BasicMethods.CURRENT_SPEED_UUID.toString())){
                // Current speed is not a step of the startup chain and never calls
                // Read_All_Char_AtStart. After the chain it arrives through the notification
                // enabled at the max-speed step.
                BasicMethods.dCurrentSpeed=String.valueOf(value_neww[0]);
				txt_CurrentSpeed_Value.setText(String.valueOf(value_neww[0]));				
		        // Every speed value restarts a 3000 ms countdown. If no new value arrives within
		        // it, the task calls UpdateGUI and the display drops to 0. Errors from cancelling
		        // or scheduling are swallowed.
		        try {							
		        	Geschw_Timer.cancel();
		            }catch (Exception e){};
		        try {								
				Geschw_Timer = new Timer();
				Geschw_Timer.schedule(new TimerTask() {			
				@Override
				public void run() {
				UpdateGUI();
				}
				}, 3000);
			}catch (Exception e){};					

			}
			
			if (uuid.equals(BasicMethods.MODE_UUID.toString())){
                BasicMethods.dMotorMode=String.valueOf(value_neww[0]);
				// Mode 0 (divide) enables and shows the divider slider and its label. Mode 1
				// (freeze) hides both with GONE, so they take no layout space. In either case the
				// speed label is rebuilt from the slider's current progress in the new mode's
				// wording.
				if (value_neww[0]==0){
					BasicMethods.setButtonActivated(btn_TuningMode_Divide);
					BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
					sb_Divider.setEnabled(true);
					sb_Divider.setVisibility(View.VISIBLE);
					txt_Divider_Label.setVisibility(View.VISIBLE);
					DivideFreeze=0;
					txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(this,sb_SpeedToDivide.getProgress()));
				}
				
				if (value_neww[0]==1){
					BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
					BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
					sb_Divider.setEnabled(false);
					sb_Divider.setVisibility(View.GONE);
					txt_Divider_Label.setVisibility(View.GONE);
					DivideFreeze=1;
					txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToFreezeSlider(this,sb_SpeedToDivide.getProgress()));
				}
			// This check is skipped during the startup chain, because there SPEED_TO_DIVIDE is
			// read right after MODE and its own branch applies the same minimum. Outside the
			// chain, a slider value below 10 makes the module be set to 10 and read back.
			if (DivideFreeze==1 && !READ_ALL_CHAR_AT_START){
			  if (sb_SpeedToDivide.getProgress()<10){
				 BasicMethods.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte)10});
				 writeCharacteristic(BasicMethods.SPEED_TO_DIVIDE_CHAR);
				 try {
					 Thread.sleep(500);
				 } catch (InterruptedException ie) {
					 ie.printStackTrace();
				 }						
				 characteristics_lesen(BasicMethods.SPEED_TO_DIVIDE_CHAR);
			  }
			}
            if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.MODE_CHAR);}

			}
			
			if (uuid.equals(BasicMethods.ANTI_THEFT_UUID.toString())){
                // The anti-theft byte is stored in dModeOffMultiplikator. Only 0 and 1 select a
                // button, and other values leave both buttons unchanged.
                BasicMethods.dModeOffMultiplikator=value_neww[0];
				if (value_neww[0]==0){
					BasicMethods.setButtonActivated(btn_AntiTheft_Off);
					BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
				}
				if (value_neww[0]==1){
					BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
					BasicMethods.setButtonActivated(btn_AntiTheft_On);
				}
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.ANTI_THEFT_CHAR);}

			}
			if (uuid.equals(BasicMethods.TOTAL_DISTANCE_UUID.toString())){
		
                // The 32-bit count from bytes 0 to 3 is divided by 10 with integer division, the
                // saved offset is added, and the sum is divided by 10000. Example: count 150000
                // and offset 0 give 15000 / 10000 = 1.5, shown as 1.50. RoundingMode.DOWN
                // truncates, so 1.2399 shows as 1.23.
                float test = (gesamtkilometer_offset+BasicMethods.getInt32FromBytes(value_neww[0/1],value_neww[1/1],value_neww[2/1],value_neww[3/1])/10)/10f/1000f;
                // DecimalFormat follows the default locale, so the decimal separator can be a
                // comma. The total-distance dialog replaces a comma with a point before it parses
                // this text.
                DecimalFormat df = new DecimalFormat("0.00");
				df.setRoundingMode(RoundingMode.DOWN);
				String intKm = df.format(test);

                BasicMethods.dTotalDistance=intKm;

				txt_TotalDistance_Value.setText(intKm);
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.TOTAL_DISTANCE_CHAR);}

			}
			if (uuid.equals(BasicMethods.DISTANCE_UUID.toString())){
				// The raw 32-bit count from bytes 0 to 3 is formatted by getStringForDistance. The
				// resulting text is also stored as dDistance for other screens reading
				// BasicMethods.
				txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(value_neww[0/1],value_neww[1/1],value_neww[2/1],value_neww[3/1])));
                BasicMethods.dDistance=txt_Distance_Value.getText().toString();
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.DISTANCE_CHAR);}

			}
			
			if (uuid.equals(BasicMethods.MAX_SPEED_UUID.toString())){
				txt_MaxSpeed_Value.setText(String.valueOf(value_neww[0]));
                BasicMethods.dMaxSpeed=String.valueOf(value_neww[0]);
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.MAX_SPEED_CHAR);}

			} 
		
			if (uuid.equals(BasicMethods.AVERAGE_SPEED_UUID.toString())){
				txt_AverageSpeed_Value.setText(String.valueOf(value_neww[0]));
                BasicMethods.dAverageSpeed=String.valueOf(value_neww[0]);
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.AVERAGE_SPEED_CHAR);}

			}

			if (uuid.equals(BasicMethods.HEADLIGHT_ACTIVATION_UUID.toString())){
                // Only 0 and 1 switch the headlight buttons. Every value is stored in
                // dLightMultiplikator.
                BasicMethods.dLightMultiplikator=value_neww[0];
				if (value_neww[0]==0){
					BasicMethods.setButtonActivated(btn_TuningActivation_Light_Off);
					BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_On);
				}
				if (value_neww[0]==1){
					BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_Off);
					BasicMethods.setButtonActivated(btn_TuningActivation_Light_On);
				}
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);}

			}

			if (uuid.equals(BasicMethods.PIN_UUID.toString())){
				// The PIN arrives as a 32-bit value from bytes 0 to 3 and is shown through
				// getStringForPin. Unlike most values, it is not copied into BasicMethods.
				txt_PIN_Value.setText(BasicMethods.getStringForPin(BasicMethods.getInt32FromBytes(value_neww[0/1],value_neww[1/1],value_neww[2/1],value_neww[3/1])));
                if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.PIN_CHAR);}

			} 
			
			if (uuid.equals(BasicMethods.DURATION_UUID.toString())){
				// The raw duration is kept as a decimal string in dDurationRAW. The same integer
				// is formatted by getStringForDuration3 for display.
				BasicMethods.dDurationRAW=String.valueOf(BasicMethods.getInt32FromBytes(value_neww[0],value_neww[1],value_neww[2],value_neww[3]));
		  	    txt_Duration_Value.setText(BasicMethods.getStringForDuration3(this,BasicMethods.getInt32FromBytes(value_neww[0],value_neww[1],value_neww[2],value_neww[3])));
				if (READ_ALL_CHAR_AT_START){Read_All_Char_AtStart(BasicMethods.DURATION_CHAR);}

			} 
			// Runs for every non-null payload, whatever its UUID. It replaces the yellow "data
			// sent" status that characteristics_lesen shows while a read is pending.
			TextView myTextView = (TextView) findViewById(R.id.txtConnectionStatus);
			
			myTextView.setText(getResources().getText(R.string.connected));
			myTextView.setTextColor(Color.GREEN);
            BasicMethods.dConnectionStatus="Connected";

	}

	
	
	public void addListenerOnButton() {
		// Zeroes average speed, max speed, distance and duration in that order, reading each back
		// after 200 ms and pausing again before the next write. The click handler returns only
		// after about 1.4 s of pauses, and the read-backs refresh the views through
		// onDataAvailable.
		btn_Reset_Speedo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				BasicMethods.AVERAGE_SPEED_CHAR.setValue(new byte[]{(byte)0});
                writeCharacteristic(BasicMethods.AVERAGE_SPEED_CHAR);
                try {
                    Thread.sleep(200);
                  } catch (InterruptedException ie) {
                              ie.printStackTrace();
                     }						
                characteristics_lesen(BasicMethods.AVERAGE_SPEED_CHAR);
                try {
                    Thread.sleep(200);
                  } catch (InterruptedException ie) {
                              ie.printStackTrace();
                     }						
                BasicMethods.MAX_SPEED_CHAR.setValue(new byte[]{(byte)0});
                writeCharacteristic(BasicMethods.MAX_SPEED_CHAR);     
                try {
                    Thread.sleep(200);
                  } catch (InterruptedException ie) {
                              ie.printStackTrace();
                     }						
                characteristics_lesen(BasicMethods.MAX_SPEED_CHAR);
                try {
                    Thread.sleep(200);
                  } catch (InterruptedException ie) {
                              ie.printStackTrace();
                     }						
                BasicMethods.DISTANCE_CHAR.setValue(new byte[]{(byte)0});
                writeCharacteristic(BasicMethods.DISTANCE_CHAR);        
                try {
                    Thread.sleep(200);
                  } catch (InterruptedException ie) {
                              ie.printStackTrace();
                     }						
                characteristics_lesen(BasicMethods.DISTANCE_CHAR);
                try {
                    Thread.sleep(200);
                  } catch (InterruptedException ie) {
                              ie.printStackTrace();
                     }						
                BasicMethods.DURATION_CHAR.setValue(new byte[]{(byte)0});
                writeCharacteristic(BasicMethods.DURATION_CHAR);
                try {
                    Thread.sleep(200);
                  } catch (InterruptedException ie) {
                              ie.printStackTrace();
                     }						
                characteristics_lesen(BasicMethods.DURATION_CHAR);    
			}
		});

        // A long press on the total distance opens a numeric dialog. The user enters the total in
        // km the display should show, and the difference to the module's own count is stored as a
        // persistent offset.
        txt_TotalDistance_Value.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
                builderSingle.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
                final EditText input = new EditText(getContext());
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setRawInputType(Configuration.KEYBOARD_12KEY);
                builderSingle.setView(input);
                builderSingle.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Editable YouEditTextValue = input.getText();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                        int wert;
                        try {
                            // Empty or non-numeric input makes parseInt throw, and the dialog
                            // closes without changing anything.
                            wert = Integer.parseInt(YouEditTextValue.toString());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Only totals from 0 to 65535 are accepted. Any other number is ignored
                        // without feedback.
                        if (wert<=65535 && wert>=0){
                            // new offset = entered value minus the module's own total distance
                            float score_float = gesamtkilometer_offset/10000f;
                            // The displayed value minus offset/10000 is the module's own total.
                            // Example: display 1.50, offset 0 and input 100 give addition 98.5 and
                            // offset 985000. A count of 150000 then shows (985000 + 15000) / 10000
                            // = 100.00. The display is parsed here, so it must hold a number.
                            float addition = wert-(Float.valueOf(txt_TotalDistance_Value.getText().toString().replace(",","."))-score_float);
                            gesamtkilometer_offset = (int) (addition*10000f);
                            String Wertt = String.valueOf(gesamtkilometer_offset);
                            // The offset is stored as a string under Gesamtkilometer so onCreate
                            // can restore it. commit writes to storage before returning.
                            SharedPreferences myPrefs = getSharedPreferences("MyPrefsFile", 0);
                            SharedPreferences.Editor editor = myPrefs.edit();
                            editor.remove("Gesamtkilometer");
                            editor.putString("Gesamtkilometer", Wertt);
                            editor.commit();
                            // Adding the module's own total back gives the entered number. That
                            // number is shown at once with two decimals, truncated, without
                            // waiting for the next reading.
                            addition = addition+(Float.valueOf(txt_TotalDistance_Value.getText().toString().replace(",","."))-score_float);
                            DecimalFormat df = new DecimalFormat("0.00");
                            df.setRoundingMode(RoundingMode.DOWN);
                            String name = df.format(addition);
                            name.replace(".",",");
                            txt_TotalDistance_Value.setText(name);
                        }
                    }
                });
                builderSingle.setNegativeButton(getResources().getString(R.string.cancel)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        });
                builderSingle.show();
                return true;
            }
        });
		btn_Temporary_Off.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	             // Writes 0, waits 500 ms and reads the value back. The reply updates the buttons
	             // and the tuning status, so the screen shows what the module reports, not what
	             // was sent.
	             BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte)0});
	             writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);  
	            try {
	                Thread.sleep(500);
	              } catch (InterruptedException ie) {
	                          ie.printStackTrace();
	                 }
				characteristics_lesen(BasicMethods.TEMPORARY_ON_CHAR);
			}
		});
		btn_Temporary_On.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	             // Same write, wait and read-back sequence, with value 1.
	             BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte)1});
		         writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		         characteristics_lesen(BasicMethods.TEMPORARY_ON_CHAR);
			}
		});		
		btn_Always_Off.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	             // Writes 0 only to the always-on characteristic. The temporary flag keeps its
	             // current value.
	             BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{(byte)0});
	             writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
	            try {
	                Thread.sleep(500);
	              } catch (InterruptedException ie) {
	                          ie.printStackTrace();
	                 }
				characteristics_lesen(BasicMethods.ALWAYS_ON_CHAR);
				
			}
		});
		btn_Always_On.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	             // Switching always-on to 1 also sets the temporary flag to 1. Each write is
	             // followed by a 500 ms pause and a read-back, so the handler takes about 1.5 s.
	             BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{(byte)1});
		         writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		         characteristics_lesen(BasicMethods.ALWAYS_ON_CHAR);
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		         BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte)1});
		         writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		         characteristics_lesen(BasicMethods.TEMPORARY_ON_CHAR);		         
			}
		});	
		btn_SetModuleName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			     BasicMethods.txtModuleName.setFocusableInTouchMode(true);
			     BasicMethods.txtModuleName.setFocusable(true);
			}
		});
		btn_TuningMode_Divide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				try {
					 // Writes mode 0. The mode reply then shows and enables the divider slider
					 // again in onDataAvailable.
					 BasicMethods.MODE_CHAR.setValue(new byte[]{(byte)0});
		             writeCharacteristic(BasicMethods.MODE_CHAR);
		        } catch (Exception e)
                {}
				
		            try {
		                Thread.sleep(500);
		              } catch (InterruptedException ie) {
		                          ie.printStackTrace();
		                 } 
		        characteristics_lesen(BasicMethods.MODE_CHAR);
			}
		});
		btn_TuningMode_Freeze.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	            // Writes mode 1. When the reply arrives outside the startup chain, onDataAvailable
	            // raises the module's speed value to 10 if the slider is below that.
	            BasicMethods.MODE_CHAR.setValue(new byte[]{(byte)1});
	            writeCharacteristic(BasicMethods.MODE_CHAR);
	            try {
	                Thread.sleep(500);
	              } catch (InterruptedException ie) {
	                          ie.printStackTrace();
	                 } 		             
		        characteristics_lesen(BasicMethods.MODE_CHAR);
			}
		});

		
		sb_WheelSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {	
		    @Override
		    public void onStopTrackingTouch(SeekBar seekBar) {
		    	// Progress p is sent as byte p + 150, for example 50 becomes 200. The cast keeps
		    	// only the low 8 bits, so a sum above 255 would wrap. The label follows the drag,
		    	// but the module is written only on release.
		    	BasicMethods.DIAMETER_CHAR.setValue(new byte[]{(byte)(sb_WheelSize.getProgress()+150)});
                writeCharacteristic(BasicMethods.DIAMETER_CHAR);
	             try {
	                 Thread.sleep(500);
	               } catch (InterruptedException ie) {
	                           ie.printStackTrace();
	                  }
	             characteristics_lesen(BasicMethods.DIAMETER_CHAR);
		    }			    
		    @Override
		    public void onProgressChanged(SeekBar seekBar, int progress,
		      boolean fromUser) {
		    	txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(),seekBar.getProgress()+150));
		    }		
		    @Override
		    public void onStartTrackingTouch(SeekBar m_SeekBar) {
		    } 
		});	
		sb_SpeedToDivide.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {	
		    @Override
		    public void onStopTrackingTouch(SeekBar seekBar) {
		    	// A progress of 0 is sent as 1, so this slider never sends 0. Speed and then
		    	// divider are read back, each after a 500 ms pause, so both views show the
		    	// module's values.
		    	if (sb_SpeedToDivide.getProgress()>0){
		    		BasicMethods.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte)sb_SpeedToDivide.getProgress()});
		    	}else{
		    		BasicMethods.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte)1});		    		
		    	}
                writeCharacteristic(BasicMethods.SPEED_TO_DIVIDE_CHAR);
	             try {
	                 Thread.sleep(500);
	               } catch (InterruptedException ie) {
	                           ie.printStackTrace();
	                  }
	             characteristics_lesen(BasicMethods.SPEED_TO_DIVIDE_CHAR);
	             try {
	                 Thread.sleep(500);
	               } catch (InterruptedException ie) {
	                           ie.printStackTrace();
	                  }
	             characteristics_lesen(BasicMethods.DIVIDER_CHAR);
		    }			    
		    @Override
		    public void onProgressChanged(SeekBar seekBar, int progress,
		      boolean fromUser) {

		    	// The label wording comes from DivideFreeze, which follows the last mode reply.
		    	if (DivideFreeze==0){
		    		txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(),seekBar.getProgress()));
		    	}else{
		    		txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToFreezeSlider(getContext(),seekBar.getProgress()));
		    	}
		    }		
		    @Override
		    public void onStartTrackingTouch(SeekBar m_SeekBar) {
		    } 
		});
		sb_Divider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {	
		    @Override
		    public void onStopTrackingTouch(SeekBar seekBar) {
		    	// Progress p is sent as p + 6 on release only. Speed-to-divide is read back as
		    	// well after a second pause.
		    	BasicMethods.DIVIDER_CHAR.setValue(new byte[]{(byte)(sb_Divider.getProgress()+6)});
                writeCharacteristic(BasicMethods.DIVIDER_CHAR);
	             try {
	                 Thread.sleep(500);
	               } catch (InterruptedException ie) {
	                           ie.printStackTrace();
	                  }
	             characteristics_lesen(BasicMethods.DIVIDER_CHAR);
	             try {
	                 Thread.sleep(500);
	               } catch (InterruptedException ie) {
	                           ie.printStackTrace();
	                  }
	             characteristics_lesen(BasicMethods.SPEED_TO_DIVIDE_CHAR);
	                                
		    }			    
		    @Override
		    public void onProgressChanged(SeekBar seekBar, int progress,
		      boolean fromUser) {

		    	
		    	// The label input is (progress + 6) / 10 * 25, truncated. Example: progress 2
		    	// gives 8 / 10 * 25 = 20, the same number onDataAvailable computes from byte 8.
		    	txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider((int)((progress+6f)/10f*25f),getContext()));
		    }		
		    @Override
		    public void onStartTrackingTouch(SeekBar m_SeekBar) {
		    } 
		});
		btn_SetModuleName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getResources().getString(R.string.modulename_eingeben));
				// The length filter caps the name at 9 characters. Those characters fill bytes 0
				// to 8 of the 10-byte packet.
				int maxLength = 9;
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(maxLength);
				final EditText input = new EditText(getContext());
				input.setFilters(FilterArray);
				builder.setView(input);

				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { 
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
						int i=0;
						// Java starts the 16-byte buffer at all zeros, and the second loop writes
						// zeros after the text again. With the 9-character cap, only bytes 0 to 8
						// can hold text.
						byte [] bytearrToprintunnable = new byte[16];
				
						if (input.getText().length()==0){
							return;
						}				
							if (input.getText().toString().length()>0){
								for (i=0;i<input.getText().toString().length();i++){
									// Casting a char to byte keeps only its low 8 bits, so
									// characters above 255 are not sent as typed. Example: 'A'
									// becomes 0x41.
									bytearrToprintunnable[i]=(byte) input.getText().toString().charAt(i);
				    		}
				    	}	
						if (input.getText().toString().length()<=15){
							for (i=input.getText().toString().length();i<=15;i++){
								bytearrToprintunnable[i]=(byte) 00;
				    		}
				    	}	
				// the module name is sent as 10 bytes, the last one stays 0
				byte[] bytearrToSend = new byte[10];
				bytearrToSend[0] = bytearrToprintunnable[0];
				bytearrToSend[1] = bytearrToprintunnable[1];
				bytearrToSend[2] = bytearrToprintunnable[2];
				bytearrToSend[3] = bytearrToprintunnable[3];
				bytearrToSend[4] = bytearrToprintunnable[4];
				bytearrToSend[5] = bytearrToprintunnable[5];
				bytearrToSend[6] = bytearrToprintunnable[6];
				bytearrToSend[7] = bytearrToprintunnable[7];
				bytearrToSend[8] = bytearrToprintunnable[8];

				// Example: "BIKE" is sent as 42 49 4B 45 followed by six zero bytes. The read-back
				// then shows the name as the module stored it.
				BasicMethods.MODULE_NAME_CHAR.setValue(bytearrToSend);
                writeCharacteristic(BasicMethods.MODULE_NAME_CHAR);
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		        characteristics_lesen(BasicMethods.MODULE_NAME_CHAR);

			        // The keyboard is hidden with the input's window token, both after sending and
			        // on cancel.
			        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);   
		}});
				    	builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
						    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);   		        
				    }});
				builder.show();

			}});

		btn_SetPin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getResources().getString(R.string.pin_eingeben));
				// Up to 6 characters on a phone keypad. Characters such as '+' or '*' make
				// parseInt throw, and the dialog then does nothing.
				int maxLength = 6;
				InputFilter[] FilterArray = new InputFilter[1];
				FilterArray[0] = new InputFilter.LengthFilter(maxLength);
				final EditText input = new EditText(getContext());
				input.setFilters(FilterArray);
				input.setInputType(InputType.TYPE_CLASS_PHONE);
				input.setRawInputType(Configuration.KEYBOARD_12KEY);
				builder.setView(input);
				
				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { 
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				
						if (input.getText().length()==0){
							return;
						}				

						// the PIN is sent as a little-endian 32-bit integer
						final byte[] out;
						try {
							out = ByteBuffer.allocate(4).putInt(Integer.parseInt(input.getText().toString())).array();
						} catch (NumberFormatException e) {
							return;
						}
						// Example: 1234 is 0x000004D2. ByteBuffer writes 00 00 04 D2 in big-endian
						// order, and the reversal gives D2 04 00 00.
						byte[] arrr = new byte[]{out[3],out[2],out[1],out[0]};

						BasicMethods.PIN_CHAR.setValue(arrr);

						writeCharacteristic(BasicMethods.PIN_CHAR);
		             
				             try {
				                 Thread.sleep(500);
				               } catch (InterruptedException ie) {
				                           ie.printStackTrace();
				                  }
				        characteristics_lesen(BasicMethods.PIN_CHAR);
					    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);   
		    		
				}
				}); 
				
					builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int which) {
						    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);   		        
				    }});
				builder.show();
			}});
		
		
		
		sb_Visibility.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {	
		    @Override
		    public void onStopTrackingTouch(SeekBar seekBar) {
		        // At 5 or below a confirmation dialog opens, but showing it does not wait. The
		        // value is written and read back right away, and only a later cancel in
		        // visibilityAlert overwrites it with 5.
		        if (sb_Visibility.getProgress()<=5){
		        	
			        AlertDialog.Builder myBuilder = new AlertDialog.Builder(getContext());
				    myBuilder.setMessage(R.string.visibilityalert).setPositiveButton(R.string.ok, visibilityAlert)
				            .setNegativeButton(R.string.cancel, visibilityAlert).show();
			    }
	       // Progress up to 120 is sent unchanged. Anything higher is sent as 127, so 121 and 200
	       // both become 127.
	       if (sb_Visibility.getProgress()<=120){
	    	   BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{(byte)(sb_Visibility.getProgress())});
	       }else{
	    	   BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{(byte)(127)});
	       }
           writeCharacteristic(BasicMethods.VISIBILITY_CHAR);
           try {
               Thread.sleep(500);
             } catch (InterruptedException ie) {
                         ie.printStackTrace();
                }
           characteristics_lesen(BasicMethods.VISIBILITY_CHAR);
		        
		    }	
		    @Override
		    public void onProgressChanged(SeekBar seekBar, int progress,	      boolean fromUser) {
		    	
		    	// The label is updated on every progress change, including ones made from code in
		    	// onDataAvailable.
		    	txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(),sb_Visibility.getProgress()));
		    }		
		    @Override
		    public void onStartTrackingTouch(SeekBar m_SeekBar) {
		    } 
		});

		
		
		btn_AntiTheft_Off.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {				
	             // Writes 0, waits 500 ms and reads back. The reply selects the matching button.
	             BasicMethods.ANTI_THEFT_CHAR.setValue(new byte[]{(byte)0});
	             writeCharacteristic(BasicMethods.ANTI_THEFT_CHAR); 	           
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		             characteristics_lesen(BasicMethods.ANTI_THEFT_CHAR);
			}
		});

		btn_AntiTheft_On.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	             // Writes 1, waits 500 ms and reads back. The reply selects the matching button.
	             BasicMethods.ANTI_THEFT_CHAR.setValue(new byte[]{(byte)1});
	             writeCharacteristic(BasicMethods.ANTI_THEFT_CHAR);
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		             characteristics_lesen(BasicMethods.ANTI_THEFT_CHAR);
			}
		});
		
		btn_TuningActivation_Light_Off.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
	             // Writes 0 to the headlight characteristic. The read-back updates the button pair
	             // and dLightMultiplikator.
	             BasicMethods.HEADLIGHT_ACTIVATION_CHAR.setValue(new byte[]{(byte)0});
	             writeCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_CHAR); 	           
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		             characteristics_lesen(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);
					}		});		
		
		btn_TuningActivation_Light_On.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		
	             // Writes 1 to the headlight characteristic, with the same pause and read-back as
	             // the off button.
	             BasicMethods.HEADLIGHT_ACTIVATION_CHAR.setValue(new byte[]{(byte)1});
	             writeCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_CHAR); 	           
		             try {
		                 Thread.sleep(500);
		               } catch (InterruptedException ie) {
		                           ie.printStackTrace();
		                  }
		             characteristics_lesen(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);

			}
		});	

	}

	// reads all characteristics one after another after connecting; each answer triggers the next read
	private void Read_All_Char_AtStart(BluetoothGattCharacteristic nextcharacteristic) {

		// Each handled characteristic chooses the next read in this order: max speed, duration,
		// average speed, distance, total distance, divider, always-on, temporary, mode,
		// speed-to-divide, module name, PIN, headlight, visibility, wheel size, anti-theft.
		// Matching is by object identity, so callers must pass the shared BasicMethods instances.
		// If a reply never arrives, the chain stops at that step and the flag stays set.
		if (nextcharacteristic==BasicMethods.MAX_SPEED_CHAR){
			// The chain starts when a max-speed reply is handled while the flag is set. This step
			// also enables notifications on seven characteristics, so their later changes arrive
			// without explicit reads.
			setCharacteristicNotification(BasicMethods.CURRENT_SPEED_CHAR);
			setCharacteristicNotification(BasicMethods.AVERAGE_SPEED_CHAR);
			setCharacteristicNotification(BasicMethods.TOTAL_DISTANCE_CHAR); 
			setCharacteristicNotification(BasicMethods.MAX_SPEED_CHAR); 
			setCharacteristicNotification(BasicMethods.DISTANCE_CHAR);			
			setCharacteristicNotification(BasicMethods.TEMPORARY_ON_CHAR);	
			setCharacteristicNotification(BasicMethods.DURATION_CHAR);    		
			characteristics_lesen(BasicMethods.DURATION_CHAR);    	
		}	
		else if (nextcharacteristic==BasicMethods.DURATION_CHAR){
			characteristics_lesen(BasicMethods.AVERAGE_SPEED_CHAR);    		
		}
		
		else if (nextcharacteristic==BasicMethods.AVERAGE_SPEED_CHAR){
			characteristics_lesen(BasicMethods.DISTANCE_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.DISTANCE_CHAR){
			characteristics_lesen(BasicMethods.TOTAL_DISTANCE_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.TOTAL_DISTANCE_CHAR){
			characteristics_lesen(BasicMethods.DIVIDER_CHAR);    		
		}		
else if (nextcharacteristic==BasicMethods.DIVIDER_CHAR){
			characteristics_lesen(BasicMethods.ALWAYS_ON_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.ALWAYS_ON_CHAR){
			characteristics_lesen(BasicMethods.TEMPORARY_ON_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.TEMPORARY_ON_CHAR){
			characteristics_lesen(BasicMethods.MODE_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.MODE_CHAR){
			characteristics_lesen(BasicMethods.SPEED_TO_DIVIDE_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.SPEED_TO_DIVIDE_CHAR){
			characteristics_lesen(BasicMethods.MODULE_NAME_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.MODULE_NAME_CHAR){
			characteristics_lesen(BasicMethods.PIN_CHAR);
		}		
		else if (nextcharacteristic==BasicMethods.PIN_CHAR){
			characteristics_lesen(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.HEADLIGHT_ACTIVATION_CHAR){
			characteristics_lesen(BasicMethods.VISIBILITY_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.VISIBILITY_CHAR){
			characteristics_lesen(BasicMethods.DIAMETER_CHAR);    		
		}
		else if (nextcharacteristic==BasicMethods.DIAMETER_CHAR){
			characteristics_lesen(BasicMethods.ANTI_THEFT_CHAR);    		
			// Clearing the flag before the anti-theft reply arrives ends the chain. That reply
			// updates its buttons but requests nothing further.
			READ_ALL_CHAR_AT_START=false;
		}
	}

	private void characteristics_lesen(BluetoothGattCharacteristic nextcharacteristic){
		// Shows a yellow "data sent" status, which onDataAvailable replaces with green "connected"
		// when any reply arrives. Exceptions from the read request are swallowed, so a failed
		// request leaves the yellow status in place.
		TextView txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txtConnectionStatus.setText(getResources().getText(R.string.data_sent));
		txtConnectionStatus.setTextColor(Color.YELLOW);
		
						 try {
								super.readCharacteristic(nextcharacteristic);
		                 } catch (Exception e){};	 
	}
	
	private void initControls() {

		linLayoutSettings=(LinearLayout) findViewById(R.id.linLayout_Settings);
		sw_Settings=(Switch) findViewById(R.id.sw_Settings);

	    txt_Divider_Label=(TextView) findViewById(R.id.txt_Divider_Label);
	    txt_TuningMode_Label=(TextView) findViewById(R.id.txt_TuningMode_Label);
	    txt_SpeedToDivide_Label=(TextView) findViewById(R.id.txt_SpeedToDivide_Label);
	    txt_WheelSize_Label=(TextView) findViewById(R.id.txt_WheelSize_Label);
	    txt_Visibility_Label=(TextView) findViewById(R.id.txt_Visibility_Label);	    
	    

	    txt_Current_Label=(TextView) findViewById(R.id.txt_CurrentSpeed_Label);
	    txt_Average_Label=(TextView) findViewById(R.id.txt_AverageSpeed_Label);
	    txt_Max_Label=(TextView) findViewById(R.id.txt_MaxSpeed_Label);
		txt_Duration_Label=(TextView) findViewById(R.id.txt_Duration_Label);
		
		txt_Distance_Label=(TextView) findViewById(R.id.txt_Distance_Label);
		txt_TotalDistance_Label=(TextView) findViewById(R.id.txt_TotalDistance_Label);

	    txt_SpeedToDivide_Label=(TextView) findViewById(R.id.txt_SpeedToDivide_Label);
	    txt_CurrentSpeed_Value=(TextView) findViewById(R.id.txt_CurrentSpeed_Value); 
	    txt_AverageSpeed_Value=(TextView) findViewById(R.id.txt_AverageSpeed_Value); 
	    txt_MaxSpeed_Value=(TextView) findViewById(R.id.txt_MaxSpeed_Value); 
	    txt_Distance_Value=(TextView) findViewById(R.id.txt_Distance_Value);
	    txt_TotalDistance_Value=(TextView) findViewById(R.id.txt_TotalDistance_Value); 
	    txt_Duration_Value=(TextView) findViewById(R.id.txt_Duration_Value); 
	    
	    txt_PIN_Value=(TextView) findViewById(R.id.txt_PIN_Value);    
	    
	    sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
	    sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
	    sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);
	    sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);
	    
		btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
		btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
		btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
		btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
		
		btn_Temporary_On=(Button) findViewById(R.id.btn_Temporary_On);
		btn_Temporary_Off=(Button) findViewById(R.id.btn_Temporary_Off);
		btn_Always_On=(Button) findViewById(R.id.btn_Always_On);
		btn_Always_Off=(Button) findViewById(R.id.btn_Always_Off);
		
		btn_TuningActivation_Light_On=(Button) findViewById(R.id.btn_TuningActivation_Light_On);
		btn_TuningActivation_Light_Off=(Button) findViewById(R.id.btn_TuningActivation_Light_Off);
		
		btn_TuningMode_Divide=(Button) findViewById(R.id.btn_TuningMode_Divide);
		btn_TuningMode_Freeze=(Button) findViewById(R.id.btn_TuningMode_Freeze);
				
		btn_AntiTheft_Off=(Button) findViewById(R.id.btn_AntiTheft_Off);
		btn_AntiTheft_On=(Button) findViewById(R.id.btn_AntiTheft_On);
		btn_Reset_Speedo=(Button) findViewById(R.id.btn_Reset_Speedo);
		
	    txt_ModuleName_Status=(TextView) findViewById(R.id.txt_ModuleName_Status);
	    txtConnectionStatus=(TextView) findViewById(R.id.txtConnectionStatus);
	    txt_Tuning_Status=(TextView) findViewById(R.id.txt_Tuning_Status);
	    btn_SetPin=(Button) findViewById(R.id.btn_SetPin);
	    
	    // Short taps on labels cycle the color of the matching value, and long presses hide the
	    // label and its value. The switch, reset and zoom buttons act on the saved view settings.
	    sw_Settings.setOnCheckedChangeListener(swSettingsListener);
		btn_ResetView.setOnClickListener(btnResetViewListener);
		btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
		btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);

		txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
		txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
		txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
		txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
		
		txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
		txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);

		txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
		txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
		txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
		txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
		
		txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
		txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);
	    
	    
	    // Visibility and color are read per key, using the same key strings that the label
	    // listeners and ResetView save under.
	    txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label",getContext()));
	    txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label",getContext()));
	    txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label",getContext()));
	    txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label",getContext()));
	    txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label",getContext()));
	    txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label",getContext()));

	    txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value",getContext()));
	    txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value",getContext()));
	    txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value",getContext()));
	    txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value",getContext()));
	    txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value",getContext()));
	    txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value",getContext()));
	    txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value",getContext()));
	   


	    txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value",getContext()));
	    txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value",getContext()));
	    txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value",getContext()));
	    txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value",getContext()));
	    txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value",getContext()));
	    txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value",getContext()));

	    // The settings panel opens or stays collapsed according to the choice last saved by the
	    // settings switch.
	    if (BasicMethods.loadSettingsVisibility(getContext())){
	    	linLayoutSettings.setVisibility(View.VISIBLE);
	    	sw_Settings.setChecked(true);
	    }
	    else {
	    	linLayoutSettings.setVisibility(View.GONE);
	    	sw_Settings.setChecked(false);
	    }
	    
	    
	    
	    // One stored size drives all values, and current speed is drawn at four times that size. A
	    // stored 30 px gives 120 px for current speed and 30 px for the rest.
	    float fMyTextSize=BasicMethods.loadLabelTextSize(getContext());
	    txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fMyTextSize*4);
	    txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fMyTextSize);
	    txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fMyTextSize);
	    txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fMyTextSize);
	    txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fMyTextSize);
	    txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, fMyTextSize);
	 	    
	}
	 

	
	

 	// on cancel the visibility is set to 5
 	DialogInterface.OnClickListener visibilityAlert=new DialogInterface.OnClickListener() {
	// -2 is DialogInterface.BUTTON_NEGATIVE. The positive button leaves the value the slider
	// already wrote.
	public void onClick(DialogInterface d, int action) {	    
	    switch (action){
		case -2:
		
		BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{(byte)(5)});
        writeCharacteristic(BasicMethods.VISIBILITY_CHAR);
          try {
              Thread.sleep(500);
            } catch (InterruptedException ie) {
                        ie.printStackTrace();
               }
		characteristics_lesen(BasicMethods.VISIBILITY_CHAR);
		default:
	    }}}; 	    

		/**
		 * Shows or hides the settings panel and saves the choice, which initControls reads on the
		 * next start.
		 */
		private CompoundButton.OnCheckedChangeListener swSettingsListener=new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					linLayoutSettings.setVisibility(View.VISIBLE);
					BasicMethods.saveSettingsVisibility(true,getContext());
				}
				else{
					linLayoutSettings.setVisibility(View.GONE);
					BasicMethods.saveSettingsVisibility(false,getContext());
				}
			}
		};

		private OnClickListener btnResetViewListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				ResetView();
			}
		};

		private OnClickListener btnTextZoomMinusListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				ZoomMinus();
			}
		};
		
		private OnClickListener btnTextZoomPlusListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				ZoomPlus();
			}
		};		
		

	    /**
	     * Each tap sets the value's color to what getTextColorForValues returns for its current
	     * color, then saves it under the value's key. Repeated taps step through that function's
	     * sequence.
	     */
	    private OnClickListener txt_CurrentLabel_OnClickListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				
									
				txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
					
				BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", getContext());

			}
		};
	    private OnClickListener txt_AverageLabel_OnClickListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same color step and save, for average speed.
				txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value", getContext());
			}
		};
	    private OnClickListener txt_MaxLabel_OnClickListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same color step and save, for max speed.
				txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", getContext());
			}
		};
	    private OnClickListener txt_DurationLabel_OnClickListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same color step and save, for duration.
				txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(),"txt_Duration_Value", getContext());
			}
		};		
	    private OnClickListener txt_DistanceLabel_OnClickListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same color step and save, for distance.
				txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(),"txt_Distance_Value", getContext());
			}
		};		
	    private OnClickListener txt_TotalDistanceLabel_OnClickListener=new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same color step and save, for total distance.
				txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
				BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(),"txt_TotalDistance_Value", getContext());
			}
		};		
	    
	    private  OnLongClickListener txtDurationLabelListener=new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// A long press hides both the label and the value and stores both as hidden. Only
				// ResetView makes them visible again.
				txt_Duration_Value.setVisibility(View.GONE);
				txt_Duration_Label.setVisibility(View.GONE);
				BasicMethods.saveLabelVisibility(false,"txt_Duration_Value", getContext());
				BasicMethods.saveLabelVisibility(false,"txt_Duration_Label", getContext());
				return true;
			}
		};
	    private  OnLongClickListener txtAverageLabelListener=new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				txt_Average_Label.setVisibility(View.GONE);
				txt_AverageSpeed_Value.setVisibility(View.GONE);
				BasicMethods.saveLabelVisibility(false,"txt_Average_Label", getContext());
				BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value", getContext());
				return true;
			}
		};
	    private  OnLongClickListener txtMaxLabelListener=new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				txt_Max_Label.setVisibility(View.GONE);
				txt_MaxSpeed_Value.setVisibility(View.GONE);
				BasicMethods.saveLabelVisibility(false,"txt_Max_Label", getContext());
				BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value", getContext());
				return true;
			}
		};
	    private  OnLongClickListener txtDistanceLabelListener=new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				txt_Distance_Value.setVisibility(View.GONE);
				txt_Distance_Label.setVisibility(View.GONE);
				BasicMethods.saveLabelVisibility(false,"txt_Distance_Value", getContext());
				BasicMethods.saveLabelVisibility(false,"txt_Distance_Label", getContext());
				return true;
			}
		};
	    private  OnLongClickListener txtKCALLabelListener=new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				txt_KCAL_Value.setVisibility(View.GONE);
				txt_KCAL_Label.setVisibility(View.GONE);
				BasicMethods.saveLabelVisibility(false,"txt_KCAL_Value", getContext());
				BasicMethods.saveLabelVisibility(false,"txt_KCAL_Label", getContext());
				return true;
			}
		};	    
		private  OnLongClickListener txtTotalDistanceLabelListener=new OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					txt_TotalDistance_Value.setVisibility(View.GONE);
					txt_TotalDistance_Label.setVisibility(View.GONE);
					BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Value", getContext());
					BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Label", getContext());
					return true;
				}
			};
			private  OnLongClickListener txtCurrentLabelListener=new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				txt_CurrentSpeed_Value.setVisibility(View.GONE);
				txt_Current_Label.setVisibility(View.GONE);
				BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", getContext());
				BasicMethods.saveLabelVisibility(false,"txt_Current_Label", getContext());
				return true;
			}
		};
	    
    /**
     * Registered when a GATT-connected broadcast arrives. Services discovered resets
     * BasicMethods.received_all_pakets, notify and read results go to onDataAvailable, and write
     * results are ignored.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
            	BasicMethods.received_all_pakets=0;
	
            }else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
            	byte[] datamm = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
            	String syusidddd =  intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
            	onDataAvailable("",syusidddd,"",datamm);
            }else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
                    
            }else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
            	byte[] datamm = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
            	String syusidddd =  intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
            	onDataAvailable("",syusidddd,"",datamm); 
            }
        }
    };
    
	/**
	 * A connect registers the data receiver and arms the startup read chain. A disconnect shows
	 * the reconnecting status, and the adapter state change is received without action.
	 */
	private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {

	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	
	    	
	    	
	        final String action = intent.getAction();
	        
	        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

	        }else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
	        	
				// If registration throws, the receiver is unregistered and registered again. A
				// failure during that retry is not caught.
				try {
		            registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
				} catch (Exception e){
					unregisterReceiver(mModuleDataReceiver);
					registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());		
		        	};
		        	
				TextView txtConnectionStatus =(TextView) findViewById(R.id.txtConnectionStatus);
				
				txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
				txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
			    // Setting the flag arms the chain. The first max-speed reply handled after this
			    // starts it.
			    READ_ALL_CHAR_AT_START=true;
		        	
	        }else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
	            TextView txtConnectionStatus =(TextView) findViewById(R.id.txtConnectionStatus);
	    		txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
	    		txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

	        }else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
	        	TextView txtConnectionStatus =(TextView) findViewById(R.id.txtConnectionStatus);
	    		txtConnectionStatus.setText(getResources().getText(R.string.connecting));
	    		txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

	        }else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
	            TextView txtConnectionStatus =(TextView) findViewById(R.id.txtConnectionStatus);
	    		txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
	    		txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

	        }
	    }

	};
		/**
		 * Covers the same four actions that mModuleDataReceiver distinguishes.
		 */
		private static IntentFilter mModuleDataReceiverIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");

	    return intentFilter;
	}
		
		private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
		    final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		    intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
		    intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
		    return intentFilter;
		}
		/**
		 * Called from onCreate. A failed registration is retried once after unregistering, and a
		 * second failure is ignored.
		 */
		private void mModuleConnectionStatusReceiverMaker() {
			try {
		    	registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
			} catch (Exception e){
				try {
			    	unregisterReceiver(mModuleConnectionStatusReceiver);
			    	registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
				}catch (Exception ee){}
         	};
	}

		/**
		 * Adds TextZoomConstant pixels to each value and saves duration's new size as the base.
		 * onCreate later sets current speed to four times that base, so its size can change after
		 * a restart. Example: base 30 and constant 2 give current speed 122 now and 128 after a
		 * restart.
		 */
		private void ZoomPlus(){
			txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);
			txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);
			txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);   
			txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize()+BasicMethods.TextZoomConstant);
			txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize()+BasicMethods.TextZoomConstant);
			txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize()+BasicMethods.TextZoomConstant);
			BasicMethods.saveLabelTextSize(txt_Duration_Value.getTextSize(),getContext());
		}
		private void ZoomMinus(){
			// Subtracts TextZoomConstant from each value and saves duration's new size as the
			// base, like ZoomPlus does for enlarging.
			txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
			txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
			txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
			txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize()-BasicMethods.TextZoomConstant);
			txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize()-BasicMethods.TextZoomConstant);
			txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize()-BasicMethods.TextZoomConstant);
			BasicMethods.saveLabelTextSize(txt_Duration_Value.getTextSize(),getContext());
		}
		
		private void ResetView(){
			
			// Current speed gets four times the default size, matching the factor initControls
			// applies to the saved base.
			txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize*4);
			txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
			txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);  
			txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
			txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
			txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
			// Total distance has just been set to the default size, so the default becomes the
			// saved base.
			BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(),getContext());
			
			txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
		    txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
		    txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
		    txt_Duration_Value.setVisibility(View.VISIBLE);
		    txt_Distance_Value.setVisibility(View.VISIBLE);
		    txt_TotalDistance_Value.setVisibility(View.VISIBLE);	    
		    
		    txt_Current_Label.setVisibility(View.VISIBLE);
		    txt_Average_Label.setVisibility(View.VISIBLE);
		    txt_Max_Label.setVisibility(View.VISIBLE);
		    txt_Duration_Label.setVisibility(View.VISIBLE);
		    txt_Distance_Label.setVisibility(View.VISIBLE);
		    txt_TotalDistance_Label.setVisibility(View.VISIBLE);
		    
		    txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
		    txt_AverageSpeed_Value.setTextColor(Color.WHITE);
		    txt_MaxSpeed_Value.setTextColor(Color.WHITE);

		    txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
		    txt_AverageSpeed_Value.setTextColor(Color.WHITE);
		    txt_MaxSpeed_Value.setTextColor(Color.WHITE);

		    txt_Duration_Value.setTextColor(Color.WHITE);
		    txt_Distance_Value.setTextColor(Color.WHITE);
		    txt_TotalDistance_Value.setTextColor(Color.WHITE);
		    
		    // Besides this screen's values, white color and visibility are also stored for the
		    // RPM, torque, power, battery and KCAL keys. The reset therefore covers those saved
		    // entries as well.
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

		    BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value",getContext());

		    BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value",getContext());

		    BasicMethods.saveLabelColor(Color.WHITE,"txt_Battery_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageBattPerKM_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_ModuleRange_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_Duration_Value",getContext()); 
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_BatteryCycles_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_KCAL_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_Distance_Value",getContext());
		    BasicMethods.saveLabelColor(Color.WHITE,"txt_TotalDistance_Value",getContext());	    	   

		    BasicMethods.saveLabelVisibility(true,"txt_Speed_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext());

		    BasicMethods.saveLabelVisibility(true,"txt_RPM_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext());

		    BasicMethods.saveLabelVisibility(true,"txt_Torque_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext());

		    BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext());

		    BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext());

		    BasicMethods.saveLabelVisibility(true,"txt_Battery_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_Battery_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_Duration_Value", getContext()); 
		    BasicMethods.saveLabelVisibility(true,"txt_Duration_Label", getContext()); 
		    BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MotorMode_Value", getContext());
	    	   
		    
		    BasicMethods.saveLabelVisibility(true,"txt_Speed_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_RPM_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_Torque_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext());

		    BasicMethods.saveLabelVisibility(true,"txt_Average_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageRPM_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext());

		    BasicMethods.saveLabelVisibility(true,"txt_Max_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext());

		    
		    BasicMethods.saveLabelVisibility(true,"txt_Distance_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_Distance_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_KCAL_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_KCAL_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Label", getContext());

		    
		    BasicMethods.saveLabelVisibility(true,"txt_Current_Label", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext());
		    BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext());

		}
			
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
		 
	   return true;

		}
}
