/*
 * Holds the app's shared state and helper routines as public static members of a class that cannot
 * be instantiated directly. The fields carry protocol command codes, GATT UUIDs, characteristic
 * handles, the latest decoded ride values as numbers and display strings, and references to UI
 * widgets. The helpers fall into three groups. Byte decoders build little-endian integers and
 * strings from raw characteristic bytes. Formatters scale those integers into display strings or
 * colours for the different module and motor variants. SharedPreferences accessors persist label
 * colour, visibility, text size, alert flags and the last connected module in one preferences
 * file. A typical path runs from raw bytes through byteToIntArray or getInt32FromBytes, then a
 * getStringFor formatter, then one of the TextView fields. Every preferences helper stores strings
 * and uses the literal text "null" as its missing-value default, so each loader must use the same
 * key and string form as its matching saver.
 */
package lordelin.ebt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ble.BleService;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.UUID;

/**
 * Every member is static, so the class is used only through its name and every field is shared by
 * all code that reads or writes it. Many fields start as null or zero until other code assigns
 * them.
 */
public abstract class BasicMethods {

    //Flag, if the GPS tracking was enabled (true) - or not (false)
    public static boolean GPSTracking_Flag = false;
    /**
     * Header row for the semicolon-separated ride log: 33 column names with no trailing separator,
     * ending in a newline. Any data row written under it must give its values in exactly this
     * order and count, or values land under the wrong heading.
     */
    public static String writeToFileFirst = "ALTITUDE;LATITUDE;LONGITUDE;TIME;MAX SPEED;SPEED;AV SPEED;TOT DIST;DAILY DIST;DURATION;RPM;AV RPM;MAX RPM;BATTERY;MOTOR MODE;TUNING STATUS;TORQUE;AV TORQUE;MAX TORQUE;USER PWR;AV USER PWR;MAX USER PWR;MOTOR PWR;AV MOTOR PWR;MAX MOTOR PWR;MODULE RANGE;B/KM;AV B/KM;KCAL;WH/KM;AV WH/KM;MODULE UUID;MODULE NAME\n";
    /**
     * Alternative comma-separated header with 9 columns in a different order, starting with TIME.
     * Unlike the semicolon header, it ends with a comma before the newline, which leaves an empty
     * tenth field for CSV readers.
     */
    public static String writeToFileFirst1 = "TIME,LATITUDE,LONGITUDE,ALTITUDE,TOT DIST,DAILY DIST,DURATION,BATTERY,MODULE RANGE,\n";
    public static String EBT_PATH = "EBT_App";

    /**
     * Preference key under which save_ConnectedModuleUUID and load_ConnectedModuleUUID keep the
     * last connected module's identifier string.
     */
    public final static String CONNECTED_DEVICE_ADDRESS = "connected_device_address";

    public static TextView TextViewConnectionStatus;

    /**
     * Module type codes. Checked across all MODUL_ fields below, every value is distinct (from 10
     * to 103), so one int names exactly one variant. They are plain static ints rather than final
     * constants.
     */
    public static int MODUL_BLACKPED_MIT_PIN = 10;
    public static int MODUL_BLACKPED_OHNE_PIN = 11;

    public static int MODUL_BLUEPED_1_0 = 40;
    public static int MODUL_BLUEPED_FW_1_1 = 41;

    public static int MODUL_GREENPED_BETA = 30;
    public static int MODUL_GREENPED_1_0 = 31;

    public static int SPEED_TO_DIVIDE_MIN_VALUE_SHIMANO = 0;
    public static final float DIVIDER_MIN_VALUE = 15;
    public static int DIVIDE_SPEED_AT_MIN_VALUE = 10;

    public static final float DIVIDER_MIN_VALUE_SHIMANO_1_0 = 25;
    public static final float DIVIDER_MIN_VALUE_SHIMANO_2_0 = 15;

    public static int TROLL_TIMER_OFFSET = 10;
    public static int TUNING_TIMER_OFFSET = 10;

    public static int MODUL_PUMAPED1 = 60;
    public static int MODUL_PUMAPED2 = 50;

    public static int MODUL_BPP_BOSCH_1_0 = 21;
    public static int MODUL_BPP_HAIBIKE_1_0 = 22;
    public static int MODUL_BPP_GIANT_1_0 = 23;

    public static int MODUL_REDPED_BOSCH_1_0 = 70;
    public static int MODUL_REDPED_BOSCH_2_0 = 71;

    public static int MODUL_REDPED_GIANT_1_0 = 80;
    public static int MODUL_REDPED_GIANT_FW_1_1 = 81;

    public static int MODUL_REDPED_HAIBIKE_1_0 = 90;
    public static int MODUL_REDPED_HAIBIKE_2_0 = 91;

    public static int MODUL_REDPED_SHIMANO_1_0 = 12;
    public static int MODUL_REDPED_SHIMANO_2_0 = 13;

    public static int MODUL_REDPED_GIANT_3_0 = 100;
    public static int MODUL_REDPED_BOSCH_3_0 = 101;
    public static int MODUL_REDPED_HAIBIKE_3_0 = 102;

    public static int MODUL_REDPED_SMARTSYSTEM_1_0 = 103;

    public static String maxLeistung;
    public static String mittlereLeistung;


    public static String rpm;
    public static String mittlereRPM;

    public static String mittlereAkkuProzentProKM;

    public static String sMode;
    public static int sBattery;
    /**
     * All of these start at zero, so a zero reading cannot, by its value alone, be told apart from
     * one that has not been received yet.
     */
    public static long sTime = 0;
    public static double sAltitude = 0;
    public static int sModuleRange = 0;

    public static double sLatitude = 0;
    public static double sLongitude = 0;

    public static String AkkuProzentProKM;
    public static int sMaxRPM = 0;
    public static int sMaxMotorPWR = 0;
    public static int sCurrentBattPerKM = 0;

    public static float sAverageBattPerKM = 0;
    public static int sAverageRPM = 0;
    public static int sAverageMotorPWR = 0;
    public static int currentUserPowerAverageArrayFlag = 0;
    public static int currentTorqueArrayFlag = 0;
    /**
     * Both arrays are null until some code allocates them, so indexing them earlier throws
     * NullPointerException.
     */
    public static float[] currentUserPowerAverageArray;
    public static float[] currentTorqueArray;

    public static String pin;

    public static int licht = 0;
    public static int stufe = 0;

    public static String deviceName;
    public static String deviceAddress;

    /**
     * Initialised to the four-letter text "null", not to a Java null, so a "not yet known" test
     * must use equals("null") rather than == null.
     */
    public static String FirmwareVersion = "null";
    public static String EBikeMotor = "null";

    public static String leistung;

    /**
     * GATT characteristic handles. Each is null until other code assigns it, so any read or write
     * through one must happen after that assignment.
     */
    public static BluetoothGattCharacteristic MAIN_DATA_CHAR;
    public static BluetoothGattCharacteristic YAMAHA_DATA_CHAR;
    public static BluetoothGattCharacteristic SETTINGS_DATA_CHAR;
    public static BluetoothGattCharacteristic TEMPORARY_ON_CHAR;
    public static BluetoothGattCharacteristic ALWAYS_ON_CHAR;
    public static BluetoothGattCharacteristic DIVIDER_CHAR;
    public static BluetoothGattCharacteristic DIAMETER_CHAR;
    public static BluetoothGattCharacteristic MODE_CHAR;
    public static BluetoothGattCharacteristic MOTOR_CHAR;
    public static BluetoothGattCharacteristic CURRENT_SPEED_CHAR;
    public static BluetoothGattCharacteristic ANTI_THEFT_CHAR;
    public static BluetoothGattCharacteristic VISIBILITY_CHAR;
    public static BluetoothGattCharacteristic MAX_SPEED_CHAR;
    public static BluetoothGattCharacteristic AVERAGE_SPEED_CHAR;
    public static BluetoothGattCharacteristic DISTANCE_CHAR;
    public static BluetoothGattCharacteristic TOTAL_DISTANCE_CHAR;
    public static BluetoothGattCharacteristic SPEED_TO_DIVIDE_CHAR;
    public static BluetoothGattCharacteristic MODULE_NAME_CHAR;
    public static BluetoothGattCharacteristic TOTAL_DISTANCE_BALANCE_CHAR;
    public static BluetoothGattCharacteristic EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR;

    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR;
    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR1;
    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR2;
    public static BluetoothGattCharacteristic ONLY_NOTIFICATIONS_CHAR3;
    public static BluetoothGattCharacteristic READ_WRITE_NOTIFICATE_CHAR;
    public static BluetoothGattCharacteristic READ_WRITE_NOTIFICATE_CHAR1;

    public static BluetoothGattCharacteristic PIN_CHAR;
    public static BluetoothGattCharacteristic HEADLIGHT_ACTIVATION_CHAR;
    public static BluetoothGattCharacteristic DURATION_CHAR;
    public static BluetoothGattCharacteristic TOT_DIST_BALANCE_COMMAND_CHAR;

    /**
     * Shared reference to the BLE service, null until assigned.
     */
    public static BleService bleService;

    public static int connected = 1;

    public static boolean setPin = false;
    public static boolean setModuleName = false;

    public static int dMenu_activation_status = 0;
    public static int dMenu_activation_ticks = 0;

    public static int dLight_activation_status = 0;
    public static int dLight_activation_ticks = 0;

    public static int dWalk_activation_status = 0;
    public static int dwalk_activation_ticks = 0;

    public static int dMode_high_activation_status = 0;
    public static int dMode_high_activation_ticks = 0;
    public static int dMode_off_activation_status = 0;
    public static int dMode_off_activation_ticks = 0;

    public static int markiertesElementEBikeDisplay = 0;

    public static boolean READ_ALL_CHAR_AT_START = false;

    /**
     * Starts at 140, while loadLabelTextSize falls back to 135 when no size is saved.
     */
    public static int defaultTextSize = 140;

    public static int dTuningMode = 0;
    public static int dPIN = 0;
    public static String dModuleName;
    public static int dAlways = 0;
    public static int dTemporary = 0;
    public static int dWheelSize = 0;
    public static int dModulTyp = 0;

    /**
     * MODE_FREEZE is 0, and MODE_DIVIDE has no initializer, so it is also 0 until assigned. Until
     * then, a comparison against either name matches the same value.
     */
    public static int MODE_FREEZE = 0;
    public static int MODE_DIVIDE;

    public static int dDivider = 0;
    public static int dSpeedToDivide = 0;
    public static int dSpeedOffset = 0;

    /**
     * Display strings for each reading, all null until a formatted value is stored. Java string
     * concatenation with one that is still null yields the text "null".
     */
    public static String dConnectionStatus;
    public static String dCurrentSpeed;
    public static String dAverageSpeed;
    public static String dMaxSpeed;
    public static String dDistance;
    public static String dTotalDistance;
    public static String dDuration;
    public static String dDurationRAW;
    public static String dBattery;
    public static String dERange;
    public static String dMotorMode;
    public static String dCurrentTorque;
    public static String dAverageTorque;
    public static String dMaxTorque;

    public static String dCurrentUserPWR;
    public static String dAverageUserPWR;
    public static String dMaxUserPWR;
    public static String dCurrentMotorPWR;
    public static String dAverageMotorPWR;
    public static String dMaxMotorPWR;
    public static String dModuleRange;
    public static String dCurrentBattPerKM;
    public static String dAverageBattPerKM;
    public static String dKCAL;
    public static String dCurrentWhPerKM;
    public static String dAverageWhPerKM;
    public static String dCurrentRPM;
    public static String dAverageRPM;
    public static String dMaxRPM;

    public static String tot_dist_balance_command;
    public static String total_distance_balance;

    public static String dAfterrunValue;
    public static String dTuningStatus;
    public static String dBatteryCycles;
    public static String dHeadlightStatus;

    public static int dVisibility = 0;

    public static int dLightMultiplikator = 0;
    public static int dWalkMultiplikator = 0;
    public static int dModeTurboMultiplikator = 0;
    public static int dModeOffMultiplikator = 0;
    public static int dModeHighMultiplikator = 0;

    public static int dVisibilityActivationLight = 0;
    public static int dVisibilityActivationWalk = 0;
    public static int dVisibilityActivationModeHigh = 0;
    public static int dVisibilityActivationModeOff = 0;
    public static int dVisibilityActivationOnOff = 0;

    public static int dTuningActivationLight = 0;
    public static int dTuningActivationWalk = 0;
    public static int dTuningActivationModeHigh = 0;
    public static int dTuningActivationModeOff = 0;
    public static int dTuningActivationOnOff = 0;
    public static int dTrollMode = 10;

    public static int dAfterrunAuto = 0;
    public static int dAfterrunStatus = 0;
    public static int dTuningTimer = 0;
    public static int dWorkshopMode = 0;

    public static int mainData = 0;
    public static int settingsData = 0;
    public static int headlight;
    /**
     * Command codes for the range 0 to 19, each used exactly once in this group. The reset codes
     * further down reuse 1 to 11, so 9 means RESET_COMMAND here but RESET_TUNING_ACT_COMMAND
     * there. A code can only be read together with the group it belongs to.
     */
    public static final int EBIKE_REAL_SPEED_COMMAND = 13;
    public static final int BATTERY_CYCLES_COMMAND = 14;
    public static final int VISIBILITY_ACT_COMMAND = 15;
    public static final int ANTI_THEFT_COMMAND = 16;
    public static final int NACHLAUF_COMMAND = 17;
    public static final int TUNING_TIMER_COMMAND = 18;
    public static final int UNLOCK_MAX_SPEED_COMMAND = 19;
    public static final int MAX_SPEED_COMMAND = 4;
    public static final int ALWAYS_COMMAND = 0;
    public static final int TEMPORARY_COMMAND = 1;
    public static final int VISIBILITY_COMMAND = 2;
    public static final int WHEEL_SIZE_COMMAND = 3;
    public static final int SPEED_TO_DIVIDE_COMMAND = 5;
    public static final int TUNING_ACTIVATION_COMMAND = 6;
    public static final int PIN_COMMAND = 7;
    public static final int MODULE_NAME_COMMAND = 8;
    public static final int RESET_COMMAND = 9;
    public static final int SET_TOTAL_DISTANCE_COMMAND = 10;
    public static final int SET_TUNING_MODE = 11;
    public static final int SPEED_OFFSET_COMMAND = 12;
    /**
     * Reset sub-codes, distinct within their own group (1 to 11 plus 103).
     * RESET_MAX_SPEED_COMMAND, code 1, is declared after the NACHLAUF values rather than here.
     */
    public static final int RESET_AVERAGE_SPEED_COMMAND = 2;
    public static final int RESET_DISTANCE_COMMAND = 3;
    public static final int RESET_DURATION_COMMAND = 4;
    public static final int RESET_SPEEDOMETER_COMMAND = 5;
    public static final int RESET_BATTERY_CYCLES_COMMAND = 6;
    public static final int RESET_SPEEDOMETER_PLUS_COMMAND = 7;
    public static final int RESET_AVBATTPERKM_COMMAND = 8;
    public static final int RESET_TUNING_ACT_COMMAND = 9;
    public static final int RESET_VISIBILITY_ACT_COMMAND = 10;
    public static final int RESET_RANGE_COMMAND = 11;
    public static final int RESET_SET_EBIKE_TOT_DISTANCE_COMMAND = 103;
    /**
     * Within the NACHLAUF values, NACHLAUF_AUTO_OFF and NACHLAUF_NULL are both 0, so a received 0
     * matches either name.
     */
    public static final int NACHLAUF_AUTO_OFF = 0;
    public static final int NACHLAUF_AUTO_ON = 1;
    public static final int NACHLAUF_START = 146;
    public static final int NACHLAUF_STOP = 72;
    public static final int NACHLAUF_AUTOMATIK_NULL = 5;
    public static final int NACHLAUF_NULL = 0;
    /**
     * Code 1 of the reset group; it completes the 1 to 11 sequence started by
     * RESET_AVERAGE_SPEED_COMMAND.
     */
    public static final int RESET_MAX_SPEED_COMMAND = 1;

    /**
     * Each UUID is parsed once, when the class initialises. Several advertising UUIDs here use the
     * same string as a service or characteristic UUID further down, for example this first one and
     * ALWAYS_UUID, or PARCEL_ADVERTISING_PUMAPED_2_UUID and PUMAPED_SERVICE_UUID. Equal strings
     * give UUIDs that compare equal, so a match alone cannot tell which role is meant.
     */
    public static final UUID PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID = UUID.fromString("F000FFF1-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_BLACKPED_OHNE_PIN_UUID = UUID.fromString("F000FFF2-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_BLUEPED_1_0_UUID = UUID.fromString("F000FFF3-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_BLUEPED_FW_1_1_UUID = UUID.fromString("F000FFF5-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_GREENPED_BETA_UUID = UUID.fromString("F000FFE0-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_GREENPED_FW_1_0_UUID = UUID.fromString("F000FFE1-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_PUMAPED_2_UUID = UUID.fromString("F000FFF0-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID = UUID.fromString("F0001FFF-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_BPP_GIANT_1_0_UUID = UUID.fromString("F0005FFF-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_BPP_HAIBIKE_1_0_UUID = UUID.fromString("F000AFFF-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID = UUID.fromString("F0001FFE-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_BOSCH_2_0_UUID = UUID.fromString("F0002FFE-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_SMARTSYSTEM_1_0_UUID = UUID.fromString("F0003FFE-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_GIANT_FW_1_0_UUID = UUID.fromString("F0001FFD-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_GIANT_FW_1_1_UUID = UUID.fromString("F1001FFD-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_HAIBIKE_1_0_UUID = UUID.fromString("F0001FFC-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_HAIBIKE_2_0_UUID = UUID.fromString("F0002FFC-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_SHIMANO_1_0_UUID = UUID.fromString("F000D0FF-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_SHIMANO_2_0_UUID = UUID.fromString("F000D1FF-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_GIANT_3_0_UUID = UUID.fromString("F0002FF0-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_BOSCH_3_0_UUID = UUID.fromString("F0003FF0-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID = UUID.fromString("F0003FF1-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_BOSCH_3_2_UUID = UUID.fromString("F0003FF2-0452-4000-B000-00000000000");
    public static final UUID PARCEL_ADVERTISING_REDPED_HAIBIKE_3_0_UUID = UUID.fromString("F0004FF0-0452-4000-B000-00000000000");

    /**
     * BLACKPED_PLUS_SERVICE_UUID shares its string with one of the advertising UUIDs above, so it
     * also compares equal to that one.
     */
    public static final UUID BLACKPED_PLUS_SERVICE_UUID = UUID.fromString("F0001FFF-0452-4000-B000-00000000000");
    public static final UUID ONLY_NOTIFICATIONS_UUID = UUID.fromString("F0002FFF-0452-4000-B000-00000000000");
    public static final UUID READ_WRITE_NOTIFICATE_UUID = UUID.fromString("F0003FFF-0452-4000-B000-00000000000");

    public static final UUID BLACKPED_PLUS_SERVICE_UUID1 = UUID.fromString("F1001FFF-0452-4000-B000-00000000000");
    public static final UUID ONLY_NOTIFICATIONS_UUID1 = UUID.fromString("F1002FFF-0452-4000-B000-00000000000");
    public static final UUID ONLY_NOTIFICATIONS_UUID2 = UUID.fromString("F1003FFF-0452-4000-B000-00000000000");
    public static final UUID ONLY_NOTIFICATIONS_UUID3 = UUID.fromString("F1004FFF-0452-4000-B000-00000000000");
    public static final UUID READ_WRITE_NOTIFICATE_UUID1 = UUID.fromString("F1005FFF-0452-4000-B000-00000000000");

    /**
     * ONLY_NOTIFICATIONS_BLUE_1_1_UUID equals ONLY_NOTIFICATIONS_UUID, while
     * READ_WRITE_NOTIFICATE_BLUE_1_1_UUID differs from READ_WRITE_NOTIFICATE_UUID.
     */
    public static final UUID ONLY_NOTIFICATIONS_BLUE_1_1_UUID = UUID.fromString("F0002FFF-0452-4000-B000-00000000000");
    public static final UUID READ_WRITE_NOTIFICATE_BLUE_1_1_UUID = UUID.fromString("F0004FFF-0452-4000-B000-00000000000");

    public static final UUID PUMAPED_SERVICE_UUID = UUID.fromString("F000FFF0-0452-4000-B000-00000000000");
    public static final UUID ALWAYS_UUID = UUID.fromString("F000FFF1-0452-4000-B000-00000000000");
    public static final UUID TEMPORARY_UUID = UUID.fromString("F000FFF2-0452-4000-B000-00000000000");
    public static final UUID WHEEL_SIZE_UUID = UUID.fromString("F000FFF3-0452-4000-B000-00000000000");
    public static final UUID MOTOR_UUID = UUID.fromString("F000FFF4-0452-4000-B000-00000000000");
    public static final UUID DIVIDER_UUID = UUID.fromString("F000FFF5-0452-4000-B000-00000000000");
    public static final UUID SPEED_TO_DIVIDE_UUID = UUID.fromString("F000FFF6-0452-4000-B000-00000000000");
    public static final UUID AVERAGE_SPEED_UUID = UUID.fromString("F000FFF7-0452-4000-B000-00000000000");
    public static final UUID MODULE_NAME_UUID = UUID.fromString("F000FFF8-0452-4000-B000-00000000000");
    public static final UUID VISIBILITY_UUID = UUID.fromString("F000FFF9-0452-4000-B000-00000000000");
    public static final UUID CURRENT_SPEED_UUID = UUID.fromString("F000FFFA-0452-4000-B000-00000000000");
    public static final UUID MODE_UUID = UUID.fromString("F000FFFB-0452-4000-B000-00000000000");
    public static final UUID ANTI_THEFT_UUID = UUID.fromString("F000FFFC-0452-4000-B000-00000000000");
    public static final UUID TOTAL_DISTANCE_UUID = UUID.fromString("F000FFFD-0452-4000-B000-00000000000");
    public static final UUID DISTANCE_UUID = UUID.fromString("F000FFFE-0452-4000-B000-00000000000");
    public static final UUID MAX_SPEED_UUID = UUID.fromString("F000FFFF-0452-4000-B000-00000000000");
    public static final UUID PIN_UUID = UUID.fromString("F000F0FF-0452-4000-B000-00000000000");
    public static final UUID HEADLIGHT_ACTIVATION_UUID = UUID.fromString("F000F1FF-0452-4000-B000-00000000000");
    public static final UUID DURATION_UUID = UUID.fromString("F000F2FF-0452-4000-B000-00000000000");
    public static final UUID MAIN_DATA_UUID = UUID.fromString("F000F3FF-0452-4000-B000-00000000000");
    public static final UUID SETTINGS_DATA_UUID = UUID.fromString("F000F4FF-0452-4000-B000-00000000000");
    public static final UUID YAMAHA_DATA_UUID = UUID.fromString("F000F5FF-0452-4000-B000-00000000000");
    public static final UUID TOT_DIST_BALANCE_COMMAND_UUID = UUID.fromString("F000F6FF-0452-4000-B000-00000000000");
    public static final UUID TOTAL_DISTANCE_BALANCE_UUID = UUID.fromString("F000F7FF-0452-4000-B000-00000000000");
    public static final UUID EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__UUID = UUID.fromString("F000F8FF-0452-4000-B000-00000000000");

    /**
     * Name of the single preferences file that every load and save helper below opens, each time
     * with mode 0, Context.MODE_PRIVATE.
     */
    public static final String PREFS_NAME = "MyPrefsFile";
    public static SharedPreferences PREFS_DATABASE_FIRST_START;
    public static int CURRENT_SPEED_TEXT_SIZE_FAKTOR = 3;

    public static int set_ebike_total_distance_to_chip = 0;
    public static int TextZoomConstant = 10;
    public static boolean finished = false;
    public static int received_all_pakets = 0;

    public static LinearLayout linLayoutSettings;
    public static int[] yamahaData;
    public static int antiTheft;
    public static String ALERT_TURN_ON_GPS = "ALERT_TURN_ON_GPS";

   // -----------------  Text ---------------- //
    public static TextView txtCurrentSpeed;
    public static TextView txtAverageSpeed;
    public static TextView txtMaxSpeed;
    public static TextView txtBattery;
    public static TextView txtSpeedToDivide;
    public static TextView txtDuration;
    public static TextView txtDistance;
    public static TextView txtDurationHours;
    public static TextView txtDurationMinutes;
    public static TextView txtTotalDistance;
    public static TextView txtERange;
    public static TextView txtModeTurboStatus;
    public static TextView txtModeHighStatus;
    public static TextView txtModeOffStatus;
    public static TextView txtMotorPWR;
    public static TextView txtTorque;
    public static TextView txtUserPWR;
    public static TextView txtBRange;
    public static TextView txtRPM;
    public static TextView txtSpeed;
    public static TextView txtConnectionStatus;
    public static TextView txtCurrentSpeedLabel;
    public static TextView txtAverageSpeedLabel;
    public static TextView txtMaxSpeedLabel;
    public static TextView txtDurationLabel;
    public static TextView txtDistanceLabel;
    public static TextView txtTotalDistanceLabel;
    public static TextView txtBatteryCyclesLabel;
    public static TextView txtBatteryLabel;
    public static TextView txtCurrentTorque;
    public static TextView txtAverageTorque;
    public static TextView txtMaxTorque;
    public static TextView txtAverageBattPerKM;
    public static TextView txtCurrentBattPerKM;
    public static TextView txtCurrentMotorPWR;
    public static TextView txtAverageMotorPWR;
    public static TextView txtMaxMotorPWR;
    public static TextView txtCurrentUserPWR;
    public static TextView txtAverageUserPWR;
    public static TextView txtMaxUserPWR;
    public static TextView txtCurrentRPM;
    public static TextView txtAverageRPM;
    public static TextView txtMaxRPM;

    public static TextView TotalDistanceBalanceTextView;

    public static TextView txtTuningStatus;
    public static TextView txtAverageWhPerKM;
    public static TextView txtCurrentWhPerKM;
    public static TextView txtMenuStatus;
    public static int menue_status = 3;
    public static TextView txtAverageBattPerKMLabel;
    public static TextView txtCurrentBattPerKMLabel;
    public static TextView txtModuleNameLabel;
    public static TextView txtPinLabel;
    public static TextView txtDivider;
    public static TextView txtLightStatus;
    public static TextView txtSpeedToDivideLabel;
    public static TextView txtAverageWattPerKMLabel;
    public static TextView txtCurrentWattPerKMLabel;
    public static TextView txtBatteryLevel;
    public static TextView txtBatteryCycles;
    public static TextView txtBRangeLabel;
    public static TextView txtModuleName;
    public static TextView txtPin;
    public static TextView txtKCALLabel;
    public static TextView txtKCAL;
    public static TextView txtAverageLabel;
    public static TextView txtCurrentLabel;
    public static TextView txtMaxLabel;
    public static TextView txtMode;
    public static TextView txtVisibility;
    public static TextView txtVisibilityLabel;
    public static TextView txtWalkStatus;
    public static TextView txtWheelSize;
    public static TextView txtWheelSizeLabel;

    public static TextView txtTuningActivationAppLabel;
    public static TextView txtTuningAktivierungEbikeLabel;
    public static TextView txtTuningModeLabel;
    public static TextView textViewSelectedInEBikeDisplay;

    // -----------------  Button ---------------- //

    public static Button btnLight;
    public static Button btnModeOff;
    public static Button btnModeTurbo;
    public static Button btnWalk;
    public static Button btnModeHigh;
    public static Button btnResetView;

    public static Button btnSetModuleName;
    public static View sepModeOff;
    public static View sepModeHigh;
    public static Button btnMenu;
    public static Button btnMenuMultiplikator;
    public static Button btnTextZoomMinus;
    public static Button btnTextZoomPlus;
    public static Switch swSettings;

    public static SeekBar sbWheelSize;
    public static SeekBar sbSpeedToDivide;
    public static SeekBar sbDivider;

    public static SeekBar sbVisibility;

    public static ToggleButton btnSendPin;
    public static ToggleButton btnSendModuleName;
    public static ToggleButton btnAntiTheft;
    public static ToggleButton btnTuningModeFreeze;
    public static ToggleButton btnTuningModeDivide;
    public static ToggleButton btnLightTgl;
    public static ToggleButton btnMenuTgl;
    public static ToggleButton btnModeTurboTgl;
    public static ToggleButton btnModeHighTgl;
    public static ToggleButton btnAlways;
    public static ToggleButton btnTemporary;

    public static ToggleButton btnKMH;
    public static ToggleButton btnMPH;

    public static Switch swAlways;
    public static Switch swTemporary;

    public static RadioGroup rdgrModeHighActivation;
    public static RadioGroup rdgrModeOffActivation;
    public static RadioGroup rdgrMode;
    public static RadioGroup rdgrLightActivation;

    public static RadioButton rdbtnFreeze;
    public static RadioButton rdbtnDivide;

    /**
     * Counters and states for the buttons. All start at 0; MenuStatus and ModeTurbo have no
     * initializer and so are 0 as well.
     */
    public static int WalkMultiplikator = 0;
    public static int ModeOffMultiplikator = 0;
    public static int ModeTurboMultiplikator = 0;
    public static int ModeHighMultiplikator = 0;
    public static int LightMultiplikator = 0;
    public static int MenuMultiplikator = 0;
    public static int MenuStatus;
    public static int ModeTurbo;


// ------------------------ Methoden ------------------- //
    public static String getStringFromBytes16(int value1, int value2){
        // Joins two byte values little-endian as value1 + 256 * value2 and returns the decimal
        // text, for example (0x34, 0x12) gives "4660". Nothing is masked, so both arguments must
        // already be in 0..255.
        return String.valueOf((value1) + (value2 * 256) );
    }
    /**
     * Reads the first four entries as a little-endian 32-bit number and ignores any entries beyond
     * index 3. Fewer than four entries throws ArrayIndexOutOfBoundsException. A top byte of 128 or
     * more overflows int and wraps to the two's-complement value: {255, 255, 255, 255} sums to
     * 4294967295, which is returned as -1.
     */
    public static int getInt32FromBytes(int[] bytes){

        //converting signed to unsigned
        int bytes_unsigned[] = new int[4];
        for(int i = 0; i < 4; i++){
            // Maps signed-byte values back to 0..255, so -1 becomes 255. Values already in 0..255
            // pass through unchanged.
            if(bytes[i] < 0){
                bytes_unsigned[i] = 256 + bytes[i];
            }
            else {
                bytes_unsigned[i] = bytes[i];
            }
        }

        // Weights of 1, 256, 65536 and 16777216 put entry 0 lowest: {0x10, 0x27, 0, 0} gives 16 +
        // 39 * 256 = 10000.
        return ( (bytes_unsigned[0]) + (bytes_unsigned[1] * 256) + (bytes_unsigned[2] * 65536) + (bytes_unsigned[3] * 16777216) );
    }
   /**
    * Same little-endian assembly as the int[] overload, but for raw Java bytes. These are always
    * signed, so 0xF0 arrives as -16 and the loop turns it into 240 before weighting.
    */
   public static int getInt32FromBytes(byte[] bytes){
//converting signed to unsigned
        int bytes_unsigned[] = new int[4];

        for(int i = 0; i < 4; i++){
            if(bytes[i] < 0){
                bytes_unsigned[i] = 256 + bytes[i];
            }
            else {
                bytes_unsigned[i] = bytes[i];
            }
        }

        return ( (bytes_unsigned[0]) + (bytes_unsigned[1] * 256) + (bytes_unsigned[2] * 65536) + (bytes_unsigned[3] * 16777216) );
    }
    /**
     * Four-argument form with no sign conversion, so each argument must already be in 0..255. A
     * fourth byte of 128 or more wraps into a negative int, which is how get_String_Afterrun_Value
     * receives negative values.
     */
    public static int getInt32FromBytes(int bytes1, int bytes2, int bytes3, int bytes4){

        int bytes_unsigned[] = new int[4];
        bytes_unsigned[0] = bytes1;
        bytes_unsigned[1] = bytes2;
        bytes_unsigned[2] = bytes3;
        bytes_unsigned[3] = bytes4;

        return ( (bytes_unsigned[0]) + (bytes_unsigned[1] * 256) + (bytes_unsigned[2] * 65536) + (bytes_unsigned[3] * 16777216) );
    }
    /**
     * Int form of getStringFromBytes16 with the same rule: (0x2C, 0x01) gives 44 + 256 = 300, and
     * both inputs must already be unsigned.
     */
    public static int getInt16FromBytes(int value1, int value2){
        return ( (value1) + (value2 * 256) );
    }
    /**
     * Masks each byte with 0xFF to get 0..255, so (byte)0xF0, which is -16, becomes 240. The
     * result has the same length as the input, so an empty array yields an empty array.
     */
    public static int[] byteToIntArray(byte[] value){

        int[] offset = new int[value.length];
        for(int i = 0; i < value.length; i = i + 1){

            offset[i] = (value[i] & 0xFF);
        }
        return offset;
    }
    /**
     * Gives the same 0..255 values as byteToIntArray, but by adding 256 to negative bytes instead
     * of masking: -16 + 256 = 240.
     */
    public static int[] byteToUnsignedIntArray(byte[] value){

        int[] offset = new int[value.length];
        for(int i = 0; i < value.length; i = i + 1){
            if(value[i] < 0){
                offset[i] = 256 + value[i];
            }
            else{
                offset[i] = value[i];
            }
        }
        return offset;
    }
    /**
     * Casts each int straight to a char with no charset decoding, so each value is taken as a
     * UTF-16 code unit. 65 gives 'A', and an int above 65535 keeps only its low 16 bits.
     */
    public static String getStringFromCharArray(int[] bytes){
        char x[] = new char[bytes.length];
        for(int i = 0; i < bytes.length; i++){
            x[i] = (char)(bytes[i]);
        }
        return String.valueOf(x);
    }

    /**
     * Byte version of the same cast. A byte is sign-extended before it becomes a char, so only
     * values 0..127 map to the matching ASCII character; (byte)0xE4 becomes char 0xFFE4 rather
     * than a Latin-1 letter.
     */
    public static String getStringFromCharArray(byte[] bytes){
        char x[] = new char[bytes.length];
        for(int i = 0; i < bytes.length; i++){
            x[i] = (char)(bytes[i]);
        }
        return String.valueOf(x);
    }
    /**
     * The inch figure is value * 0.125 truncated to one decimal, and the millimetre figure is
     * value * 10 cast to int. So 232 gives "<wheelsize> 29.0" | 2320 mm". The decimal separator
     * follows the default locale.
     */
    public static String getStringForWheelSize(Context context, int value){
        NumberFormat wheelSize = new DecimalFormat("0.0");
        wheelSize.setRoundingMode(RoundingMode.DOWN);
        double value2 = value * 0.125;
        double value3 = value * 10;
        String resetScreenLabel = wheelSize.format(value2);
        return context.getResources().getString(R.string.wheelsize)  + " " + resetScreenLabel + "\"" + " | " + String.valueOf((int)value3) + " mm";
    }
    /**
     * Values up to 120 are shown as twice their number in seconds, so 45 gives "<visibility> 90
     * <sec>" and 120 gives 240. Anything above 120 shows the literal word PERMANENT with no unit.
     * Negative values stay in the seconds branch.
     */
    public static String getStringForVisibilitySlider(Context context, int value){
        String labelVisibility = "PERMANENT";
        if(value <= 120){
            labelVisibility = Integer.toString(value*2) + " " + context.getResources().getString(R.string.sec);
            labelVisibility = context.getResources().getString(R.string.visibility) + " " + labelVisibility;
        }else{
            labelVisibility = context.getResources().getString(R.string.visibility) + " " + labelVisibility;
        }
        return labelVisibility;
    }
    /**
     * A positive offset gets a minus sign after two spaces, so 3 gives "<label>  -3 <km_h>". 0
     * gives "<label> 0 <km_h>", and a negative value keeps its own sign after a single space.
     */
    public static String getStringForEbikeDisplayOffset(Context context, int value){

        String labelEbikeDisplayOffset = Integer.toString(value);

        if(value > 0){
            labelEbikeDisplayOffset = context.getResources().getString(R.string.ebikedisplayoffsetstring) + "  -" + Integer.toString(value) + " " + context.getResources().getString(R.string.km_h);
        }else{
            labelEbikeDisplayOffset = context.getResources().getString(R.string.ebikedisplayoffsetstring) + " " + labelEbikeDisplayOffset + " " + context.getResources().getString(R.string.km_h);
        }

        return labelEbikeDisplayOffset;
    }

    /**
     * Values below 10, including 0 and negatives, show the timer_off text. From 10 upward the
     * number is printed in seconds, so 30 gives "<label> 30 <sec>".
     */
    public static String getString_AntiTheftTimerLabel(Context context, int value){
        String antitheft_timer_label;
        if(value < 10){
            antitheft_timer_label = context.getResources().getString(R.string.timer_off);
        }
        else{
            antitheft_timer_label = context.getResources().getString(R.string.antithefttimerstring) + " " + Integer.toString(value) + " " + context.getResources().getString(R.string.sec);
        }
        return antitheft_timer_label;
    }
    /**
     * Inch-only variant: the same value * 0.125, truncated to one decimal, followed by an inch
     * mark. So 220 gives "<wheelsize> 27.5"" without the millimetre part.
     */
    public static String getStringForWheelSize(Context context,int value, int displayID){
        NumberFormat wheelSize = new DecimalFormat("0.0");
        wheelSize.setRoundingMode(RoundingMode.DOWN);
        double value2 = value * 0.125;
        String resetScreenLabel = wheelSize.format(value2) + "\"";
        return context.getResources().getString(R.string.wheelsize) + " " + resetScreenLabel;
    }
    /**
     * The int is widened to float and formatted with no decimals, so the number prints unchanged:
     * 25 gives "<max_speed> 25 KM/H". The unit is a fixed literal, not a string resource.
     */
    public static String getStringForDividerSlider(int value, Context context){
        NumberFormat divider = new DecimalFormat("0");
        divider.setRoundingMode(RoundingMode.DOWN);
        float value2 = value;
        String resetScreenLabel = divider.format(value2);
        return context.getResources().getString(R.string.max_speed)  + " " + resetScreenLabel + " KM/H";
    }

    /**
     * With display_ID 0 the value prints as km/h. With 1 it is first scaled by 0.621371 and
     * truncated, so 25 becomes 15.53 and the label reads "<max_speed> 15 MPH".
     */
    public static String getStringForDividerSlider(int value, int display_ID, Context context){

        float dividerValue = value;

        if(display_ID == 1){
            dividerValue = (float)(dividerValue * 0.621371);  // value is in miles per hour
        }

        NumberFormat divider = new DecimalFormat("0");
        divider.setRoundingMode(RoundingMode.DOWN);
        String resetScreenLabel = divider.format(dividerValue);

        if(display_ID == 0){
            return context.getResources().getString(R.string.max_speed)  + " " + resetScreenLabel + " KM/H";
        }else{
            return context.getResources().getString(R.string.max_speed)  + " " + resetScreenLabel + " MPH";
        }

    }
    /**
     * The number is followed directly by the km_h string with no space between them, unlike
     * getStringForEbikeDisplayOffset.
     */
    public static String getStringForDividerOffsetSlider(Context context, int value){
        return context.getResources().getString(R.string.divideroffset) + " " + Integer.toString(value) + context.getResources().getString(R.string.km_h);
    }
    public static String getStringForSpeedToDivideSlider(Context context, int value){
        return context.getResources().getString(R.string.speedtodivide) + " " + Integer.toString(value) + context.getResources().getString(R.string.km_h);
    }
    /**
     * display_ID 0 prints the km/h value as given. Any other ID scales by 0.621371 and casts to
     * int, which truncates: 25 becomes 15.53, then 15, followed by the mp_h string.
     */
    public static String getStringForSpeedToDivideSlider(Context context, int value, int display_ID){
        if(display_ID == 0){
            return context.getResources().getString(R.string.speedtodivide) + " " + Integer.toString(value) + context.getResources().getString(R.string.km_h);
        }else{
            double speedToDivide = (float)value * 0.621371;  // value is in miles per hour
            return context.getResources().getString(R.string.speedtodivide) + " " + Integer.toString((int)speedToDivide) + context.getResources().getString(R.string.mp_h);
        }
    }

    public static String getStringForSpeedToFreezeSlider(Context context, int value){
        return context.getResources().getString(R.string.speedtofreeze) + " " + Integer.toString(value) + context.getResources().getString(R.string.km_h);
    }
    /**
     * Same rule as the speed-to-divide label, using the speedtofreeze text. Any non-zero
     * display_ID converts, so 40 becomes 24.85 and prints as 24.
     */
    public static String getStringForSpeedToFreezeSlider(Context context, int value, int display_ID){
        if(display_ID == 0){
            return context.getResources().getString(R.string.speedtofreeze) + " " + Integer.toString(value) + context.getResources().getString(R.string.km_h);
        }else{
            double speedToFreeze = (float)value * 0.621371;  // value is in miles per hour
            return context.getResources().getString(R.string.speedtofreeze) + " " + Integer.toString((int)speedToFreeze) + context.getResources().getString(R.string.mp_h);
        }
    }
    /**
     * 0 is shown as a dash; every other value, negatives included, prints as its number.
     */
    public static String get_String_ModuleRange_Red_Bosch_2_0(int value){
        if(value == 0){
            return "-";
        }
        else{
            return Integer.toString(value);
        }
    }
    /**
     * Values above 100 are shifted down by 150 before printing, so 180 gives "30". Values of 100
     * and below print unchanged.
     */
    public static String get_String_BatteryStatus_Red_Bosch_2_0(int value){
        if(value > 100){
            value = value - 150;
        }
        return Integer.toString(value);
    }
    /**
     * Each mode has two codes that differ only in bit 0x10, so 0x03 and 0x13 both give SPORT; ECO
     * has four codes. The if-tests are independent, but their code sets do not overlap, so at most
     * one applies. Any unlisted code, such as 0x02 or 0x08, falls back to its decimal text, "2" or
     * "8".
     */
    public static String getStringForModeGiantCan(int value){
        String mode = String.valueOf(value);
        {
            if(value == 0x01 || value == 0x11){
                mode = "POWER";
            }

            if(value == 0x03 || value == 0x13){
                mode = "SPORT";
            }

            if(value == 0x04 || value == 0x14){
                mode = "ACTIVE";
            }

            if(value == 0x05 || value == 0x15){
                mode = "TOUR+";
            }

            if(value == 0x06 || value == 0x16){
                mode = "TOUR";
            }

            if(value == 0x07 || value == 0x17){
                mode = "ECO+";
            }

            if(value == 0x09 || value == 0x19 || value == 0x0B || value == 0x1B){
                mode = "ECO";
            }
            if(value == 0x0D || value == 0x1D){
                mode = "OFF";
            }
        }

        return mode;
    }
    /**
     * The & 0xFFFFFFFFL reads the int as unsigned 32 bits, so a raw -1 counts as 4294967295 and
     * gives "42949.67" rather than a negative distance.
     */
    public static String getStringForTotalDistance(int value){
        // The raw value is divided by 100,000: 1234567 gives 12.34567, shown "12.34" because DOWN
        // truncates. The decimal separator follows the default locale.
        double totalDistance = (double)(value & 0xFFFFFFFFL) / 100 / 1000;
        NumberFormat totalDistanceFormat = new DecimalFormat("0.00");
        totalDistanceFormat.setRoundingMode(RoundingMode.DOWN);
        return totalDistanceFormat.format(totalDistance);
    }
    /**
     * Same unsigned read as getStringForTotalDistance, but divided by 10,000: 1234567 gives
     * 123.4567, shown as "123.45" after truncation.
     */
    public static String getStringForTotalDistanceGreenPed(int value){
        double totalDistance = (double)(value & 0xFFFFFFFFL) / 10 / 1000;
        NumberFormat totalDistanceFormat = new DecimalFormat("0.00");
        totalDistanceFormat.setRoundingMode(RoundingMode.DOWN);
        return totalDistanceFormat.format(totalDistance);
    }
    /**
     * Prints the raw count with no scaling. The int passes through float, which holds integers
     * exactly only up to 16777216 in magnitude; larger values print as the nearest float.
     */
    public static String get_String_Total_Distance_Red_Bosch_2_0(int value){
        NumberFormat dist = new DecimalFormat("0");
        dist.setRoundingMode(RoundingMode.DOWN);
        return dist.format((float)value);
    }
    /**
     * Tenths with one decimal, truncated toward zero: 1234 gives "123.4". This reading is signed,
     * unlike getStringForDistance, so -15 gives "-1.5".
     */
    public static String get_String_Distance_Red_Bosch_2_0(int value){
        double dValue = (double)value / 10;
        NumberFormat distFormat = new DecimalFormat("0.0");
        distFormat.setRoundingMode(RoundingMode.DOWN);
        return distFormat.format(dValue);
    }

    /**
     * Same unsigned scale as getStringForTotalDistance (divide by 100,000) but kept to three
     * decimals: 1234567 gives 12.34567, shown as "12.345".
     */
    public static String getStringForDistance(int value){
        double distance = (double)(value & 0xFFFFFFFFL) / 100 / 1000;
        NumberFormat distanceFormat = new DecimalFormat("0.000");
        distanceFormat.setRoundingMode(RoundingMode.DOWN);
        return distanceFormat.format(distance);
    }
    /**
     * Prints the value unchanged. A whole number is never altered by DOWN rounding, and the
     * pattern has no grouping, so 1500 stays "1500".
     */
    public static String getStringForAverageSpeed(int value){
        NumberFormat averageSpeedFormat = new DecimalFormat("0");
        averageSpeedFormat.setRoundingMode(RoundingMode.DOWN);
        return averageSpeedFormat.format((float)value);
    }
    /**
     * Splits a count of minutes into hours and a remainder: 135 gives 2 and 15, printed as "2 <h>
     * 15 <m>". Java's / and % truncate toward zero, so -75 becomes -1 and -15.
     */
    public static String getStringForDuration(Context context, int value){
        int hours = value / 60;
        int minutes = value % 60;

        NumberFormat hoursFormat = new DecimalFormat("0");
        hoursFormat.setRoundingMode(RoundingMode.DOWN);

        NumberFormat minutesFormat = new DecimalFormat("0");
        minutesFormat.setRoundingMode(RoundingMode.DOWN);

        return hoursFormat.format((float)hours) + " " + context.getResources().getString(R.string.h) + " " + minutesFormat.format((float)minutes) + " " + context.getResources().getString(R.string.m);
    }
    /**
     * Same split as getStringForDuration, with a newline between the hour and minute parts so they
     * show on two lines.
     */
    public static String getStringForDuration2(Context context, int value){
        int hours = value / 60;
        int minutes = value % 60;

        NumberFormat hoursFormat = new DecimalFormat("0");
        hoursFormat.setRoundingMode(RoundingMode.DOWN);

        NumberFormat minutesFormat = new DecimalFormat("0");
        minutesFormat.setRoundingMode(RoundingMode.DOWN);

        return hoursFormat.format((float)hours) + " " + context.getResources().getString(R.string.h) + "\n" + minutesFormat.format((float)minutes) + " "+ context.getResources().getString(R.string.m);
    }
    /**
     * Each tuning-activation label helper appends the given number after one space to its own
     * string resource, with no unit, so 5 gives "<visibility_modus_turbo> 5".
     */
    public static String getStringForTuningActivationModeTurboLabel(Context context, int minutes){
        String label = context.getResources().getString(R.string.visibility_modus_turbo) + " " + minutes;
        return label;
    }
    public static String getStringForTuningActivationModeOffLabel(Context context, int seconds){
        String label = context.getResources().getString(R.string.visibility_modus_off) + " " + seconds;
        return label;
    }
    public static String getStringForTuningActivationModeHighLabel(Context context, int seconds){
        String label = context.getResources().getString(R.string.visibility_modus_high) + " " + seconds;
        return label;
    }
    public static String getStringForTuningActivationLightLabel(Context context, int minutes){
        String label = context.getResources().getString(R.string.visibility_modus_light) + " " + minutes;
        return label;
    }
    public static String getStringForTuningActivationWalkLabel(Context context, int seconds){
        String label = context.getResources().getString(R.string.visibility_walk) + " " +  seconds;
        return label;
    }
    public static String getStringForTuningActivationSelectLabel(Context context, int seconds){
        String label = context.getResources().getString(R.string.visibility_select) + " " +  seconds;
        return label;
    }

    /**
     * Same pattern as the label helpers above, using the counter resource.
     */
    public static String getStringForTuningActivationCounter(Context context, int value){
        String label = context.getResources().getString(R.string.counter) + " " + value;
        return label;
    }
    /**
     * Returns only the plain decimal number with no unit, so 135 gives "135" rather than an
     * hours-and-minutes split.
     */
    public static String getStringForDuration3(Context context, int value){
        return String.valueOf(value);
    }
    /**
     * Prints the whole number unchanged, like getStringForAverageSpeed.
     */
    public static String getStringForMaxeSpeed(int value){
        NumberFormat currentSpeedFormat = new DecimalFormat("0");
        currentSpeedFormat.setRoundingMode(RoundingMode.DOWN);
        return currentSpeedFormat.format((float)value);
    }
    /**
     * HALF_UP is set, but the input is already a whole number, so no rounding takes place and 27
     * prints "27".
     */
    public static String getStringForCurrentSpeed(int value){
        NumberFormat currentSpeedFormat = new DecimalFormat("0");
        currentSpeedFormat.setRoundingMode(RoundingMode.HALF_UP);
        return currentSpeedFormat.format((float)value);
    }
    /**
     * The six-zero pattern pads to at least six digits, so 42 gives "000042", while 1234567 prints
     * in full. The int passes through float, which is exact up to 16777216.
     */
    public static String getStringForPin(int value){
        NumberFormat format = new DecimalFormat("000000");
        String text = format.format((float)value);
        return text;
    }
    /**
     * Assembles the PIN little-endian from four values in 0..255 and pads it as above: (0x40,
     * 0xE2, 0x01, 0x00) gives 64 + 57856 + 65536 = 123456, shown as "123456".
     */
    public static String getStringForPin(int byte0, int byte1, int byte2, int byte3){
        float pinIntValue = getInt32FromBytes(byte0,byte1,byte2,byte3);
        NumberFormat format = new DecimalFormat("000000");
        String text = format.format(pinIntValue);
        return text;
    }
    /**
     * The raw value is in tenths. Dividing by 10 and rounding UP, away from zero, to a whole
     * number turns 23 into 2.3 and then "3", while 20 stays "2".
     */
    public static String getStringForCurrentBattPerKM(int value){
        NumberFormat currentBattPerKMFormat = new DecimalFormat("0");
        currentBattPerKMFormat.setRoundingMode(RoundingMode.UP);
        return currentBattPerKMFormat.format(((float)value/ 10));
    }
    /**
     * Same tenths, but kept to one decimal and still rounded UP: 23 gives "2.3" and 0 gives "0.0".
     */
    public static String getStringForAverageBattPerKM(int value){
        NumberFormat averageBattPerKMFormat = new DecimalFormat("0.0");
        averageBattPerKMFormat.setRoundingMode(RoundingMode.UP);
        return averageBattPerKMFormat.format(((double)value/ 10));
    }
    /**
     * Readings of 500 or more are shown as "---"; anything below, negatives included, prints as
     * its number.
     */
    public static String getStringForERange(int value){
        String eRangeString = "---";
        if(value < 500){
                eRangeString = Integer.toString(value);
            }
        return eRangeString;
    }
    /**
     * 255 is shown as "---"; every other value prints as its number.
     */
    public static String getStringForBRange(int value){
        String bRangeString = Integer.toString(value);
        if(value == 255){
            bRangeString = "---";
        }
        return bRangeString;
    }


    /**
     * White for a zero counter and green for any other value, negatives included.
     */
    public static int getColorForCounter(int counter){
        if(counter == 0){
            return Color.WHITE;
        }
        else{
            return Color.GREEN;
        }
    }


    /**
     * Red only when visibility is 0; any other value gives green.
     */
    public static int getColorForCurrentSpeedBlackPedRS(int visibility){
        if(visibility == 0){
            return Color.RED;
        }
        else{
            return Color.GREEN;
        }
    }
    /**
     * 0 gives green and 1 gives red. Any other value returns 0, which as an ARGB int is fully
     * transparent, equal to Color.TRANSPARENT.
     */
    public static int getColorForCurrentSpeedGiant(int GiantMaxSpeed){
        if(GiantMaxSpeed == 0){
            return Color.GREEN;
        }
        else if(GiantMaxSpeed == 1){
            return Color.RED;
        }
        else {
            return 0;
        }
    }
    /**
     * Same pattern, but 0 gives a cyan-blue parsed from a six-digit hex string, to which
     * parseColor adds full alpha. Values other than 0 and 1 also return transparent 0.
     */
    public static int getColorForCurrentSpeedYamahaPW(int GiantMaxSpeed){
        if(GiantMaxSpeed == 0){
            return Color.parseColor("#00ddff");
        }
        else if(GiantMaxSpeed == 1){
            return Color.RED;
        }
        else {
            return 0;
        }
    }
    /**
     * A single subtraction of 100 folds codes of 100 and up, so 103 becomes 3 and gives SPORT,
     * while 209 becomes 109 and gives "". After that, 9 means OFF, 1 to 8 map to names, and every
     * other value returns the empty string.
     */
    public static String getStringForModeBosch(int i){
        String sMode = "";

        if(i >= 100){i = i - 100;}


        if(i == 9){
            sMode = "OFF";
        }
        else {
            if (i == 1){
                sMode = "ECO";
            }
            else if (i == 2){
                sMode = "TOUR";
            }
            else if (i == 3){
                sMode = "SPORT";
            }
            else if (i == 4){
                sMode = "TURBO";
            }
            else if (i == 5){
                sMode = "USER1";
            }
            else if (i == 6){
                sMode = "USER2";
            }
            else if (i == 7){
                sMode = "USER3";
            }
            else if (i == 8){
                sMode = "USER4";
            }
        }
        return sMode;
    }
    /**
     * Only 0, 1, 10 and 11 have names; any other code returns "", so the caller gets an empty
     * label rather than a number.
     */
    public static String getStringForModeGiant(int mode){
        String sMode="";
        if(mode == 0){
            sMode = "OFF";
        }else if(mode == 1){
            sMode = "ECO";
        }else if(mode == 10){
            sMode = "NORMAL";
        }else if(mode == 11){
            sMode = "SPORT";
        }

        return sMode;
    }
    /**
     * The known codes are 0, 1, 2, 3 and 65; any other value returns the empty string.
     */
    public static String getStringForModeYamahaPW(int mode){
        String sMode="";
        if(mode == 0){
            sMode = "OFF";
        }else if(mode == 65){
            sMode = "ECO+";
        }else if(mode == 1){
            sMode = "ECO";
        }else if(mode == 2){
            sMode = "STD";
        }else if(mode == 3){
            sMode = "HIGH";
        }
        return sMode;
    }

    /**
     * Scales by 0.0012957 and rounds UP to a whole number: 10000 gives 12.957, shown as "13", and
     * 0 stays "0".
     */
    public static String getStringForKCAL(int value) {
            float kcal = (float)((float)value * 0.0012957);
            NumberFormat KCALFormat = new DecimalFormat("0");
            KCALFormat.setRoundingMode(RoundingMode.UP);
            return KCALFormat.format(kcal);
    }
    /**
     * No scaling: the value prints as it is, because UP rounding cannot change a whole number.
     */
    public static String get_String_KCAL_Red_Bosch_2_0(int value) {
        float kcal = (float)value;
        NumberFormat KCALFormat = new DecimalFormat("0");
        KCALFormat.setRoundingMode(RoundingMode.UP);
        return KCALFormat.format(kcal);
    }
    /**
     * Divides by 4184 and rounds UP: 10000 gives 2.39, shown as "3", and any positive value below
     * 4184 still shows "1".
     */
    public static String getStringForKCALGiant(int value){

            double kcal = ((float)value / 4184);
            NumberFormat KCALFormat = new DecimalFormat("0");
            KCALFormat.setRoundingMode(RoundingMode.UP);
            return KCALFormat.format(kcal);
    }


    /**
     * Multiplies by 0.1529 and by 0.588, about 0.0899 together, then rounds UP: 1000 gives
     * 89.9052, shown as "90".
     */
    public static String getStringForMotorPWRBosch(int value){
        NumberFormat KCALFormat = new DecimalFormat("0");
        KCALFormat.setRoundingMode(RoundingMode.UP);
        double value_new = ((float)value * 0.1529  * 0.588);
        return KCALFormat.format(value_new);
    }
    /**
     * Same two factors, times 50 as well, about 4.495 together: 100 gives 449.526, shown as "450".
     */
    public static String get_String_Bosch_2_0_MotorPWR(int value){
        NumberFormat KCALFormat = new DecimalFormat("0");
        KCALFormat.setRoundingMode(RoundingMode.UP);
        double value_new = ((float)value * 0.1529  * 0.588 * 50);
        return KCALFormat.format(value_new);
    }
    /**
     * The whole value is printed unchanged.
     */
    public static String getStringForMotorPWRPWX(int value){
        NumberFormat motorPWRFormat = new DecimalFormat("0");
        motorPWRFormat.setRoundingMode(RoundingMode.UP);
        return motorPWRFormat.format((float)value);
    }
    /**
     * Computes value / 60 * 6.28 and rounds UP: 600 gives 10 * 6.28 = 62.8, shown as "63".
     * getStringForWhPerKM uses the same formula.
     */
    public static String getStringForUserPWRBosch(int value){
        NumberFormat userPWRFormat = new DecimalFormat("0");
        userPWRFormat.setRoundingMode(RoundingMode.UP);
        float value_new = (float)(((float)value / 60) * 6.28);
        return userPWRFormat.format(value_new);
    }
    /**
     * Multiplies by 3.5 and rounds UP, so 25 gives 87.5, shown as "88".
     */
    public static String get_String_Bosch_2_0_UserPWR(int value){
        NumberFormat userPWRFormat = new DecimalFormat("0");
        userPWRFormat.setRoundingMode(RoundingMode.UP);
        float value_new = (float)((float)value * 3.5);
        return userPWRFormat.format(value_new);
    }

    public static String getStringForTorque(int value){
        NumberFormat torqueFormat = new DecimalFormat("0");
        torqueFormat.setRoundingMode(RoundingMode.UP);
        return torqueFormat.format((float)value);
    }
    /**
     * Joins the two bytes little-endian as unsigned values, so (0x2C, 0x01) gives 300, and the
     * result always lies in 0..65535. A low byte of 0xFF forces 0 whatever the high byte is, so
     * (0xFF, 0x00) prints "0".
     */
    public static String get_String_Bosch_Torque(byte byte_0, byte byte_1){
        int value_int_signed = getInt16FromBytes(byte_0 & 0xFF, byte_1 & 0xFF);
        float  value = 0;
        if(byte_0 == (byte)0xFF){
            value = 0;
        }
        else{
            value = (float)(value_int_signed);
        }
        NumberFormat torqueFormat = new DecimalFormat("0");
        torqueFormat.setRoundingMode(RoundingMode.UP);
        return torqueFormat.format(value);
    }

    /**
     * Computes motorPWR / (rpm / 60 * 6.28) and rounds UP: rpm 60 with power 100 gives 100 / 6.28
     * = 15.92, shown as "16". A zero or negative rpm skips the division and shows "0".
     */
    public static String getStringForTorquePWXSE20(int rpm, int motorPWR){
        float torque = 0;
        if(rpm > 0){
            torque = (float)(((float)motorPWR) / (((float)rpm / 60) * 6.28) );
        }
        else{
            torque = 0;
        }

        NumberFormat torqueFormat = new DecimalFormat("0");
        torqueFormat.setRoundingMode(RoundingMode.UP);
        return torqueFormat.format(torque);
    }
    /**
     * Divides by 6.28 and rounds UP: 100 gives 15.92, shown as "16".
     */
    public static String getStringForTorqueRedPed2PWXSEFW10(int value){
        float torque = (float)((float)value / 6.28);

        NumberFormat torqueFormat = new DecimalFormat("0");
        torqueFormat.setRoundingMode(RoundingMode.UP);
        return torqueFormat.format(torque);
    }

    /**
     * Same value / 60 * 6.28 formula as the user-power formatter above, so 600 gives "63".
     */
    public static String getStringForWhPerKM(int value){
        NumberFormat whPerKm = new DecimalFormat("0");
        whPerKm.setRoundingMode(RoundingMode.UP);
        float value_new = (float)(((float)value / 60) * 6.28);
        return whPerKm.format(value_new);
    }

    /**
     * Only status 1 selects the active text; 0 and any other value give the not-active text.
     */
    public static String get_String_Afterrun_Label(int afterrunStatus, Context context){
        if(afterrunStatus == 1)
        {
            return context.getResources().getString(R.string.afterrun_active);
        }
        else
        {
            return context.getResources().getString(R.string.afterrun_not_active);
        }
    }
    /**
     * Builds the 32-bit value from four parts in 0..255 and puts a minus sign before positive
     * results, so (0x64, 0, 0, 0) gives "-100 m"; zero prints "0 m". A fourth byte of 128 or more
     * wraps negative, and the value prints with its own sign: (0x9C, 0xFF, 0xFF, 0xFF) is -100 and
     * also gives "-100 m".
     */
    public static String get_String_Afterrun_Value(int byte0, int byte1, int byte2, int byte3, Context context){
        int afterrunValue_signed_int = getInt32FromBytes(byte0, byte1, byte2, byte3);
        if(afterrunValue_signed_int > 0){
            return "-" + afterrunValue_signed_int + " m";
        }
        else{
            return afterrunValue_signed_int + " m";
        }
    }
    /**
     * Codes of 100 and up lose 100, so 105 gives "<counter> 5" and 7 gives "<counter> 7". The
     * matching colour helper below uses the same 100 threshold to turn the counter green.
     */
    public static String get_String_Counter_Red_Bosch_2_0(Context context, int value){
        int counter = value;
        if(value >= 100){
            counter = value - 100;
        }

        String counter_string = context.getResources().getString(R.string.counter) + " " + counter;
        return counter_string;
    }
    /**
     * Both branches divide by 100 and differ only in the number of decimals. Neither sets a
     * rounding mode, so DecimalFormat's default HALF_EVEN applies. 57 gives 0.57, shown as "0.6";
     * 250 gives exactly 2.5, rounded to the even "2"; 350 gives "4".
     */
    public static String getStringForBatteryCycles(int value){
        NumberFormat batteryCycles;
        float value_new;
        if(value < 100){
            batteryCycles = new DecimalFormat("0.0");
            value_new = (float)value / 100;
        }
        else{
            batteryCycles = new DecimalFormat("0");
            value_new = (float)value / 100;
        }
        return batteryCycles.format(value_new);
    }
    /**
     * Divides by 2.56 and rounds UP, so 100 gives 39.06, shown as "40", and 0 stays "0".
     */
    public static String getStringForPWRGiant(int value){
        NumberFormat pwrFormat = new DecimalFormat("0");
        pwrFormat.setRoundingMode(RoundingMode.UP);
        double value_new = (float)value / 2.56;
        return pwrFormat.format(value_new);
    }
    /**
     * Codes 0 to 5 and 68 have names; any other code returns the empty string.
     */
    public static String get_String_MotorMode_Haibike(int value){
        String mode = "";
        if(value == 0){
            mode = "OFF";
        }
        else if(value == 1){
            mode = "ECO+";
        }
        else if(value == 2){
            mode = "ECO";
        }
        else if(value == 3){
            mode = "STD";
        }
        else  if(value == 4){
            mode = "HIGH";
        }
        else if(value == 5){
            mode = "EXPWR";
        }
        else if(value == 68){
            mode = "AUTO";
        }

        return mode;
    }



    /**
     * Active look: black text on the border_white background. setButtonDeactivated restores white
     * text on the plain border.
     */
    public static void setButtonActivated(Button button){
        button.setTextColor(Color.BLACK);
        button.setBackgroundResource(R.drawable.border_white);
    }
    public static void setButtonDeactivated(Button button){
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.border);
    }

    /**
     * White text on the gray border, a third look besides the active and inactive ones.
     */
    public static void setButtonGray(Button button){
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.border_gray);
    }

    /**
     * White below 100 and green from 100 up, matching the 100 offset that the counter label above
     * strips off.
     */
    public static int get_Color_Counter_Red_Bosch_2_0(int counter){
        if(counter < 100){
            return Color.WHITE;
        }
        else{
            return Color.GREEN;
        }
    }

    // cycles the value text colour: white -> green -> red -> blue -> yellow -> magenta -> cyan -> white
    public static int getTextColorForValues(int color){
        // The comparison uses exact ARGB values. Any colour outside the cycle, such as BLACK, or a
        // loaded colour that is not one of these seven, returns WHITE, and the cycle starts again.
        if(color == Color.WHITE){
            return Color.GREEN;
        }
        else if(color == Color.GREEN){
            return Color.RED;
        }
        else if(color == Color.RED){
            return Color.BLUE;
        }
        else if(color == Color.BLUE){
            return Color.YELLOW;
        }
        else if(color == Color.YELLOW){
            return Color.MAGENTA;
        }
        else if(color == Color.MAGENTA){
            return Color.CYAN;
        }
        else{
            return Color.WHITE;
        }
    }


    /**
     * Reads the string that saveSettingsVisibility writes under "sw_Settings". A missing key
     * returns the "null" default and counts as visible, "0" gives false, and any other number
     * gives true. Stored text that is not a number makes Integer.valueOf throw
     * NumberFormatException.
     */
    public static boolean loadSettingsVisibility(Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String visibility = settings.getString("sw_Settings", "null");

        if(visibility.equals("null")){
            return true;
        }
        else{
            if(Integer.valueOf(visibility) == 0){
                return false;
            }
            else{
                return true;
            }
        }
    }
    /**
     * Looks up labelName + ".color", as written by saveLabelColor, and parses it back to the ARGB
     * int; a missing key gives WHITE. Opaque colours are negative ints (WHITE is -1), and the
     * decimal-string round trip keeps that sign.
     */
    public static int loadLabelColor(String labelName, Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String labelcolor = settings.getString(labelName + ".color", "null");

        if(labelcolor.equals("null")){

            return Color.WHITE;

        }else{
            return Integer.valueOf(labelcolor);
        }
    }
    /**
     * Reads labelName + ".visibility" and converts it to a View constant ready for setVisibility:
     * missing gives VISIBLE, "0" gives GONE, and any other number gives VISIBLE. GONE rather than
     * INVISIBLE means a hidden label also gives up its layout space.
     */
    public static int loadLabelVisibility(String labelName, Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String visibility = settings.getString(labelName + ".visibility", "null");

        if(visibility.equals("null")){
            return View.VISIBLE;
        }
        else{
            if(Integer.valueOf(visibility) == 0){
                return View.GONE;
            }
            else{
                return View.VISIBLE;
            }
        }
    }
    /**
     * Returns 135.0f when nothing is saved; otherwise it parses the text written by
     * saveLabelTextSize, such as "140.0".
     */
    public static float loadLabelTextSize(Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String labeltextsize = settings.getString("label_text_size", "null");

        if(labeltextsize.equals("null")){
            return 135.0f;
        }
        else{
            return Float.valueOf(labeltextsize);
        }
    }

    /**
     * Writes "true" only when the key is absent, detected through the "null" default, so the flag
     * is set once and never cleared by this method. A key that already holds other text, including
     * "false", is left unchanged. apply() updates the in-memory preferences at once and writes to
     * disk in the background.
     */
    public static void set_Alert_Shown_Flag(String labelName, Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String alert_shown_flag_value = settings.getString(labelName, "null");

        if(alert_shown_flag_value.equals("null")){

            SharedPreferences.Editor editor = settings.edit();
            editor.remove(labelName);
            editor.putString(labelName, "true");
            editor.apply();
        }
    }
    /**
     * Returns true only for the exact text "true"; an absent key or any other value gives false.
     */
    public static boolean get_Alert_Shown_Flag(String labelName, Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String alert_shown_flag_value = settings.getString(labelName, "null");


        if(alert_shown_flag_value.equals("true")){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Stores the identifier under CONNECTED_DEVICE_ADDRESS; the put overwrites any earlier entry
     * under that key.
     */
    public static void save_ConnectedModuleUUID(Context context, String connected_module_uuid){
        String labelName = CONNECTED_DEVICE_ADDRESS;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.remove(labelName);
        editor.putString(labelName, connected_module_uuid);
        editor.apply();
    }
    /**
     * Returns the stored text, or, when nothing was saved, the four-letter text "null" rather than
     * a Java null, so callers test with equals("null").
     */
    public static String load_ConnectedModuleUUID(Context context){
        String labelName = CONNECTED_DEVICE_ADDRESS;
        String returnValue;

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String value = settings.getString(labelName, "null");

        returnValue = value;

        return returnValue;
    }

    /**
     * Stores "1" for true and "0" for false, the form that loadSettingsVisibility parses.
     */
    public static void saveSettingsVisibility(boolean visibility, Context context){
        String labelName = "sw_Settings";
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        int visib = 0;
        if(visibility){visib = 1;}

        editor.remove(labelName);
        editor.putString(labelName, String.valueOf(visib));
        editor.apply();
    }

    /**
     * Writes "1" or "0" under labelName + ".visibility", the key that loadLabelVisibility reads.
     */
    public static void saveLabelVisibility(boolean visibility, String labelName, Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        int visib = 0;
        if(visibility){visib = 1;}

        editor.remove(labelName);
        editor.putString(labelName + ".visibility", String.valueOf(visib));
        editor.apply();
    }
    /**
     * Stores the colour as its decimal text under labelName + ".color", for loadLabelColor to
     * parse back.
     */
    public static void saveLabelColor(int textColor, String labelName, Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.remove(labelName);
        editor.putString(labelName + ".color", String.valueOf(textColor));
        editor.apply();
    }
    /**
     * String.valueOf(float) writes text such as "140.0", which Float.valueOf in loadLabelTextSize
     * reads back to the same float.
     */
    public static void saveLabelTextSize(float textsize, Context context){

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.remove("label_text_size");
        editor.putString("label_text_size", String.valueOf(textsize));
        editor.apply();
    }
    /**
     * Stores "true" or "false" under the question_marks_visible key.
     */
    public static void save_QuestionMarks_Visibility(Context context, boolean show){

        String flag = "false";
        if(show){
            flag = "true";}

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.remove("question_marks_visible");
        editor.putString("question_marks_visible", flag);
        editor.apply();
    }
    /**
     * A missing key, or any value other than "true" or "false", takes the last branch. That branch
     * saves true before returning it, so later calls find the stored value.
     */
    public static boolean load_QuestionMarks_Visibility(Context context){
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        String flag = settings.getString("question_marks_visible", "null");

        if(flag.equals("true")){
            return true;
        }
        else if(flag.equals("false")){
            return false;
        }
        else{
            save_QuestionMarks_Visibility(context, true); // erster App Start nach der Installation ---> Marker werden angezeigt
            return true;
        }

    }

}
