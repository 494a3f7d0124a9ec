/*
 * Settings screen fragment: it inflates one layout, looks up its text views, sliders and buttons,
 * and keeps each slider's caption in step with the slider through formatting helpers. Values come
 * in through public setters that move a slider or recolour a pair of buttons, and several of these
 * setters read or write static fields on BasicMethods, so that class holds state shared beyond
 * this screen. The static mInstance points at the live fragment from onCreateView until onDestroy,
 * which gives outside code a handle to those setters. Every setter uses views that initControls
 * assigns, so none may run before onCreateView has finished. Help buttons open dialogs chosen by a
 * string key.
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

/**
 * Extends the AndroidX Fragment, so its controls exist only once onCreateView has run; every view
 * field below stays null until initControls fills it in.
 */
public class Red_Bosch_3_0_Settings_List extends Fragment {
    /**
     * Root of the inflated settings layout. initControls runs every findViewById against it, so it
     * must be assigned before initControls is called.
     */
    View view;
    private static final String TAG = Red_Bosch_3_0_Settings_List.class.getSimpleName();
    /**
     * Static handle to the most recently created instance. onDestroy clears it only while it still
     * points at that same instance, so a newer fragment that has already replaced it keeps its own
     * reference.
     */
    public static Red_Bosch_3_0_Settings_List mInstance = null;
    /**
     * Host activity, cast in onCreateView. Any host of another type makes that cast throw
     * ClassCastException. Context, string resources and the onViewInflated callback all come
     * through this field, so it must be set before any label formatting runs.
     */
    private Red_Bosch_3_0_Main_List mActivity;
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    private Context mContext;

    // Tuning Activation Function
    private int tuning_activation_app_flag = 1;

    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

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
     * Public, so code outside this class can write the value directly, for example through
     * mInstance; it is null until initControls has run.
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
     * Public captions and counters for the tuning-activation rows; like every other view field
     * they hold null until initControls assigns them, so outside code must wait for onCreateView
     * before touching them.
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
     * Status strip: setHeadlightStatus sets the background of all three, set_ConnectionStatus
     * writes the first one's text and colour, and setTuningStatusLabel writes the third one's.
     */
    public TextView txtConnectionStatus = null, txt_ModuleName_Status = null, txt_Tuning_Status = null;
    public TextView txt_Afterrun_Label = null, txt_Afterrun_Value = null;
    /**
     * The counter label is filled by set_TuningTimerLabel and the unlock caption by
     * set_Unlock_MaxSpeed.
     */
    public TextView txt_TuningTimer_Counter_Label = null, txt_UnlockMaxSpeed_Label = null;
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
    private Button btn_Afterrun_Start = null, btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Auto_On = null, btn_Afterrun_Auto_Off = null;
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

    /**
     * Some sliders store an offset rather than the real value: wheel size adds 150 to progress,
     * the divider adds 15, and speed-to-divide adds BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE. The
     * listeners add the offset and the matching setters subtract it, so the two sides must change
     * together.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_TuningTimer = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_SpeedOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;

    Timer unlockmaxspeed_timer;
    private int unlock_maxspeed_counter = 0;

    /**
     * Rebuilds the offset caption from raw progress on every change, whether it comes from touch
     * or from setProgress; set_SpeedOffset formats the same raw value, so the label ends up
     * identical on both paths.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedOffset = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb_SpeedOffset, int seekBarValue, boolean fromTouch) {
            txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(), seekBarValue));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Anti-theft slider listener: progress goes straight to the caption formatter with no offset,
     * matching set_AntiTheft, which also passes the raw value.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_AntiTheftTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            txt_Troll_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Visibility slider listener: uses the same raw progress mapping as setVisibilitySlider, so a
     * programmatic move and a drag show the same caption.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // Progress 0 maps to the value 150, so progress 60 is shown as 210; setWheelSizeSlider
            // subtracts the same 150 to go back the other way.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), 150 + progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // The displayed divider value is progress plus 15: progress 0 shows 15, the locked
            // maximum of 18 shows 33 and the unlocked maximum of 30 shows 45 (see
            // set_Unlock_MaxSpeed).
            txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(progress + 15, mActivity.getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Compares the released value (progress plus 15) with the shared
            // BasicMethods.dSpeedToDivide. If dSpeedToDivide is 25, releasing at progress 10
            // (value 25) pauses 200 ms before returning, while progress 11 (value 26) returns at
            // once.
            if ((seekBar.getProgress() + 15) <= (BasicMethods.dSpeedToDivide)) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // Adding DIVIDE_SPEED_AT_MIN_VALUE makes progress 0 show that minimum;
            // setSpeedToDivide subtracts the same constant when it moves the slider.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE, 0));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
            // Raw progress goes to the same helper that set_TuningTimer uses, so dragging and
            // setting from code produce the same caption.
            txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The instance is published before the layout exists, so a setter reached through
        // mInstance during inflation would still find null view fields.
        mInstance = this;
        // Resolves the host once; getContext and every label formatter in this class go through
        // this reference afterwards.
        mActivity = (Red_Bosch_3_0_Main_List) this.getActivity();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would attach it twice.
        view = inflater.inflate(R.layout.red_bosch_3_0_settings, container, false);

        // Must follow inflation, since every lookup in initControls searches view.
        initControls();

        // Reports the screen as ready only after initControls, so any setter the host calls in
        // response finds the controls assigned.
        mActivity.onViewInflated("Settings");

        return view;
    }

    //region Overrides
    @Override
    public Context getContext() {
        // Returns the host's context instead of the Fragment default. mActivity is only assigned
        // in onCreateView, so this works only once the view has been created; initControls and
        // every help dialog rely on it.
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
        // The identity check stops this instance from clearing a reference that a newer instance
        // has already taken over.
        if (mInstance == this) mInstance = null;
    }
    //endregion

    //region Methods
    public void set_TuningTimerLabel(int dTuningModeTimer, int dTuningModeMaxTimer) {
        // Plain string concatenation: inputs 12 and 60 show "12 | 60", with no formatting or range
        // check.
        txt_TuningTimer_Counter_Label.setText(dTuningModeTimer + " | " + dTuningModeMaxTimer);
    }

    public void set_TuningTimer(int value) {
        // If the progress actually changes, setProgress fires the tuning-timer listener, which
        // writes the same caption that the next line writes again.
        sb_TuningTimer.setProgress(value);
        txt_TuningTimer_Label.setText(Red_3_Methods.get_String_TuningTimer_Label(mActivity.getContext(), value));
        // setAlways decides on greying from BasicMethods.dTuningTimer, not from value, so the
        // shared field must already hold the new timer for the Always buttons to match the slider.
        // It passes back the stored dAlways, so the Always choice itself stays the same.
        setAlways(BasicMethods.dAlways);
    }

    public void set_Unlock_MaxSpeed(int dMaxSpeedUnlockFlag) {
        // Only 102 counts as unlocked. The divider range then goes up to progress 30 (value 45),
        // and the unlock button gets new text and is disabled; any other flag keeps the range at
        // 18 (value 33).
        if (dMaxSpeedUnlockFlag == 102) {
            sb_Divider.setMax(30);
            txt_UnlockMaxSpeed_Label.setText(mActivity.getResources().getString(R.string.max_speed_unlocked));
            btn_Unlock_MaxSpeed.setText(mActivity.getResources().getString(R.string.unlocked));
            btn_Unlock_MaxSpeed.setEnabled(false);
        } else {
            // Lowering the maximum to 18 clamps a higher current progress down to 18. This branch
            // does not re-enable the unlock button, so after an unlocked call it stays disabled
            // for the life of this view.
            sb_Divider.setMax(18);
            txt_UnlockMaxSpeed_Label.setText(mActivity.getResources().getString(R.string.max_speed_not_unlocked));
        }
    }

    public void set_Tuning_Activation_App_Flag(int dTuningActivationFlag) {
        // Only stores the flag. setTemporary and setAlways read it on their next call, so the
        // button states change only when one of them runs again: 0 disables both pairs, and any
        // other value enables them.
        tuning_activation_app_flag = dTuningActivationFlag;
    }

    public void set_Afterrun_Auto(int dFlag) {
        // Exactly one of the pair is highlighted: 1 highlights On, and every other value,
        // including 0 and negatives, highlights Off.
        if (dFlag == 1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_On);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_Off);
        } else {
            BasicMethods.setButtonActivated(btn_Afterrun_Auto_Off);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Auto_On);
        }
    }

    public void set_Afterrun_Button(int dFlag) {
        // Same pattern for Start and Stop: 1 highlights Start, and every other value highlights
        // Stop.
        if (dFlag == 1) {
            BasicMethods.setButtonActivated(btn_Afterrun_Start);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Stop);
        } else {
            BasicMethods.setButtonActivated(btn_Afterrun_Stop);
            BasicMethods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }

    public void setHeadlightStatus(int dTuningModeTimer_x) {
        // Threshold at 100: a value of 99 gives all three status views a black background, while
        // 100 or more gives them dark grey.
        if (dTuningModeTimer_x >= 100) {
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        } else {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }
    }

    public void setTemporary(int dTemporary) {
        // The shared value is stored before the flag is checked, so BasicMethods.dTemporary
        // updates even when the buttons are greyed out and disabled.
        BasicMethods.dTemporary = dTemporary;

        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);

            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
        } else {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);

            // With the flag non-zero, 150 splits the states: 149 highlights Off and 150 highlights
            // On.
            if (dTemporary < 150) {
                BasicMethods.setButtonActivated(btn_Temporary_Off);
                BasicMethods.setButtonDeactivated(btn_Temporary_On);
            } else {
                BasicMethods.setButtonDeactivated(btn_Temporary_Off);
                BasicMethods.setButtonActivated(btn_Temporary_On);
            }
        }
    }

    public void setTuningStatusLabel(int dTuningStatus) {
        // Same 150 split as setTemporary: 149 shows the off text in red, and 150 shows the on text
        // in green.
        if (dTuningStatus < 150) {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        } else {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }

    public void setAlways(int dAlways) {
        // A flag of 0 greys and disables both buttons and returns without storing dAlways, unlike
        // setTemporary, which stores its value first.
        if (tuning_activation_app_flag == 0) {
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);

            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);
        } else {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);

            // The shared value is written only on the enabled path, so BasicMethods.dAlways keeps
            // its old value while the flag is 0.
            BasicMethods.dAlways = dAlways;
            // A non-zero shared tuning timer greys both buttons whatever dAlways is. With the
            // timer at 0, dAlways 0 highlights Off, 1 highlights On, and any other value leaves
            // the previous colours in place.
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

    public void set_WorkshopMode(int value) {
        // Only 0 and 1 change the pair; any other value leaves both buttons as they were.
        if (value == 0) {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        } else if (value == 1) {
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    /**
     * The caption is written first, then setProgress; if the progress changes, the offset listener
     * rewrites the caption from the same raw value, so the two agree.
     */
    public void set_SpeedOffset(int value) {
        txt_SpeedOffset_Label.setText(Red_3_Methods.get_String_SpeedOffset(mActivity.getContext(), value));
        sb_SpeedOffset.setProgress(value);
    }

    /**
     * Expects the real speed value, with the slider offset already added; both callers pass it
     * that way.
     */
    private String getStringForSpeedToDivideSlider(int value, int calledFrom)
    {
        return Red_3_Methods.get_String_SpeedToDivide_Label(mActivity.getContext(), value);
    }

    /**
     * Inverse of the wheel-size listener: 210 becomes progress 60. The caption is written from the
     * given value first, and if setProgress then changes the progress, the listener rewrites it
     * from 150 plus the resulting progress, which matches unless the progress was clamped to the
     * slider's range.
     */
    public void setWheelSizeSlider(int dWheelSize) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), dWheelSize));
        sb_WheelSize.setProgress(dWheelSize - 150);
    }

    /**
     * Passes the raw value to both the slider and its caption, with no offset.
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

    public void setSpeedToDivide(int value, int calledFrom) {
        // Subtracts the same constant the listener adds, so a value equal to
        // DIVIDE_SPEED_AT_MIN_VALUE gives progress 0. calledFrom is passed on to the formatter
        // wrapper unchanged.
        sb_SpeedToDivide.setProgress(value - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(value, calledFrom));
    }

    public void setVisibilitySlider(int value) {
        // Raw value with no offset, the same mapping as the visibility listener.
        sb_Visibility.setProgress(value);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), value));
    }

    public void setDivider(int value) {
        // 15 becomes progress 0, and 40 becomes progress 25, which fits only when the maximum is
        // 30 after set_Unlock_MaxSpeed(102). At maximum 18 the slider clamps to 18, and the
        // listener briefly shows 33 before the next line overwrites the caption with the requested
        // 40.
        sb_Divider.setProgress(value - 15);
        txt_Divider_Label.setText(Red_3_Methods.get_String_Divider(value, mActivity.getContext()));
    }

    private void TuningActivation() {
    }

    private void VisibilityActivation() {
    }

    /**
     * Looks up every control from view, then attaches the slider listeners, then the help-button
     * listeners, and finally applies the saved visibility for the help buttons. The order matters
     * because listener callbacks and the visibility toggles use fields that the lookups assign.
     */
    private void initControls() {
        linLayoutSettings = (LinearLayout) view.findViewById(R.id.linLayout_Settings);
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
        // The generic average and max label fields are bound to the speed row's label ids, so
        // restyling them affects that row.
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
        // The speed-offset caption and its slider use the EbikeDisplayOffset ids in the layout,
        // not SpeedOffset ones.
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

        txt_Troll_Label = (TextView) view.findViewById(R.id.txt_Troll_Label);

        txt_Afterrun_Label = (TextView) view.findViewById(R.id.txt_Afterrun_Label);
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

        // sb's
        sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        // The wheel-size slider is looked up just above; all seven sliders must be assigned before
        // the listener block further down attaches to them.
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

        btn_SetPin = (Button) view.findViewById(R.id.btn_SetPin);
        btn_Reset_Speedo = (Button) view.findViewById(R.id.btn_Reset_Speedo);
        btn_Afterrun_Auto_Off = (Button) view.findViewById(R.id.btn_Afterrun_Auto_Off);
        btn_Afterrun_Auto_On = (Button) view.findViewById(R.id.btn_Afterrun_Auto_On);
        btn_Afterrun_Start = (Button) view.findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button) view.findViewById(R.id.btn_Stop_Afterrun);
        btn_Unlock_MaxSpeed = (Button) view.findViewById(R.id.btn_Unlock_MaxSpeed);

        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

        // Listeners are attached only after their labels are looked up, because each callback
        // writes to its caption on the first progress change.
        sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
        sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
        sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
        sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
        sb_SpeedOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedOffset);
        sb_AntiTheft_Timer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_AntiTheftTimer);
        sb_TuningTimer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_TuningTimer);

        // Help buttons: each one gets a dialog listener below and is shown or hidden as a group by
        // show_question_marks and hide_question_marks.
        btn_Divider_Question = (Button) view.findViewById(R.id.btn_Divider_Question);
        btn_TuningTimer_Slider_Question = (Button) view.findViewById(R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = (Button) view.findViewById(R.id.btn_Temporary_Question);
        btn_Always_Question = (Button) view.findViewById(R.id.btn_Always_Question);
        btn_TuningActivation_Select_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Select_Question);
        btn_TuningActivation_Light_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Light_Question);
        btn_TuningActivation_Walk_Question = (Button) view.findViewById(R.id.btn_TuningActivation_Walk_Question);
        btn_TuningActivation_ModeOff_Question = (Button) view.findViewById(R.id.btn_TuningActivation_ModeOff_Question);
        btn_SpeedToDivide_Question = (Button) view.findViewById(R.id.btn_SpeedToDivide_Question);
        btn_WheelSize_Question = (Button) view.findViewById(R.id.btn_WheelSize_Question);
        btn_ShowRealValues_Question = (Button) view.findViewById(R.id.btn_ShowRealValues_Question);
        btn_EBikeDisplayOffset_Question = (Button) view.findViewById(R.id.btn_EBikeDisplayOffset_Question);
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
        btn_Unlock_MaxSpeed_Question = (Button) view.findViewById(R.id.btn_Unlock_MaxSpeed_Question);

        btn_Divider_Question.setOnClickListener(btn_Divider_Question_OnClick_Listener);
        btn_TuningTimer_Slider_Question.setOnClickListener(btn_TuningTimer_Slider_Question_OnClick_Listener);
        btn_Temporary_Question.setOnClickListener(btn_Temporary_Question_OnClick_Listener);
        btn_Always_Question.setOnClickListener(btn_Always_Question_OnClick_Listener);
        // The select help buttons for tuning and for visibility are wired to the ModeTurbo
        // listeners, so their dialog keys carry ModeTurbo rather than Select.
        btn_TuningActivation_Select_Question.setOnClickListener(btn_TuningActivation_ModeTurbo_Question_OnClick_Listener);
        btn_TuningActivation_Light_Question.setOnClickListener(btn_TuningActivation_Light_Question_OnClick_Listener);
        btn_TuningActivation_Walk_Question.setOnClickListener(btn_TuningActivation_Walk_Question_OnClick_Listener);
        btn_TuningActivation_ModeOff_Question.setOnClickListener(btn_TuningActivation_ModeOff_Question_OnClick_Listener);
        btn_SpeedToDivide_Question.setOnClickListener(btn_SpeedToDivide_Question_OnClick_Listener);
        btn_WheelSize_Question.setOnClickListener(btn_WheelSize_Question_OnClick_Listener);
        btn_ShowRealValues_Question.setOnClickListener(btn_ShowRealValues_Question_OnClick_Listener);
        btn_EBikeDisplayOffset_Question.setOnClickListener(btn_EBikeDisplayOffset_Question_OnClick_Listener);
        btn_Visibility_Question.setOnClickListener(btn_Visibility_Question_OnClick_Listener);
        btn_VisibilityCombination_Select_Question.setOnClickListener(btn_VisibilityCombination_ModeTurbo_Question_OnClick_Listener);
        btn_VisibilityCombination_Light_Question.setOnClickListener(btn_VisibilityCombination_Light_Question_OnClick_Listener);
        btn_VisibilityCombination_Walk_Question.setOnClickListener(btn_VisibilityCombination_Walk_Question_OnClick_Listener);
        btn_VisibilityCombination_ModeOff_Question.setOnClickListener(btn_VisibilityCombination_ModeOff_Question_OnClick_Listener);
        btn_PIN_Question.setOnClickListener(btn_PIN_Question_OnClick_Listener);
        btn_ModuleName_Question.setOnClickListener(btn_ModuleName_Question_OnClick_Listener);
        btn_TrollMode_Slider_Question.setOnClickListener(btn_TrollMode_Slider_Question_OnClick_Listener);
        btn_Afterrun_Status_Question.setOnClickListener(btn_Afterrun_Status_Question_OnClick_Listener);
        btn_Afterrun_Auto_Question.setOnClickListener(btn_Afterrun_Auto_Question_OnClick_Listener);
        btn_Unlock_MaxSpeed_Question.setOnClickListener(btn_Unlock_MaxSpeed_Question_Listener);

        // The saved preference decides whether the help buttons start visible or hidden,
        // overriding whatever the layout declares for them.
        if (BasicMethods.load_QuestionMarks_Visibility(getContext()))
            show_question_marks();
        else if (!BasicMethods.load_QuestionMarks_Visibility(getContext()))
            hide_question_marks();
    }

    public void set_ConnectionStatus(int ret_ConnectionStatus) {
        // Only 1 changes the label, to the connected text in green; any other value leaves its
        // current text and colour untouched.
        if (ret_ConnectionStatus == 1) {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }

    }

    /**
     * GONE removes the buttons from the layout so that neighbouring views take their space, unlike
     * INVISIBLE. This method and show_question_marks touch the same 23 buttons, so a help button
     * added in initControls needs a line in both.
     */
    public void hide_question_marks() {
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

    /**
     * Makes the same 23 help buttons visible again, restoring the layout that hide_question_marks
     * collapsed.
     */
    public void show_question_marks() {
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

    //endregion

    ////region Event Handlers

    private OnClickListener btn_Divider_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            // Each help listener builds a dialog with Red_3_Methods.Question_Alerts and shows it
            // at once, using this class's getContext override and so the host's context; the
            // listeners differ only in the key string they pass.
            Red_3_Methods.Question_Alerts(getContext(), "btn_Divider_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_TuningTimer_Slider_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            // The slider help button passes the TuningTimer key without the Slider part of the
            // button's name.
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningTimer_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_Temporary_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Temporary_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_Always_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Always_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_TuningActivation_ModeTurbo_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_ModeTurbo_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_TuningActivation_ModeOff_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_ModeOff_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Light_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_TuningActivation_Walk_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_TuningActivation_Walk_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_SpeedToDivide_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_SpeedToDivide_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_WheelSize_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_WheelSize_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_ShowRealValues_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            // The ShowRealValues help button passes the WorkshopMode key, which matches
            // set_WorkshopMode, the method that drives the ShowRealValues buttons.
            Red_3_Methods.Question_Alerts(getContext(), "btn_WorkshopMode_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_EBikeDisplayOffset_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            // The offset help button passes the SpeedOffset key, the same term the offset caption
            // formatter uses, rather than the EBikeDisplayOffset button name.
            Red_3_Methods.Question_Alerts(getContext(), "btn_SpeedOffset_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_Visibility_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Visibility_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_VisibilityCombination_ModeTurbo_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            // Attached to the visibility select help button in initControls, despite the ModeTurbo
            // in the name of both this listener and its key.
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_ModeTurbo_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_VisibilityCombination_ModeOff_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_ModeOff_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_Light_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_VisibilityCombination_Walk_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_VisibilityCombination_Walk_Bosch_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_PIN_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_PIN_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_ModuleName_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_ModuleName_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_TrollMode_Slider_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            // The anti-theft slider's help button uses the TrollMode key; txt_Troll_Label is the
            // caption of that same slider.
            Red_3_Methods.Question_Alerts(getContext(), "btn_TrollMode_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_Afterrun_Status_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            // The status help button passes the Afterrun_Manual key, which belongs to the Start
            // and Stop pair that set_Afterrun_Button highlights.
            Red_3_Methods.Question_Alerts(getContext(), "btn_Afterrun_Manual_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_Afterrun_Auto_Question_OnClick_Listener = new OnClickListener() {
        public void onClick(View v) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Afterrun_Auto_Question_Red_3_Bosch").show();
        }
    };

    private OnClickListener btn_Unlock_MaxSpeed_Question_Listener = new OnClickListener() {
        // Inside this callback the parameter named view hides the fragment's root view field, so
        // code added here that means the layout root has to qualify the field with the fragment's
        // class name.
        public void onClick(View view) {
            Red_3_Methods.Question_Alerts(getContext(), "btn_Unlock_MaxSpeed_Red_3_Bosch").show();
        }
    };
    ////endregion

}
