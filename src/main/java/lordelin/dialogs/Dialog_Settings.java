/*
 * Shows a settings dialog that colours four permission buttons by grant state and toggles a GPS
 * tracking preference stored in the MyPrefsFile shared preferences. onCreate binds the buttons and
 * calls checkbuttons, which colours them and records each grant in a boolean field. It then calls
 * set_Tracking_Buttons to mark the on or off button from the stored value. Permission buttons
 * request the permission from the hosting activity, or first show instructions, then call
 * checkbuttons again. The tracking-on button reads the flags that checkbuttons last set.
 */
package lordelin.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

public class Dialog_Settings extends Dialog
{
	public static final String PREFS_NAME = "MyPrefsFile";

	private static Dialog_Settings mDialog;
	private static OkListener mOkListener;
	/**
	 * These four flags are only as current as the last checkbuttons call, and the tracking-on
	 * listener reads them.
	 */
	private boolean permission_read_external_storage = false;
	private boolean permission_write_external_storage = false;
	private boolean permission_gps = false;
	private boolean background_permission_gps = false;

	/**
	 * The button references are static, so they point at the views of the most recently created
	 * dialog.
	 */
	private static Button btn_read_external_storage_permission;
	private static Button btn_write_external_storage_permission;
	private static Button btn_gps_permission;
	private static Button btn_gps_background_permission;
	private static Button btn_Tracking_Off;
	private static Button btn_Tracking_On;
	private Context mContext;

	public Dialog_Settings(Context context)
	{
		super(context);
		mContext = context;
		mDialog = this;
		mOkListener = new OkListener();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings_dialog);

		mContext.getResources();
		btn_gps_background_permission = (Button) findViewById(R.id.btn_GPS_Background);

		btn_gps_permission = (Button) findViewById(R.id.btn_GPS_Permission);
		btn_write_external_storage_permission = (Button) findViewById(R.id
				.btn_write_external_storage_permission);
		btn_read_external_storage_permission = (Button) findViewById(R.id.btn_read_external_storage_permission);

		btn_Tracking_Off = (Button) findViewById(R.id.btn_Tracking_Off);
		btn_Tracking_On = (Button) findViewById(R.id.btn_Tracking_On);

		btn_gps_background_permission.setOnClickListener(btn_gps_background_permission_onclick_listener);
		btn_gps_permission.setOnClickListener(btn_gps_permission_onclick_listener);
		btn_read_external_storage_permission.
				setOnClickListener(btn_read_external_storage_onclick_listener);
		btn_write_external_storage_permission.
				setOnClickListener(btn_write_external_storage_onclick_listener);

		btn_Tracking_Off.setOnClickListener(btn_Tracking_Off_Listener);
		btn_Tracking_On.setOnClickListener(btn_Tracking_On_Listener);

		// checkbuttons must run after the permission buttons are looked up, because it sets their
		// text colours.
		checkbuttons();

		Button btnOK = (Button) findViewById(R.id.buttonOK);
		btnOK.setOnClickListener(mOkListener);

		set_Tracking_Buttons();
	}

	private void set_Tracking_Buttons()
	{
		// Mode 0 is MODE_PRIVATE; the tracking-off listener writes the same file and the same
		// GPSTracking key.
		SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
		String tPair_String = settings.getString("GPSTracking", "null");
		// The default "null" marks a missing key; when the key is present, "ja" selects On and any
		// other stored value selects Off.
		if (tPair_String != "null")
		{
			if (tPair_String.equals("ja"))
			{
				BasicMethods.setButtonActivated(btn_Tracking_On);
				BasicMethods.setButtonDeactivated(btn_Tracking_Off);
			}
			else
			{
				BasicMethods.setButtonActivated(btn_Tracking_Off);
				BasicMethods.setButtonDeactivated(btn_Tracking_On);
			}
		}
		else
		{
			// On a first run with no stored value, "nein" is written so later reads find the key,
			// and Off is shown as active.
			SharedPreferences.Editor editor = settings.edit();
			editor.remove("GPSTracking");
			editor.putString("GPSTracking", "nein");
			editor.commit();
			BasicMethods.setButtonActivated(btn_Tracking_Off);
			BasicMethods.setButtonDeactivated(btn_Tracking_On);
		}
	}

	private void checkbuttons()
	{
		// Each check paints the button opaque red (0xFFFF0000) when the permission is denied and
		// opaque green (0xFF00FF00) when it is granted, and stores the result in the matching
		// flag.
		if (ContextCompat.checkSelfPermission(getContext(), 
		Manifest.permission.READ_EXTERNAL_STORAGE
		) != PackageManager.PERMISSION_GRANTED)
		{
			btn_read_external_storage_permission.setTextColor(0xFFFF0000);
			permission_read_external_storage = false;
		}
		else
		{
			btn_read_external_storage_permission.setTextColor(0xFF00FF00);
			permission_read_external_storage = true;
		}

		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
		) != PackageManager.PERMISSION_GRANTED)
		{
			btn_write_external_storage_permission.setTextColor(0xFFFF0000);
			permission_write_external_storage = false;
		}
		else
		{
			btn_write_external_storage_permission.setTextColor(0xFF00FF00);
			permission_write_external_storage = true;
		}

		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION
		) != PackageManager.PERMISSION_GRANTED)
		{
			btn_gps_permission.setTextColor(0xFFFF0000);
			permission_gps = false;
		}
		else
		{
			btn_gps_permission.setTextColor(0xFF00FF00);
			permission_gps = true;
		}

		// ACCESS_BACKGROUND_LOCATION exists only from API 29 (Q); on older versions foreground
		// location also covers background use, so the button is shown as granted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			if (ContextCompat.checkSelfPermission(getContext(),
			Manifest.permission.ACCESS_BACKGROUND_LOCATION ) !=
					PackageManager.PERMISSION_GRANTED) {
				btn_gps_background_permission.setTextColor(0xFFFF0000);
				background_permission_gps = false;
			} else {
				btn_gps_background_permission.setTextColor(0xFF00FF00);
				background_permission_gps = true;
			}
		}
		else
		{
			btn_gps_background_permission.setTextColor(0xFF00FF00);
			background_permission_gps = true;
		}
	}

	private View.OnClickListener btn_Tracking_Off_Listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			SharedPreferences settings = mContext.getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.remove("GPSTracking");
			editor.putString("GPSTracking", "nein");
			// commit writes synchronously, so the set_Tracking_Buttons call below reads "nein"
			// back.
			editor.commit();
			BasicMethods.GPSTracking_Flag = false;
			set_Tracking_Buttons();
		}
	};

	private View.OnClickListener btn_Tracking_On_Listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Both branches only show a message: no_tracking when all four flags are true,
			// give_permissions otherwise.
			if (background_permission_gps
			&& permission_gps
			&& permission_read_external_storage
			&& permission_write_external_storage)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage(mContext.getResources().getString(R.string.no_tracking));
				builder.setPositiveButton("Ok", null);
				builder.show();
			}
			else
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setMessage(mContext.getResources().getString(R.string.give_permissions));
				builder.setPositiveButton("Ok", null);
				builder.show();
			}
		}
	};

	private View.OnClickListener btn_gps_permission_onclick_listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, 0);
			String not_defined = "null";

			// Example: on the first press the key is missing, getString returns "null", the
			// instructions dialog appears and "ja" is stored; from the second press on, the system
			// permission request is made instead.
			if (settings.getString("location_permission_dialog_settings_1", not_defined).equals
					("ja"))
			{ // ask for permission
				// The cast requires the dialog to be built with an Activity context; request code
				// 100 comes back in that activity's onRequestPermissionsResult.
				ActivityCompat.requestPermissions((Activity) mContext,
						new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
						100);
			}
			else
			{ // show dialog with instructions
				Dialog_LocationPermission dialog = new Dialog_LocationPermission(getContext());
				dialog.show();

				SharedPreferences.Editor editor = settings.edit();
				editor.remove("location_permission_dialog_settings_1");
				editor.putString("location_permission_dialog_settings_1", "ja");
				// apply writes to disk asynchronously, but the in-memory preferences hold "ja" at
				// once, so the next click already takes the request branch.
				editor.apply();
			}

			// Permission requests complete asynchronously, so this recheck reflects the grant
			// state at the moment of the click.
			checkbuttons();
		}
	};

	private View.OnClickListener btn_gps_background_permission_onclick_listener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, 0);
			String not_defined = "null";

			// Uses the same flow as the location button, with instructions first and the request
			// later, tracked under its own key so each button shows the instructions once.
			if (settings.getString("location_permission_dialog_settings_2", not_defined).equals
					("ja"))
			{ // ask for permission
				ActivityCompat.requestPermissions((Activity) mContext,
						new String[]{
							Manifest.permission.ACCESS_BACKGROUND_LOCATION},
						100);
			}
			else
			{ // show dialog with instructions
				Dialog_LocationPermission dialog = new Dialog_LocationPermission(getContext());
				dialog.show();

				SharedPreferences.Editor editor = settings.edit();
				editor.remove("location_permission_dialog_settings_2");
				editor.putString("location_permission_dialog_settings_2", "ja");
				editor.apply();
			}

			checkbuttons();
		}
	};

	private View.OnClickListener btn_read_external_storage_onclick_listener = new
			View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Storage permissions are requested directly, with no instructions dialog or
			// preference key, using request code 101.
			ActivityCompat.requestPermissions((Activity) mContext,
					new String[]{
							Manifest.permission.READ_EXTERNAL_STORAGE},
					101);
			checkbuttons();
		}
	};

	private View.OnClickListener btn_write_external_storage_onclick_listener = new
			View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			ActivityCompat.requestPermissions((Activity) mContext,
					new String[]{
							Manifest.permission.WRITE_EXTERNAL_STORAGE},
					101);
			checkbuttons();
		}
	};

	private class OkListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// Only the OK button closes this dialog from inside; the tracking and permission
			// buttons leave it open.
			Dialog_Settings.this.dismiss();
		}
	}
}
