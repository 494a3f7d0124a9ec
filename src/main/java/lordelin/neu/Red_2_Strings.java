/*
 * Converts raw integers from a module's settings and readings into display labels, number strings,
 * a counter colour and help or warning dialogs. Every method is static and keeps no state, so each
 * result depends only on its arguments and on the string resources reached through the passed
 * Context. Most labels join a localized resource string with a value that is scaled, offset or
 * rounded here. Several counter and mode values carry an added 100 that is stripped before
 * display. The dialog methods return a builder that has not been shown, leaving creation and
 * display to the caller.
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
 * Declares no fields and only static methods; being abstract, it is used through its static
 * helpers.
 */
public abstract class Red_2_Strings {


    public static String get_String_TuningTimer_Label(Context context, int value)
    {
        // Values from 10 upward are shown in seconds, so 25 gives the timer label, ": 25 " and the
        // seconds unit. Anything below 10, zero and negatives included, shows the resource word
        // for off instead.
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
        // The km/h unit follows the number with no space between them, so 25 gives the divide-at
        // label, ": 25" and the unit text.
        return  context.getResources().getString(R.string.speed_divide_at) + ": " + speed + context.getResources().getString(R.string.km_h); //"Divide speed at:"
    }

    public static AlertDialog.Builder Question_Alerts_Red_Shimano_2(Context context, String origin)
    {
        // Picks the help text for the question icon named by origin. The checks are separate ifs
        // on exact, case-sensitive strings, so an unknown origin leaves the dialog without a
        // message, and a null origin throws NullPointerException. Only an OK button is added; its
        // empty handler relies on the dialog closing itself after a button click.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        //Question: what is Max Speed?
        if(origin.equals("tap_Question_MaxSpeed"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_MaxSpeed));
        //Question: what is.... temporary?
        if(origin.equals("tap_Question_Temporary"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_Temporary));
        //Question: what is.... permanent?
        if(origin.equals("tap_Question_Always"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_Always));
        //Question: what is... tuning activation?
        if(origin.equals("tap_Question_TuningActivation_Light"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_TuningActivation_Light_Red_Shimano_2_0));
        //Question: what is... tuning timer?
        if(origin.equals("tap_Question_TuningTimer"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_TuningTimer));
        //Question: what is... tuning visibility?
        if(origin.equals("tap_Question_Visibility"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_Visibility_Red_Shimano_2_0));
        //Question: what is... tuning visibility combination?
        if(origin.equals("tap_Question_VisibilityCombination_Light"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_VisibilityCombination_Light_Red_Shimano_2_0));
        //Question: what is the LordeLin PIN?
        if(origin.equals("tap_Question_PIN"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_PIN));
        //Question: what is module name?
        if(origin.equals("tap_Question_ModuleName"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_ModuleName));
        //Question: what is wheel size?
        if(origin.equals("tap_Question_WheelSize"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_WheelSize));
        //Question: what is divider at or divider speed;
        if(origin.equals("tap_Question_DivideSpeedAt"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_DivideSpeedAt_Red_Shimano_2));
        //Question: what is afterrun manual?
        if(origin.equals("tap_Question_Afterrun_Manual"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_Afterrun_Manual_Red_Shimano_2_0));
        //Question: what is afterrun by km?
        if(origin.equals("tap_Question_Afterrun_Set_KM"))
            alertDialogBuilder.setMessage(context.getResources().getString(R.string.tap_Question_Afterrun_Set_KM_Red_Shimano_2_0));
        // set positive button
        alertDialogBuilder.setPositiveButton("OK", (dialog, id) -> {
            // close dialog window
        });


        // Nothing is displayed here; the caller still has to create and show the dialog.
        return alertDialogBuilder;
    }

    public static AlertDialog.Builder Warning_Alerts(Context context, String origin)
    {
        // Chooses one of three warning texts by the exact name of the listener that raised it. Any
        // other name yields a dialog with only the OK button, and null throws.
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

        return alertDialogBuilder;
    }

    //Basic Methods

    public static String getStringForModeBosch(final int modeInteger){
        // Mode codes of 100 or more carry an added 100, which is removed before the lookup, so 103
        // and 3 both map to SPORT.
        int converted_to_motor_mode = modeInteger;
        String motor_mode_string;
        if (modeInteger>= 100 )converted_to_motor_mode -= 100;
                 // Code 9 is OFF and codes 1 to 8 map to the named levels. Any other value returns
                 // an empty string, for example 0, or 110, which becomes 10 after removing 100.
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

    public static String get_String_For_VisibilitySlider(Context context, int progress){

        String visibility_label;
        // Slider steps up to 120 count two seconds each, so 60 shows 120 seconds; 121 and above
        // show PERMANENT instead of a time.
        if(progress<=120) {
            visibility_label = context.getResources().getString(R.string.visibility) + " " + progress * 2 + " " + context.getResources().getString(R.string.sec_big);
        }
        else {
            visibility_label = context.getResources().getString(R.string.visibility) +" PERMANENT";
        }
        return visibility_label;
    }

    public static String get_String_SpeedOffset(Context context, int progress){

        String speed_offset_string;

        // Positive offsets are shown with a leading minus after two spaces, so 3 appears as "-3".
        // Zero and negative values are printed as they are, so -3 also appears as "-3".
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
        // Paired with get_String_Counter: values of 100 and more, which carry an added 100, are
        // drawn green, and lower values white.
        if(counter_int < 100) color_counter = Color.WHITE;
        else color_counter = Color.GREEN;

        return color_counter;
    }


    public static String get_String_Counter(Context context, int counter_int){

        String counter;

        // Removing the 100 makes 105 display as 5, coloured green by get_Color_Counter, while a
        // plain 5 also displays as 5 but in white.
        if(counter_int >= 100) {
            counter_int -= 100;
        }
        counter = context.getResources().getString(R.string.counter) + " " + counter_int;
        return counter;
    }

    public static String get_String_Divider(int progress, Context context){

        // An int cast to float has no fraction, so the round-down, no-decimal format prints it
        // unchanged; 35 gives the max speed label with "35 KM/H". The unit here is fixed text, not
        // the km_h resource used by the other labels.
        NumberFormat divider = new DecimalFormat("0");
        divider.setRoundingMode(RoundingMode.DOWN);
        String divider_format = divider.format((float) progress);
        String max_speed = context.getResources().getString(R.string.max_speed) + ": " + divider_format + " KM/H";
        // Max Speed: 35 KM/H
        return max_speed;
    }

    public static String get_String_UserPWR(int user_pwr){
        NumberFormat user_pwr_num = new DecimalFormat("0");
        user_pwr_num.setRoundingMode(RoundingMode.UP);
        // Multiplies by 3.5 and rounds any fraction up, so 3 gives 10.5 and shows "11", while 4
        // gives exactly 14.
        float pwr_float = user_pwr *3.5f;
        String user_pwr_format = user_pwr_num.format(pwr_float);
        return user_pwr_format;
    }

    public static String get_String_Distance(int distance_int){
        NumberFormat distance_float = new DecimalFormat("0.000");
        distance_float.setRoundingMode(RoundingMode.DOWN);
        // Divides by 100000 and keeps three decimals, cutting off the rest: 1234567 becomes
        // 12.34567 and shows "12.345". The decimal separator follows the device's default locale,
        // unlike the afterrun values, which are formatted with the German locale.
        String distance = distance_float.format((float)distance_int/100000);

        return distance;
    }

    public static String get_String_Total_Distance_Red_Shimano_2_0(int total_distance_int){
        NumberFormat total_distance_float = new DecimalFormat("0.000");
        total_distance_float.setRoundingMode(RoundingMode.DOWN);
        // Same format as get_String_Distance, but divides by 10000, so 123456 shows "12.345".
        String total_distance = total_distance_float.format((float)total_distance_int/10000);

        return total_distance;
    }

    public static String get_String_MotorPWR(int user_pwr){

        NumberFormat user_pwr_num = new DecimalFormat("0");
        user_pwr_num.setRoundingMode(RoundingMode.UP);
        // The three fixed factors multiply to about 4.495; the product is then rounded up. So 100
        // gives 449.526 and shows "450", and 0 shows "0".
        double pwr_float = (float)user_pwr*0.1529*0.588*50;
        String user_pwr_format = user_pwr_num.format(pwr_float);
        return user_pwr_format;
    }

    public static String get_String_KCAL(int kcal){
        NumberFormat kcal_num = new DecimalFormat("0");
        kcal_num.setRoundingMode(RoundingMode.UP);
        // An int has no fraction, so the round-up setting leaves the count as it is; 250 shows
        // "250".
        float kcal_float = (float)kcal;
        String kcal_format = kcal_num.format(kcal_float);
        return kcal_format;
    }

    public static String get_String_For_WheelSize(Context context, int progress ){

        String  wheel_size;
        NumberFormat inch_decimal = new DecimalFormat("0.0");
        inch_decimal.setRoundingMode(RoundingMode.DOWN);
        // Each slider step is an eighth of an inch, truncated to one decimal, and is also shown as
        // ten millimetres. So 220 gives 27.5 inches and 2200 mm, and 233 gives 29.125, shown as
        // "29.1".
        String inch = inch_decimal.format(progress*0.125);

        wheel_size   = context.getResources().getString(R.string.wheelsize_big) + ": " + inch + "\" | " + progress*10 + " mm";
        return wheel_size;
    };

    public static String get_String_For_BatteryCycles(int battery_cycles){

        DecimalFormat battery_cycles_decimal;
        // Values below 100 are shown as a fraction with two decimals, so 57 gives "0.57". From 100
        // on, the quotient is shown whole with DecimalFormat's default half-even rounding, so 1234
        // gives "12".
        if(battery_cycles<100) battery_cycles_decimal = new DecimalFormat("0.00");
        else battery_cycles_decimal = new DecimalFormat("0");

        return  battery_cycles_decimal.format((float)battery_cycles/100);
    }

    public static String get_String_ModuleRange(int module_range){
        String range;
        // A zero range is shown as a dash, and any other value, negative included, as its decimal
        // digits.
        if(module_range == 0) range = "-";
        else range = Integer.toString(module_range);
        return range;
    }

    public static String get_String_BatteryStatus(int battery_status){
        // Values above 100 are shifted down by 150, so 160 shows "10" and 120 shows "-30"; 100 and
        // below are shown unchanged.
        if(battery_status>100) battery_status = battery_status - 150;
        return Integer.toString(battery_status);
    }

    public static String get_String_For_Speed(int speed){
        NumberFormat speedNum= new DecimalFormat("0");
        speedNum.setRoundingMode(RoundingMode.DOWN);
        // Whole speeds pass unchanged through the round-down format, so 27 shows "27".
        String current_speed = speedNum.format((float)speed);
        return current_speed;
    }

    public static String get_String_For_Pin(int byte3, int byte2, int byte1, int byte0){

        float pin_float = 0;

        int pin_int;           // pin as int

        // Joins the four byte arguments into one int through Basic_Methods.getInt32FromBytes.
        pin_int = Basic_Methods.getInt32FromBytes(byte3, byte2, byte1, byte0);
        pin_float = pin_int;

        // Pads with leading zeros to at least six digits, so 4321 shows "004321"; longer values
        // keep all their digits.
        DecimalFormat decimalFormat = new DecimalFormat("000000");

        return decimalFormat.format(pin_int);
    }

    public static String get_String_Afterrun_Label(int value, Context context){
        String afterrun;
        // Only exactly 1 selects the active text; 0, 2 or any other value selects the not-active
        // text.
        if(value == 1){
            afterrun = context.getResources().getString(R.string.afterrun_active);
        }
        else {
            afterrun = context.getResources().getString(R.string.afterrun_not_active);
        }
        return afterrun;
    };

    public static String get_String_Afterrun_Value_Red_Shimano_2_0(int byte3, int byte2, int byte1, int byte0){
        // The joined int is divided by 100000, so 123456 becomes about 1.23456.
        float afterrun = Basic_Methods.getInt32FromBytes(byte3, byte2, byte1, byte0)/100000.0f;

        String afterrun_string;

        // Positive distances get a minus sign in front, while zero and negative ones are printed
        // as they are. The German locale makes the separator a comma, and %.3f rounds half up, so
        // the example above shows "-1,235 km".
        if(afterrun > 0) afterrun_string = String.format(Locale.GERMAN, "-%.3f", afterrun);
        else afterrun_string = String.format(Locale.GERMAN, "%.3f", afterrun);
        afterrun_string += " km";
        return afterrun_string;
    }


}
