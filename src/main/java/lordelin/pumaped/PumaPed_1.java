/*
 * Shows and edits the settings of a connected Bluetooth LE module, each held in a one-byte
 * characteristic: two on/off flags, a speed value, a divider of 2 to 4 and a wheel-size code of 0
 * to 4. Button and slider handlers set a byte on a characteristic object shared through
 * BasicMethods, write it, sleep 500 ms, then request a read of the same characteristic. Read and
 * notification results arrive as broadcasts that are forwarded to onDataAvailable. That method
 * updates the matching widgets and requests a read of the next characteristic. The
 * connection-status receiver lives from onCreate to onDestroy and registers the data receiver once
 * GATT connects, while three further receivers are registered only between onResume and onPause.
 */
package lordelin.pumaped;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import lordelin.ble.BleService_Methods;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.ebt.main_screen_manager;

public class PumaPed_1 extends main_screen_manager  {

	// ------------------------------------------------------------------------------------
	// --- VARIABLEN DEKLARATION
	// ---------------------------------------------------
	// ------------------------------------------------------------------------------------
		private static final String 		TAG 						= "PumaPed_1";

		/**
		 * Set to this activity in onCreate and handed out by getContext, which the speed-label
		 * helper needs when called from inside the listener classes.
		 */
		private 	Context 				mContext; 			

		/**
		 * Labels beside the two sliders: the divider label shows the slider position plus 2, and
		 * the speed label text comes from a BasicMethods helper.
		 */
		private 	TextView 				txt_Divider_Label 			= null;
		private 	TextView 				txt_SpeedToDivide_Label		= null;

		/**
		 * The connection line is set by the status receiver and by every accepted data packet; the
		 * tuning line reflects the temporary characteristic's first byte.
		 */
		private 	TextView 				txtConnectionStatus			= null;
		private 	TextView 				txt_ModuleName_Status 		= null;
		private 	TextView 				txt_Tuning_Status			= null;

		/**
		 * Pairs of on/off buttons; onDataAvailable marks one button of a pair active and the other
		 * inactive when the first byte is 0 or 1.
		 */
		private 	Button 					btn_Temporary_On 			= null;
		private 	Button 					btn_Temporary_Off 			= null;
			
		private 	Button 					btn_Always_On 				= null;
		private 	Button 					btn_Always_Off 				= null;
			
		/**
		 * One button per wheel-size code 0x00 to 0x04 written to DIAMETER_CHAR; a received code
		 * activates one button and deactivates the other four.
		 */
		private 	Button 					btn_WheelSize_24 			= null;
		private 	Button 					btn_WheelSize_26 			= null;
		private 	Button 					btn_WheelSize_27 			= null;
		private 	Button 					btn_WheelSize_28 			= null;
		private 	Button 					btn_WheelSize_29 			= null;
		
		/**
		 * The divider slider uses positions 0 to 2 for bytes 0x00 to 0x02; the speed slider
		 * position is sent as the byte itself, with 0 raised to 1.
		 */
		private 	SeekBar 				sb_Divider 					= null;
		private 	SeekBar 				sb_SpeedToDivide 			= null;
		
		/**
		 * Active only between onResume and onPause; passes a notification's UUID and byte payload
		 * to onDataAvailable. An intent without extras is dropped before anything is read.
		 */
		private BroadcastReceiver mReceiverNotification = new BroadcastReceiver(){	
			@Override public void onReceive(Context context, Intent intent)
			{
				Bundle extras = intent.getExtras();
				if(extras == null)
					return;
 				String data_uuid = extras.getString("com.ebt.main_screen_manager.EXTRA_UUID");
 				// These fixed strings fill the address and name parameters; this class's
 				// onDataAvailable inspects only the UUID and value, though all four go on to the
 				// superclass.
 				String paket = "blab";
 				String name = "blab";
 				    
			    // Null when the extra is absent; onDataAvailable returns early on a null or empty
			    // array.
			    byte[] extra_data = extras.getByteArray(BleService_Methods.EXTRA_DATA);
			    
			    onDataAvailable(paket, data_uuid, name, extra_data);
			}
		};
			
		/**
		 * Hands service discovery to the inherited onServiceDiscovered, but only while the
		 * activity is resumed.
		 */
		private BroadcastReceiver mReceiverServicesDiscovered = new BroadcastReceiver(){
			@Override public void onReceive(Context context, Intent intent)
			{
				onServiceDiscovered();
			}
		};
			
		/**
		 * Same handling as mReceiverNotification, but registered for the read-result action, so
		 * answers to characteristics_read land in onDataAvailable.
		 */
		private BroadcastReceiver mReceiverCharRead = new BroadcastReceiver(){	
		@Override
         public void onReceive(Context context, Intent intent)
         {
			Bundle extras = intent.getExtras();
			if(extras == null)
				return;
			String data_uuid = extras.getString("com.ebt.main_screen_manager.EXTRA_UUID");
			String paket = "blab";
			String name = "blab";
				    
			byte[] extra_data = extras.getByteArray(BleService_Methods.EXTRA_DATA);
				    
			onDataAvailable(paket, data_uuid, name, extra_data);
         }};

		// ------------------------------------------------------------------------------------
		// --- ModuleDataReceiver
		// ---------------------------------------------------
		// ------------------------------------------------------------------------------------
		private final BroadcastReceiver mModuleDataReceiver = new BroadcastReceiver() {
			// Registered only after a GATT connection is reported and kept until onDestroy, so it
			// also receives broadcasts while the activity is paused. Notify and read actions reach
			// onDataAvailable here as well as through the receivers registered in onResume.
			@Override public void onReceive(Context context, Intent intent)
			{
				final String action = intent.getAction();
				
				if(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) 
				{
			    	// Restarts the shared packet counter on each discovery; write confirmations
			    	// pass the filter but trigger nothing.
			    	BasicMethods.received_all_pakets = 0;
				}
				else if("com.ebt.main_screen_manager.ACTION_DATA_WRITE".equals(action)) 
				{	
				}
				else if ("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY".equals(action)) 
				{
					final byte[] extra_data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
					final String data_uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
					// Empty strings take the address and name places, since only the UUID and data
					// matter to this class's handler.
					onDataAvailable("", data_uuid, "", extra_data);
				}
				else if("com.ebt.main_screen_manager.ACTION_DATA_READ".equals(action)) 
				{
					final byte[] extra_data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
					final String data_uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
					onDataAvailable("", data_uuid, "", extra_data);
				}
			}
		};		
		
		
		// ------------------------------------------------------------------------------------
		// --- ModuleConnectionStatusReceiver
		// ---------------------------------------------------
		// ------------------------------------------------------------------------------------
		private BroadcastReceiver mModuleConnectionStatusReceiver = new BroadcastReceiver() {
			// Maps GATT connection broadcasts onto the status text and colour. Adapter on/off
			// changes pass the filter but change nothing on screen.
			@Override public void onReceive(Context context, Intent intent){
				
				final String action = intent.getAction();
	     		
				if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) 
				{
				}
				else if (BleService_Methods.ACTION_GATT_CONNECTED.equals(action))
				{	
					// If registerReceiver throws, the data receiver is removed and registered
					// afresh; an exception from that retry is not caught here.
					try
					{
						registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
					} catch(Exception e)
					{
						unregisterReceiver(mModuleDataReceiver);
						registerReceiver(mModuleDataReceiver, mModuleDataReceiverIntentFilter());
					}
					
					// The orange reading text stays until a data packet arrives, when
					// onDataAvailable switches it to connected in green.
					txtConnectionStatus.setText(getResources().getText(R.string.reading_profile));
					txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_orange_light));
				}
				else if (BleService_Methods.ACTION_GATT_DISCONNECTED.equals(action))
				{
					// Disconnected, connecting and disconnecting all show red, each with its own
					// text.
					txtConnectionStatus.setText(getResources().getText(R.string.reconnecting));
					txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
				}
				else if(BleService_Methods.ACTION_GATT_CONNECTING.equals(action))
				{
					txtConnectionStatus.setText(getResources().getText(R.string.connecting));
					txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
				}
				else if(BleService_Methods.ACTION_GATT_DISCONNECTING.equals(action))
				{
					txtConnectionStatus.setText(getResources().getText(R.string.disconnecting));
					txtConnectionStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));	
				}
			}
		};
		
		// ------------------------------------------------------------------------------------
		// --- onCreate
		// ---------------------------------------------------
		// ------------------------------------------------------------------------------------
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// The layout must contain every id looked up below; findViewById returns null for a
			// missing id, and the later setText or listener calls would then throw.
			setContentView(R.layout.pumaped_1);

			//Context to Global Context
			mContext = this;
			
			//SETTING ACTIONBAR LABELS	
			getActionBar().setTitle(getDeviceName());	
			// Title and subtitle show the device name and address supplied by the base class.
			getActionBar().setSubtitle(getDeviceAddress());
			getActionBar().setDisplayHomeAsUpEnabled(true);	
			
			// --- LINK THE BUTTONS
			txt_Divider_Label		= (TextView) findViewById(R.id.txt_Divider_Label);
			txt_SpeedToDivide_Label	= (TextView) findViewById(R.id.txt_SpeedToDivide_Label);

			sb_Divider 				= (SeekBar) findViewById(R.id.sb_Divider);
			sb_SpeedToDivide 		= (SeekBar) findViewById(R.id.sb_SpeedToDivide);
			
			btn_Temporary_On 		= (Button) findViewById(R.id.btn_Temporary_On);
			btn_Temporary_Off 		= (Button) findViewById(R.id.btn_Temporary_Off);
				
			btn_Always_On 			= (Button) findViewById(R.id.btn_Always_On);
			btn_Always_Off			= (Button) findViewById(R.id.btn_Always_Off);
				
			btn_WheelSize_24 		= (Button) findViewById(R.id.btn_WheelSize_24);
			btn_WheelSize_26 		= (Button) findViewById(R.id.btn_WheelSize_26);
			btn_WheelSize_27 		= (Button) findViewById(R.id.btn_WheelSize_27);
			btn_WheelSize_28 		= (Button) findViewById(R.id.btn_WheelSize_28);
			btn_WheelSize_29 		= (Button) findViewById(R.id.btn_WheelSize_29);
		
			txtConnectionStatus 	= (TextView) findViewById(R.id.txtConnectionStatus);
			txt_ModuleName_Status 	= (TextView) findViewById(R.id.txt_ModuleName_Status);
			txt_Tuning_Status		= (TextView) findViewById(R.id.txt_Tuning_Status);
				
			// --- RECEIVERS
			mModuleConnectionStatusReceiverMaker();
			
			// Erkennende Klicks auf die Buttons
			addListenerOnButton();
		}
		
		/**
		 * Returns the context stored in onCreate; it is null before onCreate runs.
		 */
		public Context getContext()
		{
			return mContext;

		}
				
		/**
		 * Ends this activity when the base class signals a disconnect.
		 */
		@Override public void onDisconnected()
		{
			finish();
		}	

			
		// ------------------------------------------------------------------------------------
		// --- onResume
		// ---------------------------------------------------
		// ------------------------------------------------------------------------------------
		@Override public void onResume()
		{
			super.onResume();
			// Any exception ends this block silently, so receivers after the failing call stay
			// unregistered.
			try
			{
				registerReceiver(mReceiverNotification, new IntentFilter("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY"));
				registerReceiver(mReceiverServicesDiscovered, new IntentFilter(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED));
				registerReceiver(mReceiverCharRead, new IntentFilter("com.ebt.main_screen_manager.ACTION_DATA_READ"));
			}
			catch(Exception e){}
		}
			
		// ------------------------------------------------------------------------------------
		// --- onPause
		// ---------------------------------------------------
		// ------------------------------------------------------------------------------------
		@Override public void onPause()
		{
			super.onPause();
			// Mirrors onResume; exceptions, for example from unregistering a receiver that was
			// never registered, are ignored.
			try
			{
				unregisterReceiver(mReceiverNotification);
				unregisterReceiver(mReceiverServicesDiscovered);
				unregisterReceiver(mReceiverCharRead);
			}
			catch(Exception e){}
		}

		// ------------------------------------------------------------------------------------
		// --- OnDestroy
		// ---------------------------------------------------
		// ------------------------------------------------------------------------------------
		@Override	public void onDestroy()
		{	
			// Each unregister has its own try, so a failure on the first still lets the second
			// run; both run before super.onDestroy.
			try 
			{
				unregisterReceiver(mModuleDataReceiver);
			} catch(Exception e) {}
			try 
			{
				unregisterReceiver(mModuleConnectionStatusReceiver);
			} catch(Exception e) {}
			
			super.onDestroy();	
		}
		
		/**
		 * Maps the temporary characteristic's first byte to the tuning label: 0 shows the off text
		 * in red, 1 shows the on text in green, and any other value leaves the label as it was.
		 * The byte is widened to int, so a negative byte never matches either case.
		 */
		private void set_TuningActivationStatus(int stat)
		{
			if(stat == 0x00)
			{
				txt_Tuning_Status.setText(getResources().getString(R.string.tuning_aus));	
				txt_Tuning_Status.setTextColor(Color.RED);
			}
			else if( stat == 0x01)
			{
				txt_Tuning_Status.setText(getResources().getString(R.string.tuning_an));	
				txt_Tuning_Status.setTextColor(Color.GREEN);
			}
		}
		
		
		/**
		 * Central handler for all read and notification results. The superclass sees every call
		 * first; then packets with a null UUID or an empty value stop here. Each matched UUID
		 * refreshes its widgets from value[0] and then requests a read of the next characteristic:
		 * always leads to TEMPORARY_ON_CHAR, temporary to SPEED_TO_DIVIDE_CHAR, speed to
		 * DIVIDER_CHAR, divider to DIAMETER_CHAR, and wheel size to MOTOR_CHAR.
		 */
		@Override public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] value)
		{
			super.onDataAvailable(deviceAddress,uuid, characteristicUuid, value);
			
			// The else binds only to the module-type assignment below, so that assignment runs for
			// every packet that passes this check.
			if(value == null || value.length == 0 || uuid == null)
				return;
			else
				
		    BasicMethods.dModulTyp = BasicMethods.MODUL_PUMAPED1;
		    
		    
			// Ein Char was asynchron ausgelesen 
			if(uuid.equals(BasicMethods.ALWAYS_UUID.toString()))		// Auffinden des richtigen Chars und überprüfen
			{
				// Values other than 0 and 1 leave both buttons unchanged, but the next read is
				// still requested.
				if( value[0] == (byte) 0x00 )		// Tuning Status ist AUS, somit muss der BUTTON ALWAYS_OFF aktiv sein
				{
					BasicMethods.setButtonActivated(btn_Always_Off);
					BasicMethods.setButtonDeactivated(btn_Always_On);
				} 
				else if(value[0] == (byte) 0x01 )	// Tuning Status ist AN, somit muss der BUTTON ALWAYS_ON aktiv sein
				{
					BasicMethods.setButtonDeactivated(btn_Always_Off);
					BasicMethods.setButtonActivated(btn_Always_On);
				}
				characteristics_read(BasicMethods.TEMPORARY_ON_CHAR);
			}
			
			if(uuid.equals(BasicMethods.TEMPORARY_UUID.toString()))		// Auffinden des richtigen Chars und überprüfen
			{
				// The tuning label follows this characteristic, not the always one; its text is
				// then copied into the shared BasicMethods.dTuningStatus field.
				set_TuningActivationStatus(value[0]);
				
				if(value[0] == (byte) 0x00)		// Tuning Status ist AUS, somit muss der BUTTON TEMPORARY_OFF aktiv sein
				{
					BasicMethods.setButtonActivated(btn_Temporary_Off);
					BasicMethods.setButtonDeactivated(btn_Temporary_On);
				} 
				else if(value[0] == (byte) 0x01)	// Tuning Status ist AN, somit muss der BUTTON TEMPORARY_ON aktiv sein
				{
					BasicMethods.setButtonDeactivated(btn_Temporary_Off);
					BasicMethods.setButtonActivated(btn_Temporary_On);
				}
				
				BasicMethods.dTuningStatus = txt_Tuning_Status.getText().toString();
				characteristics_read(BasicMethods.SPEED_TO_DIVIDE_CHAR);
			}

			if(uuid.equals(BasicMethods.SPEED_TO_DIVIDE_UUID.toString()))		// Auffinden des richtigen Chars und überprüfen
			{
				// value[0] is a signed byte, so device values above 0x7F arrive as negative ints.
				// setProgress also fires the speed listener's onProgressChanged when the position
				// changes, which writes the same label.
				sb_SpeedToDivide.setProgress(value[0]);
				txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), (int) value[0]));
				characteristics_read(BasicMethods.DIVIDER_CHAR);
			}

			if(uuid.equals(BasicMethods.DIVIDER_UUID.toString()))		// Auffinden des richtigen Chars und überprüfen
			{
				// Only codes 0 to 2 move the slider, and the label adds 2: byte 0x01 sets position
				// 1 and shows "DIVIDER: 3". Other codes change nothing here, but the diameter read
				// is still requested.
				if(value[0] == (byte)0x00 )
				{
					sb_Divider.setProgress(0);
					String p_Buffer = ("DIVIDER: "+ Integer.toString((value[0] + 2)));
					txt_Divider_Label.setText(p_Buffer);
				}
				if(value[0] == (byte)0x01 )
				{
					sb_Divider.setProgress(1);
					String p_Buffer = ("DIVIDER: "+ Integer.toString((value[0] + 2)));
					txt_Divider_Label.setText(p_Buffer);
				}
				if(value[0] == (byte)0x02 )
				{
					sb_Divider.setProgress(2);
					String p_Buffer = ("DIVIDER: "+ Integer.toString((value[0] + 2)));
					txt_Divider_Label.setText(p_Buffer);
				}

				characteristics_read(BasicMethods.DIAMETER_CHAR);
			}
			
			// Codes 0x00 to 0x04 select the 24, 26, 27, 28 or 29 button in that order, the same
			// codes the wheel-size buttons write; other codes leave all five buttons unchanged.
			if(uuid.equals(BasicMethods.WHEEL_SIZE_UUID.toString()))		// Auffinden des richtigen Chars und überprüfen
			{
				if(value[0] == (byte)0x00 )
				{
					BasicMethods.setButtonActivated(btn_WheelSize_24);
					BasicMethods.setButtonDeactivated(btn_WheelSize_26);
					BasicMethods.setButtonDeactivated(btn_WheelSize_27);
					BasicMethods.setButtonDeactivated(btn_WheelSize_28);
					BasicMethods.setButtonDeactivated(btn_WheelSize_29);
				
				}
				
				if(value[0] == (byte)0x01 )
				{
					BasicMethods.setButtonActivated(btn_WheelSize_26);
					BasicMethods.setButtonDeactivated(btn_WheelSize_24);
					BasicMethods.setButtonDeactivated(btn_WheelSize_27);
					BasicMethods.setButtonDeactivated(btn_WheelSize_28);
					BasicMethods.setButtonDeactivated(btn_WheelSize_29);
				}
				
				if(value[0] == (byte)0x02 )
				{
					BasicMethods.setButtonActivated(btn_WheelSize_27);
					BasicMethods.setButtonDeactivated(btn_WheelSize_24);
					BasicMethods.setButtonDeactivated(btn_WheelSize_26);
					BasicMethods.setButtonDeactivated(btn_WheelSize_28);
					BasicMethods.setButtonDeactivated(btn_WheelSize_29);
				}
				
				if(value[0] == (byte)0x03 )
				{
					BasicMethods.setButtonActivated(btn_WheelSize_28);
					BasicMethods.setButtonDeactivated(btn_WheelSize_27);
					BasicMethods.setButtonDeactivated(btn_WheelSize_26);
					BasicMethods.setButtonDeactivated(btn_WheelSize_24);
					BasicMethods.setButtonDeactivated(btn_WheelSize_29);
				}
				
				if(value[0] == (byte)0x04 )
				{
					BasicMethods.setButtonActivated(btn_WheelSize_29);
					BasicMethods.setButtonDeactivated(btn_WheelSize_27);
					BasicMethods.setButtonDeactivated(btn_WheelSize_26);
					BasicMethods.setButtonDeactivated(btn_WheelSize_28);
					BasicMethods.setButtonDeactivated(btn_WheelSize_24);
				}
				
				characteristics_read(BasicMethods.MOTOR_CHAR);
			}
				
			// Runs for every accepted packet, including UUIDs that no branch above matches, so any
			// received data switches the status to connected and sets the shared status string.
			// The local lookup finds the same view as the field.
			final TextView txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
			txtConnectionStatus.setText(getResources().getText(R.string.connected));
			txtConnectionStatus.setTextColor(Color.GREEN);
			BasicMethods.dConnectionStatus = "Connected";
			
			return;
		}	
		
		/**
		 * Wires every button and slider. Each handler follows one pattern: set a byte on a shared
		 * characteristic object, write it, sleep 500 ms, then request a read so that the device's
		 * stored value comes back through onDataAvailable and repaints the widgets. The sleeps run
		 * on the UI thread, so the screen does not respond during each pause.
		 */
		public void addListenerOnButton() 
		{
			//Buttons vom Layout können jetzt über seine ID Angesprochen werden.
			// Z.b. btn_Always_On
			
			btn_Always_On.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v)
				{
					//ALWAYS_ON_CHAR der Wert wird auf 0x01 gesetzt 
					BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{ (byte) 0x01});
					writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.ALWAYS_ON_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					//Automatisch soll der temporäre Modus auf  AN gesetzt werden 
					BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{ (byte) 0x01});
					// Turning always on also writes 0x01 to the temporary characteristic and reads
					// it back, so one click sleeps three times, 1.5 s in total.
					writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.TEMPORARY_ON_CHAR);
				}
			});
		
			btn_Always_Off.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v)
				{
					//ALWAYS_ON_CHAR der Wert wird auf 0x00 gesetzt 
					BasicMethods.ALWAYS_ON_CHAR.setValue(new byte[]{ (byte) 0x00});
					// Turning always off leaves the temporary characteristic untouched, unlike
					// btn_Always_On.
					writeCharacteristic(BasicMethods.ALWAYS_ON_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.ALWAYS_ON_CHAR);	
				}
			});		
			
			btn_Temporary_On.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Writes 0x01; the reply to the read repaints the temporary buttons and the
					// tuning label.
					BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{ (byte) 0x01});
					writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.TEMPORARY_ON_CHAR);	
				}
			});

			btn_Temporary_Off.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Same sequence as btn_Temporary_On, with 0x00.
					BasicMethods.TEMPORARY_ON_CHAR.setValue(new byte[]{ (byte) 0x00});
					writeCharacteristic(BasicMethods.TEMPORARY_ON_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.TEMPORARY_ON_CHAR);	
				}
			});
			
			// The value is sent only when the finger lifts. onProgressChanged updates the label
			// for every position change, including changes made by setProgress in onDataAvailable.
			sb_SpeedToDivide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
					// Wert 0 wird nicht gesendet, mindestens 0x01
					if( sb_SpeedToDivide.getProgress() > 0x00)
						BasicMethods.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{ (byte) sb_SpeedToDivide.getProgress()}); 
					else
						BasicMethods.SPEED_TO_DIVIDE_CHAR.setValue(new byte[]{ (byte) 0x01});
					
					// Position 0 is sent as 0x01, so positions 0 and 1 both write 0x01 while
					// position 12 writes 0x0C. The byte cast keeps only the low 8 bits of the
					// position.
					writeCharacteristic(BasicMethods.SPEED_TO_DIVIDE_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {e.printStackTrace();}
					
					characteristics_read(BasicMethods.SPEED_TO_DIVIDE_CHAR);	
				}	
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
				{
					txt_SpeedToDivide_Label.setText(BasicMethods.getStringForSpeedToDivideSlider(getContext(), seekBar.getProgress())); 
				}
			});
			
			// Divider positions 0 to 2 are shown as 2 to 4 and sent as 0x00 to 0x02; for example,
			// position 2 shows "DIVIDER: 4" and writes 0x02.
			sb_Divider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) 
				{
					
					// A position outside 0 to 2 matches none of these tests, so the characteristic
					// keeps the value it last held, and that value is written.
					if(seekBar.getProgress() + 2 == 2)
						BasicMethods.DIVIDER_CHAR.setValue(new byte[]{ (byte) 0x00});
					if(seekBar.getProgress() + 2 == 3)
						BasicMethods.DIVIDER_CHAR.setValue(new byte[]{ (byte) 0x01});
					if(seekBar.getProgress() + 2 == 4)
						BasicMethods.DIVIDER_CHAR.setValue(new byte[]{ (byte) 0x02});
					
					writeCharacteristic(BasicMethods.DIVIDER_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
					
					characteristics_read(BasicMethods.DIVIDER_CHAR);	
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) 
				{
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) 
				{
					String p_Buffer = ("DIVIDER: "+ Integer.toString(seekBar.getProgress() + 2));
					txt_Divider_Label.setText(p_Buffer);
				}
			});
			
			
			// Each wheel-size button writes its code, from 24 as 0x00 up to 29 as 0x04, to
			// DIAMETER_CHAR and then reads it back.
			btn_WheelSize_24.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					//DIAMETER_CHAR der Wert wird auf 0x00 gesetzt -> 24" 
					BasicMethods.DIAMETER_CHAR.setValue(new byte[]{ (byte) 0x00});
					writeCharacteristic(BasicMethods.DIAMETER_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.DIAMETER_CHAR);
				}
			});
			
			btn_WheelSize_26.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					//DIAMETER_CHAR der Wert wird auf 0x01 gesetzt -> 26" 
					BasicMethods.DIAMETER_CHAR.setValue(new byte[]{ (byte) 0x01});
					writeCharacteristic(BasicMethods.DIAMETER_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.DIAMETER_CHAR);
				}
			});

			btn_WheelSize_27.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					//DIAMETER_CHAR der Wert wird auf 0x02 gesetzt -> 27" 
					BasicMethods.DIAMETER_CHAR.setValue(new byte[]{ (byte) 0x02});
					writeCharacteristic(BasicMethods.DIAMETER_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}	
					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.DIAMETER_CHAR);
				}
			});	

			btn_WheelSize_28.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					//DIAMETER_CHAR der Wert wird auf 0x03 gesetzt -> 28" 
					BasicMethods.DIAMETER_CHAR.setValue(new byte[]{ (byte) 0x03});
					writeCharacteristic(BasicMethods.DIAMETER_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}			
					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.DIAMETER_CHAR);
				}
			});	
			
			btn_WheelSize_29.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					//DIAMETER_CHAR der Wert wird auf 0x04 gesetzt -> 29" 
					BasicMethods.DIAMETER_CHAR.setValue(new byte[]{ (byte) 0x04});
					writeCharacteristic(BasicMethods.DIAMETER_CHAR);
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}		
					
					// Ist eine Antwort von einem Bluetoothgerät notwendig muss die Charakteristik gelesen werden
					characteristics_read(BasicMethods.DIAMETER_CHAR);
				}
			});	
			
			
		} // End AddListenerOnButtons
		
		/**
		 * Thin wrapper over the inherited readCharacteristic; every read request in this class
		 * goes through it.
		 */
		private void characteristics_read(BluetoothGattCharacteristic char1)
		{
			readCharacteristic(char1);
		}

		/**
		 * Returns true without adding any items, so this class puts nothing in the options menu.
		 */
		@Override public boolean onCreateOptionsMenu(Menu menu){
			return true;
		}
		
		/**
		 * Actions for mModuleDataReceiver: service discovery plus the notify, write and read
		 * broadcasts.
		 */
		private static IntentFilter mModuleDataReceiverIntentFilter()	
		{
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED);
			intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");
			intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_WRITE");
			intentFilter.addAction("com.ebt.main_screen_manager.ACTION_DATA_READ");

			return intentFilter;		
		}
		
		/**
		 * Actions for mModuleConnectionStatusReceiver: adapter state, GATT connected and GATT
		 * disconnected.
		 */
		private static IntentFilter mModuleConnectionStatusReceiverIntentFilter()
		{
			final IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
			intentFilter.addAction(BleService_Methods.ACTION_GATT_CONNECTED);
			intentFilter.addAction(BleService_Methods.ACTION_GATT_DISCONNECTED);
			return intentFilter;
		}
			
		/**
		 * Called from onCreate. If the first registration throws, it unregisters and retries,
		 * swallowing any second failure, so the activity still starts when the status receiver
		 * could not be registered.
		 */
		private void mModuleConnectionStatusReceiverMaker()
		{
			try
			{
				registerReceiver(mModuleConnectionStatusReceiver,mModuleConnectionStatusReceiverIntentFilter());
			} catch(Exception e)
			{
				try
				{
					unregisterReceiver(mModuleConnectionStatusReceiver);
					registerReceiver(mModuleConnectionStatusReceiver,mModuleConnectionStatusReceiverIntentFilter());
				} catch(Exception u){}
			}
		} // Ende ModuleConnectionStatusReceiverMaker();
}
