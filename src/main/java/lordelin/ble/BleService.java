/*
 * Runs as an Android service that owns one Bluetooth LE GATT connection to a module. It scans for
 * modules, connects by address, discovers services, and then picks the characteristics to use by
 * comparing a firmware string against known advertising UUIDs; that string is set beforehand
 * through set_device_firmware. Callers bind through LocalBinder and drive the service with
 * scan_for_modules, connect_to_module, the read, write and notification wrappers, and
 * disconnect_module. Connection changes, scan hits and characteristic values go back out through
 * LocalBroadcastManager, while the end of service set-up goes out as a normal context broadcast.
 * Characteristic handles are stored in static fields of BasicMethods and
 * Bluetooth_Service_Constants for other code to use, and two Timers drive the delayed service
 * discovery and a repeated read that runs until the first notification arrives.
 */
package lordelin.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lordelin.ebt.BasicMethods;
import lordelin.neu.Basic_Methods;
import lordelin.neu.Bluetooth_Service_Constants;
import lordelin.neu.Bluetooth_Service_Methods;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Holds at most one BluetoothGatt at a time in mBluetoothGatt; connect_to_module replaces it and
 * disconnect_module closes it. The GATT and scan callbacks and the Timer tasks below run on
 * threads other than the caller's, and they share these fields.
 */
public class BleService extends Service {

    /**
     * Refilled from shared preferences on every scan result and compared with that result's
     * address.
     */
    String devicename;

    private static final String TAG = "bl3service";

    BluetoothLeScanner mBluetoothLeScanner;


    private BluetoothAdapter mBtAdapter = null;
    private BluetoothGatt mBluetoothGatt = null;
    private BluetoothDevice mDevice = null;
    /**
     * Key compared in onServicesDiscovered to choose which characteristics to look up. It must be
     * set through set_device_firmware before discovery completes, because every branch there calls
     * equals on it.
     */
    private String deviceFirmware = null;
    /**
     * Drives the delayed discoverServices call after a connection; onServicesDiscovered and a
     * disconnect both clear it.
     */
    Timer timer_discover_services;
    /**
     * Drives the repeated settings read in the last firmware branch of onServicesDiscovered; the
     * first notification, a disconnect or onDestroy cancels it.
     */
    private Timer timer_write_to_file;
    /**
     * Last scan result of any device, kept for get_ScanResult.
     */
    private ScanResult mScanResult = null;
    private boolean onservicesdiscovered = false;
    private boolean oncharread = false;
    private boolean ble_activated = false;
    private boolean pairing_request = false;

    private boolean mScanning = false;
    /**
     * Last newState from onConnectionStateChange, one of the BluetoothProfile STATE_ values,
     * exposed through get_gattConnectionStatus.
     */
    private int gattConnectionStatus;

    Timer[] mytimers = new Timer[15];
    final Handler myHandler = new Handler();

    /**
     * Set only when a scan result's address equals the address stored under DeviceAdress in
     * preferences.
     */
    private BluetoothDevice mBluetoothDevice = null;

    /**
     * Set to 10 on every connect_to_module call and read back through
     * get_ConnectionTimout_Counter.
     */
    private int connectionTimeout_Counter = 10;
    /**
     * Address of the last device passed to connect_to_module; nothing in this class clears it on
     * disconnect.
     */
    private String mConnectedDevice_Adress = null;

    /**
     * Returned from every onBind, so bound callers in this process reach this service instance.
     */
    private final IBinder binder = new LocalBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Reads the adapter state once at start; after that, ble_activated follows the
        // ACTION_STATE_CHANGED broadcasts caught by the receiver registered next.
        final BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        mBtAdapter = bluetoothManager.getAdapter();
        if (mBtAdapter.isEnabled()) { ble_activated = true; }

        // Runs on every start command, so the receiver may already be registered; the maker
        // handles that by unregistering and registering again.
        ModuleConnectionStatus_Receiver_Maker();

        // Marks scanning and fetches the scanner but starts no scan here; only
        // scan_for_modules(true) calls startScan.
        mScanning = true;
        mBluetoothLeScanner = mBtAdapter.getBluetoothLeScanner();

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Stops the repeated read before the connection is closed and the GATT and adapter fields
        // are cleared.
        if (timer_write_to_file != null) { timer_write_to_file.cancel(); timer_write_to_file = null; }
        disconnect_module();

        mBtAdapter = null;
        mBluetoothGatt = null;

        // unregisterReceiver throws IllegalArgumentException when the receiver was never
        // registered, as when the service was only bound and onStartCommand never ran; the catch
        // lets onDestroy finish.
        try {
            unregisterReceiver(ModuleConnectionStatus_Receiver);
        } catch (Exception e) {

        }
    }

    /**
     * Gives bound clients in the same process a direct reference to this service.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    // Connects to the module with the given address
    public void connect_to_module(String deviceAddress) {

        // getRemoteDevice throws IllegalArgumentException for a malformed address, and this method
        // does not catch it.
        BluetoothDevice mbluetoothDevice = mBtAdapter.getRemoteDevice(deviceAddress); // Get the remote module from the adapter

        mConnectedDevice_Adress = mbluetoothDevice.getAddress(); // Get mac adress of connected module

        connectionTimeout_Counter = 10; // Reset the connection timeout counter

        // With autoConnect true, connectGatt waits for the device to come in range instead of
        // failing fast. From Android M the LE transport is requested explicitly, so dual-mode
        // devices are not reached over classic Bluetooth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBluetoothGatt = mbluetoothDevice.connectGatt(this, true, mGattCallbacks, BluetoothDevice.TRANSPORT_LE);
        } else {
            mBluetoothGatt = mbluetoothDevice.connectGatt(this, true, mGattCallbacks);
        }

        // The scan stops only after the connect request has been issued; the outcome arrives later
        // in mGattCallbacks.onConnectionStateChange.
        scan_for_modules(false); // Stoppe den Scan
    }

    /**
     * Disconnects and then releases the GATT client; mBluetoothGatt keeps the closed object until
     * the next connect or onDestroy replaces it. With no GATT yet, as before any connect, the call
     * only logs the exception.
     */
    public void disconnect_module() {
        try{
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            Log.d(TAG, "disconnect");
        }    catch (Exception e){
            Log.d(TAG, String.valueOf(e));
        }

    }

    /**
     * Gives null when the service is not in the discovered list, so lookups only find something
     * after onServicesDiscovered has run.
     */
    public BluetoothGattService getGattService(UUID uuid) {
        return mBluetoothGatt.getService(uuid);
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        return mBluetoothGatt.getServices();
    }

    // Names the screens of other versions (lordelin.ebt.ble.BleServiceBindingActivity) call.
    public BluetoothGattService getService(UUID uuid) { return getGattService(uuid); }

    /**
     * Exposes the live GATT client so callers can issue operations this class does not wrap.
     */
    public BluetoothGatt getBleManager() { return mBluetoothGatt; }

    /**
     * The read, notification and write wrappers all swallow exceptions, such as those from a null
     * GATT before connecting, and drop the boolean the GATT call returns. Results arrive only
     * through the callbacks in mGattCallbacks.
     */
    public void read_Characteristic(BluetoothGattCharacteristic characteristic) {
        try {
            mBluetoothGatt.readCharacteristic(characteristic);
        } catch (Exception e) {

        }
    }

    /**
     * Turns on local delivery of this characteristic's changes to onCharacteristicChanged.
     */
    public void set_CharacteristicNotification(BluetoothGattCharacteristic characteristic) {
        try {
            mBluetoothGatt.setCharacteristicNotification(characteristic, true);
        } catch (Exception e) {

        }
    }

    /**
     * The value to send must already be set on the characteristic; onCharacteristicWrite reports
     * completion.
     */
    public void write_Characteristic(BluetoothGattCharacteristic characteristic) {
        try {
            mBluetoothGatt.writeCharacteristic(characteristic);
        } catch (Exception e) {

        }
    }

    /**
     * Reflects the adapter state read in onStartCommand, updated by the receiver on STATE_ON and
     * STATE_OFF.
     */
    public boolean check_ble_state() {
        return ble_activated;
    }

    /**
     * Tries registerReceiver first; if that throws, the receiver is removed and registered again,
     * and a second failure is ignored.
     */
    private void ModuleConnectionStatus_Receiver_Maker() {
        try {
            registerReceiver(ModuleConnectionStatus_Receiver, mModuleConnectionStatusReceiverIntentFilter());
        } catch (Exception e) {
            try {
                unregisterReceiver(ModuleConnectionStatus_Receiver);
                registerReceiver(ModuleConnectionStatus_Receiver, mModuleConnectionStatusReceiverIntentFilter());
            }  catch (Exception ex) {

            }
        }
    }

    /**
     * Of the listed actions, the receiver below acts on ACTION_STATE_CHANGED and checks
     * ACTION_BOND_STATE_CHANGED; the pairing and ACL actions reach it without effect.
     */
    private static IntentFilter mModuleConnectionStatusReceiverIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        return intentFilter;
    }

    // Scanner : starts or stops the scan for modules
    public boolean scan_for_modules(final boolean enable) {

        // A start fetches the adapter from BluetoothManager again each time, so scanning can
        // resume after Bluetooth was turned off and on.
        if (enable) {

            final BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            mBtAdapter = bluetoothManager.getAdapter();

            if (mBtAdapter == null) {
                Log.d(TAG, "SCAN B ADAPTER == NULL");
                return false;
            }

            mScanning = true;
            // getBluetoothLeScanner returns null while Bluetooth is off; the check below then logs
            // and starts no scan.
            mBluetoothLeScanner = mBtAdapter.getBluetoothLeScanner();

            ScanSettings.Builder builder;
            builder = new ScanSettings.Builder();
            // Low latency mode scans continuously at the highest duty cycle: it finds modules
            // fastest and uses the most power.
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

            if (mBluetoothLeScanner != null) {
                // The filters come from BleService_Methods.get_scanfilter, and every match is
                // delivered to mScanCallback.onScanResult.
                mBluetoothLeScanner.startScan(BleService_Methods.get_scanfilter(), builder.build(), mScanCallback);
                Log.d(TAG, "StartScan");
            }
            else{ Log.d(TAG, "Didn't start StartScan");}
        } else {
            // stopScan needs the same callback object that started the scan; any exception here,
            // such as from a null adapter, is ignored.
            mScanning = false;

            try {
                mBluetoothLeScanner = mBtAdapter.getBluetoothLeScanner();
                mBluetoothLeScanner.stopScan(mScanCallback);
                Log.d(TAG, "stop scan");
            } catch (Exception e) {
            }
        }
        // Returns true after a start request once an adapter exists, even when no scanner was
        // available and no scan began, and false after a stop.
        return mScanning;
    }

    public ScanResult get_ScanResult(){ return mScanResult; }

    /**
     * Receives every GATT event for the connection opened in connect_to_module, on a Bluetooth
     * stack thread rather than the main thread.
     */
    private BluetoothGattCallback mGattCallbacks = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Kept for get_gattConnectionStatus, ahead of any other handling.
            gattConnectionStatus = newState;
            mDevice = gatt.getDevice();
            String strDeviceAddress = mDevice.getAddress();

            Log.d(TAG, "onConnectionStateChange (" + strDeviceAddress + ") newState: " + newState +" status: " + status);

            // Two broadcasts carry the same change. The first holds the new state, the device
            // address and the status code as strings; the second holds only the new state for
            // receivers of Bluetooth_Service_Constants. Per BluetoothProfile, a connect gives
            // newState 2 and a drop gives 0.
            final Intent intentBrCastRec = new Intent("com.ebt.main_screen_manager.CONNECTION_STATUS");
            intentBrCastRec.putExtra(BleService_Methods.EXTRA_DATA, String.valueOf(newState));
            intentBrCastRec.putExtra("com.ebt.main_screen_manager.EXTRA_ADRESS", strDeviceAddress);
            intentBrCastRec.putExtra("com.ebt.main_screen_manager.EXTRA_STATUS", String.valueOf(status));
            LocalBroadcastManager.getInstance(BleService.this.getContext()).sendBroadcast(intentBrCastRec);

            final Intent intent1 = new Intent(Bluetooth_Service_Constants.GATT_CONNECTION_STATUS);
            intent1.putExtra(Bluetooth_Service_Constants.EXTRA_STATUS, String.valueOf(newState));

            LocalBroadcastManager.getInstance(BleService.this.getContext()).sendBroadcast(intent1);

            switch (newState) {

                case BluetoothProfile.STATE_CONNECTED:

                    // Discover services

                    try {
                        // Blocks this callback thread for one second before the discovery timer is
                        // set up.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                    try {
                        // Publishes the state through the static BasicMethods field, which is
                        // shared outside this class.
                        BasicMethods.dConnectionStatus = "Connecting";

                        timer_discover_services = new Timer();

                        // The task first runs 300 ms after scheduling and then cancels its own
                        // timer in the second try. So discoverServices is issued once, and the
                        // 5000 ms period never comes into play. onServicesDiscovered also cancels
                        // the timer if it is still set.
                        timer_discover_services.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    mBluetoothGatt.discoverServices();
                                    Log.d(TAG, "Discover Services");
                                } catch (Exception e) {
                                    Log.d(TAG, "Exception Discover Services");
                                    timer_discover_services.cancel();
                                }
                                try{
                                    timer_discover_services.cancel();
                                    timer_discover_services.purge();
                                }catch (Exception e){
                                    Log.d(TAG, "Exception Discover Services");
                                }
                            }
                        }, 300,5000);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                // Order matters here: when no discovery timer exists, cancel throws
                // NullPointerException into the catch below, and any step after it is skipped.
                // That is why the write timer is cleared first.
                case BluetoothProfile.STATE_DISCONNECTED:

                    try {
                        Log.d(TAG, "Disconnected");
                        BasicMethods.dConnectionStatus = "Disconnected";
                        if (timer_write_to_file != null) { timer_write_to_file.cancel(); timer_write_to_file = null; }
                        timer_discover_services.cancel();
                        timer_discover_services = null;

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            Log.d(TAG, "onServicesDiscovered");

            try {
                // Stops a discovery timer that has not fired yet, so no further discoverServices
                // call follows this callback.
                if (timer_discover_services != null) {
                    timer_discover_services.cancel();
                    timer_discover_services.purge();
                    timer_discover_services = null;
                }
            }    catch (Exception e){
                Log.d(TAG, "could't stop discover_timer");
            }

            onservicesdiscovered =true;

            gatt.getDevice();
            // The wrapper methods use the gatt object this callback received from here on.
            mBluetoothGatt = gatt;

            // CONNECT TO PUMAPED 1
            if (deviceFirmware.equals("0000fff0-0000-1000-8000-00805f9b34fb"))

            {
                // The firmware checks are separate ifs, not else-ifs, so a string that matches
                // none skips them all and still reaches the final broadcast. A branch whose
                // expected service is missing returns early without that broadcast.
                if (getGattService(BasicMethods.PUMAPED_SERVICE_UUID) == null) { return; }

                // Each lookup stores its characteristic in a static BasicMethods field shared with
                // other code; getCharacteristic gives null for a characteristic the service lacks.
                BasicMethods.ALWAYS_ON_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.ALWAYS_UUID);
                BasicMethods.TEMPORARY_ON_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TEMPORARY_UUID);
                BasicMethods.DIAMETER_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.WHEEL_SIZE_UUID);
                BasicMethods.MOTOR_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MOTOR_UUID);
                BasicMethods.DIVIDER_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DIVIDER_UUID);
                BasicMethods.SPEED_TO_DIVIDE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.SPEED_TO_DIVIDE_UUID);

                // The value comes back through onCharacteristicRead, which broadcasts it with its
                // UUID.
                read_Characteristic(BasicMethods.ALWAYS_ON_CHAR);

            }

            // CONNECT TO PUMAPED 2
            if (deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_PUMAPED_2_UUID.toString()))

            {
                // This group looks up nine more characteristics of the same service on top of the
                // first group's six, and reads ALWAYS_ON_CHAR again.
                if (getGattService(BasicMethods.PUMAPED_SERVICE_UUID) == null) { return; }

                BasicMethods.ALWAYS_ON_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.ALWAYS_UUID);
                BasicMethods.TEMPORARY_ON_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TEMPORARY_UUID);
                BasicMethods.DIAMETER_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.WHEEL_SIZE_UUID);
                BasicMethods.MOTOR_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MOTOR_UUID);
                BasicMethods.DIVIDER_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DIVIDER_UUID);
                BasicMethods.SPEED_TO_DIVIDE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.SPEED_TO_DIVIDE_UUID);
                BasicMethods.AVERAGE_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.AVERAGE_SPEED_UUID);
                BasicMethods.MODULE_NAME_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MODULE_NAME_UUID);
                BasicMethods.VISIBILITY_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.VISIBILITY_UUID);
                BasicMethods.CURRENT_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.CURRENT_SPEED_UUID);
                BasicMethods.MODE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MODE_UUID);
                BasicMethods.ANTI_THEFT_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.ANTI_THEFT_UUID);
                BasicMethods.TOTAL_DISTANCE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TOTAL_DISTANCE_UUID);
                BasicMethods.DISTANCE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DISTANCE_UUID);
                BasicMethods.MAX_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MAX_SPEED_UUID);

                read_Characteristic(BasicMethods.ALWAYS_ON_CHAR);

            }

            // CONNECT TO BLACKPED WITHOUT AND WITH PIN
            if (deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_BLACKPED_OHNE_PIN_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID.toString()))
            {
                // Two firmware strings share this branch. It looks up the same fifteen
                // characteristics plus PIN_CHAR, HEADLIGHT_ACTIVATION_CHAR and DURATION_CHAR, and
                // reads MAX_SPEED_CHAR instead.
                if (getGattService(BasicMethods.PUMAPED_SERVICE_UUID) == null) { return; }

                BasicMethods.ALWAYS_ON_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.ALWAYS_UUID);
                BasicMethods.TEMPORARY_ON_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TEMPORARY_UUID);
                BasicMethods.DIAMETER_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.WHEEL_SIZE_UUID);
                BasicMethods.MOTOR_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MOTOR_UUID);
                BasicMethods.DIVIDER_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DIVIDER_UUID);
                BasicMethods.SPEED_TO_DIVIDE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.SPEED_TO_DIVIDE_UUID);
                BasicMethods.AVERAGE_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.AVERAGE_SPEED_UUID);
                BasicMethods.MODULE_NAME_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MODULE_NAME_UUID);
                BasicMethods.VISIBILITY_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.VISIBILITY_UUID);
                BasicMethods.CURRENT_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.CURRENT_SPEED_UUID);
                BasicMethods.MODE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MODE_UUID);
                BasicMethods.ANTI_THEFT_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.ANTI_THEFT_UUID);
                BasicMethods.TOTAL_DISTANCE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TOTAL_DISTANCE_UUID);
                BasicMethods.DISTANCE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DISTANCE_UUID);
                BasicMethods.MAX_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MAX_SPEED_UUID);

                // PIN and headlight
                BasicMethods.PIN_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.PIN_UUID);
                BasicMethods.HEADLIGHT_ACTIVATION_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_UUID);
                BasicMethods.DURATION_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DURATION_UUID);

                read_Characteristic(BasicMethods.MAX_SPEED_CHAR);

            }

            // CONNECT TO BLUEPED 1.0 and GREENPED 1.0
            if (deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_BLUEPED_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_GREENPED_FW_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_GREENPED_BETA_UUID.toString()))
            {
                // Three firmware strings share this branch. It adds six data and command
                // characteristics and enables notifications on three of them before reading
                // SETTINGS_DATA_CHAR.
                if (getGattService(BasicMethods.PUMAPED_SERVICE_UUID) == null) { return; }

                BasicMethods.ALWAYS_ON_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.ALWAYS_UUID);
                BasicMethods.TEMPORARY_ON_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TEMPORARY_UUID);
                BasicMethods.DIAMETER_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.WHEEL_SIZE_UUID);
                BasicMethods.MOTOR_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MOTOR_UUID);
                BasicMethods.DIVIDER_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DIVIDER_UUID);
                BasicMethods.SPEED_TO_DIVIDE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.SPEED_TO_DIVIDE_UUID);
                BasicMethods.AVERAGE_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.AVERAGE_SPEED_UUID);
                BasicMethods.MODULE_NAME_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MODULE_NAME_UUID);
                BasicMethods.VISIBILITY_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.VISIBILITY_UUID);
                BasicMethods.CURRENT_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.CURRENT_SPEED_UUID);
                BasicMethods.MODE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MODE_UUID);
                BasicMethods.ANTI_THEFT_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.ANTI_THEFT_UUID);
                BasicMethods.TOTAL_DISTANCE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TOTAL_DISTANCE_UUID);
                BasicMethods.DISTANCE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DISTANCE_UUID);
                BasicMethods.MAX_SPEED_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MAX_SPEED_UUID);

                // PIN and headlight
                BasicMethods.PIN_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.PIN_UUID);
                BasicMethods.HEADLIGHT_ACTIVATION_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.HEADLIGHT_ACTIVATION_UUID);
                BasicMethods.DURATION_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.DURATION_UUID);

                BasicMethods.SETTINGS_DATA_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.SETTINGS_DATA_UUID);
                BasicMethods.MAIN_DATA_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.MAIN_DATA_UUID);
                BasicMethods.YAMAHA_DATA_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.YAMAHA_DATA_UUID);
                BasicMethods.TOT_DIST_BALANCE_COMMAND_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TOT_DIST_BALANCE_COMMAND_UUID);
                BasicMethods.TOTAL_DISTANCE_BALANCE_CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.TOTAL_DISTANCE_BALANCE_UUID);
                BasicMethods.EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__CHAR = gatt.getService(BasicMethods.PUMAPED_SERVICE_UUID).getCharacteristic(BasicMethods.EBIKE_TOTAL_DISTANCE_SET_TO_CHIP__UUID);

                // Changes of these three characteristics now reach onCharacteristicChanged.
                set_CharacteristicNotification(BasicMethods.MAIN_DATA_CHAR);
                set_CharacteristicNotification(BasicMethods.SETTINGS_DATA_CHAR);
                set_CharacteristicNotification(BasicMethods.YAMAHA_DATA_CHAR);

                read_Characteristic(BasicMethods.SETTINGS_DATA_CHAR);

            }

            // CONNECT TO REDPED AND BPP MODULES
            if (deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_FW_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_BPP_HAIBIKE_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_BPP_GIANT_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_2_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_2_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_3_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SHIMANO_1_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SHIMANO_2_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_2_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_3_0_UUID.toString()) || deviceFirmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SMARTSYSTEM_1_0_UUID.toString()))

            {
                // Sixteen firmware strings share this branch, which uses a different service. If
                // that service is not listed yet, discovery is requested again, which calls this
                // method once more; this call returns without the final broadcast.
                if (getGattService(BasicMethods.BLACKPED_PLUS_SERVICE_UUID) == null) {

                    Log.d(TAG, "No Module Service found");
                    mBluetoothGatt.discoverServices();

                    return;
                }

                BasicMethods.ONLY_NOTIFICATIONS_CHAR = gatt.getService(BasicMethods.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(BasicMethods.ONLY_NOTIFICATIONS_UUID);
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR = gatt.getService(BasicMethods.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_UUID);
                // Copies also go into Bluetooth_Service_Constants, because read_Settings reads its
                // characteristic from that class.
                Bluetooth_Service_Constants.ONLY_NOTIFICATIONS_CHAR = BasicMethods.ONLY_NOTIFICATIONS_CHAR;
                Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR = BasicMethods.READ_WRITE_NOTIFICATE_CHAR;

                set_CharacteristicNotification(BasicMethods.ONLY_NOTIFICATIONS_CHAR);

                try {
                    // Blocks the callback thread 200 ms between enabling the two notifications,
                    // and again before the first read.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                set_CharacteristicNotification(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                read_Characteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);

                // Repeat the read until the first notification arrives
                if (timer_write_to_file != null) { timer_write_to_file.cancel(); }
                // The line before cancelled any earlier timer, so at most one repeating read is
                // active at a time.
                timer_write_to_file = new Timer();

                // The read repeats every 500 ms after a 500 ms delay. onCharacteristicChanged
                // cancels and clears this timer; a disconnect, a new discovery or destroy also
                // stops it.
                timer_write_to_file.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Each tick's value arrives through onCharacteristicRead, which broadcasts
                        // it like any other read.
                        read_Characteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
                        Log.d(TAG, "repeated char read");
                    }
                }, 500, 500);

            }

            // The characteristics are set up; the module screens finish their own set-up on this.
            sendBroadcast(new Intent(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            // The status argument is not consulted, so a read is broadcast with whatever value the
            // characteristic holds. The second broadcast carries no extras and only signals that a
            // read finished.
            final Intent intentBrCastRec = new Intent(
                    "com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");

            intentBrCastRec.putExtra("com.ebt.main_screen_manager.EXTRA_UUID", characteristic.getUuid().toString());
            intentBrCastRec.putExtra(BleService_Methods.EXTRA_DATA, characteristic.getValue());

            LocalBroadcastManager.getInstance(BleService.this.getContext()).sendBroadcast(intentBrCastRec);

            final Intent Intent1 = new Intent(Bluetooth_Service_Constants.BLUETOOTH_CHARACTERISTIC_READ);

            LocalBroadcastManager.getInstance(BleService.this.getContext()).sendBroadcast(Intent1);

            Bluetooth_Service_Methods.save_Pakets(characteristic);

        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            // Notifications follow the same broadcast path as reads, but the second broadcast
            // signals BLUETOOTH_CHARACTERISTIC_CHANGED.
            final Intent intentBrCastRec = new Intent(
                    "com.ebt.main_screen_manager.ACTION_DATA_NOTIFY");

            intentBrCastRec.putExtra("com.ebt.main_screen_manager.EXTRA_UUID", characteristic.getUuid().toString());
            intentBrCastRec.putExtra(BleService_Methods.EXTRA_DATA, characteristic.getValue());

            LocalBroadcastManager.getInstance(BleService.this.getContext()).sendBroadcast(intentBrCastRec);

            final Intent Intent1 = new Intent(Bluetooth_Service_Constants.BLUETOOTH_CHARACTERISTIC_CHANGED);

            LocalBroadcastManager.getInstance(BleService.this.getContext()).sendBroadcast(Intent1);

            BleService_Methods.save_Paket_Red2(characteristic);

            // The first notification ends the repeated read started in onServicesDiscovered; later
            // notifications find the timer null and skip this step.
            if (timer_write_to_file != null){ timer_write_to_file.cancel(); timer_write_to_file.purge();  timer_write_to_file = null; Log.d(TAG, "timer repeated cancel"); }

            Log.d(TAG, "received Paket");

            Bluetooth_Service_Methods.save_Pakets(characteristic);

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only signals completion; neither the characteristic nor the status is passed on.
            LocalBroadcastManager.getInstance(BleService.this.getContext()).sendBroadcast(new Intent(Bluetooth_Service_Constants.BLUETOOTH_CHARACTERISTIC_WRITE));
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

        }

    };

    /**
     * Registered with the filter from mModuleConnectionStatusReceiverIntentFilter; as a
     * context-registered receiver without a handler, it runs on the main thread.
     */
    private BroadcastReceiver ModuleConnectionStatus_Receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_STATUS");

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) { // wenn sich ble Status ändert

                Log.d(TAG, "ACTION_STATE_CHANGED: " + action);

                // A missing extra yields BluetoothAdapter.ERROR, which matches neither case and
                // leaves ble_activated unchanged; the turning-on and turning-off states are
                // ignored too.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        ble_activated = false;
                        Log.d(TAG, "BT STATE OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        ble_activated = true;
                        Log.d(TAG, "BT STATE ON");
                        try {
                            // Fetches the adapter again once Bluetooth is back on; on failure the
                            // old reference stays.
                            final BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
                            mBtAdapter = bluetoothManager.getAdapter();
                        } catch (Exception e) {
                        }
                        break;
                }
            }

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) { // Wenn sich der Bond-Status ändert

                if (mDevice != null)
                {
                    if(pairing_request){
                        mDevice.getBondState();
                    }
                }
            }

        }

    };

    private ScanCallback mScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            mScanResult = result;

            // Remember the device whose address was stored as the selected module
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
            // The default text null never equals a colon-separated device address, so with no
            // stored address no device is remembered.
            devicename = sharedPreferences.getString("DeviceAdress", "null");
            if (result.getDevice().getAddress().equals(devicename)) {
                mBluetoothDevice = result.getDevice();
            }

            Log.d(TAG, "onScanResult");

            // Results that advertise no service UUIDs are still stored above but are not
            // broadcast.
            if (result.getScanRecord().getServiceUuids() == null) { return; }

            final Intent intentBrCastRec = new Intent("com.ebt.main_screen_manager.SCAN_DATA_NOTIFY");
            // Sends only the first advertised service UUID, as text, with the RSSI in dBm as an
            // int, for example -60 for a nearby module.
            intentBrCastRec.putExtra("com.ebt.main_screen_manager.EXTRA_UUID", result.getScanRecord().getServiceUuids().get(0).toString());
            intentBrCastRec.putExtra(BleService_Methods.EXTRA_DATA, result.getRssi());
            LocalBroadcastManager.getInstance(BleService.this.getContext()).sendBroadcast(intentBrCastRec);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }

        @Override
        public void onScanFailed(int errorCode) {

        }
    };

    /**
     * Call this before services are discovered on a connection; onServicesDiscovered compares this
     * string to choose the characteristics.
     */
    public void set_device_firmware(String firmware)
    {
        deviceFirmware = firmware;
    }

    /**
     * Delegates to BleService_Methods, whose own state decides the answer.
     */
    public Boolean check_all_pakets_received_red_bosch_2_0() { return BleService_Methods.check_all_pakets_received_red_bosch_2_0(); }

    /**
     * Checks one packet, stores it in the static fields of Bluetooth_Service_Methods, and returns
     * the running count of distinct packet kinds seen. The first entry selects the slot: 1, 2, 4
     * or 5 for notification data, 0 or 1 for settings. A kind is counted only while its flag is 0,
     * so a repeated packet just overwrites the stored array. Notification packets need at least 20
     * entries, settings packets at least one.
     */
    public static Integer save_Pakets(final BluetoothGattCharacteristic characteristic) {

        int value[] = Basic_Methods.byteToIntArray(characteristic.getValue());

        if (characteristic.getUuid().equals(Bluetooth_Service_Constants.ONLY_NOTIFICATIONS_UUID)) {
            int checksum = 0;

            // Byte 19 holds the checksum of bytes 0..18
            for (int i = 0; i < 19; i++) { checksum = checksum + value[i]; }
            // For example, entries 0 to 18 summing to 300 give 300 % 256 = 44, so entry 19 must be
            // 44. Any other value returns 200 in place of the count and stores nothing.
            if (checksum % 256 != value[19]) { return 200;}

            // The kind tests are separate ifs on the same entry, so at most one matches; a kind
            // such as 3 or 6 passes the checksum but is neither stored nor counted.
            if (value[0] == 1) {

                if (Bluetooth_Service_Methods.data_paket1_flag == 0) { Bluetooth_Service_Methods.number_pakets_received++; }
                Bluetooth_Service_Methods.data_paket1 = value; Bluetooth_Service_Methods.data_paket1_flag = 1; Bluetooth_Service_Methods.data_paket1_status = 1; Bluetooth_Service_Methods.data_pakets[1] = value; }

            if (value[0] == 2) {

                if (Bluetooth_Service_Methods.data_paket2_flag == 0) { Bluetooth_Service_Methods.number_pakets_received++; }
                Bluetooth_Service_Methods.data_paket2 = value;
                Bluetooth_Service_Methods.data_paket2_flag = 1; Bluetooth_Service_Methods.data_paket2_status = 1; Bluetooth_Service_Methods.data_pakets[2] = value; }

            if (value[0] == 4) {

                if (Bluetooth_Service_Methods.data_paket4_flag == 0) { Bluetooth_Service_Methods.number_pakets_received++; }
                Bluetooth_Service_Methods.data_paket4 = value; Bluetooth_Service_Methods.data_paket4_flag = 1; Bluetooth_Service_Methods.data_paket4_status = 1; Bluetooth_Service_Methods.data_pakets[4] = value; }

            if (value[0] == 5) {

                if (Bluetooth_Service_Methods.data_paket5_flag == 0) { Bluetooth_Service_Methods.number_pakets_received++; }
                Bluetooth_Service_Methods.data_paket5 = value; Bluetooth_Service_Methods.data_paket5_flag = 1; Bluetooth_Service_Methods.data_paket5_status = 1; Bluetooth_Service_Methods.data_pakets[5] = value; }

        }

        // Settings packets skip the checksum; only kinds 0 and 1 are stored, each counted once
        // while its flag is 0.
        if (characteristic.getUuid().equals(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_UUID)) {

            if (value[0] == 0) {
                if (Bluetooth_Service_Methods.settings_paket0_flag == 0) { Bluetooth_Service_Methods.number_pakets_received++; }
                Bluetooth_Service_Methods.settings_paket0 = value; Bluetooth_Service_Methods.settings_paket0_flag = 1; Bluetooth_Service_Methods.settings_paket0_status = 1; Bluetooth_Service_Methods.settings_pakets[0] = value;}
            if (value[0] == 1) {
                if (Bluetooth_Service_Methods.settings_paket1_flag == 0) { Bluetooth_Service_Methods.number_pakets_received++; }
                Bluetooth_Service_Methods.settings_paket1 = value; Bluetooth_Service_Methods.settings_paket1_flag = 1; Bluetooth_Service_Methods.settings_paket1_status = 1; Bluetooth_Service_Methods.settings_pakets[1] = value;}

        }

        // Both UUIDs add to one total; with all flags starting at 0, the four data kinds plus the
        // two settings kinds bring it to 6.
        return Bluetooth_Service_Methods.number_pakets_received;

    }

    /**
     * Returns the value connect_to_module last set.
     */
    public int get_ConnectionTimout_Counter(){ return connectionTimeout_Counter; }

    public int get_gattConnectionStatus(){return gattConnectionStatus;}

    /**
     * Returns the address from the last connect_to_module call, even after a disconnect.
     */
    public String get_ConnectedDeviceAdress(){ return mConnectedDevice_Adress; }

    /**
     * Reads the characteristic that the last firmware branch of onServicesDiscovered copied into
     * Bluetooth_Service_Constants; before that branch runs, read_Characteristic swallows any
     * failure.
     */
    public void read_Settings() { read_Characteristic(Bluetooth_Service_Constants.READ_WRITE_NOTIFICATE_CHAR); }

    /**
     * Returns the service itself, used wherever a Context is needed, including for
     * LocalBroadcastManager.
     */
    private Context getContext() {
        return BleService.this;
    }

}
