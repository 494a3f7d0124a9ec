/*
 * Shows live ride data and device settings for one BLE module and writes user changes back to it.
 * Once services are found, onServiceDiscovered caches the module's GATT characteristics, turns on
 * notifications for the three bulk data characteristics and reads the main data block.
 * onDataAvailable decodes each incoming block into the text views, the toggles, the sliders and
 * the d-prefixed snapshot fields. While the start-up flag is set, the first main-data reply chains
 * a read of the settings block, and the settings reply clears the flag. Listeners attached in
 * initControls turn taps, long presses and slider releases into single characteristic writes, each
 * skipped while its characteristic is still null.
 */
package lordelin.blueped;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.nio.ByteBuffer;
import java.util.Arrays;

import static lordelin.ebt.Constants.*;

/**
 * Screen for one connected module: UI events turn into characteristic writes, and incoming
 * notifications or reads turn into view updates.
 */
public class BLUE_1_0_pro extends BleServiceBindingActivity {

    private final static String TAG = "BLUE_1_0_pro";

    /**
     * Set to this activity in onCreate so that anonymous listeners can pass a Context to the
     * formatting helpers; it is null before onCreate runs.
     */
    private Context mContext;

    /**
     * resets the current speed value to 0
     */
    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener() {
        // The listener returns true even when the characteristic is not yet known, so the long
        // press is consumed either way and no plain click follows it.
        @Override
        public boolean onLongClick(View view) {
            if (CURRENT_SPEED_CHAR == null) return true;
            onSpeedLongClick();
            return true;
        }
    };

    /**
     * resets the duration value to 0
     */
    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (DURATION_CHAR == null) return true;
            onDurationLongClick();
            return true;
        }
    };

    /**
     * resets the average speed value to 0
     */
    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (AVERAGE_SPEED_CHAR == null) return true;
            onAverageSpeedLongClick();
            return true;
        }
    };

    /**
     * resets the max speed value to 0
     */
    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // Writes a single zero byte, the same width the reset handlers for current and average
            // speed use.
            if (MAX_SPEED_CHAR == null) return true;
            MAX_SPEED_CHAR.setValue(new byte[]{0});
            getBleService().getBleManager().writeCharacteristic(MAX_SPEED_CHAR);
            return true;
        }
    };

    /**
     * resets the distance value to 0
     */
    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (DISTANCE_CHAR == null) return true;
            // Distance is reset with four zero bytes, matching the four bytes that carry it in the
            // main data block (positions 11 to 14).
            DISTANCE_CHAR.setValue(new byte[]{0, 0, 0, 0});
            getBleService().getBleManager().writeCharacteristic(DISTANCE_CHAR);
            return true;
        }
    };

    /**
     * Long press on the total distance does not zero anything: it sends 0x01 to the set-to-chip
     * characteristic through onEbikeTotalDistanceSetToChipClick(true).
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR == null) return true;
            onEbikeTotalDistanceSetToChipClick(true);
            return true;
        }
    };

    /**
     * Sends the toggle's new checked state as one byte, 1 for on and 0 for off, so the device
     * follows the button right after the tap.
     */
    private View.OnClickListener mTemporaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TEMPORARY_ON_CHAR == null) return;
            if (btnTemporary.isChecked()) {
                TEMPORARY_ON_CHAR.setValue(new byte[]{1});
            } else {
                TEMPORARY_ON_CHAR.setValue(new byte[]{0});
            }
            getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
        }
    };

    private View.OnClickListener mAlwaysClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ALWAYS_ON_CHAR == null) return;
            // Turning Always on also sets the temporary characteristic's value to 1, so the second
            // write below sends 1 to it as well. Turning it off leaves that value as it was, so
            // the second write repeats whatever value the temporary characteristic last held.
            if (btnAlways.isChecked()) {
                ALWAYS_ON_CHAR.setValue(new byte[]{1});
                TEMPORARY_ON_CHAR.setValue(new byte[]{1});
            } else {
                ALWAYS_ON_CHAR.setValue(new byte[]{0});
            }
            getBleService().getBleManager().writeCharacteristic(ALWAYS_ON_CHAR);

            // Pause between the two writes.
            try {
                // The sleep runs on the thread that delivered the click, so the screen stops
                // responding for this half second.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
        }
    };

    /**
     * Parses the typed PIN as an int, reverses its byte order and sends it. The button and field
     * are then locked until setPin sees new settings from the device.
     */
    private View.OnClickListener mBtnSendPinListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (PIN_CHAR == null) return;
            byte[] pinChars = new byte[4];
            byte[] pinInt = new byte[4];

            try {
                // The typed number is split into its four big-endian bytes. If parsing fails,
                // nothing is sent.
                pinInt = ByteBuffer.allocate(4).putInt(Integer.parseInt(txtPin.getText().toString())).array();
            } catch (Exception ex) {
                return;
            }

            //bei 0 bytes kommt sichtbarerweise eine Exception
            if (txtPin.getText().length() > 0)
                pinChars[3] = pinInt[0];
            // Together with the guarded line above, this writes the big-endian bytes in reverse,
            // giving least significant first. For example, 1234 is 0x000004D2, so pinInt is
            // {00,00,04,D2} and pinChars is {D2,04,00,00}.
            pinChars[2] = pinInt[1];
            pinChars[1] = pinInt[2];
            pinChars[0] = pinInt[3];

            btnSendPin.setEnabled(false);
            btnSendPin.setChecked(true);
            txtPin.setFocusableInTouchMode(false);
            txtPin.setFocusable(false);
            // Records that a send is in progress, so the next setPin call unlocks the send button
            // again.
            setPin = true;

            onBtnSendPin(pinChars);
        }
    };

    private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (MODULE_NAME_CHAR == null) return;
            // The name is sent as a fixed 16-byte block. Each character is cast to a byte, which
            // keeps only its low 8 bits; characters past 16 are dropped and unused slots stay 0.
            // For example, "Bike" becomes B,i,k,e followed by twelve zero bytes.
            byte[] dataElements = new byte[16];

            if (txtModuleName.getText().length() > 0) {
                for (int i = 0; i < txtModuleName.getText().length() && i < 16; i++)
                    dataElements[i] = (byte) txtModuleName.getText().charAt(i);
            }

            // Starts at the text length, so for 16 or more characters this loop does not run and
            // no index past 15 is touched.
            for (int i = txtModuleName.getText().length(); i <= 15; i++)
                dataElements[i] = 0;

            // Locks the button and field until setModuleName sees the device's settings again.
            btnSendModuleName.setEnabled(false);
            btnSendModuleName.setChecked(true);
            setModuleName = true;
            txtModuleName.setFocusableInTouchMode(false);
            txtModuleName.setFocusable(false);

            onBtnSendModuleName(dataElements);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            // The slider is offset by 150: progress 0 shows and stands for wheel size 150, and
            // progress 50 stands for 200. setWheelSizeSlider subtracts the same offset.
            txtWheelSize.setText(getStringForWheelSize(getContext(), progressValue + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (DIAMETER_CHAR == null) return;
            // Only the release of the thumb writes to the device. Dragging just updates the label,
            // so one drag causes one write.
            int progress = seekBar.getProgress() + 150;

            onSeekBarWheelSize(progress);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            // Unlike wheel size and divider, visibility uses the raw progress with no offset.
            // onSeekBarVisibility caps values above 120 when it writes them.
            txtVisibility.setText(getStringForVisibilitySlider(getContext(), progressValue));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (VISIBILITY_CHAR == null) return;
            int progress = seekBar.getProgress();

            onSeekBarVisibility(progress);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
            // The divider slider is offset by 15: progress 0 stands for 15. setDivider reverses
            // this when settings arrive.
            txtDivider.setText(getStringForDividerSlider(progressValue + 15));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (DIVIDER_CHAR == null) return;
            int progress = seekBar.getProgress() + 15;

            onSeekBarDivider(progress);
        }
    };

    /**
     * Both activation toggles share one encoding: each tap sends the combined state of light and
     * mode-high, not just the toggle that was tapped.
     */
    private View.OnClickListener mBtnTuningActivationModeHighClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (HEADLIGHT_ACTIVATION_CHAR == null) return;
            onTuningActivationModeHighClick(btnLightTgl.isChecked(), btnModeHighTgl.isChecked());
        }
    };

    private View.OnClickListener mBtnTuningActivationLightOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (HEADLIGHT_ACTIVATION_CHAR == null) return;
            onTuningActivationModeHighClick(btnLightTgl.isChecked(), btnModeHighTgl.isChecked());
        }
    };

    /**
     * Tapping the PIN field makes it editable again after a send has turned off its focusability.
     */
    private View.OnClickListener mTextViewPinCodeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txtPin.setFocusableInTouchMode(true);
            txtPin.setFocusable(true);
        }
    };

    private View.OnClickListener mTextViewModuleNameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            txtModuleName.setFocusableInTouchMode(true);
            txtModuleName.setFocusable(true);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initControls, because initControls finds every view by id
        // in it.
        setContentView(R.layout.blue_1_0_pro);
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the screen on while this activity is shown, so live values stay visible during a
        // ride.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;
        initControls();
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onServiceDiscovered() {
        // If the module's service is absent, nothing is cached and no reads start, so every
        // listener keeps returning early on a null characteristic.
        if (getBleService().getService(PUMAPED_SERVICE_UUID) == null) {
            return;
        }

        saveCharacteristics(getBleService().getService(PUMAPED_SERVICE_UUID));

        // Marks the start-up sequence: the main-data reply reads settings next, and the settings
        // reply clears this flag, so later main-data notifications do not trigger settings reads.
        READ_ALL_CHAR_AT_START = true;

        getBleService().getBleManager().setCharacteristicNotification(MAIN_DATA_CHAR, true);
        getBleService().getBleManager().setCharacteristicNotification(SETTINGS_DATA_CHAR, true);
        getBleService().getBleManager().setCharacteristicNotification(YAMAHA_DATA_CHAR, true);

        // Reads the main block once, so the screen fills without waiting for the first
        // notification.
        characteristics_lesen(MAIN_DATA_CHAR);
    }

    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] dataElements) {
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, dataElements);

        // Makes an unsigned copy of each byte, 0 to 255, for the fields that need it. For example,
        // byte -56 becomes 200. Some calls below still take the signed dataElements.
        int[] value = new int[dataElements.length];

        for (int i = 0; i < dataElements.length; i++) {
            value[i] = dataElements[i];
            if (value[i] < 0)
                value[i] += 256;
        }

        // Main block layout: 0 max speed, 1 to 4 duration, 5 average speed, 6 current speed, 7 to
        // 10 total distance, 11 to 14 trip distance, 15 always flag, 16 temporary flag. A block
        // shorter than 17 bytes throws here.
        if (uuid.equals(MAIN_DATA_UUID.toString())) {
            txtMaxSpeed.setText(getStringForMaxeSpeed(dataElements[0]));
            txtAverageSpeed.setText(getStringForAverageSpeed(dataElements[5]));
            txtCurrentSpeed.setText(getStringForCurrentSpeed(dataElements[6]));
            txtTotalDistance.setText(getStringForTotalDistance(getInt32FromBytes(new byte[]{dataElements[7], dataElements[8], dataElements[9], dataElements[10]})));
            txtDistance.setText(getStringForDistance(getInt32FromBytes(new byte[]{dataElements[11], dataElements[12], dataElements[13], dataElements[14]})));
            txtDuration.setText(getStringForDuration3(getContext(), getInt32FromBytes(new byte[]{dataElements[1], dataElements[2], dataElements[3], dataElements[4]})));
            setAlwaysButton(dataElements[15]);
            setTemporaryButton(dataElements[16]);

            // The d-prefixed fields keep the formatted strings shown on screen, not the raw
            // numbers; dDurationRAW is the exception and keeps the undecoded duration count.
            dMaxSpeed = txtMaxSpeed.getText().toString();
            dAverageSpeed = txtAverageSpeed.getText().toString();
            dCurrentSpeed = txtCurrentSpeed.getText().toString();
            dTotalDistance = txtTotalDistance.getText().toString();
            dDistance = txtDistance.getText().toString();
            dDuration = txtDuration.getText().toString();
            dAlways = value[15];
            dTemporary = value[16];
            dDurationRAW = String.valueOf(getInt32FromBytes(new byte[]{dataElements[1], dataElements[2], dataElements[3], dataElements[4]}));
            dModulTyp = MODUL_BLUEPED_FW_1_0;

            if (READ_ALL_CHAR_AT_START)
                characteristics_lesen(SETTINGS_DATA_CHAR);
        }

        // Settings block layout: 2 divider, 3 wheel size, 4 to 12 name characters (copyOfRange's
        // end index is exclusive, so nine values), 13 visibility, 14 to 17 PIN, 18 activation
        // mode.
        if (uuid.equals(SETTINGS_DATA_UUID.toString())) {
            setDivider(value[2]);
            setWheelSizeSlider(value[3]);
            setModuleName(getStringFromCharArray(Arrays.copyOfRange(value, 4, 13)));
            setVisibilitySlider(value[13]);
            setPin(getInt32FromBytes(Arrays.copyOfRange(value, 14, 18)));
            setTuningActivationButtons(value[18]);

            dDivider = value[2];
            dWheelSize = value[3];
            dModuleName = txtModuleName.getText().toString();
            dVisibility = value[13];
            dModeOffMultiplikator = value[18];

            READ_ALL_CHAR_AT_START = false;
        }

        // Two-byte values here are little-endian and scaled by 10. For example, value[2]=232 and
        // value[3]=3 give (232 + 768) / 10 = 100, and integer division drops any remainder.
        if (uuid.equals(YAMAHA_DATA_UUID.toString())) {
            txtERange.setText(Integer.toString((value[2] + value[3] * 256) / 10));          //Range E
            txtCurrentBattPerKM.setText(Integer.toString(value[16]));                       //aktueller Verbrauch kW/KM
            txtAverageBattPerKM.setText(getStringForAverageBattPerKM(value[17]));           //Durchschnitt kW/KM
            txtBRange.setText(getStringForBRange(value[18]));                               //Range B
            txtBattery.setText(Integer.toString(value[0]));                                 // Akkuladezustand in %
            txtCurrentMotorPWR.setText(Integer.toString(value[1]));                         // Aktuelle Motorleistung
            txtMode.setText(getStringForModeYamahaPW(value[7]));                            // PAS Modus
            txtCurrentSpeed.setTextColor(getColorForCurrentSpeedYamahaPW(value[8]));        // CurrentSpeedFarbe  -> NurYamahaPW

            // Uses the same little-endian pair decoding as the E range, on bytes 4 and 5.
            txtCurrentRPM.setText(Integer.toString((value[4] + value[5] * 256) / 10));      //aktuelle Umdrehungen
            txtMaxRPM.setText(Integer.toString(value[12]));                                 //maximale Umdrehungen
            txtAverageRPM.setText(Integer.toString(value[13]));                             //Durchschnittl. Umdrehungen
            txtMaxMotorPWR.setText(Integer.toString(value[14]));                            // max Motorleisung
            txtAverageMotorPWR.setText(Integer.toString(value[15]));                        // durchschnl. Motorleisung

            dCurrentMotorPWR = txtCurrentMotorPWR.getText().toString();                     // Aktuelle Motorleistung
            dERange = txtERange.getText().toString();                                       //Range E
            dAverageBattPerKM = txtAverageBattPerKM.getText().toString();                   //Durchschnitt kW/KM
            dCurrentBattPerKM = txtCurrentBattPerKM.getText().toString();                   //aktueller Verbrauch kW/KM
            dBRange = txtBRange.getText().toString();                                       //Range B
            dBattery = txtBattery.getText().toString();                                     // Akkuladezustand in %
            dMode = txtMode.getText().toString();                                           // PAS Modus
            // Computed again from the bytes, not read back from the view, but it gives the same
            // string as the line that fills txtCurrentRPM.
            dCurrentRPM = String.valueOf((value[4] + value[5] * 256) / 10);                 //aktuelle Umdrehungen
            dMaxRPM = txtMaxRPM.getText().toString();                                       //maximale Umdrehungen
            dAverageRPM = txtAverageRPM.getText().toString();                               //Durchschnittl. Umdrehungen
            dMaxMotorPWR = txtMaxMotorPWR.getText().toString();                             // max Motorleisung
            dAverageMotorPWR = txtAverageMotorPWR.getText().toString();                     // durchschnl. Motorleisung
        }
    }

    /**
     * Only 0 and 1 change the toggle; any other byte leaves it as it is.
     */
    public void setAlwaysButton(int value) {
        if (value == 0)
            btnAlways.setChecked(false);
        else if (value == 1)
            btnAlways.setChecked(true);
    }

    /**
     * Besides the toggle, this sets the tuning status label: red off text for 0, green on text for
     * 1. Other values change nothing.
     */
    public void setTemporaryButton(int value) {
        if (value == 0) {
            btnTemporary.setChecked(false);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            txtTuningStatus.setTextColor(Color.RED);
        }
        if (value == 1) {
            btnTemporary.setChecked(true);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            txtTuningStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * Decodes bit 0 as light and bit 1 as mode high, the reverse of
     * onTuningActivationModeHighClick. Any non-zero mode also disables the manual Always and
     * Temporary toggles. A value above 3 leaves the activation toggles untouched but still
     * disables the manual ones.
     */
    public void setTuningActivationButtons(int value) {
        if (value == 0) {
            btnLightTgl.setChecked(false);
            btnModeHighTgl.setChecked(false);
        } else if (value == 1) {
            btnLightTgl.setChecked(true);
            btnModeHighTgl.setChecked(false);
        } else if (value == 2) {
            btnLightTgl.setChecked(false);
            btnModeHighTgl.setChecked(true);
        } else if (value == 3) {
            btnLightTgl.setChecked(true);
            btnModeHighTgl.setChecked(true);
        }

        if (value > 0) {
            btnAlways.setEnabled(false);
            btnTemporary.setEnabled(false);
        }
        if (value == 0) {
            btnAlways.setEnabled(true);
            btnTemporary.setEnabled(true);
        }
    }

    public void setWheelSizeSlider(int value) {
        txtWheelSize.setText(getStringForWheelSize(this, value));
        // The device value must be at least 150 for the slider to reach it. For example, 200 sets
        // progress 50.
        sbWheelSize.setProgress(value - 150);
    }

    public void setVisibilitySlider(int value) {
        sbVisibility.setProgress(value);

        txtVisibility.setText(getStringForVisibilitySlider(this, value));
    }

    public void setHeadlight(int value) {
        // Looks the button up by id on every call, because no field holds it.
        Button btnLight = (Button) findViewById(R.id.btnHeadlightActivation);
        if (value == 0) {
            btnLight.setTextColor(Color.RED);
            btnLight.setText(getResources().getString(R.string.headlightactivationaus));
        }
        if (value == 1) {
            btnLight.setText(getResources().getString(R.string.headlightactivationon));
            btnLight.setTextColor(Color.GREEN);
        }
    }

    public void setPin(int pin) {
        txtPin.setText(getStringForPin(pin));
        txtPin.setEnabled(true);

        // Unlocks the send button only if a PIN send was started here, so fresh settings from the
        // device confirm it.
        if (setPin) {
            btnSendPin.setEnabled(true);
            btnSendPin.setChecked(false);
        }
    }

    public void setModuleName(String name) {
        txtModuleName.setText(name);
        txtModuleName.setEnabled(true);

        // Works like setPin: a pending name send is unlocked once the device reports its settings.
        if (setModuleName) {
            btnSendModuleName.setEnabled(true);
            btnSendModuleName.setChecked(false);
        }
    }

    public void setDivider(int value) {
        // For example, a device value of 20 sets progress 5, and the label shows the raw 20.
        sbDivider.setProgress(value - 15);
        txtDivider.setText(getStringForDividerSlider(value));
    }

    private void saveCharacteristics(final BluetoothGattService service) {
        // getCharacteristic returns null for any UUID the service lacks, so each field can be
        // null. This is why the listeners check before writing.
        if (service == null) return;

        ALWAYS_ON_CHAR = service.getCharacteristic(ALWAYS_UUID);
        TEMPORARY_ON_CHAR = service.getCharacteristic(TEMPORARY_UUID);
        DIAMETER_CHAR = service.getCharacteristic(WHEEL_SIZE_UUID);
        MOTOR_CHAR = service.getCharacteristic(MOTOR_UUID);
        DIVIDER_CHAR = service.getCharacteristic(DIVIDER_UUID);
        SPEED_TO_DIVIDE_CHAR = service.getCharacteristic(SPEED_TO_DIVIDE_UUID);
        AVERAGE_SPEED_CHAR = service.getCharacteristic(AVERAGE_SPEED_UUID);
        MODULE_NAME_CHAR = service.getCharacteristic(MODULE_NAME_UUID);
        VISIBILITY_CHAR = service.getCharacteristic(VISIBILITY_UUID);
        CURRENT_SPEED_CHAR = service.getCharacteristic(CURRENT_SPEED_UUID);
        MODE_CHAR = service.getCharacteristic(MODE_UUID);
        ANTI_THEFT_CHAR = service.getCharacteristic(ANTI_THEFT_UUID);
        TOTAL_DISTANCE_CHAR = service.getCharacteristic(TOTAL_DISTANCE_UUID);
        DISTANCE_CHAR = service.getCharacteristic(DISTANCE_UUID);
        MAX_SPEED_CHAR = service.getCharacteristic(MAX_SPEED_UUID);
        PIN_CHAR = service.getCharacteristic(PIN_UUID);
        HEADLIGHT_ACTIVATION_CHAR = service.getCharacteristic(HEADLIGHT_ACTIVATION_UUID);
        DURATION_CHAR = service.getCharacteristic(DURATION_UUID);
        SETTINGS_DATA_CHAR = service.getCharacteristic(SETTINGS_DATA_UUID);
        MAIN_DATA_CHAR = service.getCharacteristic(MAIN_DATA_UUID);
        YAMAHA_DATA_CHAR = service.getCharacteristic(YAMAHA_DATA_UUID);
        TOT_DIST_BALANCE_COMMAND_CHAR = service.getCharacteristic(TOT_DIST_BALANCE_COMMAND_UUID);
        TOTAL_DISTANCE_BALANCE_CHAR = service.getCharacteristic(TOTAL_DISTANCE_BALANCE_UUID);
        EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR = service.getCharacteristic(EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__UUID);
    }

    /**
     * Starts an asynchronous read. The reply comes back through onDataAvailable, which decides
     * what to read next.
     */
    private void characteristics_lesen(BluetoothGattCharacteristic ch) {
        getBleService().getBleManager().readCharacteristic(ch);
    }

    public void onBtnSendModuleName(byte[] data) {
        // Write helpers like this one do not check for null; their listeners check before calling
        // them.
        MODULE_NAME_CHAR.setValue(data);
        getBleService().getBleManager().writeCharacteristic(MODULE_NAME_CHAR);
    }

    public void onSeekBarWheelSize(int progress) {
        // The cast keeps the low 8 bits, so sizes 128 to 255 are sent as their unsigned byte
        // pattern. For example, 200 goes out as 0xC8, and values above 255 would wrap.
        DIAMETER_CHAR.setValue(new byte[]{(byte) progress});
        getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
    }

    public void onSeekBarDivider(int progress) {
        DIVIDER_CHAR.setValue(new byte[]{(byte) progress});
        getBleService().getBleManager().writeCharacteristic(DIVIDER_CHAR);
    }

    public void onSeekBarVisibility(int progress) {
        // Progress up to 120 is sent as it is; anything higher is sent as 127. For example, 121
        // and 150 both become 127.
        if (progress <= 120)
            VISIBILITY_CHAR.setValue(new byte[]{(byte) progress});
        else
            VISIBILITY_CHAR.setValue(new byte[]{(byte) 127});

        getBleService().getBleManager().writeCharacteristic(VISIBILITY_CHAR);
    }

    public void onAverageSpeedLongClick() {
        AVERAGE_SPEED_CHAR.setValue(new byte[]{0});
        getBleService().getBleManager().writeCharacteristic(AVERAGE_SPEED_CHAR);
    }

    public void onDurationLongClick() {
        // Four zero bytes, matching the four-byte duration field at positions 1 to 4 of the main
        // block.
        DURATION_CHAR.setValue(new byte[]{0, 0, 0, 0});
        getBleService().getBleManager().writeCharacteristic(DURATION_CHAR);
    }

    public void onBtnSendPin(byte[] pinChars) {
        PIN_CHAR.setValue(pinChars);
        getBleService().getBleManager().writeCharacteristic(PIN_CHAR);
    }

    /**
     * Resets the current speed on the device.
     */
    public void onSpeedLongClick() {
        CURRENT_SPEED_CHAR.setValue(new byte[]{0});
        getBleService().getBleManager().writeCharacteristic(CURRENT_SPEED_CHAR);
    }

    /**
     * Sends 0x01 when enabled and 0x00 otherwise. The only caller shown, the total-distance long
     * press, passes true.
     */
    public void onEbikeTotalDistanceSetToChipClick(boolean enabled) {
        byte[] bytes = new byte[1];
        if (enabled)
            bytes[0] = 0x01;
        else
            bytes[0] = 0x00;
        EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR.setValue(bytes);
        getBleService().getBleManager().writeCharacteristic(EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR);
    }

    public void onTuningActivationModeHighClick(boolean lightIsOn, boolean modeHighSelected) {
        byte[] bytes = new byte[1];
        // The four branches cover every boolean pair, so the byte is always 0 to 3: bit 0 is light
        // and bit 1 is mode high. For example, light off with mode high on sends 0x02.
        if (!lightIsOn && !modeHighSelected)
            bytes[0] = 0x00;
        else if (lightIsOn && !modeHighSelected)
            bytes[0] = 0x01;
        else if (!lightIsOn && modeHighSelected)
            bytes[0] = 0x02;
        else if (lightIsOn && modeHighSelected)
            bytes[0] = 0x03;
        HEADLIGHT_ACTIVATION_CHAR.setValue(bytes);
        getBleService().getBleManager().writeCharacteristic(HEADLIGHT_ACTIVATION_CHAR);
    }

    /**
     * Finds every view used elsewhere in this class and attaches the listeners. It must run once
     * after setContentView and before any data arrives, or the handlers would meet null views.
     */
    private void initControls() {
        txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
        txtDistance = (TextView) findViewById(R.id.txtDistance);
        txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
        txtDuration = (TextView) findViewById(R.id.txtDuration);
        txtBattery = (TextView) findViewById(R.id.txtBattery);
        txtCurrentRPM = (TextView) findViewById(R.id.txtRPM);
        txtAverageRPM = (TextView) findViewById(R.id.txtAverageRPM);
        txtMaxRPM = (TextView) findViewById(R.id.txtMaxRPM);
        txtBRange = (TextView) findViewById(R.id.txtBRange);
        txtERange = (TextView) findViewById(R.id.txtERange);
        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
        txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
        txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
        txtModuleName = (TextView) findViewById(R.id.txtModuleName);
        txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
        txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);
        txtMode = (TextView) findViewById(R.id.txtMode);
        txtPin = (TextView) findViewById(R.id.txtPin);
        txtCurrentBattPerKM = (TextView) findViewById(R.id.txtCurrentBattPerKM);
        txtAverageBattPerKM = (TextView) findViewById(R.id.txtAverageBattPerKM);
        sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
        sbDivider = (SeekBar) findViewById(R.id.sbDivider);
        sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
        btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        btnModeHighTgl = (ToggleButton) findViewById(R.id.btnModeHigh);
        btnLightTgl = (ToggleButton) findViewById(R.id.btnLight);
        btnSendPin = (ToggleButton) findViewById(R.id.btnSendPin);
        btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);

        txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        txtDuration.setOnLongClickListener(mDurationLongClickListener);
        btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
        btnSendPin.setOnClickListener(mBtnSendPinListener);
        btnModeHighTgl.setOnClickListener(mBtnTuningActivationModeHighClickListener);
        btnLightTgl.setOnClickListener(mBtnTuningActivationLightOnClickListener);
        txtPin.setOnClickListener(mTextViewPinCodeClickListener);
        txtModuleName.setOnClickListener(mTextViewModuleNameClickListener);

        sbWheelSize.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
        sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        sbVisibility.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);

        // Always and Temporary get plain click listeners. setAlwaysButton and setTemporaryButton
        // change the checked state without firing clicks, so updates from the device are not
        // written back.
        btnAlways.setOnClickListener(mAlwaysClickListener);
        btnTemporary.setOnClickListener(mTemporaryClickListener);
    }
}
