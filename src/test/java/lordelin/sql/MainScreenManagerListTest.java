/*
 * Opens the Shimano 2.0, Haibike 2.0, Bosch 2.0 and Haibike 1.0 saved-module screens offline,
 * works their buttons and dialogs, and compares the shown texts with labels built by the helpers
 * in BasicMethods. Rows come from the demo entries that setting up Database_Table writes. Some are
 * deleted and added again with one column changed, which moves them to the end of the list, so the
 * DATABASE_NUMBER extra must then name that last position. The dialog tests also read the stored
 * row back to show that a dialog changed only the screen.
 */
package lordelin.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.list.Red_Bosch_2_0_List;
import lordelin.sql.list.Red_Haibike_1_0_List;
import lordelin.sql.list.Red_Haibike_2_0_List;
import lordelin.sql.list.Red_Shimano_2_0_List;

/** The offline base of the single-screen saved-module views: dialogs change only the screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenManagerListTest {

    // Opens "Demo RedPed 2" (row 1, Shimano 2.0) from the saved-modules list as a user would.
    private static Red_Shimano_2_0_List openShimanoDemo() {
        // Setting up the list writes the demo rows; tapping position 1 starts the Shimano 2.0
        // screen, and its intent is taken from the shadow and built with setup.
        Database_Table table = Robolectric.buildActivity(Database_Table.class).setup().get();
        table.getListView().performItemClick(null, 1, 1);
        Intent started = shadowOf(table).getNextStartedActivity();
        return Robolectric.buildActivity(Red_Shimano_2_0_List.class, started).setup().get();
    }

    // Adds the unused "Demo RedPed 2" Haibike 2.0 builder's row (row 3) with the given tuning mode and opens it.
    private static Red_Haibike_2_0_List openHaibike2Row(String tuningMode) {
        Database_Table table = Robolectric.buildActivity(Database_Table.class).setup().get();
        // After the three demo rows, this builder adds the row that is read back at index 3.
        table.createDemoRedPedPWXSE_2_0();
        Database db = new Database(RuntimeEnvironment.getApplication());
        Database_Object row = db.getAllModules().get(3);
        // SECHZEHN is changed by deleting and adding the row again; the re-added row gets a new id
        // and goes last, which is still index 3, so DATABASE_NUMBER "3" keeps pointing at it.
        db.deleteModule(row);
        row.SECHZEHN = tuningMode;
        db.addModule(row);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Red_Haibike_2_0_List.class)
                .putExtra("DEVICE_NAME", row.ZWEI).putExtra("DEVICE_ADDRESS", row.EINS).putExtra("DATABASE_NUMBER", "3");
        return Robolectric.buildActivity(Red_Haibike_2_0_List.class, start).setup().get();
    }

    private static void enterInLatestDialog(String text) {
        // Takes the newest dialog, types into its custom view and presses the positive button,
        // then idles the main looper so that work posted by the click has run before the asserts.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinDialogShowsTheNewPinAndLeavesTheSavedRowAlone() {
        Red_Shimano_2_0_List screen = openShimanoDemo();
        TextView pin = screen.findViewById(R.id.txt_PIN_Value);
        assertEquals("000000", pin.getText().toString());

        screen.findViewById(R.id.btn_SetPin).performClick();
        enterInLatestDialog("1234");

        // "1234" is shown left-padded with zeros to six digits, while SIEBZEHN of stored row 1
        // keeps "000000".
        assertEquals("001234", pin.getText().toString());
        assertEquals("000000", new Database(RuntimeEnvironment.getApplication()).getAllModules().get(1).SIEBZEHN);
    }

    @Test
    public void invalidPinIsIgnored() {
        Red_Shimano_2_0_List screen = openShimanoDemo();

        screen.findViewById(R.id.btn_SetPin).performClick();
        // The "#" makes the entry invalid, so the shown PIN keeps its saved value.
        enterInLatestDialog("12#");

        assertEquals("000000", ((TextView) screen.findViewById(R.id.txt_PIN_Value)).getText().toString());
    }

    @Test
    public void moduleNameDialogRenamesOnScreen() {
        Red_Shimano_2_0_List screen = openShimanoDemo();

        screen.findViewById(R.id.btn_SetModuleName).performClick();
        enterInLatestDialog("MyBike");

        assertEquals("MyBike", ((TextView) screen.findViewById(R.id.txt_ModuleName_Status)).getText().toString());
    }

    @Test
    public void upButtonLeavesTheScreen() {
        Red_Shimano_2_0_List screen = openShimanoDemo();

        // A home menu item is passed straight to onOptionsItemSelected, and the screen must start
        // finishing.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertTrue(screen.isFinishing());
    }

    @Test
    public void lightActivationButtonsStepTheShownSettingFromTheSavedCount() {
        Red_Shimano_2_0_List screen = openShimanoDemo();
        TextView tuning = screen.findViewById(R.id.txt_TuningActivation_Light_Label);
        TextView visibility = screen.findViewById(R.id.txt_VisibilityActivation_Light_Label);

        // Plus steps the saved tuning light count from 4 to 5, and minus steps the saved
        // visibility light count from 10 to 9.
        screen.findViewById(R.id.btn_TuningActivation_Light_Plus).performClick();
        screen.findViewById(R.id.btn_VisibilityActivation_Light_Minus).performClick();

        // The demo row saves 4 and 10; the running counters stay at 0 offline.
        assertEquals(BasicMethods.getStringForTuningActivationLightLabel(screen, 5), tuning.getText().toString());
        assertEquals(BasicMethods.getStringForTuningActivationLightLabel(screen, 9), visibility.getText().toString());
        assertEquals(BasicMethods.get_String_Counter_Red_Bosch_2_0(screen, 0),
                ((TextView) screen.findViewById(R.id.txt_TuningActivation_Light_Counter)).getText().toString());
    }

    @Test
    public void savedFreezeModeShowsTheFreezeWording() {
        Red_Haibike_2_0_List screen = openHaibike2Row("1");

        // With "1" in SECHZEHN, the speed label uses the freeze wording, here for speed 20.
        assertEquals(BasicMethods.getStringForSpeedToFreezeSlider(screen, 20),
                ((TextView) screen.findViewById(R.id.txt_SpeedToDivide_Label)).getText().toString());
    }

    @Test
    public void zoomPlusKeepsTheEnlargedSizeForTheNextOpening() {
        Red_Haibike_2_0_List screen = openHaibike2Row("0");
        TextView value = screen.findViewById(R.id.txt_MaxUserPWR_Value);

        screen.findViewById(R.id.btn_TextSizePlus).performClick();

        // After one zoom-in, the stored label size equals the value's new size, so the next
        // opening can start from it.
        assertEquals(value.getTextSize(), BasicMethods.loadLabelTextSize(screen), 0f);
    }

    @Test
    public void savedAlwaysOnOpensWithTemporaryOff() {
        Robolectric.buildActivity(Database_Table.class).setup();
        Database db = new Database(RuntimeEnvironment.getApplication());
        Database_Object row = db.getAllModules().get(1);
        db.deleteModule(row);
        // The row is saved again with NEUN set to "1"; re-adding puts it last, so DATABASE_NUMBER
        // is the row count minus one, and both Always On and Temporary Off then show black text.
        row.NEUN = "1";
        db.addModule(row);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Red_Shimano_2_0_List.class)
                .putExtra("DEVICE_NAME", row.ZWEI).putExtra("DEVICE_ADDRESS", row.EINS)
                .putExtra("DATABASE_NUMBER", Integer.toString(db.getAllModules().size() - 1));
        Red_Shimano_2_0_List screen = Robolectric.buildActivity(Red_Shimano_2_0_List.class, start).setup().get();

        assertEquals(Color.BLACK, ((TextView) screen.findViewById(R.id.btn_Always_On)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) screen.findViewById(R.id.btn_Temporary_Off)).getCurrentTextColor());
    }

    @Test
    public void activationButtonsStepTheShownSettingFromTheSavedCount() {
        // The demo rows save tuning ModeHigh 4 and visibility ModeOff 1.
        Red_Haibike_2_0_List haibike = openHaibike2Row("0");
        // Haibike: ModeHigh plus steps 4 to 5, and ModeOff minus steps 1 to 0.
        haibike.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus).performClick();
        haibike.findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus).performClick();
        assertEquals(BasicMethods.getStringForTuningActivationModeHighLabel(haibike, 5),
                ((TextView) haibike.findViewById(R.id.txt_TuningActivation_ModeHigh_Label)).getText().toString());
        assertEquals(BasicMethods.getStringForTuningActivationModeOffLabel(haibike, 0),
                ((TextView) haibike.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label)).getText().toString());

        // Adds the Bosch 2.0 demo row at the end of the store, reached as the row count minus one;
        // on Bosch the ModeHigh label is checked against the turbo wording.
        Robolectric.buildActivity(Database_Table.class).setup().get().create_Demo_RedPed_2_Bosch();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Red_Bosch_2_0_List.class)
                .putExtra("DATABASE_NUMBER", Integer.toString(new Database(RuntimeEnvironment.getApplication()).getAllModules().size() - 1));
        Activity bosch = Robolectric.buildActivity(Red_Bosch_2_0_List.class, start).setup().get();
        bosch.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus).performClick();
        bosch.findViewById(R.id.btn_VisibilityActivation_ModeOff_Minus).performClick();
        assertEquals(BasicMethods.getStringForTuningActivationModeTurboLabel(bosch, 5),
                ((TextView) bosch.findViewById(R.id.txt_TuningActivation_ModeHigh_Label)).getText().toString());
        assertEquals(BasicMethods.getStringForTuningActivationModeOffLabel(bosch, 0),
                ((TextView) bosch.findViewById(R.id.txt_VisibilityActivation_ModeOff_Label)).getText().toString());
        // The running counters stay at 0 offline.
        assertEquals(BasicMethods.get_String_Counter_Red_Bosch_2_0(bosch, 0),
                ((TextView) bosch.findViewById(R.id.txt_TuningActivation_ModeHigh_Counter)).getText().toString());
    }

    @Test
    public void haibike10ListWordsTheSpeedLabelForTheSavedFreezeMode() throws Exception {
        Database_Object saved = SavedRows.zeroRow();
        saved.DREI = Integer.toString(BasicMethods.MODUL_REDPED_HAIBIKE_1_0);
        saved.SECHZEHN = "1";
        saved.EINUNDDREISSIG = "25";
        // The static tuning mode is set to 0 before opening, so the freeze wording checked below
        // comes with the saved SECHZEHN "1" and speed "25" in EINUNDDREISSIG, not with a leftover
        // static value.
        BasicMethods.dTuningMode = 0;

        // SavedRows.openSaved appends the row and opens it at the last position.
        Activity screen = SavedRows.openSaved(Red_Haibike_1_0_List.class, saved);

        assertEquals(BasicMethods.getStringForSpeedToFreezeSlider(screen, 25),
                ((TextView) screen.findViewById(R.id.txt_SpeedToDivide_Label)).getText().toString());
    }
}
