/*
 * Runs the two-page screen for one BLE module. A speedometer section and a settings section are
 * added to the inherited pager, and two broadcast receivers carry connection changes and
 * characteristic data into onDataAvailable. That method checks a sum value on each 20-value
 * notification and dispatches on the first value. It then writes the decoded fields into both
 * section views and mirrors them into static BasicMethods fields. Buttons and sliders work the
 * other way, turning input into the inherited send_ commands, and several handlers read or change
 * those same shared fields. The connection receiver is registered in onCreate, and it registers
 * the data receiver once a GATT connection is reported.
 */
package lordelin.red_2;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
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
import lordelin.ebt.Main_Screen_Manager_Duo;
import lordelin.ebt.R;

import java.util.Arrays;

/**
 * Holds its own references to section views, looked up by id in initControls, next to the two
 * section objects that packet decoding and the connection receiver write into.
 */
public class Red_Bosch_2_0_Main extends Main_Screen_Manager_Duo
{
    private static final String TAG = "Red_Bosch_2_0_Main";

    /**
     * Fills the inherited pager layout and pager id fields. Because a constructor runs before
     * onCreate, both values are set before any lifecycle method can read them.
     */
    public Red_Bosch_2_0_Main() {
        mResourceFragmentPager = R.layout.red_bosch_2_0_fragment_pager;
        mResourceIdPager = R.id.pager;
    }

    /**
     * Set to this activity in onCreate and returned by getContext. The listeners that load or save
     * preferences or build label strings take their context from it, so it is null before
     * onCreate.
     */
    private Context mContext;

    /**
     * Becomes true in onCreate. onDataAvailable drops every packet while it is false, so no packet
     * touches mSpeedoView or mSettingsView before they are created.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;

    private Menu optionsMenu;

    /**
     * Starts at 1. setTemporary and setAlways grey out and disable their On/Off buttons while it
     * is 0, and enable them otherwise.
     */
    private int tuning_activation_app_flag = 1;

    /**
     * Set true as notification packet types 1, 2 and 5 are decoded. Flags 1 and 2, together with
     * the two settings flags, decide when the screen reports itself connected.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_data_paket_5 = false;

    /**
     * Set true when the read/write characteristic delivers settings packet types 0 and 1. A GATT
     * disconnect clears these two and data flags 1 and 2, so after a reconnection all four packets
     * must arrive again before the connected state returns.
     */
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * Container of the settings area. The settings switch toggles it between VISIBLE and GONE and
     * saves the choice, and initControls restores it from that saved flag.
     */
    private LinearLayout linLayoutSettings = null;

    /**
     * Value views of the speedometer section, filled by findViewById in initControls. The color
     * and visibility listeners below dereference them, and the preference keys for each one are
     * the field name written as a string.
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

    /**
     * Label views. Short clicks on most of them cycle the color of the matching values, and long
     * clicks hide the label together with its values.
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
    private TextView txt_EbikeDisplayOffset_Label = null;
    private TextView txt_TuningActivation_ModeHigh_Label = null;
    private TextView txt_TuningActivation_ModeOff_Label = null;
    private TextView txt_TuningActivation_Light_Label = null;
    private TextView txt_TuningActivation_Walk_Label = null;
    private TextView txt_VisibilityActivation_ModeHigh_Label = null;
    private TextView txt_VisibilityActivation_ModeOff_Label = null;
    private TextView txt_VisibilityActivation_Light_Label = null;
    private TextView txt_VisibilityActivation_Walk_Label = null;
    private TextView txt_TuningActivation_ModeHigh_Counter = null;
    private TextView txt_TuningActivation_ModeOff_Counter = null;
    private TextView txt_TuningActivation_Light_Counter = null;
    private TextView txt_TuningActivation_Walk_Counter = null;
    private TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    private TextView txt_VisibilityActivation_ModeOff_Counter = null;
    private TextView txt_VisibilityActivation_Light_Counter = null;
    private TextView txt_VisibilityActivation_Walk_Counter = null;
    private TextView txt_AntiTheft_Label = null;
    private TextView txt_AntiTheft_Timer_Label = null;

    /**
     * Status strip views whose background setHeadlightStatus switches between dark grey and black.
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
    private Button btn_VisibilityActivation_ModeHigh_Minus = null;
    private Button btn_VisibilityActivation_ModeHigh_Plus = null;
    private Button btn_VisibilityActivation_ModeOff_Minus = null;
    private Button btn_VisibilityActivation_ModeOff_Plus = null;
    private Button btn_VisibilityActivation_Light_Minus = null;
    private Button btn_VisibilityActivation_Light_Plus = null;
    private Button btn_VisibilityActivation_Walk_Minus = null;
    private Button btn_VisibilityActivation_Walk_Plus = null;
    private Button btn_VisibilityActivation_Reset = null;
    private Button btn_TuningActivation_ModeHigh_Minus = null;
    private Button btn_TuningActivation_ModeHigh_Plus = null;
    private Button btn_TuningActivation_ModeOff_Minus = null;
    private Button btn_TuningActivation_ModeOff_Plus = null;
    private Button btn_TuningActivation_Light_Minus = null;
    private Button btn_TuningActivation_Light_Plus = null;
    private Button btn_TuningActivation_Walk_Minus = null;
    private Button btn_TuningActivation_Walk_Plus = null;
    private Button btn_TuningActivation_Reset = null;
    private Button btn_TuningMode_Divide = null;
    private Button btn_TuningMode_Freeze = null;
    private Button btn_ShowRealValues_On = null;
    private Button btn_ShowRealValues_Off = null;
    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;
    private Button btn_AntiTheft_On = null;
    private Button btn_AntiTheft_Off = null;

    private Button btn_Afterrun_Start = null;
    private Button btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Auto_On = null;
    private Button btn_Afterrun_Auto_Off = null;

    /**
     * Slider positions are offset by 150 from the wheel size value, so position 0 means 150. The
     * listener adds the offset and setWheelSizeSlider removes it.
     */
    private SeekBar sb_WheelSize = null;

    /**
     * Position p stands for the value p + 15 in both directions: the listener adds 15 and
     * setDivider subtracts it.
     */
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    /**
     * Position p stands for p + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, and setSpeedToDivide
     * subtracts the same constant when a value arrives from the module.
     */
    private SeekBar sb_SpeedToDivide = null;

    private SeekBar sb_EbikeDisplayOffset = null; // Offset E-Bike

    /**
     * Position p is sent as p + BasicMethods.TROLL_TIMER_OFFSET, and set_AntiTheft removes that
     * offset when a nonzero value arrives.
     */
    private SeekBar sb_AntiTheft_Timer = null;

    /**
     * The two pager sections created in onCreate. Packet decoding and the connection receiver
     * write directly into their public view fields, so both must exist before either receiver
     * fires.
     */
    Red_Bosch_2_0_Settings mSettingsView = null;
    Red_Bosch_2_0_Speedo mSpeedoView = null;

    /**
     * A long press on the total distance value opens the inherited total-distance dialog.
     * Returning true consumes the press, so no click is delivered afterwards.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            Red_Bosch_2_0_Main.super.show_Alert_TotalDistance();
            return true;
        }
    };

    /**
     * A long press on the battery cycles value opens the inherited dialog for that counter and
     * consumes the press.
     */
    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            Red_Bosch_2_0_Main.super.show_Alert_BatteryCycles();
            return true;
        }
    };

    /**
     * Sends the inherited reset command with code 8 and consumes the long press.
     */
    private View.OnLongClickListener Listener_LongClick_AvBattPerKM = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            Red_Bosch_2_0_Main.super.send_RESET_COMMAND(8);
            return true;
        }
    };

    /**
     * Updates the offset label on every slider move but sends the speed offset command only when
     * the finger lifts, so one drag produces one BLE write rather than one per step.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), progress));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the release position unchanged as the speed offset.
            Red_Bosch_2_0_Main.super.send_SPEED_OFFSET_COMMAND(seekBar.getProgress());
        }
    };

    /**
     * Uses the same live-label, send-on-release split as the other sliders. The label is built
     * from the offset value rather than the raw position, so it shows the number that will be
     * sent.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_AntiTheftTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), progress + BasicMethods.TROLL_TIMER_OFFSET));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Example: releasing at position 3 sends 3 + TROLL_TIMER_OFFSET. set_AntiTheft
            // subtracts the constant again, which puts the thumb back at 3.
            Red_Bosch_2_0_Main.super.send_TROLL_MODE_COMMAND(seekBar.getProgress() + BasicMethods.TROLL_TIMER_OFFSET);
        }
    };

    /**
     * Visibility slider positions are sent unchanged, and setVisibilitySlider writes incoming
     * values straight back to the position.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Red_Bosch_2_0_Main.super.send_VISIBILITY_COMMAND(seekBar.getProgress());
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Example: position 60 gives 210, which the label shows and which onStopTrackingTouch
            // sends.
            int correctedprogress = progress + 150;

            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), correctedprogress));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Re-reads the final position instead of relying on the last change event, then
            // applies the same 150 offset.
            int correctedprogress = seekBar.getProgress();
            correctedprogress += 150;
            Red_Bosch_2_0_Main.super.send_WHEEL_SIZE_COMMAND(correctedprogress);
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Shifts the zero-based position to the real value before building the label, so
            // position 10 is labelled as 25.
            progress += 15;

            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress, getContext()));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress = seekBar.getProgress();
            progress += 15;
            // The max speed command goes first, because the follow-up below compares against the
            // value just sent.
            Red_Bosch_2_0_Main.super.send_MAX_SPEED_COMMAND(progress);

            int max_speed_temp = progress;

            // When the new maximum is at or below dSpeedToDivide (last read from settings packet
            // 0), the divide point is pushed down to 10 as well. Example: a maximum of 25 with a
            // stored 27 triggers the second command, and a maximum of 30 does not.
            if(max_speed_temp <= BasicMethods.dSpeedToDivide)
            {
                try
                {
                    // Blocks the calling thread for 200 ms; slider callbacks run on the UI thread.
                    // This spaces the two writes apart. An interrupt only prints the stack trace,
                    // and the second command still follows.
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                int divide_temp = 10;
                // The value 10 is sent as given; the speed-to-divide slider uses the same
                // fallback.
                Red_Bosch_2_0_Main.super.send_DIVIDE_SPEED_AT_COMMAND(divide_temp);
            }
        }
    };

    /**
     * The label and the command both use position + DIVIDE_SPEED_AT_MIN_VALUE, so this slider
     * cannot express a value below that constant.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            progress += BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE;

            // Passes 0 as the freeze flag, so while dragging the label always uses divide wording,
            // even when the module reports freeze mode.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress, 0));

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Sends the chosen value only if it does not exceed dDivider, the divider from
            // settings packet 0; otherwise it sends 10. Example: with dDivider at 25, choosing 30
            // sends 10 and choosing 20 sends 20.
            if(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE <= BasicMethods.dDivider)
            {
                Red_Bosch_2_0_Main.super.send_DIVIDE_SPEED_AT_COMMAND(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
            }
            else
            {
                // The slider and label are not moved to 10 here. They keep the chosen position
                // until setSpeedToDivide runs with newer module data.
                Red_Bosch_2_0_Main.super.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };

    /**
     * Module name and PIN edits are handled by inherited dialogs; these two listeners only open
     * them.
     */
    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.show_Alert_ModuleName();
        }
    };

    private View.OnClickListener btnSetPINListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.show_Alert_PIN();
        }
    };

    /**
     * Always On and Off send 1 and 0 with the inherited always command. setAlways uses the same
     * 0/1 meaning when the module reports position 1 of settings packet 0.
     */
    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_ALWAYS_COMMAND(1);
        }
    };


    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_ALWAYS_COMMAND(0);
        }
    };


    /**
     * Temporary On and Off send 1 and 0. The module reports the state back in position 18 of
     * notification packet 1, where any value below 150 counts as off.
     */
    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_TEMPORARY_COMMAND(1);
        }
    };


    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_TEMPORARY_COMMAND(0);
        }
    };


    /**
     * Tuning mode 0 is divide and 1 is freeze. This matches setTuningMode, which treats any
     * nonzero mode as freeze.
     */
    private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_TUNING_MODE_COMMAND(0);
        }
    };

    private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_TUNING_MODE_COMMAND(1);
        }
    };

    /**
     * The mapping is inverted: Show Real Values On sends workshop mode 0 and Off sends 1.
     * set_ShowRealValues reads 1 as Off active, so both directions agree.
     */
    private View.OnClickListener btnShowRealValuesOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_WORKSHOP_MODE_COMMAND(0);
        }
    };

    private View.OnClickListener btnShowRealValuesOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_WORKSHOP_MODE_COMMAND(1);
        }
    };

    /**
     * The reset buttons pass fixed codes to the inherited reset command: 10 here, 9 for tuning
     * activation, 7 for the speedometer button, and 8 for the long-press handler above.
     */
    private View.OnClickListener btnVisibilityActivationResetListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_RESET_COMMAND(10);
        }
    };

    private View.OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_RESET_COMMAND(9);
        }
    };

    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_RESET_COMMAND(7);
        }
    };


    // --- Tuning Activation Labels -------------------------------------------------------------------

    private View.OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener()
    {
        // All eight tuning and visibility plus/minus handlers follow one pattern. Each moves its
        // shared BasicMethods counter by one within 0 to 10, then resends all four counters of its
        // group. A click at the limit still resends the unchanged set.
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dTuningActivationModeHigh < 10)
            {
                BasicMethods.dTuningActivationModeHigh++;
            }
            // Sends the whole tuning group, so the other three values come from the last settings
            // packet 0 or from earlier clicks.
            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            // The lower bound is 0. If the module reports a value above 10, minus can still lower
            // it, but plus leaves it unchanged.
            if(BasicMethods.dTuningActivationModeHigh > 0)
            {
                BasicMethods.dTuningActivationModeHigh--;
            }
            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dTuningActivationModeOff < 10)
            {
                BasicMethods.dTuningActivationModeOff++;
            }
            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dTuningActivationModeOff > 0)
            {
                BasicMethods.dTuningActivationModeOff--;
            }
            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dTuningActivationLight < 10)
            {
                BasicMethods.dTuningActivationLight++;
            }
            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dTuningActivationLight > 0)
            {
                BasicMethods.dTuningActivationLight--;
            }
            TuningActivation();
        }
    };


    private View.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dTuningActivationWalk < 10)
            {
                BasicMethods.dTuningActivationWalk++;
            }
            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dTuningActivationWalk > 0)
            {
                BasicMethods.dTuningActivationWalk--;
            }
            TuningActivation();
        }
    };


    // --- Visibility Activation Labels -------------------------------------------------------------------

    private View.OnClickListener btnVisibilityActivationModeHighPlusListener = new View.OnClickListener()
    {
        // Visibility counters use the same 0 to 10 range but are resent through
        // VisibilityActivation, whose argument order differs from the tuning group.
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dVisibilityActivationModeHigh < 10)
            {
                BasicMethods.dVisibilityActivationModeHigh++;
            }
            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationModeHighMinusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dVisibilityActivationModeHigh > 0)
            {
                BasicMethods.dVisibilityActivationModeHigh--;
            }
            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationModeOffPlusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dVisibilityActivationModeOff < 10)
            {
                BasicMethods.dVisibilityActivationModeOff++;
            }
            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationModeOffMinusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dVisibilityActivationModeOff > 0)
            {
                BasicMethods.dVisibilityActivationModeOff--;
            }
            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dVisibilityActivationLight < 10)
            {
                BasicMethods.dVisibilityActivationLight++;
            }
            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dVisibilityActivationLight > 0)
            {
                BasicMethods.dVisibilityActivationLight--;
            }
            VisibilityActivation();
        }
    };


    private View.OnClickListener btnVisibilityActivationWalkPlusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dVisibilityActivationWalk < 10)
            {
                BasicMethods.dVisibilityActivationWalk++;
            }
            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationWalkMinusListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if(BasicMethods.dVisibilityActivationWalk > 0)
            {
                BasicMethods.dVisibilityActivationWalk--;
            }
            VisibilityActivation();
        }
    };

    /**
     * Anti-theft On sends the bare offset, the same value the timer slider sends at position 0.
     * Off sends 0, which set_AntiTheft reads as off.
     */
    private View.OnClickListener btn_AntiTheftOn_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_TROLL_MODE_COMMAND(BasicMethods.TROLL_TIMER_OFFSET);
        }
    };

    private View.OnClickListener btn_AntiTheftOff_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_TROLL_MODE_COMMAND(0);
        }
    };

    /**
     * Start and Stop pass the current dAfterrunAuto, last read from position 14 of settings packet
     * 1. This keeps the automatic setting unchanged while only the first argument differs.
     */
    private View.OnClickListener btn_Afterrun_Start_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_AFTERRUN_COMMAND(146, BasicMethods.dAfterrunAuto);
        }
    };

    private View.OnClickListener btn_Afterrun_Stop_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_AFTERRUN_COMMAND(72, BasicMethods.dAfterrunAuto);
        }
    };

    /**
     * Auto On and Auto Off set the second argument explicitly and pair it with fixed
     * first-argument codes; Auto Off reuses the code sent by Stop.
     */
    private View.OnClickListener btn_Afterrun_Auto_On_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_AFTERRUN_COMMAND(0, 1);
        }
    };

    private View.OnClickListener btn_Afterrun_Auto_Off_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_Bosch_2_0_Main.super.send_AFTERRUN_COMMAND(72, 0);
        }
    };

    /**
     * Shows or hides the settings area and saves the choice. initControls restores the same
     * preference with setChecked, which runs this listener again whenever the restored state
     * changes the switch.
     */
    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                linLayoutSettings.setVisibility(View.VISIBLE);
                BasicMethods.saveSettingsVisibility(true, getContext());
            }
            else
            {
                linLayoutSettings.setVisibility(View.GONE);
                BasicMethods.saveSettingsVisibility(false, getContext());
            }
        }
    };


    // Listener für Labels in Speedo-View --------------------------------------------------------

    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener()
    {
        // A click on a row label cycles the text color of that row's current, average and max
        // values through getTextColorForValues. Each new color is saved under the field name as
        // key. initControls reloads with the same keys, so a renamed key loses its saved color.
        @Override
        public void onClick(View view)
        {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };

    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext());
        }
    };

    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext());
        }
    };

    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext());
        }
    };

    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * Column headers act across rows: Current recolors the current value of all five rows. Each
     * value advances from its own color, so values that started with different colors stay out of
     * step.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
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

    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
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

    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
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
     * Single-value labels recolor only their own value and save it under that value's key.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };

    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };

    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };

    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };

    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };

    // Listener für Labels in Speedo-View, lange drücken -----------------------------------------

    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener()
    {
        // A long press hides a row label and its three values and saves them as hidden.
        // initControls restores that hidden state the next time it runs.
        @Override
        public boolean onLongClick(View v)
        {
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

    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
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



    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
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

    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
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

    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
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

    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Battery_Value", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_ModuleRange_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Duration_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_BatteryCycles_Label", getContext());
            return true;
        }
    };

    /**
     * A long press on the mode value hides it together with the five row labels, but leaves the
     * row values visible.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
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
     * Hides the average column: its header and the average value of each of the five rows, all
     * saved as hidden.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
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

    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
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

    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_Distance_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_KCAL_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false, "txt_TotalDistance_Label", getContext());
            return true;
        }
    };

    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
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


    // Listener für Values in Speedo-View, kurz drücken -----------------------------------------


    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener()
    {
        // Short clicks hide a value and its label without saving anything, unlike the long-press
        // handlers. The pair comes back from preferences the next time initControls runs.
        @Override
        public void onClick(View view)
        {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtDurationValueListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtKCALValueListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Receives data broadcasts once the GATT connected branch of the connection receiver has
     * registered it. Notify and read broadcasts both feed onDataAvailable with the UUID extra and
     * empty strings for the unused address arguments.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            if(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action))
            {
                // New service discovery clears the shared all-packets flag. onDataAvailable sets
                // it back to 1 once all four gating packet flags are true.
                BasicMethods.received_all_pakets = 0;
            }
            else if("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action))
            {
                // Payload and characteristic UUID arrive as extras. If either is missing it
                // arrives as null, and onDataAvailable returns early.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String uuidStr = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                onDataAvailable("", uuidStr, "", data);

                Log.d("scheissdebug", "onDataavailable2");
            }
            else if("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action))
            {
            }
            else if("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action))
            {
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String uuidStr = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", uuidStr, "", data);

                Log.d("scheissdebug", "onDataavailable3");
            }
        }
    };

    /**
     * Tracks the GATT connection state and updates the status text of both sections. The adapter
     * state action is received but has no effect.
     */
    private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action))
            {
            }
            else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action))
            {
                try
                {
                    // Data broadcasts are only listened for after a connection. If registration
                    // throws, the receiver is unregistered and then registered once more.
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }
                catch(Exception e)
                {
                    // unregister first, then register again
                    unregisterReceiver(mModuleDataReceiver);
                    registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
                }
                // A connection without decoded packets yet is shown as reading profile in orange.
                // onDataAvailable replaces this once all four packet flags are set.
                mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
                mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            }
            else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action))
            {
                // Clears the four flags that gate the connected status. The next connection must
                // then receive settings packets 0 and 1 and data packets 1 and 2 again.
                connection_status_settings_paket_0 = connection_status_settings_paket_1 = connection_status_data_paket_1 = connection_status_data_paket_2 = false;
                mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
                mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
                mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
            else if(BleService_Methods.ACTION_GATT_CONNECTING.equals(action))
            {
                // Connecting and disconnecting use red, like reconnecting; only the reading and
                // data-sent states use orange.
                mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.connecting));
                mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.connecting));
                mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
            else if(BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action))
            {
                mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
                mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
                mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            }
            else if (BleService_Methods.ACTION_WRITE_CHARACTERISTIC.equals(action))
            {
                // Write and read characteristic events only change the status text; the data
                // itself arrives through the other receiver.
                mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.data_sent));
                mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
                mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.data_sent));
                mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            }
            else if (BleService_Methods.ACTION_READ_CHARACTERISTIC.equals(action))
            {
                mSettingsView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                mSettingsView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
                mSpeedoView.txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
                mSpeedoView.txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
            }
        }
    };

    /**
     * Builds the screen in a fixed order: action bar from the inherited device name and address,
     * screen-on flag, both pager sections, and last the connection receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Adds the window flag that stops the display from dimming and turning off while this
        // activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;

        // Set before the sections exist. No packet can arrive yet, because the receivers are
        // registered at the end of this method after both sections are assigned.
        controlsInitialised = true;

        // The speedometer section is added first. onOptionsItemSelected moves the pager to
        // position 0 before acting on this section.
        mSpeedoView = new Red_Bosch_2_0_Speedo();
        mSectionsPagerAdapter.addSection(mSpeedoView, getResources().getString(R.string.speedometer));
        mSettingsView = new Red_Bosch_2_0_Settings();
        mSectionsPagerAdapter.addSection(mSettingsView, getResources().getString(R.string.settings));

        // Registered last, after both sections exist, because its handler writes into their status
        // views.
        mModuleConnectionStatusReceiverMaker();
    }

    /**
     * Returns the activity stored in onCreate, or null before that.
     */
    public Context getContext()
    {
        return mContext;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Unregisters both receivers and ignores the exception Android throws for a receiver that is
     * not registered. This happens, for example, when no connection was made and the data receiver
     * was never added.
     */
    @Override
    public void onDestroy()
    {
        try
        {
            unregisterReceiver(mModuleDataReceiver);
        }
        catch(Exception e)
        {
            //let it go
        }
        //unregister module connection status receiver
        try
        {
            unregisterReceiver(mModuleConnectionStatusReceiver);
        }
        catch(Exception e)
        {
            //let it go
        }

        super.onDestroy();
    }

    /**
     * Decodes one characteristic value. The UUID selects the packet family and the first value
     * selects the packet type. Null data, a null UUID, or a call before onCreate has finished
     * stops processing after the superclass call.
     */
    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data)
    {
        // The superclass gets the raw call before any check here. It therefore also sees null data
        // or UUIDs and packets that fail the sum check below.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        if(data == null) return;

        if(!controlsInitialised) return;

        if(uuid == null) return;

        // Most fields and the sum check use the int form from byteToIntArray. Some fields are read
        // from the raw signed bytes in data instead.
        int[] inputbuffer = BasicMethods.byteToIntArray(data);

        if(inputbuffer == null) return;

        // Every branch below indexes both arrays, so the shorter array sets the usable length for
        // the minimum-length checks.
        int length = Math.min(data.length, inputbuffer.length);

        // This check runs before the current packet is decoded, so the connected state appears on
        // the packet after the one that sets the last flag. While the four flags stay true, it is
        // applied again on every packet.
        if (connection_status_settings_paket_0 && connection_status_settings_paket_1 && connection_status_data_paket_1 && connection_status_data_paket_2)
        {
            mSettingsView.set_ConnectionStatus(1);
            mSpeedoView.set_ConnectionStatus(1);
            BasicMethods.received_all_pakets = 1;
            BasicMethods.dConnectionStatus = "Connected";
        }

        // Notification packets hold 20 values: the type in position 0, payload in 1 to 18, and the
        // sum in 19. Shorter packets on this UUID are ignored.
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString()) && length >= 20)
        {
            // Type 1 carries live ride values, the tuning activation counters and the tuning
            // state.
            if(inputbuffer[0] == 1)
            {
                int iTemp = 0;

                // Sum check: values 0 to 18 are added, and the total modulo 256 must equal
                // position 19. Example: if they add up to 300, position 19 must be 44. A mismatch
                // returns from the whole method without changing any flag.
                for (int i = 0; i < 19; i++)
                {
                    iTemp = iTemp + inputbuffer[i];
                }

                if(iTemp % 256 != inputbuffer[19])
                {
                    return;
                }

                // The three speeds are formatted from the raw signed bytes, not from the int
                // buffer.
                mSpeedoView.txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[1]));
                mSpeedoView.txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[2]));
                mSpeedoView.txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));
                //data[4], data[5] = Total Distance
                //data[6], data[7] = Distance

                mSpeedoView.txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], 0, 0})));
                // Each distance uses two raw bytes, 4 and 5 for the total and 6 and 7 for the
                // trip, padded with two zero bytes to fill the four-byte helper.
                mSpeedoView.txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6], data[7], 0, 0})));

                // Positions 8 to 11 are the tuning activation counters in the order mode high,
                // mode off, light, walk. Each one sets both the color and the text of its counter
                // in the settings section.
                mSettingsView.txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(inputbuffer[8]));
                mSettingsView.txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(inputbuffer[9]));
                mSettingsView.txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(inputbuffer[10]));
                mSettingsView.txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(inputbuffer[11]));

                mSettingsView.txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, inputbuffer[8]));
                mSettingsView.txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, inputbuffer[9]));
                mSettingsView.txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, inputbuffer[10]));
                mSettingsView.txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, inputbuffer[11]));


                // Positions 12 to 15 hold current motor power, RPM, torque and user power. RPM and
                // torque are shown as plain integers.
                mSpeedoView.txt_CurrentMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(inputbuffer[12]));
                mSpeedoView.txt_CurrentRPM_Value.setText(Integer.toString(inputbuffer[13]));
                mSpeedoView.txt_CurrentTorque_Value.setText(Integer.toString(inputbuffer[14]));
                mSpeedoView.txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(inputbuffer[15]));
                // Position 16 drives both the mode text and the headlight status of each section.
                mSpeedoView.txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(inputbuffer[16]));
                mSettingsView.setHeadlightStatus(inputbuffer[16]);
                mSpeedoView.setHeadlightStatus(inputbuffer[16]);
                // Position 18 feeds the battery text, the Temporary buttons and the tuning status
                // label of both sections, all from the same value.
                mSpeedoView.txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(inputbuffer[17]));
                mSpeedoView.txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(inputbuffer[18]));
                // The settings section's setTemporary greys out or highlights the Temporary
                // buttons from this same position 18 value.
                mSettingsView.setTemporary(inputbuffer[18]); // <- disabled/enabled im UI setzen

                mSettingsView.setTuningStatusLabel(inputbuffer[18]); // <- grüner Text "Tuning AN" oder roter Text "Tuning Off"
                mSpeedoView.setTuningStatusLabel(inputbuffer[18]); // <- grüner Text "Tuning AN" oder roter Text "Tuning Off"

                // Mirrors the shown values into static BasicMethods fields. Most are read back
                // from the views just set, so they carry the display formatting.
                BasicMethods.dCurrentSpeed = mSpeedoView.txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dAverageSpeed = mSpeedoView.txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed = mSpeedoView.txt_MaxSpeed_Value.getText().toString();
                BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], 0, 0}));
                BasicMethods.dDistance = BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6], data[7], 0, 0}));
                BasicMethods.dCurrentMotorPWR = mSpeedoView.txt_CurrentMotorPWR_Value.getText().toString();
                BasicMethods.dCurrentRPM = mSpeedoView.txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dCurrentTorque = mSpeedoView.txt_CurrentTorque_Value.getText().toString();
                BasicMethods.dCurrentUserPWR = mSpeedoView.txt_CurrentUserPWR_Value.getText().toString();
                BasicMethods.dMotorMode = mSpeedoView.txt_MotorMode_Value.getText().toString();
                BasicMethods.dModuleRange = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(inputbuffer[17]);
                BasicMethods.dBattery = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(inputbuffer[18]);
                // The headlight field receives the mode text, because both come from position 16.
                BasicMethods.dHeadlightStatus = mSpeedoView.txt_MotorMode_Value.getText().toString();
                BasicMethods.dTemporary = inputbuffer[18];
                // Reads the tuning label after setTuningStatusLabel has updated it for this
                // packet.
                BasicMethods.dTuningStatus = mSettingsView.txt_Tuning_Status.getText().toString();

                // Records the module type constant for this screen in the shared state.
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_BOSCH_2_0;

                // Marks data packet 1 as seen only after every field above has been written.
                connection_status_data_paket_1 = true;

            }

            // Type 2 uses the same 20-value layout and sum check, and carries totals, averages,
            // maxima and the visibility activation counters.
            if(inputbuffer[0] == 2)
            {
                int iTemp = 0;

                for (int i = 0; i < 19; i++)
                {
                    iTemp = iTemp + inputbuffer[i];
                }
                if(iTemp % 256 != inputbuffer[19])
                {
                    return;
                }

                // Kcal comes from raw bytes 1 and 2, padded with two zero bytes for the four-byte
                // helper.
                mSpeedoView.txt_KCAL_Value.setText(BasicMethods.get_String_KCAL_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[1], data[2], 0, 0})));
                // Battery cycles are stored low byte first. Example: position 3 = 10 and position
                // 4 = 2 give 10 + 2 × 256 = 522.
                mSpeedoView.txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(inputbuffer[3] + (inputbuffer[4] * 256)));
                mSpeedoView.txt_AverageRPM_Value.setText(Integer.toString(inputbuffer[5]));
                mSpeedoView.txt_MaxRPM_Value.setText(Integer.toString(inputbuffer[6]));
                mSpeedoView.txt_AverageTorque_Value.setText(Integer.toString(inputbuffer[7]));
                mSpeedoView.txt_MaxTorque_Value.setText(Integer.toString(inputbuffer[8]));
                mSpeedoView.txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(inputbuffer[9]));
                mSpeedoView.txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(inputbuffer[10]));
                // Duration is shown as the plain two-byte number from raw bytes 11 and 12;
                // dDurationRAW below stores the same number.
                mSpeedoView.txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12], 0, 0})));
                mSpeedoView.txt_AverageMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(inputbuffer[13]));
                mSpeedoView.txt_MaxMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(inputbuffer[14]));
                // Positions 15 to 18 are the visibility activation counters in the order mode
                // high, mode off, light, walk. Each one gets text and color like the tuning
                // counters.
                mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, inputbuffer[15]));
                mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, inputbuffer[16]));
                mSettingsView.txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, inputbuffer[17]));
                mSettingsView.txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this, inputbuffer[18]));
                mSettingsView.txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(inputbuffer[15]));
                mSettingsView.txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(inputbuffer[16]));
                mSettingsView.txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(inputbuffer[17]));
                mSettingsView.txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(inputbuffer[18]));


                BasicMethods.dKCAL = mSpeedoView.txt_KCAL_Value.getText().toString();
                BasicMethods.dBatteryCycles = mSpeedoView.txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dAverageRPM = mSpeedoView.txt_AverageRPM_Value.getText().toString();
                BasicMethods.dMaxRPM = mSpeedoView.txt_MaxRPM_Value.getText().toString();
                BasicMethods.dAverageTorque = mSpeedoView.txt_AverageTorque_Value.getText().toString();
                BasicMethods.dMaxTorque = mSpeedoView.txt_MaxTorque_Value.getText().toString();
                BasicMethods.dAverageUserPWR = mSpeedoView.txt_AverageUserPWR_Value.getText().toString();
                BasicMethods.dMaxUserPWR = mSpeedoView.txt_MaxUserPWR_Value.getText().toString();
                BasicMethods.dDuration = mSpeedoView.txt_Duration_Value.getText().toString();
                // Recomputed from the bytes instead of being read from the view, so it keeps the
                // plain number even if the view text changes format.
                BasicMethods.dDurationRAW = Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12], 0, 0}));
                BasicMethods.dAverageMotorPWR = mSpeedoView.txt_AverageMotorPWR_Value.getText().toString();
                BasicMethods.dMaxMotorPWR = mSpeedoView.txt_MaxMotorPWR_Value.getText().toString();



                // Marks data packet 2 as seen, the second of the two data flags that gate the
                // connected status.
                connection_status_data_paket_2 = true;
            }

            // Type 5 is tested on the raw byte data[0], then verified with the same sum check as
            // the other notification types.
            if(data[0] == 5)
            {
                int iTemp = 0;

                for (int i = 0; i < 19; i++)
                {
                    iTemp = iTemp + inputbuffer[i];
                }
                if(iTemp % 256 != inputbuffer[19])
                {
                    return;
                }

                // Position 5 selects the afterrun label, and positions 1 to 4 together form its
                // value text.
                mSettingsView.txt_Afterrun_Label.setText(BasicMethods.get_String_Afterrun_Label(inputbuffer[5], getContext()));
                mSettingsView.txt_Afterrun_Value.setText(BasicMethods.get_String_Afterrun_Value(inputbuffer[1], inputbuffer[2], inputbuffer[3], inputbuffer[4], getContext()));
                // The button state and dAfterrunStatus take raw byte 5, so values of 128 and above
                // arrive as negative numbers.
                mSettingsView.set_Afterrun_Button(data[5]);

                BasicMethods.dAfterrunValue = BasicMethods.get_String_Afterrun_Value(inputbuffer[1], inputbuffer[2], inputbuffer[3], inputbuffer[4], getContext());
                BasicMethods.dAfterrunStatus = data[5];

                // Data flag 5 is set here but is not one of the four flags that gate the connected
                // status.
                connection_status_data_paket_5 = true;
            }
        }

        // The read/write characteristic carries the settings packets. Type 0 needs at least 19
        // values and type 1 at least 15, and no sum check is applied to either.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString()) && length > 0)
        {
            if(inputbuffer[0] == 0 && length >= 19)
            {
                // Raw bytes 7 to 10 hold the tuning activation values. If all are zero the
                // settings section's app flag becomes 1, and if any is positive it becomes 0.
                // Bytes are signed, so when the nonzero ones are all 128 or more, neither branch
                // runs and the flag keeps its old value.
                if(data[7] == 0 && data[8] == 0 && data[9] == 0 && data[10] == 0)
                {
                    mSettingsView.set_Tuning_Activation_App_Flag(1);
                }

                if(data[7] > 0 || data[8] > 0 || data[9] > 0 || data[10] > 0)
                {
                    mSettingsView.set_Tuning_Activation_App_Flag(0);
                }
                // Labels
                mSettingsView.setAlways(inputbuffer[1]);
                // Settings layout: 1 always, 3 visibility, 4 wheel size, 5 divider, 6 speed to
                // divide, 7 to 10 tuning activation, 11 tuning mode, 12 display offset, 13 real
                // values, 14 to 17 PIN, 18 anti-theft. Position 2 is not read.
                mSettingsView.setVisibilitySlider(inputbuffer[3]);
                mSettingsView.setWheelSizeSlider(inputbuffer[4]);
                mSettingsView.setDivider(inputbuffer[5]);
                // The tuning mode in position 11 also chooses between divide and freeze wording
                // for the speed-to-divide label.
                mSettingsView.setSpeedToDivide(inputbuffer[6], inputbuffer[11]);
                mSettingsView.setTuningMode(inputbuffer[11]);
                // Here the tuning activation labels come in the order mode off, light, mode high,
                // walk, unlike the counters in notification packet 1.
                mSettingsView.txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this, inputbuffer[7]));
                mSettingsView.txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, inputbuffer[8]));
                mSettingsView.txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this, inputbuffer[9]));
                mSettingsView.txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, inputbuffer[10]));
                // Position 12 sets the display offset label and slider in the settings section.
                mSettingsView.set_EBikeDisplayOffset(inputbuffer[12]);

                mSettingsView.set_ShowRealValues(inputbuffer[13]);
                // The PIN text is built from the four separate values in positions 14 to 17.
                mSettingsView.txt_PIN_Value.setText(BasicMethods.getStringForPin(inputbuffer[14], inputbuffer[15], inputbuffer[16], inputbuffer[17]));
                mSettingsView.set_AntiTheft(inputbuffer[18]);

                // The slider and plus/minus handlers read these shared fields back. dDivider and
                // dSpeedToDivide bound each other's commands, and TuningActivation resends the
                // four activation values as a whole.
                BasicMethods.dAlways = inputbuffer[1];
                BasicMethods.dVisibility = inputbuffer[3];
                BasicMethods.dWheelSize = inputbuffer[4];
                BasicMethods.dDivider = inputbuffer[5];
                BasicMethods.dSpeedToDivide = inputbuffer[6];
                BasicMethods.dTuningActivationModeOff = inputbuffer[7];
                BasicMethods.dTuningActivationLight = inputbuffer[8];
                BasicMethods.dTuningActivationModeHigh = inputbuffer[9];
                BasicMethods.dTuningActivationWalk = inputbuffer[10];
                BasicMethods.dTuningMode = inputbuffer[11];
                BasicMethods.dSpeedOffset = inputbuffer[12];
                BasicMethods.dWorkshopMode = inputbuffer[13];
                // dPIN combines the same four values through getInt32FromBytes.
                BasicMethods.dPIN = BasicMethods.getInt32FromBytes(inputbuffer[14], inputbuffer[15], inputbuffer[16], inputbuffer[17]);
                BasicMethods.dTrollMode = inputbuffer[18];

                // Marks settings packet 0 as seen for the connected-status check.
                connection_status_settings_paket_0 = true;
            }

            // Type 1 layout: positions 1 to 9 are the module name characters (copyOfRange treats
            // the end index 10 as exclusive). Positions 10 to 13 are the visibility activation
            // values in the order mode high, mode off, light, walk, and 14 is the automatic
            // afterrun flag.
            if(inputbuffer[0] == 1 && length >= 15)
            {
                mSettingsView.txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(inputbuffer, 1, 10)));
                mSpeedoView.txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(inputbuffer, 1, 10)));
                // The visibility labels reuse the tuning activation label builders.
                mSettingsView.txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this, inputbuffer[10]));
                mSettingsView.txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this, inputbuffer[11]));
                mSettingsView.txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this, inputbuffer[12]));
                mSettingsView.txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, inputbuffer[13]));
                // Position 14 sets the automatic afterrun state in the settings section and is
                // also kept in dAfterrunAuto below.
                mSettingsView.set_Afterrun_Auto(inputbuffer[14]);
                BasicMethods.dModuleName = mSettingsView.txt_ModuleName_Status.getText().toString();
                BasicMethods.dVisibilityActivationModeHigh = inputbuffer[10];
                BasicMethods.dVisibilityActivationModeOff = inputbuffer[11];
                BasicMethods.dVisibilityActivationLight = inputbuffer[12];
                BasicMethods.dVisibilityActivationWalk = inputbuffer[13];
                // This is the value the afterrun Start and Stop buttons send back unchanged.
                BasicMethods.dAfterrunAuto = inputbuffer[14];
                connection_status_settings_paket_1 = true;
            }
        }
    }

    /**
     * A value of 100 or more turns the status strip dark grey, exactly 1 turns it black, and any
     * other value leaves the current color.
     */
    private void setHeadlightStatus(int iValue)
    {
        if(iValue >= 100)
        {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }
        else if(iValue == 1)
        {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Highlights Divide for mode 0 and Freeze for any other value.
     */
    private void setTuningMode(int iMode)
    {
        if(iMode == 0)
        {
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
        }
        else
        {
            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }
    }

    /**
     * Stores the value first, so dTemporary is updated even when the buttons end up disabled. With
     * the flag at 0 both buttons are greyed out and disabled. Otherwise a value below 150
     * highlights Off and 150 or more highlights On; for example, 149 is off and 150 is on.
     */
    private void setTemporary(int iValue)
    {
        BasicMethods.dTemporary = iValue;

        if(tuning_activation_app_flag == 0)
        {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
            return;
        }
        else
        {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);

            if(iValue < 150)
            {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
            }
            else
            {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
            }
        }

    }

    // roter Text, wenn iValue < 150
    // grüner Text, sonst
    private void setTuningStatusLabel(int iValue)
    {
        // Uses the same 150 threshold as setTemporary, so the status text and the Temporary
        // buttons agree for any given value.
        if(iValue < 150)
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }
        else
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }

    }

    /**
     * Unlike setTemporary, this method stores dAlways only when the buttons are enabled. Values
     * other than 0 and 1 enable the buttons but leave their highlighting unchanged.
     */
    private void setAlways(int iValue)
    {
        if(tuning_activation_app_flag == 0)
        {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
            return;
        }
        else
        {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
            BasicMethods.dAlways = iValue;

            if (iValue == 0)
            {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            }
            else if (iValue == 1)
            {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
    }

    /**
     * 1 highlights Off and 0 highlights On; any other value changes nothing.
     */
    private void set_ShowRealValues(int iValue)
    {
        if(iValue == 1)
        {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        }
        else if(iValue == 0)
        {
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    /**
     * Sets the label text before the progress. setProgress may fire the slider listener, which
     * writes the same label again but sends nothing, because commands only go out from
     * onStopTrackingTouch.
     */
    private void set_EBikeDisplayOffset(int iValue)
    {
        txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), iValue));
        sb_EbikeDisplayOffset.setProgress(iValue);
    }

    /**
     * Returns divide wording when the freeze flag is 0 and freeze wording otherwise. The slider
     * listener always passes 0, while setSpeedToDivide passes the tuning mode.
     */
    private String getStringForSpeedToDivideSlider(int iValue, int iSpeedFreeze)
    {
        String value = "";

        if(iSpeedFreeze == 0)
        {
            value = BasicMethods.getStringForSpeedToDivideSlider(getContext(), iValue);
        }
        else
        {
            value = BasicMethods.getStringForSpeedToFreezeSlider(getContext(), iValue);
        }
        return value;
    }

    /**
     * Takes the real wheel size and removes the 150 offset for the slider, so 210 gives position
     * 60. The label is built from the unshifted value, matching what the listener shows.
     */
    public void setWheelSizeSlider(int progress)
    {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress));
        progress -= 150;
        sb_WheelSize.setProgress(progress);
    }

    /**
     * 0 means off: the slider goes to 0 and the label is built from 0. Any other value means on:
     * the slider gets the value minus TROLL_TIMER_OFFSET and the label uses the full value, which
     * reverses what the timer listener does.
     */
    private void set_AntiTheft(int i)
    {
        if(i == 0) // Troll mode ist aus
        {
            BasicMethods.setButtonActivated(btn_AntiTheft_Off);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_On);

            sb_AntiTheft_Timer.setProgress(i);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), i));
        }
        else // Troll mode AN
        {
            BasicMethods.setButtonActivated(btn_AntiTheft_On);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);

            sb_AntiTheft_Timer.setProgress(i - BasicMethods.TROLL_TIMER_OFFSET);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), i));
        }
    }


    /**
     * Reverses the speed-to-divide listener: the slider gets the value minus
     * DIVIDE_SPEED_AT_MIN_VALUE, while the label uses the full value together with the freeze
     * flag.
     */
    private void setSpeedToDivide(int speed, int iSpeedFreeze)
    {
        sb_SpeedToDivide.setProgress(speed - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(speed, iSpeedFreeze));
    }


    /**
     * The position equals the value here. The label uses this activity as its context rather than
     * getContext; after onCreate these are the same object.
     */
    public void setVisibilitySlider(int progress)
    {
        sb_Visibility.setProgress(progress);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, progress));
    }

    /**
     * Reverses the divider listener: value 25 becomes position 10, and the label shows 25.
     */
    public void setDivider(int divider)
    {
        sb_Divider.setProgress(divider - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider, getContext()));
    }

    /**
     * Sends the four tuning counters in the order mode off, light, mode high, walk, the same order
     * the module reports them in positions 7 to 10 of settings packet 0.
     */
    private void TuningActivation()
    {
        super.send_TUNING_ACTIVATION_COMMAND(
                BasicMethods.dTuningActivationModeOff,
                BasicMethods.dTuningActivationLight,
                BasicMethods.dTuningActivationModeHigh,
                BasicMethods.dTuningActivationWalk);
    }

    /**
     * Sends the visibility counters in the order mode high, mode off, light, walk, matching
     * positions 10 to 13 of settings packet 1.
     */
    private void VisibilityActivation()
    {
        super.send_VISIBILITY_ACTIVATION_COMMAND(
                BasicMethods.dVisibilityActivationModeHigh,
                BasicMethods.dVisibilityActivationModeOff,
                BasicMethods.dVisibilityActivationLight,
                BasicMethods.dVisibilityActivationWalk);
    }

    /**
     * Looks up every view by id, attaches the listeners, and restores the saved visibility,
     * colors, settings switch state and text size. All lookups must come before the listener and
     * restore steps, because those steps dereference the fields.
     */
    private void initControls()
    {
        linLayoutSettings = (LinearLayout) findViewById(R.id.linLayout_Settings);

        // Device Settings View -------------------------------------------------------------

        sw_Settings = (Switch)findViewById(R.id.sw_Settings);

        txt_Divider_Label = (TextView)findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = (TextView)findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView)findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView)findViewById(R.id.txt_Visibility_Label);

        // Speedo Labels

        txt_Speed_Label = (TextView)findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView)findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = (TextView)findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView)findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView)findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView)findViewById(R.id.txt_Current_Label);
        // The average and max column headers are the views with ids txt_AverageSpeed_Label and
        // txt_MaxSpeed_Label.
        txt_Average_Label = (TextView)findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView)findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView)findViewById(R.id.txt_Battery_Label);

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
        txt_TuningActivation_Walk_Label = (TextView)findViewById(R.id.txt_TuningActivation_Walk_Label);

        txt_TuningActivation_ModeHigh_Counter = (TextView)findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter = (TextView)findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter = (TextView)findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter = (TextView)findViewById(R.id.txt_TuningActivation_Walk_Counter);

        txt_VisibilityActivation_ModeHigh_Label = (TextView)findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        txt_VisibilityActivation_ModeOff_Label = (TextView)findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        txt_VisibilityActivation_Light_Label = (TextView)findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_Walk_Label = (TextView)findViewById(R.id.txt_VisibilityActivation_Walk_Label);

        txt_VisibilityActivation_ModeHigh_Counter = (TextView)findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        txt_VisibilityActivation_ModeOff_Counter = (TextView)findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        txt_VisibilityActivation_Light_Counter = (TextView)findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Walk_Counter = (TextView)findViewById(R.id.txt_VisibilityActivation_Walk_Counter);

        txt_AntiTheft_Label = (TextView)findViewById(R.id.txt_TuningMode_Label);
        txt_AntiTheft_Timer_Label = (TextView)findViewById(R.id.txt_AntiTheft_Countdown_Label);

        // Speedo Values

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
        sb_AntiTheft_Timer = (SeekBar)findViewById(R.id.sb_AntiTheft_Timer);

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
        btn_VisibilityActivation_Walk_Minus = (Button)findViewById(R.id.btn_VisibilityActivation_Walk_Minus);
        btn_VisibilityActivation_Walk_Plus = (Button)findViewById(R.id.btn_VisibilityActivation_Walk_Plus);
        btn_VisibilityActivation_Reset = (Button)findViewById(R.id.btn_VisibilityActivation_Reset);

        btn_TuningActivation_ModeHigh_Minus = (Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus = (Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus = (Button)findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus = (Button)findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus = (Button)findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button)findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = (Button)findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = (Button)findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningActivation_Reset = (Button)findViewById(R.id.btn_TuningActivation_Reset);

        btn_TuningMode_Divide = (Button)findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = (Button)findViewById(R.id.btn_TuningMode_Freeze);

        btn_ShowRealValues_On = (Button)findViewById(R.id.btn_ShowRealValues_On);
        btn_ShowRealValues_Off = (Button)findViewById(R.id.btn_ShowRealValues_Off);

        btn_SetPin = (Button)findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = (Button)findViewById(R.id.btn_Reset_Speedo);
        btn_AntiTheft_On = (Button)findViewById(R.id.btn_AntiTheft_On);
        btn_AntiTheft_Off = (Button)findViewById(R.id.btn_AntiTheft_Off);

        txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView)findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView)findViewById(R.id.txt_Tuning_Status);

        // Device Settings View Listener ----------------------------------------------------------------------------------

        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        // Slider listeners send commands only from onStopTrackingTouch, so later setProgress calls
        // from packet decoding update labels without sending anything.
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_EbikeDisplayOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_EBikeDisplayOffset);
        sb_AntiTheft_Timer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_AntiTheftTimer);

        // Attached before the restore step below calls setChecked, so the restored state also runs
        // the listener when it changes the switch.
        sw_Settings.setOnCheckedChangeListener(swSettingsListener);

        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);

        btn_ShowRealValues_Off.setOnClickListener(btnShowRealValuesOffListener);
        btn_ShowRealValues_On.setOnClickListener(btnShowRealValuesOnListener);

        btn_TuningActivation_ModeHigh_Plus.setOnClickListener(btnTuningActivationModeHighPlusListener);
        btn_TuningActivation_ModeHigh_Minus.setOnClickListener(btnTuningActivationModeHighMinusListener);
        btn_TuningActivation_ModeOff_Minus.setOnClickListener(btnTuningActivationModeOffMinusListener);
        btn_TuningActivation_ModeOff_Plus.setOnClickListener(btnTuningActivationModeOffPlusListener);
        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
        btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);

        btn_VisibilityActivation_ModeHigh_Plus.setOnClickListener(btnVisibilityActivationModeHighPlusListener);
        btn_VisibilityActivation_ModeHigh_Minus.setOnClickListener(btnVisibilityActivationModeHighMinusListener);
        btn_VisibilityActivation_ModeOff_Minus.setOnClickListener(btnVisibilityActivationModeOffMinusListener);
        btn_VisibilityActivation_ModeOff_Plus.setOnClickListener(btnVisibilityActivationModeOffPlusListener);
        btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
        btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);
        btn_VisibilityActivation_Walk_Minus.setOnClickListener(btnVisibilityActivationWalkMinusListener);
        btn_VisibilityActivation_Walk_Plus.setOnClickListener(btnVisibilityActivationWalkPlusListener);

        btn_SetPin.setOnClickListener(btnSetPINListener);

        btn_VisibilityActivation_Reset.setOnClickListener(btnVisibilityActivationResetListener);
        btn_TuningActivation_Reset.setOnClickListener(btn_TuningActivation_Reset_Listener);
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        btn_AntiTheft_Off.setOnClickListener(btn_AntiTheftOff_Listener);
        btn_AntiTheft_On.setOnClickListener(btn_AntiTheftOn_Listener);

        btn_Afterrun_Auto_Off.setOnClickListener(btn_Afterrun_Auto_Off_Listener);
        btn_Afterrun_Auto_On.setOnClickListener(btn_Afterrun_Auto_On_Listener);
        btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);

        // Speedo View Label Listeners --------------------------------------------------------------------------------

        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
        // Row labels get a long-click listener here (hide) and a click listener further down
        // (recolor). Android delivers a click only when the long-click handler does not consume
        // the press, and these handlers return true.
        txt_RPM_Label.setOnLongClickListener(txtRPMLabelListener);
        txt_Torque_Label.setOnLongClickListener(txtTorqueLabelListener);
        txt_UserPWR_Label.setOnLongClickListener(txtUserPWRLabelListener);
        txt_MotorPWR_Label.setOnLongClickListener(txtMotorPWRLabelListener);
        txt_Current_Label.setOnLongClickListener(txtCurrentLabelListener);
        txt_Average_Label.setOnLongClickListener(txtAverageLabelListener);
        txt_Max_Label.setOnLongClickListener(txtMaxLabelListener);
        txt_Battery_Label.setOnLongClickListener(txtBatteryLabelListener);

        txt_ModuleRange_Label.setOnLongClickListener(txtModuleRangeLabelListener);
        txt_Duration_Label.setOnLongClickListener(txtDurationLabelListener);
        txt_BatteryCycles_Label.setOnLongClickListener(txtBatteryCyclesLabelListener);
        txt_KCAL_Label.setOnLongClickListener(txtKCALLabelListener);
        txt_Distance_Label.setOnLongClickListener(txtDistanceLabelListener);
        txt_TotalDistance_Label.setOnLongClickListener(txtTotalDistanceLabelListener);

        // Speedo View Value Listeners --------------------------------------------------------------------------------
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
        // The total distance and battery cycles values open inherited dialogs on a long press.
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

        // ColorPicker Speedo View -------------------------------------

        txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
        txt_RPM_Label.setOnClickListener(txt_RPMLabel_OnClickListener);
        txt_Torque_Label.setOnClickListener(txt_TorqueLabel_OnClickListener);
        txt_UserPWR_Label.setOnClickListener(txt_UserPWRLabel_OnClickListener);
        txt_MotorPWR_Label.setOnClickListener(txt_MotorPWRLabel_OnClickListener);
        txt_Current_Label.setOnClickListener(txt_CurrentLabel_OnClickListener);
        txt_Average_Label.setOnClickListener(txt_AverageLabel_OnClickListener);
        txt_Max_Label.setOnClickListener(txt_MaxLabel_OnClickListener);
        txt_Battery_Label.setOnClickListener(txt_BatteryLabel_OnClickListener);

        txt_ModuleRange_Label.setOnClickListener(txt_ModuleRangeLabel_OnClickListener);
        txt_Duration_Label.setOnClickListener(txt_DurationLabel_OnClickListener);
        txt_BatteryCycles_Label.setOnClickListener(txt_BatteryCyclesLabel_OnClickListener);
        txt_KCAL_Label.setOnClickListener(txt_KCALLabel_OnClickListener);
        txt_Distance_Label.setOnClickListener(txt_DistanceLabel_OnClickListener);
        txt_TotalDistance_Label.setOnClickListener(txt_TotalDistanceLabel_OnClickListener);

        // LoadLabelVisibility -----------------------------------------------------------------

        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
        // The keys must match the strings the long-press handlers save, which are the field names.
        txt_RPM_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_RPM_Label", getContext()));
        txt_Torque_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Torque_Label", getContext()));
        txt_UserPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_UserPWR_Label", getContext()));
        txt_MotorPWR_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorPWR_Label", getContext()));
        txt_Current_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Current_Label", getContext()));
        txt_Average_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Average_Label", getContext()));
        txt_Max_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Max_Label", getContext()));
        txt_Battery_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Label", getContext()));

        txt_ModuleRange_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Label", getContext()));
        txt_Duration_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Label", getContext()));
        txt_BatteryCycles_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Label", getContext()));
        txt_KCAL_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Label", getContext()));
        txt_Distance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Label", getContext()));
        txt_TotalDistance_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Label", getContext()));

        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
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

        // loadLabelColor() ----------------------------------------------------------------------------------------------------

        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
        // Restores each value view's color under the same key the label click handlers save it
        // with.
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
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value", getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value", getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value", getContext()));
        txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value", getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value", getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value", getContext()));

        // SettingsSwitch Setup ----------------------------------------------------------------------------------------

        if(BasicMethods.loadSettingsVisibility(getContext()))
        {
            // The settings area and the switch are both set from one saved flag, so they start out
            // in agreement.
            linLayoutSettings.setVisibility(View.VISIBLE);
            sw_Settings.setChecked(true);
        }
        else
        {
            linLayoutSettings.setVisibility(View.GONE);
            sw_Settings.setChecked(false);
        }

        // Text Size ----------------------------------------------------------------------------------------
        float dTextsize = BasicMethods.loadLabelTextSize(getContext());

        // The text size is applied in raw pixels rather than scaled units, so a saved size shows
        // at the same pixel height regardless of the system font scale.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, dTextsize);
    }

    /**
     * Actions the data receiver accepts: service discovery, plus notify, write and read broadcasts
     * under fixed action strings that the sender must use exactly.
     */
    private static IntentFilter mModuleDataReceiverIntentFilter()
    {
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
        intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");

        return intentFilter;
    }

    /**
     * Actions for the connection receiver: the adapter state change and the GATT connect,
     * disconnect and characteristic read/write events.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter()
    {
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTING);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTING);
        intentFilter.addAction(BleService_Methods.ACTION_WRITE_CHARACTERISTIC);
        intentFilter.addAction(BleService_Methods.ACTION_READ_CHARACTERISTIC);

        return intentFilter;
    }

    /**
     * Registers the connection receiver. If that throws, it unregisters and registers again, and a
     * failure on the retry is ignored, which leaves the screen without connection updates.
     */
    private void mModuleConnectionStatusReceiverMaker()
    {
        try
        {
            registerReceiver(mModuleConnectionStatusReceiver, Red_Bosch_2_0_Main.mModuleConnectionStatusReceiverIntentFilter());
        }
        catch(Exception e1)
        {
            // unregister first, then register again
            try
            {
                unregisterReceiver(mModuleConnectionStatusReceiver);
                registerReceiver(mModuleConnectionStatusReceiver, Red_Bosch_2_0_Main.mModuleConnectionStatusReceiverIntentFilter());
            }
            catch(Exception e2)
            {
                //just let it go
            }
        }
    }

    /**
     * Reset and text size both act on the speedometer section, so the pager moves to position 0
     * first; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int current_viewpager_position = get_ViewPager_Postition();

        switch (item.getItemId())
        {
            case R.id.opt_reset:
                if(current_viewpager_position != 0)
                {
                    set_ViewPager_Postition(0);
                }
                // ResetView and Zoom belong to the speedometer section; this activity only routes
                // the menu choice to them.
                mSpeedoView.ResetView();
                break;
            case R.id.opt_textsize:
                if(current_viewpager_position != 0)
                {
                    set_ViewPager_Postition(0);
                }
                onTextSize();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Opens a dialog holding only a 0 to 300 slider. Every change zooms the speedometer at once,
     * so there is no confirm step, and closing the dialog leaves the last zoom applied.
     */
    private void onTextSize()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        final SeekBar mSbTextZoom = new SeekBar(this);
        mSbTextZoom.setMax(300);
        alert.setTitle("Schriftgröße ändern");
        alert.setView(mSbTextZoom);
        // Starts at the section's current text size, so the first drag continues from it instead
        // of jumping from 0.
        mSbTextZoom.setProgress(mSpeedoView.get_TextSize());
        mSbTextZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                    mSpeedoView.Zoom(progress);
            }
        });

        alert.show();
    }

    /**
     * Keeps the menu reference, inflates the screen menu, and returns the superclass result.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.main_screen_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Receives view inflation notices and takes no action on them here.
     */
    void onViewInflated(String text)
    {
    }
}
