/*
 * Shows and edits the settings and ride statistics of a Bluetooth LE module through one GATT
 * service. After service discovery the activity caches the service's characteristics and starts a
 * chain of reads: each result that arrives in onDataAvailable updates the screen and, while
 * READ_ALL_CHAR_AT_START is set, asks Read_All_Char_AtStart to read the next characteristic. The
 * chain ends by hiding the empty view and enabling the sliders. The UI listeners write a byte
 * value to a characteristic, pause 500 ms, then read it back, so the screen is refreshed by the
 * same onDataAvailable path. State shared across these paths includes the cached characteristics,
 * SpeedUnit, DivideFreeze, modeFromDevice, and the widgets and values copied into static Constants
 * fields.
 */
package lordelin.black;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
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
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * onDataAvailable and onServiceDiscovered override callbacks of BleServiceBindingActivity, and
 * getBleService() is the way every read and write reaches the BLE manager.
 */
public class BP_mit_PIN extends BleServiceBindingActivity {
	private static final String TAG = "BP_mit_PIN";

	private String deviceName, deviceAddress;

	Timer mytimers;
	final Handler myHandlerrr = new Handler();

	private BleService bleService;

	/**
	 * Set to the activity itself in onCreate; the visibility slider uses it through getContext()
	 * as the context for its warning dialog.
	 */
	private Context mContext;
    public Context getContext() {
        return mContext;
    }
 
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

	/**
	 * Looked up in onServiceDiscovered; the characteristic UUIDs below are resolved inside this
	 * service, and onDataAvailable tells results apart by comparing its uuid argument with their
	 * toString().
	 */
	private UUID PUMAPED_SERVICE_UUID = UUID.fromString("F000FFF0-0452-4000-B000-00000000000");

	// Characteristics
	private UUID ALWAYS_ON_UUID = UUID.fromString("F000FFF1-0452-4000-B000-00000000000");
	private UUID TEMPORARY_ON_UUID = UUID.fromString("F000FFF2-0452-4000-B000-00000000000");
	private UUID DIAMETER_UUID = UUID.fromString("F000FFF3-0452-4000-B000-00000000000");
	private UUID MOTOR_UUID = UUID.fromString("F000FFF4-0452-4000-B000-00000000000");
	private UUID DIVIDER_UUID = UUID.fromString("F000FFF5-0452-4000-B000-00000000000");
	private UUID SPEED_TO_DIVIDE_UUID = UUID.fromString("F000FFF6-0452-4000-B000-00000000000");
	private UUID AVERAGE_SPEED_UUID = UUID.fromString("F000FFF7-0452-4000-B000-00000000000");
	private UUID MODULE_NAME_UUID = UUID.fromString("F000FFF8-0452-4000-B000-00000000000");
	private UUID VISIBILITY_UUID = UUID.fromString("F000FFF9-0452-4000-B000-00000000000");
	private UUID CURRENT_SPEED_UUID = UUID.fromString("F000FFFA-0452-4000-B000-00000000000");
	private UUID MODE_UUID = UUID.fromString("F000FFFB-0452-4000-B000-00000000000");
	private UUID ANTI_THEFT_UUID = UUID.fromString("F000FFFC-0452-4000-B000-00000000000");
	private UUID TOTAL_DISTANCE_UUID = UUID.fromString("F000FFFD-0452-4000-B000-00000000000");
	private UUID DISTANCE_UUID = UUID.fromString("F000FFFE-0452-4000-B000-00000000000");
	private UUID MAX_SPEED_UUID = UUID.fromString("F000FFFF-0452-4000-B000-00000000000");
	private UUID PASSWORD_UUID = UUID.fromString("F000F0FF-0452-4000-B000-00000000000");
	private UUID HEADLIGHT_ACTIVATION_UUID = UUID.fromString("F000F1FF-0452-4000-B000-00000000000");
	private UUID DURATION_UUID = UUID.fromString("F000F2FF-0452-4000-B000-00000000000");


	/**
	 * Each field is null until characteristic_speichern runs, and stays null if the service lacks
	 * that characteristic; most listeners return early on null for this reason.
	 */
	private BluetoothGattCharacteristic ALWAYS_ON_CHAR;
	private BluetoothGattCharacteristic TEMPORARY_ON_CHAR;
	private BluetoothGattCharacteristic DIAMETER_CHAR;
	private BluetoothGattCharacteristic MOTOR_CHAR;
	private BluetoothGattCharacteristic DIVIDER_CHAR;
	private BluetoothGattCharacteristic SPEED_TO_DIVIDE_CHAR;
	private BluetoothGattCharacteristic VISIBILITY_CHAR;
	private BluetoothGattCharacteristic MODULE_NAME_CHAR;
	private BluetoothGattCharacteristic CURRENT_SPEED_CHAR;
	private BluetoothGattCharacteristic AVERAGE_SPEED_CHAR;
	private BluetoothGattCharacteristic MODE_CHAR;
	private BluetoothGattCharacteristic ANTI_THEFT_CHAR;
	private BluetoothGattCharacteristic TOTAL_DISTANCE_CHAR;
	private BluetoothGattCharacteristic DISTANCE_CHAR;
	private BluetoothGattCharacteristic MAX_SPEED_CHAR;
	private BluetoothGattCharacteristic PASSWORD_CHAR;
	private BluetoothGattCharacteristic HEADLIGHT_ACTIVATION_CHAR;
	private BluetoothGattCharacteristic DURATION_CHAR;

	/**
	 * Both start false, so the read done during the start chain leaves the send buttons as they
	 * are. They turn true after a first send, and every later read result for the name or password
	 * then re-enables its send button, which was disabled while sending.
	 */
	private boolean setModuleName = false;
	private boolean setPassword = false;
	/**
	 * Set only around the programmatic setChecked calls in the MODE branch, so the rMode listener
	 * can tell a device update from a user tap and does not write the mode straight back.
	 */
	private boolean modeFromDevice = false;
	

	/**
	 * Restarted on each current-speed notification; if no newer value comes within 3000 ms, its
	 * task zeroes the speed display through UpdateGUI.
	 */
	Timer Geschw_Timer = new Timer();
	final Handler myHandler = new Handler();
	/**
	 * The Timer task runs on the timer's own thread, so the view change is posted to myHandler.
	 * That handler was created with the activity on the main thread, where views may be touched.
	 */
	private void UpdateGUI() {
		myHandler.post(myRunnable);
	}
	/**
	 * Sets the current-speed text to "0" once speed notifications have stopped for 3 seconds.
	 */
	final Runnable myRunnable = new Runnable() {
		public void run() {
			TextView GEschwindigkeit = (TextView) findViewById(R.id.textViewGeschwindigkeit);
			GEschwindigkeit.setText("0");
		}
	};
		


	// ---------------------------------------------------------------------------


	public void onCreate(Bundle savedInstanceState) {
		// Layout setup comes first, because every findViewById call below and in
		// addListenerOnButton depends on it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bp_mit_pin);
		
		// Stays visible until the start chain or the speed-to-divide result hides it.
		findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
		
		// Title and subtitle come from the device name and address the base activity supplies.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Bildschirm bleibt an
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Must run before any listener fires, because the visibility dialog is built with
		// getContext().
		setContext(this);
		addListenerOnButton();
		
		// onDataAvailable updates these widgets through the static Constants fields, so they must
		// be assigned before the first read result arrives.
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);

		Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
	}
	
	
	// ---------------------------------------------------------------------------
	boolean READ_ALL_CHAR_AT_START = false;
	
	/**
	 * Given the characteristic whose value has just arrived, starts the read of the next one, so
	 * only one read is pending at a time. Order: ANTI_THEFT, MAX_SPEED, DURATION, AVERAGE_SPEED,
	 * DISTANCE, TOTAL_DISTANCE, ALWAYS_ON, TEMPORARY_ON, SPEED_TO_DIVIDE, MODE, DIVIDER, DIAMETER,
	 * MODULE_NAME, MOTOR, VISIBILITY, PASSWORD, HEADLIGHT_ACTIVATION. If a read never returns, the
	 * chain stops there and the empty view stays up. CURRENT_SPEED is never read here; it arrives
	 * only as a notification.
	 */
	private void Read_All_Char_AtStart(BluetoothGattCharacteristic Char){
		View emptyView = findViewById(R.id.empty_view);
		// Anti-Theft wird als erstes gelesen: Notifications aktivieren, danach die übrigen Characteristics nacheinander lesen.
		if(Char == ANTI_THEFT_CHAR){
			// Notifications are turned on once, at the first step, so later changes of these seven
			// values reach onDataAvailable without a read.
			getBleService().getBleManager().setCharacteristicNotification(CURRENT_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(AVERAGE_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(TOTAL_DISTANCE_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(MAX_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(DISTANCE_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(TEMPORARY_ON_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(DURATION_CHAR, true);

			characteristics_lesen(MAX_SPEED_CHAR);
		}
		else if (Char== MAX_SPEED_CHAR){
			characteristics_lesen(DURATION_CHAR);
		}
		else if (Char== DURATION_CHAR){
			characteristics_lesen(AVERAGE_SPEED_CHAR);
		}
		else if (Char== AVERAGE_SPEED_CHAR){
			characteristics_lesen(DISTANCE_CHAR);
		}
		else if (Char== DISTANCE_CHAR){
			characteristics_lesen(TOTAL_DISTANCE_CHAR);
		}
		else if (Char == TOTAL_DISTANCE_CHAR){
			characteristics_lesen(ALWAYS_ON_CHAR);
		}
		else if (Char == ALWAYS_ON_CHAR){
			characteristics_lesen(TEMPORARY_ON_CHAR);
		}
		else if (Char == TEMPORARY_ON_CHAR){
			characteristics_lesen(SPEED_TO_DIVIDE_CHAR);
		}
		else if (Char == SPEED_TO_DIVIDE_CHAR){
			characteristics_lesen(MODE_CHAR);
		}
		else if (Char == MODE_CHAR){
			characteristics_lesen(DIVIDER_CHAR);
		}
		else if (Char == DIVIDER_CHAR){
			characteristics_lesen(DIAMETER_CHAR);
		}
		else if (Char == DIAMETER_CHAR){
			characteristics_lesen(MODULE_NAME_CHAR);
		}
		else if (Char == MODULE_NAME_CHAR){
			characteristics_lesen(MOTOR_CHAR);
		}
		else if (Char == MOTOR_CHAR){
			characteristics_lesen(VISIBILITY_CHAR);
		}
		else if (Char == VISIBILITY_CHAR){
			characteristics_lesen(PASSWORD_CHAR);
		}
		else if (Char == PASSWORD_CHAR){
			characteristics_lesen(HEADLIGHT_ACTIVATION_CHAR);
			READ_ALL_CHAR_AT_START = false;
			emptyView.setVisibility(View.GONE);
			findViewById(R.id.seekBarSpeedToDivide).setEnabled(true);
			findViewById(R.id.skVisibility).setEnabled(true);
			// The divider slider is enabled only in divide mode. DivideFreeze was already set by
			// the MODE result earlier in the chain.
			findViewById(R.id.skDivider).setEnabled(DivideFreeze == 0);
		}
	}

	/**
	 * Caches all eighteen characteristics of the service in fields. A null service returns at once
	 * and leaves the fields as they were.
	 */
	private void characteristic_speichern(BluetoothGattService mBluetoothGattService) {
		if (mBluetoothGattService == null) {
			return;
		}

		ALWAYS_ON_CHAR = mBluetoothGattService.getCharacteristic(ALWAYS_ON_UUID);
		TEMPORARY_ON_CHAR = mBluetoothGattService.getCharacteristic(TEMPORARY_ON_UUID);
		DIAMETER_CHAR = mBluetoothGattService.getCharacteristic(DIAMETER_UUID);
		MOTOR_CHAR = mBluetoothGattService.getCharacteristic(MOTOR_UUID);
		DIVIDER_CHAR = mBluetoothGattService.getCharacteristic(DIVIDER_UUID);
		SPEED_TO_DIVIDE_CHAR = mBluetoothGattService.getCharacteristic(SPEED_TO_DIVIDE_UUID);
		AVERAGE_SPEED_CHAR = mBluetoothGattService.getCharacteristic(AVERAGE_SPEED_UUID);
		MODULE_NAME_CHAR = mBluetoothGattService.getCharacteristic(MODULE_NAME_UUID);
		VISIBILITY_CHAR = mBluetoothGattService.getCharacteristic(VISIBILITY_UUID);
		CURRENT_SPEED_CHAR = mBluetoothGattService.getCharacteristic(CURRENT_SPEED_UUID);
		MODE_CHAR = mBluetoothGattService.getCharacteristic(MODE_UUID);
		ANTI_THEFT_CHAR = mBluetoothGattService.getCharacteristic(ANTI_THEFT_UUID);
		TOTAL_DISTANCE_CHAR = mBluetoothGattService.getCharacteristic(TOTAL_DISTANCE_UUID);
		DISTANCE_CHAR = mBluetoothGattService.getCharacteristic(DISTANCE_UUID);
		MAX_SPEED_CHAR = mBluetoothGattService.getCharacteristic(MAX_SPEED_UUID);
		PASSWORD_CHAR = mBluetoothGattService.getCharacteristic(PASSWORD_UUID);
		HEADLIGHT_ACTIVATION_CHAR = mBluetoothGattService.getCharacteristic(HEADLIGHT_ACTIVATION_UUID);
		DURATION_CHAR = mBluetoothGattService.getCharacteristic(DURATION_UUID);
	}
		
	/**
	 * Starts an asynchronous read. The value comes back later through onDataAvailable, not as a
	 * return value.
	 */
	private void characteristics_lesen(BluetoothGattCharacteristic mBluetoothGattCharacteristic) {
		getBleService().getBleManager().readCharacteristic(mBluetoothGattCharacteristic);
	}


	/**
	 * Entry point of the start chain. A null service returns before the flag is set, so nothing is
	 * read and the empty view stays visible.
	 */
	private void displayGattService(BluetoothGattService mBluetoothGattService) {
		if (mBluetoothGattService == null) {
			return;
		}
		// Characteristics des Service merken
		characteristic_speichern(mBluetoothGattService);
		READ_ALL_CHAR_AT_START = true;
		// ANTI_THEFT is read first because its step in Read_All_Char_AtStart enables notifications
		// before the remaining reads.
		characteristics_lesen(ANTI_THEFT_CHAR);	// Read all CHaracteristics at the Start of the App (Connect Device)
	}
	private boolean visibilityAlertFlag = false;


	/**
	 * Used for both buttons of the low-visibility warning. The slider's onStopTrackingTouch writes
	 * its own value right after showing the dialog, because show() does not wait. OK keeps that
	 * value; Cancel overwrites it with 5 and reads it back.
	 */
	DialogInterface.OnClickListener visiblityAlertClickListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			case DialogInterface.BUTTON_NEGATIVE:
 				final SeekBar sk = (SeekBar) findViewById(R.id.skVisibility);
				VISIBILITY_CHAR.setValue(new byte[] {(byte)0x05});
		        getBleService().getBleManager().writeCharacteristic(VISIBILITY_CHAR);
		        try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(VISIBILITY_CHAR);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * SpeedUnit 0 shows km/h and 1 shows mph, the latter by multiplying by 0.62137. DivideFreeze
	 * is 0 in divide mode and 1 in freeze mode, as last reported by the MODE characteristic.
	 */
	int SpeedUnit = 0;
	int DivideFreeze = 0;
	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte value[]) {

		View emptyView = findViewById(R.id.empty_view);
        // Bytes are signed in Java, so negative values get 256 added to make 0..255; for example
        // byte -56 becomes 200.
        int rValue[] = new int[value.length];
		for (int i =0; i < value.length; i++){
			rValue[i] = value[i];
			if (rValue[i] < 0)
				rValue[i]+=256;
		}
		
		Constants.dModulTyp = Constants.MODUL_BLACKPED_MIT_PIN;

		// Only 0 and 1 change the toggle; any other byte leaves it as it was, though it is still
		// stored in Constants.dAlways.
		if (uuid.equals(ALWAYS_ON_UUID.toString())) {
			Constants.dAlways = rValue[0];

			if (rValue[0] == 0x00){
				Constants.btnAlways.setChecked(false);
			}
			if (rValue[0] == 0x01){
				Constants.btnAlways.setChecked(true);
			}
			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(ALWAYS_ON_CHAR);
			}
		}

		// Besides the toggle, the tuning status label shows the on or off string in green or red.
		if (uuid.equals(TEMPORARY_ON_UUID.toString())) {
			Constants.dTemporary = rValue[0];

			if (rValue[0] == 0x00){
				Constants.btnTemporary.setChecked(false);
				Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
				Constants.txtTuningStatus.setTextColor(Color.RED);
				
			}
			if (rValue[0] == 0x01){
				Constants.btnTemporary.setChecked(true); 
				Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
				Constants.txtTuningStatus.setTextColor(Color.GREEN);
			}
			
			if (READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(TEMPORARY_ON_CHAR);
			}
		}

		// The slider holds the diameter minus 150, so a stored 210 gives progress 60. The unsigned
		// rValue keeps values above 127 positive.
		if (uuid.equals(DIAMETER_UUID.toString())) {
			
			Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, rValue[0]));
			Constants.sbWheelSize.setProgress(rValue[0] - 150);
			
			if ( READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(DIAMETER_CHAR);
			}
		}

		// Uses the signed byte. The slider progress is the value minus 6; for example 12 gives
		// progress 6, divider 1.2 and a max of 25 × 1.2 = 30 km/h.
		if (uuid.equals(DIVIDER_UUID.toString())) {

			Constants.dDivider = (int) value[0];

			final SeekBar saDivider = (SeekBar) findViewById(R.id.skDivider);
			saDivider.setProgress(value[0]-6);
			final TextView viewDividerSec = (TextView) findViewById(R.id.txtDividerLabel);
			float divider = value[0]/10.0F;
			float vmax = 25.0F*divider;
			if (SpeedUnit == 1)
				vmax=(float)(vmax*0.62137);
			DecimalFormat df = new DecimalFormat("0");
			df.setRoundingMode(RoundingMode.DOWN);
			String dollarString = df.format(vmax);
			String maxText = " |Max: " + dollarString;
			if (SpeedUnit == 0)
				maxText += " km/h";
			else
				maxText += " mph";
			viewDividerSec.setText(getResources().getString(R.string.divider) +" "+ Float.toString((float)value[0]/10)+maxText);
		
			
			// The label finally shown is the text from Constants.getStringForDividerSlider.
			viewDividerSec.setText(Constants.getStringForDividerSlider(value[0]));


			if(READ_ALL_CHAR_AT_START == true){
				saDivider.setEnabled(false);
				Read_All_Char_AtStart(DIVIDER_CHAR);
			}
		}

		// The slider takes the raw km/h byte. In mph mode value[0] is then replaced by the
		// converted speed cut to an integer, for example 25 becomes 15.53 and then 15, and the
		// label and the freeze check below use that replaced value.
		if (uuid.equals(SPEED_TO_DIVIDE_UUID.toString())) {

			Constants.dSpeedToDivide = (int) value[0];
			
			final SeekBar saDevider = (SeekBar) findViewById(R.id.seekBarSpeedToDivide);
			saDevider.setProgress(value[0]);
			final TextView viewDivideSpeed = (TextView) findViewById(R.id.textViewDivideSpeedValue);
			float p = (float)value[0];
			
			if (SpeedUnit == 1)
				p=(float)(p*0.62137);
			
			
			value[0] = (byte) p;
			String strSpeedToDivide = " "+Integer.toString(value[0]);
			
			if (SpeedUnit == 0){
				if(DivideFreeze == 0){
					strSpeedToDivide = getResources().getString(R.string.speedtodivide) +strSpeedToDivide+ " km/h";
				} else{
					strSpeedToDivide = getResources().getString(R.string.speedtofreeze) +strSpeedToDivide+ " km/h";
				}
			} else{
				if(DivideFreeze == 0){
					strSpeedToDivide = getResources().getString(R.string.speedtodivide) +strSpeedToDivide+ " mph";
				} else{
					strSpeedToDivide = getResources().getString(R.string.speedtofreeze) +strSpeedToDivide+ " mph";
				}
			}
	
			final RadioButton rdFreeze2 = (RadioButton) findViewById(R.id.radioButtonFreeze);
			final RadioButton rdDivide2 = (RadioButton) findViewById(R.id.radioButtonDivide);
			final SeekBar saDivider = (SeekBar) findViewById(R.id.skDivider);
			final TextView viewDividerSec = (TextView) findViewById(R.id.txtDividerLabel);
			
			// Freeze mode needs a speed of at least 10. A lower value is replaced by writing 10
			// and reading it back; the read result comes through this branch again.
			if (rdFreeze2.isChecked() == true){
				final SeekBar saDevider2 = (SeekBar) findViewById(R.id.seekBarSpeedToDivide);
				if (value[0] < 10){
					SPEED_TO_DIVIDE_CHAR.setValue(new byte[] {(byte) (10)});
					getBleService().getBleManager().writeCharacteristic(SPEED_TO_DIVIDE_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(SPEED_TO_DIVIDE_CHAR);
				}
		    }
			
			viewDivideSpeed.setText(strSpeedToDivide);
			// Hides the empty view as soon as this value arrives, even though the start chain is
			// still running.
			emptyView.setVisibility(View.GONE);

			// During the start chain the sliders stay disabled. The end of the chain enables them
			// again.
			if(READ_ALL_CHAR_AT_START == true){
				saDevider.setEnabled(false);
				Read_All_Char_AtStart(SPEED_TO_DIVIDE_CHAR);
			}
		}


		// Each byte becomes one char, including any zero padding the send button wrote, and the
		// text field is enabled once a name has arrived.
		if (uuid.equals(MODULE_NAME_UUID.toString())) {
			
			final TextView mName = (TextView) findViewById(R.id.txtModuleName);
			char chars[] = new char[value.length];
			for (int i = 0; i < chars.length; i++)
				chars[i] = (char)value[i]; 


			mName.setText(chars, 0, chars.length);
			Constants.dModuleName = new String(chars);
			
			mName.setEnabled(true);

			final Button unT1 = (Button) findViewById(R.id.buttonSend);
			// After a user send, setModuleName is true, so the read-back re-enables the send
			// button that the send disabled.
			if (setModuleName)
				unT1.setEnabled(true);
			
			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(MODULE_NAME_CHAR);
			}
		}

		// The motor value only advances the start chain; the motor radio buttons are not set from
		// it.
		if (uuid.equals(MOTOR_UUID.toString())) {
			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(MOTOR_CHAR);
			}
		}

		// The slider takes the raw byte. Up to 120 the label shows twice the value in seconds, so
		// 30 shows 60. Above 120, which the slider sends as 0x7F, the label shows the infinite
		// string.
		if (uuid.equals(VISIBILITY_UUID.toString())) {
			
			Constants.dVisibility = (int) value[0];

			final SeekBar saVisibility = (SeekBar) findViewById(R.id.skVisibility);
			final TextView viewVisibilitySec = (TextView) findViewById(R.id.txtVisibilityLabel);
			saVisibility.setProgress(value[0]);
			if (value[0] <= 120)
				viewVisibilitySec.setText(getResources().getString(R.string.visibility)+" "+Integer.toString((int)value[0]*2)+" "+getResources().getString(R.string.sec));
			else
				viewVisibilitySec.setText(getResources().getString(R.string.visibility)+" "+getResources().getString(R.string.infinite));

			if(READ_ALL_CHAR_AT_START == true){
				saVisibility.setEnabled(false);
				Read_All_Char_AtStart(VISIBILITY_CHAR);
			}
		}

		// Arrives by notification only. HALF_UP rounding in mph mode turns 25 km/h into 15.53 and
		// then "16".
		if (uuid.equals(CURRENT_SPEED_UUID.toString())) {
			Constants.dCurrentSpeed = String.valueOf(value[0]);
			
			final TextView viewCurrentSpeed = (TextView) findViewById(R.id.textViewGeschwindigkeit);
			float Vel = (float)value[0];
			if (SpeedUnit == 1)
				Vel = (float)(Vel * 0.62137); // In mph umrechnen

			DecimalFormat df = new DecimalFormat("0");
			df.setRoundingMode(RoundingMode.HALF_UP);
			String dollarString = df.format(Vel);
			viewCurrentSpeed.setText(dollarString);
			
			// A cancelled java.util.Timer cannot schedule again, so each notification cancels the
			// old timer and creates a new one. This way the 3 s zeroing only happens after the
			// notifications stop.
			try {
				Geschw_Timer.cancel();
			} catch (Exception e) {}
			
			try{
				Geschw_Timer = new Timer();
				Geschw_Timer.schedule(new TimerTask() {
					@Override
					public void run() {
					   UpdateGUI();
					}
				},    3000);
			} catch (Exception e) {}
						
		}

		// 0 selects divide mode and 1 freeze mode. Each case sets the radio button, the divider
		// slider's visibility, DivideFreeze, and the speed label built from the current slider
		// progress.
		if (uuid.equals(MODE_UUID.toString())) {
			
			final RadioButton rFreeze = (RadioButton) findViewById(R.id.radioButtonFreeze);
	        final RadioButton rDivide = (RadioButton) findViewById(R.id.radioButtonDivide);
	        final SeekBar saDivider = (SeekBar) findViewById(R.id.skDivider);
			final TextView viewDividerSec = (TextView) findViewById(R.id.txtDividerLabel);
			
			Constants.dTuningMode = (int) value[0];
			if (value[0] == 0x00){
			
                 
				// The flag is raised only while setChecked runs, so the rMode listener returns
				// early for this device-driven change.
				modeFromDevice = true;
				rDivide.setChecked(true);
				modeFromDevice = false;
				saDivider.setEnabled(true);
				saDivider.setVisibility(View.VISIBLE);
				viewDividerSec.setVisibility(View.VISIBLE);
				
				DivideFreeze = 0;
				final TextView viewDivideSpeed = (TextView) findViewById(R.id.textViewDivideSpeedValue);
				SeekBar saSpeedToDivide = (SeekBar)findViewById(R.id.seekBarSpeedToDivide);
				int p = saSpeedToDivide.getProgress();
				float f = (float)p;
				p = (int)f;
				
				String strSpeedToDivide;
				strSpeedToDivide = Integer.toString(p);
				if (SpeedUnit == 0){
					strSpeedToDivide = getResources().getString(R.string.speedtodivide)+" "+strSpeedToDivide+" km/h";
				} else{
					strSpeedToDivide = getResources().getString(R.string.speedtodivide)+" "+strSpeedToDivide+" mph";
				}
				viewDivideSpeed.setText(strSpeedToDivide);
				
			}
			if (value[0] == 0x01){
				modeFromDevice = true;
				rFreeze.setChecked(true);
				modeFromDevice = false;
				saDivider.setEnabled(false);
				saDivider.setVisibility(View.GONE);
				viewDividerSec.setVisibility(View.GONE);
				
				DivideFreeze = 1;
				final TextView viewDivideSpeed = (TextView) findViewById(R.id.textViewDivideSpeedValue);
				SeekBar saSpeedToDivide = (SeekBar)findViewById(R.id.seekBarSpeedToDivide);
				int p = saSpeedToDivide.getProgress();
				float f = (float)p;
				p = (int)f;
				
				String strSpeedToDivide;
				strSpeedToDivide = Integer.toString(p);
				if (SpeedUnit == 0){
					strSpeedToDivide = getResources().getString(R.string.speedtofreeze)+" "+strSpeedToDivide+" km/h";
				} else{
					strSpeedToDivide = getResources().getString(R.string.speedtofreeze)+" "+strSpeedToDivide+" mph";
				}
				viewDivideSpeed.setText(strSpeedToDivide);
			}
			
			// Applies the same minimum of 10 as the speed branch whenever freeze mode is checked,
			// using the slider progress.
			if (rFreeze.isChecked() == true){
				SeekBar sb = (SeekBar)findViewById(R.id.seekBarSpeedToDivide);
				if (sb.getProgress() < 10){
					SPEED_TO_DIVIDE_CHAR.setValue(new byte[] {(byte) (10)});
					getBleService().getBleManager().writeCharacteristic(SPEED_TO_DIVIDE_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(SPEED_TO_DIVIDE_CHAR);
				}
				
			}

			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(MODE_CHAR);
			}
		}

		// The button text is the state: the click handler compares it with these two strings to
		// choose the next value, so a byte other than 0 or 1 leaves the old text and colour.
		if (uuid.equals(ANTI_THEFT_UUID.toString())) {
			
			Constants.dAntiTheft = String.valueOf(value[0]);
			
			final Button btnAntiTheft = (Button) findViewById(R.id.buttonAntiTheft);

			if (value[0] == 0x00){
				btnAntiTheft.setText(R.string.antitheftoff);
				btnAntiTheft.setTextColor(Color.RED);
			}
			if (value[0] == 0x01){
				btnAntiTheft.setText(R.string.antithefton);
				btnAntiTheft.setTextColor(Color.GREEN);
            }

			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(ANTI_THEFT_CHAR);
			}
		}
		// Four bytes, little-endian, divided by 100000; for example A0 86 01 00 gives 160 +
		// 134×256 + 1×65536 = 100000, which shows as 1.00. At least four bytes must arrive, or
		// indexing past the array throws.
		if (uuid.equals(TOTAL_DISTANCE_UUID.toString())) {
			
			final TextView viewTotalDistance = (TextView) findViewById(R.id.textViewTotalDistanceValue);

			for (int i =0; i < value.length; i++){
				rValue[i] = value[i];
				if (rValue[i] < 0)
					rValue[i]+=256;
			}
			float Distance =(rValue[0] + rValue[1]*256 + rValue[2]*65536 + rValue[3]*16777216L)/100.0F/1000; 
			
			if (SpeedUnit == 1)
				Distance = (float)(Distance * 0.62137); // In mph umrechnen
			DecimalFormat df = new DecimalFormat("0.00");
			df.setRoundingMode(RoundingMode.DOWN);
			// String.format with Locale.US gives a dot as decimal separator on any device locale,
			// and two decimals.
			String dollarString = String.format(Locale.US, "%.2f", Distance);
			viewTotalDistance.setText(dollarString);
			Constants.dTotalDistance = String.valueOf(dollarString);

			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(TOTAL_DISTANCE_CHAR);
			}
		}

		// Same four-byte little-endian decoding as the total distance, shown with three decimals.
		if (uuid.equals(DISTANCE_UUID.toString())) {
			
			final TextView viewDistance = (TextView) findViewById(R.id.textViewDistanceValue);

			for (int i =0; i < value.length; i++){
				rValue[i] = value[i];
				if (rValue[i] < 0)
					rValue[i]+=256;
			}
			float Distance = (rValue[0] + rValue[1]*256 + rValue[2]*65536 + rValue[3]*16777216L)/100.0F/1000; 
			
			if (SpeedUnit == 1) 
				Distance = (float)(Distance * 0.62137); // In mph umrechnen
			DecimalFormat df = new DecimalFormat("0.000");
		
			df.setRoundingMode(RoundingMode.DOWN);
			String dollarString = String.format(Locale.US, "%.3f", Distance);
			viewDistance.setText(dollarString);
			Constants.dDistance = String.valueOf(dollarString);


			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(DISTANCE_CHAR);
			}
		}

		// DOWN rounding cuts decimals, so 25 km/h in mph mode (15.53) shows as 15.
		if (uuid.equals(MAX_SPEED_UUID.toString())) {
			

			final TextView MaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);

			float Vel = (float)value[0]; 
			if (SpeedUnit == 1)
				Vel = (float)(Vel * 0.62137); // In mph umrechnen
			DecimalFormat df = new DecimalFormat("0");
			df.setRoundingMode(RoundingMode.DOWN);
			String dollarString = df.format(Vel);
			MaxSpeed.setText(dollarString);
			Constants.dMaxSpeed = String.valueOf(dollarString);

			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(MAX_SPEED_CHAR);
			}
		}
		// Same single-byte handling and DOWN rounding as the max speed.
		if (uuid.equals(AVERAGE_SPEED_UUID.toString())) {
			
			final TextView AverageSpeed = (TextView) findViewById(R.id.textViewAverageSpeedValue);

			float Vel = (float)value[0]; 
			if (SpeedUnit == 1)
				Vel = (float)(Vel * 0.62137); // In mph umrechnen
			DecimalFormat df = new DecimalFormat("0");
			df.setRoundingMode(RoundingMode.DOWN);
			String dollarString = df.format(Vel);
			AverageSpeed.setText(dollarString);
			Constants.dAverageSpeed = String.valueOf(dollarString);

			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(AVERAGE_SPEED_CHAR);
			}
		}
		// As with anti-theft, the button text records the state that the click handler reads back.
		if (uuid.equals(HEADLIGHT_ACTIVATION_UUID.toString())) {
			
			final Button btnHeadlightActivation = (Button) findViewById(R.id.btnHeadlightActivation);

			Constants.dLight_activation_status = (int) value[0];
			
			if (value[0] == 0x00){
				btnHeadlightActivation.setText(R.string.headlightactivationaus);
				btnHeadlightActivation.setTextColor(Color.RED);
			}
			if (value[0] == 0x01){
				btnHeadlightActivation.setText(R.string.headlightactivationon);
				btnHeadlightActivation.setTextColor(Color.GREEN);
            }

			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(HEADLIGHT_ACTIVATION_CHAR);
			}
		}
		// Four bytes, little-endian, shown with at least six digits through the "000000" pattern;
		// for example 1234 shows as 001234. The field is enabled only after this first value
		// arrives.
		if (uuid.equals(PASSWORD_UUID.toString())) {
	
			final TextView sendpassword = (TextView) findViewById(R.id.editTextPassword);

			for (int i =0; i < value.length; i++){
				rValue[i] = value[i];
				if (rValue[i] < 0)
					rValue[i]+=256;
			}
			float password = rValue[0] + rValue[1]*256 + rValue[2]*65536 +rValue[3]*16777216; 
			
			DecimalFormat df = new DecimalFormat("000000");
			df.setRoundingMode(RoundingMode.DOWN);
			String pw = df.format(password);
			sendpassword.setText(pw);
			
			sendpassword.setEnabled(true);

			final Button sPassword = (Button) findViewById(R.id.btnSendPassword);
			// Re-enables the send button only after a user send, the counterpart of disabling it
			// in btnSendPassword.
			if (setPassword)
				sPassword.setEnabled(true);
    		

			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(PASSWORD_CHAR);
			}
		}
		// Four-byte little-endian minute count split into hours and minutes; for example 125 shows
		// as 2 h 5 m.
		if (uuid.equals(DURATION_UUID.toString())) {
			
			final TextView duration = (TextView) findViewById(R.id.textViewTime);
			for (int i =0; i < value.length; i++){
				rValue[i] = value[i];
				if (rValue[i] < 0)
					rValue[i]+=256;
			}
			int minutes =(rValue[0] + rValue[1]*256 + rValue[2]*65536 +rValue[3]*16777216); 

			int minutes2 = minutes;
			int hour = minutes2/60;
			minutes2 = minutes2%60;
			DecimalFormat df = new DecimalFormat("0");
			df.setRoundingMode(RoundingMode.DOWN);
			String drivenTime = df.format((float)hour)+" "+getResources().getString(R.string.h)+" "+ 
			df.format((float)minutes2)+" "+getResources().getString(R.string.m);
			duration.setText(drivenTime);
			Constants.dDuration = String.valueOf(drivenTime);


			if(READ_ALL_CHAR_AT_START == true){
				Read_All_Char_AtStart(DURATION_CHAR);
			}
		}
	}

	// ---------------------------------------------------------------------------
	public void addListenerOnButton() {

		final SeekBar saSpeedToDivide = (SeekBar) findViewById(R.id.seekBarSpeedToDivide);
		final SeekBar saDivider = (SeekBar) findViewById(R.id.skDivider);
		final SeekBar saVisibility = (SeekBar) findViewById(R.id.skVisibility);
		final RadioButton rAnalog = (RadioButton) findViewById(R.id.radioButtonMotorClassic);
		final RadioButton rLcd = (RadioButton) findViewById(R.id.radioButtonMotorActive);
		final RadioButton rYamaha = (RadioButton) findViewById(R.id.radioButtonMotorYamaha);
		final SeekBar saWheelDiameter = (SeekBar) findViewById(R.id.sbWheelSize);
		final RadioButton rFreeze = (RadioButton) findViewById(R.id.radioButtonFreeze);
		final RadioButton rDivide = (RadioButton) findViewById(R.id.radioButtonDivide);
		final RadioGroup rMotor = (RadioGroup) findViewById(R.id.radioGroupMotor);
		final RadioGroup rMode = (RadioGroup) findViewById(R.id.radioGroupMode);
		final Button sendModuleName = (Button) findViewById(R.id.buttonSend);
		final TextView modulnametext = (TextView) findViewById(R.id.txtModuleName);
		final TextView password = (TextView) findViewById(R.id.editTextPassword);
		final Button btnAlwayON = (Button) findViewById(R.id.buttonAlwaysON);
        final Button btnTemporaryON = (Button) findViewById(R.id.buttonTemporaryON);
		final Button btnAntiTheft = (Button) findViewById(R.id.buttonAntiTheft);
		final Button btnHeadlightActivation = (Button) findViewById(R.id.btnHeadlightActivation);
		final Button btnSendPassword = (Button) findViewById(R.id.btnSendPassword);

		final TextView viewTotalDistance = (TextView) findViewById(R.id.textViewTotalDistanceValue);
		final TextView viewDistance = (TextView) findViewById(R.id.textViewDistanceValue);
		final TextView viewMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		final TextView viewAverageSpeed = (TextView) findViewById(R.id.textViewAverageSpeedValue);
		final TextView viewCurrentSpeed = (TextView) findViewById(R.id.textViewGeschwindigkeit);
		final TextView viewDuration = (TextView) findViewById(R.id.textViewTime);
        // A long press on the current speed resets average speed, max speed, distance and duration
        // by writing a single 0 byte to each. Each write is followed by a read-back, with 500 ms
        // pauses so the requests go out one after another.
        viewCurrentSpeed.setOnLongClickListener(new View.OnLongClickListener() 
        {
        	
        	@Override public boolean onLongClick(View view) 
        	{
        		if (AVERAGE_SPEED_CHAR == null) return true;
        		
        		AVERAGE_SPEED_CHAR.setValue(new byte[] {(byte)00});
    			getBleService().getBleManager().writeCharacteristic(AVERAGE_SPEED_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			characteristics_lesen(AVERAGE_SPEED_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
        		MAX_SPEED_CHAR.setValue(new byte[] {(byte)00});
    			getBleService().getBleManager().writeCharacteristic(MAX_SPEED_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			characteristics_lesen(MAX_SPEED_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
        		DISTANCE_CHAR.setValue(new byte[] {(byte)00});
    			getBleService().getBleManager().writeCharacteristic(DISTANCE_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			characteristics_lesen(DISTANCE_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
        		DURATION_CHAR.setValue(new byte[] {(byte)00});
    			getBleService().getBleManager().writeCharacteristic(DURATION_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			characteristics_lesen(DURATION_CHAR);
        		return true;
        	}
        	
        });
        // A long press here resets only the average speed.
        viewAverageSpeed.setOnLongClickListener(new View.OnLongClickListener() 
        {
        	
        	@Override public boolean onLongClick(View view) 
        	{
        		if (AVERAGE_SPEED_CHAR == null) return true;
        		AVERAGE_SPEED_CHAR.setValue(new byte[] {(byte)0x00});
    			getBleService().getBleManager().writeCharacteristic(AVERAGE_SPEED_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			characteristics_lesen(AVERAGE_SPEED_CHAR);
        		return true;
        	}
        	
        });
        // A long press here resets only the max speed.
        viewMaxSpeed.setOnLongClickListener(new View.OnLongClickListener() 
        {
        	
        	@Override public boolean onLongClick(View view) 
        	{
        		if (MAX_SPEED_CHAR == null) return true;
        		MAX_SPEED_CHAR.setValue(new byte[] {(byte)0x00});
    			getBleService().getBleManager().writeCharacteristic(MAX_SPEED_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			characteristics_lesen(MAX_SPEED_CHAR);
        		return true;
        	}
        	
        });
        // A long press here resets only the trip distance.
        viewDistance.setOnLongClickListener(new View.OnLongClickListener() 
        {
        	
        	@Override public boolean onLongClick(View view) 
        	{
        		if (DISTANCE_CHAR == null) return true;
        		DISTANCE_CHAR.setValue(new byte[] {(byte)0x00});
    			getBleService().getBleManager().writeCharacteristic(DISTANCE_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			characteristics_lesen(DISTANCE_CHAR);
    			
        		return true;
        	}
        	
        });
        // A long press here resets the total distance by writing a single 0 byte.
        viewTotalDistance.setOnLongClickListener(new View.OnLongClickListener() 
        {
        	
        	@Override public boolean onLongClick(View view) 
        	{
        		if (TOTAL_DISTANCE_CHAR == null) return true;
        		TOTAL_DISTANCE_CHAR.setValue(new byte[] {(byte)0x00});
    			getBleService().getBleManager().writeCharacteristic(TOTAL_DISTANCE_CHAR);
    			try {
    				Thread.sleep(500);
    			} catch (InterruptedException e) {
    				e.printStackTrace();
    			}
    			characteristics_lesen(TOTAL_DISTANCE_CHAR);
        		return true;
        	}
        	
        });

		// Chooses the value from the button's current text: if it equals the temporaryoff string,
		// 1 is written, otherwise 0.
		btnTemporaryON.setOnClickListener(new View.OnClickListener() 
        {
        	@Override public void onClick(View view)
    		{
    			if (TEMPORARY_ON_CHAR == null) return;
    			final Button btnTemporaryON = (Button) findViewById(R.id.buttonTemporaryON);
    			String ckbText = btnTemporaryON.getText().toString();
    			String TemporaryOFF = getResources().getString(R.string.temporaryoff);
    			String TemporaryON = getResources().getString(R.string.temporaryon);
    			
    			if (ckbText.equals(TemporaryOFF)){
    				TEMPORARY_ON_CHAR.setValue(new byte[] {(byte)0x01});
        			getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
        			try {
        				Thread.sleep(500);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        			characteristics_lesen(TEMPORARY_ON_CHAR);
    			}
    			else{
    				TEMPORARY_ON_CHAR.setValue(new byte[] {(byte)0x00});
        			getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
        			try {
        				Thread.sleep(500);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        			characteristics_lesen(TEMPORARY_ON_CHAR);
    			}
    		}
    	});
        
		// Switching always-on on also writes 1 to the temporary characteristic after a pause;
		// switching it off writes only always-on 0.
		btnAlwayON.setOnClickListener(new View.OnClickListener() 
        {
        	@Override public void onClick(View view)
    		{
    			if (ALWAYS_ON_CHAR == null) return;
    			final Button btnAlwaysON = (Button) findViewById(R.id.buttonAlwaysON);
    			String ckbText = btnAlwaysON.getText().toString();
    			String AlwaysOFF = getResources().getString(R.string.alwaysoff);
    			String AlwaysON = getResources().getString(R.string.alwayson);

    			if (ckbText.equals(AlwaysOFF)){
    				ALWAYS_ON_CHAR.setValue(new byte[] {(byte)0x01});
        			getBleService().getBleManager().writeCharacteristic(ALWAYS_ON_CHAR);
        			try {
        				Thread.sleep(500);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        			characteristics_lesen(ALWAYS_ON_CHAR);
        			try {
        				Thread.sleep(500);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        			TEMPORARY_ON_CHAR.setValue(new byte[] {(byte)0x01});
        			getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
        			try {
        				Thread.sleep(500);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        			characteristics_lesen(TEMPORARY_ON_CHAR);
    			}
    			else{
    				ALWAYS_ON_CHAR.setValue(new byte[] {(byte)0x00});
        			getBleService().getBleManager().writeCharacteristic(ALWAYS_ON_CHAR);
        			try {
        				Thread.sleep(500);
        			} catch (InterruptedException e) {
        				e.printStackTrace();
        			}
        			characteristics_lesen(ALWAYS_ON_CHAR);
    			}
    		}
    	});
        
		// The name and password fields become editable only after a tap; their send handlers make
		// them non-focusable again once the value is sent.
		modulnametext.setOnClickListener(new View.OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				modulnametext.setFocusableInTouchMode(true);
				modulnametext.setFocusable(true);
			}
        });
		
		password.setOnClickListener(new View.OnClickListener() 
        {
			
			@Override
			public void onClick(View v) 
			{
				password.setFocusableInTouchMode(true);
				password.setFocusable(true);
			}
        });
			
		// Writes 0 for divide and 1 for freeze; the read-back goes through the MODE branch, which
		// updates the slider and labels.
		rMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (MODE_CHAR == null) return;

				// Ignores changes made by the MODE branch itself, so a device value is not echoed
				// back.
				if (modeFromDevice) return;
				if (rDivide.isChecked()){
					MODE_CHAR.setValue(new byte[] {(byte)0x00});

					getBleService().getBleManager().writeCharacteristic(MODE_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(MODE_CHAR);
				}
				if (rFreeze.isChecked()){
		   			MODE_CHAR.setValue(new byte[] {(byte)0x01});

					getBleService().getBleManager().writeCharacteristic(MODE_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(MODE_CHAR);

				}

			}
		});

		// Sends progress + 150 as one byte, so progress 60 writes 210, and the read-back resets
		// the slider from the device's value.
		saWheelDiameter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (DIAMETER_CHAR == null) return;

				final TextView Diameter = (TextView) findViewById(R.id.txtViewRaddurchmesser);
				DIAMETER_CHAR.setValue(new byte[] {(byte)(saWheelDiameter.getProgress()+150)});

                getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
            	try {
            		Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                characteristics_lesen(DIAMETER_CHAR);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// The ifs run in order and later matches overwrite KEY. For example, progress 60
				// (210 cm) passes every check up to the one starting at 200 and ends as |26".
				String KEY = "";

				if ((seekBar.getProgress()+150) >= 150 && (seekBar.getProgress()) <= 166){
					KEY = "|20\"";
				}
				if ((seekBar.getProgress()+150) >= 167 && (seekBar.getProgress()) <= 184){
					KEY = "|22\"";
				}
				if ((seekBar.getProgress()+150) >= 185 && (seekBar.getProgress()) <= 199){
					KEY = "|24\"";
				}
				if ((seekBar.getProgress()+150) >= 200 && (seekBar.getProgress()) <= 215){
					KEY = "|26\"";
				}
				if ((seekBar.getProgress()+150) >= 216 && (seekBar.getProgress()) <= 227){
					KEY = "|28\"";
				}
				if ((seekBar.getProgress()+150) >= 228 && (seekBar.getProgress()) <= 250){
					KEY = "|29\"";
				}

				String uhrzeitString =  getResources().getString(R.string.wheelsize)+" "+Integer.toString(seekBar.getProgress()+150)+"cm"+KEY;
				TextView viewDiameter = (TextView) findViewById(R.id.txtWheelSize);
				viewDiameter.setText(uhrzeitString);
			}
		});

		// The three radio buttons map to 0, 1 and 2. Only the checked button's branch writes.
		rMotor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (MOTOR_CHAR == null) return;

				if (rAnalog.isChecked()){
		   			MOTOR_CHAR.setValue(new byte[] {(byte)0x00});

					getBleService().getBleManager().writeCharacteristic(MOTOR_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(MOTOR_CHAR);
				}
				if (rLcd.isChecked()){
		   			MOTOR_CHAR.setValue(new byte[] {(byte)0x01});

					getBleService().getBleManager().writeCharacteristic(MOTOR_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(MOTOR_CHAR);

				}
				if (rYamaha.isChecked()){
		   			MOTOR_CHAR.setValue(new byte[] {(byte)0x02});

					getBleService().getBleManager().writeCharacteristic(MOTOR_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(MOTOR_CHAR);

				}

			}
		});


		// Progress 0 is sent as 1, so the device never gets 0. The divider is read back as well as
		// the speed.
		saSpeedToDivide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (SPEED_TO_DIVIDE_CHAR == null) return;
				final TextView viewDivideSpeed =(TextView)findViewById(R.id.textViewDivideSpeedValueDemo);
				if (seekBar.getProgress() > 0){
					SPEED_TO_DIVIDE_CHAR.setValue(new byte[] {(byte)(saSpeedToDivide.getProgress())});
				}
				else{
					SPEED_TO_DIVIDE_CHAR.setValue(new byte[] {(byte)(0x01)});
				}
				
				getBleService().getBleManager().writeCharacteristic(SPEED_TO_DIVIDE_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(SPEED_TO_DIVIDE_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(DIVIDER_CHAR);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				// The label is updated live while dragging; only releasing the slider sends a
				// value. In mph mode the progress is converted and cut, for example 25 becomes 15.
				final TextView speedToDivide = (TextView) findViewById(R.id.textViewDivideSpeedValue);
				float p = (float)seekBar.getProgress();
				String strSpeedToDivide;
				if (SpeedUnit == 0){
					if(DivideFreeze == 0){
						strSpeedToDivide = getResources().getString(R.string.speedtodivide)+" "+Integer.toString(seekBar.getProgress())+" km/h";
					} else{
						strSpeedToDivide = getResources().getString(R.string.speedtofreeze)+" "+Integer.toString(seekBar.getProgress())+" km/h";
					}
					
				} else{
					p=(float)(p*0.62137);
					if(DivideFreeze == 0){
						strSpeedToDivide = getResources().getString(R.string.speedtodivide)+" "+Integer.toString((int)(p))+" mph";
					} else{
						strSpeedToDivide = getResources().getString(R.string.speedtofreeze)+" "+Integer.toString((int)(p))+" mph";
					}
				}
				speedToDivide.setText(strSpeedToDivide);

			}
		});

		// Sends progress + 6, then reads back both divider and speed-to-divide.
		saDivider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {				
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (DIVIDER_CHAR == null) return;
			
				int data = seekBar.getProgress()+6;
		        DIVIDER_CHAR.setValue(new byte[] {(byte)data});

                getBleService().getBleManager().writeCharacteristic(DIVIDER_CHAR);
            	try {
            		Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                characteristics_lesen(DIVIDER_CHAR);
            	try {
            		Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                characteristics_lesen(SPEED_TO_DIVIDE_CHAR);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				final TextView viewDividerSec = (TextView) findViewById(R.id.txtDividerLabel);

				// Live label: progress 6 gives divider 1.2 and max 30 km/h, which in mph mode is
				// 18.64 and shows as 18 through DOWN rounding.
				float divider = (progress + 6.0F)/10.0F;
				
				float vmax = 25.0F*divider;
				
				if (SpeedUnit == 1)
					vmax= (float)(vmax  * 0.62137);
				
				DecimalFormat df = new DecimalFormat("0");
				df.setRoundingMode(RoundingMode.DOWN);
				String s = df.format(vmax);
				String maxText = " |Max: " + s;
				if (SpeedUnit == 0)
					maxText += " km/h";
				else
					maxText += " mph";
				
				
				
				viewDividerSec.setText(getResources().getString(R.string.divider) +" "+ Float.toString(divider)+maxText);
				
				

			}
		});

		// Sends the password as a four-byte little-endian int, matching how the PASSWORD branch
		// decodes it.
		btnSendPassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (PASSWORD_CHAR == null) return;

				byte[] lol = new byte[4];
				// Integer.parseInt needs the field to hold a decimal int. Empty or non-numeric
				// text is not sent.
				byte[] bigEndian;
				try {
					bigEndian = ByteBuffer.allocate(4).putInt(Integer.parseInt(password.getText().toString())).array();
				} catch (NumberFormatException e) {
					return;
				}

				// Little-Endian an das Modul senden
		   		if (password.getText().length() > 0){
		   			// ByteBuffer writes big-endian, so the bytes are reversed; for example 123456
		   			// = 0x0001E240 becomes 40 E2 01 00.
		   			lol[3] = bigEndian[0];
		   		}
		   		lol[2] = bigEndian[1];
				lol[1] = bigEndian[2];
				lol[0] = bigEndian[3];

				PASSWORD_CHAR.setValue(lol);
				getBleService().getBleManager().writeCharacteristic(PASSWORD_CHAR);
				
				final Button sendpasswort = (Button) findViewById(R.id.btnSendPassword);
				// The button stays disabled until the read-back arrives, and setPassword lets that
				// read-back enable it again.
				sendpasswort.setEnabled(false);

				setPassword = true;
            	try {
            		Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

    			password.setFocusableInTouchMode(false);
    			password.setFocusable(false);
                characteristics_lesen(PASSWORD_CHAR);
			}
		});


		// Send Modulname
		sendModuleName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
		   		if (MODULE_NAME_CHAR == null) return;

		   		// The module name is always sent as 16 bytes. Each char keeps only its low 8 bits,
		   		// so 'A' becomes 0x41, and the rest is filled with 0. A name longer than 16 chars
		   		// is cut to its first 16.
		   		byte[] lol = new byte[16];
		   		if (modulnametext.getText().length() > 0){
		   			for (int i = 0; i < modulnametext.getText().length() && i < 16; i++){
		   				lol[i] = (byte)modulnametext.getText().charAt(i);
		   			}
		   		}
		   		// Text of 16 or more chars skips this loop. Shorter text only rewrites bytes that
		   		// new byte[16] already set to 0.
		   		for (int i = modulnametext.getText().length(); i <= 15; i++){
		   			lol[i] = 0;

		   		}

				MODULE_NAME_CHAR.setValue(lol);
				getBleService().getBleManager().writeCharacteristic(MODULE_NAME_CHAR);
				
				final Button unT = (Button) findViewById(R.id.buttonSend);
				unT.setEnabled(false);

				setModuleName = true;
            	try {
            		Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

    			modulnametext.setFocusableInTouchMode(false);
    			modulnametext.setFocusable(false);
                characteristics_lesen(MODULE_NAME_CHAR);
			}
		});

		// On release, values up to 5 first raise a warning dialog. The value is written in any
		// case: the progress itself up to 120, or 0x7F above it.
		saVisibility.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (VISIBILITY_CHAR == null) return;

				final TextView Visibility = (TextView) findViewById(R.id.txtViewVisibility);
				if (seekBar.getProgress() <= 5){					
					AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setMessage(R.string.visibilityalert).setPositiveButton(R.string.ok, visiblityAlertClickListener)
						.setNegativeButton(R.string.cancel, visiblityAlertClickListener).show();
				}
				if (seekBar.getProgress() <= 120){
					VISIBILITY_CHAR.setValue(new byte[] {(byte)saVisibility.getProgress()});
				}
				else{
					VISIBILITY_CHAR.setValue(new byte[] {(byte)0x7F});
				}
                getBleService().getBleManager().writeCharacteristic(VISIBILITY_CHAR);
                try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                characteristics_lesen(VISIBILITY_CHAR);

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Mirrors the VISIBILITY branch: twice the progress in seconds up to 120,
				// otherwise the infinite string.
				final TextView viewVisibilitySec = (TextView)findViewById(R.id.txtVisibilityLabel);
				int p = saVisibility.getProgress();
				if (p <= 120)
					viewVisibilitySec.setText(getResources().getString(R.string.visibility)+" "+Integer.toString(p*2)+" "+getResources().getString(R.string.sec));
				else
					viewVisibilitySec.setText(getResources().getString(R.string.visibility)+" "+getResources().getString(R.string.infinite));

			}
		});

		// Turning anti-theft on shows an alert after the write. If the text matches neither
		// string, nothing is written but the value is still read back, which resets the text.
		btnAntiTheft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
    			if (ANTI_THEFT_CHAR == null) return;

    			final Button btnAntiTheft = (Button) findViewById(R.id.buttonAntiTheft);
    			String ckbText = btnAntiTheft.getText().toString();
    			String AntiTheftOFF = getResources().getString(R.string.antitheftoff);
    			String AntiTheftON = getResources().getString(R.string.antithefton);
    			if (ckbText.equals(AntiTheftOFF)){
    				ANTI_THEFT_CHAR.setValue(new byte[] {(byte)0x01});
        			getBleService().getBleManager().writeCharacteristic(ANTI_THEFT_CHAR);
        			
        			AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
    				builder.setMessage(R.string.antitheftalert).setPositiveButton(R.string.ok, null).show();
    			}
    			else if (ckbText.equals(AntiTheftON)){
    				ANTI_THEFT_CHAR.setValue(new byte[] {(byte)0x00});
        			getBleService().getBleManager().writeCharacteristic(ANTI_THEFT_CHAR);
    			}            	
            	try {
            		Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
                characteristics_lesen(ANTI_THEFT_CHAR);
			}
		});
		// Same text-as-state toggle as anti-theft, without a dialog.
		btnHeadlightActivation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
    			if (HEADLIGHT_ACTIVATION_CHAR == null) return;

    			final Button btnHeadlightActivation = (Button) findViewById(R.id.btnHeadlightActivation);
    			String ckbText = btnHeadlightActivation.getText().toString();
    			String HeadlightActivationOFF = getResources().getString(R.string.headlightactivationaus);
    			String HeadlightActivationON = getResources().getString(R.string.headlightactivationon);
    			if (ckbText.equals(HeadlightActivationOFF)){
    				HEADLIGHT_ACTIVATION_CHAR.setValue(new byte[] {(byte)0x01});
        			getBleService().getBleManager().writeCharacteristic(HEADLIGHT_ACTIVATION_CHAR);
    			}
    			else if (ckbText.equals(HeadlightActivationON)){
    				HEADLIGHT_ACTIVATION_CHAR.setValue(new byte[] {(byte)0x00});
        			getBleService().getBleManager().writeCharacteristic(HEADLIGHT_ACTIVATION_CHAR);
    			}            	
            	try {
            		Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
                characteristics_lesen(HEADLIGHT_ACTIVATION_CHAR);
			}
		});
		  
		    // A long press on the duration resets only the duration.
		    viewDuration.setOnLongClickListener(new View.OnLongClickListener() 
	    	{
		    	
		    	@Override public boolean onLongClick(View view) 
		    	{
			    	if (DURATION_CHAR == null) return true;
			    	DURATION_CHAR.setValue(new byte[] {(byte)00});
					getBleService().getBleManager().writeCharacteristic(DURATION_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(DURATION_CHAR);
					return true;
	    		}
	    	});	    
	}


	/**
	 * Returns true without inflating a menu, so the options menu is empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Entry point of the data flow: once services are known, the module's service is looked up and
	 * passed on to start the read chain.
	 */
	@Override
	public void onServiceDiscovered() {

		displayGattService(getBleService().getService(PUMAPED_SERVICE_UUID));
	}

}
