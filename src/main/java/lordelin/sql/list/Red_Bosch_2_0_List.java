/*
 * Displays one stored module record with its statistics and settings, and lets the user restyle,
 * zoom and hide the value cells, saving each choice through BasicMethods. onCreate inflates the
 * layout, then initControls binds the views, attaches listeners, restores saved visibility,
 * colors, text size and panel state, and loads the Database row at the inherited getPosition().
 * Label clicks recolor cells, long clicks hide them, and ResetView undoes both; each choice is
 * saved under a key equal to the field name. Activation plus and minus buttons step static
 * counters on BasicMethods, and tuning_activation_app_flag, derived from stored counts, gates the
 * Always and Temporary buttons.
 */
package lordelin.sql.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.Main_Screen_Manager_List;

/**
 * An activity, since it calls setContentView, findViewById and getActionBar on itself. It takes
 * getPosition, getDeviceName, getDeviceAddress and the show_Alert_ methods from
 * Main_Screen_Manager_List, because none of them is declared here. Its view fields stay null until
 * initControls runs inside onCreate, so any handler or setter below that touches them is only
 * valid after that point.
 */
public class Red_Bosch_2_0_List extends Main_Screen_Manager_List
{
    private static final String TAG = Red_Bosch_2_0_List.class.getSimpleName();
    /**
     * Set in initControls from the four stored counts EINUNDZWANZIG, ZWEIUNDZWANZIG,
     * DREIUNDZWANZIG and ACHTUNDZWANZIG. It becomes 1 when all four parse to zero and 0 when any
     * of them is above zero. If none is positive but one is negative, neither test matches and the
     * field keeps its initial 0. setTemporary and setAlways read it to choose between graying out
     * their button pairs and enabling them, so it must be assigned before those two are called.
     */
    private int tuning_activation_app_flag = 0;//needs to be 1 in order to change e-bike tuning modes
    /**
     * Holds the activity itself once onCreate assigns it, and getContext hands it to the listeners
     * and storage calls below. Before that assignment it is null, which is why initControls, where
     * listeners are attached and saved settings are read, runs only afterwards.
     */
    private Context mContext;
    /**
     * Container of the settings controls. swSettingsListener and the restore step in initControls
     * switch it between VISIBLE and GONE, and GONE also frees the space it takes in the layout.
     */
    private LinearLayout linLayoutSettings = null;
    /**
     * The value cells form a grid of five rows (speed, RPM, torque, user power, motor power) and
     * three columns (current, average, max). Each row label and each column label has a click
     * handler and a long-click handler that act on one line of this grid. The current column is
     * filled with "0" at start, while the average and max columns come from the stored record.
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
 	/**
 	 * From here on, the value cells are single cells, each paired with its own label. A pair is
 	 * hidden together by its label's long click and recolored by the label's click, and the text
 	 * of each of these cells is copied from a field of the stored record.
 	 */
 	private TextView txt_Distance_Value = null;
 	private TextView txt_TotalDistance_Value = null;
 	private TextView txt_Duration_Value = null;
 	private TextView txt_Battery_Value = null;
    private TextView txt_BatteryCycles_Value = null;
 	private TextView txt_KCAL_Value = null;
 	private TextView txt_ModuleRange_Value = null;
 	/**
 	 * Shows the stored SIEBEN field. A long press on it hides it together with the five row
 	 * labels, but the value cells of those rows stay on screen.
 	 */
 	private TextView txt_MotorMode_Value = null;
 	/**
 	 * Filled once from SIEBENUNDDREISSIG through BasicMethods.getStringForPin, which turns the
 	 * parsed number into display text.
 	 */
 	private TextView txt_PIN_Value = null;
 	/**
 	 * Bound to the view with id txt_AntiTheft_Countdown_Label, which does not match this field's
 	 * name. It shows the timer text written by set_AntiTheft and by the anti-theft slider
 	 * listener.
 	 */
 	private TextView txt_AntiTheft_Timer_Label = null;
 	private TextView txt_Speed_Label = null;
    private TextView txt_RPM_Label = null;
 	private TextView txt_Torque_Label = null;
    private TextView txt_UserPWR_Label = null;
 	private TextView txt_MotorPWR_Label = null;
 	private TextView txt_Current_Label = null;
 	/**
 	 * Column header for the averages, bound to the layout id txt_AverageSpeed_Label. Its storage
 	 * key is "txt_Average_Label", so the saved visibility follows the field name and not the id.
 	 */
 	private TextView txt_Average_Label = null;
 	/**
 	 * Column header for the maxima, bound to the layout id txt_MaxSpeed_Label but saved and
 	 * restored under the key "txt_Max_Label".
 	 */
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
    /**
     * Show the three editable tuning activation counts. After each plus or minus press they are
     * rendered by the ModeTurbo, ModeOff and Light formatters of BasicMethods. The Walk label is
     * set once from ACHTUNDZWANZIG and has no buttons here.
     */
    private TextView txt_TuningActivation_ModeHigh_Label = null;
    private TextView txt_TuningActivation_ModeOff_Label = null;
    private TextView txt_TuningActivation_Light_Label = null;
    private TextView txt_TuningActivation_Walk_Label = null;
    /**
     * Same layout as the tuning group, backed by the dVisibilityActivation statics. These labels
     * reuse the tuning label formatters, and the Walk one is set once from SIEBZEHN.
     */
    private TextView txt_VisibilityActivation_ModeHigh_Label = null;
    private TextView txt_VisibilityActivation_ModeOff_Label = null;
    private TextView txt_VisibilityActivation_Light_Label = null;
    private TextView txt_VisibilityActivation_Walk_Label = null;
    /**
     * Counter cells for both activation groups. initControls writes the formatted count 0 into all
     * eight of them, and no handler in this class updates them later.
     */
    private TextView txt_TuningActivation_ModeHigh_Counter = null;
    private TextView txt_TuningActivation_ModeOff_Counter = null;
    private TextView txt_TuningActivation_Light_Counter = null;
    private TextView txt_TuningActivation_Walk_Counter = null;
    private TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    private TextView txt_VisibilityActivation_ModeOff_Counter = null;
    private TextView txt_VisibilityActivation_Light_Counter = null;
    private TextView txt_VisibilityActivation_Walk_Counter = null;
 	/**
 	 * Set to the literal "OFFLINE" in red during initControls; no code in this class moves it to
 	 * another state.
 	 */
 	private TextView txtConnectionStatus = null;
    /**
     * Shows the stored ZWEI field.
     */
    private TextView txt_ModuleName_Status = null;
    /**
     * Written only by setTuningStatusLabel, which picks its text and color from a threshold of
     * 150.
     */
    private TextView txt_Tuning_Status = null;
 	/**
 	 * Mirrors the visibility of linLayoutSettings. Its state is stored on every change and
 	 * restored at start.
 	 */
 	private Switch sw_Settings = null;
 	private Button btn_TextZoomPlus = null;
 	private Button btn_TextZoomMinus = null;
 	private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;
    /**
     * These two pairs act as toggles whose look comes from BasicMethods.setButtonActivated,
     * setButtonDeactivated and setButtonGray. setTemporary and setAlways choose both the look and
     * the enabled state from tuning_activation_app_flag.
     */
    private Button btn_Temporary_On = null;
 	private Button btn_Temporary_Off = null;
  	private Button btn_Always_On = null;
  	private Button btn_Always_Off = null;
  	/**
  	 * Paired toggle whose active side set_AntiTheft picks: Off for a timer of 0, On for any other
  	 * value.
  	 */
  	private Button btn_AntiTheft_On = null;
  	private Button btn_AntiTheft_Off = null;
    private Button btn_VisibilityActivation_ModeHigh_Minus = null;
    private Button btn_VisibilityActivation_ModeHigh_Plus = null;
    private Button btn_VisibilityActivation_ModeOff_Minus= null;
    private Button btn_VisibilityActivation_ModeOff_Plus= null;
    private Button btn_VisibilityActivation_Light_Minus= null;
    private Button btn_VisibilityActivation_Light_Plus = null;
 	private Button btn_VisibilityActivation_Reset = null;
 	private Button btn_TuningActivation_ModeHigh_Minus = null;
 	private Button btn_TuningActivation_ModeHigh_Plus = null;
 	private Button btn_TuningActivation_ModeOff_Minus= null;
 	private Button btn_TuningActivation_ModeOff_Plus= null;
 	private Button btn_TuningActivation_Light_Minus= null;
 	private Button btn_TuningActivation_Light_Plus = null;
 	private Button btn_TuningActivation_Reset = null;
 	private Button btn_TuningMode_Divide = null;
 	private Button btn_TuningMode_Freeze = null;
    /**
     * Toggle pair whose active side set_ShowRealValues picks from the stored SIEBENUNDZWANZIG
     * value.
     */
    private Button btn_ShowRealValues_On = null;
    private Button btn_ShowRealValues_Off = null;
    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;
 	/**
 	 * A slider's progress starts at zero while the value it stands for may not. Wheel size is
 	 * progress + 150, divider is progress + 15, speed to divide is progress +
 	 * BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE and the anti-theft timer is progress +
 	 * BasicMethods.TROLL_TIMER_OFFSET; visibility and display offset use the progress directly.
 	 * Listeners add each offset and setters subtract it, so changing one side needs the matching
 	 * change on the other.
 	 */
 	private SeekBar sb_WheelSize = null;
 	private SeekBar sb_Divider = null;
 	private SeekBar sb_Visibility = null;
 	private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_EbikeDisplayOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;

    private SeekBar.OnSeekBarChangeListener mSeekBarEbikeDisplayOffsetChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
             txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), progress));
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
             txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), progress));
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), progress + 150));
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, getContext()));
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress+BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE));
        }
    };

    /**
     * Adds TROLL_TIMER_OFFSET to the progress before formatting, so the lowest slider position
     * already stands for that offset, not for 0. A timer of 0 is reachable only through
     * set_AntiTheft, which shows it with the Off button active. The value is only displayed here,
     * not stored.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_AntiTheftTimer = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // With progress 5 the label shows the text for TROLL_TIMER_OFFSET + 5. set_AntiTheft
            // performs the inverse subtraction when it loads a stored timer.
            int mTimer = progress + BasicMethods.TROLL_TIMER_OFFSET;
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), mTimer));
        }

        // SeekBar.OnSeekBarChangeListener requires all three callbacks. Only progress changes
        // matter to these listeners, so the touch start and stop callbacks have no work to do.
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
    };

    /**
     * Shows or hides the settings panel and stores the switch state at once, so the next start
     * reopens the panel the same way. The listener is attached before initControls calls
     * setChecked. If the restored state differs from the switch's initial state, this handler runs
     * during startup and writes the same value back.
     */
    private CompoundButton.OnCheckedChangeListener swSettingsListener = new CompoundButton.OnCheckedChangeListener() {
    	   public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                    if (isChecked){
                    	linLayoutSettings.setVisibility(View.VISIBLE);
                    	BasicMethods.saveSettingsVisibility(true, getContext());
                    }
                    else {
                    	linLayoutSettings.setVisibility(View.GONE);
                        BasicMethods.saveSettingsVisibility(false, getContext());
                    }
    	   		}
    	  };

    /**
     * Attached to the total distance value cell. Returning true marks the long press as handled,
     * so Android does not follow it with a click; the dialog itself comes from the inherited
     * show_Alert_TotalDistance.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            show_Alert_TotalDistance();
            return true;
        }
    };

    /**
     * Long press on the battery cycles value cell hands over to the inherited
     * show_Alert_BatteryCycles. Returning true keeps a click from following the long press.
     */
    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            show_Alert_BatteryCycles();
            return true;
        }
    };

    private View.OnLongClickListener Listener_LongClick_AvBattPerKM = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };

    /**
     * Renders the raw progress as the display offset, with no offset added. This matches
     * setEbikeDisplayOffset, which passes its value straight to setProgress. Nothing is saved; the
     * label only previews the slider position.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
             int mEbikeDisplayOffset = progress;
             txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), mEbikeDisplayOffset));
        }
    };

    /**
     * Progress equals the visibility level, so progress 3 is formatted as level 3 by
     * getStringForVisibilitySlider. setVisibilitySlider uses the same one-to-one mapping when it
     * loads a stored level.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            int mVisib = progress;
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(getContext(), mVisib));

        }
    };

    /**
     * Adds 150 to the progress: progress 0 stands for 150 and progress 50 for 200.
     * setWheelSizeSlider subtracts the same 150, so the two constants must change together.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            int mWheelSize = progress + 150;
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(),mWheelSize));
        }
    };

    /**
     * Adds 15 to the progress: progress 0 stands for a divider of 15 and progress 10 for 25.
     * setDivider subtracts 15 when it loads a stored divider.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            int mDivider = progress + 15;
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(mDivider, getContext()));
        }
    };

    /**
     * Adds DIVIDE_SPEED_AT_MIN_VALUE so the leftmost slider position stands for that minimum. The
     * class wrapper getStringForSpeedToDivideSlider then formats the sum.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            int mSpeedToDivide = progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE;

            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(mSpeedToDivide));
        }
    };

   /**
    * Delegates to the inherited show_Alert_ModuleName.
    */
   private View.OnClickListener btnSetModuleNameListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
            show_Alert_ModuleName();
        }
    };

    /**
     * Each zoom button applies one TextZoomConstant step to the value cells and saves the
     * resulting size; the work is done in ZoomMinus and ZoomPlus.
     */
    private View.OnClickListener btnTextZoomMinusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZoomMinus();
        }
    };

    private View.OnClickListener btnTextZoomPlusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ZoomPlus();
        }
    };

    /**
     * Calls ResetView, which puts sizes, visibility and colors back to their defaults and saves
     * all of them.
     */
    private View.OnClickListener btnResetViewListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ResetView();
        }
    };

    /**
     * Delegates to the inherited show_Alert_PIN.
     */
    private View.OnClickListener btnSetPINListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
            show_Alert_PIN();
        }
    };

    private View.OnClickListener btnAlwaysOnListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
          }
    };

    private View.OnClickListener btnAlwaysOffListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	  }
    };

    private View.OnClickListener btnTemporaryOnListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	  }
    };

    private View.OnClickListener btnTemporaryOffListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
      		}
    };

    private View.OnClickListener btnTuningModeDivideListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
      		}
    };

    private View.OnClickListener btnTuningModeFreezeListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
      		}
    };

    private View.OnClickListener btnShowRealValuesOnListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
      		}
    };

    private View.OnClickListener btnShowRealValuesOffListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
      		}
    };

    private View.OnClickListener btnVisibilityActivationResetListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    private View.OnClickListener btn_TuningActivation_Reset_Listener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
      		}
    };

    private View.OnClickListener btn_Reset_Speedo_Listener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
          }
    };

    /**
     * Raises the tuning ModeHigh count by one, up to 10. The if has no braces, so it guards only
     * the increment, and the label is redrawn on every press, even when the count is already 10
     * and does not change. The count is a static field of BasicMethods and is not written back to
     * the Database here.
     */
    private View.OnClickListener btnTuningActivationModeHighPlusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// At 9 a press gives 10, and at 10 the count stays 10. A loaded value above 10, such
        	// as 12, is left untouched by this button and can only come down through the minus
        	// button.
        	if(BasicMethods.dTuningActivationModeHigh<10)
        	BasicMethods.dTuningActivationModeHigh++;
        	txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), BasicMethods.dTuningActivationModeHigh));
       		}
    };

    /**
     * Lowers the same count by one, down to 0. At 0 a press keeps 0 and only redraws the label;
     * starting from a loaded 12, one press gives 11.
     */
    private View.OnClickListener btnTuningActivationModeHighMinusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dTuningActivationModeHigh>0)
        	BasicMethods.dTuningActivationModeHigh--;
        	txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), BasicMethods.dTuningActivationModeHigh));
        	  }
    };

    /**
     * Same bounded step for dTuningActivationModeOff, which initControls loads from EINUNDZWANZIG.
     * The range 0 to 10 is applied only by these two buttons, not when the value is loaded.
     */
    private View.OnClickListener btnTuningActivationModeOffPlusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dTuningActivationModeOff<10)
        	BasicMethods.dTuningActivationModeOff++;
        	txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), BasicMethods.dTuningActivationModeOff));
       		}
    };

    /**
     * Counterpart that lowers dTuningActivationModeOff while it is above 0 and redraws the ModeOff
     * label on every press.
     */
    private View.OnClickListener btnTuningActivationModeOffMinusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dTuningActivationModeOff>0)
        	BasicMethods.dTuningActivationModeOff--;
        	txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), BasicMethods.dTuningActivationModeOff));
        	  }
    };

    /**
     * Raises dTuningActivationLight, loaded from ZWEIUNDZWANZIG, by one while it is below 10.
     */
    private View.OnClickListener btnTuningActivationLightPlusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dTuningActivationLight<10)
        	BasicMethods.dTuningActivationLight++;
        	txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dTuningActivationLight));
       		}
    };

    /**
     * Lowers dTuningActivationLight by one while it is above 0; a press at 0 only refreshes the
     * label.
     */
    private View.OnClickListener btnTuningActivationLightMinusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dTuningActivationLight>0)
        	BasicMethods.dTuningActivationLight--;
        	txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dTuningActivationLight));
        	  }
    };

    /**
     * Steps dVisibilityActivationModeHigh within 0 to 10 but formats it with the tuning ModeTurbo
     * label method, the same one the tuning ModeHigh buttons use, so both groups show their counts
     * in one style.
     */
    private View.OnClickListener btnVisibilityActivationModeHighPlusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dVisibilityActivationModeHigh<10)
        	BasicMethods.dVisibilityActivationModeHigh++;
        	txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), BasicMethods.dVisibilityActivationModeHigh));
       		}
    };

    /**
     * Lowers dVisibilityActivationModeHigh, loaded from ACHTUNDDREISSIG, by one while it is above
     * 0.
     */
    private View.OnClickListener btnVisibilityActivationModeHighMinusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dVisibilityActivationModeHigh>0)
        	BasicMethods.dVisibilityActivationModeHigh--;
        	txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), BasicMethods.dVisibilityActivationModeHigh));

        	  }
    };

    /**
     * Raises dVisibilityActivationModeOff by one while below 10 and formats it with the tuning
     * ModeOff formatter.
     */
    private View.OnClickListener btnVisibilityActivationModeOffPlusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dVisibilityActivationModeOff<10)
        	BasicMethods.dVisibilityActivationModeOff++;
        	txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), BasicMethods.dVisibilityActivationModeOff));
       		}
    };

    /**
     * Lowers dVisibilityActivationModeOff, loaded from NEUNUNDDREISSIG, toward 0 and never below
     * it.
     */
    private View.OnClickListener btnVisibilityActivationModeOffMinusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dVisibilityActivationModeOff>0)
        	BasicMethods.dVisibilityActivationModeOff--;
        	txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), BasicMethods.dVisibilityActivationModeOff));

        	  }
    };

    /**
     * Raises dVisibilityActivationLight by one while below 10, shown through the tuning Light
     * formatter.
     */
    private View.OnClickListener btnVisibilityActivationLightPlusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dVisibilityActivationLight<10)
        	BasicMethods.dVisibilityActivationLight++;
        	txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dVisibilityActivationLight));

       		}
    };

    /**
     * Lowers dVisibilityActivationLight, loaded from VIERZIG, by one while it is above 0.
     */
    private View.OnClickListener btnVisibilityActivationLightMinusListener = new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	if(BasicMethods.dVisibilityActivationLight>0)
        	BasicMethods.dVisibilityActivationLight--;
        	txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), BasicMethods.dVisibilityActivationLight));
        	  }
    };

    /**
     * Advances the text color of each speed cell through BasicMethods.getTextColorForValues, which
     * takes the cell's current color, then saves the color the cell ended up with. Reading
     * getCurrentTextColor after setTextColor makes the saved value match the screen. The string
     * keys must equal the ones read in initControls, or the color would not survive a restart.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each cell is advanced from its own color, so cells that a column handler has already
            // given different colors stay out of step with each other after this click.
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext());
        }
    };

    /**
     * Row handler for RPM: same advance-then-save pattern over the current, average and max RPM
     * cells.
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
     * Row handler for torque, advancing and saving the three torque cells under their field-name
     * keys.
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
     * Row handler for user power over its three cells.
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
     * Row handler for motor power over its three cells.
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
     * Column counterpart of the row handlers that recolors the five current cells. A cell belongs
     * to one row and one column, so both handlers write the same storage key, and whichever click
     * comes later sets the saved color.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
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

    /**
     * Recolors and saves the five average cells, one per row.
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
     * Recolors and saves the five max cells, one per row.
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
     * Single-cell variant: one click advances the battery value's color and saves it under
     * "txt_Battery_Value".
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext());
        }
    };

    /**
     * Advances and saves the module range cell's color.
     */
    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext());
        }
    };

    /**
     * Advances and saves the duration cell's color.
     */
    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext());
        }
    };

    /**
     * Advances and saves the battery cycles cell's color.
     */
    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext());
        }
    };

    /**
     * Advances and saves the KCAL cell's color.
     */
    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext());
        }
    };

    /**
     * Advances and saves the distance cell's color.
     */
    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext());
        }
    };

    /**
     * Advances and saves the total distance cell's color.
     */
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext());
        }
    };

    /**
     * Hides the speed label and its three value cells with GONE, so the layout closes the gap, and
     * stores false under each view's key. Returning true consumes the press, so the click handler
     * that recolors the row does not also fire. Within this class only ResetView makes these views
     * visible again.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_Speed_Label.setVisibility(View.GONE);
         	txt_CurrentSpeed_Value.setVisibility(View.GONE);
         	txt_AverageSpeed_Value.setVisibility(View.GONE);
         	txt_MaxSpeed_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Speed_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the RPM row, label and three cells, and stores false for each so the row stays hidden
     * after a restart.
     */
    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_RPM_Label.setVisibility(View.GONE);
         	txt_CurrentRPM_Value.setVisibility(View.GONE);
         	txt_AverageRPM_Value.setVisibility(View.GONE);
         	txt_MaxRPM_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the torque row and records that for all four views.
     */
    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_Torque_Label.setVisibility(View.GONE);
         	txt_CurrentTorque_Value.setVisibility(View.GONE);
         	txt_AverageTorque_Value.setVisibility(View.GONE);
         	txt_MaxTorque_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Torque_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the user power row and records that for all four views.
     */
    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_UserPWR_Label.setVisibility(View.GONE);
         	txt_CurrentUserPWR_Value.setVisibility(View.GONE);
         	txt_AverageUserPWR_Value.setVisibility(View.GONE);
         	txt_MaxUserPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the motor power row and records that for all four views.
     */
    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_MotorPWR_Label.setVisibility(View.GONE);
         	txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
         	txt_AverageMotorPWR_Value.setVisibility(View.GONE);
         	txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the battery label and its value cell together and stores both flags.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_Battery_Label.setVisibility(View.GONE);
         	txt_Battery_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Battery_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the module range pair and stores both flags.
     */
    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_ModuleRange_Value.setVisibility(View.GONE);
         	txt_ModuleRange_Label.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the duration pair and stores both flags.
     */
    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_Duration_Value.setVisibility(View.GONE);
         	txt_Duration_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Duration_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the battery cycles pair and stores both flags. Its value cell has a separate
     * long-press handler that opens a dialog instead.
     */
    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_BatteryCycles_Value.setVisibility(View.GONE);
         	txt_BatteryCycles_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Label", getContext());


            return true;
        }
    };

    /**
     * Long-pressing the motor mode cell hides it together with all five row labels, while the
     * value cells of those rows stay visible and unlabeled. The saved flags reproduce this layout
     * on the next start.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_MotorMode_Value.setVisibility(View.GONE);
         	txt_Speed_Label.setVisibility(View.GONE);
         	txt_RPM_Label.setVisibility(View.GONE);
         	txt_Torque_Label.setVisibility(View.GONE);
         	txt_UserPWR_Label.setVisibility(View.GONE);
         	txt_MotorPWR_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_MotorMode_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Speed_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Torque_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label", getContext());


            return true;
        }
    };

    /**
     * Hides the average column header and the five average cells, one from each row.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_Average_Label.setVisibility(View.GONE);
         	txt_AverageSpeed_Value.setVisibility(View.GONE);
         	txt_AverageRPM_Value.setVisibility(View.GONE);
         	txt_AverageTorque_Value.setVisibility(View.GONE);
         	txt_AverageUserPWR_Value.setVisibility(View.GONE);
         	txt_AverageMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Average_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value", getContext());


            return true;
        }
    };

    /**
     * Hides the max column header and the five max cells.
     */
    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_Max_Label.setVisibility(View.GONE);
         	txt_MaxSpeed_Value.setVisibility(View.GONE);
         	txt_MaxRPM_Value.setVisibility(View.GONE);
         	txt_MaxTorque_Value.setVisibility(View.GONE);
         	txt_MaxUserPWR_Value.setVisibility(View.GONE);
         	txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Max_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the distance pair and stores both flags.
     */
    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_Distance_Value.setVisibility(View.GONE);
         	txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Distance_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the KCAL pair and stores both flags.
     */
    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_KCAL_Value.setVisibility(View.GONE);
         	txt_KCAL_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Label", getContext());

            return true;
        }
    };

    /**
     * Hides the total distance label and value. Long-pressing the value cell itself opens a dialog
     * instead, because that cell has its own handler.
     */
    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_TotalDistance_Value.setVisibility(View.GONE);
         	txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Label", getContext());

        return true;
        }
    };

    /**
     * Hides the current column header and the five current cells.
     */
    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
         @Override
         public boolean onLongClick(View arg0) {
         	txt_Current_Label.setVisibility(View.GONE);
         	txt_CurrentSpeed_Value.setVisibility(View.GONE);
         	txt_CurrentRPM_Value.setVisibility(View.GONE);
         	txt_CurrentTorque_Value.setVisibility(View.GONE);
         	txt_CurrentUserPWR_Value.setVisibility(View.GONE);
         	txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Current_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", getContext());

            return true;
        }
    };

    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
           txt_Battery_Label.setVisibility(View.GONE);
           txt_Battery_Value.setVisibility(View.GONE);
        }
    };

     private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
           txt_ModuleRange_Value.setVisibility(View.GONE);
           txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };

     private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
           txt_Duration_Value.setVisibility(View.GONE);
           txt_Duration_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
           txt_BatteryCycles_Value.setVisibility(View.GONE);
           txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
           txt_KCAL_Value.setVisibility(View.GONE);
           txt_KCAL_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
           txt_Distance_Value.setVisibility(View.GONE);
           txt_Distance_Label.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
           txt_TotalDistance_Value.setVisibility(View.GONE);
           txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Startup: sets up the action bar, stores the context and then runs initControls, which needs
     * both the inflated layout and mContext.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initControls, since every findViewById there searches
        // this content view.
        setContentView(R.layout.red_bosch_2_0_fragment_pager);
        // Title and subtitle come from the inherited getDeviceName and getDeviceAddress.
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Assigned before initControls because the storage calls and listeners there reach the
        // activity through getContext.
        mContext = this;

        // Binding, restoring and the Database read all run synchronously inside onCreate.
        initControls();//Initialize the Controls
    }

    /**
     * Returns the activity stored in onCreate, so it yields null if called before onCreate has
     * run.
     */
    public Context getContext()
    {
        return mContext;
    }

    /**
     * Sets the toggle pair, slider and label for a stored timer. A timer of 0 means off, and any
     * other value is shown as on with the slider shifted back by TROLL_TIMER_OFFSET.
     */
    private void set_AntiTheft(int mTimer)
    {
        if(mTimer==0)
        {
        	BasicMethods.setButtonActivated(btn_AntiTheft_Off);
        	BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
        	// Progress is set before the text. If setProgress changes the position, the attached
        	// listener writes a label for progress + offset, and the line after it then replaces
        	// that with the exact timer text.
        	sb_AntiTheft_Timer.setProgress(mTimer);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), mTimer));
        }
        else
        {
        	BasicMethods.setButtonActivated(btn_AntiTheft_On);
        	BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
            // A stored timer of TROLL_TIMER_OFFSET + 5 puts the slider at 5, and the label shows
            // that same stored value.
            sb_AntiTheft_Timer.setProgress(mTimer - BasicMethods.TROLL_TIMER_OFFSET);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(getContext(), mTimer));
        }
      }

    /**
     * Gray and disabled while tuning_activation_app_flag is 0. With the flag at 1, both buttons
     * are enabled and the side matching mSource is drawn active. An mSource other than 0 or 1
     * enables the buttons but leaves their look unchanged. initControls calls it with 0.
     */
    private void setTemporary(int mSource)//0=off,1=on
    {
    	if(tuning_activation_app_flag==0)
    	{
    		// setButtonGray changes only the look and setEnabled(false) blocks clicks, so the
    		// buttons need both calls to appear and behave inactive.
    		BasicMethods.setButtonGray(btn_Temporary_On);
    	    BasicMethods.setButtonGray(btn_Temporary_Off);
    	    btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);
    	}
    	else
    	{
    	// Re-enabled before the look is chosen, so a valid flag leaves both buttons clickable
    	// whatever mSource holds.
    	btn_Temporary_On.setEnabled(true);
        btn_Temporary_Off.setEnabled(true);
    	if(mSource==0)
      	{
      		BasicMethods.setButtonActivated(btn_Temporary_Off);
      		BasicMethods.setButtonDeactivated(btn_Temporary_On);
      	}
      	else if(mSource==1)
      	{
      		BasicMethods.setButtonDeactivated(btn_Temporary_Off);
      		BasicMethods.setButtonActivated(btn_Temporary_On);
      	}
    	}
    }

    // values below 150 show the tuning as off
    private void setTuningStatusLabel(int mSource)
    {
        // initControls passes 0 here, so the screen starts with the tuning_aus text in red. A
        // value of 149 gives the same result, while 150 or more switches to tuning_an in green.
        if(mSource<150)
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
     * Same gating as setTemporary but for the Always pair, driven by the stored NEUNZEHN value
     * that initControls passes in.
     */
    private void setAlways(int mSource)//0=off,1=on
    {
    	if(tuning_activation_app_flag==0)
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
    	if(mSource==0)
      	{
      		BasicMethods.setButtonActivated(btn_Always_Off);
      		BasicMethods.setButtonDeactivated(btn_Always_On);
      	}
      	else if(mSource==1)
      	{
      		BasicMethods.setButtonDeactivated(btn_Always_Off);
      		BasicMethods.setButtonActivated(btn_Always_On);
      	}
      	}
      	}

      /**
       * Thin wrapper that adds the activity context. The speed-to-divide listener and
       * setSpeedToDivide both use it, so both format the label the same way.
       */
      private String getStringForSpeedToDivideSlider(int mSpeed)
      {
          return BasicMethods.getStringForSpeedToDivideSlider(getContext(), mSpeed);
      }

      /**
       * The text is written first and setProgress second. If the progress changes, the wheel size
       * listener rewrites the label from progress + 150, which equals mWheelSize when the value
       * fits the slider's range; for example, 200 gives progress 50. SeekBar clamps a value it
       * cannot hold, and the listener's text then replaces the one set here.
       */
      public void setWheelSizeSlider(int mWheelSize)
      {
          txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(getContext(), mWheelSize));
          sb_WheelSize.setProgress(mWheelSize - 150);
      }
      
      /**
       * Subtracts DIVIDE_SPEED_AT_MIN_VALUE so a stored speed equal to that minimum lands on
       * progress 0. Progress is set before the text, so the label written last wins over any text
       * from the listener.
       */
      private void setSpeedToDivide(final int mlevelnumber)
      {
      	sb_SpeedToDivide.setProgress(mlevelnumber-BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(mlevelnumber));
      }

      /**
       * The level maps one-to-one to progress, so a stored 3 puts the slider at 3. The label is
       * written after setProgress, so it overrides any listener output.
       */
      public void setVisibilitySlider(final int mlevelnumber)
      {
          sb_Visibility.setProgress(mlevelnumber);
      	txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(this, mlevelnumber));
      }

      /**
       * A stored 25 puts the slider at 10. The label is then written from the unshifted value,
       * after any listener update caused by setProgress.
       */
      public void setDivider(final int mlevelnumber)
      {
          sb_Divider.setProgress(mlevelnumber - 15);
      	txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(mlevelnumber, this));
      }

      /**
       * Stored offset and progress are the same number. The label is refreshed after setProgress
       * so it shows the stored value.
       */
      public void setEbikeDisplayOffset(final int mlevelnumber)
      {
          sb_EbikeDisplayOffset.setProgress(mlevelnumber);
          txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(getContext(), mlevelnumber));
      }

    /**
     * A mode of 1 marks the Off button active and 0 marks On, the opposite of the 0 and 1 mapping
     * used by setAlways and setTemporary. Any other value changes neither button.
     */
    private void set_ShowRealValues(int mMode)
    {
        if(mMode==1)
        {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        }
        else if(mMode==0)
        {
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    /**
     * Restores the default text size, full visibility and white text for the statistics views, and
     * overwrites the saved size, colors and visibility flags so the reset survives a restart.
     */
    private void ResetView()
    {
        // Sizes are in raw pixels (COMPLEX_UNIT_PX) because getTextSize reports pixels, and
        // ZoomPlus, ZoomMinus and the restore in initControls all work in that unit.
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,BasicMethods.defaultTextSize);
        // Only one shared size is saved, read from the last cell. That is enough because every
        // cell was just set to defaultTextSize, and initControls applies the single saved size to
        // all value cells.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), getContext());

        // Undoes the long-click hides on screen. The saveLabelVisibility calls further down do the
        // same in storage.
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
    	txt_ModuleRange_Label.setVisibility(View.VISIBLE);

      	// White is the reset color for the value cells, and the saved keys below are set to the
      	// same color.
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

        // Saving under the keys that initControls loads makes the reset survive a restart; without
        // it, the next start would bring back the old colors.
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

        // Writes true for the visibility keys that the hide handlers set to false, so restored
        // views stay visible after the next start.
        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Battery_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Battery_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MotorMode_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Average_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Max_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true, "txt_MaxMotorPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Distance_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Distance_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_Current_Label", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext());
    }


    /**
     * Grows each value cell by BasicMethods.TextZoomConstant pixels from its own current size,
     * then saves the size of txt_MaxUserPWR_Value as the one size for all cells. initControls and
     * ResetView give the cells one common size, so the cells stay equal and that one sample stands
     * for all of them. With a step of s, cells at 40px become 40+s px, and 40+s is saved.
     */
    private void ZoomPlus()
    {
    	txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
      	txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxSpeed_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Distance_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_TotalDistance_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Duration_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Battery_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
     	txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
      	txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxRPM_Value.getTextSize() + BasicMethods.TextZoomConstant);
     	txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_ModuleRange_Value.getTextSize() + BasicMethods.TextZoomConstant);
     	txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
     	txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
      	txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxMotorPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
    	txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_BatteryCycles_Value.getTextSize() + BasicMethods.TextZoomConstant);
     	txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_KCAL_Value.getTextSize() + BasicMethods.TextZoomConstant);
     	txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
      	txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
      	txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxTorque_Value.getTextSize() + BasicMethods.TextZoomConstant);
      	txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
      	txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
      	txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxUserPWR_Value.getTextSize() + BasicMethods.TextZoomConstant);
        // The size is saved on each press, so the zoom level is kept even if the screen closes
        // right after.
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }


    /**
     * Mirror of ZoomPlus that subtracts the step. Three presses from 40px with a step of s leave
     * 40 − 3s px, which is then saved as the shared size.
     */
    private void ZoomMinus()
    {
     	txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxSpeed_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Distance_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_TotalDistance_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Duration_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_Battery_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxRPM_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_ModuleRange_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxMotorPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_BatteryCycles_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_KCAL_Value.getTextSize() - BasicMethods.TextZoomConstant);
     	txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_CurrentTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxTorque_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_CurrentUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_AverageUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
      	txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,txt_MaxUserPWR_Value.getTextSize() - BasicMethods.TextZoomConstant);
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }

//Controls
    private void initControls()
    {
    	 // Runs once from onCreate in four phases: bind views by id, attach listeners, restore the
    	 // saved visibility, colors, size and panel state, then load the stored record. Listeners
    	 // are attached before the setters at the end run, so the setProgress and setChecked calls
    	 // there can trigger them.
    	 linLayoutSettings=(LinearLayout)findViewById(R.id.linLayout_Settings);
    	 sw_Settings=(Switch)findViewById(R.id.sw_Settings);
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
    	 // The average and max column headers use layout ids that carry the speed row's name.
    	 // These fields still refer to the whole column.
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
         txt_TuningActivation_ModeHigh_Label=(TextView)findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
         txt_TuningActivation_ModeOff_Label=(TextView)findViewById(R.id.txt_TuningActivation_ModeOff_Label);
         txt_TuningActivation_Light_Label=(TextView)findViewById(R.id.txt_TuningActivation_Light_Label);
         txt_TuningActivation_Walk_Label=(TextView)findViewById(R.id.txt_TuningActivation_Walk_Label);
         txt_TuningActivation_ModeHigh_Counter=(TextView)findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
         txt_TuningActivation_ModeOff_Counter=(TextView)findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
         txt_TuningActivation_Light_Counter=(TextView)findViewById(R.id.txt_TuningActivation_Light_Counter);
         txt_TuningActivation_Walk_Counter=(TextView)findViewById(R.id.txt_TuningActivation_Walk_Counter);
         txt_VisibilityActivation_ModeHigh_Label=(TextView)findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
         txt_VisibilityActivation_ModeOff_Label=(TextView)findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
         txt_VisibilityActivation_Light_Label=(TextView)findViewById(R.id.txt_VisibilityActivation_Light_Label);
         txt_VisibilityActivation_Walk_Label=(TextView)findViewById(R.id.txt_VisibilityActivation_Walk_Label);
         txt_VisibilityActivation_ModeHigh_Counter=(TextView)findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
         txt_VisibilityActivation_ModeOff_Counter=(TextView)findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
         txt_VisibilityActivation_Light_Counter=(TextView)findViewById(R.id.txt_VisibilityActivation_Light_Counter);
         txt_VisibilityActivation_Walk_Counter=(TextView)findViewById(R.id.txt_VisibilityActivation_Walk_Counter);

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

         // Looked up under the countdown id while the field uses a timer name; set_AntiTheft and
         // the timer listener both write to this view.
         txt_AntiTheft_Timer_Label=(TextView)findViewById(R.id.txt_AntiTheft_Countdown_Label);

    	 sb_WheelSize = (SeekBar)findViewById(R.id.sb_WheelSize);
    	 sb_Divider = (SeekBar)findViewById(R.id.sb_Divider);
    	 sb_Visibility = (SeekBar)findViewById(R.id.sb_Visibility);
    	 sb_SpeedToDivide = (SeekBar)findViewById(R.id.sb_SpeedToDivide);
         sb_EbikeDisplayOffset = (SeekBar)findViewById(R.id.sb_EbikeDisplayOffset);
         sb_AntiTheft_Timer =(SeekBar)findViewById(R.id.sb_AntiTheft_Timer);

         btn_TextZoomPlus = (Button)findViewById(R.id.btn_TextSizePlus);
    	 btn_TextZoomMinus = (Button)findViewById(R.id.btn_TextSizeMinus);
    	 btn_ResetView = (Button)findViewById(R.id.btn_ResetView);
         btn_SetModuleName = (Button)findViewById(R.id.btn_SetModuleName);
         btn_Temporary_On = (Button)findViewById(R.id.btn_Temporary_On);
    	 btn_Temporary_Off = (Button)findViewById(R.id.btn_Temporary_Off);
    	 btn_Always_On = (Button)findViewById(R.id.btn_Always_On);
    	 btn_Always_Off = (Button)findViewById(R.id.btn_Always_Off);
         btn_AntiTheft_On = (Button)findViewById(R.id.btn_AntiTheft_On);
         btn_AntiTheft_Off = (Button)findViewById(R.id.btn_AntiTheft_Off);
         btn_VisibilityActivation_ModeHigh_Minus=(Button)findViewById(R.id.btn_VisibilityActivation_ModeHigh_Minus);
         btn_VisibilityActivation_ModeHigh_Plus=(Button)findViewById(R.id.btn_VisibilityActivation_ModeHigh_Plus);
         btn_VisibilityActivation_ModeOff_Minus=(Button)findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus);
         btn_VisibilityActivation_ModeOff_Plus=(Button)findViewById(R.id.btn_VisibilityActivation_ModeOff_Plus);
         btn_VisibilityActivation_Light_Minus=(Button)findViewById(R.id.btn_VisibilityActivation_Light_Minus);
         btn_VisibilityActivation_Light_Plus=(Button)findViewById(R.id.btn_VisibilityActivation_Light_Plus);
         btn_VisibilityActivation_Reset=(Button)findViewById(R.id.btn_VisibilityActivation_Reset);
         btn_TuningActivation_ModeHigh_Minus=(Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Minus);
         btn_TuningActivation_ModeHigh_Plus=(Button)findViewById(R.id.btn_TuningActivation_ModeHigh_Plus);
         btn_TuningActivation_ModeOff_Minus=(Button)findViewById(R.id.btn_TuningActivation_ModeOff_Minus);
         btn_TuningActivation_ModeOff_Plus=(Button)findViewById(R.id.btn_TuningActivation_ModeOff_Plus);
         btn_TuningActivation_Light_Minus=(Button)findViewById(R.id.btn_TuningActivation_Light_Minus);
         btn_TuningActivation_Light_Plus=(Button)findViewById(R.id.btn_TuningActivation_Light_Plus);
         btn_TuningActivation_Reset=(Button)findViewById(R.id.btn_TuningActivation_Reset);
    	 btn_TuningMode_Divide = (Button)findViewById(R.id.btn_TuningMode_Divide);
    	 btn_TuningMode_Freeze = (Button)findViewById(R.id.btn_TuningMode_Freeze);
         btn_ShowRealValues_On = (Button)findViewById(R.id.btn_ShowRealValues_On);
         btn_ShowRealValues_Off = (Button)findViewById(R.id.btn_ShowRealValues_Off);
         btn_SetPin = (Button)findViewById(R.id.btn_SetPin);
         btn_Reset_Speedo=(Button)findViewById(R.id.btn_Reset_Speedo);
    	 txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
    	 txt_ModuleName_Status=(TextView)findViewById(R.id.txt_ModuleName_Status);
    	 txt_Tuning_Status=(TextView)findViewById(R.id.txt_Tuning_Status);

         // The listeners must be attached before the set* calls at the end of this method, or the
         // labels would not follow the user's later slider moves.
         sb_Divider.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Divider);
         sb_Visibility.setOnSeekBarChangeListener(Listener_OnSeekBarChange_Visibility);
         sb_SpeedToDivide.setOnSeekBarChangeListener(Listener_OnSeekBarChange_SpeedToDivide);
         sb_WheelSize.setOnSeekBarChangeListener(Listener_OnSeekBarChange_WheelSize);
         sb_EbikeDisplayOffset.setOnSeekBarChangeListener(Listener_OnSeekBarChange_EBikeDisplayOffset);
         sb_AntiTheft_Timer.setOnSeekBarChangeListener(Listener_OnSeekBarChange_AntiTheftTimer);

    	 // Attached before the saved panel state is applied with setChecked, so that call may run
    	 // the listener, which writes the same state back.
    	 sw_Settings.setOnCheckedChangeListener(swSettingsListener);
     	 btn_ResetView.setOnClickListener(btnResetViewListener);
    	 btn_TextZoomMinus.setOnClickListener(btnTextZoomMinusListener);
    	 btn_TextZoomPlus.setOnClickListener(btnTextZoomPlusListener);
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

        //OnLongClick
        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
        // Long presses on labels hide a row, a column or a single pair. Returning true in those
        // handlers prevents the click listeners bound below from also firing.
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

        // These value cells get their own long-press behavior: hiding the motor mode cell with the
        // row labels, or opening the total distance and battery cycles dialogs.
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

        //OnClick
        txt_Speed_Label.setOnClickListener(txt_SpeedLabel_OnClickListener);
        // Short clicks on the same labels recolor the cells they govern instead of hiding them.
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

        //Set Visibility
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
        // Each saved flag is read under the field name used when it was saved, and
        // loadLabelVisibility returns a visibility constant that setVisibility takes directly.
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

        // Value cells that own long-press handlers get their saved visibility from the same keys
        // their hide handlers write.
        txt_MotorMode_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MotorMode_Value", getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

    	// Restores each grid and pair value cell. A cell hidden by a row handler or by a column
    	// handler stays hidden, because both write to the same key.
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

        //Set TextColor
    	txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
    	// Colors are restored per cell. Together with the advance-from-current logic in the click
    	// handlers, this lets a color cycle continue across restarts.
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

        // The stored panel flag sets both the panel and the switch, so the two agree from the
        // start.
        if(BasicMethods.loadSettingsVisibility(getContext()))
        {
        	linLayoutSettings.setVisibility(View.VISIBLE);
        	sw_Settings.setChecked(true);
        }
        else
        {
        	linLayoutSettings.setVisibility(View.GONE);
        	sw_Settings.setChecked(false);
        }

        // One saved pixel size is applied to all value cells. ZoomPlus, ZoomMinus and ResetView
        // each save a single size that stands for all of them.
        float mTextSize = BasicMethods.loadLabelTextSize(getContext());

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX,mTextSize);

        // The connection label starts in this fixed red state, and no code here changes it.
        txtConnectionStatus.setText("OFFLINE");
        txtConnectionStatus.setTextColor(Color.RED);
		
		// Current-column values start at "0" instead of coming from the stored record, which fills
		// only the average and max columns.
		txt_CurrentSpeed_Value.setText("0");		
	    txt_CurrentMotorPWR_Value.setText("0");	
	    txt_CurrentRPM_Value.setText("0");
	    txt_CurrentTorque_Value.setText("0");
	    txt_CurrentUserPWR_Value.setText("0");
		
	    //Set values from Database
	    int mDatabaseID = super.getPosition();

        // The record is read from Database at startup, and its string fields feed the text cells,
        // sliders and counters below.
        Database mDB = new Database(getContext());

        // The inherited getPosition() is used as an index into the list from getAllModules, so it
        // must be a valid index into that list.
        Database_Object mModule = mDB.getAllModules().get(mDatabaseID);

        // All four counts at zero enable the Always and Temporary buttons. Integer.parseInt throws
        // NumberFormatException on text that is not an integer, which would stop the rest of this
        // method.
        if ((Integer.parseInt(mModule.EINUNDZWANZIG)==0) && (Integer.parseInt(mModule.ZWEIUNDZWANZIG)==0) && (Integer.parseInt(mModule.DREIUNDZWANZIG)==0) && (Integer.parseInt(mModule.ACHTUNDZWANZIG)==0))
        {
            tuning_activation_app_flag = 1;
        }
        // Any positive count disables those buttons. A mix of zeros and negatives matches neither
        // test and keeps the field's initial 0.
        if ((Integer.parseInt(mModule.EINUNDZWANZIG)>0) || (Integer.parseInt(mModule.ZWEIUNDZWANZIG)>0) || (Integer.parseInt(mModule.DREIUNDZWANZIG)>0) || (Integer.parseInt(mModule.ACHTUNDZWANZIG)>0))
        {
            tuning_activation_app_flag = 0;
        }

	    // Text fields of the record are copied into the views as stored, without parsing.
	    txt_ModuleName_Status.setText(mModule.ZWEI);

	    // Average and max values, duration, motor mode, distances, battery and range text are
	    // shown exactly as the record holds them.
	    txt_MaxSpeed_Value.setText(mModule.VIER);
        txt_Duration_Value.setText(mModule.FUENF);
        txt_AverageSpeed_Value.setText(mModule.SECHS);
        txt_MotorMode_Value.setText(mModule.SIEBEN);
        txt_AverageRPM_Value.setText(mModule.NEUN);
        txt_MaxRPM_Value.setText(mModule.ZEHN);
        txt_Distance_Value.setText(mModule.ELF);
        txt_BatteryCycles_Value.setText(mModule.ZWOELF);
        txt_ModuleRange_Value.setText(mModule.DREIZEHN);
        txt_Battery_Value.setText(mModule.VIERZEHN);
        txt_TotalDistance_Value.setText(mModule.FUENFZEHN);

        // SECHZEHN is parsed as the anti-theft timer, where 0 means off and any other value is
        // shown on the slider shifted by TROLL_TIMER_OFFSET.
        set_AntiTheft(Integer.parseInt(mModule.SECHZEHN));

	    // The visibility group's Walk count comes from SIEBZEHN and is shown with the tuning Walk
	    // formatter; it has no plus or minus buttons.
	    txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this, Integer.parseInt(mModule.SIEBZEHN)));

	    // The divider from ACHTZEHN and the Always pair from NEUNZEHN. setAlways must run after
	    // tuning_activation_app_flag is set above, because it reads that flag.
	    setDivider(Integer.parseInt(mModule.ACHTZEHN));
	    setAlways(Integer.parseInt(mModule.NEUNZEHN));
	    // The Temporary pair and the tuning status label start from fixed 0 values rather than
	    // from stored fields.
	    setTemporary(0);
	    setTuningStatusLabel(0);

	    // The activation plus and minus buttons step on from the stored counts shown here.
	    BasicMethods.dTuningActivationModeOff = Integer.parseInt(mModule.EINUNDZWANZIG);
	    // EINUNDZWANZIG feeds ModeOff, ZWEIUNDZWANZIG feeds Light and DREIUNDZWANZIG feeds
	    // ModeHigh. These are three of the four counts that set tuning_activation_app_flag above.
	    BasicMethods.dTuningActivationLight = Integer.parseInt(mModule.ZWEIUNDZWANZIG);
	    BasicMethods.dTuningActivationModeHigh = Integer.parseInt(mModule.DREIUNDZWANZIG);
	    // The labels are formatted from freshly parsed record values; they match the statics just
	    // assigned, so the first button press continues from what is shown.
	    txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this,Integer.parseInt(mModule.EINUNDZWANZIG)));
	    txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this,Integer.parseInt(mModule.ZWEIUNDZWANZIG)));
	    txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this,Integer.parseInt(mModule.DREIUNDZWANZIG)));

	    // The visibility level, wheel size, display offset and show-real-values mode are applied
	    // through the setters, which handle the slider offsets and the button pair.
	    setVisibilitySlider(Integer.parseInt(mModule.VIERUNDZWANZIG));
	    setWheelSizeSlider(Integer.parseInt(mModule.FUENFUNDZWANZIG));              //Wheel Diameter
        setEbikeDisplayOffset(Integer.parseInt(mModule.SECHSUNDZWANZIG));
        set_ShowRealValues(Integer.parseInt(mModule.SIEBENUNDZWANZIG));

	    // ACHTUNDZWANZIG is shown as the tuning Walk count. It also takes part in the flag test
	    // above, though no button edits it.
	    txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this,Integer.parseInt(mModule.ACHTUNDZWANZIG)));
	    txt_MaxMotorPWR_Value.setText(mModule.NEUNUNDZWANZIG);
	    txt_AverageMotorPWR_Value.setText(mModule.DREISSIG);
	    // The stored speed to divide is shifted by DIVIDE_SPEED_AT_MIN_VALUE inside
	    // setSpeedToDivide.
	    setSpeedToDivide(Integer.parseInt(mModule.EINUNDDREISSIG));

        // Average and max torque and user power, plus KCAL, are copied as stored text.
        txt_AverageTorque_Value.setText(mModule.ZWEIUNDDREISSIG);
        txt_MaxTorque_Value.setText(mModule.DREIUNDDREISSIG);
        txt_AverageUserPWR_Value.setText(mModule.VIERUNDDREISSIG);
        txt_MaxUserPWR_Value.setText(mModule.FUENFUNDDREISSIG);
        txt_KCAL_Value.setText(mModule.SECHSUNDDREISSIG);

        // The PIN is parsed as an int and turned into display text by getStringForPin.
        txt_PIN_Value.setText(BasicMethods.getStringForPin(Integer.parseInt(mModule.SIEBENUNDDREISSIG)));

	    // ACHTUNDDREISSIG, NEUNUNDDREISSIG and VIERZIG seed the visibility activation statics. The
	    // visibility plus and minus buttons then step from these values within 0 to 10.
	    BasicMethods.dVisibilityActivationModeHigh = Integer.parseInt(mModule.ACHTUNDDREISSIG);
	    BasicMethods.dVisibilityActivationModeOff = Integer.parseInt(mModule.NEUNUNDDREISSIG);
	    BasicMethods.dVisibilityActivationLight = Integer.parseInt(mModule.VIERZIG);
	    txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this,Integer.parseInt(mModule.ACHTUNDDREISSIG)));
	    txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this,Integer.parseInt(mModule.NEUNUNDDREISSIG)));
	    txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this,Integer.parseInt(mModule.VIERZIG)));

	    // All visibility counter cells get the counter text for 0 from a BasicMethods formatter,
	    // not a stored value.
	    txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,0));
	    txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,0));
	    txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,0));
	    txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,0));

	    // The tuning counter cells are initialized the same way, each with the formatted count 0.
	    txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,0));
	    txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,0));
	    txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,0));
	    txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this,0));

   }//Initialize the Controls end

}// End Of Class
