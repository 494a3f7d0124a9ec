/*
 * Shows live values from a Bluetooth LE module and lets the user change its settings: values that
 * are notified or read are decoded into text views, and user input is written back as small byte
 * arrays. Two broadcast receivers supply the data. The connection receiver, registered in
 * onCreate, registers the data receiver on each GATT connect, and the data receiver passes each
 * value with its UUID to onDataAvailable. onDataAvailable picks one of three packet layouts by
 * UUID, fills the views, copies the shown values into static fields of BasicMethods and records
 * which packets have arrived. The listeners either write a characteristic or change and save a
 * view's visibility, color or text size. The Temporary and Always buttons stay locked until a
 * settings packet has set tuning_activation_app_flag.
 */
package lordelin.green;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
 * Inherits onDataAvailable, writeCharacteristic, readCharacteristic, getDeviceName and
 * getDeviceAddress, which it calls without qualification. Every write follows the same two steps:
 * setValue on a characteristic object held statically in BasicMethods, then writeCharacteristic on
 * that object.
 */
public class Green_1_0 extends main_screen_manager {

    private final static String TAG = "Green_1_0";

    /**
     * Arrival flags for the packet layouts. The main data branch of onDataAvailable sets
     * data_paket_1, the third UUID branch sets data_paket_2 and the settings branch sets
     * settings_paket_0. The disconnect broadcast clears these three. All three must be true before
     * the status text switches to connected.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * 0 grays and disables the Temporary and Always button pairs, 1 enables them. It starts at 0
     * as an int field. Only setTuningActivationButtons changes it: it becomes 1 when the light,
     * menu and sport bits of settings byte 18 are all clear, and 0 when any of them is set.
     * setTemporary and setAlways read it on each main data packet.
     */
    private int tuning_activation_app_flag;
    
    private int btnLighOnStatus = 0;
    private int btnModeHighStatus = 0;


    /**
     * Local copies of the three flag bits and the two-bit multiplier from settings byte 18.
     * setTuningActivationButtons loads them from the device. Each tuning-activation click changes
     * one of them, and onTuningActivationModeHighClick packs all four into one byte, so every
     * click also resends the other three values as last received or changed.
     */
    private boolean tuningactivation_mode_sport_status = false;
    private boolean tuningactivation_light_status = false;
    private boolean tuningactivation_menu_status = false;
    private int tuningactivation_menu_multiplikator = 0;

    /**
     * Set to this activity in onCreate just before initControls runs, because initControls and the
     * listeners read preferences and build dialogs through getContext(). Before that assignment
     * getContext() returns null.
     */
    private Context mContext;
    public Context getContext() {
        return mContext;
    }

    /**
     * Settings panel that sw_Settings shows or hides. Its state is saved through
     * saveSettingsVisibility and restored at the end of initControls.
     */
    private LinearLayout linLayoutSettings = null;

    /**
     * Value views that onDataAvailable writes into. The ones it uses are looked up in
     * initControls, which onCreate runs before the connection receiver is registered, so they
     * exist before any packet can arrive.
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

    private TextView txt_PIN_Value = null;
    private TextView txt_MaxSpeed_Label = null;
    private TextView txt_AverageSpeed_Label = null;
    private TextView txt_CurrentRPM_Label = null;
    private TextView txt_AverageRPM_Label = null;
    private TextView txt_MaxRPM_Label = null;
    private TextView txt_CurrentMotorPWR_Label = null;
    private TextView txt_AverageMotorPWR_Label = null;
    private TextView txt_MaxMotorPWR_Label = null;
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
     * Labels beside the sliders. The seek-bar listeners write formatted text into them while the
     * user drags, and the slider setters write into them when a settings packet arrives.
     */
    private TextView txt_Divider_Label = null;
    private TextView txt_TuningMode_Label = null;
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_EbikeDisplayOffset_Label = null;
    
    // Tuning - Aktivation Buttons
    private TextView txt_TuningActivation_ModeHigh_Label = null;
    private TextView txt_TuningActivation_ModeOff_Label = null;
    private TextView txt_TuningActivation_Light_Label = null;
    private TextView txt_TuningActivation_Menu_Label = null;

    private TextView txt_VisibilityActivation_ModeHigh_Label = null;
    private TextView txt_VisibilityActivation_ModeOff_Label = null;
    private TextView txt_VisibilityActivation_Light_Label = null;

    private TextView txt_TuningActivation_ModeHigh_Counter = null;
    private TextView txt_TuningActivation_ModeOff_Counter = null;
    private TextView txt_TuningActivation_Light_Counter = null;

    private TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    private TextView txt_VisibilityActivation_ModeOff_Counter = null;
    private TextView txt_VisibilityActivation_Light_Counter = null;


    /**
     * Header views. setHeadlightStatus recolors all three backgrounds together, and the connection
     * receiver and onDataAvailable set the text and color of the first one.
     */
    private TextView txtConnectionStatus = null;
    private TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;
    private Switch sw_Settings = null;

    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;
    private Button btn_SetPin = null;
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
    private Button btn_TuningActivation_ModeHigh_Off = null;
    private Button btn_TuningActivation_ModeHigh_On = null;
    private Button btn_TuningActivation_Light_Off = null;
    private Button btn_TuningActivation_Light_On = null;
    private Button btn_TuningActivation_Menu_Off = null;
    private Button btn_TuningActivation_Menu_On = null;
    private Button btn_TuningActivation_Menu_Minus = null;
    private Button btn_TuningActivation_Menu_Plus = null;
    private Button btn_Reset_Speedo = null;

    /**
     * Each slider's progress is an offset from the value on the wire. Wheel size progress is the
     * value minus 150, divider progress is the value minus 15, and visibility progress equals the
     * value. The listeners add the offset back before writing, and the setters subtract it when a
     * packet arrives.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;

    /**
     * The zoom and reset buttons only forward to ZoomMinus, ZoomPlus and ResetView, where all
     * size, color and visibility handling happens.
     */
    private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {
        public void onClick(View v) {
            ZoomMinus();
        }
    };
    private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {
        public void onClick(View v) {
            ZoomPlus();
        }
    };
    private View.OnClickListener btnResetViewListener = new View.OnClickListener() {
        public void onClick(View v) {
            ResetView();
        }
    };
    /**
     * Plus and minus change only the local multiplier and then send the whole tuning byte. The
     * label and the button highlights are not updated here. They follow the device only when the
     * next settings packet reaches setTuningActivationButtons.
     */
    private View.OnClickListener btn_TuningActivation_Menu_Plus_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            // The multiplier cycles 0, 1, 2, 3, 0. Any value at or above 4 becomes 0 on the next
            // press.
            tuningactivation_menu_multiplikator++;

            if (tuningactivation_menu_multiplikator >= 4) {
                tuningactivation_menu_multiplikator = 0;
            }

            // Sends the byte right away. The multiplier lands in bits 4-5, so the wrap above keeps
            // it within the two bits that setTuningActivationButtons reads back.
            onTuningActivationModeHighClick();
        }
    };
    /**
     * Decrements without wrapping, unlike the plus button, which wraps from 3 to 0. Example: 2
     * goes to 1, then to 0, and further presses leave it at 0 while still resending the byte each
     * time.
     */
    private View.OnClickListener btn_TuningActivation_Menu_Minus_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            tuningactivation_menu_multiplikator--;

            if (tuningactivation_menu_multiplikator <= 0) {
                tuningactivation_menu_multiplikator = 0;
            }

            onTuningActivationModeHighClick();
        }
    };
    /**
     * The six on/off listeners each set one flag and resend the full byte, so light, sport and
     * menu can be switched one at a time while the other flags and the multiplier keep their
     * current values.
     */
    private View.OnClickListener btn_TuningActivation_Light_Off_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            tuningactivation_light_status = false;
            onTuningActivationModeHighClick();
        }
    };
    private View.OnClickListener btn_TuningActivation_Light_On_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            tuningactivation_light_status = true;
            onTuningActivationModeHighClick();
        }
    };
    private View.OnClickListener btn_TuningActivation_ModeHigh_Off_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            tuningactivation_mode_sport_status = false;
            onTuningActivationModeHighClick();
        }
    };
    private View.OnClickListener btn_TuningActivation_ModeHigh_On_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            tuningactivation_mode_sport_status = true;
            onTuningActivationModeHighClick();
        }
    };
    private View.OnClickListener btn_TuningActivation_Menu_Off_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            tuningactivation_menu_status = false;
            onTuningActivationModeHighClick();
        }
    };
    private View.OnClickListener btn_TuningActivation_Menu_On_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            tuningactivation_menu_status = true;
            onTuningActivationModeHighClick();
        }
    };

    /**
     * A long press on the total distance opens a numeric dialog. The dialog is asynchronous, so
     * this method returns true at once and the write happens later in the OK handler, only if the
     * text parses and fits into two bytes.
     */
    private View.OnLongClickListener txt_TotalDistance_Value_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
            final EditText input = new EditText(getContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            builder.setView(input);
            // The OK handler does all parsing and writing. The entered text is not checked while
            // the user types.
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Editable YouEditTextValue = input.getText();
                    // The soft keyboard is hidden before parsing, so it closes even when the text
                    // turns out not to be a number and the handler returns early.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    byte[] wbyte;

                    int iTotalDistance;
                    // Empty or non-numeric text makes parseInt throw NumberFormatException, and
                    // the handler returns without writing anything.
                    try {
                        iTotalDistance = Integer.parseInt(YouEditTextValue.toString());
                    } catch (NumberFormatException ex) {
                        return;
                    }

                    // Values outside 0..65535 are dropped without a message, because only two
                    // bytes are sent. Example: 70000 fails this check and nothing is written.
                    if (iTotalDistance <= 65535 && iTotalDistance >= 0) {
                        // ByteBuffer writes big-endian, so 1000 (0x03E8) becomes 00 00 03 E8.
                        // Taking bytes 3 and then 2 gives the pair E8 03 that is sent.
                        wbyte = ByteBuffer.allocate(4).putInt(iTotalDistance).array();

                        // two lowest bytes, little endian
                        byte[] wbyte2 = new byte[2];
                        wbyte2[0] = wbyte[3];
                        wbyte2[1] = wbyte[2];
                        try {
                            // An exception from setValue or the write is caught and ignored, so
                            // the dialog closes the same way whether or not the value reached the
                            // device.
                            BasicMethods.TOTAL_DISTANCE_CHAR.setValue(wbyte2);
                            writeCharacteristic(BasicMethods.TOTAL_DISTANCE_CHAR);
                        } catch (Exception ex) {

                        }
                    }
                }
            });

            String title = getResources().getString(R.string.cancel);

            // Cancel runs no code. The dialog closes by itself, and the keyboard is left as it is.
            builder.setNegativeButton(title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
            return true;
        }
    };
    /**
     * Temporary on and off write a single byte, 1 or 0, to the same characteristic. The button
     * highlight and the status text change only when a later main data packet reports byte 16 back
     * through setTemporary.
     */
    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        public void onClick(View v) {
            BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 0b00000001});
            writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
        }
    };
    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
        public void onClick(View v) {
            BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 0b00000000});
            writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
        }
    };
    /**
     * Sets both characteristic values to 1 first and then writes them one after the other, half a
     * second apart. The sleep runs on the thread that delivers the click, so the screen does not
     * respond during that pause.
     */
    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {
        public void onClick(View v) {
            BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{(byte) 0b00000001});
            BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 0b00000001});
            writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
            try {
                Thread.sleep(500);                 //1000 milliseconds is one second.
            } catch (InterruptedException ex) {
            }
            writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
        }
    };
    /**
     * Always off writes only its own characteristic and leaves the temporary value on the device
     * unchanged.
     */
    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        public void onClick(View v) {
            BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{(byte) 0b00000000});
            writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
        }
    };
    /**
     * The PIN dialog accepts at most six characters, so a parsed PIN is at most 999999 and fits
     * into the four bytes sent.
     */
    private View.OnClickListener btn_SetPIN_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.pin_eingeben));
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(6);
            final EditText input = new EditText(getContext());
            // A phone-class keypad is used, so characters other than digits can be typed. Such
            // text makes parseInt throw inside the try below, and nothing is sent.
            input.setInputType(InputType.TYPE_CLASS_PHONE);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            input.setFilters(filterArray);
            builder.setView(input);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    byte[] tmpArray = new byte[4];
                    byte[] tmpArray2 = new byte[4];
                    try {
                        // If parsing fails, nothing is sent.
                        tmpArray2 = ByteBuffer.allocate(4).putInt(Integer.parseInt(input.getText().toString())).array();
                    } catch (Exception ex) {
                        return;
                    }
                    // Empty text writes nothing.
                    if (input.getText().length() > 0) {
                        // Reverses the big-endian ByteBuffer output into little-endian order.
                        // Example: 1234 is 0x000004D2, the buffer gives 00 00 04 D2, and the
                        // written value is D2 04 00 00.
                        tmpArray[3] = tmpArray2[0];
                        tmpArray[2] = tmpArray2[1];
                        tmpArray[1] = tmpArray2[2];
                        tmpArray[0] = tmpArray2[3];
                        BasicMethods.PIN_CHAR.setValue(tmpArray);
                        writeCharacteristic(BasicMethods.PIN_CHAR);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    // input pin
                }
            });

            String title = getResources().getString(R.string.cancel);

            builder.setNegativeButton(title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only hides the soft keyboard. The dialog closes by itself.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
            });
            builder.show();
        }
    };

    /**
     * The name dialog accepts at most nine characters, matching the nine name values (indices 4 to
     * 12) that the settings packet returns. The value written is always 16 bytes long.
     */
    private View.OnClickListener btn_ModuleName_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.modulename_eingeben));
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(9);
            final EditText input = new EditText(getContext());
            input.setFilters(filterArray);
            builder.setView(input);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Each character is cast to byte, which keeps only its low eight bits, and
                    // every index from the text length up to 15 is set to zero. Example: "ab"
                    // becomes 61 62 followed by fourteen zero bytes, and empty text writes sixteen
                    // zeros.
                    byte[] tempArray = new byte[16];

                    if (input.getText().length() > 0) {
                        for (int i = 0; i < input.getText().length(); i++) {
                            tempArray[i] = (byte) input.getText().charAt(i);
                        }
                    }
                    for (int i = input.getText().length(); i <= 15; i++) {
                        tempArray[i] = 0;
                    }
                    // setValue stores the array on the shared characteristic object and
                    // writeCharacteristic sends it. Every write in this class uses the same order:
                    // value first, then write.
                    BasicMethods.MODULE_NAME_CHAR.setValue(tempArray);
                    writeCharacteristic(BasicMethods.MODULE_NAME_CHAR);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
            });

            String title = getResources().getString(R.string.cancel);

            builder.setNegativeButton(title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
            });
            builder.show();
        }
    };

    /**
     * onProgressChanged also runs when setWheelSizeSlider calls setProgress, so the label follows
     * values from packets too. The device is written only from onStopTrackingTouch, when the user
     * lets go, so a value received from the device is not written back to it.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label shows the wire value (progress + 150), not the raw progress.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Adds the 150 offset back before writing. Example: progress 50 sends 200. The byte
            // cast in onSeekBarWheelSize keeps the bit pattern 0xC8, and the unsigned conversion
            // in onDataAvailable reads it back as 200.
            onSeekBarWheelSize(seekBar.getProgress() + 150);
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label gets the raw progress, including values above 120 that will be sent as
            // 127.
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Progress up to 120 is sent unchanged, and anything above is sent as 127.
                // Example: progress 121 writes 127. The slider moves to the stored value only when
                // a settings packet reports it.
                if (seekBar.getProgress() <= 120) {
                    BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{(byte) seekBar.getProgress()});
                } else {
                    BasicMethods.VISIBILITY_CHAR.setValue(new byte[]{(byte) 127});
                }

                writeCharacteristic(BasicMethods.VISIBILITY_CHAR);
            } catch (Exception Ex) {

            }
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label is formatted from progress + 15, the same value that will be written when
            // the user lets go.
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {


            // Adds the 15 offset back. Example: progress 12 writes 27, and a packet carrying 27
            // puts the slider back at 12 through setDivider.
            int tempProgress = seekBar.getProgress() + 15;
            onSeekBarDivider(tempProgress);
        }
    };

    /**
     * A long press on the battery cycles value writes one zero byte to the anti-theft
     * characteristic, with no dialog, and ignores any exception. Returning true consumes the long
     * press.
     */
    private View.OnLongClickListener txt_BatteryCycles_Value_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            try {
                BasicMethods.ANTI_THEFT_CHAR.setValue(new byte[]{(byte) 0b00000000});
                writeCharacteristic(BasicMethods.ANTI_THEFT_CHAR);
            } catch (Exception ex) {

            }
            return true;
        }
    };

    /**
     * Actions handled by mModuleDataReceiver. The three com.ebt actions are string literals, so
     * whatever sends them must use exactly this text. The write action is accepted here, but
     * onReceive does nothing with it.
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
     * Actions for mModuleConnectionStatusReceiver: adapter state changes plus GATT connect and
     * disconnect.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        return intentFilter;
    }

    /**
     * Registered only by the connection receiver when a GATT connect is broadcast. It passes
     * notified and read values alike to onDataAvailable, with empty address and characteristic
     * strings, so only the UUID and the byte array decide how a value is decoded.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                // Setting READ_ALL_CHAR_AT_START makes each following main data packet request a
                // read of the settings characteristic, until a settings packet arrives and clears
                // the flag.
                BasicMethods.READ_ALL_CHAR_AT_START = true;

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // The bytes come under EXTRA_DATA and the UUID under the com.ebt EXTRA_UUID key.
                // Notify and read deliveries take the same path.
                final byte[] notifyData = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String notifyUUID = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", notifyUUID, "", notifyData);
            } else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {

            } else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                final byte[] notifyData = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String notifyUUID = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", notifyUUID, "", notifyData);
            }
        }
    };

    /**
     * The order matters. The layout is set before any findViewById. mContext is set before
     * initControls reads preferences through getContext(). The connection receiver is registered
     * last, once the views its handler writes to exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.green_1_0);
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        // Title and subtitle come from the inherited device name and address getters.
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        initControls();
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
     * Each unregister is wrapped on its own because unregisterReceiver throws for a receiver that
     * is not registered. The data receiver is in that state if no connect was ever broadcast.
     * Separate blocks make sure a failure in the first does not skip the second.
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
     * Decodes one value by its UUID. The superclass sees it first. The bytes are then turned into
     * unsigned ints, the connected state is checked, and the branch whose UUID matches fills its
     * views. A value shorter than that branch's minimum length changes nothing on screen.
     */
    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] notifyData) {
        // The superclass handler runs before the null check, so it also receives null arrays.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, notifyData);
        int[] ArrayNotifyData;
        // A missing byte array stops here, and nothing on screen changes.
        if (notifyData == null) return;
        ArrayNotifyData = new int[notifyData.length];

        // bytes as unsigned values
        for (int i = 0; i < notifyData.length; i++) {
            ArrayNotifyData[i] = notifyData[i];
            // Java bytes are signed, so adding 256 to negative values maps them onto 0..255.
            // Example: 0xC8 is -56 as a byte and becomes 200.
            if (ArrayNotifyData[i] < 0) ArrayNotifyData[i] += 256;
        }

        // The check runs before the current value is decoded. The status therefore turns to
        // connected on the first value handled after all three packets have arrived, not on the
        // packet that completes the set. It is repeated for every later value.
        if (connection_status_settings_paket_0 && connection_status_data_paket_1 && connection_status_data_paket_2) {
            TextView txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
            txtConnectionStatus.setText(getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
            BasicMethods.received_all_pakets = 1;
            BasicMethods.dConnectionStatus = "Connected";
        }

        // Main data layout, at least 17 bytes: 0 max speed, 1-4 duration, 5 average speed, 6
        // current speed, 7-10 total distance, 11-14 trip distance, 15 always flag, 16 temporary
        // flag. getInt32FromBytes receives the four-byte fields in ascending index order.
        if (BasicMethods.MAIN_DATA_UUID.toString().equals(uuid) && ArrayNotifyData.length >= 17) {
            txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(ArrayNotifyData[0]));
            txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(ArrayNotifyData[5]));
            txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(ArrayNotifyData[6]));
            // Total distance has its own formatter, while trip distance uses the general one. Both
            // take a 32-bit value built from four consecutive bytes.
            txt_TotalDistance_Value.setText(BasicMethods.getStringForTotalDistanceGreenPed(BasicMethods.getInt32FromBytes(ArrayNotifyData[7], ArrayNotifyData[8], ArrayNotifyData[9], ArrayNotifyData[10])));
            txt_Distance_Value.setText(BasicMethods.getStringForDistance(BasicMethods.getInt32FromBytes(ArrayNotifyData[11], ArrayNotifyData[12], ArrayNotifyData[13], ArrayNotifyData[14])));
            txt_Duration_Value.setText(BasicMethods.getStringForDuration3(getContext(), BasicMethods.getInt32FromBytes(ArrayNotifyData[1], ArrayNotifyData[2], ArrayNotifyData[3], ArrayNotifyData[4])));
            // setAlways and setTemporary read tuning_activation_app_flag, which only the settings
            // packet changes. Until the first settings packet is handled, both button pairs stay
            // grayed and disabled.
            setAlways(ArrayNotifyData[15]);
            setTemporary(ArrayNotifyData[16]);

            // The shown strings are copied into static fields of BasicMethods, so other code can
            // read the latest values without access to these views.
            BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
            BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
            BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
            BasicMethods.dTotalDistance = txt_TotalDistance_Value.getText().toString();
            BasicMethods.dDistance = txt_Distance_Value.getText().toString();
            BasicMethods.dDuration = txt_Duration_Value.getText().toString();
            // dAlways and dTemporary keep the raw 0 or 1 bytes rather than view text.
            BasicMethods.dAlways = ArrayNotifyData[15];
            BasicMethods.dTemporary = ArrayNotifyData[16];
            // The tuning text copied here is what setTemporary just wrote, or the earlier text if
            // byte 16 was neither 0 nor 1.
            BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
            // Also stores the unformatted duration, built again from bytes 1-4, as a decimal
            // string.
            BasicMethods.dDurationRAW = String.valueOf(BasicMethods.getInt32FromBytes(ArrayNotifyData[1], ArrayNotifyData[2], ArrayNotifyData[3], ArrayNotifyData[4]));
            BasicMethods.dModulTyp = BasicMethods.MODUL_GREENPED_1_0;

            // A read is requested on every main packet while the flag is set, so several reads can
            // go out before the settings answer arrives.
            if (BasicMethods.READ_ALL_CHAR_AT_START) {
                readCharacteristic(BasicMethods.SETTINGS_DATA_CHAR);
            }

            // Marks the main layout as received for the connected check at the start of the next
            // call.
            connection_status_data_paket_1 =true;
        }

        // Settings layout, at least 19 bytes: 2 divider, 3 wheel size, 4-12 module name, 13
        // visibility, 14-17 PIN, 18 tuning activation bits. Each slider setter updates both the
        // progress and the label.
        if (BasicMethods.SETTINGS_DATA_UUID.toString().equals(uuid) && ArrayNotifyData.length >= 19) {
            setDivider(ArrayNotifyData[2]);
            setWheelSizeSlider(ArrayNotifyData[3]);
            // copyOfRange(4, 13) takes nine values, indices 4 through 12, matching the
            // nine-character limit of the name dialog.
            txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(ArrayNotifyData, 4, 13)));
            setVisibilitySlider(ArrayNotifyData[13]);
            txt_PIN_Value.setText(BasicMethods.getStringForPin(ArrayNotifyData[14], ArrayNotifyData[15], ArrayNotifyData[16], ArrayNotifyData[17]));
            // Passes the signed byte from notifyData rather than the converted int.
            // setTuningActivationButtons masks out only the bits it needs, so the sign does not
            // change the result. dWalkMultiplikator below stores the whole unsigned byte.
            setTuningActivationButtons(notifyData[18]);

            // Divider, wheel size and visibility are stored as raw byte values, not as the
            // formatted label text.
            BasicMethods.dDivider = ArrayNotifyData[2];
            BasicMethods.dWheelSize = ArrayNotifyData[3];
            BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
            BasicMethods.dVisibility = ArrayNotifyData[13];
            BasicMethods.dWalkMultiplikator = ArrayNotifyData[18];

            // Clearing the flag stops the main data branch from requesting more settings reads
            // until services are discovered again.
            BasicMethods.READ_ALL_CHAR_AT_START = false;
            connection_status_settings_paket_0 = true;
        }

        // Third layout, at least 19 bytes: 0 battery, 1 current motor power, 7 motor mode, 8
        // header background state, 9-10 battery cycles, 14 max motor power, 15 average motor
        // power, 17 average battery per kilometre, 18 range.
        if (BasicMethods.YAMAHA_DATA_UUID.toString().equals(uuid) && ArrayNotifyData.length >= 19) {
            txt_AverageBattPerKM_Value.setText(BasicMethods.getStringForAverageBattPerKM(ArrayNotifyData[17]));
            txt_ModuleRange_Value.setText(BasicMethods.getStringForBRange(ArrayNotifyData[18]));
            // Battery cycles are little-endian: low byte 9 plus high byte 10 times 256. Example:
            // 44 and 1 give 300.
            txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(ArrayNotifyData[9]+ArrayNotifyData[10]*256));
            // The battery value is shown as the plain decimal byte, without a formatter.
            txt_Battery_Value.setText(Integer.toString(ArrayNotifyData[0]));
            txt_MotorMode_Value.setText(BasicMethods.getStringForModeGiant(ArrayNotifyData[7]));
            setHeadlightStatus(ArrayNotifyData[8]);
            // Current, average and max motor power share one formatter but come from bytes 1, 15
            // and 14.
            txt_CurrentMotorPWR_Value.setText(BasicMethods.getStringForPWRGiant(ArrayNotifyData[1]));
            txt_AverageMotorPWR_Value.setText(BasicMethods.getStringForPWRGiant(ArrayNotifyData[15]));
            txt_MaxMotorPWR_Value.setText(BasicMethods.getStringForPWRGiant(ArrayNotifyData[14]));

            BasicMethods.dAverageBattPerKM = txt_AverageBattPerKM_Value.getText().toString();
            BasicMethods.dModuleRange = txt_ModuleRange_Value.getText().toString();
            BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
            BasicMethods.dBattery = txt_Battery_Value.getText().toString();
            BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
            BasicMethods.dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();
            BasicMethods.dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();
            BasicMethods.dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();
            // Marks this layout as received for the connected check.
            connection_status_data_paket_2 = true;
        }

    }

    /**
     * Only 0 and 1 change the header backgrounds, to dark gray or black. Any other byte leaves
     * them as they were.
     */
    private void setHeadlightStatus(int HeadlightStatus) {

        if (HeadlightStatus == 0) {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        } else if (HeadlightStatus == 1) {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * 0 and 1 highlight the matching button and set the status text and color. Other values leave
     * all of these unchanged. The flag check that follows decides whether the pair can be pressed.
     * With flag 0, both buttons are grayed after the highlight has been set.
     */
    private void setTemporary(int Temporary) {
        if (Temporary == 0) {
            BasicMethods.setButtonActivated(btn_Temporary_Off);
            BasicMethods.setButtonDeactivated(btn_Temporary_On);
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);

        } else if (Temporary == 1) {
            BasicMethods.setButtonDeactivated(btn_Temporary_Off);
            BasicMethods.setButtonActivated(btn_Temporary_On);
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }

        // This runs on every main data packet, so the lock follows the latest tuning byte whenever
        // the next main packet is handled.
        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        } else {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);
        }

    }

    /**
     * Unlike setTemporary, the button state is shown only when the flag is 1. With flag 0 the
     * buttons are grayed and disabled and the Always byte is not shown.
     */
    private void setAlways(int Always) {

       if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
           btn_Always_On.setEnabled(false);
           btn_Always_Off.setEnabled(false);
        } else {
            btn_Always_On.setEnabled(true);
           btn_Always_Off.setEnabled(true);

            if (Always == 0) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
           } else if (Always == 1) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
    }

    /**
     * Progress is the wire value minus 150. Example: 200 puts the slider at 50. If the progress
     * changes, setProgress also triggers onProgressChanged, which writes the same label text, but
     * no write is sent because that happens only on stop tracking.
     */
    public void setWheelSizeSlider(int wheelSize) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(this, wheelSize));
        sb_WheelSize.setProgress(wheelSize - 150);
    }

    /**
     * Progress equals the visibility value, with no offset.
     */
    public void setVisibilitySlider(int visibility) {
        sb_Visibility.setProgress(visibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, visibility));
    }

    /**
     * Progress is the wire value minus 15. Example: 27 puts the slider at 12.
     */
    public void setDivider(int divider) {
        sb_Divider.setProgress(divider - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider, this));
    }

    /**
     * Unpacks the tuning byte: bits 4-5 multiplier, bit 2 light, bit 1 menu, bit 0 sport. Example:
     * 0x65 gives multiplier 2 (shown as 3 in the label), light on, menu off and sport on, and
     * since a flag is set the app flag becomes 0. The values are stored in the fields that
     * onTuningActivationModeHighClick packs again.
     */
    public void setTuningActivationButtons(byte byteTuningActivation2) {

        // Masking with 0xFF and casting back leaves the byte unchanged. The masks below work on
        // the same bit pattern whatever its sign.
        byte tuningActivation1 = (byte) (byteTuningActivation2 & 0xFF);

        // Masking before the shift keeps the result in 0..3, even when the top bit of the byte is
        // set and the byte is negative.
        int menuMultiplikator = ((byte) ((byte) (tuningActivation1 & 0b00110000) >> 4));
        byte lightStatus = ((byte) ((byte) (tuningActivation1 & 0b00000100) >> 2));
        byte menuStatus = ((byte) ((byte) (tuningActivation1 & 0b00000010) >> 1));
        byte sportStatus = ((byte) (tuningActivation1 & 0b00000001));

        if (menuMultiplikator < 0) {
            menuMultiplikator += 4;
        }

        //in variable speichern
        tuningactivation_menu_multiplikator = menuMultiplikator;

        //Labels beschreiben
        txt_TuningActivation_Menu_Label.setText(getContext().getResources().getString(R.string.green_menu_button) + " " + (menuMultiplikator + 1));

        //Buttons Beschreiben

        //Light
        if (lightStatus >= 1) {
            // Each pair gets opposite highlights: the On button is highlighted when its bit is
            // set, the Off button otherwise. The same holds for the menu and sport pairs below.
            BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_Off);
            BasicMethods.setButtonActivated(btn_TuningActivation_Light_On);
            tuningactivation_light_status = true;

        } else {
            BasicMethods.setButtonDeactivated(btn_TuningActivation_Light_On);
            BasicMethods.setButtonActivated(btn_TuningActivation_Light_Off);
            tuningactivation_light_status = false;

        }

        //Menu
        if (menuStatus >= 1) {
            BasicMethods.setButtonActivated(btn_TuningActivation_Menu_On);
            BasicMethods.setButtonDeactivated(btn_TuningActivation_Menu_Off);
            tuningactivation_menu_status = true;

        } else {
            BasicMethods.setButtonActivated(btn_TuningActivation_Menu_Off);
            BasicMethods.setButtonDeactivated(btn_TuningActivation_Menu_On);
            tuningactivation_menu_status = false;

        }

        //Sport-Mode
        if (sportStatus >= 1) {
            BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_On);
            BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_Off);
            tuningactivation_mode_sport_status = true;
        } else {
            BasicMethods.setButtonActivated(btn_TuningActivation_ModeHigh_Off);
            BasicMethods.setButtonDeactivated(btn_TuningActivation_ModeHigh_On);
            tuningactivation_mode_sport_status = false;

        }


        // The two checks cover every case: any set bit locks the Temporary and Always buttons with
        // flag 0, and all bits clear unlocks them with flag 1. The lock takes effect when the next
        // main data packet calls setTemporary and setAlways, not here.
        if (lightStatus >= 1 || menuStatus >= 1 || sportStatus >= 1) {
            tuning_activation_app_flag = 0;
        }

        if (lightStatus == 0 && menuStatus == 0 && sportStatus == 0) {
            tuning_activation_app_flag = 1;
        }

    }

    /**
     * Packs the four local values into one byte and writes it, whichever button was pressed. Bit 6
     * is always set, the multiplier times 16 fills bits 4-5, and light, menu and sport set bits 2,
     * 1 and 0. Example: light on, menu off, sport on and multiplier 2 give 0x40 | 0x20 | 0x05 =
     * 0x65.
     */
    public void onTuningActivationModeHighClick() {

        boolean light = tuningactivation_light_status;
        boolean sport = tuningactivation_mode_sport_status;
        boolean menu = tuningactivation_menu_status;
        int menuMultiplikator = tuningactivation_menu_multiplikator;

        byte tuningActivation1 = 0b00000000;

        byte[] wbyte2 = new byte[1];

        // These masks match the bits setTuningActivationButtons reads, so a byte written here
        // decodes to the same states when it comes back.
        byte lightByte = (0b00000100);
        byte menuByte = (0b00000010);
        byte sportByte = (0b00000001);

        // Multiplying by 16 places the multiplier in bits 4-5, but only 0..3 stays inside them.
        // Larger values spill into bits 6 and 7 after the byte cast.
        byte menuMultiplikatorByte = (byte) (16 * menuMultiplikator);

        // Taken together, the seven cases OR in the bit of each flag that is true. With all three
        // false, the flag part stays 0.
        if (light == true || menu == true || sport == true) {

            if (light == true && menu == false && sport == false) tuningActivation1 = lightByte;
            if (light == false && menu == true && sport == false) tuningActivation1 = menuByte;
            if (light == false && menu == false && sport == true) tuningActivation1 = sportByte;
            if (light == true && menu == true && sport == false) tuningActivation1 = (byte) (lightByte | menuByte);
            if (light == true && menu == false && sport == true) tuningActivation1 = (byte) (lightByte | sportByte);
            if (light == false && menu == true && sport == true) tuningActivation1 = (byte) (menuByte | sportByte);
            if (light == true && menu == true && sport == true) tuningActivation1 = (byte) (lightByte | menuByte | sportByte);
        }

        // wbyte2 starts at zero from the array allocation, so these ORs build the whole value
        // again on each call.
        wbyte2[0] |= 0b01000000;
        wbyte2[0] |= menuMultiplikatorByte;
        wbyte2[0] |= tuningActivation1;

        // A failed write is ignored. The buttons still show the state from the last settings
        // packet, because only incoming packets update them.
        try {
            BasicMethods.HEADLIGHT_ACTIVATION_CHAR.setValue(wbyte2);
            writeCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_CHAR);
        } catch (Exception ex) {

        }
    }

    /**
     * The int is narrowed to one byte. Values from 128 to 255 go out as negative Java bytes with
     * the intended bit pattern, and the unsigned conversion on receipt restores them.
     */
    public void onSeekBarWheelSize(int value) {
        try {
            BasicMethods.DIAMETER_CHAR.setValue(new byte[]{(byte) value});
            writeCharacteristic(BasicMethods.DIAMETER_CHAR);
        } catch (Exception ex) {

        }
    }

    /**
     * Same narrowing as onSeekBarWheelSize. The value already includes the 15 offset added by the
     * slider listener.
     */
    public void onSeekBarDivider(int value) {
        try {
            BasicMethods.DIVIDER_CHAR.setValue(new byte[]{(byte) value});
            writeCharacteristic(BasicMethods.DIVIDER_CHAR);
        } catch (Exception ex) {

        }
    }

    /**
     * If registering throws, the receiver is unregistered and registered again. A second failure
     * is ignored, and the screen then receives no connection broadcasts.
     */
    private void mModuleConnectionStatusReceiverMaker() {
        try {
            registerReceiver(mModuleConnectionStatusReceiver,
                    mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception ex) {
            try {
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver,
                        mModuleConnectionStatusReceiverIntentFilter());
            } catch (Exception ex2) {

            }
        }
    }

    /**
     * Must run after setContentView and after mContext is set. It looks up the views, attaches the
     * listeners and then applies the saved visibility, color, text size and panel state. Every id
     * used here must exist in the layout, because findViewById returns null for a missing one and
     * the next call on it would throw.
     */
    private void initControls() {
        linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);

        sw_Settings = (Switch) findViewById(R.id.sw_Settings);

        txt_CurrentSpeed_Value = (TextView) findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView) findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView) findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Label = (TextView) findViewById(R.id.txt_Distance_Label);
        txt_Distance_Value = (TextView) findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Label = (TextView) findViewById(R.id.txt_TotalDistance_Label);
        txt_TotalDistance_Value = (TextView) findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Label = (TextView) findViewById(R.id.txt_Duration_Label);
        txt_Duration_Value = (TextView) findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = (TextView) findViewById(R.id.txt_Battery_Value);
        txt_Battery_Label = (TextView) findViewById(R.id.txt_Battery_Label);
        txt_AverageBattPerKM_Value = (TextView) findViewById(R.id.txt_AverageBattPerKM_Value);
        txt_AverageBattPerKM_Label = (TextView) findViewById(R.id.txt_AverageBattPerKM_Label);
        txt_ModuleRange_Value = (TextView) findViewById(R.id.txt_ModuleRange_Value);
        txt_ModuleRange_Label = (TextView) findViewById(R.id.txt_ModuleRange_Label);
        txt_CurrentMotorPWR_Value = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = (TextView) findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = (TextView) findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Label = (TextView) findViewById(R.id.txt_BatteryCycles_Label);
        txt_BatteryCycles_Value = (TextView) findViewById(R.id.txt_BatteryCycles_Value);
        txt_MaxUserPWR_Value = (TextView) findViewById(R.id.txt_MaxUserPWR_Value);
        txt_MotorMode_Value = (TextView) findViewById(R.id.txt_MotorMode_Value);
        txt_PIN_Value = (TextView) findViewById(R.id.txt_PIN_Value);

        txt_Divider_Label = (TextView) findViewById(R.id.txt_Divider_Label);
        txt_WheelSize_Label = (TextView) findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView) findViewById(R.id.txt_Visibility_Label);

        txt_MaxSpeed_Label = (TextView) findViewById(R.id.txt_MaxSpeed_Label);
        txt_AverageSpeed_Label = (TextView) findViewById(R.id.txt_AverageSpeed_Label);
        txt_CurrentMotorPWR_Label = (TextView) findViewById(R.id.txt_CurrentMotorPWR_Label);
        txt_AverageMotorPWR_Label = (TextView) findViewById(R.id.txt_AverageMotorPWR_Label);
        txt_MaxMotorPWR_Label = (TextView) findViewById(R.id.txt_MaxMotorPWR_Label);

        txt_TuningActivation_Menu_Label = (TextView) findViewById(R.id.txt_TuningActivation_Menu_Label);
        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) findViewById(R.id.txt_Tuning_Status);

        btn_TextZoomPlus = (Button) findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button) findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button) findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button) findViewById(R.id.btn_SetModuleName);
        btn_Reset_Speedo = (Button) findViewById(R.id.btn_Reset_Speedo);
        btn_SetPin = (Button) findViewById(R.id.btn_SetPin);
        btn_Temporary_On = (Button) findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button) findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button) findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button) findViewById(R.id.btn_Always_Off);
        // The ModeHigh and Light Off/On fields are bound to the layout's Minus and Plus ids, so in
        // this layout those buttons act as off and on.
        btn_TuningActivation_ModeHigh_Off = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_On = (Button) findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_Light_Off = (Button) findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_On = (Button) findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Menu_Off = (Button) findViewById(R.id.btn_TuningActivation_Menu_Off);
        btn_TuningActivation_Menu_On = (Button) findViewById(R.id.btn_TuningActivation_Menu_On);
        btn_TuningActivation_Menu_Minus = (Button) findViewById(R.id.btn_TuningActivation_Menu_Minus);
        btn_TuningActivation_Menu_Plus = (Button) findViewById(R.id.btn_TuningActivation_Menu_Plus);

        sb_WheelSize = (SeekBar) findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar) findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) findViewById(R.id.sb_Visibility);

        // Listeners are attached before the saved states below are applied, so the setChecked call
        // at the end can trigger swSettingsListener, which saves the value that was just read.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);

        sw_Settings.setOnCheckedChangeListener(swSettingsListener);

        // Label long presses hide a row and save it as hidden. Label clicks, attached further
        // down, cycle the value's text color and save it.
        txt_MaxSpeed_Label.setOnLongClickListener(txt_MaxSpeed_Label_OnLongClickListener);
        txt_AverageSpeed_Label.setOnLongClickListener(txt_AverageSpeed_Label_OnLongClickListener);
        txt_CurrentMotorPWR_Label.setOnLongClickListener(txt_CurrentMotorPWR_Label_OnLongClickListener);
        txt_AverageMotorPWR_Label.setOnLongClickListener(txt_AverageMotorPWR_Label_OnLongClickListener);
        txt_MaxMotorPWR_Label.setOnLongClickListener(txt_MaxMotorPWR_Label_OnLongClickListener);
        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);
        txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
        txt_AverageBattPerKM_Label.setOnLongClickListener(txtAverageBattPerKMLabelListener);
        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);
        // A long press on the motor mode view hides both it and the current speed view, and saves
        // both as hidden.
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
        // The total distance and battery cycles values have long-press actions that write to the
        // device instead of hiding the view.
        txt_TotalDistance_Value.setOnLongClickListener(txt_TotalDistance_Value_OnLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(txt_BatteryCycles_Value_OnLongClickListener);
        txt_MotorMode_Value.setOnClickListener(txt_MotorMode_Value_OnClickListener);
        txt_MaxSpeed_Label.setOnClickListener(txt_MaxSpeed_Label_OnClickListener);
        txt_AverageSpeed_Label.setOnClickListener(txt_AverageSpeed_Label_OnClickListener);
        txt_CurrentMotorPWR_Label.setOnClickListener(txt_CurrentMotorPWR_Label_OnClickListener);
        txt_AverageMotorPWR_Label.setOnClickListener(txt_AverageMotorPWR_Label_OnClickListener);
        txt_MaxMotorPWR_Label.setOnClickListener(txt_MaxMotorPWR_Label_OnClickListener);

        btn_ResetView.setOnClickListener(btnResetViewListener);
        btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
        btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
        btn_SetModuleName.setOnClickListener(btn_ModuleName_Listener);
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);
        btn_SetPin.setOnClickListener(btn_SetPIN_Listener);
        btn_TuningActivation_Light_Off.setOnClickListener(btn_TuningActivation_Light_Off_Listener);
        btn_TuningActivation_Light_On.setOnClickListener(btn_TuningActivation_Light_On_Listener);
        btn_TuningActivation_ModeHigh_Off.setOnClickListener(btn_TuningActivation_ModeHigh_Off_Listener);
        btn_TuningActivation_ModeHigh_On.setOnClickListener(btn_TuningActivation_ModeHigh_On_Listener);
        btn_TuningActivation_Menu_Off.setOnClickListener(btn_TuningActivation_Menu_Off_Listener);
        btn_TuningActivation_Menu_On.setOnClickListener(btn_TuningActivation_Menu_On_Listener);
        btn_TuningActivation_Menu_Minus.setOnClickListener(btn_TuningActivation_Menu_Minus_Listener);
        btn_TuningActivation_Menu_Plus.setOnClickListener(btn_TuningActivation_Menu_Plus_Listener);

        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);

        // Clicks on the battery, range, duration and distance labels cycle their value's color and
        // save it under the value view's name.
        txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);
        txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
        txt_AverageBattPerKM_Label.setOnClickListener(txt_AverageBattPerKMLabel_OnClickListener);
        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        //Visibility
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_AverageBattPerKM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));
        txt_CurrentMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Label", getContext()));
        txt_AverageMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Label", getContext()));
        txt_MaxMotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Label", getContext()));
        txt_AverageSpeed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Label", getContext()));
        txt_MaxSpeed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Label", getContext()));

        // Each view's visibility is read from the preference stored under that view's field name.
        // The long-press listeners and ResetView write the same keys, so a key string changed here
        // must be changed there too.
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value", getContext()));
        txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
        txt_AverageBattPerKM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value", getContext()));
        txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));

        //Farbe
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        // Colors are stored per value view under its name. The click listeners write the same keys
        // after cycling a color.
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value", getContext()));
        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value", getContext()));
        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value", getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
        txt_AverageBattPerKM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        //Textgröße
        float wFloat = BasicMethods.loadLabelTextSize(getContext());

        // One saved size serves all value views. Current speed uses it times
        // CURRENT_SPEED_TEXT_SIZE_FAKTOR, the same scaling that ZoomPlus, ZoomMinus and ResetView
        // apply to that view.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR * wFloat);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, wFloat);

        // Restores the settings panel from preferences, so the switch and the panel agree from the
        // start.
        if (BasicMethods.loadSettingsVisibility(getContext()) == true) {
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        } else {
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }
    }

    /**
     * Returns the value views to default size, full visibility and white text, and writes the same
     * state to preferences so that initControls restores it at the next start. It also writes keys
     * for views this class never looks up, such as the RPM, torque and calorie values.
     */
    private void ResetView() {

        // Current speed goes back to the default size times its factor, and every other value view
        // to the plain default size.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);

        // The size read back from a view just set to the default becomes the saved base size that
        // initControls applies to all value views.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());

        txt_CurrentSpeed_Value.setVisibility(View.VISIBLE);
        txt_AverageSpeed_Value.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Value.setVisibility(View.VISIBLE);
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

        txt_AverageSpeed_Label.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Label.setVisibility(View.VISIBLE);
        txt_CurrentMotorPWR_Label.setVisibility(View.VISIBLE);
        txt_AverageMotorPWR_Label.setVisibility(View.VISIBLE);
        txt_MaxMotorPWR_Label.setVisibility(View.VISIBLE);

        txt_Duration_Label.setVisibility(View.VISIBLE);
        txt_Distance_Label.setVisibility(View.VISIBLE);
        txt_TotalDistance_Label.setVisibility(View.VISIBLE);

        txt_Battery_Label.setVisibility(View.VISIBLE);
        txt_BatteryCycles_Label.setVisibility(View.VISIBLE);
        txt_AverageBattPerKM_Label.setVisibility(View.VISIBLE);
        txt_ModuleRange_Label.setVisibility(View.VISIBLE);

        txt_AverageSpeed_Label.setVisibility(View.VISIBLE);
        txt_MaxSpeed_Label.setVisibility(View.VISIBLE);
        txt_CurrentMotorPWR_Label.setVisibility(View.VISIBLE);
        txt_AverageMotorPWR_Label.setVisibility(View.VISIBLE);
        txt_MaxMotorPWR_Label.setVisibility(View.VISIBLE);

        // Colors are set on the live views here and saved to preferences in the block below, so
        // the views and the stored values end up both white.
        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

        txt_CurrentSpeed_Value.setTextColor(Color.WHITE);
        txt_CurrentMotorPWR_Value.setTextColor(Color.WHITE);

        txt_AverageSpeed_Value.setTextColor(Color.WHITE);
        txt_AverageMotorPWR_Value.setTextColor(Color.WHITE);

        txt_MaxSpeed_Value.setTextColor(Color.WHITE);
        txt_MaxMotorPWR_Value.setTextColor(Color.WHITE);

        txt_Battery_Value.setTextColor(Color.WHITE);
        txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        txt_AverageBattPerKM_Value.setTextColor(Color.WHITE);
        txt_ModuleRange_Value.setTextColor(Color.WHITE);

        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);

        //SAVE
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

        //Visibility
        BasicMethods.saveLabelVisibility(true, "txt_Speed_Label", getContext());
        // Visibility keys are saved as true for every row this screen and the related views use,
        // so the next initControls shows them all.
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

        BasicMethods.saveLabelVisibility(true, "txt_AverageSpeed_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxSpeed_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentRPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageRPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxRPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_CurrentMotorPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_AverageMotorPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Label", getContext());

    }

    /**
     * Each value view grows by TextZoomConstant pixels from its current size, and current speed by
     * that step times its factor. The new size of the max motor power view is then saved as the
     * base that initControls applies at the next start.
     */
    private void ZoomPlus() {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);

        BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());
    }

    /**
     * Mirror of ZoomPlus: each size drops by the same step, and the max motor power size is saved
     * as the base.
     */
    private void ZoomMinus() {


        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant * BasicMethods.CURRENT_SPEED_TEXT_SIZE_FAKTOR);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);

        BasicMethods.saveLabelTextSize(txt_MaxMotorPWR_Value.getTextSize(), getContext());
    }
    /**
     * Writes a single zero byte to the current speed characteristic. The screen shows the result
     * only when a later main data packet reports it.
     */
    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener() {
        public void onClick(View v) {
            BasicMethods.CURRENT_SPEED_CHAR.setValue(new byte[]{(byte) 0b00000000});
            writeCharacteristic(BasicMethods.CURRENT_SPEED_CHAR);
        }
    };

    /**
     * Shows or hides the settings panel and saves the choice. It also runs when initControls calls
     * setChecked and the state changes.
     */
    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (isChecked) {
                linLayoutSettings.setVisibility(View.VISIBLE);
                BasicMethods.saveSettingsVisibility(true, getContext());
            } else {
                linLayoutSettings.setVisibility(View.GONE);
                BasicMethods.saveSettingsVisibility(false, getContext());
            }
        }
    };

    /**
     * Hides the max speed value and its label and saves both as hidden. In this class only
     * ResetView sets them visible again and saves them as shown.
     */
    private View.OnLongClickListener txt_MaxSpeed_Label_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxSpeed_Label", getContext());
            return true;
        }
    };

    /**
     * Same pattern for average speed: the value and the label are hidden and both keys are saved
     * as false, so they stay hidden at the next start.
     */
    private View.OnLongClickListener txt_AverageSpeed_Label_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Label", getContext());
            return true;
        }
    };

    /**
     * Each long-press listener of this shape hides a value together with its label and saves both
     * keys as false.
     */
    private View.OnLongClickListener txt_CurrentRPM_Label_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Label", getContext());
            return true;
        }
    };
    private View.OnLongClickListener txt_AverageRPM_Label_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_AverageRPM_Label.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            return true;
        }
    };
    private View.OnLongClickListener txt_MaxRPM_Label_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_MaxRPM_Label.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            return true;
        }
    };


    /**
     * The motor power rows follow the same pattern. The current, average and max rows are attached
     * in initControls, so these are reachable from the screen.
     */
    private View.OnLongClickListener txt_CurrentMotorPWR_Label_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_CurrentMotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentMotorPWR_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txt_AverageMotorPWR_Label_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_AverageMotorPWR_Label.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txt_MaxMotorPWR_Label_OnLongClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_MaxMotorPWR_Label.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
            return true;
        }
    };

    /**
     * Group listeners hide a row label together with its current, average and max values and save
     * a key for each.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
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

    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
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

    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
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


    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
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
     * A long press on the battery label hides the label and the value and saves both as hidden
     * until ResetView shows them again.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());
            return true;
        }
    };


    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
            return true;
        }
    };


    /**
     * The duration, cycles, range and distance rows use the same two-view hide and save as the
     * battery row.
     */
    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
            return true;
        }
    };


    /**
     * Hides the motor mode view and the current speed view together, matching the pairing used by
     * txt_MotorMode_Value_OnClickListener for colors.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_MotorMode_Value.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_MotorMode_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            return true;
        }
    };

    /**
     * Column listeners hide a column heading with the matching value of every row and save each
     * key.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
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

    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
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
        public boolean onLongClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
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
     * Clicking the motor mode view cycles the current speed text color, not the motor mode's own
     * color, and saves it under the current speed key.
     */
    private View.OnClickListener txt_MotorMode_Value_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
        }
    };
    /**
     * getTextColorForValues maps the current color to a new one. The result is read back with
     * getCurrentTextColor and saved under the value view's name, so initControls restores it at
     * the next start.
     */
    private View.OnClickListener txt_MaxSpeed_Label_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };
    private View.OnClickListener txt_AverageSpeed_Label_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
        }
    };
    private View.OnClickListener txt_CurrentRPM_Label_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
        }
    };
    private View.OnClickListener txt_AverageRPM_Label_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
        }
    };
    private View.OnClickListener txt_MaxRPM_Label_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };
    private View.OnClickListener txt_CurrentMotorPWR_Label_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
        }
    };
    private View.OnClickListener txt_AverageMotorPWR_Label_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
        }
    };
    private View.OnClickListener txt_MaxMotorPWR_Label_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };
    /**
     * Row color listeners apply the same mapping to the current, average and max values of one row
     * and save each separately.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };
    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };

    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        }
    };

    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        }
    };


    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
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
     * Column color listeners apply the mapping to one column across all rows, and each value keeps
     * its own saved color key.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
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
    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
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
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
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
     * These click listeners hide a value and its label without saving, so the views come back at
     * the next start.
     */
    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);
        }
    };


    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };


    private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };


    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    /**
     * A click on the battery label cycles only the battery value's color and saves it.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };

    private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_AverageBattPerKM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(), "txt_AverageBattPerKM_Value", getContext());
        }
    };

    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };

    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };

    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };

    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    /**
     * Same color cycle and save for the total distance value. Its long press, by contrast, opens
     * the write dialog.
     */
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };
    /**
     * On each connect broadcast this registers the data receiver, unregistering it first if
     * registering throws, and shows the reading text. A disconnect clears the three packet flags,
     * so the connected text needs a complete new set of packets.
     */
    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();


            // Adapter state changes are received but not acted on.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

            } else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
                try {
                    registerReceiver(mModuleDataReceiver,
                            mModuleDataReceiverIntentFilter());
                } catch (Exception ex) {
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver,
                            mModuleDataReceiverIntentFilter());
                }

                // The orange reading text stays until onDataAvailable finds all three packet flags
                // set.
                txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            } else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
                connection_status_settings_paket_0 = connection_status_data_paket_1 = connection_status_data_paket_2 = false;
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

}
