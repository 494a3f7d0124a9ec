/*
 * Hosts a tabbed screen for one device. onCreate reads the device name, address, firmware and
 * database number from the starting Intent, builds the layout, and links a ViewPager to a
 * TabLayout through SectionsPagerAdapter. The layout and pager ids come from
 * mResourceFragmentPager and mResourceIdPager, so these must hold valid resource ids before
 * onCreate runs. The adapter starts empty, and tabs appear only as they are added through
 * addSection. Other classes get the device data back through getDeviceName, getDeviceAddress and
 * getPosition.
 */
package lordelin.sql;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lordelin.ble.BleService;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.gps.Rides_Writer;
import lordelin.gps.TrackingService;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Main_Screen_Manager_Duo_List extends FragmentActivity {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////// Variabla init /////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////

    // debug
    private static final String TAG = "MeinDebug" ;





    // Tabs
    public static final String EXTRA_ADDRESS = "com.example.ti.ble.common.EXTRA_ADDRESS";
    public static final String EXTRA_STATUS = "com.example.ti.ble.common.EXTRA_STATUS";
    /**
     * Read by onCreate as the pager view id and the layout id. They start at 0, which is no valid
     * resource id, so they must be set before onCreate runs.
     */
    protected int mResourceIdPager;
    protected int mResourceFragmentPager;
    protected SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    private String deviceName;
    private String deviceAddress;
    private String deviceFirmware;
    /**
     * Kept as text; getPosition parses it on each call.
     */
    private String deviceNumber;
    private FileOutputStream out;
    public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
    public static final String EXTRAS_DEVICE_FIRMWARE = "DEVICE_FIRMWARE";
    public static final String EXTRA_DATABASE_NUMBER = "DATABASE_NUMBER";
    public int trying_to_connect = 0;
    public boolean controlsInit = false;

    // BT BLE
    Intent gattServiceIntent;
    public static final BluetoothAdapter EXTRAS_DEVICE= null;
    private BluetoothAdapter mBtAdapter = null;
    private BluetoothGatt mBluetoothGatt = null;
    private BluetoothGattService mBtService = null;
    private BluetoothDevice mDevice = null;
    private static BluetoothManager mBluetoothManager = null;

    // GPS
    private LocationManager locationManager = null;
    private LocationListener locationListener = null;
    private Rides_Writer rides_writer;

    // Services Bluetooth and Location
    private BleService bleService;
    private TrackingService trackingService;

    // notification
    private boolean receivedPaket1 = false;
    private boolean receivedPaket2 = false;
    private boolean receivedPaket3 = false;
    private boolean receivedSettingsPaket = false;
    private boolean receivedPaketOld1 = false;
    private boolean receivedPaketOld2 = false;
    private boolean receivedPaketOld3 = false;
    private boolean goBack = false;


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////// onCreate, startet alles, meistens über einen Intent ///////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the intent who starts this activity
        Intent intentNew = getIntent();
        deviceName = intentNew.getStringExtra(Main_Screen_Manager_Duo_List.EXTRAS_DEVICE_NAME);
        deviceAddress = intentNew.getStringExtra(Main_Screen_Manager_Duo_List.EXTRAS_DEVICE_ADDRESS);
        deviceFirmware = intentNew.getStringExtra(EXTRAS_DEVICE_FIRMWARE);
        // Resets the shared static flag in BasicMethods each time this screen is created.
        BasicMethods.finished = false;
        setContentView(mResourceFragmentPager);

        // called on startup
        mViewPager = findViewById(mResourceIdPager);
        // onPageSelected only switches on the page index and every case just breaks, so selecting
        // a page does nothing beyond the pager's own page change.
        final ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                switch (arg0) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        break;
                    }
                    case 2: {
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        mViewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // The adapter is set before setupWithViewPager, so the TabLayout builds one tab per page
        // title and follows later adapter changes from addSection.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(mViewPager);

        // Reads the same Intent a second time: name and address get the same values as above, and
        // the database number is read only here.
        Intent intent = getIntent();
        deviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME);
        deviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
        deviceNumber = intent.getStringExtra(EXTRA_DATABASE_NUMBER);

    }
    /**
     * Throws NumberFormatException when the Intent carried no DATABASE_NUMBER or a non-numeric
     * one; for "3" it returns 3.
     */
    public int getPosition(){
        return  Integer.parseInt(deviceNumber);
    }
    protected int get_ViewPager_Postition() {
        return mViewPager.getCurrentItem();
    }


    protected void set_ViewPager_Postition(int page) {
        mViewPager.setCurrentItem(page);
    }


    public ViewPager get_ViewPager() {
        return mViewPager;
    }


    /**
     * Walks every running service that ActivityManager reports, with Integer.MAX_VALUE lifting the
     * count limit, and matches on class name only. A service with the same class name from another
     * package would therefore also count.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////// Methods, see Lifecycle ////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public String getDeviceName() {
        return deviceName;
    }
    public String getDeviceAddress() {
        return deviceAddress;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // handles the home button:
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button is routed to onBackPressed, so it behaves like Back.
        if (id == android.R.id.home) {
            //action to the Up button
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and sent to onBackPressed, and returning true stops the default
        // key handling; other keys go to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////// SectionPagerAdapter, the Fragments Loader /////////////////////////////////////////
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final Context mContext;
        private final int[] TAB_TITLES = new int[]{1,2,3};
        private List<Fragment> mFragmentList = new ArrayList<>();
        private List<String> mTitles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm, Context context) {
            // With this behaviour only the visible fragment reaches the resumed state, and the
            // others stop at started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mContext = context;
        }

        /**
         * Fragments and titles are appended together, so both lists keep the same length and
         * index. notifyDataSetChanged makes the pager and tabs pick up the new page.
         */
        public void addSection(Fragment fragment, String title){
            // Add the fragment as a new tab
            getActionBar();
            mFragmentList.add(fragment);
            mTitles.add(title);
            notifyDataSetChanged();
        }
        @Override
        public Fragment getItem(int position) {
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
    /**
     * Returns the activity itself as its Context.
     */
    private Context getContext() {
        return this;
    }
}
