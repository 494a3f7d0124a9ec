/*
 * Displays one stored module record on a single screen. onCreate inflates the layout and fills the
 * action bar from the device name and address. It then calls initControls, which finds every
 * widget and stores it in static fields of Constants, so any other code that reads Constants works
 * on these same views. Next it loads the record at the base class's position from Database and
 * fills the text views. Helper setters update sliders and buttons and also write shared values
 * such as dTemporary, dAlways and the four multipliers back into Constants. Because the helpers
 * dereference those Constants widgets, they only work after the lookups at the top of
 * initControls.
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

public class Red_Bosch_1_0_pro_list extends BleServiceBindingActivityList {
	private static final String TAG = Red_Bosch_1_0_pro_list.class.getSimpleName();
	/**
	 * Set in onCreate before initControls runs, so the getContext() calls in the helpers and the
	 * Database constructor get the activity instead of null.
	 */
	private Context mContext;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_bosch_1_0_pro);
		// initControls later sets this same view to GONE, so after onCreate the status text ends
		// up hidden.
		findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
		getActionBar().setTitle(this.getDeviceName());
		getActionBar().setSubtitle(this.getDeviceAddress());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Must stay before initControls, since the slider label helpers and the Database
		// constructor read the context through getContext().
		this.mContext=this;
		this.initControls();
	}
	public Context getContext(){
		return mContext;
	} 
	/**
	 * A mode of 0 checks the divide toggle and clears the freeze toggle; any other value, for
	 * example 1 or -1, does the opposite, so exactly one of the two ends up checked.
	 */
	private void setTuningMode(int mod)
	{
			if (mod==0)
			{
				Constants.btnTuningModeDivide.setChecked(true);
				Constants.btnTuningModeFreeze.setChecked(false);
			}
			else
			{
				Constants.btnTuningModeDivide.setChecked(false);
				Constants.btnTuningModeFreeze.setChecked(true);
			}
	}
	private void setModuleName(String value)
	{
		Constants.txtModuleName.setText(value);
		Constants.txtModuleName.setEnabled(true);
		// The send button is only re-enabled and unchecked while the shared
		// Constants.setModuleName flag is true; otherwise only the text field changes.
		if (Constants.setModuleName)
		{
			Constants.btnSendModuleName.setEnabled(true);
			Constants.btnSendModuleName.setChecked(false);
		}
	}
	private void setTemporary(int dTemporaer)
	{
		// The value is stored in Constants even when it is neither 0 nor 1, but in that case the
		// toggle and status text keep their previous state.
		Constants.dTemporary=dTemporaer;
		if (dTemporaer==0)
		{
			Constants.btnTemporary.setChecked(false);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
			Constants.txtTuningStatus.setTextColor(Color.RED);
			
		}
		if (dTemporaer==1)
		{
			Constants.btnTemporary.setChecked(true);
			Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
			Constants.txtTuningStatus.setTextColor(Color.GREEN);
		}
	}
	private void setAlways(int dPermanet)
	{
		// As with setTemporary, only 0 and 1 change the toggle, while every value is still
		// recorded in Constants.dAlways.
		Constants.dAlways=dPermanet;
		if (dPermanet==0)
		{
			Constants.btnAlways.setChecked(false);
			
		}
		else 
			if (dPermanet==1)
			{
				Constants.btnAlways.setChecked(true);
			}
	}
	private String getStringForSpeedToDivideSlider(int index){
		// The label format follows the current checked state of the divide toggle, not any stored
		// value, so the same index can read differently in divide and freeze mode.
		if (Constants.btnTuningModeDivide.isChecked()){
			return Constants.getStringForSpeedToDivideSlider(this.getContext(), index);
		}else{
			return Constants.getStringForSpeedToFreezeSlider(this.getContext(), index);
		}
	}
	/**
	 * Each button is labelled "<count>x <name>", for example "2x" followed by the light string,
	 * and is drawn red at 0 and green otherwise, including negative counts.
	 */
	private void setTuningActivationButtons(int walk, int light, int modeTurbo, int modeOff){
		Constants.WalkMultiplikator=walk;
		Constants.LightMultiplikator=light;
		Constants.ModeTurboMultiplikator=modeTurbo;
		Constants.ModeOffMultiplikator=modeOff;
		String str = Integer.toString(Constants.LightMultiplikator)+"x "+getResources().getString(R.string.lightbutton);
		Constants.btnLight.setText(str);
		if (Constants.LightMultiplikator==0){
			Constants.btnLight.setTextColor(Color.RED);
		}else{
			Constants.btnLight.setTextColor(Color.GREEN);
		}
		str = Integer.toString(Constants.WalkMultiplikator)+"x "+getResources().getString(R.string.walkbutton);
		Constants.btnWalk.setText(str);
		if (Constants.WalkMultiplikator==0){
			Constants.btnWalk.setTextColor(Color.RED);
		}else{
			Constants.btnWalk.setTextColor(Color.GREEN);
		}
		
		str = Integer.toString(Constants.ModeTurboMultiplikator)+"x "+getResources().getString(R.string.modus_turbo);
		Constants.btnModeTurbo.setText(str);
		if (Constants.ModeTurboMultiplikator==0){
			Constants.btnModeTurbo.setTextColor(Color.RED);
		}else{
			Constants.btnModeTurbo.setTextColor(Color.GREEN);
		}
		
		str = Integer.toString(Constants.ModeOffMultiplikator)+"x "+getResources().getString(R.string.mode_off);
		Constants.btnModeOff.setText(str);
		if (Constants.ModeOffMultiplikator==0){
			Constants.btnModeOff.setTextColor(Color.RED);
		}else{
			Constants.btnModeOff.setTextColor(Color.GREEN);
		}
		
		// The temporary and always toggles are enabled only when all four multipliers are 0, and
		// disabled as soon as any one is positive. For example, light=2 with the rest 0 disables
		// both. If some value is negative and none is positive, neither branch runs and the
		// enabled state stays as it was.
		if ((Constants.LightMultiplikator==0)&&
			(Constants.WalkMultiplikator==0)&&
			(Constants.ModeTurboMultiplikator==0)&&
			(Constants.ModeOffMultiplikator==0))
		{
			Constants.btnTemporary.setEnabled(true);
			Constants.btnAlways.setEnabled(true);
		} 
		if ((Constants.LightMultiplikator>0)||
			(Constants.WalkMultiplikator>0)||
			(Constants.ModeTurboMultiplikator>0)||
			(Constants.ModeOffMultiplikator>0))
			{
				Constants.btnTemporary.setEnabled(false);
				Constants.btnAlways.setEnabled(false);
			}
	}
	public void setWheelSizeSlider(int size)
	{
		Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this.getContext(), size));
		// The seek bar starts at 0, so the size is shifted by 150; a stored size of 622 gives
		// progress 472.
		Constants.sbWheelSize.setProgress(size-150);
	}
	private void setSpeedToDivide(int index){
		// The seek bar is zero-based, so the index is shifted by the minimum; an index equal to
		// SPEED_TO_DIVIDE_MIN_VALUE puts the thumb at 0.
		Constants.sbSpeedToDivide.setProgress(index-Constants.SPEED_TO_DIVIDE_MIN_VALUE );
		Constants.txtSpeedToDivide.setText(this.getStringForSpeedToDivideSlider(index));
	}
	
	public void setVisibilitySlider(int value){
		// Visibility is used as the progress value directly, with no offset.
		Constants.sbVisibility.setProgress(value);
		Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this,value));
	}
	
	public void setDivider(int value){
		// Shifted by 15 like the wheel size; a divider of 20 gives progress 5, and the label is
		// built from the unshifted value.
		Constants.sbDivider.setProgress(value-15);
		Constants.txtDivider.setText(Constants.getStringForDividerSlider(value));
	}
	
	/**
	 * Every widget reference goes into a static Constants field rather than an instance field, so
	 * these assignments replace whatever another screen stored there earlier.
	 */
	private void initControls(){
		// Anzeigefelder
		Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
		Constants.txtCurrentSpeedLabel = (TextView)findViewById(R.id.txtCurrentSpeedLabel);
		Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
		Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
		Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
		Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
		Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
		Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);
		Constants.txtCurrentRPM = (TextView) findViewById(R.id.txtCurrentRPM);
		Constants.txtAverageRPM = (TextView) findViewById(R.id.txtAverageRPM);
		Constants.txtMaxRPM = (TextView) findViewById(R.id.txtMaxRPM);
		Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
		Constants.txtCurrentBattPerKM = (TextView) findViewById(R.id.txtCurrentBattPerKM);
		Constants.txtAverageBattPerKM = (TextView) findViewById(R.id.txtAverageBattPerKM);
		Constants.txtCurrentBattPerKMLabel=(TextView)findViewById(R.id.txtCurrentBattPerKMLabel);
		Constants.txtAverageBattPerKMLabel=(TextView)findViewById(R.id.txtAverageBattPerKMLabel);
		Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
		Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
		Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
		Constants.txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
		Constants.txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);
		Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
		Constants.txtKCAL=(TextView )findViewById(R.id.txtKCAL);
		Constants.txtCurrentWhPerKM = (TextView)findViewById(R.id.txtCurrentWattPerKM);
		Constants.txtAverageWhPerKM = (TextView)findViewById(R.id.txtAverageWattPerKM);
		Constants.txtCurrentWattPerKMLabel=(TextView)findViewById(R.id.txtCurrentWattPerKMLabel);
		Constants.txtAverageWattPerKMLabel=(TextView)findViewById(R.id.txtAverageWattPerKMLabel);
		Constants.txtCurrentTorque = (TextView)findViewById(R.id.txtCurrentTorque);
		Constants.txtAverageTorque = (TextView)findViewById(R.id.txtAverageTorque);
		Constants.txtMaxTorque = (TextView) findViewById(R.id.txtMaxTorque);
		Constants.txtCurrentUserPWR = (TextView)findViewById(R.id.txtCurrentUserPWR);
		Constants.txtAverageUserPWR = (TextView)findViewById(R.id.txtAverageUserPWR);
		Constants.txtMaxUserPWR = (TextView) findViewById(R.id.txtMaxUserPWR);
		Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
		Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
		Constants.txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
		Constants.txtSpeedToDivide=(TextView) findViewById(R.id.txtSpeedToDivideLabel);
		Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);
		Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
		Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
		Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
		Constants.sbSpeedToDivide=(SeekBar) findViewById(R.id.sbSpeedToDivide);

		/**
		 * Toggle Buttons
		 */
		Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
		Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
		Constants.btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
		Constants.btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);
		Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);


		Constants.btnModeTurbo=(Button)findViewById(R.id.btnModeTurbo);
		Constants.btnWalk=(Button)findViewById(R.id.btnWalk);
		Constants.btnLight=(Button)findViewById(R.id.btnLight);
		Constants.btnModeOff=(Button)findViewById(R.id.btnModeOff);
		Constants.txtConnectionStatus.setVisibility(View.GONE);
		// The record is chosen by the position held in the base class, and that position is also
		// the lookup key for the module list.
		int id=super.getPosition();
		Database db = new Database(getContext());
		Database_Object obj = db.getAllModules().get(Integer.valueOf(id));
		// Current-reading fields start at the literal "0", while the stored averages, maxima and
		// totals come from the record fields.
		Constants.txtCurrentSpeed.setText("0");
		Constants.txtMaxSpeed.setText(obj.VIER);
		Constants.txtAverageSpeed.setText(obj.SECHS);
		Constants.txtDistance.setText(obj.ELF);
		Constants.txtTotalDistance.setText(obj.FUENFZEHN);
		Constants.txtDuration.setText(obj.FUENF);
		Constants.txtBattery.setText(obj.VIERZEHN);
		Constants.txtCurrentRPM.setText("0");
		Constants.txtAverageRPM.setText(obj.NEUN);
		Constants.txtMaxRPM.setText(obj.ZEHN);
		Constants.txtBRange.setText(obj.DREIZEHN);
		Constants.txtBatteryCycles.setText(obj.ZWOELF);
		Constants.txtModuleName.setText(obj.ZWEI);
		Constants.txtTuningStatus.setText(obj.SECHZEHN);
		Constants.txtCurrentSpeedLabel.setText(obj.SIEBEN);
		// This overwrites the record text set two lines above, and setTemporary below replaces it
		// again when the stored value is 0 or 1.
		Constants.txtTuningStatus.setText("Tuning Aus");
		Constants.txtCurrentBattPerKM.setText(obj.SIEBENUNDZWANZIG);
		Constants.txtAverageBattPerKM.setText(obj.ACHTUNDZWANZIG);
		Constants.txtCurrentMotorPWR.setText("0");
		Constants.txtAverageMotorPWR.setText(obj.DREISSIG);
		Constants.txtMaxMotorPWR.setText(obj.NEUNUNDZWANZIG);
		Constants.txtKCAL.setText(obj.SECHSUNDDREISSIG);
		Constants.txtCurrentWhPerKM.setText(obj.SIEBENUNDDREISSIG);
		Constants.txtAverageWhPerKM.setText(obj.ACHTUNDDREISSIG);
		Constants.txtCurrentTorque.setText("0");
		Constants.txtAverageTorque.setText(obj.ZWEIUNDDREISSIG);
		Constants.txtMaxTorque.setText(obj.DREIUNDDREISSIG);
		Constants.txtCurrentUserPWR.setText("0");
		Constants.txtAverageUserPWR.setText(obj.VIERUNDDREISSIG);
		Constants.txtMaxUserPWR.setText(obj.FUENFUNDDREISSIG);
		// Integer.parseInt throws NumberFormatException if a stored field is empty or not a whole
		// number, which would abort onCreate. setAlways and setTemporary run before
		// setTuningActivationButtons, so their toggles can still be disabled by a nonzero
		// multiplier.
		setAlways(Integer.parseInt(obj.NEUNZEHN));
		setTemporary(Integer.parseInt(obj.ZWANZIG));
		setTuningActivationButtons(Integer.parseInt(obj.NEUNUNDDREISSIG), Integer.parseInt(obj.ZWEIUNDZWANZIG), Integer.parseInt(obj.VIERZIG), Integer.parseInt(obj.DREIUNDZWANZIG));
		setWheelSizeSlider(Integer.parseInt(obj.FUENFUNDZWANZIG));
		setVisibilitySlider(Integer.parseInt(obj.VIERUNDZWANZIG));
		setDivider(Integer.parseInt(obj.ACHTZEHN));
		// The speed label depends on the divide toggle, and nothing here sets that toggle, so it
		// reflects the toggle's layout state.
		setSpeedToDivide(Integer.parseInt(obj.EINUNDDREISSIG));
	}
}
