/*
 * Shows live ride data from a BLE module and lets the user change the module's settings by writing
 * commands to one of its characteristics. onCreate inflates the layout and binds the views through
 * initControls. onServiceDiscovered finds the module's service, caches its two characteristics,
 * enables notifications on both and reads the read/write one. onDataAvailable drops data until
 * both steps are done, converts the bytes to unsigned values, then routes each packet by UUID and,
 * for notifications, by a leading type byte of 1, 2 or 3. It fills the text views and copies what
 * they show into shared d-prefixed fields. The view listeners build short byte arrays, whose first
 * byte selects the command, and write them through the BLE manager.
 */
package lordelin.blackplus;

import static lordelin.ebt.Constants.*;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public class BPP_PWX_1_0_pro extends BleServiceBindingActivity {

    private static final String TAG = "";

    /**
     * Set true only at the end of onCreate, after initControls has bound every view.
     * onDataAvailable drops packets while this is false, so it never touches a view field that is
     * still unbound.
     */
    private boolean controlsInitialised = false;

    /**
     * Set only after both characteristics are cached and their notifications enabled. If the
     * service is missing, it stays false and every packet is ignored.
     */
    private boolean serviceInitialised = false;

    /**
     * Assigned in onCreate. The anonymous listeners use it through getContext because inside them
     * `this` is the listener, not the activity.
     */
    private Context mContext;

    /**
     * Returns null until onCreate has run.
     */
    public Context getContext(){
        return mContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bpp_pwx_1_0_pro);

        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        // Requires the activity theme to provide an action bar; if it has none, getActionBar
        // returns null and the next line throws.
        ActionBar actionBar = getActionBar();

        actionBar.setTitle(getDeviceName());
        actionBar.setSubtitle(getDeviceAddress());

        actionBar.setDisplayHomeAsUpEnabled(true);

        // The flag keeps the display on for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;

        // Must follow setContentView, because findViewById only finds views in the inflated
        // layout, and must come before controlsInitialised is set.
        initControls();

        controlsInitialised = true;
    }

    @Override
    public void onServiceDiscovered() {

        // Returning here leaves serviceInitialised false, so all incoming data keeps being
        // discarded.
        if (getBleService().getService(BLACKPED_PLUS_SERVICE_UUID) == null){
            return;
        }

        // Cached in a shared field. Every write listener checks it for null before use, which
        // covers taps made before discovery completes.
        ONLY_NOTIFICATIONS_CHAR = getBleService().getService(BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(
                ONLY_NOTIFICATIONS_UUID);

        READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(
                READ_WRITE_NOTIFICATE_UUID);

        getBleService().getBleManager().setCharacteristicNotification(ONLY_NOTIFICATIONS_CHAR, true);

        getBleService().getBleManager().setCharacteristicNotification(READ_WRITE_NOTIFICATE_CHAR, true);

        // The read result comes back through onDataAvailable under the read/write UUID and fills
        // the settings controls through the same setters that later notifications use.
        getBleService().getBleManager().readCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        serviceInitialised = true;
    }

    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid,
                                byte[] data) {
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        if (!controlsInitialised){
            return;
        }

        if (!serviceInitialised){
            return;
        }

        // signed bytes -> unsigned values 0..255
        int[] unsignedValues = new int[data.length];
        // Java bytes are signed, so 256 is added to negative values. For example, byte -56 becomes
        // 200 and byte 127 stays 127.
        for (int i = 0; i < data.length; i++) {
            unsignedValues[i] = data[i];
            if (unsignedValues[i] < 0){
                unsignedValues[i] += 256;
            }
        }

        // The uuid argument is compared with the string form of each characteristic UUID. The two
        // checks are independent ifs, not else-if.
        if (uuid.equals(ONLY_NOTIFICATIONS_UUID.toString())){
            // In type 1 packets, bytes 1 to 3 are speeds, passed as raw signed bytes to their
            // formatters. Bytes 4 to 7 and 8 to 11 form 32-bit values. Bytes 12 and 13 are padded
            // with two zero bytes to form the duration. Bytes 14 to 16 are shown directly as
            // unsigned RPM numbers.
            if (unsignedValues[0] == 1){

                txtAverageSpeed.setText(getStringForAverageSpeed(data[1]));
                txtCurrentSpeed.setText(getStringForCurrentSpeed(data[2]));
                txtMaxSpeed.setText(getStringForMaxeSpeed(data[3]));

                txtTotalDistance.setText(getStringForTotalDistanceGreenPed(getInt32FromBytes(new byte[]{data[4], data[5], data[6], data[7]})));
                txtDistance.setText(getStringForDistance(getInt32FromBytes(new byte[]{data[8], data[9], data[10], data[11]})));
                txtDuration.setText(getStringForDuration3(getContext(), getInt32FromBytes(new byte[]{data[12], data[13], 0, 0})));

                txtCurrentRPM.setText(Integer.toString(unsignedValues[14]));
                txtAverageRPM.setText(Integer.toString(unsignedValues[15]));
                txtMaxRPM.setText(Integer.toString(unsignedValues[16]));

                // The d fields receive the formatted text now on screen, not the raw numbers.
                dAverageSpeed = txtAverageSpeed.getText().toString();
                dCurrentSpeed = txtCurrentSpeed.getText().toString();
                dMaxSpeed = txtMaxSpeed.getText().toString();

                dTotalDistance = txtTotalDistance.getText().toString();
                dDistance = txtDistance.getText().toString();
                dDuration = txtDuration.getText().toString();

                dCurrentRPM = txtCurrentRPM.getText().toString();
                dAverageRPM = txtAverageRPM.getText().toString();
                dMaxRPM = txtMaxRPM.getText().toString();

                // Keeps the unformatted duration number, as a decimal string, beside the formatted
                // text.
                dDurationRAW = String.valueOf(getInt32FromBytes(new byte[]{data[12], data[13], 0, 0}));

                // Records the module type each time a type 1 packet arrives.
                dModulTyp = MODUL_BLACKPED_PLUS_PWX_FW_1_0;

            }

            // In type 2 packets, byte 1 is the mode, byte 2 chooses the current-speed colour, byte
            // 3 is the battery and byte 7 the range. Three power values are 16 bits each, low byte
            // first: for example, bytes 14 = 44 and 15 = 1 give 44 + 1 * 256 = 300.
            if (unsignedValues[0] == 2){

                txtMode.setText(getStringForModeYamahaPWXSE(unsignedValues[1]));
                txtCurrentSpeed.setTextColor(getColorForCurrentSpeedBlackPedRS(unsignedValues[2]));
                txtBattery.setText(Integer.toString(unsignedValues[3]));
                txtBRange.setText(getStringForBRange(unsignedValues[7]));
                txtCurrentMotorPWR.setText(getStringForMotorPWRPWX(unsignedValues[14] + unsignedValues[15] * 256));
                txtAverageMotorPWR.setText(getStringForMotorPWRPWX(unsignedValues[16] + unsignedValues[17] * 256));
                txtMaxMotorPWR.setText(getStringForMotorPWRPWX(unsignedValues[18] + unsignedValues[19] * 256));

                dMode = txtMode.getText().toString();
                dBattery = txtBattery.getText().toString();
                dBRange = txtBRange.getText().toString();
                dCurrentMotorPWR = getStringForMotorPWRBosch(unsignedValues[14] + unsignedValues[15] * 256);
                dAverageMotorPWR = txtAverageMotorPWR.getText().toString();
                dMaxMotorPWR = txtMaxMotorPWR.getText().toString();

            }

            // In type 3 packets, battery cycles are 16 bits, low byte first, at bytes 9 and 10.
            // Bytes 11 and 12 are per-km values, and bytes 18 and 19 are the always and temporary
            // flags handed to their setters.
            if (unsignedValues[0] == 3){
                txtBatteryCycles.setText(getStringForBatteryCycles(unsignedValues[9] + unsignedValues[10] * 256));
                txtCurrentBattPerKM.setText(getStringForAverageBattPerKM(unsignedValues[11]));
                txtAverageBattPerKM.setText(getStringForAverageBattPerKM(unsignedValues[12]));

                setAlways(unsignedValues[18]);
                setTemporary(unsignedValues[19]);

                dBatteryCycles = txtBatteryCycles.getText().toString();
                dCurrentBattPerKM = txtCurrentBattPerKM.getText().toString();
                dAverageBattPerKM = txtAverageBattPerKM.getText().toString();
                dAlways = unsignedValues[18];
                dTemporary = unsignedValues[19];

            }
        }

        // The settings packet lays out byte 0 as visibility, 1 as wheel size, 2 as divider, 3 as
        // speed-to-divide, 4 to 6 as the walk, light and turbo multipliers, 7 to 10 as the PIN and
        // 11 to 19 as the module name.
        if (uuid.equals(READ_WRITE_NOTIFICATE_UUID.toString())){

            setVisibilitySlider(unsignedValues[0]);
            setWheelSizeSlider(unsignedValues[1]);
            setDivider(unsignedValues[2]);
            setSpeedToDivide(unsignedValues[3]);

            setTuningActivationButtons(unsignedValues[4], unsignedValues[5], unsignedValues[6]);

            // copyOfRange uses an exclusive end, so this passes the four unsigned values at
            // indices 7 to 10.
            setPin(getInt32FromBytes(Arrays.copyOfRange(unsignedValues, 7, 11)));

            // Indices 11 to 19 give nine name characters, the same count the send listener writes.
            setModuleName(getStringFromCharArray(Arrays.copyOfRange(unsignedValues, 11, 20)));

            dVisibility = unsignedValues[0];
            dWheelSize = unsignedValues[1];
            dDivider = unsignedValues[2];
            dSpeedToDivide = unsignedValues[3];
            dWalkMultiplikator = unsignedValues[4];
            dLightMultiplikator = unsignedValues[5];
            dModeTurboMultiplikator = unsignedValues[6];
            // Read back from the view after setModuleName has filled it, so it holds the displayed
            // name.
            dModuleName = txtModuleName.getText().toString();
        }
    }

    /**
     * Fills and enables the name view. The send button is re-enabled and unchecked only once the
     * setModuleName flag has been set by a send. The flag is never cleared here, so every later
     * settings packet re-arms the button.
     */
    private void setModuleName(String moduleName) {

        txtModuleName.setText(moduleName);
        txtModuleName.setEnabled(true);
        if (setModuleName) {
            btnSendModuleName.setEnabled(true);
            btnSendModuleName.setChecked(false);
        }

    }

    /**
     * Stores the value first, because the temporary click listener picks the command from
     * dTemporary. Values other than 0 or 1 are stored but change neither the button nor the status
     * text.
     */
    private void setTemporary(int b) {
        dTemporary = b;
        if (b == 0) {
            btnTemporary.setChecked(false);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            txtTuningStatus.setTextColor(Color.RED);
        }
        if (b == 1) {
            btnTemporary.setChecked(true);
            txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            txtTuningStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * As with setTemporary: values other than 0 or 1 are stored, which still affects the always
     * listener, but the button is left unchanged.
     */
    private void setAlways(int b) {
        dAlways = b;
        if (b == 0) {
            btnAlways.setChecked(false);
        }
        else if (b == 1) {
            btnAlways.setChecked(true);
        }
    }

    /**
     * Stores the device's multipliers so the walk, light and turbo listeners increment from the
     * reported state. ModeTurbo mirrors the turbo value, because that is the field the turbo
     * listener toggles and sends.
     */
    private void setTuningActivationButtons(int WalkMultiplikatorValue, int LightMultiplikatorValue, int ModeTurboMultiplikatorValue) {
        WalkMultiplikator = WalkMultiplikatorValue;
        LightMultiplikator = LightMultiplikatorValue;
        ModeTurboMultiplikator = ModeTurboMultiplikatorValue;
        ModeTurbo = ModeTurboMultiplikatorValue;

        String btnLightText = "";
        // The label is the count followed by a resource string; for example, a light value of 3
        // shows "3" then the light label.
        btnLightText = Integer.toString(LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
        btnLight.setText(btnLightText);
        if (LightMultiplikator == 0) {
            btnLight.setTextColor(Color.RED);
        }
        else {
            btnLight.setTextColor(Color.GREEN);
        }

        String btnWalkText = Integer.toString(WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
        btnWalk.setText(btnWalkText);
        if (WalkMultiplikator == 0) {
            btnWalk.setTextColor(Color.RED);
        }
        else {
            btnWalk.setTextColor(Color.GREEN);
        }

        // Each multiplier button turns red at zero and green otherwise.
        if (ModeTurboMultiplikator == 0) {
            btnModeTurbo.setTextColor(Color.RED);
        }
        else {
            btnModeTurbo.setTextColor(Color.GREEN);
        }

        // These two conditions are exact opposites, so exactly one block runs. Always and
        // temporary stay disabled while any multiplier is above zero.
        if (ModeTurboMultiplikator > 0 || WalkMultiplikator > 0 || LightMultiplikator > 0) {
            btnAlways.setEnabled(false);
            btnTemporary.setEnabled(false);
        }

        if (ModeTurboMultiplikator == 0 && WalkMultiplikator == 0 && LightMultiplikator == 0) {
            btnAlways.setEnabled(true);
            btnTemporary.setEnabled(true);
        }
    }

    /**
     * The slider stores the wheel size minus 150; for example, device value 200 puts the slider at
     * 50, and the change listener adds 150 back for display and sending.
     */
    public void setWheelSizeSlider(int progress) {
        txtWheelSize.setText(getStringForWheelSize(this, progress));
        // A programmatic setProgress fires onProgressChanged but not onStopTrackingTouch, so a
        // value read from the device refreshes the label without being written back.
        sbWheelSize.setProgress(progress - 150);
    }

    /**
     * Same offset scheme as the wheel size, with SPEED_TO_DIVIDE_MIN_VALUE as the offset; the
     * listener adds it back.
     */
    private void setSpeedToDivide(int progress) {
        sbSpeedToDivide.setProgress(progress - SPEED_TO_DIVIDE_MIN_VALUE);
        txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(this, progress));
    }

    /**
     * Visibility uses no offset, so the slider position equals the device value.
     */
    public void setVisibilitySlider(int progress) {
        sbVisibility.setProgress(progress);
        txtVisibility.setText(getStringForVisibilitySlider(this, progress));
    }

    /**
     * The pattern pads to at least six digits: PIN 4711 shows as "004711". Like setModuleName, it
     * re-arms the send button only after a PIN has been sent.
     */
    private void setPin(int pin) {
        NumberFormat formatterX = new DecimalFormat(("000000"));
        formatterX.setRoundingMode(RoundingMode.DOWN);

        String pinAsString = formatterX.format((float) pin);

        txtPin.setText(pinAsString);
        txtPin.setEnabled(true);

        if (setPin) {
            btnSendPin.setEnabled(true);
            btnSendPin.setChecked(false);
        }
    }

    /**
     * The divider slider is offset by 15: device value 40 puts the slider at 25.
     */
    public void setDivider(int progress) {
        sbDivider.setProgress(progress - 15);
        txtDivider.setText(getStringForDividerSlider(progress));
    }

    /**
     * Assigns the views to shared fields and attaches the listeners. The divider, visibility and
     * speed-to-divide text fields are bound to their label views, which the setters and slider
     * listeners then overwrite.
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
        txtAverageRPM = (TextView) findViewById(R.id.txtAverageRPM);
        txtMaxRPM = (TextView) findViewById(R.id.txtMaxRPM);

        txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);

        txtCurrentBattPerKM = (TextView) findViewById(R.id.txtCurrentBattPerKM);
        txtAverageBattPerKM = (TextView) findViewById(R.id.txtAverageBattPerKM);

        txtCurrentBattPerKMLabel = (TextView) findViewById(R.id.txtCurrentBattPerKMLabel);
        txtAverageBattPerKMLabel = (TextView) findViewById(R.id.txtAverageBattPerKMLabel);

        txtBRange = (TextView) findViewById(R.id.txtBRange);
        txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
        txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);
        txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        txtMode = (TextView) findViewById(R.id.txtMode);

        txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
        txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
        txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);

        txtModuleName = (TextView) findViewById(R.id.txtModuleName);
        txtPin = (TextView) findViewById(R.id.txtPin);

        sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
        sbDivider = (SeekBar) findViewById(R.id.sbDivider);
        sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
        sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);

        btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        btnAlways = (ToggleButton) findViewById(R.id.btnAlways);

        btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
        btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);

        btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
        btnModeTurbo = (Button) findViewById(R.id.btnModeTurbo);
        btnWalk = (Button) findViewById(R.id.btnWalk);
        btnLight = (Button) findViewById(R.id.btnLight);
        btnModeOff = (Button) findViewById(R.id.btnModeOff);
        btnSendPin = (ToggleButton) findViewById(R.id.btnSendPin);

        // Long presses send commands: the speed, distance and duration views write an empty value,
        // total distance opens an input dialog, and battery cycles writes a fixed command.
        txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        txtDuration.setOnLongClickListener(mDurationLongClickListener);
        txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
        txtModuleName.setOnClickListener(mTextViewModuleNameClickListener);

        sbWheelSize.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
        sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        sbVisibility.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);
        sbSpeedToDivide.setOnSeekBarChangeListener(mSeekBarSpeedToDivideChangeListener);

        btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
        btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
        btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);

        btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
        btnSendPin.setOnClickListener(mBtnSendPinListener);

        btnAlways.setOnClickListener(mAlwaysClickListener);
        btnTemporary.setOnClickListener(mTemporaryClickListener);

    }

    private TextView.OnClickListener mTextViewPinCodeClickListener = new TextView.OnClickListener() {
        @Override
        public void onClick(View v) {

            txtPin.setFocusableInTouchMode(true);
            txtPin.setFocusable(true);

        }
    };

    /**
     * A tap makes the name view focusable so it can take input. The send listener turns focus off
     * again after sending.
     */
    private TextView.OnClickListener mTextViewModuleNameClickListener = new TextView.OnClickListener() {
        @Override
        public void onClick(View v) {

            txtModuleName.setFocusableInTouchMode(true);
            txtModuleName.setFocusable(true);

        }
    };

    /**
     * Writes a zero-length value to the read/write characteristic. Returning true consumes the
     * long press, so no ordinary click follows, even when nothing was written.
     */
    private TextView.OnLongClickListener mSpeedLongClickListener = new TextView.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;

            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    /**
     * Same empty write as the speed long-press listener.
     */
    private TextView.OnLongClickListener mDurationLongClickListener = new TextView.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;

            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    private TextView.OnLongClickListener mAverageSpeedLongClickListener = new TextView.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;

            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    private TextView.OnLongClickListener mMaxSpeedLongClickListener = new TextView.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;

            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    private TextView.OnLongClickListener mDistanceLongClickListener = new TextView.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;

            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    private TextView.OnLongClickListener mTotalDistanceLongClickListener = new TextView.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {

            // Built with getContext because `this` here is the listener. Nothing is sent until OK
            // is pressed.
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

            alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

            // Set an EditText view to get user input
            final EditText input = new EditText(getContext());
            // The input types only shape the keyboard; the OK handler still parses and
            // range-checks the text.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(InputType.TYPE_CLASS_PHONE);
            alert.setView(input);

            alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // If the characteristic is still unknown, the dialog closes without sending
                    // anything.
                    if (READ_WRITE_NOTIFICATE_CHAR == null) return;
                    Editable value = input.getText();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                    int wertBLE;
                    try {
                        // Empty or non-numeric text, or a number too large for an int, throws
                        // NumberFormatException and nothing is sent.
                        wertBLE = Integer.parseInt(value.toString());
                    }
                    catch (NumberFormatException x) {
                        return;
                    }
                    // Limits the value to 0 to 65535 so it fits in the two bytes sent.
                    if (wertBLE > 0xFFFF) {
                        return;
                    }
                    if (wertBLE < 0) {
                        return;
                    }
                    // ByteBuffer writes big-endian, so bytes[3] is the low byte and bytes[2] the
                    // next one. Sending them in that order makes the value little-endian: 12345 =
                    // 0x3039 goes out as {10, 0x39, 0x30}.
                    byte[] bytes = ByteBuffer.allocate(4).putInt(wertBLE).array();

                    byte[] SendValue = new byte[3];
                    SendValue[0] = 10;
                    // km
                    SendValue[1] = bytes[3];
                    SendValue[2] = bytes[2];

                    READ_WRITE_NOTIFICATE_CHAR.setValue(SendValue);
                    getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

                }
            });

            alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                }
            });

            alert.show();

            return true;
        }
    };

    private ToggleButton.OnClickListener mTemporaryClickListener = new ToggleButton.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // Chooses the command from the last reported dTemporary, not from the button's checked
            // state. Sends {1, 1} when it was 0 and {1, 0} otherwise. The button is set again by
            // setTemporary when the next type 3 packet arrives.
            if (dTemporary == 0) {
                READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 1, 1 });
            }
            else {
                READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 1, 0 });
            }
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }

    };

    private ToggleButton.OnClickListener mAlwaysClickListener = new ToggleButton.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // Same pattern as temporary, with leading byte 0 and the value from dAlways.
            if (dAlways == 0) {
                READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0, 1 });
            }
            else {
                READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0, 0 });
            }

            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }

    };

    private TextView.OnLongClickListener mAkkuZyklenLongClickListener = new TextView.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return true;

            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 14, 1, 0 }); // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    private ToggleButton.OnClickListener mBtnSendPinListener = new ToggleButton.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // Builds the PIN in reverse order of ByteBuffer's big-endian output. For PIN 4711 =
            // 0x1267, pin2 is {0, 0, 0x12, 0x67}, so pin becomes {0x67, 0x12, 0, 0} and the
            // command is {7, 0x67, 0x12, 0, 0}.
            byte[] pin = new byte[4];
            byte[] pin2 = new byte[4];

            // If the text fails to parse, the method returns before the button or focus change and
            // nothing is written.
            try {
                pin2 = ByteBuffer.allocate(4).putInt(Integer.parseInt(txtPin.getText().toString())).array();
            }
            catch (Exception x) {
                return;
            }

            if (txtPin.getText().length() > 0) {
                pin[3] = pin2[0];
            }
            pin[2] = pin2[1];
            pin[1] = pin2[2];
            pin[0] = pin2[3];

            // The button stays disabled and checked until the next settings packet reaches setPin,
            // which re-enables it because setPin is now true.
            btnSendPin.setEnabled(false);
            btnSendPin.setChecked(true);

            txtPin.setFocusableInTouchMode(false);
            txtPin.setFocusable(false);

            // PIN wird gesendet
            setPin = true;

            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 7, pin[0], pin[1], pin[2], pin[3] });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }

    };

    private ToggleButton.OnClickListener mBtnSendModuleNameClickListener = new ToggleButton.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // Each character is cast to a byte, keeping its low 8 bits. At most 16 characters are
            // copied, and new Java arrays are already zero-filled.
            byte[] moduleNameByte = new byte[16];

            if (txtModuleName.getText().length() > 0) {
                for (int zz = 0; zz < txtModuleName.getText().length() && zz < 16; zz++) {
                    moduleNameByte[zz] = (byte) txtModuleName.getText().charAt(zz);
                }
            }

            // Writes the zero padding from the text length up to index 15. For names of 16 or more
            // characters the loop body never runs.
            for (int zz = txtModuleName.getText().length(); zz <= 15; zz++) {
                moduleNameByte[zz] = 0x00;
            }

            btnSendModuleName.setEnabled(false);
            btnSendModuleName.setEnabled(true);

            // Lets setModuleName re-arm the send button once the device reports its settings
            // again.
            setModuleName = true;

            // Textfeld -> keine Eingabe mehr möglich
            txtModuleName.setFocusableInTouchMode(false);
            txtModuleName.setFocusable(false);

            // The command carries the first nine name bytes, matching the nine values
            // setModuleName reads back at indices 11 to 19.
            READ_WRITE_NOTIFICATE_CHAR.setValue(
                    new byte[] { 8, moduleNameByte[0], moduleNameByte[1], moduleNameByte[2], moduleNameByte[3], moduleNameByte[4],
                            moduleNameByte[5], moduleNameByte[6], moduleNameByte[7], moduleNameByte[8] });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }

    };

    private Button.OnClickListener mBtnMenuMultiplikatorClickListener = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // Cycles 0, 1, 2, 3, 4, then back to 0. All three multipliers are sent together, so
            // the device always receives the full set from the current fields.
            WalkMultiplikator = WalkMultiplikator + 1;
            if (WalkMultiplikator > 4) {
                WalkMultiplikator = 0;
            }
            READ_WRITE_NOTIFICATE_CHAR
                    .setValue(new byte[] { 6, (byte) WalkMultiplikator, (byte) LightMultiplikator, (byte) ModeTurbo });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }

    };

    private Button.OnClickListener mBtnLichtMultiplikatorClickListener = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // Same 0 to 4 cycle as walk, again sending all three values.
            LightMultiplikator = LightMultiplikator + 1;
            if (LightMultiplikator > 4) {
                LightMultiplikator = 0;
            }

            READ_WRITE_NOTIFICATE_CHAR
                    .setValue(new byte[] { 6, (byte) WalkMultiplikator, (byte) LightMultiplikator, (byte) ModeTurbo });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }

    };

    private Button.OnClickListener mBtnTuningActivationModeTurboClickListener = new Button.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;

            // Any nonzero value, including one reported by the device above 1, turns into 0; zero
            // turns into 1.
            if (ModeTurbo == 0) {
                ModeTurbo = 1;
            }
            else {
                ModeTurbo = 0;
            }

            READ_WRITE_NOTIFICATE_CHAR
                    .setValue(new byte[] { 6, (byte) WalkMultiplikator, (byte) LightMultiplikator, (byte) ModeTurbo });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);

        }

    };

    private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the label updates while dragging. The device value is written on release in
            // onStopTrackingTouch.
            progress = progress + 150;
            txtWheelSize.setText(getStringForWheelSize(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;
            int progress = (seekBar.getProgress() + 150);
            // Adds the 150 offset back before sending. Values above 127 become negative Java bytes
            // but keep the same 8 bits: 200 goes out as 0xC8.
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 3, (byte) progress });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // No offset here, matching setVisibilitySlider.
            txtVisibility.setText(getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;
            int progress = seekBar.getProgress();
            // Sent on release only, with leading byte 2.
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 2, (byte) progress });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Adds back the 15 that setDivider subtracts.
            progress = progress + 15;
            txtDivider.setText(getStringForDividerSlider(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Sent on release only, with the offset restored: slider 25 sends {4, 40}.
            int progress = (seekBar.getProgress() + 15);
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 4, (byte) progress });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Adds back the offset that setSpeedToDivide subtracts.
            progress = progress + SPEED_TO_DIVIDE_MIN_VALUE;

            txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (READ_WRITE_NOTIFICATE_CHAR == null) return;
            int progress = seekBar.getProgress() + SPEED_TO_DIVIDE_MIN_VALUE;

            // Sent on release only, with leading byte 5 and the offset restored.
            READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 5, (byte) progress });
            getBleService().getBleManager().writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
    };

}
