/*
 * Shows speed, distance, power and battery figures from a BLE module and edits its settings
 * through two characteristics of one GATT service. Once the service is discovered,
 * onServiceDiscovered caches both characteristics in static Constants fields, subscribes to them
 * and requests a read of the settings one. From then on, onDataAvailable decodes incoming bytes
 * into views that are also held in Constants, and copies the shown text into Constants d-fields.
 * Input flows the other way: clicks, long clicks, a dialog and slider releases each build a short
 * byte array, set it on the settings characteristic and ask the BLE manager to write it. Two flags
 * keep decoding off until initControls has bound the views and the service has been set up.
 */
package lordelin.blackplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * Every view, characteristic and setting lives in static Constants fields rather than in this
 * instance, so another screen that uses the same fields sees whatever this one last stored there.
 */
public class BPP_Giant_1_0_pro extends BleServiceBindingActivity {
	private static final String TAG = "";
	/**
	 * Set at the end of onCreate, after initControls has filled the Constants view fields, so no
	 * packet is decoded while those fields may still be null.
	 */
	private boolean controlsInitialised = false;
	/**
	 * Set only after the expected service was found and both characteristics were cached and
	 * subscribed; it stays false if the service is missing, and every packet is then dropped.
	 */
	private boolean serviceInitialised = false;
	/**
	 * Holds this activity so the anonymous listeners below can reach a Context through getContext.
	 */
	private Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bpp_giant_1_0_pro);
		findViewById(
				R.id.txtConnectionStatus)
				.setVisibility(View.VISIBLE);
		getActionBar().setTitle(getDeviceName());
		getActionBar()
				.setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(
				true);
		// Keeps the display on for as long as this window is shown.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mContext = this;
		// initControls has to run before the flag is set, because the flag is what lets
		// onDataAvailable touch the views.
		initControls();
		controlsInitialised = true;
	}
	
	public Context getContext(){
		return mContext;
	}
	
	@Override
	public void onServiceDiscovered() {
		// Without the service, serviceInitialised stays false and the characteristic fields are
		// left as they were, so this screen neither decodes packets nor caches anything new.
		if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null)
			return;

		// The characteristics are stored in static Constants fields, which is where every write
		// listener here reads them from.
		Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(
				Constants.ONLY_NOTIFICATIONS_UUID);
		Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(
				Constants.READ_WRITE_NOTIFICATE_UUID);
		
		// Both characteristics are subscribed, so changes to either of them are delivered through
		// onDataAvailable.
		getBleService().getBleManager()
				.setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
		getBleService().getBleManager()
				.setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);
		
		// Requests a single read of the settings characteristic right after subscribing.
		getBleService().getBleManager()
				.readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		
		serviceInitialised = true;
	}
	
	
	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] rawValue) {
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, rawValue);
		
		// Packets that arrive before onCreate finishes or before service discovery are dropped,
		// not queued.
		if (!controlsInitialised)
			return; 
		
		if (!serviceInitialised) 
			return;
		 
		// convert signed bytes to unsigned values
		int[] value = new int[rawValue.length];
		for (int i = 0; i < rawValue.length; i++)
		{
			value[i] = (int) rawValue[i];
			if (value[i] < 0)
				value[i] += 256;
		}
		
			// Byte 0 of a notification picks the packet type. Types 1, 2 and 3 each fill their own
			// set of views and read up to index 19, so each one needs a payload of at least 20
			// bytes.
			if (uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString())) {
				
				if (value[0] == 1) {
					Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(rawValue[1]));
					Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(rawValue[2]));
					Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(rawValue[3]));
					// 32-bit values are assembled from four consecutive raw bytes by
					// Constants.getInt32FromBytes.
					Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(new byte[] { rawValue[4],
							rawValue[5], rawValue[6], rawValue[7] })));
					Constants.txtDistance.setText(Constants.getStringForDistance(Constants.getInt32FromBytes(new byte[] { rawValue[8], rawValue[9], rawValue[10],
							rawValue[11] })));
					// The duration uses only bytes 12 and 13; two zero bytes widen it to the four
					// bytes the helper takes.
					Constants.txtDuration.setText(Constants.getStringForDuration3(
							getContext(),
							Constants.getInt32FromBytes(new byte[] { rawValue[12], rawValue[13], 0, 0 })));
					// RPM and torque use the unsigned values, so a byte of 0xC8 shows as 200
					// rather than -56.
					Constants.txtCurrentRPM.setText(Integer.toString(value[14]));
					Constants.txtAverageRPM.setText(Integer.toString(value[15]));
					Constants.txtMaxRPM.setText(Integer.toString(value[16]));		
					Constants.txtCurrentTorque.setText(Constants.getStringForTorque(value[17]));
					Constants.txtAverageTorque.setText(Constants.getStringForTorque(value[18]));
					Constants.txtMaxTorque.setText(Constants.getStringForTorque(value[19]));
					
					// Each d-field copies the formatted text after setText, so it always matches
					// what the view shows.
					Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
					Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText().toString();
					Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
					Constants.dTotalDistance  = Constants.txtTotalDistance.getText().toString();
					Constants.dDistance = Constants.txtDistance.getText().toString();
					Constants.dDuration = Constants.txtDuration.getText().toString();
					Constants.dCurrentRPM = Constants.txtCurrentRPM.getText().toString();
					Constants.dAverageRPM = Constants.txtAverageRPM.getText().toString();
					Constants.dMaxRPM = Constants.txtMaxRPM.getText().toString();
					Constants.dCurrentTorque = Constants.txtCurrentTorque.getText().toString();
					Constants.dAverageTorque = Constants.txtAverageTorque.getText().toString();
					Constants.dMaxTorque = Constants.txtMaxTorque.getText().toString();
					
					// Keeps the unformatted duration, built from the same two bytes, next to the
					// formatted one.
					Constants.dDurationRAW = String.valueOf(Constants.getInt32FromBytes(new byte[] { rawValue[12], rawValue[13], 0, 0 }));
					Constants.dModulTyp = Constants.MODUL_BLACKPED_PLUS_GIANT_FW_1_0;
				}
				if (value[0] == 2) {			 			
					Constants.txtMode.setText(Constants.getStringForModeGiantCan(value[1]));
					// Byte 2 only sets the colour of the current-speed text. Bytes 4 to 6 of this
					// packet are not read.
					Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(value[2]));
					Constants.txtBattery.setText(Integer.toString(value[3]));
					
					Constants.txtBRange.setText(Constants.getStringForBRange(value[7]));
					// 16-bit values are little-endian, low byte first: value[8]=44 and value[9]=1
					// give 44 + 1*256 = 300.
					Constants.txtCurrentUserPWR.setText(Constants.getStringForUserPWRBosch(value[8] + value[9] * 256));
					Constants.txtAverageUserPWR.setText(Constants.getStringForUserPWRBosch(value[10] + value[11] * 256));
					Constants.txtMaxUserPWR.setText(Constants.getStringForUserPWRBosch(value[12] + value[13] * 256));
					Constants.txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRBosch(value[14] + value[15] * 256));
					Constants.txtAverageMotorPWR.setText(Constants.getStringForMotorPWRBosch(value[16] + value[17] * 256));
					Constants.txtMaxMotorPWR.setText(Constants.getStringForMotorPWRBosch(value[18] + value[19] * 256));		
					
					Constants.dMode = Constants.txtMode.getText().toString();
					Constants.dBattery = Constants.txtBattery.getText().toString();
					Constants.dBRange = Constants.txtBRange.getText().toString();
					// Computed again from the bytes with the same formatter instead of being read
					// back from the view.
					Constants.dCurrentUserPWR = Constants.getStringForUserPWRBosch(value[8] + value[9] * 256);
					Constants.dAverageUserPWR = Constants.txtAverageUserPWR.getText().toString();
					Constants.dMaxUserPWR = Constants.txtMaxUserPWR.getText().toString();
					Constants.dCurrentMotorPWR = Constants.getStringForMotorPWRBosch(value[14] +  value[15] * 256);		
					Constants.dAverageMotorPWR = Constants.txtAverageMotorPWR.getText().toString();
					Constants.dMaxMotorPWR = Constants.txtMaxMotorPWR.getText().toString();
					
				}
				if (value[0] == 3) {	
					// Calories start at byte 5; bytes 1 to 4 and 13 to 17 of this packet are not
					// read.
					Constants.txtKCAL.setText(Constants.getStringForKCAL(Constants.getInt32FromBytes(new byte[] { rawValue[5], rawValue[6], rawValue[7], rawValue[8] })));
		
					Constants.txtBatteryCycles.setText(Constants.getStringForBatteryCycles(value[9] + value[10] *256));
					Constants.txtCurrentBattPerKM.setText(Constants.getStringForAverageBattPerKM(value[11]));
					Constants.txtAverageBattPerKM.setText(Constants.getStringForAverageBattPerKM(value[12]));
														
					// Bytes 18 and 19 drive the two tuning toggles and the status label; both
					// setters also store the raw value in Constants.
					setAlways(value[18]);	
					setTemporary(value[19]);
					
					Constants.dCurrentWhPerKM = Constants.txtCurrentWhPerKM.getText().toString();
					Constants.dAverageWhPerKM = Constants.txtAverageWhPerKM.getText().toString();
					Constants.dKCAL = Constants.txtKCAL.getText().toString();
					Constants.dBatteryCycles = Constants.txtBatteryCycles.getText().toString();
					Constants.dCurrentBattPerKM = Constants.txtCurrentBattPerKM.getText().toString();
					Constants.dAverageBattPerKM = Constants.txtAverageBattPerKM.getText().toString();	
					Constants.dAlways = value[18];		
					Constants.dTemporary = value[19];
				}
		}
			// The settings characteristic has no type byte. Bytes 0 to 3 are the raw slider
			// values, 4 to 6 the three multipliers, 7 to 10 the pin, and 11 to 19 the module name,
			// which are the same nine bytes the name button sends.
			if (uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString())) {
				
			// Each setter moves its slider with setProgress. The slider listeners then only
			// relabel, because writes happen in onStopTrackingTouch, which fires on touch release
			// and not on setProgress.
			setVisibilitySlider(value[0]);
			setWheelSizeSlider(value[1]);
			setDivider(value[2]);
			setSpeedToDivide(value[3]);
			setTuningActivationButtons(value[4], value[5], value[6]);
			// copyOfRange excludes its end index, so indices 7 to 10 give the four pin bytes.
			setPin(Constants.getInt32FromBytes(Arrays.copyOfRange(value, 7, 11)));
			setModuleName(Constants.getStringFromCharArray(Arrays
					.copyOfRange(value, 11, 20)));
			
			Constants.dVisibility = value[0];
			Constants.dWheelSize = value[1];
			Constants.dDivider = value[2];
			Constants.dSpeedToDivide = value[3];
			Constants.dWalkMultiplikator = value[4];
			Constants.dLightMultiplikator = value[5];
			Constants.dModeTurboMultiplikator = value[6];
			// Read back from the view that setModuleName has just filled.
			Constants.dModuleName = Constants.txtModuleName.getText().toString();
			
		}
	}
	
	private View.OnClickListener mTextViewPinCodeClickListener = new View.OnClickListener() {
		public void onClick(View v) {
				// Makes the pin field editable by touch; mBtnSendPinListener turns this off again
				// after sending.
				Constants.txtPin.setFocusableInTouchMode(true);
				Constants.txtPin.setFocusable(true);
		}
	};		  
	/**
	 * Fills the name from device data. If a name was sent before (Constants.setModuleName), this
	 * also re-enables the send button and clears its checked state once settings data comes back.
	 */
	private void setModuleName(String moduleName) {
		Constants.txtModuleName.setText(moduleName);
		Constants.txtModuleName.setEnabled(true);
		if (Constants.setModuleName) {
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
		}

	}
	
	/**
	 * Stores any value, but only 0 and 1 change the toggle and the status label; other values
	 * leave them as they were.
	 */
	private void setTemporary(int dTemporary) {
		Constants.dTemporary = dTemporary;
		if (dTemporary == 0) {
			Constants.btnTemporary.setChecked(false);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor(Color.RED);
		}
		if (dTemporary == 1) {
			Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
			Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}
	}
	
	/**
	 * As with setTemporary, values other than 0 and 1 are stored without touching the toggle.
	 */
	private void setAlways(int dAlways) {
		Constants.dAlways = dAlways;
		if (dAlways == 0) {
			Constants.btnAlways.setChecked(false);
		}
		
		else if (dAlways == 1) {
			Constants.btnAlways.setChecked(true);
		}
	}
	
	/**
	 * ModeTurbo gets the same value as ModeTurboMultiplikator, so the turbo button toggles from
	 * the device's state. Each button's text is its count followed by a label, red when 0 and
	 * green otherwise; a light value of 2 shows "2" and the light label in green.
	 */
	private void setTuningActivationButtons(int walkMultiplikator, int lightMultiplikator, int modeTurboMultiplikator) {
		Constants.WalkMultiplikator = walkMultiplikator;
		Constants.LightMultiplikator = lightMultiplikator;
		Constants.ModeTurboMultiplikator = modeTurboMultiplikator;
		Constants.ModeTurbo = modeTurboMultiplikator;
		String multiplikatorLicht= Integer.toString(Constants.LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
		Constants.btnLight.setText(multiplikatorLicht);
		if (Constants.LightMultiplikator == 0) {
			Constants.btnLight.setTextColor(Color.RED);
		} else {
			Constants.btnLight.setTextColor(Color.GREEN);
		}
		
		String multiplikatorSchieben= Integer.toString(Constants.WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
		Constants.btnWalk.setText(multiplikatorSchieben);
		if (Constants.WalkMultiplikator == 0) {
			Constants.btnWalk.setTextColor(Color.RED);
		} else {
			Constants.btnWalk.setTextColor(Color.GREEN);
		}
		
		if (Constants.ModeTurboMultiplikator == 0) {
			Constants.btnModeTurbo.setTextColor(Color.RED);
		} else {
			Constants.btnModeTurbo.setTextColor(Color.GREEN);
		}
		// For the 0..255 inputs from onDataAvailable these two tests are complementary: any
		// non-zero multiplier disables the Always and Temporary toggles, and all zeros enable
		// them.
		if (Constants.ModeTurboMultiplikator > 0 || Constants.WalkMultiplikator > 0 || Constants.LightMultiplikator > 0) {
			Constants.btnAlways.setEnabled(false);
			Constants.btnTemporary.setEnabled(false);
		}
		if (Constants.ModeTurboMultiplikator == 0 && Constants.WalkMultiplikator == 0 && Constants.LightMultiplikator == 0) {
			Constants.btnAlways.setEnabled(true);
			Constants.btnTemporary.setEnabled(true);
		}
	}	

	/**
	 * Writes a zero-length value to the settings characteristic. Returning true consumes the long
	 * click, so no ordinary click follows it.
	 */
	private OnLongClickListener mSpeedLongClickListener = new OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	/**
	 * Does the same zero-length write as the speed long click, started from the duration field.
	 */
	private OnLongClickListener mDurationLongClickListener = new OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	/**
	 * Does the same zero-length write, started from the average-speed field.
	 */
	private OnLongClickListener mAverageSpeedLongClickListener = new OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	/**
	 * Does the same zero-length write, started from the max-speed field.
	 */
	private OnLongClickListener mMaxSpeedLongClickListener = new OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	/**
	 * Does the same zero-length write, started from the trip-distance field.
	 */
	private OnLongClickListener mDistanceLongClickListener = new OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	/**
	 * Opens a numeric input dialog; only the OK button can lead to a write.
	 */
	private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {
		public boolean onLongClick(View v) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getContext());
			builder.setTitle(getResources()
					.getString(R.string.Gesamtkilometer_eingeben));

			final EditText input = new EditText(getContext());
			input.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_VARIATION_NORMAL);
			// Sets the raw input type to the 12-key constant, so a number pad is offered.
			input.setRawInputType(Configuration.KEYBOARD_12KEY);
			builder.setView(input);
			builder.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// The null check sits inside the OK handler because the dialog can be
							// confirmed some time after it opens.
							if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
							Editable newkmstate = input.getText();
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									input.getWindowToken(), 0);
							int number;
							try {
								// Empty text, or digits beyond int range, throws here; the dialog
								// closes without writing anything.
								number = Integer.parseInt(newkmstate.toString());
							} catch (NumberFormatException e) {
								// ignore empty or out-of-range input
								return;
							}
							
							// Values outside 0..65535 are dropped silently. For 300, ByteBuffer
							// writes big-endian {0,0,1,44}, and the two low bytes are swapped in
							// after the leading 10, giving {10,44,1}. The upper two bytes are zero
							// in this range, so nothing is lost.
							if(number <= 65535 && number >= 0) {
							byte r[] = ByteBuffer.allocate(4).putInt(number).array();
							byte[] newkm = new byte[3];
							newkm[2] = r[2];
							newkm[1] = r[3];

							newkm[0] = 10;
							Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(newkm);
							getBleService().getBleManager()
									.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
							}
						}
					});

			// Cancel only dismisses the dialog.
			builder.setNegativeButton(getResources().getString(
					R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							// Do nothing
						}
					});

			builder.show();
			return true;
		}
	};
	

	private View.OnClickListener mTemporaryClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			// Chooses the bytes from the last value stored by setTemporary, not from the toggle's
			// own checked state. A stored 0 sends {1,1} and anything else sends {1,0}. That value
			// only changes here when a type-3 packet arrives, so two clicks before a reply send
			// the same bytes.
			if ((Constants.dTemporary == 0)) {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 1, 1 });
			} else {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 1, 0 });
			}
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};

	private View.OnClickListener mAlwaysClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			// Uses the same scheme as Temporary, with leading byte 0 and driven by
			// Constants.dAlways.
			if ((Constants.dAlways == 0)) {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0, 1 });
			} 
			else {
				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0, 0 });
			}
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};

	private OnLongClickListener mAkkuZyklenLongClickListener = new OnLongClickListener() {
		public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 14, 1, 0 }); // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};
	
	private View.OnClickListener mTextViewModuleNameClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Makes the name field editable by touch; the send-name listener turns this off again.
			Constants.txtModuleName.setFocusableInTouchMode(true);
			Constants.txtModuleName.setFocusable(true);
		}
	};
	
	private View.OnClickListener mBtnSendPinListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			byte r[] = new byte[4];
			byte[] r2 = new byte[4];
			
			try {
			 // A non-numeric or empty pin field makes parseInt throw, and the listener returns
			 // without writing.
			 r2 = ByteBuffer.allocate(4).putInt(Integer.parseInt(Constants.txtPin.getText().toString())).array();
			} catch (Exception e) {
				return;
			}
			
			if (Constants.txtPin.getText().length() > 0){
				// ByteBuffer gives big-endian bytes, which are reversed here into little-endian.
				// For 123456 (0x0001E240) the packet becomes {7, 0x40, 0xE2, 0x01, 0x00}.
				r[3] = r2[0];
			}
			r[2] = r2[1];
			r[1] = r2[2];
			r[0] = r2[3];
			// The button stays disabled and checked until setPin sees Constants.setPin and resets
			// it when settings data returns.
			Constants.btnSendPin.setEnabled(false);
			Constants.btnSendPin.setChecked(true);
			Constants.txtPin.setFocusableInTouchMode(false);
			Constants.txtPin.setFocusable(false);
			Constants.setPin = true;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 7, r[0], r[1],
					r[2], r[3] });
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};

	private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			byte txname[] = new byte[16];
  
			if (Constants.txtModuleName.getText().length() > 0) {
			// Each char is cast to a byte, which keeps only its low 8 bits, for at most 16
			// characters.
			for(int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++ ) {
				txname[i] = (byte) Constants.txtModuleName.getText().charAt(i);
			}
			}

			// Zero-fills the rest of the buffer, so "Bike" becomes B, i, k, e followed by zeros up
			// to index 15.
			for(int i = Constants.txtModuleName.getText().length(); i <=15; i++){
				txname[i] = (byte) 0;
			}

			Constants.btnSendModuleName.setEnabled(false);
			Constants.btnSendModuleName.setEnabled(true);
			Constants.setModuleName = true;
			Constants.txtModuleName.setFocusableInTouchMode(false);
			Constants.txtModuleName.setFocusable(false);
			// Only the first nine name bytes go out after the leading 8, matching the nine-byte
			// name the settings characteristic reports at indices 11 to 19.
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 8, txname[0],
					txname[1], txname[2], txname[3], txname[4], txname[5],
					txname[6], txname[7], txname[8]});
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};



	private View.OnClickListener mBtnMenuMultiplikatorClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			// The count cycles 0..4, so 4 steps to 5 and wraps to 0. All three stored multipliers
			// are sent behind the leading 6, so the other two keep their last values.
			// setTuningActivationButtons later overwrites the local count with the device's value.
			Constants.WalkMultiplikator++;
			if (Constants.WalkMultiplikator > 4) {
				Constants.WalkMultiplikator = 0;
			}
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 6, (byte) (Constants.WalkMultiplikator), (byte) (Constants.LightMultiplikator), (byte) (Constants.ModeTurbo) });
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};

	private View.OnClickListener mBtnLichtMultiplikatorClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			// Cycles 0..4 in the same way as the walk count and sends the same three-byte payload.
			Constants.LightMultiplikator++;
			if (Constants.LightMultiplikator > 4) {
				Constants.LightMultiplikator = 0;
			}
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 6, (byte) (Constants.WalkMultiplikator), (byte) (Constants.LightMultiplikator), (byte) (Constants.ModeTurbo) });
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};

	private View.OnClickListener mBtnTuningActivationModeTurboClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;

			// Toggles between 0 and 1. Any non-zero value stored from the device counts as on, so
			// the next click sends 0.
			if (Constants.ModeTurbo == 0) {
				Constants.ModeTurbo  = 1;
			} else {
				Constants.ModeTurbo = 0;
			}
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 6, (byte) (Constants.WalkMultiplikator), (byte) (Constants.LightMultiplikator), (byte) (Constants.ModeTurbo) });
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};


	private OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
			// The slider counts from 150, so progress 25 labels and sends 175.
			Constants.txtWheelSize.setText(Constants.getStringForWheelSize(
					getContext(),i + 150));
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			// The byte cast keeps the low 8 bits. A value of 200 becomes -56 in Java but has the
			// same bit pattern on the wire, and onDataAvailable adds 256 back to read it as 200.
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 3, (byte) (seekBar
					.getProgress() + 150) });
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};
	
	private OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new OnSeekBarChangeListener() {
		// Visibility uses the progress value directly, with no offset.
		public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
			Constants.txtVisibility
					.setText(Constants.getStringForVisibilitySlider(
							getContext(), i));
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 2, (byte) seekBar
					.getProgress() });
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};

	private OnSeekBarChangeListener mSeekBarDividerChangeListener = new OnSeekBarChangeListener() {
		// The divider slider counts from 15, so progress 5 stands for 20.
		public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
			Constants.txtDivider.setText(Constants
					.getStringForDividerSlider(i + 15));
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			int dTeiler = seekBar.getProgress()  + 15;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 4, (byte) (dTeiler)});
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		}
	};
	
	private OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new OnSeekBarChangeListener() {
	    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
	    	// The offset here is Constants.SPEED_TO_DIVIDE_MIN_VALUE rather than a literal.
	    	Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(getContext(), i + Constants.SPEED_TO_DIVIDE_MIN_VALUE));
	    }

	    public void onStartTrackingTouch(SeekBar seekBar) {
	    }

	    public void onStopTrackingTouch(SeekBar seekBar) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 5, (byte) (seekBar
					.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE) });
			getBleService().getBleManager()
					.writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
	    }
	};

	

	
	private void setPin(int pin) {
		// Pads to six digits with leading zeros, so 42 shows as "000042". A pin with more digits
		// prints all of them, and the int goes through float before formatting.
		NumberFormat formatter = new DecimalFormat("000000");
		formatter.setRoundingMode(RoundingMode.DOWN);
		String txpin = formatter.format((float) pin);
		Constants.txtPin.setText(txpin);
		Constants.txtPin.setEnabled(true);
		// The send button is only reset after a pin was sent from this screen.
		if (Constants.setPin) {
			Constants.btnSendPin.setEnabled(true);
			Constants.btnSendPin.setChecked(false);
		}

	}

	public void setDivider(int rawTeiler) {
		// Reverses the slider offset: raw 20 gives progress 5, while the label uses the raw value.
		Constants.sbDivider.setProgress(rawTeiler - 15);
		Constants.txtDivider.setText(Constants
				.getStringForDividerSlider(rawTeiler));
	}
	
	public void setWheelSizeSlider(int wheelSize) {
		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this,
				wheelSize));
		// Reverses the 150 offset: raw 175 gives progress 25.
		Constants.sbWheelSize.setProgress(wheelSize - 150);
	}
	
	private void setSpeedToDivide(int speedToDivide) {
		// Reverses the SPEED_TO_DIVIDE_MIN_VALUE offset used by the slider listener.
		Constants.sbSpeedToDivide.setProgress(speedToDivide - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
		Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(this, speedToDivide));
		
	}

	public void setVisibilitySlider(int visibility) {
		// Visibility has no offset, so the raw byte is the progress value.
		Constants.sbVisibility.setProgress(visibility);
		Constants.txtVisibility.setText(Constants
				.getStringForVisibilitySlider(this, visibility));
	}
	
	private void initControls() {
		// Every field assigned here is a static in Constants, and onDataAvailable and all the
		// listeners read them from there.
		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
		Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
		Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
		Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);
		Constants.txtCurrentRPM = (TextView) findViewById(R.id.txtCurrentRPM);
		Constants.txtAverageRPM = (TextView) findViewById(R.id.txtAverageRPM);
		Constants.txtMaxRPM = (TextView) findViewById(R.id.txtMaxRPM);
		Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
		Constants.txtCurrentBattPerKM = (TextView) findViewById(R.id.txtCurrentBattPerKM);
		Constants.txtAverageBattPerKM = (TextView) findViewById(R.id.txtAverageBattPerKM);
		Constants.txtCurrentBattPerKMLabel = (TextView) findViewById(R.id.txtCurrentBattPerKMLabel);
		Constants.txtAverageBattPerKMLabel = (TextView) findViewById(R.id.txtAverageBattPerKMLabel);
		Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
		Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
		Constants.txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
		Constants.txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);
		Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
		Constants.txtKCAL = (TextView) findViewById(R.id.txtKCAL);
		Constants.txtMode = (TextView) findViewById(R.id.txtMode);
		Constants.txtCurrentWhPerKM = (TextView) findViewById(R.id.txtCurrentWattPerKM);
		Constants.txtAverageWhPerKM = (TextView) findViewById(R.id.txtAverageWattPerKM);
		Constants.txtCurrentWattPerKMLabel = (TextView) findViewById(R.id.txtCurrentWattPerKMLabel);
		Constants.txtAverageWattPerKMLabel = (TextView) findViewById(R.id.txtAverageWattPerKMLabel);
		Constants.txtCurrentTorque = (TextView) findViewById(R.id.txtCurrentTorque);
		Constants.txtAverageTorque = (TextView) findViewById(R.id.txtAverageTorque);
		Constants.txtMaxTorque = (TextView) findViewById(R.id.txtMaxTorque);
		Constants.txtCurrentUserPWR = (TextView) findViewById(R.id.txtCurrentUserPWR);
		Constants.txtAverageUserPWR = (TextView) findViewById(R.id.txtAverageUserPWR);
		Constants.txtMaxUserPWR = (TextView) findViewById(R.id.txtMaxUserPWR);
		Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		// The divider, visibility and speed-to-divide text fields bind to the label views, which
		// are what the slider listeners update.
		Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
    	Constants.txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
 	    Constants.txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);
		Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);
		Constants.txtPin = (TextView) findViewById(R.id.txtPin);
		Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
		Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
		Constants.sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);
		
		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		Constants.btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
		Constants.btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);
		Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
		Constants.btnModeTurbo = (Button) findViewById(R.id.btnModeTurbo);
		Constants.btnWalk = (Button) findViewById(R.id.btnWalk);
		Constants.btnLight = (Button) findViewById(R.id.btnLight);
		Constants.btnModeOff = (Button) findViewById(R.id.btnModeOff);
		Constants.btnSendPin = (ToggleButton) findViewById(R.id.btnSendPin);
		
		// Long clicks on the statistic fields trigger their write listeners, and a tap on the name
		// field unlocks it for editing.
		Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
		Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
		Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
		Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
		Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
		Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
		Constants.txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
		Constants.txtModuleName.setOnClickListener(mTextViewModuleNameClickListener);
		Constants.sbWheelSize.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
		Constants.sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
		Constants.sbVisibility.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);
		Constants.sbSpeedToDivide.setOnSeekBarChangeListener(mSeekBarSpeedToDivideChangeListener);

		
		// Button and toggle clicks are wired last, after every view they touch has been bound
		// above.
		Constants.btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
		Constants.btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
		Constants.btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);
		Constants.btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
		Constants.btnSendPin.setOnClickListener(mBtnSendPinListener);
		
		Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
		Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
	}
}
