package lordelin.sql;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** How the tests save a module row and open it in a saved-module screen. */
public final class SavedRows {
    private SavedRows() {
    }

    /** A saved row with every field "0". */
    public static Database_Object zeroRow() throws IllegalAccessException {
        Database_Object saved = new Database_Object();
        for (Field f : Database_Object.class.getFields())
            if (f.getType() == String.class) f.set(saved, "0");
        return saved;
    }

    /** Saves the row and opens it in the given saved-module screen, as its list position. */
    public static <T extends Activity> T openSaved(Class<T> screen, Database_Object saved) {
        Database db = new Database(RuntimeEnvironment.getApplication());
        db.addModule(saved);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("DATABASE_NUMBER", Integer.toString(db.getAllModules().size() - 1));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
