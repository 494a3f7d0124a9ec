/*
 * Lists nearby Bluetooth LE modules and lets the user open one, while guiding them through turning
 * on Bluetooth and location and granting location permissions. The screen both starts and binds a
 * BleService; once bound, it registers for local scan-result broadcasts. Each result is added to
 * the list adapter and arms a 3-second timer whose expiry clears the list. Bluetooth state
 * broadcasts and permission checks set shared Boolean flags, and each change ends in
 * Update_Buttons_and_Status, which posts one runnable to redraw the permission button, status text
 * and help button from those flags. Scanning is switched on in onResume and on service connection,
 * and off in onPause, when Bluetooth turns off and before a module screen opens.
 */
package lordelin.scan_view;

import android.Manifest;
import android.app.Activity;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lordelin.ble.BleService;
import lordelin.dialogs.Dialog_CantFindModule;
import lordelin.dialogs.Dialog_EnableBluetooth;
import lordelin.dialogs.Dialog_Error;
import lordelin.ebt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

/**
 * Acts as its own ServiceConnection for BleService and as the listener for the error and
 * enable-Bluetooth dialogs; the Boolean flags further down are shared by the receivers, the button
 * handler and the status runnable.
 */
public class Scan extends ListActivity implements Dialog_Error.ErrorDialogListener, Dialog_EnableBluetooth.EnableBluetoothDialogListener, ServiceConnection {
    private BluetoothAdapter bluetoothAdapter;
    private Scan_Table_Cell leDeviceListAdapter;
    private static final int REQUEST_ENABLE_BT = 1;
    private int auto_connect = 0;
    private Button btnCantFindModule = null;
    private Menu optionsMenu;
    /**
     * 0 lets a list click through and 1 blocks further clicks; it is set on a click and cleared in
     * onResume or when no connect intent is produced.
     */
    private int doubleclick_flag = 0;
    private Context mContext;
    /**
     * Returns this activity once onCreate has run, so callers may cast it to Activity for
     * permission requests; it is null before that.
     */
    public Context getContext() {
        return mContext;
    }
    public void setContext(Context context) {
        mContext = context;
    }
    private String TAG = "sc4n";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        super.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setProgressBarIndeterminateVisibility(true);
        super.onCreate(savedInstanceState);
        final Context context = this;
        setContext(context);
        setTitle(R.string.title_devices);
        setContentView(R.layout.scan_screen);

        btnCantFindModule = (Button) findViewById(R.id.btnCantFindModule);
        btnCantFindModule.setOnClickListener(btn_CantFindModule_ClickListener);
        Button btnPermissions = (Button) findViewById(R.id.btnPermissions);
        btnPermissions.setOnClickListener(btn_Permissions_ClickListener);

        // The service is started as well as bound, so it keeps running apart from the binding
        // until onDestroy stops it.
        startService(new Intent(this, BleService.class));

        gattServiceIntent = new Intent(this, BleService.class);
        // Binding completes asynchronously: mBleService stays null until onServiceConnected runs,
        // which is why scan calls elsewhere check BleServiceBinded.
        bindService(gattServiceIntent, this, BIND_AUTO_CREATE);
        Scan_Methods.check_first_start(getContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Receivers are registered again each time the screen returns to the front, because
        // onPause unregisters them.
        ModuleConnectionStatus_Receiver_Register();
        InitModuleList();
        // Rereads the permission and GPS flags, since the user may have changed them in system
        // settings while away.
        check_GPS_and_Permissions();
        // Re-enables list clicks after returning from a module screen.
        doubleclick_flag = 0;
        IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BluetoothStatus_Receiver, bluetoothFilter);

        // If the bind has not completed yet, onServiceConnected starts the scan instead.
        if (BleServiceBinded == true) {
            mBleService.scan_for_modules(true);
        }
        Update_Buttons_and_Status();
    }

    @Override
    protected void onPause() {
        super.onPause();

        ModuleConnectionStatus_Receiver_Register();
        // Scanning stops while the screen is not in front. Before the service is bound there is
        // no scan to stop. Failures to unregister are ignored.
        if (BleServiceBinded == true) {
            mBleService.scan_for_modules(false);
        }

        try {
            unregisterReceiver(ModuleConnectionStatus_Receiver);
            unregisterReceiver(BluetoothStatus_Receiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // onPause has already unregistered the receiver, so this throws; stopService runs anyway.
        try {
            unregisterReceiver(ModuleConnectionStatus_Receiver);
        } catch (Exception e) {
        }
        // The scan-result receiver is registered in onServiceConnected for the whole life of the
        // screen, so it is removed only here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(ScanResult_Receiver);
        stopService(new Intent(this, BleService.class));
    }

    /**
     * Creates the adapter once, from three empty lists, and installs it; later calls keep the
     * existing entries and only rebuild the options menu.
     */
    private void InitModuleList() {
        if (leDeviceListAdapter == null) {
            leDeviceListAdapter = new Scan_Table_Cell(getBaseContext(), new ArrayList<String>(), new ArrayList<Integer>(), this, new ArrayList<String>());
            setListAdapter(leDeviceListAdapter);
        }
        invalidateOptionsMenu();
    }

    Boolean location_permission = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag is recomputed from the current grant rather than from grantResults, so request
        // codes 100 and 201 are handled alike; the background-location flag is refreshed only at
        // the next onResume.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) {
            location_permission = true;
        } else {
            location_permission = false;
        }
        Update_Buttons_and_Status();
    }

    Boolean location_activated = false;
    Boolean bluetooth_activated = false;
    Boolean location_background_permission = false;
    /**
     * Function call: once at OnResume.
     *
     * Description: this function will check if the permissions and buttons are active
     */
    public void check_GPS_and_Permissions() {

        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) {
            location_permission = true;
        } else {
            location_permission = false;
        }

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the GPS provider counts, so a device with only network location enabled leaves
        // location_activated false.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            location_activated = true;
        } else {
            location_activated = false;
        }

        if (Build.VERSION.SDK_INT >= 29) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location_background_permission = true;
            } else {
                location_background_permission = false;
            }
        }
        Update_Buttons_and_Status();
    }

    /**
     * Function call: 3 seconds after a module was last detected; clears the module list.
     */
    final android.os.Handler myHandler = new android.os.Handler();
    /**
     * Clears every entry, not just the device whose timer expired, and shows the no-modules text;
     * it touches views, so it must run on the main thread.
     */
    final Runnable Runnable_Timer_UpdateModuleList = new Runnable() {
        public void run() {
            leDeviceListAdapter.clear();
            leDeviceListAdapter.notifyDataSetChanged();
            TextView textView = (TextView) findViewById(R.id.status);
            textView.setText(getResources().getString(R.string.noblackpedsfound));
        }
    };
    private void Timer_Update_ModuleList() {
        // Called from a java.util.Timer thread; posting to myHandler, which takes the main looper
        // of the activity that created it, moves the view changes onto the main thread.
        myHandler.post(Runnable_Timer_UpdateModuleList);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent returnIntent) {
        // User chose not to enable Bluetooth.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
            else {
                // The adapter already exists by now, so this keeps the list and only refreshes the
                // menu.
                InitModuleList();
            }
        }
        super.onActivityResult(requestCode, resultCode, returnIntent);
    }

    //Clicked on a device
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        final BluetoothDevice device = leDeviceListAdapter.getDevice(position);
        final String serviceUuid = leDeviceListAdapter.getUuid(position);
        // Keeps a second tap from opening two connections; after a successful start the flag stays
        // 1 until onResume.
        if (doubleclick_flag == 1)
            return;
        doubleclick_flag = 1;

        // Connect_To_Module chooses from the row's service UUID; a null result means there is no
        // screen to open, so the flag is reset to allow another try.
        final Intent intent = Scan_Methods.Connect_To_Module(serviceUuid, getContext(), device);
        if (intent != null) {
            // Scanning stops before leaving; onResume starts it again on return.
            mBleService.scan_for_modules(false);
            startActivity(intent);
        } else {
            doubleclick_flag = 0;
        }
    }

    @Override
    public void onDismiss(Dialog_Error dialog_error) {

    }

    /*
     * Button Clicks
     */
    private final View.OnClickListener btn_CantFindModule_ClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            new Dialog_CantFindModule(getContext()).show();
        }
    };

    /**
     * The checks run in the same order as the status runnable, so a tap acts on the issue the
     * button currently shows: Bluetooth, fine location, GPS, then background location on API 29
     * and later. Each branch returns, so one tap handles one step.
     */
    private final View.OnClickListener btn_Permissions_ClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (bluetooth_activated == false) {
                Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The answer arrives in onActivityResult under REQUEST_ENABLE_BT, where a cancel
                // finishes this screen.
                startActivityForResult(enableBluetoothIntent, REQUEST_ENABLE_BT);
                return;
            }
            if (location_permission == false) {
                // The request is sent only when Scan_Methods allows this named dialog; otherwise
                // the tap does nothing.
                if (Scan_Methods.get_Dialog_Show_Status("location_permission_dialog_scan", getContext()) == true) {
                    ActivityCompat.requestPermissions((Activity) getContext(), new String[]{ACCESS_FINE_LOCATION}, 100);
                }
                return;
            }
            if (location_activated == false) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // GPS state is not read back here; check_GPS_and_Permissions rereads it in
                // onResume when the user returns from settings.
                startActivity(intent);
                return;
            }
            if ((Build.VERSION.SDK_INT >= 29) && (location_background_permission == false)) {
                ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 201);
                return;
            }
        }
    };

    @Override
    public void onEnableBluetooth(Dialog_EnableBluetooth dialog) {
        // Spins on the calling thread until the adapter reports enabled, then rebuilds the list
        // and queues a UI refresh.
        bluetoothAdapter.enable();
        while (!bluetoothAdapter.isEnabled()){
            // do nothing
        }
        InitModuleList();
        Update_Buttons_and_Status();
    }

    @Override
    public void onCancel(Dialog_EnableBluetooth dialog) {
        // Declining Bluetooth in this dialog closes the scan screen, as cancelling the system
        // request does.
        finish();
    }

    /*
     * Options Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.optionsMenu = menu;
        getMenuInflater().inflate(R.menu.scan_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each known item passes the context to Scan_Methods and returns true to consume the
        // selection; unknown ids go to the superclass.
        switch(item.getItemId()) {

            case R.id.opt_database:
                Scan_Methods.onDatabase(getContext());
                return true;

            case R.id.opt_rides:
                Scan_Methods.onRides(getContext());
                return true;

            case R.id.opt_pdfmanuals:
                Scan_Methods.onPDFManuals(getContext());
                return true;

            case R.id.opt_settings:
                Scan_Methods.onSettings(getContext());
                return true;

            case R.id.opt_privacy_notice:
                Scan_Methods.onPrivacyNotice(getContext());
                return true;

            case R.id.opt_about:
                Scan_Methods.onAbout(getContext());
                return true;

            case R.id.opt_contact:
                Scan_Methods.onContact(getContext());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*
     * Connections Stuff
     */
    private void Update_Buttons_and_Status() {
        // Every refresh is queued on myHandler, so it runs after the current callback returns and
        // on the main thread, even when several sources ask at once.
        myHandler.post(Runnable_Buttons_and_Status);
    }
    final Runnable Runnable_Buttons_and_Status = new Runnable() {
        public void run() {
            // Once bound, the service's answer overrides the flag set by the state receivers.
            if (mBleService != null) {
                bluetooth_activated = mBleService.check_ble_state();
            }

            final TextView textView = (TextView) findViewById(R.id.status);
            btnCantFindModule = (Button) findViewById(R.id.btnCantFindModule);
            final Button btnPermissions = (Button) findViewById(R.id.btnPermissions);

            // Checks run in priority order. The first unmet one shows the red permission button
            // with its own text, hides the status and help button, and returns, so later checks
            // and the device count are skipped.
            if (bluetooth_activated == false) {
                btnPermissions.setTextColor(Color.RED);
                btnPermissions.setText(getResources().getString(R.string.enable_bluetooth));
                btnPermissions.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
                btnCantFindModule.setVisibility(GONE);
                return;
            } else {
                // These else branches restore the status and help button, which the next check may
                // hide again.
                btnPermissions.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                btnCantFindModule.setVisibility(VISIBLE);
            }

            if (location_permission == false) {
                btnPermissions.setTextColor(Color.RED);
                btnPermissions.setText(getResources().getString(R.string.location_permission));
                btnPermissions.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
                btnCantFindModule.setVisibility(GONE);

                return;
            } else {
                btnPermissions.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                btnCantFindModule.setVisibility(VISIBLE);
            }

            if (location_activated == false) {
                btnPermissions.setTextColor(Color.RED);
                btnPermissions.setText(getResources().getString(R.string.enable_location));
                btnPermissions.setVisibility(VISIBLE);
                textView.setVisibility(GONE);
                btnCantFindModule.setVisibility(GONE);
                return;
            } else {
                btnPermissions.setVisibility(GONE);
                textView.setVisibility(VISIBLE);
                btnCantFindModule.setVisibility(VISIBLE);
            }

            // Background location is required only from API 29.
            if (Build.VERSION.SDK_INT >= 29) {
                if (location_background_permission == false) {
                    btnPermissions.setTextColor(Color.RED);
                    btnPermissions.setText(getResources().getString(R.string.location_background_permission));
                    btnPermissions.setVisibility(VISIBLE);
                    textView.setVisibility(GONE);
                    btnCantFindModule.setVisibility(GONE);
                    return;
                } else {
                    btnPermissions.setVisibility(GONE);
                    textView.setVisibility(VISIBLE);
                    btnCantFindModule.setVisibility(VISIBLE);
                }
            }

            // Guards a refresh queued before InitModuleList has created the adapter.
            if (leDeviceListAdapter == null) {
                return;
            }
            int number_of_devices = leDeviceListAdapter.getCount();
            // For example, two entries give the found string followed by " 2".
            textView.setText(getResources().getString(R.string.blackpedsfound) + " " + number_of_devices);
            textView.setTextColor(Color.GRAY);

            // With one or more modules, the help button becomes INVISIBLE, keeping its layout
            // space; with none, it stays visible from the branches above.
            if (number_of_devices > 1) {
                textView.setText(getResources().getString(R.string.blackpedsfound) + " " + number_of_devices);
                btnCantFindModule.setVisibility(INVISIBLE);
            } else if (number_of_devices == 1) {
                textView.setText(getResources().getString(R.string.blackpedsfound) + " " + number_of_devices);
                btnCantFindModule.setVisibility(INVISIBLE);
            } else {
                textView.setText(getResources().getString(R.string.blackpedsfound) + " " + number_of_devices);
            }
        }
    };

    /**
     * Registered in onResume and unregistered in onPause.
     */
    private final BroadcastReceiver BluetoothStatus_Receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The ERROR default matches no case, so a broadcast without the extra only
                // refreshes the UI.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state){

                    case BluetoothAdapter.STATE_ON:
                        bluetooth_activated = true;
                        // Both receivers handle STATE_ON, so each of them asks the service to
                        // start scanning.
                        mBleService.scan_for_modules(true);
                    break;

                    case BluetoothAdapter.STATE_TURNING_ON:
                    break;

                    case BluetoothAdapter.STATE_OFF:
                        bluetooth_activated = false;
                    break;

                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // Scanning stops while the adapter shuts down and resumes on the next
                        // STATE_ON.
                        mBleService.scan_for_modules(false);
                    break;
                }
            }

            Update_Buttons_and_Status();
        }
    };

    BluetoothDevice mDevice;

    //Tracks Bluetooth adapter and device connection changes while scanning
    private final BroadcastReceiver ModuleConnectionStatus_Receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {

                    case BluetoothAdapter.STATE_ON:
                        bluetooth_activated = true;
                        mBleService.scan_for_modules(true);
                        break;

                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;

                    case BluetoothAdapter.STATE_OFF:
                        bluetooth_activated = false;
                        break;

                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                }
            }
            if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            }
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                if (mDevice != null) {
                    final int bondState = mDevice.getBondState();
                    switch (bondState) {
                        case BluetoothDevice.BOND_NONE:
                            break;

                        case BluetoothDevice.BOND_BONDING:
                            break;

                        case BluetoothDevice.BOND_BONDED:
                            break;
                    }
                }
            }
            else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            }
            // Every broadcast, matched or not, ends in a refresh.
            Update_Buttons_and_Status();
        }
    };

    /**
     * Builds a fresh filter for each registration attempt.
     */
    private static IntentFilter ModuleConnectionStatus_Receiver_IntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        return intentFilter;
    }
    private void ModuleConnectionStatus_Receiver_Register() {
        // If registering throws, it unregisters and registers once more; a second failure is
        // ignored, and the UI refresh runs in either case.
        try {
            registerReceiver(ModuleConnectionStatus_Receiver, ModuleConnectionStatus_Receiver_IntentFilter());
        } catch (final Exception e) {
            try {
                unregisterReceiver(ModuleConnectionStatus_Receiver);
                registerReceiver(ModuleConnectionStatus_Receiver, ModuleConnectionStatus_Receiver_IntentFilter());
            } catch (final Exception e1) { }
        }
        Update_Buttons_and_Status();
    }


    /**
     * The broadcast carries no data: the newest result is read from the service through
     * get_ScanResult.
     */
    private final BroadcastReceiver ScanResult_Receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The adapter, timers and views are changed on the main thread.
            runOnUiThread(() -> {
                    ScanResult mScanResult = mBleService.get_ScanResult();

                List<ParcelUuid> mUUID = mScanResult.getScanRecord().getServiceUuids();
                // The first advertised service UUID is stored with the device, and onListItemClick
                // later passes it to Connect_To_Module.
                String serviceUuid = mUUID.get(0).toString();

                leDeviceListAdapter.addDevice(mScanResult.getDevice(), mScanResult.getRssi(), getResources().getString(R.string.notpaired), 1000, serviceUuid);
                // The row position also indexes mytimers, giving one timer slot per row.
                int position = leDeviceListAdapter.getPosition(mScanResult.getDevice());

                //cancel the pending timer of this device
                try {
                    // An empty slot throws a NullPointerException, which is swallowed, so the
                    // first sighting of a row simply arms a new timer.
                    mytimers[position].cancel();
                } catch (Exception e) {
                }
                //start a new 3-second timer for this device
                try {
                    // A position of 15 or more throws ArrayIndexOutOfBoundsException, which is
                    // caught, so such rows get no timer.
                    mytimers[position] = new Timer();
                    // If the device is not seen again within 3000 ms, this timer fires and clears
                    // the whole list.
                    mytimers[position].schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Timer_Update_ModuleList();
                        }
                    }, 3000);
                } catch (Exception e) {
                }

                leDeviceListAdapter.notifyDataSetChanged();
                Update_Buttons_and_Status();
            });
        }
    };



    /**
     * Set in onServiceConnected and cleared on disconnect; onResume and onPause check it before
     * calling the service.
     */
    Boolean BleServiceBinded = false;

    BleService mBleService;
    Intent gattServiceIntent;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The component name is checked before the binder is cast to BleService.LocalBinder.
        if (name.getClassName().equals("lordelin.ble.BleService")) {
            mBleService = ((BleService.LocalBinder) service).getService();

            //receiver for the scan data
            LocalBroadcastManager.getInstance(this).registerReceiver(ScanResult_Receiver, new IntentFilter("com.ebt.main_screen_manager.SCAN_DATA_NOTIFY"));
            // Scanning starts here because onResume may have run before the bind completed.
            mBleService.scan_for_modules(true);
            BleServiceBinded = true;
        }
        Update_Buttons_and_Status();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // mBleService keeps its last reference; only the flag changes.
        BleServiceBinded = false;
    }

    String devicename;
    /**
     * 12 + 3 = 15 slots, indexed by list position.
     */
    Timer[] mytimers = new Timer[12 + 3];
}
