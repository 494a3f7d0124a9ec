/*
 * Shows live ride data from a Bluetooth LE tuning module and sends setting changes back to it.
 * After the layout is inflated, initControls stores every view in static fields of Constants and
 * attaches listeners; onServiceDiscovered then finds the custom service, enables notifications on
 * its two characteristics and reads the read/write one. onDataAvailable ignores all data until
 * both steps have finished. It then sorts notification packets by their first byte (1, 2 or 3) and
 * treats read/write packets as a settings block, updating views and the matching Constants fields.
 * Long presses, the divider slider, the two toggles and the three multiplier buttons become short
 * byte packets written to the read/write characteristic, and later device reports overwrite the
 * local state those listeners use.
 */
package lordelin.red;

import android.app.AlertDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.ebt.ble.BleServiceBindingActivity;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * An activity for one device whose name and address come from the base class. Every view and value
 * it touches lives in a static field of Constants, so that state persists beyond this instance and
 * is shared with any other code that reads Constants.
 */
public class Red_PWXSE_1_0_easy extends BleServiceBindingActivity {
    private static final String TAG = Red_PWXSE_1_0_easy.class.getSimpleName();

    /**
     * Set to this activity in onCreate and returned by getContext, which supplies the dialog, its
     * input field and the formatting helpers.
     */
    private Context mContext;
    /**
     * Becomes true only after initControls has filled the Constants view fields; onDataAvailable
     * drops data until then because its handlers write to those views.
     */
    private boolean controlsInitialised = false;
    /**
     * Becomes true only when onServiceDiscovered has found the custom service and fetched both
     * characteristics; if the service is missing it stays false and all incoming data is ignored.
     */
    private boolean serviceInitialised = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, including every lookup in
        // initControls.
        setContentView(R.layout.red_pwxse_1_0_easy);
        findViewById(R.id.txtConnectionStatus).setVisibility(View.VISIBLE);
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        // Show the Up button in the action bar.
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the display on while this window is visible, so the ride data stays readable.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // get local reference to context object
        this.mContext = this;
        // Views are looked up and listeners attached before the flag is raised, so onDataAvailable
        // never writes to unset view fields.
        initControls();
        controlsInitialised = true;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Called once the GATT services are known; if the custom service is absent it returns early
     * and serviceInitialised stays false.
     */
    public void onServiceDiscovered() {
        // try to find the customized service
        if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null)
        {
            return;
        }

        // get the two customized characteristics
        Constants.ONLY_NOTIFICATIONS_CHAR = getBleService()
                .getService(Constants.BLACKPED_PLUS_SERVICE_UUID)
                .getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
        // Both characteristics go into static Constants fields, where every write in this class
        // finds them.
        Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService()
                .getService(Constants.BLACKPED_PLUS_SERVICE_UUID)
                .getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

        // turn on notifications for the notification-only characteristic
        getBleService().getBleManager().setCharacteristicNotification(
                Constants.ONLY_NOTIFICATIONS_CHAR, true);

        // turn on notifications for the read/write characteristic
        getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);
        // read initial values
        getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        // Set last, after notifications are enabled and the read is issued, so packets are
        // processed only once both characteristics are stored.
        serviceInitialised = true;

    }

    /**
     * Receives each value from either characteristic; super is called first, so the base class
     * gets every packet, even those this class drops.
     */
    public void onDataAvailable(final String deviceAddress, final String uuid, final String characteristicUuid, final byte[] data) {
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, data);
        if (!controlsInitialised) {
            return;
        }
        if (!serviceInitialised) {
            return;
        }
        // unsigned copy of the received bytes
        int data_[] = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            data_[i] = data[i];
            if (data_[i] < 0)
                data_[i] += 256;
        }
        // Notification packets are told apart by their first byte: type 1 carries trip values,
        // type 2 drive and power values, type 3 activation and tuning state. Type 1 reads up to
        // index 16 and types 2 and 3 up to index 19, so a shorter packet throws
        // ArrayIndexOutOfBoundsException.
        if (uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString())) {
            if (data_[0] == 1) {
                Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(data[1]));
                Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(data[2]));
                Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(data[3]));
                // Total and trip distance each come from four consecutive bytes (4..7 and 8..11),
                // combined by Constants.getInt32FromBytes.
                Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(new byte[]{data[4], data[5], data[6], data[7]})));
                Constants.txtDistance.setText(Constants.getStringForDistance(Constants.getInt32FromBytes(new byte[]{data[8], data[9], data[10], data[11]})));
                // Duration uses only bytes 12 and 13; the two zero bytes fill the rest of the
                // four-byte input.
                Constants.txtDuration.setText(Constants.getStringForDuration3(getContext(), Constants.getInt32FromBytes(new byte[]{data[12], data[13], 0, 0})));
                Constants.txtCurrentRPM.setText(Integer.toString(data_[14]));

                // The d-prefixed strings copy the text just shown, so other code can read the
                // latest values from Constants without going through the views.
                Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
                Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText().toString();
                Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
                Constants.dTotalDistance = Constants.txtTotalDistance.getText().toString();
                Constants.dDistance = Constants.txtDistance.getText().toString();
                Constants.dDuration = Constants.txtDuration.getText().toString();
                Constants.dCurrentRPM = Constants.txtCurrentRPM.getText().toString();

                // Average and maximum RPM are stored but not displayed here.
                Constants.dAverageRPM = Integer.toString(data_[15]);
                Constants.dMaxRPM = Integer.toString(data_[16]);

                // The unformatted duration number is kept alongside its formatted text.
                Constants.dDurationRAW = String.valueOf(Constants.getInt32FromBytes(new byte[]{data[12], data[13], 0, 0}));

                Constants.dModulTyp = Constants.MODUL_REDPED_PWXSE_FW_1_0;

            }
            if (data_[0] == 2) {
                Constants.txtMode.setText(Constants.getStringForModeYamahaPWXSE(data_[1]));
                Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(data_[2]));
                Constants.txtBattery.setText(Integer.toString(data_[3]));
                Constants.txtBRange.setText(Constants.getStringForBRange(data_[7]));
                // Two-byte values are little-endian: the low byte first, then the high byte times
                // 256. For example, bytes 0x2C and 0x01 give 44 + 1 * 256 = 300.
                Constants.txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRPWX(data_[14] + data_[15] * 256));

                Constants.dMode = Constants.txtMode.getText().toString();
                Constants.dBattery = Constants.txtBattery.getText().toString();
                Constants.dBRange = Constants.txtBRange.getText().toString();
                Constants.dCurrentMotorPWR = Constants.getStringForMotorPWRBosch(data_[14] + data_[15] * 256);
                Constants.dAverageMotorPWR = Constants.getStringForMotorPWRBosch(data_[16] + data_[17] * 256);
                Constants.dMaxMotorPWR = Constants.getStringForMotorPWRBosch(data_[18] + data_[19] * 256);
            }
            if (data_[0] == 3) {
                // Bytes 1..6 hold a status and a tick count for each of menu, walk and light.
                // Bytes 18 and 19 then drive the Always and Temporary toggles.
                Constants.dMenu_activation_status = data_[1];
                Constants.dWalk_activation_status = data_[2];
                Constants.dLight_activation_status = data_[3];
                Constants.dMenu_activation_ticks = data_[4];
                Constants.dwalk_activation_ticks = data_[5];
                Constants.dLight_activation_ticks = data_[6];
                setAlways(data_[18]);
                setTemporary(data_[19]);
                // Must follow the assignments above, because it reads those status and tick values
                // back from Constants.
                setTuningActivationStatus();

                // Battery cycles is a two-byte little-endian count from bytes 9 and 10; bytes 11
                // and 12 are per-kilometre battery values formatted by the same helper.
                Constants.dBatteryCycles = Constants.getStringForBatteryCycles(data_[9] + data_[10] * 256);
                Constants.dCurrentBattPerKM = Constants.getStringForAverageBattPerKM(data_[11]);
                Constants.dAverageBattPerKM = Constants.getStringForAverageBattPerKM(data_[12]);
                Constants.dAlways = data_[18];
                Constants.dTemporary = data_[19];
            }
        }
        // The read/write characteristic delivers a settings block: bytes 0..8 hold slider and
        // multiplier settings and bytes 11..19 the module name. It needs at least nine bytes to
        // reach index 8. Arrays.copyOfRange pads with zeros when the packet is shorter than 20
        // bytes, but throws when it has fewer than 11.
        if (uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString())) {
            setDivider(data_[2]);
            // Bytes 4..7 update the multiplier buttons and the enabled state of the two toggles,
            // overwriting the counters that the button listeners cycle through.
            setTuningActivationButtons(data_[4], data_[5], data_[6], data_[7]);
            Constants.dVisibility = data_[0];
            Constants.dWheelSize = data_[1];
            Constants.dDivider = data_[2];
            Constants.dSpeedToDivide = data_[3];
            Constants.dWalkMultiplikator = data_[4];
            Constants.dLightMultiplikator = data_[5];
            Constants.dModeTurboMultiplikator = data_[6];
            Constants.dTuningMode = data_[8];
            // The nine values at indices 11 through 19 are turned into the module name.
            Constants.dModuleName = Constants.getStringFromCharArray(Arrays.copyOfRange(data_, 11, 20));
        }
    }

    /**
     * Shows each tick count in its status text, red when the matching activation status is 0 and
     * green for any other value.
     */
    private void setTuningActivationStatus() {
        Constants.txtWalkStatus.setText(Integer.toString(Constants.dwalk_activation_ticks));
        Constants.txtMenuStatus.setText(Integer.toString(Constants.dMenu_activation_ticks));
        Constants.txtLightStatus.setText(Integer.toString(Constants.dLight_activation_ticks));
        if (Constants.dWalk_activation_status == 0) {
            Constants.txtWalkStatus.setTextColor(Color.RED);
        } else {
            Constants.txtWalkStatus.setTextColor(Color.GREEN);
        }
        if (Constants.dMenu_activation_status == 0) {
            Constants.txtMenuStatus.setTextColor(Color.RED);
        } else {
            Constants.txtMenuStatus.setTextColor(Color.GREEN);
        }
        if (Constants.dLight_activation_status == 0) {
            Constants.txtLightStatus.setTextColor(Color.RED);
        } else {
            Constants.txtLightStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * Only 0 and 1 change the toggle and the tuning status text; any other value is stored in
     * dTemporary and leaves the UI as it was.
     */
    private void setTemporary(int Temporary) {
        Constants.dTemporary = Temporary;
        if (Temporary == 0) {
            Constants.btnTemporary.setChecked(false);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            Constants.txtTuningStatus.setTextColor(Color.RED);
        }
        if (Temporary == 1) {
            Constants.btnTemporary.setChecked(true);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            Constants.txtTuningStatus.setTextColor(Color.GREEN);
        }
    }

    /**
     * Same rule as setTemporary, for the Always toggle: 0 unchecks it, 1 checks it, and other
     * values are only stored.
     */
    private void setAlways(int Always) {
        Constants.dAlways = Always;
        if (Always == 0)
            Constants.btnAlways.setChecked(false);
        else if (Always == 1)
            Constants.btnAlways.setChecked(true);
    }

    /**
     * Stores the three multipliers that the button listeners cycle through. Each button is
     * labelled with its count, "x " and its text, so 2 gives "2x " followed by the light label; 0
     * is shown red and anything else green.
     */
    private void setTuningActivationButtons(int walk, int light, int menu, int mode) {
        Constants.WalkMultiplikator = walk;
        Constants.LightMultiplikator = light;
        Constants.MenuMultiplikator = menu;
        String s = Integer.toString(Constants.LightMultiplikator) + "x " + getResources().getString(R.string.lightbutton);
        Constants.btnLight.setText(s);
        if (Constants.LightMultiplikator == 0) {
            Constants.btnLight.setTextColor(Color.RED);
        } else {
            Constants.btnLight.setTextColor(Color.GREEN);
        }
        s = Integer.toString(Constants.WalkMultiplikator) + "x " + getResources().getString(R.string.walkbutton);
        Constants.btnWalk.setText(s);
        if (Constants.WalkMultiplikator == 0) {
            Constants.btnWalk.setTextColor(Color.RED);
        } else {
            Constants.btnWalk.setTextColor(Color.GREEN);
        }
        s = Integer.toString(Constants.MenuMultiplikator) + "x " + getResources().getString(R.string.select_button);
        Constants.btnMenu.setText(s);
        if (Constants.MenuMultiplikator == 0) {
            Constants.btnMenu.setTextColor(Color.RED);
        } else {
            Constants.btnMenu.setTextColor(Color.GREEN);
        }
        // The two toggles are enabled only while all three multipliers are 0 and disabled as soon
        // as any is positive. Values from onDataAvailable are 0..255, so exactly one of these
        // branches applies on that path.
        if (Constants.LightMultiplikator == 0 && Constants.WalkMultiplikator == 0 && Constants.MenuMultiplikator == 0) {
            Constants.btnTemporary.setEnabled(true);
            Constants.btnAlways.setEnabled(true);
        }
        if (Constants.LightMultiplikator > 0 || Constants.WalkMultiplikator > 0 || Constants.MenuMultiplikator > 0) {
            Constants.btnTemporary.setEnabled(false);
            Constants.btnAlways.setEnabled(false);
        }
    }

    /**
     * The slider's progress is the setting minus 150, so 165 gives progress 15; the label shows
     * the full setting.
     */
    public void setWheelSizeSlider(int wheelSizeSetting) {
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(this.getContext(), wheelSizeSetting));
        Constants.sbWheelSize.setProgress(wheelSizeSetting - 150);
    }

    /**
     * Progress equals the visibility value, with no offset.
     */
    public void setVisibilitySlider(int visibility) {
        Constants.sbVisibility.setProgress(visibility);
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, visibility));
    }

    /**
     * Reverses the divider listener's offset: setting 25 becomes progress 10, and progress 10 is
     * later sent back as 25.
     */
    public void setDivider(int dividersetting) {
        Constants.sbDivider.setProgress(dividersetting - 15);
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(dividersetting));
    }

    /**
     * Sends a two-byte packet. Each int is cast to byte, keeping its low eight bits, so 0x109
     * becomes 0x09. The packet is set as the read/write characteristic's value before the write is
     * requested, and exceptions from either step are caught and ignored.
     */
    private void writeCharacteristic(int char0, int char1, BluetoothGattCharacteristic Characteristic) {
        try {
            byte[] packet = new byte[]{(byte) char0, (byte) char1};
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
            getBleService().getBleManager().writeCharacteristic(Characteristic);
        } catch (Exception e) {
        }
    }

    /**
     * The five trip-field long presses each send 0x09 followed by a per-field byte: current speed
     * 0x07, duration 0x04, average speed 0x02, maximum speed 0x01 and distance 0x03. Returning
     * true consumes the long press, so no click follows.
     */
    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(0x09, 0x07, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;

        }
    };

    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(0x09, 0x04, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };

    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(0x09, 0x02, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(0x09, 0x01, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            writeCharacteristic(0x09, 0x03, Constants.READ_WRITE_NOTIFICATE_CHAR);
            return true;
        }
    };
    /**
     * Asks for a new total distance in a numeric dialog and sends it only when the text parses and
     * lies in 0..65535.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
            final EditText input = new EditText(getContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            alert.setView(input);
            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Editable value = input.getText();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    int iVal;
                    try {
                        // Empty or non-numeric input throws NumberFormatException, and the dialog
                        // closes without sending anything.
                        iVal = Integer.parseInt(value.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The range check keeps the value within the two bytes that are sent.
                    if (iVal <= 65535 && iVal >= 0) {
                        // ByteBuffer writes big-endian, so index 3 is the low byte and index 2 the
                        // next; the packet sends them low byte first after the 0x0A byte. For
                        // example, 1234 = 0x04D2 gives {0x0A, 0xD2, 0x04}.
                        byte intTobyte[] = ByteBuffer.allocate(4).putInt(iVal).array();
                        byte[] packet = new byte[]{(byte) 0xA, intTobyte[3], intTobyte[2]};
                        try {
                            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                        } catch (Exception e) {
                        }
                    }
                }
            });

            // Cancel does nothing beyond closing the dialog.
            alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.show();
            return true;
        }
    };

    /**
     * Sends {1, 1} when the last reported Temporary state is 0 and {1, 0} otherwise. The choice
     * follows dTemporary, which changes only when a type 3 notification arrives, not the button's
     * own checked state, so two quick clicks can send the same packet twice.
     */
    private View.OnClickListener mTemporaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (Constants.dTemporary == 0) {
                    byte[] packet = new byte[]{(byte) 1, (byte) 1};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                }
                else {
                    byte[] packet = new byte[]{(byte) 1, (byte) 0};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                }
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Same pattern for Always, with first byte 0: {0, 1} when dAlways is 0 and {0, 0} otherwise.
     */
    private View.OnClickListener mAlwaysClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (Constants.dAlways == 0) {
                    byte[] packet = new byte[]{(byte) 0, (byte) 1};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                }
                else {
                    byte[] packet = new byte[]{(byte) 0, (byte) 0};
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                }
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Advances the walk multiplier through 0..4, wrapping 4 back to 0, and sends all three
     * multipliers as {6, walk, light, menu, 0}, so the other two are resent unchanged. Button
     * labels are not changed here; they refresh only when the read/write characteristic next
     * reports through setTuningActivationButtons.
     */
    private View.OnClickListener mBtnWalkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            {
                Constants.WalkMultiplikator++;
                if (Constants.WalkMultiplikator > 4) {
                    Constants.WalkMultiplikator = 0;
                }
                byte[] packet = new byte[]{(byte) 6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator, (byte) Constants.MenuMultiplikator, (byte) 0};
                try {
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                    getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                } catch (Exception e) {
                    // The value was not sent, so return to the previous step of the cycle.
                    Constants.WalkMultiplikator = (Constants.WalkMultiplikator + 4) % 5;
                }
            }
        }
    };

    /**
     * Same cycle for the light multiplier. On failure, (x + 4) % 5 steps back one: a wrap to 0 is
     * undone to 4, and 3 goes back to 2.
     */
    private View.OnClickListener mBtnLightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Constants.LightMultiplikator++;
            if (Constants.LightMultiplikator > 4) {
                Constants.LightMultiplikator = 0;
            }

            byte[] packet = new byte[]{(byte) 6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator, (byte) Constants.MenuMultiplikator, (byte) 0};
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
                Constants.LightMultiplikator = (Constants.LightMultiplikator + 4) % 5;
            }
        }
    };
    /**
     * Same cycle and the same step-back on failure, for the menu multiplier.
     */
    private View.OnClickListener mBtnMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            {
                Constants.MenuMultiplikator++;
                if (Constants.MenuMultiplikator > 4) {
                    Constants.MenuMultiplikator = 0;
                }
                byte[] packet = new byte[]{(byte) 6, (byte) Constants.WalkMultiplikator, (byte) Constants.LightMultiplikator, (byte) Constants.MenuMultiplikator, (byte) 0};
                try {
                    Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                    getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                } catch (Exception e) {
                    Constants.MenuMultiplikator = (Constants.MenuMultiplikator + 4) % 5;
                }
            }
        }
    };


    /**
     * The label follows every progress change, whether from the user or from setDivider. The
     * device is written only when the user releases the thumb, so setProgress calls made in code
     * send nothing.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtDivider.setText(Constants.getStringForDividerSlider(progress + 15));
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {

            int dividsetting = arg0.getProgress() + 15;
            try {
                // The packet is {0x04, setting}; the +15 undoes the slider's offset, so the lowest
                // position sends 15.
                byte[] packet = new byte[]{(byte) 0x04, (byte) dividsetting};
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(packet);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception e) {
            }

        }
    };

    /**
     * Stores each view in a static Constants field and attaches the listeners. It must run after
     * setContentView, because findViewById searches the inflated layout.
     */
    private void initControls() {
        Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        Constants.txtMaxSpeed = (TextView) findViewById(R.id.txtMaxSpeed);
        Constants.txtAverageSpeed = (TextView) findViewById(R.id.txtAverageSpeed);
        Constants.txtDistance = (TextView) findViewById(R.id.txtDistance);
        Constants.txtTotalDistance = (TextView) findViewById(R.id.txtTotalDistance);
        Constants.txtDuration = (TextView) findViewById(R.id.txtDuration);
        Constants.txtBattery = (TextView) findViewById(R.id.txtBattery);
        Constants.txtCurrentRPM = (TextView) findViewById(R.id.txtCurrentRPM);
        Constants.txtTuningStatus = (TextView) findViewById(R.id.txtTuningStatus);
        Constants.txtBRange = (TextView) findViewById(R.id.txtBRange);
        Constants.txtConnectionStatus = (TextView) findViewById(R.id.txtConnectionStatus);
        Constants.txtCurrentMotorPWR = (TextView) findViewById(R.id.txtCurrentMotorPWR);
        Constants.txtMode = (TextView) findViewById(R.id.txtMode);

        Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);

        Constants.txtWalkStatus = (TextView) findViewById(R.id.txtWalkStatus);
        Constants.txtLightStatus = (TextView) findViewById(R.id.txtLightStatus);
        Constants.txtMenuStatus = (TextView) findViewById(R.id.txtMenuStatus);

        Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);

        Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        Constants.btnMenu = (Button) findViewById(R.id.btnMenu);
        Constants.btnWalk = (Button) findViewById(R.id.btnWalk);
        Constants.btnLight = (Button) findViewById(R.id.btnLight);
        Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
        Constants.sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);

        Constants.btnWalk.setOnClickListener(mBtnWalkClickListener);
        Constants.btnLight.setOnClickListener(mBtnLightClickListener);
        Constants.btnMenu.setOnClickListener(mBtnMenuClickListener);

        Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
        Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);
    }
}
