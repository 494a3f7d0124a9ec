/*
 * Builds and drives a settings screen fragment: onCreateView inflates the layout, binds every
 * control in initControls and then tells the host activity that the "Settings" view exists. Seek
 * bar listeners turn raw progress into label text, some after adding a fixed offset that the
 * matching public setters subtract again. Plus and minus buttons step eight levels held as static
 * fields in BasicMethods, each kept in 0..10, and redraw the affected labels. Public set_ methods,
 * reachable through the static mInstance, push values into switches, sliders and labels; they need
 * initControls to have run, because every view field is null before that. An unlock button counts
 * clicks and a Timer puts the count back to zero 20 s after the last one.
 */
package lordelin.sql.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.red_3.Red_3_Methods;

import java.util.Timer;
import java.util.TimerTask;

public class Red_Haibike_3_0_Settings_List extends Fragment {

    // Member Fields
    private Red_Haibike_3_0_Main_List mActivity;
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;

    private static final String TAG = Red_Haibike_3_0_Settings_List.class.getSimpleName();
    /**
     * Static handle on the fragment whose view was last created. It is set in onCreateView and
     * cleared in onDestroy, so code without a reference can reach the public setters. It is null
     * before the first onCreateView and after that fragment is destroyed, so callers must check it
     * before use.
     */
    public static Red_Haibike_3_0_Settings_List mInstance = null;

    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    // Layout Views
    private LinearLayout linLayoutSettings = null;
    private Context mContext;

    //Data Text Views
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
    private TextView txt_Battery_Value = null; // Accu Ladezustand %
    private TextView txt_BatteryCycles_Value = null;
    private TextView txt_KCAL_Value = null;
    private TextView txt_AverageBattPerKM_Value = null;
    private TextView txt_ModuleRange_Value = null;
    private TextView txt_MotorMode_Value = null;
    public TextView txt_PIN_Value = null;

    private TextView txt_Speed_Label = null;
    private TextView txt_RPM_Label = null;
    private TextView txt_Torque_Label = null;
    private TextView txt_UserPWR_Label = null;
    private TextView txt_MotorPWR_Label = null;
    private TextView txt_Current_Label = null;
    private TextView txt_Average_Label = null;
    private TextView txt_Max_Label = null;
    private TextView txt_Battery_Label = null; // Accu Ladezustand %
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

    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    public TextView txt_Tuning_Status = null;

    public TextView txt_Afterrun_Label = null;
    public TextView txt_Afterrun_Value = null;

    public TextView txt_TuningTimer_Counter_Label = null;
    public TextView txt_UnlockMaxSpeed_Label = null;

    // Switches
    private Switch sw_Settings = null;

    // Buttons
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
    public Button btn_VisibilityActivation_ModeHigh_Minus = null;
    public Button btn_VisibilityActivation_ModeHigh_Plus = null;
    public Button btn_VisibilityActivation_ModeOff_Minus = null;
    public Button btn_VisibilityActivation_ModeOff_Plus = null;
    public Button btn_VisibilityActivation_Light_Minus = null;
    public Button btn_VisibilityActivation_Light_Plus = null;
    public Button btn_VisibilityActivation_Walk_Minus = null;
    public Button btn_VisibilityActivation_Walk_Plus = null;

    public Button btn_VisibilityActivation_Reset = null;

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


    //SeekBars
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_TuningTimer = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_SpeedOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;

    /**
     * Holds the one pending 20-second reset task for the unlock click counter. Each click cancels
     * it and replaces it, so a reset from an older click can never cut a newer run of clicks
     * short.
     */
    Timer unlockmaxspeed_timer;
    /**
     * Click count shown on the unlock button. Clicks increase it on the UI thread, and the timer
     * thread writes it back to zero once no click has come for 20 s.
     */
    private int unlock_maxspeed_counter = 0;

    /**
     * Root of the inflated layout, assigned in onCreateView. initControls finds every child view
     * through it, so it must be set before initControls runs.
     */
    View view;

    /**
     * The progress goes to the label helper unchanged, so the slider position and the offset value
     * are the same number. set_SpeedOffset writes that same number back with setProgress.
     * onProgressChanged fires both for user drags and for setProgress calls that change the value,
     * so the label follows both sources.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedOffset = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Listener for the anti-theft timer seek bar. It formats the raw progress with the anti-theft
     * label helper, using the same scale that set_AntiTheft passes to setProgress, so the label
     * matches whichever side moved the thumb.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TrollMode = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };

    /**
     * The raw progress is the visibility value itself, with no offset. That matches
     * setVisibilitySlider, which passes its argument straight to setProgress.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            String Label = BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), progress);
            txt_Visibility_Label.setText(Label);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };



    /**
     * Seek bar progress starts at 0, but wheel sizes here start at 150, so the listener shifts
     * every position up by 150 before formatting. Progress 0 is labelled as 150 and progress 60 as
     * 210.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This +150 must stay equal to the -150 in setWheelSizeSlider. If only one side
            // changes, the label and the size written to the slider drift apart by the difference.
            int current_wheel_size = progress + 150;
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), current_wheel_size));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };

    /**
     * Divider positions are shifted up by 15. With the maximum of 18 set while max speed is
     * locked, labels run from 15 to 33; with the unlocked maximum of 30 they run from 15 to 45.
     * setDivider subtracts the same 15.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Unlike the other label helpers here, get_String_Divider takes the value first and
            // the context second.
            txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(progress + 15, mActivity.getContext()));
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };

    /**
     * The speed slider is shifted by BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, so progress 0 shows
     * that minimum speed and each step adds one. setSpeedToDivide subtracts the same constant when
     * it positions the thumb.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, 0));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };

    /**
     * The tuning-timer progress is formatted as is, the same raw scale set_TuningTimer writes into
     * the bar. The slider and the label therefore agree whether the user or the host moved it.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };

    private View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener btnSetPINListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnAlwaysOnListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnAlwaysOffListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnTemporaryOnListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnTemporaryOffListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnTuningTimerOnListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnTuningTimerOffListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnTuningModeDivideListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnTuningModeFreezeListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_WorkshopMode_On_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_WorkshopMode_Off_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btnVisibilityActivationResetListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_TuningActivation_Reset_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_Reset_Speedo_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Raises the static mode-high tuning level by one but stops at 10; a click at 10 leaves it at
     * 10 and still redraws the labels. The level lives in BasicMethods, not in this fragment, so
     * it survives the fragment being recreated and any other reader of BasicMethods sees it.
     */
    private OnClickListener btnTuningActivationModeHighPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationModeHigh < 10) BasicMethods.dTuningActivationModeHigh++;
            TuningActivation();
        }
    };

    /**
     * Lowers the same level but stops at 0, so 1 becomes 0 and a further click keeps 0. Because
     * the label redraw runs on every click, the screen matches the stored value even when the
     * click changes nothing.
     */
    private OnClickListener btnTuningActivationModeHighMinusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationModeHigh > 0) BasicMethods.dTuningActivationModeHigh--;
            TuningActivation();
        }
    };

    /**
     * Raises the static mode-off tuning level with the same ceiling of 10; from 4 one click gives
     * 5, and from 10 nothing changes.
     */
    private OnClickListener btnTuningActivationModeOffPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationModeOff < 10) BasicMethods.dTuningActivationModeOff++;
            TuningActivation();
        }
    };

    /**
     * Lowers the mode-off tuning level to no less than 0. Going down from 3 takes three clicks to
     * reach 0, and a fourth leaves it there.
     */
    private OnClickListener btnTuningActivationModeOffMinusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationModeOff > 0) BasicMethods.dTuningActivationModeOff--;
            TuningActivation();
        }
    };


    /**
     * Raises the light tuning level, capped at 10 like the other tuning levels, then redraws all
     * four tuning labels.
     */
    private OnClickListener btnTuningActivationLightPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationLight < 10) BasicMethods.dTuningActivationLight++;
            TuningActivation();
        }
    };

    /**
     * Lowers the light tuning level, floored at 0; the check comes before the decrement, so the
     * stored int never goes negative.
     */
    private OnClickListener btnTuningActivationLightMinusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationLight > 0) BasicMethods.dTuningActivationLight--;
            TuningActivation();
        }
    };

    /**
     * Raises the walk tuning level, with the same 0..10 range as the other three tuning levels.
     */
    private OnClickListener btnTuningActivationWalkPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationWalk < 10) BasicMethods.dTuningActivationWalk++;
            TuningActivation();
        }
    };

    /**
     * Lowers the walk tuning level, stopping at 0; from 0 the click only redraws the labels.
     */
    private OnClickListener btnTuningActivationWalkMinusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dTuningActivationWalk > 0) BasicMethods.dTuningActivationWalk--;
            TuningActivation();
        }
    };

    /**
     * Rewrites all four tuning-activation labels from the static BasicMethods values, not only the
     * one just clicked, so the whole section shows the stored state. Mode-high and mode-off text
     * comes from Red_3_Methods, light and walk text from BasicMethods. getContext here is the
     * override that returns the host's context.
     */
    private void TuningActivation(){
        txt_TuningActivation_ModeHigh_Label.setText(Red_3_Methods.get_String_Level_High(getContext(), BasicMethods.dTuningActivationModeHigh));
        txt_TuningActivation_ModeOff_Label.setText(Red_3_Methods.get_String_Level_Off(getContext(), BasicMethods.dTuningActivationModeOff));
        txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dTuningActivationLight));
        txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), BasicMethods.dTuningActivationWalk));
    }

    /**
     * Raises the static mode-high visibility level, capped at 10. The eight visibility buttons
     * keep their own four fields, separate from the tuning levels, though with the same 0..10
     * range.
     */
    private OnClickListener btnVisibilityActivationModeHighPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationModeHigh < 10) BasicMethods.dVisibilityActivationModeHigh++;
            VisibilityActivation();
        }
    };

    /**
     * Lowers the mode-high visibility level, floored at 0; from 2, two clicks reach 0 and further
     * clicks keep it there.
     */
    private OnClickListener btnVisibilityActivationModeHighMinusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationModeHigh > 0) BasicMethods.dVisibilityActivationModeHigh--;
            VisibilityActivation();
        }
    };

    /**
     * Raises the mode-off visibility level by one up to 10, then redraws every visibility label.
     */
    private OnClickListener btnVisibilityActivationModeOffPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationModeOff < 10) BasicMethods.dVisibilityActivationModeOff++;
            VisibilityActivation();
        }
    };

    /**
     * Lowers the mode-off visibility level, never below 0, so the level stays within 0..10
     * whatever the click order.
     */
    private OnClickListener btnVisibilityActivationModeOffMinusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationModeOff > 0) BasicMethods.dVisibilityActivationModeOff--;
            VisibilityActivation();
        }
    };

    /**
     * Raises the light visibility level, capped at 10; from 9 one click gives 10 and the next
     * leaves 10.
     */
    private OnClickListener btnVisibilityActivationLightPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationLight < 10) BasicMethods.dVisibilityActivationLight++;
            VisibilityActivation();
        }
    };

    /**
     * Lowers the light visibility level, floored at 0, then redraws the visibility section.
     */
    private OnClickListener btnVisibilityActivationLightMinusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationLight > 0) BasicMethods.dVisibilityActivationLight--;
            VisibilityActivation();
        }
    };

    /**
     * Raises the walk visibility level up to the ceiling of 10 shared by all eight step buttons.
     */
    private OnClickListener btnVisibilityActivationWalkPlusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationWalk < 10) BasicMethods.dVisibilityActivationWalk++;
            VisibilityActivation();
        }
    };

    /**
     * Lowers the walk visibility level to no less than 0 and redraws the four visibility labels.
     */
    private OnClickListener btnVisibilityActivationWalkMinusListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.dVisibilityActivationWalk > 0) BasicMethods.dVisibilityActivationWalk--;
            VisibilityActivation();
        }
    };

    /**
     * Redraws the four visibility labels from their static fields. The light and walk lines reuse
     * the tuning-activation label helpers, so equal levels read the same in both sections.
     */
    private void VisibilityActivation(){
        txt_VisibilityActivation_ModeHigh_Label.setText(Red_3_Methods.get_String_Level_High(getContext(), BasicMethods.dVisibilityActivationModeHigh));
        txt_VisibilityActivation_ModeOff_Label.setText(Red_3_Methods.get_String_Level_Off(getContext(), BasicMethods.dVisibilityActivationModeOff));
        txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dVisibilityActivationLight));
        txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), BasicMethods.dVisibilityActivationWalk));
    }

    private OnClickListener btn_AntiTheftOn_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_AntiTheftOff_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_Afterrun_Start_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_Afterrun_Stop_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_Afterrun_Auto_On_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener btn_Afterrun_Auto_Off_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Counts clicks on the unlock button and shows the count on the button itself. Each click also
     * restarts a 20-second window, so the count only keeps growing while clicks come less than 20
     * s apart.
     */
    private OnClickListener btn_Unlock_MaxSpeed_Listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            unlock_maxspeed_counter++;
            // The label is the localized unlock text, a colon and the count; after three quick
            // clicks it ends in ": 3".
            String Label = mActivity.getResources().getText(R.string.unlock) + ": " + unlock_maxspeed_counter;
            btn_Unlock_MaxSpeed.setText(Label);
            int current_dec = unlock_maxspeed_counter;

            // Counter falls back to zero after 20 s without a further click
            if (unlockmaxspeed_timer != null)
                unlockmaxspeed_timer.cancel();
            unlockmaxspeed_timer = null;
            // A fresh Timer is needed because a java.util.Timer that has been cancelled throws
            // IllegalStateException on any further schedule call.
            unlockmaxspeed_timer = new Timer();
            unlockmaxspeed_timer.schedule(new TimerTask() {
                @Override
                public void run()
                {
                    // This reset runs on the Timer's own background thread, 20000 ms after the
                    // last click. The label is built there and only the setText is posted to the
                    // UI thread.
                    unlock_maxspeed_counter = 0;
                    // Built the same way as the click label, so after the reset the button reads
                    // the unlock text followed by ": 0".
                    String Label = mActivity.getResources().getText(R.string.unlock) + ": " + unlock_maxspeed_counter;
                    // This runs on the Timer's thread; views may only be changed on the UI thread.
                    mActivity.runOnUiThread(() -> btn_Unlock_MaxSpeed.setText(Label));
                }
            }, 20000);
        }
    };

    /**
     * Each help button gets a listener like this one. It asks Red_3_Methods.Question_Alerts for a
     * dialog built from a fixed key string and shows it right away; only the key differs between
     * the listeners. The context comes from the overridden getContext, so the fragment's view must
     * already have been created.
     */
    private View.OnClickListener btn_Divider_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Divider_Question_Red_3_Haibike").show();
        }
    };

    private View.OnClickListener btn_TuningTimer_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningTimer_Question_Red_3_Bosch").show();
        }
    };

    private View.OnClickListener btn_Temporary_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Temporary_Question_Red_3_Haibike").show();
        }
    };

    private View.OnClickListener btn_Always_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Always_Question_Red_3_Haibike").show();
        }
    };

    /**
     * initControls attaches this listener to the tuning-activation select help button, not to a
     * button named after this field.
     */
    private View.OnClickListener btn_TuningActivation_ModeTurbo_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_ModeHigh_Question_Red_3_Haibike").show();
        }
    };

    private View.OnClickListener btn_TuningActivation_ModeOff_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_ModeOff_Question_Red_3_Bosch").show();
        }
    };

    private View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Light_Question_Red_3_Haibike").show();
        }
    };

    private View.OnClickListener btn_TuningActivation_Walk_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Walk_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private View.OnClickListener btn_SpeedToDivide_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_SpeedToDivide_Question_Red_3_Bosch").show();
        }
    };

    private View.OnClickListener btn_WheelSize_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_WheelSize_Question_Red_3_Haibike").show();
        }
    };

    /**
     * initControls attaches this to the show-real-values help button, the same pair of buttons
     * that set_WorkshopMode highlights.
     */
    private View.OnClickListener btn_WorkshopMode_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_WorkshopMode_Question_Red_3_Bosch").show();
        }
    };

    /**
     * Attached to the display-offset help button, which belongs to the speed-offset slider bound
     * under the display-offset ids.
     */
    private View.OnClickListener btn_SpeedOffset_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_SpeedOffset_Red_3_Bosch").show();
        }
    };

    private View.OnClickListener btn_Visibility_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Visibility_Question_Red_3_Bosch").show();
        }
    };

    /**
     * Attached in initControls to the visibility-combination select help button.
     */
    private View.OnClickListener btn_VisibilityCombination_ModeTurbo_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_ModeHigh_Question_Red_3_Haibike").show();
        }
    };

    private View.OnClickListener btn_VisibilityCombination_ModeOff_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_ModeOff_Question_Red_3_Bosch").show();
        }
    };

    private View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Light_Question_Red_3_Haibike").show();
        }
    };

    private View.OnClickListener btn_VisibilityCombination_Walk_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_Walk_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private View.OnClickListener btn_PIN_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_PIN_Question_Red_3_Bosch").show();
        }
    };

    private View.OnClickListener btn_ModuleName_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_ModuleName_Question_Red_3_Bosch").show();
        }
    };

    /**
     * Attached to the anti-theft timer slider's help button.
     */
    private View.OnClickListener btn_TrollMode_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TrollMode_Question_Red_3_Haibike").show();
        }
    };

    /**
     * Attached to the after-run status help button that sits beside the start and stop buttons.
     */
    private View.OnClickListener btn_Afterrun_Manual_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Afterrun_Manual_Question_Red_3_Haibike").show();
        }
    };

    private View.OnClickListener btn_Afterrun_Auto_Question_OnClick_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Afterrun_Auto_Question_Red_3_Haibike").show();
        }
    };

    private View.OnClickListener btn_Unlock_MaxSpeed_Question_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Unlock_MaxSpeed_Red_3_Bosch").show();
        }
    };

    /**
     * The order matters: the fragment publishes itself, finds its host, inflates, binds the
     * controls, and only then notifies the host. Every view field stays null until initControls
     * has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mInstance is published before the views are bound. Code going through it must not call
        // the setters until onCreateView has returned.
        mInstance = this;
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        // The typed reference is needed for onViewInflated and for the resource lookups in the
        // setters.
        mActivity = (Red_Haibike_3_0_Main_List) getActivity();

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.red_haibike_3_0_settings, container, false);
        // Must come after the inflate, because initControls reads the view field.
        initControls();
        // Called last, so every control is bound and has its listener before the host learns that
        // the "Settings" view exists.
        mActivity.onViewInflated("Settings");
        return view;
    }

    /**
     * Overrides Fragment.getContext, so every getContext() call in this class, including the help
     * dialogs and the question-mark preference, uses the host's context. It works only after
     * onCreateView has set mActivity; before that mActivity is null and the call throws
     * NullPointerException.
     */
    @Override
    public Context getContext() {
        return mActivity.getContext();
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
        // mInstance is cleared only if it still points to this object. A newer instance that has
        // already replaced it keeps its handle when an older one is destroyed.
        if (mInstance == this) mInstance = null;

    }

    /**
     * Joins the two counts with " | "; a call with 3 and 10 shows "3 | 10".
     */
    public void set_TuningTimerLabel(int dCounter, int dMaxCounter)
    {
        String Label = dCounter + " | " + dMaxCounter;
        txt_TuningTimer_Counter_Label.setText(Label);
    }

    /**
     * Moves the tuning-timer slider and also writes the label directly, because the listener does
     * not redraw it when the progress does not change. It then re-applies the stored dAlways so
     * the Always buttons are redrawn. setAlways reads BasicMethods.dTuningTimer, not dSetting, so
     * the grey state depends on whatever that field holds at this moment.
     */
    public void set_TuningTimer(int dSetting)
    {
        sb_TuningTimer.setProgress(dSetting);
        txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(), dSetting));
        setAlways(BasicMethods.dAlways);
    }

    /**
     * Only the exact value 102 counts as unlocked. It widens the divider slider to 30 steps, shows
     * the unlocked text, and disables the unlock button so it can no longer count clicks. Any
     * other value sets the locked range of 18 and the locked label, and leaves the button's text
     * and enabled state as they were.
     */
    public void set_Unlock_MaxSpeed(int dSetting)
    {
        if (dSetting == 102)
        {
            // With a maximum of 30 and the +15 shift in the divider listener, the highest
            // selectable divider becomes 45, against 33 while locked.
            sb_Divider.setMax(30);
            txt_UnlockMaxSpeed_Label.setText(mActivity.getResources().getString(R.string.max_speed_unlocked));
            btn_Unlock_MaxSpeed.setText(mActivity.getResources().getString(R.string.unlocked));
            btn_Unlock_MaxSpeed.setEnabled(false);
        } else {
            // Lowering the maximum to 18 makes SeekBar clamp a larger current progress down to 18.
            // Setting the unlock state before calling setDivider keeps a high divider from being
            // cut off.
            sb_Divider.setMax(18);
            txt_UnlockMaxSpeed_Label.setText(mActivity.getResources().getString(R.string.max_speed_not_unlocked));
        }
    }
    /**
     * Only 1 switches automatic after-run on. Every other value, 0 or anything unexpected,
     * highlights the off button, so exactly one of the pair is always highlighted.
     */
    public void set_Afterrun_Auto(int dAfterrunAuto )
    {
        if (dAfterrunAuto == 1)
        {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_On);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_Off);
        } else {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_Off);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_On);
        }
    }

    /**
     * Same pattern for the start and stop buttons: 1 highlights start, and any other value
     * highlights stop and dims start.
     */
    public void set_Afterrun_Button(int dAfterrunButton)
    {
        if (dAfterrunButton == 1)
        {
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        } else {
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }


    /**
     * The three status views switch background together: any value of 100 or more gives dark gray,
     * anything lower black. 100 is dark gray and 99 is black.
     */
    public void setHeadlightStatus( int dLightMode )
    {
        if (dLightMode >= 100)
        {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        } else {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Stores the value in BasicMethods.dTemporary before redrawing, so other readers of
     * BasicMethods see the value shown here. 149 highlights the off button and 150 the on button.
     */
    public void setTemporary(int dTemporary)
    {
        BasicMethods.dTemporary = dTemporary;

        if (dTemporary < 150)
        {
            BasicMethods.setButtonActivated(btn_Temporary_Off);
            BasicMethods.setButtonDeactivated(btn_Temporary_On);
        } else {
            BasicMethods.setButtonDeactivated(btn_Temporary_Off);
            BasicMethods.setButtonActivated(btn_Temporary_On);
        }
    }

    // Kein Tuning wenn Wert < 150
    public void setTuningStatusLabel(int dTuning)
    {
        // The threshold is the same 150 as in setTemporary. 149 shows the off text in red and 150
        // the on text in green.
        if (dTuning < 150)
        {
            String Label = mActivity.getResources().getString(R.string.tuning_aus);
            txt_Tuning_Status.setText(Label);
            txt_Tuning_Status.setTextColor(Color.RED);
        } else {
            String Label = mActivity.getResources().getString(R.string.tuning_an);
            txt_Tuning_Status.setText(Label);
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * dA is always stored in BasicMethods.dAlways, even while the buttons are greyed. A later
     * set_TuningTimer, which calls setAlways again, can then restore the right highlight once the
     * stored tuning timer is 0.
     */
    public void setAlways(int dA)
    {
        BasicMethods.dAlways = dA;
        // A non-zero tuning timer greys both Always buttons, whatever dA is.
        if (BasicMethods.dTuningTimer == 0)
        {
            // Only 0 and 1 change the highlight. Any other dA is stored but leaves both buttons as
            // they were.
            if (dA == 0)
            {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            } else if (dA == 1) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        } else {
            BasicMethods.setButtonGray(btn_Always_Off);
            BasicMethods.setButtonGray(btn_Always_On);
        }
    }

    /**
     * 0 highlights the off button and 1 the on button; any other value changes neither, so the
     * previous highlight stays.
     */
    public void set_WorkshopMode( int dWorkshopMode )
    {
        if (dWorkshopMode == 0) // Aus
        {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        } else if (dWorkshopMode == 1) // An
        {
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    /**
     * The label is written before the slider moves. If setProgress changes the value, the listener
     * rewrites the same text from the same number, so the order has no visible effect.
     */
    public void set_SpeedOffset(int dSpeedOffset)
    {
        txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(), dSpeedOffset));
        sb_SpeedOffset.setProgress(dSpeedOffset);
    }

    /**
     * The slider listener and setSpeedToDivide both produce their label here, so a given speed
     * always reads the same whichever path set it.
     */
    private String getStringForSpeedToDivideSlider(int SpeedToDivide, int dSetting1Offset) {
        return Red_3_Methods.get_String_SpeedToDivide_Label(mActivity.getContext(), SpeedToDivide);
    }

    /**
     * Undoes the +150 shift of the wheel-size listener: a size of 210 puts the thumb at 60.
     * SeekBar clamps progress to 0..max, so a size below 150 leaves the thumb at 0 while the label
     * still shows the passed size.
     */
    public void setWheelSizeSlider(int dWheelSize)
    {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), dWheelSize));
        sb_WheelSize.setProgress(dWheelSize-150);
    }

    /**
     * For any value, zero included, the anti-theft slider gets the raw value and the label is
     * formatted from it, on the same scale the anti-theft listener uses.
     */
    public void set_AntiTheft(int dAntiTheft)
    {
        if (dAntiTheft == 0)
        {
            sb_AntiTheft_Timer.setProgress(dAntiTheft);
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), dAntiTheft));
        } else {
            sb_AntiTheft_Timer.setProgress(dAntiTheft );
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), dAntiTheft));
        }
    }

    /**
     * Subtracts the slider's base speed, so a speed equal to
     * BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE puts the thumb at 0. A speed below that constant
     * gives a negative progress, which SeekBar clamps to 0.
     */
    public void setSpeedToDivide(int SpeedToDivide,int dSetting1Offset)
    {
        sb_SpeedToDivide.setProgress((SpeedToDivide - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE) );
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(SpeedToDivide,dSetting1Offset));
    }
    /**
     * The value goes to setProgress unchanged, since the visibility slider has no offset; the
     * label is also written directly for the case where the progress stays the same.
     */
    public void setVisibilitySlider(int dVisibility)
    {
        sb_Visibility.setProgress(dVisibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), dVisibility));
    }
    /**
     * Subtracts the divider listener's shift of 15, so a divider of 20 gives progress 5. A divider
     * above what the current maximum allows (33 when locked) is clamped by the slider while the
     * label keeps the passed number.
     */
    public void setDivider(int dDivider)
    {
        sb_Divider.setProgress(dDivider-15);
        txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(dDivider, mActivity.getContext()));
    }
    /**
     * Finds each control in the inflated view, then attaches listeners, then binds and wires the
     * help buttons, and last shows or hides them. Every id must exist in the layout: findViewById
     * returns null for a missing one, and the first listener call on it throws
     * NullPointerException.
     */
    private void initControls() {
        this.linLayoutSettings = (LinearLayout) view.findViewById(R.id.linLayout_Settings);

        this.sw_Settings = (Switch) view.findViewById(R.id.sw_Settings);

        //DataText Views
        this.txt_Divider_Label = (TextView) view.findViewById(R.id.txt_Divider_Label);
        this.txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        this.txt_WheelSize_Label = (TextView) view.findViewById(R.id.txt_WheelSize_Label);
        this.txt_Visibility_Label = (TextView) view.findViewById(R.id.txt_Visibility_Label);
        this.txt_Speed_Label = (TextView) view.findViewById(R.id.txt_Speed_Label);
        this.txt_RPM_Label = (TextView) view.findViewById(R.id.txt_RPM_Label);
        this.txt_Torque_Label = (TextView) view.findViewById(R.id.txt_Torque_Label);
        this.txt_UserPWR_Label = (TextView) view.findViewById(R.id.txt_UserPWR_Label);
        this.txt_MotorPWR_Label = (TextView) view.findViewById(R.id.txt_MotorPWR_Label);
        this.txt_Current_Label = (TextView) view.findViewById(R.id.txt_Current_Label);
        this.txt_Average_Label = (TextView) view.findViewById(R.id.txt_AverageSpeed_Label);
        this.txt_Max_Label = (TextView) view.findViewById(R.id.txt_MaxSpeed_Label);
        this.txt_Battery_Label = (TextView) view.findViewById(R.id.txt_Battery_Label); // Accu Ladezustand %
        this.txt_ModuleRange_Label = (TextView) view.findViewById(R.id.txt_ModuleRange_Label);
        this.txt_Duration_Label = (TextView) view.findViewById(R.id.txt_Duration_Label);
        this.txt_BatteryCycles_Label = (TextView) view.findViewById(R.id.txt_BatteryCycles_Label);
        this.txt_KCAL_Label = (TextView) view.findViewById(R.id.txt_KCAL_Label);
        this.txt_Distance_Label = (TextView) view.findViewById(R.id.txt_Distance_Label);
        this.txt_TotalDistance_Label = (TextView) view.findViewById(R.id.txt_TotalDistance_Label);
        this.txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        // The speed-offset label is bound to the display-offset id in the layout, as is its slider
        // further down.
        this.txt_SpeedOffset_Label = (TextView) view.findViewById(R.id.txt_EbikeDisplayOffset_Label);

        this.txt_TuningActivation_ModeHigh_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        this.txt_TuningActivation_ModeOff_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        this.txt_TuningActivation_Light_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_Light_Label);
        this.txt_TuningActivation_Walk_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Label);

        this.txt_TuningActivation_ModeHigh_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        this.txt_TuningActivation_ModeOff_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        this.txt_TuningActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        this.txt_TuningActivation_Walk_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Counter);

        this.txt_VisibilityActivation_ModeHigh_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        this.txt_VisibilityActivation_ModeOff_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        this.txt_VisibilityActivation_Light_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        this.txt_VisibilityActivation_Walk_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Label);

        this.txt_VisibilityActivation_ModeHigh_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        this.txt_VisibilityActivation_ModeOff_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        this.txt_VisibilityActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        this.txt_VisibilityActivation_Walk_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Counter);

        this.txt_Troll_Label = (TextView) view.findViewById(R.id.txt_Troll_Label);

        this.txt_Afterrun_Label = (TextView) view.findViewById(R.id.txt_Afterrun_Label);
        this.txt_TuningTimer_Label = (TextView) view.findViewById(R.id.txt_TuningTimer_Label);
        this.txt_UnlockMaxSpeed_Label = (TextView) view.findViewById(R.id.txt_UnlockMaxSpeed_Label);

        this.txt_TuningTimer_Counter_Label = (TextView) view.findViewById(R.id.txt_TuningTimer_Counter_Label);

        this.txt_CurrentSpeed_Value = (TextView) view.findViewById(R.id.txt_CurrentSpeed_Value);
        this.txt_AverageSpeed_Value = (TextView) view.findViewById(R.id.txt_AverageSpeed_Value);
        this.txt_MaxSpeed_Value = (TextView) view.findViewById(R.id.txt_MaxSpeed_Value);
        this.txt_Distance_Value = (TextView) view.findViewById(R.id.txt_Distance_Value);
        this.txt_TotalDistance_Value = (TextView) view.findViewById(R.id.txt_TotalDistance_Value);
        this.txt_Duration_Value = (TextView) view.findViewById(R.id.txt_Duration_Value);
        this.txt_Battery_Value = (TextView) view.findViewById(R.id.txt_Battery_Value);
        this.txt_CurrentRPM_Value = (TextView) view.findViewById(R.id.txt_CurrentRPM_Value);
        this.txt_AverageRPM_Value = (TextView) view.findViewById(R.id.txt_AverageRPM_Value);
        this.txt_MaxRPM_Value = (TextView) view.findViewById(R.id.txt_MaxRPM_Value);

        this.txt_ModuleRange_Value = (TextView) view.findViewById(R.id.txt_ModuleRange_Value);
        this.txt_CurrentMotorPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentMotorPWR_Value);

        this.txt_AverageMotorPWR_Value = (TextView) view.findViewById(R.id.txt_AverageMotorPWR_Value);
        this.txt_MaxMotorPWR_Value = (TextView) view.findViewById(R.id.txt_MaxMotorPWR_Value);
        this.txt_BatteryCycles_Value = (TextView) view.findViewById(R.id.txt_BatteryCycles_Value);
        this.txt_KCAL_Value = (TextView) view.findViewById(R.id.txt_KCAL_Value);
        this.txt_CurrentTorque_Value = (TextView) view.findViewById(R.id.txt_CurrentTorque_Value);
        this.txt_AverageTorque_Value = (TextView) view.findViewById(R.id.txt_AverageTorque_Value);
        this.txt_MaxTorque_Value = (TextView) view.findViewById(R.id.txt_MaxTorque_Value);
        this.txt_CurrentUserPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentUserPWR_Value);
        this.txt_AverageUserPWR_Value = (TextView) view.findViewById(R.id.txt_AverageUserPWR_Value);
        this.txt_MaxUserPWR_Value = (TextView) view.findViewById(R.id.txt_MaxUserPWR_Value);

        this.txt_MotorMode_Value = (TextView) view.findViewById(R.id.txt_MotorMode_Value);
        this.txt_PIN_Value = (TextView) view.findViewById(R.id.txt_PIN_Value);
        this.txt_Afterrun_Value = (TextView) view.findViewById(R.id.txt_Afterrun_Value);

        // SeekBars
        this.sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        this.sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
        this.sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
        this.sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        // Same id pairing as the label above: the speed-offset seek bar is the display-offset
        // slider in the layout.
        this.sb_SpeedOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        this.sb_AntiTheft_Timer = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);
        this.sb_TuningTimer = (SeekBar) view.findViewById(R.id.sb_TuningTimer);

        // Buttons
        this.btn_TextZoomPlus = (Button) view.findViewById(R.id.btn_TextSizePlus);
        this.btn_TextZoomMinus = (Button) view.findViewById(R.id.btn_TextSizeMinus);
        this.btn_ResetView = (Button) view.findViewById(R.id.btn_ResetView);
        this.btn_SetModuleName = (Button) view.findViewById(R.id.btn_SetModuleName);
        this.btn_Temporary_On = (Button) view.findViewById(R.id.btn_Temporary_On);
        this.btn_Temporary_Off = (Button) view.findViewById(R.id.btn_Temporary_Off);
        this.btn_Always_On = (Button) view.findViewById(R.id.btn_Always_On);
        this.btn_Always_Off = (Button) view.findViewById(R.id.btn_Always_Off);

        this.btn_VisibilityActivation_ModeHigh_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
        this.btn_VisibilityActivation_ModeHigh_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
        this.btn_VisibilityActivation_ModeOff_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
        this.btn_VisibilityActivation_ModeOff_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
        this.btn_VisibilityActivation_Light_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        this.btn_VisibilityActivation_Light_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        this.btn_VisibilityActivation_Walk_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Walk_Minus);
        this.btn_VisibilityActivation_Walk_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Walk_Plus);

        this.btn_VisibilityActivation_Reset = (Button) view.findViewById(R.id.btn_VisibilityActivation_Reset);

        this.btn_TuningActivation_ModeHigh_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        this.btn_TuningActivation_ModeHigh_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);

        this.btn_TuningActivation_ModeOff_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        this.btn_TuningActivation_ModeOff_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Plus);

        this.btn_TuningActivation_Light_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        this.btn_TuningActivation_Light_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Plus);


        this.btn_TuningActivation_Walk_Minus = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Minus);
        this.btn_TuningActivation_Walk_Plus = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Plus);

        this.btn_TuningActivation_Reset = (Button) view.findViewById(R.id.btn_TuningActivation_Reset);

        this.btn_TuningMode_Divide = (Button) view.findViewById(R.id.btn_TuningMode_Divide);
        this.btn_TuningMode_Freeze = (Button) view.findViewById(R.id.btn_TuningMode_Freeze);
        this.btn_ShowRealValues_On = (Button) view.findViewById(R.id.btn_ShowRealValues_On);
        this.btn_ShowRealValues_Off = (Button) view.findViewById(R.id.btn_ShowRealValues_Off);

        this.btn_SetPin = (Button) view.findViewById(R.id.btn_SetPin);
        this.btn_Reset_Speedo = (Button) view.findViewById(R.id.btn_Reset_Speedo);

        this.btn_Afterrun_Auto_Off = (Button) view.findViewById(R.id.btn_Afterrun_Auto_Off);
        this.btn_Afterrun_Auto_On = (Button) view.findViewById(R.id.btn_Afterrun_Auto_On);
        // The start and stop fields map to ids that put the verb first; set_Afterrun_Button
        // highlights these two buttons.
        this.btn_Afterrun_Start = (Button) view.findViewById(R.id.btn_Start_Afterrun);
        this.btn_Afterrun_Stop = (Button) view.findViewById(R.id.btn_Stop_Afterrun);
        this.btn_Unlock_MaxSpeed = (Button) view.findViewById(R.id.btn_Unlock_MaxSpeed);

        this.txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        this.txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        this.txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

        // Listener
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_SpeedOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedOffset);
        sb_AntiTheft_Timer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TrollMode);
        sb_TuningTimer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TuningTimer);

        this.btn_SetModuleName.setOnClickListener(btnSetModuleNameListener);
        this.btn_Always_On.setOnClickListener(btnAlwaysOnListener);
        this.btn_Always_Off.setOnClickListener(btnAlwaysOffListener);
        this.btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        this.btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);

        // The show-real-values buttons use the listeners named for workshop mode, and
        // set_WorkshopMode highlights the same two buttons.
        this.btn_ShowRealValues_Off.setOnClickListener(btn_WorkshopMode_Off_Listener);
        this.btn_ShowRealValues_On.setOnClickListener(btn_WorkshopMode_On_Listener);

        // Each tuning step button gets its own listener, which clamps its level to 0..10 and then
        // redraws all four tuning labels.
        this.btn_TuningActivation_ModeHigh_Plus.setOnClickListener(btnTuningActivationModeHighPlusListener);
        this.btn_TuningActivation_ModeHigh_Minus.setOnClickListener(btnTuningActivationModeHighMinusListener);

        this.btn_TuningActivation_ModeOff_Minus.setOnClickListener(btnTuningActivationModeOffMinusListener);
        this.btn_TuningActivation_ModeOff_Plus.setOnClickListener(btnTuningActivationModeOffPlusListener);

        this.btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        this.btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        this.btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
        this.btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);


        // The visibility step buttons are wired the same way, each with its own listener that
        // clamps to 0..10 and redraws the four visibility labels.
        this.btn_VisibilityActivation_ModeHigh_Plus.setOnClickListener(btnVisibilityActivationModeHighPlusListener);
        this.btn_VisibilityActivation_ModeHigh_Minus.setOnClickListener(btnVisibilityActivationModeHighMinusListener);

        this.btn_VisibilityActivation_ModeOff_Minus.setOnClickListener(btnVisibilityActivationModeOffMinusListener);
        this.btn_VisibilityActivation_ModeOff_Plus.setOnClickListener(btnVisibilityActivationModeOffPlusListener);

        this.btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
        this.btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);
        this.btn_VisibilityActivation_Walk_Minus.setOnClickListener(btnVisibilityActivationWalkMinusListener);
        this.btn_VisibilityActivation_Walk_Plus.setOnClickListener(btnVisibilityActivationWalkPlusListener);

        this.btn_SetPin.setOnClickListener(btnSetPINListener);
        this.btn_VisibilityActivation_Reset.setOnClickListener(btnVisibilityActivationResetListener);
        this.btn_TuningActivation_Reset.setOnClickListener(btn_TuningActivation_Reset_Listener);
        this.btn_Afterrun_Auto_Off.setOnClickListener(btn_Afterrun_Auto_Off_Listener);
        this.btn_Afterrun_Auto_On.setOnClickListener(btn_Afterrun_Auto_On_Listener);
        this.btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        this.btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);
        // Attaches the click counter; set_Unlock_MaxSpeed later disables this button once it
        // receives 102.
        this.btn_Unlock_MaxSpeed.setOnClickListener(btn_Unlock_MaxSpeed_Listener);

        // Question Marks
        this.btn_Divider_Question = (Button) view.findViewById(R.id.btn_Divider_Question);
        this.btn_TuningTimer_Slider_Question = (Button) view.findViewById(R.id.btn_TuningTimer_Slider_Question);
        this.btn_Temporary_Question = (Button) view.findViewById(R.id.btn_Temporary_Question);
        this.btn_Always_Question = (Button) view.findViewById(R.id.btn_Always_Question);
        this.btn_TuningActivation_Select_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Select_Question);
        this.btn_TuningActivation_Light_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Question);
        this.btn_TuningActivation_Walk_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Question);
        this.btn_TuningActivation_ModeOff_Question = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Question);
        this.btn_SpeedToDivide_Question = (Button) view.findViewById(R.id.btn_SpeedToDivide_Question);
        this.btn_WheelSize_Question = (Button) view.findViewById(R.id.btn_WheelSize_Question);
        this.btn_ShowRealValues_Question = (Button) view.findViewById(R.id.btn_ShowRealValues_Question);
        this.btn_EBikeDisplayOffset_Question = (Button) view.findViewById(R.id.btn_EBikeDisplayOffset_Question);
        this.btn_Visibility_Question = (Button) view.findViewById(R.id.btn_Visibility_Question);
        this.btn_VisibilityCombination_Select_Question = (Button) view.findViewById(R.id.btn_VisibilityCombination_Select_Question);
        this.btn_VisibilityCombination_Light_Question = (Button) view.findViewById(R.id.btn_VisibilityCombination_Light_Question);
        this.btn_VisibilityCombination_Walk_Question = (Button) view.findViewById(R.id.btn_VisibilityCombination_Walk_Question);
        this.btn_VisibilityCombination_ModeOff_Question = (Button) view.findViewById(R.id.btn_VisibilityCombination_ModeOff_Question);
        this.btn_PIN_Question = (Button) view.findViewById(R.id.btn_PIN_Question);
        this.btn_ModuleName_Question = (Button) view.findViewById(R.id.btn_ModuleName_Question);
        this.btn_TrollMode_Slider_Question = (Button) view.findViewById(R.id.btn_TrollMode_Slider_Question);
        this.btn_Afterrun_Status_Question = (Button) view.findViewById(R.id.btn_Afterrun_Status_Question);
        this.btn_Afterrun_Auto_Question = (Button) view.findViewById(R.id.btn_Afterrun_Auto_Question);
        this.btn_Unlock_MaxSpeed_Question = (Button) view.findViewById(R.id.btn_Unlock_MaxSpeed_Question);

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

        // The boolean from BasicMethods.load_QuestionMarks_Visibility decides the starting state:
        // true shows every help button and false hides them all.
        if (BasicMethods.load_QuestionMarks_Visibility(getContext()))
        {
            this.show_question_marks();
        } else if (!BasicMethods.load_QuestionMarks_Visibility(getContext())) {
            this.hide_question_marks();
        }
    }

    // Connection status
    public void set_ConnectionStatus(int flag)
    {
        // Only flag 1 changes anything, setting the connected text in green. Any other flag leaves
        // the previous text and colour in place.
        if (flag == 1)
        {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * GONE takes each button out of the layout, so no empty space remains where it was. All 23
     * help buttons bound in initControls are covered, the same list that show_question_marks makes
     * visible.
     */
    public void hide_question_marks()
    {
        btn_Divider_Question.setVisibility(Button.GONE);
        btn_TuningTimer_Slider_Question.setVisibility(Button.GONE);
        btn_Temporary_Question.setVisibility(Button.GONE);
        btn_Always_Question.setVisibility(Button.GONE);
        btn_TuningActivation_Select_Question.setVisibility(Button.GONE);
        btn_TuningActivation_Light_Question.setVisibility(Button.GONE);
        btn_TuningActivation_Walk_Question.setVisibility(Button.GONE);
        btn_TuningActivation_ModeOff_Question.setVisibility(Button.GONE);
        btn_SpeedToDivide_Question.setVisibility(Button.GONE);
        btn_WheelSize_Question.setVisibility(Button.GONE);
        btn_ShowRealValues_Question.setVisibility(Button.GONE);
        btn_EBikeDisplayOffset_Question.setVisibility(Button.GONE);
        btn_Visibility_Question.setVisibility(Button.GONE);
        btn_VisibilityCombination_Select_Question.setVisibility(Button.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(Button.GONE);
        btn_VisibilityCombination_Walk_Question.setVisibility(Button.GONE);
        btn_VisibilityCombination_ModeOff_Question.setVisibility(Button.GONE);
        btn_PIN_Question.setVisibility(Button.GONE);
        btn_ModuleName_Question.setVisibility(Button.GONE);
        btn_TrollMode_Slider_Question.setVisibility(Button.GONE);
        btn_Afterrun_Status_Question.setVisibility(Button.GONE);
        btn_Afterrun_Auto_Question.setVisibility(Button.GONE);
        btn_Unlock_MaxSpeed_Question.setVisibility(Button.GONE);
    }

    /**
     * The counterpart of hide_question_marks for the same 23 buttons. initControls calls one of
     * the two at start-up, and because both are public other code can switch the help buttons
     * while the view exists.
     */
    public void show_question_marks()
    {
        btn_Divider_Question.setVisibility(Button.VISIBLE);
        btn_TuningTimer_Slider_Question.setVisibility(Button.VISIBLE);
        btn_Temporary_Question.setVisibility(Button.VISIBLE);
        btn_Always_Question.setVisibility(Button.VISIBLE);
        btn_TuningActivation_Select_Question.setVisibility(Button.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(Button.VISIBLE);
        btn_TuningActivation_Walk_Question.setVisibility(Button.VISIBLE);
        btn_TuningActivation_ModeOff_Question.setVisibility(Button.VISIBLE);
        btn_SpeedToDivide_Question.setVisibility(Button.VISIBLE);
        btn_WheelSize_Question.setVisibility(Button.VISIBLE);
        btn_ShowRealValues_Question.setVisibility(Button.VISIBLE);
        btn_EBikeDisplayOffset_Question.setVisibility(Button.VISIBLE);
        btn_Visibility_Question.setVisibility(Button.VISIBLE);
        btn_VisibilityCombination_Select_Question.setVisibility(Button.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(Button.VISIBLE);
        btn_VisibilityCombination_Walk_Question.setVisibility(Button.VISIBLE);
        btn_VisibilityCombination_ModeOff_Question.setVisibility(Button.VISIBLE);
        btn_PIN_Question.setVisibility(Button.VISIBLE);
        btn_ModuleName_Question.setVisibility(Button.VISIBLE);
        btn_TrollMode_Slider_Question.setVisibility(Button.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(Button.VISIBLE);
        btn_Afterrun_Auto_Question.setVisibility(Button.VISIBLE);
        btn_Unlock_MaxSpeed_Question.setVisibility(Button.VISIBLE);
    }

}
