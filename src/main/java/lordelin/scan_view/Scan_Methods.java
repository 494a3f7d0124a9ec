/*
 * Turns a scanned Bluetooth module into the Intent for the screen that handles its firmware, and
 * groups the small startup and menu actions of the scan screen. Connect_To_Module is the routing
 * step: it matches the firmware string against identifiers kept in BasicMethods, fills the same
 * three extras and, for modules that need a bond, shows the pairing hint through
 * Dialog_PairingModule instead of returning an Intent. check_first_start and
 * get_Dialog_Show_Status share the private preferences file "MyPrefsFile" and store one-time flags
 * and settings as text such as "ja", "nein" and "easy". The remaining methods each open one
 * activity, dialog or web page from the given context.
 */
package lordelin.scan_view;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import lordelin.black.BlackPed;
import lordelin.blackplus.BPP_Bosch_1_0;
import lordelin.blackplus.BPP_Giant_1_0;
import lordelin.blackplus.BPP_Haibike_1_0;
import lordelin.blueped.Blue_1_0;
import lordelin.dialogs.Dialog_About;
import lordelin.dialogs.Dialog_Contact;
import lordelin.dialogs.Dialog_LocationPermission;
import lordelin.dialogs.Dialog_Settings;
import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.gps.Rides_List;
import lordelin.green.Green_1_0;
import lordelin.manuals.ManualList;
import lordelin.pumaped.PumaPed_1;
import lordelin.pumaped.PumaPed_2;
import lordelin.red.Red_Bosch_1_0;
import lordelin.red.Red_Giant_1_0;
import lordelin.red.Red_Haibike_1_0;
import lordelin.red.Red_Shimano_1_0;
import lordelin.red.Red_SmartSystem_1_0;
import lordelin.red_2.Red_Bosch_2_0_Main;
import lordelin.red_2.Red_Haibike_2_0;
import lordelin.red_2.Red_Shimano_2_0;
import lordelin.red_3.Red_Bosch_3_0_Main;
import lordelin.red_3.Red_Giant_3_0_Main;
import lordelin.red_3.Red_Haibike_3_0_Main;
import lordelin.sql.Database_Table;

/**
 * Holds only static methods and no fields, so calls share nothing with each other except what
 * passes through SharedPreferences and the static BasicMethods.GPSTracking_Flag.
 */
public class Scan_Methods {

    //=======================================================================
    // DIALOG PAIRING MODULE
    //=======================================================================
    public static void Dialog_PairingModule(Context context){
        // Builds a plain message dialog from the not-paired string resource. Connect_To_Module
        // calls it right before returning null for an unbonded module, so the user sees why
        // nothing opens while the caller gets no Intent. Showing an AlertDialog needs a context
        // that can host a window, normally an Activity.
        AlertDialog.Builder onpairdevice = new AlertDialog.Builder(context);
        onpairdevice.setMessage(context.getResources().getString(R.string.altertnotpaired));
        // A null listener means the Ok button only dismisses the dialog and runs no further code.
        onpairdevice.setPositiveButton("Ok", null);
        onpairdevice.show();
    }

    //=======================================================================
    // Methode die verwendet wird um das richtige Modul zu starten
    // je nach Firmware des Moduls
    //=======================================================================
    public static Intent Connect_To_Module(String firmware, Context context, BluetoothDevice bluetoothDevice) {

        // The method returns null in three cases: no device here, an unbonded module in a branch
        // that requires a bond (after the pairing dialog), and a firmware string that matches no
        // branch, which returns null silently at the end. Callers must check for null before
        // starting the result.
        if(bluetoothDevice == null)
            return null;


        // The device name is tested before the firmware, so a device advertising exactly this name
        // opens PumaPed_1 whatever firmware string came in. With the literal on the left, a device
        // whose getName() returns null makes this test false instead of throwing.
        if("PumaPed V1".equals(bluetoothDevice.getName())) {
            Intent gattServicesIntent = new Intent(context, PumaPed_1.class);
            // Every branch puts the same three extras, DEVICE_NAME, DEVICE_ADDRESS and
            // DEVICE_FIRMWARE, so each target activity receives the device under identical keys.
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        // From here on firmware is dereferenced, so it must not be null. Each constant is compared
        // through its toString() text with String.equals, which is exact and case-sensitive, so
        // the caller must pass the identifier in that same textual form. Either of these two
        // identifiers opens the same activity.
        if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_BLACKPED_OHNE_PIN_UUID.toString()) ||
                firmware.equals(BasicMethods.PARCEL_AVDVERTISING_BLACKPED_MIT_PIN_UUID.toString())){

            // The chain is an if/else-if ladder in which the first matching branch builds its
            // Intent and returns at once.
            Intent gattServicesIntent = new Intent(context, BlackPed.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // BLUEPED
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_BLUEPED_1_0_UUID.toString())){

            // This branch and the following ones up to the three 1.0 module branches build the
            // Intent without looking at the bond state, so an unpaired module still opens its
            // screen.
            Intent gattServicesIntent = new Intent(context, Blue_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // RED PED SHIMANO 1.0
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SHIMANO_1_0_UUID.toString())){

            //Check if bluetooth Device is paired or not
            if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE){

                // Any bond state other than BOND_NONE passes, which includes BOND_BONDING as well
                // as BOND_BONDED, so a module whose pairing is still in progress already gets an
                // Intent.
                Intent gattServicesIntent = new Intent(context, Red_Shimano_1_0.class);
                gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
                gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
                // firmware has already been dereferenced above, so String.valueOf receives a
                // non-null String and the extra holds the same text the other branches pass
                // directly.
                gattServicesIntent.putExtra("DEVICE_FIRMWARE", String.valueOf(firmware));
                return gattServicesIntent;
            }
            else {
                // For an unbonded module no Intent is built; the dialog asks the user to pair
                // first, and the null return keeps the caller from opening the screen.
                Dialog_PairingModule(context);
                return null;
            }
        }

        //********************************************************************************************
        // RED PED SHIMANO 2.0
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SHIMANO_2_0_UUID.toString())){

            //Check if bluetooth Device is paired or not
            if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE){

                // Same bond rule as the branch above. The bond-checked group is this one, the 1.0
                // branch above it, and the later 2.0, 3.0 and smart-system branches.
                Intent gattServicesIntent = new Intent(context, Red_Shimano_2_0.class);
                gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
                gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
                gattServicesIntent.putExtra("DEVICE_FIRMWARE", String.valueOf(firmware));
                return gattServicesIntent;
            }
            else {
                Dialog_PairingModule(context);
                return null;
            }
        }

        //********************************************************************************************
        // BLACKPED PLUS (BPP) BOSCH
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_BPP_BOSCH_1_0_UUID.toString())){

            // No bond check here, like the other plus, blue, green and 1.0 branches, so the Intent
            // is returned for any bond state.
            Intent gattServicesIntent = new Intent(context, BPP_Bosch_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // BLACKPED PLUS (BPP) HAIBIKE
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_BPP_HAIBIKE_1_0_UUID.toString())){

            Intent gattServicesIntent = new Intent(context, BPP_Haibike_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // BLACKPED PLUS (BPP) GIANT
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_BPP_GIANT_1_0_UUID.toString())){

            Intent gattServicesIntent = new Intent(context, BPP_Giant_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // GREEN PED 1.0 BETA
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_GREENPED_BETA_UUID.toString())){

            // This identifier and the one in the next branch lead to the same Green_1_0 activity;
            // the DEVICE_FIRMWARE extra is the only difference between the two resulting Intents.
            Intent gattServicesIntent = new Intent(context, Green_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // GREEN PED
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_GREENPED_FW_1_0_UUID.toString())){

            Intent gattServicesIntent = new Intent(context, Green_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // PUMAPED
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_PUMAPED_2_UUID.toString())){

            Intent gattServicesIntent = new Intent(context, PumaPed_2.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // RED PED 1.0 BOSCH
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_FW_1_0_UUID.toString())){

            // The three 1.0 branches in this group return their Intent without a bond check,
            // unlike the 2.0 and 3.0 branches further down.
            Intent gattServicesIntent = new Intent(context, Red_Bosch_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // RED PED 1.0 GIANT
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_FW_1_0_UUID.toString())){

            Intent gattServicesIntent = new Intent(context, Red_Giant_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // RED PED 1.0 HAIBIKE
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_1_0_UUID.toString())){

            Intent gattServicesIntent = new Intent(context, Red_Haibike_1_0.class);
            gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
            gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
            gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
            return gattServicesIntent;
        }

        //********************************************************************************************
        // RED PED 2.0 HAIBIKE
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_2_0_UUID.toString())){

            // From here on every branch, including the smart-system one, requires a bond and
            // otherwise shows the pairing dialog and returns null.
            if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE){

                Intent gattServicesIntent = new Intent(context, Red_Haibike_2_0.class);
                gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
                gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
                gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
                return gattServicesIntent;
            }
            else {
                Dialog_PairingModule(context);
                return null;
            }
        }

        //********************************************************************************************
        // RED PED 2.0 BOSCH
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_2_0_UUID.toString())){

            if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE){

                Intent gattServicesIntent = new Intent(context, Red_Bosch_2_0_Main.class);
                gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
                gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
                gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
                return gattServicesIntent;
            }
            else {
                Dialog_PairingModule(context);
                return null;
            }
        }

        //********************************************************************************************
        // RED PED 3.0 GIANT
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_GIANT_3_0_UUID.toString())) {

            if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE){

                Intent gattServicesIntent = new Intent(context, Red_Giant_3_0_Main.class);
                gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
                gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
                gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
                return gattServicesIntent;
            }
            else {
                Dialog_PairingModule(context);
                return null;
            }
        }

        //********************************************************************************************
        // RED PED 3.0 BOSCH
        //********************************************************************************************
        else if (firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_0_UUID.toString()) ||
                firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_1_UUID.toString()) ||
                firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_BOSCH_3_2_UUID.toString())){

            // Three firmware identifiers share this one activity; DEVICE_FIRMWARE carries which of
            // the three actually matched.
            if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE){

                Intent gattServicesIntent = new Intent(context, Red_Bosch_3_0_Main.class);
                gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
                gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
                gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
                return gattServicesIntent;
            }
            else {
                Dialog_PairingModule(context);
                return null;
            }
        }

        //********************************************************************************************
        // RED PED 3.0 HAIBIKE
        //********************************************************************************************
        else if(firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_HAIBIKE_3_0_UUID.toString())) {

            if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE){

                Intent gattServicesIntent = new Intent(context, Red_Haibike_3_0_Main.class);
                gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
                gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
                gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
                return gattServicesIntent;
            }

            else {
                Dialog_PairingModule(context);
                return null;
            }
        }

        //********************************************************************************************
        // RED PED 1.0 Smart System
        //********************************************************************************************
        else if (firmware.equals(BasicMethods.PARCEL_ADVERTISING_REDPED_SMARTSYSTEM_1_0_UUID.toString())){

            // Bond rule as in the 2.0 and 3.0 branches: BOND_BONDING or BOND_BONDED gives the
            // Intent, BOND_NONE gives the dialog and null.
            if(bluetoothDevice.getBondState() != BluetoothDevice.BOND_NONE) {

                Intent gattServicesIntent = new Intent(context, Red_SmartSystem_1_0.class);
                gattServicesIntent.putExtra("DEVICE_NAME", bluetoothDevice.getName());
                gattServicesIntent.putExtra("DEVICE_ADDRESS", bluetoothDevice.getAddress());
                gattServicesIntent.putExtra("DEVICE_FIRMWARE", firmware);
                return gattServicesIntent;
            }
            else {
                Dialog_PairingModule(context);
                return null;
            }
        }
        // Reached only when no branch matched the firmware; unlike the unbonded case, no dialog is
        // shown, and the caller just gets null.
        return null;
    }

    //=======================================================================
    // Check First Start
    //=======================================================================
    public static void check_first_start(Context context){


        //=======================================================================
        // Start: ANSICHT
        // Wenn die Var. nicht gefunden wird, Easy setzen
        //=======================================================================
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", 0);
        // Mode 0 is Context.MODE_PRIVATE. A missing key is read as the text "null", so a stored
        // literal "null" counts as missing too and is replaced with "easy", while any other stored
        // value, such as an earlier choice, is kept.
        String wert = prefs.getString("Ansicht", "null");
        if (wert.equals("null")) {
            SharedPreferences.Editor localEditor = prefs.edit();
            // Within one editor the removals are applied before the puts, so the key ends holding
            // the new value; apply() updates memory at once and writes to disk in the background.
            localEditor.remove("Ansicht");
            localEditor.putString("Ansicht", "easy");
            localEditor.apply();
        }

        //=======================================================================
        // GPS Aufzeichnung
        // HIER wird es immer auf Nein gesetzt.
        //=======================================================================
        Context context_loca = context;
        // Tracking is reset to "nein" on every call regardless of what was stored, and commit()
        // writes synchronously, so the value is already in place when the preference is read again
        // further down.
        SharedPreferences.Editor editor = context_loca.getSharedPreferences(
                "MyPrefsFile", 0).edit();
        editor.remove("GPSTracking");
        editor.putString("GPSTracking", "nein");
        editor.commit();

        //=======================================================================
        // Einmaliger Hinweis, dass das GPS Tracking ausgeschaltet ist
        //=======================================================================
        SharedPreferences prefslocationservices = context.getSharedPreferences("MyPrefsFile", 0);
        // The notice is shown once: anything except "ja", a missing key included, counts as not
        // yet shown, and afterwards the flag stays "ja" until the preferences are cleared.
        String gpsalert = prefslocationservices.getString("ShowGPSTrackingOffAlert", "null");
        if (!gpsalert.equals("ja")) {

            // The flag is stored before the dialog is displayed, so the notice is not repeated
            // even if the dialog is dismissed or the screen closes before the user reads it.
            SharedPreferences.Editor editorgps = prefslocationservices.edit();
            editorgps.remove("ShowGPSTrackingOffAlert");
            editorgps.putString("ShowGPSTrackingOffAlert", "ja");
            editorgps.apply();

            // Uses the no-tracking string resource; the Ok button has no listener and only
            // dismisses the dialog.
            android.app.AlertDialog.Builder onpairdevice = new android.app.AlertDialog.Builder(context);
            onpairdevice.setMessage(context.getResources().getString(R.string.no_tracking));
            onpairdevice.setPositiveButton("Ok", null);
            onpairdevice.show();
        }

        //=======================================================================
        // Die Variable wird in die globale eingelesen
        // true oder false -> GPS_Recording wird gestartet oder nicht
        //=======================================================================
        Context context2_ob_gps_gestartet_werden_soll = context;
        // Reads back the GPSTracking value written above. A value of "ja" sets the shared flag to
        // true; any other value, a missing one included, sets it to false and stores "nein" again.
        prefs = context2_ob_gps_gestartet_werden_soll.getSharedPreferences("MyPrefsFile", 0);
        String gps_tracking = prefs.getString("GPSTracking", "null");
        if(gps_tracking.equals("ja")){
            // BasicMethods.GPSTracking_Flag is a static, so the value set here stays for the
            // process until other code assigns it.
            BasicMethods.GPSTracking_Flag = true;
        }
        else{
            BasicMethods.GPSTracking_Flag = false;

            SharedPreferences.Editor e = context2_ob_gps_gestartet_werden_soll.getSharedPreferences("MyPrefsFile", 0).edit();
            e.remove("GPSTracking");
            e.putString("GPSTracking", "nein");
            e.apply();
        }
    }

    //=======================================================================
    // Zeigt den Location Permission Dialog einmalig an.
    // Liefert true, wenn er bereits angezeigt wurde.
    //=======================================================================
    public static boolean get_Dialog_Show_Status(String PREF_UUID, Context context){

        // Uses its own key in the same preferences file. Example: on a fresh install the read
        // gives "null", so the location dialog is shown, the key becomes "ja" and false is
        // returned; the next call reads "ja" and returns true without showing anything.
        SharedPreferences prefs = context.getSharedPreferences("MyPrefsFile", 0);
        String status = prefs.getString("location_permission_dialog_scan", "null");
        if(status.equals("ja"))
            return true;
        else {

            //=======================================================================
            // Dialog zur Location Berechtigung
            //=======================================================================
            Dialog_LocationPermission neuBLP = new Dialog_LocationPermission(context);
            // show() does not block, so the key is written and false returned while the dialog is
            // still open; false means the dialog was just shown, not that the user has answered
            // it.
            neuBLP.show();

            SharedPreferences.Editor e = prefs.edit();
            e.remove("location_permission_dialog_scan");
            e.putString("location_permission_dialog_scan", "ja");
            e.apply();
        }
        // Only the first-show path reaches this return; the already-shown path returns true above.
        return false;
    }



    //====================================
    // INTENTS
    //====================================
    /**
     * PDF Manuals
     * @param context
     */
    public static void onPDFManuals(Context context) {
        // These Intents carry no FLAG_ACTIVITY_NEW_TASK, so the context passed in is expected to
        // be an Activity.
        context.startActivity(new Intent(context, ManualList.class));
    }

    //----------------------
    // Database
    //----------------------
    public static void onDatabase(Context context){
        // Starts the database table screen with a plain explicit Intent and no extras, from the
        // same kind of Activity context.
        context.startActivity(new Intent(context, Database_Table.class));
    }

    //----------------------
    // Rides
    //----------------------
    public static void onRides(Context context){
        // Starts the rides list screen with a plain explicit Intent and no extras.
        context.startActivity(new Intent(context, Rides_List.class));
    }

    //----------------------
    // Contact
    //----------------------
    public static void onContact(Context context) {
        // A new dialog object is created on each call and not kept, so nothing here tracks whether
        // one is already open.
        Dialog_Contact neu = new Dialog_Contact(context);
        neu.show();
    }

    //----------------------
    // Privacy Notice
    //----------------------
    public static void onPrivacyNotice(Context context) {
        // Opens the privacy page in whatever app handles ACTION_VIEW for a web address; if no such
        // app is installed, startActivity throws ActivityNotFoundException, which this method does
        // not catch.
        Uri webpage = Uri.parse("https://app-privacy.example/start");
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
        context.startActivity(webIntent);
    }

    //----------------------
    // About
    //----------------------
    public static void onAbout(Context context) {
        // Like the contact dialog, a fresh instance is built and shown on each call.
        Dialog_About neu = new Dialog_About(context);
        neu.show();
    }

    //----------------------
    // Settings
    //----------------------
    public static void onSettings(Context context){
        // Shows a fresh settings dialog on each call; any effect on the preferences depends on
        // that dialog's own code.
        Dialog_Settings neu = new Dialog_Settings(context);
        neu.show();
    }
}
