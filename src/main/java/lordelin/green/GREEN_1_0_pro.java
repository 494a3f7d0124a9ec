/*
 * Runs the control screen for one Bluetooth LE bike module. After service discovery,
 * onServiceDiscovered stores the module's characteristics in static fields of Constants, turns on
 * notifications for three data characteristics and reads the main data. onDataAvailable decodes
 * each incoming packet by index into the views and into the d-prefixed mirror fields of Constants.
 * The listeners go the other way: they turn taps, long presses, slider releases and dialog input
 * into small byte arrays and write them to single characteristics. All views, characteristics and
 * flags are shared through Constants, so initControls must run before any listener fires or data
 * arrives, and writes only reach the module once discovery has filled in the characteristics.
 */
package lordelin.green;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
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

public class GREEN_1_0_pro extends BleServiceBindingActivity{
	
	private static final String TAG = GREEN_1_0_pro.class.getSimpleName();
	/**
	 * Set to this activity in onCreate; the anonymous listeners and onDataAvailable use it through
	 * getContext for dialogs and string formatting.
	 */
	private Context mContext;
	
	/**
	 * Cycles the multiplier 0, 1, 2, 3, then back to 0, and sends the whole activation byte again
	 * with the current toggle states. This listener does not change the button's label;
	 * setTuningActivationButtons writes it from incoming settings data.
	 */
	private View.OnClickListener mBtnMenuMultiplikatorClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Constants.MenuMultiplikator++;
			if(Constants.MenuMultiplikator > 3){
				Constants.MenuMultiplikator = 0;
			}
			onTuningActivationModeHighClick(Constants.btnLightTgl.isChecked(), Constants.MenuMultiplikator, Constants.btnModeHighTgl.isChecked(), Constants.btnMenuTgl.isChecked());
		}
	};
	
	/**
	 * Light, mode and menu toggles share one device byte, so each toggle resends the full value
	 * built from all three toggles' current checked states, not just its own.
	 */
	private View.OnClickListener mBtnLightClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onTuningActivationModeHighClick(Constants.btnLightTgl.isChecked(), Constants.MenuMultiplikator, Constants.btnModeHighTgl.isChecked(), Constants.btnMenuTgl.isChecked());
		}
	};
	
	private View.OnClickListener mBtnModusSportClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onTuningActivationModeHighClick(Constants.btnLightTgl.isChecked(), Constants.MenuMultiplikator, Constants.btnModeHighTgl.isChecked(), Constants.btnMenuTgl.isChecked());
		}
	};
	private View.OnClickListener mBtnMenuClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			onTuningActivationModeHighClick(Constants.btnLightTgl.isChecked(), Constants.MenuMultiplikator, Constants.btnModeHighTgl.isChecked(), Constants.btnMenuTgl.isChecked());
		}
	};
	
	
	/**
	 * Long-pressing the current speed writes a single zero byte to reset it; any exception from
	 * the write is swallowed, so nothing is shown to the user.
	 */
	private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			try{
				Constants.CURRENT_SPEED_CHAR.setValue(new byte[] { 0 });
				getBleService().getBleManager().writeCharacteristic(Constants.CURRENT_SPEED_CHAR);
				}catch(Exception ex){}
			return true;
		}
	};
	
	private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			try{
				// Duration reset uses four zero bytes, the same width as the 32-bit duration read
				// from the main data packet.
				Constants.DURATION_CHAR.setValue(new byte[] { 0, 0, 0, 0 });
				getBleService().getBleManager().writeCharacteristic(Constants.DURATION_CHAR);
				}catch(Exception ex){}
			return true;
		}
	};
	
	private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			onAverageSpeedLongClick();
			return true;
		}
	};
	
	private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			onMaxSpeedLongClick();
			return true;
		}
	};
	/**
	 * Resets the trip distance by writing four zero bytes, matching the four-byte distance field
	 * in the main data packet.
	 */
	private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			try{
				Constants.DISTANCE_CHAR.setValue(new byte[] { 0, 0, 0, 0 });
				getBleService().getBleManager().writeCharacteristic(Constants.DISTANCE_CHAR);
				}catch(Exception ex){}
			return true;
		}
	};
	
	/**
	 * Opens a number-entry dialog; the total distance is only written when the user confirms with
	 * a value the positive-button handler accepts.
	 */
	private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			
			final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
			alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
			final EditText input = new EditText(getContext());
			// The number class without a signed flag keeps a minus sign out of the field, so
			// parsing usually yields zero or more.
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setRawInputType(Configuration.KEYBOARD_12KEY);
			alert.setView(input);
			
			alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			Editable value = input.getText();
			InputMethodManager imm = (InputMethodManager)getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard before parsing so it closes even when the input is rejected
			// and nothing is sent.
			imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
			int surplusDistance;
			try{
				surplusDistance = Integer.parseInt(value.toString());
			}catch(NumberFormatException ex){
				// empty or out-of-range input: nothing to send
				return;
			}
			// Only 0 to 65535 fits the two bytes sent; any other number is dropped without a
			// message.
			if(surplusDistance <= 65535 && surplusDistance >= 0){
				byte[] byteDistance = ByteBuffer.allocate(4).putInt(surplusDistance).array();
				byte[] byteValueSend = new byte[2];
				// Sends the low 16 bits low byte first: 1000 = 0x000003E8 goes out as {0xE8,
				// 0x03}.
				byteValueSend[0] = byteDistance[3];
				byteValueSend[1] = byteDistance[2];
				try{
					Constants.TOTAL_DISTANCE_CHAR.setValue(byteValueSend);
					getBleService().getBleManager().writeCharacteristic(Constants.TOTAL_DISTANCE_CHAR);
					}catch(Exception ex){}
				}
			}
			});

			alert.setNegativeButton( getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
//			Canceled.
			}
			});

			alert.show();
			
			return true;
		}
	};
	/**
	 * Runs after the toggle has flipped, so isChecked is the new state: checked writes 1,
	 * unchecked writes 0.
	 */
	private View.OnClickListener mTemporaryClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				if(Constants.btnTemporary.isChecked()){
					Constants.TEMPORARY_ON_CHAR.setValue(new byte[] { 1 });
					}else{
						Constants.TEMPORARY_ON_CHAR.setValue(new byte[] { 0 });
					}
				getBleService().getBleManager().writeCharacteristic(Constants.TEMPORARY_ON_CHAR);
				}catch(Exception ex){}
		}
	};
	/**
	 * Turning Always on also sets the temporary value to 1. When it is turned off, the temporary
	 * characteristic is written again with whatever value it last held.
	 */
	private View.OnClickListener mAlwaysClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try{
				if(Constants.btnAlways.isChecked()){
						Constants.ALWAYS_ON_CHAR.setValue(new byte[] { 1 });
						Constants.TEMPORARY_ON_CHAR.setValue(new byte[] { 1 });
					}else{
						Constants.ALWAYS_ON_CHAR.setValue(new byte[] { 0 });
					}
				getBleService().getBleManager().writeCharacteristic(Constants.ALWAYS_ON_CHAR);
				// Spaces the two writes 500 ms apart; the pause happens on the thread that
				// delivers the click.
				try {
				    Thread.sleep(500);
				} catch(InterruptedException ex) {
				}
				getBleService().getBleManager().writeCharacteristic(Constants.TEMPORARY_ON_CHAR);
				}catch(Exception ex){}
		}
	};
	
	private View.OnClickListener mBtnSendPinListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			byte[] byteValueSend =  new byte[4];
			byte[] byteValuePin = new byte[4];
			try{
				// Sends the PIN low byte first. 1234 = 0x000004D2 goes out as {0xD2, 0x04, 0x00,
				// 0x00}. If parsing fails, nothing is sent.
				byteValuePin = ByteBuffer.allocate(4).putInt(Integer.parseInt(Constants.txtPin.getText().toString())).array();
				}catch(Exception ex){return;}
			if(Constants.txtPin.getText().length() > 0){
				byteValueSend[3] = byteValuePin[0];
			}
			byteValueSend[2] = byteValuePin[1];
			byteValueSend[1] = byteValuePin[2];
			byteValueSend[0] = byteValuePin[3];
			// Locks the PIN controls after sending; setPin re-enables the send button when the
			// next settings packet arrives, because Constants.setPin is now true.
			Constants.btnSendPin.setEnabled(false);
			Constants.btnSendPin.setChecked(true);
			Constants.txtPin.setFocusableInTouchMode(false);
			Constants.txtPin.setFocusable(false);
			Constants.setPin = true;
			try{
				Constants.PIN_CHAR.setValue(byteValueSend);
				getBleService().getBleManager().writeCharacteristic(Constants.PIN_CHAR);
				}catch(Exception ex){}
		}
	};
	
	private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Module names are sent as a fixed 16-byte block. Each character keeps only its low 8
			// bits, and the rest is zero-filled, so "Bike" becomes 'B','i','k','e' and then twelve
			// zeros. Characters after the sixteenth are cut off.
			byte[] byteValueSend = new byte[16];
			if(Constants.txtModuleName.getText().length() > 0){
				for(int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++){
					byteValueSend[i] = (byte)Constants.txtModuleName.getText().charAt(i);
				}
			}
			for(int im = Constants.txtModuleName.getText().length(); im <= 15; im++){
				byteValueSend[im] = (byte) 0;
			}
			// Leaves the button enabled; the name field loses focus until it is tapped again.
			Constants.btnSendModuleName.setEnabled(false);
			Constants.btnSendModuleName.setEnabled(true);
			Constants.setModuleName = true;
			Constants.txtModuleName.setFocusableInTouchMode(false);
			Constants.txtModuleName.setFocusable(false);
			try{
			Constants.MODULE_NAME_CHAR.setValue(byteValueSend);
			getBleService().getBleManager().writeCharacteristic(Constants.MODULE_NAME_CHAR);
			}catch(Exception ex){}
		}
	};
	
	/**
	 * The label follows the slider while dragging, but the device is written only once, on
	 * release.
	 */
	private SeekBar.OnSeekBarChangeListener mSbWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			// The slider starts at 0 while wheel sizes start at 150, so progress 50 shows and
			// sends 200; setWheelSizeSlider subtracts the same 150.
			Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), progress + 150));
			
		}
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		public void onStopTrackingTouch(SeekBar seekBar) {
			onSeekBarWheelSize(seekBar.getProgress() + 150);
		}
	};
	
	private SeekBar.OnSeekBarChangeListener mSbVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(), progress));
		}
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		// Progress up to 120 is sent as is; anything above is sent as 127. For example, 100 sends
		// 100 and 125 sends 127.
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				if(seekBar.getProgress() <= 120){
					Constants.VISIBILITY_CHAR.setValue(new byte[] { (byte) seekBar.getProgress() });
					}else{
						Constants.VISIBILITY_CHAR.setValue(new byte[] { (byte) 127 });
					}
				getBleService().getBleManager().writeCharacteristic(Constants.VISIBILITY_CHAR);
				}catch(Exception ex){}
		}
	};
	
	private SeekBar.OnSeekBarChangeListener mSbDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			// Divider values are offset by 15 from the slider, so progress 0 means divider 15;
			// setDivider reverses this.
			Constants.txtDivider.setText(Constants.getStringForDividerSlider(progress + 15));
		}
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		public void onStopTrackingTouch(SeekBar seekBar) {
			int divider = seekBar.getProgress() + 15;
			onSeekBarDivider(divider);
		}
	};
	
	/**
	 * Sending the PIN clears focusability; tapping the field restores it so the PIN can be edited
	 * again.
	 */
	private View.OnClickListener mTxtPinCodeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Constants.txtPin.setFocusableInTouchMode(true);
			Constants.txtPin.setFocusable(true);
		}
	};
		
	/**
	 * Same unlock for the module name field, whose focus is cleared after the name is sent.
	 */
	private View.OnClickListener mTxtModuleNameClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Constants.txtModuleName.setFocusableInTouchMode(true);
			Constants.txtModuleName.setFocusable(true);
		}
	};
	
	/**
	 * A long press on the battery-cycle text writes a single zero byte to the anti-theft
	 * characteristic.
	 */
	private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			try{
				Constants.ANTI_THEFT_CHAR.setValue(new byte[] { 0 });
				getBleService().getBleManager().writeCharacteristic(Constants.ANTI_THEFT_CHAR);
				}catch(Exception ex){}
			return true;
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The layout must be inflated before initControls, because every findViewById there
	    // depends on it.
	    setContentView(R.layout.green_1_0_pro);
	    ((TextView)findViewById(R.id.txtConnectionStatus)).setVisibility(View.VISIBLE);
	    getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	    // mContext is set before the listeners are bound, so getContext is non-null whenever a
	    // listener runs.
	    mContext = this;
	    initControls();
	}
	
	public Context getContext() {
		return mContext;
	}

	/**
	 * Called once the module's services are known; every write and read in this class depends on
	 * the fields filled in here.
	 */
	@Override
	public void onServiceDiscovered() {
		BluetoothGattService gattService;
		gattService = getBleService().getService(Constants.PUMAPED_SERVICE_UUID);
		
		// Without the service, the early return leaves every characteristic field in Constants as
		// it was, and nothing is subscribed or read.
		if (gattService == null) {
			return;
		}
		// getCharacteristic returns null for a UUID the service lacks, so a module without one of
		// these leaves that field null.
		Constants.ALWAYS_ON_CHAR = gattService.getCharacteristic(Constants.ALWAYS_UUID);
		Constants.TEMPORARY_ON_CHAR = gattService.getCharacteristic(Constants.TEMPORARY_UUID);
		Constants.DIAMETER_CHAR = gattService.getCharacteristic(Constants.WHEEL_SIZE_UUID);
		Constants.MOTOR_CHAR = gattService.getCharacteristic(Constants.MOTOR_UUID);
		Constants.DIVIDER_CHAR = gattService.getCharacteristic(Constants.DIVIDER_UUID);
		Constants.SPEED_TO_DIVIDE_CHAR = gattService.getCharacteristic(Constants.SPEED_TO_DIVIDE_UUID);
		Constants.AVERAGE_SPEED_CHAR = gattService.getCharacteristic(Constants.AVERAGE_SPEED_UUID);
		Constants.MODULE_NAME_CHAR = gattService.getCharacteristic(Constants.MODULE_NAME_UUID);
		Constants.VISIBILITY_CHAR = gattService.getCharacteristic(Constants.VISIBILITY_UUID);
		Constants.CURRENT_SPEED_CHAR = gattService.getCharacteristic(Constants.CURRENT_SPEED_UUID);
		Constants.MODE_CHAR = gattService.getCharacteristic(Constants.MODE_UUID);
		Constants.ANTI_THEFT_CHAR = gattService.getCharacteristic(Constants.ANTI_THEFT_UUID);
		Constants.TOTAL_DISTANCE_CHAR = gattService.getCharacteristic(Constants.TOTAL_DISTANCE_UUID);
		Constants.DISTANCE_CHAR = gattService.getCharacteristic(Constants.DISTANCE_UUID);
		Constants.MAX_SPEED_CHAR = gattService.getCharacteristic(Constants.MAX_SPEED_UUID);
		Constants.PIN_CHAR = gattService.getCharacteristic(Constants.PIN_UUID);
		Constants.HEADLIGHT_ACTIVATION_CHAR = gattService.getCharacteristic(Constants.HEADLIGHT_ACTIVATION_UUID);
		Constants.DURATION_CHAR = gattService.getCharacteristic(Constants.DURATION_UUID);
		Constants.SETTINGS_DATA_CHAR = gattService.getCharacteristic(Constants.SETTINGS_DATA_UUID);
	    Constants.MAIN_DATA_CHAR = gattService.getCharacteristic(Constants.MAIN_DATA_UUID);
	    Constants.YAMAHA_DATA_CHAR = gattService.getCharacteristic(Constants.YAMAHA_DATA_UUID);
	    Constants.TOT_DIST_BALANCE_COMMAND_CHAR = gattService.getCharacteristic(Constants.TOT_DIST_BALANCE_COMMAND_UUID);
	    Constants.TOTAL_DISTANCE_BALANCE_CHAR = gattService.getCharacteristic(Constants.TOTAL_DISTANCE_BALANCE_UUID);
	    Constants.EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR = gattService.getCharacteristic(Constants.EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__UUID);
	    
	    // Starts the startup read chain: the main data reply triggers a read of the settings data,
	    // and the settings reply clears this flag.
	    Constants.READ_ALL_CHAR_AT_START = true;
	    getBleService().getBleManager().setCharacteristicNotification(Constants.MAIN_DATA_CHAR, true);
	    getBleService().getBleManager().setCharacteristicNotification(Constants.SETTINGS_DATA_CHAR, true);
	    getBleService().getBleManager().setCharacteristicNotification(Constants.YAMAHA_DATA_CHAR, true);
	    // Only the main data is read directly; the settings read follows from its reply in
	    // onDataAvailable.
	    getBleService().getBleManager().readCharacteristic(Constants.MAIN_DATA_CHAR);
	}

	/**
	 * Dispatches by comparing uuid with the string form of each data characteristic's UUID. The
	 * three checks are independent ifs, and each indexes fixed positions, so a packet shorter than
	 * its layout throws an index exception.
	 */
	@Override
	public void onDataAvailable(String deviceAddress, String uuid,
			String characteristicUuid, byte[] rawData) {
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, rawData);
				
		// Java bytes are signed, so each one is mapped to 0..255: -1 becomes 255 and -56 becomes
		// 200.
		int[] intData = new int[rawData.length];
		for(int i = 0; i < rawData.length; i++){
			intData[i] = (int) rawData[i];
			if(intData[i] < 0){
				intData[i] = 256 + intData [i];
			}
		}
		// Main data layout: byte 0 max speed, 1-4 duration, 5 average speed, 6 current speed, 7-10
		// total distance, 11-14 trip distance, 15 Always state, 16 Temporary state.
		if(uuid.equals(Constants.MAIN_DATA_UUID.toString())){
			Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(intData[0]));
	    	Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(intData[5])); 
	    	Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(intData[6])); 
	    	// Each 32-bit field is four consecutive unsigned bytes combined by getInt32FromBytes
	    	// in the order given.
	    	Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(intData[7], intData[8], intData[9], intData[10])));
	    	Constants.txtDistance.setText(Constants.getStringForDistance(Constants.getInt32FromBytes(intData[11], intData[12], intData[13], intData[14])));
	    	Constants.txtDuration.setText(Constants.getStringForDuration3(getContext(), Constants.getInt32FromBytes(intData[1], intData[2], intData[3], intData[4])));
	    	setAlwaysButton(intData[15]);
	    	setTemporaryButton(intData[16]);
	    	
	    	// The d fields keep copies of the displayed text and some raw values in Constants, so
	    	// other code can read the latest state without the views.
	    	Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
	    	Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
	    	Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText().toString();
	    	Constants.dTotalDistance = Constants.txtTotalDistance.getText().toString();
	    	Constants.dDistance = Constants.txtDistance.getText().toString();
	    	Constants.dDuration = Constants.txtDuration.getText().toString();
	    	Constants.dAlways = intData[15];
	    	Constants.dTemporary = intData[16];
	    	Constants.dDurationRAW = String.valueOf(Constants.getInt32FromBytes(intData[1], intData[2], intData[3], intData[4]));
	    	Constants.dModulTyp = Constants.MODUL_GREENPED_FW_1_0;
	    	
	    	// Only during the startup chain does a main data packet also request the settings;
	    	// later notifications just update the display.
	    	if(Constants.READ_ALL_CHAR_AT_START){
				getBleService().getBleManager().readCharacteristic(Constants.SETTINGS_DATA_CHAR);
			}
			
		}
		// Settings layout: byte 2 divider, 3 wheel size, 4-12 module name, 13 visibility, 14-17
		// PIN, 18 tuning activation bits.
		if(uuid.equals(Constants.SETTINGS_DATA_UUID.toString())){
			setDivider(intData[2]);
			setWheelSizeSlider(intData[3]);
			// copyOfRange's end index is exclusive, so only the nine bytes 4 through 12 become the
			// displayed name, even though sends carry up to 16.
			setModuleName(Constants.getStringFromCharArray(Arrays.copyOfRange(intData, 4, 13)));
			setVisibilitySlider(intData[13]);
			setPin(Constants.getInt32FromBytes(Arrays.copyOfRange(intData, 14, 18)));
			// The signed raw byte is passed here, while dWalkMultiplikator below stores the
			// unsigned full byte rather than only the multiplier bits.
			setTuningActivationButtons(rawData[18]);
			
			Constants.dDivider = intData[2];
			Constants.dWheelSize = intData[3];
			Constants.dModuleName =Constants.txtModuleName.getText().toString();
			Constants.dVisibility = intData[13];
			Constants.dWalkMultiplikator = intData[18];
			// Ends the startup chain, so later main data packets no longer trigger a settings
			// read.
			Constants.READ_ALL_CHAR_AT_START = false;
		}
		if(uuid.equals(Constants.YAMAHA_DATA_UUID.toString())){
			Constants.txtCurrentBattPerKM.setText(Integer.toString(intData[16])); 
			Constants.txtAverageBattPerKM.setText(Constants.getStringForAverageBattPerKM(intData[17])); 
			Constants.txtBRange.setText(Constants.getStringForBRange(intData[18])); 
			// Battery cycles are two bytes, low byte first: 0x2C and 0x01 give 44 + 256 = 300.
			Constants.txtBatteryCycles.setText(Constants.getStringForBatteryCycles(intData[9] + intData[10] * 256)); 
			Constants.txtBattery.setText(Integer.toString(intData[0])); 
			Constants.txtMode.setText(Constants.getStringForModeGiant(intData[7]));
			Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedGiant(intData[8])); 
			Constants.txtCurrentMotorPWR.setText(Constants.getStringForPWRGiant(intData[1])); 
			Constants.txtAverageMotorPWR.setText(Constants.getStringForPWRGiant(intData[15])); 
			Constants.txtMaxMotorPWR.setText(Constants.getStringForPWRGiant(intData[14]));
			
			Constants.dCurrentBattPerKM = Constants.txtCurrentBattPerKM.getText().toString();
			Constants.dAverageBattPerKM = Constants.txtAverageBattPerKM.getText().toString();
			Constants.dBRange = Constants.txtBRange.getText().toString();
			Constants.dBatteryCycles = Constants.txtBatteryCycles.getText().toString();
			Constants.dBattery = Constants.txtBattery.getText().toString();
			Constants.dMode = Constants.txtMode.getText().toString();
			Constants.dCurrentMotorPWR = Constants.txtCurrentMotorPWR.getText().toString();
			Constants.dAverageMotorPWR = Constants.txtAverageMotorPWR.getText().toString();
			Constants.dMaxMotorPWR = Constants.txtMaxMotorPWR.getText().toString();
		}
	}

	/**
	 * Only 0 and 1 are acted on; any other value leaves the toggle as it is.
	 */
	public void setAlwaysButton(int input){
		if(input == 0){
			Constants.btnAlways.setChecked(false);
		}
		else if(input == 1){
			Constants.btnAlways.setChecked(true); 
		}
	}
	
	/**
	 * Also sets the status text, red for 0 and green for 1; other values change nothing.
	 */
	public void setTemporaryButton(int input){
		if(input == 0){
			Constants.btnTemporary.setChecked(false);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor((Color.RED));
		}
		if(input == 1){
			Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an)); 
			Constants.txtTuningStatus.setTextColor((Color.GREEN));
		}
	}
	
	/**
	 * Inverse of the wheel-size slider listener: a device value of 200 puts the slider at 50.
	 */
	public void setWheelSizeSlider(int WheelSize){
		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, WheelSize)); 
		Constants.sbWheelSize.setProgress(WheelSize - 150);
	}
	
	public void setVisibilitySlider(int Visibility){
		Constants.sbVisibility.setProgress(Visibility);
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, Visibility));
	}
	
	/**
	 * The PIN field is always re-enabled. The send button is unlocked only if a PIN was sent
	 * earlier, and Constants.setPin stays true afterwards.
	 */
	public void setPin(int input){
		Constants.txtPin.setText(Constants.getStringForPin(input)); 
		Constants.txtPin.setEnabled(true);
		if(Constants.setPin){
			Constants.btnSendPin.setEnabled(true);
			Constants.btnSendPin.setChecked(false);
		}
	}
	
	/**
	 * Same pattern as setPin, driven by Constants.setModuleName.
	 */
	public void setModuleName(String input){
		Constants.txtModuleName.setText(input); 
		Constants.txtModuleName.setEnabled(true);
		if(Constants.setModuleName){
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
		}
	}
	
	public void setDivider(int Divider){
		Constants.sbDivider.setProgress(Divider - 15);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider(Divider));
	}
	
	/**
	 * Decodes the activation byte into the three toggles and the multiplier label. For example,
	 * 0x65 = 0110 0101 gives multiplier 2 (label "3x"), light on, menu off and mode high on.
	 */
	public void setTuningActivationButtons(byte values){
		//--------------------------------
		//0		= Button Mode High							0x01
		//1		= Button Menu								0x02
		//2		= Button Light								0x04
		//4-5	= Count for Button Multiplikator			0x30
		//6-7	= upper bits								0xC0
		//--------------------------------
		values = (byte) (values & 0xFF);
		
		byte mask_value2 = (byte) ((byte) (values & ~0x3F) >> 6);   // bits 6-7
		// Masking keeps only bits 4-5 before the shift, so the result is 0 to 3 and matches the
		// range the multiplier button cycles through.
		byte mask_value4 = (byte) ((byte) (values & ~0xCF) >> 4);   // bits 4-5: multiplier
		byte mask_value6 = (byte) ((byte) (values & ~0xFB) >> 2);   // bit 2: light
		byte mask_value8 = (byte) ((byte) (values & ~0xFD) >> 1);   // bit 1: menu
		byte mask_value10 = (byte) (values & ~0xFE);                // bit 0: mode high
		
		if(mask_value4 < 0){
			mask_value4 = (byte) (mask_value4 + 4);
		}
		// The label is one more than the stored count, so stored 0 reads "1x" and stored 3 reads
		// "4x".
		Constants.btnMenuMultiplikator.setText((mask_value4 + 1) + "x");
		Constants.MenuMultiplikator = mask_value4;
		
		if(mask_value6 >= 1){
			Constants.btnLightTgl.setChecked(true);
		}else{
			Constants.btnLightTgl.setChecked(false);
		}
		if(mask_value8 >= 1){
			Constants.btnMenuTgl.setChecked(true);
		}else{
			Constants.btnMenuTgl.setChecked(false);
		}
		if(mask_value10 >= 1){
			Constants.btnModeHighTgl.setChecked(true);
		}else{
			Constants.btnModeHighTgl.setChecked(false);
		}
		// Always and Temporary can only be used while all three activation toggles are off; any
		// set toggle bit disables both.
		if(mask_value6 >= 1 || mask_value8  >= 1 || mask_value10 >= 1){
			Constants.btnAlways.setEnabled(false);
			Constants.btnTemporary.setEnabled(false);
		}
		if(mask_value6 == 0 && mask_value8 == 0 && mask_value10 == 0){
			Constants.btnAlways.setEnabled(true);
			Constants.btnTemporary.setEnabled(true);
		}
	}
	
	/***************************************** Lichtschalter etc. *****************************************/
	
	public void onTuningActivationModeHighClick(boolean tglLightButton, int ButtonMultiplikator, boolean tglModeHighButton, boolean tglMenuButton ) {	
//		--------------------------------
//		0		= Button Mode High							0x01
//		1		= Button Menu								0x02
//		2		= Button Light								0x04
//		4-5	= Count for Button Multiplikator			0x30
//		6		= always set								0x40
//		--------------------------------
		byte sendbyte_bit1 = (byte) 0x00;
		byte sendbyte_bit2 = (byte) 0x00;
		byte sendbyte_bit3 = (byte) 0x00;
		byte data = 0;
		try {
				// Multiplying by 16 moves the 0-3 count into bits 4-5: 2 becomes 0x20.
				sendbyte_bit3 = (byte) (ButtonMultiplikator*16);
				// The seven branches together amount to OR-ing 4 for light, 2 for menu and 1 for
				// mode high; with none set, the bits stay 0.
				if(tglLightButton == true || tglMenuButton == true || tglModeHighButton == true){
					if( tglLightButton == true  && tglMenuButton == false   && tglModeHighButton == false ){ //100 
						sendbyte_bit2 = (byte) (sendbyte_bit2 | (byte) (4)); //0000 0100
					}else if( tglLightButton == false && tglMenuButton == true  && tglModeHighButton == false ){ //010
						sendbyte_bit2 = (byte) (sendbyte_bit2 | (byte) (2)); //0000 0010
					}else if( tglLightButton == false && tglMenuButton == false && tglModeHighButton == true  ){ //001
						sendbyte_bit2 = (byte) (sendbyte_bit2 | (byte) (1)); //0000 0001
					}else if( tglLightButton == true  && tglMenuButton == true  && tglModeHighButton == false ){ //110
						sendbyte_bit2 = (byte) ((byte) (sendbyte_bit2 | (byte)(4)) | (byte) (2)); //0000 0110
					}else if( tglLightButton == false && tglMenuButton == true  && tglModeHighButton == true  ){ //011
						sendbyte_bit2 = (byte) ((byte) (sendbyte_bit2 | (byte) (1)) | (byte) (2)); //0000 0011
					}else if( tglLightButton == true  && tglMenuButton == false  && tglModeHighButton == true  ){ //101
						sendbyte_bit2 = (byte) ((byte) (sendbyte_bit2 | (byte) (4)) | (byte) (1)); //0000 0101
					}else if( tglLightButton == true  && tglMenuButton == true  && tglModeHighButton == true  ){ //111
						sendbyte_bit2 = (byte) ((byte) ((byte) (sendbyte_bit2 | (byte) (1)) | (byte) (2)) | (byte)(4)); //0000 0111
					} 
				}else{
					sendbyte_bit2 = 0;
				}
				// Bit 6 is set in every value sent, whatever the toggles are.
				sendbyte_bit1 = (byte) (sendbyte_bit1 | (byte) 0x40);
				// Example: multiplier 2, light and mode high on gives 0x20 | 0x40 | 0x05 = 0x65,
				// which setTuningActivationButtons decodes back to the same states.
				data = (byte) (sendbyte_bit3 | sendbyte_bit1);
				data = (byte) (sendbyte_bit2 | data);

  				Constants.HEADLIGHT_ACTIVATION_CHAR.setValue(new byte[] { data });
    			getBleService().getBleManager().writeCharacteristic(Constants.HEADLIGHT_ACTIVATION_CHAR);
			 }catch(Exception ex){}	
	}
	
	public void onSeekBarWheelSize(int progress ) {			
		try {
    		// Casting keeps the low 8 bits, so a wheel size of 200 is -56 as a Java byte but 0xC8
    		// on the wire, and the unsigned read-back in onDataAvailable returns 200.
    		Constants.DIAMETER_CHAR.setValue(new byte[] { (byte) progress });
    		getBleService().getBleManager().writeCharacteristic(Constants.DIAMETER_CHAR);
    	}catch(Exception ex){}	
	}
	
	public void onSeekBarDivider(int progress) {			
		try {
			// The divider also travels as one byte; values from 15 upward keep their low 8 bits.
			Constants.DIVIDER_CHAR.setValue(new byte[] { (byte) progress });
    		getBleService().getBleManager().writeCharacteristic(Constants.DIVIDER_CHAR);
    	}catch(Exception ex){}	
	}
	
	/**
	 * Writing a single zero resets the average speed, the same way the current and max speed
	 * resets work.
	 */
	public void onAverageSpeedLongClick() {			
		try {
    		Constants.AVERAGE_SPEED_CHAR.setValue(new byte[] { 0 });
    		getBleService().getBleManager().writeCharacteristic(Constants.AVERAGE_SPEED_CHAR);
    	}catch(Exception ex){}	
	}
	
	/**
	 * Long-press reset of the max speed, also a single zero byte.
	 */
	public void onMaxSpeedLongClick() {			
		try {
			Constants.MAX_SPEED_CHAR.setValue(new byte[] { 0 });
    		getBleService().getBleManager().writeCharacteristic(Constants.MAX_SPEED_CHAR);
    	}catch(Exception ex){}	
	}
	
	/**
	 * Stores every view in Constants and binds the listeners. The stored views are used by
	 * onDataAvailable and all setters, so this must run before any packet arrives.
	 */
	public void initControls(){
		Constants.txtCurrentSpeed = (TextView)findViewById(R.id.txtCurrentSpeed);   
		Constants.txtMaxSpeed = (TextView)findViewById(R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView)findViewById(R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView)findViewById(R.id.txtDistance);
		Constants.txtTotalDistance =(TextView)findViewById(R.id.txtTotalDistance);
		Constants.txtDuration = (TextView)findViewById(R.id.txtDuration);
		Constants.txtBattery = (TextView)findViewById(R.id.txtBattery);
		Constants.txtBRange = (TextView)findViewById(R.id.txtBRange);
		Constants.txtBatteryCycles = (TextView)findViewById(R.id.txtBatteryCycles);
		Constants.txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
		Constants.txtWheelSize = (TextView)findViewById(R.id.txtWheelSize);
		Constants.txtDivider = (TextView)findViewById(R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView)findViewById(R.id.txtVisibilityLabel);
		Constants.txtModuleName = (TextView)findViewById(R.id.txtModuleName);
		Constants.txtTuningStatus = (TextView)findViewById(R.id.txtTuningStatus);
		Constants.txtMode = (TextView)findViewById(R.id.txtMode);
		Constants.txtCurrentMotorPWR = (TextView)findViewById(R.id.txtCurrentMotorPWR);
		Constants.txtAverageMotorPWR = (TextView)findViewById(R.id.txtAverageMotorPWR);
		Constants.txtMaxMotorPWR = (TextView)findViewById(R.id.txtMaxMotorPWR);
		Constants.txtAverageBattPerKM = (TextView)findViewById(R.id.txtAverageBattPerKM);
		Constants.txtCurrentBattPerKM = (TextView)findViewById(R.id.txtBattPerKM);
		Constants.txtAverageBattPerKMLabel = (TextView)findViewById(R.id.txtAverageBattPerKMLabel);
		Constants.txtCurrentBattPerKMLabel = (TextView)findViewById(R.id.txtBattPerKMLabel);
		Constants.txtPin = (TextView)findViewById(R.id.txtPin);
		Constants.txtModuleName = (TextView)findViewById(R.id.txtModuleName);
		Constants.btnTemporary = (ToggleButton)findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton)findViewById(R.id.btnAlways);
		Constants.btnSendModuleName  = (ToggleButton)findViewById(R.id.btnSendModuleName);
		Constants.btnSendPin  = (ToggleButton)findViewById(R.id.btnSendPin);
		Constants.btnModeHighTgl  = (ToggleButton)findViewById(R.id.btnModeSport);
		Constants.btnLightTgl  = (ToggleButton)findViewById(R.id.btnLight);
		Constants.btnMenuMultiplikator  = (Button)findViewById(R.id.btnMenuMultiplikator);
		Constants.btnMenuTgl  = (ToggleButton)findViewById(R.id.btnMenu);
		Constants.sbWheelSize = (SeekBar)findViewById(R.id.skWheelSize);
		Constants.sbDivider = (SeekBar)findViewById(R.id.skDivider);
		Constants.sbVisibility = (SeekBar)findViewById(R.id.skVisibility);
		
		// Long presses on the readouts are the reset gestures; the total-distance one opens the
		// entry dialog instead.
		Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
		Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
		Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
		Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
		Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
		Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
		Constants.txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
		Constants.txtModuleName.setOnClickListener(mTxtModuleNameClickListener);
		Constants.txtPin.setOnClickListener(mTxtPinCodeClickListener);
		// Plain clicks send toggles and text fields, while sliders send only when released.
		Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
		Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
		Constants.btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
		Constants.btnLightTgl.setOnClickListener(mBtnLightClickListener);
		Constants.btnModeHighTgl.setOnClickListener(mBtnModusSportClickListener);
		Constants.btnMenuMultiplikator.setOnClickListener(mBtnMenuMultiplikatorClickListener);
		Constants.btnMenuTgl.setOnClickListener(mBtnMenuClickListener);
		Constants.btnSendPin.setOnClickListener(mBtnSendPinListener);
		Constants.sbWheelSize.setOnSeekBarChangeListener(mSbWheelSizeChangeListener);
		Constants.sbDivider.setOnSeekBarChangeListener(mSbDividerChangeListener);
		Constants.sbVisibility.setOnSeekBarChangeListener(mSbVisibilityChangeListener);
	
 	}

}
