/*
 * Displays one stored module record on a BLE-bound tuning screen. onCreate inflates the layout and
 * action bar, then initControls finds every widget and stores it in static Constants fields. It
 * then loads the record at the base class's list position from Database and fills the widgets.
 * Text readings are copied straight from the record's string fields. Numeric settings are parsed
 * with Integer.parseInt and passed to the set helpers, which update both the widgets and shared
 * values in Constants (dAlways, dTemporary and the three multipliers). Those helpers depend on
 * initControls having assigned the Constants widget fields first.
 */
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

/**
 * Widget references live in static Constants fields, so each initControls call replaces whatever a
 * previously created screen stored there.
 */
public class BPP_Giant_1_0_pro_list extends BleServiceBindingActivityList {
	private final static String TAG = BPP_Giant_1_0_pro_list.class
			.getSimpleName();

	/**
	 * Assigned in onCreate before initControls runs; getContext returns it, so the Database
	 * constructor would get null if those two steps were swapped.
	 */
	private Context mContext;
	/**
	 * Created in initControls to read the stored record for the current list position.
	 */
	private Database mDatabase;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The layout must be set before initControls, because every findViewById lookup there
		// searches this content view.
		setContentView(R.layout.bpp_giant_1_0_pro);
		((TextView) findViewById(R.id.txtConnectionStatus))
				.setVisibility(View.VISIBLE);
		// Device name and address come from the BLE base class and label the action bar.
		getActionBar().setTitle(getDeviceName());
		getActionBar().setSubtitle(getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		mContext = this;
		initControls();
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * 
	 * Set ModuleName
	 * 
	 * 
	 * 
	 * */
	private void setModuleName(String Name) {

		// Shows the name and makes the field enabled; the send button is enabled and unchecked
		// only while the shared Constants.setModuleName flag is true, otherwise it keeps its
		// state.
		Constants.txtModuleName.setText(Name);
		Constants.txtModuleName.setEnabled(true);

		if (Constants.setModuleName) {
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
		}

	}

	/**
	 * 
	 * Temporary Button
	 * 
	 * 
	 * 
	 * */
	private void setTemporary(int state) {
		// The state is stored in Constants even when it is neither 0 nor 1; such values touch no
		// widget, so the status text stays as initControls left it.
		Constants.dTemporary = state;

		// 0 unchecks the toggle and shows the tuning-off resource string in red.
		if (state == 0) {
			Constants.btnTemporary.setChecked(false);

			Constants.txtTuningStatus.setText(getResources().getString(
					R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor(Color.RED);
		}
		// 1 checks the toggle and shows the tuning-on resource string in green.
		if (state == 1) {
			Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(
					R.string.tuning_an));
			Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}
	}

	/**
	 * 
	 * Always Button
	 * 
	 * 
	 * 
	 * */
	private void setAlways(int state) {
		// As in setTemporary, the value is stored first, and only 0 or 1 changes the toggle.
		Constants.dAlways = state;

		if (state == 0) {
			Constants.btnAlways.setChecked(false);
		}

		else if (state == 1) {
			Constants.btnAlways.setChecked(true);
		}

	}

	/**
	 * 
	 * TuningActivation Buttons
	 * 
	 * 
	 * 
	 * */
	private void setTuningActivationButtons(int walk, int light, int ModeTurbo) {

		// The counts are kept in Constants, and every check below reads them back from there.
		Constants.WalkMultiplikator = walk;
		Constants.LightMultiplikator = light;
		Constants.ModeTurboMultiplikator = ModeTurbo;

		// The label is the count, an x and a resource string, so a light count of 2 gives "2x "
		// followed by the light button text.
		String button = Integer.toString(Constants.LightMultiplikator) + "x "
				+ getResources().getString(R.string.lightbutton);
		Constants.btnLight.setText(button);

		// Zero shows red and any other value, negative included, shows green; the walk button
		// below uses the same rule.
		if (Constants.LightMultiplikator == 0) {
			Constants.btnLight.setTextColor(Color.RED);
		} else
			Constants.btnLight.setTextColor(Color.GREEN);

		button = Integer.toString(Constants.WalkMultiplikator) + "x "
				+ getResources().getString(R.string.walkbutton);
		Constants.btnWalk.setText(button);

		if (Constants.WalkMultiplikator == 0) {
			Constants.btnWalk.setTextColor(Color.RED);
		} else
			Constants.btnWalk.setTextColor(Color.GREEN);

		// The turbo button keeps its layout text; only its colour reflects the count.
		if (Constants.ModeTurboMultiplikator == 0) {
			Constants.btnModeTurbo.setTextColor(Color.RED);
		} else
			Constants.btnModeTurbo.setTextColor(Color.GREEN);

		// Always and Temporary are disabled when any count is positive and enabled only when all
		// three are zero. Negative values with none positive match neither test and leave both
		// buttons as they were. The test combines the turbo, walk and light multipliers.
		if (Constants.ModeTurboMultiplikator > 0 || Constants.WalkMultiplikator > 0
				|| Constants.LightMultiplikator > 0) {
			Constants.btnAlways.setEnabled(false);
			Constants.btnTemporary.setEnabled(false);

		}
		if (Constants.ModeTurboMultiplikator == 0 && Constants.WalkMultiplikator == 0
				&& Constants.LightMultiplikator == 0) {
			Constants.btnAlways.setEnabled(true);
			Constants.btnTemporary.setEnabled(true);

		}

	}

	/**
	 * 
	 * Wheelsize
	 * 
	 * 
	 * 
	 * */
	public void setWheelSizeSlider(int mWheel) {

		// The text uses the real wheel size, but the slider is offset by 150, so a size of 210
		// sets progress 60; SeekBar clamps out-of-range progress, so a size under 150 puts the
		// thumb at 0 while the text still shows the value.
		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this,
				mWheel));
		Constants.sbWheelSize.setProgress((mWheel - 150));
	}

	/**
	 * 
	 * Speed to divide
	 * 
	 * 
	 * 
	 * */
	private void setSpeedToDivide(int SpeedToDiv) {

		// Progress is the value minus Constants.SPEED_TO_DIVIDE_MIN_VALUE, so slider position 0
		// stands for that minimum.
		Constants.sbSpeedToDivide.setProgress(SpeedToDiv
				- Constants.SPEED_TO_DIVIDE_MIN_VALUE);

		Constants.txtSpeedToDivide.setText(Constants
				.getStringForSpeedToDivideSlider(this, SpeedToDiv));

	}

	/**
	 * 
	 * Visibiliy
	 * 
	 * 
	 * 
	 * */
	public void setVisibilitySlider(int visibi) {
		// Visibility uses the stored value directly as progress, with no offset.
		Constants.sbVisibility.setProgress(visibi);
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(
				this, visibi));
	}

	/**
	 * 
	 * Divider
	 * 
	 * 
	 * 
	 * */
	public void setDivider(int div) {
		// The divider slider starts at 15: a divider of 25 sets progress 10.
		Constants.sbDivider.setProgress(div - 15);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider(div));
	}

	private void initControls() {
		// These lookups fill the static Constants fields that the set helpers read, so they must
		// come before the helper calls at the end of this method.
		Constants.txtConnectionStatus = ((TextView) findViewById(R.id.txtConnectionStatus));
		Constants.txtCurrentSpeed = ((TextView) findViewById(R.id.txtCurrentSpeed));
		Constants.txtMaxSpeed = ((TextView) findViewById(R.id.txtMaxSpeed));
		Constants.txtAverageSpeed = ((TextView) findViewById(R.id.txtAverageSpeed));
		Constants.txtDistance = ((TextView) findViewById(R.id.txtDistance));
		Constants.txtTotalDistance = ((TextView) findViewById(R.id.txtTotalDistance));
		Constants.txtDuration = ((TextView) findViewById(R.id.txtDuration));
		Constants.txtBattery = ((TextView) findViewById(R.id.txtBattery));
		Constants.txtCurrentRPM = ((TextView) findViewById(R.id.txtCurrentRPM));
		Constants.txtAverageRPM = ((TextView) findViewById(R.id.txtAverageRPM));
		Constants.txtMaxRPM = ((TextView) findViewById(R.id.txtMaxRPM));
		Constants.txtTuningStatus = ((TextView) findViewById(R.id.txtTuningStatus));
		Constants.txtCurrentBattPerKM = ((TextView) findViewById(R.id.txtCurrentBattPerKM));
		Constants.txtAverageBattPerKM = ((TextView) findViewById(R.id.txtAverageBattPerKM));
		Constants.txtCurrentBattPerKMLabel = ((TextView) findViewById(R.id.txtCurrentBattPerKMLabel));
		Constants.txtAverageBattPerKMLabel = ((TextView) findViewById(R.id.txtAverageBattPerKMLabel));
		Constants.txtBRange = ((TextView) findViewById(R.id.txtBRange));
		Constants.txtCurrentMotorPWR = ((TextView) findViewById(R.id.txtCurrentMotorPWR));
		Constants.txtAverageMotorPWR = ((TextView) findViewById(R.id.txtAverageMotorPWR));
		Constants.txtMaxMotorPWR = ((TextView) findViewById(R.id.txtMaxMotorPWR));
		Constants.txtBatteryCycles = ((TextView) findViewById(R.id.txtBatteryCycles));
		Constants.txtKCAL = ((TextView) findViewById(R.id.txtKCAL));
		Constants.txtMode = ((TextView) findViewById(R.id.txtMode));
		Constants.txtCurrentWhPerKM = ((TextView) findViewById(R.id.txtCurrentWattPerKM));
		Constants.txtAverageWhPerKM = ((TextView) findViewById(R.id.txtAverageWattPerKM));
		Constants.txtCurrentWattPerKMLabel = ((TextView) findViewById(R.id.txtCurrentWattPerKMLabel));
		Constants.txtAverageWattPerKMLabel = ((TextView) findViewById(R.id.txtAverageWattPerKMLabel));
		Constants.txtCurrentTorque = ((TextView) findViewById(R.id.txtCurrentTorque));
		Constants.txtAverageTorque = ((TextView) findViewById(R.id.txtAverageTorque));
		Constants.txtMaxTorque = ((TextView) findViewById(R.id.txtMaxTorque));
		Constants.txtCurrentUserPWR = ((TextView) findViewById(R.id.txtCurrentUserPWR));
		Constants.txtAverageUserPWR = ((TextView) findViewById(R.id.txtAverageUserPWR));
		Constants.txtMaxUserPWR = ((TextView) findViewById(R.id.txtMaxUserPWR));

		Constants.txtWheelSize = ((TextView) findViewById(R.id.txtWheelSize));
		// The divider, visibility and speed texts are bound to the label views beside the sliders,
		// which the slider helpers rewrite.
		Constants.txtDivider = ((TextView) findViewById(R.id.txtDividerLabel));
		Constants.txtVisibility = ((TextView) findViewById(R.id.txtVisibilityLabel));
		Constants.txtSpeedToDivide = ((TextView) findViewById(R.id.txtSpeedToDivideLabel));

		Constants.txtModuleName = ((TextView) findViewById(R.id.txtModuleName));

		Constants.txtPin = ((TextView) findViewById(R.id.txtPin));

		Constants.sbWheelSize = ((SeekBar) findViewById(R.id.sbWheelSize));
		Constants.sbDivider = ((SeekBar) findViewById(R.id.sbDivider));
		Constants.sbVisibility = ((SeekBar) findViewById(R.id.sbVisibility));
		Constants.sbSpeedToDivide = ((SeekBar) findViewById(R.id.sbSpeedToDivide));

		Constants.btnTemporary = ((ToggleButton) findViewById(R.id.btnTemporary));
		Constants.btnAlways = ((ToggleButton) findViewById(R.id.btnAlways));
		Constants.btnTuningModeDivide = ((ToggleButton) findViewById(R.id.btnDivide));
		Constants.btnTuningModeFreeze = ((ToggleButton) findViewById(R.id.btnFreeze));
		Constants.btnSendModuleName = ((ToggleButton) findViewById(R.id.btnSendModuleName));

		Constants.btnModeTurbo = ((Button) findViewById(R.id.btnModeTurbo));
		Constants.btnWalk = ((Button) findViewById(R.id.btnWalk));
		Constants.btnLight = ((Button) findViewById(R.id.btnLight));
		Constants.btnModeOff = ((Button) findViewById(R.id.btnModeOff));
		Constants.btnSendPin = ((ToggleButton) findViewById(R.id.btnSendPin));

		// Hides the connection status again after onCreate made it visible.
		Constants.txtConnectionStatus.setVisibility(View.GONE);

		// Database
		int posXY = super.getPosition();// Pos_ID

		// The position from the base class picks the record by its index in the list getAllModules
		// returns.
		mDatabase = new Database(getContext());
		Database_Object module = mDatabase.getAllModules().get(posXY);

		// Live readings start at "0", while maxima, averages, totals and counters are restored
		// from the stored record's string fields.
		Constants.txtCurrentSpeed.setText("0");
		Constants.txtMaxSpeed.setText(module.VIER);
		Constants.txtAverageSpeed.setText(module.SECHS);
		Constants.txtDistance.setText(module.ELF);
		Constants.txtTotalDistance.setText(module.FUENFZEHN);
		Constants.txtDuration.setText(module.FUENF);
		Constants.txtBattery.setText(module.VIERZEHN);
		Constants.txtCurrentRPM.setText("0");
		Constants.txtAverageRPM.setText(module.NEUN);
		Constants.txtMaxRPM.setText(module.ZEHN);
		Constants.txtBRange.setText(module.DREIZEHN);
		Constants.txtBatteryCycles.setText(module.ZWOELF);
		Constants.txtModuleName.setText(module.ZWEI);
		// This stored status is overwritten two lines later with fixed text, and setTemporary
		// replaces that again with a resource string when the stored state is 0 or 1.
		Constants.txtTuningStatus.setText(module.SECHZEHN);
		Constants.txtMode.setText(module.SIEBEN);
		Constants.txtTuningStatus.setText("Tuning Aus");

		Constants.txtCurrentBattPerKM.setText(module.SIEBENUNDZWANZIG);
		Constants.txtAverageBattPerKM.setText(module.ACHTUNDZWANZIG);

		Constants.txtCurrentMotorPWR.setText("0");
		Constants.txtAverageMotorPWR.setText(module.DREISSIG);
		Constants.txtMaxMotorPWR.setText(module.NEUNUNDZWANZIG);

		Constants.txtKCAL.setText(module.SECHSUNDDREISSIG);

		Constants.txtCurrentWhPerKM.setText(module.SIEBENUNDDREISSIG);
		Constants.txtAverageWhPerKM.setText(module.ACHTUNDDREISSIG);

		Constants.txtCurrentTorque.setText("0");
		Constants.txtAverageTorque.setText(module.ZWEIUNDDREISSIG);
		Constants.txtMaxTorque.setText(module.DREIUNDDREISSIG);

		Constants.txtCurrentUserPWR.setText("0");
		Constants.txtAverageUserPWR.setText(module.VIERUNDDREISSIG);
		Constants.txtMaxUserPWR.setText(module.FUENFUNDDREISSIG);

		// The PIN field always starts as six zeros instead of a stored value.
		Constants.txtPin.setText("000000");

		// Numeric settings are stored as strings and parsed here; Integer.parseInt throws
		// NumberFormatException for null or non-numeric text, which ends onCreate before the
		// remaining sliders are set.
		setAlways(Integer.parseInt(module.NEUNZEHN));
		setTemporary((Integer.parseInt(module.ZWANZIG)));
		// Arguments go in walk, light, turbo order, so NEUNUNDDREISSIG feeds walk, ZWEIUNDZWANZIG
		// light and VIERZIG turbo.
		setTuningActivationButtons((Integer.parseInt(module.NEUNUNDDREISSIG)),
				(Integer.parseInt(module.ZWEIUNDZWANZIG)),
				(Integer.parseInt(module.VIERZIG)));
		setWheelSizeSlider((Integer.parseInt(module.FUENFUNDZWANZIG)));
		setVisibilitySlider((Integer.parseInt(module.VIERUNDZWANZIG)));
		setDivider((Integer.parseInt(module.ACHTZEHN)));
		setSpeedToDivide((Integer.parseInt(module.EINUNDDREISSIG)));

	}

}
