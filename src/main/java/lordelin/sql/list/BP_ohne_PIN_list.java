/*
 * Shows the stored record of one module on a screen and does not read live values. onCreate sets
 * the layout and puts the device name and address in the action bar. It then calls initControls,
 * which stores this layout's views in static fields of Constants, and then setValues, which reads
 * the row at getPosition() and fills those views. The order matters because setValues writes only
 * through the Constants fields, so any other code that reads them afterwards touches this screen's
 * views.
 */
package lordelin.sql.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ble.BleService;
import lordelin.sql.BleServiceBindingActivityList;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;

import java.util.List;
import java.util.Timer;

public class BP_ohne_PIN_list extends BleServiceBindingActivityList {

	// Debugging
	@SuppressWarnings("unused")
	private static final String TAG = "BP_ohne_PIN_list";

	@SuppressWarnings("unused")
	private boolean setModuleName = false;
	@SuppressWarnings("unused")
	private boolean setPassword = false;

	@SuppressWarnings("unused")
	private String deviceName;

	@SuppressWarnings("unused")
	private String deviceAddress;

	@SuppressWarnings("unused")
	private boolean visibilityAlertFlag = false;

	private BleService bleService;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bp_ohne_pin);
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// This must be assigned before setValues, because getContext() supplies the context passed
		// to the Database constructor.
		mContext = this;

		// This has to run before setValues; otherwise the Constants widget fields are unset or
		// still point at views from another screen.
		initControls();

		setValues();
	}

	Timer Geschw_Timer = new Timer();
	final Handler myHandlerrr = new Handler();
	Timer mytimers;


	final Handler myHandler = new Handler();

	boolean READ_ALL_CHAR_AT_START = false;

	int SpeedUnit = 0;
	/**
	 * Holds the mode from column SIEBEN, where 0 means divide and 1 means freeze, and picks which
	 * speed label text setValues uses.
	 */
	int DivideFreeze = 0;

	/**
	 * The handler is created with the activity, so posting through it runs myRunnable on that
	 * thread's looper even when UpdateGUI is called from elsewhere.
	 */
	private void UpdateGUI() {
		myHandler.post(myRunnable);
	}

	final Runnable myRunnable = new Runnable() {
		public void run() {

			Constants.txtCurrentSpeed.setText("0");
		}
	};

	private Database mDatabase;
	private Context mContext;

	public Context getContext() {
		return mContext;
	}


	public void setValues(){

		// This index selects the row from the full module list; a value outside the list makes
		// Rows.get throw IndexOutOfBoundsException.
		int id = super.getPosition();

		mDatabase = new Database(getContext());

		List<Database_Object> Rows = mDatabase.getAllModules();

		Database_Object dboj = Rows.get(id);


		Constants.txtCurrentSpeed.setText("0");
		Constants.txtMaxSpeed.setText(dboj.VIER);
		Constants.txtAverageSpeed.setText(dboj.SECHS);
		Constants.txtDistance.setText(dboj.ELF);
		Constants.txtTotalDistance.setText(dboj.FUENFZEHN);
		Constants.txtDuration.setText(dboj.FUENF);
		Constants.txtModuleName.setText(dboj.ZWEI);

		Constants.txtTuningStatus.setText("Tuning Aus");

		// Integer.parseInt throws NumberFormatException on a non-numeric column, and a value other
		// than 0 or 1 leaves the toggle in its layout state. The same holds for the other toggles
		// below.
		if(Integer.parseInt(dboj.NEUNZEHN) == 0){
			Constants.btnAlways.setChecked(false);
		}

		if(Integer.parseInt(dboj.NEUNZEHN) == 1){
			Constants.btnAlways.setChecked(true);
		}
		if(Integer.parseInt(dboj.ZWANZIG) == 0){
			Constants.btnTemporary.setChecked(false);
		}
		if(Integer.parseInt(dboj.ZWANZIG) == 1){
			Constants.btnTemporary.setChecked(true);
		}

		Constants.dWheelSize = Integer.parseInt(dboj.FUENFUNDZWANZIG);
		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, Integer.parseInt(dboj.FUENFUNDZWANZIG)));
		// The seek bar starts at 150 mm, so a stored 260 gives a progress of 110.
		Constants.sbWheelSize.setProgress(Integer.parseInt(dboj.FUENFUNDZWANZIG) - 150);

		Constants.dDivider = Integer.parseInt(dboj.ACHTZEHN);
		// The divider bar is offset by 6 and its label value is scaled by 2.5; for example, a
		// stored 20 gives a progress of 14 and a label input of (int)(20 / 10.0f * 25.0f) = 50.
		Constants.sbDivider.setProgress(Integer.parseInt(dboj.ACHTZEHN) - 6);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider((int)(Integer.parseInt(dboj.ACHTZEHN) / 10.0f * 25.0f)));

		DivideFreeze = Integer.parseInt(dboj.SIEBEN);

		Constants.sbSpeedToDivide.setProgress(Integer.parseInt(dboj.EINUNDDREISSIG));



		// The label set here is overwritten at 156 or 171 from the bar's progress, which equals
		// the stored value unless setProgress clamped it to the bar's range.
		if (DivideFreeze == 0 ) {
			Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(this, Integer.parseInt(dboj.EINUNDDREISSIG)));
		} else {
			Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToFreezeSlider(this, Integer.parseInt(dboj.EINUNDDREISSIG)));
		}

		Constants.txtModuleName.setText(dboj.ZWEI);

		Constants.dVisibility = Integer.parseInt(dboj.VIERUNDZWANZIG);
		Constants.sbVisibility.setProgress(Integer.parseInt(dboj.VIERUNDZWANZIG));
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, Integer.parseInt(dboj.VIERUNDZWANZIG)));

		Constants.txtCurrentSpeed.setText("0");


		// In divide mode the divider bar and label are shown; freeze mode below hides them with
		// GONE so they take no space. Any other SIEBEN value keeps the radio buttons as they are
		// and leaves DivideFreeze at the value read at 135.
		if(Integer.parseInt(dboj.SIEBEN) == 0)
		{
			Constants.rdbtnDivide.setChecked(true);


			Constants.sbDivider.setEnabled(true);
			Constants.sbDivider.setVisibility(View.VISIBLE);
			Constants.txtDivider.setVisibility(View.VISIBLE);
			DivideFreeze = 0;

			Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(this, Constants.sbSpeedToDivide.getProgress()));


		}

		if(Integer.parseInt(dboj.SIEBEN) == 1 )
		{
			Constants.rdbtnFreeze.setChecked(true);

			Constants.sbDivider.setEnabled(false);
			Constants.sbDivider.setVisibility(View.GONE);
			Constants.txtDivider.setVisibility(View.GONE);
			DivideFreeze = 1;

			Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToFreezeSlider(this, Constants.sbSpeedToDivide.getProgress()));

		}

		if (Integer.parseInt((dboj.DREIUNDZWANZIG)) == 0) {
			Constants.btnAntiTheft.setChecked(false);

		}
		if (Integer.parseInt((dboj.DREIUNDZWANZIG)) == 1){
			Constants.btnAntiTheft.setChecked(true);
		}

		if (Integer.parseInt((dboj.ZWEIUNDZWANZIG)) == 0){
			Constants.btnLightTgl.setChecked(false);
		}

		if (Integer.parseInt((dboj.ZWEIUNDZWANZIG)) == 1){
			Constants.btnLightTgl.setChecked(true);
		}


	}

	/**
	 * The ids belong to the bp_ohne_pin layout, so this only works after setContentView with that
	 * layout. A missing id would leave a null that fails later in setValues.
	 */
	private void initControls(){
		Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
		Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
		Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
		Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);

		Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);

		Constants.txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);

		Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);

		Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
		Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
		Constants.sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);

		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);

		Constants.btnLightTgl = (ToggleButton) findViewById(R.id.btnLight);
		Constants.btnAntiTheft = (ToggleButton) findViewById(R.id.btnAntiTheft);

		Constants.rdbtnDivide = (RadioButton) findViewById(R.id.btnDivide);
		Constants.rdbtnFreeze = (RadioButton) findViewById(R.id.btnFreeze);
		Constants.rdgrMode = (RadioGroup) findViewById(R.id.rdgrMode);

	}

	/**
	 * Returning true lets the menu be shown, but nothing is inflated into it.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
