/*
 * Static helpers shared by the app's screens: they assemble little-endian byte values into ints or
 * strings, restyle buttons, and persist UI settings in one SharedPreferences file. Every save
 * method writes a string, and the matching load method parses it back. When the key is absent, a
 * load method falls back to the literal string "null" and then returns a fixed default. So any
 * load may be called before its save, and a few loads (color, settings visibility, label
 * visibility, text size) throw if the stored string does not parse.
 */
package lordelin.neu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import lordelin.ebt.R;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and is used
 * purely through its static methods.
 */
public abstract class Basic_Methods {

    public final static String CONNECTED_DEVICE_ADDRESS = "connected_device_address";

    /**
     * Every preferences method here opens this one file with mode 0 (MODE_PRIVATE), so their keys
     * share a single namespace.
     */
    public final static String PREFS_NAME = "MyPrefsFile";

    /**
     * Mutable statics shared process-wide by any class that touches them; no synchronization
     * guards reads or writes.
     */
    public static double sLongitude;
    public static String sMode;
    public static long sTime;

    public static SharedPreferences PREFS_DATABASE_FIRST_START;

    public static int connected = 1;

    public static int CURRENT_SPEED_TEXT_SIZE_FAKTOR = 3;
    public static final float DIVIDER_MIN_VALUE = 15.0F;
    public static int SPEED_TO_DIVIDE_MIN_VALUE = 10;
    public static int SPEED_TO_DIVIDE_MIN_VALUE_SHIMANO;
    public static int TROLL_TIMER_OFFSET = 10;
    public static int TUNING_TIMER_OFFSET = 10;
    public static int TextZoomConstant = 10;
    public static int defaultTextSize = 140;


    public static String getStringFromBytes16(int valueLSB, int valueMSB) {
        // Little-endian 16-bit join with no masking, so callers must pass 0..255 per byte; e.g.
        // LSB 52, MSB 18 gives 52 + 18*256 = "4660".
        return String.valueOf((valueLSB) + (valueMSB * 256));
    }

    public static int getInt32FromBytes(int[] bytes) {
        int values[] = new int[4];

        for (int i = 0; i < 4; i++) {
            // Array elements may arrive as signed byte values (-128..127); adding 256 maps them
            // back to 0..255 before weighting.
            if (bytes[i] < 0) {
                values[i] = bytes[i] + 256;
            } else {
                values[i] = bytes[i];
            }
        }

        // Little-endian 32-bit join; e.g. {1, 2, 0, 0} gives 1 + 512 = 513. A top byte of 128 or
        // more pushes the sum past Integer.MAX_VALUE, so the result wraps to a negative int.
        return values[0] + values[1] * 256 + values[2] * 65536 + values[3] * 16777216;
    }

    /**
     * Same conversion as the int[] overload; reads only the first four elements and throws
     * ArrayIndexOutOfBoundsException if fewer exist.
     */
    public static int getInt32FromBytes(byte[] bytes) {
        int values[] = new int[4];

        for (int i = 0; i < 4; i++) {
            if (bytes[i] < 0) {
                values[i] = bytes[i] + 256;
            } else {
                values[i] = bytes[i];
            }
        }

        return values[0] + values[1] * 256 + values[2] * 65536 + values[3] * 16777216;
    }

    public static String getStringFromCharArray(int[] values) {
        char[] chars = new char[values.length];

        for (int i = 0; i < values.length; i++) {
            // Each int becomes one UTF-16 char with no decoding; values above 0xFFFF are truncated
            // to their low 16 bits.
            chars[i] = (char) values[i];
        }


        return String.valueOf(chars);
    }

    public static String getStringFromCharArray(byte[] values) {
        char[] chars = new char[values.length];

        for (int i = 0; i < values.length; i++) {
            chars[i] = (char) values[i];
        }

        return String.valueOf(chars);
    }

    public static void setButtonActivated(Button button) {
        button.setTextColor(Color.BLACK);
        button.setBackgroundResource(R.drawable.button_border_white);
    }

    public static void setButtonDeactivated(Button button) {
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.button_border);
    }

    public static void setButtonGray(Button button) {
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(R.drawable.button_border_grey);
    }

    public static void saveLabelColor(int Color, String label, Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(label); //damit gibt es nur 1 string für 1 Textlabel (immer überschreiben)
        // putString replaces any earlier value under label + ".color", so each label keeps exactly
        // one color entry.
        editor.putString(label + ".color", String.valueOf(Color));
        editor.apply();
    }

    public static int loadLabelColor(String label, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        String value = prefs.getString(label + ".color", "null");
        if (value.equals("null")) {
            return Color.WHITE; //default color is white
        } else {
            // The stored string is the decimal int, so Color.WHITE round-trips as "-1"; a
            // non-numeric stored value throws NumberFormatException.
            return Integer.valueOf(value);
        }
    }

    public static void saveLabelVisibility(boolean visibility, String label, Context context) {
        int valToSafe = 0;
        if (visibility) {
            valToSafe = 1;
        }

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(label); //damit gibt es nur 1 string für 1 Textlabel (immer überschreiben)
        // Visibility is stored as "1" or "0" rather than a boolean so it matches the string-based
        // format of the other keys.
        editor.putString(label + ".visibility", String.valueOf(valToSafe));
        editor.apply();
    }


    public static void saveSettingsVisibility(boolean visibility, Context context) {
        int valToSafe = 0;
        if (visibility) {
            valToSafe = 1;
        }

        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("sw_Settings");
        editor.putString("sw_Settings", String.valueOf(valToSafe));
        editor.apply();
    }

    public static boolean loadSettingsVisibility(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        String value = prefs.getString("sw_Settings", "null");
        if (value.equals("null")) {
            return true;
        } else {
            // Only "0" means hidden; any other integer counts as visible, and non-numeric text
            // throws NumberFormatException.
            if (Integer.parseInt(value) == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static int loadLabelVisibility(String label, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        String value = prefs.getString(label + ".visibility", "null");
        if (value.equals("null")) {
            return View.VISIBLE; //default is visible
        } else {
            if (Integer.parseInt(value) == 0) {
                // Returns View constants so callers can pass the result straight to setVisibility;
                // GONE also frees the label's layout space.
                return View.GONE;
            } else {
                return View.VISIBLE;
            }
        }
    }

    //saves text size for all labels
    public static void saveLabelTextSize(float textSize, Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("label_text_size");
        editor.putString("label_text_size", String.valueOf(textSize));
        editor.apply();
    }

    /**
     * Falls back to 135 only when nothing was saved; otherwise it returns the float that
     * saveLabelTextSize wrote.
     */
    public static float loadLabelTextSize(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
        String value = prefs.getString("label_text_size", "null");
        if (value.equals("null")) {
            return 135; //default text size
        } else {
            return Float.parseFloat(value);
        }
    }

    public static int getInt32FromBytes(int Value1, int Value2, int Value3, int Value4) {
        // Unlike the array overloads, it applies no sign correction, so each argument must already
        // lie in 0..255.
        return Value1 + Value2 * 256 + Value3 * 65536 + Value4 * 16777216;
    }

    public static int[] byteToIntArray(byte[] byteValues) {
        int length = byteValues.length;
        int[] intValues = new int[length];
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF gives the unsigned value, e.g. (byte) -56 becomes 200;
            // byteToUnsignedIntArray reaches the same result by adding 256 instead.
            intValues[i] = byteValues[i] & 0xFF;
        }

        return intValues;
    }

    public static int[] byteToUnsignedIntArray(byte[] byteValues) {
        int length = byteValues.length;
        int[] intValues = new int[length];
        for (int i = 0; i < length; i++) {
            if (byteValues[i] < 0) {
                intValues[i] = byteValues[i] + 256;
            } else {
                intValues[i] = byteValues[i];
            }
        }

        return intValues;
    }

    public static void set_Alert_Shown_Flag(String mKey, Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
        String value_to_check = settings.getString(mKey, "null");
        // Writes "true" only while the key is absent, so once set the flag is never changed by
        // this method.
        if (value_to_check.equals("null")) { //nur setzen, wenn vorher noch nicht gesetzt wurde
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(mKey);
            editor.putString(mKey, "true");
            editor.apply();
        }
    }

    public static boolean get_Alert_Shown_Flag(String mKey, Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
        String value_to_check = settings.getString(mKey, "null");
        // Only the exact string "true" counts as shown; an absent key reads as "null" and yields
        // false.
        if (value_to_check.equals("true")) {
            return true;
        } else {
            return false;
        }
    }


    public static void save_ConnectedModuleUUID(Context context, String address) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(CONNECTED_DEVICE_ADDRESS);
        editor.putString(CONNECTED_DEVICE_ADDRESS, address);
        editor.apply();
    }

    public static String load_ConnectedModuleUUID(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
        // Returns the string "null" when no address was saved, so callers must compare against
        // that text, not test for a Java null reference.
        return settings.getString(CONNECTED_DEVICE_ADDRESS, "null");
    }


    public static void save_QuestionMarks_Visibility(Context mContext, boolean visibility) {
        String saveValue = "false";
        if (visibility) {
            saveValue = "true";
        }
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("question_marks_visible");
        editor.putString("question_marks_visible", saveValue);
        editor.apply();
    }

    public static boolean load_QuestionMarks_Visibility(Context mContext) {
        SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
        String value_from_preferences = settings.getString("question_marks_visible", "null");
        if (value_from_preferences.equals("true")) {
            return true;
        } else if (value_from_preferences.equals("false")) {
            return false;
        } else { //this is disired for the first start
            // Persists the default on the first read, so every later call takes the "true" branch
            // until the value is saved as false.
            save_QuestionMarks_Visibility(mContext, true);
            //visible is set to default
            return true;
        }
    }

    public static int getInt16FromBytes(int valueLSB, int valueMSB) {
        return (valueLSB) + (valueMSB * 256);
    }


    public static int getTextColorForValues(int valColor) {
        // Cycles a label through WHITE→GREEN→RED→BLUE→YELLOW→MAGENTA→CYAN and back to WHITE; any
        // color outside this ring also maps to WHITE.
        if (valColor == Color.WHITE) {
            return Color.GREEN;
        } else if (valColor == Color.GREEN) {
            return Color.RED;
        } else if (valColor == Color.RED) {
            return Color.BLUE;
        } else if (valColor == Color.BLUE) {
            return Color.YELLOW;
        } else if (valColor == Color.YELLOW) {
            return Color.MAGENTA;
        } else if (valColor == Color.MAGENTA) {
            return Color.CYAN;
        } else {
            return Color.WHITE;
        }
    }

}
