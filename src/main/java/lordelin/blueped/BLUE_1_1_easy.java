/*
 * Shows speed, distance, battery and related readings from a Bluetooth LE module and writes
 * setting changes back to it. onCreate inflates the layout, and initControls stores each view in a
 * static field of Constants and attaches the listeners. onServiceDiscovered then looks up the two
 * characteristics, enables notifications on both and reads the settings one. onDataAvailable
 * ignores data until both steps have set their flags, turns the bytes into unsigned ints and
 * routes on the characteristic. Notification packets switch on their first value to fill views and
 * the Constants fields prefixed d, while settings packets update the divider slider and tuning
 * buttons. User actions build short byte arrays with a fixed leading byte, set them on the
 * settings characteristic and write it.
 */
package lordelin.blueped;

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

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Relies on BleServiceBindingActivity for getBleService, getDeviceName and getDeviceAddress, and
 * overrides its service and data callbacks.
 */
public class BLUE_1_1_easy extends BleServiceBindingActivity {

    @SuppressWarnings("unused")
    private static final String TAG = "BLUE_1_1_easy";

    /**
     * Set to this activity in onCreate and read through getContext by anonymous listeners, whose
     * own this is not a Context, for example the dialog builder and its EditText.
     */
    private Context mContext;

    public Context getContext() {
        return mContext;
    }

    /**
     * Set once initControls has run; until then onDataAvailable returns early, because the
     * Constants view fields may not yet point at this layout's views.
     */
    private boolean controlsInitialised = false; //Control Initialisierung
    /**
     * Set only at the end of onServiceDiscovered after the service is found; if the service is
     * missing it stays false and every incoming packet is dropped.
     */
    private boolean serviceInitialised = false; //Sevice Initialisierung----

    /**
     * Builds the screen; data handling stays off until controlsInitialised is set as the last
     * step.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initControls, whose findViewById calls look up views in this layout.
        setContentView(R.layout.blue_1_1_easy);

        // Connection Status wird eingeblendet
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        // Title and subtitle come from the base class's device name and address.
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        //Bildschirm bleibt an
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;

        //buttons and textviews initialisieren
        initControls();
        controlsInitialised = true;
    }

    @Override
	public void onServiceDiscovered() {
		// Returns without setting serviceInitialised when the device lacks the service, so
		// onDataAvailable keeps ignoring all data.
		if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null)
			return;
		// The characteristic references go into static Constants fields that every write in this
		// class reuses; listeners that find them null skip their write.
		Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(
				Constants.ONLY_NOTIFICATIONS_UUID);
		Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(
				Constants.READ_WRITE_NOTIFICATE_UUID);
     // *Notification für die Characteristics holen*
		getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
		getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);
		// Requests a read of the settings characteristic after notifications have been enabled on
		// both characteristics.
		getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        // Set last, after all lookups and requests have been issued.
        serviceInitialised = true;

	}

    @Override
    public void onDataAvailable(String deviceAddress, String uuid,
                                String characteristicUuid, byte[] data) {
        // The base class sees each packet before the guards below can return.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        if(controlsInitialised == false)
            return;

        if(serviceInitialised == false)
            return;

		// Java bytes are signed, so adding 256 to negative values gives 0..255; for example byte
		// 0xE8 reads as -24 and becomes 232.
		int[] intData = new int[data.length];
		for (int i = 0; i < data.length; i++) {
			intData[i] = data[i];
			if (intData[i] < 0)
				intData[i] = intData[i] + 256;
		}

		// Routes on the uuid argument compared with the string form of each characteristic UUID.
		// Type 1 reads indexes up to 16, type 2 up to 7 and type 3 up to 19, so a shorter packet
		// of that type throws ArrayIndexOutOfBoundsException; other type values skip the switch.
		if (uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString())) {
            switch (intData[0]) {
                // Offsets 4..7 and 8..11 go to getInt32FromBytes in argument order. Duration uses
                // only offsets 12 and 13, passing 0 for the last two arguments. RPM at 14 is shown
                // directly.
                case 1:

                    //txtAverageSpeed
                    Constants.txtAverageSpeed.setText(Constants
                            .getStringForAverageSpeed((intData[1])));
                    //txtCurrentSpeed
                    Constants.txtCurrentSpeed.setText(Constants
                            .getStringForCurrentSpeed((intData[2])));
                    //txtMaxSpeed
                    Constants.txtMaxSpeed.setText(Constants
                            .getStringForMaxeSpeed((intData[3])));
				    //txtTotalDistance
					Constants.txtTotalDistance.setText(Constants
							.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(
							intData[4],
							intData[5],
							intData[6],
                            intData[7])));
                    //txtDistance
                    Constants.txtDistance.setText(Constants.
                            getStringForDistance(Constants.getInt32FromBytes(
                                    intData[8],
                                    intData[9],
                                    intData[10],
                                    intData[11])));
                    //txtDuration
                    Constants.txtDuration.setText(Constants
                            .getStringForDuration3(this, Constants.getInt32FromBytes(intData[12], intData[13], 0, 0)));
				//RPM
				Constants.txtCurrentRPM.setText(Integer.toString(intData[14]));
				
				// Mail
				Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
				// These fields copy the formatted text back out of the views, so they hold the
				// same strings shown on screen. Average and max RPM at offsets 15 and 16 are
				// stored but not displayed.
				Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
				Constants.dTotalDistance = Constants.txtTotalDistance.getText().toString();
				Constants.dDistance = Constants.txtDistance.getText().toString();
				Constants.dDuration = Constants.txtDuration.getText().toString();
				Constants.dAverageRPM = Integer.toString(intData[15]);
				Constants.dMaxRPM =  Integer.toString(intData[16]);
				
				break;
	
			// Offset 2 only sets the colour of the current speed view; its text stays as the last
			// type-1 packet left it. Offsets 4 to 6 are not read here.
			case 2:
				//txtModus
				Constants.txtMode.setText(Constants
						.getStringForModeYamahaPW(intData[1]));
				
				//txtCurrentSpeed
				Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedYamahaPW(intData[2]));
				//Batterie
				Constants.txtBattery.setText(Integer.toString(intData[3]));
				// Range comes from offset 7.
				Constants.txtBRange.setText(Constants
						.getStringForBRange(intData[7]));
				
				// Mail
				Constants.dMode = Constants.txtMode.getText().toString();
				// Copied from the views' text, as in case 1.
				Constants.dBattery = Constants.txtBattery.getText().toString();
				Constants.dBRange = Constants.txtBRange.getText().toString();
				break;
	
			// The status and tick pairs are stored in Constants first, because
			// setTuningActivationStatus at the end of this case reads them back from there.
			// Battery cycles combine two values, for example 44 and 1 give 44 + 1 * 256 = 300.
			case 3:
				Constants.dMode_off_activation_status = intData[1];
				Constants.dMode_off_activation_ticks =intData[2];
				Constants.dMode_high_activation_status = intData[3];
				Constants.dMode_high_activation_ticks =intData[4];
				Constants.dLight_activation_status = intData[5];
				Constants.dLight_activation_ticks =intData[6];
				
				// Akkuzyklen: Low-Byte + High-Byte
				Constants.txtBatteryCycles.setText(Constants
						.getStringForBatteryCycles(intData[9] + intData[10] * 256));
				
				// Offsets 18 and 19 drive the two toggles; only the values 0 and 1 change them.
				setAlways(intData[18]);
				setTemporary(intData[19]);
			
				
				// Mail
				Constants.dBatteryCycles = Constants.txtBatteryCycles.getText().toString();
				Constants.dAlways = intData[18];
				Constants.dTemporary = intData[19];
				
				// Marks the module type with a fixed Constants value each time a type-3 packet
				// arrives.
				Constants.dModulTyp = Constants.MODUL_BLUEPED_FW_1_1;
					
			
			// Must follow the assignments above so the displayed ticks and colours match this
			// packet.
			setTuningActivationStatus();
				break;	
			}
		}

        // A settings packet needs at least 11 values, since copyOfRange below starts at index 11;
        // with fewer than 20 the missing name entries are filled with zeros by Arrays.copyOfRange.
        if (uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString())) {
            setDivider(intData[2]);
			// Offsets 4, 5 and 6 map to off, light and high, the same order the multiplier
			// listeners write them in.
			setTuningActivationButtons(intData[4],intData[5],intData[6]);

			//Mail
			Constants.dVisibility = intData[0];
			Constants.dWheelSize = intData[1];
			Constants.dDivider = intData[2];
			Constants.dModeOffMultiplikator = intData[4];
			Constants.dLightMultiplikator = intData[5];
			Constants.dModeHighMultiplikator = intData[6];
			// Takes indexes 11 to 19, nine entries.
			Constants.dModuleName = Constants.getStringFromCharArray(Arrays.copyOfRange(intData, 11, 20));
			
			
        }

    }
	
	/**
	 * Called from type-3 packets with offset 18; any value other than 0 or 1 leaves the toggle as
	 * it was.
	 */
	public void setAlways(int intData)
	{
		if (intData == 0)
		{ 
			Constants.btnAlways.setChecked(false);
		}
		else if (intData == 1)
		{
			Constants.btnAlways.setChecked(true);
		}
	}
	
	/**
	 * Same 0 or 1 rule as setAlways, but also sets the tuning status text, red for off and green
	 * for on; other values change nothing.
	 */
	public void setTemporary(int intData)
	{
		if (intData == 0)
			{
				Constants.btnTemporary.setChecked(false);
				Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
				Constants.txtTuningStatus.setTextColor(Color.RED);
			}
			
			if (intData == 1)
			{
				Constants.btnTemporary.setChecked(true);
				Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
				Constants.txtTuningStatus.setTextColor(Color.GREEN);
			}
	}

    /**
     * Shows the name and enables the field; the send button is re-enabled and unchecked only once
     * Constants.setModuleName is true, which the send listener sets.
     */
    private void setModuleName(String moduleName) {
        Constants.txtModuleName.setText(moduleName);
        Constants.txtModuleName.setEnabled(true);

        if (Constants.setModuleName == true) {
            Constants.btnSendModuleName.setEnabled(true);
            Constants.btnSendModuleName.setChecked(false);
        }
    }
	
	/**
	 * Shows each tick count stored in Constants and colours it red when its status is 0 and green
	 * for any other value.
	 */
	private void setTuningActivationStatus(){
		String mode_off_activation_ticks =Integer.toString(Constants.dMode_off_activation_ticks);
		String mode_high_activation_ticks =	Integer.toString(Constants.dMode_high_activation_ticks);
		String light_activation_ticks =	Integer.toString(Constants.dLight_activation_ticks);
		
		Constants.txtModeOffStatus.setText(mode_off_activation_ticks);
		Constants.txtModeHighStatus.setText(mode_high_activation_ticks);
		Constants.txtLightStatus.setText(light_activation_ticks);

		
		if (Constants.dMode_off_activation_status == 0){
			Constants.txtModeOffStatus.setTextColor(Color.RED);
		}
		else {
			Constants.txtModeOffStatus.setTextColor(Color.GREEN);
		}
		
		if (Constants.dMode_high_activation_status == 0){
			Constants.txtModeHighStatus.setTextColor(Color.RED);
		}
		else {
			Constants.txtModeHighStatus.setTextColor(Color.GREEN);
		}
		
		if (Constants.dLight_activation_status == 0){
			Constants.txtLightStatus.setTextColor(Color.RED);
		}
		else {
			Constants.txtLightStatus.setTextColor(Color.GREEN);
		}
	}
	
	/**
	 * Stores the three values in Constants so the multiplier listeners step from what the device
	 * reported. Each button shows the count followed by its suffix string, green above 0 and red
	 * at 0; for example light 2 shows "2" followed by the lightbutton string.
	 */
	private void setTuningActivationButtons (int mode_off_ticks, int light_ticks, int mode_high_ticks){
		Constants.ModeOffMultiplikator = mode_off_ticks;
		Constants.LightMultiplikator = light_ticks;
		Constants.ModeHighMultiplikator = mode_high_ticks;
		
		String OffTastenName = Integer.toString(Constants.ModeOffMultiplikator) +"" +getResources().getString(R.string.mode_off);
		Constants.btnModeOff.setText(OffTastenName);
		if (Constants.ModeOffMultiplikator>0){
			Constants.btnModeOff.setTextColor(Color.GREEN);
		}
		else{
			Constants.btnModeOff.setTextColor(Color.RED);
		}
		
		String LightTastenName = Integer.toString(Constants.LightMultiplikator)+"" +getResources().getString(R.string.lightbutton);
		Constants.btnLight.setText(LightTastenName);
		if (Constants.LightMultiplikator>0){
			Constants.btnLight.setTextColor(Color.GREEN);
		}
		else{
			Constants.btnLight.setTextColor(Color.RED);
		}
		
		String HiTastenName = Integer.toString(Constants.ModeHighMultiplikator)+"" +getResources().getString(R.string.modus_high);
		Constants.btnModeHigh.setText(HiTastenName);
		if (Constants.ModeHighMultiplikator>0){
			Constants.btnModeHigh.setTextColor(Color.GREEN);
		}
		else{
			Constants.btnModeHigh.setTextColor(Color.RED);
		}

		// The values come from unsigned bytes, so they are never negative and exactly one of these
		// two blocks runs: the two toggles are enabled only when all three multipliers are 0.
		if (
				Constants.ModeHighMultiplikator ==0 &&
				Constants.LightMultiplikator == 0 &&
				Constants.ModeOffMultiplikator ==0 )
		{
			Constants.btnTemporary.setEnabled(true);
			Constants.btnAlways.setEnabled(true);

		}
		if   (Constants.ModeHighMultiplikator >0 ||
				   Constants.LightMultiplikator >0 ||
				   Constants.ModeOffMultiplikator >0)
		{
			Constants.btnTemporary.setEnabled(false);
			Constants.btnAlways.setEnabled(false);
		}
	}	
			
		
	
	
	
    /**
     * Slider progress holds the wheel size minus 150, for example 210 becomes progress 60; the
     * wheel size listener adds 150 back before sending.
     */
    public void setWheelSizeSlider(int wheelSize) {
        Constants.txtWheelSize.setText(Constants
                .getStringForWheelSize(this, wheelSize));
        Constants.sbWheelSize.setProgress(wheelSize
                - 150);
    }

    /**
     * Visibility is used as the slider progress without any offset.
     */
    public void setVisibilitySlider(int visibility) {
        Constants.sbVisibility.setProgress(visibility);
        Constants.txtVisibility.setText(Constants.
            getStringForVisibilitySlider(this, visibility));
    }

    /**
     * Slider progress holds the divider minus 15, for example 20 becomes progress 5; the divider
     * listener adds 15 back.
     */
    public void setDivider(int divider) {
        Constants.sbDivider.setProgress(divider - 15);
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(divider));
    }

    /**
     * Makes the module name field editable by touch; the send listener turns this off again after
     * sending.
     */
    private OnClickListener mTxtModuleNameClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Constants.txtModuleName.setFocusableInTouchMode(true);
            Constants.txtModuleName.setFocusable(true);
        }
    };

    /**
     * Writes an empty value to the settings characteristic. Returning true consumes the long press
     * even when the characteristic is null, so no ordinary click follows.
     */
    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View arg0) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});

            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    /**
     * Same empty write as the speed listener.
     */
    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View arg0) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});

            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    /**
     * Same empty write as the speed listener.
     */
    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View arg0) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});

            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    /**
     * Same empty write as the speed listener.
     */
    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View arg0) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});

            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    /**
     * Same empty write as the speed listener.
     */
    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View arg0) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {});

            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    /**
     * Opens a numeric input dialog; a value is sent only when OK is pressed and the input passes
     * the checks below.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View arg0) {

            AlertDialog.Builder alert = new AlertDialog.Builder(
                    getContext());

            alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
            final EditText input = new EditText(getContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            alert.setView(input);

            alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int whichButton) {
                    // If the characteristic is still null when OK is pressed, the input is
                    // dropped.
                    if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
                    Editable value = input.getText();
                    // Hides the soft keyboard that the dialog's EditText brought up.
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                    manager.hideSoftInputFromWindow(
                            input.getWindowToken(), 0);

                    int result;
                    try {
                        // Empty or non-numeric text, or a number beyond the int range, ends here
                        // without sending anything.
                        result = Integer.parseInt(value.toString());
                    } catch (NumberFormatException e) {
                        // Leere oder ungültige Eingabe
                        return;
                    }

                    // Check Range
                    if( result > 0xFFFF || result < 0 )
                    {
                        // Values outside 0..65535 are dropped, since only two bytes of the number
                        // are sent.
                        return;
                    }

                    // putInt writes big-endian, so the lowest byte lands at index 3 and the next
                    // at index 2.
                    ByteBuffer dbuf = ByteBuffer.allocate(4);

                    dbuf.putInt( result );

                    byte[] lResult = dbuf.array();

                    // Sends the low byte first: 1000 is 0x000003E8, giving { 0x0A, 0xE8, 0x03 }.
                    byte[] lChar = { 0x0A, lResult[0+3], lResult[0+2] };

                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue( lChar );

                    getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

                }
            });

            // The cancel handler does nothing; the dialog closes and nothing is written.
            alert.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            // Canceled.
                        }
                    });

            alert.show();

            return true;
        }
};
	

    
    
  /**
   * A ToggleButton has already flipped when onClick runs, so isChecked is the new state; sends
   * 0x01 followed by 1 or 0. The toggle is set again from the next type-3 packet through
   * setTemporary.
   */
  private OnClickListener mTemporaryClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;

            if (Constants.btnTemporary.isChecked())
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x01, 0x01 });
                }
            else
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x01, 0x00 });
                }        

            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            
            
        }
    };
    
    /**
     * Same pattern as the temporary toggle, but with a leading 0x00.
     */
    private OnClickListener mAlwaysClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;

            if (Constants.btnAlways.isChecked())
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x00, 0x01 });
                }
            else
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {0x00,0x00 });
                }        

            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            
        }
    };

    /**
     * Returns true even when the characteristic is null, so the long press is always consumed.
     */
    private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View arg0) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 14, 1, 0 }); // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0

            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }
    };

    /**
     * Each char becomes a byte by keeping its low 8 bits, so characters above 255 lose their upper
     * bits; at most 16 characters are copied.
     */
    private OnClickListener mBtnSendModuleNameClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            byte[] moduleName = new byte[16];
            int i;

            // Modulname setzen
            if (Constants.txtModuleName.getText().length() > 0) {
                for (i = 0; i < Constants.txtModuleName.getText()
                        .length() && i < 16; i++) {
                    moduleName[i] = (byte) Constants.txtModuleName
                            .getText().charAt(i);
                }
            }

// Füllt den namen mit 00 auf damit keine alten Zeichen mehr stehen bleiben
                for (i = Constants.txtModuleName.getText().length(); i <= 15; i++) {
                    // For text of 16 or more characters this loop does not run; a new byte array
                    // already starts zeroed.
                    moduleName[i] = 0;
                }


            Constants.btnSendModuleName.setEnabled(false);
            Constants.btnSendModuleName.setEnabled(true);
            // Lets setModuleName re-enable and uncheck the send button on later updates.
            Constants.setModuleName = true;
            
            // Locks the field again until it is tapped.
            Constants.txtModuleName.setFocusableInTouchMode(false);
            Constants.txtModuleName.setFocusable(false);

            // The packet holds the leading 0x08 and name bytes 0 to 8, ten bytes in all.
            byte[] cByte = { 0x08, moduleName[0], moduleName[1],
                    moduleName[2], moduleName[3], moduleName[4],
                    moduleName[5], moduleName[6], moduleName[7],
                    moduleName[8] };

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(cByte);
            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
	
	/**
	 * Steps the off multiplier 0, 1, 2, 3, 4, 0 in Constants and sends all three after a leading
	 * 0x06. The button label changes only when the device reports back through
	 * setTuningActivationButtons.
	 */
	private OnClickListener mBtnModeOffMultiplikatorClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            
			Constants.ModeOffMultiplikator++;
			//Ring
			if (Constants.ModeOffMultiplikator > 4)
			{
				Constants.ModeOffMultiplikator = 0;
			}
		
					 	  byte[] lTemperaryTuning =
					 	  {0x06,
					 	  (byte)Constants.ModeOffMultiplikator,
					 	  (byte)Constants.LightMultiplikator,
					 	  (byte)Constants.ModeHighMultiplikator};
					 	  
					Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(lTemperaryTuning);
					getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		
        }
    };
	
    /**
     * Same cycle as the off button, for the light multiplier in the third packet position.
     */
    private OnClickListener mBtnLightMultiplikatorClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
   			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
   			Constants.LightMultiplikator++;
			 	  
			if (Constants.LightMultiplikator > 4)
			{
				Constants.LightMultiplikator = 0;
			}

					 	  byte[] lTemperaryTuning =
					 	  {0x06,
					 	  (byte)Constants.ModeOffMultiplikator,
					 	  (byte)Constants.LightMultiplikator,
					 	  (byte)Constants.ModeHighMultiplikator};
					 	  
					Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(lTemperaryTuning);
					getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    
	/**
	 * Same cycle as the off button, for the high multiplier in the last packet position.
	 */
	private OnClickListener mBtnModeHighMultiplikatorClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
   				if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
   				Constants.ModeHighMultiplikator++;
			 	  
			  if (Constants.ModeHighMultiplikator > 4)
			 {
				 Constants.ModeHighMultiplikator = 0;
			 }

					 	  byte[] lTemperaryTuning =
					 	  {0x06,
					 	  (byte)Constants.ModeOffMultiplikator,
					 	  (byte)Constants.LightMultiplikator,
					 	  (byte)Constants.ModeHighMultiplikator};
					 	  
					Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(lTemperaryTuning);
					getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    /**
     * Sends only when the finger lifts, while onProgressChanged updates the label live. progress +
     * 150 is cast to byte, keeping the low 8 bits, so 255 goes out as 0xFF.
     */
    private OnSeekBarChangeListener mSbWheelSizeChangeListener = new OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {
                    0x03, (byte) (arg0.getProgress() + 150) });
            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            Constants.txtWheelSize.setText(Constants
                    .getStringForWheelSize(getContext(), arg1 + 150));
        }
    };

    /**
     * Sends 0x02 followed by the raw progress, with no offset.
     */
    private OnSeekBarChangeListener mSbVisibilityChangeListener = new OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x02,
                    (byte) (arg0.getProgress()) });
            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            Constants.txtVisibility.setText(Constants.
                    getStringForVisibilitySlider(getContext(), arg1));
        }
    };

    /**
     * Sends 0x04 followed by progress plus 15, for example progress 5 sends 20.
     */
    private OnSeekBarChangeListener mSbDividerChangeListener = new OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            int progress = arg0.getProgress() + 15; //+15: Nulldurchgang is 15
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] { 0x04,
                    (byte) (progress) });
            getBleService().getBleManager().writeCharacteristic(
                    Constants.READ_WRITE_NOTIFICATE_CHAR);

        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
            // The label uses the same plus-15 value that onStopTrackingTouch will send.
            Constants.txtDivider.setText(Constants.getStringForDividerSlider(arg1+15));
        }
    };



    /**
     * Stores this layout's views in static Constants fields, which the data handler and helpers
     * use instead of instance fields, then attaches the listeners.
     */
    private void initControls() {

        //Buttons
        Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
        Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
        Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
        Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
        Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);
        Constants.txtCurrentRPM = (TextView) findViewById(R.id.txtRPM);
        Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
        Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        Constants.txtDivider = (TextView)findViewById(R.id.txtDividerLabel);
        Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);
        Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
        Constants.txtMode = (TextView) findViewById(R.id.txtMode);
		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        Constants.btnModeHigh = (Button) findViewById(R.id.btnModeHigh);
		Constants.btnLight = (Button) findViewById(R.id.btnLight);
		Constants.btnModeOff= (Button) findViewById(R.id.btnModeOff);
		Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
		Constants.txtModeOffStatus = (TextView)findViewById(R.id.txtModeOffStatus);
		Constants.txtModeHighStatus = (TextView)findViewById(R.id.txtModeHighStatus);
		Constants.txtLightStatus = (TextView)findViewById(R.id.txtLightStatus);

        //ClickListeners:
        Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        // Long presses on the reading views send writes; plain clicks on the toggles and
        // multiplier buttons send setting packets.
        Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
        Constants.txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
        Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
		Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
        Constants.btnLight.setOnClickListener(mBtnLightMultiplikatorClickListener);
        Constants.btnModeHigh.setOnClickListener(mBtnModeHighMultiplikatorClickListener);
		Constants.btnModeOff.setOnClickListener(mBtnModeOffMultiplikatorClickListener);
		// The divider slider is the only seek bar given a listener here.
		Constants.sbDivider.setOnSeekBarChangeListener(mSbDividerChangeListener);

    }
}
