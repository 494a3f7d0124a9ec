/*
 * Shows a stored record for one BLE module: onCreate builds the screen and titles the action bar
 * with the device name and address, then initControls binds the widgets into static fields of
 * Constants and fills them from the Database_Object at the base class's list position. Text fields
 * are copied straight from the record's string fields. Numeric fields are parsed and handed to the
 * setter methods, which write shared Constants values and adjust toggles, colours and sliders.
 * Because the widgets live in static Constants fields, the setters only work after initControls
 * has assigned them, and they act on whichever screen assigned them last.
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

public class Red_Giant_1_0_pro_list extends BleServiceBindingActivityList
{
	private static final String TAG = "Red_Giant_1_0_pro_list";
	/**
	 * Set to this activity in onCreate before initControls runs; getContext returns it, so the
	 * Database and the Constants string helpers receive this activity as their Context.
	 */
	private Context mContext;

	public Context getContext ()
	{
		return mContext;
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		// Order matters: the layout must be set before any findViewById, and mContext must be
		// assigned before initControls, because initControls opens the Database through
		// getContext().
		super.onCreate (savedInstanceState);
		setContentView (R.layout.red_giant_1_0_pro);
		// initControls later sets this same view to GONE, so the connection status ends up hidden.
		findViewById (R.id.txtConnectionStatus).setVisibility (View.VISIBLE);

		getActionBar ().setTitle (getDeviceName ());
		getActionBar ().setSubtitle (getDeviceAddress ());
		getActionBar ().setDisplayHomeAsUpEnabled (true);

		mContext = this;
		initControls ();

	}

	/**
	 * Keeps the divide and freeze toggles mutually exclusive: 0 checks divide only, and any other
	 * value (1, -1, 7) checks freeze only. getStringForSpeedToDivideSlider reads which toggle is
	 * checked, so this must run before setSpeedToDivide.
	 */
	private void setTuningMode (int mode)
	{
		if (mode == 0)
		{
			Constants.btnTuningModeDivide.setChecked (true);
			Constants.btnTuningModeFreeze.setChecked (false);
		}
		else
		{
			Constants.btnTuningModeDivide.setChecked (false);
			Constants.btnTuningModeFreeze.setChecked (true);
		}
	}



	/**
	 * Shows the name and enables its field. The send button is enabled and unchecked only when the
	 * Constants.setModuleName flag is true; otherwise its state is left as it was.
	 */
	private void setModuleName(String moduleName)
	{
		Constants.txtModuleName.setText (moduleName);
		Constants.txtModuleName.setEnabled (true);
		if (Constants.setModuleName)
		{
			Constants.btnSendModuleName.setEnabled (true);
			Constants.btnSendModuleName.setChecked (false);
		}
	}


	/**
	 * Stores the value in Constants.dTemporary, but only 0 and 1 change the UI. With 0,
	 * btnTemporary is unchecked and the tuning_aus string is shown in red; with 1, it is checked
	 * and tuning_an is shown in green. Any other value is stored while the toggle and status text
	 * stay as they were.
	 */
	private void setTemporary(int dTemporary)
	{
		Constants.dTemporary = dTemporary;
    if (dTemporary == 0) {
    	Constants.btnTemporary.setChecked(false);
    	Constants.txtTuningStatus.setText (getResources().getString(R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor (Color.RED);
		}
    if (dTemporary == 1) {
    	Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText (getResources().getString(R.string.tuning_an));
			Constants.txtTuningStatus.setTextColor (Color.GREEN);
}
}

	/**
	 * Stores the value in Constants.dAlways. Only 0 and 1 set the toggle (unchecked or checked);
	 * other values leave it unchanged.
	 */
	private void setAlways(int dAlways)
	{
		Constants.dAlways = dAlways;
		if (dAlways == 0)
			Constants.btnAlways.setChecked (false);
		else if (dAlways == 1)
			Constants.btnAlways.setChecked (true);
	}





	/**
	 * Get the interpretation of a speed value, depending on whether divide or freeze is selected.
	 * @param speed The speed value
	 * @return The interpreted value
	 */
	private String getStringForSpeedToDivideSlider (int speed)
	{
		// The branch depends on the toggle's current checked state, not on any stored mode value.
		if (Constants.btnTuningModeDivide.isChecked ())
			return Constants.getStringForSpeedToDivideSlider (getContext (), speed);
		else
			return Constants.getStringForSpeedToFreezeSlider (getContext (), speed);
	}

	/**
	 * Stores the three counts in Constants, then labels each button with the count, "x " and a
	 * resource string. For example, a light count of 2 gives "2x " followed by the lightbutton
	 * text in green, while a count of 0 is shown in red.
	 */
	private void setTuningActivationButtons(int walkMultiplikator, int lightMultiplikator, int menuMultiplikator)
	{
		Constants.WalkMultiplikator = walkMultiplikator;
		Constants.LightMultiplikator = lightMultiplikator;
		Constants.MenuMultiplikator = menuMultiplikator;

		String tempMultiplikator = Integer.toString (Constants.LightMultiplikator) + "x " + getResources ().getString (R.string.lightbutton);
		Constants.btnLight.setText (tempMultiplikator);
		if (Constants.LightMultiplikator == 0)
			Constants.btnLight.setTextColor (Color.RED);
		else Constants.btnLight.setTextColor (Color.GREEN);

		String tempMultiplikator2 = Integer.toString (Constants.WalkMultiplikator) + "x " + getResources ().getString (R.string.walkbutton);
		Constants.btnWalk.setText (tempMultiplikator2);
		if (Constants.WalkMultiplikator == 0)
			Constants.btnWalk.setTextColor (Color.RED);
		else Constants.btnWalk.setTextColor (Color.GREEN);

		String tempMultiplikator3 = Integer.toString (Constants.MenuMultiplikator) + "x " + getResources ().getString (R.string.menu_speed);
		Constants.btnMenu.setText (tempMultiplikator3);
		if (Constants.MenuMultiplikator == 0)
			Constants.btnMenu.setTextColor (Color.RED);
		else Constants.btnMenu.setTextColor (Color.GREEN);

		// If all three counts are 0, the temporary and always toggles are enabled; if any count is
		// positive, both are disabled. Negative counts match neither condition, so the enabled
		// state stays as it was.
		if (Constants.LightMultiplikator == 0 && Constants.WalkMultiplikator == 0 && Constants.MenuMultiplikator == 0) {
			Constants.btnTemporary.setEnabled (true);
			Constants.btnAlways.setEnabled (true);
		}

		if (Constants.LightMultiplikator > 0 || Constants.WalkMultiplikator > 0 || Constants.MenuMultiplikator > 0)
		{
			Constants.btnTemporary.setEnabled (false);
			Constants.btnAlways.setEnabled (false);
		}

	}



	/**
	 * The seek bar progress is offset by 150, so a wheel size of 150 maps to progress 0 and 200
	 * maps to 50. The text uses the raw, unshifted value.
	 */
	public void setWheelSizeSlider(int wheelSize)
	{
		Constants.txtWheelSize.setText (Constants.getStringForWheelSize (getContext (), wheelSize));
		Constants.sbWheelSize.setProgress (wheelSize - 150);
	}



	private void setSpeedToDivide(int speed)
	{
		// Progress is shifted by SPEED_TO_DIVIDE_MIN_VALUE, so the minimum speed sits at the left
		// end of the bar.
		Constants.sbSpeedToDivide.setProgress (speed - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
		Constants.txtSpeedToDivide.setText (getStringForSpeedToDivideSlider (speed));
	}



	public void setVisibilitySlider(int visibility)
	{
		// Unlike the other sliders, visibility uses no offset: the value is the progress itself.
		Constants.sbVisibility.setProgress (visibility);
		Constants.txtVisibility.setText (Constants.getStringForVisibilitySlider (this, visibility));
	}



	public void setDivider(int divider)
	{
		// Offset by 15, so a divider of 15 maps to progress 0 and 20 maps to 5. The label is built
		// from the unshifted value.
		Constants.sbDivider.setProgress (divider - 15);
		Constants.txtDivider.setText (Constants.getStringForDividerSlider (divider));
	}



	private void initControls ()
	{
		// Every widget is stored in a static field of Constants so the setters above can reach it;
		// each cast must match the view type declared in the red_giant_1_0_pro layout.
		Constants.txtConnectionStatus = (TextView) findViewById (R.id.txtConnectionStatus);


		Constants.txtCurrentSpeed = (TextView) findViewById (R.id.txtCurrentSpeed);
		Constants.txtCurrentSpeedLabel = (TextView) findViewById (R.id.txtCurrentSpeedLabel);
		Constants.txtMaxSpeed = (TextView) findViewById (R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView) findViewById (R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView) findViewById (R.id.txtDistance);
		Constants.txtTotalDistance = (TextView) findViewById (R.id.txtTotalDistance);
		Constants.txtDuration = (TextView) findViewById (R.id.txtDuration);
		Constants.txtBattery = (TextView) findViewById (R.id.txtBattery);
		Constants.txtCurrentRPM = (TextView) findViewById (R.id.txtCurrentRPM);
		Constants.txtAverageRPM = (TextView) findViewById (R.id.txtAverageRPM);
		Constants.txtMaxRPM = (TextView) findViewById (R.id.txtMaxRPM);
		Constants.txtTuningStatus = (TextView) findViewById (R.id.txtTuningStatus);
		Constants.txtCurrentBattPerKM = (TextView) findViewById (R.id.txtCurrentBattPerKM);
		Constants.txtAverageBattPerKM = (TextView) findViewById (R.id.txtAverageBattPerKM);
		Constants.txtCurrentBattPerKMLabel = (TextView) findViewById (R.id.txtCurrentBattPerKMLabel);
		Constants.txtAverageBattPerKMLabel = (TextView) findViewById (R.id.txtAverageBattPerKMLabel);
		Constants.txtBRange = (TextView) findViewById (R.id.txtBRange);
		Constants.txtConnectionStatus = (TextView) findViewById (R.id.txtConnectionStatus);
		Constants.txtCurrentMotorPWR = (TextView) findViewById (R.id.txtCurrentMotorPWR);
		Constants.txtAverageMotorPWR = (TextView) findViewById (R.id.txtAverageMotorPWR);
		Constants.txtMaxMotorPWR = (TextView) findViewById (R.id.txtMaxMotorPWR);
		Constants.txtBatteryCycles = (TextView) findViewById (R.id.txtBatteryCycles);
		Constants.txtKCAL = (TextView) findViewById (R.id.txtKCAL);
		Constants.txtMode = (TextView) findViewById (R.id.txtMode);
		Constants.txtCurrentWhPerKM = (TextView) findViewById (R.id.txtCurrentWattPerKM);
		Constants.txtAverageWhPerKM = (TextView) findViewById (R.id.txtAverageWattPerKM);
		Constants.txtCurrentWattPerKMLabel = (TextView) findViewById (R.id.txtCurrentWattPerKMLabel);
		Constants.txtAverageWattPerKMLabel = (TextView) findViewById (R.id.txtAverageWattPerKMLabel);
		Constants.txtCurrentTorque = (TextView) findViewById (R.id.txtCurrentTorque);
		Constants.txtAverageTorque = (TextView) findViewById (R.id.txtAverageTorque);
		Constants.txtMaxTorque = (TextView) findViewById (R.id.txtMaxTorque);
		Constants.txtCurrentUserPWR = (TextView) findViewById (R.id.txtCurrentUserPWR);
		Constants.txtAverageUserPWR = (TextView) findViewById (R.id.txtAverageUserPWR);
		Constants.txtMaxUserPWR = (TextView) findViewById (R.id.txtMaxUserPWR);

		Constants.txtWheelSize = (TextView) findViewById (R.id.txtWheelSize);
		Constants.txtDivider = (TextView) findViewById (R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView) findViewById (R.id.txtVisibilityLabel);
		Constants.txtSpeedToDivide = (TextView) findViewById (R.id.txtSpeedToDivideLabel);
		Constants.txtModuleName = (TextView) findViewById (R.id.txtModuleName);



		Constants.sbWheelSize = (SeekBar) findViewById (R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar) findViewById (R.id.sbDivider);
		Constants.sbVisibility = (SeekBar) findViewById (R.id.sbVisibility);
		Constants.sbSpeedToDivide = (SeekBar) findViewById (R.id.sbSpeedToDivide);

		Constants.btnTemporary = (ToggleButton) findViewById (R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById (R.id.btnAlways);
		Constants.btnTuningModeDivide = (ToggleButton) findViewById (R.id.btnDivide);
		Constants.btnTuningModeFreeze = (ToggleButton) findViewById (R.id.btnFreeze);
		Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
		Constants.btnMenu = (Button) findViewById (R.id.btnMenu);
		Constants.btnWalk = (Button) findViewById (R.id.btnWalk);
		Constants.btnLight = (Button) findViewById (R.id.btnLight);

		Constants.txtConnectionStatus.setVisibility (View.GONE);


		// The record shown is the entry in getAllModules() picked by the position the base class
		// supplies.
		int pos = super.getPosition ();
		Database db = new Database (getContext ());
		Database_Object module = db.getAllModules ().get (Integer.valueOf (pos));

		// Live readings (current speed, RPM, motor power, torque, user power) start at "0", while
		// stored totals and averages are shown as the record's text.
		Constants.txtCurrentSpeed.setText ("0");
		Constants.txtMaxSpeed.setText (module.VIER);
		Constants.txtAverageSpeed.setText (module.SECHS);
		Constants.txtDistance.setText (module.ELF);
		Constants.txtTotalDistance.setText (module.FUENFZEHN);
		Constants.txtDuration.setText (module.FUENF);
		Constants.txtBattery.setText (module.VIERZEHN);
		Constants.txtCurrentRPM.setText ("0");
		Constants.txtAverageRPM.setText (module.NEUN);
		Constants.txtMaxRPM.setText (module.ZEHN);
		Constants.txtBRange.setText (module.DREIZEHN);
		Constants.txtBatteryCycles.setText (module.ZWOELF);
		Constants.txtModuleName.setText (module.ZWEI);
		Constants.txtTuningStatus.setText (module.SECHZEHN);
		Constants.txtCurrentSpeedLabel.setText (module.SIEBEN);
		// This fixed text replaces the SECHZEHN value set just above; setTemporary below replaces
		// it again when ZWANZIG is 0 or 1.
		Constants.txtTuningStatus.setText ("Tuning Aus");
		Constants.txtCurrentBattPerKM.setText (module.SIEBENUNDZWANZIG);
		Constants.txtAverageBattPerKM.setText (module.ACHTUNDZWANZIG);
		Constants.txtCurrentMotorPWR.setText ("0");
		Constants.txtAverageMotorPWR.setText (module.DREISSIG);
		Constants.txtMaxMotorPWR.setText (module.NEUNUNDZWANZIG);
		Constants.txtKCAL.setText (module.SECHSUNDDREISSIG);
		Constants.txtCurrentTorque.setText ("0");
		Constants.txtAverageTorque.setText (module.ZWEIUNDDREISSIG);
		Constants.txtMaxTorque.setText (module.DREIUNDDREISSIG);
		Constants.txtCurrentUserPWR.setText ("0");
		Constants.txtAverageUserPWR.setText (module.VIERUNDDREISSIG);
		Constants.txtMaxUserPWR.setText (module.FUENFUNDDREISSIG);
		// These fields go through Integer.parseInt, so a null or non-numeric field throws here and
		// onCreate fails. setTuningActivationButtons runs after setAlways and setTemporary, so its
		// enable or disable choice for those toggles is applied last. setTuningMode runs before
		// setSpeedToDivide so the speed text uses the mode just loaded.
		setAlways (Integer.parseInt (module.NEUNZEHN));
		setTemporary (Integer.parseInt (module.ZWANZIG));
		setTuningActivationButtons (Integer.parseInt (module.NEUNUNDDREISSIG), Integer.parseInt (module.ZWEIUNDZWANZIG), Integer.parseInt(module.VIERZIG));
		// SECHZEHN is used both as status text above and as the mode here, so it must parse as an
		// integer.
		setTuningMode (Integer.parseInt (module.SECHZEHN));
		setWheelSizeSlider (Integer.parseInt (module.FUENFUNDZWANZIG));
		setVisibilitySlider (Integer.parseInt (module.VIERUNDZWANZIG));
		setDivider (Integer.parseInt (module.ACHTZEHN));
		setSpeedToDivide (Integer.parseInt (module.EINUNDDREISSIG));
	}
}
