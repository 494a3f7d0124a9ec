/*
 * Shows the stored readings and settings of one module picked from a list, loaded from the local
 * Database, and binds this screen's widgets into static fields of Constants. onCreate inflates the
 * layout, sets up the action bar and calls initControls. initControls first looks up every view,
 * then fills the text fields from the module's record, then runs the private setters to derive
 * toggle states, colours and slider positions. Because the widgets live in static Constants
 * fields, any code reading those fields afterwards works on this screen's views. initControls must
 * run after setContentView, since findViewById only finds views in the inflated layout.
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

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BPP_Bosch_1_0_pro_list extends BleServiceBindingActivityList {

    private final static String TAG = BPP_Bosch_1_0_pro_list.class.getSimpleName();
    /**
     * Holds this activity itself, assigned in onCreate; getContext returns null until then.
     */
    private android.content.Context mContext;
    /**
     * Created in initControls and used only there to read the stored modules.
     */
    private Database mDatabase;

    /* Life cycle */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpp_bosch_1_0_pro);
        // Made visible here, but initControls later sets the same view to GONE, so it ends hidden
        // once onCreate returns.
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Must be set before initControls, which passes getContext() to the Database constructor.
        mContext = this;

        initControls();
    }

    public Context getContext(){
        return mContext;
    }

    /**
     * Shows the name and enables the field; the send button is enabled and unchecked only when the
     * Constants.setModuleName flag is true, otherwise it is left as it was.
     */
    private void setModuleName(String bstrModuleName) {
        Constants.txtModuleName.setText(bstrModuleName);
        Constants.txtModuleName.setEnabled(true);
        if (Constants.setModuleName) {
            Constants.btnSendModuleName.setEnabled(true);
            Constants.btnSendModuleName.setChecked(false);
        }
    }

    /**
     * Stores the value in Constants.dTemporary, then maps it to the toggle and status text: 0
     * gives an unchecked toggle and red "off" text, 1 gives a checked toggle and green "on" text.
     * Any other value, such as 2, is stored but leaves both widgets unchanged. Called after
     * initControls writes the literal status text, so a stored 0 or 1 replaces that text.
     */
    private void setTemporary(int dTemporary) {
        Constants.dTemporary = dTemporary;
        if (dTemporary == 0) {
            Constants.btnTemporary.setChecked(false);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            Constants.txtTuningStatus.setTextColor(Color.RED);
        }
        if (dTemporary == 1) {
            Constants.btnTemporary.setChecked(true);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            Constants.txtTuningStatus.setTextColor(Color.GREEN);

        }
    }

    /**
     * Same mapping as setTemporary for the Always toggle: 0 unchecks, 1 checks, and any other
     * value is only stored in Constants.dAlways.
     */
    private void setAlways(int dAlways) {
        Constants.dAlways = dAlways;
        if (dAlways == 0) {
            Constants.btnAlways.setChecked(false);
        } else if (dAlways == 1) {
            Constants.btnAlways.setChecked(true);
        }
    }

    /**
     * Light and walk buttons get text of the form count, "x ", then the label, e.g. a light
     * multiplier of 3 shows "3x " plus the lightbutton string in green, and 0 shows "0x ..." in
     * red. The turbo button keeps its text and only changes colour.
     */
    private void setTuningActivationButtons(int walkMultiplikator, int lightMultiplikator, int modeTurboMultiplikator) {
        Constants.WalkMultiplikator = walkMultiplikator;
        Constants.LightMultiplikator = lightMultiplikator;
        Constants.ModeTurboMultiplikator = modeTurboMultiplikator;
        String strOut;
        strOut = Integer.toString(Constants.LightMultiplikator) + "x " + getResources().getString(R.string.lightbutton);
        Constants.btnLight.setText(strOut);
        if (Constants.LightMultiplikator == 0) {
            Constants.btnLight.setTextColor(Color.RED);
        } else {
            Constants.btnLight.setTextColor(Color.GREEN);
        }
        strOut = Integer.toString(Constants.WalkMultiplikator) + "x " + getResources().getString(R.string.walkbutton);
        Constants.btnWalk.setText(strOut);
        if (Constants.WalkMultiplikator == 0) {
            Constants.btnWalk.setTextColor(Color.RED);
        } else {
            Constants.btnWalk.setTextColor(Color.GREEN);
        }
        if (Constants.ModeTurboMultiplikator == 0) {
            Constants.btnModeTurbo.setTextColor(Color.RED);
        } else {
            Constants.btnModeTurbo.setTextColor(Color.GREEN);
        }
        // These two conditions are exact complements, so Always and Temporary always end up either
        // both enabled or both disabled. They read the three multipliers assigned above.
        if ((Constants.ModeTurboMultiplikator > 0) || (Constants.WalkMultiplikator > 0) || (Constants.LightMultiplikator > 0)) {
            Constants.btnAlways.setEnabled(false);
            Constants.btnTemporary.setEnabled(false);
        }
        if ((Constants.ModeTurboMultiplikator == 0) && (Constants.WalkMultiplikator == 0) && (Constants.LightMultiplikator == 0)) {
            Constants.btnAlways.setEnabled(true);
            Constants.btnTemporary.setEnabled(true);
        }

    }


    /**
     * The slider's zero position stands for a wheel value of 150, e.g. 200 gives progress 50; the
     * label is built from the unshifted value.
     */
    public void setWheelSizeSlider(int dWheelSpeed) {
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this, dWheelSpeed));
        Constants.sbWheelSize.setProgress(dWheelSpeed - 150);

    }

    /**
     * Slider progress is shifted by SPEED_TO_DIVIDE_MIN_VALUE so its zero position matches the
     * minimum, while the label text uses the raw value.
     */
    private void setSpeedToDivide(int dSpeedToDividet) {

        Constants.sbSpeedToDivide.setProgress(dSpeedToDividet - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
        Constants.txtSpeedToDivide.setText(Constants.getStringForSpeedToDivideSlider(this, dSpeedToDividet));

    }

    /**
     * No offset here: the stored value is used directly as slider progress and for the label.
     */
    public void setVisibilitySlider(int iVisibilityVAlue) {
        Constants.sbVisibility.setProgress(iVisibilityVAlue);
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, iVisibilityVAlue));
    }

   /**
    * Formats the pin with at least six digits, padding with leading zeros, e.g. 42 becomes
    * "000042"; longer numbers such as 1234567 print all their digits. The send button is enabled
    * and unchecked only when Constants.setPin is true.
    */
   private void setPin(int dPin) {
        NumberFormat formatter2 = new DecimalFormat("000000");
        formatter2.setRoundingMode(RoundingMode.DOWN);

        String currentFeetString2 = (formatter2.format((float) dPin) + "");
        Constants.txtPin.setText(currentFeetString2);
        Constants.txtPin.setEnabled(true);
        if (Constants.setPin) {
            Constants.btnSendPin.setEnabled(true);
            Constants.btnSendPin.setChecked(false);
        }
    }


    // The divider slider starts at a divider value of 15
    public void setDivider(int divider) {
        Constants.sbDivider.setProgress(divider - 15);
        // Example: a divider of 20 sets progress 5, and the label is built from 20; unlike the
        // other slider labels, no context is passed.
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(divider));
    }


    /**
     * Binding every widget must come before any setter below, because each setter writes through
     * the Constants fields assigned here.
     */
    private void initControls() {
        Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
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
        Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        Constants.txtAverageMotorPWR = (TextView) findViewById(R.id.txtAverageMotorPWR);
        Constants.txtMaxMotorPWR = (TextView) findViewById(R.id.txtMaxMotorPWR);
        Constants.txtBatteryCycles = (TextView) findViewById(R.id.txtBatteryCycles);
        Constants.txtKCAL = (TextView) findViewById(R.id.txtKCAL);
        Constants.txtMode = (TextView) findViewById(R.id.txtMode);
        Constants.txtCurrentWhPerKM = (TextView) findViewById(R.id.txtCurrentWattPerKM);
        Constants.txtAverageWhPerKM = (TextView) findViewById(R.id.txtAverageWattPerKM);
        Constants.txtCurrentWattPerKMLabel = (TextView) findViewById(R.id.txtCurrentWattPerKMLabel);
        Constants.txtAverageWattPerKMLabel = (TextView) findViewById(R.id.txtAverageWattPerKMLabel);
        Constants.txtCurrentTorque = (TextView) findViewById(R.id.txtCurrentTorque);
        Constants.txtAverageTorque = (TextView) findViewById(R.id.txtAverageTorque);
        Constants.txtMaxTorque = (TextView) findViewById(R.id.txtMaxTorque);
        Constants.txtCurrentUserPWR = (TextView) findViewById(R.id.txtCurrentUserPWR);
        Constants.txtAverageUserPWR = (TextView) findViewById(R.id.txtAverageUserPWR);
        Constants.txtMaxUserPWR = (TextView) findViewById(R.id.txtMaxUserPWR);
        Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
        // These three fields hold the layout's label views, so the setters write their value
        // strings into the labels beside the sliders.
        Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        Constants.txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
        Constants.txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);
        Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);
        Constants.txtPin = (TextView) findViewById(R.id.txtPin);
        Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
        Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
        Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
        Constants.sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);
        Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        Constants.btnTuningModeDivide = (ToggleButton) findViewById(R.id.btnDivide);
        Constants.btnTuningModeFreeze = (ToggleButton) findViewById(R.id.btnFreeze);
        Constants.btnSendModuleName = (ToggleButton) findViewById(R.id.btnSendModuleName);
        Constants.btnModeTurbo = (Button) findViewById(R.id.btnModeTurbo);
        Constants.btnWalk = (Button) findViewById(R.id.btnWalk);
        Constants.btnLight = (Button) findViewById(R.id.btnLight);
        Constants.btnModeOff = (Button) findViewById(R.id.btnModeOff);
        Constants.btnSendPin = (ToggleButton) findViewById(R.id.btnSendPin);



        Constants.txtConnectionStatus.setVisibility(View.GONE);


        // The position comes from the parent list activity and selects which stored module record
        // is shown.
        int MODULE_ID = super.getPosition();
        mDatabase = new Database(getContext());
        // Stored values of the selected module
        Database_Object TEST = mDatabase.getAllModules().get(Integer.valueOf(MODULE_ID));

        // Live values such as current speed, RPM, power and torque start at "0", while maximum,
        // average and total values come from the stored record.
        Constants.txtCurrentSpeed.setText("0");
        Constants.txtMaxSpeed.setText(TEST.VIER);
        Constants.txtAverageSpeed.setText(TEST.SECHS);
        Constants.txtDistance.setText(TEST.ELF);
        Constants.txtTotalDistance.setText(TEST.FUENFZEHN);
        Constants.txtDuration.setText(TEST.FUENF);
        Constants.txtBattery.setText(TEST.VIERZEHN);
        Constants.txtCurrentRPM.setText("0");
        Constants.txtAverageRPM.setText(TEST.NEUN);
        Constants.txtMaxRPM.setText(TEST.ZEHN);
        Constants.txtBRange.setText(TEST.DREIZEHN);
        Constants.txtBatteryCycles.setText(TEST.ZWOELF);
        Constants.txtModuleName.setText(TEST.ZWEI);
        Constants.txtTuningStatus.setText(TEST.SECHZEHN);
        Constants.txtMode.setText(TEST.SIEBEN);
        // Replaces the SECHZEHN text set two lines above, so the status shows this literal unless
        // setTemporary below overwrites it.
        Constants.txtTuningStatus.setText("Tuning Aus");
        Constants.txtCurrentBattPerKM.setText(TEST.SIEBENUNDZWANZIG);
        Constants.txtAverageBattPerKM.setText(TEST.ACHTUNDZWANZIG);
        Constants.txtCurrentMotorPWR.setText("0");
        Constants.txtAverageMotorPWR.setText(TEST.DREISSIG);
        Constants.txtMaxMotorPWR.setText(TEST.NEUNUNDZWANZIG);
        Constants.txtKCAL.setText(TEST.SECHSUNDDREISSIG);
        Constants.txtCurrentWhPerKM.setText(TEST.SIEBENUNDDREISSIG);
        Constants.txtAverageWhPerKM.setText(TEST.ACHTUNDDREISSIG);
        Constants.txtCurrentTorque.setText("0");
        Constants.txtAverageTorque.setText(TEST.ZWEIUNDDREISSIG);
        Constants.txtMaxTorque.setText(TEST.DREIUNDDREISSIG);
        Constants.txtCurrentUserPWR.setText("0");
        Constants.txtAverageUserPWR.setText(TEST.VIERUNDDREISSIG);
        Constants.txtMaxUserPWR.setText(TEST.FUENFUNDDREISSIG);
        // The pin field starts at six zeros rather than a stored value.
        Constants.txtPin.setText("000000");

        // Integer.parseInt throws NumberFormatException if the stored string is not a whole
        // number, which ends onCreate with an exception; the same holds for every parse below.
        setAlways(Integer.parseInt(TEST.NEUNZEHN));

        setTemporary(Integer.parseInt(TEST.ZWANZIG));

        // Arguments are walk, light and turbo in that order. This runs after setAlways and
        // setTemporary, so their checked state stays but any non-zero multiplier then disables
        // both toggles.
        setTuningActivationButtons(Integer.parseInt(TEST.NEUNUNDDREISSIG), Integer.parseInt(TEST.ZWEIUNDZWANZIG), Integer.parseInt(TEST.VIERZIG));

        // Each slider setter receives the raw stored value and applies its own offset, e.g. wheel
        // size minus 150.
        setWheelSizeSlider(Integer.parseInt(TEST.FUENFUNDZWANZIG));

        setVisibilitySlider(Integer.parseInt(TEST.VIERUNDZWANZIG));

        // Divider values below 15 would give negative progress, since the setter subtracts 15.
        setDivider(Integer.parseInt(TEST.ACHTZEHN));

        setSpeedToDivide(Integer.parseInt(TEST.EINUNDDREISSIG));


    }
}
