/*
 * Plain data holder for one database record: forty public String fields plus an int id, all null
 * or 0 until a caller assigns them. Database_Cell reads EINS as a Bluetooth address, ZWEI as the
 * shown name and DREI as a numeric module code.
 */
package lordelin.sql;

public class Database_Object {
    // die 40 Stellen der Datenbank
    public String EINS;
    public String ZWEI;
    public String DREI;
    public String VIER;
    public String FUENF;
    public String SECHS;
    public String SIEBEN;
    public String ACHT;
    public String NEUN;
    public int id;
    public String ZEHN;
    public String ELF;
    public String ZWOELF;
    public String DREIZEHN;
    public String VIERZEHN;
    public String FUENFZEHN;
    public String SECHZEHN;
    public String SIEBZEHN;
    public String ACHTZEHN;
    public String NEUNZEHN;
    public String ZWANZIG;
    public String EINUNDZWANZIG;
    public String ZWEIUNDZWANZIG;
    public String DREIUNDZWANZIG;
    public String VIERUNDZWANZIG;
    public String FUENFUNDZWANZIG;
    public String SECHSUNDZWANZIG;
    public String SIEBENUNDZWANZIG;
    public String ACHTUNDZWANZIG;
    public String NEUNUNDZWANZIG;
    public String DREISSIG;
    public String EINUNDDREISSIG;
    public String ZWEIUNDDREISSIG;
    public String DREIUNDDREISSIG;
    public String VIERUNDDREISSIG;
    public String FUENFUNDDREISSIG;
    public String SECHSUNDDREISSIG;
    public String SIEBENUNDDREISSIG;
    public String ACHTUNDDREISSIG;
    public String NEUNUNDDREISSIG;
    public String VIERZIG;

    /**
     * Assigns nothing, so every field starts at its default value.
     */
    public Database_Object(){
    }


}
