/*
 * Opens old saved-module list screens from a row stored in the saved-modules database, then checks
 * what each screen shows or locks. Each test starts from zeroRow and sets only the fields its
 * check depends on. The row reaches the screen in one of two ways: Database.addModule plus an
 * Intent that carries the name, address and row number, or openSaved. The Haibike settings are
 * shown in a separate settings view reached through a static instance. That test drains the main
 * looper first and resets the static activation counters beforehand.
 */
package lordelin.old;

import static lordelin.sql.SavedRows.openSaved;
import static lordelin.sql.SavedRows.zeroRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.Constants;
import lordelin.ebt.R;
import lordelin.red_3.Red_3_Methods;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.list.BPP_Bosch_1_0_pro_list;
import lordelin.sql.list.BPP_Giant_1_0_pro_list;
import lordelin.sql.list.BPP_PWX_1_0_pro_list;
import lordelin.sql.list.Red_Bosch_1_0_pro_list;
import lordelin.sql.list.Red_Haibike_3_0_Main_List;
import lordelin.sql.list.Red_Haibike_3_0_Settings_List;
import lordelin.sql.list.Red_PWXSE_1_0_pro_list;

/** Old saved-module screens (lordelin.sql.list.*_pro_list) over the saved-modules database. */
@RunWith(RobolectricTestRunner.class)
public class OldSavedModuleScreenTest {

    @Test
    public void redBoschProListShowsTheSavedEntry() throws Exception {
        // Only the address, name, DREI and VIER are changed from the zero row; the asserts below
        // show VIER as the maximum speed and ZWEI as the module name.
        Database_Object saved = zeroRow();
        saved.EINS = "00:11:22:33:44:55";
        saved.ZWEI = "My RedPed";
        saved.DREI = "70";
        saved.VIER = "41";
        new Database(RuntimeEnvironment.getApplication()).addModule(saved);

        // The extras carry the saved name and address, and the row number as a string rather than
        // an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Red_Bosch_1_0_pro_list.class)
                .putExtra("DEVICE_NAME", saved.ZWEI).putExtra("DEVICE_ADDRESS", saved.EINS)
                .putExtra("DATABASE_NUMBER", "0");
        // setup() runs create, start and resume, so the views are already filled from the row when
        // the asserts read them.
        Red_Bosch_1_0_pro_list screen = Robolectric.buildActivity(Red_Bosch_1_0_pro_list.class, intent).setup().get();

        assertEquals("41", ((TextView) screen.findViewById(R.id.txtMaxSpeed)).getText().toString());
        assertEquals("My RedPed", ((TextView) screen.findViewById(R.id.txtModuleName)).getText().toString());
    }

    @Test
    public void blackPedPlusListsLockAlwaysWhenTheSavedTurboMultiplierIsSet() throws Exception {
        // The same saved flag is checked on all three BlackPed Plus screens; the simple class name
        // is the assert message, so a failure names the screen.
        for (Class<? extends Activity> list : List.of(BPP_Bosch_1_0_pro_list.class, BPP_Giant_1_0_pro_list.class, BPP_PWX_1_0_pro_list.class)) {
            Database_Object saved = zeroRow();
            // VIERZIG "1" is the only field changed, and with it set both the always and the
            // temporary button must be disabled.
            saved.VIERZIG = "1";
            Activity screen = openSaved(list, saved);

            assertEquals(list.getSimpleName(), false, screen.findViewById(R.id.btnAlways).isEnabled());
            assertEquals(list.getSimpleName(), false, screen.findViewById(R.id.btnTemporary).isEnabled());
        }
    }

    @Test
    public void pwxseProListWordsTheSpeedLabelForTheSavedDivideMode() throws Exception {
        Database_Object saved = zeroRow();
        // The expected label comes from Constants for 25, the value put in EINUNDDREISSIG, so the
        // test follows that method's wording rather than a fixed string.
        saved.SECHZEHN = "0";
        saved.EINUNDDREISSIG = "25";
        Activity screen = openSaved(Red_PWXSE_1_0_pro_list.class, saved);

        assertEquals(Constants.getStringForSpeedToDivideSlider(screen, 25),
                ((TextView) screen.findViewById(R.id.txtSpeedToDivideLabel)).getText().toString());
    }

    @Test
    public void haibike3ListWalkAndUnlockButtonsAnswer() throws Exception {
        Database_Object saved = zeroRow();
        saved.DREI = Integer.toString(BasicMethods.MODUL_REDPED_HAIBIKE_3_0);
        saved.DREIUNDZWANZIG = "4";
        // These counters are static and would carry over from earlier tests, so they are zeroed
        // first; walk is not in the row, so one plus click takes it from 0 to 1.
        BasicMethods.dTuningActivationWalk = 0;
        BasicMethods.dTuningActivationModeHigh = 0;
        Activity screen = openSaved(Red_Haibike_3_0_Main_List.class, saved);
        // Draining the main looper lets the settings fragment attach, so mInstance and its view
        // exist before they are used.
        shadowOf(Looper.getMainLooper()).idle();
        View settings = Red_Haibike_3_0_Settings_List.mInstance.getView();

        settings.findViewById(R.id.btn_TuningActivation_Walk_Plus).performClick();
        // ModeHigh is loaded from the row as 4, so one plus click gives 5, as the second assert
        // expects.
        settings.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus).performClick();
        assertEquals(BasicMethods.getStringForTuningActivationWalkLabel(screen, 1),
                ((TextView) settings.findViewById(R.id.txt_TuningActivation_Walk_Label)).getText().toString());
        // The saved row holds ModeHigh 4.
        assertEquals(Red_3_Methods.get_String_Level_High(screen, 5),
                ((TextView) settings.findViewById(R.id.txt_TuningActivation_ModeHigh_Label)).getText().toString());

        // The unlock button counts its clicks in its own text, reading "unlock: 1" after the
        // first.
        settings.findViewById(R.id.btn_Unlock_MaxSpeed).performClick();
        assertEquals(screen.getText(R.string.unlock) + ": 1",
                ((TextView) settings.findViewById(R.id.btn_Unlock_MaxSpeed)).getText().toString());
        // The question button must open an alert dialog.
        settings.findViewById(R.id.btn_Unlock_MaxSpeed_Question).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
