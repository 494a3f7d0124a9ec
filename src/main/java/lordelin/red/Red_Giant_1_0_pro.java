/*
 * Displays live readings (speed, distance, RPM, torque, power, battery) from a Bluetooth LE module
 * and sends setting changes back to it. onCreate inflates the layout and initControls wires every
 * listener. onServiceDiscovered then finds the two characteristics, enables notifications on both
 * and reads the read/write one. onDataAvailable decodes each incoming frame into the text views
 * and into matching d-prefixed fields. The controls send short byte commands, each with its own
 * leading byte, to READ_WRITE_NOTIFICATE_CHAR, and the device's feedback on that characteristic
 * moves the sliders and toggles to the reported state.
 */
package lordelin.red;

import static lordelin.ebt.Constants.*;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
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

public class Red_Giant_1_0_pro extends BleServiceBindingActivity {

	private static final String TAG = "Red_Giant_1_0_pro";
	private Context mContext;
	/**
	 * Set at the end of onCreate once every view field is assigned; onDataAvailable drops data
	 * until then so it never touches unassigned views.
	 */
	private boolean controlsInitialised = false;
	/**
	 * Set only when onServiceDiscovered finds the expected service; it stays false otherwise, so
	 * all incoming data is ignored.
	 */
	private boolean serviceInitialised = false;
	/**
	 * Counts frames that passed both readiness checks; its only use is the log line in
	 * onDataAvailable.
	 */
	private int zaehl = 0;

	/**
	 * Tapping the module-name field makes it focusable so it can be edited; the send button's
	 * listener makes it non-focusable again.
	 */
	private android.view.View.OnClickListener mTextViewModuleNameClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			txtModuleName.setFocusableInTouchMode(true);
			txtModuleName.setFocusable(true);

		}
	};

	// long-click to reset speed.
	private android.view.View.OnLongClickListener mSpeedLongClickListener = new android.view.View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Sends the two bytes {9, 7}; the other reset long-clicks share the leading 9 and
			// differ only in the second byte (4, 2, 1, 3).
			writeCharacteristic(9, 7, READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	// long-click to reset duration.
	private android.view.View.OnLongClickListener mDurationLongClickListener = new android.view.View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 4, READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	// long-click to reset average speed.
	private android.view.View.OnLongClickListener mAverageSpeedLongClickListener = new android.view.View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 2, READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	// long-click to reset max-speed.
	private android.view.View.OnLongClickListener mMaxSpeedLongClickListener = new android.view.View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 1, READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	// long-click to reset distance.
	private android.view.View.OnLongClickListener mDistanceLongClickListener = new android.view.View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 3, READ_WRITE_NOTIFICATE_CHAR);
			return true;
		}
	};

	// long-click to enter the total distance.
	private android.view.View.OnLongClickListener mTotalDistanceLongClickListener = new android.view.View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Opens a numeric entry dialog; the value is sent only on OK, and cancel does nothing.
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(getResources().getString(
					R.string.Gesamtkilometer_eingeben));
			final EditText input = new EditText(Red_Giant_1_0_pro.this.getContext());
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setRawInputType(Configuration.KEYBOARD_12KEY);
			builder.setView(input);
			builder.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Editable inputfield = input.getText();
							// The soft keyboard is hidden before parsing, so it closes even when
							// the input is rejected.
							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(input.getWindowToken(),
									0);
							int entered_value;
							try {
								// Empty or non-numeric text throws here, and the dialog closes
								// without sending anything.
								entered_value = Integer.parseInt(inputfield.toString());
							} catch (NumberFormatException exception) {
								return;
							}
							// Only values that fit in two unsigned bytes are sent; larger numbers
							// are dropped silently.
							if (entered_value <= 65535 && entered_value >= 0) {
								byte[] byteInt = ByteBuffer.allocate(4).putInt(entered_value).array();
								// ByteBuffer is big-endian, so byteInt[3] is the low byte and
								// byteInt[2] the high byte, and the value goes out low byte first.
								// Example: 1000 is 0x03E8, byteInt is {0, 0, 0x03, 0xE8}, and
								// writeValue is {10, 0xE8, 0x03}.
								byte[] writeValue = new byte[]{10,byteInt[3],byteInt[2]};
								try {
									READ_WRITE_NOTIFICATE_CHAR.setValue(writeValue);
									getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
								} catch (Exception exception) {
								}
							}
						}
					});
			builder.setNegativeButton(
					getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.show();
			return true;
		}
	};

	private OnClickListener mTemporaryClickListener = new OnClickListener() {
		public void onClick(View v) {
			try {
				// The command depends on dTemporary, the state last reported by the device in a
				// type 3 frame, not on the button's own checked state. A reported 0 sends {1, 1};
				// anything else sends {1, 0}. The button is redrawn when the next frame arrives.
				if (dTemporary == 0) {
					READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 1, 1 });
				} else {
					READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 1, 0 });
				}
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}

	};
	
	private OnClickListener mAlwaysClickListener = new OnClickListener() {
		public void onClick(View v) {
			try {
				// Same pattern as the temporary toggle, but with leading byte 0 and keyed on
				// dAlways.
				if (dAlways == 0) {
					READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0, 1 });
				} else {
					READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0, 0 });
				}
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}

	};

	private android.view.View.OnLongClickListener mAkkuZyklenLongClickListener = new android.view.View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			try {

				READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 14, 1, 0 }); // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
			return true;
		}
	};

	private android.view.View.OnClickListener mBtnSendModuleNameClickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The name buffer holds at most 16 bytes. Each char is cast to a byte, which keeps
			// only its low 8 bits, so characters outside that range are altered.
			byte[] keyData = new byte[16];
			if (txtModuleName.getText().length() > 0) {
				for (int i = 0; i < txtModuleName.getText().length() && i < 16; i++) {
					keyData[i] = (byte) txtModuleName.getText().charAt(i);
				}
			}
			// When the name has 16 or more characters, this loop does not run.
			for (int i = txtModuleName.getText().length(); i <= 15; i++) {
				keyData[i] = 0;
			}
			btnSendModuleName.setEnabled(false);
			btnSendModuleName.setEnabled(true);
			// Records that a name was sent, so the next feedback handled in setModuleName
			// re-enables and unchecks the send button.
			setModuleName=true;
			txtModuleName.setFocusableInTouchMode(false);
			txtModuleName.setFocusable(false);
			// Only the first nine name bytes follow the leading 8. This matches the nine bytes,
			// indices 11 to 19, that the feedback handler reads back as the name.
			byte[] writeValue = new byte[] { 8, keyData[0], keyData[1],
					keyData[2], keyData[3], keyData[4], keyData[5], keyData[6],
					keyData[7], keyData[8] };
			try {
				READ_WRITE_NOTIFICATE_CHAR.setValue(writeValue);
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}
	};

	private OnClickListener mBtnWalkClickListener = new OnClickListener() {
		public void onClick(View v) {
			// Cycles 0, 1, 2, 3, 4 and back to 0: a click at 4 gives 5, which resets to 0.
			WalkMultiplikator += 1;
			if (WalkMultiplikator > 4) {
				WalkMultiplikator = 0;
			}
			// Each multiplier click sends all three current multipliers after leading byte 6, plus
			// a trailing 0. The other two therefore keep the values last stored by
			// setTuningActivationButtons from device feedback.
			byte[] writeValue = new byte[] { 6, (byte) WalkMultiplikator,
					(byte) LightMultiplikator, (byte) MenuMultiplikator, 0 };
			try {
				READ_WRITE_NOTIFICATE_CHAR.setValue(writeValue);
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}

	};

	private OnClickListener mBtnLightClickListener = new OnClickListener() {
		public void onClick(View v) {
			// Same 0 to 4 cycle as the walk multiplier.
			LightMultiplikator += 1;
			if (LightMultiplikator > 4) {
				LightMultiplikator = 0;
			}
			byte[] writeValue = new byte[] { 6, (byte) WalkMultiplikator,
					(byte) LightMultiplikator, (byte) MenuMultiplikator, 0 };
			try {
				READ_WRITE_NOTIFICATE_CHAR.setValue(writeValue);
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}

		}

	};

	private OnClickListener mBtnMenuClickListener = new OnClickListener() {
		public void onClick(View v) {
			// Same 0 to 4 cycle as the walk multiplier.
			MenuMultiplikator += 1;
			if (MenuMultiplikator > 4) {
				MenuMultiplikator = 0;
			}
			byte[] writeValue = new byte[] { 6, (byte) WalkMultiplikator,
					(byte) LightMultiplikator, (byte) MenuMultiplikator, 0 };
			try {
				READ_WRITE_NOTIFICATE_CHAR.setValue(writeValue);
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}

	};

	private OnClickListener mBtnTuningModeDivideClickListener = new OnClickListener() {
		public void onClick(View v) {

			// A ToggleButton has already flipped its checked state when onClick runs, so a checked
			// divide button sends 0. This matches setTuningMode, which treats a reported 0 as
			// divide.
			byte[] writeValue = new byte[] { 11,
					(byte) (btnTuningModeDivide.isChecked() ? 0 : 1) };
			try {
				READ_WRITE_NOTIFICATE_CHAR.setValue(writeValue);
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}

	};

	private OnClickListener mBtnTuningModeFreezeClickListener = new OnClickListener() {
		public void onClick(View v) {

			// The freeze button uses the opposite mapping: checked sends 1, the value
			// setTuningMode reads as freeze.
			byte[] writeValue = new byte[] { 11,
					(byte) (btnTuningModeFreeze.isChecked() ? 1 : 0) };
			try {
				READ_WRITE_NOTIFICATE_CHAR.setValue(writeValue);
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}

	};

	// handles the wheel-size slider; the slider has an offset of 150.
	private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar arg0, int progress,
				boolean fromUser) {
			// While dragging, only the label is updated; the value is sent once, in
			// onStopTrackingTouch.
			txtWheelSize.setText(Constants.getStringForWheelSize(Red_Giant_1_0_pro.this
					.getContext(), progress + 150));
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			// Example: slider position 50 gives 200, sent as (byte)200, which is 0xC8 on the wire.
			// A sum above 255 would wrap in the byte cast.
			int progress = arg0.getProgress() + 150;
			try {
				READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 3,
						(byte) progress });
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}
	};

	// handles the visibility slider.
	private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar arg0, int progress,
				boolean fromUser) {
			txtVisibility.setText(Constants.getStringForVisibilitySlider(Red_Giant_1_0_pro.this.getContext(),
					progress));

		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			try {
				// Visibility has no offset, so the slider position is sent as it is.
				READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 2, (byte) arg0.getProgress() });
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}
	};

	// handles the divider slider; the slider has an offset of 15.
	private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar arg0, int progress,
				boolean fromUser) {
			txtDivider.setText(Constants.getStringForDividerSlider(progress + 15));
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			// Example: position 5 sends 20; setDivider subtracts the same 15 when feedback
			// arrives.
			int progress = arg0.getProgress() + 15;
			try {
				READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 4,
						(byte) progress });
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The label's formatter depends on the current tuning mode; see
			// getStringForSpeedToDivideSlider.
			txtSpeedToDivide
					.setText(getStringForSpeedToDivideSlider(progress
							+ Constants.SPEED_TO_DIVIDE_MIN_VALUE));

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				// The same SPEED_TO_DIVIDE_MIN_VALUE offset is added here and subtracted again in
				// setSpeedToDivide.
				READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {
						5,
						(byte) (seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE) });
				getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception exception) {
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_giant_1_0_pro);

		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Keeps the display on while this screen is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mContext = this;
		initControls();
		// Set only after initControls has assigned every view field; see controlsInitialised.
		controlsInitialised = true;
	}

	/**
	 * Returns the activity itself, as stored in onCreate; the dialogs and the Constants formatters
	 * use it.
	 */
	public Context getContext() {
		return this.mContext;
	}

	@Override
	public void onServiceDiscovered() {
		// Without the expected service, the method returns before serviceInitialised is set, so
		// onDataAvailable keeps discarding data.
		if (getBleService().getService(BLACKPED_PLUS_SERVICE_UUID) == null) {
			return;
		}
		ONLY_NOTIFICATIONS_CHAR = getBleService().getService(
				BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(
				ONLY_NOTIFICATIONS_UUID);
		READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(
				BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(
				READ_WRITE_NOTIFICATE_UUID);
		// Notifications on both characteristics feed onDataAvailable. The explicit read that
		// follows fetches the current settings at once, so the controls are filled without waiting
		// for a change.
		getBleService().getBleManager().setCharacteristicNotification(
				ONLY_NOTIFICATIONS_CHAR, true);
		getBleService().getBleManager().setCharacteristicNotification(
				READ_WRITE_NOTIFICATE_CHAR, true);
		getBleService().getBleManager().readCharacteristic(
				READ_WRITE_NOTIFICATE_CHAR);
		serviceInitialised = true;
	}

	@Override
	public void onDataAvailable(String deviceAddress, String uuid,
			String characteristicUuid, byte[] data) {
		// The superclass sees every frame, including those this screen then drops.
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

		if (controlsInitialised != true) {
			return;
		}
		if (serviceInitialised != true) {
			return;
		}
		// Java bytes are signed, so each one is shifted into 0 to 255: -24 becomes 232. Two-byte
		// fields below combine these as low byte plus high byte times 256, so 44 and 1 give 300.
		// Some calls still pass the raw signed data bytes instead.
		int[] values = new int[data.length];
		for (int i = 0; i < data.length; i++) {
			values[i] = data[i];
			if (values[i] < 0) {
				values[i] += 256;
			}
		}

		// We should have an array of unsigned integers.
		zaehl++;
		Log.i("m\u00f6se0", String.valueOf(zaehl));
		// On the notification characteristic, values[0] selects the frame type (1, 2 or 3). Each
		// frame type is read up to index 19, so a frame must hold at least 20 bytes.
		if (uuid.equals(ONLY_NOTIFICATIONS_UUID.toString())) {
			if (values[0] == 1) {
				txtAverageSpeed
						.setText(getStringForAverageSpeed(data[1]));
				txtCurrentSpeed
						.setText(getStringForCurrentSpeed(data[2]));
				txtMaxSpeed.setText(getStringForMaxeSpeed(data[3]));
				txtTotalDistance
						.setText(getStringForTotalDistanceGreenPed(getInt32FromBytes(new byte[] { data[4],
								data[5], data[6], data[7] })));
				txtDistance.setText(getStringForDistance(getInt32FromBytes(new byte[] { data[8],
						data[9], data[10], data[11] })));
				// Duration uses only bytes 12 and 13, padded with two zeros into the four-byte
				// form getInt32FromBytes takes.
				txtDuration
						.setText(getStringForDuration3(getContext(), getInt32FromBytes(new byte[] { data[12],
								data[13], 0, 0 })));
				txtCurrentRPM.setText(Integer
						.toString(values[14]));
				txtAverageRPM.setText(Integer
						.toString(values[15]));
				txtMaxRPM.setText(Integer
						.toString(values[16]));
				txtCurrentTorque.setText(getStringForTorque(values[17]));
				txtAverageTorque.setText(getStringForTorque(values[18]));
				txtMaxTorque.setText(getStringForTorque(values[19]));

				// The d-prefixed fields mirror the displayed values as strings; some are rebuilt
				// from values rather than read back from a view.
				dAverageSpeed = txtAverageSpeed.getText().toString();
				dCurrentSpeed = txtCurrentSpeed.getText().toString();
				dMaxSpeed = txtMaxSpeed.getText().toString();
				dTotalDistance = txtTotalDistance.getText().toString();
				dDistance = txtDistance.getText().toString();
				dDuration = txtDuration.getText().toString();
				dCurrentRPM = txtCurrentRPM.getText().toString();
				dAverageRPM = Integer.toString(values[15]);
				dMaxRPM = Integer.toString(values[16]);
				dCurrentTorque = txtCurrentTorque.getText().toString();
				dAverageTorque = getStringForTorque(values[18]);
				dMaxTorque = getStringForTorque(values[19]);
				dDurationRAW = String.valueOf(getInt32FromBytes(new byte[] { data[12],
						data[13], 0, 0 }));
				// Each type 1 frame records this module type.
				dModulTyp = MODUL_REDPED_GIANT_FW_1_0;

			}
			if (values[0] == 2) {
				// Typ 2
				txtCurrentSpeedLabel.setText(getStringForModeGiantCan(values[1]));
				// The speed text color is derived from byte 2 of the type 2 frame.
				txtCurrentSpeed.setTextColor(getColorForCurrentSpeedBlackPedRS(values[2]));
				txtBattery.setText(Integer.toString(values[3]));
				// Bytes 4 to 6 of a type 2 frame are not read.
				txtBRange.setText(getStringForBRange(values[7]));
				txtCurrentUserPWR.setText(getStringForUserPWRBosch(values[8]+values[9]*256));
				txtAverageUserPWR.setText(getStringForUserPWRBosch(values[10]+values[11]*256));
				txtMaxUserPWR.setText(getStringForUserPWRBosch(values[12]+values[13]*256));
				txtCurrentMotorPWR.setText(getStringForMotorPWRBosch(values[14]+values[15]*256));
				txtAverageMotorPWR.setText(getStringForMotorPWRBosch(values[16]+values[17]*256));
				txtMaxMotorPWR.setText(getStringForMotorPWRBosch(values[18]+values[19]*256));

				dMode = txtCurrentSpeedLabel.getText().toString();
				dBattery = txtBattery.getText().toString();
				dBRange = txtBRange.getText().toString();
				dCurrentUserPWR = getStringForUserPWRBosch(values[8]+values[9]*256);
				dAverageUserPWR = getStringForUserPWRBosch(values[10]+values[11]*256);
				dMaxUserPWR = getStringForUserPWRBosch(values[12]+values[13]*256);
				dCurrentMotorPWR = getStringForMotorPWRBosch(values[14]+values[15]*256);
				dAverageMotorPWR = getStringForMotorPWRBosch(values[16]+values[17]*256);
				dMaxMotorPWR = getStringForMotorPWRBosch(values[18]+values[19]*256);

			}
			if (values[0] == 3) {
				// Typ 3
				txtKCAL.setText(getStringForKCALGiant(getInt32FromBytes(new byte[] { data[5],
																	data[6], data[7], data[8] })));
				txtBatteryCycles
						.setText(getStringForBatteryCycles(values[9]+values[10]*256));
				txtCurrentBattPerKM
						.setText(getStringForCurrentBattPerKM(values[11]));
				txtAverageBattPerKM
						.setText(getStringForAverageBattPerKM(values[12]));

				// The Wh-per-km values from bytes 1 to 4 are kept only in these fields; no view is
				// set from them here.
				dCurrentWhPerKM = getStringForWhPerKM(values[1]+values[2]*256);
				dAverageWhPerKM = getStringForWhPerKM(values[3]+values[4]*256);

				dKCAL = txtKCAL.getText().toString();
				dBatteryCycles = txtBatteryCycles.getText().toString();
				dCurrentBattPerKM = getStringForCurrentBattPerKM(values[11]);
				dAverageBattPerKM = getStringForAverageBattPerKM(values[12]);

				// Bytes 14 to 16 carry the light, walk and menu activation values shown as status
				// numbers; see setTuningActivationStatus.
				setTuningActivationStatus(values[14],values[15],values[16]);
				dLight_activation_ticks = values[14];
				dwalk_activation_ticks = values[15];
				dMenu_activation_ticks = values[16];
				
				// setAlways and setTemporary already assign dAlways and dTemporary; the toggle
				// listeners read these values to choose which command to send.
				setAlways(values[18]);
				dAlways = values[18];
				setTemporary(values[19]);
				dTemporary = values[19];
			}
		}
		// Feedback on the read/write characteristic arrives after the initial read and after
		// writes. It holds the current settings and repositions the controls, and it too is read
		// up to index 19. Bytes 9 and 10 are not read.
		if (uuid.equals(READ_WRITE_NOTIFICATE_UUID.toString())) {
			// Command feedback.
			setVisibilitySlider(values[0]);
			setWheelSizeSlider(values[1]);
			setDivider(values[2]);
			setTuningActivationButtons(values[4],values[5],values[6],values[7]);
			// setTuningMode runs before setSpeedToDivide so that the speed label is formatted for
			// the mode just reported.
			setTuningMode(values[8]);
			setSpeedToDivide(values[3]);
			// copyOfRange's end index is exclusive, so indices 11 to 19 yield the nine name bytes
			// the send listener writes.
			setModuleName(getStringFromCharArray(Arrays.copyOfRange(values, 11,
					20)));

			dVisibility = values[0];
			dWheelSize = values[1];
			dDivider = values[2];
			dSpeedToDivide = values[3];
			dWalkMultiplikator = values[4];
			dLightMultiplikator = values[5];
			dModeTurboMultiplikator = values[6];
			dModuleName = getStringFromCharArray(Arrays.copyOfRange(values, 11,20));
		}
	}

	/**
	 * A value above 100 is shown in green as the value minus 101; otherwise it is shown in red as
	 * the value minus 1. Example: 105 shows 4 in green, and 3 shows 2 in red.
	 */
	private void setTuningActivationStatus(int light, int walk, int menu) {
		if (light > 100) {
			txtLightStatus.setText(String.valueOf( light-1 - 100));
			txtLightStatus.setTextColor(Color.GREEN);
		} else {
			txtLightStatus.setText(String.valueOf(light-1));
			txtLightStatus.setTextColor(Color.RED);
		}
		if (walk > 100) {
			txtWalkStatus.setText(String.valueOf(walk-1 - 100));
			txtWalkStatus.setTextColor(Color.GREEN);
		} else {
			txtWalkStatus.setText(String.valueOf(walk-1));
			txtWalkStatus.setTextColor(Color.RED);
		}
		if (menu> 100) {
			txtMenuStatus.setText(String.valueOf(menu-1 - 100));
			txtMenuStatus.setTextColor(Color.GREEN);
		} else {
			txtMenuStatus.setText(String.valueOf(menu - 1));
			txtMenuStatus.setTextColor(Color.RED);
		}
	}

	/**
	 * Any nonzero value selects freeze, and the two toggles are always set opposite to each other.
	 */
	private void setTuningMode(int value) {
		if (value == 0) {
			btnTuningModeDivide.setChecked(true);
			btnTuningModeFreeze.setChecked(false);
		} else {
			btnTuningModeDivide.setChecked(false);
			btnTuningModeFreeze.setChecked(true);
		}
	}

	/**
	 * The field is refreshed on every feedback, which overwrites unsent edits. The send button is
	 * reset only after a name has been sent from this screen.
	 */
	private void setModuleName(String moduleName) {
		txtModuleName.setText(moduleName);
		txtModuleName.setEnabled(true);
		if (setModuleName) {
			btnSendModuleName.setEnabled(true);
			btnSendModuleName.setChecked(false);
		}
	}

	/**
	 * Values other than 0 and 1 leave the button and the status label unchanged, though dTemporary
	 * still takes the value.
	 */
	private void setTemporary(int temporary) {
		dTemporary = temporary;
		if (temporary == 0) {
			btnTemporary.setChecked(false);
			txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
			txtTuningStatus.setTextColor(Color.RED);			
		}
		if (temporary == 1) {
			btnTemporary.setChecked(true);
			txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
			txtTuningStatus.setTextColor(Color.GREEN);
		}
	}
	
	/**
	 * Same rule as setTemporary: only 0 and 1 change the button, while dAlways takes any value.
	 */
	private void setAlways(int always) {
		dAlways = always;
		if (always == 0) {
			btnAlways.setChecked(false);
		} else if (always == 1) {
			btnAlways.setChecked(true);
		}
	}

	/**
	 * Chooses the divide or freeze formatter from the divide toggle's current checked state.
	 */
	private String getStringForSpeedToDivideSlider(int progress) {
		if (btnTuningModeDivide.isChecked()) {
			return Constants.getStringForSpeedToDivideSlider(Red_Giant_1_0_pro.this.getContext(),
					progress);

		} else {
			return Constants.getStringForSpeedToFreezeSlider(Red_Giant_1_0_pro.this.getContext(),
					progress);
		}
	}

	/**
	 * Stores the reported multipliers so that the next multiplier click sends from them. Each
	 * button shows its count before its label, red at 0 and green otherwise.
	 */
	private void setTuningActivationButtons(int Walk, int Light, int Menu, int modeTurbo) {
		WalkMultiplikator = Walk;
		LightMultiplikator = Light;
		MenuMultiplikator = Menu;
		String ergebnis;
		ergebnis = Integer.toString(LightMultiplikator)+""+getResources().getString(R.string.lightbutton);
		btnLight.setText(ergebnis);
		if (LightMultiplikator==0) {
			btnLight.setTextColor(Color.RED);
		} else {
			btnLight.setTextColor(Color.GREEN);
		}
		
		ergebnis = Integer.toString(WalkMultiplikator)+""+getResources().getString(R.string.walkbutton);
		btnWalk.setText(ergebnis);
		if (WalkMultiplikator==0) {
			btnWalk.setTextColor(Color.RED);
		} else {
			btnWalk.setTextColor(Color.GREEN);
		}
		
		ergebnis = Integer.toString(MenuMultiplikator)+""+getResources().getString(R.string.menu_speed);
		btnMenu.setText(ergebnis);
		if (MenuMultiplikator==0) {
			btnMenu.setTextColor(Color.RED);
		} else {
			btnMenu.setTextColor(Color.GREEN);
		}
		
		// The temporary and always toggles are usable only while all three multipliers are 0.
		// Since received values are never negative, the two conditions cover every case.
		if (LightMultiplikator==0&&WalkMultiplikator==0&&MenuMultiplikator==0) {
			btnTemporary.setEnabled(true);
			btnAlways.setEnabled(true);
		}
		if (LightMultiplikator>0||WalkMultiplikator>0||MenuMultiplikator>0) {
			btnTemporary.setEnabled(false);
			btnAlways.setEnabled(false);
		}

	}

	// Sets the wheel-size slider from the received value; the slider has an
	// offset of 150.
	public void setWheelSizeSlider(int progress) {
		// The label takes the raw value and the slider the value minus 150; for example, 200 puts
		// the slider at 50.
		txtWheelSize.setText(Constants.getStringForWheelSize(Red_Giant_1_0_pro.this.getContext(),
				progress));
		sbWheelSize.setProgress(progress - 150);
	}

	private void setSpeedToDivide(int progress) {
		// setProgress fires onProgressChanged when the position changes, which also sets the
		// label; the next line sets it again from the same value.
		sbSpeedToDivide.setProgress(progress
				- Constants.SPEED_TO_DIVIDE_MIN_VALUE);
		txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(progress));
	}

	// Sets the visibility slider from the received value.
	public void setVisibilitySlider(int progress) {
		sbVisibility.setProgress(progress);
		// Uses this as the context, which is the same object getContext() returns after onCreate.
		txtVisibility.setText(Constants.getStringForVisibilitySlider(this, progress));
	}

	// Sets the divider slider from the received value; the slider has an
	// offset of 15.
	public void setDivider(int progress) {
		// Example: a reported 20 puts the slider at 5.
		sbDivider.setProgress(progress - 15);
		txtDivider.setText(Constants.getStringForDividerSlider(progress));
	}

	/**
	 * The value is set on READ_WRITE_NOTIFICATE_CHAR, but the write goes to the passed
	 * characteristic; every caller passes that same one. Any exception is swallowed, so a failed
	 * write gives no feedback.
	 */
	private void writeCharacteristic(int value1, int value2,
			BluetoothGattCharacteristic characteristic) {
		try {
			READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { (byte) value1,
					(byte) value2 });
			getBleService().getBleManager().writeCharacteristic(characteristic);
		} catch (Exception exception) {
		}
	}

	/**
	 * Must run after setContentView. It assigns all view fields and then attaches the listeners
	 * defined above; distance, duration, speed and battery-cycle views react only to long clicks.
	 */
	private void initControls() {
		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		txtCurrentSpeedLabel = (TextView) findViewById(R.id.txtCurrentSpeedLabel);
		txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
		txtDistance = (TextView) findViewById(R.id.txtDistance);
		txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
		txtDuration = (TextView) findViewById(R.id.txtDuration);
		txtBattery = (TextView) findViewById(R.id.txtBattery);
		txtCurrentRPM = (TextView) findViewById(R.id.txtCurrentRPM);
		txtAverageRPM = (TextView) findViewById(R.id.txtAverageRPM);
		txtMaxRPM = (TextView) findViewById(R.id.txtMaxRPM);


		txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
		txtCurrentBattPerKM = (TextView) findViewById(R.id.txtCurrentBattPerKM);
		txtAverageBattPerKM = (TextView) findViewById(R.id.txtAverageBattPerKM);
		txtCurrentBattPerKMLabel = (TextView) findViewById(R.id.txtCurrentBattPerKMLabel);
		txtAverageBattPerKMLabel = (TextView) findViewById(R.id.txtAverageBattPerKMLabel);
		txtBRange = (TextView) findViewById(R.id.txtBRange);
		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
		txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
		txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);
		txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
		txtKCAL = (TextView) findViewById(R.id.txtKCAL);
		txtMode = (TextView) findViewById(R.id.txtMode);

		txtCurrentWhPerKM = (TextView) findViewById(R.id.txtCurrentWattPerKM);
		txtAverageWhPerKM = (TextView) findViewById(R.id.txtAverageWattPerKM);
		txtCurrentWattPerKMLabel = (TextView) findViewById(R.id.txtCurrentWattPerKMLabel);
		txtAverageWattPerKMLabel = (TextView) findViewById(R.id.txtAverageWattPerKMLabel);
		
		txtCurrentTorque = (TextView) findViewById(R.id.txtCurrentTorque);
		txtAverageTorque = (TextView) findViewById(R.id.txtAverageTorque);
		txtMaxTorque = (TextView) findViewById(R.id.txtMaxTorque);

		txtCurrentUserPWR = (TextView) findViewById(R.id.txtCurrentUserPWR);
		txtAverageUserPWR = (TextView) findViewById(R.id.txtAverageUserPWR);
		txtMaxUserPWR = (TextView) findViewById(R.id.txtMaxUserPWR);

		txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
		txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
		txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);
		txtModuleName = (TextView) findViewById(R.id.txtModuleName);

		sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
		sbDivider = (SeekBar) findViewById(R.id.sbDivider);
		sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
		sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);

		btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
		btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);
		btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
		btnMenu = (Button) findViewById(R.id.btnMenu);
		btnWalk = (Button) findViewById(R.id.btnWalk);
		btnLight = (Button) findViewById(R.id.btnLight);
		
		txtWalkStatus = (TextView) findViewById(R.id.txtWalkStatus);
		txtLightStatus = (TextView) findViewById(R.id.txtLightStatus);
		txtMenuStatus = (TextView) findViewById(R.id.txtMenuStatus);

		txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
		txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
		txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
		txtDistance.setOnLongClickListener(mDistanceLongClickListener);
		txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
		txtDuration.setOnLongClickListener(mDurationLongClickListener);
		txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
		txtModuleName.setOnClickListener(mTextViewModuleNameClickListener);

		sbWheelSize.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
		sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
		sbVisibility.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);
		sbSpeedToDivide.setOnSeekBarChangeListener(mSeekBarSpeedToDivideChangeListener);

		btnWalk.setOnClickListener(mBtnWalkClickListener);
		btnLight.setOnClickListener(mBtnLightClickListener);		
		btnMenu.setOnClickListener(mBtnMenuClickListener);
		btnTuningModeDivide
				.setOnClickListener(mBtnTuningModeDivideClickListener);
		btnTuningModeFreeze
				.setOnClickListener(mBtnTuningModeFreezeClickListener);
		btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
		btnAlways.setOnClickListener(mAlwaysClickListener);
		btnTemporary.setOnClickListener(mTemporaryClickListener);
	}
}
