/*
 * Shows live ride data from a connected Bluetooth LE module and lets the user change the module's
 * settings, building on the shared screen logic of main_screen_manager. onCreate binds every view
 * in initControls and then registers a connection-status receiver; when that receiver sees a GATT
 * connection it also registers a data receiver, which passes each notified or read value to
 * onDataAvailable. onDataAvailable picks a packet by characteristic UUID and first byte, fills the
 * views, and copies the values into static fields of BasicMethods that other code reads. Sliders
 * and buttons send commands back, either by writing small byte arrays to
 * BasicMethods.READ_WRITE_NOTIFICATE_CHAR or through the superclass send_ and show_Alert_ methods.
 * Label visibility, colour, text size and help-button visibility are saved through BasicMethods
 * and restored when the controls are built.
 */
package lordelin.red;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.ebt.main_screen_manager;
import lordelin.red_3.Red_3_Methods;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for one module type; writeCharacteristic, the send_ command methods and the PIN, module
 * name and afterrun dialogs come from main_screen_manager, so this class holds only view
 * references, a few connection flags and the unlock tap counter.
 */
public class Red_SmartSystem_1_0 extends main_screen_manager {

    private static final String TAG = "Red_SmartSystem_1_0";
    /**
     * Assigned to this in onCreate and returned by getContext, so any getContext call before
     * onCreate has run yields null.
     */
    private Context mContext;

    /**
     * Set to true only as the last step of initControls; onDataAvailable drops every packet while
     * it is false, so a packet that arrives early never reaches a view that has not been bound
     * yet.
     */
    private boolean controlsInitialised = false;

    /**
     * Set to true by the data receiver when the services-discovered broadcast arrives.
     */
    private boolean serviceInitialised = false;

    //Verbindungstatus Pakete
    private boolean connection_status_data_paket_1 = false;
    /**
     * Each of these four flags turns true the first time its packet is parsed in onDataAvailable,
     * and the disconnect broadcast clears all four together; the status line only turns green and
     * reads connected once all four are true.
     */
    private boolean connection_status_data_paket_5 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * Counts taps on the unlock button. The timer below puts it back to 0 twenty seconds after the
     * latest tap, so the ten taps needed must each come within twenty seconds of the one before.
     */
    private int unlock_maxspeed_counter = 0;
    /**
     * Replaced on every tap, so only the reset scheduled by the most recent tap is still pending.
     */
    Timer unlockmaxspeed_timer;

    private LinearLayout linLayoutSettings = null;

    private TextView txt_CurrentSpeed_Value = null;
    private TextView txt_AverageSpeed_Value = null;
    private TextView txt_MaxSpeed_Value = null;

    private TextView txt_Distance_Value = null;
    private TextView txt_TotalDistance_Value = null;

    private TextView txt_Duration_Value = null;
    private TextView txt_PIN_Value = null;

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
    private Button btn_ModuleName_Question = null;
    private Button btn_Afterrun_Status_Question = null;
    private Button btn_Afterrun_Set_KM_Question = null;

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
    private TextView txt_TuningTimer_Counter_Label = null;
    private TextView txt_TuningActivation_Light_Counter = null;
    private TextView txt_VisibilityActivation_Light_Counter = null;
    private TextView txt_VisibilityActivation_Light_Label = null;
    private TextView txt_TuningActivation_Light_Label = null;
    private TextView txt_TuningTimer_Label = null;
    private TextView txtConnectionStatus = null;
    private TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;

    public TextView txt_UnlockMaxSpeed_Label = null;

    private Switch sw_Settings = null;

    private TextView txt_Afterrun_Label = null;
    private TextView txt_Afterrun_Value = null;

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
    private Button btn_Unlock_MaxSpeed = null;
    private Button btn_Unlock_MaxSpeed_Question = null;

    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;

    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_TuningTimer = null;

    private android.view.Menu optionsMenu = null;


    // Handles the Longclick on TotalDistance Value
    private final View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        // Opens a numeric dialog for the total distance. OK sends it to the module as a three-byte
        // command; Cancel or bad input sends nothing.
        public boolean onLongClick(View arg0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

            alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

            final EditText input = new EditText(getContext());
            // The number input type limits the soft keyboard to digits, and setRawInputType asks
            // for the 12-key phone layout.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            alert.setView(input);
            alert.setPositiveButton("Ok", (dialog, whichButton) -> {

                Editable Value = input.getText();

                // The keyboard is hidden before parsing, so it also closes when the input turns
                // out to be invalid and the handler returns early.
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                int TotalDistanceInput;
                // Empty text, non-digit text or a number beyond the int range throws
                // NumberFormatException; the handler then returns, the dialog closes and no
                // command is written.
                try {
                    TotalDistanceInput = Integer.parseInt(Value.toString());
                } catch (NumberFormatException e) {
                    return;
                }

                // Only values that fit in two unsigned bytes are sent; anything from 65536 up, or
                // below 0, is dropped without a message.
                if (TotalDistanceInput <= 65535 && TotalDistanceInput >= 0) {


                    // ByteBuffer writes big-endian, so the low byte sits at index 3. For 1000
                    // (0x03E8) the buffer is 00 00 03 E8 and the command becomes 0x0A, 0xE8, 0x03,
                    // low byte first.
                    byte[] byteArray = ByteBuffer.allocate(4).putInt(TotalDistanceInput).array();

                    byte[] value = new byte[3];

                    value[0] = 0x0A;
                    value[1] = byteArray[3];
                    value[2] = byteArray[2];

                    try {

                        // The characteristic object is shared through BasicMethods: its value is
                        // set and then written in one step, and any exception from either call is
                        // caught and ignored, so a failed write leaves no trace in the UI.
                        BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(value);

                        writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

                    } catch (Exception e) {
                    }
                }
            });

            // The cancel handler is empty; the dialog simply closes.
            alert.setNegativeButton(getResources().getString(R.string.cancel), (dialog, whichButton) -> {

            });

            alert.show();
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    };

    // Listeners
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Slider progress is shown with an offset of 150, the same offset set_WheelSize
            // subtracts. For example, progress 60 is shown as wheel size 210.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // The command is sent only when the finger lifts, not on every progress step, so
            // dragging does not flood the module with writes.
            int setValue = seekBar.getProgress();


            try {

                // Command 3 carries the wheel size in one byte. The cast keeps only the low eight
                // bits, so 210 goes out as the bit pattern 0xD2. Any sum above 255 would wrap
                // around.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{3, (byte) (setValue + 150)});

                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

            } catch (Exception e) {
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The visibility label uses the raw progress, with no offset, matching set_Visibility,
            // which sets the progress straight from the device value.
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            int setValue = seekBar.getProgress();

            // Values below 5 are raised to 5 before sending. For example, progress 2 sends command
            // 2 with value 5, while the slider itself stays at 2.
            if (setValue < 5)
                setValue = 5;

            try {

                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{2, (byte) setValue});

                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

            } catch (Exception e) {
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The divider slider starts at 15. Progress 0 shows divider 15, and set_Divider
            // subtracts the same 15 when a settings packet arrives.
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            int setValue = seekBar.getProgress();

            // The same offset of 15 is added before the write, so progress 3 sends command 4 with
            // value 18.
            setValue += 15;

            try {

                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{4, (byte) setValue});

                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

            } catch (Exception e) {
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The offset DIVIDE_SPEED_AT_MIN_VALUE is added for display here and added again
            // before sending, while set_DivideSpeedAt subtracts it, so slider progress 0 always
            // stands for that minimum value.
            txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            int setValue = seekBar.getProgress();

            try {

                // Command 5 carries progress plus the minimum value as one byte; the same
                // eight-bit cast applies as for the wheel size.
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{5, (byte) (setValue + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE)});

                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

            } catch (Exception e) {
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The label text comes from Red_3_Methods using the raw progress.
            txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Any position below 10 is sent as 0. For example, progress 7 sends 0 and progress 12
            // sends 12. The Always buttons are only enabled again once a settings packet reports a
            // timer of 0, because set_Always reads BasicMethods.dTuningTimer.
            if (seekBar.getProgress() < 10)
                send_TUNING_TIMER_COMMAND(0);
            else
                send_TUNING_TIMER_COMMAND(seekBar.getProgress());
        }
    };

    /**
     * Shows or hides the settings panel and saves the choice; initControls reads the saved choice
     * back and sets both the panel and the switch from it.
     */
    private final CompoundButton.OnCheckedChangeListener swSettingsListener = (buttonView, isChecked) -> {

        if (isChecked) {
            linLayoutSettings.setVisibility(View.VISIBLE);
            BasicMethods.saveSettingsVisibility(true, getContext());
        }
        else {
            linLayoutSettings.setVisibility(View.GONE);
            BasicMethods.saveSettingsVisibility(false, getContext());
        }
    };

    /**
     * A long press on the duration label hides both the label and its value and saves them as
     * hidden, so they stay hidden on the next start until ResetView saves them visible again.
     */
    private final View.OnLongClickListener txtDurationLabelListener = view -> {

        txt_Duration_Value.setVisibility(View.GONE);
        txt_Duration_Label.setVisibility(View.GONE);

        BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());

        return true;
    };

    /**
     * Besides this screen's average label and value, it saves the average RPM, torque and power
     * keys as hidden too. This class never loads those keys; ResetView saves them back to visible.
     */
    private final View.OnLongClickListener txtAverageLabelListener = view -> {

        txt_Average_Label.setVisibility(View.GONE);
        txt_AverageSpeed_Value.setVisibility(View.GONE);

        BasicMethods.saveLabelVisibility(false, "txt_Average_Label", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());

        BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());

        return true;
    };

    /**
     * Like the average handler, it hides this screen's max label and value and also saves the max
     * RPM, torque and power keys as hidden.
     */
    private final View.OnLongClickListener txtMaxLabelListener = view -> {
        txt_Max_Label.setVisibility(View.GONE);
        txt_MaxSpeed_Value.setVisibility(View.GONE);

        BasicMethods.saveLabelVisibility(false, "txt_Max_Label", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());

        BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
        return true;
    };

    /**
     * Hides the trip distance label and value and saves both as hidden.
     */
    private final View.OnLongClickListener txtDistanceLabelListener = view -> {
        txt_Distance_Value.setVisibility(View.GONE);
        txt_Distance_Label.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
        return true;
    };

    /**
     * Hides the total distance label and value and saves both as hidden; the value itself also
     * keeps its separate long-press dialog.
     */
    private final View.OnLongClickListener txtTotalDistanceLabelListener = view -> {
        txt_TotalDistance_Value.setVisibility(View.GONE);
        txt_TotalDistance_Label.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
        return true;
    };

    /**
     * Hides the current speed label and value and also saves the current RPM, torque and power
     * keys as hidden.
     */
    private final View.OnLongClickListener txtCurrentLabelListener = view -> {
        txt_Current_Label.setVisibility(View.GONE);
        txt_CurrentSpeed_Value.setVisibility(View.GONE);
        BasicMethods.saveLabelVisibility(false, "txt_Current_Label", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());

        BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
        return true;
    };

    private final View.OnClickListener txt_CurrentLabel_OnClickListener = view -> {

        // getTextColorForValues picks the next colour from the current one, so each tap steps
        // through its sequence. The colour saved is read back from the view after setting it, so
        // the stored colour always matches the one shown, and initControls restores it.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
    };

    private final View.OnClickListener txt_AverageLabel_OnClickListener = view -> {
        txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
    };

    private final View.OnClickListener txt_MaxLabel_OnClickListener = view -> {
        txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
    };

    private final View.OnClickListener txt_DurationLabel_OnClickListener = view -> {
        txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
    };

    private final View.OnClickListener txt_DistanceLabel_OnClickListener = view -> {
        txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
    };

    private final View.OnClickListener txt_TotalDistanceLabel_OnClickListener = view -> {
        txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
        BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
    };

    /**
     * This and the following button handlers only choose which superclass action to run and what
     * argument to pass; the dialogs and the command encoding belong to main_screen_manager.
     */
    private final View.OnClickListener btnSetPINListener = view -> {
        super.show_Alert_PIN();
    };

    private final View.OnClickListener btnAlwaysOnListener = view -> {
        // Always on passes 1 and always off passes 0. The matching button highlight changes only
        // when settings packet 0 reports the new state back through set_Always.
        super.send_ALWAYS_COMMAND(1);
    };

    private final View.OnClickListener btnAlwaysOffListener = view -> {
        super.send_ALWAYS_COMMAND(0);
    };

    private final View.OnClickListener btnTemporaryOnListener = view -> {
        // Temporary on passes 1 and off passes 0. The buttons are restyled only when data packet 5
        // reports the flag back through set_Temporary.
        super.send_TEMPORARY_COMMAND(1);
    };

    private final View.OnClickListener btnTemporaryOffListener = view -> {
        super.send_TEMPORARY_COMMAND(0);
    };

    private final View.OnClickListener btn_Reset_Speedo_Listener = view -> {
        // Passes 0x07 to the superclass reset command; this class does nothing more with that
        // value.
        super.send_RESET_COMMAND(0x07);
    };

    private final View.OnClickListener btnSetModuleNameListener = view -> {
        super.show_Alert_ModuleName();
    };

    private final View.OnClickListener btnTuningActivationLightPlusListener = view -> {

        // Steps the shared counter up within 0 to 20 and wraps from 20 back to 0. A value above 20
        // from a settings packet also jumps to 0. The new value is sent straight away by
        // TuningActivation.
        if (BasicMethods.dTuningActivationLight < 20)
            BasicMethods.dTuningActivationLight += 1;

        else if (BasicMethods.dTuningActivationLight >= 20)
            BasicMethods.dTuningActivationLight = 0;

        TuningActivation();
    };

    private final View.OnClickListener btnTuningActivationLightMinusListener = view -> {

        // Steps the counter down and wraps from 0 to 20. For example, 5 becomes 4, then the value
        // is sent. Settings packet 0 overwrites the counter with the device's value.
        if (BasicMethods.dTuningActivationLight > 0)
            BasicMethods.dTuningActivationLight -= 1;

        else if (BasicMethods.dTuningActivationLight == 0)
            BasicMethods.dTuningActivationLight = 20;

        TuningActivation();
    };

    private final View.OnClickListener btnVisibilityActivationLightPlusListener = view -> {

        // Same wrap rule as the tuning counter, applied to the visibility activation counter, from
        // 20 to 0.
        if (BasicMethods.dVisibilityActivationLight < 20)
            BasicMethods.dVisibilityActivationLight += 1;

        else if (BasicMethods.dVisibilityActivationLight >= 20)
            BasicMethods.dVisibilityActivationLight = 0;

        VisibilityActivation();
    };

    private final View.OnClickListener btnVisibilityActivationLightMinusListener = view -> {

        // Steps the visibility activation counter down, wrapping from 0 to 20, and sends it
        // through VisibilityActivation.
        if (BasicMethods.dVisibilityActivationLight > 0)
            BasicMethods.dVisibilityActivationLight -= 1;

        else if (BasicMethods.dVisibilityActivationLight == 0)
            BasicMethods.dVisibilityActivationLight = 20;

        VisibilityActivation();
    };

    private final View.OnClickListener btn_Afterrun_Start_Listener = view -> {

        // Start passes 0x92 and stop passes 0x48, each with a second argument of 0. Which button
        // is highlighted comes only from byte 18 of data packet 1, through set_Afterrun_Button.
        send_AFTERRUN_COMMAND(0x92, 0);
    };

    private final View.OnClickListener btn_Afterrun_Stop_Listener = view -> {

        send_AFTERRUN_COMMAND(0x48, 0);
    };

    private final View.OnClickListener btn_Afterrun_Set_KM_Listener = view -> {

        // Opens the superclass dialog for the afterrun distance.
        super.show_Alert_Afterrun_Set_KM();
    };

    private final View.OnClickListener btn_Divider_Question_OnClick_Listener = view -> {

        // Each help button opens a dialog built by Red_3_Methods from a key string. The divider
        // help uses the key tap_Question_MaxSpeed.
        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_MaxSpeed").show();
    };

    private final View.OnClickListener btn_TuningTimer_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_TuningTimer").show();
    };

    private final View.OnClickListener btn_Temporary_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_Temporary").show();
    };

    private final View.OnClickListener btn_Always_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_Always").show();
    };

    private final View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_TuningActivation_Light").show();
    };

    private final View.OnClickListener btn_SpeedToDivide_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_DivideSpeedAt").show();
    };

    private final View.OnClickListener btn_WheelSize_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_WheelSize").show();
    };

    private final View.OnClickListener btn_Visibility_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_Visibility").show();
    };

    private final View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_VisibilityCombination_Light").show();
    };

    private final View.OnClickListener btn_PIN_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_PIN").show();
    };

    private final View.OnClickListener btn_ModuleName_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_ModuleName").show();
    };

    private final View.OnClickListener btn_Afterrun_Manual_Question_OnClick_Listener = view -> {

        // This key is wired to btn_Afterrun_Status_Question in initControls.
        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_Afterrun_Manual").show();
    };

    private final View.OnClickListener btn_Afterrun_Set_KM_Question_OnClick_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_Afterrun_Set_KM").show();
    };

    private View.OnClickListener btn_Unlock_MaxSpeed_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Each tap raises the counter and shows it on the button. The command is sent only
            // when the count equals exactly 10, so taps 11 and later send nothing until the timer
            // has reset the count.
            unlock_maxspeed_counter++;

            String sunlock = getResources().getText(R.string.unlock) + ": " + unlock_maxspeed_counter;

            btn_Unlock_MaxSpeed.setText(sunlock);

            // Passes 0x66 to the superclass unlock command; set_Unlock_MaxSpeed treats the same
            // value in settings packet 0 as unlocked.
            if (unlock_maxspeed_counter == 10)
                send_UNLOCK_MAXSPEED_COMMAND(0x66);

            // Cancelling the old timer before creating a new one leaves at most one pending reset,
            // so the twenty seconds always count from the latest tap.
            if (unlockmaxspeed_timer != null)
                unlockmaxspeed_timer.cancel();

            unlockmaxspeed_timer = null;

            unlockmaxspeed_timer = new Timer();

            unlockmaxspeed_timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Timer tasks run on the Timer's own thread. The counter is reset there, but
                    // the button text must be set through runOnUiThread.
                    unlock_maxspeed_counter = 0;

                    String sunlock = getResources().getText(R.string.unlock) + ": " + unlock_maxspeed_counter;

                    // Views may only be changed on the UI thread
                    runOnUiThread(() -> btn_Unlock_MaxSpeed.setText(sunlock));
                }
            }, 20000);
        }
    };

    /**
     * Help dialog for the unlock button, built like the other help buttons.
     */
    private View.OnClickListener btn_Unlock_MaxSpeed_Question_Listener = view -> {

        Red_3_Methods.Question_Alerts_Red_SmartSystem(getContext(), "tap_Question_Unlock_MaxSpeed").show();
    };

    // Handles onDataAvailable
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Registered only after a GATT connection. Notify and read broadcasts take the same
            // path into onDataAvailable; write confirmations are received but trigger nothing.
            String action = intent.getAction();

            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {

                // Set only here; the connection flags, not this field, decide when the status line
                // turns green.
                serviceInitialised = true;

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // The characteristic UUID comes from an extra and the bytes from
                // BleService_Methods.EXTRA_DATA. The address and characteristic arguments are
                // passed as empty strings, and this class's onDataAvailable uses only the UUID and
                // the bytes.
                String uuidStr = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                byte[] txValue = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                onDataAvailable("", uuidStr, "", txValue);

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // Values read on request are handled exactly like notifications, so a read reply
                // fills the same views and sets the same connection flags.
                String uuidStr = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                byte[] txValue = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                onDataAvailable("", uuidStr, "", txValue);
            }
        }
    };

    // Handles various events fired by the Service.
    private final BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Registered in onCreate, it registers the data receiver when a connection is made and
            // keeps the status line's text and colour in step with the connection state.
            String action = intent.getAction();
            // Adapter state changes are listened for but have no effect here.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {

                // The data receiver is registered on every connection. If that throws, it is
                // unregistered and registered again, and this retry is not itself guarded.
                try {

                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                } catch (Exception e) {

                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }

                // Orange "reading profile" stays until onDataAvailable has seen all four packets.
                txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));

            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
                // Clearing the four flags means the status cannot turn back to connected until
                // every packet has arrived again on the new connection.
                connection_status_settings_paket_0 = connection_status_settings_paket_1 = connection_status_data_paket_1 = connection_status_data_paket_5 = false;

                txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            } else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {

                // Connecting and disconnecting both show dark red text, like the disconnected
                // state, and differ only in wording.
                txtConnectionStatus.setText(getResources().getText(R.string.connecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            } else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {

                txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            }
        }
    };

    // User Interface Stuff
    public void onCreate(Bundle savedInstanceState) {
        // The superclass is created first, then the layout is set, because every findViewById
        // below needs the content view.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.red_smartsystem_1_0);

        // This local lookup only makes the status line visible; the field with the same name is
        // assigned later in initControls.
        TextView txtConnectionStatus = findViewById(R.id.txtConnectionStatus);
        txtConnectionStatus.setVisibility(View.VISIBLE);

        // Set Action Bar Title and Subtitle
        getActionBar().setTitle(getDeviceName());
        // Title and subtitle come from the superclass's device name and device address.
        getActionBar().setSubtitle(getDeviceAddress());

        // Add Home
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come before initControls, which calls getContext for every preference lookup.
        mContext = this;

        initControls();
        // The connection receiver is registered only after the views are bound, so its handlers
        // never see a null status view.
        mModuleConnectionStatusReceiverMaker();
    }

    /**
     * Returns the context stored in onCreate; the listeners and the static helpers use it instead
     * of this.
     */
    public Context getContext() {

        return this.mContext;
    }

    public void onResume() {

        super.onResume();

    }

    public void onPause() {

        super.onPause();
    }

    /**
     * Each receiver is unregistered in its own try block. The data receiver is only registered
     * after a connection, and unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered; catching that separately still lets the second call run.
     */
    public void onDestroy() {

        try {

            unregisterReceiver(mModuleDataReceiver);
        } catch (Exception e) {
        }

        try {

            unregisterReceiver(mModuleConnectionStatusReceiver);
        } catch (Exception e) {
        }

        // The superclass is destroyed last, after both receivers are gone.
        super.onDestroy();
    }

    // Data Communication
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {

        // The superclass is called before any check here, so it sees every packet, even a null one
        // or one that arrives before the controls are ready.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        // Null data or unbound views end processing here; data_int and the views below are never
        // touched in those cases.
        if (data == null) {

            return;
        } else if (!controlsInitialised)

            return;

        // The int copy is used for flags, counters and multi-byte fields, while some speed helpers
        // get the raw bytes from data.
        int[] data_int = BasicMethods.byteToIntArray(data);

        // This check runs before the current packet is parsed, so the status turns green on the
        // packet after the one that sets the last flag. For example, if settings packet 1 arrives
        // last, the next packet of any kind shows connected.
        if ((connection_status_settings_paket_0 == true) && (connection_status_settings_paket_1 == true) && (connection_status_data_paket_1 == true) && (connection_status_data_paket_5 == true)) {

            TextView txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
            txtConnectionStatus.setText(getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);

            // These static markers are set on every packet once all four flags are true, not only
            // the first time.
            BasicMethods.received_all_pakets = 1;
            BasicMethods.dConnectionStatus = "Connected";
        }

        // Live ride data arrives on the notify-only characteristic; settings arrive on the
        // read/write characteristic further down.
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {

            // Data packet 1 uses bytes 1 to 3 for current, average and max speed, 4 to 7 for total
            // distance, 8 to 11 for trip distance, 12 and 13 for duration, 14 to 17 for the
            // afterrun value and 18 for the afterrun flag, so it needs at least 19 bytes.
            if (data_int[0] == 0x01) {

                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[1]));

                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[2]));

                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));

                // The four distance bytes are joined into one int by
                // BasicMethods.getInt32FromBytes before they are formatted.
                txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistanceGreenPed(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], data[6], data[7]})));

                txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(new byte[]{data[8], data[9], data[10], data[11]})));

                // Duration has only two bytes, so two zero bytes are appended to make a four-byte
                // int.
                txt_Duration_Value.setText(BasicMethods.getStringForDuration3(getContext(), BasicMethods.getInt32FromBytes(new byte[]{data[12], data[13], 0, 0})));

                // The afterrun distance is formatted by get_String_Afterrun_Value in this class,
                // while the label and the button highlight come from the flag in byte 18.
                txt_Afterrun_Value.setText(get_String_Afterrun_Value(data_int[14], data_int[15], data_int[16], data_int[17], getContext()));

                txt_Afterrun_Label.setText(BasicMethods.get_String_Afterrun_Label(data_int[18], getContext()));
                set_Afterrun_Button(data_int[18]);

                // The shown texts are copied into static fields, so other code can read the latest
                // values without this activity's views.
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
                BasicMethods.dTotalDistance = txt_TotalDistance_Value.getText().toString();
                BasicMethods.dDistance = txt_Distance_Value.getText().toString();
                BasicMethods.dDuration = txt_Duration_Value.getText().toString();
                // The unformatted duration is stored too, built from the same two bytes as the
                // display.
                BasicMethods.dDurationRAW = String.valueOf((BasicMethods.getInt32FromBytes(new byte[]{data[12], data[13], 0, 0})));

                // Marks in the shared state which module type is currently supplying the values.
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_SMARTSYSTEM_1_0;

                connection_status_data_paket_1 = true;
            }

            // Data packet 5: byte 1 is the temporary flag, which also drives the tuning status
            // label; bytes 2 and 3 are the two tuning timer counters, bytes 4 and 5 the two
            // activation-light counters. It needs at least 6 bytes.
            if (data_int[0] == 0x05) {

                set_Temporary(data_int[1]);
                set_TuningStatusLabel(data_int[1]);
                // Bytes 2 and 3 are shown together in one label as "last | counter".
                set_TuningTimerLabel(data_int[2], data_int[3]);

                txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[4]));
                txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, data_int[4]));
                txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, data_int[5]));
                txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[5]));

                // set_Temporary has already stored this byte; the tuning status stored here is
                // whatever text set_TuningStatusLabel left in the label.
                BasicMethods.dTemporary = data_int[1];
                BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();

                connection_status_data_paket_5 = true;
            }
        }

        // The read/write characteristic carries the settings packets, numbered 0 and 1 by their
        // first byte.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {

            // Settings packet 0 reads bytes 1 and 3 to 14, so it needs at least 15 bytes; byte 2
            // is not read here.
            if (data_int[0] == 0x00) {

                // All static fields are assigned before the set_ calls below. The order matters:
                // set_Always reads BasicMethods.dTuningTimer, so the timer value from byte 9 must
                // already be stored when set_Always runs.
                BasicMethods.dAlways = data_int[1];
                BasicMethods.dVisibility = data_int[3];
                BasicMethods.dWheelSize = data_int[4];
                BasicMethods.dDivider = data_int[5];
                BasicMethods.dSpeedToDivide = data_int[6];
                BasicMethods.dTuningActivationLight = data_int[7];
                BasicMethods.dVisibilityActivationLight = data_int[8];
                BasicMethods.dTuningTimer = data_int[9];
                BasicMethods.dPIN = BasicMethods.getInt32FromBytes(data_int[10], data_int[11], data_int[12], data_int[13]);

                set_Always(data_int[1]);
                set_Visibility(data_int[3]);
                // Calling setProgress from code does not fire onStopTrackingTouch, so showing the
                // device's values on the sliders never sends a command back.
                set_WheelSize(data_int[4]);
                set_Divider(data_int[5]);
                set_DivideSpeedAt(data_int[6]);
                // Both activation-light labels are formatted by the same BasicMethods method, one
                // from byte 7 and one from byte 8.
                txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, data_int[7]));
                txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, data_int[8]));
                set_TuningTimer(data_int[9]);

                // The PIN is shown from the same four bytes that were combined into
                // BasicMethods.dPIN above.
                txt_PIN_Value.setText(BasicMethods.getStringForPin(data_int[10], data_int[11], data_int[12], data_int[13]));

                // Byte 14 decides whether the divider slider gets its extended range.
                set_Unlock_MaxSpeed(data_int[14]);

                connection_status_settings_paket_0 = true;
            }

            if (data_int[0] == 0x01) {

                // copyOfRange(1, 10) takes the nine values at positions 1 to 9 as name characters.
                // If the packet is shorter than 10 bytes, the missing positions come back as 0.
                txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(data_int, 1, 10)));
                BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
                connection_status_settings_paket_1 = true;
            }
        }
    }

    /**
     * Joins the four values into an int, turns it into kilometres by dividing by 100000, and
     * formats it with three decimals in German style, with a comma.
     */
    public static String get_String_Afterrun_Value(int data_int_0, int data_int_1, int data_int_2, int data_int_3, Context getContext) {

        // For example, a combined value of 150000 becomes 1.5 km.
        float afterrun_km = BasicMethods.getInt32FromBytes(data_int_0, data_int_1, data_int_2, data_int_3) / 100000.0F;

        String output;

        // A positive amount gets a leading minus, so 1.5 becomes "-1,500 km". Zero prints "0,000
        // km", and a negative amount keeps its own minus.
        if (afterrun_km > 0)
            output = String.format(Locale.GERMAN, "-%.3f", afterrun_km);
        else
            output = String.format(Locale.GERMAN, "%.3f", afterrun_km);

        return output + " km";
    }

    /**
     * Moves the timer slider, updates its label and then repeats set_Always with the stored state,
     * because whether the Always buttons are enabled depends on the timer value.
     */
    public void set_TuningTimer(int tuning_timer) {

        sb_TuningTimer.setProgress(tuning_timer);
        txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(getContext(), tuning_timer));
        set_Always(BasicMethods.dAlways);
    }

    /**
     * A flag of 1 highlights start; any other value, not only 0, highlights stop.
     */
    public void set_Afterrun_Button(int afterrun_dauerhaft) {

        if (afterrun_dauerhaft == 1) {

            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);

        } else {

            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }

    /**
     * Joins the two counters with a separator. For example, 3 and 7 are shown as "3 | 7".
     */
    public void set_TuningTimerLabel(int last, int counter) {

        String set_Label;

        set_Label = last + " | " + counter;

        txt_TuningTimer_Counter_Label.setText(set_Label);
    }

    /**
     * Only 0 and 1 restyle the buttons; any other value stores the flag but leaves the buttons as
     * they were.
     */
    private void set_Temporary(int data) {

        BasicMethods.dTemporary = data;

        if (data == 0x00) {

            BasicMethods.setButtonActivated(btn_Temporary_Off);
            BasicMethods.setButtonDeactivated(btn_Temporary_On);

        } else if (data == 0x01) {

            BasicMethods.setButtonDeactivated(btn_Temporary_Off);
            BasicMethods.setButtonActivated(btn_Temporary_On);
        }
    }

    /**
     * 0 shows red "off" text and 1 shows green "on" text; any other value leaves the label
     * unchanged.
     */
    private void set_TuningStatusLabel(int data) {

        if (data == 0x00) {

            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);

        } else if (data == 0x01) {

            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * While the stored tuning timer is non-zero, both Always buttons are greyed and disabled
     * whatever the data says. Only with a timer of 0 are they enabled and highlighted by the value
     * 0 or 1.
     */
    private void set_Always(int data) {

        if (BasicMethods.dTuningTimer == 0) {

            btn_Always_Off.setEnabled(true);
            btn_Always_On.setEnabled(true);

            if (data == 0x00) {

                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);

            } else if (data == 0x01) {

                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }

        } else {

            BasicMethods.setButtonGray(btn_Always_Off);
            BasicMethods.setButtonGray(btn_Always_On);

            btn_Always_Off.setEnabled(false);
            btn_Always_On.setEnabled(false);
        }
    }

    /**
     * The inverse of the wheel-size slider offset. A device value of 210 sets progress 60, and the
     * label shows 210.
     */
    public void set_WheelSize(int wheel_size) {

        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), wheel_size));

        sb_WheelSize.setProgress(wheel_size - 150);
    }

    /**
     * Subtracts the same minimum the slider listener adds, so the device value
     * DIVIDE_SPEED_AT_MIN_VALUE maps to progress 0.
     */
    private void set_DivideSpeedAt(int speed) {

        sb_SpeedToDivide.setProgress(speed - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), speed));
    }

    /**
     * The visibility value is used as the slider progress directly, with no offset.
     */
    public void set_Visibility(int visibility) {

        sb_Visibility.setProgress(visibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, visibility));
    }

    /**
     * Subtracts 15 to get the progress. For example, divider 18 sets progress 3.
     */
    public void set_Divider(int data) {

        sb_Divider.setProgress(data - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(data, getContext()));
    }

    /**
     * Only the value 0x66 counts as unlocked. It raises the divider slider's maximum to 30, so the
     * divider runs from 15 to 45, and disables the unlock button. Any other value sets the maximum
     * to 18, for 15 to 33, and leaves the button as it is.
     */
    public void set_Unlock_MaxSpeed(int data) {

        if (data == 0x66) {
            sb_Divider.setMax(30);
            txt_UnlockMaxSpeed_Label.setText(getResources().getString(R.string.max_speed_unlocked));
            btn_Unlock_MaxSpeed.setText(getResources().getString(R.string.unlocked));
            btn_Unlock_MaxSpeed.setEnabled(false);

        } else {
            sb_Divider.setMax(18);
            txt_UnlockMaxSpeed_Label.setText(getResources().getString(R.string.max_speed_not_unlocked));
        }
    }

    /**
     * Binds every view, attaches all listeners and restores the saved appearance; onDataAvailable
     * only starts working once this has finished.
     */
    private void initControls() {

        linLayoutSettings = findViewById(R.id.linLayout_Settings);
        sw_Settings = findViewById(R.id.sw_Settings);

        txt_Divider_Label = findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = findViewById(R.id.txt_Visibility_Label);

        txt_Current_Label = findViewById(R.id.txt_CurrentSpeed_Label);
        txt_Average_Label = findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = findViewById(R.id.txt_MaxSpeed_Label);
        txt_Duration_Label = findViewById(R.id.txt_Duration_Label);
        txt_Distance_Label = findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = findViewById(R.id.txt_TotalDistance_Label);
        txt_SpeedToDivide_Label = findViewById(R.id.txt_SpeedToDivide_Label);
        txt_TuningTimer_Counter_Label = findViewById(R.id.txt_TuningTimer_Counter_Label);

        txt_VisibilityActivation_Light_Counter = findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Light_Label = findViewById(R.id.txt_VisibilityActivation_Light_Label);

        txt_TuningActivation_Light_Counter = findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Light_Label = findViewById(R.id.txt_TuningActivation_Light_Label);

        txt_Afterrun_Label = findViewById(R.id.txt_Afterrun_Label);

        txt_TuningTimer_Label = findViewById(R.id.txt_TuningTimer_Label);

        txt_UnlockMaxSpeed_Label = findViewById(R.id.txt_UnlockMaxSpeed_Label);

        txt_CurrentSpeed_Value = findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = findViewById(R.id.txt_Duration_Value);
        txt_PIN_Value = findViewById(R.id.txt_PIN_Value);

        txt_Afterrun_Value = findViewById(R.id.txt_Afterrun_Value);

        sb_WheelSize = findViewById(R.id.sb_WheelSize);
        sb_Divider = findViewById(R.id.sb_Divider);

        sb_Visibility = findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = findViewById(R.id.sb_SpeedToDivide);
        sb_TuningTimer = findViewById(R.id.sb_TuningTimer);

        btn_SetModuleName = findViewById(R.id.btn_SetModuleName);

        btn_Temporary_On = findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = findViewById(R.id.btn_Temporary_Off);

        btn_Always_On = findViewById(R.id.btn_Always_On);
        btn_Always_Off = findViewById(R.id.btn_Always_Off);

        btn_SetPin = findViewById(R.id.btn_SetPin);

        btn_Reset_Speedo = findViewById(R.id.btn_Reset_Speedo);
        btn_Afterrun_Start = findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = findViewById(R.id.btn_Stop_Afterrun);
        btn_Afterrun_Set_KM = findViewById(R.id.btn_Afterrun_Set_KM);

        btn_TuningActivation_Light_Minus = findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = findViewById(R.id.btn_TuningActivation_Light_Plus);

        btn_VisibilityActivation_Light_Minus = findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus = findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        btn_Unlock_MaxSpeed = findViewById(R.id.btn_Unlock_MaxSpeed);

        // This assigns the status field that the connection receiver uses.
        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);

        txt_Tuning_Status = findViewById(R.id.txt_Tuning_Status);

        // Slider listeners are attached before any settings packet can arrive, so the later
        // setProgress calls from the device also refresh the labels through onProgressChanged.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);

        sb_TuningTimer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TuningTimer);

        sw_Settings.setOnCheckedChangeListener(swSettingsListener);

        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // The total distance value opens its edit dialog on a long press, while the labels hide
        // themselves on a long press.
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);

        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);
        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);

        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);

        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);

        btn_SetPin.setOnClickListener(btnSetPINListener);

        btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);
        btn_Afterrun_Set_KM.setOnClickListener(btn_Afterrun_Set_KM_Listener);
        btn_Unlock_MaxSpeed.setOnClickListener(btn_Unlock_MaxSpeed_Listener);

        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
        btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);

        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);

        btn_Divider_Question = findViewById(R.id.btn_Divider_Question);
        btn_TuningTimer_Slider_Question = findViewById(R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = findViewById(R.id.btn_Temporary_Question);
        btn_Always_Question = findViewById(R.id.btn_Always_Question);
        btn_TuningActivation_Light_Question = findViewById(R.id.btn_TuningActivation_Light_Question);
        btn_SpeedToDivide_Question = findViewById(R.id.btn_SpeedToDivide_Question);
        btn_WheelSize_Question = findViewById(R.id.btn_WheelSize_Question);
        btn_Visibility_Question = findViewById(R.id.btn_Visibility_Question);
        btn_VisibilityCombination_Light_Question = findViewById(R.id.btn_VisibilityCombination_Light_Question);
        btn_PIN_Question = findViewById(R.id.btn_PIN_Question);
        btn_ModuleName_Question = findViewById(R.id.btn_ModuleName_Question);
        btn_Afterrun_Status_Question = findViewById(R.id.btn_Afterrun_Status_Question);
        btn_Afterrun_Set_KM_Question = findViewById(R.id.btn_Afterrun_Set_KM_Question);
        btn_Unlock_MaxSpeed_Question = findViewById(R.id.btn_Unlock_MaxSpeed_Question);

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
        btn_Unlock_MaxSpeed_Question.setOnClickListener(btn_Unlock_MaxSpeed_Question_Listener);

        // Visibility, colour and text size are restored from the same keys the long-press and
        // click handlers save under.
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

        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        // The switch listener is already attached, so setChecked runs it when the state changes,
        // and it saves the same visibility it just loaded.
        if (BasicMethods.loadSettingsVisibility(getContext())) {
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        }
        else {
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }

        // The saved size is in pixels. The current speed is drawn four times larger; for example,
        // a saved 30 gives 120 px for the current speed and 30 px for the others.
        float gespeicherterTextSize = BasicMethods.loadLabelTextSize(getContext());

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gespeicherterTextSize * 4);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gespeicherterTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gespeicherterTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gespeicherterTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gespeicherterTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gespeicherterTextSize);

        // The saved setting decides whether all the help buttons start visible or hidden.
        if (BasicMethods.load_QuestionMarks_Visibility(getContext()))
            show_question_marks();
        else if (!BasicMethods.load_QuestionMarks_Visibility(getContext()))
            hide_question_marks();

        // Set last, so the whole setup above has finished before onDataAvailable processes any
        // packet.
        controlsInitialised = true;
    }

    /**
     * Restores default sizes, full visibility and white text on screen, and saves those defaults,
     * including keys for values this screen does not show, so later loads return the defaults too.
     */
    private void ResetView() {

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize * 4);

        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        // The size saved is read back from the view in pixels after it was applied, so the saved
        // size matches what is shown.
        float textsize = txt_TotalDistance_Value.getTextSize();
        BasicMethods.saveLabelTextSize(textsize, getContext());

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

        // White is saved under the keys for every value this screen shows and also under keys only
        // other screens read, such as RPM, torque, power and battery.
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

        // Every label and value key, including those of other screens, is saved as visible, which
        // undoes the extra keys the long-press handlers hid.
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
     * Sends the shared tuning counter followed by three zero arguments; the plus and minus
     * handlers have already changed the counter.
     */
    private void TuningActivation() {

        send_TUNING_ACTIVATION_COMMAND(BasicMethods.dTuningActivationLight, 0x00, 0x00, 0x00);
    }

    /**
     * Same form as TuningActivation, using the visibility activation counter.
     */
    private void VisibilityActivation() {

        send_VISIBILITY_ACTIVATION_COMMAND(BasicMethods.dVisibilityActivationLight, 0x00, 0x00, 0x00);
    }

    /**
     * Filter for the data receiver: services discovered plus the notify, write and read
     * broadcasts.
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
     * Filter for the connection receiver: adapter state plus the four GATT connection states.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTING);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTING);
        return intentFilter;
    }

    /**
     * If registering throws, the receiver is unregistered and registered again; a failure on that
     * retry is caught and ignored, leaving the receiver unregistered.
     */
    private void mModuleConnectionStatusReceiverMaker() {

        try {

            registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception e) {

            try {

                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
            } catch (Exception e1) {
            }
        }
    }

    //Für Menü
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the three menu items of this screen and returns true for them; every other item
        // goes to the superclass.
        int id = item.getItemId();

        if (id == R.id.opt_hidequestionmarks) {

            // Flips the saved help-button setting: it shows or hides the buttons and saves the
            // opposite of the value it read.
            if (BasicMethods.load_QuestionMarks_Visibility(getContext())) {
                hide_question_marks();
                BasicMethods.save_QuestionMarks_Visibility(getContext(), false);
            }

            else if (!BasicMethods.load_QuestionMarks_Visibility(getContext())) {
                show_question_marks();
                BasicMethods.save_QuestionMarks_Visibility(getContext(), true);
            }

        } else if (id == R.id.opt_reset) {

            // Resetting goes through ResetView, which also saves the defaults.
            ResetView();

        } else if (id == R.id.opt_textsize) {

            onTextSize();

        } else {
            // Items not handled here, such as those managed by main_screen_manager, are passed on
            // to the superclass.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    // OptionsMenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Keeps a reference to the menu, inflates this screen's menu resource into it and lets the
        // superclass add its items.
        optionsMenu = menu;

        getMenuInflater().inflate(R.menu.main_screen_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Shows a dialog holding only a slider; each slider move resizes the value texts and saves the
     * size straight away.
     */
    private void onTextSize() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final SeekBar sb = new SeekBar(this);

        // The slider runs from 0 to 300 pixels; a current size above 300 makes the slider start at
        // its maximum.
        final int maxWidth = 300;

        sb.setMax(maxWidth);
        alert.setTitle("Schriftgröße ändern");
        alert.setView(sb);
        // The start position is set before the listener is attached, so opening the dialog does
        // not trigger a Zoom or rewrite the saved size.
        sb.setProgress(get_TextSize());

        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                Zoom(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        sb.setOnSeekBarChangeListener(listener);

        // The dialog has no buttons; closing it keeps whatever size was last applied and saved.
        alert.show();
    }

    public int get_TextSize() {

        // Returns the max speed value's text size in pixels, cut down to an int, as the start
        // position for the size slider.
        return (int) txt_MaxSpeed_Value.getTextSize();
    }

    public void Zoom(int textsize) {

        // The current speed is drawn four times larger than the other values. For example,
        // textsize 40 gives 160 px for the current speed and 40 px for the others.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize * 4);

        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);

        // Saves the size on every call, so each slider step while dragging writes the preference.
        BasicMethods.saveLabelTextSize(textsize, getContext());
    }

    // Fragezeichen
    public void hide_question_marks() {

        // Hides all fourteen help buttons; show_question_marks below makes the same fourteen
        // visible again.
        btn_Divider_Question.setVisibility(View.GONE);
        btn_TuningTimer_Slider_Question.setVisibility(View.GONE);
        btn_Temporary_Question.setVisibility(View.GONE);
        btn_Always_Question.setVisibility(View.GONE);
        btn_TuningActivation_Light_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.GONE);
        btn_SpeedToDivide_Question.setVisibility(View.GONE);
        btn_WheelSize_Question.setVisibility(View.GONE);
        btn_Visibility_Question.setVisibility(View.GONE);
        btn_PIN_Question.setVisibility(View.GONE);
        btn_ModuleName_Question.setVisibility(View.GONE);
        btn_Afterrun_Status_Question.setVisibility(View.GONE);
        btn_Afterrun_Set_KM_Question.setVisibility(View.GONE);
        btn_Unlock_MaxSpeed_Question.setVisibility(View.GONE);
    }

    public void show_question_marks() {

        btn_Divider_Question.setVisibility(View.VISIBLE);
        btn_TuningTimer_Slider_Question.setVisibility(View.VISIBLE);
        btn_Temporary_Question.setVisibility(View.VISIBLE);
        btn_Always_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.VISIBLE);
        btn_SpeedToDivide_Question.setVisibility(View.VISIBLE);
        btn_WheelSize_Question.setVisibility(View.VISIBLE);
        btn_Visibility_Question.setVisibility(View.VISIBLE);
        btn_PIN_Question.setVisibility(View.VISIBLE);
        btn_ModuleName_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Set_KM_Question.setVisibility(View.VISIBLE);
        btn_Unlock_MaxSpeed_Question.setVisibility(View.VISIBLE);
    }
}
