/*
 * Shows live ride data from a Bluetooth LE module and sends user settings and resets back to it.
 * After service discovery, onServiceDiscovered stores the GATT characteristics in static fields of
 * Constants, turns on notifications for three data characteristics and reads the main data block.
 * onDataAvailable decodes each incoming block by its UUID, updates the views and copies the shown
 * values into Constants fields for other code to read. The READ_ALL_CHAR_AT_START flag chains the
 * first reads: the main-data response triggers one settings read, and the settings response clears
 * the flag. Touch listeners write to the stored characteristics, each first checking that the one
 * it needs was found.
 */
package lordelin.blueped;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.util.Arrays;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static lordelin.ebt.Constants.*;

/**
 * Activity for one connected module; the views it fills are looked up in initControls, so onCreate
 * must run before any data callback touches them.
 */
public class BLUE_1_0_easy extends BleServiceBindingActivity
{
    private static final String TAG         = BLUE_1_0_easy.class.getSimpleName();
    /**
     * Holds this activity once onCreate has run; getContext returns null before then.
     */
    private              Context mContext;

    /**
     * Long-pressing the current speed writes a single zero byte to its characteristic; the
     * listener returns true so the press is consumed even when nothing is written.
     */
    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            // The characteristic stays null when the module lacks it, so the press is swallowed
            // here instead of failing inside onSpeedLongClick.
            if (CURRENT_SPEED_CHAR == null) return true;
            onSpeedLongClick();

            return true;

        }

    };

    /**
     * Long-pressing the duration sends a four-byte zero through onDurationLongClick, matching the
     * four duration bytes of the main data block.
     */
    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (DURATION_CHAR == null) return true;
            onDurationLongClick();

            return true;
        }

    };

    /**
     * Long-pressing the average speed writes one zero byte through onAverageSpeedLongClick.
     */
    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (AVERAGE_SPEED_CHAR == null) return true;
            onAverageSpeedLongClick();

            return true;
        }

    };

    /**
     * Resets the max speed by writing one zero byte directly, without a helper method.
     */
    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (Constants.MAX_SPEED_CHAR == null) return true;
            Constants.MAX_SPEED_CHAR.setValue(new byte[] { (byte) 0});
            getBleService().getBleManager().writeCharacteristic(MAX_SPEED_CHAR);


            return true;
        }

    };

    /**
     * The distance reset uses four zero bytes, the same width as the distance read from bytes 11
     * to 14 of the main data block.
     */
    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (Constants.DISTANCE_CHAR == null) return true;
            Constants.DISTANCE_CHAR.setValue(new byte[] {0,0,0,0});
            getBleService().getBleManager().writeCharacteristic(DISTANCE_CHAR);


            return true;
        }

    };

    /**
     * Long-pressing the total distance writes the value 1 through
     * onEbikeTotalDistanceSetToChipClick(true).
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR == null) return true;

            onEbikeTotalDistanceSetToChipClick(true);


                return true;
        }

    };

    /**
     * Sends 1 when the toggle is checked and 0 otherwise; a ToggleButton has already flipped when
     * onClick runs, so its state is the newly chosen one.
     */
    private View.OnClickListener mTemporaryClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (TEMPORARY_ON_CHAR == null) return;
            if(btnTemporary.isChecked())
            {
                TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 1});
            }
            else
                {
                    TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 0});
                }

            getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);

        }
    };

    /**
     * Checking Always also sets the cached Temporary value to 1, so both end up on; unchecking
     * changes only Always, and the delayed write then resends Temporary with whatever value it
     * last held.
     */
    private View.OnClickListener mAlwaysClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (ALWAYS_ON_CHAR == null) return;
            if(btnAlways.isChecked())
            {
                ALWAYS_ON_CHAR.setValue(new byte[]{(byte) 1});
                TEMPORARY_ON_CHAR.setValue(new byte[]{(byte) 1});
            }
            else
            {
                ALWAYS_ON_CHAR.setValue(new byte[]{(byte) 0});
            }

            getBleService().getBleManager().writeCharacteristic(ALWAYS_ON_CHAR);

            // Half a second separates the two writes. The second write is posted with a delay, so
            // the UI thread keeps running meanwhile; a screen closed by then writes nothing more.
            v.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (getBleService() != null)
                        getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
                }
            }, 500);
        }
    };

    /**
     * The slider's progress is offset by 15 from the divider value, so progress 0 means divider 15
     * and progress 10 means 25.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener =
        new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // The label follows every change, including programmatic ones from setDivider, but
                // nothing is sent from here.
                txtDivider.setText(getStringForDividerSlider(progress + 15));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            // Writes only when the user lets go, so a drag sends one value and setProgress calls
            // driven by incoming data never echo a write back to the module.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                if (DIVIDER_CHAR == null) return;
                int progress = seekBar.getProgress() + 15;
                onSeekBarDivider(progress);
            }
        };

    /**
     * Both activation toggles use the same logic: each click resends the combined state of the
     * light and mode-high toggles, not just the one clicked.
     */
    private View.OnClickListener mBtnTuningActivationModeHighClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (HEADLIGHT_ACTIVATION_CHAR == null) return;
            onTuningActivationModeHighClick(btnLightTgl.isChecked(), btnModeHighTgl.isChecked());
        }
    };

    private View.OnClickListener mBtnTuningActivationLightOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (HEADLIGHT_ACTIVATION_CHAR == null) return;
            onTuningActivationModeHighClick(btnLightTgl.isChecked(), btnModeHighTgl.isChecked());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initControls, since initControls looks up its views.
        setContentView(R.layout.blue_1_0_easy);
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this screen is shown so the live values stay visible.
        getWindow().addFlags(FLAG_KEEP_SCREEN_ON);

        mContext = BLUE_1_0_easy.this;

        initControls();
    }

    public Context getContext()
    {
        return this.mContext;
    }

    /**
     * Does nothing if the module's service is absent, leaving the stored characteristics
     * unchanged.
     */
    @Override
    public void onServiceDiscovered()
    {
        if(getBleService().getService(PUMAPED_SERVICE_UUID) == null) {return;}

        saveCharacteristics(getBleService().getService(PUMAPED_SERVICE_UUID));

        // Set before the first read so the main-data response knows to chain a settings read.
        Constants.READ_ALL_CHAR_AT_START = true;

            getBleService().getBleManager().setCharacteristicNotification(
                Constants.MAIN_DATA_CHAR, true);
            getBleService().getBleManager().setCharacteristicNotification(
                Constants.SETTINGS_DATA_CHAR, true);
            getBleService().getBleManager().setCharacteristicNotification(
                Constants.YAMAHA_DATA_CHAR, true);

        // Only the main block is read explicitly; the settings block is read from its response,
        // and no read is requested for the Yamaha block here, so its values come from
        // notifications.
        characteristics_lesen(MAIN_DATA_CHAR);
    }

    /**
     * The three UUID checks are independent ifs; each block must be long enough for the highest
     * index it uses: 17 bytes for main data and 19 for the settings and Yamaha blocks.
     */
    @Override
    public void onDataAvailable(String deviceAddress,
        String uuid, String characteristicUuid, byte[] value)
    {
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, value);

        // Java bytes are signed, so each is widened to 0..255; for example the byte 0xC8 reads as
        // -56 and becomes 200.
        int[] value_int = new int[value.length];

        for (int i=0; i<value.length; i++)
        {
            value_int[i] = value[i];

            if (value_int[i] < 0) {value_int[i] = value_int[i] + 256;}
        }

        // Main block layout: byte 0 max speed, 1 to 4 duration, 5 average speed, 6 current speed,
        // 7 to 10 total distance, 11 to 14 trip distance, 15 Always flag, 16 Temporary flag. The
        // single-byte speeds and flags are passed as raw signed bytes, not the widened values.
        if (uuid.equals(MAIN_DATA_UUID.toString()))
        {
            txtMaxSpeed.setText(getStringForMaxeSpeed(value[0]));
            txtAverageSpeed.setText(getStringForAverageSpeed(value[5]));
            txtCurrentSpeed.setText(getStringForCurrentSpeed(value[6]));
            txtTotalDistance.setText(getStringForTotalDistance(
                    getInt32FromBytes(new byte[]{value[7],value[8],value[9],value[10]})));
            txtDistance.setText(getStringForDistance(
                    getInt32FromBytes(new byte[]{value[11],value[12],value[13],value[14]})));
            txtDuration.setText(getStringForDuration3(getContext(),
                    getInt32FromBytes(new byte[]{value[1],value[2],value[3],value[4]})));
            setAlwaysButton(value[15]);
            setTemporaryButton(value[16]);

            // The formatted text, not the raw numbers, is what gets stored for the speed and
            // distance fields; the raw duration is kept separately in dDurationRAW.
            Constants.dMaxSpeed =txtMaxSpeed.getText().toString();
            Constants.dAverageSpeed =txtAverageSpeed.getText().toString();
            Constants.dCurrentSpeed =txtCurrentSpeed.getText().toString();
            Constants.dTotalDistance =txtTotalDistance.getText().toString();
            Constants.dDistance =txtDistance.getText().toString();
            Constants.dDuration =txtDuration.getText().toString();
            Constants.dAlways = value_int[15];
            Constants.dTemporary = value_int[16];
            Constants.dModulTyp = MODUL_BLUEPED_FW_1_0;
            Constants.dDurationRAW = String.valueOf(getInt32FromBytes(new byte[]{value[1],value[2],value[3],value[4]}));

            // True only until the first settings response arrives, so later main-data
            // notifications trigger no further settings reads.
            if(READ_ALL_CHAR_AT_START)
            {
                characteristics_lesen(SETTINGS_DATA_CHAR);
            }
        }

        // Settings block layout: byte 2 divider, 3 wheel size, 4 to 12 module name, 13 visibility,
        // 18 activation mode.
        if (uuid.equals(SETTINGS_DATA_UUID.toString()))
        {
            setDivider(value_int[2]);
            setTuningActivationButtons(value_int[18]);

            Constants.dDivider = value_int[2];
            Constants.dWheelSize = value_int[3];
            // copyOfRange excludes its end index, so this passes the nine values at indices 4
            // through 12.
            Constants.dModuleName = getStringFromCharArray(
                Arrays.copyOfRange(value_int, 4, 13));
            Constants.dVisibility = value_int[13];
            Constants.dModeOffMultiplikator = value_int[18];

            READ_ALL_CHAR_AT_START = false;
        }

        if (uuid.equals(YAMAHA_DATA_UUID.toString()))
        {
            txtBRange.setText(getStringForBRange(value_int[18]));
            txtBattery.setText(Integer.toString(value_int[0]));
            txtCurrentMotorPWR.setText(Integer.toString(value_int[1]));
            txtMode.setText(getStringForModeYamahaPW( value_int[7]));
            txtCurrentSpeed.setTextColor(getColorForCurrentSpeedYamahaPW(value_int[8]));
            // Bytes 4 and 5 form a 16-bit value, low byte first, then divided by 10 with integer
            // truncation; for example 0x10 and 0x27 give 16 + 39 * 256 = 10000, shown as 1000.
            txtCurrentRPM.setText(Integer.toString((value_int[4] + (value_int[5] * 256)) / 10));


                Constants.dCurrentMotorPWR = String.valueOf(value_int[1]);
                // Same two-byte, low-byte-first pattern on bytes 2 and 3, scaled down by 10 before
                // formatting.
                Constants.dERange =getStringForERange((value_int[2] + (value_int[3] * 256)) / 10);
                Constants.dCurrentBattPerKM = Integer.toString(value_int[16]);
                Constants.dAverageBattPerKM = getStringForAverageBattPerKM(value_int[17]);
                Constants.dBRange = txtBRange.getText().toString();
                Constants.dBattery = txtBattery.getText().toString();
                Constants.dMode  = txtMode.getText().toString();
                Constants.dCurrentRPM= String.valueOf((value_int[4] + (value_int[5] * 256)) / 10);
                Constants.dMaxRPM = Integer.toString(value_int[12]);
                Constants.dAverageRPM = Integer.toString(value_int[13]);
                Constants.dMaxMotorPWR = Integer.toString(value_int[14]);
                Constants.dAverageMotorPWR = Integer.toString(value_int[15]);

        }
    }

    /**
     * Values other than 0 and 1 leave the toggle as it is.
     */
    public void setAlwaysButton(int value)
    {
        if(value == 0)
        {
            btnAlways.setChecked(false);
        }
        if(value == 1)
        {
            btnAlways.setChecked(true);
        }
    }

    /**
     * Also sets the tuning status label, red for off and green for on; any other value changes
     * nothing.
     */
    public void setTemporaryButton(int value)
    {
        if(value == 0)
        {
            btnTemporary.setChecked(false);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            txtTuningStatus.setTextColor(Color.RED);
        }
        if(value ==1)
        {
            btnTemporary.setChecked(true);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            txtTuningStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * Decodes the activation mode that onTuningActivationModeHighClick writes: bit 0 is the light
     * toggle and bit 1 the mode-high toggle, so 3 checks both.
     */
    public void setTuningActivationButtons(int value)
    {
        if(value == 0)
        {
            btnLightTgl.setChecked(false);
            btnModeHighTgl.setChecked(false);
        }
        else if(value == 1)
        {
            btnLightTgl.setChecked(true);
            btnModeHighTgl.setChecked(false);
        }
        else if(value == 2)
        {
            btnLightTgl.setChecked(false);
            btnModeHighTgl.setChecked(true);
        }
        else if(value == 3)
        {
            btnLightTgl.setChecked(true);
            btnModeHighTgl.setChecked(true);
        }

        // While any activation source is set, manual Always and Temporary control is locked; a
        // value above 3 still locks them but leaves the two toggles unchanged.
        if(value > 0)
        {
            btnAlways.setEnabled(false);
            btnTemporary.setEnabled(false);
        }

        if(value ==  0)
        {
            btnAlways.setEnabled(true);
            btnTemporary.setEnabled(true);
        }
    }

    /**
     * Unlike setDivider, the value is used as progress directly, with no offset.
     */
    public void setVisibilitySlider(int value)
    {
        sbVisibility.setProgress(value);
        txtVisibility.setText(getStringForVisibilitySlider(this, value));
    }

    public void setDivider(int value)
    {
        // Undoes the slider's offset of 15: a divider of 20 becomes progress 5.
        sbDivider.setProgress(value-15);
        txtDivider.setText(getStringForDividerSlider(value));
   }

    /**
     * Save all characteristics objects in their own value
     *
     */
    private void saveCharacteristics(BluetoothGattService service)
    {
        if(service == null) {return;}

        // getCharacteristic returns null for a UUID the service lacks, so any of these static
        // fields may be null, which is what the listeners' null checks guard against.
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
        TOT_DIST_BALANCE_COMMAND_CHAR = service.getCharacteristic
                (TOT_DIST_BALANCE_COMMAND_UUID);
        TOTAL_DISTANCE_BALANCE_CHAR = service.getCharacteristic(TOTAL_DISTANCE_BALANCE_UUID);
        EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR = service.getCharacteristic
                (EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__UUID);
    }

    /**
     * Lesen des Characteristics.
     *
     * @param charakteristik Das Characteristic das gelesen werden soll
     *
     */
    private void characteristics_lesen(BluetoothGattCharacteristic charakteristik)
    {
        // The value is not returned here; it arrives later in onDataAvailable.
        getBleService().getBleManager().readCharacteristic(charakteristik);
    }

    /**
     * Sendet einen neuen Divider zum Board
     *
     */
    public void onSeekBarDivider(int value)
    {
        // The int is narrowed to one byte; callers pass the slider progress plus 15.
        DIVIDER_CHAR.setValue(new byte[] {(byte) value});
        getBleService().getBleManager().writeCharacteristic(DIVIDER_CHAR);
    }

    public void onAverageSpeedLongClick()
    {
        // Like the other reset helpers, this assumes the characteristic is non-null; its
        // long-click listener checks that first.
        AVERAGE_SPEED_CHAR.setValue(new byte[] {(byte) 0});
        getBleService().getBleManager().writeCharacteristic(AVERAGE_SPEED_CHAR);
    }

    public void onDurationLongClick()
    {
        DURATION_CHAR.setValue(new byte[] {(byte) 0, (byte) 0, (byte) 0, (byte) 0});
        getBleService().getBleManager().writeCharacteristic(DURATION_CHAR);
    }

    public void onSpeedLongClick()
    {
        CURRENT_SPEED_CHAR.setValue(new byte[] {(byte) 0});
        getBleService().getBleManager().writeCharacteristic(CURRENT_SPEED_CHAR);
    }

    public void onEbikeTotalDistanceSetToChipClick(boolean faktor)
    {
        // Holds 1 when faktor is true and 0 otherwise; the only caller here passes true.
        byte[] bytes = new byte[1];

        if(faktor)
        {
            bytes[0] = (byte) 1;
        }
        else
            {
                bytes[0] = (byte) 0;
            }

        Constants.EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR.setValue(bytes);
        getBleService().getBleManager().writeCharacteristic(EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR);
    }

    /**
     * Sendet die Buttons LED und Mode/HIGH neu zum Board
     *
     * false = off/LOW
     * true = on/HIGH
     *
     */
    public void onTuningActivationModeHighClick(boolean fktHeadlight, boolean fktRelay)
    {
        // Packs the two flags into one byte: headlight adds 1 and relay adds 2, so headlight on
        // with relay off gives 1 and both on give 3. The four ifs cover every combination, so
        // exactly one assigns.
        byte[] bytes = new byte[1];

        if(fktHeadlight == false && fktRelay == false) {bytes[0] = (byte) 0;}
        if(fktHeadlight == true && fktRelay == false) {bytes[0] = (byte) 1;}
        if(fktHeadlight == false && fktRelay == true) {bytes[0] = (byte) 2;}
        if(fktHeadlight == true && fktRelay == true) {bytes[0] = (byte) 3;}

        HEADLIGHT_ACTIVATION_CHAR.setValue(bytes);
        getBleService().getBleManager().writeCharacteristic(HEADLIGHT_ACTIVATION_CHAR);
    }

    /**
     * Must run after setContentView; listeners are attached only after every view is found.
     */
    private void initControls()
    {
        //TextView
        txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
        txtDistance = (TextView) findViewById(R.id.txtDistance);
        txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
        txtDuration = (TextView) findViewById(R.id.txtDuration);
        txtBattery = (TextView) findViewById(R.id.txtBattery);
        txtCurrentRPM = (TextView) findViewById(R.id.txtRPM);
        txtBRange = (TextView) findViewById(R.id.txtBRange);
        txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        txtTuningStatus =  (TextView) findViewById(R.id.txtTuningStatus);
        txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        txtMode = (TextView) findViewById(R.id.txtMode);

        //SeekBar
        sbDivider = (SeekBar) findViewById(R.id.sbDivider);

        //ToggleButton
        btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        btnModeHighTgl = (ToggleButton) findViewById(R.id.btnModeHigh);
        btnLightTgl = (ToggleButton) findViewById(R.id.btnLight);

        // Long presses on the ride values reset them on the module, while the toggles and the
        // slider send settings.
        txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        txtDuration.setOnLongClickListener(mDurationLongClickListener);
        btnModeHighTgl.setOnClickListener(mBtnTuningActivationModeHighClickListener);
        btnLightTgl.setOnClickListener(mBtnTuningActivationLightOnClickListener);
        sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        btnAlways.setOnClickListener(mAlwaysClickListener);
        btnTemporary.setOnClickListener(mTemporaryClickListener);
    }
}
