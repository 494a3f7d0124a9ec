package lordelin.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite store of the saved modules: one table, one row per Database_Object (id plus the forty
 * text columns EINS..VIERZIG). Callers never close it, so every method opens and closes the
 * database itself.
 */
public class Database extends SQLiteOpenHelper {

    // Datenbank
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "modulesManager";

    // Tabelle der gespeicherten Module
    private static final String TABLE_MODULES = "modules";
    private static final String KEY_ID = "id";

    // die 40 Stellen der Datenbank, in der Reihenfolge von Database_Object
    private static final String[] KEYS = {
            "EINS", "ZWEI", "DREI", "VIER", "FUENF", "SECHS", "SIEBEN", "ACHT", "NEUN", "ZEHN",
            "ELF", "ZWOELF", "DREIZEHN", "VIERZEHN", "FUENFZEHN", "SECHZEHN", "SIEBZEHN", "ACHTZEHN",
            "NEUNZEHN", "ZWANZIG", "EINUNDZWANZIG", "ZWEIUNDZWANZIG", "DREIUNDZWANZIG",
            "VIERUNDZWANZIG", "FUENFUNDZWANZIG", "SECHSUNDZWANZIG", "SIEBENUNDZWANZIG",
            "ACHTUNDZWANZIG", "NEUNUNDZWANZIG", "DREISSIG", "EINUNDDREISSIG", "ZWEIUNDDREISSIG",
            "DREIUNDDREISSIG", "VIERUNDDREISSIG", "FUENFUNDDREISSIG", "SECHSUNDDREISSIG",
            "SIEBENUNDDREISSIG", "ACHTUNDDREISSIG", "NEUNUNDDREISSIG", "VIERZIG"
    };

    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses an id, so ordering by id keeps the insertion order even after
        // rows were deleted and others re-added.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_MODULES + "("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String key : KEYS)
            sql.append(", ").append(key).append(" TEXT");
        sql.append(")");
        db.execSQL(sql.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MODULES);
        onCreate(db);
    }

    /**
     * Writes the module as a new row. Its id is not used: the row gets a fresh id, so a module
     * read back and added again lands behind the rows already stored.
     */
    public void addModule(Database_Object module) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        String[] fields = getFields(module);
        for (int i = 0; i < KEYS.length; i++)
            values.put(KEYS[i], fields[i]);

        db.insert(TABLE_MODULES, null, values);
        db.close();
    }

    /**
     * Deletes the one row with the module's id. Several rows may share an address (EINS), e.g. the
     * demo entries, so the id alone picks the row.
     */
    public void deleteModule(Database_Object module) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MODULES, KEY_ID + " = ?", new String[] { String.valueOf(module.id) });
        db.close();
    }

    /**
     * All saved modules in id (insertion) order, with their ids. The list index is the row
     * position Database_Table shows and passes on as DATABASE_NUMBER.
     */
    public List<Database_Object> getAllModules() {
        List<Database_Object> moduleList = new ArrayList<Database_Object>();

        SQLiteDatabase db = this.getReadableDatabase();
        String[] columns = new String[KEYS.length + 1];
        columns[0] = KEY_ID;
        System.arraycopy(KEYS, 0, columns, 1, KEYS.length);
        Cursor cursor = db.query(TABLE_MODULES, columns, null, null, null, null, KEY_ID + " ASC");

        while (cursor.moveToNext()) {
            String[] fields = new String[KEYS.length];
            for (int i = 0; i < KEYS.length; i++)
                fields[i] = cursor.getString(i + 1);
            Database_Object module = setFields(fields);
            module.id = cursor.getInt(0);
            moduleList.add(module);
        }
        cursor.close();
        db.close();

        return moduleList;
    }

    // Die 40 Stellen in der Reihenfolge von KEYS
    private static String[] getFields(Database_Object o) {
        return new String[] {
                o.EINS, o.ZWEI, o.DREI, o.VIER, o.FUENF, o.SECHS, o.SIEBEN, o.ACHT, o.NEUN, o.ZEHN,
                o.ELF, o.ZWOELF, o.DREIZEHN, o.VIERZEHN, o.FUENFZEHN, o.SECHZEHN, o.SIEBZEHN,
                o.ACHTZEHN, o.NEUNZEHN, o.ZWANZIG, o.EINUNDZWANZIG, o.ZWEIUNDZWANZIG,
                o.DREIUNDZWANZIG, o.VIERUNDZWANZIG, o.FUENFUNDZWANZIG, o.SECHSUNDZWANZIG,
                o.SIEBENUNDZWANZIG, o.ACHTUNDZWANZIG, o.NEUNUNDZWANZIG, o.DREISSIG,
                o.EINUNDDREISSIG, o.ZWEIUNDDREISSIG, o.DREIUNDDREISSIG, o.VIERUNDDREISSIG,
                o.FUENFUNDDREISSIG, o.SECHSUNDDREISSIG, o.SIEBENUNDDREISSIG, o.ACHTUNDDREISSIG,
                o.NEUNUNDDREISSIG, o.VIERZIG
        };
    }

    private static Database_Object setFields(String[] f) {
        Database_Object o = new Database_Object();
        o.EINS = f[0];
        o.ZWEI = f[1];
        o.DREI = f[2];
        o.VIER = f[3];
        o.FUENF = f[4];
        o.SECHS = f[5];
        o.SIEBEN = f[6];
        o.ACHT = f[7];
        o.NEUN = f[8];
        o.ZEHN = f[9];
        o.ELF = f[10];
        o.ZWOELF = f[11];
        o.DREIZEHN = f[12];
        o.VIERZEHN = f[13];
        o.FUENFZEHN = f[14];
        o.SECHZEHN = f[15];
        o.SIEBZEHN = f[16];
        o.ACHTZEHN = f[17];
        o.NEUNZEHN = f[18];
        o.ZWANZIG = f[19];
        o.EINUNDZWANZIG = f[20];
        o.ZWEIUNDZWANZIG = f[21];
        o.DREIUNDZWANZIG = f[22];
        o.VIERUNDZWANZIG = f[23];
        o.FUENFUNDZWANZIG = f[24];
        o.SECHSUNDZWANZIG = f[25];
        o.SIEBENUNDZWANZIG = f[26];
        o.ACHTUNDZWANZIG = f[27];
        o.NEUNUNDZWANZIG = f[28];
        o.DREISSIG = f[29];
        o.EINUNDDREISSIG = f[30];
        o.ZWEIUNDDREISSIG = f[31];
        o.DREIUNDDREISSIG = f[32];
        o.VIERUNDDREISSIG = f[33];
        o.FUENFUNDDREISSIG = f[34];
        o.SECHSUNDDREISSIG = f[35];
        o.SIEBENUNDDREISSIG = f[36];
        o.ACHTUNDDREISSIG = f[37];
        o.NEUNUNDDREISSIG = f[38];
        o.VIERZIG = f[39];
        return o;
    }
}
