/*
 * Settings screen that shows values decoded from integer packets and sends setting changes to the
 * connected module as short byte commands. onCreateView inflates the layout, wires the controls in
 * initControls, and, when the host activity's intent names a stored module, replays that module's
 * saved packets through set_Pakets and disables the afterrun start/stop buttons. Incoming packets
 * are routed by type string and first int to setters that update labels and cache wheel size,
 * divider and divide-speed values in fields. The wheel size and divide-speed dialogs read those
 * cached fields as start positions and limits. Each send_ method fills READ_WRITE_NOTIFICATE_CHAR
 * with a command byte and parameters, then passes it to the activity's writeCharacteristic.
 */
package lordelin.red_shimano_2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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
 * The host activity must be Red_Shimano_2_0_Main, because onCreateView casts getActivity() to that
 * type; any other host throws ClassCastException there.
 */
public class Red_Shimano_2_0_Settings extends Fragment
{

    /**
     * Set in onCreateView and used afterwards for context, resources, the action bar title and
     * every characteristic write.
     */
    private Red_Shimano_2_0_Main mActivity;
    /**
     * Root of the inflated layout; initControls looks up all controls in it, so it must be
     * assigned before initControls runs.
     */
    View view;

    private final static String TAG = Red_Shimano_2_0_Settings.class.getSimpleName();
    /**
     * Static pointer to the fragment whose view was created last; it is cleared in onDestroy only
     * by that same instance.
     */
    public static Red_Shimano_2_0_Settings mInstance;

    private TextView txt_WheelSize_Label = null;
    private TextView txt_DivideSpeedAt_Label = null;
    public TextView txt_Connection_Status = null;
    public TextView txt_ModuleName_Status = null;
    public TextView txt_Tuning_Status = null;

    // Afterrun
    public TextView txt_Afterrun_Label = null;
    public TextView txt_Afterrun_Value = null;
    private Button btn_Afterrun_Start = null;
    private Button btn_Afterrun_Stop = null;
    private Button btn_Afterrun_Set_KM = null;

    // Setting Paket
    private Button btn_DivideSpeedAt_Set_Value = null;
    private Button btn_WheelSize_Set_Value = null;

    // Question Marks
    private Button btn_WheelSize_Question = null;
    private Button btn_DivideSpeedAt_Question = null;
    private Button btn_Afterrun_Status_Question = null;
    private Button btn_Afterrun_Set_KM_Question = null;

    /**
     * Sent as the third byte of both the afterrun start and afterrun stop commands.
     */
    private int dAfterrunAuto = 0;
    /**
     * Taken from index 5 of settings packet 0; the divide-speed dialog allows values up to this
     * plus 15.
     */
    private int dDivider = 0;
    /**
     * Taken from index 6 of settings packet 0 and used as the starting position of the
     * divide-speed seek bar.
     */
    private int dDivideSpeedAt = 0;
    /**
     * Taken from index 4 of settings packet 0 and used as the starting position of the wheel size
     * seek bar.
     */
    private int dWheelSize = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: view must exist before initControls looks up controls, and
        // set_Database_Pakets writes into those controls, so it must come after initControls.
        mInstance = this;
        mActivity = (Red_Shimano_2_0_Main) getActivity();
        view = inflater.inflate(R.layout.red_shimano_2_settings, container, false);
        initControls();
        mActivity.onViewInflated("Settings");
        set_Database_Pakets();
        return view;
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
        // An older instance destroyed after a newer one was created must not clear the newer
        // instance's pointer, hence the identity check.
        if (mInstance == this) {
            mInstance = null;
        }
    }

    /**
     * Expects array[0] to be an int[] whose first element is the packet id, and array[1] to be the
     * packet type string; other element types throw ClassCastException in the casts below.
     */
    public void set_Pakets(final Object[] array){

        final int[] ints = (int[])array[0];
        final String paket_typ = (String)array[1];

        // A null type returns before any dispatch; type strings or ids other than the four pairs
        // handled below are ignored without any change.
        if(paket_typ==null)return;


        if(paket_typ.equals("data_paket")) {
            // Data packet 1 updates the afterrun fields and data packet 5 the tuning label; for
            // example ints[0]==5 with ints[1]==0 shows the red tuning-off text.
            if(ints[0]==1) set_Data_Paket_1(ints);
            if(ints[0]==5) set_Data_Paket_5(ints);
        }
        if(paket_typ.equals("settings_paket")) {
            if(ints[0]==0) set_Settings_Paket_0(ints);
            if(ints[0]==1) set_Settings_Paket_1(ints);
        }
    }

    public void set_Data_Paket_1(int[] ints){
        // Indices 14 to 17 are formatted into the afterrun value text, and index 18 drives both
        // the afterrun label and which afterrun button is highlighted, so packet 1 needs at least
        // 19 ints.
        txt_Afterrun_Value.setText(Red_2_Strings.get_String_Afterrun_Value_Red_Shimano_2_0(ints[14],ints[15],ints[16], ints[17]));
        txt_Afterrun_Label.setText(Red_3_Strings.get_String_Afterrun_Label(ints[18], getContext()));
        // Keeps the Start/Stop highlighting in step with the state reported in the same packet.
        set_Afterrun_Button(ints[18]);
    }

    public void set_Data_Paket_5(int[] ints){
        // Only ints[1] is read; zero means off, anything else means on.
        setTuningStatusLabel(ints[1]);
    }



    // METHOD : set_Settings_Paket(int[] ints)
    // ##########################################################################################
    private void set_Settings_Paket_0(int[] ints)
    {
        // Wheel size and divide speed go through their setters so the labels refresh, while the
        // divider is only stored for the divide-speed limit check.
        this.set_WheelSize(ints[4]);
        this.dDivider = ints[5];
        this.set_SpeedToDivide(ints[6]);
    }
    // ##########################################################################################
    // ##########################################################################################
    private void set_Settings_Paket_1(int[] ints)
    {
        // copyOfRange(ints, 1, 10) takes indices 1 through 9, nine values, which are turned into
        // text; the same text is shown both in the status label and as the action bar title.
        txt_ModuleName_Status.setText(Basic_Methods.getStringFromCharArray(Arrays.copyOfRange(ints, 1, 10)));
        mActivity.getActionBar().setTitle(Basic_Methods.getStringFromCharArray(Arrays.copyOfRange(ints, 1, 10)));
    }
    // ##########################################################################################



    // METHOD : set_SpeedToDivide(int speed_to_divide)
    // ##########################################################################################
    public void set_SpeedToDivide(int speed_to_divide){
        // Caches the value for the dialog's seek bar start before refreshing the label.
        this.dDivideSpeedAt =  speed_to_divide;
        txt_DivideSpeedAt_Label.setText(Red_3_Strings.get_String_SpeedToDivide_Label(mActivity.getContext(), speed_to_divide));
    }
    // ##########################################################################################



    // METHOD : set_ConnectionStatus(String connectionStatus, int color)
    // ##########################################################################################
    public void set_ConnectionStatus(String connectionStatus, int color)
    {
        // Both text and color come from the caller; set_Database_Pakets uses this to show the
        // database text in red.
        txt_Connection_Status.setText(connectionStatus);
        txt_Connection_Status.setTextColor(color);
    }
    // ##########################################################################################


    // METHOD : set_Afterrun_Button(int auto)
    // ##########################################################################################
    public void set_Afterrun_Button(int auto)
    {
        // Only the value 1 highlights Start; 0 or any other value highlights Stop.
        if(auto==1){
            Basic_Methods.setButtonActivated(btn_Afterrun_Start);
            Basic_Methods.setButtonDeactivated(btn_Afterrun_Stop);
        }else{
            Basic_Methods.setButtonActivated(btn_Afterrun_Stop);
            Basic_Methods.setButtonDeactivated(btn_Afterrun_Start);
        }
    }
    // ##########################################################################################



    // Method  : setTuningStatusLabel(int tuning_start)
    // ##########################################################################################
    public void setTuningStatusLabel(int tuning_start)
    {
        // Only zero counts as off (red); any nonzero value shows the on text in green.
        if(tuning_start==0) {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_off));
            txt_Tuning_Status.setTextColor(Color.RED);
        }
        else {
            txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_on));
            txt_Tuning_Status.setTextColor(Color.GREEN);
        }
    }
    // ##########################################################################################


    // METHOD : set_WheelSize(int wheelsize)
    // ##########################################################################################
    public void set_WheelSize(int wheelsize)
    {
        this.dWheelSize = wheelsize;
        txt_WheelSize_Label.setText(Red_3_Strings.get_String_For_WheelSize(mActivity.getContext(), wheelsize));
    }
    // ##########################################################################################


    // METHOD : hide_question_marks()
    // ##########################################################################################
    public void hide_question_marks()
    {
        // Hides all four help buttons; GONE also frees their layout space, unlike INVISIBLE.
        btn_WheelSize_Question.setVisibility(View.GONE);
        btn_Afterrun_Status_Question.setVisibility(View.GONE);
        btn_Afterrun_Set_KM_Question.setVisibility(View.GONE);
        btn_DivideSpeedAt_Question.setVisibility(View.GONE);
    }
    // ##########################################################################################

    // METHOD : show_question_marks()
    // ##########################################################################################
    public void show_question_marks()
    {
        // Counterpart of hide_question_marks; initControls chooses between the two from the saved
        // preference.
        btn_WheelSize_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Status_Question.setVisibility(View.VISIBLE);
        btn_Afterrun_Set_KM_Question.setVisibility(View.VISIBLE);
        btn_DivideSpeedAt_Question.setVisibility(View.VISIBLE);
    }
    // ##########################################################################################

    // Listener : btn_Afterrun_Start_Listener
    // ##########################################################################################
    private final View.OnClickListener btn_Afterrun_Start_Listener = view -> send_AFTERRUN_COMMAND(0x92, dAfterrunAuto);
    // ##########################################################################################

    // Listener : btn_Afterrun_Stop_Listener
    // ##########################################################################################
    private final View.OnClickListener btn_Afterrun_Stop_Listener = view -> send_AFTERRUN_COMMAND(0x48, dAfterrunAuto);
    // ##########################################################################################


    // Listener : btn_Afterrun_Set_KM_Listener
    // ##########################################################################################
    private final View.OnClickListener btn_Afterrun_Set_KM_Listener = view -> {
        // Opens the km / max km/h dialog; nothing is sent until its OK button is pressed.
        show_Alert_Afterrun_Set_KM();
    };
    // ##########################################################################################

    // METHOD : show_Alert_Afterrun_Set_KM()
    // #################################################################### #########################
    public void show_Alert_Afterrun_Set_KM()
    {
        // Create new AlertDialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        // Get the layout inflater
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with a null parent because the dialog supplies its own container once setView
        // is called.
        final View customLayout = inflater.inflate(R.layout.dialog_afterrun_set_km, null);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(customLayout);

        // All parsing and sending happens in this OK handler, so cancelling the dialog sends
        // nothing.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // Both fields are looked up in customLayout, the view given to the dialog, not in
                // the fragment's view.
                EditText txt_km = (EditText) customLayout.findViewById(R.id.edittext_afterrun_km);
                EditText txt_max_kmh = (EditText) customLayout.findViewById(R.id.edittext_afterrun_max_kmh);

                String s_km = txt_km.getText().toString();
                String s_max_kmh = txt_max_kmh.getText().toString();

                // An empty km field counts as 0 and an empty max km/h field counts as 50. Text
                // that is not an int, such as a digit string beyond int range, sends nothing.
                if(s_km.length()==0) s_km="0";
                if(s_max_kmh.length()==0) s_max_kmh="50";

                int i_km;
                int i_max_kmh;
                try {
                    // If either field fails to parse, both are discarded and the dialog closes
                    // without sending.
                    i_km = Integer.parseInt(s_km);
                    i_max_kmh = Integer.parseInt(s_max_kmh);
                } catch (NumberFormatException e) {
                    return;
                }

                // Values are clamped before packing; for example 120 km becomes 100, max km/h 5
                // becomes 10 and 150 becomes 100.
                if(i_km > 100) i_km = 100;
                if(i_max_kmh <  10) i_max_kmh=10;
                if(i_max_kmh > 100) i_max_kmh=100;

                // Each value becomes one byte; the caps at 100 keep them below the signed byte
                // limit of 127.
                byte[] parameters = new byte[2];
                parameters[0] = (byte)i_km;
                parameters[1] = (byte)i_max_kmh;

                // The send method catches its own errors and shows a Toast, so this handler goes
                // on to hide the keyboard either way.
                send_BATTERY_CYCLES_COMMAND(parameters);

                // The km field's window token identifies the dialog window whose soft keyboard is
                // closed.
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(txt_km.getWindowToken(), 0);

            }
        });
        // The cancel handler is empty: pressing it only dismisses the dialog.
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }
    // ##########################################################################################


    // METHOD : send_BATTERY_CYCLES_COMMAND()
    // ##########################################################################################
    public void send_BATTERY_CYCLES_COMMAND(final byte[] parameters)
    {
        // Three-byte command: command byte 0x0E followed by the two parameter bytes; parameters
        // must hold at least two elements or indexing throws.
        final byte[] command = new byte[3];
        command[0] = (byte)(0x0E);
        command[1] = parameters[0];
        command[2] = parameters[1];;
        // Exceptions from setValue or writeCharacteristic are caught here and shown as a short
        // message. Unlike the other send_ methods, the caller gets no exception.
        try {
            // setValue must come before writeCharacteristic, because the write hands over the
            // characteristic with whatever value it currently holds.
            Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
            this.mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
        }catch(Exception e){
            // A failed write is reported only as a short Toast; no retry is made.
            Toast.makeText(getContext(), "Afterrun setting could not be sent", Toast.LENGTH_SHORT).show();
        }
    }
    // ##########################################################################################



    // #########################################################################################
    // Listener : Listener_OnSeekBarChange_WheelSize
    // #########################################################################################
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_WheelSize = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_WheelSize_Label.setText(Red_3_Strings.get_String_For_WheelSize(mActivity.getContext(), progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            send_WHEEL_SIZE_COMMAND(seekBar.getProgress() + 150);
        }
    };
    // ##########################################################################################

    // #########################################################################################
    // Listener : btn_WheelSize_Listener
    // #########################################################################################
    private final View.OnClickListener btn_WheelSize_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The custom style theme is applied by wrapping the activity context, so the dialog
            // uses it without changing the activity theme.
            final AlertDialog.Builder builder = new AlertDialog.Builder( new ContextThemeWrapper(mActivity.getContext(), R.style.AlertDialogCustom));
            LinearLayout layout = new LinearLayout(mActivity.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);

            // White, centered text showing the current wheel size, updated live while the seek bar
            // moves.
            final TextView txt_WheelSize = new TextView(mActivity.getContext());
            txt_WheelSize.setTextColor(Color.WHITE);
            txt_WheelSize.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txt_WheelSize.setText(Red_3_Strings.get_String_For_WheelSize(mActivity.getContext(), dWheelSize));

            final TextView txt_EmptyLine = new TextView(mActivity.getContext());

            final SeekBar seekbar = new SeekBar(mActivity.getContext());
            // Progress 0 to 100 maps to wheel size 150 to 250, because 150 is added whenever a
            // value is read back.
            seekbar.setMax(100);
            // Converts the cached size to a bar position, e.g. 210 becomes progress 60; SeekBar
            // clamps out-of-range values, so sizes below 150 start at 0.
            seekbar.setProgress(dWheelSize-150);

            // Blank TextViews act as vertical spacers around the label and seek bar in this
            // programmatic layout.
            layout.addView(txt_EmptyLine);
            layout.addView(txt_WheelSize);
            layout.addView(new TextView(mActivity.getContext()));
            layout.addView(new TextView(mActivity.getContext()));
            layout.addView(seekbar);
            layout.addView(new TextView(mActivity.getContext()));

            builder.setView(layout);

            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Sends the chosen size only on OK; dWheelSize itself is updated later, when a
                    // settings packet arrives through set_Settings_Paket_0.
                    send_WHEEL_SIZE_COMMAND(seekbar.getProgress() + 150);
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });

            // This listener only refreshes the dialog's own label; unlike the OK button, moving
            // the bar sends nothing.
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_WheelSize.setText(Red_3_Strings.get_String_For_WheelSize(mActivity.getContext(), progress + 150));
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            });


            builder.show();
        }
    };
    // #########################################################################################

    // METHOD : send_WHEEL_SIZE_COMMAND(int wheel_size)
    // #############################################################################################
    public void send_WHEEL_SIZE_COMMAND(int wheel_size)
    {
        // Two-byte command: command byte 0x03 then the wheel size.
        final byte[] sendBytes = new byte[2];
        sendBytes[0] = (byte)(0x03);
        // The cast keeps only the low 8 bits, so 250 is sent as the byte 0xFA, which reads as -6
        // when taken as a signed Java byte.
        sendBytes[1] = (byte)(wheel_size);
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(sendBytes);
        this.mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }
    // #############################################################################################

    // Listener : btn_WheelSize_Question_OnClick_Listener
    // #################################################################################################
    private final View.OnClickListener btn_WheelSize_Question_OnClick_Listener = view -> {
        // Each help button passes its own key string to
        // Red_2_Strings.Question_Alerts_Red_Shimano_2 and shows the dialog it returns.
        Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_WheelSize").show();
    };

    // Listener : btn_DivideSpeedAt_Question_OnClick_Listener
    // #################################################################################################
    private final View.OnClickListener btn_DivideSpeedAt_Question_OnClick_Listener = view -> {
        Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_DivideSpeedAt").show();
    };

    // Listener : btn_Afterrun_Manual_Question_OnClick_Listener
    // #################################################################################################
    private final View.OnClickListener btn_Afterrun_Manual_Question_OnClick_Listener = view -> {
        Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Afterrun_Manual").show();
    };

    private final View.OnClickListener btn_Afterrun_Set_KM_Question_Listener = view -> {
        Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Afterrun_Set_KM").show();
    };



    // #########################################################################################
    // Listener : Listener_OnSeekBarChange_DivideSpeedAt
    // #########################################################################################
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_DivideSpeedAt = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            txt_DivideSpeedAt_Label.setText(Red_3_Strings.get_String_For_DivideSpeedAt(getContext(), progress + Basic_Methods.SPEED_TO_DIVIDE_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if((seekBar.getProgress()+Basic_Methods.SPEED_TO_DIVIDE_MIN_VALUE)<=(dDivider +15)) {
                send_DIVIDE_SPEED_AT_COMMAND(seekBar.getProgress() + Basic_Methods.SPEED_TO_DIVIDE_MIN_VALUE);
            } else {
                send_DIVIDE_SPEED_AT_COMMAND(10);
            }
        }
    };
    // btn_DivideSpeedAt_Listener
    // #########################################################################################
    private final View.OnClickListener btn_DivideSpeedAt_Listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Built like the wheel size dialog, with a themed context and spacer TextViews around
            // a label and seek bar, plus a third reset button.
            AlertDialog.Builder builder = new AlertDialog.Builder( new ContextThemeWrapper(mActivity.getContext(), R.style.AlertDialogCustom));
            LinearLayout layout = new LinearLayout(mActivity.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            final TextView txt_SpeedToDivideAt = new TextView(mActivity.getContext());
            txt_SpeedToDivideAt.setTextColor(Color.WHITE);
            txt_SpeedToDivideAt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            txt_SpeedToDivideAt.setText(Red_3_Strings.get_String_For_DivideSpeedAt(mActivity.getContext(), dDivideSpeedAt));
            final TextView txt_EmptyLine = new TextView(mActivity.getContext());
            final SeekBar seekbar = new SeekBar(mActivity.getContext());
            // Max 14 gives fifteen positions, from SPEED_TO_DIVIDE_MIN_VALUE to
            // SPEED_TO_DIVIDE_MIN_VALUE plus 14.
            seekbar.setMax(14);
            // Converts the cached divide speed into a bar offset relative to the minimum.
            seekbar.setProgress(dDivideSpeedAt - Basic_Methods.SPEED_TO_DIVIDE_MIN_VALUE);
            layout.addView(txt_EmptyLine);
            layout.addView(txt_SpeedToDivideAt);
            layout.addView(new TextView(mActivity.getContext()));
            layout.addView(new TextView(mActivity.getContext()));
            layout.addView(seekbar);
            layout.addView(new TextView(mActivity.getContext()));
            builder.setView(layout);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The chosen value is sent only if it is at most dDivider + 15; otherwise 10
                    // is sent instead. For example with dDivider 10, a chosen 25 is sent as is,
                    // while 26 sends 10.
                    if((seekbar.getProgress()+Basic_Methods.SPEED_TO_DIVIDE_MIN_VALUE)<=(dDivider +15)) {
                        send_DIVIDE_SPEED_AT_COMMAND(seekbar.getProgress() + Basic_Methods.SPEED_TO_DIVIDE_MIN_VALUE);
                    } else {
                        send_DIVIDE_SPEED_AT_COMMAND(10);
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            // The neutral button skips the limit check and always sends the fixed value 22.
            builder.setNeutralButton(getResources().getString(R.string.reset), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    send_DIVIDE_SPEED_AT_COMMAND(22);
                }
            });
            // Updates only the dialog label while dragging; the value is sent by the OK or reset
            // button.
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    txt_SpeedToDivideAt.setText(Red_3_Strings.get_String_For_DivideSpeedAt(getContext(), progress + Basic_Methods.SPEED_TO_DIVIDE_MIN_VALUE));
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            });
            builder.show();
        }
    };
    // #############################################################################################
    private void send_DIVIDE_SPEED_AT_COMMAND(int speed_to_divide)
    {
        // Two-byte command: command byte 0x05 followed by the speed, truncated to its low 8 bits.
        final byte[] sendBytes = new byte[2];
        sendBytes[0] = (byte)(0x05);
        sendBytes[1] = (byte)(speed_to_divide);
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(sendBytes);
        this.mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }
    // ##########################################################################################
    private void send_AFTERRUN_COMMAND(int parameter_1, int parameter_2)
    {
        // Three-byte command: command byte 0x11, then both parameters truncated to 8 bits; Start
        // passes 0x92 and Stop 0x48 as the first parameter.
        final byte[] sendBytes = new byte[3];
        sendBytes[0] = (byte)(0x11);
        sendBytes[1] = (byte)(parameter_1);
        sendBytes[2] = (byte)(parameter_2);
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(sendBytes);
        this.mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }
    // ##########################################################################################

    // #############################################################################################
    // Init Class Controls
    // #############################################################################################
    private void initControls()
    {
        // All lookups read from view, so they assume the layout red_shimano_2_settings contains
        // these ids; a missing id leaves the field null and the setListener calls below throw.
        txt_WheelSize_Label = (TextView) view.findViewById(R.id.txt_WheelSize_Label);
        txt_DivideSpeedAt_Label = (TextView) view.findViewById(R.id.txt_DivideSpeedAt_Label);
        txt_Afterrun_Label = (TextView) view.findViewById(R.id.txt_Afterrun_Label);
        txt_Afterrun_Value = (TextView) view.findViewById(R.id.txt_Afterrun_Value);
        btn_Afterrun_Start = (Button) view.findViewById(R.id.btn_Start_Afterrun);
        btn_Afterrun_Stop = (Button) view.findViewById(R.id.btn_Stop_Afterrun);
        btn_Afterrun_Set_KM = (Button) view.findViewById(R.id.btn_Afterrun_Set_KM);
        btn_DivideSpeedAt_Set_Value = (Button) view.findViewById(R.id.btn_DivideSpeedAt_Set_Value);
        btn_WheelSize_Set_Value = (Button) view.findViewById(R.id.btn_WheelSize_Set_Value);
        txt_Connection_Status = (TextView) view.findViewById(R.id.txt_Connection_Status_Settings);
        txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status_Settings);
        txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status_Settings);

        // Set Listeners
        btn_Afterrun_Start.setOnClickListener(btn_Afterrun_Start_Listener);
        // Listeners are stored in final fields, so each button gets the same listener instance for
        // the fragment's lifetime.
        btn_Afterrun_Stop.setOnClickListener(btn_Afterrun_Stop_Listener);
        btn_Afterrun_Set_KM.setOnClickListener(btn_Afterrun_Set_KM_Listener);
        btn_DivideSpeedAt_Set_Value.setOnClickListener(btn_DivideSpeedAt_Listener);
        btn_WheelSize_Set_Value.setOnClickListener(btn_WheelSize_Listener);

        // Set common question marks
        btn_WheelSize_Question = (Button) view.findViewById(R.id.btn_WheelSize_Question);
        // The afterrun status help button is wired to the manual-afterrun help text.
        btn_Afterrun_Status_Question = (Button) view.findViewById(R.id.btn_Afterrun_Status_Question);
        btn_DivideSpeedAt_Question = (Button) view.findViewById(R.id.btn_DivideSpeedAt_Question);
        btn_Afterrun_Set_KM_Question = (Button) view.findViewById(R.id.btn_Afterrun_Set_KM_Question);
        btn_WheelSize_Question.setOnClickListener(btn_WheelSize_Question_OnClick_Listener);
        btn_Afterrun_Status_Question.setOnClickListener(btn_Afterrun_Manual_Question_OnClick_Listener);
        btn_DivideSpeedAt_Question.setOnClickListener(btn_DivideSpeedAt_Question_OnClick_Listener);
        btn_Afterrun_Set_KM_Question.setOnClickListener(btn_Afterrun_Set_KM_Question_Listener);

        // The saved preference decides the help buttons' starting visibility; the else-if tests
        // the opposite case, so normally one of the two branches runs.
        if(Basic_Methods.load_QuestionMarks_Visibility(getContext())) show_question_marks();
        else if(!Basic_Methods.load_QuestionMarks_Visibility(getContext())) hide_question_marks();
    }








    private void set_Database_Pakets(){
        // The intent extra holds the stored module's name; without it the fragment stays in live
        // mode and no database values are shown.
        final String module_name = mActivity.getIntent().getStringExtra("com.mscaf.redped.MESSAGE");

        // Returning here leaves all controls enabled and the connection label untouched.
        if(module_name==null) return;

        Database_Filemanager filemanager = new Database_Filemanager(getContext());
        // Loads the saved module whose data_pakets and settings_pakets lists are replayed below.
        Database_Module module = filemanager.get_module(module_name);

        final ArrayList data_pakets = module.data_pakets;
        final ArrayList settings_pakets = module.settings_pakets;

        // One array is reused for every packet; this works because set_Pakets reads both elements
        // right away and keeps no reference to the array.
        final Object[] objects = new Object[2];

        // Data packets are replayed first, then settings packets; each goes through the same
        // set_Pakets routing as live packets.
        for(int i=0; i<module.data_pakets.size(); i++){
            objects[0] = data_pakets.get(i);
            objects[1] = "data_paket";
            set_Pakets(objects);
        }

        // Each stored element must be an int[] whose first value is the packet id, as set_Pakets
        // expects.
        for(int i=0; i<module.settings_pakets.size(); i++){
            objects[0] = settings_pakets.get(i);
            objects[1] = "settings_paket";
            set_Pakets(objects);
        }

        // Database view: disable controls
        disable_All_Controls();
        // Shows the database text in red in the connection label, marking that the values come
        // from storage.
        set_ConnectionStatus(getResources().getText(R.string.database_big).toString(),Color.RED);
    }



    private void disable_All_Controls(){
        // Only the afterrun start and stop buttons are disabled; the other buttons and dialogs
        // stay usable in database view.
        btn_Afterrun_Start.setEnabled(false);
        btn_Afterrun_Stop.setEnabled(false);
    }



}
