/*
 * Drives one Android screen for a Bluetooth LE bike module. Notification and read broadcasts
 * become on-screen values and a settings panel, and button, slider and dialog input becomes short
 * byte frames written to BasicMethods.READ_WRITE_NOTIFICATE_CHAR. onCreate registers a
 * connection-status receiver, which registers a data receiver once the GATT link reports
 * connected; that receiver hands each payload to onDataAvailable, which dispatches on the UUID and
 * then on the payload's first byte. Three notification packets and one settings packet each set a
 * flag, and the status line turns green only after all four are seen since the last disconnect.
 * Decoded values are copied into static BasicMethods fields, and layout choices (hidden rows,
 * value colours, text size, settings panel) are saved through BasicMethods and reapplied by
 * initControls.
 */
package lordelin.red;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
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

import java.nio.ByteBuffer;
import java.util.Arrays;


/**
 * A single Activity subclass of main_screen_manager. Its state lives in instance fields filled by
 * onCreate and initControls, plus static fields of BasicMethods that this class both reads and
 * writes. Those static fields let the plus/minus listeners, the setters and onDataAvailable share
 * the module's current multipliers, tuning mode and activation data without passing them as
 * parameters.
 */
@SuppressWarnings("unused")
public class Red_Haibike_1_0 extends main_screen_manager {
    private final static String TAG = Red_Haibike_1_0.class.getSimpleName();

    /**
     * Set true in onCreate right after initControls has looked up the views. onDataAvailable drops
     * every payload while it is false, because its handlers write into view fields that are null
     * until that lookup has run.
     */
    private boolean controlsInitialised = false;
    /**
     * Set true by mModuleDataReceiver when a services-discovered broadcast arrives.
     */
    private boolean serviceInitialised = false;

    /**
     * One flag per expected packet. data_paket_1 to data_paket_3 are set when notification packets
     * with first byte 1, 2 and 3 are decoded, and settings_paket_0 is set when a settings packet
     * is decoded. The GATT-disconnected branch clears these four, so the green Connected state
     * needs a complete new set after every reconnect.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * Set to 1 when bytes 4 to 6 of the latest settings packet are all zero, and to 0 when any of
     * them is positive. setAlways and setTemporary read it to decide whether the Always and
     * Temporary buttons are enabled or greyed out. As an int field it starts at 0, so a packet 3
     * that arrives before any settings packet disables those buttons.
     */
    private int tuning_activation_app_flag;
    /**
     * Holds this Activity once onCreate has assigned it. getContext returns it, and everything
     * that persists or loads preferences through BasicMethods passes that value along.
     */
    private Context mContext;

    private int zaehl = 0;
    private int tuningmode = 0;

    private LinearLayout linLayoutSettings = null;

    /**
     * Value views for the live readings. initControls assigns them from the layout,
     * onDataAvailable writes their text, the recolour listeners change their colour, and ZoomPlus,
     * ZoomMinus and ResetView resize them.
     */
    private TextView txt_CurrentMotorPWR_Value = null;
    private TextView txt_AverageMotorPWR_Value = null;
    private TextView txt_MaxMotorPWR_Value = null;
    private TextView txt_CurrentSpeed_Value = null;
    private TextView txt_AverageSpeed_Value = null;
    private TextView txt_MaxSpeed_Value = null;
    private TextView txt_CurrentTorque_Value = null;
    private TextView txt_AverageTorque_Value = null;
    private TextView txt_MaxTorque_Value = null;
    private TextView txt_CurrentUserPWR_Value = null;
    private TextView txt_AverageUserPWR_Value = null;
    private TextView txt_MaxUserPWR_Value = null;
    private TextView txt_CurrentRPM_Value = null;
    private TextView txt_AverageRPM_Value = null;
    private TextView txt_MaxRPM_Value = null;
    private TextView txt_Distance_Value = null;
    private TextView txt_TotalDistance_Value = null;
    private TextView txt_Duration_Value = null;
    private TextView txt_Battery_Value = null;
    private TextView txt_BatteryCycles_Value = null;
    private TextView txt_KCAL_Value = null;
    private TextView txt_AverageBattPerKM_Value = null;
    private TextView txt_ModuleRange_Value = null;
    private TextView txt_MotorMode_Value = null;

    /**
     * Row and column headings. initControls wires a short click on a heading to recolour the
     * values it heads and a long click to hide the heading together with those values.
     */
    private TextView txt_Speed_Label = null;
    private TextView txt_RPM_Label = null;
    private TextView txt_Torque_Label = null;
    private TextView txt_UserPWR_Label = null;
    private TextView txt_MotorPWR_Label = null;
    private TextView txt_Current_Label = null;
    private TextView txt_Average_Label = null;
    private TextView txt_Max_Label = null;
    private TextView txt_Battery_Label = null;
    private TextView txt_AverageBattPerKM_Label = null;
    private TextView txt_ModuleRange_Label = null;
    private TextView txt_Duration_Label = null;
    private TextView txt_BatteryCycles_Label = null;
    private TextView txt_KCAL_Label = null;
    private TextView txt_Distance_Label = null;
    private TextView txt_TotalDistance_Label = null;

    private TextView txt_Divider_Label = null;
    private TextView txt_TuningMode_Label = null;
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;

    private TextView txt_Visibility_Label = null;

    private TextView txt_TuningActivation_ModeHigh_Label = null;
    private TextView txt_TuningActivation_ModeOff_Label = null;

    private TextView txt_TuningActivation_Light_Label = null;
    private TextView txt_TuningActivation_Walk_Label = null;
    private TextView txt_TuningActivation_Select_Label = null;

    /**
     * Show activation tick counts taken from packet 3. setTuningActivationStatus colours each one
     * red when its matching status byte is 0 and green for any other status.
     */
    private TextView txt_TuningActivation_ModeHigh_Counter = null;
    private TextView txt_TuningActivation_ModeOff_Counter = null;
    private TextView txt_TuningActivation_Light_Counter = null;
    private TextView txt_TuningActivation_Walk_Counter = null;
    private TextView txt_TuningActivation_Select_Counter = null;

    /**
     * Status strip at the top. The connection text is rewritten by the connection receiver and by
     * onDataAvailable, the tuning text by set_TuningActivationStatus, and setHeadlightStatus
     * changes the background of all three views.
     */
    private TextView txtConnectionStatus = null;
    private TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;

    private Switch sw_Settings = null;

    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;

    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;

    private Button btn_TuningActivation_Select_Minus = null;
    private Button btn_TuningActivation_Select_Plus = null;
    private Button btn_TuningActivation_Light_Minus = null;
    private Button btn_TuningActivation_Light_Plus = null;
    private Button btn_TuningActivation_Walk_Minus = null;
    private Button btn_TuningActivation_Walk_Plus = null;

    private Button btn_TuningMode_Divide = null;
    private Button btn_TuningMode_Freeze = null;
    private Button btn_Reset_Speedo = null;

    /**
     * Settings sliders. Each slider's progress is an offset from the byte the module uses: wheel
     * size adds 150, divider adds 15, the speed slider adds BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE
     * and visibility adds nothing. The listeners add the offset before sending, and the set
     * methods subtract it when a settings packet arrives.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;



    // ############################## Listener ##################################

    // ############### Listener für das Gesamtkilometer TextView ###############

    private android.view.View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // A long press on the total distance value opens a dialog for a new total. The number
            // typed there is written to the module as a two-byte field after a leading byte.
            AlertDialog.Builder builder = new AlertDialog.Builder(Red_Haibike_1_0.this.getContext());
            builder.setTitle(Red_Haibike_1_0.this.getResources().getString(R.string.Gesamtkilometer_eingeben));

            // TYPE_CLASS_NUMBER admits digits only, so no minus sign can be typed. The upper bound
            // is still checked after parsing, because the field accepts any number of digits.
            final EditText input = new EditText(Red_Haibike_1_0.this.getContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            builder.setView(input);


            // Set up the buttons
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Get the text that was inputted
                    Editable YouEditTextValue = input.getText();

                    // getSystemService resolves on the enclosing Activity. The keyboard is hidden
                    // before parsing, so it also closes when the input is rejected and the handler
                    // returns early.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                    // Convert the text to a number and send it as two bytes
                    int Value;
                    // Empty text, or a number beyond the int range, throws NumberFormatException.
                    // The dialog then closes without writing anything.
                    try {
                        Value = Integer.parseInt(YouEditTextValue.toString());
                    } catch (NumberFormatException e) {
                        // empty or out-of-range input
                        return;
                    }
                    // Only 0 to 65535 fits the two bytes that are sent. A larger value, for
                    // example 70000, passes parsing but is dropped here without any message.
                    if(Value<=65535 && Value>=0)
                    {
                        // ByteBuffer writes big-endian, so result[0] holds the highest byte and
                        // result[3] the lowest. For 1234 (0x04D2) the array becomes {0x00, 0x00,
                        // 0x04, 0xD2}.
                        ByteBuffer b = ByteBuffer.allocate(4);
                        b.putInt(Value);
                        byte[] result = b.array();

                        // The frame puts the lowest byte first, so 1234 goes out as {10, 0xD2,
                        // 0x04}. The leading 10 sets this write apart from the others in this
                        // class, which start with 0, 1, 2, 3, 4, 5, 6, 9 or 11.
                        byte[] AllArray = {10, result[3],result[2] };

                        // Any exception from setting the value or writing it is swallowed, so a
                        // failed write gives no feedback in the dialog.
                        try {
                            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                        } catch (Exception e) {

                        }

                    }
                }
            });
            // Cancel has an empty handler: the dialog closes and nothing is sent.
            builder.setNegativeButton(Red_Haibike_1_0.this.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                }
            });
            builder.show();
            // Returning true consumes the long press, so Android does not also deliver a click for
            // the same touch.
            return true;
        }
    };

    // ################### Speedometer Reset Button Listener ###################

    private android.view.View.OnClickListener btn_Reset_Speedo_Listener =
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Sends the two-byte frame {9, 7} through the private writeCharacteristic
                        // helper. That helper catches its own exceptions, so this try block guards
                        // only the call itself.
                        writeCharacteristic(9,7,BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                    }
                    catch (Exception e)
                    {

                    }

                }
            };
    // ########################### Temporary Listener ############################
    private android.view.View.OnClickListener btnTemporaryOnListener =
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Sends the frame {1, 1}, and btnTemporaryOffListener sends {1, 0}. The
                        // second byte has the same meaning as byte 19 of packet 3, which
                        // setTemporary reads back: 1 highlights the On button and 0 highlights the
                        // Off button.
                        byte[] AllArray = { 1,(byte)1 };
                        BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                        writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                    }
                    catch (Exception e)
                    {

                    }

                }
            };

    private android.view.View.OnClickListener btnTemporaryOffListener =
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Same leading byte 1 as the On button, with 0 as the value.
                        byte[] AllArray = { 1,0 };
                        BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                        writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                    }
                    catch (Exception e)
                    {

                    }

                }
            };
// ################# Always Listener ################
private android.view.View.OnClickListener btnAlwaysOnListener =
        new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Sends the frame {0, 1} for Always on, and the Off listener sends {0, 0}.
                    // setAlways shows the module's reported state from byte 18 of packet 3, using
                    // the same 0/1 meaning.
                    byte[] AllArray = { 0,(byte)1 };
                    BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                    writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                }
                catch (Exception e)
                {

                }

            }
        };

    private android.view.View.OnClickListener btnAlwaysOffListener =
            new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Same leading byte 0 as Always on, with 0 as the value.
                        byte[] AllArray = { 0,0 };
                        BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                        writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                    }
                    catch (Exception e)
                    {

                    }

                }
            };

    /**
     * A long press on the battery cycles value opens the alert inherited from main_screen_manager.
     */
    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            try{
                // Any exception from the inherited alert is caught, so the long press is still
                // consumed and returns true.
                show_Alert_BatteryCycles();
            }
            catch (Exception e)
            {

            }

            return true;
        }
    };

    // ####################### Listener für den Modulname Button ######################

    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The module name dialog comes from main_screen_manager. The qualified super call
            // names the parent's method directly.
            Red_Haibike_1_0.super.show_Alert_ModuleName();
        }
    };

    /**
     * One of six plus/minus listeners that each adjust one multiplier in BasicMethods and resend
     * all the multipliers in a single frame.
     */
    private View.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Decrements only from 1 or more, so the walk multiplier never goes below 0. At 0 the
            // frame is still sent, carrying the unchanged value.
            if(BasicMethods.WalkMultiplikator>=1)BasicMethods.WalkMultiplikator--;

            // The frame with leading byte 6 carries all four multipliers in a fixed order: walk,
            // light, mode turbo, mode off. Every plus/minus button therefore rewrites all of them,
            // and the order must stay the same in all six listeners. Walk, light and mode turbo
            // are refreshed from each settings packet by setTuningActivationButtons, so a press
            // starts from the module's last reported values.
            byte[] AllArray = { 6,(byte)BasicMethods.WalkMultiplikator,(byte)BasicMethods.LightMultiplikator,(byte)BasicMethods.ModeTurboMultiplikator,(byte)BasicMethods.ModeOffMultiplikator };

            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    private View.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Increments only while the value is 3 or less, so the highest value reached is 4 and
            // the range is 0 to 4. For example, 3 becomes 4, and a further press leaves 4 and
            // sends it again.
            if( BasicMethods.WalkMultiplikator <= 3)BasicMethods.WalkMultiplikator++;

            byte[] AllArray = { 6,(byte)BasicMethods.WalkMultiplikator,(byte)BasicMethods.LightMultiplikator,(byte)BasicMethods.ModeTurboMultiplikator,(byte)BasicMethods.ModeOffMultiplikator };


            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Same lower bound of 0 as the walk minus button, applied to the light multiplier.
            if(BasicMethods.LightMultiplikator>=1)BasicMethods.LightMultiplikator--;

            byte[] AllArray = { 6,(byte)BasicMethods.WalkMultiplikator,(byte)BasicMethods .LightMultiplikator,(byte)BasicMethods.ModeTurboMultiplikator,(byte)BasicMethods.ModeOffMultiplikator };

            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Same upper bound of 4 as the walk plus button, applied to the light multiplier.
            if( BasicMethods.LightMultiplikator <= 3)BasicMethods.LightMultiplikator++;
            byte[] AllArray = { 6,(byte)BasicMethods.WalkMultiplikator,(byte)BasicMethods.LightMultiplikator,(byte)BasicMethods.ModeTurboMultiplikator,(byte)BasicMethods.ModeOffMultiplikator };

            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    private View.OnClickListener btnTuningActivationSelectMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The select buttons adjust BasicMethods.ModeTurboMultiplikator, the third value in
            // the frame. setTuningActivationButtons shows it in the Select label.
            if(BasicMethods.ModeTurboMultiplikator>=1)BasicMethods.ModeTurboMultiplikator--;
            byte[] AllArray = { 6,(byte)BasicMethods.WalkMultiplikator,(byte)BasicMethods.LightMultiplikator, (byte)BasicMethods.ModeTurboMultiplikator,(byte)BasicMethods.ModeOffMultiplikator };

            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    private View.OnClickListener btnTuningActivationSelectPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Capped at 4 like the other plus buttons; the frame order is unchanged.
            if(BasicMethods.ModeTurboMultiplikator<=3)BasicMethods.ModeTurboMultiplikator++;
            byte[] AllArray = { 6,(byte)BasicMethods.WalkMultiplikator,(byte)BasicMethods.LightMultiplikator, (byte)BasicMethods.ModeTurboMultiplikator,(byte)BasicMethods.ModeOffMultiplikator };

            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }

        }
    };

    private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener() {
        public void onClick(View v) {

            try {
                // Sends the frame {11, 0}, and the Freeze button sends {11, 1}. setTuningMode
                // shows the module's reply from byte 8 of the settings packet, treating 0 as
                // Divide and any other value as Freeze.
                byte[] AllArray = { 11,0 };

                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {

            }

        }
    };

    private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener() {
        public void onClick(View v) {

            try {
                // Same leading byte 11 as Divide, with 1 as the value.
                byte[] AllArray = { 11,1 };

                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {

            }

        }
    };

    // ####################### Listener für den WheelSize Slider ################################
    private android.widget.SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // Shows the wheel size for the byte value, progress plus 150, while the user drags;
            // nothing is written until the touch ends. Calls to setProgress from
            // setWheelSizeSlider also reach this method whenever the progress changes, so the
            // label follows incoming packets too.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(),progress+150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // hier Aktion definieren, wenn Ziehen des sleaders stoppt
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Only the position at release is sent, so one drag produces one write and not one per
            // step.
            int SliderValue =  seekBar.getProgress();

            try {
                // The cast keeps the low 8 bits. Progress 40 gives 190, which is sent as 0xBE (−66
                // as a signed Java byte). onDataAvailable turns that byte back into 190, and
                // setWheelSizeSlider subtracts 150 to restore progress 40.
                byte[] AllArray = { 3, (byte)(150+SliderValue) };
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    // ####################### Listener für den Visibility Slider ################################
    private android.widget.SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // Progress is used directly as the module's visibility value, with no offset in either
            // direction.
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(),progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // hier Aktion definieren, wenn Ziehen des sleaders stoppt
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            int SliderValue =  seekBar.getProgress();

            try {
                // Sends the frame {2, progress}. setVisibilitySlider later reads the same value
                // back from byte 0 of the settings packet.
                byte[] AllArray = { 2, (byte)SliderValue };
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    // ############### Listener für den Divider Slider ###############
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // Offset of 15, so progress 0 stands for 15. This helper takes the value first and the
            // context second, unlike the other label helpers in BasicMethods.
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress+15,getContext()));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // hier Aktion definieren, wenn Ziehen des sleaders stoppt
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {


            // Progress 5 becomes 20 and is sent as {4, 20}. setDivider subtracts 15 again when
            // byte 2 of the settings packet arrives.
            int DividerSliderValue =  seekBar.getProgress()+15;

            try {
                byte[] AllArray = {4, (byte) DividerSliderValue};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }

        }
    };


    // ############### Listener für den Speed Slider ###############
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // Uses this class's own helper, which picks the Divide or Freeze wording from
            // BasicMethods.dTuningMode.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress+BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));


        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // hier Aktion definieren, wenn Ziehen des sleaders stoppt
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE is added here and subtracted in
            // setSpeedToDivide. Both sides must use the same constant, or the slider drifts by the
            // difference after each settings packet.
            int SpeedSliderValue =  seekBar.getProgress()+BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE;

            try {
                // Sends the frame {5, speed}; the module reports the value back in byte 3 of the
                // settings packet.
                byte[] AllArray = { 5, (byte)SpeedSliderValue };
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    // ********************* Broadcast Receiver für das separate Modul-Fenster *********************************************
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This receiver is registered only when the connection receiver sees the GATT
            // connected action. It is unregistered in onDestroy.
            final String action = intent.getAction();

            // Records that services were discovered; nothing else happens for this action here.
            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                serviceInitialised = true;
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // Notify broadcasts carry the payload and the UUID string as extras. They go to
                // onDataAvailable with empty address and characteristic strings, so that method
                // routes only by the UUID and the payload bytes.
                final byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String action_uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", action_uuid, "",data);
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // Read results are handled exactly like notifications, so a settings packet that
                // was read and one that was notified decode the same way.
                final byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String action_uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", action_uuid, "",data);
            }
        }
    };

    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Adapter state changes pass the filter but produce no action.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) == true) {

            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action) == true) {
                // The data receiver is registered on connect rather than in onCreate, so payloads
                // start arriving only once a link exists. If registering throws, the receiver is
                // unregistered and registered again.
                try {
                    registerReceiver(mModuleDataReceiver, Red_Haibike_1_0.mModuleDataReceiverIntentFilter());
                } catch (Exception e) {
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver, Red_Haibike_1_0.mModuleDataReceiverIntentFilter());
                }

                // The orange reading-profile text stays until onDataAvailable has seen all four
                // packets and switches the line to green.
                txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action) == true) {
                // The chained assignment clears the four flags that onDataAvailable checks. After
                // a reconnect, the green state therefore waits for a complete new set of packets.
                connection_status_settings_paket_0 = connection_status_data_paket_1 = connection_status_data_paket_2 = connection_status_data_paket_3 = false;
                txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            } else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action) == true) {
                // Connecting and disconnecting use the same red as the disconnected state, each
                // with its own text.
                txtConnectionStatus.setText(getResources().getText(R.string.connecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            } else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action) == true) {
                txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            }
        }
    };

    // ############# Listener für den Settings Schieber ##############

    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The switch state is saved through BasicMethods, so initControls can restore both the
            // panel and the switch the next time the screen is built.
            if ( isChecked ) {
                linLayoutSettings.setVisibility(View.VISIBLE);
                BasicMethods.saveSettingsVisibility(true,getContext());
            } else {
                linLayoutSettings.setVisibility(View.GONE);
                BasicMethods.saveSettingsVisibility(false,getContext());
            }
        }
    };

    // ############# Listener für den Reset View Knopf ##############

    private android.view.View.OnClickListener btnResetViewListener =
            new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    // ResetView restores text sizes, visibility and colours and saves all three as
                    // the new stored state.
                    ResetView(); // Reset View Methode
                }
            };

    // ############### Listener für den Minus Button ###############

    private android.view.View.OnClickListener btnTextZoomMinusListener =
            new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    ZoomMinus(); // Minus Methode
                }
            };

    // ################ Listener für den Plus Button ###############

    private android.view.View.OnClickListener btnTextZoomPlusListener =
            new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    ZoomPlus(); // Plus Methode
                }
            };

    private android.view.View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Each value view gets the colour that BasicMethods.getTextColorForValues derives from
            // its current colour, and that colour is then saved under the field's name.
            // initControls loads colours with the same key strings, so the keys used here and
            // there must match.
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value",getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value",getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Same recolour-and-save step for the RPM row.
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value",getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value",getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value",getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value",getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value",getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value",getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value",getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value",getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The Current heading recolours the current speed, RPM and motor power values
            // together. Each view keeps its own saved key, so the row listeners and this column
            // listener share saved state and the last click wins.
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value",getContext());
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value",getContext());
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Same step for the Average column: average speed, RPM and motor power.
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues( txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value",getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value",getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Same step for the Max column: maximum speed, RPM and motor power.
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(  txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues( txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value",getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value",getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Single-value version of the recolour-and-save step; the other single-row labels
            // below follow the same pattern.
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(),"txt_Battery_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(),"txt_AverageBattPerKM_Value",getContext());

        }
    };

    private android.view.View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(),"txt_ModuleRange_Value",getContext());
        }
    };

    private android.view.View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(),"txt_Duration_Value",getContext());
        }
    };

    private android.view.View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(),"txt_BatteryCycles_Value",getContext());
        }
    };

    private android.view.View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(),"txt_KCAL_Value",getContext());
        }
    };

    private android.view.View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(),"txt_Distance_Value",getContext());
        }
    };

    private android.view.View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(),"txt_TotalDistance_Value",getContext());
        }
    };

    // ############### Listener für Geschwindigkeits Label ###############

    private android.view.View.OnLongClickListener txtSpeedLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Hides the heading and its three values on screen and saves false for each
                    // key. initControls reads these keys back, and in this class only ResetView
                    // writes true for them again.
                    txt_Speed_Label.setVisibility(View.GONE);
                    txt_CurrentSpeed_Value.setVisibility(View.GONE);
                    txt_AverageSpeed_Value.setVisibility(View.GONE);
                    txt_MaxSpeed_Value.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_Speed_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value",getContext());

                    // Returning true consumes the long press, so the click listener on the same
                    // label does not also recolour the row.
                    return true;
                }
            };

    // ############### Listener für RPM Label ###############

    private android.view.View.OnLongClickListener txtRPMLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Same hide-and-save step for the RPM row.
                    txt_RPM_Label.setVisibility(View.GONE);
                    txt_CurrentRPM_Value.setVisibility(View.GONE);
                    txt_AverageRPM_Value.setVisibility(View.GONE);
                    txt_MaxRPM_Value.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_RPM_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value",getContext());

                    return true;
                }
            };

    // ############## Listener für Torque Label #################

    private android.view.View.OnLongClickListener txtTorqueLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    txt_Torque_Label.setVisibility(View.GONE);
                    txt_CurrentTorque_Value.setVisibility(View.GONE);
                    txt_AverageTorque_Value.setVisibility(View.GONE);
                    txt_MaxTorque_Value.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_Torque_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value",getContext());

                    return true;
                }
            };

    // ############## Listener für User PWR Label #################

    private android.view.View.OnLongClickListener txtUserPWRLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    txt_UserPWR_Label.setVisibility(View.GONE);
                    txt_CurrentUserPWR_Value.setVisibility(View.GONE);
                    txt_AverageUserPWR_Value.setVisibility(View.GONE);
                    txt_MaxUserPWR_Value.setVisibility(View.GONE);
                    BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value",getContext());

                    return true;
                }
            };

    // ##############  Listener für das Motor PWR Label   ##################

    private android.view.View.OnLongClickListener txtMotorPWRLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Same hide-and-save step for the motor power row.
                    txt_MotorPWR_Label.setVisibility(View.GONE);
                    txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
                    txt_AverageMotorPWR_Value.setVisibility(View.GONE);
                    txt_MaxMotorPWR_Value.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value",getContext());

                    return true;
                }
            };

    // ##############  Listener für das Battery Label   ##################

    private android.view.View.OnLongClickListener txtBatteryLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Two-view version of the step: the heading and its single value are hidden
                    // and saved together.
                    txt_Battery_Label.setVisibility(View.GONE);
                    txt_Battery_Value.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_Battery_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_Battery_Value",getContext());

                    return true;
                }
            };
    // ##############  Listener für das Average Battery Per KM   ##################

    private android.view.View.OnLongClickListener txtAverageBattPerKMLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    txt_AverageBattPerKM_Value.setVisibility(View.GONE);
                    txt_AverageBattPerKM_Label.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_AverageBattPerKM_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageBattPerKM_Label",getContext());

                    return true;
                }
            };
    // ################  Listener für das  Module Range Label  ####################

    private android.view.View.OnLongClickListener txtModuleRangeLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    txt_ModuleRange_Value.setVisibility(View.GONE);
                    txt_ModuleRange_Label.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Label",getContext());

                    return true;
                }
            };
    // ############### Listener für Duration Label ################

    private android.view.View.OnLongClickListener txtDurationLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    txt_Duration_Value.setVisibility(View.GONE);
                    txt_Duration_Label.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_Duration_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_Duration_Label",getContext());

                    return true;
                }
            };

    // ################  Listener für das  Batteriezyklen Label  ####################

    private android.view.View.OnLongClickListener txtBatteryCyclesLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    txt_BatteryCycles_Value.setVisibility(View.GONE);
                    txt_BatteryCycles_Label.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Label",getContext());


                    return true;
                }
            };

    // ############## Listener für TXT_Motor_Mode_Value Label #################

    private android.view.View.OnLongClickListener txtMotorModeValueListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Hides the mode value and the speed, RPM and motor power row headings on
                    // screen. It saves false for those keys and also for the torque and user power
                    // heading keys.
                    txt_MotorMode_Value.setVisibility(View.GONE);

                    txt_Speed_Label.setVisibility(View.GONE);
                    txt_RPM_Label.setVisibility(View.GONE);
                    txt_MotorPWR_Label.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_MotorMode_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_Speed_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_RPM_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_Torque_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label",getContext());

                    return true;
                }
            };

    // ################ Listener für das Average Label ################

    private android.view.View.OnLongClickListener txtAverageLabelListener =
            new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Hides the column heading and the three average values shown on this screen.
                    // The saved keys also cover the torque and user power averages.
                    txt_Average_Label.setVisibility(View.GONE);
                    txt_AverageSpeed_Value.setVisibility(View.GONE);
                    txt_AverageRPM_Value.setVisibility(View.GONE);
                    txt_AverageMotorPWR_Value.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_Average_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value",getContext());

                    return true;
                }
            };

    // ################ Listener für das Maximum Label ##################

    private android.view.View.OnLongClickListener txtMaxLabelListener =
            new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Same step for the Max column, with the same extra torque and user power keys
                    // saved.
                    txt_Max_Label.setVisibility(View.GONE);
                    txt_MaxSpeed_Value.setVisibility(View.GONE);
                    txt_MaxRPM_Value.setVisibility(View.GONE);
                    txt_MaxMotorPWR_Value.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_Max_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value",getContext());

                    return true;
                }
            };
    // ################# Listener für das Distance Label #####################

    private android.view.View.OnLongClickListener txtDistanceLabelListener =
            new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    txt_Distance_Value.setVisibility(View.GONE);
                    txt_Distance_Label.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_Distance_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_Distance_Label",getContext());

                    return true;
                }
            };

    // ################# Listener für das KCAL Label #####################

    private android.view.View.OnLongClickListener txtKCALLabelListener =
            new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    txt_KCAL_Value.setVisibility(View.GONE);
                    txt_KCAL_Label.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_KCAL_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_KCAL_Label",getContext());


                    return true;
                }
            };

    // ################# Listener für das Total Distance Label #####################

    private android.view.View.OnLongClickListener txtTotalDistanceLabelListener =
            new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    txt_TotalDistance_Value.setVisibility(View.GONE);
                    txt_TotalDistance_Label.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Label",getContext());

                    return true;
                }
            };

    // ################ Listener für das Current Label ################

    private android.view.View.OnLongClickListener txtCurrentLabelListener =
            new android.view.View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Same step for the Current column, again saving keys for the torque and user
                    // power current values as well.
                    txt_Current_Label.setVisibility(View.GONE);
                    txt_CurrentSpeed_Value.setVisibility(View.GONE);
                    txt_CurrentRPM_Value.setVisibility(View.GONE);
                    txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

                    BasicMethods.saveLabelVisibility(false,"txt_Current_Label",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value",getContext());
                    BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value",getContext());

                    return true;
                }
            };


    // ################  Listener für den Batterie Value Button  ####################

    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Hides the battery row without saving anything, so the row comes back according to
            // the saved state the next time initControls runs. The value-view listeners below work
            // the same way for their rows.
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

        }
    };

    // ################  Listener für das  Average Battery Per KM Value  ####################

    private android.view.View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {
        public void onClick(View v) {

            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);

        }
    };

    // ################  Listener für das  Module Range Value Label  ####################

    private android.view.View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        public void onClick(View v) {

            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

        }
    };

    // ################  Listener für Duration View ####################

    private android.view.View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        public void onClick(View v) {

            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

        }
    };

    // ################  Listener für Batterie-Zyklen View ####################

    private android.view.View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        public void onClick(View v) {

            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

        }
    };

    // ################  Listener für KCAL View ####################

    private android.view.View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        public void onClick(View v) {

            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

        }
    };

    // ################  Listener für Distanz View ####################

    private android.view.View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        public void onClick(View v) {

            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

        }
    };

    // ################  Listener für Total Distance View ####################

    private android.view.View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        public void onClick(View v) {

            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

        }
    };

    // ############################## Bereiche mit aufgelisteten Methoden   ###################################################


    public Context getContext(){
        // Returns the Activity stored in onCreate. Any caller that runs before onCreate receives
        // null.
        return mContext;
    }


    // ############## onCreate Methode - wird zum Erstellen des Activity-Objekts verwendet  ########################
    @Override
    public void onCreate(Bundle savedInstanceState){
        // super.onCreate has to run before setContentView and the action bar calls.
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, both here and in initControls.
        setContentView(R.layout.red_haibike_1_0);

        // The status line is made visible from the start, before any broadcast writes text into
        // it.
        Red_Haibike_1_0.this.findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        // Title and subtitle come from getDeviceName and getDeviceAddress of main_screen_manager.
        Red_Haibike_1_0.this.getActionBar().setTitle(Red_Haibike_1_0.this.getDeviceName());
        Red_Haibike_1_0.this.getActionBar().setSubtitle(Red_Haibike_1_0.this.getDeviceAddress());
        Red_Haibike_1_0.this.getActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // mContext is set before initControls because initControls passes getContext() to every
        // BasicMethods load call. With the order swapped, those calls would receive null.
        mContext = this;

        initControls();
        // Only from this point may onDataAvailable touch the views.
        controlsInitialised = true;


        // The connection receiver is registered last, after the views its handler writes to exist.
        mModuleConnectionStatusReceiverMaker();

    }

    // ########################### onResume-Methode  ########################

    @Override
    public void onResume(){

        super.onResume();

    }

    // ########################### onPause-Methode  ########################

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The data receiver is registered only after a connect event, so unregistering it throws
        // if no connection was ever made; that exception is ignored. Each receiver has its own
        // try, so a failure on the first does not stop the second from being unregistered.
        try {
            unregisterReceiver(mModuleDataReceiver);
        }
        catch (Exception e)
        {

        }
        try {
            unregisterReceiver(mModuleConnectionStatusReceiver);
        }
        catch (Exception e)
        {

        }
        super.onDestroy();


    }

    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data){
        // The parent's handler runs first for every call, including those with a null payload.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        // A null payload, or a call before the views exist, is ignored after the parent has seen
        // it.
        if(data == null) return;

        if(controlsInitialised == false) return;

        // Java bytes are signed, and adding 256 to a negative value gives the unsigned 0 to 255
        // value. For example, byte 0xBE reads as −66 and becomes 190. int_data is used where a
        // field is a plain unsigned number, and data where a BasicMethods helper takes raw bytes.
        int[] int_data = new int[data.length];

        for (int i = 0; i < data.length; i++){
            int_data[i] = (int) data[i];
            if(int_data[i] < 0) int_data[i] = int_data[i] + 256;
        }

        // The check runs before the current payload is decoded. The status therefore turns green
        // on the first payload that arrives after all four flags are already set, not on the
        // packet that completes the set.
        if( connection_status_settings_paket_0 == true && connection_status_data_paket_1 == true && connection_status_data_paket_2 == true  && connection_status_data_paket_3 == true) {
            // This local lookup finds, by id, the same view the txtConnectionStatus field refers
            // to.
            TextView txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
            txtConnectionStatus.setText(getResources().getText(R.string.connected));

            txtConnectionStatus.setTextColor(Color.GREEN);

            // The connection state is also published in static BasicMethods fields.
            BasicMethods.received_all_pakets = 1;
            BasicMethods.dConnectionStatus = "Connected";
        }

        // Notification payloads carry three packet types, chosen by byte 0. Each branch below
        // reads fixed byte offsets from that packet.
        if( uuid.equals((BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())))
        {

            // Packet 1 holds: byte 1 average speed, 2 current speed, 3 maximum speed, 4–7 total
            // distance, 8–11 trip distance, 12–13 duration, and 14–16 current, average and maximum
            // RPM. The speeds are passed to the formatting helpers as raw signed bytes.
            if( int_data[0] == 1){

                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[1]));
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[2]));
                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));
                // Four-byte fields are assembled by BasicMethods.getInt32FromBytes from the bytes
                // in payload order.
                txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistanceGreenPed(BasicMethods.getInt32FromBytes(new byte[]{ data[4],data[5],data[6],data[7]})));
                txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(new byte[]{ data[8],data[9],data[10],data[11]})));
                // Duration has only two bytes, so two zero bytes fill the remaining positions of
                // the 32-bit read.
                txt_Duration_Value.setText(BasicMethods.getStringForDuration3(getContext(),BasicMethods.getInt32FromBytes(new byte[]{ data[12],data[13],(byte)0x00,(byte)0x00})));
                // RPM is shown straight from the unsigned byte, so it ranges from 0 to 255.
                txt_CurrentRPM_Value.setText(Integer.toString(int_data[14]));
                txt_AverageRPM_Value.setText(Integer.toString(int_data[15]));
                txt_MaxRPM_Value.setText(Integer.toString(int_data[16]));

                // The displayed strings are copied into BasicMethods after setText, so these
                // fields hold exactly what the screen shows.
                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed =  txt_MaxSpeed_Value.getText().toString();
                BasicMethods.dTotalDistance = txt_TotalDistance_Value.getText().toString();
                BasicMethods.dDistance = txt_Distance_Value.getText().toString();
                BasicMethods.dDuration = txt_Duration_Value.getText().toString();
                BasicMethods.dCurrentRPM =  txt_CurrentRPM_Value.getText().toString();
                // Average and maximum RPM are built from int_data again rather than read back from
                // the views; the result is the same number string.
                BasicMethods.dAverageRPM = Integer.toString(int_data[15]);
                BasicMethods.dMaxRPM = Integer.toString(int_data[16]);
                // The raw duration is kept as a plain number string next to the formatted one.
                BasicMethods.dDurationRAW = String.valueOf(BasicMethods.getInt32FromBytes(new byte[]{data[12],data[13],0,0}));

                // Records the module type in BasicMethods each time packet 1 arrives.
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_HAIBIKE_1_0;

                // Marks packet 1 as seen for the green-status check.
                connection_status_data_paket_1 = true;
            }

            // Packet 2 holds: byte 1 motor mode, 2 headlight state, 3 battery shown as a plain
            // number, 7 range, and 14–19 current, average and maximum motor power.
            if( int_data[0] == 2){

                txt_MotorMode_Value.setText(BasicMethods.get_String_MotorMode_Haibike((int_data[1])));
                // Headlight byte 0 paints the status strip dark grey and 1 paints it black; other
                // values leave it unchanged.
                setHeadlightStatus(int_data[2]);
                txt_Battery_Value.setText(Integer.toString(int_data[3]));
                txt_ModuleRange_Value.setText(BasicMethods.getStringForBRange(int_data[7]));
                // Motor power is little-endian: the low byte comes first and the high byte is
                // multiplied by 256. For example, bytes 0x2C, 0x01 give 44 + 256 = 300.
                txt_CurrentMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(int_data[14]+int_data[15]*256));
                txt_AverageMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(int_data[16]+int_data[17]*256));
                txt_MaxMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(int_data[18]+int_data[19]*256));

                // Mode, battery and range are copied from the views; the power strings below are
                // formatted a second time from the same bytes.
                BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
                BasicMethods.dBattery = txt_Battery_Value.getText().toString();
                BasicMethods.dModuleRange = txt_ModuleRange_Value.getText().toString();
                BasicMethods.dCurrentMotorPWR = BasicMethods.getStringForMotorPWRBosch(int_data[14]+int_data[15]*256);
                BasicMethods.dAverageMotorPWR = BasicMethods.getStringForMotorPWRBosch(int_data[16]+int_data[17]*256);
                BasicMethods.dMaxMotorPWR = BasicMethods.getStringForMotorPWRBosch(int_data[18]+int_data[19]*256);

                // Marks packet 2 as seen.
                connection_status_data_paket_2 = true;

            }

            // Packet 3 holds: bytes 1–3 activation status, 4–6 activation ticks, 9–10 battery
            // cycles (little-endian), 12 battery per kilometre, 18 Always state, and 19 Temporary
            // and tuning state.
            if( int_data[0] == 3){


                // Cycle bytes 0x10, 0x02 decode to 16 + 2 × 256 = 528.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(int_data[9]+int_data[10]*256));
                txt_AverageBattPerKM_Value.setText(BasicMethods.getStringForAverageBattPerKM(int_data[12]));

                // setAlways and setTemporary enable or grey out their buttons according to
                // tuning_activation_app_flag, which only the settings packet sets. The flag from
                // the most recent settings packet therefore decides.
                setAlways(int_data[18]);
                setTemporary(int_data[19]);
                // Byte 19 drives both the Temporary buttons and the tuning on/off text.
                set_TuningActivationStatus(int_data[19]);

                BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dAverageBattPerKM = BasicMethods.getStringForAverageBattPerKM(int_data[12]);
                BasicMethods.dAlways = int_data[18];
                BasicMethods.dTemporary = int_data[19];
                // Read back from the view that set_TuningActivationStatus has just updated, so
                // this line must stay after that call.
                BasicMethods.dTuningStatus =   txt_Tuning_Status.getText().toString();
                // The six activation fields must be stored before setTuningActivationStatus is
                // called, because that method reads them from BasicMethods instead of taking
                // parameters.
                BasicMethods.dMenu_activation_status = int_data[1];
                BasicMethods.dWalk_activation_status = int_data[2];
                BasicMethods.dLight_activation_status = int_data[3];
                BasicMethods.dMenu_activation_ticks = int_data[4];
                BasicMethods.dwalk_activation_ticks = int_data[5];
                BasicMethods.dLight_activation_ticks = int_data[6];
                setTuningActivationStatus();

                // Marks packet 3 as seen.
                connection_status_data_paket_3 = true;

            }
        }

        // #################################################### Settings-Paket ############################################
        if( uuid.equals((BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) == true)
        {

            // Always/Temporary lassen sich in der App nur schalten, solange keine Aktivierungsmultiplikatoren gesetzt sind
            if(data[4] == (byte)0x00 && data[5] == (byte)0x00 && data[6] == (byte)0x00)  {

                // All three multiplier bytes are zero, so the app may switch Always and Temporary.
                // The comparisons use signed bytes, so a byte from 0x80 to 0xFF counts as
                // negative; it passes neither test and leaves the flag unchanged.
                tuning_activation_app_flag = 1;
            }
            if (data[4] > (byte)0x00 || data[5] > (byte)0x00 || data[6] > (byte)0x00)  {

                // Any positive walk, light or mode turbo multiplier blocks switching from the app.
                tuning_activation_app_flag = 0;
            }

            // The settings packet holds: byte 0 visibility, 1 wheel size, 2 divider, 3 speed
            // threshold, 4–7 activation multipliers, 8 tuning mode, and 11–19 module name.
            // setProgress does not call onStopTrackingTouch, so loading these values moves the
            // sliders without sending anything back to the module.
            setVisibilitySlider(int_data[0]);
            setWheelSizeSlider(int_data[1]);
            setDivider(int_data[2]);
            setSpeedToDivide(int_data[3]);
            // Stores the walk, light and mode turbo multipliers in BasicMethods, so the plus/minus
            // listeners start from the module's values.
            setTuningActivationButtons(int_data[4],int_data[5],int_data[6],int_data[7]);
            // Only 0 marks Divide; any other byte in position 8 marks Freeze.
            setTuningMode(int_data[8]);

            // The end index of Arrays.copyOfRange is exclusive, so 11 to 20 takes the nine values
            // at indices 11 to 19.
            txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(int_data, 11,20)));

            // The raw settings bytes are mirrored into BasicMethods after the views are updated.
            BasicMethods.dVisibility =  int_data[0];
            BasicMethods.dWheelSize = int_data[1];
            BasicMethods.dDivider = int_data[2];
            BasicMethods.dSpeedToDivide = int_data[3];
            BasicMethods.dWalkMultiplikator = int_data[4];
            BasicMethods.dLightMultiplikator = int_data[5];
            BasicMethods.dModeTurboMultiplikator = int_data[6];
            BasicMethods.dTuningMode =  int_data[8];
            BasicMethods.dModuleName = BasicMethods.getStringFromCharArray(Arrays.copyOfRange(int_data, 11,20));


            // Marks the settings packet as seen.
            connection_status_settings_paket_0 = true;
        }
    }

    /**
     * Sets the background of the three status views from the headlight byte of packet 2: 0 gives
     * dark grey, 1 gives black, and any other value leaves the current colour.
     */
    private void setHeadlightStatus(int headLightStatus)
    {


        if( headLightStatus == 0) {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }

        if( headLightStatus == 1) {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);

            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Shows the walk, select and light tick counts from the BasicMethods fields stored by packet
     * 3. Each counter is red when its status is 0 and green for any other status. The select
     * counter shows the menu ticks and follows the menu status.
     */
    private void setTuningActivationStatus()
    {

            txt_TuningActivation_Walk_Counter.setText(Integer.toString(BasicMethods.dwalk_activation_ticks));
            txt_TuningActivation_Select_Counter.setText(Integer.toString(BasicMethods.dMenu_activation_ticks));
            txt_TuningActivation_Light_Counter.setText(Integer.toString(BasicMethods.dLight_activation_ticks));

            if(BasicMethods.dWalk_activation_status == 0) txt_TuningActivation_Walk_Counter.setTextColor(Color.RED);else txt_TuningActivation_Walk_Counter.setTextColor(Color.GREEN);
            if(BasicMethods.dMenu_activation_status == 0) txt_TuningActivation_Select_Counter.setTextColor(Color.RED);else txt_TuningActivation_Select_Counter.setTextColor(Color.GREEN);
            if(BasicMethods.dLight_activation_status == 0) txt_TuningActivation_Light_Counter.setTextColor(Color.RED);else txt_TuningActivation_Light_Counter.setTextColor(Color.GREEN);
        }

    /**
     * Highlights Divide for mode 0 and Freeze for every other value, so exactly one of the two is
     * shown as active.
     */
    private void setTuningMode(int tuningMode)
    {

        if( tuningMode == 0) {
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
        }

        else {

            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }
    }

    /**
     * dTemporary is stored whatever the flag says. While the flag is 0, both buttons are greyed
     * and disabled. Once enabled, 0 highlights Off and 1 highlights On; any other value keeps the
     * previous highlight.
     */
    private void setTemporary(int value)
    {
        BasicMethods.dTemporary = value;
        if(tuning_activation_app_flag == 0){
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        }
        else{
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);
            if( value == 0) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
            }

            else if( value == 1) {

                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
            }
        }
    }


    /**
     * Works like setTemporary, except that dAlways is updated only in the branch where the app may
     * switch.
     */
    private void setAlways(int value)
    {
        if(tuning_activation_app_flag == 0){
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        }
        else{
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
            BasicMethods.dAlways = value ;
            if( value == 0) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            }
            else if( value == 1) {

                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
    }

    /**
     * 0 shows the tuning-off text in red and 1 the tuning-on text in green; other values leave the
     * text and colour untouched.
     */
    private void set_TuningActivationStatus(int value)
    {

        if( value == 0) {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }

        else if( value == 1) {

            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * Mode 0 picks the Divide wording and any other mode the Freeze wording, so the label follows
     * the last tuning mode stored in BasicMethods.dTuningMode.
     */
    private String getStringForSpeedToDivideSlider(int progress)
    {
        if(BasicMethods.dTuningMode == 0) return (BasicMethods.getStringForSpeedToDivideSlider(getContext(),progress)); // Gibt den Text für den Speedo Slider für IntegrationsSpeed zurück
        else return (BasicMethods.getStringForSpeedToFreezeSlider(getContext(),progress)); // Gibt den Text für den Speedo Slider für Freeze Speed zurück

    }

    /**
     * Copies walk, light and mode turbo into the BasicMethods multipliers that the plus/minus
     * listeners change and send. Each label is then formatted from its stored multiplier.
     */
    private void setTuningActivationButtons(int value_a, int value_b, int value_c, int value_d)
    {

        BasicMethods.WalkMultiplikator = value_a;
        BasicMethods.LightMultiplikator = value_b;
        BasicMethods.ModeTurboMultiplikator = value_c;

        txt_TuningActivation_Select_Label.setText(BasicMethods.getStringForTuningActivationSelectLabel(this, BasicMethods.ModeTurboMultiplikator));
        txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, BasicMethods.LightMultiplikator));
        txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, BasicMethods.WalkMultiplikator));

    }

    /**
     * The inverse of the wheel size listener: byte value 190 becomes progress 40.
     */
    public void setWheelSizeSlider(int value){

        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(),value));
        sb_WheelSize.setProgress(value - 150);
    }

    /**
     * Subtracts the same minimum that the listener adds, then builds the label from the unshifted
     * value.
     */
    private void setSpeedToDivide (int value){

        sb_SpeedToDivide.setProgress(value-BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(value));
    }

    /**
     * No offset here: the byte value and the progress are the same number.
     */
    public void setVisibilitySlider (int value) {
        sb_Visibility.setProgress(value);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, value));
    }

    /**
     * Byte value 20 becomes progress 5, and the label is built from the byte value.
     */
    public void setDivider(int value) {

        sb_Divider.setProgress(value-15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(value,getContext()));
    }


    /// ################# PROGRAMMIEREN DER MODULE (HINGUCKEN UND ÄNDERN) ##################

    private void writeCharacteristic (int byteArg1, int byteArg2, BluetoothGattCharacteristic BluetoothGattCharacteristic){

        // Packs two ints into a two-byte frame; each cast to byte keeps the low 8 bits. The value
        // is set on BasicMethods.READ_WRITE_NOTIFICATE_CHAR and the passed characteristic is
        // written; the one caller passes that same object. Exceptions are swallowed.
        try {

            byte[] AllArray = { (byte)byteArg1, (byte)byteArg2 };
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(AllArray);
            writeCharacteristic(BluetoothGattCharacteristic);

        }
        catch (Exception e)
        {
        }
    }


    //*************************************** BLE-Methoden *********************************************
    // ************************** Verwaltung der Broadcast Receiver für das separate Modul-Fenster **********************************
    private static IntentFilter mModuleDataReceiverIntentFilter() {
        // Actions the data receiver listens for. The three data action strings must match the ones
        // tested in mModuleDataReceiver, or payloads are never handed to onDataAvailable.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");

        return intentFilter;
    }

    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {

        // Filter for the connection receiver: adapter state changes plus GATT connected and
        // disconnected.
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);

        return intentFilter;
    }

    private void mModuleConnectionStatusReceiverMaker() {
        // If registering throws, the receiver is unregistered and registered once more. An
        // exception from that second attempt is caught and ignored.
        try {
            registerReceiver(mModuleConnectionStatusReceiver, Red_Haibike_1_0.mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception e) {
            try {
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver, Red_Haibike_1_0.mModuleConnectionStatusReceiverIntentFilter());
            } catch (Exception ex) {
            }
        }
    }

    //***************************** Erstinitialisierung aller Buttons, Labels, etc. **********************************************************

    private void initControls() {
        // Looks up every view the listeners and decoders use, attaches the listeners, then
        // restores the saved visibility, colours, panel state and text size. It must run after
        // setContentView and after mContext is set.
        linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);

        sw_Settings = (Switch) findViewById(R.id.sw_Settings);

        txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
        txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
        txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);



        txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);
        txt_Speed_Label = (TextView) findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView) findViewById(R.id.txt_RPM_Label);

        txt_MotorPWR_Label = (TextView) findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView) findViewById(R.id.txt_Current_Label);

        txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);
        txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
        txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
        txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label= (TextView) findViewById(R.id.txt_TotalDistance_Label);

        txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);

        txt_TuningActivation_Select_Label = (TextView) findViewById(R.id.txt_TuningActivation_Select_Label);
        txt_TuningActivation_Light_Label = (TextView) findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Label);
        txt_TuningActivation_Select_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Select_Counter);
        txt_TuningActivation_Light_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter = (TextView) findViewById(R.id.txt_TuningActivation_Walk_Counter);


        txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value= (TextView) findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = (TextView) findViewById(R.id.txt_Battery_Value);

        txt_CurrentRPM_Value = (TextView) findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = (TextView) findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value = (TextView) findViewById(R.id.txt_MaxRPM_Value);

        txt_AverageBattPerKM_Value = (TextView) findViewById(R.id.txt_AverageBattPerKM_Value);
        txt_ModuleRange_Value = (TextView) findViewById(R.id.txt_ModuleRange_Value);
        txt_CurrentMotorPWR_Value = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = (TextView) findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = (TextView) findViewById(R.id.txt_MaxMotorPWR_Value);

        txt_BatteryCycles_Value = (TextView) findViewById(R.id.txt_BatteryCycles_Value);
        txt_MotorMode_Value = (TextView) findViewById(R.id.txt_MotorMode_Value);

        sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) findViewById(R.id.sb_SpeedToDivide);

        btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);

        btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);

        btn_TuningActivation_Select_Minus = (Button) findViewById(R.id.btn_TuningActivation_Select_Minus);
        btn_TuningActivation_Select_Plus = (Button) findViewById(R.id.btn_TuningActivation_Select_Plus);
        btn_TuningActivation_Light_Minus = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = (Button) findViewById(R.id.btn_TuningActivation_Walk_Plus);

        btn_TuningMode_Divide = (Button) findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = (Button) findViewById(R.id.btn_TuningMode_Freeze);

        btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);

        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);

        txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);


        // Slider listeners are attached before any packet can call the set methods, so labels are
        // updated on the first setProgress.
        sb_Divider.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(this.Listener_OnSeekBarChange_WheelSize);


        // The switch listener is attached before the saved panel state is applied below. When
        // setChecked changes the switch, swSettingsListener runs and saves the same value again.
        sw_Settings.setOnCheckedChangeListener(swSettingsListener);

        // The footer buttons and the module buttons each get the listener defined for them above.
        btn_ResetView.setOnClickListener(btnResetViewListener);
        btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
        btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);

        btn_TuningMode_Divide.setOnClickListener(btnTuningModeDivideListener);
        btn_TuningMode_Freeze.setOnClickListener(btnTuningModeFreezeListener);

        btn_TuningActivation_Select_Plus.setOnClickListener(btnTuningActivationSelectPlusListener);
        btn_TuningActivation_Select_Minus.setOnClickListener(btnTuningActivationSelectMinusListener);

        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);

        btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
        btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);

        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);


        // Long clicks on headings hide and save; short clicks on the same headings recolour their
        // values.
        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
        txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
        txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);

        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);

        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
        txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);

        txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);

        // A long press on total distance opens the entry dialog, and one on battery cycles opens
        // the inherited alert.
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);

        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

        // Short clicks on the headings cycle and save the colours of the values they head.
        txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
        txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
        txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
        txt_AverageBattPerKM_Label.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // The keys passed to loadLabelVisibility are the same strings the hide listeners and
        // ResetView save under.
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label",getContext()));
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label",getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label",getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label",getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label",getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label",getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label",getContext()));
        txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label",getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label",getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label",getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label",getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label",getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label",getContext()));

        // Value views also restore their saved visibility, so a row hidden through its heading
        // stays hidden as a whole.
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value",getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value",getContext()));
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value",getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value",getContext()));

        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value",getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value",getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value",getContext()));
        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value",getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value",getContext()));
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value",getContext()));
        txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value",getContext()));

        txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value",getContext()));
        txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value",getContext()));
        txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value",getContext()));

        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value",getContext()));
        txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value",getContext()));
        txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value",getContext()));
        txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value",getContext()));
        txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value",getContext()));

        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value",getContext()));

        // Saved colours for each value view, keyed like the recolour listeners.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value",getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value",getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value",getContext()));
        txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value",getContext()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value",getContext()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value",getContext()));

        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value",getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value",getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value",getContext()));

        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value",getContext()));
        txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value",getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value",getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value",getContext()));

        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value",getContext()));

        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value",getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value",getContext()));

        // The panel state and the switch are restored together, so the switch always matches the
        // panel when the screen opens.
        if (BasicMethods.loadSettingsVisibility(getContext()) == true) {
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        }

        else {
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }

        // One saved pixel size is applied to all sixteen value views, which is why the zoom and
        // reset methods save a single size.
        float  textSize = BasicMethods.loadLabelTextSize(getContext());

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

        }


    // ############################ Text Zoom Methoden  #############################

    // ########################### ZoomPlus Methode (Inkrement) #############################

    private void ZoomPlus() {
        // Adds BasicMethods.TextZoomConstant pixels to each of the sixteen value views, starting
        // from each view's current size in px. This method sets no upper limit.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageBattPerKM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
        // Saves the size of the maximum motor power view as the shared size. All sixteen views
        // move by the same step, so that one size stands for all of them as long as they started
        // equal.
        BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(),getContext());

    }


    // ########################### ZoomMinus Methode (Dekrement) #############################

    private void ZoomMinus() {
        // The mirror of ZoomPlus: subtracts the same constant from each view's current size, with
        // no lower limit in this method.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxSpeed_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Distance_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_TotalDistance_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Duration_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Battery_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxRPM_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageBattPerKM_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_ModuleRange_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxMotorPWR_Value.getTextSize()-BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_BatteryCycles_Value.getTextSize()-BasicMethods.TextZoomConstant);
        // Saved the same way as in ZoomPlus, from the maximum motor power view.
        BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(),getContext());

    }

    // ###################### Footer Button Methoden  ############################
    // ########################### Reset View Methode ############################

    private void ResetView() {

        // Sets the sixteen value views to BasicMethods.defaultTextSize px and saves that size as
        // the shared one.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(),getContext());

        // Makes every row, column and value view of this screen visible again on screen.
        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
        txt_CurrentRPM_Value.setVisibility(View.VISIBLE);
        txt_AverageRPM_Value.setVisibility(View.VISIBLE);
        txt_MaxRPM_Value.setVisibility(View.VISIBLE);
        txt_CurrentMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_AverageMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_MaxMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_Battery_Value.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Value.setVisibility(View.VISIBLE);
        txt_ModuleRange_Value.setVisibility(View.VISIBLE);
        txt_Duration_Value.setVisibility(View.VISIBLE);
        txt_AverageBattPerKM_Value.setVisibility(View.VISIBLE);
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        txt_MotorMode_Value.setVisibility(View.VISIBLE);
        txt_Current_Label.setVisibility(View.VISIBLE);
        txt_Average_Label.setVisibility(View.VISIBLE);
        txt_Max_Label.setVisibility(View.VISIBLE);
        txt_Speed_Label.setVisibility(View.VISIBLE);
        txt_RPM_Label.setVisibility(View.VISIBLE);
        txt_MotorPWR_Label.setVisibility(View.VISIBLE);
        txt_Duration_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_Distance_Label.setVisibility(View.VISIBLE);
        txt_TotalDistance_Label.setVisibility(View.VISIBLE);
        txt_Battery_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);
        txt_ModuleRange_Label.setVisibility(View.VISIBLE);

        // Value colours return to white on screen and in the saved preferences. The saved keys
        // also include entries for torque, user power and KCAL values.
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        txt_AverageRPM_Value.setTextColor(Color.WHITE);
        txt_MaxRPM_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageRPM_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxRPM_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);
        txt_Battery_Value.setTextColor(Color.WHITE);
        txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
        txt_ModuleRange_Value.setTextColor(Color.WHITE);
        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);

        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Battery_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageBattPerKM_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_ModuleRange_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Duration_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_BatteryCycles_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_KCAL_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Distance_Value",getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_TotalDistance_Value",getContext());

        // Writes true for every visibility key, so the next initControls shows all rows, whatever
        // had been hidden before.
        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Battery_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Battery_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MotorMode_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Average_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageRPM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Max_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Distance_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Distance_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Label",getContext());

        BasicMethods.saveLabelVisibility(true,"txt_Current_Label",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value",getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value",getContext());

    }
}
