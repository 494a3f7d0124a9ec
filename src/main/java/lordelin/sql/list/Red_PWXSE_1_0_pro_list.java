/*
 * Displays one stored module record from the local database on a device screen whose widgets are
 * shared through static fields in Constants. onCreate sets the layout and action bar, then calls
 * initControls. initControls binds every view into Constants, reads the record at the position
 * supplied by the superclass, and pushes its fields into labels and into helper setters. Those
 * setters update both Constants state fields and widget states. setTuningMode has to run before
 * setSpeedToDivide because the speed label's wording depends on which tuning toggle is checked at
 * that moment.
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

public class Red_PWXSE_1_0_pro_list extends BleServiceBindingActivityList {
    private static final String TAG = "Red_PWXSE_1_0_pro_list";
    /**
     * Holds this activity and is assigned in onCreate. getContext returns it, so the Database
     * constructor and the slider label helpers only get a usable context after onCreate has set
     * it.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_pwxse_1_0_pro);

        // Hidden right after the layout is applied. initControls later stores the same view in
        // Constants.txtConnectionStatus but never changes its visibility back.
        findViewById(R.id.txtConnectionStatus).setVisibility(View.GONE);

        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Must be assigned before initControls runs, because initControls reaches getContext()
        // through the Database constructor and the label formatters.
        mContext = this;

        initControls();
    }

    public Context getContext()
    {
        return mContext;
    }

    /**
     * Keeps exactly one of the two tuning toggles checked. Mode 0 selects Divide, and any other
     * value, such as 1 or 2, selects Freeze.
     */
    private void setTuningMode(int mode) {
        if (mode == 0) {
            Constants.btnTuningModeDivide.setChecked(true);
            Constants.btnTuningModeFreeze.setChecked(false);
        } else {
            Constants.btnTuningModeDivide.setChecked(false);
            Constants.btnTuningModeFreeze.setChecked(true);
        }
    }

    /**
     * The send toggle is only enabled and reset to unchecked while Constants.setModuleName is
     * true. Otherwise its state is left as it was.
     */
    private void setModuleName(String moduleName) {
        Constants.txtModuleName.setText(moduleName);
        Constants.txtModuleName.setEnabled(true);
        if(Constants.setModuleName) {
            Constants.btnSendModuleName.setEnabled(true);
            Constants.btnSendModuleName.setChecked(false);
        }
    }

    private void setTemporary(int btnTemporary) {
        // The value is stored before the checks. A value other than 0 or 1 is kept in dTemporary
        // but leaves both the toggle and the status label unchanged.
        Constants.dTemporary = btnTemporary;
        if (btnTemporary == 0) {
            Constants.btnTemporary.setChecked(false);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            Constants.txtTuningStatus.setTextColor(Color.RED);
        }
        if (btnTemporary == 1) {
            Constants.btnTemporary.setChecked(true);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            Constants.txtTuningStatus.setTextColor(Color.GREEN);
        }
    }

    private void setAlways(int btnAlways) {
        // As with setTemporary, the value is stored first, and only 0 or 1 changes the toggle.
        Constants.dAlways = btnAlways;
        if (btnAlways == 0) Constants.btnAlways.setChecked(false);
        else if (btnAlways == 1) Constants.btnAlways.setChecked(true);
    }

    private String getStringForSpeedToDivideSlider(int speed) {
        // The label formatter is chosen from the Divide toggle's current checked state, not from a
        // stored mode. Calling this before setTuningMode would format with whatever state the
        // toggle already had.
        if(Constants.btnTuningModeDivide.isChecked()) return Constants.getStringForSpeedToDivideSlider(getContext(), speed);
        else return Constants.getStringForSpeedToFreezeSlider(getContext(), speed);
    }

    /**
     * Each multiplier becomes a button label such as "2x " followed by the button's string, shown
     * green. A value of 0 gives "0x ..." in red. The fourth argument is accepted but never read.
     */
    private void setTuningActivationButtons(int dWalkMultiplikator, int dLightMultiplikator, int dMenuMultiplikator, int dTrailerMultiplikator) {
        Constants.WalkMultiplikator = dWalkMultiplikator;
        Constants.LightMultiplikator = dLightMultiplikator;
        Constants.MenuMultiplikator = dMenuMultiplikator;

        String btnTxtLight = Integer.toString(Constants.LightMultiplikator) + "x " + getResources().getString(R.string.lightbutton);
        Constants.btnLight.setText(btnTxtLight);
        if (Constants.LightMultiplikator == 0) Constants.btnLight.setTextColor(Color.RED);
        else Constants.btnLight.setTextColor(Color.GREEN);

        String btnTxtWalk = Integer.toString(Constants.WalkMultiplikator) + "x " + getResources().getString(R.string.walkbutton);
        Constants.btnWalk.setText(btnTxtWalk);
        if (Constants.WalkMultiplikator == 0) Constants.btnWalk.setTextColor(Color.RED);
        else Constants.btnWalk.setTextColor(Color.GREEN);

        String btnTxtMenu = Integer.toString(Constants.MenuMultiplikator) + "x " + getResources().getString(R.string.select_button);
        Constants.btnMenu.setText(btnTxtMenu);
        if (Constants.MenuMultiplikator == 0) Constants.btnMenu.setTextColor(Color.RED);
        else Constants.btnMenu.setTextColor(Color.GREEN);

        // Temporary and Always are enabled only when all three multipliers are 0, and any positive
        // multiplier disables both. A negative value with the rest 0, for example (-1, 0, 0),
        // matches neither test, so their enabled state stays as it was.
        if ((Constants.LightMultiplikator == 0) && (Constants.WalkMultiplikator == 0) && (Constants.MenuMultiplikator == 0)) {
            Constants.btnTemporary.setEnabled(true);
            Constants.btnAlways.setEnabled(true);
        }

        if ((Constants.LightMultiplikator > 0 || Constants.WalkMultiplikator > 0 || Constants.MenuMultiplikator > 0)) {
            Constants.btnTemporary.setEnabled(false);
            Constants.btnAlways.setEnabled(false);
        }
    }

    public void setWheelSizeSlider(int wheelSize) {
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), wheelSize));
        // The slider starts at a wheel size of 150. A size of 150 gives progress 0 and 200 gives
        // progress 50.
        Constants.sbWheelSize.setProgress(wheelSize - 150);
    }

    private void setSpeedToDivide(int speedToDivide) {
        // Shifts the value so that SPEED_TO_DIVIDE_MIN_VALUE maps to progress 0.
        Constants.sbSpeedToDivide.setProgress(speedToDivide - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
        Constants.txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(speedToDivide));
    }

    public void setVisibilitySlider(int visibility) {
        // The visibility value is used as progress with no offset.
        Constants.sbVisibility.setProgress(visibility);
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, visibility));
    }

    public void setDivider(int divider) {
        // The slider starts at a divider of 15. A divider of 15 gives progress 0 and 20 gives
        // progress 5.
        Constants.sbDivider.setProgress(divider - 15);
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(divider));
    }

    private void initControls() {
        // Every lookup must follow setContentView, or findViewById returns null and the later
        // setText calls would fail. The references are stored in static Constants fields so code
        // outside this activity can reach the same widgets.
        Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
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
        Constants.txtCurrentBattPerKMLabel = (TextView) findViewById(R.id.txtCurrentBattPerKMLabel);
        Constants.txtAverageBattPerKMLabel = (TextView) findViewById(R.id.txtAverageBattPerKMLabel);
        Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
        Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        Constants.txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
        Constants.txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);
        Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        Constants.txtMode = (TextView) findViewById(R.id.txtMode);
        Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
        // The divider, visibility and speed-to-divide "text" fields are bound to their label
        // views, which the slider setters below overwrite.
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
        Constants.btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
        Constants.btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);
        Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
        Constants.btnMenu = (Button) findViewById(R.id.btnMenu);
        Constants.btnWalk = (Button) findViewById(R.id.btnWalk);
        Constants.btnLight = (Button) findViewById(R.id.btnLight);

        // The position supplied by the superclass selects which stored module record is shown.
        int position = super.getPosition();

        Database db = new Database(getContext());

        // Builds a new Database, loads the whole module list, and takes the entry at this
        // position. The record fields hold strings.
        Database_Object db_module = db.getAllModules().get(Integer.valueOf(position));
        // Live readings (current speed, current RPM, current motor power) start at "0". Stored
        // aggregates such as max and average values come from the record.
        Constants.txtCurrentSpeed.setText("0");
        Constants.txtMaxSpeed.setText(db_module.VIER);
        Constants.txtAverageSpeed.setText(db_module.SECHS);
        Constants.txtDistance.setText(db_module.ELF);
        Constants.txtTotalDistance.setText(db_module.FUENFZEHN);
        Constants.txtDuration.setText(db_module.FUENF);
        Constants.txtBattery.setText(db_module.VIERZEHN);
        Constants.txtCurrentRPM.setText("0");
        Constants.txtAverageRPM.setText(db_module.NEUN);
        Constants.txtMaxRPM.setText(db_module.ZEHN);
        Constants.txtBRange.setText(db_module.DREIZEHN);
        Constants.txtBatteryCycles.setText(db_module.ZWOELF);
        Constants.txtModuleName.setText(db_module.ZWEI);
        Constants.txtMode.setText(db_module.SIEBEN);
        // This fixed text is replaced by setTemporary when the stored value is 0 or 1.
        Constants.txtTuningStatus.setText("Tuning Aus");
        Constants.txtCurrentBattPerKM.setText(db_module.SIEBENUNDZWANZIG);
        Constants.txtAverageBattPerKM.setText(db_module.ACHTUNDZWANZIG);
        Constants.txtCurrentMotorPWR.setText("0");
        Constants.txtAverageMotorPWR.setText(db_module.DREISSIG);
        Constants.txtMaxMotorPWR.setText(db_module.NEUNUNDZWANZIG);
        // Integer.parseInt throws NumberFormatException on null or non-numeric text, so every
        // numeric field below has to hold a plain integer string.
        setAlways(Integer.parseInt(db_module.NEUNZEHN));
        setTemporary(Integer.parseInt(db_module.ZWANZIG));
        // The Walk, Light and Menu multipliers come from the record, and the trailer argument is
        // passed as 0.
        setTuningActivationButtons(Integer.parseInt(db_module.NEUNUNDDREISSIG), Integer.parseInt(db_module.ZWEIUNDZWANZIG), Integer.parseInt(db_module.VIERZIG), 0);
        setWheelSizeSlider(Integer.parseInt(db_module.FUENFUNDZWANZIG));
        setVisibilitySlider(Integer.parseInt(db_module.VIERUNDZWANZIG));
        setDivider(Integer.parseInt(db_module.ACHTZEHN));
        // Must stay before setSpeedToDivide so that its label uses the Divide or Freeze wording
        // matching the stored mode.
        setTuningMode(Integer.parseInt(db_module.SECHZEHN));
        setSpeedToDivide(Integer.parseInt(db_module.EINUNDDREISSIG));
    }

}
