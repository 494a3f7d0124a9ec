/*
 * Plain holder for one parsed module file: header strings, source path and its two paket lists.
 */
package lordelin.neu;

import java.util.ArrayList;

public class Database_Module {
    public String path;
    public String name;
    public String Time;
    public String Firmware;
    public String UUID;
    public ArrayList<int[]> data_pakets;
    public ArrayList<int[]> settings_pakets;

}
