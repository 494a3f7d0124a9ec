/*
 * Drives a Bluetooth LE settings and trip screen for one module type. It binds the layout's
 * widgets into static Constants fields, caches the module's GATT characteristics once services are
 * discovered, and mirrors their values both ways. Start-up reads form a chain: discovery reads the
 * anti-theft value, and each response handled in onDataAvailable asks Read_All_Char_AtStart for
 * the next read until READ_ALL_CHAR_AT_START is cleared. Most user actions write a one-byte or
 * fixed-length value, pause 500 ms and read the characteristic back, so the view is refreshed from
 * what the device returns. A total-distance offset kept in shared preferences is added to every
 * total-distance reading.
 */
package lordelin.black;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ble.BleService;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for modules that onDataAvailable marks as MODUL_BLACKPED_OHNE_PIN on every callback.
 * All widgets and characteristics are held in static Constants fields, which onCreate and
 * onServiceDiscovered overwrite each time they run.
 */
public class BP_ohne_PIN extends BleServiceBindingActivity {

	private static final String TAG = BP_ohne_PIN.class.getSimpleName();

	private BleService bleService;

	private String deviceName;

	private String deviceAddress;
	
	private Context mContext;

	Timer mytimers;
	final Handler myHandlerrr = new Handler();
	
	/**
	 * Set once a module name has been sent; from then on each module-name read unchecks the send
	 * button that the send click checked.
	 */
	private boolean setModuleName = false;
	/**
	 * Set once a PIN has been sent; from then on each PIN read re-enables the send button that the
	 * send click disabled.
	 */
	private boolean setPin = false;
	/**
	 * True only while the mode branch of onDataAvailable calls setChecked, so the radio group
	 * listener can tell a device-driven change from a tap.
	 */
	private boolean modeFromDevice = false;
	
	/**
	 * Replaced on every current-speed value; its single task zeroes the speed display after 3 s
	 * with no newer value. A cancelled Timer cannot take new tasks, so a fresh one is created each
	 * time.
	 */
	Timer Geschw_Timer = new Timer();
	
	/**
	 * Created while the activity is being built, so runnables posted to it run on that thread; the
	 * timer thread uses it to reach the speed TextView.
	 */
	final Handler myHandler = new Handler();

	/**
	 * True from service discovery until the headlight-activation response; while true, each
	 * characteristic branch in onDataAvailable hands off to Read_All_Char_AtStart to request the
	 * next read.
	 */
	boolean READ_ALL_CHAR_AT_START = false;
	int SpeedUnit = 0;
	/**
	 * 0 for divide mode and 1 for freeze mode, as last reported by the mode characteristic;
	 * selects which formatter labels the speed-to-divide slider.
	 */
	int DivideFreeze = 0;
	private boolean visibilityAlertFlag = false;
	/**
	 * Added to the device's total-distance count divided by 10 before display, so offset / 10000
	 * is its share of the shown total; persisted as a string under "Gesamtkilometer".
	 */
	private int gesamtkilometer_offset = 0;
	// resets the current speed display
	final Runnable myRunnable = new Runnable() {
		public void run() {
			Constants.txtCurrentSpeed.setText("0");
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bp_ohne_pin);
		
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Keeps the display on for as long as this window is shown.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Must run before addListenerOnButton, which attaches listeners to the Constants widgets
		// filled here, and before any data callback, since onDataAvailable writes to those
		// widgets.
		initControls();
		
		this.mContext = this;
		
        SharedPreferences sharedPref;
        
		// Mode 0 is Context.MODE_PRIVATE.
		sharedPref = getSharedPreferences("MyPrefsFile", 0);
		String restoredText = sharedPref.getString("Gesamtkilometer", "null");
        // Restores the offset saved by the total-distance dialog; Integer.valueOf throws
        // NumberFormatException if the stored text is not a whole number.
        if (restoredText != "null")
        {
	            gesamtkilometer_offset = Integer.valueOf(restoredText);
        }

		addListenerOnButton();

	}
	/**
	 * Called from the Geschw_Timer thread; posting to myHandler moves the reset of the speed text
	 * onto the handler's thread.
	 */
	private void UpdateGUI() { 
		myHandler.post(myRunnable); 
	}

	/**
	 * Returns the activity itself once onCreate has run; listeners use it for dialogs and for the
	 * label formatters.
	 */
	public Context getContext() 
	{
		return mContext;
	}
	
	

	/**
	 * Runs after GATT service discovery. If the module lacks the expected service, nothing is
	 * cached and the start-up read chain never begins. Otherwise each listed characteristic is
	 * stored in Constants; getCharacteristic returns null for any the service does not contain,
	 * which is why the listeners test for null.
	 */
	public void onServiceDiscovered() {
		BluetoothGattService gattService = getBleService().getService(
				(Constants.PUMAPED_SERVICE_UUID));
		if (gattService == null) {
			return;
		}
		Constants.ALWAYS_ON_CHAR = gattService
				.getCharacteristic(Constants.ALWAYS_UUID);
		Constants.TEMPORARY_ON_CHAR = gattService
				.getCharacteristic(Constants.TEMPORARY_UUID);
		Constants.DIAMETER_CHAR = gattService
				.getCharacteristic(Constants.WHEEL_SIZE_UUID);
		Constants.MOTOR_CHAR = gattService
				.getCharacteristic(Constants.MOTOR_UUID);
		Constants.DIVIDER_CHAR = gattService
				.getCharacteristic(Constants.DIVIDER_UUID);
		Constants.SPEED_TO_DIVIDE_CHAR = gattService
				.getCharacteristic(Constants.SPEED_TO_DIVIDE_UUID);
		Constants.AVERAGE_SPEED_CHAR = gattService
				.getCharacteristic(Constants.AVERAGE_SPEED_UUID);
		Constants.MODULE_NAME_CHAR = gattService
				.getCharacteristic(Constants.MODULE_NAME_UUID);
		Constants.VISIBILITY_CHAR = gattService
				.getCharacteristic(Constants.VISIBILITY_UUID);
		Constants.CURRENT_SPEED_CHAR = gattService
				.getCharacteristic(Constants.CURRENT_SPEED_UUID);
		Constants.MODE_CHAR = gattService
				.getCharacteristic(Constants.MODE_UUID);
		Constants.ANTI_THEFT_CHAR = gattService
				.getCharacteristic(Constants.ANTI_THEFT_UUID);
		Constants.TOTAL_DISTANCE_CHAR = gattService
				.getCharacteristic(Constants.TOTAL_DISTANCE_UUID);
		Constants.DISTANCE_CHAR = gattService
				.getCharacteristic(Constants.DISTANCE_UUID);
		Constants.MAX_SPEED_CHAR = gattService
				.getCharacteristic(Constants.MAX_SPEED_UUID);
		Constants.PIN_CHAR = gattService
				.getCharacteristic(Constants.PIN_UUID);
		Constants.HEADLIGHT_ACTIVATION_CHAR = gattService
				.getCharacteristic(Constants.HEADLIGHT_ACTIVATION_UUID);
		Constants.DURATION_CHAR = gattService
				.getCharacteristic(Constants.DURATION_UUID);
		// Set before the first read so its response continues the chain instead of ending after a
		// single update.
		READ_ALL_CHAR_AT_START = true;
		characteristics_lesen(Constants.ANTI_THEFT_CHAR);
	}

	/*
	 * Data available on the different characteristics
	 */
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid,
			byte[] value) {
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, value);

		// Java bytes are signed, so each is widened and moved into 0..255: 0xC8 arrives as -56 and
		// becomes 200.
		int[] transmittedValue = new int[value.length];
		for (int i = 0; i < value.length; i++) {
			transmittedValue[i] = value[i];
			if (transmittedValue[i] < 0) {
				transmittedValue[i] = transmittedValue[i] + 256;
			}
		}
		// Set on every callback, whatever characteristic it carries.
		Constants.dModulTyp = Constants.MODUL_BLACKPED_OHNE_PIN;
		// Each branch compares uuid against one characteristic's UUID string; the branches are
		// independent ifs, and the single-byte ones read transmittedValue[0], so they expect at
		// least one byte. For toggles, only 0 and 1 change the button; any other byte leaves it as
		// it was.
		if (uuid.equals(Constants.ALWAYS_UUID.toString()))
		{
			Constants.dAlways = transmittedValue[0];
			if (transmittedValue[0] == 0)
			{
				Constants.btnAlways.setChecked(false);
			}
			if (transmittedValue[0] == 1)
			{
				Constants.btnAlways.setChecked(true);
			}
			if (READ_ALL_CHAR_AT_START) {
			Read_All_Char_AtStart(Constants.ALWAYS_ON_CHAR);
			}
		}

		// The temporary flag also drives the tuning status label: red "off" text for 0, green "on"
		// text for 1.
		if (uuid.equals(Constants.TEMPORARY_UUID.toString()))
		{
			Constants.dTemporary = transmittedValue[0];
			if (transmittedValue[0] == 0)
			{
				Constants.btnTemporary.setChecked(false);
				Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
				Constants.txtTuningStatus.setTextColor(Color.RED);
			}
			if (transmittedValue[0] == 1)
			{
				Constants.btnTemporary.setChecked(true);
				Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
				Constants.txtTuningStatus.setTextColor(Color.GREEN);
			}
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.TEMPORARY_ON_CHAR);
			}
		}

		// The slider starts at wheel size 150, so progress is the value minus 150: a value of 200
		// gives progress 50, and the label shows getStringForWheelSize for 200.
		if (uuid.equals(Constants.WHEEL_SIZE_UUID.toString()))
		{
			Constants.dWheelSize = transmittedValue[0];
			Constants.txtWheelSize.setText(Constants
					.getStringForWheelSize(this, transmittedValue[0]));
			Constants.sbWheelSize.setProgress(transmittedValue[0] - 150);
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.DIAMETER_CHAR);
			}
		}

		if (uuid.equals(Constants.DIVIDER_UUID.toString()))
		{
			Constants.dDivider = transmittedValue[0];
			// Divider slider progress is the value minus 6. The label gets value / 10 * 25
			// truncated to int: 8 gives 20, and 7 gives 17 (17.5 cut down).
			Constants.sbDivider.setProgress(transmittedValue[0]-6);
			Constants.txtDivider.setText(Constants.getStringForDividerSlider((int) (transmittedValue[0] / 10.0F * 25.0F)));
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.DIVIDER_CHAR);
			}
		}

		if (uuid.equals(Constants.SPEED_TO_DIVIDE_UUID.toString()))
		{
			Constants.dSpeedToDivide = transmittedValue[0];
			Constants.sbSpeedToDivide.setProgress(transmittedValue[0]);
			// The same slider value is labelled by the divide or the freeze formatter, following
			// DivideFreeze.
			if (DivideFreeze == 0)
			{
				Constants.txtSpeedToDivide.setText(Constants
					.getStringForSpeedToDivideSlider(this, transmittedValue[0]));
			}
			else
			{
				Constants.txtSpeedToDivide.setText(Constants
						.getStringForSpeedToFreezeSlider(this, transmittedValue[0]));
				
			}
			// In freeze mode a reported value below 10 is replaced: 10 (0x0A) is written, then
			// after 500 ms the value is read again so the display follows the device. During the
			// start-up chain, speed-to-divide is read before mode, so this test sees the freeze
			// button as it stood before the mode read.
			if ((Constants.rdbtnFreeze.isChecked())&&(transmittedValue[0]<10))
			{
				Constants.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte)0x0A});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.SPEED_TO_DIVIDE_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.SPEED_TO_DIVIDE_CHAR);
			}
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.SPEED_TO_DIVIDE_CHAR);
			}
		}

		if (uuid.equals(Constants.MODULE_NAME_UUID.toString()))
		{
			// Every byte of the value, including any zero padding, becomes one char with the same
			// code 0..255, and all of them go into the text.
			char[] outPut =new char[value.length];
			for (int j=0;j<value.length;j++)
			{
				outPut[j]=(char) transmittedValue[j];
			}
			Constants.txtModuleName.setText(outPut,0,value.length);
			Constants.txtModuleName.setEnabled(true);
			Constants.dModuleName = Constants.txtModuleName.getText().toString();
			if (setModuleName)
			{
				Constants.btnSendModuleName.setChecked(false);
			}
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.MODULE_NAME_CHAR);
			}
		}

		if (uuid.equals(Constants.VISIBILITY_UUID.toString()))
		{
			Constants.dVisibility = transmittedValue[0];
			Constants.sbVisibility.setProgress(transmittedValue[0]);

			Constants.txtVisibility.setText(Constants
					.getStringForVisibilitySlider(this, transmittedValue[0]));
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.VISIBILITY_CHAR);
			}
		}

		if (uuid.equals(Constants.CURRENT_SPEED_UUID.toString()))
		{
			// Current speed is not read in the start-up chain; its values arrive through the
			// notification enabled in Read_All_Char_AtStart.
			Constants.dCurrentSpeed = String.valueOf(transmittedValue[0]);
			Constants.txtCurrentSpeed.setText(String.valueOf(transmittedValue[0]));
			
			// Cancelling and recreating the timer on each value means only the latest value's 3 s
			// countdown can fire, so a steady stream of values keeps the display from being
			// zeroed.
			try
			{
				Geschw_Timer.cancel();
			}
			catch (Exception e)
			{
				
			}
			
			try 
			{
				
				Geschw_Timer = new Timer();
							 
				Geschw_Timer.schedule(new TimerTask() {

		            @Override

		            public void run() {
		            	UpdateGUI();
		            }

		        }, 3000);

				
			}
			
			catch (Exception e) 
			{
			}
			
			
		}

		if (uuid.equals(Constants.MODE_UUID.toString()))
		{
			// Mode 0 is divide: the divider slider and label are shown and the speed text is
			// relabelled with the divide formatter. Mode 1 is freeze, which hides them and uses
			// the freeze formatter. modeFromDevice brackets setChecked so the group listener skips
			// its write.
			Constants.dMode = String.valueOf(transmittedValue[0]);
			if (transmittedValue[0] == 0)
			{
				modeFromDevice = true;
				Constants.rdbtnDivide.setChecked(true);
				modeFromDevice = false;
				Constants.sbDivider.setEnabled(true);
				Constants.sbDivider.setVisibility(View.VISIBLE);
				Constants.txtDivider.setVisibility(View.VISIBLE);
				DivideFreeze=0;
				Constants.txtSpeedToDivide.setText(Constants
						.getStringForSpeedToDivideSlider(this, Constants.sbSpeedToDivide.getProgress()));
			}
			if (transmittedValue[0] == 1)
			{
				modeFromDevice = true;
				Constants.rdbtnFreeze.setChecked(true);
				modeFromDevice = false;
				Constants.sbDivider.setEnabled(false);
				Constants.sbDivider.setVisibility(View.GONE);
				Constants.txtDivider.setVisibility(View.GONE);
				DivideFreeze=1;
				Constants.txtSpeedToDivide.setText(Constants
						.getStringForSpeedToFreezeSlider(this, Constants.sbSpeedToDivide.getProgress()));
			}
			// Outside the start-up chain, entering freeze mode also lifts a speed-to-divide
			// setting below 10 to 10, using the slider's progress as the last known value; during
			// the chain, only the speed-to-divide branch does this check.
			if ((Constants.rdbtnFreeze.isChecked())&&(!READ_ALL_CHAR_AT_START) )  // Wenn Freeze ausgelesen
			{
					if (Constants.sbSpeedToDivide.getProgress() < 10)
					{
					Constants.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte)0x0A});	// transmit byte.
					getBleService().getBleManager().writeCharacteristic(Constants.SPEED_TO_DIVIDE_CHAR);
					try 
					{
					Thread.sleep(500);
					} 
					catch (InterruptedException e) {
					e.printStackTrace();
					}
					characteristics_lesen(Constants.SPEED_TO_DIVIDE_CHAR);
				
					}
			}
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.MODE_CHAR);
			}
		}

		if (uuid.equals(Constants.ANTI_THEFT_UUID.toString()))
		{
			// The anti-theft byte is kept in dModeOffMultiplikator. This is the first response of
			// the start-up chain, and every anti-theft read also unchecks the module-name send
			// button.
			Constants.dModeOffMultiplikator = transmittedValue[0];
			if (transmittedValue[0] == 0)
			{
				Constants.btnAntiTheft.setChecked(false);
			}
			if (transmittedValue[0] == 1)
			{
				Constants.btnAntiTheft.setChecked(true);
			}
			Constants.btnSendModuleName.setChecked(false);
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.ANTI_THEFT_CHAR);
			}
		}

		if (uuid.equals(Constants.TOTAL_DISTANCE_UUID.toString()))
		{
			// raw / 10 is integer division, done before the offset is added; the sum is then
			// divided by 10000 in float. Example: raw 123456 with offset 0 gives 12345 / 10000 =
			// 1.2345, shown as "1.23" because RoundingMode.DOWN truncates. The default-locale
			// DecimalFormat may use a comma, which the total-distance dialog turns back into a
			// point before parsing.
			float tempString = ((float)(gesamtkilometer_offset + Constants.getInt32FromBytes(transmittedValue[0], transmittedValue[1], transmittedValue[2], transmittedValue[3])/10))/10/1000;
			NumberFormat formatter = new DecimalFormat("0.00");
			formatter.setRoundingMode(RoundingMode.DOWN);
			Constants.dTotalDistance = formatter.format(tempString);
			Constants.txtTotalDistance.setText(Constants.dTotalDistance);
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.TOTAL_DISTANCE_CHAR);
			}
		}

		if (uuid.equals(Constants.DISTANCE_UUID.toString()))
		{
			// The four bytes are combined into one int for getStringForDistance; dDistance keeps
			// the formatted text, not the raw count.
			Constants.txtDistance.setText(Constants.getStringForDistance(Constants
					.getInt32FromBytes(transmittedValue[0],
							transmittedValue[1], transmittedValue[2],
							transmittedValue[3])));
			Constants.dDistance = Constants.txtDistance.getText().toString();
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.DISTANCE_CHAR);
			}
		}

		if (uuid.equals(Constants.MAX_SPEED_UUID.toString()))
		{
			Constants.txtMaxSpeed.setText(String.valueOf(transmittedValue[0]));
			Constants.dMaxSpeed = String.valueOf(transmittedValue[0]);
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.MAX_SPEED_CHAR);
			}
		}

		if (uuid.equals(Constants.AVERAGE_SPEED_UUID.toString()))
		{
			Constants.txtAverageSpeed
					.setText(String.valueOf(transmittedValue[0]));
			Constants.dAverageSpeed = String.valueOf(transmittedValue[0]);
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.AVERAGE_SPEED_CHAR);
			}
		}

		if (uuid.equals(Constants.HEADLIGHT_ACTIVATION_UUID.toString()))
		{
			Constants.dLightMultiplikator = transmittedValue[0];
			if (transmittedValue[0] == 0)
			{
				Constants.btnLightTgl.setChecked(false);
			}
			if (transmittedValue[0] == 1)
			{
				Constants.btnLightTgl.setChecked(true);
			}
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.HEADLIGHT_ACTIVATION_CHAR);
			}
		}
		
		// The four PIN bytes are combined into one int and shown through getStringForPin. The send
		// button is unchecked on every PIN read and is only re-enabled once a PIN has been sent
		// from this screen.
		if (uuid.equals(Constants.PIN_UUID.toString()))
		{
			Constants.txtPin.setText((Constants.getStringForPin(Constants
					.getInt32FromBytes(transmittedValue[0],
							transmittedValue[1], transmittedValue[2],
							transmittedValue[3]))));
			Constants.txtPin.setEnabled(true);
			Constants.btnSendPin.setChecked(false);
			if (setPin)
			{
				Constants.btnSendPin.setEnabled(true);
			}
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.PIN_CHAR);
			}
		}
		
		if (uuid.equals(Constants.DURATION_UUID.toString()))
		{
			// dDurationRAW keeps the combined int as decimal text, while the label gets
			// getStringForDuration's formatting of the same int.
			Constants.dDurationRAW = String.valueOf(Constants.getInt32FromBytes(transmittedValue[0], transmittedValue[1], transmittedValue[2], transmittedValue[3]));
			Constants.txtDuration.setText(Constants.getStringForDuration(this, Constants.getInt32FromBytes(transmittedValue[0], transmittedValue[1], transmittedValue[2], transmittedValue[3])));
			if (READ_ALL_CHAR_AT_START) {
				Read_All_Char_AtStart(Constants.DURATION_CHAR);
			}
		}

	}
	

	/**
	 * Attaches all listeners. Most writing controls follow one pattern: return early if their
	 * characteristic was not found, set the value, write it, sleep 500 ms on the calling thread,
	 * then read it back so onDataAvailable refreshes the view from the device.
	 */
	public void addListenerOnButton() 
	{
		// A long press on the live speed resets four trip values in turn: average speed, max
		// speed, trip distance, then duration. Seven 500 ms sleeps separate the writes and
		// read-backs, so about 3.5 s pass on the calling thread. Only AVERAGE_SPEED_CHAR is tested
		// for null.
		Constants.txtCurrentSpeed.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				if (Constants.AVERAGE_SPEED_CHAR == null) return true;
				Constants.AVERAGE_SPEED_CHAR.setValue(new byte[]{(byte)0x00});	// Reset. Trip, Average Speed, Max Speed und Duration, total bleibt drin.
				getBleService().getBleManager().writeCharacteristic(Constants.AVERAGE_SPEED_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.AVERAGE_SPEED_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Constants.MAX_SPEED_CHAR.setValue(new byte[]{(byte)0x00});	// Reset. Trip, Average Speed, Max Speed und Duration, total bleibt drin.
				getBleService().getBleManager().writeCharacteristic(Constants.MAX_SPEED_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.MAX_SPEED_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Constants.DISTANCE_CHAR.setValue(new byte[]{(byte)0x00});	// Reset. Trip, Average Speed, Max Speed und Duration, total bleibt drin.
				getBleService().getBleManager().writeCharacteristic(Constants.DISTANCE_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.DISTANCE_CHAR);
				
				try {
				Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
					}
					Constants.DURATION_CHAR.setValue(new byte[]{(byte)0x00});	// Reset. Trip, Average Speed, Max Speed und Duration, total bleibt drin.
					getBleService().getBleManager().writeCharacteristic(Constants.DURATION_CHAR);
				try {
					Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				characteristics_lesen(Constants.DURATION_CHAR);
					
				
				return true;
			}
		});
		
		
		Constants.txtAverageSpeed.setOnLongClickListener(new OnLongClickListener() 
		{
			public boolean onLongClick(View v) {
				if (Constants.AVERAGE_SPEED_CHAR == null) return true;
				Constants.AVERAGE_SPEED_CHAR.setValue(new byte[]{(byte)0x00});	// Reset. Average Speed 
				getBleService().getBleManager().writeCharacteristic(Constants.AVERAGE_SPEED_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.AVERAGE_SPEED_CHAR);
				return true;
			}
		});
		
		Constants.txtMaxSpeed.setOnLongClickListener(new OnLongClickListener() 
		{
			public boolean onLongClick(View v) {
				if (Constants.MAX_SPEED_CHAR == null) return true;
				Constants.MAX_SPEED_CHAR.setValue(new byte[]{(byte)0x00});	// Reset. Max Speed. 
				getBleService().getBleManager().writeCharacteristic(Constants.MAX_SPEED_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.MAX_SPEED_CHAR);
				return true;
			}
		});
		
		Constants.txtDistance.setOnLongClickListener(new OnLongClickListener() 
		{
			public boolean onLongClick(View v) {
				if (Constants.DISTANCE_CHAR == null) return true;
				Constants.DISTANCE_CHAR.setValue(new byte[]{(byte)0x00});	// Reset. Distance.
				getBleService().getBleManager().writeCharacteristic(Constants.DISTANCE_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.DISTANCE_CHAR);
				return true;
			}
		});
		
		// A long press on the total opens a numeric dialog. Nothing is written to the device; only
		// the local offset and the label change.
		Constants.txtTotalDistance.setOnLongClickListener(new OnLongClickListener() 
		{
			public boolean onLongClick(View v) 
			{
				   AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
	                builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

	            // Set up the input
	            final EditText input = new EditText(getContext());
	            // Specify the type of input expected
	            input.setInputType(InputType.TYPE_CLASS_NUMBER);
	            input.setRawInputType(Configuration.KEYBOARD_12KEY);
	            builder.setView(input);

	            // Set up the buttons
	            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	            
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                	 Editable value = input.getText();
	                	 InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	                	 imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	                	 
	                	 int gesamtkilometer_eingabe;
	                	 try
	                	 {
	                		 // Empty or non-numeric input ends the handler with no change, and so
	                		 // do values outside 0..65535.
	                		 gesamtkilometer_eingabe = Integer.parseInt(value.toString());
	                	 }
	                	 catch (NumberFormatException e)
	                	 {
	                		 return;
	                	 }
	                	 
	                	 if ((gesamtkilometer_eingabe > 65535) || (gesamtkilometer_eingabe < 0))
	                	 {
	                		 return;
	                	 }
	                	 // Works back from the displayed total: subtracting the old offset's share
	                	 // leaves the device's own part, and the new offset is the entered total
	                	 // minus that part, times 10000. Example: display 12.34 with offset 0 and
	                	 // entry 100 gives a device part of 12.34 and an offset near 876600; float
	                	 // rounding and the int cast can move the last digit.
	                	 float gesamtkilometer_alt = ((float)gesamtkilometer_offset/10000);
	                	 // The label may use a comma as its decimal separator, because the
	                	 // formatter in onDataAvailable follows the default locale, so it is
	                	 // changed to a point before Float.valueOf.
	                	 float tempString2 = (Float.valueOf(Constants.txtTotalDistance.getText().toString().replace(",", ".")) - gesamtkilometer_alt);
	                	 float gesamtkilometer = (float)gesamtkilometer_eingabe - tempString2;
	                	 gesamtkilometer_offset = (int) (10000*((float)gesamtkilometer_eingabe - tempString2));
	                	 String restoredText =  String.valueOf(gesamtkilometer_offset);
	                	 
	                	 // commit writes the preference synchronously; the next onCreate reads
	                	 // this value back as the offset.
	                	 SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", 0).edit();
	                	 editor.remove("Gesamtkilometer");
	                	 editor.putString("Gesamtkilometer", restoredText);
	                	 editor.commit();
	                	 
	                	 // gesamtkilometer plus the device part equals the entered value, so the
	                	 // label shows the entry cut to two decimals; later total-distance reads
	                	 // recompute it from the saved offset.
	                	 float tempString = (gesamtkilometer + (Float.valueOf(Constants.txtTotalDistance.getText().toString().replace(",", ".")) - gesamtkilometer_alt));
	                     NumberFormat formatter = new DecimalFormat("0.00");
	                     formatter.setRoundingMode(RoundingMode.DOWN);
	                     String totalDistanceText = formatter.format(tempString);
	                     totalDistanceText.replace(".", ",");
	                     Constants.txtTotalDistance.setText(totalDistanceText);
	                	 
	                }
	            });
	            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                }
	            });

	           builder.show();
	                

		
				return true;
			}
		});
		
		// Writes 1 or 0 according to the button's new checked state, then reads back; the read
		// response also updates the tuning status label.
		Constants.btnTemporary.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
			if (Constants.TEMPORARY_ON_CHAR == null) return;
			if (Constants.btnTemporary.isChecked())
			{
				Constants.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte)0x01});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.TEMPORARY_ON_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.TEMPORARY_ON_CHAR);

			}
			else
			{
				Constants.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte)0x00});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.TEMPORARY_ON_CHAR);
				try {
					Thread.sleep(500);
					   } catch (InterruptedException e) {
					          e.printStackTrace();
					}
				characteristics_lesen(Constants.TEMPORARY_ON_CHAR);
			}
				
			}

		});
		
		// Switching always-on on writes 1 to the always characteristic and then 1 to the temporary
		// one, with a read-back after each. Switching it off writes 0 to always only and leaves
		// temporary as it was.
		Constants.btnAlways.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
			if (Constants.ALWAYS_ON_CHAR == null) return;
			if (Constants.btnAlways.isChecked())
			{
				Constants.ALWAYS_ON_CHAR.setValue(new byte[]{(byte)0x01});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.ALWAYS_ON_CHAR);
				try {
					Thread.sleep(500);
					   } catch (InterruptedException e) {
					          e.printStackTrace();
					}
				characteristics_lesen(Constants.ALWAYS_ON_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Constants.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte)0x01});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.TEMPORARY_ON_CHAR);
				try {
					Thread.sleep(500);
					   } catch (InterruptedException e) {
					          e.printStackTrace();
					}
				characteristics_lesen(Constants.TEMPORARY_ON_CHAR);
				
			}
			else
			{
				Constants.ALWAYS_ON_CHAR.setValue(new byte[]{(byte)0x00});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.ALWAYS_ON_CHAR);
				try {
					Thread.sleep(500);
					   } catch (InterruptedException e) {
					          e.printStackTrace();
					}
				characteristics_lesen(Constants.ALWAYS_ON_CHAR);
			}
				
			}

		});
		
		// Tapping the name or PIN field makes it focusable for editing; the matching send button
		// makes it non-focusable again.
		Constants.txtModuleName.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				Constants.txtModuleName.setFocusableInTouchMode(true);
				Constants.txtModuleName.setFocusable(true);
			}
		});
		
		Constants.txtPin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
				Constants.txtPin.setFocusableInTouchMode(true);
				Constants.txtPin.setFocusable(true);
			}
		});
		
		// The mode branch of onDataAvailable calls setChecked, which fires this listener too when
		// the checked button changes. A mode read from the module is not written back.
		Constants.rdgrMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				if (Constants.MODE_CHAR == null) return;
				if (modeFromDevice) return;
				// Divide is written as 0 and freeze as 1, the same codes the mode branch of
				// onDataAvailable reads back.
				if (Constants.rdbtnDivide.isChecked())
				{
					try 
					{
						Constants.MODE_CHAR.setValue(new byte[]{(byte)0x00});	// transmit byte.
						getBleService().getBleManager().writeCharacteristic(Constants.MODE_CHAR);
					}
					catch (Exception e) 
					{
					}
					try {
					Thread.sleep(500);
					   } catch (InterruptedException e) {
					          e.printStackTrace();
					}
					characteristics_lesen(Constants.MODE_CHAR);
				}
				
				if (Constants.rdbtnFreeze.isChecked())
				{
					Constants.MODE_CHAR.setValue(new byte[]{(byte)0x01});	// transmit byte.
					getBleService().getBleManager().writeCharacteristic(Constants.MODE_CHAR);
					try {
					Thread.sleep(500);
					   } catch (InterruptedException e) {
					          e.printStackTrace();
					}
					characteristics_lesen(Constants.MODE_CHAR);
				}


			}
		});

		// Only onStopTrackingTouch writes, so a drag sends a single value on release.
		// onProgressChanged also fires for setProgress calls from onDataAvailable, but it only
		// relabels.
		Constants.sbWheelSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Display the value in textview
				Constants.txtWheelSize.setText(Constants
						.getStringForWheelSize(getContext(), seekBar.getProgress() +
								150));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				if (Constants.DIAMETER_CHAR == null) return;
				// Progress plus 150 is cast to a byte, so sizes above 127 become negative Java
				// bytes with the same bit pattern, and the read-back maps them into 0..255 again:
				// 200 is sent as -56 and read as 200.
				Constants.DIAMETER_CHAR.setValue(new byte[]{(byte)(Constants.sbWheelSize.getProgress() + 150)});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.DIAMETER_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.DIAMETER_CHAR);
			}
		});
		
		
		
		Constants.sbSpeedToDivide.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Display the value in textview
				if (DivideFreeze == 0)
				{
					Constants.txtSpeedToDivide.setText(Constants
						.getStringForSpeedToDivideSlider(getContext(), seekBar.getProgress()));
				}
				else
				{
					Constants.txtSpeedToDivide.setText(Constants
							.getStringForSpeedToFreezeSlider(getContext(), seekBar.getProgress()));
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				if (Constants.SPEED_TO_DIVIDE_CHAR == null) return;
				// A progress of 0 is sent as 1, so this slider never sends 0. Afterwards both
				// speed-to-divide and divider are read back, 500 ms apart.
				if (Constants.sbSpeedToDivide.getProgress() > 0)
				{
					Constants.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte)(Constants.sbSpeedToDivide.getProgress())});
				}
				else
				{
					Constants.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte)(0x01)});
				}
				getBleService().getBleManager().writeCharacteristic(Constants.SPEED_TO_DIVIDE_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.SPEED_TO_DIVIDE_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.DIVIDER_CHAR);
			}
		});
		
		
		Constants.sbDivider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			// The label for progress p is (p + 6) / 10 * 25 truncated to int: p = 2 gives 20,
			// which matches the label onDataAvailable shows for a device value of 8.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Display the value in textview
				Constants.txtDivider.setText(Constants
						.getStringForDividerSlider((int) ((progress + 6.0F) / 10.0F * 25.0F)));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				if (Constants.DIVIDER_CHAR == null) return;
				// Progress plus 6 is the divider value, the inverse of the minus 6 in
				// onDataAvailable. After the divider read-back, speed-to-divide is read as well.
				Constants.DIVIDER_CHAR.setValue(new byte[]{(byte)(seekBar.getProgress() + 6)});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.DIVIDER_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.DIVIDER_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.SPEED_TO_DIVIDE_CHAR);
				
			}
		});
		
		// Sends the name as a fixed 16-byte value, one byte per char (low 8 bits), with the rest
		// zero. A name longer than 16 chars is cut to its first 16.
		Constants.btnSendModuleName.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (Constants.MODULE_NAME_CHAR == null) return;
				byte[] moduleName = new byte[16];
				if (Constants.txtModuleName.getText().length() > 0)
				{
					for (int i=0;i<Constants.txtModuleName.getText().length() && i<16;i++)
					{
						moduleName[i]= (byte) Constants.txtModuleName.getText().charAt(i);
					}
				}
				for (int i=Constants.txtModuleName.getText().length();i<=15;i++)
				{
					moduleName[i]= 0x00;
				}
				Constants.MODULE_NAME_CHAR.setValue(moduleName);
				getBleService().getBleManager().writeCharacteristic(Constants.MODULE_NAME_CHAR);
				// The send button stays checked until the next module-name read, which unchecks it
				// because setModuleName is now true.
				Constants.btnSendModuleName.setChecked(true);
				setModuleName = true;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Constants.txtModuleName.setFocusableInTouchMode(false);
				Constants.txtModuleName.setFocusable(false);
				characteristics_lesen(Constants.MODULE_NAME_CHAR);

			}
		});
		
		Constants.btnSendPin.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				if (Constants.PIN_CHAR == null) return;
				// only first 4 bytes are taken for PIN.
				
				byte[] Bbytes = new byte[4];
				// If the PIN text does not parse as an int, nothing is sent. ByteBuffer writes
				// big-endian and the bytes are reversed below, so the device gets little-endian:
				// 1234 = 0x000004D2 goes out as D2 04 00 00.
				byte[] bytes;
				try
				{
					bytes = ByteBuffer.allocate(4).putInt(Integer.parseInt(Constants.txtPin.getText().toString())).array();
				}
				catch (NumberFormatException e)
				{
					return;
				}
				
				if (Constants.txtPin.getText().length() > 0)
				{
					Bbytes[3] = bytes[0];
				}
					Bbytes[2] = bytes[1];
					Bbytes[1] = bytes[2];
					Bbytes[0] = bytes[3];
					
				
				Constants.PIN_CHAR.setValue(Bbytes);
				getBleService().getBleManager().writeCharacteristic(Constants.PIN_CHAR);
				// The button stays disabled until a PIN read arrives, which re-enables it because
				// setPin is now true.
				Constants.btnSendPin.setEnabled(false);
				setPin = true;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Constants.txtPin.setFocusableInTouchMode(false);
				Constants.txtPin.setFocusable(false);
				characteristics_lesen(Constants.PIN_CHAR);
			}
		});
		
		Constants.sbVisibility.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Display the value in textview
				Constants.txtVisibility.setText(Constants
						.getStringForVisibilitySlider(getContext(), Constants.sbVisibility.getProgress()));
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				if (Constants.VISIBILITY_CHAR == null) return;
				// For 5 or less a warning is shown, but show does not wait for an answer: the
				// slider value is written right away, and only the cancel button later overwrites
				// it with 5 through visibilityAlert. Any progress above 120 is sent as 127 (0x7F),
				// and values up to 120 fit a signed byte unchanged.
				if (Constants.sbVisibility.getProgress() <= 5)
				{
				new AlertDialog.Builder(getContext())
		    	.setMessage(R.string.visibilityalert)
				.setPositiveButton(R.string.ok, visibilityAlert)
				.setNegativeButton(R.string.cancel, visibilityAlert)
				.show();
				}
				
				if (Constants.sbVisibility.getProgress() <=120)
				{
					Constants.VISIBILITY_CHAR.setValue(new byte[]{(byte)Constants.sbVisibility.getProgress()});
				}
				else
				{
					Constants.VISIBILITY_CHAR.setValue(new byte[]{(byte)(0x7F)});
				}
				
				getBleService().getBleManager().writeCharacteristic(Constants.VISIBILITY_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.VISIBILITY_CHAR);
			}
			
		});
		
		
		// Switching anti-theft on writes 1 and shows a notice with one button; switching it off
		// writes 0. Both paths end with the 500 ms pause and a read-back.
		Constants.btnAntiTheft.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
			if (Constants.ANTI_THEFT_CHAR == null) return;
			if (Constants.btnAntiTheft.isChecked())
			{
				Constants.ANTI_THEFT_CHAR.setValue(new byte[]{(byte)0x01});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.ANTI_THEFT_CHAR);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setMessage(R.string.antitheftalert);
                builder.setPositiveButton(R.string.ok, null);
                builder.show();
				
			}
			else
			{
				Constants.ANTI_THEFT_CHAR.setValue(new byte[]{(byte)0x00});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.ANTI_THEFT_CHAR);
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			characteristics_lesen(Constants.ANTI_THEFT_CHAR);
				
			}

		});
		
		
		// Same write-then-read pattern for the headlight flag: 1 when checked, 0 when not.
		Constants.btnLightTgl.setOnClickListener(new OnClickListener() {
			public void onClick(View v) 
			{
			if (Constants.HEADLIGHT_ACTIVATION_CHAR == null) return;
			if (Constants.btnLightTgl.isChecked())
			{
				Constants.HEADLIGHT_ACTIVATION_CHAR.setValue(new byte[]{(byte)0x01});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.HEADLIGHT_ACTIVATION_CHAR);
			}
			else
			{
				Constants.HEADLIGHT_ACTIVATION_CHAR.setValue(new byte[]{(byte)0x00});	// transmit byte.
				getBleService().getBleManager().writeCharacteristic(Constants.HEADLIGHT_ACTIVATION_CHAR);
			}
			try 
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e) 
			{
				e.printStackTrace();
			}
			characteristics_lesen(Constants.HEADLIGHT_ACTIVATION_CHAR);
				
			}

		});
		
		Constants.txtDuration.setOnLongClickListener(new OnLongClickListener() 
		{
			public boolean onLongClick(View v) 
			{
				if (Constants.DURATION_CHAR == null) return true;
				Constants.DURATION_CHAR.setValue(new byte[]{(byte)0x00});	// Reset. Duration 
				getBleService().getBleManager().writeCharacteristic(Constants.DURATION_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.DURATION_CHAR);
				return true;
			}
		});

	}
	
	/**
	 * Serves both buttons of the low-visibility warning. Only the negative button acts, writing 5
	 * and reading it back; the positive button keeps the value onStopTrackingTouch already wrote.
	 */
	DialogInterface.OnClickListener visibilityAlert = new DialogInterface.OnClickListener() 
	{
		public void onClick(DialogInterface dialog, int which) 
		{
			switch (which) 
			{
			case DialogInterface.BUTTON_NEGATIVE:
			{
				
				// smart=5 Meter nehmen.
				Constants.VISIBILITY_CHAR.setValue(new byte[]{(byte)(0x05)});		
				getBleService().getBleManager().writeCharacteristic(Constants.VISIBILITY_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(Constants.VISIBILITY_CHAR);
				break;
			}
			}
		}
	};
	
	/**
	 * One step of the start-up read chain, called from onDataAvailable with the characteristic
	 * just answered. It requests reads in a fixed order: anti-theft, max speed, duration, average
	 * speed, distance, total distance, always-on, temporary, speed-to-divide, mode, divider, wheel
	 * size, module name, PIN, headlight, then visibility. Matching is by reference against the
	 * Constants fields, so a characteristic not listed falls through every branch. Each step waits
	 * for the previous response, so a read that never answers stops the chain with the flag still
	 * set.
	 */
	private void Read_All_Char_AtStart(BluetoothGattCharacteristic characteristic) {
		if (characteristic == Constants.ANTI_THEFT_CHAR)
		{
			// The first step turns on notifications for the live values: speed, average, total,
			// max, trip distance, temporary flag and duration. Later changes to these arrive
			// without further reads.
			getBleService().getBleManager().setCharacteristicNotification(Constants.CURRENT_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(Constants.AVERAGE_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(Constants.TOTAL_DISTANCE_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(Constants.MAX_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(Constants.DISTANCE_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(Constants.TEMPORARY_ON_CHAR, true);
			
			getBleService().getBleManager().setCharacteristicNotification(Constants.DURATION_CHAR, true);
			characteristics_lesen(Constants.MAX_SPEED_CHAR);
		}
		else if (characteristic == Constants.MAX_SPEED_CHAR)
		{
			characteristics_lesen(Constants.DURATION_CHAR);
		}
		else if (characteristic == Constants.DURATION_CHAR)
		{
			characteristics_lesen(Constants.AVERAGE_SPEED_CHAR);
		}
		else if (characteristic == Constants.AVERAGE_SPEED_CHAR)
		{
			characteristics_lesen(Constants.DISTANCE_CHAR);
		}
		else if (characteristic == Constants.DISTANCE_CHAR)
		{
			characteristics_lesen(Constants.TOTAL_DISTANCE_CHAR);
		}
		else if (characteristic == Constants.TOTAL_DISTANCE_CHAR)
		{
			characteristics_lesen(Constants.ALWAYS_ON_CHAR);
		}
		else if (characteristic == Constants.ALWAYS_ON_CHAR)
		{
			characteristics_lesen(Constants.TEMPORARY_ON_CHAR);
		}
		else if (characteristic == Constants.TEMPORARY_ON_CHAR)
		{
			characteristics_lesen(Constants.SPEED_TO_DIVIDE_CHAR);
		}
		else if (characteristic == Constants.SPEED_TO_DIVIDE_CHAR)
		{
			characteristics_lesen(Constants.MODE_CHAR);
		}
		else if (characteristic == Constants.MODE_CHAR)
		{
			characteristics_lesen(Constants.DIVIDER_CHAR);
		}
		else if (characteristic == Constants.DIVIDER_CHAR)
		{
			characteristics_lesen(Constants.DIAMETER_CHAR);
		}
		else if (characteristic == Constants.DIAMETER_CHAR)
		{
			characteristics_lesen(Constants.MODULE_NAME_CHAR);
		}
		else if (characteristic == Constants.MODULE_NAME_CHAR)
		{
			characteristics_lesen(Constants.PIN_CHAR);
		}
		else if (characteristic == Constants.PIN_CHAR)
		{
			characteristics_lesen(Constants.HEADLIGHT_ACTIVATION_CHAR);
		}
		else if (characteristic == Constants.HEADLIGHT_ACTIVATION_CHAR)
		{
			characteristics_lesen(Constants.VISIBILITY_CHAR);
			// Cleared as the last read is requested, so the visibility response updates its slider
			// without calling back into the chain.
			READ_ALL_CHAR_AT_START = false;
		}
	}

	/**
	 * Requests an asynchronous read through the service's BLE manager; the value arrives later in
	 * onDataAvailable. Any exception from the request is caught and dropped, so callers carry on
	 * as if the read had been sent.
	 */
	private void characteristics_lesen(BluetoothGattCharacteristic characteristic) {
		try 
		{
			getBleService().getBleManager().readCharacteristic(characteristic);
		} 
		catch (Exception e) {
		}

	}
	
	/**
	 * Looks up each widget the screen uses and stores it in the static Constants fields that
	 * onDataAvailable and the listeners use. It must run after setContentView, since findViewById
	 * searches the layout set there.
	 */
	private void initControls() 
	{
		Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
		Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
		Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
		Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
		Constants.txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);
		Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);
		
		Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
		Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
		Constants.sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);
		
		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
		Constants.btnLightTgl = (ToggleButton) findViewById(R.id.btnLight);
		Constants.btnAntiTheft = (ToggleButton) findViewById(R.id.btnAntiTheft);
		Constants.rdbtnDivide = (RadioButton) findViewById(R.id.btnDivide);
		Constants.rdbtnFreeze = (RadioButton) findViewById(R.id.btnFreeze);
		Constants.rdgrMode = (RadioGroup) findViewById(R.id.rdgrMode);
		
		Constants.txtPin = (TextView) findViewById(R.id.txtPin);
		Constants.btnSendPin = (ToggleButton) findViewById(R.id.btnSendPin);
		Constants.txtPinLabel = (TextView) findViewById(R.id.txtPinLabel);
		
	}



	/**
	 * Adds no items; returning true still lets the menu be displayed, with nothing in it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
