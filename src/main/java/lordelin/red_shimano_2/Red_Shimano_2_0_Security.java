/*
 * Shows and edits a module's security settings over Bluetooth: visibility duration,
 * activation-light count, PIN and module name. Packets come in through set_Pakets, either from
 * outside via the static mInstance handle or replayed from a stored database module when the
 * fragment is created. The handlers update labels and cache dVisibility and
 * dVisibilityActivationLight. User actions build short byte commands whose first byte picks the
 * command, then put them on the shared READ_WRITE_NOTIFICATE_CHAR characteristic and write it
 * through the host activity. onCreateView must run first, because it binds every view and the
 * activity that the other methods use.
 */
package lordelin.red_shimano_2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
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

import androidx.fragment.app.Fragment;

import lordelin.ebt.R;
import lordelin.neu.Basic_Methods;
import lordelin.neu.Bluetooth_Service_Constants;
import lordelin.neu.Database_Filemanager;
import lordelin.neu.Database_Module;
import lordelin.neu.Red_2_Strings;
import lordelin.neu.Red_3_Strings;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class Red_Shimano_2_0_Security extends Fragment {

    private static final String TAG = "Red_Shimano_2_0_Security";

    /**
     * Static handle to the most recently created view, so incoming packets can be routed here. It
     * is replaced on every onCreateView and cleared when this fragment is destroyed.
     */
    public static Red_Shimano_2_0_Security mInstance = null;
    /**
     * Host activity, cast without a check, so the fragment only works inside Red_Shimano_2_0_Main;
     * it supplies resources, the intent, the system services and writeCharacteristic.
     */
    private Red_Shimano_2_0_Main mActivity;

    View view;

    public TextView txt_PIN_Value = null;
    private TextView txt_Visibility_Label = null;
    public  TextView txt_VisibilityActivation_Light_Label = null;
    public  TextView txt_VisibilityActivation_Light_Counter = null;
    public  TextView txt_Connection_Status = null;
    public  TextView txt_ModuleName_Status = null;
    public  TextView txt_Tuning_Status = null;
    public  TextView txt_Afterrun_Label = null;
    public  TextView txt_Afterrun_Value = null;

    private Button btn_SetModuleName = null;
    public  Button btn_VisibilityActivation_Light_Minus = null;
    public  Button btn_VisibilityActivation_Light_Plus = null;
    private Button btn_SetPin = null;
    private Button btn_Visibility_Question = null;
    private Button btn_VisibilityCombination_Light_Question = null;
    private Button btn_PIN_Question = null;
    private Button btn_ModuleName_Question = null;
    public  Button btn_Visibility_Set_Value = null;

    /**
     * Activation-light count from index 8 of settings packet 0; the plus and minus buttons keep it
     * within 0..20 by wrapping around.
     */
    private int dVisibilityActivationLight = 0;
    /**
     * Last visibility value from index 3 of settings packet 0; it sets the starting position of
     * the slider in the visibility dialog.
     */
    private int dVisibility = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mInstance = this;
        // Assigned before set_Database_Pakets runs, because replaying packets reads the intent and
        // resources through mActivity.
        mActivity = (Red_Shimano_2_0_Main) getActivity();

        view=inflater.inflate(R.layout.red_shimano_2_security, container, false);
        initControls();

        // Tells the host activity that the "Security" page now has its views.
        mActivity.onViewInflated("Security");
        // Must come after initControls, since replayed packets write straight into the TextViews
        // that initControls looks up.
        set_Database_Pakets();

        return view;
    }


    @Override
    public void onResume() {super.onResume();   }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points here, so a newer instance that has already
        // replaced it keeps its own handle.
        if (mInstance == this) {
            mInstance = null;
        }
    }


    /**
     * pakets[0] is an int array whose element 0 is the packet id, and pakets[1] is a marker
     * string. For example {[5, 1, …], "data_paket"} goes to set_Data_Paket_5. A null marker
     * returns early, and any id or marker not listed here is ignored.
     */
    public void set_Pakets(Object[] pakets){
        int[] paket = (int[]) pakets[0];
        String mark = (String)pakets[1];
        if(mark == null){
            return;
        }
        if(mark.equals("data_paket")){
            if((paket[0] == 1)){set_Data_Paket_1(paket);}
            if((paket[0] == 5)){
                                  set_Data_Paket_5(paket);}
        }
        if(mark.equals("settings_paket")){
            if((paket[0] == 0)){set_Settings_Paket_0(paket);};
            if((paket[0] == 1)){set_Settings_Paket_1(paket);}
        }
    }

    /**
     * Data packet 1 is accepted but changes nothing on this page.
     */
    public void set_Data_Paket_1(int[] paket){

    }

    /**
     * Index 1 holds the tuning flag and index 5 the counter, so the array needs at least six
     * elements; the counter's text and colour both come from Red_3_Strings.
     */
    public void set_Data_Paket_5(int[] paket){
                                                setTuningStatusLabel(paket[1]);
                                                txt_VisibilityActivation_Light_Counter.setText(Red_3_Strings.get_String_Counter(getContext(), paket[5]));
                                                txt_VisibilityActivation_Light_Counter.setTextColor(Red_3_Strings.get_Color_Counter(paket[5]));
    }

    /**
     * Reads index 8 for the activation-light count, index 3 for visibility and indices 10 to 13
     * for the four PIN values shown in the PIN label.
     */
    private void set_Settings_Paket_0(int[] paket){
                                                dVisibilityActivationLight = paket[8];
                                                set_Visibility(paket[3]);
                                                txt_VisibilityActivation_Light_Label.setText(Red_3_Strings.get_String_For_Activation_Light(getContext(), paket[8]));
                                                txt_PIN_Value.setText(Red_3_Strings.get_String_For_Pin(paket[10], paket[11], paket[12], paket[13]));
    }

    /**
     * copyOfRange(paket, 1, 10) takes indices 1 to 9 (the end is exclusive), which is nine
     * characters. That matches the nine-character limit of the name dialog and the nine name bytes
     * in send_MODULENAME_COMMAND. The same text goes to both the status label and the action bar
     * title.
     */
    private void set_Settings_Paket_1(int[] paket){
                                                    txt_ModuleName_Status.setText(Basic_Methods.getStringFromCharArray(Arrays
                                                            .copyOfRange(paket, 1, 10)));
                                                    mActivity.getActionBar().setTitle(Basic_Methods.getStringFromCharArray(Arrays
                                                            .copyOfRange(paket, 1, 10)));
    }

    public void set_ConnectionStatus(String text, int color){
                                                             txt_Connection_Status.setText(text);
                                                             txt_Connection_Status.setTextColor(color);
    }

    /**
     * 0 shows the "tuning off" text in red; any other value shows "tuning on" in green.
     */
    public void setTuningStatusLabel(int Tuning) {
        if(Tuning == 0){
                        txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_off));
                        txt_Tuning_Status.setTextColor(Color.RED);
                       }
        else           {
                        txt_Tuning_Status.setText(mActivity.getResources().getString(R.string.tuning_on));
                        txt_Tuning_Status.setTextColor(Color.GREEN);
                       }

    }

    /**
     * Stores the value so the visibility dialog later opens at the same position, then shows its
     * text form.
     */
    public void set_Visibility(int Visibility) {
        dVisibility = Visibility;
        txt_Visibility_Label.setText(Red_3_Strings.get_String_For_VisibilitySlider(mActivity.getContext(), Visibility));
    }

    /**
     * Hides the four help buttons; initControls chooses between this and show_question_marks from
     * a saved preference.
     */
    public void hide_question_marks(){
        btn_Visibility_Question.setVisibility(View.GONE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.GONE);
        btn_PIN_Question.setVisibility(View.GONE);
        btn_ModuleName_Question.setVisibility(View.GONE);
    }

    public void show_question_marks(){
        btn_Visibility_Question.setVisibility(View.VISIBLE);
        btn_VisibilityCombination_Light_Question.setVisibility(View.VISIBLE);
        btn_PIN_Question.setVisibility(View.VISIBLE);
        btn_ModuleName_Question.setVisibility(View.VISIBLE);
    }

    /**
     * Collects a PIN of up to six characters. Empty input is ignored, and both buttons close the
     * soft keyboard.
     */
    public void show_Alert_PIN(){
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getContext());
        dlgAlert.setTitle(getResources().getString(R.string.enter_pin));
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(6);

        final EditText input = new EditText(getContext());
        input.setFilters(FilterArray);
        // Input type 3 is the phone-number class, which can accept characters such as '+' or '#';
        // send_PIN_COMMAND drops any text that Integer.parseInt rejects without telling the user.
        input.setInputType(3);
        input.setRawInputType(Configuration.KEYBOARD_12KEY);
        dlgAlert.setView(input);

        dlgAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                if(input.getText().length() == 0){return;}
                                                    send_PIN_COMMAND(input.getText().toString());
                                                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);}
        });
        dlgAlert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);}
        });
        dlgAlert.show();
    }

    /**
     * Collects a module name limited to nine characters, the number of name bytes the name command
     * carries; empty input is ignored.
     */
    private void show_Alert_ModuleName(){
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(getContext());
        dlgAlert.setTitle(getResources().getString(R.string.enter_module_name));
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(9);
        final EditText input = new EditText(getContext());
        input.setFilters(FilterArray);
        dlgAlert.setView(input);

        dlgAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if(input.getText().length() == 0){return;}
                send_MODULENAME_COMMAND(input.getText().toString());
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);}
        });
        dlgAlert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(input.getWindowToken(), 0);}
        });
        dlgAlert.show();
    }

    /**
     * The label follows the slider while it is dragged, and a command is sent only when the touch
     * is released.
     */
    private final SeekBar.OnSeekBarChangeListener Listener_OnSeekBarChange_Visibility =
        new SeekBar.OnSeekBarChangeListener(){
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                                txt_Visibility_Label.setText(Red_3_Strings.get_String_For_VisibilitySlider(mActivity.getContext(), progress));
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar){
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar){
                // values below 5 are only sent once, after the warning has been shown
                if (seekBar.getProgress() < 5) {
                                        // The shown-warning flag is saved under this listener's
                                        // name. On the first release below 5, the warning dialog
                                        // appears and the value 5 is sent instead of the chosen
                                        // one. Once the flag is set, later releases below 5 send
                                        // nothing.
                                        if(!Basic_Methods.get_Alert_Shown_Flag("Listener_OnSeekBarChange_Visibility", getContext())){
                                                                    Red_3_Strings.Warning_Alerts(getContext(), "Listener_OnSeekBarChange_Visibility").show();
                                                                    Basic_Methods.set_Alert_Shown_Flag("Listener_OnSeekBarChange_Visibility", getContext());
                                                                    send_VISIBILITY_COMMAND(5);}
                                        } else {
                                                    // Values of 5 and above are sent unchanged.
                                                    send_VISIBILITY_COMMAND(seekBar.getProgress());
                }
        }
    };

    /**
     * Opens the module-name dialog; the command is sent from the dialog's OK button.
     */
    private final View.OnClickListener btn_SetModuleName_Listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                                    show_Alert_ModuleName();
        }
    };

    /**
     * Opens the PIN dialog; parsing and sending happen in its OK handler.
     */
    private final View.OnClickListener btnSetPINListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                                    show_Alert_PIN();
        }
    };

    private final View.OnClickListener btnVisibilityActivationLightPlusListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Increments with wrap-around: 19 becomes 20, and 20 becomes 0. Each press sends the
            // new count at once.
            if(dVisibilityActivationLight < 20){dVisibilityActivationLight += 1;}
                                else           {dVisibilityActivationLight = 0;}
                                                VisibilityActivation();
        }
    };

    private final View.OnClickListener btnVisibilityActivationLightMinusListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Decrements with wrap-around: 0 becomes 20.
            if(dVisibilityActivationLight > 0){dVisibilityActivationLight -= 1;}
                                    else      {dVisibilityActivationLight = 20;}
                                                VisibilityActivation();
        }
    };

    /**
     * Each help button opens a Red_2_Strings explanation dialog chosen by a key string.
     */
    private final View.OnClickListener btn_Visibility_Question_OnClick_Listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                                    Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_Visibility").show();
        }
    };

    private final View.OnClickListener btn_VisibilityCombination_Light_Question_OnClick_Listener= new View.OnClickListener() {
        public void onClick(View v) {
                                    Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(),
                                                                           "tap_Question_VisibilityCombination_Light").show();
        }
    };

    private final View.OnClickListener btn_PIN_Question_OnClick_Listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                                    Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_PIN").show();
        }
    };

    private final View.OnClickListener btn_ModuleName_Question_OnClick_Listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                                    Red_2_Strings.Question_Alerts_Red_Shimano_2(getContext(), "tap_Question_ModuleName").show();
        }
    };

    private final View.OnClickListener btn_Visibility_Set_Value_Listener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is built in code with the AlertDialogCustom style, holding a warning
            // line, a value label, a slider and spacer views.
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(new ContextThemeWrapper(mActivity.getContext(), R.style
                    .AlertDialogCustom));
            LinearLayout layout = new LinearLayout(mActivity.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);

            final TextView Visibility_Label = new TextView(mActivity.getContext());
            Visibility_Label.setTextColor(Color.WHITE);
            Visibility_Label.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            Visibility_Label.setText(Red_3_Strings.get_String_For_VisibilitySlider(mActivity.getContext(), dVisibility));

            final TextView Visibility_Warning = new TextView(mActivity.getContext());

            final SeekBar Visibility_SeekBar = new SeekBar(mActivity.getContext());
            // The slider's top value, 122, is the same value that the "permanent" neutral button
            // sends.
            Visibility_SeekBar.setMax(120+2);
            // Starts at the last visibility value reported by the module.
            Visibility_SeekBar.setProgress(dVisibility);

            // These empty TextViews only add vertical space above and below the slider.
            final TextView empty = new TextView(mActivity.getContext());
            final TextView empty2 = new TextView(mActivity.getContext());

            layout.addView(Visibility_Warning);
            layout.addView(Visibility_Label);
            layout.addView(empty);
            layout.addView(empty2);
            layout.addView(Visibility_SeekBar);
            layout.addView(new TextView(mActivity.getContext()));


            dlgAlert.setView(layout);

            dlgAlert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                                    // OK sends the slider's current position, including values
                                    // below 5; this path does not check the once-only warning
                                    // flag.
                                    public void onClick(DialogInterface dialog, int whichButton) {send_VISIBILITY_COMMAND(Visibility_SeekBar.getProgress());}
            });
            dlgAlert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                    }
            });
            dlgAlert.setNeutralButton(getResources().getString(R.string.permanent), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                                                    // Sends the slider maximum, 122, whatever the slider
                                                    // shows.
                                                    send_VISIBILITY_COMMAND(120+2);}
            });

            Visibility_SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
                                                Visibility_Label.setText(Red_3_Strings.get_String_For_VisibilitySlider(mActivity.getContext(), progress));

                                    // Values below 5 show a red warning above the label; 5 or more
                                    // clears it.
                                    if (progress < 5) {
                                                Visibility_Warning.setText(getResources().getString(R.string.warning_big)+"!");
                                                Visibility_Warning.setTextColor(Color.RED);
                                                }
                                    else if(progress >=5){Visibility_Warning.setText("");}
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar){
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar){
                    }
            });

            dlgAlert.show();
        }
    };

    /**
     * Only the first argument carries the count; the other three bytes of the command are always
     * zero.
     */
    private void VisibilityActivation() {
               send_VISIBILITY_ACTIVATION_COMMAND(dVisibilityActivationLight, 0, 0 , 0);
    }

    /**
     * Text that does not parse as an int returns without sending anything.
     */
    private void send_PIN_COMMAND(String PIN){
        int 		PIN_int;
        try {
            PIN_int = Integer.parseInt(PIN);
        } catch (NumberFormatException e) {
            return;
        }
        // ByteBuffer writes big-endian, so buffer[3] is the lowest byte.
        byte[] 		buffer = ByteBuffer.allocate(4).putInt(PIN_int).array();
        // PIN is sent little-endian
        byte[]		ausgabe = new byte[5];
        // Command byte 7. For example, PIN "1234" is 0x000004D2, so buffer is 00 00 04 D2 and the
        // output is [7, D2, 04, 00, 00].
        ausgabe[0] = 7;
        ausgabe[1] = buffer[3];
        ausgabe[2] = buffer[2];
        ausgabe[3] = buffer[1];
        ausgabe[4] = buffer[0];

        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ausgabe);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }

    /**
     * Command byte 2 plus a single value byte; the cast keeps the low 8 bits, so the slider range
     * of 0 to 122 fits unchanged.
     */
    private void send_VISIBILITY_COMMAND(int Visibility){
        byte[]		ausgabe = new byte[2];
        ausgabe[0] = 2;
        ausgabe[1] = (byte)Visibility;
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ausgabe);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }

    /**
     * Command byte 8 followed by the first nine characters. Each char is cast to a byte, keeping
     * only its low 8 bits. For example, "Bike" becomes [8, 'B', 'i', 'k', 'e', 0, 0, 0, 0, 0].
     */
    private void send_MODULENAME_COMMAND(String ModuleName){

        byte[]		ModuleName_Byte = new byte[16];
        // Names longer than 16 characters would overrun the buffer; the dialog's nine-character
        // filter keeps input below that.
        if (ModuleName.length() > 0) {for(int i = 0; i < ModuleName.length(); i++){ModuleName_Byte[i] = (byte)ModuleName.charAt(i);}}
        for (int i = ModuleName.length(); i <= 15; i++) //set not used chars to 0
        {ModuleName_Byte[i] = 0;}

        byte[]		ausgabe = new byte[10];
        ausgabe[0] = 8;
        ausgabe[1] = ModuleName_Byte[0];
        ausgabe[2] = ModuleName_Byte[1];
        ausgabe[3] = ModuleName_Byte[2];
        ausgabe[4] = ModuleName_Byte[3];
        ausgabe[5] = ModuleName_Byte[4];
        ausgabe[6] = ModuleName_Byte[5];
        ausgabe[7] = ModuleName_Byte[6];
        ausgabe[8] = ModuleName_Byte[7];
        ausgabe[9] = ModuleName_Byte[8];

        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ausgabe);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);

    }

    /**
     * Command byte 15 followed by four value bytes, each cut to its low 8 bits.
     */
    private void send_VISIBILITY_ACTIVATION_COMMAND(int byte1, int byte2, int byte3, int byte4){
        byte[]		ausgabe = new byte[5];
        ausgabe[0] = 15;
        ausgabe[1] = (byte)byte1;
        ausgabe[2] = (byte)byte2;
        ausgabe[3] = (byte)byte3;
        ausgabe[4] = (byte)byte4;
        Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ausgabe);
        mActivity.writeCharacteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR);
    }

    private void initControls() {
            // Every id looked up here must exist in red_shimano_2_security, because the buttons
            // are used without null checks right after.
            txt_Visibility_Label = (TextView) view.findViewById(R.id.txt_Visibility_Label);
            txt_VisibilityActivation_Light_Label = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Label);
            txt_VisibilityActivation_Light_Counter = (TextView) view.findViewById(R.id.txt_VisibilityActivation_Light_Counter);
            txt_Afterrun_Label = (TextView) view.findViewById(R.id.txt_Afterrun_Label);

            txt_PIN_Value = (TextView) view.findViewById(R.id.txt_PIN_Value);
            txt_Afterrun_Value = (TextView) view.findViewById(R.id.txt_Afterrun_Value);

            btn_SetModuleName = (Button) view.findViewById(R.id.btn_SetModuleName);
            btn_VisibilityActivation_Light_Minus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Minus);
            btn_VisibilityActivation_Light_Plus = (Button) view.findViewById(R.id.btn_VisibilityActivation_Light_Plus);
            btn_SetPin = (Button) view.findViewById(R.id.btn_SetPin);
            btn_Visibility_Set_Value = (Button) view.findViewById(R.id.btn_Visibility_Set_Value);

            txt_Connection_Status = (TextView) view.findViewById(R.id.txt_Connection_Status_Security);
            txt_ModuleName_Status = (TextView) view.findViewById(R.id.txt_ModuleName_Status_Security);
            txt_Tuning_Status = (TextView) view.findViewById(R.id.txt_Tuning_Status_Security);

            btn_SetModuleName.setOnClickListener(btn_SetModuleName_Listener);
            btn_VisibilityActivation_Light_Minus.setOnClickListener(btnVisibilityActivationLightMinusListener);
            btn_VisibilityActivation_Light_Plus.setOnClickListener(btnVisibilityActivationLightPlusListener);
            btn_SetPin.setOnClickListener(btnSetPINListener);
            btn_Visibility_Set_Value.setOnClickListener(btn_Visibility_Set_Value_Listener);

            btn_Visibility_Question = (Button) (view.findViewById(R.id.btn_Visibility_Question));
            btn_VisibilityCombination_Light_Question = (Button) (view.findViewById(R.id.btn_VisibilityCombination_Light_Question));
            btn_PIN_Question = (Button) (view.findViewById(R.id.btn_PIN_Question));
            btn_ModuleName_Question = (Button) (view.findViewById(R.id.btn_ModuleName_Question));

            btn_Visibility_Question.setOnClickListener(btn_Visibility_Question_OnClick_Listener);
            btn_VisibilityCombination_Light_Question.setOnClickListener(btn_VisibilityCombination_Light_Question_OnClick_Listener);
            btn_PIN_Question.setOnClickListener(btn_PIN_Question_OnClick_Listener);
            btn_ModuleName_Question.setOnClickListener(btn_ModuleName_Question_OnClick_Listener);

            // The saved preference decides whether the help buttons are shown or hidden.
            if(Basic_Methods.load_QuestionMarks_Visibility(getContext())){show_question_marks();}
            else if(!Basic_Methods.load_QuestionMarks_Visibility(getContext())){hide_question_marks();}
    }

    private void set_Database_Pakets(){
        // The intent extra names a stored module. Null means a live device, in which case nothing
        // is replayed and the controls stay enabled.
        String database_name = mActivity.getIntent().getStringExtra("com.mscaf.redped.MESSAGE");
        if(database_name != null) {
            Database_Filemanager mDatabase_Filemanager = new Database_Filemanager(getContext());
            Database_Module mDatabase_Module = mDatabase_Filemanager.get_module(database_name);
            ArrayList data_pakets = mDatabase_Module.data_pakets;
            ArrayList settings_pakets = mDatabase_Module.settings_pakets;
            // One array is reused for every call; this works because set_Pakets reads both slots
            // at once and keeps no reference to the array.
            Object[] temp_pakets = new Object[2];
            // All data packets are replayed before the settings packets, so for each group the
            // later packets overwrite the labels set by earlier ones.
            for (int i = 0; i < mDatabase_Module.data_pakets.size(); i++) {
                temp_pakets[0] = data_pakets.get(i);
                temp_pakets[1] = "data_paket";
                set_Pakets(temp_pakets);
            }

            for (int i = 0; i < mDatabase_Module.settings_pakets.size(); i++) {
                temp_pakets[0] = settings_pakets.get(i);
                temp_pakets[1] = "settings_paket";
                set_Pakets(temp_pakets);
            }
            // After the replay, the editing buttons are disabled and the connection status shows
            // the database label in red.
            disable_All_Controls();
            set_ConnectionStatus(getResources().getText(R.string.database_big).toString(), Color.RED);
        }
    }

    /**
     * Disables the module-name, PIN, activation-light and visibility buttons while stored data is shown.
     */
    private void disable_All_Controls(){
        btn_SetModuleName.setEnabled(false);
        btn_VisibilityActivation_Light_Minus.setEnabled(false);
        btn_VisibilityActivation_Light_Plus.setEnabled(false);
        btn_SetPin.setEnabled(false);
        btn_Visibility_Set_Value.setEnabled(false);
    }

}
