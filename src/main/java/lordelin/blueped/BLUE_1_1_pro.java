/*
 * Shows live ride, battery and tuning data from a Bluetooth LE module and writes the user's
 * setting changes back to it. onCreate binds the views into static fields of Constants and
 * attaches listeners. onServiceDiscovered then looks up the two characteristics, turns on their
 * notifications and asks for one initial read. onDataAvailable decodes each packet by its
 * characteristic and, on the notify-only one, by its first byte, then updates views and caches
 * their values in Constants. Listeners write short packets whose first byte picks the setting, and
 * incoming data is ignored until both initialisation flags are set.
 */
package lordelin.blueped;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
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
 * Gets the connection from BleServiceBindingActivity through getBleService, getDeviceName and
 * getDeviceAddress, and overrides its discovery and data callbacks.
 */
public class BLUE_1_1_pro extends BleServiceBindingActivity
{
    private static final String TAG = "";
    /**
     * Set to this in onCreate. getContext returns it to the anonymous listeners, where this would
     * mean the listener object rather than the Activity.
     */
    private Context mContext;
    /**
     * Set true only after initControls has stored every view reference. onDataAvailable therefore
     * never reaches a Constants view field before it is bound.
     */
    private boolean controlsInitialised = false;
    /**
     * Set true at the end of onServiceDiscovered, after the characteristics are stored and
     * notifications requested. It stays false when the service is missing, so packets from such a
     * device are dropped.
     */
    private boolean serviceInitialised = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
    	//Lade das Hauptlayout für dieses Fenster
        super.onCreate(savedInstanceState);
        // The layout must contain every ID that initControls looks up, because the later setText
        // and listener calls use those views without a null check.
        setContentView(R.layout.blue_1_1_pro);
        
        //Zeige den Verbindungsstatus an
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        
        //Setze den Titel der Actionbar auf den Namen des Gerätes
        final ActionBar actionBar = getActionBar();
        // Title and subtitle come from the device name and address held by the base class.
        actionBar.setTitle(getDeviceName());
        actionBar.setSubtitle(getDeviceAddress());
        
        //Aktiviere das Zurück-Symbol in der Actionbar (links oben)
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        //Stelle sicher, daß das Display-Always-On-Flag gesetzt ist
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        //Merke den Kontext der Activity
        mContext = this;

        //Initialisiere die GUI-Komponenten
        initControls();
        
        //Stelle das Flag für GUI initialisiert
        controlsInitialised = true;
	}
    
    /**
     * Returns the Activity stored in onCreate. It is null if called before onCreate has run.
     */
    public Context getContext()
    {
    	return mContext;
    }

	/**
	 * Does nothing unless the module exposes the service with BLACKPED_PLUS_SERVICE_UUID. When it
	 * does, it stores both characteristics, turns on notifications for each and requests a read,
	 * whose answer arrives later through onDataAvailable.
	 */
	@Override
	public void onServiceDiscovered() {

		//Wenn der Service für uns nicht verfügbar ist, dann sind wir hier fertig
		if(!(getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) != null))
			return;
		
		//Merke die vom Ble-Service gefundenen Charakteristiken
		Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
		// Both characteristics live in static Constants fields. Every write path tests
		// READ_WRITE_NOTIFICATE_CHAR for null first, so no command is sent before this line has
		// run.
		Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);
		
		//Setze die Notifications für diese Charakteristiken
		getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
		// Notifications are turned on for both characteristics. The device can therefore push
		// packets on either one without being polled.
		getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);
		
		//Lese den Wert der READ_WRITE_NOTIFICATE initial
		getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

       	//Stelle das Flag für Service initialisiert
        serviceInitialised = true;
	}

	/**
	 * Calls the base class first, then drops the packet unless views and service are both ready.
	 * Dispatch compares the uuid argument with the two characteristic UUID strings. Bytes are read
	 * by fixed index without a length check. A type-1 packet needs at least 17 bytes, type 2 at
	 * least 8, type 3 at least 20, and a read/write packet at least 11. An empty packet fails at
	 * index 0.
	 */
	@Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] data) 
    {
		//Rufe als erstes die Funktion der Basisklasse auf
		super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);
				
		//Bricht sofort ab, wenn die Controls und der Service noch nicht voll initialisiert sind
		if(!controlsInitialised)
			return;
		// Both flags are checked because the service can be found before or after onCreate
		// finishes binding views. A packet handled early would touch unbound Constants views or
		// missing characteristics.
		if(!serviceInitialised)
			return;
		
		//Convert bytes to ints for better handling
		int[] data_int = new int[data.length];
		// Java bytes are signed, so negatives get 256 added. For example 0xC8 arrives as -56 and
		// becomes 200. Every entry in data_int is then in the range 0 to 255.
		for (int i = 0; i < data.length ; i++)
		{
			data_int[i] = (int)data[i];
			if(data_int[i] < 0)
				data_int[i] += 256;
		}
		
		
		//Werte in der auf Notifications gestellten UUID-Charakteristik verfügbar
        if(uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString()))
        {
        	//Wenn das erste Byte, was das Servicefunktionscode ist, 1 ist, dann Fahrdaten
        	if(data_int[0] == 1)
        	{	
	        	//Durchschnittsgeschwindigkeit
				Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(data_int[1]));

				//Momentangeschwindigkeit
				Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(data_int[2]));

				//Maximalgeschwindigkeit
				Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(data_int[3]));

				//Gesamtkilometer
				Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(data_int[4], data_int[5], data_int[6], data_int[7])));

	        	//Distanz in aktueller Fahrt
				Constants.txtDistance.setText(Constants.getStringForDistance(Constants.getInt32FromBytes(data_int[8], data_int[9], data_int[10], data_int[11])));

	        	//Dauer der aktuellen Fahrt
				Constants.txtDuration.setText(Constants.getStringForDuration3(this, Constants.getInt32FromBytes(data_int[12], data_int[13], 0, 0)));
	            
	            //Aktuelle Trittfrequenz
				Constants.txtCurrentRPM.setText(Integer.toString(data_int[14]));
	            
	            //Durchschnittliche Trittfrequenz
				Constants.txtAverageRPM.setText(Integer.toString(data_int[15]));
	            
	            //Maximale Trittfrequenz
				Constants.txtMaxRPM.setText(Integer.toString(data_int[16]));
	            
	            //Merken der Werte für spätere Anzeige
				Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
				// These d fields cache the formatted text produced by the Constants helpers, read
				// back from the views, not the raw bytes.
				Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
				Constants.dTotalDistance = Constants.txtTotalDistance.getText().toString();
				Constants.dDistance = Constants.txtDistance.getText().toString();
				Constants.dDuration = Constants.txtDuration.getText().toString();
				Constants.dAverageRPM = Constants.txtAverageRPM.getText().toString();
				Constants.dMaxRPM = Constants.txtMaxRPM.getText().toString();
				// Type-1 and type-3 packets both set dModulTyp to MODUL_BLUEPED_FW_1_1.
				Constants.dModulTyp = Constants.MODUL_BLUEPED_FW_1_1;
        	}
        	
        	//Wenn das erste Byte, was das Servicefunktionscode ist, 2 ist, dann Istwerte von Yamaha Pedelecs
        	if(data_int[0] == 2)
        	{
        		//Darstellung des Fahrmodus
        		Constants.txtMode.setText(Constants.getStringForModeYamahaPW(data_int[1]));
        		// Nur die Fraben der Darstellung für die aktuelle Geschwindigkeit verändern
        		Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedYamahaPW(data_int[2]));

       		    // Anzeige von SOC-value of battery
       		    // Byte Index data_int[3]
        		Constants.txtBattery.setText(Integer.toString(data_int[3]));
        		
        		// 8. Byte wird dargestellt als verbleibende Reichweite
        		Constants.txtBRange.setText(Constants.getStringForBRange(data_int[7]));

        		//Merken der Werte für spätere Anzeige
        		Constants.dMode = Constants.txtMode.getText().toString();
        		// In a type-2 packet, byte 2 only recolours the current-speed text and byte 3 is
        		// shown as a plain integer. Bytes 4 to 6 are not read.
        		Constants.dBattery = Constants.txtBattery.getText().toString();
        		Constants.dBRange = Constants.txtBRange.getText().toString();
        	}
        	
        	//Wenn das erste Byte, was das Servicefunktionscode ist, 3 ist, dann Muster und Zykluszahlen
        	if(data_int[0] == 3)
        	{
	        	//Merken der Activation Datenfelder für Motor off
	            Constants.dMode_off_activation_status = data_int[1];
	            // The activation status and tick values are stored raw in Constants.
	            // setTuningActivationStatus reads them back at the end of this block, so these
	            // assignments must stay ahead of that call.
	            Constants.dMode_off_activation_ticks = data_int[2];
	            
	            //Merken der Activation Datenfelder für Motor High
	            Constants.dMode_high_activation_status = data_int[3];
	            Constants.dMode_high_activation_ticks = data_int[4];
	            
	            //Merken der Activation Datenfelder für Light	            
	            Constants.dLight_activation_status = data_int[5];
	            Constants.dLight_activation_ticks = data_int[6];

		        //Akkuzyklen 1-2
	            Constants.txtBatteryCycles.setText(Constants.getStringForBatteryCycles(data_int[9] + 256 * data_int[10]));

		        //Setze die Einstellung für Always
		        setAlways(data_int[18]);

		        //Setze die Einstellung für Temporär
		        setTemporary(data_int[19]);
		        
		        //Merken der Werte für spätere Anzeige
	    		Constants.dBatteryCycles = Constants.txtBatteryCycles.getText().toString();
	    		// Battery cycles come from two bytes, low byte first. For example 0x2C, 0x01 gives
	    		// 44 + 256 × 1 = 300. The cache keeps the cycles as displayed text but Always and
	    		// Temporary as raw bytes 18 and 19.
	    		Constants.dAlways = data_int[18];
	    		Constants.dTemporary = data_int[19];
	    		// setTuningActivationStatus runs last because it only reads the Constants fields
	    		// assigned above.
	    		Constants.dModulTyp = Constants.MODUL_BLUEPED_FW_1_1;
		        
		        //Setze die Anzeige der Tuning Aktivierungsmuster
	    		setTuningActivationStatus();
        	}
        }
        
        //Werte in der auf Read/Write/Notify eingestellten UUID-Charakteristik verfügbar
        if(uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString()))
        {
	        //Setzen der Visibility-Einstellung
        	setVisibilitySlider(data_int[0]);
        	
	        //Setzen der Reifengröße und Anzeige im TextView
        	setWheelSizeSlider(data_int[1]);
        	
        	//Setzen des Teilerwertes für die Übereinstimmung der Geschwindigkeitsanzeige mit dem Tacho
        	setDivider(data_int[2]);
        	
	        //Aktualisiere die Anzeige der Tuning Tasterlabels
        	setTuningActivationButtons(data_int[4], data_int[5], data_int[6]);
        	
            //Allgemeiner Modulname aus Bytes 12-20
            int[] tempData = Arrays.copyOfRange(data_int, 11, 20);
            // copyOfRange(11, 20) takes indices 11 to 19, nine values, which matches the nine name
            // bytes the send listener writes. If the packet has 11 to 19 bytes, the missing
            // positions are filled with zero. Fewer than 11 bytes throws.
            String tempString = Constants.getStringFromCharArray(tempData);
            //Setze den fertigen String in das TextView
            setModuleName(tempString);
            
	        //Merken der Werte für spätere Anzeige
    		Constants.dVisibility = data_int[0];
    		// Layout of a read/write packet: byte 0 is visibility, 1 wheel size, 2 divider, and 4
    		// to 6 the three multipliers. Bytes 3 and 7 to 10 are not read here.
    		Constants.dWheelSize = data_int[1];
    		Constants.dDivider = data_int[2];
    		Constants.dModeOffMultiplikator = data_int[4];
    		Constants.dLightMultiplikator = data_int[5];
    		Constants.dModeHighMultiplikator = data_int[6];
    		// dModuleName is read back from the view after setModuleName wrote it, so it holds the
    		// decoded nine-character string.
    		Constants.dModuleName = Constants.txtModuleName.getText().toString();
        }        
    }
	
	/**
	 * Only 0 and 1 change the toggle. Any other byte leaves it as it was.
	 */
	public void setAlways(int data)
	{
        if(data == 0)
        {
            Constants.btnAlways.setChecked(false);
        }
        if(data == 1)
        {
            Constants.btnAlways.setChecked(true);
        }
	}
	
	/**
	 * Along with the toggle, sets the tuning status label to red with the tuning_aus text for 0,
	 * or green with the tuning_an text for 1. Other values change nothing.
	 */
	public void setTemporary(int data)
	{
        if(data == 0)
        {
            Constants.btnTemporary.setChecked(false);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            Constants.txtTuningStatus.setTextColor(Color.RED);
        }
        if(data == 1)
        {
            Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            Constants.txtTuningStatus.setTextColor(Color.GREEN);
        }
	}
	
	/**
	 * Shows the decoded name and enables the field, but leaves it unfocusable until the user taps
	 * it.
	 */
	private void setModuleName(String s)
	{
        Constants.txtModuleName.setText(s);
        Constants.txtModuleName.setEnabled(true);
        // Constants.setModuleName becomes true once the user has sent a name. From then on, each
        // incoming name packet re-enables the send toggle and clears its checked state.
        if(Constants.setModuleName)
        {
			Constants.btnSendModuleName.setEnabled(true);
            Constants.btnSendModuleName.setChecked(false);
        }
	}
	
	//*****************************************************************************************
	//Beschreibung: Diese Methode zeigt die Tuning Aktivierungsmuster an
	//*****************************************************************************************
	private void setTuningActivationStatus()
	{
		//Setze die Anzeige der Tuning Aktivierungsmuster
		String tempModeOff_value = Integer.toString(Constants.dMode_off_activation_ticks);
		// Each label shows a tick count. Its colour follows the matching status: 0 gives red and
		// any other value green.
		String tempModeHigh_value = Integer.toString(Constants.dMode_high_activation_ticks);
		String tempLight_value = Integer.toString(Constants.dLight_activation_ticks);
		Constants.txtModeOffStatus.setText(tempModeOff_value);
		Constants.txtModeHighStatus.setText(tempModeHigh_value);
		Constants.txtLightStatus.setText(tempLight_value);
		if(Constants.dMode_off_activation_status == 0)
            Constants.txtModeOffStatus.setTextColor(Color.RED);
		else
            Constants.txtModeOffStatus.setTextColor(Color.GREEN);
        if(Constants.dMode_high_activation_status == 0)
            Constants.txtModeHighStatus.setTextColor(Color.RED);
        else
            Constants.txtModeHighStatus.setTextColor(Color.GREEN);
        if(Constants.dLight_activation_status == 0)
            Constants.txtLightStatus.setTextColor(Color.RED);
        else
            Constants.txtLightStatus.setTextColor(Color.GREEN);
	}
	
	/**
	 * Parameters come in the order ModeOff, Light, ModeHigh, which matches bytes 4, 5 and 6 of the
	 * read/write packet. Storing them in the Constants multiplier fields also seeds the click
	 * listeners, which count up from these values.
	 */
	private void setTuningActivationButtons(int ModeOffData, int LightData, int ModeHighData)
	{
		// Setze die Multiplizierer für ModeOff, Light und ModeHigh und
		//Merke die Werte
		Constants.ModeOffMultiplikator = ModeOffData;
		Constants.LightMultiplikator = LightData;
		Constants.ModeHighMultiplikator = ModeHighData;
		
		//MODEOFF:
		String tempModeOff = Integer.toString(Constants.ModeOffMultiplikator) + "" + getResources().getString(R.string.mode_off);
		// The label is the count followed by the resource text, for example 2 followed by the
		// mode_off string. A count above 0 colours it green and 0 red.
		Constants.btnModeOff.setText(tempModeOff);
		if(Constants.ModeOffMultiplikator > 0)  //Wenn ModeOff-Multiplikator 0 ist, dann ist er deaktiviert
            Constants.btnModeOff.setTextColor(Color.GREEN);
		else
            Constants.btnModeOff.setTextColor(Color.RED);

		//LIGHT:
		String tempLight = Integer.toString(Constants.LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
        Constants.btnLight.setText(tempLight);
		if(Constants.LightMultiplikator > 0)  //Wenn Light-Multiplikator 0 ist, dann ist er deaktiviert
            Constants.btnLight.setTextColor(Color.GREEN);
		else
            Constants.btnLight.setTextColor(Color.RED);
		
		//MODEHIGH:
		String tempModeHigh = Integer.toString(Constants.ModeHighMultiplikator) + "" + getResources().getString(R.string.modus_high);
        Constants.btnModeHigh.setText(tempModeHigh);
		if(Constants.ModeHighMultiplikator > 0)  //Wenn ModeHigh-Multiplikator 0 ist, dann ist er deaktiviert
            Constants.btnModeHigh.setTextColor(Color.GREEN);
		else
            Constants.btnModeHigh.setTextColor(Color.RED);
		
		
		//nur wenn alle Tasten deaktiviert werden, dann auch die Modus-Taster einschalten
		if(Constants.ModeHighMultiplikator == 0 && Constants.LightMultiplikator == 0 && Constants.ModeOffMultiplikator == 0)
        {
            // The values passed from onDataAvailable are unsigned bytes and never negative, so
            // exactly one of these two blocks runs. Temporary and Always are enabled only when all
            // three multipliers are 0.
            Constants.btnTemporary.setEnabled(true);
            Constants.btnAlways.setEnabled(true);
        }
        if(Constants.ModeHighMultiplikator > 0 || Constants.LightMultiplikator > 0 || Constants.ModeOffMultiplikator > 0)
        {
            Constants.btnTemporary.setEnabled(false);
            Constants.btnAlways.setEnabled(false);
        }
	}

	/**
	 * Progress is stored 150 below the device value: a wheel size of 180 gives progress 30. The
	 * wheel-size listener adds 150 back when it shows or sends the value.
	 */
	public void setWheelSizeSlider(int data)
	{
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, data));
        // SeekBar.setProgress also fires onProgressChanged with fromUser false, which rewrites the
        // same label. It does not fire onStopTrackingTouch, so updates coming from the device are
        // not written back to it.
        Constants.sbWheelSize.setProgress(data-150);
	}

	public void setVisibilitySlider(int data)
	{
        // Unlike wheel size and divider, visibility uses the raw byte as progress with no offset.
        Constants.sbVisibility.setProgress(data);
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, data));
	}
	
	public void setDivider(int data)
	{
		// The offset here is 15: a device value of 20 gives progress 5.
		Constants.sbDivider.setProgress(data-15);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider(data));
	}

	//*****************************************************************************************
	//Beschreibung: Diese Methode Initialisiert die Default-Werte der GUI-Komponenten
	//*****************************************************************************************
	private void initControls()
	{
		//Stelle die Referenzen auf allle GUI-Komponenten her
		Constants.txtCurrentSpeed = (TextView) this.findViewById(R.id.txtCurrentSpeed);
		// Views are held in static Constants fields rather than on this instance, and every method
		// and listener here reads them from there. Each run of initControls overwrites them with
		// the views of the current layout.
		Constants.txtMaxSpeed = (TextView) this.findViewById(R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView) this.findViewById(R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView) this.findViewById(R.id.txtDistance);
		Constants.txtTotalDistance = (TextView) this.findViewById(R.id.txtTotalDistance);
		Constants.txtDuration = (TextView) this.findViewById(R.id.txtDuration);
		Constants.txtBattery = (TextView) this.findViewById(R.id.txtBattery);
		// txtCurrentRPM is bound to the view with ID txtRPM. Likewise, txtDivider and
		// txtVisibility use the IDs txtDividerLabel and txtVisibilityLabel.
		Constants.txtCurrentRPM = (TextView) this.findViewById(R.id.txtRPM);
		Constants.txtAverageRPM = (TextView) this.findViewById(R.id.txtAverageRPM);
		Constants.txtMaxRPM = (TextView) this.findViewById(R.id.txtMaxRPM);
		Constants.txtBRange = (TextView) this.findViewById(R.id.txtBRange);
		Constants.txtBatteryCycles = (TextView) this.findViewById(R.id.txtBatteryCycles);
		Constants.txtConnectionStatus = (TextView) this.findViewById(R.id.txtConnectionStatus);
		Constants.txtWheelSize = (TextView) this.findViewById(R.id.txtWheelSize);
		Constants.txtDivider = (TextView) this.findViewById(R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView) this.findViewById(R.id.txtVisibilityLabel);
		Constants.txtModuleName = (TextView) this.findViewById(R.id.txtModuleName);
		Constants.txtTuningStatus = (TextView) this.findViewById(R.id.txtTuningStatus);
		Constants.txtMode = (TextView) this.findViewById(R.id.txtMode);
		Constants.txtModeOffStatus = (TextView) this.findViewById(R.id.txtModeOffStatus);
		Constants.txtModeHighStatus = (TextView) this.findViewById(R.id.txtModeHighStatus);
		Constants.txtLightStatus = (TextView) this.findViewById(R.id.txtLightStatus);
		Constants.btnTemporary = (ToggleButton)this.findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton)this.findViewById(R.id.btnAlways);
		Constants.btnSendModuleName = (ToggleButton) this.findViewById(R.id.btnSendModuleName);
		Constants.btnModeHigh = (Button)this.findViewById(R.id.btnModeHigh);
		Constants.btnLight = (Button)this.findViewById(R.id.btnLight);
		Constants.btnModeOff = (Button)this.findViewById(R.id.btnModeOff);
		Constants.sbWheelSize = (SeekBar)this.findViewById(R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar)this.findViewById(R.id.sbDivider);
		Constants.sbVisibility = (SeekBar)this.findViewById(R.id.sbVisibility);

		//Fügt Ereignishandler (Listener) für Lang- und Kurzklick und Wertgeänondert an die Komponenten an
		Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
		// The listener fields are instance initialisers, which run before onCreate. They are
		// therefore already non-null when attached here.
		Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
		Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
		Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
		Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
		Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
		Constants.txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
		Constants.txtModuleName.setOnClickListener(mTxtModuleNameClickListener);
		Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
		Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
		Constants.btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
		Constants.btnLight.setOnClickListener(mBtnLightMultiplikatorClickListener);
		Constants.btnModeHigh.setOnClickListener(mBtnModeHighMultiplikatorClickListener);
		Constants.btnModeOff.setOnClickListener(mBtnModeOffMultiplikatorClickListener);
		// Each slider listener updates its label on every change but writes to the device only
		// when the touch ends. Dragging therefore sends a single packet.
		Constants.sbWheelSize.setOnSeekBarChangeListener(mSbWheelSizeChangeListener);
		Constants.sbDivider.setOnSeekBarChangeListener(mSbDividerChangeListener);
		Constants.sbVisibility.setOnSeekBarChangeListener(mSbVisibilityChangeListener);
	}
	
	
	@Override
    public void onPause()
	{
        // Only delegates to the base class. The keep-screen-on flag and all listeners stay in
        // place while paused.
        super.onPause();
    }

	
	//**** Listener ****************************
	
	private View.OnClickListener mTxtModuleNameClickListener = new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) 
	    {
	        // Makes the name field focusable so the user can edit it. The send listener removes
	        // focusability again after a name is sent.
	        Constants.txtModuleName.setFocusableInTouchMode(true);
            Constants.txtModuleName.setFocusable(true);
	    };
	};
	
	private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener()
	{
	    @Override
	    public boolean onLongClick(View v) 
	    {
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
	        byte[] data = new byte[] 
	        {
	        };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
	    };
	};

    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] data = new byte[]
            {
            };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        };
    };

    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] data = new byte[]
            {
            };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        };
    };

    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] data = new byte[]
            {
            };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        };
    };

    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View v)
        {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
            byte[] data = new byte[]
            {
            };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        };
    };

	private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener()
	{
	    @Override
	    public boolean onLongClick(View v)
	    {
	    	// Opens a dialog to enter a new total distance. Nothing is written until the user
	    	// presses OK.
	    	AlertDialog.Builder alert = new AlertDialog.Builder(getContext());

	    	    alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

	    	    // Set an EditText view to get user input 
	    	    final EditText input = new EditText(getContext());
	    	    // The number input class brings up a numeric keyboard, but an empty field can
	    	    // still reach the parse step.
	    	    input.setInputType(InputType.TYPE_CLASS_NUMBER);
	    	    input.setRawInputType(Configuration.KEYBOARD_12KEY);
	    	    alert.setView(input);

	    	    alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener()
	    	    {
	    	        public void onClick(DialogInterface dialog, int whichButton) 
	    	        {
	    	            // The characteristic is checked when OK is pressed, not when the dialog
	    	            // opens. The dialog therefore appears even before the service has been
	    	            // found.
	    	            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	    	            Editable value = input.getText();
		    	        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		    	        // Hides the soft keyboard that the EditText opened before the dialog
		    	        // closes.
		    	        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
		                
	    				byte[] data = null;
	    				int tempvalue;
	    				try
	    				{
	    					// Empty text, non-digits or a number beyond the int range throw
	    					// NumberFormatException, which ends the handler without sending
	    					// anything.
	    					tempvalue = Integer.parseInt(value.toString());
	    				}
	    				catch(NumberFormatException e)
	    				{
	    					//Leere oder ungültige Eingabe wird ignoriert
	    					return;
	    				}
	    				// Only values from 0 to 65535 are sent, because the packet carries just
	    				// two value bytes. Anything outside that range is dropped.
	    				if(tempvalue <= 65535 && tempvalue >= 0)
	    				{
	    					// ByteBuffer is big-endian by default, so index 3 holds the low byte
	    					// and index 2 the high byte. The packet is 0x0A, low, high. For
	    					// example 1234 = 0x04D2 gives 0x0A, 0xD2, 0x04.
	    					data = ByteBuffer.allocate(4).putInt(tempvalue).array();
							data = new byte[]
                            {
									(byte) 0x0A,
									data[3],
									data[2]
							};
	    				}
	    				else
	    					return;
	    				
	    				Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
	    				getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
	    	        }
	    	    });

	    	    alert.setNegativeButton(getResources().getString(R.string.cancel),
	    	        new DialogInterface.OnClickListener() 
	    	    {
	    	        public void onClick(DialogInterface dialog, int whichButton)
	    	        {
	    	        }
	    	     });
  	    	
	    	    // show returns at once, and the write happens later in the OK callback. Returning
	    	    // true consumes the long press.
	    	    alert.show();
	        return true;
	    };
	};
	
	private View.OnClickListener mTemporaryClickListener = new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) 
	    {
	        // Sends command byte 0x01 followed by the toggle state, 1 for on and 0 for off.
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	        byte[] data;

	        // ToggleButton changes its checked state before calling the click listener, so
	        // isChecked already gives the new state.
	        if(Constants.btnTemporary.isChecked()) 
	        {
                data = new byte[] {
                    (byte) 0x01,
                    (byte) 0x01
                };
	        }
	        else 
	        {
                data = new byte[]
                        {
                    (byte) 0x01,
                    (byte) 0x00
                        };
	        }
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
	    };
	};
	
	private View.OnClickListener mAlwaysClickListener = new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) 
	    {
	        // Same scheme as the Temporary toggle, but with command byte 0x00.
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	        byte[] data;

            if(Constants.btnAlways.isChecked())
            {
                data = new byte[] {
                    (byte) 0x00,
                    (byte) 0x01
                };
            }
            else
            {
                data = new byte[]
                {
                    (byte) 0x00,
                    (byte) 0x00
                };
            }
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
	    };
	};
	
	private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener()
	{
	    @Override
	    public boolean onLongClick(View v) 
	    {
	        // Returning true marks the long press as handled even when nothing can be written yet.
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return true;
	        byte[] data = new byte[]
            {
                (byte) 0x0E, (byte) 0x01, (byte) 0x00 // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
            };
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
	    };
	};
	
	private View.OnClickListener mBtnSendModuleNameClickListener = new View.OnClickListener()
	{
        @Override
        public void onClick(View v)
        {
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            // The buffer holds 16 bytes, and each char is cast to byte, keeping only its low 8
            // bits. For example 'é' (U+00E9) becomes 0xE9, and characters above U+00FF lose their
            // upper bits.
            byte[] data = new byte[16];
            if (Constants.txtModuleName.getText().length() > 0)
            {
                for (int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++)
                {
                    data[i] = (byte) Constants.txtModuleName.getText().charAt(i);
                }
            }
            // füllen mit 0
            int len = Constants.txtModuleName.getText().length();
            // Fills the positions after the name with 0. For names of 16 or more characters the
            // loop does not run.
            while(len <= 15)
            {
                data[len] = (byte) 0;
                len++;
            }

            Constants.btnSendModuleName.setEnabled(false);
            Constants.btnSendModuleName.setEnabled(true);

            // Setting this flag makes later name packets re-enable the send toggle in
            // setModuleName. Clearing focusability ends the editing that the name field's click
            // listener started.
            Constants.setModuleName = true;
            Constants.txtModuleName.setFocusableInTouchMode(false);
            Constants.txtModuleName.setFocusable(false);

            // The packet is 0x08 followed by the first nine buffer bytes, ten bytes in all. Longer
            // names are cut to nine characters and shorter ones are zero-padded, matching the nine
            // bytes read back at indices 11 to 19.
            data = new byte[]
                    {
                    (byte) 0x08,
                    data[0],
                    data[1],
                    data[2],
                    data[3],
                    data[4],
                    data[5],
                    data[6],
                    data[7],
                    data[8]
            };

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        };
	};
	
	private View.OnClickListener mBtnModeOffMultiplikatorClickListener = new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) 
	    {
	        // The multiplier cycles from 0 to 4, so 4 becomes 5 and wraps to 0. The packet is 0x06
	        // followed by all three current multipliers, so the other two are resent unchanged.
	        // The button label is not updated here; it refreshes when the device reports
	        // read/write data through setTuningActivationButtons.
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	        Constants.ModeOffMultiplikator += 1;
	        if(Constants.ModeOffMultiplikator > 4)
	        	Constants.ModeOffMultiplikator = 0;
	        
	        byte[] data = new byte[]
            {
    			(byte) 0x06,
    			(byte) Constants.ModeOffMultiplikator,
	        	(byte) Constants.LightMultiplikator,
		        (byte) Constants.ModeHighMultiplikator
            };

        	Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        };
	};
		
	private View.OnClickListener mBtnLightMultiplikatorClickListener = new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) 
	    {
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	        // Same 0 to 4 cycle and four-byte packet as ModeOff, with the Light value in the third
	        // byte.
	        Constants.LightMultiplikator += 1;
	        if(Constants.LightMultiplikator > 4)
	        	Constants.LightMultiplikator = 0;
	        
	        byte[] data = new byte[]
            {
    			(byte) 0x06,
	        	(byte) Constants.ModeOffMultiplikator,
	        	(byte) Constants.LightMultiplikator,
		        (byte) Constants.ModeHighMultiplikator
            };

	        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        };
	};

	private View.OnClickListener mBtnModeHighMultiplikatorClickListener = new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) 
	    {
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	        // Same cycle and packet, with the ModeHigh value in the last byte.
	        Constants.ModeHighMultiplikator += 1;
	        if(Constants.ModeHighMultiplikator > 4)
	        	Constants.ModeHighMultiplikator = 0;
	        
	        byte[] data = new byte[]
            {
    			(byte) 0x06,
	        	(byte) Constants.ModeOffMultiplikator,
	        	(byte) Constants.LightMultiplikator,
		        (byte) Constants.ModeHighMultiplikator
            };

	        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        };
	};
	
	private SeekBar.OnSeekBarChangeListener mSbWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener()
    { 
        // The label shows progress plus 150, the same offset setWheelSizeSlider subtracts.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
        {
            Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), progress + 150));
        }
        
        public void onStartTrackingTouch(SeekBar seekBar) 
        {
        }

        public void onStopTrackingTouch(SeekBar seekBar) 
        {
            // Writes only on release. For example progress 30 sends 180; as a Java byte that is
            // -76 but 0xB4 on the wire, and the unsigned conversion in onDataAvailable reads it
            // back as 180.
            if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
            byte[] data = new byte[]
            {
        		(byte) 0x03,
                (byte) (seekBar.getProgress() + 150)
            };

            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
    };

	private SeekBar.OnSeekBarChangeListener mSbVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
	    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	    {
            // Visibility has no offset, so the label and packet use the raw progress.
            Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(), progress));
	    }

	    public void onStartTrackingTouch(SeekBar seekBar)
	    {
	    }

	    public void onStopTrackingTouch(SeekBar seekBar)
	    {
	        // Sends command byte 0x02 followed by the raw progress as one byte.
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	        byte[] data = new byte[]
	        {
	        	(byte) 0x02,
	            (byte) seekBar.getProgress()
	        };
	        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
	        getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
	    }
	};

	private SeekBar.OnSeekBarChangeListener mSbDividerChangeListener = new SeekBar.OnSeekBarChangeListener()
	{
	    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	    {
            // Adds the same offset of 15 that setDivider subtracts.
            Constants.txtDivider.setText(Constants.getStringForDividerSlider(progress+15));
	    }

	    public void onStartTrackingTouch(SeekBar seekBar)
	    {
	    }

	    public void onStopTrackingTouch(SeekBar seekBar)
	    {
	        if (Constants.READ_WRITE_NOTIFICATE_CHAR == null) return;
	        // Sends command byte 0x04 with progress plus 15. For example progress 5 sends 20.
	        int v = seekBar.getProgress() + 15;
	        byte[] data = new byte[]
	        {
	    		(byte) 0x04,
                (byte) v
	        };
	        Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(data);
	        getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
	    }
	};
}
