/*
 * Shows a live dashboard for a Bluetooth LE module and sends its settings back to it, on one
 * activity screen. onCreate binds the views through initControls. onServiceDiscovered then caches
 * two characteristics in Constants, turns on notifications for both and reads the settings
 * characteristic. onDataAvailable decodes each incoming packet by characteristic and first byte,
 * fills the views and copies the values into shared d-prefixed fields. Clicks, long clicks and
 * slider releases build short packets whose first byte picks a command and write them to the
 * read/write characteristic. Incoming data is ignored until both the controls and the service have
 * been set up.
 */
package lordelin.red;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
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

import java.nio.ByteBuffer;
import java.util.Arrays;

import static lordelin.ebt.Constants.*;

public class Red_PWXSE_1_0_pro extends BleServiceBindingActivity {


    private final static String TAG = "";
    /**
     * Set at the end of onCreate, once initControls has found every view; onDataAvailable returns
     * early while it is false, so it never touches a view that has not been looked up yet.
     */
    private boolean controlsInitialised = false;
    /**
     * Set only after onServiceDiscovered has assigned both characteristics in Constants; until
     * then onDataAvailable drops packets, because the click handlers would write to
     * characteristics that are not assigned yet.
     */
    private boolean serviceInitialised = false;
    /**
     * Holds the activity itself, so the dialog builder and the Constants formatters inside the
     * anonymous listeners can reach a Context through getContext().
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pwxse_1_0_pro);

        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before any listener can fire, because getContext() is used by the dialogs and
        // by the slider label formatters.
        mContext = this;

        // The views are looked up and the listeners attached here, before the flag below is set,
        // which lets onDataAvailable accept packets only after all the view fields exist.
        initControls();
        controlsInitialised = true;
    }

    public Context getContext() {
        return mContext;
    }

    /*
    *
    *  BLUETOOTH CODE
    *
    *
    *
     */

    private View.OnClickListener mTextViewModuleNameClickListener =  new View.OnClickListener() {
        // A tap makes the name field editable; the send-name handler makes it non-focusable again
        // after sending, so the field can only be edited after an explicit tap.
        @Override
        public void onClick(View v) {
            txtModuleName.setFocusableInTouchMode(true);
            txtModuleName.setFocusable(true);
        }
    };

    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            // A long press sends the two-byte command {9, 7}; the other statistic fields below
            // send 9 with a different second byte (4, 2, 1, 3).
            writeCharacteristic(9,7,Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            writeCharacteristic(9,4,Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            writeCharacteristic(9,2,Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            writeCharacteristic(9,1,Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            writeCharacteristic(9, 3, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            // A long press opens a numeric dialog, and the number entered is sent as a new total
            // distance with command 10.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
            final EditText input = new EditText(getContext());
            // The number input type shows a digit keyboard, but the text can still be empty or out
            // of range, so the OK handler parses it and checks the range itself.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            builder.setView(input);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Editable textfieldText = input.getText();
                    // Hides the soft keyboard before anything else, so it closes even when the
                    // input is rejected by the early returns below.
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(),0);
                    int value;
                    try {
                        value = Integer.parseInt(textfieldText.toString());
                    } catch (NumberFormatException e) {
                        // Empty or non-numeric text, or a number too large for an int, makes the
                        // dialog close without sending anything.
                        return;
                    }
                    // Only values that fit in an unsigned 16-bit number (0 to 65535) are sent,
                    // because the packet carries just two value bytes.
                    if(value > 65535 || value < 0 ) return;
                    // ByteBuffer writes big-endian, so bytearray[3] is the low byte and
                    // bytearray[2] the high byte, which gives a low-byte-first packet. Example:
                    // 1000 is 0x000003E8, so the packet is {10, 0xE8, 0x03}.
                    byte[] bytearray = ByteBuffer.allocate(4).putInt(value).array();
                    byte[] sendarray = new byte[] {10, bytearray[3],
                            bytearray[2]};
                    try {
                        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(sendarray);
                        getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                    } catch (Exception e) {}

                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.show();
            return true;
        }
    };

    private View.OnClickListener mTemporaryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                // Works as a toggle based on the last state the device reported in dTemporary, not
                // on the button's own checked state: 0 sends {1, 1} to switch on and anything else
                // sends {1, 0}. The button's real state comes back with the next type-3
                // notification through setTemporary.
                if (dTemporary == 0) Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{1, 1});
                else Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{1, 0});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private View.OnClickListener mAlwaysClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                // Same toggle pattern with command 0, driven by dAlways as last reported in byte
                // 18 of the type-3 packet.
                if (dAlways == 0) Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0, 1});
                else Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0,0});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View view) {
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{14, 1, 0}); // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
            return true;
        }
    };

    private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Characters are taken as their low 8 bits, so any character beyond one byte is
            // truncated. The buffer is zero-filled, which leaves unused positions as 0 when the
            // name is short.
            byte []modulname = new byte[16];
            if ((txtModuleName.getText()).length() > 0) {
                for (int i = 0; i < (txtModuleName.getText()).length() && i < 16; i++) {
                    modulname[i] = (byte)(txtModuleName.getText()).charAt(i);
                }
            }
            for (int i = ((txtModuleName.getText()).length()); i <= 15; i++) {
                modulname[i] = 0;
            }
            // Toggles the button off and straight back on. The flag set next makes setModuleName
            // re-enable it and uncheck it when the device next reports its settings.
            btnSendModuleName.setEnabled(false);
            btnSendModuleName.setEnabled(true);
            setModuleName = true;
            txtModuleName.setFocusableInTouchMode(false);
            txtModuleName.setFocusable(false);
            // The packet is command 8 followed by the first nine name bytes, which matches the
            // nine bytes (11 to 19) that onDataAvailable reads back as the module name. Example:
            // "ABC" becomes {8, 'A', 'B', 'C', 0, 0, 0, 0, 0, 0}.
            byte[] bytearray = new byte[] {8,modulname[0],
                    modulname[1],modulname[2],
                    modulname[3],modulname[4],
                    modulname[5],modulname[6],
                    modulname[7],modulname[8]};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };


    private View.OnClickListener mBtnWalkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap moves the walk multiplier through 0 to 4 and then back to 0 (4 goes to 5,
            // which resets to 0). The packet always carries all three multipliers, so the light
            // and menu values go out unchanged with it.
            Constants.WalkMultiplikator++;
            if (WalkMultiplikator > 4) WalkMultiplikator = 0;
            // The packet layout {6, walk, light, menu, 0} is shared by all three multiplier
            // buttons; the shared values are overwritten again by setTuningActivationButtons
            // whenever the device reports its settings.
            byte[] bytearray = new byte[] {6,(byte)WalkMultiplikator,
                    (byte)LightMultiplikator,
                    (byte)MenuMultiplikator,(byte)0};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private View.OnClickListener mBtnLightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same 0 to 4 cycle as the walk button, for the light multiplier, again sending all
            // three values.
            LightMultiplikator++;
            if (LightMultiplikator > 4) LightMultiplikator = 0;
            byte[] bytearray = new byte[] {6,(byte)WalkMultiplikator,
                    (byte)LightMultiplikator,
                    (byte)MenuMultiplikator,(byte)0};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private View.OnClickListener mBtnMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same 0 to 4 cycle for the menu multiplier.
            MenuMultiplikator++;
            if (MenuMultiplikator > 4) MenuMultiplikator = 0;
            byte[] bytearray = new byte[] {6,(byte)WalkMultiplikator,
                    (byte)LightMultiplikator,
                    (byte)MenuMultiplikator,(byte)0};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private View.OnClickListener mBtnTuningModeDivideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isChecked already reflects the state after the click, so turning Divide on sends
            // {11, 0}. This matches setTuningMode, which treats mode 0 as Divide.
            byte[] bytearray = new byte[] {11,(btnTuningModeDivide.isChecked()) ? (byte)0 : (byte)1};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private View.OnClickListener mBtnTuningModeFreezeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The opposite mapping of the Divide button: turning Freeze on sends {11, 1}, which
            // setTuningMode shows as Freeze when it is read back.
            byte[] bytearray = new byte[] {11,(btnTuningModeFreeze.isChecked()) ? (byte)1 : (byte)0};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // While dragging, only the label changes and nothing is sent; the slider position is
            // offset by 150, so progress 30 shows wheel size 180.
            txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), progress + 150));
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The value is sent only when the finger is lifted, so a drag produces one write.
            // Values above 127 become negative Java bytes, but their bit pattern is kept: 180 goes
            // out as 0xB4, and onDataAvailable reads it back unsigned as 180.
            byte[] bytearray = new byte[] {3,(byte)(seekBar.getProgress() + 150)};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The visibility slider has no offset: progress maps straight to the value that is
            // shown and sent.
            txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            byte[] bytearray = new byte[] {2,(byte)(seekBar.getProgress())};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The divider slider is offset by 15, so progress 0 stands for 15. setDivider
            // subtracts the same 15 when it places a value read from the device.
            txtDivider.setText(Constants.getStringForDividerSlider(progress + 15));
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int progress =(seekBar.getProgress() + 15);
            byte[] bytearray = new byte[] {4,(byte)progress};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The label wording depends on the Divide/Freeze toggle, so it goes through the local
            // helper rather than a single formatter.
            txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(progress + Constants.SPEED_TO_DIVIDE_MIN_VALUE));
        }

        @Override public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends {5, progress + SPEED_TO_DIVIDE_MIN_VALUE}, the same offset that
            // setSpeedToDivide subtracts when it shows a value read back from the device.
            byte[] bytearray = new byte[] {5,(byte)( seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE )};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytearray);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {}
        }
    };

    @Override
    public void onServiceDiscovered() {
        // If the module does not offer this service, the method returns with serviceInitialised
        // still false, so onDataAvailable keeps dropping every packet for this screen.
        BluetoothGattService service = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID);
        if (service == null) {
            return;
        }

        // Both characteristics are stored in shared static fields of Constants, so every click
        // handler and every other user of Constants writes through whatever this discovery
        // assigned last.
        Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
        Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

        // enable notifications for ONLY_NOTIFICATIONS_UUID characteristic
        getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR,true);

        // enable notifications for READ_WRITE_NOTIFICATE_UUID characteristic
        getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR,true);

        // read READ_WRITE_NOTIFICATE_UUID characteristic
        getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

        // Set after the notification setup and the read have been issued, not after they finish,
        // so a packet can still arrive before the read of settings completes.
        serviceInitialised = true;
    }

    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] value) {
        // The base class handles the packet first; the checks below only stop this screen's own
        // decoding.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, value);

        if (!controlsInitialised) return;
        if (!serviceInitialised) return;
        if (value == null) return;

        // Java bytes are signed, so each byte is copied into an int array as 0 to 255: -1 (0xFF)
        // becomes 255, for example. The array is used for counters, indices and multi-byte sums
        // below.
        int[] packetCounterAverageSpeedRemoveMe = new int[value.length];

        for (int i= 0;i < value.length; i++) {
            packetCounterAverageSpeedRemoveMe[i] = (int)value[i];
            if(packetCounterAverageSpeedRemoveMe[i] < 0) packetCounterAverageSpeedRemoveMe[i] += 256;
        }

        // The notify-only characteristic carries three packet kinds, chosen by byte 0 (1, 2 or 3),
        // each with a minimum length; a shorter packet of a known kind is ignored.
        if (characteristicUuid.equals(ONLY_NOTIFICATIONS_UUID.toString())) {
            // store values
            if (packetCounterAverageSpeedRemoveMe.length >= 17 && packetCounterAverageSpeedRemoveMe[0] == 1) {
                // The speeds go to the formatters as the raw signed bytes from value, not from the
                // unsigned copy.
                txtAverageSpeed.setText(Constants.getStringForAverageSpeed(value[1]));
                txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(value[2]));
                txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(value[3]));
                txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(getInt32FromBytes(new byte[]{value[4], value[5], value[6], value[7]})));
                txtDistance.setText(Constants.getStringForDistance(getInt32FromBytes(new byte[]{value[8], value[9], value[10], value[11]})));
                // Only two bytes of duration are sent; the other two are padded with zero to build
                // the four-byte value for getInt32FromBytes.
                txtDuration.setText(Constants.getStringForDuration3(getContext(),getInt32FromBytes(new byte[]{value[12], value[13], 0x00, 0x00})));
                txtCurrentRPM.setText(Integer.toString(packetCounterAverageSpeedRemoveMe[14]));
                txtAverageRPM.setText(Integer.toString(packetCounterAverageSpeedRemoveMe[15]));
                txtMaxRPM.setText(Integer.toString(packetCounterAverageSpeedRemoveMe[16]));

                dAverageSpeed = txtAverageSpeed.getText().toString();
                dCurrentSpeed = txtCurrentSpeed.getText().toString();
                dMaxSpeed = txtMaxSpeed.getText().toString();
                dTotalDistance = txtTotalDistance.getText().toString();
                dDistance = txtDistance.getText().toString();
                dDuration = txtDuration.getText().toString();
                dCurrentRPM = txtCurrentRPM.getText().toString();
                dAverageRPM = txtAverageRPM.getText().toString();
                dMaxRPM = txtMaxRPM.getText().toString();
                // Keeps the unformatted duration number next to the formatted text in dDuration.
                dDurationRAW = String.valueOf(getInt32FromBytes(new byte[]{value[12], value[13], 0x00, 0x00}));

                // Receiving a type-1 packet marks the shared module type as this module and
                // firmware.
                dModulTyp = MODUL_REDPED_PWXSE_FW_1_0;
            }

            if (packetCounterAverageSpeedRemoveMe.length >= 20 && packetCounterAverageSpeedRemoveMe[0] == 2) {
                txtMode.setText(Constants.getStringForModeYamahaPWXSE(packetCounterAverageSpeedRemoveMe[1]));
                txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(packetCounterAverageSpeedRemoveMe[2]));
                txtBattery.setText(Integer.toString(packetCounterAverageSpeedRemoveMe[3]));
                txtBRange.setText(Constants.getStringForBRange(packetCounterAverageSpeedRemoveMe[7]));

                // Motor power is a little-endian 16-bit value from two unsigned bytes: [14] = 44
                // and [15] = 1 give 44 + 256 = 300.
                txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRPWX((packetCounterAverageSpeedRemoveMe[14] + (packetCounterAverageSpeedRemoveMe[15]*256))));
                txtAverageMotorPWR.setText(Constants.getStringForMotorPWRPWX((packetCounterAverageSpeedRemoveMe[16] + (packetCounterAverageSpeedRemoveMe[17]*256))));
                txtMaxMotorPWR.setText(Constants.getStringForMotorPWRPWX(( packetCounterAverageSpeedRemoveMe[18] + (packetCounterAverageSpeedRemoveMe[19]*256))));

                dMode = txtMode.getText().toString();
                dBattery = txtBattery.getText().toString();
                dBRange = txtBRange.getText().toString();
                // Unlike the other shared fields here, this one is formatted again with a
                // different formatter instead of being copied from the view text.
                dCurrentMotorPWR = Constants.getStringForMotorPWRBosch((packetCounterAverageSpeedRemoveMe[14] + (packetCounterAverageSpeedRemoveMe[15]*256)));
                dAverageMotorPWR = txtAverageMotorPWR.getText().toString();
                dMaxMotorPWR = txtMaxMotorPWR.getText().toString();
            }

            if (packetCounterAverageSpeedRemoveMe.length >= 20 && packetCounterAverageSpeedRemoveMe[0] == 3) {
                // The activation status and tick values are stored first, because
                // setTuningActivationStatus below reads them from these fields.
                dMenu_activation_status = packetCounterAverageSpeedRemoveMe[1];
                dWalk_activation_status = packetCounterAverageSpeedRemoveMe[2];
                dLight_activation_status = packetCounterAverageSpeedRemoveMe[3];
                dMenu_activation_ticks = packetCounterAverageSpeedRemoveMe[4];
                dwalk_activation_ticks = packetCounterAverageSpeedRemoveMe[5];
                dLight_activation_ticks = packetCounterAverageSpeedRemoveMe[6];
                // Battery cycles use the same low-byte-first layout: [9] = 10 and [10] = 2 give
                // 522.
                txtBatteryCycles.setText(Constants.getStringForBatteryCycles(packetCounterAverageSpeedRemoveMe[9] + (packetCounterAverageSpeedRemoveMe[10]*256)));
                txtCurrentBattPerKM.setText(Constants.getStringForCurrentBattPerKM(packetCounterAverageSpeedRemoveMe[11]));
                txtAverageBattPerKM.setText(Constants.getStringForAverageBattPerKM(packetCounterAverageSpeedRemoveMe[12]));

                // setAlways and setTemporary already store dAlways and dTemporary; the assignments
                // further down write the same values again.
                setAlways(packetCounterAverageSpeedRemoveMe[18]);
                setTemporary(packetCounterAverageSpeedRemoveMe[19]);
                setTuningActivationStatus();
                dBatteryCycles = txtBatteryCycles.getText().toString();
                dCurrentBattPerKM = txtCurrentBattPerKM.getText().toString();
                dAverageBattPerKM = txtAverageBattPerKM.getText().toString();
                dAlways = packetCounterAverageSpeedRemoveMe[18];
                dTemporary = packetCounterAverageSpeedRemoveMe[19];
            }
        }

        // The read/write characteristic carries the settings block, and this branch runs for a
        // read reply or a notification of at least 11 bytes.
        if (characteristicUuid.equals(READ_WRITE_NOTIFICATE_UUID.toString()) && packetCounterAverageSpeedRemoveMe.length >= 11) {
            setVisibilitySlider(packetCounterAverageSpeedRemoveMe[0]);
            setWheelSizeSlider(packetCounterAverageSpeedRemoveMe[1]);
            setDivider(packetCounterAverageSpeedRemoveMe[2]);
            // The arguments are passed positionally as walk, light, menu and interval from bytes 4
            // to 7.
            setTuningActivationButtons(packetCounterAverageSpeedRemoveMe[4],
                    packetCounterAverageSpeedRemoveMe[5],
                    packetCounterAverageSpeedRemoveMe[6],
                    packetCounterAverageSpeedRemoveMe[7]);
            // The tuning mode must be applied before the speed-to-divide value, because that label
            // reads the Divide toggle set here.
            setTuningMode(packetCounterAverageSpeedRemoveMe[8]);
            setSpeedToDivide(packetCounterAverageSpeedRemoveMe[3]);
            // Bytes 11 to 19 hold the name. copyOfRange pads with zeros past the end of the array,
            // so an 11-byte packet still yields nine entries, all zero.
            setModuleName(getStringFromCharArray(Arrays.copyOfRange(packetCounterAverageSpeedRemoveMe,11,20)));

            dVisibility = packetCounterAverageSpeedRemoveMe[0];
            dWheelSize = packetCounterAverageSpeedRemoveMe[1];
            dDivider = packetCounterAverageSpeedRemoveMe[2];
            dSpeedToDivide = packetCounterAverageSpeedRemoveMe[3];
            dWalkMultiplikator = packetCounterAverageSpeedRemoveMe[4];
            dLightMultiplikator = packetCounterAverageSpeedRemoveMe[5];
            dModeTurboMultiplikator = packetCounterAverageSpeedRemoveMe[6];
            dTuningMode = packetCounterAverageSpeedRemoveMe[8];
            // Taken from the view after setModuleName, so it holds whatever text
            // getStringFromCharArray produced.
            dModuleName = txtModuleName.getText().toString();
        }

    }

    private void setTuningActivationStatus() {
        // Each status view shows its tick count, and its colour (red for 0, green otherwise) shows
        // the matching activation status.
        txtWalkStatus.setText(Integer.toString(dwalk_activation_ticks));
        txtMenuStatus.setText(Integer.toString(dMenu_activation_ticks));
        txtLightStatus.setText(Integer.toString(dLight_activation_ticks));
        if (dWalk_activation_status == 0) txtWalkStatus.setTextColor(Color.RED);
        else txtWalkStatus.setTextColor(Color.GREEN);
        if (dMenu_activation_status == 0) txtMenuStatus.setTextColor(Color.RED);
        else txtMenuStatus.setTextColor(Color.GREEN);
        if (dLight_activation_status == 0) txtLightStatus.setTextColor(Color.RED);
        else txtLightStatus.setTextColor(Color.GREEN);
    }

    private void setTuningMode(int newTuningMode) {
        // Any nonzero mode shows as Freeze; the two toggles are always set as a mutually exclusive
        // pair.
        if (newTuningMode == 0) { btnTuningModeDivide.setChecked(true); btnTuningModeFreeze.setChecked(false);} else {btnTuningModeDivide.setChecked(false); btnTuningModeFreeze.setChecked(true);}
    }

    private void setModuleName(String newModuleName) {
        txtModuleName.setText(newModuleName);
        txtModuleName.setEnabled(true);
        // The setModuleName flag is set only after the user has sent a name, so the send button is
        // reset only on the first settings report after a send.
        if (setModuleName) {
            btnSendModuleName.setEnabled(true);
            btnSendModuleName.setChecked(false);
        }
    }

    private void setTemporary(int temporary) {
        dTemporary = temporary;
        // Only 0 and 1 update the UI; any other value is stored in dTemporary and leaves the
        // button and the status text as they were.
        if (temporary == 0) {
            btnTemporary.setChecked(false);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            txtTuningStatus.setTextColor(Color.RED);
        }
        if (temporary == 1) {
            btnTemporary.setChecked(true);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            txtTuningStatus.setTextColor(Color.GREEN);
        }
    }

    private void setAlways(int Always) {
        dAlways = Always;
        // As with setTemporary, only 0 and 1 change the toggle, but the value is always stored in
        // dAlways, which the Always click handler uses to pick what it sends.
        if (Always == 0) {
            btnAlways.setChecked(false);;
        }
        if (Always == 1) {
            btnAlways.setChecked(true);
        }
    }

    private String getStringForSpeedToDivideSlider(int value) {
        // Reads the Divide toggle at call time, so the label is only right after setTuningMode has
        // set the toggles.
        if (btnTuningModeDivide.isChecked())  return Constants.getStringForSpeedToDivideSlider(getContext(), value);
        else return Constants.getStringForSpeedToFreezeSlider(getContext(), value);
    }

    private void setTuningActivationButtons(int walk, int light, int menu, int interval) {
        // Overwrites the shared multipliers with the device's values, so the next multiplier tap
        // counts on from what the device reported rather than from the local taps.
        WalkMultiplikator = walk;
        LightMultiplikator = light;
        MenuMultiplikator = menu;
        String text = Integer.toString(LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
        btnLight.setText(text);
        if (LightMultiplikator == 0) btnLight.setTextColor(Color.RED);else btnLight.setTextColor(Color.GREEN);
        text = Integer.toString(WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
        btnWalk.setText(text);
        if (WalkMultiplikator == 0) btnWalk.setTextColor(Color.RED);else btnWalk.setTextColor(Color.GREEN);
        text = Integer.toString(MenuMultiplikator) + "" + getResources().getString(R.string.select_button);
        btnMenu.setText(text);
        if (MenuMultiplikator == 0) btnMenu.setTextColor(Color.RED);else btnMenu.setTextColor(Color.GREEN);

        // Temporary and Always can only be pressed when all three multipliers are 0; if any one is
        // above 0, both are disabled.
        if (LightMultiplikator == 0 && WalkMultiplikator == 0 && MenuMultiplikator == 0) {
            btnTemporary.setEnabled(true);
            btnAlways.setEnabled(true);
        }
        if (LightMultiplikator > 0 || WalkMultiplikator > 0 || MenuMultiplikator > 0) {
            btnTemporary.setEnabled(false);
            btnAlways.setEnabled(false);
        }
    }

    public void setWheelSizeSlider(int value) {
        txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), value));
        // Reverses the +150 offset of the slider, so a reported 180 places the slider at progress
        // 30.
        sbWheelSize.setProgress(value - 150);
    }

    private void setSpeedToDivide(int value) {
        // Reverses the offset that the slider listener adds before sending.
        sbSpeedToDivide.setProgress(value - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
        txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(value));
    }

    public void setVisibilitySlider(int value) {
        sbVisibility.setProgress(value);
        txtVisibility.setText(Constants.getStringForVisibilitySlider(this, value));
    }

    public void setDivider(int value) {
        sbDivider.setProgress(value - 15);
        txtDivider.setText(Constants.getStringForDividerSlider(value));
    }

    private void writeCharacteristic(int write1, int write2, BluetoothGattCharacteristic characteristic) {
        try {
            // The value is placed on the shared read/write characteristic and the passed
            // characteristic is then written; every caller in this class passes that same
            // characteristic. Any exception is swallowed, so a write made before service discovery
            // sends nothing.
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte)write1,(byte)write2});
            getBleService().getBleManager().writeCharacteristic(characteristic);
        } catch (Exception e) {}
    }

    /**
     * The views are stored in fields that are not declared here, and the listeners attached at the
     * end reach the BLE manager only through getBleService when they fire.
     */
    private void initControls() {

        txtCurrentSpeed = (TextView)findViewById(R.id.txtCurrentSpeed);
        txtMaxSpeed = (TextView)findViewById(R.id.txtMaxSpeed);
        txtAverageSpeed = (TextView)findViewById(R.id.txtAverageSpeed);
        txtDistance = (TextView)findViewById(R.id.txtDistance);
        txtTotalDistance = (TextView)findViewById(R.id.txtTotalDistance);
        txtDuration = (TextView)findViewById(R.id.txtDuration);
        txtBattery = (TextView)findViewById(R.id.txtBattery);
        txtCurrentRPM = (TextView)findViewById(R.id.txtCurrentRPM);
        txtAverageRPM = (TextView)findViewById(R.id.txtAverageRPM);
        txtMaxRPM = (TextView)findViewById(R.id.txtMaxRPM);
        txtTuningStatus = (TextView)findViewById(R.id.txtTuningStatus);
        txtCurrentBattPerKM  = (TextView)findViewById(R.id.txtCurrentBattPerKM);
        txtAverageBattPerKM = (TextView)findViewById(R.id.txtAverageBattPerKM);
        txtCurrentBattPerKMLabel = (TextView)findViewById(R.id.txtCurrentBattPerKMLabel);
        txtAverageBattPerKMLabel = (TextView)findViewById(R.id.txtAverageBattPerKMLabel);
        txtCurrentMotorPWR = (TextView)findViewById(R.id.txtCurrentMotorPWR);
        txtAverageMotorPWR = (TextView)findViewById(R.id.txtAverageMotorPWR);
        txtMaxMotorPWR = (TextView)findViewById(R.id.txtMaxMotorPWR);
        txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        txtBRange = (TextView)findViewById(R.id.txtBRange);
        txtMode = (TextView)findViewById(R.id.txtMode);
        txtWheelSize = (TextView)findViewById(R.id.txtWheelSize);
        // The three slider text fields point at their label views, which are where the formatted
        // slider values are shown.
        txtDivider = (TextView)findViewById(R.id.txtDividerLabel);
        txtVisibility = (TextView)findViewById(R.id.txtVisibilityLabel);
        txtSpeedToDivide = (TextView)findViewById(R.id.txtSpeedToDivideLabel);
        txtModuleName = (TextView)findViewById(R.id.txtModuleName);
        txtWalkStatus = (TextView)findViewById(R.id.txtWalkStatus);
        txtLightStatus = (TextView)findViewById(R.id.txtLightStatus);
        txtMenuStatus = (TextView)findViewById(R.id.txtMenuStatus);
        // This view is made visible in onCreate through its id before this lookup; the field
        // itself is only assigned here.
        txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
        sbWheelSize = (SeekBar)findViewById(R.id.sbWheelSize);
        sbDivider = (SeekBar)findViewById(R.id.sbDivider);
        sbVisibility = (SeekBar)findViewById(R.id.sbVisibility);
        sbSpeedToDivide = (SeekBar)findViewById(R.id.sbSpeedToDivide);
        btnTemporary = (ToggleButton)findViewById(R.id.btnTemporary);
        btnAlways = (ToggleButton)findViewById(R.id.btnAlways);
        btnTuningModeDivide = (ToggleButton)findViewById(R.id.btnDivide);
        btnTuningModeFreeze = (ToggleButton)findViewById(R.id.btnFreeze);
        btnSendModuleName = (ToggleButton)findViewById(R.id.btnSendModuleName);
        btnMenu = (Button)findViewById(R.id.btnMenu);
        btnWalk = (Button)findViewById(R.id.btnWalk);
        btnLight = (Button)findViewById(R.id.btnLight);

        // Long presses on the statistic fields send their reset-style commands, and the
        // total-distance field opens the entry dialog instead.
        txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        txtDuration.setOnLongClickListener(mDurationLongClickListener);
        txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
        txtModuleName.setOnClickListener(mTextViewModuleNameClickListener);
        // Each slider gets a listener that relabels while dragging and writes once on release.
        sbWheelSize.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
        sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        sbVisibility.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);
        sbSpeedToDivide.setOnSeekBarChangeListener(mSeekBarSpeedToDivideChangeListener);
        btnWalk.setOnClickListener(mBtnWalkClickListener);
        btnLight.setOnClickListener(mBtnLightClickListener);
        btnMenu.setOnClickListener(mBtnMenuClickListener);
        btnTuningModeDivide.setOnClickListener(mBtnTuningModeDivideClickListener);
        btnTuningModeFreeze.setOnClickListener(mBtnTuningModeFreezeClickListener);
        btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
        btnAlways.setOnClickListener(mAlwaysClickListener);
        btnTemporary.setOnClickListener(mTemporaryClickListener);
    }
}
