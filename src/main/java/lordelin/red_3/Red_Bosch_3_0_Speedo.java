/*
 * Shows live ride values and module settings decoded from BLE packets, and turns taps, long taps,
 * buttons and seek bars into commands sent through the hosting activity. onCreateView stores the
 * fragment in the static mInstance and casts the activity into mActivity. It then inflates the
 * layout and calls initControls, which binds the views, restores saved visibility, colour and text
 * size, and sets controlsInitialised as its last step. mModuleDataReceiver hands notify and read
 * payloads to onDataAvailable, which checks the UUID and the leading type byte, writes labels and
 * controls, and copies the decoded values into static fields of BasicMethods. Those statics are
 * shared state: the seek bar and plus/minus listeners read them to build the next command, and
 * every received packet overwrites them. Display preferences are saved and loaded through
 * BasicMethods under keys equal to the field names, so a save call and its matching load call must
 * use the identical string.
 */
package lordelin.red_3;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

import java.util.Arrays;

public class Red_Bosch_3_0_Speedo extends Fragment
{
    private static final String TAG = "Red_Bosch_3_0_Speedo";
    /**
     * Static handle on the current fragment, set in onCreateView and cleared in onDestroy only
     * while it still points at this instance, so outside code can reach the public labels and
     * setters without holding a reference of its own.
     */
    public static Red_Bosch_3_0_Speedo mInstance = null;
    /**
     * Hosting activity, cast in onCreateView before initControls runs. Every send_* command and
     * show_Alert_* dialog goes through it, and getContext() is delegated to it, so any call that
     * needs a context before onCreateView has run fails with a NullPointerException.
     */
    private Red_Bosch_3_0_Main mActivity;
    private Context mContext;

    /**
     * Stays false until initControls has bound every view. onDataAvailable returns at once while
     * it is false, because the label and button fields it writes are still null before then.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;
    /**
     * Starts at 1 and is recomputed from bytes 7 to 10 of settings packet 0: 1 when all four are
     * zero, 0 when any is positive. While it is 0, setAlways and setTemporary grey out and disable
     * their buttons. The bytes are signed Java bytes, so a mix of zeros and values from 128 to 255
     * matches neither test and leaves the flag at its previous value.
     */
    private int tuning_activation_app_flag = 1;
    /**
     * Set true when data packet 1 passes its checksum. Together with data packet 2 and settings
     * packets 0 and 1, it decides when onDataAvailable marks the link as connected. Nothing in
     * this class sets any of these flags back to false, so once all four have been set, each later
     * packet repeats the connected update.
     */
    private boolean connection_status_data_paket_1 = false;
    private boolean connection_status_data_paket_2 = false;
    private boolean connection_status_data_paket_3 = false;
    private boolean connection_status_data_paket_4 = false;
    private boolean connection_status_settings_paket_0 = false;
    private boolean connection_status_settings_paket_1 = false;

    /**
     * Root of the inflated layout. initControls and onDataAvailable look up child views in it by
     * id, so it must be assigned before either of them runs.
     */
    View view;

    private LinearLayout linLayoutSettings = null;
    /**
     * Value labels filled by onDataAvailable from data packets 1 and 2. Their text is also read
     * back into BasicMethods statics, and their size, colour and visibility are user preferences
     * that are persisted.
     */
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
     * Row and column captions. A short tap cycles the text colour of the values in that row or
     * column, and a long tap hides the caption together with its values.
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

    /**
     * Tuning activation captions, written from bytes 7 to 10 of settings packet 0.
     */
    public TextView txt_TuningActivation_ModeHigh_Label = null;
    public TextView txt_TuningActivation_ModeOff_Label = null;
    public TextView txt_TuningActivation_Light_Label = null;
    public TextView txt_TuningActivation_Walk_Label = null;

    /**
     * Visibility activation captions, written from bytes 10 to 13 of settings packet 1 with the
     * same formatters as the tuning captions.
     */
    public TextView txt_VisibilityActivation_ModeHigh_Label = null;
    public TextView txt_VisibilityActivation_ModeOff_Label = null;
    public TextView txt_VisibilityActivation_Light_Label = null;
    public TextView txt_VisibilityActivation_Walk_Label = null;

    /**
     * Tuning activation counters. Both text and colour come from bytes 8 to 11 of data packet 1.
     */
    public TextView txt_TuningActivation_ModeHigh_Counter = null;
    public TextView txt_TuningActivation_ModeOff_Counter = null;
    public TextView txt_TuningActivation_Light_Counter = null;
    public TextView txt_TuningActivation_Walk_Counter = null;

    /**
     * Visibility activation counters. Both text and colour come from bytes 15 to 18 of data packet
     * 2.
     */
    public TextView txt_VisibilityActivation_ModeHigh_Counter = null;
    public TextView txt_VisibilityActivation_ModeOff_Counter = null;
    public TextView txt_VisibilityActivation_Light_Counter = null;
    public TextView txt_VisibilityActivation_Walk_Counter = null;

    private TextView txt_AntiTheft_Label = null;
    private TextView txt_AntiTheft_Timer_Label = null;

    /**
     * Connection status label. It turns green with the connected text once all four packet flags
     * are set, or when set_ConnectionStatus receives 1.
     */
    public TextView txtConnectionStatus = null;
    public TextView txt_ModuleName_Status = null;
    private TextView txt_Tuning_Status = null;

    private Switch sw_Settings = null;

    private Button btn_TextZoomPlus = null;
    private Button btn_TextZoomMinus = null;
    private Button btn_ResetView = null;
    private Button btn_SetModuleName = null;

    /**
     * On/off button pairs. setTemporary and setAlways style them from received values and disable
     * them while tuning_activation_app_flag is 0.
     */
    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;

    /**
     * Plus/minus buttons that step one visibility activation count between 0 and 10 and then
     * resend all four counts.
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
     * Plus/minus buttons that step one tuning activation count between 0 and 10 and then resend
     * all four counts.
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
     * Tuning mode pair. Divide sends 0 and Freeze sends 1, matching setTuningMode, which treats 0
     * as Divide and any other value as Freeze.
     */
    public Button btn_TuningMode_Divide = null;
    public Button btn_TuningMode_Freeze = null;

    /**
     * The On button sends workshop mode 0 and the Off button sends 1. set_ShowRealValues uses the
     * same mapping when it styles them from byte 13 of settings packet 0.
     */
    public Button btn_ShowRealValues_On = null;
    public Button btn_ShowRealValues_Off = null;
    private Button btn_SetPin = null;
    private Button btn_Reset_Speedo = null;

    private Button btn_AntiTheft_On = null;
    private Button btn_AntiTheft_Off = null;

    /**
     * Each seek bar's progress is its value minus a fixed base. Wheel size uses 150, divider uses
     * 15, speed to divide uses DIVIDE_SPEED_AT_MIN_VALUE and the anti-theft timer uses
     * TROLL_TIMER_OFFSET. Visibility and display offset use the value directly. Each listener adds
     * its base back before sending, and each setter subtracts it before moving the thumb.
     */
    private SeekBar sb_WheelSize = null;
    private SeekBar sb_Divider = null;
    private SeekBar sb_Visibility = null;
    private SeekBar sb_SpeedToDivide = null;
    private SeekBar sb_EbikeDisplayOffset = null;
    private SeekBar sb_AntiTheft_Timer = null;

    /**
     * A long tap on the total distance value opens a dialog owned by the activity. Returning true
     * consumes the gesture.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            mActivity.show_Alert_TotalDistance_Red_3();
            return true;
        }
    };

    /**
     * A long tap on the range value sends reset command 11. The reset codes used in this class are
     * 7, 8, 9, 10 and 11, with one code per reset button or long tap.
     */
    private View.OnLongClickListener mModuleRangeClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            mActivity.send_RESET_COMMAND(11);
            return true;
        }
    };

    /**
     * A long tap on the battery cycles value opens the activity's battery cycles dialog instead of
     * sending a command directly.
     */
    private View.OnLongClickListener mBatteryCyclesClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            mActivity.show_Alert_BatteryCycles();
            return true;
        }
    };

    /**
     * Sends reset code 8 on a long tap.
     */
    private View.OnLongClickListener Listener_LongClick_AvBattPerKM = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            mActivity.send_RESET_COMMAND(8);
            return true;
        }
    };




    /**
     * Display offset slider. The label follows every step, and the command is sent once, when the
     * finger is lifted.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_EBikeDisplayOffset = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // onProgressChanged also fires for programmatic setProgress calls such as the one in
            // set_EBikeDisplayOffset, so this step only refreshes the label. Sending here would
            // echo every received value back to the module.
            txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The progress is sent unchanged, because this slider has no base offset. For example,
            // releasing the thumb at 7 sends 7.
            mActivity.send_SPEED_OFFSET_COMMAND(seekBar.getProgress());
        }
    };

    /**
     * Anti-theft timer slider. Progress 0 stands for TROLL_TIMER_OFFSET, not 0, so the slider can
     * never send 0. Turning the feature off is left to the Off button, which sends 0.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_AntiTheftTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label is built from progress plus TROLL_TIMER_OFFSET, the same value that
            // release will send, so the text shows what the module will receive.
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), progress+BasicMethods.TROLL_TIMER_OFFSET));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // For example, releasing at progress 20 sends TROLL_TIMER_OFFSET + 20. set_AntiTheft
            // later subtracts the offset again to place the thumb back at 20.
            mActivity.send_TROLL_MODE_COMMAND(seekBar.getProgress()+BasicMethods.TROLL_TIMER_OFFSET);
        }
    };

    /**
     * Visibility slider. The label follows the drag, and the raw progress is sent on release.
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
            mActivity.send_VISIBILITY_COMMAND(seekBar.getProgress());
        }
    };

    /**
     * Wheel size slider with a base of 150. Progress 0 stands for 150 and progress 60 for 210,
     * both in the label and in the command.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), progress+150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sent only when the touch ends, so dragging from 150 to 210 produces one command with
            // 210 instead of sixty intermediate ones.
            mActivity.send_WHEEL_SIZE_COMMAND(seekBar.getProgress()+150);
        }
    };

    /**
     * Maximum speed slider with a base of 15. Because the speed-to-divide value has to stay below
     * the maximum, releasing this slider can send a second command.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label helper takes the speed first and the context second, the reverse order of
            // the other slider helpers here.
            txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(15+progress, mActivity.getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // For example, progress 10 sends a maximum speed of 25.
            mActivity.send_MAX_SPEED_COMMAND(seekBar.getProgress()+15);
            // BasicMethods.dSpeedToDivide is the last value reported in settings packet 0, not the
            // last value sent. If the new maximum does not exceed it, the speed-to-divide setting
            // is pulled down to 10. For example, with 25 stored, releasing at progress 8 (23)
            // triggers the second command, and releasing at progress 12 (27) does not.
            if (seekBar.getProgress()+15 <= BasicMethods.dSpeedToDivide) {
                // Liegt die neue Geschwindigkeit nicht über der Zurückstufungsgeschwindigkeit,
                // wird diese kurz danach auf 10 gesetzt:
                try {
                    // Keeps the maximum speed command and the follow-up command at least 200 ms
                    // apart. The sleep runs on the thread that delivered the touch event.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };

    /**
     * Speed-to-divide slider with a base of DIVIDE_SPEED_AT_MIN_VALUE. Its label wording depends
     * on the tuning mode.
     */
    private SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_SpeedToDivide = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // BasicMethods.dTuningMode is the last tuning mode received. While it is 0 the label
            // uses the divide wording, and for any other value it uses the freeze wording.
            txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE +progress, BasicMethods.dTuningMode));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        // The value is checked against BasicMethods.dDivider, the maximum speed last reported by
        // the module. For example, with dDivider 25, a released value of 20 is sent as 20, while a
        // released value of 30 is replaced by 10.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Bevor die niedrigste Geschwindigkeit für die Zurückstufung geändert wird, muss
            // sichergestellt werden, dass die neue Einstellung für die Geschwindigkeit immer unter
            // dem aktuellen Wert bleibt:
            if (seekBar.getProgress()+ BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE <= BasicMethods.dDivider)
            {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(seekBar.getProgress()+ BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
            }
            else {
                mActivity.send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };

    /**
     * Opens the activity's module name dialog. The name itself arrives in settings packet 1, bytes
     * 1 to 9.
     */
    private Button.OnClickListener btnSetModuleNameListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.show_Alert_ModuleName();
        }
    };

    /**
     * Shrinks all value labels by one zoom step through ZoomMinus, which also saves the new size.
     */
    private Button.OnClickListener btnTextZoomMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            ZoomMinus();
        }
    };

    private Button.OnClickListener btnTextZoomPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            ZoomPlus();
        }
    };

    /**
     * Restores the default layout through ResetView, including the text size, colours and
     * visibility saved for the next start.
     */
    private Button.OnClickListener btnResetViewListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            ResetView();
        }
    };

    /**
     * Opens the activity's PIN dialog. The PIN shown in txt_PIN_Value comes from bytes 14 to 17 of
     * settings packet 0.
     */
    private Button.OnClickListener btnSetPINListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.show_Alert_PIN();
        }
    };

    /**
     * Always On sends 1 and Always Off sends 0. These are the two values setAlways recognises when
     * it styles the pair from byte 1 of settings packet 0.
     */
    private Button.OnClickListener btnAlwaysOnListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_ALWAYS_COMMAND(1);
        }
    };

    private Button.OnClickListener btnAlwaysOffListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_ALWAYS_COMMAND(0);
        }
    };

    /**
     * Temporary On sends 1 and Temporary Off sends 0. The button styling is driven separately by
     * byte 18 of data packet 1, with a threshold of 150.
     */
    private Button.OnClickListener btnTemporaryOnListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TEMPORARY_COMMAND(1);
        }
    };

    private Button.OnClickListener btnTemporaryOffListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TEMPORARY_COMMAND(0);
        }
    };

    /**
     * Divide sends tuning mode 0. The module confirms it in byte 11 of settings packet 0, and
     * setTuningMode then restyles the pair.
     */
    private Button.OnClickListener btnTuningModeDivideListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TUNING_MODE_COMMAND(0);
        }
    };

    private Button.OnClickListener btnTuningModeFreezeListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TUNING_MODE_COMMAND(1);
        }
    };

    /**
     * On sends 0 and Off sends 1, the same mapping that set_ShowRealValues applies to received
     * values.
     */
    private Button.OnClickListener btnShowRealValuesOnListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_WORKSHOP_MODE_COMMAND(0);
        }
    };

    private Button.OnClickListener btnShowRealValuesOffListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_WORKSHOP_MODE_COMMAND(1);
        }
    };

    /**
     * Sends reset code 10.
     */
    private Button.OnClickListener btnVisibilityActivationResetListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_RESET_COMMAND(10);
        }
    };

    /**
     * Sends reset code 9.
     */
    private Button.OnClickListener btn_TuningActivation_Reset_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_RESET_COMMAND(9);
        }
    };

	/**
	 * Sends reset code 7. This listener is attached in initControls.
	 */
	private Button.OnClickListener btn_Reset_Speedo_Listener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			mActivity.send_RESET_COMMAND(7);
		}
	};


    /**
     * Raises the ModeHigh tuning activation count by one, up to a ceiling of 10, and then sends
     * all four counts. The command goes out even when the count was already 10, repeating the
     * unchanged values. The static is only a local value until the module answers: the next
     * settings packet 0 overwrites it with byte 9.
     */
    private Button.OnClickListener btnTuningActivationModeHighPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dTuningActivationModeHigh < 10))
            {
                BasicMethods.dTuningActivationModeHigh = BasicMethods.dTuningActivationModeHigh + 1;
            }
            TuningActivation();
        }
    };

    /**
     * Mirror of the plus listener with a floor of 0. At 0 the count stays 0, and the four
     * unchanged counts are still sent.
     */
    private Button.OnClickListener btnTuningActivationModeHighMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dTuningActivationModeHigh > 0))
            {
                BasicMethods.dTuningActivationModeHigh = BasicMethods.dTuningActivationModeHigh - 1;
            }
            TuningActivation();
        }
    };

    /**
     * Same step-and-send pattern for the ModeOff count, bounded to 0..10. Settings packet 0
     * overwrites this count from byte 7.
     */
    private Button.OnClickListener btnTuningActivationModeOffPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dTuningActivationModeOff < 10))
            {
                BasicMethods.dTuningActivationModeOff = BasicMethods.dTuningActivationModeOff + 1;
            }
            TuningActivation();
        }
    };

    private Button.OnClickListener btnTuningActivationModeOffMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dTuningActivationModeOff > 0))
            {
                BasicMethods.dTuningActivationModeOff = BasicMethods.dTuningActivationModeOff - 1;
            }
            TuningActivation();
        }
    };

    /**
     * Same pattern for the Light count, bounded to 0..10. Settings packet 0 overwrites this count
     * from byte 8.
     */
    private Button.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dTuningActivationLight < 10))
            {
                BasicMethods.dTuningActivationLight = BasicMethods.dTuningActivationLight + 1;
            }
            TuningActivation();
        }
    };

    private Button.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dTuningActivationLight > 0))
            {
                BasicMethods.dTuningActivationLight = BasicMethods.dTuningActivationLight - 1;
            }
            TuningActivation();
        }
    };

    /**
     * Same pattern for the Walk count, bounded to 0..10. Settings packet 0 overwrites this count
     * from byte 10.
     */
    private Button.OnClickListener btnTuningActivationWalkPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dTuningActivationWalk < 10))
            {
                BasicMethods.dTuningActivationWalk = BasicMethods.dTuningActivationWalk + 1;
            }
            TuningActivation();
        }
    };

    private Button.OnClickListener btnTuningActivationWalkMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dTuningActivationWalk > 0))
            {
                BasicMethods.dTuningActivationWalk = BasicMethods.dTuningActivationWalk - 1;
            }
            TuningActivation();
        }
    };


    /**
     * Raises the ModeHigh visibility activation count by one, up to 10, and then sends all four
     * visibility counts through VisibilityActivation. Settings packet 1 overwrites the static from
     * byte 10.
     */
    private Button.OnClickListener btnVisibilityActivationModeHighPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dVisibilityActivationModeHigh < 10))
            {
                BasicMethods.dVisibilityActivationModeHigh = BasicMethods.dVisibilityActivationModeHigh + 1;
            }
            VisibilityActivation();
        }
    };

    /**
     * Lowers the ModeHigh visibility count by one, but not below 0, and resends all four counts.
     */
    private Button.OnClickListener btnVisibilityActivationModeHighMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dVisibilityActivationModeHigh > 0))
            {
                BasicMethods.dVisibilityActivationModeHigh = BasicMethods.dVisibilityActivationModeHigh - 1;
            }
            VisibilityActivation();
        }
    };

    /**
     * ModeOff visibility count, bounded to 0..10. Settings packet 1 overwrites it from byte 11.
     */
    private Button.OnClickListener btnVisibilityActivationModeOffPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dVisibilityActivationModeOff < 10))
            {
                BasicMethods.dVisibilityActivationModeOff = BasicMethods.dVisibilityActivationModeOff + 1;
            }
            VisibilityActivation();
        }
    };

    private Button.OnClickListener btnVisibilityActivationModeOffMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dVisibilityActivationModeOff > 0))
            {
                BasicMethods.dVisibilityActivationModeOff = BasicMethods.dVisibilityActivationModeOff - 1;
            }
            VisibilityActivation();
        }
    };

    /**
     * Light visibility count, bounded to 0..10. Settings packet 1 overwrites it from byte 12.
     */
    private Button.OnClickListener btnVisibilityActivationLightPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dVisibilityActivationLight < 10))
            {
                BasicMethods.dVisibilityActivationLight = BasicMethods.dVisibilityActivationLight + 1;
            }
            VisibilityActivation();
        }
    };

    private Button.OnClickListener btnVisibilityActivationLightMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dVisibilityActivationLight > 0))
            {
                BasicMethods.dVisibilityActivationLight = BasicMethods.dVisibilityActivationLight - 1;
            }
            VisibilityActivation();
        }
    };

    /**
     * Walk visibility count, bounded to 0..10. Settings packet 1 overwrites it from byte 13.
     */
    private Button.OnClickListener btnVisibilityActivationWalkPlusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dVisibilityActivationWalk < 10))
            {
                BasicMethods.dVisibilityActivationWalk = BasicMethods.dVisibilityActivationWalk + 1;
            }
            VisibilityActivation();
        }
    };

    private Button.OnClickListener btnVisibilityActivationWalkMinusListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            if ((BasicMethods.dVisibilityActivationWalk > 0))
            {
                BasicMethods.dVisibilityActivationWalk = BasicMethods.dVisibilityActivationWalk - 1;
            }
            VisibilityActivation();
        }
    };

    /**
     * Switching on sends TROLL_TIMER_OFFSET, the same value as the timer slider at progress 0.
     * set_AntiTheft treats any non-zero value as on.
     */
    private Button.OnClickListener btn_AntiTheftOn_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TROLL_MODE_COMMAND(BasicMethods.TROLL_TIMER_OFFSET);
        }
    };

    /**
     * Switching off sends 0, the one value set_AntiTheft shows as off.
     */
    private Button.OnClickListener btn_AntiTheftOff_Listener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            mActivity.send_TROLL_MODE_COMMAND(0);
        }
    };



    /**
     * A tap on the Speed caption advances the colour of the three speed values.
     * BasicMethods.getTextColorForValues maps the colour currently shown to the next one, so
     * repeated taps step through its sequence. Each colour is then read back from the label and
     * saved under the field's name, which initControls loads on the next start.
     */
    private View.OnClickListener txt_SpeedLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", getContext());

        }
    };

    /**
     * Same colour cycle for the RPM row.
     */
    private View.OnClickListener txt_RPMLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value", getContext());
        }
    };

    /**
     * Same colour cycle for the torque row.
     */
    private View.OnClickListener txt_TorqueLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value", getContext());
        }
    };

    /**
     * Same colour cycle for the user power row.
     */
    private View.OnClickListener txt_UserPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value", getContext());
        }
    };

    /**
     * Same colour cycle for the motor power row.
     */
    private View.OnClickListener txt_MotorPWRLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * Column version of the colour cycle: a tap on the Current caption advances the current value
     * of all five rows. Rows and columns share cells, so tapping the Speed row and then the
     * Current column advances the current speed colour twice.
     */
    private View.OnClickListener txt_CurrentLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_CurrentSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentSpeed_Value.getCurrentTextColor()));
            txt_CurrentRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentRPM_Value.getCurrentTextColor()));
            txt_CurrentTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentTorque_Value.getCurrentTextColor()));
            txt_CurrentUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentUserPWR_Value.getCurrentTextColor()));
            txt_CurrentMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_CurrentMotorPWR_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_CurrentSpeed_Value.getCurrentTextColor(),"txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentRPM_Value.getCurrentTextColor(),"txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentTorque_Value.getCurrentTextColor(),"txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentUserPWR_Value.getCurrentTextColor(),"txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_CurrentMotorPWR_Value.getCurrentTextColor(),"txt_CurrentMotorPWR_Value", getContext());
        }
    };

    /**
     * Column colour cycle for the five average values. The saved keys are the same ones used by
     * the row listeners, so the last change wins.
     */
    private View.OnClickListener txt_AverageLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_AverageSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageSpeed_Value.getCurrentTextColor()));
            txt_AverageRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageRPM_Value.getCurrentTextColor()));
            txt_AverageTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageTorque_Value.getCurrentTextColor()));
            txt_AverageUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageUserPWR_Value.getCurrentTextColor()));
            txt_AverageMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_AverageMotorPWR_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_AverageSpeed_Value.getCurrentTextColor(),"txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageRPM_Value.getCurrentTextColor(),"txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageTorque_Value.getCurrentTextColor(),"txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageUserPWR_Value.getCurrentTextColor(),"txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_AverageMotorPWR_Value.getCurrentTextColor(),"txt_AverageMotorPWR_Value", getContext());
        }
    };

    /**
     * Column colour cycle for the five maximum values.
     */
    private View.OnClickListener txt_MaxLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_MaxSpeed_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxSpeed_Value.getCurrentTextColor()));
            txt_MaxRPM_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxRPM_Value.getCurrentTextColor()));
            txt_MaxTorque_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxTorque_Value.getCurrentTextColor()));
            txt_MaxUserPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxUserPWR_Value.getCurrentTextColor()));
            txt_MaxMotorPWR_Value.setTextColor(BasicMethods.getTextColorForValues(txt_MaxMotorPWR_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_MaxSpeed_Value.getCurrentTextColor(),"txt_MaxSpeed_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxRPM_Value.getCurrentTextColor(),"txt_MaxRPM_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxTorque_Value.getCurrentTextColor(),"txt_MaxTorque_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxUserPWR_Value.getCurrentTextColor(),"txt_MaxUserPWR_Value", getContext());
            BasicMethods.saveLabelColor(txt_MaxMotorPWR_Value.getCurrentTextColor(),"txt_MaxMotorPWR_Value", getContext());
        }
    };

    /**
     * Single-value colour cycle for the battery value. The saved key matches the one read in
     * initControls.
     */
    private View.OnClickListener txt_BatteryLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_Battery_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Battery_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_Battery_Value.getCurrentTextColor(),"txt_Battery_Value", getContext());
        }
    };

    /**
     * Single-value colour cycle for the range value.
     */
    private View.OnClickListener txt_ModuleRangeLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_ModuleRange_Value.setTextColor(BasicMethods.getTextColorForValues(txt_ModuleRange_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_ModuleRange_Value.getCurrentTextColor(),"txt_ModuleRange_Value", getContext());
        }
    };

    /**
     * Single-value colour cycle for the duration value.
     */
    private View.OnClickListener txt_DurationLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_Duration_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Duration_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_Duration_Value.getCurrentTextColor(),"txt_Duration_Value", getContext());
        }
    };

    /**
     * Single-value colour cycle for the battery cycles value.
     */
    private View.OnClickListener txt_BatteryCyclesLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_BatteryCycles_Value.setTextColor(BasicMethods.getTextColorForValues(txt_BatteryCycles_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_BatteryCycles_Value.getCurrentTextColor(),"txt_BatteryCycles_Value", getContext());
        }
    };

    /**
     * Single-value colour cycle for the kcal value.
     */
    private View.OnClickListener txt_KCALLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_KCAL_Value.setTextColor(BasicMethods.getTextColorForValues(txt_KCAL_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_KCAL_Value.getCurrentTextColor(),"txt_KCAL_Value", getContext());
        }
    };

    /**
     * Single-value colour cycle for the distance value.
     */
    private View.OnClickListener txt_DistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_Distance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_Distance_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_Distance_Value.getCurrentTextColor(),"txt_Distance_Value", getContext());
        }
    };

    /**
     * Single-value colour cycle for the total distance value.
     */
    private View.OnClickListener txt_TotalDistanceLabel_OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Textfarbe der Felder ändern:
            txt_TotalDistance_Value.setTextColor(BasicMethods.getTextColorForValues(txt_TotalDistance_Value.getCurrentTextColor()));
            // ... und die neue Farbe für den nächsten Start speichern:
            BasicMethods.saveLabelColor(txt_TotalDistance_Value.getCurrentTextColor(),"txt_TotalDistance_Value", getContext());
        }
    };



    /**
     * A long tap hides the speed row with GONE, so the layout closes the gap, and saves the hidden
     * state for the next start. Within this class only ResetView sets these views back to VISIBLE.
     */
    private View.OnLongClickListener txtSpeedLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_Speed_Label, txt_CurrentSpeed_Value,
            // txt_AverageSpeed_Value und txt_MaxSpeed_Value

            // View der Felder ändern:
            txt_Speed_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            // ... und die Neue Einstellung für den nächsten Start speichern:
            BasicMethods.saveLabelVisibility(false,"txt_Speed_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxSpeed_Value", getContext());

            // Returning true consumes the long tap, so the short-tap colour listener on the same
            // caption does not also fire when the finger is lifted.
            return true;
        }
    };

    /**
     * Hides and persists the RPM row in the same way.
     */
    private View.OnLongClickListener txtRPMLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_RPM_Label, txt_CurrentRPM_Value,
            // txt_AverageRPM_Value und txt_MaxRPM_Value

            // View der Felder ändern:
            txt_RPM_Label.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            // ... und die Neue Einstellung für den nächsten Start speichern:
            BasicMethods.saveLabelVisibility(false,"txt_RPM_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxRPM_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and persists the torque row in the same way.
     */
    private View.OnLongClickListener txtTorqueLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_Torque_Label, txt_CurrentTorque_Value,
            // txt_AverageTorque_Value und txt_MaxTorque_Value

            // View der Felder ändern:
            txt_Torque_Label.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            // ... und die Neue Einstellung für den nächsten Start speichern:
            BasicMethods.saveLabelVisibility(false,"txt_Torque_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxTorque_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and persists the user power row in the same way.
     */
    private View.OnLongClickListener txtUserPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_UserPWR_Label, txt_CurrentUserPWR_Value,
            // txt_AverageUserPWR_Value und txt_MaxUserPWR_Value

            // View der Felder ändern:
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            // ... und die Neue Einstellung für den nächsten Start speichern:
            BasicMethods.saveLabelVisibility(false,"txt_UserPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxUserPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and persists the motor power row in the same way.
     */
    private View.OnLongClickListener txtMotorPWRLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_MotorPWR_Label, txt_CurrentMotorPWR_Value,
            // txt_AverageMotorPWR_Value und txt_MaxMotorPWR_Value

            // View der Felder ändern:
            txt_MotorPWR_Label.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);
            // ... und die Neue Einstellung für den nächsten Start speichern:
            BasicMethods.saveLabelVisibility(false,"txt_MotorPWR_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_AverageMotorPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_MaxMotorPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and persists the battery caption and its value.
     */
    private View.OnLongClickListener txtBatteryLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false,"txt_Battery_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Battery_Value", getContext());

            return true;
        }
    };

    /**
     * Hides and persists the range caption and its value.
     */
    private View.OnLongClickListener txtModuleRangeLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_ModuleRange_Label", getContext());

            return true;
        }
    };


    /**
     * Hides and persists the duration caption and its value.
     */
    private View.OnLongClickListener txtDurationLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false,"txt_Duration_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Duration_Label", getContext());

            return true;
        }
    };
    /**
     * Hides and persists the battery cycles caption and its value.
     */
    private View.OnLongClickListener txtBatteryCyclesLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_BatteryCycles_Label", getContext());

            return true;
        }
    };
    /**
     * A long tap on the mode value hides the mode value and the five row captions but leaves the
     * row values visible, so the numbers remain without their captions. Both the mode value and
     * the captions are saved as hidden.
     */
    private View.OnLongClickListener txtMotorModeValueListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_MotorMode_Value und die Zeilenbeschriftungen
            txt_MotorMode_Value.setVisibility(View.GONE);
            txt_Speed_Label.setVisibility(View.GONE);
            txt_RPM_Label.setVisibility(View.GONE);
            txt_Torque_Label.setVisibility(View.GONE);
            txt_UserPWR_Label.setVisibility(View.GONE);
            txt_MotorPWR_Label.setVisibility(View.GONE);

            // ... und die Neue Einstellung für den nächsten Start speichern:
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
     * Hides and persists the Average caption and the five average values.
     */
    private View.OnLongClickListener txtAverageLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_Average_Label, txt_AverageSpeed_Value,
            // txt_AverageRPM_Value, txt_AverageTorque_Value, txt_AverageUserPWR_Value
            // und txt_AverageMotorPWR_Value

            // View der Felder ändern:
            txt_Average_Label.setVisibility(View.GONE);
            txt_AverageSpeed_Value.setVisibility(View.GONE);
            txt_AverageRPM_Value.setVisibility(View.GONE);
            txt_AverageTorque_Value.setVisibility(View.GONE);
            txt_AverageUserPWR_Value.setVisibility(View.GONE);
            txt_AverageMotorPWR_Value.setVisibility(View.GONE);
            // ... und die Neue Einstellung für den nächsten Start speichern:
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
     * Hides and persists the Max caption and the five maximum values.
     */
    private View.OnLongClickListener txtMaxLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_Max_Label, txt_MaxSpeed_Value,
            // txt_MaxRPM_Value, txt_MaxTorque_Value, txt_MaxUserPWR_Value und
            // txt_MaxMotorPWR_Value

            // View der Felder ändern:
            txt_Max_Label.setVisibility(View.GONE);
            txt_MaxSpeed_Value.setVisibility(View.GONE);
            txt_MaxRPM_Value.setVisibility(View.GONE);
            txt_MaxTorque_Value.setVisibility(View.GONE);
            txt_MaxUserPWR_Value.setVisibility(View.GONE);
            txt_MaxMotorPWR_Value.setVisibility(View.GONE);
            // ... und die Neue Einstellung für den nächsten Start speichern:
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
     * Hides and persists the distance pair.
     */
    private View.OnLongClickListener txtDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false,"txt_Distance_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_Distance_Label", getContext());

            return true;
        }
    };

    /**
     * Hides and persists the kcal pair.
     */
    private View.OnLongClickListener txtKCALLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_KCAL_Label", getContext());

            return true;
        }
    };

    /**
     * Hides and persists the total distance pair.
     */
    private View.OnLongClickListener txtTotalDistanceLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
            BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_TotalDistance_Label", getContext());

            return true;
        }
    };

    /**
     * Hides and persists the Current caption and the five current values.
     */
    private View.OnLongClickListener txtCurrentLabelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_Current_Label, txt_CurrentSpeed_Value,
            // txt_CurrentRPM_Value, txt_CurrentTorque_Value, txt_CurrentUserPWR_Value
            // und txt_CurrentMotorPWR_Value

            // View der Felder ändern:
            txt_Current_Label.setVisibility(View.GONE);
            txt_CurrentSpeed_Value.setVisibility(View.GONE);
            txt_CurrentRPM_Value.setVisibility(View.GONE);
            txt_CurrentTorque_Value.setVisibility(View.GONE);
            txt_CurrentUserPWR_Value.setVisibility(View.GONE);
            txt_CurrentMotorPWR_Value.setVisibility(View.GONE);
            // ... und die Neue Einstellung für den nächsten Start speichern:
            BasicMethods.saveLabelVisibility(false,"txt_Current_Label", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentSpeed_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentRPM_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentTorque_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentUserPWR_Value", getContext());
            BasicMethods.saveLabelVisibility(false,"txt_CurrentMotorPWR_Value", getContext());

            return true;
        }
    };

    /**
     * Hides the battery pair without saving anything, so the saved visibility applied in
     * initControls brings the pair back on the next start.
     */
    private View.OnClickListener txtBatteryValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_Battery_Label und txt_Battery_Value
            txt_Battery_Label.setVisibility(View.GONE);
            txt_Battery_Value.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the range pair without saving.
     */
    private View.OnClickListener txtModuleRangeValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_ModuleRange_Label und txt_ModuleRange_Value
            txt_ModuleRange_Value.setVisibility(View.GONE);
            txt_ModuleRange_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the duration pair without saving.
     */
    private View.OnClickListener txtDurationValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_Duration_Label und txt_Duration_Value
            txt_Duration_Value.setVisibility(View.GONE);
            txt_Duration_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the battery cycles pair without saving.
     */
    private View.OnClickListener txtBatteryCyclesValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_BatteryCycles_Label und txt_BatteryCycles_Value
            txt_BatteryCycles_Value.setVisibility(View.GONE);
            txt_BatteryCycles_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the kcal pair without saving.
     */
    private View.OnClickListener txtKCALValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_KCAL_Label und txt_KCAL_Value
            txt_KCAL_Value.setVisibility(View.GONE);
            txt_KCAL_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the distance pair without saving.
     */
    private View.OnClickListener txtDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_Distance_Label und txt_Distance_Value
            txt_Distance_Value.setVisibility(View.GONE);
            txt_Distance_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Hides the total distance pair without saving.
     */
    private View.OnClickListener txtTotalDistanceValueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Ausgeblendet werden sollen das Label txt_TotalDistance_Label und txt_TotalDistance_Value
            txt_TotalDistance_Value.setVisibility(View.GONE);
            txt_TotalDistance_Label.setVisibility(View.GONE);
        }
    };

    /**
     * Routes BLE broadcasts by action. Service discovery clears the static all-packets marker,
     * notify and read payloads are decoded by onDataAvailable, and write confirmations are
     * ignored.
     */
    private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Clears the marker on each service discovery. The fragment's own packet flags stay
            // true, so the marker returns to 1 on the next packet that passes onDataAvailable's
            // null and initialisation checks.
            if (BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                BasicMethods.received_all_pakets = 0;
            }
            else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) {
                // Notifications and read responses take the same decoding path, so a packet
                // fetched on demand updates the same labels and statics as a pushed one.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                // Address and characteristic are passed as empty strings. The uuid
                // parameter receives the EXTRA_UUID string, which onDataAvailable matches against
                // the BasicMethods UUID constants.
                onDataAvailable("", uuid, "", data);
            }
            else if ("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) {
                // Schreibbestätigungen werden hier nicht ausgewertet
            }
            else if ("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) {
                // A read response is decoded exactly like a notification.
                byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
                String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
                onDataAvailable("", uuid, "", data);
            }
        }
    };

    /**
     * Lists the four actions mModuleDataReceiver branches on. An action added to the receiver must
     * also be added here, or the receiver never gets it.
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
     * Filters adapter on/off changes and GATT connect/disconnect. mModuleDataReceiver has no
     * branch for these actions, so it would ignore anything delivered through this filter.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter()
    {
        final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
        return intentFilter;
    }

    /**
     * The order of steps matters. mActivity must be set before initControls, because initControls
     * calls getContext(), which is delegated to the activity. onViewInflated comes last, so the
     * activity only touches this fragment once every view field is bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mInstance = this;
        mActivity = (Red_Bosch_3_0_Main)getActivity();
        view = inflater.inflate(R.layout.red_bosch_3_0_speedo, container, false);
        initControls();
        // Tells the activity that this page's view is ready. The activity passes the page name as
        // a string.
        mActivity.onViewInflated("Speedo");
        return view;
    }

    /**
     * Returns the activity's context instead of the fragment's own. This holds even while the
     * fragment is detached, as long as mActivity is set. Before onCreateView it fails with a
     * NullPointerException.
     */
    @Override
    public Context getContext() { return mActivity.getContext(); }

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
     * After super.onDestroy, the static handle is released so that a destroyed fragment is not
     * reached through mInstance.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The check prevents an older instance being destroyed from nulling the handle that a
        // newer instance has already stored.
        if (mInstance == this)
        {
            mInstance = null;
        }
    }



    /**
     * Parses one packet into labels, controls and the BasicMethods statics. deviceAddress and
     * characteristicUuid are not read. Null data is ignored, and so is any packet that arrives
     * before controlsInitialised is true.
     */
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data)
    {
        // Null payloads are dropped before any conversion.
        if(data == null) return;
        // Packets that arrive before initControls finishes are dropped and not queued. Their
        // values appear only with the next packet of the same type.
        if (!controlsInitialised) return;
        // temp_data holds the converted values. The checksum, counters and most settings read
        // temp_data, while the speeds, two-byte fields and the tuning flag test read the raw
        // signed bytes in data. The data packets need at least 20 entries because of the checksum
        // at index 19. Settings packet 0 reads up to index 18, and settings packet 1 up to index
        // 13.
        int[] temp_data;

        // Hier wird das ByteArray Data in int-Werte umgewandelt:
        temp_data = BasicMethods.byteToIntArray(data);

        // The flags are checked before the current packet is parsed. So when packets arrive in the
        // order settings 0, settings 1, data 1, data 2, the connected state appears only with the
        // packet that follows data packet 2.
        if (connection_status_settings_paket_0 && connection_status_settings_paket_1 && connection_status_data_paket_1 && connection_status_data_paket_2)
        {
            // A local lookup by id of the same view that the txtConnectionStatus field is bound
            // to.
            TextView txtConnectionStatus = (TextView)view.findViewById(R.id.txtConnectionStatus);
            txtConnectionStatus.setText(getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(0xFF00FF00);

            // Static marker that the full set of packets has arrived. The receiver clears it again
            // on the next service discovery.
            BasicMethods.received_all_pakets = 1;
            BasicMethods.dConnectionStatus = "Connected";
        }

        // Both UUID branches use the same leading type byte. temp_data[0] == 1 is the live data
        // packet here but the module name packet in the read/write branch below, so always test
        // the UUID before the type byte. uuid holds the EXTRA_UUID string from the
        // receiver. It is compared with UUID.toString(), which is lowercase, and equals() is
        // case-sensitive, so the sender must use the same lowercase form.
        if (uuid.equals(BasicMethods.ONLY_NOTIFICATIONS_UUID.toString()))
        {
            // Auf der Notification-Characteristic sind zwei Pakete mit verschiedenen Daten empfangbar.

            // Paket 1:
            if (temp_data[0] == 1)
            {
                // 1. Berechnung der Checksumme:
                int checksum = 0;
                // Iterieren über das Array data bis zum Element mit dem Index 18 (inkl.)
                for (int i = 0; i <= 18; i++) {
                    // The sum of bytes 0 to 18 is reduced modulo 256 and compared with byte 19.
                    // For example, a sum of 1234 gives 1234 - 4*256 = 210, so byte 19 must be 210.
                    // On a mismatch the return leaves the whole method, so no label changes and
                    // the packet flag stays unset.
                    checksum = checksum + temp_data[i];
                }
                // 1.1 Das Ergebnis ist die Summe aller Einzelwerte modulo 256:
                checksum = checksum % 256;
                // 1.2 Vergleich mit Byte 19: Nur bei Übereinstimmung werden die Werte zugeordnet:
                if (checksum != temp_data[19]) return;

                // Byte map of data packet 1: 1 to 3 current, average and max speed; 4-5 total
                // distance; 6-7 distance; 8 to 11 tuning activation counters; 12 motor power; 13
                // RPM; 14 torque; 15 user power; 16 mode; 17 range; 18 battery; 19 checksum. The
                // speeds are passed as raw signed bytes to their formatters.
                txt_CurrentSpeed_Value.setText(BasicMethods.getStringForCurrentSpeed(data[1]));
                txt_AverageSpeed_Value.setText(BasicMethods.getStringForAverageSpeed(data[2]));
                txt_MaxSpeed_Value.setText(BasicMethods.getStringForMaxeSpeed(data[3]));
                
                // The two upper positions passed to getInt32FromBytes are zero, so only bytes 4
                // and 5 contribute to the total distance. Bytes 6 and 7 give the trip distance in
                // the same way on the next line.
                txt_TotalDistance_Value.setText(BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4],data[5],0,0})));
                txt_Distance_Value.setText(BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6],data[7],0,0})));
                // Each counter gets its colour from the same byte as its text. The colour is set
                // first and the text in the following block.
                txt_TuningActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(temp_data[8]));
                txt_TuningActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(temp_data[9]));
                txt_TuningActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(temp_data[10]));
                txt_TuningActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(temp_data[11]));
                txt_TuningActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), temp_data[8]));
                txt_TuningActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), temp_data[9]));
                txt_TuningActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), temp_data[10]));
                txt_TuningActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), temp_data[11]));
                // RPM and torque are shown as plain integers, while both power values go through a
                // formatter.
                txt_CurrentMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(temp_data[12]));
                txt_CurrentRPM_Value.setText(Integer.toString(temp_data[13]));
                txt_CurrentTorque_Value.setText(Integer.toString(temp_data[14]));
                txt_CurrentUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(temp_data[15]));
                // Byte 16 is shown as the mode text and also drives the background of the status
                // labels through setHeadlightStatus.
                txt_MotorMode_Value.setText(BasicMethods.getStringForModeBosch(temp_data[16]));
                setHeadlightStatus(temp_data[16]);
                txt_ModuleRange_Value.setText(BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(temp_data[17]));
                // Byte 18 drives three things: the battery text, the Temporary button styling and
                // the tuning status label. The last two use the same threshold of 150.
                txt_Battery_Value.setText(BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(temp_data[18]));
                setTemporary(temp_data[18]);
                setTuningStatusLabel(temp_data[18]);

                // The statics take the formatted label text, not the raw bytes. The total distance
                // and range are formatted a second time from the bytes, so their statics match the
                // labels.
                BasicMethods.dCurrentSpeed = txt_CurrentSpeed_Value.getText().toString();
                BasicMethods.dAverageSpeed = txt_AverageSpeed_Value.getText().toString();
                BasicMethods.dMaxSpeed = txt_MaxSpeed_Value.getText().toString();
                BasicMethods.dTotalDistance = BasicMethods.get_String_Total_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[4],data[5],0,0}));
                BasicMethods.dDistance = BasicMethods.get_String_Distance_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[6],data[7],0,0}));
                BasicMethods.dCurrentMotorPWR = txt_CurrentMotorPWR_Value.getText().toString();
                BasicMethods.dCurrentRPM = txt_CurrentRPM_Value.getText().toString();
                BasicMethods.dCurrentTorque = txt_CurrentTorque_Value.getText().toString();
                BasicMethods.dCurrentUserPWR = txt_CurrentUserPWR_Value.getText().toString();
                BasicMethods.dMotorMode = txt_MotorMode_Value.getText().toString();
                BasicMethods.dModuleRange = BasicMethods.get_String_ModuleRange_Red_Bosch_2_0(temp_data[17]);
                BasicMethods.dBattery = BasicMethods.get_String_BatteryStatus_Red_Bosch_2_0(temp_data[18]);
                // The headlight status static takes the mode text, the same string as dMotorMode.
                BasicMethods.dHeadlightStatus = txt_MotorMode_Value.getText().toString();
                // setTemporary above has already stored the same byte.
                BasicMethods.dTemporary = temp_data[18];
                BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
                // Records which module type the statics now describe, using a BasicMethods
                // constant.
                BasicMethods.dModulTyp = BasicMethods.MODUL_REDPED_BOSCH_2_0;

                // Set only after a good checksum and a full parse, so a corrupt packet never
                // counts toward the connected state.
                connection_status_data_paket_1 = true;
            }



            // Paket 2:
            if (temp_data[0] == 2)
            {
                // 1. Berechnung der Checksumme:
                int checksum = 0;
                // Iterieren über das Array data bis zum Element mit dem Index 18 (inkl.)
                for (int i = 0; i <= 18; i++) {checksum = checksum + temp_data[i];}
                // 1.1 Das Ergebnis ist die Summe aller Einzelwerte modulo 256:
                checksum = checksum % 256;
                // 1.2 Vergleich mit Byte 19: Nur bei Übereinstimmung werden die Werte zugeordnet:
                if (checksum != temp_data[19]) return;

                // Byte map of data packet 2: 1-2 kcal, 3-4 battery cycles, 5 and 6 average and max
                // RPM, 7 and 8 average and max torque, 9 and 10 average and max user power, 11-12
                // duration, 13 and 14 average and max motor power, 15 to 18 visibility activation
                // counters, 19 checksum. The checksum rule is the same as for packet 1.
                txt_KCAL_Value.setText(BasicMethods.get_String_KCAL_Red_Bosch_2_0(BasicMethods.getInt32FromBytes(new byte[]{data[1],data[2],0,0})));
                // Low byte first: bytes 44 and 1 give 44 + 1*256 = 300 cycles.
                txt_BatteryCycles_Value.setText(BasicMethods.getStringForBatteryCycles(temp_data[3] + temp_data[4]*256));
                txt_AverageRPM_Value.setText(Integer.toString(temp_data[5]));
                txt_MaxRPM_Value.setText(Integer.toString(temp_data[6]));
                txt_AverageTorque_Value.setText(Integer.toString(temp_data[7]));
                txt_MaxTorque_Value.setText(Integer.toString(temp_data[8]));
                txt_AverageUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(temp_data[9]));
                txt_MaxUserPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_UserPWR(temp_data[10]));
                // Duration is built from bytes 11 and 12 and shown as a bare integer. dDurationRAW
                // below is built from the same two bytes, so both statics end up with the same
                // digits.
                txt_Duration_Value.setText(Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11],data[12],0,0})));
                txt_AverageMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(temp_data[13]));
                txt_MaxMotorPWR_Value.setText(BasicMethods.get_String_Bosch_2_0_MotorPWR(temp_data[14]));
                // Visibility counters follow the same text-then-colour pattern as the tuning
                // counters in packet 1, using bytes 15 to 18.
                txt_VisibilityActivation_ModeHigh_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), temp_data[15]));
                txt_VisibilityActivation_ModeOff_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), temp_data[16]));
                txt_VisibilityActivation_Light_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), temp_data[17]));
                txt_VisibilityActivation_Walk_Counter.setText(BasicMethods.get_String_Counter_Red_Bosch_2_0(getContext(), temp_data[18]));

                txt_VisibilityActivation_ModeHigh_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(temp_data[15]));
                txt_VisibilityActivation_ModeOff_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(temp_data[16]));
                txt_VisibilityActivation_Light_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(temp_data[17]));
                txt_VisibilityActivation_Walk_Counter.setTextColor(BasicMethods.get_Color_Counter_Red_Bosch_2_0(temp_data[18]));


                // As in packet 1, the statics take the text shown in the labels.
                BasicMethods.dKCAL = txt_KCAL_Value.getText().toString();
                BasicMethods.dBatteryCycles = txt_BatteryCycles_Value.getText().toString();
                BasicMethods.dAverageRPM = txt_AverageRPM_Value.getText().toString();
                BasicMethods.dMaxRPM = txt_MaxRPM_Value.getText().toString();
                BasicMethods.dAverageTorque = txt_AverageTorque_Value.getText().toString();
                BasicMethods.dMaxTorque = txt_MaxTorque_Value.getText().toString();
                BasicMethods.dAverageUserPWR = txt_AverageUserPWR_Value.getText().toString();
                BasicMethods.dMaxUserPWR = txt_MaxUserPWR_Value.getText().toString();
                BasicMethods.dDuration = txt_Duration_Value.getText().toString();
                BasicMethods.dDurationRAW = Integer.toString(BasicMethods.getInt32FromBytes(new byte[]{data[11],data[12],0,0}));
                BasicMethods.dAverageMotorPWR = txt_AverageMotorPWR_Value.getText().toString();
                BasicMethods.dMaxMotorPWR = txt_MaxMotorPWR_Value.getText().toString();

                // Marks data packet 2 as received for the connected check at the top of this
                // method.
                connection_status_data_paket_2 = true;
            }
        }

        // Settings channel. Type byte 0 carries the configuration, and type byte 1 carries the
        // module name and the visibility activation counts. Unlike the data packets, neither
        // settings packet is checked against a checksum before its bytes are applied.
        if (uuid.equals(BasicMethods.READ_WRITE_NOTIFICATE_UUID.toString()))
        {
            // Paket 0:
            if (temp_data[0] == 0)
            {

                // All four tuning activation counts being zero re-enables the Always and Temporary
                // buttons, which setAlways just below and setTemporary on the next data packet 1
                // then style.
                if (data[7] == 0 && data[8] == 0 && data[9] == 0 && data[10] == 0){
                    tuning_activation_app_flag = 1;
                }
                // Any positive count disables those buttons. The setters read the flag, so it must
                // be decided before setAlways runs.
                if (data[7] > 0 || data[8] > 0 || data[9] > 0 || data[10] > 0){
                    tuning_activation_app_flag = 0;
                }
                // Byte map of settings packet 0: 1 always, 3 visibility, 4 wheel size, 5 divider,
                // 6 speed to divide, 7 to 10 activation counts, 11 tuning mode, 12 display offset,
                // 13 workshop mode, 14 to 17 PIN, 18 anti-theft value. Byte 2 is not read.
                setAlways(temp_data[1]);
                setVisibilitySlider(temp_data[3]);
                // The received size is the real value, and setWheelSizeSlider subtracts 150 for
                // the thumb.
                setWheelSizeSlider(temp_data[4]);
                // The received divider is the real speed, and setDivider subtracts 15 for the
                // thumb.
                setDivider(temp_data[5]);
                // The tuning mode comes from byte 11 of this same packet, not from
                // BasicMethods.dTuningMode, which is updated only further down. The label wording
                // therefore matches the mode that arrives with the speed.
                setSpeedToDivide(temp_data[6],temp_data[11]);
                setTuningMode(temp_data[11]);
                // Byte-to-caption order: 7 ModeOff, 8 Light, 9 ModeHigh (formatted with the Turbo
                // helper), 10 Walk. TuningActivation sends the counts back in the same order.
                txt_TuningActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), temp_data[7]));
                txt_TuningActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), temp_data[8]));
                txt_TuningActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), temp_data[9]));
                txt_TuningActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), temp_data[10]));

                // Display offset and workshop mode are applied from bytes 12 and 13.
                set_EBikeDisplayOffset(temp_data[12]);
                set_ShowRealValues(temp_data[13]);
                // The PIN text is built from four separate bytes. The dPIN static below packs the
                // same four into one int.
                txt_PIN_Value.setText(BasicMethods.getStringForPin(temp_data[14], temp_data[15], temp_data[16], temp_data[17]));
                // Anti-theft state from byte 18. Zero means off, and any other value is the timer
                // value.
                set_AntiTheft(temp_data[18]);

                // The statics are written after the UI setters. The slider listeners read dDivider
                // and dSpeedToDivide as limits, and the plus/minus listeners step the activation
                // counts from the values stored here.
                BasicMethods.dAlways = temp_data[1];
                BasicMethods.dVisibility = temp_data[3];
                BasicMethods.dWheelSize = temp_data[4];
                BasicMethods.dDivider = temp_data[5];
                BasicMethods.dSpeedToDivide = temp_data[6];
                BasicMethods.dTuningActivationModeOff = temp_data[7];
                BasicMethods.dTuningActivationLight = temp_data[8];
                BasicMethods.dTuningActivationModeHigh = temp_data[9];
                BasicMethods.dTuningActivationWalk = temp_data[10];
                BasicMethods.dTuningMode = temp_data[11];
                BasicMethods.dSpeedOffset = temp_data[12];
                BasicMethods.dWorkshopMode = temp_data[13];
                // Uses the int overload of getInt32FromBytes with the four PIN bytes in packet
                // order.
                BasicMethods.dPIN = BasicMethods.getInt32FromBytes(temp_data[14], temp_data[15], temp_data[16], temp_data[17]);
                BasicMethods.dTrollMode = temp_data[18];

                // Marks settings packet 0 as received for the connected check.
                connection_status_settings_paket_0 = true;
            }

            // Paket 1:
            if (temp_data[0] == 1)
            {

                // copyOfRange's end is exclusive, so the name is built from the 9 values at
                // indexes 1 to 9.
                txt_ModuleName_Status.setText(BasicMethods.getStringFromCharArray(Arrays.copyOfRange(temp_data, 1, 10)));
                // Byte-to-caption order differs from settings packet 0: 10 ModeHigh, 11 ModeOff,
                // 12 Light, 13 Walk. This is the same order in which VisibilityActivation sends
                // the counts.
                txt_VisibilityActivation_ModeHigh_Label.setText(BasicMethods.getStringForTuningActivationModeTurboLabel(getContext(), temp_data[10]));
                txt_VisibilityActivation_ModeOff_Label.setText(BasicMethods.getStringForTuningActivationModeOffLabel(getContext(), temp_data[11]));
                txt_VisibilityActivation_Light_Label.setText(BasicMethods.getStringForTuningActivationLightLabel(getContext(), temp_data[12]));
                txt_VisibilityActivation_Walk_Label.setText(BasicMethods.getStringForTuningActivationWalkLabel(getContext(), temp_data[13]));

                // The module name static takes the text as shown in the label.
                BasicMethods.dModuleName = txt_ModuleName_Status.getText().toString();
                BasicMethods.dVisibilityActivationModeHigh = temp_data[10];
                BasicMethods.dVisibilityActivationModeOff = temp_data[11];
                BasicMethods.dVisibilityActivationLight = temp_data[12];
                BasicMethods.dVisibilityActivationWalk = temp_data[13];

                // Marks settings packet 1 as received for the connected check.
                connection_status_settings_paket_1 = true;
            }
        }
    }

    /**
     * Colours the background of the three status labels from the mode byte of data packet 1.
     */
    public void setHeadlightStatus(int dMotorMode){

        // 100 or more gives dark grey and anything lower gives black. For example, 105 turns the
        // strip grey and 5 turns it black.
        if (dMotorMode >= 100){
            txtConnectionStatus.setBackgroundColor(Color.DKGRAY);
            txt_ModuleName_Status.setBackgroundColor(Color.DKGRAY);
            txt_Tuning_Status.setBackgroundColor(Color.DKGRAY);
        }
        else {
            txtConnectionStatus.setBackgroundColor(Color.BLACK);
            txt_ModuleName_Status.setBackgroundColor(Color.BLACK);
            txt_Tuning_Status.setBackgroundColor(Color.BLACK);
        }

    }

    /**
     * Styles the Divide/Freeze pair from byte 11 of settings packet 0. 0 highlights Divide, and
     * any other value highlights Freeze.
     */
    private void setTuningMode(int dTuningMode) {
        if (dTuningMode == 0)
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
     * Styles the Temporary pair from byte 18 of data packet 1.
     */
    public void setTemporary(int dTemporary) {

        // Stored before the flag check, so the static follows every packet even while the buttons
        // are greyed out.
        BasicMethods.dTemporary = dTemporary;

        // The flag comes from the last settings packet 0, so the buttons are re-enabled on the
        // first data packet 1 after the activation counts return to zero.
        if (tuning_activation_app_flag == 0){
            BasicMethods.setButtonGray(btn_Temporary_On);
            BasicMethods.setButtonGray(btn_Temporary_Off);
            btn_Temporary_On.setEnabled(false);
            btn_Temporary_Off.setEnabled(false);

        }
        else {
            btn_Temporary_On.setEnabled(true);
            btn_Temporary_Off.setEnabled(true);

            // 149 highlights Off and 150 highlights On. setTuningStatusLabel uses the same
            // boundary.
            if (dTemporary < 150) {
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
     * Shows red tuning-off text below 150 and green tuning-on text from 150 up, using byte 18 of
     * data packet 1.
     */
    public void setTuningStatusLabel(int dTuningStatus) {

        if (dTuningStatus < 150) {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));
            txt_Tuning_Status.setTextColor(0xffff0000);
        }
        else
        {
            txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));
            txt_Tuning_Status.setTextColor(0xFF00FF00);
        }
    }

    /**
     * Styles the Always pair from byte 1 of settings packet 0, or greys it out while
     * tuning_activation_app_flag is 0.
     */
    public void setAlways(int dAlways) {
        if (tuning_activation_app_flag == 0){
            BasicMethods.setButtonGray(btn_Always_On);
            BasicMethods.setButtonGray(btn_Always_Off);
            btn_Always_On.setEnabled(false);
            btn_Always_Off.setEnabled(false);

        }
        else {
            btn_Always_On.setEnabled(true);
            btn_Always_Off.setEnabled(true);

            // The value is stored only when the buttons are enabled. Settings packet 0 also writes
            // BasicMethods.dAlways right after this call, so in both cases the static ends up
            // holding byte 1.
            BasicMethods.dAlways = dAlways;
            // Only 0 and 1 change the styling. Any other value leaves both buttons as they were.
            if (dAlways == 0) {
                BasicMethods.setButtonActivated(btn_Always_Off);
                BasicMethods.setButtonDeactivated(btn_Always_On);
            } else if (dAlways == 1) {
                BasicMethods.setButtonDeactivated(btn_Always_Off);
                BasicMethods.setButtonActivated(btn_Always_On);
            }
        }
    }

    /**
     * 1 highlights the Off button and 0 highlights On. Other values leave both buttons unchanged.
     */
    public void set_ShowRealValues(int dWorkshopMode)
    {
        if (dWorkshopMode == 1 )
        {
            BasicMethods.setButtonActivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_On);
        }
        else if (dWorkshopMode == 0){
            BasicMethods.setButtonDeactivated(btn_ShowRealValues_Off);
            BasicMethods.setButtonActivated(btn_ShowRealValues_On);
        }
    }

    /**
     * Label and thumb are set from the same raw offset, because this slider has no base value.
     */
    public void set_EBikeDisplayOffset(int speedOffset)
    {
        txt_EbikeDisplayOffset_Label.setText(BasicMethods.getStringForEbikeDisplayOffset(mActivity.getContext(), speedOffset));
        sb_EbikeDisplayOffset.setProgress(speedOffset);
    }

    /**
     * Picks the divide wording while the tuning mode is 0 and the freeze wording for any other
     * mode. The speed is passed through unchanged.
     */
    private String getStringForSpeedToDivideSlider(int speedToDivide, int dTuningMode) {
        if (dTuningMode == 0) {
            return BasicMethods.getStringForSpeedToDivideSlider(mActivity.getContext(), speedToDivide);
        }
        else {
            return BasicMethods.getStringForSpeedToFreezeSlider(mActivity.getContext(), speedToDivide);
        }
    }

    /**
     * Label text uses the real wheel size.
     */
    public void setWheelSizeSlider(int dWheelSize) {
        txt_WheelSize_Label.setText(BasicMethods.getStringForWheelSize(mActivity.getContext(), dWheelSize));
        // Progress is the size minus 150, the inverse of the listener's +150. A received 210 puts
        // the thumb at 60, and releasing it at 60 sends 210 back.
        sb_WheelSize.setProgress(dWheelSize-150);
    }

    /**
     * Styles the anti-theft pair and positions the timer slider from byte 18 of settings packet 0.
     */
    public void set_AntiTheft(int dTrollMode) {
        if (dTrollMode == 0){
            BasicMethods.setButtonActivated(btn_AntiTheft_Off);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_On);

            // In the off case the thumb goes to progress 0, and the label is built from the
            // received value 0.
            sb_AntiTheft_Timer.setProgress(dTrollMode);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), dTrollMode));

        }
        else
        {
            BasicMethods.setButtonActivated(btn_AntiTheft_On);
            BasicMethods.setButtonDeactivated(btn_AntiTheft_Off);

            // Progress is the value minus TROLL_TIMER_OFFSET, the inverse of the slider listener.
            // A received TROLL_TIMER_OFFSET + 20 puts the thumb at 20, while the label shows the
            // received value itself.
            sb_AntiTheft_Timer.setProgress(dTrollMode-BasicMethods.TROLL_TIMER_OFFSET);
            txt_AntiTheft_Timer_Label.setText(BasicMethods.getString_AntiTheftTimerLabel(mActivity.getContext(), dTrollMode));
        }
    }

    /**
     * Positions the speed-to-divide slider and labels it with the wording for the given tuning
     * mode.
     */
    public void setSpeedToDivide(int dSpeedToDivide, int dTuningMode) {
        // Der Slider beginnt bei BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE:
        sb_SpeedToDivide.setProgress(dSpeedToDivide- BasicMethods.DIVIDE_SPEED_AT_MIN_VALUE);
        // The label gets the real speed, not the progress.
        txt_SpeedToDivide_Label.setText(getStringForSpeedToDivideSlider(dSpeedToDivide,dTuningMode));
    }

    /**
     * Visibility has no base offset, so the thumb and the label both use the received value.
     */
    public void setVisibilitySlider(int dVisibility) {
        sb_Visibility.setProgress(dVisibility);
        txt_Visibility_Label.setText(BasicMethods.getStringForVisibilitySlider(mActivity.getContext(), dVisibility));

    }

    /**
     * Positions the divider slider from the real maximum speed.
     */
    public void setDivider(int dDivider) {
        // For example, dDivider 25 gives progress 10, and the divider listener adds 15 back on
        // release.
        sb_Divider.setProgress(dDivider-15);
        txt_Divider_Label.setText(BasicMethods.getStringForDividerSlider(dDivider, mActivity.getContext()));
    }

    /**
     * Sends the four tuning activation counts in the order ModeOff, Light, ModeHigh, Walk, which
     * is the order of bytes 7 to 10 in settings packet 0. The plus/minus listeners change one
     * static and then call this method to send all four.
     */
    private void TuningActivation() {
        mActivity.send_TUNING_ACTIVATION_COMMAND(BasicMethods.dTuningActivationModeOff, BasicMethods.dTuningActivationLight, BasicMethods.dTuningActivationModeHigh, BasicMethods.dTuningActivationWalk);
    }

    /**
     * Sends the four visibility counts in the order ModeHigh, ModeOff, Light, Walk, which is the
     * order of bytes 10 to 13 in settings packet 1.
     */
    private void VisibilityActivation() {
        mActivity.send_VISIBILITY_ACTIVATION_COMMAND(BasicMethods.dVisibilityActivationModeHigh, BasicMethods.dVisibilityActivationModeOff, BasicMethods.dVisibilityActivationLight, BasicMethods.dVisibilityActivationWalk);
    }

    /**
     * Restores the default look in four passes: text size, visibility, colour, and then the saved
     * colour and visibility preferences. initControls reads these back on the next start, so the
     * reset survives a restart.
     */
    public void ResetView()
    {
        // Erst einmal werden alle Einstellungen auf den Standardwert zurückgesetzt:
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
        // A single size is saved because initControls applies one stored size to all 22 value
        // labels. It is read back from a label just set to the default, so the default itself is
        // stored.
        BasicMethods.saveLabelTextSize(txt_TotalDistance_Value.getTextSize(), mActivity.getContext());

        // Shows every value and caption again. Within this class this is the only place that
        // undoes the long-tap hiding.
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

        // White is the base colour. The tap listeners step onward from whatever colour is
        // currently shown.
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

        // Saved under the same field-name keys that initControls loads, so the next start also
        // comes up white.
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_CurrentMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxSpeed_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxRPM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxTorque_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxUserPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_MaxMotorPWR_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Battery_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_AverageBattPerKM_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_ModuleRange_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Duration_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_BatteryCycles_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_KCAL_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_Distance_Value", getContext());
        BasicMethods.saveLabelColor(Color.WHITE,"txt_TotalDistance_Value", getContext());

        // Stores visible for every key the long-tap listeners can set to hidden, so initControls
        // shows them again next time.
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
        BasicMethods.saveLabelVisibility(true,"txt_MaxMotorPWR_Value", getContext());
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
     * Returns the current speed value's size in pixels, truncated to an int (47.9 becomes 47).
     * Zoom, ZoomPlus, ZoomMinus and initControls give all 22 value labels the same size, so this
     * one label stands for all of them.
     */
    public int get_TextSize()
    {
        return (int)txt_CurrentSpeed_Value.getTextSize();
    }

    /**
     * Sets an absolute pixel size on the same 22 value labels that ZoomPlus and ZoomMinus change,
     * and saves it as the shared size.
     */
    public void Zoom(int zoom)
    {
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, zoom);
        // The saved size is the one loaded by initControls on the next start.
        BasicMethods.saveLabelTextSize(zoom, mActivity.getContext());
    }

	/**
	 * Adds BasicMethods.TextZoomConstant to each label's own current pixel size. For example, 48
	 * px with a constant of 4 becomes 52 px. Each press adds another step.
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

		// All 22 labels start at the same size and move by the same step, so the size read back
		// from one of them is the shared size saved for the next start.
		BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
	}

	/**
	 * Subtracts BasicMethods.TextZoomConstant from each of the 22 value labels' pixel sizes, the
	 * reverse of ZoomPlus.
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

		// Saves the new shared size, read back from one label as in ZoomPlus.
		BasicMethods.saveLabelTextSize(txt_MaxUserPWR_Value.getTextSize(), getContext());
	}

	/**
	 * Binds every view from the inflated layout, attaches listeners, and restores saved
	 * visibility, colour and text size. Setting controlsInitialised is the last step, so
	 * onDataAvailable can never run against a field that is still null.
	 */
	private void initControls()
	{
        // Every lookup uses the view stored by onCreateView, so this method must run after
        // inflation.
        linLayoutSettings = (LinearLayout) view.findViewById(R.id.linLayout_Settings);
		sw_Settings = (Switch) view.findViewById(R.id.sw_Settings);

        // Labels:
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
		// The Average and Max column captions are bound to the layout ids named after the speed
		// captions.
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

        // Caption views whose text onDataAvailable writes from the settings packets.
        txt_TuningActivation_ModeHigh_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Label);
        txt_TuningActivation_ModeOff_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Label);
        txt_TuningActivation_Light_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Walk_Label = (TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Label);

        txt_VisibilityActivation_ModeHigh_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Label);
        txt_VisibilityActivation_ModeOff_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label);
        txt_VisibilityActivation_Light_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_VisibilityActivation_Walk_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Label);

        txt_TuningActivation_ModeHigh_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeHigh_Counter);
        txt_TuningActivation_ModeOff_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_ModeOff_Counter);
        txt_TuningActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_TuningActivation_Walk_Counter = (TextView) view.findViewById(R.id.txt_TuningActivation_Walk_Counter);

        txt_VisibilityActivation_ModeHigh_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeHigh_Counter);
        txt_VisibilityActivation_ModeOff_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_ModeOff_Counter);
        txt_VisibilityActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
        txt_VisibilityActivation_Walk_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Walk_Counter);

        txt_AntiTheft_Label = (TextView) view.findViewById(R.id.txt_TuningMode_Label);
        txt_AntiTheft_Timer_Label = (TextView) view.findViewById(R.id.txt_AntiTheft_Countdown_Label);

		// Values:
		txt_CurrentSpeed_Value = (TextView) view.findViewById(R.id.txt_CurrentSpeed_Value);
		txt_AverageSpeed_Value = (TextView) view.findViewById(R.id.txt_AverageSpeed_Value);
		txt_MaxSpeed_Value  = (TextView) view.findViewById(R.id.txt_MaxSpeed_Value);
		txt_Distance_Value  = (TextView) view.findViewById(R.id.txt_Distance_Value);
		txt_TotalDistance_Value  = (TextView) view.findViewById(R.id.txt_TotalDistance_Value);
		txt_Duration_Value  = (TextView) view.findViewById(R.id.txt_Duration_Value);
        txt_Battery_Value = (TextView) view.findViewById(R.id.txt_Battery_Value);
        txt_CurrentRPM_Value = (TextView) view.findViewById(R.id.txt_CurrentRPM_Value);
        txt_AverageRPM_Value = (TextView) view.findViewById(R.id.txt_AverageRPM_Value);
        txt_MaxRPM_Value = (TextView) view.findViewById(R.id.txt_MaxRPM_Value);
        txt_ModuleRange_Value = (TextView) view.findViewById(R.id.txt_ModuleRange_Value);
        txt_CurrentMotorPWR_Value = (TextView) view.findViewById(R.id.txt_CurrentMotorPWR_Value);
        txt_AverageMotorPWR_Value= (TextView) view.findViewById(R.id.txt_AverageMotorPWR_Value);
        txt_MaxMotorPWR_Value= (TextView) view.findViewById(R.id.txt_MaxMotorPWR_Value);
        txt_BatteryCycles_Value = (TextView) view.findViewById(R.id.txt_BatteryCycles_Value);
        txt_KCAL_Value = (TextView) view.findViewById(R.id.txt_KCAL_Value);
        txt_CurrentTorque_Value = (TextView) view.findViewById(R.id.txt_CurrentTorque_Value);
        txt_AverageTorque_Value= (TextView) view.findViewById(R.id.txt_AverageTorque_Value);
        txt_MaxTorque_Value= (TextView) view.findViewById(R.id.txt_MaxTorque_Value);
        txt_CurrentUserPWR_Value= (TextView) view.findViewById(R.id.txt_CurrentUserPWR_Value);
        txt_AverageUserPWR_Value= (TextView) view.findViewById(R.id.txt_AverageUserPWR_Value);
        txt_MaxUserPWR_Value= (TextView) view.findViewById(R.id.txt_MaxUserPWR_Value);
        txt_MotorMode_Value= (TextView) view.findViewById(R.id.txt_MotorMode_Value);
        txt_PIN_Value= (TextView) view.findViewById(R.id.txt_PIN_Value);



        // Seek-Bar:
		sb_WheelSize = (SeekBar) view.findViewById(R.id.sb_WheelSize);
		sb_Divider = (SeekBar) view.findViewById(R.id.sb_Divider);
		sb_Visibility = (SeekBar) view.findViewById(R.id.sb_Visibility);
        sb_SpeedToDivide = (SeekBar) view.findViewById(R.id.sb_SpeedToDivide);
        sb_EbikeDisplayOffset = (SeekBar) view.findViewById(R.id.sb_EbikeDisplayOffset);
        sb_AntiTheft_Timer = (SeekBar) view.findViewById(R.id.sb_AntiTheft_Timer);

		// Buttons:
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

        // Status strip labels. setHeadlightStatus recolours their background, and the connected
        // check turns txtConnectionStatus green.
        txtConnectionStatus = (TextView) view.findViewById(R.id.txtConnectionStatus);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status);

        // A short tap on this button sends reset code 7.
        btn_Reset_Speedo.setOnClickListener(btn_Reset_Speedo_Listener);

		// Event-Listeners register:
		txt_Speed_Label.setOnLongClickListener(txtSpeedLabelListener);
		// A long tap on a caption hides its row or column. The short-tap listeners registered
		// below cycle colours, and the long-tap handlers return true, so the two gestures do not
		// overlap.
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
        // A long tap on the mode value hides the mode value and the row captions, but not the row
        // values.
        txt_MotorMode_Value.setOnLongClickListener(txtMotorModeValueListener);
        // These three long taps act on values rather than captions: one sends a reset code and two
        // open dialogs in the activity.
        txt_ModuleRange_Value.setOnLongClickListener(mModuleRangeClickListener);
        txt_TotalDistance_Value.setOnLongClickListener(mTotalDistanceLongClickListener);
        txt_BatteryCycles_Value.setOnLongClickListener(mBatteryCyclesClickListener);

        // Short taps on captions cycle the value colours and save the result under each value
        // field's name.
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

		// Restores visibility saved by the long-tap listeners and ResetView. Each key must be
		// spelled exactly as in the save call, or the saved state is not found.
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
        txt_TotalDistance_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_TotalDistance_Value", getContext()));
        txt_BatteryCycles_Value.setVisibility(BasicMethods.loadLabelVisibility("txt_BatteryCycles_Value", getContext()));

        // Value visibility is restored after the captions, under the same field-name keys used by
        // the hide and reset paths.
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

        // Restores the colours saved by the tap listeners and ResetView.
        txt_CurrentSpeed_Value.setTextColor(BasicMethods.loadLabelColor("txt_CurrentSpeed_Value", getContext()));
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

        // One stored size is applied to all 22 value labels. Keeping them equal is what lets
        // get_TextSize, ZoomPlus and ZoomMinus read the size from a single label.
        float labelTextSize = BasicMethods.loadLabelTextSize(getContext());
        txt_CurrentSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_AverageSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_MaxSpeed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_Distance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_TotalDistance_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_Duration_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_Battery_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_CurrentRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_AverageRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_MaxRPM_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_ModuleRange_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_CurrentMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_AverageMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_MaxMotorPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_BatteryCycles_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_KCAL_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_CurrentTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_AverageTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_MaxTorque_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_CurrentUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_AverageUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        txt_MaxUserPWR_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        // Lets onDataAvailable start decoding. Packets that arrived earlier were dropped.
        controlsInitialised = true;
    }

    /**
     * Marks the link as connected from outside the packet path. Only 1 has an effect, and any
     * other value leaves the label as it is.
     */
    public void set_ConnectionStatus(int connectionStatus)
    {
        // The text comes from the activity's resources, because this method can be called from
        // outside the fragment's own callbacks.
        if (connectionStatus == 1)
        {
            txtConnectionStatus.setText(mActivity.getResources().getText(R.string.connected));
            txtConnectionStatus.setTextColor(0xFF00FF00);
        }
    }
}
