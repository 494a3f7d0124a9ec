/*
 * Shows live data and settings of a Bluetooth LE bike module and sends the user's changes back to
 * it. When the GATT service is found, onServiceDiscovered looks up the module's characteristics
 * into shared fields, turns on notifications for the main, settings and Yamaha data packets, and
 * reads the main packet. Each reply or notification reaches onDataAvailable, which decodes the
 * bytes, updates the views and copies the values into shared d-prefixed fields. Clicks, long
 * presses and slider releases pack small byte arrays and write them to the matching
 * characteristic, and any exception thrown by a write is dropped. initControls binds the views and
 * listeners, so it has to run before any data or click is handled.
 */
package lordelin.green;

import static lordelin.ebt.Constants.*;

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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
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
 * The activity's lifecycle and BLE callbacks come from BleServiceBindingActivity. The
 * characteristics, views and d-prefixed values it uses are shared fields that are not declared in
 * this class.
 */
public class GREEN_1_0_easy extends BleServiceBindingActivity {
	@SuppressWarnings("unused")
	private static final String TAG = GREEN_1_0_easy.class.getSimpleName();

	/**
	 * Holds the activity itself. Inside anonymous listeners `this` is the listener, so the
	 * listeners call getContext() when a dialog, EditText or string helper needs a Context.
	 */
	private Context mContext;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// The layout must be inflated before any findViewById call, including the ones in
		// initControls.
		this.setContentView(R.layout.green_1_0_easy);
		this.findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
		getActionBar().setTitle(this.getDeviceName());
		getActionBar().setSubtitle(this.getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Keeps the display awake while this screen is in front, so the live values stay visible.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Set before initControls so that listener code which calls getContext() never sees null.
		mContext = this;
		initControls();
	}

	/**************************************
	 * METHODS
	 **************************************/
	// -----------------------------------------------------
	public Context getContext() {
		return mContext;
	}

	// -----------------------------------------------------

	// -----------------------------------------------------
	// Event: Service is discovered ( From Super class
	// BleServiceBindingActivity )
	// In this class we get the characteristic we need
	@Override
	public void onServiceDiscovered() {
		// If the device does not offer this service, the method returns without setting any
		// characteristic, subscribing or reading.
		BluetoothGattService ShortenedService = getBleService()
				.getService(PUMAPED_SERVICE_UUID);
		if (ShortenedService == null) {
			return;
		} else {
			ALWAYS_ON_CHAR = ShortenedService.getCharacteristic(ALWAYS_UUID);
			TEMPORARY_ON_CHAR = ShortenedService.getCharacteristic(TEMPORARY_UUID);
			DIAMETER_CHAR = ShortenedService.getCharacteristic(WHEEL_SIZE_UUID);
			MOTOR_CHAR = ShortenedService.getCharacteristic(MOTOR_UUID);
			DIVIDER_CHAR = ShortenedService.getCharacteristic(DIVIDER_UUID);
			SPEED_TO_DIVIDE_CHAR = ShortenedService.getCharacteristic(SPEED_TO_DIVIDE_UUID);
			AVERAGE_SPEED_CHAR = ShortenedService.getCharacteristic(AVERAGE_SPEED_UUID);
			MODULE_NAME_CHAR = ShortenedService.getCharacteristic(MODULE_NAME_UUID);
			VISIBILITY_CHAR = ShortenedService.getCharacteristic(VISIBILITY_UUID);
			CURRENT_SPEED_CHAR = ShortenedService.getCharacteristic(CURRENT_SPEED_UUID);
			MODE_CHAR = ShortenedService.getCharacteristic(MODE_UUID);
			ANTI_THEFT_CHAR = ShortenedService.getCharacteristic(ANTI_THEFT_UUID);
			TOTAL_DISTANCE_CHAR = ShortenedService.getCharacteristic(TOTAL_DISTANCE_UUID);
			DISTANCE_CHAR = ShortenedService.getCharacteristic(DISTANCE_UUID);
			MAX_SPEED_CHAR = ShortenedService.getCharacteristic(MAX_SPEED_UUID);
			PIN_CHAR = ShortenedService.getCharacteristic(PIN_UUID);
			HEADLIGHT_ACTIVATION_CHAR = ShortenedService.getCharacteristic(HEADLIGHT_ACTIVATION_UUID);
			DURATION_CHAR = ShortenedService.getCharacteristic(DURATION_UUID);
			
			SETTINGS_DATA_CHAR = ShortenedService.getCharacteristic(SETTINGS_DATA_UUID);
			MAIN_DATA_CHAR = ShortenedService.getCharacteristic(MAIN_DATA_UUID);
			YAMAHA_DATA_CHAR = ShortenedService.getCharacteristic(YAMAHA_DATA_UUID);
			
			
			TOT_DIST_BALANCE_COMMAND_CHAR = ShortenedService.getCharacteristic(TOT_DIST_BALANCE_COMMAND_UUID);
			TOTAL_DISTANCE_BALANCE_CHAR = ShortenedService.getCharacteristic(TOTAL_DISTANCE_BALANCE_UUID);
			EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR = ShortenedService.getCharacteristic(EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__UUID);
			
			
			/*********************
			 * Read the Characteristics
			 ********************/
			READ_ALL_CHAR_AT_START = true;
			
			
			// Notifications are enabled for the three data packets only. Every other
			// characteristic is used only for writes.
			getBleService().getBleManager().setCharacteristicNotification(MAIN_DATA_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(SETTINGS_DATA_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(YAMAHA_DATA_CHAR, true);
			
			
			

			// 1. Characteristic
			getBleService().getBleManager().readCharacteristic(MAIN_DATA_CHAR);

		}
	}

	// -----------------------------------------------------
	// Event: Read or notification of a characteristic. The values are shown
	// and stored in the shared fields.
	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] value) {
		// Lets the base class see the packet first, then this method decodes it.
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, value);

		// CharValueToInt
		int dintarray[] = new int[value.length];

		// Java bytes are signed, so each one is mapped to 0..255. For example, byte 0xC8 arrives
		// as -56, and -56 + 256 = 200.
		for (int index = 0; index < value.length; index++) {
			dintarray[index] = (int) value[index];
			if (dintarray[index] < 0)
				dintarray[index] = dintarray[index] + 256;
		}

		/*****************************************************************************
		 * READING MASTER PAGE CHARACTERISTIC 
		 *****************************************************************************/		
		if (uuid.equals(MAIN_DATA_UUID.toString())) {
			
			// Main packet layout: byte 0 max speed, 1–4 duration, 5 average speed, 6 current
			// speed, 7–10 total distance, 11–14 trip distance, 15 always flag, 16 temporary flag.
			// A packet shorter than 17 bytes throws ArrayIndexOutOfBoundsException here.
			txtMaxSpeed.setText(getStringForMaxeSpeed(dintarray[0]));
			txtAverageSpeed.setText(getStringForAverageSpeed(dintarray[5]));
			
			txtCurrentSpeed.setText(getStringForCurrentSpeed(dintarray[6]));			
			txtTotalDistance.setText(getStringForTotalDistanceGreenPed(getInt32FromBytes(dintarray[7], dintarray[8],dintarray[9],dintarray[10])));
			txtDistance.setText(getStringForDistance(getInt32FromBytes(dintarray[11], dintarray[12],dintarray[13],dintarray[14])));
			txtDuration.setText(getStringForDuration(getContext(), getInt32FromBytes(dintarray[1], dintarray[2],dintarray[3],dintarray[4])));
			
			
			setAlwaysButton(dintarray[15]);
			setTemporaryButton(dintarray[16]);
			
			// These shared values are copied from the formatted view text, so they hold display
			// strings, not numbers. dDurationRAW below keeps the unformatted 32-bit duration.
			dMaxSpeed = txtMaxSpeed.getText().toString();
			dCurrentSpeed = txtCurrentSpeed.getText().toString();
			dAverageSpeed = txtAverageSpeed.getText().toString();
			dTotalDistance = txtTotalDistance.getText().toString();
			dDistance = txtDistance.getText().toString();
			dDuration = txtDuration.getText().toString();
			dAlways = dintarray[15];
			dTemporary = dintarray[16];
			dDurationRAW = String.valueOf(getInt32FromBytes(dintarray[1], dintarray[2], dintarray[3], dintarray[4]));
			dModulTyp = MODUL_GREENPED_FW_1_0;
			
			// Only one READ at the Tablet start.
			if (READ_ALL_CHAR_AT_START) {
				// Chains the start-up reads: the main-packet reply asks for the settings packet.
				// The settings handler clears the flag, so later main-packet notifications do not
				// start another read.
				getBleService().getBleManager().readCharacteristic(SETTINGS_DATA_CHAR);
			}

		}

		/*****************************************************************************
		 * READING SETTINGS PAGE CHARACTERISTIC
		 *****************************************************************************/
		if (uuid.equals(SETTINGS_DATA_UUID.toString())) {

			// Settings packet layout: byte 2 divider, 3 wheel size, 4–12 module name (copyOfRange
			// excludes index 13, so 9 values), 13 visibility, 18 activation bits. Index 18 means
			// the packet needs at least 19 bytes.
			setDivider(dintarray[2]);
			// Passes the raw signed byte. setTuningActivationButtons masks it itself, while
			// dWalkMultiplikator stores the same byte in its 0..255 form.
			setTuningActivationButtons(value[18]);			

			dDivider = dintarray[2];
			dWheelSize = dintarray[3];
			dModuleName = getStringFromCharArray(Arrays.copyOfRange(dintarray, 4, 13));
			dVisibility = dintarray[13];
			dWalkMultiplikator = dintarray[18];
			
			// Ends the start-up read chain.
			READ_ALL_CHAR_AT_START = false;
		}	
		
		
		/*****************************************************************************
		 * READING YAMAHA_DATA_UUID CHARACTERISTIC
		 *****************************************************************************/
		if (uuid.equals(YAMAHA_DATA_UUID.toString())) {

			// Yamaha packet layout as used here: byte 0 battery, 1 current motor power, 7 mode, 8
			// speed colour, 9–10 battery cycles, 14 max power, 15 average power, 16 and 17 battery
			// per km, 18 range.
			txtBRange.setText(getStringForBRange(dintarray[18]));
			// Cycles are two bytes with the low byte first. For example, byte 9 = 44 and byte 10 =
			// 1 give 44 + 1*256 = 300.
			txtBatteryCycles.setText(getStringForBatteryCycles(dintarray[9]+dintarray[10]*256));
			txtBattery.setText(Integer.toString(dintarray[0]));
			txtMode.setText(getStringForModeGiant(dintarray[7]));
			// Only the colour of the speed text comes from this packet. The speed value itself
			// comes from the main packet.
			txtCurrentSpeed.setTextColor(getColorForCurrentSpeedGiant(dintarray[8]));
			txtCurrentMotorPWR.setText(getStringForPWRGiant(dintarray[1]));
			
			dCurrentBattPerKM = Integer.toString(dintarray[16]);
			dAverageBattPerKM = getStringForAverageBattPerKM(dintarray[17]);
			dBRange = txtBRange.getText().toString();
			dBatteryCycles = txtBatteryCycles.getText().toString();
			dBattery = txtBattery.getText().toString();
			dMode = txtMode.getText().toString();
			
			
			dCurrentMotorPWR = getStringForPWRGiant(dintarray[1]);
			dAverageMotorPWR = getStringForPWRGiant(dintarray[15]);
			dMaxMotorPWR = getStringForPWRGiant(dintarray[14]);
			
		}		
		
	}

	// -----------------------------------------------------
	// SET AND GET LIVE DATA
	// -----------------------------------------------------
	public void setAlwaysButton(int value) {
		// Only 0 and 1 change the toggle. Any other value leaves it as it was.
		if (value == 0) {
			btnAlways.setChecked(false);
		} else if (value == 1) {
			btnAlways.setChecked(true);
		}
	}

	public void setTemporaryButton(int value) {
		// Besides the toggle, this also sets the tuning status text: red and "off" text for 0,
		// green and "on" text for 1. Other values change nothing.
		if (value == 0) {
			btnTemporary.setChecked(false);
			txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
			txtTuningStatus.setTextColor(Color.RED);
		}
		
		if (value == 1) {
			btnTemporary.setChecked(true);
			txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
			txtTuningStatus.setTextColor(Color.GREEN);
		}
	}

	public void setWheelSizeSlider(int wheelSize) {
		txtWheelSize.setText(getStringForWheelSize(this, wheelSize));
		// The slider starts at wheel size 150, so size 200 gives progress 50. The wheel-size
		// listener adds the 150 back.
		sbWheelSize.setProgress(wheelSize - 150);
	}
	
	public void setVisibilitySlider(int visibility) {
		// Visibility maps one to one onto slider progress.
		sbVisibility.setProgress(visibility);
		txtVisibility.setText(getStringForVisibilitySlider(this, visibility));
	}
	
	public void setPin(int pin) {
		txtPin.setText(getStringForPin(pin));
		txtPin.setEnabled(true);
		// setPin is set by the send-PIN listener. The send button is re-enabled and unchecked only
		// after a PIN has been sent.
		if (setPin) {
			btnSendPin.setEnabled(true);
			btnSendPin.setChecked(false);
		}
	}

	public void setModuleName(String moduleName) {
		txtModuleName.setText(moduleName);
		txtModuleName.setEnabled(true);
		// The send button is re-enabled only after the name-send listener has set setModuleName.
		if (setModuleName) {
			btnSendModuleName.setEnabled(true);
			btnSendModuleName.setChecked(false);
		}
	}

	public void setDivider(int divider) {
		// The slider starts at divider 15, so divider 20 gives progress 5. The divider listener
		// adds 15 back.
		sbDivider.setProgress(divider - 15);
		txtDivider.setText(getStringForDividerSlider(divider));
	}
	
	/**
	 * Decodes the activation byte: bits 4–5 hold the multiplier index (0..3), bit 2 light, bit 1
	 * menu, bit 0 mode high. For example, 0x26 gives index 2 (shown as "3x") with light and menu
	 * on and mode high off.
	 */
	public void setTuningActivationButtons(byte activatedTuning) {
		byte light, menu, modeHigh, activateMultiplikator, test;
		test = (byte) (activatedTuning & 0xFF);
		activateMultiplikator = (byte) ((byte) (test & 0xC0) >> 6);
		// Masking with 0x30 keeps the value non-negative, so the shift yields 0..3.
		activateMultiplikator = (byte) ((byte) (test & 0x30) >> 4);
		light = (byte) ((byte) (test & 0x04) >> 2);
		menu = (byte) ((byte) (test & 0x02) >> 1);
		modeHigh = (byte) (test & 0x01);
		int lp = activateMultiplikator < 0 ? activateMultiplikator + 4 : activateMultiplikator;

		
		// The index is shown one higher, so 0..3 appears as 1x..4x.
		btnMenuMultiplikator.setText(lp+1 + "x");
		// Storing the device's index lets the multiplier button cycle on from the value the module
		// reports.
		Constants.MenuMultiplikator = lp;
		if (light >= 1) {
			btnLightTgl.setChecked(true);

		} else {
			btnLightTgl.setChecked(false);
		}
		

		if (menu >= 1) {
			btnMenuTgl.setChecked(true);

		} else {
			btnMenuTgl.setChecked(false);
		}
		if (modeHigh >= 1) {
			btnModeHighTgl.setChecked(true);

		} else {
			btnModeHighTgl.setChecked(false);
		}

		// Beim Aktivierungsmodus High darf kein Always oder Temporary an sein.
		if ((light >= 1) || (menu >= 1) || (modeHigh >= 1)) {
			btnAlways.setEnabled(false);
			btnTemporary.setEnabled(false);
		}

		if ((light == 0) && (menu == 0) && (modeHigh == 0)) {
			btnAlways.setEnabled(true);
			btnTemporary.setEnabled(true);
		}
	}
	
	/**************************************
	 * LIVE DATA VIEW
	 **************************************/

	private View.OnClickListener mBtnMenuMultiplikatorClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Cycles the index 0, 1, 2, 3, 0, then resends the whole activation byte from the
			// current toggles.
			Constants.MenuMultiplikator++;
			if (Constants.MenuMultiplikator>3) {
				Constants.MenuMultiplikator=0;
			}
			onTuningActivationModeHighClick(btnLightTgl.isChecked(), Constants.MenuMultiplikator, btnModeHighTgl.isChecked(), btnMenuTgl.isChecked());
		}
	};
	
	private View.OnClickListener mBtnLightClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each toggle resends the full byte built from all three toggles and the multiplier,
			// so changing one setting never clears the others.
			onTuningActivationModeHighClick(btnLightTgl.isChecked(), Constants.MenuMultiplikator, btnModeHighTgl.isChecked(), btnMenuTgl.isChecked());
		}
	};
	
	private View.OnClickListener mBtnModusSportClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onTuningActivationModeHighClick(btnLightTgl.isChecked(), Constants.MenuMultiplikator, btnModeHighTgl.isChecked(), btnMenuTgl.isChecked());
		}
	};
	
	private View.OnClickListener mBtnMenuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onTuningActivationModeHighClick(btnLightTgl.isChecked(), Constants.MenuMultiplikator, btnModeHighTgl.isChecked(), btnMenuTgl.isChecked());
		}
	};

	/**
	 * A long press on the current speed writes a single zero byte. If the characteristic is still
	 * null before discovery, the NullPointerException is caught and nothing is sent.
	 */
	private OnLongClickListener mSpeedLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View arg0) {
			try {
				byte[] b = new byte[1];
				b[0] = 0;

				CURRENT_SPEED_CHAR.setValue(b);

				getBleService().getBleManager().writeCharacteristic(
						CURRENT_SPEED_CHAR);
			} catch (Exception exp) {
			}
			return true;
		}
	};

	/**
	 * The duration is a 4-byte value, so the reset writes four zero bytes.
	 */
	private OnLongClickListener mDurationLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View arg0) {
			try {
				byte[] w = new byte[4];
				w[3] = 0;
				w[2] = 0;
				w[1] = 0;
				w[0] = 0;

				DURATION_CHAR.setValue(w);
				getBleService().getBleManager().writeCharacteristic(
						DURATION_CHAR);
			} catch (Exception exp) {
			}
			return true;
		}
	};

	private OnLongClickListener mAverageSpeedLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			onAverageSpeedLongClick();
			return true;
		}
	};

	private OnLongClickListener mMaxSpeedLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			onMaxSpeedLongClick();
			return true;
		}
	};

	/**
	 * The trip distance reset also writes four zero bytes.
	 */
	private OnLongClickListener mDistanceLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View arg0) {
			try {
				byte[] w = new byte[4];
				w[0] = 0;
				w[1] = 0;
				w[2] = 0;
				w[3] = 0;

				DISTANCE_CHAR.setValue(w);
				getBleService().getBleManager().writeCharacteristic(
						DISTANCE_CHAR);
			} catch (Exception exp) {
			}
			return true;
		}
	};

	/**
	 * A long press on total distance opens a dialog to enter a new value instead of resetting it.
	 */
	private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View arg0) {
			// Dialog Controler
			AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
			alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

			final EditText input = new EditText(getContext());
			// Number-class input with no sign or decimal flags, so the keyboard offers digits
			// only.
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setRawInputType(Configuration.KEYBOARD_12KEY);
			alert.setView(input);

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							Editable value = input.getText();
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(input.getWindowToken(),
									0);

							int i;
							try {
								// Empty or non-numeric text ends here without any write.
								i = Integer.parseInt(value.toString());
							} catch (NumberFormatException exp) {
								return;
							}
							// Only 0..65535 fits the two bytes that are sent. Other values are
							// dropped silently.
							if (i <= 65535 && i >= 0) {
								byte b[] = new byte[4];
								// ByteBuffer writes big-endian, so b[3] is the low byte and w goes
								// out low byte first. For example, 1000 = 0x03E8 is sent as {0xE8,
								// 0x03}.
								b = ByteBuffer.allocate(4).putInt(i).array();
								byte[] w = new byte[2];
								w[0] = b[3];
								w[1] = b[2];

								try {
									TOTAL_DISTANCE_CHAR.setValue(w);

									getBleService().getBleManager()
											.writeCharacteristic(
													TOTAL_DISTANCE_CHAR);
								} catch (Exception exp) {
								}
							}
						}
					});

			// Cancel only dismisses the dialog.
			alert.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {

						}
					});

			alert.show();

			return true;
		}
	};

	private OnClickListener mTemporaryClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// isChecked already reflects the state after the click, so the new state is what
				// gets sent.
				if (btnTemporary.isChecked()) {
					byte[] b = new byte[1];
					b[0] = 1;
					TEMPORARY_ON_CHAR.setValue(b);

				} else {
					byte[] b = new byte[1];
					b[0] = 0;
					TEMPORARY_ON_CHAR.setValue(b);

				}
				getBleService().getBleManager().writeCharacteristic(
						TEMPORARY_ON_CHAR);
			} catch (Exception exp) {
			}
		}
	};

	private OnClickListener mAlwaysClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// Turning always on sets both characteristics to 1. Turning it off sets only
				// ALWAYS to 0, while TEMPORARY is still written below with whatever value it last
				// held.
				if (btnAlways.isChecked()) {
					byte[] b = new byte[1];
					b[0] = 1;

					ALWAYS_ON_CHAR.setValue(b);
					TEMPORARY_ON_CHAR.setValue(b);
				} else {
					byte[] b = new byte[1];
					b[0] = 0;
					ALWAYS_ON_CHAR.setValue(b);
				}

				getBleService().getBleManager().writeCharacteristic(
						ALWAYS_ON_CHAR);
				try {
					// Blocks the UI thread for half a second between the two writes. Without it,
					// the second write is issued right after the first.
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
				getBleService().getBleManager().writeCharacteristic(
						TEMPORARY_ON_CHAR);
			} catch (Exception exp) {
			}
		}
	};

	/**************************************
	 * CONTROL VIEW
	 **************************************/

	private OnClickListener mBtnSendPinListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			byte[] w = new byte[4];
			byte[] b = new byte[4];
			try {
				// On a parse failure b stays all zeros, so a zero PIN is sent. The bytes are then
				// reversed to low byte first: 1234 = 0x000004D2 becomes {0xD2, 0x04, 0, 0}.
				b = ByteBuffer.allocate(4).putInt(Integer.parseInt(txtPin.getText().toString())).array();
			} catch (Exception ex) {
			}
			if (txtPin.getText().length() > 0)
				w[3] = b[0];
			
			w[2] = b[1];
			w[1] = b[2];
			w[0] = b[3];

			// The button and text field stay locked until setPin sees setPin and re-enables them.
			btnSendPin.setEnabled(false);
			btnSendPin.setChecked(true);
			txtPin.setFocusableInTouchMode(false);
			txtPin.setFocusable(false);
			setPin = true;
			
			try {
				PIN_CHAR.setValue(w);
				getBleService().getBleManager().writeCharacteristic(PIN_CHAR);
			} catch (Exception e1) {
			}
		}
	};

	private OnClickListener mBtnSendModuleNameClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The name is sent as a fixed 16-byte field, zero-padded. Each char keeps only its low
			// 8 bits. Text longer than 16 characters is cut to 16.
			byte[] w = new byte[16];
			if (txtModuleName.getText().length() > 0)
				for (int i = 0; i < txtModuleName.getText().length() && i < 16; i++) {
					w[i] = (byte) txtModuleName.getText().charAt(i);
				}

			for (int i = txtModuleName.getText().length(); i <= 15; i++) {
				w[i] = 0x00;
			}

			btnSendModuleName.setEnabled(false);
			btnSendModuleName.setEnabled(true);
			// Tells setModuleName to re-enable the send button when a name is shown again.
			setModuleName = true;
			txtModuleName.setFocusableInTouchMode(false);
			txtModuleName.setFocusable(false);
			try {
				MODULE_NAME_CHAR.setValue(w);
				getBleService().getBleManager().writeCharacteristic(
						MODULE_NAME_CHAR);
			} catch (Exception e1) {
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener mSbWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// While dragging, only the label changes. The 150 offset maps progress back to wheel
			// size.
			txtWheelSize.setText(getStringForWheelSize(getContext(), progress + 150));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The value is written once, on release, not for every step of the drag.
			onSeekBarWheelSize(seekBar.getProgress() + 150);
		}

	};
	
	private SeekBar.OnSeekBarChangeListener mSbVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			txtVisibility.setText(getStringForVisibilitySlider(getContext(), progress));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				//über 120 = "always visible"
				if (seekBar.getProgress()<=120) {
					byte[] b2  = new byte [1];
					b2[0] = (byte) seekBar.getProgress();
					VISIBILITY_CHAR.setValue(b2);
				} else {
					byte[] b2 = new byte [1];
					b2[0] = (byte) 127;
					VISIBILITY_CHAR.setValue(b2);
				}
				
				getBleService().getBleManager().writeCharacteristic(
						VISIBILITY_CHAR);
			} catch (Exception exp) {
			}
		}

	};

	private SeekBar.OnSeekBarChangeListener mSbDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Offset 15 turns progress back into the divider value, as in setDivider.
			txtDivider.setText(getStringForDividerSlider(progress + 15));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The divider is written once, on release.
			int dIntValue = seekBar.getProgress() + 15;
			onSeekBarDivider(dIntValue);

		}
	};
	
	private OnLongClickListener mAkkuZyklenLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View arg0) {
			try {
				byte[] b = new byte[1];
				b[0] = 0;

				// A long press on the battery-cycles text writes a zero byte to the anti-theft
				// characteristic.
				ANTI_THEFT_CHAR.setValue(b);
				getBleService().getBleManager()
						.writeCharacteristic(ANTI_THEFT_CHAR);
			} catch (Exception exp) {
			}
			return true;
		}
	};

	/**************************************
	 * BUTTON CLICKS
	 **************************************/

	public void onTuningActivationModeHighClick(boolean isLightOn, int multiplikator,
			boolean isModeHiOn, boolean isMenuOn) {
		// The branch chain sets light to bit 2 (4), menu to bit 1 (2) and mode high to bit 0 (1).
		// Multiplier*16 fills bits 4–5, and bit 6 (0x40) is always set. For example, light and
		// mode high on with index 2 give 0x40 | 0x20 | 0x05 = 0x65.
		byte b = (byte) (1 * 1);

		byte[] b2 = new byte[1];
		b2[0] = 0;

		// The callers keep the index at 0..3, so the product is 0, 16, 32 or 48 and stays within
		// bits 4–5.
		byte byteMul = (byte) (multiplikator * 16);

		if (isLightOn || isMenuOn || isModeHiOn) {
			if (isLightOn && !isMenuOn && !isModeHiOn) {
				b = (byte) 4;
			} else if (!isLightOn && isMenuOn && !isModeHiOn) {
				b = (byte) 2;
			} else if (!isLightOn && !isMenuOn && isModeHiOn) {
				b = (byte) 1;
			} else if (isLightOn && isMenuOn && !isModeHiOn) {
				b = (byte) (4 | 2);
			} else if (!isLightOn && isMenuOn && isModeHiOn) {
				b = (byte) (1 | 2);
			} else if (isLightOn && !isMenuOn && isModeHiOn) {
				b = (byte) (1 | 4);
			} else if (isLightOn && isMenuOn && isModeHiOn) {
				b = (byte) (1 | 2 | 4);
			} else {
				b = (byte) 0;
			}
		} else {
			b = (byte) 0;
		}
		
		b2[0] = (byte) (b2[0] | 0x40);	//immer on setzen
		b2[0] = (byte) (b2[0] | byteMul);
		b2[0] = (byte) (b2[0] | b);
		

		try {
			HEADLIGHT_ACTIVATION_CHAR.setValue(b2);			
			getBleService().getBleManager().writeCharacteristic(HEADLIGHT_ACTIVATION_CHAR);
		} catch (Exception e1) {
		}
	}

	public void onSeekBarWheelSize(int progress) {
		byte[] b2 = new byte[1];
		// The cast keeps the low 8 bits. A size of 200 becomes -56 in Java but is sent as the bit
		// pattern 0xC8.
		b2[0] = (byte) progress;
		try {
			DIAMETER_CHAR.setValue(b2);
			getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
		} catch (Exception e1) {
		}
	}
	
	public void onSeekBarDivider(int dIntValue) {
		byte[] b = new byte[1];
		// The divider is sent as a single byte, truncated the same way.
		b[0] = (byte) dIntValue;
		try {
			DIVIDER_CHAR.setValue(b);
			getBleService().getBleManager().writeCharacteristic(DIVIDER_CHAR);
		} catch (Exception e1) {
		}
	}

	public void onAverageSpeedLongClick() {
		try {
			byte[] b = new byte[1];
			b[0] = 0;
			// A zero byte resets the average speed. A caught exception means nothing is written.
			AVERAGE_SPEED_CHAR.setValue(b);

			getBleService().getBleManager().writeCharacteristic(
					AVERAGE_SPEED_CHAR);
		} catch (Exception exp) {
		}
	}

	public void onMaxSpeedLongClick() {
		try {
			byte[] b = new byte[1];
			b[0] = 0;
			// A zero byte resets the max speed in the same way.
			MAX_SPEED_CHAR.setValue(b);

			getBleService().getBleManager().writeCharacteristic(MAX_SPEED_CHAR);
		} catch (Exception exp) {
		}
	}

	/**************************************
	 * INIT CONTROLS
	 **************************************/

	public void initControls() {
		// Live Data
		txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		// Every view used by the data handlers and listeners has to be bound here, or the first
		// packet or click that touches it fails.
		txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
		txtDistance = (TextView) findViewById(R.id.txtDistance);

		txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
		txtDuration = (TextView) findViewById(R.id.txtDuration);

		txtBattery = (TextView) findViewById(R.id.txtBattery);
		txtBRange = (TextView) findViewById(R.id.txtBRange);
		txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
		
		// Control
		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
		txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
		txtModuleName = (TextView) findViewById(R.id.txtModuleName);
		txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
		txtMode = (TextView) findViewById(R.id.txtMode);
		txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
		

		btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		btnModeHighTgl = (ToggleButton) findViewById(R.id.btnModeSport);
		btnLightTgl = (ToggleButton) findViewById(R.id.btnLight);
		btnMenuMultiplikator = (Button) findViewById(R.id.btnMenuMultiplikator);
		btnMenuTgl = (ToggleButton) findViewById(R.id.btnMenu);

		
		
		
		// The divider is the only seek bar bound and wired in this method.
		sbDivider = (SeekBar) findViewById(R.id.skDivider);

		// Live Data Controler
		txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
		txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
		txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
		txtDistance.setOnLongClickListener(mDistanceLongClickListener);
		txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
		txtDuration.setOnLongClickListener(mDurationLongClickListener);
		
		txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);

		btnAlways.setOnClickListener(mAlwaysClickListener);
		btnTemporary.setOnClickListener(mTemporaryClickListener);		
		

		// Controler

		btnLightTgl.setOnClickListener(mBtnLightClickListener);
		btnModeHighTgl.setOnClickListener(mBtnModusSportClickListener);
		btnMenuMultiplikator.setOnClickListener(mBtnMenuMultiplikatorClickListener);
		btnMenuTgl.setOnClickListener(mBtnMenuClickListener);

		
		// The divider listener is registered last, after sbDivider has been bound.
		sbDivider.setOnSeekBarChangeListener(mSbDividerChangeListener);
	}

}
