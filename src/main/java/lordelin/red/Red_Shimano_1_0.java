/*
 * Runs the screen for one BLE module type: it shows live ride values such as speed, distance and
 * duration, and lets the user change module settings and send them. Incoming bytes reach
 * mModuleDataReceiver, which passes them to onDataAvailable. That method updates the views, copies
 * the shown text into static BasicMethods fields, and sets flags that turn the status line to
 * connected once settings packets 0 and 1 and a live packet have arrived. User actions go the
 * other way: each slider, button or dialog builds a short byte array, puts it into
 * BasicMethods.READ_WRITE_NOTIFICATE_CHAR and calls writeCharacteristic. onCreate must set
 * mContext and run initControls before any packet is processed, and the data receiver is
 * registered only after the status receiver sees a GATT connection.
 */
package lordelin.red;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.ebt.main_screen_manager;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Extends main_screen_manager and calls its onCreate, lifecycle and onDataAvailable first. The
 * one-argument writeCharacteristic, getDeviceName and getDeviceAddress used here are not declared
 * in this class, so they come from that parent.
 */
public class Red_Shimano_1_0 extends main_screen_manager
{
	private final static String TAG = Red_Shimano_1_0.class.getSimpleName();

	/**
	 * Set to this activity in onCreate before initControls runs. Every listener reads it through
	 * getContext, so it is null until onCreate has run.
	 */
	private Context mContext;
	/**
	 * Set true only at the end of initControls. onDataAvailable drops every packet until then,
	 * because the view fields are still null.
	 */
	private boolean controlsInitialised = false;
	private boolean serviceInitialised = false;

	/**
	 * Record which packet kinds have arrived: data 1 is set by a live packet, and settings 0 and 1
	 * by the two settings packets. All three are cleared on GATT disconnect, so the status line
	 * waits for a full new set.
	 */
	private boolean connection_status_data_paket_1 = false;
	private boolean connection_status_data_paket_2 = false;
	private boolean connection_status_data_paket_3 = false;
	private boolean connection_status_data_paket_4 = false;
	private boolean connection_status_settings_paket_0 = false;
	private boolean connection_status_settings_paket_1 = false;

	private LinearLayout linLayoutSettings = null;
	private TextView txt_CurrentSpeed_Value = null;
	private TextView txt_AverageSpeed_Value = null;
	private TextView txt_MaxSpeed_Value = null;
	private TextView txt_Distance_Value = null;
	private TextView txt_TotalDistance_Value = null;
	private TextView txt_Duration_Value = null;
	private TextView txt_PIN_Value = null;
	private TextView txt_Current_Label = null;
	private TextView txt_Average_Label = null;
	private TextView txt_Max_Label = null;
	private TextView txt_Battery_Label = null;
	private TextView txt_AverageBattPerKM_Label = null;
	private TextView txt_ModuleRange_Label = null;
	private TextView txt_Duration_Label = null;
	private TextView txt_BatteryCycles_Label = null;
	private TextView txt_KCAL_Label = null;
	private TextView txt_Distance_Label = null;
	private TextView txt_TotalDistance_Label = null;
	private TextView txt_Divider_Label = null;
	private TextView txt_TuningMode_Label = null;
	private TextView txt_SpeedToDivide_Label = null;
	private TextView txt_WheelSize_Label = null;
	private TextView txt_Visibility_Label = null;
	private TextView txtConnectionStatus = null;
	private TextView txt_ModuleName_Status = null;
	private TextView txt_Tuning_Status = null;

	private Switch sw_Settings = null;

	private Button btn_TextZoomPlus = null;
	private Button btn_TextZoomMinus = null;
	private Button btn_ResetView = null;
	private Button btn_SetModuleName = null;
	private Button btn_Temporary_On = null;
	private Button btn_Temporary_Off = null;
	private Button btn_Always_On = null;
	private Button btn_Always_Off = null;
	private Button btn_SetPin = null;
	private Button btn_Reset_Speedo = null;

	private SeekBar sb_WheelSize = null;
	private SeekBar sb_Divider = null;
	private SeekBar sb_Visibility = null;
	private SeekBar sb_SpeedToDivide = null;

	/**
	 * Opens a numeric dialog on a long press of the total-distance value. Input that does not
	 * parse, including an empty field, or that falls outside 0..65535 closes the dialog without
	 * sending anything.
	 */
	private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View arg0) {
			
			// dialog for entering the total distance
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

			builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

			final EditText input = new EditText(getContext());
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			input.setRawInputType(Configuration.KEYBOARD_12KEY);
			builder.setView(input);

			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Editable content = input.getText();
					
					// hide the keyboard
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
					
					// value is sent as two bytes, low byte first
					int digit;
					try
					{
						digit = Integer.parseInt(content.toString());
					} catch (NumberFormatException e)
					{
						return;
					}
					// This range check ensures the upper two bytes of the int are zero, so sending
					// only the lower two loses nothing.
					if (digit > 65535 || digit < 0)
						return;
					
					// ByteBuffer writes big-endian, so bytes[3] is the low byte and bytes[2] the
					// high byte. For 1234 (0x04D2) the buffer is 00 00 04 D2, and the sent array
					// is 0A D2 04.
					byte[] bytes = ByteBuffer.allocate(4).putInt(digit).array();
					
					// Any exception from setting or writing the value is swallowed, so a failed
					// write leaves no sign on screen.
					try 
					{
						byte[] val = new byte[] { (byte) 0x0A, bytes[3], bytes[2] };
						
						BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(val);
						writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
					} catch (Exception e) 
					{
					}
				}
			});
			builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Canceled.
				}
			});
			builder.show();
			return true;
		}
	};

	/**
	 * Slider progress is offset by 150. The label follows progress+150 while dragging, and one
	 * write is made only on release, for example progress 50 sends 0x03 followed by 200.
	 */
	private OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new OnSeekBarChangeListener() 
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
		{
			txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}
		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			try {
				// The (byte) cast keeps the low eight bits. A sum above 127 becomes a negative
				// Java byte but keeps the same bit pattern, so 200 goes out as 0xC8.
				BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { (byte) 0x03, (byte) (arg0.getProgress() + 150)});
				writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) 
			{
			}
		}
	};

	/**
	 * No offset here: the raw progress is shown while dragging and, on release, sent after 0x02.
	 */
	private OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new OnSeekBarChangeListener() 
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
		{
			txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}
		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			try {
				BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { (byte) 0x02, (byte) arg0.getProgress() });
				writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) 
			{
			}
		}
	};

	/**
	 * The divider slider is offset by 25, so progress 0 means 25 and is sent as 0x04 followed by
	 * 25. The label helper takes the value before the context, unlike the other helpers.
	 */
	private OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new OnSeekBarChangeListener() 
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 25, getContext()));
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}
		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			final int speed = arg0.getProgress() + 25;
			try {
				BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { (byte) 0x04, (byte) speed});
				writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) 
			{

			}
		}
	};
	/**
	 * Offset by BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, so the left end of the slider sends that
	 * minimum after 0x05. setSpeedToDivide subtracts the same constant when a packet arrives.
	 */
	private OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new OnSeekBarChangeListener() 
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
		{
			txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}
		@Override
		public void onStopTrackingTouch(SeekBar arg0) {
			final int speed = arg0.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE;
			try {
				BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { (byte) 0x05, (byte) speed });
				writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
			} catch (Exception e) 
			{

			}
		}
	};
	
	/**
	 * Shows or hides the settings panel and saves the choice. initControls attaches this listener
	 * before it calls setChecked, so restoring the saved state can run this code again and save
	 * the same value.
	 */
	private OnCheckedChangeListener swSettingsListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			if (isChecked)
			{
				linLayoutSettings.setVisibility(LinearLayout.VISIBLE);
				BasicMethods.saveSettingsVisibility(true, getContext());
			}
			else
			{
				linLayoutSettings.setVisibility(LinearLayout.GONE);
				BasicMethods.saveSettingsVisibility(false, getContext());
			}
			
		}
	};
	
	/**
	 * Hides the duration value and its label and saves both as hidden. Within this class only
	 * ResetView makes them visible again and saves them as visible.
	 */
	private OnLongClickListener txtDurationLabelListener = new OnLongClickListener() {
		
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
	 * Besides the two average views, it also saves hidden for the rpm, torque and power average
	 * keys. This class holds no views for those keys.
	 */
	private OnLongClickListener txtAverageLabelListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			txt_Average_Label.setVisibility(View.GONE);
			txt_AverageSpeed_Value.setVisibility(View.GONE);
			
			BasicMethods.saveLabelVisibility(false, "txt_Average_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
			
			return true;
		}
	};
	
	/**
	 * Same pattern as the average listener, for the max label, the max speed value and the other
	 * max keys.
	 */
	private OnLongClickListener txtMaxLabelListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			txt_Max_Label.setVisibility(View.GONE);
			txt_MaxSpeed_Value.setVisibility(View.GONE);
			
			BasicMethods.saveLabelVisibility(false, "txt_Max_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
			
			return true;
		}
	};
	
	/**
	 * Hides and saves the trip distance pair. There are no extra keys here, unlike the speed rows.
	 */
	private OnLongClickListener txtDistanceLabelListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			
			txt_Distance_Value.setVisibility(View.GONE);
			txt_Distance_Label.setVisibility(View.GONE);
			
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
			
			return true;
		}
	};
	
	private OnLongClickListener txtTotalDistanceLabelListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			txt_TotalDistance_Value.setVisibility(View.GONE);
			txt_TotalDistance_Label.setVisibility(View.GONE);
			
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
			
			return true;
		}
	};
	
	/**
	 * Hides the current-speed pair and saves hidden for the current rpm, torque and power keys as
	 * well.
	 */
	private OnLongClickListener txtCurrentLabelListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			
			txt_Current_Label.setVisibility(View.GONE);
			txt_CurrentSpeed_Value.setVisibility(View.GONE);
			
			BasicMethods.saveLabelVisibility(false, "txt_Current_Label", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
			BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
			
			return true;
		}
	};
	
	/**
	 * Passes the value's current colour to BasicMethods.getTextColorForValues, applies the result,
	 * and saves the colour now shown under the value's key. initControls reads that key on the
	 * next start. The five listeners below do the same for their own value views.
	 */
	private OnClickListener txt_CurrentLabel_OnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
			
			BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
		}
	};
	
	private OnClickListener txt_AverageLabel_OnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
			
			BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
		}
	};
	
	private OnClickListener txt_MaxLabel_OnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
			
			BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
		}
	};
	
	private OnClickListener txt_DurationLabel_OnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
			
			BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
		}
	};
	
	private OnClickListener txt_DistanceLabel_OnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
			
			BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
		}
	};
	
	private OnClickListener txt_TotalDistanceLabel_OnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) 
		{
			txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
			
			BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
		}
	};
	
	private OnClickListener btnTextZoomMinusListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ZoomMinus();
		}
	};
	
	private OnClickListener btnTextZoomPlusListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ZoomPlus();
		}
	};
	
	private OnClickListener btnResetViewListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ResetView();
		}
	};
	
	private OnClickListener btnSetPINListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			show_Alert_PIN();
		}
	};
	
	/**
	 * The on/off pairs pass 1 or 0. In this class the highlight of these buttons is changed only
	 * by setAlways and setTemporary, when a settings packet 0 arrives, and not on click.
	 */
	private OnClickListener btnAlwaysOnListener= new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			send_ALWAYS_COMMAND(1);
		}
	};
	
	private OnClickListener btnAlwaysOffListener= new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			send_ALWAYS_COMMAND(0);
		}
	};
	
	private OnClickListener btnTemporaryOnListener= new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			send_TEMPORARY_COMMAND(1);
		}
	};
	
	private OnClickListener btnTemporaryOffListener= new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			send_TEMPORARY_COMMAND(0);
		}
	};
	
	/**
	 * Passes 0x07 to send_RESET_COMMAND. Nothing on screen is cleared here; the speed values
	 * change only when new live packets arrive.
	 */
	private OnClickListener btn_Reset_Speedo_Listener= new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			send_RESET_COMMAND(0x07);
		}
	};
	
	private OnClickListener btnSetModuleNameListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			show_Alert_ModuleName();
		}
	};

	/**
	 * The order matters. The layout must be set before initControls looks up views, and mContext
	 * must be assigned before initControls, because its load calls go through getContext. The
	 * status receiver is registered last, and it registers the data receiver later, on connect.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_shimano_1_0);

		((TextView) findViewById(R.id.txtConnectionStatus)).setVisibility(View.VISIBLE);
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Keeps the screen from sleeping while this activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;

		initControls();

		mModuleConnectionStatusReceiverMaker();
	}

	/**
	 * Returns the activity stored in onCreate. The anonymous listeners call this because, inside
	 * them, this names the listener and not the activity.
	 */
	public Context getContext() {
		return mContext;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Each unregister has its own try because unregisterReceiver throws IllegalArgumentException
	 * for a receiver that is not registered. That happens to the data receiver when no GATT
	 * connection was ever reported, and the second unregister must still run in that case.
	 */
	@Override
	public void onDestroy() {
		try 
		{
			unregisterReceiver(mModuleDataReceiver);
		} catch (Exception e) {
		}

		try 
		{
			unregisterReceiver(mModuleConnectionStatusReceiver);
		} catch (Exception e) {
		}

		super.onDestroy();
	}

	/**
	 * Handles one notification or read from the module and routes it by service uuid and first
	 * byte. Packets that arrive before initControls are dropped and are not queued.
	 */
	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) 
	{
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

		// The empty check also makes the iData[0] reads below safe.
		if (data == null || data.length == 0)
			return;
		if (!controlsInitialised)
			return;

		// iData holds the packet as ints from BasicMethods.byteToIntArray. Its first element tells
		// the kinds of packet apart in the tests below.
		int[] iData = BasicMethods.byteToIntArray(data);

		// all packets recieved
		if (connection_status_settings_paket_0 && connection_status_settings_paket_1 && connection_status_data_paket_1)
		{
			// This check runs before the current packet is parsed. The status therefore turns
			// green on the first packet after all three flags are set, not on the packet that sets
			// the last flag.
			TextView tmpTxt = (TextView) findViewById(R.id.txtConnectionStatus);
			tmpTxt.setText(getResources().getText(R.string.connected));
			tmpTxt.setTextColor(Color.GREEN);
			
			// activate export
			BasicMethods.received_all_pakets = 1;
			BasicMethods.dConnectionStatus = "Connected";
		}

		// received real time data
		if (BasicMethods.ONLY_NOTIFICATIONS_UUID.toString().equals(uuid) && iData[0] == 1 && data.length >= 14) 
		{
			// Live packet layout as read here: byte 1 current speed, 2 average speed, 3 max speed,
			// 4-7 total distance, 8-11 trip distance, and 12-13 duration, padded with two zero
			// bytes to four. The data.length >= 14 test covers index 13.
			txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[1]));
			txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[2]));
			txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));
			txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistanceGreenPed(BasicMethods.getInt32FromBytes(new byte[] { data[4], data[5], data[6], data[7] })));
			txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(new byte[] { data[8], data[9], data[10], data[11] })));
			txt_Duration_Value.setText(BasicMethods.getStringForDuration3(getContext(), BasicMethods.getInt32FromBytes(new byte[] { data[12], data[13], 0x00, 0x00 })));
			
			// The exported fields take the text exactly as displayed, so their format follows the
			// BasicMethods formatters and not the raw bytes. Only dDurationRAW keeps the number.
			BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
			BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
			BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
			BasicMethods.dTotalDistance = txt_TotalDistance_Value.getText().toString();
			BasicMethods.dDistance = txt_Distance_Value.getText().toString();
			BasicMethods.dDuration = txt_Duration_Value.getText().toString();
			BasicMethods.dDurationRAW = String.valueOf(BasicMethods.getInt32FromBytes(new byte[] { data[12], data[13], 0x00, 0x00 }));
			BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_SHIMANO_1_0;
			
			connection_status_data_paket_1 = true;
		}

		// received Settings data
		if (BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString().equals(uuid)) 
		{
			// received 0 Paket
			if (iData[0] == 0 && iData.length >= 18) 
			{
				// always - temporary(tuning)
				setAlways(iData[1]);
				// setAlways and setTemporary change the highlight only for 0 and 1. Any other
				// value still updates dAlways and dTemporary but leaves the buttons and the tuning
				// label as they were.
				setTemporary(iData[2]);

				// visibility
				setVisibilitySlider(iData[3]);

				// WheelSize
				setWheelSizeSlider(iData[4]);
				
				// divider
				setDivider(iData[5]);
				
				// Speed to divide
				setSpeedToDivide(iData[6]);
				
				// PIN
				txt_PIN_Value.setText(BasicMethods.getStringForPin(iData[14], iData[15], iData[16], iData[17]));
				
				// export
				BasicMethods.dAlways = iData[1];
				// Settings packet 0 layout as read here: 1 always, 2 temporary, 3 visibility, 4
				// wheel size, 5 divider, 6 speed to divide, and 14-17 PIN. Bytes 7-13 are not
				// read.
				BasicMethods.dVisibility = iData[3];
				BasicMethods.dWheelSize = iData[4];
				BasicMethods.dDivider = iData[5];
				BasicMethods.dSpeedToDivide = iData[6];
				BasicMethods.dTemporary = iData[2];
				// Read after setTemporary above, so the exported tuning text matches the packet
				// just parsed.
				BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
				BasicMethods.dPIN = BasicMethods.getInt32FromBytes(iData[14], iData[15], iData[16], iData[17]);

				connection_status_settings_paket_0 = true;
			}
			// received 1 Paket
			if (iData[0] == 1) 
			{
				// Modul Name
				txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(iData, 1, 10)));
				// export
				BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();

				// Packet 1 has no length check, but Arrays.copyOfRange(iData, 1, 10) always yields
				// nine ints and pads with zeros when the packet is shorter. A 5-int packet gives
				// its ints 1-4 followed by five zeros.
				connection_status_settings_paket_1 = true;
			}
		}
	}
	
	/**
	 * Highlights one of the two temporary buttons and sets the tuning label to off in red or on in
	 * green.
	 */
	private void setTemporary(int mode)
	{
		BasicMethods.dTemporary = mode;
		if (mode == 0x00) 
		{
			BasicMethods.setButtonActivated(btn_Temporary_Off);
			BasicMethods.setButtonDeactivated(btn_Temporary_On);
			
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
			txt_Tuning_Status.setTextColor(Color.RED);
		} 
		else if (mode == 0x01) 
		{
			BasicMethods.setButtonDeactivated(btn_Temporary_Off);
			BasicMethods.setButtonActivated(btn_Temporary_On);
			
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
			txt_Tuning_Status.setTextColor(Color.GREEN);
		}
	}
	
	/**
	 * Same label mapping as setTemporary, without touching the buttons or dTemporary. Values other
	 * than 0 and 1 leave the label unchanged.
	 */
	private void setTuningStatusLabel(int which)
	{
		if (which == 0x00) 
		{
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
			txt_Tuning_Status.setTextColor(Color.RED);
		} 
		else if (which == 0x01) 
		{
			txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
			txt_Tuning_Status.setTextColor(Color.GREEN);
		}
	}
	
	/**
	 * Stores the mode for export and highlights the matching always button. Only 0 and 1 change
	 * the buttons.
	 */
	private void setAlways(int mode)
	{
		BasicMethods.dAlways = mode;
		if (mode == 0x00)
		{
			BasicMethods.setButtonActivated(btn_Always_Off);
			BasicMethods.setButtonDeactivated(btn_Always_On);
		}
		else if (mode == 0x01)
		{
			BasicMethods.setButtonDeactivated(btn_Always_Off);
			BasicMethods.setButtonActivated(btn_Always_On);
		}
	}

	/**
	 * Reverses the slider's +150 offset, so a received 176 sets progress 26. setProgress can fire
	 * onProgressChanged, which writes the same label text. Nothing is sent, because writes happen
	 * only in onStopTrackingTouch, which runs on touch release, so a received value is not echoed
	 * back to the module.
	 */
	public void setWheelSizeSlider(int value) {
		txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), value));
		sb_WheelSize.setProgress(value - 150);
	}
	
	/**
	 * Reverses the DIVIDE_SPEED_AT_MIN_VALUE offset and shows the received value itself on the
	 * label.
	 */
	private void setSpeedToDivide(int value) 
	{
		sb_SpeedToDivide.setProgress(value - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
		txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), value));

	}

	/**
	 * Visibility has no offset, so the received value is used as progress directly.
	 */
	public void setVisibilitySlider(int value) {
		sb_Visibility.setProgress(value);
		txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, value));
	}

	/**
	 * Reverses the 25 offset, so a received 40 sets progress 15.
	 */
	public void setDivider(int value) {
		sb_Divider.setProgress(value - 25);
		txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(value, getContext()));
	}

	/**
	 * Puts comando and tipo, each cut to one byte, into READ_WRITE_NOTIFICATE_CHAR and then writes
	 * char_p. Exceptions are swallowed.
	 */
	private void writeCharacteristic(int comando, int tipo, BluetoothGattCharacteristic char_p) 
	{
		try {
			BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {(byte)comando, (byte)tipo});
			writeCharacteristic(char_p);
		} catch (Exception e) 
		{

		}
	}

	/**
	 * Looks up every view, attaches listeners, then restores the saved visibility, colours, panel
	 * state and text size. controlsInitialised is set only at the end, and that is what lets
	 * onDataAvailable start updating views.
	 */
	private void initControls() 
	{
		linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);

		sw_Settings = (Switch) findViewById(R.id.sw_Settings);

		txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
		txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
		txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
		txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);
		txt_Current_Label = (TextView) findViewById(R.id.txt_CurrentSpeed_Label);
		txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
		txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
		txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
		txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
		txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
		txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);

		txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
		txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
		txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
		txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
		txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
		txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);
		txt_PIN_Value = (TextView) findViewById(R.id.txt_PIN_Value);

		sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
		sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
		sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);
		sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);

		btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
		btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
		btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
		btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
		
		btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
		btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
		btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
		btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);
		btn_SetPin = (Button) findViewById(R.id.btn_SetPin);
		btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);

		txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);

		txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
		txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);

		sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
		sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
		sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
		sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
		
		sw_Settings.setOnCheckedChangeListener(swSettingsListener);
		
		txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
		txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
		txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
		txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
		txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
		txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);
		txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
		btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

		btn_ResetView.setOnClickListener(btnResetViewListener);
		btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
		btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
		
		btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
		
		btn_Always_On.setOnClickListener(btnAlwaysOnListener);
		btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
		btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
		btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
		btn_SetPin.setOnClickListener(btnSetPINListener);
		
		txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
		txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
		txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
		txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
		txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
		txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
		txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
		
		// load label visibility
		txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
		txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
		txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label" , getContext()));
		txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
		txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
		txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
		
		txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
		txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
		txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));
		
		// Saved colours are restored only for the six value views; the labels keep the colours set
		// in the layout.
		txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
		txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
		txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
		txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
		txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
		txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));
		
		// Restores the settings panel and the switch together, so the switch position always
		// matches whether the panel is shown.
		if (BasicMethods.loadSettingsVisibility(getContext()))
		{
			linLayoutSettings.setVisibility(View.VISIBLE);
			sw_Settings.setChecked(true);
		}
		else
		{
			linLayoutSettings.setVisibility(View.GONE);
			sw_Settings.setChecked(false);
		}
		
		// One saved size serves all value views, with current speed drawn at four times that size.
		// Sizes are in pixels to match getTextSize, which is what ZoomPlus, ZoomMinus and
		// ResetView save.
		float txtSize = BasicMethods.loadLabelTextSize(getContext());
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize * 4f);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

		// From here on, the view fields are non-null and incoming packets are shown.
		controlsInitialised = true;
	}
	
	/**
	 * Puts the screen back to its defaults: the default text size, all value and label views
	 * visible, and white text. It then saves white and visible for a wide set of keys, including
	 * rpm, torque, power, battery and kcal keys that have no view in this class.
	 */
	private void ResetView()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize * 4);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
		
		// Saves the total-distance view's size after the reset, which is defaultTextSize. On the
		// next start, initControls uses it as the base and multiplies it by four for current
		// speed.
		BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());
		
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
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", getContext());
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", getContext());
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", getContext());
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", getContext());
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", getContext());
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", getContext());
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", getContext());
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", getContext());
		
		BasicMethods.saveLabelColor(Color.WHITE, "txt_Battery_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageBattPerKM_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_ModuleRange_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_Duration_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_BatteryCycles_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_KCAL_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_Distance_Value", getContext());
		BasicMethods.saveLabelColor(Color.WHITE, "txt_TotalDistance_Value", getContext());
		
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

	/**
	 * Adds BasicMethods.TextZoomConstant pixels to each value view, the large current-speed view
	 * included, then saves the duration view's new size as the base that initControls reads. If
	 * the base were 40 and the constant 4, the duration view would become 44 and current speed
	 * 164, and the next start would draw current speed at 176.
	 */
	private void ZoomPlus()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
		
		BasicMethods.saveLabelTextSize(txt_Duration_Value.getTextSize(), getContext());
	}
	
	/**
	 * Mirror of ZoomPlus: subtracts the same constant from each value view and saves the duration
	 * view's size as the base.
	 */
	private void ZoomMinus()
	{
		txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
		txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
		
		BasicMethods.saveLabelTextSize(txt_Duration_Value.getTextSize(), getContext());
	}

	/**
	 * Sends notify and read intents to onDataAvailable with the service uuid extra and empty
	 * strings for the device address and characteristic uuid; this class's onDataAvailable reads
	 * only the service uuid. Write confirmations are received but do nothing, and
	 * services-discovered only sets serviceInitialised.
	 */
	private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
				serviceInitialised = true;

			} 
			else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
				final byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
				final String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

				onDataAvailable("", uuid, "", data);
			} 
			else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) 
			{
			}
			
			else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) 
			{
				final byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
				final String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

				onDataAvailable("", uuid, "", data);
			}
		}
	};

	/**
	 * Lists the actions mModuleDataReceiver handles. This filter is built fresh for each
	 * registration.
	 */
	private static IntentFilter mModuleDataReceiverIntentFilter() 
	{
		final IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");

		return intentFilter;
	}

	/**
	 * Starts from the adapter state-change action and adds GATT connected and disconnected.
	 */
	private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() 
	{
		final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

		intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
		intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);

		return intentFilter;
	}

	private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			final String action = intent.getAction();
			
			
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) 
			{
				// adapter state changes are ignored
			} 
			else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) 
			{
				
				// The data receiver is registered only on connect, so no data intent is handled
				// before the first GATT connection. If registering throws, the receiver is
				// unregistered and registered again.
				try 
				{
					registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
				} 
				catch (Exception e) 
				{
					unregisterReceiver(mModuleDataReceiver);
					registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
				}

				// The orange status stays until onDataAvailable sees all three packet flags set
				// and switches it to connected.
				TextView tmpTxt = (TextView) findViewById(R.id.txtConnectionStatus);
				tmpTxt.setText(getResources().getText(R.string.reading_profile));

				tmpTxt.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
			} 
			else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) 
			{
				// Clearing the three flags makes onDataAvailable wait for a new settings 0,
				// settings 1 and live packet before it shows connected again. The exported
				// BasicMethods values and received_all_pakets are left as they were.
				connection_status_settings_paket_0 = connection_status_settings_paket_1 = connection_status_data_paket_1 = false;
				TextView tmpTxt = (TextView) findViewById(R.id.txtConnectionStatus);
				tmpTxt.setText(getResources().getText(R.string.reconnecting));

				tmpTxt.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			} 
			else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) 
			{
				TextView tmpTxt = (TextView) findViewById(R.id.txtConnectionStatus);
				tmpTxt.setText(getResources().getText(R.string.connecting));

				tmpTxt.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			} 
			else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) 
			{
				TextView tmpTxt = (TextView) findViewById(R.id.txtConnectionStatus);
				tmpTxt.setText(getResources().getText(R.string.disconnecting));

				tmpTxt.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			}
		}
	};

	/**
	 * Registers the status receiver from onCreate. If that throws, it unregisters and tries once
	 * more, and a second failure is ignored.
	 */
	private void mModuleConnectionStatusReceiverMaker() 
	{
		try 
		{
			registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
		} 
		catch (Exception e) 
		{
			try {
				unregisterReceiver(mModuleConnectionStatusReceiver);
				registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
			} catch (Exception e1) {

			}
		}
	}
}
