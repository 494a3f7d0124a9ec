/*
 * Builds the settings screen for the host activity and turns slider and button input into
 * send_*_COMMAND calls on that activity. Its public set* methods let the host write values
 * reported by the device back into the widgets. Sliders rewrite their label on every progress
 * change but send only when the finger lifts, so a set* method moving a slider never echoes a
 * command back. Many values live in static BasicMethods fields shared with the rest of the app,
 * and the plus/minus buttons edit those fields before sending. onCreateView must run first: it
 * sets mActivity, which getContext and nearly every listener dereference.
 */
package lordelin.red_3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A Fragment whose host must be the activity type cast to in onCreateView, otherwise that cast
 * throws ClassCastException as soon as the view is built.
 */
public class Red_Bosch_3_0_Settings extends Fragment {
    /**
     * Root of the inflated layout; initControls finds every widget through it, so it has to be
     * assigned before initControls is called.
     */
    View view;

    private static final String TAG = "Red_Bosch_3_0_Settings";

    /**
     * Assigned in onCreateView to the fragment that most recently built its view; cleared when that
     * fragment is destroyed.
     */
    public static Red_Bosch_3_0_Settings mInstance;
    /**
     * Host activity taken from getActivity in onCreateView; every command, dialog and resource
     * lookup goes through it, and it stays null until then.
     */
    private Red_Bosch_3_0_Main mActivity;
    private Context mContext;

    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    /**
     * Starts at 1. When set_Tuning_Activation_App_Flag stores 0, setTemporary and setAlways gray
     * out and disable their On/Off buttons instead of showing a state. Only 0 is special; any
     * other value leaves them enabled.
     */
    private int tuning_activation_app_flag = 1;

    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;


    /**
     * Counts taps on the unlock button. The tenth tap sends the unlock command, and
     * unlockmaxspeed_timer puts the count back to 0 after 20 seconds without a tap.
     */
    private int unlock_maxspeed_counter = 0;


    // UI elements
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
     * Looked up in initControls but never written in this class; being public, it can be filled in
     * from outside, for example through mInstance.
     */
    public TextView txt_PIN_Value = null;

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
    private TextView txt_TuningTimer_Label = null;
    private TextView txt_TuningMode_Label = null;
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_SpeedOffset_Label = null;
    /**
     * These eight labels and the eight counters below are public and only looked up here. The
     * plus/minus listeners change the shared BasicMethods counts but do not touch these texts.
     */
    public TextView txt_TuningActivation_ModeHigh_Label = null;
    public TextView txt_TuningActivation_ModeOff_Label = null;
    public TextView txt_TuningActivation_Light_Label = null;
    public TextView txt_TuningActivation_Walk_Label = null;
    public TextView txt_VisibilityActivation_ModeHigh_Label = null;
    public TextView txt_VisibilityActivation_ModeOff_Label = null;
    public TextView txt_VisibilityActivation_Light_Label = null;
    public TextView txt_VisibilityActivation_Walk_Label = null;
    public TextView txt_TuningActivation_ModeHigh_Counter = null;
    public TextView txt_TuningActivation_ModeOff_Counter = null;
    public TextView txt_TuningActivation_Light_Counter = null;
    public TextView txt_TuningActivation_Walk_Counter = null;
    public TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    public TextView txt_VisibilityActivation_ModeOff_Counter = null;
    public TextView txt_VisibilityActivation_Light_Counter = null;
    public TextView txt_VisibilityActivation_Walk_Counter = null;
    private TextView txt_Troll_Label = null;
    /**
     * This label and the two status labels after it switch background colour together in
     * setHeadlightStatus. Only this one has its text set here, in set_ConnectionStatus.
     */
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    public TextView txt_Tuning_Status = null;
    public TextView txt_Afterrun_Label  = null;
    public TextView txt_Afterrun_Value = null;
    public TextView txt_TuningTimer_Counter_Label = null;
    public TextView txt_UnlockMaxSpeed_Label = null;

    private Switch sw_Settings = null;

    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
    private Button btn_TuningTimer_On = null;
    private Button btn_TuningTimer_Off = null;
    /**
     * Minus/plus pairs for the four visibility-activation counts; each pair edits one static
     * BasicMethods field and keeps it within 0 to 10.
     */
    public Button btn_VisibilityActivation_ModeHigh_Minus = null;
    public Button btn_VisibilityActivation_ModeHigh_Plus = null;
    public Button btn_VisibilityActivation_ModeOff_Minus = null;
    public Button btn_VisibilityActivation_ModeOff_Plus = null;
    public Button btn_VisibilityActivation_Light_Minus = null;
    public Button btn_VisibilityActivation_Light_Plus = null;
    public Button btn_VisibilityActivation_Walk_Minus = null;
    public Button btn_VisibilityActivation_Walk_Plus = null;
    public Button btn_VisibilityActivation_Reset = null;
    /**
     * Minus/plus pairs for the four tuning-activation counts, following the same 0 to 10 rule as
     * the visibility pairs above.
     */
    public Button btn_TuningActivation_ModeHigh_Minus = null;
    public Button btn_TuningActivation_ModeHigh_Plus = null;
    public Button btn_TuningActivation_ModeOff_Minus = null;
    public Button btn_TuningActivation_ModeOff_Plus = null;
    public Button btn_TuningActivation_Light_Minus = null;
    public Button btn_TuningActivation_Light_Plus = null;
    public Button btn_TuningActivation_Walk_Minus = null;
    public Button btn_TuningActivation_Walk_Plus = null;
    public Button btn_TuningActivation_Reset = null;
    public Button btn_TuningMode_Divide = null;
    public Button btn_TuningMode_Freeze = null;
    public Button btn_ShowRealValues_On = null;
    public Button btn_ShowRealValues_Off = null;
    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;
    private Button btn_AntiTheft_On = null;
    private Button btn_AntiTheft_Off = null;
    private Button btn_Afterrun_Start = null;
    private Button btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Auto_On = null;
    private Button btn_Afterrun_Auto_Off = null;
    private Button btn_Unlock_MaxSpeed = null;
    private Button btn_Unlock_MaxSpeed_Question = null;

    private Button btn_Divider_Question = null;
    private Button btn_TuningTimer_Buttons_Question = null;
    private Button btn_TuningTimer_Slider_Question = null;
    private Button btn_Temporary_Question = null;
    private Button btn_Always_Question = null;
    private Button btn_TuningActivation_Select_Question = null;
    private Button btn_TuningActivation_Light_Question = null;
    private Button btn_TuningActivation_Walk_Question = null;
    private Button btn_TuningActivation_ModeOff_Question = null;
    private Button btn_SpeedToDivide_Question = null;
    private Button btn_WheelSize_Question = null;
    private Button btn_ShowRealValues_Question = null;
    private Button btn_EBikeDisplayOffset_Question = null;
    private Button btn_Visibility_Question = null;
    private Button btn_VisibilityCombination_Select_Question = null;
    private Button btn_VisibilityCombination_Light_Question = null;
    private Button btn_VisibilityCombination_Walk_Question = null;
    private Button btn_VisibilityCombination_ModeOff_Question = null;
    private Button btn_PIN_Question = null;
    private Button btn_ModuleName_Question = null;
    private Button btn_TrollMode_Buttons_Question = null;
    private Button btn_TrollMode_Slider_Question = null;
    private Button btn_Afterrun_Status_Question = null;
    private Button btn_Afterrun_Auto_Question = null;

    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_TuningTimer = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_SpeedOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;
    // Timer

    Timer unlockmaxspeed_timer;

    // Listener
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedOffset = new SeekBar.OnSeekBarChangeListener() {
        // Speed-offset slider: the progress is sent to the device exactly as it stands, with no
        // offset or snapping, and set_SpeedOffset moves the thumb back when the device reports a
        // value.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Called for drags and for programmatic setProgress alike, so the label always matches
            // the thumb whichever way it moved.
            txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sending only when the touch ends gives one command per drag instead of one per step.
            // Because setProgress calls do not fire this callback, values written by
            // set_SpeedOffset are never sent back.
            mActivity.send_SPEED_OFFSET_COMMAND(seekBar.getProgress());
        }
    };

    /**
     * Anti-theft timer slider: the label follows the raw progress, but what is sent is snapped as
     * described below. The sent value is not copied into any field here.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TrollMode = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress 0 to 9 is sent as 0, so the smallest nonzero timer that reaches the device
            // is 10. Releasing at 7 sends 0, while the label keeps the text for 7 unless
            // set_AntiTheft later moves the slider.
            if(seekBar.getProgress() < 10)
            {
                mActivity.send_TROLL_MODE_COMMAND(0);
            }
            else
            {
                mActivity.send_TROLL_MODE_COMMAND(seekBar.getProgress());
                // The warning appears on every release at 10 or more, after the command has
                // already gone out, so it informs the user rather than asking for confirmation.
                Red_3_Methods.Warning_Alerts(getContext(), "Listener_OnSeekBarChange_TrollMode").show();
            }
        }
    };

    /**
     * Visibility slider: values of 5 and above are sent as dragged. Values below 5 depend on a
     * one-time alert flag stored through BasicMethods.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Worked example: the first release at 2 shows the alert, stores the flag and sends 5.
            // Any later release at 2 finds the flag set and sends 2.
            if(seekBar.getProgress() < 5)
            {
                if(!BasicMethods.get_Alert_Shown_Flag("Listener_OnSeekBarChange_Visibility",getContext()))
                {
                    Red_3_Methods.Warning_Alerts(getContext(), "Listener_OnSeekBarChange_Visibility").show();
                    BasicMethods.set_Alert_Shown_Flag("Listener_OnSeekBarChange_Visibility",getContext());
                    // On the first low release the value sent is raised to 5, while the thumb
                    // stays where the user left it, so slider and device differ until
                    // setVisibilitySlider runs.
                    mActivity.send_VISIBILITY_COMMAND(5);
                }
                else
                {
                    // Once the alert has been acknowledged, values below 5 go through unchanged.
                    mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
                }
            }
            else
            {
                mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress starts at 0 but wheel sizes start at 150, so progress 70 shows and sends
            // 220. setWheelSizeSlider subtracts the same 150; the two offsets must stay equal.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The sum is computed again from the final progress rather than read from the label,
            // so the sent value and the label agree.
            mActivity.send_WHEEL_SIZE_COMMAND(seekBar.getProgress() + 150);
        }
    };

    /**
     * Divider slider progress is offset by 15, so the value sent runs from 15 up to 15 plus the
     * maximum chosen in set_Unlock_MaxSpeed: 15 to 33 with maximum 18, or 15 to 45 with maximum
     * 30.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label shows the same progress-plus-15 value that is sent on release, so the
            // offset here must match the one in setDivider.
            txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(progress + 15,mActivity.getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Max speed is sent first; the check after it compares this new value with the stored
            // speed-to-divide value.
            mActivity.send_MAX_SPEED_COMMAND(seekBar.getProgress() + 15);

            // If the new divider is not above the stored BasicMethods.dSpeedToDivide,
            // speed-to-divide is reset to 10. Releasing at progress 10 gives 25, so a stored
            // speed-to-divide of 28 triggers the reset and a stored 20 does not.
            if(seekBar.getProgress() + 15 <= BasicMethods.dSpeedToDivide)
            {
                try {
                    // The 200 ms pause puts a gap between the two commands. It runs on the UI
                    // thread inside the touch callback, so the screen does not respond while it
                    // lasts.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Ten is sent as it stands; the speed-to-divide listener falls back to the same 10
                // when its value is too high.
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label shows progress plus DIVIDE_SPEED_AT_MIN_VALUE, the same sum that is sent;
            // the helper ignores its second argument, so the 0 has no effect.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, 0));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The reverse of the divider rule: the dragged value is sent only if it does not
            // exceed the stored BasicMethods.dDivider. Otherwise 10 is sent. With a divider of 25,
            // a dragged sum of 27 sends 10 while the label still reads 27.
            if(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE <= BasicMethods.dDivider)
            {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
            }
            else
            {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };

    /**
     * Tuning timer slider: the label follows the raw progress, and the sent value is snapped like
     * the anti-theft timer.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(),progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releases below 10 send 0, so for example 4 becomes 0 and 10 is the smallest nonzero
            // timer sent; the on/off buttons below send 60 or 0 directly.
            if(seekBar.getProgress() < 10)
            {
                mActivity.send_TUNING_TIMER_COMMAND(0);
            }
            else
            {
                mActivity.send_TUNING_TIMER_COMMAND(seekBar.getProgress());
            }
        }
    };

    /**
     * Opens the module-name dialog owned by the host activity; any value typed there is handled by
     * the activity, not by this fragment.
     */
    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.show_Alert_ModuleName();
        }
    };

    /**
     * Opens the PIN dialog owned by the host activity, in the same way as the module-name button.
     */
    private View.OnClickListener btnSetPINListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.show_Alert_PIN();
        }
    };

    /**
     * The Always and Temporary buttons send plain 1 or 0 and do not restyle themselves. Their
     * highlighting changes only when the host calls setAlways or setTemporary.
     */
    private View.OnClickListener btnAlwaysOnListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_ALWAYS_COMMAND(1);
        }
    };

    private View.OnClickListener btnAlwaysOffListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_ALWAYS_COMMAND(0);
        }
    };

    private View.OnClickListener btnTemporaryOnListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TEMPORARY_COMMAND(1);
        }
    };

    private View.OnClickListener btnTemporaryOffListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TEMPORARY_COMMAND(0);
        }
    };

    /**
     * A fixed 60 is sent regardless of where the tuning-timer slider stands; the slider only moves
     * if set_TuningTimer is called afterwards.
     */
    private View.OnClickListener btnTuningTimerOnListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TUNING_TIMER_COMMAND(60);
        }
    };

    private View.OnClickListener btnTuningTimerOffListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TUNING_TIMER_COMMAND(0);
        }
    };

    /**
     * Divide sends 0 and Freeze sends 1, the same two values that set_TuningMode distinguishes
     * when it highlights the buttons.
     */
    private View.OnClickListener btnTuningModeDivideListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TUNING_MODE_COMMAND(0);
        }
    };

    private View.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TUNING_MODE_COMMAND(1);
        }
    };

    /**
     * Bound in initControls to the ShowRealValues buttons. On sends 1 and Off sends 0, the only
     * two values set_WorkshopMode highlights.
     */
    private View.OnClickListener btn_WorkshopMode_On_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_WORKSHOP_MODE_COMMAND(1);
        }
    };

    private View.OnClickListener btn_WorkshopMode_Off_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_WORKSHOP_MODE_COMMAND(0);
        }
    };

    private View.OnClickListener btnVisibilityActivationResetListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // When the device firmware string equals this UUID's string form, the tap is ignored
            // with no message; otherwise reset code 10 is sent. VisibilityActivation applies the
            // same check.
            if(mActivity.getDeviceFirmware().equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID.toString()))
            {
                return;
            }
            else
            {
                mActivity.send_RESET_COMMAND(10);
            }
        }
    };

    private View.OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Reset codes 9 here and 7 in the next listener are passed as they stand; they differ
            // from the 10 used by the visibility reset.
            mActivity.send_RESET_COMMAND(9);
        }
    };

    private View.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_RESET_COMMAND(7);
        }
    };

    private View.OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Each plus listener raises its shared count by one, stopping at 10, and each minus
            // listener lowers it, stopping at 0. All four counts are then sent, even when the
            // count was already at its limit and did not change.
            if(BasicMethods.dTuningActivationModeHigh < 10)
            {
                ++BasicMethods.dTuningActivationModeHigh;
            }

            // Sends all four tuning counts, not just the one changed, so the device always
            // receives the whole current set.
            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dTuningActivationModeHigh > 0)
            {
                --BasicMethods.dTuningActivationModeHigh;
            }

            // At 0 the count stays put, but the full set is still sent, so repeated minus taps at
            // 0 resend unchanged values.
            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dTuningActivationModeOff < 10)
            {
                ++BasicMethods.dTuningActivationModeOff;
            }

            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dTuningActivationModeOff > 0)
            {
                --BasicMethods.dTuningActivationModeOff;
            }

            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dTuningActivationLight < 10)
            {
                ++BasicMethods.dTuningActivationLight;
            }

            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dTuningActivationLight > 0)
            {
                --BasicMethods.dTuningActivationLight;
            }

            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dTuningActivationWalk < 10)
            {
                ++BasicMethods.dTuningActivationWalk;
            }

            TuningActivation();
        }
    };

    private View.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dTuningActivationWalk > 0)
            {
                --BasicMethods.dTuningActivationWalk;
            }

            TuningActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationModeHighPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // The visibility plus/minus listeners clamp the same way as the tuning ones. The
            // sending step may do nothing on one firmware, yet the static count has still changed
            // here.
            if(BasicMethods.dVisibilityActivationModeHigh < 10)
            {
                ++BasicMethods.dVisibilityActivationModeHigh;
            }

            // Passes through VisibilityActivation, which can return without sending; the edited
            // BasicMethods field keeps its new value either way.
            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationModeHighMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dVisibilityActivationModeHigh > 0)
            {
                --BasicMethods.dVisibilityActivationModeHigh;
            }

            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationModeOffPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dVisibilityActivationModeOff < 10)
            {
                ++BasicMethods.dVisibilityActivationModeOff;
            }

            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationModeOffMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dVisibilityActivationModeOff > 0)
            {
                --BasicMethods.dVisibilityActivationModeOff;
            }

            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dVisibilityActivationLight < 10)
            {
                ++BasicMethods.dVisibilityActivationLight;
            }

            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dVisibilityActivationLight > 0)
            {
                --BasicMethods.dVisibilityActivationLight;
            }

            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationWalkPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dVisibilityActivationWalk < 10)
            {
                ++BasicMethods.dVisibilityActivationWalk;
            }

            VisibilityActivation();
        }
    };

    private View.OnClickListener btnVisibilityActivationWalkMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if(BasicMethods.dVisibilityActivationWalk > 0)
            {
                --BasicMethods.dVisibilityActivationWalk;
            }

            VisibilityActivation();
        }
    };

    private View.OnClickListener btn_AntiTheftOn_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TROLL_MODE_COMMAND(BasicMethods.TROLL_TIMER_OFFSET);
        }
    };

    private View.OnClickListener btn_AntiTheftOff_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TROLL_MODE_COMMAND(0);
        }
    };

    private View.OnClickListener btn_Afterrun_Start_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // The first tap only shows the warning and stores the flag; nothing is sent. The flag
            // shares its key with the auto-on button, so acknowledging the warning on either
            // button lets both send from then on.
            if(!BasicMethods.get_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener",getContext()))
            {
                Red_3_Methods.Warning_Alerts(getContext(), "btn_Afterrun_Auto_On_Listener").show();
                BasicMethods.set_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener",getContext());
            }
            else
            {
                // The stored BasicMethods.dAfterrunAuto is passed as the second argument, as the
                // stop button does, while the two auto buttons pass 1 or 0 explicitly.
                mActivity.send_AFTERRUN_COMMAND(146, BasicMethods.dAfterrunAuto);
            }
        }
    };

    private View.OnClickListener btn_Afterrun_Stop_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Stop sends 72 with the current auto setting and needs no acknowledged warning.
            mActivity.send_AFTERRUN_COMMAND(72, BasicMethods.dAfterrunAuto);
        }
    };

    private View.OnClickListener btn_Afterrun_Auto_On_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // The same flag key as the start button. A first tap here shows the warning instead of
            // sending, and it also unlocks the start button.
            if(!BasicMethods.get_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener",getContext()))
            {
                Red_3_Methods.Warning_Alerts(getContext(), "btn_Afterrun_Auto_On_Listener").show();
                BasicMethods.set_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener",getContext());
            }
            else
            {
                // Sends 0 with auto set to 1; the on/off highlighting changes only when the host
                // calls set_Afterrun_Auto.
                mActivity.send_AFTERRUN_COMMAND(0, 1);
            }
        }
    };

    private View.OnClickListener btn_Afterrun_Auto_Off_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Sends 72 with auto set to 0, the same first value as the stop button.
            mActivity.send_AFTERRUN_COMMAND(72, 0);
        }
    };

    private  View.OnClickListener btn_Unlock_MaxSpeed_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            // Each tap raises the count and shows it on the button, e.g. the third tap shows the
            // unlock text followed by ": 3".
            ++unlock_maxspeed_counter;
            String label = mActivity.getResources().getText(R.string.unlock) + ": " + unlock_maxspeed_counter;
            btn_Unlock_MaxSpeed.setText(label);

            // Only the tenth tap sends 102. The count goes on rising past 10, so taps 11 and later
            // only change the text until the timer resets it.
            if(unlock_maxspeed_counter == 10)
            {
                mActivity.send_UNLOCK_MAXSPEED_COMMAND(102);
            }

            // Each tap cancels the pending reset and schedules a new one 20 000 ms later. Ten taps
            // are therefore reached as long as no gap reaches 20 seconds; they need not all fall
            // within 20 seconds.
            if(unlockmaxspeed_timer!=null)
            {
                unlockmaxspeed_timer.cancel();
            }

            unlockmaxspeed_timer = null;
            unlockmaxspeed_timer = new Timer();
            unlockmaxspeed_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The reset happens on the timer thread; the new label is built here and only
                    // then posted to the UI thread.
                    unlock_maxspeed_counter = 0;
                    final String label_new = mActivity.getResources().getText(R.string.unlock) + ": " + unlock_maxspeed_counter;
                    // Views may only be changed on the UI thread
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_Unlock_MaxSpeed.setText(label_new);
                        }
                    });

                }
            }, 20000);
        }
    };

    private  View.OnClickListener btn_Divider_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Each question listener shows a help dialog chosen by the lookup key passed to
        // Red_3_Methods.Question_Alerts. Changing a key changes which text appears; the buttons
        // are attached in initControls.
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_Divider_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_TuningTimer_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_TuningTimer_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_Temporary_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_Temporary_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_Always_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_Always_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_TuningActivation_ModeTurbo_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Attached to btn_TuningActivation_Select_Question, so the select help button shows the
        // text under this key.
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_TuningActivation_ModeTurbo_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_TuningActivation_ModeOff_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_TuningActivation_ModeOff_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_TuningActivation_Light_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_TuningActivation_Walk_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_TuningActivation_Walk_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_SpeedToDivide_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_SpeedToDivide_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_WheelSize_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_WheelSize_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_WorkshopMode_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Attached to btn_ShowRealValues_Question, the help button next to the workshop-mode
        // buttons.
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_WorkshopMode_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_SpeedOffset_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Attached to btn_EBikeDisplayOffset_Question; unlike most keys, this one has no Question
        // part in it.
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_SpeedOffset_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_Visibility_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_Visibility_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_VisibilityCombination_ModeTurbo_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Attached to btn_VisibilityCombination_Select_Question, like the tuning select button
        // above.
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_VisibilityCombination_ModeTurbo_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_VisibilityCombination_ModeOff_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_VisibilityCombination_ModeOff_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_VisibilityCombination_Light_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_VisibilityCombination_Walk_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_VisibilityCombination_Walk_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_PIN_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_PIN_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_ModuleName_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_ModuleName_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_TrollMode_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Attached to btn_TrollMode_Slider_Question.
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_TrollMode_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_Afterrun_Manual_Question_OnClick_Listener = new View.OnClickListener()
    {
        // Attached to btn_Afterrun_Status_Question, the help button for the start and stop
        // buttons.
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_Afterrun_Manual_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_Afterrun_Auto_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_Afterrun_Auto_Question_Red_3_Bosch").show();
        }
    };

    private  View.OnClickListener btn_Unlock_MaxSpeed_Question_Listener = new View.OnClickListener()
    {
        // Attached to btn_Unlock_MaxSpeed_Question; its key also has no Question part.
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(),"btn_Unlock_MaxSpeed_Red_3_Bosch").show();
        }
    };


    /**
     * Initialisiert die für diese ACTIVITY verwendete View oder das verwendete LAYOUT
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Published before anything else, so the fragment is reachable through mInstance even
        // while its widgets are still being looked up. initControls must come after both mActivity
        // and view are set, because it uses view and calls getContext. The host is told only after
        // the controls exist, so its set* calls find widgets in place.
        mInstance = this;

        // Initialisiert die aktuelle ACTIVITY
        mActivity = (Red_Bosch_3_0_Main) getActivity();

        // Initialisiert die für diese ACTIVITY verwendetete View
        view = inflater.inflate(R.layout.red_bosch_3_0_settings, container, false);

        // Initialisiert die Elemente (UI) der aktuellen ACTIVITY
        initControls();

        // Meldet der ACTIVITY, dass die View erstellt wurde
        mActivity.onViewInflated("Settings");

        return view;
    }

    @Override
    public Context getContext() {
        // Uses the host's context instead of the Fragment lookup, so it depends on mActivity.
        // Called before onCreateView has set mActivity, it throws NullPointerException; every
        // listener that calls getContext relies on this.
        return mActivity.getContext();
    }

    @Override
    public void onResume() {
        // onResume and onPause only pass on to the base class; this fragment does no work of its
        // own there.
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops a pending reset from setting text on a button of a fragment
        // that is already destroyed.
        if(unlockmaxspeed_timer!=null)
        {
            unlockmaxspeed_timer.cancel();
            unlockmaxspeed_timer = null;
        }
        // Clears the static reference only if it still points here, so a newer fragment that has
        // already built its view keeps its registration.
        if (mInstance == this)
        {
            mInstance = null;
        }
        super.onDestroy();
    }

    public void set_TuningTimerLabel(int timer_counter, int timer_max)
    {
        // Shows the current count and the maximum, e.g. 12 and 60 become "12 | 60".
        txt_TuningTimer_Counter_Label.setText(timer_counter + " | " + timer_max);
    }

    public void set_TuningTimer(int dBatteryLock)
    {
        // Moving the slider here fires only onProgressChanged, so the label updates but no timer
        // command is sent back.
        sb_TuningTimer.setProgress(dBatteryLock);
        txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(),dBatteryLock));
        // Re-applies the Always styling, because setAlways grays those buttons out whenever
        // BasicMethods.dTuningTimer is nonzero. It reads that shared field, not dBatteryLock, so
        // the field must already hold the new value.
        setAlways(BasicMethods.dAlways);
    }

    public void set_Unlock_MaxSpeed(int value)
    {
        // Only 102, the value sent by the tenth unlock tap, counts as unlocked; every other value
        // takes the else branch.
        if(value == 102)
        {
            // With maximum 30, the divider slider reaches 15 + 30 = 45. Only this branch changes
            // the button's text and enabled state.
            sb_Divider.setMax(30);
            txt_UnlockMaxSpeed_Label.setText(mActivity.getResources().getString(R.string.max_speed_unlocked));
            btn_Unlock_MaxSpeed.setText(mActivity.getResources().getString(R.string.unlocked));
            btn_Unlock_MaxSpeed.setEnabled(false);
        }
        else
        {
            // Maximum 18 limits the divider to 15 + 18 = 33. The unlock button keeps whatever text
            // and enabled state it had.
            sb_Divider.setMax(18);
            txt_UnlockMaxSpeed_Label.setText(mActivity.getResources().getString(R.string.max_speed_not_unlocked));
        }
    }

    public void set_Tuning_Activation_App_Flag(int flag)
    {
        // Takes effect on the next setTemporary or setAlways call; buttons already styled are not
        // restyled here.
        tuning_activation_app_flag = flag;
    }

    public void set_Afterrun_Auto(int value)
    {
        // 1 highlights Auto On; any other value, not just 0, highlights Auto Off.
        if(value == 1)
        {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_On);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_Off);
        }
        else
        {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_Off);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_On);
        }
    }

    public void set_Afterrun_Button(int value)
    {
        // 1 highlights Start and any other value highlights Stop, so a fresh fragment shows Stop
        // until the host reports 1.
        if(value == 1)
        {
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        }
        else
        {
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }

    public void setHeadlightStatus(int dLight)
    {
        // 100 and above switches the three status labels to dark gray, below 100 to black; for
        // example 99 gives black and 100 dark gray.
        if(dLight >= 100)
        {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }
        else
        {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }



    public void setTemporary(int dTemporary)
    {
        // Stored before the flag check, so the shared value is kept even when the buttons are
        // disabled.
        BasicMethods.dTemporary = dTemporary;

        if(tuning_activation_app_flag == 0)
        {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        }
        else
        {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);
            // The buttons send 1 or 0, but the state shown here uses a threshold of 150: 149
            // highlights Off, 150 highlights On.
            if(dTemporary < 150)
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

    public void setTuningStatusLabel(int value)
    {
        // Uses the same 150 threshold as setTemporary: values below it show red "off" text, and
        // 150 and above show green "on" text.
        if(value < 150)
        {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }
        else
        {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    public void setAlways(int dAlways)
    {
        // With the flag at 0, both buttons are grayed and disabled and BasicMethods.dAlways is
        // left unchanged, unlike setTemporary, which stores its value first.
        if(tuning_activation_app_flag == 0)
        {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        }
        else
        {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
            // Stored only when the buttons are enabled; set_TuningTimer later feeds this stored
            // value back in.
            BasicMethods.dAlways = dAlways;
            // While a tuning timer is set, both buttons are gray but remain enabled, so they can
            // still be tapped and send commands.
            if (BasicMethods.dTuningTimer == 0) {
                if (dAlways == 0) {
                    BasicMethods.setButtonActivated(btn_Always_Off);
                    BasicMethods.setButtonDeactivated(btn_Always_On);
                } else if (dAlways == 1) {
                    BasicMethods.setButtonDeactivated(btn_Always_Off);
                    BasicMethods.setButtonActivated(btn_Always_On);
                }
            }
            else
            {
                BasicMethods.setButtonGray(btn_Always_Off);
                BasicMethods.setButtonGray(btn_Always_On);
            }
        }
    }

    /**
     * Mode 0 lights Divide and any other value lights Freeze, matching the 0 and 1 the two buttons
     * send.
     */
    public void set_TuningMode(int value)
    {
        if(value == 0)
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

    public void set_WorkshopMode(int value)
    {
        // Only 0 and 1 change the highlighting; any other value leaves the two buttons as they
        // were.
        if(value == 0)
        {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        }
        else if(value == 1)
        {
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    public void set_SpeedOffset(int value)
    {
        // setProgress also fires onProgressChanged, which writes the same label again, so the
        // direct write matters only when progress is already at this value.
        txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(),value));
        sb_SpeedOffset.setProgress(value);
    }

    private  String getStringForSpeedToDivideSlider(int speed, int offset)
    {
        // The offset argument is accepted but not used; the text depends on the speed alone.
        return Red_3_Methods.get_String_SpeedToDivide_Label(mActivity.getContext(),speed);
    }

    public void setWheelSizeSlider(int value)
    {
        // The inverse of the slider listener's +150: a value of 220 sets progress 70. Values below
        // 150 would give a negative progress.
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), value));
        sb_WheelSize.setProgress(value - 150);
    }

    public void set_AntiTheft(int troll_timer)
    {
        // Zero and nonzero timers take identical steps, so both branches simply write the raw
        // value to the slider and the label.
        if(troll_timer == 0)
        {
            sb_AntiTheft_Timer.setProgress(troll_timer);
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(),troll_timer));
        }
        else
        {
            sb_AntiTheft_Timer.setProgress(troll_timer);
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(),troll_timer));
        }
    }

    public void setSpeedToDivide(int speed, int offset)
    {
        // Subtracts DIVIDE_SPEED_AT_MIN_VALUE, matching the sum in the slider listener, so a
        // reported speed maps back to the same thumb position.
        sb_SpeedToDivide.setProgress(speed - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(speed, offset));
    }

    public void setVisibilitySlider(int dVisibility)
    {
        // No offset here: progress and the reported visibility value are the same number, as in
        // the slider listener.
        sb_Visibility.setProgress(dVisibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(),dVisibility));
    }

    public void setDivider(int dDivider)
    {
        // A divider of 25 becomes progress 10. SeekBar clamps progress to its current maximum, so
        // with maximum 18 any divider above 33 shows at the end of the track while the label still
        // shows the real value.
        sb_Divider.setProgress(dDivider - 15);
        txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(dDivider,mActivity.getContext()));
    }

    private void TuningActivation()
    {
        // Argument order is ModeOff, Light, ModeHigh, Walk, which differs from
        // VisibilityActivation; keep this order when changing either call.
        mActivity.send_TUNING_ACTIVATION_COMMAND(BasicMethods.dTuningActivationModeOff, BasicMethods.dTuningActivationLight, BasicMethods.dTuningActivationModeHigh, BasicMethods.dTuningActivationWalk);
    }

    private void VisibilityActivation()
    {
        // Same firmware check as the visibility reset button: on a match nothing is sent, although
        // the clicked listener has already changed the shared count.
        if(mActivity.getDeviceFirmware().equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID.toString()))
        {
            return;
        }
        else
        {
            // Argument order here is ModeHigh, ModeOff, Light, Walk.
            mActivity.send_VISIBILITY_ACTIVATION_COMMAND(BasicMethods.dVisibilityActivationModeHigh, BasicMethods.dVisibilityActivationModeOff, BasicMethods.dVisibilityActivationLight, BasicMethods.dVisibilityActivationWalk);
        }
    }

    /**
     * Initialisiert die Elemente (UI) der aktuellen ACTIVITY
     */
    private void initControls() {

        // Every lookup uses view, so this runs only after inflation. A layout lacking one of these
        // ids leaves that field null, and the listener wiring or set* methods that use it would
        // then throw NullPointerException.
        linLayoutSettings = (LinearLayout) view.findViewById (R.id.linLayout_Settings);

        sw_Settings = (Switch) view.findViewById(R.id.sw_Settings);

        txt_Divider_Label = (TextView) view.findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) view.findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView) view.findViewById(R.id.txt_Visibility_Label);
        txt_Speed_Label = (TextView) view.findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView) view.findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label = (TextView) view.findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView) view.findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView) view.findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView) view.findViewById(R.id.txt_Current_Label);
        txt_Average_Label = (TextView) view.findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView) view.findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView) view.findViewById(R.id.txt_Battery_Label);
        txt_ModuleRange_Label = (TextView) view.findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = (TextView) view.findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = (TextView) view.findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label = (TextView) view.findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label = (TextView) view.findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView) view.findViewById(R.id.txt_TotalDistance_Label);
        txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_SpeedOffset_Label = (TextView) view.findViewById(R.id.txt_EbikeDisplayOffset_Label);

        txt_TuningActivation_ModeHigh_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        txt_TuningActivation_ModeOff_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Label);
        txt_TuningActivation_ModeHigh_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Counter);
        txt_VisibilityActivation_ModeHigh_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        txt_VisibilityActivation_ModeOff_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        txt_VisibilityActivation_Light_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_Walk_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Label);
        txt_VisibilityActivation_ModeHigh_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        txt_VisibilityActivation_ModeOff_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        txt_VisibilityActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Walk_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Counter);
        txt_Troll_Label  = (TextView) view.findViewById(R.id.txt_Troll_Label);
        txt_Afterrun_Label  = (TextView) view.findViewById(R.id.txt_Afterrun_Label);
        txt_TuningTimer_Label = (TextView) view.findViewById(R.id.txt_TuningTimer_Label);
        txt_UnlockMaxSpeed_Label = (TextView) view.findViewById(R.id.txt_UnlockMaxSpeed_Label);
        txt_TuningTimer_Counter_Label = (TextView) view.findViewById(R.id.txt_TuningTimer_Counter_Label);

        txt_CurrentSpeed_Value = (TextView) view.findViewById(R.id.txt_CurrentSpeed_Value);
        txt_AverageSpeed_Value = (TextView) view.findViewById(R.id.txt_AverageSpeed_Value);
        txt_MaxSpeed_Value = (TextView) view.findViewById(R.id.txt_MaxSpeed_Value);
        txt_Distance_Value = (TextView) view.findViewById(R.id.txt_Distance_Value);
        txt_TotalDistance_Value = (TextView) view.findViewById(R.id.txt_TotalDistance_Value);
        txt_Duration_Value = (TextView) view.findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = (TextView) view.findViewById(R.id.txt_Battery_Value);
        txt_CurrentRPM_Value = (TextView) view.findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = (TextView) view.findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value = (TextView) view.findViewById(R.id.txt_MaxRPM_Value);
        txt_ModuleRange_Value = (TextView) view.findViewById(R.id.txt_ModuleRange_Value);
        txt_CurrentMotorPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value = (TextView) view.findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value = (TextView) view.findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Value = (TextView) view.findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value = (TextView) view.findViewById(R.id.txt_KCAL_Value);
        txt_CurrentTorque_Value = (TextView) view.findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value = (TextView) view.findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value = (TextView) view.findViewById(R.id.txt_MaxTorque_Value);
        txt_CurrentUserPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value = (TextView) view.findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value = (TextView) view.findViewById(R.id.txt_MaxUserPWR_Value);
        txt_MotorMode_Value = (TextView) view.findViewById(R.id.txt_MotorMode_Value);
        txt_PIN_Value = (TextView) view.findViewById(R.id.txt_PIN_Value);
        txt_Afterrun_Value = (TextView) view.findViewById(R.id.txt_Afterrun_Value);
        sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        sb_SpeedOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);
        sb_TuningTimer = (SeekBar) view.findViewById(R.id.sb_TuningTimer);

        btn_TextZoomPlus = (Button) view.findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button) view.findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button) view.findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button) view.findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On = (Button) view.findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button) view.findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button) view.findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button) view.findViewById(R.id.btn_Always_Off);
        btn_VisibilityActivation_ModeHigh_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
        btn_VisibilityActivation_ModeHigh_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
        btn_VisibilityActivation_ModeOff_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
        btn_VisibilityActivation_ModeOff_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
        btn_VisibilityActivation_Light_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        btn_VisibilityActivation_Walk_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Walk_Minus);
        btn_VisibilityActivation_Walk_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Walk_Plus);
        btn_VisibilityActivation_Reset = (Button) view.findViewById(R.id.btn_VisibilityActivation_Reset);
        btn_TuningActivation_ModeHigh_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningActivation_Reset = (Button) view.findViewById(R.id.btn_TuningActivation_Reset);
        btn_TuningMode_Divide = (Button) view.findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = (Button) view.findViewById(R.id.btn_TuningMode_Freeze);
        btn_ShowRealValues_On = (Button) view.findViewById(R.id.btn_ShowRealValues_On);
        btn_ShowRealValues_Off = (Button) view.findViewById(R.id.btn_ShowRealValues_Off);
        btn_SetPin = (Button) view.findViewById (R.id.btn_SetPin);
        btn_Reset_Speedo = (Button) view.findViewById (R.id.btn_Reset_Speedo);
        btn_Afterrun_Auto_Off = (Button) view.findViewById (R.id.btn_Afterrun_Auto_Off);
        btn_Afterrun_Auto_On = (Button) view.findViewById (R.id.btn_Afterrun_Auto_On);
        btn_Afterrun_Start = (Button) view.findViewById (R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button) view.findViewById (R.id.btn_Stop_Afterrun);
        btn_Unlock_MaxSpeed= (Button) view.findViewById (R.id.btn_Unlock_MaxSpeed);

        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

        // Listeners are attached only after all lookups are done. Until then a slider moved by the
        // host would have no listener to update its label.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_SpeedOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedOffset);
        sb_AntiTheft_Timer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TrollMode);
        sb_TuningTimer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TuningTimer);

        btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
        btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
        btn_ShowRealValues_Off.setOnClickListener(btn_WorkshopMode_Off_Listener);
        btn_ShowRealValues_On.setOnClickListener(btn_WorkshopMode_On_Listener);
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
        btn_TuningMode_Divide.setOnClickListener(btnTuningModeDivideListener);
        btn_TuningMode_Freeze.setOnClickListener(btnTuningModeFreezeListener);
        btn_Afterrun_Auto_Off.setOnClickListener(btn_Afterrun_Auto_Off_Listener);
        btn_Afterrun_Auto_On.setOnClickListener(btn_Afterrun_Auto_On_Listener);
        btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);
        btn_Unlock_MaxSpeed.setOnClickListener(btn_Unlock_MaxSpeed_Listener);

        btn_Divider_Question = (Button) view.findViewById (R.id.btn_Divider_Question);
        btn_TuningTimer_Slider_Question = (Button) view.findViewById (R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = (Button) view.findViewById (R.id.btn_Temporary_Question);
        btn_Always_Question = (Button) view.findViewById (R.id.btn_Always_Question);
        btn_TuningActivation_Select_Question = (Button) view.findViewById (R.id.btn_TuningActivation_Select_Question);
        btn_TuningActivation_Light_Question = (Button) view.findViewById (R.id.btn_TuningActivation_Light_Question);
        btn_TuningActivation_Walk_Question = (Button) view.findViewById (R.id.btn_TuningActivation_Walk_Question);
        btn_TuningActivation_ModeOff_Question = (Button) view.findViewById (R.id.btn_TuningActivation_ModeOff_Question);
        btn_SpeedToDivide_Question = (Button) view.findViewById (R.id.btn_SpeedToDivide_Question);
        btn_WheelSize_Question = (Button) view.findViewById (R.id.btn_WheelSize_Question);
        btn_ShowRealValues_Question = (Button) view.findViewById (R.id.btn_ShowRealValues_Question);
        btn_EBikeDisplayOffset_Question = (Button) view.findViewById (R.id.btn_EBikeDisplayOffset_Question);
        btn_Visibility_Question = (Button) view.findViewById (R.id.btn_Visibility_Question);
        btn_VisibilityCombination_Select_Question = (Button) view.findViewById (R.id.btn_VisibilityCombination_Select_Question);
        btn_VisibilityCombination_Light_Question = (Button) view.findViewById (R.id.btn_VisibilityCombination_Light_Question);
        btn_VisibilityCombination_Walk_Question = (Button) view.findViewById (R.id.btn_VisibilityCombination_Walk_Question);
        btn_VisibilityCombination_ModeOff_Question = (Button) view.findViewById (R.id.btn_VisibilityCombination_ModeOff_Question);
        btn_PIN_Question = (Button) view.findViewById (R.id.btn_PIN_Question);
        btn_ModuleName_Question = (Button) view.findViewById (R.id.btn_ModuleName_Question);
        btn_TrollMode_Slider_Question = (Button) view.findViewById (R.id.btn_TrollMode_Slider_Question);
        btn_Afterrun_Status_Question = (Button) view.findViewById (R.id.btn_Afterrun_Status_Question);
        btn_Afterrun_Auto_Question = (Button) view.findViewById (R.id.btn_Afterrun_Auto_Question);
        btn_Unlock_MaxSpeed_Question = (Button) view.findViewById (R.id.btn_Unlock_MaxSpeed_Question);

        // Help buttons are attached to their listeners here; several button names differ from the
        // listener names, so follow this wiring rather than the names.
        btn_Divider_Question.setOnClickListener(btn_Divider_Question_OnClick_Listener);
        btn_TuningTimer_Slider_Question.setOnClickListener(btn_TuningTimer_Question_OnClick_Listener);
        btn_Temporary_Question.setOnClickListener(btn_Temporary_Question_OnClick_Listener);
        btn_Always_Question.setOnClickListener(btn_Always_Question_OnClick_Listener);
        btn_TuningActivation_Select_Question.setOnClickListener(btn_TuningActivation_ModeTurbo_Question_OnClick_Listener);
        btn_TuningActivation_Light_Question.setOnClickListener(btn_TuningActivation_Light_Question_OnClick_Listener);
        btn_TuningActivation_Walk_Question.setOnClickListener(btn_TuningActivation_Walk_Question_OnClick_Listener);
        btn_TuningActivation_ModeOff_Question.setOnClickListener(btn_TuningActivation_ModeOff_Question_OnClick_Listener);
        btn_SpeedToDivide_Question.setOnClickListener(btn_SpeedToDivide_Question_OnClick_Listener);
        btn_WheelSize_Question.setOnClickListener(btn_WheelSize_Question_OnClick_Listener);
        btn_ShowRealValues_Question.setOnClickListener(btn_WorkshopMode_Question_OnClick_Listener);
        btn_EBikeDisplayOffset_Question.setOnClickListener(btn_SpeedOffset_Question_OnClick_Listener);
        btn_Visibility_Question.setOnClickListener(btn_Visibility_Question_OnClick_Listener);
        btn_VisibilityCombination_Select_Question.setOnClickListener(btn_VisibilityCombination_ModeTurbo_Question_OnClick_Listener);
        btn_VisibilityCombination_Light_Question.setOnClickListener(btn_VisibilityCombination_Light_Question_OnClick_Listener);
        btn_VisibilityCombination_Walk_Question.setOnClickListener(btn_VisibilityCombination_Walk_Question_OnClick_Listener);
        btn_VisibilityCombination_ModeOff_Question.setOnClickListener(btn_VisibilityCombination_ModeOff_Question_OnClick_Listener);
        btn_PIN_Question.setOnClickListener(btn_PIN_Question_OnClick_Listener);
        btn_ModuleName_Question.setOnClickListener(btn_ModuleName_Question_OnClick_Listener);
        btn_TrollMode_Slider_Question.setOnClickListener(btn_TrollMode_Question_OnClick_Listener);
        btn_Afterrun_Status_Question.setOnClickListener(btn_Afterrun_Manual_Question_OnClick_Listener);
        btn_Afterrun_Auto_Question.setOnClickListener(btn_Afterrun_Auto_Question_OnClick_Listener);
        btn_Unlock_MaxSpeed_Question.setOnClickListener(btn_Unlock_MaxSpeed_Question_Listener);


        // The stored preference decides whether the help buttons start shown or hidden; the two
        // branches between them cover both results.
        if(BasicMethods.load_QuestionMarks_Visibility(getContext()))
        {
            show_question_marks();
        }
        else if(!BasicMethods.load_QuestionMarks_Visibility(getContext()))
        {
            hide_question_marks();
        }

    }

    public void set_ConnectionStatus(int value)
    {
        // Only 1 changes the label, to green "connected" text; any other value leaves whatever
        // text and colour were there before.
        if(value == 1)
        {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }

    public void hide_question_marks()
    {
        // GONE also removes the space each help button took, so the layout closes up. This list
        // and the one in show_question_marks name the same 23 buttons and must stay in step.
        btn_Divider_Question.setVisibility(View.GONE);
        btn_TuningTimer_Slider_Question.setVisibility(View.GONE);
        btn_Temporary_Question.setVisibility(View.GONE);
        btn_Always_Question.setVisibility(View.GONE);
        btn_TuningActivation_Select_Question.setVisibility(View.GONE);
        btn_TuningActivation_Light_Question.setVisibility(View.GONE);
        btn_TuningActivation_Walk_Question.setVisibility(View.GONE);
        btn_TuningActivation_ModeOff_Question.setVisibility(View.GONE);
        btn_SpeedToDivide_Question.setVisibility(View.GONE);
        btn_WheelSize_Question.setVisibility(View.GONE);
        btn_ShowRealValues_Question.setVisibility(View.GONE);
        btn_EBikeDisplayOffset_Question.setVisibility(View.GONE);
        btn_Visibility_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Select_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Walk_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_ModeOff_Question.setVisibility(View.GONE);
        btn_PIN_Question.setVisibility(View.GONE);
        btn_ModuleName_Question.setVisibility(View.GONE);
        btn_TrollMode_Slider_Question.setVisibility(View.GONE);
        btn_Afterrun_Status_Question.setVisibility(View.GONE);
        btn_Afterrun_Auto_Question.setVisibility(View.GONE);
        btn_Unlock_MaxSpeed_Question.setVisibility(View.GONE);
    }

    public void show_question_marks()
    {
        // VISIBLE puts back every button that hide_question_marks removed. A help button added to
        // only one of the two lists would stay stuck in one state.
        btn_Divider_Question.setVisibility(View.VISIBLE);
        btn_TuningTimer_Slider_Question.setVisibility(View.VISIBLE);
        btn_Temporary_Question.setVisibility(View.VISIBLE);
        btn_Always_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Select_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Walk_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_ModeOff_Question.setVisibility(View.VISIBLE);
        btn_SpeedToDivide_Question.setVisibility(View.VISIBLE);
        btn_WheelSize_Question.setVisibility(View.VISIBLE);
        btn_ShowRealValues_Question.setVisibility(View.VISIBLE);
        btn_EBikeDisplayOffset_Question.setVisibility(View.VISIBLE);
        btn_Visibility_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Select_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Walk_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_ModeOff_Question.setVisibility(View.VISIBLE);
        btn_PIN_Question.setVisibility(View.VISIBLE);
        btn_ModuleName_Question.setVisibility(View.VISIBLE);
        btn_TrollMode_Slider_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Auto_Question.setVisibility(View.VISIBLE);
        btn_Unlock_MaxSpeed_Question.setVisibility(View.VISIBLE);
    }
}
