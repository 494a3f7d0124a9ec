/*
 * Copies a device name, address and database number out of the launching Intent's string extras
 * when the activity is created, and exposes them through getters. Both the action bar's Up button
 * and the hardware Back key are routed into onBackPressed, which keeps the default behaviour.
 */
package lordelin.sql;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

public class BleServiceBindingActivityList extends Activity {

	private final static String TAG = "BleServiceBindingActivityList";
	public static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
	public static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
	/**
	 * Read as a string extra and converted to a number later by getPosition.
	 */
	public static final String EXTRA_DATABASE_NUMBER = "DATABASE_NUMBER";

	private String deviceName;
	private String deviceAddress;
	private String deviceNumber;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = getIntent();
		deviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME);
		deviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
		deviceNumber = intent.getStringExtra(EXTRA_DATABASE_NUMBER);

	}

	/**
	 * Parses the stored extra on each call, so "3" gives 3; a missing or non-numeric extra throws
	 * NumberFormatException.
	 */
	public int getPosition() {
		return Integer.parseInt(deviceNumber);
	}

	protected void onStart() {
		super.onStart();

	}

	protected void onStop() {
		super.onStop();

	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceAddress() {
		return deviceAddress;
	}

	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();

			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

}
