/*
 * Binds BleService in onCreate, then, once the binding arrives in onServiceConnected, registers
 * three receivers and connects to the module given by the starting intent. onDestroy undoes this
 * in reverse: it unregisters, disconnects, unbinds and clears the service. Subclasses react only
 * through the empty hooks onServiceDiscovered, onDataAvailable and onDisconnected, which the
 * receivers call. Name, address and firmware come from the intent extras and stay fixed for the
 * screen's life.
 */
package lordelin.ebt.ble;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lordelin.ble.BleService;
import lordelin.ble.BleService_Methods;

/**
 * Base of the old module screens: binds BleService, connects to the module named by the starting
 * intent and hands the service's broadcasts to the hooks below.
 */
public class BleServiceBindingActivity extends Activity implements ServiceConnection {

	/**
	 * Extras expected in the starting intent. A missing extra leaves the matching field null.
	 */
	public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	public static final String EXTRAS_DEVICE_FIRMWARE = "DEVICE_FIRMWARE";

	private String deviceName;
	private String deviceAddress;
	private String deviceFirmware;
	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected or onDestroy, so
	 * getBleService returns null before the binding arrives.
	 */
	private BleService bleService;

	// Reads and notifications. The characteristic UUID goes out 2nd and 3rd, as the screens read
	// it from either place.
	private final BroadcastReceiver dataReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String uuid = intent.getStringExtra(BleService_Methods.EXTRA_UUID);
			// The address passed on is this screen's own field, not a value from the broadcast, so
			// every notification is reported as coming from the module this screen was started
			// for.
			onDataAvailable(deviceAddress, uuid, uuid, intent.getByteArrayExtra(BleService_Methods.EXTRA_DATA));
		}
	};

	private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The state arrives as a decimal string, so it is compared as text against the
			// constant converted the same way. Any other state is ignored.
			if (String.valueOf(BluetoothProfile.STATE_DISCONNECTED).equals(intent.getStringExtra(BleService_Methods.EXTRA_DATA)))
				onDisconnected();
		}
	};

	// Sent on the Context, as the module screens register it.
	private final BroadcastReceiver servicesDiscoveredReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onServiceDiscovered();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		deviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME);
		deviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
		deviceFirmware = intent.getStringExtra(EXTRAS_DEVICE_FIRMWARE);

		// Binding is asynchronous. Nothing is registered or connected until onServiceConnected
		// runs.
		bindService(new Intent(this, BleService.class), this, BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
		LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionReceiver);
		// Context.unregisterReceiver throws for a receiver that was never registered. A non-null
		// service is the sign that onServiceConnected has registered it, so the check guards that
		// call.
		if (bleService != null) {
			unregisterReceiver(servicesDiscoveredReceiver);
			bleService.disconnect_module();
		}
		// The binding was requested in onCreate, so this call is made even if the connection never
		// arrived.
		unbindService(this);
		bleService = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		bleService = ((BleService.LocalBinder) service).getService();

		LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver,
				new IntentFilter(BleService_Methods.ACTION_DATA_NOTIFY));
		LocalBroadcastManager.getInstance(this).registerReceiver(connectionReceiver,
				new IntentFilter(BleService_Methods.CONNECTION_STATUS));
		registerReceiver(servicesDiscoveredReceiver, new IntentFilter(BleService_Methods.ACTION_GATT_SERVICES_DISCOVERED));

		// The order matters: scanning stops first, then the firmware is set, then the connection
		// starts. All receivers are registered before connect_to_module, so no early broadcast is
		// lost.
		bleService.scan_for_modules(false);
		bleService.set_device_firmware(deviceFirmware);
		bleService.connect_to_module(deviceAddress);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Runs only when the service is lost unexpectedly, not on unbind. The receivers stay
		// registered.
		bleService = null;
	}

	public BleService getBleService() {
		return bleService;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceAddress() {
		return deviceAddress;
	}

	/**
	 * Hook for subclasses, called from servicesDiscoveredReceiver. It does nothing by default.
	 */
	public void onServiceDiscovered() {
	}

	/**
	 * The two UUID parameters always hold the same value. deviceAddress here shadows the field of
	 * the same name.
	 */
	public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] value) {
	}

	/**
	 * Hook called only for the disconnected state.
	 */
	public void onDisconnected() {
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
