/*
 * Stores module snapshots as small XML files in an app-specific documents folder and reads them
 * back as Database_Module objects. write_Pakets turns a header (name, time, firmware, uuid) and
 * each non-null 20-value data and settings paket into one file named after the uuid. get_modules
 * and get_module pass files through parseXML, which runs the XmlPullParser loop in processParsing.
 * Parsing state lives in instance fields (the current tag, header strings, value number and the
 * two paket lists), so one instance must not parse two files at the same time. create_Demo_Red_3
 * builds a fixed sample and saves it through the same writer.
 */
package lordelin.neu;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Database_Filemanager {
    /**
     * Shared output stream: write_Pakets and create_Demo_Red_3 each assign it and close it before
     * returning, so no file stays open between calls.
     */
    private FileOutputStream out;
    /**
     * Subfolder name under the documents directory; every file this class reads, writes or deletes
     * is inside it.
     */
    private static final String REDPED_PATH = "RedPed_App";
    /**
     * Used only to locate the app's external files directory.
     */
    private final Context      mContext;
    private String mName;
    private String mUUID;
    private String mFirmware;

    /**
     * Filled by processParsing. parseXML replaces both with new objects before each parse because
     * the finished Database_Module keeps references to them; clearing them instead would empty
     * modules already returned.
     */
    private ArrayList<int[]> data_pakets_list = new ArrayList<>();
    private ArrayList<int[]> settings_pakets_list = new ArrayList<>();

    public Database_Filemanager(Context CONTEXT, String NAME, String UUID, String FIRMWARE)
    {
        mContext  = CONTEXT;
        mName     = NAME;
        mUUID     = UUID;
        mFirmware = FIRMWARE;
    }
    public Database_Filemanager(Context CONTEXT)
    {
        mContext  = CONTEXT;
        mName     = null;
        mUUID     = null;
        mFirmware = null;
    }

    /**
     * Deletes each entry directly inside the storage folder. File.delete returns false without
     * throwing on a non-empty subfolder, but the writer only creates plain files there.
     */
    public void delete_all()
    {
        File dir = get_FileStorageDir(REDPED_PATH);
        File[] files = dir.listFiles();
        for(int i=0;i<files.length;i++)
        {
            files[i].delete();
        }
    }

    /**
     * Parses every entry in the storage folder into one module per file. File.listFiles gives no
     * guaranteed order, so callers that need a sorted list must sort it themselves.
     */
    public ArrayList<Database_Module> get_modules()
    {
        ArrayList<Database_Module> module_pakets = new ArrayList<Database_Module>();

        File dir = get_FileStorageDir(REDPED_PATH);
        File[] files = dir.listFiles();
        for(int i=0;i<files.length;i++)
        {
            module_pakets.add(parseXML(files[i]));
        }
        return  module_pakets;
    }

    /**
     * Parses a single file at the given path. If it cannot be opened or parsed, the module still
     * carries the path and holds only the pakets read before the failure.
     */
    public Database_Module get_module(String PATH)
    {

        return parseXML(new File(PATH));
    }

    /**
     * Resolves the app-specific documents folder plus MYNAME and creates it if missing; mkdirs
     * returns false when the folder already exists, which is harmless here.
     */
    private File get_FileStorageDir(String MYNAME) {
        File file = new File(mContext.getExternalFilesDir(
                Environment.DIRECTORY_DOCUMENTS), MYNAME);
        file.mkdirs();
        return file;
    }
    /**
     * Replaces the five XML special characters with entity references so the module name can sit
     * inside a double-quoted attribute; for example A&B becomes A&amp;B. A null input is returned
     * as null.
     */
    private static String escapeXml(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Turns one module into XML and overwrites the file named after UUID. Each non-null paket row
     * must have at least 20 elements because indices 0 to 19 are read unconditionally; null rows
     * are skipped. If the file cannot be opened, the error is printed and the call ends without
     * writing.
     */
    public void write_Pakets(final int[][] DATA_PAKETS, final int [][]SETTINGS_PAKETS,String FIRMWARE,String UUID)
    {
        // The module name comes from settings paket 1, elements 1 through 9 (copyOfRange's end
        // index 10 is exclusive), so SETTINGS_PAKETS needs at least two rows and row 1 must be
        // non-null.
        String NAME = Basic_Methods.getStringFromCharArray(Arrays.copyOfRange(SETTINGS_PAKETS[1], 1, 10));

        // Timestamp as day.month.year and 24-hour hour:minute, in the device's default time zone.
        String TIME = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());

        StringBuilder data = new StringBuilder();
        data.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // Root element: the four header values become attributes that processParsing reads back
        // into the module's name, Time, Firmware and UUID.
        data.append("<module name=\"").append(escapeXml(NAME)).append("\"").append(" time=\"").append(TIME).append("\"").append( " firmware=\"" ).append(FIRMWARE).append("\"").append(" uuid=\"").append(UUID).append("\">");
        // Data pakets are written before settings pakets. The parser sorts them by the type
        // attribute, so on reload only the order within each type is kept.
        for(int i=0;i<DATA_PAKETS.length;i++) {
            if (DATA_PAKETS[i] != null) {
                data.append("<paket type=\"data\">");
                // Each value element carries its index as the number attribute; for example
                // DATA_PAKETS[0][2] = 26 becomes a value element with number 2 and text 26, and
                // the parser puts 26 back into slot 2.
                data.append("<value number=\"").append(0).append("\">").append(DATA_PAKETS[i][0]).append("</value>");
                data.append("<value number=\"").append(1).append("\">").append(DATA_PAKETS[i][1]).append("</value>");
                data.append("<value number=\"").append(2).append("\">").append(DATA_PAKETS[i][2]).append("</value>");
                data.append("<value number=\"").append(3).append("\">").append(DATA_PAKETS[i][3]).append("</value>");
                data.append("<value number=\"").append(4).append("\">").append(DATA_PAKETS[i][4]).append("</value>");
                data.append("<value number=\"").append(5).append("\">").append(DATA_PAKETS[i][5]).append("</value>");
                data.append("<value number=\"").append(6).append("\">").append(DATA_PAKETS[i][6]).append("</value>");
                data.append("<value number=\"").append(7).append("\">").append(DATA_PAKETS[i][7]).append("</value>");
                data.append("<value number=\"").append(8).append("\">").append(DATA_PAKETS[i][8]).append("</value>");
                data.append("<value number=\"").append(9).append("\">").append(DATA_PAKETS[i][9]).append("</value>");
                data.append("<value number=\"").append(10).append("\">").append(DATA_PAKETS[i][10]).append("</value>");
                data.append("<value number=\"").append(11).append("\">").append(DATA_PAKETS[i][11]).append("</value>");
                data.append("<value number=\"").append(12).append("\">").append(DATA_PAKETS[i][12]).append("</value>");
                data.append("<value number=\"").append(13).append("\">").append(DATA_PAKETS[i][13]).append("</value>");
                data.append("<value number=\"").append(14).append("\">").append(DATA_PAKETS[i][14]).append("</value>");
                data.append("<value number=\"").append(15).append("\">").append(DATA_PAKETS[i][15]).append("</value>");
                data.append("<value number=\"").append(16).append("\">").append(DATA_PAKETS[i][16]).append("</value>");
                data.append("<value number=\"").append(17).append("\">").append(DATA_PAKETS[i][17]).append("</value>");
                data.append("<value number=\"").append(18).append("\">").append(DATA_PAKETS[i][18]).append("</value>");
                data.append("<value number=\"").append(19).append("\">").append(DATA_PAKETS[i][19]).append("</value>");
                data.append("</paket>");
            }

        }
        for(int i=0;i<SETTINGS_PAKETS.length;i++) {
            if (SETTINGS_PAKETS[i] != null) {
                // Same 20-value layout as the data pakets; only the type attribute differs, and
                // processParsing uses it to route the row into the settings list.
                data.append("<paket type=\"settings\">");
                data.append("<value number=\"").append(0).append("\">").append(SETTINGS_PAKETS[i][0]).append("</value>");
                data.append("<value number=\"").append(1).append("\">").append(SETTINGS_PAKETS[i][1]).append("</value>");
                data.append("<value number=\"").append(2).append("\">").append(SETTINGS_PAKETS[i][2]).append("</value>");
                data.append("<value number=\"").append(3).append("\">").append(SETTINGS_PAKETS[i][3]).append("</value>");
                data.append("<value number=\"").append(4).append("\">").append(SETTINGS_PAKETS[i][4]).append("</value>");
                data.append("<value number=\"").append(5).append("\">").append(SETTINGS_PAKETS[i][5]).append("</value>");
                data.append("<value number=\"").append(6).append("\">").append(SETTINGS_PAKETS[i][6]).append("</value>");
                data.append("<value number=\"").append(7).append("\">").append(SETTINGS_PAKETS[i][7]).append("</value>");
                data.append("<value number=\"").append(8).append("\">").append(SETTINGS_PAKETS[i][8]).append("</value>");
                data.append("<value number=\"").append(9).append("\">").append(SETTINGS_PAKETS[i][9]).append("</value>");
                data.append("<value number=\"").append(10).append("\">").append(SETTINGS_PAKETS[i][10]).append("</value>");
                data.append("<value number=\"").append(11).append("\">").append(SETTINGS_PAKETS[i][11]).append("</value>");
                data.append("<value number=\"").append(12).append("\">").append(SETTINGS_PAKETS[i][12]).append("</value>");
                data.append("<value number=\"").append(13).append("\">").append(SETTINGS_PAKETS[i][13]).append("</value>");
                data.append("<value number=\"").append(14).append("\">").append(SETTINGS_PAKETS[i][14]).append("</value>");
                data.append("<value number=\"").append(15).append("\">").append(SETTINGS_PAKETS[i][15]).append("</value>");
                data.append("<value number=\"").append(16).append("\">").append(SETTINGS_PAKETS[i][16]).append("</value>");
                data.append("<value number=\"").append(17).append("\">").append(SETTINGS_PAKETS[i][17]).append("</value>");
                data.append("<value number=\"").append(18).append("\">").append(SETTINGS_PAKETS[i][18]).append("</value>");
                data.append("<value number=\"").append(19).append("\">").append(SETTINGS_PAKETS[i][19]).append("</value>");
                data.append("</paket>");
            }

        }


        File dir = get_FileStorageDir(REDPED_PATH);
        // The file name is the UUID itself, so writing the same UUID again replaces the earlier
        // snapshot.
        File file = new File(dir, UUID);
        // Deleting first keeps the new content from being added to an old file.
        if (file.exists()) {
            file.delete();
        }
        // If the file still exists after the delete, it is opened in append mode; otherwise a new
        // file is created.
        if(file.exists())
        {
            try {
                out = new FileOutputStream(file, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
        }else {
            try {
                out = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
        }

        // getBytes uses the platform default charset, which on Android is UTF-8, matching the
        // encoding named in the declaration.
        byte[] paket = data.toString().getBytes();
        try {
            // An IOException during the write is swallowed; the finally block still closes the
            // stream so the file handle is released.
            out.write(paket);
        } catch (IOException e) {
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Parser state kept across processParsing iterations: tagg is the most recent start tag name
     * and decides whether a TEXT event belongs to a value element; valuenumber is the slot the
     * next value text goes into.
     */
    private String tagg;
    /**
     * Header attributes of the last parsed root element, copied into the module by parseXML.
     */
    private String modulename;
    private String time;
    private String firmware;
    private String uuid;
    private int valuenumber;
    private String valuedata;
    /**
     * Builds a Database_Module from one XML file. It sets up a pull parser without namespace
     * processing over the file stream, lets processParsing fill the fields and lists, then copies
     * them into a new module. XML and I/O errors are caught here, so a module is still returned
     * with whatever was read, and the stream is closed in finally either way.
     */
    private Database_Module parseXML(File PARSE_FILE)
    {
        // each parsed file gets its own paket lists
        data_pakets_list = new ArrayList<>();
        settings_pakets_list = new ArrayList<>();
        FileInputStream fis = null;
        try {
            //*Init Parser
            XmlPullParserFactory factory;
            factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp;
            xpp = factory.newPullParser();

            fis = new FileInputStream(PARSE_FILE);

            // With namespace processing off, getName returns names such as module and paket
            // exactly as written.
            xpp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect it from the XML declaration or byte order
            // mark.
            xpp.setInput(fis, null);

            processParsing(xpp);
        } catch (XmlPullParserException | IOException e){

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        // Header values come from the instance fields set in processParsing; path comes from the
        // file argument, so it is set even when parsing fails.
        Database_Module module = new Database_Module();
        module.Firmware = firmware;
        module.path = PARSE_FILE.getPath();
        module.name = modulename;
        module.Time = time;
        module.UUID = uuid;
        module.data_pakets = data_pakets_list;
        module.settings_pakets = settings_pakets_list;

        return module;
    }
    /**
     * Walks the event stream once, up to END_DOCUMENT. A paket start tag records its type and a
     * value start tag records the slot number. The TEXT that follows is parsed as an int into the
     * matching 20-slot working array. The paket end tag appends a clone of that array to the data
     * or settings list. The clone is needed because the working arrays are reused for every paket;
     * storing them directly would leave every list entry pointing at the last paket's values.
     */
    private void processParsing(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        // Twenty slots, matching the 20 values per paket written by write_Pakets; a number
        // attribute outside 0 to 19 throws ArrayIndexOutOfBoundsException.
        int[] paket_values_data = new int[20];
        int[] paket_values_settings = new int[20];
        // Starts empty, so value text seen before any paket start tag matches neither type and is
        // dropped.
        String paket_types = "";
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
            String tag;

            // getName is null for TEXT events, which is why tag is compared only inside the
            // START_TAG and END_TAG branches.
            tag = parser.getName();
            valuedata = parser.getText();

            switch (eventType)
            {
                case XmlPullParser.START_TAG:
                    tagg = parser.getName();
                     if(tag.equals("module")){
                         for(int i=0; i < parser.getAttributeCount();i++)
                         {
                             String attribute = parser.getAttributeName(i);
                             if(attribute.equals("name"))        {modulename = parser.getAttributeValue(i);}
                             if(attribute.equals("time"))        {time = parser.getAttributeValue(i);}
                             if(attribute.equals("firmware"))    {firmware = parser.getAttributeValue(i);}
                             if(attribute.equals("uuid"))        {uuid = parser.getAttributeValue(i);}
                         }
                     }
                    if(tag.equals("paket")){
                        for(int i=0; i < parser.getAttributeCount();i++)
                        {
                            String attribute = parser.getAttributeName(i);
                            if(attribute.equals("type")){
                                paket_types = parser.getAttributeValue(i);
                            }
                        }
                    }
                    if(tag.equals("value")){
                        for(int i=0; i < parser.getAttributeCount();i++)
                        {
                            String attribute = parser.getAttributeName(i);
                            if(attribute.equals("number")){
                                // Sets the slot for the text that follows; parseInt throws
                                // NumberFormatException on a non-numeric attribute.
                                valuenumber = Integer.parseInt(parser.getAttributeValue(i));
                            }
                        }
                    }
                    break;
                case XmlPullParser.TEXT:
                  // Text before the first start tag has no owning element and is skipped.
                  if(tagg == null){break;}
                  valuedata = parser.getText();
                  // Text is stored only inside a value element of a known paket type; for example,
                  // with type data, number 17 and text 91, paket_values_data[17] becomes 91.
                  // Non-numeric text throws NumberFormatException, which the catch in parseXML
                  // does not cover.
                  if(tagg.equals("value") && paket_types.equals("data")){paket_values_data[valuenumber] =Integer.parseInt(valuedata);}
                  if(tagg.equals("value") && paket_types.equals("settings")){paket_values_settings[valuenumber] =Integer.parseInt(valuedata);}
                  break;
                case XmlPullParser.END_TAG:
                    switch(tag){
                        case "paket":
                                // Clone so the list entry is independent of the working array that
                                // the next paket overwrites.
                                if(paket_types.equals("data")) { data_pakets_list.add(paket_values_data.clone());}
                                if(paket_types.equals("settings")) {settings_pakets_list.add(paket_values_settings.clone());}

                        break;
                    }
                    break;
            }
            eventType = parser.next();
        }
    }


    /**
     * Writes a fixed sample module under the file name 00:00:00:00:00:00 with firmware id 1. It
     * holds three data pakets and two settings pakets, and the second settings paket also supplies
     * the module name through write_Pakets.
     */
    public void create_Demo_Red_3() {
        int DATA_PAKETS[][] = new int[3][20];
        int SETTINGS_PAKETS[][] = new int[2][20];
        DATA_PAKETS[0][0] = 1;
        DATA_PAKETS[0][1] = 0;
        DATA_PAKETS[0][2] = 26;
        DATA_PAKETS[0][3] = 48;
        DATA_PAKETS[0][4] = 171;
        DATA_PAKETS[0][5] = 3;
        DATA_PAKETS[0][6] = 23;
        DATA_PAKETS[0][7] = 0;
        DATA_PAKETS[0][8] = 0;
        DATA_PAKETS[0][9] = 0;
        DATA_PAKETS[0][10] = 0;
        DATA_PAKETS[0][11] = 0;
        DATA_PAKETS[0][12] = 0;
        DATA_PAKETS[0][13] = 0;
        DATA_PAKETS[0][14] = 0;
        DATA_PAKETS[0][15] = 0;
        DATA_PAKETS[0][16] = 1;
        DATA_PAKETS[0][17] = 91;
        DATA_PAKETS[0][18] = 94;
        DATA_PAKETS[0][19] = 202;

        DATA_PAKETS[1][0] = 2;
        DATA_PAKETS[1][1] = 13;
        DATA_PAKETS[1][2] = 0;
        DATA_PAKETS[1][3] = 2;
        DATA_PAKETS[1][4] = 0;
        DATA_PAKETS[1][5] = 59;
        DATA_PAKETS[1][6] = 98;
        DATA_PAKETS[1][7] = 9;
        DATA_PAKETS[1][8] = 17;
        DATA_PAKETS[1][9] = 14;
        DATA_PAKETS[1][10] = 42;
        DATA_PAKETS[1][11] = 5;
        DATA_PAKETS[1][12] = 0;
        DATA_PAKETS[1][13] = 29;
        DATA_PAKETS[1][14] = 82;
        DATA_PAKETS[1][15] = 0;
        DATA_PAKETS[1][16] = 0;
        DATA_PAKETS[1][17] = 0;
        DATA_PAKETS[1][18] = 0;
        DATA_PAKETS[1][19] = 116;

        DATA_PAKETS[2][0] = 5;
        DATA_PAKETS[2][1] = 0;
        DATA_PAKETS[2][2] = 0;
        DATA_PAKETS[2][3] = 0;
        DATA_PAKETS[2][4] = 0;
        DATA_PAKETS[2][5] = 0;
        DATA_PAKETS[2][6] = 0;
        DATA_PAKETS[2][7] = 0;
        DATA_PAKETS[2][8] = 0;
        DATA_PAKETS[2][9] = 20;
        DATA_PAKETS[2][10] = 0;
        DATA_PAKETS[2][11] = 0;
        DATA_PAKETS[2][12] = 0;
        DATA_PAKETS[2][13] = 0;
        DATA_PAKETS[2][14] = 0;
        DATA_PAKETS[2][15] = 0;
        DATA_PAKETS[2][16] = 0;
        DATA_PAKETS[2][17] = 0;
        DATA_PAKETS[2][18] = 0;
        DATA_PAKETS[2][19] = 25;

        SETTINGS_PAKETS[0][0] = 0;
        SETTINGS_PAKETS[0][1] = 0;
        SETTINGS_PAKETS[0][2] = 0;
        SETTINGS_PAKETS[0][3] = 122;
        SETTINGS_PAKETS[0][4] = 224;
        SETTINGS_PAKETS[0][5] = 45;
        SETTINGS_PAKETS[0][6] = 22;
        SETTINGS_PAKETS[0][7] = 0;
        SETTINGS_PAKETS[0][8] = 0;
        SETTINGS_PAKETS[0][9] = 5;
        SETTINGS_PAKETS[0][10] = 0;
        SETTINGS_PAKETS[0][11] = 0;
        SETTINGS_PAKETS[0][12] = 0;
        SETTINGS_PAKETS[0][13] = 0;
        SETTINGS_PAKETS[0][14] = 0;
        SETTINGS_PAKETS[0][15] = 0;
        SETTINGS_PAKETS[0][16] = 0;
        SETTINGS_PAKETS[0][17] = 0;
        SETTINGS_PAKETS[0][18] = 0;
        SETTINGS_PAKETS[0][19] = 0;

        SETTINGS_PAKETS[1][0] = 1;
        SETTINGS_PAKETS[1][1] = 82;
        SETTINGS_PAKETS[1][2] = 101;
        SETTINGS_PAKETS[1][3] = 100;
        SETTINGS_PAKETS[1][4] = 80;
        SETTINGS_PAKETS[1][5] = 101;
        SETTINGS_PAKETS[1][6] = 100;
        SETTINGS_PAKETS[1][7] = 32;
        SETTINGS_PAKETS[1][8] = 51;
        SETTINGS_PAKETS[1][9] = 0;
        SETTINGS_PAKETS[1][10] = 0;
        SETTINGS_PAKETS[1][11] = 6;
        SETTINGS_PAKETS[1][12] = 0;
        SETTINGS_PAKETS[1][13] = 0;
        SETTINGS_PAKETS[1][14] = 0;
        SETTINGS_PAKETS[1][15] = 0;
        SETTINGS_PAKETS[1][16] = 102;
        SETTINGS_PAKETS[1][17] = 0;
        SETTINGS_PAKETS[1][18] = 0;
        SETTINGS_PAKETS[1][19] = 0;


            // Creates or opens the demo file and closes it right away, leaving it empty;
            // write_Pakets then deletes and rewrites it.
            File dir = get_FileStorageDir(REDPED_PATH);
            File file = new File(dir, "00:00:00:00:00:00");
            if (file.exists()) {
                file.delete();
            }
            if (file.exists()) {
                try {
                    out = new FileOutputStream(file, true);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    out = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }




        // out can still be null if no stream was ever opened on this instance.
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Firmware is passed as the string 1, which Database_Table later parses and maps to its
        // label for id 1.
        write_Pakets(DATA_PAKETS, SETTINGS_PAKETS, String.valueOf(1),"00:00:00:00:00:00");
    }
}
