/*
 * Shows live ride data from a Bluetooth LE bike module and lets the user change the module's
 * settings. The connection-status receiver, registered in onCreate, registers the data receiver
 * once a GATT connection is reported. The data receiver passes each notified or read packet to
 * onDataAvailable, which picks a decoder by characteristic UUID and first byte and writes both the
 * views and the d-prefixed state fields. Sliders, buttons and counters send values back through
 * the send_* methods. Caption taps and long presses recolour or hide value groups and save that
 * choice, and initControls and ResetView read it back.
 */
package lordelin.red_2;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.ebt.main_screen_manager;

import java.util.Arrays;

import static lordelin.ebt.BasicMethods.*;

/**
 * Subclass of main_screen_manager that adds the decoding and controls for this module. Its
 * onDataAvailable overrides the base method but calls it first, so the base handling of every
 * packet runs even when the guards here return early. getContext hands out the activity itself
 * once onCreate has run.
 */
public class Red_Haibike_2_0 extends main_screen_manager {
    private static final String TAG = Red_Haibike_2_0.class.getSimpleName();

    /**
     * Holds this activity; it is set in onCreate and returned by getContext. The field-initialised
     * listeners below hold no context of their own. They call getContext only when they fire, and
     * that can only happen after onCreate has inflated the views and set this field.
     */
    private Context mContext;
    /**
     * Becomes true in onCreate only after initControls has looked up every view. onDataAvailable
     * returns at once while it is false, so a packet that arrives before the views exist cannot
     * reach the still-null view fields.
     */
    private boolean controlsInitialised=false;
    private boolean serviceInitialised=false;
    /**
     * Gate for the Always and Temporary buttons. At 1, setAlways and setTemporary enable the
     * buttons and highlight the one matching the module state; at 0 they grey out and disable both
     * buttons of each pair. Each settings packet of type 0 recomputes it from bytes 7 to 9 before
     * setAlways runs.
     */
    private int tuning_activation_app_flag = 1;

    /**
     * Each flag becomes true when its packet type is first parsed after a connection; all six must
     * be true before the status shows connected.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * Panel that holds the module settings controls; its visibility follows sw_Settings. Setting
     * it to GONE removes the panel from the layout entirely, so it leaves no empty gap where it
     * stood.
     */
    private LinearLayout linLayoutSettings = null;

    /**
     * Value views filled by onDataAvailable. The field names are also used as string keys when
     * colour and visibility are saved and loaded, so a key string must read the same in the
     * listeners, in ResetView and in initControls for a saved choice to come back.
     */
    private TextView txt_CurrentMotorPWR_Value=null;
    private TextView txt_AverageMotorPWR_Value=null;
    private TextView txt_MaxMotorPWR_Value=null;
    private TextView txt_CurrentSpeed_Value=null;
    private TextView txt_AverageSpeed_Value=null;
    private TextView txt_MaxSpeed_Value=null;
    private TextView txt_CurrentTorque_Value=null;
    private TextView txt_AverageTorque_Value=null;
    private TextView txt_MaxTorque_Value=null;
    private TextView txt_CurrentUserPWR_Value=null;
    private TextView txt_AverageUserPWR_Value=null;
    private TextView txt_MaxUserPWR_Value=null;
    private TextView txt_CurrentRPM_Value=null;
    private TextView txt_AverageRPM_Value=null;
    private TextView txt_MaxRPM_Value=null;
    private TextView txt_Distance_Value=null;
    private TextView txt_TotalDistance_Value=null;
    private TextView txt_Duration_Value=null;
    private TextView txt_Battery_Value=null;
    private TextView txt_BatteryCycles_Value=null;
    private TextView txt_KCAL_Value=null;
    private TextView txt_AverageBattPerKM_Value=null;
    private TextView txt_ModuleRange_Value=null;
    private TextView txt_MotorMode_Value=null;
    private TextView txt_PIN_Value=null;

    /**
     * Caption views. A tap on a row or column caption recolours its values and a long press hides
     * them. The Divider, TuningMode, SpeedToDivide, WheelSize, Visibility and EbikeDisplayOffset
     * captions belong to the settings panel instead and show the formatted value of their slider.
     */
    private TextView txt_Speed_Label=null;
    private TextView txt_RPM_Label=null;
    private TextView txt_Torque_Label=null;
    private TextView txt_UserPWR_Label=null;
    private TextView txt_MotorPWR_Label=null;
    private TextView txt_Current_Label=null;
    private TextView txt_Average_Label=null;
    private TextView txt_Max_Label=null;
    private TextView txt_Battery_Label=null;
    private TextView txt_AverageBattPerKM_Label=null;
    private TextView txt_ModuleRange_Label=null;
    private TextView txt_Duration_Label=null;
    private TextView txt_BatteryCycles_Label=null;
    private TextView txt_KCAL_Label=null;
    private TextView txt_Distance_Label=null;
    private TextView txt_TotalDistance_Label=null;
    private TextView txt_Divider_Label=null;
    private TextView txt_TuningMode_Label=null;
    private TextView txt_SpeedToDivide_Label=null;
    private TextView txt_WheelSize_Label=null;
    private TextView txt_Visibility_Label=null;
    private TextView txt_EbikeDisplayOffset_Label=null;

    /**
     * Captions whose text comes from settings packets. The tuning captions are filled from type-0
     * bytes 7, 8 and 9 (mode off, light, mode high). The visibility captions are filled from
     * type-1 bytes 10, 11 and 12 (mode high, mode off, light).
     */
    private TextView txt_TuningActivation_ModeHigh_Label=null;
    private TextView txt_TuningActivation_ModeOff_Label=null;
    private TextView txt_TuningActivation_Light_Label=null;
    private TextView txt_VisibilityActivation_ModeHigh_Label=null;
    private TextView txt_VisibilityActivation_ModeOff_Label=null;
    private TextView txt_VisibilityActivation_Light_Label=null;

    /**
     * Counter views written only from data packet type 4. The visibility counters take their text
     * from bytes 1 to 3 and their colour from bytes 4 to 6. The tuning counters take their colour
     * from bytes 7 to 9 and their text from bytes 10 to 12.
     */
    private TextView txt_TuningActivation_ModeHigh_Counter=null;
    private TextView txt_TuningActivation_ModeOff_Counter=null;
    private TextView txt_TuningActivation_Light_Counter=null;
    private TextView txt_VisibilityActivation_ModeHigh_Counter=null;
    private TextView txt_VisibilityActivation_ModeOff_Counter=null;
    private TextView txt_VisibilityActivation_Light_Counter=null;

    /**
     * Status strip at the top. It shows the connection text, the module name from settings packet
     * type 1 and the tuning on or off text. setHeadlightStatus recolours the background of all
     * three views together from the headlight byte of data packet type 2.
     */
    private TextView txtConnectionStatus=null;
    private TextView txt_ModuleName_Status=null;
    private TextView txt_Tuning_Status=null;

    /**
     * Toggles linLayoutSettings. Its checked state is saved on every change and restored in
     * initControls, so the panel reopens in the state it was left in.
     */
    private Switch sw_Settings=null;

    private Button btn_TextZoomPlus=null;
    private Button btn_TextZoomMinus=null;
    private Button btn_ResetView=null;
    private Button btn_SetModuleName=null;
    private Button btn_Temporary_On=null;
    private Button btn_Temporary_Off=null;
    private Button btn_Always_On=null;
    private Button btn_Always_Off=null;

    /**
     * Plus and minus pairs for the visibility and tuning activation values. Each press changes one
     * value by one within 0 to 10, then sends all three values of its group in one command.
     */
    private Button btn_VisibilityActivation_ModeHigh_Minus=null;
    private Button btn_VisibilityActivation_ModeHigh_Plus=null;
    private Button btn_VisibilityActivation_ModeOff_Minus=null;
    private Button btn_VisibilityActivation_ModeOff_Plus=null;
    private Button btn_VisibilityActivation_Light_Minus=null;
    private Button btn_VisibilityActivation_Light_Plus=null;
    private Button btn_VisibilityActivation_Reset=null;
    private Button btn_TuningActivation_ModeHigh_Minus=null;
    private Button btn_TuningActivation_ModeHigh_Plus=null;
    private Button btn_TuningActivation_ModeOff_Minus=null;
    private Button btn_TuningActivation_ModeOff_Plus=null;
    private Button btn_TuningActivation_Light_Minus=null;
    private Button btn_TuningActivation_Light_Plus=null;
    private Button btn_TuningActivation_Reset=null;

    /**
     * Button pairs in which setTuningMode and set_ShowRealValues highlight one button and dim the
     * other, both driven by settings packet type 0. Unlike the Always and Temporary pairs, these
     * are never disabled.
     */
    private Button btn_TuningMode_Divide=null;
    private Button btn_TuningMode_Freeze=null;
    private Button btn_ShowRealValues_On=null;
    private Button btn_ShowRealValues_Off=null;
    private Button btn_SetPin=null;
    private Button btn_Reset_Speedo=null;

    /**
     * A seek bar's progress is an offset from the value sent to the module. Wheel size adds 150,
     * divider adds 15 and speed-to-divide adds DIVIDE_SPEED_AT_MIN_VALUE, while visibility and
     * display offset send the progress unchanged. The set* methods below subtract the same offsets
     * when a settings packet arrives.
     */
    private SeekBar sb_WheelSize=null;
    private SeekBar sb_Divider=null;
    private SeekBar sb_Visibility=null;
    private SeekBar sb_SpeedToDivide=null;
    private SeekBar sb_EbikeDisplayOffset=null;

    /**
     * Long press on the total-distance value opens show_Alert_TotalDistance. Returning true tells
     * Android the press was consumed, so no click is dispatched for the same touch.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener(){
        public boolean onLongClick(View view) {
            show_Alert_TotalDistance();
            return(true);
        }
    };

    /**
     * Long press on the battery-cycles value opens show_Alert_BatteryCycles and consumes the press
     * in the same way.
     */
    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener(){
        public boolean onLongClick(View view) {
            show_Alert_BatteryCycles();
            return(true);
        }
    };

    /**
     * Long press on the average-battery-per-km value calls send_RESET_COMMAND with code 8 at once.
     * No dialog opens first, unlike the two long presses above.
     */
    private View.OnLongClickListener Listener_LongClick_AvBattPerKM = new View.OnLongClickListener(){
        public boolean onLongClick(View view) {
            send_RESET_COMMAND(8);
            return(true);
        }
    };

    /**
     * The caption is updated on every progress change, but the offset is sent only when the finger
     * lifts, so one drag produces a single command. Calling setProgress from code never reaches
     * onStopTrackingTouch. Applying a value from a settings packet in set_EBikeDisplayOffset
     * therefore updates the caption without sending the value back to the module.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            send_EBIKE_DISPLAY_OFFSET_COMMAND(seekBar.getProgress());
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            txt_EbikeDisplayOffset_Label.setText(getStringForEbikeDisplayOffset(Red_Haibike_2_0.this.getContext(), progresValue));
        }
    };

    /**
     * Visibility slider: the progress is the value itself. The caption follows the thumb and the
     * command goes out on release, the same split of work as the display-offset slider.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            send_VISIBILITY_COMMAND(seekBar.getProgress());
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            txt_Visibility_Label.setText(getStringForVisibilitySlider(Red_Haibike_2_0.this.getContext(), progresValue));
        }
    };

    /**
     * Wheel-size progress is kept 150 below the real value. Progress 60 is labelled and sent as
     * 210, and setWheelSizeSlider(210) puts the thumb back at 60. Any change to the 150 must be
     * made in all three places at once.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            send_WHEEL_SIZE_COMMAND(seekBar.getProgress() + 150);
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            txt_WheelSize_Label.setText(getStringForWheelSize(Red_Haibike_2_0.this.getContext(), progresValue + 150));
        }
    };

    /**
     * Divider progress is kept 15 below the value passed to send_MAX_SPEED_COMMAND. Progress 10 is
     * shown and sent as 25, and setDivider(25) sets progress 10 again.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            send_MAX_SPEED_COMMAND(seekBar.getProgress() + 15);
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            txt_Divider_Label.setText(getStringForDividerSlider(progresValue + 15, Red_Haibike_2_0.this.getContext()));
        }
    };

    /**
     * Progress is offset by DIVIDE_SPEED_AT_MIN_VALUE. The caption text depends on dTuningMode:
     * when it is 0 the divide wording is used, otherwise the freeze wording. dTuningMode holds the
     * value last read from byte 11 of settings packet type 0, so the wording matches the mode the
     * module reported, not a button just pressed.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
            send_SPEED_TO_DIVIDE_COMMAND(seekBar.getProgress() + DIVIDE_SPEED_AT_MIN_VALUE);
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progresValue + DIVIDE_SPEED_AT_MIN_VALUE, dTuningMode));
        }
    };

    /**
     * Opens show_Alert_ModuleName. The PIN button below works the same way and opens
     * show_Alert_PIN; neither listener sends anything itself.
     */
    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener(){
        public void onClick(View view) {
            show_Alert_ModuleName();
        }
    };

    /**
     * The zoom buttons call ZoomMinus and ZoomPlus. These change every value view's text size by
     * TextZoomConstant pixels and save the resulting size.
     */
    private View.OnClickListener btnTextZoomMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ZoomMinus();
        }
    };

    private View.OnClickListener btnTextZoomPlusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ZoomPlus();
        }
    };

    /**
     * Calls ResetView, which restores the default size, visibility and white colour of the value
     * views and their captions and saves those defaults.
     */
    private View.OnClickListener btnResetViewListener = new View.OnClickListener(){
        public void onClick(View view) {
            ResetView();
        }};

    private View.OnClickListener btnSetPINListener = new View.OnClickListener(){
        public void onClick(View view) {
            show_Alert_PIN();
        }};

    /**
     * Always On sends 1 and Always Off sends 0. setAlways uses the same mapping when it highlights
     * the pair from byte 1 of settings packet type 0, so the highlight flips only after the module
     * reports the new value.
     */
    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_ALWAYS_COMMAND(1);
        }};

    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_ALWAYS_COMMAND(0);
        }};

    /**
     * Temporary On sends 1 and Off sends 0. This matches setTemporary, which reads the state back
     * from byte 19 of data packet type 4.
     */
    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_TEMPORARY_COMMAND(1);
        }};

    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_TEMPORARY_COMMAND(0);
        }};

    /**
     * Divide sends tuning mode 0 and Freeze sends 1. This is the same mapping setTuningMode
     * applies to byte 11 of settings packet type 0.
     */
    private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_TUNING_MODE_COMMAND(0);
        }};

    private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_TUNING_MODE_COMMAND(1);
        }};

    /**
     * Show-real-values On sends 0 and Off sends 1, the reverse of the Always buttons.
     * set_ShowRealValues uses the same reversed mapping on byte 13 of settings packet type 0: 0
     * highlights On and 1 highlights Off.
     */
    private View.OnClickListener btnShowRealValuesOnListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_EBIKE_REAL_SPEED_COMMAND(0);
        }
    };

    private View.OnClickListener btnShowRealValuesOffListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_EBIKE_REAL_SPEED_COMMAND(1);
        }
    };

    /**
     * Sends reset code 10. The two listeners below send codes 9 and 7 in the same way, and none of
     * the three asks for confirmation.
     */
    private View.OnClickListener btnVisibilityActivationResetListener = new View.OnClickListener(){
        public void onClick(View view) {
            send_RESET_COMMAND(10);
        }};

    private View.OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener(){
        public void onClick(View view) {
            send_RESET_COMMAND(9);
        }};

    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener(){
        public void onClick(View view) {
            send_RESET_COMMAND(7);
        }};

    /**
     * Raises the mode-high tuning activation value by one, up to a ceiling of 10, then sends all
     * three tuning values. At 10 the value stays 10, but the command is still sent. The next
     * settings packet of type 0 overwrites dTuningActivationModeHigh from byte 9, so the module's
     * value wins over a local step.
     */
    private View.OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener(){
        public void onClick(View view) {
            if(dTuningActivationModeHigh<10){
                dTuningActivationModeHigh = dTuningActivationModeHigh + 1;
            }
            TuningActivation();
        }};

    /**
     * Lowers the value by one with a floor of 0. At 0 nothing changes, but TuningActivation still
     * resends the current three values.
     */
    private View.OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(dTuningActivationModeHigh>0){
                dTuningActivationModeHigh = dTuningActivationModeHigh - 1;
            }
            TuningActivation();
        }
    };

    /**
     * Same 0 to 10 stepping for dTuningActivationModeOff, which settings packet type 0 refreshes
     * from byte 7.
     */
    private View.OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener(){
        public void onClick(View view) {
            if(dTuningActivationModeOff<10){
                dTuningActivationModeOff = dTuningActivationModeOff + 1;
            }
            TuningActivation();
        }};

    /**
     * Floor of 0 for the mode-off value; the command is sent whether or not the value changed.
     */
    private View.OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(dTuningActivationModeOff>0){
                dTuningActivationModeOff = dTuningActivationModeOff - 1;
            }
            TuningActivation();
        }
    };

    /**
     * Same stepping for dTuningActivationLight, which settings packet type 0 refreshes from byte
     * 8.
     */
    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener(){
        public void onClick(View view) {
            if(dTuningActivationLight<10){
                dTuningActivationLight = dTuningActivationLight + 1;
            }
            TuningActivation();
        }};

    /**
     * Floor of 0 for the light value, followed by the same three-value command.
     */
    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(dTuningActivationLight>0){
                dTuningActivationLight = dTuningActivationLight - 1;
            }
            TuningActivation();
        }
    };

    /**
     * Steps dVisibilityActivationModeHigh within 0 to 10 and sends all three visibility values.
     * Settings packet type 1 refreshes it from byte 10, and ModeOff and Light below from bytes 11
     * and 12.
     */
    private View.OnClickListener btnVisibilityActivationModeHighPlusListener = new View.OnClickListener(){
        public void onClick(View view) {
            if(dVisibilityActivationModeHigh<10){
                dVisibilityActivationModeHigh = dVisibilityActivationModeHigh + 1;
            }
            VisibilityActivation();
        }};

    /**
     * Floor of 0; VisibilityActivation still sends the unchanged value.
     */
    private View.OnClickListener btnVisibilityActivationModeHighMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(dVisibilityActivationModeHigh>0){
                dVisibilityActivationModeHigh = dVisibilityActivationModeHigh - 1;
            }
            VisibilityActivation();
        }
    };

    /**
     * Ceiling of 10 for the visibility mode-off value.
     */
    private View.OnClickListener btnVisibilityActivationModeOffPlusListener = new View.OnClickListener(){
        public void onClick(View view) {
            if(dVisibilityActivationModeOff<10){
                dVisibilityActivationModeOff = dVisibilityActivationModeOff + 1;
            }
            VisibilityActivation();
        }};

    /**
     * Floor of 0 for the visibility mode-off value.
     */
    private View.OnClickListener btnVisibilityActivationModeOffMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(dVisibilityActivationModeOff>0){
                dVisibilityActivationModeOff = dVisibilityActivationModeOff - 1;
            }
            VisibilityActivation();
        }
    };

    /**
     * Ceiling of 10 for the visibility light value.
     */
    private View.OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener(){
        public void onClick(View view) {
            if(dVisibilityActivationLight<10){
                dVisibilityActivationLight = dVisibilityActivationLight + 1;
            }
            VisibilityActivation();
        }};

    /**
     * Floor of 0 for the visibility light value.
     */
    private View.OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(dVisibilityActivationLight>0){
                dVisibilityActivationLight = dVisibilityActivationLight - 1;
            }
            VisibilityActivation();
        }
    };

    /**
     * Shows or hides the settings panel and saves the choice. initControls registers this listener
     * before it restores the saved state. A restore that changes the switch state therefore runs
     * this code too and saves the same value again.
     */
    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                linLayoutSettings.setVisibility(View.VISIBLE);
                saveSettingsVisibility(true, Red_Haibike_2_0.this.getContext());
            }else{
                linLayoutSettings.setVisibility(View.GONE);
                saveSettingsVisibility(false, Red_Haibike_2_0.this.getContext());
            }
        }
    };

    /**
     * A tap on a caption cycles the text colour of its values. getTextColorForValues maps each
     * view's current colour to the next one, and the new colour is saved under the view's field
     * name, the key initControls loads. The speed caption covers current, average and max speed.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_CurrentSpeed_Value.setTextColor(getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value",getContext());
            saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value",getContext());
            saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value",getContext());
        }
    };

    /**
     * The RPM caption recolours and saves the three RPM values in the same way.
     */
    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_CurrentRPM_Value.setTextColor(getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value",getContext());
            saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value",getContext());
            saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value",getContext());
        }
    };

    /**
     * The torque caption recolours and saves the three torque values.
     */
    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_CurrentTorque_Value.setTextColor(getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value",getContext());
            saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value",getContext());
            saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value",getContext());
        }
    };

    /**
     * The user-power caption recolours and saves the three user-power values.
     */
    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_CurrentUserPWR_Value.setTextColor(getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value",getContext());
            saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value",getContext());
            saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value",getContext());
        }
    };

    /**
     * The motor-power caption recolours and saves the three motor-power values.
     */
    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_CurrentMotorPWR_Value.setTextColor(getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
            saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value",getContext());
            saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value",getContext());
            saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value",getContext());
        }
    };

    /**
     * The column captions work across rows: Current recolours the current value of speed, RPM,
     * torque, user power and motor power. A view can be advanced by both its row caption and its
     * column caption, and each tap moves it one step onward from whatever colour it shows now.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_CurrentSpeed_Value.setTextColor(getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));

            saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value",getContext());
            saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value",getContext());
            saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value",getContext());
            saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value",getContext());
            saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value",getContext());
        }
    };

    /**
     * The Average column caption recolours the five average values.
     */
    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_AverageSpeed_Value.setTextColor(getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value",getContext());
            saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value",getContext());
            saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value",getContext());
            saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value",getContext());
            saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value",getContext());
        }
    };

    /**
     * The Max column caption recolours the five max values.
     */
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_MaxSpeed_Value.setTextColor(getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", getContext());
            saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value", getContext());
            saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value", getContext());
            saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value", getContext());
            saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * The single-value captions below recolour and save only the value view beside them.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_Battery_Value.setTextColor(getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
            saveLabelColor(txt_Battery_Value.getCurrentTextColor(),"txt_Battery_Value", getContext());
        }
    };

    private View.OnClickListener txt_AverageBattPerKMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_AverageBattPerKM_Value.setTextColor(getTextColorForValues(txt_AverageBattPerKM_Value.getCurrentTextColor()));
            saveLabelColor(txt_AverageBattPerKM_Value.getCurrentTextColor(),"txt_AverageBattPerKM_Value", getContext());
        }
    };

    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_ModuleRange_Value.setTextColor(getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
            saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(),"txt_ModuleRange_Value", getContext());
        }
    };

    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_Duration_Value.setTextColor(getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            saveLabelColor(txt_Duration_Value.getCurrentTextColor(),"txt_Duration_Value", getContext());
        }
    };

    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_BatteryCycles_Value.setTextColor(getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
            saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(),"txt_BatteryCycles_Value", getContext());
        }
    };

    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_KCAL_Value.setTextColor(getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
            saveLabelColor(txt_KCAL_Value.getCurrentTextColor(),"txt_KCAL_Value", getContext());
        }
    };


    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_Distance_Value.setTextColor(getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            saveLabelColor(txt_Distance_Value.getCurrentTextColor(),"txt_Distance_Value", getContext());
        }
    };

    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_TotalDistance_Value.setTextColor(getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(),"txt_TotalDistance_Value", getContext());
        }
    };


    /**
     * Long press hides the speed caption and its three values and saves them as hidden. ResetView
     * is the only place here that makes them visible again. Returning true consumes the press, so
     * the tap listener on the same caption does not also change the colour.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Speed_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Speed_Label",getContext());
            saveLabelVisibility(false, "txt_CurrentSpeed_Value",getContext());
            saveLabelVisibility(false, "txt_AverageSpeed_Value",getContext());
            saveLabelVisibility(false, "txt_MaxSpeed_Value",getContext());
            return(true);
        }
    };

    /**
     * Hides and saves the RPM caption and its three values.
     */
    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_RPM_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            return(true);
        }
    };

    /**
     * Hides and saves the torque caption and its three values.
     */
    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Torque_Label.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Torque_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
            saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
            return(true);
        }
    };

    /**
     * Hides and saves the user-power caption and its three values.
     */
    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
            return(true);
        }
    };

    /**
     * Hides and saves the motor-power caption and its three values.
     */
    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_MotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());
            saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
            saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
            return(true);

        }
    };

    /**
     * The single-value captions below hide their caption and value together and save both as
     * hidden.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Battery_Label", getContext());
            saveLabelVisibility(false, "txt_Battery_Value", getContext());
            return(true);
        }
    };

    private View.OnLongClickListener txtAverageBattPerKMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_AverageBattPerKM_Value", getContext());
            saveLabelVisibility(false, "txt_AverageBattPerKM_Label", getContext());
            return(true);
        }
    };

    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
            return(true);

        }
    };

    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Duration_Value", getContext());
            saveLabelVisibility(false, "txt_Duration_Label", getContext());
            return(true);
        }
    };

    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
            return(true);

        }
    };

    /**
     * Long press on the motor-mode value hides it together with the five row captions. It leaves
     * the value views of those rows visible, so the numbers stay on screen without their captions.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_MotorMode_Value.setVisibility(View.GONE);
            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            txt_Torque_Label.setVisibility(View.GONE);
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_MotorPWR_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_MotorMode_Value", getContext());
            saveLabelVisibility(false, "txt_Speed_Label", getContext());
            saveLabelVisibility(false, "txt_RPM_Label", getContext());
            saveLabelVisibility(false, "txt_Torque_Label", getContext());
            saveLabelVisibility(false, "txt_UserPWR_Label", getContext());
            saveLabelVisibility(false, "txt_MotorPWR_Label", getContext());
            return(true);
        }
    };

    /**
     * Column long press: hides the Average caption and the five average values beneath it, and
     * saves all six as hidden.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Average_Label.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Average_Label", getContext());
            saveLabelVisibility(false, "txt_AverageSpeed_Value", getContext());
            saveLabelVisibility(false, "txt_AverageRPM_Value", getContext());
            saveLabelVisibility(false, "txt_AverageTorque_Value", getContext());
            saveLabelVisibility(false, "txt_AverageUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_AverageMotorPWR_Value", getContext());
            return(true);
        }
    };

    /**
     * Hides the Max caption and the five max values and saves all six.
     */
    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Max_Label.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Max_Label", getContext());
            saveLabelVisibility(false, "txt_MaxSpeed_Value", getContext());
            saveLabelVisibility(false, "txt_MaxRPM_Value", getContext());
            saveLabelVisibility(false, "txt_MaxTorque_Value", getContext());
            saveLabelVisibility(false, "txt_MaxUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_MaxMotorPWR_Value", getContext());
            return(true);
        }
    };


    /**
     * Hides and saves the distance value and its caption.
     */
    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_Distance_Value", getContext());
            saveLabelVisibility(false, "txt_Distance_Label", getContext());
            return(true);
        }
    };

    /**
     * Hides and saves the kcal value and its caption.
     */
    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            saveLabelVisibility(false, "txt_KCAL_Label", getContext());
            return(true);
        }
    };

    /**
     * Hides and saves the total-distance value and its caption.
     */
    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
            saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
            return(true);
        }
    };

    /**
     * Hides the Current caption and the five current values and saves all six as hidden.
     */
    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            txt_Current_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

            saveLabelVisibility(false, "txt_Current_Label", getContext());
            saveLabelVisibility(false, "txt_CurrentSpeed_Value", getContext());
            saveLabelVisibility(false, "txt_CurrentRPM_Value", getContext());
            saveLabelVisibility(false, "txt_CurrentTorque_Value", getContext());
            saveLabelVisibility(false, "txt_CurrentUserPWR_Value", getContext());
            saveLabelVisibility(false, "txt_CurrentMotorPWR_Value", getContext());

            return true;
        }
    };

    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtAverageBattPerKMValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_AverageBattPerKM_Value.setVisibility(View.GONE);
            txt_AverageBattPerKM_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Filter for the data receiver: service discovery plus the notify, write and read actions. The
     * three action names are plain strings, so they must read exactly as in the broadcasts and in
     * the equality checks inside mModuleDataReceiver.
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
     * Routes packets into onDataAvailable. Notify and read broadcasts carry the bytes under
     * BleService_Methods.EXTRA_DATA and the characteristic UUID as a string extra. Both go through
     * the same call with empty device address and characteristic arguments, so the decoder tells
     * packets apart only by UUID and first byte.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                // Service discovery clears received_all_pakets, which onDataAvailable sets back to
                // 1 once all six packet flags are true. The six flags themselves are cleared only
                // on disconnect.
                received_all_pakets = 0;
            }else if("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // Data available
                final byte[] packet = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                Red_Haibike_2_0.this.onDataAvailable("",uuid,"",packet);
            }else if("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
                // write confirmations need no handling
            }else if("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // Data available
                final byte[] packet = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                final String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                Red_Haibike_2_0.this.onDataAvailable("",uuid,"",packet);
            }
        }
    };

    /**
     * Filter for adapter state changes and the four GATT connection states that drive the status
     * text.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTING);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTING);
        return intentFilter;
    }

    /**
     * Follows the link state. On connect it registers the data receiver and shows the
     * reading-profile text in orange; disconnect, connecting and disconnecting each show their own
     * text in dark red.
     */
    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if( (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) )  ) {
                // adapter state changes are ignored
            }else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action)) {
                try {
                    // Packets are only processed after a connected broadcast, because this is
                    // where the data receiver is registered. If registering throws, the receiver
                    // is unregistered and registered again.
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }catch (Exception e){
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }
                txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));

            }else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action)) {
                // Clearing all six flags means the green connected status must be earned again by
                // a full fresh set of packets after the next connection.
                connection_status_settings_paket_0 = connection_status_settings_paket_1 = connection_status_data_paket_1 = connection_status_data_paket_2 = connection_status_data_paket_3 = connection_status_data_paket_4 = false;
                txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }else if (BleService_Methods.ACTION_GATT_CONNECTING.equals(action)) {
                txtConnectionStatus.setText(getResources().getText(R.string.connecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }else if (BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action)) {
                txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
                txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before initControls looks up views, and
        // controlsInitialised is set only once they exist. The status receiver is registered last,
        // because its connect handler writes to txtConnectionStatus.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pwxse_2_0);
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display from turning off while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext=this;
        initControls();
        controlsInitialised=true;
        mModuleConnectionStatusReceiverMaker();
    }

    /**
     * Returns the activity stored in onCreate; it is null before onCreate has run.
     */
    public Context getContext() { return mContext; }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Each unregistration swallows its own exception. The data receiver is registered only after a
     * connection and may never have been, and unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered. Separate try blocks keep one failure from skipping
     * the other call.
     */
    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(mModuleDataReceiver);
        }catch(Exception e){
        }
        try {
            unregisterReceiver(mModuleConnectionStatusReceiver);
        }catch(Exception e){
        }
        super.onDestroy();
    }

    /**
     * Decodes one packet. On the notification characteristic the first byte selects data types 1
     * to 4. On the read/write characteristic it selects settings types 0 and 1. Each type has a
     * minimum length, fills its views and d-prefixed fields, then sets its connection flag.
     */
    @Override
    public void onDataAvailable(final String deviceAddress,final String uuid, final String characteristicUuid, final byte[] packet) {
        super.onDataAvailable(deviceAddress,uuid,characteristicUuid,packet);
        // Before initControls the view fields are null, so early packets are dropped rather than
        // decoded.
        if(!controlsInitialised) return;
        if(packet==null) return;
        // A null UUID or empty packet is ignored, which also guards the read of the type byte at
        // index 0 below.
        if(uuid==null || packet.length==0) return;

        // The converted int array supplies the type byte and most fields. A few fields below read
        // the raw signed bytes from packet instead.
        int[] l_int_pac_bytetouint = byteToIntArray(packet);

        // The check uses flags set by earlier packets, so the status turns green on the first
        // packet after all six kinds have been seen, not on the sixth itself. If settings type 1
        // is the last missing kind, the green text appears with the packet after it.
        if(connection_status_settings_paket_0 && connection_status_settings_paket_1 && connection_status_data_paket_1 && connection_status_data_paket_2 && connection_status_data_paket_3 && connection_status_data_paket_4){
            // Looks up the same view the txtConnectionStatus field already holds, under the same
            // id.
            TextView txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
            txtConnectionStatus.setText(getResources().getText(R.string.connected));
            // 0xFF00FF00 is fully opaque green in ARGB.
            txtConnectionStatus.setTextColor(0xFF00FF00);
            received_all_pakets = 1;
            dConnectionStatus = "Connected";
        }

        if (uuid.equals(ONLY_NOTIFICATIONS_UUID.toString())){

            // Type 1 needs at least 17 bytes, because byte 16 (max RPM) is the highest index read.
            if(l_int_pac_bytetouint[0] == 1 && packet.length > 16){

                // The speeds are formatted from the raw bytes of packet, while the RPM values
                // below come from the converted int array.
                txt_CurrentSpeed_Value.setText(getStringForCurrentSpeed(packet[1]));
                txt_AverageSpeed_Value.setText(getStringForAverageSpeed(packet[2]));
                txt_MaxSpeed_Value.setText(getStringForMaxeSpeed(packet[3]));

                // Total distance and trip distance are four-byte values at bytes 4 to 7 and 8 to
                // 11, each assembled by getInt32FromBytes.
                txt_TotalDistance_Value.setText(getStringForTotalDistanceGreenPed(getInt32FromBytes(new byte[]{packet[4],packet[5],packet[6],packet[7]})));
                txt_Distance_Value.setText(getStringForDistance(getInt32FromBytes(new byte[]{packet[8],packet[9],packet[10],packet[11]})));
                // Duration uses only bytes 12 and 13, with the other two positions fixed at zero.
                // dDurationRAW below recomputes the same number without formatting.
                txt_Duration_Value.setText(getStringForDuration3(getContext(),getInt32FromBytes(new byte[]{packet[12],packet[13],0,0})));

                txt_CurrentRPM_Value.setText(Integer.toString(l_int_pac_bytetouint[14]));
                txt_AverageRPM_Value.setText(Integer.toString(l_int_pac_bytetouint[15]));
                txt_MaxRPM_Value.setText(Integer.toString(l_int_pac_bytetouint[16]));

                // The d-prefixed copies are read back from the views. They hold the formatted
                // display strings rather than raw numbers, except dDurationRAW.
                dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
                dTotalDistance = txt_TotalDistance_Value.getText().toString();
                dDistance = txt_Distance_Value.getText().toString();
                dDuration = txt_Duration_Value.getText().toString();
                dCurrentRPM = txt_CurrentRPM_Value.getText().toString();
                dAverageRPM = txt_AverageRPM_Value.getText().toString();
                dMaxRPM = txt_MaxRPM_Value.getText().toString();
                dDurationRAW = String.valueOf(getInt32FromBytes(new byte[]{packet[12],packet[13],0,0}));
                // Each type-1 packet tags the shared state with this module's type constant.
                dModulTyp = MODUL_REDPED_HAIBIKE_2_0;

                connection_status_data_paket_1 = true;
            }

            // Type 2 needs at least 20 bytes, because byte 19 (the high byte of max motor power)
            // is read.
            if(l_int_pac_bytetouint[0] == 2 && packet.length > 19){

                txt_MotorMode_Value.setText(get_String_MotorMode_Haibike(l_int_pac_bytetouint[1]));
                // Byte 2 recolours the status strip background; only 0 and 1 change it.
                setHeadlightStatus(l_int_pac_bytetouint[2]);
                txt_Battery_Value.setText(Integer.toString(l_int_pac_bytetouint[3]));

                // bytes 4-6 are not used
                txt_ModuleRange_Value.setText(getStringForBRange(l_int_pac_bytetouint[7]));

                txt_CurrentUserPWR_Value.setText(getStringFromBytes16(l_int_pac_bytetouint[8],l_int_pac_bytetouint[9])); // bytes miteinander verbinden
                txt_AverageUserPWR_Value.setText(getStringFromBytes16(l_int_pac_bytetouint[10],l_int_pac_bytetouint[11])); // bytes miteinander verbinden
                txt_MaxUserPWR_Value.setText(getStringFromBytes16(l_int_pac_bytetouint[12],l_int_pac_bytetouint[13])); // bytes miteinander verbinden

                // Motor power is little-endian: the low byte plus the high byte times 256. Bytes
                // 14 = 44 and 15 = 1 give 44 + 256 = 300 before formatting; the average and max
                // use bytes 16-17 and 18-19.
                txt_CurrentMotorPWR_Value.setText(getStringForMotorPWRPWX(l_int_pac_bytetouint[14]+l_int_pac_bytetouint[15]*256));
                txt_AverageMotorPWR_Value.setText(getStringForMotorPWRPWX(l_int_pac_bytetouint[16]+l_int_pac_bytetouint[17]*256));
                txt_MaxMotorPWR_Value.setText(getStringForMotorPWRPWX(l_int_pac_bytetouint[18]+l_int_pac_bytetouint[19]*256));

                // Torque is derived from the RPM text last written by a type-1 packet and the
                // user-power text written just above. Integer.valueOf parses that displayed text,
                // so both views must hold plain integer text here, or a NumberFormatException is
                // thrown.
                txt_CurrentTorque_Value.setText(getStringForTorquePWXSE20(Integer.valueOf(txt_CurrentRPM_Value.getText().toString()),Integer.valueOf(txt_CurrentUserPWR_Value.getText().toString())));
                txt_AverageTorque_Value.setText(getStringForTorquePWXSE20(Integer.valueOf(txt_AverageRPM_Value.getText().toString()),Integer.valueOf(txt_AverageUserPWR_Value.getText().toString())));
                txt_MaxTorque_Value.setText(getStringForTorquePWXSE20(Integer.valueOf(txt_MaxRPM_Value.getText().toString()),Integer.valueOf(txt_MaxUserPWR_Value.getText().toString())));

                dMotorMode = txt_MotorMode_Value.getText().toString();
                // Unlike its neighbours, the headlight state is stored as the raw byte value
                // turned into a string.
                dHeadlightStatus = String.valueOf(l_int_pac_bytetouint[2]);
                dBattery = txt_Battery_Value.getText().toString();
                dModuleRange = txt_ModuleRange_Value.getText().toString();
                dCurrentUserPWR = txt_CurrentUserPWR_Value.getText().toString();
                dAverageUserPWR = txt_AverageUserPWR_Value.getText().toString();
                dMaxUserPWR = txt_MaxUserPWR_Value.getText().toString();
                dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();
                dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();
                dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();
                dCurrentTorque = txt_CurrentTorque_Value.getText().toString();
                dAverageTorque = txt_AverageTorque_Value.getText().toString();
                dMaxTorque = txt_MaxTorque_Value.getText().toString();

                // Set only after every field of the packet has been written, so an exception
                // earlier in the block leaves the flag unset.
                connection_status_data_paket_2 = true;

            }

            // Type 3 needs at least 18 bytes for the kcal field at bytes 14 to 17. Only bytes 9,
            // 10, 12 and 14 to 17 are read.
            if(l_int_pac_bytetouint[0] == 3 && packet.length > 17){

                // Battery cycles are little-endian over bytes 9 and 10. Byte 9 = 10 and byte 10 =
                // 2 give 10 + 2 * 256 = 522.
                txt_BatteryCycles_Value.setText(getStringForBatteryCycles(l_int_pac_bytetouint[9]+(l_int_pac_bytetouint[10]*256)));
                txt_AverageBattPerKM_Value.setText(getStringForAverageBattPerKM(l_int_pac_bytetouint[12]));
                // Kcal is a four-byte value taken from the raw bytes 14 to 17.
                txt_KCAL_Value.setText(getStringForKCAL(getInt32FromBytes(new byte[]{packet[14],packet[15],packet[16],packet[17]})));

                dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
                dAverageBattPerKM = txt_AverageBattPerKM_Value.getText().toString();
                dKCAL = txt_KCAL_Value.getText().toString();

                connection_status_data_paket_3 = true;
            }

            // Type 4 needs at least 20 bytes, because byte 19 holds the temporary state.
            if(l_int_pac_bytetouint[0] == 4 && packet.length > 19){

                // Counter text goes through getStringForTuningActivationCounter and colour through
                // getColorForCounter. The visibility group uses bytes 1 to 6 and the tuning group
                // bytes 7 to 12, as listed at the counter fields.
                txt_VisibilityActivation_ModeHigh_Counter.setText(getStringForTuningActivationCounter(this,l_int_pac_bytetouint[1]));
                txt_VisibilityActivation_ModeOff_Counter.setText(getStringForTuningActivationCounter(this,l_int_pac_bytetouint[2]));
                txt_VisibilityActivation_Light_Counter.setText(getStringForTuningActivationCounter(this,l_int_pac_bytetouint[3]));

                txt_VisibilityActivation_ModeHigh_Counter.setTextColor(getColorForCounter(l_int_pac_bytetouint[4]));
                txt_VisibilityActivation_ModeOff_Counter.setTextColor(getColorForCounter(l_int_pac_bytetouint[5]));
                txt_VisibilityActivation_Light_Counter.setTextColor(getColorForCounter(l_int_pac_bytetouint[6]));

                txt_TuningActivation_ModeHigh_Counter.setTextColor(getColorForCounter(l_int_pac_bytetouint[7]));
                txt_TuningActivation_ModeOff_Counter.setTextColor(getColorForCounter(l_int_pac_bytetouint[8]));
                txt_TuningActivation_Light_Counter.setTextColor(getColorForCounter(l_int_pac_bytetouint[9]));

                txt_TuningActivation_ModeHigh_Counter.setText(getStringForTuningActivationCounter(this,l_int_pac_bytetouint[10]));
                txt_TuningActivation_ModeOff_Counter.setText(getStringForTuningActivationCounter(this,l_int_pac_bytetouint[11]));
                txt_TuningActivation_Light_Counter.setText(getStringForTuningActivationCounter(this,l_int_pac_bytetouint[12]));

                // Byte 19 drives both the Temporary buttons and the status label. When
                // tuning_activation_app_flag is 0, setTemporary leaves the label alone, but
                // setTuningStatusLabel still writes it for values 0 and 1.
                setTemporary(l_int_pac_bytetouint[19]);
                setTuningStatusLabel(l_int_pac_bytetouint[19]);

                // These status and tick fields take the same bytes 1 to 6 that feed the visibility
                // counters above.
                dMenu_activation_status = l_int_pac_bytetouint[1];
                dWalk_activation_status = l_int_pac_bytetouint[2];
                dLight_activation_status = l_int_pac_bytetouint[3];
                dMenu_activation_ticks = l_int_pac_bytetouint[4];
                dwalk_activation_ticks = l_int_pac_bytetouint[5];
                dLight_activation_ticks = l_int_pac_bytetouint[6];
                // Copied again from the views, which still show the last type-3 values, so a
                // type-4 packet changes neither.
                dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
                dAverageBattPerKM = txt_AverageBattPerKM_Value.getText().toString();
                dTemporary = l_int_pac_bytetouint[19];
                // Read after setTuningStatusLabel, so it captures the label as this packet left
                // it.
                dTuningStatus = txt_Tuning_Status.getText().toString();

                connection_status_data_paket_4 = true;
            }
        }

        if (uuid.equals(READ_WRITE_NOTIFICATE_UUID.toString())){

            // Settings type 0 needs at least 18 bytes for the PIN at bytes 14 to 17. Bytes 2 and
            // 10 are not read.
            if(l_int_pac_bytetouint[0] == 0 && packet.length > 17){

                // The flag is 1 when bytes 7 to 9 are all zero and 0 when any is positive as a
                // signed byte. It is computed before setAlways and setTemporary, because both read
                // it to decide whether their buttons stay usable.
                if(packet[7]==0 && packet[8]==0 && packet[9]==0){tuning_activation_app_flag = 1;}
                if(packet[7]>0 || packet[8]>0 || packet[9]>0){tuning_activation_app_flag = 0;}

                setAlways(l_int_pac_bytetouint[1]);
                // The sliders are set through setProgress, which updates their captions through
                // the change listeners but sends nothing back to the module.
                setVisibilitySlider(l_int_pac_bytetouint[3]);
                setWheelSizeSlider(l_int_pac_bytetouint[4]);
                setDivider(l_int_pac_bytetouint[5]);
                // The tuning mode is passed straight from byte 11 because dTuningMode is only
                // updated further down. The caption therefore uses this packet's mode, not the
                // previous one.
                setSpeedToDivide(l_int_pac_bytetouint[6],l_int_pac_bytetouint[11]);
                // The tuning captions come from bytes 7, 8 and 9 in the order mode off, light,
                // mode high. TuningActivation sends the values back in that same order.
                txt_TuningActivation_ModeOff_Label.setText(getStringForTuningActivationModeOffLabel(this,l_int_pac_bytetouint[7]));
                txt_TuningActivation_Light_Label.setText(getStringForTuningActivationLightLabel(this,l_int_pac_bytetouint[8]));
                txt_TuningActivation_ModeHigh_Label.setText(getStringForTuningActivationModeHighLabel(this,l_int_pac_bytetouint[9]));

                setTuningMode(l_int_pac_bytetouint[11]);
                set_EBikeDisplayOffset(l_int_pac_bytetouint[12]);
                set_ShowRealValues(l_int_pac_bytetouint[13]);

                txt_PIN_Value.setText(getStringForPin(l_int_pac_bytetouint[14],l_int_pac_bytetouint[15],l_int_pac_bytetouint[16],l_int_pac_bytetouint[17]));

                // The raw numbers kept here seed the plus and minus listeners, so the next step
                // starts from the module's value rather than a stale local one.
                dAlways = l_int_pac_bytetouint[1];
                dVisibility = l_int_pac_bytetouint[3];
                dWheelSize = l_int_pac_bytetouint[4];
                dDivider = l_int_pac_bytetouint[5];
                dSpeedToDivide = l_int_pac_bytetouint[6];
                dTuningActivationModeOff = l_int_pac_bytetouint[7];
                dTuningActivationLight = l_int_pac_bytetouint[8];
                dTuningActivationModeHigh = l_int_pac_bytetouint[9];
                dTuningMode = l_int_pac_bytetouint[11];
                dSpeedOffset = l_int_pac_bytetouint[12];
                dWorkshopMode = l_int_pac_bytetouint[13];
                // The PIN is combined from the four converted bytes 14 to 17 with
                // getInt32FromBytes.
                dPIN = getInt32FromBytes(l_int_pac_bytetouint[14],l_int_pac_bytetouint[15],l_int_pac_bytetouint[16],l_int_pac_bytetouint[17]);

                connection_status_settings_paket_0 = true;
            }

            // Settings type 1 needs at least 13 bytes, because byte 12 (the visibility light
            // value) is the highest index read.
            if(l_int_pac_bytetouint[0] == 1 && packet.length > 12){

                // Arrays.copyOfRange leaves out its end index 10, which is the first visibility
                // value read below.
                txt_ModuleName_Status.setText(getStringFromCharArray(Arrays.copyOfRange(l_int_pac_bytetouint, 1, 10)));// bytes 1-9 hold the module name

                // The visibility captions reuse the tuning caption formatters, with bytes 10, 11
                // and 12 as mode high, mode off and light. VisibilityActivation sends them back in
                // that order.
                txt_VisibilityActivation_ModeHigh_Label.setText(getStringForTuningActivationModeHighLabel(this,l_int_pac_bytetouint[10]));
                txt_VisibilityActivation_ModeOff_Label.setText(getStringForTuningActivationModeOffLabel(this,l_int_pac_bytetouint[11]));
                txt_VisibilityActivation_Light_Label.setText(getStringForTuningActivationLightLabel(this,l_int_pac_bytetouint[12]));

                dModuleName = txt_ModuleName_Status.getText().toString();
                dVisibilityActivationModeHigh = l_int_pac_bytetouint[10];
                dVisibilityActivationModeOff = l_int_pac_bytetouint[11];
                dVisibilityActivationLight = l_int_pac_bytetouint[12];

                connection_status_settings_paket_1 = true;
            }
        }
    }

    /**
     * Byte 2 of data packet type 2: 0 paints the three status views dark grey and 1 paints them
     * black. Any other value leaves the backgrounds as they were.
     */
    private void setHeadlightStatus(int headlight){

        if(headlight==0){
            this.txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            this.txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            this.txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }else if(headlight==1){
            this.txtConnectionStatus.setBackgroundColor(Color.BLACK);
            this.txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            this.txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Tuning mode 0 highlights Divide; every other value highlights Freeze.
     */
    private void setTuningMode(int tuning_mode){

        if(tuning_mode==0){
            setButtonActivated(btn_TuningMode_Divide);
            setButtonDeactivated(btn_TuningMode_Freeze);
        }else{
            setButtonActivated(btn_TuningMode_Freeze);
            setButtonDeactivated(btn_TuningMode_Divide);
        }
    }

    /**
     * Stores the temporary state even when the buttons end up disabled. With the flag at 1, values
     * 0 and 1 highlight a button and set the tuning label; other values enable both buttons but
     * change neither highlight nor label.
     */
    private void setTemporary(int temporary){

        dTemporary = temporary;

            if(tuning_activation_app_flag == 0) {
                setButtonGray(btn_Temporary_On);
                setButtonGray(btn_Temporary_Off);
                btn_Temporary_On.setEnabled(false);
                btn_Temporary_Off.setEnabled(false);
            }else{
                btn_Temporary_On.setEnabled(true);
                btn_Temporary_Off.setEnabled(true);

                if (temporary == 0) {
                    setButtonActivated(btn_Temporary_Off);
                    setButtonDeactivated(btn_Temporary_On);
                    txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
                    txt_Tuning_Status.setTextColor(Color.RED);
                } else if (temporary == 1) {
                    setButtonDeactivated(btn_Temporary_Off);
                    setButtonActivated(btn_Temporary_On);
                    txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
                    txt_Tuning_Status.setTextColor(Color.GREEN);
                }

            }
    }

    /**
     * Writes the tuning label for 0 and 1 only; other values keep the previous text and colour.
     */
    private void setTuningStatusLabel(int status){

        if(status == 0){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }else if(status == 1){
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * When the flag is 0, both buttons are greyed and disabled, and dAlways is not touched here.
     * onDataAvailable assigns dAlways from the same byte right after this call anyway.
     */
    private void setAlways(int always){

            if (tuning_activation_app_flag == 0) {
                setButtonGray(btn_Always_On);
                setButtonGray(btn_Always_Off);
                btn_Always_On.setEnabled(false);
                btn_Always_Off.setEnabled(false);
            } else {
                btn_Always_On.setEnabled(true);
                btn_Always_Off.setEnabled(true);
                dAlways = always;
                if (always == 0) {
                    setButtonActivated(btn_Always_Off);
                    setButtonDeactivated(btn_Always_On);
                } else if (always == 1) {
                    setButtonDeactivated(btn_Always_Off);
                    setButtonActivated(btn_Always_On);
                }
            }
    }

    /**
     * 1 highlights Off and 0 highlights On, matching the reversed values the two buttons send;
     * other values change nothing.
     */
    private void set_ShowRealValues(int real_speed){

        if(real_speed==1){
            setButtonActivated(btn_ShowRealValues_Off);
            setButtonDeactivated(btn_ShowRealValues_On);
        }else if(real_speed==0){
            setButtonDeactivated(btn_ShowRealValues_Off);
            setButtonActivated(btn_ShowRealValues_On);
        }
    }

    /**
     * The caption is set first, then the thumb. If the progress changes, the listener rewrites the
     * same caption from the same value.
     */
    private void set_EBikeDisplayOffset(int offset){

        txt_EbikeDisplayOffset_Label.setText(getStringForEbikeDisplayOffset(getContext(),offset));
        sb_EbikeDisplayOffset.setProgress(offset);

    }

    /**
     * Picks the caption formatter by tuning mode: 0 uses the divide text and anything else the
     * freeze text. The BasicMethods call carries its class name because this method, having the
     * same name, would hide the statically imported one.
     */
    private String getStringForSpeedToDivideSlider(int value, int tuning_mode){
        if(tuning_mode==0){
            return BasicMethods.getStringForSpeedToDivideSlider(getContext(), value);
        }
        return getStringForSpeedToFreezeSlider(getContext(),value);
    }

    /**
     * Subtracts the 150 offset: a reported wheel size of 210 puts the thumb at progress 60.
     */
    public void setWheelSizeSlider(int wheelsize){

        txt_WheelSize_Label.setText(getStringForWheelSize(getContext(),wheelsize));
        sb_WheelSize.setProgress(wheelsize-150);
    }

    /**
     * setProgress runs first, and its listener may write a caption using the older dTuningMode.
     * The setText that follows then overwrites it using the tuning_mode passed in, so this order
     * must stay.
     */
    private void setSpeedToDivide(int value, int tuning_mode){

                sb_SpeedToDivide.setProgress(value-DIVIDE_SPEED_AT_MIN_VALUE);
                txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(value, tuning_mode));
    }

    /**
     * Visibility progress equals the reported value. The caption is written again after
     * setProgress in case the progress did not change and the listener did not fire.
     */
    public void setVisibilitySlider(int value){

                sb_Visibility.setProgress(value);
                txt_Visibility_Label.setText(getStringForVisibilitySlider(this,value));
    }

    /**
     * Subtracts the 15 offset: a reported divider of 25 becomes progress 10.
     */
    public void setDivider(int value){

                sb_Divider.setProgress(value-15);
                txt_Divider_Label.setText(getStringForDividerSlider(value,getContext()));
    }

    /**
     * Sends the three tuning values in mode off, light, mode high order with a trailing 0. This is
     * the order in which settings packet type 0 reports them in bytes 7 to 9.
     */
    private void TuningActivation(){

        send_TUNING_ACTIVATION_COMMAND(dTuningActivationModeOff, dTuningActivationLight, dTuningActivationModeHigh, 0);
    }

    /**
     * Sends the visibility values in mode high, mode off, light order with a trailing 0, matching
     * bytes 10 to 12 of settings packet type 1.
     */
    private void VisibilityActivation(){

        send_VISIBILITY_ACTIVATION_COMMAND(dVisibilityActivationModeHigh,dVisibilityActivationModeOff,dVisibilityActivationLight,0);
    }

    /**
     * Undoes every user display change: sizes go back to defaultTextSize, value views and captions
     * become visible, and value colours become white. Each change is also saved, so the next
     * initControls loads the same defaults.
     */
    private void ResetView(){
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSize);
        // A single size is saved for all values, because initControls applies one loaded size to
        // every value view. The total-distance view is simply the one read.
        saveLabelTextSize(txt_TotalDistance_Value.getTextSize(),getContext());

        // Makes every value view and caption visible again, including those hidden by the
        // long-press listeners.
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

        // White matches the colour saved below, so screen and stored state agree after the reset.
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

        // Saves white under each value key, the same keys the tap listeners write and initControls
        // reads.
        saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageRPM_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxRPM_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageTorque_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxTorque_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageRPM_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageTorque_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxRPM_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxTorque_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_Battery_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_AverageBattPerKM_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_ModuleRange_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_Duration_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_BatteryCycles_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_KCAL_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_Distance_Value",getContext());
        saveLabelColor(Color.WHITE,"txt_TotalDistance_Value",getContext());


        // Marks the views visible in storage, reversing the false values the long-press listeners
        // saved.
        saveLabelVisibility(true,"txt_Speed_Label",getContext());
        saveLabelVisibility(true,"txt_CurrentSpeed_Value",getContext());
        saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        saveLabelVisibility(true,"txt_MaxSpeed_Value",getContext());
        saveLabelVisibility(true,"txt_RPM_Label",getContext());
        saveLabelVisibility(true,"txt_CurrentRPM_Value",getContext());
        saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        saveLabelVisibility(true,"txt_MaxRPM_Value",getContext());
        saveLabelVisibility(true,"txt_Torque_Label",getContext());
        saveLabelVisibility(true,"txt_CurrentTorque_Value",getContext());
        saveLabelVisibility(true,"txt_AverageTorque_Value",getContext());
        saveLabelVisibility(true,"txt_MaxTorque_Value",getContext());
        saveLabelVisibility(true,"txt_UserPWR_Label",getContext());
        saveLabelVisibility(true,"txt_CurrentUserPWR_Value",getContext());
        saveLabelVisibility(true,"txt_AverageUserPWR_Value",getContext());
        saveLabelVisibility(true,"txt_MaxUserPWR_Value",getContext());
        saveLabelVisibility(true,"txt_MotorPWR_Label",getContext());
        saveLabelVisibility(true,"txt_CurrentMotorPWR_Value",getContext());
        saveLabelVisibility(true,"txt_AverageMotorPWR_Value",getContext());
        saveLabelVisibility(true,"txt_MaxMotorPWR_Value",getContext());
        saveLabelVisibility(true,"txt_Battery_Label",getContext());
        saveLabelVisibility(true,"txt_Battery_Value",getContext());
        saveLabelVisibility(true,"txt_AverageBattPerKM_Value",getContext());
        saveLabelVisibility(true,"txt_AverageBattPerKM_Label",getContext());
        saveLabelVisibility(true,"txt_ModuleRange_Value",getContext());
        saveLabelVisibility(true,"txt_ModuleRange_Label",getContext());
        saveLabelVisibility(true,"txt_Duration_Value",getContext());
        saveLabelVisibility(true,"txt_Duration_Label",getContext());
        saveLabelVisibility(true,"txt_BatteryCycles_Value",getContext());
        saveLabelVisibility(true,"txt_BatteryCycles_Label",getContext());
        saveLabelVisibility(true,"txt_MotorMode_Value",getContext());
        saveLabelVisibility(true,"txt_Speed_Label",getContext());
        saveLabelVisibility(true,"txt_RPM_Label",getContext());
        saveLabelVisibility(true,"txt_Torque_Label",getContext());
        saveLabelVisibility(true,"txt_UserPWR_Label",getContext());
        saveLabelVisibility(true,"txt_MotorPWR_Label",getContext());
        saveLabelVisibility(true,"txt_Average_Label",getContext());
        saveLabelVisibility(true,"txt_AverageSpeed_Value",getContext());
        saveLabelVisibility(true,"txt_AverageRPM_Value",getContext());
        saveLabelVisibility(true,"txt_AverageTorque_Value",getContext());
        saveLabelVisibility(true,"txt_AverageUserPWR_Value",getContext());
        saveLabelVisibility(true,"txt_AverageMotorPWR_Value",getContext());
        saveLabelVisibility(true,"txt_Max_Label",getContext());
        saveLabelVisibility(true,"txt_MaxSpeed_Value",getContext());
        saveLabelVisibility(true,"txt_MaxRPM_Value",getContext());
        saveLabelVisibility(true,"txt_MaxTorque_Value",getContext());
        saveLabelVisibility(true,"txt_MaxUserPWR_Value",getContext());
        saveLabelVisibility(true,"txt_MaxMotorPWR_Value",getContext());
        saveLabelVisibility(true,"txt_Distance_Value",getContext());
        saveLabelVisibility(true,"txt_Distance_Label",getContext());
        saveLabelVisibility(true,"txt_KCAL_Value",getContext());
        saveLabelVisibility(true,"txt_KCAL_Label",getContext());
        saveLabelVisibility(true,"txt_TotalDistance_Value",getContext());
        saveLabelVisibility(true,"txt_TotalDistance_Label",getContext());
        saveLabelVisibility(true,"txt_Current_Label",getContext());
        saveLabelVisibility(true,"txt_CurrentSpeed_Value",getContext());
        saveLabelVisibility(true,"txt_CurrentRPM_Value",getContext());
        saveLabelVisibility(true,"txt_CurrentTorque_Value",getContext());
        saveLabelVisibility(true,"txt_CurrentUserPWR_Value",getContext());
        saveLabelVisibility(true,"txt_CurrentMotorPWR_Value",getContext());
    }

    /**
     * Adds TextZoomConstant pixels to each value view's current size. getTextSize returns pixels,
     * so setTextSize is called with COMPLEX_UNIT_PX; without that unit the pixel number would be
     * read as sp and scaled again. The motor-mode value is not part of the set.
     */
    private void ZoomPlus(){
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() + TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() + TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() + TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() + TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() + TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() + TextZoomConstant);

        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() + TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() + TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() + TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() + TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() + TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() + TextZoomConstant);

        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() + TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() + TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() + TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() + TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() + TextZoomConstant);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() + TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() + TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() + TextZoomConstant);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() + TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() + TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() + TextZoomConstant);

        // Every view moves by the same step, so the size of one view is saved to stand for all of
        // them.
        saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    /**
     * The reverse of ZoomPlus: subtracts TextZoomConstant pixels from the same views and saves the
     * size of the same view.
     */
    private void ZoomMinus(){

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentSpeed_Value.getTextSize() - TextZoomConstant);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageSpeed_Value.getTextSize() - TextZoomConstant);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxSpeed_Value.getTextSize() - TextZoomConstant);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Distance_Value.getTextSize() - TextZoomConstant);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_TotalDistance_Value.getTextSize() - TextZoomConstant);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Duration_Value.getTextSize() - TextZoomConstant);

        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_Battery_Value.getTextSize() - TextZoomConstant);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentRPM_Value.getTextSize() - TextZoomConstant);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageRPM_Value.getTextSize() - TextZoomConstant);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxRPM_Value.getTextSize() - TextZoomConstant);
        txt_AverageBattPerKM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageBattPerKM_Value.getTextSize() - TextZoomConstant);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_ModuleRange_Value.getTextSize() - TextZoomConstant);

        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentMotorPWR_Value.getTextSize() - TextZoomConstant);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageMotorPWR_Value.getTextSize() - TextZoomConstant);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxMotorPWR_Value.getTextSize() - TextZoomConstant);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_BatteryCycles_Value.getTextSize() - TextZoomConstant);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_KCAL_Value.getTextSize() - TextZoomConstant);

        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() - TextZoomConstant);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageTorque_Value.getTextSize() - TextZoomConstant);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxTorque_Value.getTextSize() - TextZoomConstant);

        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentUserPWR_Value.getTextSize() - TextZoomConstant);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_AverageUserPWR_Value.getTextSize() - TextZoomConstant);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_MaxUserPWR_Value.getTextSize() - TextZoomConstant);

        saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    /**
     * Runs once from onCreate. It looks up every view, then attaches listeners, then restores the
     * saved visibility, colours, panel state and text size. Listeners are attached only after all
     * lookups, because they reference other view fields.
     */
    private void initControls() {

        linLayoutSettings = (LinearLayout)findViewById(R.id.linLayout_Settings);

        sw_Settings = (Switch)findViewById(R.id.sw_Settings);
        txt_Divider_Label = (TextView)findViewById(R.id.txt_Divider_Label);
        txt_TuningMode_Label = (TextView)findViewById(R.id.txt_TuningMode_Label);
        txt_SpeedToDivide_Label = (TextView)findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView)findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView)findViewById(R.id.txt_Visibility_Label);
        txt_Speed_Label = (TextView)findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView)findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = (TextView)findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView)findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView)findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView)findViewById(R.id.txt_Current_Label);
        // The Average and Max column captions are looked up under the ids txt_AverageSpeed_Label
        // and txt_MaxSpeed_Label.
        txt_Average_Label = (TextView)findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView)findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView)findViewById(R.id.txt_Battery_Label);
        txt_AverageBattPerKM_Label = (TextView)findViewById(R.id.txt_AverageBattPerKM_Label);
        txt_ModuleRange_Label = (TextView)findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = (TextView)findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = (TextView)findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label = (TextView)findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label = (TextView)findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView)findViewById(R.id.txt_TotalDistance_Label);
        txt_SpeedToDivide_Label = (TextView)findViewById(R.id.txt_SpeedToDivide_Label);
        txt_EbikeDisplayOffset_Label = (TextView)findViewById(R.id.txt_EbikeDisplayOffset_Label);

        txt_TuningActivation_ModeHigh_Label = (TextView)findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        txt_TuningActivation_ModeOff_Label = (TextView)findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label = (TextView)findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_ModeHigh_Counter = (TextView)findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter = (TextView)findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter = (TextView)findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_VisibilityActivation_ModeHigh_Label = (TextView)findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        txt_VisibilityActivation_ModeOff_Label = (TextView)findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        txt_VisibilityActivation_Light_Label = (TextView)findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_ModeHigh_Counter = (TextView)findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        txt_VisibilityActivation_ModeOff_Counter = (TextView)findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        txt_VisibilityActivation_Light_Counter = (TextView)findViewById(R.id.txt_VisibilityActivation_Light_Counter);

        txt_CurrentSpeed_Value = (TextView)findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView)findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView)findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = (TextView)findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = (TextView)findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = (TextView)findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = (TextView)findViewById(R.id.txt_Battery_Value);
        txt_CurrentRPM_Value = (TextView)findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = (TextView)findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value = (TextView)findViewById(R.id.txt_MaxRPM_Value);
        txt_AverageBattPerKM_Value = (TextView)findViewById(R.id.txt_AverageBattPerKM_Value);
        txt_ModuleRange_Value = (TextView)findViewById(R.id.txt_ModuleRange_Value);
        txt_CurrentMotorPWR_Value = (TextView)findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = (TextView)findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = (TextView)findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Value = (TextView)findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value = (TextView)findViewById(R.id.txt_KCAL_Value);
        txt_CurrentTorque_Value = (TextView)findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value = (TextView)findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value = (TextView)findViewById(R.id.txt_MaxTorque_Value);
        txt_CurrentUserPWR_Value = (TextView)findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value = (TextView)findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value = (TextView)findViewById(R.id.txt_MaxUserPWR_Value);

        txt_MotorMode_Value = (TextView)findViewById(R.id.txt_MotorMode_Value);
        txt_PIN_Value = (TextView)findViewById(R.id.txt_PIN_Value);

        sb_WheelSize = (SeekBar)findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar)findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar)findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar)findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset = (SeekBar)findViewById(R.id.sb_EbikeDisplayOffset);

        btn_TextZoomPlus = (Button)findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button)findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button)findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button)findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On = (Button)findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button)findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button)findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button)findViewById(R.id.btn_Always_Off);

        btn_VisibilityActivation_ModeHigh_Minus = (Button)findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
        btn_VisibilityActivation_ModeHigh_Plus = (Button)findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
        btn_VisibilityActivation_ModeOff_Minus = (Button)findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
        btn_VisibilityActivation_ModeOff_Plus = (Button)findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
        btn_VisibilityActivation_Light_Minus = (Button)findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus = (Button)findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        btn_VisibilityActivation_Reset = (Button)findViewById(R.id.btn_VisibilityActivation_Reset);
        btn_TuningActivation_ModeHigh_Minus = (Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus = (Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus = (Button)findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus = (Button)findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus = (Button)findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button)findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Reset = (Button)findViewById(R.id.btn_TuningActivation_Reset);

        btn_TuningMode_Divide = (Button)findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = (Button)findViewById(R.id.btn_TuningMode_Freeze);
        btn_ShowRealValues_On = (Button)findViewById(R.id.btn_ShowRealValues_On);
        btn_ShowRealValues_Off = (Button)findViewById(R.id.btn_ShowRealValues_Off);
        btn_SetPin = (Button)findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = (Button)findViewById(R.id.btn_Reset_Speedo);

        txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView)findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView)findViewById(R.id.txt_Tuning_Status);

        // Attaching a seek bar listener here does not fire it, so restoring the state sends
        // nothing to the module.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_EbikeDisplayOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_EBikeDisplayOffset);

        // Registered before the saved panel state is applied below, so a restore that changes the
        // switch runs swSettingsListener.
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
        btn_ShowRealValues_Off.setOnClickListener(btnShowRealValuesOffListener);
        btn_ShowRealValues_On.setOnClickListener(btnShowRealValuesOnListener);

        btn_TuningActivation_ModeHigh_Plus.setOnClickListener(btnTuningActivationModeHighPlusListener);
        btn_TuningActivation_ModeHigh_Minus.setOnClickListener(btnTuningActivationModeHighMinusListener);
        btn_TuningActivation_ModeOff_Minus.setOnClickListener(btnTuningActivationModeOffMinusListener);
        btn_TuningActivation_ModeOff_Plus.setOnClickListener(btnTuningActivationModeOffPlusListener);
        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);

        btn_VisibilityActivation_ModeHigh_Plus.setOnClickListener(btnVisibilityActivationModeHighPlusListener);
        btn_VisibilityActivation_ModeHigh_Minus.setOnClickListener(btnVisibilityActivationModeHighMinusListener);
        btn_VisibilityActivation_ModeOff_Minus.setOnClickListener(btnVisibilityActivationModeOffMinusListener);
        btn_VisibilityActivation_ModeOff_Plus.setOnClickListener(btnVisibilityActivationModeOffPlusListener);
        btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
        btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);
        btn_SetPin.setOnClickListener(btnSetPINListener);

        btn_VisibilityActivation_Reset.setOnClickListener(btnVisibilityActivationResetListener);
        btn_TuningActivation_Reset.setOnClickListener(btn_TuningActivation_Reset_Listener);
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        // Captions carry both a long press that hides their group and a tap that recolours it. The
        // long-press handlers return true so the two never fire for the same touch.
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

        // Long presses on value views either hide captions or open dialogs and send commands,
        // depending on the view.
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_AverageBattPerKM_Value.setOnLongClickListener(Listener_LongClick_AvBattPerKM);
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



        // Visibility is restored under the same keys the long-press listeners and ResetView save.
        txt_Speed_Label.setVisibility(loadLabelVisibility("txt_Speed_Label", getContext()));
        txt_RPM_Label.setVisibility(loadLabelVisibility("txt_RPM_Label", getContext()));
        txt_Torque_Label.setVisibility(loadLabelVisibility("txt_Torque_Label", getContext()));
        txt_UserPWR_Label.setVisibility(loadLabelVisibility("txt_UserPWR_Label", getContext()));
        txt_MotorPWR_Label.setVisibility(loadLabelVisibility("txt_MotorPWR_Label", getContext()));
        txt_Current_Label.setVisibility(loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Battery_Label.setVisibility(loadLabelVisibility("txt_Battery_Label", getContext()));
        txt_AverageBattPerKM_Label.setVisibility(loadLabelVisibility("txt_AverageBattPerKM_Label", getContext()));
        txt_ModuleRange_Label.setVisibility(loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_KCAL_Label.setVisibility(loadLabelVisibility("txt_KCAL_Label", getContext()));
        txt_Distance_Label.setVisibility(loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(loadLabelVisibility("txt_TotalDistance_Label", getContext()));
        txt_MotorMode_Value.setVisibility(loadLabelVisibility("txt_MotorMode_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_AverageBattPerKM_Value.setVisibility(loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

        txt_CurrentSpeed_Value.setVisibility(loadLabelVisibility("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setVisibility(loadLabelVisibility("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setVisibility(loadLabelVisibility("txt_MaxSpeed_Value", getContext()));
        txt_Distance_Value.setVisibility(loadLabelVisibility("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_Duration_Value.setVisibility(loadLabelVisibility("txt_Duration_Value", getContext()));
        txt_Battery_Value.setVisibility(loadLabelVisibility("txt_Battery_Value", getContext()));
        txt_CurrentRPM_Value.setVisibility(loadLabelVisibility("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setVisibility(loadLabelVisibility("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setVisibility(loadLabelVisibility("txt_MaxRPM_Value", getContext()));
        txt_AverageBattPerKM_Value.setVisibility(loadLabelVisibility("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setVisibility(loadLabelVisibility("txt_ModuleRange_Value", getContext()));
        txt_CurrentMotorPWR_Value.setVisibility(loadLabelVisibility("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setVisibility(loadLabelVisibility("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setVisibility(loadLabelVisibility("txt_MaxMotorPWR_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(loadLabelVisibility("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setVisibility(loadLabelVisibility("txt_KCAL_Value", getContext()));
        txt_CurrentTorque_Value.setVisibility(loadLabelVisibility("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setVisibility(loadLabelVisibility("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setVisibility(loadLabelVisibility("txt_MaxTorque_Value", getContext()));
        txt_CurrentUserPWR_Value.setVisibility(loadLabelVisibility("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setVisibility(loadLabelVisibility("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setVisibility(loadLabelVisibility("txt_MaxUserPWR_Value", getContext()));

        // Colours are restored under the keys that the tap listeners and ResetView save.
        txt_CurrentSpeed_Value.setTextColor(loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        txt_AverageSpeed_Value.setTextColor(loadLabelColor("txt_AverageSpeed_Value", getContext()));
        txt_MaxSpeed_Value.setTextColor(loadLabelColor("txt_MaxSpeed_Value", getContext()));

        txt_CurrentRPM_Value.setTextColor(loadLabelColor("txt_CurrentRPM_Value", getContext()));
        txt_AverageRPM_Value.setTextColor(loadLabelColor("txt_AverageRPM_Value", getContext()));
        txt_MaxRPM_Value.setTextColor(loadLabelColor("txt_MaxRPM_Value", getContext()));

        txt_CurrentTorque_Value.setTextColor(loadLabelColor("txt_CurrentTorque_Value", getContext()));
        txt_AverageTorque_Value.setTextColor(loadLabelColor("txt_AverageTorque_Value", getContext()));
        txt_MaxTorque_Value.setTextColor(loadLabelColor("txt_MaxTorque_Value", getContext()));

        txt_CurrentUserPWR_Value.setTextColor(loadLabelColor("txt_CurrentUserPWR_Value", getContext()));
        txt_AverageUserPWR_Value.setTextColor(loadLabelColor("txt_AverageUserPWR_Value", getContext()));
        txt_MaxUserPWR_Value.setTextColor(loadLabelColor("txt_MaxUserPWR_Value", getContext()));

        txt_CurrentMotorPWR_Value.setTextColor(loadLabelColor("txt_CurrentMotorPWR_Value", getContext()));
        txt_AverageMotorPWR_Value.setTextColor(loadLabelColor("txt_AverageMotorPWR_Value", getContext()));
        txt_MaxMotorPWR_Value.setTextColor(loadLabelColor("txt_MaxMotorPWR_Value", getContext()));

        txt_Battery_Value.setTextColor(loadLabelColor("txt_Battery_Value", getContext()));
        txt_AverageBattPerKM_Value.setTextColor(loadLabelColor("txt_AverageBattPerKM_Value", getContext()));
        txt_ModuleRange_Value.setTextColor(loadLabelColor("txt_ModuleRange_Value", getContext()));

        txt_Duration_Value.setTextColor(loadLabelColor("txt_Duration_Value", getContext()));
        txt_BatteryCycles_Value.setTextColor(loadLabelColor("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setTextColor(loadLabelColor("txt_KCAL_Value", getContext()));

        txt_Distance_Value.setTextColor(loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(loadLabelColor("txt_TotalDistance_Value", getContext()));


        // Sets both the panel and the switch so the two agree from the start.
        if(loadSettingsVisibility(getContext())){
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);

        }else{
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }

        // One saved size is applied to every value view, matching how ZoomPlus, ZoomMinus and
        // ResetView save a single size.
        float textSize = loadLabelTextSize(getContext());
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
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

    }

    /**
     * Registers the connection-status receiver. If that throws, it unregisters and registers once
     * more; a second failure is swallowed, and the screen then gets no connection-state updates.
     */
    private void mModuleConnectionStatusReceiverMaker(){
        try {
            registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
        }catch (Exception e){
            try {
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver, mModuleConnectionStatusReceiverIntentFilter());
            }catch (Exception ee){

            }
        }
    }

}
