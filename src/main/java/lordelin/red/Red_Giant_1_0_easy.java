/*
 * Runs a ride screen for a Bluetooth LE bike module: it shows telemetry the module sends and
 * writes setting changes back to it as short byte commands. onCreate inflates the layout and
 * initControls stores every view in static Constants fields. onServiceDiscovered then resolves the
 * module's two characteristics into Constants and enables their notifications. onDataAvailable
 * ignores payloads until both of those steps have set their flags. After that it turns the bytes
 * into unsigned values and routes them by characteristic, and on the notification characteristic
 * also by the first byte (0x01, 0x02, 0x03), into views and mirrored Constants values. The click,
 * long-click and slider listeners build a payload whose first byte selects the setting and write
 * it to the read/write characteristic, so they rely on onServiceDiscovered having run first.
 */
package lordelin.red;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Relies on the base activity for getBleService, getDeviceName, getDeviceAddress and the
 * onServiceDiscovered and onDataAvailable callbacks. Every view and value it touches lives in
 * static Constants fields, so anything else that reassigns those fields changes what this screen
 * updates.
 */
public class Red_Giant_1_0_easy extends BleServiceBindingActivity {
	private final static String TAG = Red_Giant_1_0_easy.class.getSimpleName();

	//states
	private boolean controlsInitialised = false;
	/**
	 * Set only at the end of onServiceDiscovered. Together with controlsInitialised it blocks
	 * onDataAvailable until both the views and the characteristics exist.
	 */
	private boolean serviceInitialised = false;
	/**
	 * Holds the activity itself, so the anonymous listeners can reach it through getContext();
	 * inside them `this` would be the listener, not a Context.
	 */
	private Context mContext;	

	// Activity methods
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initControls, because every findViewById there searches this layout.
		setContentView(R.layout.red_giant_1_0_easy);

		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);


		// Keeps the display on for as long as this window is showing, so live ride values stay
		// readable without touching the screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;

		// Views are stored in Constants before controlsInitialised is set. If a payload arrives
		// earlier, the guard in onDataAvailable drops it instead of writing to unset views.
		initControls();

		controlsInitialised = true;
	}

	/**
	 * Used by the listeners below to build dialogs and to pass a Context to the Constants
	 * formatters.
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * If the module's service is absent, this returns before anything is assigned.
	 * serviceInitialised then stays false, and every later payload is ignored.
	 */
	@Override
	public void onServiceDiscovered() {

		// Look up the module's characteristics and enable their notifications

		if(getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID)==null) return;
		// Stored statically so that every write listener in this class sends through the same
		// characteristic object.
		Constants.ONLY_NOTIFICATIONS_CHAR = 
				getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID)
				.getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
		Constants.READ_WRITE_NOTIFICATE_CHAR = 
				getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID)
				.getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

		// Enables notifications on both characteristics and then requests a read of the read/write
		// one. That characteristic's payload is the settings layout parsed in the
		// READ_WRITE_NOTIFICATE_UUID branch of onDataAvailable.
		getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
		getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);					
		getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

		// Set last, so the flag is true only once both characteristic fields have been assigned.
		serviceInitialised = true;
	}

	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] value) {
		// The base class sees every payload first, including the ones this method then drops
		// because initialisation is incomplete.
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, value);

		// don't update if the rest of initialization has not completed
		if (!controlsInitialised)
			return;
		if (!serviceInitialised)
			return;

		// Java bytes are signed, so each one is moved into 0..255. For example, 0xC8 reads as -56,
		// and adding 256 gives 200. The multi-byte helpers below still receive the raw value[]
		// bytes.
		int[] valueInt = new int[value.length];
		for(int i = 0;i<value.length;i++) {
			valueInt[i] = (int) value[i];
			if(valueInt[i]<0) valueInt[i] = valueInt[i] + 256;
		}

		// Dispatch compares the string form of the uuid argument with each characteristic UUID. A
		// payload matching neither is ignored.
		if (uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString())) {
			// Frame 0x01 reads up to index 19, so it must be at least 20 bytes long. Bytes 1–3
			// hold speeds, 4–7 total distance, 8–11 trip distance, 12–13 duration, 14–16 RPM
			// values and 17–19 torque values.
			if (valueInt[0] == 0x01) {
				Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(value[1]));
				Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(value[2]));
				Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(value[3]));
				Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(
						Constants.getInt32FromBytes(new byte[]
								{value[4], value[5], value[6], value[7]})));
				Constants.txtDistance.setText(Constants.getStringForDistance(
						Constants.getInt32FromBytes(new byte[]
								{value[8], value[9], value[10], value[11]}))); //distance
				// The last two of the four bytes passed are zero, so only bytes 12 and 13
				// contribute to the duration.
				Constants.txtDuration.setText(Constants.getStringForDuration3(getContext(),
						Constants.getInt32FromBytes(new byte[]{value[12], value[13], 0, 0})));
				// Current RPM is shown as the plain unsigned byte, for example 0x5A is shown as
				// "90", with no formatter.
				Constants.txtCurrentRPM.setText(Integer.toString(valueInt[14]));
				Constants.txtCurrentTorque.setText(Constants.getStringForTorque(valueInt[17]));

				// Each mirrored value is read back from its view after formatting, so Constants
				// holds exactly the text on screen.
				Constants.dAverageSpeed			= Constants.txtAverageSpeed.getText().toString();
				Constants.dCurrentSpeed 		= Constants.txtCurrentSpeed.getText().toString();
				Constants.dMaxSpeed				= Constants.txtMaxSpeed.getText().toString(); 
				Constants.dTotalDistance		= Constants.txtTotalDistance.getText().toString();
				Constants.dDistance				= Constants.txtDistance.getText().toString();
				Constants.dDuration				= Constants.txtDuration.getText().toString();
				Constants.dCurrentRPM			= Constants.txtCurrentRPM.getText().toString();
				// Average and maximum RPM here, and average and maximum torque below, are kept
				// only in Constants. This method sets no view with them.
				Constants.dAverageRPM			= Integer.toString(valueInt[15]); //AvgRPM
				Constants.dMaxRPM				= Integer.toString(valueInt[16]); //MaxRPM
				Constants.dCurrentTorque		= Constants.txtCurrentTorque.getText().toString();
				Constants.dAverageTorque		= Constants.getStringForTorque(valueInt[18]); //AvgTorque Nm
				Constants.dMaxTorque			= Constants.getStringForTorque(valueInt[19]); //MaxTorque Nm
				// Stores the unformatted duration number as a string, next to the formatted
				// dDuration.
				Constants.dDurationRAW			= String.valueOf(Constants.getInt32FromBytes(
						new byte[]{value[12], value[13], 0, 0}));
				// Every 0x01 frame tags the connected module type in Constants.
				Constants.dModulTyp = Constants.MODUL_REDPED_GIANT_FW_1_0;		

			}
			// Frame 0x02 uses byte 1 for mode, byte 2 only for the colour of the current speed
			// text, byte 3 for battery and byte 7 for range. Bytes 8–19 form six 16-bit powers,
			// low byte first. For example, 0x2C, 0x01 gives 44 + 1*256 = 300.
			if (valueInt[0] == 0x02) { //GIANT CAN		
				Constants.txtMode.setText(Constants.getStringForModeGiantCan(valueInt[1])); 
				Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(valueInt[2]));
				Constants.txtBattery.setText(Integer.toString(valueInt[3]));
				Constants.txtBRange.setText(Constants.getStringForBRange(valueInt[7]));

				// Only current user and motor power reach views. Their average and maximum values
				// further down are stored but not displayed.
				Constants.txtCurrentUserPWR.setText(Constants.getStringForUserPWRBosch(valueInt[8] + valueInt[9] * 256));
				Constants.txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRBosch(valueInt[14] + valueInt[15] * 256)); //Motor Power W

				Constants.dMode 				= Constants.txtMode.getText().toString();
				Constants.dBattery 				= Constants.txtBattery.getText().toString();
				Constants.dBRange 				= Constants.txtBRange.getText().toString();
				Constants.dCurrentUserPWR 		= Constants.getStringForUserPWRBosch(valueInt[8] + valueInt[9] * 256); //Leistung aktuell
				Constants.dAverageUserPWR 		= Constants.getStringForUserPWRBosch(valueInt[10] + valueInt[11] * 256); //Leistung AVG
				Constants.dMaxUserPWR 			= Constants.getStringForUserPWRBosch(valueInt[12] + valueInt[13] * 256); //Leistung Max
				Constants.dCurrentMotorPWR 		= Constants.getStringForMotorPWRBosch(valueInt[14] + valueInt[15] * 256); //Motor Power W
				Constants.dAverageMotorPWR 		= Constants.getStringForMotorPWRBosch(valueInt[16] + valueInt[17] * 256); //Motor Power W
				Constants.dMaxMotorPWR 			= Constants.getStringForMotorPWRBosch(valueInt[18] + valueInt[19] * 256); //Motor Power W
			}
			// Frame 0x03 uses bytes 1–4 for two 16-bit Wh/km values, 5–8 for kcal, 9–10 for
			// battery cycles, 11–12 for battery per km, 14–16 for activation counters, 18 for the
			// always flag and 19 for the temporary flag.
			if (valueInt[0] == 0x03) {

				Constants.txtKCAL.setText(Constants.getStringForKCAL(
						Constants.getInt32FromBytes(new byte[]{value[5], value[6], value[7], value[8]})));
				setTuningActivationStatus(valueInt[14],valueInt[15],valueInt[16]);
				// setAlways and setTemporary also store dAlways and dTemporary. The toggle
				// listeners read those fields to decide which value to send next.
				setAlways(valueInt[18]);
				setTemporary(valueInt[19]);

				Constants.dCurrentWhPerKM 	= Constants.getStringForWhPerKM((valueInt[1]+ (valueInt[2]*256)));
				Constants.dAverageWhPerKM 	= Constants.getStringForWhPerKM((valueInt[3]+ (valueInt[4]*256)));
				Constants.dKCAL 			= Constants.txtKCAL.getText().toString();
				Constants.dBatteryCycles 	= String.valueOf(Constants.getStringForBatteryCycles(valueInt[9]+(256*valueInt[10])));
				Constants.dCurrentBattPerKM = Constants.getStringForAverageBattPerKM(valueInt[11]);
				Constants.dAverageBattPerKM	= Constants.getStringForAverageBattPerKM(valueInt[12]);

				Constants.dLight_activation_ticks 	= valueInt[14];
				Constants.dwalk_activation_ticks 	= valueInt[15];
				Constants.dMenu_activation_ticks 	= valueInt[16];
				Constants.dAlways					= valueInt[18];
				Constants.dTemporary				= valueInt[19];
			}
		}
		// The settings payload uses byte 0 for visibility, 1 for wheel size, 2 for divider, 3 for
		// speed to divide, bytes 4–7 for the multipliers and 11–19 for the module name. Of the
		// sliders, only the divider is moved on screen; the other values are only stored.
		if (uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString())) {

			setDivider(valueInt[2]);
			setTuningActivationButtons(valueInt[4], valueInt[5],valueInt[6],valueInt[7]);

			Constants.dVisibility 		= valueInt[0];
			Constants.dWheelSize		= valueInt[1];
			Constants.dDivider			= valueInt[2];
			Constants.dSpeedToDivide	= valueInt[3];
			Constants.dWalkMultiplikator = valueInt[4];
			Constants.dLightMultiplikator= valueInt[5];
			Constants.dModeTurboMultiplikator = valueInt[6];
			// copyOfRange(11, 20) takes the nine values at indexes 11 to 19. That is the same
			// nine-byte length the 0x08 name command sends.
			Constants.dModuleName = Constants.getStringFromCharArray(
					Arrays.copyOfRange(valueInt, 11, 20));
		}
	}

	/**
	 * A counter above 100 is shown green as counter − 101, and any other value is shown red as
	 * counter − 1. For example, 105 shows "4" in green, 3 shows "2" in red and 0 shows "-1" in
	 * red.
	 */
	private void setTuningActivationStatus(int lightCounter,int walkCounter, int menuCounter) {

		if (lightCounter > 100) {
			int ticksLeft = lightCounter - 1 - 100;
			Constants.txtLightStatus.setText(String.valueOf(ticksLeft));
			Constants.txtLightStatus.setTextColor(Color.GREEN);
		} else {
			int ticksLeft = lightCounter - 1;
			Constants.txtLightStatus.setText(String.valueOf(ticksLeft));
			Constants.txtLightStatus.setTextColor(Color.RED);
		}

		if (walkCounter > 100) {
			int ticksLeft = walkCounter - 1 - 100;
			Constants.txtWalkStatus.setText(String.valueOf(ticksLeft));
			Constants.txtWalkStatus.setTextColor(Color.GREEN);
		} else {
			int ticksLeft = walkCounter - 1;
			Constants.txtWalkStatus.setText(String.valueOf(ticksLeft));
			Constants.txtWalkStatus.setTextColor(Color.RED);
		}

		if (menuCounter > 100) {
			int ticksLeft = menuCounter - 1 - 100;
			Constants.txtMenuStatus.setText(String.valueOf(ticksLeft));
			Constants.txtMenuStatus.setTextColor(Color.GREEN);
		} else {
			int ticksLeft = menuCounter - 1;
			Constants.txtMenuStatus.setText(String.valueOf(ticksLeft));
			Constants.txtMenuStatus.setTextColor(Color.RED);
		}
	}	

	/**
	 * Keeps the two tuning toggles mutually exclusive: 0 checks divide, and any other value checks
	 * freeze. This matches the 0 and 1 that the two tuning-mode listeners send.
	 */
	private void setTuningMode(int tuningMode) {
		if(tuningMode == 0) {
			Constants.btnTuningModeDivide.setChecked(true);
			Constants.btnTuningModeFreeze.setChecked(false);
		} else {
			Constants.btnTuningModeDivide.setChecked(false);
			Constants.btnTuningModeFreeze.setChecked(true);			
		}

	}
	
	/**
	 * The send button is re-enabled and unchecked only after Constants.setModuleName has been set,
	 * which the send-name listener does.
	 */
	private void setModuleName(String moduleName) {
		Constants.txtModuleName.setText(moduleName);
		Constants.txtModuleName.setEnabled(true);
		if(Constants.setModuleName) {
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
			
		}		
	}
	
	/**
	 * Tapping the name field makes it editable. The send-name listener clears both focus flags
	 * again after sending.
	 */
	private View.OnClickListener mTextViewModuleNameClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Constants.txtModuleName.setFocusableInTouchMode(true);
			Constants.txtModuleName.setFocusable(true);			
		}
	};
	
	/**
	 * Values other than 0 and 1 are still stored in dTemporary but leave the toggle and the status
	 * text unchanged.
	 */
	private void setTemporary(int temporary) {
		Constants.dTemporary = temporary;
		if(temporary == 0) {
			
			Constants.btnTemporary.setChecked(false);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor(Color.RED);
		}
		if(temporary == 1) {
			Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));			
			Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}

	}	

	/**
	 * As with setTemporary, only 0 and 1 change the toggle, while every value is stored for
	 * mAlwaysClickListener.
	 */
	private void setAlways(int always) {
		Constants.dAlways = always;
		if(always == 0) {
			Constants.btnAlways.setChecked(false);

		} else if (always == 1){
			Constants.btnAlways.setChecked(true);
		}

	}
	/**
	 * The same slider value is worded differently depending on which tuning-mode toggle is
	 * checked.
	 */
	private String getStringForSpeedToDivideSlider(int value) {
		if(Constants.btnTuningModeDivide.isChecked()) {
			return Constants.getStringForSpeedToDivideSlider(getContext(), value);
		}
		return Constants.getStringForSpeedToFreezeSlider(getContext(), value);		
	}	

	/**
	 * Stores the device-reported multipliers so that the cycling click listeners count on from
	 * them. Each label is the number followed by a resource string, for example "2" plus the light
	 * text. The colour is red at 0 and green otherwise.
	 */
	private void setTuningActivationButtons(int aWalkMultiplikator, int aLightMultiplikator,
	int aMenuMultiplikator, int aModeTurboMultiplikator) {

		Constants.WalkMultiplikator = aWalkMultiplikator; //Walkabschaltung-Sensibilität
		Constants.LightMultiplikator = aLightMultiplikator; //Lichtsensor-Sensibilität
		Constants.MenuMultiplikator = aMenuMultiplikator; // Menu Sensibilität

		String txtLight = Integer.toString(Constants.LightMultiplikator) + "" + 
				getResources().getString(R.string.lightbutton);
		Constants.btnLight.setText(txtLight);

		if (Constants.LightMultiplikator == 0) {
			Constants.btnLight.setTextColor(Color.RED);
		}
		else {
			Constants.btnLight.setTextColor(Color.GREEN);
		}

		String txtWalk = Integer.toString(Constants.WalkMultiplikator) + "" + 
				getResources().getString(R.string.walkbutton);
		Constants.btnWalk.setText(txtWalk);

		if (Constants.WalkMultiplikator == 0) {
			Constants.btnWalk.setTextColor(Color.RED);
		}
		else {
			Constants.btnWalk.setTextColor(Color.GREEN);
		}

		String txtMenu = Integer.toString(Constants.MenuMultiplikator) + "" + 
				getResources().getString(R.string.menu_speed);
		Constants.btnMenu.setText(txtMenu);

		if (Constants.MenuMultiplikator == 0) Constants.btnMenu.setTextColor(Color.RED);
		else Constants.btnMenu.setTextColor(Color.GREEN);

		// Values from onDataAvailable are in 0..255, so exactly one of these two blocks runs.
		// Temporary and always are enabled only when all three multipliers are zero.
		if((Constants.LightMultiplikator == 0) &&
				(Constants.WalkMultiplikator == 0) &&
				(Constants.MenuMultiplikator == 0)) {
			Constants.btnTemporary.setEnabled(true);

			Constants.btnAlways.setEnabled(true);
		}
		
		if((Constants.LightMultiplikator > 0) ||
				(Constants.WalkMultiplikator > 0) ||
				(Constants.MenuMultiplikator > 0)) {
			Constants.btnTemporary.setEnabled(false);

			Constants.btnAlways.setEnabled(false);
		}
	}	

	//Setter helper Methods
	public void setWheelSizeSlider(int value) {
		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), value));

		// The wheel-size slider starts at 150. For example, a device value of 210 becomes progress
		// 60, and the wheel-size listener adds 150 back.
		Constants.sbWheelSize.setProgress(value - 150);
	}

	private void setSpeedToDivide(int value) {
		// The progress is offset by SPEED_TO_DIVIDE_MIN_VALUE, the same constant the
		// speed-to-divide listener adds back before sending.
		Constants.sbSpeedToDivide.setProgress(value - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
		Constants.txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(value));
	}	

	public void setVisibilitySlider(int value) {
		// Visibility maps one to one onto progress, with no offset.
		Constants.sbVisibility.setProgress(value);
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, value));
	}

	public void setDivider(int value) {
		// The divider slider starts at 15. For example, device value 20 becomes progress 5, and
		// mSeekBarDividerChangeListener sends progress + 15.
		Constants.sbDivider.setProgress(value - 15);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider(value));
	}

	//func for all single write buttons
	private void writeCharacteristic(int value1, int value2, BluetoothGattCharacteristic characteristic) {
		// The payload is always set on READ_WRITE_NOTIFICATE_CHAR, and each int is cut to its low
		// 8 bits. Any exception, including one raised before the characteristic is discovered, is
		// caught and dropped, so the call then has no visible effect.
		try {
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { (byte) value1, (byte) value2 });
			getBleService().getBleManager().writeCharacteristic(characteristic);
		} catch (Exception e) {
		}
	}

	//Setup onclick and show and get datas
	private void initControls() {

		// Each lookup is cast straight to its widget type and kept in Constants. The other methods
		// in this class reach these views only through those static fields.
		Constants.txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);

		Constants.txtCurrentSpeed = ((TextView)findViewById(R.id.txtCurrentSpeed));
		Constants.txtMaxSpeed = ((TextView)findViewById(R.id.txtMaxSpeed));
		Constants.txtAverageSpeed = ((TextView)findViewById(R.id.txtAverageSpeed));
		Constants.txtDistance = ((TextView)findViewById(R.id.txtDistance));
		Constants.txtTotalDistance = ((TextView)findViewById(R.id.txtTotalDistance));
		Constants.txtDuration = ((TextView)findViewById(R.id.txtDuration));
		Constants.txtBattery = ((TextView)findViewById(R.id.txtBattery));

		Constants.txtCurrentRPM = ((TextView)findViewById(R.id.txtCurrentRPM));
		Constants.txtAverageRPM = ((TextView)findViewById(R.id.txtAverageRPM));
		Constants.txtMaxRPM = ((TextView)findViewById(R.id.txtMaxRPM));
		Constants.txtTuningStatus = ((TextView)findViewById(R.id.txtTuningStatus));
		Constants.txtCurrentBattPerKM = ((TextView)findViewById(R.id.txtCurrentBattPerKM));
		Constants.txtAverageBattPerKM = ((TextView)findViewById(R.id.txtAverageBattPerKM));

		Constants.txtCurrentBattPerKMLabel = ((TextView)findViewById(R.id.txtCurrentBattPerKMLabel));
		Constants.txtAverageBattPerKMLabel = ((TextView)findViewById(R.id.txtAverageBattPerKMLabel));

		Constants.txtBRange = ((TextView)findViewById(R.id.txtBRange));
		Constants.txtConnectionStatus = ((TextView)findViewById(R.id.txtConnectionStatus));
		Constants.txtCurrentMotorPWR = ((TextView)findViewById(R.id.txtCurrentMotorPWR));
		Constants.txtAverageMotorPWR = ((TextView)findViewById(R.id.txtAverageMotorPWR));
		Constants.txtMaxMotorPWR = ((TextView)findViewById(R.id.txtMaxMotorPWR));

		Constants.txtBatteryCycles = ((TextView)findViewById(R.id.txtBatteryCycles));
		Constants.txtKCAL = ((TextView)findViewById(R.id.txtKCAL));
		Constants.txtMode = ((TextView)findViewById(R.id.txtMode));
		Constants.txtCurrentWhPerKM = ((TextView)findViewById(R.id.txtCurrentWattPerKM));
		Constants.txtAverageWhPerKM = ((TextView)findViewById(R.id.txtAverageWattPerKM));

		Constants.txtCurrentWattPerKMLabel = ((TextView)findViewById(R.id.txtCurrentWattPerKMLabel));
		Constants.txtAverageWattPerKMLabel = ((TextView)findViewById(R.id.txtAverageWattPerKMLabel));

		Constants.txtCurrentTorque = ((TextView)findViewById(R.id.txtCurrentTorque));
		Constants.txtAverageTorque = ((TextView)findViewById(R.id.txtAverageTorque));
		Constants.txtMaxTorque = ((TextView)findViewById(R.id.txtMaxTorque));

		Constants.txtCurrentUserPWR = ((TextView)findViewById(R.id.txtCurrentUserPWR));
		Constants.txtAverageUserPWR = ((TextView)findViewById(R.id.txtAverageUserPWR));
		Constants.txtMaxUserPWR = ((TextView)findViewById(R.id.txtMaxUserPWR));	

		Constants.txtWheelSize = ((TextView)findViewById(R.id.txtWheelSize));
		// The slider text fields point at the label views, which show each slider's formatted
		// value.
		Constants.txtDivider = ((TextView)findViewById(R.id.txtDividerLabel));
		Constants.txtVisibility = ((TextView)findViewById(R.id.txtVisibilityLabel));
		Constants.txtSpeedToDivide = ((TextView)findViewById(R.id.txtSpeedToDivideLabel));
		Constants.txtModuleName = ((TextView)findViewById(R.id.txtModuleName));
		
		Constants.sbWheelSize = (SeekBar)findViewById(R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar)findViewById(R.id.sbDivider);
		Constants.sbVisibility = (SeekBar)findViewById(R.id.sbVisibility);
		Constants.sbSpeedToDivide = (SeekBar)findViewById(R.id.sbSpeedToDivide);
		Constants.btnTemporary = (ToggleButton)findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton)findViewById(R.id.btnAlways);
		Constants.btnTuningModeDivide = (ToggleButton)findViewById(R.id.btnDivide);
		Constants.btnTuningModeFreeze = (ToggleButton)findViewById(R.id.btnFreeze);
		Constants.btnSendModuleName = (ToggleButton)findViewById(R.id.btnSendModuleName);

		Constants.btnMenu = ((Button)findViewById(R.id.btnMenu));
		Constants.btnWalk = ((Button)findViewById(R.id.btnWalk));
		Constants.btnLight = ((Button)findViewById(R.id.btnLight));

		Constants.txtWalkStatus = (TextView)findViewById(R.id.txtWalkStatus);
		Constants.txtLightStatus = (TextView)findViewById(R.id.txtLightStatus);
		Constants.txtMenuStatus = (TextView)findViewById(R.id.txtMenuStatus);		

		// Long presses on the trip views send commands. Among the sliders, only the divider gets a
		// change listener here.
		Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
		Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
		Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
		Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
		Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
		Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);	        

		Constants.sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
		
		Constants.btnTemporary.setOnClickListener(mTemporaryClickListener); //temporär
		Constants.btnAlways.setOnClickListener(mAlwaysClickListener);

		Constants.btnWalk.setOnClickListener(mBtnWalkClickListener);
		Constants.btnLight.setOnClickListener(mBtnLightClickListener);
		Constants.btnMenu.setOnClickListener(mBtnMenuClickListener);

		// Rolling buffers of 20 values and their index are recreated on every onCreate, discarding
		// earlier contents.
		Constants.currentUserPowerAverageArray	= new float[20];
		Constants.currentUserPowerAverageArrayFlag = 0;

		Constants.currentTorqueArray	= new float[20];
		Constants.currentTorqueArrayFlag = 0;

	}

	/**
	 * Asks for a new total distance and sends it as command 0x0A followed by two bytes.
	 */
	private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
			alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

			// Set an EditText view to get user input 
			final EditText input = new EditText(getContext());
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setRawInputType(3);
			alert.setView(input);

			alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					Editable value = input.getText();
					// Hides the soft keyboard before the input is checked, so it closes even when
					// nothing is sent.
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

					int newDistance;
					try {
						// Empty text or a number beyond int range throws here. The handler
						// returns, so the dialog closes and nothing is written.
						newDistance = Integer.parseInt(value.toString());
					} catch (NumberFormatException e) {
						// empty or out-of-range input
						return;
					}

					// Only 0..65535 fits in the two payload bytes. Larger values are dropped
					// without feedback.
					if(newDistance <= 0xFFFF && newDistance >= 0) {
						// ByteBuffer writes big-endian by default, so index 3 is the low byte. For
						// example, 1000 = 0x03E8 becomes {0, 0, 0x03, 0xE8} and is sent as {0x0A,
						// 0xE8, 0x03}.
						byte[] newDistanceArr = ByteBuffer.allocate(4).putInt(newDistance).array();
						byte[] finalDistanceArr = new byte[] {  (byte)0x0A,  newDistanceArr[3],  newDistanceArr[2] };
						try {
							Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(finalDistanceArr);
							getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
						} catch (Exception e) {
						}	

					}

				}
			});

			alert.setNegativeButton(getResources().getString(R.string.cancel), 
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					// Canceled.
				}
			});
			alert.show();
			// Returning true consumes the long press, so no ordinary click follows it.
			return true;
			
		}
	};

	/**
	 * Each trip long press sends 0x09 plus a byte chosen by its view: max speed 0x01, average
	 * speed 0x02, trip distance 0x03, duration 0x04 and current speed 0x07.
	 */
	private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(0x09, 0x07, Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};	

	private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(0x09, 0x04, Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(0x09, 0x02, Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};
	private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(0x09, 0x01, Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(0x09, 0x03, Constants.READ_WRITE_NOTIFICATE_CHAR);

			return true;
		}
	};

	/**
	 * The next value comes from the last device-reported dTemporary, not from the toggle's own
	 * checked state. If the device reported 0, it sends {0x01, 0x01}; otherwise it sends {0x01,
	 * 0x00}. The toggle shows the new state only when setTemporary runs on a later 0x03 frame.
	 */
	private View.OnClickListener mTemporaryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if(Constants.dTemporary == 0) {
					Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x01,  0x01 });
				} else {
					Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x01,  0x00 });
				}
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {

			}
		}
	};

	/**
	 * Works like the temporary toggle but with first byte 0x00, and it decides from dAlways.
	 */
	private View.OnClickListener mAlwaysClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if(Constants.dAlways == 0) {
					Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {  0x00, 0x01 } );
				} else {
					Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {  0x00,  0x00 }); 		 
				}
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {

			}
		}
	};
	
	private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
		try {
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { });
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		} catch (Exception e) {

		}
		return true;
		}
	};
	
	private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			// Characters are cast to bytes, keeping only their low 8 bits, and at most 16 are
			// copied. Text longer than 16 leaves the zero-fill loop empty.
			byte[] newName = new byte[16];
			
			if (Constants.txtModuleName.getText().length() > 0) {
				for (int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++) {
					newName[i] = (byte) Constants.txtModuleName.getText().charAt(i);
				}
			}

			for (int i = Constants.txtModuleName.getText().length(); i <= 15; i++) {
				newName[i] = 0;
			}
			
			Constants.btnSendModuleName.setEnabled(false);
			Constants.btnSendModuleName.setEnabled(true);			
			Constants.setModuleName = true;
			Constants.txtModuleName.setFocusableInTouchMode(false);
			Constants.txtModuleName.setFocusable(false);
			
			// Only the first nine name bytes follow the 0x08 command byte.
			byte[] nameCommand = new byte[] { 0x08, newName[0], newName[1], newName[2], newName[3], newName[4], newName[5], newName[6], newName[7], newName[8], };
			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(nameCommand);
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {
			}		
		}
	};

	/**
	 * Cycles through 0 to 4, so a press at 4 gives 5, which wraps to 0. Every press resends all
	 * three multipliers after 0x06, so the device always receives the complete set. The button
	 * labels are redrawn only when setTuningActivationButtons runs.
	 */
	private View.OnClickListener mBtnWalkClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Constants.WalkMultiplikator++; //range 0 - 4 
			if (Constants.WalkMultiplikator > 4) Constants.WalkMultiplikator = 0;
			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x06, (byte) Constants.WalkMultiplikator, 
						(byte) Constants.LightMultiplikator, (byte) Constants.MenuMultiplikator, 0x00  });
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {
			}		
		}
	};

	/**
	 * Same cycle as walk, applied to the light multiplier, and sent in the same 0x06 layout.
	 */
	private View.OnClickListener mBtnLightClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Constants.LightMultiplikator++;
			if (Constants.LightMultiplikator > 4) Constants.LightMultiplikator = 0;
			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x06, (byte) Constants.WalkMultiplikator, 
						(byte) Constants.LightMultiplikator, (byte)Constants.MenuMultiplikator, 0x00 });
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {
			}		
		}
	};

	/**
	 * Same cycle as walk, applied to the menu multiplier, and sent in the same 0x06 layout.
	 */
	private View.OnClickListener mBtnMenuClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			Constants.MenuMultiplikator++;
			if (Constants.MenuMultiplikator > 4) Constants.MenuMultiplikator = 0;
			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x06, (byte) Constants.WalkMultiplikator, 
						(byte) Constants.LightMultiplikator, (byte)Constants.MenuMultiplikator, 0x00 });
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {
			}
		}
	};	

	/**
	 * Sends 0 when divide is checked, matching setTuningMode, where 0 selects divide.
	 */
	private View.OnClickListener mBtnTuningModeDivideClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			byte tuningMode = Constants.btnTuningModeDivide.isChecked() ? (byte)0 : (byte)1;
			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x0B, tuningMode } );
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {

			}
		}
	}; 

	/**
	 * Sends 1 when freeze is checked, the value setTuningMode treats as freeze.
	 */
	private View.OnClickListener mBtnTuningModeFreezeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			byte tuningMode = Constants.btnTuningModeFreeze.isChecked() ? (byte)1 : (byte)0;
			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x0B, tuningMode } );
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {

			}
		}
	}; 

	private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener 
	= new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// The label updates while dragging. Progress plus 150 gives the wheel size in the same
			// units the device reports.
			Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(),progress + 150));
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				// The sum is cast to a byte, so it must stay at or below 255 to arrive unchanged.
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x03, (byte) (seekBar.getProgress() + 150) });
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {

			}
		}
	};

	private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener 
	= new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(),progress));
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				// Visibility goes out as command 0x02 with the raw progress value.
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x02, (byte) seekBar.getProgress() });
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {

			}		
		} 
	};  

	private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// The label follows the thumb live, but the write is sent only on release, so each
			// drag sends one 0x04 command.
			Constants.txtDivider.setText(Constants.getStringForDividerSlider(progress + 15));
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) { 
			// Adds back the offset of 15 removed in setDivider. For example, progress 5 sends 20.
			int newDivider = seekBar.getProgress() + 15;
			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x04, (byte) newDivider });
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener 
	= new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			Constants.txtSpeedToDivide.setText(
					getStringForSpeedToDivideSlider(progress + Constants.SPEED_TO_DIVIDE_MIN_VALUE));
		}
		public void onStartTrackingTouch(SeekBar seekBar) {}
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				// Speed to divide goes out as command 0x05 with the minimum value added back to
				// the progress.
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x05, (byte) 
						(seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE) });
				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) {
			}		
		} 
	};  
	
	
	
}
