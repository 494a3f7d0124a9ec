/*
 * Shows a settings screen inside a host activity of type Red_Giant_3_0_Main_List and keeps its
 * buttons, seek bars and status texts in step with values passed to the public setters.
 * onCreateView registers the fragment in the static mInstance, inflates the layout, binds every
 * view field in initControls and only then notifies the host, so no setter may run before that
 * point. Several setters also write shared state into BasicMethods static fields, and setAlways
 * reads BasicMethods.dTuningTimer together with the tuning_activation_app_flag field. Listener
 * fields cycle or hide stat values and persist the result through BasicMethods, and each help
 * button opens a Red_3_Methods.Question_Alerts dialog keyed by its listener name.
 */
package lordelin.sql.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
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
import lordelin.red_3.Red_3_Methods;

/**
 * All view fields start null and receive their views only in initControls, so every method that
 * touches them depends on onCreateView having run for the current view.
 */
public class Red_Giant_3_0_Settings_List extends Fragment {

    private static final String TAG = "Red_Giant_3_0_Settings_List";

    /**
     * This is null until the first onCreateView and is then replaced on each later view creation.
     * onDestroy clears it while it still points here.
     */
    public static Red_Giant_3_0_Settings_List mInstance = null;
    private Context mContext;
    /**
     * Host activity, cast in onCreateView; getContext, the label setters and setTuningStatusLabel
     * read context and resources through it, so it must be set before any of them runs.
     */
    private Red_Giant_3_0_Main_List mActivity = null;
    /**
     * Root of the inflated settings layout; initControls searches it with findViewById, so it must
     * be assigned before initControls is called.
     */
    View view;

    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;

    /**
     * Starts at 1. After set_Tuning_Activation_App_Flag stores 0, the next setTemporary or
     * setAlways greys out and disables the Temporary and Always buttons; any other value leaves
     * them enabled.
     */
    private  int tuning_activation_app_flag = 1;


    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;

    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    private LinearLayout linLayoutSettings = null;

    /**
     * Stat value fields. ResetView, ZoomPlus and ZoomMinus change their size, the label click
     * listeners cycle their colors and the long-click listeners hide them; the same names appear
     * as plain string keys when their color, size or visibility is saved through BasicMethods.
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

    //RED 3

    public TextView txt_PIN_Value = null;


    /**
     * Row and column captions, which the long-click listeners hide together with their values and
     * ResetView shows again.
     */
    private TextView txt_Speed_Label = null;
    private TextView txt_RPM_Label = null;
    private TextView txt_Torque_Label = null;
    private TextView txt_UserPWR_Label = null;
    private TextView txt_MotorPWR_Label = null;
    private TextView txt_Current_Label = null;
    private TextView txt_Average_Label = null;
    private TextView txt_Max_Label = null;
    private TextView txt_Battery_Label =null;
    private TextView txt_AverageBattPerKM_Label = null;
    private TextView txt_ModuleRange_Label = null;
    private TextView txt_Duration_Label = null;
    private TextView txt_BatteryCycles_Label = null;
    private TextView txt_KCAL_Label = null;
    private TextView txt_Distance_Label = null;
    private TextView txt_TotalDistance_Label = null;
    private TextView txt_Divider_Label = null;
    /**
     * Caption beside sb_TuningTimer; set_TuningTimer writes text that Red_3_Methods builds from
     * the raw timer value.
     */
    private TextView txt_TuningTimer_Label = null;
    private TextView txt_TuningMode_Label = null;
    /**
     * Captions written by setSpeedToDivide, setWheelSizeSlider, setVisibilitySlider and
     * set_EBikeDisplayOffset, each from the unshifted value the setter receives.
     */
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_EbikeDisplayOffset_Label = null;
    /**
     * Being public, these activation labels can be written from outside the fragment once
     * initControls has bound them.
     */
    public TextView txt_TuningActivation_ModeHigh_Label = null;
    public TextView txt_TuningActivation_ModeOff_Label = null;
    public TextView txt_TuningActivation_Light_Label = null;
    public TextView txt_TuningActivation_Walk_Label = null;

    public TextView txt_VisibilityActivation_ModeHigh_Label = null;
    public TextView txt_VisibilityActivation_ModeOff_Label = null;
    public TextView txt_VisibilityActivation_Light_Label = null;
    public TextView txt_VisibilityActivation_Walk_Label = null;

    /**
     * Counter texts for the four tuning activation options; this class only binds them in
     * initControls and writes nothing to them.
     */
    public TextView txt_TuningActivation_ModeHigh_Counter = null;
    public TextView txt_TuningActivation_ModeOff_Counter = null;
    public TextView txt_TuningActivation_Light_Counter = null;
    public TextView txt_TuningActivation_Walk_Counter = null;

    /**
     * Counter texts for the four visibility activation options, bound in initControls and written
     * to by no method in this class.
     */
    public TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    public TextView txt_VisibilityActivation_ModeOff_Counter = null;
    public TextView txt_VisibilityActivation_Light_Counter = null;
    public TextView txt_VisibilityActivation_Walk_Counter = null;


    /**
     * Holds the text set_AntiTheft builds with BasicMethods.getString_AntiTheftTimerLabel from the
     * unshifted timer value.
     */
    private TextView txt_Troll_Label = null;


    /**
     * Status strip texts; setHeadlightStatus recolors all three backgrounds together,
     * set_ConnectionStatus writes txtConnectionStatus and setTuningStatusLabel writes
     * txt_Tuning_Status.
     */
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    public TextView txt_Tuning_Status = null;


    /**
     * Afterrun caption and value, bound in initControls from ids spelled like the fields.
     */
    public TextView txt_Afterrun_Label = null;
    public TextView txt_Afterrun_Value = null;

    private Switch sw_Settings = null;

    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;
    /**
     * Temporary pair; setTemporary highlights one of the two from the value it receives, and greys
     * and disables both while tuning_activation_app_flag is 0.
     */
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    /**
     * Always pair; setAlways highlights one of the two only while BasicMethods.dTuningTimer is 0,
     * greys both otherwise, and disables both while tuning_activation_app_flag is 0.
     */
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
    /**
     * The pair set_TuningTimer highlights: Off for a timer of exactly 0, On for a timer of 10 or
     * more.
     */
    private Button btn_TuningTimer_On = null;
    private Button btn_TuningTimer_Off = null;

    /**
     * Plus and minus buttons for the four visibility activation options and a reset button;
     * initControls binds them and, being public, they can be given listeners from outside.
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
     * Plus and minus buttons for the four tuning activation options and a reset button, bound in
     * initControls and public like the visibility set.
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

    /**
     * setTuningMode highlights btn_TuningMode_Divide for mode 0 and btn_TuningMode_Freeze for any
     * other mode.
     */
    public  Button btn_TuningMode_Divide = null;
    public Button btn_TuningMode_Freeze = null;

    /**
     * set_ShowRealValues highlights btn_ShowRealValues_Off for state 1 and btn_ShowRealValues_On
     * for state 0.
     */
    public Button btn_ShowRealValues_On = null;
    public Button btn_ShowRealValues_Off = null;

    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;

    /**
     * Pair set_AntiTheft highlights: Off when the timer is exactly 0, On for every other value.
     */
    private Button btn_AntiTheft_On = null;
    private Button btn_AntiTheft_Off = null;

    /**
     * Pair set_Afterrun_Button highlights: Start for state 1, Stop for anything else.
     */
    private Button btn_Afterrun_Start = null;
    private Button btn_Afterrun_Stop = null;

    /**
     * Pair set_Afterrun_Auto highlights: On for state 1, Off for anything else.
     */
    private Button btn_Afterrun_Auto_On = null;
    private Button btn_Afterrun_Auto_Off = null;

    /**
     * Seek bars. Some setters store a shifted value as progress: sb_WheelSize is shifted by 150,
     * sb_Divider by 15, sb_SpeedToDivide by BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE and
     * sb_AntiTheft_Timer by BasicMethods.TROLL_TIMER_OFFSET, while sb_TuningTimer, sb_Visibility
     * and sb_EbikeDisplayOffset take the value as is.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_TuningTimer = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_EbikeDisplayOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;


    /**
     * Help buttons; each receives a listener in initControls that opens a Question_Alerts dialog,
     * and hide_question_marks and show_question_marks switch them all together.
     */
    private Button btn_Divider_Question = null;
    /**
     * Private and never assigned in this class, so it stays null; every use of it sits behind a
     * null check.
     */
    private Button btn_TuningTimer_Buttons_Question = null;
    private Button btn_TuningTimer_Slider_Question = null;
    private Button btn_Temporary_Question = null;
    private Button btn_Always_Question = null;
    private Button btn_TuningActivation_Select_Question = null;
    private Button btn_TuningActivation_Light_Question = null;
    private Button btn_TuningActivation_Walk_Question = null;
    private Button btn_SpeedToDivide_Question = null;
    private Button btn_WheelSize_Question = null;
    private Button btn_ShowRealValues_Question = null;
    private Button btn_EBikeDisplayOffset_Question = null;
    private Button btn_Visibility_Question = null;
    private Button btn_VisibilityCombination_Select_Question = null;
    private Button btn_VisibilityCombination_Light_Question = null;
    private Button btn_VisibilityCombination_Walk_Question = null;
    private Button btn_PIN_Question = null;
    private Button btn_ModuleName_Question = null;
    /**
     * Like btn_TuningTimer_Buttons_Question, this one is never assigned here, so initControls and
     * both question-mark methods null-check it.
     */
    private Button btn_TrollMode_Buttons_Question = null;
    private Button btn_TrollMode_Slider_Question = null;
    private Button btn_Afterrun_Status_Question = null;
    private Button btn_Afterrun_Auto_Question = null;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before the view exists, so a caller reaching the fragment through mInstance during
        // the rest of onCreateView finds the view fields still null until initControls returns.
        mInstance = this;

        // getActivity is cast to the host type, so hosting this fragment in any other activity
        // throws ClassCastException here. mActivity must be assigned before initControls, because
        // initControls calls getContext, which reads it.
        mActivity = (Red_Giant_3_0_Main_List) getActivity();
        // attachToRoot is false: the returned view goes back to the fragment system, which adds it
        // to container itself; attaching it here as well would add it twice.
        view = inflater.inflate(R.layout.red_giant_3_0_settings, container, false);

        // Must follow the inflate, since initControls looks every field up in view.
        initControls();

        // Called after initControls, so the host is told only once every field looked up there is
        // bound; the string names this screen to the host.
        mActivity.onViewInflated("Settings");

        return view;
    }

    @Override
    public Context getContext() {
        // Overrides Fragment.getContext to return the host's context through mActivity, which is
        // null until onCreateView; every listener, ResetView and the question-mark lookups use
        // this method.
        return mActivity.getContext();
    }

    @Override
    public void onResume() {
        // Re-reads the stored question-mark setting on each resume, so a change made while the
        // fragment was paused shows when it comes back; initControls applies the same setting once
        // at creation.
        if(BasicMethods.load_QuestionMarks_Visibility(getContext())){
            show_question_marks();
        }

        else if (BasicMethods.load_QuestionMarks_Visibility(getContext()) == false){
            hide_question_marks();
        }




        // Fragment requires the super call in onResume; leaving it out makes the framework throw
        // SuperNotCalledException.
        super.onResume();
    }

    @Override
    public void onPause() {

        // The super call is required here as in onResume; nothing else happens on pause.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checks identity before clearing, because a newer instance may already have replaced
        // mInstance in its own onCreateView and must keep that registration.
        if (mInstance == this) mInstance = null;
    }



    /**
     * Mirrors a tuning timer value onto sb_TuningTimer, its label and the On/Off pair, then
     * refreshes the Always buttons. Example: 0 highlights Off, 30 highlights On, and 5 moves the
     * slider and label but leaves both buttons as they were, because neither branch covers 1 to 9.
     */
    public void set_TuningTimer(int timerValue)
    {
        // Progress takes the timer value unshifted, so the seek bar's range has to cover the same
        // numbers the timer uses; values beyond it are clamped by SeekBar.
        sb_TuningTimer.setProgress(timerValue);
        txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(), timerValue));

        if(timerValue == 0){
            BasicMethods.setButtonActivated(btn_TuningTimer_Off);
            BasicMethods.setButtonDeactivated(btn_TuningTimer_On);
        }
        else if (timerValue>= 10){
            BasicMethods.setButtonActivated(btn_TuningTimer_On);
            BasicMethods.setButtonDeactivated(btn_TuningTimer_Off);
        }
        // setAlways chooses between highlighting and greying from BasicMethods.dTuningTimer, not
        // from timerValue, so that static field must already hold the new timer; the current
        // BasicMethods.dAlways is passed back in, so which button is chosen stays the same.
        setAlways(BasicMethods.dAlways);
    }


    /**
     * Only stores the flag; no button changes until setTemporary, setAlways or set_TuningTimer
     * next runs.
     */
    public void set_Tuning_Activation_App_Flag(int tuning_activation_app_flag) {
        this.tuning_activation_app_flag = tuning_activation_app_flag;
    }

    /**
     * 1 highlights Auto On; every other value, including 0 and negatives, highlights Auto Off.
     */
    public void set_Afterrun_Auto(int state)
    {
        if (state == 1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_On);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_Off);
        }
        else {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_Off);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_On);
        }
    }

    /**
     * 1 highlights Start; any other value, including 0, highlights Stop.
     */
    public void set_Afterrun_Button(int state)
    {
        if (state == 1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        }
        else {
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }

    /**
     * Switches the status strip background by level: 100 or more gives dark gray on all three
     * texts, anything lower, for example 99 or a negative value, gives black.
     */
    public void setHeadlightStatus(int level) {
        if (level >= 100) {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }
        else{
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Mode 0 highlights Divide; every other mode highlights Freeze, so there is no state with
     * neither highlighted.
     */
    private void setTuningMode(int mode) {
        if (mode == 0) {
            BasicMethods.setButtonActivated(btn_TuningMode_Divide);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Freeze);
        } else {
            BasicMethods.setButtonActivated(btn_TuningMode_Freeze);
            BasicMethods.setButtonDeactivated(btn_TuningMode_Divide);
        }
    }

    public void setTemporary(int dTemporary)
    {
        // Written before the flag check, so BasicMethods.dTemporary follows the latest value even
        // while the buttons are disabled.
        BasicMethods.dTemporary = dTemporary;
        // Flag 0 greys both buttons and disables them, so neither can be pressed and neither is
        // highlighted.
        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        }
        else {
            // Both are re-enabled on every call because an earlier call with the flag at 0 may
            // have disabled them.
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);
            // Same 150 threshold as setTuningStatusLabel: 149 highlights Off, while 150 and above
            // highlight On.
            if (dTemporary < 150) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);

            } else {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);

            }
        }
    }

    public void setTuningStatusLabel(int tuningValue)
    {
        // Values below 150 show R.string.tuning_aus in red, 150 and above R.string.tuning_an in
        // green; for example 149 gives the red text and 150 the green one.
        if (tuningValue < 150) {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        } else {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * Updates the Always pair from dAlways, guarded first by tuning_activation_app_flag and then
     * by BasicMethods.dTuningTimer.
     */
    public void setAlways(int dAlways)
    {

            // With the flag at 0 the buttons are greyed and disabled and, unlike setTemporary,
            // BasicMethods.dAlways keeps its previous value.
            if (tuning_activation_app_flag == 0) {
                BasicMethods.setButtonGray(btn_Always_On);
                BasicMethods.setButtonGray(btn_Always_Off);
                btn_Always_On.setEnabled(false);
                btn_Always_Off.setEnabled(false);
            }
            else {
                /**
                 * The always buttons are only usable while the tuning activation app is active.
                 */

                btn_Always_On.setEnabled(true);
                // Re-enabled on every call because an earlier call with the flag at 0 may have
                // disabled both.
                btn_Always_Off.setEnabled(true);


                // Stored only on this path, after the flag check has passed.
                BasicMethods.dAlways = dAlways;

                // The pair is highlighted only while BasicMethods.dTuningTimer is 0; with any
                // other timer both are greyed, and setEnabled is not called again, so they keep
                // the enabled state set just above.
                if (BasicMethods.dTuningTimer == 0) {
                    // dAlways 0 highlights Off and 1 highlights On; any other value leaves both
                    // buttons as they were.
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
     * State 1 highlights btn_ShowRealValues_Off and state 0 highlights btn_ShowRealValues_On; any
     * other value changes nothing.
     */
    public void set_ShowRealValues(int state)
    {

        if(state == 1){
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);

        }
        else if (state==0){
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    public void set_EBikeDisplayOffset(int offset)
    {
        // The label and the seek bar both take the offset as given, with no shift, unlike the
        // wheel size or divider sliders.
        txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), offset));
        sb_EbikeDisplayOffset.setProgress(offset);

    }

    /**
     * Builds the SpeedToDivide label through Red_3_Methods from speed alone, using the host's
     * context.
     */
    private String getStringForSpeedToDivideSlider(int speed, int option)
    {
        return Red_3_Methods.get_String_SpeedToDivide_Label(mActivity.getContext(), speed);
    }

    /**
     * The seek bar starts at wheel size 150: 150 gives progress 0 and 180 gives progress 30, while
     * the label is built from the full wheel size. A size below 150 gives a negative progress,
     * which SeekBar clamps to its minimum.
     */
    public void setWheelSizeSlider(int wheelSize)
    {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), wheelSize));
        sb_WheelSize.setProgress(wheelSize - 150);

    }

    /**
     * Timer 0 highlights Off and sets progress 0; any other value highlights On and moves the
     * thumb to timerValue minus TROLL_TIMER_OFFSET. The label in both branches is built from the
     * unshifted timerValue.
     */
    public void set_AntiTheft(int timerValue)
    {
        if(timerValue == 0)
        {
            BasicMethods.setButtonActivated(btn_AntiTheft_Off);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
            sb_AntiTheft_Timer.setProgress(timerValue);
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), timerValue));
        }
        else
        {
            // Example: a timerValue equal to TROLL_TIMER_OFFSET puts the thumb at progress 0 yet
            // still highlights On, since only an exact 0 selects Off.
            BasicMethods.setButtonActivated(btn_AntiTheft_On);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
            /* the seek bar range is shifted by the timer offset; 0 means deactivated */
            sb_AntiTheft_Timer.setProgress(timerValue - BasicMethods.TROLL_TIMER_OFFSET);
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), timerValue));

        }

    }

    /**
     * Progress is speed minus BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, so a speed equal to that
     * constant sits at progress 0; the label is built from the full speed.
     */
    public void setSpeedToDivide(int speed, int option)
    {
        sb_SpeedToDivide.setProgress(speed - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(speed, option));
    }

    /**
     * Visibility goes onto the seek bar unshifted, and BasicMethods builds the label text from the
     * same value.
     */
    public void setVisibilitySlider(int visibility)
    {
        sb_Visibility.setProgress(visibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), visibility));
    }

    /**
     * The divider seek bar starts at 15: divider 15 gives progress 0 and 20 gives progress 5;
     * BasicMethods builds the label from the full divider.
     */
    public void setDivider(int divider){
        sb_Divider.setProgress(divider - 15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(divider,mActivity.getContext()));
    }

    /**
     * Returns every stat value field to the default size, white text and visible state, then
     * writes the same defaults through the BasicMethods save methods.
     */
    private void ResetView() {

        // Sizes are set in raw pixels (COMPLEX_UNIT_PX) because getTextSize also returns pixels
        // and ZoomPlus and ZoomMinus add to that pixel value; the default sp unit would scale the
        // number by the display's font density.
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
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, BasicMethods.defaultTextSize);
        // One shared size is saved, read back from txt_TotalDistance_Value; that works because
        // every field above was just set to the same default.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(),mActivity.getContext());


        // Visibility pass: values come back even if a long-click or tap listener had hidden them.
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
        txt_Distance_Value.setVisibility(View.VISIBLE);
        txt_TotalDistance_Value.setVisibility(View.VISIBLE);
        // txt_MotorMode_Value is shown again here too, though this method neither resizes nor
        // recolors it.
        txt_MotorMode_Value.setVisibility(View.VISIBLE);

        // Captions are shown again as well, including those hidden by txtMotorModeValueListener.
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
        txt_ModuleRange_Label.setVisibility(View.VISIBLE);


        // Color pass: white undoes any change made by the label click listeners, which step each
        // color on from the one currently shown.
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
        txt_ModuleRange_Value.setTextColor(Color.WHITE);
        txt_Duration_Value.setTextColor(Color.WHITE);
        txt_BatteryCycles_Value.setTextColor(Color.WHITE);
        txt_KCAL_Value.setTextColor(Color.WHITE);
        txt_Distance_Value.setTextColor(Color.WHITE);
        txt_TotalDistance_Value.setTextColor(Color.WHITE);


        // Colors are saved under keys spelled like the field names; the keys are plain strings, so
        // renaming a field does not rename its key.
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

        // Visibility flags are all saved as true, for captions as well as values, under the same
        // kind of plain string keys as the colors.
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
     * Adds BasicMethods.TextZoomConstant pixels to the current size of every stat value field, so
     * after ResetView all fields grow together and keep one size. txt_MotorMode_Value is not in
     * the list and keeps its size.
     */
    private void ZoomPlus() {

        // Each field grows from its own current size, so fields that start at different sizes stay
        // apart by the same number of pixels.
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
        // Saves a single size, taken from txt_MaxUserPWR_Value, for all fields; it matches the
        // others while they all started from the same size.
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

    /**
     * Mirror of ZoomPlus: subtracts TextZoomConstant pixels from each field's current size and
     * saves the size of txt_MaxUserPWR_Value. Two presses of ZoomPlus followed by two of ZoomMinus
     * bring every field back to where it began.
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
     * Binds every view field from the inflated layout, attaches the help-button listeners and
     * applies the stored question-mark visibility. It needs view and mActivity set, which
     * onCreateView does before calling it.
     */
    private void initControls() {
        // Each lookup casts to the field's type; an id that points at a different widget type
        // throws ClassCastException here, and an id missing from the layout leaves the field null.
        linLayoutSettings = (LinearLayout)view.findViewById(R.id.linLayout_Settings);
        sw_Settings = (Switch) view.findViewById(R.id.sw_Settings);
        txt_Divider_Label = (TextView)view.findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label =(TextView)view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) view.findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView)view.findViewById(R.id.txt_Visibility_Label);
        txt_Speed_Label = (TextView)view.findViewById(R.id.txt_Speed_Label);
        txt_RPM_Label = (TextView)view.findViewById(R.id.txt_RPM_Label);
        txt_Torque_Label =(TextView)view.findViewById(R.id.txt_Torque_Label);
        txt_UserPWR_Label = (TextView)view.findViewById(R.id.txt_UserPWR_Label);
        txt_MotorPWR_Label = (TextView)view.findViewById(R.id.txt_MotorPWR_Label);
        txt_Current_Label = (TextView)view.findViewById(R.id.txt_Current_Label);
        // The Average and Max column captions come from the AverageSpeed and MaxSpeed label ids,
        // not from ids named like the fields.
        txt_Average_Label = (TextView)view.findViewById(R.id.txt_AverageSpeed_Label);
        txt_Max_Label = (TextView)view.findViewById(R.id.txt_MaxSpeed_Label);
        txt_Battery_Label = (TextView)view.findViewById(R.id.txt_Battery_Label);
        txt_ModuleRange_Label = (TextView)view.findViewById(R.id.txt_ModuleRange_Label);
        txt_Duration_Label = (TextView)view.findViewById(R.id.txt_Duration_Label);
        txt_BatteryCycles_Label = (TextView)view.findViewById(R.id.txt_BatteryCycles_Label);
        txt_KCAL_Label = (TextView)view.findViewById(R.id.txt_KCAL_Label);
        txt_Distance_Label = (TextView)view.findViewById(R.id.txt_Distance_Label);
        txt_TotalDistance_Label = (TextView)view.findViewById(R.id.txt_TotalDistance_Label);
        txt_SpeedToDivide_Label = (TextView)view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_EbikeDisplayOffset_Label = (TextView)view.findViewById(R.id.txt_EbikeDisplayOffset_Label);
        txt_TuningActivation_ModeHigh_Label = (TextView)view.findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        txt_TuningActivation_ModeOff_Label = (TextView)view.findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label = (TextView)view.findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label = (TextView)view.findViewById(R.id.txt_TuningActivation_Walk_Label);

        txt_TuningActivation_ModeHigh_Counter = (TextView)view.findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter = (TextView)view.findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter = (TextView)view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter = (TextView)view.findViewById(R.id.txt_TuningActivation_Walk_Counter);
        txt_VisibilityActivation_ModeHigh_Label = (TextView)view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        txt_VisibilityActivation_ModeOff_Label = (TextView)view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        txt_VisibilityActivation_Light_Label = (TextView)view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_Walk_Label = (TextView)view.findViewById(R.id.txt_VisibilityActivation_Walk_Label);

        txt_VisibilityActivation_ModeHigh_Counter = (TextView)view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        txt_VisibilityActivation_ModeOff_Counter = (TextView)view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        txt_VisibilityActivation_Light_Counter = (TextView)view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Walk_Counter = (TextView)view.findViewById(R.id.txt_VisibilityActivation_Walk_Counter);


        // txt_Troll_Label is the text set_AntiTheft later writes next to sb_AntiTheft_Timer.
        txt_Troll_Label = (TextView)view.findViewById(R.id.txt_Troll_Label);
        txt_Afterrun_Label = (TextView)view.findViewById(R.id.txt_Afterrun_Label);

        txt_TuningTimer_Label = (TextView)view.findViewById(R.id.txt_TuningTimer_Label);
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
        txt_CurrentMotorPWR_Value =(TextView) view.findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value =(TextView) view.findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value =(TextView) view.findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Value =(TextView) view.findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value = (TextView)view.findViewById(R.id.txt_KCAL_Value);

        txt_CurrentTorque_Value = (TextView) view.findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value = (TextView) view.findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value = (TextView) view.findViewById(R.id.txt_MaxTorque_Value);
        txt_CurrentUserPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value = (TextView) view.findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value = (TextView) view.findViewById(R.id.txt_MaxUserPWR_Value);

        txt_MotorMode_Value = (TextView) view.findViewById(R.id.txt_MotorMode_Value);

        //RED 3
        txt_PIN_Value = (TextView)view.findViewById(R.id.txt_PIN_Value);
        txt_Afterrun_Value = (TextView)view.findViewById(R.id.txt_Afterrun_Value);


        // Seek bars the setters position; the shift each one uses is listed at the field
        // declarations.
        sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar)view.findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar)view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar)view.findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset = (SeekBar)view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = (SeekBar)view.findViewById(R.id.sb_AntiTheft_Timer);
        sb_TuningTimer = (SeekBar)view.findViewById(R.id.sb_TuningTimer);

        // The zoom buttons use the ids btn_TextSizePlus and btn_TextSizeMinus rather than ids
        // named like the fields.
        btn_TextZoomPlus = (Button) view.findViewById(R.id.btn_TextSizePlus);
        btn_TextZoomMinus = (Button) view.findViewById(R.id.btn_TextSizeMinus);
        btn_ResetView = (Button)view.findViewById(R.id.btn_ResetView);
        btn_SetModuleName = (Button)view.findViewById(R.id.btn_SetModuleName);
        btn_Temporary_On = (Button)view.findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = (Button)view.findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = (Button)view.findViewById(R.id.btn_Always_On);
        btn_Always_Off = (Button)view.findViewById(R.id.btn_Always_Off);

        btn_VisibilityActivation_ModeHigh_Minus = (Button)view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
        btn_VisibilityActivation_ModeHigh_Plus = (Button)view.findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
        btn_VisibilityActivation_ModeOff_Minus = (Button)view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
        btn_VisibilityActivation_ModeOff_Plus = (Button)view.findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
        btn_VisibilityActivation_Light_Minus = (Button)view.findViewById(R.id.btn_VisibilityActivation_Light_Minus);
        btn_VisibilityActivation_Light_Plus = (Button)view.findViewById(R.id.btn_VisibilityActivation_Light_Plus);
        btn_VisibilityActivation_Walk_Minus = (Button)view.findViewById(R.id.btn_VisibilityActivation_Walk_Minus);
        btn_VisibilityActivation_Walk_Plus = (Button)view.findViewById(R.id.btn_VisibilityActivation_Walk_Plus);


        btn_VisibilityActivation_Reset = (Button)view.findViewById(R.id.btn_VisibilityActivation_Reset);


        btn_TuningActivation_ModeHigh_Minus = (Button)view.findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
        btn_TuningActivation_ModeHigh_Plus = (Button)view.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
        btn_TuningActivation_ModeOff_Minus = (Button)view.findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
        btn_TuningActivation_ModeOff_Plus = (Button)view.findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
        btn_TuningActivation_Light_Minus = (Button)view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = (Button)view.findViewById(R.id.btn_TuningActivation_Light_Plus);
        btn_TuningActivation_Walk_Minus = (Button)view.findViewById(R.id.btn_TuningActivation_Walk_Minus);
        btn_TuningActivation_Walk_Plus = (Button)view.findViewById(R.id.btn_TuningActivation_Walk_Plus);
        btn_TuningActivation_Reset = (Button)view.findViewById(R.id.btn_TuningActivation_Reset);

        btn_TuningMode_Divide = (Button)view.findViewById(R.id.btn_TuningMode_Divide);
        btn_TuningMode_Freeze = (Button)view.findViewById(R.id.btn_TuningMode_Freeze);

        btn_ShowRealValues_On = (Button)view.findViewById(R.id.btn_ShowRealValues_On);
        btn_ShowRealValues_Off = (Button)view.findViewById(R.id.btn_ShowRealValues_Off);

        //RED 3
        btn_SetPin = (Button)view.findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = (Button)view.findViewById(R.id.btn_Reset_Speedo);
        btn_AntiTheft_On = (Button)view.findViewById(R.id.btn_AntiTheft_On);
        btn_AntiTheft_Off = (Button)view.findViewById(R.id.btn_AntiTheft_Off);
        btn_Afterrun_Auto_Off =(Button)view.findViewById(R.id.btn_Afterrun_Auto_Off);
        btn_Afterrun_Auto_On = (Button)view.findViewById(R.id.btn_Afterrun_Auto_On);
        // The Afterrun start and stop buttons use ids with the verb first, btn_Start_Afterrun and
        // btn_Stop_Afterrun.
        btn_Afterrun_Start= (Button)view.findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button)view.findViewById(R.id.btn_Stop_Afterrun);

        // Status strip texts, recolored together by setHeadlightStatus.
        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);


        //RED 3 Questions Buttons
        btn_Divider_Question = (Button)view.findViewById(R.id.btn_Divider_Question);
        // btn_TuningTimer_Buttons_Question and btn_TrollMode_Buttons_Question are not in this
        // list; those two are handled with null checks below.
        btn_TuningTimer_Slider_Question = (Button)view.findViewById(R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = (Button)view.findViewById(R.id.btn_Temporary_Question);
        btn_Always_Question = (Button)view.findViewById(R.id.btn_Always_Question);
        btn_TuningActivation_Select_Question = (Button)view.findViewById(R.id.btn_TuningActivation_Select_Question);
        btn_TuningActivation_Light_Question = (Button)view.findViewById(R.id.btn_TuningActivation_Light_Question);
        btn_TuningActivation_Walk_Question = (Button)view.findViewById(R.id.btn_TuningActivation_Walk_Question);
        btn_SpeedToDivide_Question = (Button)view.findViewById(R.id.btn_SpeedToDivide_Question);
        btn_WheelSize_Question = (Button)view.findViewById(R.id.btn_WheelSize_Question);
        btn_ShowRealValues_Question = (Button)view.findViewById(R.id.btn_ShowRealValues_Question);
        btn_EBikeDisplayOffset_Question = (Button)view.findViewById(R.id.btn_EBikeDisplayOffset_Question);
        btn_Visibility_Question = (Button)view.findViewById(R.id.btn_Visibility_Question);
        btn_VisibilityCombination_Select_Question = (Button)view.findViewById(R.id.btn_VisibilityCombination_Select_Question);
        btn_VisibilityCombination_Light_Question = (Button)view.findViewById(R.id.btn_VisibilityCombination_Light_Question);
        btn_VisibilityCombination_Walk_Question = (Button)view.findViewById(R.id.btn_VisibilityCombination_Walk_Question);
        btn_PIN_Question = (Button)view.findViewById(R.id.btn_PIN_Question);
        btn_ModuleName_Question = (Button)view.findViewById(R.id.btn_ModuleName_Question);
        btn_TrollMode_Slider_Question = (Button)view.findViewById(R.id.btn_TrollMode_Slider_Question);

        btn_Afterrun_Status_Question=(Button)view.findViewById(R.id.btn_Afterrun_Status_Question);
        btn_Afterrun_Auto_Question=(Button)view.findViewById(R.id.btn_Afterrun_Auto_Question);





        // The listener fields are instance initialisers, so they already exist when this runs;
        // attaching them only needs the buttons to be bound.
        btn_Divider_Question.setOnClickListener(btn_Divider_Question_OnClick_Listener);
        // not looked up from the layout, so it may still be null here
        if (btn_TuningTimer_Buttons_Question != null) {
            btn_TuningTimer_Buttons_Question.setOnClickListener(btn_TuningTimer_Buttons_Question_OnClick_Listener);
        }
        btn_TuningTimer_Slider_Question.setOnClickListener(btn_TuningTimer_Slider_Question_OnClick_Listener);
        btn_Temporary_Question.setOnClickListener(btn_Temporary_Question_OnClick_Listener);
        btn_Always_Question.setOnClickListener(btn_Always_Question_OnClick_Listener);
        btn_TuningActivation_Select_Question.setOnClickListener(btn_TuningActivation_Select_Question_OnClick_Listener);
        btn_TuningActivation_Light_Question.setOnClickListener(btn_TuningActivation_Light_Question_OnClick_Listener);
        btn_TuningActivation_Walk_Question.setOnClickListener(btn_TuningActivation_Walk_Question_OnClick_Listener);
        btn_SpeedToDivide_Question.setOnClickListener(btn_SpeedToDivide_Question_OnClick_Listener);
        btn_WheelSize_Question.setOnClickListener(btn_WheelSize_Question_OnClick_Listener);
        btn_ShowRealValues_Question.setOnClickListener(btn_ShowRealValues_Question_OnClick_Listener);
        btn_EBikeDisplayOffset_Question.setOnClickListener(btn_EBikeDisplayOffset_Question_OnClick_Listener);
        btn_Visibility_Question.setOnClickListener(btn_Visibility_Question_OnClick_Listener);
        btn_VisibilityCombination_Select_Question.setOnClickListener(btn_VisibilityCombination_Select_Question_OnClick_Listener);
        btn_VisibilityCombination_Light_Question.setOnClickListener(btn_VisibilityCombination_Light_Question_OnClick_Listener);
        btn_VisibilityCombination_Walk_Question.setOnClickListener(btn_VisibilityCombination_Walk_Question_OnClick_Listener);
        btn_PIN_Question.setOnClickListener(btn_PIN_Question_OnClick_Listener);
        btn_ModuleName_Question.setOnClickListener(btn_ModuleName_Question_OnClick_Listener);
        // Same null guard as above, for the other help button that is never looked up.
        if (btn_TrollMode_Buttons_Question != null) {
            btn_TrollMode_Buttons_Question.setOnClickListener(btn_TrollMode_Buttons_Question_OnClick_Listener);
        }
        btn_TrollMode_Slider_Question.setOnClickListener(btn_TrollMode_Slider_Question_OnClick_Listener);
        btn_Afterrun_Status_Question.setOnClickListener(btn_Afterrun_Status_Question_OnClick_Listener);
        btn_Afterrun_Auto_Question.setOnClickListener(btn_Afterrun_Auto_Question_OnClick_Listener);

        // Runs after every help button is bound, because show_question_marks and
        // hide_question_marks touch them all; getContext works here only because onCreateView
        // assigned mActivity first.
        if(BasicMethods.load_QuestionMarks_Visibility(getContext())){
            show_question_marks();
        }

        else if (BasicMethods.load_QuestionMarks_Visibility(getContext()) == false){
            hide_question_marks();
        }

    }

    /**
     * Only status 1 changes the view, setting R.string.connected in green; any other value leaves
     * the text and color as they were.
     */
    public  void set_ConnectionStatus(int status){
        if (status == 1 ){
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * GONE takes each help button out of the layout, so its row closes up instead of keeping blank
     * space.
     */
    public void hide_question_marks(){
        btn_Divider_Question.setVisibility(View.GONE);
        if (btn_TuningTimer_Buttons_Question != null) {
            btn_TuningTimer_Buttons_Question.setVisibility(View.GONE);
        }
        btn_TuningTimer_Slider_Question.setVisibility(View.GONE);
        btn_Temporary_Question.setVisibility(View.GONE);
        btn_Always_Question.setVisibility(View.GONE);
        btn_TuningActivation_Select_Question.setVisibility(View.GONE);
        btn_TuningActivation_Light_Question.setVisibility(View.GONE);
        btn_TuningActivation_Walk_Question.setVisibility(View.GONE);
        btn_SpeedToDivide_Question.setVisibility(View.GONE);
        btn_WheelSize_Question.setVisibility(View.GONE);
        btn_ShowRealValues_Question.setVisibility(View.GONE);
        btn_EBikeDisplayOffset_Question.setVisibility(View.GONE);
        btn_Visibility_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Select_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Walk_Question.setVisibility(View.GONE);
        btn_PIN_Question.setVisibility(View.GONE);
        btn_ModuleName_Question.setVisibility(View.GONE);
        if (btn_TrollMode_Buttons_Question != null) {
            btn_TrollMode_Buttons_Question.setVisibility(View.GONE);
        }
        btn_TrollMode_Slider_Question.setVisibility(View.GONE);
        btn_Afterrun_Status_Question.setVisibility(View.GONE);
        btn_Afterrun_Auto_Question.setVisibility(View.GONE);
    }

    /**
     * VISIBLE puts each help button back into the layout; the null checks cover the two buttons
     * initControls never binds.
     */
    public void show_question_marks(){
        btn_Divider_Question.setVisibility(View.VISIBLE);
        if (btn_TuningTimer_Buttons_Question != null) {
            btn_TuningTimer_Buttons_Question.setVisibility(View.VISIBLE);
        }
        btn_TuningTimer_Slider_Question.setVisibility(View.VISIBLE);
        btn_Temporary_Question.setVisibility(View.VISIBLE);
        btn_Always_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Select_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Walk_Question.setVisibility(View.VISIBLE);
        btn_SpeedToDivide_Question.setVisibility(View.VISIBLE);
        btn_WheelSize_Question.setVisibility(View.VISIBLE);
        btn_ShowRealValues_Question.setVisibility(View.VISIBLE);
        btn_EBikeDisplayOffset_Question.setVisibility(View.VISIBLE);
        btn_Visibility_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Select_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Walk_Question.setVisibility(View.VISIBLE);
        btn_PIN_Question.setVisibility(View.VISIBLE);
        btn_ModuleName_Question.setVisibility(View.VISIBLE);
        if (btn_TrollMode_Buttons_Question != null) {
            btn_TrollMode_Buttons_Question.setVisibility(View.VISIBLE);
        }
        btn_TrollMode_Slider_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Auto_Question.setVisibility(View.VISIBLE);

    }




    /**
     * Returning true marks the long press as consumed, so no click fires after it; it changes
     * nothing else.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            return true;
        }
    };

    /**
     * Steps the speed row colors: each of the three values gets BasicMethods.getTextColorForValues
     * of its own current color, then the color now on the view is saved under its key.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            // Saving reads getCurrentTextColor back from the view, so the stored color is exactly
            // the one shown.
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };

    /**
     * Same step for the RPM row, three values, each moved on from its own color and then saved.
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
     * Same step for the torque row.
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
     * Same step for the UserPWR row.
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
     * Same step for the MotorPWR row.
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
     * Current column: steps the five current-value fields at once; each moves from its own color,
     * so a column whose colors differ keeps them different.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            // Saved after all five are recolored, each read back from its view.
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext());

        }
    };

    /**
     * Average column: the same five-field step for the average values, each saved under its own
     * key.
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
     * Max column: the same five-field step for the max values, each saved under its own key.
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
     * Single-field form of the step for the battery value: one color change, one save.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };

    /**
     * Single-field step for the module range value.
     */
    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };

    /**
     * Single-field step for the duration value.
     */
    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    /**
     * Single-field step for the battery cycles value.
     */
    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };

    /**
     * Single-field step for the KCAL value.
     */
    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };

    /**
     * Single-field step for the distance value.
     */
    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    /**
     * Single-field step for the total distance value.
     */
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };


    /**
     * Opens the divider help dialog; the key passed to Question_Alerts is the string spelled like
     * this listener's name, and Red_3_Methods gets only that string and the host context to build
     * what show is called on.
     */
    private View.OnClickListener btn_Divider_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Divider_Question_OnClick_Listener").show();
        }
    };

    /**
     * Attached only behind the null check in initControls; its key follows the same naming rule as
     * the other help listeners.
     */
    private View.OnClickListener btn_TuningTimer_Buttons_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningTimer_Buttons_Question_OnClick_Listener").show();
        }
    };

    /**
     * Help dialog for the tuning timer slider, keyed by this listener's name.
     */
    private View.OnClickListener btn_TuningTimer_Slider_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningTimer_Slider_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the Temporary pair.
     */
    private View.OnClickListener btn_Temporary_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Temporary_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the Always pair.
     */
    private View.OnClickListener btn_Always_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Always_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for choosing the tuning activation.
     */
    private View.OnClickListener btn_TuningActivation_Select_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Select_Question_OnClick_Listener").show();
        }
    };
    private View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Light_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the Walk tuning activation; the Light one above follows the same pattern.
     */
    private View.OnClickListener btn_TuningActivation_Walk_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Walk_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the SpeedToDivide slider.
     */
    private View.OnClickListener btn_SpeedToDivide_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_SpeedToDivide_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the wheel size slider.
     */
    private View.OnClickListener btn_WheelSize_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_WheelSize_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the ShowRealValues pair.
     */
    private View.OnClickListener btn_ShowRealValues_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_ShowRealValues_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the EBike display offset slider.
     */
    private View.OnClickListener btn_EBikeDisplayOffset_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_EBikeDisplayOffset_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the visibility slider.
     */
    private View.OnClickListener btn_Visibility_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Visibility_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialogs for the visibility combination choices follow; each passes its own listener
     * name as the key.
     */
    private View.OnClickListener btn_VisibilityCombination_Select_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_Select_Question_OnClick_Listener").show();
        }
    };
    private View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_Light_Question_OnClick_Listener").show();
        }
    };
    private View.OnClickListener btn_VisibilityCombination_Walk_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_Walk_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the PIN.
     */
    private View.OnClickListener btn_PIN_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_PIN_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the module name.
     */
    private View.OnClickListener btn_ModuleName_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_ModuleName_Question_OnClick_Listener").show();
        }
    };
    /**
     * Attached only behind the null check in initControls, like the TuningTimer buttons listener.
     */
    private View.OnClickListener btn_TrollMode_Buttons_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TrollMode_Buttons_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the Troll slider.
     */
    private View.OnClickListener btn_TrollMode_Slider_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TrollMode_Slider_Question_OnClick_Listener").show();
        }
    };

    /**
     * Help dialog for the Afterrun status.
     */
    private View.OnClickListener btn_Afterrun_Status_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Afterrun_Status_Question_OnClick_Listener").show();
        }
    };
    /**
     * Help dialog for the Afterrun auto setting, the last key in this set.
     */
    private View.OnClickListener btn_Afterrun_Auto_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Afterrun_Auto_Question_OnClick_Listener").show();
        }
    };


    /**
     * Long press on the speed caption hides the caption and its three values and saves false for
     * each; within this class only ResetView makes them visible again.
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
            // Returning true consumes the long press so no ordinary click follows.
            return true;
        }
    };


    /**
     * Same hide-and-save for the RPM row: caption plus three values.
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
     * Same hide-and-save for the torque row.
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
     * Same hide-and-save for the UserPWR row.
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
     * Same hide-and-save for the MotorPWR row.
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
     * Hides the battery caption and value together and saves false for both keys.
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
    /**
     * Hides the module range value and caption and saves both flags as false.
     */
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
    /**
     * Hides the duration value and caption and saves both flags as false.
     */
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
    /**
     * Hides the battery cycles value and caption and saves both flags as false.
     */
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
     * Hides the motor mode value and all five row captions, saving false for each; the row values
     * themselves stay visible.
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
     * Hides the Average column, its caption and five values, and saves false for all six keys.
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
     * Hides the Max column, its caption and five values, and saves false for all six keys.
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
    /**
     * Hides the distance value and caption and saves both flags as false.
     */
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
    /**
     * Hides the KCAL value and caption and saves both flags as false.
     */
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
    /**
     * Hides the total distance value and caption and saves both flags as false.
     */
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
     * Hides the Current column, its caption and five values, and saves false for all six keys.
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
     * Tap form: hides the battery caption and value on screen only, without saving, so their
     * stored visibility is untouched.
     */
    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };
    /**
     * Tap hide for module range, on screen only and not saved.
     */
    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };
    /**
     * Tap hide for duration, on screen only and not saved.
     */
    private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };
    /**
     * Tap hide for battery cycles, on screen only and not saved.
     */
    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };
    /**
     * Tap hide for KCAL, on screen only and not saved.
     */
    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };
    /**
     * Tap hide for distance, on screen only and not saved.
     */
    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };
    /**
     * Tap hide for total distance, on screen only and not saved; ResetView brings it back.
     */
    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

}
