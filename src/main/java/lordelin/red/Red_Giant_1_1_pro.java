/*
 * Drives a control screen for a Bluetooth LE device. It binds the layout's views into static
 * Constants fields, turns taps, long presses and slider releases into short byte commands written
 * to one read-write characteristic, and turns incoming packets back into labels, slider positions
 * and button states. onCreate must run initControls before any packet is shown, and
 * onServiceDiscovered must find the service and fill the characteristic fields before packets are
 * handled. Tuning multipliers, the temporary and always flags and the module-name flag live in
 * Constants, so both the handlers here (when the user acts) and the packet parsers (when the
 * device reports) change them.
 */
package lordelin.red;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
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
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class Red_Giant_1_1_pro extends BleServiceBindingActivity {
	private static final String TAG = "Red_Giant_1_1_pro";
	/**
	 * Set once the views are bound in onCreate; onDataAvailable drops every packet until it is
	 * true, since the parsers write straight into the Constants view fields.
	 */
	private boolean controlsInitialised = false;
	/**
	 * Set only after onServiceDiscovered found the service and requested notifications; while
	 * false, onDataAvailable ignores all incoming data.
	 */
	private boolean serviceInitialised = false;
	/**
	 * Kept so the anonymous listeners can reach the activity as a Context for the dialog, its edit
	 * field and the label formatters in Constants.
	 */
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_giant_1_0_pro);
		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The screen stays on for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mContext = this;
		// The listener fields are field initialisers and already exist at this point, so
		// initControls can attach them; controlsInitialised is set only after every view is bound.
		initControls();
		controlsInitialised = true;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * Tapping the name field makes it editable; the send-name handler turns focusability off again
	 * after sending.
	 */
	private View.OnClickListener mTextViewModuleNameClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Constants.txtModuleName.setFocusableInTouchMode(true);
			Constants.txtModuleName.setFocusable(true);
		}
	};

	/**
	 * The long-press handlers on the statistic labels each send a two-byte command {9, n} through
	 * writeCharacteristic and consume the press by returning true; only the second byte differs,
	 * here 7, and 4, 2, 1 and 3 in the following handlers.
	 */
	private OnLongClickListener mSpeedLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 7, Constants.READ_WRITE_NOTIFICATE_CHAR1);
			return true;
		}
	};

	private OnLongClickListener mDurationLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 4, Constants.READ_WRITE_NOTIFICATE_CHAR1);
			return true;
		}
	};

	private OnLongClickListener mAverageSpeedLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 2, Constants.READ_WRITE_NOTIFICATE_CHAR1);
			return true;
		}
	};

	private OnLongClickListener mMaxSpeedLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 1, Constants.READ_WRITE_NOTIFICATE_CHAR1);
			return true;
		}
	};

	private OnLongClickListener mDistanceLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			writeCharacteristic(9, 3, Constants.READ_WRITE_NOTIFICATE_CHAR1);
			return true;
		}
	};

	/**
	 * Opens a numeric dialog and, on OK, sends command 10 with the entered value as two bytes.
	 * Empty or non-numeric input, or a number too large for an int, ends at the
	 * NumberFormatException and sends nothing; values outside 0 to 65535 are dropped as well.
	 * Cancel does nothing.
	 */
	private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			builder.setTitle(getResources().getString(
					R.string.Gesamtkilometer_eingeben));
			final EditText input = new EditText(getContext());
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setRawInputType(Configuration.KEYBOARD_12KEY);
			builder.setView(input);
			builder.setPositiveButton(getResources().getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							Editable etString = input.getText();
							// Hide keyboard after confirming
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									input.getWindowToken(), 0);
							int etInt;
							try {
								etInt = Integer.parseInt(etString.toString());
							} catch (NumberFormatException ex) {
								return;
							}
							if (etInt <= 65535 && etInt >= 0) {
								// ByteBuffer writes big-endian, so b[3] is the lowest byte and
								// b[2] the next. For 1000 (0x03E8) b is {0, 0, 0x03, 0xE8} and the
								// command becomes {10, 0xE8, 0x03}.
								byte[] b = ByteBuffer.allocate(4).putInt(etInt)
										.array();
								// Low byte first, then high byte
								byte[] commandTotalDistance = new byte[] {
										10, b[3], b[2] };
								// Exceptions from setting or writing the value are caught and
								// discarded, so a failed write gives the dialog no feedback.
								try {
									Constants.READ_WRITE_NOTIFICATE_CHAR1
											.setValue(commandTotalDistance);
									getBleService()
											.getBleManager()
											.writeCharacteristic(
													Constants.READ_WRITE_NOTIFICATE_CHAR1);
								} catch (Exception ex) {
								}
							}
						}
					});
			builder.setNegativeButton(getResources().getString(R.string.cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			builder.show();
			return true;
		}
	};

	/**
	 * Flips the temporary flag relative to the last state the device reported in
	 * Constants.dTemporary, not the toggle's own checked state: a reported 0 sends {1, 1}, any
	 * other value sends {1, 0}. setTemporary then sets the button from the device's answer when
	 * the next type-3 packet arrives.
	 */
	private OnClickListener mTemporaryClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (Constants.dTemporary == 0) {
					byte[] sendCommand = new byte[] { 1, 1 };
					Constants.READ_WRITE_NOTIFICATE_CHAR1.setValue(sendCommand);
				}

				else {
					byte[] sendCommand = new byte[] { 1, 0 };
					Constants.READ_WRITE_NOTIFICATE_CHAR1.setValue(sendCommand);
				}
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Same scheme as the temporary toggle with command byte 0: a reported dAlways of 0 sends {0,
	 * 1}, anything else sends {0, 0}.
	 */
	private OnClickListener mAlwaysClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (Constants.dAlways == 0) {
					byte[] sendCommand = new byte[] { 0, 1 };
					Constants.READ_WRITE_NOTIFICATE_CHAR1.setValue(sendCommand);
				} else {
					byte[] sendCommand = new byte[] { 0, 0 };
					Constants.READ_WRITE_NOTIFICATE_CHAR1.setValue(sendCommand);
				}
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Long press on the battery-cycle label sends the fixed three-byte command {14, 1, 0}; the
	 * press is consumed by returning true even if the write throws.
	 */
	private OnLongClickListener mAkkuZyklenLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			try {
				byte[] sendCommand = new byte[] { 14, 1, 0 }; // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
				Constants.READ_WRITE_NOTIFICATE_CHAR1.setValue(sendCommand);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
			return true;
		}
	};

	/**
	 * Builds the name from the name field. Each char is cast to a byte, which keeps only its low
	 * eight bits, for at most 16 characters. Only command byte 8 and the first nine bytes are
	 * sent, matching the nine name bytes read back at offsets 11 to 19 of the read-write packet.
	 */
	private OnClickListener mBtnSendModuleNameClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			byte[] bModuleName = new byte[16];

			if (Constants.txtModuleName.getText().length() > 0) {
				for (int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++) {
					bModuleName[i] = (byte) Constants.txtModuleName.getText()
							.charAt(i);
				}
			}
			// Zero-fills from the name's length up to index 15; for a name of 16 or more
			// characters the loop does not run.
			for (int i = Constants.txtModuleName.getText().length(); i <= 15; i++) {
				bModuleName[i] = (byte) 0;
			}
			Constants.btnSendModuleName.setEnabled(false);
			Constants.btnSendModuleName.setEnabled(true);
			// Marks a pending name send; setModuleName re-enables and unchecks the send button
			// when the device next reports its read-write block.
			Constants.setModuleName = true;
			// Locks the field again until it is tapped.
			Constants.txtModuleName.setFocusableInTouchMode(false);
			Constants.txtModuleName.setFocusable(false);
			byte[] sendModuleNameCommand = new byte[] {
					8,
					bModuleName[0], bModuleName[1], bModuleName[2],
					bModuleName[3], bModuleName[4], bModuleName[5],
					bModuleName[6], bModuleName[7], bModuleName[8], };
			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR1
						.setValue(sendModuleNameCommand);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Each press advances the walk multiplier through 0, 1, 2, 3, 4 and back to 0 (4 becomes 5,
	 * which wraps to 0). It then sends command 6 with all three current multipliers and a trailing
	 * zero. The other two come from Constants, so they are whatever the device last reported or
	 * the user last set.
	 */
	private OnClickListener mBtnWalkClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			Constants.WalkMultiplikator++;
			if (Constants.WalkMultiplikator > 4) {
				Constants.WalkMultiplikator = 0;
			}

			byte[] sendTuningActivationCommand = new byte[] {
					6,
					(byte) Constants.WalkMultiplikator,
					(byte) Constants.LightMultiplikator,
					(byte) Constants.MenuMultiplikator,
					(byte) 0 };

			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR1
						.setValue(sendTuningActivationCommand);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Same cycle for the light multiplier; the command always carries walk, light and menu in that
	 * order.
	 */
	private OnClickListener mBtnLightClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			Constants.LightMultiplikator++;
			if (Constants.LightMultiplikator > 4) {
				Constants.LightMultiplikator = 0;
			}

			byte[] sendTuningActivationCommand = new byte[] {
					6,
					(byte) Constants.WalkMultiplikator,
					(byte) Constants.LightMultiplikator,
					(byte) Constants.MenuMultiplikator,
					(byte) 0 };

			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR1
						.setValue(sendTuningActivationCommand);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Same cycle for the menu multiplier, sent in the shared command 6 layout.
	 */
	private OnClickListener mBtnMenuClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			Constants.MenuMultiplikator++;
			if (Constants.MenuMultiplikator > 4) {
				Constants.MenuMultiplikator = 0;
			}

			byte[] sendTuningActivationCommand = new byte[] {
					6,
					(byte) Constants.WalkMultiplikator,
					(byte) Constants.LightMultiplikator,
					(byte) Constants.MenuMultiplikator,
					(byte) 0 };

			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR1
						.setValue(sendTuningActivationCommand);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Sends command 11 with 0 when the divide toggle is checked after the click and 1 otherwise;
	 * setTuningMode uses the same mapping, 0 meaning divide, when the device reports back.
	 */
	private OnClickListener mBtnTuningModeDivideClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			byte value = 0;
			if (Constants.btnTuningModeDivide.isChecked()) {
				value = 0;
			} else {
				value = 1;
			}

			byte[] sendSetTuningModus = new byte[] { 11, value };

			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR1.setValue(sendSetTuningModus);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Sends command 11 with 1 when the freeze toggle is checked and 0 otherwise, the mirror of the
	 * divide handler.
	 */
	private OnClickListener mBtnTuningModeFreezeClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			byte value = 0;
			if (Constants.btnTuningModeFreeze.isChecked()) {
				value = 1;
			} else {
				value = 0;
			}

			byte[] sendSetTuningModus = new byte[] { 11, value };

			try {
				Constants.READ_WRITE_NOTIFICATE_CHAR1.setValue(sendSetTuningModus);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}
	};

	/**
	 * Wheel size is kept on the slider as an offset from 150, so progress 0 means 150. The command
	 * is sent only when the finger lifts. The progress events while dragging, and setProgress
	 * calls from incoming packets, only update the label.
	 */
	private OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				// Values above 127 wrap when cast to a byte: 200 goes out as -56, bit pattern
				// 0xC8, and onDataAvailable turns that back into 200 through its unsigned copy.
				byte[] sendWheelSizeCommand = new byte[] {
						3,
						(byte) (seekBar.getProgress() + 150) };
				Constants.READ_WRITE_NOTIFICATE_CHAR1
						.setValue(sendWheelSizeCommand);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Also runs when setWheelSizeSlider moves the slider, which keeps the label in step
			// with the device's value.
			Constants.txtWheelSize.setText(Constants.getStringForWheelSize(
					getContext(), (progress + 150)));
		}
	};

	/**
	 * The visibility slider sends its progress unchanged with command 2 on release; progress and
	 * device value are the same number.
	 */
	private OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				byte[] sendVisibilitySliderCommand = new byte[] {
						2,
						(byte) seekBar.getProgress() };
				Constants.READ_WRITE_NOTIFICATE_CHAR1
						.setValue(sendVisibilitySliderCommand);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			Constants.txtVisibility.setText(Constants
					.getStringForVisibilitySlider(getContext(), progress));
		}
	};

	/**
	 * The divider slider is offset by 15: progress 0 sends 15, and setDivider subtracts 15 when
	 * the device reports a value. Command 4 goes out on release only.
	 */
	private OnSeekBarChangeListener mSeekBarDividerChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int sliderValue = seekBar.getProgress() + 15;
			try {
				byte[] sendREGLERTeiler = new byte[] {
						4,
						(byte) sliderValue };
				Constants.READ_WRITE_NOTIFICATE_CHAR1
						.setValue(sendREGLERTeiler);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			Constants.txtDivider.setText(Constants
					.getStringForDividerSlider(progress + 15));
		}
	};

	/**
	 * Offset by Constants.SPEED_TO_DIVIDE_MIN_VALUE in both directions; sent with command 5 on
	 * release.
	 */
	private OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				byte[] sendSpeedToDivideCommand = new byte[] {
						5,
						(byte) (seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE) };
				Constants.READ_WRITE_NOTIFICATE_CHAR1
						.setValue(sendSpeedToDivideCommand);
				getBleService().getBleManager().writeCharacteristic(
						Constants.READ_WRITE_NOTIFICATE_CHAR1);
			} catch (Exception ex) {
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The label text depends on which tuning-mode toggle is checked; see
			// getStringForSpeedToDivideSlider.
			Constants.txtSpeedToDivide
					.setText(getStringForSpeedToDivideSlider(progress
							+ Constants.SPEED_TO_DIVIDE_MIN_VALUE));
		}
	};

	/**
	 * Runs once the GATT services are known. If the expected service is absent it returns before
	 * setting serviceInitialised, so every later packet is ignored. Otherwise it stores the three
	 * notify-only characteristics and the read-write characteristic in Constants and turns on
	 * notifications for all four. It then requests one read of the read-write characteristic,
	 * whose settings block is parsed by the read-write branch of onDataAvailable.
	 */
	@Override
	public void onServiceDiscovered() {
		if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID1) == null) {
			return;
		}
		Constants.ONLY_NOTIFICATIONS_CHAR1 = getBleService()
				.getService(Constants.BLACKPED_PLUS_SERVICE_UUID1)
				.getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID1);
		Constants.ONLY_NOTIFICATIONS_CHAR2 = getBleService()
				.getService(Constants.BLACKPED_PLUS_SERVICE_UUID1)
				.getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID2);
		Constants.ONLY_NOTIFICATIONS_CHAR3 = getBleService()
				.getService(Constants.BLACKPED_PLUS_SERVICE_UUID1)
				.getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID3);
		Constants.READ_WRITE_NOTIFICATE_CHAR1 = getBleService()
				.getService(Constants.BLACKPED_PLUS_SERVICE_UUID1)
				.getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID1);

		getBleService().getBleManager().setCharacteristicNotification(
				Constants.ONLY_NOTIFICATIONS_CHAR1, true);
		getBleService().getBleManager().setCharacteristicNotification(
				Constants.ONLY_NOTIFICATIONS_CHAR2, true);
		getBleService().getBleManager().setCharacteristicNotification(
				Constants.ONLY_NOTIFICATIONS_CHAR3, true);
		getBleService().getBleManager().setCharacteristicNotification(
				Constants.READ_WRITE_NOTIFICATE_CHAR1, true);
		getBleService().getBleManager().readCharacteristic(
				Constants.READ_WRITE_NOTIFICATE_CHAR1);

		// Set last, after the characteristic fields are filled, so packets are parsed only once
		// writes and lookups have something to work with.
		serviceInitialised = true;
	}

	private int zaehl = 0;

	/**
	 * Parses every incoming packet after the base class has seen it. Packets routed to the three
	 * notify-only UUIDs need at least 20 bytes and are dispatched on their first byte, 1, 2 or 3.
	 * Each type fills a different group of labels and Constants d-fields, and other first bytes
	 * are ignored. Packets for the read-write UUID need at least 11 bytes and carry the device's
	 * settings.
	 */
	@Override
	public void onDataAvailable(String deviceAddress, String uuid,
			String characteristicUuid, byte[] data) {
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);
		if (!controlsInitialised)
			return;
		if (!serviceInitialised)
			return;

		// Unsigned copy of the received bytes
		int[] data1 = new int[data.length];
		// A byte 0xC8 arrives as -56 and is stored as 200, so each data1 entry lies in 0 to 255.
		for (int i = 0; i < data.length; i++) {
			data1[i] = data[i];
			if (data1[i] < 0)
				data1[i] = data1[i] + 256;
		}

		if ((uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID1.toString())
				|| uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID2
						.toString())
				|| uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID3
						.toString()))
				&& data1.length >= 20) {
			// Type 1 covers speed, distance, duration, cadence and torque. The two distances use
			// four bytes each, from offsets 4 and 8. The duration uses the two bytes at offsets 12
			// and 13, padded with two zero bytes before conversion.
			if (data1[0] == 1) {
				Constants.txtAverageSpeed.setText(Constants
						.getStringForAverageSpeed(data[1]));
				Constants.txtCurrentSpeed.setText(Constants
						.getStringForCurrentSpeed(data[2]));
				Constants.txtMaxSpeed.setText(Constants
						.getStringForMaxeSpeed(data[3]));
				Constants.txtTotalDistance.setText(Constants
						.getStringForTotalDistanceGreenPed(Constants
								.getInt32FromBytes(new byte[] { data[4],
										data[5], data[6], data[7] })));
				Constants.txtDistance.setText(Constants
						.getStringForDistance(Constants.getInt32FromBytes(new byte[] {
								data[8], data[9], data[10], data[11] })));
				Constants.txtDuration.setText(Constants
						.getStringForDuration3(
								getContext(),
								Constants.getInt32FromBytes(new byte[] {
										data[12], data[13], 0, 0 })));

				Constants.txtCurrentRPM.setText(Integer.toString(data1[14]));
				Constants.txtAverageRPM.setText(Integer.toString(data1[15]));
				Constants.txtMaxRPM.setText(Integer.toString(data1[16]));

				Constants.txtCurrentTorque.setText(Constants
						.getStringForTorque(data1[17]));
				Constants.txtAverageTorque.setText(Constants
						.getStringForTorque(data1[18]));
				Constants.txtMaxTorque.setText(Constants
						.getStringForTorque(data1[19]));

				// The d-fields keep the same text shown on screen, either read back from the
				// labels just set or formatted again from the same bytes.
				Constants.dAverageSpeed = Constants.txtAverageSpeed.getText()
						.toString();
				Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText()
						.toString();
				Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
				Constants.dTotalDistance = Constants.txtTotalDistance.getText()
						.toString();
				Constants.dDistance = Constants.txtDistance.getText()
						.toString();
				Constants.dDuration = Constants.txtDuration.getText()
						.toString();

				Constants.dCurrentRPM = Constants.txtCurrentRPM.getText()
						.toString();
				Constants.dAverageRPM = Integer.toString(data1[15]);
				Constants.dMaxRPM = Integer.toString(data1[16]);

				Constants.dCurrentTorque = Constants.txtCurrentTorque.getText()
						.toString();
				Constants.dAverageTorque = Constants
						.getStringForTorque(data1[18]);
				Constants.dMaxTorque = Constants.getStringForTorque(data1[19]);

				// The duration is also kept as the unformatted number.
				Constants.dDurationRAW = String.valueOf(Constants
						.getInt32FromBytes(new byte[] { data[12], data[13], 0,
								0 }));

				Constants.dModulTyp = Constants.MODUL_REDPED_GIANT_FW_1_1;
			}

			// Type 2 covers mode, battery, range and six power readings. Each power is a 16-bit
			// little-endian pair, so bytes 44 and 1 give 44 + 1 * 256 = 300.
			if (data1[0] == 2) {
				Constants.txtCurrentSpeedLabel.setText(Constants
						.getStringForModeGiantCan(data1[1]));
				// The current-speed text colour is chosen from byte 2, while the label above it
				// shows the mode from byte 1.
				Constants.txtCurrentSpeed.setTextColor(Constants
						.getColorForCurrentSpeedBlackPedRS(data1[2]));
				Constants.txtBattery.setText(Integer.toString(data1[3]));
				Constants.txtBRange.setText(Constants.getStringForBRange(
						data1[7]));

				Constants.txtCurrentUserPWR.setText(Constants
						.getStringForUserPWRBosch(data1[8] + data1[9] * 256));
				Constants.txtAverageUserPWR.setText(Constants
						.getStringForUserPWRBosch(data1[10] + data1[11] * 256));
				Constants.txtMaxUserPWR.setText(Constants
						.getStringForUserPWRBosch(data1[12] + data1[13] * 256));

				Constants.txtCurrentMotorPWR.setText(Constants
						.getStringForMotorPWRBosch(data1[14] + data1[15] * 256));
				Constants.txtAverageMotorPWR.setText(Constants
						.getStringForMotorPWRBosch(data1[16] + data1[17] * 256));
				Constants.txtMaxMotorPWR.setText(Constants
						.getStringForMotorPWRBosch(data1[18] + data1[19] * 256));

				Constants.dMode = Constants.txtCurrentSpeedLabel.getText()
						.toString();
				Constants.dBattery = Constants.txtBattery.getText().toString();
				Constants.dBRange = Constants.txtBRange.getText().toString();

				Constants.dCurrentUserPWR = Constants
						.getStringForUserPWRBosch(data1[8] + data1[9] * 256);
				Constants.dAverageUserPWR = Constants
						.getStringForUserPWRBosch(data1[10] + data1[11] * 256);
				Constants.dMaxUserPWR = Constants
						.getStringForUserPWRBosch(data1[12] + data1[13] * 256);

				Constants.dCurrentMotorPWR = Constants
						.getStringForMotorPWRBosch(data1[14] + data1[15] * 256);
				Constants.dAverageMotorPWR = Constants
						.getStringForMotorPWRBosch(data1[16] + data1[17] * 256);
				Constants.dMaxMotorPWR = Constants
						.getStringForMotorPWRBosch(data1[18] + data1[19] * 256);

			}

			// Type 3 covers energy, battery cycles, consumption per km and the tuning state.
			// Battery cycles and the two Wh-per-km values are little-endian pairs, and the Wh
			// values go only into Constants, not onto a label.
			if (data1[0] == 3) {
				Constants.txtKCAL.setText(Constants
						.getStringForKCALGiant(Constants.getInt32FromBytes(new byte[] {
								data[5], data[6], data[7], data[8] })));
				Constants.txtBatteryCycles.setText(Constants
						.getStringForBatteryCycles(data1[9] + data1[10] * 256));
				Constants.txtCurrentBattPerKM.setText(Constants
						.getStringForCurrentBattPerKM(data1[11]));
				Constants.txtAverageBattPerKM.setText(Constants
						.getStringForAverageBattPerKM(data1[12]));
				// Bytes 14 to 16 are light, walk and menu activation ticks in that order. Bytes 18
				// and 19 feed the always and temporary toggles, whose setters also store them as
				// the state the toggle handlers read.
				setTuningActivationStatus(data1[14], data1[15], data1[16]);
				setAlways(data1[18]);
				setTemporary(data1[19]);

				Constants.dCurrentWhPerKM = Constants
						.getStringForWhPerKM(data1[1] + data1[2] * 256);
				Constants.dAverageWhPerKM = Constants
						.getStringForWhPerKM(data1[3] + 256 * data1[4]);

				Constants.dKCAL = Constants.txtKCAL.getText().toString();
				Constants.dBatteryCycles = Constants.txtBatteryCycles.getText()
						.toString();
				Constants.dCurrentBattPerKM = Constants
						.getStringForCurrentBattPerKM(data1[11]);
				Constants.dAverageBattPerKM = Constants
						.getStringForAverageBattPerKM(data1[12]);
				Constants.dLight_activation_ticks = data1[14];
				Constants.dwalk_activation_ticks = data1[15];
				Constants.dMenu_activation_ticks = data1[16];
				Constants.dAlways = data1[18];
				Constants.dTemporary = data1[19];
			}
		}

		// In the read-write block, byte 0 is visibility, 1 wheel size, 2 divider and 3
		// speed-to-divide. Bytes 4 to 7 are the multipliers passed to setTuningActivationButtons,
		// 8 is the tuning mode and 11 to 19 the module name. setTuningMode must run before
		// setSpeedToDivide, because the speed label's formatter reads the divide toggle it sets.
		if (uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID1.toString())
				&& data1.length >= 11) {
			setVisibilitySlider(data1[0]);
			setWheelSizeSlider(data1[1]);
			setDivider(data1[2]);
			setTuningActivationButtons(data1[4], data1[5], data1[6], data1[7]);
			setTuningMode(data1[8]);
			setSpeedToDivide(data1[3]);
			// Arrays.copyOfRange pads with zeros past the end, so a packet of 11 to 19 bytes
			// yields a name whose missing positions are 0.
			setModuleName(Constants.getStringFromCharArray(Arrays.copyOfRange(
					data1, 11, 20)));
			Constants.dVisibility = data1[0];
			Constants.dWheelSize = data1[1];
			Constants.dDivider = data1[2];
			Constants.dSpeedToDivide = data1[3];
			Constants.dWalkMultiplikator = data1[4];
			Constants.dLightMultiplikator = data1[5];
			Constants.dModeTurboMultiplikator = data1[6];
			Constants.dModuleName = Constants.getStringFromCharArray(Arrays
					.copyOfRange(data1, 11, 20));
		}
	}

	/**
	 * Values above 100 are shown minus 101 in green, others minus 1 in red: 105 shows 4 in green,
	 * 3 shows 2 in red.
	 */
	private void setTuningActivationStatus(int light_activation_ticks,
			int walk_activation_ticks, int menu_activation_ticks) {

		if (light_activation_ticks > 100) {
			Constants.txtLightStatus.setText(String
					.valueOf(light_activation_ticks - 1 - 100));
			Constants.txtLightStatus.setTextColor(Color.GREEN);
		} else {
			Constants.txtLightStatus.setText(String
					.valueOf(light_activation_ticks - 1));
			Constants.txtLightStatus.setTextColor(Color.RED);
		}

		if (walk_activation_ticks > 100) {
			Constants.txtWalkStatus.setText(String
					.valueOf(walk_activation_ticks - 1 - 100));
			Constants.txtWalkStatus.setTextColor(Color.GREEN);
		} else {
			Constants.txtWalkStatus.setText(String
					.valueOf(walk_activation_ticks - 1));
			Constants.txtWalkStatus.setTextColor(Color.RED);
		}

		if (menu_activation_ticks > 100) {
			Constants.txtMenuStatus.setText(String
					.valueOf(menu_activation_ticks - 1 - 100));
			Constants.txtMenuStatus.setTextColor(Color.GREEN);
		} else {
			Constants.txtMenuStatus.setText(String
					.valueOf(menu_activation_ticks - 1));
			Constants.txtMenuStatus.setTextColor(Color.RED);
		}
	}

	/**
	 * 0 checks divide and clears freeze, and any other value checks freeze, so exactly one of the
	 * pair ends up checked.
	 */
	private void setTuningMode(int iTuningMode) {
		if (iTuningMode == 0) {
			Constants.btnTuningModeDivide.setChecked(true);
			Constants.btnTuningModeFreeze.setChecked(false);
		} else {
			Constants.btnTuningModeDivide.setChecked(false);
			Constants.btnTuningModeFreeze.setChecked(true);
		}

	}

	/**
	 * Always overwrites the name field with the device's value and enables it. The send button is
	 * reset only while Constants.setModuleName is true, which the send handler sets.
	 */
	private void setModuleName(String moduleName) {
		Constants.txtModuleName.setText(moduleName);
		Constants.txtModuleName.setEnabled(true);
		if (Constants.setModuleName == true) {
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
		}
	}

	/**
	 * Stores the reported value for the temporary handler, then sets the toggle and the status
	 * text only for 0 or 1; any other value leaves the UI as it was.
	 */
	private void setTemporary(int iTemporary) {
		Constants.dTemporary = iTemporary;
		if (iTemporary == 0) {
			Constants.btnTemporary.setChecked(false);
			Constants.txtTuningStatus.setText(getResources().getString(
					R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor(Color.RED);
		}
		if (iTemporary == 1) {
			Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(
					R.string.tuning_an));
			Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}
	}

	/**
	 * Same rule as setTemporary: the value is always stored but is shown only for 0 or 1.
	 */
	private void setAlways(int iAlways) {
		Constants.dAlways = iAlways;
		if (iAlways == 0) {
			Constants.btnAlways.setChecked(false);
		} else if (iAlways == 1) {
			Constants.btnAlways.setChecked(true);
		}
	}

	/**
	 * Picks the divide or freeze text formatter from the divide toggle's current checked state.
	 */
	private String getStringForSpeedToDivideSlider(int value) {
		if (Constants.btnTuningModeDivide.isChecked())
			return Constants.getStringForSpeedToDivideSlider(getContext(),
					value);
		else
			return Constants.getStringForSpeedToFreezeSlider(getContext(),
					value);
	}

	/**
	 * Adopts the device's multipliers into Constants so the next walk, light or menu press steps
	 * on from the reported value. Each button shows its count before its label text, red at 0 and
	 * green above. The temporary and always toggles are enabled only when all three are 0 and
	 * disabled once any is above 0. The values come from data1, so none is negative and one of the
	 * two branches always applies.
	 */
	private void setTuningActivationButtons(int WalkMultiplikator,
			int LightMultiplikator, int MenuMultiplikator,
			int ModeTurboMultiplikator) {

		Constants.WalkMultiplikator = WalkMultiplikator;
		Constants.LightMultiplikator = LightMultiplikator;
		Constants.MenuMultiplikator = MenuMultiplikator;

		String text_light = Integer.toString(Constants.LightMultiplikator)
				+ ""+ getResources().getString(R.string.lightbutton);
		Constants.btnLight.setText(text_light);
		if (Constants.LightMultiplikator == 0) {
			Constants.btnLight.setTextColor(Color.RED);
		} else {
			Constants.btnLight.setTextColor(Color.GREEN);
		}

		String text_walk = Integer.toString(Constants.WalkMultiplikator)
				+ ""+ getResources().getString(R.string.walkbutton);
		Constants.btnWalk.setText(text_walk);
		if (Constants.WalkMultiplikator == 0) {
			Constants.btnWalk.setTextColor(Color.RED);
		} else {
			Constants.btnWalk.setTextColor(Color.GREEN);
		}

		String text_menu = Integer.toString(Constants.MenuMultiplikator)
				+ ""+ getResources().getString(R.string.menu_speed);
		Constants.btnMenu.setText(text_menu);
		if (Constants.MenuMultiplikator == 0) {
			Constants.btnMenu.setTextColor(Color.RED);
		} else {
			Constants.btnMenu.setTextColor(Color.GREEN);
		}

		if (Constants.LightMultiplikator == 0
				&& Constants.WalkMultiplikator == 0
				&& Constants.MenuMultiplikator == 0) {
			Constants.btnTemporary.setEnabled(true);
			Constants.btnAlways.setEnabled(true);
		}

		if (Constants.LightMultiplikator > 0 || Constants.WalkMultiplikator > 0
				|| Constants.MenuMultiplikator > 0) {
			Constants.btnTemporary.setEnabled(false);
			Constants.btnAlways.setEnabled(false);
		}
	}

	/**
	 * Converts the device's absolute wheel size back to slider progress by subtracting 150, so 200
	 * gives progress 50.
	 */
	public void setWheelSizeSlider(int wheelSize) {
		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(
				getContext(), wheelSize));
		Constants.sbWheelSize.setProgress(wheelSize - 150);
	}

	/**
	 * Sets progress as an offset from SPEED_TO_DIVIDE_MIN_VALUE and sets the label from the
	 * absolute value.
	 */
	private void setSpeedToDivide(int value) {
		Constants.sbSpeedToDivide.setProgress(value
				- Constants.SPEED_TO_DIVIDE_MIN_VALUE);
		Constants.txtSpeedToDivide
				.setText(getStringForSpeedToDivideSlider(value));
	}

	/**
	 * Visibility needs no offset: the level is the progress.
	 */
	public void setVisibilitySlider(int level) {
		Constants.sbVisibility.setProgress(level);
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(
				this, level));
	}

	/**
	 * Reverses the slider's offset of 15: a divider of 40 gives progress 25.
	 */
	public void setDivider(int divider) {
		Constants.sbDivider.setProgress(divider - 15);
		Constants.txtDivider.setText(Constants
				.getStringForDividerSlider(divider));
	}

	/**
	 * Shared sender for two-byte commands {iCMDByte, Byte1}. The bytes are placed on
	 * READ_WRITE_NOTIFICATE_CHAR1 but dataChar is what gets written, so callers must pass that
	 * same characteristic, as each caller here does. Any exception is swallowed.
	 */
	private void writeCharacteristic(int iCMDByte, int Byte1,
			BluetoothGattCharacteristic dataChar) {
		try {
			byte[] sendCommand = new byte[] { (byte) iCMDByte, (byte) Byte1 };
			Constants.READ_WRITE_NOTIFICATE_CHAR1.setValue(sendCommand);
			getBleService().getBleManager().writeCharacteristic(dataChar);
		} catch (Exception ex) {
		}

	}

	/**
	 * Binds each view from the layout into static Constants fields, which the parsers and handlers
	 * use instead of local references, then attaches the listeners. It must run before any packet
	 * is handled, which controlsInitialised enforces.
	 */
	private void initControls() {

		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		Constants.txtCurrentSpeedLabel = (TextView) findViewById(R.id.txtCurrentSpeedLabel);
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
		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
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
		Constants.btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
		Constants.btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);
		Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
		Constants.btnMenu = (Button) findViewById(R.id.btnMenu);
		Constants.btnWalk = (Button) findViewById(R.id.btnWalk);
		Constants.btnLight = (Button) findViewById(R.id.btnLight);

		Constants.txtWalkStatus = (TextView) findViewById(R.id.txtWalkStatus);
		Constants.txtLightStatus = (TextView) findViewById(R.id.txtLightStatus);
		Constants.txtMenuStatus = (TextView) findViewById(R.id.txtMenuStatus);

		// Long presses on statistic labels send commands, and a tap on the name field makes it
		// editable.
		Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
		Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
		Constants.txtAverageSpeed
				.setOnLongClickListener(mAverageSpeedLongClickListener);
		Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
		Constants.txtTotalDistance
				.setOnLongClickListener(mTotalDistanceLongClickListener);
		Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
		Constants.txtBatteryCycles
				.setOnLongClickListener(mAkkuZyklenLongClickListener);
		Constants.txtModuleName
				.setOnClickListener(mTextViewModuleNameClickListener);

		// Slider listeners send on release and update their labels while the slider moves.
		Constants.sbWheelSize
				.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
		Constants.sbDivider
				.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
		Constants.sbVisibility
				.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);
		Constants.sbSpeedToDivide
				.setOnSeekBarChangeListener(mSeekBarSpeedToDivideChangeListener);

		Constants.btnWalk.setOnClickListener(mBtnWalkClickListener);
		Constants.btnLight.setOnClickListener(mBtnLightClickListener);
		Constants.btnMenu.setOnClickListener(mBtnMenuClickListener);
		Constants.btnTuningModeDivide
				.setOnClickListener(mBtnTuningModeDivideClickListener);
		Constants.btnTuningModeFreeze
				.setOnClickListener(mBtnTuningModeFreezeClickListener);
		Constants.btnSendModuleName
				.setOnClickListener(mBtnSendModuleNameClickListener);
		Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
		Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
	}
}
