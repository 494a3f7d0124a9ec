/*
 * Drives a Bluetooth LE control screen for one GATT service. Once the service is discovered, it
 * subscribes to two characteristics and decodes incoming packets into the shared TextViews and
 * d-prefixed fields of Constants. In the other direction, button, slider and dialog input become
 * short byte commands written to the read-write characteristic, and the first byte of each
 * outgoing payload selects the command. Views are looked up in initControls and kept in static
 * Constants fields that every listener and setter reads, and onDataAvailable ignores data until
 * both controlsInitialised and serviceInitialised are true. Toggle and multiplier state reported
 * by the device is what the click handlers read to choose the next value they send.
 */
package lordelin.blackplus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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

/**
 * Every write goes through the same Constants.READ_WRITE_NOTIFICATE_CHAR object: its value is set
 * first and then handed to the BLE manager, so each handler overwrites whatever payload was there
 * before.
 */
public class BPP_Bosch_1_0_easy extends BleServiceBindingActivity {

    private static final String TAG = "BPP_Bosch_1_0_easy";

    /**
     * Set at the end of onCreate, after initControls has filled the Constants view fields; while
     * false, onDataAvailable drops every packet so no decoder touches an unset view.
     */
    private boolean controlsInitialised = false;
    /**
     * Set only by onServiceDiscovered after both characteristics are stored; if the service is
     * never found it stays false and all incoming data is ignored.
     */
    private boolean serviceInitialised = false;
    /**
     * Assigned to this activity in onCreate, so anonymous listeners can reach the activity through
     * getContext.
     */
    private Context mContext = null;

    /**
     * Restores touch focus on the PIN field, which mBtnSendPinListener turns off after a send.
     */
    private OnClickListener mTextViewPinCodeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Constants.txtPin.setFocusableInTouchMode(true);
            Constants.txtPin.setFocusable(true);
        }
    };
    /**
     * Restores touch focus on the module name field, which mBtnSendModuleNameClickListener turns
     * off after a send.
     */
    private OnClickListener mTextViewModuleNameClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Constants.txtModuleName.setFocusableInTouchMode(true);
            Constants.txtModuleName.setFocusable(true);
        }
    };

    /**
     * Long press on the current speed writes an empty payload to the read-write characteristic.
     * Returning true consumes the long press so no ordinary click follows, and it is also returned
     * when the characteristic is not yet known, in which case nothing is written.
     */
    private OnLongClickListener mSpeedLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] value = new byte[]{};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Same empty write as the speed handler, attached to the duration view.
     */
    private OnLongClickListener mDurationLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] value = new byte[]{};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Same empty write, attached to the average speed view.
     */
    private OnLongClickListener mAverageSpeedLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] value = new byte[]{};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    /**
     * Same empty write, attached to the max speed view.
     */
    private OnLongClickListener mMaxSpeedLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] value = new byte[]{};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    /**
     * Same empty write, attached to the trip distance view.
     */
    private OnLongClickListener mDistanceLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] value = new byte[]{};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    /**
     * Long press on the total distance opens a numeric dialog; on OK the number is sent as command
     * 10, split into two bytes.
     */
    private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));


            // Number-only input with a 12-key layout, but the content still arrives as text and is
            // parsed in the OK handler.
            final EditText input = new EditText(getContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            builder.setView(input);

            // Set up the buttons
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Checked when OK is pressed rather than when the dialog opens, so a dialog
                    // opened before discovery writes nothing.
                    if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
                    Editable m_Text = input.getText();
                    // Hides the soft keyboard before parsing, whether or not a value ends up being
                    // sent.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(),0);
                    int i;
                    // Empty text, non-digits or a number beyond int range throw here and end the
                    // handler without sending.
                    try {
                        i = Integer.parseInt(m_Text.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // Only values that fit in two unsigned bytes (0 to 65535) are sent; anything
                    // else is dropped without feedback.
                    if (i <= 65535 && i >= 0) {
                        // ByteBuffer writes big-endian, so index 3 holds the lowest byte and index
                        // 2 the next. The payload is therefore low byte first: 1000 = 0x03E8
                        // becomes {10, 0xE8, 0x03}.
                        byte[] Bytearray = ByteBuffer.allocate(4).putInt(i).array();
                        byte[] value = new byte[]{10, Bytearray[3],Bytearray[2]};

                        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
                        getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                    }
                }
            });
            // Cancel only dismisses the dialog; nothing is written.
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
            return true;
        }
    };
    /**
     * Unlike total distance, this writes immediately on long press with no confirmation dialog.
     */
    private OnLongClickListener mAkkuZyklenLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] value = new byte[]{14, 1, 0}; // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Sends command 1 with the opposite of dTemporary, the last state the device reported in byte
     * 19 of a type 3 packet. A value of 0 sends 1, and any other value sends 0.
     */
    private OnClickListener mTemporaryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            if (Constants.dTemporary == 0) {
                byte[] value = new byte[]{1, 1};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            } else {
                byte[] value = new byte[]{1, 0};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            }
            // The ToggleButton's checked state is not set here; setTemporary sets it when the next
            // type 3 packet arrives.
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    /**
     * Sends command 0 with the opposite of dAlways, taken from byte 18 of type 3 packets. A value
     * of 0 sends 1, and anything else sends 0; setAlways later applies the device's answer to the
     * button.
     */
    private OnClickListener mAlwaysClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            if (Constants.dAlways == 0) {
                byte[] value = new byte[]{0, 1};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            } else {
                byte[] value = new byte[]{0, 0};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            }
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * Sends the PIN text as command 7 followed by its int value in four little-endian bytes, then
     * locks the field and button until setPin restores them.
     */
    private OnClickListener mBtnSendPinListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] Bytearray = new byte[]{0, 0, 0, 0};
            byte[] FinalValue = new byte[]{0, 0, 0, 0};
            // If parsing fails (empty, non-numeric or beyond int range), Bytearray keeps its
            // initial zeros, so a PIN of zero is sent.
            try
            {
                Bytearray = ByteBuffer.allocate(4).putInt(Integer.parseInt(Constants.txtPin.getText().toString())).array();
            }
            catch(Exception ex)
            {

            }

            // With empty text the parse has already failed and Bytearray is all zeros, so skipping
            // this copy leaves FinalValue[3] at zero either way.
            if(Constants.txtPin.getText().length() > 0) {
                FinalValue[3] = Bytearray[0];
            }
            // Reverses the big-endian buffer into little-endian order: 1234 = 0x000004D2 gives
            // FinalValue {0xD2, 0x04, 0, 0} and payload {7, 0xD2, 0x04, 0, 0}.
            FinalValue[2] = Bytearray[1];
            FinalValue[1] = Bytearray[2];
            FinalValue[0] = Bytearray[3];

            Constants.btnSendPin.setEnabled(false);
            Constants.btnSendPin.setChecked(true);
            Constants.txtPin.setFocusableInTouchMode(false);
            Constants.txtPin.setFocusable(false);

            // Marks a PIN send as pending; setPin re-enables and unchecks the button only while
            // this flag is true.
            Constants.setPin = true;
            byte[] value = new byte[]{7, FinalValue[0], FinalValue[1], FinalValue[2], FinalValue[3]};

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    /**
     * Copies up to 16 characters of the name into bytes and sends command 8 with the first nine of
     * them.
     */
    private OnClickListener mBtnSendModuleNameClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            byte[] FinalValue = new byte[]{0, 0, 0, 0,0,0,0,0,0,0,0,0,0,0,0,0};

            if(Constants.txtModuleName.getText().length() > 0) {
                for (int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++) {
                    // The char-to-byte cast keeps only the low 8 bits of each UTF-16 char.
                    FinalValue[i] = (byte)Constants.txtModuleName.getText().charAt(i);
                }
            }

            // Zero-fills from the end of the text up to index 15; for names of 16 or more
            // characters the loop body never runs.
            for (int i = Constants.txtModuleName.getText().length(); i <= 15; i++)
            {
                FinalValue[i] = 0;
            }

            Constants.btnSendModuleName.setEnabled(false);
            Constants.btnSendModuleName.setEnabled(true);

            // Marks a name send as pending, which setModuleName checks before re-enabling the
            // button.
            Constants.setModuleName = true;
            Constants.txtModuleName.setFocusableInTouchMode(false);
            Constants.txtModuleName.setFocusable(false);

            // Only FinalValue[0] to [8] go out, matching the nine name bytes read back from
            // offsets 11 to 19 of the read-write characteristic.
            byte[] value = new byte[]{8, FinalValue[0], FinalValue[1], FinalValue[2], FinalValue[3], FinalValue[4], FinalValue[5], FinalValue[6], FinalValue[7], FinalValue[8]};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * The walk button raises WalkMultiplikator through 0 to 4 and wraps back to 0 (4 becomes 5,
     * then 0). It sends command 6 with all three tuning values, so one press rewrites the whole
     * set.
     */
    private OnClickListener mBtnMenuMultiplikatorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            Constants.WalkMultiplikator++;
            if (Constants.WalkMultiplikator > 4) {
                Constants.WalkMultiplikator = 0;
            }
            byte[] value = new byte[]{6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator, (byte) Constants.ModeTurbo};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    /**
     * Same cycle from 0 to 4 for LightMultiplikator, sending the same three-value command 6.
     */
    private OnClickListener mBtnLichtMultiplikatorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            Constants.LightMultiplikator++;
            if (Constants.LightMultiplikator > 4) {
                Constants.LightMultiplikator = 0;
            }
            byte[] value = new byte[]{6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator, (byte) Constants.ModeTurbo};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    /**
     * Flips ModeTurbo between 0 and 1; any value other than 0 counts as on and becomes 0.
     */
    private OnClickListener mBtnTuningActivationModeTurboClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            if (Constants.ModeTurbo == 0)
                Constants.ModeTurbo = 1;
            else
                Constants.ModeTurbo = 0;

            // Carries the walk and light values unchanged, so the device always receives all three
            // tuning fields together.
            byte[] value = new byte[]{6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator, (byte) Constants.ModeTurbo};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * The slider shows wheel size as progress plus 150. The label updates on every move, but the
     * write happens only when the drag ends, so one gesture sends one command.
     */
    private OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The byte cast keeps the low 8 bits: progress 60 gives 210, which is sent as 0xD2.
            byte[] value = new byte[]{3, (byte) (seekBar.getProgress() + 150)};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    /**
     * Visibility uses the raw progress with no offset; the label is live and command 2 is sent
     * when the drag ends.
     */
    private OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            byte[] value = new byte[]{2, (byte) seekBar.getProgress()};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * The divider is progress plus 15, so progress 5 shows and sends 20 as command 4; setDivider
     * applies the inverse offset.
     */
    private OnSeekBarChangeListener mSeekBarDividerChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtDivider.setText(Constants.getStringForDividerSlider(progress + 15));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Returns without writing before discovery; the label has already moved.
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            int divider = seekBar.getProgress() + 15;
            byte[] value = new byte[]{4, (byte) divider};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * Speed-to-divide is progress offset by Constants.SPEED_TO_DIVIDE_MIN_VALUE and is sent as
     * command 5 when the drag ends.
     */
    private OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(getContext(), progress + Constants.SPEED_TO_DIVIDE_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            byte[] value = new byte[]{5, (byte) (seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE)};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * onCreate shows the connection status and puts the device name and address in the action bar.
     * It keeps the screen on while the activity is visible, then binds the controls; only after
     * that does controlsInitialised let packets through.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpp_bosch_1_0_easy);

        TextView txtCStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txtCStatus.setVisibility(View.VISIBLE);

        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must be assigned before any listener calls getContext, for example the total distance
        // dialog builder.
        mContext = this;
        initControls();
        controlsInitialised = true;
    }

    /**
     * Returns the activity stored in onCreate, or null if called before onCreate has run.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * If the service is missing this returns early, leaving serviceInitialised false so no data is
     * decoded.
     */
    @Override
    public void onServiceDiscovered() {
        if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null) return;
        // Looks the service up again for each characteristic and stores both in static Constants
        // fields that every write handler uses.
        Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
        Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);
        getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
        getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);
        // The read result arrives through onDataAvailable under the read-write UUID and fills the
        // divider slider and tuning buttons.
        getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        serviceInitialised = true;
    }

    /**
     * Routes each packet by characteristic UUID string: notify-only packets are chosen by their
     * first byte, and read-write values have a fixed layout.
     */
    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);
        if (!controlsInitialised) return;
        if (!serviceInitialised) return;
        // Java bytes are signed, so adding 256 to negatives gives unsigned values 0 to 255; byte
        // -1 (0xFF) becomes 255. Some fields below still pass the signed data bytes directly.
        int[] RawData = new int[data.length];

        for (int i=0; i<data.length; i++)
        {
            RawData[i] = data[i];
            if(RawData[i]<0)
                RawData[i]+=256;
        }
        // RawData[0] selects the layout; values other than 1, 2 and 3 fall through with no effect.
        if (characteristicUuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString())) {

            // Bytes 1 to 3 carry the three speeds, 4 to 7 and 8 to 11 the total and trip
            // distances, and 12 to 13 the duration. RPM sits in bytes 14 to 16 and torque in bytes
            // 17 to 19, with only the current values shown on screen.
            if (RawData[0] == 1) // ## TYPE 0X01h SMALL PACKAGE ##
            {
                Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(data[1]));
                Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(data[2]));
                Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(data[3]));
                Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(new byte[]{data[4], data[5], data[6], data[7]})));
                Constants.txtDistance.setText(Constants.getStringForDistance(Constants.getInt32FromBytes(new byte[]{data[8], data[9], data[10], data[11]})));
                // Duration is built from only two bytes, with the upper two positions set to zero
                // before conversion.
                Constants.txtDuration.setText(Constants.getStringForDuration3(getContext(), Constants.getInt32FromBytes(new byte[]{data[12], data[13], 0, 0})));
                Constants.txtCurrentRPM.setText(Integer.toString(RawData[14]));
                Constants.txtCurrentTorque.setText(Constants.getStringForTorque(RawData[17]));

                // The d-fields copy the strings just written to the views, so they match what is
                // displayed.
                Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
                Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText().toString();
                Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
                Constants.dTotalDistance = Constants.txtTotalDistance.getText().toString();
                Constants.dDistance = Constants.txtDistance.getText().toString();
                Constants.dDuration = Constants.txtDuration.getText().toString();
                Constants.dCurrentRPM = Constants.txtCurrentRPM.getText().toString();
                Constants.dAverageRPM = Integer.toString(RawData[15]);
                Constants.dMaxRPM = Integer.toString(RawData[16]);
                Constants.dCurrentTorque = Constants.txtCurrentTorque.getText().toString();
                Constants.dAverageTorque = Constants.getStringForTorque(RawData[18]);
                Constants.dMaxTorque = Constants.getStringForTorque(RawData[19]);
                Constants.dDurationRAW = String.valueOf(Constants.getInt32FromBytes(new byte[]{data[12], data[13], 0, 0}));
                Constants.dModulTyp = Constants.MODUL_BLACKPED_PLUS_BOSCH_FW_1_0;
            }
            // Multi-byte power values are little-endian 16-bit: RawData[8] = 44 and RawData[9] = 1
            // give 44 + 256 = 300.
            if (RawData[0] == 2) // ## TYPE 0X02h BIG PACKAGE ##
            {
                Constants.txtMode.setText(Constants.getStringForModeBosch(RawData[1]));
                Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(RawData[2]));
                // The battery charge is shown as the plain unsigned byte value.
                Constants.txtBattery.setText(Integer.toString(RawData[3])); //Akkuladung 0-100%
                Constants.txtBRange.setText(Constants.getStringForBRange(RawData[7]));
                Constants.txtCurrentUserPWR.setText(Constants.getStringForUserPWRBosch(RawData[8] + (RawData[9] * 256)));
                Constants.txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRBosch(RawData[14] + (RawData[15] * 256)));

                Constants.dMode = Constants.txtMode.getText().toString();
                Constants.dBattery = Constants.txtBattery.getText().toString();
                Constants.dBRange = Constants.txtBRange.getText().toString();
                Constants.dCurrentUserPWR = Constants.getStringForUserPWRBosch(RawData[8] + (RawData[9] * 256));
                Constants.dAverageUserPWR = Constants.getStringForUserPWRBosch(RawData[10] + (RawData[11] * 256));
                Constants.dMaxUserPWR = Constants.getStringForUserPWRBosch(RawData[12] + (RawData[13] * 256));
                Constants.dCurrentMotorPWR = Constants.getStringForMotorPWRBosch(RawData[14] + (RawData[15] * 256));
                Constants.dAverageMotorPWR = Constants.getStringForMotorPWRBosch(RawData[16] + (RawData[17] * 256));
                Constants.dMaxMotorPWR = Constants.getStringForMotorPWRBosch(RawData[18] + (RawData[19] * 256));
            }
            // Type 3 holds energy-per-km pairs in bytes 1 to 4, kcal in 5 to 8, battery cycles in
            // 9 to 10, battery-per-km in 11 to 12 and the two tuning toggles in 18 and 19.
            if (RawData[0] == 3) // ## TYPE 0X03h STEUERPANEEL ##
            {
                Constants.txtKCAL.setText(Constants.getStringForKCAL(Constants.getInt32FromBytes(new byte[]{data[5], data[6], data[7], data[8]})));
                Constants.txtBatteryCycles.setText(Constants.getStringForBatteryCycles(RawData[9] + (256 * RawData[10])));

                // These calls update the toggle buttons and store the state that the Always and
                // Temporary click handlers invert.
                setAlways(RawData[18]);
                setTemporary(RawData[19]);

                Constants.dCurrentWhPerKM = Constants.getStringForWhPerKM(RawData[1] + (256 * RawData[2]));
                Constants.dAverageWhPerKM = Constants.getStringForWhPerKM(RawData[3] + (256 * RawData[4]));
                Constants.dKCAL = Constants.txtKCAL.getText().toString();
                Constants.dBatteryCycles = Constants.txtBatteryCycles.getText().toString();
                Constants.dCurrentBattPerKM = Constants.getStringForAverageBattPerKM(RawData[11]);
                Constants.dAverageBattPerKM = Constants.getStringForAverageBattPerKM(RawData[12]);
                Constants.dAlways = RawData[18];
                Constants.dTemporary = RawData[19];
            }
        }
        // The read-write value lays out visibility at 0, wheel size at 1, divider at 2 and
        // speed-to-divide at 3. The walk, light and turbo multipliers follow at 4 to 6, and the
        // module name at 11 to 19.
        if (characteristicUuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString()))
        {
            // Only the divider slider and the tuning buttons are refreshed on screen; the other
            // fields are just stored.
            setDivider(RawData[2]);

            setTuningActivationButtons(RawData[4], RawData[5], RawData[6]);

            Constants.dVisibility = RawData[0];
            Constants.dWheelSize = RawData[1];
            Constants.dDivider = RawData[2];
            Constants.dSpeedToDivide = RawData[3];
            Constants.dWalkMultiplikator = RawData[4];
            Constants.dLightMultiplikator = RawData[5];
            Constants.dModeTurboMultiplikator = RawData[6];
            // copyOfRange's end index is exclusive, giving nine entries from 11 to 19; if the
            // value is shorter than 20 bytes, the missing tail is zero-padded.
            Constants.dModuleName = Constants.getStringFromCharArray(Arrays.copyOfRange(RawData, 11, 20));
        }
    }

    /**
     * Shows the name and enables the field. If a name send is pending, it re-enables the send
     * button and unchecks it; the pending flag itself is left set.
     */
    private void setModuleName(String ModuleName) {
        Constants.txtModuleName.setText(ModuleName);
        Constants.txtModuleName.setEnabled(true);
        if (Constants.setModuleName) {

            Constants.btnSendModuleName.setEnabled(true);
            Constants.btnSendModuleName.setChecked(false);
        }
    }

    /**
     * Stores the state, then shows 0 as unchecked with the red "off" text and 1 as checked with
     * the green "on" text; other values are stored but leave the display unchanged.
     */
    private void setTemporary(int Temporary)
    {
        Constants.dTemporary = Temporary;
        if (Temporary == 0) {
            Constants.btnTemporary.setChecked(false);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            Constants.txtTuningStatus.setTextColor(Color.RED);
        }
        if (Temporary == 1) {
            Constants.btnTemporary.setChecked(true);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            Constants.txtTuningStatus.setTextColor(Color.GREEN);
        }
    }
    /**
     * Stores the state and sets the toggle for 0 or 1; other values only update dAlways.
     */
    private void setAlways(int Always)
    {
        Constants.dAlways = Always;
        if (Always == 0) {
            Constants.btnAlways.setChecked(false);
        }
        if (Always == 1) {
            Constants.btnAlways.setChecked(true);
        }
    }

    /**
     * Stores the three multipliers, copying turbo into both ModeTurbo and ModeTurboMultiplikator
     * so the next turbo click toggles from the device's value. Each button shows red when its
     * value is 0 and green otherwise, and the walk and light buttons also show their count.
     */
    private void setTuningActivationButtons(int Walk, int Light, int Turbo) {
        Constants.WalkMultiplikator = Walk;
        Constants.LightMultiplikator = Light;
        Constants.ModeTurboMultiplikator = Turbo;
        Constants.ModeTurbo = Turbo;

        String btnLightText = Integer.toString(Constants.LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
        Constants.btnLight.setText(btnLightText);

        if (Constants.LightMultiplikator == 0) {
            Constants.btnLight.setTextColor(Color.RED);
        } else {
            Constants.btnLight.setTextColor(Color.GREEN);
        }
        String btnWalkText = Integer.toString(Constants.WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
        Constants.btnWalk.setText(btnWalkText);
        if (Constants.WalkMultiplikator == 0) {
            Constants.btnWalk.setTextColor(Color.RED);
        } else {
            Constants.btnWalk.setTextColor(Color.GREEN);
        }
        if (Constants.ModeTurboMultiplikator == 0) {
            Constants.btnModeTurbo.setTextColor(Color.RED);

        } else {
            Constants.btnModeTurbo.setTextColor(Color.GREEN);
        }

        // While any multiplier is nonzero, the Always and Temporary toggles are disabled; they are
        // enabled again only when all three are zero.
        if (Constants.ModeTurboMultiplikator > 0 || Constants.WalkMultiplikator > 0 || Constants.LightMultiplikator > 0) {
            Constants.btnAlways.setEnabled(false);
            Constants.btnTemporary.setEnabled(false);
        }

        if (Constants.ModeTurboMultiplikator == 0 && Constants.WalkMultiplikator == 0 && Constants.LightMultiplikator == 0) {
            Constants.btnAlways.setEnabled(true);
            Constants.btnTemporary.setEnabled(true);
        }
    }

    /**
     * The inverse of the wheel slider's offset: a value of 210 sets progress 60.
     */
    public void setWheelSizeSlider(int Value) {
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, Value));
        Constants.sbWheelSize.setProgress(Value - 150);
    }

    /**
     * Subtracts the same minimum the slider listener adds, so a value equal to
     * SPEED_TO_DIVIDE_MIN_VALUE sets progress 0.
     */
    private void setSpeedToDivide(int Value) {
        Constants.sbSpeedToDivide.setProgress(Value - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
        Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(this, Value));
    }

    /**
     * Visibility needs no offset, because slider progress and device value are the same number.
     */
    public void setVisibilitySlider(int Value) {
        Constants.sbVisibility.setProgress(Value);
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, Value));
    }

    /**
     * DecimalFormat "000000" zero-pads to six digits, so 42 is shown as "000042". The int becomes
     * a float first, with rounding mode DOWN applied during formatting.
     */
    private void setPin(int pin) {
        NumberFormat formatter = new DecimalFormat("000000");
        formatter.setRoundingMode(RoundingMode.DOWN);
        String formattedValue = formatter.format((float) pin);
        Constants.txtPin.setText(formattedValue);

        Constants.txtPin.setEnabled(true);
        // Re-enables the send button only while a PIN send is pending; the flag is not cleared
        // here.
        if (Constants.setPin) {

            Constants.btnSendPin.setEnabled(true);
            Constants.btnSendPin.setChecked(false);
        }
    }

    /**
     * A divider of 20 sets progress 5, matching the +15 in the divider listener.
     */
    public void setDivider(int divider)
    {
        Constants.sbDivider.setProgress(divider - 15);
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(divider));
    }

    /**
     * Looks up each view once and stores it in static Constants fields, then attaches the
     * listeners, which dereference those fields. It must finish before controlsInitialised is set.
     */
    private void initControls() {
        Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
        Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
        Constants.txtTotalDistance =  (TextView) findViewById(R.id.txtTotalDistance);
        Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
        Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);
        Constants.txtCurrentRPM = (TextView) findViewById(R.id.txtCurrentRPM);
        Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
        Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
        Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        Constants.txtKCAL = (TextView) findViewById(R.id.txtKCAL);
        Constants.txtMode = (TextView) findViewById(R.id.txtMode);
        Constants.txtCurrentTorque = (TextView) findViewById(R.id.txtCurrentTorque);
        Constants.txtCurrentUserPWR = (TextView) findViewById(R.id.txtCurrentUserPWR);

        // #### SLIDER ####
        Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        // The divider is the only slider bound on this screen, so the other slider setters and
        // listeners depend on Constants fields that this method does not assign.
        Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);

        // #### BUTTONS ####
        Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        Constants.btnModeTurbo = (Button) findViewById(R.id.btnModeTurbo);
        Constants.btnWalk = (Button) findViewById(R.id.btnWalk);
        Constants.btnLight = (Button) findViewById(R.id.btnLight);

        // #### OnLongClickListeners ####
        Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
        Constants.txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);

        // #### SeekBar ChangeListener ####
        Constants.sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);

        // #### OnClickListener ####
        Constants.btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
        Constants.btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
        Constants.btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);
        Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
        Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);

    }


}
