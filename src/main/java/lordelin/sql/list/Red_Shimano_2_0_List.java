/*
 * Shows one stored module's ride values and settings on an Android screen and lets the user change
 * those settings. onCreate sets the layout and the context, then initControls does the rest of the
 * setup. It looks up every view, attaches the listeners, and restores each label's visibility,
 * colour, text size, question-mark state and settings-panel state from BasicMethods' saved
 * preferences. It then fills the values from the database row at the position the superclass
 * supplies. Releasing a slider, or confirming the total-distance dialog, packs a command byte and
 * a value into a byte array and stores it in the shared static characteristic
 * BasicMethods.READ_WRITE_NOTIFICATE_CHAR. Several states, such as dAlways, dTuningTimer and the
 * two light activation counts, are static fields on BasicMethods, so the row load sets them before
 * setAlways and the plus and minus buttons read them.
 */
package lordelin.sql.list;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.red_3.Red_3_Methods;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_List;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

/**
 * Activity for this device type. It relies on Main_Screen_Manager_List for getDeviceName,
 * getDeviceAddress and getPosition, and for the PIN and module-name dialogs it opens through
 * super.
 */
public class Red_Shimano_2_0_List extends Main_Screen_Manager_List {

    @SuppressWarnings("unused")
	private static final String TAG = "Red_Shimano_2_0_List";

    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_5 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * Panel holding the settings controls. The sw_Settings switch moves it between VISIBLE and
     * GONE and saves the choice at once, so initControls can reopen the screen in the same state.
     */
    private LinearLayout linLayoutSettings = null;

    // Textviews
    private TextView txt_CurrentSpeed_Value = null;
    /**
     * The six value views (current, average and max speed, distance, total distance, duration)
     * share one saved text size. ResetView, Zoom and initControls draw current speed at four times
     * that size, while ZoomPlus and ZoomMinus add or subtract the same step on all six.
     */
    private TextView txt_AverageSpeed_Value = null;
    private TextView txt_MaxSpeed_Value = null;
    private TextView txt_Distance_Value = null;
    private TextView txt_TotalDistance_Value = null;
    private TextView txt_Duration_Value = null;
    private TextView txt_PIN_Value = null;
    /**
     * Thirteen question-mark buttons, each opening a help dialog from
     * Red_3_Methods.Question_Alerts with a fixed key. hide_question_marks and show_question_marks
     * switch all thirteen together, so a new one must be added to both methods and to the lookup
     * in initControls.
     */
    private Button btn_Divider_Question = null;
    private Button btn_TuningTimer_Slider_Question = null;
    private Button btn_Temporary_Question = null;
    private Button btn_Always_Question = null;
    private Button btn_TuningActivation_Light_Question = null;
    private Button btn_SpeedToDivide_Question = null;
    private Button btn_WheelSize_Question = null;
    private Button btn_Visibility_Question = null;
    private Button btn_VisibilityCombination_Light_Question = null;
    private Button btn_PIN_Question = null;
    private Button  btn_ModuleName_Question = null;
    private Button btn_Afterrun_Status_Question = null;
    private Button  btn_Afterrun_Set_KM_Question = null;

    /**
     * Tapping one of the first six labels changes the colour of its value view, and long-pressing
     * it hides both label and value. Each action is saved under string keys that initControls
     * reads back.
     */
    private TextView txt_Current_Label = null;
    private TextView txt_Average_Label = null;
    private TextView txt_Max_Label = null;
    private TextView txt_Duration_Label = null;
    private TextView txt_Distance_Label = null;
    private TextView txt_TotalDistance_Label = null;
    private TextView txt_Divider_Label = null;
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;

    /**
     * Counter and text labels for the tuning timer and the two light activations. The light labels
     * are rewritten on each plus or minus press from the static counts on BasicMethods.
     */
    private TextView txt_TuningTimer_Counter_Label = null;
    private TextView txt_TuningActivation_Light_Counter = null;
    private TextView txt_VisibilityActivation_Light_Counter = null;
    private TextView txt_VisibilityActivation_Light_Label = null;
    private TextView txt_TuningActivation_Light_Label = null;
    private TextView txt_TuningTimer_Label = null;

    private TextView txtConnectionStatus = null;
    private TextView txt_ModuleName_Status = null;
    /**
     * Written only by setTuningStatusLabel, which shows red text for 0 and green text for 1.
     */
    private TextView txt_Tuning_Status = null;

    /**
     * Switch that shows or hides linLayoutSettings. Its listener saves the choice, and
     * initControls sets the checked state from the saved value.
     */
    private Switch sw_Settings = null;
    private TextView txt_Afterrun_Label = null;
    private TextView txt_Afterrun_Value = null;
    
    /**
     * Action buttons for this screen. initControls wires most of them to the listeners declared
     * below, and setAlways, setTemporary and set_Afterrun_Button recolour them to show the current
     * state.
     */
    private Button btn_SetModuleName = null;
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;
    private Button btn_Afterrun_Start = null;
    private Button btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Set_KM = null;
    private Button btn_VisibilityActivation_Light_Minus = null;
    private Button btn_VisibilityActivation_Light_Plus = null;
    private Button btn_TuningActivation_Light_Minus = null;
    private Button btn_TuningActivation_Light_Plus = null;
    
    /**
     * SeekBar progress starts at zero, so each bar stores an offset from its real value. Wheel
     * size uses the value minus 150, divider the value minus 15, and speed-to-divide the value
     * minus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE. Visibility and tuning timer use the value
     * directly.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_TuningTimer = null;

    /**
     * Set to this activity in onCreate before initControls runs. Every anonymous listener reaches
     * resources and preferences through getContext(), which returns this field, so it is null
     * until onCreate has run.
     */
    private Context mContext;

    /**
     * Kept from onCreateOptionsMenu so the activity holds a reference to the inflated menu.
     */
    private Menu optionsMenu;

    /**
     * Turns four raw bytes into a distance string with three decimals and the unit km. It is a
     * static helper and reads no activity state, so other classes can call it with their own
     * context.
     */
    public static String get_String_Afterrun_Value(int element_3, int element_2, int element_1, int element_0, Context context){

    	// BasicMethods.getInt32FromBytes joins the four arguments into one int, and that method
    	// decides which argument is the most significant byte.
    	int int_Value = BasicMethods.getInt32FromBytes(element_3, element_2, element_1, element_0);
    	// Divides by 100000 to get kilometres with a fractional part, so 150000 becomes 1.5 and
    	// 2500 becomes 0.025.
    	float float_afterrun_set_KM = int_Value / 100000.0F;

    	String float_afterrun_set_KM_String = "";

    	// A positive value gets a leading minus sign, while zero and negative values keep the sign
    	// the format gives them. Locale.GERMAN makes the decimal separator a comma, so 150000
    	// gives "-1,500 km", 0 gives "0,000 km" and -50000 gives "-0,500 km".
    	if(float_afterrun_set_KM > 0){
    		float_afterrun_set_KM_String = String.format(Locale.GERMAN, "-%.3f", float_afterrun_set_KM);
    	}else{
    		float_afterrun_set_KM_String = String.format(Locale.GERMAN, "%.3f", float_afterrun_set_KM);
    	}

    	
		return float_afterrun_set_KM_String + " km";
    	

    }
    
    /**
     * Long-pressing the total distance value opens a dialog for a whole number of kilometres. On
     * Ok the entry is parsed, range-checked and packed into a three-byte packet for the shared
     * characteristic. Returning true at the end consumes the long press, so no click follows it.
     */
    @SuppressLint("InflateParams")
	private OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {

            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

            alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
            
            final EditText input = new EditText(getContext());
            // A plain number class allows digits only, and the 12-key raw type asks the keyboard
            // for a numeric pad.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            alert.setView(input);
            
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Editable sum = input.getText();

                    // The keyboard is hidden before parsing, so it closes even when the entry is
                    // rejected below.
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(input.getWindowToken(), 0);

                    int totalkilometer;
                    // An empty field, a non-numeric entry or one beyond int range throws
                    // NumberFormatException. The dialog then closes with nothing stored.
                    try{
                        totalkilometer = Integer.parseInt(sum.toString());
                    }catch(NumberFormatException e){
                        return;
                    }

                    // The packet carries only two bytes of distance, so the accepted range is 0 to
                    // 65535 (0xFFFF). Larger or negative numbers return without storing anything.
                    if(totalkilometer > 0xFFFF || totalkilometer < 0){
                        return;
                    }

                    // ByteBuffer writes big-endian by default, so index 3 holds the lowest byte
                    // and index 2 the next one up. Indexes 0 and 1 are always zero after the range
                    // check.
                    byte[] totalkilometerbytes = ByteBuffer.allocate(4).putInt(totalkilometer).array();

                    // The first byte 0x0A is the command code for this packet, followed by the low
                    // and then the high byte of the distance. For example 1234 (0x04D2) gives
                    // {0x0A, 0xD2, 0x04}.
                    byte[] testArray = new byte[]{0x0A, totalkilometerbytes[3], totalkilometerbytes[2]};

                    // Any exception from storing the value is caught and reported to the user with
                    // a short message.
                    try{
                    	// Writes into the static characteristic held by BasicMethods. If that
                    	// field is null, the NullPointerException lands in the catch below and the
                    	// user sees the failure toast.
                    	BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(testArray);
                    }catch(Exception e){
                        Toast.makeText(getContext(), "Gesamtkilometer konnten nicht gesetzt werden", Toast.LENGTH_LONG).show();
                    }
                }
            });

            // Cancel needs no action: the dialog closes and the entry is discarded.
            alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                }
            });

            alert.show();

        	return true;
        }
    };

    /**
     * Updates the wheel size label on every progress change, including those from setProgress, but
     * packs and stores the value only when a touch drag ends. Moving the bar from code therefore
     * never sends anything.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
                // Progress is the wheel size minus 150, so progress 50 shows the label for size
                // 200.
                txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try{
                    // Command 0x03 followed by the wheel size. The cast keeps only the low eight
                    // bits, so 200 becomes the signed byte -56, whose bits are still 0xC8. A sum
                    // above 255 would wrap.
                    byte[] testArray = new byte[]{0x03, (byte) (seekBar.getProgress() + 150)};
                    // Any exception from setValue, including a null characteristic, is swallowed
                    // and the release stores nothing.
                    BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(testArray);
                }catch(Exception e){
                }
            }
        };

    /**
     * Visibility uses the raw progress both for the label and for the stored value, with no
     * offset.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try{
                // Command 0x02 followed by the progress, cut to eight bits by the cast.
                byte[] testArray = new byte[]{0x02, (byte) seekBar.getProgress()};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(testArray);
            }catch(Exception e){
            }
        }
    };

    /**
     * Divider values start at 15, so the label and the stored value both add 15 to the progress.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // For example, releasing at progress 10 stores the packet {0x04, 25}.
            int progress = seekBar.getProgress() + 15;

            try{
                byte[] testArray = new byte[]{0x04, (byte) progress};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(testArray);
            }catch(Exception e){
            }
        }
    };

    /**
     * Speed-to-divide adds BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE to the progress both for the
     * label and for the stored byte, so progress 0 stands for that minimum.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try{
                // Command 0x05 followed by the offset value cut to eight bits, built the same way
                // as the other slider packets.
                byte[] testArray = new byte[]{0x05, (byte) (seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE)};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(testArray);
            }catch(Exception e){

            }
        }
    };

    /**
     * The tuning timer bar only refreshes its label from the raw progress through
     * Red_3_Methods.get_String_TuningTimer_Label, and its release handler stores nothing.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            
        }
    };

    /**
     * The layout must be set before initControls, because every findViewById there needs the
     * inflated views. mContext must be set first too, because initControls and its listeners call
     * getContext().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_shimano_2_0);

        // Title and subtitle come from the device name and address that the superclass holds for
        // the chosen module.
        getActionBar().setTitle(super.getDeviceName());
        getActionBar().setSubtitle(super.getDeviceAddress());
        
        getActionBar().setDisplayHomeAsUpEnabled(true);

        mContext = this;

        initControls();
    }

    /**
     * Returns the activity itself once onCreate has run, and null before that. The inner listeners
     * use it for dialogs, resources and saved preferences.
     */
    public Context getContext(){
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
        super.onDestroy();
    }

    /**
     * Shows or hides the settings panel and saves the choice on each change. initControls attaches
     * this listener before it calls setChecked, so restoring a different saved state runs this
     * code once and saves the same value again.
     */
    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if(b == true){
                linLayoutSettings.setVisibility(View.VISIBLE);

                BasicMethods.saveSettingsVisibility(true, getContext());
            }else{
                linLayoutSettings.setVisibility(View.GONE);

                BasicMethods.saveSettingsVisibility(false, getContext());
            }
        }
    };

    /**
     * Sets the tuning timer bar and label from a raw value, then redraws the Always buttons,
     * because setAlways enables or disables them from BasicMethods.dTuningTimer. Callers must
     * update that static first, as initControls does before calling this method. SeekBar clamps a
     * value beyond its max, while the label still shows the value as given.
     */
    public void set_TuningTimer(int milliseconds){
    	sb_TuningTimer.setProgress(milliseconds);
    	txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(getContext(), milliseconds));
        setAlways(BasicMethods.dAlways);
    }
    
    /**
     * Only 0 and 1 change the text and colour. Any other value leaves the previous status text in
     * place.
     */
    private void setTuningStatusLabel(int dActive){
        if(dActive == 0){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }else if(dActive == 1){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * The Always buttons can be used only while BasicMethods.dTuningTimer is 0. For example, with
     * the timer at 0 and dValue 1, On is shown active and Off inactive. With the timer at 5, both
     * buttons turn gray and are disabled whatever dValue says. With the timer at 0 and dValue 2,
     * both stay enabled but keep their old colours.
     */
    private void setAlways(int dValue) {
        if(BasicMethods.dTuningTimer == 0){
        	btn_Always_Off.setEnabled(true);
        	btn_Always_On.setEnabled(true);

        	if(dValue == 0){
        		BasicMethods.setButtonActivated(btn_Always_Off);
        		BasicMethods.setButtonDeactivated(btn_Always_On);
			}else if(dValue == 1){
				BasicMethods.setButtonDeactivated(btn_Always_Off);
				BasicMethods.setButtonActivated(btn_Always_On);
			}
        }else{

        	BasicMethods.setButtonGray(btn_Always_Off);
        	BasicMethods.setButtonGray(btn_Always_On);
        	btn_Always_Off.setEnabled(false);
        	btn_Always_On.setEnabled(false);
        }
	}

    /**
     * Stored wheel size 200 moves the bar to progress 50. setProgress also fires
     * onProgressChanged, which rewrites the label with the same text, but no drag ends, so nothing
     * is stored to the characteristic.
     */
    public void setWheelSizeSlider(int wheelSize) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(this.getContext(), wheelSize));
        sb_WheelSize.setProgress(wheelSize - 150);
    }
    
    /**
     * Records the state in the static BasicMethods.dTemporary before recolouring. A value other
     * than 0 or 1 is still stored, but both buttons keep their old colours.
     */
    private void setTemporary(int dValue) {
    	BasicMethods.dTemporary = dValue;

        if(dValue == 0){
        	BasicMethods.setButtonActivated(btn_Temporary_Off);
        	BasicMethods.setButtonDeactivated(btn_Temporary_On);
        }else if(dValue == 1){
        	BasicMethods.setButtonDeactivated(btn_Temporary_Off);
        	BasicMethods.setButtonActivated(btn_Temporary_On);
        }
	}

    /**
     * Reverses the offset used by the speed-to-divide bar. A value equal to
     * DIVIDE_SPEED_AT_MIN_VALUE puts the bar at progress 0, and a smaller value gives negative
     * progress, which SeekBar clamps to 0.
     */
    private void setSpeedToDivide(int value){
        sb_SpeedToDivide.setProgress(value - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(this.getContext(), value));
    }

    /**
     * Visibility has no offset, so the stored value is also the bar position and the label input.
     */
    public void setVisibilitySlider(int visibility) {
        sb_Visibility.setProgress(visibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, visibility));
    }
    
    /**
     * Reverses the divider offset, so a stored 25 sets progress 10. A value below 15 gives
     * negative progress, which SeekBar clamps to 0.
     */
    public void setDivider(int dividerValue){
        sb_Divider.setProgress((dividerValue - 15));
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(dividerValue, this.getContext()));
    }
    
    /**
     * Packs cmd and progress into two bytes, each cut to its low eight bits, and stores them in
     * BasicMethods.READ_WRITE_NOTIFICATE_CHAR, the same target the slider listeners use.
     * Exceptions are swallowed.
     */
    private void writeCharacteristic(int cmd, int progress, BluetoothGattCharacteristic readWriteNotificationChar) {
    	try{
            byte[] valueArray = new byte[]{(byte) cmd, (byte) progress};
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(valueArray);
    	}catch(Exception e){
    		
    	}
        
    }

    // Reset the View to default values
    private void ResetView(){
    	// Current speed gets four times defaultTextSize and the other five get defaultTextSize
    	// itself, the same four-to-one ratio that Zoom and initControls use.
    	txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize * 4);
    	txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
    	txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
    	txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
    	txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
    	txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        // The saved size becomes the base size initControls reads at the next start. Because the
        // total distance view was just set to defaultTextSize, this saves exactly that value.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), this.getContext());

        // Makes every value and label visible again, which undoes any long-press hides from the
        // listeners below.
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

        // Current, average and max speed are set white twice. The repeated calls set the same
        // colour, so the result is six white value views.
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
    	txt_TotalDistance_Value.setTextColor(Color.WHITE);

        // Saves white under every value key, including RPM, torque, power, battery and calorie
        // keys that this screen has no views for. The keys are plain strings and must match those
        // read by loadLabelColor in initControls exactly.
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", this.getContext());

        // These calls write white again under keys already saved above, so their order and
        // repetition do not change the stored result.
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentSpeed_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentRPM_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentTorque_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentUserPWR_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_CurrentMotorPWR_Value", this.getContext());

        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageSpeed_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageRPM_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageTorque_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageUserPWR_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageMotorPWR_Value", this.getContext());

        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxSpeed_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxRPM_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxTorque_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxUserPWR_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_MaxMotorPWR_Value", this.getContext());

        BasicMethods.saveLabelColor(Color.WHITE, "txt_Battery_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_AverageBattPerKM_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_ModuleRange_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_Duration_Value", this.getContext());
    	BasicMethods.saveLabelColor(Color.WHITE, "txt_BatteryCycles_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_KCAL_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_Distance_Value", this.getContext());
        BasicMethods.saveLabelColor(Color.WHITE, "txt_TotalDistance_Value", this.getContext());

    	// Saves every label and value as visible, so the long-press hides stay undone after a
    	// restart. Some keys appear more than once, and each repeat writes the same true.
    	BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Value", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Value", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxTorque_Value", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxUserPWR_Value", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value", this.getContext());

        BasicMethods.saveLabelVisibility(true, "txt_Battery_Label", this.getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Battery_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageBattPerKM_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageBattPerKM_Label", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_ModuleRange_Value", this.getContext());
        BasicMethods.saveLabelVisibility(true, "txt_ModuleRange_Label", this.getContext());

        BasicMethods.saveLabelVisibility(true, "txt_Duration_Value", this.getContext());
        BasicMethods.saveLabelVisibility(true, "txt_Duration_Label", this.getContext());

        BasicMethods.saveLabelVisibility(true, "txt_BatteryCycles_Value", this.getContext());
        BasicMethods.saveLabelVisibility(true, "txt_BatteryCycles_Label", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_MotorMode_Value", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_RPM_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_Torque_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_UserPWR_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MotorPWR_Label", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_Average_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageRPM_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageTorque_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageUserPWR_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Value", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_Max_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxTorque_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxUserPWR_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_Distance_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_Distance_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_KCAL_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_KCAL_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_TotalDistance_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_TotalDistance_Label", this.getContext());

    	BasicMethods.saveLabelVisibility(true, "txt_Current_Label", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentSpeed_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentTorque_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentUserPWR_Value", this.getContext());
    	BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Value", this.getContext());

    }
    
    /**
     * Adds BasicMethods.TextZoomConstant to each of the six sizes, current speed included. After a
     * zoom, current speed is therefore no longer exactly four times the others until the next
     * restart or Zoom.
     */
    private void ZoomPlus(){
    	txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);

        // Only the duration view's size is saved, and initControls later applies it to five views
        // and four times it to current speed.
        BasicMethods.saveLabelTextSize(txt_Duration_Value.getTextSize(), this.getContext());
    }
    
    /**
     * Mirror of ZoomPlus: subtracts the same step from all six views and saves the duration view's
     * new size as the base.
     */
    private void ZoomMinus(){
    	txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
    	txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
    	txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
    	txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
    	txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
    	txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);

        BasicMethods.saveLabelTextSize(txt_Duration_Value.getTextSize(), this.getContext());
    }

    /**
     * Handles the three menu entries this screen knows, and returns true for them. Any other item,
     * such as the home arrow enabled in onCreate, goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	switch (item.getItemId()) {
 
        case R.id.opt_hidequestionmarks:
            // Flips the saved question-mark flag and applies it. The flag is read again in the
            // else branch, and since both branches cover true and false, exactly one of them runs.
            if(BasicMethods.load_QuestionMarks_Visibility(this.getContext()) == true){
                hide_question_marks();
                BasicMethods.save_QuestionMarks_Visibility(this.getContext(), false);
            }else if(BasicMethods.load_QuestionMarks_Visibility(this.getContext()) == false){
                show_question_marks();
                BasicMethods.save_QuestionMarks_Visibility(this.getContext(), true);
            }
            break;
        // Opens a slider dialog that sets all value text sizes at once.
        case R.id.opt_textsize:
            onTextSize();
            break;
        // Restores default sizes, white colours and full visibility, and saves them all.
        case R.id.opt_reset:
            ResetView();
			break;

	    default:
	            return super.onOptionsItemSelected(item);
    	}
 
    	return true;
	}

    /**
     * Keeps the menu reference, adds the entries from main_screen_menu, then lets the superclass
     * add or adjust its own items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu optionsMenu){
        this.optionsMenu = optionsMenu;

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_screen_menu, optionsMenu);

        return super.onCreateOptionsMenu(optionsMenu);
    }

    /**
     * The slider runs from 0 to 300 pixels for the base size, and current speed follows at four
     * times that.
     */
    private void onTextSize() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(300);

        builder.setTitle("Schriftgröße ändern");
        builder.setView(seekBar);

        // The start position is set before the listener is attached, so opening the dialog does
        // not call Zoom. A current size above 300 px is clamped by SeekBar to 300.
        seekBar.setProgress(get_TextSize());
        
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applies and saves the size on every step of the drag, not only on release, so
                // closing the dialog needs no extra save.
                Zoom(progress);
             }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                
            }
        });

        builder.show();
    }

    /**
     * Returns the max speed view's size in pixels, cut to an int. Max speed is always one of the
     * base-size views, never the four-times view.
     */
    public int get_TextSize(){
        return (int) txt_MaxSpeed_Value.getTextSize();
    }

    /**
     * For example, progress 40 sets current speed to 160 px, the other five to 40 px, and saves 40
     * as the base size for the next start.
     */
    public void Zoom(int progress){
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress * 4);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,progress);    
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,progress);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,progress);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,progress);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,progress);

        BasicMethods.saveLabelTextSize(progress, this.getContext());
    }

    /**
     * Hides the thirteen help buttons by removing them from layout with GONE, so their space
     * closes up.
     */
    public void hide_question_marks(){
        btn_Divider_Question.setVisibility(View.GONE);
        btn_TuningTimer_Slider_Question.setVisibility(View.GONE);
        btn_Temporary_Question.setVisibility(View.GONE);
        btn_Always_Question.setVisibility(View.GONE);
        btn_TuningActivation_Light_Question.setVisibility(View.GONE);
        btn_SpeedToDivide_Question.setVisibility(View.GONE);
        btn_WheelSize_Question.setVisibility(View.GONE);
        btn_Visibility_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.GONE);
        btn_PIN_Question.setVisibility(View.GONE);
        btn_ModuleName_Question.setVisibility(View.GONE);
        btn_Afterrun_Status_Question.setVisibility(View.GONE);
        btn_Afterrun_Set_KM_Question.setVisibility(View.GONE);
    }

    /**
     * Shows the same thirteen buttons that hide_question_marks removes.
     */
    public void show_question_marks(){
        btn_Divider_Question.setVisibility(View.VISIBLE);
        btn_TuningTimer_Slider_Question.setVisibility(View.VISIBLE);
        btn_Temporary_Question.setVisibility(View.VISIBLE);
        btn_Always_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(View.VISIBLE);
        btn_SpeedToDivide_Question.setVisibility(View.VISIBLE);
        btn_WheelSize_Question.setVisibility(View.VISIBLE);
        btn_Visibility_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.VISIBLE);
        btn_PIN_Question.setVisibility(View.VISIBLE);
        btn_ModuleName_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Set_KM_Question.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the current label and the current speed value, then saves false under six keys,
     * including RPM, torque and power keys that this screen has no views for. Only ResetView sets
     * these keys back to visible. Returning true consumes the press, so the tap-to-colour listener
     * on the same label does not run.
     */
    private OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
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
     * Average-label counterpart of the current-label long press: hides the label and its value,
     * and saves false for the six average keys.
     */
    private OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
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
     * Max-label counterpart: hides the label and its value, and saves false for the six max keys.
     */
    private OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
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
     * Hides the duration value and label and saves both as hidden, with no extra keys.
     */
    private OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
            
            return true;
        }
    };

    /**
     * Hides the distance value and label and saves both as hidden.
     */
    private OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
            
            return true;
        }
    };

    /**
     * Hides the total distance value and label and saves both as hidden. The value itself also
     * carries the long-press distance dialog, which stays unreachable while the value is hidden.
     */
    private OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());

            return true;
        }
    };

    /**
     * Replaces the value's colour with the one BasicMethods.getTextColorForValues returns for the
     * current colour. It then saves the colour the view now holds, so repeated taps step through
     * whatever sequence that method defines.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
        }
    };

    /**
     * Same colour step for the average speed value, saved under its own key.
     */
    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
        }
    };

    /**
     * Same colour step for the max speed value.
     */
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };

    /**
     * Same colour step for the duration value.
     */
    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    /**
     * Same colour step for the distance value.
     */
    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    /**
     * Same colour step for the total distance value, which initControls restores together with the
     * other five.
     */
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };

    private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            ZoomMinus();
        }
    };

    private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            ZoomPlus();
        }
    };

    private View.OnClickListener btnResetViewListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            ResetView();
        }
    };

    /**
     * The PIN dialog belongs to the superclass and is called through the qualified super so the
     * inner class reaches it.
     */
    private View.OnClickListener btnSetPINListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            Red_Shimano_2_0_List.super.show_Alert_PIN();
        }
    };

    /**
     * The module-name dialog also belongs to the superclass and is reached through the qualified
     * super.
     */
    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            Red_Shimano_2_0_List.super.show_Alert_ModuleName();
        }
    };

    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            
        }
    };

    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            
        }
    };

    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            
        }
    };

    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            
        }
    };

    private OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener(){

        @Override
        public void onClick(View view) {
            
        }
    };

    /**
     * Counts up from 0 to 20 and wraps: 7 becomes 8, while 20 or any higher value becomes 0. The
     * label is then rebuilt from the new static value.
     */
    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener(){
    	@Override
    	public void onClick(View view) {
    		if(BasicMethods.dTuningActivationLight < 20){
                BasicMethods.dTuningActivationLight++;
    		}else if(BasicMethods.dTuningActivationLight >= 20){
    		    BasicMethods.dTuningActivationLight = 0;
            }
            txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dTuningActivationLight));
    	}
    };

    /**
     * Counts down and wraps: 7 becomes 6, and 0 becomes 20. A negative value matches neither
     * branch and stays as it is.
     */
    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener(){
    	@Override
    	public void onClick(View view) {
    		if(BasicMethods.dTuningActivationLight > 0){
                BasicMethods.dTuningActivationLight--;
    		}else if(BasicMethods.dTuningActivationLight == 0){
    		    BasicMethods.dTuningActivationLight = 20;
            }
            txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dTuningActivationLight));
    	}
    };

    /**
     * Same 0 to 20 wrap for the visibility count. It builds its label with
     * getStringForTuningActivationLightLabel, the same text function the tuning count uses.
     */
    private View.OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener(){
    	@Override
    	public void onClick(View view) {
    		if(BasicMethods.dVisibilityActivationLight < 20){
                BasicMethods.dVisibilityActivationLight++;
    		}else if(BasicMethods.dVisibilityActivationLight >= 20){
    		    BasicMethods.dVisibilityActivationLight = 0;
            }
            txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dVisibilityActivationLight));
    	}
    };

    /**
     * Downward wrap for the visibility count: 0 becomes 20, and a negative value is left
     * unchanged.
     */
    private View.OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener(){
    	@Override
    	public void onClick(View view) {
    		if(BasicMethods.dVisibilityActivationLight > 0){
                BasicMethods.dVisibilityActivationLight--;
    		}else if(BasicMethods.dVisibilityActivationLight == 0){
    		    BasicMethods.dVisibilityActivationLight = 20;
            }
            txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dVisibilityActivationLight));
    	}
    };
    
    private View.OnClickListener btn_Afterrun_Start_Listener = new View.OnClickListener(){
    	@Override
    	public void onClick(View view) {
    		
    	}
    };
    
    /**
     * Only 1 shows Start as active. Any other value, including 0 used by initControls, shows Stop
     * as active.
     */
    public void set_Afterrun_Button(int dAfterrun){
        if(dAfterrun == 1){
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        }else{
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }

    /**
     * Builds text such as "5 | 20" from the timer value and the maximum.
     */
    public void set_TuningTimerLabel(int TuningTimer, int max_Counter){
        txt_TuningTimer_Counter_Label.setText(TuningTimer + " | " + max_Counter);
    }

    /**
     * Each question listener passes a fixed key to Red_3_Methods.Question_Alerts and shows the
     * dialog it returns. The key strings must match the keys that method knows.
     */
    private View.OnClickListener btn_Divider_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_Divider_Question_Red_2_Shimano").show(); 
        }
    };

    private View.OnClickListener btn_TuningTimer_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_TuningTimer_Question_Red_2_Shimano").show(); 
        }
    };

    private View.OnClickListener btn_Temporary_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_Temporary_Question_Red_2_Shimano").show(); 
        }
    };

    private View.OnClickListener btn_Always_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_Always_Question_Red_2_Shimano").show(); 
        }
    };

    /**
     * The listeners that use keys ending in _Red_3_Bosch are declared here, but initControls
     * attaches none of them to a button.
     */
    private View.OnClickListener btn_TuningActivation_ModeTurbo_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_ModeTurbo_Question_Red_3_Bosch").show(); 
        }
    };

    private View.OnClickListener btn_TuningActivation_ModeOff_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_ModeOff_Question_Red_3_Bosch").show(); 
        }
    };

    private View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Light_Question_Red_2_Shimano").show(); 
        }
    };

    private View.OnClickListener btn_TuningActivation_Walk_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Walk_Bosch_Question_Red_3_Bosch").show(); 
        }
    };

    private View.OnClickListener btn_SpeedToDivide_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_SpeedToDivide_Question_Red_2_Shimano").show(); 
        }
    };

    private View.OnClickListener btn_WheelSize_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_WheelSize_Question_Red_2_Shimano").show(); 
        }
    };

    @SuppressWarnings("unused")
	private View.OnClickListener btn_WorkshopMode_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_WorkshopMode_Question_Red_3_Bosch").show(); 
        }
    };

    @SuppressWarnings("unused")
	private View.OnClickListener btn_SpeedOffset_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_SpeedOffset_Red_3_Bosch").show(); 
        }
    };

    private View.OnClickListener btn_Visibility_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_Visibility_Question_Red_2_Shimano").show(); 
        }
    };

    private View.OnClickListener btn_VisibilityCombination_ModeTurbo_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_ModeTurbo_Question_Red_3_Bosch").show(); 
        }
    };

    private View.OnClickListener btn_VisibilityCombination_ModeOff_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_ModeOff_Question_Red_3_Bosch").show(); 
        }
    };

    private View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_Light_Question_Red_2_Shimano").show(); 
        }
    };

    private View.OnClickListener btn_VisibilityCombination_Walk_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_Walk_Bosch_Question_Red_3_Bosch").show(); 
        }
    };

    private View.OnClickListener btn_PIN_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_PIN_Question_Red_2_Shimano").show();
        }
    };

    private View.OnClickListener btn_ModuleName_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_ModuleName_Question_Red_2_Shimano").show();
        }
    };

    @SuppressWarnings("unused")
	private View.OnClickListener btn_TrollMode_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_TrollMode_Question_Red_3_Bosch").show();
        }
    };

    /**
     * initControls attaches this listener to btn_Afterrun_Status_Question, even though its key
     * names a manual afterrun help text.
     */
    private View.OnClickListener btn_Afterrun_Manual_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_Afterrun_Manual_Question_Red_2_Shimano").show(); 
        }
    };
    
    /**
     * Help for the afterrun kilometre button, attached to btn_Afterrun_Set_KM_Question.
     */
    private View.OnClickListener btn_Afterrun_Set_KM_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_Afterrun_Set_KM_Question_Red_2_Shimano").show(); 
        }
    };

    @SuppressWarnings("unused")
	private View.OnClickListener btn_Unlock_MaxSpeed_Question_Listener = new View.OnClickListener()
    {
        // Der Listener reagiert auf einen Touch des Buttons
        public void onClick(View v)
        {
        	Red_3_Methods.Question_Alerts(getContext(), "btn_Unlock_MaxSpeed_Red_3_Bosch").show(); 
        }
    };

    /**
     * The order is fixed: find the views, attach the listeners, restore the saved display state,
     * then load the database row. The row loading moves sliders and sets labels, which relies on
     * the listeners already being attached, and the question-mark step needs its buttons found
     * first.
     */
    private void initControls(){

        linLayoutSettings = (LinearLayout)findViewById(R.id.linLayout_Settings);

        // Switches
        sw_Settings = (Switch)findViewById(R.id.sw_Settings);

        // Einstellungen Label
        txt_Divider_Label = (TextView)findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = (TextView)findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView)findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView)findViewById(R.id.txt_Visibility_Label);

        // The label fields bind to the ids ending in Speed_Label, so txt_Current_Label is the view
        // with id txt_CurrentSpeed_Label.
        txt_Current_Label = (TextView)findViewById(R.id.txt_CurrentSpeed_Label);
        txt_Average_Label = (TextView)findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView)findViewById(R.id.txt_MaxSpeed_Label);
        txt_Duration_Label = (TextView)findViewById(R.id.txt_Duration_Label);
        txt_Distance_Label = (TextView)findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView)findViewById(R.id.txt_TotalDistance_Label);

        txt_SpeedToDivide_Label = (TextView)findViewById(R.id.txt_SpeedToDivide_Label);

        // Values
        txt_TuningTimer_Counter_Label = (TextView)findViewById(R.id.txt_TuningTimer_Counter_Label);
        txt_VisibilityActivation_Light_Counter = (TextView) findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Light_Label = (TextView) findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_TuningActivation_Light_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Light_Label = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_Afterrun_Label = (TextView)findViewById(R.id.txt_Afterrun_Label);
        txt_TuningTimer_Label = (TextView)findViewById(R.id.txt_TuningTimer_Label);
        txt_CurrentSpeed_Value = (TextView)findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView)findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView)findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = (TextView)findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = (TextView)findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = (TextView)findViewById(R.id.txt_Duration_Value);
        txt_PIN_Value = (TextView)findViewById(R.id.txt_PIN_Value);
        txt_Afterrun_Value = (TextView)findViewById(R.id.txt_Afterrun_Value);

        // Sliders
        sb_WheelSize = (SeekBar)findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar)findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar)findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar)findViewById(R.id.sb_SpeedToDivide);
        sb_TuningTimer = (SeekBar)findViewById(R.id.sb_TuningTimer);

        btn_SetModuleName = (Button)findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On = (Button)findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button)findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button)findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button)findViewById(R.id.btn_Always_Off);
        btn_SetPin = (Button)findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = (Button)findViewById(R.id.btn_Reset_Speedo);
        btn_Afterrun_Start = (Button)findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button)findViewById(R.id.btn_Stop_Afterrun);
    	btn_Afterrun_Set_KM = (Button)findViewById(R.id.btn_Afterrun_Set_KM);
        btn_TuningActivation_Light_Minus = (Button)findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button)findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_VisibilityActivation_Light_Minus = (Button)findViewById(R.id.btn_VisibilityActivation_Light_Minus);
    	btn_VisibilityActivation_Light_Plus = (Button)findViewById(R.id.btn_VisibilityActivation_Light_Plus);

        // Bekommt den Listener zugewiesen
        sb_Divider.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_WheelSize);
        sb_TuningTimer.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_TuningTimer);
        
        txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView)findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView)findViewById(R.id.txt_Tuning_Status);

        // Nun, da die buttons erstellt wurden, können sie dem Listener zugewiesen werden
        sw_Settings.setOnCheckedChangeListener(this.swSettingsListener);

        // Tapping a label steps its value's colour, and long-pressing the total distance value
        // opens the kilometre dialog. That long-press listener is set again further down with the
        // same object.
        txt_Current_Label.setOnClickListener(this.txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(this.txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(this.txt_MaxLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(this.txt_DurationLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(this.txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(this.txt_TotalDistanceLabel_OnClickListener);
        txt_TotalDistance_Value.setOnLongClickListener(this.mTotalDistanceLongClickListener);

        // Wires the action buttons. The light plus and minus buttons change the static counts on
        // BasicMethods, which the row load sets further down.
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);
        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
        btn_SetPin.setOnClickListener(btnSetPINListener);
        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
        btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);
        btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        
        // Long-press hides for the six labels. Each hide is saved and stays in effect until
        // ResetView runs.
        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
        txt_TotalDistance_Value.setOnLongClickListener(this.mTotalDistanceLongClickListener);

        // Question Marks
        btn_Divider_Question = (Button)findViewById(R.id.btn_Divider_Question);
        // These lookups must come before the question-mark visibility step, because
        // show_question_marks and hide_question_marks touch all thirteen buttons.
        btn_TuningTimer_Slider_Question = (Button)findViewById(R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = (Button)findViewById(R.id.btn_Temporary_Question);
        btn_Always_Question = (Button)findViewById(R.id.btn_Always_Question);
        btn_TuningActivation_Light_Question = (Button)findViewById(R.id.btn_TuningActivation_Light_Question);
        btn_SpeedToDivide_Question = (Button)findViewById(R.id.btn_SpeedToDivide_Question);
        btn_WheelSize_Question = (Button)findViewById(R.id.btn_WheelSize_Question);
        btn_Visibility_Question = (Button)findViewById(R.id.btn_Visibility_Question);
        btn_VisibilityCombination_Light_Question = (Button)findViewById(R.id.btn_VisibilityCombination_Light_Question);
        btn_PIN_Question = (Button)findViewById(R.id.btn_PIN_Question);
        btn_ModuleName_Question = (Button)findViewById(R.id.btn_ModuleName_Question);
        btn_Afterrun_Status_Question = (Button)findViewById(R.id.btn_Afterrun_Status_Question);
        btn_Afterrun_Set_KM_Question = (Button)findViewById(R.id.btn_Afterrun_Set_KM_Question);

        // Binds each help button to its listener. The afterrun status button gets the manual
        // afterrun listener.
        btn_Divider_Question.setOnClickListener(btn_Divider_Question_OnClick_Listener);
        btn_TuningTimer_Slider_Question.setOnClickListener(btn_TuningTimer_Question_OnClick_Listener);
        btn_Temporary_Question.setOnClickListener(btn_Temporary_Question_OnClick_Listener);
        btn_Always_Question.setOnClickListener(btn_Always_Question_OnClick_Listener);
        btn_TuningActivation_Light_Question.setOnClickListener(btn_TuningActivation_Light_Question_OnClick_Listener);
        btn_SpeedToDivide_Question.setOnClickListener(btn_SpeedToDivide_Question_OnClick_Listener);
        btn_WheelSize_Question.setOnClickListener(btn_WheelSize_Question_OnClick_Listener);
        btn_Visibility_Question.setOnClickListener(btn_Visibility_Question_OnClick_Listener);
        btn_VisibilityCombination_Light_Question.setOnClickListener(btn_VisibilityCombination_Light_Question_OnClick_Listener);
        btn_PIN_Question.setOnClickListener(btn_PIN_Question_OnClick_Listener);
        btn_ModuleName_Question.setOnClickListener(btn_ModuleName_Question_OnClick_Listener);
        btn_Afterrun_Status_Question.setOnClickListener(btn_Afterrun_Manual_Question_OnClick_Listener);
        btn_Afterrun_Set_KM_Question.setOnClickListener(btn_Afterrun_Set_KM_Question_OnClick_Listener);

        // loadLabelVisibility returns a View visibility constant, which is passed straight to
        // setVisibility.
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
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

        // Restores each value's saved colour, which ResetView and the label taps write under the
        // same keys.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));
        
        // Sets both the panel and the switch. Setting the switch fires its listener when the
        // checked state changes, and the listener saves the same choice again.
        if(BasicMethods.loadSettingsVisibility(this.getContext()) == true){
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        }else{
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }

        // One saved base size drives all six views, with current speed at four times it. The same
        // rule is used by ResetView and Zoom.
        float textSize = BasicMethods.loadLabelTextSize(this.getContext());

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 4);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);    
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        // Wenn true, dann zeige die Fragezeichen
        if(BasicMethods.load_QuestionMarks_Visibility(this.getContext()) == true){
            this.show_question_marks();
        }
        // Wenn false, dann verberge die Fragezeichen
        else if(BasicMethods.load_QuestionMarks_Visibility(this.getContext()) == false){
            this.hide_question_marks();
        }

        // Hole die position des Moduls
        int position = super.getPosition();

        // Hole alle Module die in der sql datenbank gespeichert sind
        Database db = new Database(this.getContext());

        // getAllModules reads every stored module, and the position from the superclass picks this
        // screen's row.
        List<Database_Object> mapAllModules = db.getAllModules();
        // List.get throws IndexOutOfBoundsException for a position with no stored module, so
        // the position must be a row of the database list.
        Database_Object db_object = mapAllModules.get(position);

        // Display fields are copied as the stored strings, with no parsing. Current speed starts
        // at "0" because the row holds no current value.
        this.txt_ModuleName_Status.setText(db_object.ZWEI);

        this.txt_MaxSpeed_Value.setText(db_object.VIER);
    	this.txt_Duration_Value.setText(db_object.FUENF);
    	this.txt_CurrentSpeed_Value.setText("0");
    	this.txt_AverageSpeed_Value.setText(db_object.SECHS);
    	this.txt_Distance_Value.setText(db_object.SIEBEN);
    	this.txt_TotalDistance_Value.setText(db_object.ACHT);
        
    	// Integer.parseInt throws NumberFormatException on a non-numeric stored field, which
    	// aborts onCreate. Every field read with parseInt below must hold an integer string.
    	// setAlways and set_TuningTimer read the shared Always and tuning timer values.
    	BasicMethods.dAlways = Integer.parseInt(db_object.NEUN);
    	BasicMethods.dTuningTimer = Integer.parseInt(db_object.SECHZEHN);
    	setAlways(Integer.parseInt(db_object.NEUN));
    	// The row stores no Temporary state, so Temporary opens in its Off state.
    	setTemporary(0);
    	// Divider, visibility and wheel size are moved from the row through their setters. No drag
    	// ends here, so these calls update only the bars and labels and store nothing to the
    	// characteristic.
    	setDivider(Integer.parseInt(db_object.ZEHN));
    	setVisibilitySlider(Integer.parseInt(db_object.ELF));
    	setWheelSizeSlider(Integer.parseInt(db_object.ZWOELF));
    	// The light activation buttons step on from the stored counts shown here.
    	BasicMethods.dTuningActivationLight = Integer.parseInt(db_object.DREIZEHN);
    	BasicMethods.dVisibilityActivationLight = Integer.parseInt(db_object.FUENFZEHN);
    	// The tuning light label is rebuilt from the same stored count just written to
    	// BasicMethods.dTuningActivationLight.
    	txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(db_object.DREIZEHN)));
    	// Speed-to-divide goes through its setter, which subtracts DIVIDE_SPEED_AT_MIN_VALUE for
    	// the bar.
    	setSpeedToDivide(Integer.parseInt(db_object.VIERZEHN));
    	// The visibility light label uses the tuning label text function, the same one the
    	// visibility plus and minus buttons use.
    	txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, Integer.parseInt(db_object.FUENFZEHN)));
    	// Runs after dTuningTimer and dAlways have been set from the row, so its inner setAlways
    	// call gives the same button state as the earlier setAlways call.
    	set_TuningTimer(Integer.parseInt(db_object.SECHZEHN));

    	// The stored PIN is parsed to an int and turned into display text by
    	// BasicMethods.getStringForPin.
    	txt_PIN_Value.setText(BasicMethods.getStringForPin(Integer.parseInt(db_object.SIEBZEHN)));
        
        // The afterrun buttons open with Stop shown as active, because set_Afterrun_Button treats
        // 0 as stopped.
        this.set_Afterrun_Button(0);
        // The timer label pairs the stored timer value with a fixed maximum of 20, the same upper
        // bound the light counters wrap at.
        this.set_TuningTimerLabel(Integer.parseInt(db_object.SECHZEHN), 20);
        // Both light counters open at 0, using the colour and text that BasicMethods gives for a
        // count of zero.
        this.txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(0));
        this.txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
        this.txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, 0));
        this.txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(0));
    }
}
