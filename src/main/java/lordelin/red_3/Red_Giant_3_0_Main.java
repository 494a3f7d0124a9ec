/*
 * Shows live data and settings from a BLE-connected module in a two-page activity, with a
 * speedometer page and a settings page. A status receiver is registered in onCreate and follows
 * GATT connection events. On connect it registers a data receiver, which passes notify and read
 * broadcasts on to onDataAvailable. That method converts each packet to ints and tells packet
 * types apart by the service UUID and the first value. It checks a sum over the first 19 values of
 * notify packets, fills both pages and copies the shown values into static fields of BasicMethods.
 * Four per-packet flags, cleared on disconnect, decide when both pages switch to the connected
 * status.
 */
package lordelin.red_3;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SeekBar;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.Main_Screen_Manager_Duo;
import lordelin.ebt.R;

import java.util.Arrays;

/**
 * Builds on the pager-based screen manager. The two sections are added in onCreate, speedometer
 * first, so pager position 0 is the speedometer page that the menu actions jump to.
 */
public class Red_Giant_3_0_Main extends Main_Screen_Manager_Duo {

	private final static String TAG = Red_Giant_3_0_Main.class.getSimpleName();
	/**
	 * Set in onCreate; onDataAvailable drops every packet while it is still false.
	 */
	private boolean controlsInitialised = false;

	private Menu optionsMenu;

	/**
	 * Each flag is set once a notify packet with id 1, 2 or 5 passes its checksum and has been
	 * applied. Only ids 1 and 2 count toward the connected status, and a disconnect clears only
	 * those two.
	 */
	private boolean connection_status_data_paket_1 = false;
	private boolean connection_status_data_paket_2 = false;
	private boolean connection_status_data_paket_5 = false;

	/**
	 * Set once read/write packet 0 or 1 has been applied. Both are needed, together with data
	 * packets 1 and 2, for the connected status, and both are cleared on disconnect.
	 */
	private boolean connection_status_settings_paket_0 = false;
	private boolean connection_status_settings_paket_1 = false;

	/**
	 * Window length of the user power moving average. The ring buffer is allocated with this size
	 * in onCreate, and the sum is always divided by it, even before the buffer has filled.
	 */
	private int USER_PWR_LEN = 30;
	/**
	 * Ring buffer, next write index (wrapped to 0 when it reaches the length) and running sum of
	 * the values currently held; the three must change together in the averaging method.
	 */
	private int[] UserPWR_array;
	private int UserPWR_array_counter = 0;
	private int UserPWR_array_sum = 0;

	/**
	 * Same ring-buffer state for the torque average, with its own window length.
	 */
	private int TORQUE_LEN = 30;
	private int[] Torque_array;
	private int Torque_array_counter = 0;
	private int Torque_array_sum = 0;

	/**
	 * Same ring-buffer state for the motor power average, with its own window length.
	 */
	private int MOTOR_PWR_LEN = 30;
	private int[] MotorPWR_array;
	private int MotorPWR_array_counter = 0;
	private int MotorPWR_array_sum = 0;

	/**
	 * Holds this activity once onCreate has run; getContext returns it, so it is null before that.
	 */
	private Context mContext;

	/**
	 * Created in onCreate and added as pager sections. The packet and status handlers write
	 * straight into their public view fields.
	 */
	Red_Giant_3_0_Settings mSettingsView = null;
	Red_Giant_3_0_Speedo mSpeedoView = null;

	/**
	 * Only sets the layout and pager id that the superclass uses to build the screen; the
	 * fragments are added later in onCreate.
	 */
	public Red_Giant_3_0_Main() {
		mResourceFragmentPager = R.layout.red_bosch_3_0_fragment_pager;
		mResourceIdPager = R.id.pager;
	}

	void onViewInflated(String ownAddress) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Title and subtitle show the connected device's name and address as supplied by the
		// superclass.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Diese Zeile verhindert, dass das Display abgeschaltet wird.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;

		// The receivers in this class are registered only later in onCreate, so packets they
		// deliver find both fragment objects already created.
		controlsInitialised = true;

		// The speedometer is added first, so it becomes pager position 0, which the text size and
		// reset menu actions rely on.
		mSpeedoView = new Red_Giant_3_0_Speedo();
		mSectionsPagerAdapter
				.addSection(mSpeedoView, getResources().getString(R.string.speedometer));

		mSettingsView = new Red_Giant_3_0_Settings();
		mSectionsPagerAdapter
				.addSection(mSettingsView, getResources().getString(R.string.settings));

		// ---------------------
		// Werte fuer array Einschwingen
		UserPWR_array = new int[USER_PWR_LEN];
		Torque_array = new int[TORQUE_LEN];
		MotorPWR_array = new int[MOTOR_PWR_LEN];
		// ---------------------

		// Start connection status monitor
		mModuleConnectionStatusReceiverMaker();

	}

	/**
	 * Returns the activity stored in onCreate, or null if called earlier.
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

	@Override
	public void onDestroy() {
		// The data receiver is registered only after a GATT connected broadcast, so unregistering
		// it can throw IllegalArgumentException when no connection happened. Both attempts swallow
		// failures so super.onDestroy still runs.
		try {
			unregisterReceiver(mModuleDataReceiver);
		} catch (Exception e) {
		}
		try {
			unregisterReceiver(mModuleConnectionStatusReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/***********************************************************************************************
	 * ON DATA AVAILABLE
	 **********************************************************************************************/

	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] DataPaket) {
		// The superclass sees every packet first, null ones included, before the checks below.
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, DataPaket);

		if (DataPaket == null) {
			return;
		}

		// Wait on controls ready
		if (controlsInitialised == false) {
			return;
		}

		// data holds the same packet as ints. Index checks, counters and settings read data, while
		// the speeds and the two-byte values read the raw bytes.
		int[] data = BasicMethods.byteToIntArray(DataPaket);

		// IF ALL pakets received set Connection Status
		if (connection_status_settings_paket_0 && connection_status_settings_paket_1
				&& connection_status_data_paket_1 && connection_status_data_paket_2) {
			// This check runs before the current packet sets its own flag, so the status switches
			// to connected on the first packet after all four flags are true. Data packet 5 takes
			// no part in it.
			mSettingsView.set_ConnectionStatus(1);
			mSpeedoView.set_ConnectionStatus(1);
			BasicMethods.received_all_pakets = 1;
			BasicMethods.dConnectionStatus = "Connected";
		}

		// Read NOTIFY-Data
		if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {

			// Daten Paket 1
			if (data[0] == 1) {
				// Notify packets carry a checksum at index 19: the sum of indices 0 to 18 modulo
				// 256. For example, id 1 plus fields summing to 300 gives 301, and 301 % 256 = 45,
				// so data[19] must be 45. Otherwise the packet is dropped without touching any
				// view or flag.
				int max_data_packet_len = 19;
				int checksumme_rechnen = 0;
				for (int i = 0; i < max_data_packet_len; i++) {
					checksumme_rechnen = checksumme_rechnen + data[i];
				}
				// Daten ungültig -> Abbruch
				if (checksumme_rechnen % 256 != data[max_data_packet_len]) {
					return;
				}

				// Speed values are formatted from the raw signed bytes, not from data.
				mSpeedoView.txt_CurrentSpeed_Value.setText(BasicMethods
						.getStringForCurrentSpeed(DataPaket[1]));

				mSpeedoView.txt_AverageSpeed_Value.setText(BasicMethods
						.getStringForAverageSpeed(DataPaket[2]));

				mSpeedoView.txt_MaxSpeed_Value.setText(BasicMethods
						.getStringForMaxeSpeed(DataPaket[3]));

				// Two packet bytes are padded with two zero bytes for the 32-bit helper; distance,
				// energy and duration below are built the same way.
				int TOTAL_DISTANCE = BasicMethods.getInt32FromBytes(new byte[]{DataPaket[4], DataPaket[5], 0,
						0});
				mSpeedoView.txt_TotalDistance_Value
						.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(TOTAL_DISTANCE));

				int DISTANCE = BasicMethods.getInt32FromBytes(new byte[]{DataPaket[6], DataPaket[7], 0, 0});
				mSpeedoView.txt_Distance_Value
						.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(DISTANCE));

				// TUNING COUNTER DES KACHELN ANZEIGEN IN FABRIKFARBE
				mSettingsView.txt_TuningActivation_Light_Counter.setTextColor(BasicMethods
						.get_Color_Counter_Red_Bosch_2_0(data[9]));
				mSettingsView.txt_TuningActivation_On_Off_Counter.setTextColor(BasicMethods
						.get_Color_Counter_Red_Bosch_2_0(data[10]));
				mSettingsView.txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods
						.get_Color_Counter_Red_Bosch_2_0(data[11]));

				// TUNING COUNTER ANZEIGEN
				mSettingsView.txt_TuningActivation_Light_Counter.setText(BasicMethods
						.get_String_Counter_Red_Bosch_2_0(this, data[9]));
				mSettingsView.txt_TuningActivation_On_Off_Counter.setText(BasicMethods
						.get_String_Counter_Red_Bosch_2_0(this, data[10]));
				mSettingsView.txt_TuningActivation_Walk_Counter.setText(BasicMethods
						.get_String_Counter_Red_Bosch_2_0(this, data[11]));

				// RPM
				mSpeedoView.txt_CurrentRPM_Value.setText(Integer.toString(data[12]));

				// Aktuelle Motorleistung
				mSpeedoView.txt_CurrentMotorPWR_Value.setText(get_MotorPWR(get_MotorPWR_average(data[13])));

				// Aktuelles Drehmoment
				mSpeedoView.txt_CurrentTorque_Value.setText(Integer.toString(get_Torque_average(data[14])));

				// USER PWR
				mSpeedoView.txt_CurrentUserPWR_Value.setText(get_UserPWR_String(get_UserPWR_average(data[15])));

				// MOTOR MODE
				mSpeedoView.txt_MotorMode_Value.setText(BasicMethods.getStringForModeGiantCan(data[16]));

				// MODULE RANGE
				mSpeedoView.txt_ModuleRange_Value.setText(BasicMethods
						.get_String_ModuleRange_Red_Bosch_2_0(data[17]));

				// BATTERY
				mSpeedoView.txt_Battery_Value.setText(BasicMethods
						.get_String_BatteryStatus_Red_Bosch_2_0(data[18]));

				// Index 18 drives the battery text and also these three tuning setters, so all
				// four react to the same value.
				mSettingsView.setTemporary(data[18]);
				mSettingsView.setTuningStatusLabel(data[18]);
				mSpeedoView.set_TuningStatus(data[18]);



				// DATEN FUR HANDSHAKE AN DAS BLE LIEFERN
				BasicMethods.dCurrentSpeed = mSpeedoView.txt_CurrentSpeed_Value
						.getText().toString();

				// These static fields are read back from the text views just set. They hold the
				// displayed strings, including the averaged and scaled power values, rather than
				// raw bytes.
				BasicMethods.dAverageSpeed = mSpeedoView.txt_AverageSpeed_Value
						.getText().toString();

				BasicMethods.dMaxSpeed = mSpeedoView.txt_MaxSpeed_Value
						.getText().toString();

				// Distances, range and battery are formatted again from the numbers instead of
				// being read from the views, using the same formatters as the display.
				BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(TOTAL_DISTANCE);
				BasicMethods.dDistance = BasicMethods.get_String_Distance_Red_Bosch_2_0(DISTANCE);
				BasicMethods.dCurrentMotorPWR = mSpeedoView.txt_CurrentMotorPWR_Value.getText().toString();
				BasicMethods.dCurrentRPM = mSpeedoView.txt_CurrentRPM_Value.getText().toString();
				BasicMethods.dCurrentTorque  = mSpeedoView.txt_CurrentTorque_Value.getText().toString();
				BasicMethods.dCurrentUserPWR = mSpeedoView.txt_CurrentUserPWR_Value.getText().toString();
				BasicMethods.dMotorMode = mSpeedoView.txt_MotorMode_Value.getText().toString();
				BasicMethods.dModuleRange = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(data[17]);
				BasicMethods.dBattery = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(data[18]);
				BasicMethods.dHeadlightStatus = mSpeedoView.txt_MotorMode_Value.getText().toString();
				BasicMethods.dTemporary = data[18];
				BasicMethods.dTuningStatus = mSettingsView.txt_Tuning_Status.getText().toString();

				// MODUL TYP ANGEBEN
				BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_GIANT_3_0;


				// Marked only after the checksum passed and every field was applied; an early
				// return above leaves the flag as it was.
				connection_status_data_paket_1 = true;
			}

			// Daten Paket 2
			if (data[0] == 2) {
				int max_data_packet_len = 19;
				int checksumme_rechnen = 0;
				for (int i = 0; i < max_data_packet_len; i++) {
					checksumme_rechnen = checksumme_rechnen + data[i];

				}
				// Daten ungültig -> Abbruch
				if (checksumme_rechnen % 256 != data[max_data_packet_len]) {
					return;
				}

				int KCAL = BasicMethods.getInt32FromBytes(new byte[]{DataPaket[1], DataPaket[2], 0, 0});
				mSpeedoView.txt_KCAL_Value.setText(Red_3_Methods.get_String_KCAL_Red_Bosch_3_0(KCAL));

				int BATTERY_CYCLES = BasicMethods.getInt32FromBytes(DataPaket[3], DataPaket[4], 0, 0);
				mSpeedoView.txt_BatteryCycles_Value
						.setText(BasicMethods.getStringForBatteryCycles(BATTERY_CYCLES));

				mSpeedoView.txt_AverageRPM_Value.setText(Integer.toString(data[5]));

				mSpeedoView.txt_MaxRPM_Value.setText(Integer.toString(data[6]));

				mSpeedoView.txt_AverageTorque_Value.setText(Integer.toString(data[7]));

				mSpeedoView.txt_MaxTorque_Value.setText(Integer.toString(data[8]));

				// Averages and maxima from this packet are shown without smoothing. Only the power
				// values are scaled, using the same factors as the current values in packet 1.
				mSpeedoView.txt_AverageUserPWR_Value.setText(get_UserPWR_String(data[9]));

				mSpeedoView.txt_MaxUserPWR_Value.setText(get_UserPWR_String(data[10]));

				// Duration is shown as the plain number, and dDurationRAW below keeps the same
				// number as a string.
				int DURATION = BasicMethods.getInt32FromBytes(new byte[]{DataPaket[11], DataPaket[12], 0, 0});
				mSpeedoView.txt_Duration_Value.setText(Integer.toString(DURATION));

				mSpeedoView.txt_AverageMotorPWR_Value.setText(get_MotorPWR(data[13]));

				mSpeedoView.txt_MaxMotorPWR_Value.setText(get_MotorPWR(data[14]));



				// Visibility Activation Light Counter
				mSettingsView.txt_VisibilityActivation_Light_Counter.setText(BasicMethods
						.get_String_Counter_Red_Bosch_2_0(this, data[16]));
				mSettingsView.txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods
						.get_Color_Counter_Red_Bosch_2_0(data[16]));

				// Visibility Activation On Off Counter
				mSettingsView.txt_VisibilityActivation_On_Off_Counter.setText(BasicMethods
						.get_String_Counter_Red_Bosch_2_0(this, data[17]));
				mSettingsView.txt_VisibilityActivation_On_Off_Counter.setTextColor(BasicMethods
						.get_Color_Counter_Red_Bosch_2_0(data[17]));

				// Visibility Activation Walk Counter
				mSettingsView.txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods
						.get_Color_Counter_Red_Bosch_2_0(data[18]));
				mSettingsView.txt_VisibilityActivation_Walk_Counter.setText(BasicMethods
						.get_String_Counter_Red_Bosch_2_0(this, data[18]));

				// === DATEN FÜR HANDSHAKE ===
				BasicMethods.dKCAL = mSpeedoView.txt_KCAL_Value
						.getText().toString();
				BasicMethods.dBatteryCycles = mSpeedoView.txt_BatteryCycles_Value
						.getText().toString();
				BasicMethods.dAverageRPM = mSpeedoView.txt_AverageRPM_Value
						.getText().toString();
				BasicMethods.dMaxRPM = mSpeedoView.txt_MaxRPM_Value
						.getText().toString();
				BasicMethods.dAverageTorque  = mSpeedoView.txt_AverageTorque_Value
						.getText().toString();
				BasicMethods.dMaxTorque  = mSpeedoView.txt_MaxTorque_Value
						.getText().toString();
				BasicMethods.dAverageUserPWR = mSpeedoView.txt_AverageUserPWR_Value
						.getText().toString();
				BasicMethods.dMaxUserPWR = mSpeedoView.txt_MaxUserPWR_Value
						.getText().toString();
				BasicMethods.dDuration = mSpeedoView.txt_Duration_Value
						.getText().toString();
				BasicMethods.dDurationRAW = Integer.toString(DURATION);
				BasicMethods.dAverageMotorPWR = mSpeedoView.txt_AverageMotorPWR_Value
						.getText().toString();
				BasicMethods.dMaxMotorPWR = mSpeedoView.txt_MaxMotorPWR_Value
						.getText().toString();

				connection_status_data_paket_2 = true;
			}

			// Daten Paket 5
			if (DataPaket[0] == 5) {

				// Packet 5 carries the afterrun settings and the tuning timer. It has its own
				// flag, but that flag does not count toward the connected status.
				int max_data_packet_len = 19;
				int checksumme_rechnen = 0;
				for (int i = 0; i < max_data_packet_len; i++) {
					checksumme_rechnen = checksumme_rechnen + data[i];
				}
				// Daten ungültig -> Abbruch
				if (checksumme_rechnen % 256 != data[max_data_packet_len]) {
					return;
				}

				// Index 5 is used for the label, the button state and dAfterrunStatus, while
				// indices 1 to 4 together form the afterrun value text.
				mSettingsView.txt_Afterrun_Label.setText(BasicMethods
						.get_String_Afterrun_Label(data[5], getContext()));
				mSettingsView.txt_Afterrun_Value.setText(Red_3_Methods
						.get_String_Afterrun_Value_Red_3_Giant(data[1], data[2], data[3], data[4],getContext()));

				mSettingsView.set_Afterrun_Button(data[5]);
				// The tuning timer label is built from indices 8 and 9 together.
				mSettingsView.set_TuningTimerLabel(data[8], data[9]);

				BasicMethods.dAfterrunStatus = data[5];
				BasicMethods.dAfterrunValue = Red_3_Methods
						.get_String_Afterrun_Value_Red_3_Giant(data[1], data[2], data[3], data[4], getContext());

				connection_status_data_paket_5 = true;
			}
		}
		// Read WRITE-Data
		if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {

			// Data paket 0
			if (data[0] == 0) {

				// DATEN EINLESEN
				mSettingsView.setAlways(data[1]);

				// Read/write packets carry no checksum and are applied as soon as they arrive.
				// Their ids overlap the notify ids, so the UUID test above decides which layout
				// applies.
				mSettingsView.setVisibilitySlider(data[3]);

				mSettingsView.setWheelSizeSlider(data[4]);

				mSettingsView.setDivider(data[5]);

				// Index 11 goes both into this setter and into dTuningMode below.
				mSettingsView.setSpeedToDivide(data[6],data[11]);

				mSettingsView.txt_TuningActivation_Light_Label
						.setText(Red_3_Methods.get_String_Light(this, data[7]));

				mSettingsView.txt_TuningActivation_On_Off_Label
						.setText(Red_3_Methods.get_String_On_Off(this, data[8]));

				mSettingsView.txt_TuningActivation_Walk_Label
						.setText(Red_3_Methods.get_String_Walk(this, data[9]));

				mSettingsView.set_SpeedOffset(data[12]);

				mSettingsView.set_WorkshopMode(data[13]);

				// The four PIN values are shown through the PIN formatter and stored in dPIN
				// through the int helper.
				mSettingsView.txt_PIN_Value.setText(BasicMethods
						.getStringForPin(data[14], data[15], data[16], data[17]));

				// Index 18 feeds the anti-theft setter here and is stored as dTrollMode below.
				mSettingsView.set_AntiTheft(data[18]);

				// DATEN FÜR HANDSHAKE

				BasicMethods.dAlways = data[1];
				BasicMethods.dVisibility = data[3];
				BasicMethods.dWheelSize = data[4];
				BasicMethods.dDivider = data[5];
				BasicMethods.dSpeedToDivide = data[6];
				BasicMethods.dTuningActivationLight = data[7];
				BasicMethods.dTuningActivationOnOff = data[8];
				BasicMethods.dTuningActivationWalk = data[9];
				BasicMethods.dTuningMode = data[11];
				BasicMethods.dSpeedOffset = data[12];
				BasicMethods.dWorkshopMode = data[13];
				BasicMethods.dPIN = BasicMethods.getInt32FromBytes(data[14], data[15], data[16], data[17]);
				BasicMethods.dTrollMode = data[18];

				connection_status_settings_paket_0 = true;

			}

			// Data paket 1
			if (data[0] == 1) {

				// DATEN FÜR HANDSHAKE

				BasicMethods.dVisibilityActivationLight = data[10];
				BasicMethods.dVisibilityActivationOnOff = data[11];
				BasicMethods.dVisibilityActivationWalk = data[12];
				BasicMethods.dAfterrunAuto = data[14];
				BasicMethods.dTuningTimer = data[15];

				// Indices 1 to 9 hold the module name characters. The end index 10 of copyOfRange
				// is exclusive, so nine values are converted, and the settings text is then copied
				// into dModuleName.
				mSettingsView.txt_ModuleName_Status
						.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(data,
								1, 10)));
				BasicMethods.dModuleName = mSettingsView.txt_ModuleName_Status.getText().toString();

				mSpeedoView.txt_ModuleName_Status
						.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(data,
								1, 10)));

				mSettingsView.txt_VisibilityActivation_Light_Label
						.setText(Red_3_Methods.get_String_Light(this, data[10]));

				mSettingsView.txt_VisibilityActivation_On_Off_Label
						.setText(Red_3_Methods.get_String_On_Off(this, data[11]));

				mSettingsView.txt_VisibilityActivation_Walk_Label.setText(Red_3_Methods
						.get_String_Walk(this, data[12]));

				mSettingsView.set_Afterrun_Auto(data[14]);

				mSettingsView.set_TuningTimer(data[15]);

				connection_status_settings_paket_1 = true;
			}

		}

	}

	/**
	 * ************************************************************************************************
	 * GET MOTOR POWER
	 **********************************************************************************************
	 */
	private String get_MotorPWR(int motorPWR) {

		// Scales a raw motor power value by 6.58 and truncates toward zero, so 100 becomes 658 and
		// 7 becomes 46 (from 46.06). The product is computed in double, narrowed to float, then
		// cut to int.
		return String.valueOf((int) (float) ((float) motorPWR * 6.58));
	}


	/**
	 * ************************************************************************************************
	 * GET USER POWER
	 **********************************************************************************************
	 */
	private String get_UserPWR_String(int userPWR) {

		// Same scheme with factor 4.921: 10 becomes 49 (from 49.21) and 100 becomes 492.
		return String.valueOf((int) (float) ((float) userPWR * 4.921));
	}

	/**
	 * Moving average over the last MOTOR_PWR_LEN raw samples, kept in a ring buffer with a running
	 * sum. Each sample is added, the value it overwrites is subtracted, and the index wraps to 0
	 * at the length. The sum is divided by the full length with integer division, so early results
	 * are diluted by zero-filled slots: after one sample of 60 the result is 2.
	 */
	private int get_MotorPWR_average(int data) {

		// Erster Wert zum Einschwingen
		if (data == 0) {
			// A zero sample is written into five consecutive slots instead of one, so the average
			// falls faster. With thirty samples of 30 (sum 900, result 30), one zero leaves a sum
			// of 750 and a result of 25.
			for (int i = 0; i <= 4; i++) {
				// The wrap check runs before each write, so the counter may equal the length
				// between calls but is never used as an index at that value.
				if (MotorPWR_array_counter >= MOTOR_PWR_LEN) {
					MotorPWR_array_counter = 0;
				}
				MotorPWR_array_sum = MotorPWR_array_sum + data;
				MotorPWR_array_sum = MotorPWR_array_sum
						- MotorPWR_array[MotorPWR_array_counter];
				MotorPWR_array[MotorPWR_array_counter] = data;
				MotorPWR_array_counter++;
			}
		} else {
			if (MotorPWR_array_counter >= MOTOR_PWR_LEN) {
				MotorPWR_array_counter = 0;
			}
			MotorPWR_array_sum = MotorPWR_array_sum + data;
			MotorPWR_array_sum = MotorPWR_array_sum
					- MotorPWR_array[MotorPWR_array_counter];
			MotorPWR_array[MotorPWR_array_counter] = data;
			MotorPWR_array_counter++;
		}

		return MotorPWR_array_sum / MOTOR_PWR_LEN;
	}

	/**
	 * Same ring-buffer average for user power, including the five-slot write on zero; the caller
	 * scales its result with get_UserPWR_String.
	 */
	private int get_UserPWR_average(int data) {

		// Erster Wert zum Einschwingen
		if (data == 0) {
			for (int i = 0; i <= 4; i++) {
				if (UserPWR_array_counter >= USER_PWR_LEN) {
					UserPWR_array_counter = 0;
				}
				UserPWR_array_sum = UserPWR_array_sum + data;
				UserPWR_array_sum = UserPWR_array_sum
						- UserPWR_array[UserPWR_array_counter];
				UserPWR_array[UserPWR_array_counter] = data;
				UserPWR_array_counter++;
			}
		} else {
			if (UserPWR_array_counter >= USER_PWR_LEN) {
				UserPWR_array_counter = 0;
			}
			UserPWR_array_sum = UserPWR_array_sum + data;
			UserPWR_array_sum = UserPWR_array_sum
					- UserPWR_array[UserPWR_array_counter];
			UserPWR_array[UserPWR_array_counter] = data;
			UserPWR_array_counter++;
		}

		return UserPWR_array_sum / USER_PWR_LEN;
	}

	/**
	 * Same ring-buffer average for torque, including the five-slot write on zero; its result is
	 * displayed unscaled.
	 */
	private int get_Torque_average(int data) {

		// Erster Wert zum Einschwingen
		if (data == 0) {
			for (int i = 0; i <= 4; i++) {
				if (Torque_array_counter >= TORQUE_LEN) {
					Torque_array_counter = 0;
				}
				Torque_array_sum = Torque_array_sum + data;
				Torque_array_sum = Torque_array_sum
						- Torque_array[Torque_array_counter];
				Torque_array[Torque_array_counter] = data;
				Torque_array_counter++;
			}
		} else {
			if (Torque_array_counter >= TORQUE_LEN) {
				Torque_array_counter = 0;
			}
			Torque_array_sum = Torque_array_sum + data;
			Torque_array_sum = Torque_array_sum
					- Torque_array[Torque_array_counter];
			Torque_array[Torque_array_counter] = data;
			Torque_array_counter++;
		}

		return Torque_array_sum / TORQUE_LEN;
	}

	/**
	 * ************************************************************************************************
	 * Broadcast MODULE RECEIVER
	 **********************************************************************************************
	 */

	private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
		// Registered only when the status receiver sees a GATT connection. Notify and read
		// broadcasts are both passed to onDataAvailable with empty device address and
		// characteristic strings, so only the service UUID extra selects the parsing branch.
		@Override
		public void onReceive(final Context context, final Intent intent) {
			final String action = intent.getAction();

			// BLE-DATEN RECEIVE - ALL SERVICES DISCOVERED
			if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {

				// A new service discovery clears the shared all-packets marker; onDataAvailable
				// sets it to 1 again once all four flags are true.
				BasicMethods.received_all_pakets = 0;

			}
			// ------------------------------------------------------------------

			// BLE-DATEN ERHALTEN
			else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
				byte[] value = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
				String Service_UUID = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
				onDataAvailable("", Service_UUID, "", value);
				Log.d("scheissdebug", "onDataavailable2");
			}
			// ------------------------------------------------------------------

			// BLE-DATEN GESCHRIEBEN: keine Auswertung
			else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
			}

			// ------------------------------------------------------------------
			else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
				byte[] value = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
				String Service_UUID = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
				onDataAvailable("", Service_UUID, "", value);
				Log.d("scheissdebug", "onDataavailable3");

			}
			// ------------------------------------------------------------------
		}
	};

	/**
	 * Registered from onCreate and unregistered in onDestroy. It registers the data receiver on
	 * connect and mirrors each GATT state in the status label of both pages.
	 */
	private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();

			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
				// Adapter state changes are ignored

			} else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {

				// Register for data broadcasts
				try {
					// If registering fails, the receiver is unregistered and registered again with
					// the same filter.
					registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
				} catch (Exception e) {
					unregisterReceiver(mModuleDataReceiver);
					registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
				}

				mSettingsView.txtConnectionStatus.setText(getResources().getText(
						R.string.reading_profile));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_orange_light));
				mSpeedoView.txtConnectionStatus.setText(getResources().getText(
						R.string.reading_profile));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_orange_light));

			} else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
				// Clearing the four flags makes onDataAvailable wait for all four packet types
				// again before showing connected; received_all_pakets is reset separately on
				// service discovery.
				connection_status_settings_paket_0 = connection_status_settings_paket_1 = connection_status_data_paket_1 = connection_status_data_paket_2 = false;

				mSettingsView.txtConnectionStatus.setText(getResources().getText(
						R.string.reconnecting));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_red_dark));
				mSpeedoView.txtConnectionStatus.setText(getResources().getText(
						R.string.reconnecting));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_red_dark));

			} else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {

				mSettingsView.txtConnectionStatus.setText(getResources().getText(
						R.string.connecting));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_red_dark));
				mSpeedoView.txtConnectionStatus.setText(getResources().getText(
						R.string.connecting));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_red_dark));

			} else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {

				mSettingsView.txtConnectionStatus.setText(getResources().getText(
						R.string.disconnecting));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_red_dark));
				mSpeedoView.txtConnectionStatus.setText(getResources().getText(
						R.string.disconnecting));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_red_dark));

			} else if (BleService_Methods.ACTION_WRITE_CHARACTERISTIC.equals(action)) {

				mSettingsView.txtConnectionStatus.setText(getResources().getText(
						R.string.data_sent));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_orange_light));
				mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.data_sent));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_orange_light));

			} else if (BleService_Methods.ACTION_READ_CHARACTERISTIC.equals(action)) {

				mSettingsView.txtConnectionStatus.setText(getResources().getText(
						R.string.reading_profile));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_orange_light));

				mSpeedoView.txtConnectionStatus.setText(getResources().getText(
						R.string.reading_profile));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(
						android.R.color.holo_orange_light));
			}
		}
	};

	/**
	 * ************************************************************************************************
	 * MODULE INTENT FILTER
	 **********************************************************************************************
	 */

	private static IntentFilter mModuleDataReceiverIntentFilter() {
		// Actions handled by the data receiver; the write action is included but produces no work
		// there.
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");
		return intentFilter;
	}

	private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
		// Actions for the status receiver; adapter state changes are included, but the receiver
		// takes no action on them.
		final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

		intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
		intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
		intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTING);
		intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTING);
		intentFilter.addAction(BleService_Methods.ACTION_WRITE_CHARACTERISTIC);
		intentFilter.addAction(BleService_Methods.ACTION_READ_CHARACTERISTIC);
		return intentFilter;
	}

	/**
	 * Called once from onCreate. On a failed registration it unregisters and tries once more, and
	 * any failure of that second try is dropped.
	 */
	private void mModuleConnectionStatusReceiverMaker() {

		try {
			registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
		} catch (Exception e) {
			try {
				unregisterReceiver(mModuleConnectionStatusReceiver);
				registerReceiver(mModuleConnectionStatusReceiver,
						mModuleConnectionStatusReceiverIntentFilter());
			} catch (Exception e2) {
			}
		}
	}

	// OPTIONS MENU FOR ACTIONBAR

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Text size and reset act on the speedometer, so the pager is switched to position 0 first
		// when another page is showing.
		final int view_pager_pos = super.get_ViewPager_Postition();

		// menu item is selected
		switch (item.getItemId()) {
		case R.id.opt_textsize:
			if (view_pager_pos != 0) {
				super.set_ViewPager_Postition(0);
			}
			onTextSize();
			break;

		case R.id.opt_reset:
			if (view_pager_pos != 0) {
				super.set_ViewPager_Postition(0);

			}

			mSpeedoView.ResetView();
			break;

		case R.id.opt_hidequestionmarks:

			// Toggles the stored question-mark visibility: when it is visible, the marks are
			// hidden and false is saved, otherwise they are shown and true is saved.
			if (BasicMethods.load_QuestionMarks_Visibility(getContext())){
				mSettingsView.hide_question_marks();
				BasicMethods.save_QuestionMarks_Visibility(getContext(), false);
			}
			else if (BasicMethods.load_QuestionMarks_Visibility(getContext()) == false){
				mSettingsView.show_question_marks();
				BasicMethods.save_QuestionMarks_Visibility(getContext(), true);
			}
			break;

		default:
			// Items not handled here go to the superclass; handled items return true below.
			return super.onOptionsItemSelected(item);

		}

		return true;
	}

	private void onTextSize() {

		// The dialog holds only a seek bar from 0 to 300, started at the speedometer's current
		// text size. Each move calls Zoom right away, so the size changes live while dragging.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		SeekBar wv_seek = new SeekBar(this);

		wv_seek.setMax(300);

		alert.setTitle(getContext().getResources().getString(R.string.text_size_small));
		alert.setView(wv_seek);
		wv_seek.setProgress(mSpeedoView.get_TextSize());

		wv_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				mSpeedoView.Zoom(progress);
			}
		});

		alert.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// set the menu to the optionsMenu (used to manipulate the menu items
		// later)
		optionsMenu = menu;
		// now inflate the actual menu
		getMenuInflater().inflate(R.menu.main_screen_menu, menu);
		// Returns the superclass's result, which decides whether the menu is shown.
		return super.onCreateOptionsMenu(menu);
	}

}
