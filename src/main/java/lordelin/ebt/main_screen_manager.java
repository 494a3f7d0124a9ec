/*
 * Opens a screen for one e-bike module over Bluetooth LE and talks to it through the bound
 * BleService. The module address, name and firmware come from the starting intent. Binding in
 * onStart leads to onServiceConnected, which registers two local receivers and asks the service to
 * connect. Incoming connection states are re-sent as system broadcasts. On pause, values decoded
 * elsewhere are stored in the local SQL database, keyed by module address. Values such as
 * dModulTyp, GPSTracking_Flag, finished and READ_WRITE_NOTIFICATE_CHAR are not declared in this
 * class and come through the static import of BasicMethods. The send_ methods each write one
 * command array to that shared characteristic, and the show_Alert_ dialogs collect input for some
 * of them.
 */
package lordelin.ebt;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lordelin.ble.BleService;
import lordelin.ble.BleService_Methods;
import lordelin.gps.Rides_Writer;
import lordelin.gps.TrackingService;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.UUID;

import static lordelin.ebt.BasicMethods.*;

/**
 * Implements ServiceConnection so the activity itself is the callback passed to bindService in
 * onStart and later released by unbindService in onDestroy.
 */
public class main_screen_manager extends Activity implements ServiceConnection {

    private static final String TAG = "MeinDebug";

    private static BluetoothManager mBluetoothManager;

    private Rides_Writer rides_writer;
    private FileOutputStream out;


    public int trying_to_connect = 0;
    public boolean controlsInit = false;

    private BluetoothAdapter mBtAdapter = null;
    private BluetoothGatt mBluetoothGatt = null;
    private BluetoothGattService mBtService = null;
    private BluetoothDevice mDevice = null;
    public static final BluetoothAdapter EXTRAS_DEVICE=null;
    private String deviceName;
    private String deviceAddress;
    private String deviceFirmware;

    //GPS Variablen
    private LocationManager locationManager = null;
    private LocationListener locationListener = null;

    //Gatt Daten erhalten Variablen
    private boolean receivedPaket1 = false;
    private boolean receivedPaket2 = false;
    private boolean receivedPaket3 = false;
    private boolean receivedSettingsPaket = false;
    private boolean receivedPaketOld1 = false;
    private boolean receivedPaketOld2 = false;
    private boolean receivedPaketOld3 = false;
    /**
     * Keys for the address and status extras that broadcastUpdate puts on every connection
     * broadcast it sends.
     */
    public final static String EXTRA_ADDRESS = "com.example.ti.ble.common.EXTRA_ADDRESS";
    public final static String EXTRA_STATUS = "com.example.ti.ble.common.EXTRA_STATUS";
    /**
     * Keys under which the starting intent must carry the module address, name and firmware.
     * onCreate reads them, and an extra that is absent yields null.
     */
    public final static String EXTRAS_DEVICE_ADDRESS ="DEVICE_ADDRESS";
    public final static String EXTRAS_DEVICE_NAME ="DEVICE_NAME";
    public final static String EXTRAS_DEVICE_FIRMWARE ="DEVICE_FIRMWARE";
    private boolean goBack = false;

    //BTLE Dienst
    private TrackingService trackingService;
    /**
     * Null until onServiceConnected hands over the service, and null again after
     * onServiceDisconnected or onDestroy. Only onDestroy and onBackPressed check for null. The
     * delegating methods further down call it directly, so they need a live binding.
     */
    private BleService bleService;


    //Erhält die Daten der benachrichtigten Characteristics vom BleService
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            final String value = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
            // The characteristic identifier comes from the "EXTRA_UUID" extra and the payload from
            // BleService_Methods.EXTRA_DATA. Empty strings are passed for the device address and
            // the characteristic UUID, so onDataAvailable gets only the identifier string and the
            // raw bytes.
            byte[] rawValues =  intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
            onDataAvailable("",value,"", rawValues);
        }
    };

    //Erhielt Daten vom BleService
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Get extra data included in the Intent
            final String message = intent.getStringExtra(BleService_Methods.EXTRA_DATA);
            // Both the message and the status are parsed with Integer.valueOf, so each must be a
            // decimal integer string. A null or non-numeric extra throws inside onReceive.
            final String deviceAddress = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_ADRESS");
            final String status = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_STATUS");
            // The raw state number is first re-sent as the action itself. It is then mapped to a
            // named action: 2 (BluetoothProfile.STATE_CONNECTED) gives ACTION_GATT_CONNECTED and 0
            // (STATE_DISCONNECTED) gives ACTION_GATT_DISCONNECTED. Any other state, such as 1 for
            // connecting, produces only the first broadcast.
            broadcastUpdate(message,deviceAddress,Integer.valueOf(status));

            //Device connected?
            if(Integer.valueOf(message) == BluetoothProfile.STATE_CONNECTED)
                broadcastUpdate(BleService_Methods.ACTION_GATT_CONNECTED,deviceAddress,Integer.valueOf(status));
            //Device disconnected?
            if(Integer.valueOf(message) == BluetoothProfile.STATE_DISCONNECTED)
                broadcastUpdate(BleService_Methods.ACTION_GATT_DISCONNECTED,deviceAddress,Integer.valueOf(status));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        Intent intent = getIntent();
        // These strings are kept for the whole screen. deviceAddress becomes the database key in
        // onPause and the target passed to connect_to_module once the service is bound.
        deviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME);
        deviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
        deviceFirmware = intent.getStringExtra(EXTRAS_DEVICE_FIRMWARE);


        // Records the open module's address under "DeviceAdress" in "MyPrefsFile". commit writes
        // the change synchronously before onCreate continues. onBackPressed later replaces the
        // value with the text "null".
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("DeviceAdress");
        editor.putString("DeviceAdress",deviceAddress);
        editor.commit();
        // Shared flag, cleared whenever this screen is created and set to true in onBackPressed.
        finished = false;


    }

    @Override
    protected void onStart() {
        super.onStart();

        //Binding für die BTService Klasse
        Intent ble_intent = new Intent(this, BleService.class);
        // BIND_AUTO_CREATE starts BleService if needed, and onServiceConnected runs once it is
        // bound. The bind happens on each onStart, while the matching unbindService happens only
        // in onDestroy.
        this.bindService(ble_intent,this,BIND_AUTO_CREATE);
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Matches by fully qualified class name against the services that ActivityManager reports
        // as running. It returns false if no entry matches.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // startForegroundService exists only from API 26 (Android O). On older devices the
        // tracking service is not started from here.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startTrackingService();
        }

        Log.i(TAG, "onResume");

    }


    public void startTrackingService(){
        // Runs only when GPS tracking is switched on. The running check keeps a resume from
        // issuing a second start for a service that is already active.
        if(GPSTracking_Flag){
            if(!isMyServiceRunning(TrackingService.class))
                this.startForegroundService(new Intent(this, TrackingService.class));
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        Log.i(TAG, "onPause");

        //Erst speichern wenn alle Pakete empfangen wurden
        if(received_all_pakets==0){
            // Returning here skips the whole database step for any pause that happens before the
            // module has delivered its complete data set.
            return;
        }

        //Für diese Modultypen werden keine Daten in der DB gespeichert
        if(dModulTyp != MODUL_BLACKPED_MIT_PIN  && dModulTyp != MODUL_PUMAPED2 && dModulTyp != MODUL_PUMAPED1 && dModulTyp != MODUL_BLACKPED_OHNE_PIN && dModulTyp != MODUL_BPP_BOSCH_1_0 && dModulTyp != MODUL_BPP_GIANT_1_0 && dModulTyp != MODUL_BPP_HAIBIKE_1_0)
        {
            // A fresh Database and row object are built on each qualifying pause. EINS always
            // holds the address and DREI the module type. The other slots carry different values
            // per type branch, so anyone reading a row must check DREI to know what each slot
            // means.
            Database myDB = new Database(this);

            Database_Object myDB_object = new Database_Object();

            if((dModulTyp == MODUL_REDPED_HAIBIKE_2_0 || dModulTyp == MODUL_REDPED_SHIMANO_1_0))
            {
                // Layout for REDPED_HAIBIKE_2_0 and REDPED_SHIMANO_1_0. ACHT and SIEBZEHN are
                // fixed to "0". Slots EINUNDZWANZIG to DREIUNDZWANZIG hold the tuning activation
                // values for mode off, light and mode high.
                myDB_object.EINS = deviceAddress;
                myDB_object.ZWEI = dModuleName;
                myDB_object.DREI = Integer.toString(dModulTyp);
                myDB_object.VIER = dMaxSpeed;
                myDB_object.FUENF = dDuration;
                myDB_object.SECHS = dAverageSpeed;
                myDB_object.SIEBEN = dMotorMode;
                myDB_object.ACHT = "0";
                myDB_object.NEUN = dAverageRPM;
                myDB_object.ZEHN = dMaxRPM;
                myDB_object.ELF = dDistance;
                myDB_object.ZWOELF = dBatteryCycles;
                myDB_object.DREIZEHN = dModuleRange;
                myDB_object.VIERZEHN = dBattery;
                myDB_object.FUENFZEHN = dTotalDistance;
                myDB_object.SECHZEHN = Integer.toString(dTuningMode);
                myDB_object.SIEBZEHN = "0";
                myDB_object.ACHTZEHN = Integer.toString(dDivider);
                myDB_object.NEUNZEHN = Integer.toString(dAlways);
                myDB_object.ZWANZIG = Integer.toString(dTemporary);
                myDB_object.EINUNDZWANZIG = Integer.toString(dTuningActivationModeOff);
                myDB_object.ZWEIUNDZWANZIG = Integer.toString(dTuningActivationLight);
                myDB_object.DREIUNDZWANZIG = Integer.toString(dTuningActivationModeHigh);
                myDB_object.VIERUNDZWANZIG = Integer.toString(dVisibility);
                myDB_object.FUENFUNDZWANZIG = Integer.toString(dWheelSize);
                myDB_object.SECHSUNDZWANZIG = Integer.toString(dSpeedOffset);
                myDB_object.SIEBENUNDZWANZIG = Integer.toString(dWorkshopMode);
                myDB_object.ACHTUNDZWANZIG = dAverageBattPerKM;
                myDB_object.NEUNUNDZWANZIG = dMaxMotorPWR;
                myDB_object.DREISSIG = dAverageMotorPWR;
                myDB_object.EINUNDDREISSIG = Integer.toString(dSpeedToDivide);
                myDB_object.ZWEIUNDDREISSIG = dAverageTorque;
                myDB_object.DREIUNDDREISSIG = dMaxTorque;
                myDB_object.VIERUNDDREISSIG = dAverageUserPWR;
                myDB_object.FUENFUNDDREISSIG = dMaxUserPWR;
                myDB_object.SECHSUNDDREISSIG = dKCAL;
                myDB_object.SIEBENUNDDREISSIG = Integer.toString(dPIN);
                myDB_object.ACHTUNDDREISSIG = Integer.toString(dVisibilityActivationModeHigh);
                myDB_object.NEUNUNDDREISSIG = Integer.toString(dVisibilityActivationModeOff);
                myDB_object.VIERZIG = Integer.toString(dVisibilityActivationLight);
            }
            else if (dModulTyp == MODUL_REDPED_SHIMANO_2_0)
            {
                // REDPED_SHIMANO_2_0 fills only the first seventeen slots, in its own order
                // (SIEBEN is distance here, not motor mode). ACHTZEHN through VIERZIG are all "0".
                myDB_object.EINS = deviceAddress;
                myDB_object.ZWEI = dModuleName;
                myDB_object.DREI = Integer.toString(dModulTyp);
                myDB_object.VIER = dMaxSpeed;
                myDB_object.FUENF = dDuration;
                myDB_object.SECHS = dAverageSpeed;
                myDB_object.SIEBEN = dDistance;
                myDB_object.ACHT = dTotalDistance;
                myDB_object.NEUN = Integer.toString(dAlways);
                myDB_object.ZEHN = Integer.toString(dDivider);
                myDB_object.ELF = Integer.toString(dVisibility);
                myDB_object.ZWOELF = Integer.toString(dWheelSize);
                myDB_object.DREIZEHN = Integer.toString(dTuningActivationLight);
                myDB_object.VIERZEHN = Integer.toString(dSpeedToDivide);
                myDB_object.FUENFZEHN = Integer.toString(dVisibilityActivationLight);
                myDB_object.SECHZEHN = Integer.toString(dTuningTimer);
                myDB_object.SIEBZEHN = Integer.toString(dPIN);
                myDB_object.ACHTZEHN = "0";
                myDB_object.NEUNZEHN = "0";
                myDB_object.ZWANZIG = "0";
                myDB_object.EINUNDZWANZIG = "0";
                myDB_object.ZWEIUNDZWANZIG = "0";
                myDB_object.DREIUNDZWANZIG = "0";
                myDB_object.VIERUNDZWANZIG = "0";
                myDB_object.FUENFUNDZWANZIG = "0";
                myDB_object.SECHSUNDZWANZIG = "0";
                myDB_object.SIEBENUNDZWANZIG = "0";
                myDB_object.ACHTUNDZWANZIG = "0";
                myDB_object.NEUNUNDZWANZIG = "0";
                myDB_object.DREISSIG = "0";
                myDB_object.EINUNDDREISSIG = "0";
                myDB_object.ZWEIUNDDREISSIG = "0";
                myDB_object.DREIUNDDREISSIG = "0";
                myDB_object.VIERUNDDREISSIG = "0";
                myDB_object.FUENFUNDDREISSIG = "0";
                myDB_object.SECHSUNDDREISSIG = "0";
                myDB_object.SIEBENUNDDREISSIG = "0";
                myDB_object.ACHTUNDDREISSIG = "0";
                myDB_object.NEUNUNDDREISSIG = "0";
                myDB_object.VIERZIG = "0";
            }
            else if (dModulTyp == MODUL_REDPED_BOSCH_2_0)
            {
                // REDPED_BOSCH_2_0 follows the first layout except for three slots. SECHZEHN holds
                // the troll mode, SIEBZEHN the walk visibility activation, and ACHTUNDZWANZIG the
                // walk tuning activation instead of battery per km.
                myDB_object.EINS = deviceAddress;
                myDB_object.ZWEI = dModuleName;
                myDB_object.DREI = Integer.toString(dModulTyp);
                myDB_object.VIER = dMaxSpeed;
                myDB_object.FUENF = dDuration;
                myDB_object.SECHS = dAverageSpeed;
                myDB_object.SIEBEN = dMotorMode;
                myDB_object.ACHT = "0";
                myDB_object.NEUN = dAverageRPM;
                myDB_object.ZEHN = dMaxRPM;
                myDB_object.ELF = dDistance;
                myDB_object.ZWOELF = dBatteryCycles;
                myDB_object.DREIZEHN = dModuleRange;
                myDB_object.VIERZEHN = dBattery;
                myDB_object.FUENFZEHN = dTotalDistance;
                myDB_object.SECHZEHN = Integer.toString(dTrollMode);
                myDB_object.SIEBZEHN = Integer.toString(dVisibilityActivationWalk);
                myDB_object.ACHTZEHN = Integer.toString(dDivider);
                myDB_object.NEUNZEHN = Integer.toString(dAlways);
                myDB_object.ZWANZIG = Integer.toString(dTemporary);
                myDB_object.EINUNDZWANZIG = Integer.toString(dTuningActivationModeOff);
                myDB_object.ZWEIUNDZWANZIG = Integer.toString(dTuningActivationLight);
                myDB_object.DREIUNDZWANZIG = Integer.toString(dTuningActivationModeHigh);
                myDB_object.VIERUNDZWANZIG = Integer.toString(dVisibility);
                myDB_object.FUENFUNDZWANZIG = Integer.toString(dWheelSize);
                myDB_object.SECHSUNDZWANZIG = Integer.toString(dSpeedOffset);
                myDB_object.SIEBENUNDZWANZIG = Integer.toString(dWorkshopMode);
                myDB_object.ACHTUNDZWANZIG = Integer.toString(dTuningActivationWalk);
                myDB_object.NEUNUNDZWANZIG = dMaxMotorPWR;
                myDB_object.DREISSIG = dAverageMotorPWR;
                myDB_object.EINUNDDREISSIG = Integer.toString(dSpeedToDivide);
                myDB_object.ZWEIUNDDREISSIG = dAverageTorque;
                myDB_object.DREIUNDDREISSIG = dMaxTorque;
                myDB_object.VIERUNDDREISSIG = dAverageUserPWR;
                myDB_object.FUENFUNDDREISSIG = dMaxUserPWR;
                myDB_object.SECHSUNDDREISSIG = dKCAL;
                myDB_object.SIEBENUNDDREISSIG = Integer.toString(dPIN);
                myDB_object.ACHTUNDDREISSIG = Integer.toString(dVisibilityActivationModeHigh);
                myDB_object.NEUNUNDDREISSIG = Integer.toString(dVisibilityActivationModeOff);
                myDB_object.VIERZIG = Integer.toString(dVisibilityActivationLight);
            }
            else
            {
                // Any other type that reaches this point uses this layout. Slots 21 to 23 and 39
                // to 40 hold multipliers, and SECHSUNDZWANZIG to SIEBENUNDZWANZIG hold range and
                // current battery per km. SIEBENUNDDREISSIG and ACHTUNDDREISSIG hold Wh per km
                // values.
                myDB_object.EINS = deviceAddress;
                myDB_object.ZWEI = dModuleName;
                myDB_object.DREI = Integer.toString(dModulTyp);
                myDB_object.VIER = dMaxSpeed;
                myDB_object.FUENF = dDuration;
                myDB_object.SECHS = dAverageSpeed;
                myDB_object.SIEBEN = dMotorMode;
                myDB_object.ACHT = "0";
                myDB_object.NEUN = dAverageRPM;
                myDB_object.ZEHN = dMaxRPM;
                myDB_object.ELF = dDistance;
                myDB_object.ZWOELF = dBatteryCycles;
                myDB_object.DREIZEHN = dModuleRange;
                myDB_object.VIERZEHN = dBattery;
                myDB_object.FUENFZEHN = dTotalDistance;
                myDB_object.SECHZEHN = Integer.toString(dTuningMode);
                myDB_object.SIEBZEHN = "0";
                myDB_object.ACHTZEHN = Integer.toString(dDivider);
                myDB_object.NEUNZEHN = Integer.toString(dAlways);
                myDB_object.ZWANZIG = Integer.toString(dTemporary);
                myDB_object.EINUNDZWANZIG = Integer.toString(dModeHighMultiplikator);
                myDB_object.ZWEIUNDZWANZIG = Integer.toString(dLightMultiplikator);
                myDB_object.DREIUNDZWANZIG = Integer.toString(dModeOffMultiplikator);
                myDB_object.VIERUNDZWANZIG = Integer.toString(dVisibility);
                myDB_object.FUENFUNDZWANZIG = Integer.toString(dWheelSize);
                myDB_object.SECHSUNDZWANZIG = dERange;
                myDB_object.SIEBENUNDZWANZIG = dCurrentBattPerKM;
                myDB_object.ACHTUNDZWANZIG = dAverageBattPerKM;
                myDB_object.NEUNUNDZWANZIG = dMaxMotorPWR;
                myDB_object.DREISSIG = dAverageMotorPWR;
                myDB_object.EINUNDDREISSIG = Integer.toString(dSpeedToDivide);
                myDB_object.ZWEIUNDDREISSIG = dAverageTorque;
                myDB_object.DREIUNDDREISSIG = dMaxTorque;
                myDB_object.VIERUNDDREISSIG = dAverageUserPWR;
                myDB_object.FUENFUNDDREISSIG = dMaxUserPWR;
                myDB_object.SECHSUNDDREISSIG = dKCAL;
                myDB_object.SIEBENUNDDREISSIG = dCurrentWhPerKM;
                myDB_object.ACHTUNDDREISSIG = dAverageWhPerKM;
                myDB_object.NEUNUNDDREISSIG = Integer.toString(dWalkMultiplikator);
                myDB_object.VIERZIG = Integer.toString(dModeTurboMultiplikator);
            }

            //Jetzt sollte gecheckt werden ob das Device schon mal genutzt wurde
            List<Database_Object> database_objects = myDB.getAllModules();
            // Keeps one row per address: a stored row with the same address is deleted and
            // replaced by the new object. If nothing matches, the object is added once after the
            // loop.
            boolean deviceAdressFound = false;
            for (Database_Object db : database_objects) {
                // equals is called on deviceAddress, so the comparison relies on the address read
                // from the starting intent in onCreate.
                if (deviceAddress.equals(db.EINS)  ) {

                    deviceAdressFound = true;
                    //Jetzt wird die Adresse gelöscht und der Eintrag neu gemacht
                    myDB.deleteModule(db);
                    myDB.addModule(myDB_object);
                 }
            }
            //Device wurde nicht gefunden, deswegen wird ein neues gemacht
            if(!deviceAdressFound)
            {
                myDB.addModule(myDB_object);
            }



        }//Ende von DB Eintrag
    }

    @Override
    protected void onStop() {

        super.onStop();

    }

    //Wird zuletzt aufgerufen
    @Override
    public void onDestroy() {
        // Teardown order: receivers are unregistered first, then the module is disconnected, then
        // the service is unbound. The tracking service is stopped only if GPS tracking is on.
        super.onDestroy();

        // The local receivers registered in onServiceConnected go with the screen, so a closed
        // screen no longer decodes packets into the shared BasicMethods values.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);

        // Disconnecting happens before unbindService and before the reference is cleared, so the
        // call still reaches the bound service.
        if(bleService != null)
            bleService.disconnect_module();

        Log.i("BLESERVICEBINDINGACTIV", "onDestroy");
        // Releases the binding made in onStart. After this, the service reference is dropped so
        // later null checks see it as gone.
        this.unbindService(this);
        bleService = null;
        goBack = true;

        //Tracking-Dienst ebenfalls stoppen
        if(!GPSTracking_Flag)
            return;

        try{
            // Any exception from stopping the tracking service is caught and ignored, so onDestroy
            // still finishes.
            stopService(new Intent(this, TrackingService.class));
        }
        catch (Exception e){

        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.d("scheissdebug", "onServiceConnected");
        // Only a BleService binding is handled. Its binder is cast to BleService.LocalBinder, so
        // any other service name is ignored.
        if(name.getClassName().equals(BleService.class.getName())) {
            bleService = ((BleService.LocalBinder) service).getService();
            // Register the BroadcastReceiver, once: a repeated connection replaces the earlier
            // registration instead of adding a second one
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                    new IntentFilter("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver1,
                    new IntentFilter("com.ebt.main_screen_manager.CONNECTION_STATUS"));

            // The receivers are registered above before connect_to_module runs, so status and data
            // broadcasts sent while the link comes up already reach this screen. The firmware is
            // handed over before the connect call.
            bleService.scan_for_modules(false);
            bleService.set_device_firmware(deviceFirmware);
            bleService.connect_to_module(deviceAddress);
        }
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the field makes the null checks in onDestroy and onBackPressed skip calls into
        // a service that is gone.
        bleService = null;
        Log.d("scheissdebug", "onServiceDisconnected");
    }



    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public BleService getBleService() {
        return bleService;
    }

    /**
     * Passes the characteristic to the service for writing, then shows the "data sent" text in
     * yellow in txtConnectionStatus. The text changes even though the write result is not checked
     * here. Every send_ command below ends up in this method.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        bleService.write_Characteristic(bluetoothGattCharacteristic);
        TextView txttest = (TextView) findViewById(R.id.txtConnectionStatus);
        txttest.setText(getResources().getText(R.string.data_sent));
        txttest.setTextColor(Color.YELLOW);
    }

    //Leitet den Verbindungsstatus als Broadcast weiter
    private void broadcastUpdate(final String action, String deviceAddress,int status) {

        // Uses the Context's system sendBroadcast, not the LocalBroadcastManager that delivers
        // incoming data. Address and status travel under EXTRA_ADDRESS and EXTRA_STATUS.
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ADDRESS,deviceAddress);
        intent.putExtra(EXTRA_STATUS,status);
        getContext().sendBroadcast(intent);
    }

    //-----------------------------------------------------

    //Sobald ein Paket angekommen ist wird diese Methode aufgerufen
    public void onDataAvailable(String deviceAddress,String uuid, String characteristicUuid, byte[] rawValue) {

    }

    public void controlsInitialised(boolean flag) {
        controlsInit= true;
    }

    public void onServiceDiscovered() {
    }

    public void onDisconnected(){
    }

    public BluetoothGattService getGattService(UUID uuid){
        // Forwards straight to the bound service, so it needs bleService to be set; the next three
        // delegating methods have the same requirement.
        return bleService.getGattService(uuid);
    }

    public List<BluetoothGattService> getSupportedGattServices(){
        return bleService.getSupportedGattServices();
    }

    //Liest Chars vom Modul
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        bleService.read_Characteristic(characteristic);
    }

    //Abboniert Characteristics beim Modul
    public void setCharacteristicNotification(BluetoothGattCharacteristic activityCharacteristic){
        bleService.set_CharacteristicNotification(activityCharacteristic);
    }

    @Override
    public void onBackPressed() {
        // The framework's back handling runs first. The module is then disconnected if the service
        // is still bound, and the shared finished flag is set.
        super.onBackPressed();
        Log.d("main_screen_manager", "onBackPressed");
        if(bleService != null)
            bleService.disconnect_module();
        goBack = true;
        finished = true;
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("DeviceAdress");
        // The address entry is overwritten with the four-letter text "null", not removed. Code
        // reading "DeviceAdress" must compare against that string.
        editor.putString("DeviceAdress","null");
        editor.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The action bar's home button behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // The back key is consumed here and routed to onBackPressed; other keys fall through
            // to the default handling.
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //------------------ BT_Commands -------------------------------
    //region

    //Software Reset
    public void send_RESET_COMMAND(int int_) {


        // Each command is one byte array written to READ_WRITE_NOTIFICATE_CHAR, with the first
        // byte selecting the command. Here opcode 9 is followed by the reset argument. The (byte)
        // cast keeps only the low 8 bits, so 300 is sent as 0x2C.
        byte[] clickWrite=new byte[2];
        clickWrite[0]=(byte)9;
        clickWrite[1]= (byte) int_;
        // Any exception while setting or writing the value, for example when the shared
        // characteristic or the service is not yet available, is caught and ignored. The command
        // is then dropped without notice, and every send_ method below follows this pattern.
        try {
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e)
        {

        }
    }

    //Tuning Activation
    public void send_TUNING_ACTIVATION_COMMAND(int int_Tuning_Activation_Mode_Off,int int_Tuning_Aktivation_Light, int int_Tuning_Activation_Mode_High,int int_Tuning_Activation_Walk){

        byte []clickWrite=new byte[5];
        // Opcode 6 is followed by four activation bytes in the order mode off, light, mode high,
        // walk. send_VISIBILITY_ACTIVATION_COMMAND puts walk first, so the two argument orders
        // differ.
        clickWrite[0]=(byte)6;
        clickWrite[1]= (byte) int_Tuning_Activation_Mode_Off;
        clickWrite[2]= (byte) int_Tuning_Aktivation_Light;
        clickWrite[3]= (byte) int_Tuning_Activation_Mode_High;
        clickWrite[4]= (byte) int_Tuning_Activation_Walk;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch (Exception e){}
    }

    //Tuning Timer
    public void send_TUNING_TIMER_COMMAND(int int_Tuning_Timer){

        byte []clickWrite=new byte[2];
        // Opcode 18 is followed by one timer byte.
        clickWrite[0]=18;
        clickWrite[1]= (byte) int_Tuning_Timer;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch (Exception e){}
    }

    //Tuning Moduswahl
    public void send_ALWAYS_COMMAND(int int_Always)
    {
        byte []clickWrite=new byte[2];
        clickWrite[0]=0;       // wenn =0 Always

        // One byte of payload after opcode 0. The argument is truncated to its low 8 bits, so 256
        // arrives as 0.
        clickWrite[1]= (byte) int_Always;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_TEMPORARY_COMMAND(int int_Temporary)
    {
        byte []clickWrite=new byte[2];
        clickWrite[0]=1;       // wenn =1 Temporary

        // One payload byte after opcode 1, truncated to 8 bits like the other single-value
        // commands.
        clickWrite[1]= (byte) int_Temporary;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_TUNING_MODE_COMMAND(int int_tuning_mode) {
        byte []clickWrite=new byte[2];
        // Opcode 11 is followed by the tuning mode as one byte.
        clickWrite[0]=11;
        clickWrite[1]= (byte) int_tuning_mode;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_EBIKE_REAL_SPEED_COMMAND(int int_ebike_real_speed) {
        byte []clickWrite=new byte[2];
        // Opcode 13 is followed by one speed byte.
        clickWrite[0]=13;

        clickWrite[1]= (byte) int_ebike_real_speed;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_EBIKE_DISPLAY_OFFSET_COMMAND(int int_ebike_display_offset) {
        byte []clickWrite=new byte[2];
        // Opcode 12 is followed by one offset byte. A negative int is sent in two's complement, so
        // -1 becomes 0xFF.
        clickWrite[0]=12;

        clickWrite[1]= (byte) int_ebike_display_offset;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }


    public void send_VISIBILITY_COMMAND(int int_Visibility) {
        byte []clickWrite=new byte[2];
        // Opcode 2 is followed by the visibility value as one byte.
        clickWrite[0]=2;

        clickWrite[1]= (byte) int_Visibility;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}

    }

    public void send_ANTI_THEFT_COMMAND(int int_anti_theft) {

        byte []clickWrite=new byte[2];
        // Opcode 16 is followed by one byte for the anti-theft setting.
        clickWrite[0]=16;

        clickWrite[1]= (byte) int_anti_theft;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}


    }

    public void send_AFTERRUN_COMMAND(int int_Afterrun, int int_Afterrun_KM) {
        byte []clickWrite=new byte[3];
        // Opcode 17 carries two payload bytes, the mode and then the kilometre value, each
        // truncated to 8 bits.
        clickWrite[0]=17;

        clickWrite[1]= (byte) int_Afterrun;
        clickWrite[2]= (byte) int_Afterrun_KM;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_UNLOCK_MAXSPEED_COMMAND(int int_Speeddelete) {
        byte []clickWrite=new byte[2];
        // Opcode 19 is followed by one byte.
        clickWrite[0]=19;

        clickWrite[1]= (byte) int_Speeddelete;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_WHEEL_SIZE_COMMAND(int int_Wheelsize) {
        byte []clickWrite=new byte[2];
        // Opcode 3 is followed by one byte, so wheel size values above 255 wrap: 260 is sent as 4.
        clickWrite[0]=3;

        clickWrite[1]= (byte) int_Wheelsize;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_MAX_SPEED_COMMAND(int int_maxSpeed) {
        byte []clickWrite=new byte[2];
        // Opcode 4 is followed by the maximum speed as one byte.
        clickWrite[0]=4;

        clickWrite[1]= (byte) int_maxSpeed;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_SPEED_TO_DIVIDE_COMMAND(int int_speedToDivide) {
        byte []clickWrite=new byte[2];
        // Opcode 5 is followed by one byte.
        clickWrite[0]=5;

        clickWrite[1]= (byte) int_speedToDivide;

        try{
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_PIN_COMMAND(String string_pin) {

        //PIN Command, Bytes in umgekehrter Reihenfolge
        byte []clickWrite=new byte[5];
        // Text that is not a plain integer is dropped without sending anything. ByteBuffer
        // writes big-endian, so by[3] is the lowest byte. The PIN
        // therefore goes out least significant byte first: "1234" is 0x000004D2 and is sent as 07
        // D2 04 00 00.
        byte[] by;
        try {
            by = ByteBuffer.allocate(4).putInt(Integer.parseInt(string_pin)).array();
        }
        catch(NumberFormatException e){
            return;
        }

        // Opcode 7 is followed by the four PIN bytes in reverse order from the ByteBuffer. The PIN
        // dialog allows six characters, so the largest value is 999999 (0x000F423F) and the last
        // byte sent is then 0.
        clickWrite[0]=7;
        clickWrite[1]=by[3];
        clickWrite[2]=by[2];
        clickWrite[3]=by[1];
        clickWrite[4]=by[0];

        try
        {
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    public void send_MODULENAME_COMMAND(String string_Modul_Name) {

        // Staging buffer of 16 bytes. Each char is cast to byte, which keeps only its low 8 bits.
        // A name longer than 16 would overrun the buffer, and the name dialog's nine-character
        // filter keeps it within range.
        byte [] b = new byte[16];

        if(string_Modul_Name.length()>0)
        {
            for (int i = 0; i<string_Modul_Name.length(); i++)
                b[i]= (byte) string_Modul_Name.charAt(i);
        }
        for (int i = string_Modul_Name.length(); i <=15; i++)
            b[i] =0;

        //Es werden nur die ersten 9 Zeichen gesendet
        byte []clickWrite=new byte[10];
        // Only b[0] to b[8] follow opcode 8, and unused positions stay 0. "Bike" is sent as 08 42
        // 69 6B 65 00 00 00 00 00.
        clickWrite[0]=8;       // wenn =8 Modulname
        clickWrite[1]=b[0];
        clickWrite[2]=b[1];
        clickWrite[3]=b[2];
        clickWrite[4]=b[3];
        clickWrite[5]=b[4];
        clickWrite[6]=b[5];
        clickWrite[7]=b[6];
        clickWrite[8]=b[7];
        clickWrite[9]=b[8];


        try
        {
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}

    }

    public void send_VISIBILITY_ACTIVATION_COMMAND(int int_Visibility_Walk, int int_Visibility_Mode_Off, int int_Visibility_Light, int int_Visibility_Mode_High) {



        byte []clickWrite=new byte[5];

        // Opcode 15 is followed by four activation bytes.
        clickWrite[0]=15;


        // The order here is walk, mode off, light, mode high, unlike the tuning activation
        // command.
        clickWrite[1]= (byte) int_Visibility_Walk;
        clickWrite[2]=(byte) int_Visibility_Mode_Off;
        clickWrite[3]=(byte) int_Visibility_Light;
        clickWrite[4]=(byte) int_Visibility_Mode_High;


        try
        {
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}

    }

    public void send_TOTAL_DISTANCE_COMMAND(String string_total_distance) {

        int tempo;
        try {
            tempo =Integer.parseInt(string_total_distance);
        }
        catch(NumberFormatException e){
            return;
        }

        // The total must fit in 16 bits. Negative values or values above 65535 return without
        // sending.
        if(tempo>65535 || tempo<0)
            return;


        byte[] by = ByteBuffer.allocate(4).putInt(tempo).array();

        //Unteres und oberes Byte
        byte []clickWrite=new byte[3];
        clickWrite[0]=10;
        // The low byte goes first, then the high byte: 1000 is 0x03E8 and is sent as 0A E8 03.
        // by[0] and by[1] are always zero after the range check, so nothing is lost.
        clickWrite[1]=by[3];
        clickWrite[2]=by[2];

        try
        {
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}

    }

    //Typecast zum Senden
    public void send_BATTERY_CYCLES_COMMAND(String string_battery_cycles) {
        String Akkuzyklen;
        int tempo=0;
        Akkuzyklen=string_battery_cycles;
        // The entered count is scaled by 100 into a 16-bit value. 0 becomes 1, anything above 650
        // is capped at 65000, and 12 becomes 1200 (0x04B0), sent low byte first as 0E B0 04.
        // Text that does not parse as an int is dropped without sending anything.
        try {
            if(Integer.valueOf(Akkuzyklen)==0)
                tempo=1;
            else if(Integer.valueOf(Akkuzyklen)>650)
                tempo=65000;
            else
                tempo=Integer.valueOf(Akkuzyklen)*100;
        }
        catch(NumberFormatException e){
            return;
        }

        byte []clickWrite=new byte[3];
        clickWrite[0]=14;
        // Low byte first. The shift brings bits 8 to 15 down, and the (byte) cast keeps just
        // those, so 65000 (0xFDE8) goes out as E8 FD.
        clickWrite[1]=(byte) (tempo & 0xFF);
        clickWrite[2]=(byte) (tempo >> 8);

        try
        {
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }

    //Sendet Daten vom Afterrun Modus
    public void send_BATTERY_CYCLES_COMMAND(byte[] after_run_bytes){
        // Sends opcode 14 with two bytes taken as given. The array must hold at least two
        // elements, because these reads sit outside the try block. show_Alert_Afterrun_Set_KM
        // passes its kilometre and km/h bytes here.
        byte []clickWrite=new byte[3];
        clickWrite[0]=14;
        clickWrite[1]=after_run_bytes[0];
        clickWrite[2]=after_run_bytes[1];

        try
        {
            READ_WRITE_NOTIFICATE_CHAR.setValue(clickWrite);
            writeCharacteristic(READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e){}
    }


    //Dialoge anzeigen---------------------->

    public void show_Alert_BatteryCycles(){
        // Shows a numeric entry dialog whose OK button passes the text to
        // send_BATTERY_CYCLES_COMMAND. Both buttons hide the soft keyboard.
        AlertDialog.Builder batterycycles_builder = new AlertDialog.Builder(getContext());
        batterycycles_builder.setTitle(getResources().getString(R.string.Akkuzyklen_eingeben));

        //Eingabefeld erstellen
        final EditText Input = new EditText(getContext());
        // Digits only. An entry beyond int range is dropped by send_BATTERY_CYCLES_COMMAND.
        Input.setInputType(InputType.TYPE_CLASS_NUMBER);
        Input.setRawInputType(Configuration.KEYBOARD_12KEY);
        batterycycles_builder.setView(Input);

        //OK-Button hinzufügen
        batterycycles_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Abbrechen wenn kein Eintrag getätigt wurde
                if(Input.getText().length()==0)
                    return;

                // An empty entry returns before this line, so the keyboard-hiding step below runs
                // only after a send attempt.
                send_BATTERY_CYCLES_COMMAND(Input.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Input.getWindowToken(), 0);
            }
        });

        //Abbrechen-Button hinzufügen
        batterycycles_builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Input.getWindowToken(), 0);
            }
        });

        batterycycles_builder.show();
    }


    public void show_Alert_TotalDistance(){
        // Numeric entry for the total distance. Text over 65535, or text that does not parse, is
        // rejected inside send_TOTAL_DISTANCE_COMMAND, and the dialog closes without sending.
        AlertDialog.Builder totaldistance_builder = new AlertDialog.Builder(getContext());
        totaldistance_builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

        //Eingabefeld erstellen
        final EditText Input = new EditText(getContext());

        Input.setInputType(InputType.TYPE_CLASS_NUMBER);
        Input.setRawInputType(Configuration.KEYBOARD_12KEY);
        totaldistance_builder.setView(Input);

        //OK-Button hinzufügen
        totaldistance_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Abbrechen wenn kein Eintrag getätigt wurde
                if(Input.getText().length()==0)
                    return;

                // An empty entry already returned above, so only non-empty text reaches the
                // command.
                send_TOTAL_DISTANCE_COMMAND(Input.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Input.getWindowToken(), 0);
            }
        });

        //Abbrechen-Button hinzufügen
        totaldistance_builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Input.getWindowToken(), 0);
            }
        });

        totaldistance_builder.show();
    }

    public void show_Alert_ModuleName(){
        AlertDialog.Builder modulename_builder = new AlertDialog.Builder(getContext());
        modulename_builder.setTitle(getResources().getString(R.string.modulename_eingeben));

        //Eingabefeld erstellen
        InputFilter[] fArray = new InputFilter[1];
        // The nine-character limit matches the nine name bytes that send_MODULENAME_COMMAND
        // transmits and keeps the entry inside its 16-byte buffer.
        fArray[0] = new InputFilter.LengthFilter(9);
        final EditText Input = new EditText(getContext());
        Input.setFilters(fArray);
        modulename_builder.setView(Input);

        //OK-Button hinzufügen
        modulename_builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Abbrechen wenn kein Eintrag getätigt wurde
                if(Input.getText().length()==0)
                    return;

                // The text is sent as typed, with no trimming; leading or trailing spaces become
                // bytes too.
                send_MODULENAME_COMMAND(Input.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Input.getWindowToken(), 0);

            }
        });

        //Abbrechen-Button hinzufügen
        modulename_builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Input.getWindowToken(), 0);
            }
        });

        modulename_builder.show();
    }

    public void show_Alert_PIN(){
        AlertDialog.Builder PIN_builder = new AlertDialog.Builder(getContext());
        PIN_builder.setTitle(getResources().getString(R.string.pin_eingeben));

        //Eingabefeld erstellen
        InputFilter[] fArray = new InputFilter[1];
        // Six characters on a phone keypad. Entries containing '*' or '#' fail to parse in
        // send_PIN_COMMAND and are dropped.
        fArray[0] = new InputFilter.LengthFilter(6);
        final EditText Input = new EditText(getContext());
        Input.setFilters(fArray);
        Input.setInputType(InputType.TYPE_CLASS_PHONE);
        Input.setRawInputType(Configuration.KEYBOARD_12KEY);
        PIN_builder.setView(Input);

        //OK-Button hinzufügen
        PIN_builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Abbrechen wenn kein Eintrag getätigt wurde
                if(Input.getText().length()==0)
                    return;

                // An empty field returned above; other input is parsed and, if it is a valid
                // integer, sent byte-reversed.
                send_PIN_COMMAND(Input.getText().toString());

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Input.getWindowToken(), 0);
            }
        });

        //Abbrechen-Button hinzufügen
        PIN_builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Input.getWindowToken(), 0);
            }
        });

        PIN_builder.show();
    }

    public void show_Alert_Afterrun_Set_KM(){
        AlertDialog.Builder Afterrun_Set_KM_Builder = new AlertDialog.Builder(getContext());
        Afterrun_Set_KM_Builder.setTitle(getResources().getString(R.string.set_km_dialog_title));
        // The custom layout supplies two fields, kilometres and maximum km/h. They are looked up
        // only when OK is pressed, so their values at that moment are used.
        View dialoglayout = getLayoutInflater().inflate(R.layout.dialog_afterrun_set_km, null);
        Afterrun_Set_KM_Builder.setView(dialoglayout);
        Afterrun_Set_KM_Builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EditText edittext_KM = (EditText) dialoglayout.findViewById(R.id.edittext_afterrun_km);
                EditText edittext_max_kmh = (EditText) dialoglayout.findViewById(R.id.edittext_afterrun_max_kmh);
                String km = edittext_KM.getText().toString();
                String kmh = edittext_max_kmh.getText().toString();
                //Standardwerte bei leerer Eingabe
                if(km.length()==0)
                    km = "0";
                // Empty fields default to 0 km and 50 km/h. Text that does not parse as an int
                // ends the handler without sending.
                if(kmh.length() == 0)
                    kmh = "50";

                int int_km;
                int int_kmh;
                try {
                    int_km = Integer.parseInt(km);
                    int_kmh = Integer.parseInt(kmh);
                }
                catch(NumberFormatException e){
                    return;
                }
                //Eingabe begrenzen
                if(int_km > 100)
                    int_km = 100;
                if(int_km < 0)
                    int_km = 0;
                if (int_kmh < 15)
                    int_kmh = 15;
                if (int_kmh > 100)
                    int_kmh = 100;

                byte[] after_run_bytes = new byte[2];
                after_run_bytes[0] = (byte) int_km;
                after_run_bytes[1] = (byte) int_kmh;
                // Hands both bytes to the byte-array overload, which sends them after opcode 14 as
                // 0E 64 32 for the example above.
                send_BATTERY_CYCLES_COMMAND(after_run_bytes);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext_KM.getWindowToken(), 0);
            }
        });

        //Abbrechen-Button hinzufügen
        Afterrun_Set_KM_Builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        Afterrun_Set_KM_Builder.show();
    }

    //------------------ BT_Commands -------------------------------
    //endregion



    private Context getContext(){
        // Returns the activity itself. The dialogs and broadcastUpdate use it as their Context,
        // and inside an anonymous listener a bare this would refer to the listener instead.
        return this;
    }

}
