/*
 * Runs a live dashboard and settings screen for a Bluetooth LE controller. Once the service is
 * discovered, it turns on notifications for two characteristics and reads the settings one.
 * onDataAvailable then decodes incoming frames into text views and into shared d-prefixed snapshot
 * fields. Notification frames are told apart by their first byte (1, 2 or 3), and the settings
 * characteristic carries a fixed byte layout that is applied to sliders and tuning buttons.
 * Clicks, long clicks, slider releases and a dialog build short packets, led by a command byte,
 * and write them to that settings characteristic. The characteristic handles, some views and flags
 * such as dTemporary are Constants statics, so they are state shared beyond this screen.
 */
package lordelin.blackplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

import static lordelin.ebt.Constants.*;


/**
 * Inherits getBleService from BleServiceBindingActivity, which also calls back into
 * onServiceDiscovered and onDataAvailable.
 */
public class BPP_Giant_1_0_easy extends BleServiceBindingActivity {
    private static final String TAG = BPP_Giant_1_0_easy.class.getSimpleName();
    // View related

    private boolean controlsInitialised = false;
    /**
     * Both flags start false and are only set true, by onCreate and onServiceDiscovered.
     * onDataAvailable drops every frame until both are true, so no view or characteristic handle
     * is used before it is assigned.
     */
    private boolean serviceInitialised = false;


    // Data
    private Context mContext;

    // ********************************************************************************************
    // Lifecycle
    // ********************************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initControls looks views up by id.
        setContentView(R.layout.bpp_giant_1_0_easy);

        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this window is visible, so the live readings stay on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Stored so the anonymous listeners and dialogs can get the activity as a Context through
        // getContext.
        mContext = this;

        initControls();
        // Set only after every view is looked up and wired, because onDataAvailable checks this
        // flag before writing to views.
        controlsInitialised = true;

    }

    /**
     * Returns the activity stored in onCreate, or null if called before onCreate ran.
     */
    public Context getContext() {
        return mContext;
    }


    // ********************************************************************************************
    // Service interaction
    // ********************************************************************************************

    @Override
    public void onServiceDiscovered() { // Читаем значения что хранятся в Контролере

        // If the expected service is absent, nothing is enabled and serviceInitialised stays
        // false, so onDataAvailable keeps ignoring this device's data.
        if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null) return;

        // Both handles go into Constants statics that most command listeners below null-check
        // before writing.
        Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
        Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

        // Notifications are switched on for both characteristics, and their frames are decoded in
        // onDataAvailable.
        getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
        getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);
        // An initial read of the settings characteristic fetches the stored configuration, which
        // the READ_WRITE branch of onDataAvailable decodes.
        getBleService().getBleManager().readCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        // Set last, after both handles are assigned, so frames are decoded only once the handles
        // are in place.
        serviceInitialised = true;
    }

    @Override //Хавает данные из контролера или точнее запись в массив data byte
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        // Frames that arrive before the views exist or before the characteristics are resolved are
        // dropped, not queued.
        if (!controlsInitialised) return;

        if(!serviceInitialised) return;

        // Java bytes are signed, so each one is widened to an unsigned 0..255 int. For example,
        // byte 0xC8 reads as -56 and becomes -56 + 256 = 200.
        int rawvalues[] = new int[data.length];

        for (int i = 0; i < rawvalues.length; i++) {
            rawvalues[i] = data[i];
            if (rawvalues[i] < 0) {
                rawvalues[i] = rawvalues[i] + 256;
            }
        }


        // The uuid argument is compared with each characteristic UUID to pick the decoding branch.
        // For the notification characteristic, the first byte selects one of three frame layouts,
        // and every layout reads indices up to 19, so a frame needs at least 20 bytes.
        if (uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString())) {
            // Frame type 1 carries speeds, distances, duration, cadence and torque. The three
            // speed helpers get the signed bytes from data, while cadence and torque use the
            // widened values.
            if (rawvalues[0] == 0x01) { // New data available
                txtAverageSpeed.setText(getStringForAverageSpeed(data[1]));
                txtCurrentSpeed.setText(getStringForCurrentSpeed(data[2]));
                txtMaxSpeed.setText(getStringForMaxeSpeed(data[3]));
                // Distances are four-byte groups at 4..7 and 8..11, passed to getInt32FromBytes in
                // the order received.
                txtTotalDistance.setText(getStringForTotalDistanceGreenPed(getInt32FromBytes(new byte[]{data[4], data[5], data[6], data[7]})));
                txtDistance.setText(getStringForDistance(getInt32FromBytes(new byte[]{data[8], data[9], data[10], data[11]})));
                // Duration occupies only bytes 12 and 13, so the array is padded with two zero
                // bytes to reach the four bytes getInt32FromBytes takes.
                txtDuration.setText(getStringForDuration3(getContext(), getInt32FromBytes(new byte[]{data[12], data[13], 0, 0})));
                txtCurrentRPM.setText(Integer.toString(rawvalues[14]));
                txtCurrentTorque.setText(Constants.getStringForTorque(rawvalues[17]));

                // The snapshot fields copy the formatted text back from the views, so they hold
                // exactly what is displayed. Average and maximum cadence and torque (bytes 15, 16,
                // 18, 19) go only into snapshots, not onto the screen.
                dAverageSpeed = txtAverageSpeed.getText().toString();
                dCurrentSpeed = txtCurrentSpeed.getText().toString();
                dMaxSpeed = txtMaxSpeed.getText().toString();
                dTotalDistance = txtTotalDistance.getText().toString();
                dDistance = txtDistance.getText().toString();
                dDuration = txtDuration.getText().toString();
                dCurrentRPM = txtCurrentRPM.getText().toString();
                dAverageRPM = Integer.toString(rawvalues[15]);
                dMaxRPM = Integer.toString(rawvalues[16]);

                dCurrentTorque = txtCurrentTorque.getText().toString();
                dAverageTorque = Constants.getStringForTorque(rawvalues[18]);
                dMaxTorque = Constants.getStringForTorque(rawvalues[19]);

                // Keeps the unformatted duration number next to its formatted text.
                dDurationRAW = String.valueOf(getInt32FromBytes(new byte[]{data[12], data[13], 0, 0}));

                // Marks the snapshot with this module type whenever a type-1 frame arrives.
                dModulTyp = MODUL_BLACKPED_PLUS_GIANT_FW_1_0;
            }

            // Frame type 2 carries mode, battery, range and power. Byte 2 here only colours the
            // current-speed text; the speed value itself comes from type-1 frames.
            if (rawvalues[0] == 0x02) { // New data available

                txtMode.setText(Constants.getStringForModeGiantCan(rawvalues[1]));
                txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(rawvalues[2]));
                txtBattery.setText(Integer.toString(rawvalues[3]));
                txtBRange.setText(Constants.getStringForBRange(rawvalues[7]));
                // Power values are 16-bit little-endian pairs: bytes 0x2C, 0x01 give 44 + 1 * 256
                // = 300 before formatting.
                txtCurrentUserPWR.setText(getStringForUserPWRBosch(rawvalues[8] + (rawvalues[9] * 256)));
                txtCurrentMotorPWR.setText(getStringForMotorPWRBosch(rawvalues[14] + (rawvalues[15] * 256)));


                dMode = txtMode.getText().toString();
                dBattery = txtBattery.getText().toString();
                dBRange = txtBRange.getText().toString();
                // Current, average and maximum user and motor power come from consecutive pairs,
                // 8-9 through 18-19. Only the two current values are also displayed.
                dCurrentUserPWR = Constants.getStringForUserPWRBosch(rawvalues[8] + (rawvalues[9] * 256));
                dAverageUserPWR = Constants.getStringForUserPWRBosch(rawvalues[10] + (rawvalues[11] * 256));
                dMaxUserPWR = Constants.getStringForUserPWRBosch(rawvalues[12] + (rawvalues[13] * 256));
                dCurrentMotorPWR = Constants.getStringForMotorPWRBosch(rawvalues[14] + (rawvalues[15] * 256));
                dAverageMotorPWR = Constants.getStringForMotorPWRBosch(rawvalues[16] + (rawvalues[17] * 256));
                dMaxMotorPWR = Constants.getStringForMotorPWRBosch(rawvalues[18] + (rawvalues[19] * 256));

            }

            // Frame type 3 carries energy, calories, battery cycles and the two tuning states.
            // Bytes 5..8 hold calories as a four-byte group, and bytes 9-10 hold battery cycles
            // low byte first.
            if (rawvalues[0] == 0x03) { // New data available

                txtKCAL.setText(getStringForKCAL(getInt32FromBytes(new byte[]{data[5], data[6], data[7], data[8]})));
                txtBatteryCycles.setText(getStringForBatteryCycles(rawvalues[9] + (rawvalues[10] * 256)));
                // setAlways and setTemporary update the toggles and also store dAlways and
                // dTemporary, which the click listeners read to decide which value to send next.
                setAlways(rawvalues[18]);
                setTemporary(rawvalues[19]);

                // Energy-per-distance values are little-endian pairs at 1-2 and 3-4. Like the
                // battery-per-distance bytes 11 and 12, they are kept only as snapshots.
                dCurrentWhPerKM = getStringForWhPerKM(rawvalues[1] + (256 * rawvalues[2]));
                dAverageWhPerKM = getStringForWhPerKM(rawvalues[3] + (256 * rawvalues[4]));
                dKCAL = txtKCAL.getText().toString();
                dBatteryCycles = txtBatteryCycles.getText().toString();

                dCurrentBattPerKM = getStringForAverageBattPerKM(rawvalues[11]);

                dAverageBattPerKM = getStringForAverageBattPerKM(rawvalues[12]);
                dAlways = rawvalues[18];
                dTemporary = rawvalues[19];

            }

        }

        // The settings layout: byte 0 is visibility, 1 wheel size, 2 divider, 3 speed to divide,
        // 4..6 the walk, light and turbo multipliers, and 11..19 the module name.
        if (uuid.equals(READ_WRITE_NOTIFICATE_UUID.toString())) {

            // Only the divider slider and the tuning buttons are refreshed from these bytes; the
            // other values are stored without touching any view.
            setDivider(rawvalues[2]);
            setTuningActivationButtons(rawvalues[4], rawvalues[5], rawvalues[6]);

            // Nur Daten abgreifen ohne gleich Views zu setzen:
            dVisibility = rawvalues[0];
            dWheelSize = rawvalues[1];
            dDivider = rawvalues[2];
            dSpeedToDivide = rawvalues[3];

            dWalkMultiplikator = rawvalues[4];
            dLightMultiplikator = rawvalues[5];
            dModeTurboMultiplikator = rawvalues[6];

            // copyOfRange(11, 20) takes nine values, matching the nine name bytes that
            // mBtnSendModuleNameClickListener writes after command byte 0x08.
            dModuleName = getStringFromCharArray(Arrays.copyOfRange(rawvalues, 11, 20));
        }
    }


    // ********************************************************************************************
    // UI
    // ********************************************************************************************

    private View.OnClickListener mTextViewPinCodeClickListener = new View.OnClickListener() {
        // Makes the PIN field editable again; mBtnSendPinListener turns its focusability off after
        // sending.
        @Override
        public void onClick(View v) {
            Constants.txtPin.setFocusableInTouchMode(true);
            Constants.txtPin.setFocusable(true);
        }
    };

    private View.OnClickListener mTextViewModuleNameClickListener = new View.OnClickListener() {
        // Makes the module-name field editable again after mBtnSendModuleNameClickListener locked
        // it.
        @Override
        public void onClick(View v) {
            Constants.txtModuleName.setFocusableInTouchMode(true);
            Constants.txtModuleName.setFocusable(true);
        }
    };

    /**
     * Long-pressing the current speed writes an empty value to the settings characteristic, and a
     * missing handle is ignored. Returning true consumes the long press in both cases, so no
     * ordinary click follows.
     */
    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };


    /**
     * Same empty write as the speed long-press, started from the duration view.
     */
    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };


    /**
     * Same empty write, started from the average-speed view.
     */
    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Same empty write, started from the maximum-speed view.
     */
    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Same empty write, started from the trip-distance view.
     */
    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    // Gesamtkilometer eingeben und senden
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        // Opens a numeric input dialog. Only the OK button sends anything; Cancel does nothing and
        // the dialog closes.
        @Override
        public boolean onLongClick(View v) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

            final EditText input = new EditText(getContext());
            // The number input type limits typing to digits, but the parsing below still rejects
            // text that is not an integer.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);

            alertDialogBuilder.setView(input);
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The handle is checked when OK is pressed, not when the dialog opened.
                    if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
                    Editable value = input.getText();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard before the value is processed.
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);


                    int GesamtKilometerInput;
                    try {
                        // Empty or non-numeric text, or a number beyond int range, throws
                        // NumberFormatException and nothing is sent.
                        GesamtKilometerInput = Integer.parseInt(value.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Only 0..65535 is accepted, because the packet carries two bytes.
                    if (GesamtKilometerInput > 65535) return;
                    if (GesamtKilometerInput < 0) return;
                    // ByteBuffer writes big-endian, so index 3 is the low byte and index 2 the
                    // next one, and the packet sends them low byte first. For example, 1000 =
                    // 0x03E8 gives {0, 0, 0x03, 0xE8} and sends {0x0A, 0xE8, 0x03}.
                    byte[] GesamtKilometerByte = ByteBuffer.allocate(4).putInt(GesamtKilometerInput).array();
                    byte[] SendData;
                    SendData = new byte[]{0x0A, GesamtKilometerByte[3], GesamtKilometerByte[2]};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(SendData);
                    BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
                }
            });
            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
            return true;
        }
    };

    /**
     * Asks for the temporary state to flip by sending 0x01 followed by the opposite of the last
     * reported dTemporary. dTemporary changes only when a type-3 frame reports the new state, so
     * repeated taps before that send the same request.
     */
    private View.OnClickListener mTemporaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Any non-zero stored state asks for 0x00.
            if (Constants.dTemporary == 0) {
                READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x01, 0x01});
            } else {
                READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x01, 0x00});
            }

            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }
    };

    /**
     * Same scheme for the always state, with leading byte 0x00 and the choice based on dAlways.
     */
    private View.OnClickListener mAlwaysClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            if (Constants.dAlways == 0) {
                READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x00, 0x01});
            } else {
                READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x00, 0x00});
            }


            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }
    };

    /**
     * Long-pressing battery cycles sends a fixed three-byte packet once the handle is known.
     */
    private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x0E, 0x01, 0x00}); // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };


//################################################### Ab hier dann kommen die EIngabefelder bzw. Views ###################################

    //EditText PIN:
    private View.OnClickListener mBtnSendPinListener = new View.OnClickListener() {
        // Sends the PIN as command 0x07 followed by four bytes, low byte first.
        @Override
        public void onClick(View v) {
            byte[] PinData = new byte[4];
            byte[] PinInt = new byte[4];
            byte[] SendData;
            try {

                // Parse failures, including empty or non-numeric text, are swallowed and leave
                // PinInt all zero, so a zero PIN is sent.
                PinInt = ByteBuffer.allocate(4).putInt(Integer.parseInt(Constants.txtPin.getText().toString())).array();

            } catch (Exception e) {
            }

            if (Constants.txtPin.getText().length() > 0) {
                // The big-endian ByteBuffer result is reversed into little-endian order: 123456 =
                // 0x0001E240 becomes PinData {0x40, 0xE2, 0x01, 0x00}.
                PinData[3] = PinInt[0];
            }

            PinData[2] = PinInt[1];
            PinData[1] = PinInt[2];
            PinData[0] = PinInt[3];

            // Locks the send button in its checked state and makes the field read-only. setPin
            // re-enables the button only after the setPin flag set here is true.
            Constants.btnSendPin.setEnabled(false);
            Constants.btnSendPin.setChecked(true);
            Constants.txtPin.setFocusableInTouchMode(false);
            Constants.txtPin.setFocusable(false);
            Constants.setPin = true;

            SendData = new byte[]{0x07, PinData[0], PinData[1], PinData[2], PinData[3]};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(SendData);
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    //EditText MODUL Name:
    private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each character is cast to a byte, keeping only its low eight bits, into a 16-byte
            // buffer; positions past the text length stay zero.
            byte[] ModuleNameData = new byte[16];
            byte[] SendData;
            if (Constants.txtModuleName.getText().length() > 0) {
                for (int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++) {
                    ModuleNameData[i] = (byte) Constants.txtModuleName.getText().charAt(i);
                }
            }
            for (int i = Constants.txtModuleName.getText().length(); i <= 15; i++) {
                ModuleNameData[i] = 0;
            }

            Constants.btnSendModuleName.setEnabled(false);
            Constants.btnSendModuleName.setEnabled(true);

            // Lets setModuleName re-enable the send button later.
            Constants.setModuleName = true;
            Constants.txtModuleName.setFocusableInTouchMode(false);
            Constants.txtModuleName.setFocusable(false);
            // The packet is command 0x08 followed by the first nine buffer bytes, so a name longer
            // than nine characters is cut to nine.
            SendData = new byte[]{0x08, ModuleNameData[0], ModuleNameData[1], ModuleNameData[2], ModuleNameData[3], ModuleNameData[4], ModuleNameData[5], ModuleNameData[6], ModuleNameData[7], ModuleNameData[8]};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(SendData);
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    //Setting Multiplikator Walk
    private View.OnClickListener mBtnMenuMultiplikatorClickListener = new View.OnClickListener() {
        // Cycles the walk multiplier through 0, 1, 2, 3, 4 and back to 0; for example, 4 + 1 = 5
        // wraps to 0.
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;


            WalkMultiplikator = WalkMultiplikator + 1;
            if (WalkMultiplikator > 4) {
                WalkMultiplikator = 0;
            }
            // Command 0x06 always carries all three tuning values, so the light and turbo values
            // from the last settings read are resent unchanged.
            byte[] SendData = new byte[]{0x06, (byte) WalkMultiplikator, (byte) LightMultiplikator, (byte) ModeTurbo};
            READ_WRITE_NOTIFICATE_CHAR.setValue(SendData);
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }
    };

    //Setting Multiplikator Light
    private View.OnClickListener mBtnLichtMultiplikatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // The light multiplier wraps the same way after 4.
            LightMultiplikator = LightMultiplikator + 1;
            if (LightMultiplikator > 4) {
                LightMultiplikator = 0;
            }
            byte[] SendData = new byte[]{0x06, (byte) WalkMultiplikator, (byte) LightMultiplikator, (byte) ModeTurbo};
            READ_WRITE_NOTIFICATE_CHAR.setValue(SendData);
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }
    };

    //Setting Multiplikator ModeTurbo
    private View.OnClickListener mBtnTuningActivationModeTurboClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // ModeTurbo toggles between 0 and 1, and any other stored value becomes 0.
            if (ModeTurbo == 0) {
                ModeTurbo = 1;
            } else {
                ModeTurbo = 0;
            }

            byte[] SendData = new byte[]{0x06, (byte) WalkMultiplikator, (byte) LightMultiplikator, (byte) ModeTurbo};
            READ_WRITE_NOTIFICATE_CHAR.setValue(SendData);
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBarWheelSize, int progress, boolean fromUser) {
            // Slider positions are offset by 150, so progress 0 shows 150 and progress 70 shows
            // 220.
            txtWheelSize.setText(Constants.getStringForWheelSize(BPP_Giant_1_0_easy.this.getContext(), progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The same offset value is sent. A value such as 220 becomes the signed byte -36,
            // which is 0xDC on the wire.
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x03, (byte) (seekBar.getProgress() + 150)});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };


    private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Visibility uses the slider position directly, with no offset.
            txtVisibility.setText(getStringForVisibilitySlider(BPP_Giant_1_0_easy.this.getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBarVisibilitySlider) {
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x02, (byte) seekBarVisibilitySlider.getProgress()});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBarDivider, int progress, boolean fromUser) {
            // The divider slider is offset by 15, so progress 10 shows and sends 25.
            txtDivider.setText(getStringForDividerSlider(progress + 15));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBarDivider) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBarDivider) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;
            int i;
            i = seekBarDivider.getProgress() + 15;
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x04, (byte) i});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);


        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBarSpeedToDivideSlider, int progress, boolean fromUser) {
            // Offset by SPEED_TO_DIVIDE_MIN_VALUE; setSpeedToDivide subtracts it again when
            // loading a value.
            txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(BPP_Giant_1_0_easy.this.getContext(), progress + SPEED_TO_DIVIDE_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBarSpeedToDivideSlider) {
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0x05, (byte) (seekBarSpeedToDivideSlider.getProgress() + SPEED_TO_DIVIDE_MIN_VALUE)});
            BPP_Giant_1_0_easy.this.getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    // DATA:
    private void setModuleName(String asciicode) {
        // Shows the name, and re-enables and unchecks the send button only once a name has been
        // sent.
        txtModuleName.setText(asciicode);
        txtModuleName.setEnabled(true);

        if (setModuleName) {
            btnSendModuleName.setEnabled(true);
            btnSendModuleName.setChecked(false);
        }
    }


    /**
     * Stores the reported state, then styles the status. A value of 0 unchecks the toggle and
     * shows the off text in red (0xffff0000); 1 checks it and shows the on text in green. Any
     * other value is stored but leaves the views unchanged.
     */
    private void setTemporary(int data) {
        dTemporary = data;
        if (data == 0) {
            btnTemporary.setChecked(false);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            txtTuningStatus.setTextColor(0xffff0000);
        }
        if (data == 1) {
            btnTemporary.setChecked(true);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            txtTuningStatus.setTextColor(0xff00ff00);
        }
    }

    /**
     * Only 0 and 1 change the always toggle; any other value is only stored.
     */
    private void setAlways(int data) {
        dAlways = data;

        if (data == 0) {
            btnAlways.setChecked(false);
        }
        if (data == 1) {
            btnAlways.setChecked(true);
        }
    }

    private void setTuningActivationButtons(int data1, int data2, int data3) {
        // Caches the three settings values in the fields the tuning click listeners change and
        // resend, so each click starts from the state the device reported.
        WalkMultiplikator = data1;
        LightMultiplikator = data2;
        ModeTurboMultiplikator = data3;
        ModeTurbo = data3;

        String buttonText = "";

        // Each label is the count followed by a string resource; red marks zero and green any
        // other value.
        buttonText = Integer.toString(LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
        btnLight.setText(buttonText);
        if (LightMultiplikator == 0) {
            btnLight.setTextColor(0xffff0000);
        } else {
            btnLight.setTextColor(0xff00ff00);
        }
        // ---------------------------------------
        buttonText = Integer.toString(WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
        btnWalk.setText(buttonText);
        if (WalkMultiplikator == 0) {
            btnWalk.setTextColor(0xffff0000);
        } else {
            btnWalk.setTextColor(0xff00ff00);
        }
        if (ModeTurboMultiplikator == 0) {
            btnModeTurbo.setTextColor(0xffff0000);
        } else {
            btnModeTurbo.setTextColor(0xff00ff00);
        }

        // While any tuning value is non-zero, both state toggles are disabled, and they are
        // enabled again only when all three are zero. The inputs are 0..255, so exactly one of the
        // two branches applies.
        if ((ModeTurbo > 0) || (WalkMultiplikator > 0) || (LightMultiplikator > 0)) {
            btnAlways.setEnabled(false);
            btnTemporary.setEnabled(false);
        }

        if ((ModeTurbo == 0) && (WalkMultiplikator == 0) && (LightMultiplikator == 0)) {
            btnAlways.setEnabled(true);
            btnTemporary.setEnabled(true);
        }

    }

    /**
     * Reverses the wheel-size slider offset: 220 sets progress 70.
     */
    public void setWheelSizeSlider(int data) {
        txtWheelSize.setText(getStringForWheelSize(this, data));
        sbWheelSize.setProgress(data - 150);
    }

    private void setSpeedToDivide(int data) {
        sbSpeedToDivide.setProgress(data - SPEED_TO_DIVIDE_MIN_VALUE);
        txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(this, data));
    }

    public void setVisibilitySlider(int data) {
        sbVisibility.setProgress(data);
        txtVisibility.setText(getStringForVisibilitySlider(this, data));

    }

    private void setPin(int data) {
        // Pads to six digits, so 42 is shown as 000042. The int is converted to float before
        // formatting.
        NumberFormat df = new DecimalFormat("000000");
        df.setRoundingMode(RoundingMode.DOWN);
        String PinCode = df.format((float) data);
        txtPin.setText(PinCode);
        txtPin.setEnabled(true);

        if (setPin) {
            btnSendPin.setEnabled(true);
            btnSendPin.setChecked(false);
        }
    }

    public void setDivider(int data) {
        // Reverses the divider offset: 25 sets progress 10.
        sbDivider.setProgress(data - 15);
        txtDivider.setText(getStringForDividerSlider(data));
    }

    /**
     * Binds the views to fields and attaches listeners to the trip texts, the divider slider, the
     * three tuning buttons and the two state toggles.
     */
    private void initControls() {

        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
        txtDistance = (TextView) findViewById(R.id.txtDistance);
        txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
        txtDuration = (TextView) findViewById(R.id.txtDuration);
        txtBattery = (TextView) findViewById(R.id.txtBattery);
        txtCurrentRPM = (TextView) findViewById(R.id.txtCurrentRPM);
        txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
        txtBRange = (TextView) findViewById(R.id.txtBRange);
        txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        txtKCAL = (TextView) findViewById(R.id.txtKCAL);

        txtMode = (TextView) findViewById(R.id.txtMode);
        txtCurrentTorque = (TextView) findViewById(R.id.txtCurrentTorque);

        txtCurrentUserPWR = (TextView) findViewById(R.id.txtCurrentUserPWR);


        txtDivider = (TextView) findViewById(R.id.txtDividerLabel);


        sbDivider = (SeekBar) findViewById(R.id.sbDivider);


        btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        btnModeTurbo = (Button) findViewById(R.id.btnModeTurbo);
        btnWalk = (Button) findViewById(R.id.btnWalk);
        btnLight = (Button) findViewById(R.id.btnLight);


        //Listener:

        txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        // The trip values send the empty write on long press, while total distance opens its
        // dialog and battery cycles sends its own packet.
        txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        txtDuration.setOnLongClickListener(mDurationLongClickListener);
        txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);

        sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);

        btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
        btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
        btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);

        // The toggles only send requests; setAlways and setTemporary set their checked state from
        // type-3 frames.
        btnAlways.setOnClickListener(mAlwaysClickListener);
        btnTemporary.setOnClickListener(mTemporaryClickListener);

    }


    // ********************************************************************************************

}
