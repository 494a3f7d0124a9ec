/*
 * Hosts four swipeable pages (speedometer, tuning, settings, security) and relays data from a
 * bound BleService to them. onStart binds the service and onServiceConnected stores it. While the
 * activity is resumed, three local broadcast receivers hop to the UI thread and push the
 * connection status text, colour and received packets to each page that has reported ready through
 * onViewInflated. Switching pages resets the packet counters, clears stored packets and asks the
 * service to read the settings again. Pages write back to the device through writeCharacteristic.
 * A launch intent extra switches on database mode, which overrides the status text.
 */
package lordelin.red_shimano_2;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import lordelin.ble.BleService;
import lordelin.ebt.R;
import lordelin.neu.Basic_Methods;
import lordelin.neu.Bluetooth_Service_Constants;
import lordelin.neu.Bluetooth_Service_Methods;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ServiceConnection, so bindService and unbindService both pass this activity.
 */
public class Red_Shimano_2_0_Main extends FragmentActivity implements ServiceConnection
    {

    private static final String TAG = "ShimanoMain";

    /**
     * Created once in onCreate and added to the pager. Every call on them from the handlers is
     * gated by the matching ready flag below.
     */
    Red_Shimano_2_0_Settings    mSettingsView           = null;
    Red_Shimano_2_0_Tuning      mTuningView             = null;
    Red_Shimano_2_0_Security    mSecurityView           = null;
    Red_Shimano_2_0_Speedo      mSpeedoView             = null;

    /**
     * Set to true by onViewInflated when a page reports that its views exist. A page is skipped by
     * every status and packet push until its flag is set.
     */
    private boolean             speedoScreenReady       = false;
    private boolean             tuningScreenReady       = false;
    private boolean             settingsScreenReady     = false;
    private boolean             securityScreenReady     = false;

    /**
     * Set only in onCreate through set_Database_Pakets. When true, set_Connection_Status shows the
     * database text in red whatever the GATT state.
     */
    private boolean             database_mode           = false;

    /**
     * onCreate reads these two values: the layout for setContentView and the id that findViewById
     * uses for the pager.
     */
    protected int               mResourceFragmentPager  = R.layout.red_fragment_pager;
    protected int               mResourceIdPager        = R.id.pager;

    protected SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager           mViewPager;

    /**
     * Kept as a field so the same intent is used for bindService in onStart.
     */
    Intent                      gattServiceIntent;
    /**
     * Holds the bound service between onServiceConnected and onServiceDisconnected.
     */
    private BleService          mBluetoothService;

    // ------------------------------------------------------------------------------------

    private final BroadcastReceiver BLUETOOTH_CHARACTERISTIC_CHANGED_Receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // runOnUiThread runs the call at once when already on the UI thread and posts it
            // otherwise. set_Pakets touches fragment views, which must happen on the UI thread.
            runOnUiThread(() -> set_Pakets());
        }
    };

    // ------------------------------------------------------------------------------------

    private final BroadcastReceiver BLUETOOTH_CHARACTERISTIC_WRITE_Receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // After a characteristic write, each ready page shows the data_sent text in orange.
            // The next changed or status broadcast replaces it.
            runOnUiThread(() ->
                        {
                            if (speedoScreenReady) mSpeedoView.set_ConnectionStatus(getResources().getText(R.string.data_sent).toString(),
                                        ContextCompat.getColor(getContext(), android.R.color.holo_orange_light));

                            if (tuningScreenReady) mTuningView.set_ConnectionStatus(getResources().getText(R.string.data_sent).toString(),
                                        ContextCompat.getColor(getContext(), android.R.color.holo_orange_light));

                            if (securityScreenReady) mSecurityView.set_ConnectionStatus(getResources().getText(R.string.data_sent).toString(),
                                        ContextCompat.getColor(getContext(), android.R.color.holo_orange_light));

                            if (settingsScreenReady) mSettingsView.set_ConnectionStatus(getResources().getText(R.string.data_sent).toString(),
                                        ContextCompat.getColor(getContext(), android.R.color.holo_orange_light));

                        });
        }
    };

    // ------------------------------------------------------------------------------------

    private final BroadcastReceiver GATT_CONNECTION_STATUS_Receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Recomputes the status text from the service's current GATT state rather than from
            // anything carried in the intent.
            runOnUiThread(() -> set_Connection_Status());
        }
    };

    // ------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The steps below run in order: the page listener is attached, then the adapter is set,
        // then the tabs are linked, then the sections are added. addSection notifies the adapter,
        // so the linked tabs pick up each new page.
        super.onCreate(savedInstanceState);

        setContentView(mResourceFragmentPager);

        // Uses the platform action bar. The up arrow arrives as android.R.id.home in
        // onOptionsItemSelected, which routes it to onBackPressed.
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // prevent the screen from going to sleep
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // ViewPager
        mViewPager = (ViewPager) findViewById(mResourceIdPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {

            @Override
            public void onPageSelected(int position)
            {
                Log.d(TAG, "onPageSelected " + position);

                // On each page change the received count is reset using the service's timeout
                // counter and the stored packets are cleared. Then a settings read is requested
                // and the pages are refreshed with whatever has already arrived.
                Bluetooth_Service_Methods.reset_Number_Pakets_Received(mBluetoothService.get_ConnectionTimout_Counter());
                Bluetooth_Service_Methods.reset_Received_Pakets();

                mBluetoothService.read_Settings();

                set_Pakets();

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

        });

        // Adapter
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);

        // Tab titles come from the adapter's getPageTitle once the pager is linked below.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager also makes tab taps change the pager's page, which fires
        // onPageSelected above.
        tabLayout.setupWithViewPager(mViewPager);

        // SPEEDO
        mSpeedoView = new Red_Shimano_2_0_Speedo();
        // The order of addSection fixes the positions: speedo 0, tuning 1, settings 2, security 3.
        // The reset and text size menu items rely on position 0 being the speedometer.
        mSectionsPagerAdapter.addSection(mSpeedoView, getResources().getString(R.string.speedometer));

        // TUNING
        mTuningView = new Red_Shimano_2_0_Tuning();
        mSectionsPagerAdapter.addSection(mTuningView, getResources().getString(R.string.tuning));

        mSettingsView = new Red_Shimano_2_0_Settings();
        mSectionsPagerAdapter.addSection(mSettingsView, getResources().getString(R.string.settings));

        mSecurityView = new Red_Shimano_2_0_Security();
        mSectionsPagerAdapter.addSection(mSecurityView, getResources().getString(R.string.security));

        // Runs last and only inspects the launching intent; it touches no view.
        set_Database_Pakets();

    }

    // ------------------------------------------------------------------------------------

    @Override
    public void onStart()
    {
        super.onStart();

        gattServiceIntent = new Intent(this, BleService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later,
        // asynchronously, in onServiceConnected.
        bindService(gattServiceIntent, this, BIND_AUTO_CREATE);

        Log.d(TAG, "onStart");
    }

    // ------------------------------------------------------------------------------------

    @Override
    public void onResume()
    {
        super.onResume();

        // The receivers are registered only while the activity is resumed, so broadcasts sent
        // while it is paused never reach it. Each one is unregistered in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(BLUETOOTH_CHARACTERISTIC_CHANGED_Receiver,
                    new IntentFilter(Bluetooth_Service_Constants.BLUETOOTH_CHARACTERISTIC_CHANGED));

        LocalBroadcastManager.getInstance(this).registerReceiver(BLUETOOTH_CHARACTERISTIC_WRITE_Receiver,
                    new IntentFilter(Bluetooth_Service_Constants.BLUETOOTH_CHARACTERISTIC_WRITE));

        LocalBroadcastManager.getInstance(this).registerReceiver(GATT_CONNECTION_STATUS_Receiver,
                    new IntentFilter(Bluetooth_Service_Constants.GATT_CONNECTION_STATUS));

        Log.d(TAG, "onResume");
    }

    // ------------------------------------------------------------------------------------

    @Override
    protected void onPause()
    {
        super.onPause();

        // Each of these receivers was registered in the matching onResume, so each register is
        // paired with exactly one unregister.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(BLUETOOTH_CHARACTERISTIC_CHANGED_Receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(BLUETOOTH_CHARACTERISTIC_WRITE_Receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(GATT_CONNECTION_STATUS_Receiver);

        Log.d(TAG, "onPause");

    }

    // ------------------------------------------------------------------------------------

    @Override
    protected void onStop()
    {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    // ------------------------------------------------------------------------------------

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Releases the binding that onStart made with this same ServiceConnection.
        unbindService(this);
    }

    // ------------------------------------------------------------------------------------

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        Log.d(TAG, "onBackPressed");
        // The default back handling runs first, and then the service is told to disconnect the
        // module.
        mBluetoothService.disconnect_module();

    }

    // ------------------------------------------------------------------------------------

    @Override
    public void onServiceConnected(ComponentName classname, IBinder service)
    {
        Log.d(TAG, "onServiceConnected");
        // The binder is cast and stored only when the connected component's class name equals the
        // INTENT_PREFIX constant.
        if (classname.getClassName().equals(Bluetooth_Service_Constants.INTENT_PREFIX))
            {
                mBluetoothService = ((BleService.LocalBinder) service).getService();
            }

        // Set the sub title for the device adress
        getActionBar().setSubtitle(mBluetoothService.get_ConnectedDeviceAdress());
    }

    // ------------------------------------------------------------------------------------

    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {
        // Called by the system when the service connection is lost; the reference is dropped.
        mBluetoothService = null;
    }

    // ------------------------------------------------------------------------------------

    private void set_Connection_Status()
    {
        // Defaults: empty text in red. A status code outside 0 to 3 leaves these values in place,
        // so the pages show a blank red status.
        String text = "";
        int    int_color = android.R.color.holo_red_dark;

        int gattConnectionStatus = mBluetoothService.get_gattConnectionStatus();

        // Each code picks a string. Code 2 shows reading_profile in orange, while codes 0, 1 and 3
        // show reconnecting, connecting and disconnecting in red.
        if (2 == gattConnectionStatus)
            {
                int_color = android.R.color.holo_orange_light;
                text = getResources().getText(R.string.reading_profile).toString();
            }

        if (0 == gattConnectionStatus)
            {
                int_color = android.R.color.holo_red_dark;
                text = getResources().getText(R.string.reconnecting).toString();
            }

        if (1 == gattConnectionStatus)
            {
                int_color = android.R.color.holo_red_dark;
                text = getResources().getText(R.string.connecting).toString();
            }

        if (3 == gattConnectionStatus)
            {
                int_color = android.R.color.holo_red_dark;
                text = getResources().getText(R.string.disconnecting).toString();
            }

        // Override the connection status
        if (database_mode)
            {
                // Database mode replaces whatever the GATT code chose, so offline viewing always
                // shows the database text in red.
                text = getResources().getText(R.string.database_big).toString();
                int_color = android.R.color.holo_red_dark;
            }

        if (speedoScreenReady)
        {
            // getColor turns the colour resource id into an ARGB value. The same text and colour
            // go to each ready page.
            mSpeedoView.set_ConnectionStatus(text, ContextCompat.getColor(getContext(), int_color));
        }

        if (tuningScreenReady)
        {
            mTuningView.set_ConnectionStatus(text, ContextCompat.getColor(getContext(), int_color));
        }

        if (securityScreenReady)
        {
            mSecurityView.set_ConnectionStatus(text, ContextCompat.getColor(getContext(), int_color));
        }

        if (settingsScreenReady)
        {
            mSettingsView.set_ConnectionStatus(text, ContextCompat.getColor(getContext(), int_color));
        }

    }

    // ------------------------------------------------------------------------------------

    private void set_Pakets()
    {

        // call this to make sure the connection status was set
        set_Connection_Status();

        // Runs after set_Connection_Status, so once every expected packet has been received, the
        // green connected text overwrites the GATT status text on each ready page.
        if (Bluetooth_Service_Methods.all_pakets_received_Red_Shimano_2_0())
            {

                if (speedoScreenReady)
                {
                    mSpeedoView.set_ConnectionStatus(getResources().getText(R.string.connected).toString(), Color.GREEN);
                }

                if (tuningScreenReady)
                {
                    mTuningView.set_ConnectionStatus(getResources().getText(R.string.connected).toString(), Color.GREEN);
                }

                if (securityScreenReady)
                {
                    mSecurityView.set_ConnectionStatus(getResources().getText(R.string.connected).toString(), Color.GREEN);
                }

                if (settingsScreenReady)
                {
                    mSettingsView.set_ConnectionStatus(getResources().getText(R.string.connected).toString(), Color.GREEN);
                }
            }

        // The count is read once, and get_Pakets is called that many times. For example, with a
        // count of 3, get_Pakets runs three times, and each ready page gets three set_Pakets
        // calls, receiving the same array from each fetch. A count of zero or less skips the loop.
        int nop = Bluetooth_Service_Methods.get_Number_Pakets_Received();
        Object[] pakets = null;

        while (nop > 0)
            {

                pakets = Bluetooth_Service_Methods.get_Pakets();

                if (speedoScreenReady)
                {
                    mSpeedoView.set_Pakets(pakets);
                }

                if (tuningScreenReady)
                {
                    mTuningView.set_Pakets(pakets);
                }

                if (securityScreenReady)
                {
                    mSecurityView.set_Pakets(pakets);
                }

                if (settingsScreenReady)
                {
                    mSettingsView.set_Pakets(pakets);
                }

                nop--;

            }
    }

    // ------------------------------------------------------------------------------------

    public void writeCharacteristic(BluetoothGattCharacteristic characteristic)
    {
        // Pages call this to send a characteristic to the device; it forwards the call directly to
        // the bound service.
        mBluetoothService.write_Characteristic(characteristic);
    }

    // ------------------------------------------------------------------------------------

    /** marks the view of the named fragment as ready */
    void onViewInflated(String current_fragment)
        {

            // The names must match exactly and case-sensitively. Any other string sets no flag, so
            // that page keeps being skipped.
            if (current_fragment.equals("Speedo"))
                {
                    speedoScreenReady = true;
                }

            if (current_fragment.equals("Tuning"))
                {
                    tuningScreenReady = true;
                }

            if (current_fragment.equals("Security"))
                {
                    securityScreenReady = true;
                }

            if (current_fragment.equals("Settings"))
                {
                    settingsScreenReady = true;
                }

        }

    // ------------------------------------------------------------------------------------

    protected int get_ViewPager_Postition()
        {
            // The index follows the addSection order, so 0 is the speedometer page.
            return mViewPager.getCurrentItem();
        }

    // ------------------------------------------------------------------------------------

    protected void set_ViewPager_Postition(int postition)
        {
            mViewPager.setCurrentItem(postition);
        }

    // ------------------------------------------------------------------------------------

    public ViewPager get_ViewPager()
        {
            return mViewPager;
        }

    // ------------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
        {

            // Read before the switch, so the jumps below compare against the page that was shown
            // when the menu item was chosen.
            int vposition = get_ViewPager_Postition();

            switch (item.getItemId())
                {

                    case R.id.opt_hidequestionmarks:

                        // Toggles the saved visibility. If it is currently true, the markers are
                        // hidden on ready pages and false is saved; otherwise they are shown and
                        // true is saved. The speedometer page takes no part.
                        if (Basic_Methods.load_QuestionMarks_Visibility(getContext()))
                        {

                            if (tuningScreenReady)
                            {
                                mTuningView.hide_question_marks();
                            }

                            if (securityScreenReady)
                            {
                                mSecurityView.hide_question_marks();
                            }

                            if (settingsScreenReady)
                            {
                                mSettingsView.hide_question_marks();
                            }

                            // Save status
                            Basic_Methods.save_QuestionMarks_Visibility(getContext(), false);

                        } else
                            {

                                // Reloads the stored flag. It only reaches this branch when the
                                // first load returned false, so the show path runs.
                                if (!Basic_Methods.load_QuestionMarks_Visibility(getContext()))
                                {

                                    if (tuningScreenReady)
                                    {
                                        mTuningView.show_question_marks();
                                    }

                                    if (securityScreenReady)
                                    {
                                        mSecurityView.show_question_marks();
                                    }

                                    if (settingsScreenReady)
                                    {
                                        mSettingsView.show_question_marks();
                                    }

                                    // Save status
                                    Basic_Methods.save_QuestionMarks_Visibility(getContext(), true);

                                }
                            }

                        break;

                    case R.id.opt_reset:

                        // Switches to the speedometer page first, because reset and text size act
                        // on mSpeedoView.
                        if (vposition != 0) set_ViewPager_Postition(0);

                        mSpeedoView.ResetView();

                        break;

                    case R.id.opt_textsize:

                        if (vposition != 0) set_ViewPager_Postition(0);

                        onTextSize();

                        break;

                    case android.R.id.home:
                        onBackPressed();
                        break;

                    default:
                        // Items not handled here go to the framework; handled items fall through
                        // to return true to consume the event.
                        return super.onOptionsItemSelected(item);
                }

            return true;
        }

    // ------------------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
        {
            getMenuInflater().inflate(R.menu.main_screen_menu, menu);
            // Adds the items handled in onOptionsItemSelected to the options menu.
            return super.onCreateOptionsMenu(menu);
        }

    // ------------------------------------------------------------------------------------

    private void onTextSize()
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            SeekBar seekbar = new SeekBar(this);
            // The slider ranges from 0 to 300 and starts at the current speedometer text size.
            // Each progress change calls Zoom at once, so the dialog needs no confirm button.
            seekbar.setMax(300);

            builder.setTitle(getContext().getResources().getString(R.string.change_text_size));
            builder.setMessage("");

            builder.setView(seekbar);

            // set the progress bar
            seekbar.setProgress(mSpeedoView.get_TextSize());

            // execute change when the seekbar changed
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar)
                {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                {
                    // Fires for user drags and also for programmatic progress changes that come
                    // after the listener is attached.
                    mSpeedoView.Zoom(progress);
                }
            });

            builder.show();
        }

    // ------------------------------------------------------------------------------------

    private void set_Database_Pakets()
        {
            // A non-null extra turns on database mode. When the extra is absent, the flag stays
            // false and live GATT status is shown.
            String database_content = getIntent().getStringExtra("com.mscaf.redped.MESSAGE");

            if (database_content != null)
                {

                    database_mode = true;

                }

        }

    // ------------------------------------------------------------------------------------

    public Context getContext()
        {
            // Returns the activity itself. Inside lambdas and anonymous receivers, this would not
            // refer to the activity, so those call sites use getContext.
            return this;
        }

    // ------------------------------------------------------------------------------------

    public class SectionsPagerAdapter extends FragmentPagerAdapter
        {

            /**
             * These are parallel lists: index i holds a page's fragment and its title. They grow
             * only through addSection, so the two sizes stay equal.
             */
            private final List<Fragment> mFragmentList  = new ArrayList<>();
            private final List<String>   mTitles        = new ArrayList<>();
            private final Context        mContext;

            public SectionsPagerAdapter(FragmentManager fm, Context context)
                {
                    // Only the current page's fragment is moved to RESUMED. The other loaded pages
                    // are held at STARTED.
                    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    mContext = context;
                }

            public void addSection(Fragment fragment, String title)
                {
                    getActionBar();
                    mFragmentList.add(fragment);
                    mTitles.add(title);
                    // Tells the pager, and through it the linked tabs, that the page count has
                    // changed.
                    notifyDataSetChanged();
                }

            @Override
            public Fragment getItem(int position)
                {
                    // Returns the instance created in onCreate. FragmentPagerAdapter calls this
                    // only when no fragment for that position is already in the fragment manager.
                    return mFragmentList.get(position);
                }

            @Override
            public CharSequence getPageTitle(int position)
                {
                    return mTitles.get(position);
                }

            @Override
            public int getCount()
                {
                    // The count is taken from the titles list, which matches the fragments list in
                    // length.
                    return mTitles.size();
                }
        }

}
