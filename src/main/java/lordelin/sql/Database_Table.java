/*
 * Lists every module saved in the local SQLite database, adds three demo entries on the first run,
 * and opens a detail screen that matches an entry's module type when the entry is tapped. onCreate
 * creates the Database_Cell adapter, fills it from Database.getAllModules in the order that call
 * returns, and registers a long-click handler. A list position is therefore the index into the
 * getAllModules result, and tap, long click and the DATABASE_NUMBER extra all rely on that. A long
 * click rewrites the whole table without the pressed entry, and the options menu can empty the
 * table completely. The first-run flag sits in default shared preferences, reached through a
 * static field of BasicMethods.
 */
package lordelin.sql;

import android.app.ListActivity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import lordelin.ebt.BasicMethods;
import lordelin.ebt.R;
import lordelin.sql.list.Blue_1_0_List;
import lordelin.sql.list.Green_1_0_List;
import lordelin.sql.list.Red_Bosch_1_0_List;
import lordelin.sql.list.Red_Bosch_2_0_Main_List;
import lordelin.sql.list.Red_Bosch_3_0_Main_List;
import lordelin.sql.list.Red_Giant_1_0_List;
import lordelin.sql.list.Red_Giant_3_0_Main_List;
import lordelin.sql.list.Red_Haibike_1_0_List;
import lordelin.sql.list.Red_Haibike_2_0_List;
import lordelin.sql.list.Red_Haibike_3_0_Main_List;
import lordelin.sql.list.Red_Shimano_1_0_List;
import lordelin.sql.list.Red_Shimano_2_0_List;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 *	This class manage the saved devices form the SQLite Database
 */
@SuppressWarnings("unused")
public class Database_Table extends ListActivity {
	// Setup viables
	private Context mContext;
	
	/**
	 * Holds the menu passed to onCreateOptionsMenu. It stays null until the system has built the
	 * options menu.
	 */
	private Menu optionsMenu;
    private MenuItem refreshItem;
	
	// Devices storage viables
	private List<Database_Object> mObjectList;
	private Set<BluetoothDevice> pairedDevices;
	/**
	 * Scratch object shared by all demo creators. Each creator replaces it with a fresh instance
	 * before filling it, so it only ever holds the entry written last.
	 */
	private Database_Object mObjectDemo;
	/**
	 * Adapter behind the ListView. Both onCreate and init create it only when it is null, so one
	 * instance lives for the whole activity, and every list change goes through its addDevice,
	 * clear and notifyDataSetChanged.
	 */
	private Database_Cell mDataBase_Object_List;
	/**
	 * Database helper. onCreate sets it, and the long-click handler and onDeleteAll replace it
	 * with a new instance built on the same context before they touch the table.
	 */
	private Database mDatabase;
	
	
	
	/**
	 * Sets up the screen, seeds the demo rows once, loads every saved module into the adapter and
	 * installs the long-click delete. The demo rows are written before getAllModules is read, so
	 * on the first start they already appear in the list.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* Set title, context and layout for database scan */
		setTitle(R.string.database_list_title);
		// Must run before anything calls getContext. Database and the preference lookup below
		// receive this context, and getContext returns null until it is set.
		setContext(this);
		// As a ListActivity, this layout has to contain a ListView with the id android:id/list, or
		// setContentView fails.
		setContentView(R.layout.database_list);
		
		// Always true on a fresh onCreate. The adapter starts with two empty lists and a reference
		// back to this activity.
		if(mDataBase_Object_List == null)
            setListAdapter(mDataBase_Object_List = new Database_Cell(getBaseContext(), new ArrayList<>(), new ArrayList<>(), Database_Table.this));
		
		// Assigned here but never read anywhere in this class.
		mObjectList = new ArrayList<Database_Object>();
			
		// Create new SQLite Database
		mDatabase = new Database(getContext());
		
		
		// Get Settings
		BasicMethods.PREFS_DATABASE_FIRST_START = PreferenceManager.getDefaultSharedPreferences(getContext());
		
		// On first start, create the demo entries
		if(BasicMethods.PREFS_DATABASE_FIRST_START.getBoolean("erstes_mal", true))
		{
            // Writes the three demo modules only while "erstes_mal" is missing or true. The flag
            // defaults to true, so a fresh install takes this branch once.
            create_Demo_RedPed_3_Bosch();
            create_Demo_Red_Shimano_2_0();
            createDemoBluePedFW10();
			
			// commit writes the flag synchronously, so the next onCreate skips the demo branch. If
			// this line is removed, the three demo rows are added again on every start.
			BasicMethods.PREFS_DATABASE_FIRST_START.edit().putBoolean("erstes_mal", false).commit();
		}
			
		
		// Create list cell from all saved modules
		for(Database_Object tempDataObject : mDatabase.getAllModules()) {
            // Appends each stored module in the order getAllModules returns them. Position 0 is
            // the first returned row, and so on; onListItemClick and the long-click handler depend
            // on this order.
            mDataBase_Object_List.addDevice(tempDataObject);
        }
		// Redraws the list once, after all rows have been added.
		mDataBase_Object_List.notifyDataSetChanged();
		
		
		// Add item to listener for long clicking functions
		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			// Deletes the pressed entry by rebuilding the table. It reads every row, deletes each
			// one from the database, drops the element at position from the in-memory copy, then
			// writes the rest back and re-adds them to the emptied adapter. Example: with rows A,
			// B, C and a long click on position 1, all three are deleted and A then C are inserted
			// again. This only hits the right row while the adapter order still equals the
			// getAllModules order.
			@Override
			public boolean onItemLongClick(AdapterView<?> paramAnonymousAdapterView, View paramAnonymousView, int position, long paramAnonymousLong)
			{
				// Create new SQLite Database
				mDatabase = new Database(getContext());
				
				// Create working list
				List<Database_Object> contacts = mDatabase.getAllModules();
				
				// Delete all entries
				for(Database_Object cn : contacts) {
					// Only the database rows are removed here. The contacts list keeps every
					// object, so the entries that stay can be written back below.
					mDatabase.deleteModule(cn);
		        }
				
				// Delete position from the new cell list
				contacts.remove(position);
				
				// Delete list
				mDataBase_Object_List.clear();
				
				// Write all new saved elements from length of cell list 
				for(Database_Object cn : contacts) {
					// Writes each remaining entry back into the table in its old relative order.
					mDatabase.addModule(cn);
					// Adds each entry to the adapter as it is written, so the list and the table
					// end up in the same order for later position lookups.
					mDataBase_Object_List.addDevice(cn);
		        }
				
				// Update the list
				mDataBase_Object_List.notifyDataSetChanged();
				// Returning true consumes the long click, so the ordinary item click is not
				// delivered for the same press.
				return true;
			}
		});
		

	}
	
	// Create new BluePed 1.0
	void createDemoBluePedFW10()
	{
		// Builds one demo entry by setting all forty string fields, EINS through VIERZIG, and then
		// storing it. Every value is a literal string, some with commas or a "km" suffix. Of these
		// fields, only DREI is parsed in this class.
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo BluePed";
		// DREI holds the module type constant as a decimal string. onListItemClick parses it with
		// Integer.parseInt to choose the detail screen, so it must stay a plain integer string.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_BLUEPED_1_0); 
		mObjectDemo.VIER 		= "42";
		mObjectDemo.FUENF 		= "59";
		mObjectDemo.SECHS 		= "18";
		mObjectDemo.SIEBEN 	= "STD";
		mObjectDemo.ACHT 		= "0";
		mObjectDemo.NEUN 		= "52";
		mObjectDemo.ZEHN 		= "105";
		mObjectDemo.ELF 		= "567,658";
		mObjectDemo.ZWOELF 	= "50,1";
		mObjectDemo.DREIZEHN 	= "25";
		mObjectDemo.VIERZEHN 	= "75";
		mObjectDemo.FUENFZEHN 	= "4156,36";
		mObjectDemo.SECHZEHN 	= "Tuning Aus";
		mObjectDemo.SIEBZEHN 	= "0";
		mObjectDemo.ACHTZEHN 	= "50";
		mObjectDemo.NEUNZEHN 	= "0";
		mObjectDemo.ZWANZIG 	= "0";
		mObjectDemo.EINUNDZWANZIG = "0";
		mObjectDemo.ZWEIUNDZWANZIG = "0";
		mObjectDemo.DREIUNDZWANZIG = "0";
		mObjectDemo.VIERUNDZWANZIG = "127";
		mObjectDemo.FUENFUNDZWANZIG = "225";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "3";
		mObjectDemo.ACHTUNDZWANZIG = "2,8";
		mObjectDemo.NEUNUNDZWANZIG = "0";
		mObjectDemo.DREISSIG 		= "0";
		mObjectDemo.EINUNDDREISSIG = "0";
		mObjectDemo.ZWEIUNDDREISSIG = "0";
		mObjectDemo.DREIUNDDREISSIG = "0";
		mObjectDemo.VIERUNDDREISSIG = "0";
		mObjectDemo.FUENFUNDDREISSIG = "0";
		mObjectDemo.SECHSUNDDREISSIG = "0";
		mObjectDemo.SIEBENUNDDREISSIG = "0";
		mObjectDemo.ACHTUNDDREISSIG = "0";
		mObjectDemo.NEUNUNDDREISSIG = "0";
		mObjectDemo.VIERZIG 		= "0";
		
		// The entry is only stored; the adapter is not touched. It shows up when onCreate reads
		// getAllModules afterwards.
		mDatabase.addModule(mObjectDemo);
	}
	
	
	
	// Create new RedPed
	void createDemoRedPed()
	{
		// Fills the same forty fields as the other demo creators, with its own literal values.
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo RedPed";
		// This type constant decides which list class onListItemClick opens for this entry.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_REDPED_HAIBIKE_1_0); 
		mObjectDemo.VIER 		= "42";
		mObjectDemo.FUENF 		= "72";
		mObjectDemo.SECHS 		= "18";
		mObjectDemo.SIEBEN 	= "STD";
		mObjectDemo.ACHT 		= "0";
		mObjectDemo.NEUN 		= "52";
		mObjectDemo.ZEHN 		= "105";
		mObjectDemo.ELF 		= "567,658";
		mObjectDemo.ZWOELF 	= "50,1";
		mObjectDemo.DREIZEHN 	= "25";
		mObjectDemo.VIERZEHN 	= "75";
		mObjectDemo.FUENFZEHN 	= "4156,36";
		mObjectDemo.SECHZEHN 	= "0";
		mObjectDemo.SIEBZEHN 	= "0";
		mObjectDemo.ACHTZEHN 	= "50";
		mObjectDemo.NEUNZEHN 	= "0";
		mObjectDemo.ZWANZIG 	= "0";
		mObjectDemo.EINUNDZWANZIG 	= "0";
		mObjectDemo.ZWEIUNDZWANZIG = "1";
		mObjectDemo.DREIUNDZWANZIG = "0";
		mObjectDemo.VIERUNDZWANZIG = "127";
		mObjectDemo.FUENFUNDZWANZIG = "225";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "3";
		mObjectDemo.ACHTUNDZWANZIG = "2,8";
		mObjectDemo.NEUNUNDZWANZIG = "659";
		mObjectDemo.DREISSIG 		= "326";
		mObjectDemo.EINUNDDREISSIG = "20";
		mObjectDemo.ZWEIUNDDREISSIG = "32";
		mObjectDemo.DREIUNDDREISSIG = "89";
		mObjectDemo.VIERUNDDREISSIG = "153";
		mObjectDemo.FUENFUNDDREISSIG = "456";
		mObjectDemo.SECHSUNDDREISSIG = "362";
		mObjectDemo.SIEBENUNDDREISSIG = "0";
		mObjectDemo.ACHTUNDDREISSIG = "16";
		mObjectDemo.NEUNUNDDREISSIG = "1";
		mObjectDemo.VIERZIG 		= "1";
		
		// Stores the entry through the shared mDatabase, so mDatabase must already be built when
		// this is called.
		mDatabase.addModule(mObjectDemo);
	}
	
	// Create new RedPed Shimano
	void createDemo_BPShimano10()
	{
		// Builds and stores another demo entry with the same field layout.
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo RedPed";
		// The type string here has to equal one of the constants that onListItemClick tests, or
		// tapping the entry does nothing.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_REDPED_SHIMANO_1_0); 
		mObjectDemo.VIER 		= "45";
		mObjectDemo.FUENF 		= "72";
		mObjectDemo.SECHS 		= "23";
		mObjectDemo.SIEBEN 	= "STD";
		mObjectDemo.ACHT 		= "0";
		mObjectDemo.NEUN 		= "52";
		mObjectDemo.ZEHN 		= "105";
		mObjectDemo.ELF 		= "567,658";
		mObjectDemo.ZWOELF 	= "48";
		mObjectDemo.DREIZEHN 	= "25";
		mObjectDemo.VIERZEHN 	= "75";
		mObjectDemo.FUENFZEHN 	= "4156,36";
		mObjectDemo.SECHZEHN 	= "0";
		mObjectDemo.SIEBZEHN 	= "0";
		mObjectDemo.ACHTZEHN 	= "45";
		mObjectDemo.NEUNZEHN 	= "0";
		mObjectDemo.ZWANZIG 	= "0";
		mObjectDemo.EINUNDZWANZIG 	= "7";
		mObjectDemo.ZWEIUNDZWANZIG = "1";
		mObjectDemo.DREIUNDZWANZIG = "4";
		mObjectDemo.VIERUNDZWANZIG = "127";
		mObjectDemo.FUENFUNDZWANZIG = "220";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "0";
		mObjectDemo.ACHTUNDZWANZIG = "2,8";
		mObjectDemo.NEUNUNDZWANZIG = "659";
		mObjectDemo.DREISSIG 		= "326";
		mObjectDemo.EINUNDDREISSIG = "15";
		mObjectDemo.ZWEIUNDDREISSIG = "32";
		mObjectDemo.DREIUNDDREISSIG = "89";
		mObjectDemo.VIERUNDDREISSIG = "153";
		mObjectDemo.FUENFUNDDREISSIG = "456";
		mObjectDemo.SECHSUNDDREISSIG = "362";
		mObjectDemo.SIEBENUNDDREISSIG = "123456";
		mObjectDemo.ACHTUNDDREISSIG = "4";
		mObjectDemo.NEUNUNDDREISSIG = "1";
		mObjectDemo.VIERZIG 		= "2";
		// Adds the row to the database only; the adapter is refreshed only when onCreate loads the
		// modules.
		mDatabase.addModule(mObjectDemo);
	}
	
	// Create new RedPed Shimano 2.0
	void create_Demo_Red_Shimano_2_0()
	{
		// One of the three demo creators called on the first start. It sets many of its fields to
		// "0".
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo RedPed 2";
		// Tapping this entry leads to the branch that compares DREI with MODUL_REDPED_SHIMANO_2_0.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_REDPED_SHIMANO_2_0); 
		mObjectDemo.VIER 		= "45";
		mObjectDemo.FUENF 		= "72";
		mObjectDemo.SECHS 		= "23";
		mObjectDemo.SIEBEN 	= "30,423";
		mObjectDemo.ACHT 		= "2976,33";
		mObjectDemo.NEUN 		= "0";
		mObjectDemo.ZEHN 		= "45";
		mObjectDemo.ELF 		= "255";
		mObjectDemo.ZWOELF 	= "220";
		mObjectDemo.DREIZEHN 	= "4";
		mObjectDemo.VIERZEHN 	= "15";
		mObjectDemo.FUENFZEHN 	= "10";
		mObjectDemo.SECHZEHN 	= "0";
		// Kept as the literal string "000000". As a string it is stored exactly as written, with
		// its zeros.
		mObjectDemo.SIEBZEHN 	= "000000";
		mObjectDemo.ACHTZEHN 	= "0";
		mObjectDemo.NEUNZEHN 	= "0";
		mObjectDemo.ZWANZIG 	= "0";
		mObjectDemo.EINUNDZWANZIG = "0";
		mObjectDemo.ZWEIUNDZWANZIG = "0";
		mObjectDemo.DREIUNDZWANZIG = "0";
		mObjectDemo.VIERUNDZWANZIG = "0";
		mObjectDemo.FUENFUNDZWANZIG = "0";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "0";
		mObjectDemo.ACHTUNDZWANZIG = "0";
		mObjectDemo.NEUNUNDZWANZIG = "0";
		mObjectDemo.DREISSIG 		= "0";
		mObjectDemo.EINUNDDREISSIG = "0";
		mObjectDemo.ZWEIUNDDREISSIG = "0";
		mObjectDemo.DREIUNDDREISSIG = "0";
		mObjectDemo.VIERUNDDREISSIG = "0";
		mObjectDemo.FUENFUNDDREISSIG = "0";
		mObjectDemo.SECHSUNDDREISSIG = "0";
		mObjectDemo.SIEBENUNDDREISSIG = "0";
		mObjectDemo.ACHTUNDDREISSIG = "0";
		mObjectDemo.NEUNUNDDREISSIG = "0";
		mObjectDemo.VIERZIG 		= "0";
		// Stored before the onCreate loop reads getAllModules, so it is in the first list shown.
		mDatabase.addModule(mObjectDemo);
	}
	
	// Create new RedPed Haibike PWXSE 2.0
	void createDemoRedPedPWXSE_2_0()
	{
		// Builds and stores a demo entry with the same layout as the others.
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo RedPed 2";
		// Decides which list class opens when this entry is tapped.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_REDPED_HAIBIKE_2_0); 
		mObjectDemo.VIER 		= "42";
		mObjectDemo.FUENF 		= "72";
		mObjectDemo.SECHS 		= "18";
		mObjectDemo.SIEBEN 	= "STD";
		mObjectDemo.ACHT 		= "0";
		mObjectDemo.NEUN 		= "52";
		mObjectDemo.ZEHN 		= "105";
		mObjectDemo.ELF 		= "567,658";
		mObjectDemo.ZWOELF 	= "48";
		mObjectDemo.DREIZEHN 	= "25";
		mObjectDemo.VIERZEHN 	= "75";
		mObjectDemo.FUENFZEHN 	= "4156,36";
		mObjectDemo.SECHZEHN 	= "0";
		mObjectDemo.SIEBZEHN 	= "0";
		mObjectDemo.ACHTZEHN 	= "50";
		mObjectDemo.NEUNZEHN 	= "0";
		mObjectDemo.ZWANZIG 	= "0";
		mObjectDemo.EINUNDZWANZIG 	= "7";
		mObjectDemo.ZWEIUNDZWANZIG = "1";
		mObjectDemo.DREIUNDZWANZIG = "4";
		mObjectDemo.VIERUNDZWANZIG = "127";
		mObjectDemo.FUENFUNDZWANZIG = "224";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "0";
		mObjectDemo.ACHTUNDZWANZIG = "2,8";
		mObjectDemo.NEUNUNDZWANZIG = "659";
		mObjectDemo.DREISSIG 		= "326";
		mObjectDemo.EINUNDDREISSIG = "20";
		mObjectDemo.ZWEIUNDDREISSIG = "32";
		mObjectDemo.DREIUNDDREISSIG = "89";
		mObjectDemo.VIERUNDDREISSIG = "153";
		mObjectDemo.FUENFUNDDREISSIG = "456";
		mObjectDemo.SECHSUNDDREISSIG = "362";
		mObjectDemo.SIEBENUNDDREISSIG = "123456";
		mObjectDemo.ACHTUNDDREISSIG = "4";
		mObjectDemo.NEUNUNDDREISSIG = "1";
		mObjectDemo.VIERZIG 		= "2";
		// Inserts the finished object through the shared database helper.
		mDatabase.addModule(mObjectDemo);
	}
	
	// Create new RedPed 2 Bosch
	void create_Demo_RedPed_2_Bosch()
	{
		// Builds and stores a demo entry of the module type set in DREI.
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo RedPed 2";
		// Matched by the branch that opens Red_Bosch_2_0_Main_List.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_REDPED_BOSCH_2_0); 
		mObjectDemo.VIER 		= "42";
		mObjectDemo.FUENF 		= "72";
		mObjectDemo.SECHS 		= "18";
		mObjectDemo.SIEBEN 	= "TURBO";
		// A negative value stored as a plain string; this class never parses it.
		mObjectDemo.ACHT 		= "-36521";
		mObjectDemo.NEUN 		= "52";
		mObjectDemo.ZEHN 		= "105";
		mObjectDemo.ELF 		= "567,6";
		mObjectDemo.ZWOELF 	= "48";
		mObjectDemo.DREIZEHN 	= "25";
		mObjectDemo.VIERZEHN 	= "75";
		mObjectDemo.FUENFZEHN 	= "4156";
		mObjectDemo.SECHZEHN 	= "0";
		mObjectDemo.SIEBZEHN 	= "0";
		mObjectDemo.ACHTZEHN 	= "50";
		mObjectDemo.NEUNZEHN 	= "0";
		mObjectDemo.ZWANZIG 	= "0";
		mObjectDemo.EINUNDZWANZIG 	= "7";
		mObjectDemo.ZWEIUNDZWANZIG = "1";
		mObjectDemo.DREIUNDZWANZIG = "4";
		mObjectDemo.VIERUNDZWANZIG = "127";
		mObjectDemo.FUENFUNDZWANZIG = "224";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "0";
		mObjectDemo.ACHTUNDZWANZIG = "0";
		mObjectDemo.NEUNUNDZWANZIG = "659";
		mObjectDemo.DREISSIG 		= "326";
		mObjectDemo.EINUNDDREISSIG = "20";
		mObjectDemo.ZWEIUNDDREISSIG = "32";
		mObjectDemo.DREIUNDDREISSIG = "89";
		mObjectDemo.VIERUNDDREISSIG = "153";
		mObjectDemo.FUENFUNDDREISSIG = "456";
		mObjectDemo.SECHSUNDDREISSIG = "362";
		mObjectDemo.SIEBENUNDDREISSIG = "123456";
		mObjectDemo.ACHTUNDDREISSIG = "4";
		mObjectDemo.NEUNUNDDREISSIG = "1";
		mObjectDemo.VIERZIG 		= "2";
		// Stores the entry; the list is refreshed separately.
		mDatabase.addModule(mObjectDemo);
	}
	
	// Create new RedPed 3 Giant
	void create_Demo_RedPed_3_Giant()
	{
		// Builds and stores a demo entry of the module type set in DREI.
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo RedPed 3";
		// Matched by the branch that opens Red_Giant_3_0_Main_List.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_REDPED_GIANT_3_0); 
		mObjectDemo.VIER 		= "42";
		mObjectDemo.FUENF 		= "72";
		mObjectDemo.SECHS 		= "18";
		mObjectDemo.SIEBEN 	= "TURBO";
		mObjectDemo.ACHT 		= "-36521";
		mObjectDemo.NEUN 		= "52";
		mObjectDemo.ZEHN 		= "105";
		mObjectDemo.ELF 		= "567,6";
		mObjectDemo.ZWOELF 	= "48";
		mObjectDemo.DREIZEHN 	= "25";
		mObjectDemo.VIERZEHN 	= "75";
		mObjectDemo.FUENFZEHN 	= "4156";
		mObjectDemo.SECHZEHN 	= "0";
		mObjectDemo.SIEBZEHN 	= "0";
		mObjectDemo.ACHTZEHN 	= "50";
		mObjectDemo.NEUNZEHN 	= "0";
		mObjectDemo.ZWANZIG 	= "0";
		// Holds text with a unit suffix, which shows that these fields are free-form strings, not
		// numbers.
		mObjectDemo.EINUNDZWANZIG 	= "-56 km";
		mObjectDemo.ZWEIUNDZWANZIG = "1";
		mObjectDemo.DREIUNDZWANZIG = "4";
		mObjectDemo.VIERUNDZWANZIG = "127";
		mObjectDemo.FUENFUNDZWANZIG = "224";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "0";
		mObjectDemo.ACHTUNDZWANZIG = "0";
		mObjectDemo.NEUNUNDZWANZIG = "659";
		mObjectDemo.DREISSIG 		= "326";
		mObjectDemo.EINUNDDREISSIG = "20";
		mObjectDemo.ZWEIUNDDREISSIG = "32";
		mObjectDemo.DREIUNDDREISSIG = "89";
		mObjectDemo.VIERUNDDREISSIG = "153";
		mObjectDemo.FUENFUNDDREISSIG = "456";
		mObjectDemo.SECHSUNDDREISSIG = "362";
		mObjectDemo.SIEBENUNDDREISSIG = "123456";
		mObjectDemo.ACHTUNDDREISSIG = "4";
		mObjectDemo.NEUNUNDDREISSIG = "50";
		mObjectDemo.VIERZIG 		= "2";
		// Stores the entry; nothing on screen changes here.
		mDatabase.addModule(mObjectDemo);
	}
	
	// Create new RedPed 3 Bosch
	void create_Demo_RedPed_3_Bosch()
	{
		// One of the three demo creators called on the first start. Its values follow a different
		// field layout from the older demo types.
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo RedPed 3";
		// Matched by the branch that opens Red_Bosch_3_0_Main_List.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_REDPED_BOSCH_3_0); 
		mObjectDemo.VIER 		= "24";
		mObjectDemo.FUENF 		= "45";
		mObjectDemo.SECHS 		= "62";
		mObjectDemo.SIEBEN 		= "59";
		mObjectDemo.ACHT 		= "87";
		mObjectDemo.NEUN 		= "16";
		mObjectDemo.ZEHN 		= "95";
		mObjectDemo.ELF 		= "123";
		mObjectDemo.ZWOELF 		= "310";
		mObjectDemo.DREIZEHN 	= "143";
		mObjectDemo.VIERZEHN 	= "545";
		mObjectDemo.FUENFZEHN 	= "4156,53";
		mObjectDemo.SECHZEHN 	= "61,845";
		mObjectDemo.SIEBZEHN 	= "569";
		mObjectDemo.ACHTZEHN 	= "54";
		mObjectDemo.NEUNZEHN 	= "33";
		mObjectDemo.ZWANZIG 	= "90";
		mObjectDemo.EINUNDZWANZIG 	= "33";
		mObjectDemo.ZWEIUNDZWANZIG = "0";
		mObjectDemo.DREIUNDZWANZIG = "0";
		mObjectDemo.VIERUNDZWANZIG = "0";
		mObjectDemo.FUENFUNDZWANZIG = "0";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "0";
		mObjectDemo.ACHTUNDZWANZIG = "251";
		mObjectDemo.NEUNUNDZWANZIG = "0";
		mObjectDemo.DREISSIG 		= "6";
		mObjectDemo.EINUNDDREISSIG = "0";
		mObjectDemo.ZWEIUNDDREISSIG = "0";
		mObjectDemo.DREIUNDDREISSIG = "000000";
		mObjectDemo.VIERUNDDREISSIG = "224";
		// Another field holding a negative value with a unit suffix, stored as text.
		mObjectDemo.FUENFUNDDREISSIG = "-13,384 km";
		mObjectDemo.SECHSUNDDREISSIG = "1";
		mObjectDemo.SIEBENUNDDREISSIG = "0";
		mObjectDemo.ACHTUNDDREISSIG = "0";
		mObjectDemo.NEUNUNDDREISSIG = "22";
		mObjectDemo.VIERZIG 		= "0";
		// Stored before the first list load, so it appears on the first start.
		mDatabase.addModule(mObjectDemo);
	}
	
	// Create new GreenPed
	void createDemoGreenPed()
	{
		// Builds and stores a demo entry whose type is MODUL_GREENPED_1_0.
		mObjectDemo = new Database_Object();
		mObjectDemo.EINS 		= "00:00:00:00:00:00"; 
		mObjectDemo.ZWEI 		= "Demo GreenPed";
		// onListItemClick opens Green_1_0_List for this type, the same screen as for
		// MODUL_GREENPED_BETA.
		mObjectDemo.DREI 		= Integer.toString(BasicMethods.MODUL_GREENPED_1_0); 
		mObjectDemo.VIER 		= "42";
		mObjectDemo.FUENF 		= "59";
		mObjectDemo.SECHS 		= "18";
		mObjectDemo.SIEBEN 	= "STD";
		mObjectDemo.ACHT 		= "0";
		mObjectDemo.NEUN 		= "52";
		mObjectDemo.ZEHN 		= "105";
		mObjectDemo.ELF 		= "567,658";
		mObjectDemo.ZWOELF 	= "50,1";
		mObjectDemo.DREIZEHN 	= "25";
		mObjectDemo.VIERZEHN 	= "75";
		mObjectDemo.FUENFZEHN 	= "4156,36";
		mObjectDemo.SECHZEHN 	= "Tuning Aus";
		mObjectDemo.SIEBZEHN 	= "0";
		mObjectDemo.ACHTZEHN 	= "50";
		mObjectDemo.NEUNZEHN 	= "0"; 
		mObjectDemo.ZWANZIG 	= "0";
		mObjectDemo.EINUNDZWANZIG 	= "0"; 
		mObjectDemo.ZWEIUNDZWANZIG = "1";
		mObjectDemo.DREIUNDZWANZIG = "0";
		mObjectDemo.VIERUNDZWANZIG = "127";
		mObjectDemo.FUENFUNDZWANZIG = "225";
		mObjectDemo.SECHSUNDZWANZIG = "0";
		mObjectDemo.SIEBENUNDZWANZIG = "3";
		mObjectDemo.ACHTUNDZWANZIG = "2,8";
		mObjectDemo.NEUNUNDZWANZIG = "100";
		mObjectDemo.DREISSIG 		= "63";
		mObjectDemo.EINUNDDREISSIG = "20";
		mObjectDemo.ZWEIUNDDREISSIG = "32";
		mObjectDemo.DREIUNDDREISSIG = "89";
		mObjectDemo.VIERUNDDREISSIG = "153";
		mObjectDemo.FUENFUNDDREISSIG = "456";
		mObjectDemo.SECHSUNDDREISSIG = "362";
		mObjectDemo.SIEBENUNDDREISSIG = "0";
		mObjectDemo.ACHTUNDDREISSIG = "16";
		mObjectDemo.NEUNUNDDREISSIG = "1";
		mObjectDemo.VIERZIG 		= "1";
		// Stores the entry through mDatabase.
		mDatabase.addModule(mObjectDemo);
	}
	

	

	
	/**
	 * Get context for other functions
	 */
	public Context getContext() {
		// Returns the context set by setContext, which is this activity after onCreate. It is null
		// before setContext has run.
		return this.mContext;
	}
	/**
	 * Set context for other functions
	 */
	public void setContext(Context G) {
		// Replaces the context that later Database instances are built with.
		this.mContext = G;
	}
	
			
	
	// Check on resume
    @Override
    protected void onResume() {
        // Runs on every return to the screen. init only creates the adapter if it is missing and
        // rebuilds the menu. It does not reload rows, so database changes made elsewhere show up
        // only after onCreate runs again or the list is rebuilt here.
        super.onResume();
        // Call for init
        init();
    }
	

    // Check activity for results
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Only delegates to the base class; no request code is handled.
		super.onActivityResult(requestCode, resultCode, data);
	}

	 // Check on pause process
    @Override
    protected void onPause() {
       // Only delegates to the base class; nothing is saved on pause.
       super.onPause();
    }
	
    /**
     * Opens the list screen for the tapped entry's module type. It passes the entry's ZWEI as
     * DEVICE_NAME, its EINS as DEVICE_ADDRESS, and the position as a string DATABASE_NUMBER. If no
     * constant matches, nothing happens.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Reads the entry from the adapter at the tapped position, which matches its index in the
        // getAllModules order.
        final Database_Object item = mDataBase_Object_List.getDevice(position);
        // Throws NumberFormatException if DREI is not a decimal integer string.
        Integer value = Integer.parseInt(item.DREI);
        
        if (item == null) return;
        
       
        // The branches are checked from the top, and the first constant equal to the parsed type
        // wins.
        if(value.intValue() == BasicMethods.MODUL_BLUEPED_1_0)
        {
        	Intent myIntent = new Intent(Database_Table.this, Blue_1_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			// Sent as a string, not an int. The receiving screen has to read it with
			// getStringExtra.
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
        }
        
        else if(value.intValue() == BasicMethods.MODUL_GREENPED_BETA)
        {
        	// The beta type opens the same screen as the next branch.
        	Intent myIntent = new Intent(Database_Table.this, Green_1_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
        }
        else if(value.intValue() == BasicMethods.MODUL_GREENPED_1_0)
        {
        	// Also opens Green_1_0_List, with the same three extras.
        	Intent myIntent = new Intent(Database_Table.this, Green_1_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
        }
		else if(value.intValue() == BasicMethods.MODUL_REDPED_BOSCH_1_0)
		{
			// Each remaining branch has the same shape and differs only in the activity class it
			// starts.
			Intent myIntent = new Intent(Database_Table.this, Red_Bosch_1_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		else if(value.intValue() == BasicMethods.MODUL_REDPED_GIANT_1_0)
		{
			// Starts Red_Giant_1_0_List with the same extras.
			Intent myIntent = new Intent(Database_Table.this, Red_Giant_1_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		else if(value.intValue() == BasicMethods.MODUL_REDPED_HAIBIKE_1_0)
		{
			// Starts Red_Haibike_1_0_List with the same extras.
			Intent myIntent = new Intent(Database_Table.this, Red_Haibike_1_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		else if(value.intValue() == BasicMethods.MODUL_REDPED_HAIBIKE_2_0)
		{
			// Starts Red_Haibike_2_0_List with the same extras.
			Intent myIntent = new Intent(Database_Table.this, Red_Haibike_2_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		/***********************************  Bosch 2.0 ***********************************/
		else if(value.intValue() == BasicMethods.MODUL_REDPED_BOSCH_2_0)
		{
			// For this type the main list class starts, not a plain list class.
			Intent myIntent = new Intent(Database_Table.this, Red_Bosch_2_0_Main_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		/***********************************  Haibike 3.0 ***********************************/
		else if(value.intValue() == BasicMethods.MODUL_REDPED_HAIBIKE_3_0)
		{
			// Starts Red_Haibike_3_0_Main_List with the same extras.
			Intent myIntent = new Intent(Database_Table.this, Red_Haibike_3_0_Main_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		/***********************************  Giant 3.0 ***********************************/
		else if(value.intValue() == BasicMethods.MODUL_REDPED_GIANT_3_0)
		{
			// Starts Red_Giant_3_0_Main_List with the same extras.
			Intent myIntent = new Intent(Database_Table.this, Red_Giant_3_0_Main_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		/***********************************  Bosch 3.0 ***********************************/
		else if(value.intValue() == BasicMethods.MODUL_REDPED_BOSCH_3_0)
		{
			// Starts Red_Bosch_3_0_Main_List with the same extras.
			Intent myIntent = new Intent(Database_Table.this,Red_Bosch_3_0_Main_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		else if(value.intValue() == BasicMethods.MODUL_REDPED_SHIMANO_1_0)
		{
			// Starts Red_Shimano_1_0_List with the same extras.
			Intent myIntent = new Intent(Database_Table.this, Red_Shimano_1_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
		else if(value.intValue() == BasicMethods.MODUL_REDPED_SHIMANO_2_0)
		{
			// Last branch. A type that matches none of the constants above opens no screen.
			Intent myIntent = new Intent(Database_Table.this, Red_Shimano_2_0_List.class);
			myIntent.putExtra("DEVICE_NAME", item.ZWEI);
			myIntent.putExtra("DEVICE_ADDRESS", item.EINS);
			myIntent.putExtra("DATABASE_NUMBER", Integer.toString(position));
			startActivity(myIntent);
		}
	        
		
    }  

	
	/**
	 * Handles the two menu entries from database_menu and passes any other item to the base class.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Back from the menu behaves like the system back key.
        if (itemId == R.id.opt_back) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.opt_deleteall) {
            // Empties the table and the list. No confirmation is asked first.
            onDeleteAll();
            return true;
        }
        // Items this class does not handle get the base behaviour.
        return super.onOptionsItemSelected(item);
    }
	
    // Delete all entries that are stored in the database
    private void onDeleteAll() {
    	 // Create new SQLite Database
		mDatabase = new Database(getContext());
		
		// Reads every stored module, because each one is deleted separately below.
		List<Database_Object> contacts = mDatabase.getAllModules();
		
		for(Database_Object cn : contacts) {
			// Removes each row through deleteModule. Nothing is written back, unlike the
			// long-click handler.
			mDatabase.deleteModule(cn);
        }
		
		// Clears the adapter too, so the screen matches the now empty table.
		mDataBase_Object_List.clear();
		// Redraws the list as empty.
		mDataBase_Object_List.notifyDataSetChanged();
    }
    
	/**
     * Generate options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Create menu
    	optionsMenu = menu;
        // Adds the items whose ids onOptionsItemSelected checks, opt_back and opt_deleteall.
        getMenuInflater().inflate(R.menu.database_menu, menu);
        // The menu is shown as long as this returns true, which is what the base class returns by
        // default.
        return super.onCreateOptionsMenu(menu);
    }
	
	// Init all stages
	private void init() {
		// Set device list
        if(mDataBase_Object_List == null)
            setListAdapter(mDataBase_Object_List = new Database_Cell(getBaseContext(), new ArrayList<>(), new ArrayList<>(), Database_Table.this));
	    
		// Rebuild options menu
		invalidateOptionsMenu();
	}

	
}
