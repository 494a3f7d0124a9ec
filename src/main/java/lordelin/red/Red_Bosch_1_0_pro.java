/*
 * Shows live ride data from a Bluetooth LE module and sends setting changes back to it, as an
 * Android activity built on BleServiceBindingActivity. onCreate stores every view in static fields
 * of Constants through initControls. onServiceDiscovered then looks up two characteristics, turns
 * on their notifications and requests a read of the writable one. onDataAvailable decodes incoming
 * frames by characteristic and by first byte, updates the shared views and mirrors the values into
 * Constants fields. Click, long-click and slider listeners build short byte commands, whose first
 * byte selects the setting, and write them through the same writable characteristic; button labels
 * and tuning status texts are set only from decoded reports, never by the listeners.
 */
package lordelin.red;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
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

/**
 * One screen for a connected module. It uses the base class for the service handle
 * (getBleService), the device name and address, and the data callback. Every view reference lives
 * in static Constants fields, so the decoders, setters and listeners here all work on the same
 * shared objects.
 */
public class Red_Bosch_1_0_pro extends BleServiceBindingActivity {

	private static final String TAG = "Red_Bosch_1_0_pro";

	/**
	 * Set true at the end of onCreate, once initControls has filled the Constants view fields.
	 * onDataAvailable drops every frame until then, because the decoders write straight into those
	 * views.
	 */
	private boolean controlsInitialised = false;
	/**
	 * Set true only after onServiceDiscovered has found the service and stored both
	 * characteristics. Until then incoming data is ignored, even if the controls are ready.
	 */
	private boolean serviceInitialised = false;

	/**
	 * This activity, assigned in onCreate. getContext returns null if called before that
	 * assignment.
	 */
	private Context mContext;

	/**
	 * Counts the frames that passed both readiness checks in onDataAvailable. It is only
	 * incremented and logged, never read elsewhere here.
	 */
	private int zaehl = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initControls runs, because every findViewById there
        // looks inside this content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_bosch_1_0_pro);
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        // Title and subtitle come from the device name and address that the base activity
        // supplies.
        ActionBar actionBar = getActionBar();
        this.getActionBar().setTitle(getDeviceName());
        this.getActionBar().setSubtitle(getDeviceAddress());
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Keeps the display awake while this activity is in front, so the live values stay visible
        // during a ride.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;

        // initControls must finish before controlsInitialised is set. Otherwise a frame arriving
        // in between could write to views that are still null.
        initControls();

        controlsInitialised = true;
    }

	/**
	 * Returns the activity itself. The anonymous listeners and dialog callbacks below call this,
	 * because inside them `this` refers to the listener, not the activity.
	 */
	public Context getContext()
	{
		return this.mContext;
	}

    /**
     * Runs once the GATT services are known. It stores the two characteristics, enables
     * notifications on both, and requests an initial read, in that order. Only then does it open
     * the data gate.
     */
    @Override
    public void onServiceDiscovered() {

        // If the module does not offer the expected service, the method returns early.
        // serviceInitialised then stays false and onDataAvailable ignores all data for the life of
        // this screen.
        if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null) return;

        // The characteristics are kept in static Constants fields. Every write in this class goes
        // through READ_WRITE_NOTIFICATE_CHAR. A write attempted before this assignment throws
        // inside the listeners' try blocks and is discarded.
        Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
        Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

        getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
        getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);

        // Asks for the current contents of the writable characteristic. The settings branch of
        // onDataAvailable decodes those contents to fill the sliders, toggles and module name.
        getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

        serviceInitialised = true;

    }

    /**
     * Decodes one incoming frame. Frames whose uuid argument matches the notify-only
     * characteristic carry ride data, in three kinds chosen by the first byte (1, 2 or 3). Frames
     * from the writable characteristic carry the module settings. Every branch reads indexes up to
     * 19, so each frame must hold at least 20 bytes.
     */
    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        // Base class handling runs first, even when the frame is then ignored because a readiness
        // flag is still false.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        // Both gates are required: the views must exist and the characteristics must be stored
        // before anything is decoded or written.
        if(!controlsInitialised) return;
        if(!serviceInitialised) return;

        //copy byte[] to int[]
        int[] value = new int[data.length];
        // Each signed Java byte becomes its unsigned value. For example, byte -1 (0xFF) becomes -1
        // + 256 = 255, and byte 0x7F stays 127. The decoders below mostly use these unsigned
        // values; a few pass raw bytes on.
        for(int i=0; i<data.length;i++){
            value[i] = (int)data[i];
            if(value[i]<0) value[i] +=256;
          }

        // Counts the frames that got past the gates and logs the running total on every frame.
        zaehl = zaehl + 1;
        Log.i("möse0",String.valueOf(zaehl));
        // The comparison is against the string form of the UUID, so the uuid argument must use the
        // same textual format that UUID.toString produces.
        if(uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString())){

            // Frame type 1 holds speeds in bytes 1 to 3, total distance in bytes 4 to 7, trip
            // distance in bytes 8 to 11, duration in bytes 12 to 13, cadence in bytes 14 to 16 and
            // torque in bytes 17 to 19.
            if(value[0] == 1){

                // The three speed formatters receive the raw signed bytes from data, not the
                // unsigned copies in value.
                Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(data[1]));
                Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(data[2]));
                Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(data[3]));

                // Four consecutive bytes are packed into one int by Constants.getInt32FromBytes,
                // which decides the byte order.
                int iValue = Constants.getInt32FromBytes(new byte[]{data[4], data[5],data[6], data[7]});
                Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(iValue));

                iValue = Constants.getInt32FromBytes(new byte[]{data[8], data[9],data[10], data[11]});
                Constants.txtDistance.setText(Constants.getStringForDistance(iValue));

                // Duration has only two bytes on the wire, so the two upper bytes are filled with
                // zero before the same four-byte conversion.
                iValue = Constants.getInt32FromBytes(new byte[]{data[12], data[13],(byte)0x00, (byte)0x00});
                Constants.txtDuration.setText(Constants.getStringForDuration3(getContext(), iValue));

                // Cadence values are shown as plain unsigned numbers. For example, raw byte 0xC8
                // is displayed as 200.
                Constants.txtCurrentRPM.setText(Integer.toString(value[14]));
                Constants.txtAverageRPM.setText(Integer.toString(value[15]));
                Constants.txtMaxRPM.setText(Integer.toString(value[16]));

                Constants.txtCurrentTorque.setText(Constants.getStringForTorque(value[17]));
                Constants.txtAverageTorque.setText(Constants.getStringForTorque(value[18]));
                Constants.txtMaxTorque.setText(Constants.getStringForTorque(value[19]));

                // Mirrors the values just displayed into Constants string fields. Most are read
                // back from the views, so they match the formatted text exactly.
                Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
                Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText().toString();
                Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
                Constants.dTotalDistance = Constants.txtTotalDistance.getText().toString();
                Constants.dDistance = Constants.txtDistance.getText().toString();
                Constants.dDuration = Constants.txtDuration.getText().toString();

                Constants.dCurrentRPM = Constants.txtCurrentRPM.getText().toString();
                // Average and maximum cadence are formatted again from the unsigned bytes instead
                // of being read from the views; the result is the same string.
                Constants.dAverageRPM = Integer.toString(value[15]);
                Constants.dMaxRPM = Integer.toString(value[16]);

                Constants.dCurrentTorque = Constants.txtCurrentTorque.getText().toString();
                Constants.dAverageTorque = Constants.getStringForTorque(value[18]);
                Constants.dMaxTorque = Constants.getStringForTorque(value[19]);

                // Keeps the unformatted duration number as text, built from the same two bytes as
                // the displayed duration.
                Constants.dDurationRAW = String.valueOf(Constants.getInt32FromBytes(new byte[]{data[12], data[13],(byte)0x00, (byte)0x00}));

                // Records which module type produced these values whenever a type 1 frame is
                // decoded.
                Constants.dModulTyp = Constants.MODUL_REDPED_BOSCH_FW_1_0;

            }

            // Frame type 2 holds the assist mode label (byte 1), a colour index for the current
            // speed text (byte 2), battery (byte 3), range (byte 7), and three 16-bit rider power
            // and three 16-bit motor power values in bytes 8 to 19.
            if(value[0] == 2){

                Constants.txtCurrentSpeedLabel.setText(Constants.getStringForModeBosch(value[1]));
                // Only the colour of the current speed text changes here; the speed text itself
                // comes from type 1 frames.
                Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(value[2]));
                Constants.txtBattery.setText(Integer.toString(value[3]));

                // Byte 7 alone gives the range; bytes 4 to 6 are not read in this branch.
                Constants.txtBRange.setText(Constants.getStringForBRange(value[7]));

                // Each power value is two bytes, low byte first. For example, value[8]=0x2C and
                // value[9]=0x01 give 44 + 1*256 = 300 before formatting.
                Constants.txtCurrentUserPWR.setText(Constants.getStringForUserPWRBosch((value[8]+(value[9]*256))));
                Constants.txtAverageUserPWR.setText(Constants.getStringForUserPWRBosch((value[10]+(value[11]*256))));
                Constants.txtMaxUserPWR.setText(Constants.getStringForUserPWRBosch((value[12]+(value[13]*256))));

                Constants.txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRBosch((value[14]+(value[15]*256))));
                Constants.txtAverageMotorPWR.setText(Constants.getStringForMotorPWRBosch((value[16]+(value[17]*256))));
                Constants.txtMaxMotorPWR.setText(Constants.getStringForMotorPWRBosch((value[18]+(value[19]*256))));

                // Mode and battery are mirrored from the view text. The power strings are
                // formatted again from the same byte pairs.
                Constants.dMode = Constants.txtCurrentSpeedLabel.getText().toString();
                Constants.dBattery = Constants.txtBattery.getText().toString();

                Constants.dBRange = Constants.txtBRange.getText().toString();

                Constants.dCurrentUserPWR = Constants.getStringForUserPWRBosch((value[8]+(value[9]*256)));
                Constants.dAverageUserPWR = Constants.getStringForUserPWRBosch((value[10]+(value[11]*256)));
                Constants.dMaxUserPWR = Constants.getStringForUserPWRBosch((value[12]+(value[13]*256)));

                Constants.dCurrentMotorPWR = Constants.getStringForMotorPWRBosch((value[14]+(value[15]*256)));
                Constants.dAverageMotorPWR = Constants.getStringForMotorPWRBosch((value[16]+(value[17]*256)));
                Constants.dMaxMotorPWR = Constants.getStringForMotorPWRBosch((value[18]+(value[19]*256)));

            }

            // Frame type 3 holds energy per kilometre, calories, battery cycles, battery use per
            // kilometre, four activation status bytes and the always and temporary switch states.
            if(value[0] == 3){

                // Both energy values are 16-bit, low byte first. For example, value[1]=10 and
                // value[2]=1 give 10 + 256 = 266.
                Constants.txtCurrentWhPerKM.setText(Constants.getStringForWhPerKM(value[1] + (value[2]*256)));
                Constants.txtAverageWhPerKM.setText(Constants.getStringForWhPerKM(value[3] + (256*value[4])));

                // Calories use bytes 5 to 8 through the same four-byte conversion as the
                // distances.
                int iValue = (Constants.getInt32FromBytes(new byte[] { data[5], data[6],data[7], data[8]}));
                Constants.txtKCAL.setText(Constants.getStringForKCAL(iValue));

                // Battery cycles are 16-bit, low byte first, from bytes 9 and 10. Bytes 11 and 12
                // are single-byte values.
                Constants.txtBatteryCycles.setText(Constants.getStringForBatteryCycles(value[9] + (value[10] * 256)));
                Constants.txtCurrentBattPerKM.setText(Constants.getStringForCurrentBattPerKM(value[11]));
                Constants.txtAverageBattPerKM.setText(Constants.getStringForAverageBattPerKM(value[12]));

                // Bytes 14 to 17 are passed as light, walk, turbo and off status, in that order.
                // Byte 13 is not read.
                setTuningActivationStatus(value[14],value[15],value[16],value[17]);
                // setAlways and setTemporary already store their values in Constants, so the
                // assignments further down repeat the same numbers.
                setAlways(value[18]);
                setTemporary(value[19]);

                Constants.dCurrentWhPerKM = Constants.getStringForWhPerKM(value[1] + (value[2]*256));
                Constants.dAverageWhPerKM = Constants.getStringForWhPerKM(value[3] + (256*value[4]));
                Constants.dKCAL = Constants.txtKCAL.getText().toString();
                Constants.dBatteryCycles = Constants.txtBatteryCycles.getText().toString();
                Constants.dCurrentBattPerKM = Constants.getStringForCurrentBattPerKM(value[11]);
                Constants.dAverageBattPerKM = Constants.getStringForAverageBattPerKM(value[12]);

                Constants.dAlways = value[18];
                Constants.dTemporary = value[19];

            }

        }

        // The settings frame holds visibility (byte 0), wheel size (1), divider (2), speed to
        // divide (3), four multipliers (4 to 7), tuning mode (8) and the module name (11 to 19).
        if(uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString())){

            // Each setter moves a slider. Slider listeners send to the module only when touch
            // tracking stops, so showing a reported value does not trigger a write back.
            setVisibilitySlider(value[0]);
            setWheelSizeSlider(value[1]);
            setDivider(value[2]);
            // Argument order is walk, light, turbo, off, which matches the
            // dWalk/dLight/dModeTurbo/dModeOff assignments below.
            setTuningActivationButtons(value[4],value[5],value[6],value[7]);
            // The tuning mode must be applied before speed to divide, because that slider's label
            // is formatted by whichever of divide or freeze is now checked.
            setTuningMode(value[8]);
            setSpeedToDivide(value[3]);
            // copyOfRange with the end bound 20 excluded gives nine values, bytes 11 to 19, which
            // are turned into the name string.
            setModuleName( Constants.getStringFromCharArray( Arrays.copyOfRange(value, 11, 20)));

            // Stores the raw settings numbers, unformatted, in Constants.
            Constants.dVisibility = value[0];
            Constants.dWheelSize = value[1];
            Constants.dDivider = value[2];
            Constants.dSpeedToDivide = value[3];
            Constants.dWalkMultiplikator = value[4];
            Constants.dLightMultiplikator = value[5];
            Constants.dModeTurboMultiplikator = value[6];
            Constants.dModeOffMultiplikator = value[7];

            Constants.dModuleName = Constants.getStringFromCharArray( Arrays.copyOfRange(value, 11, 20));

       }
    }

	/**
	 * Shows four activation counters. A raw value above 100 is shown green after subtracting 101,
	 * and any other value is shown red after subtracting 1. For example, 103 shows "2" in green, 3
	 * shows "2" in red, and 0 shows "-1" in red.
	 */
	private void setTuningActivationStatus(int LightStatus, int WalkStatus, int ModeTurboStatus, int ModeOffStatus)
	{
		if (LightStatus > 100)
		{
            Constants.txtLightStatus.setText(String.valueOf(LightStatus - 1 - 100));
            Constants.txtLightStatus.setTextColor(Color.GREEN);
		}
		else
		{
            Constants.txtLightStatus.setText(String.valueOf(LightStatus - 1));
            Constants.txtLightStatus.setTextColor(Color.RED);
		}

		if (WalkStatus > 100)
		{
            Constants.txtWalkStatus.setText(String.valueOf(WalkStatus - 1 - 100));
            Constants.txtWalkStatus.setTextColor(Color.GREEN);
		}
		else
		{
            Constants.txtWalkStatus.setText(String.valueOf(WalkStatus - 1));
            Constants.txtWalkStatus.setTextColor(Color.RED);
		}

		if (ModeTurboStatus > 100)
		{
            Constants.txtModeTurboStatus.setText(String.valueOf(ModeTurboStatus - 1 - 100));
            Constants.txtModeTurboStatus.setTextColor(Color.GREEN);
		}
		else
		{
            Constants.txtModeTurboStatus.setText(String.valueOf(ModeTurboStatus - 1));
            Constants.txtModeTurboStatus.setTextColor(Color.RED);
		}

		if (ModeOffStatus > 100)
		{
            Constants.txtModeOffStatus.setText(String.valueOf(ModeOffStatus - 1 - 100));
            Constants.txtModeOffStatus.setTextColor(Color.GREEN);
		}
		else
		{
            Constants.txtModeOffStatus.setText(String.valueOf(ModeOffStatus - 1));
            Constants.txtModeOffStatus.setTextColor(Color.RED);
		}
	}

	/**
	 * Mode 0 checks divide and unchecks freeze; any other value does the reverse. Exactly one of
	 * the two toggles ends up checked after each report.
	 */
	private void setTuningMode(int mode)
	{
		if(mode == 0)
		{
            Constants.btnTuningModeDivide.setChecked(true);
            Constants.btnTuningModeFreeze.setChecked(false);
		}
		else
		{
            Constants.btnTuningModeDivide.setChecked(false);
            Constants.btnTuningModeFreeze.setChecked(true);
		}
	}

	/**
	 * Fills the module name field and enables it. The send button is re-enabled and unchecked only
	 * when Constants.setModuleName is true, which the send listener sets after sending a name.
	 */
	private void setModuleName(String ModuleName)
	{
		Constants.txtModuleName.setText(ModuleName);
        Constants.txtModuleName.setEnabled(true);

		if(Constants.setModuleName)
		{
            Constants.btnSendModuleName.setEnabled(true);
            Constants.btnSendModuleName.setChecked(false);
		}
	}

	/**
	 * Stores the reported temporary state. Only 0 and 1 change the toggle and the tuning status
	 * text: 0 shows the off string in red, 1 shows the on string in green. Any other value leaves
	 * the UI as it was.
	 */
	private void setTemporary(int value)
	{
		// temporay aktiv?

        Constants.dTemporary = value;

		if(value == 0)
		{
            Constants.btnTemporary.setChecked(false);

			// Tuning Status
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            Constants.txtTuningStatus.setTextColor(Color.RED);
		}

		if(value == 1 )
		{
            Constants.btnTemporary.setChecked(true);

			// Tuning Status
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}
	}

	/**
	 * Stores the reported always state and sets the toggle only for 0 or 1. Other values leave the
	 * toggle unchanged.
	 */
	private void setAlways(int value)
	{
		// always aktiv

        Constants.dAlways = value;

		if(value == 0)
		{
            Constants.btnAlways.setChecked(false);
		}

		if(value == 1 )
		{
            Constants.btnAlways.setChecked(true);
		}
	}

    /**
     * Chooses between the divide and freeze formatter based on the divide toggle's current checked
     * state. A mode change therefore alters how the same slider value is labelled.
     */
    private String getStringForSpeedToDivideSlider(int value)
    {
        if(Constants.btnTuningModeDivide.isChecked())
        {
            return Constants.getStringForSpeedToDivideSlider(this.getContext(), value);
        }
        else
        {
            return Constants.getStringForSpeedToFreezeSlider(this.getContext(), value);
        }
    }

	/**
	 * Stores the four reported multipliers in Constants, where the cycling click listeners read
	 * them. It then labels each button with its number followed by a resource string: red when the
	 * number is 0, green otherwise.
	 */
	private void setTuningActivationButtons(int valWalk, int valLight, int valModeTurbo, int valModeOff)
	{
        Constants.WalkMultiplikator = valWalk;
        Constants.LightMultiplikator = valLight;
        Constants.ModeTurboMultiplikator = valModeTurbo;
        Constants.ModeOffMultiplikator = valModeOff;

        String ButtonTextTmp = Integer.toString(Constants.LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
        Constants.btnLight.setText(ButtonTextTmp);
        if(Constants.LightMultiplikator == 0)
		{
            Constants.btnLight.setTextColor(Color.RED);
		}
		else
		{
            Constants.btnLight.setTextColor(Color.GREEN);
		}

        ButtonTextTmp = Integer.toString(Constants.WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
        Constants.btnWalk.setText(ButtonTextTmp);
        if(Constants.WalkMultiplikator == 0)
		{
            Constants.btnWalk.setTextColor(Color.RED);
		}
		else
		{
            Constants.btnWalk.setTextColor(Color.GREEN);
		}

        ButtonTextTmp = Integer.toString(Constants.ModeTurboMultiplikator) + "" + getResources().getString(R.string.modus_turbo);
        Constants.btnModeTurbo.setText(ButtonTextTmp);
        if(Constants.ModeTurboMultiplikator == 0)
		{
            Constants.btnModeTurbo.setTextColor(Color.RED);
		}
		else
		{
            Constants.btnModeTurbo.setTextColor(Color.GREEN);
		}

        ButtonTextTmp = Integer.toString(Constants.ModeOffMultiplikator) + "" + getResources().getString(R.string.mode_off);
        Constants.btnModeOff.setText(ButtonTextTmp);
        if(Constants.ModeOffMultiplikator == 0)
		{
            Constants.btnModeOff.setTextColor(Color.RED);
		}
		else
		{
            Constants.btnModeOff.setTextColor(Color.GREEN);
		}

		// enable temporary switch if all multipliers are at default
		if( Constants.LightMultiplikator == 0 && Constants.WalkMultiplikator == 0 && Constants.ModeTurboMultiplikator == 0 && Constants.ModeOffMultiplikator == 0)
		{
            Constants.btnTemporary.setEnabled(true);
            Constants.btnAlways.setEnabled(true);
		}
		
	    //lock temporary switch if Tuning Activation Mode beyond default  
		if( Constants.LightMultiplikator > 0 || Constants.WalkMultiplikator > 0 || Constants.ModeTurboMultiplikator > 0 || Constants.ModeOffMultiplikator > 0)
        {
            Constants.btnTemporary.setEnabled(false);
            Constants.btnAlways.setEnabled(false);
        }
	}

    /**
     * The wheel size slider is offset by 150. A reported value of 200 gives progress 50, and the
     * largest byte value, 255, gives progress 105. setProgress also fires the listener's
     * onProgressChanged, which formats the same label again.
     */
    public void setWheelSizeSlider(int value)
    {
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this.getContext(), value));
        Constants.sbWheelSize.setProgress(value-150);
    }

    /**
     * Progress is the reported value minus Constants.SPEED_TO_DIVIDE_MIN_VALUE. The label keeps
     * the unshifted value and goes through the mode-dependent formatter above.
     */
    private void setSpeedToDivide(int value)
    {
       Constants.sbSpeedToDivide.setProgress(value-Constants.SPEED_TO_DIVIDE_MIN_VALUE);
       Constants.txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(value));
    }

    /**
     * The visibility slider uses the reported value directly as progress, with no offset.
     */
    public void setVisibilitySlider(int value)
    {
        Constants.sbVisibility.setProgress(value);
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, value));
    }

    /**
     * The divider slider is offset by 15. A reported value of 20 gives progress 5; the label is
     * formatted from the unshifted 20.
     */
    public void setDivider(int value)
    {
        Constants.sbDivider.setProgress(value-15);
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(value));
    }

    /**
     * Sends a two-byte command: a selector, then one argument. Both ints are cast to byte, so only
     * their low 8 bits are sent. Every caller in this class passes READ_WRITE_NOTIFICATE_CHAR, the
     * same characteristic whose value is set here. Any exception is caught and dropped, so callers
     * get no result.
     */
    private void writeCharacteristic(int iValue, int iByte, BluetoothGattCharacteristic characteristic){

        try {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) iValue, (byte) iByte});
            getBleService().getBleManager().writeCharacteristic(characteristic);
        } catch (Exception e) {
        }
    }

    /* Click Listener */
    private View.OnClickListener mTextViewModuleNameClickListener = new View.OnClickListener() {
		// Tapping the module name field makes it focusable so it can be edited. The send listener
		// turns focusability off again after sending.
		@Override public void onClick(View v) 
		{
            Constants.txtModuleName.setFocusableInTouchMode(true);
            Constants.txtModuleName.setFocusable(true);
		}
	};

    /**
     * Long-pressing current speed sends selector 9 with argument 7. Returning true consumes the
     * long press, so no ordinary click follows; the other long-click listeners return true for the
     * same reason.
     */
    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(9, 7, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Long-pressing duration sends selector 9 with argument 4.
     */
    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(9, 4, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Long-pressing average speed sends selector 9 with argument 2.
     */
    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(9, 2, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Long-pressing maximum speed sends selector 9 with argument 1.
     */
    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(9, 1, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Long-pressing trip distance sends selector 9 with argument 3.
     */
    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(9, 3, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Long-pressing total distance opens a numeric input dialog. On OK, a whole number from 0 to
     * 65535 is sent as selector 10 followed by two value bytes. The displayed total is not changed
     * here; it updates when the module reports it in a later type 1 frame.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            final AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

            alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

            final EditText input = new EditText(getContext());
            // A number-only input type with a 12-key raw input type asks for a numeric keypad.
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);

            alert.setView(input);

            alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    Editable value = input.getText();

                    // Hides the soft keyboard that the dialog's edit field opened before the
                    // entered value is handled.
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                    int valueInt;
                    // Empty text, non-digits, or a number too large for int throws
                    // NumberFormatException. The dialog then closes without sending anything.
                    try {
                        valueInt = Integer.parseInt(value.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }

                    // Only values that fit in two unsigned bytes are sent. Anything outside 0 to
                    // 65535 is dropped silently.
                    if(valueInt<=65535 && valueInt>=0)
                    {
                        // ByteBuffer writes big-endian by default, so index 3 holds the low byte
                        // and index 2 the next one. For example, 1234 (0x04D2) becomes {0x00,
                        // 0x00, 0x04, 0xD2}.
                        byte earlier_gesamt_km_bytes[] = ByteBuffer.allocate(4).putInt(valueInt).array();


                        // The two bytes go low byte first. For 1234 the command is {10, 0xD2,
                        // 0x04}.
                        byte values[] =  { (byte)10, earlier_gesamt_km_bytes[3], earlier_gesamt_km_bytes[2] };
                        try {
                            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(values);
                            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                        } catch (Exception e) {
                        }

                    }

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

    /**
     * Toggles temporary mode from the last state the module reported (Constants.dTemporary), not
     * from the button's own checked state: {1,1} when the report was 0, {1,0} otherwise. The
     * toggle is corrected by the next type 3 frame.
     */
    private View.OnClickListener mTemporaryClickListener = new View.OnClickListener() {
        @Override public void onClick(View v)
        {

            try {
                if(Constants.dTemporary == 0)
                {
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) 0x01, (byte)0x01});
                } else
                {
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) 0x01, (byte)0x00});
                }

                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Toggles always mode from the last reported Constants.dAlways: {0,1} when it was 0, {0,0}
     * otherwise. Like temporary, it relies on the module reporting back to refresh the toggle.
     */
    private View.OnClickListener mAlwaysClickListener = new View.OnClickListener() {
        @Override public void onClick(View v)
        {

            try {
                if(Constants.dAlways == 0)
                {
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) 0x00, (byte) 0x01});
                } else
                {
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) 0x00, (byte) 0x00});
                }

                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Long-pressing the battery cycle count sends a three-byte command starting with selector 14.
     */
    private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{14, 1, 0}); // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
            return true;
        }
    };

    /**
     * Sends the edited module name. The text is copied into a 16-byte buffer, one byte per
     * character, and the first nine bytes follow selector 8. This matches the nine name bytes (11
     * to 19) that the settings frame reports back.
     */
    private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener() {
        @Override public void onClick(View v)
        {

            byte[] ModuleName;
            ModuleName = new byte[16];

            // String in ModuleName kopieren
            if(Constants.txtModuleName.getText().length()>0)
            {
                // Copies at most 16 characters. Each char is cast to byte, which keeps only its
                // low 8 bits: 'A' becomes 65, while characters above 255 lose their upper bits.
                for(int i=0;i<Constants.txtModuleName.getText().length() && i < 16;i++)
                {
                    ModuleName[i] = (byte)Constants.txtModuleName.getText().charAt(i);
                }
            }

            // den Rest mit 0 auffüllen
            for(int i=Constants.txtModuleName.getText().length();i<16;i++)
            {
                ModuleName[i] = (byte)0;
            }

            Constants.btnSendModuleName.setEnabled(false);

            // editing done now
            Constants.btnSendModuleName.setEnabled(true);
            // Setting this flag lets setModuleName re-enable and uncheck the send button when the
            // next settings frame arrives.
            Constants.setModuleName = true;
            // Ends editing: the field can no longer take focus until it is tapped again.
            Constants.txtModuleName.setFocusableInTouchMode(false);
            Constants.txtModuleName.setFocusable(false);


            // send module name

            byte values[] =  { (byte)8, ModuleName[0], ModuleName[1], ModuleName[2],ModuleName[3],ModuleName[4],ModuleName[5],ModuleName[6],ModuleName[7],ModuleName[8] };

            // The write happens after the UI changes, so the field is locked even if the write
            // throws and is discarded.
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(values);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
	};

    /**
     * Each tap raises the walk multiplier by one and wraps it within 0 to 4, so 4 goes to 5 and
     * then back to 0. All four multipliers are then sent together as {6, walk, light, turbo, off}.
     */
    private View.OnClickListener mBtnMenuMultiplikatorClickListener = new View.OnClickListener() {
		@Override public void onClick(View v) 
		{
            Constants.WalkMultiplikator++;

			if(Constants.WalkMultiplikator > 4)
			{
                Constants.WalkMultiplikator = 0;
			}

			byte values[] =  { (byte)6, (byte)Constants.WalkMultiplikator,(byte)Constants.LightMultiplikator, (byte)Constants.ModeTurboMultiplikator, (byte)Constants.ModeOffMultiplikator };

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(values);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
		}
	};

    /**
     * Same cycle for the light multiplier. The other three are taken from their current Constants
     * values, so one tap cannot change them.
     */
    private View.OnClickListener mBtnLichtMultiplikatorClickListener = new View.OnClickListener() {
		@Override public void onClick(View v)
		{
            Constants.LightMultiplikator++;

			if(Constants.LightMultiplikator > 4)
			{
                Constants.LightMultiplikator = 0;
			}

			byte values[] =  { (byte)6, (byte)Constants.WalkMultiplikator,(byte)Constants.LightMultiplikator, (byte)Constants.ModeTurboMultiplikator, (byte)Constants.ModeOffMultiplikator };

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(values);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
		}
    };



    /**
     * Same 0 to 4 cycle for the turbo multiplier, sent with the other three in the fixed walk,
     * light, turbo, off order.
     */
    private View.OnClickListener mBtnTuningActivationModeTurboClickListener = new View.OnClickListener() {
		@Override public void onClick(View v)
		{
            Constants.ModeTurboMultiplikator++;

			if(Constants.ModeTurboMultiplikator > 4)
			{
                Constants.ModeTurboMultiplikator = 0;
			}

			byte values[] =  { (byte)6, (byte)Constants.WalkMultiplikator,(byte)Constants.LightMultiplikator, (byte)Constants.ModeTurboMultiplikator, (byte)Constants.ModeOffMultiplikator };

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(values);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
		}
	};

    /**
     * Same 0 to 4 cycle for the off multiplier. The button's label and colour change only when the
     * module reports the new settings.
     */
    private View.OnClickListener mBtnTuningActivationModeOffClickListener = new View.OnClickListener() {
		@Override public void onClick(View v)
		{
            Constants.ModeOffMultiplikator++;

			if(Constants.ModeOffMultiplikator > 4)
			{
                Constants.ModeOffMultiplikator = 0;
			}

			byte values[] =  { (byte)6, (byte)Constants.WalkMultiplikator,(byte)Constants.LightMultiplikator, (byte)Constants.ModeTurboMultiplikator, (byte)Constants.ModeOffMultiplikator };

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(values);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
		}
	};

    /**
     * ToggleButton flips its checked state before this listener runs, so the check reads the new
     * state. The command sends selector 11 with 0 when divide is now checked and 1 when it is not.
     */
    private View.OnClickListener mBtnTuningModeDivideClickListener = new View.OnClickListener() {
		@Override public void onClick(View v)
		{
			byte mode = (byte)1;
			if(Constants.btnTuningModeDivide.isChecked())
            {
                mode = (byte)0;
            }

			byte values[] =  { (byte)11, mode };

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(values);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
		}
	};

    /**
     * The mirror of the divide listener: it sends selector 11 with 1 when freeze is now checked
     * and 0 otherwise. setTuningMode later makes the two toggles exclusive again from the module's
     * report.
     */
    private View.OnClickListener mBtnTuningModeFreezeClickListener = new View.OnClickListener() {
		@Override public void onClick(View v)
		{
			byte mode = (byte)0;
			if(Constants.btnTuningModeFreeze.isChecked())
            {
                mode = (byte)1;
            }

			byte values[] =  { (byte)11, mode };

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(values);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
		}
	};

    /**
     * The wheel size slider shows and sends progress plus 150. The label updates on every move,
     * but the value is written to the module only when the finger is lifted.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener()
    {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 corresponds to wheel size 150, and progress 50 to 200.
            int actualProgress = progress + 150;

            Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), actualProgress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Selector 3 with the shifted value. The byte cast keeps the low 8 bits, so 200 is
            // sent as 0xC8, which the settings frame reads back as 200.
            int actualProgress = seekBar.getProgress() + 150;

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) 0x03, (byte)actualProgress});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
    };

    //SeekBarChangeListener: Visibility
    private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener()
    {

        // The visibility slider has no offset. The label follows the slider as it moves, and the
        // value is sent with selector 2 when touch ends.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int actualProgress = seekBar.getProgress();

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) 0x02, (byte)actualProgress});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
    };

    //SeekBarChangeListener: Divider
    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener()
    {

        // The divider slider is shown and sent as progress plus 15. For example, progress 5 is
        // labelled and sent as 20.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtDivider.setText(Constants.getStringForDividerSlider(progress+15));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Selector 4 with the shifted divider value, sent once when tracking stops.
            int actualProgress = seekBar.getProgress() + 15;
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) 0x04, (byte)actualProgress});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
    };

    //SeekBarChangeListener: SpeedToDivide
    private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener()
    {

        // Speed to divide is labelled as progress plus Constants.SPEED_TO_DIVIDE_MIN_VALUE, using
        // the divide or freeze formatter that matches the current mode toggle.
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(progress+Constants.SPEED_TO_DIVIDE_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Selector 5 with the shifted value, sent when tracking stops.
            int actualProgress = seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE;
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[]{(byte) 0x05, (byte)actualProgress});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Stores every view in its Constants field, then attaches the listeners. The lint suppression
     * covers the view casts below.
     */
    @SuppressLint("WrongViewCast")
    private void initControls()
    {
        Constants.txtCurrentSpeed = (TextView) this.findViewById(R.id.txtCurrentSpeed);
        Constants.txtCurrentSpeedLabel = (TextView) this.findViewById(R.id.txtCurrentSpeedLabel);
        Constants.txtMaxSpeed = (TextView) this.findViewById(R.id.txtMaxSpeed);
        Constants.txtAverageSpeed = (TextView) this.findViewById(R.id.txtAverageSpeed);
        Constants.txtDistance = (TextView) this.findViewById(R.id.txtDistance);
        Constants.txtTotalDistance = (TextView) this.findViewById(R.id.txtTotalDistance);
        Constants.txtDuration = (TextView) this.findViewById(R.id.txtDuration);
        Constants.txtBattery = (TextView) this.findViewById(R.id.txtBattery);
        Constants.txtCurrentRPM = (TextView) this.findViewById(R.id.txtCurrentRPM);
        Constants.txtAverageRPM = (TextView) this.findViewById(R.id.txtAverageRPM);
        Constants.txtMaxRPM = (TextView) this.findViewById(R.id.txtMaxRPM);
        Constants.txtTuningStatus = (TextView) this.findViewById(R.id.txtTuningStatus);
        Constants.txtCurrentBattPerKM = (TextView) this.findViewById(R.id.txtCurrentBattPerKM);
        Constants.txtAverageBattPerKM = (TextView) this.findViewById(R.id.txtAverageBattPerKM);
        Constants.txtCurrentBattPerKMLabel = (TextView) this.findViewById(R.id.txtCurrentBattPerKMLabel);
        Constants.txtAverageBattPerKMLabel = (TextView) this.findViewById(R.id.txtAverageBattPerKMLabel);
        Constants.txtBRange = (TextView) this.findViewById(R.id.txtBRange);
        Constants.txtConnectionStatus = (TextView) this.findViewById(R.id.txtConnectionStatus);
        Constants.txtCurrentMotorPWR = (TextView) this.findViewById(R.id.txtCurrentMotorPWR);
        Constants.txtAverageMotorPWR = (TextView) this.findViewById(R.id.txtAverageMotorPWR);
        Constants.txtMaxMotorPWR = (TextView) this.findViewById(R.id.txtMaxMotorPWR);
        Constants.txtBatteryCycles = (TextView) this.findViewById(R.id.txtBatteryCycles);
        Constants.txtKCAL = (TextView) this.findViewById(R.id.txtKCAL);
        Constants.txtCurrentWhPerKM = (TextView) this.findViewById(R.id.txtCurrentWattPerKM);
        Constants.txtAverageWhPerKM = (TextView) this.findViewById(R.id.txtAverageWattPerKM);
        Constants.txtCurrentWattPerKMLabel = (TextView) this.findViewById(R.id.txtCurrentWattPerKMLabel);
        Constants.txtAverageWattPerKMLabel = (TextView) this.findViewById(R.id.txtAverageWattPerKMLabel);
        Constants.txtCurrentTorque = (TextView) this.findViewById(R.id.txtCurrentTorque);
        Constants.txtAverageTorque = (TextView) this.findViewById(R.id.txtAverageTorque);
        Constants.txtMaxTorque = (TextView) this.findViewById(R.id.txtMaxTorque);
        Constants.txtCurrentUserPWR = (TextView) this.findViewById(R.id.txtCurrentUserPWR);
        Constants.txtAverageUserPWR = (TextView) this.findViewById(R.id.txtAverageUserPWR);
        Constants.txtMaxUserPWR =  (TextView) this.findViewById(R.id.txtMaxUserPWR);
        Constants.txtWheelSize = (TextView) this.findViewById(R.id.txtWheelSize);

        // These three text fields are bound to the label views next to their sliders, which is
        // where the slider setters and listeners write their formatted values.
        Constants.txtDivider = (TextView) this.findViewById(R.id.txtDividerLabel);
        Constants.txtVisibility = (TextView) this.findViewById(R.id.txtVisibilityLabel);
        Constants.txtSpeedToDivide = (TextView) this.findViewById(R.id.txtSpeedToDivideLabel);
        Constants.txtModuleName = (TextView) this.findViewById(R.id.txtModuleName);
        Constants.sbWheelSize = (SeekBar) this.findViewById(R.id.sbWheelSize);
        Constants.sbDivider = (SeekBar) this.findViewById(R.id.sbDivider);
        Constants.sbVisibility = (SeekBar) this.findViewById(R.id.sbVisibility);
        Constants.sbSpeedToDivide = (SeekBar) this.findViewById(R.id.sbSpeedToDivide);
        Constants.btnTemporary = (ToggleButton) this.findViewById(R.id.btnTemporary);
        Constants.btnAlways = (ToggleButton) this.findViewById(R.id.btnAlways);
        Constants.btnTuningModeDivide = (ToggleButton) this.findViewById(R.id.btnDivide);
        Constants.btnTuningModeFreeze = (ToggleButton) this.findViewById(R.id.btnFreeze);
        Constants.btnSendModuleName = (ToggleButton) this.findViewById(R.id.btnSendModuleName);
        Constants.btnModeTurbo = (Button) this.findViewById(R.id.btnModeTurbo);
        Constants.btnWalk = (Button) this.findViewById(R.id.btnWalk);
        Constants.btnLight = (Button) this.findViewById(R.id.btnLight);
        Constants.btnModeOff = (Button) this.findViewById(R.id.btnModeOff);

        Constants.txtWalkStatus = (TextView) this.findViewById(R.id.txtWalkStatus);
        Constants.txtLightStatus = (TextView) this.findViewById(R.id.txtLightStatus);
        Constants.txtModeTurboStatus = (TextView) this.findViewById(R.id.txtModeTurboStatus);
        Constants.txtModeOffStatus = (TextView) this.findViewById(R.id.txtModeOffStatus);

        // Listeners are attached only after every field above is assigned, because each listener
        // reads other Constants views or characteristics when it fires.
        Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);

        Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);

        Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);

        Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);

        Constants.txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);

        Constants.txtModuleName.setOnClickListener(mTextViewModuleNameClickListener);

        // Each slider gets a listener that formats its label with the matching offset (150, 15,
        // none, or the speed to divide minimum) and sends the shifted value on release.
        Constants.sbWheelSize.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
        Constants.sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        Constants.sbVisibility.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);
        Constants.sbSpeedToDivide.setOnSeekBarChangeListener(mSeekBarSpeedToDivideChangeListener);

        // Each multiplier button cycles its own counter but sends all four multipliers together.
        Constants.btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
        Constants.btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
        Constants.btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);
        Constants.btnModeOff.setOnClickListener(mBtnTuningActivationModeOffClickListener);
        Constants.btnTuningModeDivide.setOnClickListener(mBtnTuningModeDivideClickListener);
        Constants.btnTuningModeFreeze.setOnClickListener(mBtnTuningModeFreezeClickListener);
        Constants.btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);

        // Always and temporary decide what to send from the last reported state, not from the
        // toggle's own checked state.
        Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
        Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
    }
}
