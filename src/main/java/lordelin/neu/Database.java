/*
 * Lists the stored modules from Database_Filemanager in a ListView backed by Database_Table. On
 * the first start, a shared-preferences flag triggers creation of a demo module before the list
 * loads. The flag is then stored as false, so this happens once. A menu item deletes all modules
 * and reloads the list. Tapping an entry whose Firmware parses to 2 opens Red_Shimano_2_0_Main
 * with the module's path.
 */
package lordelin.neu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import lordelin.ebt.R;
import lordelin.red_shimano_2.Red_Shimano_2_0_Main;

import java.util.ArrayList;

public class Database extends AppCompatActivity  {
	/**
	 * Key under which the chosen module's path is passed to the started activity.
	 */
	public final static String EXTRA_MESSAGE = "com.mscaf.redped.MESSAGE";

	private Context mContext;
	ListView mManualsList = null;
	private Database_Filemanager mDbFilemng = null;
	private Database_Table mManualAdapter;

	private String redped_3_bosch;

	private Context getContext() {
		return this.mContext;
	}
	private void setContext(Context obj) {
		this.mContext = obj;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.database);
		setContext(this);

		setContentView(R.layout.manuals);

		Resources res = mContext.getResources();
		redped_3_bosch = (String) res.getText(R.string.redped_3_bosch);

		// Runs before load_modules, so the very first list already shows the demo module.
		create_Demo_Modules();

		mManualAdapter = new Database_Table(getBaseContext());
		mManualsList = (ListView)findViewById(R.id.manuals_list);
		mManualsList.setAdapter(mManualAdapter);
		mManualsList.setOnItemClickListener(list_Manuals_ClickListener);

		load_modules();
	}
	private void load_modules() {
		// Clearing first keeps a reload after deletion from keeping or duplicating entries.
		mManualAdapter.clear();
		// This instance is also what the delete menu option uses, so it exists only after onCreate
		// has loaded the list.
		mDbFilemng = new Database_Filemanager(getContext());
		ArrayList<Database_Module> modules = mDbFilemng.get_modules();
		for (int i = 0; i < modules.size(); i++) {
			mManualAdapter.add_Module(modules.get(i));
		}
		mManualAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.database_menu_neu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.opt_delete_all:
				mDbFilemng.delete_all();
				load_modules();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	//ListView Item Click Listener
	private final AdapterView.OnItemClickListener list_Manuals_ClickListener = (adapterView, view, i, l) -> {
		Database_Module chosenModule = mManualAdapter.getItem(i);
		// Firmware is held as a string, and parseInt throws on anything non-numeric; values other
		// than 2 do nothing.
		if (Integer.parseInt(chosenModule.Firmware) == 2) {
			Intent redped_2_shimano = new Intent(getContext(), Red_Shimano_2_0_Main.class);
			redped_2_shimano.putExtra(EXTRA_MESSAGE, chosenModule.path);
			startActivity(redped_2_shimano);
		}
	};

	// ############ erzeugt ein Demo Modul ##############
	private void create_Demo_Modules() {
		int firstTimeFlag = 0;
		Basic_Methods.PREFS_DATABASE_FIRST_START = getSharedPreferences("com.mscaf.redped", MODE_PRIVATE);
		// The default of true makes a missing key count as the first start.
		firstTimeFlag = Basic_Methods.PREFS_DATABASE_FIRST_START.getBoolean("first_database_start", true) == true ? 1 : 0;

		if (firstTimeFlag == 1) {
			Database_Filemanager filemngr = new Database_Filemanager(getContext());
			filemngr.create_Demo_Red_3();
			// commit writes synchronously, so the flag is stored before onCreate goes on to load
			// the list.
			Basic_Methods.PREFS_DATABASE_FIRST_START.edit().putBoolean("first_database_start", false).commit();
		}
	}
}
