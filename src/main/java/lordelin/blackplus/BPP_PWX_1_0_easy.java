/*
 * Shows live ride data from a Bluetooth LE bike module and sends tuning and setup commands back to
 * it over one read/write characteristic. onCreate binds the widgets into static fields of
 * Constants; onServiceDiscovered resolves two characteristics, enables notifications on both and
 * asks for the settings. onDataAvailable then splits incoming packets by characteristic and, for
 * the notify-only one, by the first byte (1, 2 or 3), updates the screen and copies the shown
 * values into Constants. The listeners write command packets whose first byte selects the setting:
 * 0 always, 1 temporary, 2 visibility, 3 wheel size, 4 divider, 5 speed to divide, 6 multipliers,
 * 7 pin, 8 module name, 10 total distance.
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
 * Activity for one connected device; it relies on the base class for the BLE service, device name
 * and address, and keeps all widgets and device values in static Constants fields so other screens
 * can read them.
 */
public class BPP_PWX_1_0_easy extends  BleServiceBindingActivity {
    /**
     * Holds this activity so anonymous listeners, where this is the listener, can still pass an
     * Android Context to dialogs and formatters.
     */
    private Context mContext;
    /**
     * onDataAvailable ignores packets until both flags are true: controlsInitialised once the
     * Constants widget fields are bound, serviceInitialised once the characteristics are resolved.
     */
    private boolean controlsInitialised = false;
    private boolean serviceInitialised = false;

    /*
     * Utility
     */
    private static final String TAG = "";

    /**
     * Sets up the screen and binds the widgets; the flag is raised only after initControls so
     * incoming data never reaches unbound widgets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout must be set before initControls, because every findViewById there looks up ids in
        // this layout.
        setContentView(R.layout.bpp_pwx_1_0_easy);
        //noinspection ConstantConditions
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        //noinspection ConstantConditions
        getActionBar().setTitle(getDeviceName());
        //noinspection ConstantConditions
        getActionBar().setSubtitle(getDeviceAddress());
        //noinspection ConstantConditions
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // make sure the screen does not turn off and our Activity is running all the time
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Assigned before initControls so any later listener calling getContext gets this
        // activity.
        mContext = this;

        initControls();
        controlsInitialised = true;
    }

    public Context getContext(){
        return this.mContext;
    }

    /**
     * Called once the device's GATT services are known; returns early if the expected service is
     * absent, leaving serviceInitialised false so all incoming data stays ignored.
     */
    @Override
    public void onServiceDiscovered() {
        if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null)
            return;
        // Stores both characteristics in static fields; every write listener uses
        // READ_WRITE_NOTIFICATE_CHAR and most of them do nothing while it is still null.
        Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
        Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

        // Notifications on both characteristics are what drive onDataAvailable; without them only
        // the one explicit read below would arrive.
        getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
        getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);

        // One read of the settings characteristic, whose reply fills the divider slider and tuning
        // buttons through the branch for that uuid in onDataAvailable.
        getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        serviceInitialised = true;
    }

    /**
     * Decodes one packet: the uuid chooses between live ride data and the settings block, and for
     * ride data byte 0 chooses the page (1 speeds and distances, 2 mode, battery and power, 3
     * tuning state and battery statistics).
     */
    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        // Base handling runs first and still runs for packets that arrive before this screen is
        // ready.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);
        if (!controlsInitialised)
            return;
        if (!serviceInitialised)
            return;
        // ########################### Display data #################################
        // convert the signed bytes to unsigned values
        int [] intdata = new int[data.length];
        int i;
        // Java bytes are signed, so values above 127 come in negative; adding 256 restores 0..255,
        // e.g. byte -56 becomes 200.
        for (i = 0;i < data.length;i++)
        {
            intdata[i] = data[i];
            if (intdata[i] < 0)
                intdata[i] += 256;
        }

        // Notify-only characteristic: live ride data. The page number in intdata[0] is tested with
        // separate ifs, so a packet with any other first byte changes nothing.
        if(uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString())) {
                    // #######################################################################
            if (intdata[0] == 1)
            {
                // Speed bytes are passed as the raw signed bytes from data, not the unsigned
                // values, to the Constants formatters.
                Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(data[1]));
                Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(data[2]));
                Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(data[3]));

                // Four consecutive bytes are combined by getInt32FromBytes for total distance
                // (4..7) and trip distance (8..11).
                Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(new byte[]{data[4], data[5], data[6], data[7]} )));
                Constants.txtDistance.setText(Constants.getStringForDistance(Constants.getInt32FromBytes(new byte[]{data[8], data[9], data[10], data[11]} )));
                // Duration is only two bytes on the wire; the two zero bytes pad it to the
                // four-byte form getInt32FromBytes takes.
                Constants.txtDuration.setText(Constants.getStringForDuration3(getContext(),Constants.getInt32FromBytes(new byte[]{data[12], data[13], 0, 0} )));

                // RPM is a single unsigned byte shown as a plain number, e.g. 0xC8 shows as 200.
                Constants.txtCurrentRPM.setText(Integer.toString(intdata[14]));

                // Copies what is now on screen into the shared d-fields, so other code reads the
                // same formatted text without reformatting.
                Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
                Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText().toString();
                Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
                Constants.dTotalDistance = Constants.txtTotalDistance.getText().toString();
                Constants.dDistance = Constants.txtDistance.getText().toString();
                Constants.dDuration = Constants.txtDuration.getText().toString();

                Constants.dCurrentRPM = Constants.txtCurrentRPM.getText().toString();
                // Average and maximum RPM are not shown here, only stored, from bytes 15 and 16.
                Constants.dAverageRPM = Integer.toString(intdata[15]);
                Constants.dMaxRPM = Integer.toString(intdata[16]);

                // Marks which module type produced the last page-1 packet.
                Constants.dModulTyp = Constants.MODUL_BLACKPED_PLUS_PWX_FW_1_0;
            }
                    // #######################################################################
                    if (intdata[0] == 2)
                    {
						// Page 2: mode and battery come from single bytes; byte 2 only sets the
						// colour of the current-speed text, not its value.
						Constants.txtMode.setText(Constants.getStringForModeYamahaPWXSE(intdata[1]));
						Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(intdata[2]));
						Constants.txtBattery.setText(Integer.toString(intdata[3]));
						Constants.txtBRange.setText(Constants.getStringForBRange(intdata[7]));
						// Motor power is 16 bits, low byte first: bytes 0x2C, 0x01 give 44 + 1*256
						// = 300.
						Constants.txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRPWX(intdata[14] + intdata[15] * 256));

                        Constants.dMode = Constants.txtMode.getText().toString();
                        Constants.dBattery = Constants.txtBattery.getText().toString();
                        Constants.dBRange = Constants.txtBRange.getText().toString();
                        // The stored power values for current, average and maximum are formatted
                        // by getStringForMotorPWRBosch, each from its own low/high byte pair
                        // (14/15, 16/17, 18/19).
                        Constants.dCurrentMotorPWR = Constants.getStringForMotorPWRBosch(intdata[14] + intdata[15] * 256);
                        Constants.dAverageMotorPWR = Constants.getStringForMotorPWRBosch(intdata[16] + intdata[17] * 256);
                        Constants.dMaxMotorPWR = Constants.getStringForMotorPWRBosch(intdata[18] + intdata[19] * 256);

                    }
                    // #######################################################################
                    if (intdata[0] == 3)
                    {
                        // Page 3 carries the always and temporary tuning flags in bytes 18 and 19;
                        // the setters update the toggle buttons and status text.
                        setAlways(intdata[18]);
                        setTemporary(intdata[19]);

                        // Battery cycles are 16 bits, low byte first, from bytes 9 and 10, e.g.
                        // 0x10, 0x02 give 16 + 2*256 = 528.
                        Constants.dBatteryCycles = Constants.getStringForBatteryCycles(intdata[9]+ intdata[10]*256);
                        Constants.dCurrentBattPerKM = Constants.getStringForAverageBattPerKM(intdata[11]);
                        Constants.dAverageBattPerKM = Constants.getStringForAverageBattPerKM(intdata[12]);

                        Constants.dAlways = intdata[18];
                        Constants.dTemporary = intdata[19];
                    }
        }
        // Settings block, the reply to the read and to later notifications: byte 0 visibility, 1
        // wheel size, 2 divider, 3 speed to divide, 4..6 walk, light and turbo multipliers, 11..19
        // module name.
        if(uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString())) {
            // The divider slider and tuning buttons get updated; the other settings are only
            // stored in Constants.
            setDivider(intdata[2]);
            setTuningActivationButtons(intdata[4], intdata[5], intdata[6]);

            Constants.dVisibility = intdata[0];
            Constants.dWheelSize = intdata[1];
            Constants.dDivider = intdata[2];
            Constants.dSpeedToDivide = intdata[3];
            Constants.dWalkMultiplikator = intdata[4];
            Constants.dLightMultiplikator = intdata[5];
            Constants.dModeTurboMultiplikator = intdata[6];
            // copyOfRange's end index is exclusive, so 19+1 takes indices 11 through 19, nine
            // bytes, the same count the module-name command sends.
            Constants.dModuleName = Constants.getStringFromCharArray(Arrays.copyOfRange(intdata, 11, 19+1));
        }
    }
    // ########################### Setup GUI #################################
    private void setModuleName(String string) {
        // Shows the given name and makes it editable; when a name was already sent
        // (Constants.setModuleName), the send button is enabled again and unchecked.
        Constants.txtModuleName.setText(string);
        Constants.txtModuleName.setEnabled(true);
        if (Constants.setModuleName) {
            Constants.btnSendModuleName.setEnabled(true);
            Constants.btnSendModuleName.setChecked(false);
        }
    }

    /**
     * Stores the device's temporary flag and reflects it; only 0 and 1 change the UI, other values
     * are stored but leave button and status text as they were.
     */
    private void setTemporary(int number)
    {
        // mTemporaryClickListener reads dTemporary to decide which value to send, so this store is
        // what makes the next click toggle.
        Constants.dTemporary = number;
        if (number == 0)
        {
            Constants.btnTemporary.setChecked(false);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            Constants.txtTuningStatus.setTextColor(Color.RED);
        }
        if (number == 1)
        {
            Constants.btnTemporary.setChecked(true);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            Constants.txtTuningStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * Like setTemporary for the always flag, but without status text; mAlwaysClickListener reads
     * dAlways to choose the value it sends next.
     */
    private void setAlways(int number)
    {
        Constants.dAlways = number;
        if (number == 0)
        {
            Constants.btnAlways.setChecked(false);
        }
        else if (number == 1)
        {
            Constants.btnAlways.setChecked(true);
        }
    }

    /**
     * Mirrors the three multipliers from the settings block into Constants and the buttons: each
     * button turns red at 0 and green otherwise, and the light and walk buttons show their number
     * before their label.
     */
    private void setTuningActivationButtons(int uiTuningModeMenuMultiplikator,int uiTuningModeLichtMultiplikator, int uiTuningModeTurboMultiplikator)
    {
        String string;

        // These fields are the base the multiplier click listeners increment, so a click continues
        // from the device's reported value.
        Constants.WalkMultiplikator = uiTuningModeMenuMultiplikator;// TuningModeMenuMultiplikator;
        Constants.LightMultiplikator = uiTuningModeLichtMultiplikator;  //TuningModeLichtMultiplikator;
        Constants.ModeTurboMultiplikator = uiTuningModeTurboMultiplikator;  //TuningModeTurboMultiplikator;
        // ModeTurbo, not ModeTurboMultiplikator, is what the turbo click listener toggles and
        // sends.
        Constants.ModeTurbo = uiTuningModeTurboMultiplikator;

        string = Integer.toString(Constants.LightMultiplikator) + ""+ getResources().getString(R.string.lightbutton) ;

        Constants.btnLight.setText(string);
        if (Constants.LightMultiplikator == 0)
            Constants.btnLight.setTextColor(Color.RED);
        else Constants.btnLight.setTextColor(Color.GREEN);

// ---------------------------------------------------------------------------------------
        string = Integer.toString(Constants.WalkMultiplikator) + ""+ getResources().getString(R.string.walkbutton) ;
        Constants.btnWalk.setText(string);
        if (Constants.WalkMultiplikator == 0)
            Constants.btnWalk.setTextColor(Color.RED);
        else Constants.btnWalk.setTextColor(Color.GREEN);
// ---------------------------------------------------------------------------------------
        if (Constants.ModeTurboMultiplikator == 0)
            Constants.btnModeTurbo.setTextColor(Color.RED);
        else Constants.btnModeTurbo.setTextColor(Color.GREEN);

        // Always and temporary buttons are usable only while all three multipliers are 0, e.g.
        // walk 2, light 0, turbo 0 disables both; the two conditions are exact opposites, so
        // exactly one branch runs.
        if((Constants.ModeTurbo > 0) || (Constants.WalkMultiplikator > 0) || (Constants.LightMultiplikator > 0))
        {
            Constants.btnAlways.setEnabled(false);
            Constants.btnTemporary.setEnabled(false);
        }

        if((Constants.ModeTurbo == 0) && (Constants.WalkMultiplikator == 0) && (Constants.LightMultiplikator == 0))
        {
            Constants.btnAlways.setEnabled(true);
            Constants.btnTemporary.setEnabled(true);
        }
    }

    /**
     * Slider progress 0 stands for wheel size 150, so size 200 sets progress 50; the text gets the
     * real size.
     */
    public void setWheelSizeSlider(int WheelSize)
    {
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, WheelSize));
        Constants.sbWheelSize.setProgress(WheelSize - 150);
    }

    private void setSpeedToDivide(int SpeedToDivide)
    {
        // Progress counts from SPEED_TO_DIVIDE_MIN_VALUE, the inverse of the +MIN_VALUE in the
        // speed-to-divide listener.
        Constants.sbSpeedToDivide.setProgress(SpeedToDivide-Constants.SPEED_TO_DIVIDE_MIN_VALUE);
        Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(this, SpeedToDivide));
    }

    /**
     * Visibility is used as slider progress with no offset, matching the visibility listener that
     * sends progress unchanged.
     */
    public void setVisibilitySlider(int VisibilitySlider)
    {
        Constants.sbVisibility.setProgress(VisibilitySlider);
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, VisibilitySlider));
    }

    /**
     * Shows the pin as six digits with leading zeros, e.g. 42 becomes "000042"; RoundingMode.DOWN
     * truncates instead of rounding.
     */
    private void setPin(int number) {
        String string;

        NumberFormat format = new DecimalFormat("000000");
        format.setRoundingMode(RoundingMode.DOWN);
        string = format.format((float) number);

        Constants.txtPin.setText(string);
        Constants.txtPin.setEnabled(true);
        // After a pin was sent, the send button is enabled again and unchecked so a new pin can go
        // out.
        if (Constants.setPin) {
            Constants.btnSendPin.setEnabled(true);
            Constants.btnSendPin.setChecked(false);
        }
    }

    /**
     * Divider values start at 15: divider 25 sets progress 10, the inverse of the +15 in
     * mSeekBarDividerChangeListener.
     */
    public void setDivider(int Divider) {
        Constants.sbDivider.setProgress(Divider-15);
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(Divider));
    }

// SeekBar, TextView
    private void initControls() {
        // Binds every widget of this layout into static Constants fields; the rest of the class
        // and other screens reach the views only through these fields.
        Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
        Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
        Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
        Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
        Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);
        Constants.txtCurrentRPM = (TextView) findViewById(R.id.txtCurrentRPM);

        Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
        Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
        Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        Constants.txtMode = (TextView) findViewById(R.id.txtMode);

        // The divider text field points at the label view txtDividerLabel.
        Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        //--------------------------------------------------------------------------------
        Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);

        Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        Constants.btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
        Constants.btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);

        Constants.btnModeTurbo = (Button) findViewById(R.id.btnModeTurbo);
        Constants.btnWalk = (Button) findViewById(R.id.btnWalk);
        Constants.btnLight = (Button) findViewById(R.id.btnLight);

    //--------------------------------------------------------------------------------
        Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        // Long-pressing speed, average speed, maximum speed, trip distance or duration writes an
        // empty packet; long-pressing total distance opens an input dialog.
        Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
        //--------------------------------------------------------------------------------
	    Constants.sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        //--------------------------------------------------------------------------------
        Constants.btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
        // Walk, light and turbo each send the full multiplier triple with opcode 6.
        Constants.btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
        Constants.btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);
        //--------------------------------------------------------------------------------
        Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
        // Always and temporary toggle their flag on the device; the button state follows once the
        // device reports back in a page-3 packet.
        Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
    }
    //#################################################################

    private OnClickListener mTextViewPinCodeClickListener = new OnClickListener() {
        // Makes the pin field editable; the send-pin listener reverses both settings after
        // sending.
        public void onClick(View V) {
            Constants.txtPin.setFocusableInTouchMode(true);
            Constants.txtPin.setFocusable(true);
        }
    };

    private OnClickListener mTextViewModuleNameClickListener = new OnClickListener() {
        // Same as for the pin, for the module name field.
        public void onClick(View V) {
            Constants.txtModuleName.setFocusableInTouchMode(true);
            Constants.txtModuleName.setFocusable(true);
        }
    };

    // ########################## Progress bars #################
// tuning
// --------------------------------------------------------------------------------
    private OnSeekBarChangeListener mSeekBarDividerChangeListener = new OnSeekBarChangeListener() {

        // Writes only when the finger lifts, so dragging sends one command rather than one per
        // step; progress 10 sends {4, 25}.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The characteristic is null until onServiceDiscovered found the service, so nothing
            // is sent then.
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            int divider = seekBar.getProgress() + 15;
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{4, (byte) divider});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

	@Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // While dragging, only the label updates, showing the divider value, progress plus 15.
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(progress + 15));

        }
    };
    // --------------------------------------------------------------------------------
    private OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends opcode 3 with wheel size progress+150; the cast keeps the low 8 bits, so size
            // 200 goes out as 0xC8.
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{3, (byte) (seekBar.getProgress() + 150)});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Live label during dragging; nothing is sent until onStopTrackingTouch.
            Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(),progress+150));
        }
    };
    private OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Opcode 2 with the raw slider progress as the visibility value.
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{2, (byte) seekBar.getProgress()});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            //noinspection ConstantConditions
            Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(),progress));
        }
    };

    private OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Opcode 5 with the speed-to-divide value, progress plus SPEED_TO_DIVIDE_MIN_VALUE,
            // the inverse of setSpeedToDivide.
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{5, (byte) (seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE)});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(getContext(),progress + Constants.SPEED_TO_DIVIDE_MIN_VALUE));
        }
    };
    // #################### Dialogue queries ###################
// --------------------------------------------------------------------------------
    private OnLongClickListener mSpeedLongClickListener = new OnLongClickListener() {
	    // Returning true consumes the long press so it is not also handled as a click; the packet
	    // written is empty.
	    public boolean onLongClick(View V) {
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
	        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
	        getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
	        return true;
	    }
    };
	// --------------------------------------------------------------------------------
    private OnLongClickListener mDurationLongClickListener = new OnLongClickListener() {
        // Same empty write as the speed long press, for the duration field.
        public boolean onLongClick(View V) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
	// --------------------------------------------------------------------------------
    private OnLongClickListener mAverageSpeedLongClickListener = new OnLongClickListener() {
        // Same empty write, for the average speed field.
        public boolean onLongClick(View V) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
	// --------------------------------------------------------------------------------
    private OnLongClickListener mMaxSpeedLongClickListener = new OnLongClickListener() {
        // Same empty write, for the maximum speed field.
        public boolean onLongClick(View V) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
	    }
    };
// --------------------------------------------------------------------------------
    private OnLongClickListener mDistanceLongClickListener = new OnLongClickListener() {
        // Same empty write, for the trip distance field.
        public boolean onLongClick(View V) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
// --------------------------------------------------------------------------------
    private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {
        // Opens a number dialog for total distance; only the OK button writes, Cancel just closes
        // the dialog.
        public boolean onLongClick(View V) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            //noinspection ConstantConditions
            builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

            // Set up the input
            final EditText input = new EditText(getContext());
// --------------------------------------------------------------------------------
        // Specify the type of input expected;
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
// --------------------------------------------------------------------------------
            builder.setView(input);

            // Set up the buttons
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Without the characteristic the dialog closes and nothing is sent.
                    if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
                    Editable nEdit = input.getText();

                    // Close keyboard
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Keyboard is hidden before parsing, so it also closes when the input turns
                    // out not to be a number.
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    int iTotalDistance;
                    try {
                        // Empty or non-numeric text throws NumberFormatException, and the dialog
                        // then ends without writing.
                        iTotalDistance = Integer.parseInt(nEdit.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // Only two bytes are sent, so the value must fit 0..65535; larger or negative
                    // input is ignored.
                    if ((iTotalDistance <= 65535) && (iTotalDistance >= 0)) {
                        // ByteBuffer is big-endian, so 1234 becomes {0x00, 0x00, 0x04, 0xD2}.
                        byte[] btTotalDistance = ByteBuffer.allocate(4).putInt(iTotalDistance).array();
                        // Sends low byte first after opcode 10: 1234 goes out as {10, 0xD2, 0x04}.
                        byte[] message = new byte[]{10, btTotalDistance[3], btTotalDistance[2]};
                        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(message);
                        getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                    }
                }
            });
            //noinspection ConstantConditions
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            builder.show();
            return true;
        }
    };
// --------------------------------------------------------------------------------
    private OnLongClickListener mAkkuZyklenLongClickListener = new OnLongClickListener() {
        // Writes an empty packet to the read/write characteristic, like the other long presses.
        public boolean onLongClick(View V) {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };


    private OnClickListener mTemporaryClickListener = new OnClickListener() {
	    public void onClick(View V) {
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	        // Sends the inverse of the last reported temporary flag: {1, 1} when it was 0, {1, 0}
	        // otherwise.
	        if (Constants.dTemporary == 0)
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{1,(byte) 1});
	        else
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{1,(byte) 0});
	        getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
	    }
    };

    private OnClickListener mAlwaysClickListener = new OnClickListener() {
        public void onClick(View V) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Same toggle for the always flag with opcode 0: {0, 1} when dAlways was 0, {0, 0}
            // otherwise.
            if (Constants.dAlways == 0)
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0,(byte) 1});
            else
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{0,(byte) 0});
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * Sends the pin text with opcode 7 as a 32-bit number, low byte first.
     */
    private OnClickListener mBtnSendPinListener = new OnClickListener() {
        public void onClick(View V) {
            byte opcode = 7;
            byte[] pin = new byte[4];
            byte[] b = new byte[4];

            try {
                // If parsing throws, the exception is swallowed and b keeps the array it was given
                // when declared.
                b = ByteBuffer.allocate(4).putInt(Integer.parseInt(Constants.txtPin.getText().toString())).array();
            } catch (Exception e) {
            }
            // The highest byte is copied only when the field has text; otherwise pin[3] keeps its
            // initial value.
            if (Constants.txtPin.getText().length() > 0) {
                pin[3] = b[0];
            }
            // Byte order is reversed: "123456" is 0x0001E240, big-endian {0x00, 0x01, 0xE2, 0x40},
            // so the packet becomes {7, 0x40, 0xE2, 0x01, 0x00}.
            pin[2] = b[1];
            pin[1] = b[2];
            pin[0] = b[3];

            Constants.btnSendPin.setEnabled(false);
            Constants.btnSendPin.setChecked(true);
            Constants.txtPin.setFocusableInTouchMode(false);
            Constants.txtPin.setFocusable(false);
            // Marks the pin as sent, which lets setPin re-enable the send button later.
            Constants.setPin = true;

            byte[] message = new byte[]{opcode,pin[0],pin[1],pin[2],pin[3]};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(message);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * Sends the module name with opcode 8, each character cut to its low 8 bits.
     */
    private OnClickListener mBtnSendModuleNameClickListener = new OnClickListener() {
        public void onClick(View V) {
            // Up to 16 characters are copied, but the message carries only the first nine.
            byte[] modulName = new byte[16];

            if (Constants.txtModuleName.getText().length() > 0) {
                for (int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++) {
                    modulName[i] = (byte) Constants.txtModuleName.getText().charAt(i);
                }
            }
            // pad the rest of the name with zeros
            int k = 15 - Constants.txtModuleName.getText().length();
            // Zeroes the positions from the name's length through index 15.
            for (int i = Constants.txtModuleName.getText().length(); i <= (Constants.txtModuleName.getText().length() + k); i++) {
                modulName[i] = 0x00;
            }

            Constants.btnSendModuleName.setEnabled(false);
            Constants.btnSendModuleName.setEnabled(true);
            // Marks the name as sent, which lets setModuleName re-enable the send button later.
            Constants.setModuleName = true;
            Constants.txtModuleName.setFocusableInTouchMode(false);
            Constants.txtModuleName.setFocusable(false);

            // Nine name bytes after the opcode, matching the nine bytes the settings block reports
            // at indices 11..19.
            byte[] message = new byte[]{8, modulName[0], modulName[1], modulName[2], modulName[3], modulName[4], modulName[5], modulName[6], modulName[7], modulName[8]};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(message);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    // *********************** TuningMode **********************************************
// --------------------------------------------------------------------------------
    private OnClickListener mBtnMenuMultiplikatorClickListener = new OnClickListener() {
        // Steps the walk multiplier 0,1,2,3,4 and back to 0, e.g. 4 becomes 5 and wraps to 0, then
        // sends all three multipliers.
        public void onClick(View V) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            Constants.WalkMultiplikator++;
            if (Constants.WalkMultiplikator > 4)
                Constants.WalkMultiplikator = 0;

            // The other two values are sent unchanged, because opcode 6 sets all three together.
            byte[] message = new byte[]{
                    6,
                    (byte)Constants.WalkMultiplikator,
                    (byte)Constants.LightMultiplikator,
                    (byte)Constants.ModeTurbo};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(message);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
// --------------------------------------------------------------------------------
    private OnClickListener mBtnLichtMultiplikatorClickListener = new OnClickListener() {
        public void onClick(View V) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Same wrap from 4 to 0 for the light multiplier.
            Constants.LightMultiplikator++;
            if(Constants.LightMultiplikator > 4)
                Constants.LightMultiplikator = 0;

            byte[] message = new byte[]{
                    6,
                    (byte)Constants.WalkMultiplikator,
                    (byte)Constants.LightMultiplikator,
                    (byte)Constants.ModeTurbo};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(message);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
// --------------------------------------------------------------------------------
    private OnClickListener mBtnTuningActivationModeTurboClickListener = new OnClickListener() {
        public void onClick(View V) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Turbo is only on or off: any nonzero value becomes 0 and 0 becomes 1.
            if (Constants.ModeTurbo == 0)
                Constants.ModeTurbo = 1;
            else Constants.ModeTurbo = 0;

            // Sends the toggled turbo value with the current walk and light multipliers under
            // opcode 6.
            byte[] message = new byte[]{
                    6,
                    (byte)Constants.WalkMultiplikator,
                    (byte)Constants.LightMultiplikator,
                    (byte)Constants.ModeTurbo};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(message);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
}
