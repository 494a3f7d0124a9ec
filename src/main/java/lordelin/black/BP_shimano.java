/*
 * Runs the screen for a Bluetooth LE bike module. When the GATT service is discovered, it
 * subscribes to two characteristics and reads the settings characteristic, then turns each
 * incoming packet into text, colours and control states on views held in static fields of
 * Constants. Data comes in through onDataAvailable, which branches on the characteristic UUID and,
 * for the notification-only characteristic, on a frame-type byte of 1, 2 or 3. Commands go the
 * other way: click, long-click and seek-bar listeners build short byte arrays whose first byte
 * picks the setting, put them on the read/write characteristic and ask the BLE manager to write
 * it. Two flags hold back decoding until both initControls and onServiceDiscovered have finished.
 */
package lordelin.black;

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
 * Gets the BLE service, the device name and address and the data callbacks from the binding
 * activity it extends; onDataAvailable passes every packet to that superclass first.
 */
public class BP_shimano extends BleServiceBindingActivity
{

    private final static String TAG = BP_shimano.class.getSimpleName();
    /**
     * Holds the activity itself so the anonymous listeners can get a Context through getContext,
     * because inside a listener "this" means the listener.
     */
    private Context mContext;
    /**
     * Becomes true only at the end of onCreate. Until then onDataAvailable drops every packet,
     * because decoding writes into views that initControls looks up.
     */
    private boolean controlsInitialised = false;
    /**
     * Becomes true only after the expected service was found and both characteristics were stored.
     * Before that, incoming data is ignored.
     */
    private boolean serviceInitialised = false;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_shimano) ;

        ((TextView) findViewById(R.id.txtConnectionStatus)).setVisibility(TextView.VISIBLE);
        // The name and address come from the base activity and show which device this screen is
        // connected to.
        getActionBar().setTitle(getDeviceName());
        getActionBar().setSubtitle(getDeviceAddress());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mContext = this;

        // Must run before controlsInitialised is set, because it fills the Constants view fields
        // that every decoder and listener reads.
        initControls();

        controlsInitialised = true;
    }

    public Context getContext()
    {
        return mContext;
    }

    /**
     * Looks up the module's service. If the service is absent, it returns with serviceInitialised
     * still false, so data keeps being ignored. Otherwise it stores both characteristics, turns on
     * notifications for each, and then issues one read of the read/write characteristic. The reply
     * arrives in onDataAvailable and fills in the settings controls.
     */
    @Override
    public void onServiceDiscovered()
    {
        if (getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID) == null)
            return;

        // These characteristics live in static fields shared by every listener in this class; each
        // command below writes through READ_WRITE_NOTIFICATE_CHAR.
        Constants.ONLY_NOTIFICATIONS_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.ONLY_NOTIFICATIONS_UUID);
        Constants.READ_WRITE_NOTIFICATE_CHAR = getBleService().getService(Constants.BLACKPED_PLUS_SERVICE_UUID).getCharacteristic(Constants.READ_WRITE_NOTIFICATE_UUID);

        getBleService().getBleManager().setCharacteristicNotification(Constants.ONLY_NOTIFICATIONS_CHAR, true);
        getBleService().getBleManager().setCharacteristicNotification(Constants.READ_WRITE_NOTIFICATE_CHAR, true);

        // The read is issued after notifications are enabled. Its value goes to the settings
        // branch of onDataAvailable, which sets the sliders, toggles, multiplier buttons and name
        // field.
        getBleService().getBleManager().readCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);

        serviceInitialised = true;

    }

    /**
     * A tap on the name field makes it editable. The send-name listener turns focus off again
     * after sending, so the field can only be edited after a deliberate tap.
     */
    private View.OnClickListener mTextViewModuleNameClickListener = new View.OnClickListener()
    {
        public void onClick(View v) {
            Constants.txtModuleName.setFocusableInTouchMode(true);
            Constants.txtModuleName.setFocusable(true);
        }
    };

    /**
     * A long press on current speed sends the two-byte command 0x09, 0x07 through
     * writeCharacteristic. The four listeners below send 0x09 with other second bytes: 0x04 for
     * duration, 0x02 for average speed, 0x01 for max speed and 0x03 for distance. Returning true
     * consumes the long press, so no click follows it.
     */
    private View.OnLongClickListener mSpeedLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            writeCharacteristic(0x09, 0x07, Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }

    };

    private View.OnLongClickListener mDurationLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            writeCharacteristic(0x09, 0x04, Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }

    };

    private View.OnLongClickListener mAverageSpeedLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            writeCharacteristic(0x09, 0x02, Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }

    };

    private View.OnLongClickListener mMaxSpeedLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            writeCharacteristic(0x09, 0x01, Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }

    };

    private View.OnLongClickListener mDistanceLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            writeCharacteristic(0x09, 0x03, Constants.READ_WRITE_NOTIFICATE_CHAR);

            return true;
        }

    };

    /**
     * A long press on total distance opens a number-entry dialog. OK sends command 0x0A followed
     * by the entered value as two low-byte-first bytes. Cancel sends nothing.
     */
    private View.OnLongClickListener mTotalDistanceLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
            alert.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));
            final EditText input = new EditText(getContext());
            // The number input type and the 12-key raw type bring up a digit keypad. The parse and
            // range check below still guard against empty or oversized text.
            input.setInputType(InputType.TYPE_CLASS_NUMBER );
            input.setRawInputType(Configuration.KEYBOARD_12KEY);
            alert.setView(input);
            alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                  Editable YouEditTextValue = input.getText();
                  InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                  // Hides the soft keyboard for the input field so it does not stay open after the
                  // dialog closes.
                  imm.hideSoftInputFromWindow(input.getWindowToken(), 0);//hide keyboard
                  int temp;
                  try
                  {
                      // Empty text, or a number outside the int range, throws
                      // NumberFormatException, and the dialog then closes without sending
                      // anything.
                      temp = Integer.parseInt(YouEditTextValue.toString());
                  }
                  catch(NumberFormatException e)
                  {
                      return;
                  }
                  // Accepts only 0..65535, the values that fit in the two bytes sent. For example,
                  // 70000 or -5 send nothing.
                  if(!(temp > 65535 || temp < 0))
                  {
                      // ByteBuffer is big-endian by default, so index 3 holds the lowest byte and
                      // index 2 the next one. Example: 1000 = 0x000003E8 gives temp2 {00,00,03,E8}
                      // and command {0x0A, 0xE8, 0x03}.
                      byte[] temp2 = ByteBuffer.allocate(4).putInt(temp).array();
                      byte[] command = {(byte)0x0a, temp2[3], temp2[2]};
                      // Any exception from setting or writing the characteristic is caught and
                      // ignored, so a failed write shows nothing to the user.
                      try
                      {
                          Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
                          getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
                      }
                      catch(Exception e)
                      {

                      }
                  }
                }
            });
            alert.setNegativeButton(getResources().getString(R.string.cancel),
            new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int whichButton) {
                         // Cancelled
                          }
                    });

            alert.show();

            return true;
        }

    };

    /**
     * A tap on Temporary sends 0x01 with the opposite of the state the device last reported:
     * dTemporary 0 sends 1, and any other value sends 0. dTemporary is updated from byte 19 of
     * type-3 notifications, so the decision does not rest on the toggle's own checked state.
     */
    private View.OnClickListener mTemporaryClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            byte[] command;

            if(Constants.dTemporary == 0)
                command = new byte[]{(byte)0x01, (byte)0x01};
            else
                command = new byte[]{(byte)0x01, (byte)0x00};

            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception e)
            {

            }
        }

    };

    /**
     * Follows the same pattern for Always, with command byte 0x00 and a decision driven by
     * dAlways, which comes from byte 18 of type-3 notifications.
     */
    private View.OnClickListener mAlwaysClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            byte[] command;

            if(Constants.dAlways == 0)
                command = new byte[]{(byte)0x00, (byte)0x01};
            else
                command = new byte[]{(byte)0x00, (byte)0x00};

            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception e)
            {

            }
        }

    };

    /**
     * Returns true like the other long-press listeners, so a short-click action does not also run
     * after the command is written.
     */
    private View.OnLongClickListener mAkkuZyklenLongClickListener = new View.OnLongClickListener()
    {
        public boolean onLongClick(View v)
        {
            byte[] command = new byte[]{14, 1, 0}; // battery cycles 0, sent as main_screen_manager.send_BATTERY_CYCLES_COMMAND sends 0
            try
            {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            }
            catch(Exception e)
            {

            }
            return true;
        }

    };


    /**
     * Sends the module name. It builds a 16-byte zero-padded buffer from the field's characters,
     * then writes command 0x08 followed by the first nine bytes of that buffer.
     */
    private View.OnClickListener mBtnSendModuleNameClickListener= new View.OnClickListener() {

    public void onClick(View view)
    {
        // New Java arrays start as all zeros, so unused positions already hold 0 before the
        // padding loop runs.
        byte[] ModuleName = new byte[16];
        if(Constants.txtModuleName.getText().length() > 0)
        {

            // Stops at 16, so longer text is cut. Each char is narrowed to its low 8 bits, so
            // characters above 0xFF are reduced to that low byte.
            for(int i = 0; i < Constants.txtModuleName.getText().length() && i < 16; i++)
            {
                ModuleName[i] = (byte)Constants.txtModuleName.getText().charAt(i);
            }
        }
        // Starts at the text length, so for text of 16 or more characters the loop does not run
        // and never indexes past position 15.
        for(int i = Constants.txtModuleName.getText().length(); i <= 15; i++)
        {
            ModuleName[i] = (byte)0x00;
        }

        Constants.btnSendModuleName.setEnabled(false);
        Constants.btnSendModuleName.setEnabled(true);
        // setModuleName reads this flag. On every later settings readback it re-enables and
        // unchecks the send button.
        Constants.setModuleName = true;

        // Locks the field after sending. Only another tap, handled by
        // mTextViewModuleNameClickListener, opens it again.
        Constants.txtModuleName.setFocusableInTouchMode(false);
        Constants.txtModuleName.setFocusable(false);

        // Example: the name "AB" gives 0x08, 'A', 'B', then seven zero bytes, ten bytes in all.
        // The device returns the name as the nine bytes 11..19 of the settings block.
        byte[] command = {(byte)0x08, ModuleName[0], ModuleName[1], ModuleName[2], ModuleName[3], ModuleName[4], ModuleName[5], ModuleName[6], ModuleName[7], ModuleName[8]};
        try
        {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e)
        {

        }
    }
    };



    /**
     * The walk button steps WalkMultiplikator through 0,1,2,3,4 and back to 0. It then sends
     * command 0x06 with all four multipliers in the order walk, light, turbo, off, so each press
     * rewrites all four on the device. The light, turbo and off listeners below work the same way
     * for their own counter.
     */
    private View.OnClickListener mBtnMenuMultiplikatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        Constants.WalkMultiplikator++;
        // Wraps after 4: a value of 4 becomes 5 and is reset to 0, so the byte sent is always in
        // 0..4.
        if(Constants.WalkMultiplikator > 4)
            Constants.WalkMultiplikator = 0;
        // The other three values are the shared statics that setTuningActivationButtons last set
        // from the device readback, or that another button press changed since then.
        byte[] command = new byte[]{(byte)0x06, (byte)Constants.WalkMultiplikator, (byte)Constants.LightMultiplikator, (byte)Constants.ModeTurboMultiplikator, (byte)Constants.ModeOffMultiplikator};
        try
        {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e)
        {

        }
    }
    };



    /**
     * Light counterpart of the walk button: cycles LightMultiplikator through 0..4 and sends the
     * same five-byte 0x06 frame.
     */
    private View.OnClickListener mBtnLichtMultiplikatorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        Constants.LightMultiplikator++;
        if(Constants.LightMultiplikator > 4)
            Constants.LightMultiplikator = 0;
        byte[] command = new byte[]{(byte)0x06, (byte)Constants.WalkMultiplikator, (byte)Constants.LightMultiplikator, (byte)Constants.ModeTurboMultiplikator, (byte)Constants.ModeOffMultiplikator};
        try
        {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e)
        {

        }
    }
    };



    /**
     * Turbo-mode counterpart: cycles ModeTurboMultiplikator through 0..4 and sends the full 0x06
     * frame.
     */
    private View.OnClickListener mBtnTuningActivationModeTurboClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        Constants.ModeTurboMultiplikator++;
        if(Constants.ModeTurboMultiplikator > 4)
            Constants.ModeTurboMultiplikator = 0;
        byte[] command = new byte[]{(byte)0x06, (byte)Constants.WalkMultiplikator, (byte)Constants.LightMultiplikator, (byte)Constants.ModeTurboMultiplikator, (byte)Constants.ModeOffMultiplikator};
        try
        {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e)
        {

        }
    }
    };

    /**
     * Off-mode counterpart: cycles ModeOffMultiplikator through 0..4. The literal 6 is the same
     * command byte as 0x06.
     */
    private View.OnClickListener mBtnTuningActivationModeOffClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        Constants.ModeOffMultiplikator++;
        if(Constants.ModeOffMultiplikator > 4)
            Constants.ModeOffMultiplikator = 0;
        byte[] command = new byte[]{(byte)6, (byte)Constants.WalkMultiplikator, (byte)Constants.LightMultiplikator, (byte)Constants.ModeTurboMultiplikator, (byte)Constants.ModeOffMultiplikator};
        try
        {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e)
        {

        }
        }
    };

    /**
     * A ToggleButton flips its checked state before it calls the click listener, so isChecked
     * reports the new state. Divide sends 11, 0 when it ends up checked and 11, 1 otherwise.
     * Freeze below uses the reverse mapping, so both buttons treat 0 as divide and 1 as freeze,
     * matching setTuningMode.
     */
    private View.OnClickListener mBtnTuningModeDivideClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
        byte[] command;

        if (Constants.btnTuningModeDivide.isChecked())
            command = new byte[] {11, 0};
        else
            command = new byte[] {11, 1};

        try
        {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e)
        {

        }
        }
    };

    /**
     * Sends 11, 1 when Freeze ends up checked and 11, 0 when it is unchecked. The next settings
     * readback sets both toggles through setTuningMode.
     */
    private View.OnClickListener mBtnTuningModeFreezeClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
        byte[] command;

        if (Constants.btnTuningModeFreeze.isChecked())
            command = new byte[]{11, 1};
        else
            command = new byte[]{11, 0};

        try
        {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(command);
            getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
        }
        catch(Exception e)
        {

        }
        }
    };

    /**
     * The wheel-size slider is offset by 150: progress 0 means 150. The label updates on every
     * change, but only releasing the thumb sends command 0x03 with the value.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarWheelSizeChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // onProgressChanged also fires when setWheelSizeSlider calls setProgress, so the label
            // stays in step with device readbacks without sending anything.
            Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), progress + 150));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // The sum is cast to a byte. For example, progress 60 gives 210, sent as 0xD2,
                // which onDataAvailable reads back as the unsigned value 210.
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {0x03, (byte)(seekBar.getProgress() + 150)});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception exception) {
            }
        }
    };


    /**
     * The visibility slider uses its raw progress with no offset. It sends command 0x02 on
     * release, matching setVisibilitySlider, which sets the progress from the device value
     * unchanged.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarVisibilityChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(getContext(), progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {0x02, (byte)seekBar.getProgress()});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception exception) {
            }
        }
    };

    /**
     * The divider slider adds 15 to the progress for both the label and command 0x04, and
     * setDivider subtracts the same 15. For example, progress 10 shows and sends 25.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarDividerChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int minOffset = 15;
            int dDivider = progress + minOffset;

            Constants.txtDivider.setText(Constants.getStringForDividerSlider(dDivider));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            int minOffset = 15;
            int dDivider = seekBar.getProgress() + minOffset;

            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {0x04, (byte)dDivider});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception exception) {
            }
        }
    };

    /**
     * The speed-to-divide slider is offset by SPEED_TO_DIVIDE_MIN_VALUE and sends command 0x05 on
     * release. Its label wording depends on whether the divide or freeze toggle is checked.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarSpeedToDivideChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Constants.txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(progress + Constants.SPEED_TO_DIVIDE_MIN_VALUE));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {0x05, (byte)(seekBar.getProgress() + Constants.SPEED_TO_DIVIDE_MIN_VALUE)});
                getBleService().getBleManager().writeCharacteristic(Constants.READ_WRITE_NOTIFICATE_CHAR);
            } catch (Exception exception) {
            }
        }
    };

    /**
     * Decodes a packet from the device. The superclass gets the packet first. Nothing else happens
     * until both initialisation flags are set. The bytes are then copied to unsigned ints, and the
     * method branches on the characteristic UUID string: the notification-only characteristic
     * carries frame types 1..3 in byte 0, and the read/write characteristic carries the settings
     * block.
     */
    @Override
    public void onDataAvailable(String deviceAddress, String uuid, String characteristicUuid, byte[] value)
    {
        super.onDataAvailable(deviceAddress, uuid, characteristicUuid, value);

        if (!controlsInitialised) return;
        if (!serviceInitialised) return;

        // Every branch reads up to index 19, so a packet is expected to hold at least 20 bytes. A
        // shorter one throws ArrayIndexOutOfBoundsException in this method.
        int[] intValue = new int[value.length];

        for (int i = 0; i < value.length; i++) {
            // Java bytes are signed. Adding 256 to negative values gives 0..255; for example, byte
            // 0xFA = -6 becomes 250.
            intValue[i] = value[i];
            if (intValue[i] < 0)
                intValue[i] += 256; //fix negative values (convert signed to unsigned)
        }

        //DATEN VON DER NOTIF CHARACTERISTIK AUSLESEN
        if (uuid.equals(Constants.ONLY_NOTIFICATIONS_UUID.toString()))
        {
            // Frame type 1 carries speeds, trip and total distance, duration, cadence and torque.
            // The three speeds are passed to their formatters as raw bytes from value; the other
            // single-byte fields use the unsigned ints.
            if(intValue[0] == 1)
            {
                Constants.txtAverageSpeed.setText(Constants.getStringForAverageSpeed(value[1]));
                Constants.txtCurrentSpeed.setText(Constants.getStringForCurrentSpeed(value[2]));
                Constants.txtMaxSpeed.setText(Constants.getStringForMaxeSpeed(value[3]));
                // Each four-byte field goes to getInt32FromBytes in wire order, so that helper
                // decides the byte order.
                Constants.txtTotalDistance.setText(Constants.getStringForTotalDistanceGreenPed(Constants.getInt32FromBytes(new byte[] {value[4], value[5], value[6], value[7]})));
                Constants.txtDistance.setText(Constants.getStringForDistance(Constants.getInt32FromBytes(new byte[] {value[8], value[9], value[10], value[11]})));
                // Duration takes only two bytes. Two zeros are appended to make the four-byte
                // array that the same helper expects.
                Constants.txtDuration.setText(Constants.getStringForDuration3(getContext(), Constants.getInt32FromBytes(new byte[] {value[12], value[13], 0, 0})));
                Constants.txtCurrentRPM.setText(Integer.toString(intValue[14]));
                Constants.txtAverageRPM.setText(Integer.toString(intValue[15]));
                Constants.txtMaxRPM.setText(Integer.toString(intValue[16]));
                Constants.txtCurrentTorque.setText(Constants.getStringForTorque(intValue[17]));
                Constants.txtAverageTorque.setText(Constants.getStringForTorque(intValue[18]));
                Constants.txtMaxTorque.setText(Constants.getStringForTorque(intValue[19]));

                // Besides the views, each value is kept as text in static Constants fields. Some
                // are copied back from the views, and others are formatted again from the same
                // bytes.
                Constants.dAverageSpeed = Constants.txtAverageSpeed.getText().toString();
                Constants.dCurrentSpeed = Constants.txtCurrentSpeed.getText().toString();
                Constants.dMaxSpeed = Constants.txtMaxSpeed.getText().toString();
                Constants.dTotalDistance= Constants.txtTotalDistance.getText().toString();
                Constants.dDistance = Constants.txtDistance.getText().toString();
                Constants.dDuration = Constants.txtDuration.getText().toString();
                Constants.dCurrentRPM = Constants.txtCurrentRPM.getText().toString();
                Constants.dAverageRPM = Integer.toString(intValue[15]);
                Constants.dMaxRPM = Integer.toString(intValue[16]);
                Constants.dCurrentTorque = Constants.txtCurrentTorque.getText().toString();
                Constants.dAverageTorque = Constants.getStringForTorque(intValue[18]);
                Constants.dMaxTorque = Constants.getStringForTorque(intValue[19]);
                Constants.dDurationRAW = String.valueOf(Constants.getInt32FromBytes(new byte[] {value[12], value[13], 0, 0}));
                // Records a fixed module-type constant each time a type-1 frame arrives.
                Constants.dModulTyp = Constants.MODUL_REDPED_BOSCH_FW_1_0;
            }

            // Frame type 2 carries the assistance mode text, the current-speed colour, battery,
            // range and six 16-bit power values. Bytes 4 to 6 are not read.
            if(intValue[0] == 2)
            {
                // The mode string goes into the label above current speed. Byte 2 picks the colour
                // of the speed figure rather than setting any text.
                Constants.txtCurrentSpeedLabel.setText(Constants.getStringForModeBosch(intValue[1]));
                Constants.txtCurrentSpeed.setTextColor(Constants.getColorForCurrentSpeedBlackPedRS(intValue[2]));
                Constants.txtBattery.setText(Integer.toString(intValue[3]));
                Constants.txtBRange.setText(Constants.getStringForBRange(intValue[7]));
                // The 16-bit values come low byte first. For example, bytes 0x34, 0x12 give 0x34 +
                // 0x12*256 = 4660.
                Constants.txtCurrentUserPWR.setText(Constants.getStringForUserPWRBosch(intValue[8] + intValue[9] * 256));
                Constants.txtAverageUserPWR.setText(Constants.getStringForUserPWRBosch(intValue[10] + intValue[11] * 256));
                Constants.txtMaxUserPWR.setText(Constants.getStringForUserPWRBosch(intValue[12] + intValue[13] * 256));
                Constants.txtCurrentMotorPWR.setText(Constants.getStringForMotorPWRBosch(intValue[14] + intValue[15] * 256));
                Constants.txtAverageMotorPWR.setText(Constants.getStringForMotorPWRBosch(intValue[16] + intValue[17] * 256));
                Constants.txtMaxMotorPWR.setText(Constants.getStringForMotorPWRBosch(intValue[18] + intValue[19] * 256));


                Constants.dMode = Constants.txtCurrentSpeedLabel.getText().toString();
                Constants.dBattery = Constants.txtBattery.getText().toString();
                Constants.dBRange = Constants.txtBRange.getText().toString();
                Constants.dCurrentUserPWR = Constants.getStringForUserPWRBosch(intValue[8] + intValue[9] * 256);
                Constants.dAverageUserPWR = Constants.getStringForUserPWRBosch(intValue[10] + intValue[11] * 256);
                Constants.dMaxUserPWR = Constants.getStringForUserPWRBosch(intValue[12] + intValue[13] * 256);
                Constants.dCurrentMotorPWR = Constants.getStringForMotorPWRBosch(intValue[14] + intValue[15] * 256);
                Constants.dAverageMotorPWR = Constants.getStringForMotorPWRBosch(intValue[16] + intValue[17] * 256);
                Constants.dMaxMotorPWR = Constants.getStringForMotorPWRBosch(intValue[18] + intValue[19] * 256);

            }

            // Frame type 3 carries energy per km, kcal, battery cycles, battery use per km, four
            // activation counters and the Always and Temporary flags. Byte 13 is not read.
            if(intValue[0] == 3)
            {
                Constants.txtCurrentWhPerKM.setText(Constants.getStringForWhPerKM(intValue[1] + intValue[2] * 256));
                Constants.txtAverageWhPerKM.setText(Constants.getStringForWhPerKM(intValue[3] + 256 * intValue[4]));
                Constants.txtKCAL.setText(Constants.getStringForKCAL(Constants.getInt32FromBytes(new byte[] {value[5], value[6], value[7], value[8]})));
                Constants.txtBatteryCycles.setText(Constants.getStringForBatteryCycles(intValue[9] + intValue[10] * 256));
                Constants.txtCurrentBattPerKM.setText(Constants.getStringForCurrentBattPerKM(intValue[11]));
                Constants.txtAverageBattPerKM.setText(Constants.getStringForAverageBattPerKM(intValue[12]));

                // Bytes 14 to 17 go to the parameters named light, walk, turbo and off, in that
                // order.
                setTuningActivationStatus(intValue[14], intValue[15], intValue[16], intValue[17]);
                setAlways(intValue[18]);
                setTemporary(intValue[19]);

                Constants.dCurrentWhPerKM = Constants.getStringForWhPerKM(intValue[1] + intValue[2] * 256);
                Constants.dAverageWhPerKM = Constants.getStringForWhPerKM(intValue[3] + 256 * intValue[4]);
                Constants.dKCAL = Constants.txtKCAL.getText().toString();
                Constants.dBatteryCycles = Constants.txtBatteryCycles.getText().toString();
                Constants.dCurrentBattPerKM = Constants.getStringForCurrentBattPerKM(intValue[11]);
                Constants.dAverageBattPerKM = Constants.getStringForAverageBattPerKM(intValue[12]);

                // These are the fields the Always and Temporary listeners read to choose what to
                // send next. setAlways and setTemporary above have already stored the same values.
                Constants.dAlways = intValue[18];
                Constants.dTemporary = intValue[19];

            }
        }

        // it's for the NTF/READ characteristic
        if (uuid.equals(Constants.READ_WRITE_NOTIFICATE_UUID.toString()))
        {

                // The settings block has no type byte. Byte 0 is visibility, 1 wheel size, 2
                // divider, 3 speed-to-divide, 4 to 7 the walk, light, turbo and off multipliers, 8
                // the tuning mode, and 11 to 19 the module name. Bytes 9 and 10 are not read.
                setVisibilitySlider(intValue[0]);
                setWheelSizeSlider(intValue[1]);
                setDivider(intValue[2]);
                // This call also writes the four static multipliers, so the next multiplier button
                // press counts up from the device's values.
                setTuningActivationButtons(intValue[4], intValue[5], intValue[6], intValue[7]);
                setTuningMode(intValue[8]);
                // Runs after setTuningMode, so the label uses the divide or freeze wording for the
                // mode just read.
                setSpeedToDivide(intValue[3]);
                // The end index of copyOfRange is exclusive, so this takes bytes 11 to 19, nine
                // values, the same count the module-name command sends.
                setModuleName(Constants.getStringFromCharArray(Arrays.copyOfRange(intValue, 11, 20)));

                Constants.dVisibility = intValue[0];
                Constants.dWheelSize = intValue[1];
                Constants.dDivider = intValue[2];
                Constants.dSpeedToDivide = intValue[3];
                Constants.dWalkMultiplikator = intValue[4];
                Constants.dLightMultiplikator = intValue[5];
                Constants.dModeTurboMultiplikator = intValue[6];
                Constants.dModeOffMultiplikator = intValue[7];
                Constants.dModuleName = Constants.getStringFromCharArray(Arrays.copyOfRange(intValue, 11, 20));
        }

    }

    /**
     * Shows each activation counter. Values above 100 are shown in green with 101 subtracted;
     * other values are shown as value minus 1 in red. For example, 103 shows "2" in green, 3 shows
     * "2" in red, and 0 shows "-1" in red.
     */
    private void setTuningActivationStatus(int light, int walk, int modeTurbo, int modeOff)
    {
        if(light > 100)
        {
            Constants.txtLightStatus.setText(String.valueOf(light - 1 - 100));
            Constants.txtLightStatus.setTextColor(Color.GREEN);
        }
        else
        {
            Constants.txtLightStatus.setText(String.valueOf(light - 1));
            Constants.txtLightStatus.setTextColor (Color.RED);
        }

        if(walk > 100)
        {
            Constants.txtWalkStatus.setText(String.valueOf(walk - 1 - 100));
            Constants.txtWalkStatus.setTextColor(Color.GREEN);
        }
        else
        {
            Constants.txtWalkStatus.setText(String.valueOf(walk - 1));
            Constants.txtWalkStatus.setTextColor(Color.RED);
        }

        if(modeTurbo > 100)
        {
            Constants.txtModeTurboStatus.setText(String.valueOf(modeTurbo - 1 - 100));
            Constants.txtModeTurboStatus.setTextColor(Color.GREEN);
        }
        else
        {
            Constants.txtModeTurboStatus.setText(String.valueOf(modeTurbo - 1));
            Constants.txtModeTurboStatus.setTextColor(Color.RED);
        }

        if(modeOff > 100)
        {
            Constants.txtModeOffStatus.setText(String.valueOf(modeOff - 1 - 100));
            Constants.txtModeOffStatus.setTextColor(Color.GREEN);
        }
        else
        {
            Constants.txtModeOffStatus.setText(String.valueOf(modeOff - 1));
            Constants.txtModeOffStatus.setTextColor(Color.RED);
        }
    }

    /**
     * A mode of 0 checks Divide and unchecks Freeze; any other value does the reverse, so exactly
     * one of the two toggles is checked after a readback.
     */
    private void setTuningMode(int mode)
    {
        if (mode == 0)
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

    /**
     * Shows the name the device returned and enables the field. The send button is re-enabled and
     * unchecked only after a name has been sent from this app. The flag is never cleared here, so
     * this applies to every later readback.
     */
    private void setModuleName(String name)
    {
        Constants.txtModuleName.setText(name);
        Constants.txtModuleName.setEnabled(true);
        if(Constants.setModuleName)
        {
            Constants.btnSendModuleName.setEnabled(true);
            Constants.btnSendModuleName.setChecked(false);
        }

    }

    /**
     * Only 0 and 1 change the toggle and the status text. Any other value just updates dTemporary,
     * which the Temporary listener treats like "on" and answers by sending 0.
     */
    private void setTemporary(int temp)
    {
        Constants.dTemporary = temp;
        if(temp == 0)
        {
            Constants.btnTemporary.setChecked(false);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_aus));
            Constants.txtTuningStatus.setTextColor(Color.RED);
        }
        if(temp == 1)
        {
            Constants.btnTemporary.setChecked(true);
            Constants.txtTuningStatus.setText(getResources().getString(R.string.tuning_an));
            Constants.txtTuningStatus.setTextColor(Color.GREEN);
        }

    }

    /**
     * Only 0 and 1 change the Always toggle. Other values leave it as it was but still set
     * dAlways, which decides the listener's next command.
     */
    private void setAlways(int value)
    {
        Constants.dAlways = value;
        if(Constants.dAlways == 0)
        {
            Constants.btnAlways.setChecked(false);
        }
        if(Constants.dAlways == 1)
        {
            Constants.btnAlways.setChecked(true);
        }
    }


    /**
     * Picks the label formatter from the Divide toggle, so the same number reads as a divide speed
     * or a freeze speed.
     */
    private String getStringForSpeedToDivideSlider(int value)
    {
        if (Constants.btnTuningModeDivide.isChecked())
            return Constants.getStringForSpeedToDivideSlider(getContext(), value);
        else
            return Constants.getStringForSpeedToFreezeSlider(getContext(), value);
    }

    /**
     * Stores the device's multipliers in the shared statics that the multiplier buttons count
     * from. It labels each button with its count and name, in red for 0 and green otherwise.
     */
    private void setTuningActivationButtons(int walk, int light, int modeTurbo, int modeOff)
    {
        Constants.WalkMultiplikator = walk;
        Constants.LightMultiplikator = light;
        Constants.ModeTurboMultiplikator = modeTurbo;
        Constants.ModeOffMultiplikator = modeOff;

        // For example, LightMultiplikator 2 gives "2" followed by the lightbutton string; the
        // empty string only forces string concatenation.
        String str = Integer.toString(Constants.LightMultiplikator) + "" + getResources().getString(R.string.lightbutton);
        Constants.btnLight.setText(str);
        if(Constants.LightMultiplikator == 0)
        {
            Constants.btnLight.setTextColor(Color.RED);
        }
        else
        {
            Constants.btnLight.setTextColor(Color.GREEN);
        }

        str = Integer.toString(Constants.WalkMultiplikator) + "" + getResources().getString(R.string.walkbutton);
        Constants.btnWalk.setText(str);
        if(Constants.WalkMultiplikator == 0)
        {
            Constants.btnWalk.setTextColor(Color.RED);
        }
        else
        {
            Constants.btnWalk.setTextColor(Color.GREEN);
        }

        str = Integer.toString(Constants.ModeTurboMultiplikator) + "" + getResources().getString(R.string.modus_turbo);
        Constants.btnModeTurbo.setText(str);
        if(Constants.ModeTurboMultiplikator == 0)
        {
            Constants.btnModeTurbo.setTextColor(Color.RED);
        }
        else
        {
            Constants.btnModeTurbo.setTextColor(Color.GREEN);
        }

        str = Integer.toString(Constants.ModeOffMultiplikator) + "" + getResources().getString(R.string.mode_off);
        Constants.btnModeOff.setText(str);
        if(Constants.ModeOffMultiplikator == 0)
        {
            Constants.btnModeOff.setTextColor(Color.RED);
        }
        else
        {
            Constants.btnModeOff.setTextColor(Color.GREEN);
        }

        // Always and Temporary are enabled only while all four multipliers are 0. The values come
        // from unsigned bytes and are never negative, so exactly one of this check and the next
        // applies.
        if(Constants.LightMultiplikator == 0 && Constants.WalkMultiplikator == 0 && Constants.ModeTurboMultiplikator == 0 && Constants.ModeOffMultiplikator == 0)
        {
            Constants.btnTemporary.setEnabled(true);
            Constants.btnAlways.setEnabled(true);
        }
        if(Constants.LightMultiplikator > 0 || Constants.WalkMultiplikator > 0 || Constants.ModeTurboMultiplikator > 0 || Constants.ModeOffMultiplikator > 0 )
        {
            Constants.btnTemporary.setEnabled(false);
            Constants.btnAlways.setEnabled(false);
        }
    }

    /**
     * Reverses the wheel-size slider mapping: a device value of 210 becomes progress 60. Setting
     * the progress calls onProgressChanged but not onStopTrackingTouch, so nothing is written
     * back.
     */
    public void setWheelSizeSlider(int value)
    {
        Constants.txtWheelSize.setText(Constants.getStringForWheelSize(getContext(), value));
        Constants.sbWheelSize.setProgress(value - 150);
    }

    /**
     * Subtracts the same SPEED_TO_DIVIDE_MIN_VALUE that the slider adds before sending. Setting
     * the label afterwards repeats the text that onProgressChanged already produced.
     */
    private void setSpeedToDivide(int value)
    {
        Constants.sbSpeedToDivide.setProgress(value - Constants.SPEED_TO_DIVIDE_MIN_VALUE);
        Constants.txtSpeedToDivide.setText(getStringForSpeedToDivideSlider(value));
    }

    /**
     * Uses the raw device value as progress, matching the visibility slider, which sends its
     * progress without any offset.
     */
    public void setVisibilitySlider(int value)
    {
        Constants.sbVisibility.setProgress(value);
        Constants.txtVisibility.setText(Constants.getStringForVisibilitySlider(this, value));
    }


    /**
     * Reverses the divider slider's offset of 15: a device value of 25 becomes progress 10, and
     * the label is built from the unshifted 25.
     */
    public void setDivider(int value)
    {
        int minOffset = 15;
        int divider = value - minOffset;
        Constants.sbDivider.setProgress(divider);
        Constants.txtDivider.setText(Constants.getStringForDividerSlider(value));
    }

    /**
     * Sends a two-byte frame, cmd and then value, each narrowed to a byte. Every caller in this
     * class passes READ_WRITE_NOTIFICATE_CHAR, the same characteristic whose value is set here.
     * Exceptions are caught and ignored.
     */
    private void writeCharacteristic(int cmd, int value, BluetoothGattCharacteristic characteristic) {
        try {
            Constants.READ_WRITE_NOTIFICATE_CHAR.setValue(new byte[] {(byte)cmd, (byte)value});
            getBleService().getBleManager().writeCharacteristic(characteristic);
        } catch (Exception exception) {
        }
    }

    /**
     * Looks up every view into a static Constants field, then attaches the listeners.
     * onDataAvailable and the set helpers read these fields, which is why onCreate calls this
     * before setting controlsInitialised.
     */
    private void initControls()
    {
        //TextView
        Constants.txtCurrentSpeed = (TextView) findViewById(R.id.txtCurrentSpeed);
        Constants.txtCurrentSpeedLabel = (TextView) findViewById(R.id.txtCurrentSpeedLabel);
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
        Constants.txtKCAL = (TextView) findViewById(R.id.txtKCAL);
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

        //SeekBar & TextView
        Constants.txtWheelSize = (TextView) findViewById(R.id.txtWheelSize);
        Constants.txtDivider = (TextView) findViewById(R.id.txtDividerLabel);
        Constants.txtVisibility = (TextView) findViewById(R.id.txtVisibilityLabel);
        Constants.txtSpeedToDivide = (TextView) findViewById(R.id.txtSpeedToDivideLabel);
        Constants.txtModuleName = (TextView) findViewById(R.id.txtModuleName);

        Constants.sbWheelSize = (SeekBar) findViewById(R.id.sbWheelSize);
        Constants.sbDivider = (SeekBar) findViewById(R.id.sbDivider);
        Constants.sbVisibility = (SeekBar) findViewById(R.id.sbVisibility);
        Constants.sbSpeedToDivide = (SeekBar) findViewById(R.id.sbSpeedToDivide);

        //Button
        Constants.btnTemporary = (ToggleButton) findViewById(R.id.btnTemporary);
        Constants.btnAlways = (ToggleButton) findViewById(R.id.btnAlways);
        Constants.btnTuningModeDivide = (ToggleButton)findViewById(R.id.btnDivide);
        Constants.btnTuningModeFreeze = (ToggleButton)findViewById(R.id.btnFreeze);
        Constants.btnSendModuleName = (ToggleButton)findViewById(R.id.btnSendModuleName);

        Constants.btnModeTurbo = (Button)findViewById(R.id.btnModeTurbo);
        Constants.btnWalk = (Button)findViewById(R.id.btnWalk);
        Constants.btnLight = (Button)findViewById(R.id.btnLight);
        Constants.btnModeOff = (Button)findViewById(R.id.btnModeOff);

        Constants.txtWalkStatus = (TextView) findViewById(R.id.txtWalkStatus);
        Constants.txtLightStatus = (TextView) findViewById(R.id.txtLightStatus);
        Constants.txtModeTurboStatus = (TextView) findViewById(R.id.txtModeTurboStatus);
        Constants.txtModeOffStatus = (TextView) findViewById(R.id.txtModeOffStatus);


        // Long presses on the statistic views send the 0x09, 0x0A and 14 commands. A short tap on
        // the name field only unlocks it for editing.
        Constants.txtCurrentSpeed.setOnLongClickListener(mSpeedLongClickListener);
        Constants.txtMaxSpeed.setOnLongClickListener(mMaxSpeedLongClickListener);
        Constants.txtAverageSpeed.setOnLongClickListener(mAverageSpeedLongClickListener);
        Constants.txtDistance.setOnLongClickListener(mDistanceLongClickListener);
        Constants.txtTotalDistance.setOnLongClickListener(mTotalDistanceLongClickListener);
        Constants.txtDuration.setOnLongClickListener(mDurationLongClickListener);
        Constants.txtBatteryCycles.setOnLongClickListener(mAkkuZyklenLongClickListener);
        Constants.txtModuleName.setOnClickListener(mTextViewModuleNameClickListener);

        // Each slider updates its label live and writes to the device only when the thumb is
        // released.
        Constants.sbWheelSize.setOnSeekBarChangeListener(mSeekBarWheelSizeChangeListener);
        Constants.sbDivider.setOnSeekBarChangeListener(mSeekBarDividerChangeListener);
        Constants.sbVisibility.setOnSeekBarChangeListener(mSeekBarVisibilityChangeListener);
        Constants.sbSpeedToDivide.setOnSeekBarChangeListener(mSeekBarSpeedToDivideChangeListener);

        // Each multiplier button sends the full four-value 0x06 frame. The toggles send their own
        // commands, driven by the state the device last reported.
        Constants.btnWalk.setOnClickListener(mBtnMenuMultiplikatorClickListener);
        Constants.btnLight.setOnClickListener(mBtnLichtMultiplikatorClickListener);
        Constants.btnModeTurbo.setOnClickListener(mBtnTuningActivationModeTurboClickListener);
        Constants.btnModeOff.setOnClickListener(mBtnTuningActivationModeOffClickListener);
        Constants.btnTuningModeDivide.setOnClickListener(mBtnTuningModeDivideClickListener);
        Constants.btnTuningModeFreeze.setOnClickListener(mBtnTuningModeFreezeClickListener);
        Constants.btnSendModuleName.setOnClickListener(mBtnSendModuleNameClickListener);
        Constants.btnAlways.setOnClickListener(mAlwaysClickListener);
        Constants.btnTemporary.setOnClickListener(mTemporaryClickListener);

    }
}
