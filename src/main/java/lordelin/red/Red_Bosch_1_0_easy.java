/*
 * Drives one Android screen that shows live data from a BLE module and sends configuration
 * commands back to it. onServiceDiscovered resolves two characteristics of the module's service
 * into shared Constants fields and subscribes to both. onDataAvailable then decodes each incoming
 * packet and fills text views plus a set of shared d-prefixed fields. On the notifications
 * characteristic it uses the first byte to pick one of three layouts. User actions go the other
 * way: most listeners build a short byte packet whose first byte selects the command, store it as
 * the value of the read-write characteristic and ask the BLE manager to write it. Incoming data is
 * ignored until onCreate has bound the views and service discovery has succeeded.
 */
package lordelin.red;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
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

public class Red_Bosch_1_0_easy extends BleServiceBindingActivity
{

    private static final String TAG = "Red_Bosch_1_0_easy";
    /**
     * Holds the activity itself, assigned in onCreate, so the anonymous listeners below can reach
     * a Context through getContext() where this would mean the listener.
     */
    private Context mContext;
    /**
     * Set true at the end of onCreate once initControls has bound every view; onDataAvailable
     * drops packets until then so it never writes into unbound views.
     */
    private boolean controlsInitialised = false;
    /**
     * Set true only by onServiceDiscovered after both characteristics are resolved and subscribed;
     * it stays false when the device lacks the expected service, so all incoming data is then
     * ignored.
     */
    private boolean serviceInitialised = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_bosch_1_0_easy);

        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Keeps the display on while this window is visible, so live values stay readable without
        // the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;
        // initControls must run before controlsInitialised is raised, because the listeners and
        // onDataAvailable use the view fields it assigns.
        initControls();
        controlsInitialised = true;
    }

    public Context getContext()
    {
        return mContext;
    }

    /**
     * Tapping the module name field makes it focusable and thus editable; the send-name listener
     * turns focus off again after sending.
     */
    private View.OnClickListener mTextViewModuleNameClickListener = new View.OnClickListener()
    {
        public void onClick(View v) {
            txtModuleName.setFocusableInTouchMode(true);
            txtModuleName.setFocusable(true);
        }

    };


    /**
     * Long-pressing a statistic sends a two-byte command through writeCharacteristic: opcode 9
     * plus a per-field selector (7 current speed, 4 duration, 2 average speed, 1 max speed, 3
     * distance). No local value changes; the views only change when onDataAvailable handles later
     * packets.
     */
    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v) {
            writeCharacteristic(9, 7, Constants.READ_WRITE_NOTIFICATE_CHAR);
            // Returning true consumes the long press, so Android does not also deliver a normal
            // click for the same touch.
            return true;
        }

    };

    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v) {
            writeCharacteristic(9,4,Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }

    };

    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v) {
            writeCharacteristic(9, 2, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }

    };


    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v) {
            writeCharacteristic(9, 1, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }

    };

    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v) {
            writeCharacteristic(9,3,Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }

    };

    /**
     * Long-pressing total distance asks for a new value in a numeric dialog and sends it with
     * opcode 10 as a two-byte value.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

            final EditText input = new EditText(getContext());
            // Restricts the keyboard to digits, so a minus sign cannot normally be typed; the
            // range check below still guards the value.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType((Configuration.KEYBOARD_12KEY));
            builder.setView(input);

            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    Editable KM = input.getText();
                    // Hides the soft keyboard first, so it is closed even when the entry is
                    // rejected below.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    int mKM;
                    try {
                        // Empty text or a number beyond int range throws NumberFormatException
                        // here, and the dialog closes without sending.
                        mKM = Integer.parseInt(KM.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Only 0..65535 fits the two bytes sent; larger values are dropped silently
                    // rather than truncated.
                    if (mKM <= 65535 && mKM >=0)
                    {
                        // ByteBuffer is big-endian, so index 3 holds the low byte and index 2 the
                        // next one, and the packet carries the value low byte first. Example: 1000
                        // is 0x000003E8, giving {10, (byte)0xE8, 0x03}.
                        byte[] byteBufferKM = ByteBuffer.allocate(4).putInt(mKM).array();
                        byte[] TotalDistanceGreenPed = {10, byteBufferKM[3], byteBufferKM[2]};

                        try {

                            // Written directly rather than through writeCharacteristic because
                            // that helper only builds two-byte packets; any exception from setting
                            // or writing is ignored.
                            Constants .READ_WRITE_NOTIFICATE_CHAR.setValue(TotalDistanceGreenPed);
                            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    return;
                }
            });

            builder.show();
            return true;
        }
    };

    /**
     * Toggles temporary mode by sending {1, x}, where x is the opposite of the state the device
     * last reported in dTemporary, not of the toggle button's own checked state. The button and
     * status text are corrected by setTemporary when the next type-3 notification arrives.
     */
    private View.OnClickListener mTemporaryClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            try
            {
                if(Constants.dTemporary == 0)
                {
                    byte[] Activation = {1, 1};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(Activation);

                }
                else
                {
                    byte[] Activation = {1, 0};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(Activation);
                }
                // Any exception from setting or writing is swallowed, so a failed write leaves the
                // UI unchanged.
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Same pattern as the temporary toggle, but with leading byte 0 and the state taken from
     * dAlways, which setAlways updates from byte 18 of type-3 packets.
     */
    private View.OnClickListener mAlwaysClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            try
            {
                if(Constants.dAlways == 0)
                {
                    byte[]Activation = {0, 1};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(Activation);

                }
                else
                {
                    byte[]Activation = {0, 0};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(Activation);

                }
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Writes a zero-length value to the read-write characteristic; the long press is consumed
     * either way.
     */
    private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            try
            {
                byte[] CycleBatteryGreenPed ={};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(CycleBatteryGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
            return true;
        }
    };

    /**
     * Packs the module name into a zero-padded 16-byte buffer, sends opcode 8 followed by its
     * first nine bytes, and makes the field read-only again.
     */
    private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            byte[] ModuleName_Byte = new byte[16];

            if(txtModuleName.getText().length()>0)
            {
                for (int i = 0; i < txtModuleName.getText().length() && i < 16; i++)
                {
                    // Casting a char to byte keeps only its low 8 bits, so characters outside the
                    // single-byte range are sent altered. Example: "ABC" fills indexes 0..2 with
                    // 65, 66, 67.
                    ModuleName_Byte[i] = (byte) txtModuleName.getText().charAt(i);
                }
            }
            // Zero-fills from the end of the name up to index 15; for names of 16 characters or
            // more it runs zero times, so it never indexes past the buffer.
            for (int i = txtModuleName.getText().length(); i <= 15; i++)
            {
                ModuleName_Byte[i] = (byte) (0);
            }

            btnSendModuleName.setEnabled(false);
            btnSendModuleName.setEnabled(true);
            // Raises the shared setModuleName flag and removes focusability, undoing what the
            // module name click listener enabled.
            setModuleName = true;
            txtModuleName.setFocusableInTouchMode(false);
            txtModuleName.setFocusable(false);

            // Only bytes 0..8 of the buffer are sent, so at most nine characters reach the device;
            // the read-write branch of onDataAvailable reads the name back from a nine-entry span
            // at indexes 11..19.
            byte[] ModuleNameByGreenPed = {8, ModuleName_Byte[0], ModuleName_Byte[1], ModuleName_Byte[2], ModuleName_Byte[3], ModuleName_Byte[4], ModuleName_Byte[5], ModuleName_Byte[6], ModuleName_Byte[7], ModuleName_Byte[8]};

            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ModuleNameByGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Cycles the walk multiplier through 0..4, wrapping 4 to 0, then sends all four multipliers
     * together with opcode 6. Example: walk 4 becomes 5, fails the bound and is reset to 0, so the
     * packet is {6, 0, light, turbo, off}.
     */
    private View.OnClickListener mBtnMenuMultiplikatorClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            WalkMultiplikator ++;
            if(WalkMultiplikator > 4)
            {
                WalkMultiplikator = 0;
            }

            // The packet also carries the current values of the other three multipliers, so these
            // must match the device; setTuningActivationButtons refreshes them from each
            // configuration packet.
            byte[] ConfigMultiplikatorByGreenPed = {6, (byte)WalkMultiplikator , (byte)LightMultiplikator, (byte)ModeTurboMultiplikator, (byte)ModeOffMultiplikator};

            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ConfigMultiplikatorByGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }

        }
    };

    /**
     * Same 0..4 cycle for the light multiplier, the second value of the opcode 6 packet. The
     * button text is not changed here; setTuningActivationButtons redraws it from the next
     * configuration packet.
     */
    private View.OnClickListener mBtnLichtMultiplikatorClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            LightMultiplikator ++;
            if(LightMultiplikator > 4)
            {
                LightMultiplikator = 0;
            }

            byte[] ConfigMultiplikatorByGreenPed = {6, (byte)WalkMultiplikator , (byte)LightMultiplikator, (byte)ModeTurboMultiplikator, (byte)ModeOffMultiplikator};
            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ConfigMultiplikatorByGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Same 0..4 cycle for the turbo-mode multiplier, the third value of the opcode 6 packet.
     */
    private View.OnClickListener mBtnTuningActivationModeTurboClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            ModeTurboMultiplikator ++;
            if(ModeTurboMultiplikator > 4)
            {
                ModeTurboMultiplikator = 0;
            }

            byte[] ConfigMultiplikatorByGreenPed = {6, (byte)WalkMultiplikator , (byte)LightMultiplikator, (byte)ModeTurboMultiplikator, (byte)ModeOffMultiplikator};
            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ConfigMultiplikatorByGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Same 0..4 cycle for the off-mode multiplier, the last value of the opcode 6 packet.
     */
    private View.OnClickListener mBtnTuningActivationModeOffClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {

            ModeOffMultiplikator += 1;
            if(ModeOffMultiplikator > 4)
            {
                ModeOffMultiplikator = 0;
            }

            byte[] ConfigMultiplikatorByGreenPed = {6, (byte)WalkMultiplikator,(byte)LightMultiplikator, (byte)ModeTurboMultiplikator, (byte)ModeOffMultiplikator};
            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(ConfigMultiplikatorByGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }

        }
    };

    /**
     * Sends opcode 11 with 0 when the divide toggle is checked and 1 when it is not, so a checked
     * divide toggle sends the same byte as an unchecked freeze toggle.
     */
    private View.OnClickListener mBtnTuningModeDivideClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            int mode = 1;
            if(btnTuningModeDivide.isChecked()) { mode = 0; }
            byte[]TuningModeByGreenPed = {11, (byte)mode};
            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(TuningModeByGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Inverse of the divide toggle: opcode 11 with 1 when freeze is checked and 0 otherwise, so
     * both toggles drive the same single mode byte.
     */
    private View.OnClickListener mBtnTuningModeFreezeClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            int mode = 0;
            if(btnTuningModeFreeze.isChecked()) { mode = 1; }

            byte[]TuningModeByGreenPed = {11, (byte)mode};
            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(TuningModeByGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Wheel size slider with an offset of 150, so progress 0 means 150. The label follows every
     * progress change, while the device gets one write when the finger is lifted.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            txtWheelSize.setText(getStringForWheelSize(getContext(), progress + 150));
        }

        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        public void onStopTrackingTouch(SeekBar seekBar)
        {
            try
            {
                // Casting to byte keeps the low 8 bits, so sizes 128..255 go out as negative Java
                // bytes with the intended bit pattern. Example: progress 50 gives 200, sent as
                // (byte)-56, which is 0xC8.
                byte[]WheelSizeGreenPed = {3, (byte) (seekBar.getProgress() + 150)};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(WheelSizeGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }

        }
    };

    /**
     * Visibility slider maps progress directly to the value, with no offset, and writes opcode 2
     * only on release.
     */
    private  SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            txtVisibility.setText(getStringForVisibilitySlider(getContext(), progress));
        }

        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        public void onStopTrackingTouch(SeekBar seekBar)
        {
            try
            {
                byte[]VisibilityGreenPed = {2, (byte) (seekBar.getProgress())};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(VisibilityGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Divider slider with an offset of 15: progress 5 shows and sends 20 with opcode 4. setDivider
     * applies the reverse offset when the device reports the value.
     */
    private  SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            txtDivider.setText(getStringForDividerSlider(progress + 15));
        }

        public void onStartTrackingTouch(SeekBar seekBar)
        {
        }

        public void onStopTrackingTouch(SeekBar seekBar)
        {
            int state = (seekBar.getProgress() + 15);
            try
            {
                byte[]DividerGreenPed = {4, (byte) (state)};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(DividerGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }
        }
    };

    /**
     * Same offset scheme with Constants.SPEED_TO_DIVIDE_MIN_VALUE as the base, sent with opcode 5;
     * the label wording depends on whether the divide toggle is checked.
     */
    private  SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(progress + Constants.SPEED_TO_DIVIDE_MIN_VALUE));
        }

        public void onStartTrackingTouch(SeekBar seekBar)
        {}

        public void onStopTrackingTouch(SeekBar seekBar)
        {
            int state = (seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE);
            try
            {
                byte[]SpeedToDividByGreenPed = {5, (byte) (state)};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(SpeedToDividByGreenPed);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch (Exception e)
            {
            }

        }
    };

    /**
     * Runs after GATT service discovery. If the device lacks the expected service it returns
     * early, leaving serviceInitialised false, so onDataAvailable keeps ignoring data.
     */
    @Override
    public void onServiceDiscovered()
    {
        if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null)
        {
            // there is no matching service available in this device
            return;
        }
        // Both characteristics are stored in shared static fields of Constants, which every write
        // in this class uses as its target.
        Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
        Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

        getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true); // aktiviert Notification
        getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true); // aktiviert Notification

        // Requests the current value of the read-write characteristic, the configuration block
        // whose layout the read-write branch of onDataAvailable decodes.
        getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

        // Raised last, so onDataAvailable parses nothing before both characteristics are assigned.
        serviceInitialised = true;
    }

    /**
     * Decodes one packet. On the notifications characteristic, byte 0 selects layout 1 (speeds,
     * distances, duration, RPM, torque), 2 (mode, battery, range, power) or 3 (energy, kcal,
     * tuning state). On the read-write characteristic the whole packet is the configuration block.
     * Every layout reads up to index 19, so packets need at least 20 bytes.
     */
    @Override
    public void onDataAvailable(final String deviceAddress, final String uuid, final String characteristicUuid, final byte[] data)
    {
        // The superclass sees every packet, including those dropped by the checks below.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        if (!controlsInitialised) return;
        if (!serviceInitialised) return;

        // Java bytes are signed, so negatives get 256 added to yield 0..255; for example, byte -56
        // becomes 200. Where the code passes bytes straight from data, the raw signed values are
        // used instead.
        int[] ConvertedData = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            ConvertedData[i] = (int)data[i];
            if (ConvertedData[i] < 0) ConvertedData[i] += 256;
        }

        if (uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString()))
        {
            if(ConvertedData[0] ==1 ) {
                // The three speed formatters receive raw signed bytes from data, while RPM and
                // torque below use the unsigned ConvertedData values.
                txtAverageSpeed.setText(getStringForAverageSpeed(data[1]));
                txtCurrentSpeed.setText(getStringForCurrentSpeed(data[2]));
                txtMaxSpeed.setText(getStringForMaxeSpeed(data[3]));
                // Total and trip distance are four-byte fields at 4..7 and 8..11. Duration has
                // only two bytes, at 12..13, padded with two zero bytes to fill the helper's
                // four-byte input.
                txtTotalDistance.setText(getStringForTotalDistanceGreenPed(getInt32FromBytes(new byte[]{data[4], data[5], data[6], data[7]})));
                txtDistance.setText(getStringForDistance(getInt32FromBytes(new byte[]{data[8], data[9], data[10], data[11]})));
                txtDuration.setText(getStringForDuration3(getContext(), getInt32FromBytes(new byte[]{data[12],data[13],0,0})));
                txtCurrentRPM.setText(Integer.toString(ConvertedData[14]));
                txtCurrentTorque.setText(getStringForTorque(ConvertedData[17]));

                // Mirrors the displayed texts into shared d-prefixed fields; average and maximum
                // RPM and torque (bytes 15, 16, 18, 19) are stored there without setting any view.
                dAverageSpeed = txtAverageSpeed.getText().toString();
                dCurrentSpeed = txtCurrentSpeed.getText().toString();
                dMaxSpeed = txtMaxSpeed.getText().toString();
                dTotalDistance = txtTotalDistance.getText().toString();
                dDistance = txtDistance.getText().toString();
                dDuration = txtDuration.getText().toString();
                dCurrentRPM = txtCurrentRPM.getText().toString();
                dAverageRPM = Integer.toString(ConvertedData[15]);
                dMaxRPM = Integer.toString(ConvertedData[16]);
                dCurrentTorque = txtCurrentTorque.getText().toString();
                dAverageTorque = getStringForTorque(ConvertedData[18]);
                dMaxTorque = getStringForTorque(ConvertedData[19]);

                dDurationRAW = String.valueOf(getInt32FromBytes(new byte[]{data[12], data[13], 0, 0}));
                // Records the module type constant in the shared dModulTyp field alongside the
                // values.
                dModulTyp = Constants.MODUL_REDPED_BOSCH_FW_1_0;

            }

            if(ConvertedData[0] ==2 )
            {
                txtMode.setText(getStringForModeBosch(ConvertedData[1]));
                // Byte 2 of a type-2 packet does not change the speed text, only its colour.
                txtCurrentSpeed.setTextColor(getColorForCurrentSpeedBlackPedRS(ConvertedData[2]));
                txtBattery.setText(Integer.toString(ConvertedData[3]));
                txtBRange.setText(getStringForBRange(ConvertedData[7]));
                // Power values are 16-bit pairs, low byte first and high byte times 256. Example:
                // bytes 44 and 1 give 44 + 256 = 300. Bytes 8..19 hold current, average and
                // maximum user power, then the same three for motor power.
                txtCurrentUserPWR.setText(getStringForUserPWRBosch(ConvertedData[8] + ConvertedData[9] * 256));
                txtCurrentMotorPWR.setText(getStringForMotorPWRBosch(ConvertedData[14] + ConvertedData[15] * 256));

                dMode = txtMode.getText().toString();
                dBattery = txtBattery.getText().toString();
                dBRange = txtBRange.getText().toString();
                dCurrentUserPWR = getStringForUserPWRBosch(ConvertedData[8] + ConvertedData[9] * 256);
                dAverageUserPWR = getStringForUserPWRBosch(ConvertedData[10] + ConvertedData[11] * 256);
                dMaxUserPWR = getStringForUserPWRBosch(ConvertedData[12] + ConvertedData[13] * 256);
                dCurrentMotorPWR = getStringForMotorPWRBosch(ConvertedData[14] + ConvertedData[15] * 256);
                dAverageMotorPWR = getStringForMotorPWRBosch(ConvertedData[16] + ConvertedData[17] * 256);
                dMaxMotorPWR = getStringForMotorPWRBosch(ConvertedData[18] + ConvertedData[19] * 256);
            }

            if (ConvertedData[0] == 3)
            {
                // kcal is a four-byte field at 5..8. Bytes 14..17 carry the tuning activation
                // status for light, walk, turbo and off, and bytes 18 and 19 the always and
                // temporary states.
                txtKCAL.setText(getStringForKCAL(getInt32FromBytes(new byte[]{data[5],data[6],data[7],data[8]})));
                setTuningActivationStatus(ConvertedData[14], ConvertedData[15], ConvertedData[16], ConvertedData[17]);
                setAlways(ConvertedData[18]);
                setTemporary(ConvertedData[19]);

                // Energy per km uses the same low-byte-first pairs at 1..2 (current) and 3..4
                // (average); battery cycles sit at 9..10.
                dCurrentWhPerKM = getStringForWhPerKM(ConvertedData[1] + ConvertedData[2] * 256);
                dAverageWhPerKM = getStringForWhPerKM(ConvertedData[3] + ConvertedData[4] * 256);
                dKCAL = txtKCAL.getText().toString();
                dBatteryCycles = getStringForBatteryCycles(ConvertedData[9] + 256 * ConvertedData[10]);
                dCurrentBattPerKM = getStringForAverageBattPerKM(ConvertedData[11]);
                dAverageBattPerKM = getStringForAverageBattPerKM(ConvertedData[12]);
                dAlways = ConvertedData[18];
                dTemporary = ConvertedData[19];
            }
        }

        // Configuration block layout: 0 visibility, 1 wheel size, 2 divider, 3 speed to divide,
        // 4..7 walk, light, turbo and off multipliers, 11..19 module name. Only the divider slider
        // and the multiplier buttons are refreshed on screen; the other values are only stored.
        if(uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString()))
        {

            setDivider(ConvertedData[2]);
            // Also overwrites the local multipliers, so the next multiplier click cycles from the
            // device's value rather than an older one.
            setTuningActivationButtons(ConvertedData[4], ConvertedData[5], ConvertedData[6], ConvertedData[7]);

            dVisibility = ConvertedData[0];
            dWheelSize = ConvertedData[1];
            dDivider = ConvertedData[2];
            dSpeedToDivide = ConvertedData[3];
            dWalkMultiplikator = ConvertedData[4];
            dLightMultiplikator = ConvertedData[5];
            dModeTurboMultiplikator = ConvertedData[6];
            // The nine entries, indexes 11 to 19, match the nine name bytes the send-name listener
            // writes after opcode 8.
            dModuleName = Constants.getStringFromCharArray((Arrays.copyOfRange(ConvertedData, 11, 20)));
        }
    }

    /**
     * A value above 100 marks an active setting, shown in green with 101 subtracted; otherwise 1
     * is subtracted and the value is shown in red. Example: 103 shows 2 in green, 3 shows 2 in
     * red. Parameters arrive as light, walk, turbo, off, unlike setTuningActivationButtons, which
     * takes walk first.
     */
    private void setTuningActivationStatus(int light, int walk, int modeturbo, int modeoff)
    {
        // Light
        if(light > 100)
        {

            txtLightStatus.setText(String.valueOf(light - 1 - 100));
            txtLightStatus.setTextColor(Color.GREEN);
        }
        else
        {
            txtLightStatus.setText(String.valueOf(light - 1 ));
            txtLightStatus.setTextColor(Color.RED);
        }

        // Walk
        if(walk > 100)
        {
            txtWalkStatus.setText(String.valueOf(walk  -1 - 100));
            txtWalkStatus.setTextColor(Color.GREEN);
        }
        else
        {
            txtWalkStatus.setText(String.valueOf(walk - 1 ));
            txtWalkStatus.setTextColor(Color.RED);
        }

        // Mode Turbo
        if(modeturbo > 100)
        {
            txtModeTurboStatus.setText(String.valueOf(modeturbo - 1 - 100));
            txtModeTurboStatus.setTextColor(Color.GREEN);
        }
        else
        {
            txtModeTurboStatus.setText(String.valueOf(modeturbo - 1));
            txtModeTurboStatus.setTextColor(Color.RED);
        }

        // Mode Off
        if(modeoff > 100)
        {
            txtModeOffStatus.setText(String.valueOf(modeoff - 1 - 100));
            txtModeOffStatus.setTextColor(Color.GREEN);
        }
        else
        {
            txtModeOffStatus.setText(String.valueOf(modeoff - 1));
            txtModeOffStatus.setTextColor(Color.RED);
        }
    }

    /**
     * Stores the reported state and updates the toggle and the tuning status text; values other
     * than 0 and 1 are stored but leave the UI as it was.
     */
    private void setTemporary(int setTemporary)
    {
        dTemporary = setTemporary;
        if(setTemporary == 0)
        {
            btnTemporary.setChecked(false);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            txtTuningStatus.setTextColor(Color.RED);
        }
        if(setTemporary == 1)
        {
            btnTemporary.setChecked(true);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            txtTuningStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * Same handling for the always state, but it changes only the toggle, not the status text.
     */
    private void  setAlways(int setAlways)
    {
        dAlways = setAlways;
        if(setAlways == 0)
        {
            btnAlways.setChecked(false);
        }
        else if(setAlways == 1)
        {
            btnAlways.setChecked(true);
        }
    }

    /**
     * Picks the divide or freeze wording for the speed label from the divide toggle's state at the
     * moment the slider moves.
     */
    private String getStringForSpeedToDivideSlider(int value)
    {
        if(btnTuningModeDivide.isChecked())
        {
            return Constants.getStringForSpeedToDivideSlider(getContext(), value);
        }
        else
        {
            return Constants.getStringForSpeedToFreezeSlider(getContext(), value);
        }
    }

    /**
     * Adopts the device's four multipliers as the local values the click listeners increment. Each
     * button is then labelled with its count and coloured red for 0, green otherwise. Example:
     * walk 2 gives a label starting with "2" in green.
     */
    private void setTuningActivationButtons(int walk, int light, int turbo, int off)
    {
        WalkMultiplikator = walk;
        LightMultiplikator = light;
        ModeTurboMultiplikator = turbo;
        ModeOffMultiplikator = off;

        String lights = Integer.toString(LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
        btnLight.setText(lights);
        if(LightMultiplikator == 0) { btnLight.setTextColor(Color.RED); }
        else { btnLight.setTextColor(Color.GREEN); }

        String walks = Integer.toString(WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
        btnWalk.setText(walks);
        if(WalkMultiplikator == 0) { btnWalk.setTextColor(Color.RED); }
        else { btnWalk.setTextColor(Color.GREEN); }

        String modeturbo = Integer.toString(ModeTurboMultiplikator) + "" + getResources().getString(R.string.modus_turbo);
        btnModeTurbo.setText(modeturbo);
        if(ModeTurboMultiplikator == 0) { btnModeTurbo.setTextColor(Color.RED); }
        else { btnModeTurbo.setTextColor(Color.GREEN); }

        String modeoff = Integer.toString(ModeOffMultiplikator) + "" + getResources().getString(R.string.mode_off);
        btnModeOff.setText(modeoff);
        if(ModeOffMultiplikator == 0) { btnModeOff.setTextColor(Color.RED); }
        else { btnModeOff.setTextColor(Color.GREEN); }

        // The temporary and always toggles are enabled only while all four multipliers are 0;
        // because the shown caller passes 0..255 values, exactly one of these two conditions
        // holds.
        if(LightMultiplikator == 0 && WalkMultiplikator == 0 && ModeTurboMultiplikator == 0 && ModeOffMultiplikator == 0)
        {
            btnTemporary.setEnabled(true);
            btnAlways.setEnabled(true);
        }
        if(LightMultiplikator > 0 || WalkMultiplikator > 0 || ModeTurboMultiplikator > 0 || ModeOffMultiplikator > 0)
        {
            btnTemporary.setEnabled(false);
            btnAlways.setEnabled(false);
        }
    }

    /**
     * Reverse of the wheel size slider offset: a reported 200 sets progress 50.
     */
    public void setWheelSizeSlider(int to)
    {
        txtWheelSize.setText(getStringForWheelSize(getContext(), to));
        sbWheelSize.setProgress(to - 150);
    }

    /**
     * Visibility has no offset, so the reported value becomes the progress directly.
     */
    public void setVisibilitySlider(int to)
    {
        sbVisibility.setProgress(to);
        txtVisibility.setText(getStringForVisibilitySlider(this, to));
    }

    /**
     * Reverse of the divider offset: a reported 20 sets progress 5. A programmatic setProgress
     * does not start touch tracking, so onStopTrackingTouch is not called and the value is not
     * written back to the device.
     */
    public void setDivider(int to)
    {
        sbDivider.setProgress(to - 15);
        txtDivider.setText(getStringForDividerSlider(to));
    }

    /**
     * Sends the two-byte command {int1, int2}. The value is always placed on
     * READ_WRITE_NOTIFICATE_CHAR while the write targets the Characteristic argument; every caller
     * here passes that same characteristic. Exceptions are swallowed.
     */
    private void writeCharacteristic(int int1, int int2, BluetoothGattCharacteristic Characteristic)
    {
        try
        {
            byte[] notification = {(byte) int1, (byte) int2};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(notification);
            getBleService().getBleManager().writeCharacteristic(Characteristic);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Binds every view field from the layout and attaches the listeners. It must run after
     * setContentView, since findViewById finds nothing before the layout is set.
     */
    private void initControls()
    {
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
        txtCurrentBattPerKM = (TextView)findViewById(R.id.txtCurrentBattPerKM);
        txtAverageBattPerKM = (TextView)findViewById(R.id.txtAverageBattPerKM);
        txtCurrentBattPerKMLabel = (TextView)findViewById(R.id.txtCurrentBattPerKMLabel);
        txtAverageBattPerKMLabel = (TextView)findViewById(R.id.txtAverageBattPerKMLabel);
        txtBRange = (TextView)findViewById(R.id.txtBRange);
        txtConnectionStatus = (TextView)findViewById(R.id.txtConnectionStatus);
        txtCurrentMotorPWR= (TextView)findViewById(R.id.txtCurrentMotorPWR);
        txtAverageMotorPWR= (TextView)findViewById(R.id.txtAverageMotorPWR);
        txtMaxMotorPWR= (TextView)findViewById(R.id.txtMaxMotorPWR);
        txtBatteryCycles= (TextView)findViewById(R.id.txtBatteryCycles);
        txtKCAL = (TextView)findViewById(R.id.txtKCAL);
        txtMode= (TextView)findViewById(R.id.txtMode);
        txtCurrentWhPerKM = (TextView)findViewById(R.id.txtCurrentWattPerKM);
        txtAverageWhPerKM = (TextView)findViewById(R.id.txtAverageWattPerKM);
        txtCurrentWattPerKMLabel = (TextView)findViewById(R.id.txtCurrentWattPerKMLabel);
        txtAverageWattPerKMLabel = (TextView)findViewById(R.id.txtAverageWattPerKMLabel);
        txtCurrentTorque = (TextView)findViewById(R.id.txtCurrentTorque);
        txtAverageTorque = (TextView)findViewById(R.id.txtAverageTorque);
        txtMaxTorque = (TextView)findViewById(R.id.txtMaxTorque);
        txtCurrentUserPWR = (TextView)findViewById(R.id.txtCurrentUserPWR);
        txtAverageUserPWR = (TextView)findViewById(R.id.txtAverageUserPWR);
        txtMaxUserPWR = (TextView)findViewById(R.id.txtMaxUserPWR);


        txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
        txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
        txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);
        txtModuleName = (TextView) findViewById(R.id.txtModuleName);

        //SeekBars
        sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
        sbDivider = (SeekBar) findViewById(R.id.sbDivider);
        sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
        sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);

        //ToggleButtons
        btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
        btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);
        btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);

        //Buttons
        btnModeTurbo = (Button) findViewById(R.id.btnModeTurbo);
        btnWalk = (Button) findViewById(R.id.btnWalk);
        btnLight = (Button) findViewById(R.id.btnLight);
        btnModeOff = (Button) findViewById(R.id.btnModeOff);

        //Einstellstatus Textview
        txtWalkStatus = (TextView) findViewById(R.id.txtWalkStatus);
        txtLightStatus = (TextView) findViewById(R.id.txtLightStatus);
        txtModeTurboStatus = (TextView) findViewById(R.id.txtModeTurboStatus);
        txtModeOffStatus = (TextView) findViewById(R.id.txtModeOffStatus);

        //Listeners
        txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        txtDuration.setOnLongClickListener(mDurationLongClickListener);

        sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        // Each multiplier button cycles its own multiplier and resends all four.
        btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
        btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
        btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);
        btnModeOff.setOnClickListener(mBtnTuningActivationModeOffClickListener);

        btnAlways.setOnClickListener(mAlwaysClickListener);
        btnTemporary.setOnClickListener(mTemporaryClickListener);
    }
}
