/*
 * Fragment that turns packets from a connected module into on-screen readings and settings
 * controls, and turns user input back into commands sent through the host activity. Packets reach
 * onDataAvailable through mModuleDataReceiver. The UUID and first byte select the packet layout;
 * each value is formatted by BasicMethods, shown in a TextView and mirrored into a shared
 * BasicMethods static field. Sliders, buttons and plus/minus counters read or step those same
 * static fields and call a send_ method on mActivity, and the module's reply repaints the
 * controls. Display preferences (colour, visibility and text size per view key) are saved through
 * BasicMethods, reapplied by initControls whenever the layout is inflated, and reset by ResetView.
 */
package lordelin.red_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

import java.util.Arrays;

/**
 * Keeps a field for every view it updates, so onDataAvailable and the listeners can write to them
 * without repeated lookups. Those fields stay null until initControls runs inside onCreateView,
 * which is why onDataAvailable checks controlsInitialised before touching any of them.
 */
public class Red_Bosch_2_0_Speedo extends Fragment
{
    /**
     * Root of the inflated layout. initControls looks up every child through it and
     * onDataAvailable looks up the connection label through it again, so it must be assigned
     * before either of them runs.
     */
    View view;

    private static final String TAG = "Red_Bosch_2_0_Speedo";

    /**
     * Public static handle to the live fragment, so other code can reach it without holding a
     * reference. It is set in onCreateView and cleared in onDestroy only while it still points at
     * the instance being destroyed.
     */
    public static Red_Bosch_2_0_Speedo mInstance = null;

    private Context mContext;

    /**
     * Host activity, cast in onCreateView. Every command leaves through one of its send_ or
     * show_Alert_ methods, and getContext delegates to it, so it must be non-null before any
     * listener fires or any preference is read.
     */
    private Red_Bosch_2_0_Main mActivity;

    /**
     * Gate for onDataAvailable. It is set true only after initControls has bound all views, so a
     * packet that arrives earlier is dropped instead of being written into null fields. Nothing in
     * this class sets it back to false.
     */
    private boolean controlsInitialised = false;

    private boolean serviceInitialised = false;

    /**
     * Holds 1 while the four tuning-activation bytes of settings packet 0 are all zero, and 0 once
     * any of them is positive. setAlways and setTemporary grey out and disable their button pairs
     * while it is 0. It starts at 1, so those buttons stay usable until a settings packet says
     * otherwise.
     */
    private int tuning_activation_app_flag = 1;

    /**
     * Each flag turns true the first time its packet type is accepted. onDataAvailable shows the
     * connected state once settings packets 0 and 1 and data packets 1 and 2 have all been seen.
     * No code in this class clears them, so after the first full set every later packet repeats
     * the connected update.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;


    private LinearLayout linLayoutSettings = null;
    //   TextView elements
    public TextView txt_CurrentMotorPWR_Value = null;
    public TextView txt_AverageMotorPWR_Value = null;
    public TextView txt_MaxMotorPWR_Value = null;
    public TextView txt_CurrentSpeed_Value = null;
    public TextView txt_AverageSpeed_Value = null;
    public TextView txt_MaxSpeed_Value = null;
    public TextView txt_CurrentTorque_Value = null;
    public TextView txt_AverageTorque_Value = null;
    public TextView txt_MaxTorque_Value = null;
    public TextView txt_CurrentUserPWR_Value = null;
    public TextView txt_AverageUserPWR_Value = null;
    public TextView txt_MaxUserPWR_Value = null;
    public TextView txt_CurrentRPM_Value = null;
    public TextView txt_AverageRPM_Value = null;
    public TextView txt_MaxRPM_Value = null;
    public TextView txt_Distance_Value = null;
    public TextView txt_TotalDistance_Value = null;
    public TextView txt_Duration_Value = null;
    public TextView txt_Battery_Value = null;
    public TextView txt_BatteryCycles_Value = null;
    public TextView txt_KCAL_Value = null;
    private TextView txt_AverageBattPerKM_Value = null;
    public TextView txt_ModuleRange_Value = null;
    public TextView txt_MotorMode_Value = null;
    public TextView txt_PIN_Value = null;

    /**
     * Row and column headers. initControls gives each one a click listener that recolours the
     * values in its row or column and a long-click listener that hides them. Their saved
     * visibility is loaded under the same key strings that the hide listeners save.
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

    /**
     * Captions beside the settings sliders. Each slider listener rewrites its caption on every
     * progress step, and the matching set method rewrites it when a settings packet moves the
     * slider, so caption and slider agree either way.
     */
    private TextView txt_Divider_Label = null;
    private TextView txt_TuningMode_Label = null;
    private TextView txt_SpeedToDivide_Label = null;
    private TextView txt_WheelSize_Label = null;
    private TextView txt_Visibility_Label = null;
    private TextView txt_EbikeDisplayOffset_Label = null;

    /**
     * Tuning-activation captions, filled from settings packet 0 bytes 7 to 10. The counters below
     * take their text and their colour from data packet 1 bytes 8 to 11, and both calls use the
     * same byte.
     */
    public TextView txt_TuningActivation_ModeHigh_Label = null;
    public TextView txt_TuningActivation_ModeOff_Label = null;
    public TextView txt_TuningActivation_Light_Label = null;
    public TextView txt_TuningActivation_Walk_Label = null;

    /**
     * Visibility-activation captions, filled from settings packet 1 bytes 10 to 13 with the same
     * four label formatters used for the tuning-activation captions. Their counters take text and
     * colour from data packet 2 bytes 15 to 18.
     */
    public TextView txt_VisibilityActivation_ModeHigh_Label = null;
    public TextView txt_VisibilityActivation_ModeOff_Label = null;
    public TextView txt_VisibilityActivation_Light_Label = null;
    public TextView txt_VisibilityActivation_Walk_Label = null;


    /**
     * Counter views are written only by onDataAvailable. Each one is given a string and a colour
     * computed from the same packet byte, so the two always describe the same value.
     */
    public TextView txt_TuningActivation_ModeHigh_Counter = null;
    public TextView txt_TuningActivation_ModeOff_Counter = null;
    public TextView txt_TuningActivation_Light_Counter = null;
    public TextView txt_TuningActivation_Walk_Counter = null;

    public TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    public TextView txt_VisibilityActivation_ModeOff_Counter = null;
    public TextView txt_VisibilityActivation_Light_Counter = null;
    public TextView txt_VisibilityActivation_Walk_Counter = null;

    private TextView txt_AntiTheft_Label = null;
    private TextView txt_AntiTheft_Timer_Label = null;

    /**
     * Status strip. setHeadlightStatus changes all three backgrounds together, the connection
     * label turns green once every required packet has arrived, and the tuning label follows byte
     * 18 of data packet 1.
     */
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;

    //  Switch elements
    private Switch sw_Settings = null;
    //  Button elements
    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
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

    /**
     * The pair is shown as a toggle. setTuningMode highlights Divide for value 0 and Freeze for
     * any other value, and the two listeners send 0 and 1, so a press is reflected only after the
     * module reports the mode back.
     */
    public Button btn_TuningMode_Divide = null;
    public Button btn_TuningMode_Freeze = null;

    /**
     * The mapping is inverted: the On button sends workshop mode 0 and the Off button sends 1.
     * set_ShowRealValues highlights them the same way round, so 0 from the module lights On.
     */
    public Button btn_ShowRealValues_On = null;
    public Button btn_ShowRealValues_Off = null;

    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;

    private Button btn_AntiTheft_On = null;
    private Button btn_AntiTheft_Off = null;


    //  SeekBar elements
    private SeekBar sb_WheelSize = null;
    /**
     * Slider positions are offsets from the stored value. Wheel size is progress plus 150, the
     * divider is progress plus 15, speed-to-divide adds BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE,
     * and the anti-theft timer adds BasicMethods.TROLL_TIMER_OFFSET. Visibility and display offset
     * use progress as it is. The listeners add the offset when they send, and the set methods
     * subtract it when a packet arrives.
     */
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_EbikeDisplayOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;

    /**
     * A long press on the total-distance value asks the activity to show its total-distance
     * dialog. Returning true consumes the press, so no click handling follows it.
     */
    private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {


        @Override
        public boolean onLongClick(View v) {

            mActivity.show_Alert_TotalDistance();

            return true;
        }
    };

    /**
     * A long press on the battery-cycles value opens the activity's battery-cycles dialog. The
     * event is consumed in the same way as for total distance.
     */
    private OnLongClickListener mBatteryCyclesClickListener = new OnLongClickListener() {


        @Override
        public boolean onLongClick(View v) {

            mActivity.show_Alert_BatteryCycles();

            return true;
        }
    };


    /**
     * A long press sends reset command code 8 to the activity unchanged and consumes the event. No
     * view state changes here; any effect shows only when the module sends new data.
     */
    private OnLongClickListener Listener_LongClick_AvBattPerKM = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            mActivity.send_RESET_COMMAND(8 );
            return true;
        }
    };

    /**
     * The caption follows every progress step, but a command is sent only when the drag ends, so
     * one drag produces a single send_SPEED_OFFSET_COMMAND with the final position. Progress is
     * sent without an offset.
     */
    private OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This also runs when set_EBikeDisplayOffset moves the slider in code and the position
            // changes. It then only rewrites the caption, because no drag ends and
            // onStopTrackingTouch is not called.
            txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The value is read from the slider at release rather than taken from the last
            // onProgressChanged call, so it is exactly the position the user let go at.
            mActivity.send_SPEED_OFFSET_COMMAND( seekBar.getProgress() );
        }
    };

    /**
     * The slider covers only the running range of the timer. Position p means timer value p plus
     * TROLL_TIMER_OFFSET for both the caption and the command, so position 0 sends the same value
     * as the On button. Value 0, which the Off button sends, has no slider position.
     */
    private OnSeekBarChangeListener Listener_OnSeekBarChange_AntiTheftTimer = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The offset is added before formatting, so the caption is given the same value that
            // would be sent. set_AntiTheft also passes the raw module value to this formatter, so
            // the two paths agree.
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(),progress + BasicMethods.TROLL_TIMER_OFFSET));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The command goes out once, on release, carrying the offset value. Example: if the
            // offset were 5, releasing at position 10 would send 15, and a later packet carrying
            // 15 puts the slider back at 10.
            mActivity.send_TROLL_MODE_COMMAND(seekBar.getProgress() + BasicMethods.TROLL_TIMER_OFFSET);
        }
    };

    /**
     * Sends the raw progress once the drag ends. The caption follows every step, including moves
     * made in code by setVisibilitySlider.
     */
    private OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Receives progress unchanged. setVisibilitySlider writes a received value straight
            // into the slider, so caption and command share one scale.
            txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(),progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
        }
    };

    /**
     * Shifts progress by 150 in both the caption and the command. For example, position 60 is
     * shown and sent as 210, and setWheelSizeSlider maps a received 210 back to position 60.
     */
    private OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // The caption is built from the shifted value, so it shows the number that will be
            // sent and not the raw slider position.
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(),progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            mActivity.send_WHEEL_SIZE_COMMAND(seekBar.getProgress() + 150);
        }
    };

    /**
     * Sets the value the code compares as dDivider. The caption follows the drag; on release the
     * new value is sent, and the divide-at value may then be pulled down to 10.
     */
    private OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // This formatter takes the value first and the context second, the reverse of the
            // other slider formatters here.
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress + 15, mActivity.getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The new divider is sent first; the divide-at value is corrected only afterwards, in
            // a second command.
            mActivity.send_MAX_SPEED_COMMAND(seekBar.getProgress() + 15);

            // If the new divider is not above the last received dSpeedToDivide, the divide-at
            // point is pushed down to 10. Example with dSpeedToDivide at 25: position 8 gives 23,
            // which sends 23 and then 10, while position 12 gives 27 and sends only 27.
            // dSpeedToDivide comes from the last settings packet; nothing here updates it.
            if (seekBar.getProgress() + 15 <= BasicMethods.dSpeedToDivide)
            {
                // Blocks the calling thread for 200 ms, so the second command leaves 200 ms after
                // the first. An interrupt only prints the stack trace, and the second send still
                // happens.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A fixed 10 is sent as the fallback divide-at value, the same fallback the
                // speed-to-divide listener uses.
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };

    /**
     * Chooses the speed at which dividing or freezing starts, as progress plus
     * DIVIDE_SPEED_AT_MIN_VALUE. On release it checks the value against the last received divider.
     */
    private OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Always passes freeze value 0, so while the slider is dragged the caption comes from
            // the divide formatter whatever the tuning mode is. setSpeedToDivide passes the
            // received mode instead.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(progress + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE,0));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Keeps the sent divide-at value no higher than the last received dDivider. A value
            // within it is sent as chosen; otherwise 10 is sent. Example with dDivider at 25: a
            // choice of 20 sends 20, and a choice of 30 sends 10.
            if (seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE <= BasicMethods.dDivider)
            {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(seekBar.getProgress() + BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
            }
            else
            {
                // Because the fallback is sent instead of the chosen value, the slider keeps
                // showing the user's position until the next settings packet moves it to what the
                // module stored.
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }

        }
    };

    /**
     * The module-name, PIN, total-distance and battery-cycles actions all open dialogs owned by
     * the activity. The fragment passes no value and updates no view for them.
     */
    private OnClickListener btnSetModuleNameListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.show_Alert_ModuleName();
        }
    };

    /**
     * Zoom buttons delegate to ZoomPlus and ZoomMinus, which change and save the text size for the
     * whole group of value views at once.
     */
    private OnClickListener btnTextZoomMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            ZoomMinus();
        }
    };

    private OnClickListener btnTextZoomPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            ZoomPlus();
        }
    };

    /**
     * Restores sizes, colours and visibility to defaults and saves those defaults, undoing every
     * hide and recolour done by the label listeners.
     */
    private OnClickListener btnResetViewListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            ResetView();
        }
    };

    /**
     * The PIN shown in txt_PIN_Value comes only from settings packet 0. This dialog does not
     * change that view directly.
     */
    private OnClickListener btnSetPINListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.show_Alert_PIN();
        }
    };

    /**
     * The Always and Temporary pairs send 1 for On and 0 for Off. The highlighted button is not
     * changed here; it is repainted when the module reports back through setAlways, from settings
     * packet 0, or setTemporary, from data packet 1.
     */
    private OnClickListener btnAlwaysOnListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_ALWAYS_COMMAND(1);

        }
    };
    private OnClickListener btnAlwaysOffListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_ALWAYS_COMMAND(0);

        }
    };

    /**
     * Temporary On and Off send 1 and 0. The highlight shown afterwards depends on whether byte 18
     * of data packet 1 is at least 150, not on the value sent here.
     */
    private OnClickListener btnTemporaryOnListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_TEMPORARY_COMMAND(1);
        }
    };
    private OnClickListener btnTemporaryOffListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_TEMPORARY_COMMAND(0);
        }
    };


    /**
     * Divide sends tuning mode 0 and Freeze sends 1, the same values setTuningMode tests when
     * settings packet 0 comes back.
     */
    private OnClickListener btnTuningModeDivideListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_TUNING_MODE_COMMAND(0);

        }
    };
    private OnClickListener btnTuningModeFreezeListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_TUNING_MODE_COMMAND(1);

        }
    };
    /**
     * The values look reversed by design of the mapping: On sends 0 and Off sends 1, matching
     * set_ShowRealValues, where 0 highlights On.
     */
    private OnClickListener btnShowRealValuesOnListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_WORKSHOP_MODE_COMMAND( 0 );

        }
    };
    private OnClickListener btnShowRealValuesOffListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_WORKSHOP_MODE_COMMAND( 1 );

        }
    };
    /**
     * Each reset button passes its own command code to the activity unchanged: 10 for the
     * visibility counters, 9 for the tuning counters and 7 for the speedo, with 8 used by the
     * long-press listener above.
     */
    private OnClickListener btnVisibilityActivationResetListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // The fragment clears nothing locally; the counters change only when the next data
            // packet 2 reports new values.
            mActivity.send_RESET_COMMAND( 10 );
        }
    };
    private OnClickListener btn_TuningActivation_Reset_Listener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            mActivity.send_RESET_COMMAND( 9 );
        }
    };
    private OnClickListener btn_Reset_Speedo_Listener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            mActivity.send_RESET_COMMAND( 7 );
        }
    };
    /**
     * Steps the shared BasicMethods counter within 0 to 10 and then sends all four
     * tuning-activation values, not only the one that changed. The captions change only when the
     * module reports back in settings packet 0, which also overwrites the counter.
     */
    private OnClickListener btnTuningActivationModeHighPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            // At 10 the counter stays at 10, but TuningActivation still runs, so the current four
            // values are sent again.
            if(BasicMethods.dTuningActivationModeHigh < 10)
            {
                BasicMethods.dTuningActivationModeHigh++;
            }

            TuningActivation();
        }
    };
    /**
     * Stops at 0. A value above 10 received from the module can still be lowered one step at a
     * time, while the plus button leaves it unchanged; for example, 12 becomes 11 after one press.
     */
    private OnClickListener btnTuningActivationModeHighMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            // The check comes before the decrement, so 0 stays 0 and never goes negative from this
            // button.
            if( BasicMethods.dTuningActivationModeHigh > 0 )
            {

                BasicMethods.dTuningActivationModeHigh--;
            }

            TuningActivation();
        }
    };
    /**
     * Same 0 to 10 bounds as the other counters. ModeOff is the first argument TuningActivation
     * sends, matching byte 7 of settings packet 0, which it was read from.
     */
    private OnClickListener btnTuningActivationModeOffPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if (BasicMethods.dTuningActivationModeOff < 10) {
                BasicMethods.dTuningActivationModeOff++;
            }
            TuningActivation();
        }
    };
    /**
     * Lowers ModeOff and resends all four values. Pressing at 0 still sends the unchanged set.
     */
    private OnClickListener btnTuningActivationModeOffMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dTuningActivationModeOff > 0 )
            {
                BasicMethods.dTuningActivationModeOff--;
            }

            TuningActivation();
        }
    };
    /**
     * Light is the second argument of TuningActivation and comes from byte 8 of settings packet 0.
     */
    private OnClickListener btnTuningActivationLightPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dTuningActivationLight < 10 )
            {
                BasicMethods.dTuningActivationLight++;
            }
            TuningActivation();
        }
    };
    private OnClickListener btnTuningActivationLightMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dTuningActivationLight > 0 )
            {
                BasicMethods.dTuningActivationLight--;
            }

            TuningActivation();
        }
    };
    /**
     * Walk is the last argument of TuningActivation and comes from byte 10 of settings packet 0.
     */
    private OnClickListener btnTuningActivationWalkPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dTuningActivationWalk < 10 )
            {
                BasicMethods.dTuningActivationWalk++;
            }

            TuningActivation();
        }
    };
    private OnClickListener btnTuningActivationWalkMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dTuningActivationWalk > 0 )
            {
                BasicMethods.dTuningActivationWalk--;
            }

            TuningActivation();
        }
    };

    /**
     * Steps the visibility counters in the same way but sends through VisibilityActivation. Its
     * argument order (ModeHigh, ModeOff, Light, Walk) matches bytes 10 to 13 of settings packet 1
     * rather than the tuning order.
     */
    private OnClickListener btnVisibilityActivationModeHighPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            // The bound is 10 here as for the tuning counters; a press at the bound still resends
            // all four values.
            if (BasicMethods.dVisibilityActivationModeHigh < 10) {
                BasicMethods.dVisibilityActivationModeHigh++;
            }

            VisibilityActivation();
        }
    };
    private OnClickListener btnVisibilityActivationModeHighMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if (BasicMethods.dVisibilityActivationModeHigh > 0) {
                BasicMethods.dVisibilityActivationModeHigh--;
            }

            VisibilityActivation();
        }
    };
    /**
     * ModeOff is the second visibility argument, read from byte 11 of settings packet 1.
     */
    private OnClickListener btnVisibilityActivationModeOffPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if (BasicMethods.dVisibilityActivationModeOff < 10) {
                BasicMethods.dVisibilityActivationModeOff++;
            }

            VisibilityActivation();
        }
    };
    private OnClickListener btnVisibilityActivationModeOffMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dVisibilityActivationModeOff > 0 )
            {
                BasicMethods.dVisibilityActivationModeOff--;
            }

            VisibilityActivation();
        }
    };
    /**
     * Light is the third visibility argument, read from byte 12 of settings packet 1.
     */
    private OnClickListener btnVisibilityActivationLightPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dVisibilityActivationLight < 10 )
            {
                BasicMethods.dVisibilityActivationLight++;
            }

            VisibilityActivation();
        }
    };
    private OnClickListener btnVisibilityActivationLightMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dVisibilityActivationLight > 0 )
            {
                BasicMethods.dVisibilityActivationLight--;
            }

            VisibilityActivation();
        }
    };
    /**
     * Walk is the last visibility argument, read from byte 13 of settings packet 1.
     */
    private OnClickListener btnVisibilityActivationWalkPlusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (BasicMethods.dVisibilityActivationWalk < 10) {
                BasicMethods.dVisibilityActivationWalk++;
            }
            VisibilityActivation();
        }
    };
    private OnClickListener btnVisibilityActivationWalkMinusListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            if( BasicMethods.dVisibilityActivationWalk > 0 )
            {
                BasicMethods.dVisibilityActivationWalk--;
            }

            VisibilityActivation();
        }
    };

    /**
     * Turns anti-theft on at the lowest timer value, the one slider position 0 represents.
     * set_AntiTheft treats any non-zero value as on.
     */
    private OnClickListener btn_AntiTheftOn_Listener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_TROLL_MODE_COMMAND(BasicMethods.TROLL_TIMER_OFFSET);
        }
    };

    /**
     * Sends 0, the only value set_AntiTheft treats as off; it then highlights Off and moves the
     * timer slider to 0.
     */
    private OnClickListener btn_AntiTheftOff_Listener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            mActivity.send_TROLL_MODE_COMMAND(0);
        }
    };


    /**
     * Passes each speed value's current colour to BasicMethods.getTextColorForValues and applies
     * the result, then saves each new colour under the view's key string. The keys must match
     * those given to loadLabelColor in initControls and saveLabelColor in ResetView.
     */
    private OnClickListener txt_SpeedLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            // The colour saved is read back from the view after setTextColor, so the stored value
            // is exactly what is displayed.
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext() );

        }
    };
    /**
     * Row listener for RPM: recolours the current, average and maximum RPM values and saves them,
     * the same pattern as the speed row.
     */
    private OnClickListener txt_RPMLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext() );

        }
    };
    /**
     * Row listener for torque, with the same recolour-then-save order as the other rows.
     */
    private OnClickListener txt_TorqueLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {


            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext() );

        }
    };
    private OnClickListener txt_UserPWRLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext() );

        }
    };
    private OnClickListener txt_MotorPWRLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext() );

        }
    };
    /**
     * Column version of the row listeners: recolours the current value of all five measurements. A
     * value sits in one row and one column, so the speed row and the current column both step
     * txt_CurrentSpeed_Value, and each press moves it on from whatever colour it has.
     */
    private OnClickListener txt_CurrentLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(), "txt_CurrentSpeed_Value", getContext() );
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(), "txt_CurrentRPM_Value", getContext() );
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(), "txt_CurrentTorque_Value", getContext() );
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(), "txt_CurrentUserPWR_Value", getContext() );
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(), "txt_CurrentMotorPWR_Value", getContext() );

        }
    };
    /**
     * Column listener for averages. It changes the same views as the five row listeners' middle
     * entries, so the order of presses decides the final colour.
     */
    private OnClickListener txt_AverageLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(), "txt_AverageSpeed_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(), "txt_AverageRPM_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(), "txt_AverageTorque_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(), "txt_AverageUserPWR_Value", getContext() );
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(), "txt_AverageMotorPWR_Value", getContext() );
        }
    };
    /**
     * Column listener for maximums, covering the last value of each of the five rows.
     */
    private OnClickListener txt_MaxLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));

            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(), "txt_MaxSpeed_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(), "txt_MaxRPM_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(), "txt_MaxTorque_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(), "txt_MaxUserPWR_Value", getContext() );
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(), "txt_MaxMotorPWR_Value", getContext() );

        }
    };
    /**
     * Single-value rows recolour and save only their own value view; the label's colour is not
     * changed.
     */
    private OnClickListener txt_BatteryLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {


            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(), "txt_Battery_Value", getContext() );
        }
    };
    private OnClickListener txt_ModuleRangeLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {


            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(), "txt_ModuleRange_Value", getContext() );
        }
    };
    private OnClickListener txt_DurationLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {


            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(), "txt_Duration_Value", getContext() );
        }
    };
    private OnClickListener txt_BatteryCyclesLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {


            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(), "txt_BatteryCycles_Value", getContext() );
        }
    };
    private OnClickListener txt_KCALLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(), "txt_KCAL_Value", getContext() );


        }
        };

    /**
     * Trip distance is recoloured independently of total distance, each under its own key.
     */
    private OnClickListener txt_DistanceLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {


            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(), "txt_Distance_Value", getContext() );
        }
    };

    private OnClickListener txt_TotalDistanceLabel_OnClickListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {

            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(), "txt_TotalDistance_Value", getContext() );
        }
    };

    /**
     * Hides the speed label and its three values and saves each as hidden. Returning true consumes
     * the press, so the label's click listener does not also recolour the row. Only ResetView
     * makes them visible again.
     */
    private OnLongClickListener txtSpeedLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_Speed_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Speed_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value", getContext() );

            // Without this true return, Android would also deliver a click after the long press,
            // and the row would change colour as it disappears.
            return true;
        }
    };

    /**
     * RPM counterpart: hides the label and its three values and stores false under the same four
     * keys initControls loads.
     */
    private OnLongClickListener txtRPMLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_RPM_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value", getContext() );

            return true;
        }
    };
    private OnLongClickListener txtTorqueLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_Torque_Label.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Torque_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value", getContext() );

            return true;
        }
    };
    private OnLongClickListener txtUserPWRLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value", getContext() );

            return true;
        }
    };
    private OnLongClickListener txtMotorPWRLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_MotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value", getContext() );

            return true;
        }
    };
    /**
     * Single-value groups hide the label and the value together so neither is left alone on
     * screen.
     */
    private OnLongClickListener txtBatteryLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Battery_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_Battery_Value", getContext() );

            return true;
        }
    };
    /**
     * Hides the range value and label in the opposite order to the battery listener; order has no
     * effect since both are saved.
     */
    private OnLongClickListener txtModuleRangeLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Label", getContext() );


            return true;
        }
    };
    private OnLongClickListener txtDurationLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false,"txt_Duration_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_Duration_Label", getContext() );


            return true;
        }
    };
    private OnLongClickListener txtBatteryCyclesLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Label", getContext() );


            return true;
        }
    };
    /**
     * A long press on the motor-mode value hides it together with the five measurement row labels,
     * but leaves their values visible. It is attached to the value, not a label, in initControls.
     */
    private OnLongClickListener txtMotorModeValueListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_MotorMode_Value.setVisibility(View.GONE);

            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            txt_Torque_Label.setVisibility(View.GONE);
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_MotorPWR_Label.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false,"txt_MotorMode_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_Speed_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_RPM_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_Torque_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label", getContext() );


            return true;
        }
    };
    /**
     * Column hide: removes the Average header and the average value of all five rows, saving each
     * under its key.
     */
    private OnLongClickListener txtAverageLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_Average_Label.setVisibility(View.GONE);

            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);


            BasicMethods.saveLabelVisibility(false,"txt_Average_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value", getContext() );

            return true;
        }
    };
    /**
     * Hides the Max header and the maximum of each row. Like the Average column, it can be
     * restored only through ResetView.
     */
    private OnLongClickListener txtMaxLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_Max_Label.setVisibility(View.GONE);

            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Max_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value", getContext() );


            return true;
        }
    };
    private OnLongClickListener txtDistanceLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Distance_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_Distance_Label", getContext() );

            return true;
        }
    };
        private OnLongClickListener txtKCALLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Label", getContext() );

            return true;
        }
    };
    private OnLongClickListener txtTotalDistanceLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Label", getContext() );

            return true;
        }
    };
    /**
     * Hides the Current header and all five current values. This overlaps with the row hides,
     * since a value hidden by either stays hidden.
     */
    private OnLongClickListener txtCurrentLabelListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            txt_Current_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);

            BasicMethods.saveLabelVisibility(false,"txt_Current_Label", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", getContext() );
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", getContext() );

            return true;
        }
    };


    /**
     * These hide a value and its label without saving anything, unlike the long-click listeners,
     * so initControls restores the saved visibility the next time the view is built.
     */
    private OnClickListener txtBatteryValueListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };
    private OnClickListener txtModuleRangeValueListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };
    private OnClickListener txtDurationValueListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };

    private OnClickListener txtBatteryCyclesValueListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };
    private OnClickListener txtKCALValueListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };
    private OnClickListener txtDistanceValueListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };
    private OnClickListener txtTotalDistanceValueListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    // Forwards notified and read characteristic data to onDataAvailable
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {

        // Dispatches by action string. Only service discovery, notify and read are acted on; any
        // other action, including write, matches no branch and is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();

            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action))
            {
                // A fresh service discovery clears the shared all-packets flag. onDataAvailable
                // sets it back to 1 once it sees the required packets again.
                BasicMethods.received_all_pakets = 0;
            }
            else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action))
            {
                // Notify broadcasts carry the payload and the source characteristic's UUID string
                // as extras. The device-address and characteristic arguments are passed empty
                // because onDataAvailable does not read them.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                onDataAvailable("", uuid, "", data);
            }
            else if (!"com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action) && "com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action))
            {
                // Only the read action reaches this branch. It is handled exactly like a
                // notification, so a read and a notify of the same characteristic update the same
                // views.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");

                onDataAvailable("", uuid, "", data);
            }
        }
    };

    /**
     * The order matters. mActivity must be set before initControls, because initControls reads
     * saved preferences through getContext, and controlsInitialised is raised only after binding,
     * so earlier packets are dropped. The activity is told the view is ready only once every field
     * is usable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Set on every inflation, so the static handle always names the most recently created view
        // hierarchy.
        mInstance = this;

        // The cast fails if the fragment is hosted by any other activity type.
        mActivity = ( Red_Bosch_2_0_Main ) getActivity();

        view = inflater.inflate(R.layout.red_bosch_2_0_speedo, container, false);

        initControls();

        // From here on onDataAvailable may write to the views.
        controlsInitialised = true;

        // The activity receives a fixed tag identifying this screen once inflation and binding are
        // complete.
        mActivity.onViewInflated("Speedo");

        return view;
    }

    /**
     * Returns the activity's context instead of the fragment's own lookup, so it works only after
     * onCreateView has assigned mActivity. The colour and visibility listeners and ResetView call
     * it on every preference save.
     */
    @Override
    public Context getContext()
    {
        return mActivity.getContext();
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
     * Clears the static handle only if it still refers to this fragment, so destroying an older
     * instance after a newer one has been inflated does not erase the newer handle.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mInstance == this)
        {
            mInstance = null;
        }
    }

    /**
     * Decodes one packet by UUID and first byte. On the notifications UUID, byte 0 equal to 1 or 2
     * selects data packet 1 or 2; on the read-write UUID, 0 or 1 selects settings packet 0 or 1;
     * other first bytes are ignored. uuid must be non-null, and data packets need at least 20
     * values, or the lookups throw.
     */
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data)
    {
        // A broadcast without the data extra yields null here and is ignored.
        if(data == null)
        {
            return;
        }

        // Packets that arrive before initControls has bound the views are dropped, not queued.
        if(!controlsInitialised)
        {
            return;
        }

        // data keeps the signed bytes for the formatters and getInt32FromBytes calls that take
        // bytes, while data_int holds the converted values used for arithmetic, comparisons and
        // indexing.
        int[] data_int = BasicMethods.byteToIntArray(data);

        // This is tested before the current packet is applied, so the connected state appears on
        // the first packet after the four required ones have all arrived, not on the last of them.
        if
        (
                connection_status_settings_paket_0 == true &&
                        connection_status_settings_paket_1 == true &&
                        connection_status_data_paket_1 == true &&
                        connection_status_data_paket_2 == true

        )
        {
            // The label is looked up again through view; it is the same id that initControls bound
            // to txtConnectionStatus.
            TextView txtInfo = (TextView) view.findViewById(R.id.txtConnectionStatus);

            txtInfo.setText(this.getResources().getText(R.string.connected));

            txtInfo.setTextColor(Color.GREEN);

            // Shared flag that the receiver clears on each service discovery. Because the four
            // local flags are never cleared, it returns to 1 on the first packet after a
            // rediscovery.
            BasicMethods.received_all_pakets = 1;

            BasicMethods.dConnectionStatus = "Connected";
        }

        // Data packets come on the notifications UUID; the settings packets are handled further
        // down under the read-write UUID.
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString()))
        {
            // Data packet 1 layout: bytes 1 to 3 speeds, 4 and 5 total distance, 6 and 7 trip
            // distance, 8 to 11 tuning-activation counters, 12 to 15 current motor power, RPM,
            // torque and UserPWR, 16 motor mode, 17 range, 18 battery and tuning state, and 19
            // checksum.
            if (data_int[0] == 1)
            {
                // Bytes 0 to 18 are summed, and the total modulo 256 must equal byte 19. Example:
                // bytes summing to 700 give 700 % 256 = 188, so byte 19 must be 188; otherwise the
                // whole packet is dropped before any view changes.
                int checksum = 0;

                for (int a = 0; a < 19; a++) {
                    checksum += data_int[a];
                }
                // Returning here also skips the settings branch below, which cannot match this
                // UUID anyway.
                if ((checksum % 256) != data_int[19]) {
                    return;
                }

                // Speeds are passed as the raw signed bytes rather than the data_int values, so
                // the formatters receive each byte as it arrived.
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[1]));

                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[2]));

                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));

                // Two-byte distances are padded with two zero bytes into the four-byte form
                // getInt32FromBytes takes. The same conversion is repeated below for the shared
                // dTotalDistance and dDistance strings.
                txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], 0, 0})));

                txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6], data[7], 0, 0})));


                // Each counter's colour and text come from the same byte, so a counter view is
                // repainted in both respects on every accepted packet.
                txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[8]));
                txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[9]));
                txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[10]));
                txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[11]));

                txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(), data_int[8]));
                txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(), data_int[9]));
                txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(), data_int[10]));
                txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(), data_int[11]));

                // Motor power and UserPWR go through formatters, while RPM and torque are shown as
                // plain decimal numbers of their byte values.
                txt_CurrentMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(data_int[12]));

                txt_CurrentRPM_Value.setText(Integer.toString(data_int[13]));

                txt_CurrentTorque_Value.setText(Integer.toString(data_int[14]));

                txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(data_int[15]));

                // Byte 16 feeds both the mode text and the status-strip background;
                // setHeadlightStatus only compares it with 100.
                txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(data_int[16]));

                setHeadlightStatus(data_int[16]);

                txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(data_int[17]));

                // Byte 18 feeds three consumers: the battery text, the Temporary buttons and the
                // tuning label, with the last two both switching at 150.
                txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(data_int[18]));

                setTemporary(data_int[18]);

                // Uses the same 150 threshold as setTemporary, so the tuning label and the
                // Temporary highlight always change together.
                setTuningStatusLabel(data_int[18]);

                // Mirrors the shown text into shared BasicMethods fields. Most are read back from
                // the views, so the stored strings match the display exactly.
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();

                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();

                BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();

                // dTotalDistance, dDistance, dModuleRange and dBattery are formatted again from
                // the bytes instead of being read from the views; the result is the same string.
                BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4], data[5], 0, 0}));

                BasicMethods.dDistance = BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6], data[7], 0, 0}));

                BasicMethods.dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();

                BasicMethods.dCurrentRPM = txt_CurrentRPM_Value.getText().toString();

                BasicMethods.dCurrentTorque = txt_CurrentTorque_Value.getText().toString();

                BasicMethods.dCurrentUserPWR = txt_CurrentUserPWR_Value.getText().toString();

                BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();

                // Formatting again means the shared value does not depend on whether the view is
                // currently visible.
                BasicMethods.dModuleRange = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(data_int[17]);

                BasicMethods.dBattery = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(data_int[18]);

                // dHeadlightStatus is given the motor-mode text, the same string stored in
                // dMotorMode.
                BasicMethods.dHeadlightStatus = txt_MotorMode_Value.getText().toString();

                // Repeats the assignment setTemporary already made with the same raw byte.
                BasicMethods.dTemporary = data_int[18];

                BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();

                // Tags the shared state with this module type's constant on every accepted data
                // packet 1.
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_BOSCH_2_0;



                // Marked only after the checksum passed and every view was written, so a rejected
                // packet does not count toward the connected state.
                connection_status_data_paket_1 = true;
            }

            // Data packet 2 layout: bytes 1 and 2 kcal, 3 and 4 battery cycles, 5 to 10 average
            // and maximum RPM, torque and UserPWR, 11 and 12 duration, 13 and 14 average and
            // maximum motor power, 15 to 18 visibility counters, and 19 checksum, with the same
            // sum test as packet 1.
            if (data_int[0] == 2)
            {
                int checksum = 0;
                for (int a = 0; a < 19; a++) {
                    checksum += data_int[a];
                }
                // A failed checksum leaves every packet-2 view and shared field as it was, and
                // connection_status_data_paket_2 unchanged.
                if ((checksum % 256) != data_int[19]) {
                    return;
                }

                // kcal is padded to four bytes like the distances before conversion and
                // formatting.
                txt_KCAL_Value.setText(BasicMethods.get_String_KCAL_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[1], data[2], 0, 0})));

                // Battery cycles are combined with the low byte first. Example: byte 3 equal to 44
                // and byte 4 equal to 1 give 44 + 1 * 256 = 300.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(data_int[3] + (data_int[4] * 256)));


                txt_AverageRPM_Value.setText(Integer.toString(data_int[5]));

                txt_MaxRPM_Value.setText(Integer.toString(data_int[6]));

                txt_AverageTorque_Value.setText(Integer.toString(data_int[7]));

                txt_MaxTorque_Value.setText(Integer.toString(data_int[8]));

                txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(data_int[9]));

                txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(data_int[10]));

                // Duration is shown as a plain number from two bytes padded to four, with no
                // formatter applied.
                txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12], 0, 0})));

                txt_AverageMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(data_int[13]));

                txt_MaxMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(data_int[14]));

                // Visibility counters follow the tuning-counter pattern, text and colour from one
                // byte each, but are set text-first.
                txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(), data_int[15]));
                txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(), data_int[16]));
                txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(), data_int[17]));
                txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(this.getContext(), data_int[18]));

                txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[15]));
                txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[16]));
                txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[17]));
                txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(data_int[18]));

                // Mirrors the packet-2 values into the shared fields, read back from the views as
                // for packet 1.
                BasicMethods.dKCAL = txt_KCAL_Value.getText().toString();

                BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();

                BasicMethods.dAverageRPM = txt_AverageRPM_Value.getText().toString();

                BasicMethods.dMaxRPM = txt_MaxRPM_Value.getText().toString();

                BasicMethods.dAverageTorque = txt_AverageTorque_Value.getText().toString();

                BasicMethods.dMaxTorque = txt_MaxTorque_Value.getText().toString();

                BasicMethods.dAverageUserPWR = txt_AverageUserPWR_Value.getText().toString();

                BasicMethods.dMaxUserPWR = txt_MaxUserPWR_Value.getText().toString();

                BasicMethods.dDuration = txt_Duration_Value.getText().toString();

                // dDurationRAW holds the same number as the displayed duration, computed again
                // from bytes 11 and 12.
                BasicMethods.dDurationRAW = Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11], data[12], 0, 0}));

                BasicMethods.dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();

                BasicMethods.dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();

                // Marked only after a passing checksum, like packet 1.
                connection_status_data_paket_2 = true;
            }

        }

        // Settings packets arrive on the read-write UUID and are applied without the byte-19 sum
        // test used for data packets.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString()))
        {
            // Settings packet 0 layout: byte 1 Always, 3 visibility, 4 wheel size, 5 divider, 6
            // divide-at speed, 7 to 10 tuning activation, 11 tuning mode, 12 display offset, 13
            // workshop mode, 14 to 17 PIN, and 18 anti-theft; byte 2 is not read.
            if (data_int[0] == 0)
            {
                // These tests read the signed bytes. A value of 128 or more arrives negative, so
                // if bytes 7 to 10 hold only such values and zeros, neither test matches and the
                // flag keeps its previous value.
                if(data[7] == 0 && data[8] == 0 && data[9] == 0 && data[10] == 0)
                {
                    tuning_activation_app_flag = 1;
                }

                // Any single positive byte among the four is enough to lock the Always and
                // Temporary buttons.
                if(data[7] > 0 || data[8] > 0 || data[9] > 0 || data[10] > 0)
                {
                    tuning_activation_app_flag = 0;
                }

                // The flag must be set before setAlways, which reads it. setTemporary, called from
                // data packet 1, uses whatever the last settings packet 0 left.
                setAlways(data_int[1]);

                setVisibilitySlider(data_int[3]);

                setWheelSizeSlider(data_int[4]);

                setDivider(data_int[5]);

                // The divide-at slider is given both the value and the tuning-mode byte 11, so its
                // caption uses the divide or the freeze wording.
                setSpeedToDivide(data_int[6], data_int[11]);

                setTuningMode(data_int[11]);

                // Captions use bytes 7 to 10 in the order ModeOff, Light, ModeHigh and Walk, with
                // ModeHigh formatted by the Turbo label method.
                txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this.getContext(), data_int[7]));

                txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this.getContext(), data_int[8]));

                // Same formatter as the ModeHigh visibility caption in settings packet 1.
                txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this.getContext(), data_int[9]));

                txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this.getContext(), data_int[10]));

                set_EBikeDisplayOffset( data_int[12] );

                set_ShowRealValues( data_int[13] );

                // The PIN is shown from bytes 14 to 17 through getStringForPin and stored below as
                // one number from getInt32FromBytes.
                txt_PIN_Value.setText( BasicMethods.getStringForPin(data_int[14], data_int[15], data_int[16], data_int[17]) );

                set_AntiTheft(data_int[18]);

                // Stores the raw settings in the shared fields that the plus/minus and slider
                // listeners read. This overwrites any counter a button stepped since the last
                // packet.
                BasicMethods.dAlways = data_int[1];

                BasicMethods.dVisibility = data_int[3];

                BasicMethods.dWheelSize = data_int[4];

                BasicMethods.dDivider = data_int[5];

                BasicMethods.dSpeedToDivide = data_int[6];

                // These four are the values TuningActivation resends; they are seeded here in the
                // same byte order they are sent.
                BasicMethods.dTuningActivationModeOff = data_int[7];

                BasicMethods.dTuningActivationLight =  data_int[8];

                BasicMethods.dTuningActivationModeHigh = data_int[9];

                BasicMethods.dTuningActivationWalk = data_int[10];

                BasicMethods.dTuningMode = data_int[11];

                BasicMethods.dSpeedOffset = data_int[12];

                BasicMethods.dWorkshopMode = data_int[13];

                // This uses the int overload of getInt32FromBytes, fed from data_int rather than
                // the signed bytes.
                BasicMethods.dPIN = BasicMethods.getInt32FromBytes(data_int[14], data_int[15],data_int[16],data_int[17]);

                BasicMethods.dTrollMode = data_int[18];



                // Marked after all settings have been applied, with no checksum gate.
                connection_status_settings_paket_0 = true;
            }

            // Settings packet 1 layout: bytes 1 to 9 module name and 10 to 13 visibility
            // activation for ModeHigh, ModeOff, Light and Walk.
            if (data_int[0] == 1) {
                // copyOfRange with 1 and 10 takes indices 1 to 9, nine values, which
                // getStringFromCharArray turns into the name.
                txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(data_int, 1, 10)));
                // Visibility captions reuse the tuning-activation label formatters on bytes 10 to
                // 13.
                txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(this.getContext(),data_int[10]));
                txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(this.getContext(),data_int[11]));
                txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(this.getContext(),data_int[12]));
                txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(this.getContext(),data_int[13]));

                BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
                // These seed the counters the visibility plus/minus buttons step, in the same
                // order VisibilityActivation sends them.
                BasicMethods.dVisibilityActivationModeHigh = data_int[10];
                BasicMethods.dVisibilityActivationModeOff = data_int[11];
                BasicMethods.dVisibilityActivationLight = data_int[12];
                BasicMethods.dVisibilityActivationWalk = data_int[13];

                // Completes the second settings requirement of the connected-state test.
                connection_status_settings_paket_1 = true;
            }
        }
    }

    /**
     * A value of 100 or above darkens all three status views to dark grey; anything lower sets
     * black. For example, mode 105 gives dark grey and mode 3 gives black.
     */
    public void setHeadlightStatus(int mode){
        if( mode >= 100 )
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

    /**
     * 0 highlights Divide; any other value, not only 1, highlights Freeze.
     */
    private void setTuningMode(int value) {
        if( value == 0 )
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
     * Records the value, then paints the Temporary pair. They are disabled and grey while
     * tuning_activation_app_flag is 0; otherwise they are enabled, with Off highlighted below 150
     * and On from 150 up. Example: 149 highlights Off and 150 highlights On.
     */
    public void setTemporary(int value)
    {
        BasicMethods.dTemporary = value;

        // Greyed buttons are also disabled, so their click listeners cannot send while the
        // tuning-activation bytes lock them.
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

            // The threshold is the same 150 that setTuningStatusLabel uses.
            if (value < 150)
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

    /**
     * Below 150 the tuning label shows the off string in red; at 150 or above it shows the on
     * string in green, both taken from resources.
     */
    public void setTuningStatusLabel(int mode) {
        if (mode < 150) {
            txt_Tuning_Status.setText(this.getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(Color.RED);
        }
        else
        {
            txt_Tuning_Status.setText(this.getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }
    /**
     * Greys and disables the pair while the flag is 0, and dAlways is then left alone here.
     * Otherwise it enables them, stores the value and highlights Off for 0 and On for 1.
     */
    public void setAlways(int value){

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
            BasicMethods.dAlways = value;

            // Any value other than 0 or 1 enables the buttons but keeps their previous highlight.
            if( value == 0 )
            {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            }
            else if( value == 1)
            {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
    }
    /**
     * 1 highlights Off and 0 highlights On, mirroring the inverted values the two buttons send.
     * Other values change nothing.
     */
    public void set_ShowRealValues(int value)
    {
        if( value == 1)
        {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        }
        else if( value == 0 )
        {
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }
    /**
     * Writes the caption and the slider from one raw value; the slider's own listener may rewrite
     * the same caption.
     */
    public void set_EBikeDisplayOffset(int value)
    {
        txt_EbikeDisplayOffset_Label.setText( BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), value) );
        sb_EbikeDisplayOffset.setProgress( value );
    }

    /**
     * Picks the caption formatter by mode: 0 uses the divide wording and any other value the
     * freeze wording, both given the same divide-at value.
     */
    private String getStringForSpeedToDivideSlider(int divideAtValue, int freezeAtValue)
    {
        if(freezeAtValue == 0)
        {
            return BasicMethods.getStringForSpeedToDivideSlider(mActivity.getContext(), divideAtValue);
        }

        return BasicMethods.getStringForSpeedToFreezeSlider(mActivity.getContext(), divideAtValue);
    }
    /**
     * The caption takes the stored value and the slider takes value minus 150. Example: 210 shows
     * as 210 with the slider at 60.
     */
    public void setWheelSizeSlider(int progress)
    {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), progress));

        // The inverse of the wheel-size listener, which adds 150 back on release.
        sb_WheelSize.setProgress(progress - 150);
    }
    /**
     * 0 means off: Off is highlighted and the slider goes to 0. Any other value means on: On is
     * highlighted and the slider sits at value minus TROLL_TIMER_OFFSET, the inverse of what the
     * timer slider sends.
     */
    public void set_AntiTheft(int progress)
    {
        if(progress == 0)
        {
            BasicMethods.setButtonActivated(btn_AntiTheft_Off);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_On);
            sb_AntiTheft_Timer.setProgress( progress );
            txt_AntiTheft_Timer_Label.setText( BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(),progress) );
        }
        else
        {
            BasicMethods.setButtonActivated(btn_AntiTheft_On);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);
            // Both branches pass the raw value to the caption formatter, matching the slider
            // listener, which adds the offset before formatting.
            sb_AntiTheft_Timer.setProgress( progress - BasicMethods.TROLL_TIMER_OFFSET );
            txt_AntiTheft_Timer_Label.setText( BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(),progress) );
        }
    }
    /**
     * Moves the slider by subtracting DIVIDE_SPEED_AT_MIN_VALUE, the inverse of the listener's
     * addition, and captions it with the real tuning mode.
     */
    public void setSpeedToDivide(int divide, int freeze)
    {
        // Programmatic setProgress also fires the listener's onProgressChanged, whose caption
        // always uses freeze value 0; the line below then overwrites it with the mode-aware
        // caption.
        sb_SpeedToDivide.setProgress( divide - BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE );

        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(divide, freeze));
    }

    /**
     * No offset: the slider position and the stored value are the same number.
     */
    public void setVisibilitySlider(int progress)
    {
        sb_Visibility.setProgress(progress);

        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(),progress));
    }

    /**
     * The slider gets value minus 15; the caption gets the value itself. Example: 25 puts the
     * slider at 10 and shows 25.
     */
    public void setDivider(int progress)
    {
        sb_Divider.setProgress(progress - 15);

        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(progress,mActivity.getContext()));
    }

    /**
     * Sends all four counters in the order ModeOff, Light, ModeHigh, Walk, the byte order 7 to 10
     * of settings packet 0 they are read from.
     */
    private void TuningActivation()
    {
        mActivity.send_TUNING_ACTIVATION_COMMAND(
            BasicMethods.dTuningActivationModeOff,
            BasicMethods.dTuningActivationLight,
            BasicMethods.dTuningActivationModeHigh,
            BasicMethods.dTuningActivationWalk
        );
    }
    /**
     * Sends in the order ModeHigh, ModeOff, Light, Walk, the byte order 10 to 13 of settings
     * packet 1, which differs from the tuning order.
     */
    private void VisibilityActivation()
    {
        mActivity.send_VISIBILITY_ACTIVATION_COMMAND(
                BasicMethods.dVisibilityActivationModeHigh,
                BasicMethods.dVisibilityActivationModeOff,
                BasicMethods.dVisibilityActivationLight,
                BasicMethods.dVisibilityActivationWalk
        );
    }


    /**
     * Restores every value view to BasicMethods.defaultTextSize, visible and white, and shows the
     * labels. It then writes the same defaults through saveLabelTextSize, saveLabelColor and
     * saveLabelVisibility, so initControls reapplies them on the next inflation.
     */
    public void ResetView() {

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

        // One size is stored for all value views; it is read back from the total-distance view
        // just set.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());

        // Visibility is restored on screen for every value view and label that the hide listeners
        // can remove. The settings sliders and buttons are not touched.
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

        // Colours are reset on screen only for the value views, which are the only views the click
        // listeners recolour.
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

        // Saving white under each key makes the reset survive a rebuild, since initControls loads
        // colours by the same keys.
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Battery_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageBattPerKM_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_ModuleRange_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Duration_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_BatteryCycles_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_KCAL_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Distance_Value", getContext() );
        BasicMethods.saveLabelColor(Color.WHITE,"txt_TotalDistance_Value", getContext() );

        // Visibility is saved as true for each key a hide listener may have set false, so a reload
        // shows everything again.
        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_Battery_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_Battery_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageBattPerKM_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_ModuleRange_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_Duration_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_BatteryCycles_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MotorMode_Value", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_Speed_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_RPM_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_Torque_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_UserPWR_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MotorPWR_Label", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_Average_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageSpeed_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageRPM_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageTorque_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageUserPWR_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_AverageMotorPWR_Value", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_Max_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxSpeed_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxRPM_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxTorque_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxUserPWR_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_Distance_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_Distance_Label", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_KCAL_Label", getContext() );

        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_TotalDistance_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_Current_Label", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentSpeed_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentRPM_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentTorque_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentUserPWR_Value", getContext() );
        BasicMethods.saveLabelVisibility(true,"txt_CurrentMotorPWR_Value", getContext() );
    }



    /**
     * Reports the current-speed view's size as the size of all of them. That holds because every
     * path that changes text size sets the whole group together. The cast drops fractional pixels,
     * so 41.7 becomes 41.
     */
    public int get_TextSize() {

        return (int) txt_CurrentSpeed_Value.getTextSize();
    }
    /**
     * Sets an absolute pixel size on the 22 value views and saves it. The motor-mode and PIN views
     * keep their own size.
     */
    public void Zoom( int mSize )
    {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSize);

        // Stores the requested size directly rather than reading it back from a view.
        BasicMethods.saveLabelTextSize(mSize, mActivity.getContext());
    }

    /**
     * Adds BasicMethods.TextZoomConstant pixels to each value view's own size. For example, 40 px
     * with a constant of 4 becomes 44 px.
     */
    public void ZoomPlus()
    {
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

        // Saves the size read back from the last view changed. Since all 22 start equal and change
        // by the same amount, it stands for every one of them.
        BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
    }
    /**
     * Mirror of ZoomPlus that subtracts the constant and saves the result the same way. This
     * method applies no lower bound of its own.
     */
    private void ZoomMinus()
    {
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
     * Binds every view by id, attaches the label and value listeners, and applies saved
     * visibility, colour and text size from BasicMethods by the same key strings the listeners and
     * ResetView save under. It needs view and mActivity already set, as onCreateView arranges.
     */
    private void initControls()
    {

        // Both this layout and the switch below are bound here; no code in this class changes them
        // afterwards.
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
        // The Average and Max column headers are bound from the average-speed and max-speed label
        // ids.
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
        txt_EbikeDisplayOffset_Label = (TextView) view.findViewById(R.id.txt_EbikeDisplayOffset_Label);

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

        txt_AntiTheft_Label = (TextView) view.findViewById(R.id.txt_TuningMode_Label);
        txt_AntiTheft_Timer_Label = (TextView) view.findViewById(R.id.txt_AntiTheft_Countdown_Label);

        // Data values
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

        // Only the view references are taken here; set methods reading these fields need this to
        // have run first.
        sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
        sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
        sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);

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

        btn_AntiTheft_On = (Button) view.findViewById(R.id.btn_AntiTheft_On);
        btn_AntiTheft_Off = (Button) view.findViewById(R.id.btn_AntiTheft_Off);

        // Status views are bound last; setHeadlightStatus and set_ConnectionStatus write to them.
        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

        // The speedo reset button is wired here, so a press sends reset code 7 as soon as the view
        // exists.
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

        // Each label gets a long-click hide listener and, below, a click recolour listener. The
        // long-click ones return true, so a long press does not also recolour.
        txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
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
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);

        // Value views take long-click listeners that open the activity's dialogs rather than
        // hiding anything.
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);


        // Click listeners recolour; each saves under the value views' keys loaded further down.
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

        // Labels take their saved visibility first, then the value views. The key strings are the
        // view names used by the save calls in the listeners and ResetView.
        txt_Speed_Label.setVisibility(BasicMethods.loadLabelVisibility("txt_Speed_Label", getContext()));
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

        // Loaded through mActivity.getContext, the same context getContext returns, so both forms
        // read the same preferences.
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", mActivity.getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", mActivity.getContext()));

        txt_CurrentSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentSpeed_Value",mActivity.getContext()));
        txt_AverageSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageSpeed_Value",mActivity.getContext()));
        txt_MaxSpeed_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxSpeed_Value",mActivity.getContext()));
        txt_Distance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Distance_Value",mActivity.getContext()));
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value",mActivity.getContext()));
        txt_Duration_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Duration_Value",mActivity.getContext()));
        txt_Battery_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_Battery_Value",mActivity.getContext()));
        txt_CurrentRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentRPM_Value",mActivity.getContext()));
        txt_AverageRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageRPM_Value",mActivity.getContext()));
        txt_MaxRPM_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxRPM_Value",mActivity.getContext()));
        txt_ModuleRange_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_ModuleRange_Value",mActivity.getContext()));
        txt_CurrentMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentMotorPWR_Value",mActivity.getContext()));
        txt_AverageMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageMotorPWR_Value",mActivity.getContext()));
        txt_MaxMotorPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxMotorPWR_Value",mActivity.getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value",mActivity.getContext()));
        txt_KCAL_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_KCAL_Value",mActivity.getContext()));
        txt_CurrentTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentTorque_Value",mActivity.getContext()));
        txt_AverageTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageTorque_Value",mActivity.getContext()));
        txt_MaxTorque_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxTorque_Value",mActivity.getContext()));
        txt_CurrentUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_CurrentUserPWR_Value",mActivity.getContext()));
        txt_AverageUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_AverageUserPWR_Value",mActivity.getContext()));
        txt_MaxUserPWR_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_MaxUserPWR_Value",mActivity.getContext()));

        // Colours are loaded for the 22 value views, the set the click listeners and ResetView
        // save.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value",getContext()));
        txt_AverageSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageSpeed_Value",getContext()));
        txt_MaxSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxSpeed_Value",getContext()));
        txt_CurrentRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentRPM_Value",getContext()));
        txt_AverageRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageRPM_Value",getContext()));
        txt_MaxRPM_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxRPM_Value",getContext()));
        txt_CurrentTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentTorque_Value",getContext()));
        txt_AverageTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageTorque_Value",getContext()));
        txt_MaxTorque_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxTorque_Value",getContext()));
        txt_CurrentUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentUserPWR_Value",getContext()));
        txt_AverageUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageUserPWR_Value",getContext()));
        txt_MaxUserPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxUserPWR_Value",getContext()));
        txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentMotorPWR_Value",getContext()));
        txt_AverageMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_AverageMotorPWR_Value",getContext()));
        txt_MaxMotorPWR_Value.setTextColor(BasicMethods.loadLabelColor("txt_MaxMotorPWR_Value",getContext()));
        txt_Battery_Value.setTextColor(BasicMethods.loadLabelColor("txt_Battery_Value",getContext()));
        txt_ModuleRange_Value.setTextColor(BasicMethods.loadLabelColor("txt_ModuleRange_Value",getContext()));
        txt_Duration_Value.setTextColor(BasicMethods.loadLabelColor("txt_Duration_Value",getContext()));
        txt_BatteryCycles_Value.setTextColor(BasicMethods.loadLabelColor("txt_BatteryCycles_Value",getContext()));
        txt_KCAL_Value.setTextColor(BasicMethods.loadLabelColor("txt_KCAL_Value",getContext()));
        txt_Distance_Value.setTextColor(BasicMethods.loadLabelColor("txt_Distance_Value",getContext()));
        txt_TotalDistance_Value.setTextColor(BasicMethods.loadLabelColor("txt_TotalDistance_Value",getContext()));


        // One saved text size is applied to all 22 value views, the same group Zoom, ZoomPlus and
        // ZoomMinus change.
        float TextSize = BasicMethods.loadLabelTextSize(getContext());

        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextSize);
    }

    /**
     * Lists the four actions onReceive tests: service discovery, notify, write and read. Write is
     * included although onReceive takes no action for it.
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
     * Builds a filter for Bluetooth adapter state changes plus GATT connect and disconnect
     * broadcasts. mModuleDataReceiver does not handle these actions.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter()
    {
        final IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");

        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);

        return intentFilter;
    }
    /**
     * Only status 1 changes the label, to the connected text in green. Any other status leaves the
     * current text and colour as they are.
     */
    public void set_ConnectionStatus( int mStatus )
    {
        if( mStatus == 1 )
        {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(Color.GREEN);
        }
    }
}
