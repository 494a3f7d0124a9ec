/*
 * Runs the trip and settings screen for a Bluetooth LE module. It turns GATT broadcasts into
 * on-screen values and turns button and slider input into characteristic writes. Notifications and
 * read results arrive through broadcast receivers and all go to onDataAvailable, which matches the
 * UUID and updates the views. While READ_ALL_CHAR_AT_START is set, it also requests the next
 * characteristic, so after a connection the whole profile is read one reply at a time. Each user
 * control writes a value into a shared characteristic object held in BasicMethods, pauses, then
 * reads it back, so the displayed state comes from the module's reply. Text sizes, colours,
 * visibility and the settings panel state are persisted through BasicMethods and restored in
 * initControls.
 */
package lordelin.pumaped;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.ebt.main_screen_manager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Inherits writeCharacteristic, readCharacteristic, setCharacteristicNotification,
 * onServiceDiscovered and onDataAvailable from main_screen_manager. This class only chooses which
 * shared characteristic to touch and how to show the reply.
 */
public class PumaPed_2 extends main_screen_manager {
	
	private static final String TAG = "PumaPed_2";
	
	/**
	 * Holds the one timer that clears the current-speed display. Each speed reading cancels it and
	 * creates a new one, because a cancelled java.util.Timer accepts no further tasks.
	 */
	Timer Geschw_Timer = new Timer();
	/**
	 * Built while the activity is constructed, so posted runnables run on that thread's looper.
	 * The timer task goes through it because view changes must not be made from the Timer's own
	 * thread.
	 */
	final Handler myHandler = new Handler();
	
	/**
	 * True from the GATT connect broadcast until the visibility reply has been handled. While it
	 * is set, each handled reply passes its characteristic to Read_All_Char_AtStart, which
	 * requests the next one.
	 */
	boolean READ_ALL_CHAR_AT_START = false;

    /**
     * Set to this in onCreate and returned by getContext, so it is null before onCreate runs.
     */
    private Context mContext;

	/**
	 * Panel holding the settings controls. It is shown or hidden by sw_Settings and restored from
	 * saved state in initControls.
	 */
	private LinearLayout linLayoutSettings = null;
	
	/**
	 * Of these value fields, only the speed, distance and total-distance views are looked up in
	 * initControls; the others keep their null initial value.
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
	private TextView txt_MaxRPM_Value	= null;
	private TextView txt_Distance_Value	= null;
	private TextView txt_TotalDistance_Value = null;
	private TextView txt_Duration_Value		 = null;
	private TextView txt_Battery_Value       = null;
	private TextView txt_BatteryCycles_Value = null;
	private TextView txt_KCAL_Value          = null;
	private TextView txt_AverageBattPerKM_Value = null;
	private TextView txt_ModuleRange_Value   = null;
	private TextView txt_MotorMode_Value     = null;
	private TextView txt_PIN_Value		   = null;
	
	//Static Elements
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
	
	//Settings
	private TextView txt_Divider_Label = null;
	private TextView txt_TuningMode_Label = null;
	private TextView txt_SpeedToDivide_Label =null;
	private TextView txt_WheelSize_Label = null;
	private TextView txt_Visibility_Label = null;
	
	private TextView txt_TuningActivation_ModeHigh_Label = null;
	private TextView txt_TuningActivation_ModeOff_Label = null;
	private TextView txt_TuningActivation_Light_Label = null;
	private TextView txt_TuningActivation_Walk_Label = null;
	
	private TextView txt_TuningActivation_ModeHigh_Counter = null;
	private TextView txt_TuningActivation_ModeOff_Counter = null;
	private TextView txt_TuningActivation_Light_Counter = null;
	private TextView txt_TuningActivation_Walk_Counter = null;

    /**
     * Assigned in initControls and updated by the connection receiver. onDataAvailable writes to
     * the same view through its own local lookup.
     */
    private TextView txtConnectionStatus	= null;
	private TextView txt_ModuleName_Status	= null;
	private TextView txt_Tuning_Status		= null;

	private Switch sw_Settings  			= null;

	private Button btn_TextZoomPlus			= null;
	private Button btn_TextZoomMinus		= null;
	private Button btn_ResetView			= null;
	private Button btn_SetModuleName		= null;
	private Button btn_Temporary_On 		= null;
	private Button btn_Temporary_Off		= null;
	private Button btn_Always_On			= null;
	private Button btn_Always_Off			= null;
	private Button btn_AntiTheft_On			= null;
	private Button btn_AntiTheft_Off 		= null;

	private Button btn_TuningActivation_Light_Off	= null;
	private Button btn_TuningActivation_Light_On	= null;
	
	private Button btn_TuningMode_Divide  = null;
	private Button btn_TuningMode_Freeze  = null;
	
	private Button btn_Reset_Speedo  = null;

	private Button btn_SetPin 	    = null;

	private Button btn_WheelSize_24  = null;
	private Button btn_WheelSize_26  = null;
	private Button btn_WheelSize_27  = null;
	private Button btn_WheelSize_28  = null;
	private Button btn_WheelSize_29  = null;
	
	/**
	 * Only sb_Divider, sb_Visibility and sb_SpeedToDivide get listeners. Each maps progress to a
	 * device byte by a fixed offset, and the matching read branch subtracts that offset again.
	 */
	private SeekBar sb_WheelSize		= null;
	private SeekBar sb_Divider			= null;
	private SeekBar sb_Visibility		= null;
	private SeekBar sb_SpeedToDivide	= null;

	/**
	 * Posted through myHandler when the speed timer fires, so the speed view shows 0 after a gap
	 * in readings.
	 */
	final Runnable myRunnable = new Runnable() {
	    public void run() {
			txt_CurrentSpeed_Value.setText("0");
	    }
	};
	
	
	/**
	 * Registered in onResume for data-notify broadcasts. It pulls the UUID and the payload from
	 * the extras and passes them to onDataAvailable. This class's onDataAvailable examines only
	 * the UUID and the bytes; the two other strings go on to the superclass call.
	 */
	private BroadcastReceiver mReceiverNotification = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String sUUid = bundle.getString("com.ebt.main_screen_manager.EXTRA_UUID");
			byte[] byteArray = bundle.getByteArray(BleService_Methods.EXTRA_DATA);
			onDataAvailable("blab", sUUid, "blab", byteArray);
		}
	};

	
	/**
	 * Registered in onResume; it forwards each services-discovered broadcast to the inherited
	 * onServiceDiscovered.
	 */
	private BroadcastReceiver mReceiverServicesDiscovered = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onServiceDiscovered();
		}
	};

	
	/**
	 * Same extraction as mReceiverNotification, but for read results. A notification and a
	 * read-back are therefore decoded by one path.
	 */
	private BroadcastReceiver mReceiverCharRead = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String sUUid = bundle.getString("com.ebt.main_screen_manager.EXTRA_UUID");
			byte[] byteArray = bundle.getByteArray(BleService_Methods.EXTRA_DATA);  
			onDataAvailable("blab", sUUid, "blab", byteArray);
		}
	};
	
	/**
	 * Tapping the total-distance value writes a single zero byte to the total-distance
	 * characteristic and waits 200 ms on the UI thread. It then requests a read, so the view shows
	 * whatever the module reports afterwards.
	 */
	private View.OnClickListener txt_TotalDistanceValue_OnClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			BasicMethods.TOTAL_DISTANCE_CHAR.setValue(new byte[]{(byte) 0x00});
			writeCharacteristic(BasicMethods.TOTAL_DISTANCE_CHAR);
			try {Thread.sleep(200);} catch (InterruptedException e1) {e1.printStackTrace();}
			characteristics_lesen(BasicMethods.TOTAL_DISTANCE_CHAR);	
		}
	};
	
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////	
///  Broadcast Receiver
///  Es geht immer dann los wenn eine Characteristic ein Notify schickt
////////////////////////////////////////////////////////////////////////////////////////////////////	
	
	private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
		// Registered only when GATT_CONNECTED arrives and removed in onDestroy. A
		// services-discovered broadcast sets BasicMethods.received_all_pakets to 0, notify and
		// read payloads go to onDataAvailable, and write confirmations cause no action. While this
		// receiver and mReceiverNotification or mReceiverCharRead are both registered, a matching
		// broadcast reaches onDataAvailable through each of them.
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();

			if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
				BasicMethods.received_all_pakets = 0;
				
			} else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)){
					final byte[] byteArray = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
					String UUID = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
					onDataAvailable("",UUID,"",byteArray);
			} else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)){
					// write confirmations are ignored
			} else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)){
					final byte[] byteArray = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
					String UUID = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
					onDataAvailable("",UUID,"",byteArray);
			}
		}
	};
	
////////////////////////////////////////////////////////////////////////////////////////////////////	
///  Broadcast Receiver Connection Status
////////////////////////////////////////////////////////////////////////////////////////////////////	
	private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Maps connection actions to a status string and colour; the adapter state-change
			// branch takes no action.
			final String action = intent.getAction();
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			}
			else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
				// The data receiver is registered here rather than in onCreate, so payload
				// handling begins with the connection. If registering throws, the receiver is
				// unregistered and registered again; an exception on that second attempt leaves
				// onReceive.
				try {registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());} catch (Exception e) {unregisterReceiver(mModuleDataReceiver);registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());}
				txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
				txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light ));
				// Arms the start-up read chain. The replies that follow advance it through
				// Read_All_Char_AtStart until the visibility reply clears the flag.
				READ_ALL_CHAR_AT_START = true;
			}
			else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
				txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
				txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			}
			else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
				txtConnectionStatus.setText(getResources().getText(R.string.connecting));
				txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			}
			else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
				txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
				txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			}
		}
	};
	
	
	/**
	 * Returns the context saved in onCreate; the dialog builder and the BasicMethods persistence
	 * calls in the listeners use it.
	 */
	public Context getContext() {
		return mContext;
	}
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////	
///  Action on create
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initControls, because every findViewById there depends on
		// it.
		setContentView(R.layout.pumaped_2);
		// Title and subtitle come from the inherited device name and address.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
        mContext = this;
		// initControls must run before addListenerOnButton, which attaches listeners to the
		// buttons and seek bars looked up here; in the reverse order those fields would still be
		// null.
		initControls();
	
		// Keeps the display on while this screen is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		addListenerOnButton();
        // The connection receiver is registered once per creation and removed only in onDestroy,
        // so it keeps updating the status while the activity is paused.
        mModuleConnectionStatusReceiverMaker();
	}

	
	


	
	/**
	 * Called from the Timer thread; it only posts myRunnable, so the view change happens on the
	 * handler's thread.
	 */
	private void UpdateGUI() {
	     myHandler.post(myRunnable);
		}
	
	
	@Override
	public void onResume() {
		super.onResume();
			// The three receivers live from onResume to onPause. An exception from any register
			// call is swallowed, and the calls after it are skipped.
			try {
				this.registerReceiver(mReceiverNotification,new IntentFilter("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY"));
				this.registerReceiver(mReceiverServicesDiscovered,new IntentFilter(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED));
				this.registerReceiver(mReceiverCharRead, new IntentFilter("com.ebt.main_screen_manager.ACTION_DATA_READ"));
			}catch (Exception e) {};
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Mirrors onResume. unregisterReceiver throws for a receiver that is not registered; that
		// exception is swallowed here and skips the remaining calls.
		try {
			unregisterReceiver(mReceiverNotification);
			unregisterReceiver(mReceiverServicesDiscovered);
			unregisterReceiver(mReceiverCharRead);
		}catch (Exception e) {};
	}
	@Override
	public void onDestroy() {
		// Each unregister has its own try, so one failure does not skip the other. Both run before
		// super.onDestroy.
		try {unregisterReceiver(mModuleDataReceiver);}catch (Exception e) {};
		try {unregisterReceiver(mModuleConnectionStatusReceiver);}catch (Exception e) {};
		
        super.onDestroy();
	}
	
	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] binwert) {
		
		// The superclass sees every payload first, null ones included.
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, binwert);
		// Only null returns early. The branches below read binwert[0] without a length check, and
		// the two distance branches read four bytes.
		if (binwert == null ) return;
		// Records the module type in shared state for every non-null payload, whatever its UUID.
		BasicMethods.dModulTyp = BasicMethods.MODUL_PUMAPED2;
		// Each UUID test is a separate if against the string form of a UUID held in BasicMethods,
		// so a payload runs only the branches whose string equals it. Each branch that chains
		// passes its own characteristic to Read_All_Char_AtStart while the start-up flag is set;
		// for example, WHEEL_SIZE_UUID passes DIAMETER_CHAR.
		if (uuid.equals(BasicMethods.ALWAYS_UUID.toString())){
			// 0 marks the Off button active and 1 marks the On button active; any other byte
			// leaves both buttons as they were.
			if (binwert[0]==0) {
				BasicMethods.setButtonActivated(btn_Always_Off);
				BasicMethods.setButtonDeactivated(btn_Always_On);
			}
			if (binwert[0]==1) {
				BasicMethods.setButtonDeactivated(btn_Always_Off);
				BasicMethods.setButtonActivated(btn_Always_On);
			}
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.ALWAYS_ON_CHAR);
		}
		
		if (uuid.equals(BasicMethods.TEMPORARY_UUID.toString())){
			
			
			// Same 0/1 mapping as the always-on branch, plus the tuning status line: 0 shows the
			// off string in red, 1 the on string in green.
			if (binwert[0]==0) {
				BasicMethods.setButtonActivated(btn_Temporary_Off);
				BasicMethods.setButtonDeactivated(btn_Temporary_On);
				txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
				txt_Tuning_Status.setTextColor(android.graphics.Color.RED);
			}
			if (binwert[0]==1) {
				BasicMethods.setButtonDeactivated(btn_Temporary_Off);
				BasicMethods.setButtonActivated(btn_Temporary_On);
				txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
				txt_Tuning_Status.setTextColor(android.graphics.Color.GREEN);
			}
			// Copies the status text into BasicMethods.dTuningStatus. If the byte was neither 0
			// nor 1, the previous text is copied again unchanged.
			BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.TEMPORARY_ON_CHAR);
		}
		
		// Bytes 0 to 4 select the 24, 26, 27, 28 and 29 buttons in that order, the same codes the
		// wheel-size buttons write. The chosen button is activated and the other four deactivated;
		// any other byte changes none of them.
		if (uuid.equals(BasicMethods.WHEEL_SIZE_UUID.toString())){
			if (binwert[0]==0) {
				BasicMethods.setButtonActivated(btn_WheelSize_24);
				BasicMethods.setButtonDeactivated(btn_WheelSize_26);
				BasicMethods.setButtonDeactivated(btn_WheelSize_27);
				BasicMethods.setButtonDeactivated(btn_WheelSize_28);
				BasicMethods.setButtonDeactivated(btn_WheelSize_29);
			}
			if (binwert[0]==1) {
				BasicMethods.setButtonActivated(btn_WheelSize_26);
				BasicMethods.setButtonDeactivated(btn_WheelSize_24);
				BasicMethods.setButtonDeactivated(btn_WheelSize_27);
				BasicMethods.setButtonDeactivated(btn_WheelSize_28);
				BasicMethods.setButtonDeactivated(btn_WheelSize_29);
			}
			if (binwert[0]==2) {
				BasicMethods.setButtonActivated(btn_WheelSize_27);
				BasicMethods.setButtonDeactivated(btn_WheelSize_24);
				BasicMethods.setButtonDeactivated(btn_WheelSize_26);
				BasicMethods.setButtonDeactivated(btn_WheelSize_28);
				BasicMethods.setButtonDeactivated(btn_WheelSize_29);
			}
			if (binwert[0]==3) {
				BasicMethods.setButtonActivated(btn_WheelSize_28);
				BasicMethods.setButtonDeactivated(btn_WheelSize_27);
				BasicMethods.setButtonDeactivated(btn_WheelSize_26);
				BasicMethods.setButtonDeactivated(btn_WheelSize_24);
				BasicMethods.setButtonDeactivated(btn_WheelSize_29);
			}
			if (binwert[0]==4) {
				BasicMethods.setButtonActivated(btn_WheelSize_29);
				BasicMethods.setButtonDeactivated(btn_WheelSize_27);
				BasicMethods.setButtonDeactivated(btn_WheelSize_26);
				BasicMethods.setButtonDeactivated(btn_WheelSize_28);
				BasicMethods.setButtonDeactivated(btn_WheelSize_24);
			}
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.DIAMETER_CHAR);
		}
		// No view is updated for this UUID; the branch only keeps the start-up chain moving.
		if (uuid.equals(BasicMethods.MOTOR_UUID.toString())){
			
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.MOTOR_CHAR);
		}
		
		if (uuid.equals(BasicMethods.DIVIDER_UUID.toString())){
			
			// Progress is the byte minus 12, the inverse of the +12 added when the slider is
			// released; byte 20 gives progress 8.
			int wert = binwert[0];
			wert = wert -12;
			sb_Divider.setProgress(wert);
			
			// The label value is byte / 10 × 25, cut toward zero by RoundingMode.DOWN. Byte 20
			// gives 50.0, shown as MAX: 50 KM/H; byte 13 gives 32.5, shown as 32.
			float akt_geschwindigkeit = ((binwert[0]/10f) * 25) ;
			NumberFormat formatter = new DecimalFormat("0");
			formatter.setRoundingMode(RoundingMode.DOWN);
			String neuerText = formatter.format(akt_geschwindigkeit);
			neuerText = "MAX: " + neuerText + " KM/H";
			txt_Divider_Label.setText(neuerText);
			
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.DIVIDER_CHAR);
			
		}
		
		if (uuid.equals(BasicMethods.SPEED_TO_DIVIDE_UUID.toString())){
			// Progress is the byte minus 15, matching the +15 the slider adds; the label shows the
			// raw byte. Byte 25 sets progress 10 and shows SPEED TO DIVIDE: 25 KM/H.
			sb_SpeedToDivide.setProgress(binwert[0]-15);
			String neuerText = "SPEED TO DIVIDE: " + Integer.toString(binwert[0]) + " KM/H";
			txt_SpeedToDivide_Label.setText(neuerText);
			
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.SPEED_TO_DIVIDE_CHAR);
		}
		
		if (uuid.equals(BasicMethods.MODULE_NAME_UUID.toString())){
			// Each payload byte becomes one char in the same position, and the whole array, zero
			// bytes included, is handed to setText.
			char[] cazArray = new char[binwert.length];
			
			for (int i=0; i<binwert.length; i++) cazArray[i] = (char) binwert[i];
			txt_ModuleName_Status.setText(cazArray, 0, cazArray.length);
			// Enables the name view once a name reply has arrived.
			txt_ModuleName_Status.setEnabled(true);
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.MODULE_NAME_CHAR);
		}
		
		// The label shows twice the byte as seconds for bytes up to 120, and INFINITE above that.
		// Byte 30 shows VISIBILITY: 60 SEC and sets progress 15. The 0x7F the slider writes at its
		// top range reads back as 127, which falls in the INFINITE case.
		if (uuid.equals(BasicMethods.VISIBILITY_UUID.toString())){
			int wert = binwert[0]*2;
			String einText = Integer.toString(binwert[0]*2);
			einText= Integer.toString(wert);
			sb_Visibility.setProgress(binwert[0]-15);
			String neuerText;
			if (binwert[0]<=120){
				einText= Integer.toString(binwert[0]*2);
				neuerText = "VISIBILITY: " + einText + " SEC";
			}else{
				neuerText = "VISIBILITY: " + "INFINITE";
			}txt_Visibility_Label.setText(neuerText);
			
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.VISIBILITY_CHAR);
		}
		
		
		// Byte.toString prints the signed byte, so the shown range is -128 to 127.
		if (uuid.equals(BasicMethods.CURRENT_SPEED_UUID.toString())){
			txt_CurrentSpeed_Value.setText(Byte.toString(binwert[0]));
			
			// reset the speed display to 0 when no new value arrives within 3 seconds
			try {Geschw_Timer.cancel();}catch(Exception e){}
			// A new Timer is created each time because cancel ends the old one for good. Each
			// java.util.Timer owns a background thread, and the cancel above releases the previous
			// one before the replacement starts.
			try {Geschw_Timer= new Timer(); Geschw_Timer.schedule(new TimerTask() {public void run() {UpdateGUI();}
			},3000);} catch(Exception e){}		
		}
		// Like the motor branch, this only advances the start-up chain.
		if (uuid.equals(BasicMethods.MODE_UUID.toString())){
			
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.MODE_CHAR);
		}
		
		
		// Same 0/1 button mapping as the always-on branch, for the anti-theft pair.
		if (uuid.equals(BasicMethods.ANTI_THEFT_UUID.toString())){
			
			if (binwert[0]==0) {
				BasicMethods.setButtonActivated(btn_AntiTheft_Off);
				BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
			}
			if (binwert[0]==1) {
				BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
				BasicMethods.setButtonActivated(btn_AntiTheft_On);
			}
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.ANTI_THEFT_CHAR);
		}
		
		
		if (uuid.equals(BasicMethods.TOTAL_DISTANCE_UUID.toString())){
			
			
			// The four bytes form an unsigned little-endian count. A negative byte gets +256 to
			// undo Java's signed bytes, then the total is byte0 + 256·byte1 + 65536·byte2 +
			// 16777216·byte3. It is divided by 100 and by 1000 and cut to two decimals, so bytes
			// 0x10, 0x27, 0, 0 give 10000, then 0.1, shown as 0.10.
			int byte0_wert = binwert[0];
			int byte1_wert = binwert[1];
			int byte2_wert = binwert[2];
			int byte3_wert = binwert[3];
			if(byte0_wert<0) byte0_wert=byte0_wert+256;
			if(byte1_wert<0) byte1_wert=byte1_wert+256;
			if(byte2_wert<0) byte2_wert=byte2_wert+256;
			if(byte3_wert<0) byte3_wert=byte3_wert+256;
			float distance = (byte0_wert) + 256*(byte1_wert) +65536*(byte2_wert) + 16777216L*(byte3_wert);
			distance=distance/100f/1000f;
			NumberFormat formatter = new DecimalFormat("0.00");
			formatter.setRoundingMode(RoundingMode.DOWN);
		    String Result_String = formatter.format(distance);
			txt_TotalDistance_Value.setText(Result_String);
				
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.TOTAL_DISTANCE_CHAR);
		}
		if (uuid.equals(BasicMethods.DISTANCE_UUID.toString())){
	
			// Decoded exactly like the total distance, but shown in the trip distance view.
			int byte0_wert = binwert[0];
			int byte1_wert = binwert[1];
			int byte2_wert = binwert[2];
			int byte3_wert = binwert[3];
			if(byte0_wert<0) byte0_wert=byte0_wert+256;
			if(byte1_wert<0) byte1_wert=byte1_wert+256;
			if(byte2_wert<0) byte2_wert=byte2_wert+256;
			if(byte3_wert<0) byte3_wert=byte3_wert+256;
			float distance = (byte0_wert) + 256 * (byte1_wert) +65536 * (byte2_wert) + 16777216L * (byte3_wert);
			distance=distance/100f/1000f;
			NumberFormat formatter = new DecimalFormat("0.00");
			formatter.setRoundingMode(RoundingMode.DOWN);
		    String Result_String = formatter.format(distance);
			txt_Distance_Value.setText(Result_String);
		
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.DISTANCE_CHAR);
		}
		
		// Max and average speed show the signed byte directly, like the current speed.
		if (uuid.equals(BasicMethods.MAX_SPEED_UUID.toString())){
	
			String Result_String = Byte.toString(binwert[0]);
			txt_MaxSpeed_Value.setText(Result_String);
						
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.MAX_SPEED_CHAR);
		}
		if (uuid.equals(BasicMethods.AVERAGE_SPEED_UUID.toString())){
	
			String Result_String = Byte.toString(binwert[0]);
			txt_AverageSpeed_Value.setText(Result_String);
						
			if (READ_ALL_CHAR_AT_START) Read_All_Char_AtStart(BasicMethods.AVERAGE_SPEED_CHAR);
		}
		
		
		
		// A fresh lookup into a local that shadows the field. Every non-null payload that reaches
		// here, matched or not, sets the status to connected in green and records "Connected" in
		// shared state.
		TextView txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txtConnectionStatus.setText(getResources().getText(R.string.connected));
		txtConnectionStatus.setTextColor(android.graphics.Color.GREEN);
		BasicMethods.dConnectionStatus = "Connected";
	}
	
	
	/**
	 * Attaches write handlers to the setting controls looked up in initControls. Each handler sets
	 * the shared characteristic's value, writes it, sleeps the UI thread, then requests a read, so
	 * onDataAvailable redraws the control from the module's reply.
	 */
	public void addListenerOnButton() {
		
		btn_Temporary_Off.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 0 switches temporary tuning off; the 500 ms sleep happens on the UI thread before
			// the read-back is requested.
			BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 0x00});
			writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
			try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
			characteristics_lesen(BasicMethods.TEMPORARY_ON_CHAR);	
			}
		});
		
		btn_Temporary_On.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 1 switches temporary tuning on, with the same pause and read-back.
				BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 0x01});
				writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.TEMPORARY_ON_CHAR);	
				}
			});
		
		
		btn_Always_Off.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes 0 to the always-on characteristic only; the temporary setting is left as
				// it is.
				BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{(byte) 0x00});
				writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.ALWAYS_ON_CHAR);	
				}
			});
		
		btn_Always_On.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Always-on also turns temporary tuning on. After the first write and read-back it
				// writes 1 to the temporary characteristic and reads that back as well, blocking
				// for about 1.5 s of sleeps in total.
				BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{(byte) 0x01});
				writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.ALWAYS_ON_CHAR);	
				
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 0x01});
				writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.TEMPORARY_ON_CHAR);	
				}
			});
		
		
		 btn_WheelSize_24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wheel-size buttons write 0 to 4 for 24, 26, 27, 28 and 29, the codes the
				// wheel-size branch of onDataAvailable decodes.
				BasicMethods.DIAMETER_CHAR.setValue(new byte[]{(byte) 0x00});
				writeCharacteristic(BasicMethods.DIAMETER_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.DIAMETER_CHAR);	
				}
			});
		 
		 btn_WheelSize_26.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BasicMethods.DIAMETER_CHAR.setValue(new byte[]{(byte) 0x01});
					writeCharacteristic(BasicMethods.DIAMETER_CHAR);
					try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
					characteristics_lesen(BasicMethods.DIAMETER_CHAR);	
					}
				});
		 
		 // Same write, pause and read-back as the other wheel-size buttons, expressed as a lambda.
		 btn_WheelSize_27.setOnClickListener(v -> {
			 BasicMethods.DIAMETER_CHAR.setValue(new byte[]{(byte) 0x02});
			 writeCharacteristic(BasicMethods.DIAMETER_CHAR);
			 try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
			 characteristics_lesen(BasicMethods.DIAMETER_CHAR);
		 });
		 
		 btn_WheelSize_28.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BasicMethods.DIAMETER_CHAR.setValue(new byte[]{(byte) 0x03});
					writeCharacteristic(BasicMethods.DIAMETER_CHAR);
					try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
					characteristics_lesen(BasicMethods.DIAMETER_CHAR);	
					}
				});
		 
		 btn_WheelSize_29.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BasicMethods.DIAMETER_CHAR.setValue(new byte[]{(byte) 0x04});
					writeCharacteristic(BasicMethods.DIAMETER_CHAR);
					try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
					characteristics_lesen(BasicMethods.DIAMETER_CHAR);	
					}
				});
		 
	   // For this slider, progress + 15 gives the speed, both for the live label and for the
	   // written byte.
	   sb_SpeedToDivide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
		@Override
		public void onProgressChanged(SeekBar seek, int progress, boolean arg2) {	

			// Runs on every change, including the setProgress calls made from onDataAvailable, so
			// the label follows both the user and the module.
			String neuerText = "SPEED TO DIVIDE: " + Integer.toString(seek.getProgress()+15) + " KM/H";
			txt_SpeedToDivide_Label.setText(neuerText);		
		}

		@Override
		public void onStartTrackingTouch(SeekBar seek) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seek) {
			// Writes only on release. Progress 10 writes 25, but progress 0 writes 1 instead of
			// 15, and the read-back then shows SPEED TO DIVIDE: 1 KM/H.
			final int wheelval = seek.getProgress() + 15;
			if (sb_SpeedToDivide.getProgress()>0) {
			BasicMethods.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte) wheelval});
			} else {
				BasicMethods.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte) 0x01});
			}
			writeCharacteristic(BasicMethods.SPEED_TO_DIVIDE_CHAR);
			try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
			characteristics_lesen(BasicMethods.SPEED_TO_DIVIDE_CHAR);	
		}      
	   });
	   
	   sb_Divider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seek, int progress, boolean arg2) {	
				// Same byte / 10 × 25 formula as the read branch, with progress + 12 as the byte;
				// progress 0 shows MAX: 30 KM/H.
				float akt_geschwindigkeit = (((seek.getProgress()+12)/10f) * 25) ;
				NumberFormat formatter = new DecimalFormat("0");
				formatter.setRoundingMode(RoundingMode.DOWN);
				String neuerText = formatter.format(akt_geschwindigkeit);
				neuerText = "MAX: " + neuerText + " KM/H";
				txt_Divider_Label.setText(neuerText);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seek) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seek) {

				// The written byte is progress + 12. The read-back sets progress to byte − 12, so
				// a write followed by its read leaves the slider where it was.
				final int wheelval = seek.getProgress() + 12;
				BasicMethods.DIVIDER_CHAR.setValue(new byte[]{(byte) wheelval});
				writeCharacteristic(BasicMethods.DIVIDER_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.DIVIDER_CHAR);
			}      
		   });
		btn_SetModuleName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for a module name through a dialog whose EditText is limited to 9
				// characters by a LengthFilter.
				final AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(getContext());
				builder.setTitle(getResources().getString(R.string.modulename_eingeben));
				InputFilter[] filterArray = new InputFilter[1];
				filterArray[0] = new InputFilter.LengthFilter(9);
				final EditText input = new EditText(getContext());
				input.setFilters(filterArray);
				builder.setView(input);
				
				// Set up the buttons
				builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty input returns without writing, and the keyboard is not hidden on
						// this path.
						if (input.getText().length()==0) return;
						byte m_text[];  //das Byte array
						m_text = new byte[16]; //Das Bytearray auf 16 Bytes setzen
						if(input.getText().toString().length() > 0){ //Anzahl der Zeichen im EText wird ermittelt
							for(int ii = 0; ii < input.getText().toString().length(); ii++) {
								m_text[ii] = (byte) input.getText().toString().charAt(ii);  //Buchstabe für Buchstabe im ByteArray abspeichern
							}
						}  
						for(int ii = input.getText().toString().length(); ii <= 15; ii++)	{	
								m_text[ii] = 0x00;  //Die verbleibendne Bytes mit 0 auffüllen
						}
						// Only the first 9 bytes are sent, in a 10-byte array whose last byte
						// stays 0. Each char keeps its low 8 bits through the (byte) cast.
						// Example: "NAME" is sent as N, A, M, E followed by six zero bytes.
						byte[] reduziertes_textarray = new byte[9+1];
						reduziertes_textarray[0] = m_text[0];
						reduziertes_textarray[1] = m_text[1];
						reduziertes_textarray[2] = m_text[2];
						reduziertes_textarray[3] = m_text[3];
						reduziertes_textarray[4] = m_text[4];
						reduziertes_textarray[5] = m_text[5];
						reduziertes_textarray[6] = m_text[6];
						reduziertes_textarray[7] = m_text[7];
						reduziertes_textarray[8] = m_text[8];
						
						BasicMethods.MODULE_NAME_CHAR.setValue(reduziertes_textarray);
						writeCharacteristic(BasicMethods.MODULE_NAME_CHAR);
						try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
						characteristics_lesen(BasicMethods.MODULE_NAME_CHAR);
						// Hides the soft keyboard after the write; the cancel button does the same
						// without writing.
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
					}
				});
				builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
					
					}
				});
				builder.show();
				
			}
		});
		
		
		// For this slider, progress + 15 is the device value, and any value above 120 is treated
		// as infinite.
		sb_Visibility.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seek, int progress, boolean arg2) {	

				// Shows twice the device value in seconds up to 120; progress 15 gives value 30
				// and VISIBILITY: 60 SEC.
				int tmp_progress = sb_Visibility.getProgress()+15;
				String einText = Integer.toString(tmp_progress);
				String neuerText;
				if (tmp_progress<=120){
					einText= Integer.toString(tmp_progress*2);
					neuerText = "VISIBILITY: " + einText + " SEC";
				}else{
					neuerText = "VISIBILITY: " + "INFINITE";
				}txt_Visibility_Label.setText(neuerText);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seek) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seek) {
				// Values up to 120 are written as they are; higher ones are sent as the single
				// byte 0x7F, which the read branch shows as INFINITE.
				int tmp_progress = sb_Visibility.getProgress()+15;
				if (tmp_progress<=120 ) {
					BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{(byte) tmp_progress});
				}else{
					BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{(byte)0x7F});
				}
				
				writeCharacteristic(BasicMethods.VISIBILITY_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.VISIBILITY_CHAR);
			}      
		 });
		
		btn_AntiTheft_Off.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Anti-theft off writes 0 and on writes 1, the codes decoded by the anti-theft
				// branch of onDataAvailable.
				BasicMethods.ANTI_THEFT_CHAR.setValue(new byte[]{(byte) 0x00});
				writeCharacteristic(BasicMethods.ANTI_THEFT_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.ANTI_THEFT_CHAR);
			}
		});

		btn_AntiTheft_On.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BasicMethods.ANTI_THEFT_CHAR.setValue(new byte[]{(byte) 0x01});
				writeCharacteristic(BasicMethods.ANTI_THEFT_CHAR);
				try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.ANTI_THEFT_CHAR);
			}
		});
		
		
		btn_Reset_Speedo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears average speed, max speed and trip distance in that order, each with a
				// single zero byte followed by a read-back. A 200 ms sleep follows every write and
				// every read request, so one tap blocks the UI thread for about 1.2 s.
				BasicMethods.AVERAGE_SPEED_CHAR.setValue(new byte[]{(byte) 0x00});
				writeCharacteristic(BasicMethods.AVERAGE_SPEED_CHAR);
				try {Thread.sleep(200);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.AVERAGE_SPEED_CHAR);	
				
				try {Thread.sleep(200);} catch (InterruptedException e1) {e1.printStackTrace();}
				
				BasicMethods.MAX_SPEED_CHAR.setValue(new byte[]{(byte) 0x00});
				writeCharacteristic(BasicMethods.MAX_SPEED_CHAR);
				try {Thread.sleep(200);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.MAX_SPEED_CHAR);	
				
				try {Thread.sleep(200);} catch (InterruptedException e1) {e1.printStackTrace();}
				
				BasicMethods.DISTANCE_CHAR.setValue(new byte[]{(byte) 0x00});
				writeCharacteristic(BasicMethods.DISTANCE_CHAR);
				try {Thread.sleep(200);} catch (InterruptedException e1) {e1.printStackTrace();}
				characteristics_lesen(BasicMethods.DISTANCE_CHAR);	
				
				try {Thread.sleep(200);} catch (InterruptedException e1) {e1.printStackTrace();}
			}
		});
			
		
	  
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////	
	///  Aufgerufen wenn die Characteristic von der PumaPed gelesen werden sollen
	////////////////////////////////////////////////////////////////////////////////////////////////////
	private void Read_All_Char_AtStart(BluetoothGattCharacteristic services) {
		
		// Steps the start-up read chain: the characteristic whose reply just arrived decides which
		// one is read next. The order is always-on, temporary, max speed, average speed, distance,
		// total distance, mode, speed to divide, divider, diameter, module name, motor,
		// visibility, then anti-theft. A characteristic outside this list requests nothing.
		if (services ==BasicMethods.ALWAYS_ON_CHAR){
			characteristics_lesen(BasicMethods.TEMPORARY_ON_CHAR);//ALWAYS_ON_CHAR->ALWAYS TEMPORARY_ON_CHAR->TEMPORARY
			// After the always-on reply, notifications are enabled for the five live trip values,
			// once per pass through the chain.
			setCharacteristicNotification(BasicMethods.CURRENT_SPEED_CHAR);
			setCharacteristicNotification(BasicMethods.AVERAGE_SPEED_CHAR);
			setCharacteristicNotification(BasicMethods.TOTAL_DISTANCE_CHAR);
			setCharacteristicNotification(BasicMethods.MAX_SPEED_CHAR);
			setCharacteristicNotification(BasicMethods.DISTANCE_CHAR);
		 }
		
		else if (services ==BasicMethods.TEMPORARY_ON_CHAR){
			characteristics_lesen(BasicMethods.MAX_SPEED_CHAR);
		 }
		else if (services ==BasicMethods.MAX_SPEED_CHAR){
			characteristics_lesen(BasicMethods.AVERAGE_SPEED_CHAR);
		 }
		else if (services ==BasicMethods.AVERAGE_SPEED_CHAR){
			characteristics_lesen(BasicMethods.DISTANCE_CHAR);
		 }
		else if (services ==BasicMethods.DISTANCE_CHAR){
			characteristics_lesen(BasicMethods.TOTAL_DISTANCE_CHAR);
		 }
		
		else if (services ==BasicMethods.TOTAL_DISTANCE_CHAR){
			characteristics_lesen(BasicMethods.MODE_CHAR);
		 }
		else if (services ==BasicMethods.MODE_CHAR){
			characteristics_lesen(BasicMethods.SPEED_TO_DIVIDE_CHAR);
		 }
		else if (services ==BasicMethods.SPEED_TO_DIVIDE_CHAR){
			characteristics_lesen(BasicMethods.DIVIDER_CHAR);
		 }
		else if (services ==BasicMethods.DIVIDER_CHAR){
			characteristics_lesen(BasicMethods.DIAMETER_CHAR);
		 }
		else if (services ==BasicMethods.DIAMETER_CHAR){
			characteristics_lesen(BasicMethods.MODULE_NAME_CHAR);
		 }
		else if (services ==BasicMethods.MODULE_NAME_CHAR){
			characteristics_lesen(BasicMethods.MOTOR_CHAR);
		 }
		else if (services ==BasicMethods.MOTOR_CHAR){
			characteristics_lesen(BasicMethods.VISIBILITY_CHAR);
		 }
		else if (services ==BasicMethods.VISIBILITY_CHAR){
			characteristics_lesen(BasicMethods.ANTI_THEFT_CHAR);
			// Ends the chain. The anti-theft reply then arrives with the flag clear and requests
			// nothing further.
			READ_ALL_CHAR_AT_START = false;
		 }
	}
	
	
	
	private void characteristics_lesen(BluetoothGattCharacteristic char_to_read) {

		// Wraps the inherited readCharacteristic; the reply is decoded when it comes back through
		// the receivers into onDataAvailable.
		readCharacteristic(char_to_read);

	}
	
	
	
	
	/**
	 * Actions handled by mModuleDataReceiver: services discovered, data notify, data write and
	 * data read.
	 */
	private static IntentFilter mModuleDataReceiverIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");
		return intentFilter;
	}
	
	/**
	 * Actions for mModuleConnectionStatusReceiver: adapter state change, GATT connected and GATT
	 * disconnected.
	 */
	private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
		intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
		return intentFilter;
	}

	
	private void mModuleConnectionStatusReceiverMaker() {
		// If registering throws, it unregisters and registers again; an exception on that attempt
		// is ignored.
		try {registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());	}
		catch (Exception e){
			try {unregisterReceiver(mModuleConnectionStatusReceiver); registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());}
			catch (Exception e1){}
		}
	}
	
	private void ResetView(){
		// Current speed gets four times BasicMethods.defaultTextSize and the other four values the
		// plain size. The total-distance size is then saved as the shared base size, which
		// initControls multiplies by 4 again for current speed.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,(BasicMethods.defaultTextSize *4));
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
		
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());
        
        // Makes the five values and their labels visible and white on screen before the persisted
        // state is rewritten.
        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        
        txt_Current_Label.setVisibility(View.VISIBLE);
        txt_Average_Label.setVisibility(View.VISIBLE);
        txt_Max_Label.setVisibility(View.VISIBLE);
        txt_Distance_Label.setVisibility(View.VISIBLE);
        txt_TotalDistance_Label.setVisibility(View.VISIBLE);
        
        txt_CurrentSpeed_Value.setTextColor(android.graphics.Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(android.graphics.Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(android.graphics.Color.WHITE);
        txt_CurrentSpeed_Value.setTextColor(android.graphics.Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(android.graphics.Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(android.graphics.Color.WHITE);
        txt_Distance_Value.setTextColor(android.graphics.Color.WHITE);
        txt_TotalDistance_Value.setTextColor(android.graphics.Color.WHITE);
        
        // Saves white and visible under every key in these lists, including keys for views this
        // activity never looks up, so the stored reset covers more than the views shown here.
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentSpeed_Value", getContext());   
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageSpeed_Value", getContext());   
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxSpeed_Value", getContext());   
        
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentRPM_Value", getContext()); 
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageRPM_Value", getContext()); 
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxRPM_Value", getContext()); 
        
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentTorque_Value", getContext()); 
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxTorque_Value", getContext());
        
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentUserPWR_Value", getContext()); 
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxUserPWR_Value", getContext());  
        
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentMotorPWR_Value", getContext()); 
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxMotorPWR_Value", getContext());
        
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentSpeed_Value", getContext());  
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentRPM_Value", getContext());  
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentTorque_Value", getContext());  
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentUserPWR_Value", getContext());  
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_CurrentMotorPWR_Value", getContext()); 
        
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageSpeed_Value", getContext());   
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageRPM_Value", getContext()); 
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageTorque_Value", getContext());   
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
        
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxSpeed_Value", getContext());   
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxTorque_Value", getContext());   
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_MaxMotorPWR_Value", getContext());
        
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_Battery_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_AverageBattPerKM_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_ModuleRange_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_Duration_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_BatteryCycles_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_KCAL_Value", getContext());

        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_Distance_Value", getContext());
        BasicMethods.saveLabelColor(android.graphics.Color.WHITE, "txt_TotalDistance_Value", getContext());
        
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
	
	private void ZoomPlus(){
		// Grows each value by TextZoomConstant pixels, but only the total-distance size is saved.
		// With a 40 px base and a 5 px step, one tap gives current speed 165 px and saves 45 px;
		// on the next start current speed is restored at 4 × 45 = 180 px.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxSpeed_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Distance_Value.getTextSize()+BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_TotalDistance_Value.getTextSize()+BasicMethods.TextZoomConstant);
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());
       
	}
	private void ZoomMinus(){
		// Mirror of ZoomPlus: it subtracts the same step and saves the total-distance size as the
		// new base.
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Distance_Value.getTextSize()-BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_TotalDistance_Value.getTextSize()-BasicMethods.TextZoomConstant);
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());
	}
	
	/**
	 * Looks up views (several twice, with the same result), attaches the display listeners and
	 * restores saved visibility, colours, panel state and text sizes. Fields such as
	 * txt_Duration_Value and txt_KCAL_Value are not looked up here, and the listeners written for
	 * them are not attached.
	 */
	private void initControls(){
		
		linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
		sw_Settings = (Switch) findViewById(R.id.sw_Settings);
		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label); 
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);
		
		// The current, average and max label fields are bound to the speed label ids of the
		// layout.
		txt_Current_Label = (TextView) findViewById(R.id.txt_CurrentSpeed_Label);
		txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
		txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
		txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
		txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		
		txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
		txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
		txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
		txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
		txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
		
		sb_WheelSize		= (SeekBar) findViewById(R.id.sb_WheelSize);
		sb_Divider			= (SeekBar) findViewById(R.id.sb_Divider);
		sb_Visibility		= (SeekBar) findViewById(R.id.sb_Visibility);
		sb_SpeedToDivide	= (SeekBar) findViewById(R.id.sb_SpeedToDivide);
		
		// btn_SetPin is looked up but gets no listener in this class.
		btn_SetPin = (Button) findViewById(R.id.btn_SetPin);
		
		linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
		
		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label); 
		txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);
		
		txt_Current_Label = (TextView) findViewById(R.id.txt_CurrentSpeed_Label);
		txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
		txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
		txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
		txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		
		txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
		txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
		txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
		txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
		txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
		
		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
		
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		
		sw_Settings = (Switch) findViewById(R.id.sw_Settings);
		
		sb_WheelSize		= (SeekBar) findViewById(R.id.sb_WheelSize);
		sb_Divider			= (SeekBar) findViewById(R.id.sb_Divider);
		sb_Visibility		= (SeekBar) findViewById(R.id.sb_Visibility);
		sb_SpeedToDivide	= (SeekBar) findViewById(R.id.sb_SpeedToDivide);
		
		btn_TextZoomPlus	=(Button) findViewById(R.id.btn_TextSizePlus);
		btn_TextZoomMinus	=(Button) findViewById(R.id.btn_TextSizeMinus);
		btn_ResetView		=(Button) findViewById(R.id.btn_ResetView);
		btn_SetModuleName   =(Button) findViewById(R.id.btn_SetModuleName);
		
		btn_Temporary_On =(Button) findViewById(R.id.btn_Temporary_On);
		btn_Temporary_Off=(Button) findViewById(R.id.btn_Temporary_Off);
		btn_Always_On	=(Button) findViewById(R.id.btn_Always_On);
		btn_Always_Off	=(Button) findViewById(R.id.btn_Always_Off);
		
		
		btn_WheelSize_24 = (Button) findViewById(R.id.btn_WheelSize_24);
		btn_WheelSize_26 = (Button) findViewById(R.id.btn_WheelSize_26);
		btn_WheelSize_27 = (Button) findViewById(R.id.btn_WheelSize_27);
		btn_WheelSize_28 = (Button) findViewById(R.id.btn_WheelSize_28);
		btn_WheelSize_29 = (Button) findViewById(R.id.btn_WheelSize_29);
		
		btn_Reset_Speedo  = (Button) findViewById(R.id.btn_Reset_Speedo);
		
		// The switch listener is attached before the setChecked calls further down, so restoring
		// the panel state fires it and saves the loaded value back.
		sw_Settings.setOnCheckedChangeListener(swSettingsListener);
		
		txtConnectionStatus	= (TextView) findViewById(R.id.txtConnectionStatus);
		txt_ModuleName_Status	= (TextView) findViewById(R.id.txt_ModuleName_Status);
		txt_Tuning_Status		= (TextView) findViewById(R.id.txt_Tuning_Status);
		
		
		btn_AntiTheft_Off =(Button) findViewById(R.id.btn_AntiTheft_Off);
		btn_AntiTheft_On =(Button) findViewById(R.id.btn_AntiTheft_On);
		
		btn_ResetView.setOnClickListener(btnResetViewListener);
		btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
		btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
		// Shows 0 in the speed view until the first reading arrives.
		txt_CurrentSpeed_Value.setText("0");
		
		sw_Settings.setOnCheckedChangeListener(swSettingsListener);
		
		btn_ResetView.setOnClickListener(btnResetViewListener);
		btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
		btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
		
		// A long press on a label hides that label with its value and persists the hidden state; a
		// short tap cycles the value's colour.
		txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
		txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
		txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
		txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
		
		
		txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
		
		
		txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
		txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
		txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
		txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
		txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);
		
		// loadLabelVisibility supplies the int that setVisibility expects, so each view comes back
		// in its saved state.
		txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
		txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
		txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
		txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
		txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));
		//Werte sichtbar machen		
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
		txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
		txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
		
		//Farben setzen
		txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
		txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));
        
        // Panel visibility and switch state are restored together so they agree.
        if (BasicMethods.loadSettingsVisibility(getContext())) {
        	linLayoutSettings.setVisibility(LinearLayout.VISIBLE);
        	sw_Settings.setChecked(true);
        }
        else {
        	linLayoutSettings.setVisibility(LinearLayout.GONE);
        	sw_Settings.setChecked(false);		
        }
        
        // One saved size drives all five values, with current speed at 4×; a saved 40 px gives
        // current speed 160 px and the others 40 px.
        float default_text_size = BasicMethods.loadLabelTextSize(getContext());
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,default_text_size*4);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,default_text_size);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,default_text_size);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,default_text_size);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,default_text_size);
		// Only the total-distance value reacts to a tap, which resets it on the module.
		txt_TotalDistance_Value.setOnClickListener(txt_TotalDistanceValue_OnClickListener);
	}
	
	
	/**
	 * The reset, zoom-out and zoom-in buttons each delegate to one private method.
	 */
	private View.OnClickListener btnResetViewListener = new View.OnClickListener() {
		public void onClick(View v)
		{
			ResetView();
		}
	};
	
	private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {
		public void onClick(View v)
		{
			ZoomMinus();
		}
	};
	
	private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {
		public void onClick(View v)
		{
			ZoomPlus();
		}
	};
	
	
	/**
	 * Tapping a label asks BasicMethods for the colour that follows the current one, applies it
	 * and saves it under the value's key, which initControls reads on the next start.
	 */
	private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
			BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());   
			
		}
	};
	
	private View.OnClickListener txt_AverageLabel_OnClickListener= new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
					BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());   
					
				}
	};
				

	private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
							BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());   
							
						}
	};
						
	
	/**
	 * Written for the duration value, but never attached in initControls.
	 */
	private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
									BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());   
									
								}
	};
								
	
	private View.OnClickListener txt_DistanceLabel_OnClickListener= new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
											BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());   
											
										}
	};
										
	
	private View.OnClickListener txt_TotalDistanceLabel_OnClickListener= new View.OnClickListener() {
											
											@Override
											public void onClick(View v) {
												txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
												BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());   
												
											}
	};
											
	/**
	 * Hides the duration pair and saves both as hidden; this listener is not attached in
	 * initControls.
	 */
	private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			txt_Duration_Value.setVisibility(View.GONE);		
			txt_Duration_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
			return true;
		}		
	};	
	
	/**
	 * Returning true consumes the long press, so Android does not also deliver a click and cycle
	 * the colour.
	 */
	private View.OnLongClickListener txtAverageLabelListener= new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			txt_Average_Label.setVisibility(View.GONE);
			txt_AverageSpeed_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Average_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
			return true;
		}		
	};
	
	
	private View.OnLongClickListener txtMaxLabelListener= new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			txt_Max_Label.setVisibility(View.GONE);
			txt_MaxSpeed_Value.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Max_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
			return true;
		}		
	};
	
	private View.OnLongClickListener txtDistanceLabelListener= new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
			return true;
		}		
	};
	
	/**
	 * Same hide-and-save pattern for the KCAL pair; this listener is not attached in initControls.
	 */
	private View.OnLongClickListener txtKCALLabelListener= new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			txt_KCAL_Value.setVisibility(View.GONE);
			txt_KCAL_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
			return true;
		}		
	};
	
	private View.OnLongClickListener txtTotalDistanceLabelListener= new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
			return true;
		}		
	};
	
	private View.OnLongClickListener txtCurrentLabelListener= new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			txt_CurrentSpeed_Value.setVisibility(View.GONE);
			txt_Current_Label.setVisibility(View.GONE);
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Current_Label", getContext());
			return true;
		}		
	};
	
	/**
	 * Shows or hides the settings panel and saves the choice, which loadSettingsVisibility returns
	 * in initControls on the next start.
	 */
	private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			if (isChecked) {
	        	linLayoutSettings.setVisibility(LinearLayout.VISIBLE);
	        	BasicMethods.saveSettingsVisibility(true, getContext());
	        }
	        else {
	        	linLayoutSettings.setVisibility(LinearLayout.GONE);
	        	BasicMethods.saveSettingsVisibility(false, getContext());
	        }
		}
	};
	
	
////////////////////////////////////////////////////////////////////////////////////////////////////	
///  Creates the Top Menu
////////////////////////////////////////////////////////////////////////////////////////////////////
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
		// Returns true without adding any items, so the options menu stays empty.
		return true;
    }

}
