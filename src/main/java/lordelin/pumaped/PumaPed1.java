/*
 * Shows and edits the settings of a BLE device whose service 0000fff0 holds six characteristics:
 * two on/off flags, a diameter choice, a motor choice, a divider and a speed value. After the base
 * activity reports discovered services, displayGattServices stores the characteristics and reads
 * the first one. Each value that reaches onDataAvailable updates its control and requests the next
 * read; the last one enables the controls and hides the connection status. Control listeners write
 * a new value, pause 500 ms and read it back, which re-enters onDataAvailable and continues the
 * chain from that characteristic. The six characteristic fields are shared by all of these and
 * stay null until service discovery finds the service.
 */
package lordelin.pumaped;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.util.List;
import java.util.UUID;

public class PumaPed1 extends BleServiceBindingActivity{
	private final static String TAG = PumaPed1.class.getSimpleName();
	
	// BLE Characteristics
	private BluetoothGattCharacteristic ALWAYS_ON_CHAR,TEMPORARY_ON_CHAR,DIAMETER_CHAR,MOTOR_CHAR,DIVIDER_CHAR,SPEEDTODIVIDE_CHAR;
	
    /**
     * Builds the screen with every control disabled and the connection status shown. They stay
     * that way until onDataAvailable has received the motor value, the last link of the read
     * chain. Listeners are attached here, before any value is read, so later setChecked calls from
     * onDataAvailable reach them.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pumaped1);
		
		final View txtConnectionStatus = findViewById(R.id.txtConnectionStatus);
		// The action bar shows the device name and address supplied by the base activity, with an
		// up arrow.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
	    //Update connection status
		txtConnectionStatus.setVisibility(View.VISIBLE);
	
		SeekBar seekBarDivideSpeed = (SeekBar) findViewById(R.id.seekBarDivideSpeed);
		SeekBar skDivider=(SeekBar) findViewById(R.id.skDivider);
		RadioButton radioClassicLine = (RadioButton) findViewById(R.id.radioClassicLine);
		RadioButton radioActiveLine = (RadioButton) findViewById(R.id.radioActiveLine);
		RadioButton radio24Zoll = (RadioButton) findViewById(R.id.radio24Zoll);
		RadioButton radio26Zoll = (RadioButton) findViewById(R.id.radio26Zoll);
		RadioButton radio27Zoll = (RadioButton) findViewById(R.id.radio27Zoll);
		RadioButton radio28Zoll = (RadioButton) findViewById(R.id.radio28Zoll);
		RadioButton radio29Zoll = (RadioButton) findViewById(R.id.radio29Zoll);
		Switch switchAlwaysOn = (Switch) findViewById(R.id.switchAlwaysON);
		Switch switchTemporaryOn = (Switch) findViewById(R.id.switchTemporaryOn);
		RadioGroup radioGroupMotor = (RadioGroup) findViewById(R.id.radioGroupMotor);
		RadioGroup radioGroupZoll = (RadioGroup) findViewById(R.id.radioGroupZoll);
		

		// The disabled state matters beyond the UI: the always-on listener skips its write while
		// its switch is disabled, so loading the first value does not send it back to the device.
		seekBarDivideSpeed.setEnabled(false);
		skDivider.setEnabled(false);
		radioClassicLine.setEnabled(false);
		radioActiveLine.setEnabled(false);
		radio24Zoll.setEnabled(false);
		radio26Zoll.setEnabled(false);
		radio27Zoll.setEnabled(false);
		radio28Zoll.setEnabled(false);
		radio29Zoll.setEnabled(false);
		switchAlwaysOn.setEnabled(false);
		switchTemporaryOn.setEnabled(false);
		radioGroupMotor.setEnabled(false);
		radioGroupZoll.setEnabled(false);
		addListenerOnButton();
		
	}
	
	
	
	/**
	 * Returning true lets the menu show, but no items are added to it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Any disconnect reported by the base activity closes this screen.
	 */
	@Override
	public void onDisconnected() {
		// Close activity
		finish();
		
	}

	/**
	 * Entry point of the read chain once services are known; see displayGattServices.
	 */
	@Override
	public void onServiceDiscovered() {
		displayGattServices(getBleService().getSupportedGattServices());
		
	}

	// Shows each received value and then requests the next characteristic in the chain;
	// after the last one the controls are enabled.
	@Override
	public void onDataAvailable(String deviceAddress, String uuid, 
			String characteristicUuid, byte[] rxBytes) {
		// Each arriving value sets the shared Constants.dModulTyp to this module type, whichever
		// characteristic it came from.
		Constants.dModulTyp = Constants.MODUL_PUMAPED1;
		final View txtConnectionStatus = findViewById(R.id.txtConnectionStatus);
		SeekBar seekBarDevideSpeed = (SeekBar) findViewById(R.id.seekBarDivideSpeed);
		SeekBar skDivider=(SeekBar) findViewById(R.id.skDivider);
		RadioButton radioClassicLine = (RadioButton) findViewById(R.id.radioClassicLine);
		RadioButton radioActiveLine = (RadioButton) findViewById(R.id.radioActiveLine);
		RadioButton radio24Zoll = (RadioButton) findViewById(R.id.radio24Zoll);
		RadioButton radio26Zoll = (RadioButton) findViewById(R.id.radio26Zoll);
		RadioButton radio27Zoll = (RadioButton) findViewById(R.id.radio27Zoll);
		RadioButton radio28Zoll = (RadioButton) findViewById(R.id.radio28Zoll);
		RadioButton radio29Zoll = (RadioButton) findViewById(R.id.radio29Zoll);
		Switch switchAlwaysOn = (Switch) findViewById(R.id.switchAlwaysON);
		Switch switchTemporaryOn = (Switch) findViewById(R.id.switchTemporaryOn);
		RadioGroup radioGroupMotor = (RadioGroup) findViewById(R.id.radioGroupMotor);
		RadioGroup radioGroupZoll = (RadioGroup) findViewById(R.id.radioGroupZoll);
		// Dispatch compares the uuid argument with the full lowercase string form. A value whose
		// uuid matches none of the six strings changes nothing and ends the chain. The read order
		// is fff1, fff2, fff6, fff5, fff3, fff4.
		if (uuid.equals("0000fff1-0000-1000-8000-00805f9b34fb"))
		{
			
			// Callers must pass at least one byte, since every branch reads rxBytes[0]. Values
			// other than 0 or 1 leave the switch as it is. When setChecked changes the state, it
			// also runs the listener set in addListenerOnButton, which writes nothing while the
			// switch is still disabled.
			if(rxBytes[0] == 0)
			{
				switchAlwaysOn.setChecked(false);
			}
			if(rxBytes[0] == 1)
			{
				switchAlwaysOn.setChecked(true);
			}
			// The next read is requested only after this value has arrived, so the chain's reads
			// follow one another.
			characteristics_read(TEMPORARY_ON_CHAR);
		}
		
		if (uuid.equals("0000fff2-0000-1000-8000-00805f9b34fb"))
		{
			// Same 0/1 mapping as the always-on flag. The temporary-on listener has no enabled
			// check, so a change made here also writes the value and reads it back.
			if(rxBytes[0] == 0)
			{
				switchTemporaryOn.setChecked(false);
			}
			if(rxBytes[0] == 1)
			{
				switchTemporaryOn.setChecked(true);
			}	
			characteristics_read(SPEEDTODIVIDE_CHAR);
		}
		if (uuid.equals("0000fff6-0000-1000-8000-00805f9b34fb"))
		{
			// The byte goes straight into the progress and the label, e.g. 25 shows "Speed To
			// Divide: 25 km/h". A Java byte is signed, so raw values above 127 arrive negative.
			seekBarDevideSpeed.setProgress(rxBytes[0]);
			TextView textDevideSpeedValue = (TextView) findViewById(R.id.textViewDivideSpeedValue);
			textDevideSpeedValue.setText("Speed To Divide: "+
					Integer.toString(rxBytes[0])+" km/h");
			characteristics_read(DIVIDER_CHAR);
		}
		if (uuid.equals("0000fff5-0000-1000-8000-00805f9b34fb"))
		{
			TextView txtDividerLabel = (TextView) 
					findViewById(R.id.txtDividerLabel);
			// Raw values 0, 1 and 2 map to progress 0 to 2 and a shown divider of 2 to 4, e.g. 1
			// gives progress 1 and "Divider: 3". Any other value leaves both unchanged.
			if(rxBytes[0] == 0)
			{
				skDivider.setProgress(0);
				txtDividerLabel.setText("Divider: "+
						Integer.toString(rxBytes[0]+2));
			}
			if(rxBytes[0] == 1)
			{
				skDivider.setProgress(1);
				txtDividerLabel.setText("Divider: "+
						Integer.toString(rxBytes[0]+2));
			}	
			if(rxBytes[0] == 2)
			{
				skDivider.setProgress(2);
				txtDividerLabel.setText("Divider: "+
						Integer.toString(rxBytes[0]+2));
			}	
			characteristics_read(DIAMETER_CHAR);
		}
		if (uuid.equals("0000fff3-0000-1000-8000-00805f9b34fb"))
		{
			RadioButton radio24ZollView = (RadioButton) findViewById(R.id.radio24Zoll);
			RadioButton radio26ZollView = (RadioButton) findViewById(R.id.radio26Zoll);
			RadioButton radio27ZollView = (RadioButton) findViewById(R.id.radio27Zoll);
			RadioButton radio28ZollView = (RadioButton) findViewById(R.id.radio28Zoll);
			RadioButton radio29ZollView = (RadioButton) findViewById(R.id.radio29Zoll);
			// Raw 0 to 4 selects 24, 26, 27, 28 or 29 in that order. Checking a button fires the
			// zoll group listener, which writes the same value back and reads it again.
			if(rxBytes[0] == 0)
			{
				radio24Zoll.setChecked(true);
			}
			if(rxBytes[0] == 1)
			{
				radio26Zoll.setChecked(true);
			}	
			if(rxBytes[0] == 2)
			{
				radio27Zoll.setChecked(true);
			}	
			if(rxBytes[0] == 3)
			{
				radio28Zoll.setChecked(true);
			}
			if(rxBytes[0] == 4)
			{
				radio29Zoll.setChecked(true);
			}
			characteristics_read(MOTOR_CHAR);
		}
		if (uuid.equals("0000fff4-0000-1000-8000-00805f9b34fb"))
		{
			// 0 selects classic line and 1 selects active line. As with the diameter, the motor
			// group listener then writes the value and reads it again.
			if(rxBytes[0] == 0)
			{
				radioClassicLine.setChecked(true);
			}
			if(rxBytes[0] == 1)
			{
				radioActiveLine.setChecked(true);
			}	
			
			// This is the last link of the chain, so only here do the controls become usable and
			// the status text disappear. If any earlier read never answers, the screen stays
			// disabled.
			seekBarDevideSpeed.setEnabled(true);
			skDivider.setEnabled(true);
			radioClassicLine.setEnabled(true);
			radioActiveLine.setEnabled(true);
			radio24Zoll.setEnabled(true);
			radio26Zoll.setEnabled(true);
			radio27Zoll.setEnabled(true);
			radio28Zoll.setEnabled(true);
			radio29Zoll.setEnabled(true);
			switchAlwaysOn.setEnabled(true);
			switchTemporaryOn.setEnabled(true);
			radioGroupMotor.setEnabled(true);
			radioGroupZoll.setEnabled(true);
			txtConnectionStatus.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Attaches one listener per control. Each write follows the same pattern: set the
	 * characteristic's value, write it, sleep 500 ms, then request a read. The answer reaches
	 * onDataAvailable and continues the chain from that characteristic onward. The sleeps run
	 * inside the view callbacks, so each pause holds the thread that called the listener.
	 */
	public void addListenerOnButton() {

		 
		SeekBar seekBarDevideSpeed = (SeekBar) findViewById(R.id.seekBarDivideSpeed);
		SeekBar skDivider=(SeekBar) findViewById(R.id.skDivider);
		RadioButton radioClassicLine = (RadioButton) findViewById(R.id.radioClassicLine);
		RadioButton radioActiveLine = (RadioButton) findViewById(R.id.radioActiveLine);
		RadioButton radio24Zoll = (RadioButton) findViewById(R.id.radio24Zoll);
		RadioButton radio26Zoll = (RadioButton) findViewById(R.id.radio26Zoll);
		RadioButton radio27Zoll = (RadioButton) findViewById(R.id.radio27Zoll);
		RadioButton radio28Zoll = (RadioButton) findViewById(R.id.radio28Zoll);
		RadioButton radio29Zoll = (RadioButton) findViewById(R.id.radio29Zoll);
		Switch switchAlwaysOn = (Switch) findViewById(R.id.switchAlwaysON);
		Switch switchTemporaryOn = (Switch) findViewById(R.id.switchTemporaryOn);
		RadioGroup radioGroupMotor = (RadioGroup) findViewById(R.id.radioGroupMotor);
		RadioGroup radioGroupZoll = (RadioGroup) findViewById(R.id.radioGroupZoll);
	
		switchAlwaysOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Skips the setChecked calls that onDataAvailable makes while the switch is still
				// disabled.
				if (!buttonView.isEnabled())
				{
					return;
				}
				// Turning on sets both flags to 1, and each is written and then read back. Turning
				// off clears only the always-on flag and leaves temporary-on as it was.
				if(isChecked)
	    		{
					ALWAYS_ON_CHAR.setValue(new byte[] { (byte) 1});
					getBleService().getBleManager().writeCharacteristic(ALWAYS_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					// The answer re-enters onDataAvailable at the fff1 step, which requests the
					// remaining reads of the chain as well.
					characteristics_read(ALWAYS_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					TEMPORARY_ON_CHAR.setValue(new byte[] { (byte) 1});
					getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_read(TEMPORARY_ON_CHAR);
				} 
	    		else
	    		{
	    			// Stop BLE-Characteristic ALWAYS_ON
	    			ALWAYS_ON_CHAR.setValue(new byte[] { (byte) 0});
					getBleService().getBleManager().writeCharacteristic(ALWAYS_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_read(ALWAYS_ON_CHAR);
	    		}
	    	
			}
		});
		
		switchTemporaryOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() 
		{
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// There is no enabled check here, so a setChecked from onDataAvailable that
				// changes the state also triggers this write.
				if (isChecked)
	    		{
	    		// Start BLE-Characteristic TEMPORARY_ON
					TEMPORARY_ON_CHAR.setValue(new byte[] { (byte) 1});
					getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_read(TEMPORARY_ON_CHAR);
	    		} 
	    		else
	    		{
	    			// Stop BLE-Characteristic TEMPORARY_ON
	    			TEMPORARY_ON_CHAR.setValue(new byte[] { (byte) 0});
					getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_read(TEMPORARY_ON_CHAR);
	    		}
				
			}
		});
		
		seekBarDevideSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
	    {			
	        // The device is written only when the finger lifts, not on every progress step.
	        public void onStopTrackingTouch(SeekBar seekBar)
	        {	
	  
	        	TextView textDevideSpeedValue=(TextView)
	    				findViewById(R.id.textDivideSpeedValue);
	        	//write values to the SPEEDTODIVIDE_CHAR
	        	if(seekBarDevideSpeed.getProgress()>0)
				{
					// Progress 0 is sent as 1, e.g. 0 gives 1 and 25 gives 25. The cast keeps only
					// the low 8 bits of the progress.
					SPEEDTODIVIDE_CHAR.setValue(new byte[] {(
					        byte) seekBarDevideSpeed.getProgress() });
				}
				else
				{
					SPEEDTODIVIDE_CHAR.setValue(new byte[] { (byte) 1});
				}
	        	getBleService().getBleManager().writeCharacteristic(SPEEDTODIVIDE_CHAR);
	        	//read value to check if value is written correct
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_read(SPEEDTODIVIDE_CHAR); 
	        }

	        public void onStartTrackingTouch(SeekBar seekBar) {}    

	        // Only the label changes while dragging; nothing is sent until onStopTrackingTouch.
	        public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser)
	        {
	        	TextView textDevideSpeedValue=(TextView)
	    				findViewById(R.id.textViewDivideSpeedValue);
	        	textDevideSpeedValue.setText("Speed To Divide: "+ 
	        	Integer.toString(seekBar.getProgress())+" km/h");
	        }
	        
	    });
		
		skDivider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{

			public void onStartTrackingTouch(SeekBar seekBar)
			{
			}
		
			// The label shows the progress plus 2, e.g. progress 2 gives "Divider: 4".
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean b)
			{
				TextView txtDividerLabel=(TextView)findViewById(R.id.txtDividerLabel);
				txtDividerLabel.setText("Divider: "+ 
				Integer.toString(seekBar.getProgress()+2));	
			}
			
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				// Inverse of the mapping in onDataAvailable: a shown divider of 2, 3 or 4 is sent
				// as 0, 1 or 2. A progress outside 0 to 2 sets no new value, and the write below
				// still sends whatever the characteristic held.
				if((seekBar.getProgress()+2) ==2)
				{
					DIVIDER_CHAR.setValue(new byte[] { (byte) 0});
				}
				if((seekBar.getProgress()+2) ==3)
				{
					DIVIDER_CHAR.setValue(new byte[] { (byte) 1});
				}
				if((seekBar.getProgress()+2) ==4)
				{
					DIVIDER_CHAR.setValue(new byte[] { (byte) 2});
				}
				getBleService().getBleManager().writeCharacteristic(DIVIDER_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				characteristics_read(DIVIDER_CHAR); 
			}
		});
		
		radioGroupZoll.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Only the branch of the checked button runs, so each change gives one write. The
				// group also fires for checks made in code, including those from onDataAvailable.
				if(radio24Zoll.isChecked())
				{
					DIAMETER_CHAR.setValue(new byte[] { (byte) 0});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					characteristics_read(DIAMETER_CHAR);
				}
				
				if(radio26Zoll.isChecked())
				{
					DIAMETER_CHAR.setValue(new byte[] { (byte) 1});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					characteristics_read(DIAMETER_CHAR); 
				}
				if(radio27Zoll.isChecked())
				{
					DIAMETER_CHAR.setValue(new byte[] { (byte) 2});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					characteristics_read(DIAMETER_CHAR); 
				}
				
				if(radio28Zoll.isChecked())
				{
					DIAMETER_CHAR.setValue(new byte[] { (byte) 3});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_read(DIAMETER_CHAR); 
				}
				
				if(radio29Zoll.isChecked())
				{
					DIAMETER_CHAR.setValue(new byte[] { (byte) 4});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					characteristics_read(DIAMETER_CHAR); 
				}
			}
			
		});
		
		radioGroupMotor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Classic line is sent as 0 and active line as 1, matching how onDataAvailable
				// decodes fff4.
				if(radioClassicLine.isChecked())
				{
					MOTOR_CHAR.setValue( new byte[] { (byte) 0});
					getBleService().getBleManager().writeCharacteristic(MOTOR_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					characteristics_read(MOTOR_CHAR); 
				}
				
				if(radioActiveLine.isChecked())
				{
					MOTOR_CHAR.setValue( new byte[] { (byte) 1});
					getBleService().getBleManager().writeCharacteristic(MOTOR_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_read(MOTOR_CHAR); 
				}				
			}
		});
	}
	
	/**
	 * Only a service whose UUID string equals fff0 fills the six fields; if none matches, they
	 * keep their earlier values, which are null at first. A characteristic missing from the
	 * service is stored as null, since getCharacteristic returns null for it.
	 */
	private void characteristics_saveFromService(
		List<BluetoothGattService> gattServices) 
	{
		if (gattServices == null) return;
		for (BluetoothGattService gattService : gattServices)
		{
			//-------------PumaPed1--------------------------------------------------
			if(gattService.getUuid().toString().equals("0000fff0-0000-1000-8000-00805f9b34fb"))
			{
				// Set characteristic for writing 
				ALWAYS_ON_CHAR = gattService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"));
				TEMPORARY_ON_CHAR = gattService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"));
				
				DIAMETER_CHAR = gattService.getCharacteristic(UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb"));
				MOTOR_CHAR = gattService.getCharacteristic(UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"));
				
				DIVIDER_CHAR = gattService.getCharacteristic(UUID.fromString("0000fff5-0000-1000-8000-00805f9b34fb"));
				
				SPEEDTODIVIDE_CHAR = gattService.getCharacteristic(UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb"));
			}
		} 
	}
	/**
	 * Every read in this class goes through this single call to the service's BLE manager.
	 */
	private void characteristics_read (BluetoothGattCharacteristic char_mode)
	{
		 getBleService().getBleManager().readCharacteristic(char_mode);
	}
	
	// Stores the characteristics of the config service and starts the read chain.
	private void displayGattServices(List<BluetoothGattService> gattServices)
	{
		// A null list leaves the fields unchanged and starts no read.
		if (gattServices == null) return;
		characteristics_saveFromService(gattServices);
		
		// Reading ALWAYS_ON_CHAR starts the chain that onDataAvailable continues through the other
		// five characteristics.
		characteristics_read(ALWAYS_ON_CHAR);
		
	}	  	

}
