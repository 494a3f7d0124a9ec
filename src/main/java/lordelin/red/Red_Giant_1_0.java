/*
 * Shows live ride data from a connected Bluetooth LE module and sends setting commands back to it,
 * as an activity built on main_screen_manager. onCreate builds the views in initControls and then
 * registers a receiver for GATT connection events. A GATT-connected event registers a second
 * receiver, whose notify and read broadcasts feed onDataAvailable. That method decodes each
 * payload by characteristic UUID and first byte, fills the TextViews and copies the values into
 * static BasicMethods fields. Each control writes a short byte command, opcode first, into the
 * shared BasicMethods.READ_WRITE_NOTIFICATE_CHAR, while view visibility, colors and text size are
 * saved through BasicMethods and restored by initControls.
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

public class Red_Giant_1_0 extends main_screen_manager {
    private final static String TAG = Red_Giant_1_0.class.getSimpleName();

    /**
     * Returns the activity itself once onCreate has stored it, and null before that. Every
     * BasicMethods load and save call in this class passes this value, so mContext must be set
     * before initControls runs.
     */
    public Context getContext() {
        return mContext;
    }

    private Context mContext;
    /**
     * Becomes true only after initControls has bound every view. onDataAvailable returns early
     * until then, so a payload that arrives during start-up is dropped instead of being written to
     * a null TextView.
     */
    private boolean controlsInitialised = false;
    /**
     * Set to true when the data receiver sees ACTION_GATT_SERVICES_DISCOVERED.
     */
    private boolean serviceInitialised = false;

    /**
     * One flag per payload kind that onDataAvailable has decoded since the last disconnect: data
     * packets 1 to 3 arrive on the notification UUID and settings packet 0 on the read/write UUID.
     * When those four are all true, the status line turns green, and the disconnect branch of the
     * connection receiver clears the same four.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * Derived from bytes 4 to 7 of the settings packet: 1 when all four are zero, 0 when any is
     * above zero. setAlways and setTemporary enable their buttons only when it is 1. As an int
     * field it starts at 0, so those buttons stay gray and disabled until a settings packet with
     * four zero bytes has been decoded.
     */
    private int tuning_activation_app_flag;

    private int zaehl = 0;
    private int tuningmode = 0;

    /**
     * Every view reference below stays null until initControls fills it in onCreate. Listeners and
     * decoders use these fields directly, without null checks.
     */
    private LinearLayout linLayoutSettings = null;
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
     * Row and column headings. A short click on one cycles the text color of its values, and a
     * long click hides the heading together with its values.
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

    /**
     * Headings in the settings panel whose text is rebuilt from the slider positions and from the
     * settings packet.
     */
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
     * Counters filled by setTuningActivationStatus from bytes 14 to 16 of data packet 3.
     */
    private TextView txt_TuningActivation_ModeHigh_Counter = null;
    private TextView txt_TuningActivation_ModeOff_Counter = null;
    private TextView txt_TuningActivation_Light_Counter = null;
    private TextView txt_TuningActivation_Walk_Counter = null;
    private TextView txt_TuningActivation_Select_Counter = null;

    /**
     * Status strip: connection text, module name from the settings packet and tuning on/off text.
     * setHeadlightStatus also changes the background of these three views.
     */
    private TextView txtConnectionStatus = null;
    private TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;

    /**
     * Shows or hides linLayoutSettings, and its state is saved so the panel reopens the same way.
     */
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
     * Each slider position is an offset from the value sent to the module: wheel size adds 150,
     * divider adds 15, speed-to-divide adds BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, and visibility
     * adds nothing. The set... methods subtract the same offsets when the module reports a value.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;

    /**
     * Long-pressing the total-distance value opens a number dialog. An accepted entry is sent to
     * the module as a two-byte number behind command byte 0x0A.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

// Set up the input
            final EditText input = new EditText(getContext());
// Specify the type of input expected;
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);

            // The EditText is the dialog's whole content. The Ok handler reads it through the
            // final local captured here.
            builder.setView(input);

// Set up the buttons
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The text is read before the keyboard is hidden. Editable stays live, but
                    // nothing changes it in between.
                    Editable value = input.getText();

                    // Hides the soft keyboard first, so it closes even when the input is rejected
                    // below.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    int inputValue;
                    // An empty field, or a number beyond the int range, throws
                    // NumberFormatException, and the dialog then closes without sending anything.
                    try {
                        inputValue = Integer.parseInt(value.toString());
                    } catch (NumberFormatException ex) {
                        // empty or out-of-range input
                        return;
                    }

                    // Only 0 to 65535 fit in the two payload bytes. Larger or negative entries are
                    // dropped without any message to the user.
                    if ((inputValue <= 0xFFFF) && (inputValue >= 0)) {
                        // ByteBuffer writes big-endian, so 300 gives 00 00 01 2C. Taking index 3
                        // and then index 2 sends {0x0A, 0x2C, 0x01}, low byte first. The same
                        // pattern gives {0x0A, 0xFF, 0xFF} for 65535.
                        byte[] tempByte = ByteBuffer.allocate(4).putInt(inputValue).array();
                        byte[] readValues = new byte[]{0x0A, tempByte[3], tempByte[2]};
                        try {
                            // The shared characteristic's value is replaced and then written
                            // through the superclass. Any exception is swallowed, so a failed
                            // write is not reported.
                            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(readValues);
                            Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

                        } catch (Exception ex) {
                        }
                    }
                }
            });

            // Cancel only closes the dialog and sends nothing.
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();

            // Returning true consumes the long press, so no click is delivered for the same touch.
            return true;
        }
    };

    /**
     * Sends the two bytes 0x09, 0x07 through the private writeCharacteristic helper, which fills
     * the shared characteristic before it writes.
     */
    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                writeCharacteristic(0x09, 0x07, BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * The Temporary and Always buttons share one scheme: the first byte 0x01 selects Temporary and
     * 0x00 selects Always, and the second byte 0x01 means on and 0x00 means off. The button
     * highlight is not changed here. It follows from bytes 18 and 19 of data packet 3 through
     * setAlways and setTemporary.
     */
    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] simplyByte;
            try {
                // {0x01, 0x01}: Temporary on. setTemporary shows this state when byte 19 of data
                // packet 3 reads 1.
                simplyByte = new byte[]{0x01, 0x01};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(simplyByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Sends {0x01, 0x00}, Temporary off. Like the others, these buttons can only be pressed while
     * setTemporary has enabled them.
     */
    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] simplyByte;
            try {
                simplyByte = new byte[]{0x01, 0x00};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(simplyByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Sends {0x00, 0x01}, Always on. These buttons are enabled by setAlways only while
     * tuning_activation_app_flag is 1.
     */
    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] simplyByte;
            try {
                simplyByte = new byte[]{0x00, 0x01};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(simplyByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Sends {0x00, 0x00}, Always off. Any write failure is silently ignored.
     */
    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] simplyByte;
            try {
                simplyByte = new byte[]{0x00, 0x00};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(simplyByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };


    /**
     * Long-pressing the battery-cycles value opens the superclass dialog. Exceptions from it are
     * swallowed, and the press is always consumed.
     */
    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            try {
                Red_Giant_1_0.super.show_Alert_BatteryCycles();
            } catch (Exception ex) {
            }
            return true;
        }
    };

    /**
     * Opens the superclass dialog for the module name. The name shown in the status strip changes
     * only when the next settings packet carries it back.
     */
    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_Giant_1_0.super.show_Alert_ModuleName();
        }
    };


    /**
     * Each of the six multiplier buttons changes one BasicMethods multiplier and then sends all
     * four as {0x06, walk, light, turbo, off}, the order the settings packet uses in bytes 4 to 7.
     * A minus button decrements only from 1 or above, so a value stops at 0. At 0 the command is
     * still sent with the value unchanged.
     */
    private View.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.WalkMultiplikator >= 1) {
                BasicMethods.WalkMultiplikator--;
            }
            // The (byte) casts keep the low eight bits of each int. The labels beside the buttons
            // are not refreshed here; they follow once the module's settings packet comes back
            // through setTuningActivationButtons.
            byte[] readValues = new byte[]{0x06,
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator};
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(readValues);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Increments only while the value is 3 or less, so 3 becomes 4. Further presses keep it at 4
     * but still resend the full four-value packet.
     */
    private View.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.WalkMultiplikator <= 3) {
                BasicMethods.WalkMultiplikator++;
            }
            byte[] readValues = new byte[]{0x06,
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator};
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(readValues);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Same pattern for LightMultiplikator, the second value after the command byte.
     */
    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.LightMultiplikator >= 1) {
                BasicMethods.LightMultiplikator--;
            }
            byte[] readValues = new byte[]{0x06,
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator};
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(readValues);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Raises LightMultiplikator up to 4 and resends all four multipliers.
     */
    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.LightMultiplikator <= 3) {
                BasicMethods.LightMultiplikator++;
            }
            byte[] readValues = new byte[]{0x06,
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator};
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(readValues);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * The Select buttons change ModeTurboMultiplikator, the third value after the command byte.
     * ModeOffMultiplikator is only passed through, because no button here changes it.
     */
    private View.OnClickListener btnTuningActivationSelectMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.ModeTurboMultiplikator >= 1) {
                BasicMethods.ModeTurboMultiplikator--;
            }
            byte[] readValues = new byte[]{0x06,
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator};
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(readValues);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Raises ModeTurboMultiplikator up to 4 and resends all four multipliers.
     */
    private View.OnClickListener btnTuningActivationSelectPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.ModeTurboMultiplikator <= 3) {
                BasicMethods.ModeTurboMultiplikator++;
            }
            byte[] readValues = new byte[]{0x06,
                    (byte) BasicMethods.WalkMultiplikator,
                    (byte) BasicMethods.LightMultiplikator,
                    (byte) BasicMethods.ModeTurboMultiplikator,
                    (byte) BasicMethods.ModeOffMultiplikator};
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(readValues);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };


    /**
     * {0x0B, 0x00} selects Divide and {0x0B, 0x01} selects Freeze, the same 0 / non-0 split that
     * setTuningMode applies to byte 8 of the settings packet. The button highlight changes only
     * when that packet arrives.
     */
    private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                byte[] simplyByte = new byte[]{0x0B, 0x00};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(simplyByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Sends {0x0B, 0x01}. The speed-to-divide label switches wording only after the settings
     * packet updates BasicMethods.dTuningMode.
     */
    private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                byte[] simplyByte = new byte[]{0x0B, 0x01};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(simplyByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * onProgressChanged fires both for user drags and for setProgress calls from
     * setWheelSizeSlider, so the label follows both. Only onStopTrackingTouch writes to the
     * module, so a setting reported by the module is not echoed back.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // The label is built from the sent value, not from the raw position: slider 0 shows
            // the text for 150.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
        }

        public void onStartTrackingTouch(SeekBar sb) {
        }

        public void onStopTrackingTouch(SeekBar sb) {
            try {
                // Slider 0 sends 150, and slider 50 sends 200, which the cast stores as the bit
                // pattern 0xC8 (-56 as a Java byte). onDataAvailable turns it back into 200, and
                // setWheelSizeSlider moves the slider to 50 again.
                byte[] customByte = new byte[]{0x03, (byte) (sb.getProgress() + 150)};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(customByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Same drag-then-send pattern as the wheel-size slider, without any offset between slider
     * position and sent value.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
        }

        public void onStartTrackingTouch(SeekBar sb) {
        }

        public void onStopTrackingTouch(SeekBar sb) {
            try {
                // Command byte 0x02 followed by the raw slider position. setVisibilitySlider
                // applies byte 0 of the settings packet directly as the position.
                byte[] customByte = new byte[]{0x02, (byte) sb.getProgress()};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(customByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * The divider slider is shifted by 15: position 0 stands for the value 15, both in the label
     * and in the command.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
        }

        public void onStartTrackingTouch(SeekBar sb) {
        }

        public void onStopTrackingTouch(SeekBar sb) {
            // Progress 0 sends 15 and progress 10 sends 25. setDivider subtracts 15 again when the
            // module reports the value in byte 2 of the settings packet.
            byte value = (byte) (sb.getProgress() + 15);
            try {
                byte[] customByte = new byte[]{0x04, value};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(customByte);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * The label wording depends on the current tuning mode through
     * getStringForSpeedToDivideSlider, while the command always uses opcode 0x05.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // Passes the sent value, not the position, so the label matches what
            // onStopTrackingTouch would send.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
        }

        public void onStartTrackingTouch(SeekBar sb) {
        }

        public void onStopTrackingTouch(SeekBar sb) {
            try {
                // With position p the byte is p + DIVIDE_SPEED_AT_MIN_VALUE, which
                // setSpeedToDivide undoes when byte 3 of the settings packet arrives.
                byte customByte = (byte) (sb.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
                byte[] customByteArray = new byte[]{0x05, customByte};
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(customByteArray);
                Red_Giant_1_0.super.writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Registered only after a GATT-connected broadcast. Notify and read broadcasts carry the
     * payload and characteristic UUID as extras and both go to onDataAvailable with an empty
     * address and characteristic string. Write broadcasts are received but ignored.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            byte[] receivedData;
            String extra_uuid = "";
            String extra_address = "";

            // The flag is only recorded. Nothing is read or written in response to service
            // discovery here.
            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {

                serviceInitialised = true;

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {

                // A broadcast without EXTRA_DATA yields null, and onDataAvailable returns at once
                // for it. The UUID extra chooses which decoder branch runs.
                receivedData = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                extra_uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                onDataAvailable(extra_address, extra_uuid, "", receivedData);
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // Read results are decoded exactly like notifications, so the settings packet can
                // arrive either way.
                receivedData = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                extra_uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable(extra_address, extra_uuid, "", receivedData);
            }
        }
    };

    /**
     * Registered in onCreate for adapter-state, GATT-connected and GATT-disconnected broadcasts.
     * On connect it registers the data receiver, on disconnect it resets the packet flags, and in
     * each case it updates the status line's text and color.
     */
    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // adapter state changes are ignored here
            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
                try {
                    // If registering throws, the receiver is unregistered and registered again. An
                    // exception from that second attempt is not caught here.
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                } catch (Exception ex) {
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }
                // Orange "reading" state until onDataAvailable has seen all four packet kinds and
                // turns the line green.
                txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
                // Clears the four flags that onDataAvailable checks, so the green connected state
                // returns only after every packet kind has been decoded again after reconnecting.
                connection_status_settings_paket_0 = connection_status_data_paket_1 = connection_status_data_paket_2 = connection_status_data_paket_3 = false;
                txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
                txtConnectionStatus.setText(getResources().getText(R.string.connecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
                txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The panel is shown or removed from layout (GONE, so it takes no space), and the
            // choice is saved for the next initControls.
            if (isChecked) {
                linLayoutSettings.setVisibility(View.VISIBLE);
                BasicMethods.saveSettingsVisibility(true, getContext());
            } else {
                linLayoutSettings.setVisibility(View.GONE);
                BasicMethods.saveSettingsVisibility(false, getContext());
            }
        }
    };

    private View.OnClickListener btnResetViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Restores default text size, visibility and color for every value view and saves
            // those defaults.
            ResetView();
        }
    };

    private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZoomMinus();
        }
    };

    private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZoomPlus();
        }
    };

    /**
     * A short click on a heading passes each value view's current color to
     * BasicMethods.getTextColorForValues, applies the returned color and saves it under the view's
     * field name. initControls reads the same key strings back, so they must match exactly.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The color is read, changed and read again in the save call below, so the saved value
            // is the one just applied.
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };

    /**
     * Same recolor-and-save step for the three RPM values.
     */
    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };

    /**
     * Same recolor-and-save step for the three torque values.
     */
    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        }
    };

    /**
     * Same recolor-and-save step for the three rider-power values.
     */
    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        }
    };

    /**
     * Same recolor-and-save step for the three motor-power values.
     */
    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * A column heading recolors one value in each of the five rows: speed, RPM, torque, rider
     * power and motor power.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
        }
    };

    /**
     * Recolors and saves the average column across all five rows.
     */
    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
        }
    };

    /**
     * Recolors and saves the max column across all five rows.
     */
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * The single-value headings below each recolor and save just their own value view.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };

    private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
        }
    };

    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };

    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };

    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };

    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };

    /**
     * Long-pressing a heading hides it and its values and saves each as not visible under its
     * field name. Only ResetView shows them again and saves them as visible. Returning true
     * consumes the press, so the short-click color listener does not also fire.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Speed_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and saves the RPM heading with its three values.
     */
    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and saves the torque heading with its three values.
     */
    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Torque_Label.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and saves the rider-power heading with its three values.
     */
    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and saves the motor-power heading with its three values.
     */
    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_MotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Two-view rows hide the heading and its value together and save both keys.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());

            return true;
        }
    };

    private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());

            return true;
        }
    };
    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());

            return true;
        }
    };
    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());

            return true;
        }
    };
    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());

            return true;
        }
    };
    /**
     * Long-pressing the motor-mode value hides it together with the five row headings, but the
     * value views of those rows stay visible.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_MotorMode_Value.setVisibility(View.GONE);
            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            txt_Torque_Label.setVisibility(View.GONE);
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_MotorPWR_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_MotorMode_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Speed_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Torque_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());

            return true;
        }
    };
    /**
     * Hides the average column heading and the five average values and saves all six keys.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Average_Label.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);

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
     * Hides the max column heading and the five max values and saves all six keys.
     */
    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Max_Label.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Max_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());

            return true;
        }
    };
    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());

            return true;
        }
    };
    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());

            return true;
        }
    };
    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());

            return true;
        }
    };
    /**
     * Hides the current column heading and the five current values and saves all six keys.
     */
    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Current_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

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
     * These short-click handlers hide a value and its heading for this session only. Nothing is
     * saved, so initControls applies the stored visibility again the next time the screen is
     * created.
     */
    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);
        }
    };
    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };
    private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };
    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };
    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };
    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };
    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Sets up the screen in a fixed order: layout, action bar, context, views, then the connection
     * receiver. The data receiver is not registered here; that happens on the first GATT-connected
     * broadcast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, including the ones in
        // initControls.
        setContentView(R.layout.red_giant_1_0);
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        // Title and subtitle come from the superclass's device name and address.
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must precede initControls, whose load calls pass getContext(), which returns this field.
        mContext = this;

        initControls();

        // Set only after every view field is bound, which opens onDataAvailable for decoding.
        controlsInitialised = true;

        // Registered last because its handler writes to txtConnectionStatus, which initControls
        // has just bound.
        mModuleConnectionStatusReceiverMaker();


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That happens to the data receiver when no connect broadcast ever arrived. Each call is
     * wrapped separately, so the other call and super.onDestroy still run.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(mModuleDataReceiver);
        } catch (Exception ex) {
        }
        try {
            unregisterReceiver(mModuleConnectionStatusReceiver);
        } catch (Exception ex) {
        }
        super.onDestroy();

    }

    /**
     * Decodes one payload. The notification UUID carries data packets whose first byte is 1, 2 or
     * 3, and the read/write UUID carries the settings packet, which has no type byte. Each branch
     * fills the views, mirrors the shown strings or raw numbers into BasicMethods fields and then
     * marks its packet as received.
     */
    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] dData) {
        // The superclass sees every payload first, including those dropped by the checks below.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, dData);


        if (dData == null) {
            return;
        }

        if (controlsInitialised == false) {
            return;
        }
        // unsigned copy of the received bytes
        int[] dValue = new int[dData.length];
        // Java bytes are signed, so 0xC8 arrives as -56 and is stored as 200. Decoders that need 0
        // to 255, or two-byte arithmetic, read dValue. Those given dData receive the raw signed
        // byte.
        for (int i = 0; i < dData.length; i++) {
            dValue[i] = dData[i];
            if (dValue[i] < 0) {
                dValue[i] = dValue[i] + 256;
            }
        }

        // Checked before this payload's own flag is set. The status therefore turns green on the
        // first payload that arrives after all four flags are already true, and
        // received_all_pakets and dConnectionStatus are set again on every later payload.
        if (connection_status_settings_paket_0 == true
                && connection_status_data_paket_1 == true
                && connection_status_data_paket_2 == true
                && connection_status_data_paket_3 == true
                ) {

            // Looks the view up again by the same id that initControls stored in the field of this
            // name.
            TextView txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
            txtConnectionStatus.setText(getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);

            BasicMethods.received_all_pakets = 1;
            BasicMethods.dConnectionStatus = "Connected";
        }
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString())) {
            // Data packet 1: bytes 1 to 3 are average, current and max speed; 4 to 7 total
            // distance; 8 to 11 trip distance; 12 and 13 duration; 14 to 16 RPM; 17 to 19 torque.
            if (dValue[0] == 0x01) {
                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(dData[1]));
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(dData[2]));
                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(dData[3]));
                // Each four-byte group is passed in packet order to getInt32FromBytes, which
                // decides how the bytes combine.
                txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistanceGreenPed(BasicMethods.getInt32FromBytes(new byte[]{dData[4], dData[5], dData[6], dData[7]})));
                txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(new byte[]{dData[8], dData[9], dData[10], dData[11]})));
                // The two duration bytes are padded with two zero bytes to form the four-byte
                // argument. The same padded value is stored as dDurationRAW below.
                txt_Duration_Value.setText(BasicMethods.getStringForDuration3(getContext(), BasicMethods.getInt32FromBytes(new byte[]{dData[12], dData[13], 0x00, 0x00})));

                // Cadence values use the unsigned copy, so 200 shows as "200" and not "-56".
                txt_CurrentRPM_Value.setText(Integer.toString(dValue[14]));
                txt_AverageRPM_Value.setText(Integer.toString(dValue[15]));
                txt_MaxRPM_Value.setText(Integer.toString(dValue[16]));

                txt_CurrentTorque_Value.setText(BasicMethods.getStringForTorque(dValue[17]));
                txt_AverageTorque_Value.setText(BasicMethods.getStringForTorque(dValue[18]));
                txt_MaxTorque_Value.setText(BasicMethods.getStringForTorque(dValue[19]));


                // The displayed strings are copied into BasicMethods, where other code can read
                // them without this activity's views.
                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
                BasicMethods.dTotalDistance = txt_TotalDistance_Value.getText().toString();
                BasicMethods.dDistance = txt_Distance_Value.getText().toString();
                BasicMethods.dDuration = txt_Duration_Value.getText().toString();

                BasicMethods.dCurrentRPM = txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dAverageRPM = Integer.toString(dValue[15]);
                BasicMethods.dMaxRPM = Integer.toString(dValue[16]);

                BasicMethods.dCurrentTorque = txt_CurrentTorque_Value.getText().toString();
                BasicMethods.dAverageTorque = BasicMethods.getStringForTorque(dValue[18]);
                BasicMethods.dMaxTorque = BasicMethods.getStringForTorque(dValue[19]);

                BasicMethods.dDurationRAW = String.valueOf(BasicMethods.getInt32FromBytes(new byte[]{dData[12], dData[13], 0x00, 0x00}));
                // Tags the mirrored values with this module's type constant.
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_GIANT_1_0;

                // Marks packet 1 as seen for the connected check at the top of the next call.
                connection_status_data_paket_1 = true;
            }
            // Data packet 2: byte 1 motor mode, 2 headlight, 3 battery, 7 range, then three
            // little-endian pairs for rider power (8 to 13) and three for motor power (14 to 19).
            // Bytes 4 to 6 are not read here.
            if (dValue[0] == 0x02) {
                txt_MotorMode_Value.setText(BasicMethods.getStringForModeGiantCan(dValue[1]));
                // 0 and 1 change the status strip background; other values leave it as it is.
                setHeadlightStatus(dValue[2]);
                txt_Battery_Value.setText(Integer.toString(dValue[3]));

                txt_ModuleRange_Value.setText(BasicMethods.getStringForBRange(dValue[7]));

                // Low byte plus high byte times 256: the bytes 0x2C, 0x01 give 44 + 256 = 300.
                txt_CurrentUserPWR_Value.setText(BasicMethods.getStringForUserPWRBosch(dValue[8] + dValue[9] * 256));
                txt_AverageUserPWR_Value.setText(BasicMethods.getStringForUserPWRBosch(dValue[10] + dValue[11] * 256));
                txt_MaxUserPWR_Value.setText(BasicMethods.getStringForUserPWRBosch(dValue[12] + dValue[13] * 256));

                txt_CurrentMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(dValue[14] + dValue[15] * 256));
                txt_AverageMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(dValue[16] + dValue[17] * 256));
                txt_MaxMotorPWR_Value.setText(BasicMethods.getStringForMotorPWRBosch(dValue[18] + dValue[19] * 256));

                // Motor mode, battery and range are mirrored from the view text; the power values
                // are formatted again from the raw pairs.
                BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
                BasicMethods.dBattery = txt_Battery_Value.getText().toString();

                BasicMethods.dModuleRange = txt_ModuleRange_Value.getText().toString();
                BasicMethods.dCurrentUserPWR = BasicMethods.getStringForUserPWRBosch(dValue[8] + dValue[9] * 256);
                BasicMethods.dAverageUserPWR = BasicMethods.getStringForUserPWRBosch(dValue[10] + dValue[11] * 256);
                BasicMethods.dMaxUserPWR = BasicMethods.getStringForUserPWRBosch(dValue[12] + dValue[13] * 256);

                BasicMethods.dCurrentMotorPWR = BasicMethods.getStringForMotorPWRBosch(dValue[14] + dValue[15] * 256);
                BasicMethods.dAverageMotorPWR = BasicMethods.getStringForMotorPWRBosch(dValue[16] + dValue[17] * 256);
                BasicMethods.dMaxMotorPWR = BasicMethods.getStringForMotorPWRBosch(dValue[18] + dValue[19] * 256);

                // Marks packet 2 as seen.
                connection_status_data_paket_2 = true;
            }
            // Data packet 3: bytes 1 to 4 hold two Wh-per-km pairs, 5 to 8 kcal, 9 and 10 battery
            // cycles, 11 and 12 current and average battery per km, 14 to 17 tuning counters, 18
            // the Always state and 19 the Temporary state.
            if (dValue[0] == 0x03) {
                txt_KCAL_Value.setText(BasicMethods.getStringForKCAL(BasicMethods.getInt32FromBytes(new byte[]{dData[5], dData[6], dData[7], dData[8]})));
                // Little-endian pair: bytes 0x10, 0x02 give 16 + 2 × 256 = 528 cycles.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(dValue[9] + (dValue[10] * 256)));
                txt_AverageBattPerKM_Value.setText(BasicMethods.getStringForAverageBattPerKM(dValue[12]));
                // Only the first three of the four bytes are shown by setTuningActivationStatus.
                setTuningActivationStatus(dValue[14], dValue[15], dValue[16], dValue[17]);

                // setAlways and setTemporary run before set_TuningActivationStatus, so for the
                // values 0 and 1 the tuning status text ends as set_TuningActivationStatus writes
                // it, whether or not the buttons are enabled.
                setAlways(dValue[18]);
                setTemporary(dValue[19]);

                set_TuningActivationStatus(dValue[19]);

                // The Wh-per-km values and the current battery-per-km value are only mirrored into
                // BasicMethods and not shown on this screen.
                BasicMethods.dCurrentWhPerKM = BasicMethods.getStringForWhPerKM(dValue[1] + (dValue[2] * 256));
                BasicMethods.dAverageWhPerKM = BasicMethods.getStringForWhPerKM(dValue[3] + (dValue[4] * 256));
                BasicMethods.dKCAL = txt_KCAL_Value.getText().toString();
                BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dCurrentBattPerKM = BasicMethods.getStringForCurrentBattPerKM(dValue[11]);
                BasicMethods.dAverageBattPerKM = BasicMethods.getStringForAverageBattPerKM(dValue[12]);

                // dAlways and dTemporary are stored here in every case, including when setAlways
                // skipped its own assignment.
                BasicMethods.dAlways = dValue[18];
                BasicMethods.dTemporary = dValue[19];

                // Copied after the status text was written above, so it holds this packet's on/off
                // text.
                BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();

                // Marks packet 3 as seen.
                connection_status_data_paket_3 = true;
            }
        }


        // Settings packet: byte 0 visibility, 1 wheel size, 2 divider, 3 speed-to-divide, 4 to 7
        // the walk, light, turbo and off multipliers, 8 tuning mode, and 11 to 19 the module name.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString())) {
            // These tests read the signed bytes. A byte of 0x80 or above is neither zero nor above
            // zero, so if no byte is above zero but one is such, neither branch runs and the flag
            // keeps its previous value.
            if ((dData[4] == 0) && (dData[5] == 0) && (dData[6] == 0) && (dData[7] == 0)) {
                tuning_activation_app_flag = 1;
            }

            if ((dData[4] > 0) || (dData[5] > 0) || (dData[6] > 0) || (dData[7] > 0)) {
                tuning_activation_app_flag = 0;
            }

            // setProgress on each slider also fires its onProgressChanged, which rewrites the same
            // label. No command is sent, because sending happens only on a released touch.
            setVisibilitySlider(dValue[0]);
            setWheelSizeSlider(dValue[1]);
            setDivider(dValue[2]);
            // The four multipliers replace the values that the plus and minus buttons last set
            // locally.
            setTuningActivationButtons(dValue[4], dValue[5], dValue[6], dValue[7]);
            setTuningMode(dValue[8]);
            setSpeedToDivide(dValue[3]);
            // copyOfRange takes indices 11 up to but excluding 20, so the name is built from nine
            // values.
            txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(dValue, 11, 20)));

            // Raw unsigned values are mirrored, so a wheel size of 200 is stored as 200 and not as
            // the slider position 50.
            BasicMethods.dVisibility = dValue[0];
            BasicMethods.dWheelSize = dValue[1];
            BasicMethods.dDivider = dValue[2];
            BasicMethods.dSpeedToDivide = dValue[3];
            BasicMethods.dWalkMultiplikator = dValue[4];
            BasicMethods.dLightMultiplikator = dValue[5];
            BasicMethods.dModeTurboMultiplikator = dValue[6];
            BasicMethods.dModeOffMultiplikator = dValue[7];
            BasicMethods.dTuningMode = dValue[8];
            BasicMethods.dModuleName = BasicMethods.getStringFromCharArray(Arrays.copyOfRange(dValue, 11, 20));
            // Marks the settings packet as seen.
            connection_status_settings_paket_0 = true;
        }
    }

    /**
     * 0 shows the off text in red and 1 the on text in green; other values leave the status as it
     * is.
     */
    private void set_TuningActivationStatus(int dValue) {
        if (dValue == 0x00) {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        } else if (dValue == 0x01) {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * Only 0 (dark gray) and 1 (black) are handled. Any other value keeps the current backgrounds
     * of the three status views.
     */
    private void setHeadlightStatus(int headlight_status) {
        if (headlight_status == 0) {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        } else if (headlight_status == 1) {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Values above 100 are shown minus 101 in green, others minus 1 in red: 103 shows "2" in
     * green, 3 shows "2" in red, and 0 shows "-1" in red. The fourth parameter is accepted but not
     * displayed.
     */
    private void setTuningActivationStatus(int dLight, int dWalk, int dSelect, int dModeOff) {
        if (dLight > 100) {
            txt_TuningActivation_Light_Counter.setText(String.valueOf(dLight - 1 - 100));
            txt_TuningActivation_Light_Counter.setTextColor(Color.GREEN);
        } else {
            txt_TuningActivation_Light_Counter.setText(String.valueOf(dLight - 1));
            txt_TuningActivation_Light_Counter.setTextColor(Color.RED);
        }

        if (dWalk > 100) {
            txt_TuningActivation_Walk_Counter.setText(String.valueOf(dWalk - 1 - 100));
            txt_TuningActivation_Walk_Counter.setTextColor(Color.GREEN);
        } else {
            txt_TuningActivation_Walk_Counter.setText(String.valueOf(dWalk - 1));
            txt_TuningActivation_Walk_Counter.setTextColor(Color.RED);
        }

        if (dSelect > 100) {
            txt_TuningActivation_Select_Counter.setText(String.valueOf(dSelect - 1 - 100));
            txt_TuningActivation_Select_Counter.setTextColor(Color.GREEN);
        } else {
            txt_TuningActivation_Select_Counter.setText(String.valueOf(dSelect - 1));
            txt_TuningActivation_Select_Counter.setTextColor(Color.RED);
        }
    }

    /**
     * 0 highlights Divide and any other value highlights Freeze, matching the 0x00 and 0x01
     * payloads the two buttons send.
     */
    private void setTuningMode(int dValue) {
        if (dValue == 0x00) {
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
        } else {
            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }
    }

    /**
     * Stores the value first in every case. With tuning_activation_app_flag at 0 both buttons are
     * grayed and disabled and the status text is left alone. Otherwise 0 and 1 pick the
     * highlighted button and the on/off text, and other values only re-enable the buttons.
     */
    private void setTemporary(int dValue) {
        BasicMethods.dTemporary = dValue;

        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        } else {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);

            if (dValue == 0x00) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);

                txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
                txt_Tuning_Status.setTextColor(Color.RED);
            } else if (dValue == 0x01) {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);

                txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
                txt_Tuning_Status.setTextColor(Color.GREEN);
            }

        }

    }

    /**
     * Same enable rule as setTemporary but without touching the status text. dAlways is stored
     * only in the enabled branch, and onDataAvailable assigns it again right after this call.
     */
    private void setAlways(int dValue) {
        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        } else {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);

            BasicMethods.dAlways = dValue;

            if (dValue == 0x00) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            } else if (dValue == 0x01) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }

        }

    }


    /**
     * Picks the label wording from the tuning mode mirrored from byte 8 of the settings packet: 0
     * selects the divide text and any other value the freeze text.
     */
    private String getStringForSpeedToDivideSlider(int value) {
        if (BasicMethods.dTuningMode == 0) {
            return BasicMethods.getStringForSpeedToDivideSlider(getContext(), value);
        } else {
            return BasicMethods.getStringForSpeedToFreezeSlider(getContext(), value);
        }

    }

    /**
     * Copies three of the four reported multipliers into the BasicMethods fields that the plus and
     * minus buttons change and send. ModeOffMultiplikator is not assigned here. The labels are
     * rebuilt from the stored values.
     */
    private void setTuningActivationButtons(int value_Walk_Mul, int value_Light_Mul, int value_Select_Mul, int dModeOff) {
        BasicMethods.WalkMultiplikator = value_Walk_Mul;
        BasicMethods.LightMultiplikator = value_Light_Mul;
        BasicMethods.ModeTurboMultiplikator = value_Select_Mul;

        txt_TuningActivation_Select_Label.setText(BasicMethods.getStringForTuningActivationSelectLabel(Red_Giant_1_0.this, BasicMethods.ModeTurboMultiplikator));
        txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(Red_Giant_1_0.this, BasicMethods.LightMultiplikator));
        txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(Red_Giant_1_0.this, BasicMethods.WalkMultiplikator));
    }

    /**
     * Takes the module's value, not the slider position: 200 shows the text for 200 and moves the
     * slider to 50.
     */
    public void setWheelSizeSlider(int progress) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress));
        sb_WheelSize.setProgress(progress - 150);
    }

    /**
     * Inverse of the slider's send offset. The label is set after setProgress, so this call's text
     * stands over the one written by onProgressChanged.
     */
    private void setSpeedToDivide(int value) {
        sb_SpeedToDivide.setProgress(value - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(value));
    }


    /**
     * Position and sent value are the same for this slider, so the reported byte is applied
     * directly.
     */
    public void setVisibilitySlider(int value) {
        sb_Visibility.setProgress(value);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(Red_Giant_1_0.this, value));
    }

    /**
     * A reported 25 puts the slider at 10. The label uses the reported value itself.
     */
    public void setDivider(int value) {
        sb_Divider.setProgress(value - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(value, getContext()));
    }

    /**
     * Packs two ints into two bytes, each cast keeping the low eight bits, and always puts them
     * into READ_WRITE_NOTIFICATE_CHAR. The write is issued for the passed characteristic, which
     * the one caller sets to that same object. Exceptions are swallowed.
     */
    private void writeCharacteristic(int custom_value, int custom_location, BluetoothGattCharacteristic intended_characteristic) {
        try {
            byte[] customByte = new byte[]{(byte) custom_value, (byte) custom_location};
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(customByte);
            writeCharacteristic(intended_characteristic);
        } catch (Exception ex) {
        }
    }

    /**
     * Actions the data receiver handles: service discovery and the three data broadcasts named by
     * string.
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
     * Adapter-state changes plus GATT connected and disconnected. Only these three actions reach
     * the connection receiver.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        return intentFilter;
    }

    /**
     * Registers the connection receiver. If that throws, it unregisters and registers once more,
     * and a failure of that retry is ignored.
     */
    private void mModuleConnectionStatusReceiverMaker() {
        try {
            registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception ex) {
            try {
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
            } catch (Exception ax) {
            }
        }
    }

    /**
     * Binds every view, attaches the listeners, then applies the saved visibility, colors, panel
     * state and text size. onCreate calls it once, after setContentView and after mContext is set.
     */
    private void initControls() {

        linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);
        sw_Settings = (Switch) findViewById(R.id.sw_Settings);

        txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
        txt_TuningMode_Label = (TextView) findViewById(R.id.txt_TuningMode_Label);
        txt_SpeedToDivide_Label = (TextView) findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);

        txt_Speed_Label = (TextView) findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView) findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = (TextView) findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView) findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView) findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView) findViewById(R.id.txt_Current_Label);
        // The average and max column headings are looked up by the ids of the speed row's average
        // and max headings.
        txt_Average_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);
        txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
        txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label = (TextView) findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);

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
        txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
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
        txt_KCAL_Value = (TextView) findViewById(R.id.txt_KCAL_Value);

        txt_CurrentTorque_Value = (TextView) findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value = (TextView) findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value = (TextView) findViewById(R.id.txt_MaxTorque_Value);

        txt_CurrentUserPWR_Value = (TextView) findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value = (TextView) findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value = (TextView) findViewById(R.id.txt_MaxUserPWR_Value);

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

        // Attaching the slider listeners before any packet arrives lets the later set... calls
        // update the labels through onProgressChanged.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sw_Settings.setOnCheckedChangeListener(swSettingsListener);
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

        // Long clicks on headings hide them, and short clicks on the same headings recolor their
        // values. Each view carries both listeners.
        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
        txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
        txt_Torque_Label.setOnLongClickListener(txtTorqueLabelListener);
        txt_UserPWR_Label.setOnLongClickListener(txtUserPWRLabelListener);
        txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
        txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
        txt_KCAL_Label.setOnLongClickListener(txtKCALLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);

        // Long-pressing the motor-mode value hides it together with the row headings.
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);

        // These two values open dialogs on a long press instead of hiding anything.
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);

        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

        txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
        txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
        txt_Torque_Label.setOnClickListener(txt_TorqueLabel_OnClickListener);
        txt_UserPWR_Label.setOnClickListener(txt_UserPWRLabel_OnClickListener);
        txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
        txt_AverageBattPerKM_Label.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
        txt_KCAL_Label.setOnClickListener(txt_KCALLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // loadLabelVisibility returns a View visibility constant, which is passed straight to
        // setVisibility. The keys are the same field-name strings the long-click handlers save.
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", getContext()));
        txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Torque_Label", getContext()));
        txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_UserPWR_Label", getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));

        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));

        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));
        txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value", getContext()));
        txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value", getContext()));
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", getContext()));
        txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Value", getContext()));

        txt_CurrentTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxTorque_Value", getContext()));

        txt_CurrentUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxUserPWR_Value", getContext()));

        // Restores each value's color under the same keys that the heading click handlers and
        // ResetView save.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));

        txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value", getContext()));

        txt_CurrentTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxTorque_Value", getContext()));

        txt_CurrentUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxUserPWR_Value", getContext()));

        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));

        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
        txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));

        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value", getContext()));

        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        // setChecked fires swSettingsListener when the state actually changes, which saves the
        // same visibility again. The panel is shown or hidden here as well, so it is correct even
        // when the switch state does not change.
        if (BasicMethods.loadSettingsVisibility(getContext()) == true) {
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        } else {
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }


        // One saved size in pixels is applied to every value view. COMPLEX_UNIT_PX matches
        // getTextSize, which reports pixels, so the size is not scaled a second time by screen
        // density.
        float txtSize = BasicMethods.loadLabelTextSize(getContext());
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

    }

    /**
     * Adds TextZoomConstant pixels to each value view's own current size. Starting at 40 px with a
     * constant of 4, one press gives 44 px.
     */
    private void ZoomPlus() {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);


        // Saves only this view's new size as the shared size, which initControls later applies to
        // every value view.
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    /**
     * Subtracts TextZoomConstant pixels from each value view's current size and saves one of the
     * results as the shared size.
     */
    private void ZoomMinus() {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() - BasicMethods.TextZoomConstant);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);


        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    /**
     * Returns every value view to BasicMethods.defaultTextSize, visible and white, shows all
     * headings, and saves the size, colors and visibilities so that initControls restores the same
     * layout next time.
     */
    private void ResetView() {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        // Every value view now has the default size, so saving this view's size stores that
        // default.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());

        // Undoes both the saved long-click hiding and the unsaved short-click hiding.
        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
        txt_CurrentRPM_Value.setVisibility(View.VISIBLE);
        txt_AverageRPM_Value.setVisibility(View.VISIBLE);
        txt_MaxRPM_Value.setVisibility(View.VISIBLE);
        txt_CurrentTorque_Value.setVisibility(View.VISIBLE);
        txt_AverageTorque_Value.setVisibility(View.VISIBLE);
        txt_MaxTorque_Value.setVisibility(View.VISIBLE);

        txt_CurrentUserPWR_Value.setVisibility(View.VISIBLE);
        txt_AverageUserPWR_Value.setVisibility(View.VISIBLE);
        txt_MaxUserPWR_Value.setVisibility(View.VISIBLE);

        txt_CurrentMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_AverageMotorPWR_Value.setVisibility(View.VISIBLE);
        txt_MaxMotorPWR_Value.setVisibility(View.VISIBLE);

        txt_Battery_Value.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Value.setVisibility(View.VISIBLE);

        txt_ModuleRange_Value.setVisibility(View.VISIBLE);
        txt_Duration_Value.setVisibility(View.VISIBLE);
        txt_KCAL_Value.setVisibility(View.VISIBLE);

        txt_AverageBattPerKM_Value.setVisibility(View.VISIBLE);
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        txt_MotorMode_Value.setVisibility(View.VISIBLE);

        txt_Current_Label.setVisibility(View.VISIBLE);
        txt_Average_Label.setVisibility(View.VISIBLE);
        txt_Max_Label.setVisibility(View.VISIBLE);
        txt_Speed_Label.setVisibility(View.VISIBLE);
        txt_RPM_Label.setVisibility(View.VISIBLE);
        txt_Torque_Label.setVisibility(View.VISIBLE);
        txt_UserPWR_Label.setVisibility(View.VISIBLE);
        txt_MotorPWR_Label.setVisibility(View.VISIBLE);
        txt_Duration_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_KCAL_Label.setVisibility(View.VISIBLE);
        txt_Distance_Label.setVisibility(View.VISIBLE);
        txt_TotalDistance_Label.setVisibility(View.VISIBLE);
        txt_Battery_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);
        txt_ModuleRange_Label.setVisibility(View.VISIBLE);

        // White is applied directly, instead of cycling through getTextColorForValues.
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);

        txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        txt_AverageRPM_Value.setTextColor(Color.WHITE);
        txt_MaxRPM_Value.setTextColor(Color.WHITE);

        txt_CurrentTorque_Value.setTextColor(Color.WHITE);
        txt_AverageTorque_Value.setTextColor(Color.WHITE);
        txt_MaxTorque_Value.setTextColor(Color.WHITE);

        txt_CurrentUserPWR_Value.setTextColor(Color.WHITE);
        txt_AverageUserPWR_Value.setTextColor(Color.WHITE);
        txt_MaxUserPWR_Value.setTextColor(Color.WHITE);

        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentRPM_Value.setTextColor(Color.WHITE);
        txt_CurrentTorque_Value.setTextColor(Color.WHITE);
        txt_CurrentUserPWR_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);

        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageRPM_Value.setTextColor(Color.WHITE);
        txt_AverageTorque_Value.setTextColor(Color.WHITE);
        txt_AverageUserPWR_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);

        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxRPM_Value.setTextColor(Color.WHITE);
        txt_MaxTorque_Value.setTextColor(Color.WHITE);
        txt_MaxUserPWR_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

        txt_Battery_Value.setTextColor(Color.WHITE);
        txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
        txt_ModuleRange_Value.setTextColor(Color.WHITE);

        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        txt_KCAL_Value.setTextColor(Color.WHITE);

        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);


        // The saved colors use the same keys that initControls loads, so the reset survives the
        // next start.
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

        // Saves every heading and value as visible again under the keys the long-click handlers
        // wrote as hidden.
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

}
