/*
 * Shows one stored module record on the blue_1_0_pro layout. onCreate inflates the layout, puts
 * the device name and address in the action bar, then calls initControls. initControls looks up
 * each view and stores it in a static field of Constants, so any code that reads those fields
 * reaches these widgets. It then takes the Database_Object at the position given by the superclass
 * and copies its fields into the views. Numeric fields are parsed and passed to the setter
 * methods, which set toggles, sliders and labels through the same static widgets, so they only
 * work after initControls has assigned them.
 */
package lordelin.sql.list;

import java.util.List;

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

public class BLUE_1_0_pro_list extends BleServiceBindingActivityList {

	private static final String TAG = "BLUE_1_0_pro_list";
	/**
	 * Holds this activity. It is assigned in onCreate before initControls runs, which passes it to
	 * Database through getContext.
	 */
	private Context mContext;

	private Database mDatabase;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		setContentView(R.layout.blue_1_0_pro);

		// initControls later sets this same view to GONE, so it ends up hidden once onCreate
		// returns.
		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mContext = this;

		// Must come after setContentView, because the findViewById lookups inside only find views
		// of the inflated layout.
		initControls();
	}


	public Context getContext() {
		return mContext;
	}

	// Setzt Button Always
	public void setAlwaysButton(int an) {
		// Only 0 and 1 change the toggle. Any other value leaves its checked state as it was.
		if (an == 0) {
			Constants.btnAlways.setChecked(false);
		}
		if (an == 1) {
			Constants.btnAlways.setChecked(true);
		}
	}

	// Setzt Button Temporary
	public void setTemporaryButton(int an) {

		// Besides the toggle, this also rewrites the tuning status label. Values other than 0 and
		// 1 leave both the toggle and the label untouched.
		if (an == 0) {
			Constants.btnTemporary.setChecked(false);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor(Color.RED);
		}
		if (an == 1) {
			Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
			Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}
	}


	// Setzt Tuning Aktivierung Buttons
	public void setTuningActivationButtons(int modus) {
		// modus 1 checks only the light toggle, 2 only the high toggle, and 3 both. Values above 3
		// leave the toggles as they are.
		if (modus == 0) {
			Constants.btnLightTgl.setChecked(false);
			Constants.btnModeHighTgl.setChecked(false);
		}
		if (modus == 1) {
			Constants.btnLightTgl.setChecked(true);
			Constants.btnModeHighTgl.setChecked(false);
		}
		if (modus == 2) {
			Constants.btnLightTgl.setChecked(false);
			Constants.btnModeHighTgl.setChecked(true);
		}
		if (modus == 3) {
			Constants.btnLightTgl.setChecked(true);
			Constants.btnModeHighTgl.setChecked(true);
		}
		// Any positive modus, including values above 3, disables Always and Temporary. Only
		// exactly 0 enables them again, and a negative modus changes nothing.
		if (modus > 0) {
			Constants.btnAlways.setEnabled(false);
			Constants.btnTemporary.setEnabled(false);


		}
		if (modus == 0) {
			Constants.btnAlways.setEnabled(true);
			Constants.btnTemporary.setEnabled(true);
		}
	}


	// Setzt WheelSize
	public void setWheelSizeSlider(int value){

		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, value));
		// The slider is offset by 150. For example, value 200 gives progress 50, while the label
		// is built from the unshifted value.
		Constants.sbWheelSize.setProgress(value - 150);

	}

	//Setzt Visibility
	public void setVisibilitySlider(int value){
		// Unlike the wheel size and divider sliders, progress here equals the value with no
		// offset.
		Constants.sbVisibility.setProgress(value);
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, value));

	}

	/**
	 * The button is looked up on each call rather than taken from Constants. 0 shows the off text
	 * in red and 1 the on text in green; other values change nothing.
	 */
	public void setHeadlight(int value){

		Button btnHeadlightActivation = (Button) findViewById(R.id.btnHeadlightActivation);

		if(value==0){
			btnHeadlightActivation.setTextColor(Color.RED);
			btnHeadlightActivation.setText(getResources().getString(R.string.headlightactivationaus));
		}
		if(value==1){
			btnHeadlightActivation.setText(getResources().getString(R.string.headlightactivationon));
			btnHeadlightActivation.setTextColor(Color.GREEN);
		}


	}

	// Setzt Pin
	public void setPin(int pin) {
		// The label text comes from Constants.getStringForPin. The send toggle is enabled and
		// unchecked only when the static flag Constants.setPin is true.
		Constants.txtPin.setText(Constants.getStringForPin(pin));
		Constants.txtPin.setEnabled(true);
		if(Constants.setPin){
			Constants.btnSendPin.setEnabled(true);
			Constants.btnSendPin.setChecked(false);
		}


	}

	// Setzt Modulnamen
	public void setModuleName(String moduleName) {
		// The send toggle is reset only while the static flag Constants.setModuleName is true.
		Constants.txtModuleName.setText(moduleName);
		Constants.txtModuleName.setEnabled(true);
		if(Constants.setModuleName){
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
		}

	}

	// Setzt Divider
	public void setDivider(int value) {


		// The slider is offset by 15. For example, value 20 gives progress 5, while the label uses
		// the raw value.
		Constants.sbDivider.setProgress(value-15);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider(value));
	}


	/**
	 * Assigns the static Constants widget fields that every setter above depends on, then fills
	 * them from the stored record. It must run after setContentView.
	 */
	private void initControls() {
		Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
		Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
		Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
		Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);
		Constants.txtCurrentRPM = (TextView) findViewById(R.id.txtRPM);
		Constants.txtAverageRPM = (TextView) findViewById(R.id.txtAverageRPM);
		Constants.txtMaxRPM = (TextView) findViewById(R.id.txtMaxRPM);
		Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
		Constants.txtERange = (TextView) findViewById(R.id.txtERange);
		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
		Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		Constants.txtDivider=(TextView)findViewById(R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView)findViewById(R.id.txtVisibilityLabel);
		Constants.txtModuleName = (TextView)findViewById(R.id.txtModuleName);
		Constants.txtCurrentMotorPWR = (TextView)findViewById(R.id.txtCurrentMotorPWR);
		Constants.txtAverageMotorPWR = (TextView)findViewById(R.id.txtAverageMotorPWR);
		Constants.txtMaxMotorPWR = (TextView)findViewById(R.id.txtMaxMotorPWR);
		Constants.txtMode = (TextView)findViewById(R.id.txtMode);
		Constants.txtPin = (TextView)findViewById(R.id.txtPin);
		Constants.txtCurrentBattPerKM = (TextView)findViewById(R.id.txtCurrentBattPerKM);
		Constants.txtAverageBattPerKM = (TextView)findViewById(R.id.txtAverageBattPerKM);


		// Intitiere SeekBars
		Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
		Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);

		// Initiiere ToggleButtons
		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		Constants.btnModeHighTgl = (ToggleButton) findViewById(R.id.btnModeHigh);
		Constants.btnLightTgl = (ToggleButton) findViewById(R.id.btnLight);
		Constants.btnSendPin = (ToggleButton)findViewById(R.id.btnSendPin);
		Constants.btnSendModuleName = (ToggleButton)findViewById(R.id.btnSendModuleName);

		// Hides the connection status that onCreate had just made visible.
		Constants.txtConnectionStatus.setVisibility(View.GONE);


		// position must be an index into the list returned by getAllModules. Otherwise get
		// throws IndexOutOfBoundsException.
		int position = super.getPosition();
		// Opens a new Database on each call and loads every module, then indexes the list by
		// position.
		mDatabase = new Database(getContext());
		List<Database_Object> conInfList = mDatabase.getAllModules();
		Database_Object di = conInfList.get(position);

		// The current speed, RPM and motor power fields start at "0". The max and average fields
		// take their values from the record.
		Constants.txtCurrentSpeed.setText("0");
		Constants.txtMaxSpeed.setText(di.VIER);
		Constants.txtAverageSpeed.setText(di.SECHS);
		Constants.txtDistance.setText(di.ELF);
		Constants.txtTotalDistance.setText(di.FUENFZEHN);
		Constants.txtDuration.setText(di.FUENF);
		Constants.txtBattery.setText(di.VIERZEHN);
		Constants.txtCurrentRPM.setText("0");
		Constants.txtAverageRPM.setText(di.NEUN);
		Constants.txtMaxRPM.setText(di.ZEHN);
		Constants.txtBRange.setText(di.DREIZEHN);
		Constants.txtERange.setText(di.SECHSUNDZWANZIG);
		// This literal is overwritten when setTemporary below receives 0 or 1.
		Constants.txtTuningStatus.setText("Tuning Aus");
		Constants.txtModuleName.setText(di.ZWEI);
		Constants.txtCurrentMotorPWR.setText("0");
		Constants.txtAverageMotorPWR.setText(di.DREISSIG);
		Constants.txtMaxMotorPWR.setText(di.NEUNUNDZWANZIG);
		Constants.txtMode.setText(di.SIEBEN);
		// The pin is shown masked and is never taken from the record.
		Constants.txtPin.setText("******");
		Constants.txtCurrentBattPerKM.setText(di.SIEBENUNDZWANZIG);
		Constants.txtAverageBattPerKM.setText(di.ACHTUNDZWANZIG);

		// Integer.parseInt throws NumberFormatException unless the field holds a decimal integer,
		// so each of these record fields must be numeric text.
		setAlwaysButton(Integer.parseInt(di.NEUNZEHN));
		setTemporaryButton(Integer.parseInt(di.ZWANZIG));
		setTuningActivationButtons(Integer.parseInt(di.DREIUNDZWANZIG));

		// These calls need the SeekBars assigned above; a null slider field would throw here.
		setWheelSizeSlider(Integer.parseInt(di.FUENFUNDZWANZIG));
		setVisibilitySlider(Integer.parseInt(di.VIERUNDZWANZIG));
		setDivider(Integer.parseInt(di.ACHTZEHN));

	}


}
