/*
 * Shows one stored module record on the blue_1_1_pro layout. onCreate inflates the layout and sets
 * the action bar, then initControls binds the views into static Constants fields, loads the record
 * at the superclass position and writes its values out. Tuning activation uses three plain Buttons
 * whose labels show a count per mode. Those counts are also written to static Constants fields, so
 * other code can read them after this screen has loaded. All setters rely on initControls having
 * assigned the Constants widgets first.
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

public class BLUE_1_1_pro_list extends BleServiceBindingActivityList {

	private static final String TAG = "BLUE_1_1_pro_list";
	/**
	 * Set in onCreate and used by getContext when initControls opens the Database.
	 */
	private Context mContext;

	private Database mDatabase;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		// Every findViewById in initControls depends on this layout having been inflated first.
		setContentView(R.layout.blue_1_1_pro);

		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);

		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mContext = this;

		initControls();
	}


	public Context getContext() {
		return mContext;
	}

	// Setzt Button Always
	public void setAlways(int an) {
		// Only 0 and 1 change the toggle; other values keep its current state.
		if (an == 0) {
			Constants.btnAlways.setChecked(false);
		}
		if (an == 1) {
			Constants.btnAlways.setChecked(true);
		}
	}

	// Setzt Button Temporary
	public void setTemporary(int an) {

		// Also writes the tuning status label, which replaces the text initControls took from
		// di.SECHZEHN. Other values leave both the toggle and the label unchanged.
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
	private void setTuningActivationButtons(int modusAus, int modusLicht, int modusHigh) {

		Constants.ModeOffMultiplikator = modusAus;
		Constants.LightMultiplikator = modusLicht;
		Constants.ModeHighMultiplikator = modusHigh;



		String ModeOff = Integer.toString(Constants.ModeOffMultiplikator) + "x " + getResources().getString(R.string.mode_off);
		Constants.btnModeOff.setText(ModeOff);
		if(Constants.ModeOffMultiplikator > 0){
			Constants.btnModeOff.setTextColor(Color.GREEN);
		}
		else{
			Constants.btnModeOff.setTextColor(Color.RED);
		}

		String Light = Integer.toString(Constants.LightMultiplikator) + "x " +getResources().getString(R.string.lightbutton);
		Constants.btnLight.setText(Light);
		if(Constants.LightMultiplikator > 0){
			Constants.btnLight.setTextColor(Color.GREEN);
		}
		else{
			Constants.btnLight.setTextColor(Color.RED);
		}

		String ModeHigh = Integer.toString(Constants.ModeHighMultiplikator)+ "x "+ getResources().getString(R.string.modus_high);
		Constants.btnModeHigh.setText(ModeHigh);
		if(Constants.ModeHighMultiplikator > 0){
			Constants.btnModeHigh.setTextColor(Color.GREEN);
		}
		else{
			Constants.btnModeHigh.setTextColor(Color.RED);
		}

		// All three counts at 0 enable Always and Temporary, and any positive count disables them.
		// With (-1, 0, 0) neither branch runs, so the enabled state stays as it was.
		if(Constants.ModeHighMultiplikator == 0 &&  Constants.LightMultiplikator == 0 &&  Constants.ModeOffMultiplikator == 0){
			Constants.btnTemporary.setEnabled(true);
			Constants.btnAlways.setEnabled(true);
		}
		if(Constants.ModeHighMultiplikator > 0 || Constants.LightMultiplikator > 0 || Constants.ModeOffMultiplikator > 0){
			Constants.btnTemporary.setEnabled(false);
			Constants.btnAlways.setEnabled(false);
		}


	}

	// Setzt WheelSize
	public void setWheelSizeSlider(int value){

		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, value));
		// The slider is offset by 150, so value 180 gives progress 30.
		Constants.sbWheelSize.setProgress(value - 150);
	}

	//Setzt Visibility
	public void setVisibilitySlider(int value){
		Constants.sbVisibility.setProgress(value);
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, value));

	}

	// Setzt Divider
	public void setDivider(int value) {
		// The slider is offset by 15, so value 25 gives progress 10.
		Constants.sbDivider.setProgress(value-15);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider(value));
	}


	/**
	 * Must run after setContentView. It assigns the static Constants fields the setters use, then
	 * fills them from the record at the superclass position.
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
		Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		Constants.txtDivider=(TextView)findViewById(R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView)findViewById(R.id.txtVisibilityLabel);
		Constants.txtModuleName = (TextView)findViewById(R.id.txtModuleName);
		Constants.txtTuningStatus = (TextView)findViewById(R.id.txtTuningStatus);
		Constants.txtMode = (TextView)findViewById(R.id.txtMode);

		// Initiiere ToggleButtons
		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		Constants.btnSendModuleName = (ToggleButton)findViewById(R.id.btnSendModuleName);

		// Initiiere Buttons
		Constants.btnModeHigh = (Button)findViewById(R.id.btnModeHigh);
		Constants.btnLight = (Button)findViewById(R.id.btnLight);
		Constants.btnModeOff = (Button)findViewById(R.id.btnModeOff);


		// Intitiere SeekBars
		Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
		Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);

		// Hides the connection status that onCreate had just made visible.
		Constants.txtConnectionStatus.setVisibility(View.GONE);


		// position must be an index into getAllModules(), or get throws
		// IndexOutOfBoundsException.
		int position = super.getPosition();
		// Loads all modules from a new Database and picks one by index.
		mDatabase = new Database(getContext());
		List<Database_Object> conInfList = mDatabase.getAllModules();
		Database_Object di = conInfList.get(position);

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
		Constants.txtBatteryCycles.setText(di.ZWOELF);
		Constants.txtModuleName.setText(di.ZWEI);
		// Taken from the record, but setTemporary below replaces it when di.ZWANZIG parses to 0 or
		// 1.
		Constants.txtTuningStatus.setText(di.SECHZEHN);
		Constants.txtMode.setText(di.SIEBEN);



		setAlways(Integer.parseInt(di.NEUNZEHN));
		setTemporary(Integer.parseInt(di.ZWANZIG));
		// Argument order matters: di.DREIUNDZWANZIG goes to the off count, di.ZWEIUNDZWANZIG to
		// the light count and di.EINUNDZWANZIG to the high count. Any non-numeric field makes
		// parseInt throw.
		setTuningActivationButtons(Integer.parseInt(di.DREIUNDZWANZIG),Integer.parseInt(di.ZWEIUNDZWANZIG), Integer.parseInt(di.EINUNDZWANZIG));

		// These calls need the SeekBars and labels bound above.
		setWheelSizeSlider(Integer.parseInt(di.FUENFUNDZWANZIG));
		setVisibilitySlider(Integer.parseInt(di.VIERUNDZWANZIG));
		setDivider(Integer.parseInt(di.ACHTZEHN));

	}


}
