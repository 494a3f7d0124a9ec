/*
 * Turns raw numeric settings and readings into display strings for several tuning screens, and
 * builds help and warning dialogs chosen by string ids. Label methods read a localized prefix from
 * the Context's resources and append the number, sometimes with a unit. The afterrun and torque
 * methods first assemble a value with BasicMethods.getInt32FromBytes, then scale it, sign it and
 * format it. Each alert method creates a new AlertDialog.Builder, sets a message only when the id
 * matches a known key, adds an OK button and returns the builder without showing it. No state is
 * kept between calls apart from three constant ids, so the methods can be called in any order.
 */
package lordelin.red_3;

import android.app.AlertDialog;
import android.content.Context;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Holds only static members, and being abstract it cannot be instantiated directly, so callers use
 * it as a namespace of helpers.
 */
public abstract class Red_3_Methods {
    /**
     * Only Question_Alerts_Red_SmartSystem compares against this id, so the caller must pass
     * exactly this text to get the unlock message there.
     */
    private static final String ALERT_PREFIX_UNLOCK_MAX_SPEED_SMART_SYSTEM = "tap_Question_Unlock_MaxSpeed";
    /**
     * Only the SmartSystem builder uses this constant, while the other builders compare against
     * the same literal text, so changing the constant alone would split SmartSystem from them.
     */
    private static final String ALERT_PREFIX_PIN = "tap_Question_PIN";
    /**
     * Four builders (Giant, Haibike, Shimano, SmartSystem) share this visibility id, and each maps
     * it to its own message resource, so renaming it changes the key for all four at once.
     */
    private static final String TUNING_VISIBLITITY_TEXT = "tap_Question_Visibility";

    /**
     * Builds the tuning timer label from the R.string.tuning_timer prefix. Values of 10 or more
     * are shown as the number followed by the R.string.sec unit. Anything below 10, including zero
     * and negatives, shows the localized off text instead.
     */
    public static String get_String_TuningTimer_Label(Context context, int days) {
        String result = "";
        // The two branches split every int at 10, so result is never left empty. For example, 45
        // gives "<tuning_timer>: 45 <sec>" and 9 gives "<tuning_timer>: <off>".
        if (days >= 10){
            result = context.getResources().getString(R.string.tuning_timer)+": ";
            result = result + String.valueOf(days);
            result = result+" "+context.getResources().getString(R.string.sec);
        }else if (days < 10){
            result = context.getResources().getString(R.string.tuning_timer)+": ";
            result = result + context.getResources().getString(R.string.off);
        }
        return result;
    }
    /**
     * Builds the divide-speed label as prefix, colon and number, then appends the km_h resource
     * with no space added here. Any gap between number and unit must therefore come from the
     * resource, e.g. 25 gives "<speed_divide_at>: 25<km_h>".
     */
    public static String get_String_SpeedToDivide_Label(Context context, int speed){
        String result = "";
        result = context.getResources().getString(R.string.speed_divide_at);
        result = result +": "+Integer.toString(speed);
        result = result + context.getResources().getString(R.string.km_h);
        return result;
    }
    /**
     * Afterrun distance for Red 3 Giant, shown as an unscaled whole number. A positive raw value
     * is printed with a leading minus. Zero prints "0 km", and a negative value keeps its own
     * sign, e.g. 12 gives "-12 km" and -3 gives "-3 km".
     */
    public static String get_String_Afterrun_Value_Red_3_Giant(int Position_1,int Position_2,int Position_3,int Position_4,Context context){
        int value = 0;
        // The four ints go to BasicMethods.getInt32FromBytes unchanged and in this order, so
        // callers must pass them in the order that helper expects.
        value = BasicMethods.getInt32FromBytes(Position_1,Position_2,Position_3,Position_4);
        return value > 0 ? "-"+String.valueOf(value)+" km" : String.valueOf(value)+" km";

    }
    /**
     * Haibike afterrun: the raw value is divided by 100 and printed with two decimals using German
     * formatting, so the decimal separator is a comma. For example, 1234 becomes 12.34 and prints
     * "-12,34 km", while 0 prints "0,00 km".
     */
    public static String get_String_Afterrun_Value_Haibike(int Position_1,int Position_2,int Position_3,int Position_4,Context context){
        float value = 0;
        // Assigning the int result to a float widens it here, so the division on the next line
        // keeps the fraction.
        value = BasicMethods.getInt32FromBytes(Position_1,Position_2,Position_3,Position_4);
        value = value / 100;

        String s;
        // The sign test runs after scaling, but dividing by a positive constant keeps the sign, so
        // it gives the same branch as testing the raw value.
        if(value > 0){
            s = String.format(Locale.GERMAN, "-%.2f", value);
        }else{
            s = String.format(Locale.GERMAN, "%.2f", value);
        }
        return s+" km";

    }
    /**
     * Bosch afterrun works like the Haibike version but divides by 1000 and prints three decimals
     * with a comma separator. For example, 1234 prints "-1,234 km", 500 prints "-0,500 km" and 0
     * prints "0,000 km".
     */
    public static String get_String_Afterrun_Value_Bosch(int Position_1,int Position_2,int Position_3,int Position_4,Context context){
        float value = 0;
        value = BasicMethods.getInt32FromBytes(Position_1,Position_2,Position_3,Position_4);
        // Float division, so a value below 1000 still yields a nonzero fraction and takes the
        // minus branch when positive.
        value = value / 1000;

        String s;
        if(value > 0){
            s = String.format(Locale.GERMAN, "-%.3f", value);
        }else{
            s = String.format(Locale.GERMAN, "%.3f", value);
        }
        return s+" km";

    }
    /**
     * Red 3 Haibike afterrun: same rule as the Red 3 Giant version, an unscaled whole number with
     * a minus added only for positive values, e.g. 7 gives "-7 km".
     */
    public static String get_String_Afterrun_Value_Red_3_Haibike(int Position_1,int Position_2,int Position_3,int Position_4,Context context){
        int value = 0;
        value = BasicMethods.getInt32FromBytes(Position_1,Position_2,Position_3,Position_4);
        return value > 0 ? "-"+String.valueOf(value)+" km" : String.valueOf(value)+" km";
    }
    /**
     * Giant afterrun divides by 1000 in integer arithmetic before formatting, so the shown
     * kilometres are whole numbers.
     */
    public static String get_String_Afterrun_Value_Giant(int Position_1,int Position_2,int Position_3,int Position_4,Context context){
        int value = 0;
        value = BasicMethods.getInt32FromBytes(Position_1,Position_2,Position_3,Position_4);
        // Integer division truncates toward zero before the sign test. So 2500 gives 2 and prints
        // "-2 km", 999 gives 0 and prints "0 km" with no minus, and -1500 gives -1 and prints "-1
        // km".
        value = value / 1000;
        if(value > 0){
            return "-"+String.valueOf(value)+" km";
        }else{
            return String.valueOf(value)+" km";
        }

    }
    /**
     * Speed offset label. A positive offset gets a minus written in front and two spaces after the
     * colon. Zero or a negative offset is printed as it is after one space. For example, 4 gives
     * "<speed_offset>:  -4 <km_h>" and -4 gives "<speed_offset>: -4 <km_h>".
     */
    public static String get_String_SpeedOffset(Context context, int offset){
        String result = "";
        if (offset > 0){
            result = context.getResources().getString(R.string.speed_offset)+":  -" +
                    Integer.toString(offset)+ " " +context.getResources().getString(R.string.km_h);


        }else{
            result = context.getResources().getString(R.string.speed_offset)+": " +
                    Integer.toString(offset)+ " " +context.getResources().getString(R.string.km_h);

        }

        return result;
    }
    /**
     * Plain "<label>: n" string, with the int appended through string concatenation; the Turbo and
     * Off variants below follow the same pattern with their own resources.
     */
    public static String get_String_Level_High(Context context, int level){
        String result = "";
        result = context.getResources().getString(R.string.level_high)+ ": "+ level;
        return result;
    }
    public static String get_String_Level_Turbo(Context context, int level){
        String result = "";
        result = context.getResources().getString(R.string.level_turbo)+ ": "+ level;
        return result;
    }
    public static String get_String_Level_Off(Context context, int level){
        String result = "";
        result = context.getResources().getString(R.string.level_off)+ ": "+ level;
        return result;
    }
    /**
     * Unlike the level labels, these three visibility labels join the prefix and number with a
     * single space and no colon, e.g. "<visibility_light> 3".
     */
    public static String get_String_Light(Context context,int byte_i){
        String result = "";
        result = context.getResources().getString(R.string.visibility_light)+ " "+ Integer.toString(byte_i);
        return result;
    }
    public static String get_String_Walk(Context context,int byte_i){
        String result = "";
        result = context.getResources().getString(R.string.visibility_walk)+ " "+ Integer.toString(byte_i);
        return result;
    }
    public static String get_String_On_Off(Context context,int byte_i){
        String result = "";
        result = context.getResources().getString(R.string.visibility_on_off)+ " "+ Integer.toString(byte_i);
        return result;
    }
    /**
     * Formats a calorie count with no decimals and no grouping separators, after widening the int
     * to float. Because the input has no fractional part, the UP rounding has nothing to round for
     * values up to 16,777,216, where float stays exact. For example, 250 gives "250".
     */
    public static String get_String_KCAL_Red_Bosch_3_0(int value){
        // Pattern "0" means at least one integer digit and zero fraction digits, so 0 prints "0"
        // rather than an empty string.
        NumberFormat formatter = new DecimalFormat("0");
        formatter.setRoundingMode(RoundingMode.UP);
        return formatter.format((float) value);
    }
    /**
     * Scales the raw value by 0.1529 × 0.588 × 50, which is about 4.495, and truncates toward
     * zero. For example, 100 gives 449.526 and returns "449", while 1 returns "4".
     */
    public static String get_String_MotorPower(int value){
        float pedal_frequency = (float)value;
        String result="";
        // The product is computed in double and narrowed to float. The int cast on the next line
        // then drops the fraction instead of rounding it.
        pedal_frequency = (float)(pedal_frequency * 0.1529 *0.588 * 50);
        result = Integer.toString((int)pedal_frequency);
        return result;
    }
    /**
     * Combines speed and byte_i into one value by passing them as the first two positions of
     * BasicMethods.getInt32FromBytes, with zero for the last two. That value is then divided by
     * (engine_speed / 60) × 6.28 and truncated. For example, engine_speed 120 gives 2 and a
     * divisor of 12.56, so a combined value of 1256 returns "100".
     */
    public static String get_String_Torque_Haibike(int engine_speed,int speed,int byte_i){
        float pedal_frequency = 0;
        //TrueSpeed
        float TrueSpeed_With_Offset = (float) BasicMethods.getInt32FromBytes(speed,byte_i,0,0);
        //Engine_speed
        float Engine_speed_With_Offset = (float) engine_speed;
        // 1. Pedal Frequenz
        if(Engine_speed_With_Offset > 0){
            // This branch runs only for a positive engine_speed. Zero or negative input leaves
            // pedal_frequency at 0 and returns "0", so the division below never divides by zero.
            Engine_speed_With_Offset = ( Engine_speed_With_Offset / 60);
            pedal_frequency = (float)(TrueSpeed_With_Offset / (Engine_speed_With_Offset * 6.28));
        }

        // The int cast truncates toward zero, so 99.9 is shown as "99".
        return (Integer.toString((int)pedal_frequency));
    }
    /**
     * Help dialog for the Giant red 3 screen, driven by the ids shown. Every id is compared with
     * independent ifs, and the ids are distinct, so at most one setMessage runs. An unknown id
     * leaves the builder with no message, so the dialog shows only the OK button. A null id throws
     * NullPointerException at the first equals call, and the caller must create or show the
     * returned builder.
     */
    public static  AlertDialog.Builder Question_Alerts_Red_Giant_3(Context context, String id) {

        AlertDialog.Builder MyAlert = new AlertDialog.Builder(context);

        if (id.equals("tap_Question_MaxSpeed")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_MaxSpeed));
        }
        if (id.equals("tap_Question_TuningTimer")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_TuningTimer));
        }
        if (id.equals("tap_Question_Temporary")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_Temporary));
        }
        if (id.equals("tap_Question_Always")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_Always));
        }
        if (id.equals("tap_Question_TuningActivation_Light")){
            // The tuning-activation, speed-offset, divide, afterrun and troll ids use
            // Giant-specific texts, while the rest reuse the generic tap_Question resources.
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_TuningActivation_Light_Red_Giant_3));
        }
        if (id.equals("tap_Question_TuningActivation_On_Off")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_TuningActivation_On_Off_Red_Giant_3));
        }
        if (id.equals("tap_Question_TuningActivation_Walk")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_TuningActivation_Walk_Red_Giant_3));
        }
        if (id.equals("tap_Question_SpeedOffset")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_SpeedOffset_Red_Giant_3));
        }
        if (id.equals("tap_Question_WheelSize")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_WheelSize));
        }
        if (id.equals("tap_Question_DivideSpeedAt")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_DivideSpeedAt_Red_Giant_3));
        }
        if (id.equals("tap_Question_Afterrun_Manual")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_Afterrun_Manual_Red_Giant_3));
        }
        if (id.equals("tap_Question_Afterrun_Auto")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_Afterrun_Auto_Red_Giant_3));
        }
        if (id.equals("tap_Question_WorkshopMode")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_WorkshopMode));
        }
        if (id.equals(TUNING_VISIBLITITY_TEXT)){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_Visibility));
        }
        if (id.equals("tap_Question_PIN")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_PIN));
        }
        if (id.equals("tap_Question_ModuleName")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_ModuleName));
        }
        if (id.equals("tap_Question_TrollMode")){
            MyAlert.setMessage(context.getResources().getString(R.string.tap_Question_TrollMode_Red_Giant_3));
        }

        // The listener does nothing on purpose, because an AlertDialog button already dismisses
        // the dialog when pressed; the same holds for every builder below.
        MyAlert.setPositiveButton("OK", (dialog, which) -> {
            //Nothing
        });

        return MyAlert;
    }
    /**
     * Haibike red 3 help dialog. Most ids carry the "_Red_Haibike_3" suffix, but
     * TUNING_VISIBLITITY_TEXT, "tap_Question_PIN" and "tap_Question_ModuleName" are the same bare
     * ids the Giant builder accepts. Several suffixed ids still map to generic texts, namely
     * MaxSpeed, TuningTimer, Temporary, Always, WheelSize and WorkshopMode. An unmatched id yields
     * a dialog with only OK.
     */
    public static  AlertDialog.Builder Question_Alerts_Red_Haibike_3(Context MainActivity_context, String id) {

        AlertDialog.Builder MyAlert = new AlertDialog.Builder(MainActivity_context);

        if (id.equals("tap_Question_MaxSpeed_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_MaxSpeed));
        }
        if (id.equals("tap_Question_TuningTimer_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningTimer));
        }
        if (id.equals("tap_Question_Temporary_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Temporary));
        }
        if (id.equals("tap_Question_Always_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Always));
        }
        if (id.equals("tap_Question_TuningActivation_ModeHigh_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningActivation_ModeHigh_Red_Haibike_3));
        }
        if (id.equals("tap_Question_TuningActivation_ModeOff_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningActivation_ModeOff_Red_Haibike_3));
        }
        if (id.equals("tap_Question_TuningActivation_Light_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningActivation_Light_Red_Haibike_3));
        }
        if (id.equals("tap_Question_SpeedOffset_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_SpeedOffset_Red_Haibike_3));
        }
        if (id.equals("tap_Question_WheelSize_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_WheelSize));
        }
        if (id.equals("tap_Question_DivideSpeedAt_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_DivideSpeedAt_Red_Haibike_3));
        }
        if (id.equals("tap_Question_Afterrun_Manual_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Afterrun_Manual_Red_Haibike_3));
        }
        if (id.equals("tap_Question_Afterrun_Auto_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Afterrun_Auto_Red_Haibike_3));
        }
        if (id.equals("tap_Question_WorkshopMode_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_WorkshopMode));
        }
        // Shared ids from here down need no suffix, so the same caller text works in both the
        // Giant and Haibike builders.
        if (id.equals(TUNING_VISIBLITITY_TEXT)){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Visibility));
        }
        if (id.equals("tap_Question_PIN")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_PIN));
        }
        if (id.equals("tap_Question_ModuleName")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_ModuleName));
        }
        if (id.equals("tap_Question_TrollMode_Red_Haibike_3")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TrollMode_Red_Haibike_3));
        }

        MyAlert.setPositiveButton("OK", (dialog, which) -> {
            //Nothing
        });

        return MyAlert;
    }
    /**
     * Shimano 2 help dialog using bare ids like the Giant builder, but only a subset of them, with
     * Shimano-specific texts for light activation, visibility, visibility combination, divide
     * speed, afterrun manual and afterrun set-km. An id the Giant builder accepts but this one
     * does not, such as "tap_Question_SpeedOffset", gives a dialog without a message here.
     */
    public static  AlertDialog.Builder Question_Alerts_Red_Shimano_2(Context MainActivity_context, String id) {

        AlertDialog.Builder MyAlert = new AlertDialog.Builder(MainActivity_context);
        if (id.equals("tap_Question_MaxSpeed")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_MaxSpeed));
        }
        if (id.equals("tap_Question_Temporary")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Temporary));
        }
        if (id.equals("tap_Question_Always")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Always));
        }
        if (id.equals("tap_Question_TuningActivation_Light")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningActivation_Light_Red_Shimano_2_0));
        }
        if (id.equals("tap_Question_TuningTimer")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningTimer));
        }
        if (id.equals(TUNING_VISIBLITITY_TEXT)){
            // The same visibility id that the other builders accept is mapped here to the Shimano
            // 2 text.
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Visibility_Red_Shimano_2_0));
        }
        if (id.equals("tap_Question_VisibilityCombination_Light")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_VisibilityCombination_Light_Red_Shimano_2_0));
        }
        if (id.equals("tap_Question_PIN")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_PIN));
        }
        if (id.equals("tap_Question_ModuleName")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_ModuleName));
        }
        if (id.equals("tap_Question_WheelSize")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_WheelSize));
        }
        if (id.equals("tap_Question_DivideSpeedAt")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_DivideSpeedAt_Red_Shimano_2));
        }
        if (id.equals("tap_Question_Afterrun_Manual")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Afterrun_Manual_Red_Shimano_2_0));
        }
        // The "Afterrun_Set_KM" id is accepted only by the Shimano 2 and SmartSystem builders.
        if (id.equals("tap_Question_Afterrun_Set_KM")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Afterrun_Set_KM_Red_Shimano_2_0));
        }

        MyAlert.setPositiveButton("OK", (dialog, which) -> {
            //Nothing
        });

        return MyAlert;
    }

    /**
     * SmartSystem help dialog accepting the same bare ids as Shimano 2 plus the unlock id.
     * MaxSpeed, Visibility, WheelSize and DivideSpeedAt get SmartSystem texts, while the remaining
     * ids reuse the Shimano 2 or generic resources.
     */
    public static AlertDialog.Builder Question_Alerts_Red_SmartSystem(Context MainActivity_context, String id) {
        AlertDialog.Builder MyAlert = new AlertDialog.Builder(MainActivity_context);

        // --- ALLGEMEINE TUNING EINSTELLUNGEN ---
        if (id.equals("tap_Question_MaxSpeed")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_MaxSpeed_SmartSystem));
        }
        if (id.equals("tap_Question_Temporary")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Temporary));
        }
        if (id.equals("tap_Question_Always")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Always));
        }
        if (id.equals("tap_Question_TuningActivation_Light")){
            // Reuses the Shimano 2 light-activation text; the afterrun and visibility-combination
            // entries below likewise share their text with Question_Alerts_Red_Shimano_2.
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningActivation_Light_Red_Shimano_2_0));
        }
        if (id.equals("tap_Question_TuningTimer")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningTimer));
        }
        if (id.equals(TUNING_VISIBLITITY_TEXT)){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Visibility_SmartSystem));
        }
        if (id.equals("tap_Question_VisibilityCombination_Light")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_VisibilityCombination_Light_Red_Shimano_2_0));
        }
        // Compared through the constant rather than a literal, but the text is equal, so the same
        // PIN id also works in the other builders.
        if (id.equals(ALERT_PREFIX_PIN)){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_PIN));
        }
        if (id.equals("tap_Question_ModuleName")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_ModuleName));
        }
        if (id.equals("tap_Question_WheelSize")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_WheelSize_SmartSystem));
        }
        if (id.equals("tap_Question_DivideSpeedAt")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_DivideSpeedAt_SmartSystem));
        }
        if (id.equals("tap_Question_Afterrun_Manual")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Afterrun_Manual_Red_Shimano_2_0));
        }
        if (id.equals("tap_Question_Afterrun_Set_KM")){
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Afterrun_Set_KM_Red_Shimano_2_0));
        }

        // --- SMART SYSTEM SPEZIFISCHE ALERTS ---
        if (id.equals(ALERT_PREFIX_UNLOCK_MAX_SPEED_SMART_SYSTEM)){
            // Question_Alerts also shows this resource, for
            // "btn_Unlock_MaxSpeed_Question_Listener", so editing the string changes both dialogs.
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.unlock_max_speed_question_message));
        }

        MyAlert.setPositiveButton("OK", (dialog, which) -> {
            //Nothing
        });

        return MyAlert;
    }

    /**
     * Warning dialog for three listener ids, each shown with a red 3 Bosch warning text. Any other
     * id returns a builder with only the OK button and no message, and a null id throws at the
     * first equals.
     */
    public static AlertDialog.Builder Warning_Alerts(Context context, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (id.equals("Listener_OnSeekBarChange_Visibility")) {
            builder.setMessage(context.getResources().getString(R.string.warning_visibility_red_3_bosch));
        }

        if (id.equals("btn_Afterrun_Auto_On_Listener")) {
            builder.setMessage(context.getResources().getString(R.string.warning_afterrun_red_3_bosch));
        }

        if (id.equals("Listener_OnSeekBarChange_TrollMode")) {
            builder.setMessage(context.getResources().getString(R.string.warning_trollmode_red_3_bosch));
        }

        // As in the help builders, the empty listener is enough because the button press dismisses
        // the dialog itself.
        builder.setPositiveButton("OK", (dialog, which) -> {
            // Nichts
        });

        return builder;
    }
    /**
     * One help builder covering Bosch red 3, Shimano red 2 and Haibike red 3 button ids, plus
     * several "_OnClick_Listener" ids with their own texts. All ids are distinct, so at most one
     * message is set, and an unknown id gives an OK-only dialog. Some ids share a resource, e.g.
     * both the tuning-activation and the visibility-combination ModeTurbo ids show
     * tap_Question_Tuning_Activation_Level_Turbo_Red_3_Bosch.
     */
    public static AlertDialog.Builder Question_Alerts(Context MainActivity_context,String id) {
        AlertDialog.Builder MyAlert = new AlertDialog.Builder(MainActivity_context);

        // The divider id is mapped to the max-speed text; the Shimano and Haibike divider ids
        // below follow the same pairing.
        if (id.equals("btn_Divider_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_MaxSpeed_Red_3_Bosch));
        }
        if (id.equals("btn_TuningTimer_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningTimer_Red_3_Bosch));
        }
        if (id.equals("btn_Temporary_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Temporary_Red_3_Bosch));
        }
        if (id.equals("btn_Always_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Always_Red_3_Bosch));
        }
        if (id.equals("btn_TuningActivation_ModeTurbo_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Level_Turbo_Red_3_Bosch));
        }
        if (id.equals("btn_TuningActivation_ModeOff_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Level_Off_Red_3_Bosch));
        }
        if (id.equals("btn_TuningActivation_Light_Bosch_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Light_Red_3_Bosch));
        }
        if (id.equals("btn_TuningActivation_Walk_Bosch_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Walk_Red_3_Bosch));
        }
        if (id.equals("btn_SpeedToDivide_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_SpeedToDivide_Red_3_Bosch));
        }
        if (id.equals("btn_WheelSize_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_WheelSize_Red_3_Bosch));
        }
        // Uses the btn_Question_WorkshopMode resource, not a tap_Question one like its neighbours.
        if (id.equals("btn_WorkshopMode_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.btn_Question_WorkshopMode));
        }
        // Unlike the other Bosch ids, this one has no "_Question" segment, so callers must pass
        // exactly this text.
        if (id.equals("btn_SpeedOffset_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_SpeedOffset_Red_3_Bosch));
        }
        if (id.equals("btn_Visibility_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Visibility_Red_3_Bosch));
        }
        // The four visibility-combination ids reuse the same four tuning-activation texts as the
        // ids just above, so changing one resource changes both dialogs.
        if (id.equals("btn_VisibilityCombination_ModeTurbo_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Level_Turbo_Red_3_Bosch));
        }
        if (id.equals("btn_VisibilityCombination_ModeOff_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Level_Off_Red_3_Bosch));
        }
        if (id.equals("btn_VisibilityCombination_Light_Bosch_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Light_Red_3_Bosch));
        }
        if (id.equals("btn_VisibilityCombination_Walk_Bosch_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Walk_Red_3_Bosch));
        }
        if (id.equals("btn_PIN_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_PIN_Red_3_Bosch));
        }
        if (id.equals("btn_ModuleName_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Modulename_Red_3_Bosch));
        }
        if (id.equals("btn_TrollMode_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TrollMode_Red_3_Bosch));
        }
        if (id.equals("btn_Afterrun_Manual_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_AfterrunManual_Red_3_Bosch));
        }
        if (id.equals("btn_Afterrun_Auto_Question_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_AfterrunAuto_Red_3_Bosch));
        }
        if (id.equals("btn_Unlock_MaxSpeed_Red_3_Bosch")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.btn_Question_UnlockMaxSpeed));
        }
        // The listener-style ids from here to the Shimano block use resources without a product
        // suffix.
        if (id.equals("btn_VisibilityCombination_Walk_Question_OnClick_Listener")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.visibility_combination_walk_question_message));
        }
        if (id.equals("btn_PIN_Question_OnClick_Listener")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.pin_question_message));
        }
        if (id.equals("btn_ModuleName_Question_OnClick_Listener")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.modulname_question_message));
        }
        // Troll-Modus
        if (id.equals("btn_TrollMode_Buttons_Question_OnClick_Listener")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.trollmode_buttons_message));
        }
        if (id.equals("btn_TrollMode_Slider_Question_OnClick_Listener")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.trollmode_slider_message));
        }

        // Afterrun
        if (id.equals("btn_Afterrun_Status_Question_OnClick_Listener")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.afterrun_status_question_message));
        }
        if (id.equals("btn_Afterrun_Auto_Question_OnClick_Listener")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.afterrun_auto_question_message));
        }
        if (id.equals("btn_Unlock_MaxSpeed_Question_Listener")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.unlock_max_speed_question_message));
        }


        // From here the ids end in "_Red_2_Shimano" and map to the Shimano red 2 texts.
        if (id.equals("btn_Divider_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_MaxSpeed_Red_2_Shimano));
        }
        if (id.equals("btn_Temporary_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Temporary_Red_2_Shimano));
        }
        if (id.equals("btn_Always_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Always_Red_2_Shimano));
        }
        if (id.equals("btn_TuningTimer_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_TuningTimer_Red_2_Shimano));
        }
        if (id.equals("btn_TuningActivation_Light_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Tuning_Activation_Red_2_Shimano));
        }
        if (id.equals("btn_SpeedToDivide_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_SpeedToDivide_Red_2_Shimano));
        }
        if (id.equals("btn_WheelSize_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_WheelSize_Red_2_Shimano));
        }
        if (id.equals("btn_VisibilityCombination_Light_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Visibility_Activation_Red_2_Shimano));
        }
        if (id.equals("btn_Visibility_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Visibility_Red_2_Shimano));
        }
        if (id.equals("btn_Afterrun_Manual_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_AfterrunManual_Red_2_Shimano));
        }
        if (id.equals("btn_Afterrun_Set_KM_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Afterrun_Set_KM_Red_2_Shimano));
        }
        if (id.equals("btn_PIN_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_PIN_Red_2_Shimano));
        }
        if (id.equals("btn_ModuleName_Question_Red_2_Shimano")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Modulename_Red_2_Shimano));
        }

        // From here the ids end in "_Red_3_Haibike"; these resources start with tap_ followed by
        // the button name rather than tap_Question_.
        if (id.equals("btn_Divider_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_MaxSpeed_Red_3_Haibike));
        }
        if (id.equals("btn_Temporary_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Temporary_Red_3_Haibike));
        }
        if (id.equals("btn_Always_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Question_Always_Red_3_Haibike));
        }
        if (id.equals("btn_TuningActivation_ModeHigh_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_TuningActivation_ModeHigh_Question_Red_3_Haibike));
        }
        if (id.equals("btn_TuningActivation_Light_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_TuningActivation_Light_Question_Red_3_Haibike));
        }
        if (id.equals("btn_WheelSize_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_WheelSize_Question_Red_3_Haibike));
        }
        if (id.equals("btn_TrollMode_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_TrollMode_Question_Red_3_Haibike));
        }
        if (id.equals("btn_Afterrun_Manual_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Afterrun_Manual_Question_Red_3_Haibike));
        }
        if (id.equals("btn_Afterrun_Auto_Question_Red_3_Haibike")) {
            MyAlert.setMessage(MainActivity_context.getResources().getString(R.string.tap_Afterrun_Auto_Question_Red_3_Haibike));
        }

        MyAlert.setPositiveButton("OK", (dialog, which) -> {
            //Nothing
        });

        return MyAlert;
    }
    /**
     * Max-speed label. The int is widened to float and formatted with pattern "0" and DOWN
     * rounding, which for a whole input prints the number itself. The unit " KM/H" is a fixed
     * literal rather than a resource, so it stays the same in every language. For example, 25
     * gives "<max_speed_red_3>: 25 KM/H".
     */
    public static String get_String_Divider(int value , Context cn) {
        String result = "";

        NumberFormat formatter = new DecimalFormat("0");
        formatter.setRoundingMode(RoundingMode.DOWN);
        result = formatter.format((float) value);
        result = cn.getResources().getString(R.string.max_speed_red_3) + ": " +result+" KM/H";
        return result;
    }

}
