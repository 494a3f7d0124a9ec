package lordelin.sql.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.sql.BleServiceBindingActivityList;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;

import java.util.List;

/**
 * Screen for a stored module on layout green_1_0_pro. The set* methods write through the static
 * Constants view fields that initControls binds, so they reach this screen only after it has run.
 */
public class GREEN_1_0_pro_list extends BleServiceBindingActivityList {

	// Debugging
	@SuppressWarnings("unused")
	private static final String TAG = "GREEN_1_0_pro_list";

	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.green_1_0_pro);
		// initControls later sets this same view to GONE, so it is hidden once onCreate returns.
		TextView tCS = (TextView) findViewById(R.id.txtConnectionStatus);
		tCS.setVisibility(View.VISIBLE);
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Must precede initControls, which opens the Database through getContext().
		mContext = this;

		initControls();

	}

	public Context getContext() {
		return mContext;
	}

	private Database mDatabase;

	// Set the "Always" button when new values from the controller arrive
	// 0 = "Always button not pressed
	// 1 = Always button pressed

	public void setAlwaysButton(int value) {

		// Values other than 0 and 1 leave the toggle unchanged.
		if (value == 0) {

			Constants.btnAlways.setChecked(false);
		}
		else if (value == 1)
		{

			Constants.btnAlways.setChecked(true);
		}
	}

	// Set the "Temporary" button when new values from the controller arrive
	// 0 = "Temporary button not pressed
	// 1 = Temporary button pressed

	public void setTemporaryButton(int value) {

		// Values other than 0 and 1 change neither the toggle nor the status label.
		if (value == 0) {
			Constants.btnTemporary.setChecked(false);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor(Color.RED);
		}

		if (value == 1) {
			Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
			Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}
	}

	// Set the sliders and their text views for the wheel size, slider for wheel size has an offset of 150mm
	// the value that gets received is the effective wheel size, so that 260mm wheel size means the progress for the seek
	// bar is 260 - 150 = 110.

	public void setWheelSizeSlider(int value) {
		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, value));
		Constants.sbWheelSize.setProgress(value - 150);
	}

	// Set the seek bar and the text view label to the changed value from the controller
	public void setVisibilitySlider(int value) {
		Constants.sbVisibility.setProgress(value);
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, value));
	}

	/**
	 * Show the pin read from the controller. The "Send PIN" button is only re-enabled
	 * if Constants.setPin is set.
	 *
	 * @param pin The current pin of the controller.
	 * @return void
	 */

	public void setPin(int pin) {
		Constants.txtPin.setText(Constants.getStringForPin(pin));
		Constants.txtPin.setEnabled(true);

		if (Constants.setPin) {
			Constants.btnSendPin.setEnabled(true);
			Constants.btnSendPin.setChecked(false);
		}
	}

	/**
	 * Show the module name read from the controller. The "Send Module Name" button is only
	 * re-enabled if Constants.setModuleName is set.
	 *
	 * @param moduleName The current module name that the controller provides us.
	 * @return void
	 */

	public void setModuleName(String moduleName) {
		Constants.txtModuleName.setText(moduleName);
		Constants.txtModuleName.setEnabled(true);

		if (Constants.setModuleName) {
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
		}

	}

	/**
	 * Set the divider seek bar and text label to the received divider value
	 *
	 * @param divider The current divider setting
	 * @return void
	 */

	public void setDivider(int divider) {
		// The divider bar is offset by 15, so divider 20 gives progress 5. The label gets the
		// unshifted value.
		Constants.sbDivider.setProgress(divider - 15);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider(divider));
	}

	/**
	 * The buttons for temporary or always tuning need to be disabled if the integrated lights, the menu mode
	 * or the high mode are enabled
	 *
	 * @param value bits 4-5 hold the menu multiplicator, bit 2 the lights, bit 1 the menu and bit 0 the high mode
	 * @return void
	 */

	public void setTuningActivationButtons(byte value) {
		// Masking with 0xff and casting back yields the same byte. Each mask below is inverted, so
		// ~251 keeps only bit 2. Casting each result back to byte drops the sign-extended high
		// bits, so menuMult, lights, menuAble and modeHigh are non-negative whatever the sign of
		// value.
		byte var = (byte) (value & 0xff);
		byte tempVar;
		byte menuMode = 0;
		byte menuAble = 0;
		byte lights = 0;
		byte modeHigh = 0;

		tempVar = (byte) (var & ~63);

		menuMode = tempVar = (tempVar >>= 6);


		// ~207 keeps bits 4-5, giving menuMult 0 to 3 and a label from 1x to 4x. For example,
		// value 0x25 has bits 5-4 = 10, so menuMult is 2 and the button reads 3x.
		byte menuMult = ((byte) (var & ~207));
		menuMult  = (menuMult >>= 4);

		// lights, menuAble and modeHigh each come out exactly 0 or 1. Value 0x25 gives lights 1,
		// menuAble 0, modeHigh 1.
		tempVar = (byte) (var & ~251);
		lights = (byte)(tempVar >> 2);
		tempVar = (byte) (var & ~253);
		menuAble = (byte)(tempVar >> 1);

		modeHigh = (byte) (var & ~254);

		byte multiplicator;

		if (menuMult < 0) {
			multiplicator = (byte) ((menuMult + 4) + 1);
		} else {
			multiplicator = (byte) (menuMult + 1);
		}
		Constants.btnMenuMultiplikator.setText(multiplicator + "x");


		if (lights >= 1) {
			Constants.btnLightTgl.setChecked(true);
		} else {
			Constants.btnLightTgl.setChecked(false);
		}

		if (menuAble >= 1) {
			Constants.btnMenuTgl.setChecked(true);
		} else {
			Constants.btnMenuTgl.setChecked(false);
		}
		if (modeHigh>= 1) {
			Constants.btnModeHighTgl.setChecked(true);
		} else {
			Constants.btnModeHighTgl.setChecked(false);
		}


		// Since each flag is 0 or 1, exactly one of these two blocks runs. Value 0x25 disables
		// both tuning buttons; 0x30 enables them.
		if ((lights >= 1) || (menuAble >= 1) || (modeHigh >= 1)) {
			Constants.btnAlways.setEnabled(false);
			Constants.btnTemporary.setEnabled(false);
		}

		if ((lights == 0) && (menuAble== 0) && (modeHigh == 0)) {
			Constants.btnAlways.setEnabled(true);
			Constants.btnTemporary.setEnabled(true);
		}
	}

	/**
	 * Requires setContentView to have run, since findViewById searches the current layout, and
	 * mContext to be set for the Database. Besides binding views, it loads the row keyed by this
	 * screen's position. That row must exist, and its numeric columns must parse as decimal
	 * integers.
	 */
	public void initControls(){

		// Main cockpit
		Constants.txtCurrentSpeed  = (TextView) findViewById(R.id.txtCurrentSpeed);
		Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
		Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
		Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
		Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);
		Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
		Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);

		Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);

		Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
		Constants.txtMode = (TextView) findViewById(R.id.txtMode);

		Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
		Constants.txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
		Constants.txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);

		Constants.txtAverageBattPerKM = (TextView) findViewById(R.id.txtAverageBattPerKM);
		Constants.txtCurrentBattPerKM = (TextView) findViewById(R.id.txtBattPerKM);
		Constants.txtAverageBattPerKMLabel = (TextView) findViewById(R.id.txtAverageBattPerKMLabel);
		Constants.txtCurrentBattPerKMLabel = (TextView) findViewById(R.id.txtBattPerKMLabel);

		// Settings
		Constants.txtPin = (TextView) findViewById(R.id.txtPin);
		Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);

		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
		Constants.btnSendPin = (ToggleButton) findViewById(R.id.btnSendPin);

		Constants.btnModeHighTgl = (ToggleButton) findViewById(R.id.btnModeSport);
		Constants.btnLightTgl = (ToggleButton) findViewById(R.id.btnLight);
		Constants.btnMenuMultiplikator = (Button) findViewById(R.id.btnMenuMultiplikator);
		Constants.btnMenuTgl = (ToggleButton) findViewById(R.id.btnMenu);

		Constants.sbWheelSize = (SeekBar) findViewById(R.id.skWheelSize);
		Constants.sbDivider = (SeekBar) findViewById(R.id.skDivider);
		Constants.sbVisibility = (SeekBar) findViewById(R.id.skVisibility);

		// Hide the connection status
		Constants.txtConnectionStatus.setVisibility(View.GONE);


		// Set initial values from the stored module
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
		Constants.txtBattery.setText(dboj.VIERZEHN);
		Constants.txtBRange.setText(dboj.DREIZEHN);
		Constants.txtBatteryCycles.setText(dboj.ZWOELF);
		Constants.txtModuleName.setText(dboj.ZWEI);
		// The stored status is replaced at once by the fixed text below. setTemporaryButton then
		// replaces that with a resource string and color when ZWANZIG is 0 or 1.
		Constants.txtTuningStatus.setText(dboj.SECHZEHN);
		Constants.txtMode.setText(dboj.SIEBEN);

		Constants.txtTuningStatus.setText("Tuning Aus");

		Constants.txtCurrentBattPerKM.setText(dboj.SIEBENUNDZWANZIG);
		Constants.txtAverageBattPerKM.setText(dboj.ACHTUNDZWANZIG);

		Constants.txtCurrentMotorPWR.setText("0");
		Constants.txtAverageMotorPWR.setText(dboj.DREISSIG);
		Constants.txtMaxMotorPWR.setText(dboj.NEUNUNDZWANZIG);
		// The PIN is not taken from the row, so zeros show until setPin is called.
		Constants.txtPin.setText("000000");

		setAlwaysButton(Integer.parseInt(dboj.NEUNZEHN));
		setTemporaryButton(Integer.parseInt(dboj.ZWANZIG));
		// The narrowing cast keeps the low 8 bits, which are all that setTuningActivationButtons
		// reads. For example, 200 becomes -56 with the same bit pattern.
		setTuningActivationButtons((byte) Integer.parseInt(dboj.NEUNUNDDREISSIG));

		setWheelSizeSlider(Integer.parseInt(dboj.FUENFUNDZWANZIG));
		setVisibilitySlider(Integer.parseInt(dboj.VIERUNDZWANZIG));
		setDivider(Integer.parseInt(dboj.ACHTZEHN));
	}
}
