/*
 * Drives an Android screen that shows and changes the settings of one Bluetooth LE module. It
 * finds the module's GATT characteristics, reads them all in a fixed chain, shows each value in a
 * view, and writes new values when the user works a control. After service discovery,
 * displayGattServices stores the characteristics and starts the chain. Answers arrive in
 * onDataAvailable, which redraws the matching view and, while READ_ALL_CHAR_AT_START is set, asks
 * Read_All_Char_AtStart for the next read. Controls stay disabled from onCreate until the chain
 * ends, and later speed values lock them while the speed is above 15. Each user handler writes a
 * value, waits 500 ms and reads it back, so the views show what the device reports.
 */
package lordelin.pumaped;

import android.app.ActionBar;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ble.BleService;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Interface Pumaped
 */
public class PumaPed2 extends BleServiceBindingActivity {

    final static private String TAG = PumaPed2.class.getSimpleName();

    /* Service UUID */
    private UUID PUMAPED_SERVICE_UUID =		UUID.fromString("F000FFF0-0452-4000-B000-00000000000");
    /* Characteristic UUID's */
    private UUID ALWAYS_ON_UUID =			UUID.fromString("F000FFF1-0452-4000-B000-00000000000");
    private UUID TEMPORARY_ON_UUID =		UUID.fromString("F000FFF2-0452-4000-B000-00000000000");
    private UUID DIAMETER_UUID =			UUID.fromString("F000FFF3-0452-4000-B000-00000000000");
    private UUID MOTOR_UUID =				UUID.fromString("F000FFF4-0452-4000-B000-00000000000");
    private UUID DIVIDER_UUID =				UUID.fromString("F000FFF5-0452-4000-B000-00000000000");
    private UUID SPEED_TO_DIVIDE_UUID =		UUID.fromString("F000FFF6-0452-4000-B000-00000000000");
    private UUID AVERAGE_SPEED_UUID =		UUID.fromString("F000FFF7-0452-4000-B000-00000000000");
    private UUID MODULE_NAME_UUID =			UUID.fromString("F000FFF8-0452-4000-B000-00000000000");
    private UUID VISIBILITY_UUID =			UUID.fromString("F000FFF9-0452-4000-B000-00000000000");
	private UUID CURRENT_SPEED_UUID =		UUID.fromString("F000FFFA-0452-4000-B000-00000000000");
	private UUID MODE_UUID =				UUID.fromString("F000FFFB-0452-4000-B000-00000000000");
	private UUID ANTI_THEFT_UUID =			UUID.fromString("F000FFFC-0452-4000-B000-00000000000");
    private UUID TOTAL_DISTANCE_UUID =		UUID.fromString("F000FFFD-0452-4000-B000-00000000000");
    private UUID DISTANCE_UUID =			UUID.fromString("F000FFFE-0452-4000-B000-00000000000");
    private UUID MAX_SPEED_UUID =			UUID.fromString("F000FFFF-0452-4000-B000-00000000000");
    /* Characteristic */
	private BluetoothGattCharacteristic ALWAYS_ON_CHAR;
	/**
	 * Each characteristic field below is set in characteristics_speichern from the UUID of the
	 * same name. It stays null until the module's service has been found, and also when that
	 * service has no such characteristic.
	 */
	private BluetoothGattCharacteristic TEMPORARY_ON_CHAR;
	private BluetoothGattCharacteristic DIAMETER_CHAR;
	private BluetoothGattCharacteristic MOTOR_CHAR;
	private BluetoothGattCharacteristic DIVIDER_CHAR;
	private BluetoothGattCharacteristic SPEED_TO_DIVIDE_CHAR;
	private BluetoothGattCharacteristic AVERAGE_SPEED_CHAR;
	private BluetoothGattCharacteristic MODULE_NAME_CHAR;
	private BluetoothGattCharacteristic VISIBILITY_CHAR;
	private BluetoothGattCharacteristic CURRENT_SPEED_CHAR;
	private BluetoothGattCharacteristic MODE_CHAR;
	private BluetoothGattCharacteristic ANTI_THEFT_CHAR;
	private BluetoothGattCharacteristic TOTAL_DISTANCE_CHAR;
	private BluetoothGattCharacteristic DISTANCE_CHAR;
    private BluetoothGattCharacteristic MAX_SPEED_CHAR;
    /* Service variable */
    private BleService bleService;

    private String deviceName;
    private String deviceAddress;

	Timer mytimers;
	final Handler myHandlerrr = new Handler();
    /**
     * Becomes true after the first module name is sent. From then on, each module name read back
     * enables the Send button again.
     */
    private boolean setModuleName = false;
    /**
     * Restarted on every current-speed value. A cancelled Timer cannot schedule again, so a new
     * one is made each time.
     */
    Timer Geschw_Timer = new Timer();
    /**
     * Created with the activity, so it posts to the thread that built the activity. myRunnable can
     * touch views from there even though the Timer fires on its own thread.
     */
    final Handler myHandler = new Handler();
    /**
     * True only while the start-up read chain runs. Every onDataAvailable branch checks it, and
     * the branch that handles a characteristic's answer issues the read of the next
     * characteristic.
     */
    boolean READ_ALL_CHAR_AT_START = false;
    /**
     * Runs 3 s after the last current-speed value, when no new value has come in. It shows the
     * speed as "0" and unlocks the controls that a speed above 15 had disabled.
     */
    final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            {
                TextView Geschww = (TextView) findViewById(R.id.textViewGeschwindigkeit);
                Geschww.setText("0");
                Enable_All_Controls();
            }
        }
    };
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pumaped2);

    	// The connection status text stays visible until a speed-to-divide value arrives or the
    	// read chain finishes. Either event hides it.
    	findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
    	ActionBar actionBar = getActionBar();
		actionBar.setTitle(getDeviceName());
		actionBar.setSubtitle(getDeviceAddress());
        actionBar.setDisplayHomeAsUpEnabled(true);
			
    	// Keeps the settings disabled until the read chain has filled them with the device's
    	// values.
    	Disable_All_Controls();
    	/* Don't allow screen to sleep */
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers the listeners before any characteristic is known. Their handlers use the
        // characteristic fields, which are only filled after service discovery.
        addListenerOnButton();
    }
	
	/**
	 * Called from the Timer thread. Posting to myHandler moves the view changes in myRunnable onto
	 * the handler's thread.
	 */
	private void UpdateGUI()
	{
	    myHandler.post(myRunnable);
	}
    
    @Override
    public void onServiceDiscovered() {
		/* Store the supported characteristics and start reading them. */
		displayGattServices(getBleService().getSupportedGattServices());
    }

	/**
	 * Dispatches on the uuid string, compared with equals against UUID.toString(), which gives
	 * lowercase hex. The caller must pass the same form. Most branches read rawValue[0], so the
	 * value needs at least one byte; the two distance branches need four. The branches are
	 * independent ifs, but the UUIDs differ, so at most one of them runs.
	 */
	@Override
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] rawValue) {

		// Sets a static field in Constants on every value received, marking the connected module
		// as this type for other code that reads it.
		Constants.dModulTyp = Constants.MODUL_PUMAPED2;
        /* Get view to display connection status */
        View view = findViewById(R.id.txtConnectionStatus);
        Button AntiTeft = (Button) findViewById(R.id.buttonAntiTheft);
        
        // Only 0 and 1 change the button. Any other first byte leaves its label and colour as they
        // were.
        if(uuid.equals(ALWAYS_ON_UUID.toString())) {
        	/* Update always ON button */
            Button AlwONButton = (Button) findViewById(R.id.buttonAlwaysON);
        	// The label set here is also the state the click handler reads, so the strings must
        	// match those tested in addListenerOnButton.
        	if (rawValue[0] == 0) {
                AlwONButton.setText("Always OFF");
                AlwONButton.setTextColor(Color.RED);
        	}
        	if(rawValue[0] == 1) {
                AlwONButton.setText("Always ON");
                AlwONButton.setTextColor(Color.GREEN);
        	}
			/* Check first run */
            if(READ_ALL_CHAR_AT_START == true) {
            	Read_All_Char_AtStart(ALWAYS_ON_CHAR);
            }
        }

        if(uuid.equals(TEMPORARY_ON_UUID.toString())) {
            /* Update temporary ON button */
            Button TEONButton = (Button) findViewById(R.id.buttonTemporaryON);
        	if (rawValue[0] == 0) {
                TEONButton.setText("Temporary OFF");
                TEONButton.setTextColor(Color.RED);
        	}
        	if(rawValue[0] == 1) {
                TEONButton.setText("Temporary ON");
                TEONButton.setTextColor(Color.GREEN);
        	}
            /* Check first run */
        	if(READ_ALL_CHAR_AT_START == true) {
        		Read_All_Char_AtStart(TEMPORARY_ON_CHAR);
        	}
        }

        // Maps the first byte to a wheel size: 0 to 24, 1 to 26, 2 to 27, 3 to 28, 4 to 29. Any
        // other value leaves the current selection unchanged.
        if(uuid.equals(DIAMETER_UUID.toString())) {
            /* Radio Button's Diameter*/
            RadioButton rd24 = (RadioButton) findViewById(R.id.radioButtonDiameter24);
            RadioButton rd26 = (RadioButton) findViewById(R.id.radioButtonDiameter26);
            RadioButton rd27 = (RadioButton) findViewById(R.id.radioButtonDiameter27);
            RadioButton rd28 = (RadioButton) findViewById(R.id.radioButtonDiameter28);
            RadioButton rd29 = (RadioButton) findViewById(R.id.radioButtonDiameter29);
            /* Check witch is active and update UI */
            if(rawValue[0] == 0) {
            	// Checking a different button here also fires the diameter group listener. That
            	// listener writes the same value back to the device and reads it again.
            	rd24.setChecked(true);
            }
            if(rawValue[0] == 1) {
            	rd26.setChecked(true);
            }
            if(rawValue[0] == 2) {
            	rd27.setChecked(true);
            }
            if(rawValue[0] == 3) {
            	rd28.setChecked(true);
            }
            if(rawValue[0] == 4) {
            	rd29.setChecked(true);
            }
            if (READ_ALL_CHAR_AT_START == true) {
            	Read_All_Char_AtStart(DIAMETER_CHAR);
            }
        }

        // The motor value is not shown; this branch only advances the start chain.
        if(uuid.equals(MOTOR_UUID.toString())) {
        	if (READ_ALL_CHAR_AT_START == true) {
            	Read_All_Char_AtStart(MOTOR_CHAR);
            }
		}

        if(uuid.equals(DIVIDER_UUID.toString())) {
        	SeekBar DiviDer = (SeekBar) findViewById(R.id.skDivider);
        	TextView dv = (TextView) findViewById(R.id.txtDividerLabel);
        	// The seekbar's zero is raw value 12. For example, raw 15 sets progress 3. The label
        	// divides by 10 and shows 25 times that, rounded down: 15 gives "Divider: 1.5|Max:
        	// 37km/h", since 25 × 1.5 = 37.5.
        	DiviDer.setProgress((int) rawValue[0] - 12);
        	float Onepointfive = (float) rawValue[0] / 10;
        	NumberFormat maxFormat = new DecimalFormat("0");
        	maxFormat.setRoundingMode(RoundingMode.DOWN);
        	String maxSpeedText = "|Max: " + maxFormat.format(25.0f * Onepointfive) + "km/h";
        	dv.setText("Divider: " + Float.toString(Onepointfive) + maxSpeedText);
        	if (READ_ALL_CHAR_AT_START == true) {
            	// Keeps the seekbar off while the chain runs. Enable_All_Controls at the chain's
            	// end turns it back on.
            	DiviDer.setEnabled(false);
            	Read_All_Char_AtStart(DIVIDER_CHAR);
            }
        }

        if(uuid.equals(SPEED_TO_DIVIDE_UUID.toString())) {
        	SeekBar speedTodivide = (SeekBar) findViewById(R.id.seekBarSpeedToDivide);
        	// The seekbar's zero is raw value 15. For example, raw 25 sets progress 10 and shows
        	// "Speed to divide: 25 km/h".
        	speedTodivide.setProgress((int) rawValue[0] - 15);
        	TextView Geschwindigkeit = (TextView) findViewById(R.id.textViewDivideSpeedValue);
        	Geschwindigkeit.setText("Speed to divide: " + Integer.toString((int) rawValue[0]) + " km/h");
        	// Hides the connection status as soon as this value arrives, even if the read chain
        	// has not finished.
        	view.setVisibility(View.GONE);
        	if (READ_ALL_CHAR_AT_START == true) {
            	speedTodivide.setEnabled(false);
            	Read_All_Char_AtStart(SPEED_TO_DIVIDE_CHAR);
            }
        }

        if(uuid.equals(MODULE_NAME_UUID.toString())) {
			TextView modulName = (TextView) findViewById(R.id.txtModuleName);
			// Each byte becomes one char directly, with no charset decoding. The shown text
			// therefore has as many chars as the value has bytes, including any trailing zero
			// bytes.
			char[] buffer = new char[rawValue.length];
			for (int i = 0; i < buffer.length; i++) {
				buffer[i] = (char) rawValue[i];
			}
			modulName.setText(buffer, 0, buffer.length);
			// Re-enables the name view that Disable_All_Controls turned off, so the user can tap
			// it for editing.
			modulName.setEnabled(true);

			Button mSend = (Button) findViewById(R.id.buttonSend);
			if (setModuleName) {
				mSend.setEnabled(true);
			}
			if (READ_ALL_CHAR_AT_START == true) {
				Read_All_Char_AtStart(MODULE_NAME_CHAR);
			}
		}

        if(uuid.equals(VISIBILITY_UUID.toString())) {
        	SeekBar visibility = (SeekBar) findViewById(R.id.skVisibility);
        	TextView mVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
        	String Timeforvisibility = "Visibility: " + Integer.toString((int) rawValue[0]*2) + " sec";
        	// Progress is raw minus 15, and the label shows double the raw value in seconds. For
        	// example, raw 30 gives progress 15 and "Visibility: 60 sec". Any raw value above 120
        	// is shown as infinite.
        	visibility.setProgress((int) rawValue[0] - 15);
        	mVisibility.setText((int) rawValue[0] <= 120 ? "Visibility: " + Integer.toString((int) rawValue[0]*2) + " sec" : "Visibility: infinite");
        	if (READ_ALL_CHAR_AT_START == true) {
				visibility.setEnabled(false);
				Read_All_Char_AtStart(VISIBILITY_CHAR);
        	}
        }
        
        // Current speed arrives by notification once the chain has enabled it, and it is not part
        // of the read chain.
        if(uuid.equals(CURRENT_SPEED_UUID.toString())) {
        	TextView Geschwindigkeit = (TextView) findViewById(R.id.textViewGeschwindigkeit);
            Geschwindigkeit.setGravity(0x11);
            
            // Locks the settings while the module reports more than 15 and unlocks them at 15 or
            // below. For example, 20 disables and 10 enables. myRunnable also unlocks them once
            // values stop for 3 s.
            if (rawValue[0] > 15) {
            	Disable_All_Controls();
            }
            else {
            	Enable_All_Controls();
            }
            
           	Geschwindigkeit.setText(Byte.toString(rawValue[0]));
           	
           	// Drops the pending reset so that only the newest value's 3 s countdown can fire.
           	try {
				Geschw_Timer.cancel();
				} catch(Exception e) {
				}
           
           	try {
				Geschw_Timer = new Timer();
				Geschw_Timer.schedule(new TimerTask() {
				@Override
				public void run() {
					UpdateGUI();
				}
				}, 3000);
            	} catch(Exception e) {
            	}
        }
        
        if(uuid.equals(MODE_UUID.toString())) {
        	if (READ_ALL_CHAR_AT_START == true) {
            	Read_All_Char_AtStart(MODE_CHAR);
        	}
        }
        
        if(uuid.equals(ANTI_THEFT_UUID.toString())) {
            
            // With the value 0, the anti-theft button is labelled OFF and disabled. With 1, it is
            // labelled ON and enabled. The click handler picks what to write from this label.
            if (rawValue[0] == 0) {
            	AntiTeft.setTextColor(Color.RED);
                AntiTeft.setText("Anti-Theft is OFF");
                AntiTeft.setEnabled(false);
        	}
        	if(rawValue[0] ==  1) {
        		AntiTeft.setText("Anti-Theft is ON");
                AntiTeft.setTextColor(Color.GREEN);
                AntiTeft.setEnabled(true);
        	}
        	if (READ_ALL_CHAR_AT_START == true) {
        		Read_All_Char_AtStart(ANTI_THEFT_CHAR);
			} 
        }
        
        if(uuid.equals(TOTAL_DISTANCE_UUID.toString())) {
        	TextView TotDIstance = (TextView) findViewById(R.id.textViewTotalDistanceValue);
        	/* Correction for Byte to Unsigned Byte coversion ;-) */
    		int b1 = rawValue[0];
    		if(b1 < 0) {
    			b1 = b1+256;
    		};
    		int b2 = rawValue[1];
    		if(b2 < 0) {
    			b2 = b2+256;
    		};
    		int b3 = rawValue[2];
    		if(b3 < 0) {
    			b3 = b3+256;
    		};
    		int b4 = rawValue[3];
    		if(b4 < 0) {
    			b4 = b4+256;
    		};
        	
        	int first =  b1;
            int second =  b2*256;
            int three =  b3*256*256;
            // Uses long because the top byte alone can reach 255 × 16777216 = 4278190080, more
            // than an int holds.
            long fourth =  b4*256L*256*256;

            // Java bytes are signed, so each byte was shifted up by 256 above (-1 becomes 255);
            // the four bytes are then read least significant first. In units of 10 m: bytes 16,
            // 39, 0, 0 give 16 + 39*256 = 10000, and 10000 / 100 / 1000 = 0.1, shown as "0.10".
            float totDist = (first + second + three + fourth)/100.00f/1000.0f;
            
            // Rounding DOWN truncates the value. For example, 1.2399 shows as "1.23", not "1.24".
            DecimalFormat df2 = new DecimalFormat( "0.00" );
            df2.setRoundingMode(RoundingMode.DOWN);
            TotDIstance.setText(df2.format(totDist));
        	
        	if (READ_ALL_CHAR_AT_START == true) {
        		Read_All_Char_AtStart(TOTAL_DISTANCE_CHAR);
			} 
        }
        
        // Uses the same four-byte layout and scale as the total distance. For example, signed
        // bytes -1, -1, 0, 0 become 255, 255, 0, 0, so the sum is 65535. That is 0.65535 after
        // dividing, and it shows as "0.65".
        if(uuid.equals(DISTANCE_UUID.toString())) {
        	TextView Distance = (TextView) findViewById(R.id.textViewDistanceValue);
        	
        	/* Correction for Byte to Unsigned Byte coversion ;-) */
        	int b1 = rawValue[0];
    		if(b1 < 0) {
    			b1 = b1+256;
    		};
    		int b2 = rawValue[1];
    		if(b2 < 0) {
    			b2 = b2+256;
    		};
    		int b3 = rawValue[2];
    		if(b3 < 0) {
    			b3 = b3+256;
    		};
    		int b4 = rawValue[3];
    		if(b4 < 0) {
    			b4 = b4+256;
    		};
    		
        	int first =  b1;
            int second =  b2*256;
            int three =  b3*256*256;
            long fourth =  b4*256L*256*256;

            float Dist = (first + second + three + fourth )/100.00f/1000.0f;
                
            DecimalFormat df2 = new DecimalFormat( "0.00" );
            df2.setRoundingMode(RoundingMode.DOWN);
            Distance.setText(df2.format(Dist));
        	
        	if (READ_ALL_CHAR_AT_START == true) {
        		Read_All_Char_AtStart(DISTANCE_CHAR);
			} 
        }

		if(uuid.equals(MAX_SPEED_UUID.toString())) {
			TextView MaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
			// Shows the first byte as Byte.toString gives it. The start chain reads this
			// characteristic right after the temporary-on value.
			MaxSpeed.setText(Byte.toString(rawValue[0]));
			if (READ_ALL_CHAR_AT_START == true)
				Read_All_Char_AtStart(MAX_SPEED_CHAR);
		}

        if(uuid.equals(AVERAGE_SPEED_UUID.toString())) {
        	TextView AvgSpeed = (TextView) findViewById(R.id.textViewAverageSpeedValue);
        	// Shows the first byte as Byte.toString gives it. In the start chain, this answer
        	// leads to the distance read.
        	AvgSpeed.setText(Byte.toString(rawValue[0]));
        	if (READ_ALL_CHAR_AT_START == true)
        		Read_All_Char_AtStart(AVERAGE_SPEED_CHAR);
        }
	}

	/* SeekBar Listener */
	public void addListenerOnButton() {

    	// Called once from onCreate. Each write handler below follows the same pattern: it sets a
    	// value on the stored characteristic, writes it, blocks the calling thread for 500 ms,
    	// then reads the characteristic back. The view is then redrawn by onDataAvailable from the
    	// device's answer, not from the control.
    	SeekBar seekBarDevideSpeed = (SeekBar) findViewById(R.id.seekBarSpeedToDivide);
    	SeekBar seekBarDivider = (SeekBar) findViewById(R.id.skDivider);
    	SeekBar seekBarVisibility = (SeekBar) findViewById(R.id.skVisibility);
    	RadioButton rdMC = (RadioButton) findViewById(R.id.radioButtonMotorClassic);
    	RadioButton rdPK = (RadioButton) findViewById(R.id.radioButtonMotorActive);
    	RadioButton rdYM = (RadioButton) findViewById(R.id.radioButtonMotorYamaha);
        RadioButton rd24Zoll = (RadioButton) findViewById(R.id.radioButtonDiameter24);
        RadioButton rd26Zoll = (RadioButton) findViewById(R.id.radioButtonDiameter26);
        RadioButton rd27Zoll = (RadioButton) findViewById(R.id.radioButtonDiameter27);
        RadioButton rd28Zoll = (RadioButton) findViewById(R.id.radioButtonDiameter28);
        RadioButton rd29Zoll = (RadioButton) findViewById(R.id.radioButtonDiameter29);
        RadioButton rdSpTD = (RadioButton) findViewById(R.id.radioButtonDivide);
        RadioButton rdFreeze = (RadioButton) findViewById(R.id.radioButtonFreeze);
        RadioGroup radioMotor = (RadioGroup) findViewById(R.id.radioGroupMotor);
        RadioGroup radioDiameter = (RadioGroup) findViewById(R.id.radioGroupDiameter);
        RadioGroup radioMode = (RadioGroup) findViewById(R.id.radioGroupMode);
        final Button mSend = (Button) findViewById(R.id.buttonSend);
        final TextView modulnametext = (TextView) findViewById(R.id.txtModuleName);
        Button InfoMot = (Button) findViewById(R.id.btnScreenLock);
        final Button btnAlwON = (Button) findViewById(R.id.buttonAlwaysON);
		final Button btnTempON = (Button) findViewById(R.id.buttonTemporaryON);
		Button btnAntiTheft =(Button) findViewById(R.id.buttonAntiTheft);
		final TextView TotalDistance = (TextView) findViewById(R.id.textViewTotalDistanceValue);
		final TextView SingleDistance = (TextView) findViewById(R.id.textViewDistanceValue);
		final TextView MaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		final TextView AverageSpeed = (TextView) findViewById(R.id.textViewAverageSpeedValue);

        // A long press on a statistic writes 0 to its characteristic and reads it back. Returning
        // true consumes the long press.
        AverageSpeed.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				AVERAGE_SPEED_CHAR.setValue(new byte[]{0});
				getBleService().getBleManager().writeCharacteristic(AVERAGE_SPEED_CHAR);

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(AVERAGE_SPEED_CHAR);
				return true;
			}
		});
		MaxSpeed.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				MAX_SPEED_CHAR.setValue(new byte[]{0});
				getBleService().getBleManager().writeCharacteristic(MAX_SPEED_CHAR);

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(MAX_SPEED_CHAR);
				return true;
			}
		});
		SingleDistance.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				DISTANCE_CHAR.setValue(new byte[]{0});
				getBleService().getBleManager().writeCharacteristic(DISTANCE_CHAR);

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(DISTANCE_CHAR);
				return true;
			}
		});
		TotalDistance.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				TOTAL_DISTANCE_CHAR.setValue(new byte[]{0});
				getBleService().getBleManager().writeCharacteristic(TOTAL_DISTANCE_CHAR);

				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(TOTAL_DISTANCE_CHAR);
				return true;
			}
		});
		btnTempON.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label, set in onDataAvailable, decides the write. "Temporary OFF" writes 1,
				// and any other label writes 0.
				if (btnTempON.getText().equals("Temporary OFF")) {
					TEMPORARY_ON_CHAR.setValue(new byte[]{1});
					getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(TEMPORARY_ON_CHAR);

				} else {
					TEMPORARY_ON_CHAR.setValue(new byte[]{0});
					getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(TEMPORARY_ON_CHAR);
				}
			}
		});
		btnAlwON.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning always-on on writes 1 to ALWAYS_ON, then also writes 1 to TEMPORARY_ON,
				// reading each back in turn. Turning it off writes 0 to ALWAYS_ON only and leaves
				// temporary-on untouched.
				if (btnAlwON.getText().equals("Always OFF")) {
					ALWAYS_ON_CHAR.setValue(new byte[]{1});
					getBleService().getBleManager().writeCharacteristic(ALWAYS_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(ALWAYS_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					TEMPORARY_ON_CHAR.setValue(new byte[]{1});
					getBleService().getBleManager().writeCharacteristic(TEMPORARY_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(TEMPORARY_ON_CHAR);
				} else {
					ALWAYS_ON_CHAR.setValue(new byte[]{0});
					getBleService().getBleManager().writeCharacteristic(ALWAYS_ON_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(ALWAYS_ON_CHAR);

				}
			}
		});
		/* Make ModulName editable if user clicks on it*/
        modulnametext.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// Makes the name text focusable on tap so it can be edited. The Send handler makes
				// it unfocusable again after writing.
				modulnametext.setFocusableInTouchMode(true);
				modulnametext.setFocusable(true);
            }
		});
		/* Radio Button Diameter Change Listener */
		radioDiameter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Uses the same 24/26/27/28/29 to 0–4 mapping that onDataAvailable reads. Only one
				// button in the group can be checked, so one value is written per change.
				if(rd24Zoll.isChecked()) {
					DIAMETER_CHAR.setValue(new byte[]{0});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(DIAMETER_CHAR);
				}
				if(rd26Zoll.isChecked()) {
					DIAMETER_CHAR.setValue(new byte[]{1});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(DIAMETER_CHAR);
				}
				if(rd27Zoll.isChecked()) {
					DIAMETER_CHAR.setValue(new byte[]{2});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(DIAMETER_CHAR);
				}
				if(rd28Zoll.isChecked()) {
					DIAMETER_CHAR.setValue(new byte[]{3});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(DIAMETER_CHAR);
				}
				if(rd29Zoll.isChecked()) {
					DIAMETER_CHAR.setValue(new byte[]{4});
					getBleService().getBleManager().writeCharacteristic(DIAMETER_CHAR);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					characteristics_lesen(DIAMETER_CHAR);
				}
			}
		});
 
		/* if Seekbar changed */
		seekBarDevideSpeed.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {		
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TextView SeekbarAnzeige = (TextView) findViewById(R.id.textDivideSpeedValue);
				// Progress maps to km/h by adding 15. For example, progress 10 sends 25. Progress
				// 0 is sent as 1, not 15.
				int progressChanged = seekBar.getProgress() + 15;
				if (seekBarDevideSpeed.getProgress() > 0) {
					SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{(byte) progressChanged});
				}
				else {
					SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{1});
				}
				getBleService().getBleManager().writeCharacteristic(SPEED_TO_DIVIDE_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(SPEED_TO_DIVIDE_CHAR);
			}	
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}	
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Updates the label live while dragging. The device is written only when the touch
				// ends.
				TextView DivideAnzeige = (TextView) findViewById(R.id.textViewDivideSpeedValue);
				int speedToDivide = seekBarDevideSpeed.getProgress();
				speedToDivide = speedToDivide+15;
				String DivideSpeedPlusStoppe = "Speed to divide: " + Integer.toString(speedToDivide) + " km/h";
				DivideAnzeige.setText(DivideSpeedPlusStoppe);
			}
		});
		seekBarDivider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Progress maps to the stored value by adding 12. For example, progress 3 sends
				// 15, which the label shows as divider 1.5.
				int progressChanged = seekBar.getProgress() + 12;
				DIVIDER_CHAR.setValue(new byte[]{(byte) progressChanged});
				getBleService().getBleManager().writeCharacteristic(DIVIDER_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(DIVIDER_CHAR);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				TextView DividerAnzeige = (TextView) findViewById(R.id.txtDividerLabel);
				// Uses the same formula as the DIVIDER branch of onDataAvailable. For example,
				// progress 8 gives 20, shown as "Divider: 2.0|Max: 50km/h".
				int pro = seekBarDivider.getProgress()+12;
				float Onepointfive = (float) pro / 10;
				NumberFormat maxFormat = new DecimalFormat("0");
				maxFormat.setRoundingMode(RoundingMode.DOWN);
				String maxSpeedText = "|Max: " + maxFormat.format(25.0f * Onepointfive) + "km/h";
				DividerAnzeige.setText("Divider: " + Float.toString(Onepointfive) + maxSpeedText);
			}
		});
		/* Onclick Event Module name */
		mSend.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The name is sent as exactly 16 bytes, and a new array already holds zeros after
				// the text. A text longer than 16 characters is cut to 16. Each
				// char keeps only its low 8 bits.
				byte[] name = new byte[16];
				if (modulnametext.getText().length() > 0) {
				for (int i = 0; i < modulnametext.getText().length() && i < 16; i++) {								
					char a = modulnametext.getText().charAt(i);		
					name[i] = (byte) a;
					}
				}
				for (int a = modulnametext.getText().length(); a <= 15; a++) {				
					name[a] = 0;
				}
				// The value is always 16 bytes, whatever the text length.
				MODULE_NAME_CHAR.setValue(name);
				getBleService().getBleManager().writeCharacteristic(MODULE_NAME_CHAR);
				// Send stays disabled until the name is read back. The MODULE_NAME branch of
				// onDataAvailable enables it again once setModuleName is true.
				mSend.setEnabled(false);
				setModuleName = true;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
                modulnametext.setFocusableInTouchMode(false);
                modulnametext.setFocusable(false);
				characteristics_lesen(MODULE_NAME_CHAR);
			}
		});

		seekBarVisibility.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				TextView Vis = (TextView) findViewById(R.id.txtVisibilityLabel);
				// Progress 0 maps to 15. Values up to 120 are sent as they are, and anything above
				// is sent as 127, which onDataAvailable shows as infinite. For example, progress
				// 110 gives 125, so 127 is sent.
				int Visibilityvalue = seekBarVisibility.getProgress() + 15;
				if (Visibilityvalue <= 120) {
					VISIBILITY_CHAR.setValue(new byte[]{(byte) Visibilityvalue});
				}
				else {
					VISIBILITY_CHAR.setValue(new byte[]{127});	
				}
				getBleService().getBleManager().writeCharacteristic(VISIBILITY_CHAR);
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(VISIBILITY_CHAR);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {	
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				TextView Vis = (TextView) findViewById(R.id.txtVisibilityLabel);
				int Visibilityvalue = seekBarVisibility.getProgress() + 15;			
				String show = "Visibility: " + Integer.toString(Visibilityvalue) + " sec";
				// Shows double the stored value in seconds. For example, progress 15 gives 30,
				// shown as "Visibility: 60 sec".
				Vis.setText((Visibilityvalue <= 120 ? "Visibility: " + Integer.toString(Visibilityvalue*2) + " sec" : "Visibility: infinite"));
			}
		});
		btnAntiTheft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops here if the module did not provide the anti-theft characteristic, or if
				// service discovery has not filled it yet.
				if (ANTI_THEFT_CHAR == null) return;
				if (btnAntiTheft.getText().equals("Anti-Theft is OFF")) {
					// Switching anti-theft on keeps the screen awake, and switching it off clears
					// that flag, including the one set in onCreate. A label matching neither text
					// writes nothing but still reads back.
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					ANTI_THEFT_CHAR.setValue(new byte[]{1});
					getBleService().getBleManager().writeCharacteristic(ANTI_THEFT_CHAR);
				} else if (btnAntiTheft.getText().equals("Anti-Theft is ON")) {
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					ANTI_THEFT_CHAR.setValue(new byte[]{0});
					getBleService().getBleManager().writeCharacteristic(ANTI_THEFT_CHAR);
				}
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				characteristics_lesen(ANTI_THEFT_CHAR);
			}
		});
	}

	/* Reads the characteristics one after another, each read triggered by the previous answer */
	private void Read_All_Char_AtStart(BluetoothGattCharacteristic c) {
		View view = findViewById(R.id.txtConnectionStatus);
		
		// The chain runs always-on, temporary-on, max speed, average speed, distance, total
		// distance, mode, speed to divide, divider, diameter, module name, motor, visibility, then
		// anti-theft. The next read is issued only from onDataAvailable, so the chain advances one
		// answer at a time. While the flag is set, any value for a chain characteristic, including
		// a notification, continues from that point.
		if(c == ALWAYS_ON_CHAR) {
			characteristics_lesen(TEMPORARY_ON_CHAR);
			// After the first answer, turns on notifications for the live values. Speed, distances
			// and averages then update without further reads.
			getBleService().getBleManager().setCharacteristicNotification(CURRENT_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(AVERAGE_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(TOTAL_DISTANCE_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(MAX_SPEED_CHAR, true);
			getBleService().getBleManager().setCharacteristicNotification(DISTANCE_CHAR, true);
		} else if(c == TEMPORARY_ON_CHAR) {
			characteristics_lesen(MAX_SPEED_CHAR);
		} else if (c == MAX_SPEED_CHAR) {
			characteristics_lesen(AVERAGE_SPEED_CHAR);
		} else if(c == AVERAGE_SPEED_CHAR) {
			characteristics_lesen(DISTANCE_CHAR);
		} else if(c == DISTANCE_CHAR) {
			characteristics_lesen(TOTAL_DISTANCE_CHAR);
		} else if(c == TOTAL_DISTANCE_CHAR) {
			characteristics_lesen(MODE_CHAR);
		} else if(c == MODE_CHAR) {
			characteristics_lesen(SPEED_TO_DIVIDE_CHAR);
		} else if(c == SPEED_TO_DIVIDE_CHAR) {
			characteristics_lesen(DIVIDER_CHAR);
		} else if(c == DIVIDER_CHAR) {
			characteristics_lesen(DIAMETER_CHAR);
		} else if(c == DIAMETER_CHAR) {
			characteristics_lesen(MODULE_NAME_CHAR);
		} else if(c == MODULE_NAME_CHAR) {
			characteristics_lesen(MOTOR_CHAR);
		} else if(c == MOTOR_CHAR) {
			characteristics_lesen(VISIBILITY_CHAR);
		}  else if(c == VISIBILITY_CHAR) {
			characteristics_lesen(ANTI_THEFT_CHAR);
			// Clears the flag before the anti-theft answer arrives, so that answer ends the chain
			// instead of calling this method again.
			READ_ALL_CHAR_AT_START = false;
			Enable_All_Controls();
			view.setVisibility(View.GONE);
		}
	}
	
	/* Save Gatt Characteristics by searching its UUID */
	private void characteristics_speichern(List<BluetoothGattService> gattServices) {
        // A null list returns at once and leaves the fields as they were.
        if (gattServices == null) return;
        UUID uuid = null;
		/* Parses through available GATT Services */
		for (BluetoothGattService gattService : gattServices) {
			uuid = gattService.getUuid();
            // Only the service with PUMAPED_SERVICE_UUID is used. If several services match, the
            // last one's characteristics are kept.
            if(uuid.equals(PUMAPED_SERVICE_UUID)) {
            	ALWAYS_ON_CHAR = gattService.getCharacteristic(ALWAYS_ON_UUID);	
	        	TEMPORARY_ON_CHAR = gattService.getCharacteristic(TEMPORARY_ON_UUID);
	        	DIAMETER_CHAR = gattService.getCharacteristic(DIAMETER_UUID);
	            MOTOR_CHAR = gattService.getCharacteristic(MOTOR_UUID);
	            DIVIDER_CHAR = gattService.getCharacteristic(DIVIDER_UUID);
	            SPEED_TO_DIVIDE_CHAR = gattService.getCharacteristic(SPEED_TO_DIVIDE_UUID);
	            AVERAGE_SPEED_CHAR = gattService.getCharacteristic(AVERAGE_SPEED_UUID);
	            MODULE_NAME_CHAR = gattService.getCharacteristic(MODULE_NAME_UUID);
	            VISIBILITY_CHAR = gattService.getCharacteristic(VISIBILITY_UUID);
	            CURRENT_SPEED_CHAR = gattService.getCharacteristic(CURRENT_SPEED_UUID);
	            MODE_CHAR = gattService.getCharacteristic(MODE_UUID);
	            ANTI_THEFT_CHAR = gattService.getCharacteristic(ANTI_THEFT_UUID);
	            TOTAL_DISTANCE_CHAR = gattService.getCharacteristic(TOTAL_DISTANCE_UUID);  
	            DISTANCE_CHAR = gattService.getCharacteristic(DISTANCE_UUID);
                MAX_SPEED_CHAR = gattService.getCharacteristic(MAX_SPEED_UUID);
            }
        }
	}

    /**
     * The value is not returned here. The shown code handles read results in onDataAvailable.
     */
    private void characteristics_lesen(BluetoothGattCharacteristic chars) {
		getBleService().getBleManager().readCharacteristic(chars);
    }

	/* Store characteristics and start the initial read sequence */
	private void displayGattServices(List<BluetoothGattService> gattServices) {
        // With no service list, no characteristics are stored and the chain never starts, so the
        // controls stay disabled.
        if (gattServices == null) return;

        characteristics_speichern(gattServices);

        // Must be set before the first read so that the ALWAYS_ON answer continues the chain.
        READ_ALL_CHAR_AT_START = true;
        /* First read of the chain that reads all characteristics at start */
        characteristics_lesen(ALWAYS_ON_CHAR);
	
	}

	/**
	 * Turns off the settings views: the on buttons, Send, the module name, the three seekbars, the
	 * statistics texts and the diameter group with its five buttons. The anti-theft button and the
	 * motor and mode groups are not among them.
	 */
	private void Disable_All_Controls() {
	 
    	Button alwaysON = (Button) findViewById(R.id.buttonAlwaysON);
        Button temporaryON = (Button) findViewById(R.id.buttonTemporaryON);
        Button send = (Button) findViewById(R.id.buttonSend);
        RadioGroup radioDiameter = (RadioGroup) findViewById(R.id.radioGroupDiameter); 
        TextView MaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        TextView txtAveragespeed = (TextView) findViewById(R.id.textViewAverageSpeedValue);
        TextView Distancetxt = (TextView) findViewById(R.id.textViewDistanceValue);
        TextView TotalDistancetxt = (TextView) findViewById(R.id.textViewTotalDistanceValue);
        TextView modulname = (TextView) findViewById(R.id.txtModuleName);
        SeekBar speedTodivide = (SeekBar) findViewById(R.id.seekBarSpeedToDivide);
        SeekBar divider = (SeekBar) findViewById(R.id.skDivider);
        SeekBar visibility = (SeekBar) findViewById(R.id.skVisibility);
        RadioButton diameter24 = (RadioButton) findViewById(R.id.radioButtonDiameter24);
        RadioButton diameter26 = (RadioButton) findViewById(R.id.radioButtonDiameter26);
        RadioButton diameter27 = (RadioButton) findViewById(R.id.radioButtonDiameter27);
        RadioButton diameter28 = (RadioButton) findViewById(R.id.radioButtonDiameter28);
        RadioButton diameter29 = (RadioButton) findViewById(R.id.radioButtonDiameter29);
        
    	/* Here will be all controls disabled */
        alwaysON.setEnabled(false);
        temporaryON.setEnabled(false);
        send.setEnabled(false);
        radioDiameter.setEnabled(false);
        MaxSpeed.setEnabled(false);
        txtAveragespeed.setEnabled(false);
        Distancetxt.setEnabled(false);
        TotalDistancetxt.setEnabled(false);
        modulname.setEnabled(false);
        speedTodivide.setEnabled(false);
        divider.setEnabled(false);
        visibility.setEnabled(false);
        diameter24.setEnabled(false);
        diameter26.setEnabled(false);
        diameter27.setEnabled(false);
        diameter28.setEnabled(false);
        diameter29.setEnabled(false);
	}

    /**
     * Turns back on exactly the views that Disable_All_Controls turns off, including Send,
     * whatever setModuleName holds.
     */
    private void Enable_All_Controls() {

        Button alwaysON = (Button) findViewById(R.id.buttonAlwaysON);
        Button temporaryON = (Button) findViewById(R.id.buttonTemporaryON);
        Button send = (Button) findViewById(R.id.buttonSend);
        RadioGroup radioDiameter = (RadioGroup) findViewById(R.id.radioGroupDiameter);
        TextView MaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        TextView txtAveragespeed = (TextView) findViewById(R.id.textViewAverageSpeedValue);
        TextView Distancetxt = (TextView) findViewById(R.id.textViewDistanceValue);
        TextView TotalDistancetxt = (TextView) findViewById(R.id.textViewTotalDistanceValue);
        TextView modulname = (TextView) findViewById(R.id.txtModuleName);
        SeekBar speedTodivide = (SeekBar) findViewById(R.id.seekBarSpeedToDivide);
        SeekBar divider = (SeekBar) findViewById(R.id.skDivider);
        SeekBar visibility = (SeekBar) findViewById(R.id.skVisibility);
        RadioButton diameter24 = (RadioButton) findViewById(R.id.radioButtonDiameter24);
        RadioButton diameter26 = (RadioButton) findViewById(R.id.radioButtonDiameter26);
        RadioButton diameter27 = (RadioButton) findViewById(R.id.radioButtonDiameter27);
        RadioButton diameter28 = (RadioButton) findViewById(R.id.radioButtonDiameter28);
        RadioButton diameter29 = (RadioButton) findViewById(R.id.radioButtonDiameter29);

        /* Here will be all controls enabled */
        alwaysON.setEnabled(true);
        temporaryON.setEnabled(true);
        send.setEnabled(true);
        radioDiameter.setEnabled(true);
        MaxSpeed.setEnabled(true);
        txtAveragespeed.setEnabled(true);
        Distancetxt.setEnabled(true);
        TotalDistancetxt.setEnabled(true);
        modulname.setEnabled(true);
        speedTodivide.setEnabled(true);
        divider.setEnabled(true);
        visibility.setEnabled(true);
        diameter24.setEnabled(true);
        diameter26.setEnabled(true);
        diameter27.setEnabled(true);
        diameter28.setEnabled(true);
        diameter29.setEnabled(true);
    }

	/**
	 * Returns true without adding items, so the options menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		return true;
	}
}
