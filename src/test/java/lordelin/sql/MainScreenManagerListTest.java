package lordelin.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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

import lordelin.ebt.R;
import lordelin.sql.list.Red_Shimano_2_0_List;

/** The offline base of the single-screen saved-module views: dialogs change only the screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenManagerListTest {

    // Opens "Demo RedPed 2" (row 1, Shimano 2.0) from the saved-modules list as a user would.
    private static Red_Shimano_2_0_List openShimanoDemo() {
        Database_Table table = Robolectric.buildActivity(Database_Table.class).setup().get();
        table.getListView().performItemClick(null, 1, 1);
        Intent started = shadowOf(table).getNextStartedActivity();
        return Robolectric.buildActivity(Red_Shimano_2_0_List.class, started).setup().get();
    }

    private static void enterInLatestDialog(String text) {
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

        assertEquals("001234", pin.getText().toString());
        assertEquals("000000", new Database(RuntimeEnvironment.getApplication()).getAllModules().get(1).SIEBZEHN);
    }

    @Test
    public void invalidPinIsIgnored() {
        Red_Shimano_2_0_List screen = openShimanoDemo();

        screen.findViewById(R.id.btn_SetPin).performClick();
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

        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertTrue(screen.isFinishing());
    }
}
