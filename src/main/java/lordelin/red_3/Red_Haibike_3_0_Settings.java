/*
 * Builds the settings screen for a connected controller. It inflates a layout, binds its labels,
 * sliders and buttons, and forwards user changes to the host activity through that activity's
 * send_... methods. Each slider rewrites its label live in onProgressChanged and sends a value
 * only when the finger lifts, often after adding an offset, clamping or replacing the value. The
 * public set_... methods work the other way: they take values from outside and move sliders,
 * labels and button highlights to match. State is shared through static fields on BasicMethods,
 * which several methods both read and write, and through the static mInstance that points at the
 * live fragment. onCreateView must run first, because it assigns mActivity and the view fields
 * that every other method uses.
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
 * Fragment that owns the controls on the settings page. Apart from the views themselves, it keeps
 * no setting values: it reads and writes them through BasicMethods and sends them through the host
 * activity.
 */
public class Red_Haibike_3_0_Settings extends Fragment {

    private static final String TAG = "Red_Haibike_3_0_Settings";

    /**
     * Host activity, cast in onCreateView. Every send, the module-name and PIN dialogs, string
     * resources and the context used for alerts go through it, so it must be set before any
     * listener or set_ method runs.
     */
    private Red_Haibike_3_0_Main mActivity;

    /**
     * Root of the inflated layout; initControls looks up every child view from it, so it must be
     * assigned before initControls is called.
     */
    View view;
    /**
     * Public view fields can be written by code outside the fragment. Like the private ones, they
     * stay null until initControls assigns them, so touching them before onCreateView has run
     * throws a NullPointerException.
     */
    public TextView txt_PIN_Value = null;
    private TextView txt_Divider_Label = null;
    private TextView txt_TuningTimer_Label = null;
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
    private TextView txt_TrollMode_Label = null;
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    public TextView txt_Tuning_Status = null;
    public TextView txt_Afterrun_Label = null;
    public TextView txt_Afterrun_Value = null;
    public TextView txt_TuningTimer_Counter_Label = null;


    /**
     * Action buttons. Where a setting has an on and an off button, the matching set_ method marks
     * one activated and the other deactivated through BasicMethods, so the pair always shows a
     * single choice.
     */
    private Button btn_SetModuleName = null;
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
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
    public Button btn_WorkshopMode_Off = null;
    public Button btn_WorkshopMode_On = null;
    private Button btn_SetPin = null;
    private Button btn_Afterrun_Start = null;
    private Button btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Auto_On = null;
    private Button btn_Afterrun_Auto_Off = null;


    /**
     * Question-mark buttons. Each one opens a help dialog chosen by a string key, and
     * show_question_marks and hide_question_marks change the visibility of the ones they list as a
     * group.
     */
    private Button btn_Divider_Question = null;
    private Button btn_TuningTimer_Slider_Question = null;
    private Button btn_Temporary_Question = null;
    private Button btn_Always_Question = null;
    private Button btn_TuningActivation_Select_Question = null;
    private Button btn_TuningActivation_Light_Question = null;
    private Button btn_TuningActivation_Walk_Question = null;
    private Button btn_TuningActivation_ModeOff_Question = null;
    private Button btn_DivideSpeedAt_Question = null;
    private Button btn_WheelSize_Question = null;
    private Button btn_WorkshopMode_Question = null;
    private Button btn_SpeedOffset_Question = null;
    private Button btn_Visibility_Question = null;
    private Button btn_VisibilityCombination_Select_Question = null;
    private Button btn_VisibilityCombination_Light_Question = null;
    private Button btn_VisibilityCombination_Walk_Question = null;
    private Button btn_VisibilityCombination_ModeOff_Question = null;
    private Button btn_PIN_Question = null;
    private Button btn_ModuleName_Question = null;
    private Button btn_TrollMode_Slider_Question = null;
    private Button btn_Afterrun_Status_Question = null;
    private Button btn_Afterrun_Auto_Question = null;

    /**
     * Sliders. Progress is offset from the real value for wheel size (+150), divider (+15) and
     * speed-to-divide (+DIVIDE_SPEED_AT_MIN_VALUE); the visibility, speed-offset, anti-theft and
     * tuning-timer sliders use progress as the value directly.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_TuningTimer = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_SpeedOffset = null;
    private SeekBar sb_TrollMode = null;

    /**
     * Static handle to the fragment whose view was created most recently. It is public so code
     * outside this class can reach the live screen, and it is null before the first onCreateView
     * and after that instance is destroyed.
     */
    public static Red_Haibike_3_0_Settings mInstance = null;

    /**
     * Order matters here: mInstance and mActivity are set first, then the layout is inflated, and
     * only then can initControls bind views and listeners. The host is notified last, so every
     * view field is already assigned when it reacts.
     */
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {

        //1) Initialize
        mInstance = this;
        // The cast throws a ClassCastException if the fragment is attached to any other activity
        // type, so this fragment can only be hosted by that main activity.
        mActivity = (Red_Haibike_3_0_Main) getActivity();
        view = mInflater.inflate(R.layout.red_haibike_3_0_settings, container, false);
        initControls();

        //2) Listener
        mActivity.onViewInflated("Settings");

        //3)return
        return view;
    } //OnCreateView


    /**
     * Delegates to the host activity instead of the fragment's own attached context. This relies
     * on mActivity, which is only assigned in onCreateView, so initControls and the listeners can
     * call it safely only after that point.
     */
    @Override
    public Context getContext() {
        return mActivity.getContext();
    }


    @Override
    public void onResume() {
        super.onResume();

    }//onResume()

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mInstance is cleared only if it still points at this instance. A newer fragment that has
        // already replaced it keeps its reference when an older one is destroyed later.
        if (mInstance == this) mInstance = null;
    }



    /**
     * Shows the current and maximum timer as "current | max", e.g. (30, 60) gives "30 | 60".
     */
    public void set_TuningTimerLabel(int actuallTuningTimer, int maxTuningTimerValue){
         txt_TuningTimer_Counter_Label.setText(actuallTuningTimer + " | " +maxTuningTimerValue);

        }


    /**
     * Moves the tuning-timer slider and its label to an outside value, then refreshes the Always
     * buttons, whose look depends on the timer.
     */
    public void set_TuningTimer(int value){
        // Setting progress from code fires onProgressChanged but not onStopTrackingTouch. The set_
        // methods therefore refresh labels without sending the value back to the controller.
        sb_TuningTimer.setProgress(value);
        txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(),value));
        // Calls setAlways with the value already stored, so only the gray versus on/off decision
        // is redone. That decision reads BasicMethods.dTuningTimer, which this method does not set
        // itself.
        setAlways(BasicMethods.dAlways);
    }

    /**
     * Only 1 highlights the Auto On button; every other value, including 0 or an unexpected
     * number, highlights Auto Off.
     */
    public void set_Afterrun_Auto(int dAutomatic){
        if (dAutomatic==1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_On);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_Off);
        }
        else {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_Off);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_On);
        }
    }

    /**
     * Same rule for the start/stop pair: 1 highlights Start, and any other value highlights Stop.
     */
    public void set_Afterrun_Button(int dAfterrun){
        if (dAfterrun==1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        }
        else {
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }



    /**
     * Switches the three status labels to a dark gray background at 100 or above and to black
     * below it, e.g. 99 gives black and 100 gives dark gray.
     */
    public void setHeadlightStatus(int headlightIconSize){
        if (headlightIconSize >= 100) {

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
     * Stores the value globally first, then picks the highlighted button by a threshold of 150:
     * 149 highlights Off and 150 highlights On.
     */
    public void setTemporary(int dTemporary){
        BasicMethods.dTemporary = dTemporary;
        if (BasicMethods.dTemporary< 150){
            BasicMethods.setButtonActivated(btn_Temporary_Off);
            BasicMethods.setButtonDeactivated(btn_Temporary_On);
        }
        else {
            BasicMethods.setButtonDeactivated(btn_Temporary_Off);
            BasicMethods.setButtonActivated(btn_Temporary_On);
        }

    }

    /**
     * Uses the same 150 threshold to choose the tuning status text and color: below 150 shows the
     * "tuning off" string in red, and 150 or more shows the "tuning on" string in green.
     */
    public void setTuningStatusLabel(int headlightStatus){
        if (headlightStatus< 150) {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }
        else {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    /**
     * Stores the value globally, then draws the Always pair. The pair shows a choice only while
     * the tuning timer is 0.
     */
    public void setAlways(int dAlways){
        BasicMethods.dAlways = dAlways;
        // With the timer at 0, only the values 0 and 1 change the buttons; any other value leaves
        // their current look. With a nonzero timer, both buttons turn gray whatever dAlways is.
        if (BasicMethods.dTuningTimer==0) {
            if (dAlways == 0) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            } else if (dAlways == 1) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
        else {
            BasicMethods.setButtonGray(btn_Always_Off);
            BasicMethods.setButtonGray(btn_Always_On);
        }
    }


    /**
     * 0 highlights btn_WorkshopMode_On and 1 highlights btn_WorkshopMode_Off; any other value
     * leaves both buttons as they were.
     */
    public void set_WorkshopMode(int dShowRealValues){

        if (dShowRealValues == 0){
            BasicMethods.setButtonActivated(btn_WorkshopMode_On);
            BasicMethods.setButtonDeactivated(btn_WorkshopMode_Off);
        }
        else if(dShowRealValues == 1) {
            BasicMethods.setButtonDeactivated(btn_WorkshopMode_On);
            BasicMethods.setButtonActivated(btn_WorkshopMode_Off);
        }

    }

    /**
     * The speed offset is used as slider progress directly, with no offset. The label is written
     * before the slider moves; if the progress changes, onProgressChanged writes the same text
     * again.
     */
    public void set_SpeedOffset(int value){
        txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(),value));
        sb_SpeedOffset.setProgress(value);
    }


    /**
     * Builds the speed-to-divide label from the real value, not from slider progress. Callers add
     * DIVIDE_SPEED_AT_MIN_VALUE before passing progress in.
     */
    private String getStringForSpeedToDivideSlider(int progress, int modulo){
       return Red_3_Methods.get_String_SpeedToDivide_Label(mActivity.getContext(),progress);
    }

    /**
     * Wheel-size progress is the real value minus 150. For example, 210 puts the slider at 60, and
     * the listener adds 150 back when it sends.
     */
    public void set_WheelSize(int value){
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(),value));
        sb_WheelSize.setProgress(value-150);
    }

    /**
     * Moves the anti-theft slider and writes its label for the given value. A value of 0 and any
     * other value are handled the same way.
     */
    public void set_TrollMode(int value){
        if(value==0) {
            sb_TrollMode.setProgress(value);
            txt_TrollMode_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), value));
        }
        else {
            sb_TrollMode.setProgress(value);
            txt_TrollMode_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), value));
        }

}

    /**
     * Progress is the real value minus DIVIDE_SPEED_AT_MIN_VALUE, and the label is built from the
     * real value. This mirrors the listener, which adds the minimum back.
     */
    public void setSpeedToDivide(int value , int modulo){
        sb_SpeedToDivide.setProgress(value-BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(value,modulo));
    }


    /**
     * The visibility value maps one to one onto slider progress; the label text comes from
     * BasicMethods.
     */
    public void setVisibilitySlider(int value){
        sb_Visibility.setProgress(value);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(),value));
    }


    /**
     * Divider progress is the real value minus 15. For example, 25 puts the slider at 10, and the
     * listener sends 10 + 15 = 25.
     */
    public void setDivider(int value){
        sb_Divider.setProgress(value-15);
        txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(value,mActivity.getContext()));
    }


    /**
     * Initialize all the view variables
     */
    private void initControls(){

        // Looks up every control from the inflated layout. These lookups must finish before
        // listeners are attached below, since attaching to a null field would throw.
        txt_Divider_Label = (TextView) view.findViewById(R.id.txt_Divider_Label);
        txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        txt_WheelSize_Label = (TextView) view.findViewById(R.id.txt_WheelSize_Label);
        txt_Visibility_Label = (TextView) view.findViewById(R.id.txt_Visibility_Label);
        txt_SpeedToDivide_Label = (TextView) view.findViewById(R.id.txt_SpeedToDivide_Label);
        // Several fields are bound to ids with different names, e.g. the speed-offset label and
        // slider use the EbikeDisplayOffset ids, and the anti-theft timer ids back the TrollMode
        // fields.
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
        txt_TrollMode_Label =  (TextView) view.findViewById(R.id.txt_Troll_Label);
        txt_Afterrun_Label = (TextView)view.findViewById(R.id.txt_Afterrun_Label);
        txt_TuningTimer_Label = (TextView) view.findViewById(R.id.txt_TuningTimer_Label);
        txt_TuningTimer_Counter_Label = (TextView) view.findViewById(R.id.txt_TuningTimer_Counter_Label);

        txt_PIN_Value = (TextView) view.findViewById(R.id.txt_PIN_Value);
        txt_Afterrun_Value = (TextView) view.findViewById(R.id.txt_Afterrun_Value);

        sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        sb_SpeedOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_TrollMode = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);
        sb_TuningTimer = (SeekBar) view.findViewById(R.id.sb_TuningTimer);

        btn_SetModuleName = (Button)view.findViewById(R.id.btn_SetModuleName);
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
        // btn_WorkshopMode_Off holds the view with id btn_ShowRealValues_On, and
        // btn_WorkshopMode_On holds btn_ShowRealValues_Off. Keep that pairing in mind when editing
        // the layout or set_WorkshopMode.
        btn_WorkshopMode_Off = (Button) view.findViewById(R.id.btn_ShowRealValues_On);
        btn_WorkshopMode_On = (Button) view.findViewById(R.id.btn_ShowRealValues_Off);
        btn_SetPin = (Button)view.findViewById(R.id.btn_SetPin);
        btn_Afterrun_Auto_Off = (Button)view.findViewById(R.id.btn_Afterrun_Auto_Off);
        btn_Afterrun_Auto_On = (Button)view.findViewById(R.id.btn_Afterrun_Auto_On);
        btn_Afterrun_Start = (Button)view.findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button)view.findViewById(R.id.btn_Stop_Afterrun);
        txtConnectionStatus = (TextView)view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView)view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView)view.findViewById(R.id.txt_Tuning_Status);

        // Listeners are attached only after the matching findViewById calls, and each slider and
        // action button gets the listener defined further down in this class.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_SpeedOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedOffset);
        sb_TrollMode.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TrollMode);
        sb_TuningTimer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TuningTimer);
        btn_SetModuleName.setOnClickListener(btn_Set_ModuleName_Listener);
        btn_Always_On.setOnClickListener(btn_AlwaysOn_Listener);
        btn_Always_Off.setOnClickListener(btn_AlwaysOff_Listener);
        btn_Temporary_On.setOnClickListener(btn_TemporaryOn_Listener);
        btn_Temporary_Off.setOnClickListener(btn_TemporaryOff_Listener);
        btn_WorkshopMode_On.setOnClickListener(btn_WorkshopMode_On_Listener);
        btn_WorkshopMode_Off.setOnClickListener(btn_WorkshopMode_Off_Listener);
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
        btn_SetPin.setOnClickListener(btn_Set_PIN_Listener);
        btn_VisibilityActivation_Reset.setOnClickListener(btn_VisibilityActivation_Reset_Listener);
        btn_TuningActivation_Reset.setOnClickListener(btn_TuningActivation_Reset_Listener);
        btn_Afterrun_Auto_Off.setOnClickListener(btn_Afterrun_Auto_Off_Listener);
        btn_Afterrun_Auto_On.setOnClickListener(btn_Afterrun_Auto_On_Listener);
        btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);

        // Question buttons are looked up after the action listeners are attached; their own click
        // listeners follow.
        btn_Divider_Question = (Button) view.findViewById(R.id.btn_Divider_Question);
        btn_TuningTimer_Slider_Question = (Button) view.findViewById(R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = (Button) view.findViewById(R.id.btn_Temporary_Question);
        btn_Always_Question = (Button) view.findViewById(R.id.btn_Always_Question);
        btn_TuningActivation_Select_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Select_Question);
        btn_TuningActivation_Light_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Question);
        btn_TuningActivation_Walk_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Question);
        btn_TuningActivation_ModeOff_Question = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Question);
        btn_DivideSpeedAt_Question = (Button) view.findViewById(R.id.btn_SpeedToDivide_Question);
        btn_WheelSize_Question = (Button) view.findViewById(R.id.btn_WheelSize_Question);
        btn_WorkshopMode_Question = (Button) view.findViewById(R.id.btn_ShowRealValues_Question);
        btn_SpeedOffset_Question = (Button) view.findViewById(R.id.btn_EBikeDisplayOffset_Question);
        btn_Visibility_Question = (Button) view.findViewById(R.id.btn_Visibility_Question);
        btn_VisibilityCombination_Select_Question = (Button) view.findViewById(R.id.btn_VisibilityCombination_Select_Question);
        btn_VisibilityCombination_Light_Question = (Button) view.findViewById(R.id.btn_VisibilityCombination_Light_Question);
        btn_VisibilityCombination_Walk_Question = (Button) view.findViewById(R.id.btn_VisibilityCombination_Walk_Question);
        btn_VisibilityCombination_ModeOff_Question = (Button) view.findViewById(R.id.btn_VisibilityCombination_ModeOff_Question);
        btn_PIN_Question = (Button) view.findViewById(R.id.btn_PIN_Question);
        btn_ModuleName_Question = (Button) view.findViewById(R.id.btn_ModuleName_Question);
        btn_TrollMode_Slider_Question = (Button) view.findViewById(R.id.btn_TrollMode_Slider_Question);
        btn_Afterrun_Status_Question = (Button) view.findViewById(R.id.btn_Afterrun_Status_Question);
        btn_Afterrun_Auto_Question = (Button) view.findViewById(R.id.btn_Afterrun_Auto_Question);


        //Listener frage

        btn_Divider_Question.setOnClickListener(btn_Divider_Question_OnClick_Listener);
        btn_TuningTimer_Slider_Question.setOnClickListener(btn_TuningTimer_Question_OnClick_Listener);
        btn_Temporary_Question.setOnClickListener(btn_Temporary_Question_OnClick_Listener);
        btn_Always_Question.setOnClickListener(btn_Always_Question_OnClick_Listener);
        btn_TuningActivation_Select_Question.setOnClickListener(btn_TuningActivation_ModeTurbo_Question_OnClick_Listener);
        btn_TuningActivation_Light_Question.setOnClickListener(btn_TuningActivation_Light_Question_OnClick_Listener);
        btn_TuningActivation_ModeOff_Question.setOnClickListener(btn_TuningActivation_ModeOff_Question_OnClick_Listener);
        btn_DivideSpeedAt_Question.setOnClickListener(btn_DivideSpeedAt_Question_OnClick_Listener);
        btn_WheelSize_Question.setOnClickListener(btn_WheelSize_Question_OnClick_Listener);
        btn_WorkshopMode_Question.setOnClickListener(btn_WorkshopMode_Question_OnClick_Listener);
        btn_SpeedOffset_Question.setOnClickListener(btn_SpeedOffset_Question_OnClick_Listener);
        btn_Visibility_Question.setOnClickListener(btn_Visibility_Question_OnClick_Listener);
        btn_VisibilityCombination_Select_Question.setOnClickListener(btn_VisibilityCombination_ModeTurbo_Question_OnClick_Listener);
        btn_VisibilityCombination_Light_Question.setOnClickListener(btn_VisibilityCombination_Light_Question_OnClick_Listener);
        btn_VisibilityCombination_ModeOff_Question.setOnClickListener(btn_VisibilityCombination_ModeOff_Question_OnClick_Listener);
        btn_PIN_Question.setOnClickListener(btn_PIN_Question_OnClick_Listener);
        btn_ModuleName_Question.setOnClickListener(btn_ModuleName_Question_OnClick_Listener);
        btn_TrollMode_Slider_Question.setOnClickListener(btn_TrollMode_Question_OnClick_Listener);
        btn_Afterrun_Status_Question.setOnClickListener(btn_Afterrun_Manual_Question_OnClick_Listener);
        btn_Afterrun_Auto_Question.setOnClickListener(btn_Afterrun_Auto_Question_OnClick_Listener);




        // The stored preference is read twice, but since it is a boolean, exactly one of the two
        // branches runs and the question marks always end up either shown or hidden.
        if(BasicMethods.load_QuestionMarks_Visibility(getContext())==true){
            show_question_marks();
        }
        else if (BasicMethods.load_QuestionMarks_Visibility(getContext())==false){
            hide_question_marks();
        }

    }


    /**
     * Speed-offset slider: the label follows the finger, and a single send happens on release with
     * the raw progress.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedOffset = new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
            txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(),value));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends once per drag, when the finger lifts, rather than on every progress step.
            mActivity.send_SPEED_OFFSET_COMMAND(seekBar.getProgress());
        }
    };



    /**
     * Anti-theft timer slider: the label shows the raw progress while dragging, and on release the
     * value is snapped and sent.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TrollMode = new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
            txt_TrollMode_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(),value));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Any release below 10 sends 0, e.g. progress 7 sends 0 and progress 12 sends 12. The
            // label is not moved back, so it can still show the label for 7.
            if (seekBar.getProgress()<10) {
                mActivity.send_TROLL_MODE_COMMAND(0);
            }
            else {
                mActivity.send_TROLL_MODE_COMMAND(seekBar.getProgress());
                // The warning is shown on every release at 10 or above; unlike the visibility and
                // afterrun warnings, no shown-flag limits it to once.
                Red_3_Methods.Warning_Alerts(getContext(),"Listener_OnSeekBarChange_TrollMode").show();
            }
        }
    };




    /**
     * Visibility slider: values below 5 are handled specially on release, and the first such
     * release is raised to 5.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(),value));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On the first release below 5, the warning is shown, its flag is stored and 5 is sent
            // instead of the slider value. Later releases below 5 send the raw value, e.g.
            // progress 2 sends 5 the first time and 2 afterwards. This code does not move the
            // slider to 5.
            if (seekBar.getProgress()<5) {
                if (BasicMethods.get_Alert_Shown_Flag("Listener_OnSeekBarChange_Visibility", getContext())==false) { //frame nur einmal anzeigen
                    Red_3_Methods.Warning_Alerts(getContext(),"Listener_OnSeekBarChange_Visibility").show();
                    BasicMethods.set_Alert_Shown_Flag("Listener_OnSeekBarChange_Visibility", getContext());
                    mActivity.send_VISIBILITY_COMMAND(5);
                }
                else {
                    mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
                }
            }
            else {

                mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
            }
        }
    };




    /**
     * Wheel-size slider: all progress is shifted by 150, both for the label and for the sent
     * value.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
            // The 150 offset is added here so the label shows the same real value that
            // setWheelSize stored, e.g. progress 60 shows 210.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(),value+150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress plus 150 is sent, so progress 60 sends 210, the inverse of set_WheelSize.
            mActivity.send_WHEEL_SIZE_COMMAND(seekBar.getProgress()+150);
        }
    };



    /**
     * Divider slider: the label and the sent value both use progress + 15, and a divide-speed
     * reset may follow the send.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
            txt_Divider_Label.setText(Red_3_Methods.get_String_Divider((value+15),mActivity.getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the new maximum first; the divide-speed check below compares against this same
            // value.
            mActivity.send_MAX_SPEED_COMMAND(seekBar.getProgress()+15);
            // If the new maximum is at or below the stored divide-speed value, divide-speed is
            // reset as well. For example, a maximum of 25 with dSpeedToDivide 28 sends 25 and then
            // 10, while a maximum of 30 sends only 30.
            if((seekBar.getProgress()+15)<=BasicMethods.dSpeedToDivide) {
                try {
                    // Blocks the calling thread for 200 ms between the two sends, so the second
                    // command goes out after the first. If the sleep is interrupted, the stack
                    // trace is printed and the reset is still sent.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10); //Reset
            }
        }
    };



    /**
     * Speed-to-divide slider: the real value is progress plus DIVIDE_SPEED_AT_MIN_VALUE, and on
     * release it is checked against the stored divider.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {


        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider((value + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE), 0));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A real value up to and including BasicMethods.dDivider is sent as is; anything above
            // it sends 10 instead. For example, with dDivider 25, a real value of 25 is sent, but
            // 30 sends 10.
            if((seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE)<=BasicMethods.dDivider) {    //Wenn Wert gr????er als Divider wird: reset
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
            }
            else {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10); //Reset
            }
        }
    };



    /**
     * Handle the user's interaction with the SeekBar.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {


        // Tuning-timer slider: the label follows the raw progress while dragging, and on release
        // small values are snapped to 0.
        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
            txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(),value));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releases below 10 send 0, e.g. progress 9 sends 0 and progress 10 sends 10.
            if(seekBar.getProgress() < 10){
                mActivity.send_TUNING_TIMER_COMMAND(0);
            }
            else {
                mActivity.send_TUNING_TIMER_COMMAND(seekBar.getProgress());
            }
        }
    };


    /**
     * Call the alert message for ModuleName
     */
    private final View.OnClickListener btn_Set_ModuleName_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The module-name dialog lives in the host activity; this button only opens it.
            mActivity.show_Alert_ModuleName();
        }
    };


    /**
     * Call the alert message for Pin
     */
    private final View.OnClickListener btn_Set_PIN_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The PIN dialog also lives in the host activity; this button only opens it.
            mActivity.show_Alert_PIN();
        }
    };


    /**
     * Listener Always On: Eingaben an das Steuerger??t schicken
     */
    private final View.OnClickListener btn_AlwaysOn_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends 1 for Always On. The button highlight is not changed here; setAlways redraws
            // it when a value is passed back in.
            mActivity.send_ALWAYS_COMMAND(1);
        }
    };


    private final View.OnClickListener btn_AlwaysOff_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends 0 for Always Off; as with On, the highlight is left for setAlways.
            mActivity.send_ALWAYS_COMMAND(0);
        }
    };

    /**
     * Listener Temopary On: Eingaben an das Steuerger??t schicken
     */
    private final View.OnClickListener btn_TemporaryOn_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Sends 1 for Temporary On. setTemporary later decides the highlight by its 150
            // threshold, not by this 1.
            mActivity.send_TEMPORARY_COMMAND(1);
        }
    };




    private final View.OnClickListener btn_TemporaryOff_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Sends 0 for Temporary Off.
            mActivity.send_TEMPORARY_COMMAND(0);
        }
    };


    /**
     * The Off button sends 1, which matches set_WorkshopMode, where 1 highlights
     * btn_WorkshopMode_Off.
     */
    private final View.OnClickListener btn_WorkshopMode_Off_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mActivity.send_WORKSHOP_MODE_COMMAND(1);

        }
    };


    /**
     * The On button sends 0, which matches set_WorkshopMode, where 0 highlights
     * btn_WorkshopMode_On.
     */
    private final View.OnClickListener btn_WorkshopMode_On_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mActivity.send_WORKSHOP_MODE_COMMAND(0);
        }
    };

    /**
     * The visibility-activation reset sends 10 through the shared reset command; the
     * tuning-activation reset below uses the same command with 9.
     */
    private final View.OnClickListener btn_VisibilityActivation_Reset_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_RESET_COMMAND(10);
        }
    };

    /**
     * The tuning-activation reset sends 9 through the same reset command.
     */
    private final View.OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.send_RESET_COMMAND(9);
        }
    };




    /**
     * Each plus/minus listener clamps its BasicMethods counter to 0..10 and then sends the whole
     * set of four tuning values. At 10, plus leaves the counter at 10 but still sends.
     */
    private final View.OnClickListener btnTuningActivationModeHighPlusListener = v -> {
        if(BasicMethods.dTuningActivationModeHigh < 10)
        { BasicMethods.dTuningActivationModeHigh++; }
        // The full set is sent after every tap, even when the clamp left the counter unchanged.
        TuningActivation();
    };




    private final View.OnClickListener btnTuningActivationModeHighMinusListener = v -> {
        if(BasicMethods.dTuningActivationModeHigh > 0)
        { BasicMethods.dTuningActivationModeHigh--; }
        TuningActivation();
    };


    private final View.OnClickListener btnTuningActivationModeOffPlusListener = v -> {
        if(BasicMethods.dTuningActivationModeOff < 10)
        { BasicMethods.dTuningActivationModeOff++; }
        TuningActivation();
    };


    private final View.OnClickListener btnTuningActivationModeOffMinusListener = v -> {
        if(BasicMethods.dTuningActivationModeOff > 0)
        { BasicMethods.dTuningActivationModeOff--; }
        TuningActivation();
    };



    private final View.OnClickListener btnTuningActivationLightPlusListener = v -> {
        if(BasicMethods.dTuningActivationLight < 10)
        { BasicMethods.dTuningActivationLight++; }
        TuningActivation();
    };



    private final View.OnClickListener btnTuningActivationLightMinusListener = v -> {
        if(BasicMethods.dTuningActivationLight > 0)
        { BasicMethods.dTuningActivationLight--; }
        TuningActivation();
    };


    /**
     * The visibility-activation buttons follow the same 0..10 clamp and then send all four
     * visibility values.
     */
    private final View.OnClickListener btnVisibilityActivationModeHighPlusListener = v -> {
        if(BasicMethods.dVisibilityActivationModeHigh < 10)
        { BasicMethods.dVisibilityActivationModeHigh++; }
        VisibilityActivation();
    };


    private final View.OnClickListener btnVisibilityActivationModeHighMinusListener = v -> {
        if(BasicMethods.dVisibilityActivationModeHigh > 0)
        { BasicMethods.dVisibilityActivationModeHigh--; }
        VisibilityActivation();
    };


    private final View.OnClickListener btnVisibilityActivationModeOffPlusListener = v -> {
        if(BasicMethods.dVisibilityActivationModeOff < 10)
        { BasicMethods.dVisibilityActivationModeOff++; }
        VisibilityActivation();
    };


    private final View.OnClickListener btnVisibilityActivationModeOffMinusListener = v -> {
        if(BasicMethods.dVisibilityActivationModeOff > 0)
        { BasicMethods.dVisibilityActivationModeOff--; }
        VisibilityActivation();
    };


    private final View.OnClickListener btnVisibilityActivationLightPlusListener = v -> {
        if(BasicMethods.dVisibilityActivationLight < 10)
        { BasicMethods.dVisibilityActivationLight++; }
        VisibilityActivation();
    };


    private final View.OnClickListener btnVisibilityActivationLightMinusListener = v -> {
        if(BasicMethods.dVisibilityActivationLight > 0)
        { BasicMethods.dVisibilityActivationLight--; }
        VisibilityActivation();
    };




    /**
     * The first tap only shows a warning and records its flag, and nothing is sent. Each tap after
     * that sends 0x92 together with the current dAfterrunAuto.
     */
    private final View.OnClickListener btn_Afterrun_Start_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This flag key is the same one the Auto On button uses, so the warning appears once
            // for both buttons together. Whichever button is tapped first uses up the warning.
            if (BasicMethods.get_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener", getContext())==false) { //frame nur einmal anzeigen
                Red_3_Methods.Warning_Alerts(getContext(),"btn_Afterrun_Auto_On_Listener").show();
                BasicMethods.set_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener", getContext());
            }
            else {
            mActivity.send_AFTERRUN_COMMAND(0x92, BasicMethods.dAfterrunAuto);
            }
        }
    };


    private final View.OnClickListener btn_Afterrun_Stop_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stop sends 0x48 at once, with no warning, keeping the current dAfterrunAuto as the
            // second argument.
            mActivity.send_AFTERRUN_COMMAND(0x48, BasicMethods.dAfterrunAuto);
        }
    };



    /**
     * Same one-time warning as Start, under the shared key. The first tap only warns, and each
     * later tap sends (0, 1).
     */
    private final View.OnClickListener btn_Afterrun_Auto_On_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BasicMethods.get_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener", getContext())==false) { //frame nur einmal anzeigen
                Red_3_Methods.Warning_Alerts(getContext(),"btn_Afterrun_Auto_On_Listener").show();
                BasicMethods.set_Alert_Shown_Flag("btn_Afterrun_Auto_On_Listener", getContext());
            }
            else {
            mActivity.send_AFTERRUN_COMMAND(0, 1);
            }
        }
    };



    private final View.OnClickListener btn_Afterrun_Auto_Off_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           // Auto Off sends 0x48 with 0 at once, with no warning.
           mActivity.send_AFTERRUN_COMMAND(0x48, 0);
        }
    };



    /**
     * Each help listener opens a help dialog chosen by its string key; the key, not the button,
     * decides which text appears.
     */
    private final View.OnClickListener btn_Divider_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_MaxSpeed_Red_Haibike_3").show();
    private final View.OnClickListener btn_TuningTimer_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_TuningTimer_Red_Haibike_3").show();
    private final View.OnClickListener btn_Temporary_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_Temporary_Red_Haibike_3").show();
    private final View.OnClickListener btn_Always_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_Always_Red_Haibike_3").show();

    /**
     * The Select question button uses the ModeHigh help key.
     */
    private final View.OnClickListener btn_TuningActivation_ModeTurbo_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_TuningActivation_ModeHigh_Red_Haibike_3").show();
    private final View.OnClickListener btn_TuningActivation_ModeOff_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_TuningActivation_ModeOff_Red_Haibike_3").show();
    private final View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_TuningActivation_Light_Red_Haibike_3").show();


    private final View.OnClickListener btn_DivideSpeedAt_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_DivideSpeedAt_Red_Haibike_3").show();
    private final View.OnClickListener btn_WheelSize_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_WheelSize_Red_Haibike_3").show();
    private final View.OnClickListener btn_WorkshopMode_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_WorkshopMode_Red_Haibike_3").show();
    private final View.OnClickListener btn_SpeedOffset_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_SpeedOffset_Red_Haibike_3").show();
    /**
     * The visibility, PIN and module-name help keys have no model suffix, unlike the other keys
     * here.
     */
    private final View.OnClickListener btn_Visibility_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_Visibility").show();
    /**
     * The visibility-combination help buttons reuse the tuning-activation help keys, so they open
     * the same texts as the tuning buttons.
     */
    private final View.OnClickListener btn_VisibilityCombination_ModeTurbo_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_TuningActivation_ModeHigh_Red_Haibike_3").show();
    private final View.OnClickListener btn_VisibilityCombination_ModeOff_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_TuningActivation_ModeOff_Red_Haibike_3").show();
    private final View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_TuningActivation_Light_Red_Haibike_3").show();
    private final View.OnClickListener btn_PIN_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_PIN").show();
    private final View.OnClickListener btn_ModuleName_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_ModuleName").show();
    private final View.OnClickListener btn_TrollMode_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_TrollMode_Red_Haibike_3").show();
    private final View.OnClickListener btn_Afterrun_Manual_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_Afterrun_Manual_Red_Haibike_3").show();
    private final View.OnClickListener btn_Afterrun_Auto_Question_OnClick_Listener = v -> Red_3_Methods.Question_Alerts_Red_Haibike_3(getContext(),"tap_Question_Afterrun_Auto_Red_Haibike_3").show();




    /**
     * Sends the four tuning counters in the order ModeHigh, Light, ModeOff, Walk. That order
     * differs from the field order used elsewhere, so keep it when changing the call.
     */
    private void TuningActivation()
    {
        mActivity.send_TUNING_ACTIVATION_COMMAND(BasicMethods.dTuningActivationModeHigh,BasicMethods.dTuningActivationLight,BasicMethods.dTuningActivationModeOff,BasicMethods.dTuningActivationWalk);
    }

    /**
     * Sends the four visibility counters in the same ModeHigh, Light, ModeOff, Walk order.
     */
    private void VisibilityActivation()
    {
        mActivity.send_VISIBILITY_ACTIVATION_COMMAND(BasicMethods.dVisibilityActivationModeHigh,BasicMethods.dVisibilityActivationLight,BasicMethods.dVisibilityActivationModeOff,BasicMethods.dVisibilityActivationWalk);
    }


    /**
     * Only the value 1 changes the label, to the "connected" string in green; any other value
     * leaves the text and color as they were.
     */
    public void set_ConnectionStatus(int temporarygpsIcon) {

        if (temporarygpsIcon == 1) {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }


    /**
     * Hides the listed question buttons with GONE, so they take no space in the layout.
     */
    public void hide_question_marks() {

        btn_Divider_Question.setVisibility(View.GONE);
        btn_TuningTimer_Slider_Question.setVisibility(View.GONE);
        btn_Temporary_Question.setVisibility(View.GONE);
        btn_Always_Question.setVisibility(View.GONE);
        btn_TuningActivation_Select_Question.setVisibility(View.GONE);
        btn_TuningActivation_Light_Question.setVisibility(View.GONE);
        btn_TuningActivation_ModeOff_Question.setVisibility(View.GONE);
        btn_DivideSpeedAt_Question.setVisibility(View.GONE);
        btn_WheelSize_Question.setVisibility(View.GONE);
        btn_WorkshopMode_Question.setVisibility(View.GONE);
        btn_SpeedOffset_Question.setVisibility(View.GONE);
        btn_Visibility_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Select_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_ModeOff_Question.setVisibility(View.GONE);
        btn_PIN_Question.setVisibility(View.GONE);
        btn_ModuleName_Question.setVisibility(View.GONE);
        btn_TrollMode_Slider_Question.setVisibility(View.GONE);
        btn_Afterrun_Status_Question.setVisibility(View.GONE);
        btn_Afterrun_Auto_Question.setVisibility(View.GONE);

    }

    /**
     * Makes the same listed question buttons visible again.
     */
    public void show_question_marks() {

        btn_Divider_Question.setVisibility(View.VISIBLE);
        btn_TuningTimer_Slider_Question.setVisibility(View.VISIBLE);
        btn_Temporary_Question.setVisibility(View.VISIBLE);
        btn_Always_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Select_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_ModeOff_Question.setVisibility(View.VISIBLE);
        btn_DivideSpeedAt_Question.setVisibility(View.VISIBLE);
        btn_WheelSize_Question.setVisibility(View.VISIBLE);
        btn_WorkshopMode_Question.setVisibility(View.VISIBLE);
        btn_SpeedOffset_Question.setVisibility(View.VISIBLE);
        btn_Visibility_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Select_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_ModeOff_Question.setVisibility(View.VISIBLE);
        btn_PIN_Question.setVisibility(View.VISIBLE);
        btn_ModuleName_Question.setVisibility(View.VISIBLE);
        btn_TrollMode_Slider_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Auto_Question.setVisibility(View.VISIBLE);

    }




}
