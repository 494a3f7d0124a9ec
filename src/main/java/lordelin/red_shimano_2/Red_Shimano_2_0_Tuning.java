/*
 * Shows and edits a device's tuning settings over Bluetooth LE. Incoming int packets arrive
 * through set_Pakets, which picks a handler by a kind string and the packet's first element; the
 * handlers fill labels and button states and cache values in the d-prefixed fields. User actions
 * go the other way: each builds a short byte array whose first byte selects a command, puts it
 * into the shared characteristic from Bluetooth_Service_Constants, and asks the host activity to
 * write it. onCreateView must bind the views in initControls before set_Database_Pakets replays
 * stored packets, because every handler touches those views. The cached timer value decides
 * whether the Always buttons can be used, so set_Always and set_TuningTimer depend on each other's
 * fields.
 */
package lordelin.red_shimano_2;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lordelin.ebt.R;
import lordelin.neu.Basic_Methods;
import lordelin.neu.Bluetooth_Service_Constants;
import lordelin.neu.Database_Filemanager;
import lordelin.neu.Database_Module;
import lordelin.neu.Red_2_Strings;
import lordelin.neu.Red_3_Strings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment that mirrors tuning state reported by the module and sends changes back. A static
 * reference lets other code reach the live instance.
 */
public class Red_Shimano_2_0_Tuning extends Fragment {
    private static final String TAG = Red_Shimano_2_0_Tuning.class.getSimpleName();

    private int tuning_activation_app_flag = 1;

    /**
     * Points at the fragment whose view was created most recently. onDestroy clears it only if it
     * still points at this instance, so destroying an older fragment does not wipe a newer one's
     * reference.
     */
    public static Red_Shimano_2_0_Tuning mInstance = null;


    /**
     * Host activity, cast in onCreateView. Every send goes through its writeCharacteristic, and
     * several labels take strings from its context.
     */
    private Red_Shimano_2_0_Main mActivity = null;
    private Context mContext;
    View view;

    private TextView txt_Divider_Label = null;
    private TextView txt_TuningTimer_Label = null;
    public TextView  txt_TuningActivation_Light_Label = null;
    public TextView  txt_VisibilityActivation_Light_Label = null;
    public TextView  txt_TuningActivation_Light_Counter = null;
    public TextView  txt_Connection_Status = null;
    public TextView  txt_ModuleName_Status = null;
    public TextView  txt_Tuning_Status = null;
    public TextView  txt_TuningTimer_Counter_Label = null;

    private Button btn_Temporary_On = null;
    private Button btn_Temporary_Off = null;
    private Button btn_Always_On = null;
    private Button btn_Always_Off = null;
    public Button btn_TuningActivation_Light_Minus = null;
    public Button btn_TuningActivation_Light_Plus = null;

    public Button btn_Divider_Set_Value = null;
    public Button btn_TuningTimer_Set_Value = null;


    private Button btn_Divider_Question = null;
    private Button btn_TuningTimer_Slider_Question = null;
    private Button btn_Temporary_Question = null;
    private Button btn_Always_Question = null;
    private Button btn_TuningActivation_Light_Question = null;


    /**
     * Last Always value, from a settings packet or set_Always. set_TuningTimer reapplies it
     * whenever the timer changes.
     */
    private int dAlways = 0;
    /**
     * Cached tuning timer. Any nonzero value makes set_Always disable and gray both Always
     * buttons. It is also where the timer dialog's slider starts.
     */
    private int dTuningTimer = 0;
    private int dTuningActivationModeOff = 0;
    /**
     * Light activation step, kept in 0 to 20 by the plus and minus buttons with wrap-around, and
     * sent whole on every press.
     */
    private int dTuningActivationLight = 0;
    private int dTuningActivationModeTurbo = 0;
    private int dTuningActivationWalk = 0;
    private int dAfterrunAuto = 0;
    private int dTemporary = 0;
    /**
     * Threshold compared against a newly chosen divider. When the new value is at or below it, a
     * divide-speed command follows the max-speed command.
     */
    private int dSpeedToDivide = 0;
    /**
     * Divider from settings packet 0. The divider dialog subtracts 15 from it to place its slider.
     */
    private int dDivider = 0;

    public Red_Shimano_2_0_Tuning() {
    }

    ///////////////////////////////////
    // +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
    // |V|i|e|w| |o|b|j|e|c|t|s| |:|)|
    // +-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+
    ///////////////////////////////////

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Divider = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Slider progress is offset by 15 for display, so progress 10 shows the text for 25.
            txt_Divider_Label.setText(Red_3_Strings.get_String_Divider(progress + 15, mActivity.getContext()));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The send happens only when the finger is lifted, so dragging updates the label
            // without flooding the link. The value uses the same +15 offset as the label.
            send_MAX_SPEED_COMMAND(seekBar.getProgress() + 15);
            // Both sends use one shared characteristic object, and each send overwrites its value.
            // The 200 ms pause therefore separates the max-speed write from the divide write that
            // follows. The pause blocks the thread that delivers the touch callback.
            if (seekBar.getProgress() + 15 <= dSpeedToDivide) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The divide command is sent with the fixed value 10.
                send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_TuningTimer = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_TuningTimer_Label.setText(Red_3_Strings.get_String_TuningTimer_Label(mActivity.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress below 10 is sent as 0, so timer values 1 to 9 never reach the module.
            // Progress 7 sends 0; progress 45 sends 45.
            if (seekBar.getProgress() < 10) {
                send_TUNING_TIMER_COMMAND(0);
            } else
                send_TUNING_TIMER_COMMAND(seekBar.getProgress());

        }
    };

    /**
     * The Always and Temporary buttons send 1 for on and 0 for off. They do not change the
     * highlighted button themselves; that follows incoming packets handled by set_Always and
     * setTemporary.
     */
    private final View.OnClickListener btn_AlwaysOn_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            send_ALWAYS_COMMAND(1);
        }
    };

    private final View.OnClickListener btn_AlwaysOff_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            send_ALWAYS_COMMAND(0);
        }
    };

    private final View.OnClickListener btnTemporaryOnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            send_TEMPORARY_COMMAND(1);
        }
    };

    private final View.OnClickListener btnTemporaryOffListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            send_TEMPORARY_COMMAND(0);
        }
    };

    private final View.OnClickListener btnTuningActivationLightPlusListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Counts 0 to 20 and wraps, so a press at 20 gives 0. The new value is sent at once
            // through TuningActivation.
            if (dTuningActivationLight < 20) {
                dTuningActivationLight++;
            } else {
                dTuningActivationLight = 0;
            }
            TuningActivation();
        }
    };

    private final View.OnClickListener btnTuningActivationLightMinusListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Mirror of the plus button: a press at 0 gives 20.
            if (dTuningActivationLight > 0) {
                dTuningActivationLight--;
            } else {
                dTuningActivationLight = 20;
            }
            TuningActivation();
        }
    };

    private final View.OnClickListener btn_Divider_Set_Value_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Builds the divider dialog in code: a vertical layout holding blank TextViews as
            // spacers, the value label and a slider.
            final AlertDialog.Builder alert = new AlertDialog.Builder(
                    new ContextThemeWrapper(mActivity.getContext(), R.style.AlertDialogCustom));
            LinearLayout alertview = new LinearLayout(mActivity.getContext());
            alertview.setOrientation(LinearLayout.VERTICAL);

            final TextView txt_Alert_Info = new TextView(mActivity.getContext());
            txt_Alert_Info.setTextColor(Color.WHITE);
            txt_Alert_Info.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            txt_Alert_Info.setText(Red_3_Strings.get_String_Divider(dDivider, mActivity.getContext()));
            TextView empty = new TextView(mActivity.getContext());


            final SeekBar seekBar = new SeekBar(mActivity.getContext());
            // A maximum of 30 with the +15 offset gives a choosable range of 15 to 45.
            seekBar.setMax(30);
            // A cached divider below 15, such as the initial 0, gives a negative progress. The
            // SeekBar clamps it to 0, so the dialog then opens at 15.
            seekBar.setProgress(dDivider - 15);
            alertview.addView(empty);
            alertview.addView(txt_Alert_Info);
            alertview.addView(new TextView(mActivity.getContext()));
            alertview.addView(new TextView(mActivity.getContext()));
            alertview.addView(seekBar);
            alertview.addView(new TextView(mActivity.getContext()));

            alert.setView(alertview);

            alert.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                // OK repeats the inline slider's logic: max speed first, then, if the value is at
                // or below dSpeedToDivide, a 200 ms pause and the divide command.
                send_MAX_SPEED_COMMAND(seekBar.getProgress() + 15);
                if (seekBar.getProgress() + 15 <= dSpeedToDivide) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    send_DIVIDE_SPEED_AT_COMMAND(10);
                }
            });

            // Cancel sends nothing.
            alert.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            });

            // This slider only updates the dialog's label; nothing is sent until OK is pressed.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_Alert_Info.setText(Red_3_Strings.get_String_Divider(progress + 15, mActivity.getContext()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            alert.show();


        }
    };
    private final View.OnClickListener btn_TuningTimer_Set_Value_Listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final AlertDialog.Builder alert = new AlertDialog.Builder(
                    new ContextThemeWrapper(mActivity.getContext(), R.style.AlertDialogCustom));
            LinearLayout alertview = new LinearLayout(mActivity.getContext());
            alertview.setOrientation(LinearLayout.VERTICAL);

            final TextView txt_Alert_Info = new TextView(mActivity.getContext());
            txt_Alert_Info.setTextColor(Color.WHITE);
            txt_Alert_Info.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            txt_Alert_Info.setText(Red_3_Strings.get_String_TuningTimer_Label(mActivity.getContext(), dTuningTimer));
            TextView empty = new TextView(mActivity.getContext());


            final SeekBar seekBar = new SeekBar(mActivity.getContext());
            // The timer slider runs 0 to 180. Values above 127 still keep their low eight bits
            // through the byte cast, so 180 arrives as the unsigned byte 180.
            seekBar.setMax(180);
            seekBar.setProgress(dTuningTimer);
            alertview.addView(empty);
            alertview.addView(txt_Alert_Info);
            alertview.addView(new TextView(mActivity.getContext()));
            alertview.addView(new TextView(mActivity.getContext()));
            alertview.addView(seekBar);
            alertview.addView(new TextView(mActivity.getContext()));

            alert.setView(alertview);

            alert.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                // Applies the same rule as the inline timer slider: anything below 10 is sent as
                // 0.
                if (seekBar.getProgress() < 10) {
                    send_TUNING_TIMER_COMMAND(0);
                } else
                    send_TUNING_TIMER_COMMAND(seekBar.getProgress());

            });

            alert.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            });

            // Off sends 0 whatever the slider shows.
            alert.setNeutralButton(getResources().getString(R.string.off), (dialog, which) -> {

                send_TUNING_TIMER_COMMAND(0);

            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_Alert_Info.setText(Red_3_Strings.get_String_TuningTimer_Label(mActivity.getContext(), progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            alert.show();
        }
    };

    private final View.OnClickListener btn_Divider_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each question button shows the help dialog that Red_2_Strings builds for the given
            // key string.
            Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_MaxSpeed").show();
        }
    };

    private final View.OnClickListener btn_Temporary_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Temporary").show();
        }
    };

    private final View.OnClickListener btn_Always_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Always").show();
        }
    };

    private final View.OnClickListener btn_TuningActivation_Light_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_TuningActivation_Light").show();
        }
    };

    private final View.OnClickListener btn_TuningTimer_Question_OnClick_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_TuningTimer").show();
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set first so other code can reach this fragment while its view is built.
        mInstance = this;
        // The cast requires the host to be Red_Shimano_2_0_Main; sends and labels depend on it.
        mActivity = (Red_Shimano_2_0_Main) getActivity();
        view = inflater.inflate(R.layout.red_shimano_2_tuning, container, false);
        // Must run before set_Database_Pakets, because the packet handlers write to the views it
        // binds.
        initControls();
        // Tells the activity that the page named Tuning has inflated.
        mActivity.onViewInflated("Tuning");
        // Replays stored packets when the activity was started for a saved module; otherwise it
        // does nothing.
        set_Database_Pakets();
        return view;
    }

    ///////////////////////////////
    // +-+-+-+-+-+-+-+-+-+-+-+-+-+
    // |M|e|t|h|o|d|s|:|)|
    // +-+-+-+-+-+-+-+-+-+-+-+-+-+
    ///////////////////////////////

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
        if (mInstance == this) {
            mInstance = null;
        }
    }


    /**
     * objects[0] is the int array and objects[1] the kind string. A null kind returns early, and
     * unknown kinds or first elements fall through with no effect. Within each kind, paket[0]
     * chooses the handler: data packets 1 and 5, settings packets 0 and 1.
     */
    public void set_Pakets(Object[] objects) {

        int[] paket = (int[]) objects[0];
        String module_name = (String) objects[1];
        if (module_name == null) {
            return;
        }
        if (module_name.equals("data_paket")) {
            if (paket[0] == 1) {
                set_Data_Paket_1(paket);
            }
            if (paket[0] == 5) {
                set_Data_Paket_5(paket);
            }
        }

        if (module_name.equals("settings_paket")) {
            if (paket[0] == 0) {
                set_Settings_Paket_0(paket);
            }
            if (paket[0] == 1) {
                set_Settings_Paket_1(paket);
            }
        }
    }

    /**
     * paket[1] feeds both the tuning status label and the Temporary buttons. paket[2] and paket[3]
     * become the timer counter, so 1 and 30 show "1 | 30". paket[4] sets the activation counter's
     * text and colour.
     */
    public void set_Data_Paket_5(int[] paket) {

        // TuningStatus Label Update
        setTuningStatusLabel(paket[1]);


        //Update Temporary Buttons
        setTemporary(paket[1]);

        //Update TuningTimer counter label
        set_TuningTimerLabel(paket[2], paket[3]);


        // Update TuningActivation counter
        txt_TuningActivation_Light_Counter.setTextColor(Red_3_Strings.get_Color_Counter(paket[4]));
        txt_TuningActivation_Light_Counter.setText(Red_3_Strings.get_String_Counter(getContext(), paket[4]));
    }

    /**
     * Accepted by set_Pakets, but nothing from this packet is shown on this page.
     */
    public void set_Data_Paket_1(int[] paket) {

    }

    private void set_Settings_Paket_0(int[] paket) {
        // Layout: paket[1] is Always, [5] divider, [7] light, [9] timer. The timer is cached
        // before set_Always runs, so that call already sees the new timer when it decides whether
        // the Always buttons are usable. set_TuningTimer then reapplies Always with the same
        // values.
        dTuningActivationLight = paket[7];
        dTuningTimer = paket[9];
        set_Always(paket[1]);
        set_Divider(paket[5]);
        txt_TuningActivation_Light_Label.setText(Red_3_Strings.get_String_For_Activation_Light(getContext(), paket[7]));
        set_TuningTimer(paket[9]);
    }

    private void set_Settings_Paket_1(int[] paket) {

        // copyOfRange excludes index 10, so elements 1 to 9 hold the name. The name is shown both
        // here and as the action bar title.
        txt_ModuleName_Status.setText(Basic_Methods.getStringFromCharArray(Arrays.copyOfRange(paket, 1, 10)));
        mActivity.getActionBar().setTitle(Basic_Methods.getStringFromCharArray(Arrays.copyOfRange(paket, 1, 10)));
    }


    public void set_ConnectionStatus(String connection_status, int color) {
        txt_Connection_Status.setText(connection_status);
        txt_Connection_Status.setTextColor(color);
    }


    /**
     * Joins hours and minutes with a bar, so 2 and 5 become "2 | 5".
     */
    public void set_TuningTimerLabel(int h, int min) {
        txt_TuningTimer_Counter_Label.setText(h + " | " + min);
    }

    /**
     * Caches the timer and then reapplies the Always state, because a nonzero timer locks the
     * Always buttons and 0 unlocks them.
     */
    public void set_TuningTimer(int i) {
        dTuningTimer = i;
        txt_TuningTimer_Label.setText(Red_3_Strings.get_String_TuningTimer_Label(mActivity.getContext(), i));

        set_Always(dAlways);

    }

    /**
     * 0 highlights Off; any other value highlights On.
     */
    public void setTemporary(int i) {
        dTemporary = i;
        if (i == 0) {
            Basic_Methods.setButtonActivated(btn_Temporary_Off);
            Basic_Methods.setButtonDeactivated(btn_Temporary_On);
        } else {
            Basic_Methods.setButtonDeactivated(btn_Temporary_Off);
            Basic_Methods.setButtonActivated(btn_Temporary_On);
        }

    }


    public void setTuningStatusLabel(int mode) {

        // 0 shows tuning off in red; any other value shows tuning on in green.
        if (mode == 0) {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_off));
            txt_Tuning_Status.setTextColor(Color.RED);
        } else {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_on));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }


    /**
     * With the timer at 0, both Always buttons are enabled, and 0 or 1 picks which is highlighted;
     * other values leave the highlight as it was. With a nonzero timer, both buttons are disabled
     * and grayed whatever i is. Because this enables the buttons, calling it after
     * disable_All_Controls makes the Always buttons usable again when the timer is 0.
     */
    public void set_Always(int i) {
        dAlways = i;
        if (dTuningTimer == 0) {
            btn_Always_Off.setEnabled(true);
            btn_Always_On.setEnabled(true);
            if (i == 0) {
                Basic_Methods.setButtonActivated(btn_Always_Off);
                Basic_Methods.setButtonDeactivated(btn_Always_On);
            } else if (i == 1) {
                Basic_Methods.setButtonDeactivated(btn_Always_Off);
                Basic_Methods.setButtonActivated(btn_Always_On);
            }
        } else {
            btn_Always_Off.setEnabled(false);
            btn_Always_On.setEnabled(false);
            Basic_Methods.setButtonGray(btn_Always_Off);
            Basic_Methods.setButtonGray(btn_Always_On);
        }

    }

    /**
     * Caches the divider for the dialog and shows its text without any offset, unlike the sliders.
     */
    public void set_Divider(int i) {
        dDivider = i;
        txt_Divider_Label.setText(Red_3_Strings.get_String_Divider(i, mActivity.getContext()));
    }




    /**
     * Hides the five help buttons; show_question_marks below restores them.
     */
    public void hide_question_marks() {
        btn_Divider_Question.setVisibility(View.GONE);
        btn_TuningTimer_Slider_Question.setVisibility(View.GONE);
        btn_Temporary_Question.setVisibility(View.GONE);
        btn_Always_Question.setVisibility(View.GONE);
        btn_TuningActivation_Light_Question.setVisibility(View.GONE);
    }

    public void show_question_marks() {
        btn_Divider_Question.setVisibility(View.VISIBLE);
        btn_TuningTimer_Slider_Question.setVisibility(View.VISIBLE);
        btn_Temporary_Question.setVisibility(View.VISIBLE);
        btn_Always_Question.setVisibility(View.VISIBLE);
        btn_TuningActivation_Light_Question.setVisibility(View.VISIBLE);
    }


    ///////////////////////////////
    // +-+-+-+-+-+-+-+-+-+-+-+-+-+
    // |B|L|E| |C|o|m|m|u|n|i|c|a|t|i|o|n|:|)|
    // +-+-+-+-+-+-+-+-+-+-+-+-+-+
    ///////////////////////////////

    private void TuningActivation() {
        // Only the light value varies; the turbo, walk and afterrun bytes are always sent as 0.
        send_TUNING_ACTIVATION_COMMAND(dTuningActivationLight, 0, 0, 0);
    }


    /**
     * All sends below share this layout: a leading command byte (4 here) and then the value, set
     * on the shared characteristic and written by the activity. The cast keeps only the low eight
     * bits, so a value must stay within 0 to 255 to arrive unchanged.
     */
    public void send_MAX_SPEED_COMMAND(int i) {
        byte[] paket = {(byte) 4, (byte) i};
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(paket);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }


    /**
     * Command byte 5, followed by the value.
     */
    private void send_DIVIDE_SPEED_AT_COMMAND(int i) {
        byte[] paket = {(byte) 5, (byte) i};
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(paket);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }

    /**
     * Command byte 18, followed by the timer value.
     */
    private void send_TUNING_TIMER_COMMAND(int i) {
        byte[] paket = {(byte) 18, (byte) i};
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(paket);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }

    /**
     * Five bytes: command 6, then light, turbo, walk and afterrun.
     */
    private void send_TUNING_ACTIVATION_COMMAND(int light, int modeturbo, int walk, int autoafterrun) {
        byte[] paket = {(byte) 6, (byte) light, (byte) modeturbo, (byte) walk, (byte) autoafterrun};
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(paket);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }


    /**
     * Command byte 0, followed by 1 for on or 0 for off.
     */
    private void send_ALWAYS_COMMAND(int i) {
        byte[] paket = {(byte) 0, (byte) i};
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(paket);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }

    /**
     * Command byte 1, followed by 1 for on or 0 for off.
     */
    private void send_TEMPORARY_COMMAND(int i) {
        byte[] paket = {(byte) 1, (byte) i};
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(paket);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }


    /**
     * Binds views from the inflated layout and wires the buttons to their listeners. The packet
     * handlers assume these fields are already set.
     */
    private void initControls() {

        txt_Divider_Label = view.findViewById(R.id.txt_Divider_Label);
        txt_TuningActivation_Light_Label = view.findViewById(R.id.txt_TuningActivation_Light_Label);
        txt_TuningActivation_Light_Counter = view.findViewById(R.id.txt_TuningActivation_Light_Counter);
        txt_VisibilityActivation_Light_Label =view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
        txt_TuningTimer_Label = view.findViewById(R.id.txt_TuningTimer_Label);
        txt_TuningTimer_Counter_Label = view.findViewById(R.id.txt_TuningTimer_Counter_Label);

        btn_Temporary_On = view.findViewById(R.id.btn_Temporary_On);
        btn_Temporary_Off = view.findViewById(R.id.btn_Temporary_Off);
        btn_Always_On = view.findViewById(R.id.btn_Always_On);
        btn_Always_Off = view.findViewById(R.id.btn_Always_Off);
        btn_TuningActivation_Light_Minus = view.findViewById(R.id.btn_TuningActivation_Light_Minus);
        btn_TuningActivation_Light_Plus = view.findViewById(R.id.btn_TuningActivation_Light_Plus);

        btn_Divider_Set_Value = view.findViewById(R.id.btn_Divider_Set_Value);
        btn_TuningTimer_Set_Value = view.findViewById(R.id.btn_TuningTimer_Set_Value);

        txt_Connection_Status = view.findViewById(R.id.txt_Connection_Status_Tuning);
        txt_ModuleName_Status = view.findViewById(R.id.txt_ModuleName_Status_Tuning);
        txt_Tuning_Status = view.findViewById(R.id.txt_Tuning_Status_Tuning);

        btn_Always_On.setOnClickListener(btn_AlwaysOn_Listener);
        btn_Always_Off.setOnClickListener(btn_AlwaysOff_Listener);
        btn_Temporary_On.setOnClickListener(btnTemporaryOnListener);
        btn_Temporary_Off.setOnClickListener(btnTemporaryOffListener);
        btn_TuningActivation_Light_Minus.setOnClickListener(btnTuningActivationLightMinusListener);
        btn_TuningActivation_Light_Plus.setOnClickListener(btnTuningActivationLightPlusListener);

        btn_Divider_Set_Value.setOnClickListener(btn_Divider_Set_Value_Listener);
        btn_TuningTimer_Set_Value.setOnClickListener(btn_TuningTimer_Set_Value_Listener);

        btn_Divider_Question = view.findViewById(R.id.btn_Divider_Question);
        btn_TuningTimer_Slider_Question = view.findViewById(R.id.btn_TuningTimer_Slider_Question);
        btn_Temporary_Question = view.findViewById(R.id.btn_Temporary_Question);
        btn_Always_Question = view.findViewById(R.id.btn_Always_Question);
        btn_TuningActivation_Light_Question = view.findViewById(R.id.btn_TuningActivation_Light_Question);

        btn_Divider_Question.setOnClickListener(btn_Divider_Question_OnClick_Listener);
        btn_TuningTimer_Slider_Question.setOnClickListener(btn_TuningTimer_Question_OnClick_Listener);
        btn_Temporary_Question.setOnClickListener(btn_Temporary_Question_OnClick_Listener);
        btn_Always_Question.setOnClickListener(btn_Always_Question_OnClick_Listener);
        btn_TuningActivation_Light_Question.setOnClickListener(btn_TuningActivation_Light_Question_OnClick_Listener);

        // The help buttons follow the saved visibility setting: true shows them, false hides them.
        if(Basic_Methods.load_QuestionMarks_Visibility(getContext())){
            show_question_marks();
        }else if(!Basic_Methods.load_QuestionMarks_Visibility(getContext())){
            hide_question_marks();
        }

    }


    private void set_Database_Pakets() {

        // The intent extra names a stored module; without it nothing is loaded here.
        String Module_Name = mActivity.getIntent().getStringExtra("com.mscaf.redped.MESSAGE");
        if (Module_Name != null) {

            Database_Module module = new Database_Filemanager(getContext()).get_module(Module_Name);

            ArrayList data_pakets = module.data_pakets;
            ArrayList settings_pakets = module.settings_pakets;

            // One array is reused for every call. set_Pakets reads both entries before returning,
            // so reusing it does not mix packets.
            Object[] objects = new Object[2];

            // Data packets are replayed before settings packets, so state from the settings
            // packets is applied last.
            for (int i = 0; i < module.data_pakets.size(); i++) {
                objects[0] = data_pakets.get(i);
                objects[1] = "data_paket";
                set_Pakets(objects);

            }


            for (int i = 0; i < module.settings_pakets.size(); i++) {
                objects[0] = settings_pakets.get(i);
                objects[1] = "settings_paket";
                set_Pakets(objects);
            }



            // Disabling has to follow the replay, because set_Always inside the replay re-enables
            // the Always buttons when the timer is 0. The connection label then shows the database
            // text in red.
            disable_All_Controls();

            set_ConnectionStatus(getResources().getText(R.string.database_big).toString(), Color.RED);

        }
    }

    /**
     * Disables every button that sends a command; the help buttons stay usable.
     */
    private void disable_All_Controls() {
        btn_Temporary_On.setEnabled(false);
        btn_Temporary_Off.setEnabled(false);
        btn_Always_On.setEnabled(false);
        btn_Always_Off.setEnabled(false);
        btn_TuningActivation_Light_Minus.setEnabled(false);
        btn_TuningActivation_Light_Plus.setEnabled(false);
        btn_Divider_Set_Value.setEnabled(false);
        btn_TuningTimer_Set_Value.setEnabled(false);
    }

}
