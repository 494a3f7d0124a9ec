/*
 * Keeps the app's shared state in public static fields and supplies static helpers that turn raw
 * readings into display text and colors. The fields cover module type codes, advertising byte
 * identifiers, service and characteristic UUIDs, characteristic handles, command codes, cached
 * display strings, running values and view references. Most are not final, so any class can read
 * or overwrite them, and references stay null and numbers at 0 or their initializer until other
 * code assigns them. The helpers read none of these fields and keep no state: the
 * getInt32FromBytes overloads assemble little-endian integers, the getStringFor methods scale,
 * round and format numbers or map codes to labels, and the getColorFor methods map status values
 * to colors. The class is abstract and declares no instance members, so it is used only through
 * its static members.
 */
package lordelin.ebt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ble.BleService;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.UUID;

public abstract class Constants {
	


    ////////////////////////////////////////////////////////////////////////////////
    //// VARIABLEN

    //// Datenbank:
    public static int MODUL_PUMAPED2 = 50;
    /**
     * Together with the codes declared around it, this block defines fifteen module type codes,
     * all distinct, so one int value identifies one variant; none is final, so any code could
     * reassign them.
     */
    public static int MODUL_PUMAPED1 = 60;


    public static int MODUL_BLACKPED_MIT_PIN = 10;
    public static int MODUL_BLACKPED_OHNE_PIN = 11;
    public static int MODUL_BLUEPED_FW_1_0 = 40;
    public static int MODUL_BLUEPED_FW_1_1 = 41;
    public static int MODUL_GREENPED_BETA = 30;
    public static int MODUL_GREENPED_FW_1_0 = 31;
    
    
    public static int MODUL_BLACKPED_PLUS_BOSCH_FW_1_0 = 21;
    public static int MODUL_BLACKPED_PLUS_GIANT_FW_1_0 = 23;
    public static int MODUL_BLACKPED_PLUS_PWX_FW_1_0 = 22;
    
    public static int MODUL_REDPED_BOSCH_FW_1_0 = 70;
    public static int MODUL_REDPED_GIANT_FW_1_0 = 80;
    public static int MODUL_REDPED_GIANT_FW_1_1 = 81;
    public static int MODUL_REDPED_PWXSE_FW_1_0 = 90;
    
    
    /**
     * Only the divider minimum is final; SPEED_TO_DIVIDE_MIN_VALUE is a plain static int that
     * other code can change at runtime.
     */
    public static final float DIVIDER_MIN_VALUE = 15;
    public static int SPEED_TO_DIVIDE_MIN_VALUE = 10;

    ////EBikeDisplay
    public static int markiertesElementEBikeDisplay;

    ////Logging
    public static int writeToFileFlag = 0;
    public static boolean GPSTracking_Flag = false;
    public static boolean READ_ALL_CHAR_AT_START = false;
    /**
     * Header row of the semicolon-separated log: 33 column names in a fixed order, ending with a
     * newline, so a data row meant to line up with it needs the same 33 fields in the same order.
     */
    public static String writeToFileFirst = "ALTITUDE;LATITUDE;LONGITUDE;TIME;" +
            "MAX SPEED;SPEED;AV SPEED;" +
            "TOT DIST;DAILY DIST;DURATION;" +
            "RPM;AV RPM;MAX RPM;" +
            "BATTERY;MOTOR MODE;TUNING STATUS;" +
            "TORQUE;AV TORQUE;MAX TORQUE;" +
            "USER PWR;AV USER PWR;MAX USER PWR;" +
            "MOTOR PWR;AV MOTOR PWR;MAX MOTOR PWR;" +
            "MODULE RANGE;" +
            "B/KM;AV B/KM;" +
            "KCAL;" +
            "WH/KM;AV WH/KM;" +
            "MODULE UUID;MODULE NAME\n";
    public static String EBT_PATH = "EBT-Data";


    //Min Speed
    public static int ModeTurboMultiplikator;
    public static int WalkMultiplikator;
    public static int LightMultiplikator;
    public static int ModeHighMultiplikator;
    public static int ModeOffMultiplikator;
    public static int MenuMultiplikator;
    public static int MenuStatus;
    public static int ModeTurbo;
    public static long sTime = 0;

    /**
     * Name under which SharedPreferences are opened; being final, every caller that uses it
     * reaches the same preference file.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Preferences handle, null until some other code assigns it.
     */
    public static SharedPreferences PREFS_DATABASE_FIRST_START;

    /**
     * Null until assigned, so code reading it must first make sure it has been filled.
     */
    public static int[] yamahaData;

    public static boolean setPin;
    public static boolean setModuleName;
    /**
     * These arrays are null until created elsewhere; each paired Flag int starts at 0.
     */
    public static float[] currentUserPowerAverageArray;
    public static int currentUserPowerAverageArrayFlag = 0;
    public static float[] currentTorqueArray;
    public static int currentTorqueArrayFlag = 0;


    ////Variablen
    public static boolean finished = false;
    public static int menue_status = 3;
    public static String pin;
    /**
     * Sixteen-byte identifiers, one array per module variant; the arrays are neither final nor
     * copied, so writing into any element changes the value every reader sees.
     */
    public static byte[] AVDVERTISING_BLACKPED_MIT_PIN_UUID = {0x00, 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, (byte) 0xB0,  0x00, 0x40, 0x52, 0x04,  (byte) 0xF1, (byte) 0xFF, 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_BLACKPED_OHNE_PIN_UUID = {0x00, 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, (byte) 0xB0,  0x00, 0x40, 0x52, 0x04,  (byte) 0xF2, (byte) 0xFF, 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_BLUEPED_FW_1_0_UUID = {0x00, 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, (byte) 0xB0,  0x00, 0x40, 0x52, 0x04,  (byte) 0xF3, (byte) 0xFF, 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_BLUEPED_FW_1_1_UUID = {0x00, 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, (byte) 0xB0,  0x00, 0x40, 0x52, 0x04,  (byte) 0xF5, (byte) 0xFF, 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_GREENPED_BETA_UUID = {0x00, 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, (byte) 0xB0,  0x00, 0x40, 0x52, 0x04,  (byte) 0xE0, (byte) 0xFF, 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_GREENPED_FW_1_0_UUID = {0x00, 0x00, 0x00, 0x00,  0x00, 0x00, 0x00, (byte) 0xB0,  0x00, 0x40, 0x52, 0x04,  (byte) 0xE1, (byte) 0xFF, 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_PUMAPED_UUID = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB0,  (byte) 0x00, (byte) 0x40, (byte) 0x52, (byte) 0x04,  (byte) 0xF0, (byte) 0xFF, (byte) 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_BLACKPED_PLUS_BOSCH_FW_1_0_UUID = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB0,  (byte) 0x00, (byte) 0x40, (byte) 0x52, (byte) 0x04,  (byte) 0xFF, (byte) 0x1F, (byte) 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_BLACKPED_PLUS_GIANT_FW_1_0_UUID = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB0,  (byte) 0x00, (byte) 0x40, (byte) 0x52, (byte) 0x04,  (byte) 0xFF, (byte) 0x5F, (byte) 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_BLACKPED_PLUS_PWX_FW_1_0_UUID = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB0,  (byte) 0x00, (byte) 0x40, (byte) 0x52, (byte) 0x04,  (byte) 0xFF, (byte) 0xAF, (byte) 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_REDPED_BOSCH_FW_1_0_UUID = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB0,  (byte) 0x00, (byte) 0x40, (byte) 0x52, (byte) 0x04,  (byte) 0xFE, (byte) 0x1F, (byte) 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_REDPED_GIANT_FW_1_0_UUID = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB0,  (byte) 0x00, (byte) 0x40, (byte) 0x52, (byte) 0x04,  (byte) 0xFD, (byte) 0x1F, (byte) 0x00, (byte) 0xF0};
    public static byte[] ADVERTISING_REDPED_GIANT_FW_1_1_UUID = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB0,  (byte) 0x00, (byte) 0x40, (byte) 0x52, (byte) 0x04,  (byte) 0xFD, (byte) 0x1F, (byte) 0x00, (byte) 0xF1};
    public static byte[] ADVERTISING_REDPED_PWXSE_FW_1_0_UUID = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,  (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xB0,  (byte) 0x00, (byte) 0x40, (byte) 0x52, (byte) 0x04,  (byte) 0xFC, (byte) 0x1F, (byte) 0x00, (byte) 0xF0};



    //// Menue Status
    public static int dMenu_activation_status = 0;
    public static int dLight_activation_status = 0;
    public static int dMode_high_activation_status = 0;
    public static int dMode_off_activation_status = 0;
    public static int dWalk_activation_status = 0;
    public static int dMenu_activation_ticks;
    public static int dLight_activation_ticks;
    public static int dMode_high_activation_ticks;
    public static int dMode_off_activation_ticks;
    public static int dwalk_activation_ticks;


    //// Bluetooth
    public static String deviceAddress;
    public static String deviceName;
    /**
     * Shared BleService reference; it is null until assigned, so any use before that throws
     * NullPointerException.
     */
    public static BleService bleService;

    //// Konstanten
    public static final int TEMPORARY_COMMAND = 1;
    /**
     * This group uses the values 1 to 5, which the reset group below reuses, so a bare command
     * number is ambiguous unless it is known which group it comes from.
     */
    public static final int VISIBILITY_COMMAND = 2;
    public static final int WHEEL_SIZE_COMMAND = 3;
    public static final int MAX_SPEED_COMMAND = 4;
    public static final int SPEED_TO_DIVIDE_COMMAND = 5;


    /**
     * Values 6 and 7 are each given to two names in this group, so a Java switch cannot list both
     * names of a pair as separate case labels; doing so would not compile.
     */
    public static final int ALWAYS_COMMAND = 0;
    public static final int RESET_MAX_SPEED_COMMAND = 1;
    public static final int RESET_AVERAGE_SPEED_COMMAND = 2;
    public static final int RESET_DISTANCE_COMMAND = 3;
    public static final int RESET_DURATION_COMMAND = 4;
    public static final int RESET_SPEEDOMETER_COMMAND = 5;
    public static final int TUNING_ACTIVATION_COMMAND = 6;
    public static final int RESET_BATTERY_CYCLES_COMMAND = 6;
    public static final int PIN_COMMAND = 7;
    public static final int RESET_SPEEDOMETER_PLUS_COMMAND = 7;
    public static final int MODULE_NAME_COMMAND = 8;
    public static final int SET_TOTAL_DISTANCE_COMMAND = 10;
    public static final int SET_TUNING_MODE = 11;


    /**
     * RESET_COMMAND takes 9, the one value left between MODULE_NAME_COMMAND (8) and
     * SET_TOTAL_DISTANCE_COMMAND (10).
     */
    public static final int RESET_COMMAND = 9;

    public static int antiTheft = 0;
    public static int dAlways = 0;
    public static int dTemporary = 0;
    public static int dVisibility = 0;
    public static int dWheelSize = 0;
    public static int dSpeedToDivide = 0;
    public static int dDivider = 0;
    public static int dTuningMode;
    public static int stufe = 0;
    public static int licht = 0;
    public static int headlight = 0;

    //Strings dar Darstellung auf dem Display
    public static String dAntiTheft;
    /**
     * These display strings start as null and are only filled by assignment from other code.
     */
    public static String dMaxSpeed;
    public static String dDistance;
    public static String dTotalDistance;
    public static String dMode;
    public static String dCurrentSpeed;
    public static String dAverageSpeed;
    public static String dBattery;
    public static String dDuration;
    public static String dDurationRAW;
    public static String dModuleName;


    public static String dCurrentRPM;
    public static String dCurrentUserPWR;
    public static String dCurrentMotorPWR;
    public static String dCurrentTorque;
	public static String dCurrentWhPerKM;
    public static String dCurrentBattPerKM;
    public static String dERange;
    public static String dBRange;
    public static String dKCAL;
    public static String dBatteryCycles;


    public static String dAverageRPM;
    public static String dAverageUserPWR;
    public static String dAverageMotorPWR;
    public static String dAverageTorque;
    public static String dAverageWhPerKM;
    public static String dAverageBattPerKM;



    public static String AkkuProzentProKM;
    public static String mittlereAkkuProzentProKM;
    public static String mittlereRPM;
    public static String maxLeistung;
    public static String mittlereLeistung;
    public static String leistung;
    public static String rpm;
    /**
     * FirmwareVersion and EBikeMotor start as the four-letter text "null", not a null reference,
     * so a check for the unset state must compare against that text; a == null test is false for
     * the initial value.
     */
    public static String FirmwareVersion = "null";
    public static String EBikeMotor = "null";
    /**
     * The starting 0 matches none of the MODUL_ codes above.
     */
    public static int dModulTyp = 0;
    public static String dMaxRPM;
    
    public static String dMaxUserPWR;
    public static String dMaxMotorPWR;
    public static String dMaxTorque;

    public static String tot_dist_balance_command;
    public static String total_distance_balance;
    public static int set_ebike_total_distance_to_chip = 0;
    public static String sMode;
    public static int sCurrentBattPerKM = 0;
    public static int sBattery = 0;
    public static int sModuleRange;
    public static double sLatitude = 0;
    public static double sLongitude = 0;
    public static double sAltitude = 0;
    public static int sMaxRPM = 0;
    public static int sMaxMotorPWR = 0;
    public static int sAverageRPM = 0;
    public static int sAverageMotorPWR = 0;
    public static float sAverageBattPerKM = 0;

    //// Bluetooth  Characteristic
    public static BluetoothGattCharacteristic DIAMETER_CHAR;
    public static BluetoothGattCharacteristic DIVIDER_CHAR;
    public static BluetoothGattCharacteristic DURATION_CHAR;
    public static BluetoothGattCharacteristic CURRENT_SPEED_CHAR;
    public static BluetoothGattCharacteristic AVERAGE_SPEED_CHAR;
    public static BluetoothGattCharacteristic MODULE_NAME_CHAR;
    public static BluetoothGattCharacteristic MAX_SPEED_CHAR;
    public static BluetoothGattCharacteristic DISTANCE_CHAR;
    public static BluetoothGattCharacteristic TOTAL_DISTANCE_CHAR;
    public static BluetoothGattCharacteristic MODE_CHAR;
    public static BluetoothGattCharacteristic MOTOR_CHAR;
    public static BluetoothGattCharacteristic PIN_CHAR;
    public static BluetoothGattCharacteristic ALWAYS_ON_CHAR;
    public static BluetoothGattCharacteristic TEMPORARY_ON_CHAR;
    public static BluetoothGattCharacteristic VISIBILITY_CHAR;
    public static BluetoothGattCharacteristic SPEED_TO_DIVIDE_CHAR;
    public static BluetoothGattCharacteristic ANTI_THEFT_CHAR;
    public static BluetoothGattCharacteristic HEADLIGHT_ACTIVATION_CHAR;

    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR;
    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR1;
    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR2;
    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR3;
    public static BluetoothGattCharacteristic READ_WRITE_NOTIFICATE_CHAR;
    public static BluetoothGattCharacteristic READ_WRITE_NOTIFICATE_CHAR1;
    
    
    public static BluetoothGattCharacteristic TOT_DIST_BALANCE_COMMAND_CHAR;
    
    public static BluetoothGattCharacteristic MAIN_DATA_CHAR;
    public static BluetoothGattCharacteristic SETTINGS_DATA_CHAR;
    public static BluetoothGattCharacteristic YAMAHA_DATA_CHAR;
    public static BluetoothGattCharacteristic TOTAL_DISTANCE_BALANCE_CHAR;
    public static BluetoothGattCharacteristic EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR;
    

    ////UUID
    public static final UUID BLACKPED_PLUS_SERVICE_UUID = UUID.fromString("F0001FFF-0452-4000-B000-00000000000");
    public static final UUID ONLY_NOTIFICATIONS_UUID = UUID.fromString("F0002FFF-0452-4000-B000-00000000000");
    public static final UUID READ_WRITE_NOTIFICATE_UUID = UUID.fromString("F0003FFF-0452-4000-B000-00000000000");
    
    /**
     * This second set differs from the first only in the leading hex group.
     */
    public static final UUID BLACKPED_PLUS_SERVICE_UUID1 = UUID.fromString("F1001FFF-0452-4000-B000-00000000000");
    public static final UUID ONLY_NOTIFICATIONS_UUID1 = UUID.fromString("F1002FFF-0452-4000-B000-00000000000");
    public static final UUID ONLY_NOTIFICATIONS_UUID2 = UUID.fromString("F1003FFF-0452-4000-B000-00000000000");
    public static final UUID ONLY_NOTIFICATIONS_UUID3 = UUID.fromString("F1004FFF-0452-4000-B000-00000000000");
    public static final UUID READ_WRITE_NOTIFICATE_UUID1 = UUID.fromString("F1005FFF-0452-4000-B000-00000000000");
    
    
    
    public static final UUID PUMAPED_SERVICE_UUID = UUID.fromString("F000FFF0-0452-4000-B000-00000000000");

    public static final UUID DIVIDER_UUID = UUID.fromString("F000FFF5-0452-4000-B000-00000000000");
    public static final UUID DURATION_UUID = UUID.fromString("F000F2FF-0452-4000-B000-00000000000");
    public static final UUID CURRENT_SPEED_UUID = UUID.fromString("F000FFFA-0452-4000-B000-00000000000");
    public static final UUID AVERAGE_SPEED_UUID = UUID.fromString("F000FFF7-0452-4000-B000-00000000000");
    public static final UUID MODULE_NAME_UUID = UUID.fromString("F000FFF8-0452-4000-B000-00000000000");
    public static final UUID MAX_SPEED_UUID = UUID.fromString("F000FFFF-0452-4000-B000-00000000000");
    public static final UUID DISTANCE_UUID = UUID.fromString("F000FFFE-0452-4000-B000-00000000000");
    public static final UUID TOTAL_DISTANCE_UUID = UUID.fromString("F000FFFD-0452-4000-B000-00000000000");
    public static final UUID MODE_UUID = UUID.fromString("F000FFFB-0452-4000-B000-00000000000");
    public static final UUID MOTOR_UUID = UUID.fromString("F000FFF4-0452-4000-B000-00000000000");
    public static final UUID PIN_UUID = UUID.fromString("F000F0FF-0452-4000-B000-00000000000");
    public static final UUID ALWAYS_UUID = UUID.fromString("F000FFF1-0452-4000-B000-00000000000");
    public static final UUID TEMPORARY_UUID = UUID.fromString("F000FFF2-0452-4000-B000-00000000000");
    public static final UUID VISIBILITY_UUID = UUID.fromString("F000FFF9-0452-4000-B000-00000000000");
    public static final UUID WHEEL_SIZE_UUID = UUID.fromString("F000FFF3-0452-4000-B000-00000000000");
    public static final UUID SPEED_TO_DIVIDE_UUID = UUID.fromString("F000FFF6-0452-4000-B000-00000000000");
    public static final UUID ANTI_THEFT_UUID = UUID.fromString("F000FFFC-0452-4000-B000-00000000000");

    public static final UUID HEADLIGHT_ACTIVATION_UUID = UUID.fromString("F000F1FF-0452-4000-B000-00000000000");
    
    public static final UUID MAIN_DATA_UUID = UUID.fromString("F000F3FF-0452-4000-B000-00000000000");
    public static final UUID SETTINGS_DATA_UUID = UUID.fromString("F000F4FF-0452-4000-B000-00000000000");
    public static final UUID YAMAHA_DATA_UUID = UUID.fromString("F000F5FF-0452-4000-B000-00000000000");
    
    public static final UUID TOT_DIST_BALANCE_COMMAND_UUID = UUID.fromString("F000F6FF-0452-4000-B000-00000000000");
    public static final UUID TOTAL_DISTANCE_BALANCE_UUID = UUID.fromString("F000F7FF-0452-4000-B000-00000000000");
    public static final UUID EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__UUID = UUID.fromString("F000F8FF-0452-4000-B000-00000000000");
    

    /**
     * Both default to 0, so the two mode values compare equal until other code assigns distinct
     * numbers.
     */
    public static int MODE_FREEZE;
    public static int MODE_DIVIDE;

    ////Views
    public static int mainData = 0;
    public static int settingsData = 0;

    /**
     * Static references to on-screen widgets; they are null until a screen stores its views here,
     * and each keeps pointing at the same view object until reassigned.
     */
    public static TextView txtModuleName;
    public static TextView txtMode;
    public static TextView txtCurrentSpeed;
    public static TextView txtCurrentSpeedLabel;
    public static TextView txtMaxSpeed;
    public static TextView txtAverageSpeed;
    public static TextView txtCurrentUserPWR;
    public static TextView txtCurrentWhPerKM;
    public static TextView txtCurrentWattPerKMLabel;
    public static TextView txtAverageUserPWR;
    public static TextView txtAverageWhPerKM;
    public static TextView txtAverageWattPerKMLabel;
    public static TextView txtMaxUserPWR;
    public static TextView txtAverageRPM;
    public static TextView txtCurrentRPM;
    public static TextView txtMaxRPM;
    public static TextView txtMaxMotorPWR;
    public static TextView txtAverageMotorPWR;
    public static TextView txtCurrentMotorPWR;
    public static TextView txtAverageTorque;
    public static TextView txtCurrentTorque;
    public static TextView txtMaxTorque;
    public static TextView txtDistance;
    public static TextView txtDuration;
    public static TextView txtDurationHours;
    public static TextView txtDurationMinutes;
    public static TextView txtBattery;
    public static TextView txtBatteryCycles;
    public static TextView txtKCAL;
    public static TextView TotalDistanceBalanceTextView;
    public static TextView textViewSelectedInEBikeDisplay;
    
    
    

    public static TextView txtERange;
    public static TextView txtBRange;
    public static TextView txtAverageBattPerKM;
    public static TextView txtAverageBattPerKMLabel;
    public static TextView txtCurrentBattPerKM;
    public static TextView txtCurrentBattPerKMLabel;

    public static TextView txtTotalDistance;
    public static TextView txtConnectionStatus;
    public static TextView TextViewConnectionStatus;
    public static TextView txtPin;
    public static TextView txtPinLabel;
    public static TextView txtVisibility;
    public static TextView txtDivider;
    public static TextView txtWheelSize;
    public static TextView txtSpeedToDivide;
    public static TextView txtBatteryLevel;
    public static TextView txtTuningStatus;
    public static TextView txtMenuStatus;
    public static TextView txtLightStatus;
    public static TextView txtModeTurboStatus;
    public static TextView txtModeHighStatus;
    public static TextView txtModeOffStatus;
    public static TextView txtWalkStatus;



    public static SeekBar sbSpeedToDivide;
    public static SeekBar sbVisibility;
    public static SeekBar sbDivider;
    public static SeekBar sbWheelSize;
    public static Button btnLight;
    public static Button btnMenu;
    public static Button btnModeTurbo;
    public static Button btnMenuMultiplikator;
    public static Button btnModeOff;
    public static Button btnModeHigh;
    public static Button btnWalk;

    public static ToggleButton btnMenuTgl;
    public static ToggleButton btnLightTgl;
    public static ToggleButton btnModeTurboTgl;
    public static ToggleButton btnModeHighTgl;

    public static RadioButton rdbtnFreeze;
    public static RadioButton rdbtnDivide;
    public static RadioGroup rdgrMode;

    public static ToggleButton btnTemporary;
    public static ToggleButton btnAlways;
    public static ToggleButton btnAntiTheft;
    public static ToggleButton btnSendPin;
    public static ToggleButton btnSendModuleName;
    public static ToggleButton btnTuningModeFreeze;
    public static ToggleButton btnTuningModeDivide;

    public static int dLightMultiplikator;
    public static int dWalkMultiplikator;
    public static int dModeHighMultiplikator;
    public static int dModeOffMultiplikator;
    public static int dModeTurboMultiplikator;

    ////////////////////////////////////////////////////////////////////////////////
    //// Methoden

    /////////////Umwandlungen/////////////

    /**Umwandeln eines byte Array mit 4 Elementen in einen int (32 bit) wert*/
    public static int getInt32FromBytes(byte[] bytes) {
    	// Unsigned byte values are collected here; only indices 0 to 3 are read, so a shorter
    	// array throws ArrayIndexOutOfBoundsException and extra elements are ignored.
    	int[] a = {0, 0, 0, 0};
    	for (int index = 0; index < 4; index++){
    		// Java bytes are signed, so adding 256 turns -1..-128 into 255..128, the byte's
    		// unsigned value.
    		if (bytes[index] < 0){
    			a[index] = bytes[index]+256;
    		}
    		else{
    			a[index] = bytes[index];
    		}
    	}
        // Little-endian assembly: element 0 is least significant. Example {0x10, 0x27, 0, 0} gives
        // 16 + 39*256 = 10000. When element 3 is 128 or more the sum overflows int and wraps,
        // which yields the two's-complement signed value; four 0xFF bytes give -1.
        return a[0] + a[1]*256 + a[2]*256*256 + a[3]*256*256*256;
    }

    /**Umwandeln eines byte Array mit 4 Elementen in einen int (32 bit) wert*/
    public static int getInt32FromBytes(int[] bytes) {
        // Same assembly for int elements: negative entries get 256 added, but values above 255 are
        // not masked and spill into higher byte positions, so {300, 0, 0, 0} returns 300.
        int[] a = {0, 0, 0, 0};
        for (int index = 0; index < 4; index++){
            if (bytes[index] < 0){
                a[index] = bytes[index]+256;
            }
            else{
                a[index] = bytes[index];
            }
        }
        // Byte order and overflow behave as in the byte[] overload.
        return a[0] + a[1]*256 + a[2]*256*256 + a[3]*256*256*256;
    }

    /** converts a uint8_t array to a String */
    public static String getStringFromCharArray(byte[] input){
        // Each byte becomes one char with no charset decoding: ASCII bytes map to themselves,
        // negative bytes sign-extend to chars U+FF80 to U+FFFF, and zero bytes stay in the result
        // as NUL characters rather than ending the string.
        char[] chars = new char[input.length];
        for (int i = 0; i < input.length; i++) {
            chars[i] = (char) input[i];
        }
        return String.valueOf(chars);
    }
    /**
     * int overload: each value keeps only its low 16 bits as a char, so 65 gives 'A' and 65601
     * also gives 'A'; an empty array gives an empty string.
     */
    public static String getStringFromCharArray(int[] input){
        char[] chars = new char[input.length];
        for (int i = 0; i < input.length; i++) {
            chars[i] = (char) input[i];
        }
        return String.valueOf(chars);
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForModeGiantCan(int value){
        // Each label accepts two codes that differ by 16 (11 and 27 both give ECO), so bit 4 does
        // not change the label; any other code is shown as its decimal number instead of a label.
        switch(value) {
            case 11: case 27:
                return "ECO";
            case 13: case 29:
                return "OFF";
            case 8:  case 24:
                return "NORMAL";
            case 4:  case 20:
                return "SPORT";
            default:
                return String.valueOf(value);
        }
    }


    /**Formatierter String für die Anzeige*/
    public static String getStringForTotalDistance(int value){
        // Built from a pattern, DecimalFormat takes its symbols from the default locale, so the
        // decimal separator here and in the other helpers can be a comma instead of a dot.
        NumberFormat formatted_value = new DecimalFormat("0.00");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        // The mask reads the int as an unsigned 32-bit number, so -1 counts as 4294967295, before
        // float division by 100 and then 1000; DOWN truncates to two decimals, so 1234567 gives
        // 12.34567, shown as 12.34. Values above 16,777,216 cannot all be held exactly in a float,
        // so large totals are rounded slightly before truncation.
        return formatted_value.format( ((float)(value & 0xFFFFFFFFL))/100/1000  );
    }
    
    /**Formatierter String für die Anzeige*/
    public static String getStringForTotalDistanceGreenPed(int value){
        NumberFormat formatted_value = new DecimalFormat("0.00");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        // Same unsigned reading but divided by 10000 in all, so 123456 gives 12.3456 and is
        // truncated to 12.34.
        return formatted_value.format( ((float)(value & 0xFFFFFFFFL))/10/1000  );
    }
    /**Formatierter String für die Anzeige*/
    public static String getStringForDistance(int value){
        NumberFormat formatted_value = new DecimalFormat("0.000");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        // Divides by 100000 like the total distance but keeps three decimals: 123456 gives
        // 1.23456, shown as 1.234.
        return formatted_value.format( ((float)(value & 0xFFFFFFFFL))/100/1000  );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForAverageSpeed(int value){
        // The int is formatted without decimals or grouping separators, so the rounding mode never
        // applies and 1234 prints as 1234.
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        return formatted_value.format( ((float)value)  );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForDuration(Context context, int value){
        // value is a count of minutes split into whole hours and the remainder: 135 gives 2 and
        // 15. Integer division truncates toward zero, so -75 gives -1 and -15.
        int hours = value / 60;
        int minutes = value % 60;
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        // The unit labels come from string resources through the Context, so their wording follows
        // the app's resources; for 135 the text is 2, the hour label, 15, the minute label,
        // separated by spaces.
        return formatted_value.format( ((float)hours) )+ " " + context.getResources().getString(R.string.h) + " "
                + formatted_value.format( ((float)minutes) ) + " " + context.getResources().getString(R.string.m);
    }

    //Formatierter String für die Anzeige
    public static String getStringForDuration2(Context context, int value){
        int hours = value / 60;
        int minutes = value % 60;
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        // Same text as getStringForDuration except a line break instead of a space before the
        // minutes, so hours and minutes show on two lines.
        return formatted_value.format( ((float)hours) )+ " " + context.getResources().getString(R.string.h) + "\n"
                + formatted_value.format( ((float)minutes) ) + " " + context.getResources().getString(R.string.m);
    }
    //Formatierter String für die Anzeige
    public static String getStringForDuration3(Context context, int value){
        // Returns the raw minute count; the Context parameter is not used.
        return String.valueOf(value);
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForMaxeSpeed(int value){
        // Same whole-number formatting as getStringForAverageSpeed.
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        return formatted_value.format( ((float)value)  );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForCurrentSpeed(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.HALF_UP);
        //  72.4 -> 72
        //  72.5 -> 73
        return formatted_value.format( ((float)value)  );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForPin(int value){
        // The six-zero pattern pads to at least six digits, so 42 shows as 000042 and 1234567
        // keeps all seven digits.
        NumberFormat formatted_value = new DecimalFormat("000000");
        return formatted_value.format( ((float)value)  );
    }
    
    /**Formatierter String für die Anzeige*/
    public static String getStringForCurrentBattPerKM(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // The cast applies before the division, so this is float division: 23 gives 2.3, which
        // rounds UP to 3, while 20 gives exactly 2.
        return formatted_value.format( ((float)value/10)  );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForAverageBattPerKM(int value){
        NumberFormat formatted_value = new DecimalFormat("0.0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // Shows value in tenths with one decimal, so 23 gives 2.3 and 7 gives 0.7.
        return formatted_value.format( ((double)value/10)  );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForERange(int value){
        // Values of 500 and above are replaced by ---; anything below 500, negatives included, is
        // shown as the plain number.
        if (value<500)
            return Integer.toString(value);
        else
            return "---";
    }
    
    /**Formatierter String für die Anzeige*/
    public static String getStringForBRange(int value){
        // Only exactly 255 is replaced by ---; every other value, even above 255, is printed as
        // is.
        if (value==255)
            return "---";
        else
            return Integer.toString(value);
    }


    /**Formatierter String für die Anzeige*/
    public static String getStringForWheelSize(Context context, int value){
        NumberFormat formatted_value = new DecimalFormat("0.0");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        final String inch;
        // Inch part: 0.12531 times the centimetre value, truncated to one decimal; 220 gives
        // 27.5682, shown as 27.5.
        inch = "| " + formatted_value.format( 0.12531 * value ) + "\"";
        // Result is the wheel size label, the value followed by cm, then the inch part after a bar
        // and a double quote sign, e.g. the label then 220cm | 27.5 and the quote.
        return context.getResources().getString(R.string.wheelsize) + " " + Integer.toString(value) + "cm " + inch;
    }




    /**Formatierter String für die Anzeige*/
    public static String getStringForVisibilitySlider(Context context, int value){
        // Up to 120 the slider value is doubled into seconds, so 60 shows 120; from 121 upward the
        // text shows the infinite label instead of a number.
        if (value <=120)
            return context.getResources().getString(R.string.visibility) + " " + Integer.toString(value*2) + " " + context.getResources().getString(R.string.sec);
        else
            return context.getResources().getString(R.string.visibility) + " " + context.getResources().getString(R.string.infinite);
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForDividerSlider(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.DOWN);
        // Whole km/h with no decimals or grouping, so 25 gives Max: 25 km/h.
        return "Max: " + formatted_value.format( (float)value  ) + " km/h";
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForSpeedToDivideSlider(Context context, int value){
            // Label text from resources followed by the raw value and km/h; the value is not
            // range-checked.
            return context.getResources().getString(R.string.speedtodivide) + " " + Integer.toString(value) + " km/h";
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForSpeedToFreezeSlider(Context context, int value){
            // Same layout as the speed-to-divide label, using the freeze label resource.
            return context.getResources().getString(R.string.speedtofreeze) + " " + Integer.toString(value) + " km/h";
    }

    /**Farbe für die Anzeige*/
    public static int getColorForCurrentSpeedBlackPedRS(int value){
        // Only 0 maps to red; every other value, negatives included, maps to green.
        if (value == 0) {
            return Color.RED;
        } else {
            return Color.GREEN;
        }
    }

    /**Farbe für die Anzeige*/
    public static int getColorForCurrentSpeedGiant(int value){
        // 0 is green and 1 is red; any other value returns Color.TRANSPARENT, whose alpha is 0.
        if (value == 0) {
            return Color.GREEN;
        } else if(value==1) {
            return Color.RED;
        } else {
            return Color.TRANSPARENT;
        }
    }

    /**Farbe für die Anzeige*/
    public static int getColorForCurrentSpeedYamahaPW(int value){
        // Same three-way split as the Giant mapping, but 0 gives the color parsed from the hex
        // string #00ddff; Color.parseColor runs again on every call.
        if (value == 0) {
            return Color.parseColor("#00ddff");
        } else if(value==1) {
            return Color.RED;
        } else {
            return Color.TRANSPARENT;
        }
    }

    /////////////Umwandlungen/////////////
    public static int getInt32FromBytes(int byte1, int byte2, int byte3, int byte4) {
            // Assumes each argument is already 0..255; nothing is masked, so a negative value
            // passed straight from a Java byte lowers the result instead of adding its unsigned
            // value, and a fourth argument of 128 or more wraps the sum negative.
            return byte1 + byte2*256 + byte3*256*256 + byte4*256*256*256;
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForModeBosch(int value){
        String ModeAsString = "";
        // 9, not 0, maps to OFF; 1 to 8 have labels, and any other value, 0 included, yields an
        // empty string.
        if (value == 9) {
            ModeAsString = "OFF";
        } else if(value==1) {
            ModeAsString = "ECO";
        } else if(value==2) {
            ModeAsString = "TOUR";
        } else if(value==3) {
            ModeAsString = "SPORT";
        } else if(value==4) {
            ModeAsString = "TURBO";
        } else if(value==5) {
            ModeAsString = "USER1";
        } else if(value==6) {
            ModeAsString = "USER2";
        } else if(value==7) {
            ModeAsString = "USER3";
        } else if(value==8) {
            ModeAsString = "USER4";
        }
        return ModeAsString;
    }


    public static String getStringForBatteryCycles(int value){
        // No rounding mode is set, so DecimalFormat's default HALF_EVEN applies; the value is read
        // as hundredths, so 1234 gives 12.34, shown as 12.3.
        NumberFormat formatted_value = new DecimalFormat("0.0");
        return formatted_value.format( ((float)value/100)  );
    }


    /**Formatierter String für die Anzeige*/
    public static String getStringForModeGiant(int value){
        // Only 0, 1, 10 and 11 have labels; 2 to 9 and every other value return an empty string.
        String ModeAsString = "";
        if (value == 0) {
            ModeAsString = "OFF";
        } else if(value==1) {
            ModeAsString = "ECO";
        } else if(value==10) {
            ModeAsString = "NORMAL";
        } else if(value==11) {
            ModeAsString = "SPORT";
        }
        return ModeAsString;
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForModeYamahaPW(int value){
        // 65 maps to ECO+ while 1 to 3 give ECO, STD and HIGH; unlisted values return an empty
        // string.
        String ModeAsString = "";
        if (value == 0) {
            ModeAsString = "OFF";
        } else if(value==65) {
            ModeAsString = "ECO+";
        } else if(value==1) {
            ModeAsString = "ECO";
        } else if(value==2) {
            ModeAsString = "STD";
        } else if(value==3) {
            ModeAsString = "HIGH";
        }
        return ModeAsString;
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForModeYamahaPWXSE(int value){
        // Here the codes run consecutively from 0 to 5, with ECO+ at 1, unlike the PW mapping;
        // values outside 0..5 return an empty string.
        String ModeAsString = "";
        if (value == 0) {
            ModeAsString = "OFF";
        } else if(value==1) {
            ModeAsString = "ECO+";
        } else if(value==2) {
            ModeAsString = "ECO";
        } else if(value==3) {
            ModeAsString = "STD";
        } else if(value==4) {
            ModeAsString = "HIGH";
        } else if(value==5) {
            ModeAsString = "EXPWR";
        }
        return ModeAsString;
    }


    /**Formatierter String für die Anzeige*/
    public static String getStringForPWRGiant(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // A float divided by the double 2.56 gives a double, rounded UP to a whole number: 128
        // gives 50, and 100 gives 39.0625, shown as 40.
        return formatted_value.format( ((float)value/2.56)  );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForKCAL(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // Scales by 0.0012957 and rounds UP, so any positive input shows at least 1: 10000 gives
        // 12.957, shown as 13.
        return formatted_value.format( (float)(((float)value)*0.0012957) );
    }
    
/**Formatierter String für die Anzeige*/
    public static String getStringForKCALGiant(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // Divides by 4184 and rounds UP: 8368 gives exactly 2, while 8369 already shows 3.
        return formatted_value.format( ((float)value)/4184 );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForMotorPWRBosch(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // The two factors multiply to about 0.0899; rounded UP, 100 gives 8.99 and shows 9, and
        // 1000 gives 89.9 and shows 90.
        return formatted_value.format( ( ((float)value)*1.0*0.1529*0.588 ) );
    }
    
    /**Formatierter String für die Anzeige*/
    public static String getStringForMotorPWRPWX(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // Passes the value through as a whole number; for inputs up to 16,777,216, which a float
        // holds exactly, the cast and UP rounding change nothing.
        return formatted_value.format( ( ((float)value) ) );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForUserPWRBosch(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // Float division by 60 then times 6.28, rounded UP: 60 gives 6.28, shown as 7, and 600
        // gives 62.8, shown as 63.
        return formatted_value.format( (float)( ((float)value)/60*6.28  ) );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForTorque(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // Same pass-through as getStringForMotorPWRPWX.
        return formatted_value.format( ( ((float)value) ) );
    }

    /**Formatierter String für die Anzeige*/
    public static String getStringForWhPerKM(int value){
        NumberFormat formatted_value = new DecimalFormat("0");
        formatted_value.setRoundingMode(RoundingMode.UP);
        // Uses the same divide-by-60, times-6.28 scaling as getStringForUserPWRBosch, so both give
        // the same text for the same input.
        return formatted_value.format( (float)( ((float)value)/60*6.28  ) );
    }
}
