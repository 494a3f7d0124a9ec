/*
 * Shows live ride data and module settings for one connected Bluetooth LE device on two pager
 * pages, a speedometer and a settings page. A status receiver registered in onCreate follows GATT
 * connect, disconnect, read and write events. On each connect it clears the packet flags and
 * registers a second receiver, which passes notification and read payloads to onDataAvailable.
 * onDataAvailable decodes each frame by its first byte: types 1, 2 and 5 on the notification UUID
 * carry ride values behind a checksum, and types 0 and 1 on the read/write UUID carry settings.
 * Decoded values go to the page views and are copied into static fields of BasicMethods, and both
 * pages are marked connected once settings 0 and 1 and data 1 and 2 have arrived.
 */
package lordelin.red_3;

import android.app.AlertDialog;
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

public class Red_Bosch_3_0_Main extends Main_Screen_Manager_Duo {

	private final static String TAG = Red_Bosch_3_0_Main.class.getSimpleName();

	/**
	 * Menu passed to onCreateOptionsMenu, kept here after it is inflated.
	 */
	private Menu optionsMenu;
	private Context mContext;
	/**
	 * Set in onCreate. While it is false, onDataAvailable drops every payload, so frames that
	 * arrive before the pages are created are ignored.
	 */
	private boolean controlsInitialised = false;

	// Variablen um den Empfang der einzelnen Pakete beim Verbindungsaufbau zu überwachen
	private boolean connection_status_data_paket_1 = false;
	/**
	 * Each flag is set only after a frame of that type passes its length and checksum tests, and
	 * all of them are cleared on every GATT connect. The connected test in onDataAvailable reads
	 * flags 1 and 2 and both settings flags, but not flag 5.
	 */
	private boolean connection_status_data_paket_2 = false;
	private boolean connection_status_data_paket_5 = false;
	private boolean connection_status_settings_paket_0 = false;
	private boolean connection_status_settings_paket_1 = false;
	

	/**
	 * Both pages are created in onCreate. onDataAvailable and the status receiver write straight
	 * into their public text views.
	 */
	Red_Bosch_3_0_Settings mSettingsView = null;
	Red_Bosch_3_0_Speedo mSpeedoView = null;
	
	public Red_Bosch_3_0_Main() {
		super();
        // The layout and pager ids are stored in the constructor, so they are already in place
        // before any lifecycle call on the base class.
        mResourceFragmentPager = R.layout.red_bosch_3_0_fragment_pager;
		mResourceIdPager = R.id.pager;
	}

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Title and subtitle come from base-class getters for the device name and address.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		//Display soll nicht abschalten
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mContext = this;

		// Turned on before the pages exist. Both happen in this same onCreate call, before any
		// receiver from this class is registered.
		controlsInitialised = true;

		// The speedometer is added first. The reset and text-size menu handlers switch the pager
		// to position 0 before acting on this page.
		mSpeedoView = new Red_Bosch_3_0_Speedo();
		mSectionsPagerAdapter.addSection(mSpeedoView, getResources().getString(R.string.speedometer));

		mSettingsView = new Red_Bosch_3_0_Settings();
		mSectionsPagerAdapter.addSection(mSettingsView,getResources().getString(R.string.settings));

		// überwacht Verbindungsverlust und Wiederverbindung
		mModuleConnectionStatusReceiverMaker();
	}
	
	/**
	 * Returns the activity itself, which onCreate stores, so the value is null before onCreate
	 * runs.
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
		// Unregister the broadcast receivers.
		try {
			// Each unregister has its own try. The data receiver is registered only after a GATT
			// connect, and Android throws when a receiver that was never registered is
			// unregistered; a shared try would then skip the second unregister.
			unregisterReceiver(mModuleDataReceiver);
		} catch (Exception e) {
		}
		try {
			unregisterReceiver(mModuleConnectionStatusReceiver);
		} catch (Exception e) {
		}

        super.onDestroy();
	}

	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte [] dataByte) {
		// The base class gets every payload first, including null ones and ones this class
		// ignores.
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, dataByte);
		
		// The receivers pass empty strings for the address and characteristic, so only uuid and
		// dataByte matter below.
		if(dataByte == null || uuid == null)
			return;

		if(!controlsInitialised)
			return;

		// The int copy is used for checksums and most field reads. Raw dataByte is still passed
		// where the byte-array helpers or signed byte tests are used.
		int DataByteIntArray[] = BasicMethods.byteToIntArray(dataByte);

		// This test runs before the current frame is decoded. The frame that sets the last of the
		// four flags therefore shows up as connected only when the next frame arrives.
		if ((connection_status_settings_paket_0 && connection_status_settings_paket_1 && connection_status_data_paket_1 && connection_status_data_paket_2)) {
			mSettingsView.set_ConnectionStatus(1);
			mSpeedoView.set_ConnectionStatus(1);
			BasicMethods.received_all_pakets=1;
			BasicMethods.dConnectionStatus ="Connected";
		}

		
		// Notification frames hold the type in byte 0, payload in bytes 1 to 18 and a checksum in
		// byte 19. Shorter frames are dropped so that index 19 exists.
		if(uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {
			if (DataByteIntArray.length < 20) {
				return;
			}
			if (DataByteIntArray[0] == 1) {	//Wenn erstes element 1 CHECKSUM CHECKEN
				int vergleichschecksumme = 0, checksumme;
				// The checksum is the sum of bytes 0 to 18 modulo 256. Example: if those 19 values
				// add up to 1324, then 1324 % 256 = 44, so byte 19 must be 44. Otherwise the frame
				// is discarded and the method returns.
				for (int y = 0; y < 19; y++) {
					vergleichschecksumme = vergleichschecksumme + DataByteIntArray[y];
				}
				checksumme = vergleichschecksumme % 256;
				if (checksumme == DataByteIntArray[19]) {
					mSpeedoView.txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(dataByte[1]));
					mSpeedoView.txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(dataByte[2]));
					mSpeedoView.txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(dataByte[3]));

					// The distances are two-byte values, total in bytes 4 and 5 and trip in bytes
					// 6 and 7. Each pair is padded with two zero bytes for the 32-bit helper.
					mSpeedoView.txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[] { dataByte[4], dataByte[5], 0, 0 })));
					mSpeedoView.txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[] { dataByte[6], dataByte[7], 0, 0 })));


					//Counter COlor
					mSettingsView.txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(DataByteIntArray[8]));
					// Bytes 8 to 11 are the four tuning activation counters (high mode, off mode,
					// light, walk). Each byte sets both the colour and the text of its counter.
					mSettingsView.txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(DataByteIntArray[9]));
					mSettingsView.txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(DataByteIntArray[10]));
					mSettingsView.txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(DataByteIntArray[11]));

					//Counter Text
					mSettingsView.txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,DataByteIntArray[8]));
					mSettingsView.txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,DataByteIntArray[9]));
					mSettingsView.txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,DataByteIntArray[10]));
					mSettingsView.txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,DataByteIntArray[11]));



					// Bytes 12 to 16 are motor power, RPM, torque, user power and motor mode. RPM
					// and torque are shown as plain integers.
					mSpeedoView.txt_CurrentMotorPWR_Value.setText(Red_3_Methods.get_String_MotorPower(DataByteIntArray[12]));
					mSpeedoView.txt_CurrentRPM_Value.setText(Integer.toString(DataByteIntArray[13]));
					mSpeedoView.txt_CurrentTorque_Value.setText(Integer.toString(DataByteIntArray[14]));
					mSpeedoView.txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(DataByteIntArray[15]));
					mSpeedoView.txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(DataByteIntArray[16]));
					//Headlight

					mSettingsView.setHeadlightStatus(DataByteIntArray[16]);
					// Byte 16 also drives the headlight state on both pages.
					mSpeedoView.setHeadlightStatus(DataByteIntArray[16]);

					mSpeedoView.txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(DataByteIntArray[17]));
					mSpeedoView.txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(DataByteIntArray[18]));
					// Byte 18 feeds four consumers: the battery text, setTemporary, and the tuning
					// status label on both pages.
					mSettingsView.setTemporary(DataByteIntArray[18]);
					mSettingsView.setTuningStatusLabel(DataByteIntArray[18]);
					mSpeedoView.setTuningStatusLabel(DataByteIntArray[18]);
					//Daten für Global Speichern
					BasicMethods.dCurrentSpeed = mSpeedoView.txt_CurrentSpeed_Value.getText().toString();
					BasicMethods.dAverageSpeed = mSpeedoView.txt_AverageSpeed_Value.getText().toString();
					BasicMethods.dMaxSpeed = mSpeedoView.txt_MaxSpeed_Value.getText().toString();
					BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[] { dataByte[4], dataByte[5], 0, 0 }));
					BasicMethods.dDistance = BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[] { dataByte[6], dataByte[7], 0, 0 }));
					BasicMethods.dCurrentMotorPWR = mSpeedoView.txt_CurrentMotorPWR_Value.getText().toString();
					BasicMethods.dCurrentRPM = mSpeedoView.txt_CurrentRPM_Value.getText().toString();
					BasicMethods.dCurrentTorque = mSpeedoView.txt_CurrentTorque_Value.getText().toString();
					BasicMethods.dCurrentUserPWR = mSpeedoView.txt_CurrentUserPWR_Value.getText().toString();
					BasicMethods.dMotorMode = mSpeedoView.txt_MotorMode_Value.getText().toString();
					BasicMethods.dModuleRange = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(DataByteIntArray[17]);
					BasicMethods.dBattery = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(DataByteIntArray[18]);

					BasicMethods.dHeadlightStatus=mSpeedoView.txt_MotorMode_Value.getText().toString();
					BasicMethods.dTemporary=DataByteIntArray[18];
					// Reads the label that setTuningStatusLabel just updated from byte 18.
					BasicMethods.dTuningStatus=mSettingsView.txt_Tuning_Status.getText().toString();
					BasicMethods.dModulTyp=BasicMethods.MODUL_REDPED_BOSCH_3_0;

					// Set only when the checksum passes, after every field of this frame is
					// written.
					connection_status_data_paket_1 = true;
				} else {
					// Checksumme falsch: Paket verwerfen
					return;
				}
			}


			// Type 2 carries trip statistics and uses the same checksum rule as type 1.
			if (DataByteIntArray[0] == 2) {
				int vergleichschecksumme = 0, checksumme;
				for (int y = 0; y < 19; y++) {
					vergleichschecksumme = vergleichschecksumme + DataByteIntArray[y];
				}
				checksumme = vergleichschecksumme % 256;
				if (checksumme == DataByteIntArray[19]) {

					// Calories are bytes 1 and 2, padded to four bytes for the 32-bit helper and
					// formatted by Red_3_Methods.
					mSpeedoView.txt_KCAL_Value.setText(Red_3_Methods.get_String_KCAL_Red_Bosch_3_0(BasicMethods.getInt32FromBytes(new byte[]{dataByte[1], dataByte[2], 0, 0})));

					// Battery cycles take the low byte first: byte 3 = 16 and byte 4 = 2 give 16 +
					// 2 * 256 = 528.
					mSpeedoView.txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(DataByteIntArray[3] + (DataByteIntArray[4] * 256)));

					mSpeedoView.txt_AverageRPM_Value.setText(Integer.toString(DataByteIntArray[5]));
					mSpeedoView.txt_MaxRPM_Value.setText(Integer.toString(DataByteIntArray[6]));

					mSpeedoView.txt_AverageTorque_Value.setText(Integer.toString(DataByteIntArray[7]));
					mSpeedoView.txt_MaxTorque_Value.setText(Integer.toString(DataByteIntArray[8]));

					mSpeedoView.txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(DataByteIntArray[9]));
					mSpeedoView.txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(DataByteIntArray[10]));

					// Duration is bytes 11 and 12, read through the same padded helper.
					// dDurationRAW below computes it again as the same plain number string.
					mSpeedoView.txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{dataByte[11], dataByte[12], 0, 0})));

					mSpeedoView.txt_AverageMotorPWR_Value.setText(Red_3_Methods.get_String_MotorPower(DataByteIntArray[13]));
					mSpeedoView.txt_MaxMotorPWR_Value.setText(Red_3_Methods.get_String_MotorPower(DataByteIntArray[14]));

					// Bytes 15 to 18 are the four visibility activation counters. Each sets text
					// and colour in the same way as the tuning counters in type 1.
					mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,DataByteIntArray[15]));
					mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,DataByteIntArray[16]));
					mSettingsView.txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,DataByteIntArray[17]));
					mSettingsView.txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,DataByteIntArray[18]));


					mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0((DataByteIntArray[15])));
					mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0((DataByteIntArray[16])));
					mSettingsView.txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0((DataByteIntArray[17])));
					mSettingsView.txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0((DataByteIntArray[18])));


					//Daten für Global Speichern


					BasicMethods.dKCAL = mSpeedoView.txt_KCAL_Value.getText().toString();
				// These lines still sit inside the checksum-passed branch, despite their
				// indentation.
				BasicMethods.dBatteryCycles = mSpeedoView.txt_BatteryCycles_Value.getText().toString();

				BasicMethods.dAverageRPM = mSpeedoView.txt_AverageRPM_Value.getText().toString();
				BasicMethods.dMaxRPM = mSpeedoView.txt_MaxRPM_Value.getText().toString();

				BasicMethods.dAverageTorque = mSpeedoView.txt_AverageTorque_Value.getText().toString();
				BasicMethods.dMaxTorque = mSpeedoView.txt_MaxTorque_Value.getText().toString();

				BasicMethods.dAverageUserPWR = mSpeedoView.txt_AverageUserPWR_Value.getText().toString();
				BasicMethods.dMaxUserPWR = mSpeedoView.txt_MaxUserPWR_Value.getText().toString();

				BasicMethods.dDuration = mSpeedoView.txt_Duration_Value.getText().toString();
				BasicMethods.dDurationRAW = Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{dataByte[11], dataByte[12], 0, 0}));

				BasicMethods.dAverageMotorPWR = mSpeedoView.txt_AverageMotorPWR_Value.getText().toString();
				BasicMethods.dMaxMotorPWR = mSpeedoView.txt_MaxMotorPWR_Value.getText().toString();
				connection_status_data_paket_2 = true;
				} else {
					// Checksumme falsch: Paket verwerfen
					return;
				}
			}

			// Type 5 is tested on the signed raw byte, which equals the int value for 5. The
			// checksum rule is the same.
			if (dataByte[0] == 5) {
				int vergleichschecksumme = 0, checksumme;
				for (int y = 0; y < 19; y++) {
					vergleichschecksumme = vergleichschecksumme + DataByteIntArray[y];
				}
				checksumme = vergleichschecksumme % 256;
				if (checksumme == DataByteIntArray[19]) {
					// Byte 5 selects the afterrun label and button state. Bytes 1 to 4 are
					// combined into the afterrun value, and bytes 8 and 9 set the tuning timer
					// label. Bytes 6 and 7 are not read here.
					mSettingsView.txt_Afterrun_Label.setText(BasicMethods.get_String_Afterrun_Label(DataByteIntArray[5],getContext()));
					mSettingsView.txt_Afterrun_Value.setText(Red_3_Methods.get_String_Afterrun_Value_Bosch(DataByteIntArray[1], DataByteIntArray[2], DataByteIntArray[3], DataByteIntArray[4], getContext()));

					mSettingsView.set_Afterrun_Button(DataByteIntArray[5]);

					mSettingsView.set_TuningTimerLabel(DataByteIntArray[8], DataByteIntArray[9]);

					//Daten für Global Speichern

					BasicMethods.dAfterrunStatus=DataByteIntArray[5];
					BasicMethods.dAfterrunValue =Red_3_Methods.get_String_Afterrun_Value_Bosch(DataByteIntArray[1], DataByteIntArray[2], DataByteIntArray[3], DataByteIntArray[4],getContext());

					connection_status_data_paket_5 = true;
				} else {
					// Checksumme falsch: Paket verwerfen
					return;
				}
			}

		}

		// Settings frames carry no checksum here. They need at least 19 values because index 18 is
		// the highest one read.
		if(uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {
			if (DataByteIntArray.length < 19) {
				return;
			}
			// Type 0 holds the main settings and the four tuning activation levels.
			if (DataByteIntArray[0] == 0) {
				//App Flag Wenn alle Werte 0 sind
				if ((dataByte[7] == 0) &&(dataByte[8] == 0) &&(dataByte[9] == 0) &&(dataByte[10] == 0)) {
					// Bytes 7 to 10 are compared as signed bytes. All zero sets the app flag to 1,
					// and any positive byte sets it to 0. If one byte is negative and none is
					// positive, neither branch runs and the flag keeps its earlier value.
					mSettingsView.set_Tuning_Activation_App_Flag(1);
				}
				//App Flag Wenn eins größer 0 ist
				if ((dataByte[7] > 0) || (dataByte[8] >0) ||(dataByte[9] >0) ||(dataByte[10] >0)) {
					mSettingsView.set_Tuning_Activation_App_Flag(0);
				}


				mSettingsView.setAlways(DataByteIntArray[1]);
				mSettingsView.setVisibilitySlider(DataByteIntArray[3]);
				mSettingsView.setWheelSizeSlider(DataByteIntArray[4]);
				mSettingsView.setDivider(DataByteIntArray[5]);
				// The speed to divide depends on the tuning mode in byte 11 as well as on byte 6,
				// so both are passed. Byte 2 is not read.
				mSettingsView.setSpeedToDivide(DataByteIntArray[6],DataByteIntArray[11]);
				mSettingsView.set_TuningMode(DataByteIntArray[11]);

                // Bytes 7 to 10 label the off, light, high and walk activation levels, using
                // Red_3_Methods for off and high and BasicMethods for light and walk.
                mSettingsView.txt_TuningActivation_ModeOff_Label.setText(Red_3_Methods.get_String_Level_Off(this, DataByteIntArray[7]));

				mSettingsView.txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, DataByteIntArray[8]));
                mSettingsView.txt_TuningActivation_ModeHigh_Label.setText(Red_3_Methods.get_String_Level_Turbo(this, DataByteIntArray[9]));
				mSettingsView.txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, DataByteIntArray[10]));


				mSettingsView.set_SpeedOffset(DataByteIntArray[12]);
				mSettingsView.set_WorkshopMode(DataByteIntArray[13]);



				// The PIN is bytes 14 to 17. They are shown as a string and combined into one int
				// for dPIN through the int overload of getInt32FromBytes.
				mSettingsView.txt_PIN_Value.setText(BasicMethods.getStringForPin(DataByteIntArray[14], DataByteIntArray[15], DataByteIntArray[16],
						DataByteIntArray[17]));
				mSettingsView.set_AntiTheft(DataByteIntArray[18]);



				//Daten für Global Speichern


				BasicMethods.dAlways=DataByteIntArray[1];
				BasicMethods.dVisibility=DataByteIntArray[3];
				BasicMethods.dWheelSize=DataByteIntArray[4];
				BasicMethods.dDivider=DataByteIntArray[5];
				BasicMethods.dSpeedToDivide=DataByteIntArray[6];
				BasicMethods.dTuningActivationModeOff=DataByteIntArray[7];
				BasicMethods.dTuningActivationLight=DataByteIntArray[8];
				BasicMethods.dTuningActivationModeHigh=DataByteIntArray[9];
				BasicMethods.dTuningActivationWalk=DataByteIntArray[10];
				BasicMethods.dTuningMode=DataByteIntArray[11];
				BasicMethods.dSpeedOffset=DataByteIntArray[12];
				BasicMethods.dWorkshopMode=DataByteIntArray[13];
				BasicMethods.dPIN=BasicMethods.getInt32FromBytes(DataByteIntArray[14], DataByteIntArray[15], DataByteIntArray[16],
						DataByteIntArray[17]);
				BasicMethods.dTrollMode=DataByteIntArray[18];
			// Set for any type 0 frame of sufficient length, because this channel has no checksum
			// to test.
			connection_status_settings_paket_0 = true;
			}
			




			// Type 1 holds the module name and the visibility activation settings.
			if (DataByteIntArray[0] == 1) {
				// dModuleName is read here before the name view is updated, so it first holds the
				// previous name. The same assignment after the updates stores the new one.
				BasicMethods.dModuleName=mSettingsView.txt_ModuleName_Status.getText().toString();
				BasicMethods.dVisibilityActivationModeHigh=DataByteIntArray[10];
				BasicMethods.dVisibilityActivationModeOff=DataByteIntArray[11];
				BasicMethods.dVisibilityActivationLight=DataByteIntArray[12];
				BasicMethods.dVisibilityActivationWalk=DataByteIntArray[13];
				BasicMethods.dAfterrunAuto=DataByteIntArray[14];
				BasicMethods.dTuningTimer=DataByteIntArray[15];

				// The name is the nine values at indices 1 to 9, since the end of copyOfRange is
				// exclusive. The speedometer page gets the same string.
				mSettingsView.txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(DataByteIntArray, 1, 10)));
				//Module Name für Speedo Übernehmen
				mSpeedoView.txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(DataByteIntArray, 1, 10)));


                // Bytes 10 to 13 label the visibility activation for high, off, light and walk.
                // Byte 14 is afterrun auto, byte 15 the tuning timer, and byte 16 the max speed
                // unlock.
                mSettingsView.txt_VisibilityActivation_ModeHigh_Label.setText(Red_3_Methods.get_String_Level_Turbo(this, DataByteIntArray[10]));
                mSettingsView.txt_VisibilityActivation_ModeOff_Label.setText(Red_3_Methods.get_String_Level_Off(this, DataByteIntArray[11]));

				mSettingsView.txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this,DataByteIntArray[12]));
				mSettingsView.txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, DataByteIntArray[13]));

				mSettingsView.set_Afterrun_Auto(DataByteIntArray[14]);

				mSettingsView.set_TuningTimer(DataByteIntArray[15]);

				mSettingsView.set_Unlock_MaxSpeed(DataByteIntArray[16]);

				connection_status_settings_paket_1 = true;


				//Daten für Global Speichern

				BasicMethods.dModuleName=mSettingsView.txt_ModuleName_Status.getText().toString();
				BasicMethods.dVisibilityActivationModeHigh=DataByteIntArray[10];
				BasicMethods.dVisibilityActivationModeOff=DataByteIntArray[11];
				BasicMethods.dVisibilityActivationLight=DataByteIntArray[12];
				BasicMethods.dVisibilityActivationWalk=DataByteIntArray[13];
				BasicMethods.dAfterrunAuto=DataByteIntArray[14];
				BasicMethods.dTuningTimer=DataByteIntArray[15];

            }
		}

	}

    /**
     * Filter for the data receiver: service discovery plus the notify, write and read payload
     * actions.
     */
    private static IntentFilter mModuleDataReceiverIntentFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
		intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");
		
		return intentFilter;
	}
	
	/**
	 * Filter for the status receiver: adapter state changes, GATT connect and disconnect, and
	 * characteristic write and read.
	 */
	private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
		IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");		
		intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
		intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_WRITE_CHARACTERISTIC);
        intentFilter.addAction(BleService_Methods.ACTION_READ_CHARACTERISTIC);
        return intentFilter;
	}
	
	/**
	 * Called once from onCreate. If registering throws, the receiver is unregistered and
	 * registered once more. A second failure is swallowed, and status updates then stay off.
	 */
	private void mModuleConnectionStatusReceiverMaker() {
		try {
			registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
		} catch (Exception e) {
			try {
				unregisterReceiver(mModuleConnectionStatusReceiver);
				registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
			} catch (Exception e2) {
			}
		}
	}
	
    /**
     * Registered on each GATT connect. It turns broadcast payloads into onDataAvailable calls.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            
            if(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
            	// Service discovery clears the global all-packets flag. onDataAvailable sets it to
            	// 1 again once the four packet flags are true.
            	BasicMethods.received_all_pakets = 0;

            } 
            else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
		    	// Notify and read payloads take the same path, keyed by the UUID extra. Write
		    	// confirmations are ignored.
		    	byte[] content = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
		    	String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
		    	onDataAvailable("",uuid,"",content);
			    Log.d("scheissdebug","onDataavailable2");
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
            	// Schreibbestätigung wird nicht ausgewertet
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                byte[] content = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("",uuid,"",content);
			    Log.d("scheissdebug","onDataavailable3");
            }
        }
    };
    
	/**
	 * Keeps the status line on both pages current. On connect it also resets the packet flags and
	 * registers the data receiver.
	 */
	private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			
			if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
				// Zustandsänderung des Adapters wird ignoriert
			}
			else if(BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
				// Each connect reads the profile again, so the packet flags start cleared.
				connection_status_data_paket_1 = false;
				connection_status_data_paket_2 = false;
				connection_status_data_paket_5 = false;
				connection_status_settings_paket_0 = false;
				connection_status_settings_paket_1 = false;

				// If registering throws, the data receiver is unregistered and then registered
				// again.
				try {
		            registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
		        } catch (Exception e) {
	        		unregisterReceiver(mModuleDataReceiver);
	        		registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
		        }

				// The orange "reading profile" text stays until set_ConnectionStatus(1) marks both
				// pages connected in onDataAvailable.
				mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));

				mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
			}
            else if(BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
				// A disconnect changes only the labels. The packet flags stay as they were until
				// the next connect clears them.
				mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

				mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			}
            else if(BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
			mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.connecting));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

				mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.connecting));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			}
            else if(BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
			mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

				mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
			}
            else if(BleService_Methods.ACTION_WRITE_CHARACTERISTIC.equals(action)) {
			mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.data_sent));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));

				mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.data_sent));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
			}
            else if(BleService_Methods.ACTION_READ_CHARACTERISTIC.equals(action)) {
				mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
				mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));

				mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
				mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
			}
		}
	};



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The position is read first, so reset and text size can bring the speedometer at position
		// 0 forward before acting on it.
		int pager_position = super.get_ViewPager_Postition();

		switch (item.getItemId()) {
		case R.id.opt_reset:
			if (pager_position != 0) {
				super.set_ViewPager_Postition(0);
			}
			mSpeedoView.ResetView();
			break;

		case R.id.opt_textsize:
			if (pager_position != 0) {
				super.set_ViewPager_Postition(0);
			}
			onTextSize();

			break;

		case R.id.opt_hidequestionmarks:
			// Toggles question-mark visibility on the settings page and saves the new state, so
			// the next selection reverses it.
			if (BasicMethods.load_QuestionMarks_Visibility(getContext())) {

				mSettingsView.hide_question_marks();

				BasicMethods.save_QuestionMarks_Visibility(getContext(), false);
				

			} else if (!BasicMethods.load_QuestionMarks_Visibility(getContext())) {

				mSettingsView.show_question_marks();
				
				BasicMethods.save_QuestionMarks_Visibility(getContext(), true);

			}
			break;

		default:
			// Items not handled here go to the base class, which decides the return value.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Shows a SeekBar from 0 to 300, starting at the current speedometer text size. Every change
	 * is passed to Zoom at once, and the dialog has no buttons, so closing it keeps the last
	 * value.
	 */
	private void onTextSize() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		SeekBar seekBar = new SeekBar(this);
		seekBar.setMax(300);

		builder.setTitle(getContext().getResources().getString(R.string.text_size_small));
		builder.setView(seekBar);

		seekBar.setProgress(mSpeedoView.get_TextSize());

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {

				mSpeedoView.Zoom(progress);


			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();

	}


	/**
	 * Does nothing in this class.
	 */
	void onViewInflated(String strUnformattedFileContent) {}

	// For creating Options Menu i.e. Option Menu on the top-right corner of the screen
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is kept in optionsMenu before main_screen_menu is inflated into it.
		// onOptionsItemSelected handles the reset, text-size and question-mark items from that
		// menu.
		optionsMenu = menu;
		getMenuInflater().inflate(R.menu.main_screen_menu, menu);
		
	    return super.onCreateOptionsMenu(menu);
	}

}
