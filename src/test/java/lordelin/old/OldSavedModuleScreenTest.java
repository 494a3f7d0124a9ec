package lordelin.old;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import lordelin.ebt.R;
import lordelin.sql.Database;
import lordelin.sql.Database_Object;
import lordelin.sql.list.BPP_Bosch_1_0_pro_list;
import lordelin.sql.list.BPP_Giant_1_0_pro_list;
import lordelin.sql.list.BPP_PWX_1_0_pro_list;
import lordelin.sql.list.Red_Bosch_1_0_pro_list;

/** Old saved-module screens (lordelin.sql.list.*_pro_list) over the saved-modules database. */
@RunWith(RobolectricTestRunner.class)
public class OldSavedModuleScreenTest {

    @Test
    public void redBoschProListShowsTheSavedEntry() throws Exception {
        Database_Object saved = new Database_Object();
        for (Field f : Database_Object.class.getFields())
            if (f.getType() == String.class) f.set(saved, "0");
        saved.EINS = "00:11:22:33:44:55";
        saved.ZWEI = "My RedPed";
        saved.DREI = "70";
        saved.VIER = "41";
        new Database(RuntimeEnvironment.getApplication()).addModule(saved);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Red_Bosch_1_0_pro_list.class)
                .putExtra("DEVICE_NAME", saved.ZWEI).putExtra("DEVICE_ADDRESS", saved.EINS)
                .putExtra("DATABASE_NUMBER", "0");
        Red_Bosch_1_0_pro_list screen = Robolectric.buildActivity(Red_Bosch_1_0_pro_list.class, intent).setup().get();

        assertEquals("41", ((TextView) screen.findViewById(R.id.txtMaxSpeed)).getText().toString());
        assertEquals("My RedPed", ((TextView) screen.findViewById(R.id.txtModuleName)).getText().toString());
    }

    @Test
    public void blackPedPlusListsLockAlwaysWhenTheSavedTurboMultiplierIsSet() throws Exception {
        for (Class<? extends Activity> list : List.of(BPP_Bosch_1_0_pro_list.class, BPP_Giant_1_0_pro_list.class, BPP_PWX_1_0_pro_list.class)) {
            Database_Object saved = new Database_Object();
            for (Field f : Database_Object.class.getFields())
                if (f.getType() == String.class) f.set(saved, "0");
            saved.VIERZIG = "1";
            Database db = new Database(RuntimeEnvironment.getApplication());
            db.addModule(saved);

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), list)
                    .putExtra("DATABASE_NUMBER", Integer.toString(db.getAllModules().size() - 1));
            Activity screen = Robolectric.buildActivity(list, intent).setup().get();

            assertEquals(list.getSimpleName(), false, screen.findViewById(R.id.btnAlways).isEnabled());
            assertEquals(list.getSimpleName(), false, screen.findViewById(R.id.btnTemporary).isEnabled());
        }
    }

    @Test
    public void pwxseProListWordsTheSpeedLabelForTheSavedDivideMode() throws Exception {
        Database_Object saved = new Database_Object();
        for (Field f : Database_Object.class.getFields())
            if (f.getType() == String.class) f.set(saved, "0");
        saved.SECHZEHN = "0";
        saved.EINUNDDREISSIG = "25";
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.addModule(saved);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), lordelin.sql.list.Red_PWXSE_1_0_pro_list.class)
                .putExtra("DATABASE_NUMBER", Integer.toString(db.getAllModules().size() - 1));
        Activity screen = Robolectric.buildActivity(lordelin.sql.list.Red_PWXSE_1_0_pro_list.class, intent).setup().get();

        assertEquals(lordelin.ebt.Constants.getStringForSpeedToDivideSlider(screen, 25),
                ((TextView) screen.findViewById(R.id.txtSpeedToDivideLabel)).getText().toString());
    }

    @Test
    public void haibike3ListWalkAndUnlockButtonsAnswer() throws Exception {
        Database_Object saved = new Database_Object();
        for (Field f : Database_Object.class.getFields())
            if (f.getType() == String.class) f.set(saved, "0");
        saved.DREI = Integer.toString(lordelin.ebt.BasicMethods.MODUL_REDPED_HAIBIKE_3_0);
        saved.DREIUNDZWANZIG = "4";
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.addModule(saved);
        lordelin.ebt.BasicMethods.dTuningActivationWalk = 0;
        lordelin.ebt.BasicMethods.dTuningActivationModeHigh = 0;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), lordelin.sql.list.Red_Haibike_3_0_Main_List.class)
                .putExtra("DATABASE_NUMBER", Integer.toString(db.getAllModules().size() - 1));
        Activity screen = Robolectric.buildActivity(lordelin.sql.list.Red_Haibike_3_0_Main_List.class, intent).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View settings = lordelin.sql.list.Red_Haibike_3_0_Settings_List.mInstance.getView();

        settings.findViewById(R.id.btn_TuningActivation_Walk_Plus).performClick();
        settings.findViewById(R.id.btn_TuningActivation_ModeHigh_Plus).performClick();
        assertEquals(lordelin.ebt.BasicMethods.getStringForTuningActivationWalkLabel(screen, 1),
                ((TextView) settings.findViewById(R.id.txt_TuningActivation_Walk_Label)).getText().toString());
        // The saved row holds ModeHigh 4.
        assertEquals(lordelin.red_3.Red_3_Methods.get_String_Level_High(screen, 5),
                ((TextView) settings.findViewById(R.id.txt_TuningActivation_ModeHigh_Label)).getText().toString());

        settings.findViewById(R.id.btn_Unlock_MaxSpeed).performClick();
        assertEquals(screen.getText(R.string.unlock) + ": 1",
                ((TextView) settings.findViewById(R.id.btn_Unlock_MaxSpeed)).getText().toString());
        settings.findViewById(R.id.btn_Unlock_MaxSpeed_Question).performClick();
        assertEquals(true, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
