/*
 * Drives an Android screen that shows live ride data from a Bluetooth LE module and writes the
 * module's settings back to it. onCreate inflates the layout, and initControls stores the views in
 * static Constants fields and attaches the listeners. onServiceDiscovered looks up two
 * characteristics, enables notifications on both and requests one read. onDataAvailable ignores
 * frames until both steps are done. It then routes each frame by characteristic: notification-only
 * frames carry one of three pages chosen by their first byte, and read/write frames carry the
 * settings; both update the views and copy the shown text into Constants fields. User actions
 * build short byte arrays whose leading byte selects the setting, and write them to the read/write
 * characteristic.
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
 * Depends on BleServiceBindingActivity for getBleService, getDeviceName and getDeviceAddress, and
 * for the onServiceDiscovered and onDataAvailable callbacks it overrides.
 */
public class BPP_Bosch_1_0_pro extends BleServiceBindingActivity {
    private static final String TAG = "";

    /**
     * Holds this activity so the anonymous listeners, the dialog and the format helpers can reach
     * it through getContext().
     */
    private Context mContext;
    /**
     * Raised at the end of onCreate, after initControls has filled the static view fields; until
     * then onDataAvailable drops every frame because those fields may not yet point at this
     * layout's views.
     */
    private boolean controlsInitialised = false;
    /**
     * Raised only once the expected service was found and its characteristics stored; if the
     * service is missing it stays false and no frame is ever shown.
     */
    private boolean serviceInitialised = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class runs first so the BLE binding it manages is set up before this screen's
        // layout and controls.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpp_bosch_1_0_pro);

        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Dieses Flag verhindert, dass das Handy während der Verbindung abgeschaltet wird
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;
        // initControls must run after setContentView because it looks views up in the inflated
        // layout; the flag is raised only after it returns.
        initControls();
        controlsInitialised = true;
    }

    /**
     * Used inside anonymous listener classes, where this would refer to the listener rather than
     * the activity.
     */
    public Context getContext() {
        return mContext;
    }
    
    @Override
    public void onServiceDiscovered() {
    	// Without the service the method returns before anything is stored, leaving
    	// serviceInitialised false and the static characteristic fields unchanged.
    	if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null)
			return;
		// Both characteristics go into static Constants fields so every listener below writes
		// through the same objects.
		Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
		Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

		// Notifications are enabled on both characteristics: pages arrive on the first and
		// settings reports on the second.
		getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
		getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);
		// Requests the current value of the read/write characteristic once, in addition to its
		// later notifications.
		getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

		serviceInitialised = true;
    }

    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) {
        // The base class sees every frame, including those dropped by the checks below.
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);

        if (!controlsInitialised)
            return;
        
        if (!serviceInitialised)
			return;
        
        if (data == null)
            return;
        
        // Java bytes are signed, so each is copied into an int and shifted into 0..255; e.g. byte
        // -1 becomes 255 while 44 stays 44. Multi-byte fields below are combined from these
        // unsigned values.
        int[] intData = new int[data.length];
		for (int i = 0; i < data.length; i++)
		{
			intData[i] = data[i];
			if (intData[i]<0) intData[i]+=256;
		}
		
		// Only Notifications Characteristic
		if (uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString()) && intData.length >= 20)
		{
			// Page 1: speeds in bytes 1-3, total distance in bytes 4-7, trip distance in bytes
			// 8-11, duration in bytes 12-13, then RPM and torque triples in bytes 14-19. The speed
			// helpers get the raw signed bytes, the RPM and torque values the unsigned ones.
			if (intData[0] == 1)
			{
				Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(data[1]));
		        Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(data[2]));
		        Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(data[3]));
		        Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(new byte[] { data[4], data[5], data[6], data[7] })));
		        Constants.txtDistance.setText(Constants.getStringForDistance(Constants.getInt32FromBytes(new byte[] { data[8], data[9], data[10], data[11] })));
		        // Duration uses only bytes 12 and 13; the two upper bytes passed to the 32-bit
		        // conversion are forced to zero.
		        Constants.txtDuration.setText(Constants.getStringForDuration3(getContext(), Constants.getInt32FromBytes(new byte[] { data[12], data[13], 0,0 })));
		        
		  
		        Constants.txtCurrentRPM.setText(Integer.toString(intData[14]));
		        Constants.txtAverageRPM.setText(Integer.toString(intData[15]));
		        Constants.txtMaxRPM.setText(Integer.toString(intData[16]));
		        Constants.txtCurrentTorque.setText(Constants.getStringForTorque(intData[17]));
		        Constants.txtAverageTorque.setText(Constants.getStringForTorque(intData[18]));
		        Constants.txtMaxTorque.setText(Constants.getStringForTorque(intData[19]));
		        		
				//Registerkarte1 
		        Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
		        // These static strings are read back from the views after setText, so they hold
		        // exactly the formatted text on screen.
		        Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText().toString();
		        Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
		        Constants.dTotalDistance = Constants.txtTotalDistance.getText().toString();
		        Constants.dDistance = Constants.txtDistance.getText().toString();
		        Constants.dDuration = Constants.txtDuration.getText().toString();
		        Constants.dCurrentRPM = Constants.txtCurrentRPM.getText().toString();
		        Constants.dAverageRPM = Constants.txtAverageRPM.getText().toString();
		        Constants.dMaxRPM = Constants.txtMaxRPM.getText().toString();
		        Constants.dCurrentTorque = Constants.txtCurrentTorque.getText().toString();
		        Constants.dAverageTorque = Constants.txtAverageTorque.getText().toString();
		        Constants.dMaxTorque = Constants.txtMaxTorque.getText().toString();
		        // The unformatted duration count is kept beside the formatted one, built from the
		        // same two bytes.
		        Constants.dDurationRAW = String.valueOf(Constants.getInt32FromBytes(new byte[] { data[12], data[13], 0,0 }));
		        // Tags the stored values with the module type this screen handles.
		        Constants.dModulTyp = Constants.MODUL_BLACKPED_PLUS_BOSCH_FW_1_0;
			}
			// Page 2: mode, a speed colour, battery, range and three power triples, each a 16-bit
			// value low byte first; e.g. bytes 8 and 9 of 44 and 1 give 44 + 1*256 = 300 for
			// current user power.
			if (intData[0] == 2) 
			{
				
				Constants.txtMode.setText((Constants.getStringForModeBosch(intData[1])));
	        	// The page-1 current speed text takes its colour from byte 2 of this page, so the
	        	// colour changes only when a page-2 frame arrives.
	        	Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(intData[2]));
	        	Constants.txtBattery.setText(Integer.toString(intData[3]));
	        	Constants.txtBRange.setText(Constants.getStringForBRange(intData[7]));
	        	Constants.txtCurrentUserPWR.setText(Constants.getStringForUserPWRBosch(intData[8]+intData[9]*256));
	        	Constants.txtAverageUserPWR.setText(Constants.getStringForUserPWRBosch(intData[10]+intData[11]*256));
	        	Constants.txtMaxUserPWR.setText(Constants.getStringForUserPWRBosch(intData[12]+intData[13]*256));
	        	Constants.txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRBosch(intData[14]+intData[15]*256));
	        	Constants.txtAverageMotorPWR.setText(Constants.getStringForMotorPWRBosch(intData[16]+intData[17]*256));
	        	Constants.txtMaxMotorPWR.setText(Constants.getStringForMotorPWRBosch(intData[18]+intData[19]*256));
	        	
	        	
			
				//Registerkarte2 
		        Constants.dMode = Constants.txtMode.getText().toString();
		        Constants.dBattery = Constants.txtBattery.getText().toString();
		        Constants.dBRange = Constants.txtBRange.getText().toString();
		        // Computed straight from the bytes with the same helper as the view, so it matches
		        // the shown text.
		        Constants.dCurrentUserPWR = Constants.getStringForUserPWRBosch(intData[8]+intData[9]*256);
		        Constants.dAverageUserPWR = Constants.txtAverageUserPWR.getText().toString();
		        Constants.dMaxUserPWR = Constants.txtMaxUserPWR.getText().toString();
		        Constants.dCurrentMotorPWR = Constants.getStringForMotorPWRBosch(intData[14]+intData[15]*256);
		        Constants.dAverageMotorPWR = Constants.txtAverageMotorPWR.getText().toString();
		        Constants.dMaxMotorPWR = Constants.txtMaxMotorPWR.getText().toString();
		       
			}
			// Page 3: consumption pairs, calories from bytes 5-8 through the 32-bit conversion,
			// battery cycles, battery use per km and the two tuning flags in bytes 18 and 19.
			if (intData[0] == 3) 
			{
				
				Constants.txtCurrentWhPerKM.setText(Constants.getStringForWhPerKM(intData[1] + intData[2] * 256));
				Constants.txtAverageWhPerKM.setText(Constants.getStringForWhPerKM(intData[3] + intData[4] * 256));
				Constants.txtKCAL.setText(Constants.getStringForKCAL(Constants.getInt32FromBytes(new byte[] { data[5], data[6], data[7], data[8] })));
				
				
				Constants.txtBatteryCycles.setText(Constants.getStringForBatteryCycles(intData[9] + intData[10] * 256));
				Constants.txtCurrentBattPerKM.setText(Constants.getStringForAverageBattPerKM(intData[11]));
				Constants.txtAverageBattPerKM.setText(Constants.getStringForAverageBattPerKM(intData[12]));
				// setAlways and setTemporary also store the flags in Constants.dAlways and
				// dTemporary, which the two toggle click handlers read to decide what to send.
				setAlways(intData[18]);
	        	setTemporary(intData[19]);
			
				//Registerkarte3 
				Constants.dCurrentWhPerKM = Constants.txtCurrentWhPerKM.getText().toString();
		        Constants.dAverageWhPerKM = Constants.txtAverageWhPerKM.getText().toString();
		        Constants.dKCAL = Constants.txtKCAL.getText().toString();
		        Constants.dBatteryCycles = Constants.txtBatteryCycles.getText().toString();
		        Constants.dCurrentBattPerKM = Constants.txtCurrentBattPerKM.getText().toString();
		        Constants.dAverageBattPerKM = Constants.txtAverageBattPerKM.getText().toString();
		        Constants.dAlways = intData[18];
		    	Constants.dTemporary =intData[19];
		  
			}
		}
		
		// Settings frame of at least 11 bytes: byte 0 visibility, 1 wheel size, 2 divider, 3 speed
		// to divide, 4-6 walk, light and turbo multipliers, 7-10 the PIN, 11-19 the module name.
		if (uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString()) && intData.length >= 11)
		{
			setVisibilitySlider(intData[0]);
	        setWheelSizeSlider(intData[1]);
	        setDivider(intData[2]);
	        setSpeedToDivide(intData[3]);
	        setTuningActivationButtons(intData[4], 	intData[5], intData[6]);
	        // Arrays.copyOfRange pads with zeros when its end index passes the array length, so a
	        // frame of 11 to 19 bytes still yields a nine-element name array with trailing zeros.
	        setPin(Constants.getInt32FromBytes(Arrays.copyOfRange(intData, 7, 11))); 
	        setModuleName(Constants.getStringFromCharArray(Arrays.copyOfRange(intData, 11, 20)));
	        
	        Constants.dVisibility = intData[0];  //Registerkarte 4
	        Constants.dWheelSize = intData[1];
	        Constants.dDivider = intData[2];
	        Constants.dSpeedToDivide = intData[3];
	        Constants.dWalkMultiplikator = intData[4];
	        Constants.dLightMultiplikator = intData[5];
	        Constants.dModeTurboMultiplikator = intData[6];
	        // Read from the view after setModuleName wrote it, so it holds the converted name.
	        Constants.dModuleName = Constants.txtModuleName.getText().toString();
	 	}
    }

    /**
     * Shows the reported name. After a name was sent (Constants.setModuleName), each settings
     * report enables and unchecks the send toggle again.
     */
    private void setModuleName(String value) {
    	
    	Constants.txtModuleName.setText(value);
		Constants.txtModuleName.setEnabled(true);

		if (Constants.setModuleName) {
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
		}
 } 

    /**
     * The flag is stored first, so even a value other than 0 or 1 reaches Constants.dTemporary,
     * while the toggle and status text then stay as they were.
     */
    private void setTemporary(int value) { //muss 0 bzw. 1 beinhalten
    	Constants.dTemporary = value;
	if (value == 0) {
		Constants.btnTemporary.setChecked(false);
		Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
		Constants.txtTuningStatus.setTextColor(Color.RED);
		}
	if (value == 1) {
		Constants.btnTemporary.setChecked(true);
		Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
		Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}
 } 
  
 	/**
 	 * As with setTemporary, the value is stored before the checks, and values other than 0 or 1
 	 * leave the toggle untouched.
 	 */
 	private void setAlways(int value) { //muss 0 bzw. 1 beinhalten
 	Constants.dAlways = value;
 	if (value == 0) {
 		Constants.btnAlways.setChecked(false);
		}
 	if (value == 1) {
 		Constants.btnAlways.setChecked(true);
		}
 } 
  
  //Tuningbuttons
	 private void setTuningActivationButtons(int walk, int light, int turbo) {
	
		 // Copies the reported multipliers into the static fields that the three click handlers
		 // increment or toggle, so each click starts from the last reported state; ModeTurbo
		 // mirrors the turbo value.
		 Constants.WalkMultiplikator = walk;
		 Constants.LightMultiplikator = light;
		 Constants.ModeTurboMultiplikator = turbo;
		 Constants.ModeTurbo = turbo;
		
		 // Label is the count followed by a string resource, e.g. light 2 gives "2" plus the light
		 // label; red marks 0, green any other value.
		 String s4 = Integer.toString(Constants.LightMultiplikator) + "" + getResources().getString(R.string.lightbutton); 
		 Constants.btnLight.setText(s4);
		 if (Constants.LightMultiplikator == 0) {	
		 Constants.btnLight.setTextColor(Color.RED);
		 }
		 else {
			 Constants.btnLight.setTextColor(Color.GREEN);
		 }
		
		 String s3 = Integer.toString(Constants.WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
		 Constants.btnWalk.setText(s3);
		 if (Constants.WalkMultiplikator == 0) {
			 Constants.btnWalk.setTextColor(Color.RED);
		 }
		 else  {
			 Constants.btnWalk.setTextColor(Color.GREEN);
		 } 
		
		 // The turbo button keeps its text; only its colour follows the value.
		 if (Constants.ModeTurboMultiplikator == 0) {
			 Constants.btnModeTurbo.setTextColor(Color.RED);
		 }
		 else {
			 Constants.btnModeTurbo.setTextColor(Color.GREEN);
		 } 
		
		 // Values come from bytes 0..255, so exactly one of the two checks matches: any nonzero
		 // multiplier disables both always/temporary toggles, all zero enables them.
		 if (Constants.ModeTurboMultiplikator > 0 || Constants.WalkMultiplikator > 0 || Constants.LightMultiplikator > 0) {
		        Constants.btnAlways.setEnabled(false);
		        Constants.btnTemporary.setEnabled(false);
		 }
		 if (Constants.ModeTurboMultiplikator == 0 && Constants.WalkMultiplikator == 0 && Constants.LightMultiplikator == 0) {
		        Constants.btnAlways.setEnabled(true);
		        Constants.btnTemporary.setEnabled(true);
	  }
	 }
  //Wheelsize
    public void setWheelSizeSlider(int value) {
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, value));
        // Progress is the value minus 150, e.g. 150 gives 0 and 200 gives 50; the wheel-size
        // listener adds 150 back. A changed progress also fires onProgressChanged, which rewrites
        // the same label.
        Constants.sbWheelSize.setProgress(value - 150);
    }
    private void setSpeedToDivide(int speedToDivide) {
        // Progress is offset by SPEED_TO_DIVIDE_MIN_VALUE, the same offset the listener adds back
        // before sending.
        Constants.sbSpeedToDivide.setProgress(speedToDivide - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
        Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(this, speedToDivide));
    }
    // Sichtbarkeit
    public void setVisibilitySlider(int value) {
    	
        // Visibility uses the reported value as progress with no offset.
        Constants.sbVisibility.setProgress(value );
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, value));
    }
    //PIN
    private void setPin(int pin) {
    	// Zero-pads to six digits, e.g. 42 shows as 000042; longer numbers show all their digits.
    	NumberFormat formatter = new DecimalFormat("000000");   
        formatter.setRoundingMode(RoundingMode.DOWN);  	
		String s2 = formatter.format((float) pin); 
		Constants.txtPin.setText(s2);
		Constants.txtPin.setEnabled(true);
		// After a PIN was sent (Constants.setPin), the toggle the click handler disabled is
		// enabled and unchecked again on each later settings report.
		if (Constants.setPin) {
			Constants.btnSendPin.setEnabled(true);
			Constants.btnSendPin.setChecked(false);
		}
    }
    //Divider
 public void setDivider(int divider) {
        // Progress is the divider minus 15, e.g. 15 gives 0; the divider listener adds 15 back.
        Constants.sbDivider.setProgress(divider - 15);
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(divider));
    }

    /**
     * Must run before any frame is handled, since onDataAvailable and setters write straight into
     * these static fields.
     */
    private void initControls() {	
        // dashboard
        Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        
    
        //View milage
        Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
        Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
        Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
        Constants.txtDuration = (TextView) findViewById(R.id.txtDuration); 
        Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);  
        
        //RPM
        Constants.txtCurrentRPM = (TextView) findViewById(R.id.txtCurrentRPM);
        Constants.txtAverageRPM = (TextView) findViewById(R.id.txtAverageRPM);
        Constants.txtMaxRPM = (TextView) findViewById(R.id.txtMaxRPM);
        
        //Tuningbuttons
        Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
        
        //batt_km
        Constants.txtCurrentBattPerKM = (TextView) findViewById(R.id.txtCurrentBattPerKM);
        Constants.txtAverageBattPerKM = (TextView) findViewById(R.id.txtAverageBattPerKM);
        Constants.txtCurrentBattPerKMLabel = (TextView) findViewById(R.id.txtCurrentBattPerKMLabel);
        Constants.txtAverageBattPerKMLabel = (TextView) findViewById(R.id.txtAverageBattPerKMLabel);
     
        Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
        Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        Constants.txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
        Constants.txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);
        Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        Constants.txtKCAL = (TextView) findViewById(R.id.txtKCAL);
        Constants.txtMode = (TextView) findViewById(R.id.txtMode);
        
       
        // watt_km
        Constants.txtCurrentWhPerKM = (TextView) findViewById(R.id.txtCurrentWattPerKM);
        Constants.txtAverageWhPerKM = (TextView) findViewById(R.id.txtAverageWattPerKM);
        Constants.txtCurrentWattPerKMLabel = (TextView) findViewById(R.id.txtCurrentWattPerKMLabel);
        Constants.txtAverageWattPerKMLabel = (TextView) findViewById(R.id.txtAverageWattPerKMLabel);       
        
        // Torque
        Constants.txtCurrentTorque = (TextView) findViewById(R.id.txtCurrentTorque);
        Constants.txtAverageTorque = (TextView) findViewById(R.id.txtAverageTorque);
        Constants.txtMaxTorque = (TextView) findViewById(R.id.txtMaxTorque);
        //Userpwr
        Constants.txtCurrentUserPWR = (TextView) findViewById(R.id.txtCurrentUserPWR);
        Constants.txtAverageUserPWR = (TextView) findViewById(R.id.txtAverageUserPWR);
        Constants.txtMaxUserPWR = (TextView) findViewById(R.id.txtMaxUserPWR);
        
        // systemsettings
        Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
        Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        Constants.txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
        Constants.txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);
        Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);
        Constants.txtPin = (TextView) findViewById(R.id.txtPin);
        
        Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
        Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
        Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
        Constants.sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);
        
	    Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
	    Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
	    Constants.btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
	    Constants.btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);
	    Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
	    Constants.btnModeTurbo = (Button) findViewById(R.id.btnModeTurbo);
	   	Constants.btnWalk = (Button) findViewById(R.id.btnWalk);
		Constants.btnLight = (Button) findViewById(R.id.btnLight);
	    Constants.btnModeOff = (Button) findViewById(R.id.btnModeOff);
		Constants.btnSendPin = (ToggleButton) findViewById(R.id.btnSendPin);
		
       //EventHandler
        Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
        Constants.txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
        // A tap only makes the module name focusable for editing; sending the name turns focus off
        // again.
        Constants.txtModuleName.setOnClickListener(mTextViewModuleNameClickListener);
    
        // Each seek bar updates its label while dragging and writes to the module only when the
        // drag ends.
        Constants.sbWheelSize.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
        Constants.sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        Constants.sbVisibility.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);
        Constants.sbSpeedToDivide.setOnSeekBarChangeListener(mSeekBarSpeedToDivideChangeListener);
 
        // Walk, light and turbo all send the same frame with all three multipliers, differing only
        // in which value they change.
        Constants.btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
        Constants.btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
        Constants.btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);
        
        Constants.btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
        Constants.btnSendPin.setOnClickListener(mBtnSendPinListener);
        Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
        Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
    }

    private OnClickListener mTextViewPinCodeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {                                       
        	Constants.txtPin.setFocusableInTouchMode(true);
        	Constants.txtPin.setFocusable(true);               
        }
    };
    
    /**
     * Focusable must be set in touch mode too, or taps would not give the field focus.
     */
    private OnClickListener mTextViewModuleNameClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {                                                
        	Constants.txtModuleName.setFocusableInTouchMode(true);
        	Constants.txtModuleName.setFocusable(true);
            
        }
    };

    /**
     * Writes an empty value to the read/write characteristic. Returning true consumes the long
     * press, also when nothing could be sent.
     */
    private OnLongClickListener mSpeedLongClickListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Prevents a write before a read/write characteristic has been stored in Constants.
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			byte[] value = new byte[] {};
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			return true;}
	};

    /**
     * Same empty write as the speed long press.
     */
    private OnLongClickListener mDurationLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			byte[] value = new byte[] {};
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    /**
     * Same empty write as the speed long press.
     */
    private OnLongClickListener mAverageSpeedLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			byte[] value = new byte[] {};
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    
	/**
	 * Same empty write as the speed long press.
	 */
	private OnLongClickListener mMaxSpeedLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			byte[] value = new byte[] {};
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    /**
     * Same empty write as the speed long press.
     */
    private OnLongClickListener mDistanceLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {            	
			if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
			byte[] value = new byte[] {};
			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
   
    //lange drücken für gesamtentfernung
    private OnLongClickListener mTotalDistanceLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {          
            
        	// Opens a number dialog; the write happens only in the OK handler, and the
        	// characteristic is checked there, at the moment OK is pressed.
        	AlertDialog.Builder builder = new AlertDialog.Builder(getContext());  //AlertDialog 
    		builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
    		final EditText input = new EditText(getContext());
    		// Numeric input with a 12-key keyboard, so only digits are typed, though the text may
    		// still be empty.
    		input.setInputType(InputType.TYPE_CLASS_NUMBER);
    		input.setRawInputType(Configuration.KEYBOARD_12KEY);
    		
    		builder.setView(input);
    		builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
    				
    				Editable value = input.getText();
    				//erst hier wird bei OK die Tastatur ausgeblendet
    				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    				
    				int km;
    				try {
    					// Empty or non-numeric input ends the handler without sending; the
    					// keyboard was already hidden above.
    					km = Integer.parseInt(value.toString());
    				} catch (NumberFormatException e) {
    					return;
    				}
    				// Values outside 0..65535 are dropped silently, since only two bytes of the
    				// number are sent.
    				if (km<=65535 && km>=0) {
    				// ByteBuffer writes big-endian, so tmpVal[3] is the low byte and tmpVal[2] the
    				// next; the frame is leading 10 then the value low byte first, e.g. 1000 =
    				// 0x03E8 gives {10, 0xE8, 0x03}.
    				byte tmpVal[] = ByteBuffer.allocate(4).putInt(km).array();
    				byte toSend[] = new byte[] { 10, tmpVal[3], tmpVal[2] };
    				 
    				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(toSend);   			
    				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
    				}
    				
    			}
    		});
    		// Cancel only closes the dialog; nothing is sent.
    		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int which) {
    			
    		}
    		});
    		builder.show();		
           
            return true;
        }
    };
    
    //Temporär
    private OnClickListener mTemporaryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        	if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
        	byte[] value;
        	// Sends the opposite of the last reported flag: dTemporary 0 gives {1, 1}, any other
        	// value {1, 0}. This handler does not change dTemporary; the next page-3 frame does.
        	if (Constants.dTemporary == 0) {
    		      value = new byte[] { 1, 1 };
    	     } else {
    	    	  value = new byte[] { 1, 0 };
    	     }
        	Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
        	getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    
    //Immer
    private OnClickListener mAlwaysClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {    
        	if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
        	byte[] value;
         	// Same scheme with leading byte 0: dAlways 0 sends {0, 1}, any other value {0, 0}, and
         	// dAlways waits for the next page-3 frame.
         	if (Constants.dAlways == 0) {
        		value = new byte[] { 0, 1 };
     	     } else {
     	    	value = new byte[] { 0, 0 };
     	     }
         	Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
         	getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    
  //Akkuzyklen
    private OnLongClickListener mAkkuZyklenLongClickListener = new OnLongClickListener() {
        // Returns true whether or not the frame was written, so the long press is always consumed.
        @Override
        public boolean onLongClick(View v) {
        	if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
        	byte[] value = new byte[] { 14, 1, 0 }; // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
        	Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
        	getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    
    
    
 // Pin button clicked
    private OnClickListener mBtnSendPinListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
          byte[] bytesToSend2;
          byte[] pinbytes2 = new byte[4];
          byte[] pinbytes = new byte[4];
          
          //werte aus txtpin auslesen  
		 	try
			{
		 		// Any parse failure, such as empty text or a number beyond int range, returns
		 		// before the button or field state changes.
		 		pinbytes = ByteBuffer.allocate(4).putInt(Integer.parseInt(Constants.txtPin.getText().toString())).array(); 
			}
			catch (Exception e) {return;};
			
			// The bytes are reversed from ByteBuffer's big-endian order, so the PIN goes out low
			// byte first: 123456 = 0x0001E240 is sent as {7, 0x40, 0xE2, 0x01, 0x00}.
			if (Constants.txtPin.getText().length() > 0) {
				pinbytes2[3] = pinbytes[0];
			}
								
			pinbytes2[2] = pinbytes[1];
			pinbytes2[1] = pinbytes[2];
			pinbytes2[0] = pinbytes[3];
			
			// The toggle stays disabled and checked and the field stops being editable;
			// setPin=true makes setPin re-enable the toggle on a later settings report.
			Constants.btnSendPin.setEnabled(false);
			Constants.btnSendPin.setChecked(true);
			Constants.txtPin.setFocusableInTouchMode(false);
			Constants.txtPin.setFocusable(false);
			Constants.setPin=true;  	
            
  			bytesToSend2 = new byte[]  { 7, pinbytes2[0], pinbytes2[1], pinbytes2[2], pinbytes2[3]};	
  			Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytesToSend2);
			getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
			
			
        }
    };
    
  //Modulename button clicked
    private OnClickListener mBtnSendModuleNameClickListener = new OnClickListener() {
        @Override
        public void onClick(View v)
        {
          if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
          byte[] bytesToSend2;    
          // Sixteen bytes, all zero when created, so unused slots hold 0.
          byte[] mn = new byte[16];
          
          if (Constants.txtModuleName.getText().length() > 0) {
          
          // Each char is cast to byte, keeping its low 8 bits; at most 16 characters are copied,
          // e.g. "AB" fills mn[0] and mn[1] and leaves the rest 0.
          for (int i = 0; i<Constants.txtModuleName.getText().length() && i < 16; i++) 
        	  mn[i] = (byte) Constants.txtModuleName.getText().charAt(i);
          
          }
         // Starts at the text length, so for 16 or more characters the loop body never runs.
         for (int i = Constants.txtModuleName.getText().length();  i <= 15; i++) {
      					mn[i] = (byte) 0 ;
      				}
         
         
         Constants.btnSendModuleName.setEnabled(false);
         Constants.btnSendModuleName.setEnabled(true);
         // Makes setModuleName enable and uncheck the send toggle when the next settings report
         // arrives.
         Constants.setModuleName=true;
         
		 Constants.txtModuleName.setFocusableInTouchMode(false);
		 Constants.txtModuleName.setFocusable(false);
         
		 // The frame is leading byte 8 plus mn[0] to mn[8], nine bytes, the same count read back
		 // from bytes 11-19 of a settings frame.
		 bytesToSend2 = new byte[]  { 8, mn[0], mn[1], mn[2], mn[3], mn[4], mn[5], mn[6], mn[7], mn[8] };
		 Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(bytesToSend2);
 		 getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
		
        }
    };
     
      //Mode Walk Menu klick
    private OnClickListener mBtnMenuMultiplikatorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v)
        {  byte[] value;
        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
        // Cycles the walk multiplier 0, 1, 2, 3, 4, 0; e.g. 4 plus one passes 4 and wraps to 0.
        Constants.WalkMultiplikator++;
           if (Constants.WalkMultiplikator > 4) {
        	   Constants.WalkMultiplikator = 0;
          }
           
           // Frame 6 always carries all three values, so changing one resends the others
           // unchanged. The label is not touched here; setTuningActivationButtons redraws it and
           // overwrites the local value on the next settings report.
           value = new byte[] { 6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator,(byte) Constants.ModeTurbo };
           Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
   		   getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
     
    //Lichtmultiplikator klick
    private OnClickListener mBtnLichtMultiplikatorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v)
        {    byte[] value;
        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
        // Same 0..4 cycle as walk, applied to the light multiplier.
        Constants.LightMultiplikator++;
           if (Constants.LightMultiplikator > 4) {
        	   Constants.LightMultiplikator = 0;
          }
           
		   value = new byte[] { 6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator,(byte) Constants.ModeTurbo };
           Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
   		   getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
     
 // ModeTurbo button clicked
    private OnClickListener mBtnTuningActivationModeTurboClickListener = new OnClickListener() {
        @Override
        public void onClick(View v)
        {
          if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
          byte[] value;
          
        // Turbo only toggles: 0 becomes 1, and any other value, such as a reported 3, becomes 0.
        if (Constants.ModeTurbo == 0) {
        		  Constants.ModeTurbo = 1; 
        }   else {Constants.ModeTurbo = 0; };
            
        value = new byte[] { 6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator,(byte) Constants.ModeTurbo };
        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(value);
 		getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR); 
          
        }
    };
    
    private OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is ignored, so progress set from code also refreshes the label.
            Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), progress + 150));
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
            // NOP
        }
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Progress 50 gives 200, which the byte cast stores as the bit pattern 0xC8 (-56 as a
            // Java byte).
            int value = seekBar.getProgress() + 150;           
            byte[] toSend = new byte[] { 3, (byte) value };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(toSend);
    		getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

    private OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(), progress));
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
            // NOP
        }
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Visibility is sent as the raw progress, matching setVisibilitySlider, which uses no
            // offset.
            int value = seekBar.getProgress();        
           
            byte[] toSend = new byte[] { 2, (byte) value };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(toSend);
    		getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    
    private OnSeekBarChangeListener mSeekBarDividerChangeListener = new OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
           
            Constants.txtDivider.setText(Constants.getStringForDividerSlider(progress + 15));
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
            // NOP
        }
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Adds back the offset of 15, e.g. progress 10 sends 25.
            int value = seekBar.getProgress() + 15;    
           
            
            byte[] toSend = new byte[] { 4, (byte) value };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(toSend);
    		getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };
    
    private OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        	 Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(getContext(), progress + Constants.SPEED_TO_DIVIDE_MIN_VALUE));
            
        }
        public void onStartTrackingTouch(SeekBar seekBar) {
            // NOP
        }
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            // Adds back SPEED_TO_DIVIDE_MIN_VALUE before the byte cast, mirroring
            // setSpeedToDivide.
            int value = seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE;
             
            byte[] toSend = new byte[] { 5, (byte) value };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(toSend);
    		getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
        
    };
   
    
}
