/*
 * Base activity for a screen linked to one Bluetooth LE module, taking the module address, name
 * and firmware from its launching intent. onStart binds BleService; once the binder arrives, local
 * receivers for data and connection status are registered and the service is asked to connect.
 * Incoming packets go to onDataAvailable, and connection changes are re-sent as global broadcasts.
 * Settings go the other way through the send_* methods, which fill the shared characteristic
 * BasicMethods.READ_WRITE_NOTIFICATE_CHAR and write it through the service, often after a dialog
 * collects input. On pause, module values held in static BasicMethods fields are saved to the
 * Database under the device address, and a tabbed ViewPager shows the fragments added through
 * SectionsPagerAdapter.
 */
package lordelin.ebt;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import lordelin.ble.BleService;
import lordelin.ble.BleService_Methods;
import lordelin.gps.Rides_Writer;
import lordelin.gps.TrackingService;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The activity is itself the ServiceConnection passed to bindService in onStart, so
 * onServiceConnected and onServiceDisconnected below receive the BleService binder. onCreate reads
 * the layout and pager ids from mResourceFragmentPager and mResourceIdPager, so both must hold
 * valid ids before it runs. Pages only appear once fragments are added through
 * mSectionsPagerAdapter.
 */
public class Main_Screen_Manager_Duo extends FragmentActivity implements ServiceConnection {
    private static final String TAG = "MeinDebug";
    /**
     * Bound BleService instance. It is null until onServiceConnected runs and null again after
     * onServiceDisconnected, and every read, write and notification helper below forwards to it.
     */
    private BleService bleService;
    public int trying_to_connect = 0;
    /**
     * Extra keys put into every intent built by broadcastUpdate. One holds the address text and
     * the other the int status.
     */
    public static final String EXTRA_STATUS = "com.example.ti.ble.common.EXTRA_STATUS";
    public static final String EXTRA_ADDRESS = "com.example.ti.ble.common.EXTRA_ADDRESS";
    private String deviceName;
    private String deviceAddress;
    private String deviceFirmware;
    public boolean controlsInit = false;

    /**
     * Keys of the launching intent's extras, read once in onCreate into deviceName, deviceAddress
     * and deviceFirmware.
     */
    public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
    public static final String EXTRAS_DEVICE_FIRMWARE = "DEVICE_FIRMWARE";
    private BluetoothAdapter mBtAdapter = null;
    private BluetoothGatt mBluetoothGatt = null;
    private BluetoothGattService mBtService = null;
    private BluetoothDevice mDevice = null;

    private LocationManager locationManager = null;
    private LocationListener locationListener = null;
    private TrackingService trackingService;
    private Rides_Writer rides_writer;

    private static BluetoothManager mBluetoothManager = null;
    public static final BluetoothAdapter EXTRAS_DEVICE = null;
    Intent gattServiceIntent;

    private boolean receivedPaket1 = false;
    private boolean receivedPaket2 = false;
    private boolean receivedPaket3 = false;
    private boolean receivedSettingsPaket = false;

    private boolean receivedPaketOld1 = false;
    private boolean receivedPaketOld2 = false;
    private boolean receivedPaketOld3 = false;

    private boolean goBack = false;

    private FileOutputStream out;

    /**
     * Created in onCreate with an empty section list. getCount stays 0 until addSection is called
     * on it.
     */
    protected SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Layout resource passed to setContentView and the id of the ViewPager inside that layout.
     * Both are read only in onCreate, so they must be assigned before that call; otherwise
     * inflation fails or mViewPager is null.
     */
    protected int mResourceFragmentPager;
    protected int mResourceIdPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        this.deviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME);
        this.deviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
        this.deviceFirmware = intent.getStringExtra(EXTRAS_DEVICE_FIRMWARE);
        // The address is recorded in two places: through BasicMethods, and under the key
        // DeviceAdress in the MyPrefsFile preferences. onBackPressed later overwrites the
        // preference with the text "null".
        BasicMethods.save_ConnectedModuleUUID(getContext(),deviceAddress);
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        // remove followed by putString in the same editor leaves the new value in place. commit
        // writes it synchronously, before the layout is set up.
        editor.remove("DeviceAdress");
        editor.putString("DeviceAdress", deviceAddress);
        editor.commit();
        // Reset to false each time the screen is created and set to true only in onBackPressed.
        // The static flag therefore stays false while this screen has not been left through the
        // back path.
        BasicMethods.finished =false ;
        // Needs mResourceFragmentPager to name a layout. findViewById then needs mResourceIdPager
        // to name a ViewPager inside it; if the view is of another class, the cast throws.
        setContentView(mResourceFragmentPager);
        mViewPager = (ViewPager) findViewById(mResourceIdPager);


        // ViewPager Listener
        ViewPager.OnPageChangeListener vpcl = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { }

            @Override
            public void onPageScrollStateChanged(int arg0) { }
        };

        mViewPager.addOnPageChangeListener(vpcl);

        // Create the adapter that will return a fragment for each section
        // of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);

        // Set up the ViewPager with the sections adapter.

        mViewPager.setAdapter(mSectionsPagerAdapter);

        // R.id.tabs must exist in the same layout. setupWithViewPager takes the tab labels from
        // the adapter's getPageTitle and keeps the selected tab in step with the pager.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

    }

    /**
     * 0-based index of the page on screen, counted in the order sections were added.
     */
    protected int get_ViewPager_Postition (){
       return mViewPager.getCurrentItem();
    }

    /**
     * Moves the pager to the given index, which counts sections in the order of addSection calls.
     */
    protected void set_ViewPager_Postition (int item){
         mViewPager.setCurrentItem(item);
    }

    public ViewPager get_ViewPager() {
        return mViewPager;
    }

    /**
     * onStart Methode um den BleService über "gattServiceIntent" zu binden
     */
    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates BleService if it is not running yet. The binder arrives
        // asynchronously in onServiceConnected, so bleService stays null until that callback has
        // run.
        this.gattServiceIntent = new Intent(this, BleService.class);
        bindService(this.gattServiceIntent, this, BIND_AUTO_CREATE);

        Log.d("scheissdebug","onStart");

    }
    /**
     * Scans the running services for one whose class name equals the name of serviceClass.
     * startTrackingService uses it so no second startForegroundService request is made while
     * TrackingService already runs.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list, so a length limit cannot hide the service
        // from the check.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Die onResume Methode wird aufgerufen wenn wir von einer anderen Activity zurück kehren.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The tracking service is started only on API 26 and above, where startForegroundService
        // exists. On older versions onResume starts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startTrackingService();
        }



        Log.i(TAG, "onResume");
    }

    /**
     * Diese Methode wird gebraucht um das GPSTracking in seinem eigenen Service vom Main_Screen_Manager_Duo zu starten
     */
    public void startTrackingService() {
        // Nothing starts while BasicMethods.GPSTracking_Flag is false. onDestroy checks the same
        // flag before stopping the service.
        if(!BasicMethods.GPSTracking_Flag)
            return;
        // The running check keeps repeated onResume calls, for example after each return from
        // another activity, from requesting the foreground service again.
        if (!isMyServiceRunning(TrackingService.class))
            startForegroundService(new Intent(this, TrackingService.class));

    }

    /**
     * Die onPause Methode wird aufgerufen wenn wir die aktuelle Activity verlassen.
     * Speichert die aktuellen Moduldaten in der Datenbank.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        // No row is written while BasicMethods.received_all_pakets is 0; any other value lets the
        // save go on.
        if(BasicMethods.received_all_pakets == 0)
            return;

        // These seven module types are never saved here. For them onPause ends after the lifecycle
        // call and the log line.
        if(
                BasicMethods.dModulTyp == BasicMethods.MODUL_BLACKPED_MIT_PIN ||
                BasicMethods.dModulTyp == BasicMethods.MODUL_PUMAPED2 ||
                BasicMethods.dModulTyp == BasicMethods.MODUL_PUMAPED1 ||
                BasicMethods.dModulTyp == BasicMethods.MODUL_BLACKPED_OHNE_PIN ||
                BasicMethods.dModulTyp == BasicMethods.MODUL_BPP_BOSCH_1_0 ||
                BasicMethods.dModulTyp == BasicMethods.MODUL_BPP_GIANT_1_0 ||
                BasicMethods.dModulTyp == BasicMethods.MODUL_BPP_HAIBIKE_1_0

        )
            return;
        // The saved row is a Database_Object whose forty string columns, EINS to VIERZIG, are
        // filled from static BasicMethods values. Every branch puts the address in EINS, the name
        // in ZWEI and the type number in DREI. Which value lands in each remaining column depends
        // on dModulTyp, so anything reading the table has to choose the layout by the type stored
        // in DREI.
        Database db = new Database(this);
        Database_Object object = new Database_Object();
        // Layout for these two types. ACHT and SIEBZEHN are fixed at "0", SECHZEHN holds
        // dTuningMode, and EINUNDZWANZIG to DREIUNDZWANZIG hold the tuning activation values for
        // mode off, light and mode high.
        if(
                BasicMethods.dModulTyp == BasicMethods.MODUL_REDPED_HAIBIKE_2_0 ||
                BasicMethods.dModulTyp == BasicMethods.MODUL_REDPED_SHIMANO_1_0
        ){
            object.EINS = deviceAddress;
            object.ZWEI = BasicMethods.dModuleName;
            object.DREI = Integer.toString(BasicMethods.dModulTyp);
            object.VIER = BasicMethods.dMaxSpeed;
            object.FUENF = BasicMethods.dDuration;
            object.SECHS = BasicMethods.dAverageSpeed;
            object.SIEBEN = BasicMethods.dMotorMode;
            object.ACHT = "0";
            object.NEUN = BasicMethods.dAverageRPM;
            object.ZEHN = BasicMethods.dMaxRPM;
            object.ELF = BasicMethods.dDistance;
            object.ZWOELF = BasicMethods.dBatteryCycles;
            object.DREIZEHN = BasicMethods.dModuleRange;
            object.VIERZEHN = BasicMethods.dBattery;
            object.FUENFZEHN = BasicMethods.dTotalDistance;
            object.SECHZEHN = Integer.toString(BasicMethods.dTuningMode);
            object.SIEBZEHN = "0";
            object.ACHTZEHN = Integer.toString(BasicMethods.dDivider);
            object.NEUNZEHN = Integer.toString(BasicMethods.dAlways);
            object.ZWANZIG = Integer.toString(BasicMethods.dTemporary);
            object.EINUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationModeOff);
            object.ZWEIUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationLight);
            object.DREIUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationModeHigh);
            object.VIERUNDZWANZIG = Integer.toString(BasicMethods.dVisibility);
            object.FUENFUNDZWANZIG = Integer.toString(BasicMethods.dWheelSize);
            object.SECHSUNDZWANZIG = Integer.toString(BasicMethods.dSpeedOffset);
            object.SIEBENUNDZWANZIG = Integer.toString(BasicMethods.dWorkshopMode);
            object.ACHTUNDZWANZIG = BasicMethods.dAverageBattPerKM;
            object.NEUNUNDZWANZIG = BasicMethods.dMaxMotorPWR;
            object.DREISSIG = BasicMethods.dAverageMotorPWR;
            object.EINUNDDREISSIG = Integer.toString(BasicMethods.dSpeedToDivide);
            object.ZWEIUNDDREISSIG = BasicMethods.dAverageTorque;
            object.DREIUNDDREISSIG = BasicMethods.dMaxTorque;
            object.VIERUNDDREISSIG = BasicMethods.dAverageUserPWR;
            object.FUENFUNDDREISSIG = BasicMethods.dMaxUserPWR;
            object.SECHSUNDDREISSIG = BasicMethods.dKCAL;
            object.SIEBENUNDDREISSIG = Integer.toString(BasicMethods.dPIN);
            object.ACHTUNDDREISSIG = Integer.toString(BasicMethods.dVisibilityActivationModeHigh);
            object.NEUNUNDDREISSIG = Integer.toString(BasicMethods.dVisibilityActivationModeOff);
            object.VIERZIG = Integer.toString(BasicMethods.dVisibilityActivationLight);

        }else if( BasicMethods.dModulTyp == BasicMethods.MODUL_REDPED_BOSCH_2_0){
            object.EINS = deviceAddress;
            object.ZWEI = BasicMethods.dModuleName;
            object.DREI = Integer.toString(BasicMethods.dModulTyp);
            object.VIER = BasicMethods.dMaxSpeed;
            object.FUENF = BasicMethods.dDuration;
            object.SECHS = BasicMethods.dAverageSpeed;
            object.SIEBEN = BasicMethods.dMotorMode;
            object.ACHT = BasicMethods.dAfterrunValue;
            object.NEUN = BasicMethods.dAverageRPM;
            object.ZEHN = BasicMethods.dMaxRPM;
            object.ELF = BasicMethods.dDistance;
            object.ZWOELF = BasicMethods.dBatteryCycles;
            object.DREIZEHN = BasicMethods.dModuleRange;
            object.VIERZEHN = BasicMethods.dBattery;
            object.FUENFZEHN = BasicMethods.dTotalDistance;
            object.SECHZEHN = Integer.toString(BasicMethods.dTrollMode);
            object.SIEBZEHN = Integer.toString(BasicMethods.dVisibilityActivationWalk);
            object.ACHTZEHN = Integer.toString(BasicMethods.dDivider);
            object.NEUNZEHN = Integer.toString(BasicMethods.dAlways);
            object.ZWANZIG = Integer.toString(BasicMethods.dTemporary);
            object.EINUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationModeOff);
            object.ZWEIUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationLight);
            object.DREIUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationModeHigh);
            object.VIERUNDZWANZIG = Integer.toString(BasicMethods.dVisibility);
            object.FUENFUNDZWANZIG = Integer.toString(BasicMethods.dWheelSize);
            object.SECHSUNDZWANZIG = Integer.toString(BasicMethods.dSpeedOffset);
            object.SIEBENUNDZWANZIG = Integer.toString(BasicMethods.dWorkshopMode);
            object.ACHTUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationWalk);
            object.NEUNUNDZWANZIG = BasicMethods.dMaxMotorPWR;
            object.DREISSIG = BasicMethods.dAverageMotorPWR;
            object.EINUNDDREISSIG = Integer.toString(BasicMethods.dSpeedToDivide);
            object.ZWEIUNDDREISSIG = BasicMethods.dAverageTorque;
            object.DREIUNDDREISSIG = BasicMethods.dMaxTorque;
            object.VIERUNDDREISSIG = BasicMethods.dAverageUserPWR;
            object.FUENFUNDDREISSIG = BasicMethods.dMaxUserPWR;
            object.SECHSUNDDREISSIG = BasicMethods.dKCAL;
            object.SIEBENUNDDREISSIG = Integer.toString(BasicMethods.dPIN);
            object.ACHTUNDDREISSIG = Integer.toString(BasicMethods.dVisibilityActivationModeHigh);
            object.NEUNUNDDREISSIG = Integer.toString(BasicMethods.dVisibilityActivationModeOff);
            object.VIERZIG = Integer.toString(BasicMethods.dVisibilityActivationLight);
        }else if( BasicMethods.dModulTyp == BasicMethods.MODUL_REDPED_GIANT_3_0
        ){
            object.EINS = deviceAddress;
            object.ZWEI = BasicMethods.dModuleName;
            object.DREI = Integer.toString(BasicMethods.dModulTyp);
            object.VIER = BasicMethods.dMaxSpeed;
            object.FUENF = BasicMethods.dDuration;
            object.SECHS = BasicMethods.dAverageSpeed;
            object.SIEBEN = BasicMethods.dMotorMode;
            object.ACHT = BasicMethods.dAfterrunValue;
            object.NEUN = BasicMethods.dAverageRPM;
            object.ZEHN = BasicMethods.dMaxRPM;
            object.ELF = BasicMethods.dDistance;
            object.ZWOELF = BasicMethods.dBatteryCycles;
            object.DREIZEHN = BasicMethods.dModuleRange;
            object.VIERZEHN = BasicMethods.dBattery;
            object.FUENFZEHN = BasicMethods.dTotalDistance;
            object.SECHZEHN = Integer.toString(BasicMethods.dTrollMode);
            object.SIEBZEHN = Integer.toString(BasicMethods.dVisibilityActivationWalk);
            object.ACHTZEHN = Integer.toString(BasicMethods.dDivider);
            object.NEUNZEHN = Integer.toString(BasicMethods.dAlways);
            object.ZWANZIG = Integer.toString(BasicMethods.dTemporary);
            object.EINUNDZWANZIG = BasicMethods.dAfterrunValue;
            object.ZWEIUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationLight);
            object.DREIUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationModeHigh);
            object.VIERUNDZWANZIG = Integer.toString(BasicMethods.dVisibility);
            object.FUENFUNDZWANZIG = Integer.toString(BasicMethods.dWheelSize);
            object.SECHSUNDZWANZIG = Integer.toString(BasicMethods.dSpeedOffset);
            object.SIEBENUNDZWANZIG = Integer.toString(BasicMethods.dWorkshopMode);
            object.ACHTUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationWalk);
            object.NEUNUNDZWANZIG = BasicMethods.dMaxMotorPWR;
            object.DREISSIG = BasicMethods.dAverageMotorPWR;
            object.EINUNDDREISSIG = Integer.toString(BasicMethods.dSpeedToDivide);
            object.ZWEIUNDDREISSIG = BasicMethods.dAverageTorque;
            object.DREIUNDDREISSIG = BasicMethods.dMaxTorque;
            object.VIERUNDDREISSIG = BasicMethods.dAverageUserPWR;
            object.FUENFUNDDREISSIG = BasicMethods.dMaxUserPWR;
            object.SECHSUNDDREISSIG = BasicMethods.dKCAL;
            object.SIEBENUNDDREISSIG = Integer.toString(BasicMethods.dPIN);
            object.ACHTUNDDREISSIG = Integer.toString(BasicMethods.dVisibilityActivationModeHigh);
            object.NEUNUNDDREISSIG = Integer.toString(BasicMethods.dTuningTimer);
            object.VIERZIG = Integer.toString(BasicMethods.dVisibilityActivationLight);

        }else if(
                (  BasicMethods.dModulTyp == BasicMethods.MODUL_REDPED_BOSCH_3_0 ||
                   BasicMethods.dModulTyp == BasicMethods.MODUL_REDPED_HAIBIKE_3_0
                )

        ){
            object.EINS = deviceAddress;
            object.ZWEI = BasicMethods.dModuleName;
            object.DREI = Integer.toString(BasicMethods.dModulTyp);
            object.VIER = BasicMethods.dAverageSpeed;
            object.FUENF = BasicMethods.dMaxSpeed;
            object.SECHS = BasicMethods.dDuration;
            object.SIEBEN = BasicMethods.dAverageRPM;
            object.ACHT = BasicMethods.dMaxRPM;
            object.NEUN = BasicMethods.dAverageTorque;
            object.ZEHN = BasicMethods.dMaxTorque;
            object.ELF = BasicMethods.dAverageUserPWR;
            object.ZWOELF = BasicMethods.dMaxUserPWR;
            object.DREIZEHN = BasicMethods.dAverageMotorPWR;
            object.VIERZEHN = BasicMethods.dMaxMotorPWR;
            object.FUENFZEHN = BasicMethods.dTotalDistance;
            object.SECHZEHN = BasicMethods.dDistance;
            object.SIEBZEHN = BasicMethods.dKCAL;
            object.ACHTZEHN = BasicMethods.dBatteryCycles;
            object.NEUNZEHN = BasicMethods.dModuleRange;
            object.ZWANZIG = BasicMethods.dBattery;
            object.EINUNDZWANZIG = Integer.toString(BasicMethods.dDivider);
            object.ZWEIUNDZWANZIG = Integer.toString(BasicMethods.dAlways);
            object.DREIUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationModeHigh);
            object.VIERUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationModeOff);
            object.FUENFUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationLight);
            object.SECHSUNDZWANZIG = Integer.toString(BasicMethods.dTuningActivationWalk);
            object.SIEBENUNDZWANZIG = Integer.toString(BasicMethods.dTuningTimer);
            object.ACHTUNDZWANZIG = Integer.toString(BasicMethods.dVisibility);
            object.NEUNUNDZWANZIG = Integer.toString(BasicMethods.dVisibilityActivationModeHigh);
            object.DREISSIG = Integer.toString(BasicMethods.dVisibilityActivationModeOff);
            object.EINUNDDREISSIG = Integer.toString(BasicMethods.dVisibilityActivationLight);
            object.ZWEIUNDDREISSIG = Integer.toString(BasicMethods.dVisibilityActivationWalk);
            object.DREIUNDDREISSIG = Integer.toString(BasicMethods.dPIN);
            object.VIERUNDDREISSIG = Integer.toString(BasicMethods.dWheelSize);
            object.FUENFUNDDREISSIG = BasicMethods.dAfterrunValue;
            object.SECHSUNDDREISSIG = Integer.toString(BasicMethods.dAfterrunAuto);
            object.SIEBENUNDDREISSIG = Integer.toString(BasicMethods.dSpeedOffset);
            object.ACHTUNDDREISSIG = Integer.toString(BasicMethods.dWorkshopMode);
            object.NEUNUNDDREISSIG = Integer.toString(BasicMethods.dSpeedToDivide);
            object.VIERZIG = Integer.toString(BasicMethods.dTrollMode);
        }else{
            object.EINS = deviceAddress;
            object.ZWEI = BasicMethods.dModuleName;
            object.DREI = Integer.toString(BasicMethods.dModulTyp);
            object.VIER = BasicMethods.dMaxSpeed;
            object.FUENF = BasicMethods.dDuration;
            object.SECHS = BasicMethods.dAverageSpeed;
            object.SIEBEN = BasicMethods.dMotorMode;
            object.ACHT = "0";
            object.NEUN = BasicMethods.dAverageRPM;
            object.ZEHN = BasicMethods.dMaxRPM;
            object.ELF = BasicMethods.dDistance;
            object.ZWOELF = BasicMethods.dBatteryCycles;
            object.DREIZEHN = BasicMethods.dModuleRange;
            object.VIERZEHN = BasicMethods.dBattery;
            object.FUENFZEHN = BasicMethods.dTotalDistance;
            object.SECHZEHN = Integer.toString(BasicMethods.dTuningMode);
            object.SIEBZEHN = "0";
            object.ACHTZEHN = Integer.toString(BasicMethods.dDivider);
            object.NEUNZEHN = Integer.toString(BasicMethods.dAlways);
            object.ZWANZIG = Integer.toString(BasicMethods.dTemporary);
            object.EINUNDZWANZIG = Integer.toString(BasicMethods.dModeHighMultiplikator);
            object.ZWEIUNDZWANZIG = Integer.toString(BasicMethods.dLightMultiplikator);
            object.DREIUNDZWANZIG = Integer.toString(BasicMethods.dModeOffMultiplikator);
            object.VIERUNDZWANZIG = Integer.toString(BasicMethods.dVisibility);
            object.FUENFUNDZWANZIG = Integer.toString(BasicMethods.dWheelSize);
            object.SECHSUNDZWANZIG = BasicMethods.dERange;
            object.SIEBENUNDZWANZIG = BasicMethods.dCurrentBattPerKM;
            object.ACHTUNDZWANZIG = BasicMethods.dAverageBattPerKM;
            object.NEUNUNDZWANZIG = BasicMethods.dMaxMotorPWR;
            object.DREISSIG = BasicMethods.dAverageMotorPWR;
            object.EINUNDDREISSIG = Integer.toString(BasicMethods.dSpeedToDivide);
            object.ZWEIUNDDREISSIG = BasicMethods.dAverageTorque;
            object.DREIUNDDREISSIG = BasicMethods.dMaxTorque;
            object.VIERUNDDREISSIG = BasicMethods.dAverageUserPWR;
            object.FUENFUNDDREISSIG = BasicMethods.dMaxUserPWR;
            object.SECHSUNDDREISSIG = BasicMethods.dKCAL;
            object.SIEBENUNDDREISSIG = BasicMethods.dCurrentWhPerKM;
            object.ACHTUNDDREISSIG = BasicMethods.dAverageWhPerKM;
            object.NEUNUNDDREISSIG = Integer.toString(BasicMethods.dWalkMultiplikator);
            object.VIERZIG = Integer.toString(BasicMethods.dModeTurboMultiplikator);
        }

        // Stored rows are replaced rather than updated in place. Each row whose EINS equals
        // deviceAddress is deleted and the new object added in its stead. When no row matches, the
        // object is added once, so a module seen for the first time gets a new row.
        List<Database_Object> values = db.getAllModules();
        boolean vorhanden = false;
        for(Database_Object cn: values){
            // String.equals compares case-sensitively, so the same address stored with different
            // letter case counts as another module.
            if(deviceAddress.equals(cn.EINS)){
                vorhanden = true;
                db.deleteModule(cn);
                db.addModule(object);
            }
        }
        if(!vorhanden)
            db.addModule(object);
    }

    /**
     * Die onStop Methode wird aufgerufen wenn wir die gesamte Activity verlassen.
     */
    @Override
    protected void onStop() {
        super.onStop();

        Log.d("scheissdebug","onStop");

    }

    /**
     * Die onDestroy Methode wird aufgerufen wenn wir die gesamte Activity verlassen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("scheissdebug","unbindservice");

        // Releases the binding made in onStart. unbindService does not trigger
        // onServiceDisconnected, so bleService keeps its last reference.
        unbindService(this);
        // The local receivers from onServiceConnected go with the screen, so a finished screen no
        // longer parses packets into its detached fragments or the shared BasicMethods values.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);
        goBack = true;
        //Stoppe den Service
        if(!BasicMethods.GPSTracking_Flag)
            return;
        try {
            Intent serviceIntent = new Intent(this, TrackingService.class);
            stopService(serviceIntent);
        }catch (Exception e){
            //Ignore
        }

    }
    /**
     * Macht selbstständig eine BLE Connection mit dem angeforderten Device sobald der Service gestartet wurde.
     */
    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        Log.d("scheissdebug","onServiceConnected");

        // Only a binder from BleService is used, matched by its fully qualified class name. A
        // connection for any other component leaves bleService unchanged and registers nothing.
        if(name.getClassName().equals("lordelin.ble.BleService")) {
            this.bleService = ((BleService.LocalBinder) service).getService();
            //Empfänger für Daten und Verbindungsstatus registrieren.
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                    new IntentFilter("com.ebt.main_screen_manager.ACTION_DATA_NOTIFY"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver1,
                    new IntentFilter("com.ebt.main_screen_manager.CONNECTION_STATUS"));
            //Starte endlich die BLE Verbindung mit dem angeforderten Modul.
            bleService.set_device_firmware(deviceFirmware);
            bleService.connect_to_module(deviceAddress);
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        Log.d("scheissdebug","onServiceConnected");
        // From here on getBleService returns null, and the helpers that forward to bleService have
        // no service to call until a new connection arrives.
        this.bleService = null;
    }

    public String getDeviceName() {
        return this.deviceName;
    }
    public String getDeviceAddress() {
        return this.deviceAddress;
    }
    public String getDeviceFirmware() {
        return this.deviceFirmware;
    }

    public BleService getBleService() {
        return this.bleService;
    }

    /**
     * Write a given characteristic.
     *
     * @param gattChar
     *            The characteristic to write.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic gattChar) {
        // The write is passed to the service first. Then broadcastUpdate sends a global broadcast
        // with ACTION_WRITE_CHARACTERISTIC, an empty address and status 0. That broadcast follows
        // the call directly and carries no result of the write.
        this.bleService.write_Characteristic(gattChar);
        broadcastUpdate(BleService_Methods.ACTION_WRITE_CHARACTERISTIC, "", 0);
    }

    /**
     * Read the data of a characteristic.
     *
     * @param gattChar
     *            The characteristic to read.
     */
    public void readCharacteristic(BluetoothGattCharacteristic gattChar) {
        // Same shape as writeCharacteristic: the service gets the read request, then
        // ACTION_READ_CHARACTERISTIC is broadcast with an empty address and status 0. Any value
        // read comes back later through the service, not from this call.
        this.bleService.read_Characteristic(gattChar);
        broadcastUpdate(BleService_Methods.ACTION_READ_CHARACTERISTIC, "", 0);
    }


    /**
     * Enables notifications for the given {@link BluetoothGattCharacteristic}.
     *
     * @param characteristic
     *            The characteristic to operate on.
     *
     * */
    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic) {
        // Forwards to the service. Unlike the read and write helpers, this call sends no
        // broadcast.
        this.bleService.set_CharacteristicNotification(characteristic);
    }

    /**
     * Every send_* method follows one pattern. It builds a byte array whose first byte differs per
     * method and whose further bytes carry the arguments, sets it as the value of the shared
     * BasicMethods.READ_WRITE_NOTIFICATE_CHAR, and writes it through writeCharacteristic. Any
     * exception on the way, such as a characteristic that is still null or no bound service, is
     * caught and dropped without feedback.
     */
    public void send_RESET_COMMAND(int data){
        byte[] resetCommand = new byte[2];
        resetCommand[0] = 9;
        // The (byte) cast keeps the low 8 bits of data, so 103 is sent as 0x67 and 300 as 0x2C.
        resetCommand[1] = (byte) data;
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(resetCommand);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
                //ignore
            }
    }


    public void send_TUNING_ACTIVATION_COMMAND(int modeOff, int light, int modeHigh, int walk) {
        // Five bytes: the leading 6, then one byte each for mode off, light, mode high and walk,
        // in parameter order. Each argument is cut to its low 8 bits.
        byte[] BatteryCycles = {6,(byte)modeOff,(byte)light,(byte)modeHigh,(byte)walk};

        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(BatteryCycles);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }

    }
    public void send_ALWAYS_COMMAND(int always){
            // Two bytes: the leading 0, then the low 8 bits of always. send_TEMPORARY_COMMAND
            // below has the same shape with leading byte 1.
            byte[] always_Command = {0 ,(byte) always};
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(always_Command);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
                //ignore
            }
    }
    public void send_TEMPORARY_COMMAND(int temporary){
            byte[] temporary_Command = {1, (byte)temporary};
            try {
                BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(temporary_Command);
                writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
                //ignore
            }

    }
    public void send_TUNING_MODE_COMMAND(int mode) {
        // Two bytes with leading 11. The mode argument is cut to one byte like every single-value
        // sender here.
        byte[] TuningMode = {11, (byte) mode};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(TuningMode);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_TUNING_TIMER_COMMAND(int timer) {
        // Two bytes with leading 18. A timer of 256 would wrap to 0, because only the low 8 bits
        // are kept.
        byte[] TuningTimer = {18, (byte) timer};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(TuningTimer);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_WORKSHOP_MODE_COMMAND(int workshop_mode) {
        // Two bytes with leading 13. send_SPEED_OFFSET_COMMAND, send_VISIBILITY_COMMAND and
        // send_TROLL_MODE_COMMAND below use the same shape with leading bytes 12, 2 and 16.
        byte[] Workshop_Mode = {13, (byte) workshop_mode};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(Workshop_Mode);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_SPEED_OFFSET_COMMAND(int speed_offset) {
        byte[] Speed_Offset = {12, (byte) speed_offset};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(Speed_Offset);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_VISIBILITY_COMMAND(int visibility) {
        byte[] Visibility = {2, (byte) visibility};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(Visibility);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_TROLL_MODE_COMMAND(int trollmode) {
        byte[] TrollMode = {16, (byte) trollmode};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(TrollMode);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_AFTERRUN_COMMAND(int afterrun, int afterrunauto){
        // Three bytes: the leading 17, then afterrun, then afterrunauto, each cut to its low 8
        // bits.
        byte[] Afterrun_Command = new byte[3];
        Afterrun_Command[0] = 17;
        Afterrun_Command[1] = (byte) afterrun;
        Afterrun_Command[2] = (byte) afterrunauto;
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(Afterrun_Command);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_UNLOCK_MAXSPEED_COMMAND(int data){
        // Same two-byte shape as send_RESET_COMMAND, but with leading byte 19.
        byte[] resetCommand = new byte[2];
        resetCommand[0] = 19;
        resetCommand[1] = (byte) data;
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(resetCommand);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_WHEEL_SIZE_COMMAND(int wheel_size) {
        int wheel_size_INT = wheel_size;
        // The wheel size travels as one byte after the leading 3, so only values 0 to 255 arrive
        // unchanged; 256 would arrive as 0.
        byte[] WheelSize = {3, (byte) wheel_size_INT};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(WheelSize);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }

    public void send_MAX_SPEED_COMMAND(int maxSpeed) {
        int maxSpeed_INT = maxSpeed;
        // One byte after the leading 4, so maxSpeed must stay within 0 to 255 to arrive unchanged.
        byte[] MaxSpeed = {4, (byte) maxSpeed_INT};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(MaxSpeed);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }

    public void send_DIVIDE_SPEED_AT_COMMAND(int speed) {
        // One byte after the leading 5, with the same 0 to 255 range as the other single-value
        // senders.
        byte[] Speed_Value = {5, (byte) speed};

        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(Speed_Value);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }

    public void send_PIN_COMMAND(String pin) {
        // ByteBuffer writes the parsed PIN big-endian; the four bytes are then placed in reverse
        // after the leading 7. For "1234" (0x000004D2) the buffer holds 00 00 04 D2, and the
        // packet sent is 07 D2 04 00 00.
        byte[] pin_Value = ByteBuffer.allocate(4).putInt(Integer.parseInt(pin)).array();
        // PIN wird little-endian übertragen
        byte[] pin_to_send = {7, pin_Value[3], pin_Value[2], pin_Value[1], pin_Value[0],};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(pin_to_send);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Each char is cut to its low 8 bits, so only characters up to U+00FF keep their value. The
     * 16-byte buffer is zero past the name, but only its first nine bytes follow the leading 8.
     * That matches the nine-character limit of show_Alert_ModuleName. For "Bike" the packet is 08
     * 42 69 6B 65 00 00 00 00 00.
     */
    public void send_MODULENAME_COMMAND(String name) {
        byte[] name_value = new byte[16];
        if (name.length() > 0) {
            for (int i = 0; i < name.length(); i++) {
                name_value[i] = (byte) name.charAt(i);
            }
        }
        for (int j = name.length(); j <= 15; j++) {
            name_value[j] = 0;
        }
        byte[] name_to_send = {8, name_value[0], name_value[1], name_value[2], name_value[3], name_value[4], name_value[5], name_value[6], name_value[7], name_value[8]};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(name_to_send);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }

    public void send_VISIBILITY_ACTIVATION_COMMAND(int modeOff, int light, int modeHigh, int walk) {
        // Same five-byte shape as send_TUNING_ACTIVATION_COMMAND, with leading byte 15 and the
        // values for mode off, light, mode high and walk.
        byte[] Visibility = {15,(byte)modeOff,(byte)light,(byte)modeHigh,(byte)walk};

        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(Visibility);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }

    }
    public void send_TOTAL_DISTANCE_COMMAND(String distance){
        // Text that does not parse as an int and values outside 0..65535 return without sending
        // anything.
        int totalDistance;
        try {
            totalDistance = Integer.parseInt(distance);
        } catch (NumberFormatException e) {
            return;
        }
        //65535 fits in max two bytes.
        if(totalDistance > 65535 || totalDistance < 0)
            return;
        // For 1000 (0x000003E8) the buffer holds 00 00 03 E8, and the packet is 0A E8 03. The low
        // byte goes first, and the two dropped high bytes are always zero after the range check
        // above.
        byte[] km_value = ByteBuffer.allocate(4).putInt(totalDistance).array();
        byte[] total_distance_to_send = {10, km_value[3], km_value[2],};
        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(total_distance_to_send);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }
    }
    public void send_BATTERY_CYCLES_COMMAND(String cycles) {
        int batteryCycles;
        // Input 0 is sent as 1, anything above 650 is clamped to 65000, and every other value is
        // multiplied by 100. Text that does not parse as an int returns without sending anything.
        try {
            if(Integer.valueOf(cycles) == 0)
                batteryCycles = 1;
            else if(Integer.valueOf(cycles) > 650){
                batteryCycles = 65000;
            }
            else{
                batteryCycles = Integer.valueOf(cycles) * 100;
            }
        } catch (NumberFormatException e) {
            return;
        }
        // The low byte goes first, then the next 8 bits. "12" gives 1200 (0x04B0) and the packet
        // 0E B0 04. "0" becomes 1, sent as 0E 01 00. "700" is clamped to 65000 (0xFDE8), sent as
        // 0E E8 FD. Since 650 times 100 is also 65000, every input above 650 gives the same packet
        // as 650.
        byte[] BatteryCycles = {14,(byte) (batteryCycles & 0xFF),(byte) (batteryCycles >> 8)};

        try {
            BasicMethods.READ_WRITE_NOTIFICATE_CHAR.setValue(BatteryCycles);
            writeCharacteristic(BasicMethods.READ_WRITE_NOTIFICATE_CHAR);
        } catch (Exception e) {
            //ignore
        }

    }

    /**
     * Numeric input dialog. OK with text passes it to send_BATTERY_CYCLES_COMMAND and hides the
     * keyboard. OK with an empty field returns before sending, and the dialog still closes as it
     * does after any builder button. Cancel only hides the keyboard.
     */
    public void show_Alert_BatteryCycles(){
        // Set up the input
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.Akkuzyklen_eingeben));
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setRawInputType(Configuration.KEYBOARD_12KEY);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", (dialog, which) -> {
            if(input.getText().length() == 0)
                return;
            send_BATTERY_CYCLES_COMMAND(input.getText().toString());
            InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
        });

        builder.show();
    }
    /**
     * Same flow as the battery dialog, but the text goes to send_TOTAL_DISTANCE_COMMAND, which
     * also drops text outside 0 to 65535.
     */
    public void show_Alert_TotalDistance(){
        // Set up the input
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setRawInputType(Configuration.KEYBOARD_12KEY );
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(input.getText().length() == 0)
                    return;
                send_TOTAL_DISTANCE_COMMAND(input.getText().toString());
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });

        builder.show();
    }

    /**
     * Three buttons. The neutral Ok sends the typed distance like show_Alert_TotalDistance. The
     * positive button ignores the field and calls send_RESET_COMMAND(103). The negative button
     * only hides the keyboard.
     */
    public void show_Alert_TotalDistance_Red_3(){
        // Set up the input
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setRawInputType(Configuration.KEYBOARD_12KEY );
        builder.setView(input);

        // Set up the buttons
        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(input.getText().length() == 0)
                    return;
                send_TOTAL_DISTANCE_COMMAND(input.getText().toString());
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.set_ebike_value), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is not read on this path, and the packet written is 09 67.
                send_RESET_COMMAND(103);
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        builder.show();
    }
    /**
     * The LengthFilter of 9 matches the nine name bytes that send_MODULENAME_COMMAND puts into its
     * packet, so a typed name is never cut there. The field sets no number type, so letters are
     * accepted.
     */
    public void show_Alert_ModuleName(){
        // Set up the input
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.modulename_eingeben));
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(9);
        final EditText input = new EditText(getContext());
        input.setFilters(FilterArray);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(input.getText().length() == 0)
                    return;
                send_MODULENAME_COMMAND(input.getText().toString());
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        builder.show();
    }

    /**
     * At most six digits, so the largest entry, 999999, fits the int that send_PIN_COMMAND parses
     * and the four bytes it sends. An empty field sends nothing.
     */
    public void show_Alert_PIN(){
        // Set up the input
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.pin_eingeben));
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(6);
        final EditText input = new EditText(getContext());
        input.setFilters(FilterArray);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setRawInputType(Configuration.KEYBOARD_12KEY );
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(input.getText().length() == 0)
                    return;
                send_PIN_COMMAND(input.getText().toString());
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputMethodManager imager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imager.hideSoftInputFromWindow(input.getWindowToken(), 0);
            }
        });
        builder.show();
    }

    /**
     * Receives the ACTION_DATA_NOTIFY broadcasts registered in onServiceConnected. It passes the
     * UUID extra and the raw bytes to onDataAvailable. The device address and characteristic UUID
     * arguments are always empty strings here, so overriding code has to work from uuid and data
     * alone.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
             String uuid = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_UUID");
            byte[] data = intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA);
            onDataAvailable("",uuid,"",data);
            if(BasicMethods.GPSTracking_Flag){
            }
        }
    };



    /**
     * Receives the CONNECTION_STATUS broadcasts registered in onServiceConnected. All three extras
     * are read as strings, and gatt and status are parsed with Integer.valueOf, so both must hold
     * decimal integer text.
     */
    private final BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String gatt = intent.getStringExtra(BleService_Methods.EXTRA_DATA);
            String address = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_ADRESS");
            String status = intent.getStringExtra("com.ebt.main_screen_manager.EXTRA_STATUS");
            // The gatt text itself becomes the action of a first broadcast. States 2 and 0 then
            // add a second broadcast with ACTION_GATT_CONNECTED or ACTION_GATT_DISCONNECTED; any
            // other state yields only the first one.
            broadcastUpdate(gatt, address, Integer.valueOf(status));
            //Status 2: verbunden, Status 0: getrennt
            if (Integer.valueOf(gatt) == 2) {
                broadcastUpdate(BleService_Methods.ACTION_GATT_CONNECTED, address, Integer.valueOf(status));
            }
            if (Integer.valueOf(gatt) == 0) {
                broadcastUpdate(BleService_Methods.ACTION_GATT_DISCONNECTED, address, Integer.valueOf(status));
            }
        }
    };


    /**
     * Broadcast eines BLE Devices mit Adresse und Status.
     */
    private void broadcastUpdate(final String action, final String address,  final int status) {
        // Sent with sendBroadcast, so it reaches receivers registered with the system rather than
        // going through LocalBroadcastManager like the incoming data. Each intent carries the
        // address under EXTRA_ADDRESS and the int status under EXTRA_STATUS.
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_STATUS, status);
        getContext().sendBroadcast(intent);
    }

    public void onServiceDiscovered() {
        // do nothing here and override in Activity, when needed
    }

    /**
     * onDataAvailable Methode für die Weiterverarbeitung von Daten
     */
    public void onDataAvailable(final String deviceAddress, String uuid, final String characteristicUuid, final byte[] data) {
    }

    public void onDisconnected() {
        // do nothing here and override in Activity, when needed
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and normally finishes the activity. The disconnect and
        // preference reset below still run in the same call.
        super.onBackPressed();
        Log.d("scheissdebug","onBackPressed");
        // Disconnects only while a service is bound. The binding itself is released later, in
        // onDestroy.
        if (bleService != null)
            bleService.disconnect_module();
        goBack = true;
        BasicMethods.finished =true ;
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("DeviceAdress");
        // The stored address becomes the four-letter text "null", not a missing value, so code
        // reading DeviceAdress gets a string back.
        editor.putString("DeviceAdress", "null");
        editor.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up button takes the same path as the back key, so both disconnect the
                // module, set BasicMethods.finished and reset the stored address.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Returning true consumes the key event, so the framework does not run its own
                // back handling on top of onBackPressed.
                this.onBackPressed();
                return true;
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }
    public void controlsInitialised(boolean init) {
        this.controlsInit = true;
    }

    /**
     * Both helpers need a bound service; while bleService is null, the call throws
     * NullPointerException.
     */
    public BluetoothGattService getGattService(UUID serviceUUID){
        return bleService.getGattService(serviceUUID);
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        return bleService.getSupportedGattServices();
    }

    /**
     * Returns the activity itself. The dialog builders and broadcastUpdate use it as their
     * Context.
     */
    private Context getContext() {
        return this;
    }

    /**
     * Pager adapter backed by two parallel lists. addSection appends a fragment and its title
     * together, so position i in getItem and getPageTitle refers to the same section, and getCount
     * is the number of titles.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        private final int[] TAB_TITLES = new int[]{1, 2, 3};


        // die Context-Variable wird innerhalb des Konstruktors definiert
        private final Context mContext;
        private List<Fragment> mFragmentList = new ArrayList<Fragment>();
        private List<String> mTitles = new ArrayList<String>();

        public SectionsPagerAdapter(FragmentManager fm, Context context) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
            // state; the other pages the adapter has created stay at most started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = context;
        }

        /**
         * adds a section with given title to the home page
         *
         * @param fragment the fragment to show
         * @param iTitle   the title of the fragment
         */

        public void addSection(Fragment fragment, String iTitle) {
            getActionBar();

            mFragmentList.add(fragment);
            mTitles.add(iTitle);
            // notifyDataSetChanged makes the pager, and the tabs linked to it in onCreate, pick up
            // the new count and title.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // position must be below getCount, or the list throws IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

    }
}
