package lordelin.sql;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;

/**
 * Base activity of the single-screen offline views of a saved module (the database twin of
 * main_screen_manager). It reads name, address and DATABASE_NUMBER from the starting intent.
 * No module is connected: the dialogs only change what the screen shows and send nothing.
 */
public class Main_Screen_Manager_List extends Activity {

    // Keys of the intent sent by Database_Table; a missing extra reads as null.
    private static final String EXTRAS_DEVICE_NAME = "DEVICE_NAME";
    private static final String EXTRAS_DEVICE_ADDRESS = "DEVICE_ADDRESS";
    private static final String EXTRA_DATABASE_NUMBER = "DATABASE_NUMBER";

    private String deviceName;
    private String deviceAddress;
    private String deviceNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get the intent who starts this activity
        Intent intent = getIntent();
        deviceName = intent.getStringExtra(EXTRAS_DEVICE_NAME);
        deviceAddress = intent.getStringExtra(EXTRAS_DEVICE_ADDRESS);
        deviceNumber = intent.getStringExtra(EXTRA_DATABASE_NUMBER);
        BasicMethods.finished = false;
    }

    /**
     * Index of this module in Database.getAllModules(). Throws NumberFormatException if
     * DATABASE_NUMBER was missing (null) or is not a decimal integer.
     */
    public int getPosition() {
        return Integer.parseInt(deviceNumber);
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    // handles the home button:
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            //action to the Up button
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through onBackPressed, so the default key handling does
        // not also act on it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Dialoge anzeigen (offline: nur die Anzeige wird geändert)---------------------->

    public void show_Alert_BatteryCycles() {
        AlertDialog.Builder batterycycles_builder = new AlertDialog.Builder(getContext());
        batterycycles_builder.setTitle(getResources().getString(R.string.Akkuzyklen_eingeben));

        //Eingabefeld erstellen
        final EditText Input = new EditText(getContext());
        Input.setInputType(InputType.TYPE_CLASS_NUMBER);
        Input.setRawInputType(Configuration.KEYBOARD_12KEY);
        batterycycles_builder.setView(Input);

        //OK-Button hinzufügen
        batterycycles_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(Input);
                int cycles;
                try {
                    cycles = Integer.parseInt(Input.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or too long input is ignored
                    return;
                }
                // Same scaling as the module gets it (hundredths, 0 becomes 1, capped at 650), shown
                // as the module would report it back.
                int tempo;
                if (cycles == 0)
                    tempo = 1;
                else if (cycles > 650)
                    tempo = 65000;
                else
                    tempo = cycles * 100;
                setValueText(R.id.txt_BatteryCycles_Value, BasicMethods.getStringForBatteryCycles(tempo));
            }
        });

        //Abbrechen-Button hinzufügen
        batterycycles_builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(Input);
            }
        });

        batterycycles_builder.show();
    }

    public void show_Alert_TotalDistance() {
        AlertDialog.Builder totaldistance_builder = new AlertDialog.Builder(getContext());
        totaldistance_builder.setTitle(getResources().getString(R.string.Gesamtkilometer_eingeben));

        //Eingabefeld erstellen
        final EditText Input = new EditText(getContext());
        Input.setInputType(InputType.TYPE_CLASS_NUMBER);
        Input.setRawInputType(Configuration.KEYBOARD_12KEY);
        totaldistance_builder.setView(Input);

        //OK-Button hinzufügen
        totaldistance_builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(Input);
                int km;
                try {
                    km = Integer.parseInt(Input.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or too long input is ignored
                    return;
                }
                // Only what the module's two bytes can carry (0..65535) is taken, as when online.
                if (km > 65535 || km < 0)
                    return;
                setValueText(R.id.txt_TotalDistance_Value, Integer.toString(km));
            }
        });

        //Abbrechen-Button hinzufügen
        totaldistance_builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(Input);
            }
        });

        totaldistance_builder.show();
    }

    public void show_Alert_ModuleName() {
        AlertDialog.Builder modulename_builder = new AlertDialog.Builder(getContext());
        modulename_builder.setTitle(getResources().getString(R.string.modulename_eingeben));

        //Eingabefeld erstellen, höchstens 9 Zeichen wie beim Modul
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(9);
        final EditText Input = new EditText(getContext());
        Input.setFilters(fArray);
        modulename_builder.setView(Input);

        //OK-Button hinzufügen
        modulename_builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Abbrechen wenn kein Eintrag getätigt wurde
                if (Input.getText().length() == 0)
                    return;

                setValueText(R.id.txt_ModuleName_Status, Input.getText().toString());
                hideKeyboard(Input);
            }
        });

        //Abbrechen-Button hinzufügen
        modulename_builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(Input);
            }
        });

        modulename_builder.show();
    }

    public void show_Alert_PIN() {
        AlertDialog.Builder PIN_builder = new AlertDialog.Builder(getContext());
        PIN_builder.setTitle(getResources().getString(R.string.pin_eingeben));

        //Eingabefeld erstellen, höchstens 6 Ziffern
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(6);
        final EditText Input = new EditText(getContext());
        Input.setFilters(fArray);
        Input.setInputType(InputType.TYPE_CLASS_PHONE);
        Input.setRawInputType(Configuration.KEYBOARD_12KEY);
        PIN_builder.setView(Input);

        //OK-Button hinzufügen
        PIN_builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(Input);
                int pin;
                try {
                    pin = Integer.parseInt(Input.getText().toString());
                } catch (NumberFormatException e) {
                    // empty input or phone symbols such as + or # are ignored
                    return;
                }
                setValueText(R.id.txt_PIN_Value, BasicMethods.getStringForPin(pin));
            }
        });

        //Abbrechen-Button hinzufügen
        PIN_builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideKeyboard(Input);
            }
        });

        PIN_builder.show();
    }

    // Shows the value in the subclass layout's view, if that layout has it
    private void setValueText(int viewId, String text) {
        TextView view = (TextView) findViewById(viewId);
        if (view != null)
            view.setText(text);
    }

    private void hideKeyboard(EditText input) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    private Context getContext() {
        // Dialogs use the activity itself as their context.
        return this;
    }
}
