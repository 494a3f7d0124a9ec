/*
 * Settings screen fragment that binds a layout of sliders, toggle buttons, counters and help
 * buttons, and turns user input into commands sent through the hosting Red_Giant_3_0_Main
 * activity. Input flows one way: slider releases and button clicks map a control's position to a
 * device value (some sliders add an offset such as 150 or 15) and call a send_..._COMMAND method
 * on the activity. The public set... methods flow the other way, letting the activity push
 * received values back into sliders, labels and button states. Several values live in static
 * fields of BasicMethods shared with the rest of the app, such as the activation counters, the max
 * and divide speeds, dAlways and dTuningTimer, and the listeners both read and change them.
 * onCreateView must run before anything else, because it sets mActivity, which getContext and
 * every label helper depend on, and it inflates the views that initControls looks up.
 */
package lordelin.red_3;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

/**
 * The hosting activity must be a Red_Giant_3_0_Main, because onCreateView casts getActivity() to
 * that type and a different host would fail the cast with a ClassCastException.
 */
public class Red_Giant_3_0_Settings extends Fragment {

    /**
     * Static handle to the live fragment. It is set in onCreateView and cleared in onDestroy only
     * if it still points here, so destroying an older instance does not wipe a newer one's
     * reference. It is null before the first view is created.
     */
    public static Red_Giant_3_0_Settings mInstance;
    private static final String TAG = Red_Giant_3_0_Settings.class.getSimpleName();
    /**
     * Root of the inflated layout. initControls looks up every widget from it, so it has to be
     * assigned before initControls runs.
     */
    View view;
    /**
     * Hosting activity, taken from getActivity() in onCreateView. Every command, dialog and
     * resource string in this fragment goes through it, so it is null, and unusable, until
     * onCreateView has run.
     */
    private Red_Giant_3_0_Main mActivity;
    private Context mContext;
    /**
     * Starts at 1. When set_Tuning_Activation_App_Flag sets it to 0, setTemporary and setAlways
     * gray out and disable their on/off buttons instead of showing state. A change only becomes
     * visible on the next call to one of those setters, not immediately.
     */
    private int tuning_activation_app_flag = 1;

    /**
     * Public widget references let the activity write to them directly. Each is filled by
     * initControls where it has a lookup there, and before onCreateView every one of them is null.
     */
    public TextView txt_PIN_Value = null;
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    public TextView txt_Tuning_Status = null;
    public TextView txt_Afterrun_Label = null;
    public TextView txt_Afterrun_Value = null;
    public TextView txt_TuningTimer_Counter_Label = null;
    public Button btn_VisibilityActivation_On_Off_Minus = null;
    public Button btn_VisibilityActivation_On_Off_Plus = null;
    public Button btn_VisibilityActivation_Light_Minus = null;
    public Button btn_VisibilityActivation_Light_Plus = null;
    public Button btn_VisibilityActivation_Walk_Minus = null;
    public Button btn_VisibilityActivation_Walk_Plus = null;
    public Button btn_VisibilityActivation_Reset = null;
    public Button btn_TuningActivation_On_Off_Minus = null;
    public Button btn_TuningActivation_On_Off_Plus = null;
    public Button btn_TuningActivation_Light_Minus = null;
    public Button btn_TuningActivation_Light_Plus = null;
    public Button btn_TuningActivation_Walk_Minus = null;
    public Button btn_TuningActivation_Walk_Plus = null;
    public Button btn_TuningActivation_Reset = null;
    public Button btn_TuningMode_Divide = null;
    public Button btn_TuningMode_Freeze = null;
    public Button btn_WorkShopMode_On = null;
    public Button btn_WorkShopMode_Off = null;

    public TextView txt_TuningActivation_ModeHigh_Label = null;
    public TextView txt_TuningActivation_Light_Label = null;
    public TextView txt_TuningActivation_On_Off_Label = null;
    public TextView txt_TuningActivation_Walk_Label = null;
    public TextView txt_VisibilityActivation_ModeHigh_Label = null;
    public TextView txt_VisibilityActivation_On_Off_Label = null;
    public TextView txt_VisibilityActivation_Light_Label = null;
    public TextView txt_VisibilityActivation_Walk_Label = null;
    public TextView txt_TuningActivation_ModeHigh_Counter = null;
    public TextView txt_TuningActivation_Light_Counter = null;
    public TextView txt_TuningActivation_On_Off_Counter = null;
    public TextView txt_TuningActivation_Walk_Counter = null;
    public TextView txt_VisibilityActivation_On_Off_Counter = null;
    public TextView txt_VisibilityActivation_ModeOff_Counter = null;
    public TextView txt_VisibilityActivation_Light_Counter = null;

    public TextView txt_VisibilityActivation_Walk_Counter = null;
    /**
     * Each slider writes formatted text into its own label here on every progress change,
     * including changes made from code through the set... methods.
     */
    private TextView txt_Divider_Label = null;
    private TextView txt_TuningTimer_Label = null;
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_SpeedOffset_Label = null;
    private TextView txt_Troll_Label = null;
    private Button btn_SetModuleName = null;
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
    private Button btn_SetPin = null;
    private Button btn_Afterrun_Start = null;
    private Button btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Auto_On = null;
    private Button btn_Afterrun_Auto_Off = null;
    /**
     * The help buttons below are all shown or all hidden together by show_question_marks and
     * hide_question_marks, based on a stored preference read in initControls.
     */
    private Button btn_Divider_Question = null;
    private Button btn_TuningTimer_Slider_Question = null;
    private Button btn_Temporary_Question = null;
    private Button btn_Always_Question = null;
    private Button btn_TuningActivation_Light_Question = null;
    private Button btn_TuningActivation_Walk_Question = null;
    private Button btn_TuningActivation_On_Off_Question = null;
    private Button btn_SpeedToDivide_Question = null;
    private Button btn_WheelSize_Question = null;
    private Button btn_WorkShopMode_Question = null;
    private Button btn_SpeedOffset_Question = null;
    private Button btn_Visibility_Question = null;
    private Button btn_VisibilityCombination_Light_Question = null;
    private Button btn_VisibilityCombination_Walk_Question = null;
    private Button btn_VisibilityCombination_On_Off_Question = null;
    private Button btn_PIN_Question = null;
    private Button btn_ModuleName_Question = null;
    private Button btn_TrollMode_Slider_Question = null;
    private Button btn_Afterrun_Status_Question = null;
    private Button btn_Afterrun_Auto_Question = null;
    /**
     * A slider's progress is its raw position, not the device value. Wheel size adds 150, the
     * divider adds 15 and the divide speed adds BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE.
     * Visibility, speed offset, anti-theft and tuning timer use the progress as is.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_TuningTimer = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_SpeedOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;
    /**
     * Updates the label while dragging but sends only when the finger lifts, so one drag produces
     * a single command. Programmatic setProgress from set_SpeedOffset also updates the label
     * through onProgressChanged, but it sends nothing, since onStopTrackingTouch only fires for
     * touch.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedOffset = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the raw progress without an offset, which matches set_SpeedOffset, since that
            // also uses the value directly as the progress.
            mActivity.send_SPEED_OFFSET_COMMAND(seekBar.getProgress());
        }
    };
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TrollMode = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label is shown for every position, including the ones below 10 that are sent as
            // 0 on release.
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releases below 10 are snapped to 0 before sending. For example, progress 7 sends 0
            // while progress 10 sends 10. Every nonzero send also shows the warning dialog, each
            // time, because no shown-flag is checked here.
            if (seekBar.getProgress() < 10) {
                mActivity.send_TROLL_MODE_COMMAND(0);
            } else {
                mActivity.send_TROLL_MODE_COMMAND(seekBar.getProgress());
                Red_3_Methods.Warning_Alerts(getContext(), "Listener_OnSeekBarChange_TrollMode").show();
            }
        }
    };
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label follows the raw progress, even when the release later sends a different
            // value.
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The first release below 5 shows the warning, stores the shown-flag and sends 5 in
            // place of the chosen value; for example, progress 2 sends 5. Once the flag is stored,
            // later releases below 5 send the raw value, such as 2. The slider itself stays where
            // it was released; only the value sent changes.
            if (seekBar.getProgress() < 5) {
                if (!BasicMethods.get_Alert_Shown_Flag("Listener_OnSeekBarChange_Visibility", getContext())) {
                    Red_3_Methods.Warning_Alerts(getContext(), "Listener_OnSeekBarChange_Visibility").show();
                    BasicMethods.set_Alert_Shown_Flag("Listener_OnSeekBarChange_Visibility", getContext());
                    mActivity.send_VISIBILITY_COMMAND(5);
                } else
                    mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
            } else
                mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 stands for 150. For example, progress 130 is shown as 280, the same value
            // onStopTrackingTouch sends.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), 150 + progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Uses the same offset of 150 as the label. setWheelSizeSlider subtracts 150 again, so
            // the two conversions stay inverse to each other.
            mActivity.send_WHEEL_SIZE_COMMAND(150 + seekBar.getProgress());
        }
    };
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label gets progress plus 15. For example, progress 10 displays a max speed of
            // 25.
            txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(progress + 15, mActivity.getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The max speed is sent first, so the divide-speed reset below, if any, follows it.
            mActivity.send_MAX_SPEED_COMMAND(seekBar.getProgress() + 15);
            // max speed at or below the divide speed: reset the divide speed
            if ((seekBar.getProgress() + 15) <= BasicMethods.dSpeedToDivide) {

                // Puts 200 ms between the max-speed command and the divide-speed command. The wait
                // happens inside the touch callback itself, so it completes before this method
                // returns.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt only prints its stack trace; the divide-speed command is still
                    // sent afterwards.
                    e.printStackTrace();
                }
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label shows progress plus DIVIDE_SPEED_AT_MIN_VALUE, the same value the release
            // compares and may send.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, 0));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A divide speed at or below the shared BasicMethods.dDivider is sent as chosen. Above
            // it, 10 is sent instead; for example, with dDivider at 25, a slider value of 30 sends
            // 10. The slider is not moved back here, so it keeps showing the chosen position until
            // setSpeedToDivide is called.
            if (seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE <= BasicMethods.dDivider) {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
            } else {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Updates the label for every position, including the positions that are sent as 0.
            txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Same snapping rule as the anti-theft slider: below 10 sends 0. For example, progress
            // 9 sends 0 and progress 12 sends 12. Unlike the anti-theft slider, no warning is
            // shown here.
            if (seekBar.getProgress() < 10) {
                mActivity.send_TUNING_TIMER_COMMAND(0);
            } else {
                mActivity.send_TUNING_TIMER_COMMAND(seekBar.getProgress());
            }
        }
    };
    /**
     * The module-name and PIN buttons only open dialogs owned by the activity; they send nothing
     * themselves.
     */
    private final View.OnClickListener btnSetModuleNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.show_Alert_ModuleName();
        }
    };
    private final View.OnClickListener btnSetPINListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.show_Alert_PIN();
        }
    };
    /**
     * The Always buttons send 1 or 0 without changing their own highlight. Their look only changes
     * when setAlways is called later.
     */
    private final View.OnClickListener btnAlwaysOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_ALWAYS_COMMAND(1);
        }
    };

    private final View.OnClickListener btnAlwaysOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_ALWAYS_COMMAND(0);
        }
    };

    /**
     * Temporary on sends 1 and off sends 0. As with Always, the highlight is repainted only
     * through setTemporary.
     */
    private final View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_TEMPORARY_COMMAND(1);
        }
    };

    private final View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_TEMPORARY_COMMAND(0);
        }
    };
    /**
     * Workshop mode on sends 1 and off sends 0. The button highlight comes from set_WorkshopMode.
     */
    private final View.OnClickListener btn_WorkshopMode_On_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mActivity.send_WORKSHOP_MODE_COMMAND(1);
        }
    };
    private final View.OnClickListener btn_WorkshopMode_Off_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_WORKSHOP_MODE_COMMAND(0);
        }
    };
    /**
     * The visibility reset sends 10 and the tuning reset below sends 9 to send_RESET_COMMAND.
     * Neither clears the shared activation counters in BasicMethods.
     */
    private final View.OnClickListener btnVisibilityActivationResetListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_RESET_COMMAND(10);
        }
    };
    private final View.OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_RESET_COMMAND(9);
        }
    };
    /**
     * The activation counters are clamped to 0..10: plus only raises a value below 10, and minus
     * only lowers a value above 0. The command is sent on every press, even when the clamp leaves
     * the value unchanged; for example, plus at 10 sends 10 again.
     */
    private final View.OnClickListener btnTuningActivationOnOffPlusListener = view -> {

        if (BasicMethods.dTuningActivationOnOff < 10) {
            // The new value is stored in the shared static field first, because TuningActivation
            // reads all three counters from BasicMethods rather than taking arguments.
            BasicMethods.dTuningActivationOnOff++;
        }
        TuningActivation();
    };

    private final View.OnClickListener btnTuningActivationOnOffMinusListener = view -> {

        if (BasicMethods.dTuningActivationOnOff > 0) {
            BasicMethods.dTuningActivationOnOff--;
        }
        TuningActivation();
    };

    /**
     * Same clamp and resend rule as the On/Off pair, applied to the Light counter.
     */
    private final View.OnClickListener btnTuningActivationLightPlusListener = view -> {


        if (BasicMethods.dTuningActivationLight < 10) {
            BasicMethods.dTuningActivationLight++;
        }
        TuningActivation();
    };
    private final View.OnClickListener btnTuningActivationLightMinusListener = view -> {

        if (BasicMethods.dTuningActivationLight > 0) {
            BasicMethods.dTuningActivationLight--;
        }
        TuningActivation();
    };

    /**
     * Same clamp and resend rule, applied to the Walk counter.
     */
    private final View.OnClickListener btnTuningActivationWalkPlusListener = view -> {

        if (BasicMethods.dTuningActivationWalk < 10) {
            BasicMethods.dTuningActivationWalk++;
        }
        TuningActivation();
    };

    private final View.OnClickListener btnTuningActivationWalkMinusListener = view -> {

        if (BasicMethods.dTuningActivationWalk > 0) {
            BasicMethods.dTuningActivationWalk--;
        }
        TuningActivation();
    };
    /**
     * The visibility counters use the same 0..10 clamp as the tuning counters, and they are
     * likewise sent on every press through VisibilityActivation.
     */
    private final View.OnClickListener btnVisibilityActivationOnOffPlusListener = view -> {

        if (BasicMethods.dVisibilityActivationOnOff < 10) {
            BasicMethods.dVisibilityActivationOnOff++;
        }
        VisibilityActivation();
    };

    private final View.OnClickListener btnVisibilityActivationOnOffMinusListener = view -> {

        if (BasicMethods.dVisibilityActivationOnOff > 0) {
            BasicMethods.dVisibilityActivationOnOff--;
        }
        VisibilityActivation();
    };

    private final View.OnClickListener btnVisibilityActivationLightPlusListener = view -> {


        // Stored in BasicMethods before VisibilityActivation reads it back together with the other
        // two visibility counters.
        if (BasicMethods.dVisibilityActivationLight < 10) {
            BasicMethods.dVisibilityActivationLight++;
        }
        VisibilityActivation();
    };
    private final View.OnClickListener btnVisibilityActivationLightMinusListener = view -> {

        if (BasicMethods.dVisibilityActivationLight > 0) {
            BasicMethods.dVisibilityActivationLight--;
        }
        VisibilityActivation();
    };

    /**
     * Same clamp and resend rule, applied to the visibility Walk counter.
     */
    private final View.OnClickListener btnVisibilityActivationWalkPlusListener = view -> {

        if (BasicMethods.dVisibilityActivationWalk < 10) {
            BasicMethods.dVisibilityActivationWalk++;
        }
        VisibilityActivation();
    };

    private final View.OnClickListener btnVisibilityActivationWalkMinusListener = view -> {

        if (BasicMethods.dVisibilityActivationWalk > 0) {
            BasicMethods.dVisibilityActivationWalk--;
        }
        VisibilityActivation();
    };
    /**
     * The first tap only shows the warning and stores the shown-flag, sending nothing. Later taps
     * send 146 together with the current BasicMethods.dAfterrunAuto, so the auto setting goes
     * along unchanged. The flag key is the same one the auto-on button uses, so seeing the warning
     * through either button unlocks both.
     */
    private final View.OnClickListener btn_Afterrun_Start_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!BasicMethods.get_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener", getContext())) {
                Red_3_Methods.Warning_Alerts(getContext(), "btn_Afterrun_Auto_On_Listener").show();
                BasicMethods.set_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener", getContext());
            } else {
                mActivity.send_AFTERRUN_COMMAND(146, BasicMethods.dAfterrunAuto);
            }
        }
    };
    private final View.OnClickListener btn_Afterrun_Stop_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Stop sends 72 with the current auto value and needs no warning first.
            mActivity.send_AFTERRUN_COMMAND(72, BasicMethods.dAfterrunAuto);
        }
    };
    private final View.OnClickListener btn_Afterrun_Auto_On_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Gated by the same shown-flag as the start button: the first tap warns, later taps
            // send (0, 1).
            if (!BasicMethods.get_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener", getContext())) {
                Red_3_Methods.Warning_Alerts(getContext(), "btn_Afterrun_Auto_On_Listener").show();
                BasicMethods.set_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener", getContext());
            } else {
                mActivity.send_AFTERRUN_COMMAND(0, 1);
            }
        }
    };
    private final View.OnClickListener btn_Afterrun_Auto_Off_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sends (72, 0) directly, without a warning.
            mActivity.send_AFTERRUN_COMMAND(72, 0);
        }
    };
    /**
     * Each help button opens a dialog from Red_3_Methods chosen by its key string. The key decides
     * which text appears.
     */
    private final View.OnClickListener btn_Divider_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_MaxSpeed").show();
    };
    private final View.OnClickListener btn_TuningTimer_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_TuningTimer").show();
    };
    private final View.OnClickListener btn_Temporary_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_Temporary").show();
    };
    private final View.OnClickListener btn_Always_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_Always").show();
    };
    private final View.OnClickListener btn_TuningActivation_On_Off_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_TuningActivation_On_Off").show();
    };
    private final View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_TuningActivation_Light").show();
    };
    private final View.OnClickListener btn_TuningActivation_Walk_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_TuningActivation_Walk").show();
    };
    private final View.OnClickListener btn_SpeedOffset_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_SpeedOffset").show();
    };
    private final View.OnClickListener btn_WheelSize_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_WheelSize").show();
    };
    private final View.OnClickListener btn_DivideSpeedAt_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_DivideSpeedAt").show();
    };
    private final View.OnClickListener btn_WorkshopMode_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_WorkshopMode").show();
    };

    /**
     * The order matters. mActivity must be set before initControls, because initControls calls
     * getContext, which goes through mActivity. onViewInflated is called last, so any setter the
     * activity calls from it finds the widgets already looked up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInstance = this;
        mActivity = (Red_Giant_3_0_Main) getActivity();
        view = inflater.inflate(R.layout.red_giant_3_0_settings, container, false);
		initControls();
        mActivity.onViewInflated("Settings");
        return view;
	}

    /**
     * Returns the activity's context rather than the fragment's own. This makes every dialog and
     * preference lookup here depend on mActivity, so calling it before onCreateView throws a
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

    /**
     * Clears mInstance only when it still points at this fragment, so a replacement created
     * earlier keeps its reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Shows both numbers separated by a bar; for example, (3, 60) displays "3 | 60".
     */
    public void set_TuningTimerLabel(int Counter, int dTuningTimer) {
        txt_TuningTimer_Counter_Label.setText(Counter + " | " + dTuningTimer);
    }

    /**
     * Moves the slider and label without sending anything, because onStopTrackingTouch only fires
     * for touch. It then re-runs setAlways with the stored dAlways, since the Always buttons are
     * grayed whenever BasicMethods.dTuningTimer is nonzero. It does not write dTuningTimer itself,
     * so the caller must update that field beforehand for the refresh to reflect the new timer.
     */
    public void set_TuningTimer(int value) {
        sb_TuningTimer.setProgress(value);
        txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(), value));
        setAlways(BasicMethods.dAlways);

    }

    /**
     * Only stores the flag. The Temporary and Always buttons change only on their next setter
     * call.
     */
    public void set_Tuning_Activation_App_Flag(int value) {
        tuning_activation_app_flag = value;
    }

    /**
     * A value of 1 highlights On; any other value, including 0 or an unexpected number, highlights
     * Off.
     */
    public void set_Afterrun_Auto(int value) {
        if (value == 1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_On);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_Off);
        } else {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_Off);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_On);
        }
    }

    /**
     * Same rule as set_Afterrun_Auto: 1 highlights Start and every other value highlights Stop.
     */
    public void set_Afterrun_Button(int Value) {
        if (Value == 1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        } else {
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }

    /**
     * Values of 100 or more give the three status labels a dark gray background; below that they
     * get black. For example, 100 gives dark gray and 99 gives black.
     */
    public void setHeadlightStatus(int dValue) {
        if (dValue >= 100) {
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
     * Stores the value in BasicMethods.dTemporary in every case, even while the buttons are
     * disabled. With the flag nonzero, 150 is the threshold: 149 highlights Off and 150 highlights
     * On.
     */
    public void setTemporary(int dTemporary) {
        BasicMethods.dTemporary = dTemporary;
        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        } else {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);
            if (dTemporary < 150) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);

            } else {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
            }
        }
    }

    /**
     * Uses the same threshold of 150 as setTemporary: 149 shows the "off" string in red, and 150
     * or more shows the "on" string in green.
     */
    public void setTuningStatusLabel(int dTuningStatus) {
        if (dTuningStatus < 150) {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        } else {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * With the flag at 0, the buttons are disabled and dAlways is not stored. Otherwise the value
     * is stored and both buttons are enabled. The on/off highlight is shown only while
     * dTuningTimer is 0; a running timer grays both buttons but leaves them enabled. Values other
     * than 0 and 1 leave the previous highlight in place.
     */
    public void setAlways(int dAlways) {
        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        } else {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);
            BasicMethods.dAlways = dAlways;
            if (BasicMethods.dTuningTimer == 0) {
                if (dAlways == 0) {
                    BasicMethods.setButtonActivated(btn_Always_Off);
                    BasicMethods.setButtonDeactivated(btn_Always_On);
                } else if (dAlways == 1) {
                    BasicMethods.setButtonDeactivated(btn_Always_Off);
                    BasicMethods.setButtonActivated(btn_Always_On);
                }
            } else {
                BasicMethods.setButtonGray(btn_Always_Off);
                BasicMethods.setButtonGray(btn_Always_On);
            }
        }
    }


    /**
     * Only 0 and 1 change the buttons; any other value leaves their previous highlight unchanged.
     */
    public void set_WorkshopMode(int dWorkshopMode) {
        if (dWorkshopMode == 0) {
            BasicMethods.setButtonActivated(btn_WorkShopMode_Off);
            BasicMethods.setButtonDeactivated(btn_WorkShopMode_On);
        } else if (dWorkshopMode == 1) {

            BasicMethods.setButtonDeactivated(btn_WorkShopMode_Off);
            BasicMethods.setButtonActivated(btn_WorkShopMode_On);
        }
    }

    /**
     * Progress is the raw offset, with no conversion in either direction.
     */
    public void set_SpeedOffset(int dSpeedOffset) {
        txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(), dSpeedOffset));
        sb_SpeedOffset.setProgress(dSpeedOffset);
    }

    /**
     * Only the value decides the text; the second parameter does not affect the result.
     */
    private String getStringForSpeedToDivideSlider(int value, int dMaxSpeed) {
        return Red_3_Methods.get_String_SpeedToDivide_Label(mActivity.getContext(), value);
    }

    /**
     * The inverse of the slider's +150 offset; for example, 280 sets progress 130. A value below
     * 150 gives a negative progress, which the SeekBar clamps to its minimum.
     */
    public void setWheelSizeSlider(int value) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), value));
        sb_WheelSize.setProgress(value - 150);
    }

    /**
     * Both branches set the slider and the label the same way, so 0 and nonzero values are handled
     * alike.
     */
    public void set_AntiTheft(int value) {
        if (value == 0) {
            sb_AntiTheft_Timer.setProgress(value);
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), value));
        } else {
            sb_AntiTheft_Timer.setProgress(value);
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), value));
        }
    }

    /**
     * Subtracts DIVIDE_SPEED_AT_MIN_VALUE to turn the device value back into a slider position,
     * the reverse of the listener's addition.
     */
    public void setSpeedToDivide(int value, int dMaxSpeedSlider) {
        sb_SpeedToDivide.setProgress(value - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(value, dMaxSpeedSlider));
    }

    /**
     * Visibility values map one to one onto progress, so no conversion is needed.
     */
    public void setVisibilitySlider(int value) {
        sb_Visibility.setProgress(value);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), value));
    }

    /**
     * The reverse of the listener's +15; for example, a max speed of 25 sets progress 10, while
     * the label gets the unconverted 25.
     */
    public void setDivider(int value) {
        sb_Divider.setProgress(value - 15);
        txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(value, mActivity.getContext()));
    }

    /**
     * Sends the three shared counters in the order Light, On/Off, Walk, followed by 0. That order
     * must be kept, since the activity receives them positionally.
     */
    private void TuningActivation() {
        mActivity.send_TUNING_ACTIVATION_COMMAND(BasicMethods.dTuningActivationLight, BasicMethods.dTuningActivationOnOff, BasicMethods.dTuningActivationWalk, 0);
    }

    /**
     * Same argument order as TuningActivation, but using the visibility counters and the
     * visibility command.
     */
    private void VisibilityActivation() {
        mActivity.send_VISIBILITY_ACTIVATION_COMMAND(BasicMethods.dVisibilityActivationLight, BasicMethods.dVisibilityActivationOnOff, BasicMethods.dVisibilityActivationWalk, 0);
    }

    /**
     * Every lookup runs before any listener is attached, and the help buttons are looked up before
     * their visibility is set. Moving a listener or setVisibility call above its lookup would fail
     * with a NullPointerException.
     */
    private void initControls() {

        /** Textviews**/

        txt_Divider_Label = view.findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = view.findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = view.findViewById(R.id.txt_Visibility_Label);
        txt_SpeedToDivide_Label = view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_SpeedOffset_Label = view.findViewById(R.id.txt_EbikeDisplayOffset_Label);
        txt_TuningActivation_Light_Label = view.findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_On_Off_Label = view.findViewById(R.id.txt_TuningActivation_On_Off_Label);
        txt_TuningActivation_Walk_Label = view.findViewById(R.id.txt_TuningActivation_Walk_Label);
        txt_TuningActivation_Light_Counter = view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_On_Off_Counter = view.findViewById(R.id.txt_TuningActivation_On_Off_Counter);
        txt_TuningActivation_Walk_Counter = view.findViewById(R.id.txt_TuningActivation_Walk_Counter);
        txt_VisibilityActivation_On_Off_Label = view.findViewById(R.id.txt_VisibilityActivation_On_Off_Label);
        txt_VisibilityActivation_Light_Label = view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_Walk_Label = view.findViewById(R.id.txt_VisibilityActivation_Walk_Label);
        txt_VisibilityActivation_On_Off_Counter = view.findViewById(R.id.txt_VisibilityActivation_On_Off_Counter);
        txt_VisibilityActivation_Light_Counter = view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Walk_Counter = view.findViewById(R.id.txt_VisibilityActivation_Walk_Counter);
        txt_Troll_Label = view.findViewById(R.id.txt_Troll_Label);
        txt_Afterrun_Label = view.findViewById(R.id.txt_Afterrun_Label);
        txt_TuningTimer_Label = view.findViewById(R.id.txt_TuningTimer_Label);
        txt_TuningTimer_Counter_Label = view.findViewById(R.id.txt_TuningTimer_Counter_Label);
        txt_PIN_Value = view.findViewById(R.id.txt_PIN_Value);
        txt_Afterrun_Value = view.findViewById(R.id.txt_Afterrun_Value);

		/** Seekbars**/

        sb_WheelSize = view.findViewById(R.id.sb_WheelSize);
        sb_Divider = view.findViewById(R.id.sb_Divider);
        sb_Visibility = view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = view.findViewById(R.id.sb_SpeedToDivide);
        // The speed offset slider and label are bound to layout ids with different names than
        // their fields, so a layout change has to keep those ids.
        sb_SpeedOffset = view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = view.findViewById(R.id.sb_AntiTheft_Timer);
        sb_TuningTimer = view.findViewById(R.id.sb_TuningTimer);

        /** Buttons**/

        btn_SetModuleName = view.findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On = view.findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = view.findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = view.findViewById(R.id.btn_Always_On);
        btn_Always_Off = view.findViewById(R.id.btn_Always_Off);
        btn_VisibilityActivation_On_Off_Minus = view.findViewById(R.id.btn_VisibilityActivation_On_Off_Minus);
        btn_VisibilityActivation_On_Off_Plus = view.findViewById(R.id.btn_VisibilityActivation_On_Off_Plus);
        btn_VisibilityActivation_Light_Minus = view.findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus = view.findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        btn_VisibilityActivation_Walk_Minus = view.findViewById(R.id.btn_VisibilityActivation_Walk_Minus);
        btn_VisibilityActivation_Walk_Plus = view.findViewById(R.id.btn_VisibilityActivation_Walk_Plus);
        btn_VisibilityActivation_Reset = view.findViewById(R.id.btn_VisibilityActivation_Reset);
        btn_TuningActivation_On_Off_Minus = view.findViewById(R.id.btn_TuningActivation_On_Off_Minus);
        btn_TuningActivation_On_Off_Plus = view.findViewById(R.id.btn_TuningActivation_On_Off_Plus);
        btn_TuningActivation_Light_Minus = view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = view.findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = view.findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = view.findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningActivation_Reset = view.findViewById(R.id.btn_TuningActivation_Reset);
        btn_TuningMode_Divide = view.findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = view.findViewById(R.id.btn_TuningMode_Freeze);
        // The workshop-mode buttons likewise use the ShowRealValues layout ids.
        btn_WorkShopMode_On = view.findViewById(R.id.btn_ShowRealValues_On);
        btn_WorkShopMode_Off = view.findViewById(R.id.btn_ShowRealValues_Off);
        btn_SetPin = view.findViewById(R.id.btn_SetPin);
        btn_Afterrun_Auto_Off = view.findViewById(R.id.btn_Afterrun_Auto_Off);
        btn_Afterrun_Auto_On = view.findViewById(R.id.btn_Afterrun_Auto_On);
        btn_Afterrun_Start = view.findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = view.findViewById(R.id.btn_Stop_Afterrun);

        /** Status Textviews **/

        txtConnectionStatus = view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = view.findViewById(R.id.txt_Tuning_Status);

		/** Listeners **/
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

        btn_WorkShopMode_Off.setOnClickListener(btn_WorkshopMode_Off_Listener);
        btn_WorkShopMode_On.setOnClickListener(btn_WorkshopMode_On_Listener);

        btn_TuningActivation_On_Off_Minus.setOnClickListener(btnTuningActivationOnOffMinusListener);
        btn_TuningActivation_On_Off_Plus.setOnClickListener(btnTuningActivationOnOffPlusListener);
        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);
        btn_TuningActivation_Walk_Minus.setOnClickListener(btnTuningActivationWalkMinusListener);
        btn_TuningActivation_Walk_Plus.setOnClickListener(btnTuningActivationWalkPlusListener);
        btn_VisibilityActivation_On_Off_Minus.setOnClickListener(btnVisibilityActivationOnOffMinusListener);
        btn_VisibilityActivation_On_Off_Plus.setOnClickListener(btnVisibilityActivationOnOffPlusListener);
        btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
        btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);
        btn_VisibilityActivation_Walk_Minus.setOnClickListener(btnVisibilityActivationWalkMinusListener);
        btn_VisibilityActivation_Walk_Plus.setOnClickListener(btnVisibilityActivationWalkPlusListener);
        btn_SetPin.setOnClickListener(btnSetPINListener);
        btn_VisibilityActivation_Reset.setOnClickListener(btnVisibilityActivationResetListener);
        btn_TuningActivation_Reset.setOnClickListener(btn_TuningActivation_Reset_Listener);

        btn_Afterrun_Auto_Off.setOnClickListener(btn_Afterrun_Auto_Off_Listener);
        btn_Afterrun_Auto_On.setOnClickListener(btn_Afterrun_Auto_On_Listener);
        btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);


		/** ############### Question Marks ###############
		 * */

        btn_Divider_Question = view.findViewById(R.id.btn_Divider_Question);
        btn_TuningTimer_Slider_Question = view.findViewById(R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = view.findViewById(R.id.btn_Temporary_Question);
        btn_Always_Question = view.findViewById(R.id.btn_Always_Question);
        btn_TuningActivation_Light_Question = view.findViewById(R.id.btn_TuningActivation_Light_Question);
        btn_TuningActivation_Walk_Question = view.findViewById(R.id.btn_TuningActivation_Walk_Question);
        btn_TuningActivation_On_Off_Question = view.findViewById(R.id.btn_TuningActivation_On_Off_Question);
        btn_SpeedToDivide_Question = view.findViewById(R.id.btn_SpeedToDivide_Question);
        btn_WheelSize_Question = view.findViewById(R.id.btn_WheelSize_Question);
        btn_WorkShopMode_Question = view.findViewById(R.id.btn_ShowRealValues_Question);
        btn_SpeedOffset_Question = view.findViewById(R.id.btn_EBikeDisplayOffset_Question);
        btn_Visibility_Question = view.findViewById(R.id.btn_Visibility_Question);
        btn_VisibilityCombination_Light_Question = view.findViewById(R.id.btn_VisibilityCombination_Light_Question);
        btn_VisibilityCombination_Walk_Question = view.findViewById(R.id.btn_VisibilityCombination_Walk_Question);
        btn_VisibilityCombination_On_Off_Question = view.findViewById(R.id.btn_VisibilityCombination_On_Off_Question);
        btn_PIN_Question = view.findViewById(R.id.btn_PIN_Question);
        btn_ModuleName_Question = view.findViewById(R.id.btn_ModuleName_Question);
        btn_TrollMode_Slider_Question = view.findViewById(R.id.btn_TrollMode_Slider_Question);
        btn_Afterrun_Status_Question = view.findViewById(R.id.btn_Afterrun_Status_Question);
        btn_Afterrun_Auto_Question = view.findViewById(R.id.btn_Afterrun_Auto_Question);

        btn_Divider_Question.setOnClickListener(btn_Divider_Question_OnClick_Listener);
        btn_TuningTimer_Slider_Question.setOnClickListener(btn_TuningTimer_Question_OnClick_Listener);
        btn_Temporary_Question.setOnClickListener(btn_Temporary_Question_OnClick_Listener);
        btn_Always_Question.setOnClickListener(btn_Always_Question_OnClick_Listener);
        btn_TuningActivation_Light_Question.setOnClickListener(btn_TuningActivation_Light_Question_OnClick_Listener);
        btn_TuningActivation_Walk_Question.setOnClickListener(btn_TuningActivation_Walk_Question_OnClick_Listener);
        btn_TuningActivation_On_Off_Question.setOnClickListener(btn_TuningActivation_On_Off_Question_OnClick_Listener);
        btn_SpeedToDivide_Question.setOnClickListener(btn_DivideSpeedAt_Question_OnClick_Listener);
        btn_WheelSize_Question.setOnClickListener(btn_WheelSize_Question_OnClick_Listener);
        btn_WorkShopMode_Question.setOnClickListener(btn_WorkshopMode_Question_OnClick_Listener);
        btn_SpeedOffset_Question.setOnClickListener(btn_SpeedOffset_Question_OnClick_Listener);
        btn_Visibility_Question.setOnClickListener(btn_Visibility_Question_OnClick_Listener);
        btn_VisibilityCombination_Light_Question.setOnClickListener(btn_VisibilityCombination_Light_Question_OnClick_Listener);
        btn_VisibilityCombination_Walk_Question.setOnClickListener(btn_VisibilityCombination_Walk_Question_OnClick_Listener);
        btn_VisibilityCombination_On_Off_Question.setOnClickListener(btn_VisibilityCombination_On_Off_Question_OnClick_Listener);
        btn_PIN_Question.setOnClickListener(btn_PIN_Question_OnClick_Listener);
        btn_ModuleName_Question.setOnClickListener(btn_ModuleName_Question_OnClick_Listener);
        btn_TrollMode_Slider_Question.setOnClickListener(btn_TrollMode_Question_OnClick_Listener);
        btn_Afterrun_Status_Question.setOnClickListener(btn_Afterrun_Manual_Question_OnClick_Listener);
        btn_Afterrun_Auto_Question.setOnClickListener(btn_Afterrun_Auto_Question_OnClick_Listener);


        // Reads the stored preference and shows all 20 help buttons if it is true, or hides all of
        // them otherwise.
        if (BasicMethods.load_QuestionMarks_Visibility(getContext())) {
            show_question_marks();
        } else if (!BasicMethods.load_QuestionMarks_Visibility(getContext()))
            hide_question_marks();
    }

    /**
     * Only the value 1 changes the label, to green "connected". Any other value leaves the current
     * text and color as they are.
     */
    public void set_ConnectionStatus(int value) {
        if (value == 1) {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * Declared after initControls in the file, but as instance field initializers they are
     * assigned when the fragment is constructed, well before onCreateView attaches them.
     */
    private final View.OnClickListener btn_Afterrun_Auto_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_Afterrun_Auto").show();
    };
    private final View.OnClickListener btn_Afterrun_Manual_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_Afterrun_Manual").show();
    };
    private final View.OnClickListener btn_TrollMode_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_TrollMode").show();
    };
    private final View.OnClickListener btn_ModuleName_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_ModuleName").show();
    };
    private final View.OnClickListener btn_PIN_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_PIN").show();
    };
    /**
     * The three visibility-combination help buttons open the tuning-activation help texts, since
     * they pass the same keys as the tuning-activation buttons.
     */
    private final View.OnClickListener btn_VisibilityCombination_On_Off_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_TuningActivation_On_Off").show();
    };
    private final View.OnClickListener btn_VisibilityCombination_Walk_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_TuningActivation_Walk").show();
    };
    private final View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_TuningActivation_Light").show();
    };
    private final View.OnClickListener btn_Visibility_Question_OnClick_Listener = view -> {
        Red_3_Methods.Question_Alerts_Red_Giant_3(getContext(), "tap_Question_Visibility").show();
    };

    /**
     * Covers the same 20 help buttons as show_question_marks. It may only be called after
     * initControls, because the fields are null before that.
     */
    public void hide_question_marks() {
        btn_Divider_Question.setVisibility(View.GONE);                     //GONE HIDES ALSO THE PLACE WHERE THE BUTTON SHOULD HAVE BEEN
        btn_TuningTimer_Slider_Question.setVisibility(View.GONE);
        btn_Temporary_Question.setVisibility(View.GONE);
        btn_Always_Question.setVisibility(View.GONE);
        btn_TuningActivation_Light_Question.setVisibility(View.GONE);
        btn_TuningActivation_Walk_Question.setVisibility(View.GONE);
        btn_TuningActivation_On_Off_Question.setVisibility(View.GONE);
        btn_SpeedToDivide_Question.setVisibility(View.GONE);
        btn_WheelSize_Question.setVisibility(View.GONE);
        btn_WorkShopMode_Question.setVisibility(View.GONE);
        btn_SpeedOffset_Question.setVisibility(View.GONE);
        btn_Visibility_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Walk_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_On_Off_Question.setVisibility(View.GONE);
        btn_PIN_Question.setVisibility(View.GONE);
        btn_ModuleName_Question.setVisibility(View.GONE);
        btn_TrollMode_Slider_Question.setVisibility(View.GONE);
        btn_Afterrun_Status_Question.setVisibility(View.GONE);
        btn_Afterrun_Auto_Question.setVisibility(View.GONE);
    }

    /**
     * Makes all 20 help buttons visible and returns them to the layout space that GONE had
     * removed.
     */
    public void show_question_marks() {
        btn_Divider_Question.setVisibility(View.VISIBLE);
        btn_TuningTimer_Slider_Question.setVisibility(View.VISIBLE);
        btn_Temporary_Question.setVisibility(View.VISIBLE);
        btn_Always_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Walk_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_On_Off_Question.setVisibility(View.VISIBLE);
        btn_SpeedToDivide_Question.setVisibility(View.VISIBLE);
        btn_WheelSize_Question.setVisibility(View.VISIBLE);
        btn_WorkShopMode_Question.setVisibility(View.VISIBLE);
        btn_SpeedOffset_Question.setVisibility(View.VISIBLE);
        btn_Visibility_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Walk_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_On_Off_Question.setVisibility(View.VISIBLE);
        btn_PIN_Question.setVisibility(View.VISIBLE);
        btn_ModuleName_Question.setVisibility(View.VISIBLE);
        btn_TrollMode_Slider_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Auto_Question.setVisibility(View.VISIBLE);
    }
}
