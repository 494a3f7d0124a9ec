/*
 * Converts raw integers from motor modules of several brands into display labels, mode names,
 * scaled power and distance strings, a counter colour and warning dialogs. Every method is static
 * and keeps no state, reading only its arguments and the string resources reached through the
 * passed Context. Afterrun and PIN values arrive as four byte arguments, which
 * Basic_Methods.getInt32FromBytes joins into one int before the brand-specific scaling is applied.
 * Mode codes are translated by fixed lookup chains, one per brand. The warning builder is returned
 * for the caller to show.
 */
package lordelin.neu;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

import lordelin.ebt.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Declares no fields and only static methods, so it is used without an instance.
 */
public abstract class Red_3_Strings {



    //Get Strings Methods Red 3 Bosch

   public static String get_String_TuningTimer_Label(Context context, int value)
    {
        // Values of 10 and more are shown in seconds, so 30 gives ": 30" plus the seconds unit.
        // Anything lower, zero and negatives included, shows the off text.
        String tuning_timer;

        if(value>=10) {
            tuning_timer = context.getResources().getString(R.string.tuning_timer) + ": ";
            tuning_timer += String.valueOf(value);
            tuning_timer += " " + context.getResources().getString(R.string.sec_big);
        }
        else { // if lower than 10 there is no tuning timer
            tuning_timer = context.getResources().getString(R.string.tuning_timer) + ": ";
            tuning_timer += context.getResources().getString(R.string.off);
        }
        return tuning_timer;
    }

    public static String get_String_SpeedToDivide_Label(Context context, int speed)
    {
        // Differs from get_String_For_DivideSpeedAt: here the label is followed by a colon, and
        // the unit comes right after the number with no space.
        return  context.getResources().getString(R.string.speed_divide_at) + ": " + speed + context.getResources().getString(R.string.km_h); //"Divide speed at:"
    }

    public static String get_String_Afterrun_Value_Bosch(int byte3, int byte2, int byte1, int byte0){
        // The joined int is divided by 1000, so 12345 becomes 12.345.
        float afterrun = Basic_Methods.getInt32FromBytes(byte3, byte2, byte1, byte0)/1000.0f;

        String afterrun_string;

        // A positive value is shown with a minus sign, and zero or a negative value without one.
        // The German locale gives a comma separator, so 12345 appears as "-12,345 km".
        if(afterrun > 0) afterrun_string = String.format(Locale.GERMAN, "-%.3f", afterrun);
        else afterrun_string = String.format(Locale.GERMAN, "%.3f", afterrun);
        afterrun_string += " km";
        return afterrun_string;
    }

    public static AlertDialog.Builder Warning_Alerts(Context context, String origin)
    {
        // The same three listener names as in Red_2_Strings.Warning_Alerts select the warning
        // text. Other names leave only the OK button, and a null origin throws.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        if(origin.equals("Listener_OnSeekBarChange_Visibility"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.warning_visibility_red_3_bosch));
        if(origin.equals("btn_Afterrun_Auto_On_Listener"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.warning_afterrun_red_3_bosch));
        if(origin.equals("Listener_OnSeekBarChange_TrollMode"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.warning_trollmode_red_3_bosch));


        // set positive button
        alertDialogBuilder.setPositiveButton("OK", (dialog, id) -> {
            // close dialog window
        });


        // Nothing is shown yet; the caller creates and shows the dialog.
        return alertDialogBuilder;
    }





    //Basic Methods
    public static String get_String_For_VisibilitySlider(Context context, int progress){

        String visibility_label;
        // Slider steps up to 120 count two seconds each, so 45 shows 90 seconds; above 120 the
        // label reads PERMANENT. Both forms use the capitalized label with a colon.
        if(progress<=120) {
            visibility_label = context.getResources().getString(R.string.visibility_big) + ": " + progress * 2 + " " + context.getResources().getString(R.string.sec_big);
        }
        else {
            visibility_label = context.getResources().getString(R.string.visibility_big) +": PERMANENT";
        }
        return visibility_label;
    }

    public static String get_String_SpeedOffset(Context context, int progress){

        String speed_offset_string;

        // Positive offsets get a leading minus after two spaces, so 4 appears as "-4". Zero and
        // negatives are printed unchanged.
        if(progress > 0) {
            speed_offset_string = context.getResources().getString(R.string.speed_offset) + ":  -"  + progress + " " + context.getResources().getString(R.string.km_h);
        }
        else {
            speed_offset_string = context.getResources().getString(R.string.speed_offset) + ": " + progress  + " " + context.getResources().getString(R.string.km_h);
        }
        return speed_offset_string;
    }

    public static int get_Color_Counter(int counter_int){
        int color_counter;
        // Paired with get_String_Counter: values of 100 and above, which carry an added 100, are
        // green, and lower values white.
        if(counter_int < 100) color_counter = Color.WHITE;
        else color_counter = Color.GREEN;

        return color_counter;
    }


    public static String get_String_Counter( Context context, int counter_int){

        String counter;

        // Dropping the 100 makes 107 display as 7, matching the green colour chosen for it.
        if(counter_int >= 100) {
            counter_int -= 100;
        }
        counter = context.getResources().getString(R.string.counter) + " " + counter_int;
        return counter;
    }

    public static String get_String_Divider(int progress, Context context){

        NumberFormat divider = new DecimalFormat("0");
        divider.setRoundingMode(RoundingMode.DOWN);
        // Whole speeds pass unchanged through the no-decimal, round-down format and are followed
        // by a fixed KM/H unit.
        String divider_format = divider.format((float) progress);
        String max_speed = context.getResources().getString(R.string.max_speed) + ": " + divider_format + " KM/H";

        return max_speed;
    }

    public static String get_String_UserPWR(int user_pwr){
        NumberFormat user_pwr_num = new DecimalFormat("0");
        user_pwr_num.setRoundingMode(RoundingMode.UP);
        // Multiplies by 3.5 and rounds fractions up, so 5 gives 17.5 and shows "18".
        float pwr_float = user_pwr *3.5f;
        String user_pwr_format = user_pwr_num.format(pwr_float);
        return user_pwr_format;
    }

    public static String get_String_Distance(int distance_int){
        NumberFormat distance_float = new DecimalFormat("0.0");
        distance_float.setRoundingMode(RoundingMode.DOWN);
        // Divides by 10 and truncates to one decimal, so 1234 shows "123.4"; the separator follows
        // the default locale.
        String distance = distance_float.format((float)distance_int/10);

        return distance;
    }

    public static String get_String_Total_Distance(int total_distance_int){
        NumberFormat total_distance_float = new DecimalFormat("0");
        total_distance_float.setRoundingMode(RoundingMode.DOWN);
        // No scaling is applied: the value is formatted whole, so 4321 shows "4321".
        String total_distance = total_distance_float.format((float)total_distance_int);

        return total_distance;
    }

    public static String get_String_MotorPWR(int user_pwr){

        NumberFormat user_pwr_num = new DecimalFormat("0");
        user_pwr_num.setRoundingMode(RoundingMode.UP);
        // Uses the same factors as Red_2_Strings, about 4.495 in total, so 10 gives 44.95 and is
        // rounded up to "45".
        double pwr_float = (float)user_pwr*0.1529*0.588*50;
        String user_pwr_format = user_pwr_num.format(pwr_float);
        return user_pwr_format;
    }

    public static String get_MotorPWR_Red_3_Giant(int user_pwr){

        // Multiplies by 6.58, and the int cast drops the fraction, so 10 gives 65.8 and shows
        // "65".
        float motor_power = (float)((float)user_pwr*6.58);
        return String.valueOf((int)motor_power);
    }

    public static String get_String_KCAL(int kcal){
        NumberFormat kcal_num = new DecimalFormat("0");
        kcal_num.setRoundingMode(RoundingMode.UP);
        // A whole count is left unchanged by the round-up format, so 300 shows "300".
        float kcal_float = (float)kcal;
        String kcal_format = kcal_num.format(kcal_float);
        return kcal_format;
    }

    public static String get_String_For_WheelSize(Context context, int progress ){

        String  wheel_size;
        NumberFormat inch_decimal = new DecimalFormat("0.0");
        inch_decimal.setRoundingMode(RoundingMode.DOWN);
        // Each step is an eighth of an inch, truncated to one decimal, and ten millimetres, so 216
        // shows "27.0" and 2160 mm.
        String inch = inch_decimal.format(progress*0.125);

        wheel_size   = context.getResources().getString(R.string.wheelsize_big) + ": " + inch + "\" | " + progress*10 + " mm";
        return wheel_size;
    };

    public static String get_String_For_BatteryCycles(int battery_cycles){

        DecimalFormat battery_cycles_decimal;
        // Below 100 the value appears as a two-decimal fraction, so 45 gives "0.45". From 100 on
        // it is shown whole with half-even rounding, so 350 gives 3.5, shown as "4".
        if(battery_cycles<100) battery_cycles_decimal = new DecimalFormat("0.00");
        else battery_cycles_decimal = new DecimalFormat("0");

        return  battery_cycles_decimal.format((float)battery_cycles/100);
    }

    public static String get_String_ModuleRange(int module_range){
        String range;
        // Zero appears as a dash, and other values as their digits.
        if(module_range == 0) range = "-";
        else range = Integer.toString(module_range);
        return range;
    }

    public static String get_String_BatteryStatus(int battery_status){
        // Values above 100 lose 150, so 175 shows "25" and 101 shows "-49"; 100 or below is shown
        // unchanged.
        if(battery_status>100) battery_status = battery_status - 150;
        return Integer.toString(battery_status);
    }

    public static String get_String_For_Speed(int speed){
        NumberFormat speedNum= new DecimalFormat("0");
        speedNum.setRoundingMode(RoundingMode.DOWN);
        // Whole speeds are shown unchanged, without decimals.
        String current_speed = speedNum.format((float)speed);
        return current_speed;
    }

    public static String get_String_For_Pin(int byte3, int byte2, int byte1, int byte0){

        float pin_float = 0;

        int pin_int;           // pin as int

        // The four bytes are joined by Basic_Methods.getInt32FromBytes, then zero padded to six
        // digits, so 12 shows "000012".
        pin_int = Basic_Methods.getInt32FromBytes(byte3, byte2, byte1, byte0);
        pin_float = pin_int;

        DecimalFormat decimalFormat = new DecimalFormat("000000");

        return decimalFormat.format(pin_int);
    }

    public static String get_String_For_DivideSpeedAt(Context context, int speed){
        // Joins the divide-speed resource and the number with a space and no colon; the unit
        // follows the number directly.
        return context.getResources().getString(R.string.divide_speed_at) + " " + speed + context.getResources().getString(R.string.km_h) + "";
    }

    public static String get_String_For_Activation_LevelHigh(Context context, int level){
        // The three activation level labels share one form: the resource label, a colon, a space
        // and the level number.
        return context.getResources().getString(R.string.level_high) + ": " + level + "";
    }

    public static String get_String_For_Activation_LevelTurbo(Context context, int level){
        return context.getResources().getString(R.string.level_turbo) + ": " + level + "";
    }


    public static String get_String_For_Activation_LevelOff(Context context, int level){
        return context.getResources().getString(R.string.level_off) + ": " + level + "";
    }

    public static String get_String_For_Activation_Light(Context context, int time){
        // The light and walk labels separate the resource text and the time with a single space
        // and no colon.
        return context.getResources().getString(R.string.visibility_light) + " " + time + "";
    }

    public static String get_String_For_Activation_Walk(Context context, int time){
        return context.getResources().getString(R.string.visibility_walk) + " " + time + "";
    }

    public static String get_String_Afterrun_Label(int value, Context context){
        String afterrun;
        // Only exactly 1 selects the active text; any other value selects the not-active text.
        if(value == 1){
        afterrun = context.getResources().getString(R.string.afterrun_active);
        }
        else {
           afterrun = context.getResources().getString(R.string.afterrun_not_active);
        }
        return afterrun;
    };


    //Strings Methods Haibike

    public static String get_String_Afterrun_Value_Haibike(int byte3, int byte2, int byte1, int byte0, Context context){
        // The joined int is divided by 100, so 1234 becomes 12.34.
        float afterrun = Basic_Methods.getInt32FromBytes(byte3, byte2, byte1, byte0)/100.0f;

        String afterrun_string;

        // A positive value gets a minus sign, and two decimals are kept with a comma separator, so
        // 1234 appears as "-12,34 km".
        if(afterrun > 0) afterrun_string = String.format(Locale.GERMAN, "-%.2f", afterrun);
        else afterrun_string = String.format(Locale.GERMAN, "%.2f", afterrun);
        afterrun_string += " km";
        return afterrun_string;
    }

    public static String getStringForModeBosch(final int modeInteger){
        int converted_to_motor_mode = modeInteger;
        String motor_mode_string;
        // Codes of 100 or more carry an added 100, which is removed first, so 104 maps to TURBO.
        if (modeInteger>= 100 )converted_to_motor_mode -= 100;
        // Code 9 is OFF and codes 1 to 8 are the named levels; any other code returns an empty
        // string.
        if (converted_to_motor_mode==0x09)motor_mode_string= "OFF";
        else if (converted_to_motor_mode==0x01)motor_mode_string= "ECO";
        else  if (converted_to_motor_mode== 0x02) motor_mode_string= "TOUR";
        else  if (converted_to_motor_mode== 0x03)motor_mode_string= "SPORT";
        else  if (converted_to_motor_mode==0x04)motor_mode_string= "TURBO";
        else  if (converted_to_motor_mode==0x05)motor_mode_string= "USER1";
        else  if (converted_to_motor_mode==0x06)motor_mode_string= "USER2";
        else  if (converted_to_motor_mode==0x07)motor_mode_string= "USER3";
        else   if (converted_to_motor_mode==0x08)motor_mode_string= "USER4";
        else motor_mode_string="";
        return motor_mode_string;
    }

    public static String get_String_MotorMode_Giant(int mode){
        String motor_mode_string;
        // Most names have two codes that differ only in the 0x10 bit, so 0x06 and 0x16 both give
        // TOUR; ECO has four codes. Unlisted codes fall through to their decimal value, so 0x20
        // shows "32".
        if (mode ==0x0D)motor_mode_string= "OFF";
        else  if(mode ==0x1D)motor_mode_string= "OFF";
        else if (mode ==0x09)motor_mode_string= "ECO";
        else  if(mode ==0x19)motor_mode_string= "ECO";
        else  if(mode ==0x0B)motor_mode_string= "ECO";
        else  if(mode ==0x1B)motor_mode_string= "ECO";
        else  if(mode ==0x07)motor_mode_string= "ECO+";
        else  if(mode ==0x17)motor_mode_string= "ECO+";
        else  if(mode ==0x06)motor_mode_string= "TOUR";
        else  if(mode ==0x16)motor_mode_string= "TOUR";
        else  if(mode ==0x05)motor_mode_string= "TOUR+";
        else  if(mode ==0x15)motor_mode_string= "TOUR+";
        else  if(mode ==0x04)motor_mode_string= "ACTIVE";
        else  if(mode ==0x14)motor_mode_string= "ACTIVE";
        else  if(mode ==0x03)motor_mode_string= "SPORT";
        else  if(mode ==0x13)motor_mode_string= "SPORT";
        else  if(mode ==0x01)motor_mode_string= "POWER";
        else  if(mode ==0x11)motor_mode_string= "POWER";
        else   motor_mode_string= String.valueOf(mode);                         // handle all other cases; display int code

        return motor_mode_string;
    }

    public static String get_String_Afterrun_Value_Red_3_Giant(int byte3, int byte2, int byte1, int byte0, Context context){
        // The joined int is shown without scaling or decimals.
        int afterrun = Basic_Methods.getInt32FromBytes(byte3, byte2, byte1, byte0);

        String afterrun_string;

        // A positive value gets a minus sign, so 42 shows "-42 km", 0 shows "0 km" and -5 shows
        // "-5 km".
        if(afterrun > 0) afterrun_string = "-" + String.valueOf(afterrun);
        else afterrun_string = String.valueOf(afterrun);
        afterrun_string += " km";
        return afterrun_string;
    }



    public static String get_UserPWR_String_Red_3_Giant(int user_pwr){

        // Multiplies by 4.921, and the int cast truncates the result, so 10 gives 49.21 and shows
        // "49".
        float pwr_int = (float)((float)user_pwr*4.921);
        return String.valueOf((int)pwr_int);

    }

    public static String get_String_MotorMode_Haibike(int mode){
        String motor_mode_string;
        // Codes 0 to 5 and 0x44 have names. Any other code returns an empty string, unlike
        // get_String_MotorMode_Giant, which shows the number.
        if (mode ==0x00)motor_mode_string= "OFF";
        else if (mode ==0x01)motor_mode_string= "ECO+";
        else  if(mode ==0x02)motor_mode_string= "ECO";
        else  if(mode ==0x03)motor_mode_string= "STD";
        else  if(mode ==0x04)motor_mode_string= "HIGH";
        else  if(mode ==0x05)motor_mode_string= "EXPWR";
        else  if(mode ==0x44)motor_mode_string= "AUTO";
        else motor_mode_string = "";

        return motor_mode_string;
    }
}
